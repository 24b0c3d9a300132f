package atg.commerce.csr.returns;

import atg.commerce.claimable.ClaimableManager;
import atg.commerce.claimable.ClaimableTools;
import atg.commerce.order.GiftCertificate;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.StoreCredit;
import atg.commerce.pricing.PricingTools;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * <p>
 * Copy a store credit or gift certificate.<br>
 * Specifically,<br>
 * copy() returns null when the claimable item is not found
 * 	or has no remaining amount.
 *
 */
public class ClaimableCopier extends PaymentGroupCopier {
  //---------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ClaimableCopier.java#2 $$Change: 890057 $";

  String mClaimableItemType;

  ClaimableManager mClaimableManager;

  PricingTools mPricingTools;

  /**
   * Get the claimableManager
   * @return the claimableManager
   */
  public ClaimableManager getClaimableManager() {
    return mClaimableManager;
  }

  /**
   * Set the claimableManager
   * @param pClaimableManager the claimableManager to set
   */
  public void setClaimableManager(ClaimableManager pClaimableManager) {
    mClaimableManager = pClaimableManager;
  }

  /**
   * 
   * @return Claimable Item Type
   */
  public String getClaimableItemType() {
    return mClaimableItemType;
  }

  /**
   * 
   * @param pClaimableItemType claimable item type to set
   */
  public void setClaimableItemType(String pClaimableItemType) {
    this.mClaimableItemType = pClaimableItemType;
  }

  /**
   * @param pPricingTools the pricingTools to set
   */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /**
   * @return the pricingTools
   */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  /**
   * Copies the payment group if it still has an amount remaining.
   * @param pSrcObject null or a {@link PaymentGroup}
   * @param pDestObject null or an object of type StoreCredit,StoreCreditImpl,
   * GiftCertificate, GiftCertificateImpl
   * @return {@link PaymentGroup} type object, or null if nothing remains
   */
  @Override
  public Object copy(Object pSrcObject, Object pDestObject)
  throws CopierException
  {
    // A null source counts as having nothing remaining, so null is returned without calling the
    // superclass copy. A source that is not a PaymentGroup fails the cast with ClassCastException.
    if (isAmountRemaining((PaymentGroup) pSrcObject)){
    	return super.copy(pSrcObject, pDestObject);
    }
    else{
    	return null;
    }
  }

  /**
   * True only when a claimable item is found for a StoreCredit or GiftCertificate and its
   * remaining amount is above zero. Any other payment group type, an unknown number and a zero
   * balance all give false. Repository failures are rethrown wrapped in CopierException.
   */
  public boolean isAmountRemaining(PaymentGroup pPaymentGroup)
  throws CopierException
{
	if(pPaymentGroup == null){
		return false;
	}
    ClaimableTools cTools = getClaimableManager().getClaimableTools();
    RepositoryItem cItem = null;
    // stays negative when no claimable item is found
    double remainingAmount = -1.0;

    try {
        if (pPaymentGroup instanceof StoreCredit) {
            cItem = cTools.getClaimableItem(((StoreCredit)pPaymentGroup).getStoreCreditNumber());
            //claimable item for the store credit
        } else if (pPaymentGroup instanceof GiftCertificate) {
            cItem = cTools.getClaimableItem(((GiftCertificate)pPaymentGroup).getGiftCertificateNumber());
            //claimable item for the gift certificate
        }

        if (cItem != null) {
            remainingAmount = getClaimableManager().getClaimableTools().getRemainingAmount(cItem);
        }
        return (remainingAmount > 0.0);
    } catch (RepositoryException re) {
        throw new CopierException(re);
    }

  }

  
}
