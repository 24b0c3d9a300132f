package atg.commerce.states;

/**
 * Bean containing the state strings of the relationships between shipping groups and items.
 */
public class ShipItemRelationshipStates extends ObjectStates {

  // prefix to come before all values in a resource file
  private static final String RESOURCE_PREFIX = "SHIPITEMREL";

  public static final String INITIAL = "initial";

  public static final String BACK_ORDERED = "back_ordered";

  public static final String PRE_ORDERED = "pre_ordered";

  public static final String PENDING_DELIVERY = "pending_delivery";

  public static final String DELIVERED = "delivered";

  public static final String DISCONTINUED = "discontinued";

  public static final String OUT_OF_STOCK = "out_of_stock";

  public static final String ITEM_NOT_FOUND = "item_not_found";

  public static final String FAILED = "failed";

  public static final String PENDING_REMOVE = "pending_remove";

  public static final String REMOVED = "removed";

  // -------------------------------------
  private String mResourceFileName;

  public ShipItemRelationshipStates() {
    super();
    // Only the first instance created registers itself in StateDefinitions.
    if (StateDefinitions.SHIPITEMRELATIONSHIPSTATES == null) {
      StateDefinitions.SHIPITEMRELATIONSHIPSTATES = this;
    }
  }

  public void setResourceFileName(String pResourceFileName) {
    mResourceFileName = pResourceFileName;
  }

  @Override
  public String getResourceFileName() {
    if (mResourceFileName == null) {
      return super.getResourceFileName();
    }
    return mResourceFileName;
  }

  @Override
  public String getResourcePrefix() {
    return RESOURCE_PREFIX;
  }
}
