package mView;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

/**
 * Sequence table1_id of the mView grain. It is addressed by these names, which must match the
 * score.
 */
@CelestaGenerated
public final class Table1_idSequence extends Sequence {

	private final static String GRAIN_NAME = "mView";
	private final static String OBJECT_NAME = "table1_id";
	public Table1_idSequence(CallContext context) { super(context); }
	@Override
	protected String _grainName() { return GRAIN_NAME; }

	@Override
	protected String _objectName() { return OBJECT_NAME; }
}
