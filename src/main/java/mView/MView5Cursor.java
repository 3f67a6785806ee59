/*
 * Holds one row of the materialized view mView5 of grain mView, whose key is the pair var1 and
 * vvv, and moves it between a JDBC ResultSet, the generic value arrays of the Celesta cursor base
 * class and typed accessors. _parseResult loads the four fields, _getFieldValue and _setFieldValue
 * reach them by name through reflection, and _currentValues and _currentKeyValues export them in
 * declaration order. The nested Columns class resolves the same view in the score through the
 * shared GRAIN_NAME and OBJECT_NAME constants for typed column metadata. All methods act on one
 * mutable row buffer, and the two key fields are always cleared, copied and exported together.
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
public final class MView5Cursor extends MaterializedViewCursor implements Iterable<MView5Cursor> {
    
    /**
     * Created for each cursor instance from its call context's Celesta object, after the
     * superclass constructor has run.
     */
    public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
    private static final String GRAIN_NAME = "mView";
    private static final String OBJECT_NAME = "mView5";
    
    
    /**
     * Boxed fields so a SQL NULL can be held as null; var1 and vvv together form the key.
     */
    private Integer surrogate_count;
    private String var1;
    private String vvv;
    private Integer s;
    

    public MView5Cursor(CallContext context) {
        super(context);
    }
    
    public MView5Cursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }
    
    @Deprecated
    public MView5Cursor(CallContext context, Set<String> fields) {
        super(context, fields);
    }
    
    
    
    public Integer getSurrogate_count() {
        return surrogate_count;
    }
    
    public void setSurrogate_count(Integer surrogate_count) {
        this.surrogate_count = surrogate_count;
    }
    
    public String getVar1() {
        return var1;
    }
    
    public void setVar1(String var1) {
        this.var1 = var1;
    }
    
    public String getVvv() {
        return vvv;
    }
    
    public void setVvv(String vvv) {
        this.vvv = vvv;
    }
    
    public Integer getS() {
        return s;
    }
    
    public void setS(Integer s) {
        this.s = s;
    }
    
    @Override
    protected Object _getFieldValue(String name) {
        // Field names are matched exactly, e.g. "vvv"; a name like "var" raises
        // NoSuchFieldException, rethrown unchecked.
        try {
            Field f = this.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    protected void _setFieldValue(String name, Object value) {
        // Field.set throws for a value of the wrong type, e.g. an Integer for "var1"; the
        // exception is wrapped.
        try {
            Field f = this.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    protected Object[] _currentKeyValues() {
        // Two key columns, in declaration order: var1 "a" and vvv "b" give {"a", "b"}.
        Object[] result = new Object[2];
        result[0] = var1;
        result[1] = vvv;
        return result;
    }
    
    @Override
    protected void _parseResult(ResultSet rs) throws SQLException {
        // Each column is read only when inRec accepts its name; unread fields keep their current
        // values.
        if(inRec("surrogate_count")) {
            // getInt gives 0 for SQL NULL, so wasNull restores null and a NULL count stays apart
            // from 0.
            this.surrogate_count = rs.getInt("surrogate_count");
            if (rs.wasNull()) this.surrogate_count = null;
        }
        if(inRec("var1")) {
            // getString already returns null for SQL NULL; the wasNull check keeps the same
            // pattern as the integer columns.
            this.var1 = rs.getString("var1");
            if (rs.wasNull()) this.var1 = null;
        }
        if(inRec("vvv")) {
            this.vvv = rs.getString("vvv");
            if (rs.wasNull()) this.vvv = null;
        }
        if(inRec("s")) {
            this.s = rs.getInt("s");
            if (rs.wasNull()) this.s = null;
        }
    }
    
    @Override
    public void _clearBuffer(boolean withKeys) {
        // Both key fields are cleared together so the buffer never holds half a key; with false,
        // var1 and vvv both stay.
        if (withKeys) {
            this.var1 = null;
            this.vvv = null;
        }
        this.surrogate_count = null;
        this.s = null;
    }
    
    @Override
    public Object[] _currentValues() {
        // Order: surrogate_count, var1, vvv, s, matching the field declarations and the key order.
        Object[] result = new Object[4];
        result[0] = surrogate_count;
        result[1] = var1;
        result[2] = vvv;
        result[3] = s;
        return result;
    }
    
    @Override
    public MView5Cursor _getBufferCopy(CallContext context, List<String> fields) {
        MView5Cursor result;
        // A null list gives a cursor over all columns; otherwise the LinkedHashSet keeps the given
        // order and drops repeated names.
        if (Objects.isNull(fields))
            result = new MView5Cursor(context);
        else
            result = new MView5Cursor(context, new LinkedHashSet<>(fields));
        
        // All four fields are copied regardless of the chosen field set.
        result.copyFieldsFrom(this);
        
        return result;
    }
    
    @Override
    public void copyFieldsFrom(BasicCursor c) {
        // Throws ClassCastException when c is not an MView5Cursor.
        MView5Cursor from = (MView5Cursor) c;
        surrogate_count = from.surrogate_count;
        var1 = from.var1;
        vvv = from.vvv;
        this.s = from.s;

    }
    
    @Override
    public Iterator<MView5Cursor> iterator() {
        // The iterator works on this cursor instance itself.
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
            // Uses the constants the cursor reports through _grainName and _objectName, so
            // metadata and data name the same view.
            element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(MaterializedView.class).get(OBJECT_NAME);
        }
    
        
        public ColumnMeta<Integer> surrogate_count() {
            return (ColumnMeta<Integer>) element.getColumns().get("surrogate_count");
        }
        public ColumnMeta<String> var1() {
            // Unchecked cast; the type argument matches the String field that _parseResult fills
            // for this column.
            return (ColumnMeta<String>) element.getColumns().get("var1");
        }
        public ColumnMeta<String> vvv() {
            return (ColumnMeta<String>) element.getColumns().get("vvv");
        }
        public ColumnMeta<Integer> s() {
            return (ColumnMeta<Integer>) element.getColumns().get("s");
        }
    
    }
}
