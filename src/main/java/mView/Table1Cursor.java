/*
 * Maps rows of table1 in the mView grain onto a buffer of four nullable fields, with id as the
 * only key column. The base Cursor drives reads and writes through the protected hooks here.
 * _parseResultInternal fills the buffer from a JDBC row, _currentValues and _currentKeyValues hand
 * it back by position, _clearBuffer resets it, and _getFieldValue/_setFieldValue reach the fields
 * by name through reflection. The nested Columns class pulls column metadata from the score so
 * callers can limit which columns a cursor loads. The static on* methods attach trigger callbacks
 * for this cursor class.
 */
package mView;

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
public final class Table1Cursor extends Cursor implements Iterable<Table1Cursor> {

	/**
	 * These names feed both the Columns metadata lookup and _grainName/_objectName, so they must
	 * name the same table.
	 */
	private final static String GRAIN_NAME = "mView";
	private final static String OBJECT_NAME = "table1";
	/**
	 * Resolves the table once at construction; each accessor then fetches a column by its literal
	 * name and casts it to that column's Java type, e.g. date() yields ColumnMeta<Date>.
	 */
	@CelestaGenerated
	public static final class Columns {
		private final Table element;
		public Columns(ICelesta celesta) {
		    element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
		}
		public ColumnMeta<Integer> id() {
			return (ColumnMeta<Integer>) element.getColumns().get("id");
		}
		public ColumnMeta<Integer> numb() {
			return (ColumnMeta<Integer>) element.getColumns().get("numb");
		}
		public ColumnMeta<Date> date() {
			return (ColumnMeta<Date>) element.getColumns().get("date");
		}
		public ColumnMeta<String> var() {
			return (ColumnMeta<String>) element.getColumns().get("var");
		}
	}
	/**
	 * Field initializers run after super(context) returns, so callContext() already holds the
	 * context given to whichever constructor was used.
	 */
	public final Columns COLUMNS = new Columns(this.callContext().getCelesta());

	private Integer id;
	private Integer numb;
	private Date date;
	private String var;
	public Table1Cursor(CallContext context) { super(context); }

	/**
	 * Passing ColumnMeta values limits the cursor to those columns; inRec in _parseResultInternal
	 * then skips the ones left out.
	 */
	public Table1Cursor(CallContext context, ColumnMeta<?>... columns) { super(context, columns); }

	@Deprecated
	public  Table1Cursor(CallContext context, Set<String> fields) { super(context, fields); }


	public Integer getId() { return id; }
	public void setId(Integer id) { this.id = id; }
	public Integer getNumb() { return numb; }
	public void setNumb(Integer numb) { this.numb = numb; }
	public Date getDate() { return date; }
	public void setDate(Date date) { this.date = date; }
	public String getVar() { return var; }
	public void setVar(String var) { this.var = var; }

	/**
	 * Looks up a declared field of this class by exact name, so the name must match a field such
	 * as id or var; an unknown name raises NoSuchFieldException, rethrown unchecked.
	 */
	@Override
	protected Object _getFieldValue(String name) {
		try {
			Field f = this.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Uses the same lookup; a value of the wrong type, such as a String for id, fails in Field.set
	 * and is rethrown as RuntimeException.
	 */
	@Override
	protected void _setFieldValue(String name, Object value) {
		try {
			Field f = this.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The key is the single column id, so the array always has one slot, holding null when no id
	 * is set.
	 */
	@Override
	protected Object[] _currentKeyValues() {
		Object[] result = new Object[1];
		result[0] = id;
		return result;
	}

	@Override
	protected void _parseResultInternal(ResultSet rs) throws SQLException {
		// Columns not selected for this cursor are skipped, leaving their fields as they were.
		if (inRec("id")) {
			// getInt returns 0 for SQL NULL, so wasNull restores null: a NULL id ends as null, not
			// 0.
			id = rs.getInt("id"); if (rs.wasNull()) id = null;
		}
		if (inRec("numb")) {
			numb = rs.getInt("numb"); if (rs.wasNull()) numb = null;
		}
		if (inRec("date")) {
			date = rs.getTimestamp("date"); if (rs.wasNull()) date = null;
		}
		if (inRec("var")) {
			var = rs.getString("var"); if (rs.wasNull()) var = null;
		}
		// The record version is read on every row, whichever columns were selected.
		this.setRecversion(rs.getInt("recversion"));
	}

	@Override
	public void _clearBuffer(boolean withKeys) {
		// With withKeys false, id survives, so the buffer still names the same record while its
		// other values are cleared.
		if (withKeys) id = null;
		numb = null;
		date = null;
		var = null;
	}

	@Override
	public Object[] _currentValues() {
		// Positions follow the order id, numb, date, var, the same order as the Columns accessors.
		Object[] result = new Object[4];
		result[0] = id;
		result[1] = numb;
		result[2] = date;
		result[3] = var;
		return result;
	}

	@Override
	protected void _setAutoIncrement(int val) {
		this.id = val;
	}

	/**
	 * Registers the consumer with the dispatcher under PRE_DELETE for Table1Cursor; the other on*
	 * methods differ only in trigger type.
	 */
	public static void onPreDelete(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, Table1Cursor.class, cursorConsumer);
	}

	public static void onPostDelete(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, Table1Cursor.class, cursorConsumer);
	}


	public static void onPreInsert(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, Table1Cursor.class, cursorConsumer);
	}

	public static void onPostInsert(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, Table1Cursor.class, cursorConsumer);
	}


	public static void onPreUpdate(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, Table1Cursor.class, cursorConsumer);
	}

	public static void onPostUpdate(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, Table1Cursor.class, cursorConsumer);
	}


	@Override
	public
/**
 * Returns a copy of this cursor holding the same field values,
 * yet able to be modified independently.
 * @param context CallContext to be used in the buffer copy. 
 * @param fields The list of fields to include into the copy.
 */
Table1Cursor _getBufferCopy(CallContext context, List<String> fields)  {
		// A null list gives a copy over all columns; otherwise a LinkedHashSet keeps the list
		// order and drops duplicates, e.g. [numb, id, numb] becomes {numb, id}.
		Table1Cursor result = Objects.isNull(fields) ? 		new Table1Cursor(context) : new Table1Cursor(context, new LinkedHashSet<>(fields));
		result.copyFieldsFrom(this);
		return result;

	}

	@Override
	public void copyFieldsFrom(BasicCursor c) {
		// The cast throws ClassCastException for any other cursor type. Fields are assigned by
		// reference, so the Date object is shared with the source.
		Table1Cursor from = (Table1Cursor)c;
		this.id = from.id;
		this.numb = from.numb;
		this.date = from.date;
		this.var = from.var;
		// The record version is copied along with the values.
		this.setRecversion(from.getRecversion());
	}

	/**
	 * Returns an iterator over elements of type {@code Table1} in result set as defined by current filters and range.
	 */
	@Override
	public Iterator<Table1Cursor> iterator() {
		return new CursorIterator<>(this);
	}

	@Override
	protected String _grainName() { return GRAIN_NAME; }

	@Override
	protected String _objectName() { return OBJECT_NAME; }
}
