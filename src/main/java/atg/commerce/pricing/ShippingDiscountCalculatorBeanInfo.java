/*
 * Describes ShippingDiscountCalculator to JavaBeans introspection, with texts drawn from a shared
 * resource bundle. Each public getter builds its descriptor set on first use and stores it in a
 * static field, so all instances share one lazily built result. The generate methods register this
 * class's own method and property descriptors in a map, then merge in those inherited from the
 * superclass through GeneratedBeanInfo helpers. The setters replace the cached static values, and
 * setting one to null makes the next getter rebuild it.
 */
package atg.commerce.pricing;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Generated BeanInfo class for ShippingDiscountCalculator.
 */
public class ShippingDiscountCalculatorBeanInfo extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * Singleton on which the generated bean descriptor is set and into which superclass data is
   * merged; it is created on first use by getShippingDiscountCalculatorBeanInfo.
   */
  static ShippingDiscountCalculatorBeanInfo mBeanInfo;
  /**
   * These four caches are static, so a value set or generated through any instance is seen by all
   * of them; null means the value has not been generated yet.
   */
  static java.beans.BeanDescriptor beanDescriptor;
  static java.beans.EventSetDescriptor[] eventSetDescriptors;
  static java.beans.MethodDescriptor[] methodDescriptors;
  static java.beans.PropertyDescriptor[] propertyDescriptors;

  /**
   * Loaded once by _initResourceBundle. Every getString call in the generate methods reads this
   * field directly, so the bundle must be loaded before any of them runs.
   */
  static java.util.ResourceBundle mResourceBundle;

  /**
   * Synchronized so concurrent first calls load the bundle only once; a missing bundle makes
   * getBundle throw MissingResourceException.
   */
  private static synchronized java.util.ResourceBundle _initResourceBundle()
  {
    if(mResourceBundle == null)
      mResourceBundle = java.util.ResourceBundle.getBundle( "atg.commerce.pricing.PricingBeanInfoResources");
    return mResourceBundle;
  }

  /**
   * Loads the resource bundle before returning the singleton, which is why every generate method
   * calls this first: their getString calls would otherwise read a null mResourceBundle.
   */
  private ShippingDiscountCalculatorBeanInfo getShippingDiscountCalculatorBeanInfo()
  {
    _initResourceBundle();
    if(mBeanInfo == null)
      mBeanInfo = new ShippingDiscountCalculatorBeanInfo();
    return mBeanInfo;
  }

  private void generateBeanDescriptorData()
  { 
    ShippingDiscountCalculatorBeanInfo shippingDiscountCalculatorBeanInfo = getShippingDiscountCalculatorBeanInfo();
    beanDescriptor = new BeanDescriptor(ShippingDiscountCalculator.class);

    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    // This key must exist in the bundle, or getString throws MissingResourceException; unlike the
    // method and property entries, no try block here catches it.
    beanDescriptor.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.shortDescription"));

    // Custom attributes stored on the descriptor as named values, alongside the standard expert,
    // hidden and description settings.
    beanDescriptor.setValue("functionalComponentCategory", "Pricing Calculators");
    beanDescriptor.setValue("featureComponentCategory", "");
    shippingDiscountCalculatorBeanInfo.setBeanDescriptor(beanDescriptor);
    // Merges attribute data from the superclass bean info into the singleton after its own
    // descriptor has been set.
    mergeSuperclassAttributeBeanInfos(ShippingDiscountCalculator.class, shippingDiscountCalculatorBeanInfo);
  }

  private void generateEventSetDescriptorData()
  { 
    ShippingDiscountCalculatorBeanInfo shippingDiscountCalculatorBeanInfo = getShippingDiscountCalculatorBeanInfo();
    // The map stays empty because this class declares no event sets of its own, so the result
    // holds only what the superclass merge contributes.
    java.util.Map eventSetMap = new java.util.concurrent.ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(ShippingDiscountCalculator.class, shippingDiscountCalculatorBeanInfo, eventSetMap);
  }

  private void generateMethodDescriptorData()
  { 
    ShippingDiscountCalculatorBeanInfo shippingDiscountCalculatorBeanInfo = getShippingDiscountCalculatorBeanInfo();
    // Keyed by methodSignature. Each descriptor is built in its own try block, so a missing method
    // or bundle key drops only that entry and reports it on standard error, while the rest are
    // still registered.
    java.util.Map methodMap = new java.util.concurrent.ConcurrentHashMap();
    try
    {
      java.beans.ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pPricingTools");
      param0.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.setPricingTools.param0.shortDescription"));
      // The method is looked up by name and parameter type names, so renaming setPricingTools or
      // changing its parameter type makes the lookup fail and this entry is skipped.
      java.beans.MethodDescriptor setPricingToolsMethod = new java.beans.MethodDescriptor(methodReferenceFor(ShippingDiscountCalculator.class, "setPricingTools", new String[] { "atg.commerce.pricing.PricingTools" }, null), new ParameterDescriptor[] { param0 });
      setPricingToolsMethod.setExpert(false);
      setPricingToolsMethod.setHidden(false);
      setPricingToolsMethod.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.setPricingTools.shortDescription"));
      methodMap.put(methodSignature(setPricingToolsMethod.getMethod()), setPricingToolsMethod);
    }
    catch(Throwable e)
    {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ShippingDiscountCalculator.setPricingTools:");
      e.printStackTrace();
    }
    try
    {
      java.beans.MethodDescriptor getPricingToolsMethod = new java.beans.MethodDescriptor(methodReferenceFor(ShippingDiscountCalculator.class, "getPricingTools", null, null));
      getPricingToolsMethod.setExpert(false);
      getPricingToolsMethod.setHidden(false);
      getPricingToolsMethod.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.getPricingTools.shortDescription"));
      methodMap.put(methodSignature(getPricingToolsMethod.getMethod()), getPricingToolsMethod);
    }
    catch(Throwable e)
    {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ShippingDiscountCalculator.getPricingTools:");
      e.printStackTrace();
    }
    try
    {
      java.beans.ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pOrder");
      param0.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.priceShippingGroup.param0.shortDescription"));
      java.beans.ParameterDescriptor param1 = new ParameterDescriptor();
      param1.setName("pPriceQuote");
      param1.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.priceShippingGroup.param1.shortDescription"));
      java.beans.ParameterDescriptor param2 = new ParameterDescriptor();
      param2.setName("pShipment");
      param2.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.priceShippingGroup.param2.shortDescription"));
      java.beans.ParameterDescriptor param3 = new ParameterDescriptor();
      param3.setName("pPricingModel");
      param3.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.priceShippingGroup.param3.shortDescription"));
      java.beans.ParameterDescriptor param4 = new ParameterDescriptor();
      // pLocale is the only parameter of this method given no short description.
      param4.setName("pLocale");
      java.beans.ParameterDescriptor param5 = new ParameterDescriptor();
      param5.setName("pProfile");
      param5.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.priceShippingGroup.param5.shortDescription"));
      java.beans.ParameterDescriptor param6 = new ParameterDescriptor();
      param6.setName("pExtraParameters");
      param6.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.priceShippingGroup.param6.shortDescription"));
      java.beans.MethodDescriptor priceShippingGroupMethod = new java.beans.MethodDescriptor(methodReferenceFor(ShippingDiscountCalculator.class, "priceShippingGroup", new String[] { "atg.commerce.order.Order", "atg.commerce.pricing.ShippingPriceInfo", "atg.commerce.order.ShippingGroup", "atg.repository.RepositoryItem", "java.util.Locale", "atg.repository.RepositoryItem", "java.util.Map" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4, param5, param6 });
      priceShippingGroupMethod.setExpert(false);
      // priceShippingGroup, getAvailableMethods and doStartService are marked hidden, while the
      // pricingTools accessors stay visible.
      priceShippingGroupMethod.setHidden(true);
      methodMap.put(methodSignature(priceShippingGroupMethod.getMethod()), priceShippingGroupMethod);
    }
    catch(Throwable e)
    {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ShippingDiscountCalculator.priceShippingGroup:");
      e.printStackTrace();
    }
    try
    {
      java.beans.ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pMethods");
      param0.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.getAvailableMethods.param0.shortDescription"));
      java.beans.ParameterDescriptor param1 = new ParameterDescriptor();
      param1.setName("pShipment");
      param1.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.getAvailableMethods.param1.shortDescription"));
      java.beans.ParameterDescriptor param2 = new ParameterDescriptor();
      param2.setName("pPricingModel");
      param2.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.getAvailableMethods.param2.shortDescription"));
      java.beans.ParameterDescriptor param3 = new ParameterDescriptor();
      param3.setName("pLocale");
      java.beans.ParameterDescriptor param4 = new ParameterDescriptor();
      param4.setName("pProfile");
      param4.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.getAvailableMethods.param4.shortDescription"));
      java.beans.ParameterDescriptor param5 = new ParameterDescriptor();
      param5.setName("pExtraParameters");
      param5.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.getAvailableMethods.param5.shortDescription"));
      // The type list must match the parameters of getAvailableMethods in order: List,
      // ShippingGroup, RepositoryItem, Locale, RepositoryItem, Map.
      java.beans.MethodDescriptor getAvailableMethodsMethod = new java.beans.MethodDescriptor(methodReferenceFor(ShippingDiscountCalculator.class, "getAvailableMethods", new String[] { "java.util.List", "atg.commerce.order.ShippingGroup", "atg.repository.RepositoryItem", "java.util.Locale", "atg.repository.RepositoryItem", "java.util.Map" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4, param5 });
      getAvailableMethodsMethod.setExpert(false);
      getAvailableMethodsMethod.setHidden(true);
      methodMap.put(methodSignature(getAvailableMethodsMethod.getMethod()), getAvailableMethodsMethod);
    }
    catch(Throwable e)
    {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ShippingDiscountCalculator.getAvailableMethods:");
      e.printStackTrace();
    }
    try
    {
      java.beans.MethodDescriptor doStartServiceMethod = new java.beans.MethodDescriptor(methodReferenceFor(ShippingDiscountCalculator.class, "doStartService", null, null));
      doStartServiceMethod.setExpert(false);
      doStartServiceMethod.setHidden(true);
      methodMap.put(methodSignature(doStartServiceMethod.getMethod()), doStartServiceMethod);
    }
    catch(Throwable e)
    {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ShippingDiscountCalculator.doStartService:");
      e.printStackTrace();
    }
    // Combines the collected descriptors with the inherited ones into the cached array returned by
    // getMethodDescriptors.
    methodDescriptors = mergeSuperclassMethodBeanInfos(ShippingDiscountCalculator.class, shippingDiscountCalculatorBeanInfo, methodMap);
  }

  private void generatePropertyDescriptorData()
  { 
    ShippingDiscountCalculatorBeanInfo shippingDiscountCalculatorBeanInfo = getShippingDiscountCalculatorBeanInfo();
    java.util.Map propertyMap = new java.util.concurrent.ConcurrentHashMap();
    try
    {
      // Pairs getPricingTools and setPricingTools under the name pricingTools; the type names
      // given must agree with both accessors, or the descriptor is not created.
      java.beans.PropertyDescriptor pricingToolsProperty = new java.beans.PropertyDescriptor("pricingTools", methodReferenceFor(ShippingDiscountCalculator.class, "getPricingTools", null, "atg.commerce.pricing.PricingTools"), methodReferenceFor(ShippingDiscountCalculator.class, "setPricingTools", new String[] { "atg.commerce.pricing.PricingTools" }, "void"));
      // Neither bound nor constrained, so no property change events are tied to it, and with no
      // editor class set the standard editor lookup applies.
      pricingToolsProperty.setBound(false);
      pricingToolsProperty.setConstrained(false);
      pricingToolsProperty.setPropertyEditorClass(null);
      pricingToolsProperty.setExpert(false);
      pricingToolsProperty.setHidden(false);
      pricingToolsProperty.setShortDescription(mResourceBundle.getString("ShippingDiscountCalculator.pricingTools.shortDescription"));
      // Keyed by property name rather than by method signature.
      propertyMap.put(pricingToolsProperty.getName(), pricingToolsProperty);
    }
    catch(Throwable e)
    {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ShippingDiscountCalculator.pricingTools:");
      e.printStackTrace();
    }
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(ShippingDiscountCalculator.class, shippingDiscountCalculatorBeanInfo, propertyMap);
  }

  public BeanDescriptor getBeanDescriptor()
  {
    // Builds the descriptor on the first call; later calls return the cached static value,
    // including one installed by setBeanDescriptor.
    if(beanDescriptor == null)
      generateBeanDescriptorData();
    return beanDescriptor;
  }
  public void setBeanDescriptor(BeanDescriptor beanDescriptor)
  {
    // Writes the shared static field, so the value replaces the descriptor for every instance;
    // null forces regeneration on the next get.
    this.beanDescriptor = beanDescriptor;
  }
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    // Generated once and then cached, like the other descriptor getters.
    if(eventSetDescriptors == null)
      generateEventSetDescriptorData();
    return eventSetDescriptors;
  }
  public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors)
  {
    // Replaces the shared static array for every instance.
    this.eventSetDescriptors = eventSetDescriptors;
  }
  public MethodDescriptor[] getMethodDescriptors()
  {
    // Triggers the per-method registration and the superclass merge only while the cache is null.
    if(methodDescriptors == null)
      generateMethodDescriptorData();
    return methodDescriptors;
  }
  public void setMethodDescriptors(MethodDescriptor[] methodDescriptors)
  {
    // Replaces the shared static array for every instance; null causes a rebuild on the next get.
    this.methodDescriptors = methodDescriptors;
  }
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // Triggers the pricingTools registration and the superclass merge only while the cache is
    // null.
    if(propertyDescriptors == null)
      generatePropertyDescriptorData();
    return propertyDescriptors;
  }
  public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors)
  {
    // Replaces the shared static array for every instance; null causes a rebuild on the next get.
    this.propertyDescriptors = propertyDescriptors;
  }
}
