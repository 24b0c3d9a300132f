package atg.commerce.order.processor;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.InStorePayment;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroupCommerceItemRelationship;
import atg.commerce.order.PaymentGroupOrderRelationship;
import atg.commerce.order.PaymentGroupRelationship;
import atg.commerce.order.PaymentGroupShippingGroupRelationship;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.OrderPriceInfo;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * <p>
 * This pipeline processor validates that the money allocated to InStorePayments
 * matches the amount of the in-store pickup shipping groups.
 * <p>
 * A pipeline parameter of type HashMap is required.  The following are the keys,types required
 * <PRE>
 *  <b>Type</b>                <b>Key</b>                      <b>Value</b>
 *  Order                   "Order"                     The order being manipulated
 *  Locale                  "Locale"                    The locale that messages should be displayed in
 *  Boolean                 "allowPartialInStorePayment" When true, it allows partial payments.
 * </PRE>
 *
 * @beaninfo
 * description: This processor validates the money allocated to in-store payments
 *              If the map contains a value keyed by allowPartialInStorePayment and set to Boolean.TRUE
 *              then in-store payments that have less money allocated than they need are allowed.
 *
 */
public class ProcValidateInStorePaymentAmount extends ApplicationLoggingImpl
  implements PipelineProcessor
{
    //-------------------------------------
    // Static members
    //-------------------------------------

    /** Class version string */
    public static final String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcValidateInStorePaymentAmount.java#2 $$Change: 890057 $";

    /** Payment Group resource bundle name */
    static final String RESOURCE_NAME =
      "atg.commerce.order.OrderResources";

    /** UserMessages resource bundle name */
    static final String USER_MSGS_RES_NAME =
      "atg.commerce.order.UserMessages";


    /**
     * Exception messages use this bundle, loaded once with the licensed default locale, whatever
     * the "Locale" entry holds.
     */
    private static ResourceBundle sResourceBundle =
      LayeredResourceBundle.getBundle(RESOURCE_NAME,
                                      atg.service.dynamo.LangLicense.getLicensedDefault());

    private static ResourceBundle sUserResourceBundle = 
      LayeredResourceBundle.getBundle(USER_MSGS_RES_NAME,
          Locale.getDefault());

    //-------------------------------------
    // Properties
    //-------------------------------------
    
    /** Is processor enabled? */
    private boolean mEnabled = true;
 
    /** 
     * Set Enabled.
     * @beanInfo
     * enabled: true
     * 
     */
    public void setEnabled(boolean pEnabled) {
      // When disabled, runProcess returns SUCCESS before reading the parameter map, so even a
      // missing order is not reported.
      mEnabled = pEnabled;
    }

    /** 
     * Get Enabled property.
     * 
     */
    public boolean isEnabled() {
      return mEnabled;
    }
    
    //----------------------------------------
    // property:  MarginOfError
    private double mMarginOfError = .00001;
    
    /**
     * Returns the amount that the total may be off by without it causing
     * an error to be reported. This could be due to rounding or other
     * floating point problems associated with multiplication and division with
     * doubles.
     * 
     * @beaninfo
     * description:  The amount that the total may be off by without it causing an error to be reported.
     * @return the value of this property
     *
     **/
    public double getMarginOfError () {
      return mMarginOfError;
    }
    
    /**
     * Sets the amount that the total may be off by without it causing
     * an error to be reported. This could be due to rounding or other
     * floating point problems associated with multiplication and division with
     * doubles.
     * 
     * @beaninfo
     * description:  The amount that the total may be off by without it causing an error to be reported.
     * @param pMarginOfError  the new value for this property
     *
     **/
    public void setMarginOfError(double pMarginOfError) {
      // Used in every comparison in the amount check. A leftover counts only when it exceeds the
      // margin, and the final check passes when the difference in either direction stays within
      // it.
      mMarginOfError = pMarginOfError;
    }
    
    
    //-------------------------------------
    // Constants
    //-------------------------------------
    private static final int SUCCESS = 1;

    //----------------------------------------
    // property:  RetCodes

    /**
      * This property (SUCCESS) is required by the
      * <CODE>atg.service.pipeline.PipelineChainInterface</CODE>
      * interface.
      **/
    protected int[] mRetCodes = { SUCCESS };

    /**
     * This method returns the possible retcodes from the 
     * pipeline for this processor.
     * @beaninfo
     *          description:  The possible retcodes for this processor
     * @return an array of the retcodes
     **/
    public int[] getRetCodes()
    {
      // Returns the field itself, so a caller that changes the array changes the codes this
      // processor reports.
      return mRetCodes;
    }


    //-------------------------------------

    /**
      * This method validates the in-store payment amount when the order has an InStorePayment.
      * If the returned int value is less than 0, pipeline execution is HALTED.
      *
     * @param pParam  A HashMap containing the following (mandatory unless specified):
     * <PRE>
     *  "Order"                   (Order) The order being manipulated
     *  "Locale"                  (Locale) The Locale in which to display error messages
     *  "allowPartialInStorePayment"   (Boolean) when true, it allows partial payments
     *  "OrderManager"            (OrderManager) the order manager
     * </PRE>
     * 
     * @param pResult - Container for the pipeline results.
     * @throws atg.commerce.order.InvalidParameterException
     * if the passed in order is null.
     **/
    public int runProcess(Object pParam,
                          PipelineResult pResult)
        throws Exception
    {
      // Validation may be disabled.
      if (!isEnabled()) return SUCCESS;
      
      
      // A parameter that is not a HashMap fails here with a ClassCastException.
      HashMap map = (HashMap)pParam;
      Order order = (Order) map.get("Order");
      OrderManager om = (OrderManager) map.get("OrderManager");
      Locale locale = (Locale) map.get("Locale");
      Boolean partial = (Boolean) map.get("allowPartialInStorePayment");

      ResourceBundle resourceBundle;
      if (locale == null)
      {
        resourceBundle = sUserResourceBundle;
      }
      else
      {
        resourceBundle =
          LayeredResourceBundle.getBundle(USER_MSGS_RES_NAME,
                                          locale);
      }
      
      // A missing flag is treated as false, so under-allocation is reported by default.
      if (partial == null)
        partial = Boolean.FALSE;

      if (order == null) 
      {
       throw new InvalidParameterException(
            ResourceUtils.getMsgResource("InvalidOrderParameter",
                                         RESOURCE_NAME, sResourceBundle));
      }
      // If the order doesn't have any instore payments then don't bother
      // checking anything else.


      List pgs = order.getPaymentGroups();
      // Only the presence of an InStorePayment matters, so the loop stops at the first one found.
      Iterator iterator = pgs.iterator();
      boolean foundInStorePayment = false;
      while(iterator.hasNext()){
        Object pg = iterator.next();
        if (pg instanceof InStorePayment){
          foundInStorePayment = true;
          break;
        }
      }
      if (foundInStorePayment == true){
        this.validateInStorePaymentAmount(order, partial.booleanValue(), pResult, locale);
      }


      // This tests every error in pResult, including any added before this processor ran, so -1
      // can be returned even when the order has no InStorePayment.
      if (pResult.hasErrors())
      {
          // halt the pipeline
          return -1;
      }
      
      return SUCCESS;
    }
    
    /** 
     * Checks that the money allocated to InStorePayments matches the amount
     * of the in-store pickup shipping groups. An error is reported when more
     * money is allocated, and, unless partial payments are allowed, when less
     * money is allocated.
     *
     * @param pOrder Order to validate
     * @param pAllowPartial When true, it allows partial payments
     * @param pResult Returns an error if validation fails
     * @param pLocale The locale to return error messages in.
     */
    public void validateInStorePaymentAmount(Order pOrder, boolean pAllowPartial, PipelineResult pResult,
        Locale pLocale) {

      double shippingGroupAmount = 0.0;
      double paymentGroupAmount = 0.0;
      // Every explicit allocation below is subtracted from the order total. What is left at the
      // end is what an order-level remainder relationship takes.
      double orderAmountRemaining = pOrder.getPriceInfo().getTotal();
      PaymentGroupRelationship remainingRel = null;
      PaymentGroupRelationship taxRemainingRel = null;
      Map shippingItemsSubtotals = pOrder.getPriceInfo().getShippingItemsSubtotalPriceInfos();

      // Loops through all commerce items
      for(Iterator ici = pOrder.getCommerceItems().iterator(); ici.hasNext();)
      {
        // Reset per item so that a remainder relationship found on one item does not apply to the
        // next. If an item has several of this type, only the last one is kept.
        remainingRel = null;
        CommerceItem commerceItem = (CommerceItem) ici.next();
        double itemAmount = commerceItem.getPriceInfo().getAmount();

        // Adds up the total amount allocated to this item
        for(Iterator iteratorPgcis = commerceItem.getPaymentGroupRelationships().iterator(); iteratorPgcis.hasNext();)
        {
          PaymentGroupCommerceItemRelationship rel = (PaymentGroupCommerceItemRelationship)iteratorPgcis.next();

          // relationship that takes the remaining item amount
          if (rel.getRelationshipType() == 203)
          {
            remainingRel = rel;
            continue;
          }

          itemAmount -= rel.getAmount();
          orderAmountRemaining -= rel.getAmount();

          if (rel.getPaymentGroup() instanceof atg.commerce.order.InStorePayment)
          {
            paymentGroupAmount += rel.getAmount();
          }

        }

        // If a remaining amount relationship exists, the unallocated item amount goes to its payment group
        if (remainingRel != null && itemAmount > getMarginOfError()) {
          // Example: an item amount of 60 with 40 allocated explicitly leaves 20. If this
          // relationship points to an InStorePayment, 20 is added to its amount, and 20 is also
          // taken off the order remainder. A zero or negative leftover adds nothing.
          if (remainingRel.getPaymentGroup() instanceof atg.commerce.order.InStorePayment)
          {
            paymentGroupAmount += itemAmount;
          }

          orderAmountRemaining -= itemAmount;
        }

      }

      // Loops through each shipping group
      for(Iterator isg = pOrder.getShippingGroups().iterator(); isg.hasNext();)
      {
        remainingRel = null;
        ShippingGroup sg = (ShippingGroup) isg.next();
        double shippingAmount = sg.getPriceInfo().getAmount();

        // Adds up the amount of the in-store pickup shipping groups
        if (sg instanceof atg.commerce.order.InStorePickupShippingGroup)
        {
          // The items subtotal is looked up by shipping group id, and without an entry only the
          // shipping price counts. Example: items at 30 plus shipping at 5 give 35 for a pickup
          // group.
          OrderPriceInfo priceInfo = (OrderPriceInfo) shippingItemsSubtotals.get(sg.getId());
          if (priceInfo != null)
          {
            shippingGroupAmount += priceInfo.getAmount();
          }
          shippingGroupAmount += shippingAmount;
        }
        for(Iterator iteratorPgcis = sg.getPaymentGroupRelationships().iterator(); iteratorPgcis.hasNext();)
        {
          // Allocations to InStorePayments are counted from every shipping group, not only from
          // pickup groups.
          PaymentGroupShippingGroupRelationship rel = (PaymentGroupShippingGroupRelationship)iteratorPgcis.next();

          // relationship that takes the remaining shipping amount
          if (rel.getRelationshipType() == 302)
          {
            remainingRel = rel;
            continue;
          }

          shippingAmount -= rel.getAmount();
          orderAmountRemaining -= rel.getAmount();

          if (rel.getPaymentGroup() instanceof atg.commerce.order.InStorePayment)
          {
            paymentGroupAmount += rel.getAmount();
          }

        }

        // If a remaining amount relationship exists, the unallocated shipping amount goes to its payment group
        if (remainingRel != null && shippingAmount > getMarginOfError()) {

          if (remainingRel.getPaymentGroup() instanceof  atg.commerce.order.InStorePayment)
          {
            paymentGroupAmount += shippingAmount;
          }

          orderAmountRemaining -= shippingAmount;
        }
      }



      // Reset so that an item or shipping remainder relationship is not taken for the order-level
      // one.
      remainingRel = null;
      double taxAmount = pOrder.getTaxPriceInfo().getAmount();

      // Loops through each order level relationship
      for(Iterator iteratorPgcis = pOrder.getPaymentGroupRelationships().iterator(); iteratorPgcis.hasNext();)
      {
        PaymentGroupOrderRelationship rel = (PaymentGroupOrderRelationship)iteratorPgcis.next();

        // remaining tax amount
        if (rel.getRelationshipType() == 405)
        {
          taxRemainingRel = rel;
          continue;
        }

        // tax amount
        if (rel.getRelationshipType() == 403)
        {
          taxAmount -= rel.getAmount();
          orderAmountRemaining -= rel.getAmount();

          if (rel.getPaymentGroup() instanceof atg.commerce.order.InStorePayment)
          {
            paymentGroupAmount += rel.getAmount();
          }

          continue;
        }

        // remaining order amount
        if (rel.getRelationshipType() == 404)
        {
          remainingRel = rel;
          continue;
        }


        // order amount
        if (rel.getRelationshipType() == 401)
        {
          // Allocations of this type reduce only the order remainder, not the tax amount.
          // Relationships of any other type are ignored.
          orderAmountRemaining -= rel.getAmount();

          if (rel.getPaymentGroup() instanceof atg.commerce.order.InStorePayment)
          {
            paymentGroupAmount += rel.getAmount();
          }

        }


      }

      // If a remaining tax relationship exists, the unallocated tax goes to its payment group
      if (taxRemainingRel != null && taxAmount > getMarginOfError()) {

        if (taxRemainingRel.getPaymentGroup() instanceof atg.commerce.order.InStorePayment)
        {
          paymentGroupAmount += taxAmount;
        }

        // This must happen before the order-remainder check, so tax taken by the tax remainder is
        // not also left for the order remainder.
        orderAmountRemaining -= taxAmount;
      }

      // If a remaining order amount relationship exists, the unallocated order amount goes to its payment group
      if (remainingRel != null && orderAmountRemaining > getMarginOfError()) {

        // This remainder is bounded by no item, shipping or tax amount. It receives whatever part
        // of the order total no explicit or remainder allocation took.
        if ((remainingRel.getPaymentGroup() instanceof atg.commerce.order.InStorePayment))
        {
          paymentGroupAmount += orderAmountRemaining;
        }
      }

      // Without a locale, the messages use the bundle loaded at class initialization.
      ResourceBundle resourceBundle;
      if (pLocale == null)
      {
        resourceBundle = sResourceBundle;
      }
      else
      {
        resourceBundle =
          LayeredResourceBundle.getBundle(RESOURCE_NAME,
              pLocale);
      }

      // Over-allocation is reported whether or not partial payments are allowed. Example: 35.5
      // allocated against 35 of pickup amount exceeds the margin and fails.
      if (paymentGroupAmount - shippingGroupAmount > getMarginOfError())
      {
          pResult.addError(
                  "InvalidInStorePaymentAmount",  
                  ResourceUtils.getMsgResource("InvalidInStorePaymentAmount", 
                          RESOURCE_NAME,
                          resourceBundle)
          );
      }
      //get the error message
      if (!pAllowPartial && (shippingGroupAmount - paymentGroupAmount) > getMarginOfError())
      {
        // Under-allocation is reported only when partial payments are not allowed. It uses the
        // same error key as over-allocation.
        String msg = ResourceUtils.getMsgResource("InvalidInStorePaymentAmount",RESOURCE_NAME, resourceBundle);
        pResult.addError("InvalidInStorePaymentAmount", msg);
      }
    }

}
