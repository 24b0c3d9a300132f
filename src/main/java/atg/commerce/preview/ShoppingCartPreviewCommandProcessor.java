/*
 * Reprices the session's shopping cart when a preview command arrives, either once for every
 * configured site or once in a single site context. processPreviewCommand picks the sites;
 * processPreviewCommandInSiteContext pushes each site's context, loads the cart without creating
 * one and replaces an order owned by another profile; updateOrder then runs the pricing operation
 * named by the promotion analysis holder. Apart from the profile path, the component paths become
 * component names only in doStartService, so the service must be started before a command is
 * processed. The request locale is put back after the whole run.
 */
package atg.commerce.preview;

import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.pricing.PricingTools;
import atg.commerce.promotion.PromotionAnalysisModelHolder;
import atg.multisite.Site;
import atg.multisite.SiteContext;
import atg.multisite.SiteContextException;
import atg.multisite.SiteContextManager;
import atg.multisite.SiteSessionManager;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.nucleus.naming.ComponentName;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.preview.PreviewCommandProcessor;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.RequestLocale;
import atg.userprofiling.Profile;

import java.util.HashMap;
import java.util.Locale;

public class ShoppingCartPreviewCommandProcessor extends GenericService implements PreviewCommandProcessor
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/preview/ShoppingCartPreviewCommandProcessor.java#2 $$Change: 890057 $";
  public static String PROMOTION_ANALYSIS_MODEL_HOLDER_PATH = "/atg/commerce/promotion/PromotionAnalysisModelHolder";

  /**
   * Resolved forms of the path properties: the first three are filled in doStartService and the
   * profile name in setProfilePath.
   */
  protected ComponentName mOrderHolderComponent;
  protected ComponentName mSiteSessionManagerComponent;
  protected ComponentName mUserPricingModels;
  protected ComponentName mProfileComponentName;

  private String mOrderHolderPath;
  private PricingTools mPricingTools;
  private SiteContextManager mSiteContextManager;
  private String mSiteSessionManagerPath;

  /**
   * This property defines the path of OrderHolder component.
   */
  public void setOrderHolderPath(String pOrderHolderPath)
  {
    mOrderHolderPath = pOrderHolderPath;
  }
  
  public String getOrderHolderPath()
  {
    return mOrderHolderPath;
  }
  
  /** 
   * This property holds a reference to the pricing tools
   **/
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  public PricingTools getPricingTools() {
    return mPricingTools;
  }
  
  /** 
   * This property holds a reference to the site context manager.
   **/
  public void setSiteContextManager(SiteContextManager pSiteContextManager) {
    mSiteContextManager = pSiteContextManager;
  }

  public SiteContextManager getSiteContextManager() {
    return mSiteContextManager;
  }  
  
  /**
   * This property defines the path of the SiteSessionManager component.
   */
  public void setSiteSessionManagerPath(String pSiteSessionManagerPath)
  {
    mSiteSessionManagerPath = pSiteSessionManagerPath;
  }
  
  public String getSiteSessionManagerPath()
  {
    return mSiteSessionManagerPath;
  }  
  
  /**
   * Defaults to false, so only one site context, the current one or the last visited site, is used
   * unless configured otherwise.
   */
  private Boolean mDoForAllSites = Boolean.valueOf(false);
  
  /** 
   * This property indicates whether the Preview should perform
   * for all sites or only for last visited site
   * **/
  public void setDoForAllSites(Boolean pDoForAllSites) {
    mDoForAllSites = pDoForAllSites;
  }

  public Boolean getDoForAllSites() {
    return mDoForAllSites;
  }
  
  private String mPromotionAnalysisModelHolderPath;
  
  /**
   * Starts with the standard holder path so updateOrder can resolve the holder even when this
   * property is never set.
   */
  public ShoppingCartPreviewCommandProcessor(){
    mPromotionAnalysisModelHolderPath = PROMOTION_ANALYSIS_MODEL_HOLDER_PATH;
  }

  public String getPromotionAnalysisModelHolderPath() {
    return mPromotionAnalysisModelHolderPath;
  }

  public void setPromotionAnalysisModelHolderPath(
      String pPromotionAnalysisModelHolderPath) {
    mPromotionAnalysisModelHolderPath = pPromotionAnalysisModelHolderPath;
  }
  
  /**
   * This property defines the path of the UserPricingModels 
   * component.
   */
  protected String mUserPricingModelsPath;
  
  public void setUserPricingModelsPath(String pUserPricingModelsPath) {
    mUserPricingModelsPath = pUserPricingModelsPath;
  }
  
  public String getUserPricingModelsPath() {
    return mUserPricingModelsPath;    
  }  
  
  private String mProfilePath;
  
  public String getProfilePath()
  {
    return mProfilePath;
  }

  public void setProfilePath(String pProfilePath)
  {
    mProfilePath = pProfilePath;

    // The name is built here rather than in doStartService; a null path leaves any earlier name in
    // place.
    if (mProfilePath != null) {
      mProfileComponentName = ComponentName.getComponentName(mProfilePath);
    }    
  } 

  /**
   * Override from GenericService to initialize service.
   * @exception ServiceException if there was an error while starting this 
   *            service
   **/
  public void doStartService()
    throws ServiceException
  {
    super.doStartService();
    
    //These paths are used for pricing and preview operations.
    mOrderHolderComponent = ComponentName.getComponentName(mOrderHolderPath);
    // Changing these path properties after startup does not change the resolved names until the
    // service is restarted.
    mSiteSessionManagerComponent = ComponentName.getComponentName(mSiteSessionManagerPath);
    mUserPricingModels = ComponentName.getComponentName(mUserPricingModelsPath);
  }
  
  /** 
   * Performs preview.
   **/
  public void processPreviewCommand(DynamoHttpServletRequest pRequest) 
  {    
    // Saved so the finally block can restore the locale the request had, whatever the per-site
    // processing does to it.
    RequestLocale locale = pRequest.getRequestLocale();
    try
    {
      if(mDoForAllSites){
        RepositoryItem[] sites = null;
        try{
          // A repository error is only logged; sites stays null and the code falls through to a
          // single run without a site context.
          sites = mSiteContextManager.getSiteManager().getAllSites();
        }catch(RepositoryException e){
          vlogError("Error getting all sites", new Object[]{e});
        }
        
        // With no sites found, the cart is still processed once, outside any pushed site context.
        if(sites == null || sites.length == 0)
        {          
          processPreviewCommandInSiteContext(pRequest, null);
        }
        else
        {
          
          for(int i=0;i<sites.length;i++)
          {
            Site site = null;
            
            try{
              // A site that cannot be resolved is logged and skipped, so the remaining sites are
              // still processed.
              site = mSiteContextManager.getSite(sites[i].getRepositoryId());
            }catch(SiteContextException e){
              vlogError("Error getting site" + sites[i].getRepositoryId(), new Object[]{e});
            }
            
            if(site != null)
              processPreviewCommandInSiteContext(pRequest, site);
          }
        }
      }
      else{
        Site lastVisitedSite = null;
        
        // When a site context is already active, lastVisitedSite stays null, so nothing is pushed
        // and the cart is processed in the current context.
        if(SiteContextManager.getCurrentSiteContext() == null)
        {
          // If the session manager is missing or holds no last visited site, the run proceeds with
          // no site.
          SiteSessionManager sessionManager = (SiteSessionManager)pRequest.resolveName(mSiteSessionManagerComponent);
          if(sessionManager != null)
            lastVisitedSite =(Site) sessionManager.getAttribute("lastVisitedSite");
        }
        processPreviewCommandInSiteContext(pRequest, lastVisitedSite);
      }
    }
    finally
    {
      pRequest.setRequestLocale(locale);
    }
  }
  
  /**
   * Pushes the site's context when one is found, processes the cart, and pops that same context in
   * finally, so an unchecked failure during pricing does not leave it on the stack.
   */
  protected void processPreviewCommandInSiteContext(DynamoHttpServletRequest pRequest, Site pSite)
  {
    SiteContext siteContext = null;
    if(pSite != null)
    {
      try{       
       siteContext = getSiteContextManager().getSiteContext(pSite);
       if(siteContext != null)
       {
         getSiteContextManager().pushSiteContext(siteContext);
       }
      }catch(SiteContextException e){
        // If the context cannot be pushed, this site is abandoned entirely rather than processed
        // in the wrong context.
        vlogError("Error pushing site context", new Object[]{});
        return;
      }
    }
    
    try
    {
      // The false argument asks resolveName not to create the holder, so a session without a cart
      // is left alone.
      OrderHolder shoppingCart = (OrderHolder)pRequest.resolveName(mOrderHolderComponent, false);
      
      if (shoppingCart != null)
      {
        Order currentOrder = shoppingCart.getCurrent();
        
        if(currentOrder != null)
        {
          //if this order does not belong to current user then delete it
          //and get new blank order.
          Profile requestProfile = (Profile)pRequest.resolveName(mProfileComponentName);
          
          String profileId = currentOrder.getProfileId();
          
          // Example: an order with profileId A, seen by a request whose profile has id B, is
          // deleted and replaced by the holder's new current order; an order with a null profileId
          // is kept.
          if(profileId != null && !profileId.equals(requestProfile.getRepositoryId()))
          {
            //delete it
            shoppingCart.deleteOrder(currentOrder.getId());
            //get a new blank current order
            currentOrder = shoppingCart.getCurrent();
          }         
          // Runs for the kept order and for its replacement alike.
          updateOrder(pRequest, currentOrder);
        }
      } 
    }
    finally
    {
      // siteContext is non-null here only if it was pushed above, so pushes and pops stay paired.
      if(siteContext != null)
      {
        getSiteContextManager().popSiteContext(siteContext);
      }
    }
  }
    
  /**
   * <p> Updates the given order/cart 
   */
  protected void updateOrder(DynamoHttpServletRequest pRequest, Order pOrder)
  {
    PromotionAnalysisModelHolder holder = null;
    // Resolved by path string on every call, unlike the names built in doStartService, so a
    // changed path takes effect without a restart.
    holder = (PromotionAnalysisModelHolder) pRequest.resolveName(getPromotionAnalysisModelHolderPath());
    
    String operation = holder.getPricingOperation();
    // No pricing operation selected means the preview leaves the order untouched.
    if(operation == null)
      return;
    
    Locale locale = getPricingTools().getLocale(null);
    
    String profileId = pOrder.getProfileId();
    
    PricingModelHolder userPricingModels = (PricingModelHolder)pRequest.resolveName(getUserPricingModelsPath());
   
    try
    {
      // The profile is fetched by the order's own profile id, not taken from the request.
      RepositoryItem profile = getPricingTools().getProfile(profileId);
      // Both failures below are only logged, so one site's error does not stop the loop in
      // processPreviewCommand; the extra-parameter map passed is always empty.
      getPricingTools().performPricingOperation(holder.getPricingOperation(), pOrder, 
                                                userPricingModels, locale, profile, new HashMap());
    }
    catch (RepositoryException re)
    {
      vlogError("Error getting profile for the current order", new Object[]{re});
    }    
    catch (PricingException e)
    {
      vlogError("Error performing the pricing operation", new Object[]{e});
    }
  }
}
