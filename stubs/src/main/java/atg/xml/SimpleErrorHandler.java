// Stand-in for the platform class that the module runs in: reports XML parse problems of one
// file.
package atg.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Prints warnings and throws errors, naming the file and line.
 */
public class SimpleErrorHandler implements ErrorHandler {

  String mFileName;

  public SimpleErrorHandler(String pFileName) {
    mFileName = pFileName;
  }

  String describe(SAXParseException pException) {
    return mFileName + ":" + pException.getLineNumber() + ": " + pException.getMessage();
  }

  public void warning(SAXParseException pException) {
    System.err.println("Warning: " + describe(pException));
  }

  public void error(SAXParseException pException) throws SAXException {
    throw new SAXException(describe(pException), pException);
  }

  public void fatalError(SAXParseException pException) throws SAXException {
    throw new SAXException(describe(pException), pException);
  }
}
