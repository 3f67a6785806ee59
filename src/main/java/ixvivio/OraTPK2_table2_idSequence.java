/*
 * Gives the inherited Celesta Sequence logic the grain name "oraTablePK2" and the object name
 * "oraTPK2_table2_id" through its two overrides; the constructor just forwards the call context to
 * the base class.
 */
package ixvivio;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

@CelestaGenerated
public final class OraTPK2_table2_idSequence extends Sequence {
  private static final String GRAIN_NAME = "oraTablePK2";

  private static final String OBJECT_NAME = "oraTPK2_table2_id";

  public OraTPK2_table2_idSequence(CallContext context) {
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
