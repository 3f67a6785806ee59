// Stand-in for the ru.curs.celesta classes: a materialized view of the score.
package ru.curs.celesta.score;

import java.util.List;

/**
 * A materialized view: surrogate_count, then its group-by columns, which are its key, then its
 * aggregates.
 */
public final class MaterializedView extends GrainElement {
  MaterializedView(List<String> columnNames, List<String> primaryKey) {
    super(columnNames, primaryKey);
  }
}
