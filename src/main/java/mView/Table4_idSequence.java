/*
 * Binds Celesta's Sequence base class to the database sequence table4_id in grain mView. The base
 * class does all the work and finds the sequence through the two names returned below.
 */
package mView;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

// CHECKSTYLE:OFF
@SuppressWarnings({"serial", "WeakerAccess", "unused"})
@CelestaGenerated
public final class Table4_idSequence extends Sequence {

    /**
     * Имя схемы базы данных.
     */
    private final static String GRAIN_NAME = "mView";

    /**
     * Имя последовательности в базе данных.
     */
    private final static String OBJECT_NAME = "table4_id";

    // Sequence calls run within the caller's CallContext, which is passed to the base class.
    public Table4_idSequence(CallContext context) {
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
