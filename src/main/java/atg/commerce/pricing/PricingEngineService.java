/*
 * Abstract base for pricing engines. It collects the promotions that may price a shopper's order,
 * held as repository items, resolves the calculator component each promotion names, and keeps
 * shared bookkeeping for stacking rules and per-order coupon limits. Global promotions are queried
 * from the promotions repository at start-up and on the update schedule, then cached;
 * getPromotions combines them with the profile's own promotions, filtering each through holder
 * vetoers, expiration and usability checks, and merging the two lists in comparator order. During
 * a pricing pass one extra-parameters map travels through pricingStart, the setup methods,
 * processDidPromotionApply and pricingComplete. That map carries the stacking-rule maps, the
 * coupon counter, the list of engines already processed and promotion-analysis state.
 */
package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.promotion.PromotionAnalysisManager;
import atg.commerce.promotion.PromotionAnalysisModelHolder;
import atg.commerce.promotion.PromotionConstants;
import atg.commerce.promotion.PromotionException;
import atg.commerce.promotion.PromotionTools;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.nucleus.ServiceMap;
import atg.repository.RemovedItemException;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;
import atg.service.dynamo.LangLicense;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.service.scheduler.Schedulable;
import atg.service.scheduler.Schedule;
import atg.service.scheduler.ScheduledJob;
import atg.service.scheduler.Scheduler;
import atg.service.util.CurrentDate;
import atg.web.messaging.UserMessage;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

