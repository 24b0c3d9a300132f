package atg.commerce.payment.processor;

import atg.commerce.order.GiftCertificate;
import atg.commerce.order.Order;
import atg.commerce.payment.PaymentManagerPipelineArgs;
import atg.nucleus.GenericService;
import atg.payment.giftcertificate.GenericGiftCertificateInfo;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 * Creates a GenericGiftCertificateInfo (or the subclass that giftCertificateInfoClass names),
 * fills it from the GiftCertificate payment group and the amount of the action, and puts it
 * into the pipeline arguments.
 */
public class ProcCreateGiftCertificateInfo extends GenericService implements PipelineProcessor {

  public static String CLASS_VERSION = "$Id$";

  /** Return code of this processor */
  public static final int SUCCESS = 1;

  String mGiftCertificateInfoClass = "atg.payment.giftcertificate.GenericGiftCertificateInfo";

  /** The subclass of GenericGiftCertificateInfo to create */
  public String getGiftCertificateInfoClass() {
    return mGiftCertificateInfoClass;
  }

  public void setGiftCertificateInfoClass(String pGiftCertificateInfoClass) {
    mGiftCertificateInfoClass = pGiftCertificateInfoClass;
  }

  /**
   * Adds the profile, the gift certificate number and the amount to the info.
   */
  protected void addDataToGiftCertificateInfo(Order pOrder, GiftCertificate pPaymentGroup, double pAmount,
      PaymentManagerPipelineArgs pParams, GenericGiftCertificateInfo pGiftCertificateInfo) {
    pGiftCertificateInfo.setProfileId(pPaymentGroup.getProfileId());
    pGiftCertificateInfo.setGiftCertificateNumber(pPaymentGroup.getGiftCertificateNumber());
    pGiftCertificateInfo.setAmount(pAmount);
  }

  /**
   * Puts the gift certificate info of the arguments' payment group into the arguments.
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    PaymentManagerPipelineArgs params = (PaymentManagerPipelineArgs) pParam;
    GenericGiftCertificateInfo info =
      (GenericGiftCertificateInfo) Class.forName(getGiftCertificateInfoClass()).newInstance();
    addDataToGiftCertificateInfo(params.getOrder(), (GiftCertificate) params.getPaymentGroup(),
                                 params.getAmount(), params, info);
    if (isLoggingDebug())
      logDebug("Putting GiftCertificateInfo object into pipeline: " + info);
    params.setPaymentInfo(info);
    return SUCCESS;
  }

  public int[] getRetCodes() {
    int[] retCodes = { SUCCESS };
    return retCodes;
  }
}
