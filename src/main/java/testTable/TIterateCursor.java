/*
 * Maps rows of table tIterate in grain testTable onto a buffer holding just the Integer key id,
 * for the Cursor base class to fill, read and iterate through the hooks here. With only a key
 * column, the key array and the value array both carry id alone, and clearing without keys leaves
 * the buffer untouched. Static on* methods register trigger callbacks for this class, and
 * iterator() makes the cursor usable in a for-each loop.
 */
package testTable;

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

@CelestaGenerated
public final class TIterateCursor extends Cursor implements Iterable<TIterateCursor> {

  private static final String GRAIN_NAME = "testTable";
  private static final String OBJECT_NAME = "tIterate";
  public final Columns COLUMNS = new Columns(callContext().getCelesta());
  private Integer id;

  public TIterateCursor(CallContext context) {
    super(context);
  }

  public TIterateCursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  @Deprecated
  public TIterateCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  protected Object _getFieldValue(String name) {
    try {
      // getDeclaredField sees only fields declared on this class, so a name such as "id" works
      // while an undeclared name fails and is rethrown wrapped in a RuntimeException.
      java.lang.reflect.Field f = this.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(this);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  protected void _setFieldValue(String name, Object value) {
    try {
      java.lang.reflect.Field f = this.getClass().getDeclaredField(name);
      f.setAccessible(true);
      f.set(this, value);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  protected Object[] _currentKeyValues() {
    Object[] result = new Object[1];
    result[0] = id;
    return result;
  }

  protected void _parseResultInternal(ResultSet rs) throws SQLException {
    if (inRec("id")) {
      // getInt yields 0 for SQL NULL, so the wasNull test right after it is what keeps a NULL id
      // as null instead of 0.
      id = rs.getInt("id");
      if (rs.wasNull()) id = null;
    }
    // recversion is read whatever fields were selected, so the result set must always include it.
    setRecversion(rs.getInt("recversion"));
  }

  public void _clearBuffer(boolean withKeys) {
    // id is the only field, so a call with withKeys false changes nothing.
    if (withKeys) {
      id = null;
    }
  }

  public Object[] _currentValues() {
    Object[] result = new Object[1];
    result[0] = id;
    return result;
  }

  /**
   * Устанавливает значение глобальной последовательности для поля autoincrement.
   * @param val значение счётчика
   */
  protected void _setAutoIncrement(int val) {
    // The boxed counter value replaces id, e.g. val 7 leaves getId() returning 7.
    id = val;
  }

  public static void onPreDelete(ICelesta celesta,
        Consumer<? super TIterateCursor> cursorConsumer) {
    // Each on* method registers its consumer with the given Celesta instance's trigger dispatcher
    // under one TriggerType and this class; only the TriggerType changes between them.
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.PRE_DELETE, TIterateCursor.class, cursorConsumer);
  }
  public static void onPostDelete(ICelesta celesta,
        Consumer<? super TIterateCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.POST_DELETE, TIterateCursor.class, cursorConsumer);
  }
  public static void onPreInsert(ICelesta celesta,
        Consumer<? super TIterateCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.PRE_INSERT, TIterateCursor.class, cursorConsumer);
  }
  public static void onPostInsert(ICelesta celesta,
        Consumer<? super TIterateCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.POST_INSERT, TIterateCursor.class, cursorConsumer);
  }
  public static void onPreUpdate(ICelesta celesta,
        Consumer<? super TIterateCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.PRE_UPDATE, TIterateCursor.class, cursorConsumer);
  }
  public static void onPostUpdate(ICelesta celesta,
        Consumer<? super TIterateCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.POST_UPDATE, TIterateCursor.class, cursorConsumer);
  }

  @Override
  public TIterateCursor _getBufferCopy(CallContext context, List<String> fields) {
    TIterateCursor result = null;
    // A null list builds a cursor over all fields; a list goes through a LinkedHashSet, so
    // duplicates drop and first-seen order stays, e.g. [id, id] becomes {id}.
    if (Objects.isNull(fields))
      result = new TIterateCursor(context);
    else result = new TIterateCursor(context, new LinkedHashSet<>(fields));
    result.copyFieldsFrom(this);
    return result;
  }

  public void copyFieldsFrom(BasicCursor c) {
    // The cast throws ClassCastException for any other cursor type; only id and recversion need
    // copying.
    TIterateCursor from = (TIterateCursor)c;
    this.id = from.id;
    setRecversion(from.getRecversion());
  }

  @Override
  @SuppressWarnings("unchecked")
  public Iterator<TIterateCursor> iterator() {
    // The suppressed warning covers returning the raw CursorIterator as Iterator<TIterateCursor>;
    // the iterator is given this cursor itself.
    return new CursorIterator(this);
  }

  @Override
  protected String _grainName() {
    return GRAIN_NAME;
  }
  @Override
  protected String _objectName() {
    return OBJECT_NAME;
  }

  /**
   * Класс допзволяет получить ссылку на поля таблицы в качестве параметров запроса вида:
   * <pre>{@code
   *   curs.setRange(Cursor.COLUMNS.ATTRIBUTE(), "value");
   * }</pre>
   */
  @CelestaGenerated
  public static final class Columns {
    private final Table element;

    public Columns(ICelesta celesta) {
      element = celesta.getScore().getGrains().get(GRAIN_NAME)
        .getElements(Table.class).get(OBJECT_NAME);
    }

    /**
     * The cast to ColumnMeta<Integer> is unchecked and relies on the id column's metadata being
     * integer-typed.
     */
    public ColumnMeta<Integer> id() { return (ColumnMeta<Integer>)element.getColumns().get("id"); }
  }
}
