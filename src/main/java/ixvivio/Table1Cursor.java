/*
 * Celesta cursor over "table1" in grain "oraTablePK1", whose record buffer is one nullable Integer
 * id that also forms the whole key. The inherited Cursor logic works through the protected hooks:
 * _parseResultInternal fills the buffer from a result row, _currentValues and _currentKeyValues
 * hand it back, and _setAutoIncrement writes an int into id. Static on* methods register trigger
 * consumers, and the nested Columns class resolves column metadata from the score.
 */
package ixvivio;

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

@CelestaGenerated
public final class Table1Cursor extends Cursor implements Iterable<Table1Cursor> {
  private static final String GRAIN_NAME = "oraTablePK1";

  private static final String OBJECT_NAME = "table1";

  /**
   * Java runs this initializer after super(context) returns, so callContext() sees whatever the
   * base constructor stored; each cursor builds its own Columns.
   */
  public final Columns COLUMNS = new Columns(callContext().getCelesta());

  private Integer id;

  public Table1Cursor(CallContext context) {
    super(context);
  }

  public Table1Cursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  @Deprecated
  public Table1Cursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  /**
   * Get a value of the field "id".
   */
  public Integer getId() {
    return id;
  }

  /**
   * Set a value of the field "id".
   */
  public void setId(Integer id) {
    this.id = id;
  }

  @Override
  protected Object _getFieldValue(String name) {
    try {
      // getDeclaredField sees only fields declared in this class, so "id" resolves but an
      // inherited or unknown name such as "recversion" throws NoSuchFieldException, rethrown
      // unchecked.
      Field f = this.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(this);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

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

  @Override
  protected Object[] _currentKeyValues() {
    Object[] result = new Object[1];
    result[0] = id;
    return result;
  }

  @Override
  protected void _parseResultInternal(ResultSet rs) throws SQLException {
    // id is read only when inRec("id") is true; otherwise the buffer keeps its earlier value.
    if (inRec("id")) {
      id = rs.getInt("id");
      // getInt returns 0 for SQL NULL, so without this check a NULL id would read as 0; wasNull
      // restores null.
      if (rs.wasNull()) {
        id = null;
      }
    }
    // recversion is read on every row whatever the field set, so any query feeding this method has
    // to select that column or getInt throws.
    setRecversion(rs.getInt("recversion"));
  }

  @Override
  public void _clearBuffer(boolean withKeys) {
    // id is the only field and it is the key, so a call with withKeys false changes nothing.
    if (withKeys) {
      id = null;
    }
  }

  @Override
  public Object[] _currentValues() {
    Object[] result = new Object[1];
    result[0] = id;
    return result;
  }

  @Override
  protected void _setAutoIncrement(int val) {
    id = val;
  }

  /**
   * Attaches an on-preDelete trigger method to the specified Celesta instance.
   */
  public static void onPreDelete(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
    // The six registration methods differ only in the TriggerType passed; each keys the consumer
    // to Table1Cursor.class on that instance's dispatcher.
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, Table1Cursor.class, cursorConsumer);
  }

  /**
   * Attaches an on-postDelete trigger method to the specified Celesta instance.
   */
  public static void onPostDelete(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, Table1Cursor.class, cursorConsumer);
  }

  /**
   * Attaches an on-preInsert trigger method to the specified Celesta instance.
   */
  public static void onPreInsert(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, Table1Cursor.class, cursorConsumer);
  }

  /**
   * Attaches an on-postInsert trigger method to the specified Celesta instance.
   */
  public static void onPostInsert(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, Table1Cursor.class, cursorConsumer);
  }

  /**
   * Attaches an on-preUpdate trigger method to the specified Celesta instance.
   */
  public static void onPreUpdate(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, Table1Cursor.class, cursorConsumer);
  }

  /**
   * Attaches an on-postUpdate trigger method to the specified Celesta instance.
   */
  public static void onPostUpdate(ICelesta celesta, Consumer<? super Table1Cursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, Table1Cursor.class, cursorConsumer);
  }

  @Override
  public Table1Cursor _getBufferCopy(CallContext context, List<String> fields) {
    Table1Cursor result;
    // A null list uses the plain constructor; otherwise the list goes through a LinkedHashSet that
    // keeps order and drops duplicates, e.g. ["id", "id"] becomes {"id"}.
    if (Objects.isNull(fields)) {
      result = new Table1Cursor(context);
    } else {
      result = new Table1Cursor(context, new LinkedHashSet<>(fields));
    }
    // Values and recversion are copied after construction, whatever field list the copy was built
    // with.
    result.copyFieldsFrom(this);
    return result;
  }

  @Override
  public void copyFieldsFrom(BasicCursor c) {
    // The cast throws ClassCastException when c is any other cursor type.
    Table1Cursor from = (Table1Cursor) c;
    id = from.id;
    setRecversion(from.getRecversion());
  }

  @Override
  public Iterator<Table1Cursor> iterator() {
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
      element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
    }

    /**
     * An object representing the "id" column metadata.
     */
    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> id() {
      // Generics are erased, so this cast cannot check that the column really holds Integer
      // values.
      return (ColumnMeta<Integer>) element.getColumns().get("id");
    }

  }
}
