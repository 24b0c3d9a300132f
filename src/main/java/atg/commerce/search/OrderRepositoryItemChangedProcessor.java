/*
 * Filters order-repository change events before they are queued for indexing. After the inherited
 * filtering, it drops events whose item's root descriptor is not the order descriptor named by
 * OrderTools, and events for orders outside the output config's item group. orderTools must be set
 * before events arrive. Kept events are returned unchanged, and a null return means the event is
 * discarded.
 */
package atg.commerce.search;

import atg.commerce.order.OrderTools;
import atg.commerce.order.PropertyNameConstants;
import atg.repository.PropertiesChangedEvent;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemGroup;
import atg.repository.RepositoryUtils;
import atg.repository.search.indexing.ConfigRepositoryItemChanged;
import atg.repository.search.indexing.ConfigRepositoryItemChangedProcessor;
import atg.repository.search.indexing.IndexingOutputConfig;
import atg.repository.search.indexing.MonitorInfo;
import atg.repository.search.indexing.RepositoryItemChangedProcessor;

public class OrderRepositoryItemChangedProcessor
    extends RepositoryItemChangedProcessor
    implements ConfigRepositoryItemChangedProcessor {

  /**
   * The class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/OrderRepositoryItemChangedProcessor.java#2 $$Change: 890057 $";

  // properties needed by this processor

  public static final String ORDERS_ORDER_STATE_PROPERTY_NAME = PropertyNameConstants.STATE;

  public static final String ORDERS_ORDER_CREATION_DATE_PROPERTY_NAME = PropertyNameConstants.CREATIONDATE;

  public static final String ORDERS_ORDER_STATE_INCOMPLETE = "incomplete";

  public static final String ORDERS_RELATED_ORDER_PROPERTY_NAME = "order";

  private OrderTools mOrderTools;
  
  public OrderTools getOrderTools() {
    return mOrderTools;
  }

  public void setOrderTools(OrderTools pOrderTools) {
    mOrderTools = pOrderTools;
  }
  
  /**Null the configRepositoryItemChanged event if it is to be discarded.
   *
   * @param pIndexingOutputConfig the ioc that initiated this call
   * @param pConfigRepositoryItemChanged the object that contains information about
   *                                     the changed item
   * @param pEvent                the event that this item passed through
   * @param pItemDescriptor       the item descriptor of the changed item
   * @param pItem                 the changed item
   * @param pMonitorInfo          the monitor info
   * @return the configRepositoryItemChanged event if it is to be saved
   */
  @Override
public ConfigRepositoryItemChanged modifyPropertiesChangedItem(
      IndexingOutputConfig pIndexingOutputConfig,
      ConfigRepositoryItemChanged pConfigRepositoryItemChanged,
      PropertiesChangedEvent pEvent,
      RepositoryItemDescriptor pItemDescriptor,
      RepositoryItem pItem,
      MonitorInfo pMonitorInfo) {
    // The superclass decides first; if it discards the event, processing stops here, before any
    // repository lookups.
    ConfigRepositoryItemChanged rtn =
        super.modifyPropertiesChangedItem(pIndexingOutputConfig,
            pConfigRepositoryItemChanged,
            pEvent,
            pItemDescriptor,
            pItem,
            pMonitorInfo);
    if (rtn == null) {
      return null;
    }

    // Every log line gets this prefix with the current thread id, so log output from concurrent
    // events can be told apart.
    final String threadId = "[THREAD_" + Thread.currentThread().getId() + "] ";
    // Descriptor names and ids carried by the event are resolved against this output config's
    // repository.
    Repository repository = pIndexingOutputConfig.getRepository();
    final String eventDescriptorName = pEvent.getItemDescriptorName();
    final String eventItemId = pEvent.getRepositoryId();
    if (isLoggingDebug()) {
      logDebug(threadId + "invoking modifyPropertiesChangedItem() for" +
               " item descriptor name = " + eventDescriptorName +
               " repository id " + eventItemId);
    }
    RepositoryItemDescriptor eventDescriptor = null;
    RepositoryItemDescriptor eventDescriptorBaseType = null;
    String eventDescriptorBaseTypeName = null;
    // Resolves the event's descriptor to its root type, so subtypes of the order descriptor still
    // compare as orders. If the lookup fails, the error is logged and eventDescriptorBaseTypeName
    // stays null; equalsIgnoreCase then returns false, so the event is discarded as a non-order
    // item.
    try {
      eventDescriptor = repository.getItemDescriptor(eventDescriptorName);
      eventDescriptorBaseType = RepositoryUtils.getBaseItemDescriptor(eventDescriptor);
      eventDescriptorBaseTypeName = eventDescriptorBaseType.getItemDescriptorName();
    } catch (RepositoryException ex) {
      if (isLoggingError()) {
        logError(threadId +
                 "couldn't get item descriptor object " + eventDescriptorName,
                 ex);
      }
    }
    RepositoryItem orderItem = null;
    try {
      // if the base descriptor is not order, then the item is a child item of
      // order, e.g paymentGroup, commerceItem etc.
      if (!getOrderTools().getOrderItemDescriptorName().equalsIgnoreCase(eventDescriptorBaseTypeName)) {
        if (isLoggingDebug()) {
          logDebug(threadId + 
                   "skip queuing child order item - the parent order is already queued." + 
                   "  child item:" + eventItemId + " of type " + eventDescriptorBaseTypeName);
        }
        // Example: an event for a paymentGroup item has root type paymentGroup, not the order
        // name, so null is returned and only order-rooted events reach the group check below.
        return null;
      }
      
      // Fetched with the event's own, possibly subtype, descriptor name rather than the base name;
      // a RepositoryException is logged and leaves orderItem null.
      orderItem = repository.getItem(eventItemId, eventDescriptorName);
      if (isLoggingDebug()) {
        logDebug(threadId + "got order object from the repository: " +
                 (orderItem != null ? orderItem.getRepositoryId() : null));
      }
    } catch (RepositoryException ex) {
      if (isLoggingError()) {
        logError(threadId +
                 "couldn't get item from the repository " +
                 eventDescriptorBaseTypeName + " with id " + eventItemId +
                 " original item descriptor name =" + eventDescriptorName, ex);
      }
    }
    
    // If the order could not be loaded, the membership check is skipped and the event is kept
    // rather than dropped.
    if (orderItem != null) {
      // An order that the config's repository item group does not contain is not indexed, so its
      // event is discarded.
      RepositoryItemGroup filter = pIndexingOutputConfig.getRepositoryItemGroup();
      
      boolean isGroupMember = filter.isGroupMember(orderItem); 
      if (!isGroupMember) {
        if (isLoggingDebug()) {
          logDebug(threadId + "skipping event for " + eventDescriptorBaseTypeName +
                   " with id " + eventItemId + 
                   ", original item descriptor name =" + eventDescriptorName);
        }
        return null;
      } 
    } 
    if (isLoggingDebug()) {
      logDebug(threadId + " [SAVED] the event is to be saved " + eventDescriptorName +
               " with ID " + eventItemId);
    }
    // Returns the caller's pConfigRepositoryItemChanged; rtn served only as the superclass's
    // keep-or-discard signal.
    return pConfigRepositoryItemChanged;
  }
}
