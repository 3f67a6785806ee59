/*
 * Maps rows of table tCsvLine in grain testTable onto a buffer of an Integer key id and a String
 * title, for the Cursor base class to fill, read and iterate through the hooks here.
 * _parseResultInternal copies each selected column of a fetched row into its field, while the
 * reflection-based _getFieldValue and _setFieldValue give access by name and _currentValues gives
 * access by position in the order id, title. _getBufferCopy builds a second cursor and moves this
 * buffer into it with copyFieldsFrom.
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
public final class TCsvLineCursor extends Cursor implements Iterable<TCsvLineCursor> {

  private static final String GRAIN_NAME = "testTable";
  private static final String OBJECT_NAME = "tCsvLine";
  public final Columns COLUMNS = new Columns(callContext().getCelesta());
  private Integer id;
  private String title;

  public TCsvLineCursor(CallContext context) {
    super(context);
  }

  public TCsvLineCursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  @Deprecated
  public TCsvLineCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  protected Object _getFieldValue(String name) {
    try {
      java.lang.reflect.Field f = this.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(this);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  protected void _setFieldValue(String name, Object value) {
    try {
      // A value of the wrong type, e.g. a String for id, makes Field.set throw
      // IllegalArgumentException, which is wrapped like the lookup errors.
      java.lang.reflect.Field f = this.getClass().getDeclaredField(name);
      f.setAccessible(true);
      f.set(this, value);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  protected Object[] _currentKeyValues() {
    // The key has one column, so the array always has length one and holds id even when it is
    // null.
    Object[] result = new Object[1];
    result[0] = id;
    return result;
  }

  protected void _parseResultInternal(ResultSet rs) throws SQLException {
    if (inRec("id")) {
      id = rs.getInt("id");
      if (rs.wasNull()) id = null;
    }
    // When title is outside the selected field set it is not read, so it keeps whatever value the
    // buffer held before this row.
    if (inRec("title")) {
      title = rs.getString("title");
      if (rs.wasNull()) title = null;
    }
    setRecversion(rs.getInt("recversion"));
  }

  public void _clearBuffer(boolean withKeys) {
    // With withKeys false the id survives, so only the non-key part of the buffer is reset; title
    // is cleared either way.
    if (withKeys) {
      id = null;
    }
    title = null;
  }

  public Object[] _currentValues() {
    Object[] result = new Object[2];
    result[0] = id;
    result[1] = title;
    return result;
  }

  /**
   * Устанавливает значение глобальной последовательности для поля autoincrement.
   * @param val значение счётчика
   */
  protected void _setAutoIncrement(int val) {
    // The int is boxed into the Integer key and overwrites any id already in the buffer.
    id = val;
  }

  public static void onPreDelete(ICelesta celesta,
        Consumer<? super TCsvLineCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.PRE_DELETE, TCsvLineCursor.class, cursorConsumer);
  }
  public static void onPostDelete(ICelesta celesta,
        Consumer<? super TCsvLineCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.POST_DELETE, TCsvLineCursor.class, cursorConsumer);
  }
  public static void onPreInsert(ICelesta celesta,
        Consumer<? super TCsvLineCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.PRE_INSERT, TCsvLineCursor.class, cursorConsumer);
  }
  public static void onPostInsert(ICelesta celesta,
        Consumer<? super TCsvLineCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.POST_INSERT, TCsvLineCursor.class, cursorConsumer);
  }
  public static void onPreUpdate(ICelesta celesta,
        Consumer<? super TCsvLineCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.PRE_UPDATE, TCsvLineCursor.class, cursorConsumer);
  }
  public static void onPostUpdate(ICelesta celesta,
        Consumer<? super TCsvLineCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.POST_UPDATE, TCsvLineCursor.class, cursorConsumer);
  }

  @Override
  public TCsvLineCursor _getBufferCopy(CallContext context, List<String> fields) {
    TCsvLineCursor result = null;
    if (Objects.isNull(fields))
      result = new TCsvLineCursor(context);
    else result = new TCsvLineCursor(context, new LinkedHashSet<>(fields));
    // Values are copied only after the new cursor exists, so it starts with this buffer's current
    // row and recversion.
    result.copyFieldsFrom(this);
    return result;
  }

  public void copyFieldsFrom(BasicCursor c) {
    // The cast throws ClassCastException when given any other cursor type.
    TCsvLineCursor from = (TCsvLineCursor)c;
    this.id = from.id;
    this.title = from.title;
    // recversion is carried over with the field values, so the copy holds the same row version as
    // the source.
    setRecversion(from.getRecversion());
  }

  @Override
  @SuppressWarnings("unchecked")
  public Iterator<TCsvLineCursor> iterator() {
    // The raw CursorIterator is returned as Iterator<TCsvLineCursor>, the unchecked conversion the
    // annotation silences, and it receives this cursor itself rather than a copy.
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
      // Looks the table up by grain, then by table name, once per Columns instance; each accessor
      // then reads that table's column map on every call.
      element = celesta.getScore().getGrains().get(GRAIN_NAME)
        .getElements(Table.class).get(OBJECT_NAME);
    }

    public ColumnMeta<Integer> id() { return (ColumnMeta<Integer>)element.getColumns().get("id"); }
    public ColumnMeta<String> title() { return (ColumnMeta<String>)element.getColumns().get("title"); }
  }
}
