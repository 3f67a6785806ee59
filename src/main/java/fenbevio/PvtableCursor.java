/*
 * Maps rows of table pvtable in grain fenbeVio onto a Celesta table cursor buffering two Integer
 * fields, the key id and data. A fetched ResultSet enters the buffer through _parseResultInternal,
 * together with the record version, and leaves it again via _currentValues, _currentKeyValues and
 * copyFieldsFrom. Static on* methods hook trigger consumers to this cursor class, and the nested
 * Columns class supplies typed column metadata for filters and column-limited cursors.
 */
package fenbevio;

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

/**
 * Generated cursor for table {@code pvtable}.
 */
@CelestaGenerated
public final class PvtableCursor extends Cursor implements Iterable<PvtableCursor> {

private static final String GRAIN_NAME = "fenbeVio";
private static final String OBJECT_NAME = "pvtable";
  /**
   * Cached set of column metas used to initiate filters based on this cursor.
   */
  public final PvtableCursor.Columns COLUMNS = new PvtableCursor.Columns(this.callContext().getCelesta());
  /**
   * id is the sole key field: only it fills _currentKeyValues and only it survives
   * _clearBuffer(false).
   */
  private Integer id;
  private Integer data;

  public PvtableCursor(CallContext context) {
    super(context);
  }

  /**
   * Creates cursor limited to the given columns.
   *
   * @param context  Context
   * @param fields  Columns to fetch
   */
  public PvtableCursor(CallContext context, ColumnMeta<?>... fields) {
    super(context, fields);
  }

  @Deprecated
  public PvtableCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getData() {
    return data;
  }

  public void setData(Integer data) {
    this.data = data;
  }

  /**
   * Finds the field by its declared Java name via reflection, e.g. "id"; a missing field or access
   * error becomes a RuntimeException.
   */
  protected Object _getFieldValue(String name) {
    try {
      Field f = getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(this);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Writes through the same reflective lookup; a value of the wrong type, such as a String for
   * data, fails and is wrapped as well.
   */
  protected void _setFieldValue(String name, Object value) {
    try {
      Field f = getClass().getDeclaredField(name);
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
      // getInt returns 0 for SQL NULL, so the wasNull check right after restores null; without it
      // a NULL data would read as 0. Columns where inRec is false are left untouched.
      id = rs.getInt("id");
      if (rs.wasNull()) {
        id = null;
      }
    }
    if (inRec("data")) {
      data = rs.getInt("data");
      if (rs.wasNull()) {
        data = null;
      }
    }
    // recversion is read unconditionally, so every result set parsed here must include it.
    setRecversion(rs.getInt("recversion"));
  }

  public void _clearBuffer(boolean withKeys) {
    if (withKeys) {
      id = null;
    }
    data = null;
  }

  public Object[] _currentValues() {
    Object[] result = new Object[2];
    result[0] = id;
    result[1] = data;
    return result;
  }

  protected void _setAutoIncrement(int val) {
    id = val;
  }

  /**
   * Hands cursorConsumer to the trigger dispatcher of the given Celesta instance for PRE_DELETE on
   * PvtableCursor; the five methods below change only the TriggerType.
   */
  public static void onPreDelete(ICelesta celesta, Consumer<? super PvtableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, PvtableCursor.class, cursorConsumer);
  }
  public static void onPostDelete(ICelesta celesta, Consumer<? super PvtableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, PvtableCursor.class, cursorConsumer);
  }
  public static void onPreInsert(ICelesta celesta, Consumer<? super PvtableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, PvtableCursor.class, cursorConsumer);
  }
  public static void onPostInsert(ICelesta celesta, Consumer<? super PvtableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, PvtableCursor.class, cursorConsumer);
  }
  public static void onPreUpdate(ICelesta celesta, Consumer<? super PvtableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, PvtableCursor.class, cursorConsumer);
  }
  public static void onPostUpdate(ICelesta celesta, Consumer<? super PvtableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, PvtableCursor.class, cursorConsumer);
  }

  /**
   * Returns a copy of the cursor holding the current field values.
   */
  @Override
  public PvtableCursor _getBufferCopy(CallContext context, List<String> fields) {
    PvtableCursor result;
    // Null fields gives a cursor over every column; otherwise names go through a LinkedHashSet,
    // removing duplicates in their original order, to the set-based constructor.
    if (Objects.isNull(fields))
      result = new PvtableCursor(context);
    else {
      result = new PvtableCursor(context, new LinkedHashSet<>(fields));
    }
    // Values are copied after construction, so the copy holds id, data and recversion even for
    // columns outside its fetch list.
    result.copyFieldsFrom(this);
    return result;
  }

  public void copyFieldsFrom(BasicCursor c) {
    // A cursor of any other type makes this cast throw ClassCastException.
    PvtableCursor from = (PvtableCursor)c;
    this.id = from.id;
    this.data = from.data;
    this.setRecversion(from.getRecversion());
  }

  @Override
  public Iterator<PvtableCursor> iterator() {
    // The iterator walks this cursor instance itself, not a copy.
    return new CursorIterator<>(this);
  }

  protected String _grainName() {
    return GRAIN_NAME;
  }

  protected String _objectName() {
    return OBJECT_NAME;
  }

  @CelestaGenerated
  public static final class Columns {
    private final Table element;
    public Columns(ICelesta celesta) {
      // Resolves the pvtable element once per Columns instance; each accessor reads its column
      // from it by name and casts to the typed ColumnMeta.
      element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
    }
    public ColumnMeta<Integer> id() {
      return (ColumnMeta<Integer>) element.getColumns().get("id");
    }
    public ColumnMeta<Integer> data() {
      return (ColumnMeta<Integer>) element.getColumns().get("data");
    }
  }
}
