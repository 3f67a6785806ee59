package pView;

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
import ru.curs.celesta.score.Grain;
import ru.curs.celesta.score.Table;

/**
 * Cursor over table t2 of grain pView. It holds six columns, and id is the only key column.
 */
@CelestaGenerated
public final class T2Cursor extends Cursor implements Iterable<T2Cursor> {
	private static final String GRAIN_NAME = "pView";
	private static final String OBJECT_NAME = "t2";
	/**
	 * Доступ к метаинформации колонок таблицы t2 курсора вида T2Cursor.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());

	/**
	 * Metadata is looked up by GRAIN_NAME and OBJECT_NAME, so both constants must match the
	 * score's names.
	 */
	@CelestaGenerated
	public static final class Columns {
		private final Table element;

		public Columns(ICelesta celesta) {
			// This lookup runs once per Columns instance, and each cursor builds its own through
			// COLUMNS.
			this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
		}

		/**
		 * Доступ к метаинформации колонки id таблицы t2 курсора вида T2Cursor.
		 */
		public ColumnMeta<Integer> id() {
			// Unchecked cast: the type argument must match the buffer field's Java type, here
			// Integer.
			return (ColumnMeta<Integer>) element.getColumns().get("id");
		}

		/**
		 * Доступ к метаинформации колонки ff1 таблицы t2 курсора вида T2Cursor.
		 */
		public ColumnMeta<Integer> ff1() {
			return (ColumnMeta<Integer>) element.getColumns().get("ff1");
		}

		/**
		 * Доступ к метаинформации колонки ff2 таблицы t2 курсора вида T2Cursor.
		 */
		public ColumnMeta<Integer> ff2() {
			return (ColumnMeta<Integer>) element.getColumns().get("ff2");
		}

		/**
		 * Доступ к метаинформации колонки ff3 таблицы t2 курсора вида T2Cursor.
		 */
		public ColumnMeta<String> ff3() {
			return (ColumnMeta<String>) element.getColumns().get("ff3");
		}

		/**
		 * Доступ к метаинформации колонки ff4 таблицы t2 курсора вида T2Cursor.
		 */
		public ColumnMeta<BigDecimal> ff4() {
			// ff4 and ff5 are cast to BigDecimal to match their buffer fields.
			return (ColumnMeta<BigDecimal>) element.getColumns().get("ff4");
		}

		/**
		 * Доступ к метаинформации колонки ff5 таблицы t2 курсора вида T2Cursor.
		 */
		public ColumnMeta<BigDecimal> ff5() {
			return (ColumnMeta<BigDecimal>) element.getColumns().get("ff5");
		}
	}

	private Integer id;
	private Integer ff1;
	private Integer ff2;
	private String ff3;
	private BigDecimal ff4;
	private BigDecimal ff5;

	public T2Cursor(CallContext context) {
		super(context);
	}

