/*
 * Reads rows of the parameterised view pView1 in grain pView into a cursor buffer with two
 * nullable columns, the Integer sumv and the String f3. The parameter map given to a constructor
 * is passed to ParameterizedViewCursor. _parseResult fills only the selected columns from each
 * ResultSet row, and _currentValues returns them in the order sumv, f3. The view has no key and no
 * record version, so clearing empties both columns, and a buffer copy is built with the same
 * parameters.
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
public final class PView1Cursor extends ParameterizedViewCursor implements Iterable<PView1Cursor> {
  private static final String GRAIN_NAME = "pView";
  private static final String OBJECT_NAME = "pView1";
  /**
   * Created after the super constructor has run, so it uses the Celesta instance of this cursor's
   * own call context.
   */
  public final Columns COLUMNS = new Columns(callContext().getCelesta());
  private Integer sumv;
  private String f3;
  /**
   * GENERATED CODE. DO NOT ALTER THIS FILE!
   */
  public PView1Cursor(CallContext context, Map<String, Object> parameters) {
    super(context, parameters);
  }

  public PView1Cursor(CallContext context, Map<String, Object> parameters, ColumnMeta<?>... columns) {
    super(context, parameters, columns);
  }

  @Deprecated
  public PView1Cursor(CallContext context, Set<String> fields, Map<String, Object> parameters) {
    super(context, fields, parameters);
  }

  public Integer getSumv() {
    return sumv;
  }

  public void setSumv(Integer sumv) {
    this.sumv = sumv;
  }

  public String getF3() {
    return f3;
  }

  public void setF3(String f3) {
    this.f3 = f3;
  }

  /**
   * Reflects on this final class, so only the names "sumv" and "f3" resolve. Any other name fails
   * with a wrapped NoSuchFieldException.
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
   * getInt returns 0 for SQL NULL, so the wasNull check sets sumv to null for NULL while a real 0
   * stays 0.
   */
  protected void _parseResult(ResultSet rs) throws SQLException {
    if (inRec("sumv")) {
      sumv = rs.getInt("sumv");
      if (rs.wasNull()) {
        sumv = null;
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
   * withKeys is ignored because the view has no key columns, so both columns are always cleared.
   */
  public void _clearBuffer(boolean withKeys) {
    this.sumv = null;
    this.f3 = null;
  }

  /**
   * The array order, sumv then f3, follows the field declarations.
   */
  public Object[] _currentValues() {
    Object[] result = new Object[2];
    result[0] = sumv;
    result[1] = f3;
    return result;
  }

  @Override
  public PView1Cursor _getBufferCopy(CallContext context, List<String> fields) {
    final PView1Cursor result;
    if (Objects.isNull(fields))
      result = new PView1Cursor(context, this.parameters);
    else
      result = new PView1Cursor(context, new LinkedHashSet<>(fields), this.parameters);
    result.copyFieldsFrom(this);
    return result;
  }

  @Override
  public void copyFieldsFrom(BasicCursor c) {
    // Only the two column values move across; the target keeps whatever parameters it was built
    // with.
    PView1Cursor from = (PView1Cursor)c;
    this.sumv = from.sumv;
    this.f3 = from.f3;
  }

  @Override
  public Iterator<PView1Cursor> iterator() {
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
        // The name is looked up only among the grain's ParameterizedView elements.
        element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(ParameterizedView.class).get(OBJECT_NAME);
      }

      @SuppressWarnings("unchecked")
      public ColumnMeta<Integer> sumv() {
          // The unchecked cast is erased and not verified at run time.
          return (ColumnMeta<Integer>) element.getColumns().get("sumv");
      }

      @SuppressWarnings("unchecked")
      public ColumnMeta<String> f3() {
          return (ColumnMeta<String>) element.getColumns().get("f3");
      }

  }


}
