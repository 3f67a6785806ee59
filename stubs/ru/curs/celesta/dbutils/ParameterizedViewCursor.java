// Stand-in for the ru.curs.celesta classes: a cursor over a parameterized view, which only reads.
package ru.curs.celesta.dbutils;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.ParameterizedView;

/** Reads the rows of a parameterized view, its parameters bound by name from a map. */
public abstract class ParameterizedViewCursor extends BasicCursor {
  protected final Map<String, Object> parameters;

  public ParameterizedViewCursor(CallContext context, Map<String, Object> parameters) {
    super(context);
    this.parameters = parameters;
  }

  public ParameterizedViewCursor(CallContext context, Map<String, Object> parameters,
      ColumnMeta<?>... columns) {
    super(context, columns);
    this.parameters = parameters;
  }

  public ParameterizedViewCursor(CallContext context, Set<String> fields,
      Map<String, Object> parameters) {
    super(context, fields);
    this.parameters = parameters;
  }

  @Override
  String from(List<Object> args) {
    ParameterizedView view = (ParameterizedView) meta();
    for (String name : view.getParameters()) {
      args.add(parameters.get(name));
    }
    return "(" + view.getSql() + ") as " + q(_objectName());
  }

  /** The function body names its tables without their grain, so they resolve in its schema. */
  @Override
  PreparedStatement prepare(String sql, List<Object> args, String... generatedKeys)
      throws SQLException {
    callContext().getConn().setSchema(_grainName());
    return super.prepare(sql, args, generatedKeys);
  }
}
