/*
 * Celesta cursor over "navigationTable" in grain "navigation", buffering two nullable Integers:
 * id, the sole key, and numb, an ordinary field. Base Cursor code drives it through the protected
 * hooks: _parseResultInternal fills both fields from a result row, _currentValues returns them as
 * id then numb, _currentKeyValues returns only id, and _setAutoIncrement writes an int into id.
 * Static on* methods register trigger consumers, and nested Columns resolves metadata for both
 * columns from the score.
 */
package navigation;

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
public final class NavigationTableCursor extends Cursor implements Iterable<NavigationTableCursor> {
  private static final String GRAIN_NAME = "navigation";

  private static final String OBJECT_NAME = "navigationTable";

  /**
   * Runs after super(context) returns, so callContext() sees what the base constructor stored;
   * each cursor builds its own Columns.
   */
  public final Columns COLUMNS = new Columns(callContext().getCelesta());

  private Integer id;

  private Integer numb;

  public NavigationTableCursor(CallContext context) {
    super(context);
  }

  public NavigationTableCursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  @Deprecated
  public NavigationTableCursor(CallContext context, Set<String> fields) {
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

  /**
   * Get a value of the field "numb".
   */
  public Integer getNumb() {
    return numb;
  }

  /**
   * Set a value of the field "numb".
   */
  public void setNumb(Integer numb) {
    this.numb = numb;
  }

  @Override
  protected Object _getFieldValue(String name) {
    try {
      // getDeclaredField finds only "id" and "numb" here; an inherited name like "recversion" or
      // an unknown one throws NoSuchFieldException, wrapped unchecked.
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
      // Same lookup as _getFieldValue; a value of the wrong type makes Field.set throw
      // IllegalArgumentException, also wrapped.
      Field f = this.getClass().getDeclaredField(name);
      f.setAccessible(true);
      f.set(this, value);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected Object[] _currentKeyValues() {
    // Only id goes into the key array, so numb never takes part in key values.
    Object[] result = new Object[1];
    result[0] = id;
    return result;
  }

  @Override
  protected void _parseResultInternal(ResultSet rs) throws SQLException {
    // Each field is read only when inRec reports it; an excluded field keeps its previous buffer
    // value.
    if (inRec("id")) {
      id = rs.getInt("id");
      // getInt yields 0 for SQL NULL, so this check is what keeps a NULL id from turning into 0.
      if (rs.wasNull()) {
        id = null;
      }
    }
    if (inRec("numb")) {
      numb = rs.getInt("numb");
      // Same NULL handling for numb: a NULL column gives getInt 0, and wasNull resets numb to
      // null.
      if (rs.wasNull()) {
        numb = null;
      }
    }
    // recversion is read on every row, so the row must contain that column or getInt throws.
    setRecversion(rs.getInt("recversion"));
  }

  @Override
  public void _clearBuffer(boolean withKeys) {
    // Only the key depends on withKeys; numb is cleared on every call, so withKeys false keeps id
    // but empties numb.
    if (withKeys) {
      id = null;
    }
    numb = null;
  }

  @Override
  public Object[] _currentValues() {
    // Positions are fixed: index 0 is id and index 1 is numb, so adding a field means extending
    // this array in step.
    Object[] result = new Object[2];
    result[0] = id;
    result[1] = numb;
    return result;
  }

  @Override
  protected void _setAutoIncrement(int val) {
    // The int is boxed into id, so after this call id is non-null; numb is untouched.
    id = val;
  }

  /**
   * Attaches an on-preDelete trigger method to the specified Celesta instance.
   */
  public static void onPreDelete(ICelesta celesta,
      Consumer<? super NavigationTableCursor> cursorConsumer) {
    // The six registration methods differ only in the TriggerType they pass; each keys the
    // consumer to NavigationTableCursor.class on the given instance's dispatcher.
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, NavigationTableCursor.class, cursorConsumer);
  }

  /**
   * Attaches an on-postDelete trigger method to the specified Celesta instance.
   */
  public static void onPostDelete(ICelesta celesta,
      Consumer<? super NavigationTableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, NavigationTableCursor.class, cursorConsumer);
  }

  /**
   * Attaches an on-preInsert trigger method to the specified Celesta instance.
   */
  public static void onPreInsert(ICelesta celesta,
      Consumer<? super NavigationTableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, NavigationTableCursor.class, cursorConsumer);
  }

  /**
   * Attaches an on-postInsert trigger method to the specified Celesta instance.
   */
  public static void onPostInsert(ICelesta celesta,
      Consumer<? super NavigationTableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, NavigationTableCursor.class, cursorConsumer);
  }

  /**
   * Attaches an on-preUpdate trigger method to the specified Celesta instance.
   */
  public static void onPreUpdate(ICelesta celesta,
      Consumer<? super NavigationTableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, NavigationTableCursor.class, cursorConsumer);
  }

  /**
   * Attaches an on-postUpdate trigger method to the specified Celesta instance.
   */
  public static void onPostUpdate(ICelesta celesta,
      Consumer<? super NavigationTableCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, NavigationTableCursor.class, cursorConsumer);
  }

  @Override
  public NavigationTableCursor _getBufferCopy(CallContext context, List<String> fields) {
    NavigationTableCursor result;
    // Null uses the plain constructor; otherwise a LinkedHashSet keeps the list order and drops
    // duplicates, e.g. ["numb", "id", "numb"] becomes {"numb", "id"}.
    if (Objects.isNull(fields)) {
      result = new NavigationTableCursor(context);
    } else {
      result = new NavigationTableCursor(context, new LinkedHashSet<>(fields));
    }
    // Both fields and recversion are copied after construction, even if the field list left one of
    // them out.
    result.copyFieldsFrom(this);
    return result;
  }

  @Override
  public void copyFieldsFrom(BasicCursor c) {
    // The cast throws ClassCastException when c is another cursor type.
    NavigationTableCursor from = (NavigationTableCursor) c;
    id = from.id;
    numb = from.numb;
    setRecversion(from.getRecversion());
  }

  @Override
  public Iterator<NavigationTableCursor> iterator() {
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
      // Resolves the grain by GRAIN_NAME, then the Table element named OBJECT_NAME among its
      // tables; both column accessors read from this one element.
      element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
    }

    /**
     * An object representing the "id" column metadata.
     */
    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> id() {
      // Erasure means this unchecked cast does not verify at runtime that the column holds Integer
      // values; the same holds for numb below.
      return (ColumnMeta<Integer>) element.getColumns().get("id");
    }

    /**
     * An object representing the "numb" column metadata.
     */
    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> numb() {
      return (ColumnMeta<Integer>) element.getColumns().get("numb");
    }

  }
}
