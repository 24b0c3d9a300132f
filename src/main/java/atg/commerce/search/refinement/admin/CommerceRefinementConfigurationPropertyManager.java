/*
 * Copies refinement configuration repository items into CommerceRefinementConfiguration beans and
 * back, looking each property up by a configurable name that defaults to the repository's own
 * property name. Both populate methods first pass the item to checkItem, which logs and throws on
 * null, and only then touch any property. Each method copies the same six properties: the two
 * element lists and the four flags. Reading an item also copies its repository id into the bean,
 * while writing leaves the item's id as it is.
 */
package atg.commerce.search.refinement.admin;

import atg.nucleus.GenericService;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.List;

/**
 * Names the refinement configuration items and their properties, and copies them to and from
 * CommerceRefinementConfiguration beans.
 */
public class CommerceRefinementConfigurationPropertyManager extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  Repository mRepository;
  /** @beaninfo description: The repository of refinement configurations */
  public void setRepository(Repository p) { mRepository = p; }
  /** The repository of refinement configurations */
  public Repository getRepository() { return mRepository; }

  String mItemDescriptorName = "refineConfig";
  public void setItemDescriptorName(String p) { mItemDescriptorName = p; }
  public String getItemDescriptorName() { return mItemDescriptorName; }

  String mRefineConfigNamePropertyName = "refineConfigName";
  public void setRefineConfigNamePropertyName(String p) { mRefineConfigNamePropertyName = p; }
  public String getRefineConfigNamePropertyName() { return mRefineConfigNamePropertyName; }

  String mIsGlobalPropertyName = "isGlobal";
  public void setIsGlobalPropertyName(String p) { mIsGlobalPropertyName = p; }
  public String getIsGlobalPropertyName() { return mIsGlobalPropertyName; }

  String mRefineElementsPropertyName = "refineElements";
  public void setRefineElementsPropertyName(String p) { mRefineElementsPropertyName = p; }
  public String getRefineElementsPropertyName() { return mRefineElementsPropertyName; }

  String mGeneratedRefineElementsPropertyName = "generatedRefineElements";
  public void setGeneratedRefineElementsPropertyName(String p) { mGeneratedRefineElementsPropertyName = p; }
  public String getGeneratedRefineElementsPropertyName() { return mGeneratedRefineElementsPropertyName; }

  String mCanChildrenInheritPropertyName = "canChildrenInherit";
  public void setCanChildrenInheritPropertyName(String p) { mCanChildrenInheritPropertyName = p; }
  public String getCanChildrenInheritPropertyName() { return mCanChildrenInheritPropertyName; }

  String mCanInheritFromGlobalPropertyName = "canInheritFromGlobal";
  public void setCanInheritFromGlobalPropertyName(String p) { mCanInheritFromGlobalPropertyName = p; }
  public String getCanInheritFromGlobalPropertyName() { return mCanInheritFromGlobalPropertyName; }

  String mCanInheritFromCategoryPropertyName = "canInheritFromCategory";
  public void setCanInheritFromCategoryPropertyName(String p) { mCanInheritFromCategoryPropertyName = p; }
  public String getCanInheritFromCategoryPropertyName() { return mCanInheritFromCategoryPropertyName; }

  /**
   * Throws IllegalArgumentException for a null item.
   */
  protected void checkItem(RepositoryItem pItem) throws IllegalArgumentException
  {
    // A null item is logged before the throw, so it appears in this service's error log even when
    // a caller catches the IllegalArgumentException.
    if (pItem == null) {
      if (isLoggingError())
        logError("pItem is null.");
      throw new IllegalArgumentException("pItem is null.");
    }
  }

  /**
   * Copies a refinement configuration item into a bean.
   */
  public void populateCommerceRefinementConfiguration(RepositoryItem pItem, CommerceRefinementConfiguration pConfig)
    throws RepositoryException, IllegalArgumentException
  {
    // The check runs before any setter, so a null item leaves pConfig unchanged; a null pConfig
    // fails with NullPointerException only after the item has passed the check.
    checkItem(pItem);
    pConfig.setId(pItem.getRepositoryId());
    // Each cast passes a null property value through unchanged, while a value of any other type
    // throws ClassCastException; the rest of the bean is then left unfilled.
    pConfig.setRefineElements((List)pItem.getPropertyValue(getRefineElementsPropertyName()));
    pConfig.setGeneratedRefineElements((List)pItem.getPropertyValue(getGeneratedRefineElementsPropertyName()));
    // An unset flag reaches the bean's setter as a null Boolean, not as false.
    pConfig.setIsGlobal((Boolean)pItem.getPropertyValue(getIsGlobalPropertyName()));
    pConfig.setCanChildrenInherit((Boolean)pItem.getPropertyValue(getCanChildrenInheritPropertyName()));
    pConfig.setCanInheritFromGlobal((Boolean)pItem.getPropertyValue(getCanInheritFromGlobalPropertyName()));
    pConfig.setCanInheritFromCategory((Boolean)pItem.getPropertyValue(getCanInheritFromCategoryPropertyName()));
  }

  /**
   * Copies a bean into a refinement configuration item.
   */
  public void populateRepositoryItem(CommerceRefinementConfiguration pConfig, MutableRepositoryItem pItem)
    throws RepositoryException, IllegalArgumentException
  {
    // A MutableRepositoryItem is a RepositoryItem, so the same null check applies before any
    // write, and the bean's id is not written here.
    checkItem(pItem);
    // Properties are set one at a time in this order, and nothing here undoes earlier writes. If a
    // later setPropertyValue throws RepositoryException, the item keeps the values already set.
    pItem.setPropertyValue(getRefineElementsPropertyName(), pConfig.getRefineElements());
    pItem.setPropertyValue(getGeneratedRefineElementsPropertyName(), pConfig.getGeneratedRefineElements());
    pItem.setPropertyValue(getIsGlobalPropertyName(), pConfig.isGlobal());
    pItem.setPropertyValue(getCanChildrenInheritPropertyName(), pConfig.canChildrenInherit());
    pItem.setPropertyValue(getCanInheritFromGlobalPropertyName(), pConfig.canInheritFromGlobal());
    pItem.setPropertyValue(getCanInheritFromCategoryPropertyName(), pConfig.canInheritFromCategory());
  }
}
