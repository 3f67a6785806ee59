/*
 * Holds one row of the materialized view mView3 of grain mView in four typed fields and moves it
 * between a JDBC ResultSet, the generic value arrays of the Celesta cursor base class and typed
 * getters and setters. _parseResult fills the fields from a query result, _getFieldValue and
 * _setFieldValue reach them by name through reflection, and _currentValues and _currentKeyValues
 * export them in a fixed order. The nested Columns class finds the same view in the score through
 * the shared GRAIN_NAME and OBJECT_NAME constants to give typed column metadata. All these methods
 * read and write one mutable buffer, so reading a result replaces whatever a setter stored in the
 * selected fields.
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
public final class MView3Cursor extends MaterializedViewCursor implements Iterable<MView3Cursor> {
    
    /**
     * A new instance is built for each cursor from the Celesta object of its call context, after
     * the superclass constructor has run.
     */
    public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
    private static final String GRAIN_NAME = "mView";
    private static final String OBJECT_NAME = "mView3";
    
    
    /**
     * Row buffer: every field is boxed so that a SQL NULL can be held as null; var is the only key
     * column (see _currentKeyValues).
     */
    private Integer surrogate_count;
    private String var;
    private Integer s;
    private Integer c;
    

    public MView3Cursor(CallContext context) {
        super(context);
    }
    
    public MView3Cursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }
    
    /**
     * _getBufferCopy still uses this constructor to limit a copy to a named set of fields.
     */
    @Deprecated
    public MView3Cursor(CallContext context, Set<String> fields) {
        super(context, fields);
    }
    
    
    
    public Integer getSurrogate_count() {
        return surrogate_count;
    }
    
    public void setSurrogate_count(Integer surrogate_count) {
        this.surrogate_count = surrogate_count;
    }
    
    public String getVar() {
        return var;
    }
    
    public void setVar(String var) {
        this.var = var;
    }
    
    public Integer getS() {
        return s;
    }
    
    public void setS(Integer s) {
        this.s = s;
    }
    
    public Integer getC() {
        return c;
    }
    
    public void setC(Integer c) {
        this.c = c;
    }
    
    @Override
    protected Object _getFieldValue(String name) {
        try {
            // The name must match a declared field exactly, e.g. "surrogate_count"; any other name
            // raises NoSuchFieldException, which is rethrown unchecked.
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
            // The value must fit the field's type, e.g. an Integer for "s"; otherwise Field.set
            // throws and the exception is wrapped.
            Field f = this.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    protected Object[] _currentKeyValues() {
        // var is the only key column, so the array has one slot.
        Object[] result = new Object[1];
        result[0] = var;
        return result;
    }
    
    @Override
    protected void _parseResult(ResultSet rs) throws SQLException {
        // Each column is read only when inRec accepts its name; otherwise the field keeps its
        // current value.
        if(inRec("surrogate_count")) {
            // getInt returns 0 for SQL NULL, so wasNull is checked to store null instead, which
            // keeps a NULL count apart from a real 0.
            this.surrogate_count = rs.getInt("surrogate_count");
            if (rs.wasNull()) this.surrogate_count = null;
        }
        if(inRec("var")) {
            this.var = rs.getString("var");
            if (rs.wasNull()) this.var = null;
        }
        if(inRec("s")) {
            this.s = rs.getInt("s");
            if (rs.wasNull()) this.s = null;
        }
        if(inRec("c")) {
            this.c = rs.getInt("c");
            if (rs.wasNull()) this.c = null;
        }
    }
    
    @Override
    public void _clearBuffer(boolean withKeys) {
        // With withKeys false the key survives, e.g. var "x" stays while surrogate_count, s and c
        // become null.
        if (withKeys) {
            this.var = null;
        }
        this.surrogate_count = null;
        this.s = null;
        this.c = null;
    }
    
    @Override
    public Object[] _currentValues() {
        // The order follows the field declarations: surrogate_count, var, s, c.
        Object[] result = new Object[4];
        result[0] = surrogate_count;
        result[1] = var;
        result[2] = s;
        result[3] = c;
        return result;
    }
    
    @Override
    public MView3Cursor _getBufferCopy(CallContext context, List<String> fields) {
        MView3Cursor result;
        // A null list gives a cursor over all columns; otherwise the LinkedHashSet keeps list
        // order and drops duplicates, e.g. [s, var, s] becomes {s, var}.
        if (Objects.isNull(fields))
            result = new MView3Cursor(context);
        else
            result = new MView3Cursor(context, new LinkedHashSet<>(fields));
        
        // All four fields are copied, whatever field set the copy was given.
        result.copyFieldsFrom(this);
        
        return result;
    }
    
    @Override
    public void copyFieldsFrom(BasicCursor c) {
        // The cast throws ClassCastException when c is a cursor of another type.
        MView3Cursor from = (MView3Cursor) c;
        surrogate_count = from.surrogate_count;
        var = from.var;
        s = from.s;
        // The parameter c hides the field c, so this. is needed; without it the line would assign
        // an Integer to the BasicCursor parameter and not compile.
        this.c = from.c;

    }
    
    @Override
    public Iterator<MView3Cursor> iterator() {
        // The iterator is built over this cursor instance itself, not over a copy.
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
            // Uses the same grain and object names that _grainName and _objectName report, so the
            // metadata and the data refer to one view.
            element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(MaterializedView.class).get(OBJECT_NAME);
        }
    
        
        public ColumnMeta<Integer> surrogate_count() {
            // Unchecked cast; the type argument matches the Integer field that _parseResult fills
            // for this column.
            return (ColumnMeta<Integer>) element.getColumns().get("surrogate_count");
        }
        public ColumnMeta<String> var() {
            return (ColumnMeta<String>) element.getColumns().get("var");
        }
        public ColumnMeta<Integer> s() {
            return (ColumnMeta<Integer>) element.getColumns().get("s");
        }
        public ColumnMeta<Integer> c() {
            return (ColumnMeta<Integer>) element.getColumns().get("c");
        }
    
    }
}
