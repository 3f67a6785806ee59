/*
 * Reads rows of the parameterised view pView2 in grain pView into a buffer with three nullable
 * columns: the Integers f1 and f2 and the String f3. The constructors pass the caller's parameter
 * map to ParameterizedViewCursor. _parseResult fills the selected columns from each result row,
 * and _currentValues, copyFieldsFrom and _clearBuffer all handle the same three fields in the
 * order f1, f2, f3. A buffer copy carries this cursor's parameters, so it refers to the same view
 * arguments.
 */
package pView;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.ICelesta;
import ru.curs.celesta.dbutils.BasicCursor;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.CursorIterator;
import ru.curs.celesta.dbutils.ParameterizedViewCursor;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.ParameterizedView;

// GENERATED CODE. DO NOT ALTER THIS FILE!
/**
 * GENERATED CODE. DO NOT ALTER THIS FILE!
 */
@CelestaGenerated
public final class PView2Cursor extends ParameterizedViewCursor implements Iterable<PView2Cursor> {
  private static final String GRAIN_NAME = "pView";
  private static final String OBJECT_NAME = "pView2";
  /**
   * Initialised after the super constructor returns, so callContext() is already set.
   */
  public final Columns COLUMNS = new Columns(callContext().getCelesta());
  private Integer f1;
  private Integer f2;
  private String f3;
  /**
   * GENERATED CODE. DO NOT ALTER THIS FILE!
   */
  public PView2Cursor(CallContext context, Map<String, Object> parameters) {
    super(context, parameters);
  }

  public PView2Cursor(CallContext context, Map<String, Object> parameters, ColumnMeta<?>... columns) {
    super(context, parameters, columns);
  }

  @Deprecated
  public PView2Cursor(CallContext context, Set<String> fields, Map<String, Object> parameters) {
    super(context, fields, parameters);
  }

  public Integer getF1() {
    return f1;
  }

  public void setF1(Integer f1) {
    this.f1 = f1;
  }

  public Integer getF2() {
    return f2;
  }

  public void setF2(Integer f2) {
    this.f2 = f2;
  }

  public String getF3() {
    return f3;
  }

  public void setF3(String f3) {
    this.f3 = f3;
  }

  /**
   * The lookup uses Java field names, so "f1", "f2" and "f3" are the only names that resolve. Any
   * reflective error is rethrown as a RuntimeException.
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
   * The value must fit the field type, for example an Integer for f1 or f2 and a String for f3.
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
   * Unselected columns are skipped and keep their earlier values. For f1 and f2, getInt returns 0
   * on SQL NULL, so wasNull is what turns NULL into null.
   */
  protected void _parseResult(ResultSet rs) throws SQLException {
    if (inRec("f1")) {
      f1 = rs.getInt("f1");
      if (rs.wasNull()) {
        f1 = null;
      }
    }
    if (inRec("f2")) {
      f2 = rs.getInt("f2");
      if (rs.wasNull()) {
        f2 = null;
      }
    }
    if (inRec("f3")) {
      f3 = rs.getString("f3");
      if (rs.wasNull()) {
        f3 = null;
      }
    }
  }

  /**
   * The view has no key, so all three fields are cleared whether or not withKeys is set.
   */
  public void _clearBuffer(boolean withKeys) {
    this.f1 = null;
    this.f2 = null;
    this.f3 = null;
  }

  /**
   * Index 0 is f1, 1 is f2 and 2 is f3, matching the declaration order.
   */
  public Object[] _currentValues() {
    Object[] result = new Object[3];
    result[0] = f1;
    result[1] = f2;
    result[2] = f3;
    return result;
  }

  @Override
  public PView2Cursor _getBufferCopy(CallContext context, List<String> fields) {
    final PView2Cursor result;
    if (Objects.isNull(fields))
      result = new PView2Cursor(context, this.parameters);
    else
      result = new PView2Cursor(context, new LinkedHashSet<>(fields), this.parameters);
    result.copyFieldsFrom(this);
    return result;
  }

  @Override
  public void copyFieldsFrom(BasicCursor c) {
    // The cast throws ClassCastException unless c is a PView2Cursor, and no record version exists
    // to copy.
    PView2Cursor from = (PView2Cursor)c;
    this.f1 = from.f1;
    this.f2 = from.f2;
    this.f3 = from.f3;
  }

  @Override
  public Iterator<PView2Cursor> iterator() {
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
      private final ParameterizedView element;

      public Columns(ICelesta celesta) {
        // Searches only ParameterizedView elements of grain pView for the name pView2.
        element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(ParameterizedView.class).get(OBJECT_NAME);
      }

      @SuppressWarnings("unchecked")
      public ColumnMeta<Integer> f1() {
          return (ColumnMeta<Integer>) element.getColumns().get("f1");
      }

      @SuppressWarnings("unchecked")
      public ColumnMeta<Integer> f2() {
          // The unchecked cast relies on the score typing f2 as an integer column.
          return (ColumnMeta<Integer>) element.getColumns().get("f2");
      }

      @SuppressWarnings("unchecked")
      public ColumnMeta<String> f3() {
          return (ColumnMeta<String>) element.getColumns().get("f3");
      }

  }


}
