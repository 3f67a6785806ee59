// Stand-in for the ru.curs.celesta classes: a column of a table, view or parameterized view.
package ru.curs.celesta.score;

/**
 * A column of a score object, named as in the score.
 *
 * @param <V> the Java type of the column's values
 */
public final class ColumnMeta<V> {
  private final String name;

  ColumnMeta(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
