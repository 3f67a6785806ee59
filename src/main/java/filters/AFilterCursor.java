/*
 * Maps one row of the bFilter table... wait, wrong file order.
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
 * Курсор таблицы aFilter.
 */
@SuppressWarnings("unused")
@CelestaGenerated
public final class AFilterCursor extends Cursor implements Iterable<AFilterCursor> {

    /**
     * Shared by _grainName and the Columns lookup, so both resolve against the same grain.
     */
    private static final String GRAIN_NAME = "filters";

    private static final String OBJECT_NAME = "aFilter";

    /**
     * Java runs this field initializer after super(context) returns, so callContext() is already
     * set when Columns looks up the table.
     */
    public final Columns COLUMNS = new Columns(callContext().getCelesta());

    /**
     * Record buffer: each field is null until it is parsed, set or copied, and id is the only
     * value this cursor reports as a key.
     */
    private java.lang.Integer id;
    private java.util.Date date;
    private java.lang.Integer number1;
    private java.lang.Integer number2;
    private java.lang.Integer noIndexA;

    /**
     * Selects every column; _getBufferCopy uses this form when its field list is null.
     */
    public AFilterCursor(CallContext context) {
        super(context);
    }

    /**
    * Construct a cursor with a defined set of fields to parse in result set.
    */
    public AFilterCursor(CallContext context, ColumnMeta<?>... columns) {
        // _parseResultInternal reads only the listed columns; fields for the other columns keep
        // whatever value the buffer already held.
        super(context, columns);
    }


