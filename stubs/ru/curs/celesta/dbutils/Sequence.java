// Stand-in for the ru.curs.celesta classes: a handle on a sequence of the score.
package ru.curs.celesta.dbutils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import ru.curs.celesta.CallContext;

public abstract class Sequence {
  private final CallContext context;

  public Sequence(CallContext context) {
    this.context = context;
  }

  protected abstract String _grainName();

  protected abstract String _objectName();

  /** Takes the next value of the sequence named by the grain and object names. */
  public final long nextValue() {
    String sql = "select next value for " + BasicCursor.q(_grainName()) + "."
        + BasicCursor.q(_objectName());
    try (Statement st = context.getConn().createStatement(); ResultSet rs = st.executeQuery(sql)) {
      rs.next();
      return rs.getLong(1);
    } catch (SQLException e) {
      throw BasicCursor.fail(e);
    }
  }
}
