package atg.commerce.order;

import atg.core.util.Range;
import atg.repository.MutableRepositoryItem;

import java.io.Serializable;

/**
 * A simple <code>Range</code> object that uses a
 * <code>MutableRepositoryItem</code> for a backing store. Useful if you want
 * to make the <code>Range</code> peristable.
 *
 */
public class RepositoryRange extends Range implements Serializable {


  //-------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/RepositoryRange.java#2 $$Change: 890057 $";
  
  //-------------------------------------
  /** the name of the lowBound property**/
  protected static String LOW_BOUND_PROPERTY = "lowBound";
  
  //-------------------------------------
  /** the name of the highBound property **/
  protected static String HIGH_BOUND_PROPERTY = "highBound";

  //-------------------------------------
  /** The item that we back this item with **/
  protected MutableRepositoryItem mRepositoryItem = null;
  
  /**
   * Returns the value of the given property of the backing item.
   * @param pChangedProperty a <code>String</code>.
   */
  protected Object getPropertyValue(String pChangedProperty) {
    // Assumes a backing item; the bound accessors check for null before calling this.
    return mRepositoryItem.getPropertyValue(pChangedProperty);
  }

  protected void setPropertyValue(String pChangedProperty,
      Object pPropertyValue) {
    mRepositoryItem.setPropertyValue(pChangedProperty, pPropertyValue);
  }

  /**
   * Holds the low bound only when there is no backing item; otherwise it is never read or written.
   */
  long mLowBound;
  
  /**
   * Sets the lowBound value for this range. The range can be adjusted
   * after creation to the correct values thru the use of this method
   * @param pLowBound a <code>long</code> value
   */
  public void setLowBound(long pLowBound) {
    if (mRepositoryItem != null) {
      setPropertyValue(LOW_BOUND_PROPERTY, Long.valueOf(pLowBound));
    } else {
      // No backing item, so store the property in a member
      mLowBound = pLowBound;
    }
  }
  
  /**
   * Gets the lowBound value for this range. If the backing item has no
   * value set then a value of -1 is returned
   * @return long
   */
  public long getLowBound() {
    if (mRepositoryItem != null) {
      // The stored property must be a Long, or the cast throws.
      Long l = (Long) getPropertyValue(LOW_BOUND_PROPERTY);
      if (l!=null) {
        return l.longValue();
      } else {
        // An unset property reads as -1, so it cannot be told apart from a bound stored as -1.
        return -1;
      }
    } else {
      return mLowBound;
    }
  }

  long mHighBound;
  
  
  /**
   * Sets the highBound value for this range. The range can be adjusted
   * after creation to the correct values thru the use of this method
   * @param pHighBound a <code>long</code> value
   */
  public void setHighBound(long pHighBound) {
    if (mRepositoryItem != null) {
      setPropertyValue(HIGH_BOUND_PROPERTY, Long.valueOf(pHighBound));
    } else {
      // No backing item, so store the property in a member
      mHighBound = pHighBound;
    }
  }
  
  /**
   * Gets the highBound value for this range. If the backing item has no
   * value set then a value of -1 is returned
   * @return long
   */
  public long getHighBound() {
    if (mRepositoryItem != null) {
      Long l = (Long) getPropertyValue(HIGH_BOUND_PROPERTY);
      if (l!=null) {
        return l.longValue();
      } else {
        return -1;
      }
    } else {
      return mHighBound;
    }
  }

  //-------------------------------------
  /**
   * Constructs a RepositoryRange.
   * @param pRepositoryItem a <code>MutableRepositoryItem</code>.
   */
  public RepositoryRange (MutableRepositoryItem pRepositoryItem) {
    // A null item is allowed; the bounds are then kept in the member fields.
    mRepositoryItem = pRepositoryItem;
  }

  /**
   * Constructs a RepositoryRange.
   * @param pRepositoryItem a <code>MutableRepositoryItem</code>.
   * @param pLowBound a <code>long</code>.
   * @param pHighBound a <code>long</code>.
   */
  public RepositoryRange(MutableRepositoryItem pRepositoryItem, long pLowBound, long pHighBound) {
    mRepositoryItem = pRepositoryItem;
    // The item must be assigned before these calls, because the setters choose the item or the
    // fields based on it.
    setLowBound(pLowBound);
    setHighBound(pHighBound);
  }

}
