// Stand-in for the platform class that the module runs in: a base for plain beans that log.
package atg.nucleus.logging;

/**
 * A base class that gives a bean the logging methods of a component.
 */
public class LoggingSupport extends ApplicationLoggingImpl {
}
