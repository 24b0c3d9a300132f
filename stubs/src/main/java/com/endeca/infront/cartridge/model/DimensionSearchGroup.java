/* Stand-in for the guided-search library's group of dimension search values of one dimension. */
package com.endeca.infront.cartridge.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one dimension that a dimension search found.
 */
public class DimensionSearchGroup {

  private String mDimensionName;
  private List<DimensionSearchValue> mDimensionSearchValues = new ArrayList<DimensionSearchValue>();

  /**
   * Creates a group.
   * @param pDimensionName the dimension name
   */
  public DimensionSearchGroup(String pDimensionName) {
    mDimensionName = pDimensionName;
  }

  /**
   * Returns the dimension name.
   * @return the name
   */
  public String getDimensionName() {
    return mDimensionName;
  }

  /**
   * Returns the values found.
   * @return the values
   */
  public List<DimensionSearchValue> getDimensionSearchValues() {
    return mDimensionSearchValues;
  }

  public String toString() {
    return mDimensionName + " " + mDimensionSearchValues;
  }
}
