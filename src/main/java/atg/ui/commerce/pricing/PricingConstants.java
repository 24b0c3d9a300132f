/*
 * Collects the shared names of the pricing editor in one place. These are its resource bundle, the
 * DTD location that PricingExpressionGrammar.writePricingModel puts in the DOCTYPE line, and panel
 * sizing and color. They also include the property path prefixes for item, SKU, product, order,
 * shipping group, profile and locale, the element and attribute names of the description format,
 * and the names of grammar constructs. Finally, it holds error messages read from the bundle.
 * Every field is set once, when the interface is first initialized, and never changes afterwards.
 */
package atg.ui.commerce.pricing;

import atg.ui.common.DevResourceBundle;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Members are implicitly public static final, so a class that implements the interface, as
 * PricingExpressionGrammar does, can use every name without qualifying it.
 */
public interface PricingConstants {

  /**
   * The class version string.
   */
  static final String CLASS_VERSION
    = "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/PricingConstants.java#2 $$Change: 890057 $";

  /**
   * The resource bundle that contains global constants for the
   * Pricing Editor.
   */
  static final DevResourceBundle RESOURCES =
      DevResourceBundle.getBundle("atg.ui.commerce.pricing.PricingResources");

  /**
   * The resource string that identifies the URL for the Pricing Model
   * Definition document type definition.
   */
  static final String PRICING_MODEL_DESCRIPTION_URL =
      "dynamosystemresource:/atg/dtds/pmdl/pmdl_1.0.dtd";

  /**
   * Width used when creating expression panels within the
   * Pricing UI.
   */
  static final int EXPRESSION_PANEL_WIDTH = 400;

  /**
   * Color applied to the background of expression panels
   * when creating new expression panels.
   */
  static final Color EXPRESSION_PANEL_BACKGROUND =
    UIManager.getColor("window");

  /**
   * Symbolic constants used in the Qualifier/Target expressions,
   * when translated by the PMDL description parser and builder.
   */
  static final String SKU_PROPERTY_PREFIX = "item.auxiliaryData.catalogRef.";

  /**
   * Unlike the product id below, the SKU id sits directly on the item rather than under
   * auxiliaryData. As a compile-time constant it is copied into the classes that use it, so
   * changing its value needs those classes rebuilt.
   */
  static final String SKU_REPOSITORY_ID = "item.catalogRefId";

  /**
   * Equals SKU_REPOSITORY_ID plus a trailing dot. A startsWith test against it is false for the
   * bare "item.catalogRefId" and true for a longer path such as "item.catalogRefId.x".
   */
  static final String SKU_REPOSITORY_ID_PREFIX = "item.catalogRefId.";

  /**
   * Product properties are reached through productRef, in parallel with SKU_PROPERTY_PREFIX, which
   * goes through catalogRef.
   */
  static final String PRODUCT_PROPERTY_PREFIX =
    "item.auxiliaryData.productRef.";

  /**
   * The product id lies under auxiliaryData but not under productRef, so it does not begin with
   * PRODUCT_PROPERTY_PREFIX.
   */
  static final String PRODUCT_REPOSITORY_ID =
    "item.auxiliaryData.productId";

  /**
   * Same trailing-dot form as SKU_REPOSITORY_ID_PREFIX, so it excludes the bare product id path
   * and covers only longer ones.
   */
  static final String PRODUCT_REPOSITORY_ID_PREFIX =
    "item.auxiliaryData.productId.";

  /**
   * Equals PRODUCT_PROPERTY_PREFIX followed by "ancestorCategoryIds", so a test for the product
   * prefix is also true here; a prefix test alone cannot tell this path from other product
   * properties.
   */
  static final String PRODUCT_ANCESTOR_CATEGORY_IDS =
    "item.auxiliaryData.productRef.ancestorCategoryIds";

  static final String PRODUCT_ANCESTOR_CATEGORY_IDS_PREFIX =
    "item.auxiliaryData.productRef.ancestorCategoryIds.";

  /**
   * Every SKU and product path above also starts with this prefix, so a test for "item." is true
   * for all of them.
   */
  static final String ITEM_PROPERTY_PREFIX = "item.";

  /**
   * The order, shippingGroup, profile and locale prefixes use the same root names that
   * PricingExpressionContext.getBeanInfo accepts as paths.
   */
  static final String ORDER_PROPERTY_PREFIX = "order.";

  static final String SHIPPING_GROUP_PROPERTY_PREFIX = "shippingGroup.";

  static final String PROFILE_PROPERTY_PREFIX = "profile.";

