package atg.commerce.csr.returns;

import java.io.Serializable;

/**
 * This class represents the adjustment made to a ReturnItem object by the ReturnInitializer.
 * The ReturnInitializer will alter property values of the ReturnItem based on the details
 * about an item within the order and the details about the order.
 * 
 * All adjustments made are delta adjustments. This class represents the difference
 * between what the ReturnItem shows as being returned for its item and what it
 * actually shows (the difference in values).
 * 
 *
 */
public class ItemCostAdjustment
	implements Serializable {

	public static String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ItemCostAdjustment.java#2 $$Change: 890057 $";
	
	private static final long serialVersionUID = 7144264097324758252L;

	//---------------------------------------
	// property: quantityAdjusted
	//---------------------------------------
	protected long mQuantityAdjusted;

	/**
	 * Return the adjustment to quantityAdjusted
	 */
	public long getQuantityAdjusted() {
		// A delta, not a total: this is the change in quantity the ReturnInitializer made to the
		// return item.
		return mQuantityAdjusted;
	}
	
	/** Set the adjustment to quantityAdjusted */
	public void setQuantityAdjusted(long pQuantityAdjusted) {
		mQuantityAdjusted = pQuantityAdjusted;
	}

	//---------------------------------------
	// property: amountAdjustment
	//---------------------------------------
	protected double mAmountAdjustment;

	/**
	 * Return the adjustment to AmountAdjustment
	 */
	public double getAmountAdjustment() {
		// Like the share values below, this is the difference applied by the ReturnInitializer, so
		// it may be zero or negative.
		return mAmountAdjustment;
	}
	
	/** Set the adjustment to AmountAdjustment */
	public void setAmountAdjustment(double pAmountAdjustment) {
		mAmountAdjustment = pAmountAdjustment;	
	}

	//---------------------------------------
	// property: orderDiscountShareAdjustment
	//---------------------------------------
	protected double mOrderDiscountShareAdjustment;

	/**
	 * Return the adjustment to OrderDiscountShareAdjustment
	 */
	public double getOrderDiscountShareAdjustment() {
		return mOrderDiscountShareAdjustment;
	}
	
	/** Set the adjustment to OrderDiscountShareAdjustment */
	public void setOrderDiscountShareAdjustment(double pOrderDiscountShareAdjustment) {
		mOrderDiscountShareAdjustment =
			pOrderDiscountShareAdjustment;	
	}

	//---------------------------------------
	// property: shippingShareAdjustment
	//---------------------------------------
	protected double mShippingShareAdjustment;

	/**
	 * Return the adjustment to ShippingShareAdjustment
	 */
	public double getShippingShareAdjustment() {
		return mShippingShareAdjustment;
	}
	
	/** Set the adjustment to ShippingShareAdjustment */
	public void setShippingShareAdjustment(double pShippingShareAdjustment) {
		mShippingShareAdjustment = pShippingShareAdjustment;	
	}

	//---------------------------------------
	// property: taxShareAdjustment
	//---------------------------------------
	protected double mTaxShareAdjustment;

	/**
	 * Return the adjustment to TaxShareAdjustment
	 */
	public double getTaxShareAdjustment() {
		return mTaxShareAdjustment;
	}
	
	/** Set the adjustment to TaxShareAdjustment */
	public void setTaxShareAdjustment(double pTaxShareAdjustment) {
		mTaxShareAdjustment = pTaxShareAdjustment;	
	}

	//---------------------------------------
	// property: manualAdjustmentShareAdjustment
	//---------------------------------------
	protected double mManualAdjustmentShareAdjustment;

	/**
	 * Return the adjustment to ManualAdjustmentShareAdjustment
	 */
	public double getManualAdjustmentShareAdjustment() {
		return mManualAdjustmentShareAdjustment;
	}
	
	/** Set the adjustment to ManualAdjustmentShareAdjustment */
	public void setManualAdjustmentShareAdjustment(double pManualAdjustmentShareAdjustment) {
		mManualAdjustmentShareAdjustment = pManualAdjustmentShareAdjustment;	
	}
	
	/**
	 * The id of the commerce item
	 */
	protected String mCommerceItemId;
	/**
	 * Together with the shipping group id, this identifies the item and shipping group that the
	 * deltas apply to.
	 */
	public String getCommerceItemId() { return mCommerceItemId; }
	public void setCommerceItemId(String pCommerceItemId) { mCommerceItemId = pCommerceItemId; } 
	
	/**
	 * The id of the shipping group
	 */
	protected String mShippingGroupId;
	public String getShippingGroupId() { return mShippingGroupId; }
	public void setShippingGroupId(String pShippingGroupId) { mShippingGroupId = pShippingGroupId; } 
	
	/**
	 * This method checks to see if the adjustment represents any change to the cost values
	 * of the item 
	 */
	public boolean containsAdjustments() {
		// Quantity is not part of this test, so an adjustment that changes only the quantity
		// reports no adjustments. Values are compared exactly, so any non-zero value counts. For
		// example, a tax share of 0.01 with all others at 0.0 returns true.
		if (getAmountAdjustment() == 0.0 &&
			getOrderDiscountShareAdjustment() == 0.0 &&
			getManualAdjustmentShareAdjustment() == 0.0 &&
			getShippingShareAdjustment() == 0.0 &&
			getTaxShareAdjustment() == 0.0) {
				return false;
			}
		return true;
	}
	
	public String toString() {
	    StringBuilder buf = new StringBuilder();
	    // Each value goes on its own line, using the platform line separator. ODS is the order
	    // discount share and MAS the manual adjustment share.
	    buf.append(System.getProperty("line.separator"));
	    buf.append("------- ItemCostAdjustment -------");
	    buf.append(System.getProperty("line.separator"));
	    buf.append("Commerce Item: ").append(getCommerceItemId());
	    buf.append(System.getProperty("line.separator"));
	    buf.append("Shipping Group: ").append(getShippingGroupId());
	    buf.append(System.getProperty("line.separator"));
	    buf.append("Qty:\t").append(getQuantityAdjusted());
	    buf.append(System.getProperty("line.separator"));
	    buf.append("Amt:\t").append(getAmountAdjustment());
	    buf.append(System.getProperty("line.separator"));
	    buf.append("ODS:\t").append(getOrderDiscountShareAdjustment());
	    buf.append(System.getProperty("line.separator"));
	    buf.append("Ship:\t").append(getShippingShareAdjustment());
	    buf.append(System.getProperty("line.separator"));
	    buf.append("Tax:\t").append(getTaxShareAdjustment());
	    buf.append(System.getProperty("line.separator"));
	    buf.append("MAS:\t").append(getManualAdjustmentShareAdjustment());
	    buf.append(System.getProperty("line.separator"));
	    buf.append("----------------------------------");
	    return buf.toString();    
	}
}
