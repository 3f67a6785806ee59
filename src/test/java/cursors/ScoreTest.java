/*
 * Base class for the cursor tests. It builds a fresh call context on the project's score before
 * each test and lists the project's own classes for the tests that check every generated cursor.
 * Each new context has a database of its own, so tests do not see one another's rows.
 */
package cursors;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.H2Runtime;

/** Starts each test on the project's score in a fresh in-memory database, as the example does. */
abstract class ScoreTest {
  /**
   * Replaced before every test, so no rows or triggers carry over from one test to the next.
   */
  CallContext context;

  @BeforeEach
  void start() throws Exception {
    context = newContext();
  }

  /**
   * Each call opens another in-memory database with the score applied, separate from the context
   * field's.
   */
  static CallContext newContext() throws Exception {
    Properties properties = new Properties();
    properties.setProperty("score.path", "src/main/resources/score");
    return new CallContext(new H2Runtime(properties));
  }

  /** The classes of src/main/java. */
  static List<Class<?>> projectClasses() throws Exception {
    Path root = Path.of("src/main/java");
    List<Path> files;
    // The walk stream is closed by the try block once the file list is collected.
    try (Stream<Path> walk = Files.walk(root)) {
      files = walk.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
    }
    List<Class<?>> classes = new ArrayList<>();
    for (Path file : files) {
      classes.add(
          Class.forName(root.relativize(file).toString().replace(".java", "").replace('/', '.')));
    }
    return classes;
  }
}
