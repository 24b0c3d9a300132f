package atg.commerce.pricing;

import atg.nucleus.logging.ApplicationLogging;
import atg.service.cache.AbstractCache;

/**
 * This is a configuration object meant to be used with the
 * {@link PMDLExpressionFilter}. 
 */
public class 
PMDLExpressionFilterConfiguration
{
  //---------------------------------------------------------------------------
  // static variables
  //---------------------------------------------------------------------------

  /**
   * Class &amp; version property.
   */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PMDLExpressionFilterConfiguration.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // instance properties
  //---------------------------------------------------------------------------

  //-------------------------------------
  // property: Logger
  //-------------------------------------

  ApplicationLogging mLogger;

  /**
   * <p>Retrieves the value of the logger property.</p>
   * 
   * @beaninfo description: The logger which will be used by the filter.
   *
   * @return The value of the property.
   */
  public ApplicationLogging getLogger ()
  {
    // Must be set before the filter is configured; PMDLExpressionFilter.configure throws
    // ProcessException when this is null.
    return mLogger;
  }

  /**
   * Sets the logger property.
   *
   * @param pLogger The new value of the property.
   */
  public void setLogger (ApplicationLogging pLogger)
  {
    mLogger = pLogger;
  }

  //-------------------------------------
  // property: ScenarioPMDLCache
  //-------------------------------------

  /** Cache from which compiled PMDL expressions can be retrieved */
  AbstractCache mScenarioPMDLCache;

  /**
   * 
   * @beaninfo description: Controls the value of the ScenarioPMDLCache property.
   *
   * @return The value of the property.
   */
  public AbstractCache getScenarioPMDLCache ()
  {
    // Also required. The filter looks up compiled expressions here by their PMDL text, and
    // configure throws ProcessException when this is null.
    return mScenarioPMDLCache;
  }

  /**
   * Sets the ScenarioPMDLCache property.
   *
   * @param pCache The new value of the property.
   */
  public void setScenarioPMDLCache (AbstractCache pCache)
  {
    mScenarioPMDLCache = pCache;
  }

}
