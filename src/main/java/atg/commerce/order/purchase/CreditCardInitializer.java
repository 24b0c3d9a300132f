package atg.commerce.order.purchase;

import atg.beans.DynamicBeans;
import atg.commerce.CommerceException;
import atg.commerce.order.CreditCard;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.PaymentGroupManager;
import atg.commerce.profile.CommerceProfileTools;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.userprofiling.Profile;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Fills a PaymentGroupMapContainer from the credit cards saved on a profile. It also names new
 * CreditCard payment groups and matches them against a container. Collaborators left unset are
 * copied from the configuration when the service starts.
 */
public class CreditCardInitializer extends GenericService implements PaymentGroupInitializer, PaymentGroupMatcher {

    //-----------------------------------
    // Constants
    //-----------------------------------
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/CreditCardInitializer.java#2 $$Change: 890057 $";

    /** Name of resource bundle */
    static final String MY_RESOURCE_NAME =  "atg.commerce.order.purchase.PurchaseProcessResources";

    /** Resources accessor*/
    private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(
         MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

    //-----------------------------------
    // Property:  Configuration
    //-----------------------------------
    PurchaseProcessConfiguration mConfiguration;

    /**
     * Sets the configuration that this object will copy configuration elements
     * from when it is started.
     *
     * @param pConfiguration The configuration from which properties should be
     * copied.
    */
    public void setConfiguration(PurchaseProcessConfiguration pConfiguration) {
        mConfiguration = pConfiguration;
    }

    /**
     * Returns the configuration that this object will copy configuration elements
     * from when it is started.
     *
     * @return The configuration used by this object.
     */
    public PurchaseProcessConfiguration getConfiguration() {
        return mConfiguration;
    }

    //-----------------------------------
    // Property:  PaymentGroupManager
    //-----------------------------------
    PaymentGroupManager mPaymentGroupManager;

    /**
     * Sets the PaymentGroupManager to use to create CreditCard objects.
     *
     * @param pPaymentGroupManager The PaymentGroupManager to use.
     */
    public void setPaymentGroupManager(PaymentGroupManager pPaymentGroupManager) {
        mPaymentGroupManager = pPaymentGroupManager;
    }

    /**
     * Returns the PaymentGroupManager to use to create CreditCard objects.
     *
     * @return The PaymentGroupManager to use.
     */
    public PaymentGroupManager getPaymentGroupManager() {
        return mPaymentGroupManager;
    }

    //-----------------------------------
    // Property:  CommerceProfileTools
    //-----------------------------------
    CommerceProfileTools mCommerceProfileTools;

    /**
     * Sets the CommerceProfileTools used to manipulate credit cards in the profile
     * repository and copy credit cards from the profile to payment group credit cards.
     *
     * @param pCommerceProfileTools The new CommerceProfileTools object to use.
     */
    public void setCommerceProfileTools(CommerceProfileTools pCommerceProfileTools) {
        mCommerceProfileTools = pCommerceProfileTools;
    }

    /**
     * Returns the CommerceProfileTools used to manipulate credit cards in the profile
     * repository and copy credit cards from the profile to payment group credit cards.
     *
     * @return The CommerceProfileTools used by this object.
     */
    public CommerceProfileTools getCommerceProfileTools() {
        return mCommerceProfileTools;
    }

    //-----------------------------------
    // Property:  CreditCardsPropertyName
    //-----------------------------------
    String mCreditCardsPropertyName;

    /**
     * Sets the name of the multi-valued property in the Profile that contains
     * the credit cards to use for initializing a PaymentGroupMapContainer.
     * Property names may be specified using dot-notation to specify the fully-
     * qualified name of a property.
     *
     * @param pCreditCardsPropertyName The name of the multi-valued, credit
     * card map.
     */
    public void setCreditCardsPropertyName(String pCreditCardsPropertyName) {
        mCreditCardsPropertyName = pCreditCardsPropertyName;
    }

    /**
     * Returns the name of the multi-valued property in the Profile that contains
     * the credit cards to use for initializing a PaymentGroupMapContainer.
     *
     * @return The name of the multi-valued, credit card map.
     */
    public String getCreditCardsPropertyName() {
        return mCreditCardsPropertyName;
    }

    //-----------------------------------
    // Property:  CreditCardType
    //-----------------------------------
    String mCreditCardType;

    /**
     * Sets the type of the CreditCard instances that will be created by this
     * PaymentGroupInitializer.
     *
     * @param pCreditCardType The type of CreditCard that will be created.
     */
    public void setCreditCardType(String pCreditCardType) {
        mCreditCardType = pCreditCardType;
    }

    /**
     * Returns the type of the CreditCard instances that will be created by this
     * PaymentGroupInitializer.
     *
     * @return The type of CreditCard that will be created.
     */
    public String getCreditCardType() {
        return mCreditCardType;
    }

    //-----------------------------------
    // Property:  DefaultCreditCardPropertyName
    //-----------------------------------
    String mDefaultCreditCardPropertyName;

    /**
     * Sets the name of the property in the Profile that contains
     * the default credit card to use for initializing a PaymentGroupMapContainer.
     * Property names may be specified using dot-notation to specify the fully-
     * qualified name of a property.
     *
     * @param pDefaultCreditCardPropertyName The name of the property that
     * specifies the default credit card to be used when initializing a
     * PaymentGroupMapContainer.
     */
    public void setDefaultCreditCardPropertyName(String pDefaultCreditCardPropertyName) {
        mDefaultCreditCardPropertyName = pDefaultCreditCardPropertyName;
    }

    /**
     * Returns the name of the property in the Profile that contains
     * the default credit card to use for initializing a PaymentGroupMapContainer.
     *
     * @return The name of the property that specifies the default credit card to
     * be used when initializing a PaymentGroupMapContainer.
     */
    public String getDefaultCreditCardPropertyName() {
        return mDefaultCreditCardPropertyName;
    }

    //-----------------------------------
    // Property:  DefaultPaymentGroupName
    //-----------------------------------
    String mDefaultPaymentGroupName;

    /**
     * Sets the default payment group name used by this PaymentGroupInitializer.
     *
     * @param pDefaultPaymentGroupName The default name to use.
     */
    public void setDefaultPaymentGroupName(String pDefaultPaymentGroupName) {
        mDefaultPaymentGroupName = pDefaultPaymentGroupName;
    }

    /**
     * Returns the default payment group name used by this PaymentGroupInitializer.
     *
     * @return The default name to use.
     */
    public String getDefaultPaymentGroupName() {
        return mDefaultPaymentGroupName;
    }

    //-----------------------------------
    // Property:  PaymentGroupMapContainer
    //-----------------------------------
    PaymentGroupMapContainer mPaymentGroupMapContainer;

    /**
     * Returns the PaymentGroupMapContainer object used by this
     * CreditCardInitializer object.
     *
     * @return The PaymentGroupMapContainer object used by this
     * CreditCardInitializer object.
     */
    public PaymentGroupMapContainer getPaymentGroupMapContainer() {
        return mPaymentGroupMapContainer;
    }

    /**
     * Sets the PaymentGroupMapContainer object used by this
     * CreditCardInitializer object
     *
     * @param pPaymentGroupMapContainer The PaymentGroupMapContainer object
     * used by this CreditCardInitializer object.
     */
    public void setPaymentGroupMapContainer(PaymentGroupMapContainer pPaymentGroupMapContainer) {
        mPaymentGroupMapContainer = pPaymentGroupMapContainer;
    }

    //----------------------------------------
    // Methods
    //----------------------------------------

    /**
     * Initializes the specified PaymentGroupMapContainer using the specified
     * Profile object and the specified request object.
     *
     * @param pProfile The Profile object used to fetch any payment groups
     * associated with a user.
     * @param pPaymentGroupMapContainer The PaymentGroupMapContainer to
     * populate.
     * @param pRequest The DynamoHttpServletRequest which is executing using this
     * service.
     * @exception PaymentGroupInitializationException if an unrecoverable error
     * occurs.
     * @see PaymentGroupInitializer
     */
    @Override
    public void initializePaymentGroups(Profile pProfile,
            PaymentGroupMapContainer pPaymentGroupMapContainer,
            DynamoHttpServletRequest pRequest) throws PaymentGroupInitializationException {

        this.initializeCreditCards(pProfile, pPaymentGroupMapContainer, pRequest);
    }

    /**
     * Initializes the specified PaymentGroupMapContainer using the specified
     * Profile object.
     *
     * @param pProfile The Profile object used to fetch credit cards for a
     * user.
     * @param pPaymentGroupMapContainer The PaymentGroupMapContainer to populate.
     * @param pRequest The current request for this operation.
     * @exception PaymentGroupInitializationException if an unrecoverable error
     * occurs.
     */
    public void initializeCreditCards(Profile pProfile,
            PaymentGroupMapContainer pPaymentGroupMapContainer,
            DynamoHttpServletRequest pRequest) throws PaymentGroupInitializationException {

        // creditCardsPropertyName is required. Without it nothing can be read, and initialization
        // fails before the container is touched.
        String ccPropertyName = getCreditCardsPropertyName();
        if (ccPropertyName == null) {
            throw new PaymentGroupInitializationException(ResourceUtils.getMsgResource("missingCreditCardsPropertyName",
                            MY_RESOURCE_NAME, sResourceBundle));
        }

        String defCreditCardPropertyName = getDefaultCreditCardPropertyName();
        RepositoryItem defaultCreditCard = null;
        try {
            // The default card property is optional. When it is unset, no default is chosen and
            // only the map entries are copied.
            if (defCreditCardPropertyName != null) {
                defaultCreditCard = (RepositoryItem) DynamicBeans.getSubPropertyValue(pProfile, defCreditCardPropertyName);
            }

            // Create CreditCard objects for each of the user's saved credit cards.
            // Each user may have 0 to many credit cards.
            boolean foundDefault = false;
            // The property must resolve to a Map from nickname to RepositoryItem. A null map means
            // no saved cards, and the loop is skipped. A value of any other type fails the cast
            // and is wrapped below.
            Map creditCardsFound = (Map) DynamicBeans.getSubPropertyValue(pProfile, ccPropertyName);
            if (creditCardsFound != null) {
                CreditCard cc = null;
                Iterator iter = creditCardsFound.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    RepositoryItem creditCard = (RepositoryItem) entry.getValue();
                    // Each card is copied by its nickname through the profile tools. The entry
                    // value is used only for the default comparison.
                    cc = copyCreditCard(key, pProfile);

                    // Add the copied credit card.
                    pPaymentGroupMapContainer.addPaymentGroup(key, cc);

                    // We use the repository id to see which of the profile's credit cards
                    // is the default for this user.
                    if ((!foundDefault) && (defaultCreditCard != null) && creditCard.getRepositoryId().equals(defaultCreditCard.getRepositoryId())) {
                        foundDefault = true;

                        // The user has a default credit card, so have the payment group container
                        // use it as it's default credit card.
                        pPaymentGroupMapContainer.setDefaultPaymentGroupName(key);
                    }
                }

            }

            // If the default credit card isn't among the user's credit cards then
            // add it.
            if (!foundDefault && defaultCreditCard != null) {
                CreditCard cc = (CreditCard) getPaymentGroupManager().createPaymentGroup(getCreditCardType());
                getCommerceProfileTools().copyCreditCard(defaultCreditCard, cc);
                if (cc != null) {
                    String defaultPaymentGroupName = getDefaultPaymentGroupName();
                    pPaymentGroupMapContainer.addPaymentGroup(defaultPaymentGroupName, cc);
                    pPaymentGroupMapContainer.setDefaultPaymentGroupName(defaultPaymentGroupName);
                }
            }
        } catch (Exception exc) {
            throw new PaymentGroupInitializationException(exc);
        }
    }

