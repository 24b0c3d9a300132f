package atg.commerce.pricing.definition;

import atg.service.dynamo.LangLicense;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** 
 * This class holds all the constants used by classes in 
 * the PMDL package.
 */
class Constants {

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/Constants.java#2 $$Change: 890057 $";
  
  //-------------------------------------
  /** Constant for Long 0 */
  public static final Long ZERO = 0L;
  
  //-------------------------------------
  /** Constant for Long 1 */
  public static final Long ONE = 1L;

  /**
   * This must stay above every field that calls getStringResource, because static fields
   * initialize in source order. Otherwise sResources would still be null when those calls run. A
   * missing bundle fails loading of the whole class.
   */
  static ResourceBundle sResources = ResourceBundle.
											getBundle(
													"atg.commerce.pricing.definition.Resources",
													LangLicense.getLicensedDefault());
 
  //-------------------------------------
  /**
   * Attribute name that holds the item that has 
   * matched one or more of the elements evaluated.
   */
  public static final String ITEM = "item";
  
  //-------------------------------------
  /**
   * Attribute name that holds the aggregated value
   * of a set of items.
   */
  public static final String AGGREGATED_VALUE = "aggregatedValue";
  
  //-------------------------------------
  /**
   * Attribute name that holds the quantity matched.
   */
  public static final String QUANTITY_MATCHED = "quantityMatched";
  
  //-------------------------------------
  /**
   * Attribute name that holds the value of a target that
   * has been picked by a target picker.
   */
  public static final String TARGET_VALUE = "targetValue";
  
  //-------------------------------------
  /**
   * Attribute name that holds the value of an aggregate
   * group index that is stored within the ObjectBindings.
   */
  public static final String GROUP_DISCOUNT_GROUP_INDEX = "groupDiscountGroupIndex";
  
  //-------------------------------------
  /**
   * Flag indicating that a collection should be sorted
   * in descending order.
   */
  public static final String SORT_ORDER_DESCENDING = 
    getStringResource("sortOrderDescending");
  
  //-------------------------------------
  /**
   * Flag indicating that a collection should be sorted
   * in ascending order.
   */
  public static final String SORT_ORDER_ASCENDING = 
    getStringResource("sortOrderAscending");
  
  //-------------------------------------
  // Keys in the properties file
  
  /**
   * This is the prefix that is added to the name of 
   * each subelement, within a detail attribute in a 
   * discount element.
   */
  public static final String DISCOUNT_SUBELEMENT =
		  getStringResource("discountSubElementAttributePrefix");
  
  /**
   * This is the name of the value stored in the ObjectBindings
   * of a DiscountStructure, when it's being used by an 
   * evaluator.
   */
  public static final String DISCOUNT_STRUCTURE =
		  getStringResource("discountStructure");
  
  /**
   * This is the name of the entry in the ObjectBindings collection
   * that holds the qualifying collection of items.
   */
  public static final String ITEMS_COLLECTION_NAME =
		  getStringResource("itemsCollectionName");
  
  /**
   * This is the name of the entry in the ObjectBindings collection
   * that holds the collection of price quotes.
   */
  public static final String PRICE_QUOTES_COLLECTION_NAME =
		  getStringResource("priceQuotesCollectionName");
  
  /**
   * Each message key below is looked up while the class loads. A key absent from the bundle
   * therefore makes every use of Constants fail, not just the code that would print that message.
   */
  public static final String QUANTITY_MUST_BE_NUMBER = 
		  getStringResource("quantityMustBeNumber");
  
  public static final String INVALID_SORT_ORDER = 
		  getStringResource("invalidSortOrder");
  
  /**
   * ContainsElem passes this to MessageFormat.format with three arguments, in this order: the
   * element name, the first value's class name and the second value's class name.
   */
  public static final String CANNOT_COMPARE = 
		  getStringResource("cannotCompare");
  
  public static final String BAD_CHILD_EVALUATION = 
		  getStringResource("badChildEvaluation");
  
  public static final String BAD_CHILD_EXPRESSION = 
		  getStringResource("badChildExpression");
  
  public static final String NULL_PROPERTY = 
		  getStringResource("nullProperty");

  public static final String DUPLICATE_ELEMENT_NAME = 
		  getStringResource("duplicateElementName");
  
  public static final String ERROR_UNSUPPORTED_STRING_TYPE = 
		  getStringResource("errorUnsupportedStringType");
  
