// Stand-in for the platform class that the module runs in: the XML tools factory over the JDK's
// XML parser and transformer.
package atg.xml.tools;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * The XML tools of the JDK.
 */
public class DefaultXMLToolsFactory implements XMLToolsFactory {

  static DefaultXMLToolsFactory sInstance = new DefaultXMLToolsFactory();

  /**
   * Returns the shared factory.
   */
  public static XMLToolsFactory getInstance() {
    return sInstance;
  }

  public XMLToDOMParser createXMLToDOMParser() {
    return new XMLToDOMParser();
  }

  public DocumentFormatter createDocumentFormatter() {
    return new DocumentFormatter();
  }

  public Document createDocument() {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    try {
      return factory.newDocumentBuilder().newDocument();
    }
    catch (ParserConfigurationException exc) {
      throw new IllegalStateException(exc);
    }
  }
}
