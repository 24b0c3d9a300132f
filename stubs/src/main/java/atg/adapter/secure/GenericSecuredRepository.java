/*
 * Stand-in for the platform's secured repository: a repository read through
 * access rights, wrapping the repository that holds the items. Here it reads
 * the wrapped repository as it is, giving its items, found or queried, as
 * secured items, and writes through to it. Over a repository of content items
 * it serves as a content repository.
 */
package atg.adapter.secure;

import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryOptions;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;
import atg.repository.SortDirectives;
import atg.repository.content.ContentRepository;

/**
 * Lookups and queries go to the wrapped repository, and each non-null item they return passes
 * through wrap into an item that names this repository as its own. Views come back as SecuredView,
 * which wraps query results inside the array the wrapped view returned. Writes, and items taken
 * for update, go straight to the wrapped repository, which must be a MutableRepository or a
 * RepositoryException is thrown; created and update items are returned unwrapped.
 */
public class GenericSecuredRepository extends GenericService implements MutableRepository, ContentRepository {

  Repository mRepository;

  /** Returns the wrapped repository. */
  public Repository getRepository() {
    return mRepository;
  }

  /** Sets the wrapped repository. */
  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
  }

  public String getRepositoryName() {
    return mRepository.getRepositoryName();
  }

  public RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException {
    return wrap(mRepository.getItem(pId, pDescriptorName));
  }

  public RepositoryItem getItem(String pId) throws RepositoryException {
    return wrap(mRepository.getItem(pId));
  }

  public RepositoryItem[] getItems(String[] pIds, String pDescriptorName) throws RepositoryException {
    RepositoryItem[] items = mRepository.getItems(pIds, pDescriptorName);
    for (int i = 0; items != null && i < items.length; i++) {
      items[i] = wrap(items[i]);
    }
    return items;
  }

  /**
   * No access right is checked here, unlike the platform's secured repository, which enforces item
   * access rights for the current user.
   */
  RepositoryItem wrap(RepositoryItem pItem) {
    return pItem == null ? null : new GenericSecuredRepositoryItem(this, pItem);
  }

  public RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException {
    return mRepository.getItemDescriptor(pName);
  }

  public String[] getItemDescriptorNames() {
    return mRepository.getItemDescriptorNames();
  }

  public String getDefaultViewName() {
    return mRepository.getDefaultViewName();
  }

  public RepositoryView getView(String pName) throws RepositoryException {
    RepositoryView view = mRepository.getView(pName);
    return view == null ? null : new SecuredView(view);
  }

  /** The wrapped repository, which must be mutable to be written. */
  MutableRepository getMutableRepository() throws RepositoryException {
    if (!(mRepository instanceof MutableRepository))
      throw new RepositoryException("not mutable: " + getRepositoryName());
    return (MutableRepository) mRepository;
  }

  public MutableRepositoryItem createItem(String pDescriptorName) throws RepositoryException {
    return getMutableRepository().createItem(pDescriptorName);
  }

  public MutableRepositoryItem createItem(String pId, String pDescriptorName) throws RepositoryException {
    return getMutableRepository().createItem(pId, pDescriptorName);
  }

  public RepositoryItem addItem(MutableRepositoryItem pItem) throws RepositoryException {
    return wrap(getMutableRepository().addItem(pItem));
  }

  public void updateItem(MutableRepositoryItem pItem) throws RepositoryException {
    getMutableRepository().updateItem(pItem);
  }

  public void removeItem(String pId, String pDescriptorName) throws RepositoryException {
    getMutableRepository().removeItem(pId, pDescriptorName);
  }

  public MutableRepositoryItem getItemForUpdate(String pId, String pDescriptorName) throws RepositoryException {
    return getMutableRepository().getItemForUpdate(pId, pDescriptorName);
  }

  public MutableRepositoryItem getItemForUpdate(String pId) throws RepositoryException {
    return getMutableRepository().getItemForUpdate(pId);
  }

  public MutableRepositoryItem[] getItemsForUpdate(String[] pIds, String pDescriptorName) throws RepositoryException {
    return getMutableRepository().getItemsForUpdate(pIds, pDescriptorName);
  }

  /** A view of the wrapped repository whose query results are secured items. */
  class SecuredView implements RepositoryView {
    RepositoryView mView;

    SecuredView(RepositoryView pView) {
      mView = pView;
    }

    RepositoryItem[] wrapAll(RepositoryItem[] pItems) {
      for (int i = 0; pItems != null && i < pItems.length; i++)
        pItems[i] = wrap(pItems[i]);
      return pItems;
    }

    public String getViewName() {
      return mView.getViewName();
    }

    public RepositoryItemDescriptor getItemDescriptor() throws RepositoryException {
      return mView.getItemDescriptor();
    }

    public QueryBuilder getQueryBuilder() {
      return mView.getQueryBuilder();
    }

    public RepositoryItem[] executeQuery(Query pQuery) throws RepositoryException {
      return wrapAll(mView.executeQuery(pQuery));
    }

    public RepositoryItem[] executeQuery(Query pQuery, int pStartIndex) throws RepositoryException {
      return wrapAll(mView.executeQuery(pQuery, pStartIndex));
    }

    public RepositoryItem[] executeQuery(Query pQuery, int pStartIndex, int pEndIndex) throws RepositoryException {
      return wrapAll(mView.executeQuery(pQuery, pStartIndex, pEndIndex));
    }

    public RepositoryItem[] executeQuery(Query pQuery, SortDirectives pSortDirectives) throws RepositoryException {
      return wrapAll(mView.executeQuery(pQuery, pSortDirectives));
    }

    public RepositoryItem[] executeQuery(Query pQuery, int pStartIndex, SortDirectives pSortDirectives)
      throws RepositoryException {
      return wrapAll(mView.executeQuery(pQuery, pStartIndex, pSortDirectives));
    }

    public RepositoryItem[] executeQuery(Query pQuery, int pStartIndex, int pEndIndex,
      SortDirectives pSortDirectives) throws RepositoryException {
      return wrapAll(mView.executeQuery(pQuery, pStartIndex, pEndIndex, pSortDirectives));
    }

    public RepositoryItem[] executeQuery(Query pQuery, QueryOptions pQueryOptions) throws RepositoryException {
      return wrapAll(mView.executeQuery(pQuery, pQueryOptions));
    }

    public int executeCountQuery(Query pQuery) throws RepositoryException {
      return mView.executeCountQuery(pQuery);
    }
  }
}
