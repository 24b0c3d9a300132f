package atg.commerce.search.refinement.admin;

import atg.beans.PropertyNotFoundException;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

public interface RefinementGenerationDeploymentHelper {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/RefinementGenerationDeploymentHelper.java#2 $$Change: 890057 $";
  
  
  /**
   * The site ID comes first here but last in notifyCategoryInfoItemCreated, so same-typed string
   * arguments are easily swapped between the two.
   */
  public void notifyRefineConfigItemCreated(String pSiteId, String pGeneratedItemId);
  
  public void notifyCategoryInfoItemCreated(String pCategoryName, String pGeneratedItemId, String pSiteId);
  
  public boolean isSwitchedDeployment();
  
  /**
   * True if this is the first phase of a switched deployment, false otherwise.
   */
  public boolean isFirstPhaseOfSwitchedDeployment();
  
  /** Returns the ID of the corresponding RefineConfig item in the "live" repository.
   */
  public String getLiveRefineConfigItemId(RepositoryItem pTransientItem, String pSiteId) throws PropertyNotFoundException, RepositoryException;
  
  /** Returns the ID of the corresponding category info item in the "live" repository.
   */
  public String getLiveCategoryInfoItemId(RepositoryItem pTransientItem, String pCategoryName, String pSiteId) throws RepositoryException;

}
