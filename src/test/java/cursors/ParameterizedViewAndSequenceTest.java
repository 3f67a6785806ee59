/*
 * Checks two kinds of score object. Parameterized views return rows that depend on the parameter
 * map given to their cursor, and a buffer copy of such a cursor keeps the same parameters. A
 * sequence hands out consecutive values, both to direct callers and to the key of a table that
 * draws from it.
 */
package cursors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import pView.PView1Cursor;
import pView.T1Cursor;
import testTable.TXRecCursor;
import testTable.TXRecNumSequence;
import unionAll.MessageCursor;
import unionAll.RoleCursor;
import unionAll.Role_permissionsCursor;
import unionAll.SecurityCursor;
import unionAll.UserCursor;
import unionAll.User_roleCursor;

class ParameterizedViewAndSequenceTest extends ScoreTest {

  /**
   * Collects f3=sumv for each row the cursor reads.
   */
  private static List<String> rows(PView1Cursor cursor) {
    List<String> rows = new ArrayList<>();
    for (PView1Cursor row : cursor) {
      rows.add(row.getF3() + "=" + row.getSumv());
    }
    return rows;
  }

  @Test
  void parameterizedViewsReadWithTheirParameters() {
    T1Cursor t1 = new T1Cursor(context);
    // Pairs of f1 and f2. The expected results fit sums of f1 over the rows whose f2 equals p: p 1
    // gives 1 + 2 = 3, and p 2 gives 4.
    int[][] values = {{1, 1}, {2, 1}, {4, 2}};
    for (int[] v : values) {
      t1.clear();
      t1.setF1(v[0]);
      t1.setF2(v[1]);
      t1.setF3("x");
      t1.insert();
    }
    PView1Cursor one = new PView1Cursor(context, Map.of("p", 1));
    assertEquals(List.of("x=3"), rows(one));
    assertEquals(List.of("x=4"), rows(new PView1Cursor(context, Map.of("p", 2))));
    assertEquals(List.of("x=3"), rows(one._getBufferCopy(context, null)));
    // A copy restricted to the f3 column still reads the one row of the same parameter.
    assertEquals(1, one._getBufferCopy(context, List.of("f3")).count());

    UserCursor user = new UserCursor(context);
    MessageCursor message = new MessageCursor(context);
    // User 1 gets message 10 and user 2 gets message 20; only user 2 is later given role 1.
    for (int id = 1; id <= 2; id++) {
      user.setId(id);
      user.setName("user" + id);
      user.insert();
      message.setMessage_id(10 * id);
      message.setUser_id(id);
      message.insert();
    }
    RoleCursor role = new RoleCursor(context);
    role.setId(1);
    role.setName("reader");
    role.insert();
    Role_permissionsCursor permission = new Role_permissionsCursor(context);
    permission.setRole_id(1);
    permission.setDescription("read all");
    permission.insert();
    User_roleCursor userRole = new User_roleCursor(context);
    userRole.setUser_id(2);
    userRole.setRole_id(1);
    userRole.insert();

    // With uid 1 only the user's own message is seen. User 2 holds the reader role and sees both
    // messages, and each row reports user 2.
    assertEquals(List.of("10 1"), messages(new SecurityCursor(context, Map.of("uid", 1))));
    SecurityCursor reader = new SecurityCursor(context, Map.of("uid", 2));
    assertEquals(List.of("10 2", "20 2"), messages(reader));
    assertEquals(List.of("10 2", "20 2"), messages(reader._getBufferCopy(context, null)));
    // A range narrows the parameterized view's rows further, here to message 10.
    reader.setRange(reader.COLUMNS.message_id(), 10);
    assertEquals(List.of("10 2"), messages(reader));
  }

  private static List<String> messages(SecurityCursor cursor) {
    List<String> rows = new ArrayList<>();
    for (SecurityCursor row : cursor) {
      rows.add(row.getMessage_id() + " " + row.getUser());
    }
    // Sorting makes the comparison independent of the order the view returns rows in.
    rows.sort(null);
    return rows;
  }

  /**
   * The insert below takes the third value of the sequence, so TXRec's id evidently comes from
   * TXRecNumSequence.
   */
  @Test
  void sequencesGiveTheirNextValueToCallersAndKeys() {
    TXRecNumSequence sequence = new TXRecNumSequence(context);
    long first = sequence.nextValue();
    assertEquals(first + 1, sequence.nextValue());
    TXRecCursor rec = new TXRecCursor(context);
    rec.insert();
    // Two values were taken directly, so the inserted record's id is first + 2.
    assertEquals(first + 2, rec.getId().longValue());
    assertTrue(rec.tryGet((int) (first + 2)));
  }
}
