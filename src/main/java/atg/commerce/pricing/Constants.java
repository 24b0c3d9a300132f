package atg.commerce.pricing;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.i18n.LocaleTools;
import atg.service.dynamo.LangLicense;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *
 * These are a set of constants.  They include names of various keys used
 * in the pricing components:
 * <p>
 * BINDING_KEY_BANDING_BEAN_NAME
 * BINDING_KEY_BANDING_BEAN_PROPERTY_NAME
 * BINDING_KEY_BANDING_BEAN
 * BINDING_KEY_EXTRA_PARAMETERS
 * BINDING_KEY_PRICING_CONTEXT
 * BINDING_KEY_DIPI
 * BINDING_KEY_EXTRA_PARAMS
 * BINDING_KEY_VALIDATE
 * QUALIFIED_ITEMS
 * TARGET_ITEMS
 * MATCHING_OBJECT
 * DISCOUNT_STRUCTURE_ITEMS
 * PRICING_CONTEXT
 * VALUE_CACHE
 * SITE_ID
 * QUALIFIER_SERVICE_CALLING_CONTEXT
 * DID_PROMOTION_APPLY
 * DISCOUNTABLE_MAP
 * PROMOTION_FILTERS
 * PRICING_MODEL
 * ITEM_REMOVED
 * PRICING_ENGINE_NAME
 * PRICING_OPERATION
 * FILTERED_QUALIFIER_ITEMS
 * FILTERED_TARGET_ITEMS
 * MAX_COUPONS_PER_ORDER_LIMIT
 * NO_OF_COUPONS_USED_IN_ORDER
 * DISABLE_MAX_COUPONS_PER_ORDER_PROCESSING
 * DISABLE_MAX_COUPONS_PER_ORDER_MESSAGING
 * MAX_COUPONS_PER_ORDER_APP_MESSAGES
 * DISABLE_CLEARING_MESSAGE_TOOLS
 *</p>
 */

public class Constants {
  /** This string defines the version identifier.
   * It is intended to be used with the version tagging mechanism.
   */
  public final static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/Constants.java#3 $$Change: 890057 $";
  
  /**
   * A bundle, published for the <code>ResourceBundle</code>.
   */
  protected static String sBundleName = "atg.commerce.pricing.Resources";
  
  /**
   **
   * These are the constants used for howmany associated with pricing model.
   */
  public static final int HOWMANY_VALUE_ATLEAST = 0;
  /**
   * These ints are compile-time constants, so javac copies their values into calling classes.
   * Changing a value here has no effect on callers until they are recompiled.
   */
  public static final int HOWMANY_VALUE_ATMOST = 1;
  /**
   * The three modes must keep distinct values, because callers tell them apart by value alone.
   */
  public static final int HOWMANY_VALUE_EXACTLY = 2;
  /**
   * Negative, so it cannot collide with the exact-count modes 0 to 2. Code that switches on these
   * values must treat it as a separate case, not as a count.
   */
  public static final int HOWMANY_VALUE_ALL = -1; // Wild card, not exact value
  
  /**
   * A boxed Long, not a compile-time constant. Compare it with equals() rather than ==, because a
   * Long built elsewhere with new Long(0) is a different object.
   */
  public static final Long ZERO = 0L;
  /**
   * Same rule as ZERO: compare it with equals(), not by reference.
   */
  public static final Long ONE = 1L;
  
  // note that the literals for this must not be localized
  public static final String TOTAL = "total";
  /**
   * Like TOTAL, this is an inlined compile-time string. Changing the literal only reaches other
   * classes once they are recompiled.
   */
  public static final String QUANTITY = "quantity";
  /**
   * The literal is matched against configuration or expression text, not shown to users. It must
   * therefore stay the same in every locale.
   */
  public static final String PROPERTY_ATTRIBUTE = "property";

  /**
   * Sort Order values for price lists.
   */
  public static final String SORT_ORDER_DESCENDING = "descending";
  /**
   * The two values are plain lowercase literals. Any comparison made elsewhere sees a differently
   * cased value as a different order, and INVALID_SORT_ORDER names that failure.
   */
  public static final String SORT_ORDER_ASCENDING = "ascending";
  
  /**
   ** These are the contexts for matching criteria.
   */
  public static final int QUALIFIER_FILTER_CONTEXT = 1;
  /**
   * Qualifier and target contexts must stay distinct nonzero values, because code passes them as
   * the only signal of which side of the match is being filtered.
   */
  public static final int TARGET_FILTER_CONTEXT = 2;
  
