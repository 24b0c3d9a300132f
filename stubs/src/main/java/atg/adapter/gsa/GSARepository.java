/*
 * Stand-in for the platform's SQL repository: here it holds its items in
 * memory. Its item descriptors come from the definitionFiles and its first
 * items from the importFiles, XML files looked up on the container's config
 * path (each directory that holds a file adds to it, in path order).
 *
 * Definition file format:
 *
 *   <repository>
 *     <item-descriptor name="store" default="true" super-type="location"
 *                      display-name-property="name">
 *       <property name="name" data-type="string" default="none"/>
 *       <property name="latitude" data-type="double"/>
 *       <property name="site" item-type="site"/>
 *       <property name="sites" data-type="set" component-item-type="site"/>
 *       <property name="tags" data-type="list" component-data-type="string"/>
 *       <property name="state" data-type="enumerated">
 *         <option value="open"/><option value="closed"/>
 *       </property>
 *       <property name="orderId" id-property="true"/>
 *       <property name="left" property-type="atg.commerce.claimable.AvailableAmount">
 *         <attribute name="amountProperty" value="amount"/>
 *       </property>
 *     </item-descriptor>
 *   </repository>
 *
 * data-type is string, enumerated, int, short, long, double, float, boolean,
 * date, timestamp, big decimal, or list, set, array, map with a
 * component-data-type or component-item-type; item-type makes a property hold
 * an item of this repository, or with repository="/path/of/Repository" an
 * item of that repository component (looked up on first use). property-type names a property descriptor class,
 * or a type name that a class registered; its attributes are passed to
 * setValue. An id-property gives the item's id. A derivation child makes a
 * derived property (see DerivedPropertyDescriptor). The item-descriptor's
 * context-membership-property names the property that lists an item's sites
 * for context filters; table and column attributes name SQL tables and
 * columns for code that runs SQL beside the repository. A sub-type (super-type attribute) inherits the properties of its
 * super-type, and a view of a type holds the items of its sub-types as well.
 * Items of one type hierarchy share one id space.
 *
 * Import file format:
 *
 *   <import>
 *     <add-item item-descriptor="store" id="store1">
 *       <set-property name="name" value="Main Street"/>
 *       <set-property name="sites">siteA,siteB</set-property>
 *     </add-item>
 *   </import>
 *
 * Values are texts: collections comma-separated, maps as key=value pairs,
 * items by id, dates as yyyy-MM-dd[ HH:mm[:ss]]. An item may name items added
 * later in the same file; an add-item of an id already added sets its values.
 *
 * Changes are written at once. Inside a transaction of the transactionManager
 * (by default /atg/dynamo/transaction/TransactionManager), the repository keeps
 * the values of each item before the transaction first changed it or read it
 * for update, and the items it added and removed; when the transaction rolls
 * back, those values come back, the added items go and the removed ones return.
 */
