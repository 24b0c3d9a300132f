package atg.commerce.order;

import atg.repository.MutableRepositoryItem;

import java.io.Serializable;
import java.util.Observable;

/**
 * This is a helper class intended to hold the
 * auxiliary information (siteId, productId, ...) for a commerce item.
 *
 *
 */
public class AuxiliaryData extends Observable implements Serializable 
{
  /** Standard version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/AuxiliaryData.java#2 $$Change: 890057 $";

  /**
   * Constructor
   */
  public AuxiliaryData ()
  {
  }


  /**
   * Constructor
   */
  public AuxiliaryData (MutableRepositoryItem pRepositoryItem)
  {
    // With an item, productId and siteId are read from and written to it, and the local fields are
    // ignored; productRef and catalogRef always stay local.
    mRepositoryItem = pRepositoryItem;
  }


  //========================================
  // Instance Variables
  //========================================
  
  protected MutableRepositoryItem mRepositoryItem = null;


  //========================================
  // Methods
  //========================================
  
  /**
   * Notify all appropriate observers that an internal data field has changed.
   */
  protected void addChangedProperty (String pChangedProperty)
  {
    // Observable only notifies observers while its changed flag is set, so setChanged must come
    // first.
    setChanged();
    notifyObservers(pChangedProperty);
  }

  /**
   * Reads a property value from the backing repository item.
   */
  protected Object getPropertyValue (String pChangedProperty)
  {
    // Needs a non-null item; the getters and setters check for one before calling.
    return mRepositoryItem.getPropertyValue(pChangedProperty);
  }

  
  /**
   * Writes a property value to the backing repository item.
   */
  protected void setPropertyValue (String pChangedProperty, Object pPropertyValue)
  {
    mRepositoryItem.setPropertyValue(pChangedProperty, pPropertyValue);
  }


  // Auxiliary Data
  //
  // AuxiliaryData is a common, catch-all term for properties held by an item, recording
  // information about an item beyond the item itself.
  
  /**  The productId property */
  private String mProductId = null;

  public String getProductId ()
  {
    if (mRepositoryItem != null)
    {
      // The cast throws ClassCastException if the stored value is not a String.
      return (String)getPropertyValue(PropertyNameConstants.PRODUCTID);
    }
    else
    {
      return mProductId;
    }
  }


  public void setProductId (String pProductId)
  {
    if (mRepositoryItem != null)
    {
      // Writes to the item do not notify observers; only the unbacked branch records a change.
      setPropertyValue(PropertyNameConstants.PRODUCTID, pProductId);
    }
    else
    {
      mProductId = pProductId;
      addChangedProperty(PropertyNameConstants.PRODUCTID);
    }
  }


  /**  The product repository item. */
  private Object mProductRef = null;

  public Object getProductRef ()
  {
    return mProductRef;
  }


  public void setProductRef (Object pProductRef)
  {
    mProductRef = pProductRef;
  }

  /**  The catalog repository item. */
  private Object mCatalogRef = null;

  public Object getCatalogRef ()
  {
    return mCatalogRef;
  }


  public void setCatalogRef (Object pCatalogRef)
  {
    mCatalogRef = pCatalogRef;
  }


  /**  The siteId that originated this item. */
  private String mSiteId = null;

  public String getSiteId ()
  {
    if (mRepositoryItem != null)
    {
      return (String)getPropertyValue(PropertyNameConstants.SITEID);
    }
    else
    {
      return mSiteId;
    }
  }


  public void setSiteId (String pSiteId)
  {
    if (mRepositoryItem != null)
    {
      setPropertyValue(PropertyNameConstants.SITEID, pSiteId);
    }
    else
    {
      mSiteId = pSiteId;
      addChangedProperty(PropertyNameConstants.SITEID);
    }
  }


  /**
   * This will output the contents of this object and its members.
   */
  @Override
  public String toString() {
    // Goes through the getters, so an item-backed object shows the item's values.
    StringBuffer sb = new StringBuffer ("AuxiliaryData[");
    sb.append ("productId:").append (getProductId()).append ("; ");
    sb.append ("siteId:").append (getSiteId());
    sb.append ("]");
    return sb.toString();
  }
  
}
