package atg.commerce.csr.returns;

import atg.commerce.states.ObjectStates;
import atg.commerce.states.StateDefinitions;

/**
 * This class enumerates a list of return states.
 */
public class ReturnStates
  extends ObjectStates
{
  //---------------------------------------------------------------------
  /**
   * Default constructor.
   */
  public ReturnStates()
  {
    // The first instance constructed registers itself as the global return state definitions.
    // Later instances do not replace it.
    if (StateDefinitions.RETURNSTATES == null)
      StateDefinitions.RETURNSTATES = this;
  }

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnStates.java#2 $$Change: 890057 $";

  /** Resource prefix for localizable strings. */
  private static final String RESOURCE_PREFIX = "RETURN";

  /** The name of the resource file containing localizable strings. */
  private String mResourceFileName;


  //-------------------------------------
  // Static Constants
  //-------------------------------------

  /**
   * The return is in an unsubmitted state
   */
  public static final String INCOMPLETE = "incomplete";

  /**
   * A partial return has been committed and is awaiting customer action, or
   * additional returns.
   */
  public static final String PENDING_CUSTOMER_ACTION = "pending_customer_action";

  /**
   * A partial return has been submitted.
   */
  public static final String PARTIAL_RETURN = "partial_return";

  /**
   * All return items have been submitted.
   */
  public static final String FULL_RETURN = "full_return";

  /**
   * The return processing is complete.
   **/
  public static final String COMPLETE = "complete";

  /**
   * The order profile does not have a Return shipping address available
   */
  public static final String RETURN_INCOMPLETE_ORDER_STATE = "return_incomplete";

  /**
   * This method is used to set the resource file name in this class.
   *
   * @param pResourceFileName the resource file name.
   */
  public void setResourceFileName(String pResourceFileName)
  {
    mResourceFileName = pResourceFileName;
  }

  /**
   * This method is used to get the resource file name of this class.
   *
   * @return the resource file name.
   */
  @Override
  public String getResourceFileName()
  {
    // While no resource file name is configured, the superclass resource file is used.
    if (mResourceFileName == null) {
      return super.getResourceFileName();
    }
    else {
      return mResourceFileName;
    }
  }

  /**
   * Returns the resource prefix string to be used when looking up localizable
   * strings.
   *
   * @return the prefix string to be used when looking up localizable strings.
   */
   @Override
   public String getResourcePrefix()
   {
     // Every localizable state string is looked up under the "RETURN" prefix.
     return RESOURCE_PREFIX;
   }
}
