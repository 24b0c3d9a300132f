/*
 * Stand-in for the platform class atg.adc.pipeline.ADCEventPipelineProcessor that the module
 * runs in: the base of the data collection processors that handle an event message. Only the
 * members that the module calls or implements.
 */
package atg.adc.pipeline;

import atg.adc.ADCException;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Hands the chain's event message, if any, to processEvent.
 */
public abstract class ADCEventPipelineProcessor extends GenericService implements PipelineProcessor {

  /** The code that continues the chain */
  public static final int SUCCESS = 1;

  /**
   * Runs processEvent on the event message of the ADCPipelineArgs, if there is one.
   * @param pParam the ADCPipelineArgs
   * @param pResult the result
   * @return the code of processEvent, or SUCCESS without a message
   */
  public int runProcess(Object pParam, PipelineResult pResult) {
    ADCPipelineArgs args = (ADCPipelineArgs) pParam;
    if (args.getMessage() == null) {
      return SUCCESS;
    }
    return processEvent(args, args.getMessage());
  }

  /**
   * Returns the codes that runProcess returns.
   * @return SUCCESS
   */
  public int[] getRetCodes() {
    return new int[] {SUCCESS};
  }

  /**
   * Handles an event message.
   * @param pArgs the chain's arguments
   * @param pMessage the message
   * @return the code that selects the next link
   */
  public abstract int processEvent(ADCPipelineArgs pArgs, Message pMessage);

  /**
   * Returns the event bean that an object message carries.
   * @param pMessage the message
   * @return the bean
   * @exception ADCException if it is not an object message
   * @exception JMSException if the bean cannot be read
   */
  protected Object getObjectFromMessage(Message pMessage) throws ADCException, JMSException {
    if (!(pMessage instanceof ObjectMessage)) {
      throw new ADCException("Not an object message: " + pMessage);
    }
    return ((ObjectMessage) pMessage).getObject();
  }
}
