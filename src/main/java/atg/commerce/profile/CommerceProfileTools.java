package atg.commerce.profile;

import atg.commerce.CommerceException;
import atg.commerce.order.CreditCard;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.pricing.PricingTools;
import atg.commerce.states.OrderStates;
import atg.commerce.states.StateDefinitions;
import atg.core.util.Address;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.userprofiling.ProfileTools;
import atg.userprofiling.address.AddressTools;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * The profile tools of the commerce module: the profile's shopping carts, its saved credit
 * cards and its organization.
 */
public class CommerceProfileTools extends ProfileTools {

  //-------------------------------------
  // property: orderManager
  private OrderManager mOrderManager;

  public OrderManager getOrderManager() {
    return mOrderManager;
  }

  public void setOrderManager(OrderManager pOrderManager) {
    mOrderManager = pOrderManager;
  }

  //-------------------------------------
  // property: pricingTools
  private PricingTools mPricingTools;

  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  //-------------------------------------
  // property: organizationItemDescriptorName
  private String mOrganizationItemDescriptorName = "organization";

  public String getOrganizationItemDescriptorName() {
    return mOrganizationItemDescriptorName;
  }

  public void setOrganizationItemDescriptorName(String pOrganizationItemDescriptorName) {
    mOrganizationItemDescriptorName = pOrganizationItemDescriptorName;
  }

  //-------------------------------------
  // property: organizationsPropertyName
  private String mOrganizationsPropertyName = "organizations";

  /**
   * The profile property listing the organizations the profile may act for; a profile without
   * it may act for any organization.
   */
  public String getOrganizationsPropertyName() {
    return mOrganizationsPropertyName;
  }

  public void setOrganizationsPropertyName(String pOrganizationsPropertyName) {
    mOrganizationsPropertyName = pOrganizationsPropertyName;
  }

  protected CommercePropertyManager getCommercePropertyManager() {
    return (CommercePropertyManager) getPropertyManager();
  }

  //-------------------------------------
  // shopping carts
  //-------------------------------------

  /**
   * Loads the profile's incomplete orders of its current organization (those with no
   * organization when it has none) into the shopping cart: the one findOrderToLoad picks
   * becomes current, the others saved.
   */
  public void loadShoppingCarts(RepositoryItem pProfile, OrderHolder pShoppingCart) throws CommerceException {
    OrderManager orderManager = (getOrderManager() != null) ? getOrderManager() : pShoppingCart.getOrderManager();
    int incomplete = StateDefinitions.ORDERSTATES.getStateValue(OrderStates.INCOMPLETE);
    List found = orderManager.getOrderQueries().getOrdersForProfileInState(pProfile.getRepositoryId(), incomplete);
    RepositoryItem organization = (RepositoryItem) pProfile.getPropertyValue(getCommercePropertyManager().getCurrentOrganizationPropertyName());
    String organizationId = (organization == null) ? null : organization.getRepositoryId();
    List orders = new ArrayList();
    for (int i = 0; found != null && i < found.size(); i++) {
      String orderOrganizationId = ((Order) found.get(i)).getOrganizationId();
      if ((organizationId == null) ? orderOrganizationId == null : organizationId.equalsIgnoreCase(orderOrganizationId))
        orders.add(found.get(i));
    }
    if (orders.isEmpty())
      return;
    int index = findOrderToLoad(orders);
    if (index < 0)
      return;
    List saved = new ArrayList(orders);
    Order current = (Order) saved.remove(index);
    pShoppingCart.setCurrent(current);
    Collection holderSaved = pShoppingCart.getSaved();
    Iterator iter = saved.iterator();
    while (iter.hasNext()) {
      Order order = (Order) iter.next();
      if (!pShoppingCart.isOrderIdInSavedOrders(order.getId()))
        holderSaved.add(order);
    }
    if (isLoggingDebug())
      logDebug("loaded shopping cart " + current.getId() + " and " + saved.size() + " saved orders for " + pProfile.getRepositoryId());
  }

