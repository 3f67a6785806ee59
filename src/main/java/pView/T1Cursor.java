package pView;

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
import ru.curs.celesta.score.Grain;
import ru.curs.celesta.score.Table;

/**
 * Cursor over table t1 of grain pView. It holds one record buffer of four columns, and id is the
 * only key column.
 */
@CelestaGenerated
public final class T1Cursor extends Cursor implements Iterable<T1Cursor> {
	private static final String GRAIN_NAME = "pView";
	private static final String OBJECT_NAME = "t1";
	/**
	 * Доступ к метаинформации колонок таблицы t1 курсора вида T1Cursor.
	 */
	public final Columns COLUMNS = new Columns(callContext().getCelesta());

	/**
	 * Column metadata is looked up in the score by GRAIN_NAME and OBJECT_NAME, so both constants
	 * must match the names declared there.
	 */
	@CelestaGenerated
	public static final class Columns {
		private final Table element;

		public Columns(ICelesta celesta) {
			// This lookup runs once per Columns instance, and each cursor builds its own instance
			// when its COLUMNS field is initialized.
			this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
		}

		/**
		 * Доступ к метаинформации колонки id таблицы t1 курсора вида T1Cursor.
		 */
		public ColumnMeta<Integer> id() {
			// Unchecked cast: the type argument must agree with the Java type of the matching
			// buffer field, here Integer.
			return (ColumnMeta<Integer>) element.getColumns().get("id");
		}

		/**
		 * Доступ к метаинформации колонки f1 таблицы t1 курсора вида T1Cursor.
		 */
		public ColumnMeta<Integer> f1() {
			return (ColumnMeta<Integer>) element.getColumns().get("f1");
		}

		/**
		 * Доступ к метаинформации колонки f2 таблицы t1 курсора вида T1Cursor.
		 */
		public ColumnMeta<Integer> f2() {
			return (ColumnMeta<Integer>) element.getColumns().get("f2");
		}

		/**
		 * Доступ к метаинформации колонки f3 таблицы t1 курсора вида T1Cursor.
		 */
		public ColumnMeta<String> f3() {
			// The cast is to String because the f3 buffer field is a String.
			return (ColumnMeta<String>) element.getColumns().get("f3");
		}
	}

	private Integer id;
	private Integer f1;
	private Integer f2;
	private String f3;

	public T1Cursor(CallContext context) {
		super(context);
	}

	public T1Cursor(CallContext context, ColumnMeta<?>... columns) {
		super(context, columns);
	}

	@Deprecated
	public T1Cursor(CallContext context, Set<String> fields) {
		super(context, fields);
	}

	/**
	 * Получает значение поля id таблицы t1 курсора вида T1Cursor.
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Устанавливает по указанному значению поле id таблицы t1 курсора вида T1Cursor.
	 *
	 * @param id
	 *            Значение поля id таблицы t1
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Получает значение поля f1 таблицы t1 курсора вида T1Cursor.
	 */
	public Integer getF1() {
		return f1;
	}

	/**
	 * Устанавливает по указанному значению поле f1 таблицы t1 курсора вида T1Cursor.
	 *
	 * @param f1
	 *            Значение поля f1 таблицы t1
	 */
	public void setF1(Integer f1) {
		this.f1 = f1;
	}

	/**
	 * Получает значение поля f2 таблицы t1 курсора вида T1Cursor.
	 */
	public Integer getF2() {
		return f2;
	}

	/**
	 * Устанавливает по указанному значению поле f2 таблицы t1 курсора вида T1Cursor.
	 *
	 * @param f2
	 *            Значение поля f2 таблицы t1
	 */
	public void setF2(Integer f2) {
		this.f2 = f2;
	}

	/**
	 * Получает значение поля f3 таблицы t1 курсора вида T1Cursor.
	 */
	public String getF3() {
		return f3;
	}

	/**
	 * Устанавливает по указанному значению поле f3 таблицы t1 курсора вида T1Cursor.
	 *
	 * @param f3
	 *            Значение поля f3 таблицы t1
	 */
	public void setF3(String f3) {
		this.f3 = f3;
	}

