// Stand-in for the platform class that the module runs in: builds objects from an XML document
// with one element handler per element name.
package atg.xml.beans;

import atg.xml.ParsedTag;
import atg.xml.XMLFileEntityResolver;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses XML (DTDs resolved by XMLFileEntityResolver) and turns each element into an object through the handler of its name.
 */
public class ElemHandlerTagProcessor {

  ElemHandler[] mElemHandlers = new ElemHandler[0];
  Map<String, ElemHandler> mElemHandlerByElementName = new HashMap<String, ElemHandler>();

  /**
   * Sets the element handlers.
   */
  public void setElemHandlers(ElemHandler[] pElemHandlers) {
    mElemHandlers = pElemHandlers;
    mElemHandlerByElementName = new HashMap<String, ElemHandler>();
    for (int i = 0; pElemHandlers != null && i < pElemHandlers.length; i++)
      mElemHandlerByElementName.put(pElemHandlers[i].getElementName(), pElemHandlers[i]);
  }

  /**
   * Returns the element handlers by element name.
   */
  public Map<String, ElemHandler> getElemHandlerByElementName() {
    return mElemHandlerByElementName;
  }

  /**
   * Returns the handler of the tag's element name, or null.
   */
  protected ElemHandler getElemHandler(ParsedTag pParsedTag) {
    return mElemHandlerByElementName.get(pParsedTag.getName());
  }

  /**
   * Parses the document and returns the object of its root element.
   */
  @SuppressWarnings("unchecked")
  public <T> T parse(InputSource pInput) throws SAXException, IOException {
    if (mElemHandlers == null)
      throw new SAXException("No element handlers");
    Document doc;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setIgnoringComments(true);
      javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
      builder.setEntityResolver(new XMLFileEntityResolver());
      doc = builder.parse(pInput);
    }
    catch (ParserConfigurationException exc) {
      throw new SAXException(exc);
    }
    return (T)processElement(doc.getDocumentElement());
  }

  /**
   * Returns the object of the element, made by its handler.
   */
  public Object processElement(Element pElement) throws SAXException {
    ParsedTag tag = createParsedTag(pElement);
    ElemHandler handler = getElemHandler(tag);
    if (handler == null)
      throw new SAXException("No handler for <" + tag.getName() + ">");
    return handler.createObject(this, pElement, tag);
  }

  /**
   * Returns the element's name and attributes.
   */
  static ParsedTag createParsedTag(Element pElement) {
    String name = pElement.getLocalName() == null ? pElement.getTagName() : pElement.getLocalName();
    ParsedTag tag = new ParsedTag(name);
    NamedNodeMap atts = pElement.getAttributes();
    for (int i = 0; i < atts.getLength(); i++) {
      Attr att = (Attr)atts.item(i);
      tag.setAttributeValue(att.getLocalName() == null ? att.getName() : att.getLocalName(),
                            att.getValue());
    }
    return tag;
  }
}
