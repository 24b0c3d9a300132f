package atg.commerce.util;

/**
 * An exception thrown when we try to lock arguments
 * but there is no lock name.
**/

public class NoLockNameException
extends Exception
{
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/NoLockNameException.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Create an instance
   **/
  public NoLockNameException() {
  }

  //-------------------------------------
  /**
   * Create an instance with the specified message.
   * @param pMsg A message for this exception
   **/
  public NoLockNameException(String pMsg) {
    // A checked exception carrying only a message, with no cause.
    super(pMsg);
  }

}
