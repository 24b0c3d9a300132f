/*
 * Filters repository property-change events so that only those raised in an open workspace whose
 * parent branch is the main branch reach the inherited handler. Each event is checked against the
 * current development line in a fixed order: it must exist, be a Workspace, not be checked in, not
 * be in a revert-all, and have the main branch as parent. Any other event is dropped and only
 * logged at debug level.
 */
package atg.epub.commerce.catalog.custom;

import atg.repository.PropertiesChangedEvent;
import atg.versionmanager.DevelopmentLine;
import atg.versionmanager.VersionManager;
import atg.versionmanager.WorkingContext;
import atg.versionmanager.Workspace;
import atg.versionmanager.exceptions.VersionException;
import atg.versionmanager.impl.WorkspaceRepositoryImpl;

/*
 * Handles property changes to a repository
 * 
 * Events are only passed on when they happen in a workspace that is not
 * checked in, not being fully reverted, and whose parent is the main branch.
 */

public class CatalogChangesListener extends atg.commerce.catalog.custom.CatalogChangesListener {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/epub/commerce/catalog/custom/CatalogChangesListener.java#2 $$Change: 890057 $";

  /**
   * Used only to look up the main branch, so it must be set before any event gets past the revert
   * check; a null here throws NullPointerException, which the VersionException catch does not
   * handle.
   */
  VersionManager mVersionManager;

  /**
   * Returns the version manager
   */
  public VersionManager getVersionManager() {
    return mVersionManager;
  }

  /**
   * Sets the version manager
   */
  public void setVersionManager(VersionManager pVersionManager) {
    mVersionManager = pVersionManager;
  }

  /**
   * This method is called when an item's properties have been changed.
   */
  @Override
  public void propertiesChanged (PropertiesChangedEvent pEvent) {
    // Read on each call, so the outcome depends on whatever working context is current when the
    // event fires.
    DevelopmentLine line = WorkingContext.getCurrentDevelopmentLine();
    try {
      if (line != null) {
        if (line instanceof Workspace) {
          if (((Workspace) line).isCheckedIn()) {
            if (isLoggingDebug()) {
              logDebug("Ignoring event because current DevelopmentLine " +
                       line.getName() + " is already checked in.");
            }
          } else if (WorkspaceRepositoryImpl.inRevertAll()) {
            // Reached only for an open workspace while WorkspaceRepositoryImpl.inRevertAll() is
            // true, so events raised during that revert never reach the superclass.
            if (isLoggingDebug()) {
              logDebug("Ignoring event because it is being thrown because " +
                       line.getName() + " is doing a full revert.");
            }
          } else if (line.getParentBranch().equals(getVersionManager().getMainBranch())) {
              if (isLoggingDebug()) {
                logDebug("Accepting event because current DevelopmentLine " +
                         line.getName() + " is not checked in yet and " +
                         "its parent is main.");
              }
              // This is the only path that forwards the event.
              super.propertiesChanged(pEvent);
          } else {
            if (isLoggingDebug()) {
              logDebug("Ignoring event because current DevelopmentLine " +
                       line.getName() + "'s parent is not the main versioning branch.");
            }
          }
        } else {
          if (isLoggingDebug()) {
            logDebug("Ignoring event because current DevelopmentLine " +
                     line.getName() + " is not a Workspace.");
          }
        }
      } else {
        if (isLoggingDebug()) {
          logDebug("Ignoring event because no current DevelopmentLine exists.");
        }
      }
    }
    catch (VersionException ve) {
      // A VersionException from the branch lookups drops the event; it is logged but not rethrown
      // to the event source.
      if (isLoggingError()) {
        logError(ve);
      }
    }
  }    
}
