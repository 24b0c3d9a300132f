package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A PricingModelExpression that represents a constant expression. The
 * expression may be a collection or a simple data value (so basically a
 * value which can be plugged into a comparator).
 */
public class ConstantElem extends CompoundPricingModelExpression {
    // --------------------------------------------------------------------------
    // Constants
    // ----------
    // Class Constants
    /**
     * The class version string.
     */
    public static final String CLASS_VERSION =
            "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/ConstantElem.java#2 $$Change: 890057 $";

    // the names that will be passed to the performance monitor
    private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
    private static final String PERFORM_MONITOR_ELEM = "ConstantElem";

    // --------------------------------------------------------------------------
    // Member Variables
    
    /**  
     * Data type of the constant. It lets the system know how to interpret
     * the string-constant.
     *        
     * @beaninfo: description=Data type of the constant.
     */
    private String mDataType;

    /**  
     * Constant value, in String format. dataType must be
     * specified if value is specified. Can be more than one value.
     * 
     * @beaninfo: description=Constant value, in String format.
     */
    private String[] mStringValues;

    // -------------------------------------
    // property: DataType
    public String getDataType() {
        return mDataType;
    }

    public void setDataType(String pDataType) {
        mDataType = pDataType;
    }

    //-------------------------------------
    // property: StringValues
    public String[] getStringValues() {
        return mStringValues;
    }

    public void setStringValues(String[] pStringValues) {
        mStringValues = pStringValues;
    }

    /**
     * Evaluates this expression. The returned result is the subclasses specific
     * result type.
     * 
     * @param pNameResolver
     *            a naming environment used for finding component values
     * @param pApplicationLogging
     *            a log to write error messages to
     * @param pObjectBindings
     *            the bindings of names to objects
     * 
     * @see PricingModelExpression#evaluate
     */
    public Object evaluate(NameResolver pNameResolver,
            ApplicationLogging pApplicationLogging, Map pObjectBindings)
            throws PricingException {
        // lets monitor how long this takes
        String perfName = PERFORM_MONITOR_ELEM;
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        // Ensures endOperation runs at most once for the startOperation above.
        boolean perfCancelled = false;

        try {
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Evaluating: " + this);
            }
            Class returnClass = null;
            try {
                // The data type is resolved even when there are no values, so an unknown type
                // always throws. Primitive names such as "int" are accepted.
                returnClass = getClass(getDataType());
            } catch (ClassNotFoundException e) {
                throw new PricingException(MessageFormat.format(
                        Constants.ERROR_CANNOT_CREATE_CONSTANT,
                        getDataType()));
            }

            Object retval = null;
            Object[] stringValues = getStringValues();
            List retList = null;
            // With no value array the constant evaluates to null.
            if (stringValues != null) {
                // if the returnClass is a collection, then just set the
                // collection to the stringValues
                if (Collection.class.isAssignableFrom(returnClass)) {
                    // For a collection data type the raw strings are used unconverted; for example
                    // "java.util.List" with {"a","b"} gives ["a","b"].
                    retList = new ArrayList<Object>(stringValues.length);
                    Collections.addAll(retList, stringValues);
                    retval = retList;
                } else if (stringValues.length > 1) { // or else if there is
                    // more than one value, collect the converted values
                    // in a list
                    retList = new ArrayList<Object>(stringValues.length);
                }
                
                // if we haven't set retVal yet, try to set it
                // from the string values
                if (retval == null) {
                    // One value gives a single converted object and several give a list of
                    // converted objects. For example, data type "int" with {"7"} gives Integer 7,
                    // and with {"1","2"} gives [1, 2]. An empty array leaves the result null.
                    for (String value : getStringValues()) {
                        // If any single value fails to convert, the whole constant fails with a
                        // PricingException.
                        retval = convertStringToObject(value, returnClass);
                        if (retList != null) {
                            retList.add(retval);
                        }
                    }
                    
                    // if the retList is set, then retval equals the list
                    if (retList != null) {
                        retval = retList;
                    }
                }
            }

            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Leaving ConstantElem with: "
                        + retval);
            }
            return retval;

        } finally {
            // A stack mismatch is only logged, so it never replaces an exception from the
            // evaluation.
            try {
                if (!perfCancelled) {
                    PerformanceMonitor
                            .endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } catch (PerfStackMismatchException e) {
                if (pApplicationLogging.isLoggingWarning())
                    pApplicationLogging.logWarning(e);
            }
        }
    }
}
