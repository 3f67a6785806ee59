// Stand-in for the ru.curs.celesta classes: a parameterized view (a function) of the score.
package ru.curs.celesta.score;

import java.util.List;

/**
 * A parameterized view: a query whose JDBC parameters are bound, in order, from the named
 * parameters of {@link #getParameters()}.
 */
public final class ParameterizedView extends GrainElement {
  private final String sql;
  private final List<String> parameters;

  ParameterizedView(List<String> columnNames, String sql, List<String> parameters) {
    super(columnNames, List.of());
    this.sql = sql;
    this.parameters = List.copyOf(parameters);
  }

  public String getSql() {
    return sql;
  }

  /** The parameter name of each '?' of the query, in order. */
  public List<String> getParameters() {
    return parameters;
  }
}
