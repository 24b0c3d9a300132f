/* Stand-in for the guided-search library's result record. */
package com.endeca.infront.cartridge.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A result record and its attributes.
 */
public class Record {

  private Map<String, Object> mAttributes = new LinkedHashMap<String, Object>();

  /**
   * Sets the attributes.
   * @param pAttributes the attributes
   */
  public void setAttributes(Map<String, Object> pAttributes) {
    mAttributes = pAttributes;
  }

  /**
   * Returns the attributes.
   * @return the attributes by name
   */
  public Map<String, Object> getAttributes() {
    return mAttributes;
  }

  public String toString() {
    return "Record" + mAttributes;
  }
}
