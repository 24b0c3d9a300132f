package atg.commerce.profile;

import atg.commerce.CommerceException;
import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderManager;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.pricing.PricingTools;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.commerce.promotion.PromotionTools;
import atg.droplet.DropletFormException;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.userprofiling.ProfileFormHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import javax.servlet.ServletException;

/**
 * The profile form handler of the commerce module. On login the visitor's cart is merged into
 * the user's saved cart (or becomes the user's when there is none), on registration the cart
 * is kept for the new user, on logout the cart is dropped; after each the session's pricing
 * models are reinitialized and the cart repriced, and with determinePriceList and
 * determineCatalog the profile gets its price lists and catalog. It also adds, edits and
 * removes the profile's cost centers.
 */
public class CommerceProfileFormHandler extends ProfileFormHandler {

  /** Message keys of the cost center forms */
  public static final String MSG_MISSING_COST_CENTER_IDENTIFIER = "missingCostCenterIdentifier";
  public static final String MSG_COST_CENTER_NOT_FOUND = "costCenterNotFound";
  public static final String MSG_ERROR_UPDATING_PROFILE = "errorUpdatingProfile";

  //-------------------------------------
  // property: shoppingCart
  private OrderHolder mShoppingCart;

  public OrderHolder getShoppingCart() {
    return mShoppingCart;
  }

  public void setShoppingCart(OrderHolder pShoppingCart) {
    mShoppingCart = pShoppingCart;
  }

  //-------------------------------------
  // property: userPricingModels
  private PricingModelHolder mUserPricingModels;

  public PricingModelHolder getUserPricingModels() {
    return mUserPricingModels;
  }

  public void setUserPricingModels(PricingModelHolder pUserPricingModels) {
    mUserPricingModels = pUserPricingModels;
  }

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
  // property: promotionTools
  private PromotionTools mPromotionTools;

  public PromotionTools getPromotionTools() {
    return mPromotionTools;
  }

  public void setPromotionTools(PromotionTools pPromotionTools) {
    mPromotionTools = pPromotionTools;
  }

  //-------------------------------------
  // property: catalogTools
  private CustomCatalogTools mCatalogTools;

