/*
 * Stand-in for the platform's context filtering rules: an item passes when
 * it is a member of any rule's context, when it names no contexts, or always
 * for GlobalContextType.ALL. An item's contexts are the values of the
 * property that its descriptor's definition names in context-membership-property.
 */
package atg.repository;

public class ContextFilteringRules {

  ContextFilteringRule[] mRules;
  GlobalContextType mGlobalContextType;

  public ContextFilteringRules(ContextFilteringRule[] pRules) {
    mRules = pRules;
  }

  public ContextFilteringRules(GlobalContextType pGlobalContextType) {
    mRules = new ContextFilteringRule[0];
    mGlobalContextType = pGlobalContextType;
  }

  /** Returns the rules. */
  public ContextFilteringRule[] getRules() {
    return mRules;
  }

  /** Returns the global context type, or null. */
  public GlobalContextType getGlobalContextType() {
    return mGlobalContextType;
  }
}
