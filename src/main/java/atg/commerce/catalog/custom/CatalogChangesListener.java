package atg.commerce.catalog.custom;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.ItemDescriptorImpl;
import atg.repository.PropertiesChangedEvent;
import atg.repository.PropertiesChangedListener;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;

/**
 * Listens to changes of the items of a custom catalog and hands each change to the handlers
 * that serve the changed item's type, which keep the catalog's links consistent.
 */
public class CatalogChangesListener extends GenericService implements PropertiesChangedListener
{
  public static String CLASS_VERSION = "$Id$";

  Repository mCatalogRepository;

  /** @param pCatalogRepository the catalog repository listened to */
  public void setCatalogRepository(Repository pCatalogRepository) {
    mCatalogRepository = pCatalogRepository;
  }

  /** @return the catalog repository listened to */
  public Repository getCatalogRepository() {
    return mCatalogRepository;
  }

  PropertiesChangedHandler[] mHandlers;

  /** @param pHandlers the handlers, each serving the item types it names */
  public void setHandlers(PropertiesChangedHandler[] pHandlers) {
    mHandlers = pHandlers;
  }

  /** @return the handlers, each serving the item types it names */
  public PropertiesChangedHandler[] getHandlers() {
    return mHandlers;
  }

  /**
   * Registers this listener on the item types of its handlers.
   */
  public void doStartService() throws ServiceException {
    if (getCatalogRepository() == null || getHandlers() == null)
      return;
    for (int i = 0; i < mHandlers.length; i++) {
      String[] names = mHandlers[i].getItemDescriptorNames();
      for (int j = 0; names != null && j < names.length; j++) {
        try {
          RepositoryItemDescriptor desc = getCatalogRepository().getItemDescriptor(names[j]);
          if (desc instanceof ItemDescriptorImpl)
            ((ItemDescriptorImpl)desc).addPropertiesChangedListener(this);
        }
        catch (RepositoryException exc) {
          if (isLoggingError())
            logError("Cannot listen to " + names[j], exc);
        }
      }
    }
  }

  /**
   * Hands the change to each handler that serves the item's type.
   */
  public void propertiesChanged(PropertiesChangedEvent pEvent) {
    if (getHandlers() == null || pEvent.getItemDescriptorName() == null)
      return;
    for (int i = 0; i < mHandlers.length; i++) {
      String[] names = mHandlers[i].getItemDescriptorNames();
      for (int j = 0; names != null && j < names.length; j++) {
        if (names[j].equals(pEvent.getItemDescriptorName())) {
          mHandlers[i].handleEvent(pEvent);
          break;
        }
      }
    }
  }
}
