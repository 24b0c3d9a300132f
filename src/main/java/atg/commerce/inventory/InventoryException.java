/*
 * Reports inventory failures as a CommerceException subtype. Each constructor passes its message,
 * its cause, or both straight to the matching superclass constructor.
 */
package atg.commerce.inventory;

import atg.commerce.CommerceException;

public class InventoryException extends CommerceException
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/InventoryException.java#2 $$Change: 890057 $";
  

  public InventoryException() {}
  
  public InventoryException(String pStr)
  {
    super(pStr);
  }
  
  public InventoryException(Throwable pSourceException) {
    super(pSourceException);
  }
  
  public InventoryException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }
}
