package upperlower;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.ICelesta;
import ru.curs.celesta.dbutils.BasicCursor;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Cursor;
import ru.curs.celesta.dbutils.CursorIterator;
import ru.curs.celesta.event.TriggerType;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.Table;

/**
 * Cursor over the table [idWithValue].
 */
@CelestaGenerated
public final class IdWithValueCursor extends Cursor implements Iterable<IdWithValueCursor> {


    /**
     * Columns metadata holder.
     */
    public final Columns COLUMNS = new Columns(this.callContext().getCelesta());

    /**
     * Field names must equal the column names exactly, because the reflective accessors below find
     * fields by column name. Renaming a field breaks them at run time.
     */
    private Integer id;
    private String value;

    private static final String GRAIN_NAME = "upperlower";
    
    private static final String OBJECT_NAME = "idWithValue";

    /**
     * @param context — Context
     */
    public IdWithValueCursor(CallContext context) {
        super(context);
    }

    /**
     * @param context — Context
     * @param columns — columns to retrieve
     */
    public IdWithValueCursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }

    /**
     * @param context — Context
     * @param fieldsList — list of fields
     * 
     * @deprecated in favour of {@link #IdWithValueCursor(CallContext, ColumnMeta[])}
     */
    @Deprecated
    public IdWithValueCursor(CallContext context, Set<String> fieldsList) {
        super(context, fieldsList);
    }

    /**
     * 
     * @return Value of the field [id] or null if the field's value is null (not set) 
     */
    public Integer getId() { 
        return id; 
    }
    
    /**
     * Setter for [id].
     * @param id new value for the field
     */
    public void setId(Integer id) { 
        this.id = id; 
    }

    /**
     * 
     * @return Value of the field [value] or null if the field's value is null (not set) 
     */
    public String getValue() { 
        return value; 
    }
    
    /**
     * Setter for [value].
     * @param value new value for the field
     */
    public void setValue(String value) { 
        this.value = value; 
    }

    @Override
    protected Object _getFieldValue(String columnName) {
        try {
            // This finds the field by column name. An unknown name throws NoSuchFieldException,
            // which is rethrown unchecked.
            java.lang.reflect.Field f = this.getClass().getDeclaredField(columnName);
            // The fields are private, so access must be opened before reading.
            f.setAccessible(true);
            return f.get(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void _setFieldValue(String columnName, Object obj) {
        try {
            java.lang.reflect.Field f = this.getClass().getDeclaredField(columnName);
            f.setAccessible(true);
            f.set(this, obj);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Object[] _currentKeyValues() {
            // The key holds only id, so this array always has length one.
            Object[] result = new Object[1];
            result[0] = this.id;
        return result;
    }
    
    @Override
    protected void _parseResultInternal(ResultSet rs) throws SQLException {
        // Columns outside the selected field set are skipped, and their fields keep whatever value
        // they held before.
        if (inRec("id")) {
            // getInt returns 0 for SQL NULL, so wasNull is needed to tell a stored 0 from a
            // missing value.
            id = rs.getInt("id");
            if (rs.wasNull())
                id = null;
        }
        if (inRec("value")) {
            value = rs.getString("value");
            if (rs.wasNull())
                value = null;
        }
        // The version is read with no inRec check, so every result set parsed here must contain a
        // recversion column.
        setRecversion(rs.getInt("recversion"));
    }

    @Override
    public void _clearBuffer(boolean withKeys) {
        // When withKeys is false, id survives, so the buffer still identifies the same record.
        if (withKeys)
            id = null;
        value = null;
    }

    @Override
    public Object[] _currentValues() {
        // The order here (id, then value) matches the field order in the parse code and in
        // Columns.
        Object[] result = new Object[2];
        result[0] = this.id;
        result[1] = this.value;
        return result;
    }

    /**
     * The given value is discarded and id is left as it was.
     */
    @Override 
    protected void _setAutoIncrement(int val) {
    }

    /**
     * Subscribes for "PreDelete" event of "IdWithValueCursor".
     * 
     * @param celesta current Celesta instance
     * @param cursorConsumer event handler body
     */
    public static void onPreDelete(ICelesta celesta, Consumer<? super IdWithValueCursor> cursorConsumer) {
        celesta.getTriggerDispatcher()
            .registerTrigger(TriggerType.PRE_DELETE, IdWithValueCursor.class, cursorConsumer);
    }

    /**
     * Subscribes for "PostDelete" event of "IdWithValueCursor".
     * 
     * @param celesta current Celesta instance
     * @param cursorConsumer event handler body
     */
    public static void onPostDelete(ICelesta celesta, Consumer<? super IdWithValueCursor> cursorConsumer) {
        celesta.getTriggerDispatcher()
            .registerTrigger(TriggerType.POST_DELETE, IdWithValueCursor.class, cursorConsumer);
    }

    /**
     * Subscribes for "PreInsert" event of "IdWithValueCursor".
     * 
     * @param celesta current Celesta instance
     * @param cursorConsumer event handler body
     */
    public static void onPreInsert(ICelesta celesta, Consumer<? super IdWithValueCursor> cursorConsumer) {
        celesta.getTriggerDispatcher()
            .registerTrigger(TriggerType.PRE_INSERT, IdWithValueCursor.class, cursorConsumer);
    }

    /**
     * Subscribes for "PostInsert" event of "IdWithValueCursor".
     * 
     * @param celesta current Celesta instance
     * @param cursorConsumer event handler body
     */
    public static void onPostInsert(ICelesta celesta, Consumer<? super IdWithValueCursor> cursorConsumer) {
        celesta.getTriggerDispatcher()
            .registerTrigger(TriggerType.POST_INSERT, IdWithValueCursor.class, cursorConsumer);
    }

    /**
     * Subscribes for "PreUpdate" event of "IdWithValueCursor".
     * 
     * @param celesta current Celesta instance
     * @param cursorConsumer event handler body
     */
    public static void onPreUpdate(ICelesta celesta, Consumer<? super IdWithValueCursor> cursorConsumer) {
        celesta.getTriggerDispatcher()
            .registerTrigger(TriggerType.PRE_UPDATE, IdWithValueCursor.class, cursorConsumer);
    }

    /**
     * Subscribes for "PostUpdate" event of "IdWithValueCursor".
     * 
     * @param celesta current Celesta instance
     * @param cursorConsumer event handler body
     */
    public static void onPostUpdate(ICelesta celesta, Consumer<? super IdWithValueCursor> cursorConsumer) {
        celesta.getTriggerDispatcher()
            .registerTrigger(TriggerType.POST_UPDATE, IdWithValueCursor.class, cursorConsumer);
    }


    

    @Override
    public IdWithValueCursor _getBufferCopy(CallContext context, List<String> fields) {
        IdWithValueCursor result;
        // A null list selects all columns. Otherwise LinkedHashSet keeps the given order and drops
        // duplicate names.
        if (Objects.isNull(fields)) {
            result = new IdWithValueCursor(context);
        } else {
            result = new IdWithValueCursor(context, new LinkedHashSet<>(fields));
        }
        // Every field is copied, including those outside the new cursor's field list.
        result.copyFieldsFrom(this);
        return result;
    }

    @Override
    public void copyFieldsFrom(BasicCursor c) {
        // Any other cursor type throws ClassCastException here.
        IdWithValueCursor from = (IdWithValueCursor)c;
        this.id = from.id;
        this.value = from.value;
        // The version is copied with the values so that a later update from the copy carries the
        // same recversion.
        setRecversion(from.getRecversion());
    }

    
    @Override
    public Iterator<IdWithValueCursor> iterator() {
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

    
    /**
     * Helper class for accessing metadata of [IdWithValue] table's columns.
     */
    @CelestaGenerated
    public final static class Columns {
        private final Table element;
        
        /**
         * @param celesta Celesta instance to retrieve meta from
         */
        public Columns(ICelesta celesta) {
            // Grain and table are looked up by name. If either is missing, this throws
            // NullPointerException or leaves element null.
            this.element = 
                celesta.getScore().getGrains().get(GRAIN_NAME)
                .getElements(Table.class).get(OBJECT_NAME);
        }

        /**
         * Return metadata object of the column [id].
         */
        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> id() {
            // If the table has no such column, this returns null.
            return (ColumnMeta<Integer>)element.getColumns().get("id");
        }
        /**
         * Return metadata object of the column [value].
         */
        @SuppressWarnings("unchecked")
        public ColumnMeta<String> value() {
            return (ColumnMeta<String>)element.getColumns().get("value");
        }
    }
}
