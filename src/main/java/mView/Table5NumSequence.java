/*
 * Binds Celesta's Sequence base class to the database sequence table5Num in grain mView. The base
 * class performs every operation and finds the sequence through the two constant names returned
 * below.
 */
package mView;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

// CHECKSTYLE:OFF
@SuppressWarnings({"serial", "WeakerAccess", "unused"})
@CelestaGenerated
public final class Table5NumSequence extends Sequence {

    /**
     * Имя схемы базы данных.
     */
    private final static String GRAIN_NAME = "mView";

    /**
     * Имя последовательности в базе данных.
     */
    private final static String OBJECT_NAME = "table5Num";

    // The caller's CallContext goes to the base class, and sequence access runs within it.
    public Table5NumSequence(CallContext context) {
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
// CHECKSTYLE:ON
