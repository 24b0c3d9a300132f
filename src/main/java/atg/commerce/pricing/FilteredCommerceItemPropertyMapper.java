/*
 * Routes dynamic-bean property reads and writes on a FilteredCommerceItem to its own
 * getPropertyValue and setPropertyValue, which handle the wrapper's own names (such as quantity)
 * and pass any other name on to the wrapped CommerceItem. Bean info joins the wrapper's
 * class-level info with the wrapped item's info, and a null target yields null or does nothing.
 */
package atg.commerce.pricing;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.beans.DynamicPropertyMapper;
import atg.beans.MergedDynamicBeanInfo;
import atg.beans.PropertyNotFoundException;

import java.beans.IntrospectionException;

/**
 * Property mapper for FilteredCommerceItem; its bean info merges the
 * filtered item's properties with those of the wrapped CommerceItem.
 **/

public class FilteredCommerceItemPropertyMapper implements DynamicPropertyMapper {
  
  //-------------------------------------
  /**
   * Class version string
   **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/FilteredCommerceItemPropertyMapper.java#2 $$Change: 890057 $";

  //-------------------------------------
  public Object getPropertyValue(Object pFilteredCommerceItem, String pPropertyName)
    throws PropertyNotFoundException {
    if (pFilteredCommerceItem == null)
      return null;
    // Any target that is not a FilteredCommerceItem fails here with a ClassCastException.
    FilteredCommerceItem item = (FilteredCommerceItem) pFilteredCommerceItem;
    return item.getPropertyValue(pPropertyName);
  }
  
  //-------------------------------------
  public void setPropertyValue(Object pFilteredCommerceItem, String pPropertyName, Object pValue)
    throws PropertyNotFoundException {
    if (pFilteredCommerceItem == null)
      return;
    FilteredCommerceItem item = (FilteredCommerceItem) pFilteredCommerceItem;
    item.setPropertyValue(pPropertyName, pValue);
  }
  
  //-------------------------------------
  public DynamicBeanInfo getBeanInfo(Object pFilteredCommerceItem)
    throws IntrospectionException {
    if (pFilteredCommerceItem == null)
      return null;
    FilteredCommerceItem item = (FilteredCommerceItem) pFilteredCommerceItem;
    // The wrapper's info comes from its class, while the wrapped item's info comes from the
    // instance itself, so it reflects that item's actual type.
    DynamicBeanInfo filteredInfo = DynamicBeans.getBeanInfoFromType(pFilteredCommerceItem.getClass());
    DynamicBeanInfo wrappedInfo = DynamicBeans.getBeanInfo(item.getWrappedItem());
    // Both infos are merged, so properties of either object are described.
    DynamicBeanInfo[] dbis = new DynamicBeanInfo[2];
    dbis[0] = filteredInfo;
    dbis[1] = wrappedInfo;
    return new MergedDynamicBeanInfo(dbis);
  }
  
}
