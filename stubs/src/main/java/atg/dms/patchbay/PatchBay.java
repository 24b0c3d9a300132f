/*
 * Stand-in for the platform's message patch bay that the module runs in. It delivers each
 * message in-process, at once, to the sinks that its routes name. Configured as a global
 * component (for example /atg/dynamo/messaging/MessagingManager, listed in initialServices):
 *
 *   $class=atg.dms.patchbay.PatchBay
 *   messageSources=/atg/commerce/order/OrderSender,/atg/commerce/invoice/GenerateInvoiceMessage
 *   routes=/atg/commerce/order/OrderSender:SubmitOrder=/atg/commerce/reporting/SubmitOrderEventListener,\
 *          atg.commerce.order.ItemAddedToOrder=/atg/commerce/reporting/ItemAddedToOrderListener
 *
 * On start it hands each source in messageSources its own MessageSourceContext and starts it.
 * Each route is FROM=SINK: FROM is SOURCEPATH:PORT (a message that source sends on that port;
 * sendMessage without a port sends on DEFAULT) or a JMS type (any message of that type). A
 * message goes to the sinks of both of its routes, each once, with the port it was sent on. A
 * sink that fails is logged; the sender and the other sinks go on. With a transactionManager set,
 * a message sent in a transaction is delivered when that transaction commits, and dropped when it
 * rolls back, as a transacted JMS session does.
 */
package atg.dms.patchbay;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * Connects message sources to message sinks in-process.
 */
public class PatchBay extends GenericService {

  /** The port of a message sent without one */
  public static final String DEFAULT_PORT = "DEFAULT";

  String[] mMessageSources;

  /**
   * Sets the component paths of the message sources that this patch bay starts.
   * @param pMessageSources the paths
   */
  public void setMessageSources(String[] pMessageSources) {
    mMessageSources = pMessageSources;
  }

  /**
   * Returns the component paths of the message sources that this patch bay starts.
   * @return the paths
   */
  public String[] getMessageSources() {
    return mMessageSources;
  }

  String[] mRoutes;

  /** The sink paths by route key */
  Map<String, List<String>> mSinksByKey = new HashMap<String, List<String>>();

  /**
   * Sets the routes, each FROM=SINK, FROM being SOURCEPATH:PORT or a JMS type.
   * @param pRoutes the routes
   */
  public void setRoutes(String[] pRoutes) {
    mRoutes = pRoutes;
    mSinksByKey.clear();
    for (int i = 0; pRoutes != null && i < pRoutes.length; i++) {
      int eq = pRoutes[i].lastIndexOf('=');
      String key = pRoutes[i].substring(0, eq).trim();
      List<String> sinks = mSinksByKey.get(key);
      if (sinks == null) {
        sinks = new ArrayList<String>();
        mSinksByKey.put(key, sinks);
      }
      sinks.add(pRoutes[i].substring(eq + 1).trim());
    }
  }

  /**
   * Returns the routes.
   * @return the routes
   */
  public String[] getRoutes() {
    return mRoutes;
  }

  TransactionManager mTransactionManager;

