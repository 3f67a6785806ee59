/*
 * Holds one row of the mView grain's table5, an Integer id and two BigDecimal values, and plugs it
 * into Celesta's generic Cursor machinery. That machinery fills the row from a ResultSet through
 * _parseResultInternal and reads it back through _currentValues and _currentKeyValues. Each row
 * also carries a recversion value kept by the base class, and both parsing and copying pass it
 * along. The static on* methods register row-event handlers with the trigger dispatcher, and
 * Columns resolves column metadata by the grain and table names the cursor reports.
 */
package mView;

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

// CHECKSTYLE:OFF
@SuppressWarnings({"serial", "WeakerAccess", "unused" })
@CelestaGenerated
public final class Table5Cursor extends Cursor implements Iterable<Table5Cursor> {

    /**
     * Имя схемы базы данных.
     */
    private final static String GRAIN_NAME = "mView";

    /**
     * Имя таблицы в базе данных.
     */
    private final static String OBJECT_NAME = "table5";

    // Initialized after super(context) returns, so callContext() is already available when Columns
    // reads the score.
    public final Columns COLUMNS = new Columns(callContext().getCelesta());


    // Buffer for the current row, where null stands for SQL NULL or for a column that was not
    // selected.
    private Integer id;
    private BigDecimal f1;
    private BigDecimal f2;

    /**
    * Конструктор курсора.
    * 
    * @param context
    *                CallContext вызывающего кода
    */
    public Table5Cursor(CallContext context) {
        super(context);
    }
     
