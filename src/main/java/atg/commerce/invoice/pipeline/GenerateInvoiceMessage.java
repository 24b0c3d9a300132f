package atg.commerce.invoice.pipeline;

import atg.commerce.invoice.InvoiceException;
import atg.commerce.invoice.InvoiceTools;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.dms.patchbay.MessageSource;
import atg.dms.patchbay.MessageSourceContext;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

/**
 * This pipeline processor generates a JMS message of a given type and sends it
 * on a given port, using the current invoice. 
 *
 */
public class GenerateInvoiceMessage extends GenericService implements MessageSource, PipelineProcessor 
{

  //--------------------------------------
  // constants
  //--------------------------------------
 
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/invoice/pipeline/GenerateInvoiceMessage.java#2 $$Change: 890057 $";
  
  //--------------------------------------
  /** return codes */
  public static final int SUCCESS = 1;
  /**
   * Only SUCCESS is listed. The -1 error code is returned only when rollbackOnError is set, and it
   * defaults to false in this class.
   */
  public static final int[] RETCODES = new int[] {SUCCESS};

  /** Resource bundle name for finding localized messages */
  static final String RESOURCE_NAME = "atg.commerce.invoice.MessageResources";

  /** Default resources for this service */
  protected static ResourceBundle sDefaultResources = LayeredResourceBundle.getBundle(RESOURCE_NAME, LangLicense.getLicensedDefault());

  //--------------------------------------
  // properties
  //--------------------------------------
 
  //-----------------------------------------------------------
  // property: InvoiceTools
  // reference to an InvoiceTools instance to provide access to
  // various configuration properties.
  //-----------------------------------------------------------

  /** Reference to an invoice tools instance */
  InvoiceTools mInvoiceTools;

  //-------------------------------------
  /**
   * Set the reference to an InvoiceTools instance to provide access to
   * various configuration properties.
   * @param pInvoiceTools a reference to an InvoiceTools instance
   */
  //-------------------------------------
  public void setInvoiceTools(InvoiceTools pInvoiceTools)
  {
    mInvoiceTools = pInvoiceTools;
  }

  //-------------------------------------    
  /**
   * Get the reference to an InvoiceTools instance to provide access to
   * various configuration properties.
   * @return the reference to an InvoiceTools instance
   **/
  //-------------------------------------    
  public InvoiceTools getInvoiceTools()
  {
    return mInvoiceTools;
  }

  //-----------------------------------------------------------
  // property: Enabled
  // flag controlling disabling this processor.
  //-----------------------------------------------------------

  /** Enabled flag */
  boolean mEnabled = true;

  //-------------------------------------
  /**
   * Set the Enabled flag.
   * @param pEnabled enables processor if true, disables if false
   **/
  //-------------------------------------
  public void setEnabled(boolean pEnabled) 
  {
    mEnabled = pEnabled;
  }

  //-------------------------------------
  /**
   * Returns the Enabled flag
   * @return the enabled flag
   */
  //-------------------------------------
  public boolean isEnabled() 
  {
    return mEnabled;
  }

  //-----------------------------------------------------------
  // property: RollbackOnError
  //-----------------------------------------------------------

  /** Flag indicating whether to rollback on error**/
  boolean mRollbackOnError = false;

  //**********************************
  /**
   * Set the RollbackOnError property.  If true , any errors encountered
   * will result in a processor ret. code of FAILURE.  If false (the default),
   * any errors encountered will result in a processor ret. code of SUCCESS.
   * @param pRollbackOnError boolean value indicating whether to be
   * done rollback on error.
   *
   **********************************/
  public void setRollbackOnError(boolean pRollbackOnError)
  {
    mRollbackOnError = pRollbackOnError;
  }

  //**********************************
  /**
   * Return the RollbackOnError property
   * @return boolean value of the RollbackOnError property
   **********************************/
  public boolean isRollbackOnError()
  {
    return mRollbackOnError;
  }

  //-----------------------------------------------------------
  // property: MessageBeanClass
  // Class to use when creating the outgoing JMS Message
  //-----------------------------------------------------------
  String mMessageBeanClass;
  
  //**********************************
  /**
     * Set the MessageBeanClass property 
     **/
  //**********************************
  public void setMessageBeanClass(String pMessageBeanClass)
  {
    mMessageBeanClass = pMessageBeanClass;
  } 

