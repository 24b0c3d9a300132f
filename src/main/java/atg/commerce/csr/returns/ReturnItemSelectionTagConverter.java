package atg.commerce.csr.returns;

import atg.commerce.order.OrderHolder;
import atg.core.util.ResourceUtils;
import atg.droplet.TagAttributeDescriptor;
import atg.droplet.TagConversionException;
import atg.droplet.TagConverter;
import atg.json.JSONArray;
import atg.json.JSONException;
import atg.json.JSONObject;
import atg.servlet.DynamoHttpServletRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This class converts the json representation of the ReturnSelection UI data to the 
 * Java object equivalent of the data. 
 */

public class ReturnItemSelectionTagConverter
  implements TagConverter
{

  private static final long serialVersionUID = 1L;
  
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnItemSelectionTagConverter.java#2 $$Change: 890057 $"; 

  static final String NAME = "returnItemSelection";

  static final String RETURN_REQUEST = "returnRequest";
  static final String SHIPPING_GROUP_LIST = "shippingGroupList";
  static final String ITEM_LIST = "itemList";
  static final String ID = "id";
  static final String SHIPPING_GROUP_ID = "shippingGroupId";
  static final String RETURN_QUANTITY = "quantityToReturn";
  static final String EXCHANGE_QUANTITY = "quantityToExchange";
  static final String REASON = "returnReason";

  static final String SHOPPING_CART_PATH_ATT = "shoppingCartPath";

  static final String MY_RESOURCE_NAME = "atg.commerce.csr.returns.UserMessages";

  private static ResourceBundle sResourceBundle = ResourceUtils.getBundle(MY_RESOURCE_NAME);
  
  
  
  //---------------------------------------------------------------------------

  protected class ReturnItemLookup 
  {
    public String mId = null;
    public long mReturnQuantity = 0;
    public String mReason = null;
    public String shippingGrpId = null;
    public long mExchangeQuantity = 0;
  }
  
  //---------------------------------------------------------------------------

 
  private static final TagAttributeDescriptor[] sTagAttributeDescriptors = {
    new TagAttributeDescriptor(SHOPPING_CART_PATH_ATT, "Specifies the " +
    		                            "external/internal shopping cart" +
    		                            " component path", false, false),
  };  

  //---------------------------------------------------------------------------

  public TagAttributeDescriptor[] getTagAttributeDescriptors()
  {
    return sTagAttributeDescriptors;
  }

  //---------------------------------------------------------------------------

  public String getName()
  {
    return NAME;
  }

  //---------------------------------------------------------------------------

  public Object convertStringToObject(DynamoHttpServletRequest pRequest,
                                      String pValue, 
                                      Properties pAttributes)
    throws TagConversionException
  { 
    if (pValue == null || pValue.trim().length() == 0)
    {
      // Error message indicated a required value
      // ("Missing Required Value")
      String msg = ResourceUtils.getMsgResource("missingRequiredValue", MY_RESOURCE_NAME, sResourceBundle);
      throw new TagConversionException(msg, "missingRequiredValue");
    }
    
    //--------------------------------------  
    // Extract the return item info from the Json String into the  
    // ReturnItemLookup hashmap  
    
    JSONObject jsonObject = null;
    JSONArray shippingGroupListClient = null,
              returnItemList = null;
    Long      returnQuantity = 0L,
              exchangeQuantity = 0L;

    Map<String, ReturnItemLookup> lookupItemMap = new HashMap<String, ReturnItemLookup>();
    
    // Move all of the return items into a map based on the id.  This
    // object will be used to look up those return items that need to be 
    // updated
    
    try  
    {
      jsonObject = new JSONObject(pValue);

      // Get the top level object
      jsonObject = jsonObject.getJSONObject( RETURN_REQUEST );
      
      // Get the shipping groups
      shippingGroupListClient = jsonObject.getJSONArray( SHIPPING_GROUP_LIST );

      // Loop through each shipping group
      for( Object sgObj : shippingGroupListClient )
      {
        // Parse the return items
        JSONObject sgJsonObj = (JSONObject)sgObj;      
        
        // Get the return item list
        returnItemList = sgJsonObj.getJSONArray( ITEM_LIST );
        
        // Loop through the items
        for( Object rObj : returnItemList )
        {
          JSONObject retItmJsonObj = (JSONObject)rObj;
          
          // Check if the quantity to return is greater than zero
          returnQuantity = retItmJsonObj.getLong( RETURN_QUANTITY );
          
          // Quantity to exchange
          exchangeQuantity = retItmJsonObj.getLong( EXCHANGE_QUANTITY );
          
          ReturnItemLookup rtnItemLookup = new ReturnItemLookup();
          rtnItemLookup.mId = retItmJsonObj.getString( ID );
          rtnItemLookup.mReturnQuantity = returnQuantity;
          rtnItemLookup.mExchangeQuantity = exchangeQuantity;
          if( returnQuantity > 0 || exchangeQuantity > 0) 
          {
            rtnItemLookup.mReason = retItmJsonObj.getString( REASON );
          }

          lookupItemMap.put( rtnItemLookup.mId, rtnItemLookup );
        }        
        
      }  
    }
    catch(JSONException e)
    {
      throw new TagConversionException(e.getMessage(), "jsonConversionIssue");
    }
    
    //--------------------------------------  
    // Get the return request stored in the shopping cart
 
    // Get the shopping cart component path
    String objShoppingCartPath = pAttributes.getProperty(SHOPPING_CART_PATH_ATT); 

    // The shopping cart path is required
    if (objShoppingCartPath == null)
    {      
      // "Missing ''{0}'' Attribute"
      Object[] args = {SHOPPING_CART_PATH_ATT};
      String msg = ResourceUtils.getMsgResource("missingAttribute", MY_RESOURCE_NAME, sResourceBundle, args);
      throw new TagConversionException(msg, "shoppingCartAttributeNotFound");
    }

    ReturnRequest svrReturnRequest = null;
    
    // Get the cart object from the shoppping cart    
    OrderHolder orderHolder = (OrderHolder)pRequest.resolveName( objShoppingCartPath );
    
    if (orderHolder != null)
    {
      svrReturnRequest = orderHolder.getReturnRequest();
    }
    
    if (svrReturnRequest == null)
    {
      // "Return Request Not Found: ''{0}''."
      Object[] args = {objShoppingCartPath};
      String msg = ResourceUtils.getMsgResource("missingReturnRequest", MY_RESOURCE_NAME, sResourceBundle, args);
      throw new TagConversionException(msg, "returnRequestNotFound");
    }
    
    //--------------------------------------  
    // Walk through the svrReturnItems looking for quantity updates from
    // items in the lookup list      

    ArrayList<ReturnShippingGroup> shippingGroupListServer = svrReturnRequest.getShippingGroupList();

    // Loop through each shipping group
    for( ReturnShippingGroup returnShippingGrp : shippingGroupListServer )
    {
      // Get the return item list
      ArrayList<ReturnItem> returnItemListSvr = (ArrayList<ReturnItem>)returnShippingGrp.getItemList();
      
      // Loop through the items
      for( ReturnItem retItem : returnItemListSvr )
      {
        ReturnItemLookup rtnItemLookupUpdate = lookupItemMap.get( retItem.getId() );
        
        // Is there an item to update
        if( rtnItemLookupUpdate != null )
        {
          // Set new values
          retItem.setQuantityToReturn( rtnItemLookupUpdate.mReturnQuantity );
          retItem.setQuantityToExchange( rtnItemLookupUpdate.mExchangeQuantity ); 
          if( rtnItemLookupUpdate.mReason != null )
          {
            retItem.setReturnReason( rtnItemLookupUpdate.mReason );
          }
        }
      }    
    }
      
    //--------------------------------------  
    // The return request in the shopping cart has been updated
    return svrReturnRequest;

  } 
    
  //---------------------------------------------------------------------------

  public String convertObjectToString(DynamoHttpServletRequest pRequest,
      Object pValue, 
      Properties pAttrs)  
    throws TagConversionException
  {
    return null;
  }
     
  //---------------------------------------------------------------------------
  
}
