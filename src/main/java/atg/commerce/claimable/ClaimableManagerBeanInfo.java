/*
 * Supplies JavaBeans introspection metadata for ClaimableManager: one bean descriptor plus arrays
 * of event set, method and property descriptors. Each public getter checks its static cache field
 * and, when that is null, runs a private generator. The generator first calls
 * getClaimableManagerBeanInfo, which loads the shared resource bundle and the shared instance. It
 * then fills a ConcurrentHashMap, or a descriptor field, and stores whatever array the inherited
 * mergeSuperclass helper returns. The caches are static, so every instance hands out the same
 * objects and the public setters replace them for all instances. Each descriptor is built in its
 * own try block, so one that fails is reported on standard error and left out while the rest are
 * still built.
 */
package atg.commerce.claimable;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BeanInfo descriptor for atg.commerce.claimable.ClaimableManager
 */

public class ClaimableManagerBeanInfo extends GeneratedBeanInfo {

  /**
   * Version of the generator used to produce this BeanInfo.
   */
  public static String beanInfoGeneratorVersion="$Id$";

  /**
   * Constructor
   */
  public ClaimableManagerBeanInfo() {
    // Only runs the GeneratedBeanInfo constructor and builds no descriptor, so creating an
    // instance is cheap. It cannot recurse into the generators; all descriptors are produced
    // lazily on the first call to the matching getter.
    super();
  };

  //-------------------------------------
  // member variables

  static ClaimableManagerBeanInfo mBeanInfo;
  /**
   * Cached bean descriptor shared by every instance. Null means it has not been built yet or was
   * reset through setBeanDescriptor(null); getBeanDescriptor then calls generateBeanDescriptorData
   * again.
   */
  static BeanDescriptor beanDescriptor;
  /**
   * Cached event set array, holding exactly what mergeSuperclassEventSetBeanInfos returned. It
   * stays null until getEventSetDescriptors runs the generator or a caller assigns it through
   * setEventSetDescriptors.
   */
  static EventSetDescriptor [] eventSetDescriptors;
  /**
   * Cached method descriptor array built once from the signature-keyed map in
   * generateMethodDescriptorData. Setting it back to null through setMethodDescriptors makes the
   * next getMethodDescriptors call rebuild every entry.
   */
  static MethodDescriptor [] methodDescriptors;
  /**
   * Cached property descriptor array built from the name-keyed map in
   * generatePropertyDescriptorData. Like the other caches it is static, so a value set through one
   * instance is returned by all of them.
   */
  static PropertyDescriptor [] propertyDescriptors;
  /**
   * Holds the short-description strings. The method and property generators call getString on this
   * field directly without a null check, so it must be loaded before either of them builds a
   * descriptor. getClaimableManagerBeanInfo guarantees that by loading it as its first step.
   */
  static ResourceBundle mResourceBundle;
  //-------------------------------------
  // utility methods

  //-------------------------------------
  private static synchronized ResourceBundle _initResourceBundle() {
    // The null check runs under the class-level lock of this synchronized static method. The
    // bundle is therefore looked up once per class load, and later calls return the same cached
    // bundle.
    if (mResourceBundle == null) {
      // ResourceBundle.getBundle with only a base name uses the default locale and its fallbacks.
      // If no bundle of this name is found, it throws MissingResourceException, the field stays
      // null, and the exception passes out through getClaimableManagerBeanInfo.
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.claimable.ClaimableBeanInfoResources");
    }
      // The one caller drops this return value and relies only on the field having been set.
      return mResourceBundle;
  }

  //-------------------------------------

  //-------------------------------------
  /**
   * Gets a shared bean information object.
   */
  private ClaimableManagerBeanInfo getClaimableManagerBeanInfo() {
    // Called for its side effect on mResourceBundle; its return value is ignored. Because this
    // comes before anything else, any generator that has obtained the shared instance can read
    // mResourceBundle without it being null.
    _initResourceBundle();

    // Creates the shared instance only on first use and keeps it in the static field. Constructing
    // it runs only the superclass constructor, so it never calls back into this method or the
    // generators.
    if (mBeanInfo == null)
      mBeanInfo = new ClaimableManagerBeanInfo();
    // Each generator stores this in a local also named mBeanInfo, which hides the static field.
    // Both names refer to the same object once this method has returned.
    return mBeanInfo;
  }

  //-------------------------------------
  /**
   * Generate bean description
   */
  private void generateBeanDescriptorData() {
    // Getting the shared instance here also loads the bundle. A MissingResourceException from that
    // step is not caught in this method, so beanDescriptor stays null and the exception reaches
    // the caller of getBeanDescriptor.
    ClaimableManagerBeanInfo mBeanInfo = getClaimableManagerBeanInfo();
    // The descriptor is built from the bean class alone, without a customizer class, so
    // getCustomizerClass on it returns null.
    beanDescriptor = new BeanDescriptor(atg.commerce.claimable.ClaimableManager.class);
    // setBeanDescriptor writes the same static field assigned just above, so this stores the
    // identical object a second time on the shared instance.
    mBeanInfo.setBeanDescriptor(beanDescriptor);
  // Runs only after the static field is set. If the helper calls getBeanDescriptor on the shared
  // instance, it receives the stored descriptor instead of starting generation again.
  mergeSuperclassAttributeBeanInfos(atg.commerce.claimable.ClaimableManager.class, mBeanInfo);
  }

  //-------------------------------------
  // Generate event set descriptors 

