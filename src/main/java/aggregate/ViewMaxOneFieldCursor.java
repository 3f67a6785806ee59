/*
 * Maps each row of the view viewMaxOneField in grain aggregate onto a single Integer buffer field,
 * m. _parseResult loads m from a JDBC ResultSet and _clearBuffer resets it. _currentValues and
 * copyFieldsFrom read it, and the reflective accessors reach it under the name "m". COLUMNS
 * exposes the column's metadata, which can be handed to the ColumnMeta constructor to choose which
 * columns are read.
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
public final class ViewMaxOneFieldCursor extends ViewCursor implements Iterable<ViewMaxOneFieldCursor> {
	
	private static final String GRAIN_NAME = "aggregate";
	
	private static final String OBJECT_NAME = "viewMaxOneField";
		
	/**
	 * Instance initializers run after super(...) returns, so callContext() here already yields the
	 * context given to the constructor.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
	private Integer m;
	
	public ViewMaxOneFieldCursor(CallContext context) {
		super(context);
	}

	public ViewMaxOneFieldCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	@Deprecated 
	public ViewMaxOneFieldCursor(CallContext context, Set<String> fields) {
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
			// setAccessible lets the reflective get read the private field. Any name other than
			// "m" fails in getDeclaredField and surfaces as a RuntimeException.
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
		
		if (inRec("m")) {
			// JDBC getInt gives 0 for a NULL column, so the wasNull check restores null. When
			// inRec("m") is false, m keeps whatever value it held before.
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
		result[0] = m;
		return result;
	}
	
	public ViewMaxOneFieldCursor _getBufferCopy(CallContext context, List<String> fields) {
		ViewMaxOneFieldCursor result;
		if (Objects.isNull(fields)) {
			result = new ViewMaxOneFieldCursor(context);
		} else {
			// Wrapping the list in a LinkedHashSet keeps its order and drops repeats. The value of
			// m is copied into the new cursor in either branch.
			result = new ViewMaxOneFieldCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}
	
	public void copyFieldsFrom(BasicCursor c) {
		ViewMaxOneFieldCursor from = (ViewMaxOneFieldCursor)c;
		this.m = from.m;
	}
	
	@Override
	public Iterator<ViewMaxOneFieldCursor> iterator() {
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

		public ColumnMeta<Integer> m() {
			// The map lookup runs on each call and the cast is unchecked, so the Integer type
			// argument depends on the view declaring m as an integer column.
			return (ColumnMeta<Integer>) element.getColumns().get("m");
		}
	}
}
