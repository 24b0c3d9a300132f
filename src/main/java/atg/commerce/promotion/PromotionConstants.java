package atg.commerce.promotion;

import atg.core.i18n.LayeredResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds the keys, group names and identifiers used for promotion messages, plus two lookups that
 * resolve a key against the bundle named by sBundleName. Any of these values passed to the lookups
 * must exist in that bundle, or the lookup throws MissingResourceException. The public static
 * final String fields are compile-time constants, so their values are copied into the classes that
 * use them. A changed value takes effect in a caller only after that caller is recompiled. Some
 * constants share a value, such as MSG_NULL_PROFILE and NULL_PROFILE, or PROMOTION_REMOVED and
 * PROMOTION_REMOVED_USER_RESOURCE_KEY. Each such pair resolves to the same bundle entry, so
 * editing one of them splits the pair into two separate entries.
 */
public class PromotionConstants
{
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionConstants.java#2 $$Change: 890057 $";


  //-----------------------------------------
  // Messages
  protected static String sBundleName = "atg.commerce.promotion.PromotionResources";

  /**
   * If a user enters a coupon but the coupon doesn't exist, the property MSG_NO_COUPON_FOUND is set with this string.
   */
  public static final String MSG_NO_COUPON_FOUND = "noCouponFound";

  /**
   * If a user enters a coupon code  but the coupon is not associated with any promotions, the property
   * MSG_NO_COUPON_PROMOTIONS is set with this string.
   */
  public static final String MSG_NO_COUPON_PROMOTIONS = "noCouponPromotions";

  /**
   * If a user enters a coupon that has no uses left, the property NO_COUPON_USES is set with this string.
   */
  public static final String NO_COUPON_USES = "noCouponUses";

  /**
   * If a user tries to claim a coupon and no profile is specified, the property MSG_NULL_PROFILE
   * is set with this string.
   */
  public static final String MSG_NULL_PROFILE = "nullProfile";

  /**
   * If a user tries to claim a coupon that has expired, the property MSG_COUPON_EXPIRED is set with this string.
   */
  public static final String MSG_COUPON_EXPIRED = "CouponExpired";

  /**
   * If a user tries to claim a coupon that that hasn't expired, but the coupon is prior to its start date, the property
   * MSG_COUPON_PRIOR_TO_START_DATE is set with this string.
   */
  public static final String MSG_COUPON_PRIOR_TO_START_DATE = "couponPriorToStartDate";

  /**
   * If an error is thrown when attempting to claim a coupon, the property MSG_ERROR_CLAIMING_COUPON is set with this string.
   */
  public static final String MSG_ERROR_CLAIMING_COUPON = "errorClaimingCoupon";

  /**
   * If the order is null while a maximum number of coupons per order is set, the property
   * MSG_ERROR_ORDER_NULL_MAX_COUPON_SET is set with this string.
   */
  public static final String MSG_ERROR_ORDER_NULL_MAX_COUPON_SET = "orderNullMaxCouponSet";

  /**
   * If a customer has reached the max number of claimable coupons, or the store has set the max number of coupons to zero, the 
   * property MSG_MAX_NUM_COUPON_ZERO is set with this string. 
   */
  public static final String MSG_MAX_NUM_COUPON_ZERO = "claimingCouponNotAllowed";

  /**
   * If a customer has tried to claim more coupons than have been allowed, the property MSG_MAX_NUM_COUPON_EXCEEDED is set with this string.
   */
  public static final String MSG_MAX_NUM_COUPON_EXCEEDED = "maxNumOfCouponsPerOrderReached";

  /**
   * If the configured action for reaching the max coupon limit is invalid, the property 
   * MSG_INVALID_MAX_COUPON_LIMIT_REACHED is set with this string.
   */
  public static final String MSG_INVALID_MAX_COUPON_LIMIT_REACHED = "invalidOtionMaxCouponLimitReachedAction";

  /**
   * If the promotion of a coupon is not added, the property MSG_COUPON_PROMO_NOT_ADDED is set with this string.
   */
  public static final String MSG_COUPON_PROMO_NOT_ADDED = "couponPromoNotAdded";

  /**
   * If no promotion is supplied, the property MSG_NO_PROMOTION_SUPPLIED is set with this string.
   */
  public static final String MSG_NO_PROMOTION_SUPPLIED = "noPromotionSupplied";

  /**
   * If a promotion is supplied but the promotion doesn't exist, the property MSG_NO_PROMOTION_FOUND is set
   * with this string.
   */
  public static final String MSG_NO_PROMOTION_FOUND = "noPromotionFound";

  /**
   * If no promotion is found with a given id, the property MSG_NO_PROMOTION_FOUND_WITH_ID
   * is set with this string.
   */
  public static final String MSG_NO_PROMOTION_FOUND_WITH_ID = "noPromotionFoundWithId";

  /**
   * If no promotion of a given type can be found, the property NO_PROMOTION_FOUND_OF_TYPE is set with this string.
   */
  public static final String NO_PROMOTION_FOUND_OF_TYPE = "noPromotionFoundOfType";

  /**
   * If the PromotionTools is null, the property PROMOTION_TOOLS_NOT_FOUND is set with this string.
   */
  public static final String PROMOTION_TOOLS_NOT_FOUND = "promotionToolsNotFound";

  /**
   * If the OrderManager is null, the property ORDER_MANAGER_NOT_FOUND is set with this string.
   */
  public static final String ORDER_MANAGER_NOT_FOUND = "orderManagerNotFound";

  /**
   * If the PricingTools is null, the property PRICING_TOOLS_NOT_FOUND is set with this string.
   */
  public static final String PRICING_TOOLS_NOT_FOUND = "pricingToolsNotFound";

  /**
   * If a parameter is null, the property NULL_PARAMETER is set with this string.
   */
  public static final String NULL_PARAMETER = "nullParameter";

