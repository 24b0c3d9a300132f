/*
 * Stand-in for the platform's derived properties helper: formats messages.
 */
package atg.repository.dp;

import java.text.MessageFormat;

public class DerivedProperties {

  /** Returns a message with its arguments put in. */
  public static String format(String pMessage, Object... pArgs) {
    return pArgs.length == 0 ? pMessage : MessageFormat.format(pMessage, pArgs);
  }
}
