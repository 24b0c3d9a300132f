package atg.ui.commerce.pricing;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.pricing.AggregatorManager;
import atg.commerce.promotion.PromotionException;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemGroup;
import atg.repository.SecuredRepositoryItem;
import atg.repository.content.ContentRepository;
import atg.repository.nucleus.RepositoryGroupContainerService;
import atg.ui.expreditor.ExpressionConstants;

import java.text.MessageFormat;

import org.w3c.dom.Element;

/**
 * @version $Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/DescriptionBaseService.java#2 $$Change: 890057 $ 
 */ 

public class DescriptionBaseService extends GenericService implements PMDLConstants, ExpressionConstants, PricingConstants 
{

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/DescriptionBaseService.java#2 $$Change: 890057 $";

  //-------------------------------------
  // The pricing aggregator manager
  //-------------------------------------

  private AggregatorManager mAggregatorManager;

  /**
   * Sets the pricing aggregator manager
   *
   * @param pAggregatorManager the aggregator manager service to set
   */
  public void setAggregatorManager (AggregatorManager pAggregatorManager)
  {
      mAggregatorManager = pAggregatorManager;      
  } // setAggregatorManager

  /**
   * Gets the pricing aggregator manager
   * 
   * @return aggregator manager service
   */
  public AggregatorManager getAggregatorManager ()
  {
      return mAggregatorManager;          
  } // getAggregatorManager

	/** UTF8_ENCODING constant 
	 * 
	 */
	protected static final String UTF8_ENCODING = "UTF-8"; //$NON-NLS-1$
	/** CONTENT_GROUP_ITEM_TYPE constant 
	 * 
	 */
	protected static final String CONTENT_GROUP_ITEM_TYPE = "contentGroup"; //$NON-NLS-1$
 
	/** The repositoryGroupContainerService nucleus component is a multirepository group container; it is used
	 * to look up content groups by repository name and group name. 
	 * 
 	 */
	protected RepositoryGroupContainerService mRepositoryGroupContainerService = null;

	/** The content repository holding the content group items. 
	 * 
 	 */
	protected ContentRepository mContentRepository;

  
  
  /**
   * Returns a RepositoryGroupContainerService object. 
   *
   * @return repositoryGroupContainerService
   */
  public RepositoryGroupContainerService getRepositoryGroupContainerService()
	{
	  return mRepositoryGroupContainerService;
	}

  
  /**
   * Accepts a RepositoryGroupContainerService group
   *
   * @param pRepositoryGroupContainerService repositoryGroupContainerService to set
   */
  public void setRepositoryGroupContainerService(
		RepositoryGroupContainerService pRepositoryGroupContainerService)
	{
	  this.mRepositoryGroupContainerService = pRepositoryGroupContainerService;
	}
  
/**
 * Retrieves the contentRepository used by the component 
 * @return Returns the contentRepository.
 */
public ContentRepository getContentRepository() {
	return mContentRepository;
}

/**
 * Sets the content repository holding the content group items.
 * @param contentRepository The contentRepository to set.
 */
public void setContentRepository(ContentRepository contentRepository) {
	this.mContentRepository = contentRepository;
}

  /**
   * The <code>CustomCatalogTools</code> used to for catalog content management
   */
  protected CustomCatalogTools mCatalogTools = null;
  /**
   * Returns The <code>CustomCatalogTools</code> used to for catalog content management
   *
   * @return  A <code>CustomCatalogTools</code>
   */
  public CustomCatalogTools getCatalogTools()
  {
    return mCatalogTools;
  }
  
  /**
   * Sets the <code>CustomCatalogTools</code> used for catalog content management
   * @param pCatalogTools the catalog tools to set
   */
  public void setCatalogTools(CustomCatalogTools pCatalogTools)
  {
    mCatalogTools = pCatalogTools;
  }
  /**
   * This method checks whether the given element represents a
   * boolean operator ie the elements name is either AND, OR or NOT
   *
   * @return True if given element is a Boolean operator
   */
  public boolean isBooleanOperator (Element pElement)
  {
    // An element named operator carries its actual operation in its name attribute; any other
    // element is judged by its own node name. Under DOM a missing attribute reads as an empty
    // string, which matches none of the three.
    String name = pElement.getNodeName ();
    if (name.equals (OPERATOR))
      name = pElement.getAttribute (NAME);
    // Matching is exact and case-sensitive against the lowercase values and, or and not from
    // PMDLConstants.
    return (name.equals (AND) || name.equals (OR) || name.equals (NOT));
  } // isBooleanOperator

/**
 * Get the content group from the catalog
 * @param pContentGroupId        The id of the group to return
 * @return The Content Group using the given id/name.
 * @throws RepositoryException, PromotionException
 */
public RepositoryItemGroup getCatalogContentGroup(String pContentGroupId) throws RepositoryException,
		PromotionException
  {
	// The content repository, the group container service and the catalog tools must all be set,
	// since each is dereferenced without a null check. The id is looked up as a contentGroup item
	// and cast to SecuredRepositoryItem.
	SecuredRepositoryItem repItem = (SecuredRepositoryItem)getContentRepository().getItem(pContentGroupId, CONTENT_GROUP_ITEM_TYPE);
    RepositoryItemGroup contentGroup = null;
    // If no item has this id, the id itself is used as the group name, with its extension
    // stripped.
    if (null == repItem)
    {
    	getRepositoryGroupContainerService().refreshService();
    	// Check for the contentGroup without extension name also.
    	contentGroup = getRepositoryGroupContainerService().
    			getGroup(getCatalogTools().getCatalog().getRepositoryName(), StringUtils.removeExtension(pContentGroupId));
    }
    else
    {
        // If an item was found, its display name without the extension names the group in the
        // catalog's repository.
        String displayName = StringUtils.removeExtension(repItem.getItemDisplayName());
        // The container is refreshed before the lookup on both paths, so the group is always read
        // after a refresh.
        getRepositoryGroupContainerService().refreshService();
        contentGroup = getRepositoryGroupContainerService().
        		getGroup(getCatalogTools().getCatalog().getRepositoryName(), displayName);
    }
    // Both paths end here. A missing group is always reported as a PromotionException whose
    // message carries the requested id, never as a null return.
    if (contentGroup == null)
      throw new PromotionException (MessageFormat.format(NULL_CONTENT_GROUP_ERROR, 
    		  pContentGroupId));
      
    return contentGroup;
  }

} // class DescriptionBaseService
