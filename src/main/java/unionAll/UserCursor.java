/*
 * Holds one row of the user table of the unionAll grain: an Integer id, which alone is the key,
 * and a String name. The Celesta base cursor fills these fields from a fetched row with
 * _parseResultInternal and reads them through _currentValues, _currentKeyValues or reflection by
 * name. It resets them with _clearBuffer, which keeps id unless keys are to be cleared as well.
 * Static on… methods register callbacks for this class with a Celesta trigger dispatcher.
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
public final class UserCursor extends Cursor implements Iterable<UserCursor> {
	private static final String GRAIN_NAME = "unionAll";

	private static final String OBJECT_NAME = "user";

	/**
	 * Each cursor builds its own Columns, repeating the score lookup of the user table.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());

	private Integer id;
	private String name;

	public UserCursor(CallContext context) {
		super(context);
	}

	public UserCursor(CallContext context, ColumnMeta<?> ... columns) {
		super(context, columns);
	}

	@Deprecated
	public UserCursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	protected Object _getFieldValue(String name) {
		try {
			// The name must be that of a field declared in this class, such as "id" or "name";
			// anything else is wrapped in a RuntimeException.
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
		// Only id is returned, so the key array has one element while _currentValues has two.
		Object[] result = new Object[1];
		result[0] = id;
		return result ;
	}

	@Override
	protected void _parseResultInternal(ResultSet rs) throws SQLException {
			// Only selected columns are read; getInt yields 0 for SQL NULL, so wasNull restores
			// null and a NULL id is not taken for 0.
			if (inRec("id")) {
				this.id = rs.getInt("id");
				if (rs.wasNull())
					this.id = null;
			}
			if (inRec("name")) {
				this.name = rs.getString("name");
				if (rs.wasNull())
					this.name = null;
			}
			// recversion is read for every row, whichever columns were selected.
			setRecversion(rs.getInt("recversion"));
	}

	@Override
	public void _clearBuffer(boolean withKeys) {
		// With withKeys false, id survives and only name is cleared, e.g. id 7 and name "x" become
		// id 7 and null.
		if (withKeys)
			this.id = null;
		this.name = null;
	}

	@Override
	public Object[] _currentValues() {
		Object[] result = new Object[2];
		result[0] = id;
		result[1] = name;
		return result ;
	}

	@Override
	protected void _setAutoIncrement(int val) {
	}

	/**
	 * Adds the consumer to the given Celesta's dispatcher for UserCursor as a PRE_DELETE trigger;
	 * the other on… methods differ only in trigger type.
	 */
	public static void onPreDelete(ICelesta celesta, Consumer<? super UserCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.PRE_DELETE,
		   UserCursor.class, cursorConsumer
		);
	}

	public static void onPostDelete(ICelesta celesta, Consumer<? super UserCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.POST_DELETE,
		   UserCursor.class, cursorConsumer
		);
	}

	public static void onPreInsert(ICelesta celesta, Consumer<? super UserCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.PRE_INSERT,
		   UserCursor.class, cursorConsumer
		);
	}

	public static void onPostInsert(ICelesta celesta, Consumer<? super UserCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.POST_INSERT,
		   UserCursor.class, cursorConsumer
		);
	}

	public static void onPreUpdate(ICelesta celesta, Consumer<? super UserCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.PRE_UPDATE,
		   UserCursor.class, cursorConsumer
		);
	}

	public static void onPostUpdate(ICelesta celesta, Consumer<? super UserCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(
		   TriggerType.POST_UPDATE,
		   UserCursor.class, cursorConsumer
		);
	}

	@Override
	public UserCursor _getBufferCopy(CallContext context, List<String> fields) {
		UserCursor result;
		// Without a list the copy covers all columns; a list passes through LinkedHashSet, which
		// keeps first occurrences in order, so [name, name, id] gives [name, id].
		if (Objects.isNull(fields)) {
			result = new UserCursor(context);
		} else {
			result = new UserCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}

	@Override
	public void copyFieldsFrom(BasicCursor c) {
		// c must be a UserCursor; recversion is copied along with both fields.
		UserCursor from = (UserCursor)c;
		this.id = from.id;
		this.name = from.name;
		this.setRecversion(from.getRecversion());
	}

	@Override
	public Iterator<UserCursor> iterator() {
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

		public ColumnMeta<Integer> id() {
			return (ColumnMeta<Integer>) element.getColumns().get("id");
		}

		public ColumnMeta<String> name() {
			return (ColumnMeta<String>) element.getColumns().get("name");
		}

	}
}
