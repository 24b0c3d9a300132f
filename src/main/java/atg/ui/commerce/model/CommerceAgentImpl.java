/*
 * Serves the commerce UI's remote calls for catalog structure and price list data. Client-side
 * item handles are turned into repository items, passed to the catalog tools or a price list
 * manager, and the results are converted back into client nodes or PriceItemState objects. The
 * price read methods loop over the requested price lists and share one per-call cache keyed by
 * price item, so a price item met twice yields the same state object; each state carries the
 * locale parsed from its price list's locale string. Writes go through the repository agent or the
 * price list manager, which is chosen lazily on first use and then kept. Repository security
 * failures and price list errors are logged and rethrown; the catalog queries log other repository
 * failures and answer false or null instead.
 */
package atg.ui.commerce.model;

import atg.adapter.gsa.GSARepository;
import atg.adapter.secure.GenericSecuredRepositoryItem;
import atg.commerce.catalog.CatalogTools;
import atg.commerce.catalog.custom.CatalogMaintenanceService;
import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.pricing.priceLists.PriceListException;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericRMIService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositorySecurityException;
import atg.service.dynamo.LangLicense;
import atg.ui.commerce.pricing.priceLists.PriceItemState;
import atg.ui.commerce.scenario.CommerceContextExtensionConfiguration;
import atg.ui.common.model.DevSessionImpl;
import atg.ui.component.model.ComponentAgentImpl;
import atg.ui.repository.model.ClientRepositoryItem;
import atg.ui.repository.model.RepositoryAgentImpl;
import atg.ui.repository.model.RepositoryItemNode;
import atg.ui.repository.model.RepositoryItemState;

import java.beans.IntrospectionException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
  * RMI service giving the commerce UI access to catalog and price list data.
 **/