  /**
   ** These are key names used for creating binding information
   ** in a VariableProvider.
   */
  public static final String BINDING_KEY_BANDING_BEAN_NAME =
    "bandingBeanName";
  /**
   * These strings are the real map keys. Renaming a Java constant is harmless, but changing its
   * literal breaks any code or configuration that stores or reads the entry under the old text.
   */
  public static final String BINDING_KEY_BANDING_BEAN_PROPERTY_NAME =
    "bandingBeanPropertyName";
  public static final String BINDING_KEY_BANDING_BEAN =
    "bandingBean";
  /**
   * "extraParameters" differs from BINDING_KEY_EXTRA_PARAMS ("extraParams"). The two are separate
   * keys, and mixing them up silently finds no value.
   */
  public static final String BINDING_KEY_EXTRA_PARAMETERS =
    "extraParameters";
  /**
   * BINDING_KEY_PRICING_CONTEXT, PRICING_CONTEXT and PRICING_CONTEXT_BINDING_NAME all equal
   * "pricingContext". Used in one map, they address the same entry.
   */
  public static final String BINDING_KEY_PRICING_CONTEXT =
    "pricingContext";
  public static final String BINDING_KEY_QUALIFIED_ITEM =
    "qualifiedItem";
  /**
   * The constant name is abbreviated, but the stored key is the full "detailedItemPriceInfo".
   */
  public static final String BINDING_KEY_DIPI =
    "detailedItemPriceInfo";
  /**
   * Same literal as EXTRA_PARAMS_BINDING_NAME, so the two constants are interchangeable as keys.
   */
  public static final String BINDING_KEY_EXTRA_PARAMS =
    "extraParams";
  public static final String BINDING_KEY_VALIDATE =
    "validatePromotion";
  public static final String QUALIFIED_ITEMS =
    "qualifiedItems";
  public static final String MATCHING_OBJECT =
    "matchingObject";
  public static final String DISCOUNT_STRUCTURE =
    "discountStructure";
  public static final String DISCOUNT_STRUCTURE_ITEMS =
    "discountStructureItems";
  public static final String PRICING_CONTEXT =
    "pricingContext";
  public static final String UPDATE_QUALIFYING_DETAILS =
    "updateQualifyingDetails";
  public static final String VALUE_CACHE =
    "valueCache";
  public static final String SITE_ID = 
    "siteId";
  public static final String PRICING_MODEL_HOLDER_KEY =
    "pricingModelHolder";
  public static final String PRICING_MODEL_INDEX =
    "pricingModelIndex";
  /**
   * The literal is "qualifierCallingContext". It does not contain "Service", although the constant
   * name does.
   */
  public static final String QUALIFIER_SERVICE_CALLING_CONTEXT =
    "qualifierCallingContext";
  public static final String DID_PROMOTION_APPLY =
    "didPromotionApply";
  public static final String DID_PROMOTION_QUALIFY =
    "didPromotionQualify";
  public static final String DISCOUNTABLE_MAP =
    "discountableMap";
  public static final String PROMOTION_FILTERS =
    "promotionFilters";
  public static final String PRICING_MODEL =
    "pricingModel";
  public static final String ITEM_REMOVED =
    "itemRemoved";
  /**
   * Same literal as QUALIFIER_SERVICE_BINDING_NAME, so both name one entry.
   */
  public static final String QUALIFIER_SERVICE =
    "qualifierService";
  public static final String PRICING_ENGINE_NAME =
    "pricingEngineName";
  public static final String PRICING_OPERATION =
    "pricingOperation";
  public static final String RESTRICTED_PRICING_OPERATIONS =
    "restrictedPricingOperations";
  public static final String APPLIED_GWP_PROMOTIONS =
    "appliedGwpPromotions";
  public static final String GWPINFOS_KEY =
    "gwpInfos";
  public static final String DISABLE_AUTO_GWP = 
    "disableAutoGWP";
  public static final String DISABLE_PROCESS_GWPINFOS = 
    "disableProcessGWPInfos";
  public static final String DISABLE_GWP_MESSAGING = 
    "disableGWPMessaging";
  public static final String DISABLE_GWP_FILTERING = 
    "disableGWPFiltering";
  public static final String GWP_PROMOTION_ID =
    "gwpPromotionId";
  public static final String EXCLUDED_PROMOTIONS = 
    "excludedPromotions";
  public static final String EXCLUDED_STACKING_RULES = 
    "excludedStackingRules";
  public static final String INCLUDED_PROMOTIONS = 
    "includedPromotions";
  public static final String PROMOTIONS_NOT_APPLIED = 
    "promotionsNotApplied";
  public static final String STACKING_RULE_USAGE = 
    "stackingRuleUsage";
  public static final String STACKING_RULE_APP_MESSAGES =
    "stackingRuleAppMessages";
  public static final String DISABLE_STACKING_RULE_PROCESSING =
    "disableStackingRuleProcessing";
  public static final String DISABLE_STACKING_RULE_MESSAGING =
    "disableStackingRuleMessaging";
  public static final String PROMOTION_ANALYSIS_MODEL_HOLDER =
    "promotionAnalysisModelHolder";
  public static final String GENERATE_PROMOTION_ANALYSIS =
  	"generatePromotionAnalysis";
  public static final String GROUP_INDEX = 
    "groupIndex";
  /**
   * The literal says "Qualifying" while the constant says "QUALIFIER". The key is
   * "filteredQualifyingItems", and the same pattern applies to QUALIFIER_ITEMS.
   */
  public static final String FILTERED_QUALIFIER_ITEMS = 
    "filteredQualifyingItems";
  /**
   * Key "qualifyingItems" is distinct from QUALIFIED_ITEMS ("qualifiedItems"), despite the similar
   * names.
   */
  public static final String QUALIFIER_ITEMS = 
    "qualifyingItems";
  public static final String QUALIFIER_PASSED = 
    "qualifierPassed";
  public static final String FILTERED_TARGET_ITEMS =
    "filteredTargetItems";
  /**
   * TARGET_ITEMS and FILTERED_TARGET_ITEMS are separate keys. One holds the target set before
   * filtering, and the other holds the set after filtering.
   */
  public static final String TARGET_ITEMS = 
    "targetItems";
  public static final String TARGET_PASSED = 
    "targetPassed";
  public static final String CLOSENESS_QUALIFIER_DETAILS = 
    "closenessQualifierDetails";
  public static final String MULTIPLE_PRICING_ENGINE_EXECUTION =
    "multiplePricingEngineExecution";
  public static final String CLOSENESS_QUALIFIER_EVALUATION =
    "closenessQualifierEvaluation";
  public static final String PROMOTION_STATUS_MAP =
    "promotionStatusMap";
  public static final String NO_OF_COUPONS_USED_IN_ORDER =
    "noOfCouponsUsedInOrder";
  public static final String MAX_COUPONS_PER_ORDER_LIMIT =
    "maxCouponsPerOrderLimit";
  /**
   * The literal contains "NoOf", which the constant name lacks. Lookups must use the constant, not
   * a retyped string.
   */
  public static final String MAX_COUPONS_PER_ORDER_APP_MESSAGES =
    "maxNoOfCouponsPerOrderAppMessages";
  public static final String DISABLE_MAX_COUPONS_PER_ORDER_PROCESSING =
    "disableMaxCouponsPerOrderProcessing";
  public static final String DISABLE_MAX_COUPONS_PER_ORDER_MESSAGING =
    "disableMaxCouponsPerOrderMessaging";
  public static final String DISABLE_CLEARING_MESSAGE_TOOLS =
    "disableClearingMessageTools";
  public static final String QUICK_PROMO_EVALUATION =
    "quickPromoEvaluation";
  public static final String PROCESSED_PRICING_ENGINES =
    "processedPricingEngines";

  /**
   * Discount-type names. They are matched as exact strings, so the casing must stay as written.
   */
  public static final String FIXED_PRICE =
    "fixedPrice";
  public static final String AMOUNT_OFF = 
    "amountOff";
  public static final String PERCENT_OFF = 
    "percentOff";
  public static final String AMOUNT_INCREASE = 
    "amountIncrease";

  /**
   * Several compile-time string constants are declared in one statement. Each is inlined into
   * callers like the others.
   */
  public final static String
  LOCALE_BINDING_NAME = "locale",
  SHIPPING_GROUP_BINDING_NAME = "shippingGroup",
  ORDER_BINDING_NAME = "order",
  PROFILE_BINDING_NAME = "profile",
  ITEM_BINDING_NAME = "item",
  ITEMS_BINDING_NAME = "items",
  FILTER_CHEAPER_ITEMS_BINDING_NAME = "filterCheaperItems",
  PRICING_CONTEXT_BINDING_NAME = "pricingContext",
  QUALIFIER_SERVICE_BINDING_NAME = "qualifierService",
  EXTRA_PARAMS_BINDING_NAME = "extraParams",
  FILTERED_CI_QUANTITIES_BINDING_NAME = "filteredCIQuantities";


