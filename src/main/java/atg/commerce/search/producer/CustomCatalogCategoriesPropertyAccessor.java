package atg.commerce.search.producer;

import atg.commerce.search.IndexConstants;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.PropertyAccessorImpl;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

/**
 * Property accessor for custom catalogs. A property accessor for Commerce Category
 * indexing outputs. A Commerce Category's text view includes the properties of the category
 * and the repositoryId of the enclosing catalog (as determined during the current
 * indexing procedure).
 *
 **/
public class CustomCatalogCategoriesPropertyAccessor extends PropertyAccessorImpl 
  implements IndexConstants
{
  //---------------------------------------------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/producer/CustomCatalogCategoriesPropertyAccessor.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // Property: Delimiter
  //---------------------------------------------------------------------------

  /**
   * Holds value of property delimiter.
   **/
  private String mDelimiter;

  /**
   * Sets property delimiter.
   *
   * @param pDelimiter String.
   **/
  public void setDelimiter(String pDelimiter)
  {
    // A null delimiter is allowed; the catalog id is then appended with nothing between.
    mDelimiter = pDelimiter;
  }

  /**
   * Returns property delimiter.
   *
   * @return String.
   **/
  public String getDelimiter()
  {
    return mDelimiter;
  }

  //---------------------------------------------------------------------------
  // Property: RepositoryIdPropertyName
  //---------------------------------------------------------------------------

  /**
   * Holds value of property repositoryIdPropertyName.
   **/
  private String mRepositoryIdPropertyName;

  /**
   * Sets the name of the property that shall be the value to which the value
   * of the currently enclosing-catalog property shall be appended.
   *
   * @param pRepositoryIdPropertyName String.
   **/
  public void setRepositoryIdPropertyName(String pRepositoryIdPropertyName)
  {
    mRepositoryIdPropertyName = pRepositoryIdPropertyName;
  }

  /**
   * Returns the name of the property that shall be the value to which the value
   * of the currently enclosing-catalog property shall be appended.
   *
   * @return String.
   **/
  public String getRepositoryIdPropertyName()
  {
    return mRepositoryIdPropertyName;
  }


  //---------------------------------------------------------------------------
  // Inherited methods -- from class PropertyAccessorImpl
  //---------------------------------------------------------------------------

  /**
   * Overrides the base getTextOrMetaPropertyValue() to add the current enclosing
   * catalog's repositoryId to the end of the property value.
   *
   * @param pContext Context.
   * @param pItem RepositoryItem.
   * @param pPropertyName String.
   * @param pType PropertyTypeEnum.
   *
   * @return Object 
   *         The value of the property named by repositoryIdPropertyName,
   *         followed by the delimiter and the enclosing catalog's repository id.
   **/
  protected Object getTextOrMetaPropertyValue(Context pContext, 
                                              RepositoryItem pItem, 
                                              String pPropertyName, 
                                              PropertyTypeEnum pType)
  {
    // First, get the text value of the property named by
    // repositoryIdPropertyName, as defined by super.getTextPropertyValue
    Object oValue = super.getTextPropertyValue(pContext, pItem, 
                                               getRepositoryIdPropertyName());

    // Extract the enclosing catalog context, if there is one.
    Object catalog = pContext.getAttribute(CATALOG_ATTR);
    // CATALOG_ATTR holds the catalog of the current variant. When it is absent or Null.NULL, the
    // value comes back without a catalog suffix.
    if (catalog != null && catalog instanceof RepositoryItem)
    {
      RepositoryItem catalogItem = (RepositoryItem) catalog;
      String catalogId = catalogItem.getRepositoryId();
      // A catalog with no repository id leaves the value unchanged.
      if (catalogId != null)
      {
        // Example: a value of "c12", a delimiter of ":" and a catalog id of "catA" give
        // "c12:catA".
        String oDelimiter;
        if (getDelimiter() != null)
          oDelimiter = getDelimiter();
        else
          oDelimiter = "";

        // Only String values get the suffix. A null or non-String value is returned exactly as the
        // superclass produced it.
        if (oValue instanceof String)
        {
          oValue = 
            ((String) oValue).concat(oDelimiter).concat(catalogId);
        }
      }
    } // if: catalog != null && catalog instance of RepositoryItem
    // pPropertyName is never read. The result is always based on the property named by
    // repositoryIdPropertyName, so that property must be set.
    return oValue;
  } 
}
