package atg.commerce.reporting;

import atg.commerce.fulfillment.SubmitOrder;
import atg.reporting.datacollection.GroupListLogEntryGenerator;
import atg.repository.RepositoryItem;

/**
* A data listener that listens for SubmitOrder data items, wraps each one in an
* OrderLogEntry together with the profile's segment list, and sends it on to the data
* collection system for further processing.
**/
public class OrderLogEntryGenerator
       extends GroupListLogEntryGenerator
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/reporting/OrderLogEntryGenerator.java#2 $$Change: 890057 $";

  /**
   * Converts the data item into an OrderLogEntry and sends it to the
   * objects listening for data.
   * @param pDataItem dataItem to log
   */
  public synchronized void addDataItem(Object pDataItem)
  {

    // addDataItem is synchronized, so items are turned into log entries one at a time.
    if (! isEnabled()) {
      return;
    } 

    // Unlike the recommendation generator, this one logs an item of the wrong type before dropping
    // it.
    if(!(pDataItem instanceof SubmitOrder)) {
      if (isLoggingError()) {
        logError("dataItem: " + pDataItem + " is not a SubmitOrder object");
      }
      return;
    }
    
    OrderLogEntry logEntry = generateOrderLogEntry((SubmitOrder) pDataItem);
    sendDataItem(logEntry);
    
  } //addDataItem()

  /**
   * The generateOrderLogEntry method is passed a SubmitOrder data item. It will then
   * build an OrderLogEntry object with the SubmitOrder reference added.
   * @param pSubmitOrder an SubmitOrder data object
   * @return an OrderLogEntry object corresponding to the pSubmitOrder object
   */
  protected OrderLogEntry generateOrderLogEntry(SubmitOrder pSubmitOrder)
  {
    if (isLoggingDebug()) {
      logDebug("Generating OrderLogEntry for " + pSubmitOrder);
    }

    // Create a log entry object, passing in the SubmitOrder data item.
    OrderLogEntry logEntry = new OrderLogEntry(null);
    // The entry is created with a null id, and the order is attached unchanged.
    logEntry.setSubmitOrder(pSubmitOrder);

    // Add segmentList property to extended dimension - 
    // this will be used for session attribution.
    RepositoryItem profile = pSubmitOrder.getProfile();
    
    // The segment string is computed from the order's profile at the moment the entry is
    // generated. Later group changes do not alter it.
    String segmentList = getRepositoryGroupListManager().generateGroupsString(
                           getRepositoryGroupLists(), profile);
    
    logEntry.setSegmentList(segmentList);
    
    return logEntry;

  } //generateOrderLogEntry

} // OrderLogEntryGenerator
