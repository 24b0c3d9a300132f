package atg.commerce.promotion;

import atg.multisite.Site;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.action.ActionImpl;
import atg.process.expression.Expression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryUtils;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * <p>Action that adds the configured promotions to the subject of the process.</p>
 *
 * <p><b>Parameters:</b></p> 
 * <ul> 
 * <li>promotions: the id or ids of the promotions to add.</li>
 * </ul> 
 */
public class PromotionAction extends ActionImpl {

    //-------------------------------------
    // Class version string
    //-------------------------------------
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionAction.java#2 $$Change: 890057 $";
  
    //-------------------------------------
    /**
     * This is the key of the parameter that should contain the identity of the promotion
     * to add when running.
     */
    public final static String PARAM_PROMOTIONS = "promotions";
    //-------------------------------------
    // Member variables
    //-------------------------------------
    
    /** Promotion tools */
    protected PromotionTools mPromotionTools = null;
    
    /** Promotions */
    protected RepositoryItem[] mPromotions = null;
    
    /** Promotion repository */
    protected Repository mPromotionRepository = null;
    
    //-------------------------------------
    /**
     * Configures this object.
     * <p>
     * Pass in an object of type PromotionActionConfiguration.
     * @param pConfiguration a PromotionActionConfiguration object
     * 
     * @throws ProcessException if an error occurs
     */
    public void configure(Object pConfiguration) throws ProcessException {
      // The configuration must be a PromotionActionConfiguration. Promotion tools and the
      // promotion repository are both required.
      PromotionActionConfiguration config = (PromotionActionConfiguration)
                                            pConfiguration;

      mPromotionTools = config.getPromotionTools();
      if (mPromotionTools == null) {
          throw new ProcessException(PromotionConstants.getStringResource(
              "promotionToolsNotFound"));
      }
      
      mPromotionRepository = config.getPromotionRepository();
      if (mPromotionRepository == null) {
          throw new ProcessException("Promotion repository not configured");
      }
    }
    
    //-------------------------------------
    /**
     * Initializes a new promotion action
     * @param pParameters - the parameters to this action. It should contain a parameter "promotions"
     *        either a Collection, String, or String[] of promotions.
     * @throws ProcessException if an error occurs
     *
     */
    public void initialize(Map pParameters) throws ProcessException {
        // configure must have run first, because resolving ids below uses both the tools and the
        // repository it stores.
        storeRequiredParameter(pParameters, PARAM_PROMOTIONS, Object.class);
        Expression expr = (Expression) pParameters.get(PARAM_PROMOTIONS);
        // Only an expression that can be evaluated without an execution context is resolved now.
        // Anything else is left for executeAction to resolve on its first run.
        if(expr.canGetValue(null)) {
            Object rawIds = expr.getValue(null);
            String[] ids = convertIds(rawIds);
            mPromotions = getPromotions(ids, mPromotionTools);
        }
    }
    
    /**
     * Converts the source object to a String array.
     * @param pSource should be a String, Collection, or String[]
     */
    protected String[] convertIds(Object pSource) throws ProcessException {
        // A null value is rejected rather than treated as no promotions.
        if(pSource == null) {
            throw new ProcessException(MessageFormat.format(
                    PromotionConstants.getStringResource(
                            "nullParameter"),
                    new Object[] { PARAM_PROMOTIONS }));
        } else if (pSource instanceof String) {
            String[] ids = new String[1];
            ids[0] = (String) pSource;
            return ids;
        } else if (pSource instanceof Collection) {
            // Every element must be a String, since toArray into a String[] throws
            // ArrayStoreException otherwise. An empty collection yields an empty array, so the
            // action then adds nothing.
            Collection collection = (Collection)pSource;
            int size = collection.size();
            return (String[])collection.toArray(new String[size]);
            
        } else if (pSource instanceof String[]) {
            return (String[])pSource;
        }
        String msg = MessageFormat.format(
                PromotionConstants.getStringResource(
                    "unusableParameterObject"),
                    new Object[] { PARAM_PROMOTIONS,
                                   pSource.getClass().getName()});
        throw new ProcessException(msg);
    }
    