  /**
   * Sets the transaction manager whose transactions hold back the messages sent in them.
   * @param pTransactionManager the transaction manager
   */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }

  /**
   * Returns the transaction manager whose transactions hold back the messages sent in them.
   * @return the transaction manager
   */
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }

  /**
   * Hands each message source its context and starts it.
   * @exception ServiceException if a source is not found
   */
  public void doStartService() throws ServiceException {
    for (int i = 0; mMessageSources != null && i < mMessageSources.length; i++) {
      Object source = resolveName(mMessageSources[i]);
      if (!(source instanceof MessageSource)) {
        throw new ServiceException("Not a message source: " + mMessageSources[i]);
      }
      ((MessageSource) source).setMessageSourceContext(new Context(mMessageSources[i]));
      ((MessageSource) source).startMessageSource();
    }
  }

  /**
   * Stops each message source.
   */
  public void doStopService() {
    for (int i = 0; mMessageSources != null && i < mMessageSources.length; i++) {
      Object source = resolveName(mMessageSources[i]);
      if (source instanceof MessageSource) {
        ((MessageSource) source).stopMessageSource();
      }
    }
  }

  /**
   * Delivers a message to the sinks that the routes name for its source and port and for its
   * JMS type.
   * @param pSourcePath the component path of the source
   * @param pPortName the port it was sent on
   * @param pMessage the message
   * @exception JMSException if the message type cannot be read
   */
  public void deliver(String pSourcePath, String pPortName, Message pMessage) throws JMSException {
    if (pMessage.getJMSTimestamp() == 0) {
      pMessage.setJMSTimestamp(System.currentTimeMillis());
    }
    Set<String> sinkPaths = new LinkedHashSet<String>();
    addSinks(pSourcePath + ":" + pPortName, sinkPaths);
    addSinks(pMessage.getJMSType(), sinkPaths);
    if (isLoggingDebug()) {
      logDebug(pSourcePath + ":" + pPortName + " " + pMessage.getJMSType() + " -> " + sinkPaths);
    }
    for (String sinkPath : sinkPaths) {
      try {
        Object sink = resolveName(sinkPath);
        if (!(sink instanceof MessageSink)) {
          throw new JMSException("Not a message sink: " + sinkPath);
        }
        ((MessageSink) sink).receiveMessage(pPortName, pMessage);
      }
      catch (Exception e) {
        if (isLoggingError()) {
          logError("Message sink " + sinkPath + " failed on " + pMessage, e);
        }
      }
    }
  }

  /**
   * Delivers a message at once, or, when it is sent in an active transaction, once that
   * transaction commits; a message sent in a transaction that rolls back is dropped.
   * @param pSourcePath the component path of the source
   * @param pPortName the port it is sent on
   * @param pMessage the message
   * @exception JMSException if the transaction cannot be read or the message type cannot be read
   */
  void send(final String pSourcePath, final String pPortName, final Message pMessage) throws JMSException {
    try {
      Transaction tx = (mTransactionManager == null) ? null : mTransactionManager.getTransaction();
      if (tx != null && tx.getStatus() == Status.STATUS_MARKED_ROLLBACK)
        return;
      if (tx == null || tx.getStatus() != Status.STATUS_ACTIVE) {
        deliver(pSourcePath, pPortName, pMessage);
        return;
      }
      tx.registerSynchronization(new Synchronization() {
        public void beforeCompletion() {
        }

        public void afterCompletion(int pStatus) {
          if (pStatus != Status.STATUS_COMMITTED)
            return;
          try {
            deliver(pSourcePath, pPortName, pMessage);
          }
          catch (JMSException e) {
            if (isLoggingError()) {
              logError("Message " + pMessage + " was not delivered", e);
            }
          }
        }
      });
    }
    catch (RollbackException e) {
      // the transaction rolls back, and the message with it
    }
    catch (SystemException e) {
      JMSException jmse = new JMSException(e.toString());
      jmse.setLinkedException(e);
      throw jmse;
    }
  }

  /** Adds the sink paths routed from a key. */
  void addSinks(String pKey, Set<String> pSinkPaths) {
    List<String> sinks = pKey == null ? null : mSinksByKey.get(pKey);
    if (sinks != null) {
      pSinkPaths.addAll(sinks);
    }
  }

  /**
   * The context of one message source: it creates object messages and sends them through the
   * patch bay under the source's path.
   */
  class Context implements MessageSourceContext {
    String mSourcePath;

    Context(String pSourcePath) {
      mSourcePath = pSourcePath;
    }

    public ObjectMessage createObjectMessage() {
      return new PatchBayObjectMessage();
    }

    public ObjectMessage createObjectMessage(String pPortName) {
      return new PatchBayObjectMessage();
    }

    public void sendMessage(Message pMessage) throws JMSException {
      send(mSourcePath, DEFAULT_PORT, pMessage);
    }

    public void sendMessage(String pPortName, Message pMessage) throws JMSException {
      send(mSourcePath, pPortName, pMessage);
    }
  }
}
