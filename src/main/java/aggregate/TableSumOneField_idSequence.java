/*
 * Binds the Celesta Sequence base class to the sequence tableSumOneField_id in grain aggregate by
 * returning those two names from _grainName and _objectName; the class holds no other state.
 */
package aggregate;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

@CelestaGenerated
public final class TableSumOneField_idSequence extends Sequence {

  private final static String GRAIN_NAME = "aggregate";

  private final static String OBJECT_NAME = "tableSumOneField_id";

  public TableSumOneField_idSequence(CallContext context) {
    super(context);
  }

  @Override
  protected String _grainName() {
    return GRAIN_NAME;
  }

  @Override
  protected String _objectName() {
    return OBJECT_NAME;
  }
}