  static final String LOCALE_PROPERTY_PREFIX = "locale.";

  /**
   * Constant value used to aggregate all the properties of a
   * particular item in the list of target items.
   */
  static final String PROPERTY_AGGREGATOR_KEY = "property";

  static final String PROPERTY_TYPE = "propertyType";

  /**
   * The following strings are used to build the aggregator information
   * that appears in the Qualifier's iterator.
   */
  static final String QUALIFIER_SORT_ORDER_ATTR = "descending";

  /**
   * Qualifier and target sort on the same list price property and differ only in direction:
   * descending here, ascending below.
   */
  static final String QUALIFIER_SORT_BY_ATTR = "priceInfo.listPrice";

  /**
   * The following strings are used to build the aggregator information
   * that appears in the Target's iterator.
   */
  static final String TARGET_SORT_ORDER_ATTR = "ascending";

  static final String TARGET_SORT_BY_ATTR = "priceInfo.listPrice";

  static final String ITEMS_COLLECTION_NAME = "items";

  /**
   * Constants used by the Pricing Model Definition description builder.
   */
  static final String OFFER_ELEM = "offer";

  static final String DISCOUNT_STRUCTURE_ELEM = "discount-structure";

  static final String DISCOUNT_DETAIL_ELEM = "discount-detail";

  static final String ATTRIBUTE_ELEM = "attribute";

  static final String CALCULATOR_TYPE_ATTR = "calculator-type";

  static final String DISCOUNT_TYPE_ATTR = "discount-type";

  static final String ADJUSTER_ATTR = "adjuster";

  static final String NAME_ATTR = "name";

  static final String VALUE_ATTR = "value";

  /**
   * Constants used by the pricing XCL grammar.
   */
  static final String ITEM = "item";

  /**
   * Has the same value as PROPERTY_AGGREGATOR_KEY, so the two compare equal even though they are
   * separate names.
   */
  static final String PROPERTY = "property";

  /**
   * "sku", like "item", "order" and "profile" in this group, is one of the paths
   * PricingExpressionContext.getBeanInfo resolves to a bean info.
   */
  static final String SKU = "sku";

  /**
   * The underscore-prefixed names hold suffixes that begin with a hyphen, so appending one to a
   * base construct name yields another construct name.
   */
  static final String _BOOLEAN_CONTINUATION_EXPR = "-boolean-continuation-expr";

  static final String _BOOLEAN_CONTINUATION = "-boolean-continuation";

  static final String _COND_PARENTHESIZED_BOOLEAN_CONTINUATION =
    "-cond-parenthesized-boolean-continuation";

  static final String _COND_BOOLEAN_CONTINUATION =
    "-cond-boolean-continuation";

  /**
   * For example, QUALIFIER_COND "qualifier-cond" plus "-expr" gives "qualifier-cond-expr", the
   * value of QUALIFIER_COND_EXP, and TARGET_ITR plus "-expr" gives TARGET_ITR_EXPR.
   */
  static final String _EXPR = "-expr";

  static final String _EXPR_CONTINUATION = "-expr-continuation";

  static final String _ITR_BOOLEAN_CONTINUATION =
    "-itr-boolean-continuation";

  static final String _NEGATED_EXPR = "-negated-expr";

  /**
   * The value spells "parentheses", so any name built from this suffix carries that spelling
   * whatever the constant's name says.
   */
  static final String _NESTED_TERM_PARENTHESIS_AND_CONTINUATION =
    "-nested-term-parentheses-and-continuation";

  static final String _PARENTHESIS_AND_CONTINUATION =
    "-parentheses-and-continuation";

  static final String _PARENTHESIZED_BOOLEAN_CONTINUATION =
    "-parenthesized-boolean-continuation";

  static final String _PARENTHESIZED_EXPR = "-parenthesized-expr";

  static final String _PARENTHESIZED_EXPR_CONTINUATION =
    "-parenthesized-expr-continuation";

  static final String _PARENTHESIZED_NEGATED_EXPR =
    "-parenthesized-negated-expr";

  static final String _PARENTHESES_TERM = "-parentheses-term";

  static final String _PARENTHESIZED_TERM_AND_CONTINUATION =
    "-parenthesized-term-and-continuation";

  /**
   * ITEM_COND plus this suffix gives "item-cond-term-and-continuation", which equals
   * ITEM_COND_TERM_AND_CONTINUATION.
   */
  static final String _TERM_AND_CONTINUATION = "-term-and-continuation";

