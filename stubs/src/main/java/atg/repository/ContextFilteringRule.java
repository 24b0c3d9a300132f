/*
 * Stand-in for the platform's context filtering rule: lets through the items
 * that are members of one context (a site).
 */
package atg.repository;

public class ContextFilteringRule {

  String mContextId;

  public ContextFilteringRule(String pContextId) {
    mContextId = pContextId;
  }

  /** Returns the context id. */
  public String getContextId() {
    return mContextId;
  }
}