	/**
	 * Reads a buffer field by reflection, so each Java field name must equal its column name. An
	 * unknown name fails as a RuntimeException wrapping the reflection error.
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
	 * The same naming rule applies here. A value of the wrong type makes Field.set fail, and that
	 * failure is also rethrown wrapped in a RuntimeException.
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
		// Only columns in the record's field set are read. The other fields keep whatever the
		// buffer held before.
		if (inRec("id")) {
			// getInt returns 0 for SQL NULL, so wasNull puts back null. Without it a null value
			// would read as 0.
			id = rs.getInt("id"); if (rs.wasNull()) id = null;
		}
		
		if (inRec("f1")) {
			f1 = rs.getInt("f1"); if (rs.wasNull()) f1 = null;
		}
		
		if (inRec("f2")) {
			f2 = rs.getInt("f2"); if (rs.wasNull()) f2 = null;
		}
		
		if (inRec("f3")) {
			f3 = rs.getString("f3"); if (rs.wasNull()) f3 = null;
		}
		
		// This is read unconditionally, so every query feeding this method must select recversion,
		// even when the field set is narrowed.
		setRecversion(rs.getInt("recversion"));
	}

	/**
	 * When withKeys is false, id survives and the buffer stays on the same key, while every other
	 * column is reset to null.
	 */
	@Override
	public void _clearBuffer(boolean withKeys){
		if (withKeys) {
			id = null;
		}
		
		f1 = null;
		
		f2 = null;
		
		f3 = null;
	}

	/**
	 * Length and order follow the columns: id, f1, f2, f3.
	 */
	@Override
	public Object[] _currentValues() {
		Object[] result = new Object[4];
		result[0] = id;
		result[1] = f1;
		result[2] = f2;
		result[3] = f3;
		return result;
	}

	/**
	 * Stores the generated key after an insert; the int is boxed into the Integer id.
	 */
	@Override
	protected void _setAutoIncrement(int val) {
		id = val;
	}

	/**
	 * Устанавливает код на исполнение перед удалением записи из таблицы t1 курсора вида {@link T1Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t1
	 */
	public static void onPreDelete(ICelesta celesta, Consumer<? super T1Cursor> cursorConsumer) {
		// The trigger is registered per class on the given Celesta instance, so it fires for every
		// T1Cursor of that instance.
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, T1Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение после удаления записи из таблицы t1 курсора вида {@link T1Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t1
	 */
	public static void onPostDelete(ICelesta celesta, Consumer<? super T1Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, T1Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение перед вставкой записи таблицы t1 курсора вида {@link T1Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t1
	 */
	public static void onPreInsert(ICelesta celesta, Consumer<? super T1Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, T1Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение после вставки записи таблицы t1 курсора вида {@link T1Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t1
	 */
	public static void onPostInsert(ICelesta celesta, Consumer<? super T1Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, T1Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение перед изменением записи таблицы t1 курсора вида {@link T1Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t1
	 */
	public static void onPreUpdate(ICelesta celesta, Consumer<? super T1Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, T1Cursor.class, cursorConsumer);
	}

	/**
	 * Устанавливает код на исполнение после изменения записи таблицы t1 курсора вида {@link T1Cursor}.
	 * Допустимо использование лямбда-выражений.
	 *
	 * @param celesta
	 *            текущий экземпляр контекста Celesta
	 * @param cursorConsumer
	 *            функция на вход курсора таблицы t1
	 */
	public static void onPostUpdate(ICelesta celesta, Consumer<? super T1Cursor> cursorConsumer) {
		celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, T1Cursor.class, cursorConsumer);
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
	public T1Cursor _getBufferCopy(CallContext context, List<String> fields) {
		T1Cursor result;
		// A null list means all columns. Otherwise the names go through the deprecated Set
		// constructor.
		if (Objects.isNull(fields)) {
			result = new T1Cursor(context);
		} else {
			// LinkedHashSet keeps the caller's order and drops duplicate names.
			result = new T1Cursor(context, new LinkedHashSet<String>(fields));
		}
		// All four values are copied, even when the new cursor's field set is narrower.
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
		T1Cursor from = (T1Cursor) c;
		id = from.id;
		f1 = from.f1;
		f2 = from.f2;
		f3 = from.f3;
		// The record version is copied along with the values, so the copy keeps the source row's
		// version.
		setRecversion(from.getRecversion());

	}

	/**
	 * Возвращает итератор по записям курсора.
	 */
	@Override
	public Iterator<T1Cursor> iterator() { // NOSONAR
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
	 * Must match the table name in the score, because Columns resolves metadata with the same
	 * constant.
	 */
	@Override
	protected String _objectName() {
		return OBJECT_NAME;
	}
}
