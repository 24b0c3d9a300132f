package atg.commerce.order.processor;

import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
  * This pipeline processor saves manual price adjustments to the database.
**/
public class ProcSaveManualAdjustments extends GenericService
  implements PipelineProcessor
{
  /**
   * revision number of this pipelineprocessor
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcSaveManualAdjustments.java#2 $$Change: 890057 $";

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
  
  // Property IncompleteStates
  protected String[] mIncompleteStates = null;

  public void setIncompleteStates (String[] pIncompleteStates) {
      mIncompleteStates = pIncompleteStates;
  }

  public String[] getIncompleteStates () {
      return mIncompleteStates;
  }

  // Property OrderTools
  private OrderTools mOrderTools = null;

  /**
   * @return An OrderTools instance, used for this pipeline.
   */
  public OrderTools getOrderTools() {
    return mOrderTools;
  }

  /**
   * Sets an OrderTools instance
   * @beaninfo description: An OrderTools instance, used in this class
   * @param pOrderTools OrderTools component instance
   */
  public void setOrderTools(OrderTools pOrderTools) {
    this.mOrderTools = pOrderTools;
  }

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

  // Property: SaveIncompleteOrderAdjustments
  /**
   * Determines whether adjustments to incomplete orders are saved to
   * the database. Default is false.
   */
  protected boolean mSaveIncompleteOrderAdjustments = false;
  /**
   * @return the boolean value indicating whether adjustments to incomplete orders
   * are saved to the database.
   */
  public boolean isSaveIncompleteOrderAdjustments () {
      return mSaveIncompleteOrderAdjustments;
  }

  /**
   * Set whether adjustments to incomplete orders are saved to the database.
   *
   * @param pSaveIncompleteOrderAdjustments A flag indicating whether adjustments
   * to incomplete orders should be saved to the database.
   */
  public void setSaveIncompleteOrderAdjustments (boolean pSaveIncompleteOrderAdjustments) {
      mSaveIncompleteOrderAdjustments = pSaveIncompleteOrderAdjustments;
  }

  //-------------------------------------
  /**
   * Saves the order's ManualAdjustments to the database.
   * @param pParam the param passed to the pipeline
   * @param pResult the pipeline result object
   * @return a number indicating success or failure
   * @exception Exception if an error occurs
   **/
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    HashMap params = (HashMap) pParam;
    OrderManager mgr = (OrderManager)params.get("OrderManager");
    Order order = (Order) params.get("Order");

    if (order == null) {
      throw (new InvalidParameterException( ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle)));
    }
    if (mgr == null) {
      throw (new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderManagerParameter", MY_RESOURCE_NAME, sResourceBundle)));
    }
    // The OrderManager only has to be present. Saving uses this component's own OrderTools
    // property.
    saveManualAdjustments(order);
    return SUCCESS;
  }

  /**
   * Should the manual adjustments of the order be saved?
   * @param pOrder - order to be processed.
   * @return true if order state is valid to be persisted.
   */
  protected boolean shouldSaveAdjustments (Order pOrder) {

      // Transient orders are never saved. Orders in IncompleteStates are saved only if
      // SaveIncompleteOrderAdjustments is set, which defaults to false. All other orders are
      // saved.
      boolean addAdjustments;
      // If this is a transient order,don't put it into the order
      // repository.
      if (pOrder.isTransient())
        addAdjustments = false;
      // this is not a transient order..
      else {
          // If this order is in an incomplete state,
          // then call the isSaveIncompleteOrderAdjustments().
          if (getOrderTools().isOrderState(pOrder,getIncompleteStates())) {
              addAdjustments = isSaveIncompleteOrderAdjustments();
          }
          // Otherwise, add these adjustments to the repository.
          else {
              addAdjustments = true;
          }
      }

      return (addAdjustments);
  }

  /**
   * Saves the transient manual adjustments of the order to the repository.
   * @param pOrder - order to be processed.
   */
  protected void saveManualAdjustments(Order pOrder)
  throws RepositoryException
  {
      Collection manualAdjustments = pOrder.getManualAdjustments();

      // A null or empty collection returns before the repository or order state is looked at.
      if (manualAdjustments == null || (manualAdjustments != null && manualAdjustments.size() == 0))
          return;

      Iterator manualAdjustmentIterator = manualAdjustments.iterator();
      RepositoryItem sg = null;
      // The order repository must be a MutableRepository, because new adjustments are added to it.
      MutableRepository orderRepository = (MutableRepository)getOrderTools().getOrderRepository();

      // Should we add the adjustments to the repository?
      boolean addAdjustments = shouldSaveAdjustments(pOrder);

      if (addAdjustments) {
          while (manualAdjustmentIterator.hasNext()) {
              sg = (RepositoryItem)manualAdjustmentIterator.next();
              // Only transient adjustments are added. Ones already persisted are skipped, so
              // running this again does not add them twice.
              if (sg.isTransient()) {
                  // addItem needs a mutable item, so the adjustment is converted first.
                  orderRepository.addItem(RepositoryUtils.getMutableRepositoryItem(sg));
              }
          }
      }
  }
}
