/*
 * Maps each row of the view viewMinOneField in grain aggregate onto a single Integer buffer field,
 * m. _parseResult copies the column from a JDBC ResultSet into m, and _clearBuffer sets it back to
 * null. _currentValues, copyFieldsFrom and _getBufferCopy pass the value on to callers or to other
 * cursors of this class. The reflective accessors read and write m by its field name.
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
public final class ViewMinOneFieldCursor extends ViewCursor implements Iterable<ViewMinOneFieldCursor> {
	
	private static final String GRAIN_NAME = "aggregate";
	
	private static final String OBJECT_NAME = "viewMinOneField";
		
	/**
	 * Runs after the super constructor, so callContext() already returns the context supplied to
	 * it.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
	private Integer m;
	
	public ViewMinOneFieldCursor(CallContext context) {
		super(context);
	}

	public ViewMinOneFieldCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	@Deprecated 
	public ViewMinOneFieldCursor(CallContext context, Set<String> fields) {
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
			// Searches only fields declared on this class, so "m" is the one name accepted.
			// Anything else ends in a RuntimeException wrapping NoSuchFieldException.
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
		
		if (inRec("m")) {
			// getInt reports a NULL as 0, so wasNull is needed to keep null distinct from a real
			// zero. If inRec("m") is false, m is left unchanged.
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
	
	public ViewMinOneFieldCursor _getBufferCopy(CallContext context, List<String> fields) {
		ViewMinOneFieldCursor result;
		if (Objects.isNull(fields)) {
			result = new ViewMinOneFieldCursor(context);
		} else {
			// LinkedHashSet keeps the caller's column order and drops repeats. m is then copied
			// whichever constructor was used.
			result = new ViewMinOneFieldCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}
	
	public void copyFieldsFrom(BasicCursor c) {
		// This cast throws ClassCastException when c belongs to another cursor class.
		ViewMinOneFieldCursor from = (ViewMinOneFieldCursor)c;
		this.m = from.m;
	}
	
	@Override
	public Iterator<ViewMinOneFieldCursor> iterator() {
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
			// The column is looked up by name on every call, and the cast is unchecked.
			return (ColumnMeta<Integer>) element.getColumns().get("m");
		}
	}
}
