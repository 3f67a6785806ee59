/*
 * Binds the Sequence base class to sequence tCopyFieldsNum in grain testTable: _grainName and
 * _objectName return these two names, and the constructor only passes the call context up.
 */
package testTable;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

@CelestaGenerated
public final class TCopyFieldsNumSequence extends Sequence {

  private static final String GRAIN_NAME = "testTable";
  private static final String OBJECT_NAME = "tCopyFieldsNum";

  public TCopyFieldsNumSequence(CallContext context) {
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