  /**
   * If a parameter is of the wrong type or otherwise unusable, the property UNUSABLE_PARAMETER_OBJECT is
   * set with this string.
   */
  public static final String UNUSABLE_PARAMETER_OBJECT = "unusableParameterObject";

  /**
   * If there are no promotions, the property NO_PROMOTIONS is set with this string.
   */
  public static final String NO_PROMOTIONS = "noPromotions";

  /**
   * If there is a request error, the property REQUEST_ERROR is set with this string.
   */
  public static final String REQUEST_ERROR = "requestError";

  /**
   * If there is no promotion parameter, the property NO_PROMOTION_PARAMETER is set with this string.
   */
  public static final String NO_PROMOTION_PARAMETER = "noPromotionParameter";

  /**
   * If the promotion is not a repository item, the property PROMOTION_NOT_REPOSITORY_ITEM is set with this string.
   */
  public static final String PROMOTION_NOT_REPOSITORY_ITEM = "promotionNotRepositoryItem";

  /**
   * If the ItemDescriptor for the promotion can't be found, the property CANNOT_GET_PROMOTION_ITEM_DESCRIPTOR is set with this string.
   */
  public static final String CANNOT_GET_PROMOTION_ITEM_DESCRIPTOR = "cannotGetPromotionItemDescriptor";

  /**
   * If the ItemDescriptor for the promotion is not the correct type, the property WRONG_PROMOTION_ITEM_DESCRIPTOR is set with this string.
   */
  public static final String WRONG_PROMOTION_ITEM_DESCRIPTOR = "wrongPromotionItemDescriptor";


  /**
   * If the profile is the Nucleus component, USING_NUCLEUS_PROFILE is set with this string.
   */
  public static final String USING_NUCLEUS_PROFILE = "usingNucleusProfile";

  /**
   * If the sku does not exist, the property SKU_DOES_NOT_EXIST is set with this string.
   */
  public static final String SKU_DOES_NOT_EXIST = "skuDoesNotExist";

  /**
   * If the profile is null, the property NULL_PROFILE is set with this string.
   */
  public static final String NULL_PROFILE = "nullProfile";

  /**
  * If the promotion is null, the property NULL_PROMOTION is set with this string.
  */
  public static final String NULL_PROMOTION = "nullPromotion";

  /**
  * If the profile is invalid, the property INVALID_PROFILE is set with this string.
  */
  public static final String INVALID_PROFILE = "invalidProfile";

  /**
  * If the promotion is invalid, the property INVALID_PROMOTION is set with this string.
  */
  public static final String INVALID_PROMOTION = "invalidPromotion";

  /**
  * If the promotion has expired as of the current time, the property EXPIRED_PROMOTION is set with this string.
  */
  public static final String EXPIRED_PROMOTION = "expiredPromotion";

  /**
  * If the promotion has expired as of the current time the entry corresponding to this string is retrieved from the properties file.
  * The message in this resource is meant to be displayed to the user.
  */
  public static final String EXPIRED_PROMOTION_USER_RESOURCE_KEY = "expiredPromotionUserResource";

  /**
  * If the user is anonymous, the property ANONYMOUS_PROFILE is set with this string.
  */
  public static final String ANONYMOUS_PROFILE = "anonymousProfile";

  /**
  * If the user is anonymous the entry corresponding to this string is retrieved from the properties file.
  * The message in this resource is meant to be displayed to the user.
  */
  public static final String ANONYMOUS_PROFILE_USER_RESOURCE_KEY = "anonymousProfileUserResource";

  /**
  * Key of the message explaining that a promotion was removed.
  */
  public static final String PROMOTION_REMOVED = "promotionRemoved";

  /**
  * If a promotion was removed, the entry corresponding to this string is retrieved from
  * the properties file.
  * The message in this resource is meant to be displayed to the user.
  */
  public static final String PROMOTION_REMOVED_USER_RESOURCE_KEY = "promotionRemoved";

  /**
  * If the promotion is a duplicate, the message stored in this string is retrieved from the properties file.
  */
  public static final String DUPLICATE_PROMOTION = "duplicatePromotion";

  /**
  * If the promotion is a duplicate, the entry corresponding to this string is retrieved from
  * the properties file.
  * The message in this resource is meant to be displayed to the user.
  */
  public static final String DUPLICATE_PROMOTION_USER_RESOURCE_KEY = "duplicatePromotionUserResource";

  /**
  * If the promotion has already been used, the message stored in this string is retrieved from the properties file.
  */
  public static final String USED_PROMOTION = "usedPromotion";

  /**
  * If the promotion has already been used, the entry corresponding to this string is retrieved from
  * the properties file.
  * The message in this resource is meant to be displayed to the user.
  */
  public static final String USED_PROMOTION_USER_RESOURCE_KEY = "usedPromotionUserResource";

  /**
  * This constant is set with this string if a repository action produces an exception.
  */
  public static final String REPOSITORY_EXCEPTION = "repositoryException";

  /**
  * This constant is set with this string if there is no active promotion.
  */
  public static final String NULL_ACTIVE_PROMOTION = "nullActivePromotion";

  /**
  * This constant is set with this string if a parameter name does not match the type of parameter it holds.
  */
  public static final String INVALID_TYPE_PARAMETER = "invalidTypeParameter";

  /**
   * This constant is set to this string if import/export session Id is not specified.
   */
  public static final String IMPORT_EXPORT_SESSION_ID_NOT_SPECIFIED = "importExportSessionIdNotSpecified";

  /**
   * This constant is set to this string if duplicate import/export session Id is found.
   */
  public static final String DUPLICATE_IMPORT_EXPORT_SESSION_ID = "duplicateImportExportSessionId";

  /**
   * This constant is set to this string if the PromotionTransaction creation failed.
   */
  public static final String PROMOTION_TRANSACTION_CREATION_FAILED = "promotionTransactionCreationFailed";

