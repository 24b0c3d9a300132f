package atg.commerce.pricing.definition;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This class holds the details about a discount, ie.
 * name of the applied promotion and any display information
 * related to that discount.
 */
public class DiscountDetail {

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/DiscountDetail.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * property: name
   */
  private String mName = null;

  /**
   * Retrieve the <code>String</code> containing
   * this discount detail's name.
   * @return <code>String</code> containing this
   *          discount detail's name
   */
  public String getName() {
    return mName;
  }

  /**
   * Set the <code>String</code> containing
   * this discount detail's name.
   * @param pName <code>String</code> containing this
   *          discount detail's name
   */
  public void setName(String pName) {
    mName = pName;
  }

  //-------------------------------------
  /**
   * property: attributes
   * This holds a map which contains any attributes
   * of this discount, ie. name of a special promotion
   * and the qualifying quantity.
   */
  private Map<String, Object> mAttributes = null;

  /**
   * Retrieve the <code>Map</code> containing
   * this discount detail's attributes.
   * @return <code>Map</code> containing this
   *          discount detail's attributes
   */
  public Map<String, Object> getAttributes() {
    return mAttributes;
  }

  /**
   * Set the <code>Map</code> containing
   * this discount detail's attributes.
   * @param pAttributes <code>Map</code> containing this
   *          discount detail's attributes
   */
  public void setAttributes(Map<String, Object> pAttributes) {
    mAttributes = pAttributes;
  }

  /**
   * Add an attribute to this discount detail.
   * @param pName <code>String</code> containing
   *               the attribute's name
   * @param pValue containing the attribute's value
   */
  public void addAttribute(String pName, Object pValue) {

    // The map is created only on first use. Later additions go into whatever map setAttributes
    // stored, not into a copy.
    Map<String, Object> attributeMap = getAttributes();
    if(attributeMap == null) {
      attributeMap = new HashMap<String, Object>();
      setAttributes(attributeMap);
    }

    attributeMap.put(pName, pValue);
  }

  /**
   * Retrieve an attribute for this discount detail.
   * @param pAttributeName <code>String</code> containing
   *                the attribute's name
   * @return the attribute's value as an <code>Object</code>
   */
  public Object getAttribute(String pAttributeName) {

    Object value = null;
    Map<String, Object> attributeMap = getAttributes();
    if(attributeMap != null) {
      value = attributeMap.get(pAttributeName);
    }

    return value;
  }

  //------------------------------------
  /**
   * Override <code>hashCode</code> to return the
   * hash code of the object string representation.
   */
  public int hashCode() {
    // The hash is derived from the string form, so it changes whenever the name or the attributes
    // change. Do not mutate a detail while it is held in a hash-based collection.
    return toString().hashCode();
  }

  //------------------------------------
  /**
   * Two <code>DiscountDetail</code>s are equal
   * if their string representations are equal.
   */
  public boolean equals(Object pDiscountDetail) {
    // Equality compares the two string forms, so anything that changes
    // toString also changes equality.
    if(pDiscountDetail instanceof DiscountDetail) {
      if(((DiscountDetail)pDiscountDetail).toString().equals(toString())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Override <code>toString</code> to print out the discount
   * detail in human readable form.
   */
  public String toString() {

    StringBuffer buf = new StringBuffer();

    buf.append("discount-detail:");

    String name = getName();
    if (name != null) {
      buf.append(" name=" + name);
    }

    Map<String, Object> atts = getAttributes();
    if(atts != null) {
      Entry<String, Object> entry;
      for (Iterator<Entry<String, Object>> it = atts.entrySet().iterator(); it.hasNext(); ) {
        entry = it.next();
        buf.append(" [attribute name=" + entry.getKey());
        buf.append(" value=" + entry.getValue());
      }
      // A single closing bracket is appended after all attributes. For example, name "a" with
      // attribute q=2 prints "discount-detail: name=a [attribute name=q value=2]". A null map adds
      // nothing.
      buf.append("]");
    }

    return buf.toString();
  }
} // class DiscountDetail
