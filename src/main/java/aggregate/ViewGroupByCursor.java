/*
 * Maps the rows of the view viewGroupBy in grain aggregate onto a buffer of two fields, a String
 * name and an Integer cost. _parseResult fills the buffer from a JDBC ResultSet. _clearBuffer
 * empties it, and _currentValues and copyFieldsFrom read it out. _getFieldValue and _setFieldValue
 * reach the same fields by name through reflection. COLUMNS supplies typed metadata for both
 * columns, which can be passed to the ColumnMeta constructor to limit which columns are read.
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
public final class ViewGroupByCursor extends ViewCursor implements Iterable<ViewGroupByCursor> {
	
	private static final String GRAIN_NAME = "aggregate";
	
	private static final String OBJECT_NAME = "viewGroupBy";
		
	/**
	 * This instance initializer runs after the super constructor returns, so callContext() already
	 * holds the context passed to whichever constructor was used.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());
    
	private String name;
	private Integer cost;
	
	public ViewGroupByCursor(CallContext context) {
		super(context);
	}

	public ViewGroupByCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	@Deprecated 
	public ViewGroupByCursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public Integer getCost() {
		return cost;
	}
	
	public void setCost(Integer cost) {
		this.cost = cost;
	}

	protected Object _getFieldValue(String name)  {
		try {
			// Only this class's own declared fields are searched, so the name must be a Java field
			// name such as "name" or "cost". Any other name raises NoSuchFieldException, which is
			// rethrown wrapped in RuntimeException.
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
		
		if (inRec("name")) {
			name = rs.getString("name");
			if (rs.wasNull())
				name = null;
		}
		if (inRec("cost")) {
			// getInt returns 0 for a SQL NULL, so the wasNull check is what makes a NULL cost null
			// rather than 0. A column rejected by inRec leaves its field at its previous value.
			cost = rs.getInt("cost");
			if (rs.wasNull())
				cost = null;
		}
	}

	public void _clearBuffer(boolean withKeys) {
		name = null;
		cost = null;
	}
	
	public Object[] _currentValues() {
		// Slot 0 holds name and slot 1 holds cost, the same order in which the fields are
		// declared.
		Object[] result = new Object[2];
		result[0] = name;
		result[1] = cost;
		return result;
	}
	
	public ViewGroupByCursor _getBufferCopy(CallContext context, List<String> fields) {
		ViewGroupByCursor result;
		if (Objects.isNull(fields)) {
			result = new ViewGroupByCursor(context);
		} else {
			// The list becomes an insertion-ordered set, so repeats drop out: [cost, cost, name]
			// gives {cost, name}. Both field values are still copied afterwards, whatever the list
			// holds.
			result = new ViewGroupByCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}
	
	public void copyFieldsFrom(BasicCursor c) {
		// Passing a cursor of any other class makes this cast throw ClassCastException.
		ViewGroupByCursor from = (ViewGroupByCursor)c;
		this.name = from.name;
		this.cost = from.cost;
	}
	
	@Override
	public Iterator<ViewGroupByCursor> iterator() {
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

		public ColumnMeta<String> name() {
			return (ColumnMeta<String>) element.getColumns().get("name");
		}
		public ColumnMeta<Integer> cost() {
			return (ColumnMeta<Integer>) element.getColumns().get("cost");
		}
	}
}
