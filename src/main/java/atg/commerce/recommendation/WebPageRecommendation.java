package atg.commerce.recommendation;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * This class represents a Recommendation made to a shopper, based upon
 * an ImpressionHistory item.  Together with ImpressionHistory (on which the
 * Recommendation is based), the Recommendation data item can be used to create
 * a RecommendationHistory item that will be passed to the data collection
 * system, and eventually become one or more log entries for reporting.
 *
 *
 */
public class WebPageRecommendation
  extends Recommendation
{
  //----------------------------------------
  /**
   *  class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/recommendation/WebPageRecommendation.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * site
   */

  String mSite;

  //-------------------------------------
  public String getSite() {
    // Site, page and location are never set by any constructor, so each one is null until its
    // setter is called.
    return mSite;
  }

  //-------------------------------------
  public void setSite(String pSite) {
    mSite = pSite;
  }

  //-------------------------------------
  /**
   * page
   */

  String mPage;

  //-------------------------------------
  public String getPage() {
    return mPage;
  }

  //-------------------------------------
  public void setPage(String pPage) {
    mPage = pPage;
  }

  //-------------------------------------
  /**
   * location
   */

  String mLocation;

  //-------------------------------------
  public String getLocation() {
    return mLocation;
  }

  //-------------------------------------
  public void setLocation(String pLocation) {
    mLocation = pLocation;
  }

  //-------------------------------------
  /**
   * Recommendation constructor - sets the underlying  
   * Impression's Id.  This constructor should be 
   * called when the actual Impression will be used - 
   * e.g. client-side recommendation processing when
   * the recommendation items will be rendered.
   * <p>
   */
  public WebPageRecommendation(long pId) 
  {
    // Same as the parent constructor: only the impression id is set.
    super(pId);
  }

  //-------------------------------------
  /**
   * This constructor builds the Impression directly from
   * a  RepositoryItem - this is most commonly used by the
   * Recommendation droplet to build Impression objects
   * from the Recommendation Repository based on data
   * collected and replicated from the Recommendation engine.
   *
   * @param pId Impression Id
   * @param pItem RepositoryItem representing the Recommendation item.
   */
  public WebPageRecommendation(long pId, RepositoryItem pItem) throws RepositoryException
  {
    // Builds the impression from pItem. The referring fields are left null.
    super(pId, pItem);
  }

  //-------------------------------------
  /**
   * This constructor builds the Impression directly from
   * a  RepositoryItem - this is most commonly used by the
   * Recommendation droplet to build Impression objects
   * from the Recommendation Repository based on data
   * collected and replicated from the Recommendation engine.
   *
   * @param pId Impression Id
   * @param pItem RepositoryItem representing the Recommendation item.
   * @param pReferringItem the RepositoryItem representing the item to 
   * which the Recommendation is related (if any).
   */
  public WebPageRecommendation(long pId, RepositoryItem pItem, 
                        RepositoryItem pReferringItem) 
      throws RepositoryException
  {
    // Passes the referring item to the parent. A null pReferringItem leaves the referring id and
    // type null there.
    super(pId, pItem, pReferringItem);
  }


}
