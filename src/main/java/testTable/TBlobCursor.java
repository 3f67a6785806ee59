/*
 * Maps rows of table tBlob in grain testTable onto a buffer of an Integer key id and a BLOB field
 * dat, which the Cursor base class fills, reads and iterates through the hook methods here.
 * _parseResultInternal sets id from each fetched row but leaves dat null; calcDat fetches the BLOB
 * afterwards and also puts a clone into the xRec buffer. Fields are reached by name through
 * reflection and by position through _currentValues, whose order is id then dat.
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
import ru.curs.celesta.dbutils.BLOB;
import ru.curs.celesta.dbutils.BasicCursor;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Cursor;
import ru.curs.celesta.dbutils.CursorIterator;
import ru.curs.celesta.event.TriggerType;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.Table;

@CelestaGenerated
public final class TBlobCursor extends Cursor implements Iterable<TBlobCursor> {

  private static final String GRAIN_NAME = "testTable";
  private static final String OBJECT_NAME = "tBlob";
  /**
   * Built while the cursor is constructed, from the score of the Celesta instance behind the call
   * context, so each cursor does its own table lookup.
   */
  public final Columns COLUMNS = new Columns(callContext().getCelesta());
  private Integer id;
  private BLOB dat;

  public TBlobCursor(CallContext context) {
    super(context);
  }

  public TBlobCursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  @Deprecated
  public TBlobCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public BLOB getDat() {
    return dat;
  }

  public void setDat(BLOB dat) {
    this.dat = dat;
  }

  protected Object _getFieldValue(String name) {
    try {
      // Lookup is by exact Java field name on this class, e.g. "dat"; an unknown name or an access
      // error is rethrown wrapped in a RuntimeException.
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
      id = rs.getInt("id");
      // getInt returns 0 for SQL NULL, so wasNull, checked right after this read, turns that 0
      // back into null.
      if (rs.wasNull()) id = null;
    }
    dat = null; // dat is BLOB which is loaded on demand
    // recversion is read with no inRec check, so every result set passed here must carry that
    // column or getInt throws SQLException.
    setRecversion(rs.getInt("recversion"));
  }

  public void _clearBuffer(boolean withKeys) {
    if (withKeys) {
      id = null;
    }
    dat = null;
  }

  public Object[] _currentValues() {
    Object[] result = new Object[2];
    result[0] = id;
    result[1] = dat;
    return result;
  }

  /**
   * Loads the dat BLOB and stores a copy of it in the xRec buffer.
   */
  public void calcDat() {
    // The next line casts getXRec() to this class so the xRec buffer's private dat field can be
    // assigned directly.
    dat = calcBlob("dat");
    ((TBlobCursor)getXRec()).dat = dat.clone();
  }

  /**
   * Устанавливает значение глобальной последовательности для поля autoincrement.
   * @param val значение счётчика
   */
  protected void _setAutoIncrement(int val) {
    id = val;
  }

  public static void onPreDelete(ICelesta celesta,
        Consumer<? super TBlobCursor> cursorConsumer) {
    // Each on* method hands its consumer to the trigger dispatcher of the given Celesta instance,
    // keyed by this cursor class and one TriggerType, which is all that differs between them.
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.PRE_DELETE, TBlobCursor.class, cursorConsumer);
  }
  public static void onPostDelete(ICelesta celesta,
        Consumer<? super TBlobCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.POST_DELETE, TBlobCursor.class, cursorConsumer);
  }
  public static void onPreInsert(ICelesta celesta,
        Consumer<? super TBlobCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.PRE_INSERT, TBlobCursor.class, cursorConsumer);
  }
  public static void onPostInsert(ICelesta celesta,
        Consumer<? super TBlobCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.POST_INSERT, TBlobCursor.class, cursorConsumer);
  }
  public static void onPreUpdate(ICelesta celesta,
        Consumer<? super TBlobCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.PRE_UPDATE, TBlobCursor.class, cursorConsumer);
  }
  public static void onPostUpdate(ICelesta celesta,
        Consumer<? super TBlobCursor> cursorConsumer) {
    celesta.getTriggerDispatcher()
        .registerTrigger(TriggerType.POST_UPDATE, TBlobCursor.class, cursorConsumer);
  }

  @Override
  public TBlobCursor _getBufferCopy(CallContext context, List<String> fields) {
    TBlobCursor result = null;
    // A null list gives a copy over all fields; otherwise the list becomes an insertion-ordered
    // set, so [dat, id, dat] turns into {dat, id}.
    if (Objects.isNull(fields))
      result = new TBlobCursor(context);
    else result = new TBlobCursor(context, new LinkedHashSet<>(fields));
    result.copyFieldsFrom(this);
    return result;
  }

  public void copyFieldsFrom(BasicCursor c) {
    TBlobCursor from = (TBlobCursor)c;
    this.id = from.id;
    // dat is assigned by reference, so both cursors then share one BLOB object, whereas calcDat
    // stores a clone in xRec.
    this.dat = from.dat;
    setRecversion(from.getRecversion());
  }

  @Override
  @SuppressWarnings("unchecked")
  public Iterator<TBlobCursor> iterator() {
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
     * The unchecked cast relies on the id column's metadata being integer-typed; no accessor is
     * offered for dat.
     */
    public ColumnMeta<Integer> id() { return (ColumnMeta<Integer>)element.getColumns().get("id"); }
  }
}
