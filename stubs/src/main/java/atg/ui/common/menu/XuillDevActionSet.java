/* Stand-in for the console's set of menu actions described by a Xuill template. */
package atg.ui.common.menu;

import atg.ui.xuill.Xuill;
import atg.xcl.XclContext;

/**
 * A named menu extension, built from its template on first use.
 */
public class XuillDevActionSet {

  private String mName;
  private String mTemplateName;
  private XclContext mContext;

  /**
   * Creates the action set.
   * @param pName the name
   * @param pTemplateName the template's name
   */
  public XuillDevActionSet(String pName, String pTemplateName) {
    mName = pName;
    mTemplateName = pTemplateName;
  }

  /**
   * Returns the name.
   * @return the name
   */
  public String getName() {
    return mName;
  }

  /**
   * Returns the template's name.
   * @return the template name
   */
  public String getTemplateName() {
    return mTemplateName;
  }

  /**
   * Returns the elements built from the template.
   * @return the context
   */
  public synchronized XclContext getContext() {
    if (mContext == null)
      mContext = Xuill.getTemplate(mTemplateName).createContext();
    return mContext;
  }
}
