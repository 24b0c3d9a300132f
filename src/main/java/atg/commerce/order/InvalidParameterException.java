package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * Thrown when a method parameter is invalid (null, out of range, etc.).
 *
 */
public class InvalidParameterException
  extends CommerceException
{
  /**
   * Every constructor delegates to CommerceException. The manager's null-argument checks throw
   * this type.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/InvalidParameterException.java#2 $$Change: 890057 $";

  /**
   * Construct an invalid parameter exception.
   */
  public InvalidParameterException()
  {
  }

  /**
   * Construct an invalid parameter exception with the given message.
   */
  public InvalidParameterException(String pStr) { super(pStr); }

  /**
   * Construct and invalid parameter exception with the given root exception.
   */
  public InvalidParameterException(Throwable pSourceException) { super (pSourceException); }

  /**
   * Construct an invalid parameter exception with the given message and root exception.
   */
  public InvalidParameterException(String pStr, Throwable pSourceException) { super (pStr, pSourceException); }
}
