package atg.commerce.order.edit;

import atg.commerce.CommerceException;
import atg.commerce.order.PaymentGroup;

/**
 * <p>
 * AuthorizationUpdateException contains information about a given authorization update exception that that was encountered during the update process.
 * <p>
 *
 */

public class AuthorizationUpdateException extends CommerceException {
    /**
     * Class version string.
     */
    public static final String CLASS_VERSION =
            "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/AuthorizationUpdateException.java#2 $$Change: 890057 $";

    //---------------------------------------------------------------------
    // instance variables
    //---------------------------------------------------------------------

    protected PaymentGroup mPaymentGroup;
    /**
     * The status message is kept in its own field. Only the source exception goes to the
     * superclass.
     */
    protected String mStatusMessage;
    /**
     * Both amounts are plain doubles. For example, an old amount of 50.0 and a new amount of 65.0
     * means the update needed 15.0 more.
     */
    protected double mOldAmount;
    protected double mNewAmount;

    //---------------------------------------------------------------------
    // constructors
    //---------------------------------------------------------------------
    /**
     * Creates an AuthorizationUpdateException.
     *
     * @param pPaymentGroup the original payment group
     * @param pOldAmount the original authorization amount
     * @param pNewAmount the new authorization amount required
     * @param pStatusMessage the status message of the failed update
     * @param pSourceException a <code>Throwable</code> value
     */
    public AuthorizationUpdateException(PaymentGroup pPaymentGroup, double pOldAmount, double pNewAmount, String pStatusMessage, Throwable pSourceException) {
        // The cause is chained through the superclass, so callers can reach the underlying
        // failure.
        super(pSourceException);
        mPaymentGroup = pPaymentGroup;
        mStatusMessage = pStatusMessage;
        mOldAmount = pOldAmount;
        mNewAmount = pNewAmount;
    }

    //-------------------------------------
    /**
     *  Get the new authorization amount required
     */
    public double getNewAmount() {
        return mNewAmount;
    }

    //-------------------------------------
    /**
     *  Set the new authorization amount required
     */
    public void setNewAmount(double pNewAmount) {
        mNewAmount = pNewAmount;
    }

    //-------------------------------------
    /**
     * Get the old authorization amount 
     */
    public double getOldAmount() {
        return mOldAmount;
    }

    //-------------------------------------
    /**
     * Set the old authorization amount 
     */
    public void setOldAmount(double pOldAmount) {
        mOldAmount = pOldAmount;
    }

    //-------------------------------------
    public PaymentGroup getPaymentGroup() {
        return mPaymentGroup;
    }

    //-------------------------------------
    public void setPaymentGroup(PaymentGroup pPaymentGroup) {
        mPaymentGroup = pPaymentGroup;
    }

    //-------------------------------------
    public String getStatusMessage() {
        return mStatusMessage;
    }

    //-------------------------------------
    public void setStatusMessage(String pStatusMessage) {
        mStatusMessage = pStatusMessage;
    }
}
