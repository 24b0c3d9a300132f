package atg.commerce.pricing;

import atg.commerce.order.CommerceIdentifier;
import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.io.Serializable;

/**
 * <p>
 * An event representing the fact that an event repricing service has
 * changed the pricing or tax of an object: It currently supports
 * the following types:
 *
 * <pre>
 *   -commerce items: change in price
 *   -shipping groups: change in shipping price
 *   -order: change in total price
 *   -order: change in total shipping price
 *   -order: change in total tax
 *   -order: change in sub total
 * </pre>
 * </p>
 *
 **/
public class 
PriceChanged
  implements Serializable
{
  //---------------------------------------------------------------------------
  // static variables
  //---------------------------------------------------------------------------

  /**
   * Class &amp; version property.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PriceChanged.java#2 $$Change: 890057 $";
  
  //-------------------------------------
  // constants

  /**
   * The type of this event 
   **/
  public static final String EVENT_TYPE = "atg.commerce.pricing.PriceChanged";

  // The different values that can be listed as changes 
  /**
   * Value indicating that the subtotal of an order has changed 
   **/
  public static final String ORDER_SUBTOTAL_CHANGE = "OrderSubtotal";

  /**
   * Value indicating that the total of an order has changed 
   **/
  public static final String ORDER_TOTAL_CHANGE = "OrderTotal";

  /**
   * Value indicating that the total tax of an order has changed 
   **/
  public static final String ORDER_TAX_CHANGE = "OrderTax";

  /**
   * Value indicating that the total shipping price of an order has changed 
   **/
  public static final String ORDER_SHIPPING_CHANGE = "OrderShipping";

  /**
   * Value indicating that the price of a shipping group has changed 
   **/
  public static final String SHIPPING_GROUP_CHANGE = "ShippingGroup";

  /**
   * Value indicating that the price of a commerce item has changed 
   **/
  public static final String COMMERCE_ITEM_CHANGE = "CommerceItem";

  /**
   * Value indicating that something other than one of the above have changed 
   **/
  public static final String OTHER_CHANGE = "Other";

  //---------------------------------------------------------------------------
  // instance properties
  //-------------------------------------
  // property:  Id
  //-------------------------------------

  private String mId;

  /**
   * Controls the value of the event's ID 
   **/

  public void setId (String pId)
    { mId = pId; 
    } 

  /**
   * This retrieves the value of the event's ID.
   **/

  public String getId ()
    { return mId; 
    } 

  //-------------------------------------
  // property:  Type
  //-------------------------------------

  private String mType = EVENT_TYPE;

  /**
   * Controls the value of the event's type 
   **/

  public void setType (String pType)
    { mType = pType; 
    } 

  /**
   * This retrieves the value of the event's type.
   **/

  public String getType ()
    { return mType; 
    } 

  //-------------------------------------
  // property:  PriceChange
  //-------------------------------------

  private String mPriceChangeType = ORDER_SUBTOTAL_CHANGE;

  /**
   * Controls the value of the recorded price change 
   **/

  public void setPriceChangeType (String pPriceChangeType)
    { mPriceChangeType = pPriceChangeType; 
    } 

  /**
   * This retrieves the value of the recorded price change.
   **/

  public String getPriceChangeType()
    { return mPriceChangeType; 
    } 

  //-------------------------------------
  // property:  Profile
  //-------------------------------------

  private RepositoryItem mProfile;

  /**
   * Controls the value of the profile associated with this pricing change 
   **/

  public void setProfile (RepositoryItem pProfile)
    { 
    mProfile = pProfile; 
    } 

  /**
   * This retrieves the value of the profile associated with this pricing change.
   **/

  public RepositoryItem getProfile()
    { 
    return mProfile; 
    } 

  //-------------------------------------
  // property:  Order
  //-------------------------------------

  private Order mOrder;

  /**
   * Controls the order associated with this pricing change 
   **/

  public void setOrder(Order pOrder)
    { mOrder = pOrder; 
    } 

  /**
   * This retrieves the order associated with this pricing change.
   **/

  public Order getOrder()
    { return mOrder; 
    } 

  //-------------------------------------
  // property:  RepricedObject
  //-------------------------------------

  private CommerceIdentifier mRepricedObject;

  /**
   * Controls the object associated with this pricing change 
   **/

  public void setRepricedObject(CommerceIdentifier pRepricedObject)
    {
    // Any CommerceIdentifier is accepted. Nothing ties it to priceChangeType, so callers have to
    // keep the two consistent.
    mRepricedObject = pRepricedObject; 
    } 

  /**
   * This retrieves the object associated with this pricing change.
   **/

  public CommerceIdentifier getRepricedObject()
    { 
    return mRepricedObject; 
    } 

  //-------------------------------------
  // property:  OldPrice
  //-------------------------------------

  private AmountInfo mOldPrice;

  /**
   * Controls the old price associated with this pricing change 
   **/

  public void setOldPrice (AmountInfo pOldPrice)
    { mOldPrice = pOldPrice; 
    } 

  /**
   * This retrieves the old price associated with this pricing change.
   **/

  public AmountInfo getOldPrice()
    { return mOldPrice; 
    } 

  //-------------------------------------
  // property:  NewPrice
  //-------------------------------------

  private AmountInfo mNewPrice;

  /**
   * Controls the new value associated with this pricing change 
   **/

  public void setNewPrice (AmountInfo pNewPrice)
    { mNewPrice = pNewPrice; 
    } 

  /**
   * This retrieves the new value associated with this pricing change.
   **/

  public AmountInfo getNewPrice()
    { return mNewPrice; 
    } 

  //---------------------------------------------------------------------------
  // methods
  //---------------------------------------------------------------------------
  
  //-------------------------------------
  /**
   * Returns a string representation of this event.
   **/

  public String toString()
    {
    // One line is written per field. Null references print as "null" instead of throwing, so this
    // works on a partly filled event.
    StringBuffer sb = new StringBuffer();

    // The id is not checked; an event whose id was never set prints "null".
    sb.append("PriceChanged: " + getId() + "\n");

    if (getOrder() != null)
      sb.append("             orderId = " + getOrder().getId() + "\n");
    else
      sb.append("             orderId = " + getOrder() + "\n");

    // The profile is shown by its repository id, not as the whole item.
    if (getProfile() != null)
      sb.append("             profile = " + getProfile().getRepositoryId() + "\n");
    else
      sb.append("             profile = " + getProfile() + "\n");

      // The change type defaults to ORDER_SUBTOTAL_CHANGE, so an event whose type was never set
      // reports a subtotal change.
      sb.append("        price change = " + getPriceChangeType() + "\n");

    // The runtime class name is printed, which tells an item change from a shipping group change
    // for the same id format.
    if (getRepricedObject() != null)
      sb.append("  repricedObjectType = " + getRepricedObject().getClass().getName() + "\n");
    else
      sb.append("  repricedObjectType = " + getRepricedObject() + "\n");

    if (getRepricedObject() != null)
      sb.append("    repricedObjectId = " + getRepricedObject().getId() + "\n");
    else
      sb.append("    repricedObjectId = " + getRepricedObject() + "\n");

    // Only the amount of each AmountInfo is printed; its other fields are left out.
    if (getOldPrice() != null)
      sb.append("           old price = " + getOldPrice().getAmount() + "\n");
    else
      sb.append("           old  price = " + getOldPrice() + "\n");

    if (getNewPrice() != null)
      sb.append("            new price = " + getNewPrice().getAmount() + "\n");
    else
      sb.append("            new price = " + getNewPrice() + "\n");

    return sb.toString();
    }
  } // class PriceChanged
