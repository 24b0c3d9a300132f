package atg.commerce.search.refinement.admin;

import atg.nucleus.GenericService;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Makes a new collector for each generation run: an instance of the template collector's class
 * with the template's configured properties.
 */
public class RefinementConfigurationCollectorFactory extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  RefinementConfigurationCollector mCollectorTemplate;
  /** @beaninfo description: The configured collector that new collectors copy */
  public void setCollectorTemplate(RefinementConfigurationCollector p) { mCollectorTemplate = p; }
  /** The configured collector that new collectors copy */
  public RefinementConfigurationCollector getCollectorTemplate() { return mCollectorTemplate; }

  /**
   * A new collector like the template, with none of its collected state.
   */
  public RefinementConfigurationCollector createCollector()
  {
    try {
      RefinementConfigurationCollector collector = mCollectorTemplate.getClass().newInstance();
      BeanInfo info = Introspector.getBeanInfo(mCollectorTemplate.getClass());
      PropertyDescriptor[] properties = info.getPropertyDescriptors();
      for (int i = 0; i < properties.length; i++) {
        if (properties[i].getReadMethod() != null && properties[i].getWriteMethod() != null)
          properties[i].getWriteMethod().invoke(collector, properties[i].getReadMethod().invoke(mCollectorTemplate));
      }
      return collector;
    }
    catch (Exception exc) {
      if (isLoggingError())
        logError(exc);
      return null;
    }
  }
}