	public T2Cursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}

	@Deprecated
	public T2Cursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}

	/**
	 * Получает значение поля id таблицы t2 курсора вида T2Cursor.
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Устанавливает по указанному значению поле id таблицы t2 курсора вида T2Cursor.
	 *
	 * @param id
	 *            Значение поля id таблицы t2
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Получает значение поля ff1 таблицы t2 курсора вида T2Cursor.
	 */
	public Integer getFf1() {
		return ff1;
	}

	/**
	 * Устанавливает по указанному значению поле ff1 таблицы t2 курсора вида T2Cursor.
	 *
	 * @param ff1
	 *            Значение поля ff1 таблицы t2
	 */
	public void setFf1(Integer ff1) {
		this.ff1 = ff1;
	}

	/**
	 * Получает значение поля ff2 таблицы t2 курсора вида T2Cursor.
	 */
	public Integer getFf2() {
		return ff2;
	}

	/**
	 * Устанавливает по указанному значению поле ff2 таблицы t2 курсора вида T2Cursor.
	 *
	 * @param ff2
	 *            Значение поля ff2 таблицы t2
	 */
	public void setFf2(Integer ff2) {
		this.ff2 = ff2;
	}

	/**
	 * Получает значение поля ff3 таблицы t2 курсора вида T2Cursor.
	 */
	public String getFf3() {
		return ff3;
	}

	/**
	 * Устанавливает по указанному значению поле ff3 таблицы t2 курсора вида T2Cursor.
	 *
	 * @param ff3
	 *            Значение поля ff3 таблицы t2
	 */
	public void setFf3(String ff3) {
		this.ff3 = ff3;
	}

	/**
	 * Получает значение поля ff4 таблицы t2 курсора вида T2Cursor.
	 */
	public BigDecimal getFf4() {
		return ff4;
	}

	/**
	 * Устанавливает по указанному значению поле ff4 таблицы t2 курсора вида T2Cursor.
	 *
	 * @param ff4
	 *            Значение поля ff4 таблицы t2
	 */
	public void setFf4(BigDecimal ff4) {
		this.ff4 = ff4;
	}

	/**
	 * Получает значение поля ff5 таблицы t2 курсора вида T2Cursor.
	 */
	public BigDecimal getFf5() {
		return ff5;
	}

	/**
	 * Устанавливает по указанному значению поле ff5 таблицы t2 курсора вида T2Cursor.
	 *
	 * @param ff5
	 *            Значение поля ff5 таблицы t2
	 */
	public void setFf5(BigDecimal ff5) {
		this.ff5 = ff5;
	}

	/**
	 * Reflection by declared field name requires Java field names to equal column names. An
	 * unknown name fails as a wrapped RuntimeException.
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
	 * The same naming rule applies. A value of the wrong type makes Field.set fail, and that
	 * failure is rethrown wrapped in a RuntimeException.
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
	 * The array has one element because id is the only key column.
	 */
	@Override
	protected Object[] _currentKeyValues() {
		Object[] result = new Object[1];
		result[0] = id;
		return result;
	}

	@Override
	protected void _parseResultInternal(ResultSet rs) throws SQLException {
		// Only columns in the record's field set are read. The rest keep their previous buffer
		// values.
		if (inRec("id")) {
			// getInt returns 0 for SQL NULL; wasNull puts back null so an empty id does not read
			// as 0.
			id = rs.getInt("id"); if (rs.wasNull()) id = null;
		}
		
		if (inRec("ff1")) {
			ff1 = rs.getInt("ff1"); if (rs.wasNull()) ff1 = null;
		}
		
		if (inRec("ff2")) {
			ff2 = rs.getInt("ff2"); if (rs.wasNull()) ff2 = null;
		}
		
		if (inRec("ff3")) {
			ff3 = rs.getString("ff3"); if (rs.wasNull()) ff3 = null;
		}
		
		if (inRec("ff4")) {
			// getBigDecimal already yields null for SQL NULL; the wasNull check follows the same
			// pattern as the int columns.
			ff4 = rs.getBigDecimal("ff4"); if (rs.wasNull()) ff4 = null;
		}
		
		if (inRec("ff5")) {
			ff5 = rs.getBigDecimal("ff5"); if (rs.wasNull()) ff5 = null;
		}
		
		// This is read unconditionally, so the result set must always include recversion, even
		// with a narrowed field set.
		setRecversion(rs.getInt("recversion"));
	}

	/**
	 * When withKeys is false, id is kept so the buffer stays on its key; the five other columns
	 * are reset to null.
	 */
	@Override
	public void _clearBuffer(boolean withKeys){
		if (withKeys) {
			id = null;
		}
		
		ff1 = null;
		
		ff2 = null;
		
		ff3 = null;
		
		ff4 = null;
		
		ff5 = null;
	}

	/**
	 * Length and order follow the columns: id, ff1, ff2, ff3, ff4, ff5.
	 */
	@Override
	public Object[] _currentValues() {
		Object[] result = new Object[6];
		result[0] = id;
		result[1] = ff1;
		result[2] = ff2;
		result[3] = ff3;
		result[4] = ff4;
		result[5] = ff5;
		return result;
	}

	/**
	 * Receives the generated key after an insert and boxes it into id.
	 */
	@Override
	protected void _setAutoIncrement(int val) {
		id = val;
	}

	/**
	 * Устанавливает код на исполнение перед удалением записи из таблицы t2 курсора вида {@link T2Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t2
	 */
	public static void onPreDelete(ICelesta celesta, Consumer<? super T2Cursor> cursorConsumer) {
		// The trigger is registered per class on this Celesta instance, so it fires for every
		// T2Cursor of that instance.
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, T2Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение после удаления записи из таблицы t2 курсора вида {@link T2Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t2
	 */
	public static void onPostDelete(ICelesta celesta, Consumer<? super T2Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, T2Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение перед вставкой записи таблицы t2 курсора вида {@link T2Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t2
	 */
	public static void onPreInsert(ICelesta celesta, Consumer<? super T2Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, T2Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение после вставки записи таблицы t2 курсора вида {@link T2Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t2
	 */
	public static void onPostInsert(ICelesta celesta, Consumer<? super T2Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, T2Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение перед изменением записи таблицы t2 курсора вида {@link T2Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t2
	 */
	public static void onPreUpdate(ICelesta celesta, Consumer<? super T2Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, T2Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение после изменения записи таблицы t2 курсора вида {@link T2Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t2
	 */
	public static void onPostUpdate(ICelesta celesta, Consumer<? super T2Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, T2Cursor.class, cursorConsumer);
	}
	
	/**
	 * Создаёт новый курсор в указанном контексте вызова (CallContext) и копирует в него поля текущего буфера.
	 *
	 * @param context
	 *            контекст вызова, в котором будет создан курсор
	 * @param fields
	 *            поля создаваемого курсора; null - все поля
	 */
	@Override
	public T2Cursor _getBufferCopy(CallContext context, List<String> fields) {
		T2Cursor result;
		// A null list means all columns. Otherwise the names go through the deprecated Set
		// constructor.
		if (Objects.isNull(fields)) {
			result = new T2Cursor(context);
		} else {
			// LinkedHashSet keeps the caller's order and drops duplicate names.
			result = new T2Cursor(context, new LinkedHashSet<String>(fields));
		}
		// All six values are copied, regardless of the new cursor's field set.
		result.copyFieldsFrom(this);
		return result;
	}
	
	/**
	 * Копирует все поля текущего буфера из указанного курсора.
	 *
	 * @param c
	 *            источник копирования
	 */
	public void copyFieldsFrom(BasicCursor c) {
		// Throws ClassCastException if c is any other cursor class.
		T2Cursor from = (T2Cursor) c;
		id = from.id;
		ff1 = from.ff1;
		ff2 = from.ff2;
		ff3 = from.ff3;
		// The BigDecimal references are shared between cursors, which is harmless because
		// BigDecimal is immutable.
		ff4 = from.ff4;
		ff5 = from.ff5;
		// The record version is copied with the values, so the copy keeps the source row's
		// version.
		setRecversion(from.getRecversion());

	}

	/**
	 * Возвращает итератор по записям курсора.
	 */
	@Override
	public Iterator<T2Cursor> iterator() { // NOSONAR
		return new CursorIterator<>(this);
	}

	/**
	 * Возвращает имя гранулы, которой принадлежит указанная сущность.
	 */
	@Override
	protected String _grainName() {
		return GRAIN_NAME;
	}

	/**
	 * Must match the table name in the score, because Columns uses the same constant.
	 */
	@Override
	protected String _objectName() {
		return OBJECT_NAME;
	}
}