  /**
   * This constant is set to this string if the operation on the promotion integrator service failed.
   */
  public static final String PROMOTION_INTEGRATOR_FAILED = "promotionIntegratorFailed";

  /**
   * This constant is set to this string if the import/export session is invalid.
   */
  public static final String INVALID_IMPORT_EXPORT_SESSION = "invalidImportExportSession";

  /**
   * This constant is set to this string if the promotion ImportExport object is invalid.
   */
  public static final String INVALID_PROMOTION_IMPORT_EXPORT_OBJECT = "invalidPromotionImportExportObject";

  /**
   * This constant is set to this string if switching the PromotionTransaction failed.
   */
  public static final String PROMOTION_TRANSACTION_SWITCH_FAILED = "promotionTransactionSwitchFailed";

  /**
     * This constant is set to this string if the PromotionTransaction commit/rollback failed.
   */
  public static final String PROMOTION_TRANSACTION_COMMIT_ROLLBACK_FAILED = "promotionTransactionCommitRollbackFailed";

  /**
   * This constant is set to this string if the ClosenessQualifier action is invalid.
   */
  public static final String INVALID_CLOSENESS_QUALIFIER_ACTION = "invalidClosenessQualifierAction";

  /**
   * This constant is set to this string if the ClosenessQualifier template is invalid.
   */
  public static final String CLOSENESS_QUALIFIER_TEMPLATE_ERROR = "closenessQualifierTemplateError";

  /**
   * This constant is set to this string if the ClosenessQualifier template properties are missing.
   */
  public static final String CLOSENESS_QUALIFIER_TEMPLATE_ERROR_NO_PROPERTIES = "closenessQualifierTemplateErrorNoProperties";

  /**
   * This constant is set to this string if the ClosenessQualifier ImportExport object is invalid.
   */
  public static final String INVALID_CLOSENESS_QUALIFIER_IMPORT_EXPORT_OBJECT = "invalidClosenessQualifierImportExportObject";
  
  /**
   * This constant is set to this string if the promotion template is invalid.
   */
  public static final String PROMOTION_TEMPLATE_ERROR = "promotionTemplateError";
  
  /**
   * This constant is set to this string if the promotion template properties are missing.
   */
  public static final String PROMOTION_TEMPLATE_ERROR_NO_PROPERTIES = "promotionTemplateErrorNoProperties";
  
  /**
   * This constant is set to this string if the promotion template property types are mismatched.
   */
  public static final String PROMOTION_TEMPLATE_ERROR_TYPE_MISMATCH = "promotionTemplateErrorTypeMismatch";
  
  /**
   * This constant is set to this string if the Coupon action is invalid.
   */
  public static final String INVALID_COUPON_ACTION = "invalidCouponAction";

  /**
   * This constant is set to this string if the Coupon ImportExport object is invalid.
   */
  public static final String INVALID_COUPON_IMPORT_EXPORT_OBJECT = "invalidCouponImportExportObject";
  
  /**
   * This constant is set to this string if the Coupon Id is not specified.
   */
  public static final String COUPON_ID_NOT_SPECIFIED = "couponIdNotSpecified";
  
  /**
   * This constant is set to this string if the Coupon item  is not found.
   */
  public static final String COUPON_ITEM_NOT_FOUND = "couponItemNotFound";

  /**
   * This constant is set to this string if the specified Promotion Id can not be used for a Coupon.
   */
  public static final String INVALID_PROMOTION_FOR_COUPON = "invalidPromotionForCoupon";
  
  /**
   * This constant is set to this string if the promotion export operation failed.
   */
  public static final String PROMOTION_EXPORT_FAILED = "promotionExportFailed";
  
  /**
   * This constant is set to this string if the RQL query string is not specified.
   */
  public static final String RQL_QUERY_NOT_SPECIFIED = "rqlQueryNotSpecified";
  
  /**
   * This constant is set to this string if the promotion creation failed.
   */
  public static final String PROMOTION_CREATION_FAILED = "promotionCreationFailed";
  
  /**
   * This constant is set to this string if the Promotion Id is not specified.
   */
  public static final String PROMOTION_ID_NOT_SPECIFIED = "promotionIdNotSpecified";
  
  /**
   * This constant is set to this string if the Promotion type is invalid.
   */
  public static final String PROMOTION_TYPE_NOT_VALID = "promotionTypeNotValid";
  
  /**
   * This constant is set to this string if retrieval of promotion property from repository item failed.
   */
  public static final String PROMOTION_RETRIEVAL_FAILED = "promotionRetrievalFailed";
  
  /**
   * This constant is set to this string if the promotionPropertyMap is not set.
   */
  public static final String PROMOTION_PROPERTY_MAP_NOT_SET = "promotionPropertyMapNotSet";
  
  /**
   * Setting promotion property into the repository item failed.
   */
  public static final String PROMOTION_UPDATE_FAILED = "promotionUpdateFailed";
  
  /**
   * This constant is set to this string if the ClosenessQualifier creation failed.
   */
  public static final String CLOSENESS_QUALIFIER_CREATION_FAILED = "closenessQualifierCreationFailed";

  /**
   * This constant is set to this string if the ClosenessQualifier Id is not specified.
   */
  public static final String CLOSENESS_QUALIFIER_ID_NOT_SPECIFIED = "closenessQualifierIdNotSpecified";

  /**
   * This constant is set to this string if the ClosenessQualifier Id does not match a repository item in the system.
   */
  public static final String CLOSENESS_QUALIFIER_ITEM_NOT_FOUND = "closenessQualifierItemNotFound";
  
  /**
   * This constant is set to this string if retrieval of ClosenessQualifier property from repository item failed.
   */
  public static final String CLOSENESS_QUALIFIER_RETRIEVAL_FAILED = "closenessQualifierRetrievalFailed";
  
