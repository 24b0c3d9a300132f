package atg.commerce.approval;

import atg.commerce.CommerceException;

/**
 * This exception indicates an error during the order approval/rejection
 * process.  
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/approval/ApprovalException.java#2 $$Change: 890057 $
 */ 
public class ApprovalException extends CommerceException {

  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/approval/ApprovalException.java#2 $$Change: 890057 $";

  /**
   * default constructor for ApprovalException.
   */
  public ApprovalException() {
    super();
  }

  /**
   * construct an ApprovalException with the message 
   * from the specified string.
   *
   * @param pStr exception message.
   */
  public ApprovalException(String pStr) {
    super(pStr);
  }

  /**
   * construct an ApprovalException with the specified source exception.
   *
   * @param pSourceException source exception.
   */
  public ApprovalException(Throwable pSourceException) {
    super(pSourceException);
  }

  /**
   * construct an exception with the message from the specified 
   * string and the specified source exception.
   *
   * @param pStr exception message.
   * @param pSourceException source exception.
   */
  public ApprovalException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }
}
