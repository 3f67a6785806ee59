/*
 * Holds one record of table tXRec in grain testTable as six nullable fields, for the Celesta
 * Cursor base class to fill and read. The base class loads a row from a JDBC ResultSet through
 * _parseResultInternal. It reads the buffer back through _currentValues and _currentKeyValues,
 * where id is the only key. It resets or duplicates the buffer through _clearBuffer,
 * _getBufferCopy and copyFieldsFrom. Columns resolves typed column metadata from the running
 * Celesta score, and the static on* methods attach trigger consumers for this cursor class.
 */
package testTable;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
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
public final class TXRecCursor extends Cursor implements Iterable<TXRecCursor> {
	private static final String GRAIN_NAME = "testTable";
	private static final String OBJECT_NAME = "tXRec";

	/**
	 * Instance initializers run after super(context) returns, so callContext() is already set when
	 * this Columns lookup runs for each new cursor.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());
	/**
	 * The sole primary key value: _currentKeyValues returns it alone, _clearBuffer(false) keeps
	 * it, and _setAutoIncrement writes it.
	 */
	private Integer id;
	private Integer num;
	private Double cost;
	private String title;
	private Boolean isActive;
	private Date created;

	public TXRecCursor(CallContext context) {
		super(context);
	}
	
	public TXRecCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	/**
	 * _getBufferCopy calls this constructor with a LinkedHashSet, which keeps the caller's field
	 * order and drops duplicate names.
	 */
	@Deprecated
	public TXRecCursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}
		
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

		public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

		public Double getCost() {
		return cost;
	}

	public void setCost(Double cost) {
		this.cost = cost;
	}

		public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

		public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

		public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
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
		// The key has one column, so the array always has length one.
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
		if (inRec("num")) {
			num = rs.getInt("num");
			if (rs.wasNull())
				num = null;
		}
		if (inRec("cost")) {
			cost = rs.getDouble("cost");
			if (rs.wasNull())
				cost = null;
		}
		if (inRec("title")) {
			title = rs.getString("title");
			if (rs.wasNull())
				title = null;
		}
		if (inRec("isActive")) {
			isActive = rs.getBoolean("isActive");
			if (rs.wasNull())
				isActive = null;
		}
		if (inRec("created")) {
			created = rs.getTimestamp("created");
			if (rs.wasNull())
				created = null;
		}
		// recversion is read without an inRec check, so every result set passed here must contain
		// that column.
		setRecversion(rs.getInt("recversion"));
	}
	
	@Override
	public void _clearBuffer(boolean withKeys) {
		// With withKeys false, id survives, so the cleared buffer still points at the same record.
		if (withKeys) {
				id = null;
		}
		num = null;
		cost = null;
		title = null;
		isActive = null;
		created = null;
	}
	
	@Override
	public Object[] _currentValues() {
		// Positions follow field declaration order: 0 id, 1 num, 2 cost, 3 title, 4 isActive, 5
		// created.
		Object[] result = new Object[6];
		result[0] = id;
		result[1] = num;
		result[2] = cost;
		result[3] = title;
		result[4] = isActive;
		result[5] = created;
		return result;
	}

	@Override
	protected void _setAutoIncrement(int val) {
		// The value is boxed into id, so the key of the buffer becomes the value the database
		// assigned.
		this.id = val;
	}

	/**
	 * Each on* method registers the consumer under TXRecCursor.class for a single TriggerType.
	 * Registering on one ICelesta does not affect another instance.
	 */
	public static void onPreDelete(ICelesta celesta, Consumer <? super TXRecCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, TXRecCursor.class, cursorConsumer);
	}

	public static void onPostDelete(ICelesta celesta, Consumer <? super TXRecCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, TXRecCursor.class, cursorConsumer);
	}

	public static void onPreInsert(ICelesta celesta, Consumer <? super TXRecCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, TXRecCursor.class, cursorConsumer);
	}

	public static void onPostInsert(ICelesta celesta, Consumer <? super TXRecCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, TXRecCursor.class, cursorConsumer);
	}

	public static void onPreUpdate(ICelesta celesta, Consumer <? super TXRecCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, TXRecCursor.class, cursorConsumer);
	}

	public static void onPostUpdate(ICelesta celesta, Consumer <? super TXRecCursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, TXRecCursor.class, cursorConsumer);
	}

	@Override
	public TXRecCursor _getBufferCopy(CallContext context, List<String> fields) {
		TXRecCursor result;
		if (Objects.isNull(fields)) {
			result = new TXRecCursor(context);
		} else {
			result = new TXRecCursor(context, new LinkedHashSet<>(fields));
		}
		result.copyFieldsFrom(this);
		return result;
	}

	@Override
	public void copyFieldsFrom(BasicCursor c) {
		// The cast throws ClassCastException for any other cursor type. Fields are copied by
		// reference, so both cursors share the same Date instance for created.
		TXRecCursor from = (TXRecCursor) c;
				id = from.id;
		num = from.num;
		cost = from.cost;
		title = from.title;
		isActive = from.isActive;
		created = from.created;
		setRecversion(from.getRecversion());
	}

	@Override
	public Iterator<TXRecCursor> iterator() {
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
			element = celesta.getScore().getGrains().get(TXRecCursor.GRAIN_NAME)
					.getElements(Table.class).get(TXRecCursor.OBJECT_NAME);
		}

		public ColumnMeta<Integer> id(){
			return (ColumnMeta<Integer>) element.getColumns().get("id");
		}

		public ColumnMeta<Integer> num(){
			return (ColumnMeta<Integer>) element.getColumns().get("num");
		}

		public ColumnMeta<Double> cost(){
			return (ColumnMeta<Double>) element.getColumns().get("cost");
		}

		public ColumnMeta<String> title(){
			return (ColumnMeta<String>) element.getColumns().get("title");
		}

		public ColumnMeta<Boolean> isActive(){
			return (ColumnMeta<Boolean>) element.getColumns().get("isActive");
		}

		public ColumnMeta<Date> created(){
			return (ColumnMeta<Date>) element.getColumns().get("created");
		}
	}
}
