/*
 * Holds one row of the materialized view mView4 of grain mView, keyed by a date, and moves it
 * between a JDBC ResultSet, the generic value arrays of the Celesta cursor base class and typed
 * accessors. _parseResult fills the three fields, the reflective _getFieldValue and _setFieldValue
 * reach them by name, and _currentValues and _currentKeyValues export them in declaration order.
 * The nested Columns class resolves the same view in the score through the shared GRAIN_NAME and
 * OBJECT_NAME constants to give typed column metadata. Every method here shares the one mutable
 * row buffer.
 */
package mView;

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
import ru.curs.celesta.dbutils.MaterializedViewCursor;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.MaterializedView;

@CelestaGenerated
public final class MView4Cursor extends MaterializedViewCursor implements Iterable<MView4Cursor> {
    
    /**
     * Built again for each cursor instance, once the superclass constructor has returned and
     * callContext() can be read.
     */
    public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
    private static final String GRAIN_NAME = "mView";
    private static final String OBJECT_NAME = "mView4";
    
    
    /**
     * Boxed and Date fields let a SQL NULL be held as null; date is the only key column.
     */
    private Integer surrogate_count;
    private Date date;
    private Integer s;
    

    public MView4Cursor(CallContext context) {
        super(context);
    }
    
    public MView4Cursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }
    
    @Deprecated
    public MView4Cursor(CallContext context, Set<String> fields) {
        super(context, fields);
    }
    
    
    
    public Integer getSurrogate_count() {
        return surrogate_count;
    }
    
    public void setSurrogate_count(Integer surrogate_count) {
        this.surrogate_count = surrogate_count;
    }
    
    public Date getDate() {
        return date;
    }
    
    public void setDate(Date date) {
        this.date = date;
    }
    
    public Integer getS() {
        return s;
    }
    
    public void setS(Integer s) {
        this.s = s;
    }
    
    @Override
    protected Object _getFieldValue(String name) {
        try {
            // An unknown name such as "Date" raises NoSuchFieldException, rethrown as an unchecked
            // RuntimeException.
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
            // A value of the wrong type, e.g. a String for "date", makes Field.set throw; the
            // exception is wrapped.
            Field f = this.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    protected Object[] _currentKeyValues() {
        Object[] result = new Object[1];
        // The single key is date, so the array has one slot.
        result[0] = date;
        return result;
    }
    
    @Override
    protected void _parseResult(ResultSet rs) throws SQLException {
        // A column is read only when inRec accepts its name; a field that is not read keeps its
        // earlier value.
        if(inRec("surrogate_count")) {
            // getInt yields 0 for SQL NULL; the wasNull check turns that back into null.
            this.surrogate_count = rs.getInt("surrogate_count");
            if (rs.wasNull()) this.surrogate_count = null;
        }
        if(inRec("date")) {
            // getTimestamp returns a java.sql.Timestamp, a subclass of java.util.Date, so it fits
            // the date field directly.
            this.date = rs.getTimestamp("date");
            if (rs.wasNull()) this.date = null;
        }
        if(inRec("s")) {
            this.s = rs.getInt("s");
            if (rs.wasNull()) this.s = null;
        }
    }
    
    @Override
    public void _clearBuffer(boolean withKeys) {
        // Passing false keeps the key date and clears only surrogate_count and s.
        if (withKeys) {
            this.date = null;
        }
        this.surrogate_count = null;
        this.s = null;
    }
    
    @Override
    public Object[] _currentValues() {
        // The slot order is surrogate_count, date, s, the same as the field declarations.
        Object[] result = new Object[3];
        result[0] = surrogate_count;
        result[1] = date;
        result[2] = s;
        return result;
    }
    
    @Override
    public MView4Cursor _getBufferCopy(CallContext context, List<String> fields) {
        MView4Cursor result;
        // With no list the copy covers every column; a list is turned into an ordered set without
        // duplicates for the deprecated Set constructor.
        if (Objects.isNull(fields))
            result = new MView4Cursor(context);
        else
            result = new MView4Cursor(context, new LinkedHashSet<>(fields));
        
        // All three fields are copied even when the copy was limited to fewer columns.
        result.copyFieldsFrom(this);
        
        return result;
    }
    
    @Override
    public void copyFieldsFrom(BasicCursor c) {
        // The cast fails with ClassCastException for any cursor other than MView4Cursor.
        MView4Cursor from = (MView4Cursor) c;
        surrogate_count = from.surrogate_count;
        date = from.date;
        this.s = from.s;

    }
    
    @Override
    public Iterator<MView4Cursor> iterator() {
        // The iterator wraps this instance, not a copy of it.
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
            // Shares GRAIN_NAME and OBJECT_NAME with the cursor, so both point at the view mView4.
            element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(MaterializedView.class).get(OBJECT_NAME);
        }
    
        
        public ColumnMeta<Integer> surrogate_count() {
            return (ColumnMeta<Integer>) element.getColumns().get("surrogate_count");
        }
        public ColumnMeta<Date> date() {
            // Unchecked cast; the type argument matches the Date field that _parseResult fills
            // from a timestamp.
            return (ColumnMeta<Date>) element.getColumns().get("date");
        }
        public ColumnMeta<Integer> s() {
            return (ColumnMeta<Integer>) element.getColumns().get("s");
        }
    
    }
}
