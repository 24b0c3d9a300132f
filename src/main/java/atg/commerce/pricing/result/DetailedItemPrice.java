package atg.commerce.pricing.result;

/**
 * One priced slice of an item, with its own amount, quantity, unit price, tax and adjustments.
 * Every setter stores its value as given. Only quantity is range-checked.
 */
public class DetailedItemPrice
{
  double mAmount;
  
  /**
   *  Set the total amount of the price information below.
   *
   * @param pAmount set the total amount of the price information below.
   */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }
  
  /**
   * Get the total amount of the price information below.
   *
   * @return amount get the total amount of the price information below.
   */
  public double getAmount() {
    return mAmount;
  }

  boolean mDiscounted;

  /**
   * Set to true if this detailed item has been discounted at all.
   *
   * @param pDiscounted sets to true if this detailed item has been discounted at all.
   */
  public void setDiscounted(boolean pDiscounted) {
    mDiscounted = pDiscounted;
  }
  
  /**
   *  
   *
   * @return boolean returns if this detailed item has been discounted at all.
   */
  public boolean isDiscounted() {
    return mDiscounted;
  }

  /**
   * Starts at 0, which getQuantity treats as unset. setQuantity rejects anything below 1. The
   * field is package-private, so code in this package can assign it directly and skip that check.
   */
  long mQuantity = 0l;

  /**
   * Set the quantity of this element.
   *
   * @param pQuantity Set the quantity of this element.
   */
  public void setQuantity(long pQuantity) {
    // Zero and negative values throw, and the previous quantity is kept.
    if (pQuantity < 1)
    {
      throw new IllegalArgumentException("Details' quantity can't be less than 1");
    }
    mQuantity = pQuantity;
  }
  
  /**
   * get the quantity of this element.
   *
   * @return long get the quantity of this element.
   */
  public long getQuantity() {
    // Reads fail until a quantity of at least 1 has been stored.
    if (mQuantity < 1)
    {
      throw new IllegalStateException("The Quantity of this DetailedItemPrice was not set before being read");
    }
    
    return mQuantity;
  }

  private double mTax;
  
  /**
   *  sets the amount of tax that has been applied to this detailed price.
   *
   * @param pTax sets the amount of tax that has been applied to this detailed price.
   */
  public void setTax(double pTax) {
    mTax = pTax;
  }
  
  /**
   *  
   *
   * @return double returns the amount of tax that has been applied to this detailed price.
   */
  public double getTax() {
    return mTax;
  }

  private double mOrderDiscountShare;

  /**
   * Set the portion of the Order Discounts applied to this item.
   *
   * @param pOrderDiscountShare Set the portion of the Order Discounts applied to this item.
   */
  public void setOrderDiscountShare(double pOrderDiscountShare) {
    mOrderDiscountShare = pOrderDiscountShare;
  }
  
  /**
   * Get the portion of the Order Discounts applied to this item.
   *
   * @return double get the portion of the Order Discounts applied to this item.
   */
  public double getOrderDiscountShare() {
    return mOrderDiscountShare;
  }

  /**
   * Both bounds start at -1 and accept any long. Nothing checks that the low bound is at most the
   * high bound.
   */
  private long mLowBound = -1l;
  
  public void setLowBound(long pLowBound) {
    mLowBound = pLowBound;
  }

  public long getLowBound() {
    return mLowBound;
  }

  private long mHighBound = -1l;
  
  public void setHighBound(long pHighBound) {
    mHighBound = pHighBound;
  }

  public long getHighBound() {
    return mHighBound;
  }

  long mQuantityAsQualifier;
  
  public void setQuantityAsQualifier(long pQuantityAsQualifier) {
    mQuantityAsQualifier = pQuantityAsQualifier;
  }
  
  public long getQuantityAsQualifier() {
    return mQuantityAsQualifier;
  }

  double mDetailedUnitPrice;
  
  public void setDetailedUnitPrice(double pDetailedUnitPrice) {
    mDetailedUnitPrice = pDetailedUnitPrice;
  }
  
  public double getDetailedUnitPrice() {
    return mDetailedUnitPrice;
  }

  PriceAdjustment[] mAdjustments;
  
  public void setAdjustments(PriceAdjustment[] pAdjustments) {
    mAdjustments = pAdjustments;
  }
  
  public PriceAdjustment[] getAdjustments() {
    return mAdjustments;
  }

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/result/DetailedItemPrice.java#2 $$Change: 890057 $";
  
  /**
   * Returns a string representation of this DetailedItemPrice.
   *
   * @return String 
   */
  public String toString()
  {
    // Tax, order discount share and both bounds are not printed.
    StringBuffer ret = new StringBuffer();

    ret.append("\n  Amount: ");
    ret.append(getAmount());

    ret.append("\n  Adjustments: ");
    if(getAdjustments() == null) {
      ret.append("  null\n");
    } else {
      // A null entry in the adjustments array throws NullPointerException here.
      for(int i=0; i < getAdjustments().length; i++) {
        ret.append("\n" + getAdjustments()[i].toString());
      }
    }
    
    ret.append("\n  Quantity: ");
    // getQuantity throws if quantity was never set, so printing such an instance fails instead of
    // returning text.
    ret.append(getQuantity());

    ret.append("\n  Quantity as qualifier: ");
    ret.append(getQuantityAsQualifier());

    ret.append("\n  detailed unit price: ");
    ret.append(getDetailedUnitPrice());

    ret.append("\n  has been discounted: ");
    ret.append(isDiscounted());

    return ret.toString();
  }

}
