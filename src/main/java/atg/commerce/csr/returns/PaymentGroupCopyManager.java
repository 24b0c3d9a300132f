package atg.commerce.csr.returns;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.PaymentGroupManager;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceMap;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * PaymentGroupCopyManager is manager class that is called to copy the
 * payment groups of one order into another order.
 * This copy manager looks up the type of payment group that is being used, and uses a specific 
 * copier to copy over from the existing payment group to new payment group instance 
 * for a return or exchange.
 */
public class PaymentGroupCopyManager extends GenericService {

	/**
	 * Class Version.
	 */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/PaymentGroupCopyManager.java#2 $$Change: 890057 $";

	/** the copiers. */
	ServiceMap mCopiers;
	
	/** The order manager. */
	OrderManager mOrderManager;
	
	/** the payment group manager. */
	PaymentGroupManager mPaymentGroupManager;

	/**
	 * Returns the copiers.
	 * 
	 * @return the copiers.
	 */
	public ServiceMap getCopiers() {
		return mCopiers;
	}

	/**
	 * Sets the copiers.
	 * 
	 * @param pCopiers
	 *            the new copiers
	 */
	public void setCopiers(ServiceMap pCopiers) {
		mCopiers = pCopiers;
	}

	/**
	 * Sets the order manager.
	 * 
	 * @param pOrderManager
	 *            - the new order manager
	 */
	public void setOrderManager(OrderManager pOrderManager) {
		mOrderManager = pOrderManager;
	}

	/**
	 * Returns the order manager.
	 * 
	 * @return the order manager
	 */
	public OrderManager getOrderManager() {
		return mOrderManager;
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
	 * Add a payment group to a destination order (copied from src order).
	 * 
	 * @param pSrcOrder
	 *            to be copied from
	 * @param pDestinationOrder
	 *            to be copied to
	 * @exception CopierException
	 *                if there is an error
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void copyPaymentGroup(Order pSrcOrder, Order pDestinationOrder)
			throws CopierException {

		PaymentGroupManager pgm = getPaymentGroupManager();
		OrderManager orderManager = getOrderManager();

		// If either order is null or the source has no payment groups, the method returns without
		// touching the destination, so its existing groups are kept.
		if (pSrcOrder == null || (
		    (pSrcOrder.getPaymentGroups() == null) || (pSrcOrder
		        .getPaymentGroupCount() <= 0))
		        || pDestinationOrder == null) {

			// no source payment group, so nothing to copy
			return;
		}

		try {

			// remove all payment groups from the destination order except
			// the non modifiable ones.
			List nonModifiablePaymentGroups = pgm
			    .getNonModifiablePaymentGroups(pDestinationOrder);
			// Clearing comes before copying, so the destination ends with its non-modifiable
			// groups plus copies of the source groups. If a copy fails later, the removed groups
			// are not put back.
			pgm.removeAllPaymentGroupsFromOrder(pDestinationOrder,
			    nonModifiablePaymentGroups);

			// Iterate over all the payment groups in the source order and
			// copy them into pDestinationOrder.
			for (Iterator pgIterator = pSrcOrder.getPaymentGroups().iterator(); pgIterator
			    .hasNext();) {
				PaymentGroup paymentGroup = (PaymentGroup) pgIterator.next();

				// A group whose class has no key in the type map, or whose key has no registered
				// copier, is skipped without error.
				String key = findPaymentGroupType(paymentGroup);
				if (!StringUtils.isEmpty(key)) {
					Copier cr = (Copier) getCopiers().get(key);
					if (cr != null) {
						// Passing null as the destination lets the copier create the new payment
						// group itself.
						PaymentGroup newpg = (PaymentGroup) cr.copy(
						    paymentGroup, null);
						// The id check keeps a group from being added twice when a copier returns
						// one that is already in the destination order.
						if ((newpg != null)
						    && (!pgm.isPaymentGroupInOrder(pDestinationOrder,
						        newpg.getId()))) {
							pgm.addPaymentGroupToOrder(pDestinationOrder,
							    newpg);
							// Each added group is linked to the order with an amount of 0.0. No
							// amount is carried over from the source group.
							orderManager.addOrderAmountToPaymentGroup(
							    pDestinationOrder, newpg.getId(), 0.0d);
						}
					}
				}
			}
		} catch (CommerceException ce) {
			throw new CopierException(ce);
		}
	}

	/**
	 * Determine the payment group type which will help select the right copier
	 * to use. The type is looked up in the payment type class map of the
	 * order tools by the class name of the payment group.
	 * 
	 * @param pPaymentGroup
	 *            for which payment gropu type needs to be determined
	 * @return payment group type
	 */
	public String findPaymentGroupType(PaymentGroup pPaymentGroup) {

		if (pPaymentGroup == null) {
			return null;
		}

		// get the type for the payment group
		String pgClassName = pPaymentGroup.getClass().getName();

		if (!StringUtils.isEmpty(pgClassName)) {

			// Matching is on the exact runtime class name, ignoring case, so a subclass of a
			// mapped class finds no key. If several keys map to the same class, the key met first
			// wins, and Properties iteration order is not defined.
			Properties pgClassMap = getOrderManager().getOrderTools()
			    .getPaymentTypeClassMap();

			if (pgClassMap == null) {
				return null;
			}

			if ((pgClassMap.keySet() == null)
			    || (pgClassMap.keySet().size() == 0)) {
				return null;
			}

			for (Iterator pgcmIterator = pgClassMap.keySet().iterator(); pgcmIterator
			    .hasNext();) {

				String key = (String) pgcmIterator.next();
				String className = pgClassMap.getProperty(key);

				if (!StringUtils.isEmpty(className)
				    && className.equalsIgnoreCase(pgClassName)) {

					return key;
				}
			}
		}

		return null;
	}
}
