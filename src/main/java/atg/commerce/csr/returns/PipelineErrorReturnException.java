package atg.commerce.csr.returns;

import atg.service.pipeline.PipelineResult;

/**
 *
 * Exception thrown from the return processing pipeline.
 *
 */
public class PipelineErrorReturnException extends ReturnException {

  /**
   * Class version.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/PipelineErrorReturnException.java#2 $$Change: 890057 $";

  /**
   * Pipeline result.
   */
  PipelineResult mPipelineResult;

  /**
   * PipelineErrorReturnException.
   *
   * @param pMessage error message
   * @param pPipelineResult pipeline result
   */
  public PipelineErrorReturnException(String pMessage,
                                      PipelineResult pPipelineResult) {
    // The pipeline result is kept so that callers can inspect what the pipeline reported. It is
    // not checked for null and can be replaced through the setter.
    super(pMessage);
    mPipelineResult = pPipelineResult;
  }

  /**
   * Returns pipeline result.
   *
   * @return pipeline result
   */
  public PipelineResult getPipelineResult() {
    return mPipelineResult;
  }

  /**
   * Sets pipeline result.
   *
   * @param pPipelineResult pipeline result
   */
  public void setPipelineResult ( PipelineResult pPipelineResult ) {
    mPipelineResult = pPipelineResult;
  }
}
