// Stand-in for the platform class that the module runs in: reports XML parse problems to a log.
package atg.xml.tools;

import atg.nucleus.logging.ApplicationLogging;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Throws fatal errors. Warnings are logged when pLogWarnings is true, and recoverable errors
 * (such as validity errors) when pLogErrors is true; otherwise they are passed over.
 */
public class DefaultErrorHandler implements ErrorHandler {

  ApplicationLogging mLogger;
  boolean mLogWarnings;
  boolean mLogErrors;

  public DefaultErrorHandler(ApplicationLogging pLogger, boolean pLogWarnings,
                             boolean pLogErrors) {
    mLogger = pLogger;
    mLogWarnings = pLogWarnings;
    mLogErrors = pLogErrors;
  }

  String describe(SAXParseException pException) {
    return pException.getSystemId() + ":" + pException.getLineNumber() + ": " +
      pException.getMessage();
  }

  public void warning(SAXParseException pException) {
    if (mLogWarnings && mLogger != null && mLogger.isLoggingWarning())
      mLogger.logWarning(describe(pException));
  }

  public void error(SAXParseException pException) {
    if (mLogErrors && mLogger != null && mLogger.isLoggingError())
      mLogger.logError(describe(pException));
  }

  public void fatalError(SAXParseException pException) throws SAXException {
    throw pException;
  }
}
