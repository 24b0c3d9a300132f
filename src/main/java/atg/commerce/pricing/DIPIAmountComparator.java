package atg.commerce.pricing;

import java.text.MessageFormat;
import java.util.Comparator;

/**
 * Orders price details by unit amount, which is amount divided by quantity, in ascending or
 * descending order.
 */
public class DIPIAmountComparator implements Comparator {

  //-----------------------------------
  // CONSTANTS
  //-----------------------------------

  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/DIPIAmountComparator.java#2 $$Change: 890057 $";

  /**
   * These are the values for setSortOrder. For unequal amounts compare returns only -1 or 1.
   */
  public static final int SORTBY_ORDER_ASCENDING = 0;
  public static final int SORTBY_ORDER_DESCENDING = 1;
  
  //-----------------------------------
  // PROPERTY: SortOrder
  //-----------------------------------
  
  private int mSortOrder;
  /**
   * @param pSortOrder can be 0 for ascending or 1 for descending
   */
  public void setSortOrder(int pSortOrder)
  {
    mSortOrder = pSortOrder;
  }

  /**
   * @return the sort order value (0 for ascending, 1 for descending)
   */
  public int getSortOrder()
  {
    return mSortOrder;
  }


  //-------------------------------------
  /**
   *  Construct a new DIPIAmountComparator object.
   **/
  public DIPIAmountComparator(int pSortOrder){
    mSortOrder = pSortOrder;
  };

  //-------------------------------------
  /**
   *  Compares the per-unit amounts of two DetailedItemPriceInfo objects
   *  according to the sort order.
   **/
  public int compare(Object pO1, Object pO2) {  

    // make sure that both objects are of the same class:
    if (!(pO1 instanceof DetailedItemPriceInfo ||
	  pO1.getClass() == pO2.getClass())) {
	throw new ClassCastException(MessageFormat.format(Constants.CANNOT_COMPARE, 
                                                        pO1.getClass().getName(),
                                                        pO2.getClass().getName()));
    }

    // Comparing unit amounts ranks details of different quantities. For example, 30.0 for 3 (10.0
    // each) sorts before 24.0 for 2 (12.0 each) when ascending.
    double pO1Amount = getAmount((DetailedItemPriceInfo) pO1);
    double pO2Amount = getAmount((DetailedItemPriceInfo) pO2);

    // return 0 if they're equal
    if (pO1Amount == pO2Amount)
  	return 0;
    // sort according to the sort order
    //must always return only positive or negative numbers
    if (pO1Amount < pO2Amount &&
      getSortOrder() == SORTBY_ORDER_ASCENDING ||
    pO1Amount > pO2Amount &&
    getSortOrder() ==  SORTBY_ORDER_DESCENDING)
      return -1;
    else
      return 1;

  }

  /**
   *  returns the amount for one item.
   **/
  protected double getAmount(DetailedItemPriceInfo pDIPI){
    long quantity = pDIPI.getQuantity();
    double amount = pDIPI.getAmount();

    // A quantity of zero or less has no unit amount, so it is rejected instead of divided.
    if( quantity <= 0 )
      throw new IllegalArgumentException(MessageFormat.format(Constants.CANNOT_CALCULATE_AMOUNT, 
                                                              Long.valueOf(quantity)));
    return amount / quantity;
  }

  
}
