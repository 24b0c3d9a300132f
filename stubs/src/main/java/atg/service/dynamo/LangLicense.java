// Stand-in for the platform class that the module runs in: the language of the host's messages.
package atg.service.dynamo;

import java.util.Locale;

/**
 * Names the locale in which the host loads its resource bundles when no request locale applies.
 * No language licence is granted here: it is the JVM's default locale.
 */
public class LangLicense {

  /** Returns the default locale for resource bundles. */
  public static Locale getLicensedDefault() {
    return Locale.getDefault();
  }
}
