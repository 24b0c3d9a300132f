/*
 * Turns message keys into localized text for the returns code. Every public method ends in
 * getString, which loads the bundle named by RESOURCE_BUNDLE for the given locale through
 * getResourceBundle and looks the key up there. The overloads that take arguments wrap that text
 * in a new MessageFormat and fill its placeholders. Nothing is cached, so each call repeats the
 * bundle lookup and, for the argument overloads, parses the pattern again. All declared fields and
 * methods are static.
 */
package atg.commerce.csr.returns;

import atg.core.util.ResourceUtils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Internationalized messages for the Commerce CSR Returns Package.
 *
 */
public class ReturnUserMessage {
     
    public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnUserMessage.java#2 $$Change: 890057 $";

    /**
     * Base name of the bundle that every lookup uses. It is public and not final, so assigning it
     * changes the bundle read by all later calls.
     */
    public static String RESOURCE_BUNDLE = 
      "atg.commerce.csr.returns.UserMessages";
    
    /**
     * Each MSG_ constant is meant to be passed as pKey. If the bundle for the chosen locale cannot
     * resolve a key, ResourceBundle.getString throws MissingResourceException, and every format
     * overload lets that exception through.
     */
    public static final String MSG_NO_ORDER_ID = "noOrderId";
    public static final String MSG_ERROR_STORE_CREDIT_NOT_CREATED = 
                                          "storeCreditNotCreated";
    public static final String MSG_NO_RECIPIENT = "noRecipientIdentified";
    public static final String MSG_MISSING_COMPONENT = "missingComponent";
    public static final String MSG_NO_RETURN_REQUEST = "noReturnRequest";
    public static final String MSG_NO_REPLACEMENT_ORDER = "noReplacementOrder";

    public static final String MSG_NO_REPLACEMENT_ORDER_PRICE_INFO = "noReplacementOrderPriceInfo";
    public static final String MSG_UNABLE_TO_LOAD_RETURN_REQUESTS = 
                                "unableToLoadReturnRequests";
    public static final String MSG_ERROR_WHILE_COPYING_PAYMENT_GROUPS =
                           "errorWhileCopyingPaymentGroups";
    public static final String MSG_ERROR_STORE_CREDIT_NOT_FOUND = 
                                "errorStoreCreditNotFound";
    public static final String MSG_ERROR_STORE_CREDIT_OWNER_PROP_NOT_FOUND =
                               "errorStoreCreditOwnerPropNotFound";
    public static final String MSG_ERROR_WHILE_UPDATING_STORE_CREDIT =
                                "errorWhileUpdatingStoreCredit";
    public static final String MSG_ERROR_WHILE_ADJUSTING_PAYMENT = 
                                "errorWhileAdjustingPayment";
    public static final String MSG_ERROR_WHILE_UPDATING_STORE_CREDIT_AMOUNT =
                                "errorWhileUpdatingStoreCreditAmount";
    public static final String MSG_ERROR_PRICING_WORKING_ORDER =
                                "errorPricingWorkingOrder";
    public static final String MSG_ERROR_RCOITEM_NOTFOUND = "rcoItemNotFound";
    public static final String MSG_ERROR_RCOSHIPPINGGROUP_NOTFOUND =
                                "rcoShippingGroupNotFound";
    public static final String MSG_ERROR_AMT_REMAINING_REFUND_METHOD_NOTFOUND =
                                "amtRemainingRefundMethodNotFound";
    public static final String MSG_ERROR_AMT_REMAINING_STORE_CREDIT_REFUND_METHOD_NOTFOUND =
                                "amtRemainingStoreCreditRefundMethodNotFound";
    public static final String MSG_ERROR_GENERATING_REPLACEMENT_ORDER =
                                "errorWhileGeneratingReplacementOrder";
    public static final String MSG_PIPELINE_ERROR_PREPARING_EXCHANGE_ORDER =
                               "pipelineErrorPreparingExchangeOrder";
    public static final String MSG_PIPELINE_ERROR_CREATING_RETURNREQUEST =
                               "pipelineErrorCreatingReturnRequest";
    public static final String MSG_PIPELINE_ERROR_SETTLING_RETURN =
                               "pipelineErrorSettlingReturn";
    public static final String MSG_PIPELINE_ERROR_RECEIVING_MERCHANDISE =
                               "pipelineErrorReceivingMerchandise";
    public static final String MSG_PIPELINE_ERROR_CONFIRMING_RETURN =
                               "pipelineErrorConfirmingReturn";
    public static final String MSG_PIPELINE_ERROR_CALCULATING_REFUND =
                               "pipelineErrorCalculatingRefund";
    public static final String MSG_PIPELINE_ERROR_APPLYING_REFUND_ALLOCATIONS =
                               "pipelineErrorApplyingRefundAllocations";
    public static final String MSG_PIPELINE_ERROR_APPLYING_SELECTED_ITEMS =
                               "pipelineErrorApplyingSelectedItems";        
    public static final String MSG_PIPELINE_ERROR_SUBMITTING_REPLACEMENT_ORDER =
                               "pipelineErrorSubmittingReplacementOrder";

    /**
     * Wraps the single argument in a one-element array so that it fills {0}. For a pattern "Return
     * {0} failed" and pParam "r100", the result is "Return r100 failed". A {1} in the pattern has
     * no argument, so it stays in the output as the literal text {1}.
     */
    public static String format(String pKey, Object pParam, Locale pLocale) {
                   
        Object[] objParm = new Object[]{pParam};
        return getFormat(pKey, pLocale).format(objParm);
    }

    /**
     * Returns the bundle text as stored, without MessageFormat parsing, so quotes and braces are
     * not processed. A stored "can''t" comes back here with both apostrophes, while the argument
     * overloads would print "can't".
     */
    public static String format(String pKey, Locale pLocale) {
        
        return getString(pKey, pLocale);
    }
    
    /**
     * Argument i fills {i}. Extra array elements are ignored, and placeholders past the end of the
     * array stay as literal text.
     */
    public static String format(String pKey, Object[] pParams, Locale pLocale) {
       
        return getFormat(pKey, pLocale).format(pParams);
    }         

    /**
     * Builds a fresh MessageFormat on each call. A malformed pattern, such as an unclosed brace,
     * makes the constructor throw IllegalArgumentException. Number and date subformats use the
     * default locale, not pLocale.
     */
    public static MessageFormat getFormat(String pKey, Locale pLocale) {
        
        return new MessageFormat(getString(pKey, pLocale));
    }
   
    public static ResourceBundle getResourceBundle(Locale pLocale) 
      throws MissingResourceException {
            
         // pLocale is passed through unchanged. Unlike ReturnableStates.getStateDescription,
         // nothing here replaces a null locale.
         return ResourceUtils.getBundle(RESOURCE_BUNDLE, pLocale);          
    } 
    
    public static String getString(String pKey, Locale pLocale) {
        
        // All three format overloads and getFormat resolve keys through this method, so a change
        // here changes every message.
        return getResourceBundle(pLocale).getString(pKey);
    } 
    
}
