package atg.epub.commerce.catalog;

import atg.repository.PropertiesChangedEvent;
import atg.versionmanager.DevelopmentLine;
import atg.versionmanager.VersionManager;
import atg.versionmanager.WorkingContext;
import atg.versionmanager.Workspace;
import atg.versionmanager.exceptions.VersionException;

/**
 * Catalog changes listener for versioned repositories. Property change
 * events are only passed on when they happen in a workspace that is not
 * checked in yet and whose parent is the main branch.
 **/
public class StandardCatalogChangesListener
  extends atg.commerce.catalog.StandardCatalogChangesListener
{
  //---------------------------------------------------------------------------
  // constants
  //---------------------------------------------------------------------------

  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/epub/commerce/catalog/StandardCatalogChangesListener.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  VersionManager mVersionManager;

  /**
   * returns the version manager
   */
  public VersionManager getVersionManager() {
    return mVersionManager;
  }

  /**
   * sets the version manger
   */
  public void setVersionManager(VersionManager pVersionManager) {
    // Must be set before an event arrives from a workspace that is not checked in, because only
    // the parent-branch check calls getMainBranch on it.
    mVersionManager = pVersionManager;
  }

  //---------------------------------------------------------------------------
  // method: propertiesChanged
  //---------------------------------------------------------------------------
  /**
   * Passes the event to the superclass only if the current development
   * line is a workspace that is not checked in and whose parent is the
   * main branch; otherwise the event is ignored.
   **/
  @Override
  public void propertiesChanged (PropertiesChangedEvent pEvent)
  {
    // The development line comes from WorkingContext at the moment of the event, so the same
    // listener may accept one event and ignore the next.
    DevelopmentLine line = WorkingContext.getCurrentDevelopmentLine();
    try {
      if (line != null) {
        if (line instanceof Workspace) {
          // The checked-in test comes first, so a checked-in workspace is ignored even when its
          // parent is the main branch.
          if (((Workspace) line).isCheckedIn()) {
            if (isLoggingDebug()) {
              logDebug("Ignoring event because current DevelopmentLine " +
                       line.getName() + " is already checked in.");
            }
          } else if (line.getParentBranch().equals(getVersionManager().getMainBranch())) {
            if (isLoggingDebug()) {
              logDebug("Accepting event because current DevelopmentLine " +
                       line.getName() + " is not checked in yet and " +
                       "its parent is main.");
            }
            // This is the only path that forwards the event; every other outcome just logs at
            // debug level and returns.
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
      // A VersionException from the branch lookups is logged and swallowed, so the event is
      // dropped and the caller sees no failure.
      if (isLoggingError()) {
        logError(ve);
      }
    }
  }
}
