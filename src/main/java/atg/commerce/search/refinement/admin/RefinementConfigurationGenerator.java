package atg.commerce.search.refinement.admin;

import atg.commerce.search.refinement.CommerceFacetSourceGenerator;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.IndexingException;
import atg.repository.search.indexing.refinement.RefineConfigXMLGenerator;
import atg.repository.search.indexing.refinement.RefineConfigXMLInfo;
import atg.repository.search.refinement.admin.RefinementElement;
import atg.repository.search.refinement.admin.RefinementElementPropertyManager;
import atg.search.index.IndexInfo;
import atg.service.idgen.IdGenerator;
import atg.service.idgen.IdGeneratorException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.TransactionManager;

import org.w3c.dom.Document;

/**
 * Base for generators that turn collected refinement configurations into refine config XML.
 * Subclasses supply collect and generate. The shared work lives here: naming configurations,
 * updating their repository items, and emitting one XML document per distinct set of refinement
 * elements.
 */
@SuppressWarnings("rawtypes")
public abstract class RefinementConfigurationGenerator extends GenericService {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/RefinementConfigurationGenerator.java#2 $$Change: 890057 $";

  /**
   * IdGenerator used for obtaining new names for refine configs
   */
  protected IdGenerator mIdGenerator;

  /**
   * Set the IdGenerator used for obtaining new names for refine configs
   * 
   * @param pIdGenerator
   *          New IdGenerator
   */
  public void setIdGenerator(IdGenerator pIdGenerator) {
    mIdGenerator = pIdGenerator;
  }

  /**
   * Get the IdGenerator used for obtaining new names for refine configs
   * 
   * @return IdGenerator
   */
  public IdGenerator getIdGenerator() {
    return mIdGenerator;
  }

  /**
   * idSpace used for ID generation
   */
  protected String mIdSpace;

  /**
   * Set the idSpace used for ID generation
   * 
   * @param pIdSpace
   *          New idSpace
   */
  public void setIdSpace(String pIdSpace) {
    mIdSpace = pIdSpace;
  }

  /**
   * Get the idSpace used for ID generation
   * 
   * @return idSpace used for ID generation
   */
  public String getIdSpace() {
    return mIdSpace;
  }

  /**
   * RefineConfigXMLGenerator to use for XML document creation
   */
  private RefineConfigXMLGenerator mRefineConfigXMLGenerator;

  /**
   * Set the RefineConfigXMLGenerator to use for XML document creation
   * 
   * @param pRefineConfigXMLGenerator
   *          New RefineConfigXMLGenerator
   */
  public void setRefineConfigXMLGenerator(RefineConfigXMLGenerator pRefineConfigXMLGenerator) {
    mRefineConfigXMLGenerator = pRefineConfigXMLGenerator;
  }

  /**
   * Get the RefineConfigXMLGenerator to use for XML document creation
   * 
   * @return RefineConfigXMLGenerator
   */
  public RefineConfigXMLGenerator getRefineConfigXMLGenerator() {
    return mRefineConfigXMLGenerator;
  }

  /**
   * CommerceRefinementConfigurationPropertyManager used to update
   * refinment configuration data
   */
  public CommerceRefinementConfigurationPropertyManager mCommerceRefinementConfigurationPropertyManager;

  /**
   * Set the CommerceRefinementConfigurationPropertyManager used to update
   * refinment configuration data
   * 
   * @param pCommerceRefinementConfigurationPropertyManager
   *          CommerceRefinementConfigurationPropertyManager used to update
   *          refinment configuration data
   */
  public void setCommerceRefinementConfigurationPropertyManager(
      CommerceRefinementConfigurationPropertyManager pCommerceRefinementConfigurationPropertyManager) {
    this.mCommerceRefinementConfigurationPropertyManager = pCommerceRefinementConfigurationPropertyManager;
  }

  /**
   * Get the CommerceRefinementConfigurationPropertyManager used to update
   * refinment configuration data
   * 
   * @return CommerceRefinementConfigurationPropertyManager
   */
  public CommerceRefinementConfigurationPropertyManager getCommerceRefinementConfigurationPropertyManager() {
    return mCommerceRefinementConfigurationPropertyManager;
  }