    /**
     * Returns a copy of the credit card specified using the specified payment
     * group nickname and the specified Profile object.
     *
     * @param pPaymentMethod Nickname of the credit card to be copied
     * @param pProfile Profile object to use while copying
     * @exception PaymentGroupInitializationException if an unrecoverable error occurs.
     */
    protected CreditCard copyCreditCard(String pPaymentMethod,
            Profile pProfile) throws PaymentGroupInitializationException {

        // Check to make sure we have a PaymentGroupManager to create the new payment group.
        PaymentGroupManager pgm = getPaymentGroupManager();
        // Collaborators are checked first, so a missing manager or missing tools surface as a
        // resource message rather than a NullPointerException.
        if (pgm == null) {
            throw new PaymentGroupInitializationException(ResourceUtils.getMsgResource("missingPaymentGroupManager",
                            MY_RESOURCE_NAME, sResourceBundle));
        }

        // Check to make sure we have CommerceProfileTools to copy the profile credit
        // card to the payment group.
        CommerceProfileTools tools = getCommerceProfileTools();
        if (tools == null) {
            throw new PaymentGroupInitializationException(ResourceUtils.getMsgResource("missingCommerceProfileTools",
                            MY_RESOURCE_NAME, sResourceBundle));
        }

        CreditCard cc = null;
        try {
            cc = (CreditCard) pgm.createPaymentGroup(getCreditCardType());
            // The copy uses the JVM default locale, not the locale of the request.
            tools.copyCreditCardToPaymentGroup(pPaymentMethod, cc, pProfile, Locale.getDefault());
            return cc;
        } catch (CommerceException exc) {
            throw new PaymentGroupInitializationException(exc);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String matchPaymentGroup(PaymentGroup pPaymentGroup,
                                    PaymentGroupMapContainer pPaymentGroupMapContainer) {

        // If the specified payment group isn't a credit card then just return
        // null. This indicates that this matcher couldn't find a name for the
        // payment group, and that another matcher should check the payment group.
        if (!(pPaymentGroup instanceof CreditCard)) return null;

        // No matches in an empty container.
        Set paymentGroupNames = pPaymentGroupMapContainer.getPaymentGroupMap().keySet();
        if (paymentGroupNames == null) return null;

        // Check each payment group in the container to see if we can find a match.
        // We'll take the first match that we find.
        Iterator nameIter = paymentGroupNames.iterator();
        String paymentGroupName = null;
        boolean found = false;
        // The loop stops at the first credit card that is equal by number, type and expiry. If
        // several cards match, the one returned depends on the map's iteration order. Groups that
        // are not credit cards are skipped.
        while (nameIter.hasNext() && !found) {
            paymentGroupName = (String) nameIter.next();
            PaymentGroup paymentGroup = pPaymentGroupMapContainer.getPaymentGroup(paymentGroupName);
            if (paymentGroup instanceof CreditCard) {
                found = compareCreditCards((CreditCard) paymentGroup, (CreditCard) pPaymentGroup);
            }
        }

        // paymentGroupName holds the last name inspected, so it is returned only when a match was
        // actually found.
        if (found) {
            return paymentGroupName;
        } else {
            return null;
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getNewPaymentGroupName(PaymentGroup pPaymentGroup) {

        // If the specified payment group isn't a credit card then just return
        // null. This indicates that this generator doesn't have any built-in
        // ways to generate a payment group name for this type of payment group.
        if (!(pPaymentGroup instanceof CreditCard)) {
            return null;
        }

        // Uniqueness is checked against this initializer's own container, not a container passed
        // in. The container must be configured, or copied from the configuration, before this is
        // called.
        Map paymentGroupMap = getPaymentGroupMapContainer().getPaymentGroupMap();
        Collection paymentGroupNicknames = null;
        if (paymentGroupMap != null) {
            paymentGroupNicknames = paymentGroupMap.keySet();
        }
        return getPaymentGroupManager().getOrderTools().getProfileTools().getUniqueCreditCardNickname((CreditCard) pPaymentGroup, paymentGroupNicknames, null);
    }

    /**
     * Returns true if two credit cards have the same number, type and
     * expiration date.
     * @param pCreditCardA The first credit card to check.
     * @param pCreditCardB The second credit card to check.
     */
    private boolean compareCreditCards(CreditCard pCreditCardA, CreditCard pCreditCardB) {
        // Two null cards compare equal, and a null card never matches a non-null one.
        if (pCreditCardA == null && pCreditCardB == null) return true;
        if (pCreditCardA == null) return false;
        if (pCreditCardB == null) return false;

        String aCreditCardNumber = pCreditCardA.getCreditCardNumber();
        String bCreditCardNumber = pCreditCardB.getCreditCardNumber();
        String aCreditCardType   = pCreditCardA.getCreditCardType();
        String bCreditCardType   = pCreditCardB.getCreditCardType();
        String aExpirationMonth  = pCreditCardA.getExpirationMonth();
        String bExpirationMonth  = pCreditCardB.getExpirationMonth();
        String aExpirationYear   = pCreditCardA.getExpirationYear();
        String bExpirationYear   = pCreditCardB.getExpirationYear();

        // A null value only matches another null value.
        if (aCreditCardNumber == null && bCreditCardNumber != null) return false;
        if (aCreditCardType == null && bCreditCardType != null) return false;
        if (aExpirationMonth == null && bExpirationMonth != null) return false;
        if (aExpirationYear == null && bExpirationYear != null) return false;
        return ((aCreditCardNumber == null && bCreditCardNumber == null) || aCreditCardNumber.equals(bCreditCardNumber)) &&
            ((aCreditCardType == null && bCreditCardType == null) || aCreditCardType.equals(bCreditCardType)) &&
            ((aExpirationMonth == null && bExpirationMonth == null) || aExpirationMonth.equals(bExpirationMonth)) &&
            ((aExpirationYear == null && bExpirationYear == null) || aExpirationYear.equals(bExpirationYear));
    }

    /**
     * Copies configuration from the parent configuration object. Configuration
     * elements include: CommerceProfileTools, PaymentGroupManager, and
     * PaymentGroupMapContainer.
     */
    protected void copyConfiguration() {
        // Copy from the Configuration object if the locally configured value
        // is null.
        if (mConfiguration != null) {
            // Only null properties are filled, so values set directly on this component take
            // precedence over the configuration.
            if (getCommerceProfileTools() == null) {
                setCommerceProfileTools(mConfiguration.getCommerceProfileTools());
            }
            if (getPaymentGroupManager() == null) {
                setPaymentGroupManager(mConfiguration.getPaymentGroupManager());
            }
            if (getPaymentGroupMapContainer() == null) {
                setPaymentGroupMapContainer(mConfiguration.getPaymentGroupMapContainer());
            }
        }
    }

    //-----------------------------------
    // Overridden
    //-----------------------------------

    /**
     * Starts the service and copies configuration from the parent
     * configuration object.
     *
     * @see #copyConfiguration
    */
    @Override
    public void doStartService() throws ServiceException {
        // Configuration is copied after the base service starts, so the collaborators are set
        // before the initializer or naming methods are used.
        super.doStartService();
        copyConfiguration();
    }
}
