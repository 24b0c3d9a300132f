package atg.commerce.pricing;

import atg.beans.TaggedPropertyEditor;
import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

/**
 * <p>
 * A {@link PriceChangePropertyEditor} converts back and forth between
 * the constants which are used to represent the different {@link atg.commerce.pricing.PriceChanged}
 * event types and a string value displayed to users when configuring jobs
 **/
public class 
PriceChangePropertyEditor
  extends TaggedPropertyEditor
{
  //---------------------------------------------------------------------------
  // static variables
  //---------------------------------------------------------------------------

  /**
   * Class &amp; version property.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PriceChangePropertyEditor.java#2 $$Change: 890057 $";

  /** 
   * Localized strings for the price change types, kept in an
   * external string bundle.
   */

  public static final ResourceBundle RESOURCES = 
    ResourceBundle.getBundle 
      ("atg.commerce.pricing.EventResources", 
       LangLicense.getLicensedDefault());

  //---------------------------------------------------------------------------
  // constructors
  //---------------------------------------------------------------------------

  /**
   * Creates a new <code>PriceChangePropertyEditor</code> instance.
   **/

  public PriceChangePropertyEditor()
    {
    // The two arrays are parallel, so the display string at each index maps to the constant at the
    // same index. Reordering or extending one requires the same change in the other. Each constant
    // is also its bundle key, so a constant without an entry in EventResources makes this
    // constructor throw MissingResourceException.
    super
    (
    new String[] 
      {
        RESOURCES.getString(PriceChanged.ORDER_SUBTOTAL_CHANGE),  
        RESOURCES.getString(PriceChanged.ORDER_TOTAL_CHANGE),  
        RESOURCES.getString(PriceChanged.ORDER_TAX_CHANGE),  
        RESOURCES.getString(PriceChanged.ORDER_SHIPPING_CHANGE),  
        RESOURCES.getString(PriceChanged.SHIPPING_GROUP_CHANGE),  
        RESOURCES.getString(PriceChanged.COMMERCE_ITEM_CHANGE),  
        RESOURCES.getString(PriceChanged.OTHER_CHANGE)
      },

    new String[]
      {
        PriceChanged.ORDER_SUBTOTAL_CHANGE,
        PriceChanged.ORDER_TOTAL_CHANGE,
        PriceChanged.ORDER_TAX_CHANGE,
        PriceChanged.ORDER_SHIPPING_CHANGE,
        PriceChanged.SHIPPING_GROUP_CHANGE,
        PriceChanged.COMMERCE_ITEM_CHANGE,
        PriceChanged.OTHER_CHANGE   
      });
    } // PriceChangePropertyEditor()

  } // class PriceChangePropertyEditor
