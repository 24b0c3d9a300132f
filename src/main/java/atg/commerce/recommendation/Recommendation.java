package atg.commerce.recommendation;

import atg.impression.tracking.RepositoryItemImpression;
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
 * <p>
 * Below is a sample showing a RecommendationHistory being created from events sent from the
 * Presentation and Commerce Engines for further collection in Reporting:
 *
 * <pre>
 * {@code
 *
 *   <dsp:droplet name="/atg/commerce/endeca/droplet/RecommendationSearch">
 *     <dsp:param name="searchConfig" component="/xxx/xxxSearchConfig"/>
 *     <dsp:param name="queryParams" param="queryParams" />
 *     <dsp:param name="recommendationMethod" component="/endeca/xxx/YYYRecommendationMethod"/>
 *     <dsp:oparam name="output">
 *
 *       <!-- Display results returned from search. -->
 *       <dsp:droplet name="atg/endeca/assembler/droplet/ForEach">
 *         <dsp:param param="searchResult" name="array" />
 *         <dsp:setvalue param="theRecommendation" paramvalue="element" />
 *         <dsp:oparam name="outputEnd">
 *
 *          <!-- Tell Data Collection system about this item that may or may not be
 *               presented as a recommendation to the shopper. -->
 *          <dsp:droplet name="/atg/dynamo/droplet/ProcessCustomHandler">
 *            <dsp:param name="processCustomHandlerName" value="implicitClientEventHandler"/>
 *            <dsp:param name="source" param="theRecommendation" />
 *          </dsp:droplet>
 *
 *          <dsp:droplet name="ForEach">
 *            <dsp:param name="queryParams" param="queryParams"/>
 *            <dsp:param name="param" value="queryParams"/>
 *            <dsp:param name="name" value="array" />
 *            <dsp:setvalue param="key" paramvalue="key"/>
 *            <dsp:setvalue param="values" paramvalue="element"/>
 *            <dsp:droplet name="/atg/dynamo/droplet/ProcessCustomHandler">
 *              <dsp:param name="processCustomHandlerName" value="implicitClientEventHandler"/>
 *              <dsp:param name="key" param="key"/>
 *              <dsp:param name="values" param="values"/>
 *            </dsp:droplet>
 *          </dsp:droplet>
 *
 *           <!-- Display a Recommendation result item in a browser page. -->
 *           <p>
 *             <dsp:getvalueof param="theRecommendation.scrubbedRecordState.<property name>" />
 *           </p>
 *         </dsp:oparam>
 *       </dsp:droplet>
 *     </dsp:oparam>
 *   </dsp:droplet>
 * }
 * </pre>
 * </p>
 *
 */
public class Recommendation
  extends RepositoryItemImpression
{
  //----------------------------------------
  /**
   *  class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/recommendation/Recommendation.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * sourceId
   */
  private String mSourceId;


  //-------------------------------------
  /**
   * Getter for a String from the Recommendation Engine, used to map a Recommendation
   * to a Presentation Recommendation item.
   */
  public String getSourceId()
  {
    // May be null; no constructor sets the source id, so it stays null until setSourceId is
    // called.
    return mSourceId;
  } /* getSourceId() */

  //-------------------------------------
  /**
   * Setter for a String from the Recommendation Engine, used to map a Recommendation
   * to a Presentation Recommendation item.
   */
  public void setSourceId(String pSourceId)
  {
    mSourceId = pSourceId;
  } /* setSourceId() */

  //-------------------------------------
  //-------------------------------------
  /**
   * referringItemId
   */
  String mReferringItemId;
  //-------------------------------------
  /**
   * Getter a String representing the repository Id corresponding to
   * the Item with which the recommended item is to be displayed (if applicable).
   */
  public String getReferringItemId()
  {
    return mReferringItemId;
  } /* getReferringItemId() */

  //-------------------------------------
  /**
   * Setter for a String representing the repository Id corresponding to
   * the Item with which the recommended item is to be displayed (if applicable).
   */
  public void setReferringItemId(String pReferringItemId)
  {
    mReferringItemId = pReferringItemId;
  } /* setReferringItemId() */

  //-------------------------------------
  //-------------------------------
  /**
   * referringItemType
   */
  String mReferringItemType;
  //-------------------------------------
  /**
   * Getter for a String corresponding to the repository item type
   * of the Item with which the recommended item is to be displayed (if applicable).
   * @return The ReferringItemType String
   */
  public String getReferringItemType()
  {
    return mReferringItemType;
  } /* getReferringItemType() */

  //-------------------------------------
  /**
   * Setter for a String corresponding to the repository item type
   * of the Item with which the recommended item is to be displayed (if applicable).
   * @param pReferringItemType The ReferringItemType to set
   */
  public void setReferringItemType(String pReferringItemType)
  {
    mReferringItemType = pReferringItemType;
  } /* setReferringItemType() */

  //-------------------------------
  /**
   * salesChannel
   */
  String mSalesChannel;

  //-------------------------------------
  /**
   * Getter for SalesChannel
   * @return The SalesChannel
   */
  public String getSalesChannel()
  {
    return mSalesChannel;
  } /* getSalesChannel() */

  //-------------------------------------
  /**
   * Setter for SalesChannel
   * @param pSalesChannel The SalesChannel to set
   */
  public void setSalesChannel(String pSalesChannel)
  {
    // No constructor sets the sales channel; it is null until this setter is called.
    mSalesChannel = pSalesChannel;
  } /* setSalesChannel() */


  //-------------------------------------
  /**
   * Recommendation constructor - sets the underlying  
   * Impression's Id.  This constructor should be 
   * called when the actual Impression will be used - 
   * e.g. client-side recommendation processing when
   * the recommendation items will be rendered.
   * <p>
   */
  public Recommendation(long pId) 
  {
    // Only the impression id is set. Source id, referring item and sales channel all stay null
    // until their setters are called.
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
  public Recommendation(long pId, RepositoryItem pItem) throws RepositoryException
  {
    // No referring item is given, so the referring item id and type stay null unless they are set
    // later.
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
  public Recommendation(long pId, RepositoryItem pItem, 
                        RepositoryItem pReferringItem) 
      throws RepositoryException
  {
    // The base impression is built from pItem first. Java requires the super call before the
    // referring fields can be filled in.
    super(pId, pItem);

    // The referring item is optional. When it is null, both the referring id and the referring
    // type stay null, so readers must accept null for both.
    if (pReferringItem != null) {
      setReferringItemId(pReferringItem.getRepositoryId());
      // The type is the item descriptor name, not the repository id. A RepositoryException from
      // getItemDescriptor leaves the constructor, and no object is returned.
      setReferringItemType(pReferringItem.getItemDescriptor().getItemDescriptorName());
    }
  }

  //-------------------------------------
}