  /**
   * Returns the index of the order to make the current shopping cart: the one changed last;
   * -1 when there is none.
   */
  public int findOrderToLoad(List pOrders) {
    int found = -1;
    long lastModified = Long.MIN_VALUE;
    for (int i = 0; pOrders != null && i < pOrders.size(); i++) {
      Order order = (Order) pOrders.get(i);
      if (order.getLastModifiedTime() > lastModified) {
        lastModified = order.getLastModifiedTime();
        found = i;
      }
    }
    return found;
  }

  /**
   * Reprices the current and saved orders of the shopping cart with the pricing operation and
   * the profile's pricing models, and saves them.
   */
  public void repriceShoppingCarts(RepositoryItem pProfile, OrderHolder pShoppingCart,
                                   String pPricingOperation, DynamoHttpServletRequest pRequest,
                                   DynamoHttpServletResponse pResponse)
    throws CommerceException, ServletException, IOException
  {
    OrderManager orderManager = (getOrderManager() != null) ? getOrderManager() : pShoppingCart.getOrderManager();
    PricingModelHolder models = null;
    String modelsPath = orderManager.getUserPricingModelsPath();
    if (pRequest != null && modelsPath != null)
      models = (PricingModelHolder) pRequest.resolveName(modelsPath);
    Locale locale = (pRequest != null && pRequest.getLocale() != null) ? pRequest.getLocale() : orderManager.getDefaultLocale();

    List orders = new ArrayList(pShoppingCart.getSaved());
    if (!pShoppingCart.isCurrentEmpty())
      orders.add(0, pShoppingCart.getCurrent());
    Iterator iter = orders.iterator();
    while (iter.hasNext()) {
      Order order = (Order) iter.next();
      synchronized (order) {
        getPricingTools().performPricingOperation(pPricingOperation, order, models, locale, pProfile, null);
        orderManager.updateOrder(order);
      }
    }
  }

  /**
   * Returns the profile of the order's owner: the profile of the request being served when it
   * is the owner and pUseRequestProfile is true, else the one in the profile repository.
   */
  public RepositoryItem getProfileForOrder(Order pOrder, boolean pUseRequestProfile) throws CommerceException {
    if (pUseRequestProfile) {
      DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
      RepositoryItem profile = (request == null) ? null : (RepositoryItem) request.resolveName("/atg/userprofiling/Profile");
      if (profile != null && profile.getRepositoryId().equals(pOrder.getProfileId()))
        return profile;
    }
    try {
      return getProfileRepository().getItem(pOrder.getProfileId(), getDefaultProfileType());
    }
    catch (RepositoryException e) {
      throw new CommerceException(e);
    }
  }

  /**
   * True when the two addresses have equal values of the properties.
   */
  public boolean areAddressesEqual(Address pAddress1, Address pAddress2, String[] pPropertyNames) {
    if (pAddress1 == null || pAddress2 == null)
      return pAddress1 == pAddress2;
    try {
      return AddressTools.compareObjects(pAddress1, pAddress2,
        (pPropertyNames == null) ? null : Arrays.asList(pPropertyNames), null);
    }
    catch (IntrospectionException e) {
      if (isLoggingError())
        logError(e);
      return false;
    }
  }

  //-------------------------------------
  // credit cards
  //-------------------------------------

  /**
   * Copies the profile's credit card item to the credit card payment group: number, type,
   * expiration and billing address.
   */
  public void copyCreditCard(RepositoryItem pProfileCreditCard, CreditCard pCreditCard)
    throws CommerceException
  {
    CommercePropertyManager pm = getCommercePropertyManager();
    pCreditCard.setCreditCardNumber((String) pProfileCreditCard.getPropertyValue(pm.getCreditCardNumberPropertyName()));
    pCreditCard.setCreditCardType((String) pProfileCreditCard.getPropertyValue(pm.getCreditCardTypePropertyName()));
    pCreditCard.setExpirationMonth((String) pProfileCreditCard.getPropertyValue(pm.getCreditCardExpirationMonthPropertyName()));
    pCreditCard.setExpirationYear((String) pProfileCreditCard.getPropertyValue(pm.getCreditCardExpirationYearPropertyName()));
    RepositoryItem billing = (RepositoryItem) pProfileCreditCard.getPropertyValue(pm.getCreditCardBillingAddressPropertyName());
    if (billing != null && pCreditCard.getBillingAddress() != null)
      OrderTools.copyAddress(billing, pCreditCard.getBillingAddress());
  }