  private void generateEventSetDescriptorData() {
    // The shared instance is fetched first, as in the other generators. That also loads the
    // bundle, although this generator never reads it.
    ClaimableManagerBeanInfo mBeanInfo = getClaimableManagerBeanInfo();
    // Nothing is added to this map, so it reaches the helper empty and the stored array is exactly
    // what the helper returns for ClaimableManager and the shared instance.
    ConcurrentHashMap descriptors = new ConcurrentHashMap();

    // The result goes straight into the static cache. Even if the helper returns an empty array,
    // that non-null value keeps getEventSetDescriptors from running this generator again.
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.claimable.ClaimableManager.class, mBeanInfo, descriptors);
  }

  //-------------------------------------
  // Generate method descriptors 

  private void generateMethodDescriptorData() {
    // Loading the bundle here comes before any try block. If the bundle is missing, the exception
    // escapes, methodDescriptors stays null, and the next getMethodDescriptors call tries the
    // whole generation again.
    ClaimableManagerBeanInfo mBeanInfo = getClaimableManagerBeanInfo();
    // Entries are keyed by methodSignature of the resolved Method, not by the bare method name. A
    // later put with an equal key replaces the earlier entry. ConcurrentHashMap rejects null keys
    // and values, so a null signature raises NullPointerException, which that block's catch
    // reports.
    ConcurrentHashMap descriptors = new ConcurrentHashMap();
    // Reused by every block and reassigned before each use. Because put is the last statement in
    // every try, a failing block never leaves a partly configured descriptor in the map.
    MethodDescriptor d;
    // Five slots cover the longest parameter lists below: the two
    // initializeClaimableGiftCertificate forms and initializeClaimableStoreCredit each take five
    // arguments. Shorter methods use only the first slots, and values left from earlier blocks are
    // never put into a later array.
    ParameterDescriptor descriptor, descriptor1, descriptor2, descriptor3, descriptor4;
// getMaxCouponsPerProfile method descriptor.
    try {
      // A no-argument accessor passes null for both the parameter-type array and the return type.
      // It is wrapped by the MethodDescriptor constructor that takes only a Method, so this
      // descriptor gets no ParameterDescriptor array.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getMaxCouponsPerProfile", null, null));
      // Every descriptor built in this file is marked non-expert. Between blocks, only the hidden
      // flag and the presence of short descriptions vary.
      d.setExpert(false);
      // Hidden features are meant for tool use and not for display to people. Among the method
      // descriptors, only getPricingTools, getPromotionTools and getTransactionManager are left
      // visible; every other block sets this flag to true.
      d.setHidden(true);
      // Placing put last means the map only receives a descriptor whose flags and descriptions are
      // all set.
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      // Catching Throwable treats an unresolved method, a missing bundle key and any Error the
      // same way. The message and stack trace go to standard error, the following blocks still
      // run, and the final array simply lacks this entry.
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getMaxCouponsPerProfile:");
      ex.printStackTrace();
    }
// setMaxCouponsPerProfile method descriptor.
    try {
      // This parameter descriptor gets a name but no short description. Blocks further down also
      // read parameter descriptions from the bundle, and those reads can fail independently.
      descriptor = new ParameterDescriptor();
      descriptor.setName("pMaxCouponsPerProfile");

      // The single argument type is given by its primitive name, int. The one ParameterDescriptor
      // in the array matches that argument by position; a second element would not match the
      // one-argument method.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setMaxCouponsPerProfile", new String[]{"int"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      // The message names the method but not its parameter types. For overloaded methods later in
      // the file, several blocks print identical text, and only the stack trace tells them apart.
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.setMaxCouponsPerProfile:");
      ex.printStackTrace();
    }
// setClaimableTools method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableTools");

      // Parameter types are passed as fully qualified class names in strings. A renamed or moved
      // type is therefore not detected at compile time and only shows up as an error printed from
      // this block when the descriptors are first built.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setClaimableTools", new String[]{"atg.commerce.claimable.ClaimableTools"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.setClaimableTools:");
      ex.printStackTrace();
    }
// getClaimableTools method descriptor.
    try {
      // Together with the setter block above, this forms the pair that the claimableTools property
      // descriptor later resolves again. Both are hidden, as is that property.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getClaimableTools", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getClaimableTools:");
      ex.printStackTrace();
    }
// setCouponBatchTools method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pCouponBatchTools");

      // Same one-argument setter shape as the other tool setters, with the class named as a string
      // and a parameter named but not described.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setCouponBatchTools", new String[]{"atg.commerce.claimable.CouponBatchTools"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.setCouponBatchTools:");
      ex.printStackTrace();
    }
// getCouponBatchTools method descriptor.
    try {
      // No-argument getter matching the setter above; the couponBatchTools property descriptor
      // refers to these same two methods.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getCouponBatchTools", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getCouponBatchTools:");
      ex.printStackTrace();
    }
// setPricingTools method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pPricingTools");

      // The setter for pricingTools stays hidden even though the matching getter below is visible.
      // Only the read side appears among the visible method descriptors.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setPricingTools", new String[]{"atg.commerce.pricing.PricingTools"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.setPricingTools:");
      ex.printStackTrace();
    }
// getPricingTools method descriptor.
    try {
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getPricingTools", null, null));
      d.setExpert(false);
      // One of the three method descriptors left visible, and therefore the one that also receives
      // a short description.
      d.setHidden(false);
      // If this key is absent, getString throws MissingResourceException. The catch below then
      // reports it and getPricingTools is dropped from the method array altogether; the entry is
      // not kept without a description.
      d.setShortDescription(mResourceBundle.getString("ClaimableManager.getPricingTools.shortDescription"));
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getPricingTools:");
      ex.printStackTrace();
    }
// setPromotionTools method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pPromotionTools");

      // Hidden setter; the visible getter below shares the promotionTools property name with it.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setPromotionTools", new String[]{"atg.commerce.promotion.PromotionTools"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.setPromotionTools:");
      ex.printStackTrace();
    }
// getPromotionTools method descriptor.
    try {
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getPromotionTools", null, null));
      d.setExpert(false);
      d.setHidden(false);
      // The bundle key follows the pattern ClaimableManager.<method>.shortDescription. That is the
      // form used for method-level descriptions, as opposed to the param<index> form used for
      // parameters.
      d.setShortDescription(mResourceBundle.getString("ClaimableManager.getPromotionTools.shortDescription"));
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getPromotionTools:");
      ex.printStackTrace();
    }
// setTransactionManager method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pTransactionManager");

      // The argument type is a javax.transaction interface, so a methodReferenceFor lookup must
      // match the setter's declared interface type exactly as written here.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setTransactionManager", new String[]{"javax.transaction.TransactionManager"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.setTransactionManager:");
      ex.printStackTrace();
    }
// getTransactionManager method descriptor.
    try {
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getTransactionManager", null, null));
      d.setExpert(false);
      d.setHidden(false);
      // The third and last visible method descriptor. Like the other two, it reads its description
      // from a key named after the getter.
      d.setShortDescription(mResourceBundle.getString("ClaimableManager.getTransactionManager.shortDescription"));
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getTransactionManager:");
      ex.printStackTrace();
    }
// setValidCouponItemTypes method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pValidCouponItemTypes");

      // Array parameter types are written as the element type followed by brackets, here
      // java.lang.String[], matching the array-typed setter for validCouponItemTypes.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setValidCouponItemTypes", new String[]{"java.lang.String[]"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.setValidCouponItemTypes:");
      ex.printStackTrace();
    }
