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
 * Cursor over table t3 of grain pView. It holds three columns, and id is the only key column.
 */
@CelestaGenerated
public final class T3Cursor extends Cursor implements Iterable<T3Cursor> {
	private static final String GRAIN_NAME = "pView";
	private static final String OBJECT_NAME = "t3";
	/**
	 * Доступ к метаинформации колонок таблицы t3 курсора вида T3Cursor.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());

	/**
	 * Metadata is found by GRAIN_NAME and OBJECT_NAME, which must match the score's names.
	 */
	@CelestaGenerated
	public static final class Columns {
		private final Table element;

		public Columns(ICelesta celesta) {
			// This lookup runs once per Columns instance, and each cursor creates its own through
			// COLUMNS.
			this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
		}

		/**
		 * Доступ к метаинформации колонки id таблицы t3 курсора вида T3Cursor.
		 */
		public ColumnMeta<Integer> id() {
			return (ColumnMeta<Integer>) element.getColumns().get("id");
		}

		/**
		 * Доступ к метаинформации колонки f1 таблицы t3 курсора вида T3Cursor.
		 */
		public ColumnMeta<BigDecimal> f1() {
			// Unchecked cast: the type argument must match the field's Java type, here BigDecimal.
			return (ColumnMeta<BigDecimal>) element.getColumns().get("f1");
		}

		/**
		 * Доступ к метаинформации колонки f2 таблицы t3 курсора вида T3Cursor.
		 */
		public ColumnMeta<BigDecimal> f2() {
			return (ColumnMeta<BigDecimal>) element.getColumns().get("f2");
		}
	}

	private Integer id;
	private BigDecimal f1;
	private BigDecimal f2;

	public T3Cursor(CallContext context) {
		super(context);
	}

	public T3Cursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}

	@Deprecated
	public T3Cursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}

	/**
	 * Получает значение поля id таблицы t3 курсора вида T3Cursor.
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Устанавливает по указанному значению поле id таблицы t3 курсора вида T3Cursor.
	 *
	 * @param id
	 *            Значение поля id таблицы t3
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Получает значение поля f1 таблицы t3 курсора вида T3Cursor.
	 */
	public BigDecimal getF1() {
		return f1;
	}

	/**
	 * Устанавливает по указанному значению поле f1 таблицы t3 курсора вида T3Cursor.
	 *
	 * @param f1
	 *            Значение поля f1 таблицы t3
	 */
	public void setF1(BigDecimal f1) {
		this.f1 = f1;
	}

	/**
	 * Получает значение поля f2 таблицы t3 курсора вида T3Cursor.
	 */
	public BigDecimal getF2() {
		return f2;
	}

	/**
	 * Устанавливает по указанному значению поле f2 таблицы t3 курсора вида T3Cursor.
	 *
	 * @param f2
	 *            Значение поля f2 таблицы t3
	 */
	public void setF2(BigDecimal f2) {
		this.f2 = f2;
	}

	/**
	 * Reflective access by declared field name requires field names to equal column names.
	 * Failures are rethrown as RuntimeException.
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
	 * failure is wrapped in a RuntimeException.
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
		// Only columns in the record's field set are read; the others keep their previous values.
		if (inRec("id")) {
			// getInt returns 0 for SQL NULL; wasNull puts back null so a null id does not become
			// 0.
			id = rs.getInt("id"); if (rs.wasNull()) id = null;
		}
		
		if (inRec("f1")) {
			f1 = rs.getBigDecimal("f1"); if (rs.wasNull()) f1 = null;
		}
		
		if (inRec("f2")) {
			f2 = rs.getBigDecimal("f2"); if (rs.wasNull()) f2 = null;
		}
		
		// This is read unconditionally, so every query feeding this method must select recversion.
		setRecversion(rs.getInt("recversion"));
	}

	/**
	 * When withKeys is false, id is kept and only f1 and f2 are reset to null.
	 */
	@Override
	public void _clearBuffer(boolean withKeys){
		if (withKeys) {
			id = null;
		}
		
		f1 = null;
		
		f2 = null;
	}

	/**
	 * Length and order follow the columns: id, f1, f2.
	 */
	@Override
	public Object[] _currentValues() {
		Object[] result = new Object[3];
		result[0] = id;
		result[1] = f1;
		result[2] = f2;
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
	 * Устанавливает код на исполнение перед удалением записи из таблицы t3 курсора вида {@link T3Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t3
	 */
	public static void onPreDelete(ICelesta celesta, Consumer<? super T3Cursor> cursorConsumer) {
		// The trigger is registered per class on this Celesta instance, so it fires for every
		// T3Cursor of that instance.
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, T3Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение после удаления записи из таблицы t3 курсора вида {@link T3Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t3
	 */
	public static void onPostDelete(ICelesta celesta, Consumer<? super T3Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, T3Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение перед вставкой записи таблицы t3 курсора вида {@link T3Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t3
	 */
	public static void onPreInsert(ICelesta celesta, Consumer<? super T3Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, T3Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение после вставки записи таблицы t3 курсора вида {@link T3Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t3
	 */
	public static void onPostInsert(ICelesta celesta, Consumer<? super T3Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, T3Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение перед изменением записи таблицы t3 курсора вида {@link T3Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t3
	 */
	public static void onPreUpdate(ICelesta celesta, Consumer<? super T3Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, T3Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение после изменения записи таблицы t3 курсора вида {@link T3Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t3
	 */
	public static void onPostUpdate(ICelesta celesta, Consumer<? super T3Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, T3Cursor.class, cursorConsumer);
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
	public T3Cursor _getBufferCopy(CallContext context, List<String> fields) {
		T3Cursor result;
		// A null list means all columns. Otherwise the names go through the deprecated Set
		// constructor.
		if (Objects.isNull(fields)) {
			result = new T3Cursor(context);
		} else {
			// LinkedHashSet keeps the caller's order and drops duplicate names.
			result = new T3Cursor(context, new LinkedHashSet<String>(fields));
		}
		// All three values are copied, whatever the new cursor's field set.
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
		T3Cursor from = (T3Cursor) c;
		id = from.id;
		f1 = from.f1;
		f2 = from.f2;
		// The record version is copied with the values, so the copy keeps the source row's
		// version.
		setRecversion(from.getRecversion());

	}

	/**
	 * Возвращает итератор по записям курсора.
	 */
	@Override
	public Iterator<T3Cursor> iterator() { // NOSONAR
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
