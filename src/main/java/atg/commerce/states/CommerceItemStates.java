package atg.commerce.states;

/**
 * A map of possible fixed states for a Commerce Order Item.
 *
 * @see OrderStates
 * @see ObjectStates
 */
public class CommerceItemStates extends ObjectStates {
  // -------------------------------------
  // Class version string
  // -------------------------------------
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/states/CommerceItemStates.java#2 $$Change: 890057 $";

  // -------------------------------------
  // prefix to come before all values in a resource file
  private static final String RESOURCE_PREFIX = "ITEM";

  // -------------------------------------
  /**
   * Default initial state for Commerce Items.
   */
  public static final int DEFAULT_INITIAL = 0;

  /**
   * Initial state for commerce items
   */
  public static final String INITIAL = "initial";

  /**
   * Commerce item pending removal state.
   */
  public static final String PENDING_REMOVE = "pending_remove";

  /**
   * Commerce Item has been removed.
   */
  public static final String REMOVED = "removed";

  /**
   * Commerce item pending sub order delivery
   */
  public static final String SUBITEM_PENDING_DELIVERY = "subitem_pending_delivery";

  /**
   * Commerce item back ordered
   */
  public static final String BACK_ORDERED = "back_ordered";

  /**
   * Commerce item pre ordered
   */
  public static final String PRE_ORDERED = "pre_ordered";

  /**
   * Commerce item discontinued
   */
  public static final String DISCONTINUED = "discontinued";

  /**
   * Commerce item failed.
   */
  public static final String FAILED = "failed";

  /**
   * Commerce item not found.
   */
  public static final String ITEM_NOT_FOUND = "item_not_found";

  /**
   * Commerce item is out of stock.
   */
  public static final String OUT_OF_STOCK = "out_of_stock";

  // -------------------------------------
  private String mResourceFileName;

  /**
   * A Commerce Item state object
   */
  public CommerceItemStates() {
    super();
    // Only the first instance created registers itself in StateDefinitions. Later instances never
    // replace it, so COMMERCEITEMSTATES keeps pointing at the earliest one.
    if (StateDefinitions.COMMERCEITEMSTATES == null) {
      StateDefinitions.COMMERCEITEMSTATES = this;
    }
  }

  /**
   * set resource file name
   * 
   * @param pResourceFileName
   */
  public void setResourceFileName(String pResourceFileName) {
    mResourceFileName = pResourceFileName;
  }

  /**
   * get resource file name
   */
  @Override
  public String getResourceFileName() {
    // An unset name falls back to the superclass resource file. Setting the property overrides it.
    if (mResourceFileName == null) {
      return super.getResourceFileName();
    }
    return mResourceFileName;
  }

  /**
   * @return prefix for all values in resource file
   */
  @Override
  public String getResourcePrefix() {
    // Used for every lookup key in the resource file, so entries there must start with "ITEM".
    return RESOURCE_PREFIX;
  }
}
