/*
 * Holds one matched object together with a quantity, an optional list of DiscountStructure
 * entries, and two integer-to-long quantity maps. The discount list and the iterator index map
 * start as null and are created on first write. The group index map is created eagerly, but its
 * setter can replace it with another map or null. toString renders the object, the quantity and
 * each discount.
 */
package atg.commerce.pricing.definition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MatchingObject {

  public static final String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/MatchingObject.java#2 $$Change: 890057 $";

  /**
   * Stored as an untyped Object, so callers must know the type they put in.
   */
  private Object mMatchingObject;

  private long mQuantity;

  /**
   * Null until setDiscounts or addDiscount runs, so getDiscounts can return null.
   */
  private List<DiscountStructure> mDiscounts;

  /**
   * Keyed by quantifier expression index, with the matching quantity as the value.
   */
  private Map<Integer, Long> mIteratorIndexMap;

  public void setMatchingObject(Object matchingObject) {
    mMatchingObject = matchingObject;
  }

  public Object getMatchingObject() {
    return mMatchingObject;
  }

  public void setQuantity(long quantity) {
    mQuantity = quantity;
  }

  public long getQuantity() {
    return mQuantity;
  }

  public void setDiscounts(List<DiscountStructure> discounts) {
    this.mDiscounts = discounts;
  }

  public List<DiscountStructure> getDiscounts() {
    return mDiscounts;
  }

  /**
   * Records the matching quantity for the given iterator index, creating
   * the map on first use.
   */
  public void setIteratorIndexMap(int pQuantifierExpressionIndex,
      long pMatchingQuantity) {
    // Lazy creation means getIteratorIndexMap returns null until this method has been called once.
    if (mIteratorIndexMap == null) {
      mIteratorIndexMap = new HashMap<Integer, Long>();
    }
    // A repeated index overwrites the earlier quantity. For example, putting (1, 2) and then (1,
    // 5) leaves 1 mapped to 5.
    mIteratorIndexMap.put(pQuantifierExpressionIndex, pMatchingQuantity);
  }

  public Map<Integer, Long> getIteratorIndexMap() {
    return mIteratorIndexMap;
  }

  /**
   * Non-null from construction, unlike the iterator index map, unless setGroupIndexQuantityMap
   * stores null.
   */
  private Map<Integer, Long> mGroupIndexQuantityMap = new HashMap<Integer, Long>();

  public Map<Integer, Long> getGroupIndexQuantityMap() {
    return mGroupIndexQuantityMap;
  }

  public void setGroupIndexQuantityMap(
      Map<Integer, Long> groupIndexQuantityMap) {
    // The given map is stored by reference, so later changes the caller makes to it are visible
    // here.
    this.mGroupIndexQuantityMap = groupIndexQuantityMap;
  }

  /**
   * Discounts and the iterator index map are left null by this constructor.
   */
  public MatchingObject(Object matchingObject, long qty) {
    mMatchingObject = matchingObject;
    mQuantity = qty;
  }

  public void addDiscount(DiscountStructure discount) {
    List<DiscountStructure> discounts = getDiscounts();
    // Creates the list on the first add, so a MatchingObject with no discounts never allocates
    // one.
    if (discounts == null) {
      discounts = new ArrayList<DiscountStructure>();
      setDiscounts(discounts);
    }

    // Duplicates are allowed, and the order of additions is kept.
    discounts.add(discount);

  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("Matching Object:(");
    buf.append(getMatchingObject());
    buf.append(") quantity: ");
    buf.append(getQuantity());
    // When no discounts have been added, only the object and quantity are printed.
    if (getDiscounts() != null) {
      Iterator<DiscountStructure> iter = getDiscounts().iterator();
      while (iter.hasNext()) {
        DiscountStructure discount = iter.next();
        buf.append(" (");
        // Each discount is wrapped in parentheses after the quantity, for example "Matching
        // Object:(x) quantity: 2 (d1) (d2)".
        buf.append(discount.toString()).append(")");
      }
    }

    return buf.toString();
  }
  
} // end of MatchingObject
