package atg.commerce.promotion;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.AmountInfo;
import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Gathers the closeness qualifiers that pricing left on an order's prices (items, order,
 * shipping groups, tax), so that pages can tell the shopper how close a promotion is.
 */
public class PromotionUpsellTools extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  String mShoppingCartPath = "/atg/commerce/ShoppingCart";

  /** @param pPath the session path of the shopping cart */
  public void setShoppingCartPath(String pPath) {
    mShoppingCartPath = pPath;
  }

  /** @return the session path of the shopping cart */
  public String getShoppingCartPath() {
    return mShoppingCartPath;
  }

  /** @return the closeness qualifiers of all the order's prices, each once */
  public List compileAllClosenessQualifiers(Order pOrder) {
    List qualifiers = compileItemClosenessQualifiers(pOrder);
    addAll(qualifiers, compileOrderClosenessQualifiers(pOrder));
    addAll(qualifiers, compileShippingClosenessQualifiers(pOrder));
    addAll(qualifiers, compileTaxClosenessQualifiers(pOrder));
    return qualifiers;
  }

  /** @return the closeness qualifiers of the order's item prices, each once */
  public List compileItemClosenessQualifiers(Order pOrder) {
    List qualifiers = new ArrayList();
    for (Iterator iter = pOrder.getCommerceItems().iterator(); iter.hasNext();)
      add(qualifiers, ((CommerceItem)iter.next()).getPriceInfo());
    return qualifiers;
  }

  /** @return the closeness qualifiers of the order's price */
  public List compileOrderClosenessQualifiers(Order pOrder) {
    List qualifiers = new ArrayList();
    add(qualifiers, pOrder.getPriceInfo());
    return qualifiers;
  }

  /** @return the closeness qualifiers of the order's shipping group prices, each once */
  public List compileShippingClosenessQualifiers(Order pOrder) {
    List qualifiers = new ArrayList();
    for (Iterator iter = pOrder.getShippingGroups().iterator(); iter.hasNext();)
      add(qualifiers, ((ShippingGroup)iter.next()).getPriceInfo());
    return qualifiers;
  }

  /** @return the closeness qualifiers of the order's tax */
  public List compileTaxClosenessQualifiers(Order pOrder) {
    List qualifiers = new ArrayList();
    add(qualifiers, pOrder.getTaxPriceInfo());
    return qualifiers;
  }

  private void add(List pQualifiers, AmountInfo pPrice) {
    if (pPrice != null && pPrice.getClosenessQualifiers() != null)
      addAll(pQualifiers, pPrice.getClosenessQualifiers());
  }

  private void addAll(List pQualifiers, List pMore) {
    for (Iterator iter = pMore.iterator(); iter.hasNext();) {
      Object qualifier = iter.next();
      if (!pQualifiers.contains(qualifier))
        pQualifiers.add(qualifier);
    }
  }
}
