/*
 * For every class under src/main/java that extends Cursor, runs one table cursor through its full
 * record cycle. The test finds the cursor's table in the score and fills every column that sample
 * can produce with value set 1. It inserts, reads the row back through a second cursor, and
 * updates it with set 2. It then checks a buffer copy and iteration, clears the buffer, deletes
 * the row and checks the table is empty again. One LinkedHashMap of expected values is carried
 * through each step.
 */
package cursors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.Cursor;
import ru.curs.celesta.score.GrainElement;

/** Every table cursor stores, reads back, changes, copies, iterates and deletes a record. */
class EveryTableTest extends ScoreTest {

  /**
   * Gives a column value of type type for set n; any other type (a BLOB field, for one) returns
   * null and fill skips that column. For n 1 and 2, every value differs between the sets,
   * including Boolean, which is true for 1 and false for 2.
   */
  private static Object sample(Class<?> type, int n) {
    if (type == Integer.class) {
      return n;
    } else if (type == String.class) {
      return "s" + n;
    } else if (type == Date.class) {
      return Timestamp.valueOf("2026-01-0" + n + " 00:00:00");
    } else if (type == BigDecimal.class) {
      return new BigDecimal(n + ".50");
    } else if (type == Double.class) {
      return n + 0.5;
    } else if (type == Boolean.class) {
      return n == 1;
    }
    return null;
  }

  /**
   * Reads a static field even when it is not public; the test uses it for the GRAIN_NAME and
   * OBJECT_NAME constants of each cursor class.
   */
  private static Object staticField(Class<?> cls, String name) throws Exception {
    Field field = cls.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(null);
  }

  /** Sets every column that may change to its sample value n. */
  private static void fill(Cursor cursor, GrainElement table, int n, Map<String, Object> values)
      throws Exception {
    for (String column : table.getColumns().keySet()) {
      // The column's type is taken from the cursor's field of the same name, so each column name
      // must match a field declared on the cursor class itself.
      Object value = sample(cursor.getClass().getDeclaredField(column).getType(), n);
      // Key columns are set only on the first fill, so the update with set 2 changes the row and
      // not its key; values keeps only the columns actually set.
      if (value != null && (n == 1 || !table.getPrimaryKey().contains(column))) {
        cursor.setValue(column, value);
        values.put(column, value);
      }
    }
  }

  private static void assertHolds(Map<String, Object> values, Cursor cursor) {
    values.forEach((column, value) ->
        assertEquals(value, cursor.getValue(column), cursor.getClass() + "." + column));
  }

  @Test
  void everyTableCursorKeepsItsRecords() throws Exception {
    int tables = 0;
    for (Class<?> cls : projectClasses()) {
      if (!Cursor.class.isAssignableFrom(cls)) {
        continue;
      }
      tables++;
      // The table's metadata from the score gives the column list and primary key that fill and
      // the key lookup rely on.
      GrainElement table = context.getCelesta().getScore().getGrains()
          .get(staticField(cls, "GRAIN_NAME")).getElement((String) staticField(cls, "OBJECT_NAME"));
      Cursor cursor = (Cursor) cls.getConstructor(CallContext.class).newInstance(context);
      Map<String, Object> values = new LinkedHashMap<>();
      fill(cursor, table, 1, values);
      cursor.insert();
      // The key values are in primary-key order, the order get expects them in.
      Object[] key = table.getPrimaryKey().stream().map(cursor::getValue).toArray();

      Cursor other = (Cursor) cls.getConstructor(CallContext.class).newInstance(context);
      other.get(key);
      assertHolds(values, other);
      fill(other, table, 2, values);
      other.update();
      cursor.get(key);
      assertHolds(values, cursor);
      // A buffer copy is expected to hold the same values as the cursor it was made from.
      assertHolds(values, (Cursor) cursor._getBufferCopy(context, null));
      int rows = 0;
      // Iterating yields the cursor itself for each row, and the table holds only the one inserted
      // row.
      for (Object row : (Iterable<?>) cursor) {
        assertSame(cursor, row);
        rows++;
      }
      assertEquals(1, rows, cls.getName());

      cursor.clear();
      table.getColumns().keySet().forEach(column -> assertNull(cursor.getValue(column)));
      other.delete();
      // The delete went through the other cursor, and cursor, with no range set, still counts the
      // whole table.
      assertEquals(0, cursor.count(), cls.getName());
    }
    // Counts the classes that passed the Cursor check, so adding or removing a table cursor
    // changes this number.
    assertEquals(42, tables);
  }
}
