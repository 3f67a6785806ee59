package cursors;

import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.H2Runtime;

/** Starts each test on the project's score in a fresh in-memory database, as the example does. */
abstract class ScoreTest {
  CallContext context;

  @BeforeEach
  void start() throws Exception {
    Properties properties = new Properties();
    properties.setProperty("score.path", "src/main/resources/score");
    context = new CallContext(new H2Runtime(properties));
  }
}
