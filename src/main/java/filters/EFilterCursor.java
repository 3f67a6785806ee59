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
 * Table cursor for eFilter. All three columns, id, number and str, form the key, so the key values
 * and the current values are the same array.
 */
@CelestaGenerated
@SuppressWarnings("unused")
public final class EFilterCursor extends Cursor implements Iterable<EFilterCursor> {
    
    public EFilterCursor(CallContext context) {
        super(context);
    }
    
    public EFilterCursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }
    
    @Deprecated
    public EFilterCursor(CallContext context, Set<String> fields) {
        super(context, fields);
    }
    
    private static final String GRAIN_NAME = "filters";
    private static final String OBJECT_NAME = "eFilter";
    /**
     * Depends on the context stored by super(context), which runs before field initialisers.
     */
    public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
    private Integer id;
    private Integer number;
    private String str;
    
    public Integer getId() {
        return id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    
    public Integer getNumber() {
        return number;
    }
    
    public void setNumber(Integer number) {
        this.number = number;
    }
    
    public String getStr() {
        return str;
    }
    
    public void setStr(String str) {
        this.str = str;
    }
    
    
    
    /**
     * The name must be one of id, number or str. Anything else surfaces as a RuntimeException
     * wrapping the reflection error.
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
     * A value of the wrong type for the field makes Field.set fail, and the failure is rethrown
     * wrapped.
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
        // Order id, number, str at indexes 0 to 2, the same as in _currentValues.
        Object[] result = new Object[3];
        
        result[0] = id;
        
        result[1] = number;
        
        result[2] = str;
        
        return result;
    }
    
    /**
     * recversion has no inRec guard, so it must be in every result set read here, even for a
     * narrowed column set.
     */
    protected void _parseResultInternal(ResultSet rs) throws SQLException {
        
        if (inRec("id")) {
            // getInt and the other numeric getters return 0 for NULL. wasNull must come straight
            // after each getter to restore null.
            id = rs.getInt("id");
            if (rs.wasNull()) id = null;
        }
        
        
        if (inRec("number")) {
            number = rs.getInt("number");
            if (rs.wasNull()) number = null;
        }
        
        
        if (inRec("str")) {
            // getString already returns null for SQL NULL, so the wasNull step leaves that result
            // unchanged.
            str = rs.getString("str");
            if (rs.wasNull()) str = null;
        }
        
        
        setRecversion(rs.getInt("recversion"));
    }
    
    
    /**
     * Every field is a key field, so with withKeys false the buffer is left untouched.
     */
    public void _clearBuffer(boolean withKeys) {
        
        
        if (withKeys) {
            id = null;
            number = null;
            str = null;
        }
        
    }
    
    public Object[] _currentValues() {
        Object[] result = new Object[3];
        
        result[0] = id;
        
        result[1] = number;
        
        result[2] = str;
        
        return result;
    }
    
    /**
     * val is not stored anywhere in this cursor.
     */
    protected void _setAutoIncrement(int val) {
    }
    
    
    /**
    * Registers trigger function that will be called each time user code performs deletion
    * a record in eFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPreDelete(ICelesta celesta, Consumer<? super EFilterCursor> cursorConsumer) {
        // The ? super bound lets a handler typed for a superclass of EFilterCursor be registered
        // here.
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, EFilterCursor.class, cursorConsumer);
    }
    
    /**
    * Registers trigger function that will be called each time user code performs postdeletion
    * a record in eFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPostDelete(ICelesta celesta, Consumer<? super EFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, EFilterCursor.class, cursorConsumer);
    }
    
    
    /**
    * Registers trigger function that will be called each time user code performs insertion
    * a record in eFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPreInsert(ICelesta celesta, Consumer<? super EFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, EFilterCursor.class, cursorConsumer);
    }
    
    /**
    * Registers trigger function that will be called each time user code performs postinsertion
    * a record in eFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPostInsert(ICelesta celesta, Consumer<? super EFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, EFilterCursor.class, cursorConsumer);
    }
    
    
    /**
    * Registers trigger function that will be called each time user code performs modification
    * a record in eFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPreUpdate(ICelesta celesta, Consumer<? super EFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, EFilterCursor.class, cursorConsumer);
    }
    
    /**
    * Registers trigger function that will be called each time user code performs postmodification
    * a record in eFilter Table with callback
    * of given type.
    * @param celesta Celesta instance
    * @param cursorConsumer function that handles trigger action
    */
    public static void onPostUpdate(ICelesta celesta, Consumer<? super EFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, EFilterCursor.class, cursorConsumer);
    }
    
    
    /**
     * A null list selects all columns. Otherwise the LinkedHashSet keeps the given order and drops
     * duplicates, so a list of str, id, str selects str then id. All three values and recversion
     * are copied regardless.
     */
    @Override
    public EFilterCursor _getBufferCopy(CallContext context, List<String> fields) {
        EFilterCursor result;
        if (Objects.isNull(fields)) {
            result = new EFilterCursor(context);
        } else {
            result = new EFilterCursor(context, new LinkedHashSet<>(fields));
        }
        result.copyFieldsFrom(this);
        return result;
    }
    
    public void copyFieldsFrom(BasicCursor c) {
        // Throws ClassCastException when c is not an EFilterCursor.
        EFilterCursor from = (EFilterCursor) c;
        
        this.id = from.id;
        this.number = from.number;
        this.str = from.str;
        // recversion is copied last, so the copy holds the same record version as this cursor.
        setRecversion(from.getRecversion());
    }
    
    
    @Override
    public Iterator<EFilterCursor> iterator() {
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
         * The lookup needs the filters grain and the eFilter table in the score under exactly
         * these names.
         */
        public Columns(ICelesta celesta) {
            this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
        }
        
        
        private final Table element;
        
        
        /**
         * These are unchecked casts. A column whose real type differs from Integer or String fails
         * only where the value is used.
         */
        public ColumnMeta<Integer> id() {
            return (ColumnMeta<Integer>) element.getColumns().get("id");
        }
        
        
        public ColumnMeta<Integer> number() {
            return (ColumnMeta<Integer>) element.getColumns().get("number");
        }
        
        
        public ColumnMeta<String> str() {
            return (ColumnMeta<String>) element.getColumns().get("str");
        }
        
    }
    
    
    
}
