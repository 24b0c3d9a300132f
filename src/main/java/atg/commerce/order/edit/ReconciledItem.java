package atg.commerce.order.edit;

import java.io.Serializable;

/**
 * This class represents the information needed to manage the adding, deleting and updating of items on the 
 * order that have changes.  This class contains both the original and the clone objects.
 * 
 *
 */
public class ReconciledItem implements Serializable {

  /**
   * A fixed serial version keeps serialized instances readable as long as the field layout stays
   * compatible.
   */
  private static final long serialVersionUID = 8131518642101816828L;

  /**
   * Version marker string; nothing in this class reads it.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/ReconciledItem.java#2 $$Change: 890057 $";
  
  //********************************************************************
  // Member Variables
  //********************************************************************
  
  /**
   * The original object from the original order.
   */
  protected Object mOriginalItem;
  
  /**
   * The clone Object.  This could be the same item if not being updated.
   */
  protected Object mCloneItem;
  
  /**
   * The original container for the original item, can be null for adds.
   */
  protected Object mOriginalContainer;
  
  /**
   * The container for the clone item, can be null for removes
   */
  protected Object mCloneContainer;
  
  /**
   * The Property name
   */
  protected String mPropertyName;

  /**
   * The ordinal position of the property.
   */
  protected int mOrdinalPosition;
  
  /**
   * The Key for the item.
   */
  protected Object mKey;
  
  //********************************************************************
  // Constructors
  //********************************************************************
  
  /**
   * The public constructor to create the reconciled item.
   * 
   * @param pOriginalItem
   * @param pCloneItem
   * @param pOriginalContainter
   * @param pCloneContainer
   * @param pPropertyName
   */
  public ReconciledItem(Object pOriginalItem, Object pCloneItem, Object pOriginalContainter, 
      Object pCloneContainer, String pPropertyName, String pKey, int pOrdinalPosition){
    // No argument is checked. Any field may be null, and toString prints "null" for each null
    // reference field.
    mOriginalItem = pOriginalItem;
    mCloneItem = pCloneItem;
    mOriginalContainer = pOriginalContainter;
    mCloneContainer = pCloneContainer;
    mPropertyName = pPropertyName;
    mOrdinalPosition = pOrdinalPosition;
    // The constructor accepts only a String key, although the field and setKey take any Object.
    mKey = pKey;
  }
  
  //********************************************************************
  // Property Accessors
  //********************************************************************
  
  public Object getOriginalItem()
  {
    return mOriginalItem;
  }
  public void setOriginalItem(Object pOriginalItem)
  {
    mOriginalItem = pOriginalItem;
  }
  public Object getCloneContainer()
  {
    return mCloneContainer;
  }
  public void setCloneContainer(Object pCloneContainer)
  {
    mCloneContainer = pCloneContainer;
  }
  public Object getCloneItem()
  {
    return mCloneItem;
  }
  public void setCloneItem(Object pCloneItem)
  {
    mCloneItem = pCloneItem;
  }
  public Object getOriginalContainer()
  {
    return mOriginalContainer;
  }
  public void setOriginalContainer(Object pOriginalContainer)
  {
    mOriginalContainer = pOriginalContainer;
  }
  
  /**
   * @return Returns the ordinalPosition.
   */
  public int getOrdinalPosition() {
    // The position within the container's list. PaymentGroupEditHandler.addItem passes it to
    // addPaymentGroup.
    return mOrdinalPosition;
  }
  
  /**
   * @param pOrdinalPosition The ordinalPosition to set.
   */
  public void setOrdinalPosition(int pOrdinalPosition) {
    mOrdinalPosition = pOrdinalPosition;
  }
  
  /**
   * @return Returns the key.
   */
  public Object getKey() {
    return mKey;
  }
  
  /**
   * @param pKey The key to set.
   */
  public void setKey(Object pKey) {
    mKey = pKey;
  }
  
  /**
   * The property name
   * @return
   */
  public String getPropertyName()
  {
    return mPropertyName;
  }
  
  /**
   * The property name, this is the related name to the item, not a property on the item.
   * @param pPropertyName
   */
  public void setPropertyName(String pPropertyName)
  {
    mPropertyName = pPropertyName;
  }
  
  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // Each field is placed on its own line using the platform line separator.
    StringBuffer sb = new StringBuffer();
    
    sb.append(" Original Item: ").append((mOriginalItem == null ? "null" : mOriginalItem.toString()));
    sb.append(System.getProperty("line.separator"));
    sb.append(" Clone Item: ").append((mCloneItem == null ? "null" : mCloneItem.toString()));
    sb.append(System.getProperty("line.separator"));
    sb.append(" Original Container:").append((mOriginalContainer == null ? "null" : mOriginalContainer.toString()));
    sb.append(System.getProperty("line.separator"));
    sb.append(" Clone Container:").append((mCloneContainer == null ? "null" : mCloneContainer.toString()));
    sb.append(System.getProperty("line.separator"));
    sb.append(" PropertyName: ").append((mPropertyName == null ? "null" : mPropertyName));
    sb.append(System.getProperty("line.separator"));
    sb.append(" ordinalPosition: ").append(mOrdinalPosition);
    sb.append(System.getProperty("line.separator"));
    sb.append(" Key: ").append((mKey == null ? "null" : mKey.toString()));
    
    
    return sb.toString();
  }
}
