package atg.commerce.order.edit;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
	* This <code>PropertyEditHandler</code> extends ListEditHandler to
	* implements the add and the remove of a Manual Adjustment.
	*
	*/
public class ManualAdjustmentEditHandler extends ListEditHandler {

	/** A <code>String</code> constant defining the class version.*/
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/ManualAdjustmentEditHandler.java#2 $$Change: 890057 $";

	public ManualAdjustmentEditHandler() {

		
	}
	/**
	 * Returns the name of the item descriptor of the adjustment.
	 * @param pObject The object to get the ItemDescriptor that corresponds to it.
	 * @return The name of the ItemDescriptor, or null if it can't be read.
	 **/
	protected String getObjectType(Object pObject) {

		// The object must be a RepositoryItem, or the cast throws ClassCastException. A repository
		// read failure is logged, and null is returned.
		try {
			RepositoryItem adjustment = (RepositoryItem)pObject;
			return adjustment.getItemDescriptor().getItemDescriptorName();
		} catch (RepositoryException e) {
			if (isLoggingError()) {
				logError("getObjectType: ",e);
			}
		}
		return null;
	}
}
