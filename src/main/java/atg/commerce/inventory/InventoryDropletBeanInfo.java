/*
 * Describes the InventoryDroplet servlet bean to JavaBeans-aware tools. Static fields build its
 * parameter metadata: the itemId, locationId and useCache inputs, plus the output open parameter,
 * which exposes inventoryInfo and error. The one BeanDescriptor is built once, when the class
 * loads, and is returned on every request.
 */
package atg.commerce.inventory;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

public class InventoryDropletBeanInfo
  extends DropletBeanInfo
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/InventoryDropletBeanInfo.java#2 $$Change: 890057 $";
  public static String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";
  public static String FEATURE_COMPONENT_CATEGORY = "Inventory";
  
  /**
   * Held in its own constant and placed in sOutputDescriptors, so error is one of the values
   * rendered inside output.
   */
  private static final ParamDescriptor ERROR_PARAM = new ParamDescriptor("error", "Any exception that may have occured while getting the items", Exception.class, true, true);
  private static final ParamDescriptor[] sOutputDescriptors = { new ParamDescriptor("inventoryInfo", "An bean containing the following inventory information for one sku: availabilityDate, availabilityStatus, availabilityStatusMsg, stockLevel, backorderLevel, preorderLevel, stockThreshold, backorderThreshold, and preorderThreshold.", InventoryInfo.class, true, true), ERROR_PARAM };
  

  /**
   * Static fields are set in the order written. sOutputDescriptors must come before this array,
   * and this array before sBeanDescriptor, or a null would be stored in its place.
   */
  private static final ParamDescriptor[] sParamDescriptors = { new ParamDescriptor("itemId", "Inventory information will be returned for the sku with this id.", String.class, false, false), new ParamDescriptor("locationId", "Location to use for the inventory lookup.", String.class, false, false), new ParamDescriptor("useCache", "If true, the lookup will happen on a cached InventoryManager.", String.class, true, false), new ParamDescriptor("output", "Rendered if the item was found in the repository", DynamoServlet.class, true, true, sOutputDescriptors) };
  

  private static final BeanDescriptor sBeanDescriptor = createBeanDescriptor(InventoryDroplet.class, null, "This Dynamo Servlet Bean returns inventory availability information.", sParamDescriptors, FUNCTIONAL_COMPONENT_CATEGORY, FEATURE_COMPONENT_CATEGORY);
  

  public InventoryDropletBeanInfo() {}
  

  /**
   * Hands back the same shared descriptor on each call instead of building a new one.
   */
  public BeanDescriptor getBeanDescriptor()
  {
    return sBeanDescriptor;
  }
}
