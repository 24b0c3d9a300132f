// Stand-in for the platform class that the module runs in: a bean filter could not produce a
// property value.
package atg.service.filter.bean;

/**
 * A bean filter error.
 */
public class BeanFilterException extends Exception {

  public BeanFilterException(String pMessage) {
    super(pMessage);
  }

  public BeanFilterException(Throwable pCause) {
    super(pCause);
  }
}
