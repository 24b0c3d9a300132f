package atg.commerce.invoice.pipeline;

import atg.commerce.invoice.InvoiceException;
import atg.commerce.invoice.InvoiceTools;
import atg.nucleus.GenericService;
import atg.payment.invoicerequest.InvoiceRequestInfo;
import atg.repository.MutableRepositoryItem;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 * Pipeline processor that copies the fields of the InvoiceRequestInfo in the args onto the invoice
 * repository item, using the manager's InvoiceTools. It runs with no enabled flag and rolls back
 * on error by default.
 */
public class CopyInvoiceRequestProperties extends GenericService
  implements PipelineProcessor
{
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/invoice/pipeline/CopyInvoiceRequestProperties.java#2 $$Change: 890057 $";


  //---------------------------------------------------------------------------

  public static final int SUCCESS = 1;
  /**
   * SUCCESS is the only listed code. The -1 returned on error under rollbackOnError is not in this
   * list.
   */
  public static final int[] RETCODES = new int[] {SUCCESS};

  //---------------------------------------------------------------------------

  boolean mRollbackOnError = true;

  //-------------------------------------
  /**
   * Set the RollbackOnError property.  If true (the default), any errors encountered
   * will result in a processor ret. code of FAILURE.  If false, any errors encountered
   * will result in a processor ret. code of SUCCESS.
   */
  //-------------------------------------
  public void setRollbackOnError(boolean pRollbackOnError)
  {
    mRollbackOnError = pRollbackOnError;
  } // setRollbackOnError()

  //-------------------------------------
  /**
   * Return the RollbackOnError property
   * @return boolean value of the RollbackOnError property
   */
  //-------------------------------------
  public boolean isRollbackOnError()
  {
    return mRollbackOnError;
  } // isRollbackOnError()

  //---------------------------------------------------------------------------

  public int runProcess(Object pParam, PipelineResult pResult)
  {

    try {
      // The casts here throw ClassCastException if the parameter is not InvoicePipelineArgs or the
      // invoice item is not mutable. That case is caught below and treated like any other error.
      InvoicePipelineArgs args = (InvoicePipelineArgs) pParam;

      MutableRepositoryItem invoice = (MutableRepositoryItem) args.getInvoice();
      InvoiceRequestInfo info = args.getInvoiceRequestInfo();
      InvoiceTools tools = args.getInvoiceManager().getInvoiceTools();

      if (isLoggingDebug()) logDebug("Copying properties from invoice request into to repository item.");

      // InvoiceException from the copy is logged, and the result then depends on rollbackOnError.
      tools.copyInvoiceRequestProperties(info, invoice);

      return SUCCESS;
    }
    catch (ClassCastException cce) {
      if (isLoggingError()) logError(cce);
      return getErrorReturnCode();
    }
    catch (InvoiceException ie) {
      if (isLoggingError()) logError(ie);
      return getErrorReturnCode();
    }

  } // runProcess()

  //-------------------------------------
  /**
   * Returns the error return code for errors that occur during pipeline
   * execution.  The error code is affected by the rollbackOnError flag,
   * and used by runProcess() in catch blocks.
   **/
  //-------------------------------------
  protected int getErrorReturnCode()
  {
    // Gives -1 when rollbackOnError is true, which is the default here. Otherwise the error is
    // only logged and the pipeline carries on as if the step had worked.
    return isRollbackOnError() ? -1 : SUCCESS;

  } // getErrorReturnCode()

  //---------------------------------------------------------------------------

  public int[] getRetCodes()
  {
    return RETCODES;
  }

} // class CopyInvoiceRequestProperties
