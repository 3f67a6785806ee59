/*
 * Maps one row of the iFilter table in the filters grain onto two String fields, id and hFilterId,
 * and both of them form the key. Rows enter the buffer through _parseResultInternal, which fills
 * only the selected columns plus the row version. They leave through _currentValues and
 * _currentKeyValues, which use the same slot order. Reflective _getFieldValue and _setFieldValue
 * reach the same fields by name, so Java field names must equal column names. Static on* methods
 * register trigger consumers with a Celesta instance, and the nested Columns class exposes typed
 * column metadata.
 */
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

@CelestaGenerated
public final class IFilterCursor extends Cursor implements  Iterable<IFilterCursor> {

    /**
     * These grain and table names feed both _grainName/_objectName and the metadata lookup in
     * Columns, so changing either one affects both paths.
     */
    private static final String GRAIN_NAME = "filters";
    private static final String OBJECT_NAME = "iFilter";
    public final Columns COLUMNS;
    
    private String id;
    private String hFilterId;

    public IFilterCursor(CallContext context) {
    super(context);
    COLUMNS = new Columns(callContext().getCelesta());
          }

    public IFilterCursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
        COLUMNS = new Columns(callContext().getCelesta());
    }

    @Deprecated
    public IFilterCursor(CallContext context, Set<String> fields) {
        super(context, fields);
        COLUMNS = new Columns(callContext().getCelesta());
    }
    
        public String getId() {return id;}
    public void setId(String id) {
        this.id = id;
    }
        public String getHFilterId() {return hFilterId;}
    public void setHFilterId(String hFilterId) {
        this.hFilterId = hFilterId;
    }

    /**
     * Looks the field up by its Java name on this class, so a name that does not match a declared
     * field, say hfilterid, fails with NoSuchFieldException wrapped in a RuntimeException.
     */
    @Override
    protected Object _getFieldValue(String id) {
        try {
            Field f = this.getClass().getDeclaredField(id);
            f.setAccessible(true);
            return f.get(this);
       } catch (Exception e) {
       throw new RuntimeException(e);
       }
    }

    /**
     * Uses the same reflective lookup as _getFieldValue; a value of the wrong type makes Field.set
     * throw IllegalArgumentException, which is also rethrown unchecked.
     */
    @Override
    protected void _setFieldValue(String id, Object value) {
        try {
            Field f = this.getClass().getDeclaredField(id);
            f.setAccessible(true);
            f.set(this, value);
        } catch (Exception e) {
        throw new RuntimeException(e);
        }
    }
    /**
     * Key values come in a fixed order: id in slot 0 and hFilterId in slot 1, the same order
     * _currentValues uses.
     */
    protected Object[] _currentKeyValues() {
    Object[] result = new Object[2];
    result[0] = this.id;
    result[1] = this.hFilterId;
    return result;
    }

    /**
     * Each column is read only when inRec reports it as selected; a column left out keeps whatever
     * value its field already held.
     */
    @Override
    protected void _parseResultInternal(ResultSet rs) throws SQLException {
        if (inRec("id")) {
        this.id = rs.getString("id");
        if (rs.wasNull()) {
        this.id = null;
         }
        }
        if (inRec("hFilterId")) {
        this.hFilterId = rs.getString("hFilterId");
        if (rs.wasNull()) {
        this.hFilterId = null;
         }
        }
        // The row version is read unconditionally, so the result set must carry a recversion
        // column whatever fields were selected.
        setRecversion(rs.getInt("recversion"));
    }

    /**
     * Both fields are key fields, so with withKeys false nothing is cleared and the buffer stays
     * as it was.
     */
    @Override
    public void _clearBuffer(boolean withKeys) {
        if (withKeys) {
        this.id = null;
        this.hFilterId = null;
        }
    }

    public Object[] _currentValues() {
    Object[] result = new Object[2];
    result[0] = this.id;
    result[1] = this.hFilterId;
   return result;
   }

    /**
     * No field here receives an auto-increment value, so the call is ignored.
     */
    @Override
    protected void _setAutoIncrement(int val) {
    }

    /**
     * Registers PreDelete trigger for IFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPreDelete(ICelesta celesta, Consumer<? super IFilterCursor> cursorConsumer) {
       // Registers against the class on the given Celesta instance rather than against a cursor
       // object, so it can happen before any cursor exists.
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, IFilterCursor.class, cursorConsumer);
    }
    /**
     * Registers PostDelete trigger for IFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPostDelete(ICelesta celesta, Consumer<? super IFilterCursor> cursorConsumer) {
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, IFilterCursor.class, cursorConsumer);
    }
    /**
     * Registers PreInsert trigger for IFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPreInsert(ICelesta celesta, Consumer<? super IFilterCursor> cursorConsumer) {
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, IFilterCursor.class, cursorConsumer);
    }
    /**
     * Registers PostInsert trigger for IFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPostInsert(ICelesta celesta, Consumer<? super IFilterCursor> cursorConsumer) {
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, IFilterCursor.class, cursorConsumer);
    }
    /**
     * Registers PreUpdate trigger for IFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPreUpdate(ICelesta celesta, Consumer<? super IFilterCursor> cursorConsumer) {
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, IFilterCursor.class, cursorConsumer);
    }
    /**
     * Registers PostUpdate trigger for IFilterCursor
     * @param celesta - Celesta instance
     * @param cursorConsumer - consumer of events, produced by far trigger type
     */
    public static void onPostUpdate(ICelesta celesta, Consumer<? super IFilterCursor> cursorConsumer) {
       celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, IFilterCursor.class, cursorConsumer);
    }

    /**
     * A null list builds a cursor over all fields; otherwise the list passes through a
     * LinkedHashSet, which keeps its order and drops duplicates, so [id, id, hFilterId] becomes
     * {id, hFilterId}.
     */
    @Override
    public IFilterCursor _getBufferCopy(CallContext context, List<String> fields) {
        IFilterCursor result = Objects.isNull(fields)
            ? new IFilterCursor(context)
            : new IFilterCursor(context, new LinkedHashSet<>(fields));
        // Copies all field values, whatever field set the copy was built with.
        result.copyFieldsFrom(this);
        return result;
    }

    @Override
    public void copyFieldsFrom (BasicCursor c) {
        // Throws ClassCastException if the source is any other cursor type.
        IFilterCursor from = (IFilterCursor) c;
        this.id = from.id; 
this.hFilterId = from.hFilterId; 
setRecversion(from.getRecversion());
        
    }

    @Override
    public Iterator<IFilterCursor> iterator() {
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

        /**
         * The unchecked cast assumes the score declares id as a string column; the lookup returns
         * whatever the column map holds under that exact name.
         */
        @SuppressWarnings("unchecked")
        public ColumnMeta<String> id() {
            return (ColumnMeta<String>) element.getColumns().get("id");
        }
        @SuppressWarnings("unchecked")
        public ColumnMeta<String> hFilterId() {
            return (ColumnMeta<String>) element.getColumns().get("hFilterId");
        }
    }


}
