package atg.commerce.pricing.definition;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * When the ValueElem is evaluated, it returns the appropriate property from the
 * out of the pObjectBindings map. For example, if the specified value is
 * item.id, its evaluation will return item.id from the
 * pObjectBindings map.
 *
 **/

public class ValueElem extends CompoundPricingModelExpression
{
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/ValueElem.java#2 $$Change: 890057 $";
  
  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "ValueElem";
  private static final String CACHE_PREFIX = "item.auxiliaryData";
  private String mValue;

  /**
   * This is the name of the property to return
   * from the CommerceItem.
   */
  public String getValue()
  {
    return mValue;
  }
  public void setValue(String pValue)
  {
    // The check compares references, not string contents, so any different String object is
    // stored.
    if (mValue != pValue)
      mValue = pValue;
  }

  //-----------------------------------------------------------------------------
  // Construction
  //-----------------------------------------------------------------------------
  /**
   * Constructs a ValueElem with the given value
   */
  public ValueElem (String pValue)
  {
    setValue (pValue);
  }

  //-----------------------------------------------------------------------------
  // Evaluation
  //-----------------------------------------------------------------------------
  /**
   * Evaluates using the pObjectBindings map and returns the value of the
   * specified property. Values under item.auxiliaryData are cached per item
   * when a value cache is bound.
   */
  public Object evaluate( NameResolver pNameResolver, ApplicationLogging pApplicationLogging,
  						  Map pObjectBindings)
    throws PricingException
  {
    PerformanceMonitor.startOperation( PERFORM_MONITOR_NAME, PERFORM_MONITOR_ELEM );
    boolean perfCancelled = false;
    try {
	    if (pApplicationLogging.isLoggingDebug ())
	    	pApplicationLogging.logDebug ("Evaluating: " + this);
	    
	    String value = getValue ();
	    if (value == null)
	      throw new PricingException (Constants.ERROR_MISSING_VALUE_PROPERTY);
	    
	    Object someObject = null;
	    Object retval = null;
	    String itemId = null;
	    String propertyName = null;
	    
	    // Only values under item.auxiliaryData use the per-item cache. Everything else is resolved
	    // on every call.
	    if (!value.startsWith (CACHE_PREFIX))
	    {	    	
	    	return resolvePropertyValue (pNameResolver, pApplicationLogging, pObjectBindings, value);
	    }
	    else
	    {
	    	someObject = pObjectBindings.get ("item");
	    	
	    	// The valueCache binding is optional. Without it the property is read fresh each time
	    	// and nothing is stored.
	    	Map<String, Map> valueCache = (Map)pObjectBindings.get ("valueCache");
	    	Map itemValueCache = null;
	    	
	    	if (valueCache != null)
	    	{
		    	// Entries are keyed first by item id and then by the full value string, so two
		    	// items never share entries. The "item" binding must be a CommerceItem here.
		    	itemId = ((CommerceItem)someObject).getId ();
		    	itemValueCache = valueCache.get (itemId);
		    	if (itemValueCache != null)
		    	{
		    		retval = itemValueCache.get (value);
		    		// A stored null looks the same as a miss, so properties that resolve to null
		    		// are read again on every call.
		    		if (retval != null)
		    			return retval;
		    	}
		    	else
		    	{
		    		// The per-item map is created on the first miss so the result read below has
		    		// somewhere to go.
		    		itemValueCache = new HashMap ();
		    		valueCache.put (itemId, itemValueCache);
		    	}
	    	}
	    	
	    	// strip the leading "item." to get the property path on the item
	    	propertyName = value.substring ("item".length() + 1);
	    	try {
		    	retval = DynamicBeans.getSubPropertyValue (someObject, propertyName);
	      		if (itemValueCache != null)	    		    		
	      			itemValueCache.put(value, retval);
		    	return retval;
	    	}
	    	catch (PropertyNotFoundException e) {
	    		if (pApplicationLogging.isLoggingDebug ())
	    		{
	    			pApplicationLogging.logDebug ("Property: " + propertyName +
							     			      " not found in object: " + someObject);
	    			pApplicationLogging.logDebug ("Leaving ValueElem with null");
	    		}
	    		// A missing property gives null rather than an exception, and nothing is cached
	    		// for it.
	    		return null;
	    	}
	    }
    }
    finally {
    	try {
    		// The operation is ended once. A stack mismatch is only logged, so it cannot replace
    		// the returned value or an exception already being thrown.
    		if (! perfCancelled) {
    			PerformanceMonitor.endOperation( PERFORM_MONITOR_NAME, PERFORM_MONITOR_ELEM );
    			perfCancelled = true;
    		}
    	}
    	catch (PerfStackMismatchException e) {
    		if (pApplicationLogging.isLoggingWarning ())
    			pApplicationLogging.logWarning (e);
    	}
    }
  }

}
