package atg.commerce.order.processor;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemContainer;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderImpl;
import atg.commerce.order.OrderManager;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This pipeline processor removes commerce items from an order which meet certain criteria.
 * <p>
 *  This processor removes items from an order before the order has been completed (is in one of the openOrderStates),
 *  pushes the order into the order repository and saves changes.
 */
public class ProcRemoveExpiredCommerceItems extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  /**
   * revision number of this pipelineprocessor
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcRemoveExpiredCommerceItems.java#2 $$Change: 890057 $";

  /**
   * Resource Bundle path
   */
  static final String MY_RESOURCE_NAME="atg.commerce.order.OrderResources";
  
  /**
   * This will contain the bundle used to spawn localized messages from this class 
   */
  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, 
          LangLicense.getLicensedDefault());
  /**
   * return code for success
   */
  private final int SUCCESS = 1;

  //-------------------------------------
  /**
   * Returns an array with one element: SUCCESS
   * @return an array with one element: SUCCESS
   */
  public int[] getRetCodes()
  {
    int [] ret = {SUCCESS};
    return ret;
  }

  // property: OpenOrderStates
  /**
   * String array of order states.  Only changes to orders in this list of order states
   * will be modified or removed by this class.
   */
  String[] mOpenOrderStates;

  /**
   * Sets the array of Order states determining which orders are allowed to be modified
   * or updated.
   *
   * @param pOpenOrderStates the order states array which determines if an order
   * should be processed.
   */
  public void setOpenOrderStates(String[] pOpenOrderStates)
  {
    mOpenOrderStates = pOpenOrderStates;
  }

  /**
   * @return the Array of Order states determining which orders are allowed to be modified
   * or updated by this class.
   */
  public String[] getOpenOrderStates()
  {
    return mOpenOrderStates;
  }


  // property: RemovedSkuId
  String mRemovedSkuId;
  /**
  * Sets the removed Sku ID, used to determine if a commerce item from a order should be removed.
  * @beaninfo description: The removed sku id
  *
  * @param pRemovedSkuId the removed sku id.
  */
  public void setRemovedSkuId(String pRemovedSkuId)
  {
    mRemovedSkuId = pRemovedSkuId;
  }

  /**
   * @return the removed sku id.
   */
  public String getRemovedSkuId()
  {
    return mRemovedSkuId;
  }

  // property: RemovedProductId
  String mRemovedProductId;
  /**
  * Sets the removed product id.
  * @beaninfo description: the removed product id
  *
  * @param pRemovedProductId the removed product id.
  */
  public void setRemovedProductId(String pRemovedProductId)
  {
    mRemovedProductId = pRemovedProductId;
  }

  /**
   * @return the removed product id.
   */
  public String getRemovedProductId()
  {
    return mRemovedProductId;
  }

  // property: RemoveItemsWithDeletedProducts
  boolean mRemoveItemsWithDeletedProducts = false;

  /**
   * sets mRemoveItemsWithDeletedProducts
   * @beaninfo description: Whether to remove items with deleted product ids.
   *
   * @param pRemoveItemsWithDeletedProducts
   */
  public void setRemoveItemsWithDeletedProducts(boolean pRemoveItemsWithDeletedProducts)
  {
    mRemoveItemsWithDeletedProducts = pRemoveItemsWithDeletedProducts;
  }

  /**
   * @return whether to remove items with deleted product ids.
   */
  public boolean isRemoveItemsWithDeletedProducts()
  {
    return mRemoveItemsWithDeletedProducts;
  }

  /**
   * @param pOrder This indicates if the order in question should be modified
   * based on open order states.
   *
   * @return true if this order should be modified/updated otherwise false.
   */
  public boolean shouldOrderBeModified(Order pOrder)
  {
    // Get the order state as a string.
    String orderState = ((OrderImpl)pOrder).getStateAsString();
    // A null state skips the OpenOrderStates list and is decided by the two null-state flags
    // below.
    if (orderState != null)
    {
      // Determine if the order should be modified by looking at the
      // OpenOrderStates property.
      for (int i = 0; i < getOpenOrderStates().length; i++)
      {
        // Matching ignores case, so "submitted" matches "SUBMITTED". The first match wins, and an
        // empty list means no order is modified.
        if (orderState.equalsIgnoreCase(getOpenOrderStates()[i]))
        {
          // the order state is modifiable.
          return true;
        }
      }
      // the order state is not modifiable.
      return false;
    }
    else
    {
      // the order state is null -> this order should not exist.
      if (isWarnOnNullOrderState() && isLoggingWarning())
        logWarning("Order " + pOrder.getId() + " has null order state.");
      // By default an order with a null state is left alone. The warning is logged only when both
      // WarnOnNullOrderState and warning logging are on.
      return isTreatNullOrderStateAsModifiable();
    }
  }

  // property: WarnOnNullOrderState
  boolean mWarnOnNullOrderState = true;
  /**
  * Sets the WarnOnNullOrderState is enabled.
  * @beaninfo description: Boolean saying if a warning is logged for orders with a null state.
  *
  * @param pWarnOnNullOrderState  Value for WarnOnNullOrderState.
  */
  public void setWarnOnNullOrderState(boolean pWarnOnNullOrderState)
  {
    mWarnOnNullOrderState = pWarnOnNullOrderState;
  }

  /**
   * @return the WarnOnNullOrderState.
   */
  public boolean isWarnOnNullOrderState()
  {
    return mWarnOnNullOrderState;
  }

  // property: TreatNullOrderStateAsModifiable
  boolean mTreatNullOrderStateAsModifiable = false;
  /**
  * Sets TreatNullOrderStateAsModifiable.
  * @beaninfo description: Boolean saying if null oerder state should be treated as modifiable.
  *
  * @param pTreatNullOrderStateAsModifiable  Value for TreatNullOrderStateAsModifiable.
  */
  public void setTreatNullOrderStateAsModifiable(boolean pTreatNullOrderStateAsModifiable)
  {
    mTreatNullOrderStateAsModifiable = pTreatNullOrderStateAsModifiable;
  }

  /**
   * @return the TreatNullOrderStateAsModifiable.
   */
  public boolean isTreatNullOrderStateAsModifiable()
  {
    return mTreatNullOrderStateAsModifiable;
  }

  String mLoggingIdentifier = "ProcRemoveExpiredCommerceItems";
  /**
  * Sets the logging identifier that appears before every log message.
  * @beaninfo description: the logging identifier that prepends all log entries for this service
  *
  * @param pLoggingIdentifier the logging Identifier
  */
  @Override
  public void setLoggingIdentifier(String pLoggingIdentifier)
  {
    mLoggingIdentifier = pLoggingIdentifier;
  }

  /**
   * @return the logging identifier used when creating console and log messages.
   */
  public String getLoggingIdentifier()
  {
    return mLoggingIdentifier;
  }

  /**
   * Determines whether a commerce item should be removed, i.e. whether its sku
   * (or, if enabled, its product) matches the removed id.
   * @param pCommerceItem the commerce item to check
   * @return boolean value indicating if the commerce item should be removed.
   **/
  public boolean shouldItemBeRemoved(CommerceItem pCommerceItem)
  {
    // This value never changes. Every match returns true early, so reaching the end means no match
    // was found.
    boolean removeItem = false;

    if (isLoggingDebug())
      logDebug("shouldItemBeRemoved for CommerceItem: " + pCommerceItem.getId());

    // Look at the product to see if it has been deleted.
    if (isRemoveItemsWithDeletedProducts()) {
      // The product test runs only when RemoveItemsWithDeletedProducts is on, and it runs before
      // the sku test.
      RepositoryItem product = (RepositoryItem) (pCommerceItem.
          getAuxiliaryData().getProductRef());
      String productId = null;
      // equalsIgnoreCase returns false for a null argument, so an unset RemovedProductId matches
      // no item.
      if ((product != null) &&
          (productId = product.getRepositoryId()) != null &&
          productId.equalsIgnoreCase(getRemovedProductId()))
        return true;
    }

    // First: look at the sku to see if has been deleted.
    RepositoryItem sku = (RepositoryItem) (pCommerceItem.
        getAuxiliaryData().getCatalogRef());
    String skuId = null;
    // Likewise, an unset RemovedSkuId matches no item. An item with no sku or sku id is kept.
    if ((sku != null) &&
        (skuId = sku.getRepositoryId()) != null &&
        skuId.equalsIgnoreCase(getRemovedSkuId()))
      return true;

    // Second: check if the item is a container; if so, check its sub items.
    if (pCommerceItem instanceof CommerceItemContainer) {
      // A container is removed as a whole if any nested item matches, at any depth. The search
      // stops at the first match.
      if (isLoggingDebug())
        logDebug("CommerceItem passed in is a container, starting recursion");

      // iterate through the subcommerce items, checking each
      Iterator iter =
        ((CommerceItemContainer)pCommerceItem).getCommerceItems().iterator();
      while (iter.hasNext()) {
        if (shouldItemBeRemoved((CommerceItem)iter.next()))
          return true;
      }
    }

    return removeItem;
  }

  //-------------------------------------
  /**
   *
   * This method looks for and removes expired commerce items.
   * A list of items to remove is accumulated and then these items are
   * removed using the CommerceItemManager after all of the commerce
   * items on the order have been accumulated for removal.
   *
   * @param pParam the param passed to the pipeline
   * @param pResult the pipeline result object
   * @return a number indicating success or failure
   * @exception Exception if an error occurs
   **/
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    HashMap params = (HashMap) pParam;
    Order order = (Order) params.get("Order");
    OrderManager orderManager = (OrderManager) params.get(
      "OrderManager");

    if (order == null){
      throw (new InvalidParameterException( ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle)));
    }

    if (orderManager == null){
      throw (new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderManagerParameter", MY_RESOURCE_NAME, sResourceBundle)));
    }

    // Orders outside OpenOrderStates are skipped entirely and are not written back.
    boolean shouldOrderBeModified = shouldOrderBeModified(order);
    if (shouldOrderBeModified) {
      // Matches are collected first and removed afterwards, so that removal does not change the
      // collection the loop is iterating.
      List itemsToBeRemoved = new ArrayList();

      // Iterate through the commerce items testing them to see if they should be removed.
      // place these items in the itemsToBeRemoved List.
      Iterator iter = order.getCommerceItems().iterator();
      CommerceItem ci;
      while (iter.hasNext()) {
        ci = (CommerceItem) iter.next();
        // Only top-level items are candidates. A matching sub-item causes its top-level container
        // to be removed.
        if (shouldItemBeRemoved(ci)) {
          if (isLoggingDebug())
            logDebug("Adding item to removal list: " + ci.getId() + " with quantity: " + ci.getQuantity());
          itemsToBeRemoved.add(ci);
        }
      }

      // Remove the items
      if (itemsToBeRemoved.size() > 0) {

        iter = itemsToBeRemoved.iterator();

        CommerceItemManager cim = orderManager.getCommerceItemManager();
        while (iter.hasNext()) {
          ci = (CommerceItem) iter.next();
          if (isLoggingDebug())
            logDebug("Removing item: " + ci.getId() + " with quantity: " + ci.getQuantity());
          // Items are removed by id through the CommerceItemManager, which handles the order's
          // item relationships.
          cim.removeItemFromOrder(order, ci.getId());
        }
        if (isLoggingDebug())
          logDebug("Updating the order: " + order.getId());
        // The order is written only when at least one item was removed, so unchanged orders cause
        // no update.
        orderManager.updateOrder(order);
      }
    }

    // SUCCESS is returned whether the order was skipped, unchanged or trimmed.
    return SUCCESS;
  }
}
