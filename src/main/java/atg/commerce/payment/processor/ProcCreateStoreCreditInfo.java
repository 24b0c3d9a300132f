package atg.commerce.payment.processor;

import atg.commerce.order.StoreCredit;
import atg.commerce.order.Order;
import atg.commerce.payment.PaymentManagerPipelineArgs;
import atg.nucleus.GenericService;
import atg.payment.storecredit.GenericStoreCreditInfo;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 * Creates a GenericStoreCreditInfo (or the subclass that storeCreditInfoClass names),
 * fills it from the StoreCredit payment group and the amount of the action, and puts it
 * into the pipeline arguments.
 */
public class ProcCreateStoreCreditInfo extends GenericService implements PipelineProcessor {

  public static String CLASS_VERSION = "$Id$";

  /** Return code of this processor */
  public static final int SUCCESS = 1;

  String mStoreCreditInfoClass = "atg.payment.storecredit.GenericStoreCreditInfo";

  /** The subclass of GenericStoreCreditInfo to create */
  public String getStoreCreditInfoClass() {
    return mStoreCreditInfoClass;
  }

  public void setStoreCreditInfoClass(String pStoreCreditInfoClass) {
    mStoreCreditInfoClass = pStoreCreditInfoClass;
  }

  /**
   * Adds the profile, the store credit number and the amount to the info.
   */
  protected void addDataToStoreCreditInfo(Order pOrder, StoreCredit pPaymentGroup, double pAmount,
      PaymentManagerPipelineArgs pParams, GenericStoreCreditInfo pStoreCreditInfo) {
    pStoreCreditInfo.setProfileId(pPaymentGroup.getProfileId());
    pStoreCreditInfo.setStoreCreditNumber(pPaymentGroup.getStoreCreditNumber());
    pStoreCreditInfo.setAmount(pAmount);
  }

  /**
   * Puts the store credit info of the arguments' payment group into the arguments.
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    PaymentManagerPipelineArgs params = (PaymentManagerPipelineArgs) pParam;
    GenericStoreCreditInfo info =
      (GenericStoreCreditInfo) Class.forName(getStoreCreditInfoClass()).newInstance();
    addDataToStoreCreditInfo(params.getOrder(), (StoreCredit) params.getPaymentGroup(),
                                 params.getAmount(), params, info);
    if (isLoggingDebug())
      logDebug("Putting StoreCreditInfo object into pipeline: " + info);
    params.setPaymentInfo(info);
    return SUCCESS;
  }

  public int[] getRetCodes() {
    int[] retCodes = { SUCCESS };
    return retCodes;
  }
}
