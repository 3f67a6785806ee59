/*
 * Holds one row of the materialized view mView6 of grain mView, keyed by the decimal f1, and moves
 * it between a JDBC ResultSet, the generic value arrays of the Celesta cursor base class and typed
 * accessors. _parseResult loads the count and three BigDecimal fields, _getFieldValue and
 * _setFieldValue reach them by name through reflection, and _currentValues and _currentKeyValues
 * export them in declaration order. The nested Columns class finds the same view in the score
 * through the shared GRAIN_NAME and OBJECT_NAME constants for typed column metadata. Every method
 * here works on one mutable row buffer.
 */
package mView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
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
public final class MView6Cursor extends MaterializedViewCursor implements Iterable<MView6Cursor> {
    
    /**
     * A new instance per cursor, built from the call context's Celesta object once the superclass
     * constructor has returned.
     */
    public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
    private static final String GRAIN_NAME = "mView";
    private static final String OBJECT_NAME = "mView6";
    
    
    /**
     * Boxed and BigDecimal fields let a SQL NULL be held as null; f1 is the only key column.
     */
    private Integer surrogate_count;
    private BigDecimal f1;
    private BigDecimal s1;
    private BigDecimal s2;
    

    public MView6Cursor(CallContext context) {
        super(context);
    }
    
    public MView6Cursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }
    
    @Deprecated
    public MView6Cursor(CallContext context, Set<String> fields) {
        super(context, fields);
    }
    
    
    
    public Integer getSurrogate_count() {
        return surrogate_count;
    }
    
    public void setSurrogate_count(Integer surrogate_count) {
        this.surrogate_count = surrogate_count;
    }
    
    public BigDecimal getF1() {
        return f1;
    }
    
    public void setF1(BigDecimal f1) {
        this.f1 = f1;
    }
    
    public BigDecimal getS1() {
        return s1;
    }
    
    public void setS1(BigDecimal s1) {
        this.s1 = s1;
    }
    
    public BigDecimal getS2() {
        return s2;
    }
    
    public void setS2(BigDecimal s2) {
        this.s2 = s2;
    }
    
    @Override
    protected Object _getFieldValue(String name) {
        try {
            // The name must equal a declared field, e.g. "s1"; anything else raises
            // NoSuchFieldException, rethrown as a RuntimeException.
            Field f = this.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    protected void _setFieldValue(String name, Object value) {
        try {
            // The value must be a BigDecimal for f1, s1 and s2 and an Integer for surrogate_count,
            // or Field.set throws and the exception is wrapped.
            Field f = this.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    protected Object[] _currentKeyValues() {
        // f1 is the single key value, so the array has one slot.
        Object[] result = new Object[1];
        result[0] = f1;
        return result;
    }
    
    @Override
    protected void _parseResult(ResultSet rs) throws SQLException {
        // A column is read only when inRec accepts its name; a skipped field keeps its earlier
        // value.
        if(inRec("surrogate_count")) {
            // getInt returns 0 for SQL NULL, so wasNull is needed to store null instead.
            this.surrogate_count = rs.getInt("surrogate_count");
            if (rs.wasNull()) this.surrogate_count = null;
        }
        if(inRec("f1")) {
            // getBigDecimal already returns null for SQL NULL; the wasNull check keeps the shared
            // pattern.
            this.f1 = rs.getBigDecimal("f1");
            if (rs.wasNull()) this.f1 = null;
        }
        if(inRec("s1")) {
            this.s1 = rs.getBigDecimal("s1");
            if (rs.wasNull()) this.s1 = null;
        }
        if(inRec("s2")) {
            this.s2 = rs.getBigDecimal("s2");
            if (rs.wasNull()) this.s2 = null;
        }
    }
    
    @Override
    public void _clearBuffer(boolean withKeys) {
        // With withKeys false the key f1 is kept and only surrogate_count, s1 and s2 are cleared.
        if (withKeys) {
            this.f1 = null;
        }
        this.surrogate_count = null;
        this.s1 = null;
        this.s2 = null;
    }
    
    @Override
    public Object[] _currentValues() {
        // Slots follow the field declarations, e.g. count 3, f1 1.5, s1 2.0, s2 null gives {3,
        // 1.5, 2.0, null}.
        Object[] result = new Object[4];
        result[0] = surrogate_count;
        result[1] = f1;
        result[2] = s1;
        result[3] = s2;
        return result;
    }
    
    @Override
    public MView6Cursor _getBufferCopy(CallContext context, List<String> fields) {
        MView6Cursor result;
        // No list means a cursor over every column; a list becomes an ordered set without
        // duplicates for the deprecated Set constructor.
        if (Objects.isNull(fields))
            result = new MView6Cursor(context);
        else
            result = new MView6Cursor(context, new LinkedHashSet<>(fields));
        
        // Every field is copied even when the copy was limited to fewer columns.
        result.copyFieldsFrom(this);
        
        return result;
    }
    
    @Override
    public void copyFieldsFrom(BasicCursor c) {
        // The cast throws ClassCastException for any other cursor type.
        MView6Cursor from = (MView6Cursor) c;
        surrogate_count = from.surrogate_count;
        f1 = from.f1;
        s1 = from.s1;
        this.s2 = from.s2;

    }
    
    @Override
    public Iterator<MView6Cursor> iterator() {
        // The iterator is built over this instance rather than a copy.
        return new CursorIterator(this);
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
        
        private final MaterializedView element;
        
        public Columns(ICelesta celesta) {
            // Shares GRAIN_NAME and OBJECT_NAME with the cursor, so both point at the view mView6.
            element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(MaterializedView.class).get(OBJECT_NAME);
        }
    
        
        public ColumnMeta<Integer> surrogate_count() {
            return (ColumnMeta<Integer>) element.getColumns().get("surrogate_count");
        }
        public ColumnMeta<BigDecimal> f1() {
            // Unchecked cast; the type argument matches the BigDecimal field that _parseResult
            // fills for this column.
            return (ColumnMeta<BigDecimal>) element.getColumns().get("f1");
        }
        public ColumnMeta<BigDecimal> s1() {
            return (ColumnMeta<BigDecimal>) element.getColumns().get("s1");
        }
        public ColumnMeta<BigDecimal> s2() {
            return (ColumnMeta<BigDecimal>) element.getColumns().get("s2");
        }
    
    }
}
