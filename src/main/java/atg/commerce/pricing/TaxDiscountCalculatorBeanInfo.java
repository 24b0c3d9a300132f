/*
 * Supplies JavaBeans introspection data for TaxDiscountCalculator: a bean descriptor, method
 * descriptors, property descriptors and event-set descriptors. Each public getter checks a static
 * cache field and, while it is null, runs the matching generate method. That method builds
 * descriptors using texts from a lazily loaded resource bundle, keys them in a map, and hands the
 * map to an inherited merge helper whose result becomes the cached value. Because the caches are
 * static, every instance shares them. Each generate method first calls
 * getTaxDiscountCalculatorBeanInfo, which loads the bundle before any getString call reads
 * mResourceBundle.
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

public class TaxDiscountCalculatorBeanInfo extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";
  /*-------------------------------------*/
  /* static members                      */
  /*-------------------------------------*/

  /** The singleton instance of this class */
  static TaxDiscountCalculatorBeanInfo mBeanInfo;

  /**
   * Static caches for the four kinds of descriptor; null means not yet built, and each getter uses
   * that null check to decide whether to regenerate.
   */
  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;

  /** Resource bundle holding the descriptor texts, loaded lazily */
  static ResourceBundle mResourceBundle;

  /**
   * Synchronized on the class, so concurrent first callers all see the same bundle; later calls
   * return the cached one, and getBundle throws MissingResourceException if the bundle cannot be
   * found.
   */
  private static synchronized ResourceBundle _initResourceBundle() {
 	 if (mResourceBundle == null)
 	   mResourceBundle = ResourceBundle.getBundle("atg.commerce.pricing.PricingBeanInfoResources");
 	 return mResourceBundle;
  }

  /**
   * Returns the shared instance, creating it on first use. Loading the bundle here is a needed
   * side effect: every generate method reads mResourceBundle directly right after this call.
   */
  private TaxDiscountCalculatorBeanInfo getTaxDiscountCalculatorBeanInfo() {
    _initResourceBundle();
    if (mBeanInfo == null) mBeanInfo = new TaxDiscountCalculatorBeanInfo();
    return mBeanInfo;
  }

  private void generateBeanDescriptorData(){
    TaxDiscountCalculatorBeanInfo bi = getTaxDiscountCalculatorBeanInfo();
    // Assigns the static cache directly; the bi.setBeanDescriptor call below writes the same
    // static field again, so both leave the same descriptor in place.
    beanDescriptor = new BeanDescriptor(atg.commerce.pricing.TaxDiscountCalculator.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    // Unlike the per-method blocks below, this lookup is not inside a try, so a missing key
    // propagates out of getBeanDescriptor.
    beanDescriptor.setShortDescription(mResourceBundle.getString("TaxDiscountCalculator.shortDescription"));
    beanDescriptor.setValue("functionalComponentCategory", "Pricing Calculators");
    beanDescriptor.setValue("featureComponentCategory", "");

    bi.setBeanDescriptor(beanDescriptor);
    mergeSuperclassAttributeBeanInfos(atg.commerce.pricing.TaxDiscountCalculator.class, bi);
  }

  private void generateEventSetDescriptorData(){
    TaxDiscountCalculatorBeanInfo bi = getTaxDiscountCalculatorBeanInfo();
    // The map stays empty because no event sets are declared here, so the cached array is whatever
    // the merge helper returns for this class.
    ConcurrentHashMap descriptors = new ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.pricing.TaxDiscountCalculator.class, bi, descriptors);
  }

  private void generateMethodDescriptorData(){
    TaxDiscountCalculatorBeanInfo bi = getTaxDiscountCalculatorBeanInfo();
    ConcurrentHashMap descriptors = new ConcurrentHashMap();

    // method setPricingTools(PricingTools)
    try {
      ParameterDescriptor parameter0 = new ParameterDescriptor();
      parameter0.setName("pPricingTools");
      parameter0.setShortDescription(mResourceBundle.getString("TaxDiscountCalculator.setPricingTools.param0.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(
         methodReferenceFor(TaxDiscountCalculator.class, "setPricingTools", new String[] { "atg.commerce.pricing.PricingTools" }, null),
         new ParameterDescriptor[] {parameter0});
      md.setExpert(false);
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("TaxDiscountCalculator.setPricingTools.shortDescription"));
      // Keyed by method signature, so if a second descriptor is put for the same method, it
      // replaces the first.
      descriptors.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.TaxDiscountCalculator.setPricingTools:");
      t.printStackTrace();
    }
    // method getPricingTools()
    try {
      MethodDescriptor md = new MethodDescriptor(
         methodReferenceFor(TaxDiscountCalculator.class, "getPricingTools", null, null));
      md.setExpert(false);
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("TaxDiscountCalculator.getPricingTools.shortDescription"));
      descriptors.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.TaxDiscountCalculator.getPricingTools:");
      t.printStackTrace();
    }
    // method priceTax(TaxPriceInfo, Order, RepositoryItem, Locale, RepositoryItem, Map)
    try {
      ParameterDescriptor parameter0 = new ParameterDescriptor();
      parameter0.setName("pPriceQuote");
      parameter0.setShortDescription(mResourceBundle.getString("TaxDiscountCalculator.priceTax.param0.shortDescription"));
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      parameter1.setName("pOrder");
      parameter1.setShortDescription(mResourceBundle.getString("TaxDiscountCalculator.priceTax.param1.shortDescription"));
      ParameterDescriptor parameter2 = new ParameterDescriptor();
      parameter2.setName("pPricingModel");
      parameter2.setShortDescription(mResourceBundle.getString("TaxDiscountCalculator.priceTax.param2.shortDescription"));
      // pLocale is given a name but no short description, unlike the other five parameters of
      // priceTax.
      ParameterDescriptor parameter3 = new ParameterDescriptor();
      parameter3.setName("pLocale");
      ParameterDescriptor parameter4 = new ParameterDescriptor();
      parameter4.setName("pProfile");
      parameter4.setShortDescription(mResourceBundle.getString("TaxDiscountCalculator.priceTax.param4.shortDescription"));
      ParameterDescriptor parameter5 = new ParameterDescriptor();
      parameter5.setName("pExtraParameters");
      parameter5.setShortDescription(mResourceBundle.getString("TaxDiscountCalculator.priceTax.param5.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(
         methodReferenceFor(TaxDiscountCalculator.class, "priceTax", new String[] { "atg.commerce.pricing.TaxPriceInfo", "atg.commerce.order.Order", "atg.repository.RepositoryItem", "java.util.Locale", "atg.repository.RepositoryItem", "java.util.Map" }, null),
         new ParameterDescriptor[] {parameter0, parameter1, parameter2, parameter3, parameter4, parameter5});
      md.setExpert(false);
      // priceTax and doStartService are marked hidden, while the pricingTools getter and setter
      // stay visible.
      md.setHidden(true);
      descriptors.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.TaxDiscountCalculator.priceTax:");
      t.printStackTrace();
    }
    // method doStartService()
    try {
      MethodDescriptor md = new MethodDescriptor(
         methodReferenceFor(TaxDiscountCalculator.class, "doStartService", null, null));
      md.setExpert(false);
      md.setHidden(true);
      descriptors.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.TaxDiscountCalculator.doStartService:");
      t.printStackTrace();
    }

    // The merge helper's return value becomes the cached array, so only the methods that reached
    // the map, plus whatever the helper contributes, are exposed.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.pricing.TaxDiscountCalculator.class, bi, descriptors);
  }

  private void generatePropertyDescriptorData(){
    TaxDiscountCalculatorBeanInfo bi = getTaxDiscountCalculatorBeanInfo();
    ConcurrentHashMap descriptors = new ConcurrentHashMap();

    // writable property: pricingTools
    try {
      // Pairs the getter and setter into one read-write property. Here the fourth argument gives
      // the expected return type, where the method descriptors above pass null.
      PropertyDescriptor pd = new PropertyDescriptor("pricingTools",
         methodReferenceFor(TaxDiscountCalculator.class, "getPricingTools", null, "atg.commerce.pricing.PricingTools"),
         methodReferenceFor(TaxDiscountCalculator.class, "setPricingTools", new String[] { "atg.commerce.pricing.PricingTools" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("TaxDiscountCalculator.pricingTools.shortDescription"));
      // Keyed by property name, unlike the method map, which is keyed by signature.
      descriptors.put(pd.getName(), pd);
    } catch(Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.TaxDiscountCalculator.pricingTools:");
      t.printStackTrace();
    }

    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.pricing.TaxDiscountCalculator.class, bi, descriptors);
  }

  public BeanDescriptor getBeanDescriptor(){
    // Generates on first call only; once the field is non-null, later calls return the cached
    // descriptor without rebuilding it.
    if (beanDescriptor == null) generateBeanDescriptorData();
return beanDescriptor;
  }

  /**
   * Replaces the static cache for every instance; passing null makes the next getBeanDescriptor
   * call regenerate it.
   */
  public void setBeanDescriptor(BeanDescriptor pBeanDescriptor) {
    beanDescriptor = pBeanDescriptor;
  }

  public EventSetDescriptor[] getEventSetDescriptors() {
    if (eventSetDescriptors == null) generateEventSetDescriptorData();
return eventSetDescriptors;
  }

  public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors) {
    eventSetDescriptors = pEventSetDescriptors;
  }

  /**
   * Built lazily from the four method descriptor blocks and the merge helper; if a block failed,
   * its method is simply absent from the result.
   */
  public MethodDescriptor[] getMethodDescriptors(){
    if (methodDescriptors == null) generateMethodDescriptorData();
return methodDescriptors;
  }

  public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors) {
    methodDescriptors = pMethodDescriptors;
  }

  public PropertyDescriptor[] getPropertyDescriptors(){
    if (propertyDescriptors == null) generatePropertyDescriptorData();
return propertyDescriptors;
  }

  /**
   * Overwrites the shared property cache; setting null forces generatePropertyDescriptorData to
   * run on the next get.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors) {
    propertyDescriptors = pPropertyDescriptors;
  }
}
