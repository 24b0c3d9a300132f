package atg.commerce.order.purchase;

import atg.commerce.CommerceException;
import atg.commerce.order.InStorePayment;
import atg.commerce.order.InStorePickupShippingGroup;
import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.PaymentGroupManager;
import atg.commerce.order.ShippingGroup;
import atg.core.i18n.LayeredResourceBundle;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.userprofiling.Profile;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * An in-store payment initilizier that gets the current order and then searches
 * the order's shipping groups to determine if the order contains in store shipping groups.
 * If all the commerce item relationships in the order are tied to a in store shipping group
 * then only the InStore payment groups are initialized in the PaymentGroupMapContainer.  If the
 * order contains multiple shipping groups of different types (delivery AND in-store pickup) then
 * an InStore payment group is only created in the PaymentGroupMapContainer if
 * isAllowInStorePaymentWhenOtherShippingGroupTypesExist is true.
 */
public class InStorePaymentInitializer
implements PaymentGroupInitializer, PaymentGroupMatcher
{
  /**
   ** Class version string
   **/
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/InStorePaymentInitializer.java#2 $$Change: 890057 $";

  /**
   * Resource bundle name
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.order.purchase.PurchaseProcessResources";

  /**
   * The resrouce bundle
   */
  static private ResourceBundle sResourceBundle =
      LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());


  //--------------------------------------------------------------------------
  // property: mPaymentGroupManager
  //--------------------------------------------------------------------------

  /**
   * Holds the payment group manager that is used to create the new payment groups.
   */
  PaymentGroupManager mPaymentGroupManager;

  /**
   * Sets the payment group manager that is used to create the new payment groups.
   * @param pPaymentGroupManager The manager to use.
   */
  public void setPaymentGroupManager(PaymentGroupManager pPaymentGroupManager)
  {
    mPaymentGroupManager = pPaymentGroupManager;
  }

  /**
   * Returns the payment group manager that is used to create the payment groups.
   * @return The manager being used.
   */
  public PaymentGroupManager getPaymentGroupManager()
  {
    return mPaymentGroupManager;
  }

  //--------------------------------------------------------------------------
  // property: mInStorePaymentType
  //--------------------------------------------------------------------------

  /**
   * Payment Group type to use for new payment groups.
   */
  String mInStorePaymentType;

  /**
   * Sets the payment group type to use for new payment groups.
   * @param pInStorePaymentType The payment group type to use.
   */
  public void setInStorePaymentType(String pInStorePaymentType)
  {
    mInStorePaymentType = pInStorePaymentType;
  }
  /**
   * Returns the payment group type used for new payment groups.
   * @return The payment group type used.
   */
  public String getInStorePaymentType()
  {
    return mInStorePaymentType;
  }

  //--------------------------------------------------------------------------
  // property: mConfiguration
  //--------------------------------------------------------------------------

  /**
   * Holds the configuration object created the purchase process helper
   * that uses this initializer.
   */
  PurchaseProcessConfiguration mConfiguration;

  /**
   * Sets the configuration object created the purchase process helper
   * that uses this initializer.
   * @param pConfiguration The configuration object created by the purchase process helper that uses this initializer.
   */
  public void setConfiguration(PurchaseProcessConfiguration pConfiguration)
  {
    mConfiguration = pConfiguration;
  }
  /**
   * Gets the configuration object created the purchase process helper
   * that uses this initializer.
   */
  public PurchaseProcessConfiguration getConfiguration()
  {
    return mConfiguration;
  }

  //--------------------------------------------------------------------------
  // property: mAllowInStorePaymentWhenOtherShippingGroupTypesExist
  //--------------------------------------------------------------------------

  /**
   * determine if we should allow an instore payment group to be added even though other non-instore
   * commerce item relationships exist.  True = allow in store payment groups to be added.
   */
  public boolean mAllowInStorePaymentWhenOtherShippingGroupTypesExist;

  /**
   * A getter for mAllowInStorePaymentWhenOtherShippingGroupTypesExist
   * @return indicator stating if in store pay is being allowed when other shipping GroupTypes exist.
   */
  public boolean isAllowInStorePaymentWhenOtherShippingGroupTypesExist()
  {
    return mAllowInStorePaymentWhenOtherShippingGroupTypesExist;
  }

  /**
   * Setter for AllowInStorePaymentWhenOtherShippingGroupTypesExist
   * @param pAllowInStorePaymentWhenOtherShippingGroupTypesExist indicator stating if in-store payments 
   *                                                             should be allowed when other shipping 
   *                                                             group types exist.
   */
  public void setAllowInStorePaymentWhenOtherShippingGroupTypesExist(boolean pAllowInStorePaymentWhenOtherShippingGroupTypesExist)
  {
    mAllowInStorePaymentWhenOtherShippingGroupTypesExist = pAllowInStorePaymentWhenOtherShippingGroupTypesExist;
  }

  /**
   * Empty Constructor
   */
  public InStorePaymentInitializer()
  {
  }

  /**
   * Returns the name of the payment group to match or null for no match
   * by searching the payment group map container for an InStorePayment
   * group when the payment group from a previous form submission is
   * also an InStorePayment
   *
   * @param pPaymentGroup the payment group from a previous form submission
   * @param pPaymentGroupMapContainer a container of current payment groups
   * @return the name of the matched payment group or null if no match
   */
  @Override
  public String matchPaymentGroup (PaymentGroup pPaymentGroup,
                                   PaymentGroupMapContainer pPaymentGroupMapContainer)
  {
    String paymentGroupName = null;
    PaymentGroup paymentGroup = null;

    // Only an InStorePayment from the earlier submission is matched; any other type gives null,
    // even if the container holds an InStorePayment.
    if (pPaymentGroup instanceof InStorePayment) {
      // Iterate over payment groups and see if there is an
      // InStorePayment already, if so return its name
      Set<String> paymentGroupNames = pPaymentGroupMapContainer.getPaymentGroupMap().keySet();

      if (paymentGroupNames != null) {
        Iterator<String> nameIter = paymentGroupNames.iterator();
        boolean found = false;

        // Stops at the first InStorePayment found, so when several exist the name returned depends
        // on the key set's iteration order.
        while (nameIter.hasNext() && !found) {
          paymentGroupName = nameIter.next();
          paymentGroup = pPaymentGroupMapContainer.getPaymentGroup(paymentGroupName);

          if (paymentGroup instanceof InStorePayment) {
            found = true;
          }
        }

        // paymentGroupName still holds the last key checked when nothing matched, so it is
        // returned only when found is set.
        if (found) {
          return paymentGroupName;
        }
      }
    }

    return null;
  }

  /**
   * Returns a new name for the given payment group
   *
   * @param pPaymentGroup the payment group to name
   * @return the new name for the given payment group
   */
  @Override
  public String getNewPaymentGroupName (PaymentGroup pPaymentGroup)
  {
    // The new name is the group's id, so two groups share a name only if they share an id.
    return pPaymentGroup.getId();
  }

  /**
   * Create, and initialize, all InStore payment groups.  All of this
   * information should be based on the input parameters.
   *
   * @param pProfile the customer's ATG user profile
   * @param pPaymentGroupMapContainer a container to add payment groups to
   * @param pRequest the servlet's request
   */
  @Override
  public void initializePaymentGroups (Profile pProfile,
      PaymentGroupMapContainer pPaymentGroupMapContainer,
      DynamoHttpServletRequest pRequest)
  throws PaymentGroupInitializationException
  {
    // The configuration and its shopping cart must be set before this is called. With no current
    // order nothing is added and no exception is raised.
    Order order = getConfiguration().getShoppingCart().getCurrent();
    if (order == null) {
      return;
    }

    //Before creating a new InStorePayment group, check the current order:
    //1) If it contains no inStore shipping groups, no InStorePayment group is added.
    //2) If inStore shipping groups were found, check whether any other shipping groups
    //   with commerce item relationships are used in this order.  If all of the current
    //   commerce items are being shipped via inStorePickupShippingGroups then an
    //   InStorePayment group is added as the default; otherwise one is only added if
    //   isAllowInStorePaymentWhenOtherShippingGroupTypesExist is set in this class.

    // Find out if the current order has any inStorePickupShippingGroups.
    boolean anyInStorePickupShippingGroups = false;
    // Starts true, so an order whose other shipping groups carry no commerce item relationships
    // still counts as all in-store pickup. With no shipping groups at all, no payment group is
    // added, because anyInStorePickupShippingGroups stays false.
    boolean allCiRelsAreInStorePickup = true;
    List<ShippingGroup> shippingGroups = order.getShippingGroups();
    for (ShippingGroup sg : shippingGroups)
    {
      // An in-store pickup group counts even if it has no commerce item relationships.
      if (sg instanceof InStorePickupShippingGroup)
        anyInStorePickupShippingGroups = true;
      else
      {
        // Other group types count only when they hold items. For example, an empty delivery group
        // with 0 relationships does not stop the in-store payment from becoming the default.
        int rels = sg.getCommerceItemRelationshipCount();
        if (rels > 0)
        {
          allCiRelsAreInStorePickup = false;
        }
      }
    }

    // Only orders with inStorePickup shipping groups get an InStorePayment group
    if (anyInStorePickupShippingGroups)
    {

      //Set the paymentGroup default to always be inStore
      if (allCiRelsAreInStorePickup)
      {
        try {

          // The configured payment type must create an InStorePayment; otherwise the cast fails
          // with a ClassCastException, which this catch does not wrap.
          InStorePayment payment = (InStorePayment) getPaymentGroupManager()
          .createPaymentGroup(getInStorePaymentType());
          String paymentGroupName = getNewPaymentGroupName (payment);
          pPaymentGroupMapContainer.addPaymentGroup (paymentGroupName, payment);
          // The in-store payment becomes the default only when every item is picked up in store.
          pPaymentGroupMapContainer.setDefaultPaymentGroupName(paymentGroupName);
        }
        catch (CommerceException exc) {
          // Wraps the commerce failure so callers see only PaymentGroupInitializationException;
          // the container may be left unchanged or partly filled, depending on which call failed.
          throw new PaymentGroupInitializationException(exc);
        }
      }
      else
      {
        //If the flag is set to allow InStore and delivery shipping groups, add a in store payment group
        if (isAllowInStorePaymentWhenOtherShippingGroupTypesExist())
        {
          try {
            InStorePayment payment = (InStorePayment) getPaymentGroupManager()
            .createPaymentGroup(getInStorePaymentType());
            // In a mixed order the in-store payment is offered but is not made the default payment
            // group.
            pPaymentGroupMapContainer.addPaymentGroup (getNewPaymentGroupName(payment), payment);
          }
          catch (CommerceException exc) {
            throw new PaymentGroupInitializationException(exc);
          }
        }
      }
    }
  }
}
