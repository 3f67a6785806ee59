/*
 * Maps a row of the mView1 materialized view in the mView grain onto four fields: the String var,
 * which alone forms the key, and the Integer columns surrogate_count, s and c. _parseResult fills
 * the fields from a JDBC result set, _currentValues and _currentKeyValues hand them back as
 * arrays, and _clearBuffer resets them, keeping var when keys are spared. Reflective
 * _getFieldValue and _setFieldValue reach the same fields by name. The nested Columns class
 * exposes typed metadata looked up from the score.
 */
package mView;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.ICelesta;
import ru.curs.celesta.dbutils.BasicCursor;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.CursorIterator;
import ru.curs.celesta.dbutils.MaterializedViewCursor;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.MaterializedView;

@CelestaGenerated
public final class MView1Cursor extends MaterializedViewCursor implements  Iterable<MView1Cursor> {

    private static final String GRAIN_NAME = "mView";
    private static final String OBJECT_NAME = "mView1";
    public final Columns COLUMNS;
    
    /**
     * The Integer fields are boxed rather than int, so an SQL NULL can be held as null.
     */
    private Integer surrogate_count;
    private String var;
    private Integer s;
    private Integer c;

    public MView1Cursor(CallContext context) {
    super(context);
    COLUMNS = new Columns(callContext().getCelesta());
          }

    public MView1Cursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
        COLUMNS = new Columns(callContext().getCelesta());
    }

    @Deprecated
    public MView1Cursor(CallContext context, Set<String> fields) {
        super(context, fields);
        COLUMNS = new Columns(callContext().getCelesta());
    }
    
        public Integer getSurrogate_count() {return surrogate_count;}
    public void setSurrogate_count(Integer surrogate_count) {
        this.surrogate_count = surrogate_count;
    }
        public String getVar() {return var;}
    public void setVar(String var) {
        this.var = var;
    }
        public Integer getS() {return s;}
    public void setS(Integer s) {
        this.s = s;
    }
        public Integer getC() {return c;}
    public void setC(Integer c) {
        this.c = c;
    }

    @Override
    protected Object _getFieldValue(String id) {
        try {
            Field f = this.getClass().getDeclaredField(id);
            f.setAccessible(true);
            return f.get(this);
       } catch (Exception e) {
       throw new RuntimeException(e);
       }
    }

    @Override
    protected void _setFieldValue(String id, Object value) {
        try {
            Field f = this.getClass().getDeclaredField(id);
            f.setAccessible(true);
            f.set(this, value);
        } catch (Exception e) {
        throw new RuntimeException(e);
        }
    }
    /**
     * Only var is a key value; surrogate_count, s and c are not.
     */
    protected Object[] _currentKeyValues() {
    Object[] result = new Object[1];
    result[0] = this.var;
    return result;
    }

    @Override
    protected void _parseResult(ResultSet rs) throws SQLException {
        if (inRec("surrogate_count")) {
        // getInt yields 0 for an SQL NULL, so the wasNull check is what turns a NULL column into
        // null; a stored 0 stays 0.
        this.surrogate_count = rs.getInt("surrogate_count");
        if (rs.wasNull()) {
        this.surrogate_count = null;
         }
        }
        if (inRec("var")) {
        this.var = rs.getString("var");
        if (rs.wasNull()) {
        this.var = null;
         }
        }
        if (inRec("s")) {
        this.s = rs.getInt("s");
        if (rs.wasNull()) {
        this.s = null;
         }
        }
        if (inRec("c")) {
        this.c = rs.getInt("c");
        if (rs.wasNull()) {
        this.c = null;
         }
        }
    }

    /**
     * Non-key fields are always reset, while var is reset only when withKeys is true; for example,
     * var = "a" survives a clear with false while surrogate_count, s and c become null.
     */
    @Override
    public void _clearBuffer(boolean withKeys) {
        if (withKeys) {
        this.var = null;
        }
        this.surrogate_count = null;
        this.s = null;
        this.c = null;
    }

    /**
     * The slot order is surrogate_count, var, s, c, which is the declaration order of the fields.
     */
    public Object[] _currentValues() {
    Object[] result = new Object[4];
    result[0] = this.surrogate_count;
    result[1] = this.var;
    result[2] = this.s;
    result[3] = this.c;
   return result;
   }

    @Override
    public MView1Cursor _getBufferCopy(CallContext context, List<String> fields) {
        // A null field list gives a cursor over all columns; otherwise duplicates are dropped and
        // the order is kept.
        MView1Cursor result = Objects.isNull(fields)
            ? new MView1Cursor(context)
            : new MView1Cursor(context, new LinkedHashSet<>(fields));
        result.copyFieldsFrom(this);
        return result;
    }

    @Override
    public void copyFieldsFrom (BasicCursor c) {
        // Copies all four fields regardless of the copy's field set; no row version is copied.
        MView1Cursor from = (MView1Cursor) c;
        this.surrogate_count = from.surrogate_count; 
this.var = from.var; 
this.s = from.s; 
this.c = from.c; 

    }

    @Override
    public Iterator<MView1Cursor> iterator() {
        return new CursorIterator<>(this);
    }

    @Override
    protected String _grainName() {
        return GRAIN_NAME;
    }

    @Override
    protected String _objectName() {
        return OBJECT_NAME;
    }
    
    @CelestaGenerated
    public static final class Columns {
       /**
        * Resolved as a MaterializedView element, so the lookup finds mView1 only among the grain's
        * materialized views.
        */
       private final MaterializedView element;

       public Columns(ICelesta celesta) {
           // These names must match the score.
           this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(MaterializedView.class).get(OBJECT_NAME);

        }

        /**
         * Unchecked cast: the column map entry under the exact name surrogate_count is returned as
         * is.
         */
        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> surrogate_count() {
            return (ColumnMeta<Integer>) element.getColumns().get("surrogate_count");
        }
        @SuppressWarnings("unchecked")
        public ColumnMeta<String> var() {
            return (ColumnMeta<String>) element.getColumns().get("var");
        }
        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> s() {
            return (ColumnMeta<Integer>) element.getColumns().get("s");
        }
        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> c() {
            return (ColumnMeta<Integer>) element.getColumns().get("c");
        }
    }


}
