/*
 * Holds one row of the role_permissions table of the unionAll grain in two nullable fields,
 * role_id and description, which together form the row key. The Celesta base cursor calls
 * _parseResultInternal to fill the fields from a fetched row. It reads them back through
 * _currentValues, _currentKeyValues or by name via reflection, and resets them with _clearBuffer.
 * Static on… methods attach callbacks to a Celesta instance's trigger dispatcher, and COLUMNS
 * supplies typed column metadata from the score.
 */
package unionAll;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.ICelesta;
import ru.curs.celesta.dbutils.BasicCursor;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Cursor;
import ru.curs.celesta.dbutils.CursorIterator;
import ru.curs.celesta.event.TriggerType;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.Table;

@CelestaGenerated
public final class Role_permissionsCursor extends Cursor implements Iterable<Role_permissionsCursor> {
	private static final String GRAIN_NAME = "unionAll";

	private static final String OBJECT_NAME = "role_permissions";

	/**
	 * Created for each cursor from its call context's Celesta, so every new cursor repeats the
	 * score lookup done in Columns.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());

	private Integer role_id;
	private String description;

	public Role_permissionsCursor(CallContext context) {
		super(context);
	}

	public Role_permissionsCursor(CallContext context, ColumnMeta<?> ... columns) {
		super(context, columns);
	}

	@Deprecated
	public Role_permissionsCursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}

	public Integer getRole_id() {
		return role_id;
	}

	public void setRole_id(Integer role_id) {
		this.role_id = role_id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	protected Object _getFieldValue(String name) {
		try {
			// getDeclaredField searches this class only, so a name not declared here, including
			// one declared only in a superclass, ends in a RuntimeException wrapping
			// NoSuchFieldException.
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
	protected Object[] _currentKeyValues() {
		// Both fields form the key, in the same order as _currentValues, so the two arrays are
		// equal element for element.
		Object[] result = new Object[2];
		result[0] = role_id;
		result[1] = description;
		return result ;
	}

	@Override
	protected void _parseResultInternal(ResultSet rs) throws SQLException {
			// A column is read only if it was selected for this cursor; getInt returns 0 for SQL
			// NULL, so wasNull turns that 0 back into null, keeping a NULL role_id apart from a
			// real 0.
			if (inRec("role_id")) {
				this.role_id = rs.getInt("role_id");
				if (rs.wasNull())
					this.role_id = null;
			}
			if (inRec("description")) {
				this.description = rs.getString("description");
				if (rs.wasNull())
					this.description = null;
			}
			// Read on every row regardless of the selected columns; copyFieldsFrom carries it over
			// to copies.
			setRecversion(rs.getInt("recversion"));
	}

	@Override
	public void _clearBuffer(boolean withKeys) {
		// With every field in the key, a call with withKeys false clears nothing.
		if (withKeys) {
			this.role_id = null;
			this.description = null;
		}
	}

	@Override
	public Object[] _currentValues() {
		Object[] result = new Object[2];
		result[0] = role_id;
		result[1] = description;
		return result ;
	}

	@Override
	protected void _setAutoIncrement(int val) {
	}

	/**
	 * The consumer is stored in the given Celesta's dispatcher under this cursor class, not on any
	 * cursor object; the five methods below differ only in trigger type.
	 */
	public static void onPreDelete(ICelesta celesta, Consumer<? super Role_permissionsCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.PRE_DELETE,
		   Role_permissionsCursor.class, cursorConsumer
		);
	}

	public static void onPostDelete(ICelesta celesta, Consumer<? super Role_permissionsCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.POST_DELETE,
		   Role_permissionsCursor.class, cursorConsumer
		);
	}

	public static void onPreInsert(ICelesta celesta, Consumer<? super Role_permissionsCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.PRE_INSERT,
		   Role_permissionsCursor.class, cursorConsumer
		);
	}

	public static void onPostInsert(ICelesta celesta, Consumer<? super Role_permissionsCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.POST_INSERT,
		   Role_permissionsCursor.class, cursorConsumer
		);
	}

	public static void onPreUpdate(ICelesta celesta, Consumer<? super Role_permissionsCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.PRE_UPDATE,
		   Role_permissionsCursor.class, cursorConsumer
		);
	}

	public static void onPostUpdate(ICelesta celesta, Consumer<? super Role_permissionsCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.POST_UPDATE,
		   Role_permissionsCursor.class, cursorConsumer
		);
	}

	@Override
	public Role_permissionsCursor _getBufferCopy(CallContext context, List<String> fields) {
		Role_permissionsCursor result;
		// A null list copies all columns; otherwise the LinkedHashSet keeps the given order and
		// drops repeats, e.g. [description, role_id, description] becomes [description, role_id].
		if (Objects.isNull(fields)) {
			result = new Role_permissionsCursor(context);
		} else {
			result = new Role_permissionsCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}

	@Override
	public void copyFieldsFrom(BasicCursor c) {
		// c must be a Role_permissionsCursor or the cast throws ClassCastException.
		Role_permissionsCursor from = (Role_permissionsCursor)c;
		this.role_id = from.role_id;
		this.description = from.description;
		this.setRecversion(from.getRecversion());
	}

	@Override
	public Iterator<Role_permissionsCursor> iterator() {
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

		private final Table element;

		public Columns(ICelesta celesta) {
			element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
		}

		public ColumnMeta<Integer> role_id() {
			return (ColumnMeta<Integer>) element.getColumns().get("role_id");
		}

		public ColumnMeta<String> description() {
			return (ColumnMeta<String>) element.getColumns().get("description");
		}

	}
}