  /**
   * This constant is set to this string if the closenessQualifierPropertyMap is not set.
   */
  public static final String CLOSENESS_QUALIFIER_PROPERTY_MAP_NOT_SET = "closenessQualifierPropertyMapNotSet";
  
  /**
   * Setting ClosenessQualifier property into the repository item failed.
   */
  public static final String CLOSENESS_QUALIFIER_UPDATE_FAILED = "closenessQualifierUpdateFailed";
  
  /**
   * Deletion of ClosenessQualifier from the repository failed.
   */
  public static final String CLOSENESS_QUALIFIER_DELETION_FAILED = "closenessQualifierDeletionFailed";

  /**
   * This constant is set to this string if the promotion folder path is not specified.
   */
  public static final String PROMOTION_FOLDER_PATH_NOT_SPECIFIED = "promotionFolderPathNotSpecified";

  /**
   * This constant is set to this string if the promotion folder path is invalid.
   */
  public static final String PROMOTION_FOLDER_PATH_INVALID = "promotionFolderPathInvalid";

  /**
   * This constant is set to this string if the promotion folder creation failed.
   */
  public static final String PROMOTION_FOLDER_CREATION_FAILED = "promotionFolderCreationFailed";

  /**
   * This constant is set to this string if the promotion folder Id is not specified.
   */
  public static final String PROMOTION_FOLDER_ID_NOT_SPECIFIED = "promotionFolderIdNotSpecified";
  
  /**
   * This constant is set to this string if the promotion item is not found.
   */
  public static final String PROMOTION_ITEM_NOT_FOUND = "promotionItemNotFound";

  /**
   * This constant is set to this string if the promotion folder item retrieval failed.
   */
  public static final String PROMOTION_FOLDER_RETRIEVAL_FAILED = "promotionFolderRetrievalFailed";

  /**
   * This constant is set to this string if the RQL Query failed to return any promotion results.
   */
  public static final String NO_PROMOTIONS_FOUND = "noPromotionsFound";

  /**
   * This constant is set to this string if the RQL Query failed.
   */
  public static final String PROMOTION_QUERY_FAILED = "promotionQueryFailed";

  /**
   * This constant is set to this string if the Promotion processing failed.
   */
  public static final String PROMOTION_PROCESSING_FAILED = "promotionProcessingFailed";

  /**
   * This constant is set to this string if the ClosenessQualifier processing failed.
   */
  public static final String CLOSENESS_QUALIFIER_PROCESSING_FAILED = "closenessQualifierProcessingFailed";

  /**
   * This constant is set to this string if the Promotions are not specified.
   */
  public static final String NO_PROMOTIONS_SPECIFIED = "noPromotionsSpecified";

  /**
   * This constant is set to this string if the ClosenessQualifiers are not specified.
   */
  public static final String NO_CLOSENESS_QUALIFIERS_SPECIFIED = "noClosenessQualifiersSpecified";

  /**
   * This constant is set to this string if the Promotion template has no promotion type.
   */
  public static final String NO_PROMOTION_TYPE = "noPromotionType";

  /**
   * This constant is set to this string if the Promotion template has no document.
   */
  public static final String NO_TEMPLATE_DOCUMENT = "noTemplateDocument";

  /**
   * This constant is set to this string if the Promotion template has no path.
   */
  public static final String NO_TEMPLATE_PATH = "noTemplatePath";

  /**
   * This constant is set to this string if the Promotion template has wrong root elements.
   */
  public static final String WRONG_ROOT_ELEMENT = "wrongRootElement";

  /**
   * This constant is set to this string if the Promotion template tag is invalid.
   */
  public static final String INVALID_TAG = "invalidTag";

  /**
   * This constant is set to this string if the Promotion template tag is missing attribute(s).
   */
  public static final String MISSING_ATTRIBUTES = "missingAttributes";


  //-----------------------------------------
  // Error messages
  /**
   * When no order is supplied, this string is used as the error value.
   */
  public static final String ERROR_NO_ORDER = "noOrder";

  /**
   * When no pricing context is supplied, this string is used as the error value.
   */
  public static final String ERROR_NO_PRICING_CONTEXT = "noPricingContext";

  /**
   * When an order contains no items and they are required, this string is used as the error value.
   */
  public static final String ERROR_NO_ITEMS = "noItems";

  /**
   * When no item is supplied, this string is used as the error value.
   */
  public static final String ERROR_NO_ITEM = "noItem";

  /**
   * When an item is not in the order when it is required, this string is used as the error value.
   */
  public static final String ERROR_ITEM_NOT_IN_ORDER = "itemNotInOrder";

  /**
   * When an order item is missing a product id when it is required, this string is used as the error value.
   */
  public static final String ERROR_NO_PRODUCT_ID = "noProductId";

  /**
   * When an order item is missing a sku id when it is required, this string is used as the error value.
   */
  public static final String ERROR_NO_SKU_ID = "noSKUId";

  /**
   * When an order item is missing a SKU, and it is required, this string is used as the error value.
   */
  public static final String ERROR_NO_SKU = "noSKU";

  /**
   * When an order item has an invalid quantity, this string is used as the error value.
   */
  public static final String ERROR_INVALID_QUANTITY = "invalidQuantity";

  /**
   * When a SKU is not a child of the given product, this string is used as the error value.
   */
  public static final String ERROR_SKU_NOT_CHILD = "skuNotChild";

  /**
   * When looking up a SKU in the repository produces an exception, this string is used as the error value.
   */
  public static final String ERROR_GETTING_SKU = "errorGettingSKU";

  /**
   * When looking up a product in the repository produces an exception, this string is used as the error value.
   */
  public static final String ERROR_GETTING_PRODUCT = "errorGettingProduct";

