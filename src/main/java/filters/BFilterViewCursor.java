/*
 * Holds one row of the bFilterView view from grain filters in five nullable fields. The inherited
 * cursor machinery calls the protected hooks here: _parseResult fills the fields from a JDBC
 * ResultSet, _currentValues reads them back as a positional array, and
 * _getFieldValue/_setFieldValue reach them by name through reflection. _getBufferCopy and
 * copyFieldsFrom produce a second cursor carrying the same values. Columns gives typed column
 * metadata looked up in the score.
 */
package filters;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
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
import ru.curs.celesta.dbutils.ViewCursor;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.View;

@CelestaGenerated
@SuppressWarnings("unused")
public final class BFilterViewCursor extends ViewCursor implements Iterable<BFilterViewCursor> {
    
    public BFilterViewCursor(CallContext context) {
        super(context);
    }
    
    public BFilterViewCursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }
    
    @Deprecated
    public BFilterViewCursor(CallContext context, Set<String> fields) {
        super(context, fields);
    }
    
    private static final String GRAIN_NAME = "filters";
    private static final String OBJECT_NAME = "bFilterView";
    /**
     * Instance initializers run after the super constructor returns, so callContext() is already
     * set when each cursor builds its own Columns.
     */
    public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
    private Integer id;
    private Date created;
    private Integer numb1;
    private Integer numb2;
    private Integer noIndexB;
    
    public Integer getId() {
        return id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    
    public Date getCreated() {
        return created;
    }
    
    public void setCreated(Date created) {
        this.created = created;
    }
    
    public Integer getNumb1() {
        return numb1;
    }
    
    public void setNumb1(Integer numb1) {
        this.numb1 = numb1;
    }
    
    public Integer getNumb2() {
        return numb2;
    }
    
    public void setNumb2(Integer numb2) {
        this.numb2 = numb2;
    }
    
    public Integer getNoIndexB() {
        return noIndexB;
    }
    
    public void setNoIndexB(Integer noIndexB) {
        this.noIndexB = noIndexB;
    }
    
    /**
     * The name must match a declared Java field exactly, such as "numb1". An unknown name causes
     * NoSuchFieldException, which is rethrown wrapped in a RuntimeException.
     */
    protected Object _getFieldValue(String name) {
        try {
            Field f = getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    protected void _setFieldValue(String name, Object value) {
        try {
            Field f = getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    
    
    /**
     * Each column is read only when inRec reports it as selected, so unselected fields keep their
     * previous values. getInt returns 0 for SQL NULL, which is why wasNull is checked afterwards.
     * For example, a NULL numb1 first reads as 0, then wasNull is true and numb1 becomes null.
     */
    protected void _parseResult(ResultSet rs) throws SQLException {
        
        if (inRec("id")) {
            id = rs.getInt("id");
            if (rs.wasNull()) id = null;
        }
        
        
        if (inRec("created")) {
            created = rs.getTimestamp("created");
            if (rs.wasNull()) created = null;
        }
        
        
        if (inRec("numb1")) {
            numb1 = rs.getInt("numb1");
            if (rs.wasNull()) numb1 = null;
        }
        
        
        if (inRec("numb2")) {
            numb2 = rs.getInt("numb2");
            if (rs.wasNull()) numb2 = null;
        }
        
        
        if (inRec("noIndexB")) {
            noIndexB = rs.getInt("noIndexB");
            if (rs.wasNull()) noIndexB = null;
        }
    }
    
    
    /**
     * withKeys is never consulted, so all five fields are reset on every call.
     */
    public void _clearBuffer(boolean withKeys) {
        
        id = null;
        created = null;
        numb1 = null;
        numb2 = null;
        noIndexB = null;
        
    }
    
    /**
     * The array order is id, created, numb1, numb2, noIndexB, which is the declaration order of
     * the fields.
     */
    public Object[] _currentValues() {
        Object[] result = new Object[5];
        
        result[0] = id;
        
        result[1] = created;
        
        result[2] = numb1;
        
        result[3] = numb2;
        
        result[4] = noIndexB;
        return result;
    }
    
    
    /**
     * A null list gives a cursor over all fields. Otherwise the LinkedHashSet keeps the caller's
     * order and drops duplicates. In either case, copyFieldsFrom then copies all five values.
     */
    @Override
    public BFilterViewCursor _getBufferCopy(CallContext context, List<String> fields) {
        BFilterViewCursor result;
        if (Objects.isNull(fields)) {
            result = new BFilterViewCursor(context);
        } else {
            result = new BFilterViewCursor(context, new LinkedHashSet<>(fields));
        }
        result.copyFieldsFrom(this);
        return result;
    }
    
    /**
     * The cast throws ClassCastException for any other cursor type. Only references are copied, so
     * both cursors share the same mutable Date instance.
     */
    public void copyFieldsFrom(BasicCursor c) {
        BFilterViewCursor from = (BFilterViewCursor) c;
        
        this.id = from.id;
        this.created = from.created;
        this.numb1 = from.numb1;
        this.numb2 = from.numb2;
        this.noIndexB = from.noIndexB;
    }
    
    
    @Override
    public Iterator<BFilterViewCursor> iterator() {
        // The iterator wraps this cursor itself rather than a copy.
        return new CursorIterator<>(this);
    }
    
    protected String _grainName() {
        return GRAIN_NAME;
    }
    
    protected String _objectName() {
        return OBJECT_NAME;
    }
    
    @CelestaGenerated
    @SuppressWarnings("unused")
    public static final class Columns {
        
        /**
         * The View element is resolved once per Columns instance. Each accessor then performs an
         * unchecked cast of the named entry in the column map to the declared ColumnMeta type.
         */
        public Columns(ICelesta celesta) {
            this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(View.class).get(OBJECT_NAME);
        }
        
        
        private final View element;
        
        
        public ColumnMeta<Integer> id() {
            return (ColumnMeta<Integer>) element.getColumns().get("id");
        }
        
        
        public ColumnMeta<Date> created() {
            return (ColumnMeta<Date>) element.getColumns().get("created");
        }
        
        
        public ColumnMeta<Integer> numb1() {
            return (ColumnMeta<Integer>) element.getColumns().get("numb1");
        }
        
        
        public ColumnMeta<Integer> numb2() {
            return (ColumnMeta<Integer>) element.getColumns().get("numb2");
        }
        
        
        public ColumnMeta<Integer> noIndexB() {
            return (ColumnMeta<Integer>) element.getColumns().get("noIndexB");
        }
        
    }
    
    
}
