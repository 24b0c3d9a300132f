package atg.commerce.reporting;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItemImpl;
import atg.markers.MarkerException;
import atg.markers.RepositoryMarkerManager;
import atg.nucleus.GenericService;
import atg.process.ProcessException;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.search.history.SearchClickThrough;
import atg.search.history.SearchClickThroughHistory;
import atg.search.routing.command.search.Document;
import atg.service.datacollection.DataListener;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.util.Map;

/**
 * This class adds a search marker to the CommerceItem of a data item
 * whose product or sku matches a search clickthrough, so that the
 * CommerceItem can become part of the InternalSearch reporting system.
 */
public class CommerceItemMarkerHandler
  extends GenericService
  implements DataListener
{
  /**
   * class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/reporting/CommerceItemMarkerHandler.java#2 $$Change: 890057 $";

  /**
   * enabled
   */
  boolean mEnabled;

  /**
   * Defaults to false, so every data item is ignored until this handler is enabled.
   */
  public boolean isEnabled() {
    return mEnabled;
  }

  public void setEnabled(boolean pEnabled) {
    mEnabled = pEnabled;
  }

  /**
   * MarkerManager
   */
  RepositoryMarkerManager mMarkerManager;

  public RepositoryMarkerManager getMarkerManager() {
    return mMarkerManager;
  }

  public void setMarkerManager(RepositoryMarkerManager pMarkerManager) {
    mMarkerManager = pMarkerManager;
  }

  /**
   * markerKey - name of marker:
   */
  String mMarkerKey = "atg.search";

  public String getMarkerKey() {
    return mMarkerKey;
  }

  public void setMarkerKey(String pMarkerKey) {
    mMarkerKey = pMarkerKey;
  }

  //------------------------------------
  /**
   * DocumentItemDescriptorNameProperty
   * Defines the property to extract from a Document 
   * that represents the item descriptor name of the search clickthrough result.
   */
  String mDocumentItemDescriptorNameProperty = "$itemDescriptor.itemDescriptorName"; 

  public String getDocumentItemDescriptorNameProperty() {
    return mDocumentItemDescriptorNameProperty;
  }

  public void setDocumentItemDescriptorNameProperty(String pDocumentItemDescriptorNameProperty) {
    mDocumentItemDescriptorNameProperty = pDocumentItemDescriptorNameProperty;
  }


  //------------------------------------
  /**
   * DocumentItemRepositoryIdProperty
   * Defines the property to extract from a Document 
   * that represents the repository id of the search clickthrough result.
   */
  String mDocumentItemRepositoryIdProperty = "$repositoryId"; 
  
  public String getDocumentItemRepositoryIdProperty() {
    return mDocumentItemRepositoryIdProperty;
  }

  public void setDocumentItemRepositoryIdProperty(String pDocumentItemRepositoryIdProperty) {
    mDocumentItemRepositoryIdProperty = pDocumentItemRepositoryIdProperty;
  }

  
  //------------------------------------
  /**
   * Path pointing to a SearchClickThroughHistory component.
   */
  String mSearchClickThroughHistoryPath; 
  
  public String getSearchClickThroughHistoryPath() {
    return mSearchClickThroughHistoryPath;
  }

  public void setSearchClickThroughHistoryPath(String pSearchClickThroughHistoryPath) {
    mSearchClickThroughHistoryPath = pSearchClickThroughHistoryPath;
  }
  
  //----------------------------------------
  /**
   * commerceItemPropertyName - name of the property used to access 
   * the commerceItem of a data item.
   */
  String mCommerceItemPropertyName = "commerceItem";

  public String getCommerceItemPropertyName() {
    return mCommerceItemPropertyName;
  }

  public void setCommerceItemPropertyName(String pCommerceItemPropertyName) {
    mCommerceItemPropertyName = pCommerceItemPropertyName;
  }

  /**
   * Handles an individual data item.  Adds the marker to the data item's
   * commerce item if its product or sku matches one of the search clickthroughs.
   * @return false if the data item could not be processed
   */
  protected boolean handleDataItem(Object pDataItem) throws ProcessException {
    // The clickthrough history is resolved through the current request. With no request, the item
    // is reported as not processed.
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest(); 
    
    if (request == null) { 
      if (isLoggingError())
        logError("Dynamo request is null. Do not process this item = " + pDataItem);
     
      return false;
    }
    
    CommerceItemImpl commerceItem;
    try {
      // Reads the configured property by name. A value that is not a CommerceItemImpl throws
      // ClassCastException, which is not caught here.
      commerceItem = (CommerceItemImpl) 
        DynamicBeans.getPropertyValue(pDataItem, getCommerceItemPropertyName());
    }
    catch (PropertyNotFoundException exc)  {
      if (isLoggingError())
        logError("Data item does not have property " + 
                 getCommerceItemPropertyName());
      return false;
    }
    
    // A null commerce item is reported the same way as a missing property.
    if (commerceItem == null) {
      if (isLoggingError())
        logError("Data item does not have property " + 
                 getCommerceItemPropertyName());
      return false;
    }

    try {
      // Resolved relative to the current request, so the clickthroughs seen are those available to
      // that request.
      SearchClickThroughHistory history = 
        (SearchClickThroughHistory) 
        request.resolveName(getSearchClickThroughHistoryPath());
      
      if (history == null) {
        if (isLoggingError())
          logError("Unable to resolve component " 
                   + getSearchClickThroughHistoryPath());
        return false;
      }

      SearchClickThrough[] searchClickThroughs = 
        history.getSearchClickThroughs();
 
      // A null array counts as success. An empty array also reaches the final return true.
      if (searchClickThroughs == null) {
        // This is not an error condition - there may be no clickthroughs.
        return true;
      }

      // first check product data:
      RepositoryItem productRef = 
        (RepositoryItem)commerceItem.getAuxiliaryData().getProductRef();
      // Both values stay null when there is no product. The match test checks productRef first, so
      // null names never match.
      String productDescriptorName = null;
      String productRepositoryId = null;
      if (productRef != null) {
        productDescriptorName = 
          productRef.getItemDescriptor().getItemDescriptorName();
        productRepositoryId = productRef.getRepositoryId();
      }

      // Next check item (sku) data:
      RepositoryItem catalogRef = 
        (RepositoryItem)commerceItem.getAuxiliaryData().getCatalogRef();
      String skuDescriptorName = null;
      String skuRepositoryId = null;
      if (catalogRef != null) {
        skuDescriptorName = 
          catalogRef.getItemDescriptor().getItemDescriptorName();
        skuRepositoryId = catalogRef.getRepositoryId();
      }

      // The first matching clickthrough wins. The marker is added once, with its query id, and
      // later clickthroughs are not examined.
      for (SearchClickThrough item : searchClickThroughs) {

        Document doc = item.getDocument();
        
        Map properties = doc.getProperties();

        // The property names are configurable keys into the document's properties. Their values
        // must be Strings, or a ClassCastException is thrown.
        String documentItemDescriptorName = (String) properties.get(getDocumentItemDescriptorNameProperty());
        String documentItemRepositoryId = (String) properties.get(getDocumentItemRepositoryIdProperty());

        // The descriptor name and the repository id must both match the same reference. A match on
        // either the product or the sku is enough.
        if ((documentItemDescriptorName != null) &&
            (documentItemRepositoryId != null) &&
            (((productRef != null) && 
              documentItemDescriptorName.equals(productDescriptorName) && 
              documentItemRepositoryId.equals(productRepositoryId)) ||
            ((catalogRef != null) &&
             documentItemDescriptorName.equals(skuDescriptorName) && 
             documentItemRepositoryId.equals(skuRepositoryId)))) {
          getMarkerManager().addMarkerToItem(commerceItem.getRepositoryItem(), getMarkerKey(), 
                                             item.getQueryId(), null);
          return true;
        }
      }
    } catch (RepositoryException re) {
      // Repository and marker failures are wrapped so that addDataItem logs them instead of
      // propagating them.
      throw new ProcessException(re);
    } catch (MarkerException me) {
      throw new ProcessException(me);
    }

    // If we get here, no clickthrough matched the commerce item:
    return true;
  }

  /**
   * Processes a data item, logging an error if it could not be processed.
   * @param pDataItem the dataItem to process
   */
  public void addDataItem (Object pDataItem) {

    // While the handler is disabled, items are dropped without logging.
    if (! isEnabled()) {
      return;
    }

    // result stays false when an exception was thrown, so both the exception and the "Do not
    // process" message get logged.
    boolean result = false;
    try {   
      result = handleDataItem(pDataItem);
    }
    catch (ProcessException pe) {
      // Something is wrong if we get here ...
      if (isLoggingError()) {
        logError(pe);
      }
    }

    if (! result) {
      if (isLoggingError()) 
        logError("Do not process this item: " + pDataItem);
    }

  } /* addDataItem() */

} /* CommerceItemMarkerHandler */
