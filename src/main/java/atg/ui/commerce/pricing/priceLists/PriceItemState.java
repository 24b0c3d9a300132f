package atg.ui.commerce.pricing.priceLists;

import atg.commerce.pricing.priceLists.PriceListManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.ui.repository.model.RepositoryAgentImpl;
import atg.ui.repository.model.RepositoryItemState;

import java.beans.IntrospectionException;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * A price of a price list as the price-list editor shows it: its price list, product, SKU and
 * parent SKU, its pricing scheme, its list price or its levels (quantity and price each), and
 * the state of its repository item, which the editor changes and saves.
 */
public class PriceItemState implements Serializable
{
  public static String CLASS_VERSION = "$Id$";

  private RepositoryItemState mRepositoryItemState;
  private String mPriceListId;
  private String mProductId;
  private String mSkuId;
  private String mParentSkuId;
  private String mPricingScheme;
  private double mListPrice;
  private List mLevelQuantities = new ArrayList();
  private List mLevelPrices = new ArrayList();
  private Locale mLocale;

  /**
   * A new price, which the editor fills in and adds.
   */
  public PriceItemState()
  {
  }

  /**
   * The state of a price item.
   * @exception IntrospectionException if the item is no price (it has no pricing scheme)
   */
  public PriceItemState(RepositoryItem pItem, RepositoryAgentImpl pAgent, Locale pLocale)
    throws IntrospectionException, RepositoryException
  {
    mRepositoryItemState = pAgent.createRepositoryItemState(pItem);
    mLocale = pLocale;
    load(pItem);
  }

  /**
   * The state of the price item that a repository item state stands for.
   */
  public PriceItemState(RepositoryItemState pState, RepositoryAgentImpl pAgent, Locale pLocale)
    throws IntrospectionException, RepositoryException
  {
    mRepositoryItemState = pState;
    mLocale = pLocale;
    load(pAgent.getRepositoryManager().getRepository(pState.getRepositoryName())
         .getItem(pState.getRepositoryId(), pState.getItemDescriptorName()));
  }

  void load(RepositoryItem pItem) throws IntrospectionException
  {
    Object scheme = pItem.getPropertyValue(PriceListManager.PRICING_SCHEME_PROPERTY_NAME);
    if (scheme == null)
      throw new IntrospectionException("Not a price: " + pItem);
    mPricingScheme = scheme.toString();
    RepositoryItem priceList = (RepositoryItem)pItem.getPropertyValue(PriceListManager.PRICE_LIST_PROPERTY_NAME);
    mPriceListId = priceList == null ? null : priceList.getRepositoryId();
    mProductId = (String)pItem.getPropertyValue(PriceListManager.PRODUCT_ID_PROPERTY_NAME);
    mSkuId = (String)pItem.getPropertyValue(PriceListManager.SKU_ID_PROPERTY_NAME);
    mParentSkuId = (String)pItem.getPropertyValue(PriceListManager.PARENT_SKU_ID_PROPERTY_NAME);
    Object listPrice = pItem.getPropertyValue(PriceListManager.LIST_PRICE_PROPERTY_NAME);
    mListPrice = listPrice instanceof Number ? ((Number)listPrice).doubleValue() : 0;
    RepositoryItem complexPrice = (RepositoryItem)pItem.getPropertyValue(PriceListManager.COMPLEX_PRICE_PROPERTY_NAME);
    if (complexPrice != null) {
      List levels = (List)complexPrice.getPropertyValue(PriceListManager.COMPLEX_PRICE_LEVELS_PROPERTY_NAME);
      for (Iterator it = levels == null ? null : levels.iterator(); it != null && it.hasNext(); ) {
        RepositoryItem level = (RepositoryItem)it.next();
        mLevelQuantities.add(level.getPropertyValue(PriceListManager.QUANTITY_PROPERTY_NAME));
        mLevelPrices.add(level.getPropertyValue(PriceListManager.LEVEL_PRICE_PROPERTY_NAME));
      }
    }
  }

  /** The state of the price's repository item */
  public RepositoryItemState getRepositoryItemState() { return mRepositoryItemState; }

  /** The id of the price list */
  public String getPriceListId() { return mPriceListId; }
  public void setPriceListId(String pPriceListId) { mPriceListId = pPriceListId; }

  /** The id of the product */
  public String getProductId() { return mProductId; }
  public void setProductId(String pProductId) { mProductId = pProductId; }

  /** The id of the SKU */
  public String getSkuId() { return mSkuId; }
  public void setSkuId(String pSkuId) { mSkuId = pSkuId; }

  /** The id of the parent SKU of a sub-SKU price, or null */
  public String getParentSkuId() { return mParentSkuId; }
  public void setParentSkuId(String pParentSkuId) { mParentSkuId = pParentSkuId; }

  /** The pricing scheme: listPrice, bulkPrice or tieredPrice */
  public String getPricingScheme() { return mPricingScheme; }
  public void setPricingScheme(String pPricingScheme) { mPricingScheme = pPricingScheme; }

  /** The list price */
  public double getListPrice() { return mListPrice; }
  public void setListPrice(double pListPrice) { mListPrice = pListPrice; }

  /** The lowest quantities of the levels */
  public List getLevelQuantities() { return mLevelQuantities; }

  /** The prices of the levels */
  public List getLevelPrices() { return mLevelPrices; }

  /**
   * The shown price: the list price, or each level's "quantity: price".
   */
  public String toString()
  {
    NumberFormat format = NumberFormat.getNumberInstance(mLocale == null ? Locale.getDefault() : mLocale);
    format.setMinimumFractionDigits(2);
    format.setMaximumFractionDigits(2);
    if ("listPrice".equals(mPricingScheme))
      return format.format(mListPrice);
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < mLevelQuantities.size(); i++) {
      if (i > 0)
        sb.append(", ");
      Object price = mLevelPrices.get(i);
      sb.append(mLevelQuantities.get(i)).append(": ")
        .append(price instanceof Number ? format.format(((Number)price).doubleValue()) : String.valueOf(price));
    }
    return sb.toString();
  }
}
