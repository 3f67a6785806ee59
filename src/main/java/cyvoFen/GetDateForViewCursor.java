/*
 * Represents one row of a table with an auto-filled integer key and a timestamp column, moving it
 * between Java fields and the Celesta cursor base class. Fetched rows enter through
 * _parseResultInternal, which fills only the selected fields plus recversion. _currentValues and
 * _currentKeyValues supply the buffer in column order for writes and key lookups.
 * _setAutoIncrement is the route by which a generated number becomes id. The static on* methods
 * register trigger consumers for this class.
 */
package cyvoFen;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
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
 * Cursor over table "getDateForView" in grain "cyvoFen". id is the key and is filled
 * automatically on insert.
 */
@CelestaGenerated
public final class GetDateForViewCursor extends Cursor implements Iterable<GetDateForViewCursor> {

    private static final String GRAIN_NAME = "cyvoFen";
    private static final String OBJECT_NAME = "getDateForView";

    @CelestaGenerated
    public static final class Columns {
        private final Table element;

        public Columns(ICelesta celesta) {
            // Fetched once per Columns object from the score, by the same grain and table names
            // the cursor returns; id() and date() read their columns from it.
            element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
        }

        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> id() {
            return (ColumnMeta<Integer>) element.getColumns().get("id");
        }

        @SuppressWarnings("unchecked")
        public ColumnMeta<Date> date() {
            // The cast to ColumnMeta<Date> is unchecked, so the Date type is not verified at
            // runtime.
            return (ColumnMeta<Date>) element.getColumns().get("date");
        }
    }

    /**
     * Initialized after Cursor's constructor has run, so callContext() already holds the context;
     * every cursor owns its own Columns.
     */
    public final Columns COLUMNS = new Columns(this.callContext().getCelesta());

    // region ==== Fields ====
    private Integer id;
    /**
     * A null date stands for SQL NULL; after a read, the object is a java.sql.Timestamp, which
     * extends Date.
     */
    private Date date;
    // endregion

    // region ==== Cursor constructors ====

    public GetDateForViewCursor(CallContext context) {
        super(context);
    }

    public GetDateForViewCursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }

    @Deprecated
    public GetDateForViewCursor(CallContext context, Set<String> fields) {
        super(context, fields);
    }
    // endregion

    // region ==== Getters ====
    public Integer getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }
    // endregion

    // region ==== Setters ====
    public void setId(Integer id) {
        this.id = id;
    }

    public void setDate(Date date) {
        this.date = date;
    }
    // endregion

    // region ==== Fields access ====
    protected Object _getFieldValue(String name) {
        try {
            // Looks up the Java field with exactly the given name on this class, so column names
            // must equal field names; failures are rethrown as RuntimeException.
            Field f = this.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(this);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected void _setFieldValue(String name, Object value) {
        try {
            Field f = this.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, value);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected Object[] _currentKeyValues() {
        Object[] result = new Object[1];
        // id is the only key column, so the array has length one; an id of 3 gives [3].
        result[0] = id;
        return result;
    }

    protected void _parseResultInternal(ResultSet rs) throws SQLException {
        // Only fields in the cursor's selected set are parsed; the rest keep their current buffer
        // values.
        if (inRec("id")) {
            id = rs.getInt("id");
            // getInt returns 0 for SQL NULL, so wasNull is checked to keep a NULL id as null.
            if (rs.wasNull()) id = null;
        }
        if (inRec("date")) {
            // getTimestamp keeps the time of day as well as the date, and returns null for SQL
            // NULL.
            date = rs.getTimestamp("date");
            if (rs.wasNull()) date = null;
        }
        // recversion is read regardless of the field set, so the query must return that column.
        setRecversion(rs.getInt("recversion"));
    }

    public void _clearBuffer(boolean withKeys) {
        // Without keys only date is reset; id stays, so the buffer still points to the same row.
        if (withKeys) {
            id = null;
        }
        date = null;
    }
    // endregion

    // region ==== DML ====
    public Object[] _currentValues() {
        // Column order: id, then date.
        Object[] result = new Object[2];
        result[0] = id;
        result[1] = date;
        return result;
    }

    protected void _setAutoIncrement(int val) {
        // Stores the supplied number as the key; a value of 7 makes getId() return 7.
        id = val;
    }
    // endregion

    // region ==== Annotated triggers ====

    public static void onPreDelete(ICelesta celesta, Consumer<? super GetDateForViewCursor> cursorConsumer) {
        // Each on* method registers the consumer with the trigger dispatcher for
        // GetDateForViewCursor under one TriggerType; they differ in nothing else.
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, GetDateForViewCursor.class, cursorConsumer);
    }

    public static void onPostDelete(ICelesta celesta, Consumer<? super GetDateForViewCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, GetDateForViewCursor.class, cursorConsumer);
    }

    public static void onPreInsert(ICelesta celesta, Consumer<? super GetDateForViewCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, GetDateForViewCursor.class, cursorConsumer);
    }

    public static void onPostInsert(ICelesta celesta, Consumer<? super GetDateForViewCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, GetDateForViewCursor.class, cursorConsumer);
    }

    public static void onPreUpdate(ICelesta celesta, Consumer<? super GetDateForViewCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, GetDateForViewCursor.class, cursorConsumer);
    }

    public static void onPostUpdate(ICelesta celesta, Consumer<? super GetDateForViewCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, GetDateForViewCursor.class, cursorConsumer);
    }
    // endregion

    @Override
    public GetDateForViewCursor _getBufferCopy(CallContext context, List<String> fields) {
        GetDateForViewCursor result;
        // Null selects every column; otherwise the list becomes an ordered set without repeats, so
        // [date, id, date] becomes {date, id}.
        if (Objects.isNull(fields))
            result = new GetDateForViewCursor(context);
        else
            result = new GetDateForViewCursor(context, new LinkedHashSet<>(fields));
        // All fields and recversion are copied even if the copy selects fewer fields.
        result.copyFieldsFrom(this);
        return result;
    }

    public void copyFieldsFrom(BasicCursor c) {
        GetDateForViewCursor from = (GetDateForViewCursor) c;
        this.id = from.id;
        // Only the reference is copied, so both cursors share one Date object, and mutating it
        // through one cursor shows in the other.
        this.date = from.date;
        this.setRecversion(from.getRecversion());
    }

    @Override
    public Iterator<GetDateForViewCursor> iterator() {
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
}
