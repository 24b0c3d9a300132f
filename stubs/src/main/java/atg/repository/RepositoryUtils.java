/*
 * Stand-in for the platform's repository utilities, as the module calls them.
 */
package atg.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepositoryUtils {

  /** Returns the item as a mutable item (the items here are mutable). */
  public static MutableRepositoryItem getMutableRepositoryItem(RepositoryItem pItem)
    throws RepositoryException {
    if (pItem == null || pItem instanceof MutableRepositoryItem) {
      return (MutableRepositoryItem) pItem;
    }
    MutableRepository repository = (MutableRepository) pItem.getRepository();
    return repository.getItemForUpdate(pItem.getRepositoryId(), pItem.getItemDescriptor().getItemDescriptorName());
  }

  /** Returns the descriptor's super-type, or null. */
  public static RepositoryItemDescriptor getParentItemDescriptor(RepositoryItemDescriptor pDescriptor) {
    return pDescriptor instanceof ItemDescriptorImpl ? ((ItemDescriptorImpl) pDescriptor).getSuperDescriptor() : null;
  }

  /** Returns the root of the descriptor's type hierarchy. */
  public static RepositoryItemDescriptor getBaseItemDescriptor(RepositoryItemDescriptor pDescriptor) {
    return pDescriptor instanceof ItemDescriptorImpl ? ((ItemDescriptorImpl) pDescriptor).getRootDescriptor() : pDescriptor;
  }

  /** Returns true when the item is of the descriptor or of a sub-type. */
  public static boolean isTypeOfItemDesc(RepositoryItem pItem, RepositoryItemDescriptor pDescriptor) {
    return pDescriptor != null && pDescriptor.isInstance(pItem);
  }

  /** Returns a URI that names the item: repository/descriptor/id. */
  public static String getUriForRepositoryItem(RepositoryItem pItem) throws RepositoryException {
    return "repository:/" + pItem.getRepository().getRepositoryName() + "/"
      + pItem.getItemDescriptor().getItemDescriptorName() + "/" + pItem.getRepositoryId();
  }

  /**
   * Copies an item into a new item that is added to pDestination (the item's
   * repository when null), with pId or a new id. Properties that
   * pExcludedProperties lists for the descriptor name are left out; with
   * pDeep, referenced items of the same repository are copied too, except the
   * properties that pPropExceptions lists, which keep the references.
   * Derived and read-only properties are not copied.
   */
  public static MutableRepositoryItem cloneItem(RepositoryItem pItem, boolean pDeep, Map pPropExceptions,
      Map pExcludedProperties, MutableRepository pDestination, String pId) throws RepositoryException {
    return cloneItem(pItem, pDeep, pPropExceptions, pExcludedProperties, pDestination, pId,
      new LinkedHashMap<RepositoryItem, MutableRepositoryItem>());
  }

  static MutableRepositoryItem cloneItem(RepositoryItem pItem, boolean pDeep, Map pPropExceptions,
      Map pExcludedProperties, MutableRepository pDestination, String pId,
      Map<RepositoryItem, MutableRepositoryItem> pDone) throws RepositoryException {
    if (pItem == null) {
      return null;
    }
    MutableRepositoryItem done = pDone.get(pItem);
    if (done != null) {
      return done;
    }
    MutableRepository dest = pDestination != null ? pDestination : (MutableRepository) pItem.getRepository();
    ItemDescriptorImpl desc = (ItemDescriptorImpl) pItem.getItemDescriptor();
    String descName = desc.getItemDescriptorName();
    MutableRepositoryItem clone = dest.createItem(pId, descName);
    pDone.put(pItem, clone);
    Collection excluded = namesFor(pExcludedProperties, descName);
    Collection shallow = namesFor(pPropExceptions, descName);
    RepositoryPropertyDescriptor[] pds = desc.getRepositoryPropertyDescriptors();
    for (int i = 0; i < pds.length; i++) {
      RepositoryPropertyDescriptor pd = pds[i];
      String name = pd.getName();
      if (excluded.contains(name) || !pd.isWritable() || pd.isIdProperty() || pd.isComputed()) {
        continue;
      }
      Object value = pItem.getPropertyValue(name);
      boolean deep = pDeep && !shallow.contains(name);
      value = copyValue(value, deep, pItem.getRepository(), pPropExceptions, pExcludedProperties, pDestination, pDone);
      clone.setPropertyValue(name, value instanceof Collection ? pd.toMultiValue((Collection) value) : value);
    }
    dest.addItem(clone);
    return clone;
  }

  static Collection namesFor(Map pMap, String pDescriptorName) {
    Object names = pMap == null ? null : pMap.get(pDescriptorName);
    return names instanceof Collection ? (Collection) names : new ArrayList();
  }

  static Object copyValue(Object pValue, boolean pDeep, Repository pRepository, Map pPropExceptions,
      Map pExcludedProperties, MutableRepository pDestination, Map<RepositoryItem, MutableRepositoryItem> pDone)
    throws RepositoryException {
    if (pValue instanceof RepositoryItem) {
      RepositoryItem item = (RepositoryItem) pValue;
      return pDeep && item.getRepository() == pRepository
        ? cloneItem(item, true, pPropExceptions, pExcludedProperties, pDestination, null, pDone) : item;
    }
    if (pValue instanceof Map) {
      Map copy = new LinkedHashMap();
      for (Iterator it = ((Map) pValue).entrySet().iterator(); it.hasNext();) {
        Map.Entry entry = (Map.Entry) it.next();
        copy.put(entry.getKey(), copyValue(entry.getValue(), pDeep, pRepository, pPropExceptions,
          pExcludedProperties, pDestination, pDone));
      }
      return copy;
    }
    if (pValue instanceof Collection) {
      List copy = new ArrayList();
      for (Iterator it = ((Collection) pValue).iterator(); it.hasNext();) {
        copy.add(copyValue(it.next(), pDeep, pRepository, pPropExceptions, pExcludedProperties, pDestination, pDone));
      }
      return copy;
    }
    return pValue;
  }
}
