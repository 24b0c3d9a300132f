/*
 * Stand-in for the platform's SQL repository item descriptor: an item type of
 * the in-memory GSARepository.
 */
package atg.adapter.gsa;

import atg.repository.ItemDescriptorImpl;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryPropertyDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GSAItemDescriptor extends ItemDescriptorImpl {

  public GSAItemDescriptor(GSARepository pRepository, String pName) {
    super(pRepository, pName);
  }

  /** Returns the repository. */
  public GSARepository getGSARepository() {
    return (GSARepository) getRepository();
  }

  /** Returns the descriptor of a property, or null. */
  public GSAPropertyDescriptor getGSAPropertyDescriptor(String pName) {
    RepositoryPropertyDescriptor pd = getRepositoryPropertyDescriptor(pName);
    return pd instanceof GSAPropertyDescriptor ? (GSAPropertyDescriptor) pd : null;
  }

  String mTableName;

  /** Returns the tables the definition names (the descriptor's name when none). */
  public Table[] getTables() {
    return new Table[] { new Table(mTableName != null ? mTableName : getItemDescriptorName()) };
  }

  /** Sets the table name. */
  public void setTableName(String pTableName) {
    mTableName = pTableName;
  }

  /** Drops cached items: items live only in memory here, so none are cached. */
  public void invalidateCaches(boolean pNotifyOthers) {
  }

  /**
   * Removes from the repository the items that the given properties of the
   * item of the given id refer to.
   */
  public void removeReferencedItems(GSAId pId, RepositoryPropertyDescriptor[] pProperties)
    throws RepositoryException {
    GSAItem item = (GSAItem) getGSARepository().getItem(pId.getId(), getItemDescriptorName());
    if (item == null) {
      return;
    }
    for (int i = 0; i < pProperties.length; i++) {
      List referenced = new ArrayList();
      Object value = item.getPropertyValue(pProperties[i].getName());
      if (value instanceof Collection) {
        referenced.addAll((Collection) value);
      }
      else if (value != null) {
        referenced.add(value);
      }
      for (Object ref : referenced) {
        if (ref instanceof RepositoryItem) {
          RepositoryItem refItem = (RepositoryItem) ref;
          ((GSARepository) refItem.getRepository()).removeItem(refItem.getRepositoryId(),
            refItem.getItemDescriptor().getItemDescriptorName());
        }
      }
    }
  }

  /** Returns the id of an item given as text. */
  public GSAId stringToRawId(String pId) {
    return new GSAId(pId);
  }
}
