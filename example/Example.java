/*
 * Builds a call context on an H2 runtime loaded from the score folder. It inserts two TCsvLine
 * records through one cursor, then prints each stored id and title by iterating that same cursor.
 */
import java.util.Properties;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.H2Runtime;
import testTable.TCsvLineCursor;

/** Loads the score into a fresh in-memory database, stores two records and prints them. */
public class Example {
  public static void main(String[] args) throws Exception {
    Properties properties = new Properties();
    properties.setProperty("score.path", "src/main/resources/score");
    CallContext context = new CallContext(new H2Runtime(properties));

    TCsvLineCursor line = new TCsvLineCursor(context);
    line.setTitle("first line");
    line.insert();
    // Clearing the buffer, keys included, keeps the second insert from carrying the first record's
    // id.
    line.clear();
    line.setTitle("second line");
    line.insert();

    // Each step of the loop reads the next stored row into the cursor's buffer, so record reads
    // the current row.
    for (TCsvLineCursor record : line) {
      System.out.println(record.getId() + ": " + record.getTitle());
    }
  }
}
