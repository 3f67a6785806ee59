/*
 * Maps rows of table useSeqTable in grain oraLongSeq onto a Celesta cursor whose whole buffer is
 * one nullable Integer column, id, which is also the key. Each ResultSet row goes through
 * _parseResultInternal into id and the record version. The base cursor reads the buffer back
 * through _currentValues, _currentKeyValues and the reflective field accessors, and it stores
 * generated keys through _setAutoIncrement. The static onPre/onPost methods register trigger
 * callbacks with the Celesta trigger dispatcher. _getBufferCopy and copyFieldsFrom together
 * produce a separate cursor holding the current row.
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
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.Table;

// GENERATED CODE. DO NOT ALTER THIS FILE!
/**
 * GENERATED CODE. DO NOT ALTER THIS FILE!
 */
@CelestaGenerated
public final class UseSeqTableCursor extends Cursor implements Iterable<UseSeqTableCursor> {
  /**
   * Together with OBJECT_NAME this is the key that Columns uses to find the table in the score.
   */
  private static final String GRAIN_NAME = "oraLongSeq";
  private static final String OBJECT_NAME = "useSeqTable";
  /**
   * Field initialisers run after the super constructor returns, so callContext() already holds the
   * context given to the constructor.
   */
  public final Columns COLUMNS = new Columns(callContext().getCelesta());
  private Integer id;
  /**
   * GENERATED CODE. DO NOT ALTER THIS FILE!
   */
  public UseSeqTableCursor(CallContext context) {
    super(context);
  }

  public UseSeqTableCursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  @Deprecated
  public UseSeqTableCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * Finds the buffer field by its Java name, so the names passed in must equal field names such as
   * "id". Any reflective failure, such as NoSuchFieldException for an unknown name, is rethrown
   * wrapped in a RuntimeException.
   */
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
   * The value must be assignable to the field type, for example an Integer for id. Otherwise the
   * exception thrown by Field.set is wrapped and rethrown.
   */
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
   * The key is the single column id, so this array has length one and holds the same value as
   * _currentValues.
   */
  protected Object[] _currentKeyValues() {
    Object[] result = new Object[1];
    result[0] = id;
    return  result;
  }

  /**
   * A column left out of the selected field set is not read and keeps its earlier buffer value.
   */
  protected void _parseResultInternal(ResultSet rs) throws SQLException {
    if (inRec("id")) {
      id = rs.getInt("id");
      // getInt returns 0 for SQL NULL. wasNull tells the two apart: a stored 0 leaves id at 0, and
      // a NULL sets it to null.
      if (rs.wasNull()) {
        id = null;
      }
    }

    // The record version is read on every row, whatever columns are selected, so the result set
    // must always include recversion.
    setRecversion(rs.getInt("recversion"));

  }

  /**
   * id is both the only column and the key, so when withKeys is false nothing is cleared.
   */
  public void _clearBuffer(boolean withKeys) {
    if (withKeys) {
      this.id = null;
    }
  }

  public Object[] _currentValues() {
    Object[] result = new Object[1];
    result[0] = id;
    return  result;
  }

  /**
   * For example, val 42 makes getId() return 42.
   */
  protected void _setAutoIncrement(int val) {
    id = val;
  }

  /**
   * Each of these six methods binds the consumer to one trigger type for this cursor class.
   * Because they are static, callbacks can be registered before any cursor exists.
   */
  public static void onPreDelete(ru.curs.celesta.ICelesta celesta, Consumer<? super UseSeqTableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(ru.curs.celesta.event.TriggerType.PRE_DELETE, UseSeqTableCursor.class, cursorConsumer);
  }

  public static void onPostDelete(ru.curs.celesta.ICelesta celesta, Consumer<? super UseSeqTableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(ru.curs.celesta.event.TriggerType.POST_DELETE, UseSeqTableCursor.class, cursorConsumer);
  }

  public static void onPreInsert(ru.curs.celesta.ICelesta celesta, Consumer<? super UseSeqTableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(ru.curs.celesta.event.TriggerType.PRE_INSERT, UseSeqTableCursor.class, cursorConsumer);
  }

  public static void onPostInsert(ru.curs.celesta.ICelesta celesta, Consumer<? super UseSeqTableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(ru.curs.celesta.event.TriggerType.POST_INSERT, UseSeqTableCursor.class, cursorConsumer);
  }

  public static void onPreUpdate(ru.curs.celesta.ICelesta celesta, Consumer<? super UseSeqTableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(ru.curs.celesta.event.TriggerType.PRE_UPDATE, UseSeqTableCursor.class, cursorConsumer);
  }

  public static void onPostUpdate(ru.curs.celesta.ICelesta celesta, Consumer<? super UseSeqTableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(ru.curs.celesta.event.TriggerType.POST_UPDATE, UseSeqTableCursor.class, cursorConsumer);
  }

  @Override
  public UseSeqTableCursor _getBufferCopy(CallContext context, List<String> fields) {
    final UseSeqTableCursor result;
    if (Objects.isNull(fields))
      result = new UseSeqTableCursor(context);
    else
      result = new UseSeqTableCursor(context, new LinkedHashSet<>(fields));
    result.copyFieldsFrom(this);
    return result;
  }

  @Override
  public void copyFieldsFrom(BasicCursor c) {
    // The cast throws ClassCastException for a cursor of any other class. The record version is
    // copied along with id, so the copy carries the version of its source row.
    UseSeqTableCursor from = (UseSeqTableCursor)c;
    this.id = from.id;
    setRecversion(from.getRecversion());
  }

  @Override
  public Iterator<UseSeqTableCursor> iterator() {
    return new CursorIterator<>(this);
  }

  protected String _grainName() {
    return GRAIN_NAME;
  }

  protected String _objectName() {
    return OBJECT_NAME;
  }

  /**
   * GENERATED CODE. DO NOT ALTER THIS FILE!
   */
  @CelestaGenerated
  public static final class Columns {
      private final Table element;

      public Columns(ICelesta celesta) {
        // Resolves the table from the score once per Columns instance, so each accessor below only
        // looks up a column.
        element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
      }

      @SuppressWarnings("unchecked")
      public ColumnMeta<Integer> id() {
          // The cast is unchecked and erased, so it is not verified at run time. It depends on the
          // score declaring id as an integer column.
          return (ColumnMeta<Integer>) element.getColumns().get("id");
      }

  }


}
