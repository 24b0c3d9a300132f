package atg.commerce.endeca.cache;

import atg.core.util.StringUtils;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;

/**
 * This droplet obtains information from the dimension value cache.
 * <p>
 * Parameters:
 * <ul>
 * <li>repositoryId. The repository id of the item to retrieve a cache entry
 * for.</li>
 * <li>ancestors. An optional list of ancestor ids to use to look up the
 * cache entry.</li>
 * </ul>
 * 
 * <p>
 * Output parameters:
 * <ul>
 * <li>dimensionValueCacheEntry. The cache entry that was found.</li>
 * </ul>
 * 
 * <p>
 * Open parameters:
 * <ul>
 * <li>output. Rendered when the cache entry is found.</li>
 * <li>empty. Rendered when no cache entry is found.</li>
 * <li>error. Rendered when no repositoryId is given.</li>
 * </ul>
 * 
 * 
 */
public class DimensionValueCacheDroplet extends DynamoServlet {
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/cache/DimensionValueCacheDroplet.java#2 $$Change: 890057 $"; //$NON-NLS-1$

  /**
   * Constant RepositoryId
   */
  public static final String REPOSITORY_ID = "repositoryId"; //$NON-NLS-1$
	/**
	 * Constant ancestor list
	 */
	public static final String ANCESTOR_LIST = "ancestors"; //$NON-NLS-1$
  /**
   * Constant output
   */
  public static final String OUTPUT = "output"; //$NON-NLS-1$
  /**
   * Constant error
   */
  public static final String ERROR = "error"; //$NON-NLS-1$
  /**
   * Constant empty
   */
  public static final String EMPTY = "empty"; //$NON-NLS-1$

  /**
   * Constant cache entry
   */
  public static final String CACHE_ENTRY = "dimensionValueCacheEntry"; //$NON-NLS-1$

  /*
   * The dimension value cache tools for this droplet
   */
  //-------------------------------------
  // Properties: dimensionValueCacheTools
  //-------------------------------------
  private DimensionValueCacheTools mDimensionValueCacheTools = null;

  /**
   * Get the value of the dimensionValueCacheTools property.
   * 
   * @return the dimensionValueCacheTools
   */
  public DimensionValueCacheTools getDimensionValueCacheTools() {
    return mDimensionValueCacheTools;
  }
  
  /**
   * Set the value of the dimensionValueCacheTools property.
   * 
   * @param pDimensionValueCacheTools  dimensionValueCacheTools
   */
  public void setDimensionValueCacheTools(
      DimensionValueCacheTools pDimensionValueCacheTools) {
    mDimensionValueCacheTools = pDimensionValueCacheTools;
  }

  /**
   * The delimiter that separates the repositoryId and ancestor list.
   * This can be set to a lone character or a special character by 
   * escaping it with "\\" (double backslash).
   * 
   * Defaults to ":".
   */
  private String mRepositoryIdDelim = ":";

  public String getRepositoryIdDelim() {
    return mRepositoryIdDelim;
  }

  public void setRepositoryIdDelim(String pRepositoryIdDelim) {
    mRepositoryIdDelim = pRepositoryIdDelim;
  }
  
  
  /**
   * Get the item's dimension value cache entry
   * 
   * @param pRequest servlet's request
   * @param pResponse servlet's response
   * @throws ServletException if the servlet's operation was interrupted
   * @throws IOException if there was error with servlet io
   */
  @SuppressWarnings("unchecked")
	public void service(DynamoHttpServletRequest pRequest,
      DynamoHttpServletResponse pResponse) throws ServletException, IOException {

    String repositoryId = pRequest.getParameter(REPOSITORY_ID);
	// A missing or empty repositoryId renders the error open parameter and skips the cache lookup
	// entirely.
	if (repositoryId == null || repositoryId.isEmpty() ) {
		vlogError("Invoked with no {0} parameter. " + //$NON-NLS-1$
			"Cannot retrieve the corresponding cache value", REPOSITORY_ID); //$NON-NLS-1$
        pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
        return;
	}
    
    // This works with either the parameter setup or a direct Java object call.
    List<String> ancestors = null;
    // getObjectParameter lets a caller pass a List directly from Java. A String from page
    // parameters is split instead.
    Object ancestorObject = pRequest.getObjectParameter(ANCESTOR_LIST);
    if(ancestorObject instanceof List) {
      // The cast is unchecked. The elements are assumed to be String ids.
      ancestors = (List<String>) ancestorObject;
    }
    else if( ancestorObject instanceof String && !StringUtils.isEmpty((String)ancestorObject) ) {
      // split() treats the delimiter as a regular expression. That is why characters with regex
      // meaning must be escaped. With ":" the value cat1:cat2 gives [cat1, cat2]. Any other type
      // or an empty string leaves ancestors null.
      String[] ancestorIds = ((String)ancestorObject).split( getRepositoryIdDelim() );
      ancestors = Arrays.asList(ancestorIds); 
    }
    

    // dimensionValueCacheTools must be configured before the droplet is serviced.
    DimensionValueCacheObject result =
      getDimensionValueCacheTools().get(repositoryId, ancestors);

    // A missing entry renders empty, not error. That is logged only at debug level.
    if (result != null) {
      // Set before output is serviced so the open parameter can read the entry.
      pRequest.setParameter(CACHE_ENTRY, result);
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    } else {
      vlogDebug(
          "Item {0} does not exist in the cache. The cache may need to be rebuilt.", //$NON-NLS-1$
          repositoryId);
      pRequest.serviceLocalParameter(EMPTY, pRequest, pResponse);
    }
  }
}
