package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * Thrown when an object of an incorrect type or class is passed in.  For
 * instance, trying to add an payment group to an order, using a Payment object
 * that was not created by OrderTools.createPaymentGroup()
 *
 */
public class InvalidTypeException
  extends CommerceException
{
  /**
   * Every constructor delegates to CommerceException. The manager turns this type into an
   * ObjectCreationException when a type name is not recognized.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/InvalidTypeException.java#2 $$Change: 890057 $";

  /**
   * Construct an invalid type exception
   */
  public InvalidTypeException()
  {
  }

  /**
   * Construct an invalid type exception with the given message
   */
  public InvalidTypeException(String pStr) { super(pStr); }

  /**
   * Construct an invalid type exception with the given root exception
   */
  public InvalidTypeException(Throwable pSourceException) { super (pSourceException); }

  /**
   * Construct an invalid type exception with the given message and root exception
   */
  public InvalidTypeException(String pStr, Throwable pSourceException) { super (pStr, pSourceException); }
}
