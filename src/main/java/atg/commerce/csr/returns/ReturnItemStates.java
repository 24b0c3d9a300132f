package atg.commerce.csr.returns;

import atg.commerce.states.ObjectStates;
import atg.commerce.states.StateDefinitions;

/**
 * Define order states for ReturnItem
 *
 */
public class ReturnItemStates extends ObjectStates
{

	/**
	 * Constructor
	 */
  public ReturnItemStates ()
  {
    if (StateDefinitions.RETURNITEMSTATES == null)
    {
      StateDefinitions.RETURNITEMSTATES = this;
    }
  }
 
  
  //-------------------------------------
  // Constants
  //-------------------------------------

  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnItemStates.java#2 $$Change: 890057 $";

  // Where to match states with user friendly resources
  private static final String RESOURCE_PREFIX   = "RETURNITEM";

  //---------------------------------------------------------------------------
  // instance variables
  //---------------------------------------------------------------------------
  
  private String mResourceFileName;
  
  //-------------------------------------
  // Property: ResourceFileName
  //-------------------------------------

  /**
   * Sets property ResourceFileName
   *
   * @beaninfo
   *   description: The state resource file name
   **/
  public void setResourceFileName (String pResourceFileName)
  {
    mResourceFileName = pResourceFileName;
  }

  //---------------------------------------------------------------------------

  /**
   * Return the state resource file name.
   * @return the name of the resource file for the state names.
   */
  public String getResourceFileName()
  {
    if (mResourceFileName == null)
      return super.getResourceFileName();
    else
      return mResourceFileName;
  }

  //-------------------------------------
  // Property: ResourcePrefix
  //-------------------------------------

  /**
   * Return the prefix used in looking up the state resources.
   * @return the name of the prefix for the state names.
   */
  public String getResourcePrefix()
  {
    return RESOURCE_PREFIX;
  }
  
  //-------------------------------------
  // Return Item States
  //-------------------------------------
  
  // Return is not required
  public static final String RETURN_NOT_REQUIRED = "return_not_required";
  
  // Waiting for items to come back
  public static final String AWAITING_RETURN = "awaiting_return";

  // Some, but not all, of the items have returned.
  public static final String PARTIAL_RETURN = "partial_return";

  // All of the items have returned.
  public static final String RETURNED = "returned";
 
  // The return order's initial state.
  public static final String INITIAL            = "initial";
}