// getValidCouponItemTypes method descriptor.
    try {
      // No-argument getter for the String[] valued validCouponItemTypes property, hidden like its
      // setter.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getValidCouponItemTypes", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getValidCouponItemTypes:");
      ex.printStackTrace();
    }
// setValidMaxCouponLimitReachedActions method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pValidMaxCouponLimitReachedActions");
      // From here on many parameters carry descriptions read from keys of the form
      // ClaimableManager.<method>.param<index>.shortDescription. The index counts from 0 in
      // argument order, so param0 is the first argument.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.setValidMaxCouponLimitReachedActions.param0.shortDescription"));

      // Same String[] parameter type as setValidCouponItemTypes, but this parameter also carries
      // the description read above.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setValidMaxCouponLimitReachedActions", new String[]{"java.lang.String[]"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.setValidMaxCouponLimitReachedActions:");
      ex.printStackTrace();
    }
// getValidMaxCouponLimitReachedActions method descriptor.
    try {
      // Getter half of the validMaxCouponLimitReachedActions property, hidden like the property
      // itself.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getValidMaxCouponLimitReachedActions", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getValidMaxCouponLimitReachedActions:");
      ex.printStackTrace();
    }
// setMaxCouponLimitReachedAction method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pMaxCouponLimitReachedAction");
      // The key param0 refers to the only argument, a single String, unlike the String[] of the
      // plural setter above.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.setMaxCouponLimitReachedAction.param0.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setMaxCouponLimitReachedAction", new String[]{"java.lang.String"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.setMaxCouponLimitReachedAction:");
      ex.printStackTrace();
    }
// getMaxCouponLimitReachedAction method descriptor.
    try {
      // Getter half of the maxCouponLimitReachedAction property; it takes no arguments.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getMaxCouponLimitReachedAction", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getMaxCouponLimitReachedAction:");
      ex.printStackTrace();
    }
// setCurrentDate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pCurrentDate");
      // The bundle lookup runs before the method is resolved. A missing key therefore skips this
      // descriptor even when setCurrentDate itself exists.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.setCurrentDate.param0.shortDescription"));

      // The argument type is atg.service.util.CurrentDate, the same class named as the getter's
      // return type in the currentDate property block.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setCurrentDate", new String[]{"atg.service.util.CurrentDate"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.setCurrentDate:");
      ex.printStackTrace();
    }
// getCurrentDate method descriptor.
    try {
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getCurrentDate", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getCurrentDate:");
      ex.printStackTrace();
    }
// isJMSEnabled method descriptor.
    try {
      // A boolean accessor with the is prefix is looked up like any other no-argument method. The
      // JMSEnabled property descriptor later pairs it with setJMSEnabled.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "isJMSEnabled", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.isJMSEnabled:");
      ex.printStackTrace();
    }
// setJMSEnabled method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pJMSEnabled");
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.setJMSEnabled.param0.shortDescription"));

      // The primitive boolean must be named as boolean and not java.lang.Boolean, because the two
      // names select different parameter types.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setJMSEnabled", new String[]{"boolean"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.setJMSEnabled:");
      ex.printStackTrace();
    }
// canClaim method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pId");
      // Single-String method; its key has no parenthesized parameter list, since only one canClaim
      // form is described in this file.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.canClaim.param0.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "canClaim", new String[]{"java.lang.String"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.canClaim:");
      ex.printStackTrace();
    }
// canClaimCoupon method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pProfileId");
      // For overloaded methods the key includes the parameter names in parentheses. Here
      // (pProfileId,pCouponId,pCheckCouponLimits) lets the three-argument and two-argument
      // canClaimCoupon forms read separate descriptions.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.canClaimCoupon(pProfileId,pCouponId,pCheckCouponLimits).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pCouponId");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.canClaimCoupon(pProfileId,pCouponId,pCheckCouponLimits).param1.shortDescription"));

      descriptor2 = new ParameterDescriptor();
      // The third parameter gets a name only. None of the keys read above covers it, so its short
      // description is left unset.
      descriptor2.setName("pCheckCouponLimits");

      // Three type names, String, String and boolean, select the three-argument overload. The
      // block below passes only the two Strings, so the map holds one entry for each, provided
      // methodSignature yields distinct keys.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "canClaimCoupon", new String[]{"java.lang.String", "java.lang.String", "boolean"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,descriptor2,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.canClaimCoupon:");
      ex.printStackTrace();
    }
// canClaimCoupon method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pProfileId");
      // Uses the two-parameter key (pProfileId,pCouponId), distinct from the key in the block
      // above, even though both overloads start with the same two argument names.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.canClaimCoupon(pProfileId,pCouponId).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pCouponId");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.canClaimCoupon(pProfileId,pCouponId).param1.shortDescription"));

      // The type array must list exactly two Strings. Adding the boolean would resolve the
      // overload already described above instead of this one.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "canClaimCoupon", new String[]{"java.lang.String", "java.lang.String"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.canClaimCoupon:");
      ex.printStackTrace();
    }
// claimItem method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pId");
      // The key carries (pId) to separate this overload from claimItem(pClaimedItem) below. The
      // two take a single argument of different types.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.claimItem(pId).param0.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "claimItem", new String[]{"java.lang.String"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.claimItem:");
      ex.printStackTrace();
    }
// claimItem method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimedItem");
      // Same method name and argument count as the block above. The overload is picked by its
      // parameter type, atg.repository.RepositoryItem, not by its number of arguments.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.claimItem(pClaimedItem).param0.shortDescription"));

      // Repository item types are named by their fully qualified interface name, matching the
      // declared parameter type exactly.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "claimItem", new String[]{"atg.repository.RepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.claimItem:");
      ex.printStackTrace();
    }
// claimItems method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pIds");
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.claimItems.param0.shortDescription"));

      // Takes a String[] of ids, in contrast to the single String of claimItem(pId); the
      // description key has no parenthesized list because only one claimItems form is described.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "claimItems", new String[]{"java.lang.String[]"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.claimItems:");
      ex.printStackTrace();
    }
// createClaimableGiftCertificate method descriptor.
    try {
      // Four no-argument factory methods follow this shape; each passes null for parameters and
      // return type and carries no descriptions.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "createClaimableGiftCertificate", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.createClaimableGiftCertificate:");
      ex.printStackTrace();
    }
// createClaimablePromotion method descriptor.
    try {
      // Resolved by name with a null parameter array, so it refers to the no-argument form of
      // createClaimablePromotion.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "createClaimablePromotion", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.createClaimablePromotion:");
      ex.printStackTrace();
    }
