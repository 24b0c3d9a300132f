/* Stand-in for the guided-search library's dimension search value. */
package com.endeca.infront.cartridge.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A dimension value found by a dimension search, with its content path and ancestors.
 */
public class DimensionSearchValue extends NavigationValue {

  private String mContentPath = "";
  private List<Ancestor> mAncestors = new ArrayList<Ancestor>();

  /**
   * Sets the content path of the page that shows the value.
   * @param pContentPath the path
   */
  public void setContentPath(String pContentPath) {
    mContentPath = pContentPath;
  }

  /**
   * Returns the content path of the page that shows the value.
   * @return the path
   */
  public String getContentPath() {
    return mContentPath;
  }

  /**
   * Sets the ancestors, root first.
   * @param pAncestors the ancestors
   */
  public void setAncestors(List<Ancestor> pAncestors) {
    mAncestors = pAncestors;
  }

  /**
   * Returns the ancestors, root first.
   * @return the ancestors
   */
  public List<Ancestor> getAncestors() {
    return mAncestors;
  }
}
