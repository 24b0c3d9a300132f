package atg.commerce.claimable;

import atg.commerce.CommerceException;

//--------------------------------------------------------------------------------
/**
 * Insufficient funds exception.  Thrown when there's not enough funds in item.
 */
public class InsufficientFundsException extends CommerceException
{
    //--------------------------------------------------------------------------------
    //  Static variables
  //--------------------------------------------------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/claimable/InsufficientFundsException.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Constructor
  //-------------------------------------
  /**
   * Constructor.
   */
  public InsufficientFundsException() 
  {
    // Carries no message or cause.
    super();
  }

  //-------------------------------------
  // Constructor
  //-------------------------------------
  /**
   * Constructor with description string.
   * @param pStr The description string
   */
  public InsufficientFundsException(String pStr) 
  {
    // The message is passed unchanged to CommerceException.
    super(pStr);
  }

  //-------------------------------------
  // Constructor
  //-------------------------------------
  /**
   * Constructor with a source exception.
   * @param pSourceException The source exception which caused this exception
   */
  public InsufficientFundsException(Throwable pSourceException) 
  {
    // Wraps a lower-level failure so that its stack trace stays available as the cause.
    super(pSourceException);
  }

  //-------------------------------------
  // Constructor
  //-------------------------------------
  /**
   * Constructor with a description string and source exception.
   * @param pStr The description string
   * @param pSourceException The source exception which caused this exception
   */
  public InsufficientFundsException(String pStr, Throwable pSourceException) 
  {
    // Use this when callers need both a readable message and the underlying failure.
    super (pStr, pSourceException);
  }

  
}
