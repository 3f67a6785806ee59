/*
 * Maps rows of the fFilter table in the filters grain onto a mutable buffer of two nullable
 * Integer fields, id and numb, which together form the key. When a row is parsed,
 * _parseResultInternal fills only the columns in the cursor's field set, plus the row version. The
 * buffer is read back through _currentValues, _currentKeyValues and reflective field access by
 * name. Buffer copies, iteration and the static trigger registrations all act on this same buffer,
 * and COLUMNS exposes typed column metadata for building field lists.
 */
package filters;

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

@SuppressWarnings("serial")
@CelestaGenerated
public final class FFilterCursor extends Cursor implements Iterable<FFilterCursor> {

  private static final String GRAIN_NAME = "filters";

  private static final String OBJECT_NAME = "fFilter";

  /**
   * Field initialisers run after the superclass constructor returns, so callContext() already
   * holds the context passed in; each cursor resolves the table metadata once, at construction.
   */
  public final Columns COLUMNS = new Columns(callContext().getCelesta());

  public FFilterCursor(CallContext context) {
    super(context);
  }

  public FFilterCursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  /**
   * The set of names limits which columns inRec accepts when a row is parsed; _getBufferCopy uses
   * this constructor to carry a restricted field list into the copy.
   */
  @Deprecated
  public FFilterCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  private Integer id;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  private Integer numb;

  public Integer getNumb() {
    return numb;
  }

  public void setNumb(Integer numb) {
    this.numb = numb;
  }

  @Override
  protected Object _getFieldValue(String name) {
    // getDeclaredField only sees fields declared on this class, so a name with no matching field
    // here raises an exception, which is rethrown as RuntimeException.
    try {
      Field f = getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(this);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected void _setFieldValue(String name, Object value) {
    try {
      Field f = getClass().getDeclaredField(name);
      f.setAccessible(true);
      f.set(this, value);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Both columns are returned, in the order id then numb, so the key is the pair (id, numb) rather
   * than a single value.
   */
  @Override
  protected Object[] _currentKeyValues() {
    Object[] result = new Object[2];
    result[0] = id;
    result[1] = numb;
    return result;
  }

  @Override
  protected void _parseResultInternal(ResultSet rs) throws SQLException {
    // Columns outside the cursor's field set are skipped and keep whatever value the buffer
    // already held.
    if (inRec("id")) {
      id = rs.getInt("id");
      // getInt returns 0 for SQL NULL; the wasNull check turns that back into null, so a stored 0
      // and a missing value stay distinct.
      if (rs.wasNull()) {
        id = null;
      }
    }
    if (inRec("numb")) {
      numb = rs.getInt("numb");
      if (rs.wasNull()) {
        numb = null;
      }
    }
    // The row version is not gated by inRec, so it is read for every row whatever the field set.
    setRecversion(rs.getInt("recversion"));
  }

  /**
   * Both fields are key columns, so a call with withKeys false leaves the buffer unchanged.
   */
  @Override
  public void _clearBuffer(boolean withKeys) {
    if (withKeys) {
      id = null;
      numb = null;
    }
  }

  @Override
  public Object[] _currentValues() {
    Object[] result = new Object[2];
    result[0] = id;
    result[1] = numb;
    return result;
  }

  /**
   * The value passed in is not stored anywhere.
   */
  @Override
  protected void _setAutoIncrement(int val) {
  }

  /**
   * Hands the consumer to the trigger dispatcher for one event type, keyed by this cursor class;
   * the five methods below do the same for the other events.
   */
  public static void onPreDelete(ICelesta celesta, Consumer<? super FFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, FFilterCursor.class, cursorConsumer);
  }

  public static void onPostDelete(ICelesta celesta, Consumer<? super FFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, FFilterCursor.class, cursorConsumer);
  }

  public static void onPreInsert(ICelesta celesta, Consumer<? super FFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, FFilterCursor.class, cursorConsumer);
  }

  public static void onPostInsert(ICelesta celesta, Consumer<? super FFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, FFilterCursor.class, cursorConsumer);
  }

  public static void onPreUpdate(ICelesta celesta, Consumer<? super FFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, FFilterCursor.class, cursorConsumer);
  }

  public static void onPostUpdate(ICelesta celesta, Consumer<? super FFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, FFilterCursor.class, cursorConsumer);
  }

  @Override
  public FFilterCursor _getBufferCopy(CallContext context, List<String> fields) {
    FFilterCursor result;
    // A null list gives a copy over every field; otherwise the LinkedHashSet keeps the caller's
    // order and drops repeated names.
    if (Objects.isNull(fields)) {
      result = new FFilterCursor(context);
    } else {
      result = new FFilterCursor(context, new LinkedHashSet<String>(fields));
    }
    result.copyFieldsFrom(this);
    return result;
  }

  @Override
  public void copyFieldsFrom(BasicCursor c) {
    // The cast throws ClassCastException when given any other cursor type.
    FFilterCursor from = (FFilterCursor) c;

    this.id = from.id;
    this.numb = from.numb;

    // Copying the row version as well means the copy carries the same version as its source.
    setRecversion(from.getRecversion());
  }

  @Override
  public Iterator<FFilterCursor> iterator() {
    return new CursorIterator<>(this);
  }

  @CelestaGenerated
  public static final class Columns {
    private final Table element;

    public Columns(ICelesta celesta) {
      // Resolved once per Columns instance, by grain name and table name; each accessor below then
      // fetches its column by name and casts it to the Java type of the matching field.
      this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
    }

    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> id() {
      return (ColumnMeta<Integer>) element.getColumns().get("id");
    }

    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> numb() {
      return (ColumnMeta<Integer>) element.getColumns().get("numb");
    }
  }

  @Override
  protected String _grainName() {
    return GRAIN_NAME;
  }

  @Override
  protected String _objectName() {
    return OBJECT_NAME;
  }
}
