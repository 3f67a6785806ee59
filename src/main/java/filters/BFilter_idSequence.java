/*
 * Binds a Celesta Sequence to the object bFilter_id in grain filters. The inherited sequence
 * operations locate it through the two names returned below.
 */
package filters;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

@CelestaGenerated
@SuppressWarnings("unused")
public final class BFilter_idSequence extends Sequence {
    
    public BFilter_idSequence(CallContext context) {
        super(context);
    }
    
    
    private static final String GRAIN_NAME = "filters";
    private static final String OBJECT_NAME = "bFilter_id";
    
    protected String _grainName() {
        return GRAIN_NAME;
    }
    
    protected String _objectName() {
        return OBJECT_NAME;
    }
    
    
}
