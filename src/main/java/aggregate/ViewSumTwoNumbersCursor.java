/*
 * Maps rows of the aggregate grain's viewSumTwoNumbers view onto a cursor holding a single
 * nullable Integer column, s. Each fetched row is written into that field by _parseResult, and the
 * base class reads or writes it by name through reflection. _clearBuffer, _currentValues, the
 * buffer copy and the iterator all act on the same field. The constants GRAIN_NAME and OBJECT_NAME
 * tie the cursor to its view and are also used to find the column metadata in Columns.
 */
package aggregate;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import ru.curs.celesta.CallContext;
import ru.curs.celesta.ICelesta;
import ru.curs.celesta.dbutils.BasicCursor;
import ru.curs.celesta.dbutils.CelestaGenerated;
import ru.curs.celesta.dbutils.CursorIterator;
import ru.curs.celesta.dbutils.ViewCursor;
import ru.curs.celesta.score.ColumnMeta;
import ru.curs.celesta.score.View;

/**
 * Курсор представления aggregate.viewSumTwoNumbers.
 */
@SuppressWarnings("unused")
@CelestaGenerated
public final class ViewSumTwoNumbersCursor extends ViewCursor implements Iterable<ViewSumTwoNumbersCursor> {

    private static final String GRAIN_NAME = "aggregate";

    private static final String OBJECT_NAME = "viewSumTwoNumbers";



    /**
     * Built after the superclass constructor has finished, so every new cursor performs its own
     * metadata lookup through its call context's Celesta instance.
     */
    public final Columns COLUMNS = new Columns(this.callContext().getCelesta());
    
    private Integer s;
    
    @SuppressWarnings({"unused", "WeakerAccess"})
    public ViewSumTwoNumbersCursor(CallContext context) {
    	
    	super(context);
    }
    
    @SuppressWarnings({"unused", "WeakerAccess"})
    public ViewSumTwoNumbersCursor(CallContext context, ColumnMeta<?>... columns) {
    	
    	super(context, columns);
    }
    
    @Deprecated
    @SuppressWarnings({"unused", "WeakerAccess"})
    public ViewSumTwoNumbersCursor(CallContext context, Set<String> fields) {
    	
    	super(context, fields);
    }
    
 	public Integer getS() { return s;}
	
 	@SuppressWarnings("SameParameterValue")
	public void setS(Integer s) { this.s = s; }
    
	
	@Override
	protected Object _getFieldValue(String name) {
	    try {
	        Field f = this.getClass().getDeclaredField(name);
	        f.setAccessible(true);
	        return f.get(this);
	    } catch (Exception e) {
	        throw new RuntimeException(e);
	    }
	}
	@Override
	protected void _setFieldValue(String name, Object value) {
		try {
			Field f = this.getClass().getDeclaredField(name);
			f.setAccessible(true);
			// Field.set rejects a value of the wrong type, for example a String for s, with
			// IllegalArgumentException, and that exception is wrapped and rethrown.
			f.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
    
	@Override
	protected void _parseResult(ResultSet rs) throws SQLException {
		 
		        // Columns left out of the selected field set are skipped, so s keeps whatever
		        // value it held before this row.
		        if (inRec("s")) {
		            // SQL NULL comes back from getInt as 0, and the wasNull test that follows
		            // turns it back into null.
		            this.s = rs.getInt("s");
		            if (rs.wasNull()) this.s = null;
		        }
	}
	
	@Override
		  public void _clearBuffer(boolean withKeys) {
		    
		    s = null;
	}
	
	@Override
		  public Object[] _currentValues() {
		    return new Object[]{ 
		      s 
		    };
	}
	
	@Override
	public ViewSumTwoNumbersCursor _getBufferCopy(CallContext context, List<String> fields) {
		
	    ViewSumTwoNumbersCursor result;
	    if (Objects.isNull(fields)) {
	    	
	      result = new ViewSumTwoNumbersCursor(context);
	    } else {
	    	
	      // With a non-null list the copy is limited to those columns, kept in list order; a null
	      // list selects all of them.
	      result = new ViewSumTwoNumbersCursor(context, new LinkedHashSet<>(fields));
	    }
	    
	    result.copyFieldsFrom(this);
	    return result;
	}
	    
	@Override
	public void copyFieldsFrom(BasicCursor c) {
		 
		    final ViewSumTwoNumbersCursor from = (ViewSumTwoNumbersCursor) c;
		    
		    // Integer is immutable, so sharing the reference leaves the two cursors independent.
		    this.s = from.s;
	}

	  
	@Override
	public Iterator<ViewSumTwoNumbersCursor> iterator() {
		
		return new CursorIterator<>(this);
	}
	
    @Override
	protected String _grainName() {
    	
    	return GRAIN_NAME;
    }
	
    @Override
	protected String _objectName() {
    	
    	return OBJECT_NAME;
    }
	
    @SuppressWarnings({"unused", "WeakerAccess"})
	@CelestaGenerated
	public static final class Columns {
		
		private final View element;
		
		public Columns(ICelesta celesta) {
			
			element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(View.class).get(OBJECT_NAME);
		}
		
		// The cast is unchecked, and the key "s" has to match the column name read in
		// _parseResult.
		public ColumnMeta<Integer> s() { return (ColumnMeta<Integer>) element.getColumns().get("s"); }
	}
}
