/*
 * Carries the two results of one aggregator step, the aggregated value and the quantity matched,
 * as returned by Aggregator.calculate and AggregatorManager.calculate.
 */
package atg.commerce.pricing;

public class AggregatorInfo {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/AggregatorInfo.java#2 $$Change: 890057 $";

	/// Aggregated value
  Double mAggregatedValue;

  public void setAggregatedValue(Double pAggregatedValue) {
    mAggregatedValue = pAggregatedValue;
  }

  public Double getAggregatedValue() {
    return mAggregatedValue;
  }

  /// Quantity matched
  Long mQuantityMatched;

  public void setQuantityMatched(Long pQuantityMatched) {
    mQuantityMatched = pQuantityMatched;
  }

  public Long getQuantityMatched() {
    return mQuantityMatched;
  }

  /** 
   * Constructor
   * @param pAggregatedValue aggregated value
   * @param pQuantityMatched quantity matched
   */
  public AggregatorInfo( Double pAggregatedValue, Long pQuantityMatched )
  {
    // Both values are stored as given with no checks, so either may be null since both are boxed
    // types.
    mAggregatedValue = pAggregatedValue;
    mQuantityMatched = pQuantityMatched;
  }
}