// createClaimableStoreCredit method descriptor.
    try {
      // Same null-parameter lookup; like the other factory descriptors it is hidden and has no
      // short description.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "createClaimableStoreCredit", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.createClaimableStoreCredit:");
      ex.printStackTrace();
    }
// createTransientClaimableStoreCredit method descriptor.
    try {
      // The last of the no-argument factory methods; failures are reported under its full method
      // name.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "createTransientClaimableStoreCredit", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.createTransientClaimableStoreCredit:");
      ex.printStackTrace();
    }
// initializeClaimablePromotion method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimablePromotion");
      // First of three initializeClaimablePromotion overloads. This one takes two RepositoryItem
      // arguments, and its keys carry (pClaimablePromotion,pPromotion).
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimablePromotion(pClaimablePromotion,pPromotion).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pPromotion");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimablePromotion(pClaimablePromotion,pPromotion).param1.shortDescription"));

      // Two RepositoryItem types. This differs from the two-argument overload further down, whose
      // second parameter is java.util.Set.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "initializeClaimablePromotion", new String[]{"atg.repository.RepositoryItem", "atg.repository.RepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.initializeClaimablePromotion:");
      ex.printStackTrace();
    }
// initializeClaimablePromotion method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimablePromotion");
      // Four-argument overload; its keys repeat the full parameter list
      // (pClaimablePromotion,pPromotionList,pDisplayName,pRedeemableOnPromotionSites), so each of
      // its parameters reads its own strings.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimablePromotion(pClaimablePromotion,pPromotionList,pDisplayName,pRedeemableOnPromotionSites).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pPromotionList");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimablePromotion(pClaimablePromotion,pPromotionList,pDisplayName,pRedeemableOnPromotionSites).param1.shortDescription"));

      descriptor2 = new ParameterDescriptor();
      descriptor2.setName("pDisplayName");
      descriptor2.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimablePromotion(pClaimablePromotion,pPromotionList,pDisplayName,pRedeemableOnPromotionSites).param2.shortDescription"));

      descriptor3 = new ParameterDescriptor();
      // The fourth parameter is named but never described, so only params 0 to 2 read bundle keys
      // in this block.
      descriptor3.setName("pRedeemableOnPromotionSites");

      // The last type is the boxed java.lang.Boolean. Writing boolean instead would describe a
      // different signature that this class might not declare.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "initializeClaimablePromotion", new String[]{"atg.repository.RepositoryItem", "java.util.Set", "java.lang.String", "java.lang.Boolean"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,  descriptor2,descriptor3,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.initializeClaimablePromotion:");
      ex.printStackTrace();
    }
// initializeClaimablePromotion method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimablePromotion");
      // Two-argument overload with a list parameter; its keys use
      // (pClaimablePromotion,pPromotionList), separate from both other
      // initializeClaimablePromotion forms.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimablePromotion(pClaimablePromotion,pPromotionList).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pPromotionList");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimablePromotion(pClaimablePromotion,pPromotionList).param1.shortDescription"));

      // RepositoryItem and java.util.Set. Only the second type separates this from the
      // RepositoryItem, RepositoryItem overload above.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "initializeClaimablePromotion", new String[]{"atg.repository.RepositoryItem", "java.util.Set"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.initializeClaimablePromotion:");
      ex.printStackTrace();
    }
// initializeClaimableGiftCertificate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableGiftCertificate");
      // Every parameter of this five-argument method reads a key that carries the full
      // parenthesized parameter list, so five bundle lookups must succeed before the descriptor is
      // stored.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableGiftCertificate(pClaimableGiftCertificate,pAmount,pAmountRemaining,pPurchaserId,pPurchaseDate).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableGiftCertificate(pClaimableGiftCertificate,pAmount,pAmountRemaining,pPurchaserId,pPurchaseDate).param1.shortDescription"));

      descriptor2 = new ParameterDescriptor();
      descriptor2.setName("pAmountRemaining");
      descriptor2.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableGiftCertificate(pClaimableGiftCertificate,pAmount,pAmountRemaining,pPurchaserId,pPurchaseDate).param2.shortDescription"));

      descriptor3 = new ParameterDescriptor();
      descriptor3.setName("pPurchaserId");
      descriptor3.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableGiftCertificate(pClaimableGiftCertificate,pAmount,pAmountRemaining,pPurchaserId,pPurchaseDate).param3.shortDescription"));

      descriptor4 = new ParameterDescriptor();
      descriptor4.setName("pPurchaseDate");
      descriptor4.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableGiftCertificate(pClaimableGiftCertificate,pAmount,pAmountRemaining,pPurchaserId,pPurchaseDate).param4.shortDescription"));

      // Amounts are boxed java.lang.Double in this overload; the next block describes the same
      // method with primitive double amounts.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "initializeClaimableGiftCertificate", new String[]{"atg.repository.RepositoryItem", "java.lang.Double", "java.lang.Double", "java.lang.String", "java.util.Date"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,  descriptor2,  descriptor3,descriptor4,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.initializeClaimableGiftCertificate:");
      ex.printStackTrace();
    }
// initializeClaimableGiftCertificate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableGiftCertificate");
      // Reads exactly the same keys as the boxed overload above, so both forms show identical
      // parameter descriptions.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableGiftCertificate(pClaimableGiftCertificate,pAmount,pAmountRemaining,pPurchaserId,pPurchaseDate).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableGiftCertificate(pClaimableGiftCertificate,pAmount,pAmountRemaining,pPurchaserId,pPurchaseDate).param1.shortDescription"));

      descriptor2 = new ParameterDescriptor();
      descriptor2.setName("pAmountRemaining");
      descriptor2.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableGiftCertificate(pClaimableGiftCertificate,pAmount,pAmountRemaining,pPurchaserId,pPurchaseDate).param2.shortDescription"));

      descriptor3 = new ParameterDescriptor();
      descriptor3.setName("pPurchaserId");
      descriptor3.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableGiftCertificate(pClaimableGiftCertificate,pAmount,pAmountRemaining,pPurchaserId,pPurchaseDate).param3.shortDescription"));

      descriptor4 = new ParameterDescriptor();
      descriptor4.setName("pPurchaseDate");
      descriptor4.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableGiftCertificate(pClaimableGiftCertificate,pAmount,pAmountRemaining,pPurchaserId,pPurchaseDate).param4.shortDescription"));

      // The only change from the block above is "double", "double" in place of "java.lang.Double",
      // "java.lang.Double". That difference alone picks the primitive overload, and both entries
      // end up in the map.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "initializeClaimableGiftCertificate", new String[]{"atg.repository.RepositoryItem", "double", "double", "java.lang.String", "java.util.Date"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,  descriptor2,  descriptor3,descriptor4,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.initializeClaimableGiftCertificate:");
      ex.printStackTrace();
    }
