/*
 * Holds one row of the user_role table of the unionAll grain as two nullable Integers, user_id and
 * role_id, which together make up the key, so every column is a key column. The Celesta base
 * cursor calls _parseResultInternal to load a fetched row. It reads the fields back through
 * _currentValues, _currentKeyValues or reflection by name, and resets them with _clearBuffer.
 * Static on… methods put callbacks for this class into a Celesta trigger dispatcher, and COLUMNS
 * gives typed metadata for the two columns.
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
public final class User_roleCursor extends Cursor implements Iterable<User_roleCursor> {
	private static final String GRAIN_NAME = "unionAll";

	private static final String OBJECT_NAME = "user_role";

	/**
	 * Looked up anew for each cursor from the Celesta of its call context.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());

	private Integer user_id;
	private Integer role_id;

	public User_roleCursor(CallContext context) {
		super(context);
	}

	public User_roleCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}

	@Deprecated
	public User_roleCursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public Integer getRole_id() {
		return role_id;
	}

	public void setRole_id(Integer role_id) {
		this.role_id = role_id;
	}

	@Override
	protected Object _getFieldValue(String name) {
		try {
			// Only fields declared in this class, user_id and role_id, resolve; any other name
			// throws a RuntimeException wrapping the reflection error.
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
		// The key is the pair user_id, role_id in that order, so this array and _currentValues
		// hold the same values.
		Object[] result = new Object[2];
		result[0] = user_id;
		result[1] = role_id;
		return result;
	}

	@Override
	protected void _parseResultInternal(ResultSet rs) throws SQLException {
		// Columns not selected are skipped; since getInt returns 0 for SQL NULL, wasNull resets
		// the field to null, e.g. a NULL user_id stays null instead of 0.
		if (inRec("user_id")) {
			this.user_id = rs.getInt("user_id");
			if (rs.wasNull())
				this.user_id = null;
		}
		if (inRec("role_id")) {
			this.role_id = rs.getInt("role_id");
			if (rs.wasNull())
				this.role_id = null;
		}
		// The row version is read on every call, whatever columns were selected.
		setRecversion(rs.getInt("recversion"));
	}

	@Override
	public void _clearBuffer(boolean withKeys) {
		// Both fields are key fields, so withKeys false leaves the buffer untouched.
		if (withKeys) {
			this.user_id = null;
			this.role_id = null;
		}
	}

	@Override
	public Object[] _currentValues() {
		Object[] result = new Object[2];
		result[0] = user_id;
		result[1] = role_id;
		return result;
	}

	@Override
	protected void _setAutoIncrement(int val) {
	}

	/**
	 * Registration goes to the dispatcher of the given Celesta under User_roleCursor.class, not to
	 * a cursor instance; the next five methods vary only the trigger type.
	 */
	public static void onPreDelete(ICelesta celesta, Consumer<? super User_roleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		TriggerType.PRE_DELETE,
		User_roleCursor.class, cursorConsumer
		);
	}

	public static void onPostDelete(ICelesta celesta, Consumer<? super User_roleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		TriggerType.POST_DELETE,
		User_roleCursor.class, cursorConsumer
		);
	}

	public static void onPreInsert(ICelesta celesta, Consumer<? super User_roleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		TriggerType.PRE_INSERT,
		User_roleCursor.class, cursorConsumer
		);
	}

	public static void onPostInsert(ICelesta celesta, Consumer<? super User_roleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		TriggerType.POST_INSERT,
		User_roleCursor.class, cursorConsumer
		);
	}

	public static void onPreUpdate(ICelesta celesta, Consumer<? super User_roleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		TriggerType.PRE_UPDATE,
		User_roleCursor.class, cursorConsumer
		);
	}

	public static void onPostUpdate(ICelesta celesta, Consumer<? super User_roleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		TriggerType.POST_UPDATE,
		User_roleCursor.class, cursorConsumer
		);
	}

	@Override
	public User_roleCursor _getBufferCopy(CallContext context, List<String> fields) {
		User_roleCursor result;
		// A null list selects all columns; a given list is turned into a LinkedHashSet, so order
		// is kept and repeats drop out, e.g. [role_id, role_id] becomes [role_id].
		if (Objects.isNull(fields)) {
			result = new User_roleCursor(context);
		} else {
			result = new User_roleCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}

	@Override
	public void copyFieldsFrom(BasicCursor c) {
		// Requires a User_roleCursor, else ClassCastException; recversion travels with the two key
		// fields.
		User_roleCursor from = (User_roleCursor)c;
		this.user_id = from.user_id;
		this.role_id = from.role_id;
		this.setRecversion(from.getRecversion());
	}

	@Override
	public Iterator<User_roleCursor> iterator() {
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
			// Resolves the user_role table by grain and name; the getters below cast its column
			// metadata to ColumnMeta<Integer>.
			element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
		}

		public ColumnMeta<Integer> user_id() {
			return (ColumnMeta<Integer>) element.getColumns().get("user_id");
		}

		public ColumnMeta<Integer> role_id() {
			return (ColumnMeta<Integer>) element.getColumns().get("role_id");
		}

	}
}
