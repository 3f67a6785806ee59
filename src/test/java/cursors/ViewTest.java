/*
 * Checks that view cursors return rows computed from their tables. Plain views cover sums, minima,
 * maxima, grouping, decimals, a column-restricted cursor with a range, and upper and lower case.
 * Materialized views keep per-key aggregates and a surrogate row count. Those aggregates are
 * updated as their table's rows are inserted, changed and deleted.
 */
package cursors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import aggregate.SumFieldAndNumberCursor;
import aggregate.TWithDecimalCursor;
import aggregate.TableGroupByCursor;
import aggregate.TableMinMaxCursor;
import aggregate.TableSumOneFieldCursor;
import aggregate.ViewGroupByCursor;
import aggregate.ViewMaxOneFieldCursor;
import aggregate.ViewMaxTwoFieldsCursor;
import aggregate.ViewMinOneFieldCursor;
import aggregate.ViewMinTwoFieldsCursor;
import aggregate.ViewSumOneFieldCursor;
import aggregate.ViewSumTwoFieldsCursor;
import aggregate.ViewWithDecimalCursor;
import filters.GFilterCursor;
import filters.GFilterViewCursor;
import mView.MView1Cursor;
import mView.MView5Cursor;
import mView.Table1Cursor;
import mView.Table4Cursor;
import upperlower.IdWithValueCursor;
import upperlower.UpperLowerCursor;

class ViewTest extends ScoreTest {

  @Test
  void viewsComputeTheirRowsFromTheTables() {
    TableSumOneFieldCursor one = new TableSumOneFieldCursor(context);
    TableMinMaxCursor two = new TableMinMaxCursor(context);
    // one holds f 3 and 5; two holds (3, 30) and (5, 50).
    for (int f : new int[] {3, 5}) {
      one.clear();
      one.setF(f);
      one.insert();
      two.clear();
      two.setF1(f);
      two.setF2(f * 10);
      two.insert();
    }
    ViewSumOneFieldCursor sum = new ViewSumOneFieldCursor(context);
    assertTrue(sum.tryFirst());
    // 3 + 5 = 8.
    assertEquals(8, sum.getS());
    SumFieldAndNumberCursor sumAndNumber = new SumFieldAndNumberCursor(context);
    assertTrue(sumAndNumber.tryFirst());
    assertEquals(9, sumAndNumber.getS());
    ViewSumTwoFieldsCursor sumTwo = new ViewSumTwoFieldsCursor(context);
    assertTrue(sumTwo.tryFirst());
    // 3 + 30 + 5 + 50 = 88.
    assertEquals(88, sumTwo.getS());
    ViewMinOneFieldCursor min = new ViewMinOneFieldCursor(context);
    assertTrue(min.tryFirst());
    assertEquals(3, min.getM());
    ViewMaxOneFieldCursor max = new ViewMaxOneFieldCursor(context);
    assertTrue(max.tryFirst());
    assertEquals(5, max.getM());
    ViewMinTwoFieldsCursor minTwo = new ViewMinTwoFieldsCursor(context);
    assertTrue(minTwo.tryFirst());
    // 3 + 30 = 33, and 5 + 50 = 55 for the maximum below.
    assertEquals(33, minTwo.getM());
    ViewMaxTwoFieldsCursor maxTwo = new ViewMaxTwoFieldsCursor(context);
    assertTrue(maxTwo.tryFirst());
    assertEquals(55, maxTwo.getM());

    TableGroupByCursor costs = new TableGroupByCursor(context);
    String[] names = {"a", "b", "a"};
    for (int i = 0; i < names.length; i++) {
      costs.clear();
      costs.setName(names[i]);
      // Costs 1, 2, 3 for names a, b, a give totals a = 1 + 3 = 4 and b = 2.
      costs.setCost(i + 1);
      costs.insert();
    }
    Map<String, Integer> byName = new HashMap<>();
    for (ViewGroupByCursor row : new ViewGroupByCursor(context)) {
      byName.put(row.getName(), row.getCost());
    }
    assertEquals(Map.of("a", 4, "b", 2), byName);

    TWithDecimalCursor decimals = new TWithDecimalCursor(context);
    decimals.setF1(new BigDecimal("1.25"));
    decimals.setF2(new BigDecimal("2.50"));
    decimals.insert();
    ViewWithDecimalCursor decimalView = new ViewWithDecimalCursor(context);
    assertTrue(decimalView.tryFirst());
    // 1.25 + 2.50 = 3.75.
    assertEquals(new BigDecimal("3.75"), decimalView.getF12());

    GFilterCursor filtered = new GFilterCursor(context);
    for (int n = 1; n <= 3; n++) {
      filtered.clear();
      // num1 is 1, 0, 1 for num2 1, 2, 3, so the range on num1 1 keeps num2 1 and 3, which sum to
      // 4.
      filtered.setNum1(n % 2);
      filtered.setNum2(n);
      filtered.insert();
    }
    GFilterViewCursor filterView = new GFilterViewCursor(context, filtered.COLUMNS.num2());
    filterView.setRange(filterView.COLUMNS.num1(), 1);
    assertEquals(2, filterView.count());
    int num2Sum = 0;
    for (GFilterViewCursor row : filterView) {
      // The cursor was built on num2 only, so num1 is filtered on but not read.
      assertNull(row.getNum1());
      num2Sum += row.getNum2();
    }
    assertEquals(4, num2Sum);

    IdWithValueCursor value = new IdWithValueCursor(context);
    value.setId(1);
    value.setValue("MiXed");
    value.insert();
    UpperLowerCursor upperLower = new UpperLowerCursor(context);
    assertTrue(upperLower.tryFirst());
    assertEquals("MiXed", upperLower.getValue());
    assertEquals("MIXED", upperLower.getV1());
    assertEquals("mixed", upperLower.getV2());
  }

