package atg.commerce.util;

/**
 *
 * <p>
 *
 * A service that can act as a repository key.
 *
 **/
public interface RepositoryKeyService
{
  //---------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/RepositoryKeyService.java#2 $$Change: 890057 $";

  //---------------------------------------
  // Method: getRepositoryKey
  /**
   * @return This "service"'s repository key.
   **/
  public Object getRepositoryKey();
}
