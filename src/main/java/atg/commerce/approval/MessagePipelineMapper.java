package atg.commerce.approval;

import atg.commerce.messaging.SourceSinkTemplate;
import atg.core.i18n.LayeredResourceBundle;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.transaction.TransactionManager;

/**
 * This source sink listens at a port and on receiving a message runs its
 * associated pipeline chain.
 */


public class MessagePipelineMapper
  extends SourceSinkTemplate
{

  //-------------------------------------
  // Class version string

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/approval/MessagePipelineMapper.java#2 $$Change: 890057 $";

  static final String MY_RESOURCE_NAME = "atg.commerce.approval.ApprovalResources";

  /**
   * Cache of default resources.
   */
  protected static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // property: MessageTypeToChainNameMap

  /**
   * Maps message types to the names of the pipeline
   * chains to execute for messages of that type.
   *
   */
  Properties mMessageTypeToChainNameMap;

  public Properties getMessageTypeToChainNameMap() {
    return mMessageTypeToChainNameMap;
  }
  public void setMessageTypeToChainNameMap(Properties pMessageTypeToChainNameMap) {
    mMessageTypeToChainNameMap = pMessageTypeToChainNameMap;
  }

  //-------------------------------------
  // property: MessageTypeToErrorChainNameMap

  /**
   * Maps message types to the names of the pipeline
   * chains to execute if the processing of a message
   * of that type is not successful.
   *
   */
  Properties mMessageTypeToErrorChainNameMap;

  public Properties getMessageTypeToErrorChainNameMap() {
    return mMessageTypeToErrorChainNameMap;
  }
  public void setMessageTypeToErrorChainNameMap(Properties pMessageTypeToErrorChainNameMap) {
    mMessageTypeToErrorChainNameMap = pMessageTypeToErrorChainNameMap;
  }

  //-------------------------------------
  // property: ApprovalPipelineManager

  private PipelineManager mApprovalPipelineManager;

  public PipelineManager getApprovalPipelineManager() {
    return mApprovalPipelineManager;
  }

  public void setApprovalPipelineManager(PipelineManager pApprovalPipelineManager) {
    mApprovalPipelineManager = pApprovalPipelineManager;
  }

  //-------------------------------------
  // property: TransactionManager

  private TransactionManager mTransactionManager;

  @Override
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }

  @Override
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }
  
  //-------------------------------------

  public MessagePipelineMapper(){
    super();
  }

  //-------------------------------------
  //
  // Public methods
  //
  //-------------------------------------

  //---------------------------------------------------------------------------
  /**
   *
   * Process all messages.  For each message received, it looks up the
   * pipeline chain mapped to the message type and lets it handle the message.
   * The objects that make up the Map are passed to the pipeline.  It runs an
   * error chain if any of the following conditions occur :
   *    - The pipeline chain for the message type does not exist
   *    - The pipeline result returned by the pipeline chain has errors
   *    - A RunProcessException caught while running the pipeline chain
   *    - The message is not an ObjectMessage
   *    - The transaction could not be started
   */

  @Override
  public void receiveMessage(String pPortName, Message pMessage)
    throws JMSException
  {
    if (isLoggingDebug()) {
      StringBuffer sb = new StringBuffer();
      sb.append("Just got a message in the MessagePipelineMapper");
      sb.append("\nMessage received on port: ");
      sb.append(pPortName);
      sb.append("\n").append(pMessage.toString());
      logDebug(sb.toString());
    }

    if (pMessage == null && isLoggingError()) {
      logError(Constants.ERR_NULL_MESSAGE);
    }

    ObjectMessage oMessage = null;
    Map params = null;

    boolean exception = false;
    TransactionDemarcation td = new TransactionDemarcation();
    String errorMessage = null;
    try {
      // Everything up to td.end(), including the chain run in handleObjectMessage and any error
      // chain it runs, happens inside this demarcation.
      td.begin(getTransactionManager(), TransactionDemarcation.REQUIRES_NEW);
      oMessage = (ObjectMessage)pMessage;
      
      // Sets a map of objects as the parameters to pass to the pipeline chains
      // if a subclass has not overridden the getPipelineParamsForMessage method.
      params = getPipelineParamsForMessage(oMessage, oMessage.getJMSType(), pPortName);
      
      // The JMS type, not the class of the message, selects the chain. The same params object is
      // handed to the chain, so entries a chain adds are visible to any error chain run later.
      handleObjectMessage(oMessage, oMessage.getJMSType(), pPortName, params);
    } catch (ClassCastException cce) {
      exception = true;
      errorMessage = cce.toString();
      if (isLoggingError()) {
        logError(cce);
      }
    } catch (TransactionDemarcationException tde) {
      exception = true;
      errorMessage = tde.toString();
      if (isLoggingError()) {
        logError(tde);
      }
    } catch (RunProcessException rpe) {
      exception = true;
      errorMessage = rpe.toString();
      if (isLoggingError()) {
        logError(rpe);
      }
    } finally {
      try {
        // The end call sits in finally so the transaction begun above is closed whether the chain
        // succeeded or threw. A failure to end is only logged, and the error chain below then runs
        // after this demarcation has ended.
        td.end();
      } catch (TransactionDemarcationException tde) {
        if (isLoggingError()) {
          logError(tde);
        }
      }
      
      // The error chain runs here only for the three exception types caught above. A chain that
      // merely returns errors has already had its error chain run inside handleObjectMessage, so
      // it does not run a second time from this block.
      if (exception) {
        // storing error message string in param map so that the error chain
        // can have access to it
        if (params == null)
          params = new HashMap(1);
        params.put("messageMapperError", errorMessage);
        executeErrorChain(oMessage, pMessage.getJMSType(), pPortName, params);
      }
    }
    
    if (isLoggingDebug()) {
      StringBuffer sb = new StringBuffer();
      sb.append("Finished handling message from port: ");
      sb.append(pPortName).append("\n").append(pMessage.toString());
      logDebug(sb.toString());
    }
  }

  //-------------------------------------
  //
  // Protected methods
  //
  //-------------------------------------

  //-------------------------------------
  /**
   * <p>Handles the message.  This method looks up the pipeline chain mapped
   * to the message type and runs it with the pipeline manager.
   *
   * <p>If the pipeline result has errors, or the pipeline chain does not
   * exist, the error pipeline chain for this message is executed.
   *
   * @param pMessage the ObjectMessage to process
   * @param pMessageType message type string
   * @param pPortName the port name of the message
   * @param pParams Objects that are used in the pipeline.
   *
   * @exception RunProcessException
   *
   */

  protected void handleObjectMessage(ObjectMessage pMessage,
                                 String pMessageType,
                                 String pPortName,
                                 Object pParams)
       throws RunProcessException
  {
    PipelineManager pm = getApprovalPipelineManager();
    String pipelineChainId = getPipelineIdForMessage(pMessage, pMessageType, pPortName);

    // An unmapped message type, giving a null id, and an id the pipeline manager does not know are
    // treated alike: both go to the error chain.
    if (pipelineChainId != null && pm.chainExists(pipelineChainId)) {
      PipelineResult result = pm.runProcess(pipelineChainId, pParams);
      // Errors are logged here, but the returned flag is not used. The hasErrors() check below
      // decides whether the error chain runs.
      processPipelineErrors(result);

      if (result.hasErrors()) {
        executeErrorChain(pMessage, pMessageType, pPortName, pParams);
      }
    } else {
      if (isLoggingError()) {
        logError("Chain " + pipelineChainId + " does not exist. Executing error chain.");
      }
      executeErrorChain(pMessage, pMessageType, pPortName, pParams);
    }
  }

  //-------------------------------------

  /**
   * Execute an error chain, if it exists.
   *
   * @param pMessage      the message on the port.
   * @param pMessageType  the Jms message type.
   * @param pPortName     the name of the port.
   * @param pParams       the parameter object, a Map, for this pipeline.
   */
  protected void executeErrorChain(ObjectMessage pMessage,
                                 String pMessageType,
                                 String pPortName,
                                 Object pParams)
  {
    PipelineManager pm = getApprovalPipelineManager();

    String pipelineChainId = getErrorPipelineIdForMessage(pMessage, pMessageType, pPortName);
    // With no error chain mapped, or none registered, nothing runs. A RunProcessException from the
    // error chain is logged and swallowed, so it never reaches the caller.
    if (pipelineChainId != null && pm.chainExists(pipelineChainId)) {
      try {
        PipelineResult result = pm.runProcess(pipelineChainId, pParams);
        processPipelineErrors(result);
      } catch (RunProcessException rpe) {
        if (isLoggingError()) {
          logError(rpe);
        }
      }
    }
  }

  //---------------------------------------------------------------------------
  /**
   * Returns a String containing the pipeline id that handles messages
   * of this type.
   *
   * @param pMessage message This included, in case the way the pipeline is dependent
   * on something other than the message class.
   * @param pMessageType message type string
   * @param pPortName the port name of the message
   */

  protected String getPipelineIdForMessage(ObjectMessage pMessage, String pMessageType, String pPortName)
  {
    // A null type is a caller error and throws, unlike an unmapped type, which yields null.
    if (pMessageType == null) {
      throw new IllegalArgumentException("The messageType must be supplied");
    }

    Map chainNameMap = getMessageTypeToChainNameMap();

    // An unset map means no type is mapped, so every message goes to the error chain.
    if (chainNameMap == null) {
      return null;
    }

    return (String)chainNameMap.get(pMessageType);
  }

  //---------------------------------------------------------------------------
  /**
   * Returns a String containing the error pipeline id that handles messages
   * of this type.
   *
   * @param pMessage message This included, in case the way the pipeline is dependent
   * on something other than the message class.
   * @param pMessageType message type string
   * @param pPortName the port name of the message
   */

  protected String getErrorPipelineIdForMessage(ObjectMessage pMessage,
                                                String pMessageType,
                                                String pPortName)
  {
    if (pMessageType == null) {
      throw new IllegalArgumentException("The messageType must be supplied");
    }

    Map errorChainNameMap = getMessageTypeToErrorChainNameMap();

    if (errorChainNameMap == null) {
      return null;
    }

    return (String)errorChainNameMap.get(pMessageType);
  }


  //-------------------------------------
  /**
   * Builds the map.
   *
   * @param pMessage
   * @param pMessageType
   * @param pPortName
   */
  protected Map getPipelineParamsForMessage(ObjectMessage pMessage, String pMessageType, String pPortName)
  {
    // Construct the default param object for a pipeline if some subclasses
    // do not provide their own method for this.
    HashMap params = new HashMap(3);
    // Chains read these three keys. receiveMessage may later add "messageMapperError", so an
    // override must return a Map that accepts put.
    params.put("objectMessage", pMessage);
    params.put("messageType", pMessageType);
    params.put("portName", pPortName);
    return params;
  }

  //---------------------------------------------------------------------------
  
  /**
   *
   * Process the pipeline chain errors.
   *
   * @param pResult the PipelineResult for this pipeline.
   * @return true if errors exist, false otherwise
   */

  protected boolean processPipelineErrors(PipelineResult pResult) {

    // This returns true only when at least one non-null error, or at least one element of one, was
    // found, whether or not error logging is on.
    boolean foundError = false;
    if (pResult != null) {
      if (pResult.hasErrors()) {
        Object[] errorKeys = pResult.getErrorKeys();
        int length = errorKeys.length;
        for (int c = 0; c < length; c++) {
          Object error = pResult.getError(errorKeys[c]);
          // Error keys whose value is null are skipped and do not count as errors.
          if (error != null) {
            String errorKey = errorKeys[c].toString();

            // For a Map error only the values are logged, one line each. For example, {a=x, b=y}
            // logs "x" and "y". An empty Map or Collection leaves foundError unchanged.
            if (error instanceof Map) {
              Iterator iterator = ((Map)error).values().iterator();
              while (iterator.hasNext()) {
                Object next = iterator.next();
                if (isLoggingError()) {
                  logError(next.toString());
                }
                foundError = true;
              }
            } else if (error instanceof Collection) {
              Iterator iterator = ((Collection)error).iterator();
              while (iterator.hasNext()) {
                Object next = iterator.next();
                if (isLoggingError()) {
                  logError(next.toString());
                }
                foundError = true;
              }
            } else {
              if (isLoggingError()) {
                logError(error.toString());
              }
              foundError = true;
            }
          }
        }
      }
    }

    return foundError;
  }

}
