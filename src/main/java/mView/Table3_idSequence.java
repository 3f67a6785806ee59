/*
 * Binds a Celesta Sequence to the object table3_id in the mView grain; the base Sequence class
 * works from the names returned by _grainName and _objectName.
 */
package mView;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

@CelestaGenerated
public final class Table3_idSequence extends Sequence {

	private final static String GRAIN_NAME = "mView";
	private final static String OBJECT_NAME = "table3_id";
	public Table3_idSequence(CallContext context) { super(context); }
	@Override
	protected String _grainName() { return GRAIN_NAME; }

	@Override
	protected String _objectName() { return OBJECT_NAME; }
}
