// Stand-in for the platform class that the module runs in: turns one kind of XML element into an
// object.
package atg.xml.beans;

import atg.xml.ParsedTag;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Makes the object of the elements of one name.
 */
public abstract class ElemHandler {

  String mElementName;

  protected ElemHandler(String pElementName) {
    mElementName = pElementName;
  }

  /**
   * Returns the name of the elements that this handler takes.
   */
  public String getElementName() {
    return mElementName;
  }

  /**
   * Returns the object of the element; child elements go through the processor.
   */
  public abstract Object createObject(ElemHandlerTagProcessor pProcessor, Element pElement,
                                      ParsedTag pTag)
    throws SAXException;
}
