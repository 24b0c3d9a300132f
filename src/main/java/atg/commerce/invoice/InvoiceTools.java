package atg.commerce.invoice;

import atg.beans.DynamicBeans;
import atg.dms.patchbay.MessageSourceContext;
import atg.nucleus.GenericService;
import atg.payment.invoicerequest.InvoiceRequestInfo;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

/**
 * Creates, finds, saves and removes invoice items in the invoice repository, copies an invoice
 * request into an invoice, and builds the message bean that tells of an invoice.
 */
public class InvoiceTools extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  MutableRepository mInvoiceRepository;

  /** @beaninfo description: The repository of invoices */
  public void setInvoiceRepository(MutableRepository pRepository) { mInvoiceRepository = pRepository; }

  /** The repository of invoices */
  public MutableRepository getInvoiceRepository() { return mInvoiceRepository; }

  String mInvoiceItemDescriptorName = "invoice";

  /** @beaninfo description: The item descriptor of invoices */
  public void setInvoiceItemDescriptorName(String pName) { mInvoiceItemDescriptorName = pName; }

  /** The item descriptor of invoices */
  public String getInvoiceItemDescriptorName() { return mInvoiceItemDescriptorName; }

  Repository mProfileRepository;

  /** @beaninfo description: The repository of profiles, for the profile of an invoice message */
  public void setProfileRepository(Repository pRepository) { mProfileRepository = pRepository; }

  /** The repository of profiles, for the profile of an invoice message */
  public Repository getProfileRepository() { return mProfileRepository; }

  String mProfileItemDescriptorName = "user";

  /** @beaninfo description: The item descriptor of profiles */
  public void setProfileItemDescriptorName(String pName) { mProfileItemDescriptorName = pName; }

  /** The item descriptor of profiles */
  public String getProfileItemDescriptorName() { return mProfileItemDescriptorName; }

  String mInvoiceNumberPropertyName = "invoiceNumber";

  /** @beaninfo description: The invoice number property */
  public void setInvoiceNumberPropertyName(String pName) { mInvoiceNumberPropertyName = pName; }

  /** The invoice number property */
  public String getInvoiceNumberPropertyName() { return mInvoiceNumberPropertyName; }

  String mPaymentDueDatePropertyName = "paymentDueDate";

  /** @beaninfo description: The payment due date property */
  public void setPaymentDueDatePropertyName(String pName) { mPaymentDueDatePropertyName = pName; }

  /** The payment due date property */
  public String getPaymentDueDatePropertyName() { return mPaymentDueDatePropertyName; }

  String mProfileIdPropertyName = "profileId";

  /** @beaninfo description: The invoice property that holds the id of the ordering profile */
  public void setProfileIdPropertyName(String pName) { mProfileIdPropertyName = pName; }

  /** The invoice property that holds the id of the ordering profile */
  public String getProfileIdPropertyName() { return mProfileIdPropertyName; }

  Properties mInvoiceRequestPropertyMap = new Properties();

  /**
   * @beaninfo description: Invoice request property (a bean path such as order.id) to the
   * invoice property it is copied into
   */
  public void setInvoiceRequestPropertyMap(Properties pMap) { mInvoiceRequestPropertyMap = pMap; }

  /** Invoice request property (a bean path such as order.id) to the invoice property it is copied into */
  public Properties getInvoiceRequestPropertyMap() { return mInvoiceRequestPropertyMap; }

  String mDefaultInvoiceMessageClass = "atg.commerce.invoice.messaging.InvoiceMessage";

  /** @beaninfo description: The class of invoice message beans */
  public void setDefaultInvoiceMessageClass(String pClass) { mDefaultInvoiceMessageClass = pClass; }

  /** The class of invoice message beans */
  public String getDefaultInvoiceMessageClass() { return mDefaultInvoiceMessageClass; }

  Properties mDefaultInvoiceMessageMap = new Properties();

  /** @beaninfo description: Message bean property to the invoice property it is read from */
  public void setDefaultInvoiceMessageMap(Properties pMap) { mDefaultInvoiceMessageMap = pMap; }

  /** Message bean property to the invoice property it is read from */
  public Properties getDefaultInvoiceMessageMap() { return mDefaultInvoiceMessageMap; }

  // ---------------------------------------
  // repository
  // ---------------------------------------

  /**
   * Creates a transient invoice item with an invoice number.
   */
  public MutableRepositoryItem createInvoice(String pInvoiceNumber) throws InvoiceException
  {
    try {
      MutableRepositoryItem item = getInvoiceRepository().createItem(getInvoiceItemDescriptorName());
      item.setPropertyValue(getInvoiceNumberPropertyName(), pInvoiceNumber);
      return item;
    }
    catch (RepositoryException exc) {
      throw new InvoiceException(exc);
    }
  }

  /**
   * Adds an invoice item to the repository.
   */
  public RepositoryItem addInvoice(MutableRepositoryItem pInvoice) throws InvoiceException
  {
    try {
      return getInvoiceRepository().addItem(pInvoice);
    }
    catch (RepositoryException exc) {
      throw new InvoiceException(exc);
    }
  }

  /**
   * Returns the invoice with a repository id, or null.
   */
  public RepositoryItem getInvoice(String pRepositoryId) throws InvoiceException
  {
    try {
      return getInvoiceRepository().getItem(pRepositoryId, getInvoiceItemDescriptorName());
    }
    catch (RepositoryException exc) {
      throw new InvoiceException(exc);
    }
  }

  /**
   * Returns the invoice with a repository id for changing, or null.
   */
  public MutableRepositoryItem getInvoiceForUpdate(String pRepositoryId) throws InvoiceException
  {
    try {
      return getInvoiceRepository().getItemForUpdate(pRepositoryId, getInvoiceItemDescriptorName());
    }
    catch (RepositoryException exc) {
      throw new InvoiceException(exc);
    }
  }

  /**
   * Saves a changed invoice.
   */
  public void updateInvoice(MutableRepositoryItem pInvoice) throws InvoiceException
  {
    try {
      getInvoiceRepository().updateItem(pInvoice);
    }
    catch (RepositoryException exc) {
      throw new InvoiceException(exc);
    }
  }

  /**
   * Removes an invoice from the repository.
   */
  public void removeInvoice(RepositoryItem pInvoice) throws InvoiceException
  {
    try {
      getInvoiceRepository().removeItem(pInvoice.getRepositoryId(), getInvoiceItemDescriptorName());
    }
    catch (RepositoryException exc) {
      throw new InvoiceException(exc);
    }
  }

  /**
   * Returns the invoices with an invoice number.
   */
  public RepositoryItem[] findInvoicesByInvoiceNumber(String pInvoiceNumber) throws InvoiceException
  {
    try {
      RepositoryView view = getInvoiceRepository().getView(getInvoiceItemDescriptorName());
      return RqlStatement.parseRqlStatement(getInvoiceNumberPropertyName() + " = ?0")
        .executeQuery(view, new Object[] { pInvoiceNumber });
    }
    catch (RepositoryException exc) {
      throw new InvoiceException(exc);
    }
  }

  // ---------------------------------------
  // copying and messages
  // ---------------------------------------

  /**
   * Copies the properties of an invoice request that invoiceRequestPropertyMap names into an
   * invoice, and the id of the order's profile into profileIdPropertyName.
   */
  public void copyInvoiceRequestProperties(InvoiceRequestInfo pInfo, MutableRepositoryItem pInvoice)
    throws InvoiceException
  {
    try {
      for (Iterator it = getInvoiceRequestPropertyMap().entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry)it.next();
        Object value = DynamicBeans.getSubPropertyValue(pInfo, (String)entry.getKey());
        if (value != null)
          pInvoice.setPropertyValue((String)entry.getValue(), value);
      }
      if (getProfileIdPropertyName() != null && pInfo.getOrder() != null)
        pInvoice.setPropertyValue(getProfileIdPropertyName(), pInfo.getOrder().getProfileId());
    }
    catch (Exception exc) {
      throw new InvoiceException(exc);
    }
  }

  /**
   * Builds an object message on a port whose object is a new bean of pMessageClass, each
   * property of pPropertyMap set from the invoice property it names, and, when pAddProfile is
   * true, its profile set to the invoice's profile.
   */
  public ObjectMessage createInvoiceMessage(RepositoryItem pInvoice, String pMessageClass,
                                            MessageSourceContext pContext, String pPort,
                                            Properties pPropertyMap, boolean pAddProfile)
    throws InvoiceException
  {
    try {
      Object bean = Class.forName(pMessageClass).newInstance();
      if (pPropertyMap != null) {
        for (Iterator it = pPropertyMap.entrySet().iterator(); it.hasNext(); ) {
          Map.Entry entry = (Map.Entry)it.next();
          Object value = "repositoryId".equals(entry.getValue()) ? pInvoice.getRepositoryId()
            : pInvoice.getPropertyValue((String)entry.getValue());
          if (value != null)
            DynamicBeans.setPropertyValue(bean, (String)entry.getKey(), value);
        }
      }
      if (pAddProfile && getProfileRepository() != null) {
        Object profileId = pInvoice.getPropertyValue(getProfileIdPropertyName());
        if (profileId != null)
          DynamicBeans.setPropertyValue(bean, "profile",
            getProfileRepository().getItem(profileId.toString(), getProfileItemDescriptorName()));
      }
      ObjectMessage message = pContext.createObjectMessage(pPort);
      message.setObject((java.io.Serializable)bean);
      return message;
    }
    catch (JMSException exc) {
      throw new InvoiceException(exc);
    }
    catch (Exception exc) {
      throw new InvoiceException(exc);
    }
  }
}
