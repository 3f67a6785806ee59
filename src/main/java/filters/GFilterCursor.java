/*
 * Maps rows of the gFilter table in the filters grain onto a buffer of five nullable fields, id,
 * createDate, num1, num2 and noIndexG, with id alone as the key. _parseResultInternal fills the
 * buffer from a row, and the values are read back through _currentValues, _currentKeyValues and
 * reflective access by field name. _setAutoIncrement writes the value it is given into id, and
 * _clearBuffer can keep the key while wiping the other fields. Copies, iteration, trigger
 * registration and the typed column metadata in COLUMNS all act on the same buffer.
 */
package filters;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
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
public final class GFilterCursor extends Cursor implements Iterable<GFilterCursor> {

  private static final String GRAIN_NAME = "filters";

  private static final String OBJECT_NAME = "gFilter";

  /**
   * The superclass constructor has already stored the context when this runs, so callContext() is
   * available; the metadata lookup happens once per cursor.
   */
  public final Columns COLUMNS = new Columns(callContext().getCelesta());

  public GFilterCursor(CallContext context) {
    super(context);
  }

  public GFilterCursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  /**
   * The field-name set limits which columns inRec admits during parsing; _getBufferCopy uses this
   * form to pass a restricted field list on to the copy.
   */
  @Deprecated
  public GFilterCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  private Integer id;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * Declared as java.util.Date, but parsing stores a java.sql.Timestamp, which is a subclass, so
   * after a read callers receive a Timestamp.
   */
  private Date createDate;

  public Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Date createDate) {
    this.createDate = createDate;
  }

  private Integer num1;

  public Integer getNum1() {
    return num1;
  }

  public void setNum1(Integer num1) {
    this.num1 = num1;
  }

  private Integer num2;

  public Integer getNum2() {
    return num2;
  }

  public void setNum2(Integer num2) {
    this.num2 = num2;
  }

  private Integer noIndexG;

  public Integer getNoIndexG() {
    return noIndexG;
  }

  public void setNoIndexG(Integer noIndexG) {
    this.noIndexG = noIndexG;
  }

  @Override
  protected Object _getFieldValue(String name) {
    // Only fields declared on this class are found, so an unknown name raises an exception that is
    // rethrown as RuntimeException.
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
      // Setting a value whose type does not match the field fails the same way, as a
      // RuntimeException wrapping the reflective error.
      Field f = getClass().getDeclaredField(name);
      f.setAccessible(true);
      f.set(this, value);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected Object[] _currentKeyValues() {
    // Only id forms the key, so this array has one slot, against five in _currentValues.
    Object[] result = new Object[1];
    result[0] = id;
    return result;
  }

  @Override
  protected void _parseResultInternal(ResultSet rs) throws SQLException {
    // Each block runs only for columns in the cursor's field set; skipped columns keep their
    // previous buffer value.
    if (inRec("id")) {
      id = rs.getInt("id");
      // getInt yields 0 for SQL NULL, so wasNull is checked to restore null and keep a real 0
      // distinct from a missing value.
      if (rs.wasNull()) {
        id = null;
      }
    }
    if (inRec("createDate")) {
      // getTimestamp keeps the time of day as well as the date.
      createDate = rs.getTimestamp("createDate");
      if (rs.wasNull()) {
        createDate = null;
      }
    }
    if (inRec("num1")) {
      num1 = rs.getInt("num1");
      if (rs.wasNull()) {
        num1 = null;
      }
    }
    if (inRec("num2")) {
      num2 = rs.getInt("num2");
      if (rs.wasNull()) {
        num2 = null;
      }
    }
    if (inRec("noIndexG")) {
      noIndexG = rs.getInt("noIndexG");
      if (rs.wasNull()) {
        noIndexG = null;
      }
    }
    // The row version is read for every row, regardless of the field set.
    setRecversion(rs.getInt("recversion"));
  }

  @Override
  public void _clearBuffer(boolean withKeys) {
    // With withKeys false, id survives, so the buffer still identifies the same row while every
    // other field is reset to null.
    if (withKeys) {
      id = null;
    }
    createDate = null;
    num1 = null;
    num2 = null;
    noIndexG = null;
  }

  @Override
  public Object[] _currentValues() {
    // The order is id, createDate, num1, num2, noIndexG, following the field declarations, with
    // the key at index 0.
    Object[] result = new Object[5];
    result[0] = id;
    result[1] = createDate;
    result[2] = num1;
    result[3] = num2;
    result[4] = noIndexG;
    return result;
  }

  @Override
  protected void _setAutoIncrement(int val) {
    // For example, if 17 is passed, the buffer's id becomes 17, and getId() returns 17 afterwards.
    id = val;
  }

  /**
   * Registers the consumer with the trigger dispatcher for PRE_DELETE on this cursor class; the
   * methods below do the same for the other five events.
   */
  public static void onPreDelete(ICelesta celesta, Consumer<? super GFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, GFilterCursor.class, cursorConsumer);
  }

  public static void onPostDelete(ICelesta celesta, Consumer<? super GFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, GFilterCursor.class, cursorConsumer);
  }

  public static void onPreInsert(ICelesta celesta, Consumer<? super GFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, GFilterCursor.class, cursorConsumer);
  }

  public static void onPostInsert(ICelesta celesta, Consumer<? super GFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, GFilterCursor.class, cursorConsumer);
  }

  public static void onPreUpdate(ICelesta celesta, Consumer<? super GFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, GFilterCursor.class, cursorConsumer);
  }

  public static void onPostUpdate(ICelesta celesta, Consumer<? super GFilterCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, GFilterCursor.class, cursorConsumer);
  }

  @Override
  public GFilterCursor _getBufferCopy(CallContext context, List<String> fields) {
    GFilterCursor result;
    // Null means a copy over all fields; a list is turned into an ordered set, which keeps its
    // order and drops repeated names.
    if (Objects.isNull(fields)) {
      result = new GFilterCursor(context);
    } else {
      result = new GFilterCursor(context, new LinkedHashSet<String>(fields));
    }
    result.copyFieldsFrom(this);
    return result;
  }

  @Override
  public void copyFieldsFrom(BasicCursor c) {
    // The cast fails with ClassCastException for any other cursor type; all five fields and the
    // row version are copied by reference, so the copy and its source share the same Date object.
    GFilterCursor from = (GFilterCursor) c;

    this.id = from.id;
    this.createDate = from.createDate;
    this.num1 = from.num1;
    this.num2 = from.num2;
    this.noIndexG = from.noIndexG;

    setRecversion(from.getRecversion());
  }

  @Override
  public Iterator<GFilterCursor> iterator() {
    return new CursorIterator<>(this);
  }

  @CelestaGenerated
  public static final class Columns {
    private final Table element;

    public Columns(ICelesta celesta) {
      // Looks up the gFilter table metadata once; each accessor fetches a column by name and casts
      // it to the matching Java type, for example createDate to ColumnMeta<Date>.
      this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
    }

    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> id() {
      return (ColumnMeta<Integer>) element.getColumns().get("id");
    }

    @SuppressWarnings("unchecked")
    public ColumnMeta<Date> createDate() {
      return (ColumnMeta<Date>) element.getColumns().get("createDate");
    }

    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> num1() {
      return (ColumnMeta<Integer>) element.getColumns().get("num1");
    }

    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> num2() {
      return (ColumnMeta<Integer>) element.getColumns().get("num2");
    }

    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> noIndexG() {
      return (ColumnMeta<Integer>) element.getColumns().get("noIndexG");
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