    // Limits the cursor to the given columns; unselected columns stay null after a row is parsed.
    public Table5Cursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}


	@Deprecated
     public Table5Cursor(CallContext context, Set<String> fields) {
          super(context, fields);
     }


	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public BigDecimal getF1() {
		return f1;
	}

	public void setF1(BigDecimal f1) {
		this.f1 = f1;
	}

	public BigDecimal getF2() {
		return f2;
	}

	public void setF2(BigDecimal f2) {
		this.f2 = f2;
	}

	@Override
    protected Object _getFieldValue(String name) {
        try {
            final Field f = this.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void _setFieldValue(String name, Object value) {
        try {
            final Field f = this.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    protected Object[] _currentKeyValues() {
        // The key is id alone, which gives a one-slot array.
        final Object[] result = new Object[1];
        result[0] = this.id;
        return result;
    }

    @Override
    protected void _parseResultInternal(ResultSet rs) throws SQLException  {
                    // For id, wasNull turns getInt's 0 back into null; getBigDecimal already
                    // returns null for SQL NULL, so f1 and f2 stay null either way.
                    if (inRec("id")) {
        	            this.id = rs.getInt("id"); if (rs.wasNull()) this.id = null;
                    }
                    if (inRec("f1")) {
        	            this.f1 = rs.getBigDecimal("f1"); if (rs.wasNull()) this.f1 = null;
                    }
                    if (inRec("f2")) {
        	            this.f2 = rs.getBigDecimal("f2"); if (rs.wasNull()) this.f2 = null;
                    }
            // recversion is read for every row, whatever field set is selected, so each fetched
            // result must include that column or getInt throws SQLException.
            this.setRecversion(rs.getInt("recversion"));
    }

    @Override
    public void _clearBuffer(boolean withKeys) {
    	// Only the id assignment depends on withKeys; f1 and f2 are always cleared, and recversion
    	// is left untouched.
    	if (withKeys)
             this.id = null;
            this.f1 = null;
            this.f2 = null;
    }

    @Override
    public Object[] _currentValues() {
        // Three slots in the order id, f1, f2; recversion is not among them.
        final Object[] result = new Object[3];
                result[0] = this.id;
                result[1] = this.f1;
                result[2] = this.f2;
        return result;
    }

    @Override
    protected void _setAutoIncrement(int val) {
        this.id = val;
    }

    /**
    * Добавляет обработчик события BFD: OnPreDelete.
    * 
    * @param celesta
    *                Ядро Celesta
    * @param cursorConsumer
    *                Процедура, выполняющая требуемые действия
    */
    public static void onPreDelete(ICelesta celesta, Consumer<? super Table5Cursor> cursorConsumer) {
        // Stores the consumer in the dispatcher under the trigger type and this cursor class; the
        // following on* methods change only the TriggerType.
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, Table5Cursor.class, cursorConsumer);
    }
    /**
    * Добавляет обработчик события AFD: OnPostDelete.
    * 
    * @param celesta
    *                Ядро Celesta
    * @param cursorConsumer
    *                Процедура, выполняющая требуемые действия
    */
    public static void onPostDelete(ICelesta celesta, Consumer<? super Table5Cursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, Table5Cursor.class, cursorConsumer);
    }
    /**
    * Добавляет обработчик события BFI: OnPreInsert.
    * 
    * @param celesta
    *                Ядро Celesta
    * @param cursorConsumer
    *                Процедура, выполняющая требуемые действия
    */
    public static void onPreInsert(ICelesta celesta, Consumer<? super Table5Cursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, Table5Cursor.class, cursorConsumer);
    }
    /**
    * Добавляет обработчик события AFI: OnPostInsert.
    * 
    * @param celesta
    *                Ядро Celesta
    * @param cursorConsumer
    *                Процедура, выполняющая требуемые действия
    */
    public static void onPostInsert(ICelesta celesta, Consumer<? super Table5Cursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, Table5Cursor.class, cursorConsumer);
    }
    /**
    * Добавляет обработчик события BFU: OnPreUpdate.
    * 
    * @param celesta
    *                Ядро Celesta
    * @param cursorConsumer
    *                Процедура, выполняющая требуемые действия
    */
    public static void onPreUpdate(ICelesta celesta, Consumer<? super Table5Cursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, Table5Cursor.class, cursorConsumer);
    }
    /**
    * Добавляет обработчик события AFU: OnPostUpdate.
    * 
    * @param celesta
    *                Ядро Celesta
    * @param cursorConsumer
    *                Процедура, выполняющая требуемые действия
    */
    public static void onPostUpdate(ICelesta celesta, Consumer<? super Table5Cursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, Table5Cursor.class, cursorConsumer);
    }

    @Override
    public Table5Cursor _getBufferCopy(CallContext context, List<String> fields) {
        Table5Cursor result;
        // A null list selects all columns; otherwise a LinkedHashSet keeps the list's order and
        // drops repeated names.
        if (Objects.isNull(fields))
        	result = new Table5Cursor(context);
        else
        	result = new Table5Cursor(context, new LinkedHashSet<>(fields));

        // id, f1, f2 and recversion are all copied, even into a copy limited to fewer fields.
        result.copyFieldsFrom(this);

        return result;
    }

	@Override
    public void copyFieldsFrom(BasicCursor c) {
        // The cast fails for any other cursor type. recversion is copied too, so the copy carries
        // the same row version as its source.
        final Table5Cursor from = (Table5Cursor)c;
             this.id = from.id;
             this.f1 = from.f1;
             this.f2 = from.f2;
             this.setRecversion(from.getRecversion());
    }

    /**
    * Возвращает итератор по курсору для использования в конструкции for (:) {}
    * 
    * @see java.lang.Iterable#iterator()
    */
    @Override
    public Iterator<Table5Cursor> iterator() {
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
            // Finds the table5 element in grain mView once; each accessor below then looks its
            // column up by name.
            this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
        }

        /**
         * Casts match the buffer field types: Integer for id, BigDecimal for f1 and f2.
         */
        public ColumnMeta<Integer> id() { return (ColumnMeta<Integer>)this.element.getColumns().get("id"); }
        public ColumnMeta<BigDecimal> f1() { return (ColumnMeta<BigDecimal>)this.element.getColumns().get("f1"); }
        public ColumnMeta<BigDecimal> f2() { return (ColumnMeta<BigDecimal>)this.element.getColumns().get("f2"); }
    }
}
// CHECKSTYLE:ON
