/*
 * Keeps one row of a two-integer-column table in Java fields and exchanges it with the Celesta
 * cursor machinery. The hooks overridden from Cursor fill the fields from a ResultSet row, list
 * them in column order for DML and key lookups, clear them, and read or write them by name through
 * reflection. Callers use the setters and getters on the same fields. The static on* methods
 * attach trigger callbacks for this class. Columns resolves the table's column metadata from the
 * score.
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
 * Cursor over table "duplicate" in grain "cyvoFen". The buffer holds one row, and id is its
 * only key column.
 */
@CelestaGenerated
public final class DuplicateCursor extends Cursor implements Iterable<DuplicateCursor> {

    private static final String GRAIN_NAME = "cyvoFen";
    private static final String OBJECT_NAME = "duplicate";

    @CelestaGenerated
    public static final class Columns {
        private final Table element;

        public Columns(ICelesta celesta) {
            // Resolved once per Columns instance from the score, using the same grain and table
            // names the cursor reports; both accessors below read from this one Table.
            element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
        }

        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> id() {
            // The cast is unchecked because of erasure, so nothing at runtime confirms that the
            // column holds integers.
            return (ColumnMeta<Integer>) element.getColumns().get("id");
        }

        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> val() {
            return (ColumnMeta<Integer>) element.getColumns().get("val");
        }
    }

    /**
     * Field initializers run after the super constructor returns, so callContext() already sees
     * the context given to Cursor; each cursor builds its own Columns.
     */
    public final Columns COLUMNS = new Columns(this.callContext().getCelesta());

    // region ==== Fields ====
    private Integer id;
    /**
     * Both fields are boxed so that SQL NULL can be held as null; their names must match the
     * strings used in inRec and the reflective accessors.
     */
    private Integer val;
    // endregion

    // region ==== Cursor constructors ====

    public DuplicateCursor(CallContext context) {
        super(context);
    }

    public DuplicateCursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }

    @Deprecated
    public DuplicateCursor(CallContext context, Set<String> fields) {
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
            // The name is looked up as a Java field of this class, so only "id" and "val" reach
            // the buffer; an unknown name or access failure comes back as an unchecked
            // RuntimeException.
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
        // id is the only key column, so the array has one slot; an id of 5 gives [5].
        result[0] = id;
        return result;
    }

    protected void _parseResultInternal(ResultSet rs) throws SQLException {
        // Columns outside the cursor's field set are skipped and keep their previous buffer value.
        if (inRec("id")) {
            // getInt returns 0 for SQL NULL, so wasNull is needed to restore null; without it a
            // NULL id would read as 0.
            id = rs.getInt("id");
            if (rs.wasNull()) id = null;
        }
        if (inRec("val")) {
            val = rs.getInt("val");
            if (rs.wasNull()) val = null;
        }
        // recversion is read unconditionally, so every result set parsed here must contain that
        // column.
        setRecversion(rs.getInt("recversion"));
    }

    public void _clearBuffer(boolean withKeys) {
        // With withKeys false, id survives while val is reset, so the buffer still names the same
        // row.
        if (withKeys) {
            id = null;
        }
        val = null;
    }
    // endregion

    // region ==== DML ====
    public Object[] _currentValues() {
        // Order is id then val, matching the column order.
        Object[] result = new Object[2];
        result[0] = id;
        result[1] = val;
        return result;
    }

    /**
     * Left empty because id has no automatic value, so the id the caller set stays.
     */
    protected void _setAutoIncrement(int val) {
        // Automatic PK is not set in the score
    }
    // endregion

    // region ==== Annotated triggers ====

    public static void onPreDelete(ICelesta celesta, Consumer<? super DuplicateCursor> cursorConsumer) {
        // Each on* method hands the consumer to the trigger dispatcher under one TriggerType and
        // this class; the six differ only in the type.
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, DuplicateCursor.class, cursorConsumer);
    }

    public static void onPostDelete(ICelesta celesta, Consumer<? super DuplicateCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, DuplicateCursor.class, cursorConsumer);
    }

    public static void onPreInsert(ICelesta celesta, Consumer<? super DuplicateCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, DuplicateCursor.class, cursorConsumer);
    }

    public static void onPostInsert(ICelesta celesta, Consumer<? super DuplicateCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, DuplicateCursor.class, cursorConsumer);
    }

    public static void onPreUpdate(ICelesta celesta, Consumer<? super DuplicateCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, DuplicateCursor.class, cursorConsumer);
    }

    public static void onPostUpdate(ICelesta celesta, Consumer<? super DuplicateCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, DuplicateCursor.class, cursorConsumer);
    }
    // endregion

    @Override
    public DuplicateCursor _getBufferCopy(CallContext context, List<String> fields) {
        DuplicateCursor result;
        // Null means every column; otherwise the list becomes an ordered, duplicate-free set, so
        // [val, id, val] becomes {val, id}.
        if (Objects.isNull(fields))
            result = new DuplicateCursor(context);
        else
            result = new DuplicateCursor(context, new LinkedHashSet<>(fields));
        // Both values and recversion are copied even when the copy was limited to fewer fields.
        result.copyFieldsFrom(this);
        return result;
    }

    public void copyFieldsFrom(BasicCursor c) {
        // Throws ClassCastException if c belongs to another table's cursor.
        DuplicateCursor from = (DuplicateCursor) c;
        this.id = from.id;
        this.val = from.val;
        this.setRecversion(from.getRecversion());
    }

    @Override
    public Iterator<DuplicateCursor> iterator() {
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
