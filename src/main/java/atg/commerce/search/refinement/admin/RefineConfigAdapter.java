package atg.commerce.search.refinement.admin;

import atg.nucleus.ServiceException;
import atg.search.adapter.customization.CustomizationDataAdapterImpl;
import atg.search.adapter.customization.CustomizationItem;
import atg.search.adapter.customization.CustomizationType;
import atg.search.adapter.exception.CustomizationItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 *  @Version $Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/RefineConfigAdapter.java#2 $$Change: 890057 $
 */

public class RefineConfigAdapter
  extends CustomizationDataAdapterImpl
{
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/RefineConfigAdapter.java#2 $$Change: 890057 $";

  /**
   * This is the only id this adapter ever lists. getCustomizationItem ignores the id it is given.
   */
  private static final String REFINE_CONFIG_ITEM_ID = "0";
  private ArrayList mRefineConfigItemIdList = null;

  //-------------------------------------
  //
  // Property: displayName
  //
  //-------------------------------------

  private String mDisplayName;

  /**
   * Sets the display name of the refine configuration customization item
   */
  public void setDisplayName(String pDisplayName) {
    mDisplayName = pDisplayName;
  }

                                                                                
  /**
   * Returns the display name of the refine configuration customization item
   */
  public String getDisplayName() {
    return mDisplayName;
  }

 
                                                                                
  //-------------------------------------
  //
  // Property: refinementConfigurationGenerator
  //
  //-------------------------------------
  private RefinementConfigurationGenerator mRefinementConfigurationGenerator;

  public void setRefinementConfigurationGenerator(RefinementConfigurationGenerator pRefinementConfigurationGenerator) {
    mRefinementConfigurationGenerator = pRefinementConfigurationGenerator;
  }

  public RefinementConfigurationGenerator getRefinementConfigurationGenerator() {
    return mRefinementConfigurationGenerator;
  }


  /**
   * Constructs a RefineConfigAdapter object.  The mRefineConfigItemIdList is
   * initialized to have one entry - the id REFINE_CONFIG_ITEM_ID
   */
  public RefineConfigAdapter() {
    // The list is built once, and the same instance is returned by every
    // enumerateCustomizationItems call. A caller that modifies it changes all later results.
    mRefineConfigItemIdList = new ArrayList(1);
    mRefineConfigItemIdList.add(REFINE_CONFIG_ITEM_ID);
  }

  /**
   * This method does nothing and returns immediately.
   */
  public void doStartService() throws ServiceException {
    // super.doStartService is not called, so no superclass startup work runs.
    return;
  }                    

  /**
   * Returns a list containing the RefineConfigItem ID.
   *
   * @return java.util.List - the listing of IDs
   */
  public List enumerateCustomizationItems() {
    return mRefineConfigItemIdList;
  }


  /**
   * Returns a list containing the RefineConfigItem ID if pCustomizationType
   * equals CustomizationType.REFINEMENT_CONFIGURATION, otherwise it
   * returns an empty list
   * 
   * @param  pCustomizationType The customization type being enumerated.
   * @return java.util.List - the listing of IDs if the the customization type
   *                          is CustomizationType.REFINEMENT_CONFIGURATION,
   *                          otherwise it returns an empty list
   */
  @SuppressWarnings("unchecked")
  public List enumerateCustomizationItemsByType(CustomizationType pCustomizationType) {
    // pCustomizationType must be non-null, since equals is called on it.
    if (pCustomizationType.equals(CustomizationType.REFINEMENT_CONFIGURATION)) {
      return enumerateCustomizationItems();
    } else {
      // The shared immutable empty list is returned; callers cannot add to it.
      return Collections.EMPTY_LIST;
    }
  }

  /**
   * Returns a list containing the RefineConfigItem ID if pCustomizationType
   * equals CustomizationType.REFINEMENT_CONFIGURATION, otherwise it
   * returns an empty list
   * 
   * @param  pCustomizationType The customization type being enumerated.
   * @param  pProjectId   The project id, which is not used
   * @return java.util.List - the listing of IDs if the the customization type
   *                          is CustomizationType.REFINEMENT_CONFIGURATION,
   *                          otherwise it returns an empty list
   */
  public List enumerateAutoApplyCustomizationItemsByTypeAndProject(CustomizationType pCustomizationType, String pProjectId) throws CustomizationItemNotFoundException {
    // The project id is ignored, so the result does not depend on the project.
    return enumerateCustomizationItemsByType(pCustomizationType);
  }

  /**
   * If the pCustomizationType equals 
   * CustomizationType.REFINEMENT_CONFIGURATION then it returns a new
   * RefineConfigItem using the refinement configuration generator, otherwise it returns null
   *
   * @param pCustomizationType The customization type being enumerated.
   * @param pCustomizationItemId The customizationItemID being enumerated.
   * 
   * @return null, or a RefineConfigItem object
   */
  public CustomizationItem getCustomizationItem(CustomizationType pCustomizationType, String pCustomizationItemId) throws CustomizationItemNotFoundException {
    if (pCustomizationType.equals(CustomizationType.REFINEMENT_CONFIGURATION)) {
      // A new item is created per call with its own session and status. The requested id is not
      // checked.
      return new RefineConfigItem(getRefinementConfigurationGenerator());
    } else {
      // Unsupported types yield null; CustomizationItemNotFoundException is never thrown.
      return null;
    }
  }

  /**
   * Returns an ArrayList with one entry - CustomizationType.REFINEMENT_CONFIGURATION
   *
   * @return arraylist of types supported by this customization data adapter
   */
  public Collection getSupportedCustomizationTypes() {
                                                                                
    // A new list is built on each call, so callers may modify it freely.
    Collection supportedTypes = new ArrayList(1);
    supportedTypes.add(CustomizationType.REFINEMENT_CONFIGURATION);
    return supportedTypes;
  }

  /**
   * Since the RefineConfigAdapter only adds one customization type (
   * CustomizationType.REFINEMENT_CONFIGURATION), this method
   * always returns true
   */
  public boolean isAutoApplyAll() {
    return true;
  }

}
