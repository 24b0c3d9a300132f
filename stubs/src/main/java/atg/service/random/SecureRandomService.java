// Stand-in for the platform class that the module runs in: the secure random number component.
package atg.service.random;

import atg.nucleus.GenericService;

import java.security.SecureRandom;

/**
 * Gives secure random bytes.
 */
public class SecureRandomService extends GenericService {

  SecureRandom mSecureRandom = new SecureRandom();

  /**
   * Fills the array with random bytes.
   */
  public void nextBytes(byte[] pBytes) {
    mSecureRandom.nextBytes(pBytes);
  }
}
