/* Stand-in for the search platform's indexing output configuration: it names the repository and
   item type to index, the variant producers, the output properties with their accessors, and
   runs an indexing session that produces one document per item variant. With a changed-item
   processor it listens to the repository's item changes, queues those the processor keeps, and
   indexChanges() indexes the queued items. */
package atg.repository.search.indexing;

import atg.endeca.index.dimension.DynamicRangeDimensionValuesSynchronization;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.PropertiesChangedEvent;
import atg.repository.PropertiesChangedListener;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemGroup;
import atg.repository.RepositoryView;
import atg.repository.search.indexing.config.SearchUpdateHelper;
import atg.repository.search.indexing.config.SearchUpdateOutputProperty;
import atg.repository.search.indexing.specifier.OutputProperty;
import atg.search.index.IndexInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Defines what an indexing run produces and runs it.
 */
public class IndexingOutputConfig extends GenericService {

  /** The most variants a producer may give for one item */
  static final int MAX_VARIANTS = 1000;

  private Repository mRepository;
  private String mItemDescriptorName;
  private RepositoryItemGroup mRepositoryItemGroup;
  private VariantProducer[] mVariantProducers;
  private String[] mOutputProperties;
  private PropertyAccessorImpl[] mPropertyAccessors;
  private String mChildPropertyName;
  private String[] mChildOutputProperties;
  private PropertyAccessorImpl[] mChildPropertyAccessors;
  private IndexingSynchronization[] mSynchronizations;
  private IndexInfo mIndexInfo;
  private Locale mDocumentLocale;
  private Repository mSiteRepository;
  private String mSiteItemDescriptorName = "siteConfiguration";
  private String[] mSiteIds;
  private boolean mMonitorShadowRepositories;
  private Map mShadowRepositories;
  private PropertyAccessorImpl mDefaultAccessor = new PropertyAccessorImpl();
  private SearchUpdateHelper mSearchUpdateHelper;
  private ConfigRepositoryItemChangedProcessor mRepositoryItemChangedProcessor;
  private Set<String> mChangedIds = new java.util.LinkedHashSet<String>();

  /** The group of all items, when no group is set */
  static final RepositoryItemGroup ALL_ITEMS = new RepositoryItemGroup() {
    public boolean isGroupMember(RepositoryItem pItem) {
      return true;
    }
  };

  /**
   * Sets the processor that decides which changed items are queued for indexing.
   * @param pRepositoryItemChangedProcessor the processor
   */
  public void setRepositoryItemChangedProcessor(
    ConfigRepositoryItemChangedProcessor pRepositoryItemChangedProcessor) {
    mRepositoryItemChangedProcessor = pRepositoryItemChangedProcessor;
  }

  /**
   * Returns the processor that decides which changed items are queued.
   * @return the processor, or null when changes are not monitored
   */
  public ConfigRepositoryItemChangedProcessor getRepositoryItemChangedProcessor() {
    return mRepositoryItemChangedProcessor;
  }

  /**
   * Listens to the changes of every item type of the repository when a processor is set.
   * @throws ServiceException if the item types can't be read
   */
  public void doStartService() throws ServiceException {
    if (mRepositoryItemChangedProcessor == null || !(getRepository() instanceof atg.adapter.gsa.GSARepository))
      return;
    PropertiesChangedListener listener = new PropertiesChangedListener() {
      public void propertiesChanged(PropertiesChangedEvent pEvent) {
        itemChanged(pEvent);
      }
    };
    try {
      String[] names = getRepository().getItemDescriptorNames();
      for (int i = 0; i < names.length; i++)
        ((atg.repository.ItemDescriptorImpl) getRepository().getItemDescriptor(names[i]))
          .addPropertiesChangedListener(listener);
    }
    catch (RepositoryException e) {
      throw new ServiceException(e);
    }
  }

  /**
   * Queues a changed item that the processor keeps.
   */
  void itemChanged(PropertiesChangedEvent pEvent) {
    try {
      RepositoryItemDescriptor descriptor = getRepository().getItemDescriptor(pEvent.getItemDescriptorName());
      ConfigRepositoryItemChanged changed =
        new ConfigRepositoryItemChanged(pEvent.getItemDescriptorName(), pEvent.getRepositoryId());
      changed = mRepositoryItemChangedProcessor.modifyPropertiesChangedItem(this, changed, pEvent,
        descriptor, (RepositoryItem) pEvent.getItem(), null);
      if (changed != null)
        mChangedIds.add(changed.getRepositoryId());
    }
    catch (RepositoryException e) {
      if (isLoggingError())
        logError(e);
    }
  }

