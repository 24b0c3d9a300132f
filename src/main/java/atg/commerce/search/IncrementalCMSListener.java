package atg.commerce.search;

import atg.commerce.catalog.CatalogMaintenanceEvent;
import atg.commerce.catalog.CatalogMaintenanceListener;
import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.search.indexing.IndexingOutputConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * This listener observes when a CMS deployment begins/ends and sets the shadow repository
 * monitoring flag on the configured indexing output configs.
 * </p>
 */
public class IncrementalCMSListener extends GenericService implements CatalogMaintenanceListener {

  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/IncrementalCMSListener.java#2 $$Change: 890057 $";
  
  
  /**
   * Shared zero-length array returned in place of null, so callers can loop without a null check.
   */
  public static final IndexingOutputConfig[] EMPTY_IOC_ARRAY = new IndexingOutputConfig[0];
  
  private IndexingOutputConfig[] mIndexingOutputConfigs; 
  
  private boolean mEnabled = true;
  
  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Getters and Setters
  
  /**
   * Output configs to enable/disable incremental indexing on.
   * 
   * @param pIndexingOutputConfigs the indexing output configs to set
   */
  public void setIndexingOutputConfigs(IndexingOutputConfig[] pIndexingOutputConfigs) {
    this.mIndexingOutputConfigs = pIndexingOutputConfigs;
  }
  
  /**
   * @return the indexing output configs being managed
   */
  public IndexingOutputConfig[] getIndexingOutputConfigs() {
    // Never returns null, even when no configs were set.
    return (mIndexingOutputConfigs == null) ? EMPTY_IOC_ARRAY : mIndexingOutputConfigs;
  }
  
  public void setEnabled(boolean pEnabled) {
    this.mEnabled = pEnabled;
  }
  
  public boolean isEnabled() {
    return mEnabled;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Business Methods
  
  /**
   * Sets the monitor flag on all OutputConfigs as necessary.
   * 
   * @param pMonitor indicate if indexing should enable item monitoring or disable
   * @param pRepository the Repository to set as the shadow repository on each of the OutputConfig instances
   */
  public void monitorShadowRepository(boolean pMonitor, Repository pRepository) {
    for (IndexingOutputConfig ioc : getIndexingOutputConfigs()) {
      vlogDebug("Setting monitorShadowRepository to {0} on {1.absoluteName}", pMonitor, ioc);
      // A fresh single-entry map per config maps that config's own repository to the event's
      // repository.
      Map<Repository, Repository> shadows = new HashMap<>();
      shadows.put(ioc.getRepository(), pRepository);
      ioc.setMonitorShadowRepositories(pMonitor, shadows);
    }
  }
  
  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // CatalogMaintenanceListener implementation
  
  /* (non-Javadoc)
   * @see atg.commerce.catalog.CatalogMaintenanceListener#catalogMaintenanceStateChanged(atg.commerce.catalog.CatalogMaintenanceEvent)
   */
  @Override
  public void catalogMaintenanceStateChanged(CatalogMaintenanceEvent pEvent) {
    // Logged before the enabled check, so ignored events still show up in debug output.
    vlogDebug("Received CMS event: {0}, enabled?: {1}", pEvent, isEnabled());
    
    // Only the first phase of an incremental deployment changes the flag. A full deployment, the
    // second phase and a disabled listener leave every config untouched.
    if (isEnabled() && pEvent.isFirstPhase() && !pEvent.isFullDeployment()) {
      switch(pEvent.getState()) {
        case MAINTENANCE_BEGIN:
          // Begin turns shadow monitoring on, and end turns it off again on the same configs.
          monitorShadowRepository(true, pEvent.getRepository());
          break;
        case MAINTENANCE_END:
          monitorShadowRepository(false, pEvent.getRepository());
          break;
        // Any other maintenance state is ignored.
        default:
          break;
      }
    }
  }
}
