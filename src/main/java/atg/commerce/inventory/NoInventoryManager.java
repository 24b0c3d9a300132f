/*
 * An inventory manager that tracks nothing. Both purchase overloads return 1 whatever the id,
 * quantity or location. The message-source context, start and stop hooks are empty. All other
 * inventory calls are inherited from AbstractInventoryManagerImpl.
 */
package atg.commerce.inventory;

import atg.dms.patchbay.MessageSource;
import atg.dms.patchbay.MessageSourceContext;

public class NoInventoryManager
  extends AbstractInventoryManagerImpl
  implements MessageSource
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/NoInventoryManager.java#2 $$Change: 890057 $";
  
  public int purchase(String pId, long pHowMany)
    throws InventoryException
  {
    return 1;
  }
  
  public int purchase(String pId, long pHowMany, String pLocationId)
    throws InventoryException
  {
    return 1;
  }
  
  public void setMessageSourceContext(MessageSourceContext pContext) {}
  
  public void startMessageSource() {}
  
  public void stopMessageSource() {}
}
