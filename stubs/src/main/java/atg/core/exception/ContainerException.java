// Stand-in for the platform class that the module runs in: a checked exception with a source
// exception and optional message arguments.
package atg.core.exception;

/**
 * A checked exception that holds the exception that caused it.
 */
public class ContainerException extends Exception implements ContainableException {

  /** The arguments that the message is formatted with */
  Object[] mMessageArguments;

  public ContainerException() {
    super();
  }

  public ContainerException(String pMessage) {
    super(pMessage);
  }

  public ContainerException(Throwable pSourceException) {
    super(pSourceException == null ? null : pSourceException.toString(), pSourceException);
  }

  public ContainerException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }

  /**
   * Returns the exception that caused this one, or null.
   */
  public Throwable getSourceException() {
    return getCause();
  }

  /**
   * Sets the arguments that the message is formatted with.
   */
  public void setMessageArguments(Object[] pMessageArguments) {
    mMessageArguments = pMessageArguments;
  }

  /**
   * Returns the arguments that the message is formatted with.
   */
  public Object[] getMessageArguments() {
    return mMessageArguments;
  }
}
