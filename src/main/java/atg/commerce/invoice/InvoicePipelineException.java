package atg.commerce.invoice;

import atg.service.pipeline.PipelineResult;

/**
 * This exception is thrown by InvoiceManager when a pipeline chain 
 * returns a result with errors.  the PipelineResult object associated
 * with the pipeline chain is accessible from this class.
 */
public class InvoicePipelineException extends Exception
{
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/invoice/InvoicePipelineException.java#2 $$Change: 890057 $";


  //-----------------------------------------
  // property: PipelineResult 
  // pipeline result that caused the throw
  //-----------------------------------------
  PipelineResult mPipelineResult;

  /**
   * Constructor: Takes no arguments.
   */
  public InvoicePipelineException()
  {
    super();
  }

  /**
   * Constructor: Takes PipelineResult object only.
   */
  public InvoicePipelineException(PipelineResult pObj)
  {
    // There is no message here. Callers should read the errors from the PipelineResult.
    setPipelineResult(pObj);
  }

  /**
   * Constructor: Takes message string, takes PipelineResult object.
   */
  public InvoicePipelineException(String pMsg, PipelineResult pObj)
  {
    // This is the form InvoiceManager throws. The message names the failing chain, and the result
    // holds the errors the chain reported. No cause is set, because the failure is reported in the
    // result rather than raised as an exception.
    super(pMsg);

    setPipelineResult(pObj);
  }
  
  /**
   * Set the PipelineResult object associated with this exception.
   */
  public void setPipelineResult(PipelineResult pPipelineResult)
  {
    mPipelineResult = pPipelineResult;
  }

  /**
   * Get the pipeline result associated with this exception.
   * 
   * @return  associated pipeline result object
   */
  public PipelineResult getPipelineResult()
  {
    return mPipelineResult;
  }

}