  /**
   * Returns the ids of the changed items waiting to be indexed.
   * @return the ids
   */
  public Set<String> getChangedIds() {
    return mChangedIds;
  }

  /**
   * Indexes the queued items that still exist, in one session, and empties the queue.
   * @return the documents
   * @throws IndexingException if a step fails
   * @throws RepositoryException if an item can't be read
   */
  public List<String> indexChanges() throws IndexingException, RepositoryException {
    List<String> ids = new ArrayList<String>();
    Iterator<String> it = mChangedIds.iterator();
    while (it.hasNext()) {
      String id = it.next();
      if (getRepository().getItem(id, getItemDescriptorName()) != null)
        ids.add(id);
    }
    mChangedIds.clear();
    return index(ids.toArray(new String[ids.size()]));
  }

  /**
   * Sets the helper whose collectors add values (inventory, sales) to each document.
   * @param pSearchUpdateHelper the helper
   */
  public void setSearchUpdateHelper(SearchUpdateHelper pSearchUpdateHelper) {
    mSearchUpdateHelper = pSearchUpdateHelper;
  }

  /**
   * Returns the helper whose collectors add values to each document.
   * @return the helper, or null
   */
  public SearchUpdateHelper getSearchUpdateHelper() {
    return mSearchUpdateHelper;
  }

