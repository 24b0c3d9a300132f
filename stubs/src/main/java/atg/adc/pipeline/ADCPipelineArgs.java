/*
 * Stand-in for the platform class atg.adc.pipeline.ADCPipelineArgs that the module runs in: the
 * parameter object of the data collection chains. Only the members that the module calls.
 */
package atg.adc.pipeline;

import atg.adc.ADCRequestData;
import atg.adc.ADCSessionData;

import javax.jms.Message;

/**
 * The request and session data of a data collection chain, and the event message it handles.
 */
public class ADCPipelineArgs {

  ADCRequestData mADCRequestData;

  /**
   * Sets the request data.
   * @param pADCRequestData the request data
   */
  public void setADCRequestData(ADCRequestData pADCRequestData) {
    mADCRequestData = pADCRequestData;
  }

  /**
   * Returns the request data.
   * @return the request data
   */
  public ADCRequestData getADCRequestData() {
    return mADCRequestData;
  }

  ADCSessionData mADCSessionData;

  /**
   * Sets the session data.
   * @param pADCSessionData the session data
   */
  public void setADCSessionData(ADCSessionData pADCSessionData) {
    mADCSessionData = pADCSessionData;
  }

  /**
   * Returns the session data.
   * @return the session data
   */
  public ADCSessionData getADCSessionData() {
    return mADCSessionData;
  }

  Message mMessage;

  /**
   * Sets the event message that the chain handles.
   * @param pMessage the message
   */
  public void setMessage(Message pMessage) {
    mMessage = pMessage;
  }

  /**
   * Returns the event message that the chain handles.
   * @return the message, or null
   */
  public Message getMessage() {
    return mMessage;
  }
}
