/*
 * Exercises table cursors against a fresh database. It covers the insert, get, update, delete
 * cycle with version numbers, defaults and generated keys, ranges and column-restricted reads, and
 * composite keys. It also checks the failures of a missing key and of a stale version, and a table
 * whose updates skip the version check.
 */
package cursors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import aggregate.TableGroupByCursor;
import cyvoFen.GetDateForViewCursor;
import filters.EFilterCursor;
import filters.FFilterCursor;
import mView.Table2Cursor;
import testTable.TXRecCursor;

class TableCursorTest extends ScoreTest {

  @Test
  void recordCycle() {
    TXRecCursor rec = new TXRecCursor(context);
    rec.setNum(7);
    rec.setCost(0.1);
    rec.setTitle("first");
    rec.setIsActive(true);
    rec.setCreated(Timestamp.valueOf("2026-01-02 03:04:05"));
    rec.insert();
    // The first insert into an empty table gets generated id 1, and the record version starts at
    // 1.
    assertEquals(1, rec.getId());
    assertEquals(1, rec.getRecversion());

    TXRecCursor other = new TXRecCursor(context);
    other.get(1);
    assertEquals(7, other.getNum());
    assertEquals(0.1, other.getCost());
    assertEquals("first", other.getTitle());
    assertTrue(other.getIsActive());
    assertEquals(Timestamp.valueOf("2026-01-02 03:04:05"), other.getCreated());

    other.setTitle("second");
    // Setting null stores SQL NULL; the update leaves cost as it was.
    other.setNum(null);
    other.update();
    // Each update raises the stored record version by one.
    assertEquals(2, other.getRecversion());
    rec.get(1);
    assertEquals("second", rec.getTitle());
    assertNull(rec.getNum());
    assertEquals(0.1, rec.getCost());

    rec.delete();
    // A failed tryGet clears the whole buffer, key included.
    assertFalse(other.tryGet(1));
    assertNull(other.getId());
    assertNull(other.getTitle());
  }

  @Test
  void insertLeavesNullsToDefaultsAndTakesAGivenKey() {
    GetDateForViewCursor dated = new GetDateForViewCursor(context);
    // Nothing set: the generated id is 1 and the date column takes its database default.
    dated.insert();
    assertEquals(1, dated.getId());
    assertNotNull(dated.getDate());

    dated.clear();
    // An explicit key is stored as given, and the next generated id is still 2, not 11.
    dated.setId(10);
    dated.insert();
    dated.clear();
    dated.insert();
    assertEquals(2, dated.getId());
    assertEquals(3, dated.count());
  }

  @Test
  void readingFiltersCountsIteratesAndSelectsColumns() {
    TableGroupByCursor cursor = new TableGroupByCursor(context);
    // Ids 1, 2 and 3 get names a, b, a and costs 10, 20, 10.
    for (String name : new String[] {"a", "b", "a"}) {
      cursor.clear();
      cursor.setName(name);
      cursor.setCost(name.equals("a") ? 10 : 20);
      cursor.insert();
    }
    assertEquals(3, cursor.count());
    cursor.setRange(cursor.COLUMNS.name(), "a");
    assertEquals(2, cursor.count());
    List<Integer> ids = new ArrayList<>();
    for (TableGroupByCursor c : cursor) {
      assertEquals("a", c.getName());
      ids.add(c.getId());
    }
    // Rows are read in key order, so the range on name a yields ids 1 and 3.
    assertEquals(List.of(1, 3), ids);

    // A cursor made on the cost column reads cost and the key; name stays null in its buffer.
    TableGroupByCursor costs = new TableGroupByCursor(context, cursor.COLUMNS.cost());
    assertTrue(costs.inRec("id"));
    assertTrue(costs.inRec("cost"));
    assertFalse(costs.inRec("name"));
    assertTrue(costs.tryFirst());
    assertEquals(1, costs.getId());
    assertEquals(10, costs.getCost());
    assertNull(costs.getName());
    assertTrue(costs.next());
    assertEquals(2, costs.getValue("id"));
    // The first next reads id 3 and the second finds no more rows, so the whole expression is
    // false.
    assertFalse(costs.next() && costs.next());

    // Updating through the restricted cursor must not null out name, which it never read.
    costs.setValue("cost", 30);
    costs.update();
    cursor.get(3);
    assertEquals(30, cursor.getCost());
    assertEquals("a", cursor.getName());
  }

  @Test
  void compositeKey() {
    // Key is id then numb: the same cursor inserts (1, 2), then (1, 3).
    FFilterCursor cursor = new FFilterCursor(context);
    cursor.setId(1);
    cursor.setNumb(2);
    cursor.insert();
    cursor.setNumb(3);
    cursor.insert();
    assertTrue(cursor.tryGet(1, 2));
    assertFalse(cursor.tryGet(2, 1));
    cursor.get(1, 3);
    cursor.delete();
    assertEquals(1, cursor.count());

    // Here all three columns form the key, so get needs id, number and str in that order.
    EFilterCursor all = new EFilterCursor(context);
    all.setId(1);
    all.setNumber(5);
    all.setStr("a");
    all.insert();
    all.setNumber(6);
    all.setStr("b");
    all.insert();
    all.get(1, 5, "a");
    assertEquals("a", all.getStr());
    assertEquals(2, all.count());
  }

  @Test
  void getOfAMissingKeyFails() {
    TXRecCursor rec = new TXRecCursor(context);
    // get throws an unchecked exception when the key has no row; tryGet is the form that returns
    // false.
    assertThrows(RuntimeException.class, () -> rec.get(42));
  }

  /**
   * rec still holds version 1 while the stored row is at 2, so its update is refused and the other
   * change survives.
   */
  @Test
  void updateOfARecordChangedSinceItWasReadFails() {
    TXRecCursor rec = new TXRecCursor(context);
    rec.setTitle("first");
    rec.insert();
    TXRecCursor other = new TXRecCursor(context);
    other.get(1);
    other.setTitle("other");
    other.update();

    rec.setTitle("mine");
    assertThrows(RuntimeException.class, rec::update);
    other.get(1);
    assertEquals("other", other.getTitle());

    // After the delete there is no row to update.
    other.delete();
    other.setTitle("gone");
    assertThrows(RuntimeException.class, other::update);
  }

  @Test
  void updateOfATableWithNoVersionCheckWritesOverAnotherChange() {
    // Table2 evidently has no version check: mine updates over the other cursor's change without
    // error. The assertions expect only var, the column mine changed, to be written, so numb 2
    // survives.
    Table2Cursor mine = new Table2Cursor(context);
    mine.setNumb(1);
    mine.insert();
    Table2Cursor other = new Table2Cursor(context);
    other.get(1);
    other.setNumb(2);
    other.update();

    mine.setVar("x");
    mine.update();
    other.get(1);
    assertEquals("x", other.getVar());
    assertEquals(2, other.getNumb());
  }
}
