package atg.commerce.search.producer;

import atg.commerce.catalog.custom.CatalogProperties;
import atg.commerce.search.IndexConstants;
import atg.commerce.search.IndexUtils;
import atg.core.util.Null;
import atg.core.util.StringUtils;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.PropertyAccessorImpl;

import java.util.Collections;
import java.util.Map;

/**
 * Produces values for selected properties of Commerce Catalogs, Products, SKUs and Categories.
 **/
public class CustomCatalogPropertyAccessor extends PropertyAccessorImpl
  implements IndexConstants
{
  //---------------------------------------------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/producer/CustomCatalogPropertyAccessor.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // Property: CatalogProperties
  //---------------------------------------------------------------------------

  /**
   * Holds the constants for all the property names related to catalog.
   **/
  protected CatalogProperties mCatalogProperties = null;

  /**
   * Gets the constants for all the property names related to catalog.
   *
   * @return the CatalogProperties.
   **/
  public CatalogProperties getCatalogProperties() 
  { 
    return mCatalogProperties;
  }
  
  /**
   * Sets the constants for all the property names related to catalog.
   *
   * @param pCatalogProperties - the CatalogProperties.
   **/
  public void setCatalogProperties (CatalogProperties pCatalogProperties) 
  {
    mCatalogProperties = pCatalogProperties;
  }


  //---------------------------------------------------------------------------

  /**
   * Overrides PropertyAccessorImpl.getSubItemPropertyValue to provide
   * the Sku.catalogInfos, Product.catalogInfos and Category.catalogInfos
   * and custom-catalog property of a Product, SKU or Category.
   *
   * @param pContext Context.
   * @param pItem RepositoryItem.
   * @param pPropName String.
   **/
  @Override
  public Object getSubItemPropertyValue(Context pContext, 
                                         RepositoryItem pItem, 
                                         String pPropName)
  {
    // A null item or an empty name returns null without asking the superclass.
    if ( (pItem == null) || StringUtils.isEmpty(pPropName) )
      return null;

    // Get the default value
    Object subItem = super.getSubItemPropertyValue(pContext, pItem, pPropName);
    // There is nothing to mask or replace when the default value is null.
    if (subItem == null) return null;

    // CATALOG_ATTR is absent or Null.NULL when no catalog variant is active. This happens when
    // catalog variants are disabled or the item has no catalogs, and the default value is then
    // used as is.
    Object catalog = pContext.getAttribute(CATALOG_ATTR);
    if (catalog == null  || catalog == Null.NULL)
      return subItem;

    // catalogProperties must be set before indexing. Item types are compared on the base
    // descriptor, so subtypes of product, SKU and category also match.
    if (isInfoProperty(pItem, 
                       pPropName, 
                       getCatalogProperties().getProductItemName(), 
                       getCatalogProperties().getProductInfosPropertyName())
        || 
        isInfoProperty(pItem, 
                       pPropName, 
                       getCatalogProperties().getSkuItemName(), 
                       getCatalogProperties().getSkuInfosPropertyName())
        ||
        isInfoProperty(pItem, 
                       pPropName, 
                       getCatalogProperties().getCategoryItemName(), 
                       getCatalogProperties().getCategoryInfosPropertyName()))
    {
      // A catalogInfos value that is not a Map is passed through unmasked.
      if (!(subItem instanceof Map))
        return subItem;

      Map infoMap = (Map) subItem;
      // We want to return a catalogInfo Map that only contains
      // the catalogInfo associated with the current catalog context.
      if (catalog instanceof RepositoryItem)
      {
        RepositoryItem catalogItem = (RepositoryItem) catalog;
        // The map is masked by the current catalog's repository id.
        return IndexUtils.maskMap(infoMap, catalogItem.getRepositoryId()); 
      }
      // Else return what we got from the super class.
      return subItem;
    }
    else
    {
      // This branch handles the catalogs property of a product, SKU or category. It returns a
      // one-element set holding only the current variant's catalog, whatever catalogs the item
      // stores.
      String itemType = 
        IndexUtils.getBaseDescriptor(pItem).getItemDescriptorName();

      // If the BaseItemDescriptor of this item is one of our Custom Catalog
      // item descriptors, and the property name is the custom catalog
      if (pPropName.equals(getCatalogProperties().getCatalogsPropertyName())
          && 
          (itemType.equals(getCatalogProperties().getProductItemName()) 
        ||
           itemType.equals(getCatalogProperties().getSkuItemName()) 
        || 
           itemType.equals(getCatalogProperties().getCategoryItemName())))
        return Collections.singleton(catalog);
      // Any other property, or the catalogs property of any other item type, keeps its default
      // value.
      return subItem;
    }
  }

  /**
   * Helper method to create a boolean test to see whether the raw value
   * of a context property references either
   * Product.catalogInfos, Sku.catalogInfos, or Category.catalogInfos.
   *
   * @param pItem RepositoryItem.
   * @param pPropName String.
   * @param pBaseItemTypeName String.
   * @param pInfoPropertyName String.
   *
   * @return boolean
   **/
  protected boolean isInfoProperty(RepositoryItem pItem, String pPropName, 
                                   String pBaseItemTypeName, 
                                   String pInfoPropertyName)
  {
    // The name is checked first, so the base descriptor is looked up only for matching names.
    // pPropName must be non-null.
    if (!pPropName.equals(pInfoPropertyName))
      return false;

    String baseDescriptorName = 
      IndexUtils.getBaseDescriptor(pItem).getItemDescriptorName();
    // The check uses the base descriptor name, so a subtype counts as its base type.
    return baseDescriptorName.equals(pBaseItemTypeName);
  }
}
