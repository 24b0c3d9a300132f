package atg.commerce.pricing.definition;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.lang.reflect.Array;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This abstract class represents a compound pricing-model expression: an
 * expression made of sub-elements and attributes, with helpers for resolving
 * collections and property values, converting constants and comparing values.
 */
public abstract class CompoundPricingModelExpression extends
        PricingModelExpression {
    // --------------------------------------------------------------------------
    // Constants
    // ----------
    // Class Constants
    /** The class version string. */
    public static final String CLASS_VERSION =
            "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/CompoundPricingModelExpression.java#2 $$Change: 890057 $";

    // the names that will be passed to the performance monitor
    private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
    private static final String PERFORM_MONITOR_ELEM =
            "CompoundPricingModelExpression";

    // --------------------------------------------------------------------------
    // Member Variables

    // the sub-elements of this expression.
    // @beaninfo: description=The subelements of this compound expression
    private PricingModelExpression[] mSubElements;

    // the attributes for this element
    // @beaninfo: description=The attributes of this pricing item
    AttributeElem[] mAttributes;

    //-------------------------------------
    // property: SubElements
    public PricingModelExpression[] getSubElements() {
        return mSubElements;
    }

    public void setSubElements(PricingModelExpression[] pSubElements) {
        mSubElements = pSubElements;
    }

    //-------------------------------------
    // property: Attributes
    public AttributeElem[] getAttributes() {
        return mAttributes;
    }

    public void setAttributes(AttributeElem[] pAttributes) {
        mAttributes = pAttributes;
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
     * @see PricingModelExpression#evaluate
     */
    public abstract Object evaluate(NameResolver pNameResolver,
            ApplicationLogging pApplicationLogging, Map pObjectBindings)
            throws PricingException;

    /**
     * Constructs a map based on the attributes of this element.
     * 
     * @return the map containing the attribute values keyed by attribute name,
     *         or null if there are no attributes.
     */
    public Map<String, Object> getAttributeMap() {
        Map<String, Object> attMap = null;
        AttributeElem[] elems = getAttributes();
        // With no attributes array the result is null, not an empty map; an empty array gives an
        // empty map.
        if (elems != null) {
            attMap = new HashMap<String, Object>(elems.length);
            // If two attributes share a name, the value of the later one is kept.
            for (AttributeElem elem : elems)
                attMap.put(elem.getName(), elem.getValue());
        }
        return attMap;
    }

    /**
     * Returns a String that identifies this PricingModelExpression and its
     * sub-elements. Typically this is a one-line String.
     * 
     * @return a String describing this PricingModelExpression (class name,
     *         sub-elements).
     */
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append(getClass().getName());
        buf.append("(");

        // Only the sub-elements are listed, each through its own toString; attributes are left
        // out.
        buf.append("subElements: ");
        PricingModelExpression[] a0 = getSubElements();
        if (a0 == null) {
            buf.append("null  ");
        } else {
            buf.append("[");
            for (int i0 = 0; i0 < a0.length; i0++) {
                if (i0 > 0) {
                    buf.append(",");
                }
                buf.append(a0[i0]);
            }
            buf.append("]");
        }
        buf.append(")");
        return buf.toString();
    }

    /**
     * Resolves the specified collection into a List.
     * 
     * @param pNameResolver
     *            the NameResolver, used to resolve any external name references.
     * @param pApplicationLogging
     *            the logger
     * @param pObjectBindings
     *            the bindings of names to objects
     * @param pIteratorName
     *            the current iterator
     * @param pCollectionName
     *            the name of the collection we want to iterate over
     * @param pElementName
     *            the name of the element in the collection we want to consider
     *            (used for logging only)
     * @param pSortBy
     *            name of the sub-property to sort the list for processing. null
     *            means no sort is done.
     * @param pSortOrder
     *            sort order (ascending or descending). null means no sort is
     *            done.
     * 
     * @return the collection list
     * @throws PricingException
     */
    protected List resolveCollectionList(NameResolver pNameResolver,
            ApplicationLogging pApplicationLogging, Map pObjectBindings,
            String pIteratorName, String pCollectionName,
            String pElementName, String pSortBy, String pSortOrder)
            throws PricingException {

        // lets monitor how long this takes
        String perfName = PERFORM_MONITOR_ELEM;
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        // Ensures endOperation runs at most once for the startOperation above, whichever way the
        // try block exits.
        boolean perfCancelled = false;
        Object collectionObject = null;
        List collectionList = null;
        try {
            // The element name is required even though it only appears in messages; this check
            // runs before any lookup is attempted.
            if (pElementName == null) {
                throw new PricingException(MessageFormat.format(
                        Constants.NULL_PROPERTY, pIteratorName,
                        "element name"));
            }

            // This also throws when the collection name or the bindings are null, and may store
            // the resolved collection in the bindings under its full name.
            collectionObject =
                    resolveCollectionObject(pNameResolver, pApplicationLogging,
                            pObjectBindings, pCollectionName, pIteratorName);

            // The list is null when the name cannot be resolved or the value is not list-like, and
            // sortList passes null through unchanged. Only the presence of the validatePromotion
            // key matters for skipping the sort below; its value is never read.
            collectionList =
                    convertToList(collectionObject, pApplicationLogging,
                            pIteratorName);
            // no sorting when the promotion is only being validated
            if (!pObjectBindings
                    .containsKey("validatePromotion")) {
                // we need to sort the list if sort values are specified
                collectionList =
                        sortList(collectionList, pSortBy, pSortOrder);
            }

        } finally {
            // A stack mismatch is only logged as a warning, so it never replaces an exception
            // thrown from the try block.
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

        // May be null; callers must handle an unresolved collection.
        return collectionList;
    }

    /**
     * Searches the given list for the element that matches the given
     * commerce item.
     * 
     * @param pMatchingObjects the list to search
     * @param pCommerceItem the object to search for
     * @return <b> MatchingObject </b> if found, otherwise <b> null </b>
     */
    MatchingObject findMatchingObject(List<MatchingObject> pMatchingObjects,
            CommerceItem pCommerceItem) {

        // Linear scan that returns the first element whose item equals pCommerceItem, or null if
        // none does. Every matching object is assumed to wrap a CommerceItem.
        for (MatchingObject matchingObject : pMatchingObjects) {
            CommerceItem newMatchingObjectItem =
                    (CommerceItem) matchingObject.getMatchingObject();
            if (newMatchingObjectItem.equals(pCommerceItem))
                return matchingObject;
        }
        return null;
    }
    
    /**
     * Resolves the collection object specified in collection name.
     * 
     * @param pNameResolver
     *            the NameResolver, used to resolve any external name references.
     * @param pApplicationLogging
     *            the logger
     * @param pObjectBindings
     *            the bindings of names to objects
     * @param pCollectionName
     *            the name of the collection we want to iterate over
     * @param pIteratorName
     *            the current iterator
     * 
     * @exception PricingException
     *                if the collection name or the object bindings are null.
     * 
     */
    protected Object resolveCollectionObject(NameResolver pNameResolver,
            ApplicationLogging pApplicationLogging, Map pObjectBindings,
            String pCollectionName, String pIteratorName)
            throws PricingException {
        Object collectionObject = null;

        // Both checks run before the bindings are touched, so a null bindings map fails here with
        // a PricingException.
        if (pCollectionName == null) {
            throw new PricingException(MessageFormat.format(
                    Constants.NULL_PROPERTY, pCollectionName,
                    "collection name"));
        }

        if (pObjectBindings == null) {
            throw new PricingException(MessageFormat.format(
                    Constants.NULL_PROPERTY, pObjectBindings,
                    "object bindings"));
        }

        // The full name is tried as a key first, so a previously cached or caller-supplied entry
        // such as "order.items" wins over resolving it again.
        collectionObject = pObjectBindings.get(pCollectionName);
        if (collectionObject != null)
            return collectionObject;

        // A leading "/" means a nucleus path resolved through the NameResolver; otherwise the
        // first segment is looked up in the bindings.
        if (pCollectionName.startsWith("/")) {
            collectionObject =
                    resolveCollectionObject(pNameResolver, pApplicationLogging,
                            pObjectBindings, pCollectionName, pIteratorName,
                            true);
        } else {
            collectionObject =
                    resolveCollectionObject(pNameResolver, pApplicationLogging,
                            pObjectBindings, pCollectionName, pIteratorName,
                            false);
        }
        // The cached value is the copy made below. When it is an ArrayList, later calls get this
        // same instance, and sortList reorders it in place, so the cache keeps the most recent
        // order.
        if (collectionObject != null) {
            pObjectBindings.put(pCollectionName, collectionObject);
        }
        return collectionObject;

    }

    /**
     * Resolves the collection object specified in collection name.
     * 
     * @param pNameResolver
     *            the NameResolver, used to resolve any external name references.
     * @param pApplicationLogging
     *            the logger
     * @param pObjectBindings
     *            the bindings of names to objects
     * @param pCollectionName
     *            the name of the collection we want to iterate over
     * @param pIteratorName
     *            the current iterator
     * @param pIsBeanType
     *            true if we are getting nucleus names, false if we are getting
     *            from object bindings
     * 
     * @exception PricingException
     *                if an error occurs looking up the collection.
     * 
     */
    protected Object resolveCollectionObject(NameResolver pNameResolver,
            ApplicationLogging pApplicationLogging, Map pObjectBindings,
            String pCollectionName, String pIteratorName,
            boolean pIsBeanType) throws PricingException {
        Object collectionObject;

        // the collection is either a raw collection or is specified as
        // object name + property, split at the first '.'
        String objectName; // the object (nucleus or global) component
                                       // name. Will not contain '.'
        String propertyName; // the property path after the first '.'

        // Splits at the first dot only. For example "order.commerceItems" gives object "order" and
        // property "commerceItems", and "a.b.c" gives object "a" and the nested path "b.c".
        int firstDotIndex = pCollectionName.indexOf('.');
        if (firstDotIndex == -1) {
            objectName = pCollectionName;
            propertyName = null;
        } else {
            objectName = pCollectionName.substring(0, firstDotIndex);

            if (firstDotIndex == pCollectionName.length()) {
                propertyName = null;
            } else {
                propertyName = pCollectionName.substring(firstDotIndex + 1);
            }
        }

        if (objectName == null) {
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug(pIteratorName
                        + ": No bean name. returning null.");
            }
            return null;
        }

        // An unresolvable object name yields null rather than an exception.
        Object someObject =
                pIsBeanType ? pNameResolver.resolveName(objectName)
                        : pObjectBindings.get(objectName);

        if (someObject == null) {
            return null;
        }

        if (propertyName != null) {
            // we have to resolve the property. It better resolve to a
            // Collection
            try {
                Object someProperty =
                        DynamicBeans.getSubPropertyValue(someObject,
                                propertyName);
                if (someProperty instanceof Collection) {
                    // we need to copy the collection so we can sort it
                    collectionObject =
                            new ArrayList((Collection) someProperty);
                } else if (someProperty != null && someProperty.getClass().isArray()) {
                    // Array.get boxes each element, so primitive arrays also come back as an
                    // Object[].
                    int arrayLength = Array.getLength(someProperty);
                    collectionObject = new Object[arrayLength];

                    for (int i = 0; i < arrayLength; i++) {
                        ((Object[]) collectionObject)[i] =
                                Array.get(someProperty, i);
                    }
                } else {
                    // this is an error. The specified property is
                    // not a collection.
                    if (pApplicationLogging.isLoggingDebug()) {
                        pApplicationLogging
                                .logDebug(pIteratorName
                                        + ": Specified property isn't an array-type. returning null");
                    }
                    return null;

                }
            } catch (PropertyNotFoundException e) {
                // A missing property yields null rather than an exception, so the caller sees the
                // same result as for an unresolved name.
                if (pApplicationLogging.isLoggingDebug()) {
                    pApplicationLogging.logDebug(pIteratorName
                            + ": Property: " + propertyName
                            + " not found in nucleus bean at path: "
                            + objectName + "returning null");
                }
                return null;
            }
        } else {
            if (someObject instanceof Collection) {
                // we need to make a copy of the collection since the list may be
                // sorted later.
                collectionObject = new ArrayList((Collection) someObject);
            } else if (someObject.getClass().isArray()) {
                // Same element-by-element copy as above, so primitive arrays work and the source
                // array is never shared.
                int arrayLength = Array.getLength(someObject);
                collectionObject = new Object[arrayLength];

                for (int i = 0; i < arrayLength; i++) {
                    ((Object[]) collectionObject)[i] =
                            Array.get(someObject, i);
                }
            } else {
                if (pApplicationLogging.isLoggingDebug()) {
                    pApplicationLogging.logDebug(pIteratorName
                            + ": The object pointed to by: " + pCollectionName
                            + " is neither a Collection nor an Array. Returning null.");
                }
                return null;
            }
        }
        // The result is always a new ArrayList or Object[], never the source object itself.
        return collectionObject;
    }

    /**
     * Resolves the property value.
     * 
     * @param pNameResolver
     *            the NameResolver, used to resolve any external name references.
     * @param pApplicationLogging
     *            the logger
     * @param pObjectBindings
     *            the bindings of names to objects
     * @param pProperty
     *            the name of the value we want to resolve.
     * 
     */
    protected Object resolvePropertyValue(NameResolver pNameResolver,
            ApplicationLogging pApplicationLogging, Map pObjectBindings,
            String pProperty) {
        // A leading "/" selects nucleus lookup. Unlike collection resolution, nothing is cached in
        // the bindings here.
        if (pProperty.startsWith("/")) {
            return resolvePropertyValue(pNameResolver, pApplicationLogging,
                    pObjectBindings, pProperty, true);
        } else {
            return resolvePropertyValue(pNameResolver, pApplicationLogging,
                    pObjectBindings, pProperty, false);
        }
    }

    /**
     * Resolves the property value.
     * 
     * @param pNameResolver
     *            the NameResolver, used to resolve any external name references.
     * @param pApplicationLogging
     *            the logger
     * @param pObjectBindings
     *            the bindings of names to objects
     * @param pProperty
     *            the name of the value we want to resolve.
     * @param pIsBeanType
     *            true if we are getting nucleus names, false if we are getting
     *            from object bindings
     * 
     */
    protected Object resolvePropertyValue(NameResolver pNameResolver,
            ApplicationLogging pApplicationLogging, Map pObjectBindings,
            String pProperty, boolean pIsBeanType) {
        String objectName = null;
        String propertyName = null;

        // Same split rule as for collections: object name before the first dot, property path
        // after it.
        int firstDotIndex = pProperty.indexOf('.');
        if (firstDotIndex == -1) {
            objectName = pProperty;
            propertyName = null;
        } else {
            objectName = pProperty.substring(0, firstDotIndex);

            if (firstDotIndex == pProperty.length()) {
                propertyName = null;
            } else {
                propertyName = pProperty.substring(firstDotIndex + 1);
            }
        }

        if (objectName == null) {
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Value name is null");
                pApplicationLogging.logDebug("Leaving with null");
            }
            return null;
        }

        Object someObject =
                pIsBeanType ? pNameResolver.resolveName(objectName)
                        : pObjectBindings.get(objectName);

        if (someObject == null) {
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Failed to resolve");
                pApplicationLogging.logDebug("Leaving with null");
            }
            return null;
        }

        Object ret;
        // Without a dot, the bound or resolved object itself is the value.
        if (propertyName == null) {
            ret = someObject;
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Leaving with: " + ret);
            }
        } else {
            try {
                // A property that exists but holds null also returns null, so it looks the same as
                // a failed lookup.
                ret = DynamicBeans.getSubPropertyValue(someObject, propertyName);
            } catch (PropertyNotFoundException e) {
                if (pApplicationLogging.isLoggingDebug()) {
                    pApplicationLogging.logDebug("Property: " + propertyName
                            + " not found in: " + someObject);
                    pApplicationLogging.logDebug("Leaving with null");
                }
                return null;
            }
        }
        return ret;
    }

    /**
     * Converts the collection in the form of a List, array or Collection into a
     * List.
     * 
     * @param pCollectionObject
     *            collection object
     * @param pApplicationLogging
     *            the logger
     * @param pIteratorName
     *            the current iterator
     * 
     * @return the list (null if the collection passed in is not a supported
     *         type).
     */
    protected List convertToList(Object pCollectionObject,
            ApplicationLogging pApplicationLogging, String pIteratorName) {
        List collectionObject = null;
        if (pCollectionObject == null)
            return null;
        // A List is returned as is, not copied, so a later sort reorders the caller's list,
        // including one held in the bindings.
        if (pCollectionObject instanceof List) {
            collectionObject = (List) pCollectionObject;
        } else if (pCollectionObject instanceof Collection) {
            // Other collections are copied in their iteration order.
            collectionObject = new ArrayList((Collection) pCollectionObject);
        } else if (pCollectionObject.getClass().isArray()) {
            // copy the array elements one by one so primitive arrays work too
            int arrayLength = Array.getLength(pCollectionObject);
            collectionObject = new ArrayList(arrayLength);
            for (int i = 0; i < arrayLength; i++) {
                collectionObject.add(Array.get(pCollectionObject, i));
            }
        } else {
            // this is an error. The specified property is
            // not a collection.
            if (pApplicationLogging.isLoggingDebug()) {
                // Unsupported types yield null rather than an exception.
                pApplicationLogging
                        .logDebug(pIteratorName
                                + ": Specified collectionObject can't be converted to a list. returning null");
            }
            return null;

        }
        return collectionObject;
    }

    /**
     * Sorts the List, as specified by the sort rules.
     * 
     * @param pCollectionList
     *            collection list that needs to be sorted
     * @param pSortBy
     *            name of the sub-property to sort the list for processing.
     *            null means no sort is done
     * @param pSortOrder
     *            sort order (ascending or descending). null means no sort is
     *            done
     * @return the sorted list
     * 
     * @exception PricingException
     *                if the sort order is not supported
     */
    protected List sortList(List pCollectionList, String pSortBy,
            String pSortOrder) throws PricingException {
        // we need to sort the list if sort values are specified
        if ((pSortOrder != null) && (pSortBy != null)
                && (pCollectionList != null)) {
            // sort the list by the given property in the given order
            // (0 = ascending, 1 = descending)
            BeanPropertyComparator comparator = null;
            // Sort order strings are matched exactly (case-sensitive); ascending maps to
            // comparator mode 0 and descending to 1.
            if (pSortOrder.equals(Constants.SORT_ORDER_ASCENDING)) {
                comparator =
                        new BeanPropertyComparator(pSortBy, 0);
            } else if (pSortOrder.equals(Constants.SORT_ORDER_DESCENDING)) {
                comparator =
                        new BeanPropertyComparator(pSortBy, 1);
            } else {
                // An unknown sort order throws only when sortBy and the list are also non-null;
                // otherwise the order is never checked.
                throw new PricingException(MessageFormat.format(
                        Constants.INVALID_SORT_ORDER, pSortOrder));
            }

            // Sorts in place with a stable sort, so elements with equal keys keep their relative
            // order and the returned list is the same instance.
            Collections.sort(pCollectionList, comparator);
        }

        return pCollectionList;
    }

    /**
     * Converts a property value represented as a string into an object whose
     * class is specified as input pTargetClass
     * 
     * @param pObjectString -
     *            The object represented as a string
     * @param pTargetClass -
     *            The class of object to convert to
     * @return returns the converted object
     */
    protected Object convertStringToObject(String pObjectString,
            Class<?> pTargetClass) throws PricingException {
        Object retval = null;
        try {
            // Primitive and wrapper targets are treated alike; the result is always the boxed
            // wrapper.
            if (pTargetClass == Integer.class || pTargetClass == int.class) {
                // Non-numeric or out-of-range input such as "abc" or "2147483648" raises
                // NumberFormatException, which is rethrown below as a PricingException.
                retval = Integer.valueOf(pObjectString);
            } else if (pTargetClass == Double.class
                    || pTargetClass == double.class) {
                retval = Double.valueOf(pObjectString);
            } else if (pTargetClass == Long.class || pTargetClass == long.class) {
                retval = Long.valueOf(pObjectString);
            } else if (pTargetClass == Short.class
                    || pTargetClass == short.class) {
                retval = Short.valueOf(pObjectString);
            } else if (pTargetClass == Float.class
                    || pTargetClass == float.class) {
                retval = Float.valueOf(pObjectString);
            } else if (pTargetClass == Boolean.class
                    || pTargetClass == boolean.class) {
                // This never fails: only "true", ignoring case, gives TRUE, and anything else (for
                // example "yes") gives FALSE.
                retval = Boolean.valueOf(pObjectString);
            } else if (pTargetClass == String.class) {
                retval = pObjectString;
            } else if (pTargetClass == Timestamp.class) {
                // Timestamp must be tested before the Date branch because Timestamp is a Date
                // subclass. The string is epoch milliseconds, so "1000" is one second after the
                // epoch.
                retval =
                        new Timestamp(
                                Long.valueOf(pObjectString).longValue());
            } else if (Date.class.isAssignableFrom(pTargetClass)) {
                retval = new Date(pObjectString);
            } else {
                // Any other target class throws, including when matches passes the class of a
                // non-string first value.
                throw new PricingException(MessageFormat.format(
                        Constants.ERROR_UNSUPPORTED_STRING_TYPE, pTargetClass));
            }
        } catch (NumberFormatException nfe) {
            throw new PricingException(MessageFormat.format(
                    Constants.ERROR_STRING_CONVERT_FAILED, pObjectString,
                    pTargetClass));
        }
        return retval;
    }

    /**
     * Returns a Class object from the data type.
     * 
     * @param pDataType
     *            the data type
     * @return Class
     * @throws ClassNotFoundException
     */
    protected Class<?> getClass(String pDataType) throws ClassNotFoundException {
        // Primitive type names cannot be loaded with Class.forName, so they are mapped here. Names
        // not listed, such as "char" or "byte", go to forName and throw ClassNotFoundException.
        if (pDataType.equals(int.class.getName())) {
            return int.class;
        }
        if (pDataType.equals(double.class.getName())) {
            return double.class;
        }
        if (pDataType.equals(long.class.getName())) {
            return long.class;
        }
        if (pDataType.equals(float.class.getName())) {
            return float.class;
        }
        if (pDataType.equals(short.class.getName())) {
            return short.class;
        }
        if (pDataType.equals(boolean.class.getName())) {
            return boolean.class;
        }
        return Class.forName(pDataType);
    }
    
    /**
     * Checks to see if two objects match.
     * 
     * @param pApplicationLogging
     *            the logger
     * @param pComparatorName
     *            the name of the comparator being used
     * @param pValue1
     *            the first object of comparison
     * @param pValue2
     *            the second object of comparison
     * 
     * @exception PricingException
     *                if the values cannot be converted or compared.
     * 
     */
    protected Boolean matches(ApplicationLogging pApplicationLogging,
            String pComparatorName, Object pValue1, Object pValue2)
            throws PricingException {
        Boolean ret = Boolean.FALSE;
        if (pApplicationLogging.isLoggingDebug()) {
            pApplicationLogging.logDebug("Entered matches for comparator "
                    + pComparatorName);
            pApplicationLogging.logDebug("pValue1:" + pValue1);
            pApplicationLogging.logDebug("pValue2:" + pValue2);
        }

        // Two nulls match and exactly one null never matches; neither case throws.
        if (pValue1 == null && pValue2 == null)
            return Boolean.TRUE;
        if (pValue1 == null | pValue2 == null)
            return Boolean.FALSE;

        // A string second value is converted to the runtime class of the first, so Integer 5
        // against "5" compares Integer 5 with Integer 5. A string first value is never converted,
        // so a string compared with a non-string reaches the class check below and throws.
        if (!(pValue1 instanceof String) && pValue2 instanceof String) {
            pValue2 = convertStringToObject((String) pValue2, pValue1.getClass());
        }

        // A Date compared with a non-Date value simply does not match; no exception is thrown.
        if (Date.class.isAssignableFrom(pValue1.getClass())) {
            Date date1 = (Date) pValue1;
            Date date2 = null;
            if (Date.class.isAssignableFrom(pValue2.getClass())) {
                date2 = (Date) pValue2;
                if (date1.equals(date2)) {
                    ret = Boolean.TRUE;
                }
            }
        } else if (pValue1 instanceof Number) {
            Number num1 = (Number) pValue1;
            Number num2 = null;
            if (pValue2 instanceof Number) {
                num2 = (Number) pValue2;
                // Numbers are compared as doubles, so Integer 3 matches Long 3 or Double 3.0.
                if (num1.doubleValue() == num2.doubleValue()) {
                    ret = Boolean.TRUE;
                }
            }
        } else {
            // All other values must have exactly the same runtime class, and a subclass does not
            // count; otherwise the comparison is rejected with an exception instead of returning
            // false.
            if (pValue1.getClass() != pValue2.getClass())
            {
                throw new PricingException(MessageFormat.format(Constants.CANNOT_COMPARE, pComparatorName, pValue1.getClass().getName(), pValue2.getClass().getName())); 
            }
            if (pValue1.equals(pValue2)) {
                ret = Boolean.TRUE;
            }
        }

        
        if (pApplicationLogging.isLoggingDebug())
            pApplicationLogging.logDebug("Leaving matches with: " + ret);
        return ret;
    }
}
