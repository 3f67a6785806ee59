// Stand-in for the ru.curs.celesta classes: a table of the score.
package ru.curs.celesta.score;

import java.util.List;

/**
 * A table. A versioned table has a recversion column that is not one of its columns; an
 * auto-increment column takes its default from a sequence.
 */
public final class Table extends GrainElement {
  private final boolean versioned;
  private final String autoIncrement;

  Table(List<String> columnNames, List<String> primaryKey, boolean versioned, String autoIncrement) {
    super(columnNames, primaryKey);
    this.versioned = versioned;
    this.autoIncrement = autoIncrement;
  }

  public boolean isVersioned() {
    return versioned;
  }

  /** The column whose default is the next value of a sequence, or null. */
  public String getAutoIncrement() {
    return autoIncrement;
  }
}
