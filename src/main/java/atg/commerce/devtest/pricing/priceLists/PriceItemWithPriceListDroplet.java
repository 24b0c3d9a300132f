package atg.commerce.devtest.pricing.priceLists;

import atg.commerce.pricing.PriceItemDroplet;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;

/**
 *  This class is used by the droplets which require a priceList
 *  to be specified.
 */

public class PriceItemWithPriceListDroplet extends PriceItemDroplet{

  // Constants
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/pricing/priceLists/PriceItemWithPriceListDroplet.java#2 $$Change: 890057 $";
  public static final String DEFAULT_PRICE_LIST_PARAM = "priceList";
  public static final String DEFAULT_SALE_PRICE_LIST_PARAM = "priceList";


  // Member Variables
  private String mPriceListPropertyName="priceList";
  /** 
  * Sets the mPriceListPropertyName property 
  * This property may be specified if the price list is retrieved
  * with a different attribute name.
  **/
  public void setPriceListPropertyName(String pPriceListPropertyName) {   
    mPriceListPropertyName=pPriceListPropertyName;
  }

  /** 
  * Returns the mPriceListPropertyName property 
  **/
  public String getPriceListPropertyName() {   
    return mPriceListPropertyName;
  }
  
  private String mSalePriceListPropertyName="priceList";
  /** 
  * Sets the mSalePriceListPropertyName property 
  * This property may be specified if the priceList
  * for a sale is retrieved
  * with a different attribute name.
  **/
  public void setSalePriceListPropertyName(String pSalePriceListPropertyName) {   
    mSalePriceListPropertyName=pSalePriceListPropertyName;
  }

  /** 
  * Returns the mSalePriceListPropertyName property 
  **/
  public String getSalePriceListPropertyName() {   
    return mSalePriceListPropertyName;
  }
  
  /* 
   * This method adds the request parameters named by the priceListPropertyName
   * and salePriceListPropertyName properties to the extra parameters of the
   * droplet, when they are set on the request.
   */
  protected Map getExtraParams(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws ServletException {

    // The map keys are the configured property names, so renaming a property also renames the key
    // passed on.
    Map params=new HashMap();
    boolean hasSomething=false;

    String priceListName=getPriceListPropertyName();
    String salePriceListName=getSalePriceListPropertyName();

    Object priceList=pRequest.getObjectParameter(priceListName);
    // With the default names both are "priceList", so both lookups read the same parameter and the
    // second put stores the same value again.
    Object salePriceList=pRequest.getObjectParameter(salePriceListName);

    if(priceList!=null){
      hasSomething=true;
      params.put(priceListName, priceList);
    }
    
    // Add the sale price list only if it
    // is non-null
    if(salePriceList!=null){
      hasSomething=true;
      params.put(salePriceListName, salePriceList);
    }

    // If we found something, return the map, otherwise return null
    if(hasSomething){
      return params;
    }
    else{
      // Callers get null, not an empty map, when neither parameter is set on the request.
      return null;
    }

  }

}

/* End PriceItemWithPriceListDroplet.java */
