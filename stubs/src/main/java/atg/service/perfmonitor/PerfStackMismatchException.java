// Stand-in for the platform class that the module runs in: thrown when an operation that ends is
// not the one that was started last on the thread.
package atg.service.perfmonitor;

/**
 * An operation was ended or cancelled out of order.
 */
public class PerfStackMismatchException extends Exception {

  public PerfStackMismatchException(String pMessage) {
    super(pMessage);
  }
}
