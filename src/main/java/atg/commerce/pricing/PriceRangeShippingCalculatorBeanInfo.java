/*
 * Builds, on first request, the JavaBeans descriptors that describe the
 * PriceRangeShippingCalculator component, and caches them in static fields shared by every
 * instance. Each getter checks its static field and, while it is still null, calls a generate
 * method, which passes the calculator class and a single shared instance of this class to the
 * inherited merge helpers. The bean descriptor also takes its short description from a resource
 * bundle, so that bundle is loaded before any descriptor is built. Only the bean descriptor getter
 * runs under a class-level lock.
 */
package atg.commerce.pricing;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public class PriceRangeShippingCalculatorBeanInfo
  extends GeneratedBeanInfo
{
  
  
  public static String beanInfoGeneratorVersion = "$Id$";
  /**
   * Shared instance handed to the merge helpers. The descriptor fields below are static, so a null
   * value means that descriptor has not been generated or set yet, for all instances.
   */
  static PriceRangeShippingCalculatorBeanInfo mBeanInfo;
  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;
  static ResourceBundle mResourceBundle;

  /**
   * Synchronized on the class so the bundle is looked up at most once, even when several threads
   * ask for it at the same time.
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {
    if (mResourceBundle == null) {
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.pricing.PricingBeanInfoResources");
    }
    return mResourceBundle;
  }
  
  /**
   * Create an instance of this.
   */
  private PriceRangeShippingCalculatorBeanInfo getPriceRangeShippingCalculatorBeanInfo() {
    // Loads the bundle here because every generate method calls this first, so mResourceBundle is
    // ready when generateBeanDescriptorData reads the short description.
    _initResourceBundle();
  if (mBeanInfo == null) {
      mBeanInfo = new PriceRangeShippingCalculatorBeanInfo();
    }
  return mBeanInfo;
  }
  
  /**
   * Generate data for beanDescriptor
   */
  private void generateBeanDescriptorData() {
    PriceRangeShippingCalculatorBeanInfo priceRangeShippingCalculatorBeanInfo = getPriceRangeShippingCalculatorBeanInfo();
    // Assigns the static field directly, and then again through setBeanDescriptor on the shared
    // instance; both writes reach the same static field.
    beanDescriptor = new BeanDescriptor(PriceRangeShippingCalculator.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    beanDescriptor.setShortDescription(mResourceBundle.getString("PriceRangeShippingCalculator.shortDescription"));
    beanDescriptor.setValue("functionalComponentCategory", "Pricing Calculators");
    beanDescriptor.setValue("featureComponentCategory", "");
    priceRangeShippingCalculatorBeanInfo.setBeanDescriptor(beanDescriptor);
    // Runs after the descriptor is stored, so the merge works on a descriptor that already carries
    // this class's own settings.
    mergeSuperclassAttributeBeanInfos(PriceRangeShippingCalculator.class, priceRangeShippingCalculatorBeanInfo);
  }
  
  /**
   * Generate data for eventSetDescriptors
   */
  private void generateEventSetDescriptorData() {
    PriceRangeShippingCalculatorBeanInfo priceRangeShippingCalculatorBeanInfo = getPriceRangeShippingCalculatorBeanInfo();
    // A fresh empty map on each call, passed to the merge helper together with the shared
    // instance.
    ConcurrentHashMap hash = new ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(PriceRangeShippingCalculator.class,
                                                           priceRangeShippingCalculatorBeanInfo, hash);
  }
  
  /**
   * Generate data for methodDescriptors
   */
  private void generateMethodDescriptorData() {
    PriceRangeShippingCalculatorBeanInfo priceRangeShippingCalculatorBeanInfo = getPriceRangeShippingCalculatorBeanInfo();
    ConcurrentHashMap hash = new ConcurrentHashMap();
    methodDescriptors = mergeSuperclassMethodBeanInfos(PriceRangeShippingCalculator.class,
                                                       priceRangeShippingCalculatorBeanInfo, hash);
  }
  
  /**
   * Generate data for propertyDescriptors
   */
  private void generatePropertyDescriptorData() {
    PriceRangeShippingCalculatorBeanInfo priceRangeShippingCalculatorBeanInfo = getPriceRangeShippingCalculatorBeanInfo();
    ConcurrentHashMap hash = new ConcurrentHashMap();
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(PriceRangeShippingCalculator.class,
                                                           priceRangeShippingCalculatorBeanInfo, hash);
  }
  
  /**
   * Get the bean descriptor for this bean.
   */
  public BeanDescriptor getBeanDescriptor() {
    // Holding the class lock makes concurrent first calls produce and return a single descriptor.
    synchronized (PriceRangeShippingCalculatorBeanInfo.class) {
      if (beanDescriptor == null) {
        generateBeanDescriptorData();
      }
      return beanDescriptor;
    }
  }
  
  /**
   * Set the bean descriptor for this bean.
   */
  public void setBeanDescriptor(BeanDescriptor pBeanDesc) {
  // Writes the static field, so the value applies to every instance, and a non-null value stops
  // the getter from generating one.
  beanDescriptor = pBeanDesc;
  }
  
  /**
   * Get the event set descriptors for this bean.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    // Generated only on the first call that finds null; a value stored earlier through the setter
    // is returned unchanged.
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData();
    }
    return eventSetDescriptors;
  }
  
  /**
   * Set the event set properties for this bean.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescs) {
  eventSetDescriptors = pEventSetDescs;
  }
  
  /**
   * Get the method descriptors for this bean.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }
    return methodDescriptors;
  }
  
  /**
   * Set the method properties for this bean.
   */
  public void setMethodDescriptors(MethodDescriptor[] pMethodDescs) {
  methodDescriptors = pMethodDescs;
  }
  
  /**
   * Get the propery descriptors for this bean.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData();
    }
    return propertyDescriptors;
  }
  
  /**
   * Set the propery descriptors for this bean.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] pPropDescs) {
  propertyDescriptors = pPropDescs;
  }
  
  
}