  public static final String ERROR_STRING_CONVERT_FAILED = 
		  getStringResource("errorStringConvertFailed");
  
  public static final String ERROR_CANNOT_COMPARE = 
		  getStringResource("errorCannotCompare");
  
  public static final String ERROR_CANNOT_COMPARE_MISSING_PROP = 
		  getStringResource("errorCannotCompareMissingProp");
  
  public static final String ERROR_CANNOT_COMPARE_VALUES = 
		  getStringResource("errorCannotCompareValues");
  
  public static final String ERROR_CANNOT_CREATE_CONSTANT = 
		  getStringResource("errorCannotCreateConstant");
  
  public static final String ERROR_INVALID_ADJUSTER = 
		  getStringResource("errorInvalidAdjuster");
  
  public static final String ERROR_INVALID_COMPARISON_CLASS = 
		  getStringResource("errorInvalidComparisonClass");
  
  public static final String ERROR_TOO_MANY_FOUND = 
		  getStringResource("errorTooManyFound");

  public static final String ERROR_CANNOT_UPDATE_PROPERTY = 
		  getStringResource("errorCannotUpdateProperty");
  
  public static final String ERROR_MISSING_FILTERING_ATTRIBUTES = 
		  getStringResource("errorMissingFilteringAttributes");
  
  public static final String ERROR_CANNOT_RESOLVE_FILTER_COLLECTION = 
		  getStringResource("errorCannotResolveFilterCollection");
  
  public static final String ERROR_CANNOT_CONVERT_FILTER_COLLECTION = 
		  getStringResource("errorCannotConvertFilterCollection");
  
  public static final String ERROR_FAILED_TO_PARSE_PMDL_DEFINITIONS = 
		  getStringResource("errorFailedToParsePMDLDefinitions");
  
  public static final String ERROR_FAILED_TO_CREATE_ATOM_HANDLER = 
		  getStringResource("errorFailedToCreateAtomHandler");  

  public static final String ERROR_FAILED_TO_CREATE_BEAN_HANDLER = 
		  getStringResource("errorFailedToCreateBeanHandler");
  
  public static final String ERROR_FAILED_TO_GET_XML_FILE = 
		  getStringResource("errorFailedToGetXMLFile");
  
  public static final String ERROR_FAILED_TO_PARSE_XML_FILE = 
		  getStringResource("errorFailedToParseXMLFile");
  
  public static final String ERROR_NULL_PMDL_PARSER_XML_FILE = 
		  getStringResource("errorNullPMDLParserXMLFile");
  
  /**
   * The bundle key's word order differs from the field name, so search the properties file for
   * "errorValueMissingProperty".
   */
  public static final String ERROR_MISSING_VALUE_PROPERTY = 
		  getStringResource("errorValueMissingProperty");

  //------------------------------------
  /**
   * Method to get a resource string from the resource bundle.
   *
   * @param pResourceName name of the resource string to retrieve
   * @return resource string
   * @exception MissingResourceException thrown if the given key is not found
   */
  public static String getStringResource(String pResourceName) throws MissingResourceException
  {    
    // Every failure is printed to standard error before it reaches the caller. During class
    // loading this message may be the only sign of which key was missing.
    try {      
      String ret = sResources.getString(pResourceName);
      if(ret == null) {
        String str = "ERROR: Unable to load resource " + pResourceName;
        System.err.println(str);
        throw new MissingResourceException(str, "atg.commerce.pricing.Constants", pResourceName);
      }
      return ret;
    }
    catch (MissingResourceException exc) {    
      System.err.println("ERROR: Unable to load resource " + pResourceName + ": " + exc);
      // The original exception is rethrown unchanged, so callers still get the bundle's own
      // details.
      throw exc;
    }
  }
  
  
  //------------------------------------
  /**
   * Method to get an int resource string from the resource bundle.
   *
   * @param pResourceName name of the resource string to retrieve
   * @return resource value as an int
   * @exception MissingResourceException thrown if the given key is not found
   */
  public static int getIntResource(String pResourceName) 
    throws MissingResourceException
  {
    String sval = getStringResource(pResourceName);

    // A value that is not a plain decimal integer throws NumberFormatException rather than
    // MissingResourceException. For example, "42" gives 42, but "4.2" or " 42" fails.
    return Integer.valueOf(sval).intValue();
  }
  
}
