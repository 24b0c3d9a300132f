package atg.commerce.fulfillment.processor;

import atg.commerce.CommerceException;
import atg.commerce.fulfillment.Constants;
import atg.commerce.fulfillment.OrderFulfiller;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.commerce.payment.PaymentManager;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


/**
 * <p>
 * This pipeline process takes an order and looks at all of its payment groups.
 * For each payment group of one of the configured types, it asks the
 * payment manager to decrease the authorization by the amount authorized.
 * This processor uses the following parameters:
 * <dl>
 * <dt>paymentTypes
 * <dd>Names of the payment group class types to be credited.
 * For example :creditCard,CheckByPhone etc.
 *
 * <dt>FulfillerSystem
 * <dd>The OrderFulfiller providing the payment manager and logging.
 *
 * <dt>Order
 * <dd>Object representation of the order provided by the caller.
 * 
 * <dt>ModificationsList
 * <dd> List of modifications.
 * </dl>
 * @see atg.commerce.payment.PaymentManager
 * @see atg.service.pipeline.PipelineProcessor
 */
public class ProcCreditPayment
  implements PipelineProcessor
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/processor/ProcCreditPayment.java#2 $$Change: 890057 $";


  //----------------------------------------------------------------------------
  // CONSTANTS
  //----------------------------------------------------------------------------

  //-------------------------------------
  private final int SUCCESS = 1;


  //----------------------------------------------------------------------------
  // MEMBER VARIABLES
  //----------------------------------------------------------------------------
  private String[] mPaymentTypes;


  //----------------------------------------------------------------------------
  // PipelineProcessor Interface
  //----------------------------------------------------------------------------

  //-------------------------------------
  public int[] getRetCodes()
  {
    // SUCCESS is the only return code declared to the pipeline.
    int[] ret = { SUCCESS };
    return ret;
  }


  //----------------------------------------------------------------------------
  // PROPERTIES
  //----------------------------------------------------------------------------

  //-------------------------------------
  public String[] getPaymentTypes() {
    return mPaymentTypes;
  }

  //-------------------------------------
  public void setPaymentTypes(String[] pPaymentTypes) {
    mPaymentTypes = pPaymentTypes;
  }

  //----------------------------------------------------------------------------
  // PROCESS METHODS
  //----------------------------------------------------------------------------

  //-------------------------------------
  /**
   * <p>
   * This is the method that gets called by the pipelineManager.  It goes
   * through all the payment groups of the configured types and decreases
   * their authorization by the amount authorized. Failures are logged.
   * </p>
   * 
   * @param pParam A HashMap containing the FulfillerSystem, Order and
   * ModificationsList entries.
   * @param pResult An object that contains output parameters from the
   * processor.  No output parameters are provided for this processor.
   * @return SUCCESS if every credit succeeded, 0 otherwise
   * @exception Exception an exception occured during the process
   */

  public int runProcess(Object pParam, PipelineResult pResult)
             throws Exception
  {

    // The parameter must be a HashMap, or the cast throws ClassCastException.
    HashMap params = (HashMap)pParam;
    OrderFulfiller mFulfillerSystem = (OrderFulfiller)params.get("FulfillerSystem");
    Order pOrder = (Order)params.get("Order");
    List list = (List)params.get("ModificationsList");
 
    // Check for valid OrderFulfiller object
    if (mFulfillerSystem == null) {
          // Thrown without logging because the fulfiller is the only logger available here.
          throw new InvalidParameterException(Constants.INVALID_ORDER_FULFILLER_PARAMETER);
    }
 
    // Check for valid Order object
    if (pOrder == null) {
      if (mFulfillerSystem.isLoggingError()) {
        mFulfillerSystem.logError(Constants.ORDER_IS_NULL);
      }
      throw new InvalidParameterException(Constants.INVALID_ORDER_PARAMETER);
    }

    mFulfillerSystem.getOrderFulfillmentTools();
    mFulfillerSystem.getPaymentGroupStates();
    PaymentManager pm = mFulfillerSystem.getPaymentManager();
    // Only a CommerceException from a credit clears this flag; any other exception leaves
    // runProcess uncaught.
    boolean success = true;
 
    if (mFulfillerSystem.isLoggingDebug()) {
     mFulfillerSystem.logDebug("Inside creditPayment");
    }
 
    // Get payment groups list and go through each payment group.
    // For each payment group of a configured type, decrease its authorization
    List paymentGroups = pOrder.getPaymentGroups();
 
    // A null payment group list counts as nothing to credit and still returns SUCCESS.
    if (paymentGroups != null) {

	// Arrays.asList needs a non-null array, so paymentTypes must be set; an empty array matches no
	// group and nothing is credited.
	List paymentTypesList = Arrays.asList(getPaymentTypes());
      for (Iterator groups = paymentGroups.iterator(); groups.hasNext(); ) {
        PaymentGroup pg = (PaymentGroup)groups.next();

        // do it only for the payment groups that are configured by the property
        String pgClassType = pg.getPaymentGroupClassType();
	// Matching uses equals on the class type name, so it is exact and case-sensitive.
	if (paymentTypesList.contains(pgClassType)){

	  // The full amount authorized is passed, so a group authorized for 50.00 has its
	  // authorization decreased by 50.00.
	  try {            
	    // Pass payment group to payment manager to decrease its authorization.
	    pm.decreaseAuthorization(pOrder, pg, pg.getAmountAuthorized());          	 
	  }
	    
	  catch (CommerceException c) {
	    if (mFulfillerSystem.isLoggingError()) {
	      mFulfillerSystem.logError(MessageFormat.format(
	      Constants.PAYMENT_CREDIT_FAILED,
	      pg.getId()), c);
	    }
	    // A failed credit does not stop the loop; the remaining configured groups are still
	    // credited and earlier credits stay in place.
	    success = false;
	  }
	}		    
      
      }
    }
 
    if (!success) {
      if (mFulfillerSystem.isLoggingError()) {
        mFulfillerSystem.logError(MessageFormat.format(
        Constants.ORDER_CREDIT_FAILED,
        pOrder.getId()));
        mFulfillerSystem.logError(MessageFormat.format(
        Constants.REMOVE_ORDER_FAILED,
        pOrder.getId()));
      }
      // Returned only when at least one credit failed; 0 is not among the codes from getRetCodes.
      return 0;
    }
 
    return SUCCESS;
  }

}
