/*
 * Reads rows of the gFilterView view in the filters grain into a buffer with the same five
 * nullable fields as the gFilter table cursor: id, createDate, num1, num2 and noIndexG.
 * _parseResult fills the buffer from a row, and the values are read back through _currentValues or
 * reflective access by name. Unlike the table cursors, nothing here tracks a row version, a key or
 * an auto-increment value, and there is no trigger registration. COLUMNS gives typed metadata
 * taken from the view definition.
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

import ru.curs.celesta.CallContext;
import ru.curs.celesta.ICelesta;
import ru.curs.celesta.dbutils.BasicCursor;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.CursorIterator;
import ru.curs.celesta.dbutils.ViewCursor;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.View;

@SuppressWarnings("serial")
@CelestaGenerated
public final class GFilterViewCursor extends ViewCursor implements Iterable<GFilterViewCursor> {

  private static final String GRAIN_NAME = "filters";

  private static final String OBJECT_NAME = "gFilterView";

  /**
   * Built after the superclass constructor has stored the context, so callContext() is ready; the
   * metadata is resolved once per cursor.
   */
  public final Columns COLUMNS = new Columns(callContext().getCelesta());

  public GFilterViewCursor(CallContext context) {
    super(context);
  }

  public GFilterViewCursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  /**
   * The names limit which columns inRec accepts while parsing; _getBufferCopy uses this
   * constructor to pass a field list on to the copy.
   */
  @Deprecated
  public GFilterViewCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  private Integer id;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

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
    // Reflection covers only fields declared on this class; an unknown name surfaces as a
    // RuntimeException wrapping the reflective exception.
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

  @Override
  protected void _parseResult(ResultSet rs) throws SQLException {
    // Columns outside the field set are skipped, leaving the buffer's previous value in place.
    if (inRec("id")) {
      id = rs.getInt("id");
      // getInt returns 0 for SQL NULL, so wasNull restores null to tell a real 0 from a missing
      // value.
      if (rs.wasNull()) {
        id = null;
      }
    }
    if (inRec("createDate")) {
      // Stores a java.sql.Timestamp, a Date subclass, which keeps the time of day.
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
  }

  /**
   * withKeys is ignored here: every field is reset to null whichever value is passed.
   */
  @Override
  public void _clearBuffer(boolean withKeys) {
    id = null;
    createDate = null;
    num1 = null;
    num2 = null;
    noIndexG = null;
  }

  @Override
  public Object[] _currentValues() {
    // Values come in declaration order, id first; no separate key array is produced for this
    // cursor.
    Object[] result = new Object[5];
    result[0] = id;
    result[1] = createDate;
    result[2] = num1;
    result[3] = num2;
    result[4] = noIndexG;
    return result;
  }

  @Override
  public GFilterViewCursor _getBufferCopy(CallContext context, List<String> fields) {
    GFilterViewCursor result;
    // Null means a copy over all fields; otherwise the LinkedHashSet keeps the given order and
    // drops repeated names.
    if (Objects.isNull(fields)) {
      result = new GFilterViewCursor(context);
    } else {
      result = new GFilterViewCursor(context, new LinkedHashSet<String>(fields));
    }
    result.copyFieldsFrom(this);
    return result;
  }

  @Override
  public void copyFieldsFrom(BasicCursor c) {
    // Throws ClassCastException for another cursor type; only the five fields are copied, because
    // no row version is kept.
    GFilterViewCursor from = (GFilterViewCursor) c;

    this.id = from.id;
    this.createDate = from.createDate;
    this.num1 = from.num1;
    this.num2 = from.num2;
    this.noIndexG = from.noIndexG;
  }

  @Override
  public Iterator<GFilterViewCursor> iterator() {
    return new CursorIterator<>(this);
  }

  @CelestaGenerated
  public static final class Columns {
    private final View element;

    public Columns(ICelesta celesta) {
      // The element is looked up among the grain's View elements rather than its Table elements;
      // each accessor then casts its column to the field's Java type.
      this.element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(View.class).get(OBJECT_NAME);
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
