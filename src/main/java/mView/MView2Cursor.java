/*
 * Maps a row of the mView2 materialized view in the mView grain onto three fields: the String key
 * v and the Integer columns surrogate_count and s. Data enters through _parseResult and is read
 * back via _currentValues and _currentKeyValues. _getBufferCopy and copyFieldsFrom duplicate it,
 * and _clearBuffer resets it. Field names double as column names for the reflective accessors and
 * for Columns.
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
public final class MView2Cursor extends MaterializedViewCursor implements  Iterable<MView2Cursor> {

    private static final String GRAIN_NAME = "mView";
    private static final String OBJECT_NAME = "mView2";
    public final Columns COLUMNS;
    
    /**
     * The Integer fields are boxed so a NULL column can be stored as null rather than 0.
     */
    private Integer surrogate_count;
    private String v;
    private Integer s;

    public MView2Cursor(CallContext context) {
    super(context);
    COLUMNS = new Columns(callContext().getCelesta());
          }

    public MView2Cursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
        COLUMNS = new Columns(callContext().getCelesta());
    }

    @Deprecated
    public MView2Cursor(CallContext context, Set<String> fields) {
        super(context, fields);
        COLUMNS = new Columns(callContext().getCelesta());
    }
    
        public Integer getSurrogate_count() {return surrogate_count;}
    public void setSurrogate_count(Integer surrogate_count) {
        this.surrogate_count = surrogate_count;
    }
        public String getV() {return v;}
    public void setV(String v) {
        this.v = v;
    }
        public Integer getS() {return s;}
    public void setS(Integer s) {
        this.s = s;
    }

    /**
     * A name with no matching declared field, such as var from mView1, ends in a RuntimeException
     * wrapping NoSuchFieldException.
     */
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
     * Returns a single-element array holding v, the only key field.
     */
    protected Object[] _currentKeyValues() {
    Object[] result = new Object[1];
    result[0] = this.v;
    return result;
    }

    @Override
    protected void _parseResult(ResultSet rs) throws SQLException {
        if (inRec("surrogate_count")) {
        this.surrogate_count = rs.getInt("surrogate_count");
        if (rs.wasNull()) {
        this.surrogate_count = null;
         }
        }
        if (inRec("v")) {
        this.v = rs.getString("v");
        if (rs.wasNull()) {
        this.v = null;
         }
        }
        if (inRec("s")) {
        // For a row whose s is NULL, getInt returns 0 and wasNull then resets s to null; a real 0
        // is kept.
        this.s = rs.getInt("s");
        if (rs.wasNull()) {
        this.s = null;
         }
        }
    }

    /**
     * With withKeys false, surrogate_count and s become null but v keeps its value.
     */
    @Override
    public void _clearBuffer(boolean withKeys) {
        if (withKeys) {
        this.v = null;
        }
        this.surrogate_count = null;
        this.s = null;
    }

    /**
     * The order is surrogate_count, v, s, so slot 1 holds the key.
     */
    public Object[] _currentValues() {
    Object[] result = new Object[3];
    result[0] = this.surrogate_count;
    result[1] = this.v;
    result[2] = this.s;
   return result;
   }

    @Override
    public MView2Cursor _getBufferCopy(CallContext context, List<String> fields) {
        // A null field list means every column; a list like [v, s, v] becomes the ordered set {v,
        // s}.
        MView2Cursor result = Objects.isNull(fields)
            ? new MView2Cursor(context)
            : new MView2Cursor(context, new LinkedHashSet<>(fields));
        result.copyFieldsFrom(this);
        return result;
    }

    @Override
    public void copyFieldsFrom (BasicCursor c) {
        // Fails with ClassCastException for any source that is not an MView2Cursor; otherwise
        // copies every field.
        MView2Cursor from = (MView2Cursor) c;
        this.surrogate_count = from.surrogate_count; 
this.v = from.v; 
this.s = from.s; 

    }

    @Override
    public Iterator<MView2Cursor> iterator() {
        // CursorIterator drives iteration over this very cursor.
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
        * Looked up among the grain's materialized views by the name mView2; the typed accessors
        * below index its column map by exact field name.
        */
       private final MaterializedView element;

       public Columns(ICelesta celesta) {
           // These names must match the score.
           this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(MaterializedView.class).get(OBJECT_NAME);

        }

        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> surrogate_count() {
            return (ColumnMeta<Integer>) element.getColumns().get("surrogate_count");
        }
        @SuppressWarnings("unchecked")
        public ColumnMeta<String> v() {
            return (ColumnMeta<String>) element.getColumns().get("v");
        }
        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> s() {
            return (ColumnMeta<Integer>) element.getColumns().get("s");
        }
    }


}
