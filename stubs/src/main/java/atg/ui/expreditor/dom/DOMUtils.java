/* Stand-in for the expression editor's DOM helpers. */
package atg.ui.expreditor.dom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Finds child elements and reads element text.
 */
public class DOMUtils {

  /**
   * Returns the first child element with the given tag.
   * @param pParent a document or element
   * @param pTagName the tag
   * @return the element, or null
   */
  public static Element getChildElement(Node pParent, String pTagName) {
    if (pParent == null)
      return null;
    for (Node child = pParent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element && pTagName.equals(((Element) child).getTagName()))
        return (Element) child;
    }
    return null;
  }

  /**
   * Returns the first child element.
   * @param pParent a document or element
   * @return the element, or null
   */
  public static Element getFirstChildElement(Node pParent) {
    if (pParent == null)
      return null;
    for (Node child = pParent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element)
        return (Element) child;
    }
    return null;
  }

  /**
   * Returns the last child element.
   * @param pParent a document or element
   * @return the element, or null
   */
  public static Element getLastChildElement(Node pParent) {
    if (pParent == null)
      return null;
    for (Node child = pParent.getLastChild(); child != null; child = child.getPreviousSibling()) {
      if (child instanceof Element)
        return (Element) child;
    }
    return null;
  }

  /**
   * Returns the child elements in order.
   * @param pParent a document or element
   * @return an iterator of Element
   */
  public static Iterator getChildElements(Node pParent) {
    List<Element> children = new ArrayList<Element>();
    if (pParent != null) {
      for (Node child = pParent.getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child instanceof Element)
          children.add((Element) child);
      }
    }
    return children.iterator();
  }

  /**
   * Returns the text of an element, its text and CDATA children joined and trimmed.
   * @param pElement the element
   * @return the text, or null for no element
   */
  public static String getElementText(Element pElement) {
    if (pElement == null)
      return null;
    StringBuilder text = new StringBuilder();
    for (Node child = pElement.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
        text.append(child.getNodeValue());
    }
    return text.toString().trim();
  }
}
