/*
 * Holds the string keys used to look up messages in a resource bundle, grouped by coupon, coupon
 * folder and coupon batch-code problems, plus names for claimable pipeline messages. Each field is
 * a fixed key, not message text.
 */
package atg.commerce.claimable;

/**
 * <p>This class contains constants for the names of resources in a
 * resource bundle.  That resource bundle must contain keys for every value 
 * in this file.
 *
 */
public class ClaimableConstants {
	/** File revision keyword */
	public static String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/claimable/ClaimableConstants.java#2 $$Change: 890057 $";
	
  /**
   * Keys for failures in operations on a single coupon: creating, retrieving, updating, deleting,
   * querying and property-map setup. Changing a value also requires renaming the matching bundle
   * entry.
   */
  public static final String COUPON_CREATION_FAILED = "couponCreationFailed";
  public static final String COUPON_ID_NOT_SPECIFIED = "couponIdNotSpecified";
  public static final String COUPON_TYPE_INVALID = "couponTypeInvalid";  
  public static final String COUPON_RETRIEVAL_FAILED = "couponRetrievalFailed";
  public static final String COUPON_PROPERTY_MAP_NOT_SET = "couponPropertyMapNotSet";
  public static final String COUPON_UPDATE_FAILED = "couponUpdateFailed";  
  public static final String PROMOTION_ID_NOT_SPECIFIED = "promotionIdNotSpecified";  
  public static final String COUPONS_QUERY_FAILED = "couponsQueryFailed";  
  public static final String COUPON_DELETION_FAILED = "couponDeletionFailed";   
  
  /**
   * Keys for coupon folder path, id, creation and retrieval problems.
   */
  public static final String COUPON_FOLDER_PATH_NOT_SPECIFIED =
    "couponFolderPathNotSpecified";
  public static final String COUPON_FOLDER_PATH_INVALID =
    "couponFolderPathInvalid";
  public static final String COUPON_FOLDER_CREATION_FAILED = 
    "couponFolderCreationFailed";
  public static final String COUPON_FOLDER_ID_NOT_SPECIFIED = 
    "couponFolderIdNotSpecified";
  public static final String COUPON_FOLDER_RETRIEVAL_FAILED = 
    "couponFolderRetrievalFailed";

  /**
   * Keys for failures when processing coupon lists or looking up a coupon batch.
   */
  public static final String COUPON_PROCESSING_FAILED = "couponProcessingFailed"; 
  public static final String NO_COUPONS_SPECIFIED = "noCouponsSpecified";  
  public static final String FIND_COUPON_BATCH_FAILED = "findCouponBatchFailed"; 
	
  public static final String NUMBER_CLAIMED_FAILED =
    "numberClaimedFailed";  
    
  /**
   * Constant names and their values differ here. For example, this value is
   * "generateCouponBatchCodesFailed", so search the bundle by value, not by field name.
   */
  public static final String GENERATE_COUPON_CODES_FAILED =
    "generateCouponBatchCodesFailed"; 
  public static final String EXCEEDED_MAX_BATCH_SIZE =
    "exceededMaxCouponBatchSize"; 
  public static final String INVALID_ENCODED_CHARACTER_SET =
    "encodedCharactersInvalid"; 
  public static final String INVALID_MAX_BATCH_RATIO =
    "maxBatchRatioInvalid"; 
  public static final String INVALID_COUPON_BATCH_NUMBER_LENGTH = 
    "couponBatchNumberLengthInvalid";  
  public static final String INVALID_COUPON_BATCH_VALIDATION_LENGTH = 
    "couponBatchValidationLengthInvalid"; 
	
  /* Pipeline Message Constants */
  public static final String CLAIMABLE_MESSAGE_GROUP = "ClaimableMessages";
  /**
   * The identifier value is capitalised, while the summary value follows the lowercase bundle-key
   * style of the keys above.
   */
  public static final String CLAIMABLE_MESSAGE_IDENTIFIER_COUPON_REMOVED ="ClaimableCouponRemoved";
  public static final String CLAIMABLE_MESSAGE_SUMMARY_COUPON_REMOVED = "claimableMessageSummaryCouponRemoved";

}
