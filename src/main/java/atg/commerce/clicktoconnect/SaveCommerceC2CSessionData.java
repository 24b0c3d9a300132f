/*
 * Builds the commerce part of a Click to Connect session item. Save resolves the current request's
 * Profile and OrderHolder from configured Nucleus paths. It then writes the order id, price list
 * ids, catalog id and active promotion ids onto the session through CommerceC2CSessionDataManager.
 * A missing profile, cart or current order throws C2CSessionException before anything is written.
 * Every other value is optional: it is written only when the profile's item descriptor has the
 * configured property and the value is present, while the catalog is taken from
 * CustomCatalogTools. Each lookup goes through ServletUtil.getCurrentRequest, so save has to run
 * while a request is current.
 */
package atg.commerce.clicktoconnect;

import atg.clicktoconnect.C2CSavable;
import atg.clicktoconnect.C2CSessionException;
import atg.commerce.catalog.CatalogTools;
import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;

import java.util.List;
import java.util.ResourceBundle;

/**
 *
 * This class sets Commerce related session data onto the Click to Connect session item.
 */

public class SaveCommerceC2CSessionData extends GenericService
  implements C2CSavable
{
  //-----------------------------------------------------------------------------  
  // CONSTANTS 
  //-----------------------------------------------------------------------------

  /** Revision Information **/ 
  public static String CLASS_VERSION = 
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/clicktoconnect/SaveCommerceC2CSessionData.java#2 $$Change: 890057 $";

  /**
   * Bundle holding the message keys used in every C2CSessionException this class throws; the name
   * matches the one CommerceC2CSessionDataManager loads.
   */
  static final String RESOURCE_NAME = "atg.commerce.clicktoconnect.Resources";

  /**
   * Locale-specific resources.
   */
  static ResourceBundle sResourceBundle = ResourceBundle.getBundle(RESOURCE_NAME, LangLicense.getLicensedDefault());

  //---------------------------------------------------------------------------
  // MEMBERS
  //---------------------------------------------------------------------------
  protected CommerceC2CSessionDataManager mCommerceC2CSessionDataManager;
  /**
   * Profile property names; each is checked with hasProperty on the profile's item descriptor, and
   * a name the descriptor lacks simply skips that value.
   */
  protected String mPriceListPropertyName;
  protected String mSalePriceListPropertyName;
  protected String mCatalogPropertyName;
  protected String mActivePromotionsPropertyName;
  /**
   * Nucleus path resolved against the current request to find the Profile, as the shopping cart
   * path below finds the OrderHolder.
   */
  protected String mProfilePath;
  protected String mShoppingCartPath;
  /**
   * Only an instance of CustomCatalogTools contributes a catalog id; any other CatalogTools leaves
   * the catalog unset.
   */
  protected CatalogTools mCatalogTools;


  //---------------------------------------------------------------------------  
  /**
   *
   * @param pCommerceC2CSessionDataManager CommerceC2CSessionDataManager
   */
  public void setCommerceC2CSessionDataManager(CommerceC2CSessionDataManager pCommerceC2CSessionDataManager)
  {
    mCommerceC2CSessionDataManager = pCommerceC2CSessionDataManager;
  }
  //---------------------------------------------------------------------------
  /**
   *
   * @return CommerceC2CSessionDataManager
   */
  public CommerceC2CSessionDataManager getCommerceC2CSessionDataManager()
  {
    return mCommerceC2CSessionDataManager;
  }

  //---------------------------------------------------------------------------
  /**
   * @param pPriceListPropertyName pPriceListPropertyName
   */
  public void setPriceListPropertyName(String pPriceListPropertyName)
  {
    mPriceListPropertyName = pPriceListPropertyName;
  }
  //---------------------------------------------------------------------------
  /**
   * @return String
   */
  public String getPriceListPropertyName()
  {
    return mPriceListPropertyName;
  }

  //---------------------------------------------------------------------------
  /**
   * @param pSalePriceListPropertyName
   */
  public void setSalePriceListPropertyName(String pSalePriceListPropertyName)
  {
    mSalePriceListPropertyName = pSalePriceListPropertyName;
  }

  //---------------------------------------------------------------------------  
  /**
   * @return
   */
  public String getSalePriceListPropertyName()
  {
    return mSalePriceListPropertyName;
  }

  //---------------------------------------------------------------------------
  /**
   * @param pCatalogPropertyName
   */
  public void setCatalogPropertyName(String pCatalogPropertyName)
  {
    mCatalogPropertyName = pCatalogPropertyName;
  }

  //---------------------------------------------------------------------------  
  /**
   * @return
   */
  public String getCatalogPropertyName()
  {
    return mCatalogPropertyName;
  }

  //---------------------------------------------------------------------------
  /**
   * @param pActivePromotionsPropertyName
   */
  public void setActivePromotionsPropertyName(String pActivePromotionsPropertyName)
  {
    mActivePromotionsPropertyName = pActivePromotionsPropertyName;
  }

  //---------------------------------------------------------------------------  
  /**
   * @return
   */
  public String getActivePromotionsPropertyName()
  {
    return mActivePromotionsPropertyName;
  }

  //---------------------------------------------------------------------------
  /**
   * @param pProfilePath pProfilePath
   */
  public void setProfilePath(String pProfilePath)
  {
    mProfilePath = pProfilePath;
  }
  //---------------------------------------------------------------------------  
  /**
   * @return String
   */
  public String getProfilePath()
  {
    return mProfilePath;
  }


  //---------------------------------------------------------------------------
  /**
   *
   * @param pShoppingCartPath String
   */
  public void setShoppingCartPath(String pShoppingCartPath)
  {
    mShoppingCartPath = pShoppingCartPath;
  }

  //---------------------------------------------------------------------------  
  /**
   *
   * @return String
   */
  public String getShoppingCartPath()
  {
    return mShoppingCartPath;
  }

  //---------------------------------------------------------------------------
  /**
   *
   * @param pCatalogTools CatalogTools
   */
  public void setCatalogTools(CatalogTools pCatalogTools)
  {
    mCatalogTools = pCatalogTools;
  }

  //---------------------------------------------------------------------------
  /**
   *
   * @return CatalogTools
   */
  public CatalogTools getCatalogTools()
  {
    return mCatalogTools;
  }


  /**
   * Save the session data.
   * Any Repository errors are thrown as C2CSessionException.
   * @param pC2CSession The session to save.
   */
  public void save(MutableRepositoryItem pC2CSession) throws C2CSessionException
  {
    // Both paths are resolved up front; the null checks that follow decide which error is
    // reported.
    Profile currentProfile = (Profile) ServletUtil.getCurrentRequest().resolveName(getProfilePath());
    OrderHolder shoppingCart = (OrderHolder) ServletUtil.getCurrentRequest().resolveName(getShoppingCartPath());

    // The checks run in a fixed order (profile, cart, current order), and the first missing one
    // throws with its own message key.
    if (currentProfile == null) {
      throw new C2CSessionException
        (ResourceUtils.getUserMsgResource
         ("nullProfile",
          RESOURCE_NAME,
          sResourceBundle));
    }


    if (shoppingCart == null) {
      throw new C2CSessionException
        (ResourceUtils.getUserMsgResource
         ("nullShoppingCart",
          RESOURCE_NAME,
          sResourceBundle));
    }
    Order currentOrder = shoppingCart.getCurrent();
    if (currentOrder == null) {
      throw new C2CSessionException
        (ResourceUtils.getUserMsgResource
         ("nullOrder",
          RESOURCE_NAME,
          sResourceBundle));
    }

    if (isLoggingDebug()) {
      logDebug ("Successfully got a reference to the Profile and the Order");
      logDebug ("profile : " + currentProfile.toString());
      logDebug ("order : " + currentOrder.toString());
    }

    // The order id is written first and outside the try block; if the order is transient the
    // manager saves it first, and a failure there surfaces with the errorSavingTransientOrder
    // message rather than errorGettingPropertyNames.
    mCommerceC2CSessionDataManager.setOrderId(currentOrder, pC2CSession);

    // Update the price lists and catalog
    try {
      // Price lists
      if(currentProfile.getDataSource().getItemDescriptor().hasProperty(getPriceListPropertyName())){
        // The property value is cast to a RepositoryItem, and only its repository id is stored on
        // the session.
        RepositoryItem priceList =
          (RepositoryItem) currentProfile.getPropertyValue(getPriceListPropertyName());
        if (priceList != null) {
          mCommerceC2CSessionDataManager.setPriceListId(priceList.getRepositoryId(), pC2CSession);
        }
      }
      // The sale price list is handled on its own, so a profile may contribute either list, both
      // or neither.
      if (currentProfile.getDataSource().getItemDescriptor().hasProperty(getSalePriceListPropertyName())) {
        RepositoryItem salePriceList =
          (RepositoryItem) currentProfile.getPropertyValue(getSalePriceListPropertyName());
        if (salePriceList != null) {
          mCommerceC2CSessionDataManager.setSalePriceListId(salePriceList.getRepositoryId(), pC2CSession);
        }
      }
      // Catalog
      if (getCatalogTools() instanceof CustomCatalogTools) {
        CustomCatalogTools customCatalogTools = (CustomCatalogTools) getCatalogTools();
        // With no current catalog, no catalog id is written.
        if (customCatalogTools.getCurrentCatalog() != null) {
          mCommerceC2CSessionDataManager.setCatalogId(customCatalogTools.getCurrentCatalog().getRepositoryId(),
                                                      pC2CSession);
        }
      }
      // Active promotions
      if(currentProfile.getDataSource().getItemDescriptor().hasProperty(getActivePromotionsPropertyName())){
        // The value must be a List of RepositoryItems; the manager keeps their repository ids in a
        // set, so [p1, p2, p1] is stored as {p1, p2}.
        List promotions =
          (List) currentProfile.getPropertyValue(getActivePromotionsPropertyName());
        // A null or empty list writes nothing, leaving any promotions value already on the session
        // untouched.
        if(promotions != null && !promotions.isEmpty()){
        mCommerceC2CSessionDataManager.setActivePromotions(promotions, pC2CSession);
        }
      }
      
    } catch (RepositoryException re) {
      // The profile's string form goes into the message, and any properties set before the failing
      // read are not reverted by this method.
      throw new C2CSessionException
        (ResourceUtils.getUserMsgResource
         ("errorGettingPropertyNames",
          RESOURCE_NAME,
          sResourceBundle,
          new String[] {currentProfile.toString()}),
         re);
    }
  }
}
