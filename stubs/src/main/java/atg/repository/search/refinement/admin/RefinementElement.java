/* Stand-in for the search platform's refinement element: one facet of a refinement
   configuration, known by the id of its repository item. */
package atg.repository.search.refinement.admin;

/**
 * A refinement element, equal to another with the same id.
 */
public class RefinementElement {

  /** The id of the element's repository item */
  private String mId;

  /**
   * Creates an element.
   * @param pId the id of its repository item
   */
  public RefinementElement(String pId) {
    mId = pId;
  }

  /**
   * Returns the id of the element's repository item.
   * @return the id
   */
  public String getId() {
    return mId;
  }

  public boolean equals(Object pOther) {
    return pOther instanceof RefinementElement && String.valueOf(mId).equals(String.valueOf(((RefinementElement) pOther).mId));
  }

  public int hashCode() {
    return String.valueOf(mId).hashCode();
  }

  public String toString() {
    return "RefinementElement:" + mId;
  }
}
