package atg.commerce.order.processor;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.order.ChangedProperties;
import atg.commerce.order.CommerceIdentifier;
import atg.commerce.order.ObjectCreationException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderTools;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;

/**
 * Helpers of the processors that load order objects from repository items and save them back.
 */
public class OrderRepositoryUtils {

  /**
   * Sets the property of the order object to the value loaded for the order.
   */
  public static void setPropertyValue(Order pOrder, CommerceIdentifier pObject, String pPropertyName,
                                      Object pValue)
    throws CommerceException
  {
    try {
      DynamicBeans.setPropertyValue(pObject, pPropertyName, pValue);
    }
    catch (PropertyNotFoundException e) {
      throw new CommerceException(e);
    }
  }

  /**
   * Makes the order object of the class that the order tools map the item's descriptor to, with
   * the item's id, backed by the item.
   */
  public static CommerceIdentifier createObject(OrderTools pOrderTools, MutableRepositoryItem pItem)
    throws CommerceException
  {
    try {
      String className = pOrderTools.getMappedBeanName(pItem.getItemDescriptor().getItemDescriptorName());
      CommerceIdentifier object = (CommerceIdentifier) Class.forName(className).newInstance();
      DynamicBeans.setPropertyValue(object, "id", pItem.getRepositoryId());
      if (object instanceof ChangedProperties)
        ((ChangedProperties) object).setRepositoryItem(pItem);
      return object;
    }
    catch (RepositoryException e) {
      throw new ObjectCreationException(e);
    }
    catch (PropertyNotFoundException e) {
      throw new ObjectCreationException(e);
    }
    catch (ClassNotFoundException e) {
      throw new ObjectCreationException(e);
    }
    catch (InstantiationException e) {
      throw new ObjectCreationException(e);
    }
    catch (IllegalAccessException e) {
      throw new ObjectCreationException(e);
    }
  }

  /**
   * Marks the object as holding no unsaved change.
   */
  public static void clearChanges(Object pObject) {
    if (pObject instanceof ChangedProperties) {
      ChangedProperties cp = (ChangedProperties) pObject;
      cp.clearChangedProperties();
      cp.setChanged(false);
      cp.setSaveAllProperties(false);
    }
  }
}
