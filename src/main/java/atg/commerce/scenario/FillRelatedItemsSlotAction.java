package atg.commerce.scenario;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.core.util.ResourceUtils;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.repository.RepositoryItem;
import atg.scenario.action.SlotAction;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * This class is used for filling the related items slot.
 *
 */

public class FillRelatedItemsSlotAction extends SlotAction {
  
    /**
   * The class version ID string.
   */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/scenario/FillRelatedItemsSlotAction.java#2 $$Change: 890057 $";
  
  // -------------------------------------
  // Configurable property names
  // -------------------------------------
  
  /**
   * <p>
   * The relatedItemPropertyName.
   */
  public static String PROPERTY_NAME = "relatedItemPropertyName";
  
  public static String NO_PRODUCTITEM_IN_COMMERCEITEM = "noProductitemInCommerceitem";
  public static String SHOPPINGCART_PATH_NOT_FOUND = "shoppingCartNotFound";
  
  static final String MY_RESOURCE_NAME = "atg.commerce.scenario.ScenarioResources";

  static ResourceBundle sResourceBundle = 
    ResourceBundle.getBundle(MY_RESOURCE_NAME,LangLicense.getLicensedDefault());

  /**
   *  The path to the shopping cart
   */
  String mShoppingCartPath;
  
  //---------------------------------------------------------------------------
  // 
  // Methods, overriding from the parent class
  //---------------------------------------------------------------------------

  /** 
   * <p>
   * This method is defined in the ProcessAction. It reads the shopping cart
   * path from the configuration.
   * 
   * @param pConfiguration      the configuration object
   * @exception ProcessException if an error occurs.
   */
  
  public void configure(Object pConfiguration) throws ProcessException
  {
    // Any other configuration type fails here with a ClassCastException instead of a
    // ProcessException.
    FillRelatedItemsSlotActionConfiguration configuration = (FillRelatedItemsSlotActionConfiguration) pConfiguration;
    
    mShoppingCartPath = configuration.getShoppingCartPath();
    
    // A missing cart path is rejected once at configure time, so executeAction can resolve it
    // without checking it again.
    if (mShoppingCartPath == null) {
       throw (new ProcessException(ResourceUtils.getMsgResource (
      SHOPPINGCART_PATH_NOT_FOUND, MY_RESOURCE_NAME, sResourceBundle)));
    }
  }
    
  /** 
   * <p>
   * This method is defined in the ProcessAction. It main function is to 
   * fill related items slot.
   * 
   * @param pContext The process execution context.
   */
  protected void executeAction(ProcessExecutionContext pContext) throws ProcessException
  {
    // Get ShoppingCart for given pathname
    OrderHolder shoppingCart = (OrderHolder)pContext.resolveName(mShoppingCartPath);
    // When no cart resolves in this context, the action does nothing and raises no error.
    if (shoppingCart == null)
      return;

    Order order = shoppingCart.getCurrent();
    if (order == null)
      return;

    Collection items = updateRelatedItems(order, pContext);
    // A null or empty result leaves the slot exactly as it was.
    if (items == null || items.size() == 0) {
      return;
    }

    // Our strategy is to dump all related items into the slot.
    // The slot can do its own filtering if it wants.
    getSlot(pContext).addAll(items);
  }

  /** 
   * Read the configuration information from the properties for the given entry.
   * 
   * @param pParameters Configuration information for this operation.
   * @exception ProcessException if an error occurs.
   */
  @Override
  public void initialize(Map pParameters) throws ProcessException {
    // Base parameters are stored before this action's own required property name.
    super.initialize(pParameters);
 
    // This names the product property that holds each product's related items. It is read per
    // context in updateRelatedItems.
    storeRequiredParameter(pParameters, PROPERTY_NAME, String.class);
  }

