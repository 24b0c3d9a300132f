package atg.commerce.order.abandoned;

import atg.commerce.promotion.PromotionTools;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;

/**
 * This class maintains configuration info for the
 * LogPromotionInfo action.  Note that it is not an action
 * itself.
 *
 */
public class LogPromotionInfoConfiguration extends GenericService {

  //-------------------------------------------------------------------------
  // CONSTANTS
  //-------------------------------------------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/LogPromotionInfoConfiguration.java#2 $$Change: 890057 $";

  //-------------------------------------------------------------------------
  // PROPERTIES
  //-------------------------------------------------------------------------

  //--------------------------
  // abandonedOrderTools
  //--------------------------
  AbandonedOrderTools mAbandonedOrderTools;

  /**
   * @return the abandonedOrderTools
   */
  public AbandonedOrderTools getAbandonedOrderTools() {
    return mAbandonedOrderTools;
  }

  /**
   * @param pAbandonedOrderTools the abandonedOrderTools to set
   */
  public void setAbandonedOrderTools(AbandonedOrderTools pAbandonedOrderTools) {
    mAbandonedOrderTools = pAbandonedOrderTools;
  }

  //--------------------------
  // promotionTools
  //--------------------------
  protected PromotionTools mPromotionTools;

  /**
   * @return the promotionTools
   */
  public PromotionTools getPromotionTools() {
    return mPromotionTools;
  }

  /**
   * @param pPromotionTools the promotionTools to set
   */
  public void setPromotionTools(PromotionTools pPromotionTools) {
    mPromotionTools = pPromotionTools;
  }

  //--------------------------
  // abandonedOrderLogRepository
  //--------------------------
  protected MutableRepository mAbandonedOrderLogRepository;

  /**
   * @return the abandonedOrderLogRepository
   */
  public MutableRepository getAbandonedOrderLogRepository() {
    return mAbandonedOrderLogRepository;
  }

  /**
   * @param pAbandonedOrderLogRepository the abandonedOrderLogRepository to set
   */
  public void setAbandonedOrderLogRepository(
      MutableRepository pAbandonedOrderLogRepository) {
    mAbandonedOrderLogRepository = pAbandonedOrderLogRepository;
  }

  //--------------------------
  // convertedOrderItemName
  //--------------------------
  protected String mConvertedOrderItemName;

  /**
   * @return the convertedOrderItemName
   */
  public String getConvertedOrderItemName() {
    return mConvertedOrderItemName;
  }

  /**
   * @param pConvertedOrderItemName the convertedOrderItemName to set
   */
  public void setConvertedOrderItemName(String pConvertedOrderItemName) {
    mConvertedOrderItemName = pConvertedOrderItemName;
  }

  //--------------------------
  // convertedDatePropertyName
  //--------------------------
  protected String mConvertedDatePropertyName;

  /**
   * @return the convertedDatePropertyName
   */
  public String getConvertedDatePropertyName() {
    return mConvertedDatePropertyName;
  }

  /**
   * @param pConvertedDatePropertyName the convertedDatePropertyName to set
   */
  public void setConvertedDatePropertyName(String pConvertedDatePropertyName) {
    mConvertedDatePropertyName = pConvertedDatePropertyName;
  }

  //--------------------------
  // promotionCountPropertyName
  //--------------------------
  protected String mPromotionCountPropertyName;

  /**
   * @return the promotionCountPropertyName
   */
  public String getPromotionCountPropertyName() {
    return mPromotionCountPropertyName;
  }

  /**
   * @param pPromotionCountPropertyName the promotionCountPropertyName to set
   */
  public void setPromotionCountPropertyName(String pPromotionCountPropertyName) {
    mPromotionCountPropertyName = pPromotionCountPropertyName;
  }

  //--------------------------
  // promotionValuePropertyName
  //--------------------------
  protected String mPromotionValuePropertyName;

  /**
   * @return the promotionValuePropertyName
   */
  public String getPromotionValuePropertyName() {
    return mPromotionValuePropertyName;
  }

  /**
   * @param pPromotionValuePropertyName the promotionValuePropertyName to set
   */
  public void setPromotionValuePropertyName(String pPromotionValuePropertyName) {
    mPromotionValuePropertyName = pPromotionValuePropertyName;
  }

  //--------------------------
  // priceInfoPropertyName
  //--------------------------
  protected String mPriceInfoPropertyName;

  /**
   * @return the priceInfoPropertyName
   */
  public String getPriceInfoPropertyName() {
    return mPriceInfoPropertyName;
  }

  /**
   * @param pPriceInfoPropertyName the priceInfoPropertyName to set
   */
  public void setPriceInfoPropertyName(String pPriceInfoPropertyName) {
    mPriceInfoPropertyName = pPriceInfoPropertyName;
  }

  //--------------------------
  // orderAmountPropertyName
  //--------------------------
  protected String mOrderAmountPropertyName;

  /**
   * @return the orderAmountPropertyName
   */
  public String getOrderAmountPropertyName() {
    return mOrderAmountPropertyName;
  }

  /**
   * @param pOrderAmountPropertyName the orderAmountPropertyName to set
   */
  public void setOrderAmountPropertyName(String pOrderAmountPropertyName) {
    mOrderAmountPropertyName = pOrderAmountPropertyName;
  }

  //--------------------------
  // convertedOrderAmountPropertyName
  //--------------------------
  protected String mConvertedOrderAmountPropertyName;

  /**
   * @return the convertedOrderAmountPropertyName
   */
  public String getConvertedOrderAmountPropertyName() {
    return mConvertedOrderAmountPropertyName;
  }

  /**
   * @param pConvertedOrderAmountPropertyName the convertedOrderAmountPropertyName to set
   */
  public void setConvertedOrderAmountPropertyName(
      String pConvertedOrderAmountPropertyName) {
    mConvertedOrderAmountPropertyName = pConvertedOrderAmountPropertyName;
  }

}
