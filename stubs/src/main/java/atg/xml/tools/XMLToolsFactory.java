// Stand-in for the platform class that the module runs in: creates the XML parsers, formatters
// and documents.
package atg.xml.tools;

import org.w3c.dom.Document;

/**
 * Creates XML tools.
 */
public interface XMLToolsFactory {

  /**
   * Returns a new parser of XML into DOM documents.
   */
  public XMLToDOMParser createXMLToDOMParser();

  /**
   * Returns a new writer of DOM documents as XML.
   */
  public DocumentFormatter createDocumentFormatter();

  /**
   * Returns a new empty document.
   */
  public Document createDocument();
}