  static final String _TERM_PARENTHESIS_AND_CONTINUATION =
    "-term-parentheses-and-continuation";

  /**
   * Equals "target" followed by _ITR_BOOLEAN_CONTINUATION, though no constant here holds "target"
   * alone.
   */
  static final String TARGET_ITR_BOOLEAN_CONTINUATION =
    "target-itr-boolean-continuation";

  static final String ABSOLUTE_DATE_EXPR = "absolute-date-expr";

  /**
   * Ends in an opening bracket and has no closing one, as does AGGREGATOR_INFO below.
   */
  static final String AGGREGATOR_OPERATION = "aggregatorOperation[";

  static final String AGGREGATOR_INFO = "aggregatorInfo[";

  /**
   * Contains a space rather than a hyphen, unlike the construct names around it.
   */
  static final String AT_LEAST = "at least";

  static final String BINARY_COMPARISON = "binary-comparison";

  static final String BOOLEAN_AND_OPERATOR = "boolean-and-operator";

  static final String BOOLEAN_OPERATOR = "boolean-operator";

  static final String BOOLEAN_OPERATOR_AND = "boolean-operator-and";

  static final String BOOLEAN_OPERATOR_OR = "boolean-operator-or";

  static final String COMPARISON_RHS = "comparison-rhs";

  static final String ENVIRONMENT_BINARY_COMPARISON =
    "environment-binary-comparison";

  static final String ENVIRONMENT_COMPARISON_RHS =
    "environment-comparison-rhs";

  static final String ENVIRONMENT_EXPR = "environment-expr";

  static final String ENVIRONMENT_PROPERTY = "environment-property";

  static final String ENVIRONMENT_PROPERTY_FILTER =
    "environment-property-filter";

  static final String EVERY_GROUP = "every-group";

  static final String EXPR = "expr";

  static final String GROUP_LITERAL = "group-literal";

  static final String ITEM_ALL_QUANTIFIER = "item-all-quantifier";

  static final String ITEM_COMPARISON = "item-comparison";

  static final String ITEM_COMPARISON_CHOICE = "item-comparison-choice";

  static final String ITEM_COMPARISON_SEQUENCE = "item-comparison-sequence";

  static final String ITEM_COMPARISON_WHOSE = "item-comparison-whose";

  static final String ITEM_COND = "item-cond";

  static final String ITEM_COND_TERM = "item-cond-term";

  static final String ITEM_COND_PARENTHESIZED_EXPR =
    "item-cond-parenthesized-expr";

  static final String ITEM_COND_PARENTHESIZED_TERM_AND_CONTINUATION =
    "item-cond-parenthesized-term-and-continuation";

  static final String ITEM_COND_TERM_AND_CONTINUATION =
    "item-cond-term-and-continuation";

  static final String ITEM_END_COND = "item-end-cond";

  static final String ITEM_NUMERIC_QUANTIFIER = "item-numeric-quantifier";

  static final String ITEM_NUMERIC_QUANTIFIER_TYPE =
    "item-numeric-quantifier-type";

  static final String ITEM_OR_ENVIRONMENT_PROPERTY =
    "item-or-environment-property";

  static final String ITEM_PROPERTY = "item-property";

  static final String ITEM_QUANTIFIER = "item-quantifier";

  static final String ITEM_QUANTIFIER_CHOICE = "item-quantifier-choice";

  static final String LITERAL_EXPR = "literal-expr";

  static final String LOCALE = "locale";

  static final String LOCALE_PROPERTY = "locale-property";

  static final String LOCALE_PROPERTY_CHOICE = "locale-property-choice";

  static final String ORDER = "order";

  static final String ORDER_PROPERTY = "order-property";

  static final String ORDER_PROPERTY_CHOICE = "order-property-choice";

  static final String PRODUCT_ANCESTOR_CATEGORY_IDENTITY =
    "product-ancestor-category-identity";

  static final String PRODUCT_ANCESTOR_CATEGORY_REPOSITORY_ID =
    "product-ancestor-category-repository-id";

  static final String PRODUCT_COMPARISON = "product-comparison";

  static final String PRODUCT_COMPARISON_SEQUENCE =
    "product-comparison-sequence";

  static final String PRODUCT_CONDITION = "product-condition";

  static final String PRODUCT_CONDITION_CHOICE = "product-condition-choice";

  static final String PRODUCT_IDENTITY = "product-identity";

  static final String PRODUCT_PROPERTY = "product-property";

  static final String PRODUCT_PROPERTY_CHOICE = "product-property-choice";

