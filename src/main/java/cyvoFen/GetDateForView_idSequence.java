/*
 * Binds a Celesta Sequence to the object "getDateForView_id" of grain "cyvoFen"; the constructor
 * only forwards the call context, and both overrides return these constant names.
 */
package cyvoFen;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

@CelestaGenerated
public final class GetDateForView_idSequence extends Sequence {
    private static final String GRAIN_NAME = "cyvoFen";
    private static final String OBJECT_NAME = "getDateForView_id";

    public GetDateForView_idSequence(CallContext context) {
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
