/*
 * Stand-in for the platform type atg.multisite.Site that the module runs in: a site, read from
 * its site configuration item. Only the members that the module calls.
 */
package atg.multisite;

import atg.repository.RepositoryItem;

/**
 * A site: its configuration item's properties, by name.
 */
public interface Site extends RepositoryItem {

  /**
   * Returns the site id.
   * @return the id
   */
  public String getId();
}