  /**
   * When looking up the product that contains a SKU produces an exception, this string is used as the error value.
   */
  public static final String ERROR_GETTING_PRODUCT_FOR_SKU = "errorGettingProductForSKU";

  /**
   * When looking up the sites that a product is associated with produces an exception, this string
   * is used as the error value.
   */
  public static final String ERROR_GETTING_SITES_FOR_PRODUCT = "errorGettingSiteForProduct";

  /**
   * When looking up the site that a sku is associated with produces an exception, this string
   * is used as the error value.
   */
  public static final String ERROR_GETTING_SITE_FOR_SKU = "errorGettingSiteForSKU";

  /**
   * When no promotionId is supplied, this string is used as the error value.
   */
  public static final String ERROR_NO_PROMOTION_ID = "noPromotionId";

  /**
   * When there is an error matching a promotion with the items in an order, this string is used as the error value.
   */
  public static final String ERROR_GETTING_MATCHING_ITEM = "errorGettingMatchingItem";

  /**
   * If an item is not a commerce item implementation, this string is used as the error value.
   */
  public static final String ERROR_NOT_COMMERCE_ITEM_IMPL = "errorNotCommerceItemImpl";

  /**
   * If an order is not an order implementation, this string is used as the error value.
   */
  public static final String ERROR_NOT_ORDER_IMPL = "errorNotOrderImpl";

  //---------------------------------------
  // PromotionManager Constants

  /**
   * Name used for unconditional single discount promotions.
   */
  public static final String UNCONDITIONAL_SINGLE_DISCOUNT = "unconditionalSingleDiscount";

  /**
   * Name used for conditional single discount promotions.
   */
  public static final String CONDITIONAL_SINGLE_DISCOUNT = "conditionalSingleDiscount";

  /**
   * Name used for recurring discount promotions.
   */
  public static final String RECURRING_DISCOUNT = "recurringDiscount";



  //---------------------------------------
  // Gift With Purchase Constants

  /**
   * This string represents the name of the group containing gift with purchase messages.
   */
  public static final String GWP_MESSAGE_GROUP = "GiftWithPurchaseMessages";

  /**
   * This string is used as the identifier for messages about GWP promotions that have qualified.
   */
  public static final String GWP_MESSAGE_IDENTIFIER_PROMOTION_QUALIFIED = "GWPQualified";

  /**
   * This string is used as the identifier for messages about GWP promotions that have been invalidated.
   */
  public static final String GWP_MESSAGE_IDENTIFIER_PROMOTION_INVALIDATED = "GWPInvalidated";

  /**
   * This string is used as the identifier for messages about GWP promotions that resulted in a partial failure.
   */
  public static final String GWP_MESSAGE_IDENTIFIER_PROMOTION_PARTIAL_FAILURE = "GWPPartialFailure";

  /**
   * This string is used as the identifier for messages about GWP promotions that resulted in a total failure.
   */
  public static final String GWP_MESSAGE_IDENTIFIER_PROMOTION_FULL_FAILURE = "GWPFullFailure";

  /**
   * Key of a resource presenting a summary of a Gift with Purchase promotion that has qualified.
   */
  public static final String GWP_MESSAGE_SUMMARY_PROMOTION_QUALIFIED = "gwpMessageSummaryPromotionQualified";

  /**
   * Key of a resource presenting a summary of a Gift with Purchase promotion that has been invalidated.
   */
  public static final String GWP_MESSAGE_SUMMARY_PROMOTION_INVALIDATED = "gwpMessageSummaryPromotionInvalidated";

  /**
   * Key of a resource presenting a summary of a Gift with Purchase promotion that resulted in a partial failure.
   */
  public static final String GWP_MESSAGE_SUMMARY_PROMOTION_PARTIAL_FAILURE = "gwpMessageSummaryPromotionPartialFailure";

  /**
   * Key of a resource presenting a summary of a Gift with Purchase promotion that resulted in a full failure.
   */
  public static final String GWP_MESSAGE_SUMMARY_PROMOTION_FULL_FAILURE = "gwpMessageSummaryPromotionFullFailure";

  /**
   * Key of a resource representing a error that occurred while retrieving GWP selection info.
   */
  public static final String GWP_ERROR_GETTING_SELECTIONS = "gwpErrorGettingSelections";

  /**
   * Key of a resource representing a error occurred because there was no order object.
   */
  public static final String GWP_MISSING_ORDER = "gwpMissingOrder";

  /**
   * Key of a resource representing a error that occurred while retrieving choices for GWP's.
   */
  public static final String GWP_ERROR_GETTING_SELECTION_CHOICES = "gwpErrorGettingSelectionChoices";

  /**
   * Key of a resource representing a error that occurred because the gift type and/or gift detail is missing.
   */
  public static final String GWP_MISSING_GIFT_TYPE_OR_DETAIL = "gwpMissingGiftTypeOrDetail";

  /**
   * Key of a resource representing a error that occurred while updating the targeted quantity of gifts.
   */
  public static final String GWP_ERROR_UPDATING_TARGETED_QUANTITY = "gwpErrorUpdatingTargetedQuantity";

  /**
   * Key of a resource representing a error that occurred while updating the remaining quantity of gifts.
   */
  public static final String GWP_ERROR_UPDATING_REMAINING_QUANTITY = "gwpErrorUpdatingRemainingQuantity";

  /**
   * Key of a resource representing a pipeline error that occurred during processing.
   */
  public static final String GWP_ERROR_PIPELINE = "gwpErrorPipeline";

  /**
   * Key of a resource representing an error occurring while processing a GWP promotion.
   */
  public static final String GWP_ERROR_PROCESSING = "gwpErrorProcessing";

  /**
   * Key of a resource representing an error occurring while changing the gift quantity on a GWP.
   */
  public static final String GWP_ERROR_CHANGING_GIFT_QUANTITY = "gwpErrorChangingGiftQuantity";

