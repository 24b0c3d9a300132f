package atg.commerce.claimable;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.pricing.PricingMessage;
import atg.commerce.pricing.PricingTools;
import atg.commerce.promotion.PromotionConstants;
import atg.commerce.promotion.PromotionException;
import atg.commerce.promotion.PromotionTools;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.multisite.SiteContextManager;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.service.dynamo.LangLicense;
import atg.service.util.CurrentDate;
import atg.web.messaging.UserMessage;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.transaction.SystemException;
import javax.transaction.TransactionManager;

//--------------------------------------------------------------------------------------------------

/**
 * A service that provides business operations on claimable items such as
 * adjusting status, quantity, and current amount.
 */
public class ClaimableManager extends GenericService {
    //---------------------------------------------------------------------------------------------
    /** Class version string */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/claimable/ClaimableManager.java#2 $$Change: 890057 $"; //$NON-NLS-1$

    // -- Errors and Exceptions --
    /** Resource bundle. */
    static final String MY_RESOURCE_NAME = "atg.commerce.claimable.ClaimableResources"; //$NON-NLS-1$

    /** Promotion resource bundle. */
    static final String PROMOTION_RESOURCE_NAME = "atg.commerce.promotion.PromotionResources"; //$NON-NLS-1$

    /** Resource bundle. */
    protected static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(
            MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

    /** Promotion resource bundle. */
    protected static ResourceBundle sPromotionResourceBundle = LayeredResourceBundle.getBundle(
            PROMOTION_RESOURCE_NAME, LangLicense.getLicensedDefault());

    /** Invalid gift certificate parameter property name. */
    protected static final String INVALID_GIFTCERT_ID_PARAMETER = "InvalidGiftCertIdParameter"; //$NON-NLS-1$

    /** Invalid store credit parameter property name. */
    protected static final String INVALID_STORECREDIT_ID_PARAMETER = "InvalidStoreCreditIdParameter"; //$NON-NLS-1$

    /** Invalid initial promotion parameter property name. */
    protected static final String INVALID_INITIAL_PROMOTION_PARAMETER = "InvalidInitialPromotionParameter"; //$NON-NLS-1$

    /** Invalid initial gift certificate parameter property name. */
    protected static final String INVALID_INITIAL_GIFTCERTIFICATE_PARAMETER = "InvalidInitialGiftCertificateParameter"; //$NON-NLS-1$

    /** Unable to claim message property name. */
    protected static final String MSG_UNABLE_TO_CLAIM = "unableToClaim"; //$NON-NLS-1$

    /** Insufficient funds message property name. */
    protected static final String MSG_INSUFFICIENT_FUNDS = "insufficientFunds"; //$NON-NLS-1$

    /** Insufficient authorization message property name. */
    protected static final String MSG_INSUFFICIENT_AUTH = "insufficientAuth"; //$NON-NLS-1$

    /** Insufficient credit message property name. */
    protected static final String MSG_INSUFFICIENT_CRED = "insufficientCred"; //$NON-NLS-1$

    /** Insufficient expiration amount message property name. */
    protected static final String MSG_INSUFFICIENT_EXP_AMT = "insufficientExpAmount"; //$NON-NLS-1$

    /** Insufficient authorization for debit message property name. */
    protected static final String MSG_INSUFFICIENT_AUTH_FOR_DEBIT = "insufficientAuthForDebit"; //$NON-NLS-1$

    /** Insufficient store credit funds message property name. */
    protected static final String MSG_INSUFFICIENT_SC_FUNDS = "insufficientStoreCreditFunds"; //$NON-NLS-1$

    /** Insufficient store credit authorization message property name. */
    protected static final String MSG_INSUFFICIENT_SC_AUTH = "insufficientStoreCreditAuth"; //$NON-NLS-1$

    /** Insufficient store credit credit message property name. */
    protected static final String MSG_INSUFFICIENT_SC_CRED = "insufficientStoreCreditCred"; //$NON-NLS-1$

    /** Insufficient store credit expiration amount message property name. */
    protected static final String MSG_INSUFFICIENT_SC_EXP_AMT = "insufficientStoreCreditExpAmount"; //$NON-NLS-1$

    /** Insufficient store credit authorization for debit message property name. */
    protected static final String MSG_INSUFFICIENT_SC_AUTH_FOR_DEBIT = "insufficientStoreCreditAuthForDebit"; //$NON-NLS-1$

    /**
     * Accepted values of maxCouponLimitReachedAction. throwException rejects the new claim once
     * the limit is reached; removeLRU evicts the first coupon found in the profile's promotion
     * statuses.
     */
    protected static final String MAX_COUPON_THROW_EX = "throwException";

    protected static final String MAX_COUPON_REMOVE_LRU = "removeLRU";

    protected static final String MAX_COUPON_REMOVE_MRU = "removeMRU";

    /**
     * A positive value is the limit. 0 forbids claiming coupons in claimCoupon. A negative value,
     * the default, turns the limit off.
     */
    private int mMaxCouponsPerProfile = -1;

    // -------------------------------------
    // Properties
    // -------------------------------------

    //---------------------------------------------------------------------------------------------
    // PROPERTY: MaxCouponsPerProfile
    //---------------------------------------------------------------------------------------------

    public int getMaxCouponsPerProfile() {
        return mMaxCouponsPerProfile;
    }

    public void setMaxCouponsPerProfile(int pMaxCouponsPerProfile) {
        mMaxCouponsPerProfile = pMaxCouponsPerProfile;
    }

    // claimableTools property

    /** ClaimableTools component. */
    ClaimableTools mClaimableTools;

    /**
     * Set the ClaimableTools component.
     * @param pClaimableTools a <code>ClaimableTools</code> value
     */
    public void setClaimableTools(ClaimableTools pClaimableTools) {
        mClaimableTools = pClaimableTools;
    }

    /**
     * Get the ClaimableTools component.
     * @return a <code>ClaimableTools</code> value
     */
    public ClaimableTools getClaimableTools() {
        return mClaimableTools; }

    // couponBatchTools property

    /** CouponBatchTools component. */
    CouponBatchTools mCouponBatchTools;

    /**
     * Set the CouponBatchTools component.
     * @param pCouponBatchTools a <code>CouponBatchTools</code> value
     */
    public void setCouponBatchTools(CouponBatchTools pCouponBatchTools) {
        mCouponBatchTools = pCouponBatchTools;
    }

    /**
     * Get the CouponBatchTools component.
     * @return a <code>CouponBatchTools</code> value
     */
    public CouponBatchTools getCouponBatchTools() {
        return mCouponBatchTools;
    }

    // pricingTools property

    /** PricingTools component. */
    private PricingTools mPricingTools;

    /**
     * Set the PricingTools component.
     * @param pPricingTools a <code>PricingTools</code> value
     */
    public void setPricingTools(PricingTools pPricingTools) {
        mPricingTools = pPricingTools;
    }

    /**
     * Get the PricingTools component.
     * @return a <code>PricingTools</code> value
     */
    public PricingTools getPricingTools() {
        return mPricingTools;
    }

    // promotionTools property

    /** PromotionTools component. */
    PromotionTools mPromotionTools;

    /**
     * Set the PromotionTools component.
     * @param pPromotionTools a <code>PromotionTools</code> value
     */
    public void setPromotionTools(PromotionTools pPromotionTools) {
        mPromotionTools = pPromotionTools;
    }

    /**
     * Get the PromotionTools component.
     * @return a <code>PromotionTools</code> value
     */
    public PromotionTools getPromotionTools() {
        return mPromotionTools; }

    // transactionManager property

    /** TransactionManager component. */
    TransactionManager mTransactionManager;

    /**
     * Set the TransactionManager component.
     * @param pTransactionManager a <code>TransactionManager</code> value
     */
    public void setTransactionManager(TransactionManager pTransactionManager) {
        mTransactionManager = pTransactionManager;
    }

    /**
     * Get the TransactionManager component.
     * @return a <code>TransactionManager</code> value
     */
    public TransactionManager getTransactionManager() {
        return mTransactionManager; }

    // ---------------------------------------------------
    // ValidCouponItemTypes
    // ---------------------------------------------------
    private String[] mValidCouponItemTypes;

    /**
     * Item descriptor names that checkPromotionType treats as coupons. Left null, no item counts
     * as a coupon.
     */
    public void setValidCouponItemTypes(String[] pValidCouponItemTypes) {
        mValidCouponItemTypes = pValidCouponItemTypes;
    }

    public String[] getValidCouponItemTypes() {
        return mValidCouponItemTypes;
    }

    private String[] mValidMaxCouponLimitReachedActions;

    public void setValidMaxCouponLimitReachedActions(String[] pValidMaxCouponLimitReachedActions) {
        mValidMaxCouponLimitReachedActions = pValidMaxCouponLimitReachedActions;
    }

    public String[] getValidMaxCouponLimitReachedActions() {
        return mValidMaxCouponLimitReachedActions;
    }

    private String mMaxCouponLimitReachedAction;

    /**
     * Compared with equals against the MAX_COUPON_* values, so it must be set before any limit
     * check runs.
     */
    public void setMaxCouponLimitReachedAction(String pMaxCouponLimitReachedAction) {
        mMaxCouponLimitReachedAction = pMaxCouponLimitReachedAction;
    }

    public String getMaxCouponLimitReachedAction() {
        return mMaxCouponLimitReachedAction;
    }

    private CurrentDate mCurrentDate;

    /**
     * setter method for current date
     * @param pCurrentDate
     */
    public void setCurrentDate(CurrentDate pCurrentDate) {
        // Source of the current time for the expiry and start-date checks, which fail if it is not
        // set.
        mCurrentDate = pCurrentDate;
    }

    /**
     * getter method for current date
     * @return mCurrentDate
     */
    public CurrentDate getCurrentDate() {
        return mCurrentDate;
    }


    /**
     * boolean flag for JMS Enabled.
     */
    protected boolean mJMSEnabled = false;

    /**
     * Return the flag mJMSEnabled.
     * @return mJMSEnabled
     */
    public boolean isJMSEnabled() {
        return mJMSEnabled;
    }

    /**
     * If set to true, pricing messages are also sent over JMS.
     * @param pJMSEnabled - boolean set to true or false.
     */
    public void setJMSEnabled(boolean pJMSEnabled) {
        mJMSEnabled = pJMSEnabled;
    }

    // -------------------------------------
    // methods
    // -------------------------------------

    /**
     * Return true if the item represented by the specified claim identifier is
     * claimable, otherwise returns false.
     * @param pId The claim identifier for the claimable item.
     * @return True if the item represented by the specified claim identifier is
     *         claimable, otherwise returns false.
     * @exception ClaimableException if the claimable item cannot be
     *            instantiated or item properties cannot be accessed.
     */
    public boolean canClaim(String pId) throws ClaimableException {
        try {
            // An id that is not a claimable item is tried as a coupon batch, so batch claim codes
            // are answered here too. An item outside its start and expiry dates is never
            // claimable.
            RepositoryItem claimableItem = getClaimableTools().getClaimableItem(pId);
            if (claimableItem == null) {
                claimableItem = getCouponBatchTools().getCouponBatch(pId);
            }
            if ((claimableItem != null) && checkClaimableDates(claimableItem)) {
                if (!checkPromotionType(claimableItem)) {
                    // Not coupon, so does not matter about uses, it is claimable.
                    return true;
                }

                // Coupons must also be valid for the current site and have uses left.
                if (checkCouponSite(claimableItem) && (checkClaimableUses(claimableItem))) {
                    return true;
                }
            }
        } catch (RepositoryException re) {
            throw new ClaimableException(re);
        }
        return false;
    } // canClaim( pId)

    /**
     * Return true if the coupon represented by the specified identifier is
     * claimable by the specified user and, if the checkCouponLimits flag is set
     * to true, won't exceed the max coupon per profile limit; otherwise
     * returns false.
     * @param pProfileId The identifier for the user profile.
     * @param pCouponId The identifier for the claimable item.
     * @param pCheckCouponLimits true to also check the max coupon per profile limit.
     * @return True if the coupon can be claimed by the user, otherwise returns false.
     * @exception ClaimableException if the claimable item cannot be
     *            instantiated or item properties cannot be accessed.
     */
    public boolean canClaimCoupon(String pProfileId, String pCouponId, boolean pCheckCouponLimits)
            throws ClaimableException {
        try {
            boolean canClaim = false;
            PromotionTools promotionTools = getPromotionTools();
            RepositoryItem profile = getPromotionTools().getProfile(pProfileId);
            RepositoryItem coupon = getClaimableTools().getClaimableItem(pCouponId);
            if (coupon == null) {
                coupon = getCouponBatchTools().getCouponBatch(pCouponId);
            }
            vlogDebug("Checking if user {0} can claim coupon {1}", new Object[]{pProfileId, pCouponId});
            // A missing profile or coupon makes the answer false; it does not raise an exception.
            if ((profile != null) && (coupon != null)) {
                canClaim = canClaim(pCouponId);
                if (pCheckCouponLimits) {
                    if (canClaim) {
                        // checkMaxCouponLimit fills this map, but only the eviction path needs it,
                        // so here it is discarded.
                        Map<RepositoryItem, Set<RepositoryItem>> couponPromos = new HashMap<RepositoryItem, Set<RepositoryItem>>();
                        if (checkMaxCouponLimit(couponPromos, profile)) {
                            // With limit checking on, reaching the limit blocks the claim only
                            // when the configured action is throwException. With a removal action
                            // the claim stays allowed, because claimCoupon would evict a coupon
                            // first.
                            canClaim = !isMaxCouponLimitReachedThrowException();
                        }
                    }
                    if (getMaxCouponsPerProfile() == 0) {
                        canClaim = false;
                    }
                }
                
            } else {
                canClaim = false;
            }
            // Every promotion on the coupon must pass checkPromotionGrant for this profile. The
            // loop stops at the first failure, and a PromotionException counts as a failure. If
            // the promotions property is null, no grant check is made.
            if (canClaim) {

                String promotionsPropertyName = getClaimableTools().getPromotionsPropertyName();
                Set promotions = (Set) coupon.getPropertyValue(promotionsPropertyName);
                if (promotions != null) {
                    vlogDebug("Multiple promotions for coupon: {0}", new Object[]{pCouponId});
                    Iterator it = promotions.iterator();
                    while (it.hasNext() && canClaim) {
                        RepositoryItem repositoryItemPromotion = (RepositoryItem) it.next();
                        vlogDebug("Promotion descriptor name: {0}.",
                                new Object[]{repositoryItemPromotion.getItemDescriptor()});
                        try {
                            canClaim = promotionTools.checkPromotionGrant(profile, repositoryItemPromotion);
                        } catch (PromotionException pe) {
                            vlogDebug("Unable to claim coupon: {0} ", new Object[]{pe.getMessage()});
                            canClaim = false;
                        }
                    }
                }
            }
            vlogDebug("User {0} is {1} to claim coupon {2}", new Object[]{pProfileId, canClaim ? "able"
                    : "unable", pCouponId});
            return canClaim;
        } catch (RepositoryException re) {
            throw new ClaimableException(re);
        }
    } // canClaimCoupon( pProfileId, pCouponId, pCheckCouponLimits)

    /**
     * Return true if the coupon represented by the specified identifier is
     * claimable by the specified user, otherwise returns false. The max coupon
     * per profile limit is not checked.
     * @param pProfileId The identifier for the user profile.
     * @param pCouponId The identifier for the claimable item.
     * @return True if the coupon can be claimed by the user, otherwise returns false.
     * @exception ClaimableException if the claimable item cannot be
     *            instantiated or item properties cannot be accessed.
     */
    public boolean canClaimCoupon(String pProfileId, String pCouponId)
            throws ClaimableException {
        return canClaimCoupon(pProfileId, pCouponId, false);
    } // canClaimCoupon( pProfileId, pCouponId)

    /**
     *  Returns and claims the claimable item identified by the input id. The
     *  method will return null if no item with the specified id exists.
     * @param pId The id for the claimable item.
     * @return The claimable item with the input id. The method will return null
     *         if no item with the specified id exists.
     * @exception ClaimableException if the claimable item cannot be
     *            instantiated or item properties cannot be accessed.
     */
    public RepositoryItem claimItem(String pId) throws ClaimableException {
        try {
            return claimItem(getClaimableTools().getClaimableItem(pId));
        } catch (RepositoryException re) {
            throw new ClaimableException(re);
        }
    } // claimItem( pId)

    /**
     * Claims a claimable item, unless the item is a coupon
     * and the status property is already equal to "claimed".
     * @param pClaimedItem The claimable item to claim.
     * @return The claimable item.
     * @exception ClaimableException if the claimable item cannot be
     *            instantiated or item properties cannot be accessed.
     */
    public RepositoryItem claimItem(RepositoryItem pClaimedItem) throws ClaimableException {
        try {
            // A null item is returned as null without error. The id overload relies on this to
            // report an unknown id as null.
            if (pClaimedItem != null) {
                // if coupon do not check the status of the claimable item
                // before adjusting to claimed. Coupons can be used from several
                // order and they are still claimed.
                if (checkPromotionType(pClaimedItem)) {
                    // the promotion is a coupon, change only if property NOT set to claimed.
                    String status = (String) pClaimedItem.getPropertyValue(getClaimableTools().getStatusPropertyName());
                    // A null status counts as not claimed and is set to claimed.
                    if (status == null || !status.equals("claimed")) {
                        getClaimableTools().adjustStatus(pClaimedItem, "claimed");
                    }
                } else {
                    // Non-coupon items are set to claimed on every call, whatever their status.
                    getClaimableTools().adjustStatus(pClaimedItem, "claimed");
                }
            }
            return pClaimedItem;
        } catch (RepositoryException re) {
            throw new ClaimableException(re);
        } catch (PropertyNotFoundException pnfe) {
            throw new ClaimableException(pnfe);
        }
    } // claimItem( pClaimedItem)

    /**
     *  Claims all claimable items that have an id appearing in the specified
     *  id list parameter.
     *  Ids that are not valid will not have a value in the list.
     * @param pIds The list of id for the claimable items to claim.
     * @return An array of claimable items that have the input claim identifiers.
     * @exception ClaimableException if the claimable item cannot be
     *            instantiated or item properties cannot be accessed.
     */
    public RepositoryItem[] claimItems(String[] pIds) throws ClaimableException {
        try {
            // The array from getClaimableItems is updated in place and returned. A null entry is
            // passed through unchanged, because claimItem returns null for null.
            RepositoryItem[] claimedItems = getClaimableTools().getClaimableItems(pIds);
            if ((claimedItems != null) && (claimedItems.length > 0)) {
                for (int i = 0; i < claimedItems.length; i++) {
                    claimedItems[i] = claimItem(claimedItems[i]);
                }
            }
            return claimedItems;
        } catch (RepositoryException re) {
            throw new ClaimableException(re);
        }
    } // claimItems( pIds)

    /**
     *  Creates and returns a claimable item with the type specified
     *  by the giftCertificateItemDescriptorName property of the ClaimableTools
     *  component.
     *  @return the created claimable item
     *  @exception ClaimableException if the claimable item cannot be
     *             instantiated or item properties cannot be accessed.
     */
    public RepositoryItem createClaimableGiftCertificate() throws ClaimableException {
        return getClaimableTools().createClaimableItem(getClaimableTools().getGiftCertificateItemDescriptorName());
    } // createClaimableGiftCertificate()

    /**
     *  Creates and returns a claimable item with the type specified
     *  by the couponItemDescriptorName property of the ClaimableTools
     *  component.
     * @return the created claimable item
     * @exception ClaimableException if the claimable item cannot be
     *            instantiated or item properties cannot be accessed.
     */
    public RepositoryItem createClaimablePromotion() throws ClaimableException {
        return getClaimableTools().createClaimableItem(getClaimableTools().getCouponItemDescriptorName());
    } // createClaimablePromotion()

    /**
     *  Creates and returns a claimable item with the type specified
     *  by the storeCreditItemDescriptorName property of the ClaimableTools
     *  component.
     *  @return the created claimable item
     *  @exception ClaimableException if the claimable item cannot be
     *             instantiated or item properties cannot be accessed.
     */
    public RepositoryItem createClaimableStoreCredit() throws ClaimableException {
        return getClaimableTools().createClaimableItem(getClaimableTools().getStoreCreditItemDescriptorName());
    } // createClaimableStoreCredit()

    /**
     *  Creates and returns a transient claimable item with the type specified
     *  by the storeCreditItemDescriptorName property of the ClaimableTools
     *  component.
     *  @return a transient claimable item
     *  @exception ClaimableException if the claimable item cannot be
     *             instantiated or item properties cannot be accessed.
     */
    public RepositoryItem createTransientClaimableStoreCredit() throws ClaimableException {
        // Passes no id and true for the transient flag. persistTransientClaimableItem is the
        // matching call that stores the item.
        return getClaimableTools().createClaimableItem(null,
                getClaimableTools().getStoreCreditItemDescriptorName(), true);
    } // createTransientClaimableStoreCredit()

    /**
     *  Initializes the claimable promotion with the promotion object.
     * @param pClaimablePromotion An uninitialized claimable promotion item
     * @param pPromotion A content repository promotion to associate with the
     *        claimable promotion.
     * @exception CommerceException if the claimable promotion property values
     *            cannot be accessed or updated.
     */
    public void initializeClaimablePromotion(RepositoryItem pClaimablePromotion,
            RepositoryItem pPromotion) throws CommerceException {

        // Wraps the single promotion in a set. The display name and site flag are left as they
        // are.
        Set<RepositoryItem> promotions = new HashSet<RepositoryItem>();
        promotions.add(pPromotion);
        initializeClaimablePromotion(pClaimablePromotion, promotions, null, null);

    }

    /**
     *  Initializes the claimable promotion with the promotions object.
     * @param pClaimablePromotion An uninitialized claimable promotion item
     * @param pPromotionList A list of content repository promotions to associate
     *        with the claimable promotion.
     * @param pDisplayName the display name, left unchanged if null.
     * @param pRedeemableOnPromotionSites the redeemable on promotion sites flag,
     *        left unchanged if null.
     * @exception CommerceException if the claimable promotion property values
     *            cannot be accessed or updated.
     */
    public void initializeClaimablePromotion(RepositoryItem pClaimablePromotion,
            Set<RepositoryItem> pPromotionList,
            String pDisplayName,
            Boolean pRedeemableOnPromotionSites)
            throws CommerceException {
        try {
            // Both the item and the promotion set are required. An empty set is accepted and
            // stored.
            if ((pPromotionList == null) ||
                (pClaimablePromotion == null)) {
                String msg = ResourceUtils.getMsgResource(
                        INVALID_INITIAL_PROMOTION_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
                throw new InvalidParameterException(msg);
            }
            // The given set replaces the item's promotions; it is not merged with them. The
            // repository must be a MutableRepository and the item a MutableRepositoryItem for the
            // update below.
            DynamicBeans.setPropertyValue(pClaimablePromotion,
                    getClaimableTools().getPromotionsPropertyName(), pPromotionList);
            // A null display name or site flag leaves the stored value untouched, so callers can
            // change only the promotions.
            if (pDisplayName != null)
                DynamicBeans.setPropertyValue(pClaimablePromotion,
                        getClaimableTools().getDisplayNamePropertyName(),
                        pDisplayName);
            if (pRedeemableOnPromotionSites != null)
                DynamicBeans.setPropertyValue(pClaimablePromotion,
                        getClaimableTools().getRedeemableOnPromotionSitesPropertyName(),
                        pRedeemableOnPromotionSites);
            ((MutableRepository) getClaimableTools().getClaimableRepository()).
                updateItem((MutableRepositoryItem) pClaimablePromotion);
        } catch (PropertyNotFoundException pnfe) {
            throw new CommerceException(pnfe);
        } catch (RepositoryException re) {
            throw new CommerceException(re);
        }
    } // initializeClaimablePromotion( pClaimablePromotion, pPromotionList, pDisplayName, pRedeemableOnPromotionSites)

    /**
     *  Initializes the claimable promotion with the promotions object.
     * @param pClaimablePromotion An uninitialized claimable promotion item
     * @param pPromotionList A list of content repository promotions to associate
     *        with the claimable promotion.
     *
     * @exception CommerceException if the claimable promotion property values
     *            cannot be accessed or updated.
     */
    public void initializeClaimablePromotion(RepositoryItem pClaimablePromotion,
            Set<RepositoryItem> pPromotionList)
            throws CommerceException {
        initializeClaimablePromotion(pClaimablePromotion, pPromotionList, null, null);
    } // initializeClaimablePromotion( pClaimablePromotion, pPromotionList)

    /**
     * Initializes the claimable gift certificate item with the amounts,
     * purchaser and purchase date.
     * @param pClaimableGiftCertificate An uninitialized claimable gift
     *        certificate.
     * @param pAmount The amount to assign to the claimable gift certificate.
     * @param pAmountRemaining The remaining amount to assign to the claimable
     *        gift certificate.
     * @param pPurchaserId the id of the user who purchased the
     *        claimable gift certificate.
     * @param pPurchaseDate the date the claimable gift certificate was
     *        purchased.
     * @exception CommerceException if the claimable gift certificate cannot be
     *            instantiated or the claimable gift certificate property values
     *            cannot be accessed.
     */
    public void initializeClaimableGiftCertificate(RepositoryItem pClaimableGiftCertificate,
            Double pAmount, Double pAmountRemaining, String pPurchaserId, Date pPurchaseDate)
            throws CommerceException {
        // Unboxing means a null amount or remaining amount fails with a NullPointerException
        // before any property is written.
        initializeClaimableGiftCertificate(pClaimableGiftCertificate, pAmount.doubleValue(),
                pAmountRemaining.doubleValue(), pPurchaserId, pPurchaseDate);
    } // initializeClaimableGiftCertificate( pClaimableGiftCertificate, pAmount, pAmountRemaining, pPurchaserId, pPurchaseDate)

    /**
     * Initializes the claimable gift certificate item with the amounts,
     * purchaser and purchase date.
     * @param pClaimableGiftCertificate An uninitialized claimable gift
     *        certificate.
     * @param pAmount The amount to assign to the claimable gift certificate.
     * @param pAmountRemaining The remaining amount to assign to the claimable
     *        gift certificate.
     * @param pPurchaserId the id of the user who purchased the claimable
     *        gift certificate.
     * @param pPurchaseDate the date the claimable gift certificate was
     *        purchased.
     * @exception CommerceException if the claimable gift certificate cannot be
     *            instantiated or the claimable gift certificate property values
     *            cannot be accessed.
     */
    public void initializeClaimableGiftCertificate(RepositoryItem pClaimableGiftCertificate,
            double pAmount, double pAmountRemaining, String pPurchaserId, Date pPurchaseDate)
            throws CommerceException {
        try {
            // Only the item is checked for null. A null purchaser id or purchase date is stored as
            // given.
            if (pClaimableGiftCertificate == null) {
                String msg = ResourceUtils.getMsgResource(
                        INVALID_INITIAL_GIFTCERTIFICATE_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
                throw new InvalidParameterException(msg);
            }
            // All four properties are set before one updateItem call. Nothing here requires the
            // remaining amount to be at most the amount.
            DynamicBeans.setPropertyValue(pClaimableGiftCertificate,
                    getClaimableTools().getGiftCertificateAmountPropertyName(), new Double(pAmount));
            DynamicBeans.setPropertyValue(pClaimableGiftCertificate,
                    getClaimableTools().getGiftCertificateAmountRemainingPropertyName(),
                    new Double(pAmountRemaining));
            DynamicBeans.setPropertyValue(pClaimableGiftCertificate,
                    getClaimableTools().getGiftCertificatePurchaserIdPropertyName(), pPurchaserId);
            DynamicBeans.setPropertyValue(pClaimableGiftCertificate,
                    getClaimableTools().getGiftCertificatePurchaseDatePropertyName(), pPurchaseDate);
            ((MutableRepository) getClaimableTools().getClaimableRepository()).
                updateItem((MutableRepositoryItem) pClaimableGiftCertificate);
        } catch (PropertyNotFoundException pnfe) {
            throw new CommerceException(pnfe);
        } catch (RepositoryException re) {
            throw new CommerceException(re);
        }
    } // initializeClaimableGiftCertificate( pClaimableGiftCertificate, pAmount, pAmountRemaining, pPurchaserId, pPurchaseDate)

    /**
     *  Initializes the claimable store credit item with the provided amount,
     *  amount remaining, owner id (profile repository id) and expiration date.
     *  The issue date is set to the current date.
     * @param pClaimableStoreCredit An uninitialized claimable store credit.
     * @param pAmount The amount to assign the claimable store credit.
     * @param pAmountRemaining The remaining amount to assign the claimable
     *        store credit.
     * @param pOwnerId the id (profile repository id) of the owner of the
     *        claimable store credit.
     * @param pExpirationDate the expiration date of the claimable store credit.
     * @exception CommerceException if the claimable store credit cannot be
     *            instantiated or the claimable store credit property values
     *            cannot be accessed.
     */
    public void initializeClaimableStoreCredit(RepositoryItem pClaimableStoreCredit,
            double pAmount, double pAmountRemaining, String pOwnerId, Date pExpirationDate)
            throws CommerceException {
        try {
            DynamicBeans.setPropertyValue(pClaimableStoreCredit,
                    getClaimableTools().getStoreCreditAmountPropertyName(), new Double(pAmount));
            DynamicBeans.setPropertyValue(pClaimableStoreCredit,
                    getClaimableTools().getStoreCreditAmountRemainingPropertyName(),
                    new Double(pAmountRemaining));
            DynamicBeans.setPropertyValue(pClaimableStoreCredit,
                    getClaimableTools().getStoreCreditOwnerIdPropertyName(), pOwnerId);
            // The issue date comes from new Date(), the system clock, not from the currentDate
            // component that the date checks use.
            DynamicBeans.setPropertyValue(pClaimableStoreCredit,
                    getClaimableTools().getStoreCreditIssueDatePropertyName(),
                    new Date());
            DynamicBeans.setPropertyValue(pClaimableStoreCredit,
                    getClaimableTools().getStoreCreditExpirationDatePropertyName(),
                    pExpirationDate);
            ((MutableRepository) getClaimableTools().getClaimableRepository()).
                updateItem((MutableRepositoryItem) pClaimableStoreCredit);
        } catch (PropertyNotFoundException pnfe) {
            throw new CommerceException(pnfe);
        } catch (RepositoryException re) {
            throw new CommerceException(re);
        }
    } // initializeClaimableStoreCredit( pClaimableStoreCredit, pAmount, pAmountRemaining, pOwnerId, pExpirationDate)

    /**
     *  Returns all store credit items for the specified user. The method
     *  returns an empty list if no store credit items are found. The calling
     *  object should not modify the contents of this list.
     *  @param pProfileId the id of the user
     *  @return the store credits for the specified user. The method returns an
     *          empty list if no store credit items are found.
     *  @exception CommerceException if the method fails to get the list of
     *             store credits.
     */
    public List getStoreCreditsForProfile(String pProfileId) throws CommerceException {
        return getStoreCreditsForProfile(pProfileId, true);
    } // getStoreCreditsForProfile( pProfileId)

    /**
     *  Returns the store credit items for the specified user. The method
     *  returns an empty list if no store credit items are found. The calling
     *  object should not modify the contents of this list.
     *  @param pProfileId the id of the user
     *  @param pReturnAll true if the method should return all of the store
     *         credit items related to the specified user; false if the method
     *         should only return store credit items whose amount is greater
     *         than the amount authorized
     *  @return the store credits based on the input parameter values.
     *          The method returns an empty list if no store credits are found.
     *  @exception CommerceException if the method fails to get the list of
     *             store credits.
     */
    public List getStoreCreditsForProfile(String pProfileId, boolean pReturnAll)
            throws CommerceException {
        Repository claimableRep = getClaimableTools().getClaimableRepository();
        QueryBuilder qb;
        RepositoryView rv;
        Query[] q = new Query[2];
        RepositoryItem[] items;
        try {
            rv = claimableRep.getView(getClaimableTools().getStoreCreditItemDescriptorName());
            qb = rv.getQueryBuilder();
            QueryExpression expr1 =
                    qb.createPropertyQueryExpression(getClaimableTools().
                                                     getStoreCreditOwnerIdPropertyName());
            // A null profile id selects store credits with no owner, not all store credits.
            if (pProfileId == null) {
                q[0] = qb.createIsNullQuery(expr1);
            } else {
                QueryExpression expr2 = qb.createConstantQueryExpression(pProfileId);
                q[0] = qb.createComparisonQuery(expr1, expr2, QueryBuilder.EQUALS);
            }
            // When only spendable credits are wanted, a second condition compares the amount
            // property with the amount-authorized property and is ANDed with the owner condition.
            if (!pReturnAll) {
                expr1 = qb.createPropertyQueryExpression
                    (getClaimableTools().getStoreCreditAmountPropertyName());
                QueryExpression expr2 = qb.createPropertyQueryExpression
                    (getClaimableTools().getStoreCreditAmountAuthorizedPropertyName());
                q[1] = qb.createComparisonQuery(expr1, expr2, QueryBuilder.GREATER_THAN);
            }
            // q[1] stays null when all items are wanted, and then only the owner query runs.
            // createAndQuery is given the array only when both slots are filled.
            if (q[1] == null) {
                items = rv.executeQuery(q[0]);
            } else {
                Query query = qb.createAndQuery(q);
                items = rv.executeQuery(query);
            }
        } catch (RepositoryException e) {
            throw new CommerceException(e);
        }
        // A null result becomes an empty list. Otherwise the caller gets a new list copied from
        // the result array.
        if (items == null) {
            return new ArrayList(0);
        } else {
            ArrayList storeCredits = new ArrayList(items.length);
            for (int i = 0; i < items.length; i++) {
                storeCredits.add(items[i]);
            }
            return storeCredits;
        }
    } // getStoreCreditsForProfile( pProfileId, pReturnAll)

    /**
     *  Returns all gift certificate items for the specified user. The method
     *  returns an empty list if no gift certificate items are found. The
     *  calling object should not modify the contents of this list.
     *  @param pProfileId the id of the user
     *  @return the gift certificates for the specified user. The method
     *          returns an empty list if no gift certificate items are found.
     *  @exception CommerceException if the method fails to get the list of gift
     *             certificates.
     */
    public List getGiftCertificatesForProfile(String pProfileId) throws CommerceException {
        return getGiftCertificatesForProfile(pProfileId, true);
    } // getGiftCertificatesForProfile( pProfileId)

    /**
     *  Returns the gift certificate items purchased by the specified user.
     *  The method returns an empty list if no gift certificate items are
     *  found. The calling object should not modify the contents of this list.
     *  @param pProfileId the id of the user
     *  @param pReturnAll true if the method should return all of the gift
     *         certificate items related to the specified user; false if the
     *         method should only return gift certificates whose amount is
     *         greater than the amount authorized
     *  @return the gift certificates based on the input parameter
     *          values. The method returns an empty list if no gift certificate
     *          items are found.
     *  @exception CommerceException if the method fails to get the list of
     *             gift certificates.
     */
    public List getGiftCertificatesForProfile(String pProfileId, boolean pReturnAll)
            throws CommerceException {
        Repository claimableRep = getClaimableTools().getClaimableRepository();
        QueryBuilder qb;
        RepositoryView rv;
        Query[] q = new Query[2];
        RepositoryItem[] items;
        try {
            rv = claimableRep.getView(getClaimableTools().getGiftCertificateItemDescriptorName());
            qb = rv.getQueryBuilder();
            QueryExpression expr1 =
                    qb.createPropertyQueryExpression(getClaimableTools().
                            getGiftCertificatePurchaserIdPropertyName());
            // Same query shape as getStoreCreditsForProfile, keyed on the purchaser id. A null id
            // selects certificates with no purchaser.
            if (pProfileId == null) {
                q[0] = qb.createIsNullQuery(expr1);
            } else {
                QueryExpression expr2 = qb.createConstantQueryExpression(pProfileId);
                q[0] = qb.createComparisonQuery(expr1, expr2, QueryBuilder.EQUALS);
            }
            if (!pReturnAll) {
                expr1 = qb.createPropertyQueryExpression
                    (getClaimableTools().getGiftCertificateAmountPropertyName());
                QueryExpression expr2 = qb.createPropertyQueryExpression
                    (getClaimableTools().getGiftCertificateAmountAuthorizedPropertyName());
                q[1] = qb.createComparisonQuery(expr1, expr2, QueryBuilder.GREATER_THAN);
            }
            if (q[1] == null) {
                items = rv.executeQuery(q[0]);
            } else {
                Query query = qb.createAndQuery(q);
                items = rv.executeQuery(query);
            }
        } catch (RepositoryException e) {
            throw new CommerceException(e);
        }
        if (items == null) {
            return new ArrayList(0);
        } else {
            ArrayList giftCerts = new ArrayList(items.length);
            for (int i = 0; i < items.length; i++) {
                giftCerts.add(items[i]);
            }
            return giftCerts;
        }
    } // getGiftCertificatesForProfile( pProfileId, pReturnAll)

    /**  Authorizes the payment for the claimable gift certificate with the
     *  specified amount. Since total amount authorization
     *  for payment can not exceed the total amount available for payment,
     *  the method throws an insufficient authorization exception if the pre-
     *  payment authorization exceeds the pay amount. The method sets the
     *  claimable gift certificate's last used property to the current date.
     *  @param pClaimableGiftCertificateId the claim Id for the gift certificate
     *  @param pAmount the amount to pay
     *  @exception InvalidParameterException if the ClaimableGiftCertificate
     *             parameter was invalid.
     *  @exception ClaimableException if the gift certificate has insufficient
     *            funds or authorization, or its properties cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void authorizeClaimableGiftCertificate(String pClaimableGiftCertificateId,
            Double pAmount)
            throws InvalidParameterException, ClaimableException,
                   RepositoryException {
        authorizeClaimableGiftCertificate(pClaimableGiftCertificateId, pAmount.doubleValue());
    } // authorizeClaimableGiftCertificate( pClaimableGiftCertificateId, pAmount)

    /**
     *  Authorizes the payment for the claimable gift certificate with the
     *  specified amount. Since total amount authorization
     *  for payment may not exceed the total amount available for payment,
     *  the method throws an insufficient authorization exception if the pre-
     *  payment authorization exceeds the pay amount. The method sets the
     *  claimable gift certificate's last used property to the current date.
     *  @param pClaimableGiftCertificateId the claim Id for the gift certificate
     *  @param pAmount the amount to pay
     *  @exception InvalidParameterException if the ClaimableGiftCertificate
     *             parameter was invalid.
     *  @exception ClaimableException if the gift certificate has insufficient
     *            funds or authorization, or its properties cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void authorizeClaimableGiftCertificate(String pClaimableGiftCertificateId,
            double pAmount)
            throws InvalidParameterException, ClaimableException,
                   RepositoryException {
        if (pClaimableGiftCertificateId == null) {
            String msg = ResourceUtils.getMsgResource(
                    INVALID_GIFTCERT_ID_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
            throw new InvalidParameterException(msg);
        }
        // Looking the item up through claimItem also sets its status to claimed. An unknown id
        // ends in an unableToClaim exception carrying that id.
        RepositoryItem giftCertificate = claimItem(pClaimableGiftCertificateId);
        if (giftCertificate == null) {
            Object[] args = {pClaimableGiftCertificateId};
            String msg = ResourceUtils.getMsgResource(
                    MSG_UNABLE_TO_CLAIM, MY_RESOURCE_NAME, sResourceBundle, args);
            ClaimableException e = new ClaimableException(MSG_UNABLE_TO_CLAIM, msg);
            e.setMessageArguments(args);
            throw e;
        }
        String amountPropName = getClaimableTools().getGiftCertificateAmountPropertyName();
        String amountAuthPropName =
                getClaimableTools().getGiftCertificateAmountAuthorizedPropertyName();
        String amountRemainingPropName =
                getClaimableTools().getGiftCertificateAmountRemainingPropertyName();
        String lastUsedPropName = getClaimableTools().getGiftCertificateLastUsedPropertyName();
        try {
            Double amount =
                    (Double) DynamicBeans.getPropertyValue(giftCertificate, amountPropName);
            Double amountAuthorized =
                    (Double) DynamicBeans.getPropertyValue(giftCertificate, amountAuthPropName);
            Double amountRemaining =
                    (Double) DynamicBeans.getPropertyValue(giftCertificate,
                        amountRemainingPropName);
            // Authorizing checks the remaining balance but does not lower it; only a debit lowers
            // amountRemaining. The difference is rounded before the sign test, so floating-point
            // noise such as 0.3 minus 0.30000000000000004 does not reject an exact match. Example:
            // remaining 10.00 with a request of 10.01 gives -0.01 and throws insufficientFunds.
            double zeroCheck = amountRemaining - pAmount;
            zeroCheck = round(zeroCheck);
            if (zeroCheck < 0.0) {
                String msg = ResourceUtils.getMsgResource(
                        MSG_INSUFFICIENT_FUNDS, MY_RESOURCE_NAME, sResourceBundle);
                throw new ClaimableException(MSG_INSUFFICIENT_FUNDS, msg);
            }
            // Authorizations accumulate. Under strict authorization the running total may not
            // exceed the original amount, which is not the remaining amount. Example: amount 50,
            // already authorized 40, and a request of 15 gives 55 > 50, which throws
            // insufficientAuth. Without strict authorization, 55 is stored.
            double authAmount = amountAuthorized + pAmount;
            authAmount = round(authAmount);
            if (getClaimableTools().getStrictAuthorization() &&
                    (authAmount > amount)) {
                String msg = ResourceUtils.getMsgResource(
                        MSG_INSUFFICIENT_AUTH, MY_RESOURCE_NAME, sResourceBundle);
                throw new ClaimableException(MSG_INSUFFICIENT_AUTH, msg);
            }
            // The authorized total and the last-used date are written in one updateItem call.
            // Nothing is written if either check above throws.
            Double newAmountAuth = new Double(authAmount);
            DynamicBeans.setPropertyValue(giftCertificate, amountAuthPropName,
                    newAmountAuth);
            DynamicBeans.setPropertyValue(giftCertificate, lastUsedPropName,
                    new Date());
            ((MutableRepository) getClaimableTools().getClaimableRepository())
                    .updateItem((MutableRepositoryItem) giftCertificate);
        } catch (PropertyNotFoundException pnfe) {
            throw new ClaimableException(pnfe);
        }
    } // authorizeClaimableGiftCertificate( pClaimableGiftCertificateId, pAmount)

    /**  Decreases the authorization for the claimable gift certificate with
     *  the specified amount. Since  authorization cannot go down to less than
     *  zero, if the value is less than the amount it gets set to zero.
     *  The method sets the claimable gift certificate's last used property to
     *  the current date.
     *  @param pClaimableGiftCertificateId the claim Id for the gift certificate
     *  @param pAmount to remove outstanding authorizations
     *  @exception InvalidParameterException if the ClaimableGiftCertificate
     *             parameter was invalid.
     *  @exception ClaimableException if the gift certificate's authorization
     *            amount property cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void decreaseAuthorizationForClaimableGiftCertificate(
        String pClaimableGiftCertificateId,
        double pAmount)
        throws InvalidParameterException, ClaimableException,
               RepositoryException
    {
        if (pClaimableGiftCertificateId == null) {
            String msg = ResourceUtils.getMsgResource(
                    INVALID_GIFTCERT_ID_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
            throw new InvalidParameterException(msg);
        }
        RepositoryItem giftCertificate = claimItem(pClaimableGiftCertificateId);
        if (giftCertificate == null) {
            Object[] args = {pClaimableGiftCertificateId};
            String msg = ResourceUtils.getMsgResource(
                    MSG_UNABLE_TO_CLAIM, MY_RESOURCE_NAME, sResourceBundle, args);
            ClaimableException e = new ClaimableException(MSG_UNABLE_TO_CLAIM, msg);
            e.setMessageArguments(args);
            throw e;
        }
        String amountAuthPropName =
                getClaimableTools().getGiftCertificateAmountAuthorizedPropertyName();
        String lastUsedPropName = getClaimableTools().getGiftCertificateLastUsedPropertyName();
        try {
            Double amountAuthorized =
                    (Double) DynamicBeans.getPropertyValue(giftCertificate, amountAuthPropName);
            // The authorization is clamped at zero rather than going negative, and unlike the
            // other operations the result is not rounded. Example: authorized 5.00 decreased by
            // 8.00 gives 0.0; decreased by exactly 5.00 it also gives 0.0, since only a strictly
            // larger authorization is reduced. A null authorized amount fails on unboxing.
            double authAmount = amountAuthorized.doubleValue();
            double newamount = 0.0;
            if(authAmount > pAmount)
            {
                newamount = authAmount - pAmount;
            }
            Double newAmountAuth = new Double (newamount);
            DynamicBeans.setPropertyValue(giftCertificate, amountAuthPropName,
                    newAmountAuth);
            DynamicBeans.setPropertyValue(giftCertificate, lastUsedPropName,
                    new Date());
            ((MutableRepository) getClaimableTools().getClaimableRepository())
                    .updateItem((MutableRepositoryItem) giftCertificate);
        } catch (PropertyNotFoundException pnfe) {
            throw new ClaimableException(pnfe);
        }
    } // decreaseAuthorizationForClaimableGiftCertificate( pClaimableGiftCertificateId, pAmount)
    
    /**  Decreases the authorization for the claimable store credit with the
     *  specified amount. Since  authorization may not go down to less than
     *  zero, if the value is less than the amount it gets set to zero.
     *  The method sets the claimable store credit's last used property to the
     *  current date.
     *  @param pClaimableStoreCreditId the claim Id for the store credit
     *  @param pAmount to remove outstanding authorizations
     *  @exception InvalidParameterException if the ClaimableStoreCredit
     *             parameter was invalid.
     *  @exception ClaimableException if the store credit's authorization
     *            amount property cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void decreaseAuthorizationForClaimableStoreCredit(
        String pClaimableStoreCreditId,
        double pAmount)
        throws InvalidParameterException, ClaimableException,
               RepositoryException
    {
        if (pClaimableStoreCreditId == null) {
            String msg = ResourceUtils.getMsgResource(
                    INVALID_STORECREDIT_ID_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
            throw new InvalidParameterException(msg);
        }
        RepositoryItem storeCredit = claimItem(pClaimableStoreCreditId);
        if (storeCredit == null) {
            Object[] args = {pClaimableStoreCreditId};
            String msg = ResourceUtils.getMsgResource(
                    MSG_UNABLE_TO_CLAIM, MY_RESOURCE_NAME, sResourceBundle, args);
            ClaimableException e = new ClaimableException(MSG_UNABLE_TO_CLAIM, msg);
            e.setMessageArguments(args);
            throw e;
        }
        String amountAuthPropName =
                getClaimableTools().getStoreCreditAmountAuthorizedPropertyName();
        String lastUsedPropName = getClaimableTools().getStoreCreditLastUsedPropertyName();
        try {
            Double amountAuthorized =
                    (Double) DynamicBeans.getPropertyValue(storeCredit, amountAuthPropName);
            
            if(isLoggingDebug()){
                logDebug("Decreasing authorization for store credit:\n" +
                        "; pAmount = " + pAmount +
                        "; amountAuthorized = " + amountAuthorized);
            }
            // Same clamp at zero as the gift certificate version. The debug log above prints the
            // values before the change.
            double authAmount = amountAuthorized.doubleValue();
            double newamount = 0.0;
            if(authAmount > pAmount)
            {
                newamount = authAmount - pAmount;
            }
            Double newAmountAuth = new Double (newamount);
            DynamicBeans.setPropertyValue(storeCredit, amountAuthPropName,
                    newAmountAuth);
            DynamicBeans.setPropertyValue(storeCredit, lastUsedPropName,
                    new Date());
            ((MutableRepository) getClaimableTools().getClaimableRepository())
                    .updateItem((MutableRepositoryItem) storeCredit);
        } catch (PropertyNotFoundException pnfe) {
            throw new ClaimableException(pnfe);
        }
    } // decreaseAuthorizationForClaimableStoreCredit( pClaimableStoreCreditId, pAmount)    

    /**
     *  Authorizes the payment for the claimable store credit with the specified
     *  amount. Since total amount authorization for payment may not exceed the
     *  total amount available for payment, the method throws an insufficient
     *  authorization exception if the pre-payment authorization exceeds the
     *  pay amount. The method sets the store credit's last used property to
     *  the current date.
     *  @param pClaimableStoreCreditId the claim Id for the store credit
     *  @param pAmount the amount to pay
     *  @exception InvalidParameterException if the ClaimableStoreCredit
     *             parameter was invalid.
     *  @exception ClaimableException if the store credit has insufficient
     *            funds or authorization, or its properties cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void authorizeClaimableStoreCredit(String pClaimableStoreCreditId,
            double pAmount)
            throws InvalidParameterException, ClaimableException,
                   RepositoryException {
        if (pClaimableStoreCreditId == null) {
            String msg = ResourceUtils.getMsgResource(
                    INVALID_STORECREDIT_ID_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
            throw new InvalidParameterException(msg);
        }
        RepositoryItem storeCredit = claimItem(pClaimableStoreCreditId);
        if (storeCredit == null) {
            Object[] args = {pClaimableStoreCreditId};
            String msg = ResourceUtils.getMsgResource(
                    MSG_UNABLE_TO_CLAIM, MY_RESOURCE_NAME, sResourceBundle, args);
            ClaimableException e = new ClaimableException(MSG_UNABLE_TO_CLAIM, msg);
            e.setMessageArguments(args);
            throw e;
        }
        String amountPropName = getClaimableTools().getStoreCreditAmountPropertyName();
        String amountAuthPropName =
                getClaimableTools().getStoreCreditAmountAuthorizedPropertyName();
        String amountRemainingPropName =
                getClaimableTools().getStoreCreditAmountRemainingPropertyName();
        String lastUsedPropName = getClaimableTools().getStoreCreditLastUsedPropertyName();
        try {
            Double amount =
                    (Double) DynamicBeans.getPropertyValue(storeCredit, amountPropName);
            Double amountAuthorized =
                    (Double) DynamicBeans.getPropertyValue(storeCredit, amountAuthPropName);
            Double amountRemaining =
                    (Double) DynamicBeans.getPropertyValue(storeCredit,
                        amountRemainingPropName);
            
            if(isLoggingDebug()){
                logDebug("Authorizing store credit:\n" +
                        "amount = " + amount +
                        "; pAmount = " + pAmount +
                        "; amountAuthorized = " + amountAuthorized +
                        "; amountRemaining = " + amountRemaining);
            }
            
            // Same rules as authorizeClaimableGiftCertificate, using the store credit properties
            // and messages. The remaining balance must cover the request after rounding, and under
            // strict authorization the accumulated total may not exceed the original amount.
            double zeroCheck = amountRemaining - pAmount;
            zeroCheck = round(zeroCheck);
            if (zeroCheck < 0.0) {
                String msg = ResourceUtils.getMsgResource(
                        MSG_INSUFFICIENT_SC_FUNDS, MY_RESOURCE_NAME, sResourceBundle);
                throw new ClaimableException(MSG_INSUFFICIENT_SC_FUNDS, msg);
            }
            double authAmount = amountAuthorized + pAmount;
            authAmount = round(authAmount);
            if (getClaimableTools().getStrictAuthorization() &&
                    (authAmount > amount)) {
                String msg = ResourceUtils.getMsgResource(
                        MSG_INSUFFICIENT_SC_AUTH, MY_RESOURCE_NAME, sResourceBundle);
                throw new ClaimableException(MSG_INSUFFICIENT_SC_AUTH, msg);
            }
            Double newAmountAuth = new Double(authAmount);
            DynamicBeans.setPropertyValue(storeCredit, amountAuthPropName,
                    newAmountAuth);
            DynamicBeans.setPropertyValue(storeCredit, lastUsedPropName,
                    new Date());
            ((MutableRepository) getClaimableTools().getClaimableRepository())
                    .updateItem((MutableRepositoryItem) storeCredit);
        } catch (PropertyNotFoundException pnfe) {
            throw new ClaimableException(pnfe);
        }
    } // authorizeClaimableStoreCredit( pClaimableStoreCreditId, pAmount)

    /**  Expires the authorization for the claimable gift certificate with the
     *  specified amount. With strict authorization the method throws an
     *  exception if the expired amount exceeds the amount authorized;
     *  otherwise the authorization is set to zero. The method sets the
     *  claimable gift certificate's last used property to the current date.
     *  @param pClaimableGiftCertificateId the claim Id for the gift certificate
     *  @param pAmount to expire of which outstanding authorizations
     *  @exception InvalidParameterException if the ClaimableGiftCertificate
     *             parameter was invalid.
     *  @exception InsufficientFundsException if the expired amount exceeds
     *             the amount authorized under strict authorization.
     *  @exception ClaimableException if the gift certificate's authorization
     *            amount property cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void expireGiftCertificateAuthorization(String pClaimableGiftCertificateId,
            double pAmount)
            throws InvalidParameterException, ClaimableException,
                   InsufficientFundsException, RepositoryException {
        if (pClaimableGiftCertificateId == null) {
            String msg = ResourceUtils.getMsgResource(
                    INVALID_GIFTCERT_ID_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
            throw new InvalidParameterException(msg);
        }
        RepositoryItem giftCertificate = claimItem(pClaimableGiftCertificateId);
        if (giftCertificate == null) {
            Object[] args = {pClaimableGiftCertificateId};
            String msg = ResourceUtils.getMsgResource(
                    MSG_UNABLE_TO_CLAIM, MY_RESOURCE_NAME, sResourceBundle, args);
            ClaimableException e = new ClaimableException(MSG_UNABLE_TO_CLAIM, msg);
            e.setMessageArguments(args);
            throw e;
        }
        String amountAuthPropName =
                getClaimableTools().getGiftCertificateAmountAuthorizedPropertyName();
        String lastUsedPropName = getClaimableTools().getGiftCertificateLastUsedPropertyName();
        try {
            Double amountAuth =
                    (Double) DynamicBeans.getPropertyValue(giftCertificate, amountAuthPropName);
            Double newAmountAuth = null;
            // The rounded difference decides the outcome. Example: authorized 20.00 and expiring
            // 5.00 leaves 15.00. Expiring 25.00 gives -5.00, which throws under strict
            // authorization and otherwise clears the authorization to 0.0.
            double authAmount = amountAuth.doubleValue() - pAmount;
            authAmount = round(authAmount);
            if (authAmount < 0.0) {
                if (getClaimableTools().getStrictAuthorization()) {
                    String msg = ResourceUtils.getMsgResource(
                            MSG_INSUFFICIENT_EXP_AMT,
                            MY_RESOURCE_NAME, sResourceBundle);
                    throw new InsufficientFundsException(msg);
                } else {
                    // Without strict authorization the authorization is
                    // simply cleared instead of raising an error.
                    newAmountAuth = new Double(0.0);
                    if (isLoggingDebug()) {
                        logDebug("Expiration amount less than amount 0.0, " +
                                "setting to 0.0");
                    }
                }
            } else {
                newAmountAuth = new Double(authAmount);
            }
            DynamicBeans.setPropertyValue(giftCertificate, amountAuthPropName,
                    newAmountAuth);
            DynamicBeans.setPropertyValue(giftCertificate, lastUsedPropName,
                    new Date());
            ((MutableRepository) getClaimableTools().getClaimableRepository())
                .updateItem((MutableRepositoryItem) giftCertificate);
        } catch (PropertyNotFoundException pnfe) {
            throw new ClaimableException(pnfe);
        }
    } // expireGiftCertificateAuthorization( pClaimableGiftCertificateId, pAmount)

    /**
     *  Expires the authorization for the claimable store credit with the
     *  specified amount. With strict authorization the method throws an
     *  exception if the amount authorized is less than the amount expired;
     *  otherwise the authorization is set to zero. The method sets the store
     *  credit's last used property to the current date.
     *  @param pClaimableStoreCreditId the claim Id for the store credit
     *  @param pAmount to expire of which outstanding authorizations
     *  @exception InvalidParameterException if the ClaimableStoreCredit
     *             parameter was invalid.
     *  @exception InsufficientFundsException if the expired amount exceeds
     *             the amount authorized under strict authorization.
     *  @exception ClaimableException if the store credit's authorization
     *            amount property cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void expireStoreCreditAuthorization(String pClaimableStoreCreditId,
            double pAmount)
            throws InvalidParameterException, ClaimableException,
                   InsufficientFundsException, RepositoryException {
        if (pClaimableStoreCreditId == null) {
            String msg = ResourceUtils.getMsgResource(
                    INVALID_STORECREDIT_ID_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
            throw new InvalidParameterException(msg);
        }
        RepositoryItem storeCredit = claimItem(pClaimableStoreCreditId);
        if (storeCredit == null) {
            Object[] args = {pClaimableStoreCreditId};
            String msg = ResourceUtils.getMsgResource(
                    MSG_UNABLE_TO_CLAIM, MY_RESOURCE_NAME, sResourceBundle, args);
            ClaimableException e = new ClaimableException(MSG_UNABLE_TO_CLAIM, msg);
            e.setMessageArguments(args);
            throw e;
        }
        String amountAuthPropName =
                getClaimableTools().getStoreCreditAmountAuthorizedPropertyName();
        String lastUsedPropName = getClaimableTools().getStoreCreditLastUsedPropertyName();
        try {
            Double amountAuth =
                    (Double) DynamicBeans.getPropertyValue(storeCredit, amountAuthPropName);
            Double newAmountAuth = null;
            // Same rule as the gift certificate version. When strict authorization throws, the
            // store credit is left unchanged.
            double authAmount = amountAuth.doubleValue() - pAmount;
            authAmount = round(authAmount);
            if (authAmount < 0.0) {
                if (getClaimableTools().getStrictAuthorization()) {
                    String msg = ResourceUtils.getMsgResource(
                            MSG_INSUFFICIENT_SC_EXP_AMT,
                            MY_RESOURCE_NAME, sResourceBundle);
                    throw new InsufficientFundsException(msg);
                } else {
                    // Without strict authorization the authorization is
                    // simply cleared instead of raising an error.
                    newAmountAuth = new Double(0.0);
                    if (isLoggingDebug()) {
                        logDebug("Expiration amount less than amount 0.0, " +
                                "setting to 0.0");
                    }
                }
            } else {
                newAmountAuth = new Double(authAmount);
            }
            DynamicBeans.setPropertyValue(storeCredit, amountAuthPropName,
                    newAmountAuth);
            DynamicBeans.setPropertyValue(storeCredit, lastUsedPropName,
                    new Date());
            ((MutableRepository) getClaimableTools().getClaimableRepository())
                .updateItem((MutableRepositoryItem) storeCredit);
        } catch (PropertyNotFoundException pnfe) {
            throw new ClaimableException(pnfe);
        }
    } // expireStoreCreditAuthorization( pClaimableStoreCreditId, pAmount)

    /**  Credits an amount back to the claimable gift certificate and subtracts
     *  it from the outstanding authorizations. The method sets the claimable
     *  gift certificate's last used property to the current date.
     *  @param pClaimableGiftCertificateId the claim Id for the gift certificate
     *  @param pAmount to add to the outstanding balance
     *  @exception InvalidParameterException if the ClaimableGiftCertificate
     *             parameter was invalid.
     *  @exception InsufficientFundsException if the gift certificate balance
     *             would exceed the original amount if this amount were added
     *  @exception ClaimableException if the gift certificate's authorization
     *            amount property cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void creditClaimableGiftCertificate(String pClaimableGiftCertificateId,
            Double pAmount)
            throws InvalidParameterException, ClaimableException,
                   InsufficientFundsException, RepositoryException {
        creditClaimableGiftCertificate(pClaimableGiftCertificateId, pAmount.doubleValue());
    } // creditClaimableGiftCertificate( pClaimableGiftCertificateId, pAmount)

    /**  Credits an amount back to the claimable gift certificate and subtracts
     *  it from the outstanding authorizations. The method sets the claimable
     *  gift certificate's last used property to the current date.
     *  @param pClaimableGiftCertificateId the claim Id for the gift certificate
     *  @param pAmount to add to the outstanding balance
     *  @exception InvalidParameterException if the ClaimableGiftCertificate
     *             parameter was invalid.
     *  @exception InsufficientFundsException if the gift certificate balance
     *             would exceed the original amount if this amount were added
     *  @exception ClaimableException if the gift certificate's authorization
     *            amount property cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void creditClaimableGiftCertificate(String pClaimableGiftCertificateId,
            double pAmount)
            throws InvalidParameterException, ClaimableException,
                   InsufficientFundsException, RepositoryException {
        if (pClaimableGiftCertificateId == null) {
            String msg = ResourceUtils.getMsgResource(
                    INVALID_GIFTCERT_ID_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
            throw new InvalidParameterException(msg);
        }
        RepositoryItem giftCertificate = claimItem(pClaimableGiftCertificateId);
        if (giftCertificate == null) {
            Object[] args = {pClaimableGiftCertificateId};
            String msg = ResourceUtils.getMsgResource(
                    MSG_UNABLE_TO_CLAIM, MY_RESOURCE_NAME, sResourceBundle, args);
            ClaimableException e = new ClaimableException(MSG_UNABLE_TO_CLAIM, msg);
            e.setMessageArguments(args);
            throw e;
        }
        String amountPropName = getClaimableTools().getGiftCertificateAmountPropertyName();
        String amountAuthPropName =
                getClaimableTools().getGiftCertificateAmountAuthorizedPropertyName();
        String amountRemainingPropName =
                getClaimableTools().getGiftCertificateAmountRemainingPropertyName();
        String lastUsedPropName = getClaimableTools().getGiftCertificateLastUsedPropertyName();
        try {
            Double amount =
                    (Double) DynamicBeans.getPropertyValue(giftCertificate, amountPropName);
            Double amountRemaining =
                    (Double) DynamicBeans.getPropertyValue(giftCertificate,
                        amountRemainingPropName);
            Double amountAuth =
                    (Double) DynamicBeans.getPropertyValue(giftCertificate, amountAuthPropName);
            // A credit may not raise the balance above the original amount. Example: amount 50,
            // remaining 45 and a credit of 10 give 55 > 50, which throws insufficientCred; a
            // credit of 5 gives exactly 50 and is accepted.
            double tooHighCheck = amountRemaining.doubleValue() + pAmount;
            tooHighCheck = round(tooHighCheck);
            if (tooHighCheck  > amount.doubleValue()) {
                String msg = ResourceUtils.getMsgResource(
                        MSG_INSUFFICIENT_CRED, MY_RESOURCE_NAME, sResourceBundle);
                throw new InsufficientFundsException(msg);
            }
            Double newAmountAuth = null;
            // The same amount is taken off the authorization. Under strict authorization,
            // crediting more than is authorized throws; otherwise the authorization is cleared to
            // 0.0. Both checks run before any property is set, so a rejected credit writes
            // nothing.
            double authAmount = amountAuth.doubleValue() - pAmount;
            authAmount = round(authAmount);
            if (authAmount < 0.0) {
                if (getClaimableTools().getStrictAuthorization()) {
                    String msg = ResourceUtils.getMsgResource(
                            MSG_INSUFFICIENT_CRED, MY_RESOURCE_NAME, sResourceBundle);
                    throw new InsufficientFundsException(msg);
                } else {
                    // Without strict authorization a missing authorization
                    // is not treated as an error.
                    newAmountAuth = new Double(0.0);
                    if (isLoggingDebug()) {
                        logDebug("Credit amount greater than amount authorized, " +
                                "setting to 0.0");
                    }
                }
            } else {
                newAmountAuth = new Double(authAmount);
            }
            // The new balance is rounded the same way as the check above, so the stored value
            // matches the value that was validated.
            double remainAmount = amountRemaining.doubleValue() + pAmount;
            remainAmount = round(remainAmount);
            Double newAmountRemaining = new Double(remainAmount);
            DynamicBeans.setPropertyValue(giftCertificate, amountRemainingPropName,
                    newAmountRemaining);
            DynamicBeans.setPropertyValue(giftCertificate, amountAuthPropName,
                    newAmountAuth);
            DynamicBeans.setPropertyValue(giftCertificate, lastUsedPropName,
                    new Date());
            ((MutableRepository) getClaimableTools().getClaimableRepository())
                .updateItem((MutableRepositoryItem) giftCertificate);
        } catch (PropertyNotFoundException pnfe) {
            throw new ClaimableException(pnfe);
        }
    } // creditClaimableGiftCertificate( pClaimableGiftCertificateId, pAmount)

    /**
     *  Credits an amount back to the claimable store credit and subtracts it
     *  from the outstanding authorizations. The method sets the store credit's
     *  last used property to the current date.
     *  @param pClaimableStoreCreditId the claim Id for the store credit
     *  @param pAmount the amount to add to the amount remaining and subtract from the
     *         amount authorized
     *  @exception InvalidParameterException if the ClaimableStoreCredit
     *             parameter was invalid.
     *  @exception ClaimableException if the store credit's authorization
     *            amount property cannot be accessed
     *  @exception InsufficientFundsException if the store credit balance after
     *             the credit operation exceeds the total amount attributed to
     *             the store credit.
     *  @exception RepositoryException if a repository error occurs
     */
    public void creditClaimableStoreCredit(String pClaimableStoreCreditId,
            double pAmount)
            throws InvalidParameterException, ClaimableException,
                   InsufficientFundsException, RepositoryException {
        if (pClaimableStoreCreditId == null) {
            String msg = ResourceUtils.getMsgResource(
                    INVALID_STORECREDIT_ID_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
            throw new InvalidParameterException(msg);
        }
        RepositoryItem storeCredit = claimItem(pClaimableStoreCreditId);
        if (storeCredit == null) {
            Object[] args = {pClaimableStoreCreditId};
            String msg = ResourceUtils.getMsgResource(
                    MSG_UNABLE_TO_CLAIM, MY_RESOURCE_NAME, sResourceBundle, args);
            ClaimableException e = new ClaimableException(MSG_UNABLE_TO_CLAIM, msg);
            e.setMessageArguments(args);
            throw e;
        }
        String amountPropName = getClaimableTools().getStoreCreditAmountPropertyName();
        String amountAuthPropName =
                getClaimableTools().getStoreCreditAmountAuthorizedPropertyName();
        String amountRemainingPropName =
                getClaimableTools().getStoreCreditAmountRemainingPropertyName();
        String lastUsedPropName = getClaimableTools().getStoreCreditLastUsedPropertyName();
        try {
            Double amount =
                    (Double) DynamicBeans.getPropertyValue(storeCredit, amountPropName);
            Double amountRemaining =
                    (Double) DynamicBeans.getPropertyValue(storeCredit,
                        amountRemainingPropName);
            Double amountAuth =
                    (Double) DynamicBeans.getPropertyValue(storeCredit, amountAuthPropName);
            // Same checks as the gift certificate credit. The message here also carries the
            // remaining balance, the credit and the original amount, separated by colons.
            double tooHighCheck = amountRemaining.doubleValue() + pAmount;
            tooHighCheck = round(tooHighCheck);
            if (tooHighCheck  > amount.doubleValue()) {
                String msg = ResourceUtils.getMsgResource(
                        MSG_INSUFFICIENT_SC_CRED, MY_RESOURCE_NAME, sResourceBundle);
                throw new InsufficientFundsException(msg+":"+amountRemaining+":"+pAmount+":"+amount);
            }
            Double newAmountAuth = null;
            double authAmount = amountAuth.doubleValue() - pAmount;
            authAmount = round(authAmount);
            if (authAmount < 0.0) {
                if (getClaimableTools().getStrictAuthorization()) {
                    String msg = ResourceUtils.getMsgResource(
                            MSG_INSUFFICIENT_SC_CRED, MY_RESOURCE_NAME, sResourceBundle);
                    throw new InsufficientFundsException(msg+authAmount);
                } else {
                    // Without strict authorization a missing authorization
                    // is not treated as an error.
                    newAmountAuth = new Double(0.0);
                    if (isLoggingDebug()) {
                        logDebug("Credit amount greater than amount authorized, " +
                                "setting to 0.0");
                    }
                }
            } else {
                newAmountAuth = new Double(authAmount);
            }
            double remainAmount = amountRemaining.doubleValue() + pAmount;
            remainAmount = round(remainAmount);
            Double newAmountRemaining = new Double(remainAmount);
            DynamicBeans.setPropertyValue(storeCredit, amountRemainingPropName,
                    newAmountRemaining);
            DynamicBeans.setPropertyValue(storeCredit, amountAuthPropName,
                    newAmountAuth);
            DynamicBeans.setPropertyValue(storeCredit, lastUsedPropName,
                    new Date());
            ((MutableRepository) getClaimableTools().getClaimableRepository())
                .updateItem((MutableRepositoryItem) storeCredit);
        } catch (PropertyNotFoundException pnfe) {
            throw new ClaimableException(pnfe);
        }
    } // creditClaimableStoreCredit( pClaimableStoreCreditId, pAmount)

    /**  Subtracts the specified amount from the amount remaining for the claimable
     *  gift certificate. The method throws an
     *  insufficent funds exception if the specified amount exceeds the amount
     *  remaining. The method sets the claimable gift certificate's last used
     *  property to the current date.
     *  @param pClaimableGiftCertificateId the claim Id for the gift certificate
     *  @param pAmount the amount to debit
     *  @exception InvalidParameterException if the ClaimableGiftCertificate
     *             parameter was invalid.
     *  @exception InsufficientFundsException if the gift certificate balance
     *             would go below zero if this amount were subtracted
     *  @exception ClaimableException if the gift certificate's authorization
     *            amount property cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void debitClaimableGiftCertificate(String pClaimableGiftCertificateId,
            Double pAmount)
            throws InvalidParameterException, ClaimableException,
                   InsufficientFundsException, RepositoryException {
        debitClaimableGiftCertificate(pClaimableGiftCertificateId, pAmount.doubleValue());
    } // debitClaimableGiftCertificate( pClaimableGiftCertificateId, pAmount)

    /**  Subtracts the specified amount from the amount remaining for the claimable
     *  gift certificate. The method throws an
     *  insufficent funds exception if the specified amount exceeds the amount
     *  remaining. The method sets the claimable gift certificate's last used
     *  property to the current date.
     *  @param pClaimableGiftCertificateId the claim Id for the gift certificate
     *  @param pAmount the amount to debit
     *  @exception InvalidParameterException if the ClaimableGiftCertificate
     *             parameter was invalid.
     *  @exception InsufficientFundsException if the gift certificate balance
     *             would go below zero if this amount were subtracted
     *  @exception ClaimableException if the gift certificate's authorization
     *            amount property cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void debitClaimableGiftCertificate(String pClaimableGiftCertificateId,
            double pAmount)
            throws InvalidParameterException, ClaimableException,
                   InsufficientFundsException, RepositoryException {
        if (pClaimableGiftCertificateId == null) {
            String msg = ResourceUtils.getMsgResource(
                    INVALID_GIFTCERT_ID_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
            throw new InvalidParameterException(msg);
        }
        RepositoryItem giftCertificate = claimItem(pClaimableGiftCertificateId);
        if (giftCertificate == null) {
            Object[] args = {pClaimableGiftCertificateId};
            String msg = ResourceUtils.getMsgResource(
                    MSG_UNABLE_TO_CLAIM, MY_RESOURCE_NAME, sResourceBundle, args);
            ClaimableException e = new ClaimableException(MSG_UNABLE_TO_CLAIM, msg);
            e.setMessageArguments(args);
            throw e;
        }
        String amountPropName = getClaimableTools().getGiftCertificateAmountPropertyName();
        String amountAuthPropName =
                getClaimableTools().getGiftCertificateAmountAuthorizedPropertyName();
        String amountRemainingPropName =
                getClaimableTools().getGiftCertificateAmountRemainingPropertyName();
        String lastUsedPropName = getClaimableTools().getGiftCertificateLastUsedPropertyName();
        try {
            Double amount =
                    (Double) DynamicBeans.getPropertyValue(giftCertificate, amountPropName);
            Double amountAuth =
                    (Double) DynamicBeans.getPropertyValue(giftCertificate, amountAuthPropName);
            Double amountRemaining =
                    (Double) DynamicBeans.getPropertyValue(giftCertificate,
                        amountRemainingPropName);
            // Under strict authorization, the amount already spent (original amount minus
            // remaining) must be covered by the current authorization. Example: amount 50 and
            // remaining 30 mean 20 spent; with 15 authorized this throws insufficientAuthForDebit,
            // and with 20 authorized it passes. The amount being debited now is not part of this
            // check.
            double strictCheck = amount.doubleValue() - amountRemaining.doubleValue();
            strictCheck = round(strictCheck);
            if (getClaimableTools().getStrictAuthorization() &&
                strictCheck > amountAuth.doubleValue()) {
                String msg = ResourceUtils.getMsgResource(
                    MSG_INSUFFICIENT_AUTH_FOR_DEBIT,
                     MY_RESOURCE_NAME, sResourceBundle);
                throw new InsufficientFundsException(msg);
            }
            // This comparison is not rounded. A request above the remaining balance throws
            // insufficientFunds. Debiting leaves the authorized amount as it is.
            if (amountRemaining.doubleValue() < pAmount) {
                String msg = ResourceUtils.getMsgResource(
                        MSG_INSUFFICIENT_FUNDS, MY_RESOURCE_NAME, sResourceBundle);
                throw new InsufficientFundsException(msg);
            }
            // Example: remaining 30.00 debited by 12.50 is stored as 17.50.
            double remainAmount = amountRemaining.doubleValue() - pAmount;
            remainAmount = round(remainAmount);
            Double newAmountRemaining = new Double(remainAmount);
            DynamicBeans.setPropertyValue(giftCertificate, amountRemainingPropName,
                    newAmountRemaining);
            DynamicBeans.setPropertyValue(giftCertificate, lastUsedPropName,
                    new Date());
            ((MutableRepository) getClaimableTools().getClaimableRepository())
                .updateItem((MutableRepositoryItem) giftCertificate);
        } catch (PropertyNotFoundException pnfe) {
            throw new ClaimableException(pnfe);
        }
    } // debitClaimableGiftCertificate( pClaimableGiftCertificateId, pAmount)

    /**
     *  Subtracts the specified amount from the amount remaining for the
     *  claimable store credit. The method throws an insufficent funds
     *  exception if the specified amount exceeds the amount remaining. The
     *  method sets the store credit's last used property to the current
     *  date.
     *  @param pClaimableStoreCreditId the claim Id for the store credit
     *  @param pAmount the amount to debit
     *  @exception InvalidParameterException if the ClaimableStoreCredit
     *             parameter was invalid.
     *  @exception InsufficientFundsException if the store credit balance
     *             would go below zero if this amount were subtracted
     *  @exception ClaimableException if the store credit's authorization
     *            amount property cannot be accessed
     *  @exception RepositoryException if a repository error occurs
     */
    public void debitClaimableStoreCredit(String pClaimableStoreCreditId,
            double pAmount)
            throws InvalidParameterException, ClaimableException,
                   InsufficientFundsException, RepositoryException {
        if (pClaimableStoreCreditId == null) {
            String msg = ResourceUtils.getMsgResource(
                    INVALID_STORECREDIT_ID_PARAMETER, MY_RESOURCE_NAME, sResourceBundle);
            throw new InvalidParameterException(msg);
        }
        RepositoryItem storeCredit = claimItem(pClaimableStoreCreditId);
        if (storeCredit == null) {
            Object[] args = {pClaimableStoreCreditId};
            String msg = ResourceUtils.getMsgResource(
                    MSG_UNABLE_TO_CLAIM, MY_RESOURCE_NAME, sResourceBundle, args);
            ClaimableException e = new ClaimableException(MSG_UNABLE_TO_CLAIM, msg);
            e.setMessageArguments(args);
            throw e;
        }
        String amountPropName = getClaimableTools().getStoreCreditAmountPropertyName();
        String amountAuthPropName =
                getClaimableTools().getStoreCreditAmountAuthorizedPropertyName();
        String amountRemainingPropName =
                getClaimableTools().getStoreCreditAmountRemainingPropertyName();
        String lastUsedPropName = getClaimableTools().getStoreCreditLastUsedPropertyName();
        try {
            Double amount =
                    (Double) DynamicBeans.getPropertyValue(storeCredit, amountPropName);
            Double amountAuth =
                    (Double) DynamicBeans.getPropertyValue(storeCredit, amountAuthPropName);
            Double amountRemaining =
                    (Double) DynamicBeans.getPropertyValue(storeCredit,
                        amountRemainingPropName);
            // Same rules as debitClaimableGiftCertificate, using the store credit properties and
            // messages.
            double strictCheck = amount.doubleValue() - amountRemaining.doubleValue();
            strictCheck = round(strictCheck);
            if (getClaimableTools().getStrictAuthorization() &&
                strictCheck > amountAuth.doubleValue()) {
                String msg = ResourceUtils.getMsgResource(
                    MSG_INSUFFICIENT_SC_AUTH_FOR_DEBIT,
                     MY_RESOURCE_NAME, sResourceBundle);
                throw new InsufficientFundsException(msg);
            }
            if (amountRemaining.doubleValue() < pAmount) {
                String msg = ResourceUtils.getMsgResource(
                        MSG_INSUFFICIENT_SC_FUNDS, MY_RESOURCE_NAME, sResourceBundle);
                throw new InsufficientFundsException(msg);
            }
            double remainAmount = amountRemaining.doubleValue() - pAmount;
            remainAmount = round(remainAmount);
            Double newAmountRemaining = new Double(remainAmount);
            DynamicBeans.setPropertyValue(storeCredit, amountRemainingPropName,
                    newAmountRemaining);
            DynamicBeans.setPropertyValue(storeCredit, lastUsedPropName,
                    new Date());
            ((MutableRepository) getClaimableTools().getClaimableRepository())
                .updateItem((MutableRepositoryItem) storeCredit);
        } catch (PropertyNotFoundException pnfe) {
            throw new ClaimableException(pnfe);
        }
    } // debitClaimableStoreCredit( pClaimableStoreCreditId, pAmount)

    /**
     *  Tests the claimable item represented by pClaimableItem parameter to see if its
     *  expiration date has passed. The method returns true if the claimable item has expired.
     *  Returns false if the current date is not after the expiration date. This method returns
     *  false if the expiration date is null.
     *  @param pClaimableItem A non-null item.
     *  @return True if the claim expiration date is before now otherwise false.
     */
    public boolean checkExpireDate(RepositoryItem pClaimableItem) {
        // Null items are rejected with IllegalArgumentException. The other date and use checks
        // below share this precondition.
        if (pClaimableItem == null) {
            throw new IllegalArgumentException("pClaimableItem can not be null");
        }
        Timestamp expireDate = (Timestamp) pClaimableItem.getPropertyValue(getClaimableTools().getExpirePropertyName());
        // The current time comes from the currentDate component, not the system clock, so that
        // component must be configured.
        Timestamp now = getCurrentDate().getTimeAsTimestamp();
        if (expireDate == null) {
            return false;
        } else if (expireDate.before(now)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *  Tests the claimable item represented by pClaimableItem parameter to see if now is before
     *  its start date. The method returns true if the current date is before the start date.
     *  Returns false otherwise. This method returns false if the start date is null.
     *  @param pClaimableItem A non-null item.
     *  @return True if now is before the claim start date otherwise false.
     */
    public boolean checkBeforeStartDate(RepositoryItem pClaimableItem) {
        if (pClaimableItem == null) {
            throw new IllegalArgumentException("pClaimableItem can not be null");
        }
        Timestamp startDate = (Timestamp) pClaimableItem.getPropertyValue(getClaimableTools().getStartDatePropertyName());
        Timestamp now = getCurrentDate().getTimeAsTimestamp();
        if (startDate == null) {
            return false;
        } else if (now.before(startDate)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *  Tests the claimable item represented by pClaimableItem parameter to see if its
     *  expiration date has passed and if now is after the start date.
     *  The method returns true if the claimable item is claimable.
     *  @param pClaimableItem A non-null item.
     *  @return true if the item is neither expired nor before its start date,
     *          otherwise false.
     */
    public boolean checkClaimableDates(RepositoryItem pClaimableItem) {
        if (pClaimableItem == null) {
            throw new IllegalArgumentException("pClaimableItem can not be null");
        }
        // With both dates null, the item is always within its dates.
        return !(checkExpireDate(pClaimableItem) || checkBeforeStartDate(pClaimableItem));
    }

    /**
     *  Tests the claimable item represented by pClaimableItem parameter to see if it
     *  can be used anymore.
     *  The method returns true if the item can be used at least once.
     *  @param pClaimableItem A non-null item.
     *  @return true if maxUses equals -1 or if the uses property is less than maxUses,
     *          otherwise false.
     */
    public boolean checkClaimableUses(RepositoryItem pClaimableItem) {
        if (pClaimableItem == null) {
            throw new IllegalArgumentException("pClaimableItem can not be null");
        }
        Integer value = (Integer) pClaimableItem.getPropertyValue(getClaimableTools().getUsesPropertyName());
        // A missing use count is 0, and a missing maxUses is -1, which means unlimited. Example:
        // uses 2 with maxUses 3 is usable; uses 3 with maxUses 3 is not; maxUses 0 is never
        // usable.
        int uses = (value != null) ? value.intValue() : 0;
        value = (Integer) pClaimableItem.getPropertyValue(getClaimableTools().getMaxUsesPropertyName());
        int maxUses = (value != null) ? value.intValue() : -1;
        return (maxUses == -1 || uses < maxUses);
    }

    /**
     * Rounds the amount using the pricing tools.
     * @param pAmount The double to round.
     * @return The rounded value.
     */
    private double round(double pAmount) {
        // All balance arithmetic goes through this method, so the pricingTools component must be
        // set.
        return getPricingTools().round(pAmount);
    } // round( pAmount)

    /**
     * This method allows checking the promotion type of a given
     * promotion item. A coupon claimable item has one of the
     * item types returned by getValidCouponItemTypes().
     * The method returns false if the property ValidCouponItemTypes is left
     * empty.
     * @param pCoupon The claimable item to check.
     * @return true if the item is a coupon. Return false otherwise.
     */
    public boolean checkPromotionType(RepositoryItem pCoupon) {
        try {
            // Whether an item is a coupon is decided by exact match of its item descriptor name
            // against validCouponItemTypes. A null list means no item counts as a coupon.
            String promotionType = pCoupon.getItemDescriptor().getItemDescriptorName();
            String[] types = getValidCouponItemTypes();
            if (types == null) {
                return false;
            }
            int length = types.length;
            for (int i = 0; i < length; i++) {
                if (promotionType.equals(types[i])) {
                    return true;
                }
            }
        } catch (RepositoryException exc) {
            // A failed descriptor lookup is logged and the item is treated as not a coupon.
            // canClaim then accepts it without site or use checks.
            if (isLoggingError()) {
                logError(exc);
            }
        }
        return false;
    }

    /**
     *  Tests the claimable item represented by pCoupon parameter to check if a coupon
     *  applies to the current site context. If no site context is set the coupon is valid.
     *  @param pCoupon A non-null coupon item.
     *  @return true if the coupon exists on the site pointed by the site context or if no site
     *  context, otherwise false.
     */
    public boolean checkCouponSite(RepositoryItem pCoupon) {
        String  redeemableOnPromotionSitesPropertyName = getClaimableTools().getRedeemableOnPromotionSitesPropertyName();
        Boolean redeemableOnPromotionSites = (Boolean) pCoupon.getPropertyValue(redeemableOnPromotionSitesPropertyName);
        vlogDebug("RedeemableOnPromotionSites coupon {0}.", new Object[]{redeemableOnPromotionSites});
        // No current site means no site restriction. A redeemableOnPromotionSites value of false
        // also skips the check; null or true means the sites of the promotions apply.
        String currentSiteId = SiteContextManager.getCurrentSiteId();
        if (currentSiteId == null || (redeemableOnPromotionSites != null && !redeemableOnPromotionSites)) {
            return true;
        } else {
            String promotionsPropertyName = getClaimableTools().getPromotionsPropertyName();
            Set promotions = (Set) pCoupon.getPropertyValue(promotionsPropertyName);
            // A null promotions set counts as unrestricted. An empty set, by contrast, skips the
            // loop and the method returns false.
            if (promotions == null) {
                return true;
            }
            vlogDebug("Promotions are defined for this coupon.", new Object[0]);

            // The same sites property name is read both from a site group and from a promotion.
            String siteGroupsPropertyName = getPromotionTools().getSiteGroupsPropertyName();
            String sitesPropertyName = getPromotionTools().getSitesPropertyName();
            String siteIdPropertyName = getPromotionTools().getSiteIdPropertyName();
            // check if any promotion exists that matches the current site
            for (Iterator it = promotions.iterator(); it.hasNext();) {
                vlogDebug("Checking promotions for site group.", new Object[0]);
                RepositoryItem promotion = (RepositoryItem) it.next();
                vlogDebug("Promotion being checked {0}.", new Object[]{promotion});
                // Every promotion must have non-null siteGroups and sites sets, and every site
                // group a non-null sites set. A null value fails with a NullPointerException.
                Set siteGroups = (Set)promotion.getPropertyValue(siteGroupsPropertyName);
                for (Iterator siteGroupsIterator = siteGroups.iterator(); siteGroupsIterator.hasNext();) {
                    RepositoryItem siteGroupRepositoryItem = (RepositoryItem) siteGroupsIterator.next();
                    vlogDebug("SiteGroup being checked {0}.", new Object[]{siteGroupRepositoryItem});
                    Set siteGroupSites =(Set)siteGroupRepositoryItem.getPropertyValue(sitesPropertyName);
                    for (Iterator siteGroupSitesIterator = siteGroupSites.iterator(); siteGroupSitesIterator.hasNext();)
                    {
                        RepositoryItem siteRepositoryItem = (RepositoryItem) siteGroupSitesIterator.next();
                        String promotionSiteId = (String) siteRepositoryItem.getPropertyValue(siteIdPropertyName);
                        vlogDebug("Current site is:{0}, promotion site being checked:{1}.", new Object[]{currentSiteId, promotionSiteId});
                        if (currentSiteId.equals(promotionSiteId)) {
                            vlogDebug("Promotions are defined for this in the site group coupon.", new Object[0]);
                            return true;
                        }
                    }
                } // end of site group loop.
                // now check the sites associated directly in promotion.
                vlogDebug("Checking promotions for site.", new Object[0]);
                Set sites = (Set)promotion.getPropertyValue(sitesPropertyName);
                for (Iterator sitesIterator = sites.iterator(); sitesIterator.hasNext();) {
                    RepositoryItem siteRepositoryItem = (RepositoryItem) sitesIterator.next();
                    String promotionSiteId = (String) siteRepositoryItem.getPropertyValue(siteIdPropertyName);
                    vlogDebug("Current site is:{0}, promotion site being checked:{1}.", new Object[]{currentSiteId, promotionSiteId});
                    if (currentSiteId.equals(promotionSiteId)) {
                        vlogDebug("Promotions are defined for this in the site/coupon.", new Object[0]);
                        return true;
                    }
                }
                // A promotion with no sites and no site groups is available on every site, so it
                // makes the coupon valid. This is reached only after that promotion's own lists
                // failed to match, and it returns for the first such promotion.
                if(sites.size() == 0 && siteGroups.size() == 0){
                    return true;
                }
            }
            vlogDebug("No Valid site/promotions for this coupon.", new Object[0]);
            return false;
        }
    } // end of checkCouponSite()

    /**
     *  This method claims a coupon for a registered user.
     *  The coupon must be valid for the current site, must not be
     *  expired or before its start date, and must not exceed the max
     *  number of uses. The max coupon per profile limit is also
     *  enforced. If any of these conditions fail, an exception is
     *  thrown. If the claim is successful, the promotions assigned to
     *  the coupon are granted to the user.
     *  @param pProfileId The user profile id.
     *  @param pCouponClaimCode The claim code of the coupon.
     *  @exception ClaimableException This call may throw this
     *             exception if any of the required conditions
     *             (described above) to claim a coupon are not met.
     */
    public void claimCoupon(String pProfileId, String pCouponClaimCode) throws ClaimableException {
        TransactionDemarcation td = new TransactionDemarcation();
        try {
            // Claiming the coupon, raising its use count, evicting an older coupon and granting
            // promotions all run in one transaction, so they succeed or fail together. Every
            // failure path below marks the transaction rollback-only before rethrowing.
            td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);

            vlogDebug("Profile Id:{0}.", new Object[]{pProfileId});
            // The profile is read with getItemForUpdate because this transaction may change it:
            // grantPromotion writes to it, and a removeLRU eviction revokes promotions from it.
            RepositoryItem profile =
                    getPromotionTools().getProfileRepository().getItemForUpdate(pProfileId,
                            getPromotionTools().getProfileItemType());
            if (profile == null) {
                throw new ClaimableException("nullProfile",
                        ResourceUtils.getMsgResource("nullProfile", PROMOTION_RESOURCE_NAME,
                                sPromotionResourceBundle));
            }

            // On the direct path the coupon is already marked claimed before the limit and use
            // checks below. A later failure relies on the rollback to undo that status change.
            RepositoryItem coupon = findAndClaimCoupon(pCouponClaimCode);

            Map<RepositoryItem, Set<RepositoryItem>> couponPromos = new HashMap<RepositoryItem, Set<RepositoryItem>>();
            // Only coupons already in the profile's active promotions are counted, not the one
            // being claimed. Once the limit is reached, the configured action either throws or
            // evicts one coupon to make room. A limit of 0 is handled by the next branch as
            // "claiming not allowed". A negative limit skips both branches.
            if (checkMaxCouponLimit(couponPromos, profile)) {
                handleMaxCouponLimitReached(couponPromos, (MutableRepositoryItem) profile);
            } else if(getMaxCouponsPerProfile() == 0) {
                throw new ClaimableException("claimingCouponNotAllowed",
                        ResourceUtils.getMsgResource("claimingCouponNotAllowed", PROMOTION_RESOURCE_NAME,
                                sPromotionResourceBundle));
            }

            try {
                Integer value = (Integer) coupon.getPropertyValue(getClaimableTools().getUsesPropertyName());
                int uses = (value != null) ? value.intValue() : 0;
                value = (Integer) coupon.getPropertyValue(getClaimableTools().getMaxUsesPropertyName());
                int maxUses = (value != null) ? value.intValue() : -1;
                // A maxUses of -1, or a missing value, means unlimited; the use count is then
                // neither checked nor raised. Example: with maxUses 3, uses 2 is accepted and
                // stored as 3, and a later claim with uses 3 fails with noCouponUses.
                if (maxUses > -1) {
                    if (uses >= maxUses) {
                        Object[] args = {pCouponClaimCode};
                        ClaimableException e =
                                new ClaimableException("noCouponUses",
                                        ResourceUtils.getMsgResource("noCouponUses",
                                                PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, args));
                        e.setMessageArguments(args);
                        throw e;
                    }

                    // The raised count is written inside the transaction. If no promotion can be
                    // granted afterwards, the rollback undoes it.
                    DynamicBeans.setPropertyValue(coupon, getClaimableTools().getUsesPropertyName(), uses + 1);
                    ((MutableRepository) getClaimableTools().getClaimableRepository())
                            .updateItem((MutableRepositoryItem) coupon);
                }

                String promotionsName = getClaimableTools().getPromotionsPropertyName();
                vlogDebug("Promotion property name:{0}.", new Object[]{promotionsName});
                PromotionTools promotionTools = getPromotionTools();
                Set<RepositoryItem> multiplePromotions = (Set<RepositoryItem>) coupon.getPropertyValue(promotionsName);

                if (multiplePromotions != null) {
                    vlogDebug("Multiple promotions for this coupon.", new Object[0]);
                    // A promotion that fails to grant is skipped as long as another one succeeds.
                    // Only when every promotion in the set has failed is the last
                    // PromotionException rethrown. Example: with three promotions, two failures
                    // are tolerated; if the third also fails, the claim is aborted.
                    int grantPromotionExceptionCount = 0;
                    for (RepositoryItem promotion : multiplePromotions) {
                        try {
                            vlogDebug("Promotion descriptor name:{0}.",
                                    new Object[]{promotion.getItemDescriptor()});

                            vlogDebug("Promotion to be granted:",
                                    new Object[]{promotion.getRepositoryId()});

                            // Each grant is tagged with the current site id, which is null when no
                            // site context is set.
                            String currentSiteId = SiteContextManager.getCurrentSiteId();
                            promotionTools.grantPromotion((MutableRepositoryItem) profile, promotion, null,
                                    currentSiteId , coupon);
                        } catch (PromotionException ex) {
                            grantPromotionExceptionCount++;
                            if (grantPromotionExceptionCount == multiplePromotions.size()) {
                                throw ex;
                            }
                        }
                    }
                }

                // An empty or missing promotion set is rejected only after the use count was
                // raised. The ClaimableException handler below marks the transaction for rollback,
                // which undoes that.
                if (multiplePromotions == null || multiplePromotions.size() == 0) {
                    throw new ClaimableException("noCouponPromotions",
                            ResourceUtils.getMsgResource("noCouponPromotions", PROMOTION_RESOURCE_NAME,
                                    sPromotionResourceBundle));
                }

                // Called once, after all grants have been attempted, not once per promotion.
                promotionTools.initializePricingModels();

            } catch (PromotionException pe) {
                // The PromotionException is wrapped so that it reaches the ClaimableException
                // handler below, which rolls back and rethrows.
                throw new ClaimableException(pe);
            }

        } catch (ClaimableException ce) {
            // ClaimableExceptions are rethrown unchanged, so callers keep the message key and
            // arguments. Any other exception is logged and wrapped below.
            try {
                // Mark the transaction for rollback.
                getTransactionManager().getTransaction().setRollbackOnly();
            } catch (SystemException se) {
                if (isLoggingError()) {
                    logError(se);
                }
            }
            throw ce;
        } catch (Exception exc) {
            // Anything else, such as a repository failure, is logged, marked for rollback and
            // wrapped in a ClaimableException.
            if (isLoggingError()) {
                logError(exc);
            }
            try {
                // Mark the transaction for rollback.
                getTransactionManager().getTransaction().setRollbackOnly();
            } catch (SystemException se) {
                if (isLoggingError()) {
                    logError(se);
                }
            }
            throw new ClaimableException(exc);
        } finally {
            try {
                // end() runs whether the claim succeeded or failed. A failure here is only logged,
                // so it cannot replace the exception already being thrown.
                td.end();
            } catch (TransactionDemarcationException tde) {
                if (isLoggingError()) {
                    logError(tde);
                }
            }
        }
    }

    /**
     * Finds the coupon with the given claim code, directly or through a coupon
     * batch, claims it and checks that it can be used.
     * @param pCouponClaimCode claim code of the coupon
     * @return RepositoryItem claimed item.
     * @throws ClaimableException if no usable coupon is found
     */
    public RepositoryItem findAndClaimCoupon(String pCouponClaimCode) throws ClaimableException {
        vlogDebug("in findAndClaimCoupon with {0} coupon code.", new Object[]{pCouponClaimCode});

        // A null, empty or whitespace-only code is rejected before any lookup.
        if (pCouponClaimCode == null || pCouponClaimCode.trim().length() == 0) {
            String[] msgArgs = {pCouponClaimCode};
            ClaimableException e = new ClaimableException("noCouponFound",
                    ResourceUtils.getMsgResource("noCouponFound",
                            PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, msgArgs));
            e.setMessageArguments(msgArgs);
            throw e;
        }

        // look for coupon directly.
        RepositoryItem coupon = claimItem(pCouponClaimCode);
        // A code that is not a direct claimable goes to the coupon batch lookup. A direct hit was
        // already marked claimed by claimItem before the checks below.
        if (coupon == null) {
            // if not found directly, look in batch claimables
            coupon = findAndClaimCouponBatch(pCouponClaimCode);

            if (coupon == null) {
                String[] msgArgs = {pCouponClaimCode};
                ClaimableException e = new ClaimableException("noCouponFound",
                        ResourceUtils.getMsgResource("noCouponFound",
                                PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, msgArgs));
                e.setMessageArguments(msgArgs);
                throw e;
            }
        } else {
            // look to see if coupon is available for the current site
            boolean couponValidForSite = checkCouponSite(coupon);
            // Checks run in a fixed order, each with its own message key: site or status first
            // (noPromotions), then coupon type (noCouponFound), then expiry (CouponExpired), then
            // start date (couponPriorToStartDate). Remaining uses are not checked here;
            // claimCoupon checks them.
            if (!couponValidForSite ||
                    coupon.getPropertyValue(getClaimableTools().getStatusPropertyName()) == null ||
                    !((String) coupon.getPropertyValue(getClaimableTools().getStatusPropertyName())).equals("claimed")) {
                String[] msgArgs = {pCouponClaimCode};
                ClaimableException e = new ClaimableException("noPromotions",
                        ResourceUtils.getMsgResource("noPromotions", PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, msgArgs));
                e.setMessageArguments(msgArgs);
                throw e;
            }
            if (!checkPromotionType(coupon)) {
                String[] msgArgs = {pCouponClaimCode};
                ClaimableException e = new ClaimableException("noCouponFound",
                        ResourceUtils.getMsgResource("noCouponFound", PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, msgArgs));
                e.setMessageArguments(msgArgs);
                throw e;
            }
            if(checkExpireDate(coupon)) {
                String[] args = {pCouponClaimCode};
                ClaimableException e = new ClaimableException("CouponExpired",
                        ResourceUtils.getMsgResource("CouponExpired",PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, args));
                e.setMessageArguments(args);
                throw e;
            }

            if(checkBeforeStartDate(coupon)) {
                String[] args = {pCouponClaimCode};
                ClaimableException e = new ClaimableException("couponPriorToStartDate",
                        ResourceUtils.getMsgResource("couponPriorToStartDate",PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, args));
                e.setMessageArguments(args);
                throw e;
            }

        }
        return coupon;
    }

    /**
     * Finds the coupon batch for the given claim code, validates it and
     * creates a one time claimable from it.
     * @param pCouponClaimCode claim code of the coupon
     * @return RepositoryItem claimed item.
     * @throws ClaimableException if no usable coupon batch is found
     */
    public RepositoryItem findAndClaimCouponBatch(String pCouponClaimCode) throws ClaimableException {
        // Checks run in this order: the batch exists, then site, then expiry, then start date,
        // then whether the code belongs to the batch. A claimable is created only after all of
        // them pass.
        RepositoryItem couponBatch = getCouponBatchTools().getCouponBatch(pCouponClaimCode);
        if (couponBatch == null) {
            String[] msgArgs = {pCouponClaimCode};
            ClaimableException e = new ClaimableException("noCouponFound",
                    ResourceUtils.getMsgResource("noCouponFound",
                            PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, msgArgs));
            e.setMessageArguments(msgArgs);
            throw e;
        }
        // look to see if coupon is available for the current site
        if (!checkCouponSite(couponBatch)) {
            String[] msgArgs = {pCouponClaimCode};
            ClaimableException e = new ClaimableException("noPromotions",
                    ResourceUtils.getMsgResource("noPromotions", PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, msgArgs));
            e.setMessageArguments(msgArgs);
            throw e;
        }

        if(checkExpireDate(couponBatch)) {
            String[] args = {pCouponClaimCode};
            ClaimableException e = new ClaimableException("CouponExpired",
                    ResourceUtils.getMsgResource("CouponExpired", PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, args));
            e.setMessageArguments(args);
            throw e;
        }
        if(checkBeforeStartDate(couponBatch)) {
            String[] args = {pCouponClaimCode};
            ClaimableException e = new ClaimableException("couponPriorToStartDate",
                    ResourceUtils.getMsgResource("couponPriorToStartDate",PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, args));
            e.setMessageArguments(args);
            throw e;
        }
        boolean validCouponBatchCode =
                getCouponBatchTools().validateCouponBatchCode(couponBatch, pCouponClaimCode);
        if (!validCouponBatchCode) {
            if (isLoggingDebug()) {
                logDebug("Claim code: " + pCouponClaimCode + " is not valid for the batch: "
                        + couponBatch);
            }
            String[] msgArgs = {pCouponClaimCode};
            ClaimableException e = new ClaimableException("noCouponFound",
                    ResourceUtils.getMsgResource("noCouponFound",
                            PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, msgArgs));
            e.setMessageArguments(msgArgs);
            throw e;
        } else {
            // create one time claimable
            try {
                // Every successful call creates a new claimable item from the batch.
                RepositoryItem batchClaimable =
                        createBatchPromotionClaimable(pCouponClaimCode, couponBatch);
                return batchClaimable;
            } catch (CommerceException e) {
                // A creation failure is reported as noCouponFound, and the CommerceException is
                // not attached as the cause.
                String[] msgArgs = {pCouponClaimCode};
                ClaimableException ce = new ClaimableException("noCouponFound",
                        ResourceUtils.getMsgResource("noCouponFound",
                                PROMOTION_RESOURCE_NAME, sPromotionResourceBundle, msgArgs));
                ce.setMessageArguments(msgArgs);
                throw ce;
            }
        }
    }

    /**
     * Returns the first coupon in the profile's active promotion statuses
     * that is valid for the current site.
     * @param pCouponPromoStatuses map of promotion statuses per coupon.
     * @param pProfile profile for which coupon is to be claimed.
     * @return RepositoryItem the first matching coupon, or null if none
     * @throws RepositoryException
     */
    protected RepositoryItem getFirstCouponInStatus(Map<RepositoryItem, Set<RepositoryItem>> pCouponPromoStatuses, RepositoryItem pProfile) throws RepositoryException {
        // Returns the first site-valid coupon in the order of the profile's active promotion
        // statuses and of each status's coupon list; removeLRU evicts this coupon. With a limit of
        // 0 or less it returns null.
        if (getMaxCouponsPerProfile() > 0) {
            List<RepositoryItem> statuses = (List<RepositoryItem>) pProfile.getPropertyValue(getPromotionTools().getActivePromotionsProperty());
            for (RepositoryItem status : statuses) {
                List<RepositoryItem> statusCoupons = (List<RepositoryItem>) status.getPropertyValue(getPromotionTools().getPromoStatusCouponsPropertyName());
                for (RepositoryItem coupon : statusCoupons) {
                    if (checkCouponSite(coupon)){
                        return coupon;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collects the promotion statuses of each coupon in the profile's active
     * promotions that is valid for the current site into the given map, and
     * checks whether the number of distinct coupons has reached the max
     * coupon per profile limit.
     *
     * @param pCouponPromoStatuses map of promotion statuses per coupon, filled by this method.
     * @param pProfile profile for which coupon is to be claimed.
     * @return true if the max coupon per profile limit has been reached. Return false otherwise.
     * @exception throws RepositoryException
     */
    public boolean checkMaxCouponLimit(Map<RepositoryItem, Set<RepositoryItem>> pCouponPromoStatuses, RepositoryItem pProfile)
            throws RepositoryException {
        // Check site for each
        boolean maxLimitHit = false;
        // A limit of 0 or less turns this check off, so the method returns false and leaves the
        // map empty. This means a limit of 0 is never "reached" here, and callers have to test for
        // 0 separately.
        if (getMaxCouponsPerProfile() > 0) {
            int couponCount = 0;
            // The activePromotions property of the profile, and the coupons property of each
            // status, must be non-null lists. A null value fails with a NullPointerException.
            List<RepositoryItem> statuses = (List<RepositoryItem>) pProfile.getPropertyValue(getPromotionTools().getActivePromotionsProperty());
            // Statuses are walked in list order. Each coupon is counted once, the first time it is
            // seen; later statuses holding the same coupon only add to that coupon's set in the
            // map. Coupons not valid for the current site are neither counted nor mapped.
            for (RepositoryItem status : statuses) {
                List<RepositoryItem> statusCoupons = (List<RepositoryItem>) status.getPropertyValue(getPromotionTools().getPromoStatusCouponsPropertyName());
                for (RepositoryItem coupon : statusCoupons) {
                    if (checkCouponSite(coupon)){
                        if (pCouponPromoStatuses.containsKey(coupon)) {
                            Set<RepositoryItem> promosWithCoupon = pCouponPromoStatuses.get(coupon);
                            if (promosWithCoupon != null) {
                                promosWithCoupon.add(status);
                            } else {
                                promosWithCoupon = new HashSet<RepositoryItem>();
                                promosWithCoupon.add(status);
                            }
                        } else { // this is a new coupon!
                            Set<RepositoryItem> promosWithCoupon = new HashSet<RepositoryItem>();
                            promosWithCoupon.add(status);
                            pCouponPromoStatuses.put(coupon, promosWithCoupon);
                            couponCount++;
                        }
                        // The flag is set when the count equals the limit, and it stays set if
                        // more coupons follow. Example: with a limit of 2 and three distinct
                        // site-valid coupons, the counts run 1, 2, 3, and the result is true from
                        // the second coupon on.
                        if (couponCount > 0  && couponCount == getMaxCouponsPerProfile()) {
                            maxLimitHit = true;
                        }
                    }
                }
            }
        }
        return maxLimitHit;
    }

    /**
     *  This method creates a one time coupon claimable item from a
     *  coupon batch, copying the display name, dates, max uses,
     *  promotions and site settings of the batch.
     *  @param pCouponCode The coupon code to claim.
     *  @param pCouponBatch The coupon batch used to create the onetime
     *         claimable.
     *  @return the created claimable item
     */
    public RepositoryItem createBatchPromotionClaimable(String pCouponCode,
            RepositoryItem pCouponBatch) throws CommerceException {
        // The batch's display name, expiry, start date and max uses are copied, so the new
        // claimable is held to the same date and use rules. Its use count is not copied. The
        // batch's repository id is stored on the claimable.
        RepositoryItem claimable =
                getClaimableTools().createClaimableItem(pCouponCode,
                        getCouponBatchTools().getBatchPromotionClaimableItemDescriptorName());
        // Populate the claimable properties from the coupon batch
        try {
            DynamicBeans.setPropertyValue(claimable, getClaimableTools().getDisplayNamePropertyName(), pCouponBatch
                    .getPropertyValue(getClaimableTools().getDisplayNamePropertyName()));
            DynamicBeans.setPropertyValue(claimable, getClaimableTools().getExpirePropertyName(), pCouponBatch
                    .getPropertyValue(getClaimableTools().getExpirePropertyName()));
            DynamicBeans.setPropertyValue(claimable, getClaimableTools().getStartDatePropertyName(), pCouponBatch
                    .getPropertyValue(getClaimableTools().getStartDatePropertyName()));
            DynamicBeans.setPropertyValue(claimable, getClaimableTools().getMaxUsesPropertyName(), pCouponBatch
                    .getPropertyValue(getClaimableTools().getMaxUsesPropertyName()));
            DynamicBeans.setPropertyValue(claimable, getCouponBatchTools().getCouponBatchPropertyName(),
                    pCouponBatch.getRepositoryId());
            // The promotions and the redeemable-on-promotion-sites flag come from the batch. The
            // display name is passed as null because it was set above. This call already updates
            // the item once before the final update below.
            initializeClaimablePromotion(claimable, (Set) pCouponBatch.getPropertyValue(getClaimableTools()
                    .getPromotionsPropertyName()), null, (Boolean) pCouponBatch.getPropertyValue(getClaimableTools()
                    .getRedeemableOnPromotionSitesPropertyName()));
            ((MutableRepository) getClaimableTools().getClaimableRepository())
                    .updateItem((MutableRepositoryItem) claimable);
            return claimable;
        } catch (PropertyNotFoundException pnfe) {
            throw new CommerceException(pnfe);
        } catch (RepositoryException re) {
            throw new CommerceException(re);
        }
    }

    /**
     * This method will return true if the action of MaxCouponLimitReached  is set to throw exception
     * @return true if the action of MaxCouponLimitReached  is set to throw exception
     */
    public boolean isMaxCouponLimitReachedThrowException() {
        // maxCouponLimitReachedAction must be set; a null value fails here with a
        // NullPointerException. The match is exact and case-sensitive.
        if (getMaxCouponLimitReachedAction().equals(MAX_COUPON_THROW_EX)) {
            return true;
        }
        return false;
    }

    /**
     * Handles reaching the max coupon per profile limit according to the
     * configured maxCouponLimitReachedAction: either throws an exception or
     * removes the first coupon found in the profile's promotion statuses.
     * @param pCouponPromoStatuses map of promotion statuses per coupon.
     * @param pProfile profile for which coupon is to be claimed.
     * @throws ClaimableException if the limit is configured to throw, the action
     *         is not supported, or the coupon cannot be removed
     */
    public void handleMaxCouponLimitReached(Map<RepositoryItem, Set<RepositoryItem>> pCouponPromoStatuses,
            MutableRepositoryItem pProfile) throws ClaimableException {
        vlogDebug("Max coupon per order limit reached.", new Object[0]);
        // throwException is tested first. The message carries the configured limit as its only
        // argument.
        if (isMaxCouponLimitReachedThrowException()) {
            Object[] args = {getMaxCouponsPerProfile()};
            ClaimableException e = new ClaimableException("maxNumOfCouponsPerOrderReached", MessageFormat
                    .format(PromotionConstants.getStringResource("maxNumOfCouponsPerOrderReached"), args[0]));
            e.setMessageArguments(args);
            throw e;
        }
        try {
            if (getMaxCouponLimitReachedAction().equals(MAX_COUPON_REMOVE_LRU)) {
                // The map must be the one checkMaxCouponLimit filled for the same profile. Both
                // methods walk the same statuses with the same site check, so the coupon found
                // here is a key in that map.
                RepositoryItem coupon = getFirstCouponInStatus(pCouponPromoStatuses, pProfile);
                vlogDebug("First Coupon in statuses:" + coupon, new Object[0]);
                for (RepositoryItem promoStatus : pCouponPromoStatuses.get(coupon)) {
                    List<RepositoryItem> coupons = (List<RepositoryItem>) promoStatus.getPropertyValue(getPromotionTools().getPromoStatusCouponsPropertyName());
                    // If this coupon is the only coupon on a status, that status's promotion is
                    // revoked from the profile. A status shared with other coupons keeps its
                    // promotion and only drops this coupon from its list.
                    if (coupons!=null && coupons.size() == 1) {
                        vlogDebug("Revoking promotion:" + promoStatus, new Object[0]);
                        RepositoryItem promotion = (RepositoryItem) promoStatus.getPropertyValue(getPromotionTools().getPromoStatusPromoProperty());
                        getPromotionTools().revokePromotion(pProfile, promotion, false);
                    } else if(coupons!=null && coupons.size() > 1) { // there were more than one coupon that were in same promostatus
                        vlogDebug("Removing promotion:" + coupon, new Object[0]);
                        coupons.remove(coupon);
                    }
                }

                // The user message names the removed coupon by repository id. It goes to the
                // pricing tools, and also as a pricing message when JMS is enabled.
                UserMessage message =
                        new UserMessage("ClaimableCouponRemoved", "ClaimableMessages",
                                ResourceUtils.getMsgResource("claimableMessageSummaryCouponRemoved",
                                        MY_RESOURCE_NAME, sResourceBundle, coupon.getRepositoryId()),
                                -10, "information",
                                new Object[] { coupon.getRepositoryId() });
                PricingTools pricingTools = getPricingTools();
                if (pricingTools != null) {
                    pricingTools.sendUserMessage(message, null, null);
                }
                // If ATG Messaging has been enabled, send message if appropriate
                if (isJMSEnabled() && pricingTools != null) {
                    PricingMessage pricingMessage = new PricingMessage();
                    pricingMessage.setUserMessage(message);
                    pricingTools.sendPricingMessage(pricingMessage);
                }
                // A handled removeLRU ends here. Any other configured action falls through to the
                // invalid-action exception below.
                return;
            }
        } catch (PromotionException pe) {
            throw new ClaimableException(pe);
        } catch (RepositoryException e) {
            throw new ClaimableException(e);
        }
        throw new ClaimableException("invalidOtionMaxCouponLimitReachedAction",
                ResourceUtils.getMsgResource("invalidOtionMaxCouponLimitReachedAction",
                        PROMOTION_RESOURCE_NAME, sPromotionResourceBundle));
    }

    /**
     *  This method persists a transient claimable item to the repository.
     *  @param pClaimableItem the claimable item to persist.
     *  @exception ClaimableException if the method fails to persist the claimable
     *             item.
     */
    public void persistTransientClaimableItem(RepositoryItem pClaimableItem)
            throws ClaimableException {
        getClaimableTools().persistTransientClaimableItem(pClaimableItem);
    }

    /**
     * Creates a coupon, initializes it with the given promotions and
     * persists it.
     * @param pPromotionList A list of content repository promotions to associate
     *        with the claimable promotion.
     * @param pDisplayName coupon display name.
     * @param pUsePromotionSiteConstraint if promo site constraint to be used.
     * @return the created coupon
     * @exception ClaimableException if the coupon cannot be created or
     *            initialized.
     */
    public RepositoryItem createCoupon(Set<RepositoryItem> pPromotionList, String pDisplayName,
                                       Boolean pUsePromotionSiteConstraint) throws ClaimableException {
        TransactionDemarcation td = new TransactionDemarcation();
        try {
            // Creation and initialization share one transaction, so a failed initialization is
            // rolled back together with the creation.
            td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
            RepositoryItem coupon = createClaimablePromotion();
            initializeClaimablePromotion(coupon, pPromotionList, pDisplayName,
                                         pUsePromotionSiteConstraint);

            return coupon;

        } catch (Exception exc) {
            // Here rollback is requested on the transaction manager itself. Every exception,
            // including a ClaimableException, is wrapped in a new ClaimableException.
            try {
                // Mark the transaction for rollback.
                getTransactionManager().setRollbackOnly();
            } catch (SystemException se) {
                if (isLoggingError()) {
                    logError(se);
                }
            }
            throw new ClaimableException(exc);
        } finally {
            try {
                td.end();
            } catch (TransactionDemarcationException tde) {
                if (isLoggingError()) {
                    logError(tde);
                }
            }
        }
    }

}
