package atg.commerce.csr.returns;

import atg.commerce.CommerceException;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.PaymentGroupManager;
import atg.core.util.StringUtils;

/**
 * PaymentGroupCopier is used to create a new destination payment group, and copy the source payment group stored in the order 
 * which is being processed for a return or exchange.
 * This service extends GenericCopier. After creating a 
 * destination object (payment group object), it delegates to the parent class to do the rest of the copying work.
 * 
 */

public class PaymentGroupCopier extends GenericCopier {

	/**
	 * Class Version.
	 */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/PaymentGroupCopier.java#2 $$Change: 890057 $";

	/** the destination object type. */
	String mDestinationObjectType;

	/** the payment group manager. */
	PaymentGroupManager mPaymentGroupManager;

	/**
	 * Returns the destination object type. This property can be set to any
	 * payment group type recognized by the PaymentGroupManager like
	 * CreditCard, PurchaseOrder.
	 * 
	 * @return the destination object type
	 */
	public String getDestinationObjectType() {
		return mDestinationObjectType;
	}

	/**
	 * Sets the destination object type. This property can be set to any
	 * payment group type recognized by the PaymentGroupManager like
	 * CreditCard, PurchaseOrder.
	 * 
	 * @param pDestinationObjectType java.lang.String
	 */
	public void setDestinationObjectType(String pDestinationObjectType) {
		mDestinationObjectType = pDestinationObjectType;
	}

	/**
	 * Sets the payment group manager.
	 * 
	 * @param pPaymentGroupManager
	 *            the new payment group manager
	 */
	public void setPaymentGroupManager(PaymentGroupManager pPaymentGroupManager) {
		mPaymentGroupManager = pPaymentGroupManager;
	}

	/**
	 * Returns the payment group manager.
	 * 
	 * @return the payment group manager.
	 */
	public PaymentGroupManager getPaymentGroupManager() {
		return mPaymentGroupManager;
	}

	/**
	 * Copy object.
	 * 
	 * @param pSrcObject
	 *            - the src object
	 * @param pDestinationObject
	 *            - the destination object
	 * @return the copied object
	 * @exception CopierException
	 *                if there is a Copier error
	 * @see Copier#copy
	 */
	@Override
	public Object copy(Object pSrcObject, Object pDestinationObject)
			throws CopierException {
		Object destination = null;

		if (pDestinationObject == null) {
			// A null destination makes the copier build a new payment group of the configured
			// destinationObjectType. A destination passed in by the caller is used as is, whatever
			// its type.
			destination = createDestination(getDestinationObjectType());
		} else {
			destination = pDestinationObject;
		}

		// When destinationObjectType is empty, createDestination returns null and the parent copy
		// receives a null destination.
		return super.copy(pSrcObject, destination);
	}

	/**
	 * Creates the destination payment group of the given type.
	 * 
	 * @param pObjectType
	 *            the destination object type
	 * @return the object
	 * @exception CopierException
	 *                if there is a Copier error
	 * @see Copier#createDestination
	 */
	@Override
	public Object createDestination(String pObjectType) throws CopierException {

		// A null or empty type yields no payment group rather than an exception.
		if (StringUtils.isEmpty(pObjectType))
			return null;

		PaymentGroupManager pgm = getPaymentGroupManager();
		PaymentGroup destPaymentGroup = null;
		try {
			destPaymentGroup = pgm.createPaymentGroup(pObjectType);
		} catch (CommerceException ce) {
			// Creation failures are wrapped so that callers handle only CopierException.
			throw new CopierException(ce);
		}
		return destPaymentGroup;
	}
}
