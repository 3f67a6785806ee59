/*
 * Binds a Sequence, created for one call context, to a single score object, answering the base
 * class with constant grain and object names.
 */
package pView;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.Sequence;

@CelestaGenerated
public final class T2_idSequence extends Sequence {
	private static final String GRAIN_NAME = "pView";
	private static final String OBJECT_NAME = "t2_id";

	/**
	 * Holds no fields beyond the base class, so each instance differs only by its context.
	 */
	public T2_idSequence(CallContext context) {
		super(context);
	}

	/**
	 * Возвращает имя гранулы, которой принадлежит указанная сущность.
	 */
	@Override
	protected String _grainName() {
		return GRAIN_NAME;
	}

	@Override
	protected String _objectName() {
		return OBJECT_NAME;
	}
}
