package atg.commerce.markers.scenario;

import atg.markers.scenario.ValidatedMarkerExpressionGrammar;

/** This class provides the validated Marker grammar extension.
 *
 *
 */
public class ValidatedOrderMarkerGrammarExtension extends ValidatedMarkerExpressionGrammar {
  //-------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/markers/scenario/ValidatedOrderMarkerGrammarExtension.java#2 $$Change: 890057 $";
  //-------------------------------------
  // Static Members
  //-------------------------------------
  /**
   * Compile rule names
   */
  public static final String MARKER_ADD_RULE_ID = "OrderMarkerManager-addMarker-key-value-choices";
  /**
   * Each rule id is returned by the getter for the same operation below, so editing a string here
   * changes what that getter reports.
   */
  public static final String MARKER_REMOVE_RULE_ID = "OrderMarkerManager-removeMarker-key-value-choices";
  public static final String MARKER_HASMARKER_RULE_ID = "OrderMarkerManager-hasMarker-key-value-choices";
  public static final String MARKER_HASLASTMARKER_RULE_ID = "OrderMarkerManager-hasLastMarker-key-value-choices";
  public static final String MARKER_HASLASTMARKERWITHKEY_RULE_ID = "OrderMarkerManager-hasLastMarkerWithKey-key-value-choices";
  
  //-------------------------------------
  // Constructors 
  //-------------------------------------
  /**
   * This is the only constructor. It passes up the superclass as
   * the base filename that may be loaded with the properties definitions
   *
   */
  public ValidatedOrderMarkerGrammarExtension() {
  	// The superclass takes this as the base name for loading the grammar property definitions. It
  	// must stay in step with that resource's name.
  	super ("atg.commerce.markers.scenario.grammar-extensions");
  }

/**
   * gets the path selection lists component path with key value 
   * combinations configured.
   */
  public String getComponentPathWithKeyValues() {
    // This is a fixed component path. The key and value choices come only from the component
    // registered at this path.
    return "/atg/commerce/markers/OrderRepositoryMarkerManager";
  }
  
  //---------------------------------------------------
  /**gets the rule ID for the operant token
   * that validated the hasLastMarker token.
   *  */
  public String getHasLastMarkerRuleId() {
    return MARKER_HASLASTMARKER_RULE_ID;
  }

  //---------------------------------------------------
  /**gets the rule ID for the operant token
   * that validated the hasLastMarkerWithKey token.
   *  */
  public String getHasLastMarkerWithKeyRuleId() {
  	return MARKER_HASLASTMARKERWITHKEY_RULE_ID;
  }
  
  /**gets the rule ID for the operant token
    * that validated the hasMarker token.
    *  */
  public String getHasMarkerRuleId() {
   return MARKER_HASMARKER_RULE_ID;
  }
  /**
   * gets the axis rule id that validates
   * the addMarker operator token.
   * 
   * @return String rule id
   */
  public String getAddMarkerRuleId() {
  	return MARKER_ADD_RULE_ID;
  }
  /**
   * gets the axis rule id that validates
   * the removeMarker operator token.
   * 
   * @return String rule id
   */
  public String getRemoveMarkerRuleId() {
  	return MARKER_REMOVE_RULE_ID;
  }

}
