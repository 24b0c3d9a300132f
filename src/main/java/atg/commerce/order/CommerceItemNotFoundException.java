package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * <p>Thrown when no item with the specified id exists in this order.</p>
 *
 * @see atg.commerce.order.CommerceItemManager
 * @see atg.commerce.order.CommerceItemContainer
 */
public class CommerceItemNotFoundException extends CommerceException
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceItemNotFoundException.java#2 $$Change: 890057 $";

  /**
   * <p>Constructor.  Constructs a CommerceItemNotFoundException with
   * no detail message.</p>
   */
  public CommerceItemNotFoundException()
  {
  }


  /**
   * <p>Constructor.  Constructs a CommerceItemNotFoundException with
   * a detail message.</p>
   * @param pStr the detail message
   */
  public CommerceItemNotFoundException(String pStr)
  {
    // This class adds no state of its own. All four constructors only forward the message and the
    // cause to CommerceException.
    super(pStr);
  }


  /**
   * <p>Constructor.  Constructs a CommerceItemNotFoundException with
   * a source exception.</p>
   * @param pSourceException the source exception
   */
  public CommerceItemNotFoundException(Throwable pSourceException)
  {
    // Use this form when wrapping a lower-level failure, so that the cause stays attached.
    super(pSourceException);
  }


  /**
   * <p>Constructor.  Constructs a CommerceItemNotFoundException with
   * a detail message and a source exception.</p>
   * @param pStr the detail message
   * @param pSourceException the source exception
   */
  public CommerceItemNotFoundException(String pStr, Throwable pSourceException)  
  {
    super(pStr, pSourceException);
  }

}
