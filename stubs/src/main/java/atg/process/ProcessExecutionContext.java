/*
 * Stand-in for the platform type atg.process.ProcessExecutionContext that the module runs in:
 * what a scenario action or condition runs for. Only the members that the module calls.
 */
package atg.process;

import atg.multisite.Site;
import atg.naming.NameResolver;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

/**
 * The event message, the profile, the request and the site that a scenario step runs for. Names
 * resolve as components of the request, or of the container.
 */
public interface ProcessExecutionContext extends NameResolver {

  /**
   * Returns the event message bean that triggered the step.
   * @return the message, or null
   */
  public Object getMessage();

  /**
   * Returns the profile that the step runs for.
   * @return the profile item
   */
  public RepositoryItem getSubject();

  /**
   * Returns the request being served, if any.
   * @return the request, or null
   */
  public DynamoHttpServletRequest getRequest();

  /**
   * Returns the response being served, if any.
   * @return the response, or null
   */
  public DynamoHttpServletResponse getResponse();

  /**
   * Returns the site that the step runs for.
   * @return the site, or null
   */
  public Site getSite();
}
