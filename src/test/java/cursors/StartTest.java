/*
 * Instantiates every project class on a fresh database to prove that each one matches the score.
 * Sequences only need to be constructed. Each cursor's COLUMNS accessors must return column
 * metadata named after the accessor, and a read must run against the score object the cursor
 * names.
 */
package cursors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.BasicCursor;
import ru.curs.celesta.dbutils.ParameterizedViewCursor;
import ru.curs.celesta.dbutils.Sequence;
import ru.curs.celesta.score.ColumnMeta;

class StartTest extends ScoreTest {

  @Test
  void everyClassFindsWhatItNamesInTheScore() throws Exception {
    List<Class<?>> classes = projectClasses();
    // The total of generated classes in src/main/java; it changes with the score.
    assertEquals(102, classes.size());
    for (Class<?> cls : classes) {
      String name = cls.getName();
      // A sequence cannot be read as a cursor, so constructing it is the whole check.
      if (Sequence.class.isAssignableFrom(cls)) {
        cls.getConstructor(CallContext.class).newInstance(context);
        continue;
      }
      // A parameterized view needs a parameter map; an empty one is enough to build it.
      BasicCursor cursor = (BasicCursor) (ParameterizedViewCursor.class.isAssignableFrom(cls)
          ? cls.getConstructor(CallContext.class, Map.class).newInstance(context, Map.of())
          : cls.getConstructor(CallContext.class).newInstance(context));
      // COLUMNS is a public field; every method it declares takes no arguments and returns one
      // column's metadata.
      Object columns = cls.getField("COLUMNS").get(cursor);
      for (Method method : columns.getClass().getDeclaredMethods()) {
        ColumnMeta<?> column = (ColumnMeta<?>) method.invoke(columns);
        assertNotNull(column, name + "." + method.getName());
        assertEquals(method.getName(), column.getName(), name);
      }
      // Selects the score object's columns and reads a row, if there is one, into the buffer.
      cursor.tryFirst();
    }
  }
}
