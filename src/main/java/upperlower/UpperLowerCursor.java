package upperlower;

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

/**
 * Cursor over the view [upperLower].
 */
@CelestaGenerated
public final class UpperLowerCursor extends ViewCursor implements Iterable<UpperLowerCursor> {


    /**
     * Columns metadata holder.
     */
    public final Columns COLUMNS = new Columns(this.callContext().getCelesta());

    /**
     * Field names must equal the view's column names, because _getFieldValue and _setFieldValue
     * find fields by reflection on the column name.
     */
    private Integer id;
    private String value;
    private String v1;
    private String v2;
    private String v3;
    private String v4;

    private static final String GRAIN_NAME = "upperlower";
    
    private static final String OBJECT_NAME = "upperLower";

    /**
     * @param context — Context
     */
    public UpperLowerCursor(CallContext context) {
        super(context);
    }

    /**
     * @param context — Context
     * @param columns — columns to retrieve
     */
    public UpperLowerCursor(CallContext context, ColumnMeta<?>... columns) {
        super(context, columns);
    }

    /**
     * @param context — Context
     * @param fieldsList — list of fields
     * 
     * @deprecated in favour of {@link #UpperLowerCursor(CallContext, ColumnMeta[])}
     */
    @Deprecated
    public UpperLowerCursor(CallContext context, Set<String> fieldsList) {
        super(context, fieldsList);
    }

    /**
     * 
     * @return Value of the field [id] or null if the field's value is null (not set) 
     */
    public Integer getId() { 
        return id; 
    }
    
    /**
     * Setter for [id].
     * @param id new value for the field
     */
    public void setId(Integer id) { 
        this.id = id; 
    }

    /**
     * 
     * @return Value of the field [value] or null if the field's value is null (not set) 
     */
    public String getValue() { 
        return value; 
    }
    
    /**
     * Setter for [value].
     * @param value new value for the field
     */
    public void setValue(String value) { 
        this.value = value; 
    }

    /**
     * 
     * @return Value of the field [v1] or null if the field's value is null (not set) 
     */
    public String getV1() { 
        return v1; 
    }
    
    /**
     * Setter for [v1].
     * @param v1 new value for the field
     */
    public void setV1(String v1) { 
        this.v1 = v1; 
    }

    /**
     * 
     * @return Value of the field [v2] or null if the field's value is null (not set) 
     */
    public String getV2() { 
        return v2; 
    }
    
    /**
     * Setter for [v2].
     * @param v2 new value for the field
     */
    public void setV2(String v2) { 
        this.v2 = v2; 
    }

    /**
     * 
     * @return Value of the field [v3] or null if the field's value is null (not set) 
     */
    public String getV3() { 
        return v3; 
    }
    
    /**
     * Setter for [v3].
     * @param v3 new value for the field
     */
    public void setV3(String v3) { 
        this.v3 = v3; 
    }

    /**
     * 
     * @return Value of the field [v4] or null if the field's value is null (not set) 
     */
    public String getV4() { 
        return v4; 
    }
    
    /**
     * Setter for [v4].
     * @param v4 new value for the field
     */
    public void setV4(String v4) { 
        this.v4 = v4; 
    }

