package atg.commerce.adc.processor;

import atg.adc.ADCException;
import atg.adc.pipeline.ADCPipelineArgs;
import atg.commerce.promotion.ScenarioAddedItemToOrder;
import atg.repository.RepositoryItem;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * This class is a pipeline processor which is used when a scenario adds an 
 * item to an order.
 *
 */
public class ProcScenarioAddedItemToOrder extends ProcAddProductViewed {

  //-------------------------------------
  /** Class version string **/
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/adc/processor/ProcScenarioAddedItemToOrder.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------
  /** Member variable for scenario category **/
  private String mScenarioCategoryId;

  //-------------------------------------
  //-------------------------------------
  /**
   * Sets property ScenarioCategoryId
   **/
  public void setScenarioCategoryId(String pScenarioCategoryId) {
    // Used as the category for every product a scenario adds. It stays null if never set.
    mScenarioCategoryId = pScenarioCategoryId;
  }
  
  /**
   * Retrieves property ScenarioCategoryId
   **/
  public String getScenarioCategoryId() {
    return mScenarioCategoryId;
  }

  //-------------------------------------
  // Methods
  //-------------------------------------
  /**
   * This method gets the product in the message. It will either add it to the
   * session or update the category id, depending on whether it is already in
   * the session.
   *
   * @param pArgs an <code>ADCPipelineArgs</code> object
   * @param pMessage a <code>Message</code> object
   *
   * @return an <code>int</code> value
   */
  public int processEvent(ADCPipelineArgs pArgs, Message pMessage) {
    // Assume success:
    int status = 1;

    // Convert message to ScenarioAddedItemToOrder object:
    ScenarioAddedItemToOrder event;
    // A conversion failure is logged and returns 1, the same value as success.
    try {
      event = (ScenarioAddedItemToOrder) getObjectFromMessage(pMessage);
    }
    catch (ADCException e) {
      if (isLoggingError())
        logError(e);

      return 1;
    }
    catch (JMSException e) {
      if (isLoggingError())
        logError(e);

      return 1;
    }
    if (isLoggingDebug())
      logDebug("Event in message: " + event);

    // The product we want to add to the session data products viewed hashtable:
    RepositoryItem product = (RepositoryItem) event.getProduct();

    // The request's category plays no part here. A new entry is marked in cart with the scenario
    // category. An existing entry keeps its in-cart flag and takes this category only if it is not
    // already in the cart.
    addProductViewedObject(pArgs, product.getRepositoryId(), getScenarioCategoryId(), true);

    // Always 1 once the message has converted.
    return status;
  }
}
