/* Stand-in for the expression editor's choice among the properties of a bean: one property token
   per property that the filter accepts and whose type is valid. Made from a grammar, the bean
   info is the context's bean named by the construct's "bean" attribute. */
package atg.ui.expreditor;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.ui.common.model.PropertyFilter;

/**
 * A choice of property.
 */
public class PropertyChoiceExpression extends ChoiceExpression {

  private DynamicBeanInfo mBeanInfo;
  private boolean mInitialized;

  /**
   * Creates a choice of a grammar construct.
   */
  public PropertyChoiceExpression() {
  }

  /**
   * Creates the choice among a bean's properties.
   * @param pBeanInfo the bean info
   */
  public PropertyChoiceExpression(DynamicBeanInfo pBeanInfo) {
    mBeanInfo = pBeanInfo;
  }

  /**
   * Sets the construct; the alternatives come from the bean info.
   */
  public void setConstruct(Construct pConstruct) {
    super.setConstruct(pConstruct);
    mAlternatives.clear();
    mInitialized = false;
  }

  /**
   * Returns the filter of the offered properties.
   * @return the filter, or null for all
   */
  public PropertyFilter getPropertyFilter() {
    return null;
  }

  /**
   * Returns true if a property of this type may be chosen.
   * @param pDescriptor the property
   * @return true if valid
   */
  protected boolean isValidType(DynamicPropertyDescriptor pDescriptor) {
    return true;
  }

  /**
   * Returns the bean info, from the context where none was given.
   * @return the bean info, or null
   */
  public DynamicBeanInfo getBeanInfo() {
    if (mBeanInfo == null && getConstruct() != null && getConstruct().getAttribute("bean") != null
        && getContext() != null) {
      try {
        mBeanInfo = getContext().getBeanInfo(getConstruct().getAttribute("bean").toString());
      }
      catch (Exception e) {
        mBeanInfo = null;
      }
    }
    return mBeanInfo;
  }

  /**
   * Makes a property token per accepted property of the bean info.
   */
  protected void initializeAlternatives() {
    if (mInitialized)
      return;
    DynamicBeanInfo info = getBeanInfo();
    if (info == null)
      return;
    mInitialized = true;
    mAlternatives.clear();
    DynamicPropertyDescriptor[] descriptors = info.getPropertyDescriptors();
    PropertyFilter filter = getPropertyFilter();
    for (int i = 0; descriptors != null && i < descriptors.length; i++) {
      if ((filter == null || filter.acceptProperty(descriptors[i])) && isValidType(descriptors[i])) {
        PropertyTokenExpression token = new PropertyTokenExpression(descriptors[i]);
        token.setParent(this);
        mAlternatives.add(token);
      }
    }
  }
}
