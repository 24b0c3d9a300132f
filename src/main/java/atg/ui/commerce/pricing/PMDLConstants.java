/*
 * Defines the string names that appear in PMDL documents: element and attribute names, operator
 * and comparator names, and a few Java type names. Classes get them by implementing this
 * interface, as DescriptionBaseService does, so they can use the names unqualified. Values are
 * compared as exact, case-sensitive text, and most multiword values are lowercase with hyphens.
 */
package atg.ui.commerce.pricing;

/**
 * This interface defines some PMDL constants
 */
public interface PMDLConstants
{
    /**
     * Class version string
     */
    String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/PMDLConstants.java#2 $$Change: 890057 $";

    String ADJUSTER                      = "adjuster";
    String AGGREGATOR                    = "aggregator";
    String ALL                           = "all";
    /**
     * DescriptionBaseService.isBooleanOperator treats an element as boolean when its name equals
     * this, OR or NOT. For example, both <and> and <operator name="and"> qualify, while <And> does
     * not, because equals is case-sensitive.
     */
    String AND                           = "and";
    String ANDED_UNION                   = "anded-union";
    String AT_LEAST                      = "at-least";
    String AT_MOST                       = "at-most";
    String ATTRIBUTE                     = "attribute";
    String CALCULATOR_TYPE               = "calculator-type";
    String COLLECTION_NAME               = "collection-name";
    String COMPARATOR                    = "comparator";
    String COMPARISON                    = "comparison";
    String CONSTANT                      = "constant";
    String CONTAINS                      = "contains";
    String DATA_TYPE                     = "data-type";
    String DISCOUNT_STRUCTURE            = "discount-structure";
    String DISCOUNT_DETAIL               = "discount-detail";
    String DISCOUNT_TYPE                 = "discount-type";
    String ELEMENT_NAME                  = "element-name";
    String ENDS_WITH                     = "ends-with";
    String EQUALS                        = "equals";
    String EVERY                         = "every";
    String EXACTLY                       = "exactly";
    String GREATER_THAN                  = "greater-than";
    String GREATER_THAN_OR_EQUALS        = "greater-than-or-equals";
    String GROUP_ITERATOR                = "group-iterator";
    String INCLUDES                      = "includes";
    String INCLUDES_ANY                  = "includes-any";
    String INCLUDES_ALL                  = "includes-all";
    /**
     * Unlike most multiword values here, this one and IS_NOT_ONE_OF have no hyphen, so input must
     * match "isoneof" exactly.
     */
    String IS_ONE_OF                     = "isoneof";
    String IS_NOT_ONE_OF                 = "isnotoneof";
    String ITERATOR                      = "iterator";
    String ITEMS                         = "items";
    /**
     * This and JAVA_BOOLEAN equal Collection.class.getName() and Boolean.class.getName(), so they
     * can be compared with type names held as text.
     */
    String JAVA_UTIL_COLLECTION          = "java.util.Collection";
    String JAVA_BOOLEAN                  = "java.lang.Boolean";    
    String LESS_THAN                     = "less-than";
    String LESS_THAN_OR_EQUALS           = "less-than-or-equals";
    /**
     * This is the attribute read from an OPERATOR element to get the actual operator name, such as
     * "or" or "not".
     */
    String NAME                          = "name";
    String NEXT                          = "next";
    String NOT                           = "not";
    String NOT_EQUALS                    = "not-equals";
    String NUMBER                        = "number";
    String OPERATION                     = "operation";
    /**
     * In isBooleanOperator, an element with this node name is judged by its NAME attribute rather
     * than by its node name.
     */
    String OPERATOR                      = "operator";
    String OR                            = "or";
    String PRICING_MODEL                 = "pricing-model";
    String PRODUCT                       = "product";
    String QUALIFIER                     = "qualifier";
    String QUANTIFIER                    = "quantifier";
    String SORT_BY                       = "sort-by";
    String SORT_ORDER                    = "sort-order";
    String STARTS_WITH                   = "starts-with";
    String STRING_VALUE                  = "string-value";
    String SUBEXPRESSION                 = "subexpression";
    String TARGET                        = "target";
    String TARGET_GROUP                  = "target-group";
    String TRUE                          = "true";
    String UNION                         = "union";
    String UP_TO_AND_INCLUDING           = "up-to-and-including";
    String VALUE                         = "value";

} // interface PMDLConstants
