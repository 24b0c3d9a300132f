package atg.commerce.promotion;

import atg.commerce.pricing.Constants;

import java.text.MessageFormat;
import java.util.Comparator;

/**
 * This class compares two GiftWithPurchaseSelection objects.  The 
 * comparison is solely based on their promotion ids.  The 
 * GWPManager.extractPromotionIndex method is used to extract an 
 * index number from a promotion id.  A random-access collection of
 * GiftWithPurchaseSelection objects that have their promotion id
 * properties set to indexed sequence identifiers can thus be 
 * sorted appropriately.
 *
 * @see GWPManager
 * @see GWPManager#extractPromotionIndex
 */
public class GiftWithPurchaseSelectionComparator implements Comparator
{
  //---------------------------------------------------------------------------
  // PROPERTY: ClassVersionString
  //---------------------------------------------------------------------------

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/GiftWithPurchaseSelectionComparator.java#2 $$Change: 890057 $";

  //-----------------------------------------------------------------------------
  // compare
  //-----------------------------------------------------------------------------
  /**
   * Compares two GiftWithPurchaseSelection objects.  The 
   * comparison is solely based on their promotion ids.  The 
   * GWPManager.extractPromotionIndex method is used to extract an 
   * index number from a promotion id.
   *
   * @param pO1 the first GiftWithPurchaseSelection
   * @param pO2 the second GiftWithPurchaseSelection
   * 
   * @throws - ClassCastException if either object is not an 
   *           implementation of the GiftWithPurchseSelection
   *           interface.
   * 
   * @return - a negative integer, zero, or a positive  integer as the first argument
   *           is less than, equal to, or greater than the second.
   *
   * @exception ClassCastException if either object is not an 
   *            implementation of the GiftWithPurchseSelection
   *            interface.
   * 
   * @see GWPManager
   * @see GWPManager#extractPromotionIndex
   */
  @Override
  public int compare(Object pO1, Object pO2) {
    
    if (!(pO1 instanceof GiftWithPurchaseSelection) && 
      (pO1.getClass() != pO2.getClass())) {
        
      throw new ClassCastException(MessageFormat.format(Constants.CANNOT_COMPARE,
                     (Object[]) new String[] {pO1.getClass().getName(), pO2.getClass().getName()}));
    }

    // Only the index extracted from each promotion id takes part in the comparison. These casts
    // throw ClassCastException for any object that is not a GiftWithPurchaseSelection.
    int pO1Index = 
      GWPManager.extractPromotionIndex(((GiftWithPurchaseSelection) pO1).getPromotionId());
    int pO2Index = 
      GWPManager.extractPromotionIndex(((GiftWithPurchaseSelection) pO2).getPromotionId());

    // Selections whose ids give the same index compare as equal. Explicit comparison instead of
    // subtracting the indexes keeps the sign right where the difference would overflow int, e.g.
    // Integer.MIN_VALUE minus 1.
    if (pO1Index == pO2Index) {
      return 0;
    }
    else if (pO1Index < pO2Index) {
      return -1;
    }
    else {
      return 1;
    }
  }
}