  /**
   * The _CONSTRUCT suffix separates this grammar name from PRODUCT_REPOSITORY_ID, which holds a
   * property path with a different value.
   */
  static final String PRODUCT_REPOSITORY_ID_CONSTRUCT =
    "product-repository-id";

  static final String PROFILE = "profile";

  static final String PROFILE_PROPERTY = "profile-property";

  static final String PROFILE_PROPERTY_CHOICE = "profile-property-choice";

  static final String QUALIFIER_AGGREGATOR_PROPERTY =
    "qualifier-aggregator-property";

  static final String QUALIFIER_AGGREGATOR_NUMERIC_PROPERTY_PROPERTY =
    "qualifier-aggregator-numericProperty-property";

  static final String QUALIFIER_AGGREGATOR_OPERATION_PROPERTY =
    "qualifier-aggregator-operation-property";

  static final String QUALIFIER_NEXT_AGGREGATOR_PROPERTY =
    "qualifier-next-aggregator-property";

  static final String QUALIFIER_COND = "qualifier-cond";

  /**
   * Has the same value as the "qualifier-cond-expr" element that PricingExpressionGrammar fetches
   * from the grammar as its qualifier condition construct. The "item-cond-expr" element it also
   * fetches has no constant here.
   */
  static final String QUALIFIER_COND_EXP = "qualifier-cond-expr";

  static final String QUALIFIER_COND_PARENTHESIZED_EXPR =
    "qualifier-cond-parenthesized-expr";

  /**
   * The value reads "parenthesized-term", not "parenthesis-term", so lookups must use this
   * constant rather than a string spelled after its name.
   */
  static final String QUALIFIER_COND_PARENTHESIS_TERM_AND_CONTINUATION =
    "qualifier-cond-parenthesized-term-and-continuation";

  static final String QUALIFIER_COND_TERM = "qualifier-cond-term";

  static final String QUALIFIER_COND_TERM_AND_CONTINUATION =
    "qualifier-cond-term-and-continuation";

  static final String QUALIFIER_ALWAYS = "qualifier-always";

  static final String QUALIFIER_FOR = "qualifier-for";

  static final String QUALIFIER_ITERATOR = "qualifier-iterator";

  static final String QUALIFIER_ITR = "qualifier-itr";

  static final String QUALIFIER_ITR_EXP = "qualifier-itr-expr";

  static final String QUALIFIER_ITR_TERM_AND_CONTINUATION =
    "qualifier-itr-term-and-continuation";

  static final String QUALIFIER_WHEN = "qualifier-when";

  static final String QUANTITY_LITERAL = "quantity-literal";

  static final String SCALAR_LITERAL = "scalar-literal";

  /**
   * Camel case, matching the "shippingGroup" path in getBeanInfo, whereas the shipping-group
   * construct names below are hyphenated.
   */
  static final String SHIPPING_GROUP = "shippingGroup";

  static final String SHIPPING_GROUP_PROPERTY = "shipping-group-property";

  static final String SHIPPING_GROUP_PROPERTY_CHOICE =
    "shipping-group-property-choice";

  static final String SKU_COMPARISON = "sku-comparison";

  static final String SKU_COMPARISON_SEQUENCE = "sku-comparison-sequence";

  static final String SKU_CONDITION = "sku-condition";

  static final String SKU_CONDITION_CHOICE = "sku-condition-choice";

  static final String SKU_IDENTITY = "sku-identity";

  static final String SKU_PROPERTY = "sku-property";

  static final String SKU_PROPERTY_CHOICE = "sku-property-choice";

  /**
   * Mirrors PRODUCT_REPOSITORY_ID_CONSTRUCT: a grammar name, distinct from the SKU_REPOSITORY_ID
   * property path.
   */
  static final String SKU_REPOSITORY_ID_CONSTRUCT = "sku-repository-id";

  static final String TAG_LITERAL = "tag-literal";

  static final String TARGET_ALL = "target-all";

  static final String TARGET_AGGREGATOR_PROPERTY = "target-aggregator-property";

  static final String TARGET_AGGREGATOR_NUMERIC_PROPERTY_PROPERTY
    = "target-aggregator-numericProperty-property";

  static final String TARGET_AGGREGATOR_OPERATION_PROPERTY
    = "target-aggregator-operation-property";

  static final String TARGET_ITERATOR = "target-iterator";

  static final String TARGET_CONDITION = "target-condition";