  /**
   * Sets the repository to index.
   * @param pRepository the repository
   */
  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
  }

  /**
   * Returns the repository to index.
   * @return the repository
   */
  public Repository getRepository() {
    return mRepository;
  }

  /**
   * Sets the item type to index.
   * @param pItemDescriptorName the item descriptor name
   */
  public void setItemDescriptorName(String pItemDescriptorName) {
    mItemDescriptorName = pItemDescriptorName;
  }

  /**
   * Returns the item type to index.
   * @return the item descriptor name
   */
  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  /**
   * Sets the group whose members are indexed.
   * @param pRepositoryItemGroup the group
   */
  public void setRepositoryItemGroup(RepositoryItemGroup pRepositoryItemGroup) {
    mRepositoryItemGroup = pRepositoryItemGroup;
  }

  /**
   * Returns the group whose members are indexed.
   * @return the group, or the group of all items when none is set
   */
  public RepositoryItemGroup getRepositoryItemGroup() {
    return mRepositoryItemGroup == null ? ALL_ITEMS : mRepositoryItemGroup;
  }

  /**
   * Sets the variant producers, outermost first.
   * @param pVariantProducers the producers
   */
  public void setVariantProducers(VariantProducer[] pVariantProducers) {
    mVariantProducers = pVariantProducers;
  }

  /**
   * Returns the variant producers.
   * @return the producers
   */
  public VariantProducer[] getVariantProducers() {
    return mVariantProducers;
  }

  /**
   * Sets the output properties of the item, each "outputName[=propertyName][:type]".
   * @param pOutputProperties the specifications
   */
  public void setOutputProperties(String[] pOutputProperties) {
    mOutputProperties = pOutputProperties;
  }

  /**
   * Returns the output properties of the item.
   * @return the specifications
   */
  public String[] getOutputProperties() {
    return mOutputProperties;
  }

  /**
   * Sets the accessors of the output properties, by position; a missing one reads the item.
   * @param pPropertyAccessors the accessors
   */
  public void setPropertyAccessors(PropertyAccessorImpl[] pPropertyAccessors) {
    mPropertyAccessors = pPropertyAccessors;
  }

  /**
   * Returns the accessors of the output properties.
   * @return the accessors
   */
  public PropertyAccessorImpl[] getPropertyAccessors() {
    return mPropertyAccessors;
  }

  /**
   * Sets the property that holds the child items indexed within each item (e.g. its skus).
   * @param pChildPropertyName the property name
   */
  public void setChildPropertyName(String pChildPropertyName) {
    mChildPropertyName = pChildPropertyName;
  }

  /**
   * Returns the property that holds the child items.
   * @return the property name
   */
  public String getChildPropertyName() {
    return mChildPropertyName;
  }

  /**
   * Sets the output properties of each child item.
   * @param pChildOutputProperties the specifications
   */
  public void setChildOutputProperties(String[] pChildOutputProperties) {
    mChildOutputProperties = pChildOutputProperties;
  }

  /**
   * Returns the output properties of each child item.
   * @return the specifications
   */
  public String[] getChildOutputProperties() {
    return mChildOutputProperties;
  }

  /**
   * Sets the accessors of the child output properties, by position.
   * @param pChildPropertyAccessors the accessors
   */
  public void setChildPropertyAccessors(PropertyAccessorImpl[] pChildPropertyAccessors) {
    mChildPropertyAccessors = pChildPropertyAccessors;
  }

  /**
   * Returns the accessors of the child output properties.
   * @return the accessors
   */
  public PropertyAccessorImpl[] getChildPropertyAccessors() {
    return mChildPropertyAccessors;
  }

  /**
   * Sets the components called at the start and end of a session; range synchronizations also
   * receive each number that a document holds.
   * @param pSynchronizations the components
   */
  public void setSynchronizations(IndexingSynchronization[] pSynchronizations) {
    mSynchronizations = pSynchronizations;
  }

  /**
   * Returns the components called at the start and end of a session.
   * @return the components
   */
  public IndexingSynchronization[] getSynchronizations() {
    return mSynchronizations;
  }

  /**
   * Sets the index information.
   * @param pIndexInfo the index information
   */
  public void setIndexInfo(IndexInfo pIndexInfo) {
    mIndexInfo = pIndexInfo;
  }

  /**
   * Returns the index information.
   * @return the index information
   */
  public IndexInfo getIndexInfo() {
    return mIndexInfo;
  }

  /**
   * Sets the locale of the documents.
   * @param pDocumentLocale the locale
   */
  public void setDocumentLocale(Locale pDocumentLocale) {
    mDocumentLocale = pDocumentLocale;
  }

  /**
   * Returns the locale of the documents.
   * @return the locale
   */
  public Locale getDocumentLocale() {
    return mDocumentLocale;
  }

  /**
   * Sets the repository of the sites.
   * @param pSiteRepository the repository
   */
  public void setSiteRepository(Repository pSiteRepository) {
    mSiteRepository = pSiteRepository;
  }

  /**
   * Returns the repository of the sites.
   * @return the repository
   */
  public Repository getSiteRepository() {
    return mSiteRepository;
  }

  /**
   * Sets the item type of the sites.
   * @param pSiteItemDescriptorName the item descriptor name
   */
  public void setSiteItemDescriptorName(String pSiteItemDescriptorName) {
    mSiteItemDescriptorName = pSiteItemDescriptorName;
  }

  /**
   * Returns the item type of the sites.
   * @return the item descriptor name
   */
  public String getSiteItemDescriptorName() {
    return mSiteItemDescriptorName;
  }

  /**
   * Sets the ids of the sites to index.
   * @param pSiteIds the ids
   */
  public void setSiteIds(String[] pSiteIds) {
    mSiteIds = pSiteIds;
  }

  /**
   * Returns the ids of the sites to index.
   * @return the ids
   */
  public String[] getSiteIds() {
    return mSiteIds;
  }

  /**
   * Returns the sites to index.
   * @return the site items found, or null when no sites are named
   * @throws RepositoryException if the lookup fails
   */
  public RepositoryItem[] getSitesToIndex() throws RepositoryException {
    if (mSiteIds == null || mSiteRepository == null)
      return null;
    List<RepositoryItem> sites = new ArrayList<RepositoryItem>();
    for (int i = 0; i < mSiteIds.length; i++) {
      RepositoryItem site = mSiteRepository.getItem(mSiteIds[i], mSiteItemDescriptorName);
      if (site != null)
        sites.add(site);
    }
    return sites.toArray(new RepositoryItem[sites.size()]);
  }

  /**
   * Sets whether the shadow repositories are monitored for changes.
   * @param pMonitor true to monitor
   * @param pShadowRepositories the repositories by the repository they shadow
   */
  public void setMonitorShadowRepositories(boolean pMonitor, Map pShadowRepositories) {
    mMonitorShadowRepositories = pMonitor;
    mShadowRepositories = pShadowRepositories;
  }

  /**
   * Returns true if the shadow repositories are monitored.
   * @return true if monitored
   */
  public boolean isMonitorShadowRepositories() {
    return mMonitorShadowRepositories;
  }

  /**
   * Returns the shadow repositories.
   * @return the repositories by the repository they shadow
   */
  public Map getShadowRepositories() {
    return mShadowRepositories;
  }

  //-------------------------------------
  // The indexing run
  //-------------------------------------

  /**
   * Indexes every item of the item type (members of the group only, where one is set) and
   * returns the documents, one a line.
   * @return the documents
   * @throws IndexingException if a step fails
   * @throws RepositoryException if the items can't be read
   */
  public List<String> index() throws IndexingException, RepositoryException {
    RepositoryView view = getRepository().getView(getItemDescriptorName());
    RepositoryItem[] items = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
    List<String> ids = new ArrayList<String>();
    if (items != null) {
      for (int i = 0; i < items.length; i++) {
        if (mRepositoryItemGroup == null || mRepositoryItemGroup.isGroupMember(items[i]))
          ids.add(items[i].getRepositoryId());
      }
    }
    return index(ids.toArray(new String[ids.size()]));
  }

  /**
   * Indexes the items with the given ids in one session and returns the documents.
   * @param pIds the item ids
   * @return the documents, one a line
   * @throws IndexingException if a step fails
   * @throws RepositoryException if an item can't be read
   */
  public List<String> index(String[] pIds) throws IndexingException, RepositoryException {
    DocumentSubmitterSession session = new DocumentSubmitterSession(getAbsoluteName());
    Context context = new Context(this, session, getIndexInfo());
    context.setCurrentDocumentLocale(getDocumentLocale());
    initializeAccessors(mPropertyAccessors, mOutputProperties);
    initializeAccessors(mChildPropertyAccessors, mChildOutputProperties);
    if (mSynchronizations != null) {
      for (int i = 0; i < mSynchronizations.length; i++)
        mSynchronizations[i].afterSessionStart(context);
    }
    for (int i = 0; i < pIds.length; i++) {
      RepositoryItem item = getRepository().getItem(pIds[i], getItemDescriptorName());
      if (item == null)
        throw new IndexingException("no " + getItemDescriptorName() + " " + pIds[i]);
      produceVariants(context, item, 0, new LinkedHashMap<String, String>(),
                      collect(item));
    }
    if (mSynchronizations != null) {
      for (int i = 0; i < mSynchronizations.length; i++)
        mSynchronizations[i].beforeSessionEnd(context);
    }
    return session.getDocuments();
  }

  /**
   * Tells the generative accessors that a run starts.
   * @param pAccessors the accessors
   * @param pSpecifications the output property specifications
   * @throws IndexingException if an accessor can't start
   */
  void initializeAccessors(PropertyAccessorImpl[] pAccessors, String[] pSpecifications)
    throws IndexingException {
    if (pAccessors == null || pSpecifications == null)
      return;
    Set<String> names = new HashSet<String>();
    for (int i = 0; i < pSpecifications.length; i++)
      names.add(new OutputProperty(pSpecifications[i]).getName());
    for (int i = 0; i < pAccessors.length; i++) {
      if (pAccessors[i] instanceof GenerativePropertyAccessor)
        ((GenerativePropertyAccessor) pAccessors[i]).onIndexingInitialization(this, names);
    }
  }

  /**
   * Runs the producer at pLevel over its variants, and submits a document for each complete
   * combination of variants.
   */
  void produceVariants(Context pContext, RepositoryItem pItem, int pLevel,
                       Map<String, String> pUniqueParams, String pCollected) throws IndexingException {
    if (mVariantProducers == null || pLevel >= mVariantProducers.length) {
      pContext.getDocumentSubmitterSession().submitDocument(
        buildDocument(pContext, pItem, pUniqueParams) + pCollected);
      return;
    }
    for (int index = 0; index < MAX_VARIANTS; index++) {
      if (!mVariantProducers[pLevel].prepareNextVariant(pContext, null, pItem, index, pUniqueParams))
        return;
      produceVariants(pContext, pItem, pLevel + 1, pUniqueParams, pCollected);
    }
    throw new IndexingException("more than " + MAX_VARIANTS + " variants of " + pItem);
  }

  /**
   * Returns " key.name=value" for each value that the search update helper's collectors give;
   * an item whose values can't be collected is indexed without them.
   */
  String collect(RepositoryItem pItem) {
    if (mSearchUpdateHelper == null)
      return "";
    StringBuilder buf = new StringBuilder();
    try {
      List<SearchUpdateOutputProperty> props = mSearchUpdateHelper.collect(pItem);
      for (int i = 0; i < props.size(); i++) {
        SearchUpdateOutputProperty prop = props.get(i);
        buf.append(' ').append(prop.getKey()).append('.').append(prop.getOutputName())
          .append('=').append(prop.getPropertyValue());
      }
    }
    catch (Exception e) {
      if (isLoggingError())
        logError("collecting " + pItem + ": " + e.getMessage());
      return "";
    }
    return buf.toString();
  }

  /**
   * Builds the text of one document: the item, the variant's unique parameters, the output
   * properties and those of each child item.
   */
  String buildDocument(Context pContext, RepositoryItem pItem, Map<String, String> pUniqueParams) {
    StringBuilder doc = new StringBuilder();
    doc.append(getItemDescriptorName()).append(':').append(pItem.getRepositoryId());
    if (!pUniqueParams.isEmpty())
      doc.append(' ').append(pUniqueParams);
    appendProperties(doc, "", pContext, pItem, mOutputProperties, mPropertyAccessors);
    if (mChildPropertyName != null) {
      Object children = pItem.getPropertyValue(mChildPropertyName);
      if (children instanceof Collection) {
        pContext.pushParent(pItem);
        try {
          Iterator it = ((Collection) children).iterator();
          while (it.hasNext()) {
            Object child = it.next();
            if (!(child instanceof RepositoryItem))
              continue;
            RepositoryItem childItem = (RepositoryItem) child;
            appendProperties(doc, mChildPropertyName + "[" + childItem.getRepositoryId() + "].",
                             pContext, childItem, mChildOutputProperties, mChildPropertyAccessors);
          }
        }
        finally {
          pContext.popParent();
        }
      }
    }
    return doc.toString();
  }

  /**
   * Appends " name=value" for each output property.
   */
  void appendProperties(StringBuilder pDoc, String pPrefix, Context pContext, RepositoryItem pItem,
                        String[] pSpecifications, PropertyAccessorImpl[] pAccessors) {
    if (pSpecifications == null)
      return;
    for (int i = 0; i < pSpecifications.length; i++) {
      OutputProperty property = new OutputProperty(pSpecifications[i]);
      PropertyAccessorImpl accessor = null;
      if (pAccessors != null && i < pAccessors.length)
        accessor = pAccessors[i];
      if (accessor == null)
        accessor = mDefaultAccessor;
      if (accessor instanceof GenerativePropertyAccessor) {
        Map<String, Object> values =
          ((GenerativePropertyAccessor) accessor).generate(pContext, pItem, property);
        if (values != null) {
          Iterator<Map.Entry<String, Object>> it = values.entrySet().iterator();
          while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            pDoc.append(' ').append(pPrefix).append(entry.getKey()).append('=')
              .append(formatValue(entry.getValue()));
          }
        }
        continue;
      }
      Object value = accessor.getPropertyValue(pContext, pItem, property.getPropertyName(),
                                               property.getType());
      if (value instanceof Number && mSynchronizations != null) {
        for (int j = 0; j < mSynchronizations.length; j++) {
          if (mSynchronizations[j] instanceof DynamicRangeDimensionValuesSynchronization)
            ((DynamicRangeDimensionValuesSynchronization) mSynchronizations[j])
              .addValue(pContext, property.getName(), ((Number) value).doubleValue());
        }
      }
      pDoc.append(' ').append(pPrefix).append(property.getName()).append('=')
        .append(formatValue(value));
    }
  }

  /**
   * Formats a value: items by id, collections element by element.
   */
  String formatValue(Object pValue) {
    if (pValue instanceof RepositoryItem)
      return ((RepositoryItem) pValue).getRepositoryId();
    if (pValue instanceof Collection) {
      StringBuilder buf = new StringBuilder("[");
      Iterator it = ((Collection) pValue).iterator();
      while (it.hasNext()) {
        buf.append(formatValue(it.next()));
        if (it.hasNext())
          buf.append(", ");
      }
      return buf.append(']').toString();
    }
    if (pValue instanceof Object[]) {
      List<Object> list = new ArrayList<Object>();
      Object[] values = (Object[]) pValue;
      for (int i = 0; i < values.length; i++)
        list.add(values[i]);
      return formatValue(list);
    }
    return String.valueOf(pValue);
  }
}
