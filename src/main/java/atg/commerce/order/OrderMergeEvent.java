package atg.commerce.order;

import java.util.Objects;

/**
 * Defines the merge event that OrderMergeListeners receive.
 * 
 * @see OrderMergeListener
 */
public class OrderMergeEvent
{
  //-------------------------------------
  // Class version string
  //-------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderMergeEvent.java#2 $ $Change: 890057 $";

  //-----------------------------------
  // MEMBER VARIABLES
  //-----------------------------------
  /** Source order to be merged */
  protected Order mSourceOrder;

  /** Destination order to be merged */
  protected Order mDestinationOrder;

  /** Will delete source order? */
  protected boolean mWillDeleteSource;

  /** Hash code */
  protected int mHashCode;

  
  //-----------------------------------
  /**
   * Instantiate a merge order event.
   * @param pSourceOrder the source order being merged
   * @param pDestinationOrder the destination order into which the source order
   *                          is being merged
   * @param pWillDeleteSource flag to state if the source order will be deleted
   *                          or not
   */
  public OrderMergeEvent(Order pSourceOrder, Order pDestinationOrder, 
                         boolean pWillDeleteSource)
  {
    // The orders are held by reference, not copied. Later changes to either order show through the
    // getters.
    mSourceOrder = pSourceOrder;
    mDestinationOrder = pDestinationOrder;
    mWillDeleteSource = pWillDeleteSource;
  }

  //-----------------------------------
  /**
   * @return the Order being merged.
   */
  public Order getSourceOrder()
  {
    return mSourceOrder;
  }
  
  //-----------------------------------
  /**
   * @return the Order the source is being merged into.
   */
  public Order getDestinationOrder()
  {
    return mDestinationOrder;
  }
  
  //-----------------------------------
  /**
   * @return the sate of the delete source order flag.
   */
  public boolean isWillDeleteSource()
  {
    return mWillDeleteSource;
  }

  //-----------------------------------
  /**
   * The items and the destination order are equal if the
   * all of the their IDs match.
   *
   * @param pOther Object to be compared
   */
  public boolean equals(Object pOther)
  {
    // Short-circuit if we are null
    if (pOther == null) {
      return false;
    }
    // Short-circuit if we are the same object.
    if (pOther == this) {
      return true;
    }
    // Types don't match
    if (!(pOther instanceof OrderMergeEvent)) {
      return false;
    }

    OrderMergeEvent p = (OrderMergeEvent) pOther;

    // Orders compare by id rather than by instance. The delete flag must match as well.
    return sameOrder(getSourceOrder(),
                     p.getSourceOrder()) &&
           sameOrder(getDestinationOrder(),
                     p.getDestinationOrder()) &&
           isWillDeleteSource() == p.isWillDeleteSource();
  }

  //-----------------------------------
  /**
   * Checks two order instances to see if they are are the same.
   *
   * @param pThisOrder the first order to compare
   * @param pThatOrder the second order to compare
   * @return if pThisOrder and pThatOrder represent the same order instance
   */
  protected boolean sameOrder(Order pThisOrder, Order pThatOrder)
  {
    // Two null orders count as the same, but a null and a non-null order never do. A non-null
    // order whose id is null throws NullPointerException here.
    if (pThisOrder == null) {
      return (pThatOrder == null);
    }
    return (pThatOrder != null &&
            pThisOrder.getId().equals(pThatOrder.getId()));
  }

  //-----------------------------------
  /**
   * Generates a hash code for this merge order event base on the source
   * order and the destination order.
   */
  public int hashCode()
  {
    // The hash is computed once and cached. Zero doubles as "not yet computed", so an event whose
    // hash works out to 0 recomputes it on every call.
    if (mHashCode == 0) {
      synchronized(this) {
        if (mHashCode == 0) {
          // This starts from 1 and multiplies in the hash of each non-null order's id, and the
          // product may wrap on overflow. For example, 3 times 5 times 7 gives 105. Because the
          // value is cached, later changes to the orders' ids are not picked up.
          int hash = 1;
          Order src = getSourceOrder();
          Order dest = getDestinationOrder();
          if (src != null) {
            hash *= Objects.hashCode(src.getId());
          }

          if (dest != null) {
            hash *= Objects.hashCode(dest.getId());
          }  
          mHashCode = hash;
        }
      }
    }  
    return mHashCode;
  }

  //-----------------------------------
  /**
   * Returns a string representation of an order merge event.
   *
   * @return a <code>String</code> describing this order merge event.
   */
  public String toString()
  {
    String src_id = (getSourceOrder() == null ? "<none>" :
                     getSourceOrder().getId());
    String dst_id = (getDestinationOrder() == null ? "<none>" :
                     getDestinationOrder().getId());
    String delete = (isWillDeleteSource() ? "delete" : "no delete");    
    return "MergeOrderEvent src: " + src_id + ", dest: " + dst_id + 
      ", " + delete;
  }
}