  /**
   * Equals "target-" followed by EVERY_GROUP; TARGET_UP_TO_AND_INCLUDING_GROUP relates to
   * UP_TO_AND_INCLUDING_GROUP the same way.
   */
  static final String TARGET_EVERY_GROUP = "target-every-group";

  static final String TARGET_GROUP_ITERATOR = "target-group-iterator";

  static final String TARGET_ITR = "target-itr";

  static final String TARGET_ITR_EXPR = "target-itr-expr";

  static final String TARGET_ITR_TERM_AND_CONTINUATION =
    "target-itr-term-and-continuation";

  static final String TARGET_UP_TO_AND_INCLUDING_GROUP =
    "target-up-to-and-including-group";

  static final String UNARY_COMPARISON = "unary-comparison";

  static final String UNARY_COMPARISON_OP = "unary-comparison-op";

  static final String UP_TO_AND_INCLUDING_GROUP = "up-to-and-including-group";

  static final String BINARY_COMPARISON_OP = "binary-comparison-op";

  /**
   * A String, not a number, so it must be compared with equals rather than numerically.
   */
  static final String ZERO = "0";

  static final String VALUE_EXPR = "value-expr";

  /**
   * The messages are read from RESOURCES once, at interface initialization. RESOURCES must stay
   * declared above them, because Java runs these initializers in textual order and rejects a
   * forward reference to a later field.
   */
  static final String AGGREGATOR_NOT_FOUND =
    RESOURCES.getString("aggregatorNotFound");

  static final String AGGREGATOR_PROPERTY_NOT_FOUND =
    RESOURCES.getString("aggregatorPropertyNotFound");

  static final String DESCRIPTION_BUILDER_ERROR =
    RESOURCES.getString("descriptionBuilderError");

  static final String ILLEGAL_VALUE_PARSE_ERROR =
    RESOURCES.getString("illegalValueParseError");

  static final String INVALID_AGGREGATOR_OPERATION =
    RESOURCES.getString("invalidAggregatorOperation");

  static final String AGGREGATOR_OPERATION_MISSING =
    RESOURCES.getString("aggregatorOperationMissing");

  /**
   * The bundle key is "methodParamMissing", shorter than the constant's name; search for the key
   * when editing the resource file.
   */
  static final String METHOD_PARAMETER_MISSING =
    RESOURCES.getString("methodParamMissing");

  static final String MISSING_CLASS_PARSE_ERROR =
    RESOURCES.getString("missingClassParseError");

  static final String MISSING_EDITOR_PARSE_ERROR =
    RESOURCES.getString("missingEditorParseError");

  static final String MISSING_PROPERTIES_PARSE_ERROR =
    RESOURCES.getString("missingPropertiesParseError");

  /**
   * Key and constant name match here in camel case, which is not true of every message in this
   * list.
   */
  static final String MULTIPLE_DISCOUNT_STRUCTURES_ERROR =
    RESOURCES.getString("multipleDiscountStructuresError");

  static final String NO_ITEM_COMPARISON_EXPRESSION =
    RESOURCES.getString("noItemComparisonExpression");

  static final String NO_PRODUCT_COMPARISON_EXPRESSION =
    RESOURCES.getString("noProductComparisonExpression");

  static final String NO_SKU_COMPARISON_EXPRESSION =
    RESOURCES.getString("noSkuComparisonExpression");

  static final String PRICING_DESCRIPTION_PARSING_ERROR =
    RESOURCES.getString("pricingDescriptionParsingError");

  static final String QUALIFIER_PARSE_ERROR =
    RESOURCES.getString("qualifierParseError");

  static final String TARGET_PARSE_ERROR =
    RESOURCES.getString("targetParseError");

  static final String UNEXPECTED_PROPERTIES_PARSE_ERROR =
    RESOURCES.getString("unexpectedPropertiesParseError");

  /**
   * Reads the key "unknownConstantStringValueExpression", which ends in Expression even though the
   * constant's name ends in ERROR.
   */
  static final String UNKNOWN_CONSTANT_STRING_VALUE_ERROR =
    RESOURCES.getString("unknownConstantStringValueExpression");

  /**
   * Reads "unknownPropertiesParseError", although the constant's name says PARSER.
   */
  static final String UNKNOWN_PROPERTIES_PARSER_ERROR =
    RESOURCES.getString("unknownPropertiesParseError");

  /**
   * Last message constant. A new one must also be declared after RESOURCES, and its key must exist
   * in the PricingResources bundle.
   */
  static final String NULL_CONTENT_GROUP_ERROR =
    RESOURCES.getString("nullContentGroupError");

}
