// Stand-in for the platform class that the module runs in: an exception that holds a source exception.
package atg.core.exception;

/**
 * An exception that wraps the exception that caused it.
 */
public interface ContainableException {

  /**
   * Returns the exception that caused this one, or null.
   */
  public Throwable getSourceException();
}