  //**********************************
  /**
     * Return the MessageBeanClass property
     **/
  //**********************************
  public String getMessageBeanClass()
  {
    // A null value falls back to the InvoiceTools default on every call. The invoiceTools property
    // must therefore be set, or this throws NullPointerException.
    if (mMessageBeanClass != null) {
      return mMessageBeanClass;
    }

    return getInvoiceTools().getDefaultInvoiceMessageClass();
  }

  //-----------------------------------------------------------
  // property: MessageBeanPropertyMap
  // Properties to set in the outgoing message bean
  //-----------------------------------------------------------
  Properties mMessageBeanPropertyMap;
  
  //**********************************
  /**
     * Set the MessageBeanPropertyMap property 
     **/
  //**********************************
  public void setMessageBeanPropertyMap(Properties pMessageBeanPropertyMap)
  {
    mMessageBeanPropertyMap = pMessageBeanPropertyMap;
  } 

  //**********************************
  /**
     * Return the MessageBeanPropertyMap property
     **/
  //**********************************
  public Properties getMessageBeanPropertyMap()
  {
    // Same fallback as messageBeanClass. The tools' own Properties instance is returned, so
    // changes made through this getter alter the shared default.
    if (mMessageBeanPropertyMap != null) {
      return mMessageBeanPropertyMap;
    }

    return getInvoiceTools().getDefaultInvoiceMessageMap();
  }

  //-----------------------------------------------------------
  // property: MessageType
  // The type to give to the resulting JMS Message
  //-----------------------------------------------------------
  String mMessageType;
  
  //**********************************
  /**
     * Set the MessageType property
     **/
  //**********************************
  public void setMessageType(String pMessageType)
  {
    mMessageType = pMessageType;
  } 

  //**********************************
  /**
     * Return the MessageType property
     **/
  //**********************************
  public String getMessageType()
  {
    // There is no default. If this is unset, runProcess() sets a null JMS type on the outgoing
    // message.
    return mMessageType;
  }

  //-----------------------------------------------------------
  // property: MessagePort
  // The port to place all resulting notification messages on.
  //-----------------------------------------------------------
 
  /** Message port name */
  String mMessagePort = "DEFAULT";

  //**********************************
  /**
     * Set the Message port name.  Defaults to "DEFAULT".
     **/
  //**********************************
  public void setMessagePort(String pMessagePort)
  {
    // The same port name is used both to create the message and to send it.
    mMessagePort = pMessagePort;
  }

  //**********************************
  /**
     * Return the Message port name.  Defaults to "DEFAULT".
     **/
  //**********************************
  public String getMessagePort()
  {
    return mMessagePort;
  }

  //-----------------------------------------------------------
  // property: AddProfileToMessageBean
  // flag indicating whether to set profile property on message
  //-----------------------------------------------------------
 
  /** Flag indicating whether to set profile property on message */
  boolean mAddProfileToMessageBean = true;

  //-------------------------------------
  /**
   * Set the flag indicating if the profile should be added to the
   * message bean.
   * @param pAddProfile a flag indicating whether to add is required
   **/
  //-------------------------------------
  public void setAddProfileToMessageBean(boolean pAddProfile) 
  {
    mAddProfileToMessageBean = pAddProfile;
  }

  //-------------------------------------
  /**
   * Returns the AddProfileToMessageBean property
   * @return the AddProfileToMessageBean property
   **/
  //-------------------------------------
  public boolean isAddProfileToMessageBean()
  {
    return mAddProfileToMessageBean;
  }

  //--------------------------------------
  // private variables
  //--------------------------------------
 
  /** The context used to generate outbound JMS messages */
  MessageSourceContext mMessageSourceContext;

  /** Whether the message source has been started */
  boolean mMessageSourceStarted;
  
  //--------------------------------------
  // MessageSource methods 
  //--------------------------------------
 
  //-------------------------------------
  /**
   * Set the context for generating messages
   * @param pContext the context
   **/
  //-------------------------------------
  public void setMessageSourceContext(MessageSourceContext pContext)
  {
    mMessageSourceContext = pContext;
  }

  //-------------------------------------
  /**
   * Get the context for generating messages
   * @return the context
   **/
  //-------------------------------------
  public MessageSourceContext getMessageSourceContext()
  {
    return mMessageSourceContext;
  }

