package aggregate;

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

/**
 * countGetDateCond cursor wrapper
 */
@CelestaGenerated
public final class CountGetDateCondCursor extends Cursor implements 
															Iterable<CountGetDateCondCursor> {

	private static final String GRAIN_NAME = "aggregate";
	private static final String OBJECT_NAME = "countGetDateCond";
	
	/**
	 * Instance initializers run after super(context), so callContext() is available here. Every
	 * instance builds its own Columns.
	 */
	public final Columns COLUMNS =  new Columns(callContext().getCelesta());
	
	//Поля
	private Integer id;
	private Date date;
	
	
	@CelestaGenerated
	public static final class Columns {
		private final Table element;
		
		public Columns(ICelesta celesta) {
			// The lookup is not checked, so the grain and table named by the
			// constants must exist in the score.
			element = celesta.getScore().getGrains().get(GRAIN_NAME)
				.getElements(Table.class).get(OBJECT_NAME);
		}
		
		public ColumnMeta<Integer> id() {
			// The string must match the table's column name exactly, and the generic cast is
			// unchecked.
			return (ColumnMeta<Integer>) element.getColumns().get("id");
		}
		public ColumnMeta<Date> date() {
			return (ColumnMeta<Date>) element.getColumns().get("date");
		}
	}
	
	
	/**
	 * Returns new cursor wrapper for table {@code countGetDateCond}.
	 */
	public CountGetDateCondCursor(CallContext context) {
		super(context);
	}
	
	/**
	 * Returns new cursor wrapper for table {@code countGetDateCond}
	 * with filter fields set.
	 * @param context Текущий контекст
	 * @param columns Columns, a subset of which will be included in SELECT query
	 */
	public CountGetDateCondCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	/**
	 * @deprecated Use {@link #CountGetDateCondCursor(CallContext, ColumnMeta...)} instead
	 * Returns new cursor wrapper for table {@code countGetDateCond}
	 * with filter fields set.
	 * @param context Текущий контекст
	 * @param fields Set of names of fields to be included in SELECT query
	 */
	@Deprecated
	public CountGetDateCondCursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}
	
	
	
	/**
	 * Getter for id
	*/
	public Integer getId() {
		  return id;
	} 	
	/**
	 * Setter for id
	*/
	public void setId(Integer id) { 	
		  this.id = id;
	}
	/**
	 * Getter for date
	*/
	public Date getDate() {
		  return date;
	} 	
	/**
	 * Setter for date
	*/
	public void setDate(Date date) { 	
		  this.date = date;
	}
	
	/**
	 * Retrieves field value with name specified.
	 * @param name Название поля
	 */
	protected Object _getFieldValue(String name) {
		try {
			// The class is final, so getClass() is always this class. Only "id" and "date"
			// resolve; other names throw NoSuchFieldException, which is wrapped in a
			// RuntimeException.
			Field field = getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Sets field value with name specified.
	 * @param name Название поля
	 * @param value Задаваемое значение
	 */
	protected void _setFieldValue(String name, Object value) {
		try {
			Field field = getClass().getDeclaredField(name);
			field.setAccessible(true);
			// A value whose type does not fit the field, such as an Integer for date, fails here
			// and is rethrown unchecked.
			field.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	
	/**
	 * Only id forms the key, so one slot is enough.
	 */
	protected Object[] _currentKeyValues() {
		Object[] result = new Object[1];
		result[0] = id;
		return result;
	}
	@Override
	protected void _parseResultInternal(ResultSet rs) throws SQLException {
	    // Columns not chosen for this cursor are skipped and keep their earlier values.
	    if (inRec("id")) {	
		    // getInt returns 0 for SQL NULL, and wasNull turns that back into null.
		    id = rs.getInt("id");
			if (rs.wasNull()) id = null;
		}
	    if (inRec("date")) {	
		    // This stores a java.sql.Timestamp, a subclass of Date.
		    date = rs.getTimestamp("date");
			if (rs.wasNull()) date = null;
		}
		// recversion is read unconditionally, so the query must always include that column.
		setRecversion(rs.getInt("recversion"));
	}
	
	@Override
	public void _clearBuffer(boolean withKeys) {
	  // With false, id survives so the cursor keeps pointing at the same key while the rest is
	  // cleared.
	  if (withKeys) {
		id = null;
	  }
		date = null;
	}
	
	public Object[] _currentValues() {
		// The slots follow column order: 0 is id and 1 is date.
		Object[] result = new Object[2];
		result[0] = id;
		result[1] = date;
		return result;
	}
			
	/**
	 * The int is boxed, so id is non-null afterwards.
	 */
	protected void _setAutoIncrement(int val) {
		id = val;
	}
			
		
    /**
     * Registers pre-delete trigger (PRE_DELETE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPreDelete(ICelesta celesta, Consumer<? super CountGetDateCondCursor> cursorConsumer) {
        // This registration applies to every CountGetDateCondCursor working through this ICelesta.
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE,
                CountGetDateCondCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers post-delete trigger (POST_DELETE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPostDelete(ICelesta celesta, Consumer<? super CountGetDateCondCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE,
                CountGetDateCondCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers pre-insert trigger (PRE_INSERT) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPreInsert(ICelesta celesta, Consumer<? super CountGetDateCondCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT,
                CountGetDateCondCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers post-insert trigger (POST_INSERT) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPostInsert(ICelesta celesta, Consumer<? super CountGetDateCondCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT,
                CountGetDateCondCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers pre-update trigger (PRE_UPDATE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPreUpdate(ICelesta celesta, Consumer<? super CountGetDateCondCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE,
                CountGetDateCondCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers post-update trigger (POST_UPDATE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPostUpdate(ICelesta celesta, Consumer<? super CountGetDateCondCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE,
                CountGetDateCondCursor.class, cursorConsumer);
    }
    
    @Override
    public CountGetDateCondCursor _getBufferCopy(CallContext context, List<String> fields) {
        CountGetDateCondCursor result;
		// A null list means all columns. Otherwise the order is kept and duplicate names collapse
		// into one.
		if (Objects.isNull(fields)) {
            result = new CountGetDateCondCursor(context);
		} else {	
			result = new CountGetDateCondCursor(context, new LinkedHashSet<String>(fields));
		}
        // The copy receives field values and recversion, nothing else.
        result.copyFieldsFrom(this);
        return result;
    }
    
    @Override
    public void copyFieldsFrom(BasicCursor other) {
        // A cursor of any other class makes this cast throw ClassCastException.
        CountGetDateCondCursor from = (CountGetDateCondCursor) other;
		
        this.id = from.id;
        // The same Date instance is referenced by both cursors, so changing it in place affects
        // both.
        this.date = from.date;
        setRecversion(from.getRecversion());
    }
    

    @Override
    public Iterator<CountGetDateCondCursor> iterator() {
        // The iterator is built over this cursor, not over a copy.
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
	

}
