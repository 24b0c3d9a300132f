package atg.commerce.search.producer;

import atg.commerce.catalog.custom.CatalogProperties;
import atg.commerce.dp.CatalogContext;
import atg.commerce.search.IndexConstants;
import atg.commerce.search.IndexUtils;
import atg.core.util.Null;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.IndexingOutputConfig;
import atg.repository.search.indexing.VariantProducer;
import atg.repository.search.indexing.producer.UpdateFromRequestVariantProducer;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Produces variants for each CommerceCatalog to which a SKU, Product,
 * or Category indexing output item might belong.
 **/
public class CustomCatalogVariantProducer extends GenericService
  implements VariantProducer, UpdateFromRequestVariantProducer, IndexConstants
{
  //----------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/producer/CustomCatalogVariantProducer.java#2 $$Change: 890057 $";

  // Values used to pass into and get return from the
  // <code>updateRequestStateFromParameterMap</code> method.
  static final String CATALOG = "catalog";
  
  /**
   * restoreRequestState tests for this constant by identity. That lets "nothing was changed" be
   * told apart from a null earlier catalog.
   */
  static final String NO_UPDATE = "NO_UPDATE";

  //---------------------------------------------------------------------------
  // property: catalog PropertyName  
  //---------------------------------------------------------------------------

  private String mCatalogProfilePropertyName = "catalog";

  /**
   * Sets the value of the property named by catalogPropertyName to be used
   * to use when determining the session's current catalog.
   *
   * @param pCatalogProfilePropertyName the current repository property name.
   **/
  public void setCatalogProfilePropertyName(String pCatalogProfilePropertyName) 
  {
    // The default is "catalog". The named profile property must hold a RepositoryItem, because
    // updateContextToReflectRequest casts it.
    mCatalogProfilePropertyName = pCatalogProfilePropertyName;
  } 
  
  /**
   * Returns the value of the property named by catalogPropertyName to be used
   * to use when determining the session's current catalog.
   *
   * @return String The name of the profile property to be used as the catalog value.
   **/
  public String getCatalogProfilePropertyName() { 
    return mCatalogProfilePropertyName; 
  }  
  
  //---------------------------------------------------------------------------
  // property: EnableCatalogVariants  
  //---------------------------------------------------------------------------
  /**
   * Property: enableCatalogVariants 
   *
   * A boolean property that determines whether or not catalog
   * variants will be produced. If true, a variant is produced for each
   * catalog of the output item (for a SKU, the catalogs of its parent
   * product).
   *
   * If false, no variants will be produced for catalogs.
   */
  protected boolean mEnableCatalogVariants=true;

  /**
   * Returns property enableCatalogVariants
   **/
  public boolean isEnableCatalogVariants() 
  { 
    return mEnableCatalogVariants;
  }

  /**
   * Sets property enableCatalogVariants 
   **/
  public void setEnableCatalogVariants(boolean pEnableCatalogVariants) 
  {
    // With this false, every item gets exactly one variant, with no catalog in the context.
    mEnableCatalogVariants = pEnableCatalogVariants; 
  }
  
  //---------------------------------------------------------------------------
  // property: CatalogProperties  
  //---------------------------------------------------------------------------

  /**
   *  Holds all the property names related to catalog.
   **/
  protected CatalogProperties mCatalogProperties = null;

  /**
   * Gets the CatalogProperties componet
   *
   * @return the CatalogProperties
   **/
  public CatalogProperties getCatalogProperties() 
  { 
    return mCatalogProperties;
  }

  /**
   * Sets the CatalogProperties component 
   *
   * @param pCatalogProperties - the CatalogProperties component
   **/
  public void setCatalogProperties(CatalogProperties pCatalogProperties) 
  { 
    mCatalogProperties = pCatalogProperties; 
  }

  //****************************************
  //
  //              VariantProducer API
  //
  //****************************************

  /**
   * Given the catalog property value of the ancestor (above)
   * the current output item that is reachable via recursion,
   * an in-development parameter map, and the context represents the 
   * location of the present point in the output, return TRUE if there is 
   * more output to be produced at this level. Return FALSE if there is none.
   *
   * @param pContext the context (may be augmented if return value is true)
   * @param pPropertyName the property name whose children are being produced.
   * @param pItem the ancestor repository item (an element of the ancestor's
   *        property (above)).
   * @param pIndex the index of the variant. A value of zero restarts the
   *        iteration over the item's catalogs.
   * @param pUniqueParams property name and value map describing the output
   *        item excluding the unique variants as represented by this variant
   *        producer. If this method returns true, the id of the next
   *        catalog is added to it. A value of 'Null.NULL' is stored in the
   *        context to indicate no more variants.
   *
   **/
  public boolean prepareNextVariant(Context pContext,
                                    String pPropertyName,
                                    RepositoryItem pItem, 
                                    int pIndex,
                                    Map pUniqueParams)
  {
    // The iteration state lives in CATALOGS_ITER_ATTR. Null means not started, an Iterator means
    // in progress, and Null.NULL means a single catalog-less variant was already produced. Example
    // with catalogs {A, B}: pIndex 0 gives A and returns true, 1 gives B and returns true, and 2
    // finds the iterator exhausted, clears the state and returns false.
    boolean ret = false;
    Iterator catalogsIter = null;

    // Use this to determine when we need to reset the iterator
    Object catalogsIterAttr = pContext.getAttribute(CATALOGS_ITER_ATTR);

    // This is the call after a single catalog-less variant. Clearing both attributes and the
    // CatalogContext ends this item and lets the next item start fresh.
    if (catalogsIterAttr == Null.NULL)
    {
      // Special case for end of iteration
      // After iterator goes all the way through, it starts back over
      // unless we remove the attribute.
      pContext.removeAttribute(CATALOGS_ITER_ATTR);
      pContext.removeAttribute(CATALOG_ATTR);
      CatalogContext.removeCurrentCatalog();
      // 'false' indicates that we have reached the end of iteration
      return false;
    }
    
    // A single variant is produced, and Null.NULL marks it so that the next call ends at the check
    // above.
    if (!isEnableCatalogVariants())
    {
      // Catalog variants are not enabled, so, set the attributes and
      // pUniqueParams so that there is no iteration.
      pContext.setAttribute(CATALOGS_ITER_ATTR, Null.NULL);
      pContext.setAttribute(CATALOG_ATTR, Null.NULL);
      CatalogContext.removeCurrentCatalog();
      // true means return exactly one item
      return true;
    } // if: catalog variants are not enabled
    
    // pIndex 0 always restarts, even if an iterator from an earlier item is still stored. Clearing
    // catalogsIterAttr keeps that old iterator from being picked up below.
    if ( (catalogsIterAttr == null) || (pIndex == 0)  )
    {
      // We need to create an iterator
      catalogsIterAttr = null;
      Collection catalogs = getAncestorCatalogs(pContext, pItem, pUniqueParams);
      // An item with no catalogs still gets one variant, the same as when variants are disabled.
      if (catalogs == null || catalogs.size() == 0) 
      {
        // no catalogs collection, so no iteration
        pContext.setAttribute(CATALOGS_ITER_ATTR, Null.NULL);
        pContext.setAttribute(CATALOG_ATTR, Null.NULL);
        CatalogContext.removeCurrentCatalog();
        // true means return exactly one item
        return true;
      } // if: catalogs == null
      // The new iterator is stored so that later calls with pIndex > 0 continue from it.
      catalogsIter = catalogs.iterator();
      pContext.setAttribute(CATALOGS_ITER_ATTR, catalogsIter);
    } // if: catalogsIterAttr == null
    
    // This only applies when a stored iterator is being continued. After a restart, catalogsIter
    // already holds the fresh iterator.
    if (catalogsIterAttr instanceof Iterator)
      catalogsIter = (Iterator) catalogsIterAttr;
    
    // At this point, we should have a catalogs iterator
    if (catalogsIter.hasNext()) 
    {
      ret = true;
      // CATALOG_ATTR is set for any element. Only RepositoryItem elements add an id to
      // pUniqueParams and become the current catalog.
      Object catalog = catalogsIter.next();
      pContext.setAttribute(CATALOG_ATTR, catalog);

      if (catalog instanceof RepositoryItem) 
      {
        // The catalog item name is the key here. updateRequestStateFromParameterMap reads the id
        // back under the same key.
        pUniqueParams.put(getCatalogProperties().getCatalogItemName(), 
                          ((RepositoryItem)catalog).getRepositoryId());
        // The current catalog is set so that code running for this variant sees the same catalog
        // as CATALOG_ATTR.
        CatalogContext.setCurrentCatalog((RepositoryItem)catalog);
      } // if: catalog instanceof RepositoryItem
    } // if: catalogsIter.hasNext()
    else 
    {
      // We may have bumped into a dead-end.  So, we can't just reset
      // the iterator because we might go through this again when the
      // next PO comes through. Removing the attributes re-inits the iterator
      pContext.removeAttribute(CATALOGS_ITER_ATTR);
      // Removing the attributes rather than keeping the spent iterator means the next item builds
      // its own iterator. The current catalog is cleared so it does not leak past this item.
      pContext.removeAttribute(CATALOG_ATTR);
      CatalogContext.removeCurrentCatalog();
    } // else: catalogsIter.hasNext() false

    return ret;
  } // method: prepareNextVariant


  /**
   * This method is called from prepareNextVariant if this variant
   * producer wants this accessor to be in the chain.
   * This method returns all catalogs associated with
   * the context's enclosing CategoryOutput (if any) or enclosing ProductOutput
   * (if any). If the pItem is itself a Category, Product, SKU, then
   * the Category's, Product's, or SKU's catalogs will be returned.
   *
   * (Assertion: a map of parameter / value pairs that indicate the unique
   * parameter values for the enclosing ProductOutput or CategoryOutput is
   * passed to this method.  The map might be useful in selecting among the
   * authorizing SKUs (if there is more than one) of a productOutput.
   * But -- the map might be useful in selecting among the catalogs of a
   * category output too -- if there is more than one.)
   *
   * @param pContext the current indexing context.
   * @param pItem the current catalog-item. (The item in a property chain
   *      leading to the current indexable item.)
   * @param pUniqueParams a map of parameter name / value pairs (if any)
   *       that might be of use in selecting the set of catalogs.
   *
   **/
  protected Collection
    getAncestorCatalogs(Context pContext,
                        RepositoryItem pItem,
                        Map<String, String> pUniqueParams)
  {
    // A null item yields no catalogs, and so one catalog-less variant.
    if (pItem == null)
      return null;

    // The dispatch uses the base descriptor name, so subtypes are routed like their base type.
    RepositoryItemDescriptor descriptor = IndexUtils.getBaseDescriptor(pItem);

    if (descriptor.getItemDescriptorName().equals(
          getCatalogProperties().getProductItemName()))
      return getAncestorCatalogsForProduct(pContext, pItem, 
                                           descriptor, pUniqueParams);
    else if (descriptor.getItemDescriptorName().equals(
          getCatalogProperties().getSkuItemName()))
      return getAncestorCatalogsForSku(pContext, pItem, 
                                        descriptor, pUniqueParams);
    else if (descriptor.getItemDescriptorName().equals(
             getCatalogProperties().getCategoryItemName()))
      return getAncestorCatalogsForCategory(pContext, pItem, 
                                             descriptor, pUniqueParams);

    // Any other item type has no catalogs here and gets one catalog-less variant.
    return null;
  } // method: getAncestorCatalogs

  /**
   * This is a helper method  to return a collection of catalogs
   * associated with the category whose descriptor is passed in.
   *
   * @param pContext the current indexing context.
   * @param pCategory a category repository item that is the ancestor
   *        object to the last object that has properties produced. 
   *        In other words: (the/in-progress) output item that is in the 
   *        middle of having properties produced.
   * @param pBaseItemDescriptor the base item descriptor for the item
   *        represented by pCategory.
   * @param pUniqueParams a hashmap of parameters encountered so far, and
   *        new parameter values (if any) initialized for the current scope.
   * @return a collection of catalog objects associated with the specified
   *         category.
   **/
   protected Collection getAncestorCatalogsForCategory
     (Context pContext, 
      RepositoryItem pCategory, 
      RepositoryItemDescriptor pBaseItemDescriptor, 
      Map<String, String> pUniqueParams)
   {  
     Object catalogs = 
       pCategory.getPropertyValue
        (getCatalogProperties().getCatalogsPropertyName());
     // A missing or non-Collection catalogs value is treated as no catalogs.
     if (catalogs instanceof Collection)
       return (Collection)catalogs;
     return null;
   } // method: getAncestorCatalogsForCategory

  /**
   * @param pContext the context for the indexing job.
   * @param pProduct a product repository item that is the ancestor
   *        object to the last object that has properties produced.
   *        In other words: (the/in-progress) output item that is in the
   *        middle of having properties produced.
   * @param pBaseItemDescriptor the base item descriptor for the item
   *        represented by pProduct (redundant but convenient).
   * @param pUniqueParams a hashmap of parameters encountered so far, and
   *        new parameter values (if any) initialized for the current scope.
   * @return the collection of catalogs for the product.
   **/
  protected Collection getAncestorCatalogsForProduct
    (Context pContext, 
     RepositoryItem pProduct, 
     RepositoryItemDescriptor pBaseItemDescriptor, 
     Map<String, String> pUniqueParams) 
  {
    Object catalogs =  pProduct.getPropertyValue
        (getCatalogProperties().getCatalogsPropertyName());
    // A missing or non-Collection catalogs value is treated as no catalogs.
    if (catalogs instanceof Collection)
      return (Collection)catalogs;
    return null;
  }

  /**
   * @param pContext the current indexing context.
   * @param pSku a SKU repository item that is the ancestor
   *        object to the last object that has properties produced.
   *        In other words: (the/in-progress) output item that is in the
   *        middle of having properties produced.
   * @param pBaseItemDescriptor the base item descriptor for the item
   *        represented by pSku (redundant but convenient).
   * @param pUniqueParams a hashmap of parameters encountered so far, and
   *        new parameter values (if any) initialized for the current scope.
   * @return the collection of custom catalogs for the Sku in the current context.
   **/
  protected Collection getAncestorCatalogsForSku
    (Context pContext, 
     RepositoryItem pSku, 
     RepositoryItemDescriptor pBaseItemDescriptor, 
     Map<String, String> pUniqueParams) 
  {
    // A SKU's catalogs are taken from the enclosing parent. A SKU with no ancestor in the output
    // has none.
    if (pContext.getAncestorCount() < 1) 
      return null;

    RepositoryItem product = pContext.getParent();
    if (product == null) 
      return null;

    RepositoryItemDescriptor descriptor = IndexUtils.getBaseDescriptor(product);

    // Only a product parent supplies catalogs. A SKU reached through any other parent type gets
    // none.
    if (descriptor.getItemDescriptorName().equals(getCatalogProperties().getProductItemName()))
      return getAncestorCatalogsForProduct
        (pContext, product, descriptor, pUniqueParams);

    return null;
  } // method: getAncestorCatalogsForSku
  //****************************************
  //
  //       UpdateFromRequestVariantProducer API
  //
  //****************************************
  
  /**
   * Update the output attributes to reflect the incremental indexing request.
   *
   * A repeated call to this method should not require re-calculation
   * unless pUniqueParams has changed.
   *
   * The UniqueParams contains the catalog information.
   * this element should be present if >1 catalog is involved.
   *
   * The context attribute CATALOG_ATTR is set to the session's
   * current catalog, and the catalog's id is put into pUniqueParams.
   *
   * @param pContext the current indexing context.
   * @param pRequest the dynamo http servlet request to be used as the
   *        preferred object if information cannot be obtained from 
   *        arguments
   * @param pUniqueParams values connected to the currently
   *        indexing-output in-progress.
   **/
  public void updateContextToReflectRequest(Context pContext, 
                                            DynamoHttpServletRequest pRequest,
                                            Map<String, String> pUniqueParams)
  {
    // The profile's catalog takes priority, and the session's CatalogContext is the fallback.
    RepositoryItem catalog = null;

    // Use the <code>getCurrentUserProfile</code> method on
    // <code>ServletUtil</code>
    // (not the <code>getCurrentProfile</code> method on
    // <code>DynamoHttpServletRequest</code>.)
    // We need to use the former, to get the user's profile, even
    // if the pRequest is illformed -- only having a customer ID.
    RepositoryItem profile = ServletUtil.getCurrentUserProfile();
    if (profile != null)
    {
      // This cast requires the profile property to hold a RepositoryItem.
      catalog = (RepositoryItem) profile.getPropertyValue(getCatalogProfilePropertyName());
    }

    // No Catalog in profile. Let's see if there is local session info
    if (catalog == null)
    {
      catalog = CatalogContext.getCurrentCatalog();
    }

    // Removing the key and attribute keeps a catalog from an earlier call from tagging these
    // documents.
    if (catalog == null)
    {
      // No catalog was found in profile or in CatalogContext.
      pUniqueParams.remove(getCatalogProperties().getCatalogItemName());
      pContext.removeAttribute(CATALOG_ATTR);
    }
    else
    {
      // One catalog id was found... Let's tag all docs with that catalog
      pUniqueParams.put(getCatalogProperties().getCatalogItemName(), 
                        catalog.getRepositoryId());
      // The id goes under the same key that prepareNextVariant uses.
      pContext.setAttribute(CATALOG_ATTR, catalog);
    }
  } // updateContextToReflectRequest 

  /**
   * This method is called when a serialized indexing request
   * (triggered from the commercecatalog search admin UI) is read.
   * This method's job is to update the state in the outermost-request
   * (i.e., the in-thread request that initiated an incremental indexing job)
   * to include the catalog that was passed as a parameter into the
   * scheduled-indexing-request item that is the source of this service
   * request. The parameters of the update request come in via the
   * UniqueParams map.
   *
   * The value that is returned is the catalog that was current before
   * the update (or NO_UPDATE).
   *
   * @param pRequest the dynamo http servlet request to be used as the
   *        preferred object if information cannot be obtained from said pRequest
   * @param pUniqueParams values connected to the currently
   *        indexing-output in-progress.
   * @return NO_UPDATE or the repository item catalog that was the current
   *         catalog prior to updating the pRequest's catalog.
   *
   **/
  public Object
    updateRequestStateFromParameterMap(DynamoHttpServletRequest pRequest,
                                       IndexingOutputConfig pIndexingOutputConfig,
                                       Map<String, String> pUniqueParams){
    String strRepositoryId = null;
    // With no catalog id in the parameters, nothing is changed and NO_UPDATE is returned, so the
    // later restore does nothing.
    strRepositoryId = pUniqueParams.get(getCatalogProperties().getCatalogItemName());
    if (strRepositoryId == null) return NO_UPDATE;
    try {
      // The catalog item name serves both as the parameter key and as the item descriptor name for
      // the lookup.
      RepositoryItem itemCatalog = 
        pIndexingOutputConfig.getRepository().getItem(strRepositoryId,
                                                      getCatalogProperties().getCatalogItemName());
      // An unknown id changes nothing.
      if (itemCatalog == null) return NO_UPDATE;
      // Alright. We have a valid catalog item.
      RepositoryItem existingCatalog = CatalogContext.getCurrentCatalog();
      // The earlier catalog is read before this call replaces it, so it can be restored
      // afterwards.
      CatalogContext.setCurrentCatalog(itemCatalog);
      // This may be null when no catalog was current. restoreRequestState then removes the current
      // catalog instead of setting one.
      return existingCatalog;
    }
    catch (RepositoryException e){
      if (isLoggingError()) {
        // A lookup failure leaves CatalogContext untouched and falls through to NO_UPDATE.
        logError(e);
      }
    }
    return NO_UPDATE;
  } // updateRequestStateFromParameterMap

  /**
   * This method is called from the incremental request completeIndexing
   * method, if updateRequestStateFromParameterMap was passed. After
   * the indexing output has been produced, the original value of
   * the latest request's catalog must be restored.
   * @param pRequest the dynamo http servlet request to be used as the
   *        preferred object if information cannot be obtained from said pRequest
   * @param pRestoreObject The catalog item that was returned to this method
   *        from the updateRequestStateFromParameterMap method.
   **/
  public void restoreRequestState(DynamoHttpServletRequest pRequest, 
                                  Object pRestoreObject)
  {
    // pRestoreObject must be exactly the object returned by updateRequestStateFromParameterMap,
    // because NO_UPDATE is matched by identity.
    if (NO_UPDATE == pRestoreObject) return;
    if (null==pRestoreObject) CatalogContext.removeCurrentCatalog();
    else CatalogContext.setCurrentCatalog((RepositoryItem) pRestoreObject);
  } // restoreRequestState
  } // class CustomCatalogVariantProducer
