// Stand-in for the ru.curs.celesta classes: a cursor over a materialized view, which only reads.
package ru.curs.celesta.dbutils;

import java.util.Set;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.score.ColumnMeta;

/** Reads the grouped rows of a materialized view, also by their group-by key. */
public abstract class MaterializedViewCursor extends BasicCursor {
  public MaterializedViewCursor(CallContext context) {
    super(context);
  }

  public MaterializedViewCursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  public MaterializedViewCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }

  protected abstract Object[] _currentKeyValues();

  public final void get(Object... keys) {
    getByKey(keys);
  }

  public final boolean tryGet(Object... keys) {
    return findByKey(keys);
  }

  /** Reads again the row whose key the buffer holds. */
  public final boolean tryGetCurrent() {
    return findByKey(_currentKeyValues());
  }
}
