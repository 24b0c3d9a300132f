package atg.commerce.pricing;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * A priced amount with its currency, the adjustments that produced it, and a flag marking it
 * final.
 */
public class AmountInfo implements Serializable {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/AmountInfo.java#2 $$Change: 890057 $";

  public static final String FINAL_PRICE_MANUAL_ADJUSTMENT = "manuallyApplied";
  
	/** CurrencyCode to describe Amount type **/
  String mCurrencyCode;

  public void setCurrencyCode(String pCurrencyCode) {
    mCurrencyCode = pCurrencyCode;
  }

  public String getCurrencyCode() {
    return mCurrencyCode;
  }

	/** Amount **/
  double mAmount;

  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

  public double getAmount() {
    return mAmount;
  }

	/** Discounted flag **/
  boolean mDiscounted;

  public void setDiscounted(boolean pDiscounted) {
    mDiscounted = pDiscounted;
  }

  public boolean isDiscounted() {
    return mDiscounted;
  }

	/** List of PricingAdjustment objects **/
  List mAdjustments = null;

  public List getAdjustments() {
    // Created on first use so callers never get null. Callers such as markAsFinal change the
    // returned list directly.
    if(mAdjustments == null) {
      mAdjustments = new LinkedList();
    }

    return mAdjustments;
  }

	/** A boolean indicating whether the amount is known to be the final amount for the given qty 
	 */
	private boolean mAmountIsFinal;

	public void setAmountIsFinal(boolean pAmountIsFinal) {
    mAmountIsFinal = pAmountIsFinal;
  }

	public boolean isAmountIsFinal() {
    return mAmountIsFinal;
  }

	/** List of closeness qualifiers applied to this price calculation. */
	private List mClosenessQualifiers;

	public void setClosenessQualifiers(List pClosenessQualifiers) {
    mClosenessQualifiers = pClosenessQualifiers;
  }

	public List getClosenessQualifiers() {
    return mClosenessQualifiers;
  }

	/**
	 * Unmarks this price as "final", including setting its final reason code
	 * to null.
	 */
	public void unmarkAsFinal() {
		// Leaves the amount and the adjustment list as they are. Only the flag and the reason code
		// are cleared.
		setFinalReasonCode(null);
		setAmountIsFinal(false);
	}
	
	/**
	 * Mark this price as final, with a description containing the current date.
	 * 
	 * This operation causes the AmountInfo.amount field to be set as a "final" flag
	 * within the AmountInfo object.  This flag must be cleared by
	 * some other object that wishes to wipe away the "final" status.
	 */
	public void markAsFinal() {
		Date now = new Date();
		// The date is formatted with Date.toString, so it follows the JVM's default time zone.
		String msg = MessageFormat.format(Constants.AMOUNT_INFO_IS_FINAL_ADJUSTMENT_DESCRIPTION, now.toString());
		this.markAsFinal(msg);
	}
	
	/**
	 * Mark this price as an adjuster override
	 * 
	 * @param pDescription identifies the adjuster that overrode this price.
	 */
	public void markAsFinal(String pDescription) {
		// The target amount is the current amount, so a zero adjustment is recorded and the
		// existing adjustments are kept. For example, at 10.0 this adds an adjustment of 0.0.
		markAsFinal(pDescription, null, -1, getAmount(), false);
	}

	/**
	 * Allows the adjuster to mark the item price as final.  
	 * 
	 * @param pDescription identifies the adjuster that overrode this price.
	 * @param pReasonCode reason code for the final price
	 * @param pQuantityAdjusted quantity affected
	 * @param pAmount amount applied
	 * @param pClearAdjustments whether existing adjustments are cleared first
	 */
	public void markAsFinal(String pDescription, String pReasonCode, long pQuantityAdjusted, double pAmount, boolean pClearAdjustments) {
		
		// Marking an amount that is already final again overwrites the reason code and adds
		// another adjustment.
		if (!isAmountIsFinal()) {
			setAmountIsFinal(true);
		}
		
		setFinalReasonCode(pReasonCode);
		
		List adjustments = this.getAdjustments();

		// If necessary, clear out the adjustment list
		if (pClearAdjustments) {
			adjustments.clear();
	 	}
			
		// The adjustment is computed before the amount is overwritten, so this order matters. For
		// example, going from 20.0 to 15.0 records -5.0, measured from the old amount even when
		// the list was just cleared.
		PricingAdjustment adj = new PricingAdjustment(
				pDescription, 
				null, 
				pAmount - getAmount(),
				pQuantityAdjusted);
		
		setAmount(pAmount);
		
		adjustments.add(adj);
	}
	
	protected String mFinalReasonCode;
	public void setFinalReasonCode(String pFinalReasonCode) {
		mFinalReasonCode = pFinalReasonCode;
	}
	public String getFinalReasonCode() {
		return mFinalReasonCode;
	}
	
  /**
   * @see Object#toString() for information on this method.
   */
  public String toString()
  {
    StringBuilder buf = new StringBuilder();
    
    buf.append("CurrencyCode:").append(getCurrencyCode()).append("; ");
    buf.append("Amount:").append(getAmount()).append("; ");
    buf.append("Final:").append(isAmountIsFinal()).append("; ");
    buf.append("Final reason:").append(getFinalReasonCode()).append("; ");
    buf.append("Discounted:").append(isDiscounted()).append("; ");
    // getAdjustments creates the list if it is missing, so printing can change the object.
    buf.append("Adjustments:").append(getAdjustments()).append("; ");
    buf.append("ClosenessQualifiers:").append(getClosenessQualifiers());
    
    return buf.toString();
  }
}
