// Stand-in for the ru.curs.celesta classes: a view of the score.
package ru.curs.celesta.score;

import java.util.List;

/** A view: its columns, no key. */
public final class View extends GrainElement {
  View(List<String> columnNames) {
    super(columnNames, List.of());
  }
}
