package atg.commerce.csr.returns;

import java.util.Map;

/**
 * 
 * Merchandise received event.
 * 
 */
public class ReturnMerchandiseReceived 
  extends ReturnEvent 
{
  //---------------------------------------------------------------------------
  // class variables 
  //---------------------------------------------------------------------------

  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnMerchandiseReceived.java#2 $$Change: 890057 $";
  public static final String TYPE_MERCHRECEIVED = "ReturnMerchandiseReceived";
  
  //---------------------------------------------------------------------------

  /** 
   * Serial version id so that anything referencing this class
   * can maintain correct versioning.
   */
	static final long serialVersionUID = -2234078171744243773L;


  //---------------------------------------------------------------------------
  // instance variables 
  //---------------------------------------------------------------------------

	/** Map of return item id (key) to quantity received (value) */
	protected Map<String, Long> mReturnItemToQuantityReceived;
  
	/** Map of return item id (key) to received disposition (value) */  
  protected Map<String, String> mReturnItemToReceivedDisposition;

	//---------------------------------------------------------------------------

  /**
   * Returns the event type, defaulting to TYPE_MERCHRECEIVED
   * @return the event type
   */
  
  public String getType() 
  {
    String type = super.getType();
    
    if( type == null )
      type = TYPE_MERCHRECEIVED;
      
    return type;
  }
  
  //---------------------------------------------------------------------------
  
  public Map<String, Long> getReturnItemToQuantityReceived()
  {
    return mReturnItemToQuantityReceived;
  }

  //---------------------------------------------------------------------------
  
  public void setReturnItemToQuantityReceived(Map<String, Long> pReturnItemToQuantityReceived)
  {
    mReturnItemToQuantityReceived = pReturnItemToQuantityReceived;
  }

  //---------------------------------------------------------------------------
  
  public Map<String, String> getReturnItemToReceivedDisposition()
  {
    return mReturnItemToReceivedDisposition;
  }

  //---------------------------------------------------------------------------
  
  public void setReturnItemToReceivedDisposition(Map<String, String> pReturnItemToReceivedDisposition)
  {
    mReturnItemToReceivedDisposition = pReturnItemToReceivedDisposition;
  }

  //---------------------------------------------------------------------------

} // end of class
