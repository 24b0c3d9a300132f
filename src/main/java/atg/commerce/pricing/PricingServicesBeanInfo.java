/*
 * Builds the JavaBeans introspection metadata for PricingServices: a bean descriptor, event sets,
 * five method descriptors and one property descriptor, with short descriptions read from the
 * PricingBeanInfoResources bundle. Each public getter checks its static field and, on the first
 * call, runs the matching generate method, which fills the field. All descriptor fields are
 * static, so every instance shares one copy. Each generate method first calls
 * getPricingServicesBeanInfo, which loads the resource bundle that the later getString calls read
 * directly.
 */
package atg.commerce.pricing;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * This is the customized BeanInfo class for atg.commerce.pricing.PricingServices
 **/ 
public class PricingServicesBeanInfo extends GeneratedBeanInfo {

  /**
   * The bean info generator version
   **/
  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * shared instance of this class
   **/
  static PricingServicesBeanInfo mBeanInfo;

  /**
   * BeanDescriptor
   **/
  static BeanDescriptor beanDescriptor;
  
  /**
   * EventSetDescriptors
   **/
  static EventSetDescriptor[] eventSetDescriptors;
  
  /**
   * MethodDescriptors
   **/
  static MethodDescriptor[] methodDescriptors;
  
  /**
   * PropertyDescriptors
   **/
  static PropertyDescriptor[] propertyDescriptors;
  
  /**
   * Resource Bundle
   **/
  static ResourceBundle mResourceBundle;

  /**
   * Initialize the resource bundle.
   **/
  private static synchronized ResourceBundle _initResourceBundle() 
  {
    // The bundle is loaded once and cached in a static field. The method is synchronized, so
    // callers that arrive at the same time wait and then find it already set.
    if (mResourceBundle == null) 
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.pricing.PricingBeanInfoResources");
    return mResourceBundle;
  }

  /**
   * Retrieve the customized BeanInfo class for atg.commerce.pricing.PricingServices.
   * @return the BeanInfo instance for this bean
   **/
  private PricingServicesBeanInfo getPricingServicesBeanInfo()  {
    // The bundle must be loaded before any generator calls mResourceBundle.getString. Otherwise
    // that call throws a NullPointerException, which the per-descriptor catch blocks swallow, and
    // the descriptor is silently dropped.
    _initResourceBundle();

    // The shared instance is created lazily here and is what every generate method passes to the
    // merge helpers.
    if (mBeanInfo == null) 
      mBeanInfo = new PricingServicesBeanInfo();

    return mBeanInfo;
  }

  /**
   * generateBeanDescriptorData
   **/
  private void generateBeanDescriptorData() {
    PricingServicesBeanInfo beanInfo = getPricingServicesBeanInfo();

    beanDescriptor = new BeanDescriptor(atg.commerce.pricing.PricingServices.class);
    // setBeanDescriptor writes the same static field assigned on the line above, so both steps
    // store one value.
    beanInfo.setBeanDescriptor(beanDescriptor);

    mergeSuperclassAttributeBeanInfos(atg.commerce.pricing.PricingServices.class,beanInfo);

  }

