/*
 * Holds the promotion repository and promotion tools that PromotionAction.configure reads. Both
 * start null, and configure throws a ProcessException if either getter returns null, so both
 * setters must be called before the action is configured.
 */
package atg.commerce.promotion;

import atg.repository.Repository;

public class PromotionActionConfiguration {
  //-------------------------------------
  /** Class version set */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionActionConfiguration.java#2 $$Change: 890057 $";
  
  //-------------------------------------
  Repository mPromotionRepository;
  /**
   * Both fields are package-private, so classes in this package can assign them without the
   * setters.
   */
  PromotionTools mPromotionTools;
    //-------------------------------------
    /**
     * Sets the promotion repository
     */
    public void setPromotionRepository(Repository pPromotionRepository) {
        // A null is accepted here and only rejected later, in PromotionAction.configure.
        mPromotionRepository = pPromotionRepository;
    }
    
    //-------------------------------------
    /**
     * @return the promotion repository
     */
    public Repository getPromotionRepository() { return mPromotionRepository; }
    
    //-------------------------------------
    /**
     * @return the promotion tools
     */
    public PromotionTools getPromotionTools() { return mPromotionTools; }
    
    //-------------------------------------
    /**
     * Sets the promotion tools
     */
    public void setPromotionTools(PromotionTools pPromotionTools) {
        // A null is accepted here too; configure then fails with the promotionToolsNotFound
        // message.
        mPromotionTools = pPromotionTools;
    }
    
    //-------------------------------------
}
