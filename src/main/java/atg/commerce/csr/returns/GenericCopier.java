package atg.commerce.csr.returns;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.nucleus.GenericService;

/**
 * This class copies data from one object to another, based on settings
 * configured by the developer. The configured included properties are
 * copied from the source object to the destination object.
 *
 */
public class GenericCopier
    extends GenericService
    implements Copier
{
    public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/GenericCopier.java#2 $$Change: 890057 $";
    

    // ------------------------------------------------
    // Instance properties
    // ------------------------------------------------
    
    /** List of properties that are copied */
    String[] mIncludedProperties;
    
    /**
     * Get the list of properties to copy
     */
    public String[] getIncludedProperties() {
        return mIncludedProperties;
    }
    /**
     * Set the list of properties to copy
     */
    public void setIncludedProperties(String[] pIncludedProperties) {
        mIncludedProperties = pIncludedProperties;
    }
    

    
    // --------------------------------
    // Methods 
    // --------------------------------

    public GenericCopier()
    {
    }

	/* (non-Javadoc)
	 * @see atg.commerce.csr.returns.Copier#copy(java.lang.Object, java.lang.Object)
	 */
	public Object copy(Object pSrcObject, Object pDestinationObject)
			throws CopierException {
            
        // If either argument is null, the result is null rather than the destination, so callers
        // must check it.
        if (pSrcObject == null || pDestinationObject == null) {
            return null;
        }
            
		// Copy the properties configured on this object
		if (getIncludedProperties() == null) {
            return pDestinationObject;
        }
		if (getIncludedProperties() != null && getIncludedProperties().length > 0) {
			for (int i = 0; i < getIncludedProperties().length; i++) {
                try {
                    Object value = DynamicBeans.getPropertyValue(pSrcObject, getIncludedProperties()[i]);
                    DynamicBeans.setPropertyValue(pDestinationObject, getIncludedProperties()[i], value);
                }
                catch (PropertyNotFoundException pnfe) {
                    if (isLoggingError()) {
                        logError(pnfe);
                    }
                }
            }
		}		
		
		return pDestinationObject;
	}

    /* (non-Javadoc)
     * @see atg.commerce.csr.returns.Copier#createDestination(java.lang.String)
     */
    public Object createDestination(String pObjectType) throws CopierException {
        // This copier never creates destinations, so callers must supply their own.
        return null;
    }

}