  /**
   * Key of a resource representing an error no associated order marker was found.
   */
  public static final String GWP_ERROR_NO_ORDER_MARKER = "gwpErrorNoOrderMarker";

  /**
   * Key of a resource representing an error occurring while invalidating a gift.
   */
  public static final String GWP_ERROR_INVALIDATING_GIFT = "gwpErrorInvalidatingGift";

  /**
   * Key of a resource representing an error occurring while invalidating a gift quantity.
   */
  public static final String GWP_ERROR_INVALIDATING_GIFT_QUANTITY = "gwpErrorInvalidatingGiftQuantity";

  /**
   * Key of a resource representing an error occurring while removing a gift quantity.
   */
  public static final String GWP_ERROR_REMOVING_GIFT_QUANTITY = "gwpErrorRemovingGiftQuantity";

  /**
   * Key of a resource representing an error occurring while qualifying a gift.
   */
  public static final String GWP_ERROR_QUALIFYING_GIFT = "gwpErrorQualifyingGift";

  /**
   * Key of a resource representing an error occurring while executing an auto-add.
   */
  public static final String GWP_ERROR_AUTO_ADD = "gwpErrorAutoAdd";

  /**
   * Key of a resource representing an error occurring while adding a gift to an order.
   */
  public static final String GWP_ERROR_ADDING_GIFT_TO_ORDER = "gwpErrorAddingGiftToOrder";

  /**
   * Key of a resource representing an error occurring while adding a quantity of a gift.
   */
  public static final String GWP_ERROR_ADDING_GIFT_QUANTITY = "gwpErrorAddingGiftQuantity";

  /**
   * Key of a resource representing an error occurring while finding the sku type of a gift.
   */
  public static final String GWP_ERROR_GETTING_SKU_TYPE = "gwpErrorGettingSkuType";

  /**
   * Key of a resource representing an error occurring while setting the price of a gift to free.
   */
  public static final String GWP_ERROR_PRICING_GIFT_TO_FREE = "gwpErrorPricingGiftToFree";

  /**
   * Key of a resource representing an error occurring while getting gift selection choices.
   */
  public static final String GWP_ERROR_GETTING_GIFT_SELECTION_CHOICES = "gwpErrorGettingGiftSelectionChoices";

  /**
   * Key of a resource representing an error in which no choices are returned.
   */
  public static final String GWP_ERROR_NO_GIFT_SELECTION_CHOICES = "gwpErrorNoGiftSelectionChoices";

  /**
   * Key of a resource representing an error that occurs when making a gift selection.
   */
  public static final String GWP_ERROR_MAKING_GIFT_SELECTION = "gwpErrorMakingGiftSelection";

  /**
   * Key of a resource representing an error in a gift selection with an invalid selection quantity.
   */
  public static final String GWP_ERROR_INVALID_SELECTION_QUANTITY = "gwpErrorInvalidSelectionQuantity";

  /**
   * Key of a resource representing an error for an invalid gift selection.
   */
  public static final String GWP_ERROR_INVALID_GIFT_SELECTION = "gwpErrorInvalidGiftSelection";

  /**
   * Key of a resource representing an error while getting order markers.
   */
  public static final String GWP_ERROR_GETTING_ORDER_MARKERS = "gwpErrorGettingOrderMarkers";

  /**
   * Key of a resource representing an error while removing item markers.
   */
  public static final String GWP_ERROR_REMOVING_ITEM_MARKERS = "gwpErrorRemovingItemMarkers";

  /**
   * Key of a resource representing an error while removing order markers.
   */
  public static final String GWP_ERROR_REMOVING_ORDER_MARKERS = "gwpErrorRemovingOrderMarkers";

  /**
   * Key of a resource representing an error while adding an item marker.
   */
  public static final String GWP_ERROR_ADDING_ITEM_MARKER = "gwpErrorAddingItemMarker";

  /**
   * Key of a resource representing an error that occurs when trying to get a mutable marker.
   */
  public static final String GWP_ERROR_GETTING_MUTABLE_MARKER = "gwpErrorGettingMutableMarker";

  /**
   * Key of a resource representing an error that occurs when a hash code was not set.
   */
  public static final String GWP_ERROR_HASH_CODE_NOT_SET = "gwpErrorHashCodeNotSet";

  /**
   * Key of a resource representing an error in which no gift type is found.
   */
  public static final String GWP_ERROR_NO_GIFT_TYPE = "gwpErrorNoGiftType";

  /**
   * Key of a resource representing an error in which no gift detail is found.
   */
  public static final String GWP_ERROR_NO_GIFT_DETAIL = "gwpErrorNoGiftDetail";

  /**
   * Key of a resource representing an error that occurs while trying to add an order marker.
   */
  public static final String GWP_ERROR_ADDING_ORDER_MARKER = "gwpErrorAddingOrderMarker";

  /**
   * Key of a resource representing an error that occurs while trying to create a hash key.
   */
  public static final String GWP_ERROR_CREATING_HASH_KEY = "gwpErrorCreatingHashKey";

  /**
   * Key of a resource representing an error that occurs while trying to merge an order marker.
   */
  public static final String GWP_ERROR_MERGING_ORDER_MARKER = "gwpErrorMergingOrderMarker";

  /**
   * Key of a resource representing an error that occurs while trying to copy an order marker.
   */
  public static final String GWP_ERROR_COPYING_ORDER_MARKER = "gwpErrorCopyingOrderMarker";

  /**
   * Key of a resource representing an error that occurs while getting item markers.
   */
  public static final String GWP_ERROR_GETTING_ITEM_MARKERS = "gwpErrorGettingItemMarkers";

  /**
   * Key of a resource representing an error that occurs while merging an item marker.
   */
  public static final String GWP_ERROR_MERGING_ITEM_MARKER = "gwpErrorMergingItemMarker";

