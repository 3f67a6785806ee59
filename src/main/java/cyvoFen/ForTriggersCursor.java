/*
 * Holds one row of a table with an integer key and one integer value, and translates it between
 * Java fields and the Celesta cursor base class. Reads go through _parseResultInternal, which
 * fills only the fields the cursor selected, plus recversion. Writes and lookups take their values
 * from _currentValues and _currentKeyValues in column order. Name-based access uses reflection on
 * the same two fields. The static on* methods register trigger consumers for the class.
 */
package cyvoFen;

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
 * Cursor over table "forTriggers" in grain "cyvoFen", with id as its only key column and val
 * as its only other column.
 */
@CelestaGenerated
public final class ForTriggersCursor extends Cursor implements Iterable<ForTriggersCursor> {

    private static final String GRAIN_NAME = "cyvoFen";
    private static final String OBJECT_NAME = "forTriggers";

    @CelestaGenerated
    public static final class Columns {
        private final Table element;

        public Columns(ICelesta celesta) {
            // Looks up this table's metadata in the score once, by grain and table name; id() and
            // val() then fetch their columns from it.
            element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
        }

        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> id() {
            // The generic cast is erased at runtime, so the Integer type rests on the score's
            // declaration alone.
            return (ColumnMeta<Integer>) element.getColumns().get("id");
        }

        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> val() {
            return (ColumnMeta<Integer>) element.getColumns().get("val");
        }
    }

    /**
     * Runs after Cursor's constructor, which is why callContext() is usable here; each cursor
     * instance gets a fresh Columns.
     */
    public final Columns COLUMNS = new Columns(this.callContext().getCelesta());

    // region ==== Fields ====
    private Integer id;
    /**
     * Boxed Integers let a NULL column stay null in the buffer; the field names double as the
     * column names checked by inRec.
     */
    private Integer val;
    // endregion

    // region ==== Cursor constructors ====

    public ForTriggersCursor(CallContext context) {
        super(context);
    }

    public ForTriggersCursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }

    @Deprecated
    public ForTriggersCursor(CallContext context, Set<String> fields) {
        super(context, fields);
    }
    // endregion

    // region ==== Getters ====
    public Integer getId() {
        return id;
    }

    public Integer getVal() {
        return val;
    }
    // endregion

    // region ==== Setters ====
    public void setId(Integer id) {
        this.id = id;
    }

    public void setVal(Integer val) {
        this.val = val;
    }
    // endregion

    // region ==== Fields access ====
    protected Object _getFieldValue(String name) {
        try {
            // getDeclaredField searches only this class's own fields, so a column name must equal
            // a field name here; any reflective failure is wrapped in RuntimeException.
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
        // A single slot because id is the sole key; an id of 12 yields [12].
        result[0] = id;
        return result;
    }

    protected void _parseResultInternal(ResultSet rs) throws SQLException {
        // inRec limits parsing to the fields this cursor was opened with; others keep whatever the
        // buffer held.
        if (inRec("id")) {
            id = rs.getInt("id");
            if (rs.wasNull()) id = null;
        }
        if (inRec("val")) {
            val = rs.getInt("val");
            // getInt gives 0 for SQL NULL, so without the wasNull check a NULL val would become 0
            // instead of null.
            if (rs.wasNull()) val = null;
        }
        // The version column is read even if no field was selected, so queries feeding this method
        // must include recversion.
        setRecversion(rs.getInt("recversion"));
    }

    public void _clearBuffer(boolean withKeys) {
        // Clearing without keys resets only val and keeps id, so the buffer still refers to the
        // same row.
        if (withKeys) {
            id = null;
        }
        val = null;
    }
    // endregion

    // region ==== DML ====
    public Object[] _currentValues() {
        // Two slots in column order: id first, val second.
        Object[] result = new Object[2];
        result[0] = id;
        result[1] = val;
        return result;
    }

    /**
     * Nothing to store, as the key is not generated automatically; the caller must supply id.
     */
    protected void _setAutoIncrement(int val) {
        // Automatic PK is not set in the score
    }
    // endregion

    // region ==== Annotated triggers ====

    public static void onPreDelete(ICelesta celesta, Consumer<? super ForTriggersCursor> cursorConsumer) {
        // All six on* methods register the consumer with the trigger dispatcher for
        // ForTriggersCursor; only the TriggerType differs.
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, ForTriggersCursor.class, cursorConsumer);
    }

    public static void onPostDelete(ICelesta celesta, Consumer<? super ForTriggersCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, ForTriggersCursor.class, cursorConsumer);
    }

    public static void onPreInsert(ICelesta celesta, Consumer<? super ForTriggersCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, ForTriggersCursor.class, cursorConsumer);
    }

    public static void onPostInsert(ICelesta celesta, Consumer<? super ForTriggersCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, ForTriggersCursor.class, cursorConsumer);
    }

    public static void onPreUpdate(ICelesta celesta, Consumer<? super ForTriggersCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, ForTriggersCursor.class, cursorConsumer);
    }

    public static void onPostUpdate(ICelesta celesta, Consumer<? super ForTriggersCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, ForTriggersCursor.class, cursorConsumer);
    }
    // endregion

    @Override
    public ForTriggersCursor _getBufferCopy(CallContext context, List<String> fields) {
        ForTriggersCursor result;
        // A null list selects all columns; otherwise the list is copied into a LinkedHashSet for
        // the deprecated constructor, keeping first-seen order and dropping repeats, so [id, id]
        // becomes {id}.
        if (Objects.isNull(fields))
            result = new ForTriggersCursor(context);
        else
            result = new ForTriggersCursor(context, new LinkedHashSet<>(fields));
        // id, val and recversion are copied in full, whatever field set the copy was built with.
        result.copyFieldsFrom(this);
        return result;
    }

    public void copyFieldsFrom(BasicCursor c) {
        // A cursor of any other table fails this cast with ClassCastException.
        ForTriggersCursor from = (ForTriggersCursor) c;
        this.id = from.id;
        this.val = from.val;
        this.setRecversion(from.getRecversion());
    }

    @Override
    public Iterator<ForTriggersCursor> iterator() {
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
