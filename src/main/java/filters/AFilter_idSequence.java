/*
 * Binds the inherited Sequence behaviour to the aFilter_id sequence in grain filters; its own code
 * only supplies those two names through _grainName and _objectName.
 */
package filters;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

/**
 * Последовательность {@code aFilter_id}.
 */
@CelestaGenerated
public final class AFilter_idSequence extends Sequence {

    private static final String GRAIN_NAME = "filters";

    private static final String OBJECT_NAME = "aFilter_id";

    public AFilter_idSequence(CallContext context) {
        super(context);
    }

    protected String _grainName() {
        return GRAIN_NAME;
    }

    protected String _objectName() {
        return OBJECT_NAME;
    }

}