    @Override
    protected Object _getFieldValue(String columnName) {
        try {
            // An unknown column name fails here with NoSuchFieldException, which is rethrown as
            // RuntimeException.
            java.lang.reflect.Field f = this.getClass().getDeclaredField(columnName);
            // The fields are private, so access must be opened before reading.
            f.setAccessible(true);
            return f.get(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void _setFieldValue(String columnName, Object obj) {
        try {
            java.lang.reflect.Field f = this.getClass().getDeclaredField(columnName);
            f.setAccessible(true);
            f.set(this, obj);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Unlike the table cursor, no recversion is read, because a view row carries no version.
     */
    @Override
    protected void _parseResult(ResultSet rs) throws SQLException {
        // Columns left out of the selected field set are not touched and keep their previous
        // values.
        if (inRec("id")) {
            // getInt yields 0 for SQL NULL, and wasNull restores null so 0 and NULL stay distinct.
            id = rs.getInt("id");
            if (rs.wasNull())
                id = null;
        }
        if (inRec("value")) {
            value = rs.getString("value");
            if (rs.wasNull())
                value = null;
        }
        if (inRec("v1")) {
            v1 = rs.getString("v1");
            if (rs.wasNull())
                v1 = null;
        }
        if (inRec("v2")) {
            v2 = rs.getString("v2");
            if (rs.wasNull())
                v2 = null;
        }
        if (inRec("v3")) {
            v3 = rs.getString("v3");
            if (rs.wasNull())
                v3 = null;
        }
        if (inRec("v4")) {
            v4 = rs.getString("v4");
            if (rs.wasNull())
                v4 = null;
        }
    }

    @Override
    public void _clearBuffer(boolean withKeys) {
        // withKeys is ignored. A view cursor has no key to preserve, so every field is cleared.
        id = null;
        value = null;
        v1 = null;
        v2 = null;
        v3 = null;
        v4 = null;
    }

    @Override
    public Object[] _currentValues() {
        // The order (id, value, v1 to v4) must match the parse order and Columns.
        Object[] result = new Object[6];
        result[0] = this.id;
        result[1] = this.value;
        result[2] = this.v1;
        result[3] = this.v2;
        result[4] = this.v3;
        result[5] = this.v4;
        return result;
    }

    

    @Override
    public UpperLowerCursor _getBufferCopy(CallContext context, List<String> fields) {
        UpperLowerCursor result;
        if (Objects.isNull(fields)) {
            result = new UpperLowerCursor(context);
        } else {
            // A null field list means all columns. LinkedHashSet keeps the caller's order and
            // removes duplicate names.
            result = new UpperLowerCursor(context, new LinkedHashSet<>(fields));
        }
        // All six fields are copied, even those the new cursor does not select.
        result.copyFieldsFrom(this);
        return result;
    }

    @Override
    public void copyFieldsFrom(BasicCursor c) {
        // A cursor of any other type throws ClassCastException.
        UpperLowerCursor from = (UpperLowerCursor)c;
        this.id = from.id;
        this.value = from.value;
        this.v1 = from.v1;
        this.v2 = from.v2;
        this.v3 = from.v3;
        // No version is copied, because view rows have none.
        this.v4 = from.v4;
    }

    
    @Override
    public Iterator<UpperLowerCursor> iterator() {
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

    
    /**
     * Helper class for accessing metadata of [UpperLower] view's columns.
     */
    @CelestaGenerated
    public final static class Columns {
        private final View element;
        
        /**
         * @param celesta Celesta instance to retrieve meta from
         */
        public Columns(ICelesta celesta) {
            // The view is found by grain and view name. If either is absent, this throws
            // NullPointerException or leaves element null.
            this.element = 
                celesta.getScore().getGrains().get(GRAIN_NAME)
                .getElements(View.class).get(OBJECT_NAME);
        }

        /**
         * Return metadata object of the column [id].
         */
        @SuppressWarnings("unchecked")
        public ColumnMeta<Integer> id() {
            // This returns null if the view has no column named id.
            return (ColumnMeta<Integer>)element.getColumns().get("id");
        }
        /**
         * Return metadata object of the column [value].
         */
        @SuppressWarnings("unchecked")
        public ColumnMeta<String> value() {
            return (ColumnMeta<String>)element.getColumns().get("value");
        }
        /**
         * Return metadata object of the column [v1].
         */
        @SuppressWarnings("unchecked")
        public ColumnMeta<String> v1() {
            return (ColumnMeta<String>)element.getColumns().get("v1");
        }
        /**
         * Return metadata object of the column [v2].
         */
        @SuppressWarnings("unchecked")
        public ColumnMeta<String> v2() {
            return (ColumnMeta<String>)element.getColumns().get("v2");
        }
        /**
         * Return metadata object of the column [v3].
         */
        @SuppressWarnings("unchecked")
        public ColumnMeta<String> v3() {
            return (ColumnMeta<String>)element.getColumns().get("v3");
        }
        /**
         * Return metadata object of the column [v4].
         */
        @SuppressWarnings("unchecked")
        public ColumnMeta<String> v4() {
            return (ColumnMeta<String>)element.getColumns().get("v4");
        }
    }
}
