package atg.commerce.scenario;

/**
 * This class is the configuration object
 * it stores the path to the shopping cart
 *
 * @see atg.commerce.scenario.FillRelatedItemsSlotAction
 */
public class FillRelatedItemsSlotActionConfiguration {
  /**
   * The class version ID string.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/scenario/FillRelatedItemsSlotActionConfiguration.java#2 $$Change: 890057 $";

  /**
   * Nucleus path resolved per execution context to the OrderHolder.
   * FillRelatedItemsSlotAction.configure rejects a null value.
   */
  String mShoppingCartPath;

  //---------------------------------------------------------------------------
  //
  // Properties 
  //
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  // property: shoppingCartPath
  //---------------------------------------------------------------------------
  public void setShoppingCartPath(String pShoppingCartPath) { mShoppingCartPath = pShoppingCartPath; }

  /**
   * Null when never set, which FillRelatedItemsSlotAction turns into a ProcessException at
   * configure time.
   */
  public String getShoppingCartPath() {
    return mShoppingCartPath;
  }

  /**
   * Creates a new instance of FillRelatedItemsSlotActionConfiguration
   */
  public FillRelatedItemsSlotActionConfiguration() {
  }
}
