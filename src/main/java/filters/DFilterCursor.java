package filters;

import java.lang.reflect.Field;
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
 * Table cursor for dFilter. It has a single column, id, which is the entire key.
 */
@CelestaGenerated
@SuppressWarnings("unused")
public final class DFilterCursor extends Cursor implements Iterable<DFilterCursor> {
    
    public DFilterCursor(CallContext context) {
        super(context);
    }
    
    public DFilterCursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }
    
    @Deprecated
    public DFilterCursor(CallContext context, Set<String> fields) {
        super(context, fields);
    }
    
    private static final String GRAIN_NAME = "filters";
    private static final String OBJECT_NAME = "dFilter";
    /**
     * Relies on super(context) having run, since field initialisers execute after it.
     */
    public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
    private Integer id;
    
    public Integer getId() {
        return id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    
    
    
    /**
     * Looks up a declared field by name. Missing names and access errors are rethrown wrapped in a
     * RuntimeException.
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
    
    /**
     * Field.set rejects a value of the wrong type, and that error is rethrown wrapped.
     */
    protected void _setFieldValue(String name, Object value) {
        try {
            Field f = getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    protected Object[] _currentKeyValues() {
        // A single slot holds id, the only key column.
        Object[] result = new Object[1];
        
        result[0] = id;
        
        return result;
    }
    
    /**
     * recversion is read unconditionally, so the selected columns must always include it, whatever
     * subset this cursor was built with.
     */
    protected void _parseResultInternal(ResultSet rs) throws SQLException {
        
        if (inRec("id")) {
            // getInt returns 0 for NULL, so wasNull has to be checked immediately to restore null.
            id = rs.getInt("id");
            if (rs.wasNull()) id = null;
        }
        
        
        setRecversion(rs.getInt("recversion"));
    }
    
    
    /**
     * With withKeys false nothing changes, because id is a key field and there are no others.
     */
    public void _clearBuffer(boolean withKeys) {
        
        
        if (withKeys) {
            id = null;
        }
        
    }
    
    public Object[] _currentValues() {
        Object[] result = new Object[1];
        
        result[0] = id;
        
        return result;
    }
    
    /**
     * val is ignored; no field of this cursor is set from it.
     */
    protected void _setAutoIncrement(int val) {
    }
    
    
    /**
    * Registers trigger function that will be called each time user code performs deletion
    * a record in dFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPreDelete(ICelesta celesta, Consumer<? super DFilterCursor> cursorConsumer) {
        // A handler declared for any supertype of DFilterCursor is accepted through the ? super
        // bound.
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, DFilterCursor.class, cursorConsumer);
    }
    
    /**
    * Registers trigger function that will be called each time user code performs postdeletion
    * a record in dFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPostDelete(ICelesta celesta, Consumer<? super DFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, DFilterCursor.class, cursorConsumer);
    }
    
    
    /**
    * Registers trigger function that will be called each time user code performs insertion
    * a record in dFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPreInsert(ICelesta celesta, Consumer<? super DFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, DFilterCursor.class, cursorConsumer);
    }
    
    /**
    * Registers trigger function that will be called each time user code performs postinsertion
    * a record in dFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPostInsert(ICelesta celesta, Consumer<? super DFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, DFilterCursor.class, cursorConsumer);
    }
    
    
    /**
    * Registers trigger function that will be called each time user code performs modification
    * a record in dFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPreUpdate(ICelesta celesta, Consumer<? super DFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, DFilterCursor.class, cursorConsumer);
    }
    
    /**
    * Registers trigger function that will be called each time user code performs postmodification
    * a record in dFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPostUpdate(ICelesta celesta, Consumer<? super DFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, DFilterCursor.class, cursorConsumer);
    }
    
    
    /**
     * A null list means every column. A non-null list keeps its order and loses duplicates through
     * the LinkedHashSet. The buffer values are copied in full either way.
     */
    @Override
    public DFilterCursor _getBufferCopy(CallContext context, List<String> fields) {
        DFilterCursor result;
        if (Objects.isNull(fields)) {
            result = new DFilterCursor(context);
        } else {
            result = new DFilterCursor(context, new LinkedHashSet<>(fields));
        }
        result.copyFieldsFrom(this);
        return result;
    }
    
    public void copyFieldsFrom(BasicCursor c) {
        // Any cursor other than a DFilterCursor makes this cast throw ClassCastException.
        DFilterCursor from = (DFilterCursor) c;
        
        this.id = from.id;
        // The record version is copied with the key, so both cursors carry the same version.
        setRecversion(from.getRecversion());
    }
    
    
    @Override
    public Iterator<DFilterCursor> iterator() {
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
         * The filters grain and the dFilter table must be present in the score under these exact
         * names.
         */
        public Columns(ICelesta celesta) {
            this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
        }
        
        
        private final Table element;
        
        
        /**
         * Unchecked generic cast. A mismatched column type fails later, at the point of use.
         */
        public ColumnMeta<Integer> id() {
            return (ColumnMeta<Integer>) element.getColumns().get("id");
        }
        
        
    }
    
    
    
}
