package atg.commerce.csr.returns;

import atg.commerce.order.ShippingGroup;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class is simply used to hold a shipping group and it's corresponding return items.
 */
public class ReturnShippingGroup
  implements Serializable
{
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnShippingGroup.java#2 $$Change: 890057 $";
  
  //-------------------------------------
  //serialVersionUID
  //-------------------------------------
  /** Identifies the version of this object when it is serialized. */
  private static final long serialVersionUID = 166965651074888847L;
  //-------------------------------------
  // Member variables
  //-------------------------------------
  /** List of ReturnItems */
  List mItemList;                              

  /** ShippingGroup being wrapped */
  ShippingGroup mShippingGroup;

  //-------------------------------------
  // properties
  //-------------------------------------
  /**
   * Set the List of ReturnItems
   */
  protected void setItemList(List pItemList) {
    mItemList = pItemList;
  }

  /**
   * Retrieve the List of ReturnItems
   */
  public List getItemList() {
    return mItemList;
  }

  /**
   * Set the  ShippingGroup being wrapped
   */
  protected void setShippingGroup(ShippingGroup pShippingGroup) {
    mShippingGroup = pShippingGroup;
  }

  /**
   * Retrieve the  ShippingGroup being wrapped
   */
  public ShippingGroup getShippingGroup() {
    return mShippingGroup;
  }

  //-------------------------------------
  // constructor/factory
  //-------------------------------------

  /**
   * Constructor
   */
  public ReturnShippingGroup(ShippingGroup pShippingGroup) {
    mShippingGroup = pShippingGroup;

    // Return items are read through the shared ReturnTools instance at construction time, not on
    // each getItemList call.
    ReturnTools rtools = ReturnTools.getReturnTools();
    try {
      setItemList(rtools.getReturnItems(pShippingGroup));
    } catch (ReturnException e) {
      if(rtools.isLoggingError())
        rtools.logError(e);
    }
  }

  /**
   * Returns a string listing the return items of this shipping group.
   */
  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("ReturnShippingGroup");
    buf.append('[');
    
    // Each element is cast to ReturnItem, and the item strings are concatenated without
    // separators. Two items give "ReturnShippingGroup[<item1><item2>];".
    Iterator itemIterator = (getItemList() == null) ? Collections.EMPTY_LIST.iterator() : getItemList().iterator();
    while(itemIterator.hasNext()) {
      ReturnItem returnItem = (ReturnItem)itemIterator.next();
      buf.append(returnItem.toString());
    }
    buf.append(']');
    buf.append(';');
    return buf.toString();

  }

 
  /**
   * The simplest and fastest way to create a ReturnShippingGroup.
   */
  public static ReturnShippingGroup getInstance(ShippingGroup pShippingGroup) {
    // Equivalent to calling the constructor: item lookup and error logging happen immediately.
    return new ReturnShippingGroup(pShippingGroup);
  }
}
