/*
 * Reads rows of the parameterised view pView4 in grain pView into a buffer of three nullable
 * BigDecimal columns: f1, f2 and f12. The constructors pass the caller's parameter map to
 * ParameterizedViewCursor. _parseResult copies each selected column from the current ResultSet
 * row, and _currentValues, copyFieldsFrom and _clearBuffer handle the fields in the order f1, f2,
 * f12. A buffer copy is built with this cursor's parameters and then receives the three values.
 */
package pView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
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
public final class PView4Cursor extends ParameterizedViewCursor implements Iterable<PView4Cursor> {
  private static final String GRAIN_NAME = "pView";
  private static final String OBJECT_NAME = "pView4";
  /**
   * Initialised once the super constructor has returned, so the call context is already set.
   */
  public final Columns COLUMNS = new Columns(callContext().getCelesta());
  private BigDecimal f1;
  private BigDecimal f2;
  private BigDecimal f12;
  /**
   * GENERATED CODE. DO NOT ALTER THIS FILE!
   */
  public PView4Cursor(CallContext context, Map<String, Object> parameters) {
    super(context, parameters);
  }

  public PView4Cursor(CallContext context, Map<String, Object> parameters, ColumnMeta<?>... columns) {
    super(context, parameters, columns);
  }

  @Deprecated
  public PView4Cursor(CallContext context, Set<String> fields, Map<String, Object> parameters) {
    super(context, fields, parameters);
  }

  public BigDecimal getF1() {
    return f1;
  }

  public void setF1(BigDecimal f1) {
    this.f1 = f1;
  }

  public BigDecimal getF2() {
    return f2;
  }

  public void setF2(BigDecimal f2) {
    this.f2 = f2;
  }

  public BigDecimal getF12() {
    return f12;
  }

  public void setF12(BigDecimal f12) {
    this.f12 = f12;
  }

  /**
   * Reflection works on Java field names, so "f12" resolves but column names with no matching
   * field do not. Any error is wrapped in a RuntimeException.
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
   * The value must be a BigDecimal or null; any other type makes Field.set throw, and that
   * exception is rethrown wrapped.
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
   * Columns not selected keep their earlier values. getBigDecimal already returns null for SQL
   * NULL, so here wasNull only confirms the null.
   */
  protected void _parseResult(ResultSet rs) throws SQLException {
    if (inRec("f1")) {
      f1 = rs.getBigDecimal("f1");
      if (rs.wasNull()) {
        f1 = null;
      }
    }
    if (inRec("f2")) {
      f2 = rs.getBigDecimal("f2");
      if (rs.wasNull()) {
        f2 = null;
      }
    }
    if (inRec("f12")) {
      f12 = rs.getBigDecimal("f12");
      if (rs.wasNull()) {
        f12 = null;
      }
    }
  }

  /**
   * The view has no key, so all three fields are cleared regardless of withKeys.
   */
  public void _clearBuffer(boolean withKeys) {
    this.f1 = null;
    this.f2 = null;
    this.f12 = null;
  }

  /**
   * Index 2 holds f12, not a third column named f3, following the declaration order.
   */
  public Object[] _currentValues() {
    Object[] result = new Object[3];
    result[0] = f1;
    result[1] = f2;
    result[2] = f12;
    return result;
  }

  @Override
  public PView4Cursor _getBufferCopy(CallContext context, List<String> fields) {
    final PView4Cursor result;
    if (Objects.isNull(fields))
      result = new PView4Cursor(context, this.parameters);
    else
      result = new PView4Cursor(context, new LinkedHashSet<>(fields), this.parameters);
    result.copyFieldsFrom(this);
    return result;
  }

  @Override
  public void copyFieldsFrom(BasicCursor c) {
    // The cast throws ClassCastException unless c is a PView4Cursor. The BigDecimal references
    // themselves are shared with the source cursor.
    PView4Cursor from = (PView4Cursor)c;
    this.f1 = from.f1;
    this.f2 = from.f2;
    this.f12 = from.f12;
  }

  @Override
  public Iterator<PView4Cursor> iterator() {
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

      /**
       * The lookup requires pView4 to be registered as a parameterised view in grain pView.
       */
      public Columns(ICelesta celesta) {
        element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(ParameterizedView.class).get(OBJECT_NAME);
      }

      @SuppressWarnings("unchecked")
      public ColumnMeta<BigDecimal> f1() {
          // The unchecked cast is erased at run time and depends on the score giving f1 a decimal
          // type.
          return (ColumnMeta<BigDecimal>) element.getColumns().get("f1");
      }

      @SuppressWarnings("unchecked")
      public ColumnMeta<BigDecimal> f2() {
          return (ColumnMeta<BigDecimal>) element.getColumns().get("f2");
      }

      @SuppressWarnings("unchecked")
      public ColumnMeta<BigDecimal> f12() {
          // f12 is reached by its own column name, separate from f1 and f2.
          return (ColumnMeta<BigDecimal>) element.getColumns().get("f12");
      }

  }


}
