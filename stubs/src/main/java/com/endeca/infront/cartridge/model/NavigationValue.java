/* Stand-in base of the guided-search library's navigation values (refinements, dimension search
   values, ancestors): a label, properties and a navigation state. */
package com.endeca.infront.cartridge.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dimension value as the pages see it.
 */
public class NavigationValue {

  private String mLabel;
  private Map<String, String> mProperties = new LinkedHashMap<String, String>();
  private String mNavigationState;

  /**
   * Sets the label.
   * @param pLabel the label
   */
  public void setLabel(String pLabel) {
    mLabel = pLabel;
  }

  /**
   * Returns the label.
   * @return the label
   */
  public String getLabel() {
    return mLabel;
  }

  /**
   * Sets the properties.
   * @param pProperties the properties
   */
  public void setProperties(Map<String, String> pProperties) {
    mProperties = pProperties;
  }

  /**
   * Returns the properties.
   * @return the properties by name
   */
  public Map<String, String> getProperties() {
    return mProperties;
  }

  /**
   * Sets the navigation state that selects the value.
   * @param pNavigationState the state, e.g. "?N=cat1"
   */
  public void setNavigationState(String pNavigationState) {
    mNavigationState = pNavigationState;
  }

  /**
   * Returns the navigation state that selects the value.
   * @return the state
   */
  public String getNavigationState() {
    return mNavigationState;
  }

  public String toString() {
    return mLabel + " " + mNavigationState + " " + mProperties;
  }
}
