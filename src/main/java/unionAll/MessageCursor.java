/*
 * Holds one record of table message in grain unionAll as two nullable Integer fields, with
 * message_id as the only key. The Celesta Cursor base class fills them from a ResultSet via
 * _parseResultInternal, reads them via _currentValues and _currentKeyValues, and resets or
 * duplicates them via _clearBuffer, _getBufferCopy and copyFieldsFrom. Columns gives typed column
 * metadata taken from the score, and the static on* methods register trigger consumers with the
 * Celesta trigger dispatcher.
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
public final class MessageCursor extends Cursor implements Iterable<MessageCursor> {
	private static final String GRAIN_NAME = "unionAll";
	private static final String OBJECT_NAME = "message";

	/**
	 * Built after the base constructor has stored the call context, so callContext().getCelesta()
	 * is usable here.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());
	/**
	 * The key column: _currentKeyValues returns only this value, and _clearBuffer(false) leaves it
	 * set.
	 */
	private java.lang.Integer message_id;
	private java.lang.Integer user_id;

	public MessageCursor(CallContext context) {
		super(context);
	}
	
	public MessageCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	@Deprecated
	public MessageCursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}
		
	public java.lang.Integer getMessage_id() {
		return message_id;
	}

	public void setMessage_id(java.lang.Integer message_id) {
		this.message_id = message_id;
	}

		public java.lang.Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(java.lang.Integer user_id) {
		this.user_id = user_id;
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
		result[0] = message_id;
		return result;
	}

	@Override
	protected void _parseResultInternal(ResultSet rs) throws SQLException {
		if (inRec("message_id")) {
			message_id = rs.getInt("message_id");
			if (rs.wasNull())
				message_id = null;
		}
		if (inRec("user_id")) {
			user_id = rs.getInt("user_id");
			if (rs.wasNull())
				user_id = null;
		}
		// Read unconditionally, so the result set must always include recversion.
		setRecversion(rs.getInt("recversion"));
	}
	
	@Override
	public void _clearBuffer(boolean withKeys) {
		// Passing false clears only user_id, leaving the buffer keyed to the same message.
		if (withKeys) {
				message_id = null;
		}
		user_id = null;
	}
	
	@Override
	public Object[] _currentValues() {
		// Index 0 is message_id and index 1 is user_id, matching declaration order.
		Object[] result = new Object[2];
		result[0] = message_id;
		result[1] = user_id;
		return result;
	}

	@Override
	protected void _setAutoIncrement(int val) {
	}

	/**
	 * Every on* method registers the consumer for MessageCursor.class under one TriggerType on the
	 * given Celesta instance.
	 */
	public static void onPreDelete(ICelesta celesta, Consumer <? super MessageCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, MessageCursor.class, cursorConsumer);
	}

	public static void onPostDelete(ICelesta celesta, Consumer <? super MessageCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, MessageCursor.class, cursorConsumer);
	}

	public static void onPreInsert(ICelesta celesta, Consumer <? super MessageCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, MessageCursor.class, cursorConsumer);
	}

	public static void onPostInsert(ICelesta celesta, Consumer <? super MessageCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, MessageCursor.class, cursorConsumer);
	}

	public static void onPreUpdate(ICelesta celesta, Consumer <? super MessageCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, MessageCursor.class, cursorConsumer);
	}

	public static void onPostUpdate(ICelesta celesta, Consumer <? super MessageCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, MessageCursor.class, cursorConsumer);
	}

	@Override
	public MessageCursor _getBufferCopy(CallContext context, List<String> fields) {
		MessageCursor result;
		if (Objects.isNull(fields)) {
			result = new MessageCursor(context);
		} else {
			result = new MessageCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}

	@Override
	public void copyFieldsFrom(BasicCursor c) {
		// A cursor of another class fails this cast with ClassCastException.
		MessageCursor from = (MessageCursor) c;
				message_id = from.message_id;
		user_id = from.user_id;
		setRecversion(from.getRecversion());
	}

	@Override
	public Iterator<MessageCursor> iterator() {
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
			element = celesta.getScore().getGrains().get(MessageCursor.GRAIN_NAME)
					.getElements(Table.class).get(MessageCursor.OBJECT_NAME);
		}

		public ColumnMeta<java.lang.Integer> message_id(){
			return (ColumnMeta<java.lang.Integer>) element.getColumns().get("message_id");
		}

		public ColumnMeta<java.lang.Integer> user_id(){
			return (ColumnMeta<java.lang.Integer>) element.getColumns().get("user_id");
		}
	}
}