  /** The nullProperty constant. */
  public static final String NULL_PROPERTY =
    getStringResource ("nullProperty", LangLicense.getLicensedDefault());
  /** The orderShippingItemsSubtotalPriceAdjustmentDescription constant. */
  public static final String ORDER_SHIPPING_ITEMS_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("orderShippingItemsSubtotalPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The orderTaxableShippingItemsSubtotalPriceAdjustmentDescription constant. */
  public static final String ORDER_TAXABLE_SHIPPING_ITEMS_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("orderTaxableShippingItemsSubtotalPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The orderNonTaxableShippingItemsSubtotalPriceAdjustmentDescription constant. */
  public static final String ORDER_NONTAXABLE_SHIPPING_ITEMS_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("orderNonTaxableShippingItemsSubtotalPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The orderManualAdjustmentDescription constant. */
  public static final String ORDER_MANUAL_ADJUSTMENT_DESCRIPTION =
    getStringResource ("orderManualAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The orderShippingItemsSubtotalDiscountPriceAdjustmentDescription constant. */
  public static final String ORDER_SHIPPING_ITEMS_SUBTOTAL_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("orderShippingItemsSubtotalDiscountPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The orderTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription constant. */
  public static final String ORDER_TAXABLE_SHIPPING_ITEMS_SUBTOTAL_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("orderTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The orderNonTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription constant. */
  public static final String ORDER_NONTAXABLE_SHIPPING_ITEMS_SUBTOTAL_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("orderNonTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The shippingAddressVerificationProblem constant. */
  public static final String SHIPPING_ADDRESS_VERIFICATION_PROBLEM =
    getStringResource ("shippingAddressVerificationProblem", LangLicense.getLicensedDefault());
  /** The billingAddressVerificationProblem constant. */
  public static final String BILLING_ADDRESS_VERIFICATION_PROBLEM =
    getStringResource ("billingAddressVerificationProblem", LangLicense.getLicensedDefault());
  /** The shippingAddressNull constant. */
  public static final String SHIPPING_ADDRESS_NULL =
    getStringResource ("shippingAddressNull", LangLicense.getLicensedDefault());
  /** The billingAddressNull constant. */
  public static final String BILLING_ADDRESS_NULL =
    getStringResource ("billingAddressNull", LangLicense.getLicensedDefault());
  /** The noPricingModel constant. */
  public static final String NO_PRICING_MODEL =
    getStringResource ("noPricingModel", LangLicense.getLicensedDefault());
  /** The nullMessage constant. */
  public static final String NULL_MESSAGE =
    getStringResource ("nullMessage", LangLicense.getLicensedDefault());
  /** The filterOperandNotString constant. */
  public static final String FILTER_OPERAND_NOT_STRING =
    getStringResource ("filterOperandNotString", LangLicense.getLicensedDefault());
  /** The filterOperandNotConstant constant. */
  public static final String FILTER_OPERAND_NOT_CONSTANT =
    getStringResource ("filterOperandNotConstant", LangLicense.getLicensedDefault());
  /** The filterNoOperands constant. */
  public static final String FILTER_NO_OPERANDS =
    getStringResource ("filterNoOperands", LangLicense.getLicensedDefault());
  /** The filterNoLogger constant. */
  public static final String FILTER_NO_LOGGER =
    getStringResource ("filterNoLogger", LangLicense.getLicensedDefault());
  /** The filterNoPMDLCache constant. */
  public static final String FILTER_NO_PMDL_CACHE =
    getStringResource ("filterNoPMDLCache", LangLicense.getLicensedDefault());
  /** The filterBadEval constant. */
  public static final String FILTER_BAD_EVAL =
    getStringResource ("filterBadEval", LangLicense.getLicensedDefault());
  /** The badRelationshipQuantity constant. */
  public static final String BAD_RELATIONSHIP_QUANTITY =
    getStringResource ("badRelationshipQuantity", LangLicense.getLicensedDefault());
  /** The badShippingGroupType constant. */
  public static final String BAD_SHIPPING_GROUP_TYPE =
    getStringResource ("badShippingGroupType", LangLicense.getLicensedDefault());
  /** The noXmlParse constant. */
  public static final String NO_XML_PARSE =
    getStringResource ("noXmlParse", LangLicense.getLicensedDefault());
  /** The noShipping constant. */
  public static final String NO_SHIPPING =
    getStringResource ("noShipping", LangLicense.getLicensedDefault());
  /** The noOrder constant. */
  public static final String NO_ORDER =
    getStringResource ("noOrder", LangLicense.getLicensedDefault());
  /** The noItems constant. */
  public static final String NO_ITEMS =
    getStringResource ("noItems", LangLicense.getLicensedDefault());
  /** The noLicense constant. */
  public static final String NO_LICENSE =
    getStringResource ("noLicense", LangLicense.getLicensedDefault());
  /** The propertyNotSet constant. */
  public static final String PROPERTY_NOT_SET =
    getStringResource ("propertyNotSet", LangLicense.getLicensedDefault());
  /** The parameterNotSet constant. */
  public static final String PARAMETER_NOT_SET =
    getStringResource ("parameterNotSet", LangLicense.getLicensedDefault());
  /** The tooMuchQualifier constant. */
  public static final String TOO_MUCH_QUALIFIER =
    getStringResource ("tooMuchQualifier", LangLicense.getLicensedDefault());
  /** The noPriceInfo constant. */
  public static final String NO_PRICE_INFO =
    getStringResource ("noPriceInfo", LangLicense.getLicensedDefault());
  /** The invalidQualifierReturn constant. */
  public static final String INVALID_QUALIFIER_RETURN =
    getStringResource ("invalidQualifierReturn", LangLicense.getLicensedDefault());
  /** The invalidOfferReturn constant. */
  public static final String INVALID_OFFER_RETURN =
    getStringResource ("invalidOfferReturn", LangLicense.getLicensedDefault());
  /** The invalidSubSku constant. */
  public static final String INVALID_SUBSKU =
    getStringResource ("invalidSubSku", LangLicense.getLicensedDefault());
  /** The invalidTargetReturn constant. */
  public static final String INVALID_TARGET_RETURN =
    getStringResource ("invalidTargetReturn", LangLicense.getLicensedDefault());
  /** The itemPriceMismatch constant. */
  public static final String ITEM_PRICE_MISMATCH =
    getStringResource ("itemPriceMismatch", LangLicense.getLicensedDefault());
  /** The errorNullCalculator constant. */
  public static final String ERROR_NULL_CALCULATOR =
    getStringResource ("errorNullCalculator", LangLicense.getLicensedDefault());
  /** The errorInvalidCalculator constant. */
  public static final String ERROR_INVALID_CALCULATOR =
    getStringResource ("errorInvalidCalculator", LangLicense.getLicensedDefault());
  /** The qualifierServiceNotSet constant. */
  public static final String QUALIFIER_SERVICE_NOT_SET =
    getStringResource ("qualifierServiceNotSet", LangLicense.getLicensedDefault());
  /** The noPriceSource constant. */
  public static final String NO_PRICE_SOURCE =
    getStringResource ("noPriceSource", LangLicense.getLicensedDefault());
  /** The pricePropertyNotNumber constant. */
  public static final String PRICE_PROPERTY_NOT_NUMBER =
    getStringResource ("pricePropertyNotNumber", LangLicense.getLicensedDefault());
  /** The pricePropertyNull constant. */
  public static final String PRICE_PROPERTY_NULL =
    getStringResource ("pricePropertyNull", LangLicense.getLicensedDefault());
  /** The salePricePropertyNull constant. */
  public static final String SALE_PRICE_PROPERTY_NULL =
    getStringResource ("salePricePropertyNull", LangLicense.getLicensedDefault());
  /** The badDetailsSplit constant. */
  public static final String BAD_DETAILS_SPLIT =
    getStringResource ("badDetailsSplit", LangLicense.getLicensedDefault());
  /** The noInputPrice constant. */
  public static final String NO_INPUT_PRICE =
    getStringResource ("noInputPrice", LangLicense.getLicensedDefault());
  /** The itemNotListPriced constant. */
  public static final String ITEM_NOT_LIST_PRICED =
    getStringResource ("itemNotListPriced", LangLicense.getLicensedDefault());
  /** The shippingPriceAdjustmentDescription constant. */
  public static final String SHIPPING_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("shippingPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The orderSubtotalPriceAdjustmentDescription constant. */
  public static final String ORDER_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("orderSubtotalPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The taxDiscountPriceAdjustmentDescription constant. */
  public static final String TAX_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("taxDiscountPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The orderDiscountPriceAdjustmentDescription constant. */
  public static final String ORDER_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("orderDiscountPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The itemDiscountPriceAdjustmentDescription constant. */
  public static final String ITEM_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("itemDiscountPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The shippingDiscountPriceAdjustmentDescription constant. */
  public static final String SHIPPING_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("shippingDiscountPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The salePriceAdjustmentDescription constant. */
  public static final String SALE_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("salePriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The listPriceAdjustmentDescription constant. */
  public static final String LIST_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource ("listPriceAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The configurableItemAdjustmentDescription constant. */
  public static final String CONFIGURABLE_ITEM_ADJUSTMENT_DESCRIPTION =
    getStringResource ("configurableItemAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The badDiscountType constant. */
  public static final String BAD_DISCOUNT_TYPE =
    getStringResource ("badDiscountType", LangLicense.getLicensedDefault());
  /** The wrongPricingModelType constant. */
  public static final String WRONG_PRICING_MODEL_TYPE =
    getStringResource ("wrongPricingModelType", LangLicense.getLicensedDefault());
  /** The negativePrice constant. */
  public static final String NEGATIVE_PRICE =
    getStringResource ("negativePrice", LangLicense.getLicensedDefault());
  /** The badListParams constant. */
  public static final String BAD_LIST_PARAMS =
    getStringResource ("badListParams", LangLicense.getLicensedDefault());
  /** The amountInfoIsFinalAdjustmentDescription constant. */
  public static final String AMOUNT_INFO_IS_FINAL_ADJUSTMENT_DESCRIPTION =
    getStringResource ("amountInfoIsFinalAdjustmentDescription", LangLicense.getLicensedDefault());
  /** The nullParamForShippingFilter constant. */
  public static final String NULL_PARAM_FOR_SHIPPING_FILTER =
    getStringResource ("nullParamForShippingFilter", LangLicense.getLicensedDefault());
  /** The quotientIsNaN constant. */
  public static final String QUOTIENT_IS_NAN =
    getStringResource ("quotientIsNaN", LangLicense.getLicensedDefault());
  /** The detailedItemPriceInfoClassIsNull constant. */
  public static final String DETAILED_ITEM_PRICE_INFO_CLASS_IS_NULL =
    getStringResource ("detailedItemPriceInfoClassIsNull", LangLicense.getLicensedDefault());
  /** The invalidClosenessQualifierEvaluator constant. */
  public static final String INVALID_CLOSENESS_QUALIFIER_EVALUATOR =
    getStringResource ("invalidClosenessQualifierEvaluator", LangLicense.getLicensedDefault());
  /** The negativeAdjustments constant. */
  public static final String NEGATIVE_ADJUSTMENTS =
    getStringResource ("negativeAdjustments", LangLicense.getLicensedDefault());
  /** The noAdjuster constant. */
  public static final String NO_ADJUSTER =
    getStringResource ("noAdjuster", LangLicense.getLicensedDefault());
  /** The noDiscountType constant. */
  public static final String NO_DISCOUNT_TYPE =
    getStringResource ("noDiscountType", LangLicense.getLicensedDefault());
  /** The cannotCompare constant. */
  public static final String CANNOT_COMPARE =
    getStringResource ("cannotCompare", LangLicense.getLicensedDefault());
  /** The cannotCalculateAmount constant. */
  public static final String CANNOT_CALCULATE_AMOUNT =
    getStringResource ("cannotCalculateAmount", LangLicense.getLicensedDefault());
  /** The maxValueExceeded constant. */
  public static final String MAX_VALUE_EXCEEDED =
    getStringResource ("maxValueExceeded", LangLicense.getLicensedDefault());
  /** The invalidNumber constant. */
  public static final String INVALID_NUMBER =
    getStringResource ("invalidNumber", LangLicense.getLicensedDefault());
  /** The errorInvalidEvaluationIterationLimit constant. */
  public static final String ERROR_INVALID_EVALUATION_ITERATION_LIMIT =
    getStringResource ("errorInvalidEvaluationIterationLimit", LangLicense.getLicensedDefault());
  /** The extraParamsNeededForDiscount constant. */
  public static final String EXTRA_PARAMS_NEEDED_FOR_DISCOUNT =
    getStringResource ("extraParamsNeededForDiscount", LangLicense.getLicensedDefault());
  /** The extraParamsNeedsDiscount constant. */
  public static final String EXTRA_PARAMS_NEEDS_DISCOUNT =
    getStringResource ("extraParamsNeedsDiscount", LangLicense.getLicensedDefault());
  /** The extraParamsIsNullForBanding constant. */
  public static final String EXTRA_PARAMS_IS_NULL_FOR_BANDING =
    getStringResource ("extraParamsIsNullForBanding", LangLicense.getLicensedDefault());
  /** The pricingContextIsNullForBanding constant. */
  public static final String PRICING_CONTEXT_IS_NULL_FOR_BANDING =
    getStringResource ("pricingContextIsNullForBanding", LangLicense.getLicensedDefault());
  /** The bandingScopeNonNullButQualifiedItemsNull constant. */
  public static final String BANDING_SCOPE_NON_NULL_BUT_QUALIFIED_ITEMS_NULL =
    getStringResource ("bandingScopeNonNullButQualifiedItemsNull", LangLicense.getLicensedDefault());
  /** The bandingObjectBindingsNull constant. */
  public static final String BANDING_OBJECT_BINDINGS_NULL =
    getStringResource ("bandingObjectBindingsNull", LangLicense.getLicensedDefault());
  /** The bandingValueNotADouble constant. */
  public static final String BANDING_VALUE_NOT_A_DOUBLE =
    getStringResource ("bandingValueNotADouble", LangLicense.getLicensedDefault());
  /** The bandingPropertyNotInBean constant. */
  public static final String BANDING_PROPERTY_NOT_IN_BEAN =
    getStringResource ("bandingPropertyNotInBean", LangLicense.getLicensedDefault());
  /** The noDetailsInDiscount constant. */
  public static final String NO_DETAILS_IN_DISCOUNT =
    getStringResource ("noDetailsInDiscount", LangLicense.getLicensedDefault());
  /** The discountDetailNoAdjuster constant. */
  public static final String DISCOUNT_DETAIL_NO_ADJUSTER =
    getStringResource ("discountDetailNoAdjuster", LangLicense.getLicensedDefault());
  /** The bandOrAdjusterNotADouble constant. */
  public static final String BAND_OR_ADJUSTER_NOT_A_DOUBLE =
    getStringResource ("bandOrAdjusterNotADouble", LangLicense.getLicensedDefault());
  /** The noDiscountBands constant. */
  public static final String NO_DISCOUNT_BANDS =
    getStringResource ("noDiscountBands", LangLicense.getLicensedDefault());
  /** The paramNotSiteId constant. */
  public static final String PARAM_NOT_SITE_ID =
    getStringResource ("paramNotSiteId", LangLicense.getLicensedDefault());
  /** The nullPricingContext constant. */
  public static final String NO_PRICING_CONTEXT =
    getStringResource ("nullPricingContext", LangLicense.getLicensedDefault());
  /** The nullPromotionItem constant. */
  public static final String NO_PROMOTION_ITEM =
    getStringResource ("nullPromotionItem", LangLicense.getLicensedDefault());
  /** The gwpNullParameter constant. */
  public static final String GWP_PARAMETER_NULL =
    getStringResource ("gwpNullParameter", LangLicense.getLicensedDefault());
  /** The gwpInvalidAttribute constant. */
  public static final String GWP_INVALID_ATTRIBUTE =
    getStringResource ("gwpInvalidAttribute", LangLicense.getLicensedDefault());
  /** The maxCouponsPerOrderPromoSkippedMessage constant. */
  public static final String MAX_COUPONS_PER_ORDER_PROMO_SKIPPED_MESSAGE =
    getStringResource ("maxCouponsPerOrderPromoSkippedMessage", LangLicense.getLicensedDefault());
  /** The aggregatorOperationNotSupported constant. */
  public static final String AGGREGATOR_OPERATION_NOT_SUPPORTED =
    getStringResource ("aggregatorOperationNotSupported", LangLicense.getLicensedDefault());
  /** The invalidPropertyType constant. */
  public static final String EXPECTING_NUMBER_TYPE =
    getStringResource ("invalidPropertyType", LangLicense.getLicensedDefault());
  /** The invalidSortOrder constant. */
  public static final String INVALID_SORT_ORDER =
    getStringResource ("invalidSortOrder", LangLicense.getLicensedDefault());

  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NullProperty" resource name.
   * @return String, specified by "nullProperty" property of resource bundle.
   */
  public static String getNullProperty ()
  {
    // Reads the same key as NULL_PROPERTY. The constant was resolved once at class load in the
    // locale from LangLicense.getLicensedDefault(), while this getter looks the key up in the
    // current user's locale on every call. The two results can therefore be in different
    // languages.
    return getStringResource ("nullProperty");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "OrderShippingItemsSubtotalPriceAdjustmentDescription" resource name.
   * @return String, specified by "orderShippingItemsSubtotalPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getOrderShippingItemsSubtotalPriceAdjustmentDescription ()
  {
    // Same key as ORDER_SHIPPING_ITEMS_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION, resolved per call in
    // the user's locale.
    return getStringResource ("orderShippingItemsSubtotalPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "OrderTaxableShippingItemsSubtotalPriceAdjustmentDescription" resource name.
   * @return String, specified by "orderTaxableShippingItemsSubtotalPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getOrderTaxableShippingItemsSubtotalPriceAdjustmentDescription ()
  {
    return getStringResource ("orderTaxableShippingItemsSubtotalPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "OrderNonTaxableShippingItemsSubtotalPriceAdjustmentDescription" resource name.
   * @return String, specified by "orderNonTaxableShippingItemsSubtotalPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getOrderNonTaxableShippingItemsSubtotalPriceAdjustmentDescription ()
  {
    return getStringResource ("orderNonTaxableShippingItemsSubtotalPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "OrderManualAdjustmentDescription" resource name.
   * @return String, specified by "orderManualAdjustmentDescription" property of resource bundle.
   */
  public static String getOrderManualAdjustmentDescription ()
  {
    // Same key as ORDER_MANUAL_ADJUSTMENT_DESCRIPTION. Use this getter when the text should follow
    // the current user's locale.
    return getStringResource ("orderManualAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "OrderShippingItemsSubtotalDiscountPriceAdjustmentDescription" resource name.
   * @return String, specified by "orderShippingItemsSubtotalDiscountPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getOrderShippingItemsSubtotalDiscountPriceAdjustmentDescription ()
  {
    return getStringResource ("orderShippingItemsSubtotalDiscountPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "OrderTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription" resource name.
   * @return String, specified by "orderTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getOrderTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription ()
  {
    return getStringResource ("orderTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "OrderNonTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription" resource name.
   * @return String, specified by "orderNonTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getOrderNonTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription ()
  {
    return getStringResource ("orderNonTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ShippingAddressVerificationProblem" resource name.
   * @return String, specified by "shippingAddressVerificationProblem" property of resource bundle.
   */
  public static String getShippingAddressVerificationProblem ()
  {
    // Same key as SHIPPING_ADDRESS_VERIFICATION_PROBLEM, resolved per call rather than once at
    // load.
    return getStringResource ("shippingAddressVerificationProblem");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BillingAddressVerificationProblem" resource name.
   * @return String, specified by "billingAddressVerificationProblem" property of resource bundle.
   */
  public static String getBillingAddressVerificationProblem ()
  {
    return getStringResource ("billingAddressVerificationProblem");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ShippingAddressNull" resource name.
   * @return String, specified by "shippingAddressNull" property of resource bundle.
   */
  public static String getShippingAddressNull ()
  {
    // Same key as SHIPPING_ADDRESS_NULL. It throws MissingResourceException if the user's bundle
    // cannot supply the key.
    return getStringResource ("shippingAddressNull");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BillingAddressNull" resource name.
   * @return String, specified by "billingAddressNull" property of resource bundle.
   */
  public static String getBillingAddressNull ()
  {
    return getStringResource ("billingAddressNull");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoPricingModel" resource name.
   * @return String, specified by "noPricingModel" property of resource bundle.
   */
  public static String getNoPricingModel ()
  {
    // Same key as NO_PRICING_MODEL, looked up again on every call.
    return getStringResource ("noPricingModel");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NullMessage" resource name.
   * @return String, specified by "nullMessage" property of resource bundle.
   */
  public static String getNullMessage ()
  {
    return getStringResource ("nullMessage");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "FilterOperandNotString" resource name.
   * @return String, specified by "filterOperandNotString" property of resource bundle.
   */
  public static String getFilterOperandNotString ()
  {
    return getStringResource ("filterOperandNotString");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "FilterOperandNotConstant" resource name.
   * @return String, specified by "filterOperandNotConstant" property of resource bundle.
   */
  public static String getFilterOperandNotConstant ()
  {
    return getStringResource ("filterOperandNotConstant");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "FilterNoOperands" resource name.
   * @return String, specified by "filterNoOperands" property of resource bundle.
   */
  public static String getFilterNoOperands ()
  {
    return getStringResource ("filterNoOperands");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "FilterNoLogger" resource name.
   * @return String, specified by "filterNoLogger" property of resource bundle.
   */
  public static String getFilterNoLogger ()
  {
    return getStringResource ("filterNoLogger");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "FilterNoPMDLCache" resource name.
   * @return String, specified by "filterNoPMDLCache" property of resource bundle.
   */
  public static String getFilterNoPMDLCache ()
  {
    // Same key as FILTER_NO_PMDL_CACHE. The key is spelled "filterNoPMDLCache", with PMDL in
    // capitals.
    return getStringResource ("filterNoPMDLCache");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "FilterBadEval" resource name.
   * @return String, specified by "filterBadEval" property of resource bundle.
   */
  public static String getFilterBadEval ()
  {
    return getStringResource ("filterBadEval");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BadRelationshipQuantity" resource name.
   * @return String, specified by "badRelationshipQuantity" property of resource bundle.
   */
  public static String getBadRelationshipQuantity ()
  {
    return getStringResource ("badRelationshipQuantity");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BadShippingGroupType" resource name.
   * @return String, specified by "badShippingGroupType" property of resource bundle.
   */
  public static String getBadShippingGroupType ()
  {
    return getStringResource ("badShippingGroupType");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoXmlParse" resource name.
   * @return String, specified by "noXmlParse" property of resource bundle.
   */
  public static String getNoXmlParse ()
  {
    return getStringResource ("noXmlParse");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoShipping" resource name.
   * @return String, specified by "noShipping" property of resource bundle.
   */
  public static String getNoShipping ()
  {
    return getStringResource ("noShipping");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoOrder" resource name.
   * @return String, specified by "noOrder" property of resource bundle.
   */
  public static String getNoOrder ()
  {
    return getStringResource ("noOrder");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoItems" resource name.
   * @return String, specified by "noItems" property of resource bundle.
   */
  public static String getNoItems ()
  {
    return getStringResource ("noItems");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoLicense" resource name.
   * @return String, specified by "noLicense" property of resource bundle.
   */
  public static String getNoLicense ()
  {
    // Same key as NO_LICENSE, resolved in the user's locale, not the licensed default.
    return getStringResource ("noLicense");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "PropertyNotSet" resource name.
   * @return String, specified by "propertyNotSet" property of resource bundle.
   */
  public static String getPropertyNotSet ()
  {
    return getStringResource ("propertyNotSet");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ParameterNotSet" resource name.
   * @return String, specified by "parameterNotSet" property of resource bundle.
   */
  public static String getParameterNotSet ()
  {
    return getStringResource ("parameterNotSet");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "TooMuchQualifier" resource name.
   * @return String, specified by "tooMuchQualifier" property of resource bundle.
   */
  public static String getTooMuchQualifier ()
  {
    // Same key as TOO_MUCH_QUALIFIER, looked up per call.
    return getStringResource ("tooMuchQualifier");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoPriceInfo" resource name.
   * @return String, specified by "noPriceInfo" property of resource bundle.
   */
  public static String getNoPriceInfo ()
  {
    return getStringResource ("noPriceInfo");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "InvalidQualifierReturn" resource name.
   * @return String, specified by "invalidQualifierReturn" property of resource bundle.
   */
  public static String getInvalidQualifierReturn ()
  {
    return getStringResource ("invalidQualifierReturn");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "InvalidOfferReturn" resource name.
   * @return String, specified by "invalidOfferReturn" property of resource bundle.
   */
  public static String getInvalidOfferReturn ()
  {
    return getStringResource ("invalidOfferReturn");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "InvalidSubSku" resource name.
   * @return String, specified by "invalidSubSku" property of resource bundle.
   */
  public static String getInvalidSubSku ()
  {
    // Same key as INVALID_SUBSKU. The key is "invalidSubSku", with the k lowercase.
    return getStringResource ("invalidSubSku");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "InvalidTargetReturn" resource name.
   * @return String, specified by "invalidTargetReturn" property of resource bundle.
   */
  public static String getInvalidTargetReturn ()
  {
    return getStringResource ("invalidTargetReturn");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ItemPriceMismatch" resource name.
   * @return String, specified by "itemPriceMismatch" property of resource bundle.
   */
  public static String getItemPriceMismatch ()
  {
    return getStringResource ("itemPriceMismatch");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ErrorNullCalculator" resource name.
   * @return String, specified by "errorNullCalculator" property of resource bundle.
   */
  public static String getErrorNullCalculator ()
  {
    // Same key as ERROR_NULL_CALCULATOR, resolved per call.
    return getStringResource ("errorNullCalculator");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ErrorInvalidCalculator" resource name.
   * @return String, specified by "errorInvalidCalculator" property of resource bundle.
   */
  public static String getErrorInvalidCalculator ()
  {
    return getStringResource ("errorInvalidCalculator");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "QualifierServiceNotSet" resource name.
   * @return String, specified by "qualifierServiceNotSet" property of resource bundle.
   */
  public static String getQualifierServiceNotSet ()
  {
    return getStringResource ("qualifierServiceNotSet");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoPriceSource" resource name.
   * @return String, specified by "noPriceSource" property of resource bundle.
   */
  public static String getNoPriceSource ()
  {
    return getStringResource ("noPriceSource");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "PricePropertyNotNumber" resource name.
   * @return String, specified by "pricePropertyNotNumber" property of resource bundle.
   */
  public static String getPricePropertyNotNumber ()
  {
    return getStringResource ("pricePropertyNotNumber");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "PricePropertyNull" resource name.
   * @return String, specified by "pricePropertyNull" property of resource bundle.
   */
  public static String getPricePropertyNull ()
  {
    return getStringResource ("pricePropertyNull");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "SalePricePropertyNull" resource name.
   * @return String, specified by "salePricePropertyNull" property of resource bundle.
   */
  public static String getSalePricePropertyNull ()
  {
    return getStringResource ("salePricePropertyNull");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BadDetailsSplit" resource name.
   * @return String, specified by "badDetailsSplit" property of resource bundle.
   */
  public static String getBadDetailsSplit ()
  {
    return getStringResource ("badDetailsSplit");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoInputPrice" resource name.
   * @return String, specified by "noInputPrice" property of resource bundle.
   */
  public static String getNoInputPrice ()
  {
    return getStringResource ("noInputPrice");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ItemNotListPriced" resource name.
   * @return String, specified by "itemNotListPriced" property of resource bundle.
   */
  public static String getItemNotListPriced ()
  {
    return getStringResource ("itemNotListPriced");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ShippingPriceAdjustmentDescription" resource name.
   * @return String, specified by "shippingPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getShippingPriceAdjustmentDescription ()
  {
    // Same key as SHIPPING_PRICE_ADJUSTMENT_DESCRIPTION. Text stored on an order through the
    // constant stays in the load-time locale.
    return getStringResource ("shippingPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "OrderSubtotalPriceAdjustmentDescription" resource name.
   * @return String, specified by "orderSubtotalPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getOrderSubtotalPriceAdjustmentDescription ()
  {
    return getStringResource ("orderSubtotalPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "TaxDiscountPriceAdjustmentDescription" resource name.
   * @return String, specified by "taxDiscountPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getTaxDiscountPriceAdjustmentDescription ()
  {
    return getStringResource ("taxDiscountPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "OrderDiscountPriceAdjustmentDescription" resource name.
   * @return String, specified by "orderDiscountPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getOrderDiscountPriceAdjustmentDescription ()
  {
    return getStringResource ("orderDiscountPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ItemDiscountPriceAdjustmentDescription" resource name.
   * @return String, specified by "itemDiscountPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getItemDiscountPriceAdjustmentDescription ()
  {
    return getStringResource ("itemDiscountPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ShippingDiscountPriceAdjustmentDescription" resource name.
   * @return String, specified by "shippingDiscountPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getShippingDiscountPriceAdjustmentDescription ()
  {
    return getStringResource ("shippingDiscountPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "SalePriceAdjustmentDescription" resource name.
   * @return String, specified by "salePriceAdjustmentDescription" property of resource bundle.
   */
  public static String getSalePriceAdjustmentDescription ()
  {
    return getStringResource ("salePriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ListPriceAdjustmentDescription" resource name.
   * @return String, specified by "listPriceAdjustmentDescription" property of resource bundle.
   */
  public static String getListPriceAdjustmentDescription ()
  {
    return getStringResource ("listPriceAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ConfigurableItemAdjustmentDescription" resource name.
   * @return String, specified by "configurableItemAdjustmentDescription" property of resource bundle.
   */
  public static String getConfigurableItemAdjustmentDescription ()
  {
    return getStringResource ("configurableItemAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BadDiscountType" resource name.
   * @return String, specified by "badDiscountType" property of resource bundle.
   */
  public static String getBadDiscountType ()
  {
    return getStringResource ("badDiscountType");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "WrongPricingModelType" resource name.
   * @return String, specified by "wrongPricingModelType" property of resource bundle.
   */
  public static String getWrongPricingModelType ()
  {
    return getStringResource ("wrongPricingModelType");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NegativePrice" resource name.
   * @return String, specified by "negativePrice" property of resource bundle.
   */
  public static String getNegativePrice ()
  {
    // Same key as NEGATIVE_PRICE, looked up per call.
    return getStringResource ("negativePrice");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BadListParams" resource name.
   * @return String, specified by "badListParams" property of resource bundle.
   */
  public static String getBadListParams ()
  {
    return getStringResource ("badListParams");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "AmountInfoIsFinalAdjustmentDescription" resource name.
   * @return String, specified by "amountInfoIsFinalAdjustmentDescription" property of resource bundle.
   */
  public static String getAmountInfoIsFinalAdjustmentDescription ()
  {
    return getStringResource ("amountInfoIsFinalAdjustmentDescription");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NullParamForShippingFilter" resource name.
   * @return String, specified by "nullParamForShippingFilter" property of resource bundle.
   */
  public static String getNullParamForShippingFilter ()
  {
    return getStringResource ("nullParamForShippingFilter");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "QuotientIsNaN" resource name.
   * @return String, specified by "quotientIsNaN" property of resource bundle.
   */
  public static String getQuotientIsNaN ()
  {
    // Same key as QUOTIENT_IS_NAN. The key is "quotientIsNaN", with NaN in that exact casing.
    return getStringResource ("quotientIsNaN");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "DetailedItemPriceInfoClassIsNull" resource name.
   * @return String, specified by "detailedItemPriceInfoClassIsNull" property of resource bundle.
   */
  public static String getDetailedItemPriceInfoClassIsNull ()
  {
    return getStringResource ("detailedItemPriceInfoClassIsNull");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "InvalidClosenessQualifierEvaluator" resource name.
   * @return String, specified by "invalidClosenessQualifierEvaluator" property of resource bundle.
   */
  public static String getInvalidClosenessQualifierEvaluator ()
  {
    return getStringResource ("invalidClosenessQualifierEvaluator");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NegativeAdjustments" resource name.
   * @return String, specified by "negativeAdjustments" property of resource bundle.
   */
  public static String getNegativeAdjustments ()
  {
    return getStringResource ("negativeAdjustments");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoAdjuster" resource name.
   * @return String, specified by "noAdjuster" property of resource bundle.
   */
  public static String getNoAdjuster ()
  {
    return getStringResource ("noAdjuster");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoDiscountType" resource name.
   * @return String, specified by "noDiscountType" property of resource bundle.
   */
  public static String getNoDiscountType ()
  {
    return getStringResource ("noDiscountType");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "CannotCompare" resource name.
   * @return String, specified by "cannotCompare" property of resource bundle.
   */
  public static String getCannotCompare ()
  {
    return getStringResource ("cannotCompare");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "CannotCalculateAmount" resource name.
   * @return String, specified by "cannotCalculateAmount" property of resource bundle.
   */
  public static String getCannotCalculateAmount ()
  {
    return getStringResource ("cannotCalculateAmount");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "MaxValueExceeded" resource name.
   * @return String, specified by "maxValueExceeded" property of resource bundle.
   */
  public static String getMaxValueExceeded ()
  {
    // Same key as MAX_VALUE_EXCEEDED, resolved per call.
    return getStringResource ("maxValueExceeded");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "InvalidNumber" resource name.
   * @return String, specified by "invalidNumber" property of resource bundle.
   */
  public static String getInvalidNumber ()
  {
    return getStringResource ("invalidNumber");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ExtraParamsNeededForDiscount" resource name.
   * @return String, specified by "extraParamsNeededForDiscount" property of resource bundle.
   */
  public static String getExtraParamsNeededForDiscount ()
  {
    return getStringResource ("extraParamsNeededForDiscount");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ExtraParamsNeedsDiscount" resource name.
   * @return String, specified by "extraParamsNeedsDiscount" property of resource bundle.
   */
  public static String getExtraParamsNeedsDiscount ()
  {
    return getStringResource ("extraParamsNeedsDiscount");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ExtraParamsIsNullForBanding" resource name.
   * @return String, specified by "extraParamsIsNullForBanding" property of resource bundle.
   */
  public static String getExtraParamsIsNullForBanding ()
  {
    return getStringResource ("extraParamsIsNullForBanding");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "PricingContextIsNullForBanding" resource name.
   * @return String, specified by "pricingContextIsNullForBanding" property of resource bundle.
   */
  public static String getPricingContextIsNullForBanding ()
  {
    return getStringResource ("pricingContextIsNullForBanding");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BandingScopeNonNullButQualifiedItemsNull" resource name.
   * @return String, specified by "bandingScopeNonNullButQualifiedItemsNull" property of resource bundle.
   */
  public static String getBandingScopeNonNullButQualifiedItemsNull ()
  {
    // Same key as BANDING_SCOPE_NON_NULL_BUT_QUALIFIED_ITEMS_NULL, looked up in the user's locale.
    return getStringResource ("bandingScopeNonNullButQualifiedItemsNull");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BandingObjectBindingsNull" resource name.
   * @return String, specified by "bandingObjectBindingsNull" property of resource bundle.
   */
  public static String getBandingObjectBindingsNull ()
  {
    return getStringResource ("bandingObjectBindingsNull");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BandingValueNotADouble" resource name.
   * @return String, specified by "bandingValueNotADouble" property of resource bundle.
   */
  public static String getBandingValueNotADouble ()
  {
    return getStringResource ("bandingValueNotADouble");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BandingPropertyNotInBean" resource name.
   * @return String, specified by "bandingPropertyNotInBean" property of resource bundle.
   */
  public static String getBandingPropertyNotInBean ()
  {
    return getStringResource ("bandingPropertyNotInBean");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoDetailsInDiscount" resource name.
   * @return String, specified by "noDetailsInDiscount" property of resource bundle.
   */
  public static String getNoDetailsInDiscount ()
  {
    return getStringResource ("noDetailsInDiscount");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "DiscountDetailNoAdjuster" resource name.
   * @return String, specified by "discountDetailNoAdjuster" property of resource bundle.
   */
  public static String getDiscountDetailNoAdjuster ()
  {
    return getStringResource ("discountDetailNoAdjuster");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "BandOrAdjusterNotADouble" resource name.
   * @return String, specified by "bandOrAdjusterNotADouble" property of resource bundle.
   */
  public static String getBandOrAdjusterNotADouble ()
  {
    return getStringResource ("bandOrAdjusterNotADouble");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NoDiscountBands" resource name.
   * @return String, specified by "noDiscountBands" property of resource bundle.
   */
  public static String getNoDiscountBands ()
  {
    // Same key as NO_DISCOUNT_BANDS, resolved per call.
    return getStringResource ("noDiscountBands");
  } 
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "ParamNotSiteId" resource name.
   * @return String, specified by "paramNotSiteId" property of resource bundle.
   */
  public static String getParamNotSiteId()
  {
    return getStringResource ("paramNotSiteId");
  }
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NullPricingContext" resource name.
   * @return String, specified by "nullPricingContext" property of resource bundle.
   */
  public static String getNullPricingContext()
  {
    // The key is "nullPricingContext", which the constant NO_PRICING_CONTEXT also reads. The
    // getter and the constant have different names but share one message.
    return getStringResource ("nullPricingContext");
  }
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "NullPromotionItem" resource name.
   * @return String, specified by "nullPromotionItem" property of resource bundle.
   */
  public static String getNullPromotionItem()
  {
    // The key is "nullPromotionItem", which is also read by the constant NO_PROMOTION_ITEM.
    return getStringResource ("nullPromotionItem");
  }
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "gwpNullParameter" resource name.
   * @return String, specified by "gwpNullParameter" property of resource bundle.
   */
  public static String getGwpNullParameter()
  {
    // The key is "gwpNullParameter", which is also read by the constant GWP_PARAMETER_NULL. The
    // word order differs between the two names.
    return getStringResource ("gwpNullParameter");
  }
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "gwpInvalidAttribute" resource name.
   * @return String, specified by "gwpInvalidAttribute" property of resource bundle.
   */
  public static String getGwpInvalidAttribute()
  {
    // Same key as GWP_INVALID_ATTRIBUTE, resolved per call.
    return getStringResource ("gwpInvalidAttribute");
  }
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "AggregatorOperationNotSupported" resource name.
   * @return String, specified by "aggregatorOperationNotSupported" property of resource bundle.
   */
  public static String getAggregatorOperationNotSupported()
  {
    // Same key as AGGREGATOR_OPERATION_NOT_SUPPORTED, looked up in the user's locale.
    return getStringResource ("aggregatorOperationNotSupported");
  }
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "InvalidPropertyType" resource name.
   * @return String, specified by "invalidPropertyType" property of resource bundle.
   */
  public static String getInvalidPropertyType()
  {
    // The key is "invalidPropertyType", which is also read by the constant EXPECTING_NUMBER_TYPE.
    // Searching for either name alone will not find the other.
    return getStringResource ("invalidPropertyType");
  }
  //---------------------------------------------------------------------------
  /**
   * Accessor method for "InvalidSortOrder" resource name.
   * @return String, specified by "invalidSortOrder" property of resource bundle.
   */
  public static String getInvalidSortOrder()
  {
    // Same key as INVALID_SORT_ORDER, resolved per call in the user's locale.
    return getStringResource ("invalidSortOrder");
  }
  
  //---------------------------------------------------------------------------
  /**
   * Fetches the specified string resource.
   * 
   * <p>This is the same as calling
   * <code>getStringResource(pResourceName, locale)</code>
   * for the current user's locale.
   * 
   * <p>Example:
   * <blockquote><pre>
   * String msg = getStringResource("OrderSubmissionEvent");
   * </pre></blockquote>
   * 
   * @param pResourceName the name of the desired string resource
   * @exception MissingResourceException if the resource does not exist
   * 
   * @see #getStringResource(String, Locale)
   */
  public static String getStringResource(String pResourceName)
    throws MissingResourceException
  {
    // The user's locale is read on each call, not cached. The result can differ between requests,
    // unlike the static message constants, which are resolved once.
    return getStringResource(pResourceName,
      LocaleTools.getInstance().getUserLocaleHelper().getLocale());
  }
  
  //---------------------------------------------------------------------------
  /**
   * Fetches an integer of the specified resource for the current user's
   * locale. The resource value is converted with
   * <code>Integer.valueOf(String)</code>.
   * 
   * <p>Example:
   * <blockquote><pre>
   * int id = getIntResource("EventId");
   * </pre></blockquote>
   * 
   * @param pResourceName the name of the desired int resource
   * @exception MissingResourceException if the resource does not exist
   * 
   * @see #getStringResource(String)
   */
  public static int getIntResource(String pResourceName)
    throws MissingResourceException
  {
    // Any MissingResourceException from the lookup propagates unchanged, after being logged once
    // by getStringResource.
    String sval = getStringResource(pResourceName);
    // Integer.valueOf throws NumberFormatException for a non-numeric or empty value, and nothing
    // here logs or catches it. The Integer is then auto-unboxed to the int return value.
    return Integer.valueOf(sval);   
  }
  
  //---------------------------------------------------------------------------
  /**
   * Fetches the specified string resource for a specific locale.  (The
   * client is responsible for using the appropriate locale!)
   * 
   * <p>Values for the user's locale can also be fetched with
   * <code>getStringResource(String)</code>.
   * 
   * <p>Example 1:
   * <blockquote><pre>
   * Locale locale = LocaleTools.getInstance().getUserLocaleHelper().getLocale();
   * String msg = getStringResource("OrderSubmissionEvent", locale);
   * </pre></blockquote>
   * 
   * <p>Example 2:
   * <blockquote><pre>
   * public String getJapaneseResource(String pResourceName) {
   * 	Locale japanese = new Locale("ja", "JP");
   * 	return getStringResource(pResourceName, japanese);
   * }
   * </pre></blockquote>
   * 
   * @param pResourceName the name of the resource
   * @param pLocale the locale to fetch the resource for
   * @exception MissingResourceException if the resource does not exist
   * 
   * @see #getStringResource(String)
   */
  public static String getStringResource(String pResourceName,
                                         Locale pLocale)
    throws MissingResourceException
  {
    try {
      // The class initialiser calls this method for every message constant, and it reads
      // sBundleName, so that declaration must stay above those constants. If it were moved below
      // them, it would still be null while they are built. sBundleName is also not final, so code
      // that reassigns it changes later lookups but not the constants already built.
      ResourceBundle bundle =
        LayeredResourceBundle.getBundle(sBundleName, pLocale);
      // A key missing from the bundle makes this call throw MissingResourceException. During class
      // initialisation, that failure surfaces as ExceptionInInitializerError, and the class cannot
      // be used afterwards. Any key referenced by a static constant must therefore exist in the
      // bundle for the locale used at load time.
      String msg = bundle.getString(pResourceName);
      // A null value is handled the same way as a missing key. Callers then only need to handle
      // MissingResourceException, never a null message.
      if (msg == null) {
        throw new MissingResourceException(msg,
          "atg.commerce.pricing.Constants", pResourceName);
      }
      return msg;
    }
    catch (MissingResourceException exc) {
      // This prints to System.err before rethrowing. A failure inside the static initialiser would
      // otherwise surface only as an initialiser error, without naming the bundle and key that
      // caused it.
      System.err.println("ERROR: Unable to load resource " + sBundleName +
                         "->" + pResourceName + ": " + exc);
      // The same exception is rethrown, so logging does not hide the failure. Callers still
      // receive the MissingResourceException with its key.
      throw exc;
    }
  }
}
