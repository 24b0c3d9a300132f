package atg.commerce.search.refinement.admin;

import atg.adapter.gsa.GSAItemDescriptor;
import atg.adapter.gsa.GSARepository;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.service.jdbc.SwitchingDataSource;
import atg.service.jdbc.SwitchingDataSourceEvent;
import atg.service.jdbc.SwitchingDataSourceEventListener;

import javax.sql.DataSource;

/**
  * This class is used for invalidating items from the product catalog when a
  * switching datasource switches to using a new database.
  */
public class ProductCatalogInvalidator
  extends GenericService
  implements SwitchingDataSourceEventListener {

  // Class version string
  public static final String CLASS_VERSION=
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/ProductCatalogInvalidator.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Property: productCatalog
  //-------------------------------------
  GSARepository mProductCatalog;
  
  /**
   * Returns a GSARepository that is the repository defining the catalog.
   */
  public GSARepository getProductCatalog() {
    return mProductCatalog;
  }

  /**
   * Set the repository that defines the catalog.
   */
  public void setProductCatalog(GSARepository pProductCatalog) {
    mProductCatalog = pProductCatalog;
  }

  //-------------------------------------
  // Property refinementRepository - returns a GSARepository object
  //-------------------------------------
  GSARepository mRefinementRepository;
  
  public GSARepository getRefinementRepository() {
    return mRefinementRepository;
  }

  public void setRefinementRepository(GSARepository pRefinementRepository) {
    mRefinementRepository = pRefinementRepository;
  }


  //-------------------------------------
  // Property active
  //-------------------------------------

  /**
   * If true the ProductCatalogInvalidator is active (it does something) else it
   * does nothing.
   */
  boolean mActive=false;
  public boolean isActive() { return mActive; }
  public void setActive(boolean pActive) { mActive=pActive; }

  //-------------------------------------
  // Starting the service
  //-------------------------------------

  /**
   * If isActive() returns true then this method registers itself as a listener
   * to the RefinementRepository DataSource.
   */
   @Override
   public void doStartService() {

    if (isLoggingDebug())
      logDebug("Starting service");

    // When inactive this returns before the refinement repository is read, so that property may be
    // left unset in that case.
    if (!isActive()) {
      // If the service is not active then nothing is done at all - including
      // the registration of the DataSourceListener
      if (isLoggingDebug())
        logDebug("Service is not active so not registering listener");
      return;
    }

    // When active, the refinement repository must be set; it is dereferenced here without a null
    // check.
    DataSource ds=getRefinementRepository().getDataSource();

    if (ds instanceof SwitchingDataSource) {

      // hasListener is checked before adding, so restarting the service does not register this
      // listener a second time.
      SwitchingDataSource sds=(SwitchingDataSource) ds;

      if (isLoggingDebug())
        logDebug("RefinementRepository configured for SwitchingDataSource");
  
      // If I am not currently registered as a listener to sds
      // then I do so now
      if (!sds.hasListener(this)) {
        if (isLoggingDebug())
          logDebug("Adding myself as eventListener");
        SwitchingDataSourceEventListener l=this;
        sds.addSwitchingDataSourceEventListener(l);
      } else {
        if (isLoggingDebug())
          logDebug("Its ok I'm already registered as an eventListener");
      }

    } else {
      // No listener is added here, so this service never receives switch events through its own
      // registration.
      if (isLoggingDebug())
        logDebug("RefinementRepository is NOT configured for SwitchingDataSource");
    }

    if (isLoggingDebug())
      logDebug("Service started");            
    
  }

  /**
   * Called to inform the listener that a SwitchingDataSourceEvent has occurred.
   * If the event's type is 2 then the caches of the catalog, category and
   * category-info item descriptors are invalidated.
   */
  public void sendEvent(SwitchingDataSourceEvent pEvent) {

    if (isLoggingDebug())
      logDebug("Got DS event: " + pEvent);

    // Only events of type 2 clear caches; every other event type is only logged.
    if (pEvent.getType() == 2) {

      try {

        if (isLoggingDebug())
          logDebug("About to invalidate cached catalog & category repository items");

        // All three descriptors are looked up before any cache is cleared. If a lookup throws
        // RepositoryException, no cache is invalidated.
        GSAItemDescriptor catalog=(GSAItemDescriptor) getProductCatalog().getItemDescriptor("catalog");
        GSAItemDescriptor category=(GSAItemDescriptor) getProductCatalog().getItemDescriptor("category");
        GSAItemDescriptor categoryInfos=(GSAItemDescriptor) getProductCatalog().getItemDescriptor("category-info");

        catalog.invalidateCaches(false);
        category.invalidateCaches(false);
        categoryInfos.invalidateCaches(false);

        if (isLoggingDebug())
          logDebug("Cached items should now be cleared");

      } catch (RepositoryException ex) {

        // The failure is logged and not rethrown, so it never reaches the code that fired the
        // event.
        if (isLoggingError()) {
          logError(ex);
        }

      }

    }

  }

}
