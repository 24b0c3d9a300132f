package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Locale;

/**
 * Simple object which creates PricingContext objects.  This is
 * configurable so that a different pricing context class (that extends
 * the PricingContext class) can be used.
 *
 */
public class PricingContextFactory extends GenericService
{
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingContextFactory.java#2 $$Change: 890057 $";
  
  /**
   * Must name a class that extends PricingContext and has a no-argument constructor this factory
   * can reach through reflection.
   */
  protected String mPricingContextClassName = "atg.commerce.pricing.PricingContext";

  public String getPricingContextClassName() {
    return mPricingContextClassName;
  }

  public void setPricingContextClassName(String pPricingContextClassName) {
    mPricingContextClassName = pPricingContextClassName;
  }

  /*
    * Create a new pricing context object
    */
  public PricingContext createPricingContext() {
		
    PricingContext pricingContext = null;		
    try {
        
      // A class that exists but is not a PricingContext fails this cast with a ClassCastException.
      // That exception is not among those caught below, so it leaves the method.
      pricingContext = (PricingContext) (Class.forName(getPricingContextClassName()).newInstance());
    }
    catch (InstantiationException ie) {
        if (isLoggingError()) 
          logError("Cannot instantiate " + getPricingContextClassName());		 
    }
    catch (IllegalAccessException ie) {
        if (isLoggingError()) 
          logError("Illegal access to " + getPricingContextClassName());
    }
    catch (ClassNotFoundException ie) {
        if (isLoggingError())
          logError("Class not found " + getPricingContextClassName());	
    }
        
    // Any of the three caught failures leaves the context null. Callers therefore always get a
    // usable base PricingContext, and failures are logged only when error logging is on.
    if (pricingContext == null) {
        // Class cannot be used thru reflection so use the default instead.
        pricingContext = new PricingContext();
    }
    
    if (isLoggingDebug())
      logDebug("Leaving with pricingContext: " + pricingContext);
    return pricingContext;

  }

  /**
   * Create a pricing context and set the fields.
   */
  public PricingContext createPricingContext(List pItems, 
                                             RepositoryItem pPricingModel,
                                             RepositoryItem pProfile,
                                             Locale pLocale,
                                             Order pOrder, 
                                             RepositoryItem pSite) {
		
    PricingContext pricingContext = createPricingContext();
    pricingContext.setItems(pItems);
    pricingContext.setPricingModel(pPricingModel);
    pricingContext.setProfile(pProfile);
    pricingContext.setLocale(pLocale);
    pricingContext.setOrder(pOrder);
    // A null site is skipped so the site captured when the context was built stays in place.
    if (pSite != null){
      pricingContext.setSite(pSite);
    }
        
    return pricingContext;
  }


}
