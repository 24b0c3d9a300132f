package atg.commerce.endeca.index.producer;

import atg.commerce.multisite.CommerceSitePropertiesManager;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.multisite.Site;
import atg.multisite.SiteContextException;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.producer.UniqueSiteVariantProducer;

import java.util.Arrays;
import java.util.Map;

/**
 * An extension of UniqueSiteVariantProducer which sets pricelist ids on the context
 * based on site-pricelist pairs. 
 * 
 * <p>For each unique site id emitted by the superclass, this producer will emit
 * data containing the following:
 * <ul>
 * <li>The site id itself, as with the base producer.'s data.</li>
 * <li>The price lists associated with this producer that are tied to the site.
 *  There will be either one or two price lists. The two scenarios are as follows:</li>
 *  <ol>
 *  <li>A site with an active sale pricelist. In this case, the sale price list is treated at the site's default sale price list,
 *  and the list price list is treated as the fallback price list.</li>
 *  <li>A site without an active sale price list. In this case, the producer will emit the list price list associated 
 *  with the site.</li>
 *  </ol>
 *  </li>
 * </ul>
 * 
 */
public class CommerceUniqueSiteVariantProducer extends UniqueSiteVariantProducer {

	/**  Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/producer/CommerceUniqueSiteVariantProducer.java#2 $$Change: 890057 $";
  
  //-------------------------------------
  // PROPERTIES
  //-------------------------------------
  
  private PriceListManager mPriceListManager;
  
  /** Returns the price list manager.
   * @return the price list manager */
  public PriceListManager getPriceListManager() {
		return mPriceListManager;
	}

  /** Sets the price list manager.
   * @param pPriceListManager the price list manager to set */
	public void setPriceListManager(PriceListManager pPriceListManager) {
		mPriceListManager = pPriceListManager;
	}

	private boolean mConfigurePriceListPairsOnContext;
  
  /**
   * Accessor for the flag specifying if this producer should set the pricelist pair state
   * on the pipeline context.
   * @param pConfigurePriceListPairsOnContext the flag defining if this producer should set the pricelist pair
   */
  public void setConfigurePriceListPairsOnContext(boolean pConfigurePriceListPairsOnContext) {
    mConfigurePriceListPairsOnContext = pConfigurePriceListPairsOnContext;
  }
  
  /**
   * Accessor for the flag specifying if this producer should set the pricelist pair state
   * on the pipeline context.
   */
  public boolean isConfigurePriceListPairsOnContext() {
    return mConfigurePriceListPairsOnContext;
  }
  
  /**
   * Overridden to configure the price list pair state on the index context, if <code>configurePriceListPairsOnContext</code>
   * is true. If the superclass returns false, the variant producer for price lists will be cleared. If the superclass returns
   * true, the variant producer for priced will be set up based on the site of the current variant.
   */
  @Override
	public boolean prepareNextVariant(Context pContext, String pPropertyName,
			RepositoryItem pItem, int pIndex, Map pUniqueParams) { 
    
    boolean bResult = super.prepareNextVariant(pContext, pPropertyName, pItem, pIndex, pUniqueParams);
    
    // With the flag off, this producer behaves exactly like its superclass.
    if (isConfigurePriceListPairsOnContext()) {
      // Clearing the pair when the superclass declines keeps a pair from an earlier variant from
      // reaching later consumers of the context.
      if (!bResult) {
        // The site variant producer declined, so we'll do likewise.
        // Clear all prior price list variant producer state.
        pContext.setAttribute(PriceListPairVariantProducer.PRICE_LIST_IDS_KEY, null);
      }
      else {
        setUpPriceListPairState(pContext);
      }
    }
    // The superclass result is returned unchanged, so price list state never decides whether a
    // variant is produced.
    return bResult;
  }
  
  //-------------------------------------
  // PROTECTED METHODS
  //-------------------------------------
  
  /**
   * Sets up price list pair state on the index context. The current site id is retrieved
   * from the context, then the price list pair is obtained for the site and used to set up
   * de-facto variant for this implementation.
   * @param pContext the index context
   */
  protected void setUpPriceListPairState(Context pContext) {
    // The key must match, character for character, the one under which the current site id is
    // stored.
    String strSiteId = (String) pContext.getAttribute("atg.siteVariantProdcer.siteValue");
    Site site;
    try {
      site = getSiteContextManager().getSite(strSiteId);
    } catch (SiteContextException e) {
      // A site lookup failure is logged and handled like an unknown site, so the state is cleared
      // while the variant still proceeds.
      if (isLoggingError())
        logError(e);
      site = null;
    }
    
    if (site == null) {
      // Clear all prior price list variant producer state.
      pContext.setAttribute(PriceListPairVariantProducer.PRICE_LIST_IDS_KEY, null);
    }
    else {
      // Normal case, reset the state.
      String[] priceListPair = getPriceListPairForSite(site, pContext);
      // The attribute receives an empty array, not null, when no price list is found or the lookup
      // fails, so readers must handle length zero.
      pContext.setAttribute(PriceListPairVariantProducer.PRICE_LIST_IDS_KEY, priceListPair);
      if (isLoggingDebug()) {
        vlogDebug("Price list IDs set to {0} for site {1}", Arrays.asList(priceListPair), strSiteId);
      }
    }
  }
  
  
  /**
   * Gets the price list pair state for the given site. The pair will be the sale price list ID (if present) and the 
   * list price list. As indicated in the class documentation, if there is no sale pricelist then 
   * there will be one price list.
   * @param pSite the site
   * @param pContext the index context
   * @return the price list ID pair
   */
  protected String[] getPriceListPairForSite(Site pSite, Context pContext) {
    // Requires a configured price list manager, whose site properties manager supplies the site
    // property names for the default sale and list price lists.
    CommerceSitePropertiesManager commerceSiteProperties = getPriceListManager().getCommerceSitePropertiesManager();
    String defaultListPriceList = commerceSiteProperties.getDefaultListPriceListPropertyName();
    String defaultSalePriceList = commerceSiteProperties.getDefaultSalePriceListPropertyName();
    try {
      RepositoryItem salePriceList = getPriceListManager().getPriceListForSite(pSite, defaultSalePriceList);
      RepositoryItem listPriceList = getPriceListManager().getPriceListForSite(pSite, defaultListPriceList);

      // Neither list found: warn and return an empty array, so callers can receive zero ids.
      if (salePriceList == null && listPriceList == null) {
        vlogWarning("No list price list found for site {0}", pSite.getRepositoryId());
        return new String[0];
      }
      if (listPriceList == null) {
        // The both-null case has already returned, so the sale list is non-null here and becomes
        // the only id.
        return new String[]{salePriceList.getRepositoryId()};
      }
      // The sale id always precedes the list id. For example, sale s1 and list l1 give {s1, l1},
      // list l1 alone gives {l1}, and neither gives an empty array.
      return (salePriceList != null) ? new String[]{salePriceList.getRepositoryId(), listPriceList.getRepositoryId()} : new String[]{
          listPriceList.getRepositoryId()};
    } catch (RepositoryException e) {
      if (isLoggingError())
        logError(e);
      // A repository failure is logged and yields an empty array instead of propagating.
      return new String[0];
    }
  }
  
}
