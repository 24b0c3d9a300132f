package atg.commerce.pricing.definition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This class is used to hold details about a discount,
 * ie. the top of a discount structure.  This class is 
 * not created by the parser but has been created for 
 * use by the evaluation objects.  They use this vehicle
 * to keep track of the discount and its details, by updating
 * this object and adding it to the MatchingObject as an approved 
 * discount.
 */
public class DiscountStructure
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/DiscountStructure.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * property: discountIndex
   */
  private int mDiscountIndex = 0;

  /**
   * Defaults to 0. Within this class it is used only as the leading text of toString.
   */
  public int getDiscountIndex() {
    return mDiscountIndex;
  }
  public void setDiscountIndex(int pDiscountIndex) {
    mDiscountIndex = pDiscountIndex;
  }

  // -------------------------------
  /**
   * calculatorType
   */
  private String mCalculatorType = null;

  public String getCalculatorType() {
    return mCalculatorType;
  }
  public void setCalculatorType(String pCalculatorType) {
    mCalculatorType = pCalculatorType;
  }

  // -------------------------------
  /**
   * discountType
   */
  private String mDiscountType = null;

  public String getDiscountType() {
    return mDiscountType;
  }
  public void setDiscountType(String pDiscountType) {
    mDiscountType = pDiscountType;
  }

  // -------------------------------
  /**
   * adjuster
   */
  private Double mAdjuster = null;

  /**
   * Null means no adjuster was given. DiscountStructureElem stores the parsed numeric form here.
   */
  public Double getAdjuster() {
    return mAdjuster;
  }
  public void setAdjuster(Double pAdjuster) {
    mAdjuster = pAdjuster;
  }

  // -------------------------------
  /**
   * discountDetails
   */
  private List<DiscountDetail> mDiscountDetails = null;

  public List<DiscountDetail> getDiscountDetails() {
    return mDiscountDetails;
  }
  public void setDiscountDetails(List<DiscountDetail> pDiscountDetails) {
    mDiscountDetails = pDiscountDetails;
  }

  //-------------------------------------
  /**
   * property: attributes
   * This holds a map which contains any other attributes
   * of this discount structure, ie. the promotion name
   * associated with this discount and the number of qualifying
   * items, etc.
   */
  private Map<String, Object> mAttributes = null;

  /**
   * Retrieve the <code>Map</code> containing
   * this discount structure's attributes.
   * @return <code>Map</code> containing this
   *          discount structure's attributes
   */
  public Map<String, Object> getAttributes() {
    return mAttributes;
  }

  /**
   * Set the <code>Map</code> containing
   * this discount structure's attributes.
   * @param pAttributes <code>Map</code> containing this
   *          discount structure's attributes
   */
  public void setAttributes(Map<String, Object> pAttributes) {
    mAttributes = pAttributes;
  }
  
  //-------------------------------------
  public DiscountStructure(String pCalculatorType) 
  {
    // Only the calculator type is set here. The other properties stay null, and the index stays 0,
    // until they are set.
    setCalculatorType(pCalculatorType);
  }
  
  //-------------------------------------
  public void addDiscountDetail(DiscountDetail pDiscountDetail)
  {
    // The list is created on first use, keeps insertion order and keeps duplicates.
    List<DiscountDetail> discountDetails = getDiscountDetails();
    if(discountDetails == null) {
      discountDetails = new ArrayList<DiscountDetail>();
      setDiscountDetails(discountDetails);
    }
    discountDetails.add(pDiscountDetail);
  }
  
  //-------------------------------------
  /**
   * Add a simple (non-discount element) attribute to this
   * discount structure.
   * @param pName <code>String</code> containing
   *               the attribute's name
   * @param pValue containing the attribute's value
   */
  public void addAttribute(String pName, Object pValue) {

    // The map is created on first use. Later additions go into whatever map setAttributes stored,
    // not into a copy.
    Map<String, Object> attributeMap = getAttributes();
    if(attributeMap == null) {
      attributeMap = new HashMap<String, Object>();
      setAttributes(attributeMap);
    }

    attributeMap.put(pName, pValue);
  }

  //-------------------------------------
  /**
   * Override <code>toString</code> to print out the discount
   * structure in human readable form.
   */
  public String toString() {
    
    StringBuffer buf = new StringBuffer();
    
    // The index is printed directly before the label with no separator. For example, index 2 with
    // calculator type "x" prints "2discount-structure: calculatorType=x".
    buf.append(this.getDiscountIndex());
    buf.append("discount-structure:");
 
    if(getCalculatorType() != null) {
      buf.append(" calculatorType=" + getCalculatorType());
    }
    
    if(getDiscountType() != null) {
      buf.append(" discountType=" + getDiscountType());
    }
    
    if(getAdjuster() != null) {
      buf.append(" adjuster=" + getAdjuster());
    }
    
    Map<String, Object> atts = getAttributes();
    // Unlike DiscountDetail, each attribute gets its own closing bracket. An empty or null map
    // prints nothing.
    if(atts != null && atts.size() > 0) {
      Entry<String, Object> entry;
      for (Iterator<Entry<String, Object>> it = atts.entrySet().iterator(); it.hasNext(); ) {
        entry = it.next();
        buf.append(" [attribute name=" + entry.getKey());
        buf.append(" value=" + entry.getValue());
        buf.append("]");
      }
    }
    
    List<DiscountDetail> details = getDiscountDetails();
    if(details != null && details.size() > 0) {
      // Each detail is wrapped in parentheses after all attributes, in list order.
      for(DiscountDetail detail: details) {
        buf.append(" (");
        buf.append(detail.toString());
        buf.append(")");
      }
    }
    
    return buf.toString();
  }
  
} // class DiscountStructure
