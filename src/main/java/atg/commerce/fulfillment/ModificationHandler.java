package atg.commerce.fulfillment;

import javax.jms.ObjectMessage;

/**
 * Handles the modifications that a fulfiller receives; the inventory fulfiller holds one as its
 * modificationHandler property.
 */
public interface ModificationHandler
{
  /**
   * Carries out the modifications of a ModifyOrder that pFulfiller received, and tells the order
   * fulfiller what was done with a ModifyOrderNotification.
   */
  public void handleModifyOrder(FulfillerSystem pFulfiller, String pPortName, ObjectMessage pMessage)
    throws Exception;
}
