/*
 * Maps rows of parameterized view pvtablePView in grain fenbeVio onto a Celesta parameterized-view
 * cursor whose buffer is the single Integer field data. Every constructor passes a parameters map
 * to the base class, and _getBufferCopy builds the copy with this cursor's parameters. No key,
 * record version or trigger hooks are handled here.
 */
package fenbevio;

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

/**
 * Generated cursor for parameterized view {@code pvtablePView}.
 */
@CelestaGenerated
public final class PvtablePViewCursor extends ParameterizedViewCursor implements Iterable<PvtablePViewCursor> {

private static final String GRAIN_NAME = "fenbeVio";
private static final String OBJECT_NAME = "pvtablePView";
  /**
   * Cached set of column metas used to initiate filters based on this cursor.
   */
  public final PvtablePViewCursor.Columns COLUMNS = new PvtablePViewCursor.Columns(this.callContext().getCelesta());
  private Integer data;

  public PvtablePViewCursor(CallContext context, Map<String, Object> parameters) {
    super(context, parameters);
  }

  /**
   * Creates cursor limited to the given columns.
   *
   * @param context  Context
   * @param parameters  View parameters
   * @param fields  Columns to fetch
   */
  public PvtablePViewCursor(CallContext context, Map<String, Object> parameters, ColumnMeta<?>... fields) {
    super(context, parameters, fields);
  }

  /**
   * Takes fields before parameters, the reverse of the ColumnMeta constructor's order;
   * _getBufferCopy uses this form.
   */
  @Deprecated
  public PvtablePViewCursor(CallContext context, Set<String> fields, Map<String, Object> parameters) {
    super(context, fields, parameters);
  }

  public Integer getData() {
    return data;
  }

  public void setData(Integer data) {
    this.data = data;
  }

  /**
   * Reflective read by declared Java field name; any failure, such as an unknown name, is rethrown
   * in a RuntimeException.
   */
  protected Object _getFieldValue(String name) {
    try {
      Field f = getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(this);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  protected void _setFieldValue(String name, Object value) {
    try {
      Field f = getClass().getDeclaredField(name);
      f.setAccessible(true);
      f.set(this, value);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  protected void _parseResult(ResultSet rs) throws SQLException {
    if (inRec("data")) {
      // getInt yields 0 for SQL NULL, so wasNull restores null; if inRec is false the field keeps
      // its current value.
      data = rs.getInt("data");
      if (rs.wasNull()) {
        data = null;
      }
    }
  }

  /**
   * withKeys has no effect because the view buffer holds no key field; data is always cleared.
   */
  public void _clearBuffer(boolean withKeys) {
    data = null;
  }

  public Object[] _currentValues() {
    Object[] result = new Object[1];
    result[0] = data;
    return result;
  }

  /**
   * Returns a copy of the cursor holding the current field values.
   */
  @Override
  public PvtablePViewCursor _getBufferCopy(CallContext context, List<String> fields) {
    PvtablePViewCursor result;
    // Null fields means all columns; otherwise a LinkedHashSet drops duplicate names in order.
    // Either way the copy is constructed with this cursor's parameters.
    if (Objects.isNull(fields))
      result = new PvtablePViewCursor(context, this.parameters);
    else {
      result = new PvtablePViewCursor(context, new LinkedHashSet<>(fields), this.parameters);
    }
    result.copyFieldsFrom(this);
    return result;
  }

  public void copyFieldsFrom(BasicCursor c) {
    // Only data is copied; the cast fails with ClassCastException for any other cursor type.
    PvtablePViewCursor from = (PvtablePViewCursor)c;
    this.data = from.data;
  }

  @Override
  public Iterator<PvtablePViewCursor> iterator() {
    return new CursorIterator<>(this);
  }

  protected String _grainName() {
    return GRAIN_NAME;
  }

  protected String _objectName() {
    return OBJECT_NAME;
  }

  @CelestaGenerated
  public static final class Columns {
    private final ParameterizedView element;
    public Columns(ICelesta celesta) {
      // Resolves the ParameterizedView element; data() fetches its column by name with an
      // unchecked cast.
      element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(ParameterizedView.class).get(OBJECT_NAME);
    }
    public ColumnMeta<Integer> data() {
      return (ColumnMeta<Integer>) element.getColumns().get("data");
    }
  }
}