  /**
   * Key of a resource representing an error that occurs while copying an item marker.
   */
  public static final String GWP_ERROR_COPYING_ITEM_MARKER = "gwpErrorCopyingItemMarker";

  /**
   * Key of a resource representing an error that occurs when there are too many item markers.
   */
  public static final String GWP_ERROR_TOO_MANY_ITEM_MARKERS = "gwpErrorTooManyItemMarkers";

  /**
   * Key of a resource representing an error that occurs when there are too many order markers.
   */
  public static final String GWP_ERROR_TOO_MANY_ORDER_MARKERS = "gwpErrorTooManyOrderMarkers";

  /**
   * Key of a resource representing an error that occurs when no hash key can be found.
   */
  public static final String GWP_ERROR_NO_HASH_KEY = "gwpErrorNoHashKey";

  /**
   * Key of a resource representing an error that occurs when no marker was found.
   */
  public static final String GWP_ERROR_NO_MARKER = "gwpErrorNoMarker";


  //----------------------------------
  // Stacking Rule Constants


  /**
   * This string represents the name of the group containing stacking rule messages.
   */
  public static final String SR_MESSAGE_GROUP = "StackingRuleMessages";

  /**
   * This string is used as the identifer for messages indicating that a promotion has
   * been skipped by the stacking rule.
   */
  public static final String SR_MESSAGE_IDENTIFIER_PROMOTION_SKIPPED = "SRPromotionSkipped";

  /**
   * This string is used as the identifer for messages indicating that a promotion has
   * reached its order limit.
   */
  public static final String SR_MESSAGE_IDENTIFIER_ORDER_LIMIT_REACHED = "SROrderLimitReached";

  /**
   * This string is used as the identifer for messages indicating that a promotion is
   * excluded by the stacking rule.
   */
  public static final String SR_MESSAGE_IDENTIFIER_PROMOTION_EXCLUDED = "SRPromotionExcluded";

  /**
   * This string is used as the identifer for messages indicating that an item promotion has
   * reached its order limit.
   */
  public static final String SR_MESSAGE_IDENTIFIER_ITEM_ORDER_LIMIT_REACHED = "SRItemOrderLimitReached";

   /**
   * This string is used as the identifer for messages indicating that an item promotion is
   * excluded by the stacking rule.
   */
  public static final String SR_MESSAGE_IDENTIFIER_ITEM_PROMOTION_EXCLUDED = "SRItemPromotionExcluded";

  /**
   * This string is used as the identifer for messages indicating that an order promotion has
   * reached its order limit.
   */
  public static final String SR_MESSAGE_IDENTIFIER_ORDER_ORDER_LIMIT_REACHED = "SROrderOrderLimitReached";

   /**
   * This string is used as the identifer for messages indicating that an order promotion is
   * excluded by the stacking rule.
   */
  public static final String SR_MESSAGE_IDENTIFIER_ORDER_PROMOTION_EXCLUDED = "SROrderPromotionExcluded";

  /**
   * This string is used as the identifer for messages indicating that a shipping promotion has
   * reached its order limit.
   */
  public static final String SR_MESSAGE_IDENTIFIER_SHIPPING_ORDER_LIMIT_REACHED = "SRShippingOrderLimitReached";

   /**
   * This string is used as the identifer for messages indicating that a shipping promotion is
   * excluded by the stacking rule.
   */
  public static final String SR_MESSAGE_IDENTIFIER_SHIPPING_PROMOTION_EXCLUDED = "SRShippingPromotionExcluded";

  /**
   * This string is used as the identifer for messages indicating that a tax promotion has
   * reached its order limit.
   */
  public static final String SR_MESSAGE_IDENTIFIER_TAX_ORDER_LIMIT_REACHED = "SRTaxOrderLimitReached";

   /**
   * This string is used as the identifer for messages indicating that a tax promotion is
   * excluded by the stacking rule.
   */
  public static final String SR_MESSAGE_IDENTIFIER_TAX_PROMOTION_EXCLUDED = "SRTaxPromotionExcluded";


  /**
   * Key of the summary message used to indicate that a promotion has reached its limit.
   */
  public static final String SR_MESSAGE_SUMMARY_ORDER_LIMIT_REACHED = "orderLimitReached";

  /**
   * Key of the summary message used to indicate that a promotion has been excluded.
   */
  public static final String SR_MESSAGE_SUMMARY_PROMOTION_EXCLUDED = "promotionExcluded";


  //Summary messages associated with MaxCouponsPerOrder
  /**
   * This string represents the name of the group containing the messages associated with MaxCouponsPerOrder.
   */
  public static final String MCPO_MESSAGE_GROUP = "MaxCouponsPerOrderMessages";

  /**
   * This string is used as the identifer for messages indicating that the max coupons per order limit
   * has been reached.
   */
  public static final String MCPO_MESSAGE_IDENTIFIER_LIMIT_REACHED = "MCPOLimitReached";

  /**
   * Key of the summary message used to indicate that maxCouponsPerOrder has reached its limit.
   */
  public static final String MCPO_MESSAGE_SUMMARY_LIMIT_REACHED = "maxCouponsPerOrderLimitReached";

  //---------------------------------
  // Condition And Offer Constants

  /**
   * This string represents the name of the group containing messages associated with a Condition And Offer.
   */
  public static final String CO_MESSAGE_GROUP = "ConditionAndOfferMessages";
  
  //---------------------------------
  // ClosenessQualifier Constants
  
  /**
   * This string represents the name of the group containing messages associated with a ClosenessQualifier.
   */
  public static final String CQ_MESSAGE_GROUP = "ClosenessQualifierMessages";

  //----------------------------------
  // Promotion Analysis

  /**
  * This string represents the name of the group that holds messages related to promotion analysis.
  */
  public static final String PROMOTION_ANALYSIS_MESSAGE_GROUP = "PromotionAnalysisMessages";

