package atg.commerce.claimable;

import atg.commerce.CommerceException;

/**
 * <p>Describes an exception that occurred specifically with an operation 
 * having to do with claimable functionality.</p>
 */
public class ClaimableException
  extends CommerceException {

  /** File revision keyword */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/claimable/ClaimableException.java#2 $$Change: 890057 $";
  
  /** the error code */
  private String mErrorCode;

  /** set the error code */
  public void setErrorCode(String pErrorCode) {
    // The error code stays null unless it is set here or through the two-argument constructor.
    mErrorCode = pErrorCode;
  }

  /** get the error code */
  public String getErrorCode() {
    return mErrorCode;
  }
  
  /**
   * Default constructor.
   */
  public ClaimableException() {
  }
  
  /**
   * String constructor.
   * @param pStr the Message associated with the exception.
   */
  public ClaimableException(String pStr) {
    super(pStr);
  }
  
  /**
   * String constructor.
   * @param pErrorCode the error code.
   * @param pStr the Message associated with the exception.
   */
  public ClaimableException(String pErrorCode, String pStr) {
    // The code comes first and the message second. Both are Strings, so swapping them still
    // compiles.
    super(pStr);
    setErrorCode(pErrorCode);
  }  
  
  /**
   * Throwable constructor.
   * @param pSourceException the source exception.
   */
  public ClaimableException(Throwable pSourceException) {
    super(pSourceException);
  }
  
  /**
   * String and Throwable constructor.
   * @param pStr the Message associated with the exception.
   * @param pSourceException the source exception.
   */
  public ClaimableException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }


  
}
