/*
 * Maps one row of the bFilter table in grain filters onto five nullable fields that act as the
 * cursor's record buffer. _parseResultInternal loads the buffer from a ResultSet, and
 * _currentValues, _currentKeyValues and the reflective _getFieldValue expose it again.
 * _setAutoIncrement stores a generated id. _getBufferCopy creates a new cursor and fills it via
 * copyFieldsFrom, which also carries the row version. Static on* methods register trigger
 * consumers on a Celesta instance, and the nested Columns class finds column metadata under the
 * same grain and object names that _grainName and _objectName return.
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

/**
 * Курсор таблицы bFilter.
 */
@SuppressWarnings("unused")
@CelestaGenerated
public final class BFilterCursor extends Cursor implements Iterable<BFilterCursor> {

    /**
     * Used both by _grainName and by the Columns lookup, keeping the two on the same grain.
     */
    private static final String GRAIN_NAME = "filters";

    private static final String OBJECT_NAME = "bFilter";

    /**
     * Created after super(context) has run, as Java orders field initializers, so callContext()
     * can already supply the Celesta instance.
     */
    public final Columns COLUMNS = new Columns(callContext().getCelesta());

    /**
     * Row buffer: every field is null until parsed, assigned or copied; id is the sole key value.
     */
    private java.lang.Integer id;
    private java.util.Date created;
    private java.lang.Integer numb1;
    private java.lang.Integer numb2;
    private java.lang.Integer noIndexB;

    /**
     * Parses all columns; chosen by _getBufferCopy when no field list is given.
     */
    public BFilterCursor(CallContext context) {
        super(context);
    }

    /**
    * Construct a cursor with a defined set of fields to parse in result set.
    */
    public BFilterCursor(CallContext context, ColumnMeta<?>... columns) {
        // Restricts reading to these columns; fields of other columns retain their existing buffer
        // values.
        super(context, columns);
    }


    /**
     * Field-name variant that _getBufferCopy still uses, handing it a LinkedHashSet.
     */
    @Deprecated
    public BFilterCursor(CallContext context, Set<String> fields) {
        super(context, fields);
    }

    /**
    * Соответствующий столбцу id поле record.
    */
    public Integer getId() {
        return id;
    }


    public void setId(Integer id) {
        this.id = id;
    }


    /**
    * Соответствующий столбцу created поле record.
    */
    public java.util.Date getCreated() {
        return created;
    }


    public void setCreated(java.util.Date created) {
        this.created = created;
    }


    /**
    * Соответствующий столбцу numb1 поле record.
    */
    public java.lang.Integer getNumb1() {
        return numb1;
    }


    public void setNumb1(java.lang.Integer numb1) {
        this.numb1 = numb1;
    }


    /**
    * Соответствующий столбцу numb2 поле record.
    */
    public java.lang.Integer getNumb2() {
        return numb2;
    }


    public void setNumb2(java.lang.Integer numb2) {
        this.numb2 = numb2;
    }


    /**
    * Соответствующий столбцу noIndexB поле record.
    */
    public java.lang.Integer getNoIndexB() {
        return noIndexB;
    }


    public void setNoIndexB(java.lang.Integer noIndexB) {
        this.noIndexB = noIndexB;
    }



    /**
     * Needs the exact Java field name, so "Numb1" or "number1" fails with NoSuchFieldException,
     * wrapped in an unchecked RuntimeException.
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
     * Assigning a value of the wrong type, for example a String to "numb2", throws
     * IllegalArgumentException wrapped in RuntimeException; null fits every record field.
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

    /**
     * A single slot carrying id, since id is the only key this cursor reports; a null id gives an
     * array containing one null.
     */
    protected Object[] _currentKeyValues() {
        Object[] result = new Object[1];
        result[0] = id;
        return result;
    }

    /**
     * Every column sits behind inRec, so columns outside the field set are left untouched rather
     * than read or reset.
     */
    protected void _parseResultInternal(ResultSet rs) throws SQLException {
        if (inRec("id")) {
            // For SQL NULL getInt returns 0, and wasNull turns it back into null; a real 0 remains
            // 0 since wasNull is then false.
            id = rs.getInt("id");
            if (rs.wasNull()) id = null;
        }

        if (inRec("created")) {
            // getTimestamp returns a java.sql.Timestamp, held in the Date field as a subtype.
            created = rs.getTimestamp("created");
            if (rs.wasNull()) created = null;
        }

        if (inRec("numb1")) {
            numb1 = rs.getInt("numb1");
            if (rs.wasNull()) numb1 = null;
        }

        if (inRec("numb2")) {
            numb2 = rs.getInt("numb2");
            if (rs.wasNull()) numb2 = null;
        }

        if (inRec("noIndexB")) {
            noIndexB = rs.getInt("noIndexB");
            if (rs.wasNull()) noIndexB = null;
        }

        // Not guarded by inRec, so recversion must be present in every result set, even for a
        // partial field selection.
        setRecversion(rs.getInt("recversion"));
    }

