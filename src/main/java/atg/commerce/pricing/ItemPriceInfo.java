package atg.commerce.pricing;

import atg.core.util.Range;
import atg.core.util.RangeHolderComparator;
import atg.repository.RepositoryItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents the pricing information for a CommerceItem, including
 * its list and sale price and the detailed price breakdown.
 *
 **/
public class ItemPriceInfo extends AmountInfo
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/ItemPriceInfo.java#2 $$Change: 890057 $";

  //--------------------------------------------------------------------------

  /** Name of the range property in DetailedItemPriceInfos contained within the currentPriceDetails. */
  public static final String RANGE_PROPERTY = "range";

  //whether the item may be discounted
  Boolean mDiscountable;

  /**
   * Returns whether the item may be discounted; true unless set otherwise.
   */
  public boolean getDiscountable()
  {
    // Null means the value was never set, which counts as discountable.
    if (mDiscountable != null) {
        return mDiscountable;
    }
    else {
        return true;
    }
  }

  /**
   * Sets whether the item may be discounted.
   */
  public void setDiscountable(boolean pDiscountable) {
        // After any call the field is non-null, so the default of true no longer applies.
        if (!pDiscountable) {
            mDiscountable = Boolean.FALSE;
        }
        else {
            mDiscountable = Boolean.TRUE;
        }
  }

  /**
   * sets the rawTotalPrice for this ItemPriceInfo.
   **/
  double mRawTotalPrice;
  public void setRawTotalPrice(double pRawTotalPrice)
  {
    mRawTotalPrice = pRawTotalPrice;
  }

  /**
   * gets the rawTotalPrice for this ItemPriceInfo
   **/
  public double getRawTotalPrice()
  {
    return mRawTotalPrice;
  }

  //price list price
  double mListPrice;
  public void setListPrice(double pListPrice) {
    mListPrice = pListPrice;
  }

  public double getListPrice() {
    return mListPrice;
  }

  //price list 'on sale' price
  double mSalePrice;
  public void setSalePrice(double pSalePrice) {
    mSalePrice = pSalePrice;
  }

  public double getSalePrice() {
    return mSalePrice;
  }

  //status indicating it is on sale
  Boolean mOnSale = null;
  public void setOnSale(boolean pOnSale)
  {
      if (pOnSale) {
        mOnSale = Boolean.TRUE;
      }
      else {
        mOnSale = Boolean.FALSE;
      }
  }

  public boolean isOnSale()
  {
    // An explicit setOnSale wins. When it is unset, a nonzero sale price counts as on sale: 8.5
    // gives true and 0 gives false.
    if (mOnSale != null) {
        return mOnSale;
    }
    else {
        // if the on sale property was not set, give the best possible indication based on
        // whether the sale price is set
        return mSalePrice != 0;
    }
  }

  //amount that this item 'contributed' to a threshold to cause an order-level discount
  private double mOrderDiscountShare;
  public void setOrderDiscountShare(double pOrderDiscountShare)
  {
      mOrderDiscountShare = pOrderDiscountShare;
  }

  public double getOrderDiscountShare()
  {
      return mOrderDiscountShare;
  }

  //-------------------------------------
  // quantity that was discounted within this items ItemPriceInfo
  long mQuantityDiscounted;
  public void setQuantityDiscounted(long pQuantityDiscounted)
  {
    mQuantityDiscounted = pQuantityDiscounted;
  }

  public long getQuantityDiscounted()
  {
    return mQuantityDiscounted;
  }


  //-------------------------------------
  // quantity that qualified this item for a discount
  long mQuantityAsQualifier;
  public void setQuantityAsQualifier(long pQuantityAsQualifier)
  {
      mQuantityAsQualifier = pQuantityAsQualifier;
  }

  /** quantity that qualified this item for a discount
   **/
  public long getQuantityAsQualifier()
  {
      return mQuantityAsQualifier;
  }

  /** The price list that was used to price this item
   */
  private RepositoryItem mPriceList;

  /**
   * Sets the price list that was used to price this item.
   */
  public void setPriceList(RepositoryItem pPriceList)
  {
     mPriceList = pPriceList;
  }

  /**
   * Gets the price list that was used to price this item.
   */
  public RepositoryItem getPriceList()
  {
    return mPriceList;
  }

  //-------------------------------------
  public void setCurrentPriceDetails(List pCurrentPriceDetails)
  {
    mCurrentPriceDetails = pCurrentPriceDetails;
  }

  public List getCurrentPriceDetails()
  {
    return mCurrentPriceDetails;
  }

  /**
   * Returns the list of DetailedItemPriceInfo in the AmountInfo's object tree contents in a sorted list.
   * The list returned is sorted on the range of the DetailedItemPriceInfo's by setting the range on the comparator
   * to the rangeProperty.
   * @return a sorted list of DetailedItemPriceInfo
   */
  public List getCurrentPriceDetailsSorted()
  {
    // get the current price details
    List details = mCurrentPriceDetails;

    // sort the details on range
    if (details != null)
    {
      // Sorts the stored list in place, not a copy. The new order is also seen through
      // getCurrentPriceDetails. An unmodifiable list set through setCurrentPriceDetails makes this
      // throw UnsupportedOperationException.
      Collections.sort(details, new RangeHolderComparator(RANGE_PROPERTY));
    }

    return details;
  }

  /**
   * Returns the list of DetailedItemPriceInfo in the AmountInfo's object tree contents in a sorted list.
   * The list returned is sorted on the amount of the DetailedItemPriceInfo's in the direction
   * specified by the sortOrder.  The valid values for sortOrder are
   * <dl compact>
   *   <dt>ascending</dt><dd>The price details are sorted from the lowest amount to highest</dd>
   *   <dt>descending</dt><dd>The price details are sorted from the highest amount to lowest</dd>
   *   <dt>null</dt><dd>The default sort order, <i>descending</i> is used</dd>
   * </dl>
   * @param pSortOrder the sort order to be used on the returned list; the valid values for this parameter are:
   *                  <code>ascending</code>, <code>descending</code>, or <code>null</code>.
   *                  If the value is null the descending sort order is used.
   * @return the list of DetailedItemPriceInfos sorted on the amount of the DetailedItemPriceInfo's.
   * @throws PricingException if the <code>pSortOrder</code> value is not one of the recognized values
   * @see atg.commerce.pricing.Constants#INVALID_SORT_ORDER
   */
  public List getCurrentPriceDetailsSortedByAmount(
    String pSortOrder)
    throws PricingException
  {
    // get the current price details
    List details = mCurrentPriceDetails;

    // With null details, null is returned without checking pSortOrder, so an invalid order does
    // not throw in that case.
    if (details != null)
    {
      // initialize the comparator to null
      DIPIAmountComparator comparator = null;

      // The comparison is case-sensitive. "Descending" is rejected rather than treated as
      // "descending".
      if ((pSortOrder == null) || (pSortOrder.equals("descending")))
      {
        comparator = new DIPIAmountComparator(DIPIAmountComparator.SORTBY_ORDER_DESCENDING);
      }
      else if (pSortOrder.equals("ascending"))
      {
        comparator = new DIPIAmountComparator(DIPIAmountComparator.SORTBY_ORDER_ASCENDING);
      }
      else
      {
        // the sortOrder is invalid throw an exception
        throw new PricingException(MessageFormat.format(Constants.INVALID_SORT_ORDER, pSortOrder));
      }

      // sort the details in the specified order
      Collections.sort(details, comparator);
    }

    return details;
  }

  /** Returns the DetailedItemPriceInfos from the ItemPriceInfo that fall within the given range.  The
   * range of each DetailedItemPriceInfo returned is at least partially included in the range given as the
   * input parameter.
   * Note: This method is expecting that all of the current price details for this item use the same range property
   * for their ranges.
   * @param pRange The range to check.
   * @return A list of DetailedItemPriceInfo objects in the ItemPriceInfo that fall within the given range,
   * empty if none fall within the given range, or <code>null</code> if there are no current price details.
   */
  public List getCurrentPriceDetailsForRange(Range pRange)
  {
    // If the current price details are null,
    // then return null, since there is nothing to search.
    if (mCurrentPriceDetails == null)
    {
      return null;
    }

    // pRange must be non-null whenever details exist. Both bounds are treated as inclusive.
    long rangeLowBound = pRange.getLowBound();
    long rangeHighBound = pRange.getHighBound();

    // Always a new list, so changing it does not touch the stored details. Elements must be
    // DetailedItemPriceInfo, or the cast throws.
    List details = new ArrayList(mCurrentPriceDetails.size());

    long detailLowBound;
    long detailHighBound;
    Range detailRange;
    DetailedItemPriceInfo detail;

    // Loop through the detailed prices and see if the range falls within
    // the boundries of a given detail.
    for (Iterator detailerator  = mCurrentPriceDetails.iterator(); detailerator.hasNext(); )
    {
      detail = (DetailedItemPriceInfo)detailerator.next();

      //get the range of the current price detail
      detailRange = detail.getRange();

      // only check the detail if the range is not null
      if (detailRange != null)
      {
        detailLowBound = detailRange.getLowBound();
        detailHighBound = detailRange.getHighBound();

        // if this detail falls within the bounds then add the detail
        if (((detailLowBound <= rangeLowBound) && (detailHighBound >= rangeHighBound)) ||
            ((detailLowBound >= rangeLowBound) && (detailLowBound <= rangeHighBound)) ||
            ((detailHighBound <= rangeHighBound) && (detailHighBound >= rangeLowBound)))
        {
          details.add(detail);
        }
      }
    }

    // return the list of detailed item price info
    return details;
  }

  //-------------------------------------
  /**
   *  Returns full information about this ItemPriceInfo as a String
   *  which can be used for debugging.
   */
  public String toString() {
      // Uses the platform line separator and puts each adjustment and detail on its own line. An
      // absent list prints as "null".
      StringBuffer ret = new StringBuffer();
      ret.append(System.getProperty("line.separator"));
      ret.append("Amount: ");
      ret.append(this.getAmount());
      ret.append(System.getProperty("line.separator"));

      ret.append("Adjustments: ");
      if (this.getAdjustments() == null) {
          ret.append("null");
      }
      else {
          for  (int i = 0; i < this.getAdjustments().size(); i++) {
            ret.append(System.getProperty("line.separator"));
            ret.append(((PricingAdjustment)this.getAdjustments().get(i)).toString());
          }
      }
      ret.append(System.getProperty("line.separator"));

      ret.append("List Price: ");
      ret.append(this.getListPrice());
      ret.append(System.getProperty("line.separator"));

      ret.append("quantity discounted: ");
      ret.append(this.getQuantityDiscounted());
      ret.append(System.getProperty("line.separator"));

      ret.append("quantity as qualifier: ");
      ret.append(this.getQuantityAsQualifier());
      ret.append(System.getProperty("line.separator"));

      ret.append("DetailedCurrentPrice: ");
      if (this.getCurrentPriceDetails() == null) {
          ret.append("null");
      }
      else {
          for  (int i = 0; i < this.getCurrentPriceDetails().size(); i++) {
            ret.append(System.getProperty("line.separator"));
            ret.append(((DetailedItemPriceInfo)this.getCurrentPriceDetails().get(i)).toString());
          }
      }
      ret.append(System.getProperty("line.separator"));

      return ret.toString();
   }
  //-------------------------------------
  //from price list
  List mCurrentPriceDetails = new ArrayList(1);

}
