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
 * countConditionLess cursor wrapper
 */
@CelestaGenerated
public final class CountConditionLessCursor extends Cursor implements 
															Iterable<CountConditionLessCursor> {

	private static final String GRAIN_NAME = "aggregate";
	private static final String OBJECT_NAME = "countConditionLess";
	
	/**
	 * Instance initializers run after super(context) returns, so callContext() is already set
	 * here. Each cursor instance builds its own Columns.
	 */
	public final Columns COLUMNS =  new Columns(callContext().getCelesta());
	
	//Поля
	private Integer id;
	private Date date;
	
	
	@CelestaGenerated
	public static final class Columns {
		private final Table element;
		
		public Columns(ICelesta celesta) {
			// The lookups are unchecked, so the grain and table names must exist in
			// the score with exactly this spelling.
			element = celesta.getScore().getGrains().get(GRAIN_NAME)
				.getElements(Table.class).get(OBJECT_NAME);
		}
		
		public ColumnMeta<Integer> id() {
			// The literal must equal the column name in the table, and the cast to Integer is
			// unchecked.
			return (ColumnMeta<Integer>) element.getColumns().get("id");
		}
		public ColumnMeta<Date> date() {
			return (ColumnMeta<Date>) element.getColumns().get("date");
		}
	}
	
	
	/**
	 * Returns new cursor wrapper for table {@code countConditionLess}.
	 */
	public CountConditionLessCursor(CallContext context) {
		super(context);
	}
	
	/**
	 * Returns new cursor wrapper for table {@code countConditionLess}
	 * with filter fields set.
	 * @param context Текущий контекст
	 * @param columns Columns, a subset of which will be included in SELECT query
	 */
	public CountConditionLessCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	/**
	 * @deprecated Use {@link #CountConditionLessCursor(CallContext, ColumnMeta...)} instead
	 * Returns new cursor wrapper for table {@code countConditionLess}
	 * with filter fields set.
	 * @param context Текущий контекст
	 * @param fields Set of names of fields to be included in SELECT query
	 */
	@Deprecated
	public CountConditionLessCursor(CallContext context, Set<String> fields) {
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
			// The class is final, so getClass() is always this class. The name must be a Java
			// field name such as "id" or "date"; any other name's NoSuchFieldException is rethrown
			// unchecked.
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
			// A value of the wrong type, such as a String for date, fails here and is rethrown as
			// a RuntimeException.
			field.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	
	/**
	 * The key is id alone, so the array always has exactly one element.
	 */
	protected Object[] _currentKeyValues() {
		Object[] result = new Object[1];
		result[0] = id;
		return result;
	}
	@Override
	protected void _parseResultInternal(ResultSet rs) throws SQLException {
	    // Only columns selected for this cursor are read. Fields left out keep whatever value they
	    // held before.
	    if (inRec("id")) {	
		    // getInt yields 0 for SQL NULL, so the wasNull check restores null instead of a false
		    // zero.
		    id = rs.getInt("id");
			if (rs.wasNull()) id = null;
		}
	    if (inRec("date")) {	
		    // getTimestamp returns a java.sql.Timestamp, so after a read date holds that subclass
		    // of Date.
		    date = rs.getTimestamp("date");
			if (rs.wasNull()) date = null;
		}
		// This is read even when no other column is, so every result set passed here must contain
		// a recversion column.
		setRecversion(rs.getInt("recversion"));
	}
	
	@Override
	public void _clearBuffer(boolean withKeys) {
	  // Passing false keeps id, so the cursor still names the same record while its other fields
	  // are emptied.
	  if (withKeys) {
		id = null;
	  }
		date = null;
	}
	
	/**
	 * The order follows the column order: index 0 is id and index 1 is date.
	 */
	public Object[] _currentValues() {
		Object[] result = new Object[2];
		result[0] = id;
		result[1] = date;
		return result;
	}
			
	/**
	 * The int is boxed into id, so id is never null after this call.
	 */
	protected void _setAutoIncrement(int val) {
		id = val;
	}
			
		
    /**
     * Registers pre-delete trigger (PRE_DELETE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPreDelete(ICelesta celesta, Consumer<? super CountConditionLessCursor> cursorConsumer) {
        // The trigger is registered on the ICelesta for the whole cursor class, not for this one
        // instance.
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE,
                CountConditionLessCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers post-delete trigger (POST_DELETE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPostDelete(ICelesta celesta, Consumer<? super CountConditionLessCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE,
                CountConditionLessCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers pre-insert trigger (PRE_INSERT) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPreInsert(ICelesta celesta, Consumer<? super CountConditionLessCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT,
                CountConditionLessCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers post-insert trigger (POST_INSERT) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPostInsert(ICelesta celesta, Consumer<? super CountConditionLessCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT,
                CountConditionLessCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers pre-update trigger (PRE_UPDATE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPreUpdate(ICelesta celesta, Consumer<? super CountConditionLessCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE,
                CountConditionLessCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers post-update trigger (POST_UPDATE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPostUpdate(ICelesta celesta, Consumer<? super CountConditionLessCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE,
                CountConditionLessCursor.class, cursorConsumer);
    }
    
    @Override
    public CountConditionLessCursor _getBufferCopy(CallContext context, List<String> fields) {
        CountConditionLessCursor result;
		// A null list selects all columns. Otherwise the LinkedHashSet keeps the given order and
		// drops duplicate names.
		if (Objects.isNull(fields)) {
            result = new CountConditionLessCursor(context);
		} else {	
			result = new CountConditionLessCursor(context, new LinkedHashSet<String>(fields));
		}
        // Only the field values and recversion are taken from this cursor.
        result.copyFieldsFrom(this);
        return result;
    }
    
    @Override
    public void copyFieldsFrom(BasicCursor other) {
        // This throws ClassCastException when other is a cursor of another class.
        CountConditionLessCursor from = (CountConditionLessCursor) other;
		
        this.id = from.id;
        // The Date object is shared, not cloned, so changing it in place through one cursor shows
        // in the other.
        this.date = from.date;
        setRecversion(from.getRecversion());
    }
    

    @Override
    public Iterator<CountConditionLessCursor> iterator() {
        // The iterator wraps this cursor itself rather than a copy.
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
