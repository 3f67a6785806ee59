// Stand-in for the ru.curs.celesta classes: the score, run from a folder of grain files into a
// database and read back from it.
package ru.curs.celesta.score;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The grains of the score, by name. Each grain file holds {@code create schema <grain> version
 * '...'} and then its sequences, tables, views, materialized views and functions (parameterized
 * views), each statement ending with ';'. The grain becomes a database schema of that name.
 */
public final class Score {
  private static final int FLAGS = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
  private static final Pattern SCHEMA =
      Pattern.compile("create\\s+schema\\s+(\\w+)\\s+version\\s+'[^']*'", FLAGS);
  private static final Pattern TABLE = Pattern.compile(
      "create\\s+table\\s+(\\w+)\\s*\\((.*)\\)\\s*(with\\s+no\\s+version\\s+check)?", FLAGS);
  private static final Pattern VIEW = Pattern.compile("create\\s+view\\s+(\\w+)\\s+as\\s.*", FLAGS);
  private static final Pattern MATERIALIZED_VIEW = Pattern.compile(
      "create\\s+materialized\\s+view\\s+(\\w+)\\s+as\\s+select\\s+(.*\\sgroup\\s+by\\s+(.*))", FLAGS);
  private static final Pattern FUNCTION = Pattern.compile(
      "create\\s+function\\s+(\\w+)\\s*\\((?:[^()]|\\([^()]*\\))*\\)\\s+as\\s+(.*)", FLAGS);
  private static final Pattern PARAMETER = Pattern.compile("\\$(\\w+)");

  private final Map<String, Grain> grains = new LinkedHashMap<>();

  private Score() {
  }

  public Map<String, Grain> getGrains() {
    return grains;
  }

  /** Runs every {@code *.sql} file of the folder into the database and reads the score back. */
  public static Score load(Connection conn, File folder) throws IOException, SQLException {
    File[] files = folder.listFiles((dir, name) -> name.endsWith(".sql"));
    if (files == null) {
      throw new IOException("No score folder " + folder);
    }
    Arrays.sort(files);
    Score score = new Score();
    for (File file : files) {
      score.loadGrain(conn, Files.readString(file.toPath()));
    }
    return score;
  }

  private void loadGrain(Connection conn, String text) throws SQLException {
    String schema = null;
    Grain grain = null;
    try (Statement st = conn.createStatement()) {
      for (String statement : text.split(";")) {
        String sql = statement.trim()
            .replaceAll("(?i)nextval\\((\\w+)\\)", "next value for $1")
            .replaceAll("(?i)getdate\\(\\)", "current_timestamp");
        Matcher m;
        if (sql.isEmpty()) {
          continue;
        } else if ((m = SCHEMA.matcher(sql)).matches()) {
          schema = m.group(1);
          grain = new Grain();
          grains.put(schema, grain);
          st.execute("create schema " + quote(schema));
          conn.setSchema(schema);
        } else if ((m = TABLE.matcher(sql)).matches()) {
          boolean versioned = m.group(3) == null;
          st.execute("create table " + quote(m.group(1)) + " (" + m.group(2)
              + (versioned ? ", \"recversion\" INT NOT NULL DEFAULT 1" : "") + ")");
          grain.add(m.group(1), table(conn, schema, m.group(1), versioned));
        } else if ((m = MATERIALIZED_VIEW.matcher(sql)).matches()) {
          // In this stub the materialized view is an ordinary view that counts and groups the
          // source rows again on each read. Celesta instead keeps a materialized view as a table
          // that triggers on its source table fill.
          st.execute("create view " + quote(m.group(1))
              + " as select count(*) as \"surrogate_count\", " + m.group(2));
          List<String> columns = columns(conn, "select * from " + quote(m.group(1)));
          int keys = m.group(3).split(",").length;
          grain.add(m.group(1), new MaterializedView(columns, columns.subList(1, 1 + keys)));
        } else if ((m = FUNCTION.matcher(sql)).matches()) {
          List<String> parameters = new ArrayList<>();
          String body = PARAMETER.matcher(m.group(2)).replaceAll(p -> {
            parameters.add(p.group(1));
            return "?";
          });
          // Here no database function is created. The body, with each $name turned into a '?', is
          // only kept so the cursor can inline it. Celesta, by contrast, creates a function in the
          // grain's schema for a parameterized view.
          grain.add(m.group(1), new ParameterizedView(columns(conn, body), body, parameters));
        } else {
          st.execute(sql);
          if ((m = VIEW.matcher(sql)).matches()) {
            grain.add(m.group(1), new View(columns(conn, "select * from " + quote(m.group(1)))));
          }
        }
      }
    }
  }

  private static String quote(String name) {
    return "\"" + name + "\"";
  }

  private static List<String> columns(Connection conn, String query) throws SQLException {
    try (PreparedStatement ps = conn.prepareStatement(query)) {
      ResultSetMetaData md = ps.getMetaData();
      List<String> names = new ArrayList<>();
      for (int i = 1; i <= md.getColumnCount(); i++) {
        names.add(md.getColumnLabel(i));
      }
      return names;
    }
  }

  private static Table table(Connection conn, String schema, String name, boolean versioned)
      throws SQLException {
    List<String> columns = columns(conn, "select * from " + quote(name));
    columns.remove("recversion");
    DatabaseMetaData md = conn.getMetaData();
    String[] key = new String[columns.size()];
    int keys = 0;
    try (ResultSet rs = md.getPrimaryKeys(null, schema, name)) {
      for (; rs.next(); keys++) {
        key[rs.getInt("KEY_SEQ") - 1] = rs.getString("COLUMN_NAME");
      }
    }
    String autoIncrement = null;
    try (ResultSet rs = md.getColumns(null, schema, name, null)) {
      while (rs.next()) {
        String def = rs.getString("COLUMN_DEF");
        if (name.equals(rs.getString("TABLE_NAME")) && def != null
            && def.toUpperCase().startsWith("NEXT VALUE FOR")) {
          autoIncrement = rs.getString("COLUMN_NAME");
        }
      }
    }
    return new Table(columns, Arrays.asList(key).subList(0, keys), versioned, autoIncrement);
  }
}
