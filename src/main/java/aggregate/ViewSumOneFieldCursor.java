/*
 * Maps each row of the view viewSumOneField in grain aggregate onto one Integer buffer field, s.
 * _parseResult loads s from a JDBC ResultSet and _clearBuffer nulls it. _currentValues and
 * copyFieldsFrom expose it, and the reflective accessors reach it under the name "s". COLUMNS
 * carries the view's column metadata, which the ColumnMeta constructor accepts to restrict the
 * columns read.
 */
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

@CelestaGenerated
public final class ViewSumOneFieldCursor extends ViewCursor implements Iterable<ViewSumOneFieldCursor> {
	
	private static final String GRAIN_NAME = "aggregate";
	
	private static final String OBJECT_NAME = "viewSumOneField";
		
	/**
	 * Runs after the super constructor has stored the context, so callContext() is available here.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
	private Integer s;
	
	public ViewSumOneFieldCursor(CallContext context) {
		super(context);
	}

	public ViewSumOneFieldCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	@Deprecated 
	public ViewSumOneFieldCursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}
	
	public Integer getS() {
		return s;
	}
	
	public void setS(Integer s) {
		this.s = s;
	}

	protected Object _getFieldValue(String name)  {
		try {
			// Only "s" is found among the declared fields. Any other name throws
			// NoSuchFieldException, which is rethrown wrapped in RuntimeException.
			Field f = getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected void _setFieldValue(String name, Object value)  {
		try {
			Field f = getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected void _parseResult(ResultSet rs) throws SQLException {
		
		if (inRec("s")) {
			// getInt maps a NULL sum to 0, so the wasNull check restores null. When inRec("s") is
			// false, s keeps its previous value.
			s = rs.getInt("s");
			if (rs.wasNull())
				s = null;
		}
	}

	public void _clearBuffer(boolean withKeys) {
		s = null;
	}
	
	public Object[] _currentValues() {
		Object[] result = new Object[1];
		result[0] = s;
		return result;
	}
	
	public ViewSumOneFieldCursor _getBufferCopy(CallContext context, List<String> fields) {
		ViewSumOneFieldCursor result;
		if (Objects.isNull(fields)) {
			result = new ViewSumOneFieldCursor(context);
		} else {
			// The list is deduplicated in insertion order, for example [s, s] to {s}. s is then
			// copied regardless of the list.
			result = new ViewSumOneFieldCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}
	
	public void copyFieldsFrom(BasicCursor c) {
		// Throws ClassCastException if c is not a ViewSumOneFieldCursor.
		ViewSumOneFieldCursor from = (ViewSumOneFieldCursor)c;
		this.s = from.s;
	}
	
	@Override
	public Iterator<ViewSumOneFieldCursor> iterator() {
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
		private final View element;

		public Columns(ICelesta celesta) {
			this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(View.class).get(OBJECT_NAME);
		}

		public ColumnMeta<Integer> s() {
			// The unchecked cast depends on the view declaring s as an integer column, and the
			// lookup repeats on every call.
			return (ColumnMeta<Integer>) element.getColumns().get("s");
		}
	}
}
