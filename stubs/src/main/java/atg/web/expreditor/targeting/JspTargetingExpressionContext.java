// Stand-in for the platform class that the module runs in: the targeting expression context of
// the web editor; it knows the bean infos by path and the properties that the editor used.
package atg.web.expreditor.targeting;

import atg.beans.DynamicBeanInfo;
import atg.ui.expreditor.ExpressionContext;
import atg.ui.expreditor.targeting.TargetingExpressionContext;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Bean infos by path, and the properties used per bean type.
 */
public class JspTargetingExpressionContext extends TargetingExpressionContext {

  Map<String, DynamicBeanInfo> mBeanInfos = new HashMap<String, DynamicBeanInfo>();
  Map<String, Set<String>> mUsedProperties = new HashMap<String, Set<String>>();

  public DynamicBeanInfo getBeanInfo(String pPath) {
    return mBeanInfos.get(pPath);
  }

  public ExpressionContext cloneContext() {
    JspTargetingExpressionContext copy = new JspTargetingExpressionContext();
    copy.mBeanInfos.putAll(mBeanInfos);
    for (Map.Entry<String, Set<String>> entry : mUsedProperties.entrySet())
      copy.mUsedProperties.put(entry.getKey(), new LinkedHashSet<String>(entry.getValue()));
    return copy;
  }

  /**
   * Records that the property of the bean type is used by the expression being edited.
   */
  public void updateBeanInfoProperty(String pBeanType, String pProperty) {
    Set<String> properties = mUsedProperties.get(pBeanType);
    if (properties == null)
      mUsedProperties.put(pBeanType, properties = new LinkedHashSet<String>());
    properties.add(pProperty);
  }
}
