package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * Thrown by HandlingInstructionContainerImpl when an instruction's id is already held. The
 * container then changes neither its list nor its map. All constructors delegate unchanged to
 * CommerceException.
 */
public class DuplicateHandlingInstructionException extends CommerceException
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/DuplicateHandlingInstructionException.java#2 $$Change: 890057 $";

  //---------------------------------------
  /**
   * Default constructor.
   */
  public DuplicateHandlingInstructionException()
  {
  }

  //---------------------------------------
  /**
   * This constructor is called with an object of type String that contains an
   * error message.
   * @param pStr the error message
   */
  public DuplicateHandlingInstructionException(String pStr)
  {
    super(pStr);
  }

  //---------------------------------------
  /**
   * This constructor is called with a source exception.
   * @param pSourceException the source exception
   */
  public DuplicateHandlingInstructionException(Throwable pSourceException)
  {
    // Wraps another failure as the cause, with no message of its own.
    super(pSourceException);
  } 

  /**
   * This constructor is called with an error message and a source exception.
   * @param pStr the error message
   * @param pSourceException the source exception
   */
  public DuplicateHandlingInstructionException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }
  
} // end of DuplicateHandlingInstructionException.java
