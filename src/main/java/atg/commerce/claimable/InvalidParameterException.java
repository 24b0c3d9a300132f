package atg.commerce.claimable;

import atg.commerce.CommerceException;

//--------------------------------------------------------------------------------
/**
 * Invalid parameter exception.  Thrown when some parameter value is invalid.
 */
public class InvalidParameterException extends CommerceException
{
  //-----------------------------------------------------------------------------  
    //  Static variables
  //-----------------------------------------------------------------------------
  /**
   * Class version string
   */

  public static String CLASS_VERSION = 
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/claimable/InvalidParameterException.java#2 $$Change: 890057 $";


  //-------------------------------------
  // Constructor
  //-------------------------------------
  /**
   * Constructor.
   */
  public InvalidParameterException() 
  {
    // Carries no message or cause, so callers learn only the type of failure.
    super();
  }

  //-------------------------------------
  // Constructor
  //-------------------------------------
  /**
   * Constructor with description string.
   * @param pStr The description string
   */
  public InvalidParameterException(String pStr) 
  {
    // The message should name the bad parameter, because nothing else here records it.
    super(pStr);
  }

  //-------------------------------------
  // Constructor
  //-------------------------------------
  /**
   * Constructor with a source exception.
   * @param pSourceException The source exception which caused this exception
   */
  public InvalidParameterException(Throwable pSourceException) 
  {
    // Wraps a lower-level failure and keeps it as the cause.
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
  public InvalidParameterException(String pStr, Throwable pSourceException) 
  {
    // The message and the cause are both kept on CommerceException.
    super (pStr, pSourceException);
  }
  
  
}
