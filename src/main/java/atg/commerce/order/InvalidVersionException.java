package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * Thrown when an invalid version (e.g. null or empty) has been passed in,
 * or the version is otherwise not suitable for the purpose needed.
 *
 */
public class InvalidVersionException
  extends CommerceException
{
  /**
   * Every constructor delegates to CommerceException. This subclass lets callers catch version
   * problems by type.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/InvalidVersionException.java#2 $$Change: 890057 $";

  /**
   * Construct an invalid version exception.
   */
  public InvalidVersionException()
  {
  }

  /**
   * Construct an invalid version exception with the given message.
   */
  public InvalidVersionException(String pStr) { super(pStr); }

  /**
   * Construct an invalid version exception with the given root exception.
   */
  public InvalidVersionException(Throwable pSourceException) { super (pSourceException); }

  /**
   * Construct an invalid version exception with the given message and
   * root exception.
   */
  public InvalidVersionException(String pStr, Throwable pSourceException) { super (pStr, pSourceException); }
}
