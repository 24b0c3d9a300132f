package atg.commerce.states;

/**
 * Bean containing the state strings used by the order system.
 */
public class OrderStates extends ObjectStates {
  // -------------------------------------
  // Class version string
  // -------------------------------------
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/states/OrderStates.java#3 $$Change: 890057 $";

  // -------------------------------------
  // Prefix to come before all values in a resource file
  private static final String RESOURCE_PREFIX = "ORDER";

  // -------------------------------------

  /**
   * Order incomplete
   */
  public static final String INCOMPLETE = "incomplete";

  /**
   * Order submitted
   */
  public static final String SUBMITTED = "submitted";

  /**
   * Order being processed.
   */
  public static final String PROCESSING = "processing";

  /**
   * Order pending removal.
   */
  public static final String PENDING_REMOVE = "pending_remove";

  /**
   * Order removed
   */
  public static final String REMOVED = "removed";

  /**
   * No pending actions need to be performed for the order.
   */
  public static final String NO_PENDING_ACTION = "no_pending_action";

  /**
   * Order failed.
   */
  public static final String FAILED = "failed";

  /**
   * Merchant needs to take action on the order.
   */
  public static final String PENDING_MERCHANT_ACTION = "pending_merchant_action";

  /**
   * Customer needs to take action on the order.
   */
  public static final String PENDING_CUSTOMER_ACTION = "pending_customer_action";

  /**
   * Order has been quoted.
   */
  public static final String QUOTED = "quoted";

  /**
   * A return request has been made against the order.
   */
  public static final String PENDING_CUSTOMER_RETURN = "pending_customer_return";

  /**
   * Template order.
   */
  public static final String TEMPLATE = "template";

  /**
   * The order was submitted for approval but has not yet been either approved or rejected.
   */
  public static final String PENDING_APPROVAL = "pending_approval";

  /**
   * The order was approved.
   */
  public static final String APPROVED = "approved";

  /**
   * The order failed approval.
   */
  public static final String FAILED_APPROVAL = "failed_approval";

  /**
   * Generic state for pending quotes.
   */
  public static final String PENDING_QUOTE = "pending_quote";

  /**
   * Generic state for rejected quotes.
   */
  public static final String REJECTED_QUOTE = "rejected_quote";
  
  /**
   * Generic state for when agents have added an item and are waiting on approval from the end customer.
   */
  public static final String PENDING_AGENT_APPROVAL = "pending_agent_approval";
  
  /** 
   * Generic state for when end customer has rejected an order placed with an agent's assistance.
   */
  public static final String AGENT_REJECTED = "agent_rejected";

  // -------------------------------------
  private String mResourceFileName;

  /**
   * ORDER states object
   */
  public OrderStates() {
    super();

    // Only the first instance created registers itself in StateDefinitions. Later instances never
    // replace it, so ORDERSTATES keeps pointing at the earliest one. Any other OrderStates
    // configured later still works on its own, but is not the shared definition.
    if (StateDefinitions.ORDERSTATES == null) {
      StateDefinitions.ORDERSTATES = this;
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
    // Used for every lookup key in the resource file, so order entries there must start with
    // "ORDER". This keeps them apart from item keys that use "ITEM".
    return RESOURCE_PREFIX;
  }
}
