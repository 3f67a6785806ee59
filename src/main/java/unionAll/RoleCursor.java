/*
 * Holds one record of table role in grain unionAll, with id as the only key and name as a nullable
 * text value. The Celesta Cursor base class loads the fields from a ResultSet through
 * _parseResultInternal. It reads them through _currentValues and _currentKeyValues, and resets or
 * copies them through _clearBuffer, _getBufferCopy and copyFieldsFrom. Columns exposes typed
 * column metadata from the score, and the static on* methods register per-event trigger consumers.
 */
package unionAll;

import java.lang.reflect.Field;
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
public final class RoleCursor extends Cursor implements Iterable<RoleCursor> {
	private static final String GRAIN_NAME = "unionAll";
	private static final String OBJECT_NAME = "role";

	/**
	 * Runs after super(context), so the call context is already available for resolving the table
	 * metadata.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());
	/**
	 * The key column, returned alone by _currentKeyValues and preserved by _clearBuffer(false).
	 */
	private java.lang.Integer id;
	private String name;

	public RoleCursor(CallContext context) {
		super(context);
	}
	
	public RoleCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	@Deprecated
	public RoleCursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}
		
	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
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
			Field f = getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected void _setFieldValue(String name, Object value) {
		try {
			Field f = getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected Object[] _currentKeyValues() {
		Object[] result = new Object[1];
		result[0] = id;
		return result;
	}

	@Override
	protected void _parseResultInternal(ResultSet rs) throws SQLException {
		if (inRec("id")) {
			id = rs.getInt("id");
			if (rs.wasNull())
				id = null;
		}
		if (inRec("name")) {
			name = rs.getString("name");
			if (rs.wasNull())
				name = null;
		}
		// Read without an inRec check, so every result set must carry recversion.
		setRecversion(rs.getInt("recversion"));
	}
	
	@Override
	public void _clearBuffer(boolean withKeys) {
		// With false, only name is cleared, and the buffer keeps pointing at the same role.
		if (withKeys) {
				id = null;
		}
		name = null;
	}
	
	@Override
	public Object[] _currentValues() {
		// Index 0 is id and index 1 is name.
		Object[] result = new Object[2];
		result[0] = id;
		result[1] = name;
		return result;
	}

	@Override
	protected void _setAutoIncrement(int val) {
	}

	/**
	 * Each on* method binds the consumer to RoleCursor.class for one TriggerType in the given
	 * Celesta's trigger dispatcher.
	 */
	public static void onPreDelete(ICelesta celesta, Consumer <? super RoleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, RoleCursor.class, cursorConsumer);
	}

	public static void onPostDelete(ICelesta celesta, Consumer <? super RoleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, RoleCursor.class, cursorConsumer);
	}

	public static void onPreInsert(ICelesta celesta, Consumer <? super RoleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, RoleCursor.class, cursorConsumer);
	}

	public static void onPostInsert(ICelesta celesta, Consumer <? super RoleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, RoleCursor.class, cursorConsumer);
	}

	public static void onPreUpdate(ICelesta celesta, Consumer <? super RoleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, RoleCursor.class, cursorConsumer);
	}

	public static void onPostUpdate(ICelesta celesta, Consumer <? super RoleCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, RoleCursor.class, cursorConsumer);
	}

	@Override
	public RoleCursor _getBufferCopy(CallContext context, List<String> fields) {
		RoleCursor result;
		if (Objects.isNull(fields)) {
			result = new RoleCursor(context);
		} else {
			result = new RoleCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}

	@Override
	public void copyFieldsFrom(BasicCursor c) {
		// Any non-RoleCursor argument makes this cast throw ClassCastException.
		RoleCursor from = (RoleCursor) c;
				id = from.id;
		name = from.name;
		setRecversion(from.getRecversion());
	}

	@Override
	public Iterator<RoleCursor> iterator() {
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
			element = celesta.getScore().getGrains().get(RoleCursor.GRAIN_NAME)
					.getElements(Table.class).get(RoleCursor.OBJECT_NAME);
		}

		public ColumnMeta<java.lang.Integer> id(){
			return (ColumnMeta<java.lang.Integer>) element.getColumns().get("id");
		}

		public ColumnMeta<String> name(){
			return (ColumnMeta<String>) element.getColumns().get("name");
		}
	}
}
