/* Stand-in for the search platform's generator of refinement configuration XML. */
package atg.repository.search.indexing.refinement;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.IndexingException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Writes a refinement configuration: its name, mapping values, specificity, elements and source.
 */
public class RefineConfigXMLGenerator extends GenericService {

  /** The element properties written for each element */
  private String[] mElementPropertyNames = {"label", "property", "type", "sort"};

  /**
   * Sets the element properties written for each element.
   * @param pElementPropertyNames the property names
   */
  public void setElementPropertyNames(String[] pElementPropertyNames) {
    mElementPropertyNames = pElementPropertyNames;
  }

  /**
   * Returns the element properties written for each element.
   * @return the property names
   */
  public String[] getElementPropertyNames() {
    return mElementPropertyNames;
  }

  /**
   * Writes the XML of a refinement configuration in UTF-8.
   * @param pName the configuration name
   * @param pElements the refinement element items
   * @param pInfo mapping values, specificity and source
   * @param pOut the stream to write to
   * @throws IndexingException if the XML can't be written
   */
  public void generateRefineConfigXML(String pName, List<RepositoryItem> pElements,
                                      RefineConfigXMLInfo pInfo, OutputStream pOut)
    throws IndexingException {
    StringBuilder xml = new StringBuilder();
    xml.append("<refineConfig name=\"").append(escape(pName)).append("\" specificity=\"")
      .append(pInfo == null ? 0 : pInfo.mSpecificity).append("\">\n");
    if (pInfo != null && pInfo.mMappingSet != null) {
      Iterator it = pInfo.mMappingSet.iterator();
      while (it.hasNext())
        xml.append("  <mapping>").append(escape(String.valueOf(it.next()))).append("</mapping>\n");
    }
    if (pElements != null) {
      for (int i = 0; i < pElements.size(); i++) {
        RepositoryItem element = pElements.get(i);
        if (element == null)
          continue;
        xml.append("  <refineElement id=\"").append(escape(element.getRepositoryId())).append('"');
        for (int j = 0; j < mElementPropertyNames.length; j++) {
          Object value;
          try {
            value = element.getPropertyValue(mElementPropertyNames[j]);
          }
          catch (IllegalArgumentException e) {
            value = null;
          }
          if (value != null)
            xml.append(' ').append(mElementPropertyNames[j]).append("=\"")
              .append(escape(String.valueOf(value))).append('"');
        }
        xml.append("/>\n");
      }
    }
    if (pInfo != null && pInfo.mSourceDocument != null)
      xml.append("  <source>").append(serialize(pInfo)).append("</source>\n");
    xml.append("</refineConfig>\n");
    try {
      pOut.write(xml.toString().getBytes("UTF-8"));
    }
    catch (IOException e) {
      throw new IndexingException(e);
    }
  }

  /**
   * Returns the source document without its XML declaration.
   */
  String serialize(RefineConfigXMLInfo pInfo) throws IndexingException {
    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter out = new StringWriter();
      transformer.transform(new DOMSource(pInfo.mSourceDocument), new StreamResult(out));
      return out.toString();
    }
    catch (TransformerException e) {
      throw new IndexingException(e);
    }
  }

  /**
   * Escapes the XML special characters.
   */
  static String escape(String pText) {
    if (pText == null)
      return "";
    return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
