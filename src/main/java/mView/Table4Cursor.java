/*
 * Holds one row of the mView grain's table4 as four typed fields and plugs them into Celesta's
 * generic Cursor machinery. The base class drives the flow: it hands each fetched ResultSet to
 * _parseResultInternal, reads the row back through _currentValues, _currentKeyValues and the
 * reflective accessors, and resets it with _clearBuffer. The static on* methods register row-event
 * handlers with the Celesta trigger dispatcher. The nested Columns class resolves column metadata
 * from the score by the same grain and table names that _grainName and _objectName report.
 */
package mView;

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

// CHECKSTYLE:OFF
@SuppressWarnings({"serial", "WeakerAccess", "unused" })
@CelestaGenerated
public final class Table4Cursor extends Cursor implements Iterable<Table4Cursor> {

    /**
     * Имя схемы базы данных.
     */
    private final static String GRAIN_NAME = "mView";

    /**
     * Имя таблицы в базе данных.
     */
    private final static String OBJECT_NAME = "table4";

    // Instance field initializers run after super(context) returns, so callContext() is already
    // set here; each cursor instance builds its own Columns from that context's Celesta.
    public final Columns COLUMNS = new Columns(callContext().getCelesta());


    // Buffer for the current row, where null means SQL NULL or a column left out of the selected
    // field set. The Java names must equal the column names, because the reflective accessors look
    // fields up by those strings.
    private Integer id;
    private String var1;
    private String var2;
    private Integer numb;

    /**
    * Конструктор курсора.
    * 
    * @param context
    *                CallContext вызывающего кода
    */
    public Table4Cursor(CallContext context) {
        super(context);
    }
     
