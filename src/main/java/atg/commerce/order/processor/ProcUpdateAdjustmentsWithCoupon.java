package atg.commerce.order.processor;

import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.pricing.PricingAdjustment;
import atg.commerce.promotion.PromotionTools;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

//------------------------------------------------------------------------------
/**
 * This processor updates coupon id in order pricing adjustments based on promotion status from user's profile
 * 
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcUpdateAdjustmentsWithCoupon.java#2 $
 */
public class ProcUpdateAdjustmentsWithCoupon extends SavedProperties implements PipelineProcessor {
    /** Class version string */

    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcUpdateAdjustmentsWithCoupon.java#2 $$Change: 890057 $";

    /** Resource Bundle name */
    static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

    /** Resource Bundle */
    private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME,
            LangLicense.getLicensedDefault());

    /** Pipeline manager return code for successful processing */
    private final int SUCCESS = 1;

    /**
     * Return an array of return codes.
     * 
     * @return an integer array containing all of the return codes for this process
     */
    @Override
    public int[] getRetCodes() {
        // SUCCESS is the only code this processor returns. Every failure leaves runProcess as an
        // exception instead.
        int[] ret = { SUCCESS };
        return ret;
    }

    // Property promotionTools. Provides access to promotion tools
    PromotionTools mPromotionTools;

    /**
     * 
     * @param pPromotionTools
     *            promotionTools to give access to promotion tools
     */
    public void setPromotionTools(PromotionTools pPromotionTools) {
        mPromotionTools = pPromotionTools;
    }

    /**
     * 
     * @return promotionTools to give access to promotion tools
     */
    public PromotionTools getPromotionTools() {
        return mPromotionTools;
    }

    /**
     * Logging identification, used to differentiate between instances of this class when logging. Instances of this
     * class that are performing the same tasks can have the same identifier.
     */
    String mLoggingIdentifier = "ProcUpdateAdjustmentsWithCoupon";

    /**
     * @param pLoggingIdentifier
     *            message Used to identify logging messages from this processor
     */
    @Override
    public void setLoggingIdentifier(String pLoggingIdentifier) {
        mLoggingIdentifier = pLoggingIdentifier;
    }

    /**
     * getLoggingIdentifier may be called by the Logging system, this implementation returns mLoggingIdentifier.
     * 
     * @return logging identifier
     */
    public String getLoggingIdentifier() {
        return mLoggingIdentifier;
    }

    /**
     * Iterate over all adjustments in order and update them with coupon or remove from active promotions if required

     * @param pParam Should contain Order and OrderManager references
     * @param pResult is not used
     * @return SUCCESS
     * @throws Exception for any error considered fatal to the processing of this order
     */
    @Override
    @SuppressWarnings("unchecked")
    public int runProcess(Object pParam, PipelineResult pResult) throws Exception {

        // The pipeline parameter must be a HashMap with "Order" and "OrderManager" entries. Any
        // other parameter type fails here with ClassCastException.
        HashMap map = (HashMap)pParam;
        Order order = (Order) map.get("Order");
        OrderManager orderManager = (OrderManager) map.get("OrderManager");

        // Both references are required. A missing one stops processing with
        // InvalidParameterException rather than skipping the step.
        if (order == null) {
            throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME,
                    sResourceBundle));
        }

        if (orderManager == null) {
            throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderManagerParameter", MY_RESOURCE_NAME,
                    sResourceBundle));
        }

        OrderTools orderTools = orderManager.getOrderTools();
        Repository profileRepository;
        try {
            profileRepository = orderTools.getProfileRepository();
        }
        catch (ClassCastException cce) {
            throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidRepositoryParameter", MY_RESOURCE_NAME,
                    sResourceBundle), cce);
        }
        RepositoryItem profile = null;

        // If the order has no profile id, or the id finds no profile item, every adjustment is
        // left untouched and the method still returns SUCCESS.
        if (order.getProfileId() != null) {
            profile = profileRepository.getItem(order.getProfileId(), orderTools.getDefaultProfileType());
        }

        if (profile != null) {
            List<PricingAdjustment> orderPromotions = new ArrayList<PricingAdjustment>();
            List<PricingAdjustment> taxPromotions = new ArrayList<PricingAdjustment>();
            List<PricingAdjustment> itemPromotions = new ArrayList<PricingAdjustment>();
            List<PricingAdjustment> shipPromotions = new ArrayList<PricingAdjustment>();

            // The call fills the four lists. An empty list just skips its update step below.
            getPromotionTools().getOrderPromotions(order, orderPromotions, taxPromotions, itemPromotions, shipPromotions, true);

            // work on a copy of the active promotions, so the list inside the profile is left unchanged
            List<RepositoryItem> statuses = new ArrayList<RepositoryItem>(
                    (List<RepositoryItem>) profile.getPropertyValue(getPromotionTools().getActivePromotionsProperty()));

            // The order of these steps matters. Order and tax adjustments consume the statuses
            // they match from the shared copy, so a status used for an order adjustment cannot
            // also supply a tax adjustment. Item adjustments never consume, so one status can tag
            // several of them. For example, a promotion applied to three line items gives all
            // three the same coupon. Shipping runs last and sees only the statuses still left.
            if (statuses != null && statuses.size() > 0) {
                if (orderPromotions != null && orderPromotions.size() > 0) {
                    updateCouponInAdjusments(order, statuses, orderPromotions, true);
                }

                if (taxPromotions != null && taxPromotions.size() > 0) {
                    updateCouponInAdjusments(order, statuses, taxPromotions, true);
                }

                if (itemPromotions != null && itemPromotions.size() > 0) {
                    updateCouponInAdjusments(order, statuses, itemPromotions, false);
                }

                if (shipPromotions != null && shipPromotions.size() > 0) {
                    updateCouponInShippingAdjusments(order, statuses, shipPromotions);
                }
            }
        }
        return SUCCESS;
    }

    /**
     * Update coupon id in each adjustment from list and in case of success additionally remove promotion status from
     * list if requested
     * @param pOrder the order being processed
     * @param pStatuses promotion statuses to look up coupons in
     * @param pPricingAdjustments adjustments to update
     * @param pRemoveUsedPromoStatuses whether to remove a used promotion status from the list
     */
    protected void updateCouponInAdjusments(Order pOrder, List<RepositoryItem> pStatuses, List<PricingAdjustment> pPricingAdjustments,
            boolean pRemoveUsedPromoStatuses) {
        // Adjustments are handled in list order. With removal on, two order adjustments for one
        // promotion and two matching statuses get one status each: the first adjustment takes the
        // first status, the second takes the next.
        for (PricingAdjustment pricingAdjustment : pPricingAdjustments) {
            updateCouponInAdjusment(pOrder, pStatuses, pricingAdjustment, pRemoveUsedPromoStatuses);
        }
    }

    /**
     * Update coupon id in each adjustment from list(shipping case) and in case of success additionally remove promotion
     * status from list, if pricing model promo should be used once per order
     * @param pOrder the order being processed
     * @param pStatuses promotion statuses to look up coupons in
     * @param pPricingAdjustments shipping adjustments to update
     */
    protected void updateCouponInShippingAdjusments(Order pOrder, List<RepositoryItem> pStatuses, List<PricingAdjustment> pPricingAdjustments) {
        for (PricingAdjustment pricingAdjustment : pPricingAdjustments) {
            updateCouponInShippingAdjusment(pOrder, pStatuses, pricingAdjustment);
        }
    }

    /**
     * Update coupon id in adjustment and in case of success additionally remove promotion status from list.
     * @param pStatuses promotion statuses to look up coupons in
     * @param pPricingAdjustment adjustment to update
     * @param pAlwaysRemoveUsedPromoStatuses whether to remove promo status from the list if it was used for the
     *            adjustment
     */
    @SuppressWarnings("unchecked")
    protected void updateCouponInAdjusment(Order pOrder, List<RepositoryItem> pStatuses, 
            PricingAdjustment pPricingAdjustment, boolean pAlwaysRemoveUsedPromoStatuses) {
        // Removal waits until after the loop because changing the list while iterating it would
        // throw ConcurrentModificationException.
        RepositoryItem statusToRemove = null;

        for (RepositoryItem status : pStatuses) {
            RepositoryItem promoStatusPromotion = (RepositoryItem) status.getPropertyValue(getPromotionTools().getPromoStatusPromoProperty());

            // A status matches an adjustment when the repository id of its promotion equals that
            // of the adjustment's pricing model.
            if (!promoStatusPromotion.getRepositoryId().equals(pPricingAdjustment.getPricingModel().getRepositoryId())) {
                continue; // not relevant promo status
            }

            List<RepositoryItem> statusCoupons = (List<RepositoryItem>) status.getPropertyValue(getPromotionTools().getPromoStatusCouponsPropertyName());

            // A matching status with no coupons does not end the search. A later status for the
            // same promotion that carries a coupon can still be used.
            if (statusCoupons == null || statusCoupons.size() <= 0) {
                continue; // not coupon based
            }

            // Only the first coupon of the first qualifying status is recorded. Any other coupons
            // on that status are ignored.
            pPricingAdjustment.setCoupon(statusCoupons.get(0));

            if (pAlwaysRemoveUsedPromoStatuses) {
                statusToRemove = status;
            } 

            break; // no need to look over statuses any more
        }

        if (statusToRemove != null) {
            // This removes the first equal element from the caller's list. When called from
            // runProcess, that list is the copy, not the profile's own list.
            pStatuses.remove(statusToRemove);
        }
    }

    /**
     * Update coupon id in shipping adjustment and, if the promotion can be used once per order, remove the used
     * promotion status from list
     * @param pStatuses promotion statuses to look up coupons in
     * @param pPricingAdjustment shipping adjustment to update
     */
    @SuppressWarnings("unchecked")
    protected void updateCouponInShippingAdjusment(Order pOrder, List<RepositoryItem> pStatuses, 
        PricingAdjustment pPricingAdjustment) {
        RepositoryItem statusToRemove = null;

        for (RepositoryItem status : pStatuses) {
            RepositoryItem promoStatusPromotion = (RepositoryItem) status.getPropertyValue(getPromotionTools().getPromoStatusPromoProperty());

            // Matching works as in updateCouponInAdjusment; only the removal decision differs.
            if (!promoStatusPromotion.getRepositoryId().equals(pPricingAdjustment.getPricingModel().getRepositoryId())) {
                continue;
            }

            List<RepositoryItem> statusCoupons = (List<RepositoryItem>) status.getPropertyValue(getPromotionTools().getPromoStatusCouponsPropertyName());

            if (statusCoupons == null || statusCoupons.size() <= 0) {
                continue;
            }

            pPricingAdjustment.setCoupon(statusCoupons.get(0));

            // Whether the status is consumed depends on the promotion's one-use-per-order flag,
            // not on a caller argument. When the flag is false, one status can tag the adjustment
            // of every shipping group.
            boolean removeUsedPromoStatuses = (Boolean) pPricingAdjustment.getPricingModel().getPropertyValue(getPromotionTools().getPricingModelProperties().getOneUsePerOrder());
            if (removeUsedPromoStatuses) {
                statusToRemove = status;
            }

            break;
        }

        if (statusToRemove != null) {
            pStatuses.remove(statusToRemove);
        }
    }
}
