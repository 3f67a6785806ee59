// Stand-in for the ru.curs.celesta classes: what tables and views of a grain have in common.
package ru.curs.celesta.score;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named object of a grain with its columns in score order and its key, if it has one.
 */
public abstract class GrainElement {
  private final Map<String, ColumnMeta<?>> columns = new LinkedHashMap<>();
  private final List<String> primaryKey;

  GrainElement(List<String> columnNames, List<String> primaryKey) {
    for (String name : columnNames) {
      columns.put(name, new ColumnMeta<>(name));
    }
    this.primaryKey = Collections.unmodifiableList(primaryKey);
  }

  /** The columns by name, in column order. */
  public Map<String, ColumnMeta<?>> getColumns() {
    return Collections.unmodifiableMap(columns);
  }

  /** The key columns in key order; empty for a view. */
  public List<String> getPrimaryKey() {
    return primaryKey;
  }
}