  //-------------------------------------
  /**
   * Called on starting notification. Sets the started flag
   **/
  //-------------------------------------
  public void startMessageSource()
  {
    // The messaging framework calls start and stop through MessageSource. Until start is called,
    // isReady() stays false and runProcess() sends nothing.
    mMessageSourceStarted = true;
  } // startMessageSource()

  //-------------------------------------
  /**
   * Called on stopping notification. Clears the started flag
   **/
  //-------------------------------------
  public void stopMessageSource()
  {
    mMessageSourceStarted = false;
  } // stopMessageSource()

  //-------------------------------------
  /**
   * Is the message source up?
   **/
  //-------------------------------------
  public boolean isMessageSourceStarted()
  {
    return mMessageSourceStarted;
  } 

  
  //--------------------------------------
  // PipelineProcessor methods
  //--------------------------------------
 
  public int runProcess(Object pParam, PipelineResult pResult)
  {
    // Not being ready always returns SUCCESS, whatever rollbackOnError says. A disabled processor,
    // or one whose source is not started, never fails the pipeline; it only logs.
    if (!isReady()) return SUCCESS;

    try {
      // Unlike the other processors, this one does not catch ClassCastException, so a wrong
      // parameter type leaves runProcess() as an exception.
      InvoicePipelineArgs args = (InvoicePipelineArgs) pParam;

      RepositoryItem invoice = args.getInvoice();

      // The bean class and property map fall back to the InvoiceTools defaults when they are not
      // configured. The context and port are passed so the message can be created for that port.
      ObjectMessage message = getInvoiceTools().createInvoiceMessage(invoice, getMessageBeanClass(), getMessageSourceContext(), getMessagePort(), getMessageBeanPropertyMap(), isAddProfileToMessageBean());

      // The JMS type must be set before sending. SimpleInvoiceMessageSink reads it back as the
      // message type.
      message.setJMSType(getMessageType());

      if (isLoggingDebug()) logDebug("Sending message of type " + getMessageType() + " on port " + getMessagePort());

      // Sending uses the same context that isReady() checked for null.
      getMessageSourceContext().sendMessage(getMessagePort(), message);
      

      return SUCCESS;
    }
    catch (InvoiceException ie) {
      if (isLoggingError()) logError(ie);
      // This is -1 only if rollbackOnError is true. The default is false, so a failed send
      // normally lets the pipeline continue.
      return getErrorReturnCode();
    }
    catch (JMSException jmse) {
      if (isLoggingError()) logError(jmse);
      return getErrorReturnCode();
    }

  } // runProcess()

  //-------------------------------------
  /**
   * Check to see if we're ready to generate messages
   **/
  //-------------------------------------
  protected boolean isReady()
  {
    // The enabled check comes first, so a disabled processor logs only at debug level and never
    // raises the warnings below.
    if (!isEnabled()) {
      if (isLoggingDebug()) logDebug("Skipping disabled pipeline processor.");
      return false;
    }

    // With no context there is nothing to send through. The processor warns and skips instead of
    // throwing NullPointerException in runProcess().
    if (getMessageSourceContext() == null) {
      if (isLoggingWarning()) logWarning(ResourceUtils.getMsgResource("processorMessageContextNotSet", RESOURCE_NAME, sDefaultResources));
      return false;
    }

    // The context may already be set before the source is started. Sending is held back until
    // startMessageSource() has been called.
    if (!isMessageSourceStarted()) {
      if (isLoggingWarning()) logWarning(ResourceUtils.getMsgResource("processorMessageSourceNotStarted", RESOURCE_NAME, sDefaultResources));
      return false;
    }

    return true;

  } // isReady()


  //-------------------------------------
  /**
   * Returns the error return code for errors that occur during pipeline
   * execution.  The error code is affected by the rollbackOnError flag,
   * and used by runProcess() in catch blocks.
   **/
  //-------------------------------------
  protected int getErrorReturnCode()
  {
    // Returns -1 only when rollbackOnError is true. In this class it defaults to false, the
    // reverse of the other invoice processors.
    return isRollbackOnError() ? -1 : SUCCESS;

  } // getErrorReturnCode()

  public int[] getRetCodes()
  {
    return RETCODES;
  }

} // class GenerateInvoiceMessage
