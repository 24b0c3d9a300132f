package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * A CommerceException subtype. Each constructor only passes its arguments to the matching
 * superclass constructor, so the message and cause behave exactly as in CommerceException.
 */
public class ShippingGroupNotFoundException extends CommerceException
{
    //-------------------------------------
      /**
       * Class version string.
       */
      public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShippingGroupNotFoundException.java#2 $$Change: 890057 $";

  /**
   * Constructs a ShippingGroupNotFoundException with no detail message.
   */
  public ShippingGroupNotFoundException() {
    super();
  }

    /**
     * Constructs a ShippingGroupNotFoundException with the specified detail message.
     *
     * @param pStr The detail message.
     */
    public ShippingGroupNotFoundException(String pStr)
    {
        super(pStr);
    }

    /**
     * Constructs a ShippingGroupNotFoundException given a source exception.
     *
     * @param pSourceException the source exception.
     */
    public ShippingGroupNotFoundException(Throwable pSourceException)
    {
        super(pSourceException);
    }

    /**
     * Constructs a ShippingGroupNotFoundException with the specified detail message
     * and a source exception.
     *
     * @param pStr The detail message.
     * @param pSourceException the source exception.
     */
    public ShippingGroupNotFoundException(String pStr, Throwable pSourceException)
    {
        super(pStr, pSourceException);
    }
}
