package atg.commerce.fulfillment;

import atg.commerce.CommerceException;

/**
 * Thrown when an order is not in a state that allows what was asked of it.
 */
public class IllegalOrderStateException extends CommerceException
{
  public static String CLASS_VERSION = "$Id$";

  public IllegalOrderStateException(String pMessage) { super(pMessage); }
}
