/* Stand-in for the search platform's refinement configuration: an id and its refinement
   elements. */
package atg.repository.search.refinement.admin;

import java.util.Iterator;
import java.util.List;

/**
 * A refinement configuration read from its repository item.
 */
public class RefinementConfiguration {

  /** The configuration's id */
  protected String mId;

  /** The refinement element items */
  protected List mRefineElements;

  /**
   * Sets the id.
   * @param pId the id
   */
  public void setId(String pId) {
    mId = pId;
  }

  /**
   * Returns the id.
   * @return the id
   */
  public String getId() {
    return mId;
  }

  /**
   * Sets the refinement elements.
   * @param pRefineElements the element items
   */
  public void setRefineElements(List pRefineElements) {
    mRefineElements = pRefineElements;
  }

  /**
   * Returns the refinement elements.
   * @return the element items
   */
  public List getRefineElements() {
    return mRefineElements;
  }

  /**
   * Returns the configuration as XML elements.
   * @return the XML text
   */
  public String getXMLView() {
    StringBuffer desc = new StringBuffer();
    desc.append("  <id>").append(mId).append("</id>");
    desc.append("  <refineElements>");
    if (mRefineElements != null) {
      Iterator it = mRefineElements.iterator();
      while (it.hasNext())
        desc.append("    <element>").append(it.next()).append("</element>");
    }
    desc.append("</refineElements>");
    return desc.toString();
  }

  public String toString() {
    return "<RefinementConfiguration>" + getXMLView() + "</RefinementConfiguration>";
  }
}
