package atg.commerce.order;

import atg.commerce.pricing.ItemPriceInfo;

import java.io.Serializable;

/**
 * The commerce methods
 */
public interface CommerceItem
  extends ShippingGroupRelationshipContainer,
          PaymentGroupRelationshipContainer,
          CostCenterRelationshipContainer,
          CommerceIdentifier, Serializable
{
  //-------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceItem.java#2 $$Change: 890057 $";


  //-------------------------------------
  // Getters & Setters
  //-------------------------------------
  
  /** The commerceItemClassType property */
  String getCommerceItemClassType();
  void setCommerceItemClassType(String pCommerceItemClassType);
  
  /** The catalogId property */
  String getCatalogId();
  void setCatalogId(String pCatalogId);

  /** The catalogRefId property */
  String getCatalogRefId();
  void   setCatalogRefId(String pCatalogRefId);

  /** The catalogKey property */
  String getCatalogKey();
  void   setCatalogKey(String pCatalogKey);

  /** The quantity property */
  long getQuantity();
  /**
   * Quantity can be set here, while returnedQuantity has only a getter in this interface.
   */
  void setQuantity(long pQuantity);

  /** The returnedQuantity property */
  long getReturnedQuantity();
  
  /** The state property */
  int getState();
  /**
   * State is a numeric code, kept apart from the free-text stateDetail.
   */
  void setState(int pState);

  /** The stateDetail property */
  String getStateDetail();
  void   setStateDetail(String pStateDetail);

  /** 
  * The priceInfo property.
  */
  ItemPriceInfo getPriceInfo();
  /**
   * The price info is stored as its own object, separate from quantity.
   */
  void          setPriceInfo(ItemPriceInfo pPriceInfo);

  /** 
   * The CommerceItem's AuxiliaryData object.
  */
  AuxiliaryData getAuxiliaryData();
  
}
