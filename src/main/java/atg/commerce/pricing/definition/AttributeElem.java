package atg.commerce.pricing.definition;

/**
 * A named attribute of a PMDL element (an &lt;attribute name="..." value="..."/&gt; of a
 * discount structure, detail or aggregator); the element's attribute map is built from them.
 */
public class AttributeElem
{
  public static final String CLASS_VERSION = "$Id$";

  String mName;

  /** @return the attribute's name */
  public String getName() {
    return mName;
  }

  /** @param pName the attribute's name */
  public void setName(String pName) {
    mName = pName;
  }

  Object mValue;

  /** @return the attribute's value */
  public Object getValue() {
    return mValue;
  }

  /** @param pValue the attribute's value */
  public void setValue(Object pValue) {
    mValue = pValue;
  }

  public String toString() {
    return "AttributeElem[" + mName + "=" + mValue + "]";
  }
}
