package atg.commerce.catalog;

/**
 * A service that a catalog maintenance run calls: it has a name and performs some of the run's
 * functions.
 */
public interface CMSService
{
  /** @return the name of the service */
  public String getServiceName();

  /** @return the functions this service performs */
  public String[] getAvailableFunctions();
}
