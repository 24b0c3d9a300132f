package atg.commerce.order;

/**
 * Base implementation of CommerceIdentifier holding the id of a commerce object.
 */
public abstract class CommerceIdentifierImpl implements CommerceIdentifier {

  /** Standard version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceIdentifierImpl.java#2 $$Change: 890057 $";

  /** The Id property. */
  private String mCommerceId = null;

  /**
   * Return the id of this object.
   */
  @Override
  public String getId() { return mCommerceId; }

  /**
   * Set the id of this object.
   */
  public void setId(String pId) {
    // No check is made; getId returns null until an id is set.
    mCommerceId = pId;
  }
}
