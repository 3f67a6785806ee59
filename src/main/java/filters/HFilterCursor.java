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
 * Cursor over table "hFilter" of grain "filters". Its only column, id, is also the whole primary
 * key. Each row also carries a recversion.
 */
@CelestaGenerated
public final class HFilterCursor extends Cursor implements  Iterable<HFilterCursor> {

    private static final String GRAIN_NAME = "filters";
    private static final String OBJECT_NAME = "hFilter";
    public final Columns COLUMNS;
    
    private String id;

    public HFilterCursor(CallContext context) {
    super(context);
    // COLUMNS is built after super(context) because it reads the Celesta instance through
    // callContext().
    COLUMNS = new Columns(callContext().getCelesta());
          }

    public HFilterCursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
        COLUMNS = new Columns(callContext().getCelesta());
    }

    @Deprecated
    public HFilterCursor(CallContext context, Set<String> fields) {
        super(context, fields);
        COLUMNS = new Columns(callContext().getCelesta());
    }
    
        public String getId() {return id;}
    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected Object _getFieldValue(String id) {
        try {
            // Column names resolve to the private fields of the same name, so renaming a field
            // breaks access by column name. An unknown name surfaces as a RuntimeException that
            // wraps the reflection error.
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
            // A value not assignable to the field's type also ends in a wrapped RuntimeException.
            f.set(this, value);
        } catch (Exception e) {
        throw new RuntimeException(e);
        }
    }
    protected Object[] _currentKeyValues() {
    Object[] result = new Object[1];
    // One slot per key column, in key order. For this table that is only id.
    result[0] = this.id;
    return result;
    }

    @Override
    protected void _parseResultInternal(ResultSet rs) throws SQLException {
        // Columns outside the cursor's field set are not read and keep their earlier buffer value.
        if (inRec("id")) {
        this.id = rs.getString("id");
        if (rs.wasNull()) {
        this.id = null;
         }
        }
        // recversion is read regardless of the field set, so every query behind this cursor must
        // select it.
        setRecversion(rs.getInt("recversion"));
    }

    @Override
    public void _clearBuffer(boolean withKeys) {
        // id is the only column and it is a key, so a call with withKeys false leaves the buffer
        // unchanged.
        if (withKeys) {
        this.id = null;
        }
    }

    public Object[] _currentValues() {
    Object[] result = new Object[1];
    result[0] = this.id;
   return result;
   }

    /**
     * Empty: no field here takes the value.
     */
    @Override
    protected void _setAutoIncrement(int val) {
    }

    /**
     * Registers PreDelete trigger for HFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPreDelete(ICelesta celesta, Consumer<? super HFilterCursor> cursorConsumer) {
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, HFilterCursor.class, cursorConsumer);
    }
    /**
     * Registers PostDelete trigger for HFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPostDelete(ICelesta celesta, Consumer<? super HFilterCursor> cursorConsumer) {
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, HFilterCursor.class, cursorConsumer);
    }
    /**
     * Registers PreInsert trigger for HFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPreInsert(ICelesta celesta, Consumer<? super HFilterCursor> cursorConsumer) {
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, HFilterCursor.class, cursorConsumer);
    }
    /**
     * Registers PostInsert trigger for HFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPostInsert(ICelesta celesta, Consumer<? super HFilterCursor> cursorConsumer) {
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, HFilterCursor.class, cursorConsumer);
    }
    /**
     * Registers PreUpdate trigger for HFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPreUpdate(ICelesta celesta, Consumer<? super HFilterCursor> cursorConsumer) {
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, HFilterCursor.class, cursorConsumer);
    }
    /**
     * Registers PostUpdate trigger for HFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPostUpdate(ICelesta celesta, Consumer<? super HFilterCursor> cursorConsumer) {
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, HFilterCursor.class, cursorConsumer);
    }

    @Override
    public HFilterCursor _getBufferCopy(CallContext context, List<String> fields) {
        // Null fields means all columns. Otherwise the list goes into a LinkedHashSet, which keeps
        // its order and drops duplicates, so ["id", "id"] becomes {"id"}.
        HFilterCursor result = Objects.isNull(fields)
            ? new HFilterCursor(context)
            : new HFilterCursor(context, new LinkedHashSet<>(fields));
        // id and recversion are copied whatever field set the new cursor was given.
        result.copyFieldsFrom(this);
        return result;
    }

    @Override
    public void copyFieldsFrom (BasicCursor c) {
        // Passing a cursor of any other class throws ClassCastException.
        HFilterCursor from = (HFilterCursor) c;
        this.id = from.id; 
// recversion travels with the data so the copy refers to the same row version as the source.
setRecversion(from.getRecversion());
        
    }

    @Override
    public Iterator<HFilterCursor> iterator() {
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
       private final Table element;

       public Columns(ICelesta celesta) {
           // The names here must match the score.
           this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);

        }

        @SuppressWarnings("unchecked")
        public ColumnMeta<String> id() {
            // Unchecked cast: it holds only while the score declares id with a string-valued type.
            return (ColumnMeta<String>) element.getColumns().get("id");
        }
    }


}
