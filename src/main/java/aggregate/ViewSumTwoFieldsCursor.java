/*
 * Maps rows of the aggregate grain's viewSumTwoFields view onto a cursor whose whole buffer is one
 * nullable Integer, s. _parseResult fills that buffer from a ResultSet and _clearBuffer resets it
 * to null. The base class reaches the same field by name through the reflective getter and setter.
 * Copies, iteration and column metadata all work on this one buffer, and the grain and view names
 * are shared by _grainName, _objectName and the Columns lookup.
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
 * Курсор представления aggregate.viewSumTwoFields.
 */
@SuppressWarnings("unused")
@CelestaGenerated
public final class ViewSumTwoFieldsCursor extends ViewCursor implements Iterable<ViewSumTwoFieldsCursor> {

    private static final String GRAIN_NAME = "aggregate";

    private static final String OBJECT_NAME = "viewSumTwoFields";



    /**
     * Field initializers run only after super(context) returns, so this lookup runs once per
     * cursor instance and uses the Celesta instance of that cursor's call context.
     */
    public final Columns COLUMNS = new Columns(this.callContext().getCelesta());
    
    private Integer s;
    
    @SuppressWarnings({"unused", "WeakerAccess"})
    public ViewSumTwoFieldsCursor(CallContext context) {
    	
    	super(context);
    }
    
    @SuppressWarnings({"unused", "WeakerAccess"})
    public ViewSumTwoFieldsCursor(CallContext context, ColumnMeta<?>... columns) {
    	
    	super(context, columns);
    }
    
    @Deprecated
    @SuppressWarnings({"unused", "WeakerAccess"})
    public ViewSumTwoFieldsCursor(CallContext context, Set<String> fields) {
    	
    	super(context, fields);
    }
    
 	public Integer getS() { return s;}
	
 	@SuppressWarnings("SameParameterValue")
	public void setS(Integer s) { this.s = s; }
    
	
	@Override
	protected Object _getFieldValue(String name) {
	    try {
	        // getDeclaredField sees only fields declared in this class, so a name such as "x"
	        // throws NoSuchFieldException, which is rethrown wrapped in a RuntimeException.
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
			f.set(this, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
    
	@Override
	protected void _parseResult(ResultSet rs) throws SQLException {
		 
		        if (inRec("s")) {
		            // getInt returns 0 for SQL NULL, so without the wasNull check a NULL sum would
		            // be read as 0 instead of null.
		            this.s = rs.getInt("s");
		            if (rs.wasNull()) this.s = null;
		        }
	}
	
	@Override
		  public void _clearBuffer(boolean withKeys) {
		    
		    // Both values of withKeys clear the same single field.
		    s = null;
	}
	
	@Override
		  public Object[] _currentValues() {
		    return new Object[]{ 
		      s 
		    };
	}
	
	@Override
	public ViewSumTwoFieldsCursor _getBufferCopy(CallContext context, List<String> fields) {
		
	    ViewSumTwoFieldsCursor result;
	    if (Objects.isNull(fields)) {
	    	
	      result = new ViewSumTwoFieldsCursor(context);
	    } else {
	    	
	      // The LinkedHashSet keeps the requested column order and drops repeats, so [s, s]
	      // becomes {s}; copyFieldsFrom still copies every value whatever this list holds.
	      result = new ViewSumTwoFieldsCursor(context, new LinkedHashSet<>(fields));
	    }
	    
	    result.copyFieldsFrom(this);
	    return result;
	}
	    
	@Override
	public void copyFieldsFrom(BasicCursor c) {
		 
		    // Passing a cursor of any other class fails here with a ClassCastException.
		    final ViewSumTwoFieldsCursor from = (ViewSumTwoFieldsCursor) c;
		    
		    this.s = from.s;
	}

	  
	@Override
	public Iterator<ViewSumTwoFieldsCursor> iterator() {
		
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
		
		public ColumnMeta<Integer> s() { return (ColumnMeta<Integer>) element.getColumns().get("s"); }
	}
}