package atg.adapter.gsa;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.nucleus.ServiceException;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.PropertiesChangedEvent;
import atg.repository.RemovedItemException;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.RepositoryView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GSARepository extends GenericService implements MutableRepository {

  String mRepositoryName;
  String[] mDefinitionFiles;
  String[] mImportFiles;
  Map<String, GSAItemDescriptor> mItemDescriptors = new LinkedHashMap<String, GSAItemDescriptor>();
  Map<String, Map<String, GSAItem>> mItemsByRoot = new LinkedHashMap<String, Map<String, GSAItem>>();
  String mDefaultItemDescriptorName;
  long mNextId = 100000;
  boolean mLoaded;

  //-------------------------------------
  // Properties

  /** Returns the repository's name. */
  public String getRepositoryName() {
    return mRepositoryName;
  }

  /** Sets the repository's name. */
  public void setRepositoryName(String pRepositoryName) {
    mRepositoryName = pRepositoryName;
  }

  /** Returns the config paths of the definition files. */
  public String[] getDefinitionFiles() {
    return mDefinitionFiles;
  }

  /** Sets the config paths of the definition files. */
  public void setDefinitionFiles(String[] pDefinitionFiles) {
    mDefinitionFiles = pDefinitionFiles;
  }

  /** Returns the config paths of the import files. */
  public String[] getImportFiles() {
    return mImportFiles;
  }

  /** Sets the config paths of the import files. */
  public void setImportFiles(String[] pImportFiles) {
    mImportFiles = pImportFiles;
  }

  DataSource mDataSource;

  /** Returns the data source of SQL run beside the repository, or null. */
  public DataSource getDataSource() {
    return mDataSource;
  }

  /** Sets the data source of SQL run beside the repository. */
  public void setDataSource(DataSource pDataSource) {
    mDataSource = pDataSource;
  }

  String mDatabaseName;

  /** Returns the name of the database product behind the data source, or null. */
  public String getDatabaseName() {
    return mDatabaseName;
  }

  /** Sets the name of the database product behind the data source. */
  public void setDatabaseName(String pDatabaseName) {
    mDatabaseName = pDatabaseName;
  }

  boolean mHandleRangesInMemory = true;

  /** Returns true when query ranges are taken in memory (always so here). */
  public boolean getHandleRangesInMemory() {
    return mHandleRangesInMemory;
  }

  /** Sets whether query ranges are taken in memory. */
  public void setHandleRangesInMemory(boolean pHandleRangesInMemory) {
    mHandleRangesInMemory = pHandleRangesInMemory;
  }

  TransactionManager mTransactionManager;

  /**
   * Returns the transaction manager whose transactions this repository follows: the one set,
   * else /atg/dynamo/transaction/TransactionManager.
   */
  public TransactionManager getTransactionManager() {
    if (mTransactionManager == null) {
      Object manager = resolveName("/atg/dynamo/transaction/TransactionManager");
      if (manager instanceof TransactionManager) {
        mTransactionManager = (TransactionManager) manager;
      }
    }
    return mTransactionManager;
  }

  /** Sets the transaction manager whose transactions this repository follows. */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }

  //-------------------------------------
  // Start

  /**
   * Reads the definition files, then the import files.
   */
  public void doStartService() throws ServiceException {
    try {
      load();
    }
    catch (RepositoryException exc) {
      throw new ServiceException(exc);
    }
  }

  /**
   * Reads the definitions and the imports once.
   */
  public synchronized void load() throws RepositoryException {
    if (mLoaded) {
      return;
    }
    mLoaded = true;
    if (mRepositoryName == null) {
      mRepositoryName = getName() != null ? getName() : getClass().getSimpleName();
    }
    if (mDefinitionFiles != null) {
      List<Element> roots = new ArrayList<Element>();
      for (int i = 0; i < mDefinitionFiles.length; i++) {
        roots.addAll(readConfigFiles(mDefinitionFiles[i]));
      }
      GSADefinitionReader.readDefinitions(this, roots);
    }
    if (mImportFiles != null) {
      for (int i = 0; i < mImportFiles.length; i++) {
        List<Element> roots = readConfigFiles(mImportFiles[i]);
        for (Element root : roots) {
          GSADefinitionReader.readImport(this, root);
        }
      }
    }
  }

  /**
   * Parses each file of the config path at the given path, in path order.
   */
  List<Element> readConfigFiles(String pPath) throws RepositoryException {
    List<Element> roots = new ArrayList<Element>();
    Nucleus nucleus = Nucleus.getGlobalNucleus();
    File[] dirs = nucleus == null ? null : nucleus.getConfigPath();
    for (int i = 0; dirs != null && i < dirs.length; i++) {
      File file = new File(dirs[i], pPath);
      if (file.isFile()) {
        try {
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          Document doc = factory.newDocumentBuilder().parse(file);
          roots.add(doc.getDocumentElement());
        }
        catch (Exception exc) {
          throw new RepositoryException("Cannot read " + file + ": " + exc, exc);
        }
      }
    }
    if (roots.isEmpty()) {
      throw new RepositoryException("No file " + pPath + " in the config path");
    }
    return roots;
  }

  //-------------------------------------
  // Item descriptors

  /** Adds an item descriptor. */
  void addItemDescriptor(GSAItemDescriptor pDescriptor, boolean pDefault) {
    mItemDescriptors.put(pDescriptor.getItemDescriptorName(), pDescriptor);
    if (pDefault || mDefaultItemDescriptorName == null) {
      mDefaultItemDescriptorName = pDescriptor.getItemDescriptorName();
    }
  }

  public RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException {
    return getGSAItemDescriptor(pName);
  }

  /** Returns the item descriptor of the given name, or throws. */
  public GSAItemDescriptor getGSAItemDescriptor(String pName) throws RepositoryException {
    GSAItemDescriptor desc = mItemDescriptors.get(pName);
    if (desc == null) {
      throw new RepositoryException("No item descriptor " + pName + " in repository " + mRepositoryName);
    }
    return desc;
  }

  public String[] getItemDescriptorNames() {
    return mItemDescriptors.keySet().toArray(new String[mItemDescriptors.size()]);
  }

  /** Returns the name of the default item descriptor. */
  public String getDefaultItemDescriptorName() {
    return mDefaultItemDescriptorName;
  }

  /** Returns the name of the default item descriptor's view. */
  public String getDefaultViewName() {
    return mDefaultItemDescriptorName;
  }

  public RepositoryView getView(String pName) throws RepositoryException {
    return new GSAView(getGSAItemDescriptor(pName));
  }

  //-------------------------------------
  // Items

  /** Returns the stored items of a type hierarchy, by id. */
  Map<String, GSAItem> itemsOf(GSAItemDescriptor pDescriptor) {
    String root = pDescriptor.getRootDescriptor().getItemDescriptorName();
    Map<String, GSAItem> items = mItemsByRoot.get(root);
    if (items == null) {
      items = new LinkedHashMap<String, GSAItem>();
      mItemsByRoot.put(root, items);
    }
    return items;
  }

  /** Returns the stored items of a descriptor and its sub-types, in the order added. */
  synchronized List<GSAItem> getItemsOf(GSAItemDescriptor pDescriptor) {
    List<GSAItem> list = new ArrayList<GSAItem>();
    for (GSAItem item : itemsOf(pDescriptor).values()) {
      if (item.getItemDescriptorImpl().isSubTypeOf(pDescriptor)) {
        list.add(item);
      }
    }
    return list;
  }

  public synchronized RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException {
    if (pId == null) {
      return null;
    }
    GSAItemDescriptor desc = getGSAItemDescriptor(pDescriptorName);
    GSAItem item = itemsOf(desc).get(pId);
    return item != null && item.getItemDescriptorImpl().isSubTypeOf(desc) ? item : null;
  }

  public RepositoryItem getItem(String pId) throws RepositoryException {
    return getItem(pId, mDefaultItemDescriptorName);
  }

  public RepositoryItem[] getItems(String[] pIds, String pDescriptorName) throws RepositoryException {
    if (pIds == null) {
      return null;
    }
    RepositoryItem[] items = new RepositoryItem[pIds.length];
    for (int i = 0; i < pIds.length; i++) {
      items[i] = getItem(pIds[i], pDescriptorName);
    }
    return items;
  }

  public MutableRepositoryItem getItemForUpdate(String pId, String pDescriptorName) throws RepositoryException {
    GSAItem item = (GSAItem) getItem(pId, pDescriptorName);
    if (item != null) {
      journal(item, CHANGED);
    }
    return item;
  }

  public MutableRepositoryItem getItemForUpdate(String pId) throws RepositoryException {
    return getItemForUpdate(pId, mDefaultItemDescriptorName);
  }

  public MutableRepositoryItem[] getItemsForUpdate(String[] pIds, String pDescriptorName)
    throws RepositoryException {
    if (pIds == null) {
      return null;
    }
    MutableRepositoryItem[] items = new MutableRepositoryItem[pIds.length];
    for (int i = 0; i < pIds.length; i++) {
      items[i] = getItemForUpdate(pIds[i], pDescriptorName);
    }
    return items;
  }

  public synchronized MutableRepositoryItem createItem(String pDescriptorName) throws RepositoryException {
    GSAItemDescriptor desc = getGSAItemDescriptor(pDescriptorName);
    Map<String, GSAItem> items = itemsOf(desc);
    String id;
    do {
      id = String.valueOf(mNextId++);
    } while (items.containsKey(id));
    return new GSAItem(id, desc);
  }

  public MutableRepositoryItem createItem(String pId, String pDescriptorName) throws RepositoryException {
    if (pId == null) {
      return createItem(pDescriptorName);
    }
    return new GSAItem(pId, getGSAItemDescriptor(pDescriptorName));
  }

  public RepositoryItem addItem(MutableRepositoryItem pItem) throws RepositoryException {
    if (!(pItem instanceof GSAItem) || pItem.getRepository() != this) {
      throw new RepositoryException("Item " + pItem + " was not created by repository " + mRepositoryName);
    }
    GSAItem item = (GSAItem) pItem;
    synchronized (this) {
      Map<String, GSAItem> items = itemsOf(item.getGSAItemDescriptor());
      if (items.containsKey(item.getRepositoryId())) {
        throw new RepositoryException("An item with id " + item.getRepositoryId() + " already exists in "
          + item.getItemDescriptorImpl().getRootDescriptor().getItemDescriptorName());
      }
      items.put(item.getRepositoryId(), item);
      item.setTransient(false);
    }
    journal(item, ADDED);
    item.getItemDescriptorImpl().firePropertiesChanged(PropertiesChangedEvent.INSERT, item, null);
    return item;
  }

  public void updateItem(MutableRepositoryItem pItem) throws RepositoryException {
    // the session profile stands for its profile item
    if (pItem instanceof atg.userprofiling.Profile)
      pItem = ((atg.userprofiling.Profile) pItem).getDataSource();
    if (!(pItem instanceof GSAItem) || pItem.getRepository() != this) {
      throw new RepositoryException("Item " + pItem + " is not of repository " + mRepositoryName);
    }
    GSAItem item = (GSAItem) pItem;
    if (item.isRemoved()) {
      throw new RemovedItemException("Item " + item + " was removed");
    }
    if (item.isTransient()) {
      return;
    }
    Map changed = item.getChangedProperties();
    item.getItemDescriptorImpl().firePropertiesChanged(PropertiesChangedEvent.UPDATE, item, changed);
    item.clearChanges();
  }

  public void removeItem(String pId, String pDescriptorName) throws RepositoryException {
    GSAItem item;
    synchronized (this) {
      item = (GSAItem) getItem(pId, pDescriptorName);
      if (item == null) {
        throw new RepositoryException("No " + pDescriptorName + " item with id " + pId + " to remove");
      }
      itemsOf(item.getGSAItemDescriptor()).remove(pId);
    }
    journal(item, REMOVED);
    item.getItemDescriptorImpl().firePropertiesChanged(PropertiesChangedEvent.DELETE, item, null);
    item.setRemoved(true);
  }

  //-------------------------------------
  // Transactions

  /** A change of an item that a rollback undoes */
  static final int CHANGED = 0, ADDED = 1, REMOVED = 2;

  /** The changes of each open transaction */
  Map<Transaction, Journal> mJournals = new HashMap<Transaction, Journal>();

  /**
   * Notes a change of an item in the current transaction, if there is one: the item's values
   * before its first change, or that it was added or removed.
   */
  void journal(GSAItem pItem, int pChange) {
    TransactionManager manager = getTransactionManager();
    try {
      Transaction tx = manager == null ? null : manager.getTransaction();
      if (tx == null) {
        return;
      }
      synchronized (this) {
        Journal journal = mJournals.get(tx);
        if (journal == null) {
          if (tx.getStatus() != Status.STATUS_ACTIVE) {
            return;
          }
          journal = new Journal(tx);
          tx.registerSynchronization(journal);
          mJournals.put(tx, journal);
        }
        if (pChange == ADDED) {
          journal.mAdded.add(pItem);
        }
        else if (pChange == REMOVED) {
          journal.mRemoved.add(pItem);
        }
        else if (!journal.mValuesBefore.containsKey(pItem)) {
          journal.mValuesBefore.put(pItem, pItem.copyStoredValues());
        }
      }
    }
    catch (Exception exc) {
      if (isLoggingError()) {
        logError("Cannot follow the transaction of a change of " + pItem + ": " + exc);
      }
    }
  }

  /**
   * The changes of one transaction: on rollback, the items it changed get their values back, the
   * items it added go and those it removed return.
   */
  class Journal implements Synchronization {
    Transaction mTransaction;
    Map<GSAItem, Map<String, Object>> mValuesBefore = new LinkedHashMap<GSAItem, Map<String, Object>>();
    List<GSAItem> mAdded = new ArrayList<GSAItem>();
    List<GSAItem> mRemoved = new ArrayList<GSAItem>();

    Journal(Transaction pTransaction) {
      mTransaction = pTransaction;
    }

    public void beforeCompletion() {
    }

    public void afterCompletion(int pStatus) {
      synchronized (GSARepository.this) {
        mJournals.remove(mTransaction);
        if (pStatus != Status.STATUS_ROLLEDBACK) {
          return;
        }
        for (GSAItem item : mAdded) {
          itemsOf(item.getGSAItemDescriptor()).remove(item.getRepositoryId());
          item.setTransient(true);
        }
        for (GSAItem item : mRemoved) {
          if (!mAdded.contains(item)) {
            itemsOf(item.getGSAItemDescriptor()).put(item.getRepositoryId(), item);
            item.setRemoved(false);
          }
        }
        for (Map.Entry<GSAItem, Map<String, Object>> entry : mValuesBefore.entrySet()) {
          entry.getKey().restoreStoredValues(entry.getValue());
        }
      }
    }
  }

  public String toString() {
    return getClass().getSimpleName() + ":" + mRepositoryName;
  }
}