public abstract class PricingEngineService
  extends GenericService
  implements Schedulable
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingEngineService.java#2 $$Change: 890057 $";
  static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources";
  
  private static final String PERFORM_MONITOR_NAME = "PricingEngineService";
  public static final String EXTRA_PARAM_QUALIFIERSERVICE = "QualiferService";
  /**
   * Cache from a calculator service name, as stored on a pricing model, to the resolved component.
   * resolveCalculator fills it lazily and locks on this map while it adds an entry.
   */
  protected Map mPricingCalculatorServices = new HashMap();
  
  /**
   * Id of the job registered with the scheduler at start-up. A value of -1 means no job is
   * registered, so doStopService has nothing to remove.
   */
  private int mUpdateJobId = -1;
  /**
   * Loaded once when the class is initialised, for the licensed default locale. Every log and
   * exception message below is looked up in this bundle.
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle("atg.commerce.pricing.Resources", LangLicense.getLicensedDefault());
  
  /**
   * When true, checkAndMergePromotions interleaves two already sorted lists in a single pass. When
   * false, it appends both lists and sorts the whole result with the pricing model comparator.
   */
  boolean mUseMerge = true;
  
  public boolean isUseMerge()
  {
    return mUseMerge;
  }
  
  public void setUseMerge(boolean pUseMerge)
  {
    mUseMerge = pUseMerge;
  }
  
  ServiceMap mCalculatorTypeCalculators = null;
  
  public ServiceMap getCalculatorTypeCalculators()
  {
    return mCalculatorTypeCalculators;
  }
  
  public void setCalculatorTypeCalculators(ServiceMap pCalculatorTypeCalculators)
  {
    mCalculatorTypeCalculators = pCalculatorTypeCalculators;
  }
  
  /**
   * Consulted per pricing pass by vetoPromotionsForEvaluation. Each vetoer may opt out of a pass
   * by returning a null parameter from prepareForVetoing.
   */
  PricingModelEvaluationVetoer[] mPricingModelEvaluationVetoers = null;
  
  public PricingModelEvaluationVetoer[] getPricingModelEvaluationVetoers()
  {
    return mPricingModelEvaluationVetoers;
  }
  
  public void setPricingModelEvaluationVetoers(PricingModelEvaluationVetoer[] pPricingModelEvaluationVetoers)
  {
    mPricingModelEvaluationVetoers = pPricingModelEvaluationVetoers;
  }
  
  /**
   * Consulted when promotions are gathered from a profile or from the global list. A vetoer that
   * returns a reason stops that promotion from being added.
   */
  PricingModelHolderVetoer[] mPricingModelHolderVetoers = null;
  
  public PricingModelHolderVetoer[] getPricingModelHolderVetoers()
  {
    return mPricingModelHolderVetoers;
  }
  
  public void setPricingModelHolderVetoers(PricingModelHolderVetoer[] pPricingModelHolderVetoers)
  {
    mPricingModelHolderVetoers = pPricingModelHolderVetoers;
  }
  
  Qualifier mQualifierService = null;
  
  public Qualifier getQualifierService()
  {
    return mQualifierService;
  }
  
  public void setQualifierService(Qualifier pQualifierService)
  {
    mQualifierService = pQualifierService;
  }
  
  /**
   * Built by initializePromotionItemDescriptors, one slot per configured item type and in the same
   * order. A slot stays null when its lookup failed, and both findGlobalPromotions and
   * isValidItemDescriptor skip null slots.
   */
  RepositoryItemDescriptor[] mPromotionItemDescriptors = null;
  PromotionTools mPromotionTools;
  PricingTools mPricingTools;
  Scheduler mScheduler;
  Schedule mUpdateSchedule;
  Locale mDefaultLocale;
  /**
   * Cached, comparator-sorted result of the last successful global promotions query. It stays null
   * until loadGlobalPromotions first succeeds, and getInitialPromotions returns null while it is
   * null.
   */
  protected List mGlobalPromotions;
  /**
   * Class instantiated reflectively by createPriceInfo. It must be an AmountInfo subtype with an
   * accessible no-argument constructor.
   */
  Class mPriceInfoClass;
  
  public RepositoryItemDescriptor[] getPromotionItemDescriptors()
  {
    return mPromotionItemDescriptors;
  }
  
  public void setPromotionTools(PromotionTools pPromotionTools)
  {
    mPromotionTools = pPromotionTools;
  }
  
  public PromotionTools getPromotionTools()
  {
    return mPromotionTools;
  }
  
  public void setPricingTools(PricingTools pPricingTools)
  {
    mPricingTools = pPricingTools;
  }
  
  public PricingTools getPricingTools()
  {
    return mPricingTools;
  }
  
  public void setScheduler(Scheduler pScheduler)
  {
    mScheduler = pScheduler;
  }
  
  public Scheduler getScheduler()
  {
    return mScheduler;
  }
  
  public void setUpdateSchedule(Schedule pUpdateSchedule)
  {
    mUpdateSchedule = pUpdateSchedule;
  }
  
  public Schedule getUpdateSchedule()
  {
    return mUpdateSchedule;
  }
  
  public void setDefaultLocale(Locale pDefaultLocale)
  {
    mDefaultLocale = pDefaultLocale;
  }
  
  public Locale getDefaultLocale()
  {
    return mDefaultLocale;
  }
  
  public List getGlobalPromotions()
  {
    return mGlobalPromotions;
  }
  
  public void setPriceInfoClass(Class pPriceInfoClass)
  {
    mPriceInfoClass = pPriceInfoClass;
  }
  
  public Class getPriceInfoClass()
  {
    return mPriceInfoClass;
  }
  
  /**
   * Orders every promotion list produced here. checkAndMergePromotions relies on both of its
   * inputs already being sorted by this same comparator.
   */
  Comparator mPricingModelComparator = new PricingModelComparator();
  ClosenessQualifierEvaluator mClosenessQualifierEvaluator;
  PricingModelProperties mPricingModelProperties;
  /**
   * Property paths read from the profile by getUserOnlyPromotions. Only values that turn out to be
   * Lists are used as promotion sources.
   */
  String[] mProfileProperties;
  Repository mPromotionsRepository;
  /**
   * Item descriptor names looked up in the promotions repository. Setting this property, or the
   * repository, rebuilds mPromotionItemDescriptors.
   */
  String[] mPromotionItemTypes;
  /**
   * RQL query run against every promotion view. It is executed with a single parameter, the
   * timestamp chosen in findGlobalPromotions.
   */
  RqlStatement mGlobalPromotionsQuery;
  
  public void setPricingModelComparator(Comparator pPricingModelComparator)
  {
    mPricingModelComparator = pPricingModelComparator;
  }
  
  public Comparator getPricingModelComparator()
  {
    return mPricingModelComparator;
  }
  
  public void setClosenessQualifierEvaluator(ClosenessQualifierEvaluator pClosenessQualifierEvaluator)
  {
    mClosenessQualifierEvaluator = pClosenessQualifierEvaluator;
  }
  
  public ClosenessQualifierEvaluator getClosenessQualifierEvaluator()
  {
    return mClosenessQualifierEvaluator;
  }
  
  public void setPricingModelProperties(PricingModelProperties pPricingModelProperties)
  {
    mPricingModelProperties = pPricingModelProperties;
  }
  
  public PricingModelProperties getPricingModelProperties()
  {
    return mPricingModelProperties;
  }
  
  public void setProfileProperties(String[] pProfileProperties)
  {
    mProfileProperties = pProfileProperties;
  }
  
  public String[] getProfileProperties()
  {
    return mProfileProperties;
  }
  
  public void setPromotionsRepository(Repository pPromotionsRepository)
  {
    mPromotionsRepository = pPromotionsRepository;
    // Rebuilds the descriptors here and again when the item types are set. Whichever property is
    // set last therefore produces the array, and the properties can be configured in either order.
    initializePromotionItemDescriptors();
  }
  
  public Repository getPromotionsRepository()
  {
    return mPromotionsRepository;
  }
  
  public void setPromotionItemTypes(String[] pPromotionItemTypes)
  {
    mPromotionItemTypes = pPromotionItemTypes;
    initializePromotionItemDescriptors();
  }
  
  public String[] getPromotionItemTypes()
  {
    return mPromotionItemTypes;
  }
  
  /**
   * Resolves each configured item type name to a descriptor of the promotions repository. Until
   * both the repository and the type names are set, the array is null, and a name that cannot be
   * resolved leaves a null slot after its error is logged.
   */
  void initializePromotionItemDescriptors()
  {
    String perfName = "initializePromotionItemDescriptors";
    // perfCancelled is still false when the finally block runs, so endOperation is called exactly
    // once per call. A stack mismatch from the monitor is only logged as a warning, never
    // rethrown.
    PerformanceMonitor.startOperation("PricingEngineService", perfName);
    boolean perfCancelled = false;
    try
    {
      if ((getPromotionsRepository() == null) || 
        (getPromotionItemTypes() == null))
      {
        mPromotionItemDescriptors = null;
        return;
      }
      int length = getPromotionItemTypes().length;
      mPromotionItemDescriptors = new RepositoryItemDescriptor[length];
      for (int c = 0; c < length; c++) {
        try
        {
          String name = getPromotionItemTypes()[c];
          mPromotionItemDescriptors[c] = getPromotionsRepository().getItemDescriptor(name);
        }
        catch (RepositoryException exc)
        {
          if (isLoggingError()) {
            logError(exc);
          }
        }
      }
    }
    finally
    {
      try
      {
        if (!perfCancelled)
        {
          PerformanceMonitor.endOperation("PricingEngineService", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e)
      {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }
  
  public void setGlobalPromotionsQuery(RqlStatement pGlobalPromotionsQuery)
  {
    mGlobalPromotionsQuery = pGlobalPromotionsQuery;
  }
  
  public RqlStatement getGlobalPromotionsQuery()
  {
    return mGlobalPromotionsQuery;
  }
  
  CurrentDate mGlobalPromotionsSchedulableDate;
  
  public void setGlobalPromotionsSchedulableDate(CurrentDate pGlobalPromotionsSchedulableDate)
  {
    mGlobalPromotionsSchedulableDate = pGlobalPromotionsSchedulableDate;
  }
  
  public CurrentDate getGlobalPromotionsSchedulableDate()
  {
    return mGlobalPromotionsSchedulableDate;
  }
  
  boolean mAlwaysLoadGlobalPromotions = false;
  
  public void setAlwaysLoadGlobalPromotions(boolean pAlwaysLoadGlobalPromotions)
  {
    mAlwaysLoadGlobalPromotions = pAlwaysLoadGlobalPromotions;
  }
  
  public boolean getAlwaysLoadGlobalPromotions()
  {
    return mAlwaysLoadGlobalPromotions;
  }
  
  /**
   * Runs the global promotions query against each usable promotion item descriptor and
   * concatenates the results. A missing repository, descriptor array or query gives an empty list
   * rather than null. Repository errors for one view are logged and that view is skipped, so the
   * other views still contribute.
   */
  protected List findGlobalPromotions()
  {
    String perfName = "findGlobalPromotions";
    PerformanceMonitor.startOperation("PricingEngineService", perfName);
    boolean perfCancelled = false;
    try
    {
      vlogDebug("Entered findGlobalPromotions", new Object[0]);
      List allPromotions = new ArrayList();
      if (isLoggingDebug()) {
        logDebug("PromotionsRepository=" + getPromotionsRepository() + "; PromotionItemDescriptors=" + mPromotionItemDescriptors + "; GlobalPromotionsQuery='" + getGlobalPromotionsQuery() + "'");
      }
      if ((getPromotionsRepository() == null) || (mPromotionItemDescriptors == null) || (getGlobalPromotionsQuery() == null)) {
        return allPromotions;
      }
      int length = mPromotionItemDescriptors.length;
      for (int c = 0; c < length; c++)
      {
        RepositoryView view = null;
        if (mPromotionItemDescriptors[c] != null)
        {
          // A descriptor that is itself a RepositoryView is queried directly; otherwise the view
          // is fetched from the repository by the descriptor's name. A failed fetch leaves the
          // view null, and that descriptor is only reported in the debug log.
          if ((mPromotionItemDescriptors[c] instanceof RepositoryView))
          {
            view = (RepositoryView)mPromotionItemDescriptors[c];
          }
          else
          {
            try
            {
              String name = mPromotionItemDescriptors[c].getItemDescriptorName();
              view = getPromotionsRepository().getView(name);
            }
            catch (RepositoryException exc)
            {
              if (isLoggingError()) {
                logError(exc);
              }
            }
          }
          if (view == null)
          {
            if (isLoggingDebug()) {
              logDebug("Searching RepositoryView 'null'");
            }
          }
          else
          {
            if (isLoggingDebug()) {
              logDebug("Searching RepositoryView '" + view.getViewName() + "'");
            }
            try
            {
              if (isLoggingDebug()) {
                logDebug("Global Query='" + getGlobalPromotionsQuery() + "'");
              }
              Timestamp queryTimestamp = null;
              // When global promotions are reloaded on every pricing call, or no schedulable date
              // is configured, the query uses the promotion tools' current time. Otherwise it uses
              // the schedulable date, which can differ from the current time.
              if ((getAlwaysLoadGlobalPromotions()) || 
                (getGlobalPromotionsSchedulableDate() == null))
              {
                queryTimestamp = getPromotionTools().getCurrentDate().getTimeAsTimestamp();
              }
              else
              {
                queryTimestamp = getGlobalPromotionsSchedulableDate().getTimeAsTimestamp();
              }
              if (isLoggingDebug()) {
                logDebug("Using timestamp " + queryTimestamp + " for global promotions query");
              }
              Object[] params = { queryTimestamp };
              RepositoryItem[] promotionArray = getGlobalPromotionsQuery().executeQuery(view, params);
              if (promotionArray != null)
              {
                java.util.List promotions = Arrays.asList(promotionArray);
                allPromotions.addAll(promotions);
              }
            }
            catch (RepositoryException e)
            {
              if (isLoggingError()) {
                logError(e);
              }
            }
          }
        }
      }
      // Results come from several views in view order, so this single sort produces one
      // comparator-ordered list.
      Collections.sort(allPromotions, getPricingModelComparator());
      if (isLoggingDebug()) {
        logDebug("Leaving findGlobalPromotions with: " + allPromotions);
      }
      return allPromotions;
    }
    finally
    {
      try
      {
        if (!perfCancelled)
        {
          PerformanceMonitor.endOperation("PricingEngineService", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e)
      {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }
  
  /**
   * Any exception from the query is wrapped in a PricingException. Because the field is assigned
   * only after findGlobalPromotions returns, a failure keeps the previously cached list.
   */
  public void loadGlobalPromotions()
    throws PricingException
  {
    try
    {
      mGlobalPromotions = findGlobalPromotions();
    }
    catch (Exception exc)
    {
      throw new PricingException(exc);
    }
  }
  
  @Override
  public void doStartService()
    throws ServiceException
  {
    String perfName = "doStartService";
    PerformanceMonitor.startOperation("PricingEngineService", perfName);
    boolean perfCancelled = false;
    try
    {
      super.doStartService();
      if (isLoggingInfo())
      {
        String msg = ResourceUtils.getMsgResource("pricingEngineStarting", "atg.commerce.pricing.Resources", sResourceBundle);
        logInfo(msg);
      }
      // The descriptors must be resolved before the first load, because findGlobalPromotions
      // returns an empty list while the descriptor array is null. A load failure is logged and
      // does not stop the service from starting.
      initializePromotionItemDescriptors();
      try
      {
        loadGlobalPromotions();
      }
      catch (PricingException exc)
      {
        if (isLoggingError()) {
          logError(exc);
        }
      }
      // A periodic reload job is registered only when both the scheduler and the schedule are
      // configured; without them the global list is refreshed only at start-up or per call.
      if ((getScheduler() != null) && (getUpdateSchedule() != null))
      {
        String jobName = ResourceUtils.getUserMsgResource("pricingEngineScheduleJobName", "atg.commerce.pricing.Resources", sResourceBundle);
        
        String jobDescription = ResourceUtils.getUserMsgResource("pricingEngineScheduleJobDescription", "atg.commerce.pricing.Resources", sResourceBundle);
        

        ScheduledJob j = new ScheduledJob(jobName, jobDescription, 
          getAbsoluteName(), getUpdateSchedule(), this, 3);
        
        // The returned id is kept so that doStopService can remove this exact job.
        mUpdateJobId = getScheduler().addScheduledJob(j);
      }
      if (isLoggingDebug())
      {
        String msg = ResourceUtils.getMsgResource("pricingEngineStarted", "atg.commerce.pricing.Resources", sResourceBundle);
        logDebug(msg);
      }
    }
    finally
    {
      try
      {
        if (!perfCancelled)
        {
          PerformanceMonitor.endOperation("PricingEngineService", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e)
      {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }
  
  /**
   * Removes the scheduled reload job if one was registered and resets the id, so a second stop
   * does nothing.
   */
  @Override
  public void doStopService()
    throws ServiceException
  {
    if ((getScheduler() != null) && (mUpdateJobId != -1))
    {
      getScheduler().removeScheduledJob(mUpdateJobId);
      mUpdateJobId = -1;
    }
  }
  

  /**
   * Called by the scheduler on each tick of the update schedule. It rebuilds the descriptors first
   * so that configuration changes are picked up, then reloads the global list; failures are logged
   * and the old list stays cached.
   */
  @Override
  public void performScheduledTask(Scheduler pScheduler, ScheduledJob pJob)
  {
    if (isLoggingDebug()) {
      logDebug("scheduled task: loadGlobalPromotions");
    }
    initializePromotionItemDescriptors();
    try
    {
      loadGlobalPromotions();
    }
    catch (PricingException exc)
    {
      if (isLoggingError()) {
        logError(exc);
      }
    }
  }
  
  /**
   * A null locale falls back to the configured default locale before the international currency
   * symbol is looked up.
   */
  protected String getCurrencyCode(Locale pLocale)
  {
    Locale locale = pLocale;
    if (locale == null) {
      locale = getDefaultLocale();
    }
    return PricingTools.getInternationalCurrencySymbol(locale);
  }
  
  /**
   * Without pricing tools the given locale is used unchanged. Otherwise the tools derive the
   * pricing locale from the profile, price list property and extra parameters, and getCurrencyCode
   * then applies the default-locale fallback.
   */
  protected String getPricingCurrencyCode(RepositoryItem pProfile, String pPriceListPropertyName, boolean pUseDefaultPriceList, Map pExtraParameters, Locale pLocale)
  {
    String currencyCode = null;
    Locale locale = pLocale;
    PricingTools pricingTools = getPricingTools();
    if (pricingTools != null) {
      locale = pricingTools.getPricingLocale(pProfile, pPriceListPropertyName, pUseDefaultPriceList, pExtraParameters, pLocale);
    }
    currencyCode = getCurrencyCode(locale);
    return currencyCode;
  }
  
  /**
   * A null configured class and a failed instantiation both surface as PricingException.
   */
  protected AmountInfo createPriceInfo()
    throws PricingException
  {
    if (getPriceInfoClass() == null)
    {
      String msg = ResourceUtils.getMsgResource("priceInfoClassIsNull", "atg.commerce.pricing.Resources", sResourceBundle);
      throw new PricingException(msg);
    }
    try
    {
      return (AmountInfo)getPriceInfoClass().newInstance();
    }
    catch (InstantiationException e)
    {
      throw new PricingException(e);
    }
    catch (IllegalAccessException e)
    {
      throw new PricingException(e);
    }
  }
  
  /**
   * Returns the global promotions merged with the profile's own promotions in comparator order.
   * With alwaysLoadGlobalPromotions set, the query runs on every call. If no global list has ever
   * been loaded, the result is null and the user promotions are not returned either.
   */
  protected List getInitialPromotions(RepositoryItem pProfile)
    throws PricingException
  {
    String perfName = "getInitialPromotions";
    PerformanceMonitor.startOperation("PricingEngineService", perfName);
    boolean perfCancelled = false;
    try
    {
      if (getAlwaysLoadGlobalPromotions()) {
        loadGlobalPromotions();
      }
      // Expired entries are filtered out of the cached list itself, so they stay removed for later
      // callers until the next reload.
      if (getPromotionTools().isRemoveExpiredGlobalPromotions()) {
        mGlobalPromotions = removeExpiredPromotions(getGlobalPromotions());
      }
      List globals = getGlobalPromotions();
      List pricingModels = null;
      List userPromotions = getUserOnlyPromotions(pProfile);
      Date now = getPromotionTools().getCurrentDate().getTimeAsDate();
      if (globals != null)
      {
        // Sized for the worst case in which every global and user promotion survives the checks.
        pricingModels = new ArrayList(globals.size() + userPromotions.size());
        checkAndMergePromotions(globals, userPromotions, pricingModels, now, pProfile);
      }
      return pricingModels;
    }
    finally
    {
      try
      {
        if (!perfCancelled)
        {
          PerformanceMonitor.endOperation("PricingEngineService", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e)
      {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }
  
  /**
   * Returns a new list holding only the promotions that checkPromotionExpiration reports as still
   * current; the input list is left unchanged. A null input gives an empty list.
   */
  protected List removeExpiredPromotions(List<RepositoryItem> pPricingModels)
  {
    java.util.List pricingModels = new ArrayList();
    Date now = getPromotionTools().getCurrentDate().getTimeAsDate();
    if (pPricingModels != null) {
      for (RepositoryItem pricingModel : pPricingModels) {
        if (!checkPromotionExpiration(pricingModel, now)) {
          pricingModels.add(pricingModel);
        } else if (isLoggingDebug()) {
          logDebug("Promotion " + pricingModel + " has be expired and will be removed from the list " + pPricingModels);
        }
      }
    }
    return pricingModels;
  }
  
  /**
   * Runs a single promotion through the same veto, expiration and usability checks as the
   * profile's own promotions. It then re-sorts the whole target list, so the list keeps comparator
   * order after the append. An expired promotion is expired against the profile instead of being
   * added.
   */
  public void addPromotionToList(RepositoryItem pPromotion, List pPricingModels, RepositoryItem pProfile)
  {
    Date now = getPromotionTools().getCurrentDate().getTimeAsDate();
    ArrayList newPromotion = new ArrayList(1);
    newPromotion.add(pPromotion);
    checkAndAddPromotions(newPromotion, pPricingModels, now, pProfile);
    Collections.sort(pPricingModels, getPricingModelComparator());
  }
  
  /**
   * Reads each configured profile property (sub-property paths are allowed through DynamicBeans)
   * and gathers usable promotions from every List value. A null profile or no configured
   * properties gives an empty list. A missing property is only logged at debug level, and the
   * combined result is sorted.
   */
  public List getUserOnlyPromotions(RepositoryItem pProfile)
    throws PricingException
  {
    String perfName = "getUserOnlyPromotions";
    PerformanceMonitor.startOperation("PricingEngineService", perfName);
    boolean perfCancelled = false;
    Object obj = null;
    try
    {
      List pricingModels = new ArrayList();
      Date now = getPromotionTools().getCurrentDate().getTimeAsDate();
      if ((pProfile == null) || (mProfileProperties == null)) {
        return pricingModels;
      }
      for (int i = 0; i < mProfileProperties.length; i++) {
        try
        {
          obj = DynamicBeans.getSubPropertyValue(pProfile, mProfileProperties[i]);
          if ((obj instanceof List)) {
            checkAndAddPromotions((List)obj, pricingModels, now, pProfile);
          }
        }
        catch (PropertyNotFoundException pnfe)
        {
          if (isLoggingDebug()) {
            logDebug("Property: " + mProfileProperties[i] + " not found in " + pProfile);
          }
        }
      }
      Collections.sort(pricingModels, getPricingModelComparator());
      return pricingModels;
    }
    finally
    {
      try
      {
        if (!perfCancelled)
        {
          PerformanceMonitor.endOperation("PricingEngineService", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e)
      {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }
  
  public List getPromotions(RepositoryItem pProfile)
    throws PricingException
  {
    return getInitialPromotions(pProfile);
  }
  
  /**
   * Copies usable promotions from pSource into pDestination. Each source entry may be a promotion
   * or a promotion status item, which is unwrapped to its promotion and then through
   * getPromotionFromComposite. Null entries are logged as errors, vetoed entries are skipped, and
   * expired entries are expired against the profile once the loop ends.
   */
  protected void checkAndAddPromotions(Collection pSource, Collection pDestination, Date pNow, RepositoryItem pProfile)
  {
    // Vetoers are prepared once per call; those whose prepareForVetoing returned null take no part
    // in this call.
    java.util.List vetoers = prepareHolderVetoers(this, pProfile);
    Iterator iter = pSource.iterator();
    java.util.List promosToRemove = null;
    while (iter.hasNext())
    {
      RepositoryItem promotionStatus = (RepositoryItem)iter.next();
      if (promotionStatus == null)
      {
        if (isLoggingError())
        {
          String msg = ResourceUtils.getMsgResource("nullPromotionStatus", "atg.commerce.pricing.Resources", sResourceBundle);
          logError(msg);
        }
      }
      else
      {
        String vetoed = null;
        // Vetoers are asked in configuration order, and the first non-null reason vetoes the entry
        // without consulting the rest.
        Iterator vetoerIter; for (vetoerIter = vetoers.iterator(); vetoerIter.hasNext();) { 
          ValidHolderVetoer vetoer = (ValidHolderVetoer)vetoerIter.next();
          vetoed = vetoer.mVetoer.vetoPromotion(this, pProfile, promotionStatus, vetoer.mVetoParam);
          if (vetoed != null) {
            break;
          }
        }
        if (vetoed != null)
        {
          if (isLoggingDebug()) {
            logDebug("Promotion: " + promotionStatus + " was vetoed. Reason: " + vetoed);
          }
        }
        else
        {
          RepositoryItem promotion = null;
          try
          {
            // A status item is recognised by its item descriptor name matching the configured
            // status descriptor name; its promotion is then read from the configured promotion
            // property.
            if (promotionStatus.getItemDescriptor().getItemDescriptorName().equals(getPromotionTools().getPromoStatusDescriptorName())) {
              promotion = (RepositoryItem)promotionStatus.getPropertyValue(getPromotionTools().getPromoStatusPromoProperty());
            } else {
              promotion = promotionStatus;
            }
            promotion = getPromotionTools().getPromotionFromComposite(promotion);
            // Expiration is checked on the original source entry (the status item when there is
            // one), not on the unwrapped promotion.
            if (checkPromotionExpiration(promotionStatus, pNow))
            {
              if (isLoggingDebug()) {
                logDebug("promotion " + promotionStatus + " has be expired and will be removed from the list " + pSource);
              }
              if (promosToRemove == null) {
                promosToRemove = new ArrayList(1);
              }
              promosToRemove.add(promotionStatus); } else { if (addPromotion(promotion, pNow))
              {
                if (isLoggingDebug()) {
                  logDebug("promotion " + promotion + " has been added to the list " + pDestination);
                }
                pDestination.add(promotion);
              }
              else if (isLoggingDebug()) {
                logDebug("promotion " + promotion + " will NOT be used in pricing");
              }
            }
          }
          catch (RemovedItemException re)
          {
            if (isLoggingError()) {
              logError(re);
            }
          }
          catch (RepositoryException re) {
            if (isLoggingError()) {
              logError(re);
            }
          }
        } } }
    // Expired entries are collected during iteration and expired only afterwards, so nothing is
    // done to the profile while the iterator over pSource is still open.
    if (promosToRemove != null)
    {
      Iterator i = promosToRemove.iterator();
      while (i.hasNext())
      {
        RepositoryItem promotion = (RepositoryItem)i.next();
        
        expirePromotion(promotion, pProfile);
      }
    }
  }
  
  /**
   * Hands the same promotion collection, context and parameters to each component in array order,
   * so a component sees whatever the earlier ones did to the collection. A null array does
   * nothing.
   */
  protected void applyPromotionProcessing(PromotionProcessingComponent[] pPromotionProcessingComponents, Collection<RepositoryItem> pPricingModels, PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    String perfName = "applyPromotionEngineComponents";
    PerformanceMonitor.startOperation("PricingEngineService", perfName);
    boolean perfCancelled = false;
    try
    {
      if (pPromotionProcessingComponents == null) {
        return;
      }
      for (PromotionProcessingComponent c : pPromotionProcessingComponents) {
        c.invoke(pPricingModels, pPricingContext, pExtraParameters);
      }
    }
    finally
    {
      try
      {
        if (!perfCancelled)
        {
          PerformanceMonitor.endOperation("PricingEngineService", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e)
      {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }
  
  /**
   * Collects the evaluation vetoers that take part in this pass. A Boolean TRUE under
   * DisableVetoing in the extra parameters switches all of them off; otherwise a vetoer joins only
   * when prepareForVetoing returns a non-null parameter, which is kept with it for the
   * vetoPromotion calls.
   */
  protected List<ValidEvaluationVetoer> prepareEvaluationVetoers(PricingEngineService pPricingEngine, PricingContext pPricingContext, Map pExtraParametersMap)
  {
    List<ValidEvaluationVetoer> validVetoers = new ArrayList();
    if (pExtraParametersMap != null)
    {
      java.lang.Boolean disabled = (Boolean)pExtraParametersMap.get("DisableVetoing");
      if ((disabled != null) && (disabled.booleanValue())) {
        return validVetoers;
      }
    }
    PricingModelEvaluationVetoer[] vetoers = getPricingModelEvaluationVetoers();
    if (vetoers != null)
    {
      Object vetoParam = null;
      for (PricingModelEvaluationVetoer vetoer : vetoers)
      {
        vetoParam = vetoer.prepareForVetoing(pPricingEngine, pPricingContext, pExtraParametersMap);
        if (vetoParam != null) {
          validVetoers.add(new ValidEvaluationVetoer(vetoer, vetoParam));
        }
      }
    }
    return validVetoers;
  }
  
  /**
   * Filters promotions through the active evaluation vetoers. A null input gives null. With no
   * active vetoers, the same collection object is returned; otherwise a new collection holds only
   * the promotions that no vetoer rejected.
   */
  protected Collection<RepositoryItem> vetoPromotionsForEvaluation(PricingContext pPricingContext, Map pExtraParametersMap, Collection<RepositoryItem> pPricingModels)
  {
    if (pPricingModels == null) {
      return null;
    }
    List<ValidEvaluationVetoer> validVetoers = prepareEvaluationVetoers(this, pPricingContext, pExtraParametersMap);
    if (validVetoers.size() <= 0) {
      return pPricingModels;
    }
    Collection<RepositoryItem> validPromotions = new ArrayList(pPricingModels.size());
    String vetoReason = null;
    for (RepositoryItem promotion : pPricingModels)
    {
      // The current promotion is set on the context before the vetoers run, so they can read it
      // from there. After the loop the context still points at the last promotion.
      pPricingContext.setPricingModel(promotion);
      Iterator vetoerIter; for (vetoerIter = validVetoers.iterator(); vetoerIter.hasNext();) { ValidEvaluationVetoer vetoer = (ValidEvaluationVetoer)vetoerIter.next();
        vetoReason = vetoer.mVetoer.vetoPromotion(this, pPricingContext, pExtraParametersMap, vetoer.mVetoParam);
        if (vetoReason != null) {
          break;
        }
      }
      if (vetoReason != null)
      {
        if (isLoggingDebug()) {
          logDebug("Promotion: " + promotion + " has been vetoed. Reason: " + vetoReason);
        }
      }
      else {
        validPromotions.add(promotion);
      }
    }
    return validPromotions;
  }
  
  /**
   * Same opt-in rule as prepareEvaluationVetoers: a holder vetoer whose prepareForVetoing returns
   * null is left out. There is no switch in the extra parameters for these vetoers.
   */
  protected List<ValidHolderVetoer> prepareHolderVetoers(PricingEngineService pPricingEngine, RepositoryItem pProfile)
  {
    List<ValidHolderVetoer> validVetoers = new ArrayList();
    PricingModelHolderVetoer[] vetoers = getPricingModelHolderVetoers();
    if (vetoers != null)
    {
      Object vetoParam = null;
      for (PricingModelHolderVetoer vetoer : vetoers)
      {
        vetoParam = vetoer.prepareForVetoing(pPricingEngine, pProfile);
        if (vetoParam != null) {
          validVetoers.add(new ValidHolderVetoer(vetoer, vetoParam));
        }
      }
    }
    return validVetoers;
  }
  
  /**
   * Appends to pDestination the usable promotions of pSource interleaved with pCheckedMerge, whose
   * entries are added without checks. Both inputs must already be sorted by the comparator.
   * Example with order A<B<C<D, source [A, C] and merge [B, D]: A goes in first; C then pulls B
   * ahead of itself; D is added after the loop, giving [A, B, C, D].
   */
  protected void checkAndMergePromotions(Collection pSource, Collection pCheckedMerge, Collection pDestination, Date pNow, RepositoryItem pProfile)
  {
    boolean useMerge = true;
    Comparator comparator = getPricingModelComparator();
    // Any null collection is logged as an error and nothing is added.
    if ((pSource == null) || (pCheckedMerge == null) || (pDestination == null))
    {
      if (isLoggingError())
      {
        Object[] args = { pSource, pCheckedMerge, pDestination };
        String msg = ResourceUtils.getMsgResource("missingSourceParameter", "atg.commerce.pricing.Resources", sResourceBundle, args);
        logError(msg);
      }
      return;
    }
    // With an empty source, the checked list is copied through as it is: no vetoing, no sorting.
    if (pSource.size() <= 0)
    {
      vlogDebug("Empty source so leaving with checked merge.", new Object[0]);
      Object obj;
      for (Iterator checkedIter = pCheckedMerge.iterator(); checkedIter.hasNext(); pDestination.add(obj)) { obj = checkedIter.next();
      }
      return;
    }
    java.util.List vetoers = prepareHolderVetoers(this, pProfile);
    // The local flag picks the strategy once, before iteration starts.
    if (!isUseMerge())
    {
      useMerge = false;
      vlogDebug("Efficient merging switched off so default java sorting instead.", new Object[0]);
    }
    Iterator iter = pSource.iterator();
    Iterator mergeIter = null;
    RepositoryItem mergeItem = null;
    if (useMerge)
    {
      mergeIter = pCheckedMerge.iterator();
      if (mergeIter.hasNext()) {
        mergeItem = (RepositoryItem)mergeIter.next();
      } else {
        mergeItem = null;
      }
    }
    while (iter.hasNext())
    {
      RepositoryItem promotionStatus = (RepositoryItem)iter.next();
      String vetoed = null;
      Iterator vetoerIter; for (vetoerIter = vetoers.iterator(); vetoerIter.hasNext();) { 
        ValidHolderVetoer vetoer = (ValidHolderVetoer)vetoerIter.next();
        vetoed = vetoer.mVetoer.vetoPromotion(this, pProfile, promotionStatus, vetoer.mVetoParam);
        if (vetoed != null) {
          break;
        }
      }
      if (vetoed != null)
      {
        if (isLoggingDebug()) {
          logDebug("Promotion: " + promotionStatus + " was vetoed. Reason: " + vetoed);
        }
      }
      else
      {
        RepositoryItem promotion = null;
        try
        {
          if (promotionStatus.getItemDescriptor().getItemDescriptorName().equals(getPromotionTools().getPromoStatusDescriptorName())) {
            promotion = (RepositoryItem)promotionStatus.getPropertyValue(getPromotionTools().getPromoStatusPromoProperty());
          } else {
            promotion = promotionStatus;
          }
          // An expired or unusable promotion is dropped here without being expired against the
          // profile, unlike in checkAndAddPromotions.
          if ((checkPromotionExpiration(promotionStatus, pNow)) || (!addPromotion(promotion, pNow)))
          {
            if (isLoggingDebug()) {
              logDebug("promotion " + promotion + " will NOT be used in pricing");
            }
            continue;
          }
          // Both lists are sorted, so add the merge items that sort ahead of this promotion first
          if (useMerge) {
            while ((mergeItem != null) && (comparator.compare(promotion, mergeItem) > 0))
            {
              if (isLoggingDebug()) {
                logDebug("promotion " + mergeItem + " has been added to the list " + pDestination);
              }
              pDestination.add(mergeItem);
              if (mergeIter.hasNext()) {
                mergeItem = (RepositoryItem)mergeIter.next();
              } else {
                mergeItem = null;
              }
            }
          }
          if (isLoggingDebug()) {
            logDebug("promotion " + promotion + " has been added to the list " + pDestination);
          }
          pDestination.add(promotion);
        }
        catch (RemovedItemException re)
        {
          if (isLoggingError()) {
            logError(re);
          }
        }
        catch (RepositoryException re) {
          if (isLoggingError()) {
            logError(re);
          }
        }
      }
    }
    // Drains the merge items that sort after every accepted source promotion. The break stops the
    // loop once the last item has been added.
    if (useMerge)
    {
      while (mergeItem != null)
      {
        if (isLoggingDebug()) {
          logDebug("promotion " + mergeItem + " has been added to the list " + pDestination);
        }
        pDestination.add(mergeItem);
        if (!mergeIter.hasNext()) {
          break;
        }
        mergeItem = (RepositoryItem)mergeIter.next();
      }
    }
    // The fallback needs pDestination to be a List for the cast, and it sorts everything already
    // in pDestination, not only the items added by this call.
    if (!useMerge)
    {
      pDestination.addAll(pCheckedMerge);
      Collections.sort((List)pDestination, getPricingModelComparator());
    }
  }
  
  /**
   * A promotion is usable when it unwraps to a non-null item, the promotion tools report it
   * usable, and its item type is one of the configured promotion descriptors.
   */
  protected boolean addPromotion(RepositoryItem pPromotion, Date pNow)
  {
    String perfName = "addPromotion";
    PerformanceMonitor.startOperation("PricingEngineService", perfName);
    boolean perfCancelled = false;
    try
    {
      RepositoryItem promotion = getPromotionTools().getPromotionFromComposite(pPromotion);
      if (promotion == null) {
        return false;
      }
      if (!getPromotionTools().isUsable(promotion)) {
        return false;
      }
      return isValidItemDescriptor(promotion);
    }
    finally
    {
      try
      {
        if (!perfCancelled)
        {
          PerformanceMonitor.endOperation("PricingEngineService", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e)
      {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }
  
  /**
   * Compares the promotion's descriptor against each configured descriptor with areInstances,
   * which accepts the descriptor's own type and its subtypes. An unreadable descriptor is logged
   * and treated as invalid, and a null descriptor array rejects every promotion.
   */
  protected boolean isValidItemDescriptor(RepositoryItem pPromotion)
  {
    RepositoryItem promotion = getPromotionTools().getPromotionFromComposite(pPromotion);
    if (promotion == null) {
      return false;
    }
    RepositoryItemDescriptor itemDescriptor = null;
    try
    {
      itemDescriptor = promotion.getItemDescriptor();
    }
    catch (RepositoryException re)
    {
      if (isLoggingError())
      {
        Object[] args = { promotion };
        String msg = ResourceUtils.getMsgResource("missingPromotionItemDescriptor", "atg.commerce.pricing.Resources", sResourceBundle, args);
        
        logError(msg, re);
      }
      return false;
    }
    if (mPromotionItemDescriptors != null)
    {
      int length = mPromotionItemDescriptors.length;
      for (int c = 0; c < length; c++) {
        if (mPromotionItemDescriptors[c] != null) {
          if (mPromotionItemDescriptors[c].areInstances(itemDescriptor)) {
            return true;
          }
          // The debug line is written once for each configured descriptor that does not match,
          // even when a later descriptor does match.
          if (isLoggingDebug()) {
            logDebug("promotion " + promotion + " is not of a valid item type.");
          }
        }
      }
    }
    return false;
  }
  
  /**
   * Without promotion tools, nothing counts as expired.
   */
  protected boolean checkPromotionExpiration(RepositoryItem pPromotion, Date pNow)
  {
    if (getPromotionTools() != null) {
      return getPromotionTools().checkPromotionExpiration(pPromotion, pNow);
    }
    return false;
  }
  
  protected void expirePromotion(RepositoryItem pPromotion, RepositoryItem pProfile)
  {
    getPromotionTools().expirePromotion(pPromotion, pProfile);
  }
  
  /**
   * Describes every entry of the calculator type map. An entry whose component provides its own
   * CalculatorInfo uses that; any other entry, or a provider returning null, gets a default info
   * built from the map key. A missing map gives an empty array.
   */
  public CalculatorInfo[] getCalculatorTypes()
  {
    List<CalculatorInfo> infos = new ArrayList();
    ServiceMap calcMap = getCalculatorTypeCalculators();
    ServiceMap.Entry entry = null;
    CalculatorInfoProvider provider = null;
    if ((calcMap != null) && (calcMap.entrySet() != null)) {
      for (Object obj : calcMap.entrySet()) {
        CalculatorInfo info = null;
        entry = (ServiceMap.Entry)obj;
        if ((entry.getValue() instanceof CalculatorInfoProvider))
        {
          provider = (CalculatorInfoProvider)entry.getValue();
          info = provider.getCalculatorInfo();
          if (isLoggingDebug()) {
            logDebug("Got info: " + info);
          }
        }
        if (info == null)
        {
          info = new CalculatorInfo((String)entry.getKey());
          vlogDebug("Using default info.", new Object[0]);
        }
        infos.add(info);
      }
    }
    return infos.toArray(new CalculatorInfo[0]);
  }
  
  /**
   * Looks the calculator up by type in the configured map. A null type, a missing map and an
   * unmapped type each throw PricingException with their own message.
   */
  public Object getCalculatorForCalculatorType(String pCalculatorType)
    throws PricingException
  {
    if (pCalculatorType == null)
    {
      String msg = ResourceUtils.getMsgResource("calculatorTypeIsNull", "atg.commerce.pricing.Resources", sResourceBundle);
      throw new PricingException(msg);
    }
    Object calc = null;
    ServiceMap calcMap = getCalculatorTypeCalculators();
    if (calcMap == null)
    {
      String msg = ResourceUtils.getMsgResource("missingCalculatorTypeCalculators", "atg.commerce.pricing.Resources", sResourceBundle);
      throw new PricingException(msg);
    }
    calc = calcMap.get(pCalculatorType);
    if (calc == null)
    {
      Object[] args = { pCalculatorType };
      String msg = ResourceUtils.getMsgResource("missingCalculator", "atg.commerce.pricing.Resources", sResourceBundle, args);
      throw new PricingException(msg);
    }
    return calc;
  }
  
  /**
   * Reads the calculator service name from the property that the pricing model properties name,
   * then resolves it. A model without that value throws PricingException.
   */
  protected Object getCalculator(RepositoryItem pPricingModel)
    throws PricingException
  {
    Object calc = null;
    String perfName = "getCalculator";
    PerformanceMonitor.startOperation("PricingEngineService", perfName);
    boolean perfCancelled = false;
    try
    {
      String propertyName = getPricingModelProperties().getPricingCalculatorService();
      String calcServiceString = (String)pPricingModel.getPropertyValue(propertyName);
      if (calcServiceString == null)
      {
        Object[] args = { calcServiceString };
        String msg = ResourceUtils.getMsgResource("missingCalculator", "atg.commerce.pricing.Resources", sResourceBundle, args);
        
        throw new PricingException(msg);
      }
      calc = resolveCalculator(calcServiceString);
      return calc;
    }
    finally
    {
      try
      {
        if (!perfCancelled)
        {
          PerformanceMonitor.endOperation("PricingEngineService", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e)
      {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }
  
  /**
   * Resolves a component name to an object once and caches it. The first lookup takes no lock; on
   * a miss the map is checked again while locked, so two concurrent misses resolve and store the
   * name only once. A name that resolves to nothing throws PricingException and is not cached.
   */
  protected Object resolveCalculator(String pCalcServiceString)
    throws PricingException
  {
    String perfName = "resolveCalculator";
    PerformanceMonitor.startOperation("PricingEngineService", perfName);
    boolean perfCancelled = false;
    try
    {
      Object calcService = mPricingCalculatorServices.get(pCalcServiceString);
      if (calcService == null) {
        synchronized (mPricingCalculatorServices)
        {
          if ((calcService = mPricingCalculatorServices.get(pCalcServiceString)) == null)
          {
            calcService = resolveName(pCalcServiceString);
            if (calcService == null)
            {
              Object[] args = { pCalcServiceString };
              String msg = ResourceUtils.getMsgResource("missingCalculator", "atg.commerce.pricing.Resources", sResourceBundle, args);
              
              throw new PricingException(msg);
            }
            mPricingCalculatorServices.put(pCalcServiceString, calcService);
          }
        }
      }
      return calcService;
    }
    finally
    {
      try
      {
        if (!perfCancelled)
        {
          PerformanceMonitor.endOperation("PricingEngineService", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e)
      {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }
  
  /**
   * Lists the pricing model of each adjustment on the price info, in adjustment order and keeping
   * nulls. didPromotionApply uses it to test whether a promotion already adjusted this price.
   */
  protected List getAdjustmentPricingModels(AmountInfo pPriceInfo)
  {
    List adjustments = pPriceInfo.getAdjustments();
    List adjustmentPricingModels = new ArrayList();
    Iterator adjustmentIter = adjustments.iterator();
    while (adjustmentIter.hasNext())
    {
      PricingAdjustment adjustment = (PricingAdjustment)adjustmentIter.next();
      adjustmentPricingModels.add(adjustment.getPricingModel());
    }
    if (isLoggingDebug()) {
      logDebug("These pricingModels have already been applied to this item: " + adjustmentPricingModels);
    }
    return adjustmentPricingModels;
  }
  
  public Qualifier getQualifierService(Map pExtraParameters)
  {
    return getQualifierService(null, pExtraParameters);
  }
  
  /**
   * With promotion tools, they choose the qualifier for the given model and parameters and receive
   * the configured qualifier as the default; without tools, the configured qualifier is returned
   * directly.
   */
  public Qualifier getQualifierService(RepositoryItem pPricingModel, Map pExtraParameters)
  {
    PromotionTools tools = getPromotionTools();
    if (tools != null) {
      return tools.getQualifierService(pPricingModel, pExtraParameters, getQualifierService());
    }
    return getQualifierService();
  }
  
  /**
   * Older variant that also updates stacking-rule tracking when pProcessStackingRules is true.
   * Apart from that it matches the five-argument overload below.
   */
  @Deprecated
  protected boolean processDidPromotionApply(RepositoryItem pPricingModel, AmountInfo pPriceInfo, Set<RepositoryItem> pPromotionsNotApplied, boolean pProcessStackingRules, Map<RepositoryItem, RepositoryItem> pIncludedPromotions, Map<RepositoryItem, RepositoryItem> pExcludedPromotions, Map<RepositoryItem, RepositoryItem> pExcludedStackingRules, Map<RepositoryItem, Integer> pStackingRuleUsage, PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    if (isLoggingDebug()) {
      logDebug("Entered processDidPromotionApply.");
    }
    // A Boolean already stored under didPromotionApply takes precedence; only when it is absent is
    // the price info's adjustment list inspected.
    java.lang.Boolean didPromotionApply = (java.lang.Boolean)pExtraParameters.get("didPromotionApply");
    if (didPromotionApply == null) {
      didPromotionApply = java.lang.Boolean.valueOf(didPromotionApply(pPricingModel, pPriceInfo, pExtraParameters));
    }
    if (didPromotionApply.booleanValue())
    {
      if (pProcessStackingRules) {
        updateStackingRuleTracking(pPricingModel, pIncludedPromotions, 
          pExcludedPromotions, pExcludedStackingRules, pStackingRuleUsage, pExtraParameters);
      }
      if (pExtraParameters.containsKey("generatePromotionAnalysis"))
      {
        PromotionAnalysisManager analysisManager = getPricingTools().getPromotionAnalysisManager();
        if (analysisManager != null) {
          try
          {
            analysisManager.markPromotionApplied((PromotionAnalysisModelHolder)pExtraParameters.get("promotionAnalysisModelHolder"), (String)pExtraParameters.get("pricingEngineName"), pPricingModel, getLocale(pPricingContext, pExtraParameters));
          }
          catch (PromotionException exception)
          {
            throw new PricingException(exception);
          }
        } else if (isLoggingDebug()) {
          logDebug("Cannot generate promotion analysis; PromotionAnalysisManager component is null");
        }
      }
      if (isLoggingDebug()) {
        logDebug("Promotion applied. Leaving processDidPromotionApply.");
      }
      return true;
    }
    // A promotion that qualified but did not apply is not recorded as not applied; only a missing
    // or false didPromotionQualify value adds it to the set.
    Boolean promotionQualified = (Boolean)pExtraParameters.get("didPromotionQualify");
    if ((promotionQualified == null) || (!promotionQualified.booleanValue()))
    {
      pPromotionsNotApplied.add(pPricingModel);
      if (isLoggingDebug()) {
        logDebug("Promotion did not apply. Leaving processDidPromotionApply.");
      }
    }
    return false;
  }
  
  /**
   * Decides whether the pricing model applied and records the outcome. When promotion analysis is
   * requested (only the presence of the key is checked), an applied promotion is marked in the
   * analysis model under the engine name stored by pricingStart. A PromotionException from the
   * analysis manager is rethrown as PricingException.
   */
  protected boolean processDidPromotionApply(RepositoryItem pPricingModel, AmountInfo pPriceInfo, Set<RepositoryItem> pPromotionsNotApplied, PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    if (isLoggingDebug()) {
      logDebug("Entered processDidPromotionApply.");
    }
    java.lang.Boolean didPromotionApply = (java.lang.Boolean)pExtraParameters.get("didPromotionApply");
    if (didPromotionApply == null) {
      didPromotionApply = java.lang.Boolean.valueOf(didPromotionApply(pPricingModel, pPriceInfo, pExtraParameters));
    }
    if (didPromotionApply.booleanValue())
    {
      if (pExtraParameters.containsKey("generatePromotionAnalysis"))
      {
        PromotionAnalysisManager analysisManager = getPricingTools().getPromotionAnalysisManager();
        if (analysisManager != null) {
          try
          {
            analysisManager.markPromotionApplied((PromotionAnalysisModelHolder)pExtraParameters.get("promotionAnalysisModelHolder"), (String)pExtraParameters.get("pricingEngineName"), pPricingModel, getLocale(pPricingContext, pExtraParameters));
          }
          catch (PromotionException exception)
          {
            throw new PricingException(exception);
          }
        } else if (isLoggingDebug()) {
          logDebug("Cannot generate promotion analysis; PromotionAnalysisManager component is null");
        }
      }
      if (isLoggingDebug()) {
        logDebug("Promotion applied. Leaving processDidPromotionApply.");
      }
      return true;
    }
    Boolean promotionQualified = (Boolean)pExtraParameters.get("didPromotionQualify");
    if ((promotionQualified == null) || (!promotionQualified.booleanValue()))
    {
      pPromotionsNotApplied.add(pPricingModel);
      if (isLoggingDebug()) {
        logDebug("Promotion did not apply. Leaving processDidPromotionApply.");
      }
    }
    return false;
  }
  
  /**
   * A promotion counts as applied when one of the price info's adjustments refers to it, using the
   * list's equals-based contains.
   */
  protected boolean didPromotionApply(RepositoryItem pPricingModel, AmountInfo pPriceInfo, Map pExtraParameters)
  {
    List adjustmentPricingModels = getAdjustmentPricingModels(pPriceInfo);
    return adjustmentPricingModels.contains(pPricingModel);
  }
  
  /**
   * Makes sure the extra parameters hold the stacking-rule maps, then generates skip information
   * for promotions held by the engines that have not run yet. A null parameter map does nothing.
   */
  protected void setupStackingRuleCollections(PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    if (isLoggingDebug()) {
      logDebug("Entered setupStackingRuleCollections.");
    }
    // The five maps are created together, and only when includedPromotions is absent. Later
    // engines in the same pass therefore reuse and extend the maps already there. The message map
    // is a LinkedHashMap, so messages keep the order in which they were added.
    if ((pExtraParameters != null) && (!pExtraParameters.containsKey("includedPromotions")))
    {
      pExtraParameters.put("includedPromotions", new HashMap());
      pExtraParameters.put("excludedPromotions", new HashMap());
      pExtraParameters.put("excludedStackingRules", new HashMap());
      pExtraParameters.put("stackingRuleUsage", new HashMap());
      
      pExtraParameters.put("stackingRuleAppMessages", new LinkedHashMap());
    }
    if (pExtraParameters != null)
    {
      java.util.Map<RepositoryItem, RepositoryItem> includedPromotions = (Map)pExtraParameters.get("includedPromotions");
      java.util.Map<RepositoryItem, RepositoryItem> excludedPromotions = (Map)pExtraParameters.get("excludedPromotions");
      java.util.Map<RepositoryItem, RepositoryItem> excludedStackingRules = (Map)pExtraParameters.get("excludedStackingRules");
      java.util.Map<RepositoryItem, Integer> stackingRuleUsage = (Map)pExtraParameters.get("stackingRuleUsage");
      java.util.Map<String, UserMessage> stackingRuleAppMessages = (Map)pExtraParameters.get("stackingRuleAppMessages");
      

      generateStackingRuleInfo(pPricingContext, includedPromotions, excludedPromotions, excludedStackingRules, stackingRuleUsage, stackingRuleAppMessages, pExtraParameters);
    }
    if (isLoggingDebug()) {
      logDebug("Leaving setupStackingRuleCollections.");
    }
  }
  
  /**
   * Initialises each coupon-limit entry only when it is missing, so the used-coupon count carries
   * across engines in one pass. It then generates skip information for the engines not yet
   * processed.
   */
  protected void setupMaxCouponsPerOrderCollection(PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    if (isLoggingDebug()) {
      logDebug("Entered setupMaxNoOfCouponsPerOrderCollection.");
    }
    if (pExtraParameters != null)
    {
      if (!pExtraParameters.containsKey("noOfCouponsUsedInOrder")) {
        pExtraParameters.put("noOfCouponsUsedInOrder", Integer.valueOf(0));
      }
      if (!pExtraParameters.containsKey("maxNoOfCouponsPerOrderAppMessages")) {
        pExtraParameters.put("maxNoOfCouponsPerOrderAppMessages", new LinkedHashMap());
      }
      if (!pExtraParameters.containsKey("maxCouponsPerOrderLimit"))
      {
        Integer pMaxNumOfCouponsPerOrder = getPricingTools().getMaxCouponsPerOrder();
        pExtraParameters.put("maxCouponsPerOrderLimit", pMaxNumOfCouponsPerOrder);
        // A configured limit of -1 switches off counting and skipping for the rest of the pass by
        // setting the disable flag.
        if (pMaxNumOfCouponsPerOrder.intValue() == -1) {
          pExtraParameters.put("disableMaxCouponsPerOrderProcessing", java.lang.Boolean.TRUE);
        }
      }
    }
    if (pExtraParameters != null)
    {
      Integer pMaxNumOfCouponsPerOrder = (Integer)pExtraParameters.get("maxCouponsPerOrderLimit");
      Integer pNumberOfCouponsUsed = (Integer)pExtraParameters.get("noOfCouponsUsedInOrder");
      java.util.Map pMaxCouponsPerOrderAppMessages = (Map)pExtraParameters.get("maxNoOfCouponsPerOrderAppMessages");
      
      generateMaxCouponsPerOrderInfo(pPricingContext, pMaxNumOfCouponsPerOrder, pNumberOfCouponsUsed, pMaxCouponsPerOrderAppMessages, pExtraParameters);
    }
    if (isLoggingDebug()) {
      logDebug("Leaving setupMaxNoOfCouponsPerOrderCollection.");
    }
  }
  
  /**
   * Counts the applied coupon-linked promotions reported for the engines not yet processed,
   * storing each increment back into the extra parameters. Each of those engines that is a
   * PricingEngineService is then asked whether its remaining coupon-linked promotions were skipped
   * by the limit. The promotion status map decides which promotions are coupon-linked.
   */
  protected void generateMaxCouponsPerOrderInfo(PricingContext pPricingContext, Integer pMaxNumOfCouponsPerOrder, Integer pNumberOfCouponsUsed, Map<String, UserMessage> pMaxCouponsPerOrderAppMessages, Map pExtraParameters)
    throws PricingException
  {
    if (isLoggingDebug()) {
      logDebug("Entered generateMaxCouponsPerOrderInfo.");
    }
    boolean processMaxCouponsPerOrder = !pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing");
    Map promoStatus = null;
    if (pExtraParameters.containsKey("promotionStatusMap")) {
      promoStatus = (Map)pExtraParameters.get("promotionStatusMap");
    }
    List<PricingEngineService> processedEngines = (List)pExtraParameters.get("processedPricingEngines");
    List<PricingEngine> unprocessedPricingEngines = getPricingTools().getUnprocessedPricingEngines(processedEngines, this);
    
    List<RepositoryItem> appliedPromotions = getPricingTools().getAppliedPromotionsForUnprocessedEngines(pPricingContext, unprocessedPricingEngines, this, pExtraParameters);
    // Nothing is counted or checked when no applied promotions are reported.
    if ((appliedPromotions != null) && (!appliedPromotions.isEmpty()))
    {
      for (RepositoryItem appliedPromotion : appliedPromotions) {
        if ((isPromotionLinkedToCoupon(promoStatus, appliedPromotion)) && 
          (processMaxCouponsPerOrder)) {
          pNumberOfCouponsUsed = updateMaxCouponsPerOrderTracking(pNumberOfCouponsUsed, pExtraParameters);
        }
      }
      for (PricingEngine unprocessedPricingEngine : unprocessedPricingEngines) {
        if ((unprocessedPricingEngine instanceof PricingEngineService))
        {
          List<RepositoryItem> pricingModels = (List)unprocessedPricingEngine.getPricingModels(pPricingContext.getProfile());
          if (pricingModels != null)
          {
            // removeAll works on the list the engine returned, leaving only promotions that did
            // not apply for the skip check.
            pricingModels.removeAll(appliedPromotions);
            for (RepositoryItem pricingModel : pricingModels) {
              if ((isPromotionLinkedToCoupon(promoStatus, pricingModel)) && (processMaxCouponsPerOrder))
              {
                pPricingContext.setPricingModel(pricingModel);
                ((PricingEngineService)unprocessedPricingEngine).wasPromotionSkipped(pPricingContext, pricingModel, pMaxNumOfCouponsPerOrder.intValue(), pNumberOfCouponsUsed.intValue(), pMaxCouponsPerOrderAppMessages, pExtraParameters);
              }
            }
          }
        }
      }
    }
    if (isLoggingDebug()) {
      logDebug("Leaving generateMaxCouponsPerOrderInfo.");
    }
  }
  
  /**
   * Feeds each applied promotion reported for the unprocessed engines into the stacking-rule maps.
   * Then each of those engines that is a PricingEngineService checks every one of its remaining
   * promotions against the updated maps, so excluded or over-limit promotions get a skip message.
   */
  protected void generateStackingRuleInfo(PricingContext pPricingContext, Map<RepositoryItem, RepositoryItem> pIncludedPromotions, Map<RepositoryItem, RepositoryItem> pExcludedPromotions, Map<RepositoryItem, RepositoryItem> pExcludedStackingRules, Map<RepositoryItem, Integer> pStackingRuleUsage, Map<String, UserMessage> pStackingRuleAppMessages, Map pExtraParameters)
    throws PricingException
  {
    if (isLoggingDebug()) {
      logDebug("Entered generateStackingRuleInfo.");
    }
    List<PricingEngineService> processedEngines = (List)pExtraParameters.get("processedPricingEngines");
    List<PricingEngine> unprocessedPricingEngines = getPricingTools().getUnprocessedPricingEngines(processedEngines, this);
    


    List<RepositoryItem> appliedPromotions = getPricingTools().getAppliedPromotionsForUnprocessedEngines(pPricingContext, unprocessedPricingEngines, this, pExtraParameters);
    if ((appliedPromotions != null) && (!appliedPromotions.isEmpty()))
    {
      for (RepositoryItem appliedPromotion : appliedPromotions) {
        updateStackingRuleTracking(appliedPromotion, pIncludedPromotions, pExcludedPromotions, pExcludedStackingRules, pStackingRuleUsage, pExtraParameters);
      }
      for (PricingEngine unprocessedPricingEngine : unprocessedPricingEngines) {
        if ((unprocessedPricingEngine instanceof PricingEngineService))
        {
          List<RepositoryItem> pricingModels = (List)unprocessedPricingEngine.getPricingModels(pPricingContext.getProfile());
          if (pricingModels != null)
          {
            pricingModels.removeAll(appliedPromotions);
            for (RepositoryItem pricingModel : pricingModels)
            {
              pPricingContext.setPricingModel(pricingModel);
              ((PricingEngineService)unprocessedPricingEngine).wasPromotionSkipped(pPricingContext, pricingModel, pIncludedPromotions, pExcludedPromotions, pExcludedStackingRules, pStackingRuleUsage, pStackingRuleAppMessages, pExtraParameters);
            }
          }
        }
      }
    }
    if (isLoggingDebug()) {
      logDebug("Leaving generateStackingRuleInfo.");
    }
  }
  
  /**
   * Returns true and records a user message when skipPromotion produces skip details for the
   * promotion; otherwise returns false.
   */
  protected boolean wasPromotionSkipped(PricingContext pPricingContext, RepositoryItem pPricingModel, Map<RepositoryItem, RepositoryItem> pIncludedPromotions, Map<RepositoryItem, RepositoryItem> pExcludedPromotions, Map<RepositoryItem, RepositoryItem> pExcludedStackingRules, Map<RepositoryItem, Integer> pStackingRuleUsage, Map<String, UserMessage> pStackingRuleAppMessages, Map pExtraParameters)
    throws PricingException
  {
    if (isLoggingDebug()) {
      logDebug("Entered wasPromotionSkipped.");
    }
    Object[] skippedPromotionDetails = skipPromotion(pPricingContext, pPricingModel, pIncludedPromotions, pExcludedPromotions, pExcludedStackingRules, pStackingRuleUsage, pExtraParameters);
    if (skippedPromotionDetails != null)
    {
      createStackingRuleExclusionMessage(skippedPromotionDetails, pStackingRuleAppMessages, pPricingModel, pPricingContext, pExtraParameters);
      if (isLoggingDebug()) {
        logDebug("Promotion skipped. Leaving wasPromotionSkipped.");
      }
      return true;
    }
    if (isLoggingDebug()) {
      logDebug("Promotion not skipped. Leaving wasPromotionSkipped.");
    }
    return false;
  }
  
  /**
   * Coupon-limit counterpart: the skip check compares the count with the limit, and a message is
   * recorded when the promotion is skipped.
   */
  protected boolean wasPromotionSkipped(PricingContext pPricingContext, RepositoryItem pPricingModel, int pMaxNumOfCouponsPerOrder, int pNumberOfCouponsUsed, Map<String, UserMessage> pMaxCouponsPerOrderAppMessages, Map pExtraParameters)
    throws PricingException
  {
    Object[] skippedPromotionDetails = skipPromotion(pPricingContext, pPricingModel, pMaxNumOfCouponsPerOrder, pNumberOfCouponsUsed, pExtraParameters);
    if (skippedPromotionDetails != null)
    {
      createMaxCouponsPerOrderLimitExclusionMessage(skippedPromotionDetails, pMaxCouponsPerOrderAppMessages, pPricingModel, pPricingContext, pExtraParameters);
      if (isLoggingDebug()) {
        logDebug("Promotion skipped because the Maximum Coupons Per Order usage limit had already reached. Leaving wasPromotionSkipped.");
      }
      return true;
    }
    if (isLoggingDebug()) {
      logDebug("Promotion not skipped. Leaving wasPromotionSkipped.");
    }
    return false;
  }
  
  /**
   * A promotion counts as coupon-linked when it is a key of the promotion status map; a null or
   * empty map links nothing.
   */
  protected boolean isPromotionLinkedToCoupon(Map pPromotionStatusMap, RepositoryItem pPricingModel)
  {
    if ((pPromotionStatusMap != null) && (pPromotionStatusMap.size() > 0) && 
      (pPromotionStatusMap.containsKey(pPricingModel))) {
      return true;
    }
    return false;
  }
  
  /**
   * Records what an applied promotion does to the stacking state: includedPromotions maps a
   * promotion to its stacking rule, excludedPromotions and excludedStackingRules map a promotion
   * or rule to the promotion that excluded it, and stackingRuleUsage counts applications per rule.
   * If any of the four maps is null, nothing is recorded. The model's included and excluded
   * promotion properties are iterated directly, so both must hold collections.
   */
  protected void updateStackingRuleTracking(RepositoryItem pPricingModel, Map<RepositoryItem, RepositoryItem> pIncludedPromotions, Map<RepositoryItem, RepositoryItem> pExcludedPromotions, Map<RepositoryItem, RepositoryItem> pExcludedStackingRules, Map<RepositoryItem, Integer> pStackingRuleUsage, Map pExtraParameters)
  {
    if (isLoggingDebug()) {
      logDebug("Entered updateStackingRuleTracking");
    }
    if ((pIncludedPromotions == null) || (pExcludedPromotions == null) || (pExcludedStackingRules == null) || (pStackingRuleUsage == null))
    {
      if (isLoggingDebug()) {
        logDebug("Stacking rule tracking information not found; updateStackingRuleTracking exiting early.");
      }
      return;
    }
    java.util.Set<RepositoryItem> promoIncludedPromotions = (java.util.Set)pPricingModel.getPropertyValue(getPricingModelProperties().getIncludedPromotions());
    java.util.Set<RepositoryItem> promoExcludedPromotions = (java.util.Set)pPricingModel.getPropertyValue(getPricingModelProperties().getExcludedPromotions());
    RepositoryItem promoStackingRule = (RepositoryItem)pPricingModel.getPropertyValue(getPricingModelProperties().getStackingRule());
    
    java.util.Set<RepositoryItem> promoExcludedStackingRules = null;
    if (promoStackingRule != null) {
      promoExcludedStackingRules = (java.util.Set)promoStackingRule.getPropertyValue(getPricingModelProperties().getExcludedStackingRules());
    }
    // An explicitly included promotion is recorded only if neither it nor its stacking rule has
    // already been excluded; an exclusion recorded earlier wins over this inclusion.
    for (RepositoryItem promoIncludedPromotion : promoIncludedPromotions)
    {
      if (isLoggingDebug()) {
        logDebug("Processing promoIncludedPromotions");
      }
      RepositoryItem promoIncludedPromotionStackingRule = (RepositoryItem)promoIncludedPromotion.getPropertyValue(getPricingModelProperties().getStackingRule());
      if ((!pExcludedPromotions.containsKey(promoIncludedPromotion)) && (!pExcludedStackingRules.containsKey(promoIncludedPromotionStackingRule)))
      {
        pIncludedPromotions.put(promoIncludedPromotion, (RepositoryItem)promoIncludedPromotion.getPropertyValue(getPricingModelProperties().getStackingRule()));
        if (isLoggingDebug()) {
          logDebug("Promotion added to includedPromotions; " + promoIncludedPromotion);
        }
      }
    }
    for (RepositoryItem promoExcludedPromotion : promoExcludedPromotions)
    {
      if (isLoggingDebug()) {
        logDebug("Processing promoExcludedPromotions");
      }
      Object removedPromo = null;
      // A promotion this model both includes and excludes keeps its inclusion.
      if ((!promoIncludedPromotions.contains(promoExcludedPromotion)) && (pIncludedPromotions.containsKey(promoExcludedPromotion)))
      {
        removedPromo = pIncludedPromotions.remove(promoExcludedPromotion);
        if (isLoggingDebug()) {
          logDebug("Promotion removed from includedPromotions; " + promoExcludedPromotion);
        }
      }
      // A first exclusion is always recorded. A repeat exclusion replaces the earlier excluder
      // only when this call also removed the promotion from includedPromotions.
      if ((!pExcludedPromotions.containsKey(promoExcludedPromotion)) || ((pExcludedPromotions.containsKey(promoExcludedPromotion)) && 
        (removedPromo != null)))
      {
        pExcludedPromotions.put(promoExcludedPromotion, pPricingModel);
        if (isLoggingDebug()) {
          logDebug("Promotion added to excludedPromotions; " + promoExcludedPromotion);
        }
      }
    }
    if (promoExcludedStackingRules != null) {
      // For each excluded rule, included promotions using that rule are removed unless this model
      // includes them itself. The rule is then recorded with this model as excluder, under the
      // same first-or-removed condition as promotions.
      for (RepositoryItem promoExcludedStackingRule : promoExcludedStackingRules)
      {
        if (isLoggingDebug()) {
          logDebug("Processing promoExcludedStackingRules");
        }
        boolean removedPromo = false;
        Iterator<RepositoryItem> includedPromotionsItr = pIncludedPromotions.keySet().iterator();
        while (includedPromotionsItr.hasNext())
        {
          RepositoryItem promotion = includedPromotionsItr.next();
          RepositoryItem promotionStackingRule = (RepositoryItem)promotion.getPropertyValue(getPricingModelProperties().getStackingRule());
          if ((promoExcludedStackingRule.equals(promotionStackingRule)) && 
            (!promoIncludedPromotions.contains(promotion)))
          {
            includedPromotionsItr.remove();
            removedPromo = true;
          }
        }
        if ((!pExcludedStackingRules.containsKey(promoExcludedStackingRule)) || ((pExcludedStackingRules.containsKey(promoExcludedStackingRule)) && 
          (removedPromo)))
        {
          pExcludedStackingRules.put(promoExcludedStackingRule, pPricingModel);
          if (isLoggingDebug()) {
            logDebug("Promotion added to excludedStackingRules; " + promoExcludedStackingRule);
          }
        }
      }
    }
    // A rule seen before has its count incremented, for example 1 to 2; a new rule starts at 1. A
    // promotion without a stacking rule is not counted.
    if (pStackingRuleUsage.containsKey(promoStackingRule))
    {
      int usage = pStackingRuleUsage.get(promoStackingRule).intValue();
      pStackingRuleUsage.put(promoStackingRule, Integer.valueOf(usage + 1));
      if (isLoggingDebug()) {
        logDebug("Updating stacking rule usage for ; " + promoStackingRule + ". Usage=" + (usage + 1));
      }
    }
    else if (promoStackingRule != null)
    {
      pStackingRuleUsage.put(promoStackingRule, Integer.valueOf(1));
      if (isLoggingDebug()) {
        logDebug("Updating stacking rule usage for ; " + promoStackingRule + ". Usage=1");
      }
    }
    if (isLoggingDebug()) {
      logDebug("Leaving updateStackingRuleTracking");
    }
  }
  
  /**
   * Returns the incremented count and also stores it under noOfCouponsUsedInOrder, so later
   * engines see the new value.
   */
  protected Integer updateMaxCouponsPerOrderTracking(Integer pNumberOfCouponsUsed, Map pExtraParameters)
  {
    pNumberOfCouponsUsed = Integer.valueOf(pNumberOfCouponsUsed.intValue() + 1);
    pExtraParameters.put("noOfCouponsUsedInOrder", pNumberOfCouponsUsed);
    
    return pNumberOfCouponsUsed;
  }
  
  /**
   * Returns skip details, or null to keep the promotion. The order-limit check comes first, then
   * explicit inclusion, which overrides both exclusion checks. The details are the message
   * identifier, the formatted message, this promotion's id and the excluder's id (empty for the
   * order limit). A missing tracking map means no skip.
   */
  protected Object[] skipPromotion(PricingContext pPricingContext, RepositoryItem pPricingModel, Map<RepositoryItem, RepositoryItem> pIncludedPromotions, Map<RepositoryItem, RepositoryItem> pExcludedPromotions, Map<RepositoryItem, RepositoryItem> pExcludedStackingRules, Map<RepositoryItem, Integer> pStackingRuleUsage, Map pExtraParameters)
  {
    if (isLoggingDebug()) {
      logDebug("Entered skipPromotion");
    }
    if ((pIncludedPromotions == null) || (pExcludedPromotions == null) || (pExcludedStackingRules == null) || (pStackingRuleUsage == null))
    {
      if (isLoggingDebug()) {
        logDebug("Stacking rule tracking information not found, exiting early.");
      }
      return null;
    }
    Locale locale = getLocale(pPricingContext, pExtraParameters);
    
    RepositoryItem stackingRule = (RepositoryItem)pPricingModel.getPropertyValue(getPricingModelProperties().getStackingRule());
    if (stackingRule != null)
    {
      // The stacking rule must carry an integer order limit, since the value is unboxed without a
      // null check.
      int orderLimits = ((Integer)stackingRule.getPropertyValue(getPricingModelProperties().getStackingRuleOrderLimits())).intValue();
      
      // Skips when the rule's usage equals its limit, for example limit 2 with usage 2, unless the
      // promotion or its rule is already excluded; in that case the exclusion checks below report
      // it instead.
      if ((pStackingRuleUsage.containsKey(stackingRule)) && 
        (pStackingRuleUsage.get(stackingRule).intValue() == orderLimits) && (!pExcludedPromotions.containsKey(pPricingModel)) && (!pExcludedStackingRules.containsKey(stackingRule)))
      {
        String message = MessageFormat.format(PromotionConstants.getStringResource("orderLimitReached", locale), new Object[] { pPricingModel.getPropertyValue(getPricingModelProperties().getDisplayName()) });
        if (isLoggingDebug()) {
          logDebug(message);
        }
        return new Object[] { getStackingRuleOrderLimitReachedMessageIdentifier(), message, pPricingModel.getPropertyValue(getPricingModelProperties().getId()), "" };
      }
    }
    if (pIncludedPromotions.containsKey(pPricingModel))
    {
      if (isLoggingDebug()) {
        logDebug("Promotion " + pPricingModel + " found in includedPromotions; do not skip");
      }
      return null;
    }
    if (pExcludedPromotions.containsKey(pPricingModel))
    {
      RepositoryItem excludingPromotion = pExcludedPromotions.get(pPricingModel);
      String message = MessageFormat.format(PromotionConstants.getStringResource("promotionExcluded", locale), new Object[] { excludingPromotion
      
        .getPropertyValue(getPricingModelProperties().getDisplayName()), pPricingModel
        .getPropertyValue(getPricingModelProperties().getDisplayName()) });
      if (isLoggingDebug()) {
        logDebug(message);
      }
      return new Object[] { getStackingRulePromotionExcludedMessageIdentifier(), message, pPricingModel
      
        .getPropertyValue(getPricingModelProperties().getId()), excludingPromotion
        .getPropertyValue(getPricingModelProperties().getId()) };
    }
    // A promotion with no stacking rule reaches this check with a null key, so it is skipped here
    // only if a null rule was recorded as excluded.
    if (pExcludedStackingRules.containsKey(stackingRule))
    {
      RepositoryItem excludingPromotion = pExcludedStackingRules.get(stackingRule);
      String message = MessageFormat.format(PromotionConstants.getStringResource("promotionExcluded", locale), new Object[] { excludingPromotion
      
        .getPropertyValue(getPricingModelProperties().getDisplayName()), pPricingModel
        .getPropertyValue(getPricingModelProperties().getDisplayName()) });
      if (isLoggingDebug()) {
        logDebug(message);
      }
      return new Object[] { getStackingRulePromotionExcludedMessageIdentifier(), message, pPricingModel
      
        .getPropertyValue(getPricingModelProperties().getId()), excludingPromotion
        .getPropertyValue(getPricingModelProperties().getId()) };
    }
    if (isLoggingDebug()) {
      logDebug("Leaving skipPromotion; promotion " + pPricingModel + " not skipped");
    }
    return null;
  }
  
  /**
   * Skips when the used-coupon count equals the limit exactly, for example limit 3 with 3 used.
   * The details hold the identifier, message and promotion id, with no excluder.
   */
  protected Object[] skipPromotion(PricingContext pPricingContext, RepositoryItem pPricingModel, int pMaxNumOfCouponsPerOrder, int pNumberOfCouponsUsed, Map pExtraParameters)
  {
    if (isLoggingDebug()) {
      logDebug("Entered skipPromotion");
    }
    Locale locale = getLocale(pPricingContext, pExtraParameters);
    if (pNumberOfCouponsUsed == pMaxNumOfCouponsPerOrder)
    {
      String message = MessageFormat.format(PromotionConstants.getStringResource("maxCouponsPerOrderLimitReached", locale), new Object[] { pPricingModel.getPropertyValue(getPricingModelProperties().getDisplayName()) });
      if (isLoggingDebug()) {
        logDebug(message);
      }
      return new Object[] { getMaxNoOfCouponsPerOrderLimitReachedMessageIdentifier(), message, pPricingModel.getPropertyValue(getPricingModelProperties().getId()) };
    }
    if (isLoggingDebug()) {
      logDebug("Leaving skipPromotion; promotion " + pPricingModel + " not skipped");
    }
    return null;
  }
  
  /**
   * The three identifier getters supply the ids of the user messages built from skip details.
   */
  protected String getStackingRuleOrderLimitReachedMessageIdentifier()
  {
    return "SROrderLimitReached";
  }
  
  protected String getMaxNoOfCouponsPerOrderLimitReachedMessageIdentifier()
  {
    return "MCPOLimitReached";
  }
  
  protected String getStackingRulePromotionExcludedMessageIdentifier()
  {
    return "SRPromotionExcluded";
  }
  
  /**
   * Unlike getAdjustmentPricingModels, this drops adjustments without a pricing model and accepts
   * a null price info, which gives an empty list.
   */
  protected List<RepositoryItem> getAppliedPromotions(AmountInfo pPriceInfo)
  {
    List<RepositoryItem> appliedPromotions = new ArrayList();
    if (pPriceInfo != null)
    {
      List adjustments = pPriceInfo.getAdjustments();
      for (Object adjustmentObject : adjustments)
      {
        PricingAdjustment pa = (PricingAdjustment)adjustmentObject;
        RepositoryItem promotion = pa.getPricingModel();
        if (promotion != null) {
          appliedPromotions.add(promotion);
        }
      }
    }
    return appliedPromotions;
  }
  
  /**
   * Turns skip details into a user message and records it once per pair of promotion id and
   * excluder id, and only when the promotion qualifies. It also records the message in promotion
   * analysis when that is requested. A disableStackingRuleMessaging key suppresses all of this.
   */
  protected void createStackingRuleExclusionMessage(Object[] pSkippedPromotionDetails, Map<String, UserMessage> pStackingRuleAppMessages, RepositoryItem pPricingModel, PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    if (isLoggingDebug()) {
      logDebug("Entered createStackingRuleExclusionMessage.");
    }
    if ((pExtraParameters != null) && (pExtraParameters.containsKey("disableStackingRuleMessaging")))
    {
      if (isLoggingDebug()) {
        logDebug("Stacking Rule messaging disabled by extra parameter");
      }
      return;
    }
    UserMessage userMessage = new UserMessage((String)pSkippedPromotionDetails[0], "StackingRuleMessages", (String)pSkippedPromotionDetails[1], -10, "information", new Object[] { pSkippedPromotionDetails[2], pSkippedPromotionDetails[3] });
    try
    {
      if (pExtraParameters != null) {
        // The quick-evaluation flag is present only while the qualification check and analysis
        // run; the finally block removes it even when an exception escapes.
        pExtraParameters.put("quickPromoEvaluation", java.lang.Boolean.TRUE);
      }
      if (didPromotionQualify(pPricingModel, pPricingContext, pExtraParameters))
      {
        // The key joins the two ids, so the same exclusion reported by several engines or groups
        // produces a single message.
        if (!pStackingRuleAppMessages.containsKey((String)pSkippedPromotionDetails[2] + (String)pSkippedPromotionDetails[3])) {
          pStackingRuleAppMessages.put((String)pSkippedPromotionDetails[2] + (String)pSkippedPromotionDetails[3], userMessage);
        } else if (isLoggingDebug()) {
          logDebug("Stacking Rule message not sent; message has already been sent <" + pSkippedPromotionDetails[1] + '>');
        }
      }
      else if (isLoggingDebug()) {
        logDebug("Stacking Rule message not sent; promotion " + pPricingModel.getRepositoryId() + " did not qualify");
      }
      if ((pExtraParameters != null) && (pExtraParameters.containsKey("generatePromotionAnalysis")))
      {
        PromotionAnalysisManager analysisManager = getPricingTools().getPromotionAnalysisManager();
        if (analysisManager != null) {
          try
          {
            analysisManager.createStackingRuleInfo((PromotionAnalysisModelHolder)pExtraParameters.get("promotionAnalysisModelHolder"), (String)pExtraParameters.get("pricingEngineName"), (Integer)pExtraParameters.get("groupIndex"), pPricingModel, userMessage, pPricingContext.getLocale());
          }
          catch (PromotionException exception)
          {
            throw new PricingException(exception);
          }
        } else if (isLoggingDebug()) {
          logDebug("Cannot generate promotion analysis; PromotionAnalysisManager component is null");
        }
      }
    }
    finally
    {
      if (pExtraParameters != null) {
        pExtraParameters.remove("quickPromoEvaluation");
      }
    }
    if (isLoggingDebug()) {
      logDebug("Leaving createStackingRuleExclusionMessage.");
    }
  }
  
  /**
   * Same flow as the stacking-rule message, with two differences: analysis is recorded before the
   * qualification check, and messages are keyed by the promotion id alone, so one message per
   * promotion is kept.
   */
  protected void createMaxCouponsPerOrderLimitExclusionMessage(Object[] pSkippedPromotionDetails, Map<String, UserMessage> pMaxCouponsPerOrderAppMessages, RepositoryItem pPricingModel, PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    if (isLoggingDebug()) {
      logDebug("Entered createMaxNoOfCouponsPerOrderLimitExclusionMessage.");
    }
    if ((pExtraParameters != null) && (pExtraParameters.containsKey("disableMaxCouponsPerOrderMessaging")))
    {
      if (isLoggingDebug()) {
        logDebug("Max Number Of Coupons Per Order messaging disabled by extra parameter");
      }
      return;
    }
    UserMessage userMessage = new UserMessage((String)pSkippedPromotionDetails[0], "MaxCouponsPerOrderMessages", (String)pSkippedPromotionDetails[1], -10, "information", new Object[] { pSkippedPromotionDetails[2] });
    try
    {
      if (pExtraParameters != null) {
        pExtraParameters.put("quickPromoEvaluation", java.lang.Boolean.TRUE);
      }
      if ((pExtraParameters != null) && (pExtraParameters.containsKey("generatePromotionAnalysis")))
      {
        PromotionAnalysisManager analysisManager = getPricingTools().getPromotionAnalysisManager();
        if (analysisManager != null) {
          try
          {
            analysisManager.createMaxCouponsPerOrderInfo((PromotionAnalysisModelHolder)pExtraParameters.get("promotionAnalysisModelHolder"), (String)pExtraParameters.get("pricingEngineName"), (Integer)pExtraParameters.get("groupIndex"), pPricingModel, userMessage, pPricingContext.getLocale());
          }
          catch (PromotionException exception)
          {
            throw new PricingException(exception);
          }
        } else if (isLoggingDebug()) {
          logDebug("Cannot generate promotion analysis; PromotionAnalysisManager component is null");
        }
      }
      if (didPromotionQualify(pPricingModel, pPricingContext, pExtraParameters))
      {
        if (!pMaxCouponsPerOrderAppMessages.containsKey((String)pSkippedPromotionDetails[2])) {
          pMaxCouponsPerOrderAppMessages.put((String)pSkippedPromotionDetails[2], userMessage);
        } else if (isLoggingDebug()) {
          logDebug("Maximum Coupons Per Order message not sent; message has already been sent <" + pSkippedPromotionDetails[1] + '>');
        }
      }
      else if (isLoggingDebug()) {
        logDebug("Maximum Coupons Per Order message not sent; promotion " + pPricingModel.getRepositoryId() + " did not qualify");
      }
    }
    finally
    {
      if (pExtraParameters != null) {
        pExtraParameters.remove("quickPromoEvaluation");
      }
    }
    if (isLoggingDebug()) {
      logDebug("Leaving createMaxNoOfCouponsPerOrderLimitExclusionMessage.");
    }
  }
  
  /**
   * Sends the closeness qualifier details gathered during pricing to the promotion analysis
   * manager. With no map or no details, nothing happens.
   */
  protected void processCQPromotionAnalysisInformation(Map pExtraParametersMap)
    throws PricingException
  {
    if (isLoggingDebug()) {
      logDebug("Entered processCQPromotionAnalysisInformation.");
    }
    if (pExtraParametersMap == null)
    {
      if (isLoggingDebug()) {
        logDebug("Extra parameters map is null. Leaving processCQPromotionAnalysisInformation.");
      }
      return;
    }
    if (!pExtraParametersMap.containsKey("closenessQualifierDetails"))
    {
      if (isLoggingDebug()) {
        logDebug("No closeness qualifier details to process. Leaving processCQPromotionAnalysisInformation.");
      }
      return;
    }
    PromotionAnalysisManager analysisManager = getPricingTools().getPromotionAnalysisManager();
    if (analysisManager != null) {
      try
      {
        analysisManager.createClosenessQualifierInfo((PromotionAnalysisModelHolder)pExtraParametersMap.get("promotionAnalysisModelHolder"), (String)pExtraParametersMap.get("pricingEngineName"), (List)pExtraParametersMap.get("closenessQualifierDetails"));
      }
      catch (PromotionException exception)
      {
        throw new PricingException(exception);
      }
      finally
      {
        // The details are removed even when the manager throws, so they are never reported twice.
        // With no manager, they stay in the map.
        pExtraParametersMap.remove("closenessQualifierDetails");
      }
    } else if (isLoggingDebug()) {
      logDebug("Cannot generate promotion analysis; PromotionAnalysisManager component is null.");
    }
    if (isLoggingDebug()) {
      logDebug("Leaving processCQPromotionAnalysisInformation.");
    }
  }
  
  /**
   * The locale comes from the context, then from the pricing tools' default, then from the JVM
   * default, so a locale is always returned.
   */
  protected Locale getLocale(PricingContext pPricingContext, Map pExtraParameters)
  {
    Locale locale = null;
    if (isLoggingDebug())
    {
      logDebug("Entered getLocale()");
      logDebug("pPricingContext:" + pPricingContext);
      logDebug("pExtraParameters:" + pExtraParameters);
    }
    if (pPricingContext != null) {
      locale = pPricingContext.getLocale();
    }
    if (locale == null) {
      locale = getPricingTools().getLocale(null);
    }
    if (locale == null) {
      locale = Locale.getDefault();
    }
    if (isLoggingDebug()) {
      logDebug("Leaving getLocale() with: " + locale);
    }
    return locale;
  }
  
  /**
   * This base version answers true for every model, so both message methods treat each skipped
   * promotion as qualified unless a subclass overrides this.
   */
  protected boolean didPromotionQualify(RepositoryItem pPricingModel, PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    return true;
  }
  
  /**
   * The base version returns null, meaning there are no price info details to report.
   */
  protected List<AmountInfo> getPriceInfoDetails(PricingContext pPricingContext, Map pExtraParameters)
  {
    return null;
  }
  
  /**
   * When analysis is requested, the model holder is initialised unless another engine already runs
   * in the same pass, as marked by multiplePricingEngineExecution. The engine's class name is
   * stored as pricingEngineName, which the analysis calls above read.
   */
  protected void pricingStart(Map pExtraParameters)
  {
    if (isLoggingDebug()) {
      logDebug("Entered pricingStart.");
    }
    if ((pExtraParameters != null) && (pExtraParameters.containsKey("generatePromotionAnalysis")))
    {
      PromotionAnalysisModelHolder modelHolder = (PromotionAnalysisModelHolder)pExtraParameters.get("promotionAnalysisModelHolder");
      if ((modelHolder != null) && (!pExtraParameters.containsKey("multiplePricingEngineExecution"))) {
        modelHolder.initializePromotionAnalysisInfo(getClass().getName());
      }
      pExtraParameters.put("pricingEngineName", getClass().getName());
    }
    if (isLoggingDebug()) {
      logDebug("Leaving pricingStart.");
    }
  }
  
  /**
   * Appends this engine to processedPricingEngines, creating the list on first use. The generate
   * methods pass this list to the pricing tools to find the engines not yet processed, so it must
   * be called after this engine has finished pricing.
   */
  protected void pricingComplete(Map pExtraParameters)
  {
    if (isLoggingDebug()) {
      logDebug("Entered pricingComplete.");
    }
    if (pExtraParameters != null)
    {
      java.util.List<PricingEngineService> engines = (List)pExtraParameters.get("processedPricingEngines");
      if (engines == null)
      {
        engines = new ArrayList();
        pExtraParameters.put("processedPricingEngines", engines);
      }
      engines.add(this);
    }
    if (isLoggingDebug()) {
      logDebug("Leaving pricingComplete.");
    }
  }
  
  /**
   * Returns a marker price info that resetEmptyItemPriceInfos can recognise and clear later.
   */
  protected ItemPriceInfo createEmptyItemPriceInfo()
  {
    return new EmptyItemPriceInfo();
  }
  

  
  /**
   * Clears any item price info that is an EmptyItemPriceInfo back to null. The instanceof test
   * matches markers created by any engine, and other price infos are left untouched.
   */
  protected void resetEmptyItemPriceInfos(Order pOrder)
  {
    java.util.List<CommerceItem> items = pOrder.getCommerceItems();
    if (items != null)
    {
      ItemPriceInfo priceInfo = null;
      for (CommerceItem item : items)
      {
        priceInfo = item.getPriceInfo();
        if ((priceInfo instanceof EmptyItemPriceInfo)) {
          item.setPriceInfo(null);
        }
      }
    }
  }
  

  /**
   * Marker subtype with no state of its own; it is identified only by its type.
   */
  protected class EmptyItemPriceInfo
    extends ItemPriceInfo
  {
    private static final long serialVersionUID = 1L;
    
    protected EmptyItemPriceInfo() {}
  }
  

  /**
   * Pairs an evaluation vetoer with the parameter it prepared for the current pass; the pair is
   * passed back on every vetoPromotion call.
   */
  private class ValidEvaluationVetoer
  {
    private PricingModelEvaluationVetoer mVetoer = null;
    private Object mVetoParam = null;
    
    public ValidEvaluationVetoer(PricingModelEvaluationVetoer pVetoer, Object pVetoParam)
    {
      mVetoer = pVetoer;
      mVetoParam = pVetoParam;
    }
  }
  
  /**
   * Pairs a holder vetoer with the parameter it prepared for the current profile.
   */
  private class ValidHolderVetoer
  {
    private PricingModelHolderVetoer mVetoer = null;
    private Object mVetoParam = null;
    
    public ValidHolderVetoer(PricingModelHolderVetoer pVetoer, Object pVetoParam)
    {
      mVetoer = pVetoer;
      mVetoParam = pVetoParam;
    }
  }
}
