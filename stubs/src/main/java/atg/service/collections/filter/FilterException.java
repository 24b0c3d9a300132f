// Stand-in for the platform class that the module runs in: a collection filter failed.
package atg.service.collections.filter;

/**
 * A collection filter error.
 */
public class FilterException extends Exception {

  public FilterException(String pMessage) {
    super(pMessage);
  }

  public FilterException(Throwable pCause) {
    super(pCause);
  }
}
