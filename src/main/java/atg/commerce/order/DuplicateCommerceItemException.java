package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * Adds no state or behavior of its own. Every constructor passes its arguments unchanged to
 * CommerceException, so message and cause handling are those of the superclass.
 */
public class DuplicateCommerceItemException extends CommerceException
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/DuplicateCommerceItemException.java#2 $$Change: 890057 $";

  //---------------------------------------
  /**
   * Default constructor.
   */
  public DuplicateCommerceItemException()
  {
  }

  //---------------------------------------
  /**
   * This constructor is called with an object of type String that contains an
   * error message.
   * @param pStr the error message
   */
  public DuplicateCommerceItemException(String pStr)
  {
    super(pStr);
  }

  //---------------------------------------
  /**
   * This constructor is called with a source exception.
   * @param pSourceException the source exception
   */
  public DuplicateCommerceItemException(Throwable pSourceException)
  {
    // Wraps another failure as the cause. Whatever message results is what CommerceException makes
    // from that cause alone.
    super(pSourceException);
  } 

  /**
   * The constructor is called with an error message and a source exception.
   * @param pStr the error message
   * @param pSourceException the source exception
   */
  public DuplicateCommerceItemException(String pStr,
                                        Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }
  
} // end of DuplicateCommerceItemException.java
