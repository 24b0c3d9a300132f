// Stand-in for the platform class that the module runs in: turns an element into an object made
// from its text.
package atg.xml.beans;

import atg.xml.ParsedTag;

import java.lang.reflect.Constructor;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Makes an instance of the atom class from the element's trimmed text, through its String
 * constructor (or its no-argument constructor when it has none).
 */
public class ElemToAtom extends ElemHandler {

  Class mAtomClass;

  public ElemToAtom(String pElementName, Class pAtomClass) {
    super(pElementName);
    mAtomClass = pAtomClass;
  }

  public Object createObject(ElemHandlerTagProcessor pProcessor, Element pElement,
                             ParsedTag pTag)
    throws SAXException
  {
    String text = pElement.getTextContent();
    text = text == null ? null : text.trim();
    try {
      Constructor constructor;
      try {
        constructor = mAtomClass.getConstructor(String.class);
      }
      catch (NoSuchMethodException exc) {
        return mAtomClass.newInstance();
      }
      return constructor.newInstance(text);
    }
    catch (Exception exc) {
      throw new SAXException("Cannot make " + mAtomClass.getName() + " of <" +
                             getElementName() + ">" + text, exc);
    }
  }
}
