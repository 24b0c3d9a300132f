package atg.commerce.order.purchase;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.order.InvoiceRequest;
import atg.commerce.order.OrderTools;
import atg.commerce.util.RepeatingRequestMonitor;
import atg.droplet.DropletFormException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.transaction.Transaction;

/**
 * The form handler that creates invoice request payment groups (purchase orders): one
 * InvoiceRequest of invoiceRequestType per request, with the invoiceRequestProperties set on it
 * and the billing address of the profile's billingAddressPropertyName. When addToContainer is
 * set it is stored in the PaymentGroupMapContainer under invoiceRequestName (the type when none
 * is given), which becomes the container's default.
 */
public class CreateInvoiceRequestFormHandler extends PurchaseProcessFormHandler
  implements CreatePaymentGroupFormHandler {

  /** The message of an invoice request that could not be created */
  public static final String MSG_ERROR_CREATE_INVOICE_REQUEST = "errorCreateInvoiceRequest";

  //-------------------------------------
  // property: invoiceRequest
  private InvoiceRequest mInvoiceRequest;

  public void setInvoiceRequest(InvoiceRequest pInvoiceRequest) {
    mInvoiceRequest = pInvoiceRequest;
  }

  /**
   * The invoice request the form fills, created of invoiceRequestType on first use; null when it
   * cannot be created.
   */
  public InvoiceRequest getInvoiceRequest() {
    if (mInvoiceRequest == null) {
      try {
        mInvoiceRequest = (InvoiceRequest) getPaymentGroupManager().createPaymentGroup(getInvoiceRequestType());
      }
      catch (CommerceException exc) {
        if (isLoggingError())
          logError(exc);
      }
    }
    return mInvoiceRequest;
  }

  //-------------------------------------
  // property: invoiceRequestType
  private String mInvoiceRequestType;

  /** The payment group type of the new invoice request */
  public String getInvoiceRequestType() {
    return mInvoiceRequestType;
  }

  public void setInvoiceRequestType(String pInvoiceRequestType) {
    mInvoiceRequestType = pInvoiceRequestType;
  }

  //-------------------------------------
  // property: invoiceRequestName
  private String mInvoiceRequestName;

  /** The name of the new invoice request in the container */
  public String getInvoiceRequestName() {
    return mInvoiceRequestName;
  }

  public void setInvoiceRequestName(String pInvoiceRequestName) {
    mInvoiceRequestName = pInvoiceRequestName;
  }

  //-------------------------------------
  // property: invoiceRequestProperties
  private Properties mInvoiceRequestProperties;

  /** Values of invoice request properties by name, set on each new invoice request */
  public Properties getInvoiceRequestProperties() {
    return mInvoiceRequestProperties;
  }

  public void setInvoiceRequestProperties(Properties pInvoiceRequestProperties) {
    mInvoiceRequestProperties = pInvoiceRequestProperties;
  }

  //-------------------------------------
  // property: billingAddressPropertyName
  private String mBillingAddressPropertyName;

  /** The profile property whose address becomes the invoice request's billing address */
  public String getBillingAddressPropertyName() {
    return mBillingAddressPropertyName;
  }

  public void setBillingAddressPropertyName(String pBillingAddressPropertyName) {
    mBillingAddressPropertyName = pBillingAddressPropertyName;
  }

  //-------------------------------------
  // property: addToContainer
  private boolean mAddToContainer;

  /** True to add the new invoice request to the container */
  public boolean isAddToContainer() {
    return mAddToContainer;
  }

  public void setAddToContainer(boolean pAddToContainer) {
    mAddToContainer = pAddToContainer;
  }

  //-------------------------------------
  // property: container
  private PaymentGroupMapContainer mContainer;

  public PaymentGroupMapContainer getContainer() {
    return mContainer;
  }

  public void setContainer(PaymentGroupMapContainer pContainer) {
    mContainer = pContainer;
  }

  //-------------------------------------
  // the URLs
  private String mNewInvoiceRequestSuccessURL;

  public String getNewInvoiceRequestSuccessURL() {
    return mNewInvoiceRequestSuccessURL;
  }

  public void setNewInvoiceRequestSuccessURL(String pNewInvoiceRequestSuccessURL) {
    mNewInvoiceRequestSuccessURL = pNewInvoiceRequestSuccessURL;
  }

  private String mNewInvoiceRequestErrorURL;

  public String getNewInvoiceRequestErrorURL() {
    return mNewInvoiceRequestErrorURL;
  }

  public void setNewInvoiceRequestErrorURL(String pNewInvoiceRequestErrorURL) {
    mNewInvoiceRequestErrorURL = pNewInvoiceRequestErrorURL;
  }

  /**
   * Copies the configuration; the container is the configuration's payment group container
   * unless set.
   */
  @Override
  protected void copyConfiguration() {
    super.copyConfiguration();
    if (getConfiguration() != null && getContainer() == null)
      setContainer(getConfiguration().getPaymentGroupMapContainer());
  }

  /**
   * Creates the invoice request, then redirects to the success or error URL.
   */
  public boolean handleNewInvoiceRequest(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
    String myHandleMethod = "CreateInvoiceRequestFormHandler.handleNewInvoiceRequest";
    if (rrm != null && !rrm.isUniqueRequestEntry(myHandleMethod))
      return false;
    Transaction tr = ensureTransaction();
    try {
      if (getUserLocale() == null)
        setUserLocale(getUserLocale(pRequest, pResponse));
      preCreateInvoiceRequest(pRequest, pResponse);
      if (!checkFormRedirect(null, getNewInvoiceRequestErrorURL(), pRequest, pResponse))
        return false;
      createInvoiceRequest(pRequest, pResponse);
      if (!checkFormRedirect(null, getNewInvoiceRequestErrorURL(), pRequest, pResponse))
        return false;
      postCreateInvoiceRequest(pRequest, pResponse);
      return checkFormRedirect(getNewInvoiceRequestSuccessURL(), getNewInvoiceRequestErrorURL(), pRequest, pResponse);
    }
    finally {
      commitTransaction(tr);
      if (rrm != null)
        rrm.removeRequestEntry(myHandleMethod);
    }
  }

  /** Called before the invoice request is created; does nothing */
  public void preCreateInvoiceRequest(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
  }

  /** Called after the invoice request is created; does nothing */
  public void postCreateInvoiceRequest(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
  }

  /**
   * Sets the invoiceRequestProperties and the profile's billing address on the invoice request
   * and, with addToContainer, adds it to the container as its default.
   */
  public void createInvoiceRequest(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
    InvoiceRequest invoiceRequest = getInvoiceRequest();
    if (invoiceRequest == null) {
      addFormException(new DropletFormException(formatUserMessage(MSG_ERROR_CREATE_INVOICE_REQUEST, pRequest, pResponse),
                                                generatePropertyPath("invoiceRequest"), MSG_ERROR_CREATE_INVOICE_REQUEST));
      return;
    }
    try {
      Properties properties = getInvoiceRequestProperties();
      for (Iterator iter = (properties == null) ? null : properties.entrySet().iterator(); iter != null && iter.hasNext(); ) {
        Map.Entry entry = (Map.Entry) iter.next();
        DynamicBeans.setPropertyValue(invoiceRequest, (String) entry.getKey(), entry.getValue());
      }
      RepositoryItem profile = getProfile();
      RepositoryItem address = (profile == null || getBillingAddressPropertyName() == null) ? null
        : (RepositoryItem) profile.getPropertyValue(getBillingAddressPropertyName());
      if (address != null)
        OrderTools.copyAddress(address, invoiceRequest.getBillingAddress());
    }
    catch (PropertyNotFoundException exc) {
      processException(exc, MSG_ERROR_CREATE_INVOICE_REQUEST, pRequest, pResponse);
    }
    catch (CommerceException exc) {
      processException(exc, MSG_ERROR_CREATE_INVOICE_REQUEST, pRequest, pResponse);
    }
    if (getFormError() || !isAddToContainer())
      return;
    String name = getInvoiceRequestName();
    if (name == null || name.length() == 0)
      name = getInvoiceRequestType();
    getContainer().addPaymentGroup(name, invoiceRequest);
    getContainer().setDefaultPaymentGroupName(name);
  }
}