// initializeClaimableStoreCredit method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableStoreCredit");
      // Keys here have no parenthesized parameter list, as the file builds only one
      // initializeClaimableStoreCredit descriptor.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableStoreCredit.param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableStoreCredit.param1.shortDescription"));

      descriptor2 = new ParameterDescriptor();
      descriptor2.setName("pAmountRemaining");
      descriptor2.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableStoreCredit.param2.shortDescription"));

      descriptor3 = new ParameterDescriptor();
      descriptor3.setName("pOwnerId");
      descriptor3.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableStoreCredit.param3.shortDescription"));

      descriptor4 = new ParameterDescriptor();
      descriptor4.setName("pExpirationDate");
      // The fifth argument is an expiration date, whereas the gift certificate initializer above
      // takes a purchase date in the same position. Both are java.util.Date.
      descriptor4.setShortDescription(mResourceBundle.getString("ClaimableManager.initializeClaimableStoreCredit.param4.shortDescription"));

      // Uses primitive double amounts like the second gift certificate overload; no boxed Double
      // form of this method is described.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "initializeClaimableStoreCredit", new String[]{"atg.repository.RepositoryItem", "double", "double", "java.lang.String", "java.util.Date"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,  descriptor2,  descriptor3,descriptor4,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.initializeClaimableStoreCredit:");
      ex.printStackTrace();
    }
// getStoreCreditsForProfile method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pProfileId");
      // One-argument overload; its key (pProfileId) keeps it apart from the two-argument form
      // below.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.getStoreCreditsForProfile(pProfileId).param0.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getStoreCreditsForProfile", new String[]{"java.lang.String"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getStoreCreditsForProfile:");
      ex.printStackTrace();
    }
// getStoreCreditsForProfile method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pProfileId");
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.getStoreCreditsForProfile(pProfileId,pReturnAll).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pReturnAll");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.getStoreCreditsForProfile(pProfileId,pReturnAll).param1.shortDescription"));

      // The added boolean parameter selects the two-argument overload; its keys use
      // (pProfileId,pReturnAll).
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getStoreCreditsForProfile", new String[]{"java.lang.String", "boolean"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getStoreCreditsForProfile:");
      ex.printStackTrace();
    }
// getGiftCertificatesForProfile method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pProfileId");
      // Mirrors getStoreCreditsForProfile: a one-argument form here and a form with an added
      // boolean below, each with its own key set.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.getGiftCertificatesForProfile(pProfileId).param0.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getGiftCertificatesForProfile", new String[]{"java.lang.String"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getGiftCertificatesForProfile:");
      ex.printStackTrace();
    }
// getGiftCertificatesForProfile method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pProfileId");
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.getGiftCertificatesForProfile(pProfileId,pReturnAll).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pReturnAll");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.getGiftCertificatesForProfile(pProfileId,pReturnAll).param1.shortDescription"));

      // String and boolean select the overload that takes pReturnAll.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getGiftCertificatesForProfile", new String[]{"java.lang.String", "boolean"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.getGiftCertificatesForProfile:");
      ex.printStackTrace();
    }
// authorizeClaimableGiftCertificate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableGiftCertificateId");
      // First of a boxed/primitive pair; both blocks read the same
      // (pClaimableGiftCertificateId,pAmount) keys.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.authorizeClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.authorizeClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param1.shortDescription"));

      // The amount is java.lang.Double here; the next block passes double for the primitive
      // overload.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "authorizeClaimableGiftCertificate", new String[]{"java.lang.String", "java.lang.Double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.authorizeClaimableGiftCertificate:");
      ex.printStackTrace();
    }
// authorizeClaimableGiftCertificate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableGiftCertificateId");
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.authorizeClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.authorizeClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param1.shortDescription"));

      // Same name and argument count as above, distinguished only by the primitive double amount.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "authorizeClaimableGiftCertificate", new String[]{"java.lang.String", "double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.authorizeClaimableGiftCertificate:");
      ex.printStackTrace();
    }
// decreaseAuthorizationForClaimableGiftCertificate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      // Both parameters are named but not described, so this block reads nothing from the bundle
      // and fails only if the method itself cannot be resolved.
      descriptor.setName("pClaimableGiftCertificateId");

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "decreaseAuthorizationForClaimableGiftCertificate", new String[]{"java.lang.String", "double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.decreaseAuthorizationForClaimableGiftCertificate:");
      ex.printStackTrace();
    }
// decreaseAuthorizationForClaimableStoreCredit method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableStoreCreditId");

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");

      // Store credit counterpart of the decrease block above: two parameters, names only and no
      // description keys.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "decreaseAuthorizationForClaimableStoreCredit", new String[]{"java.lang.String", "double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.decreaseAuthorizationForClaimableStoreCredit:");
      ex.printStackTrace();
    }
// authorizeClaimableStoreCredit method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableStoreCreditId");
      // Keys without a parameter list, since only one authorizeClaimableStoreCredit form is
      // described, which takes a primitive double amount.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.authorizeClaimableStoreCredit.param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.authorizeClaimableStoreCredit.param1.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "authorizeClaimableStoreCredit", new String[]{"java.lang.String", "double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.authorizeClaimableStoreCredit:");
      ex.printStackTrace();
    }
// expireGiftCertificateAuthorization method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableGiftCertificateId");
      // Each parameter reads its own expireGiftCertificateAuthorization key; a missing key drops
      // this descriptor from the array.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.expireGiftCertificateAuthorization.param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.expireGiftCertificateAuthorization.param1.shortDescription"));

      // Only the primitive double form of this method is described; there is no boxed overload
      // block.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "expireGiftCertificateAuthorization", new String[]{"java.lang.String", "double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.expireGiftCertificateAuthorization:");
      ex.printStackTrace();
    }
// expireStoreCreditAuthorization method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableStoreCreditId");
      // Store credit counterpart of the expiry block above, with keys under
      // expireStoreCreditAuthorization.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.expireStoreCreditAuthorization.param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.expireStoreCreditAuthorization.param1.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "expireStoreCreditAuthorization", new String[]{"java.lang.String", "double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.expireStoreCreditAuthorization:");
      ex.printStackTrace();
    }
