/*
 * Supplies java.beans introspection metadata for PricingAdjustment: a bean descriptor, event sets,
 * 21 method descriptors and 10 property descriptors. Each kind is built lazily the first time its
 * public getter finds the matching static field null. Every generate method first calls
 * getPricingAdjustmentBeanInfo, which loads the shared resource bundle that the later getString
 * calls read. It then fills a ConcurrentHashMap and passes it to an inherited merge call, whose
 * result is cached in a static field. All caches are static, so every instance shares them, and
 * the public setters replace them for all callers.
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
 * Gets methodReferenceFor, methodSignature and the mergeSuperclass helpers by inheritance, since
 * none of them is declared here; the four public getters and setters override the bean-info
 * accessors that java.beans introspection reads.
 */
public class PricingAdjustmentBeanInfo extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";
  /**
   * Single instance created on first need and handed to every setBeanDescriptor and merge call; it
   * may differ from the instance the introspector holds, but the descriptor fields are static, so
   * both see the same data.
   */
  static PricingAdjustmentBeanInfo mBeanInfo;
  /**
   * Null until the first getBeanDescriptor call, and null again after setBeanDescriptor(null),
   * which makes the next get rebuild it.
   */
  static BeanDescriptor beanDescriptor;
  /**
   * Filled only from the merge call's result, because no event sets are declared locally for
   * PricingAdjustment.
   */
  static EventSetDescriptor[] eventSetDescriptors;
  /**
   * Cached merge result of the 21 locally declared method entries; the array is built once and
   * returned as-is on later calls.
   */
  static MethodDescriptor[] methodDescriptors;
  /**
   * Cached merge result of the 10 locally declared properties, for example coupon and
   * quantityAdjusted; null means not yet built.
   */
  static PropertyDescriptor[] propertyDescriptors;
  /**
   * Read directly by every getString call in the generate methods rather than through
   * _initResourceBundle, so it must already be loaded before those calls run.
   */
  static ResourceBundle mResourceBundle = null;

  /**
   * The static synchronized method puts the check and the assignment under one class-wide lock, so
   * concurrent first callers load the bundle at most once.
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {
    if (mResourceBundle == null)
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.pricing.PricingBeanInfoResources");

    return mResourceBundle;
  }
  /**
   * Returns the shared instance that the generate methods pass to the merge helpers, and first
   * makes sure the resource bundle is loaded.
   */
  private PricingAdjustmentBeanInfo getPricingAdjustmentBeanInfo() {
    // This call has to come first. Without it, mResourceBundle could still be null when a generate
    // method calls getString, and the resulting NullPointerException would be caught per entry, so
    // every descriptor that needs a description would be silently dropped.
    _initResourceBundle();
    if (mBeanInfo == null)
      mBeanInfo = new PricingAdjustmentBeanInfo();

    return mBeanInfo;
  }
  /**
   * Builds the class-level descriptor and lets the attribute merge fill in more on the shared
   * instance. No resource strings are read here, but the bundle is still loaded as a side effect.
   */
  private void generateBeanDescriptorData() {
    PricingAdjustmentBeanInfo beanInfo = getPricingAdjustmentBeanInfo();
    beanDescriptor = new BeanDescriptor(PricingAdjustment.class);
    // setBeanDescriptor writes the same static field just assigned, so this stores the identical
    // object; it matters only if the field is later read through the instance.
    beanInfo.setBeanDescriptor(beanDescriptor);
    // Its return value is not used, so any effect of this merge must reach the descriptor through
    // beanInfo or the descriptor object itself.
    mergeSuperclassAttributeBeanInfos(PricingAdjustment.class, beanInfo);
  }
  private void generateEventSetDescriptorData() {
    PricingAdjustmentBeanInfo beanInfo = getPricingAdjustmentBeanInfo();
    // The map stays empty because PricingAdjustment declares no event sets itself; an empty map
    // still goes to the merge so inherited entries can be returned.
    ConcurrentHashMap eventSetDescriptorsMap = new ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(PricingAdjustment.class, beanInfo, eventSetDescriptorsMap);
  }
  /**
   * Registers 21 methods, each in its own try block, so a lookup or resource failure for one
   * method skips only that entry and the rest still reach the merge.
   */
  private void generateMethodDescriptorData() {
    PricingAdjustmentBeanInfo beanInfo = getPricingAdjustmentBeanInfo();
    // Keyed by methodSignature of the reflected method, so methods that share a name but differ in
    // parameters get separate keys, and putting the same signature twice keeps only the later
    // descriptor.
    ConcurrentHashMap methodDescriptorsMap = new ConcurrentHashMap();
    try {
      // The parameter array must list descriptors in the method's parameter order; each setter
      // here has one parameter, so the array has a single element.
      ParameterDescriptor[] parameterDescriptors;
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAdjustmentDescription");
      // If this key is absent from the bundle, getString throws MissingResourceException and the
      // catch below drops the whole setAdjustmentDescription entry, not just the parameter text.
      p0.setShortDescription(mResourceBundle.getString("PricingAdjustment.setAdjustmentDescription.param0.shortDescription"));
      parameterDescriptors = new ParameterDescriptor[] { p0 };
      { MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setAdjustmentDescription", new String[] { "java.lang.String" }, null), parameterDescriptors);
        // Neither expert nor hidden, so tools show this method in their normal view.
        methodDescriptor.setExpert(false);
        methodDescriptor.setHidden(false);
        methodDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.setAdjustmentDescription.shortDescription"));
        // The key comes from getMethod, the Method resolved by methodReferenceFor, so a descriptor
        // that resolved to a different overload would be stored under that overload's signature.
        methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor); }
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.setAdjustmentDescription:");
      e.printStackTrace();
    }
    try {
      // Getters pass null for the parameter-type list because they take no arguments; the fourth
      // argument is null here, while the property descriptors below pass the return type name in
      // that slot.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getAdjustmentDescription", null, null));
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.getAdjustmentDescription.shortDescription"));
      methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.getAdjustmentDescription:");
      e.printStackTrace();
    }
    try {
      ParameterDescriptor[] parameterDescriptors;
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pPricingModel");
      // This parameter gets no short description, and neither does the method, because it is
      // hidden; no bundle key is needed for this entry.
      parameterDescriptors = new ParameterDescriptor[] { p0 };
      { MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setPricingModel", new String[] { "atg.repository.RepositoryItem" }, null), parameterDescriptors);
        methodDescriptor.setExpert(false);
        methodDescriptor.setHidden(true);
        methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor); }
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.setPricingModel:");
      e.printStackTrace();
    }
    try {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getPricingModel", null, null));
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.getPricingModel.shortDescription"));
      methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.getPricingModel:");
      e.printStackTrace();
    }
    try {
      ParameterDescriptor[] parameterDescriptors;
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pCoupon");
      parameterDescriptors = new ParameterDescriptor[] { p0 };
      { MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setCoupon", new String[] { "atg.repository.RepositoryItem" }, null), parameterDescriptors);
        methodDescriptor.setExpert(false);
        // Same pattern as setPricingModel: the RepositoryItem setter is hidden, with no
        // description, while getCoupon stays visible.
        methodDescriptor.setHidden(true);
        methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor); }
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.setCoupon:");
      e.printStackTrace();
    }
    try {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getCoupon", null, null));
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.getCoupon.shortDescription"));
      methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.getCoupon:");
      e.printStackTrace();
    }
    try {
      ParameterDescriptor[] parameterDescriptors;
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pManualPricingAdjustment");
      parameterDescriptors = new ParameterDescriptor[] { p0 };
      { MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setManualPricingAdjustment", new String[] { "atg.repository.RepositoryItem" }, null), parameterDescriptors);
        methodDescriptor.setExpert(false);
        methodDescriptor.setHidden(true);
        methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor); }
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.setManualPricingAdjustment:");
      e.printStackTrace();
    }
    try {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getManualPricingAdjustment", null, null));
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.getManualPricingAdjustment.shortDescription"));
      methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.getManualPricingAdjustment:");
      e.printStackTrace();
    }
    try {
      ParameterDescriptor[] parameterDescriptors;
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAdjustment");
      parameterDescriptors = new ParameterDescriptor[] { p0 };
      { MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setAdjustment", new String[] { "double" }, null), parameterDescriptors);
        methodDescriptor.setExpert(false);
        methodDescriptor.setHidden(false);
        methodDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.setAdjustment.shortDescription"));
        methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor); }
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.setAdjustment:");
      e.printStackTrace();
    }
    try {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getAdjustment", null, null));
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.getAdjustment.shortDescription"));
      methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.getAdjustment:");
      e.printStackTrace();
    }
    try {
      ParameterDescriptor[] parameterDescriptors;
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pTotalAdjustment");
      parameterDescriptors = new ParameterDescriptor[] { p0 };
      { MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setTotalAdjustment", new String[] { "double" }, null), parameterDescriptors);
        methodDescriptor.setExpert(false);
        methodDescriptor.setHidden(true);
        methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor); }
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.setTotalAdjustment:");
      e.printStackTrace();
    }
    try {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getTotalAdjustment", null, null));
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.getTotalAdjustment.shortDescription"));
      methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.getTotalAdjustment:");
      e.printStackTrace();
    }
    try {
      ParameterDescriptor[] parameterDescriptors;
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pQuantityAdjusted");
      // The long parameter and the method both carry descriptions, so two bundle keys must resolve
      // for this entry to be kept.
      p0.setShortDescription(mResourceBundle.getString("PricingAdjustment.setQuantityAdjusted.param0.shortDescription"));
      parameterDescriptors = new ParameterDescriptor[] { p0 };
      { MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setQuantityAdjusted", new String[] { "long" }, null), parameterDescriptors);
        methodDescriptor.setExpert(false);
        methodDescriptor.setHidden(false);
        methodDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.setQuantityAdjusted.shortDescription"));
        methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor); }
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.setQuantityAdjusted:");
      e.printStackTrace();
    }
    try {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getQuantityAdjusted", null, null));
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.getQuantityAdjusted.shortDescription"));
      methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.getQuantityAdjusted:");
      e.printStackTrace();
    }
    try {
      ParameterDescriptor[] parameterDescriptors;
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pPricingModelIndex");
      p0.setShortDescription(mResourceBundle.getString("PricingAdjustment.setPricingModelIndex.param0.shortDescription"));
      parameterDescriptors = new ParameterDescriptor[] { p0 };
      { MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setPricingModelIndex", new String[] { "java.lang.Integer" }, null), parameterDescriptors);
        methodDescriptor.setExpert(false);
        methodDescriptor.setHidden(true);
        methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor); }
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.setPricingModelIndex:");
      e.printStackTrace();
    }
    try {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getPricingModelIndex", null, null));
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.getPricingModelIndex:");
      e.printStackTrace();
    }
    try {
      // Registered before its setter; the order does not matter because entries are keyed by
      // signature, not by insertion order.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getPricingModelGroupIndex", null, null));
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.getPricingModelGroupIndex:");
      e.printStackTrace();
    }
    try {
      ParameterDescriptor[] parameterDescriptors;
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pPricingModelGroupIndex");
      p0.setShortDescription(mResourceBundle.getString("PricingAdjustment.setPricingModelGroupIndex.param0.shortDescription"));
      parameterDescriptors = new ParameterDescriptor[] { p0 };
      { MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setPricingModelGroupIndex", new String[] { "java.lang.Integer" }, null), parameterDescriptors);
        methodDescriptor.setExpert(false);
        methodDescriptor.setHidden(true);
        methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor); }
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.setPricingModelGroupIndex:");
      e.printStackTrace();
    }
    try {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getQuoteInfoIndex", null, null));
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.getQuoteInfoIndex:");
      e.printStackTrace();
    }
    try {
      ParameterDescriptor[] parameterDescriptors;
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pQuoteInfoIndex");
      p0.setShortDescription(mResourceBundle.getString("PricingAdjustment.setQuoteInfoIndex.param0.shortDescription"));
      parameterDescriptors = new ParameterDescriptor[] { p0 };
      { MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setQuoteInfoIndex", new String[] { "java.lang.Integer" }, null), parameterDescriptors);
        methodDescriptor.setExpert(false);
        methodDescriptor.setHidden(true);
        methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor); }
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.setQuoteInfoIndex:");
      e.printStackTrace();
    }
    try {
      // toString gets a descriptor only so it can be marked hidden; it has no bundle key, so only
      // a lookup failure can drop it.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "toString", null, null));
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptorsMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingAdjustment.toString:");
      e.printStackTrace();
    }

    // The merge result becomes the cached array. For example, on a fresh class, all 21 entries
    // resolve, the merge returns an array, and later getMethodDescriptors calls return that same
    // array without rebuilding it.
    methodDescriptors = mergeSuperclassMethodBeanInfos(PricingAdjustment.class, beanInfo, methodDescriptorsMap);
  }
  /**
   * Builds 10 property descriptors, each pairing a getter with its setter, and merges them the
   * same way the method descriptors are merged.
   */
  private void generatePropertyDescriptorData() {
    PricingAdjustmentBeanInfo beanInfo = getPricingAdjustmentBeanInfo();
    // Keyed by property name, so declaring the same property name twice would leave only the later
    // descriptor.
    ConcurrentHashMap propertyDescriptorsMap = new ConcurrentHashMap();
    try {
      // The PropertyDescriptor(String, Method, Method) constructor throws IntrospectionException
      // when the reader and writer types disagree. That would send this property to the catch
      // block, which prints the error and omits the property.
      PropertyDescriptor propertyDescriptor = new PropertyDescriptor("coupon", methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getCoupon", null, "atg.repository.RepositoryItem"), methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setCoupon", new String[] { "atg.repository.RepositoryItem" }, "void"));
      // Neither bound nor constrained, so tools expect no PropertyChange or VetoableChange events
      // when coupon changes.
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      // A null editor class leaves editor choice to the default java.beans lookup by property
      // type.
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(false);
      // Property descriptions use keys of the form PricingAdjustment.<property>.shortDescription,
      // which are separate from the method keys; each must be present for its property to be kept.
      propertyDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.coupon.shortDescription"));
      propertyDescriptorsMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingAdjustment.coupon:");
      e.printStackTrace();
    }
    try {
      // The types passed for reader and writer must both be double here, or the pair would not
      // form one property.
      PropertyDescriptor propertyDescriptor = new PropertyDescriptor("totalAdjustment", methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getTotalAdjustment", null, "double"), methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setTotalAdjustment", new String[] { "double" }, "void"));
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(false);
      propertyDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.totalAdjustment.shortDescription"));
      propertyDescriptorsMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingAdjustment.totalAdjustment:");
      e.printStackTrace();
    }
    try {
      // quoteInfoIndex is resolved with boxed Integer types on both sides; a mismatch with the
      // declared accessors would drop it.
      PropertyDescriptor propertyDescriptor = new PropertyDescriptor("quoteInfoIndex", methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getQuoteInfoIndex", null, "java.lang.Integer"), methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setQuoteInfoIndex", new String[] { "java.lang.Integer" }, "void"));
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      // Hidden with no description, so this property needs no bundle key.
      propertyDescriptor.setHidden(true);
      propertyDescriptorsMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingAdjustment.quoteInfoIndex:");
      e.printStackTrace();
    }
    try {
      PropertyDescriptor propertyDescriptor = new PropertyDescriptor("manualPricingAdjustment", methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getManualPricingAdjustment", null, "atg.repository.RepositoryItem"), methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setManualPricingAdjustment", new String[] { "atg.repository.RepositoryItem" }, "void"));
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(false);
      propertyDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.manualPricingAdjustment.shortDescription"));
      propertyDescriptorsMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingAdjustment.manualPricingAdjustment:");
      e.printStackTrace();
    }
    try {
      // adjustmentDescription is the only String property here; its getter and setter were also
      // registered as visible method descriptors.
      PropertyDescriptor propertyDescriptor = new PropertyDescriptor("adjustmentDescription", methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getAdjustmentDescription", null, "java.lang.String"), methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setAdjustmentDescription", new String[] { "java.lang.String" }, "void"));
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(false);
      propertyDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.adjustmentDescription.shortDescription"));
      propertyDescriptorsMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingAdjustment.adjustmentDescription:");
      e.printStackTrace();
    }
    try {
      PropertyDescriptor propertyDescriptor = new PropertyDescriptor("pricingModelGroupIndex", methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getPricingModelGroupIndex", null, "java.lang.Integer"), methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setPricingModelGroupIndex", new String[] { "java.lang.Integer" }, "void"));
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      // Hidden, like its accessors; it is not shown in normal tool views but still reaches the
      // merge.
      propertyDescriptor.setHidden(true);
      propertyDescriptorsMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingAdjustment.pricingModelGroupIndex:");
      e.printStackTrace();
    }
    try {
      PropertyDescriptor propertyDescriptor = new PropertyDescriptor("adjustment", methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getAdjustment", null, "double"), methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setAdjustment", new String[] { "double" }, "void"));
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(false);
      // A missing key here drops the adjustment property while the adjustment method descriptors
      // built earlier are kept, because each build has its own try block.
      propertyDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.adjustment.shortDescription"));
      propertyDescriptorsMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingAdjustment.adjustment:");
      e.printStackTrace();
    }
    try {
      PropertyDescriptor propertyDescriptor = new PropertyDescriptor("pricingModel", methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getPricingModel", null, "atg.repository.RepositoryItem"), methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setPricingModel", new String[] { "atg.repository.RepositoryItem" }, "void"));
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(false);
      propertyDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.pricingModel.shortDescription"));
      propertyDescriptorsMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingAdjustment.pricingModel:");
      e.printStackTrace();
    }
    try {
      // The long types on the getter and setter must match for quantityAdjusted to form one
      // read/write property.
      PropertyDescriptor propertyDescriptor = new PropertyDescriptor("quantityAdjusted", methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getQuantityAdjusted", null, "long"), methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setQuantityAdjusted", new String[] { "long" }, "void"));
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(false);
      propertyDescriptor.setShortDescription(mResourceBundle.getString("PricingAdjustment.quantityAdjusted.shortDescription"));
      propertyDescriptorsMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingAdjustment.quantityAdjusted:");
      e.printStackTrace();
    }
    try {
      PropertyDescriptor propertyDescriptor = new PropertyDescriptor("pricingModelIndex", methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "getPricingModelIndex", null, "java.lang.Integer"), methodReferenceFor(atg.commerce.pricing.PricingAdjustment.class, "setPricingModelIndex", new String[] { "java.lang.Integer" }, "void"));
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      // Hidden, matching the hidden getPricingModelIndex and setPricingModelIndex entries.
      propertyDescriptor.setHidden(true);
      propertyDescriptorsMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingAdjustment.pricingModelIndex:");
      e.printStackTrace();
    }

    // The cached property array is whatever the merge returns from these 10 local entries.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(PricingAdjustment.class, beanInfo, propertyDescriptorsMap);
  }
  /**
   * Built on the first call and cached; later calls return the stored descriptor until
   * setBeanDescriptor replaces it.
   */
  public BeanDescriptor getBeanDescriptor() {
    if (beanDescriptor == null) generateBeanDescriptorData();
    return beanDescriptor;
  }
  /**
   * Writes the static field, so the change applies to every instance; passing null makes the next
   * getBeanDescriptor rebuild it.
   */
  public void setBeanDescriptor(BeanDescriptor beanDescriptor) {
    PricingAdjustmentBeanInfo.beanDescriptor = beanDescriptor;
  }
  public EventSetDescriptor[] getEventSetDescriptors() {
    // Rebuilds only while the field is null; once the merge returns an array, later calls skip the
    // rebuild.
    if (eventSetDescriptors == null) generateEventSetDescriptorData();
    return eventSetDescriptors;
  }
  /**
   * Replaces the shared array for all instances; setting null forces the merge to run again on the
   * next get.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors) {
    PricingAdjustmentBeanInfo.eventSetDescriptors = eventSetDescriptors;
  }
  public MethodDescriptor[] getMethodDescriptors() {
    // The first call runs all 21 lookups and bundle reads; later calls cost only the null check.
    if (methodDescriptors == null) generateMethodDescriptorData();
    return methodDescriptors;
  }
  /**
   * Overrides the cached method array for all instances; a null value restores lazy rebuilding.
   */
  public void setMethodDescriptors(MethodDescriptor[] methodDescriptors) {
    PricingAdjustmentBeanInfo.methodDescriptors = methodDescriptors;
  }
  public PropertyDescriptor[] getPropertyDescriptors() {
    // The first call builds the 10 properties; if one of them failed, the cached array simply
    // lacks it and is not retried.
    if (propertyDescriptors == null) generatePropertyDescriptorData();
    return propertyDescriptors;
  }
  /**
   * Replaces the shared property array; passing null makes the next getPropertyDescriptors rebuild
   * it from scratch.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors) {
    PricingAdjustmentBeanInfo.propertyDescriptors = propertyDescriptors;
  }
}
