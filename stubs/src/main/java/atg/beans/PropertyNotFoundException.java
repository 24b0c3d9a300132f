// Stand-in for the platform class that the module runs in: thrown when a bean has no property of
// the given name.
package atg.beans;

/**
 * Thrown when a property is not found on a bean.
 */
public class PropertyNotFoundException extends Exception {

  public PropertyNotFoundException(String pMessage) {
    super(pMessage);
  }
}
