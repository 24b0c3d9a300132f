package atg.commerce.order;

import atg.commerce.CommerceException;

/** 
 * This exception is thrown when we cannot find any cost center with the given id
 */

public class CostCenterNotFoundException extends CommerceException {

  /** Used to test if a new revision has been checked in. */

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenterNotFoundException.java#2 $$Change: 890057 $";

//-------------------------------------
  /**
   * Default constructor.
   */

  public CostCenterNotFoundException() {
    super();
  }

  //-------------------------------------
  /**
   * Constructor with message argument.
   */

  public CostCenterNotFoundException(String pStr) {
    // CostCenterContainerImpl passes a localized message naming the id that was not found.
    super(pStr);
  }

  //-------------------------------------
  /**
   * Constructor with source exception argument.
   */

  public CostCenterNotFoundException(Throwable pSourceException) {
    // Wraps a lower-level failure. The message comes from the cause.
    super(pSourceException);
  }

  //-------------------------------------
  /**
   * Constructor with message and Exception argument.
   */

  public CostCenterNotFoundException(String pStr,
    Throwable pSourceException) {
    // Keeps both an explicit message and the underlying cause.
    super (pStr, pSourceException);
  }


}