  //------------------------------------------------------------------------------------------------
  /** 
   * <p>
   * Get all the product items from the current order.
   * 
   * @param pOrder the current order
   * @return a list containing all the products inside the order
   * @exception ProcessException if an error occurs.
   */
  protected List getProductsInOrder(Order pOrder) 
    throws ProcessException
  {
    List orderProducts = new ArrayList();
    List commerceItems = pOrder.getCommerceItems();
    // An order with no commerce items yields null rather than an empty list. updateRelatedItems
    // treats both the same way.
    if (commerceItems == null || commerceItems.size() == 0)
      return null;
    
    Iterator ite = commerceItems.iterator();
    while (ite.hasNext()) {
      CommerceItem ciItem = (CommerceItem)ite.next();
      // Every commerce item must carry a product reference. A single item without one aborts the
      // whole fill.
      if ((ciItem.getAuxiliaryData() == null || 
           ciItem.getAuxiliaryData().getProductRef() == null)) {
        throw (new ProcessException(ResourceUtils.getMsgResource(
                           NO_PRODUCTITEM_IN_COMMERCEITEM, MY_RESOURCE_NAME, sResourceBundle))); 
      }
      try {
        orderProducts.add(ciItem.getAuxiliaryData().getProductRef());
      }catch (ClassCastException cce) {
        throw new ProcessException(cce);
      }      
    }
    // The list keeps order and duplicates. It is used only for membership tests against related
    // items.
    return orderProducts;    
  }
  
  /** 
   * <p>
   * Based on the current order find all the related items that are not
   * in the current order.
   * 
   * @param pOrder   the current order
   * @param pContext The process execution context.
   * @return a list containing all the related items
   * @exception ProcessException if an error occurs.
   */  
  public Collection updateRelatedItems(Order pOrder, 
                                       ProcessExecutionContext pContext)
    throws ProcessException
  {  
    List orderProducts = getProductsInOrder(pOrder);
    if (orderProducts == null || orderProducts.size() == 0) {
      // With no products, the slot's current values are returned, and executeAction adds them back
      // into the slot.
      return (getValues(getSlot(pContext), pContext));
    }

    String propertyName = (String)getParameterValue(PROPERTY_NAME, pContext);
    List commerceItems = pOrder.getCommerceItems();
    RepositoryItem productItem = null;
    // A set is used, so a product related to several items in the order is added only once.
    Set relatedItemSet = new HashSet();
    Iterator ite = commerceItems.iterator();
    while (ite.hasNext()) {
      CommerceItem ciItem = (CommerceItem)ite.next();
      // Same rule as in getProductsInOrder. In practice that method has already thrown for such an
      // item before this loop runs.
      if ((ciItem.getAuxiliaryData() == null || 
           ciItem.getAuxiliaryData().getProductRef() == null)) {
        throw (new ProcessException(ResourceUtils.getMsgResource (
          NO_PRODUCTITEM_IN_COMMERCEITEM, MY_RESOURCE_NAME, sResourceBundle))); 
      }
      try {
        productItem = (RepositoryItem)ciItem.getAuxiliaryData().getProductRef();
      }catch (ClassCastException cce) {
        throw new ProcessException(cce);
      }
      // The configured property must hold a List. Each element is cast to RepositoryItem in
      // checkRelatedItems.
      List relatedItems = (List)productItem.getPropertyValue(propertyName);
      if (relatedItems == null || relatedItems.size() == 0) {
        continue;
      }
      // Related items already in the order are dropped. For example, if the order holds A and B,
      // and A relates to B and C, only C is kept.
      checkRelatedItems(orderProducts, relatedItems, relatedItemSet);
    }
    
    return (relatedItemSet);
  }

  /** 
   * <p>
   * Add all new related items to relatedItemSet.
   * 
   * @param pOrderProducts  the current order
   * @param pRelatedItems   the related items to the current order
   * @param pRelatedItemSet the set which will contain all related items
   */
  
  protected void checkRelatedItems(List pOrderProducts, List pRelatedItems, Set pRelatedItemSet)
  {
    Iterator ite = pRelatedItems.iterator();
    while (ite.hasNext()) {
      RepositoryItem relatedItem = (RepositoryItem)ite.next();
      // Membership relies on the equals of the repository items in the order.
      if (pOrderProducts.contains(relatedItem))
        continue;
      pRelatedItemSet.add(relatedItem);
    }
  }
}
