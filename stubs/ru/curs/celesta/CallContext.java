// Stand-in for the ru.curs.celesta classes: the context a cursor is made on.
package ru.curs.celesta;

import java.sql.Connection;

/** Gives cursors their runtime and its JDBC connection. */
public final class CallContext {
  private final H2Runtime celesta;

  public CallContext(H2Runtime celesta) {
    this.celesta = celesta;
  }

  public ICelesta getCelesta() {
    return celesta;
  }

  public Connection getConn() {
    return celesta.connection();
  }
}