// creditClaimableGiftCertificate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableGiftCertificateId");
      // First of a credit pair; both overloads share the (pClaimableGiftCertificateId,pAmount)
      // keys.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.creditClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.creditClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param1.shortDescription"));

      // Boxed java.lang.Double amount; the following block resolves the primitive double form.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "creditClaimableGiftCertificate", new String[]{"java.lang.String", "java.lang.Double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.creditClaimableGiftCertificate:");
      ex.printStackTrace();
    }
// creditClaimableGiftCertificate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableGiftCertificateId");
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.creditClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.creditClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param1.shortDescription"));

      // The primitive double type here is what separates this entry from the boxed one above.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "creditClaimableGiftCertificate", new String[]{"java.lang.String", "double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.creditClaimableGiftCertificate:");
      ex.printStackTrace();
    }
// creditClaimableStoreCredit method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableStoreCreditId");
      // Only one creditClaimableStoreCredit form is described, so its keys need no parameter list.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.creditClaimableStoreCredit.param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.creditClaimableStoreCredit.param1.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "creditClaimableStoreCredit", new String[]{"java.lang.String", "double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.creditClaimableStoreCredit:");
      ex.printStackTrace();
    }
// debitClaimableGiftCertificate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableGiftCertificateId");
      // Debit pair for gift certificates, built the same way as the credit pair: shared keys,
      // boxed amount first.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.debitClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.debitClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param1.shortDescription"));

      // java.lang.Double selects the boxed overload; the next block names double.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "debitClaimableGiftCertificate", new String[]{"java.lang.String", "java.lang.Double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.debitClaimableGiftCertificate:");
      ex.printStackTrace();
    }
// debitClaimableGiftCertificate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableGiftCertificateId");
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.debitClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.debitClaimableGiftCertificate(pClaimableGiftCertificateId,pAmount).param1.shortDescription"));

      // Primitive double form of debitClaimableGiftCertificate, reading the same descriptions as
      // the boxed form above.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "debitClaimableGiftCertificate", new String[]{"java.lang.String", "double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.debitClaimableGiftCertificate:");
      ex.printStackTrace();
    }
// debitClaimableStoreCredit method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableStoreCreditId");
      // Store credit debit, single form with keys that have no parameter list.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.debitClaimableStoreCredit.param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pAmount");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.debitClaimableStoreCredit.param1.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "debitClaimableStoreCredit", new String[]{"java.lang.String", "double"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.debitClaimableStoreCredit:");
      ex.printStackTrace();
    }
// checkExpireDate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableItem");
      // The four check methods below each take one RepositoryItem named pClaimableItem. Each reads
      // its own param0 key.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.checkExpireDate.param0.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "checkExpireDate", new String[]{"atg.repository.RepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.checkExpireDate:");
      ex.printStackTrace();
    }
// checkBeforeStartDate method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableItem");
      // Same one-RepositoryItem shape as checkExpireDate, resolved by a different name.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.checkBeforeStartDate.param0.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "checkBeforeStartDate", new String[]{"atg.repository.RepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.checkBeforeStartDate:");
      ex.printStackTrace();
    }
// checkClaimableDates method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableItem");
      // Same one-RepositoryItem shape, with its own description key.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.checkClaimableDates.param0.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "checkClaimableDates", new String[]{"atg.repository.RepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.checkClaimableDates:");
      ex.printStackTrace();
    }
// checkClaimableUses method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableItem");
      // Last of the four one-RepositoryItem check methods; it reads its own param0 key like the
      // others.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.checkClaimableUses.param0.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "checkClaimableUses", new String[]{"atg.repository.RepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.checkClaimableUses:");
      ex.printStackTrace();
    }
// checkPromotionType method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      // Parameter named pCoupon with no description, so this block makes no bundle lookup.
      descriptor.setName("pCoupon");

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "checkPromotionType", new String[]{"atg.repository.RepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.checkPromotionType:");
      ex.printStackTrace();
    }
// checkCouponSite method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pCoupon");

      // Same undescribed pCoupon RepositoryItem shape as checkPromotionType.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "checkCouponSite", new String[]{"atg.repository.RepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.checkCouponSite:");
      ex.printStackTrace();
    }
// claimCoupon method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pProfileId");
      // Two String parameters, profile id then claim code, each with its own key.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.claimCoupon.param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pCouponClaimCode");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.claimCoupon.param1.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "claimCoupon", new String[]{"java.lang.String", "java.lang.String"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.claimCoupon:");
      ex.printStackTrace();
    }
// findAndClaimCoupon method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      // Named but undescribed; the single String argument is resolved without a bundle lookup.
      descriptor.setName("pCouponClaimCode");

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "findAndClaimCoupon", new String[]{"java.lang.String"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.findAndClaimCoupon:");
      ex.printStackTrace();
    }
// findAndClaimCouponBatch method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pCouponClaimCode");
      // Unlike findAndClaimCoupon above, this one-String method does read a description for its
      // argument.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.findAndClaimCouponBatch.param0.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "findAndClaimCouponBatch", new String[]{"java.lang.String"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.findAndClaimCouponBatch:");
      ex.printStackTrace();
    }
// checkMaxCouponLimit method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      // The first parameter has no description while the second does. Only key param1 is read, so
      // the index still follows argument position.
      descriptor.setName("pCouponPromoStatuses");

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pProfile");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.checkMaxCouponLimit.param1.shortDescription"));

      // The types are java.util.Map and RepositoryItem. The handleMaxCouponLimitReached block
      // below uses MutableRepositoryItem in the second position, and each name must match its
      // method's declared type exactly.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "checkMaxCouponLimit", new String[]{"java.util.Map", "atg.repository.RepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.checkMaxCouponLimit:");
      ex.printStackTrace();
    }
// createBatchPromotionClaimable method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pCouponCode");
      // Both parameters are described, with keys under createBatchPromotionClaimable.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.createBatchPromotionClaimable.param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pCouponBatch");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.createBatchPromotionClaimable.param1.shortDescription"));

      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "createBatchPromotionClaimable", new String[]{"java.lang.String", "atg.repository.RepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.createBatchPromotionClaimable:");
      ex.printStackTrace();
    }
// isMaxCouponLimitReachedThrowException method descriptor.
    try {
      // No-argument boolean getter. The property block for maxCouponLimitReachedThrowException
      // refers to it again, with no setter.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "isMaxCouponLimitReachedThrowException", null, null));
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.isMaxCouponLimitReachedThrowException:");
      ex.printStackTrace();
    }