  public CustomCatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  public void setCatalogTools(CustomCatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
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
  // property: priceListManager
  private PriceListManager mPriceListManager;

  public PriceListManager getPriceListManager() {
    return mPriceListManager;
  }

  public void setPriceListManager(PriceListManager pPriceListManager) {
    mPriceListManager = pPriceListManager;
  }

  //-------------------------------------
  // property: defaultLocale
  private Locale mDefaultLocale;

  /** The locale of the user's messages when the request has none */
  public Locale getDefaultLocale() {
    return mDefaultLocale;
  }

  public void setDefaultLocale(Locale pDefaultLocale) {
    mDefaultLocale = pDefaultLocale;
  }

  //-------------------------------------
  // property: determinePriceList
  private boolean mDeterminePriceList;

  /** True to set the profile's price lists, through the price list manager, on login and registration */
  public boolean isDeterminePriceList() {
    return mDeterminePriceList;
  }

  public void setDeterminePriceList(boolean pDeterminePriceList) {
    mDeterminePriceList = pDeterminePriceList;
  }

  //-------------------------------------
  // property: determineCatalog
  private boolean mDetermineCatalog;

  /** True to set the profile's catalog, through the catalog tools, on login and registration */
  public boolean isDetermineCatalog() {
    return mDetermineCatalog;
  }

  public void setDetermineCatalog(boolean pDetermineCatalog) {
    mDetermineCatalog = pDetermineCatalog;
  }

  //-------------------------------------
  // the cost center form
  private String mAddCostCenterIdentifier;

  public String getAddCostCenterIdentifier() {
    return mAddCostCenterIdentifier;
  }

  public void setAddCostCenterIdentifier(String pAddCostCenterIdentifier) {
    mAddCostCenterIdentifier = pAddCostCenterIdentifier;
  }

  private String mAddCostCenterDescription;

  public String getAddCostCenterDescription() {
    return mAddCostCenterDescription;
  }

  public void setAddCostCenterDescription(String pAddCostCenterDescription) {
    mAddCostCenterDescription = pAddCostCenterDescription;
  }

  private String mEditCostCenterIdentifier;

  public String getEditCostCenterIdentifier() {
    return mEditCostCenterIdentifier;
  }

  public void setEditCostCenterIdentifier(String pEditCostCenterIdentifier) {
    mEditCostCenterIdentifier = pEditCostCenterIdentifier;
  }

  private String mEditCostCenterDescription;

  public String getEditCostCenterDescription() {
    return mEditCostCenterDescription;
  }

  public void setEditCostCenterDescription(String pEditCostCenterDescription) {
    mEditCostCenterDescription = pEditCostCenterDescription;
  }

  private String mRemoveCostCenterIdentifier;

  public String getRemoveCostCenterIdentifier() {
    return mRemoveCostCenterIdentifier;
  }

  public void setRemoveCostCenterIdentifier(String pRemoveCostCenterIdentifier) {
    mRemoveCostCenterIdentifier = pRemoveCostCenterIdentifier;
  }

  private boolean mDefaultCostCenter;

  /** True to make the added or edited cost center the profile's default one */
  public boolean isDefaultCostCenter() {
    return mDefaultCostCenter;
  }

  public void setDefaultCostCenter(boolean pDefaultCostCenter) {
    mDefaultCostCenter = pDefaultCostCenter;
  }

  private String mAddCostCenterSuccessURL;

  public String getAddCostCenterSuccessURL() {
    return mAddCostCenterSuccessURL;
  }

  public void setAddCostCenterSuccessURL(String pAddCostCenterSuccessURL) {
    mAddCostCenterSuccessURL = pAddCostCenterSuccessURL;
  }

  private String mAddCostCenterErrorURL;

  public String getAddCostCenterErrorURL() {
    return mAddCostCenterErrorURL;
  }

  public void setAddCostCenterErrorURL(String pAddCostCenterErrorURL) {
    mAddCostCenterErrorURL = pAddCostCenterErrorURL;
  }

  private String mEditCostCenterSuccessURL;

  public String getEditCostCenterSuccessURL() {
    return mEditCostCenterSuccessURL;
  }

  public void setEditCostCenterSuccessURL(String pEditCostCenterSuccessURL) {
    mEditCostCenterSuccessURL = pEditCostCenterSuccessURL;
  }

  private String mEditCostCenterErrorURL;

  public String getEditCostCenterErrorURL() {
    return mEditCostCenterErrorURL;
  }

  public void setEditCostCenterErrorURL(String pEditCostCenterErrorURL) {
    mEditCostCenterErrorURL = pEditCostCenterErrorURL;
  }

  private String mRemoveCostCenterSuccessURL;

  public String getRemoveCostCenterSuccessURL() {
    return mRemoveCostCenterSuccessURL;
  }

  public void setRemoveCostCenterSuccessURL(String pRemoveCostCenterSuccessURL) {
    mRemoveCostCenterSuccessURL = pRemoveCostCenterSuccessURL;
  }

  private String mRemoveCostCenterErrorURL;

  public String getRemoveCostCenterErrorURL() {
    return mRemoveCostCenterErrorURL;
  }

  public void setRemoveCostCenterErrorURL(String pRemoveCostCenterErrorURL) {
    mRemoveCostCenterErrorURL = pRemoveCostCenterErrorURL;
  }

  //-------------------------------------
  // messages
  //-------------------------------------

  /** The locale of the request, else defaultLocale, else the default one */
  public Locale getUserLocale(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
    if (pRequest != null && pRequest.getLocale() != null)
      return pRequest.getLocale();
    return (getDefaultLocale() != null) ? getDefaultLocale() : Locale.getDefault();
  }

  /** The message of the key in the user's locale; the key when there is none */
  public String formatUserMessage(String pKey, DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
    try {
      return CommerceProfileUserMessage.format(pKey, getUserLocale(pRequest, pResponse));
    }
    catch (MissingResourceException e) {
      return pKey;
    }
  }

  /** Logs the exception and adds the message of the key as a form exception */
  public void processException(Exception pException, String pMsgId, DynamoHttpServletRequest pRequest,
                               DynamoHttpServletResponse pResponse)
  {
    if (isLoggingError())
      logError(pException);
    addFormException(new DropletFormException(formatUserMessage(pMsgId, pRequest, pResponse), pException,
                                              getAbsoluteName() + "." + pMsgId, pMsgId));
  }

  //-------------------------------------
  // login, logout, registration
  //-------------------------------------

  /**
   * The guest's value of the property is copied only where the authenticated profile has none,
   * so a user keeps the addresses, price lists and catalog of the stored profile.
   */
  protected void copyProperty(String pPropertyName, RepositoryItem pGuestUser, MutableRepositoryItem pAuthenticatedUser) {
    if (pAuthenticatedUser.getPropertyValue(pPropertyName) == null)
      super.copyProperty(pPropertyName, pGuestUser, pAuthenticatedUser);
  }

  /**
   * The guest's promotions (the promotion tools' active promotions property) are granted to the
   * authenticated profile, which gets a status of its own for each it does not hold; other
   * collections are added as they are.
   */
  protected void addProperty(String pPropertyName, RepositoryItem pGuestUser, MutableRepositoryItem pAuthenticatedUser) {
    PromotionTools tools = getPromotionTools();
    if (tools == null || !pPropertyName.equals(tools.getActivePromotionsProperty())) {
      super.addProperty(pPropertyName, pGuestUser, pAuthenticatedUser);
      return;
    }
    Collection statuses = (Collection) pGuestUser.getPropertyValue(pPropertyName);
    for (Iterator iter = (statuses == null) ? null : statuses.iterator(); iter != null && iter.hasNext(); ) {
      RepositoryItem status = (RepositoryItem) iter.next();
      try {
        tools.grantPromotion(pAuthenticatedUser, (RepositoryItem) status.getPropertyValue(tools.getPromoStatusPromoProperty()));
      }
      catch (CommerceException e) {
        if (isLoggingError())
          logError(e);
      }
    }
  }

  /**
   * The visitor's cart is merged into the user's saved cart, or becomes the user's cart when the
   * user has none; the user's other incomplete orders become the saved ones.
   */
  protected void postLoginUser(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    OrderHolder cart = getShoppingCart();
    Order guestCart = cart.getCurrent(false);
    cart.setCurrent(null);
    cart.getSaved().clear();
    try {
      ((CommerceProfileTools) getProfileTools()).loadShoppingCarts(getProfile(), cart);
      Order userCart = cart.getCurrent(false);
      if (guestCart != null && guestCart.getCommerceItemCount() > 0) {
        if (userCart == null) {
          guestCart.setProfileId(getProfile().getRepositoryId());
          cart.setCurrent(guestCart);
        }
        else
          getOrderManager().mergeOrders(guestCart, userCart, true);
      }
    }
    catch (CommerceException e) {
      processException(e, MSG_ERROR_UPDATING_PROFILE, pRequest, pResponse);
    }
    updateCommerceProfile(pRequest, pResponse);
  }

  /** The cart stays the new user's, now stored */
  protected void postCreateUser(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    updateCommerceProfile(pRequest, pResponse);
  }

  /** The user's carts leave the session */
  protected void postLogoutUser(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    getShoppingCart().setCurrent(null);
    getShoppingCart().getSaved().clear();
    if (getUserPricingModels() != null)
      getUserPricingModels().initializePricingModels();
  }

  /**
   * Sets the profile's price lists and catalog when asked to, reinitializes the pricing models
   * and reprices and saves the cart (stored now when the profile's carts are).
   */
  protected void updateCommerceProfile(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
    CommercePropertyManager pm = (CommercePropertyManager) getProfileTools().getPropertyManager();
    try {
      if (isDeterminePriceList()) {
        getProfile().setPropertyValue(pm.getPriceListPropertyName(),
          getPriceListManager().determinePriceList(getProfile(), null, pm.getPriceListPropertyName()));
        getProfile().setPropertyValue(pm.getSalePriceListPropertyName(),
          getPriceListManager().determinePriceList(getProfile(), null, pm.getSalePriceListPropertyName()));
      }
      if (isDetermineCatalog())
        getProfile().setPropertyValue(pm.getCatalogPropertyName(), getCatalogTools().determineCatalog(getProfile(), null));
      if (getUserPricingModels() != null)
        getUserPricingModels().initializePricingModels();
      Order order = getShoppingCart().getCurrent(false);
      if (order == null)
        return;
      synchronized (order) {
        getPricingTools().priceOrderTotal(order, getUserPricingModels(), getUserLocale(pRequest, pResponse), getProfile(), null);
        if (getOrderManager().orderExists(order.getId()))
          getOrderManager().updateOrder(order);
        else if (getShoppingCart().shouldOrderBePersisted(order, getProfile()))
          getOrderManager().addOrder(order);
      }
    }
    catch (Exception e) {
      processException(e, MSG_ERROR_UPDATING_PROFILE, pRequest, pResponse);
    }
  }

  //-------------------------------------
  // cost centers
  //-------------------------------------

  /**
   * Adds a cost center of addCostCenterIdentifier and addCostCenterDescription, owned by the
   * profile, to the profile's cost centers; with defaultCostCenter it becomes the default one.
   */
  public boolean handleAddCostCenter(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    String identifier = getAddCostCenterIdentifier();
    if (identifier == null || identifier.trim().length() == 0) {
      addFormException(new DropletFormException(formatUserMessage(MSG_MISSING_COST_CENTER_IDENTIFIER, pRequest, pResponse),
                                                getAbsoluteName() + ".addCostCenterIdentifier", MSG_MISSING_COST_CENTER_IDENTIFIER));
      return checkFormRedirect(null, getAddCostCenterErrorURL(), pRequest, pResponse);
    }
    CommercePropertyManager pm = (CommercePropertyManager) getProfileTools().getPropertyManager();
    try {
      MutableRepository repository = getProfileTools().getProfileRepository();
      MutableRepositoryItem costCenter = repository.createItem(pm.getCostCenterItemDescriptorName());
      costCenter.setPropertyValue(pm.getCostCenterIdentifierPropertyName(), identifier.trim());
      costCenter.setPropertyValue(pm.getCostCenterDescriptionPropertyName(), getAddCostCenterDescription());
      if (!getProfile().isTransient())
        costCenter.setPropertyValue(pm.getCostCenterOwnerPropertyName(), getProfile().getDataSource());
      repository.addItem(costCenter);
      List costCenters = new ArrayList(costCenters(pm));
      costCenters.add(costCenter);
      getProfile().setPropertyValue(pm.getCostCenterPropertyName(), costCenters);
      if (isDefaultCostCenter())
        getProfile().setPropertyValue(pm.getDefaultCostCenterPropertyName(), costCenter);
    }
    catch (Exception e) {
      processException(e, MSG_ERROR_UPDATING_PROFILE, pRequest, pResponse);
    }
    return checkFormRedirect(getAddCostCenterSuccessURL(), getAddCostCenterErrorURL(), pRequest, pResponse);
  }

  /**
   * Sets editCostCenterDescription on the profile's cost center of editCostCenterIdentifier;
   * with defaultCostCenter it becomes the default one.
   */
  public boolean handleEditCostCenter(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    CommercePropertyManager pm = (CommercePropertyManager) getProfileTools().getPropertyManager();
    MutableRepositoryItem costCenter = findCostCenter(pm, getEditCostCenterIdentifier(), "editCostCenterIdentifier", pRequest, pResponse);
    if (costCenter != null) {
      try {
        costCenter.setPropertyValue(pm.getCostCenterDescriptionPropertyName(), getEditCostCenterDescription());
        getProfileTools().getProfileRepository().updateItem(costCenter);
        if (isDefaultCostCenter())
          getProfile().setPropertyValue(pm.getDefaultCostCenterPropertyName(), costCenter);
      }
      catch (Exception e) {
        processException(e, MSG_ERROR_UPDATING_PROFILE, pRequest, pResponse);
      }
    }
    return checkFormRedirect(getEditCostCenterSuccessURL(), getEditCostCenterErrorURL(), pRequest, pResponse);
  }

  /**
   * Removes the profile's cost center of removeCostCenterIdentifier, and the default cost center
   * when it was that one.
   */
  public boolean handleRemoveCostCenter(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    CommercePropertyManager pm = (CommercePropertyManager) getProfileTools().getPropertyManager();
    MutableRepositoryItem costCenter = findCostCenter(pm, getRemoveCostCenterIdentifier(), "removeCostCenterIdentifier", pRequest, pResponse);
    if (costCenter != null) {
      try {
        List costCenters = new ArrayList(costCenters(pm));
        costCenters.remove(costCenter);
        getProfile().setPropertyValue(pm.getCostCenterPropertyName(), costCenters);
        if (costCenter.equals(getProfile().getPropertyValue(pm.getDefaultCostCenterPropertyName())))
          getProfile().setPropertyValue(pm.getDefaultCostCenterPropertyName(), null);
        getProfileTools().getProfileRepository().removeItem(costCenter.getRepositoryId(), pm.getCostCenterItemDescriptorName());
      }
      catch (Exception e) {
        processException(e, MSG_ERROR_UPDATING_PROFILE, pRequest, pResponse);
      }
    }
    return checkFormRedirect(getRemoveCostCenterSuccessURL(), getRemoveCostCenterErrorURL(), pRequest, pResponse);
  }

  /** The profile's cost centers; an empty list when it has none */
  Collection costCenters(CommercePropertyManager pPropertyManager) {
    Collection costCenters = (Collection) getProfile().getPropertyValue(pPropertyManager.getCostCenterPropertyName());
    return (costCenters == null) ? new ArrayList() : costCenters;
  }

  /** The profile's cost center of the identifier; null, with a form error, when it has none */
  MutableRepositoryItem findCostCenter(CommercePropertyManager pPropertyManager, String pIdentifier, String pProperty,
                                       DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
  {
    Iterator iter = costCenters(pPropertyManager).iterator();
    while (iter.hasNext() && pIdentifier != null) {
      MutableRepositoryItem costCenter = (MutableRepositoryItem) iter.next();
      if (pIdentifier.equals(costCenter.getPropertyValue(pPropertyManager.getCostCenterIdentifierPropertyName())))
        return costCenter;
    }
    addFormException(new DropletFormException(formatUserMessage(MSG_COST_CENTER_NOT_FOUND, pRequest, pResponse),
                                              getAbsoluteName() + "." + pProperty, MSG_COST_CENTER_NOT_FOUND));
    return null;
  }
}
