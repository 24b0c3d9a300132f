package atg.commerce.order.purchase;

import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.PaymentGroupManager;
import atg.commerce.order.ShippingGroupManager;
import atg.commerce.order.SimpleOrderManager;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.util.PipelineErrorHandler;
import atg.commerce.util.PipelineUtils;
import atg.commerce.util.RepeatingRequestMonitor;
import atg.droplet.DropletException;
import atg.droplet.DropletFormException;
import atg.droplet.GenericFormHandler;
import atg.nucleus.ServiceException;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineResult;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * Base of the form handlers of the purchase process. It takes its collaborators from a shared
 * PurchaseProcessConfiguration where they are not set on the handler itself, runs each handle
 * method in a transaction it begins when none is active, and turns exceptions and pipeline
 * errors into form exceptions with messages from the purchase UserMessages bundle in the user's
 * locale.
 */
public class PurchaseProcessFormHandler extends GenericFormHandler implements PipelineErrorHandler {

  //-------------------------------------
  // property: configuration
  private PurchaseProcessConfiguration mConfiguration;

  /** The shared configuration that unset collaborators are copied from */
  public PurchaseProcessConfiguration getConfiguration() {
    return mConfiguration;
  }

  public void setConfiguration(PurchaseProcessConfiguration pConfiguration) {
    mConfiguration = pConfiguration;
  }

  //-------------------------------------
  // property: orderManager
  private SimpleOrderManager mOrderManager;

  public SimpleOrderManager getOrderManager() {
    return mOrderManager;
  }

  public void setOrderManager(SimpleOrderManager pOrderManager) {
    mOrderManager = pOrderManager;
  }

  //-------------------------------------
  // property: shoppingCart
  private OrderHolder mShoppingCart;

  public OrderHolder getShoppingCart() {
    return mShoppingCart;
  }

  public void setShoppingCart(OrderHolder pShoppingCart) {
    mShoppingCart = pShoppingCart;
  }

  //-------------------------------------
  // property: shippingGroupManager
  private ShippingGroupManager mShippingGroupManager;

  public ShippingGroupManager getShippingGroupManager() {
    return mShippingGroupManager;
  }

  public void setShippingGroupManager(ShippingGroupManager pShippingGroupManager) {
    mShippingGroupManager = pShippingGroupManager;
  }

  //-------------------------------------
  // property: paymentGroupManager
  private PaymentGroupManager mPaymentGroupManager;

  public PaymentGroupManager getPaymentGroupManager() {
    return mPaymentGroupManager;
  }

  public void setPaymentGroupManager(PaymentGroupManager pPaymentGroupManager) {
    mPaymentGroupManager = pPaymentGroupManager;
  }