  private void generateEventSetDescriptorData() {
    PricingServicesBeanInfo beanInfo = getPricingServicesBeanInfo();
    // No event sets are declared locally, so this map stays empty and the result comes only from
    // the superclass merge.
    ConcurrentHashMap descriptors = new ConcurrentHashMap ();

    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.pricing.PricingServices.class,beanInfo, descriptors );

  }

  private void generateMethodDescriptorData() {
    PricingServicesBeanInfo beanInfo = getPricingServicesBeanInfo();
    // The map is keyed by methodSignature of the reflected Method. A later put with the same
    // signature replaces the earlier descriptor.
    ConcurrentHashMap descriptors = new ConcurrentHashMap ();

    // Each descriptor is built in its own try block. A missing method or missing bundle key only
    // skips that one descriptor, and the others are still added and merged.
    try {
      ParameterDescriptor param = null;
      ParameterDescriptor[] params = null;
      MethodDescriptor method    = null;


      // Parameters:
      param = new ParameterDescriptor();
      param.setName("pPricingTools");
      param.setShortDescription(mResourceBundle.getString("PricingServices.setPricingTools.param0.shortDescription"));
      // Each ParameterDescriptor's position must match the parameter type at the same index passed
      // to methodReferenceFor. For example, "pPricingTools" at 0 lines up with PricingTools.
      params = new ParameterDescriptor[1];
      params[0] = param;
      method = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingServices.class,"setPricingTools", new String[] {"atg.commerce.pricing.PricingTools"}, null),params);
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("PricingServices.setPricingTools.shortDescription"));
      // put method descriptor into map
      descriptors.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      // After this log line, the method is absent from the map, but generation continues and the
      // merge still runs.
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingServices.setPricingTools:");
      t.printStackTrace();
    }
   
    try {
      MethodDescriptor method    = null;


      // A null parameter-type array selects the no-argument getPricingTools. No
      // ParameterDescriptor array is given, so the one-argument MethodDescriptor constructor is
      // used.
      method = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingServices.class,"getPricingTools", null, null));
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("PricingServices.getPricingTools.shortDescription"));
      // put method descriptor into map
      descriptors.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingServices.getPricingTools:");
      t.printStackTrace();
    }
   
    try {
      ParameterDescriptor param = null;
      ParameterDescriptor[] params = null;
      MethodDescriptor method    = null;


      // Parameters:
      params = new ParameterDescriptor[2];
      param = new ParameterDescriptor();
      param.setName("pOrderId");
      param.setShortDescription(mResourceBundle.getString("PricingServices.calculateOrderPrice.param0.shortDescription"));
      params[0] = param;
      param = new ParameterDescriptor();
      param.setName("pLocale");
      param.setShortDescription(mResourceBundle.getString("PricingServices.calculateOrderPrice.param1.shortDescription"));
      params[1] = param;
      // Both parameters are Strings. The names pOrderId and pLocale map to bundle keys param0 and
      // param1 in the same order.
      method = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingServices.class,"calculateOrderPrice", new String[] {"java.lang.String", "java.lang.String"}, null),params);
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("PricingServices.calculateOrderPrice.shortDescription"));
      // put method descriptor into map
      descriptors.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingServices.calculateOrderPrice:");
      t.printStackTrace();
    }
   
    try {
      ParameterDescriptor param = null;
      ParameterDescriptor[] params = null;
      MethodDescriptor method    = null;


      // Parameters:
      params = new ParameterDescriptor[2];
      param = new ParameterDescriptor();
      param.setName("pOrderId");
      param.setShortDescription(mResourceBundle.getString("PricingServices.calculateOrderPriceSummary.param0.shortDescription"));
      params[0] = param;
      param = new ParameterDescriptor();
      param.setName("pLocale");
      param.setShortDescription(mResourceBundle.getString("PricingServices.calculateOrderPriceSummary.param1.shortDescription"));
      params[1] = param;
      method = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingServices.class,"calculateOrderPriceSummary", new String[] {"java.lang.String", "java.lang.String"}, null),params);
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("PricingServices.calculateOrderPriceSummary.shortDescription"));
      // put method descriptor into map
      descriptors.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingServices.calculateOrderPriceSummary:");
      t.printStackTrace();
    }
   
    try {
      ParameterDescriptor param = null;
      ParameterDescriptor[] params = null;
      MethodDescriptor method    = null;


      // Parameters:
      params = new ParameterDescriptor[5];
      param = new ParameterDescriptor();
      param.setName("pSkuId");
      param.setShortDescription(mResourceBundle.getString("PricingServices.calculateItemPriceSummary.param0.shortDescription"));
      params[0] = param;
      param = new ParameterDescriptor();
      param.setName("pProductId");
      param.setShortDescription(mResourceBundle.getString("PricingServices.calculateItemPriceSummary.param1.shortDescription"));
      params[1] = param;
      param = new ParameterDescriptor();
      param.setName("pQuantity");
      param.setShortDescription(mResourceBundle.getString("PricingServices.calculateItemPriceSummary.param2.shortDescription"));
      params[2] = param;
      param = new ParameterDescriptor();
      param.setName("pProfileId");
      param.setShortDescription(mResourceBundle.getString("PricingServices.calculateItemPriceSummary.param3.shortDescription"));
      params[3] = param;
      param = new ParameterDescriptor();
      param.setName("pLocale");
      param.setShortDescription(mResourceBundle.getString("PricingServices.calculateItemPriceSummary.param4.shortDescription"));
      params[4] = param;
      // Index 2 uses the primitive type name "long" for pQuantity, so a boxed Long overload would
      // not be matched. The five names above follow the same order as these five types.
      method = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingServices.class,"calculateItemPriceSummary", new String[] {"java.lang.String", "java.lang.String", "long", "java.lang.String", "java.lang.String"}, null),params);
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("PricingServices.calculateItemPriceSummary.shortDescription"));
      // put method descriptor into map
      descriptors.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingServices.calculateItemPriceSummary:");
      t.printStackTrace();
    }
   
    // The merged array is stored in the static field. Later getMethodDescriptors calls return it
    // without regenerating, unless it is reset to null.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.pricing.PricingServices.class ,beanInfo, descriptors);

  }

  private void generatePropertyDescriptorData() {
    PricingServicesBeanInfo beanInfo = getPricingServicesBeanInfo();
    // Property descriptors are keyed by property name, so another put for "pricingTools" would
    // overwrite this one.
    ConcurrentHashMap descriptors = new ConcurrentHashMap ();

    try {
      PropertyDescriptor property;


      // property pricingTools
      property = new PropertyDescriptor("pricingTools",
                                    methodReferenceFor(atg.commerce.pricing.PricingServices.class,"getPricingTools", null, "atg.commerce.pricing.PricingTools"),
                                    methodReferenceFor(atg.commerce.pricing.PricingServices.class,"setPricingTools", new String[] {"atg.commerce.pricing.PricingTools"}, "void"));
      // If the getter or setter is not found, or their types disagree, the PropertyDescriptor
      // constructor throws IntrospectionException before this line. The catch below then logs it
      // and omits the property.
      property.setBound(false);
      property.setConstrained(false);
      // With no editor class set, java.beans falls back to its normal editor lookup for the
      // PricingTools type.
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(false);
      property.setShortDescription(mResourceBundle.getString("PricingServices.pricingTools.shortDescription"));
      descriptors.put(property.getName(), property);
    } catch (Throwable t) {
      // The property is skipped, but the superclass merge below still produces a descriptor array.
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingServices.pricingTools:");
      t.printStackTrace();
    }
    

    // Only whatever made it into the map is merged. An empty map yields just the merge helper's
    // result.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.pricing.PricingServices.class ,beanInfo, descriptors);

  }

  
  /**
   * Retrieve the customized bean descriptor for this bean.
   * @return BeanDescriptor
   **/
  public BeanDescriptor getBeanDescriptor() {
    // The descriptor is generated only on the first call while the static field is null. After
    // that, every instance returns the same object.
    if (beanDescriptor == null)
      generateBeanDescriptorData();
    return beanDescriptor;
  }
  /**
   * Set the customized bean descriptor for this bean.
   * @param bd
   **/
  public void setBeanDescriptor(BeanDescriptor bd) {
    // Assigning null here makes the next getBeanDescriptor call rebuild the descriptor.
    beanDescriptor = bd;
  }
  
  /**
   * Retrieve the customized event set descriptors for this bean.
   * @return EventSetDescriptor[]
   **/
  public EventSetDescriptor[]	getEventSetDescriptors() {
    // Same lazy pattern as getBeanDescriptor. The generator never builds local event sets, so the
    // returned array depends only on the merge helper.
    if (eventSetDescriptors == null)
      generateEventSetDescriptorData();
    return eventSetDescriptors;
  }
  /**
   * Set the customized event set descriptors for this bean.
   * @param ed
   **/
  public void setEventSetDescriptors(EventSetDescriptor[] ed) {
    // The value is shared across all instances through the static field. Null forces regeneration
    // on the next get.
    eventSetDescriptors = ed;
  }
  
  /**
   * Retrieve the customized method descriptors for this bean.
   * @return MethodDescriptor[]
   **/
  public MethodDescriptor[]	getMethodDescriptors() {
    // On the first call, this builds the five method descriptors plus whatever the merge adds.
    if (methodDescriptors == null)
      generateMethodDescriptorData();
    return methodDescriptors;
  }
  /**
   * Set the customized method descriptors for this bean.
   * @param md
   **/
  public void setMethodDescriptors(MethodDescriptor[] md) {
    // The value replaces the shared static array. Null causes generateMethodDescriptorData to run
    // again on the next get.
    methodDescriptors = md;
  }
  
  /**
   * Retrieve the customized property descriptors for this bean.
   * @return PropertyDescriptor[]
   **/
  public PropertyDescriptor[]	getPropertyDescriptors() {
    // On the first call, this builds the pricingTools property descriptor and merges it.
    if (propertyDescriptors == null)
      generatePropertyDescriptorData();
    return propertyDescriptors;
  }
  /**
   * Set the customized property descriptors for this bean.
   * @param pd
   **/
  public void setPropertyDescriptors(PropertyDescriptor[] pd) {
    // The value replaces the shared static array. Null makes the next getPropertyDescriptors call
    // regenerate it.
    propertyDescriptors = pd;
  }
  
}
