/*
 * An InventoryException subtype that adds no state; its four constructors pass an optional message
 * and cause straight to the superclass, so callers can catch it apart from other inventory
 * failures.
 */
package atg.commerce.inventory;

public class MissingInventoryItemException
  extends InventoryException
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/MissingInventoryItemException.java#2 $$Change: 890057 $";
  
  public MissingInventoryItemException() {}
  
  public MissingInventoryItemException(String pStr)
  {
    super(pStr);
  }
  
  public MissingInventoryItemException(Throwable pSourceException)
  {
    super(pSourceException);
  }
  
  public MissingInventoryItemException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }
}
