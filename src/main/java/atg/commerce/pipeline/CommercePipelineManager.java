package atg.commerce.pipeline;

import atg.commerce.order.Order;
import atg.multisite.SiteContextManager;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;

import java.util.Map;

//-------------------------------------------------------------------------
/**
 * <p>This subclass of {@link PipelineManager} provides the
 * ability to run pipelines in a multi-site environment.  You can define
 * a pipeline manager component and run the desired pipeline process.</p>
 * <p>Here's an exmaple:</p>
 * <blockquote><pre>
 * myPipelineManager.runProcess("purchase/purchase", params);
 * </pre></blockquote>
 * <p>When {@link PipelineManager}.runProcess() executes for a commerce site
 * this component will place the current site into the map
 * that is passed into runProcess.</p>
 *  
 * <p>This will make the site information of the current site available to
 * the pipeline processors.</p>
 * 
 * <p>This component relies on the 
 * {@link SiteContextManager}.getCurrentSiteId()
 * method in order to determine which site is currently being viewed by the 
 * end user.</p>
 * @see SiteContextManager
 * @see PipelineManager
 * @see PipelineResult
 *
 */
public class CommercePipelineManager extends PipelineManager
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pipeline/CommercePipelineManager.java#2 $$Change: 890057 $";

  //---------------------------------------
  /** Property : whether to fall back to the site id of the order when
   *  neither the parameters map nor the SiteContextManager provide one */
   boolean mUseSiteFromOrder;

  /**
   * <p>Controls whether the site id is retrieved from the order when it
   * isn't found in the pipeline parameters map or the site context.
   *
   * @return true if the site is retrieved from the order
   */
  public boolean isUseSiteFromOrder() {
    return mUseSiteFromOrder;
  }

  /**
   * @see #isUseSiteFromOrder()
   */
  public void setUseSiteFromOrder ( boolean pUseSiteFromOrder) {
    mUseSiteFromOrder = pUseSiteFromOrder;
  }

  //-------------------------------------
  /**
   * <p>Overrides {@link PipelineManager}.runProcess()</p>
   *
   * @param pChainId Used to determine which pipeline process to run
   * @param pParam A map containing paramteres passed to all of the pipeline
   *               processors
   * @return The result of the pipeline processor's execution
   *
   * @exception RunProcessException Thrown if the specified process is unknown,
   *                                or if the pipeline processor threw an
   *                                exception.
   */
  @Override
  public PipelineResult runProcess (String pChainId, Object pParam)
    throws RunProcessException
  {
    // The parameter object must be a Map, or this cast throws ClassCastException. A null parameter
    // passes the cast but fails in determineSiteId.
    @SuppressWarnings("unchecked")
    Map parameters = (Map) pParam;
    String siteId  = determineSiteId(parameters);
    if (siteId != null) {

      if (isLoggingDebug()) {
        logDebug("Put site into pipeline parameters map");
      }

      // This writes into the caller's own map, the same object handed to super, so both the
      // processors and the caller see "SiteId" afterwards. If no site is found, the map is left
      // untouched.
      parameters.put("SiteId", siteId);
    }
    //  finally, run the process as usual
    return super.runProcess(pChainId, pParam);
  }

  //---------------------------------------
  /**
   * <p>Determines the site for the request.
   *
   * @param pPipelineParameters
   * @return The site ID.
   */
  public String determineSiteId(Map pPipelineParameters)
  {
    // Sources are tried in order: the map's "SiteId" entry, then the current site context, then
    // the order. The first non-null value wins, and null means none of them had one.
    String siteId = null;

    // attempt #1, see if it's already set in the map
    siteId = (String) pPipelineParameters.get("SiteId");

    // attempt #2, see if it's in the site context
    if (siteId == null) {
      if (isLoggingDebug())
        logDebug("Site isn't found in pipeline parameters.");
      siteId = SiteContextManager.getCurrentSiteId();
      // attempt #3: see, if it's on the order
      if (siteId == null) {
        if (isLoggingDebug())
          logDebug("Site wasn't found in site context");
        // The order is only consulted when useSiteFromOrder is true; otherwise a missing site
        // yields null.
        if (isUseSiteFromOrder())
          siteId = getOrderSiteId(pPipelineParameters);
      }
    }

    return siteId;
  }

  /**
   * Returns the site id of the order in the pipeline parameters.
   *
   * @param pPipelineParameters
   * @return the order's site id, or null if there is no order
   */
  protected String getOrderSiteId(Map pPipelineParameters)
  {
    if (isLoggingDebug())
      logDebug("Attempt to get the site id from the order");
    String siteId = null;
    // A non-Order value under "Order" throws ClassCastException. Null is returned when the key is
    // absent or the order carries no site id.
    Order order = (Order) pPipelineParameters.get("Order");
    if (order != null) {
      siteId = order.getSiteId(); 
    }
    return siteId;
  }
}
