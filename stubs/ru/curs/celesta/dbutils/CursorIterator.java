// Stand-in for the ru.curs.celesta classes: iteration over a cursor's rows.
package ru.curs.celesta.dbutils;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Moves the cursor itself through its rows: tryFirst(), then next(). */
public final class CursorIterator<T extends BasicCursor> implements Iterator<T> {
  private final T cursor;
  private boolean started;
  private Boolean hasNext;

  public CursorIterator(T cursor) {
    this.cursor = cursor;
  }

  @Override
  public boolean hasNext() {
    if (hasNext == null) {
      hasNext = started ? cursor.next() : cursor.tryFirst();
      started = true;
    }
    return hasNext;
  }

  @Override
  public T next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    hasNext = null;
    return cursor;
  }
}
