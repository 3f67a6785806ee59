/*
 * Binds a Celesta Sequence to the sequence countGetDateCond_id in grain aggregate, with the two
 * overridden name methods passing these constants to the Sequence base class.
 */
package aggregate;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

/**
 * countGetDateCond_id sequence wrapper
 */
@CelestaGenerated
public final class CountGetDateCond_idSequence extends Sequence {
	/**
	 * Both names are returned verbatim, so renaming the grain or sequence means changing them
	 * here.
	 */
	private static final String GRAIN_NAME = "aggregate";
	private static final String OBJECT_NAME = "countGetDateCond_id";
		
	public CountGetDateCond_idSequence(CallContext context) {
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
