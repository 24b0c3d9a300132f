package atg.commerce.order.processor;

import atg.beans.DynamicBeans;
import atg.commerce.order.ChangedProperties;
import atg.commerce.order.CommerceIdentifier;
import atg.commerce.order.HandlingInstruction;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.order.ShippingGroup;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.ItemDescriptorImpl;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

//--------------------------------------------------------------------------------------------------
/**
 *
 * This processor adds instances of atg.commerce.order.HandlingInstruction objects to
 * the shipping groups of an order based on the handling instruction repository items
 * found in the order's shipping group items.
 *
 * <p>The values of the properties named by "loadProperties" are copied from each
 * handling instruction item to its HandlingInstruction object.  If the pipeline
 * parameter "InvalidateCache" is true, each handling instruction item is removed
 * from the repository cache before it is loaded.
 */
public class ProcLoadHandlingInstructionObjects extends LoadProperties implements PipelineProcessor {

  //-------------------------------------
  /**
   * Class version string
   */

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcLoadHandlingInstructionObjects.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Resource name.
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  /**
   * Resource Bundle
   */
  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(
                                                                MY_RESOURCE_NAME,
                                                                LangLicense.
          getLicensedDefault());

  //-------------------------------------
  /**
   * Return code that indicates success.
   */
  private final int SUCCESS = 1;

  //-------------------------------------
  /**
   * Return the statically defined array of return codes.
   * @return return code array.
   */
  public int[] getRetCodes() {
    // Builds a new array on each call, so callers cannot change the codes this processor reports.
    // SUCCESS is the only code listed.
    int[] ret = {SUCCESS};
    return ret;
  }

  //------------------------------------

 /**
  * property containing shipping group list
  */
  private String mShippingGroupsProperty = "shippingGroups";

  /**
   * property containing shipping group list
   *
   * @return shipping group property name
   */
  public String getShippingGroupsProperty() {
    return mShippingGroupsProperty;
  }

 /**
  * set shipping groups property
  */
  public void setShippingGroupsProperty(String pShippingGroupsProperty) {
    mShippingGroupsProperty = pShippingGroupsProperty;
  }

  //------------------------------------
  /**
   * Name of the shipping group item property that holds the list of
   * handling instruction items.
   */
  private String mHandlingInstructionsProperty = "handlingInstructions";

  /**
   *
   * @return the name of the shipping group property holding the handling instructions
   */
  public String getHandlingInstructionsProperty() {
    return mHandlingInstructionsProperty;
  }

  /**
   * Set the name of the shipping group property holding the handling instructions
   * @param pHandlingInstructionsProperty the property name
   */
  public void setHandlingInstructionsProperty(String pHandlingInstructionsProperty) {
    mHandlingInstructionsProperty = pHandlingInstructionsProperty;
  }

  //-------------------------------------
  /**
   * String describing pipeline procedure for debugging messages
   */
  String mLoggingIdentifier = "ProcLoadHandlingInstructionObjects";

  //-------------------------------------
  /**
   * Sets the logging string identifier for this procedure.
   * @beaninfo description: The name of the procedure.
   * @param pLoggingIdentifier a <code>String</code> value
   */
  @Override
  public void setLoggingIdentifier(String pLoggingIdentifier) {
    mLoggingIdentifier = pLoggingIdentifier;
  }

  //-------------------------------------
  /**
   * Returns the logging string identifier for this pipelet.
   * @return the loggingIdentifier.
   */
  public String getLoggingIdentifier() {
    return mLoggingIdentifier;
  }

