/*
 * Maps each row of the view viewMinTwoFields in grain aggregate onto one Integer buffer field, m.
 * _parseResult reads m from a JDBC ResultSet, and _clearBuffer empties it. _currentValues reports
 * m as a one-element array. _getBufferCopy creates a cursor of the same class and fills it with
 * copyFieldsFrom. COLUMNS gives typed access to the view's column metadata.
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
public final class ViewMinTwoFieldsCursor extends ViewCursor implements Iterable<ViewMinTwoFieldsCursor> {
	
	private static final String GRAIN_NAME = "aggregate";
	
	private static final String OBJECT_NAME = "viewMinTwoFields";
		
	/**
	 * Initialized after the super constructor returns, so callContext() yields the context that
	 * was passed in.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
	private Integer m;
	
	public ViewMinTwoFieldsCursor(CallContext context) {
		super(context);
	}

	public ViewMinTwoFieldsCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	@Deprecated 
	public ViewMinTwoFieldsCursor(CallContext context, Set<String> fields) {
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
			// A value that is not an Integer or null makes Field.set throw
			// IllegalArgumentException, which is wrapped in RuntimeException like a bad name.
			f.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected void _parseResult(ResultSet rs) throws SQLException {
		
		if (inRec("m")) {
			// A NULL yields 0 from getInt, so wasNull sets m back to null. A column outside inRec
			// leaves m untouched.
			m = rs.getInt("m");
			if (rs.wasNull())
				m = null;
		}
	}

	public void _clearBuffer(boolean withKeys) {
		m = null;
	}
	
	public Object[] _currentValues() {
		Object[] result = new Object[1];
		// The array has one slot per buffer field, and here m is the only field.
		result[0] = m;
		return result;
	}
	
	public ViewMinTwoFieldsCursor _getBufferCopy(CallContext context, List<String> fields) {
		ViewMinTwoFieldsCursor result;
		if (Objects.isNull(fields)) {
			result = new ViewMinTwoFieldsCursor(context);
		} else {
			// A null list selects every column. Otherwise repeats are dropped with order kept, as
			// [m, m] becoming {m}, and m is copied afterwards in both branches.
			result = new ViewMinTwoFieldsCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}
	
	public void copyFieldsFrom(BasicCursor c) {
		ViewMinTwoFieldsCursor from = (ViewMinTwoFieldsCursor)c;
		this.m = from.m;
	}
	
	@Override
	public Iterator<ViewMinTwoFieldsCursor> iterator() {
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
			// The View is fetched once per Columns instance, by grain GRAIN_NAME and view
			// OBJECT_NAME.
			this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(View.class).get(OBJECT_NAME);
		}

		public ColumnMeta<Integer> m() {
			return (ColumnMeta<Integer>) element.getColumns().get("m");
		}
	}
}
