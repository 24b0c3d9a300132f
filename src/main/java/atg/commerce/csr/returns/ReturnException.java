/*
 * Declares the exception type for the returns code: ReturnDroplet catches it from ReturnTools
 * lookups and renders its error oparam, and RefundMethod declares it when loading or saving a
 * refund.
 */
package atg.commerce.csr.returns;

import atg.commerce.CommerceException;

//--------------------------------------------------------------------------------
/**
 * classname: ReturnException
 *
 * This is a general purpose exception for the commerce/csr/returns package
 *
 */

public class ReturnException extends CommerceException
{
  //-------------------------------------
  // Constants
  //-------------------------------------

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnException.java#2 $$Change: 890057 $";

  /**
   * Kept fixed so serialized instances stay readable by this class.
   */
  private static final long serialVersionUID = -990687419286154540L;
  
  //-------------------------------------
  // Constructors
  //-------------------------------------

  public ReturnException() {
    super();
  }

  public ReturnException(String s) {
    super(s);
  }

  public ReturnException (String s, Throwable throwable){
    // Keeps the cause attached, so a caller's logError also reports the underlying failure.
    super (s, throwable);
  }

  public ReturnException (Throwable throwable){
    super (throwable);
  }


} // end of ReturnException class
