/*
 * Stand-in for the platform's property setter of SQL repository items: sets
 * properties of an item from texts, converted to each property's type.
 */
package atg.adapter.gsa.xml;

import atg.repository.ItemDescriptorImpl;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryPropertyDescriptor;

import java.util.Iterator;
import java.util.Map;

public class GSAPropertySetter {

  /**
   * Sets each named property of the item to its text's value (collections
   * comma-separated, items by id).
   */
  public static void setProperties(MutableRepository pRepository, String pItemDescriptorName,
      MutableRepositoryItem pItem, Map<String, String> pValues) throws RepositoryException {
    ItemDescriptorImpl desc = (ItemDescriptorImpl) pRepository.getItemDescriptor(pItemDescriptorName);
    for (Iterator<Map.Entry<String, String>> it = pValues.entrySet().iterator(); it.hasNext();) {
      Map.Entry<String, String> entry = it.next();
      RepositoryPropertyDescriptor pd = desc.getRepositoryPropertyDescriptor(entry.getKey());
      if (pd == null) {
        throw new RepositoryException("No property " + entry.getKey() + " in " + pItemDescriptorName);
      }
      pItem.setPropertyValue(entry.getKey(), pd.convertText(entry.getValue()));
    }
  }
}
