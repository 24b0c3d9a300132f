/*
 * Stand-in for the platform class atg.adc.ADCConfiguration that the module runs in: the
 * configuration of automatic data collection (the visitor's browsing data that recommendations
 * use). Here it is also the collector that the patch bay routes the event messages to: a message
 * whose JMS type one of the configuration's XJMSTypes properties lists runs the data collection
 * chain named x (itemRemovedFromOrderJMSTypes: the itemRemovedFromOrder chain), with the request
 * and session data of the request being served.
 */
package atg.adc;

import atg.adc.pipeline.ADCPipelineArgs;
import atg.dms.patchbay.MessageSink;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineManager;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Configures data collection and runs its chains on the events routed to it.
 */
public class ADCConfiguration extends GenericService implements MessageSink {

  PipelineManager mPipelineManager;

  /**
   * Sets the pipeline manager that runs the data collection chains.
   * @param pPipelineManager the pipeline manager
   */
  public void setPipelineManager(PipelineManager pPipelineManager) {
    mPipelineManager = pPipelineManager;
  }

  /**
   * Returns the pipeline manager that runs the data collection chains.
   * @return the pipeline manager
   */
  public PipelineManager getPipelineManager() {
    return mPipelineManager;
  }

  String mRequestDataPath = "/atg/adc/ADCRequestData";

  /**
   * Sets the path of the request-scoped request data component.
   * @param pRequestDataPath the path
   */
  public void setRequestDataPath(String pRequestDataPath) {
    mRequestDataPath = pRequestDataPath;
  }

  /**
   * Returns the path of the request-scoped request data component.
   * @return the path
   */
  public String getRequestDataPath() {
    return mRequestDataPath;
  }

  String mSessionDataPath = "/atg/adc/ADCSessionData";

  /**
   * Sets the path of the session-scoped session data component.
   * @param pSessionDataPath the path
   */
  public void setSessionDataPath(String pSessionDataPath) {
    mSessionDataPath = pSessionDataPath;
  }

  /**
   * Returns the path of the session-scoped session data component.
   * @return the path
   */
  public String getSessionDataPath() {
    return mSessionDataPath;
  }

  /**
   * Runs the chain of the message's JMS type with the data of the request being served; a
   * message of no configured type, or one sent outside a request, is not collected.
   * @param pPortName the port
   * @param pMessage the message
   * @exception JMSException if the chain fails
   */
  public void receiveMessage(String pPortName, Message pMessage) throws JMSException {
    String chain = findChainName(pMessage.getJMSType());
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    if (chain == null || request == null) {
      return;
    }
    ADCPipelineArgs args = new ADCPipelineArgs();
    args.setADCRequestData((ADCRequestData) request.resolveName(getRequestDataPath()));
    args.setADCSessionData((ADCSessionData) request.resolveName(getSessionDataPath()));
    args.setMessage(pMessage);
    try {
      getPipelineManager().runProcess(chain, args);
    }
    catch (Exception exc) {
      JMSException jms = new JMSException("Data collection chain " + chain + " failed: " + exc);
      jms.setLinkedException(exc);
      throw jms;
    }
  }

  /**
   * Returns the chain whose XJMSTypes property lists the JMS type, or null.
   * @param pJMSType the JMS type
   * @return the chain name, or null
   */
  protected String findChainName(String pJMSType) {
    Method[] methods = getClass().getMethods();
    for (int i = 0; pJMSType != null && i < methods.length; i++) {
      String name = methods[i].getName();
      if (!name.startsWith("get") || !name.endsWith("JMSTypes") || name.length() <= 11
          || methods[i].getParameterTypes().length != 0
          || methods[i].getReturnType() != String[].class) {
        continue;
      }
      try {
        String[] types = (String[]) methods[i].invoke(this);
        if (types != null && Arrays.asList(types).contains(pJMSType)) {
          return Character.toLowerCase(name.charAt(3)) + name.substring(4, name.length() - 8);
        }
      }
      catch (Exception exc) {
        if (isLoggingError()) {
          logError(exc);
        }
      }
    }
    return null;
  }
}
