// Stand-in for the ru.curs.celesta classes: a cursor's record buffer and its reading of rows.
package ru.curs.celesta.dbutils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.stream.Collectors;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.GrainElement;
import ru.curs.celesta.score.Table;

/**
 * Reads the rows of the score object named by {@link #_grainName()} and {@link #_objectName()},
 * one at a time, into the fields of the generated subclass. A cursor made on a set of fields
 * selects only those columns and the key.
 */
public abstract class BasicCursor {
  private final CallContext context;
  private final Set<String> fields;
  private final Map<String, Object> ranges = new LinkedHashMap<>();
  private PreparedStatement statement;
  private ResultSet rows;

  public BasicCursor(CallContext context) {
    this(context, (Set<String>) null);
  }

  public BasicCursor(CallContext context, ColumnMeta<?>... columns) {
    this(context, columns.length == 0 ? null : Arrays.stream(columns).map(ColumnMeta::getName)
        .collect(Collectors.toCollection(LinkedHashSet::new)));
  }

  public BasicCursor(CallContext context, Set<String> fields) {
    this.context = context;
    this.fields = fields;
  }

  protected abstract Object _getFieldValue(String name);

  protected abstract void _setFieldValue(String name, Object value);

  protected abstract void _parseResult(ResultSet rs) throws SQLException;

  protected abstract void _clearBuffer(boolean withKeys);

  protected abstract Object[] _currentValues();

  protected abstract String _grainName();

  protected abstract String _objectName();

  public abstract BasicCursor _getBufferCopy(CallContext context, List<String> fields);

  public abstract void copyFieldsFrom(BasicCursor c);

  public final CallContext callContext() {
    return context;
  }

  /** Whether the column is read into the buffer. */
  public final boolean inRec(String name) {
    return fields == null || fields.contains(name) || meta().getPrimaryKey().contains(name);
  }

  /** Reads only the rows whose column equals the value. */
  public final void setRange(ColumnMeta<?> column, Object value) {
    ranges.put(column.getName(), value);
  }

  /** Reads the first row, in key order; false when there is none. */
  public final boolean tryFirst() {
    List<Object> args = new ArrayList<>();
    String sql = "select " + selectList() + " from " + from(args) + where(ranges, args);
    if (!meta().getPrimaryKey().isEmpty()) {
      sql += " order by " + meta().getPrimaryKey().stream().map(BasicCursor::q)
          .collect(Collectors.joining(", "));
    }
    try {
      closeRows();
      statement = prepare(sql, args);
      rows = statement.executeQuery();
    } catch (SQLException e) {
      throw fail(e);
    }
    return next();
  }

  /** Reads the row after the one read last; false after the last one. */
  public final boolean next() {
    try {
      if (rows != null && rows.next()) {
        _parseResult(rows);
        return true;
      }
      closeRows();
      return false;
    } catch (SQLException e) {
      throw fail(e);
    }
  }

  public final int count() {
    List<Object> args = new ArrayList<>();
    String sql = "select count(*) from " + from(args) + where(ranges, args);
    try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
      rs.next();
      return rs.getInt(1);
    } catch (SQLException e) {
      throw fail(e);
    }
  }

  public final void clear() {
    _clearBuffer(true);
  }

  public final Object getValue(String name) {
    return _getFieldValue(name);
  }

  public final void setValue(String name, Object value) {
    _setFieldValue(name, value);
  }

  final GrainElement meta() {
    return context.getCelesta().getScore().getGrains().get(_grainName())
        .getElement(_objectName());
  }

  final String target() {
    return q(_grainName()) + "." + q(_objectName());
  }

  /** What the rows are selected from, adding the arguments that it binds. */
  String from(List<Object> args) {
    return target();
  }

  /** Reads the row of the key into the buffer; an unchecked exception when there is none. */
  final void getByKey(Object... keys) {
    if (!findByKey(keys)) {
      throw new NoSuchElementException("No row " + Arrays.toString(keys) + " in " + _objectName());
    }
  }

  /** Reads the row of the key into the buffer; false, and a cleared buffer, when there is none. */
  final boolean findByKey(Object... keys) {
    List<Object> args = new ArrayList<>();
    String sql = "select " + selectList() + " from " + from(args) + keyWhere(keys, args);
    try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
      if (rs.next()) {
        _parseResult(rs);
        return true;
      }
    } catch (SQLException e) {
      throw fail(e);
    }
    _clearBuffer(true);
    return false;
  }

  final String keyWhere(Object[] keys, List<Object> args) {
    Map<String, Object> conditions = new LinkedHashMap<>();
    List<String> key = meta().getPrimaryKey();
    for (int i = 0; i < key.size(); i++) {
      conditions.put(key.get(i), keys[i]);
    }
    return where(conditions, args);
  }

  PreparedStatement prepare(String sql, List<Object> args, String... generatedKeys)
      throws SQLException {
    Connection conn = context.getConn();
    PreparedStatement ps = generatedKeys.length == 0 ? conn.prepareStatement(sql)
        : conn.prepareStatement(sql, generatedKeys);
    for (int i = 0; i < args.size(); i++) {
      ps.setObject(i + 1, toSql(args.get(i)));
    }
    return ps;
  }

  static String q(String name) {
    return "\"" + name + "\"";
  }

  /** The value as it is bound to a statement. */
  static Object toSql(Object value) {
    if (value instanceof BLOB) {
      return ((BLOB) value).bytes();
    }
    if (value instanceof Date && !(value instanceof Timestamp)) {
      return new Timestamp(((Date) value).getTime());
    }
    return value;
  }

  static RuntimeException fail(SQLException e) {
    return new RuntimeException(e.getMessage(), e);
  }

  private String selectList() {
    List<String> names = new ArrayList<>();
    for (String column : meta().getColumns().keySet()) {
      if (inRec(column)) {
        names.add(q(column));
      }
    }
    if (meta() instanceof Table && ((Table) meta()).isVersioned()) {
      names.add(q("recversion"));
    }
    return String.join(", ", names);
  }

  private static String where(Map<String, Object> conditions, List<Object> args) {
    List<String> terms = new ArrayList<>();
    conditions.forEach((column, value) -> {
      terms.add(q(column) + " = ?");
      args.add(value);
    });
    return terms.isEmpty() ? "" : " where " + String.join(" and ", terms);
  }

  private void closeRows() throws SQLException {
    if (statement != null) {
      statement.close();
    }
    statement = null;
    rows = null;
  }
}