    /**
     * Retrieves the promotions for the ids specified in the passed-in String array.
     * @param pIds the promotion ids
     * @param pTools the promotion tools
     */
    protected RepositoryItem[] getPromotions(String[] pIds,
                                             PromotionTools pTools) throws ProcessException {
        
        if(pIds == null) {
            return null;
        }
        Repository repository = mPromotionRepository;
        String type = pTools.getBasePromotionItemType();
        try {
            int c;
            int length = pIds.length;
            // The lookup is all-or-nothing: the first id with no item of the base promotion type
            // aborts with ProcessException, and no partial array is returned.
            RepositoryItem[] promotions = new RepositoryItem[length];
            for(c = 0; c < length; c++) {
                RepositoryItem promotion = repository.getItem(pIds[c], type);
                if(promotion == null) {
                    throw new ProcessException(
                        MessageFormat.format(
                        PromotionConstants.getStringResource(
                            "noPromotionFoundOfType"),
                            new Object[] { pIds[c],
                                            type }));

                } else {
                    promotions[c] = promotion;
                }
            }
            return promotions;
        } catch(RepositoryException exc) {
            // A repository failure reports every id, because the failing one is not known here.
            throw new ProcessException(MessageFormat.format(PromotionConstants.
                                                            getStringResource("noPromotionFoundOfType"),
                                                            new Object[] { Arrays.asList(pIds).toString(),
                                                                           type }), exc);
        }
    }
    
    //-------------------------------------
    /**
     * Executes the action, adding the indicated promotion to the user, and
     * running all pricing models.
     * @param pContext the current process execution context
     * @throws ProcessException if an error occurs
     *
     */
    protected void executeAction(ProcessExecutionContext pContext) throws ProcessException {
        // Promotions not resolved in initialize are resolved from each execution's context.
        RepositoryItem[] promotions = mPromotions;
        if(promotions == null) {
            synchronized(PARAM_PROMOTIONS) {
                Object obj = getParameterValue(PARAM_PROMOTIONS,
                                               pContext);
                String[] ids = convertIds(obj);
                promotions = getPromotions(ids, mPromotionTools);
                if(promotions == null) {
                    throw new ProcessException(PromotionConstants.getStringResource(
                                                   "noPromotions"));
                }
            }
        }
        Site site = pContext.getSite();
        String siteId = null;
        // Without a site, each promotion is added through the site-less overload.
        if(site != null) {
            siteId = site.getId();
        }
        try {
            int c;
            // Promotions added before a failing one are not removed by this loop.
            for(c = 0; c < promotions.length; c++) {
                RepositoryItem promotion = promotions[c];
                // Add the promotion for the current site, if there is one
                if (siteId != null)
                  mPromotionTools.addPromotion(
                    RepositoryUtils.getMutableRepositoryItem(pContext.getSubject()), promotion, 
                  null, siteId);
                else
                  mPromotionTools.addPromotion(
                    RepositoryUtils.getMutableRepositoryItem(pContext.getSubject()), promotion);
            }
            // Pricing models are reinitialized only when the context carries a request; otherwise
            // the promotions are added without that step.
            if(pContext.getRequest() != null) {
                // Now run all price models
                mPromotionTools.initializePricingModels(
                        pContext.getRequest(), 
                        pContext.getResponse());
            }
        } catch(RepositoryException exc) {
            // All three failures share the requestError message, and the cause is kept as the
            // wrapped exception.
            throw new ProcessException(
                    PromotionConstants.getStringResource("requestError"),
                    exc);
        } catch (ServletException exc) {
            throw new ProcessException(
                    PromotionConstants.getStringResource("requestError"),
                    exc);
        }
        catch (IOException exc) {
          throw new ProcessException(
          PromotionConstants.getStringResource("requestError"),
          exc);
        }
    }

    //-------------------------------------
    /**
     * Returns the action name "promotionAction"
     */
    public String getActionName() {
        return "promotionAction";
    }
    
    //-------------------------------------
}
