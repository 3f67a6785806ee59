// Stand-in for the ru.curs.celesta classes: a cursor over a view, which only reads.
package ru.curs.celesta.dbutils;

import java.util.Set;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.score.ColumnMeta;

public abstract class ViewCursor extends BasicCursor {
  public ViewCursor(CallContext context) {
    super(context);
  }

  public ViewCursor(CallContext context, ColumnMeta<?>... columns) {
    super(context, columns);
  }

  public ViewCursor(CallContext context, Set<String> fields) {
    super(context, fields);
  }
}
