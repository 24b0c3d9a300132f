/*
 * Callback that receives one pipeline error value together with a string parameter.
 */
package atg.commerce.util;

public interface PipelineErrorHandler {
  public final static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/PipelineErrorHandler.java#2 $$Change: 890057 $";

  public void handlePipelineError (Object pError, String pParam);
}
