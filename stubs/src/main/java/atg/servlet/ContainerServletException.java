// Stand-in for the platform class that the module runs in: a servlet exception with a cause.
package atg.servlet;

import javax.servlet.ServletException;

/**
 * A ServletException that wraps the exception that caused it.
 */
public class ContainerServletException extends ServletException {

  public ContainerServletException(String pMessage) {
    super(pMessage);
  }

  public ContainerServletException(Throwable pCause) {
    super(pCause);
  }

  public ContainerServletException(String pMessage, Throwable pCause) {
    super(pMessage, pCause);
  }
}
