/*
 * Gives the inherited Celesta Sequence logic the grain name "oraTablePK1" and the object name
 * "oraTPK1_table1_id" through its two overrides; the constructor just forwards the call context to
 * the base class.
 */
package ixvivio;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

@CelestaGenerated
public final class OraTPK1_table1_idSequence extends Sequence {
  private static final String GRAIN_NAME = "oraTablePK1";

  private static final String OBJECT_NAME = "oraTPK1_table1_id";

  public OraTPK1_table1_idSequence(CallContext context) {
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
