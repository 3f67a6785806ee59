/*
 * Read-side counterpart for the aFilterView view in grain filters, holding the same five columns
 * in a nullable record buffer. _parseResult fills the buffer from a ResultSet, and _currentValues
 * and the reflective _getFieldValue read it back. _getBufferCopy builds a new instance and fills
 * it through copyFieldsFrom. Unlike the table cursor, this class has no key values,
 * auto-increment, triggers or recversion. Columns resolves metadata among the grain's View
 * elements by the names _grainName and _objectName return.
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

import ru.curs.celesta.CallContext;
import ru.curs.celesta.ICelesta;
import ru.curs.celesta.dbutils.BasicCursor;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.CursorIterator;
import ru.curs.celesta.dbutils.ViewCursor;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.View;

@CelestaGenerated
public final class AFilterViewCursor extends ViewCursor implements Iterable<AFilterViewCursor> {

    private static final String GRAIN_NAME = "filters";

    private static final String OBJECT_NAME = "aFilterView";

    /**
     * Initialized after super(context) returns, so callContext() already yields the Celesta whose
     * score holds the view.
     */
    public final Columns COLUMNS = new Columns(callContext().getCelesta());

    /**
     * Buffer for one view row; each field stays null until it is parsed, set or copied.
     */
    private java.lang.Integer id;
    private java.util.Date date;
    private java.lang.Integer number1;
    private java.lang.Integer number2;
    private java.lang.Integer noIndexA;

    public AFilterViewCursor(CallContext context) {
        super(context);
    }

    /**
    * Construct a view cursor with a defined set of fields to parse in result set.
    */
    public AFilterViewCursor(CallContext context, ColumnMeta<?>... columns) {
        // Limits parsing to the given columns; unselected fields keep their current values.
        super(context, columns);
    }


    /**
     * The field-name form that _getBufferCopy still calls with a LinkedHashSet.
     */
    @Deprecated
    public AFilterViewCursor(CallContext context, Set<String> fields) {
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
     * The name is resolved against this class's declared fields, so an unknown name surfaces as a
     * RuntimeException wrapping NoSuchFieldException.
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
     * A value of the wrong type, such as a String for number2, fails with IllegalArgumentException
     * wrapped in RuntimeException.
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
     * Each column is read only when inRec selects it, and no recversion is read, so the result set
     * needs only the selected columns.
     */
    protected void _parseResult(ResultSet rs) throws SQLException {
        if (inRec("id")) {
            // getInt gives 0 for SQL NULL; wasNull then restores null, while a genuine 0 is kept.
            id = rs.getInt("id");
            if (rs.wasNull()) id = null;
        }

        if (inRec("date")) {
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

    }

    /**
     * withKeys has no effect here: id is always cleared along with the other four fields.
     */
    public void _clearBuffer(boolean withKeys) {
        id = null;
        date = null;
        number1 = null;
        number2 = null;
        noIndexA = null;
    }

    /**
     * A new array on each call, in field declaration order with id at index 0.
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
     * Creates a copy of current buffer.
     * @param context Call context
     * @param fields Collection of fields to parse in result set, or null for all
     */
    @Override
    public AFilterViewCursor _getBufferCopy(CallContext context, List<String> fields) {
        // The LinkedHashSet keeps the list's order and drops repeats; a null list selects every
        // column.
        AFilterViewCursor result = Objects.isNull(fields) ? new AFilterViewCursor(context) : new AFilterViewCursor(context, new LinkedHashSet<>(fields));
        // All five values are copied whatever the field list says; the list shapes only later
        // parsing.
        result.copyFieldsFrom(this);
        return result;
    }

    /**
     * Copies record values from c (which must be AFilterViewCursor), to this.
     * @param c source cursor
     */
    @Override
    public void copyFieldsFrom(BasicCursor c) {
        // Any other cursor type, even AFilterCursor with the same columns, fails here with
        // ClassCastException.
        AFilterViewCursor from = (AFilterViewCursor) c;
        id = from.id;
        // Shares the Date reference with the source rather than cloning it, so changes to that
        // Date show in both cursors.
        date = from.date;
        number1 = from.number1;
        number2 = from.number2;
        noIndexA = from.noIndexA;
    }

    public Iterator<AFilterViewCursor> iterator() {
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
         * Resolved once per Columns instance; the accessors below read columns from it by name.
         */
        private final View element;

        public Columns(ICelesta celesta) {
            // The lookup uses View elements, not Table elements.
            this.element = celesta.getScore()
                .getGrains().get(GRAIN_NAME)
                .getElements(View.class).get(OBJECT_NAME);
        }

        public ColumnMeta<Integer> id(){
            // Unchecked cast: the type argument is asserted, not checked against the column's
            // actual type.
            return (ColumnMeta<Integer>) element.getColumns().get("id");
        }

        public ColumnMeta<java.util.Date> date(){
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
