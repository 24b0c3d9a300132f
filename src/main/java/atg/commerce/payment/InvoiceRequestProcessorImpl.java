package atg.commerce.payment;

import atg.commerce.invoice.InvoiceException;
import atg.commerce.invoice.InvoiceManager;
import atg.commerce.invoice.InvoicePipelineException;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.payment.PaymentStatus;
import atg.payment.PaymentStatusImpl;
import atg.payment.invoicerequest.InvoiceRequestInfo;
import atg.payment.invoicerequest.InvoiceRequestProcessor;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineResult;
import atg.service.util.CurrentDate;

import java.util.ResourceBundle;

/**
 *  Provides an implementation of {@link InvoiceRequestProcessor}.
 *
 */
public class InvoiceRequestProcessorImpl extends GenericService
  implements InvoiceRequestProcessor {

  /**
   *  Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/payment/InvoiceRequestProcessorImpl.java#2 $$Change: 890057 $";


  /**
   *  the resource file in this package
   */
  final static String RESOURCE_NAME = "atg.commerce.payment.PaymentResources";

  /**
   * This is loaded once per class and supplies only the failure message for debit.
   */
  protected static ResourceBundle sDefaultResources =
    LayeredResourceBundle.getBundle(RESOURCE_NAME, LangLicense.getLicensedDefault());

  /**
   * Holds invoice manager.
   */
  InvoiceManager mInvoiceManager;

  /**
   * sets invoice manager.
   * @param pInvoiceManager the invoice manager
   */
  public void setInvoiceManager(InvoiceManager pInvoiceManager) {
    mInvoiceManager = pInvoiceManager;
  }

  /**
   * gets invoice manager.
   */
  public InvoiceManager getInvoiceManager() {
    return mInvoiceManager;
  }

  /**
   * authorize payment.
   * Always returns success in this implementation.
   * @param pInvoiceInfo invoice informaion.
   */
  public PaymentStatus authorize(InvoiceRequestInfo pInvoiceInfo) {
    // Throws NullPointerException if the info has no payment group.
    double amount = pInvoiceInfo.getPaymentGroup().getAmount();
    if (isLoggingDebug())
      logDebug("Authorizing invoice request with PO number " + 
              pInvoiceInfo.getPONumber() + " for " + amount);

    return createSuccessStatus(amount);
  }

  /**
   * debit payment.
   * Creates an invoice from the given invoice info; returns an
   * error status if the invoice cannot be created.
   * @param pInvoiceInfo invoice informaion.
   */
  public PaymentStatus debit(InvoiceRequestInfo pInvoiceInfo,
                             PaymentStatus pStatus) {
    // Only debit creates an invoice. Authorize and credit return success without calling the
    // invoice manager.
    double amount = pInvoiceInfo.getPaymentGroup().getAmount();
    if (isLoggingDebug())
      logDebug("Debiting invoice request with PO number " + 
      pInvoiceInfo.getPONumber() + " for " + amount);

    try {
      getInvoiceManager().createInvoice(pInvoiceInfo);
      
      // Success is reported only after createInvoice returns. Its checked failures below become a
      // failed status instead of propagating.
      return createSuccessStatus(amount);
    }
    catch (InvoicePipelineException ipe) {
      // Each pipeline error key and its error are logged only when error logging is on. The
      // returned status is the same either way.
      if (isLoggingError()) {
        logError(ipe);
        PipelineResult result = ipe.getPipelineResult();
        Object keys[] = result.getErrorKeys();
        for (int n = 0; n < keys.length; n++)
          logError(keys[n].toString() + ": " + result.getError(keys[n]).toString());
      }

      // Both failure paths return success false, the requested amount, and the same
      // "invoiceCreationFailed" message.
      return createErrorStatus(amount, 
      ResourceUtils.getMsgResource("invoiceCreationFailed",
                                   RESOURCE_NAME,
                                   sDefaultResources));
    }
    catch (InvoiceException ie) {
      if (isLoggingError())
        logError(ie);

      return createErrorStatus(amount, 
      ResourceUtils.getMsgResource("invoiceCreationFailed",
                                   RESOURCE_NAME,
                                   sDefaultResources));
    }
  }

  /**
   * credit payment.
   * credit is always succesful in this implementation.
   * @param pInvoiceInfo invoice informaion.
   */
  public PaymentStatus credit(InvoiceRequestInfo pInvoiceInfo,
                              PaymentStatus pStatus) {
    double amount = pInvoiceInfo.getPaymentGroup().getAmount();
    if (isLoggingDebug())
      logDebug("Crediting invoice request with PO number " + 
      pInvoiceInfo.getPONumber() + " for " + amount);

    return createSuccessStatus(amount);
  }

  /**
   * credit payment.
   * credit is always succesful in this implementation.
   * @param pInvoiceInfo invoice informaion.
   */
  public PaymentStatus credit(InvoiceRequestInfo pInvoiceInfo) {
    double amount = pInvoiceInfo.getPaymentGroup().getAmount();
    if (isLoggingDebug())
      logDebug("Crediting invoice request with PO number " + 
      pInvoiceInfo.getPONumber() + " and no order for " + amount);

    return createSuccessStatus(amount);
  }

  /**
   * returns next transaction id.
   * uses timestamp as transaction id
   */
  protected synchronized String nextTransactionId() {
    // Ids come from the current millisecond, so two calls in the same millisecond return equal
    // ids.
    return Long.toString(System.currentTimeMillis());
  }

  /**
   * returns payment status (with success) 
   * @param pAmount amount of payment  
   */
  protected PaymentStatus createSuccessStatus(double pAmount) {
    // setClock must be called first, or building either status throws NullPointerException.
    return new PaymentStatusImpl(nextTransactionId(),
                                 pAmount,
                                 true, 
                                 "",
                                 mClock.getTimeAsDate());
  }

  /**
   * returns payment status (with error) 
   * @param pAmount amount of payment  
   */
  protected PaymentStatus createErrorStatus(double pAmount, String pErrorMsg) {
    return new PaymentStatusImpl(nextTransactionId(),
                                 pAmount,
                                 false, 
                                 pErrorMsg,
                                 mClock.getTimeAsDate());
  }

  /**
   * holds implementation of CurrentDate
   */
  CurrentDate mClock;

  /**
   * sets implementation of CurrentDate
   */
  public void setClock(CurrentDate pClock) {
    mClock = pClock;
  }

  /**
   * gets implementation of CurrentDate
   */
  public CurrentDate getClock() {
    return mClock;
  }

}