  //-------------------------------------
  //---------- PROCESSOR INTERFACE --------
  //-------------------------------------
  /**
   * Pipeline method
   * @return a <code>int</code> return code
   * @param pParam message object
   * @param pResult Pipeline result object
   * @exception Exception if an error occurs
   */
  public int runProcess(Object pParam, PipelineResult pResult)
      throws Exception {
    // pParam must be a HashMap of pipeline parameters. Any other type fails here with a
    // ClassCastException.
    HashMap map = (HashMap) pParam;

    Order order = (Order) map.get("Order");

    MutableRepositoryItem orderItem = (MutableRepositoryItem) map.
                                      get("OrderRepositoryItem");

    OrderManager orderManager =
        (OrderManager) map.get("OrderManager");

    Boolean invalidateCache =
      (Boolean) map.get("InvalidateCache");

    // Order, OrderRepositoryItem and OrderManager are required. Only InvalidateCache may be
    // absent.
    if (order == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource(
          "InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    }
    if (orderItem == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource(
          "InvalidRepositoryItemParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    if (orderManager == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource(
          "InvalidOrderManagerParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    // A missing InvalidateCache is treated as false, so by default no item is removed from the
    // cache.
    if (invalidateCache == null)
      invalidateCache = Boolean.FALSE;

    OrderTools orderTools = orderManager.getOrderTools();
    String[] loadProperties = getLoadProperties();

    String mappedPropName;
    // This property must hold a non-null list of shipping group items. A null value fails with a
    // NullPointerException when iterated.
    List   shippingGroups      =
      (List) orderItem.getPropertyValue(getShippingGroupsProperty());
    Iterator     iter     = shippingGroups.iterator();

    while (iter.hasNext()) {
      MutableRepositoryItem sgMutItem = (MutableRepositoryItem) iter.next();
      // The order must already hold a ShippingGroup with the same id as each item, because
      // instructions are added to it below.
      ShippingGroup sg = order.getShippingGroup(sgMutItem.getRepositoryId());
      // Like the shipping group list, this list must be non-null. An empty list adds no
      // instructions to the group.
      List handlingInstructions =
         (List)sgMutItem.getPropertyValue(getHandlingInstructionsProperty());
      // iterate over the handling instruction items of this shipping group
      Iterator     innerIter     = handlingInstructions.iterator();
      MutableRepositoryItem    mutItem;
      RepositoryItemDescriptor desc;
      CommerceIdentifier       ci;
      String                   className;
      while (innerIter.hasNext()) {
        mutItem = (MutableRepositoryItem) innerIter.next();
        desc    = mutItem.getItemDescriptor();
        // Removal comes before any property is read, so the values copied below are not taken from
        // a cached copy of the item.
        if (invalidateCache.booleanValue()) {
          // remove the handling instruction item from the repository's cache
          invalidateCache((ItemDescriptorImpl) desc, mutItem);
        }

        // The object's class comes from the item descriptor name, so different descriptors can
        // produce different classes. The class needs a public no-argument constructor and must be
        // a HandlingInstruction, because it is cast to one at the end.
        className = orderTools.getMappedBeanName(desc.
            getItemDescriptorName());
        ci        = (CommerceIdentifier) Class.forName(className).newInstance();
        // The id is set before the properties are loaded, so the debug log below can report it.
        DynamicBeans.setPropertyValue(ci, "id", mutItem.getRepositoryId());
        if (ci instanceof ChangedProperties)
          ((ChangedProperties) ci).setRepositoryItem(mutItem);

        for (int i = 0; i < loadProperties.length; i++) 
        {
          // The mapped name is used only to set the value on the object. The unmapped name is used
          // to check the descriptor and read the item.
          mappedPropName = getMappedPropertyName(loadProperties[i]);
          // Properties the item's descriptor lacks are skipped. This lets one loadProperties list
          // serve descriptors with different property sets.
          if (desc.hasProperty(loadProperties[i])) 
          {
            Object value = mutItem.getPropertyValue(loadProperties[i]);
            if (isLoggingDebug()) {
              logDebug("load property[" + loadProperties[i] + ":" + value +
                  ":" + ci.getClass().getName() + ":" + ci.getId() + "]");
            }

            OrderRepositoryUtils.setPropertyValue(order, ci, mappedPropName, value);
          }

        }

        // Cleared after loading, so the values just copied from the repository are not counted as
        // changes.
        if (ci instanceof ChangedProperties)
          ((ChangedProperties) ci).clearChangedProperties();

        // The instruction is added to its shipping group only after all its properties are loaded.
        sg.addHandlingInstruction((HandlingInstruction) ci);

      }
      // Cleared after all of this group's instructions are added, so adding them leaves no pending
      // changes on the group.
      if (sg instanceof ChangedProperties)
          ((ChangedProperties) sg).clearChangedProperties();
    }
    // Always SUCCESS. Missing parameters and load failures surface as exceptions instead.
    return SUCCESS;
  }

  //--- protected methods -----

  /**
   * Invalidates the repository item from its cache.  This is
   * not necessary for all applications.
   */
  protected void invalidateCache(ItemDescriptorImpl desc,
                                 MutableRepositoryItem mutItem) {
    try {
      // A RepositoryException is only logged as a warning. Loading continues with the item as it
      // is.
      desc.removeItemFromCache(mutItem.getRepositoryId());
    }
    catch (RepositoryException ex) {
      if (isLoggingWarning()) 
        logWarning("Unable to invalidate item descriptor " + desc.getItemDescriptorName() + ":" + mutItem.getRepositoryId()); 
    }
  }
}