public class CommerceAgentImpl 
 extends GenericRMIService 
 implements CommerceAgent
{  
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/model/CommerceAgentImpl.java#2 $$Change: 890057 $";

  //-------------------------------------
  static private boolean DEBUG = false;

  /**
   * Bundle name passed with sResourceBundle to ResourceUtils when PriceItemComparator reports a
   * property value that is not a String.
   */
  private static final String RESOURCE_BUNDLE_NAME =
    "atg.commerce.pricing.priceLists.Resources";

  /**
   * Loaded once when the class loads, using the licensed default locale, so every comparator error
   * message shares this one bundle whatever the price list's locale.
   */
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle (
      RESOURCE_BUNDLE_NAME,
      LangLicense.getLicensedDefault ());

  public static final String PRICE_LIST_MANAGER_COMPONENT =
    "/atg/commerce/pricing/priceLists/PriceListManager";

  public static final String PRICE_ITEM_DESCRIPTOR = "price";

  /**
   * Item descriptor used by addPrice and getPriceListLocale to look up a price list by id in
   * mPriceListRepository.
   */
  public static final String PRICE_LIST_ITEM_DESCRIPTOR = "priceList";

  /**
   * Name of the price list property holding a locale string such as "en_US"; getPriceListLocale
   * parses it and applyLocaleChangeToDescendantPriceLists writes it.
   */
  public static final String LOCALE_PROPERTY_NAME = "locale";

  /**
   * Nucleus path resolved by getCommerceContextExtensionConfiguration to read the event property
   * settings.
   */
  public static final String CONFIGURATION_PATH = 
    "/atg/ui/commerce/scenario/CommerceContextExtensionConfiguration";
 
  //-------------------------------------
  DevSessionImpl mSession;
  ComponentAgentImpl mComponentAgent;
  /**
   * Resolves repositories by name, converts repository items into client nodes, and updates,
   * removes and reloads items; every catalog and price method dereferences it, so it has to be set
   * before any of them is called.
   */
  RepositoryAgentImpl mRepositoryAgent;

  /**
   * The two candidate managers; getPriceListManager chooses between them once and stores the
   * choice in mPriceListManager.
   */
  PriceListManager mSecurePriceListManager;
  PriceListManager mInsecurePriceListManager;
  /**
   * Stays null until the first getPriceListManager call, after which it holds the chosen manager
   * for the rest of the service's life.
   */
  PriceListManager mPriceListManager = null;

  /**
   * The catalog queries do their work only when this is a CustomCatalogTools; any other type makes
   * them answer false or an empty or null result.
   */
  CatalogTools mCatalogTools;
  CatalogMaintenanceService mCatalogMaintenanceService;

  /**
   * Only its repository name is read, by getCatalogRepositoryName.
   */
  GSARepository mCatalogRepository;
  /**
   * Source of price list items for addPrice, locale lookups and the descendant locale update.
   */
  GSARepository mPriceListRepository;

  /**
   * These two limits are only stored and handed to remote clients through their getters; nothing
   * here rounds prices with them.
   */
  int mMinFractionDigitsForPrices;
  int mMaxFractionDigitsForPrices;

  /**
   * Parsed event configuration cache; an empty map means it has not been built yet, which
   * getCommerceContextExtensionConfiguration uses as its test.
   */
  private Map<String, Map<String, String>> mEventPropertyMap = 
    new HashMap<String, Map<String, String>>();

  //-------------------------------------
  public CommerceAgentImpl() throws RemoteException {
  }
  
  //-------------------------------------
  // Bean property: ComponentAgent
  //-------------------------------------

  public void setComponentAgent(ComponentAgentImpl pComponentAgentImpl) {
    mComponentAgent = pComponentAgentImpl;
  }

  //-------------------------------------
  // Bean property: RepositoryAgent
  //-------------------------------------

  public void setRepositoryAgent(RepositoryAgentImpl pRepositoryAgentImpl) {
    mRepositoryAgent = pRepositoryAgentImpl;
  }

  //-------------------------------------
  // Bean property: CatalogTools
  //-------------------------------------

  public void setCatalogTools(CatalogTools pCommerceTools) {
    mCatalogTools = pCommerceTools;
  }

  public CatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  //-------------------------------------
  // Bean property: CatalogMaintenanceService
  //-------------------------------------

  public CatalogMaintenanceService getCatalogMaintenanceService() {
    return mCatalogMaintenanceService;
  }

  public void setCatalogMaintenanceService(CatalogMaintenanceService pService) {
    mCatalogMaintenanceService = pService;
  }
  
  //-------------------------------------
  // Bean property: CatalogRepository
  //-------------------------------------

  public void setCatalogRepository(GSARepository pCatalogRepository) {
    mCatalogRepository = pCatalogRepository;
  }

  public GSARepository getCatalogRepository() {
    return mCatalogRepository;
  }

  //-------------------------------------
  // Bean property: MinFractionDigitsForPrices
  //-------------------------------------
  public void setMinFractionDigitsForPrices(int pNumDigits) {
    mMinFractionDigitsForPrices = pNumDigits;
  }
  public int getMinFractionDigitsForPrices() throws java.rmi.RemoteException {
    return mMinFractionDigitsForPrices;
  }

  //-------------------------------------
  // Bean property: MaxFractionDigitsForPrices
  //-------------------------------------
  public void setMaxFractionDigitsForPrices(int pNumDigits) {
    mMaxFractionDigitsForPrices = pNumDigits;
  }
  public int getMaxFractionDigitsForPrices() throws java.rmi.RemoteException {
    return mMaxFractionDigitsForPrices;
  }

  //-------------------------------------
  // Bean property: PriceListRepository
  //-------------------------------------

  public void setPriceListRepository(GSARepository pPriceListRepository) {
    mPriceListRepository = pPriceListRepository;
  }

  public GSARepository getPriceListRepository() {
    return mPriceListRepository;
  }

  //-------------------------------------
  // Bean property: PriceListManager
  //-------------------------------------

  public void setSecurePriceListManager(PriceListManager pPriceListManager) {
    mSecurePriceListManager = pPriceListManager;
  }

  public void setInsecurePriceListManager(PriceListManager pPriceListManager) {
    mInsecurePriceListManager = pPriceListManager;
  }

  /**
   * Looks at all PriceListManagers and finds one which was
   * configured to use the repository that the CommerceAgentImpl is
   * configured to use.  This assumes that the user will not unplug
   * any components underneath us.
   *
   * @return the PriceListManager
   */
  public PriceListManager getPriceListManager () {
    // The repository name comes from the secure manager's repository when there is one, else from
    // the insecure manager's. That name is looked up through the repository manager, and the
    // insecure manager is chosen only when the registered repository equals the insecure manager's
    // own repository; otherwise the secure manager is used. For example, with only an insecure
    // manager set, the name and the lookup both point at its repository, so it is chosen. Once
    // set, the choice is never recomputed, so later calls to the setters do not change which
    // manager is used.
    if (mPriceListManager == null) {
      MutableRepository insecureRepository = null;
      MutableRepository secureRepository = null;
      
      if (mInsecurePriceListManager != null)
	insecureRepository = 
	  mInsecurePriceListManager.getPriceListRepository();

      if (mSecurePriceListManager != null)
	secureRepository = mSecurePriceListManager.getPriceListRepository();
      
      String repName = null;
      
      // Secure wins the name lookup, so when both managers are set the insecure one is chosen only
      // if its repository is the one registered under the secure repository's name.
      if (secureRepository != null)
	repName = secureRepository.getRepositoryName();
      else if (insecureRepository != null)
	repName = insecureRepository.getRepositoryName();
      
      Repository rep = 
	mRepositoryAgent.getRepositoryManager().getRepository (repName);
      
      // Equality is checked against the registered repository instance, so a registered repository
      // that is not equal to the insecure manager's repository falls through to the secure
      // manager.
      if (rep.equals (insecureRepository))
	mPriceListManager = mInsecurePriceListManager;
      else
	mPriceListManager = mSecurePriceListManager;
    }

    return mPriceListManager;
  }

  //-------------------------------------
  // Boolean Property: GenerateInfoObjects
  //-------------------------------------

  boolean mGenerateInfoObjects = false;

  public boolean getGenerateInfoObjects () {
    return mGenerateInfoObjects;
  }

  public void setGenerateInfoObjects (boolean pGenerate) {
    mGenerateInfoObjects = pGenerate;
  }

  //-------------------------------------
  // Bean Method: isCategoryReferenced
  //-------------------------------------
  public boolean isCategoryReferenced (ClientRepositoryItem pCategory, 
                                       ClientRepositoryItem pCatalog) 
    throws RepositoryException {
    // A null catalog answers false without touching any repository; pCategory is not checked and
    // is dereferenced below.
    if (pCatalog == null)
      return false;

    try {
      // The catalog's repository name is used to load both the catalog and the category, so both
      // handles are expected to come from the same repository.
      String repName = pCatalog.getRepositoryName ();
      Repository rep = 
        mRepositoryAgent.getRepositoryManager().getRepository (repName);
      
      RepositoryItem catalog = 
        rep.getItem(pCatalog.getRepositoryId(), 
                    pCatalog.getItemDescriptorName());
      
      RepositoryItem category = 
        rep.getItem(pCategory.getRepositoryId(), 
                    pCategory.getItemDescriptorName());
      
      boolean isReferenced = false;
      
      // Only CustomCatalogTools can answer the question; with plain CatalogTools the category is
      // reported as not referenced.
      if (mCatalogTools instanceof CustomCatalogTools) {
        isReferenced = 
          ((CustomCatalogTools)mCatalogTools).isCategoryReferenced(category, 
                                                                   catalog, 
                                                                   rep);
      }

      return isReferenced;
    }
    catch (RepositoryException exc) {
      // Security failures are passed up to the caller. Other RepositoryExceptions are
      // logged and reported as "not referenced".
      if (exc instanceof RepositorySecurityException) {
        throw exc;
      }
      if (isLoggingError())
        logError (exc);
      return false;
    } catch (RuntimeException e) {
      if (isLoggingError())
        logError(e);
      e.printStackTrace();
      throw e;
    }

  }

  //-------------------------------------
  // Bean Method: getCatalogsContainingThisCatalog
  //-------------------------------------
  /**
   * getCatalogsContainingThisCatalog returns a Collection of catalogs.
   * Each element in this collection is the converted node of a catalog
   * that contains the given catalog.
   *
   *  Catalog1 ---
   *               ---- catalog2
   *  Catalog3 ----
   *
   *
   */
  public Collection 
    getCatalogsContainingThisCatalog(ClientRepositoryItem pCatalog) 
    throws RepositoryException {
    // Null input returns null rather than an empty collection, unlike the case where nothing
    // contains the catalog.
    if (pCatalog == null)
      return null;

    try {
      // convert pCatalog to a RepositoryItem
      String repName = pCatalog.getRepositoryName ();
      Repository rep = 
        mRepositoryAgent.getRepositoryManager().getRepository (repName);
      RepositoryItem item = 
        rep.getItem(pCatalog.getRepositoryId(), 
                    pCatalog.getItemDescriptorName());
      
      // list of the converted nodes for each catalog that contains this catalog
      List arrayList = new ArrayList(); 
      // Without CustomCatalogTools col stays null and the method returns an empty list.
      CatalogTools catTools = getCatalogTools();
      Collection col = null;

      if (catTools instanceof CustomCatalogTools) {
        col = 
          ((CustomCatalogTools)catTools).getCatalogsContainingThisCatalog (item, 
                                                                           rep);
      }
      
      // next loop through the returned col of containing catalogs.
      if (col != null) {
        Iterator iter = col.iterator();
        while(iter.hasNext()) {
          Object ob = iter.next();
          
          if (arrayList == null) // safety check
            arrayList = new ArrayList();
          
          // Each containing catalog is converted into a client node under the same repository name
          // as the catalog that was passed in.
          arrayList.add(mRepositoryAgent.convertRepositoryItemNode(repName, ob));
        }
      }       
      // An empty list means no containing catalogs; null is only returned for null input or a
      // logged, non-security repository failure.
      return arrayList;
    } catch (RepositoryException exc) {
      if (exc instanceof RepositorySecurityException) {
        // Pass this error up the chain to the GUI layer
        // so that the user can hopefully get some
        // useful info about the situation!
        throw exc;
      }
      if (isLoggingError())
        logError (exc);
      
      return null;
    } catch (RuntimeException e) {
      if (isLoggingError())
        logError(e);
      e.printStackTrace();
      throw e;
    }
  }

  
  //-------------------------------------
  // Bean Method: getProductsCategories
  //-------------------------------------
  /**
   * Returns a list of lists for the product's categories.  Each element
   * holds, as converted nodes, a catalog the category belongs to, the
   * category's ancestors within that catalog and the category itself.
   *
   *      CATALOG ----------------
   *                                   |--category1
   *      CATALOG ----category2---
   *                                   |--category3
   *
   * Returns null if no categories were found.
   *
   */
  public Collection getProductsCategories(ClientRepositoryItem pProduct) 
    throws RepositoryException {
    // A null product returns null, the same value used when no category paths are found.
    if (pProduct == null)
      return null;

    try {
      // convert pProduct to a RepositoryItem
      String repName = pProduct.getRepositoryName ();
      // The product is loaded with its own item descriptor from the repository named on the client
      // handle.
      String itemDescName = pProduct.getItemDescriptorName ();
      Repository rep = 
        mRepositoryAgent.getRepositoryManager().getRepository (repName);

      RepositoryItem item = 
        rep.getItem (pProduct.getRepositoryId(), 
                     itemDescName);

      // Created lazily on the first catalog found, so a product whose categories belong to no
      // catalog, or that has no categories, returns null rather than an empty list.
      List categoryNodes = null;

      Collection col = null;
      CatalogTools catTools = getCatalogTools();

      if (catTools instanceof CustomCatalogTools) {
        // The tools return the product's categories; only RepositoryItem elements are used and
        // anything else in the collection is skipped.
        col = ((CustomCatalogTools)catTools).getProductsCategories (item, rep);
      }

      // next loop through the returned col
      if (col != null) {
        Iterator iter = col.iterator();
        while (iter.hasNext()) {
          Object obj = iter.next();

          if (obj instanceof RepositoryItem) {
            RepositoryItem productCategory = (RepositoryItem) obj;
            
            // A single product category can belong to multiple catalogs
            // so add the ancestors of the product category for each catalog
            // it belongs to.
            
            Set<RepositoryItem> catalogs = (Set<RepositoryItem>)productCategory.
              getPropertyValue(((CustomCatalogTools)catTools).getCatalogsProperty());
            
            // One path is built per catalog the category belongs to: the catalog node, then the
            // ancestors in the order getAncestors returns them, then the category. For example,
            // category3 under category2 in CATALOG gives [CATALOG, category2, category3], and a
            // category directly under a catalog gives [CATALOG, category1].
            for (RepositoryItem catalog: catalogs) {
              List ancestorList = new ArrayList();
              ancestorList.add(mRepositoryAgent.convertRepositoryItemNode(repName,                                                                          catalog));
              
              if(categoryNodes == null) {
                categoryNodes = new ArrayList();  
              }
              
              // Ancestors are asked for within this one catalog, because a category can sit under
              // different parents in different catalogs; a null list leaves the path as just
              // catalog and category.
              LinkedList list = 
                ((CustomCatalogTools)catTools).getAncestors (productCategory,
                                                             catalog);
              
              if (list != null) {
                Iterator it = list.iterator();
                while(it.hasNext()) {
                  Object ancesObj = it.next();
                  ancestorList.add(mRepositoryAgent.convertRepositoryItemNode(repName, 
                                                                              ancesObj));
                }
              } 
              ancestorList.add(mRepositoryAgent.convertRepositoryItemNode(repName, 
                                                                          productCategory));
              
              // List.contains compares paths element by element with the converted nodes' equals,
              // so a path already collected for another category or catalog is not added twice.
              if (!categoryNodes.contains(ancestorList))
                categoryNodes.add (ancestorList);
              
            }
          }
        }
      }
      return categoryNodes;
    } catch (RepositoryException exc) {
      if (exc instanceof RepositorySecurityException) {
        // Pass this error up the chain to the GUI layer
        // so that the user can hopefully get some
        // useful info about the situation!
        throw exc;
      }
      if (isLoggingError())
        logError (exc);
      
      return null;
    } catch (RuntimeException e) {
      if (isLoggingError())
        logError(e);
      e.printStackTrace();
      throw e;
    }
  }


  //-------------------------------------
  // Bean Methods: performCatalogMaintenance
  //-------------------------------------
  public void performCatalogMaintenance () {
    try {
      // Delegates directly to the configured maintenance service; runtime failures, including one
      // from an unset service, are logged, printed and rethrown.
      CatalogMaintenanceService s = getCatalogMaintenanceService();
      s.performMaintenance();
    } catch (RuntimeException e) {
      if (isLoggingError())
        logError(e);
      e.printStackTrace();
      throw e;
    }
  }
  
  //-------------------------------------
  // Bean methods: getProductPrices
  //-------------------------------------
  public Map[] getProductPricesNoSkus(String[] pPriceListIds, String[] pProductIds) throws java.rmi.RemoteException, RepositoryException, PriceListException{
    // Returns one map per price list, in the same order as pPriceListIds, each mapping a sku id or
    // product id to its PriceItemState as built by convertToPriceItems. The price list manager is
    // asked with false as its third argument, unlike getProductPricesWithSkus. An empty id array
    // gives an empty result array.
    Map[] items = new HashMap[pPriceListIds.length];
    try
    {
      // Shared across all price lists of this call so one price item produces one state object;
      // the state keeps the locale of the first price list it was seen under.
      Map cache = new HashMap();
      for (int i = 0; i < pPriceListIds.length; i++)
      {
        Collection prices = null;
        // The same product list view is rebuilt for each price list; Arrays.asList wraps the array
        // without copying it.
        List productList = Arrays.asList(pProductIds);
        try
        {
          prices = getPriceListManager().getProductPrices(pPriceListIds[i], 
                                                          productList, 
                                                          false, 
                                                          false);
        }
        catch (PriceListException e)
        {
          // The failing price list aborts the whole call, so no partial result array is returned.
          notifyServerSide (e);
          throw e;
        }
      
        // Initial capacity sized so every product fits under HashMap's default 0.75 load factor
        // without a rehash: 6 products give ceil(6 / 0.75) + 1 = 9.
        items[i] = new HashMap((int)Math.ceil(pProductIds.length/ .75) + 1);
        if (prices != null)
        {
          // The locale is looked up again for every price list, one repository read per list, so a
          // missing price list fails here as well.
          convertToPriceItems(items[i], prices, getPriceListLocale (pPriceListIds[i]), cache);
        }
      }
    }
    catch (RuntimeException e) {
      notifyServerSide (e);
      throw e;
    }
    return items;
  }
  
  //-------------------------------------
  // Bean methods: getProductPrices
  //-------------------------------------
  public Map[] getProductPricesWithSkus(String[] pPriceListIds, String[] pProductIds, String[] pRowIds) throws java.rmi.RemoteException, RepositoryException, PriceListException{
    Map[] items = null;
    try {
      // Same flow as getProductPricesNoSkus except that the manager is asked with true as its
      // third argument and the map sizes come from pRowIds.
      items = new HashMap[pPriceListIds.length];
      Map cache = new HashMap();
      for (int i = 0; i < pPriceListIds.length; i++)
      {
        Collection prices = null;
        List productList = Arrays.asList(pProductIds);
        try
        {
          prices = getPriceListManager().getProductPrices(pPriceListIds[i], 
                                                          productList, 
                                                          true, 
                                                          false);
        }
        catch (PriceListException e)
        {
          notifyServerSide (e);
          throw e;
        }

        // Sized from the number of rows rather than products, since with the third argument true
        // the result can hold more than one entry per product; pRowIds has no other use here.
        items[i] = new HashMap((int)Math.ceil(pRowIds.length/ .75) + 1);
        if (prices != null)
        {
          convertToPriceItems(items[i], prices, getPriceListLocale (pPriceListIds[i]), cache);
        }
      }
    }
    catch (RuntimeException e) {
      notifyServerSide (e);
      throw e;
    }
    return items;
  }

  //-------------------------------------
  // Bean methods: getProductSkuPrices
  //-------------------------------------
  public PriceItemState[] getProductSkuPrices(String[] pPriceListIds, String pProductId, String pSkuId) 
  throws java.rmi.RemoteException, RepositoryException, PriceListException{
    // Returns one state per price list for a single product and sku; an entry stays null when that
    // price list has no price whose skuId equals pSkuId.
    PriceItemState[] items = null;
    try
    {
      items = new PriceItemState[pPriceListIds.length];
      List prodList = new ArrayList();
      prodList.add(pProductId);
      Map cache = new HashMap();
      // Reassigned on each pass, so each price list is scanned only through its own result.
      Collection prices = null;
      for (int i = 0; i < pPriceListIds.length; i++)
      {
        try
        {
          prices = getPriceListManager().getProductPrices(pPriceListIds[i], 
                                                          prodList, 
                                                          true, 
                                                          false);
        }
        catch (PriceListException e)
        {
          notifyServerSide (e);
          throw e;
        }

        items[i] = null;
        if (prices != null)
        {
          Iterator iter = prices.iterator();
          while (iter.hasNext()) {
            RepositoryItem item = (RepositoryItem)iter.next();
            try {
              String skuId = (String)item.getPropertyValue("skuId");
              // Prices for other skus of the product are ignored, as are prices with a null skuId.
              if ((skuId != null) && skuId.equals(pSkuId)) {
                // we already created the price item state for
                // this item if there is more than one price
                // level for the same sku/price list combination
                PriceItemState state = (PriceItemState) cache.get (item);
                if (state != null) {
                  items[i] = state;
                  continue;
                }

                // the last one in wins
                state = new PriceItemState (item, 
                                            mRepositoryAgent, 
                                            getPriceListLocale (pPriceListIds[i]));
                cache.put (item, state);
                items[i] = state;
              }
            }
            catch (IntrospectionException ie) {
              // A price whose state cannot be built is logged and skipped, and the loop goes on
              // with the next price of the same list.
              notifyServerSide (ie);
            }
            catch(RepositoryException e) {
              notifyServerSide (e);
              throw e;
            }
          }
        }
      }
    }
    catch (RuntimeException e) {
      notifyServerSide (e);
      throw e;
    }
    return items;
  }

  //-------------------------------------
  // Bean methods: getSkuPrices
  //-------------------------------------
  public Map[] getSkuPrices(String[] pPriceListIds, String[] pSkuIds) throws java.rmi.RemoteException, RepositoryException, PriceListException{
    Map[] items = null;
    try
    {
      items = new HashMap[pPriceListIds.length];
      Map cache = new HashMap();
      for (int i = 0; i < pPriceListIds.length; i++)
      {
        Collection prices = null;
        List skuList = Arrays.asList(pSkuIds);

        try
        {
          prices = getPriceListManager().getSkuPrices(pPriceListIds[i], 
                                                      skuList, 
                                                      false, 
                                                      false);
        }
        catch (PriceListException ple)
        {
          notifyServerSide (ple);
          throw ple;
        }

        items[i] = new HashMap((int)Math.ceil(pSkuIds.length/.75) + 1);
        if (prices != null)
        {
          convertToPriceItems(items[i], prices, getPriceListLocale (pPriceListIds[i]), cache);
        }
      }
    }
    catch (RuntimeException e) {
      notifyServerSide (e);
      throw e;
    }
    return items;
  }

  //-------------------------------------
  // Bean methods: getSubSkuPrices
  //-------------------------------------
  public PriceItemState[] getSubSkuPrices(String[] pPriceListIds, String pParentSkuId, String pSkuId) 
  throws java.rmi.RemoteException, RepositoryException, PriceListException{
    PriceItemState[] items = null;
    try
    {
      // Returns one state per price list for a sub-sku priced under pParentSkuId; the parent sku
      // id, not a product id, is what goes into prodList, and that list is not read afterwards.
      items = new PriceItemState[pPriceListIds.length];
      List prodList = new ArrayList();
      prodList.add(pParentSkuId);
      Map cache = new HashMap();
      // Each pass scans only the price found in its own price list, if any.
      Collection prices = null;
      for (int i = 0; i < pPriceListIds.length; i++)
      {
        prices = new ArrayList();
        try
        {
          // Looks up one price for the sku with a null product and the parent sku, so each list
          // contributes at most one candidate.
          RepositoryItem price = getPriceListManager().getPrice(pPriceListIds[i], 
                                                                null, 
                                                                pSkuId, 
                                                                pParentSkuId, 
                                                                false);
          if (price != null)
            prices.add (price);
        }
        catch (PriceListException e)
        {
          notifyServerSide (e);
          throw e;
        }
        
        items[i] = null;
        if (prices != null)
        {
          Iterator iter = prices.iterator();
          while (iter.hasNext())
          {
            RepositoryItem item = (RepositoryItem)iter.next();
            try
            {
              String skuId = (String)item.getPropertyValue("skuId");
              // The returned price is kept only if its own skuId matches pSkuId; otherwise the
              // entry for that price list stays null.
              if ((skuId != null) && skuId.equals(pSkuId))
              {
                PriceItemState state = (PriceItemState) cache.get (item);
                // The shared cache lets the same price item found through two price lists reuse
                // one state object.
                if (state != null) {
                  items[i] = state;
                  continue;
                }
                state = new PriceItemState (item, 
                                            mRepositoryAgent, 
                                            getPriceListLocale (pPriceListIds[i]));
                cache.put (item, state);
                items[i] = state;
              }
            }
            catch (IntrospectionException ie) {
              notifyServerSide (ie);
            }
            catch(RepositoryException e) {
              notifyServerSide (e);
              throw e;
            }
          }
        }
      }
    }
    catch (RuntimeException e) {
      notifyServerSide (e);
      throw e;
    }
    return items;
  }

  //-------------------------------------
  // Bean methods: getConfigurableSkuPricesWithSubSkus
  //-------------------------------------
  /**
   * Returns the prices of the configurable skus, including their sub-skus,
   * for each of the given price lists.
   */
  public Map[] getConfigurableSkuPricesWithSubSkus(String[] pPriceListIds, String[] pConfigSkuIds, String[] pRowIds) throws java.rmi.RemoteException, RepositoryException, PriceListException{
    Map[] items = null;
    try
    {
      // Same flow as getProductPricesWithSkus but asking for sku prices of the configurable skus,
      // with true as the third argument, and sizing each map by pRowIds.
      items = new HashMap[pPriceListIds.length];
      Map cache = new HashMap();
      for (int i = 0; i < pPriceListIds.length; i++)
      {
        Collection prices = null;
        List configurableSkuList = Arrays.asList(pConfigSkuIds);
        try
        {
          prices = getPriceListManager().getSkuPrices(pPriceListIds[i], 
                                                      configurableSkuList, 
                                                      true, 
                                                      false);
        }
        catch (PriceListException e)
        {
          notifyServerSide (e);
          throw e;
        }
        
        items[i] = new HashMap((int)Math.ceil(pRowIds.length/.75) + 1);
        if (prices != null)
        {
          convertToPriceItems(items[i], prices, getPriceListLocale (pPriceListIds[i]), cache);
        }
      }
    }
    catch (RuntimeException e) {
      notifyServerSide (e);
      throw e;
    }
    return items;
  }

  //-------------------------------------
  // Bean methods: getPrice
  //-------------------------------------
  public PriceItemState getPrice(String pCurrentPriceListId, String pSkuId) 
  throws java.rmi.RemoteException,PriceListException,RepositoryException {
    try {
      // Looks up the price with a null product; the result is null when the sku has no price in
      // the list.
      RepositoryItem price = 
        getPriceListManager().getPrice(pCurrentPriceListId, 
                                       null, pSkuId, false);
      
      if (price == null)
        return null;
      
      return new PriceItemState (price, 
                                 mRepositoryAgent, 
                                 getPriceListLocale (pCurrentPriceListId));
      
    } catch (Exception e) {
      // Only PriceListException and RepositoryException are rethrown; any other exception, runtime
      // ones included, is logged and the method falls through to return null.
      notifyServerSide (e);
      
      if (e instanceof PriceListException)
        throw (PriceListException)e;
      else if (e instanceof RepositoryException)
        throw (RepositoryException)e;
    }
    return null;
  }
  
  //-------------------------------------
  // Bean methods: removePrice
  //-------------------------------------
  public PriceItemState removePrice(ClientRepositoryItem pItem, String pCurrentPriceListId, String pSkuId) 
  throws java.rmi.RemoteException, RepositoryException, PriceListException{
    try
    {
      // A null item skips the removal but still returns the sku's current price.
      if (pItem != null)
        mRepositoryAgent.removeRepositoryItem(pItem);
    }
    catch(RepositoryException e) {
      notifyServerSide (e);
      throw e;
    }
    // After removal this returns whatever price the sku still has in the list, or null if none
    // remains.
    return getPrice(pCurrentPriceListId, pSkuId);
  }

  //-------------------------------------
  // Bean methods: addPrice
  //-------------------------------------
  /**
   * Creates a new price in the price list of the specified price, either
   * as a list price, a sub-sku price or a complex price depending on its
   * pricing scheme.
   *
   * pAddedItem must have the level quantities and prices set before calling addPrice()
   */
  public PriceItemState addPrice(PriceItemState pAddedItem) 
  throws java.rmi.RemoteException, PriceListException, RepositoryException {
    // Expects a PriceItemState that names an existing price list and a pricing scheme; the level
    // quantities and prices are read only for schemes other than "listPrice".
    try {
      // retrieve the caller-provided price list
      RepositoryItem priceList = 
        mPriceListRepository.getItem(pAddedItem.getPriceListId(), 
                                     PRICE_LIST_ITEM_DESCRIPTOR);
      // create the new priceItem
      MutableRepositoryItem newItem = null;
      // A "listPrice" scheme makes a plain list price, or a sub-sku price when a parent sku id is
      // given; any other scheme name is passed through to createPriceWithComplexPrice together
      // with the level data.
      if (pAddedItem.getPricingScheme().equals ("listPrice")) {
        if (pAddedItem.getParentSkuId() == null)
          newItem = (MutableRepositoryItem) getPriceListManager().
            createListPrice(priceList, 
                            pAddedItem.getProductId(), 
                            pAddedItem.getSkuId(),
                            pAddedItem.getListPrice());
        else
          newItem = (MutableRepositoryItem) getPriceListManager().
            createSubSkuPrice(priceList, 
                              pAddedItem.getProductId(), 
                              pAddedItem.getSkuId(), 
                              pAddedItem.getParentSkuId(), 
                              pAddedItem.getListPrice());
      } else
        newItem = (MutableRepositoryItem) getPriceListManager().
        createPriceWithComplexPrice(priceList, 
                                    pAddedItem.getProductId(), 
                                    pAddedItem.getSkuId(),
                                    pAddedItem.getLevelQuantities(), 
                                    pAddedItem.getLevelPrices(),
                                    pAddedItem.getPricingScheme());
                 
      // The new item is wrapped with the locale of its price list, which costs one more repository
      // read.
      return new PriceItemState(newItem, 
                                mRepositoryAgent, 
                                getPriceListLocale (pAddedItem.getPriceListId()));
    } catch(Exception e) {
      // Failures other than PriceListException and RepositoryException are logged and end in the
      // null return below.
      notifyServerSide (e);
      if (e instanceof PriceListException)
        throw (PriceListException)e;
      else if (e instanceof RepositoryException)
        throw (RepositoryException)e;
    }
    return null;
  }

  //-------------------------------------
  // Bean methods: updateAll
  //-------------------------------------
  public void updateAll(ArrayList pModifiedItems) 
  throws java.rmi.RemoteException, RepositoryException {
    // Each element must be a PriceItemState; its repository item state is saved one at a time, and
    // the first RepositoryException stops the loop so later items are not attempted. A null list
    // does nothing.
    if (pModifiedItems != null) {
      Iterator iter = pModifiedItems.iterator();
      while(iter.hasNext()) {
        PriceItemState priceItem = (PriceItemState)iter.next();
        try { mRepositoryAgent.updateRepositoryItem(priceItem.getRepositoryItemState());  }
        catch(RepositoryException e) {
          notifyServerSide (e);
          throw e;
        }
      }
    }
  }

  //-------------------------------------
  // Bean methods: updatePrice
  //-------------------------------------
  /**
   * Updates an existing price: its complex price is replaced by a new one
   * built from the level quantities and prices (or cleared for a list price),
   * the old complex price is removed and the price is reloaded.
   */
  public PriceItemState updatePrice(PriceItemState pItem) 
  throws java.rmi.RemoteException, RepositoryException, PriceListException {
    // A null item or an item without a repository item state returns null without any update.
    if (pItem != null) {
      RepositoryItemState state = pItem.getRepositoryItemState();
      if (state != null) {
        try {
          /*
           * remember the old complexPrice node so we can delete it after we
           * save the new one.  If we deleted it first, and then the create failed
           * the price would be left without its old complex price.
           */
          RepositoryItemNode oldComplexPrice = (RepositoryItemNode) 
            state.getPropertyValue("complexPrice");
          
          /*
           * If the new item is one with more than just a list price
           * create a new pairs complex price
           */
          if (!pItem.getPricingScheme().equals("listPrice")){
            // A fresh complex price item is created from the level data rather than changing the
            // existing one, which is only removed after the save succeeds.
            RepositoryItem newComplexPrice =
              getPriceListManager().createComplexPrice(pItem.getLevelQuantities(),
                                                       pItem.getLevelPrices());
                                                       
            state.setPropertyValue("complexPrice", 
                                   new RepositoryItemNode(newComplexPrice));
          } else {
            // Switching a price to a list price clears its complex price link; the old complex
            // price item is then removed below.
            state.setPropertyValue("complexPrice", null);
          }
          
          // The save happens before the removal so the price never points at a complex price that
          // is already gone.
          mRepositoryAgent.updateRepositoryItem(state);
        
          // delete the old complex price if it exists.
          if (oldComplexPrice != null) {
            mRepositoryAgent.removeRepositoryItem(oldComplexPrice);
          }

          // Always reload the item from the repository and build
          // a new item state from it.
          RepositoryItemState item = mRepositoryAgent.getRepositoryItem (state.getRepositoryName (),
                                                                         state.getRepositoryId(), 
                                                                         state.getItemDescriptorName());
          // The reloaded state reflects what the repository stored, including the new complex
          // price link.
          return new PriceItemState (item, 
                                     mRepositoryAgent, 
                                     getPriceListLocale (pItem.getPriceListId()));
        }
        catch(Exception e) {
          // As in addPrice, only PriceListException and RepositoryException reach the caller;
          // other failures are logged and give null.
          notifyServerSide (e);
          if (e instanceof PriceListException)
            throw (PriceListException)e;
          else if (e instanceof RepositoryException)
            throw (RepositoryException)e;
        }
      }
    }
    return null;
  }

  //-------------------------------------
  // Bean methods: applyLocaleChangeToDescendantPriceLists
  //-------------------------------------
  public void applyLocaleChangeToDescendantPriceLists (RepositoryItemState pPriceList, String pLocale) 
    throws java.rmi.RemoteException, RepositoryException, PriceListException {
    try {
      // Only the descendants are changed; the given price list's own locale is left to the caller
      // to save.
      RepositoryItem priceListItem = 
        mPriceListRepository.getItem (pPriceList.getRepositoryId(),
                                      "priceList");
      Collection descendants = getPriceListManager().
        getDescendantPriceLists(priceListItem);
      
      if (descendants != null) {
        Iterator iter = descendants.iterator();
        while(iter.hasNext()) {
          // Each descendant is cast to GenericSecuredRepositoryItem only to read its id; the item
          // is then fetched again for update from the price list repository before the locale is
          // set.
          GenericSecuredRepositoryItem descendant = (GenericSecuredRepositoryItem)iter.next();
          String id = descendant.getRepositoryId();
          
          MutableRepositoryItem item = 
            mPriceListRepository.getItemForUpdate(id);

          item.setPropertyValue(LOCALE_PROPERTY_NAME, pLocale);
        }
      }
    }
    catch(Exception e) {
      // As in the other write methods, exceptions other than PriceListException and
      // RepositoryException are logged and not rethrown.
      notifyServerSide (e);
      if (e instanceof PriceListException)
        throw (PriceListException)e;
      else if (e instanceof RepositoryException)
        throw (RepositoryException)e;
    }
  }
  
  //-------------------------------------
  // Private method: convertToPriceItems
  //-------------------------------------
  private void convertToPriceItems(Map pPriceStates, Collection prices, Locale pLocale, Map pStateHash) 
  throws RepositoryException
  {
    // Fills pPriceStates with one state per price, keyed by the price's sku id, or by its product
    // id when the price has no sku. When two prices share a key the later one replaces the
    // earlier. A failing price is logged and skipped so the rest are still converted; once the
    // loop ends, the last RepositoryException seen is thrown, leaving the map partly filled.
    RepositoryException lastExceptionCaught = null;
    RepositoryItem item = null;
    Iterator iter = prices.iterator();
    while(iter.hasNext())
    {
      item = (RepositoryItem)iter.next();
      // null entries in the price collection are skipped
      if (item != null)
      {     
        // For example, a price with skuId "sku1" is keyed "sku1", while a product-level price with
        // a null skuId is keyed by its productId.
        String key = (item.getPropertyValue("skuId") != null) ? (String)item.getPropertyValue("skuId"):(String)item.getPropertyValue("productId") ;
        try
        {
          // The cache is keyed by the price item itself, so reuse across price lists depends on
          // the repository handing back equal item objects.
          PriceItemState state = (PriceItemState)pStateHash.get(item);
          if (state != null)
          {
            pPriceStates.put(key, state);
            continue;
          }
          state = new PriceItemState(item, mRepositoryAgent, pLocale);
          pStateHash.put(item, state);
          pPriceStates.put(key, state);
        }
        catch (Exception e)
        {
          // Only repository failures are remembered for the final throw; other exceptions are just
          // logged.
          if (e instanceof RepositoryException)
          {
            lastExceptionCaught = (RepositoryException)e;
          }
          notifyServerSide (e);
        }
      }
    }
    if (lastExceptionCaught != null)
    {
      throw lastExceptionCaught;
    }
  }
  //-------------------------------------
  // utility method
  //-------------------------------------
  public String getCatalogRepositoryName() throws java.rmi.RemoteException 
  {
    // Expects the catalog repository to be set; only its name is passed back to the remote client.
    return mCatalogRepository.getRepositoryName();
  }

  //-------------------------------------
  // utility method
  //-------------------------------------
  private Locale getPriceListLocale (String pPriceListId) 
    throws RepositoryException {
    // Expects the price list to exist and to carry a locale string. The string is split on
    // underscores into language, country and variant.
    RepositoryItem priceList = 
      mPriceListRepository.getItem(pPriceListId, PRICE_LIST_ITEM_DESCRIPTOR);
    
    String localeStr = (String)priceList.getPropertyValue (LOCALE_PROPERTY_NAME);
    
    // For example, "en" gives Locale("en"), "en_US" gives language "en" and country "US", and
    // "en_US_WIN" adds the variant "WIN".
    int firstUnderScore = localeStr.indexOf ("_");
    // a locale with only a language
    if (firstUnderScore < 0)
      return new Locale (localeStr);
    String language = localeStr.substring (0, firstUnderScore);

    // The search starts after the first underscore, so any second underscore found is at an index
    // above zero and the > 0 test means "found".
    int secondUnderScore = localeStr.indexOf ("_", firstUnderScore+1);
    if (secondUnderScore > 0) {
      String country = 
        localeStr.substring (firstUnderScore+1, secondUnderScore);
      String variant = 
        localeStr.substring (secondUnderScore+1);
      return new Locale (language, country, variant);
    }
    else {
      String country = 
        localeStr.substring (firstUnderScore+1);
      return new Locale (language, country);
    }
  }

  //-------------------------------------
  // Bean Class: PriceItemComparator
  //-------------------------------------
  /**
   * Used for sorting a list of price items.  This comparator will
   * compare the items based on the value at a given property name.  It
   * can be assumed that the property name passed in will be a String.  Null
   * sorts before not-null when not equal to each other.
   * 
   */
  public class PriceItemComparator implements Comparator {
    /**
     * Name of the primary String property read from both price items.
     */
    private String mPropertyToCompare;
    public void setPropertyToCompare (String pPropertyToCompare) {
      mPropertyToCompare = pPropertyToCompare;
    }
    
    public String getPropertyToCompare () {
      return mPropertyToCompare;
    }

    /**
     * Optional tiebreak property; when null, only the primary property is read.
     */
    private String mSecondPropertyToCompare;
    public void setSecondPropertyToCompare (String pSecondPropertyToCompare) {
      mSecondPropertyToCompare = pSecondPropertyToCompare;
    }
    
    public String getSecondPropertyToCompare () {
      return mSecondPropertyToCompare;
    }

    /**
     * When true, an item whose primary value is null is compared using its secondary value in
     * place of the primary.
     */
    private boolean mUseOtherPropIfNull = false;
    public void setUseOtherPropIfNull (boolean pUseOtherPropIfNull) {
      mUseOtherPropIfNull = pUseOtherPropIfNull;
    }
    
    public boolean isUseOtherPropIfNull () {
      return mUseOtherPropIfNull;
    }
    
    public PriceItemComparator () {
    }

    public PriceItemComparator (String pPropertyName,
                                String pSecondPropertyName) {
      setPropertyToCompare (pPropertyName);
      setSecondPropertyToCompare (pSecondPropertyName);
    }

    public PriceItemComparator (String pPropertyName,
                                String pSecondPropertyName,
                                boolean pUseOtherPropIfNull) {
      setPropertyToCompare (pPropertyName);
      setSecondPropertyToCompare (pSecondPropertyName);
      setUseOtherPropIfNull (pUseOtherPropIfNull);
    }

    /**
     * Both arguments must be repository items and every property read must hold a String or null;
     * anything else throws IllegalArgumentException with the localized "propNotString" message
     * naming the property.
     */
    public int compare (Object o1, Object o2) {
      if (!(o1 instanceof RepositoryItem) || !(o2 instanceof RepositoryItem))
	throw new IllegalArgumentException("PriceItemComparator can only compare objects of type RepositoryItem");

      RepositoryItem item1 = (RepositoryItem)o1;
      RepositoryItem item2 = (RepositoryItem)o2;
      String firstProp = getPropertyToCompare();
      String secondProp = getSecondPropertyToCompare();

      if (DEBUG) {
        System.out.println ("First prop = " + firstProp);
        System.out.println ("Second prop = " + secondProp);
      }

      Object o1p1 = item1.getPropertyValue (firstProp);
      Object o2p1 = item2.getPropertyValue (firstProp);
      Object o1p2 = null;
      Object o2p2 = null;

      if (secondProp != null) {
        o1p2 = item1.getPropertyValue (secondProp);
        o2p2 = item2.getPropertyValue (secondProp);
      }

      String o1p1s = null;
      String o1p2s = null;
      String o2p1s = null;
      String o2p2s = null;

      if (o1p1 instanceof String) {
        o1p1s = (String)o1p1;
      }
      else if (o1p1 != null) {
        String[] args = { firstProp };
        throw new IllegalArgumentException
          (ResourceUtils.getMsgResource ("propNotString", 
                                         RESOURCE_BUNDLE_NAME,
                                         sResourceBundle, args));
      }

      if (o1p2 instanceof String) {
        o1p2s = (String)o1p2;
      }
      else if (o1p2 != null) {
        String[] args = { secondProp };
        throw new IllegalArgumentException
          (ResourceUtils.getMsgResource ("propNotString",
                                         RESOURCE_BUNDLE_NAME,
                                         sResourceBundle, args));
      }

      if (o2p1 instanceof String) {
        o2p1s = (String)o2p1;
      }
      else if (o2p1 != null) {
        String[] args = { firstProp };
        throw new IllegalArgumentException
          (ResourceUtils.getMsgResource ("propNotString",
                                         RESOURCE_BUNDLE_NAME,
                                         sResourceBundle, args));
      }

      if (o2p2 instanceof String) {
        o2p2s = (String)o2p2;
      }
      else if (o2p2 != null) {
        String[] args = { secondProp };
        throw new IllegalArgumentException
          (ResourceUtils.getMsgResource ("propNotString",
                                         RESOURCE_BUNDLE_NAME,
                                         sResourceBundle, args));
      }

      // For example, with substitution on, an item with primary null and secondary "B" is compared
      // as ("B", "B"), so on a primary tie it sorts first through the equal-values rule in
      // compareProperties.
      if ((o1p1s == null) && isUseOtherPropIfNull ())
        o1p1s = o1p2s;

      if ((o2p1s == null) && isUseOtherPropIfNull ())
        o2p1s = o2p2s;

      int comparison = compareProperties (o1p1s, o1p2s, 
                                          o2p1s, o2p2s);

      if (DEBUG)
        System.out.println ("result = " + comparison + "\n");

      return comparison;
    }

    /**
     * The basic comparison will sort nulls before any non-null String, with
     * non-nulls sorted alphabetically.
     *
     * @param pObject1Property1 a String representing a property of the first object to compare
     * @param pObject1Property2 a String representing a property of the first object to compare
     * @param pObject2Property1 a String representing a property of the second object to compare
     * @param pObject2Property2 a String representing a property of the second object to compare
     *
     * @return a number less than zero if object1 is less than object2, zero if they are 
     *         equal, or a number greater than zero if object1 is greater than object2.
     */
    private int compareProperties(String pObject1Property1, String pObject1Property2,
	                          String pObject2Property1, String pObject2Property2) {
      // Orders by the primary values with null first, then breaks ties as described below. A null
      // against a non-null value returns minus that string's length, so null against "abc" gives
      // -3; the reverse gives +3.
      if (DEBUG)
	System.out.println("Compare: " + pObject1Property1 + ", " + pObject1Property2 + ", " + 
                           pObject2Property1 + ", " + pObject2Property2);
	      
      int comparison = 0;

      // this will sort nulls first
      if (pObject1Property1 == null) {
        if (pObject2Property1 != null)
          return 0 - pObject2Property1.length ();
      }
      else if (pObject2Property1 == null) {
        return pObject1Property1.length();
      }
      else {
        comparison = 
          pObject1Property1.compareTo (pObject2Property1);
      }

      // On a primary tie, an item whose primary equals its own secondary sorts first, and the
      // first item is checked before the second. For example, ("A","A") against ("A","B") gives
      // -1. Otherwise the secondary values are compared the same way, with null first.
      if (comparison == 0) {
        if (pObject1Property1 != null && pObject1Property1.equals(pObject1Property2)) {
          return -1;
        }
        else if (pObject2Property1 != null && pObject2Property1.equals(pObject2Property2)) {
          return 1;
        }
        else {
          if (pObject1Property2 == null) {
            // Both primaries and both secondaries null count as equal.
            if (pObject2Property2 == null)
              return 0;
            else
              return 0 - pObject2Property2.length();
          }
          else if (pObject2Property2 == null) {
            return pObject1Property2.length();
          }
          
          comparison = pObject1Property2.compareTo (pObject2Property2);
        }
      }

      return comparison;
    }

    /**
     * Two comparators count as equal when their primary property names match, both null included;
     * the secondary property and the null-substitution flag are ignored.
     */
    public boolean equals (Object obj) {
      if (obj instanceof PriceItemComparator) {
        PriceItemComparator comp = (PriceItemComparator)obj;
        String prop = comp.getPropertyToCompare();
        String myProp = getPropertyToCompare();

        if (prop == null)
          return (myProp == null);

        if (myProp == null)
          return false;

        return (prop.equals (myProp));
      }
      else
        return false;
    }
  }

  //-------------------------------------
 
  /**
   * Returns a list of event name - event property which are configured
   * in CommerceContextExtensionConfiguration
   * @return CommerceContextExtensionConfiguration's EventPropertyMap.
   */
  @Override
  public Map<String, Map<String, String>> getCommerceContextExtensionConfiguration() {
	  
    // If already event properties map is constructed then dont refetch it as
    // commerceContextExtensionConfiguration file wont change at run time. If it 
    // does then user will have to restart the application server.
	  
    if (!mEventPropertyMap.isEmpty()) {
      // Once built, the map is returned as is; the configuration is read only on the first call
      // that succeeds.
      return mEventPropertyMap;
    }
    // A missing component or a missing event map returns null and leaves the cache empty, so the
    // next call tries again.
    CommerceContextExtensionConfiguration config = 
      (CommerceContextExtensionConfiguration)resolveName(CONFIGURATION_PATH);
    
    if (config == null) {
      return null;
    }
	 
    Map<String, String> eventProperties = config.getEventPropertyMap();
    if (eventProperties == null) {
      return null;
    }
	 
    Map<String, Map<String, String>> eventPropertyMap = 
      new HashMap<String, Map<String, String>>();
	 
    Set<String> events = eventProperties.keySet();
    for (String event : events) {
      String propertiesString = eventProperties.get(event);
      // Each event value is a comma-separated list of key:value pairs; for example "a:b,c:d"
      // becomes {a=b, c=d}. The text before the first colon is the key and the text between the
      // first and second colon is the value.
      String[] properties = propertiesString.split(",");
      Map<String, String> propertiesMap = new HashMap<String, String>();
      for(String entry : properties) {
        String[] splitedProperty = entry.split(":");
        propertiesMap.put(splitedProperty[0], splitedProperty[1]);
      }
      // A later event with the same key cannot occur here because the keys come from a map's key
      // set.
      eventPropertyMap.put(event, propertiesMap);
    }
    
    // The cache is assigned only after every event has been parsed, so a parse failure leaves the
    // cache empty for the next call.
    mEventPropertyMap = eventPropertyMap;
    return mEventPropertyMap;
  }
  
  //-------------------------------------
  // Log helper method
  //-------------------------------------
  private void notifyServerSide(Exception exc)
  {
    // Logs through the service's error log when enabled and always prints the stack trace, so
    // server-side output shows the failure even with error logging off.
    if (isLoggingError ())
      logError (exc);
    exc.printStackTrace ();
  }
}
