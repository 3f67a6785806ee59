// Stand-in for the ru.curs.celesta classes: the runtime, here on an H2 database.
package ru.curs.celesta;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import ru.curs.celesta.event.TriggerDispatcher;
import ru.curs.celesta.score.Score;

/**
 * Opens the database of {@code rdbms.connection.url} (by default a fresh in-memory H2 database)
 * and runs into it the score of the folder {@code score.path}, a {@code <grain>.sql} file per
 * grain. A URL of its own needs the options of the default one.
 */
public final class H2Runtime implements ICelesta {
  private static final String DEFAULT_URL =
      "jdbc:h2:mem:;DATABASE_TO_UPPER=FALSE;NON_KEYWORDS=VALUE,USER";

  private final Connection connection;
  private final Score score;
  private final TriggerDispatcher triggerDispatcher = new TriggerDispatcher();

  public H2Runtime(Properties properties) throws IOException, SQLException {
    connection =
        DriverManager.getConnection(properties.getProperty("rdbms.connection.url", DEFAULT_URL));
    score = Score.load(connection, new File(properties.getProperty("score.path")));
  }

  Connection connection() {
    return connection;
  }

  @Override
  public Score getScore() {
    return score;
  }

  @Override
  public TriggerDispatcher getTriggerDispatcher() {
    return triggerDispatcher;
  }
}
