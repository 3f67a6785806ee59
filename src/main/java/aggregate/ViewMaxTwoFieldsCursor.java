/*
 * Maps each row of the view viewMaxTwoFields in grain aggregate onto one Integer buffer field, m.
 * A row arrives through _parseResult from a JDBC ResultSet. _clearBuffer nulls it, and
 * _currentValues returns it as a one-element array. _getBufferCopy builds a fresh cursor and fills
 * it through copyFieldsFrom. COLUMNS holds the view's metadata once per cursor instance.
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
public final class ViewMaxTwoFieldsCursor extends ViewCursor implements Iterable<ViewMaxTwoFieldsCursor> {
	
	private static final String GRAIN_NAME = "aggregate";
	
	private static final String OBJECT_NAME = "viewMaxTwoFields";
		
	/**
	 * Built after the super constructor has run, so callContext() returns the context passed in.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
	private Integer m;
	
	public ViewMaxTwoFieldsCursor(CallContext context) {
		super(context);
	}

	public ViewMaxTwoFieldsCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	@Deprecated 
	public ViewMaxTwoFieldsCursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}
	
	public Integer getM() {
		return m;
	}
	
	public void setM(Integer m) {
		this.m = m;
	}

	protected Object _getFieldValue(String name)  {
		try {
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
			// The value must be assignable to Integer. Otherwise Field.set throws
			// IllegalArgumentException, and a name other than "m" throws NoSuchFieldException;
			// both are rethrown as RuntimeException.
			f.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected void _parseResult(ResultSet rs) throws SQLException {
		
		if (inRec("m")) {
			// For a NULL column getInt yields 0, and wasNull turns that back into null. The read
			// is skipped when inRec("m") is false.
			m = rs.getInt("m");
			if (rs.wasNull())
				m = null;
		}
	}

	/**
	 * withKeys is not consulted, so m becomes null in both cases.
	 */
	public void _clearBuffer(boolean withKeys) {
		m = null;
	}
	
	public Object[] _currentValues() {
		Object[] result = new Object[1];
		result[0] = m;
		return result;
	}
	
	public ViewMaxTwoFieldsCursor _getBufferCopy(CallContext context, List<String> fields) {
		ViewMaxTwoFieldsCursor result;
		if (Objects.isNull(fields)) {
			result = new ViewMaxTwoFieldsCursor(context);
		} else {
			// A null list gives a cursor over all columns. Otherwise the list is deduplicated in
			// order, so [m, m] becomes {m}.
			result = new ViewMaxTwoFieldsCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}
	
	public void copyFieldsFrom(BasicCursor c) {
		ViewMaxTwoFieldsCursor from = (ViewMaxTwoFieldsCursor)c;
		this.m = from.m;
	}
	
	@Override
	public Iterator<ViewMaxTwoFieldsCursor> iterator() {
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
			// The view is resolved once here, from grain GRAIN_NAME and element OBJECT_NAME, and
			// each accessor reads its column from it by name.
			this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(View.class).get(OBJECT_NAME);
		}

		public ColumnMeta<Integer> m() {
			return (ColumnMeta<Integer>) element.getColumns().get("m");
		}
	}
}
