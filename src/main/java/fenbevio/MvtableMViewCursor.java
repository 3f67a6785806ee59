/*
 * Maps rows of materialized view mvtableMView in grain fenbeVio onto a Celesta materialized-view
 * cursor buffering surrogate_count, data and d. Here data is the key value, as both
 * _currentKeyValues and _clearBuffer treat it, while the other two are plain values. Unlike the
 * table cursors, no record version is read or copied and no trigger hooks are defined.
 */
package fenbevio;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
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
import ru.curs.celesta.dbutils.MaterializedViewCursor;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.MaterializedView;

/**
 * Generated cursor for materialized view {@code mvtableMView}.
 */
@CelestaGenerated
public final class MvtableMViewCursor extends MaterializedViewCursor implements Iterable<MvtableMViewCursor> {

private static final String GRAIN_NAME = "fenbeVio";
private static final String OBJECT_NAME = "mvtableMView";
  /**
   * Cached set of column metas used to initiate filters based on this cursor.
   */
  public final MvtableMViewCursor.Columns COLUMNS = new MvtableMViewCursor.Columns(this.callContext().getCelesta());
  /**
   * Buffer fields are nullable Integer or String so a SQL NULL can be held as null rather than 0.
   */
  private Integer surrogate_count;
  private String data;
  private Integer d;

  public MvtableMViewCursor(CallContext context) {
    super(context);
  }

  /**
   * Creates cursor limited to the given columns.
   *
   * @param context  Context
   * @param fields  Columns to fetch
   */
  public MvtableMViewCursor(CallContext context, ColumnMeta<?>... fields) {
    super(context, fields);
  }

  @Deprecated
  public MvtableMViewCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  public Integer getSurrogate_count() {
    return surrogate_count;
  }

  public void setSurrogate_count(Integer surrogate_count) {
    this.surrogate_count = surrogate_count;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public Integer getD() {
    return d;
  }

  public void setD(Integer d) {
    this.d = d;
  }

  /**
   * Reflective read by declared Java field name, e.g. "surrogate_count"; any lookup or access
   * failure is rethrown inside a RuntimeException.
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

  /**
   * The single key slot holds data, not a numeric id.
   */
  protected Object[] _currentKeyValues() {
    Object[] result = new Object[1];
    result[0] = data;
    return result;
  }

  protected void _parseResult(ResultSet rs) throws SQLException {
    if (inRec("surrogate_count")) {
      // getInt gives 0 for SQL NULL; wasNull turns that back into null, so a NULL count is not
      // reported as 0. Skipped columns, where inRec is false, keep their old values.
      surrogate_count = rs.getInt("surrogate_count");
      if (rs.wasNull()) {
        surrogate_count = null;
      }
    }
    if (inRec("data")) {
      data = rs.getString("data");
      if (rs.wasNull()) {
        data = null;
      }
    }
    if (inRec("d")) {
      d = rs.getInt("d");
      if (rs.wasNull()) {
        d = null;
      }
    }
  }

  /**
   * With withKeys false the key data stays and only surrogate_count and d are reset.
   */
  public void _clearBuffer(boolean withKeys) {
    if (withKeys) {
      data = null;
    }
    surrogate_count = null;
    d = null;
  }

  /**
   * Order is surrogate_count, data, d, matching the field declaration order.
   */
  public Object[] _currentValues() {
    Object[] result = new Object[3];
    result[0] = surrogate_count;
    result[1] = data;
    result[2] = d;
    return result;
  }

  /**
   * Returns a copy of the cursor holding the current field values.
   */
  @Override
  public MvtableMViewCursor _getBufferCopy(CallContext context, List<String> fields) {
    MvtableMViewCursor result;
    // Null fields yields a full-column copy; a list is deduplicated in order by a LinkedHashSet
    // before reaching the set-based constructor.
    if (Objects.isNull(fields))
      result = new MvtableMViewCursor(context);
    else {
      result = new MvtableMViewCursor(context, new LinkedHashSet<>(fields));
    }
    result.copyFieldsFrom(this);
    return result;
  }

  /**
   * Copies all three fields regardless of which columns either cursor fetched; a
   * non-MvtableMViewCursor argument fails the cast.
   */
  public void copyFieldsFrom(BasicCursor c) {
    MvtableMViewCursor from = (MvtableMViewCursor)c;
    this.surrogate_count = from.surrogate_count;
    this.data = from.data;
    this.d = from.d;
  }

  @Override
  public Iterator<MvtableMViewCursor> iterator() {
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
    private final MaterializedView element;
    public Columns(ICelesta celesta) {
      // Resolves the MaterializedView element rather than a Table; accessors fetch columns from it
      // by name with an unchecked cast.
      element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(MaterializedView.class).get(OBJECT_NAME);
    }
    public ColumnMeta<Integer> surrogate_count() {
      return (ColumnMeta<Integer>) element.getColumns().get("surrogate_count");
    }
    public ColumnMeta<String> data() {
      return (ColumnMeta<String>) element.getColumns().get("data");
    }
    public ColumnMeta<Integer> d() {
      return (ColumnMeta<Integer>) element.getColumns().get("d");
    }
  }
}
