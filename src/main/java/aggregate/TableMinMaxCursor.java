/*
 * Maps rows of table tableMinMax in grain aggregate onto a mutable buffer of three nullable
 * integers, id, f1 and f2, which the Celesta Cursor base class fills and reads. A row arrives
 * through _parseResultInternal, leaves through _currentValues and _currentKeyValues, and single
 * fields are read or written by name through reflection. The static on* methods register trigger
 * consumers, and _getBufferCopy uses copyFieldsFrom to clone the buffer into a new cursor.
 */
package aggregate;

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
public final class TableMinMaxCursor extends Cursor implements Iterable<TableMinMaxCursor> {

  private final static String GRAIN_NAME = "aggregate";

  private final static String OBJECT_NAME = "tableMinMax";

  /**
   * Holds the table found in the score for grain aggregate and object tableMinMax; each accessor
   * looks its column up by name and casts it to ColumnMeta of Integer.
   */
  @CelestaGenerated
  public static final class Columns {

    private final Table element;

    public Columns(ICelesta celesta) {
      element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(Table.class).get(OBJECT_NAME);
    }

    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> id() {
      return (ColumnMeta<Integer>) element.getColumns().get("id");
    }

    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> f1() {
      return (ColumnMeta<Integer>) element.getColumns().get("f1");
    }

    @SuppressWarnings("unchecked")
    public ColumnMeta<Integer> f2() {
      return (ColumnMeta<Integer>) element.getColumns().get("f2");
    }
  }

  /**
   * Built per cursor instance after the base constructor has set the call context.
   */
  public final Columns COLUMNS = new Columns(this.callContext().getCelesta());


  public TableMinMaxCursor(CallContext context) {
    super(context);
  }

  /**
   * The chosen columns go to the base class; _parseResultInternal fills only fields for which
   * inRec is true.
   */
  public TableMinMaxCursor(CallContext context, ColumnMeta<?> ... columns) {
    super(context, columns);
  }

  @Deprecated
  public TableMinMaxCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  private Integer id;

  private Integer f1;

  private Integer f2;

  public Integer getId() {
    return this.id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getF1() {
    return this.f1;
  }

  public void setF1(Integer f1) {
    this.f1 = f1;
  }

  public Integer getF2() {
    return this.f2;
  }

  public void setF2(Integer f2) {
    this.f2 = f2;
  }

  @Override
  protected Object _getFieldValue(String name) {
    try {
      final Field f = this.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(this);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected void _setFieldValue(String name, Object value) {
    try {
      final Field f = this.getClass().getDeclaredField(name);
      f.setAccessible(true);
      f.set(this, value);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected Object[] _currentKeyValues() {
    final Object[] result = new Object[1];
    result[0] = this.id;
    return result;
  }

  @Override
  protected void _parseResultInternal(ResultSet rs) throws SQLException {
    if (this.inRec("id")) {
      this.id = rs.getInt("id");
      if (rs.wasNull()) {
        this.id = null;
      }
    }
    if (this.inRec("f1")) {
      this.f1 = rs.getInt("f1");
      if (rs.wasNull()) {
        this.f1 = null;
      }
    }
    if (this.inRec("f2")) {
      this.f2 = rs.getInt("f2");
      if (rs.wasNull()) {
        this.f2 = null;
      }
    }
    this.setRecversion(rs.getInt("recversion"));
  }

  @Override
  public void _clearBuffer(boolean withKeys) {
    if (withKeys) {
      this.id = null;
    }
    this.f1 = null;
    this.f2 = null;
  }

  @Override
  public Object[] _currentValues() {
    final Object[] result = new Object[3];
    result[0] = this.id;
    result[1] = this.f1;
    result[2] = this.f2;
    return result;
  }

  @Override
  protected void _setAutoIncrement(int val) {
    this.id = val;
  }

  /**
   * Registers cursorConsumer with the given Celesta's trigger dispatcher for this class and
   * PRE_DELETE; the five methods below follow the same pattern for their types.
   */
  public static void onPreDelete(ICelesta celesta, Consumer<? super TableMinMaxCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_DELETE, TableMinMaxCursor.class, cursorConsumer);
  }

  public static void onPostDelete(ICelesta celesta, Consumer<? super TableMinMaxCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_DELETE, TableMinMaxCursor.class, cursorConsumer);
  }

  public static void onPreInsert(ICelesta celesta, Consumer<? super TableMinMaxCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_INSERT, TableMinMaxCursor.class, cursorConsumer);
  }

  public static void onPostInsert(ICelesta celesta, Consumer<? super TableMinMaxCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_INSERT, TableMinMaxCursor.class, cursorConsumer);
  }

  public static void onPreUpdate(ICelesta celesta, Consumer<? super TableMinMaxCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.PRE_UPDATE, TableMinMaxCursor.class, cursorConsumer);
  }

  public static void onPostUpdate(ICelesta celesta, Consumer<? super TableMinMaxCursor> cursorConsumer) {
    celesta.getTriggerDispatcher().registerTrigger(TriggerType.POST_UPDATE, TableMinMaxCursor.class, cursorConsumer);
  }

  @Override
  public TableMinMaxCursor _getBufferCopy(CallContext context, List<String> fields) {
    final TableMinMaxCursor result;
    if (Objects.isNull(fields)) {
      result = new TableMinMaxCursor(context);
    } else {
      result = new TableMinMaxCursor(context, new LinkedHashSet<>(fields));
    }
    result.copyFieldsFrom(this);
    return result;
  }

  @Override
  public void copyFieldsFrom(BasicCursor c) {
    final TableMinMaxCursor from = (TableMinMaxCursor) c;
    this.id = from.id;
    this.f1 = from.f1;
    this.f2 = from.f2;
    this.setRecversion(from.getRecversion());
  }

  @Override
  public Iterator<TableMinMaxCursor> iterator() {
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
}
