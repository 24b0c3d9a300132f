package atg.commerce.order.processor;

import atg.core.i18n.LayeredResourceBundle;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This pipeline processor prepares an existing quote request for a checkout
 * operation.  Unless the checkForExpiredPromotions property is set, it
 * updates the pipeline parameters with a special key that tells the downstream
 * pipeline processors to skip the check for expired promotions.
 */
public class ProcPrepareForQuoteCheckout
extends ApplicationLoggingImpl
implements PipelineProcessor
{
//-------------------------------------
/**
 * Class version string
 */

public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcPrepareForQuoteCheckout.java#1 $$Change: 882941 $";


//---------------------------------------------------------------------
// PROPERTIES 
//---------------------------------------------------------------------

//-------------------------------------
static final String RESOURCE_NAME = "atg.commerce.order.OrderResources";
static final String USER_MSGS_RES_NAME = "atg.commerce.order.UserMessages";

/** 
 * Return code indicating success. 
 **/
private final int SUCCESS = 1;

//-------------------------------------
// Resources 
//-------------------------------------

private static ResourceBundle sResourceBundle = 
  LayeredResourceBundle.getBundle( RESOURCE_NAME, LangLicense.getLicensedDefault() );

//-------------------------------------
// Pipeline codes 
//-------------------------------------

protected int[] mRetCodes = { 
  SUCCESS
};

//-------------------------------------
//checkForExpiredPromotions property
//-------------------------------------

/** 
 * This processor prepares for the quote checkout (later) by setting the 
 * "bypassExpiredPromotionsCheck" flag.  This operation is
 * disabled if this property is set to true.
 */
boolean mCheckForExpiredPromotions;
/**
 * @beaninfo description: This processor prepares for the quote
 * checkout (later) by setting the "bypassExpiredPromotionsCheck"
 * flag.  This operation is disabled if this property
 * is set to true.
 */
public boolean isCheckForExpiredPromotions() {
  return mCheckForExpiredPromotions;
}

public void setCheckForExpiredPromotions( boolean pCheckForExpiredPromotions ) {
  this.mCheckForExpiredPromotions = pCheckForExpiredPromotions;
}

//-------------------------------------
// PROPERTIES : PipelineProcessor
//-------------------------------------

/**
 * @return an integer array of possible return codes from this
 * <code>PipelineProcessor</code>.
 **/
public int [] getRetCodes() {
  // Returns the field itself, so changing the returned array changes the codes reported.
  return mRetCodes;
}

//---------------------------------------------------------------------
// METHODS 
//---------------------------------------------------------------------

/**
 * This method runs this pipeline processor.
 */
public int runProcess (Object pParam, PipelineResult pResult) throws Exception {
 
  // pParam must be a HashMap. The key is written into this same map, so later processors sharing
  // it see the key.
  HashMap parameters = (HashMap) pParam;

  prepareForQuoteCheckout( parameters );
  // Always SUCCESS, whether or not the key was added.
  return SUCCESS;
}

/** 
 * This method prepares for a quote checkout.  It sets the special key
 * in the pipeline parameters that controls the expired promotions check.
 **/
protected void prepareForQuoteCheckout( Map pParameters ) {
  // checkForExpiredPromotions defaults to false, so the key is added unless the property is set.
  // When it is true, any existing value of the key is left as it is.
  if ( (!isCheckForExpiredPromotions() ) ) {
    pParameters.put( "bypassExpiredPromotionsCheck",
                     Boolean.TRUE );
  }      
}

}