    // Limits the cursor to the given columns, for example COLUMNS.id() and COLUMNS.numb(); the
    // inRec checks in _parseResultInternal then skip var1 and var2.
    public Table4Cursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}


	// Same restriction given as column name strings; _getBufferCopy builds its copies through this
	// form.
	@Deprecated
     public Table4Cursor(CallContext context, Set<String> fields) {
          super(context, fields);
     }


	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getVar1() {
		return var1;
	}

	public void setVar1(String var1) {
		this.var1 = var1;
	}

	public String getVar2() {
		return var2;
	}

	public void setVar2(String var2) {
		this.var2 = var2;
	}

	public Integer getNumb() {
		return numb;
	}

	public void setNumb(Integer numb) {
		this.numb = numb;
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
        // An unknown name, or a value of the wrong type such as a String for id, makes the
        // reflective set fail; the failure is rethrown as a RuntimeException.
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
        // The key is id alone, so the array always has exactly one slot.
        final Object[] result = new Object[1];
        result[0] = this.id;
        return result;
    }

    @Override
    protected void _parseResultInternal(ResultSet rs) throws SQLException  {
                    // Each column is read only when it is in the selected field set. getInt
                    // returns 0 for SQL NULL, so wasNull turns that 0 back into null; without it a
                    // NULL numb would read as 0.
                    if (inRec("id")) {
        	            this.id = rs.getInt("id"); if (rs.wasNull()) this.id = null;
                    }
                    if (inRec("var1")) {
        	            this.var1 = rs.getString("var1"); if (rs.wasNull()) this.var1 = null;
                    }
                    if (inRec("var2")) {
        	            this.var2 = rs.getString("var2"); if (rs.wasNull()) this.var2 = null;
                    }
                    if (inRec("numb")) {
        	            this.numb = rs.getInt("numb"); if (rs.wasNull()) this.numb = null;
                    }
    }

    @Override
    public void _clearBuffer(boolean withKeys) {
    	// Despite the indentation, withKeys governs only the id assignment; var1, var2 and numb
    	// are cleared on every call, so _clearBuffer(false) keeps the key and empties the rest.
    	if (withKeys)
             this.id = null;
            this.var1 = null;
            this.var2 = null;
            this.numb = null;
    }

    @Override
    public Object[] _currentValues() {
        // Slots follow the column order id, var1, var2, numb and must stay in step with the four
        // buffer fields.
        final Object[] result = new Object[4];
                result[0] = this.id;
                result[1] = this.var1;
                result[2] = this.var2;
                result[3] = this.numb;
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
    public static void onPreDelete(ICelesta celesta, Consumer<? super Table4Cursor> cursorConsumer) {
        // Stores the consumer in the dispatcher under the trigger type and this cursor class; the
        // other on* methods differ only in the TriggerType they pass.
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, Table4Cursor.class, cursorConsumer);
    }
    /**
    * Добавляет обработчик события AFD: OnPostDelete.
    * 
    * @param celesta
    *                Ядро Celesta
    * @param cursorConsumer
    *                Процедура, выполняющая требуемые действия
    */
    public static void onPostDelete(ICelesta celesta, Consumer<? super Table4Cursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, Table4Cursor.class, cursorConsumer);
    }
    /**
    * Добавляет обработчик события BFI: OnPreInsert.
    * 
    * @param celesta
    *                Ядро Celesta
    * @param cursorConsumer
    *                Процедура, выполняющая требуемые действия
    */
    public static void onPreInsert(ICelesta celesta, Consumer<? super Table4Cursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, Table4Cursor.class, cursorConsumer);
    }
    /**
    * Добавляет обработчик события AFI: OnPostInsert.
    * 
    * @param celesta
    *                Ядро Celesta
    * @param cursorConsumer
    *                Процедура, выполняющая требуемые действия
    */
    public static void onPostInsert(ICelesta celesta, Consumer<? super Table4Cursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, Table4Cursor.class, cursorConsumer);
    }
    /**
    * Добавляет обработчик события BFU: OnPreUpdate.
    * 
    * @param celesta
    *                Ядро Celesta
    * @param cursorConsumer
    *                Процедура, выполняющая требуемые действия
    */
    public static void onPreUpdate(ICelesta celesta, Consumer<? super Table4Cursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, Table4Cursor.class, cursorConsumer);
    }
    /**
    * Добавляет обработчик события AFU: OnPostUpdate.
    * 
    * @param celesta
    *                Ядро Celesta
    * @param cursorConsumer
    *                Процедура, выполняющая требуемые действия
    */
    public static void onPostUpdate(ICelesta celesta, Consumer<? super Table4Cursor> cursorConsumer) {
        celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, Table4Cursor.class, cursorConsumer);
    }

    @Override
    public Table4Cursor _getBufferCopy(CallContext context, List<String> fields) {
        Table4Cursor result;
        // A null list gives a copy over all columns. Otherwise the list becomes a LinkedHashSet,
        // which keeps order and drops duplicates, so [var1, id, var1] becomes {var1, id}.
        if (Objects.isNull(fields))
        	result = new Table4Cursor(context);
        else
        	result = new Table4Cursor(context, new LinkedHashSet<>(fields));

        // All four values are copied, whatever field subset the copy was built with.
        result.copyFieldsFrom(this);

        return result;
    }

	@Override
    public void copyFieldsFrom(BasicCursor c) {
        // The cast throws ClassCastException for any other cursor type. Only the four column
        // values are copied; this class keeps no recversion.
        final Table4Cursor from = (Table4Cursor)c;
             this.id = from.id;
             this.var1 = from.var1;
             this.var2 = from.var2;
             this.numb = from.numb;
    }

    /**
    * Возвращает итератор по курсору для использования в конструкции for (:) {}
    * 
    * @see java.lang.Iterable#iterator()
    */
    @Override
    public Iterator<Table4Cursor> iterator() {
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
            // Finds the table4 element once, going from the score to grain mView and then to its
            // Table elements; the accessors below look a column up by name on each call.
            this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
        }

        /**
         * Each accessor casts to the Java type of the matching buffer field: Integer for id and
         * numb, String for var1 and var2.
         */
        public ColumnMeta<Integer> id() { return (ColumnMeta<Integer>)this.element.getColumns().get("id"); }
        public ColumnMeta<String> var1() { return (ColumnMeta<String>)this.element.getColumns().get("var1"); }
        public ColumnMeta<String> var2() { return (ColumnMeta<String>)this.element.getColumns().get("var2"); }
        public ColumnMeta<Integer> numb() { return (ColumnMeta<Integer>)this.element.getColumns().get("numb"); }
    }
}
// CHECKSTYLE:ON
