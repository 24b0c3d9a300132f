package atg.commerce.clicktoconnect;

import atg.clicktoconnect.C2CSessionDataManager;
import atg.clicktoconnect.C2CSessionException;
import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.core.util.ResourceUtils;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;

import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * This class sets Commerce related session data onto the Click to Connect session item.
 *
 */
public class CommerceC2CSessionDataManager extends C2CSessionDataManager {

  //-----------------------------------------------------------------------------  
  // CONSTANTS 
  //-----------------------------------------------------------------------------

  /** Revision Information **/ 
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/clicktoconnect/CommerceC2CSessionDataManager.java#2 $$Change: 890057 $";

  // CLASS VARIABLES
  //---------------------------------------------------------------------------
  private static final String M_OP_NAME = "CommerceC2CSessionDataManager";

  /**
   * SaveCommerceC2CSessionData uses the same bundle name, so message keys for both classes resolve
   * from one resource.
   */
  static final String RESOURCE_NAME = "atg.commerce.clicktoconnect.Resources";

  /**
   * Locale-specific resources.
   */
  static ResourceBundle sResourceBundle = ResourceBundle.getBundle(RESOURCE_NAME, LangLicense.getLicensedDefault());

  //---------------------------------------------------------------------------
  // MEMBERS
  //---------------------------------------------------------------------------
  protected CommerceC2CSessionDataPropertyManager mCommerceC2CSessionDataPropertyManager;
  protected OrderManager mOrderManager;
  protected MutableRepositoryItem mSession;


  
  //---------------------------------------------------------------------------
  /**
   * @param pCommerceC2CSessionDataPropertyManager pCommerceC2CSessionDataPropertyManager
   */
  public void setCommerceC2CSessionDataPropertyManager(
      CommerceC2CSessionDataPropertyManager pCommerceC2CSessionDataPropertyManager) {
    mCommerceC2CSessionDataPropertyManager = pCommerceC2CSessionDataPropertyManager;
  }
  //---------------------------------------------------------------------------  
  /**
   * @return CommerceC2CSessionDataPropertyManager
   */ 
  public CommerceC2CSessionDataPropertyManager getCommerceC2CSessionDataPropertyManager() {
    return mCommerceC2CSessionDataPropertyManager;
  }

  //---------------------------------------------------------------------------
  /**
   * @param pOrderManager pOrderManager
   */
  public void setOrderManager(OrderManager pOrderManager) {
    mOrderManager = pOrderManager;
  }
  //---------------------------------------------------------------------------
  /**
   * @return OrderManager
   */
  public OrderManager getOrderManager() {
    return mOrderManager;
  }


  
//-------------------------------------------------------------------
/**
 * Sets the orderId in the C2C session to the given order.
 * A transient order is saved first.
 *
 * @param pOrder         the orderId will be set from the given order
 * @param pSession  the C2C session item to update; also used in the
 *                  error message
 *@exception C2CSessionException
 */
  public void setOrderId(Order pOrder, MutableRepositoryItem pSession)
    throws C2CSessionException {

    // The order is persisted before its id is stored, so the session never refers to an order that
    // was never saved.
    if (pOrder.isTransient()) {
      try {
        getOrderManager().addOrder(pOrder);
      }
      catch (CommerceException ce) {
        // The message includes both the order and the session, which shows which pair failed to
        // save.
        throw new C2CSessionException
          (ResourceUtils.getUserMsgResource
           ("errorSavingTransientOrder",
            RESOURCE_NAME,
            sResourceBundle,
            new String[] {pOrder.toString(), pSession.toString()}),
           ce);
      }
    }

    // The session property name comes from the property manager. Every setter here writes exactly
    // one session property this way.
    setPropertyOnSession(pSession, pOrder.getId(), mCommerceC2CSessionDataPropertyManager.getOrderId());
  }

  //-------------------------------------------------------------------
  /**
   * Sets the PriceListId in the C2C session.
   *
   * @param pPriceListId  is set
   * @param pSession  the C2C session item to update
   * @exception       C2CSessionException
   */
  public void setPriceListId(String pPriceListId, MutableRepositoryItem pSession)
    throws C2CSessionException {
    // The id is passed through as given, with no null check at this level.
    setPropertyOnSession(pSession, pPriceListId, mCommerceC2CSessionDataPropertyManager.getPriceListId());
  } //setPriceListId

  //-------------------------------------------------------------------
  /**
   * Sets the SalePriceListId in the C2C session.
   *
   * @param pSalePriceListId  is set
   * @param pSession  the C2C session item to update
   * @exception       C2CSessionException
   */
  public void setSalePriceListId(String pSalePriceListId, MutableRepositoryItem pSession)
    throws C2CSessionException {
    setPropertyOnSession(pSession, pSalePriceListId, mCommerceC2CSessionDataPropertyManager.getSalePriceListId());
  } //setSalePriceListId


  //-------------------------------------------------------------------
  /**
   * Sets the catalogId in the C2C session.
   *
   * @param pCatalogId  is set
   * @param pSession  the C2C session item to update
   * @exception       C2CSessionException
   */
  public void setCatalogId(String pCatalogId, MutableRepositoryItem pSession)
    throws C2CSessionException {
    setPropertyOnSession(pSession, pCatalogId, mCommerceC2CSessionDataPropertyManager.getCatalogId());
  } //setCatalogId

  //-------------------------------------------------------------------
  /**
   * Sets the ids of the active promotions in the C2C session.
   *
   * @param pPromotions  promotion items whose ids are set
   * @param pSession  the C2C session item to update
   * @exception       C2CSessionException
   */
  public void setActivePromotions(List pPromotions, MutableRepositoryItem pSession)
    throws C2CSessionException {
        // A HashSet collapses repeated promotion ids and keeps no order. An empty list stores an
        // empty set.
        Set set = new HashSet();
        for(int i = 0;i < pPromotions.size();i++){
        // Every element must be a RepositoryItem, or this throws a ClassCastException. A null list
        // fails when size is called.
        RepositoryItem promo = (RepositoryItem)pPromotions.get(i);
          set.add(promo.getRepositoryId());
      }
    // The promotions property receives a Set of id strings, not the promotion items.
    setPropertyOnSession(pSession, set, mCommerceC2CSessionDataPropertyManager.getPromotions());
  } //setActivePromotions

}
