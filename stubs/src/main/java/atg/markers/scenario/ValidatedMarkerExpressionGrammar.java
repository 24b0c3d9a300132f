/*
 * Stand-in for the platform class atg.markers.scenario.ValidatedMarkerExpressionGrammar that the
 * module runs in: the base of the scenario editor grammar extensions for marker actions and
 * conditions. Only the members that the module calls or implements.
 */
package atg.markers.scenario;

/**
 * Names the grammar resource and the rules whose key and value choices come from a marker
 * manager component.
 */
public abstract class ValidatedMarkerExpressionGrammar {

  String mGrammarExtensionName;

  /**
   * Creates the extension of a grammar resource.
   * @param pGrammarExtensionName the resource name
   */
  public ValidatedMarkerExpressionGrammar(String pGrammarExtensionName) {
    mGrammarExtensionName = pGrammarExtensionName;
  }

  /**
   * Returns the grammar resource name.
   * @return the name
   */
  public String getGrammarExtensionName() {
    return mGrammarExtensionName;
  }

  /** Returns the path of the marker manager that lists the key values. */
  public abstract String getComponentPathWithKeyValues();

  /** Returns the rule id of the hasMarker condition. */
  public abstract String getHasMarkerRuleId();

  /** Returns the rule id of the hasLastMarker condition. */
  public abstract String getHasLastMarkerRuleId();

  /** Returns the rule id of the hasLastMarkerWithKey condition. */
  public abstract String getHasLastMarkerWithKeyRuleId();

  /** Returns the rule id of the add-marker action. */
  public abstract String getAddMarkerRuleId();

  /** Returns the rule id of the remove-marker action. */
  public abstract String getRemoveMarkerRuleId();
}
