package atg.commerce.endeca.index;

import atg.commerce.pricing.priceLists.PriceListManager;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Works out the price a SKU sells at under the price lists of the variant being indexed: the
 * context's price list ids hold a list price list and, optionally, a sale price list; the sale
 * price wins when the SKU has one, else the list price applies.
 */
public class ActivePriceCalculator extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  /** The context attribute that holds the price list ids of the variant */
  public static final String PRICE_LIST_IDS_ATTRIBUTE = "atg.priceListVariantProdcer.priceListIds";

  PriceListManager mPriceListManager;
  /** @beaninfo description: The price list manager */
  public void setPriceListManager(PriceListManager p) { mPriceListManager = p; }
  /** The price list manager */
  public PriceListManager getPriceListManager() { return mPriceListManager; }

  String mListPricePropertyName = "listPrice";
  /** @beaninfo description: The price property that holds the price */
  public void setListPricePropertyName(String p) { mListPricePropertyName = p; }
  /** The price property that holds the price */
  public String getListPricePropertyName() { return mListPricePropertyName; }

  String mParentProductsPropertyName = "parentProducts";
  /** @beaninfo description: The SKU property that lists its products */
  public void setParentProductsPropertyName(String p) { mParentProductsPropertyName = p; }
  /** The SKU property that lists its products */
  public String getParentProductsPropertyName() { return mParentProductsPropertyName; }

  String mSeparator = "_";
  /** @beaninfo description: Joins the price list ids into the key of the result */
  public void setSeparator(String p) { mSeparator = p; }
  /** Joins the price list ids into the key of the result */
  public String getSeparator() { return mSeparator; }

  /**
   * The active price of a SKU, keyed by the joined price list ids of the variant; empty when the
   * context names no price lists or the SKU has no price in them.
   */
  public Map calculateActivePrice(RepositoryItem pItem, Context pContext)
  {
    Map prices = new HashMap();
    String[] priceListIds = (String[])pContext.getAttribute(PRICE_LIST_IDS_ATTRIBUTE);
    if (priceListIds == null || priceListIds.length == 0)
      return prices;
    Double active = null;
    for (int i = 0; i < priceListIds.length && active == null; i++)
      active = getPrice(pItem, priceListIds[i]);
    if (active != null)
      prices.put(StringUtils.joinStrings(priceListIds, getSeparator().charAt(0)), active);
    return prices;
  }

  /**
   * The price of a SKU in a price list, or null.
   */
  protected Double getPrice(RepositoryItem pSku, String pPriceListId)
  {
    try {
      RepositoryItem priceList = getPriceListManager().getPriceList(pPriceListId);
      Collection products = (Collection)pSku.getPropertyValue(getParentProductsPropertyName());
      RepositoryItem product = products == null || products.isEmpty() ? null : (RepositoryItem)products.iterator().next();
      if (priceList == null)
        return null;
      RepositoryItem price = getPriceListManager().getPrice(priceList, product, pSku);
      if (price == null)
        return null;
      Object value = price.getPropertyValue(getListPricePropertyName());
      return value instanceof Number ? Double.valueOf(((Number)value).doubleValue()) : null;
    }
    catch (Exception exc) {
      if (isLoggingError())
        logError(exc);
      return null;
    }
  }
}
