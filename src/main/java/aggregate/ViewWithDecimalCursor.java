/*
 * Maps rows of the aggregate grain's viewWithDecimal view onto a cursor with three nullable
 * BigDecimal columns: f1, f2 and f12. For each fetched row, _parseResult copies into the buffer
 * only the columns chosen for this cursor. The base class can also read or write any of the three
 * by name through reflection. Clearing, snapshotting, copying and iterating all act on the same
 * three fields. The grain and view names given by _grainName and _objectName are also the keys
 * Columns uses to find the view's column metadata.
 */
package aggregate;

import java.lang.reflect.Field;
import java.math.BigDecimal;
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
 * Курсор представления aggregate.viewWithDecimal.
 */
@SuppressWarnings("unused")
@CelestaGenerated
public final class ViewWithDecimalCursor extends ViewCursor implements Iterable<ViewWithDecimalCursor> {

    private static final String GRAIN_NAME = "aggregate";

    private static final String OBJECT_NAME = "viewWithDecimal";



    /**
     * Runs after super(...) returns, so the view metadata is looked up anew for each cursor,
     * through the Celesta instance of its call context.
     */
    public final Columns COLUMNS = new Columns(this.callContext().getCelesta());
    
    private BigDecimal f1;
    
    private BigDecimal f2;
    
    private BigDecimal f12;
    
    @SuppressWarnings({"unused", "WeakerAccess"})
    public ViewWithDecimalCursor(CallContext context) {
    	
    	super(context);
    }
    
    @SuppressWarnings({"unused", "WeakerAccess"})
    public ViewWithDecimalCursor(CallContext context, ColumnMeta<?>... columns) {
    	
    	super(context, columns);
    }
    
    @Deprecated
    @SuppressWarnings({"unused", "WeakerAccess"})
    public ViewWithDecimalCursor(CallContext context, Set<String> fields) {
    	
    	super(context, fields);
    }
    
 	public BigDecimal getF1() { return f1;}
	
 	@SuppressWarnings("SameParameterValue")
	public void setF1(BigDecimal f1) { this.f1 = f1; }
    
 	public BigDecimal getF2() { return f2;}
	
 	@SuppressWarnings("SameParameterValue")
	public void setF2(BigDecimal f2) { this.f2 = f2; }
    
 	public BigDecimal getF12() { return f12;}
	
 	@SuppressWarnings("SameParameterValue")
	public void setF12(BigDecimal f12) { this.f12 = f12; }
    
	
	@Override
	protected Object _getFieldValue(String name) {
	    try {
	        // The name must match a field declared in this class exactly, such as "f12"; any other
	        // name ends in a RuntimeException that wraps NoSuchFieldException.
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
		 
		        // Each column is guarded separately, so a cursor limited to f1 and f12 leaves f2
		        // at its earlier value.
		        if (inRec("f1")) {
		            // getBigDecimal already returns null for SQL NULL; the wasNull test follows
		            // the same pattern used for every column.
		            this.f1 = rs.getBigDecimal("f1");
		            if (rs.wasNull()) this.f1 = null;
		        }
		        if (inRec("f2")) {
		            this.f2 = rs.getBigDecimal("f2");
		            if (rs.wasNull()) this.f2 = null;
		        }
		        if (inRec("f12")) {
		            this.f12 = rs.getBigDecimal("f12");
		            if (rs.wasNull()) this.f12 = null;
		        }
	}
	
	@Override
		  public void _clearBuffer(boolean withKeys) {
		    
		    // All three fields are cleared for either value of withKeys.
		    f1 = null;
		    f2 = null;
		    f12 = null;
	}
	
	@Override
		  public Object[] _currentValues() {
		    // The array follows declaration order, so index 0 is f1, 1 is f2 and 2 is f12.
		    return new Object[]{ 
		      f1 , f2 , f12
		    };
	}
	
	@Override
	public ViewWithDecimalCursor _getBufferCopy(CallContext context, List<String> fields) {
		
	    ViewWithDecimalCursor result;
	    if (Objects.isNull(fields)) {
	    	
	      result = new ViewWithDecimalCursor(context);
	    } else {
	    	
	      // The fields list only narrows which columns the new cursor selects; the values copied
	      // below still cover all three fields.
	      result = new ViewWithDecimalCursor(context, new LinkedHashSet<>(fields));
	    }
	    
	    result.copyFieldsFrom(this);
	    return result;
	}
	    
	@Override
	public void copyFieldsFrom(BasicCursor c) {
		 
		    final ViewWithDecimalCursor from = (ViewWithDecimalCursor) c;
		    
		    // BigDecimal is immutable, so sharing references here cannot couple this cursor's
		    // values to the source cursor.
		    this.f1 = from.f1;
		    this.f2 = from.f2;
		    this.f12 = from.f12;
	}

	  
	@Override
	public Iterator<ViewWithDecimalCursor> iterator() {
		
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
			
			// The lookup runs once per Columns instance, and f1(), f2() and f12() then read
			// columns from the cached View by the same names used in _parseResult.
			element = celesta.getScore().getGrains().get(GRAIN_NAME).getElements(View.class).get(OBJECT_NAME);
		}
		
		public ColumnMeta<BigDecimal> f1() { return (ColumnMeta<BigDecimal>) element.getColumns().get("f1"); }
		public ColumnMeta<BigDecimal> f2() { return (ColumnMeta<BigDecimal>) element.getColumns().get("f2"); }
		public ColumnMeta<BigDecimal> f12() { return (ColumnMeta<BigDecimal>) element.getColumns().get("f12"); }
	}
}
