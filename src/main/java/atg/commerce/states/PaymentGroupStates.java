package atg.commerce.states;

/**
 * Bean containing the state strings of the payment groups.
 */
public class PaymentGroupStates extends ObjectStates {

  // prefix to come before all values in a resource file
  private static final String RESOURCE_PREFIX = "PAYMENTGROUP";

  public static final String INITIAL = "initial";

  public static final String AUTHORIZED = "authorized";

  public static final String AUTHORIZE_FAILED = "authorize_failed";

  public static final String SETTLED = "settled";

  public static final String SETTLE_FAILED = "settle_failed";

  public static final String CREDITED = "credited";

  public static final String CREDIT_FAILED = "credit_failed";

  public static final String REMOVED = "removed";

  // -------------------------------------
  private String mResourceFileName;

  public PaymentGroupStates() {
    super();
    // Only the first instance created registers itself in StateDefinitions.
    if (StateDefinitions.PAYMENTGROUPSTATES == null) {
      StateDefinitions.PAYMENTGROUPSTATES = this;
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
