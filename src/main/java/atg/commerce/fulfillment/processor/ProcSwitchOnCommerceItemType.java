/*
 * Pipeline step that branches on the kind of commerce item in a shipping group / commerce item
 * relationship. runProcess takes the relationship from the HashMap parameter under the key
 * ShippingGroupCommerceItemRelationship and gets its commerce item. It returns
 * CONFIGURABLECOMMERCEITEM (2) for a ConfigurableCommerceItem or any subclass of it, and
 * COMMERCEITEM (1) for anything else.
 */
package atg.commerce.fulfillment.processor;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.ConfigurableCommerceItem;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

public class ProcSwitchOnCommerceItemType implements PipelineProcessor {
  //===========================================================================
  // STATIC VARIABLES
  //===========================================================================
  
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/processor/ProcSwitchOnCommerceItemType.java#2 $$Change: 890057 $";

  //===========================================================================
  // STATIC FIELDS
  //===========================================================================
  
    /** Resource bundle name */
    static final String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";

    /** Resource bundle */
    static private ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME,
                        LangLicense.getLicensedDefault());


  //===========================================================================
  // INSTANCE FIELDS
  //===========================================================================
    
    /** Return Codes */
    private final int COMMERCEITEM=1;
    private final int CONFIGURABLECOMMERCEITEM=2;
    
  //-------------------------------------
  // METHODS
  //-------------------------------------
  
    /**
     * This method return a list of valid return codes.
     */
    public int[] getRetCodes() {
      // Both codes runProcess can return are listed, 1 then 2, in a new array on each call.
      int ret[] = { COMMERCEITEM,
                    CONFIGURABLECOMMERCEITEM };
      return ret;
    }

  //===========================================================================
  // METHODS
  //===========================================================================

  /**
   * runProcess
   * Returns CONFIGURABLECOMMERCEITEM if the commerce item of the passed
   * shipping group / commerce item relationship is configurable,
   * COMMERCEITEM otherwise.
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception
  {
    HashMap map = (HashMap)pParam;
    // No null check is made here: if the key is absent, the getCommerceItem call on the next line
    // throws NullPointerException.
    ShippingGroupCommerceItemRelationship sgcir = (ShippingGroupCommerceItemRelationship)map.get("ShippingGroupCommerceItemRelationship");
    
    CommerceItem ci = sgcir.getCommerceItem();
    // A null commerce item fails instanceof and falls through, so a relationship whose
    // getCommerceItem returns null yields COMMERCEITEM (1).
    if (ci instanceof ConfigurableCommerceItem)
      return CONFIGURABLECOMMERCEITEM;
      
    return COMMERCEITEM;
  }

}