    /**
     * With withKeys false, id is preserved while created, numb1, numb2 and noIndexB are cleared.
     */
    public void _clearBuffer(boolean withKeys) {
        if (withKeys) {
            id = null;
        }
        created = null;
        numb1 = null;
        numb2 = null;
        noIndexB = null;

    }

    /**
     * A fresh array on each call, in field declaration order with id first.
     */
    public Object[] _currentValues() {
        Object[] result = new Object[5];
        result[0] = id;
        result[1] = created;
        result[2] = numb1;
        result[3] = numb2;
        result[4] = noIndexB;
        return result;
    }

    /**
     * The int is autoboxed into id, so a generated key always leaves id non-null.
     */
    protected void _setAutoIncrement(int val) {
        id = val;
    }

    /**
     * A supertype consumer may be registered for this class. It applies to the
     * given Celesta instance only.
     */
    public static void onPreDelete(ICelesta celesta, final Consumer<? super BFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, BFilterCursor.class, cursorConsumer);

    }
    /**
     * Same as onPreDelete except for TriggerType.POST_DELETE; the six registrars vary only in that
     * constant.
     */
    public static void onPostDelete(ICelesta celesta, final Consumer<? super BFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, BFilterCursor.class, cursorConsumer);

    }
    public static  void onPreInsert(ICelesta celesta, final Consumer<? super BFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, BFilterCursor.class, cursorConsumer);

    }
    public static void onPostInsert(ICelesta celesta, final Consumer<? super BFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, BFilterCursor.class, cursorConsumer);

    }
    public static void onPreUpdate(ICelesta celesta, final Consumer<? super BFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, BFilterCursor.class, cursorConsumer);

    }
    public static void onPostUpdate(ICelesta celesta, final Consumer<? super BFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, BFilterCursor.class, cursorConsumer);

    }

    /**
     * Creates a copy of current cursor with all fields initialized from the current cursor
     * @param context Context
     * @param fields fields to parse in result set, or null for all
     */
    @Override
    public BFilterCursor _getBufferCopy(CallContext context, List<String> fields) {
        // Passing the list through a LinkedHashSet preserves order and removes duplicates, so
        // [numb1, id, numb1] becomes {numb1, id}; null means all columns.
        BFilterCursor result = Objects.isNull(fields) ? new BFilterCursor(context) : new BFilterCursor(context, new LinkedHashSet<>(fields));
        // All five values and recversion are copied regardless of the field list, which affects
        // only later parsing.
        result.copyFieldsFrom(this);
        return result;
    }

    /**
     * Copies record values from c (which must be of the same type), to this.
     * @param c source cursor
     */
    @Override
    public void copyFieldsFrom(BasicCursor c) {
        // Throws ClassCastException for any other cursor class, AFilterCursor included.
        BFilterCursor from = (BFilterCursor) c;
        id = from.id;
        // Copies the reference only, so source and copy share one mutable Date object.
        created = from.created;
        numb1 = from.numb1;
        numb2 = from.numb2;
        noIndexB = from.noIndexB;

        // Keeps the copy on the same row version as the source.
        setRecversion(from.getRecversion());
    }

    public Iterator<BFilterCursor> iterator() {
        // Each call yields a new CursorIterator wrapping this cursor instance.
        return new CursorIterator<>(this);
    }

    protected String _grainName() {
        return GRAIN_NAME;
    }

    protected String _objectName() {
        return OBJECT_NAME;
    }

    /**
     * Accessors for column meta.
     */
    @CelestaGenerated
    public static final class Columns {
        /**
         * Set once in the constructor; each accessor looks its column up in it by name.
         */
        private final Table element;

        public Columns(ICelesta celesta) {
            // The lookup is repeated for each cursor instance.
            this.element = celesta.getScore()
                .getGrains().get(GRAIN_NAME)
                .getElements(Table.class).get(OBJECT_NAME);
        }

        public ColumnMeta<Integer> id(){
            // Unchecked cast: the Integer type argument is assumed, not verified against the
            // column.
            return (ColumnMeta<Integer>) element.getColumns().get("id");
        }

        public ColumnMeta<java.util.Date> created(){
            // Typed as Date, matching the field that getTimestamp fills.
            return (ColumnMeta<java.util.Date>) element.getColumns().get("created");
        }

        public ColumnMeta<Integer> numb1(){
            return (ColumnMeta<Integer>) element.getColumns().get("numb1");
        }

        public ColumnMeta<Integer> numb2(){
            return (ColumnMeta<Integer>) element.getColumns().get("numb2");
        }

        public ColumnMeta<Integer> noIndexB(){
            return (ColumnMeta<Integer>) element.getColumns().get("noIndexB");
        }

    }

}
