// Stand-in for the ru.curs.celesta classes: a cursor over a table, which stores its records.
package ru.curs.celesta.dbutils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.event.TriggerType;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.Table;

/**
 * Reads, inserts, updates and deletes the records of a table by its key, firing the triggers
 * registered for the cursor's class around each change. A versioned table's update succeeds only
 * while the record's recversion is still the one read.
 */
public abstract class Cursor extends BasicCursor {
  private int recversion;
  private Cursor xRec;

  public Cursor(CallContext context) {
    super(context);
  }

  public Cursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  public Cursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  protected abstract void _parseResultInternal(ResultSet rs) throws SQLException;

  protected abstract Object[] _currentKeyValues();

  protected abstract void _setAutoIncrement(int val);

  @Override
  protected final void _parseResult(ResultSet rs) throws SQLException {
    _parseResultInternal(rs);
    xRec = (Cursor) _getBufferCopy(callContext(), null);
  }

  public final int getRecversion() {
    return recversion;
  }

  public final void setRecversion(int recversion) {
    this.recversion = recversion;
  }

  /** The record as last read or stored; blank before that. */
  public final Cursor getXRec() {
    if (xRec == null) {
      xRec = (Cursor) _getBufferCopy(callContext(), null);
      xRec._clearBuffer(true);
    }
    return xRec;
  }

  public final void get(Object... keys) {
    getByKey(keys);
  }

  public final boolean tryGet(Object... keys) {
    return findByKey(keys);
  }

  /** Stores the buffer's non-null values as a new record, then reads it back. */
  public final void insert() {
    fire(TriggerType.PRE_INSERT);
    Table table = (Table) meta();
    List<String> columns = new ArrayList<>(table.getColumns().keySet());
    Object[] values = _currentValues();
    List<String> names = new ArrayList<>();
    List<Object> args = new ArrayList<>();
    for (int i = 0; i < values.length; i++) {
      if (toSql(values[i]) != null) {
        names.add(q(columns.get(i)));
        args.add(values[i]);
      }
    }
    String sql = "insert into " + target() + (names.isEmpty() ? " default values"
        : " (" + String.join(", ", names) + ") values ("
            + String.join(", ", Collections.nCopies(names.size(), "?")) + ")");
    String auto = table.getAutoIncrement();
    boolean generated = auto != null && values[columns.indexOf(auto)] == null;
    try (PreparedStatement ps = generated ? prepare(sql, args, auto) : prepare(sql, args)) {
      ps.executeUpdate();
      if (generated) {
        try (ResultSet rs = ps.getGeneratedKeys()) {
          rs.next();
          _setAutoIncrement(rs.getInt(1));
        }
      }
    } catch (SQLException e) {
      throw fail(e);
    }
    findByKey(_currentKeyValues());
    fire(TriggerType.POST_INSERT);
  }

  /** Writes the non-key columns that differ from {@link #getXRec()}, then reads the record back. */
  public final void update() {
    fire(TriggerType.PRE_UPDATE);
    Table table = (Table) meta();
    List<String> columns = new ArrayList<>(table.getColumns().keySet());
    Object[] values = _currentValues();
    Object[] read = getXRec()._currentValues();
    List<String> sets = new ArrayList<>();
    List<Object> args = new ArrayList<>();
    for (int i = 0; i < values.length; i++) {
      if (!table.getPrimaryKey().contains(columns.get(i))
          && !Objects.deepEquals(toSql(values[i]), toSql(read[i]))) {
        sets.add(q(columns.get(i)) + " = ?");
        args.add(values[i]);
      }
    }
    if (!sets.isEmpty()) {
      if (table.isVersioned()) {
        sets.add("\"recversion\" = \"recversion\" + 1");
      }
      String sql = "update " + target() + " set " + String.join(", ", sets)
          + keyWhere(_currentKeyValues(), args);
      if (table.isVersioned()) {
        sql += " and \"recversion\" = ?";
        args.add(recversion);
      }
      try (PreparedStatement ps = prepare(sql, args)) {
        if (ps.executeUpdate() == 0) {
          throw new IllegalStateException("Record " + Arrays.toString(_currentKeyValues()) + " of "
              + _objectName() + " was changed or deleted since it was read");
        }
      } catch (SQLException e) {
        throw fail(e);
      }
      findByKey(_currentKeyValues());
    }
    fire(TriggerType.POST_UPDATE);
  }

  public final void delete() {
    fire(TriggerType.PRE_DELETE);
    List<Object> args = new ArrayList<>();
    String sql = "delete from " + target() + keyWhere(_currentKeyValues(), args);
    try (PreparedStatement ps = prepare(sql, args)) {
      ps.executeUpdate();
    } catch (SQLException e) {
      throw fail(e);
    }
    fire(TriggerType.POST_DELETE);
  }

  /** Reads the BLOB column of the current record; an empty BLOB when there is no such record. */
  protected final BLOB calcBlob(String column) {
    List<Object> args = new ArrayList<>();
    String sql = "select " + q(column) + " from " + target() + keyWhere(_currentKeyValues(), args);
    try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
      return new BLOB(rs.next() ? rs.getBytes(1) : null);
    } catch (SQLException e) {
      throw fail(e);
    }
  }

  private void fire(TriggerType type) {
    callContext().getCelesta().getTriggerDispatcher().fire(type, this);
  }
}
