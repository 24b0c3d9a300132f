/* Stand-in for the console's server-side repository agent: it reads repository items into the
   console's item states and writes the changed values back. */
package atg.ui.repository.model;

import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves repository items to the console.
 */
public class RepositoryAgentImpl extends GenericService {

  private Repository[] mRepositories;
  private RepositoryManager mRepositoryManager = new RepositoryManager();

  /**
   * Sets the repositories the agent serves.
   * @param pRepositories the repositories
   */
  public void setRepositories(Repository[] pRepositories) {
    mRepositories = pRepositories;
  }

  /**
   * Returns the repositories the agent serves.
   * @return the repositories
   */
  public Repository[] getRepositories() {
    return mRepositories;
  }

  /**
   * Returns the repositories by name.
   * @return the repository manager
   */
  public RepositoryManager getRepositoryManager() {
    return mRepositoryManager;
  }

  /**
   * Returns the node of an item.
   * @param pRepositoryName the repository name
   * @param pItem a repository item
   * @return the node, or null if pItem is not an item
   */
  public RepositoryItemNode convertRepositoryItemNode(String pRepositoryName, Object pItem) {
    if (!(pItem instanceof RepositoryItem))
      return null;
    return new RepositoryItemNode((RepositoryItem) pItem);
  }

  /**
   * Returns the state of an item: every property value, items as nodes.
   * @param pRepositoryName the repository name
   * @param pId the item id
   * @param pItemDescriptorName the item type
   * @return the state, or null if there is no such item
   * @throws RepositoryException if the item can't be read
   */
  public RepositoryItemState getRepositoryItem(String pRepositoryName, String pId, String pItemDescriptorName)
    throws RepositoryException {
    Repository repository = getRepositoryManager().getRepository(pRepositoryName);
    if (repository == null)
      throw new RepositoryException("no repository " + pRepositoryName);
    RepositoryItem item = repository.getItem(pId, pItemDescriptorName);
    return item == null ? null : createRepositoryItemState(item);
  }

  /**
   * Returns the state of an item. A value that can't be read (a derivation that fails) is loaded
   * as null, unchanged, so nothing is written back for it.
   * @param pItem the item
   * @return the state
   * @throws RepositoryException if the item can't be read
   */
  public RepositoryItemState createRepositoryItemState(RepositoryItem pItem) throws RepositoryException {
    String descriptorName = pItem.getItemDescriptor().getItemDescriptorName();
    RepositoryItemState state = new RepositoryItemState(pItem.getRepository().getRepositoryName(),
      pItem.getRepositoryId(), descriptorName, pItem.getItemDisplayName());
    String[] names = pItem.getItemDescriptor().getPropertyNames();
    for (int i = 0; i < names.length; i++) {
      Object value = null;
      try {
        value = toClientValue(pItem.getPropertyValue(names[i]));
      }
      catch (RuntimeException e) {
        // left null
      }
      state.loadPropertyValue(names[i], value);
    }
    return state;
  }

  /**
   * Writes the changed values of a state to its item.
   * @param pState the state
   * @throws RepositoryException if the item can't be written
   */
  public void updateRepositoryItem(RepositoryItemState pState) throws RepositoryException {
    MutableRepository repository = getMutableRepository(pState.getRepositoryName());
    MutableRepositoryItem item = repository.getItemForUpdate(pState.getRepositoryId(), pState.getItemDescriptorName());
    if (item == null)
      throw new RepositoryException("no " + pState.getItemDescriptorName() + " " + pState.getRepositoryId());
    Iterator<String> it = pState.getChangedPropertyNames().iterator();
    while (it.hasNext()) {
      String name = it.next();
      item.setPropertyValue(name, toServerValue(pState.getPropertyValue(name)));
    }
    repository.updateItem(item);
    pState.clearChanges();
  }

  /**
   * Removes an item.
   * @param pItem the item
   * @throws RepositoryException if it can't be removed
   */
  public void removeRepositoryItem(ClientRepositoryItem pItem) throws RepositoryException {
    getMutableRepository(pItem.getRepositoryName()).removeItem(pItem.getRepositoryId(), pItem.getItemDescriptorName());
  }

  /**
   * Returns the named repository as a mutable one.
   */
  MutableRepository getMutableRepository(String pRepositoryName) throws RepositoryException {
    Repository repository = getRepositoryManager().getRepository(pRepositoryName);
    if (!(repository instanceof MutableRepository))
      throw new RepositoryException("no mutable repository " + pRepositoryName);
    return (MutableRepository) repository;
  }

  /**
   * Turns items into nodes, in collections and maps too.
   */
  Object toClientValue(Object pValue) {
    if (pValue instanceof RepositoryItem)
      return new RepositoryItemNode((RepositoryItem) pValue);
    if (pValue instanceof Collection && !(pValue instanceof Map)) {
      List<Object> values = new ArrayList<Object>();
      Iterator it = ((Collection) pValue).iterator();
      while (it.hasNext())
        values.add(toClientValue(it.next()));
      return values;
    }
    if (pValue instanceof Map) {
      Map<Object, Object> values = new LinkedHashMap<Object, Object>();
      for (Object entry : ((Map) pValue).entrySet())
        values.put(((Map.Entry) entry).getKey(), toClientValue(((Map.Entry) entry).getValue()));
      return values;
    }
    return pValue;
  }

  /**
   * Turns nodes back into items, in collections and maps too.
   */
  Object toServerValue(Object pValue) throws RepositoryException {
    if (pValue instanceof ClientRepositoryItem) {
      ClientRepositoryItem node = (ClientRepositoryItem) pValue;
      return getRepositoryManager().getRepository(node.getRepositoryName())
        .getItem(node.getRepositoryId(), node.getItemDescriptorName());
    }
    if (pValue instanceof List) {
      List<Object> values = new ArrayList<Object>();
      Iterator it = ((List) pValue).iterator();
      while (it.hasNext())
        values.add(toServerValue(it.next()));
      return values;
    }
    if (pValue instanceof Map) {
      Map<Object, Object> values = new LinkedHashMap<Object, Object>();
      for (Object entry : ((Map) pValue).entrySet())
        values.put(((Map.Entry) entry).getKey(), toServerValue(((Map.Entry) entry).getValue()));
      return values;
    }
    return pValue;
  }

  /**
   * The served repositories by name.
   */
  public class RepositoryManager {

    /**
     * Returns the repository with the given name.
     * @param pName the name
     * @return the repository, or null
     */
    public Repository getRepository(String pName) {
      if (mRepositories == null)
        return null;
      for (int i = 0; i < mRepositories.length; i++) {
        if (mRepositories[i].getRepositoryName().equals(pName))
          return mRepositories[i];
      }
      return null;
    }
  }
}
