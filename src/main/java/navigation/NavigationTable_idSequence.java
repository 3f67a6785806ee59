/*
 * Gives the inherited Celesta Sequence logic the grain name "navigation" and the object name
 * "navigationTable_id" through its two overrides; the constructor only passes the call context on
 * to that base class.
 */
package navigation;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

@CelestaGenerated
public final class NavigationTable_idSequence extends Sequence {
  private static final String GRAIN_NAME = "navigation";

  private static final String OBJECT_NAME = "navigationTable_id";

  public NavigationTable_idSequence(CallContext context) {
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
