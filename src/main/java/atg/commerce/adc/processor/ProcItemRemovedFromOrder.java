package atg.commerce.adc.processor;

import atg.adc.ADCException;
import atg.adc.pipeline.ADCEventPipelineProcessor;
import atg.adc.pipeline.ADCPipelineArgs;
import atg.commerce.adc.CommerceADCSessionData;
import atg.commerce.adc.ProductViewed;
import atg.commerce.order.ItemRemovedFromOrder;
import atg.repository.RepositoryItem;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * This pipeline processor is used to deal with the customer removing an item
 * from their order.  It simply sets "in cart" to false in the product viewed
 * object.
 *
 */
public class ProcItemRemovedFromOrder extends ADCEventPipelineProcessor {

  //-------------------------------------
  /** Class version string **/
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/adc/processor/ProcItemRemovedFromOrder.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Methods
  //-------------------------------------
  /**
   * This method gets the product in the message and, if it is in the
   * session, sets its "in cart" flag to false.
   *
   * @param pArgs an <code>ADCPipelineArgs</code> object
   * @param pMessage a <code>Message</code> object
   *
   * @return an <code>int</code> value
   */
  public int processEvent(ADCPipelineArgs pArgs, Message pMessage) {
    // Assume success:
    int status = 1;

    // Convert message to ItemRemovedFromOrder object:
    ItemRemovedFromOrder event;
    // If the message cannot be converted, it is logged and 1 is returned. That is the same value
    // as success, so the caller cannot tell the two apart.
    try {
      event = (ItemRemovedFromOrder) getObjectFromMessage(pMessage);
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


    // Get the session data from the pipeline args:
    CommerceADCSessionData sessionData = (CommerceADCSessionData) pArgs.getADCSessionData();

    // Get the hashtable of products viewed from the session data:
    Hashtable productsViewed = sessionData.getProductsViewed();

    // Look up the ProductViewed object for the specific product id:
    RepositoryItem product = (RepositoryItem) event.getProduct();
    // An event without a product leaves the session data untouched.
    if (product != null) {
      ProductViewed productViewed = (ProductViewed) productsViewed.get(product.getRepositoryId());

      // Set inCart to false:
      if (productViewed != null) {
        // Only the flag is cleared and the entry stays in the table. A later view can then update
        // its category again through ProcAddProductViewed.
        productViewed.setInCart(false);
      }
    }

    // Always 1, whether or not a matching product was found.
    return status;
  }
}
