/*
 * Prices a whole list of items, each on its own, rather than the one item of the parent droplet.
 * The items parameter may be an array or a Collection; CommerceItems in it are used as they are,
 * and every other entry is taken as a SKU and turned into a new PricingCommerceItem. The whole
 * list then goes to priceEachItem with either the explicit pricing models or the shopper's
 * PricingModelHolder. The returned list is what the parent's service binds for the output oparam.
 */
package atg.commerce.pricing;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;

/**
 * Prices each item of a collection or array on its own ("items": SKUs, SKU ids or
 * CommerceItems, with "product" for the SKUs); the list of priced CommerceItems is bound as
 * "element" (or "elementName") in the "output" oparam.
 */
public class PriceEachItemDroplet extends PriceItemDroplet
{
  public static String CLASS_VERSION = "$Id$";

  public static final String ITEMS = "items";

  /**
   * Prices each item.
   * @return the list of priced CommerceItems
   */
  protected Object performPricing(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    Object items = pRequest.getObjectParameter(ITEMS);
    // An array is viewed as a list; a missing parameter or any other type gives an empty
    // collection, so the output is an empty list.
    Collection source = (items instanceof Object[]) ? Arrays.asList((Object[])items) :
      (items instanceof Collection ? (Collection)items : new ArrayList());
    Object product = pRequest.getObjectParameter(PRODUCT);
    // The product is read once and used for every SKU entry: a RepositoryItem gives its repository
    // id, anything else its string form.
    String productId = (product instanceof RepositoryItem) ? ((RepositoryItem)product).getRepositoryId() :
      (product == null ? null : product.toString());
    try {
      // The result list keeps the order of the source entries.
      List commerceItems = new ArrayList(source.size());
      for (Iterator iter = source.iterator(); iter.hasNext();) {
        Object item = iter.next();
        if (item instanceof CommerceItem) {
          commerceItems.add(item);
          continue;
        }
        // Entries that are not RepositoryItems go through String.valueOf, so their string form is
        // used as the SKU id.
        String skuId = (item instanceof RepositoryItem) ? ((RepositoryItem)item).getRepositoryId() : String.valueOf(item);
        // a new item each time: createPricingCommerceItem reuses one item per thread
        CommerceItem created = getPricingTools().createPricingCommerceItem(skuId, productId, getQuantity(pRequest));
        // Only the catalog ref id, quantity, catalog ref, product id and product ref are copied,
        // so each entry keeps its own values when the next SKU is created.
        PricingCommerceItem pricingItem = new PricingCommerceItem();
        pricingItem.setCatalogRefId(created.getCatalogRefId());
        pricingItem.setQuantity(created.getQuantity());
        // An empty price info is given so that priceEachItem has one to fill for this item.
        pricingItem.setPriceInfo(new ItemPriceInfo());
        pricingItem.getAuxiliaryData().setCatalogRef(created.getAuxiliaryData().getCatalogRef());
        pricingItem.getAuxiliaryData().setProductId(created.getAuxiliaryData().getProductId());
        pricingItem.getAuxiliaryData().setProductRef(created.getAuxiliaryData().getProductRef());
        commerceItems.add(pricingItem);
      }
      Collection models = (Collection)pRequest.getObjectParameter(PRICING_MODELS);
      Locale locale = getLocale(pRequest);
      RepositoryItem profile = getProfile(pRequest);
      // Explicit pricing models take the place of the shopper's promotions.
      if (models != null) {
        getPricingTools().priceEachItem(commerceItems, models, locale, profile, getExtraParams(pRequest, pResponse));
      }
      else {
        // If the path resolves to nothing or to something other than a PricingModelHolder, a null
        // holder is passed.
        Object holder = pRequest.resolveName(getUserPricingModelsPath());
        getPricingTools().priceEachItem(commerceItems, (holder instanceof PricingModelHolder) ? (PricingModelHolder)holder : null,
                                        locale, profile, getExtraParams(pRequest, pResponse));
      }
      return commerceItems;
    }
    catch (CommerceException exc) {
      // The CommerceException is wrapped, so it leaves service as a ServletException.
      throw new ServletException(exc);
    }
  }
}