  //-------------------------------------
  // property: transactionManager
  private TransactionManager mTransactionManager;

  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }

  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }

  //-------------------------------------
  // property: repeatingRequestMonitor
  private RepeatingRequestMonitor mRepeatingRequestMonitor;

  public RepeatingRequestMonitor getRepeatingRequestMonitor() {
    return mRepeatingRequestMonitor;
  }

  public void setRepeatingRequestMonitor(RepeatingRequestMonitor pRepeatingRequestMonitor) {
    mRepeatingRequestMonitor = pRepeatingRequestMonitor;
  }

  //-------------------------------------
  // property: profile
  private RepositoryItem mProfile;

  public RepositoryItem getProfile() {
    return mProfile;
  }

  public void setProfile(RepositoryItem pProfile) {
    mProfile = pProfile;
  }

  //-------------------------------------
  // property: userPricingModels
  private PricingModelHolder mUserPricingModels;

  public PricingModelHolder getUserPricingModels() {
    return mUserPricingModels;
  }

  public void setUserPricingModels(PricingModelHolder pUserPricingModels) {
    mUserPricingModels = pUserPricingModels;
  }

  //-------------------------------------
  // property: userLocale
  private Locale mUserLocale;

  /** The locale of the user's messages; set from the request by the handle methods */
  public Locale getUserLocale() {
    return mUserLocale;
  }

  public void setUserLocale(Locale pUserLocale) {
    mUserLocale = pUserLocale;
  }

  /**
   * The locale of the request, else the default one.
   */
  public Locale getUserLocale(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
    Locale locale = (pRequest == null) ? null : pRequest.getLocale();
    return (locale == null) ? Locale.getDefault() : locale;
  }

  //-------------------------------------
  // property: order
  private Order mOrder;

  /**
   * The order the handler works on: the one set, else the shopping cart's current order.
   */
  public Order getOrder() {
    if (mOrder != null)
      return mOrder;
    return (getShoppingCart() == null) ? null : getShoppingCart().getCurrent();
  }

  public void setOrder(Order pOrder) {
    mOrder = pOrder;
  }

  //-------------------------------------
  /**
   * Copies each collaborator that is not set on the handler from the configuration.
   */
  protected void copyConfiguration() {
    PurchaseProcessConfiguration config = getConfiguration();
    if (config == null)
      return;
    if (getOrderManager() == null)
      setOrderManager(config.getOrderManager());
    if (getShoppingCart() == null)
      setShoppingCart(config.getShoppingCart());
    if (getShippingGroupManager() == null)
      setShippingGroupManager(config.getShippingGroupManager());
    if (getPaymentGroupManager() == null)
      setPaymentGroupManager(config.getPaymentGroupManager());
    if (getTransactionManager() == null)
      setTransactionManager(config.getTransactionManager());
    if (getRepeatingRequestMonitor() == null)
      setRepeatingRequestMonitor(config.getRepeatingRequestMonitor());
    if (getProfile() == null)
      setProfile(config.getProfile());
    if (getUserPricingModels() == null)
      setUserPricingModels(config.getUserPricingModels());
  }

  @Override
  public void doStartService() throws ServiceException {
    super.doStartService();
    copyConfiguration();
  }

  //-------------------------------------
  // transactions
  //-------------------------------------

  /**
   * Begins a transaction when none is active.
   * @return the transaction begun, null when one was already active or there is no transaction
   * manager
   */
  protected Transaction ensureTransaction() {
    TransactionManager tm = getTransactionManager();
    if (tm == null)
      return null;
    try {
      if (tm.getTransaction() != null && tm.getStatus() != Status.STATUS_NO_TRANSACTION)
        return null;
      tm.begin();
      return tm.getTransaction();
    }
    catch (Exception e) {
      if (isLoggingError())
        logError(e);
      return null;
    }
  }

  /**
   * Ends the transaction ensureTransaction began: it is rolled back when marked so or when the
   * form has errors, else committed.
   */
  protected void commitTransaction(Transaction pTransaction) {
    if (pTransaction == null)
      return;
    TransactionManager tm = getTransactionManager();
    try {
      if (getFormError() || pTransaction.getStatus() == Status.STATUS_MARKED_ROLLBACK)
        tm.rollback();
      else
        tm.commit();
    }
    catch (Exception e) {
      if (isLoggingError())
        logError(e);
      addFormException(new DropletException(e.getMessage(), e));
      try {
        if (tm.getStatus() != Status.STATUS_NO_TRANSACTION)
          tm.rollback();
      }
      catch (SystemException se) {
        if (isLoggingError())
          logError(se);
      }
    }
  }

  //-------------------------------------
  // messages and errors
  //-------------------------------------

  /**
   * The message of the key in the user's locale; the key itself when there is no such message.
   */
  public String formatUserMessage(String pKey, DynamoHttpServletRequest pRequest,
                                  DynamoHttpServletResponse pResponse)
  {
    Locale locale = (getUserLocale() != null) ? getUserLocale() : getUserLocale(pRequest, pResponse);
    try {
      return PurchaseUserMessage.format(pKey, locale);
    }
    catch (MissingResourceException e) {
      return pKey;
    }
  }

  /**
   * The path of the handler's property, as the form names it.
   */
  public String generatePropertyPath(String pPropertyName) {
    String name = getAbsoluteName();
    return (name == null) ? pPropertyName : name + "." + pPropertyName;
  }

  /**
   * Logs the exception and adds the message of the key as a form exception.
   */
  protected void processException(Throwable pException, String pMsgKey,
                                  DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
  {
    if (isLoggingError())
      logError(pException);
    String msg = formatUserMessage(pMsgKey, pRequest, pResponse);
    if (msg.equals(pMsgKey) && pException.getMessage() != null)
      msg = pException.getMessage();
    addFormException(new DropletFormException(msg, pException, generatePropertyPath(pMsgKey), pMsgKey));
  }

  /**
   * Adds a form exception for each error of the pipeline result.
   * @return true when the result holds errors
   */
  protected boolean processPipelineErrors(PipelineResult pResult) {
    if (pResult == null)
      return false;
    return PipelineUtils.processPipelineErrors(pResult, this, this);
  }

  /**
   * Adds the pipeline error as a form exception under its key.
   */
  public void handlePipelineError(Object pError, String pErrorKey) {
    if (pError instanceof DropletException)
      addFormException((DropletException) pError);
    else
      addFormException(new DropletFormException(String.valueOf(pError), pErrorKey, pErrorKey));
  }

  /**
   * The extra parameters of a repricing run from this handler: none by default.
   */
  protected Map createRepriceParameterMap() {
    return new HashMap();
  }
}
