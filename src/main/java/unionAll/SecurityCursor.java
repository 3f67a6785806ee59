/*
 * Holds one row of the security parameterized view of the unionAll grain in two nullable Integer
 * fields, message_id and user. Every constructor takes the parameter map for the view, and
 * _getBufferCopy hands the same map to the copy. Unlike the table cursors in this package it keeps
 * no key values or recversion and registers no triggers, so _parseResult fills only the selected
 * columns.
 */
package unionAll;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.ICelesta;
import ru.curs.celesta.dbutils.BasicCursor;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.CursorIterator;
import ru.curs.celesta.dbutils.ParameterizedViewCursor;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.ParameterizedView;

@CelestaGenerated
public final class SecurityCursor extends ParameterizedViewCursor implements Iterable<SecurityCursor> {
	private final static String GRAIN_NAME = "unionAll";

	private final static String OBJECT_NAME = "security";

	/**
	 * Resolves the view's metadata, not a table's, from the Celesta of this cursor's call context.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());

	private Integer message_id;
	private Integer user;

	public SecurityCursor(CallContext context, Map<String, Object> parameters) {
		super(context, parameters);
	}

	public SecurityCursor(CallContext context, Map<String, Object> parameters, ColumnMeta<?> ... columns) {
		super(context, parameters, columns);
	}

	@Deprecated
	public SecurityCursor(CallContext context, Set<String> fields, Map<String, Object> parameters) {
		super(context, fields, parameters);
	}

	public Integer getMessage_id() {
		return message_id;
	}

	public void setMessage_id(Integer message_id) {
		this.message_id = message_id;
	}

	public Integer getUser() {
		return user;
	}

	public void setUser(Integer user) {
		this.user = user;
	}

	@Override
	protected Object _getFieldValue(String name) {
		try {
			// Resolves the name against fields declared in this class, so message_id and user work
			// and any other name throws a RuntimeException.
			final java.lang.reflect.Field f = this.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void _setFieldValue(String name, Object value) {
		try {
			java.lang.reflect.Field f = this.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void _parseResult(ResultSet rs) throws SQLException {
			// Skips columns not selected for this cursor; wasNull maps the 0 that getInt returns
			// for SQL NULL back to null.
			if (inRec("message_id")) {
				this.message_id = rs.getInt("message_id");
				if (rs.wasNull())
					this.message_id = null;
			}
			if (inRec("user")) {
				this.user = rs.getInt("user");
				if (rs.wasNull())
					this.user = null;
			}
	}

	/**
	 * withKeys is ignored: both fields are cleared on every call, as this cursor reports no key
	 * fields.
	 */
	@Override
	public void _clearBuffer(boolean withKeys) {
		this.message_id = null;
		this.user = null;
	}

	@Override
	public Object[] _currentValues() {
		Object[] result = new Object[2];
		result[0] = message_id;
		result[1] = user;
		return result ;
	}

	@Override
	public SecurityCursor _getBufferCopy(CallContext context, List<String> fields) {
		SecurityCursor result;
		// The copy is built with this cursor's own parameters, so it reads the view with the same
		// arguments; a non-null field list is deduplicated in order by LinkedHashSet.
		if (Objects.isNull(fields)) {
			result = new SecurityCursor(context, parameters);
		} else {
			result = new SecurityCursor(context, new LinkedHashSet<>(fields), parameters);
		}
		result.copyFieldsFrom(this);
		return result;
	}

	@Override
	public void copyFieldsFrom(BasicCursor c) {
		// Copies just the two fields, with no version to carry over; c must be a SecurityCursor or
		// the cast fails.
		SecurityCursor from = (SecurityCursor)c;
		this.message_id = from.message_id;
		this.user = from.user;
	}

	@Override
	public Iterator<SecurityCursor> iterator() {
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

		private final ParameterizedView element;

		public Columns(ICelesta celesta) {
			element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(ParameterizedView.class).get(OBJECT_NAME);
		}

		public ColumnMeta<Integer> message_id() {
			return (ColumnMeta<Integer>) element.getColumns().get("message_id");
		}

		public ColumnMeta<Integer> user() {
			return (ColumnMeta<Integer>) element.getColumns().get("user");
		}

	}
}
