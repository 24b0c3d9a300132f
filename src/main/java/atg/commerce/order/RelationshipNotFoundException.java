package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * This exception is thrown if a getRelationship() call is made
 * with an invalid relationship Id.
 * 
 */

public class RelationshipNotFoundException extends CommerceException
{
  //-------------------------------------
  // class version string
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/RelationshipNotFoundException.java#2 $$Change: 890057 $";

  /**
   * Creates a new instance of the exception.
   */
  public RelationshipNotFoundException()
  {
    super();   
  }

  /**
   * Creates a new instance of the exception using the given
   * message.
   */
  public RelationshipNotFoundException(String pStr)
  {
    super(pStr);
  }

  /**
   * Crates a new instance of the exception by chaining an
   * exception to it.
   */
  public RelationshipNotFoundException(Throwable pSourceException) {
    super(pSourceException);
  }

  /**
   * Crates a new instance of the exception by chaining an
   * exception to it with the given message.
   */
  public RelationshipNotFoundException (String pStr, Throwable pSourceException) {
    // Each constructor passes straight to CommerceException. The container raises this with the
    // localized RelationshipNotFound message and the missing id as its argument.
    super(pStr, pSourceException);
  }
}
