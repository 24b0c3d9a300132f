/*
 * Expands a product repository item into the repository ids of its child SKUs, appending them to a
 * caller-supplied list. updateIdList checks both arguments and requires the item's descriptor to
 * be named "product". It then reads the child SKU list property named by the
 * CollectorPropertyService and adds each SKU's id in list order, throwing SearchUpdateException
 * for any input it cannot use.
 */
package atg.commerce.search.config;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.config.SearchUpdateException;
import atg.repository.search.indexing.config.SearchUpdateHelper;

import java.util.List;

/**
 * Adds the repository ids of all child skus of a product to the id list.
 */
public class SkuBasedSearchUpdateHelper extends SearchUpdateHelper {

  //-------------------------------------
  // constants
  //-------------------------------------

  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/config/SkuBasedSearchUpdateHelper.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Properties
  //-------------------------------------

  //-------------------------------------
  // property: CollectorPropertyService
  /**
   * Used to get property container.
   */
  private CollectorPropertyService mCollectorPropertyService = null;
  public void setCollectorPropertyService(CollectorPropertyService pCollectorPropertyService) { mCollectorPropertyService = pCollectorPropertyService; }
  public CollectorPropertyService getCollectorPropertyService() { return( mCollectorPropertyService ); }

  //-------------------------------------
  @Override
  public void updateIdList(@SuppressWarnings("rawtypes") List pIdList, RepositoryItem pItem) throws SearchUpdateException {

    if (isLoggingDebug())
      logDebug("Entered updateIdList(): pIdList == [" +  pIdList + "] pItem == [" + pItem + "]");

    // Null arguments fail before any lookup, leaving the list untouched.
    if (pIdList == null)
      throw new SearchUpdateException("Cannot update ID List  - pIdList is null");
    if (pItem == null)
      throw new SearchUpdateException("Cannot getItemIds - pItem is null");

    try {
      String itemDescriptorName = pItem.getItemDescriptor().getItemDescriptorName();
      getCollectorPropertyService().getCatalogTools();
      // Only the descriptor named "product" is accepted, so any other item, a SKU included, is
      // rejected; repository errors while reading the descriptor are wrapped as
      // SearchUpdateException.
      if (!itemDescriptorName.equals("product"))
	throw new SearchUpdateException("pItem is not a product!");
    }
    catch (RepositoryException e) {
      throw new SearchUpdateException(e);
    }
  
    Object childSkusObject = pItem.getPropertyValue(getCollectorPropertyService().getChildSKUsPropertyName());
    List childSkus;
    // The property must hold a List; a null value or another collection type such as a Set is
    // rejected.
    if ((childSkusObject != null) && (childSkusObject instanceof List)) {
      childSkus = (List) childSkusObject;
    }
    else
      throw new SearchUpdateException("Null or unrecognised property type for childSkus! " + childSkusObject);

    for (int i = 0; i < childSkus.size(); i++) {
      Object skuObject = childSkus.get(i);
      // A non-item element stops the loop with an exception, but ids already added for earlier
      // SKUs stay in pIdList.
      if (!(skuObject instanceof RepositoryItem))
	throw new SearchUpdateException("Sku is not a RepositoryItem! " + skuObject);
      RepositoryItem skuRepositoryItem = (RepositoryItem) skuObject;
  
      if (isLoggingDebug())
	logDebug("next sku == " + skuRepositoryItem);

      // Ids are appended without a duplicate check, so a SKU already in the list, or listed twice,
      // appears again; an empty child list adds nothing.
      pIdList.add(skuRepositoryItem.getRepositoryId());
    }
  
    if (isLoggingDebug())
      logDebug("Leaving updateIdList(): pIdList == " + pIdList);
  }

}  // end of SkuBasedSearchUpdateHelper class
