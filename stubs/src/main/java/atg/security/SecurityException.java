// Stand-in for the platform class that the module runs in: an access that security refuses.
package atg.security;

/**
 * Thrown when the current user may not do what was asked.
 */
public class SecurityException extends RuntimeException {

  public SecurityException(String pMessage) {
    super(pMessage);
  }
}
