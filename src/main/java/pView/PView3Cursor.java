/*
 * Reads rows of the parameterised view pView3 in grain pView into a one-column buffer, the
 * nullable Integer c. The caller's parameter map goes to ParameterizedViewCursor. _parseResult
 * fills c from each ResultSet row when that column is selected, and _currentValues exposes it as a
 * single-element array. A buffer copy is built with this cursor's parameters and then receives c
 * through copyFieldsFrom.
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
public final class PView3Cursor extends ParameterizedViewCursor implements Iterable<PView3Cursor> {
  private static final String GRAIN_NAME = "pView";
  private static final String OBJECT_NAME = "pView3";
  /**
   * Built after the super constructor has run, so it uses the Celesta instance of this cursor's
   * call context.
   */
  public final Columns COLUMNS = new Columns(callContext().getCelesta());
  private Integer c;
  /**
   * GENERATED CODE. DO NOT ALTER THIS FILE!
   */
  public PView3Cursor(CallContext context, Map<String, Object> parameters) {
    super(context, parameters);
  }

  public PView3Cursor(CallContext context, Map<String, Object> parameters, ColumnMeta<?>... columns) {
    super(context, parameters, columns);
  }

  @Deprecated
  public PView3Cursor(CallContext context, Set<String> fields, Map<String, Object> parameters) {
    super(context, fields, parameters);
  }

  public Integer getC() {
    return c;
  }

  public void setC(Integer c) {
    this.c = c;
  }

  /**
   * Only the name "c" resolves to a declared field here, and any other name surfaces as a wrapped
   * NoSuchFieldException.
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
   * getInt gives 0 for SQL NULL, so wasNull leaves a stored 0 as 0 and turns NULL into null.
   */
  protected void _parseResult(ResultSet rs) throws SQLException {
    if (inRec("c")) {
      c = rs.getInt("c");
      if (rs.wasNull()) {
        c = null;
      }
    }
  }

  /**
   * The view has no key, so c is cleared whatever withKeys is.
   */
  public void _clearBuffer(boolean withKeys) {
    this.c = null;
  }

  public Object[] _currentValues() {
    Object[] result = new Object[1];
    result[0] = c;
    return result;
  }

  @Override
  public PView3Cursor _getBufferCopy(CallContext context, List<String> fields) {
    final PView3Cursor result;
    if (Objects.isNull(fields))
      result = new PView3Cursor(context, this.parameters);
    else
      result = new PView3Cursor(context, new LinkedHashSet<>(fields), this.parameters);
    result.copyFieldsFrom(this);
    return result;
  }

  @Override
  public void copyFieldsFrom(BasicCursor c) {
    // The cast fails with ClassCastException for any cursor of another class.
    PView3Cursor from = (PView3Cursor)c;
    // The parameter c hides the field c, so the field has to be named through this.c and from.c. A
    // bare c would mean the cursor argument.
    this.c = from.c;
  }

  @Override
  public Iterator<PView3Cursor> iterator() {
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
        // The view is searched for only among ParameterizedView elements of the grain.
        element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(ParameterizedView.class).get(OBJECT_NAME);
      }

      @SuppressWarnings("unchecked")
      public ColumnMeta<Integer> c() {
          // The unchecked cast is erased and depends on the score typing c as an integer column.
          return (ColumnMeta<Integer>) element.getColumns().get("c");
      }

  }


}
