package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * Thrown when a name cannot be found or is otherwise not suitable for the
 * purpose needed.  For instance, the order name or state name may be invalid.
 *
 */
public class InvalidNameException
  extends CommerceException
{
  /**
   * Every constructor delegates to CommerceException. This subclass lets callers catch name
   * problems by type.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/InvalidNameException.java#2 $$Change: 890057 $";

  /**
   * Construct an invalid name exception
   */
  public InvalidNameException()
  {
  }

  /**
   * Construct an invalid name exception with the given message
   */
  public InvalidNameException(String pStr) { super(pStr); }

  /**
   * Construct an invalid name exception with the given root exception
   */
  public InvalidNameException(Throwable pSourceException) { super (pSourceException); }

  /**
   * Construct an invalid name exception with the given message and the given root exception
   */
  public InvalidNameException(String pStr, Throwable pSourceException) { super (pStr, pSourceException); }
}
