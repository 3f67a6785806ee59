/*
 * Binds a Celesta Sequence to sequence mvtable_id of grain fenbeVio via the two overridden name
 * accessors.
 */
package fenbevio;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

/**
 * Generated sequence {@code mvtable_id}.
 */
@CelestaGenerated
public final class Mvtable_idSequence extends Sequence {

private static final String GRAIN_NAME = "fenbeVio";
private static final String OBJECT_NAME = "mvtable_id";
  /**
   * Only forwards the call context to the base Sequence.
   */
  public Mvtable_idSequence(CallContext context) {
    super(context);
  }

  protected String _grainName() {
    return GRAIN_NAME;
  }

  protected String _objectName() {
    return OBJECT_NAME;
  }

}