  /**
   * Refinement repository
   */
  protected Repository mRefinementRepository;

  /**
   * Gets the refinement repository of this generator, taken from the
   * CommerceRefinementConfigurationPropertyManager
   * 
   * @return MutableRepository representing the generator's refinement repository
   */
  public MutableRepository getRefinementRepository() {
    // The cast requires the property manager's repository to be a MutableRepository; any other
    // repository fails here with a ClassCastException. A null property manager fails with a
    // NullPointerException.
    return (MutableRepository) getCommerceRefinementConfigurationPropertyManager().getRepository();
  }

  /**
   * Transaction manager
   */
  public TransactionManager mTransactionManager;

  /**
   * Set the TransactionManager
   * 
   * @param pTransactionManager
   *          New TransactionManager
   */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }

  /**
   * Get the TransactionManager
   * 
   * @return TransactionManager
   */
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }

  /**
   * RefinementElementPropertyManager used to update refinment element data
   */
  public RefinementElementPropertyManager mRefinementElementPropertyManager;

  /**
   * Set the RefinementElementPropertyManager used to update refinment element
   * data
   * 
   * @param pRefinementElementPropertyManager
   *          RefinementElementPropertyManager used to update refinment element
   *          data
   */
  public void setRefinementElementPropertyManager(RefinementElementPropertyManager pRefinementElementPropertyManager) {
    this.mRefinementElementPropertyManager = pRefinementElementPropertyManager;
  }

  /**
   * Get the RefinementElementPropertyManager used to update refinment element
   * data
   * 
   * @return RefinementElementPropertyManager
   */
  public RefinementElementPropertyManager getRefinementElementPropertyManager() {
    return mRefinementElementPropertyManager;
  }

  /**
   * Convenience method for getting the name of the refinement element item
   * descriptor.
   * 
   * @return String representing the name of the refinement element item
   *         descriptor
   */
  public String getRefinementElementItemDescriptorName() {
    return getRefinementElementPropertyManager().getItemDescriptorName();
  }

  /**
   * Factory for creating RefinementConfigurationCollector instances
   */
  private RefinementConfigurationCollectorFactory mCollectorFactory;

  /**
   * Get the factory for creating RefinementConfigurationCollector instances
   * 
   * @return RefinementConfigurationCollectorFactory
   */
  public RefinementConfigurationCollectorFactory getCollectorFactory() {
    return mCollectorFactory;
  }

  /**
   * Set the factory for creating RefinementConfigurationCollector instances
   * 
   * @param pCollectorFactory
   *          RefinementConfigurationCollectorFactory to use for instantiating
   *          RefinementConfigurationCollectors
   */
  public void setCollectorFactory(RefinementConfigurationCollectorFactory pCollectorFactory) {
    this.mCollectorFactory = pCollectorFactory;
  }

  /**
   * CommerceFacetSourceGenerator used for generating the queries used as
   * sources for refinement configurations.
   */
  protected CommerceFacetSourceGenerator mFacetSourceGenerator;

  /**
   * Set the CommerceFacetSourceGenerator used for generating the queries used
   * as sources for refinement configurations.
   * 
   * @param pFacetSourceGenerator
   *          CommerceFacetSourceGenerator to use for generating source
   *          documents
   */
  public void setFacetSourceGenerator(CommerceFacetSourceGenerator pFacetSourceGenerator) {
    this.mFacetSourceGenerator = pFacetSourceGenerator;
  }

  /**
   * Get the CommerceFacetSourceGenerator used for generating the queries used
   * as sources for refinement configurations.
   * 
   * @return CommerceFacetSourceGenerator
   */
  public CommerceFacetSourceGenerator getFacetSourceGenerator() {
    return mFacetSourceGenerator;
  }

  /**
   * Generate refinement configurations from the data in the specified
   * collector and pass them to the specified handler.
   * 
   * @param pCollector
   *          RefinementConfigurationCollector containing relevant
   *          configurations
   * @param pHandler
   *          XMLHandler used for handling generated XML
   * @see RefinementConfigurationCollector
   */
  public abstract void generate(RefinementConfigurationCollector pCollector, RefinementConfigurationXMLHandler pHandler);

  /**
   * Collect the refinement configurations to generate.
   * 
   * @return RefinementConfigurationCollector
   * @see RefinementConfigurationCollector
   */
  public abstract RefinementConfigurationCollector collect();

  /**
   * Variant of collect() scoped to the given index. The submitter calls only the no-argument form.
   */
  public abstract RefinementConfigurationCollector collect(IndexInfo indexInfo);

  /**
   * Generate XML based on refinement configurations and submit the
   * configurations to the engine.
   * 
   * @param pCollector
   *          RefinementConfigurationCollector containing relevant
   *          configurations
   * @param pHandler
   *          XMLHandler used for handling generated XML
   * @throws IdGeneratorException
   * @throws IndexingException
   * @throws RepositoryException
   */
  protected void generateXMLsAndSubmitToEngine(RefinementConfigurationCollector pCollector, RefinementConfigurationXMLHandler pHandler)
      throws IdGeneratorException, IndexingException, RepositoryException {
    if (isLoggingDebug()) {
      logDebug("Entered generateXMLsAndSubmitToEngine()");
    }

    // Checked before anything is read or written, so a null collector leaves the repository
    // untouched.
    if (pCollector == null) {
      String errString = "Invalid RefinementConfigurationCollector [pCollector == null]";
      logError(errString);
      throw new IndexingException(errString);
    }

    CommerceRefinementConfigurationPropertyManager crcpm = getCommerceRefinementConfigurationPropertyManager();
    String refineConfigNamePN = crcpm.getRefineConfigNamePropertyName();
    String isGlobalPN = crcpm.getIsGlobalPropertyName();
    String generatedRefineElementsPN = crcpm.getGeneratedRefineElementsPropertyName();
    String refineElementsPN = crcpm.getRefineElementsPropertyName();
    String refineConfigItemDescriptorName = crcpm.getItemDescriptorName();

    // containsFacets is recomputed for each configuration. containsGlobal is reset for each set of
    // elements below.
    boolean containsGlobal = false;
    boolean containsFacets = false;

    // Reads and writes go through the collector's repository rather than
    // getRefinementRepository(). createCollector sets it from the latter unless a different
    // repository is passed.
    MutableRepository refinementRepository = pCollector.getRefinementRepository();

    // Each entry maps one set of refinement elements to every configuration container that uses
    // it, and one XML document is produced per entry. Processing stops at the first exception, and
    // the updates and handler calls made for earlier entries stay in place.
    for (Iterator iter = pCollector.getElementsToConfigurations().entrySet().iterator(); iter
        .hasNext();) {
      Map.Entry entry = (Map.Entry) iter.next();
      Set refineElements = (Set) entry.getKey();
      Collection configurations = (Collection) entry.getValue();

      if (isLoggingDebug()) {
        logDebug("updating configurations with elements: " + refineElements);
      }

      // Mapping values are gathered across all containers sharing this element set, so duplicates
      // collapse and nulls are left out.
      Set mappingValueSet = new HashSet();

      // Determine name for this refine config. It is needed both for
      // the configuration items and for the XML
      String name = null;

      // If a configuration for the given set of refine
      // elements already exists, use the same name for the same
      // refine config XML. Otherwise, generate a new name.
      name = (String) pCollector.getExistingNameMap().get(refineElements);
      // Reusing the existing name keeps the configuration items and the XML pointing at the same
      // refine config across runs. The map is keyed by the element set itself, and a new ID is
      // drawn only for element sets with no entry in it.
      if (name == null) {
        name = getIdGenerator().generateStringId(getIdSpace());
        if (isLoggingDebug()) {
          logDebug("Generated new name for refine config with elements " + refineElements + ": " + name);
        }
      }

      // Get List of repo items representing the refine elements
      // to use for source generation and update of refine configs

      List<RepositoryItem> refineElementList = new ArrayList<RepositoryItem>();
      // The list follows the set's iteration order and is written to the generated elements
      // property. If the stored value is a List, the later comparison is order sensitive, so a
      // different order than the stored one causes an update even when the members match.
      for (Iterator elementsIter = refineElements.iterator(); elementsIter.hasNext(); ) {
        // Get element repository item
        RefinementElement refineElement = (RefinementElement) elementsIter.next();
        String elementId = refineElement.getId();
        RepositoryItem element = refinementRepository.getItem(elementId, getRefinementElementItemDescriptorName());
        refineElementList.add(element);
      }

      // Track highest and deepest refine configs
      PropertyRefinementConfigurationContainer highestRCC = null;
      PropertyRefinementConfigurationContainer deepestRCC = null;
      // Iterate through refinement configurations that need this
      // set of elements and update this repository item with the
      // new elements and new name
      containsGlobal = false; // reset flag for each set of elements
      for (Iterator configIter = configurations.iterator(); configIter.hasNext();) {
        RefinementConfigurationContainer rcc = (RefinementConfigurationContainer) configIter.next();
        // Get repository item from container
        RepositoryItem rcItem = rcc.getRefinementConfigurationItem();
        // Determine whether this item is global and save result
        if (!containsGlobal) { // bypass if we already found a global
          // A missing value counts as not global.
          Boolean global = (Boolean) rcItem.getPropertyValue(isGlobalPN);
          // Handle null Boolean property value
          if (global != null) {
            containsGlobal = global.booleanValue();
          } else {
            containsGlobal = false;
          }
        }
        // For the purposes of determining whether this is a
        // "top" or "deep" refine config, we don't care if any
        // elements are global
        List localFacets = (List) rcItem.getPropertyValue(refineElementsPN);
        // Only configurations with a non-empty refine elements property compete for highest and
        // deepest. This ignores whether those elements are global.
        containsFacets = (localFacets != null) && (localFacets.size() > 0);

        // Found a set of refine elements. If this
        // "hierarchy" of elements/configs is higher or deeper
        // than any we've seen so far, save this container for
        // later use
        if (containsFacets && (rcc instanceof PropertyRefinementConfigurationContainer)) {
          PropertyRefinementConfigurationContainer prcc = (PropertyRefinementConfigurationContainer) rcc;

          if (highestRCC != null) {
            if (highestRCC.getSpecificity() > prcc.getSpecificity()) {
              highestRCC = prcc;
            }
          } else {
            highestRCC = prcc;
          }

          if (deepestRCC != null) {
            if (deepestRCC.getSpecificity() < prcc.getSpecificity()) {
              deepestRCC = prcc;
            }
          } else {
            deepestRCC = prcc;
          }

        }

        // The name and the element list are the only properties kept in step with the refine
        // config.
        Map<String, Object> valueMap = new HashMap<String, Object>();
        valueMap.put(refineConfigNamePN, name);
        valueMap.put(generatedRefineElementsPN, refineElementList);

        // Call a method to determine whether an update on this
        // repository item is necessary and, if so, generate a
        // map containing those property values that need to be
        // updated
        Map<String, Object> updates = getRepositoryItemPropertyValueVariations(refinementRepository, rcItem, valueMap);

        // Items that already match are never written, so a collector without update permissions
        // still succeeds as long as nothing differs. When this throws, items earlier in the loop,
        // and earlier element sets, have already been updated.
        if (!updates.isEmpty()) {

          // The updates require write permissions on the refinement
          // repository; fail if the collector says we don't have them
          if (!pCollector.isHasRepositoryUpdatePermissions()) {
            StringBuilder sb = new StringBuilder("RepositoryItem ");
            sb.append(rcItem);
            sb.append(" requires updating however pHasRepositoryUpdatePermissions == false");

            throw new RepositoryException(sb.toString());
          }

          if (isLoggingDebug()) {
            logDebug("Update required for RepositoryItem - " + rcItem + " : " + updates);
          }

          // Write all differing values in a single update
          updateRepositoryItem(refinementRepository, rcItem, refineConfigItemDescriptorName, updates);
        } else {
          if (isLoggingDebug()) {
            logDebug("No updates necessary for RepositoryItem - " + rcItem);
          }
        }

        // Collect the mapping value of the current container
        String mappingValue = rcc.getMappingValue();
        if (mappingValue != null) {
          mappingValueSet.add(mappingValue);
        }
        // Repeat for next repository item
      }

      // Generate one XML document for this set of elements. Unless a
      // global configuration was found, the source comes from the
      // highest container and the specificity from the deepest one.
      RepositoryItem sourceItem = null;
      // When any configuration in the set is global, the XML gets no source item and a specificity
      // of 0, even if highest and deepest containers were found. The same defaults apply when no
      // container has refine elements.
      int specificity = 0;
      if (!containsGlobal) {
        if (highestRCC != null) {
          sourceItem = highestRCC.getSourceItem();
        }
        if (deepestRCC != null) {
          specificity = deepestRCC.getSpecificity();
        }
      }

      Document sourceDoc = null;
      // The facet source generator is optional; without it the XML info carries a null source
      // document.
      if (getFacetSourceGenerator() != null) {
        // Copying to a set drops the list's order and any duplicate items.
        Set<RepositoryItem> elementSet = new HashSet<RepositoryItem>(refineElementList);
        sourceDoc = getFacetSourceGenerator().getSourceDocument(sourceItem, elementSet, false);
      }
      // A fresh buffer per element set, so each handler call receives exactly one complete
      // document.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      RefineConfigXMLInfo info = new RefineConfigXMLInfo();
      info.mMappingSet = mappingValueSet;
      info.mSpecificity = specificity;
      info.mSourceDocument = sourceDoc;

      getRefineConfigXMLGenerator().generateRefineConfigXML(name, refineElementList, info, baos);

      if (isLoggingDebug()) {
        // Decodes with the platform default charset, which only affects this log line.
        logDebug("Refinement configuration " + name + ":\n" + new String(baos.toByteArray()));
      }

      // pHandler is not checked for null. A null handler fails here, after the first set's
      // repository updates have already been written.
      pHandler.handleRefinementConfigurationXML(baos.toByteArray());
      // Loop to next set of refine elements and repeat
    }

    if (isLoggingDebug()) {
      logDebug("Leaving generateXMLsAndSubmitToEngine()");
    }
  }

  /**
   * Update the RefineConfig RepositoryItems contained within the specified
   * RefinementConfigurationCollector. Errors are logged, not thrown.
   * 
   * @param pCollector
   *          RefinementConfigurationCollector specifying which
   *          items to update
   */
  public void updateCollectedRefineConfigs(RefinementConfigurationCollector pCollector) throws IndexingException {
    if (isLoggingDebug()) {
      logDebug("Entered updateCollectedRefineConfigs()");
    }

    if (pCollector == null) {
      String errString = "Invalid RefinementConfigurationCollector [pCollector == null]";
      logError(errString);
      throw new IndexingException(errString);
    }

    CommerceRefinementConfigurationPropertyManager crcpm = getCommerceRefinementConfigurationPropertyManager();
    String refineConfigNamePN = crcpm.getRefineConfigNamePropertyName();
    String generatedRefineElementsPN = crcpm.getGeneratedRefineElementsPropertyName();
    crcpm.getRefineElementsPropertyName();
    String refineConfigItemDescriptorName = crcpm.getItemDescriptorName();

    MutableRepository refinementRepository = pCollector.getRefinementRepository();

    try {

      for (Iterator iter = pCollector.getElementsToConfigurations().entrySet().iterator(); iter.hasNext();) {
        Map.Entry entry = (Map.Entry) iter.next();
        Set refineElements = (Set) entry.getKey();
        Collection configurations = (Collection) entry.getValue();

        if (isLoggingDebug()) {
          logDebug("updating configurations with elements: " + refineElements);
        }

        // Determine name for this refine config
        String name = null;

        // If a configuration for the given set of refine
        // elements already exists, use the same name.
        // Otherwise, generate a new name.
        name = (String) pCollector.getExistingNameMap().get(refineElements);
        if (name == null) {
          name = getIdGenerator().generateStringId(getIdSpace());
          // Here a newly generated name is logged at warning level rather than debug.
          if (isLoggingWarning()) {
            logWarning("Generated new name for refine config with elements " + refineElements + ": " + name);
          }
        }

        // Get List of repo items representing the refine elements to use for
        // update of refine configs
        List<RepositoryItem> refineElementList = new ArrayList<RepositoryItem>();
        for (Iterator elementsIter = refineElements.iterator(); elementsIter.hasNext();) {
          // Get element repository item
          RefinementElement refineElement = (RefinementElement) elementsIter.next();
          String elementId = refineElement.getId();
          RepositoryItem element = refinementRepository.getItem(elementId, getRefinementElementItemDescriptorName());
          refineElementList.add(element);
        }

        // Iterate through refinement configurations that need this
        // set of elements and update this repository item with the
        // new elements and new name
        for (Iterator configIter = configurations.iterator(); configIter.hasNext();) {
          RefinementConfigurationContainer rcc = (RefinementConfigurationContainer) configIter.next();
          // Get repository item from container
          RepositoryItem rcItem = rcc.getRefinementConfigurationItem();

          Map<String, Object> valueMap = new HashMap<String, Object>();
          valueMap.put(refineConfigNamePN, name);
          valueMap.put(generatedRefineElementsPN, refineElementList);

          Map<String, Object> updates = getRepositoryItemPropertyValueVariations(refinementRepository, rcItem, valueMap);

          if (!updates.isEmpty()) {
            if (isLoggingDebug()) {
              logDebug("Update required for RepositoryItem - " + rcItem + " : " + updates);
            }
            // Write all differing values in a single update
            updateRepositoryItem(refinementRepository, rcItem, refineConfigItemDescriptorName, updates);
          } else if (isLoggingDebug()) {
            logDebug("No updates necessary for RepositoryItem - " + rcItem);
          }
          // Repeat for next repository item
        }
        // Loop to next set of refine elements and repeat
      }
    } catch (Exception e) {
      if (isLoggingError()) {
        logError(e);
      }
    }

    if (isLoggingDebug()) {
      logDebug("Leaving updateCollectedRefineConfigs()");
    }
  }

  /**
   * Compares the properties of pItem named by the keys of pExpectedValuesMap
   * to their associated values in the map. Creates a Map containing the
   * name/value pairs for which an update is necessary.
   * 
   * @param pRepository
   *          MutableRepository used to access pItem
   * @param pItem
   *          RepositoryItem to check
   * @param pExpectedValuesMap
   *          Map of property names to expected property values
   * @return Map containing the properties of pItem that require updating and
   *         the values with which they should be updated. Returns an empty Map
   *         if no updates are necessary.
   * @throws RepositoryException
   */
  @SuppressWarnings("unchecked")
  protected Map<String, Object> getRepositoryItemPropertyValueVariations(MutableRepository pRepository, RepositoryItem pItem,
      Map<String, Object> pExpectedValuesMap) throws RepositoryException {
    Map<String, Object> updateMap;
    // The shared immutable empty map is returned here, so callers must not add to the result.
    if ((pExpectedValuesMap == null) || pExpectedValuesMap.isEmpty()) {
      if (isLoggingDebug()) {
        logDebug("pUpdateMap is null or empty, nothing to do");
      }
      return Collections.EMPTY_MAP;
    } else {
      // Start with all values in pExpectedValuesMap
      updateMap = new HashMap<String, Object>();
      // Working on a copy leaves pExpectedValuesMap unchanged. Entries are removed from the copy
      // only when the item already holds an equal value.
      updateMap.putAll(pExpectedValuesMap);

      // remove elements from updateMap that match values in pItem
      for (Iterator<Map.Entry<String, Object>> iter = pExpectedValuesMap.entrySet().iterator(); iter.hasNext();) {
        Map.Entry<String, Object> kvPair = iter.next();
        if (valueMatchesItemPropertyValue(pItem, kvPair.getKey(), kvPair.getValue())) {
          // Remove the entry from the updateMap
          updateMap.remove(kvPair.getKey());
        }
      }
    }
    return updateMap;
  }

  /**
   * Compares the current value of pItem's pPropertyName property to pValue.
   * Determines whether those two values are the same for the purposes of
   * knowing whether an update is necessary.
   * 
   * @param pItem
   *          RepositoryItem to check
   * @param pPropertyName
   *          String corresponding to the property in pItem that needs to be
   *          checked
   * @param pValue
   *          Value to which the value of pPropertyName in pItem needs to be
   *          compared
   * @return true if propValue and pValue are "the same". false if propValue and
   *         pValue are not equivalent
   * @throws RepositoryException
   */
  protected boolean valueMatchesItemPropertyValue(RepositoryItem pItem, String pPropertyName, Object pValue) throws RepositoryException {

    Object propValue = pItem.getPropertyValue(pPropertyName);
    if (isLoggingDebug()) {
      logDebug("propValue = " + propValue + ": pValue = " + pValue);
    }
    // If both null, good
    if ((propValue == null) && (pValue == null)) {
      return true;
    }
    // If both not null
    if ((propValue != null) && (pValue != null)) {
      // Equality is decided by the stored value's equals, so a stored List matches only an equal
      // list in the same order.
      return propValue.equals(pValue);
    }

    return false;
  }

  /**
   * Update the properties of a repository item and write the result to the
   * repository
   * 
   * @param pRepository
   *          MutableRepository containing the item to be updated
   * @param pItem
   *          The repository item to be updated
   * @param pItemDescriptorName
   *          The name of the repository item descriptor to be used for the
   *          repository item
   * @param pValues
   *          Map of values to set on the repository item
   * @throws RepositoryException
   */
  protected void updateRepositoryItem(MutableRepository pRepository, RepositoryItem pItem, String pItemDescriptorName, Map<String, Object> pValues)
      throws RepositoryException {

    // The item is fetched again for update by its repository ID under pItemDescriptorName; pItem
    // itself is not changed. All values are set before a single updateItem call.
    MutableRepositoryItem mutableItem = pRepository.getItemForUpdate(pItem.getRepositoryId(), pItemDescriptorName);

    for (Iterator<Map.Entry<String, Object>> iter = pValues.entrySet().iterator(); iter.hasNext();) {
      Map.Entry<String, Object> kvPair = iter.next();
      mutableItem.setPropertyValue(kvPair.getKey(), kvPair.getValue());
    }
    pRepository.updateItem(mutableItem);
    if (isLoggingDebug()) {
      logDebug("Updated " + pItem + " with values - " + pValues);
    }
  }

  /**
   * Create a RefinementConfigurationCollector based on the data in the
   * specified RefinementConfigurationCollectorFactory and return it.
   * 
   * @param pFactory
   *          Factory used for instantiating the collector
   * @return RefinementConfigurationCollector
   * @see RefinementConfigurationCollector
   * @see RefinementConfigurationCollectorFactory
   */
  protected RefinementConfigurationCollector createCollector(RefinementConfigurationCollectorFactory pFactory) {
    // Uses the repository of the configured property manager.
    return createCollector(pFactory, getRefinementRepository());
  }

  /**
   * Create a RefinementConfigurationCollector based on the data in the
   * specified RefinementConfigurationCollectorFactory and return it.
   * 
   * @param pFactory
   *          Factory used for instantiating the collector
   * @param pRefinementRepository
   *          MutableRepository to use as the repository in the collector
   * @return RefinementConfigurationCollector
   * @see RefinementConfigurationCollector
   * @see RefinementConfigurationCollectorFactory
   */
  protected RefinementConfigurationCollector createCollector(RefinementConfigurationCollectorFactory pFactory,
      MutableRepository pRefinementRepository) {
    // The factory must return a non-null collector. The repository set here is what
    // generateXMLsAndSubmitToEngine reads from and writes to.
    RefinementConfigurationCollector collector = pFactory.createCollector();
    collector.setRefinementRepository(pRefinementRepository);
    return collector;
  }
}
