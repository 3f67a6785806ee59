/*
 * Gives the inherited Celesta Sequence logic the grain name "oraLongSeq" and the object name
 * "oraSeq90123456789012" through its two overrides; the constructor only passes the call context
 * on to that base class.
 */
package ixvivio;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

@CelestaGenerated
public final class OraSeq90123456789012Sequence extends Sequence {
  private static final String GRAIN_NAME = "oraLongSeq";

  private static final String OBJECT_NAME = "oraSeq90123456789012";

  public OraSeq90123456789012Sequence(CallContext context) {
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
