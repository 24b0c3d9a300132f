/* Stand-in for the console's security alert. */
package atg.ui.security.acl;

import javax.swing.JOptionPane;
import java.awt.GraphicsEnvironment;

/**
 * Tells the user that an action was refused.
 */
public class ACLAlert {

  /**
   * Reports a security violation: a dialog, or standard error when headless.
   * @param pException the refusal
   */
  public static void securityViolation(Exception pException) {
    String message = "Access denied: " + pException.getMessage();
    if (GraphicsEnvironment.isHeadless())
      System.err.println(message);
    else
      JOptionPane.showMessageDialog(null, message, "Security", JOptionPane.WARNING_MESSAGE);
  }
}