// handleMaxCouponLimitReached method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pCouponPromoStatuses");

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pProfile");

      // The second type is atg.repository.MutableRepositoryItem, not RepositoryItem as in
      // checkMaxCouponLimit. Neither of its two parameters is described.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "handleMaxCouponLimitReached", new String[]{"java.util.Map", "atg.repository.MutableRepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.handleMaxCouponLimitReached:");
      ex.printStackTrace();
    }
// persistTransientClaimableItem method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pClaimableItem");

      // One RepositoryItem parameter named but not described.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "persistTransientClaimableItem", new String[]{"atg.repository.RepositoryItem"}, null),
          new ParameterDescriptor[]{ descriptor, });
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.persistTransientClaimableItem:");
      ex.printStackTrace();
    }
// createCoupon method descriptor.
    try {
      descriptor = new ParameterDescriptor();
      descriptor.setName("pPromotionList");
      // The first two parameters read createCoupon keys; the third is named only.
      descriptor.setShortDescription(mResourceBundle.getString("ClaimableManager.createCoupon.param0.shortDescription"));

      descriptor1 = new ParameterDescriptor();
      descriptor1.setName("pDisplayName");
      descriptor1.setShortDescription(mResourceBundle.getString("ClaimableManager.createCoupon.param1.shortDescription"));

      descriptor2 = new ParameterDescriptor();
      descriptor2.setName("pUsePromotionSiteConstraint");

      // Ends with boxed java.lang.Boolean, the same pattern as the four-argument
      // initializeClaimablePromotion overload.
      d = new MethodDescriptor(methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "createCoupon", new String[]{"java.util.Set", "java.lang.String", "java.lang.Boolean"}, null),
          new ParameterDescriptor[]{ descriptor,  descriptor1,descriptor2,});
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(methodSignature(d.getMethod()), d);
    } catch (Throwable ex) {
      System.err.println("Error adding method descriptor atg.commerce.claimable.ClaimableManager.createCoupon:");
      ex.printStackTrace();
    }
    // Runs after all blocks, whether or not each succeeded. The map therefore holds only the
    // descriptors that resolved, and the returned array becomes the cache that
    // getMethodDescriptors reuses from then on.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.claimable.ClaimableManager.class, mBeanInfo, descriptors);
  }

  //-------------------------------------
  // Generate property descriptors 

  private void generatePropertyDescriptorData() {
    // As in the method generator, fetching the shared instance first loads mResourceBundle, which
    // the visible property blocks read. A missing bundle escapes here and leaves
    // propertyDescriptors null.
    ClaimableManagerBeanInfo mBeanInfo = getClaimableManagerBeanInfo();
    // Keyed by the descriptor's property name. Every name below is different, so no entry replaces
    // another.
    ConcurrentHashMap descriptors = new ConcurrentHashMap();
    // Reassigned by every block, with put last in each try, so only fully configured descriptors
    // reach the map.
    PropertyDescriptor d;

// currentDate property descriptor.
    try {
      // Each accessor is resolved with its return type name and the setter with void. The
      // PropertyDescriptor constructor throws IntrospectionException when the getter and setter do
      // not fit together, and the catch below then drops the property.
      d = new PropertyDescriptor("currentDate", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getCurrentDate", null, "atg.service.util.CurrentDate"), methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setCurrentDate", new String[]{"atg.service.util.CurrentDate"}, "void"));
      // Not bound and not constrained, so the descriptor advertises no PropertyChange or vetoable
      // change events for this property. Every property in this file uses these settings.
      d.setBound(false);
      d.setConstrained(false);
      // A null editor class leaves editor lookup to the default PropertyEditorManager search by
      // property type.
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      // Hidden, matching the hidden method descriptors for both of its accessors.
      d.setHidden(true);
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.currentDate:");
      ex.printStackTrace();
    }
// validMaxCouponLimitReachedActions property descriptor.
    try {
      // The array type java.lang.String[] is given as both the getter's return type and the
      // setter's argument type, so the two accessors agree on the property type.
      d = new PropertyDescriptor("validMaxCouponLimitReachedActions", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getValidMaxCouponLimitReachedActions", null, "java.lang.String[]"), methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setValidMaxCouponLimitReachedActions", new String[]{"java.lang.String[]"}, "void"));
      d.setBound(false);
      d.setConstrained(false);
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.validMaxCouponLimitReachedActions:");
      ex.printStackTrace();
    }
// transactionManager property descriptor.
    try {
      // Visible property; both of its accessors are resolved again here, even though only the
      // getter was visible among the method descriptors.
      d = new PropertyDescriptor("transactionManager", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getTransactionManager", null, "javax.transaction.TransactionManager"), methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setTransactionManager", new String[]{"javax.transaction.TransactionManager"}, "void"));
      d.setBound(false);
      d.setConstrained(false);
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      d.setHidden(false);
      // Property descriptions use keys of the form ClaimableManager.<property>.shortDescription. A
      // missing key drops the whole property, not just its description.
      d.setShortDescription(mResourceBundle.getString("ClaimableManager.transactionManager.shortDescription"));
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.transactionManager:");
      ex.printStackTrace();
    }
// promotionTools property descriptor.
    try {
      // Second of the three visible properties, with the same shape as transactionManager.
      d = new PropertyDescriptor("promotionTools", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getPromotionTools", null, "atg.commerce.promotion.PromotionTools"), methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setPromotionTools", new String[]{"atg.commerce.promotion.PromotionTools"}, "void"));
      d.setBound(false);
      d.setConstrained(false);
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      d.setHidden(false);
      d.setShortDescription(mResourceBundle.getString("ClaimableManager.promotionTools.shortDescription"));
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.promotionTools:");
      ex.printStackTrace();
    }
// maxCouponLimitReachedAction property descriptor.
    try {
      // A String-valued property, hidden, with no description read.
      d = new PropertyDescriptor("maxCouponLimitReachedAction", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getMaxCouponLimitReachedAction", null, "java.lang.String"), methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setMaxCouponLimitReachedAction", new String[]{"java.lang.String"}, "void"));
      d.setBound(false);
      d.setConstrained(false);
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.maxCouponLimitReachedAction:");
      ex.printStackTrace();
    }
// validCouponItemTypes property descriptor.
    try {
      // Array-valued and hidden; its type must match the String[] named in its method blocks.
      d = new PropertyDescriptor("validCouponItemTypes", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getValidCouponItemTypes", null, "java.lang.String[]"), methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setValidCouponItemTypes", new String[]{"java.lang.String[]"}, "void"));
      d.setBound(false);
      d.setConstrained(false);
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.validCouponItemTypes:");
      ex.printStackTrace();
    }
