/*
 * Holds one inventory snapshot for an item. It carries stock, backorder and preorder levels, an
 * int availability status with a message, an availability date, an AvailableToPromise, an
 * inventory id and a location id. The accessors do no validation, so levels may be negative, and
 * fields stay zero or null until set. The date is kept as a Calendar whichever setter overload is
 * used.
 */
package atg.commerce.inventory;

import java.util.Calendar;
import java.util.Date;

public class SimpleInventoryInfo
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/SimpleInventoryInfo.java#2 $$Change: 890057 $";
  /**
   * Package-private, like every field down to mInventoryId, so code in this package can read or
   * write them without the setters; only mLocationId is private.
   */
  long mStockLevel;
  long mBackorderLevel;
  long mPreorderLevel;
  int mAvailabilityStatus;
  String mAvailabilityStatusMsg;
  Calendar mAvailabilityDate;
  AvailableToPromise mAvailableToPromise;
  String mInventoryId;
  private String mLocationId;
  
  public long getStockLevel()
  {
    return mStockLevel;
  }
  
  public void setStockLevel(long pStockLevel)
  {
    mStockLevel = pStockLevel;
  }
  
  public long getBackorderLevel()
  {
    return mBackorderLevel;
  }
  
  public void setBackorderLevel(long pBackorderLevel)
  {
    mBackorderLevel = pBackorderLevel;
  }
  
  public long getPreorderLevel()
  {
    return mPreorderLevel;
  }
  
  public void setPreorderLevel(long pPreorderLevel)
  {
    mPreorderLevel = pPreorderLevel;
  }
  
  public int getAvailabilityStatus()
  {
    return mAvailabilityStatus;
  }
  
  public void setAvailabilityStatus(int pAvailabilityStatus)
  {
    mAvailabilityStatus = pAvailabilityStatus;
  }
  
  public String getAvailabilityStatusMsg()
  {
    return mAvailabilityStatusMsg;
  }
  
  public void setAvailabilityStatusMsg(String pAvailabilityStatusMsg)
  {
    mAvailabilityStatusMsg = pAvailabilityStatusMsg;
  }
  
  public Calendar getAvailabilityDate()
  {
    return mAvailabilityDate;
  }
  
  public void setAvailabilityDate(Calendar pAvailabilityDate)
  {
    mAvailabilityDate = pAvailabilityDate;
  }
  
  /**
   * Copies the Date's instant into a new Calendar in the default time zone and locale, so later
   * changes to the caller's Date do not reach this object; null clears the date. A bare null
   * literal does not compile here, since it matches both overloads.
   */
  public void setAvailabilityDate(Date pAvailabilityDate)
  {
    if (pAvailabilityDate == null)
    {
      mAvailabilityDate = null;
    }
    else
    {
      mAvailabilityDate = Calendar.getInstance();
      mAvailabilityDate.setTime(pAvailabilityDate);
    }
  }
  
  public AvailableToPromise getAvailableToPromise()
  {
    return mAvailableToPromise;
  }
  
  public void setAvailableToPromise(AvailableToPromise pAvailableToPromise)
  {
    mAvailableToPromise = pAvailableToPromise;
  }
  
  public String getInventoryId()
  {
    return mInventoryId;
  }
  
  public void setInventoryId(String pInventoryId)
  {
    mInventoryId = pInventoryId;
  }
  

  public void setLocationId(String pLocationId)
  {
    mLocationId = pLocationId;
  }
  

  public String getLocationId()
  {
    return mLocationId;
  }
  
  /**
   * Prints the three levels, the status and the date only; the status message, availableToPromise,
   * inventory id and location id are left out. The date prints through Calendar.toString, or as
   * null when unset.
   */
  public String toString()
  {
    StringBuffer buff = new StringBuffer();
    buff.append("SimpleInventory: \n");
    buff.append("stock level:         " + getStockLevel() + "\n");
    buff.append("back order level:    " + getBackorderLevel() + "\n");
    buff.append("pre order level:     " + getPreorderLevel() + "\n");
    buff.append("availability status: " + getAvailabilityStatus() + "\n");
    buff.append("availability date:   " + getAvailabilityDate() + "\n");
    return buff.toString();
  }
}
