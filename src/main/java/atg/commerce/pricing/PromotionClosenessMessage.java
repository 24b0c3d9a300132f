package atg.commerce.pricing;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

/**
 * This message is sent if an item with a closeness qualifier is added into the cart.
 *
 */
public class PromotionClosenessMessage extends CommerceMessageImpl
{
    /**
     * Class version string
     */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PromotionClosenessMessage.java#2 $$Change: 890057 $";

    /**
     * The closeness qualifier item that was added into the cart.
     */
    RepositoryItem mClosenessQualifier;

    /**
    * The order to which an item with closeness qualifier was added.
    */
    Order mOrder;

    /**
    * The profile which added an item with closeness qualifier.
    */
    RepositoryItem mProfile;

    /**
    * Type of this message
    */
    String mType;

  /**
   * @beaninfo description: The closeness qualifier item	that was added into the cart.
   * @param pClosenessQualifier - qualifier which has closeness type
   */
  public void setClosenessQualifier(RepositoryItem pClosenessQualifier)
  {
      // Stored as given; null is accepted here and by the other setters.
      mClosenessQualifier = pClosenessQualifier;
  }

  /**
   * @beaninfo description: The closeness qualifier item	that was added into the cart.
   * @return RepositoryItem
   */
  public RepositoryItem getClosenessQualifier()
  {
      return mClosenessQualifier;
  }

  /**
   * @beaninfo description: The order to which an item with closeness qualifier was added.
   * @param pOrder the new order
   */
  public void setOrder(Order pOrder)
  {
      mOrder = pOrder;
  }

  /**
   * @beaninfo description: The order to which an item with closeness qualifier was added.
   * @return the current order
   */
  public Order getOrder()
  {
      return mOrder;
  }

  /**
   * @beaninfo description: The profile which added an item with closeness	qualifier.
   * @param pProfile - the new profile
   */
  public void setProfile(RepositoryItem pProfile)
  {
      mProfile = pProfile;
  }

  /**
   * @beaninfo description: The profile which added an item with closeness qualifier.
   * @return the current profile
   */
  public RepositoryItem getProfile()
  {
      return mProfile;
  }

  /**
   * @beaninfo description: The type of this message
   */
  public void setType(String pType)
  {
      mType = pType;
  }

  /**
   * @beaninfo description: The type of this message
   */
  @Override
  public String getType()
  {
      // Returns only what setType stored, so it is null until that setter has been called.
      return mType;
  }

  /**
   * This method returns the string representation of this object.  The
   * string contains the object property values appended to the toString()
   * value of this object's base class.
   *
   * @return the string representation of this object
   */
  @Override
  public String toString()
  {
    StringBuffer output = new StringBuffer();

    // Uses the getters rather than the fields, so subclass overrides show up in the output.
    output.append( "PromotionClosenessMessage:\n" );
    output.append( "Type = " + this.getType() + "\n" );
    output.append( "Order = " + this.getOrder() + "\n" );
    output.append( "Profile = " + this.getProfile() + "\n" );
    output.append( "Closeness Qualifier = " + this.getClosenessQualifier() + "\n" );

    // The base class fields are appended after this class's own lines.
    return this.appendBaseToString( output ) ;
  }
}
