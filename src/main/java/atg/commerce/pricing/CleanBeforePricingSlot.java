package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.scenario.targeting.Slot;

import java.util.Collection;

/**
* <P> A Slot that clears its items whenever the Order returned by the shoppingCart's getCurrent method has no commerce items.
*/
public class CleanBeforePricingSlot
extends Slot {
	/** Class version */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/CleanBeforePricingSlot.java#2 $$Change: 890057 $";

	/**
	 * Slot instances may be serialized, so this value must change only when the serialized form is
	 * meant to be incompatible.
	 */
	private static final long serialVersionUID = 1L;

	protected OrderHolder mShoppingCart;
	
	public void setShoppingCart (OrderHolder pShoppingCart) {
		mShoppingCart = pShoppingCart;
	}
	
	public OrderHolder getShoppingCart () {
		return mShoppingCart;
	}
	
  /**
    * This method clears the slot if the shopping cart's current order
    * has no commerce items, then returns the slot's current items.
    * @return the current value of the items collection
    */
  @SuppressWarnings("rawtypes")
  @Override
  public Collection getCurrentItems () {
	  // The slot is cleared before delegating, so an empty cart never returns items targeted at an
	  // earlier cart.
	  if (!doesOrderHaveItems()) clear();
	  return super.getCurrentItems();
  } // getCurrentItems

  /**
    * This method overrides the Slot method, and clears the slot
    * first if the shopping cart's current order has no commerce items.
    * @return current number of entries in the slot
    */
  @Override
  public synchronized int getEntryCount () {
	  // The emptiness check and clear run while this method holds the slot's lock, together with
	  // the count.
	  if (!doesOrderHaveItems()) clear();
	  return super.getEntryCount();
  } // getEntryCount

  /**
    * This method overrides the Slot method, and clears the slot
    * first if the shopping cart's current order has no commerce items.
    *
    * @param pStartIndex defines where in the collection the results will be taken
    * @param pMaxNumber specified the maximum number of results to extract from
    * the collection
    * @return an array of no more than numberToReturn elements
    */
  @Override
  protected Object[] getRange (int pStartIndex, int pMaxNumber) {
	  // The slot is emptied here too, so paged reads agree with getCurrentItems and getEntryCount
	  // for an empty cart.
	  if (!doesOrderHaveItems()) clear();
	  return super.getRange(pStartIndex, pMaxNumber);
  }

  /**
    * Returns true if the shopping cart's current order has at least
    * one commerce item.
    */
  protected boolean doesOrderHaveItems() {
    // With no shopping cart configured or no current order, the result is false, so the slot is
    // cleared on every read.
    boolean hasItems = false;
    OrderHolder cart = getShoppingCart();
    if (cart != null) {
    	Order order = cart.getCurrent();
    	if (order != null && order.getCommerceItemCount() > 0) {
  	  	  hasItems = true;
    	}
    }
    return hasItems;
  }
}
