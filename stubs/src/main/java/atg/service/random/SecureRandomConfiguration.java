// Stand-in for the platform class that the module runs in: names the algorithm and provider of
// secure random generators.
package atg.service.random;

import atg.nucleus.GenericService;

/**
 * The algorithm and provider of secure random generators; null for the platform's default.
 */
public class SecureRandomConfiguration extends GenericService {

  String mAlgorithm;
  String mProvider;

  /**
   * Returns the algorithm, or null.
   */
  public String getAlgorithm() {
    return mAlgorithm;
  }

  /**
   * Sets the algorithm.
   */
  public void setAlgorithm(String pAlgorithm) {
    mAlgorithm = pAlgorithm;
  }

  /**
   * Returns the provider, or null.
   */
  public String getProvider() {
    return mProvider;
  }

  /**
   * Sets the provider.
   */
  public void setProvider(String pProvider) {
    mProvider = pProvider;
  }
}
