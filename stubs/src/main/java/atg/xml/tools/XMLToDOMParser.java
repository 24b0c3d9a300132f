// Stand-in for the platform class that the module runs in: parses XML into a DOM document.
package atg.xml.tools;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;

/**
 * Parses XML into namespace-aware DOM documents.
 */
public class XMLToDOMParser {

  EntityResolver mEntityResolver;

  /**
   * Sets the resolver of external entities such as DTDs.
   */
  public void setEntityResolver(EntityResolver pEntityResolver) {
    mEntityResolver = pEntityResolver;
  }

  /**
   * Parses the stream, validating against its DTD when asked, and reports problems to the
   * error handler (when given).
   */
  public Document parse(InputStream pInput, boolean pValidate, ErrorHandler pErrorHandler)
    throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.setValidating(pValidate);
    factory.setIgnoringComments(true);
    if (!pValidate)
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    DocumentBuilder builder = factory.newDocumentBuilder();
    if (mEntityResolver != null)
      builder.setEntityResolver(mEntityResolver);
    if (pErrorHandler != null)
      builder.setErrorHandler(pErrorHandler);
    return builder.parse(pInput);
  }
}
