// Stand-in for the platform class that the module runs in: the XML tools factory over the JDK's
// XML parser and transformer.
package atg.xml.tools;

import javax.xml.parsers.DocumentBuilderFactory;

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

  public Document createDocument() throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().newDocument();
  }
}
