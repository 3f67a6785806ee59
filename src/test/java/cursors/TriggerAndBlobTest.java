/*
 * Checks two cursor features. Trigger callbacks are registered per cursor class on one runtime's
 * dispatcher and run around insert, update and delete, seeing the row as stored at that moment. A
 * BLOB field is loaded only on calcDat and is written only when its stream was used.
 */
package cursors;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import cyvoFen.DuplicateCursor;
import cyvoFen.ForTriggersCursor;
import ru.curs.celesta.ICelesta;
import testTable.TBlobCursor;

class TriggerAndBlobTest extends ScoreTest {

  /** The stored val of record 1, or null when there is none. */
  private Integer stored() {
    // A separate cursor reads the database, so triggers see what is stored at the time they run,
    // not the buffer.
    ForTriggersCursor reader = new ForTriggersCursor(context);
    return reader.tryGet(1) ? reader.getVal() : null;
  }

  @Test
  void triggersRunAroundEachChangeOfTheirCursorClass() throws Exception {
    ICelesta celesta = context.getCelesta();
    List<String> log = new ArrayList<>();
    // The pre-insert trigger runs before the row exists and may change the buffer: val 2 is stored
    // as 20.
    ForTriggersCursor.onPreInsert(celesta, c -> {
      log.add("preInsert " + stored());
      c.setVal(c.getVal() * 10);
    });
    ForTriggersCursor.onPostInsert(celesta, c -> log.add("postInsert " + stored()));
    ForTriggersCursor.onPreUpdate(celesta, c -> log.add("preUpdate " + stored()));
    ForTriggersCursor.onPostUpdate(celesta, c -> log.add("postUpdate " + stored()));
    ForTriggersCursor.onPreDelete(celesta, c -> log.add("preDelete " + stored()));
    ForTriggersCursor.onPostDelete(celesta, c -> log.add("postDelete " + stored()));
    // Two triggers on the same event run in registration order.
    ForTriggersCursor.onPostInsert(celesta, c -> log.add("second postInsert"));
    // No Duplicate cursor writes anything, so this trigger never runs and the expected log has no
    // entry from it.
    DuplicateCursor.onPreInsert(celesta, c -> log.add("duplicate"));

    ForTriggersCursor cursor = new ForTriggersCursor(context);
    cursor.setId(1);
    cursor.setVal(2);
    cursor.insert();
    assertEquals(20, cursor.getVal());
    cursor.setVal(3);
    cursor.update();
    cursor.delete();

    // A new context has its own runtime and dispatcher with no triggers, so val 4 is stored
    // unchanged and nothing is logged.
    ForTriggersCursor elsewhere = new ForTriggersCursor(newContext());
    elsewhere.setId(1);
    elsewhere.setVal(4);
    elsewhere.insert();
    assertEquals(4, elsewhere.getVal());

    // Pre triggers see the old stored state and post triggers the new one: update goes from 20 to
    // 3, and delete from 3 to nothing.
    assertEquals(List.of("preInsert null", "postInsert 20", "second postInsert",
        "preUpdate 20", "postUpdate 3", "preDelete 3", "postDelete null"), log);
  }

  private static byte[] read(TBlobCursor cursor) throws IOException {
    return cursor.getDat().getInStream().readAllBytes();
  }

  @Test
  void blobIsStoredAndLoadedOnDemand() throws IOException {
    byte[] first = "first data".getBytes(StandardCharsets.UTF_8);
    TBlobCursor cursor = new TBlobCursor(context);
    // calcDat on a new record gives an empty BLOB to write into.
    cursor.calcDat();
    assertEquals(0, cursor.getDat().size());
    try (OutputStream out = cursor.getDat().getOutStream()) {
      out.write(first);
    }
    cursor.insert();
    // After insert the BLOB is dropped from the buffer until calcDat loads it again.
    assertNull(cursor.getDat());

    TBlobCursor fresh = new TBlobCursor(context);
    fresh.get(1);
    fresh.calcDat();
    assertArrayEquals(first, read(fresh));

    byte[] second = "second".getBytes(StandardCharsets.UTF_8);
    try (OutputStream out = fresh.getDat().getOutStream()) {
      out.write(second);
    }
    fresh.update();
    cursor.get(1);
    cursor.calcDat();
    assertArrayEquals(second, read(cursor));

    // Updating without calcDat leaves the stored data untouched; the check below still finds
    // second.
    cursor.get(1);
    cursor.update();
    fresh.get(1);
    fresh.calcDat();
    assertEquals(second.length, fresh.getDat().size());
    assertArrayEquals(second, read(fresh));
  }
}
