package aggregate;

import java.lang.reflect.Field;
import java.math.BigDecimal;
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

/**
 * tWithDecimal cursor wrapper
 */
@CelestaGenerated
public final class TWithDecimalCursor extends Cursor implements 
															Iterable<TWithDecimalCursor> {

	private static final String GRAIN_NAME = "aggregate";
	private static final String OBJECT_NAME = "tWithDecimal";
	
	/**
	 * Instance initializers run after super(context), so callContext() is already available. Each
	 * instance holds its own Columns.
	 */
	public final Columns COLUMNS =  new Columns(callContext().getCelesta());
	
	//Поля
	private Integer id;
	private BigDecimal f1;
	private BigDecimal f2;
	
	
	@CelestaGenerated
	public static final class Columns {
		private final Table element;
		
		public Columns(ICelesta celesta) {
			// The lookup is unchecked, so the grain and table names in the constants must exist in
			// the score.
			element = celesta.getScore().getGrains().get(GRAIN_NAME)
				.getElements(Table.class).get(OBJECT_NAME);
		}
		
		public ColumnMeta<Integer> id() {
			return (ColumnMeta<Integer>) element.getColumns().get("id");
		}
		public ColumnMeta<BigDecimal> f1() {
			// The literal must match the column name, and the BigDecimal cast is unchecked.
			return (ColumnMeta<BigDecimal>) element.getColumns().get("f1");
		}
		public ColumnMeta<BigDecimal> f2() {
			return (ColumnMeta<BigDecimal>) element.getColumns().get("f2");
		}
	}
	
	
	/**
	 * Returns new cursor wrapper for table {@code tWithDecimal}.
	 */
	public TWithDecimalCursor(CallContext context) {
		super(context);
	}
	
	/**
	 * Returns new cursor wrapper for table {@code tWithDecimal}
	 * with filter fields set.
	 * @param context Текущий контекст
	 * @param columns Columns, a subset of which will be included in SELECT query
	 */
	public TWithDecimalCursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}
	
	/**
	 * @deprecated Use {@link #TWithDecimalCursor(CallContext, ColumnMeta...)} instead
	 * Returns new cursor wrapper for table {@code tWithDecimal}
	 * with filter fields set.
	 * @param context Текущий контекст
	 * @param fields Set of names of fields to be included in SELECT query
	 */
	@Deprecated
	public TWithDecimalCursor(CallContext context, Set<String> fields) {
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
	 * Getter for f1
	*/
	public BigDecimal getF1() {
		  return f1;
	} 	
	/**
	 * Setter for f1
	*/
	public void setF1(BigDecimal f1) { 	
		  this.f1 = f1;
	}
	/**
	 * Getter for f2
	*/
	public BigDecimal getF2() {
		  return f2;
	} 	
	/**
	 * Setter for f2
	*/
	public void setF2(BigDecimal f2) { 	
		  this.f2 = f2;
	}
	
	/**
	 * Retrieves field value with name specified.
	 * @param name Название поля
	 */
	protected Object _getFieldValue(String name) {
		try {
			// The class is final, so getClass() is always this class. Only "id", "f1" and "f2"
			// resolve; any other name's NoSuchFieldException is rethrown unchecked.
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
			// A value of the wrong type, such as a Double for f1, fails here and is rethrown as a
			// RuntimeException.
			field.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	
	/**
	 * id is the sole key column, so the array always has one element.
	 */
	protected Object[] _currentKeyValues() {
		Object[] result = new Object[1];
		result[0] = id;
		return result;
	}
	@Override
	protected void _parseResultInternal(ResultSet rs) throws SQLException {
	    // Only selected columns are read, and unselected fields keep their previous values.
	    if (inRec("id")) {	
		    // getInt returns 0 for SQL NULL, so wasNull is needed to keep null distinct from zero.
		    id = rs.getInt("id");
			if (rs.wasNull()) id = null;
		}
	    if (inRec("f1")) {	
		    // getBigDecimal already yields null for SQL NULL, and the wasNull check leaves that
		    // result unchanged.
		    f1 = rs.getBigDecimal("f1");
			if (rs.wasNull()) f1 = null;
		}
	    if (inRec("f2")) {	
		    f2 = rs.getBigDecimal("f2");
			if (rs.wasNull()) f2 = null;
		}
		// This is read even if no column is selected, so every result set passed here must carry
		// recversion.
		setRecversion(rs.getInt("recversion"));
	}
	
	@Override
	public void _clearBuffer(boolean withKeys) {
	  // With false, id is kept so the cursor still identifies the same record while f1 and f2 are
	  // emptied.
	  if (withKeys) {
		id = null;
	  }
		f1 = null;
		f2 = null;
	}
	
	public Object[] _currentValues() {
		// The order follows the columns: 0 is id, 1 is f1 and 2 is f2.
		Object[] result = new Object[3];
		result[0] = id;
		result[1] = f1;
		result[2] = f2;
		return result;
	}
			
	/**
	 * The int is boxed into id, so id is non-null after this call.
	 */
	protected void _setAutoIncrement(int val) {
		id = val;
	}
			
		
    /**
     * Registers pre-delete trigger (PRE_DELETE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPreDelete(ICelesta celesta, Consumer<? super TWithDecimalCursor> cursorConsumer) {
        // The trigger is tied to the ICelesta and the cursor class, so it applies to every
        // instance of this class there.
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE,
                TWithDecimalCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers post-delete trigger (POST_DELETE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPostDelete(ICelesta celesta, Consumer<? super TWithDecimalCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE,
                TWithDecimalCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers pre-insert trigger (PRE_INSERT) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPreInsert(ICelesta celesta, Consumer<? super TWithDecimalCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT,
                TWithDecimalCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers post-insert trigger (POST_INSERT) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPostInsert(ICelesta celesta, Consumer<? super TWithDecimalCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT,
                TWithDecimalCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers pre-update trigger (PRE_UPDATE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPreUpdate(ICelesta celesta, Consumer<? super TWithDecimalCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE,
                TWithDecimalCursor.class, cursorConsumer);
    }
    
		
    /**
     * Registers post-update trigger (POST_UPDATE) consumer for the cursor. 
     * @param celesta Celesta
     * @param cursorConsumer Should contain the code to be invoked as a trigger body.
     */
    public static void onPostUpdate(ICelesta celesta, Consumer<? super TWithDecimalCursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE,
                TWithDecimalCursor.class, cursorConsumer);
    }
    
    @Override
    public TWithDecimalCursor _getBufferCopy(CallContext context, List<String> fields) {
        TWithDecimalCursor result;
		// A null list selects all columns. Otherwise the LinkedHashSet keeps the given order and
		// removes duplicate names.
		if (Objects.isNull(fields)) {
            result = new TWithDecimalCursor(context);
		} else {	
			result = new TWithDecimalCursor(context, new LinkedHashSet<String>(fields));
		}
        // The copy gets the field values and recversion only.
        result.copyFieldsFrom(this);
        return result;
    }
    
    @Override
    public void copyFieldsFrom(BasicCursor other) {
        // This throws ClassCastException when other is a cursor of a different class.
        TWithDecimalCursor from = (TWithDecimalCursor) other;
		
        this.id = from.id;
        // BigDecimal is immutable, so sharing these references cannot let one cursor change the
        // other's values.
        this.f1 = from.f1;
        this.f2 = from.f2;
        setRecversion(from.getRecversion());
    }
    

    @Override
    public Iterator<TWithDecimalCursor> iterator() {
        // The iterator wraps this cursor itself, not a copy of it.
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