    /**
     * Same selection as the column-meta form but by Java field name; _getBufferCopy still relies
     * on it, passing a LinkedHashSet.
     */
    @Deprecated
    public AFilterCursor(CallContext context, Set<String> fields) {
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
    * Соответствующий столбцу date поле record.
    */
    public java.util.Date getDate() {
        return date;
    }


    public void setDate(java.util.Date date) {
        this.date = date;
    }


    /**
    * Соответствующий столбцу number1 поле record.
    */
    public java.lang.Integer getNumber1() {
        return number1;
    }


    public void setNumber1(java.lang.Integer number1) {
        this.number1 = number1;
    }


    /**
    * Соответствующий столбцу number2 поле record.
    */
    public java.lang.Integer getNumber2() {
        return number2;
    }


    public void setNumber2(java.lang.Integer number2) {
        this.number2 = number2;
    }


    /**
    * Соответствующий столбцу noIndexA поле record.
    */
    public java.lang.Integer getNoIndexA() {
        return noIndexA;
    }


    public void setNoIndexA(java.lang.Integer noIndexA) {
        this.noIndexA = noIndexA;
    }



    /**
     * The name must match a declared Java field exactly, so a misspelling such as "Number1" fails
     * with NoSuchFieldException, rethrown wrapped in an unchecked RuntimeException.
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
     * The value must fit the field's declared type: putting a String or Long into "number1" fails
     * with IllegalArgumentException, wrapped in RuntimeException, while null is accepted for every
     * record field.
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
     * One slot holding id, because this cursor reports id as its only key; a null id yields an
     * array containing a single null.
     */
    protected Object[] _currentKeyValues() {
        Object[] result = new Object[1];
        result[0] = id;
        return result;
    }

    protected void _parseResultInternal(ResultSet rs) throws SQLException {
        // Each column is guarded by inRec, so a column left out of the field set is neither read
        // from rs nor reset in the buffer.
        if (inRec("id")) {
            // getInt returns 0 for SQL NULL, so the wasNull check turns that 0 back into null; a
            // stored 0 stays 0 because wasNull is then false.
            id = rs.getInt("id");
            if (rs.wasNull()) id = null;
        }

        if (inRec("date")) {
            // getTimestamp yields a java.sql.Timestamp, which is kept in the Date field as a
            // subtype.
            date = rs.getTimestamp("date");
            if (rs.wasNull()) date = null;
        }

        if (inRec("number1")) {
            number1 = rs.getInt("number1");
            if (rs.wasNull()) number1 = null;
        }

        if (inRec("number2")) {
            number2 = rs.getInt("number2");
            if (rs.wasNull()) number2 = null;
        }

        if (inRec("noIndexA")) {
            noIndexA = rs.getInt("noIndexA");
            if (rs.wasNull()) noIndexA = null;
        }

        // Read outside any inRec guard, so the result set must carry a recversion column even when
        // only some fields are selected.
        setRecversion(rs.getInt("recversion"));
    }

    /**
     * When withKeys is false, id survives, so the buffer still names the same row while its other
     * four values are wiped.
     */
    public void _clearBuffer(boolean withKeys) {
        if (withKeys) {
            id = null;
        }
        date = null;
        number1 = null;
        number2 = null;
        noIndexA = null;

    }

    /**
     * Builds a new array on each call, in field declaration order with id at index 0.
     */
    public Object[] _currentValues() {
        Object[] result = new Object[5];
        result[0] = id;
        result[1] = date;
        result[2] = number1;
        result[3] = number2;
        result[4] = noIndexA;
        return result;
    }

    /**
     * The generated key arrives as a primitive int and is autoboxed, so this path never leaves id
     * null.
     */
    protected void _setAutoIncrement(int val) {
        id = val;
    }

    /**
     * A consumer of a supertype may be registered under this exact cursor class.
     * Registration is per Celesta instance.
     */
    public static void onPreDelete(ICelesta celesta, final Consumer<? super AFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, AFilterCursor.class, cursorConsumer);

    }
    /**
     * Same as onPreDelete except for TriggerType.POST_DELETE; the six registrars differ only in
     * that constant.
     */
    public static void onPostDelete(ICelesta celesta, final Consumer<? super AFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, AFilterCursor.class, cursorConsumer);

    }
    public static  void onPreInsert(ICelesta celesta, final Consumer<? super AFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, AFilterCursor.class, cursorConsumer);

    }
    public static void onPostInsert(ICelesta celesta, final Consumer<? super AFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, AFilterCursor.class, cursorConsumer);

    }
    public static void onPreUpdate(ICelesta celesta, final Consumer<? super AFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, AFilterCursor.class, cursorConsumer);

    }
    public static void onPostUpdate(ICelesta celesta, final Consumer<? super AFilterCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, AFilterCursor.class, cursorConsumer);

    }

    /**
     * Creates a copy of current cursor with all fields initialized from the current cursor
     * @param context Context
     * @param fields fields to parse in result set, or null for all
     */
    @Override
    public AFilterCursor _getBufferCopy(CallContext context, List<String> fields) {
        // Copying the list into a LinkedHashSet keeps its order and drops repeats, so [id, date,
        // id] becomes {id, date}; a null list selects all columns.
        AFilterCursor result = Objects.isNull(fields) ? new AFilterCursor(context) : new AFilterCursor(context, new LinkedHashSet<>(fields));
        // Copies all five values and recversion whatever the field list holds, so the list limits
        // only later parsing, not the copy's starting values.
        result.copyFieldsFrom(this);
        return result;
    }

    /**
     * Copies record values from c (which must be of the same type), to this.
     * @param c source cursor
     */
    @Override
    public void copyFieldsFrom(BasicCursor c) {
        // Any other cursor type, including BFilterCursor with its similar shape, fails here with
        // ClassCastException.
        AFilterCursor from = (AFilterCursor) c;
        id = from.id;
        // Only the reference is copied, so both cursors share one mutable Date, and a change made
        // through one shows in the other.
        date = from.date;
        number1 = from.number1;
        number2 = from.number2;
        noIndexA = from.noIndexA;

        // The copy keeps the source's row version along with its values.
        setRecversion(from.getRecversion());
    }

    public Iterator<AFilterCursor> iterator() {
        // Creates a new CursorIterator on each call, built around this cursor instance.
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
         * Resolved once in the constructor; each accessor then fetches its column from it by name.
         */
        private final Table element;

        public Columns(ICelesta celesta) {
            // The lookup runs for every cursor constructed.
            this.element = celesta.getScore()
                .getGrains().get(GRAIN_NAME)
                .getElements(Table.class).get(OBJECT_NAME);
        }

        public ColumnMeta<Integer> id(){
            // The cast is unchecked: the Integer type argument is asserted here, not verified
            // against the column.
            return (ColumnMeta<Integer>) element.getColumns().get("id");
        }

        public ColumnMeta<java.util.Date> date(){
            // Typed as Date to match the field that getTimestamp fills.
            return (ColumnMeta<java.util.Date>) element.getColumns().get("date");
        }

        public ColumnMeta<Integer> number1(){
            return (ColumnMeta<Integer>) element.getColumns().get("number1");
        }

        public ColumnMeta<Integer> number2(){
            return (ColumnMeta<Integer>) element.getColumns().get("number2");
        }

        public ColumnMeta<Integer> noIndexA(){
            return (ColumnMeta<Integer>) element.getColumns().get("noIndexA");
        }

    }

}
