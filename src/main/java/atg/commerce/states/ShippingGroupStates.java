package atg.commerce.states;

/**
 * Bean containing the state strings of the shipping groups.
 */
public class ShippingGroupStates extends ObjectStates {

  // prefix to come before all values in a resource file
  private static final String RESOURCE_PREFIX = "SHIPPINGGROUP";

  public static final String INITIAL = "initial";

  public static final String PROCESSING = "processing";

  public static final String PENDING_SHIPMENT = "pending_shipment";

  public static final String NO_PENDING_ACTION = "no_pending_action";

  public static final String PENDING_MERCHANT_ACTION = "pending_merchant_action";

  public static final String FAILED = "failed";

  public static final String PENDING_REMOVE = "pending_remove";

  public static final String REMOVED = "removed";

  // -------------------------------------
  private String mResourceFileName;

  public ShippingGroupStates() {
    super();
    // Only the first instance created registers itself in StateDefinitions.
    if (StateDefinitions.SHIPPINGGROUPSTATES == null) {
      StateDefinitions.SHIPPINGGROUPSTATES = this;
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