// claimableTools property descriptor.
    try {
      // Hidden property whose type is atg.commerce.claimable.ClaimableTools on both accessors.
      d = new PropertyDescriptor("claimableTools", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getClaimableTools", null, "atg.commerce.claimable.ClaimableTools"), methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setClaimableTools", new String[]{"atg.commerce.claimable.ClaimableTools"}, "void"));
      d.setBound(false);
      d.setConstrained(false);
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.claimableTools:");
      ex.printStackTrace();
    }
// couponBatchTools property descriptor.
    try {
      // Hidden property; a failure to resolve either accessor drops it from the array.
      d = new PropertyDescriptor("couponBatchTools", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getCouponBatchTools", null, "atg.commerce.claimable.CouponBatchTools"), methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setCouponBatchTools", new String[]{"atg.commerce.claimable.CouponBatchTools"}, "void"));
      d.setBound(false);
      d.setConstrained(false);
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.couponBatchTools:");
      ex.printStackTrace();
    }
// JMSEnabled property descriptor.
    try {
      // The name JMSEnabled is passed as written, so tools and map lookups must use that exact
      // spelling. The read method uses the is prefix with a boolean return type.
      d = new PropertyDescriptor("JMSEnabled", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "isJMSEnabled", null, "boolean"), methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setJMSEnabled", new String[]{"boolean"}, "void"));
      d.setBound(false);
      d.setConstrained(false);
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.JMSEnabled:");
      ex.printStackTrace();
    }
// maxCouponLimitReachedThrowException property descriptor.
    try {
      // A null write method makes this a read-only property. Among the method descriptors above,
      // this property has only its is-getter and no setter.
      d = new PropertyDescriptor("maxCouponLimitReachedThrowException", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "isMaxCouponLimitReachedThrowException", null, "boolean"), null);
      d.setBound(false);
      d.setConstrained(false);
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.maxCouponLimitReachedThrowException:");
      ex.printStackTrace();
    }
// pricingTools property descriptor.
    try {
      // The last of the three visible properties; its accessor types are
      // atg.commerce.pricing.PricingTools.
      d = new PropertyDescriptor("pricingTools", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getPricingTools", null, "atg.commerce.pricing.PricingTools"), methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setPricingTools", new String[]{"atg.commerce.pricing.PricingTools"}, "void"));
      d.setBound(false);
      d.setConstrained(false);
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      d.setHidden(false);
      // The key follows the ClaimableManager.<property>.shortDescription pattern like the other
      // two visible properties.
      d.setShortDescription(mResourceBundle.getString("ClaimableManager.pricingTools.shortDescription"));
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.pricingTools:");
      ex.printStackTrace();
    }
// maxCouponsPerProfile property descriptor.
    try {
      // Primitive int named identically for the getter's return and the setter's argument.
      d = new PropertyDescriptor("maxCouponsPerProfile", methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "getMaxCouponsPerProfile", null, "int"), methodReferenceFor(atg.commerce.claimable.ClaimableManager.class, "setMaxCouponsPerProfile", new String[]{"int"}, "void"));
      d.setBound(false);
      d.setConstrained(false);
      d.setPropertyEditorClass(null);
      d.setExpert(false);
      d.setHidden(true);
      descriptors.put(d.getName(), d);
    } catch (Throwable ex) {
      System.err.println("Error adding property descriptor atg.commerce.claimable.ClaimableManager.maxCouponsPerProfile:");
      ex.printStackTrace();
    }
    // As with methods, the stored array holds only the properties whose blocks completed. The
    // cache is not rebuilt later to recover a skipped one.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.claimable.ClaimableManager.class, mBeanInfo, descriptors);
  }

  //-------------------------------------
  /**
   * Gets the bean's <code>BeanDescriptor</code>s.
   *
   * @return BeanDescriptor describing the editable
   * properties of this bean.
   */
  public BeanDescriptor getBeanDescriptor() {
    // Null either before the first call or after setBeanDescriptor(null); in both cases the
    // descriptor is generated again.
    if (beanDescriptor == null) {
      generateBeanDescriptorData();
    }
    // Returns the shared static object itself, so every instance and caller receives the same
    // descriptor.
    return beanDescriptor;

  }

  /**
   * Sets the bean's <code>BeanDescriptor</code>s.
   *
   * @param beanDesc BeanDescriptor describing the editable
   * properties of this bean.
   */
  public void setBeanDescriptor(BeanDescriptor beanDesc) {
    // Writes the static field, so the new value is seen by every instance, including the shared
    // instance from getClaimableManagerBeanInfo.
    beanDescriptor = beanDesc;
  }

  //----------------------------------------------------------------------

  /** 
   * Gets the bean's <code>EventSetDescriptor</code>s.
   *
   * @return An array of EventSetDescriptors describing the kinds of 
   * events fired by this bean.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    // Generation runs while the cache is null. After that, even an empty array from the helper is
    // kept and returned.
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData();
    }
    // Returns the cached array itself and not a copy, so a caller that modifies the array changes
    // what later callers receive.
    return eventSetDescriptors;
  }

  /**
   * Replaces the shared event set cache for all instances; passing null makes the next get
   * regenerate it.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] ed) {
    eventSetDescriptors = ed;
  }

  //----------------------------------------------------------------------

  /**
   * Gets the bean's <code>MethodDescriptor</code>s.
   *
   * @return  An array of MethodDescriptors describing the methods 
   * implemented by this bean.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    // If the bundle fails to load, the generator stores nothing and the next call retries. If
    // single blocks fail, an array without those entries is stored and returned from then on.
    if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }
    // Same array object on every call, shared across all instances.
    return methodDescriptors;
  }

  /**
   * Overrides the generated method list for every instance. Null restores generation on the next
   * getMethodDescriptors call.
   */
  public void setMethodDescriptors(MethodDescriptor[] md) {
    methodDescriptors = md;
  }

  //----------------------------------------------------------------------

  /**
   * Gets the bean's <code>PropertyDescriptor</code>s.
   *
   * @return An array of PropertyDescriptors describing the editible
   * properties supported by this bean.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Same retry behaviour as the method getter: only a failure before the array is stored leads
    // to another attempt.
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData();
    }
    // Returns the shared cached array directly.
    return propertyDescriptors;
  }

  /**
   * Replaces the static property cache for every instance; null triggers regeneration on the next
   * getPropertyDescriptors call.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] pd) {
    propertyDescriptors = pd;
  }

}
