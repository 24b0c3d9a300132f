package atg.commerce.invoice.pipeline;

import atg.commerce.invoice.InvoiceTools;
import atg.nucleus.GenericService;
import atg.payment.invoicerequest.InvoiceRequestInfo;
import atg.repository.MutableRepositoryItem;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Calendar;
import java.util.Date;

/**
 * Pipeline processor that sets the invoice's payment due date only when it is still empty. The
 * date is midnight today, in the default time zone, plus the request's net days. An existing value
 * is never overwritten.
 */
public class SetPaymentDueDate extends GenericService
  implements PipelineProcessor
{
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/invoice/pipeline/SetPaymentDueDate.java#2 $$Change: 890057 $";


  //---------------------------------------------------------------------------

  public static final int SUCCESS = 1;
  public static final int[] RETCODES = new int[] {SUCCESS};

  //---------------------------------------------------------------------------

  boolean mEnabled = true;

  public void setEnabled(boolean pEnabled) 
  {
    mEnabled = pEnabled;
  }

  public boolean isEnabled() 
  {
    return mEnabled;
  }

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

  //-------------------------------------
  /**
   * Computes the due date as midnight today plus the request's net days,
   * or null if it cannot be computed.
   **/
  //-------------------------------------
  protected Date computePaymentDueDate(MutableRepositoryItem pInvoice, InvoiceRequestInfo pInfo)
  {
    if (pInfo == null) {
      if (isLoggingDebug()) logDebug("Cannot compute payment due date with null InvoiceRequestInfo");
      // A null result means the date is left unset. runProcess() still reports SUCCESS in that
      // case.
      return null;
    }

    if (pInfo.getPaymentNetDays() == null) {
      if (isLoggingDebug()) logDebug("Cannot compute payment due date -- InvoiceRequestInfo.paymentNetDays is unset");
      return null;
    }

    // Zero gives midnight today. A negative value gives a date in the past, because nothing here
    // limits the range.
    int days = pInfo.getPaymentNetDays().intValue();

    // Uses the default time zone and locale, so midnight is local to the server.
    Calendar cal = Calendar.getInstance();

    // reset the calendar to midnight
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);

    Date before = cal.getTime();
    // Calendar.add carries over into month and year. For example, day 360 plus 10 days lands early
    // in the following year, still at midnight.
    cal.add(Calendar.DAY_OF_YEAR, days);
    Date after = cal.getTime();

    if (isLoggingDebug()) logDebug("Adding " + days + " days to " + before + " to get due date of " + after);

    return after;

  } // computePaymentDueDate()

  public int runProcess(Object pParam, PipelineResult pResult)
  {

    // A disabled processor reports SUCCESS and leaves the invoice untouched.
    if (!isEnabled()) {
      if (isLoggingDebug()) logDebug("Pipeline processor is currently disabled");
      return SUCCESS;
    }

    try {
      InvoicePipelineArgs args = (InvoicePipelineArgs) pParam;

      MutableRepositoryItem invoice = (MutableRepositoryItem) args.getInvoice();
      InvoiceRequestInfo info = args.getInvoiceRequestInfo();
      InvoiceTools tools = args.getInvoiceManager().getInvoiceTools();

      String propertyName = tools.getPaymentDueDatePropertyName();

      // The property name comes from InvoiceTools, so the repository property can be renamed
      // through configuration.
      Object value = invoice.getPropertyValue(propertyName);

      // Any non-null value, including one set earlier in the pipeline, is kept as is.
      if (value != null) {
        if (isLoggingDebug()) logDebug("Due date for invoice " + invoice.getRepositoryId() + " is already set to " + value);
      }
      else {
        // compute it
        Date dueDate = computePaymentDueDate(invoice, info);
        if (dueDate != null) {
          if (isLoggingDebug()) logDebug("Due date for invoice " + invoice.getRepositoryId() + "was calculated as " + dueDate);
          invoice.setPropertyValue(propertyName, dueDate);
        }
        else {
          if (isLoggingDebug()) logDebug("Due date for invoice " + invoice.getRepositoryId() + "cannot be calculated.");
        }
      }

      return SUCCESS;
    }
    catch (ClassCastException cce) {
      if (isLoggingError()) logError(cce);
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
    // This is -1 when rollbackOnError is true, which is the default here. Otherwise the error is
    // only logged.
    return isRollbackOnError() ? -1 : SUCCESS;

  } // getErrorReturnCode()

  public int[] getRetCodes()
  {
    return RETCODES;
  }

} // class SetPaymentDueDate
