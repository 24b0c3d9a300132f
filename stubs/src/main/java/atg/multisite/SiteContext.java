/*
 * Stand-in for the platform type atg.multisite.SiteContext that the module runs in.
 * Only the members that the module calls.
 */
package atg.multisite;

/**
 * The site that a request or a task runs for.
 */
public interface SiteContext {

  /**
   * Returns the site.
   * @return the site
   */
  public Site getSite();
}