  /**
   * Copies the profile's credit card of the nickname to the payment group.
   * @exception CommerceException when the profile has no credit card of that nickname
   */
  public void copyCreditCardToPaymentGroup(String pCreditCardNickname, CreditCard pCreditCard,
                                           RepositoryItem pProfile, Locale pLocale)
    throws CommerceException
  {
    Map cards = (Map) pProfile.getPropertyValue(getCommercePropertyManager().getCreditCardPropertyName());
    RepositoryItem card = (cards == null) ? null : (RepositoryItem) cards.get(pCreditCardNickname);
    if (card == null)
      throw new CommerceException("No credit card " + pCreditCardNickname + " in profile " + pProfile.getRepositoryId());
    copyCreditCard(card, pCreditCard);
  }

  /**
   * Returns a nickname for the credit card that none of the given nicknames is: the prefix, or
   * else the card type and last four digits, with " (2)", " (3)"... added when taken.
   */
  public String getUniqueCreditCardNickname(CreditCard pCreditCard, Collection pNicknames, String pPrefix) {
    String base = pPrefix;
    if (base == null) {
      String number = pCreditCard.getCreditCardNumber();
      String last4 = (number == null) ? "" : number.substring(Math.max(0, number.length() - 4));
      base = (pCreditCard.getCreditCardType() == null ? "" : pCreditCard.getCreditCardType() + " - ") + last4;
    }
    String nickname = base;
    for (int i = 2; pNicknames != null && pNicknames.contains(nickname); i++)
      nickname = base + " (" + i + ")";
    return nickname;
  }

  //-------------------------------------
  // organization
  //-------------------------------------

  /**
   * Makes the organization the profile's organization for the session, when it is one of the
   * organizations the profile may act for.
   * @return false when the organization is unknown or not the profile's
   */
  public boolean setSessionOrganization(RepositoryItem pProfile, String pOrganizationId) {
    if (pProfile == null || pOrganizationId == null)
      return false;
    CommercePropertyManager pm = getCommercePropertyManager();
    RepositoryItem organization = null;
    RepositoryItem current = (RepositoryItem) pProfile.getPropertyValue(pm.getCurrentOrganizationPropertyName());
    if (current != null && pOrganizationId.equals(current.getRepositoryId()))
      organization = current;
    Object allowed = null;
    try {
      if (pProfile.getItemDescriptor().hasProperty(getOrganizationsPropertyName()))
        allowed = pProfile.getPropertyValue(getOrganizationsPropertyName());
      // A profile that lists no organizations may act for any organization there is.
      if (organization == null && allowed == null)
        organization = getProfileRepository().getItem(pOrganizationId, getOrganizationItemDescriptorName());
    }
    catch (RepositoryException e) {
      if (isLoggingError())
        logError(e);
      return false;
    }
    if (organization == null && allowed instanceof Collection) {
      Iterator iter = ((Collection) allowed).iterator();
      while (iter.hasNext()) {
        RepositoryItem org = (RepositoryItem) iter.next();
        if (pOrganizationId.equals(org.getRepositoryId()))
          organization = org;
      }
    }
    if (organization == null) {
      if (isLoggingDebug())
        logDebug("organization " + pOrganizationId + " is not one of profile " + pProfile.getRepositoryId());
      return false;
    }
    ((MutableRepositoryItem) pProfile).setPropertyValue(pm.getCurrentOrganizationPropertyName(), organization);
    return true;
  }
}