  /***
  * This string identifies a message that contains analysis about a particular closeness qualifier.
  */
  public static final String PA_MESSAGE_IDENTIFIER_CLOSENESS_QUALIFIER_ANALYSIS = "ClosenessQualifierAnalysis";

  /**
  * This string identifies a message that contains analysis about a particular condition.
  */
  public static final String PA_MESSAGE_IDENTIFIER_CONDITION_ANALYSIS = "ConditionAnalysis";

  /**
  * This string identifies a message that contains analysis about a particular condition and offer pair.
  */
  public static final String PA_MESSAGE_IDENTIFIER_CONDITION_AND_OFFER_ANALYSIS = "ConditionAndOfferAnalysis";

  /**
  * This string identifies a message that contains information about an item that has been filtered out of a promotion.
  */
  public static final String PA_MESSAGE_IDENTIFIER_FILTER_ITEM = "FilterItem";

  /**
  * This string identifies a message that contains information about a particular offer within a condition and offer pair.
  */
  public static final String PA_MESSAGE_IDENTIFIER_OFFER_ANALYSIS = "OfferAnalysis";

  /**
  * This string identifies a message that contains analysis about a particular promotion.
  */
  public static final String PA_MESSAGE_IDENTIFIER_PROMOTION_ANALYSIS = "PromotionAnalysis";

  /**
  * This string identifies a message that contains information about an item that has matched a qualifier in a particular condition.
  */
  public static final String PA_MESSAGE_IDENTIFIER_QUALIFIER_ITEM = "QualifierItem";

  /**
  * This string identifies a message that contains information about an item that has matched a target in a particular offer.
  */
  public static final String PA_MESSAGE_IDENTIFIER_TARGET_ITEM = "TargetItem";

  /**
  * This string identifies a message indicating that an evaluation limit was reached.
  */
  public static final String PA_MESSAGE_IDENTIFIER_EVALUATION_LIMIT_REACHED = "EvaluationLimitReached";

  /**
  * This string is used in error handling when an unexpected promotion is found during analysis.
  */
  public static final String ERROR_UNEXPECTED_PROMOTION_FOUND = "errorUnexpectedPromotionFound";

  /**
  * This string is used in error handling when a promotion does not match its gift with purchase selection.
  */
  public static final String ERROR_PROMOTION_GWP_SELECTION_MISMATCH = "errorPromotionGwpSelectionMismatch";


  /**
  * This string represents a summary message for evaluation attempt limits.
  */
  public static final String PA_MESSAGE_SUMMARY_EVALUATION_LIMIT_REACHED = "evaluationLimitReached";



  //-----------------------------------------
  /**
   * This method retrieves a resource from the properties file.
   */
  public static String getStringResource(String pResourceName)
    throws MissingResourceException 
  {
    // This lookup sits outside the try. If it throws MissingResourceException, the exception
    // reaches the caller without the error line below being printed. The bundle is looked up again
    // on every call using sBundleName, which is not final, so a change to that field affects every
    // later call.
    ResourceBundle  bundle = LayeredResourceBundle.getBundle(sBundleName);

    // The try covers only the key lookup. Its catch logs and rethrows rather than recovering, so a
    // caller always sees the failure.
    try {
      // ResourceBundle.getString throws NullPointerException for a null pResourceName and
      // ClassCastException when the entry is not a String. Neither is caught here, so both reach
      // the caller without being logged.
      String ret = bundle.getString(pResourceName);
      // A null result is turned into the same exception type that a missing key produces, so
      // callers need only one catch for an unusable entry. Because the throw is inside the try, it
      // is logged by the catch below like any other miss.
      if (ret == null)
        throw new MissingResourceException(ret, "atg.commerce.fulfillment.Constants", pResourceName);

      // ret is non-null here, since the null case was turned into an exception above.
      return ret;
    }
    catch (MissingResourceException exc) {
      // This prints the bundle object itself rather than sBundleName, so the text shown is
      // whatever the bundle's toString yields. The line goes to standard error, not through a
      // logger.
      System.err.println("ERROR: Unable to load resource " + bundle + "->" + pResourceName + ": " + exc);
      // The same exception object is rethrown, so the caller keeps its class name and key fields.
      throw exc;
    }
  }

  //-----------------------------------------------
  /**
   * This method retrieves a resource from the properties file, given the locale.
   */
    public static String getStringResource(String pResourceName, Locale pLocale)
    throws MissingResourceException 
    {
      // Unlike the overload without a locale, the bundle lookup sits inside this try. A
      // MissingResourceException from either the bundle lookup or the key lookup is therefore
      // logged before being rethrown.
      try {
        // The bundle is looked up again on every call, this time for pLocale.
        ResourceBundle bundle = LayeredResourceBundle.getBundle(sBundleName, pLocale);
        // As in the other overload, a null pResourceName or a non-String entry makes getString
        // throw an exception that this catch does not handle, so it reaches the caller without
        // being logged.
        String msg = bundle.getString(pResourceName);
        // Both overloads turn a null entry into the same MissingResourceException, so they fail
        // the same way for it.
        if(msg == null) {
          throw new MissingResourceException(
            msg, "atg.commerce.fulfillment.Constants", pResourceName);
        }
        
        // msg is non-null here, since the null case was turned into an exception above.
        return msg;
      }
      catch(MissingResourceException exc) {
        // This logs sBundleName rather than the bundle, because the bundle variable is declared
        // inside the try and is out of scope here. The failed step may also have been the bundle
        // lookup itself, in which case no bundle exists to print.
        System.err.println(
          "ERROR: Unable to load resource " + sBundleName + 
          "->" + pResourceName + ": " + exc);
        // The exception is rethrown unchanged, so the caller decides whether a missing message is
        // fatal.
        throw exc;
      }
    }
}
