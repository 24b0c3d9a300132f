// Stand-in for the platform class that the module runs in: hands out a logger for a class.
package atg.nucleus.logging;

/**
 * Creates the logger of a class, named after the class.
 */
public class ClassLoggingFactory {

  static final ClassLoggingFactory sFactory = new ClassLoggingFactory();

  /** Returns the factory. */
  public static ClassLoggingFactory getFactory() {
    return sFactory;
  }

  /** Returns a new logger whose identifier is the class name. */
  public ApplicationLogging getLoggerForClass(Class pClass) {
    return new ApplicationLoggingImpl(pClass.getName());
  }
}
