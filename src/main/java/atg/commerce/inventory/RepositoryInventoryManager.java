package atg.commerce.inventory;

import atg.commerce.fulfillment.UpdateInventoryImpl;
import atg.dms.patchbay.MessageSource;
import atg.dms.patchbay.MessageSourceContext;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;
import atg.service.idgen.IdGenerator;
import atg.service.idgen.IdGeneratorException;
import atg.service.lockmanager.ClientLockManager;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

/**
 * An inventory manager that keeps the levels, thresholds, availability status and date of each
 * SKU in an inventory item of a repository. The item of a SKU is found with the
 * catalogRefIdMatchQuery (or the locationCatalogRefIdMatchQuery for a location). A SKU that has
 * no inventory item of its own but bundle links in the catalog is a bundle: it is bought and
 * queried through its parts. Crossing a threshold sends an InventoryThresholdReached message on
 * the inventoryEventPort; inventoryWasUpdated sends an UpdateInventory message on the
 * updateInventoryPort.
 */
public class RepositoryInventoryManager
  extends AbstractInventoryManagerImpl
  implements MessageSource
{
  public static String CLASS_VERSION = "$Id$";

  // ---------------------------------------
  // properties
  // ---------------------------------------

  String mInventoryName = "";

  /**
   * @beaninfo description: The human-friendly name of this inventory
   */
  public void setInventoryName(String pInventoryName) { mInventoryName = pInventoryName; }

  /** The human-friendly name of this inventory */
  public String getInventoryName() { return mInventoryName == null ? "" : mInventoryName; }

  MutableRepository mRepository;

  /** @beaninfo description: The repository that holds the inventory items */
  public void setRepository(MutableRepository pRepository) { mRepository = pRepository; }

  /** The repository that holds the inventory items */
  public MutableRepository getRepository() { return mRepository; }

  String mItemType = "inventory";

  /** @beaninfo description: The item descriptor of the inventory items */
  public void setItemType(String pItemType) { mItemType = pItemType; }

  /** The item descriptor of the inventory items */
  public String getItemType() { return mItemType; }

  Repository mCatalogRefRepository;

  /** @beaninfo description: The catalog that holds the SKUs and their bundle links */
  public void setCatalogRefRepository(Repository pCatalogRefRepository) { mCatalogRefRepository = pCatalogRefRepository; }

  /** The catalog that holds the SKUs and their bundle links */
  public Repository getCatalogRefRepository() { return mCatalogRefRepository; }

  String mCatalogRefItemType = "sku";

  /** @beaninfo description: The item descriptor of the SKUs */
  public void setCatalogRefItemType(String pCatalogRefItemType) { mCatalogRefItemType = pCatalogRefItemType; }

  /** The item descriptor of the SKUs */
  public String getCatalogRefItemType() { return mCatalogRefItemType; }

  String mCatalogRefIdPropertyName = "catalogRefId";

  /** @beaninfo description: The inventory item property that holds the SKU id */
  public void setCatalogRefIdPropertyName(String pName) { mCatalogRefIdPropertyName = pName; }

  /** The inventory item property that holds the SKU id */
  public String getCatalogRefIdPropertyName() { return mCatalogRefIdPropertyName; }

  RqlStatement mCatalogRefIdMatchQuery;

  /** @beaninfo description: The query that finds the inventory item of a SKU (?0 = SKU id) */
  public void setCatalogRefIdMatchQuery(RqlStatement pQuery) { mCatalogRefIdMatchQuery = pQuery; }

  /** The query that finds the inventory item of a SKU */
  public RqlStatement getCatalogRefIdMatchQuery() { return mCatalogRefIdMatchQuery; }

  RqlStatement mLocationCatalogRefIdMatchQuery;

  /** @beaninfo description: The query that finds the inventory item of a SKU at a location (?0 = SKU id, ?1 = location id) */
  public void setLocationCatalogRefIdMatchQuery(RqlStatement pQuery) { mLocationCatalogRefIdMatchQuery = pQuery; }

  /** The query that finds the inventory item of a SKU at a location */
  public RqlStatement getLocationCatalogRefIdMatchQuery() { return mLocationCatalogRefIdMatchQuery; }

  String mStockLevelPropertyName = "stockLevel";

  /** @beaninfo description: The stock level property */
  public void setStockLevelPropertyName(String pName) { mStockLevelPropertyName = pName; }

  /** The stock level property */
  public String getStockLevelPropertyName() { return mStockLevelPropertyName; }

  String mBackorderLevelPropertyName = "backorderLevel";

  /** @beaninfo description: The backorder level property */
  public void setBackorderLevelPropertyName(String pName) { mBackorderLevelPropertyName = pName; }

  /** The backorder level property */
  public String getBackorderLevelPropertyName() { return mBackorderLevelPropertyName; }

  String mPreorderLevelPropertyName = "preorderLevel";

  /** @beaninfo description: The preorder level property */
  public void setPreorderLevelPropertyName(String pName) { mPreorderLevelPropertyName = pName; }

  /** The preorder level property */
  public String getPreorderLevelPropertyName() { return mPreorderLevelPropertyName; }

  String mStockThresholdPropertyName = "stockThreshold";

  /** @beaninfo description: The stock threshold property */
  public void setStockThresholdPropertyName(String pName) { mStockThresholdPropertyName = pName; }

  /** The stock threshold property */
  public String getStockThresholdPropertyName() { return mStockThresholdPropertyName; }

  String mBackorderThresholdPropertyName = "backorderThreshold";

  /** @beaninfo description: The backorder threshold property */
  public void setBackorderThresholdPropertyName(String pName) { mBackorderThresholdPropertyName = pName; }

  /** The backorder threshold property */
  public String getBackorderThresholdPropertyName() { return mBackorderThresholdPropertyName; }

  String mPreorderThresholdPropertyName = "preorderThreshold";

  /** @beaninfo description: The preorder threshold property */
  public void setPreorderThresholdPropertyName(String pName) { mPreorderThresholdPropertyName = pName; }

  /** The preorder threshold property */
  public String getPreorderThresholdPropertyName() { return mPreorderThresholdPropertyName; }

  String mAvailabilityStatusPropertyName = "availabilityStatus";

  /** @beaninfo description: The availability status property */
  public void setAvailabilityStatusPropertyName(String pName) { mAvailabilityStatusPropertyName = pName; }

  /** The availability status property */
  public String getAvailabilityStatusPropertyName() { return mAvailabilityStatusPropertyName; }

  String mAvailabilityDatePropertyName = "availabilityDate";

  /** @beaninfo description: The availability date property */
  public void setAvailabilityDatePropertyName(String pName) { mAvailabilityDatePropertyName = pName; }

  /** The availability date property */
  public String getAvailabilityDatePropertyName() { return mAvailabilityDatePropertyName; }

  String mATPInformationPropertyName = "atpInformation";

  /** @beaninfo description: The inventory item property that lists the available-to-promise entries */
  public void setATPInformationPropertyName(String pName) { mATPInformationPropertyName = pName; }

  /** The inventory item property that lists the available-to-promise entries */
  public String getATPInformationPropertyName() { return mATPInformationPropertyName; }

  String mATPDatePropertyName = "atpDate";

  /** @beaninfo description: The date property of an available-to-promise entry */
  public void setATPDatePropertyName(String pName) { mATPDatePropertyName = pName; }

  /** The date property of an available-to-promise entry */
  public String getATPDatePropertyName() { return mATPDatePropertyName; }

  String mATPQuantityPropertyName = "atpQuantity";

  /** @beaninfo description: The quantity property of an available-to-promise entry */
  public void setATPQuantityPropertyName(String pName) { mATPQuantityPropertyName = pName; }

  /** The quantity property of an available-to-promise entry */
  public String getATPQuantityPropertyName() { return mATPQuantityPropertyName; }

  String mBundleLinksPropertyName = "bundleLinks";

  /** @beaninfo description: The SKU property that lists a bundle's links */
  public void setBundleLinksPropertyName(String pName) { mBundleLinksPropertyName = pName; }

  /** The SKU property that lists a bundle's links */
  public String getBundleLinksPropertyName() { return mBundleLinksPropertyName; }

  String mSkuLinkItemPropertyName = "item";

  /** @beaninfo description: The bundle link property that holds the bundled SKU */
  public void setSkuLinkItemPropertyName(String pName) { mSkuLinkItemPropertyName = pName; }

  /** The bundle link property that holds the bundled SKU */
  public String getSkuLinkItemPropertyName() { return mSkuLinkItemPropertyName; }

  String mSkuLinkQuantityPropertyName = "quantity";

  /** @beaninfo description: The bundle link property that holds the quantity of the bundled SKU */
  public void setSkuLinkQuantityPropertyName(String pName) { mSkuLinkQuantityPropertyName = pName; }

  /** The bundle link property that holds the quantity of the bundled SKU */
  public String getSkuLinkQuantityPropertyName() { return mSkuLinkQuantityPropertyName; }

  int mAvailabilityStatusInStockValue = AVAILABILITY_STATUS_IN_STOCK;

  /** @beaninfo description: The stored value for in stock */
  public void setAvailabilityStatusInStockValue(int pValue) { mAvailabilityStatusInStockValue = pValue; }

  /** The stored value for in stock */
  public int getAvailabilityStatusInStockValue() { return mAvailabilityStatusInStockValue; }

  int mAvailabilityStatusOutOfStockValue = AVAILABILITY_STATUS_OUT_OF_STOCK;

  /** @beaninfo description: The stored value for out of stock */
  public void setAvailabilityStatusOutOfStockValue(int pValue) { mAvailabilityStatusOutOfStockValue = pValue; }

  /** The stored value for out of stock */
  public int getAvailabilityStatusOutOfStockValue() { return mAvailabilityStatusOutOfStockValue; }

  int mAvailabilityStatusPreorderableValue = AVAILABILITY_STATUS_PREORDERABLE;

  /** @beaninfo description: The stored value for preorderable */
  public void setAvailabilityStatusPreorderableValue(int pValue) { mAvailabilityStatusPreorderableValue = pValue; }

  /** The stored value for preorderable */
  public int getAvailabilityStatusPreorderableValue() { return mAvailabilityStatusPreorderableValue; }

  int mAvailabilityStatusBackorderableValue = AVAILABILITY_STATUS_BACKORDERABLE;

  /** @beaninfo description: The stored value for backorderable */
  public void setAvailabilityStatusBackorderableValue(int pValue) { mAvailabilityStatusBackorderableValue = pValue; }

  /** The stored value for backorderable */
  public int getAvailabilityStatusBackorderableValue() { return mAvailabilityStatusBackorderableValue; }

  int mAvailabilityStatusDerivedValue = AVAILABILITY_STATUS_DERIVED;

  /** @beaninfo description: The stored value that says the status follows from the levels */
  public void setAvailabilityStatusDerivedValue(int pValue) { mAvailabilityStatusDerivedValue = pValue; }

  /** The stored value that says the status follows from the levels */
  public int getAvailabilityStatusDerivedValue() { return mAvailabilityStatusDerivedValue; }

  int mAvailabilityStatusDiscontinuedValue = AVAILABILITY_STATUS_DISCONTINUED;

  /** @beaninfo description: The stored value for discontinued */
  public void setAvailabilityStatusDiscontinuedValue(int pValue) { mAvailabilityStatusDiscontinuedValue = pValue; }

  /** The stored value for discontinued */
  public int getAvailabilityStatusDiscontinuedValue() { return mAvailabilityStatusDiscontinuedValue; }

  long mDefaultStockLevel = 0;

  /** @beaninfo description: The stock level of an item whose level is unset */
  public void setDefaultStockLevel(long pLevel) { mDefaultStockLevel = pLevel; }

  /** The stock level of an item whose level is unset */
  public long getDefaultStockLevel() { return mDefaultStockLevel; }

  long mDefaultBackorderLevel = 0;

  /** @beaninfo description: The backorder level of an item whose level is unset */
  public void setDefaultBackorderLevel(long pLevel) { mDefaultBackorderLevel = pLevel; }

  /** The backorder level of an item whose level is unset */
  public long getDefaultBackorderLevel() { return mDefaultBackorderLevel; }

  long mDefaultPreorderLevel = 0;

  /** @beaninfo description: The preorder level of an item whose level is unset */
  public void setDefaultPreorderLevel(long pLevel) { mDefaultPreorderLevel = pLevel; }

  /** The preorder level of an item whose level is unset */
  public long getDefaultPreorderLevel() { return mDefaultPreorderLevel; }

  String mInventoryEventPort = "InventoryEvents";

  /** @beaninfo description: The port that threshold messages are sent on */
  public void setInventoryEventPort(String pPort) { mInventoryEventPort = pPort; }

  /** The port that threshold messages are sent on */
  public String getInventoryEventPort() { return mInventoryEventPort; }

  String mUpdateInventoryPort = "UpdateInventory";

  /** @beaninfo description: The port that UpdateInventory messages are sent on */
  public void setUpdateInventoryPort(String pPort) { mUpdateInventoryPort = pPort; }

  /** The port that UpdateInventory messages are sent on */
  public String getUpdateInventoryPort() { return mUpdateInventoryPort; }

  IdGenerator mMessageIdGenerator;

  /** @beaninfo description: Generates the ids of the messages sent */
  public void setMessageIdGenerator(IdGenerator pGenerator) { mMessageIdGenerator = pGenerator; }

  /** Generates the ids of the messages sent */
  public IdGenerator getMessageIdGenerator() { return mMessageIdGenerator; }

  String mMessageIdSpaceName = "inventoryMessages";

  /** @beaninfo description: The id space of the message ids */
  public void setMessageIdSpaceName(String pName) { mMessageIdSpaceName = pName; }

  /** The id space of the message ids */
  public String getMessageIdSpaceName() { return mMessageIdSpaceName; }

  ClientLockManager mClientLockManager;

  /** @beaninfo description: The lock manager that acquireInventoryLocks uses */
  public void setClientLockManager(ClientLockManager pClientLockManager) { mClientLockManager = pClientLockManager; }

  /** The lock manager that acquireInventoryLocks uses */
  public ClientLockManager getClientLockManager() { return mClientLockManager; }

  String mInventoryRowLockSQL;

  /** @beaninfo description: SQL that locks the inventory rows of an item on a database-backed repository */
  public void setInventoryRowLockSQL(String pSQL) { mInventoryRowLockSQL = pSQL; }

  /** SQL that locks the inventory rows of an item on a database-backed repository */
  public String getInventoryRowLockSQL() { return mInventoryRowLockSQL; }

  String mLocationInventoryRowLockSQL;

  /** @beaninfo description: SQL that locks the inventory rows of an item at a location */
  public void setLocationInventoryRowLockSQL(String pSQL) { mLocationInventoryRowLockSQL = pSQL; }

  /** SQL that locks the inventory rows of an item at a location */
  public String getLocationInventoryRowLockSQL() { return mLocationInventoryRowLockSQL; }

  String mInventoryRowLockProperty;

  /** @beaninfo description: The property that the row lock SQL names */
  public void setInventoryRowLockProperty(String pName) { mInventoryRowLockProperty = pName; }

  /** The property that the row lock SQL names */
  public String getInventoryRowLockProperty() { return mInventoryRowLockProperty; }

  int mMaximumRetriesPerRowLock = 5;

  /** @beaninfo description: How often a lock is tried before giving up */
  public void setMaximumRetriesPerRowLock(int pRetries) { mMaximumRetriesPerRowLock = pRetries; }

  /** How often a lock is tried before giving up */
  public int getMaximumRetriesPerRowLock() { return mMaximumRetriesPerRowLock; }

  int mMillisecondDelayBeforeLockRetry = 100;

  /** @beaninfo description: The wait between two lock tries */
  public void setMillisecondDelayBeforeLockRetry(int pDelay) { mMillisecondDelayBeforeLockRetry = pDelay; }

  /** The wait between two lock tries */
  public int getMillisecondDelayBeforeLockRetry() { return mMillisecondDelayBeforeLockRetry; }

  MessageSourceContext mMessageSourceContext;
  boolean mSendingMessages = false;

  /** Sets the context that messages are sent through */
  public void setMessageSourceContext(MessageSourceContext pContext) { mMessageSourceContext = pContext; }

  /** The context that messages are sent through */
  public MessageSourceContext getMessageSourceContext() { return mMessageSourceContext; }

  /** Messages may be sent from now on */
  public void startMessageSource() { mSendingMessages = true; }

  /** No messages are sent from now on */
  public void stopMessageSource() { mSendingMessages = false; }

  /**
   * Returns a new id for a message, or null when no id generator is set.
   */
  public String getNextMessageId()
  {
    if (getMessageIdGenerator() == null)
      return null;
    try {
      return getMessageIdGenerator().generateStringId(getMessageIdSpaceName());
    }
    catch (IdGeneratorException exc) {
      if (isLoggingError())
        logError(exc);
      return null;
    }
  }

  // ---------------------------------------
  // finding items
  // ---------------------------------------

  /**
   * Returns the inventory item of an id at a location (null for none), or null when there is no
   * such item.
   */
  protected RepositoryItem findInventoryItem(String pId, String pLocationId)
    throws InventoryException
  {
    if (pId == null)
      return null;
    try {
      RepositoryView view = getRepository().getView(getItemType());
      RepositoryItem[] items;
      if (pLocationId != null && getLocationCatalogRefIdMatchQuery() != null)
        items = getLocationCatalogRefIdMatchQuery().executeQuery(view, new Object[] { pId, pLocationId });
      else if (getCatalogRefIdMatchQuery() != null)
        items = getCatalogRefIdMatchQuery().executeQuery(view, new Object[] { pId });
      else
        items = RqlStatement.parseRqlStatement(getCatalogRefIdPropertyName() + " = ?0")
          .executeQuery(view, new Object[] { pId });
      if (items == null || items.length == 0)
        return null;
      return items[0];
    }
    catch (RepositoryException exc) {
      throw new InventoryException(exc);
    }
  }

  /**
   * Returns the inventory item of an id for update, or throws MissingInventoryItemException.
   */
  protected MutableRepositoryItem getInventoryItemForUpdate(String pId, String pLocationId)
    throws InventoryException
  {
    RepositoryItem item = findInventoryItem(pId, pLocationId);
    if (item == null)
      throw new MissingInventoryItemException(MessageFormat.format(Constants.NO_SUCH_ITEM, pId));
    try {
      return getRepository().getItemForUpdate(item.getRepositoryId(), getItemType());
    }
    catch (RepositoryException exc) {
      throw new InventoryException(exc);
    }
  }

  /**
   * Returns the inventory item of an id, or throws MissingInventoryItemException.
   */
  protected RepositoryItem getInventoryItem(String pId, String pLocationId)
    throws InventoryException
  {
    RepositoryItem item = findInventoryItem(pId, pLocationId);
    if (item == null)
      throw new MissingInventoryItemException(MessageFormat.format(Constants.NO_SUCH_ITEM, pId));
    return item;
  }

  /**
   * Stores a changed inventory item.
   */
  protected void updateInventoryItem(MutableRepositoryItem pItem)
    throws InventoryException
  {
    try {
      getRepository().updateItem(pItem);
    }
    catch (RepositoryException exc) {
      throw new InventoryException(exc);
    }
  }

  /**
   * Returns the bundle links of a SKU, or null when it is no bundle or the catalog is unset.
   */
  protected List getBundleLinks(String pId)
    throws InventoryException
  {
    if (getCatalogRefRepository() == null || pId == null)
      return null;
    try {
      RepositoryItem sku = getCatalogRefRepository().getItem(pId, getCatalogRefItemType());
      if (sku == null)
        return null;
      Object links = sku.getPropertyValue(getBundleLinksPropertyName());
      if (!(links instanceof Collection) || ((Collection)links).isEmpty())
        return null;
      return new ArrayList((Collection)links);
    }
    catch (RepositoryException exc) {
      throw new InventoryException(exc);
    }
  }

  /**
   * Returns the ids of the SKUs that a bundle holds, or null when the SKU is no bundle.
   */
  public List getBundledIds(String pId)
    throws InventoryException
  {
    List links = getBundleLinks(pId);
    if (links == null)
      return null;
    List ids = new ArrayList();
    for (Iterator it = links.iterator(); it.hasNext(); ) {
      RepositoryItem link = (RepositoryItem)it.next();
      RepositoryItem sku = (RepositoryItem)link.getPropertyValue(getSkuLinkItemPropertyName());
      if (sku != null)
        ids.add(sku.getRepositoryId());
    }
    return ids;
  }

  /**
   * Returns how many of the bundled SKU a bundle link holds.
   */
  long getLinkQuantity(RepositoryItem pLink)
  {
    Object quantity = pLink.getPropertyValue(getSkuLinkQuantityPropertyName());
    return quantity instanceof Number ? ((Number)quantity).longValue() : 1;
  }

  /**
   * Returns the latest availability date of the SKUs of a bundle, or null when all are available.
   */
  public Date queryBundleAvailabilityDate(String pId, String pLocationId)
    throws InventoryException
  {
    List ids = getBundledIds(pId);
    Date latest = null;
    if (ids == null)
      return null;
    for (Iterator it = ids.iterator(); it.hasNext(); ) {
      Date date = queryAvailabilityDate((String)it.next(), pLocationId);
      if (date != null && (latest == null || date.after(latest)))
        latest = date;
    }
    return latest;
  }

  // ---------------------------------------
  // reading values
  // ---------------------------------------

  /**
   * Reads a long property, giving pDefault when it is unset.
   */
  long readLong(RepositoryItem pItem, String pPropertyName, long pDefault)
  {
    Object value = pItem.getPropertyValue(pPropertyName);
    return value instanceof Number ? ((Number)value).longValue() : pDefault;
  }

  /**
   * Returns the availability status that the stock level of an item gives.
   */
  protected int deriveAvailabilityStatus(RepositoryItem pItem)
  {
    if (readLong(pItem, getStockLevelPropertyName(), getDefaultStockLevel()) > 0)
      return getAvailabilityStatusInStockValue();
    return getAvailabilityStatusOutOfStockValue();
  }

  /**
   * Maps a stored status value to the InventoryManager status code.
   */
  protected int toStatusCode(int pValue)
  {
    if (pValue == getAvailabilityStatusInStockValue()) return AVAILABILITY_STATUS_IN_STOCK;
    if (pValue == getAvailabilityStatusOutOfStockValue()) return AVAILABILITY_STATUS_OUT_OF_STOCK;
    if (pValue == getAvailabilityStatusPreorderableValue()) return AVAILABILITY_STATUS_PREORDERABLE;
    if (pValue == getAvailabilityStatusBackorderableValue()) return AVAILABILITY_STATUS_BACKORDERABLE;
    if (pValue == getAvailabilityStatusDiscontinuedValue()) return AVAILABILITY_STATUS_DISCONTINUED;
    return AVAILABILITY_STATUS_DERIVED;
  }

  /**
   * Maps an InventoryManager status code to the stored value.
   */
  protected int toStoredValue(int pStatus)
    throws InventoryException
  {
    switch (pStatus) {
      case AVAILABILITY_STATUS_IN_STOCK: return getAvailabilityStatusInStockValue();
      case AVAILABILITY_STATUS_OUT_OF_STOCK: return getAvailabilityStatusOutOfStockValue();
      case AVAILABILITY_STATUS_PREORDERABLE: return getAvailabilityStatusPreorderableValue();
      case AVAILABILITY_STATUS_BACKORDERABLE: return getAvailabilityStatusBackorderableValue();
      case AVAILABILITY_STATUS_DERIVED: return getAvailabilityStatusDerivedValue();
      case AVAILABILITY_STATUS_DISCONTINUED: return getAvailabilityStatusDiscontinuedValue();
      default:
        throw new InventoryException(MessageFormat.format(Constants.INVALID_AVAILABILITY_STATUS,
                                                          new Object[] { Integer.valueOf(pStatus) }));
    }
  }

  /**
   * Sets the stored status of an item from its stock level when the status is unset, in stock
   * or out of stock; a backorderable, preorderable, discontinued or derived status is kept.
   */
  protected void updateAvailabilityStatus(MutableRepositoryItem pItem)
  {
    Object stored = pItem.getPropertyValue(getAvailabilityStatusPropertyName());
    if (stored instanceof Number) {
      int value = ((Number)stored).intValue();
      if (value != getAvailabilityStatusInStockValue() && value != getAvailabilityStatusOutOfStockValue())
        return;
    }
    pItem.setPropertyValue(getAvailabilityStatusPropertyName(),
                           Integer.valueOf(deriveAvailabilityStatus(pItem)));
  }

  // ---------------------------------------
  // changing levels
  // ---------------------------------------

  /**
   * Adds pDelta to a level of an item, sends a threshold message when the level falls to or
   * below its threshold, and stores the item. A level that would drop below zero gives
   * INVENTORY_STATUS_INSUFFICIENT_SUPPLY and is left as it is.
   */
  protected int changeLevel(String pId, String pLocationId, String pLevelPropertyName,
                            String pThresholdPropertyName, long pDefault, long pDelta)
    throws InventoryException
  {
    MutableRepositoryItem item = getInventoryItemForUpdate(pId, pLocationId);
    long level = readLong(item, pLevelPropertyName, pDefault);
    long newLevel = level + pDelta;
    if (newLevel < 0)
      return INVENTORY_STATUS_INSUFFICIENT_SUPPLY;
    item.setPropertyValue(pLevelPropertyName, Long.valueOf(newLevel));
    updateAvailabilityStatus(item);
    updateInventoryItem(item);
    if (pDelta < 0 && pThresholdPropertyName != null) {
      long threshold = readLong(item, pThresholdPropertyName, 0);
      if (newLevel <= threshold && level > threshold)
        sendThresholdReached(pId, pLocationId, pLevelPropertyName, pThresholdPropertyName, newLevel, threshold);
    }
    return INVENTORY_STATUS_SUCCEED;
  }

  /**
   * Sets a long or int property of an item and stores it.
   */
  protected int setValue(String pId, String pLocationId, String pPropertyName, Object pValue,
                         boolean pUpdateStatus)
    throws InventoryException
  {
    MutableRepositoryItem item = getInventoryItemForUpdate(pId, pLocationId);
    item.setPropertyValue(pPropertyName, pValue);
    if (pUpdateStatus)
      updateAvailabilityStatus(item);
    updateInventoryItem(item);
    return INVENTORY_STATUS_SUCCEED;
  }

  /**
   * Checks that a new level or amount is not negative.
   */
  void checkValue(long pValue)
    throws InventoryException
  {
    if (pValue < 0)
      throw new InventoryException(MessageFormat.format(Constants.INVALID_INVENTORY_VALUE,
                                                        new Object[] { Long.valueOf(pValue) }));
  }

  /**
   * Sends an InventoryThresholdReached message on the inventoryEventPort.
   */
  protected void sendThresholdReached(String pId, String pLocationId, String pLevelPropertyName,
                                      String pThresholdPropertyName, long pLevel, long pThreshold)
  {
    InventoryThresholdReached message = new InventoryThresholdReached();
    message.setId(getNextMessageId());
    message.setInventoryId(pId);
    message.setLocationId(pLocationId);
    message.setLevelPropertyName(pLevelPropertyName);
    message.setThresholdPropertyName(pThresholdPropertyName);
    message.setCurrentValue(pLevel);
    message.setThresholdValue(pThreshold);
    sendMessage(message, InventoryThresholdReached.TYPE, getInventoryEventPort());
  }

  /**
   * Sends an object message on a port, when sending is allowed.
   */
  protected void sendMessage(Serializable pObject, String pType, String pPort)
  {
    if (!mSendingMessages || getMessageSourceContext() == null) {
      if (isLoggingDebug())
        logDebug("Not sending " + pType + ": the message source is not started");
      return;
    }
    try {
      ObjectMessage message = getMessageSourceContext().createObjectMessage(pPort);
      message.setJMSType(pType);
      message.setObject(pObject);
      getMessageSourceContext().sendMessage(pPort, message);
    }
    catch (JMSException exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  // ---------------------------------------
  // InventoryManager
  // ---------------------------------------

  public int purchase(String pId, long pHowMany) throws InventoryException
  {
    return purchase(pId, pHowMany, null);
  }

  /**
   * Takes pHowMany off the stock level of a SKU, or of each SKU of a bundle. Gives
   * INVENTORY_STATUS_INSUFFICIENT_SUPPLY, with nothing taken, when the stock is short.
   */
  public int purchase(String pId, long pHowMany, String pLocationId) throws InventoryException
  {
    checkValue(pHowMany);
    if (findInventoryItem(pId, pLocationId) == null) {
      List links = getBundleLinks(pId);
      if (links == null)
        return INVENTORY_STATUS_ITEM_NOT_FOUND;
      for (Iterator it = links.iterator(); it.hasNext(); ) {
        RepositoryItem link = (RepositoryItem)it.next();
        RepositoryItem sku = (RepositoryItem)link.getPropertyValue(getSkuLinkItemPropertyName());
        if (queryStockLevel(sku.getRepositoryId(), pLocationId) < pHowMany * getLinkQuantity(link))
          return INVENTORY_STATUS_INSUFFICIENT_SUPPLY;
      }
      for (Iterator it = links.iterator(); it.hasNext(); ) {
        RepositoryItem link = (RepositoryItem)it.next();
        RepositoryItem sku = (RepositoryItem)link.getPropertyValue(getSkuLinkItemPropertyName());
        int status = purchase(sku.getRepositoryId(), pHowMany * getLinkQuantity(link), pLocationId);
        if (status != INVENTORY_STATUS_SUCCEED)
          return status;
      }
      return INVENTORY_STATUS_SUCCEED;
    }
    return changeLevel(pId, pLocationId, getStockLevelPropertyName(), getStockThresholdPropertyName(),
                       getDefaultStockLevel(), -pHowMany);
  }

  public int purchaseOffBackorder(String pId, long pHowMany) throws InventoryException
  {
    return purchaseOffBackorder(pId, pHowMany, null);
  }

  /**
   * Takes pHowMany off the stock level and off the backorder level of a SKU, whose stock has
   * come in for a backorder. Nothing changes when the stock is short.
   */
  public int purchaseOffBackorder(String pId, long pHowMany, String pLocationId) throws InventoryException
  {
    return purchaseOff(pId, pHowMany, pLocationId, getBackorderLevelPropertyName(), getDefaultBackorderLevel());
  }

  public int purchaseOffPreorder(String pId, long pHowMany) throws InventoryException
  {
    return purchaseOffPreorder(pId, pHowMany, null);
  }

  /**
   * Takes pHowMany off the stock level and off the preorder level of a SKU.
   */
  public int purchaseOffPreorder(String pId, long pHowMany, String pLocationId) throws InventoryException
  {
    return purchaseOff(pId, pHowMany, pLocationId, getPreorderLevelPropertyName(), getDefaultPreorderLevel());
  }

  /**
   * Buys from stock what was back- or preordered: the stock must hold it; the back- or preorder
   * level goes down by pHowMany, not below zero.
   */
  int purchaseOff(String pId, long pHowMany, String pLocationId, String pLevelPropertyName, long pDefault)
    throws InventoryException
  {
    checkValue(pHowMany);
    MutableRepositoryItem item = getInventoryItemForUpdate(pId, pLocationId);
    long stock = readLong(item, getStockLevelPropertyName(), getDefaultStockLevel());
    if (stock < pHowMany)
      return INVENTORY_STATUS_INSUFFICIENT_SUPPLY;
    int status = purchase(pId, pHowMany, pLocationId);
    if (status != INVENTORY_STATUS_SUCCEED)
      return status;
    item = getInventoryItemForUpdate(pId, pLocationId);
    long level = readLong(item, pLevelPropertyName, pDefault);
    item.setPropertyValue(pLevelPropertyName, Long.valueOf(Math.max(0, level - pHowMany)));
    updateInventoryItem(item);
    return INVENTORY_STATUS_SUCCEED;
  }

  public int backorder(String pId, long pHowMany) throws InventoryException
  {
    return backorder(pId, pHowMany, null);
  }

  /**
   * Adds pHowMany to the backorder level, the units on backorder.
   */
  public int backorder(String pId, long pHowMany, String pLocationId) throws InventoryException
  {
    checkValue(pHowMany);
    if (findInventoryItem(pId, pLocationId) == null)
      return INVENTORY_STATUS_ITEM_NOT_FOUND;
    return changeLevel(pId, pLocationId, getBackorderLevelPropertyName(), null,
                       getDefaultBackorderLevel(), pHowMany);
  }

  public int preorder(String pId, long pHowMany) throws InventoryException
  {
    return preorder(pId, pHowMany, null);
  }

  /**
   * Adds pHowMany to the preorder level, the units on preorder.
   */
  public int preorder(String pId, long pHowMany, String pLocationId) throws InventoryException
  {
    checkValue(pHowMany);
    if (findInventoryItem(pId, pLocationId) == null)
      return INVENTORY_STATUS_ITEM_NOT_FOUND;
    return changeLevel(pId, pLocationId, getPreorderLevelPropertyName(), null,
                       getDefaultPreorderLevel(), pHowMany);
  }

  public int setStockLevel(String pId, long pLevel) throws InventoryException
  { return setStockLevel(pId, pLevel, null); }

  public int setStockLevel(String pId, long pLevel, String pLocationId) throws InventoryException
  {
    checkValue(pLevel);
    return setValue(pId, pLocationId, getStockLevelPropertyName(), Long.valueOf(pLevel), true);
  }

  public int setBackorderLevel(String pId, long pLevel) throws InventoryException
  { return setBackorderLevel(pId, pLevel, null); }

  public int setBackorderLevel(String pId, long pLevel, String pLocationId) throws InventoryException
  {
    checkValue(pLevel);
    return setValue(pId, pLocationId, getBackorderLevelPropertyName(), Long.valueOf(pLevel), true);
  }

  public int setPreorderLevel(String pId, long pLevel) throws InventoryException
  { return setPreorderLevel(pId, pLevel, null); }

  public int setPreorderLevel(String pId, long pLevel, String pLocationId) throws InventoryException
  {
    checkValue(pLevel);
    return setValue(pId, pLocationId, getPreorderLevelPropertyName(), Long.valueOf(pLevel), true);
  }

  public int increaseStockLevel(String pId, long pAmount) throws InventoryException
  { return increaseStockLevel(pId, pAmount, null); }

  public int increaseStockLevel(String pId, long pAmount, String pLocationId) throws InventoryException
  {
    checkValue(pAmount);
    return changeLevel(pId, pLocationId, getStockLevelPropertyName(), null, getDefaultStockLevel(), pAmount);
  }

  public int decreaseStockLevel(String pId, long pAmount) throws InventoryException
  { return decreaseStockLevel(pId, pAmount, null); }

  public int decreaseStockLevel(String pId, long pAmount, String pLocationId) throws InventoryException
  {
    checkValue(pAmount);
    return changeLevel(pId, pLocationId, getStockLevelPropertyName(), getStockThresholdPropertyName(),
                       getDefaultStockLevel(), -pAmount);
  }

  public int increaseBackorderLevel(String pId, long pAmount) throws InventoryException
  { return increaseBackorderLevel(pId, pAmount, null); }

  public int increaseBackorderLevel(String pId, long pAmount, String pLocationId) throws InventoryException
  {
    checkValue(pAmount);
    return changeLevel(pId, pLocationId, getBackorderLevelPropertyName(), null, getDefaultBackorderLevel(), pAmount);
  }

  public int decreaseBackorderLevel(String pId, long pAmount) throws InventoryException
  { return decreaseBackorderLevel(pId, pAmount, null); }

  public int decreaseBackorderLevel(String pId, long pAmount, String pLocationId) throws InventoryException
  {
    checkValue(pAmount);
    return changeLevel(pId, pLocationId, getBackorderLevelPropertyName(), getBackorderThresholdPropertyName(),
                       getDefaultBackorderLevel(), -pAmount);
  }

  public int increasePreorderLevel(String pId, long pAmount) throws InventoryException
  { return increasePreorderLevel(pId, pAmount, null); }

  public int increasePreorderLevel(String pId, long pAmount, String pLocationId) throws InventoryException
  {
    checkValue(pAmount);
    return changeLevel(pId, pLocationId, getPreorderLevelPropertyName(), null, getDefaultPreorderLevel(), pAmount);
  }

  public int decreasePreorderLevel(String pId, long pAmount) throws InventoryException
  { return decreasePreorderLevel(pId, pAmount, null); }

  public int decreasePreorderLevel(String pId, long pAmount, String pLocationId) throws InventoryException
  {
    checkValue(pAmount);
    return changeLevel(pId, pLocationId, getPreorderLevelPropertyName(), getPreorderThresholdPropertyName(),
                       getDefaultPreorderLevel(), -pAmount);
  }

  public int setStockThreshold(String pId, long pThreshold) throws InventoryException
  { return setStockThreshold(pId, pThreshold, null); }

  public int setStockThreshold(String pId, long pThreshold, String pLocationId) throws InventoryException
  {
    checkValue(pThreshold);
    return setValue(pId, pLocationId, getStockThresholdPropertyName(), Long.valueOf(pThreshold), false);
  }

  public int setBackorderThreshold(String pId, long pThreshold) throws InventoryException
  { return setBackorderThreshold(pId, pThreshold, null); }

  public int setBackorderThreshold(String pId, long pThreshold, String pLocationId) throws InventoryException
  {
    checkValue(pThreshold);
    return setValue(pId, pLocationId, getBackorderThresholdPropertyName(), Long.valueOf(pThreshold), false);
  }

  public int setPreorderThreshold(String pId, long pThreshold) throws InventoryException
  { return setPreorderThreshold(pId, pThreshold, null); }

  public int setPreorderThreshold(String pId, long pThreshold, String pLocationId) throws InventoryException
  {
    checkValue(pThreshold);
    return setValue(pId, pLocationId, getPreorderThresholdPropertyName(), Long.valueOf(pThreshold), false);
  }

  public int setAvailabilityStatus(String pId, int pStatus) throws InventoryException
  { return setAvailabilityStatus(pId, pStatus, null); }

  public int setAvailabilityStatus(String pId, int pStatus, String pLocationId) throws InventoryException
  {
    return setValue(pId, pLocationId, getAvailabilityStatusPropertyName(),
                    Integer.valueOf(toStoredValue(pStatus)), false);
  }

  public int setAvailabilityDate(String pId, Date pDate) throws InventoryException
  { return setAvailabilityDate(pId, pDate, null); }

  public int setAvailabilityDate(String pId, Date pDate, String pLocationId) throws InventoryException
  {
    return setValue(pId, pLocationId, getAvailabilityDatePropertyName(), pDate, false);
  }

  public int queryAvailabilityStatus(String pId) throws InventoryException
  { return queryAvailabilityStatus(pId, null); }

  /**
   * Returns the availability status of a SKU; a derived status follows from the levels, and a
   * bundle has the lowest status of its SKUs (out of stock when any is out of stock).
   */
  public int queryAvailabilityStatus(String pId, String pLocationId) throws InventoryException
  {
    RepositoryItem item = findInventoryItem(pId, pLocationId);
    if (item == null) {
      List ids = getBundledIds(pId);
      if (ids == null)
        throw new MissingInventoryItemException(MessageFormat.format(Constants.NO_SUCH_ITEM, pId));
      int status = AVAILABILITY_STATUS_IN_STOCK;
      for (Iterator it = ids.iterator(); it.hasNext(); ) {
        int partStatus = queryAvailabilityStatus((String)it.next(), pLocationId);
        if (partStatus == AVAILABILITY_STATUS_OUT_OF_STOCK || partStatus == AVAILABILITY_STATUS_DISCONTINUED)
          return partStatus;
        if (partStatus != AVAILABILITY_STATUS_IN_STOCK)
          status = partStatus;
      }
      return status;
    }
    Object stored = item.getPropertyValue(getAvailabilityStatusPropertyName());
    int value = stored instanceof Number ? ((Number)stored).intValue() : getAvailabilityStatusDerivedValue();
    if (value == getAvailabilityStatusDerivedValue())
      value = deriveAvailabilityStatus(item);
    return toStatusCode(value);
  }

  public long queryStockLevel(String pId) throws InventoryException
  { return queryStockLevel(pId, null); }

  /**
   * Returns the stock level of a SKU; a bundle has as many as its scarcest SKU allows.
   */
  public long queryStockLevel(String pId, String pLocationId) throws InventoryException
  {
    RepositoryItem item = findInventoryItem(pId, pLocationId);
    if (item == null) {
      List links = getBundleLinks(pId);
      if (links == null)
        throw new MissingInventoryItemException(MessageFormat.format(Constants.NO_SUCH_ITEM, pId));
      long level = Long.MAX_VALUE;
      for (Iterator it = links.iterator(); it.hasNext(); ) {
        RepositoryItem link = (RepositoryItem)it.next();
        RepositoryItem sku = (RepositoryItem)link.getPropertyValue(getSkuLinkItemPropertyName());
        long quantity = Math.max(1, getLinkQuantity(link));
        level = Math.min(level, queryStockLevel(sku.getRepositoryId(), pLocationId) / quantity);
      }
      return level;
    }
    return readLong(item, getStockLevelPropertyName(), getDefaultStockLevel());
  }

  public long queryBackorderLevel(String pId) throws InventoryException
  { return queryBackorderLevel(pId, null); }

  public long queryBackorderLevel(String pId, String pLocationId) throws InventoryException
  {
    return readLong(getInventoryItem(pId, pLocationId), getBackorderLevelPropertyName(), getDefaultBackorderLevel());
  }

  public long queryPreorderLevel(String pId) throws InventoryException
  { return queryPreorderLevel(pId, null); }

  public long queryPreorderLevel(String pId, String pLocationId) throws InventoryException
  {
    return readLong(getInventoryItem(pId, pLocationId), getPreorderLevelPropertyName(), getDefaultPreorderLevel());
  }

  public long queryStockThreshold(String pId) throws InventoryException
  { return queryStockThreshold(pId, null); }

  public long queryStockThreshold(String pId, String pLocationId) throws InventoryException
  {
    return readLong(getInventoryItem(pId, pLocationId), getStockThresholdPropertyName(), 0);
  }

  public long queryBackorderThreshold(String pId) throws InventoryException
  { return queryBackorderThreshold(pId, null); }

  public long queryBackorderThreshold(String pId, String pLocationId) throws InventoryException
  {
    return readLong(getInventoryItem(pId, pLocationId), getBackorderThresholdPropertyName(), 0);
  }

  public long queryPreorderThreshold(String pId) throws InventoryException
  { return queryPreorderThreshold(pId, null); }

  public long queryPreorderThreshold(String pId, String pLocationId) throws InventoryException
  {
    return readLong(getInventoryItem(pId, pLocationId), getPreorderThresholdPropertyName(), 0);
  }

  public Date queryAvailabilityDate(String pId) throws InventoryException
  { return queryAvailabilityDate(pId, null); }

  /**
   * Returns the date a SKU becomes available (null when it is); a bundle's is the latest of its
   * SKUs.
   */
  public Date queryAvailabilityDate(String pId, String pLocationId) throws InventoryException
  {
    RepositoryItem item = findInventoryItem(pId, pLocationId);
    if (item == null) {
      if (getBundleLinks(pId) == null)
        throw new MissingInventoryItemException(MessageFormat.format(Constants.NO_SUCH_ITEM, pId));
      return queryBundleAvailabilityDate(pId, pLocationId);
    }
    return (Date)item.getPropertyValue(getAvailabilityDatePropertyName());
  }

  /**
   * Returns the quantities that become available at which dates, from the item's
   * available-to-promise entries.
   */
  public AvailableToPromise queryAvailableToPromise(String pItemId, String pLocationId)
    throws InventoryException
  {
    RepositoryItem item = getInventoryItem(pItemId, pLocationId);
    AvailableToPromise atp = new AvailableToPromise();
    Object entries = getATPInformationPropertyName() == null ? null
      : item.getPropertyValue(getATPInformationPropertyName());
    if (entries instanceof Collection) {
      for (Iterator it = ((Collection)entries).iterator(); it.hasNext(); ) {
        RepositoryItem entry = (RepositoryItem)it.next();
        Date date = (Date)entry.getPropertyValue(getATPDatePropertyName());
        if (date == null)
          continue;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        atp.addAvailabilityDate(calendar, readLong(entry, getATPQuantityPropertyName(), 0));
      }
    }
    return atp;
  }

  public int inventoryWasUpdated(List pItemIds) throws InventoryException
  { return inventoryWasUpdated(pItemIds, null); }

  /**
   * Sends an UpdateInventory message with the ids of the items whose stock was raised, so that
   * orders waiting on them can be filled.
   */
  public int inventoryWasUpdated(List pItemIds, String pLocationId) throws InventoryException
  {
    if (pItemIds == null || pItemIds.isEmpty())
      return INVENTORY_STATUS_SUCCEED;
    UpdateInventoryImpl message = new UpdateInventoryImpl();
    message.setId(getNextMessageId());
    message.setItemIds((String[])pItemIds.toArray(new String[pItemIds.size()]));
    message.setLocationId(pLocationId);
    sendMessage(message, message.getType(), getUpdateInventoryPort());
    return INVENTORY_STATUS_SUCCEED;
  }

  public void acquireInventoryLocks(List pItemIds) throws InventoryException
  { acquireInventoryLocks(pItemIds, null); }

  /**
   * Takes a write lock on each item for the current thread, trying each up to
   * maximumRetriesPerRowLock times.
   */
  public void acquireInventoryLocks(List pItemIds, String pLocationId) throws InventoryException
  {
    if (getClientLockManager() == null || pItemIds == null)
      return;
    for (Iterator it = pItemIds.iterator(); it.hasNext(); ) {
      Object key = lockKey((String)it.next(), pLocationId);
      for (int tries = 1; ; tries++) {
        try {
          getClientLockManager().acquireWriteLock(key, Thread.currentThread());
          break;
        }
        catch (Exception exc) {
          if (tries >= getMaximumRetriesPerRowLock())
            throw new InventoryException(exc);
          try { Thread.sleep(getMillisecondDelayBeforeLockRetry()); }
          catch (InterruptedException ie) { throw new InventoryException(ie); }
        }
      }
    }
  }

  public void releaseInventoryLocks(List pItemIds) throws InventoryException
  { releaseInventoryLocks(pItemIds, null); }

  /**
   * Releases the write locks that acquireInventoryLocks took.
   */
  public void releaseInventoryLocks(List pItemIds, String pLocationId) throws InventoryException
  {
    if (getClientLockManager() == null || pItemIds == null)
      return;
    for (Iterator it = pItemIds.iterator(); it.hasNext(); ) {
      try {
        getClientLockManager().releaseWriteLock(lockKey((String)it.next(), pLocationId),
                                                Thread.currentThread(), true);
      }
      catch (Exception exc) {
        throw new InventoryException(exc);
      }
    }
  }

  /** The lock key of an item at a location */
  String lockKey(String pId, String pLocationId)
  {
    return pLocationId == null ? "inventory:" + pId : "inventory:" + pId + ":" + pLocationId;
  }
}
