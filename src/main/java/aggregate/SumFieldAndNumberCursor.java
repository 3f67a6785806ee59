package aggregate;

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

/**
 * sumFieldAndNumber cursor wrapper
 */
@CelestaGenerated
public final class SumFieldAndNumberCursor extends ViewCursor implements 
															Iterable<SumFieldAndNumberCursor> {

	private static final String GRAIN_NAME = "aggregate";
	private static final String OBJECT_NAME = "sumFieldAndNumber";
	
	/**
	 * This runs after super(context) has returned, so callContext() is set. The element is looked
	 * up as a View, not a Table.
	 */
	public final Columns COLUMNS =  new Columns(callContext().getCelesta());
	
	//Поля
	private Integer s;
	
	
	@CelestaGenerated
	public static final class Columns {
		private final View element;
		
		public Columns(ICelesta celesta) {
			// The lookup is unchecked, so the grain and view named by the constants must exist in
			// the score.
			element = celesta.getScore().getGrains().get(GRAIN_NAME)
				.getElements(View.class).get(OBJECT_NAME);
		}
		
		public ColumnMeta<Integer> s() {
			// The literal must match the view's column name, and the cast is unchecked.
			return (ColumnMeta<Integer>) element.getColumns().get("s");
		}
	}
	
	
	/**
	 * Returns new cursor wrapper for view {@code sumFieldAndNumber}.
	 */
	public SumFieldAndNumberCursor(CallContext context) {
		super(context);
	}
	
	/**
	 * Returns new cursor wrapper for view {@code sumFieldAndNumber}
	 * with filter fields set.
	 * @param context Текущий контекст
	 * @param columns Columns, a subset of which will be included in SELECT query
	 */
	public SumFieldAndNumberCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	/**
	 * @deprecated Use {@link #SumFieldAndNumberCursor(CallContext, ColumnMeta...)} instead
	 * Returns new cursor wrapper for view {@code sumFieldAndNumber}
	 * with filter fields set.
	 * @param context Текущий контекст
	 * @param fields Set of names of fields to be included in SELECT query
	 */
	@Deprecated
	public SumFieldAndNumberCursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}
	
	
	
	/**
	 * Getter for s
	*/
	public Integer getS() {
		  return s;
	} 	
	/**
	 * Setter for s
	*/
	public void setS(Integer s) { 	
		  this.s = s;
	}
	
	/**
	 * Retrieves field value with name specified.
	 * @param name Название поля
	 */
	protected Object _getFieldValue(String name) {
		try {
			// getClass() is this final class, so "s" is the only accepted name. Others throw
			// NoSuchFieldException, rethrown as a RuntimeException.
			Field field = getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Sets field value with name specified.
	 * @param name Название поля
	 * @param value Задаваемое значение
	 */
	protected void _setFieldValue(String name, Object value) {
		try {
			Field field = getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	
	
	/**
	 * No recversion is read here, unlike the table cursors, so the result set needs only the
	 * selected columns.
	 */
	@Override
	protected void _parseResult(ResultSet rs) throws SQLException {
	    if (inRec("s")) {	
		    // getInt gives 0 for SQL NULL, and wasNull turns that back into null.
		    s = rs.getInt("s");
			if (rs.wasNull()) s = null;
		}
	}
	
	/**
	 * withKeys is ignored: this cursor has no key fields, so s is always cleared.
	 */
	@Override
	public void _clearBuffer(boolean withKeys) {
		s = null;
	}
	
	public Object[] _currentValues() {
		// There is one slot, for s.
		Object[] result = new Object[1];
		result[0] = s;
		return result;
	}
    @Override
    public SumFieldAndNumberCursor _getBufferCopy(CallContext context, List<String> fields) {
        SumFieldAndNumberCursor result;
		// A null list means all columns. Otherwise the LinkedHashSet keeps the given order and
		// drops duplicate names.
		if (Objects.isNull(fields)) {
            result = new SumFieldAndNumberCursor(context);
		} else {	
			result = new SumFieldAndNumberCursor(context, new LinkedHashSet<String>(fields));
		}
        result.copyFieldsFrom(this);
        return result;
    }
    
    @Override
    public void copyFieldsFrom(BasicCursor other) {
        // This throws ClassCastException for a cursor of another class. Only s is copied, with no
        // recversion to carry over.
        SumFieldAndNumberCursor from = (SumFieldAndNumberCursor) other;
		
        this.s = from.s;
    }
    

    @Override
    public Iterator<SumFieldAndNumberCursor> iterator() {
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
