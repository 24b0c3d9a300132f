package atg.commerce.order;

import java.io.Serializable;

/**
 * Objects which implement this interface have a local Id
 *
 *
 */
public interface CommerceIdentifier extends Serializable {
  /** Standard version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceIdentifier.java#2 $$Change: 890057 $";

  /**
   * Get the Id for this object.
   */
  public String getId();
}
