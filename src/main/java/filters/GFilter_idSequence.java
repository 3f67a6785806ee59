/*
 * Binds the sequence named gFilter_id in the filters grain to a call context, and leaves value
 * handling to the Sequence base class, which is given the grain and object names through
 * _grainName and _objectName.
 */
package filters;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

@CelestaGenerated
public final class GFilter_idSequence extends Sequence {

  private static final String GRAIN_NAME = "filters";

  private static final String OBJECT_NAME = "gFilter_id";

  public GFilter_idSequence(CallContext context) {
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
