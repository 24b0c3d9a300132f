package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * An exception thrown by the commerce API when there is an error creating a commerce object.
 *
 * Please refer to the documentation of the Commerce API for more details.
 *
 */
public class ObjectCreationException extends CommerceException {

  //-----------------------------------
  // CLASS VERSION 
  //-----------------------------------

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ObjectCreationException.java#2 $$Change: 890057 $";

  //-----------------------------------
  // CONSTRUCTORS 
  //-----------------------------------

  /** Default constructor */
  public ObjectCreationException() {
    // This class adds no state and only forwards to CommerceException, so a handler that catches
    // CommerceException also catches this.
    super();
  }

  //-------------------------------------
  /** Constructor which passes a message to the superclass */
  public ObjectCreationException(String pStr) {
    super(pStr);
  }

  //-------------------------------------
  /** Constructor which passes a source exception to a superclass */
  public ObjectCreationException(Throwable pSourceException) {
    super(pSourceException);
  }

  //-------------------------------------
  /** Constructor which passes a message and source exception to a superclass */
  public ObjectCreationException(String pStr, Throwable pSourceException) {
    // Use this form when wrapping a lower-level failure, so the message and the source exception
    // both reach CommerceException.
    super(pStr, pSourceException);
  }
  
}
