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
 * Table cursor for cFilter. Its one column, id, is also its whole key, as _currentKeyValues shows.
 */
@CelestaGenerated
@SuppressWarnings("unused")
public final class CFilterCursor extends Cursor implements Iterable<CFilterCursor> {
    
    public CFilterCursor(CallContext context) {
        super(context);
    }
    
    public CFilterCursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }
    
    @Deprecated
    public CFilterCursor(CallContext context, Set<String> fields) {
        super(context, fields);
    }
    
    private static final String GRAIN_NAME = "filters";
    private static final String OBJECT_NAME = "cFilter";
    /**
     * Set after super(context) has stored the context, which callContext() depends on.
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
     * Field names must match the Java fields. Any reflection failure, including a bad name, is
     * rethrown as a RuntimeException.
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
    
    protected Object[] _currentKeyValues() {
        // One slot, because id is the only key column.
        Object[] result = new Object[1];
        
        result[0] = id;
        
        return result;
    }
    
    /**
     * recversion is read without an inRec check, so every query feeding this cursor must select
     * it, even when a column subset is chosen.
     */
    protected void _parseResultInternal(ResultSet rs) throws SQLException {
        
        if (inRec("id")) {
            // getInt gives 0 for SQL NULL. wasNull must follow at once so that NULL comes back as
            // null rather than 0.
            id = rs.getInt("id");
            if (rs.wasNull()) id = null;
        }
        
        
        setRecversion(rs.getInt("recversion"));
    }
    
    
    /**
     * id is the only field and it is a key, so with withKeys false nothing is cleared.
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
     * Ignores val; no field here is assigned from it.
     */
    protected void _setAutoIncrement(int val) {
    }
    
    
    /**
    * Registers trigger function that will be called each time user code performs deletion
    * a record in cFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPreDelete(ICelesta celesta, Consumer<? super CFilterCursor> cursorConsumer) {
        // The Consumer<? super CFilterCursor> bound also accepts handlers typed for a superclass,
        // such as BasicCursor.
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, CFilterCursor.class, cursorConsumer);
    }
    
    /**
    * Registers trigger function that will be called each time user code performs postdeletion
    * a record in cFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPostDelete(ICelesta celesta, Consumer<? super CFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, CFilterCursor.class, cursorConsumer);
    }
    
    
    /**
    * Registers trigger function that will be called each time user code performs insertion
    * a record in cFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPreInsert(ICelesta celesta, Consumer<? super CFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, CFilterCursor.class, cursorConsumer);
    }
    
    /**
    * Registers trigger function that will be called each time user code performs postinsertion
    * a record in cFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPostInsert(ICelesta celesta, Consumer<? super CFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, CFilterCursor.class, cursorConsumer);
    }
    
    
    /**
    * Registers trigger function that will be called each time user code performs modification
    * a record in cFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPreUpdate(ICelesta celesta, Consumer<? super CFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, CFilterCursor.class, cursorConsumer);
    }
    
    /**
    * Registers trigger function that will be called each time user code performs postmodification
    * a record in cFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPostUpdate(ICelesta celesta, Consumer<? super CFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, CFilterCursor.class, cursorConsumer);
    }
    
    
    /**
     * A null list selects all columns. The LinkedHashSet keeps the given order and removes
     * repeated names. id and recversion are copied whatever the list holds.
     */
    @Override
    public CFilterCursor _getBufferCopy(CallContext context, List<String> fields) {
        CFilterCursor result;
        if (Objects.isNull(fields)) {
            result = new CFilterCursor(context);
        } else {
            result = new CFilterCursor(context, new LinkedHashSet<>(fields));
        }
        result.copyFieldsFrom(this);
        return result;
    }
    
    public void copyFieldsFrom(BasicCursor c) {
        // Throws ClassCastException unless c is a CFilterCursor.
        CFilterCursor from = (CFilterCursor) c;
        
        this.id = from.id;
        // recversion travels with id so that the copy holds the same record version as this
        // cursor.
        setRecversion(from.getRecversion());
    }
    
    
    @Override
    public Iterator<CFilterCursor> iterator() {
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
         * The filters grain and the cFilter table must exist in the score under exactly these
         * names.
         */
        public Columns(ICelesta celesta) {
            this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
        }
        
        
        private final Table element;
        
        
        /**
         * Unchecked cast to Integer metadata. A type mismatch shows up only where the value is
         * used.
         */
        public ColumnMeta<Integer> id() {
            return (ColumnMeta<Integer>) element.getColumns().get("id");
        }
        
        
    }
    
    
    
}