  @Test
  void materializedViewsFollowTheirTable() {
    Table1Cursor table = new Table1Cursor(context);
    // Group a holds numb 1 and 2, and group b holds 3.
    String[] vars = {"a", "a", "b"};
    for (int i = 0; i < vars.length; i++) {
      table.clear();
      table.setVar(vars[i]);
      table.setNumb(i + 1);
      table.insert();
    }
    MView1Cursor view = new MView1Cursor(context);
    assertEquals(2, view.count());
    view.get("a");
    // Two source rows, sum 1 + 2 = 3.
    assertEquals(2, view.getSurrogate_count());
    assertEquals(3, view.getS());
    assertEquals(2, view.getC());

    table.get(1);
    table.setNumb(10);
    table.update();
    // tryGetCurrent re-reads by the key in the buffer: a's sum becomes 10 + 2 = 12.
    assertTrue(view.tryGetCurrent());
    assertEquals(12, view.getS());

    table.get(3);
    // Deleting b's only row removes b's aggregate row entirely.
    table.delete();
    assertFalse(view.tryGet("b"));
    assertThrows(RuntimeException.class, () -> view.get("b"));
    assertEquals(1, view.count());

    Table4Cursor pairs = new Table4Cursor(context);
    // Pair (a, x) occurs twice with numb 5, so its sum is 10 and its count 2.
    String[][] keys = {{"a", "x"}, {"a", "y"}, {"a", "x"}};
    for (String[] key : keys) {
      pairs.clear();
      pairs.setVar1(key[0]);
      pairs.setVar2(key[1]);
      pairs.setNumb(5);
      pairs.insert();
    }
    MView5Cursor twoPart = new MView5Cursor(context);
    twoPart.get("a", "x");
    assertEquals(2, twoPart.getSurrogate_count());
    assertEquals(10, twoPart.getS());
    // Key values must be given in key order; (x, a) is another key.
    assertFalse(twoPart.tryGet("x", "a"));
    // tryFirst reads in key order, so (a, x) comes before (a, y).
    assertTrue(twoPart.tryFirst());
    assertEquals("x", twoPart.getVvv());
    assertTrue(twoPart.next());
    assertEquals("y", twoPart.getVvv());
  }
}
