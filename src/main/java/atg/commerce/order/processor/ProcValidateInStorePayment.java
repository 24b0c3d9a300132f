package atg.commerce.order.processor;

import atg.commerce.order.InStorePayment;
import atg.commerce.order.InStorePickupShippingGroup;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroupRelationship;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
  * This pipeline processor validates that all shipping groups associated
  * with an InStorePayment are InStorePickupShippingGroups.
  *
  * A pipeline parameter of type ValidatePaymentGroupPipelineArgs is
  * required.
  *
  * @beaninfo
  * description: Validates that all associated shipping groups of 
  *        an InStorePayment are  InStorePickupShippingGroups
  */
public class ProcValidateInStorePayment extends ApplicationLoggingImpl
  implements PipelineProcessor
{
    //-------------------------------------
    // Static members
    //-------------------------------------
    @SuppressWarnings("unused")
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcValidateInStorePayment.java#2 $$Change: 890057 $";

    static final String RESOURCE_NAME =
      "atg.commerce.order.OrderResources";
    static final String USER_MSGS_RES_NAME =
      "atg.commerce.order.UserMessages";

    /**
     * Loaded once at class initialization with the licensed default locale. Exception messages
     * always use this bundle, whatever locale the arguments carry.
     */
    private static ResourceBundle sResourceBundle =
      LayeredResourceBundle.getBundle(RESOURCE_NAME,
                                      atg.service.dynamo.LangLicense.getLicensedDefault());

    private static ResourceBundle sUserResourceBundle = 
      LayeredResourceBundle.getBundle(USER_MSGS_RES_NAME,
          Locale.getDefault());
    
    //-------------------------------------
    // Constants
    //-------------------------------------
    private final int SUCCESS = 1;

    //-------------------------------------
    // Properties
    //-------------------------------------

    //----------------------------------------
    // property:  RetCodes

    /**
      * This property is required by the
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
      * This method validates that the payment group is an InStorePayment
      * whose shipping groups are all InStorePickupShippingGroups.
      *
      * @param pParam - A parameter object for the pipeline.
      * @param pResult - Container for the pipeline results.
      * @throws atg.commerce.order.InvalidParameterException 
      * if the payment group of the passed in ValidatePaymentGroupPipelineArgs
      * is null or not an InStorePayment.
      **/
    public int runProcess(Object pParam,
                          PipelineResult pResult)
        throws Exception
    {
      // A pParam of any other type fails here with a ClassCastException, before any validation
      // runs.
      ValidatePaymentGroupPipelineArgs args = (ValidatePaymentGroupPipelineArgs) pParam;
      Locale locale = args.getLocale();
      PaymentGroup paymentGroup = args.getPaymentGroup();
      ResourceBundle resourceBundle;
      // Without a locale, relationship errors use the user-message bundle loaded at class
      // initialization with the JVM default locale.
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

      if (paymentGroup == null) 
      {
       throw new InvalidParameterException(
            ResourceUtils.getMsgResource("InvalidPaymentGroupParameter",
                                         RESOURCE_NAME, sResourceBundle));
      }

      // A payment group of another type gets the same message key as a null group, so the message
      // does not tell the two cases apart.
      if (!(paymentGroup instanceof atg.commerce.order.InStorePayment)) 
      {
       throw new InvalidParameterException(
            ResourceUtils.getMsgResource("InvalidPaymentGroupParameter",
                                         RESOURCE_NAME, sResourceBundle));
      }
      
      if (isLoggingDebug())
      {
        logDebug("Validating one InStorePayment of type " + paymentGroup.getPaymentGroupClassType());
      }

      // This processor never returns anything but SUCCESS. Invalid relationships only show up as
      // errors in pResult, which the caller must inspect.
      this.validateInStorePaymentShippingGroupRelationships(
                                    (atg.commerce.order.InStorePayment) paymentGroup,
                                    pResult,
                                    resourceBundle);

      // If there are no errors simply return SUCCESS
      // Any errors will be added to the pipelineResult.
      // 
      return SUCCESS;
    }

    /** 
     * Checks that the shipping groups related to the payment group are
     * all InStorePickupShippingGroups.
     * @param pPaymentGroup the InStorePayment to validate
     * @param pResult - Container for the pipeline results.
     * @param pResourceBundle - The resource bundle for error messages
     */
    protected void validateInStorePaymentShippingGroupRelationships(
                                    InStorePayment pPaymentGroup,
                                    PipelineResult pResult,
                                    ResourceBundle pResourceBundle)
    {
      List<ShippingGroupRelationship> sgrels =
        (List<ShippingGroupRelationship>)pPaymentGroup.getShippingGroupRelationships();

      // An empty relationship list adds no errors.
      for (ShippingGroupRelationship sgr : sgrels)
      {
        // A relationship with no shipping group also fails this check and is reported.
        if (!(sgr.getShippingGroup() instanceof InStorePickupShippingGroup)) {
          String msg = pResourceBundle.getString("InvalidInStorePaymentShippingRelationship");
          // Errors are keyed by payment group id within one map, so several bad relationships on
          // the same group leave a single entry.
          addHashedError(pResult, "InvalidInStorePaymentShippingRelationship", pPaymentGroup.getId(), msg);
        }
      }
    }

    /**
     * Adds a constraint violation error to a PipelineResult.
     * @param pResult
     * @param pKey
     * @param pId
     * @param pError
     */
    protected void addHashedError(PipelineResult pResult, String pKey,
        String pId, Object pError) {
      Object error = pResult.getError(pKey);
      // The first error under a key creates the map, and later ones reuse it. An existing non-Map
      // value under the key is kept, and the new error is not recorded.
      if (error == null) {
          Map map = new HashMap(5);
          pResult.addError(pKey, map);
          map.put(pId, pError);
        }
        else if (error instanceof Map) {
          Map map = (Map) error;
          map.put(pId, pError);
        }
  }

}
