/*
 * Adds sort-by and sort-order string properties to a quantifier expression. These properties have
 * no logic of their own here.
 */
package atg.commerce.pricing.definition;

public abstract class IteratorExpression
  extends QuantifierExpression
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/IteratorExpression.java#2 $$Change: 890057 $";

  /**
   * Package-private, so classes in this package can read it directly without the getter.
   */
  String mSortBy;
  
  /**
   * Stored as given, with no validation of the value.
   */
  String mSortOrder;
    
  public String getSortBy() {
    return mSortBy;
  }

  public void setSortBy(String pSortBy) {
    if (mSortBy != pSortBy)
      mSortBy = pSortBy;
  }
  
  public String getSortOrder() {
    return mSortOrder;
  }

  public void setSortOrder(String pSortOrder) {
    if (mSortOrder != pSortOrder)
      mSortOrder = pSortOrder;
  }
  
} // end of IteratorExpression
