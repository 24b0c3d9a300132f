/*
 * Supplies java.beans introspection data for CommerceProfileFormHandler: a bean descriptor, event
 * sets, method descriptors and property descriptors. Each kind is built lazily the first time its
 * getter runs and is then cached in a static field that every instance shares. Each build step
 * first fetches the shared bean info, which also loads the resource bundle holding short
 * descriptions and the icon. It then fills a ConcurrentHashMap with descriptors for the handler's
 * own members and hands the class, the bean info and the map to an inherited merge helper, whose
 * returned array becomes the cached value. The public setters replace a cached value, and setting
 * one to null makes the next getter rebuild it.
 */
package atg.commerce.profile;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Inherits methodReferenceFor, methodSignature and the four mergeSuperclass helpers called below
 * from GeneratedBeanInfo. The descriptor caches, the bundle and the shared instance are all
 * static, so the first call on any instance builds them for every instance. No getter or setter
 * takes a lock. Two threads that find a cache empty at the same moment may each build an array,
 * and the assignment that runs last is the one later calls see.
 */
public class CommerceProfileFormHandlerBeanInfo
  extends GeneratedBeanInfo
{

  // -------------------------------------
  /** Class version string */
  public static String beanInfoGeneratorVersion =
    "$Id$";//$NON-NLS-1$

  // -------------------------------------

  /** Shared bean info instance */
  static CommerceProfileFormHandlerBeanInfo mBeanInfo;
  
  // -------------------------------------------------------------------------
  /**
   * descriptor of the bean
   **/
  static BeanDescriptor beanDescriptor;

  // -------------------------------------------------------------------------
  /**
   * event sets of the bean
   **/
  static EventSetDescriptor[] eventSetDescriptors;

  // -------------------------------------------------------------------------
  /**
   * methods of the bean
   **/
  static MethodDescriptor[] methodDescriptors;

  // -------------------------------------------------------------------------
  /**
   * properties of the bean
   **/
  static PropertyDescriptor[] propertyDescriptors;
  
  // -------------------------------------
  static ResourceBundle mResourceBundle;

  // -------------------------------------
  private static synchronized ResourceBundle _initResourceBundle() {
    // The method is static and synchronized, so concurrent first callers queue on the class lock
    // and the bundle is looked up once. getBundle uses the default locale. If no bundle has this
    // base name it throws MissingResourceException, the field stays null, and the next call tries
    // the lookup again.
    if (mResourceBundle == null) 
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.profile.ProfileBeanInfoResources");
    // The callers shown ignore this return value and read mResourceBundle directly, so what they
    // rely on is the field being set.
    return mResourceBundle;
  }

  // -------------------------------------
  private CommerceProfileFormHandlerBeanInfo getCommerceProfileFormHandlerBeanInfo() {
    // Every build method calls this first, and that is what keeps mResourceBundle non-null for the
    // direct getString calls that follow. Without this step each lookup would throw
    // NullPointerException. Inside the per-member try blocks that would only be printed, and the
    // descriptor would be dropped.
    _initResourceBundle();
    // Creates the shared instance on first use. The check is not locked, so racing first calls may
    // each create one. Every descriptor field is static, so which instance wins does not change
    // any result.
    if (mBeanInfo == null) mBeanInfo = new CommerceProfileFormHandlerBeanInfo();
    // The build methods use this instance, not the receiver, when they call the setters and merge
    // helpers. Because the fields are static, both reach the same values.
    return mBeanInfo;
  }

  // -----------------------------------------
  /**
   * This method initializes the <code>BeanDescriptor</code>
   * for the bean.
   **/
  private void
  generateBeanDescriptorData() {
    // Called here mainly so the bundle is loaded before the getString calls below. The returned
    // instance also receives the finished descriptor.
    CommerceProfileFormHandlerBeanInfo beanInfo = getCommerceProfileFormHandlerBeanInfo();
    // The descriptor names CommerceProfileFormHandler itself as the bean class and has no
    // customizer class. It is assigned to the static cache before the later steps run.
    beanDescriptor = new BeanDescriptor(atg.commerce.profile.CommerceProfileFormHandler.class);    
    // Neither expert nor hidden, so tools that filter on these flags list the component in their
    // normal view.
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    // This lookup and the icon lookup are not inside any try block. A missing key therefore throws
    // MissingResourceException out of getBeanDescriptor to its caller, instead of being printed
    // the way per-method failures are.
    beanDescriptor.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.shortDescription"));
    // setValue stores a named attribute that tools read back with getValue. Here it records the
    // functional category under which the component is grouped.
    beanDescriptor.setValue("functionalComponentCategory","Form Handlers");
      beanDescriptor.setValue("featureComponentCategory","");
    // The icon attribute holds whatever string the bundle maps to this key. This class neither
    // loads nor checks it.
    beanDescriptor.setValue("icon",mResourceBundle.getString("CommerceProfileFormHandler.icon"));
    // beanDescriptor is static, so this call assigns the field the object it already holds. It
    // runs before the merge call, so the bean info handed to that helper already returns the
    // completed descriptor.
    beanInfo.setBeanDescriptor(beanDescriptor);
    // The final step, taken after the descriptor is fully configured and stored. Nothing is taken
    // from the call, so it is made only for its effect on the class and bean info it receives.
    mergeSuperclassAttributeBeanInfos(atg.commerce.profile.CommerceProfileFormHandler.class, beanInfo);
  }

  // -----------------------------------------
  /**
   * This method initializes the <code>EventSetDescriptor</code>s
   * for the bean.
   **/
  private void
  generateEventSetDescriptorData() {
    // Fetched for the shared instance and for the bundle load, although no event set uses the
    // bundle.
    CommerceProfileFormHandlerBeanInfo beanInfo = getCommerceProfileFormHandlerBeanInfo();

    // Stays empty because no event set of the handler's own is added. The cached array is
    // therefore exactly what the merge helper returns for this class and bean info. The map is a
    // raw type, so nothing checks key or value types at compile time.
    ConcurrentHashMap map = new ConcurrentHashMap();
    // If the helper returns null, the cache stays null and every later getEventSetDescriptors call
    // repeats this work.
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.profile.CommerceProfileFormHandler.class, beanInfo, map);
  }

  // -----------------------------------------
  /* Generate Methods of atg.commerce.profile.CommerceProfileFormHandler */
  private void
  generateMethodDescriptorData() {

    // Fetched first so that the bundle is loaded before the parameter and getter descriptions
    // below read it.
    CommerceProfileFormHandlerBeanInfo beanInfo = getCommerceProfileFormHandlerBeanInfo();

    // Keyed by methodSignature of each reflected Method, so two descriptors with the same key
    // cannot both survive; the later put replaces the earlier one. The map stays local until the
    // final merge call, so a failure partway through never leaves a partial array in the cache.
    ConcurrentHashMap map = new ConcurrentHashMap();
    // Each method has its own try block, so whatever methodReferenceFor, the bundle or a
    // descriptor constructor throws is printed and the remaining descriptors are still built.
    // Throwable also catches Errors, such as a class that cannot be loaded. A member that fails is
    // simply absent from the map handed to the merge.
    try {
    String[] argClasses = null;
      // argClasses holds fully qualified type names as strings, one per parameter in declaration
      // order. Here it has a single entry, the OrderHolder argument of setShoppingCart.
      argClasses = new String[1];
      argClasses[0] = "atg.commerce.order.OrderHolder";
      // ParameterDescriptor carries only display metadata. The name set on it is never checked
      // against the real parameter name, so a wrong name changes nothing but what tools show.
      ParameterDescriptor parameterDescriptorForSetShoppingCart0 = new ParameterDescriptor();
      parameterDescriptorForSetShoppingCart0.setName("pShoppingCart");
      // methodReferenceFor resolves the method name and argument type names on
      // CommerceProfileFormHandler to the reflected Method that MethodDescriptor requires. The
      // ParameterDescriptor array must line up with argClasses, one entry per parameter in the
      // same order. Every method block here passes null as the fourth argument, while the property
      // blocks below pass a return type name.
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "setShoppingCart", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForSetShoppingCart0});
      md.setExpert(false);
      // Hidden, like every method descriptor in this class except the six add, edit and remove
      // success and error URL getters. Tools that honour the flag leave it out of their method
      // lists.
      md.setHidden(true);
      // Keyed by signature rather than by bare name. ConcurrentHashMap throws NullPointerException
      // on a null key or value, and that exception would be caught by the catch below like any
      // other failure.
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      // The report goes to standard error, with the stack trace on the next line, not to a logger.
      // The method then carries on with the next block, so a broken descriptor shows up only in
      // this output and as a missing entry.
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setShoppingCart:");
      t.printStackTrace();
    }
    try {
      // Getters pass null for the argument types, meaning no parameters. They need no
      // ParameterDescriptor array, so the one-argument MethodDescriptor constructor is used.
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "getShoppingCart", 
        null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getShoppingCart:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // PricingModelHolder is also the type named for both sides of the userPricingModels property
      // below, so this method block and that property resolve the same setter.
      argClasses[0] = "atg.commerce.pricing.PricingModelHolder";
      ParameterDescriptor parameterDescriptorForSetUserPricingModels0 = new ParameterDescriptor();
      parameterDescriptorForSetUserPricingModels0.setName("pUserPricingModels");
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "setUserPricingModels", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForSetUserPricingModels0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setUserPricingModels:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "getUserPricingModels", 
        null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getUserPricingModels:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // The OrderManager argument type here must match the one the orderManager property block
      // passes for its write method. Otherwise one block may resolve while the other fails.
      argClasses[0] = "atg.commerce.order.OrderManager";
      ParameterDescriptor parameterDescriptorForSetOrderManager0 = new ParameterDescriptor();
      parameterDescriptorForSetOrderManager0.setName("pOrderManager");
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "setOrderManager", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForSetOrderManager0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setOrderManager:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "getOrderManager", 
        null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getOrderManager:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // The PromotionTools argument matches the type given for the promotionTools property. That
      // pair, like all the collaborator properties, is hidden both as methods and as a property.
      argClasses[0] = "atg.commerce.promotion.PromotionTools";
      ParameterDescriptor parameterDescriptorForSetPromotionTools0 = new ParameterDescriptor();
      parameterDescriptorForSetPromotionTools0.setName("pPromotionTools");
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "setPromotionTools", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForSetPromotionTools0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setPromotionTools:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "getPromotionTools", 
        null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getPromotionTools:");
      t.printStackTrace();
    }
    try {
      // Listed before its setter, unlike the earlier pairs. Entries go into a map, so the order of
      // these blocks has no effect on which descriptors exist.
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "getCatalogTools", 
        null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getCatalogTools:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // CustomCatalogTools is the same type name that the catalogTools property block uses for
      // both its read return and its write argument.
      argClasses[0] = "atg.commerce.catalog.custom.CustomCatalogTools";
      ParameterDescriptor parameterDescriptorForSetCatalogTools0 = new ParameterDescriptor();
      parameterDescriptorForSetCatalogTools0.setName("pCatalogTools");
      // A short description read from the bundle, under a key made of class name, method name,
      // parameter index and shortDescription. If the key is missing, MissingResourceException
      // drops the whole setCatalogTools descriptor, not just its description.
      parameterDescriptorForSetCatalogTools0.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.setCatalogTools.param0.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "setCatalogTools", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForSetCatalogTools0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setCatalogTools:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "getPricingTools", 
        null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getPricingTools:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // The PricingTools argument pairs this setter with getPricingTools above and with the
      // pricingTools property below.
      argClasses[0] = "atg.commerce.pricing.PricingTools";
      ParameterDescriptor parameterDescriptorForSetPricingTools0 = new ParameterDescriptor();
      parameterDescriptorForSetPricingTools0.setName("pPricingTools");
      // param0 in the key is the zero-based parameter index. For a one-argument setter it can only
      // be zero, and a second parameter would use param1.
      parameterDescriptorForSetPricingTools0.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.setPricingTools.param0.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "setPricingTools", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForSetPricingTools0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setPricingTools:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "getPriceListManager", 
        null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getPriceListManager:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // The argument type includes the nested priceLists package. A shortened name would name a
      // different, probably absent, class and make this block fail.
      argClasses[0] = "atg.commerce.pricing.priceLists.PriceListManager";
      ParameterDescriptor parameterDescriptorForSetPriceListManager0 = new ParameterDescriptor();
      parameterDescriptorForSetPriceListManager0.setName("pPriceListManager");
      // The third collaborator setter with a described parameter, after setCatalogTools and
      // setPricingTools. The other collaborator setters give their parameter a name only.
      parameterDescriptorForSetPriceListManager0.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.setPriceListManager.param0.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "setPriceListManager", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForSetPriceListManager0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setPriceListManager:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // java.util.Locale is the type both this setter and the defaultLocale property name, so the
      // two resolve the same method.
      argClasses[0] = "java.util.Locale";
      ParameterDescriptor parameterDescriptorForSetDefaultLocale0 = new ParameterDescriptor();
      parameterDescriptorForSetDefaultLocale0.setName("pDefaultLocale");
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "setDefaultLocale", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForSetDefaultLocale0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setDefaultLocale:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "getDefaultLocale", 
        null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getDefaultLocale:");
      t.printStackTrace();
    }
    try {
      // The string is the literal method name to look up, so boolean getters are asked for by
      // their is prefix. Asking for getDeterminePriceList would name a different method.
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "isDeterminePriceList", 
        null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.isDeterminePriceList:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // Primitive parameters are written as the keyword boolean, not java.lang.Boolean. The two
      // are different types, so a setter declared with the wrapper would not match this signature.
      argClasses[0] = "boolean";
      ParameterDescriptor parameterDescriptorForSetDeterminePriceList0 = new ParameterDescriptor();
      parameterDescriptorForSetDeterminePriceList0.setName("pDeterminePriceList");
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "setDeterminePriceList", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForSetDeterminePriceList0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setDeterminePriceList:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "isDetermineCatalog", 
        null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.isDetermineCatalog:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // Same primitive boolean as setDeterminePriceList. The pair forms the determineCatalog
      // property below.
      argClasses[0] = "boolean";
      ParameterDescriptor parameterDescriptorForSetDetermineCatalog0 = new ParameterDescriptor();
      parameterDescriptorForSetDetermineCatalog0.setName("pDetermineCatalog");
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "setDetermineCatalog", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForSetDetermineCatalog0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setDetermineCatalog:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      // copyProperty takes three arguments, so argClasses has three entries: String,
      // RepositoryItem and MutableRepositoryItem. The three ParameterDescriptors below match them
      // in that order.
      argClasses = new String[3];
      argClasses[0] = "java.lang.String";
      argClasses[1] = "atg.repository.RepositoryItem";
      argClasses[2] = "atg.repository.MutableRepositoryItem";
      ParameterDescriptor parameterDescriptorForCopyProperty0 = new ParameterDescriptor();
      parameterDescriptorForCopyProperty0.setName("pPropertyName");
      // Each of the three parameters has its own key, param0 to param2. Any one missing key
      // discards the whole copyProperty descriptor.
      parameterDescriptorForCopyProperty0.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.copyProperty.param0.shortDescription"));
      ParameterDescriptor parameterDescriptorForCopyProperty1 = new ParameterDescriptor();
      parameterDescriptorForCopyProperty1.setName("pGuestUser");
      parameterDescriptorForCopyProperty1.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.copyProperty.param1.shortDescription"));
      ParameterDescriptor parameterDescriptorForCopyProperty2 = new ParameterDescriptor();
      parameterDescriptorForCopyProperty2.setName("pAuthenticatedUser");
      parameterDescriptorForCopyProperty2.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.copyProperty.param2.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "copyProperty", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForCopyProperty0, parameterDescriptorForCopyProperty1, parameterDescriptorForCopyProperty2});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.copyProperty:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      // addProperty has the same three parameter types and parameter names as copyProperty, but it
      // is a separate Method with its own descriptor and its own description keys.
      argClasses = new String[3];
      argClasses[0] = "java.lang.String";
      argClasses[1] = "atg.repository.RepositoryItem";
      argClasses[2] = "atg.repository.MutableRepositoryItem";
      ParameterDescriptor parameterDescriptorForAddProperty0 = new ParameterDescriptor();
      parameterDescriptorForAddProperty0.setName("pPropertyName");
      // Keys are built from addProperty's name, so they are independent of copyProperty's keys
      // even though the descriptions cover the same parameters.
      parameterDescriptorForAddProperty0.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.addProperty.param0.shortDescription"));
      ParameterDescriptor parameterDescriptorForAddProperty1 = new ParameterDescriptor();
      parameterDescriptorForAddProperty1.setName("pGuestUser");
      parameterDescriptorForAddProperty1.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.addProperty.param1.shortDescription"));
      ParameterDescriptor parameterDescriptorForAddProperty2 = new ParameterDescriptor();
      parameterDescriptorForAddProperty2.setName("pAuthenticatedUser");
      parameterDescriptorForAddProperty2.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.addProperty.param2.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "addProperty", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForAddProperty0, parameterDescriptorForAddProperty1, parameterDescriptorForAddProperty2});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.addProperty:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      // getUserLocale takes the request and response, so it is registered only as a method. A
      // java.beans read method must take no arguments, and no property block below refers to it.
      argClasses = new String[2];
      argClasses[0] = "atg.servlet.DynamoHttpServletRequest";
      argClasses[1] = "atg.servlet.DynamoHttpServletResponse";
      ParameterDescriptor parameterDescriptorForGetUserLocale0 = new ParameterDescriptor();
      parameterDescriptorForGetUserLocale0.setName("pRequest");
      ParameterDescriptor parameterDescriptorForGetUserLocale1 = new ParameterDescriptor();
      parameterDescriptorForGetUserLocale1.setName("pResponse");
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, "getUserLocale", 
        argClasses, null), 
        new ParameterDescriptor[] {parameterDescriptorForGetUserLocale0, parameterDescriptorForGetUserLocale1});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getUserLocale:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // From here to setDefaultCostCenter the blocks follow the same steps, with the parameter
      // name and the constructor call laid out on one source line.
      argClasses[0] = "java.lang.String";
      ParameterDescriptor parameterDescriptorForSetAddCostCenterIdentifier0 = new ParameterDescriptor();
      // The descriptor for the identifier setter used by the add action. Its getter follows and
      // both are hidden, as is the addCostCenterIdentifier property.
      parameterDescriptorForSetAddCostCenterIdentifier0.setName("pAddCostCenterIdentifier");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setAddCostCenterIdentifier" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetAddCostCenterIdentifier0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setAddCostCenterIdentifier:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "getAddCostCenterIdentifier" 
       , null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getAddCostCenterIdentifier:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // The description setter of the add action takes a String, matching the type that the
      // addCostCenterDescription property names for its read and write methods.
      argClasses[0] = "java.lang.String";
      ParameterDescriptor parameterDescriptorForSetAddCostCenterDescription0 = new ParameterDescriptor();
      parameterDescriptorForSetAddCostCenterDescription0.setName("pAddCostCenterDescription");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setAddCostCenterDescription" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetAddCostCenterDescription0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setAddCostCenterDescription:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "getAddCostCenterDescription" 
       , null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getAddCostCenterDescription:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      argClasses[0] = "java.lang.String";
      ParameterDescriptor parameterDescriptorForSetEditCostCenterIdentifier0 = new ParameterDescriptor();
      parameterDescriptorForSetEditCostCenterIdentifier0.setName("pEditCostCenterIdentifier");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setEditCostCenterIdentifier" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetEditCostCenterIdentifier0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setEditCostCenterIdentifier:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "getEditCostCenterIdentifier" 
       , null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getEditCostCenterIdentifier:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // The edit action's description setter. It mirrors the add action's pair, with its own
      // prefix in every method name.
      argClasses[0] = "java.lang.String";
      ParameterDescriptor parameterDescriptorForSetEditCostCenterDescription0 = new ParameterDescriptor();
      parameterDescriptorForSetEditCostCenterDescription0.setName("pEditCostCenterDescription");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setEditCostCenterDescription" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetEditCostCenterDescription0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setEditCostCenterDescription:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "getEditCostCenterDescription" 
       , null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getEditCostCenterDescription:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // The remove action has an identifier setter but no description setter, unlike add and edit.
      argClasses[0] = "java.lang.String";
      ParameterDescriptor parameterDescriptorForSetRemoveCostCenterIdentifier0 = new ParameterDescriptor();
      parameterDescriptorForSetRemoveCostCenterIdentifier0.setName("pRemoveCostCenterIdentifier");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setRemoveCostCenterIdentifier" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetRemoveCostCenterIdentifier0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setRemoveCostCenterIdentifier:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "getRemoveCostCenterIdentifier" 
       , null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getRemoveCostCenterIdentifier:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // A primitive boolean. With isDefaultCostCenter below it forms the hidden defaultCostCenter
      // property.
      argClasses[0] = "boolean";
      ParameterDescriptor parameterDescriptorForSetDefaultCostCenter0 = new ParameterDescriptor();
      parameterDescriptorForSetDefaultCostCenter0.setName("pDefaultCostCenter");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setDefaultCostCenter" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetDefaultCostCenter0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setDefaultCostCenter:");
      t.printStackTrace();
    }
    try {
      // An is getter, looked up by its literal name with no arguments.
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "isDefaultCostCenter" 
       , null, null));
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.isDefaultCostCenter:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      // The URL setters of the three actions are hidden, while their getters below are left
      // visible.
      argClasses[0] = "java.lang.String";
      ParameterDescriptor parameterDescriptorForSetAddCostCenterSuccessURL0 = new ParameterDescriptor();
      parameterDescriptorForSetAddCostCenterSuccessURL0.setName("pAddCostCenterSuccessURL");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setAddCostCenterSuccessURL" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetAddCostCenterSuccessURL0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setAddCostCenterSuccessURL:");
      t.printStackTrace();
    }
    try {
      // This and the other five success and error URL getters are the only method descriptors not
      // hidden.
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "getAddCostCenterSuccessURL" 
       , null, null));
      md.setExpert(false);
      // Visible, with a description read from the bundle under a key of class, method and
      // shortDescription. A missing key drops this getter's descriptor entirely.
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.getAddCostCenterSuccessURL.shortDescription"));
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getAddCostCenterSuccessURL:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      argClasses[0] = "java.lang.String";
      ParameterDescriptor parameterDescriptorForSetAddCostCenterErrorURL0 = new ParameterDescriptor();
      parameterDescriptorForSetAddCostCenterErrorURL0.setName("pAddCostCenterErrorURL");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setAddCostCenterErrorURL" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetAddCostCenterErrorURL0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setAddCostCenterErrorURL:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "getAddCostCenterErrorURL" 
       , null, null));
      md.setExpert(false);
      // Visible like the other URL getters. Its setter above stays hidden, so tools that honour
      // the flag show only the read side.
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.getAddCostCenterErrorURL.shortDescription"));
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getAddCostCenterErrorURL:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      argClasses[0] = "java.lang.String";
      ParameterDescriptor parameterDescriptorForSetEditCostCenterSuccessURL0 = new ParameterDescriptor();
      parameterDescriptorForSetEditCostCenterSuccessURL0.setName("pEditCostCenterSuccessURL");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setEditCostCenterSuccessURL" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetEditCostCenterSuccessURL0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setEditCostCenterSuccessURL:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "getEditCostCenterSuccessURL" 
       , null, null));
      md.setExpert(false);
      // The edit action's success URL getter follows the same visible-with-description pattern.
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.getEditCostCenterSuccessURL.shortDescription"));
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getEditCostCenterSuccessURL:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      argClasses[0] = "java.lang.String";
      ParameterDescriptor parameterDescriptorForSetEditCostCenterErrorURL0 = new ParameterDescriptor();
      parameterDescriptorForSetEditCostCenterErrorURL0.setName("pEditCostCenterErrorURL");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setEditCostCenterErrorURL" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetEditCostCenterErrorURL0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setEditCostCenterErrorURL:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "getEditCostCenterErrorURL" 
       , null, null));
      md.setExpert(false);
      // The edit action's error URL getter is likewise visible. Its description key repeats the
      // method name in full.
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.getEditCostCenterErrorURL.shortDescription"));
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getEditCostCenterErrorURL:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      argClasses[0] = "java.lang.String";
      ParameterDescriptor parameterDescriptorForSetRemoveCostCenterSuccessURL0 = new ParameterDescriptor();
      parameterDescriptorForSetRemoveCostCenterSuccessURL0.setName("pRemoveCostCenterSuccessURL");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setRemoveCostCenterSuccessURL" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetRemoveCostCenterSuccessURL0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setRemoveCostCenterSuccessURL:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "getRemoveCostCenterSuccessURL" 
       , null, null));
      md.setExpert(false);
      // The remove action's success URL getter is visible and pairs with the visible
      // removeCostCenterSuccessURL property below.
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.getRemoveCostCenterSuccessURL.shortDescription"));
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getRemoveCostCenterSuccessURL:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[1];
      argClasses[0] = "java.lang.String";
      ParameterDescriptor parameterDescriptorForSetRemoveCostCenterErrorURL0 = new ParameterDescriptor();
      parameterDescriptorForSetRemoveCostCenterErrorURL0.setName("pRemoveCostCenterErrorURL");      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "setRemoveCostCenterErrorURL" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForSetRemoveCostCenterErrorURL0});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.setRemoveCostCenterErrorURL:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "getRemoveCostCenterErrorURL" 
       , null, null));
      md.setExpert(false);
      // The last visible method descriptor. Every block after this point is hidden again.
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.getRemoveCostCenterErrorURL.shortDescription"));
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.getRemoveCostCenterErrorURL:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      // The handle methods take DynamoHttpServletRequest and then DynamoHttpServletResponse. Both
      // parameters carry descriptions, so each handler needs two bundle keys, param0 and param1.
      argClasses = new String[2];
      argClasses[0] = "atg.servlet.DynamoHttpServletRequest";
      argClasses[1] = "atg.servlet.DynamoHttpServletResponse";
      ParameterDescriptor parameterDescriptorForHandleAddCostCenter0 = new ParameterDescriptor();
      // The name and the description are set on one source line. The pRequest name must stay first
      // to line up with argClasses.
      parameterDescriptorForHandleAddCostCenter0.setName("pRequest");      parameterDescriptorForHandleAddCostCenter0.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.handleAddCostCenter.param0.shortDescription"));
      ParameterDescriptor parameterDescriptorForHandleAddCostCenter1 = new ParameterDescriptor();
      parameterDescriptorForHandleAddCostCenter1.setName("pResponse");      parameterDescriptorForHandleAddCostCenter1.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.handleAddCostCenter.param1.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "handleAddCostCenter" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForHandleAddCostCenter0, parameterDescriptorForHandleAddCostCenter1});
      md.setExpert(false);
      // Hidden like the other handlers. They appear only in the method array, since no property
      // block names them.
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.handleAddCostCenter:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      argClasses = new String[2];
      argClasses[0] = "atg.servlet.DynamoHttpServletRequest";
      argClasses[1] = "atg.servlet.DynamoHttpServletResponse";
      ParameterDescriptor parameterDescriptorForHandleEditCostCenter0 = new ParameterDescriptor();
      // The edit handler reads its own param0 and param1 keys. A failure here does not affect the
      // add or remove handler blocks.
      parameterDescriptorForHandleEditCostCenter0.setName("pRequest");      parameterDescriptorForHandleEditCostCenter0.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.handleEditCostCenter.param0.shortDescription"));
      ParameterDescriptor parameterDescriptorForHandleEditCostCenter1 = new ParameterDescriptor();
      parameterDescriptorForHandleEditCostCenter1.setName("pResponse");      parameterDescriptorForHandleEditCostCenter1.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.handleEditCostCenter.param1.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "handleEditCostCenter" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForHandleEditCostCenter0, parameterDescriptorForHandleEditCostCenter1});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.handleEditCostCenter:");
      t.printStackTrace();
    }
    // The third of the add, edit and remove handlers. Each shares a prefix with the identifier and
    // URL properties of its action, for example removeCostCenterIdentifier.
    try {
    String[] argClasses = null;
      argClasses = new String[2];
      argClasses[0] = "atg.servlet.DynamoHttpServletRequest";
      argClasses[1] = "atg.servlet.DynamoHttpServletResponse";
      ParameterDescriptor parameterDescriptorForHandleRemoveCostCenter0 = new ParameterDescriptor();
      parameterDescriptorForHandleRemoveCostCenter0.setName("pRequest");      parameterDescriptorForHandleRemoveCostCenter0.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.handleRemoveCostCenter.param0.shortDescription"));
      ParameterDescriptor parameterDescriptorForHandleRemoveCostCenter1 = new ParameterDescriptor();
      parameterDescriptorForHandleRemoveCostCenter1.setName("pResponse");      parameterDescriptorForHandleRemoveCostCenter1.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.handleRemoveCostCenter.param1.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "handleRemoveCostCenter" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForHandleRemoveCostCenter0, parameterDescriptorForHandleRemoveCostCenter1});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.handleRemoveCostCenter:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      // processException takes four parameters: an Exception, a message id String, the request and
      // the response. argClasses and the ParameterDescriptor array both need four entries, and
      // reordering only one side would attach names and descriptions to the wrong parameters.
      argClasses = new String[4];
      argClasses[0] = "java.lang.Exception";
      argClasses[1] = "java.lang.String";
      argClasses[2] = "atg.servlet.DynamoHttpServletRequest";
      argClasses[3] = "atg.servlet.DynamoHttpServletResponse";
      ParameterDescriptor parameterDescriptorForProcessException0 = new ParameterDescriptor();
      // Four description keys, param0 to param3. The whole descriptor is dropped if any one of
      // them is missing.
      parameterDescriptorForProcessException0.setName("pException");      parameterDescriptorForProcessException0.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.processException.param0.shortDescription"));
      ParameterDescriptor parameterDescriptorForProcessException1 = new ParameterDescriptor();
      parameterDescriptorForProcessException1.setName("pMsgId");      parameterDescriptorForProcessException1.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.processException.param1.shortDescription"));
      ParameterDescriptor parameterDescriptorForProcessException2 = new ParameterDescriptor();
      parameterDescriptorForProcessException2.setName("pRequest");      parameterDescriptorForProcessException2.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.processException.param2.shortDescription"));
      ParameterDescriptor parameterDescriptorForProcessException3 = new ParameterDescriptor();
      parameterDescriptorForProcessException3.setName("pResponse");      parameterDescriptorForProcessException3.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.processException.param3.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "processException" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForProcessException0, parameterDescriptorForProcessException1, parameterDescriptorForProcessException2, parameterDescriptorForProcessException3});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.processException:");
      t.printStackTrace();
    }
    try {
    String[] argClasses = null;
      // formatUserMessage takes a key String, the request and the response, matched in order by
      // pKey, pRequest and pResponse.
      argClasses = new String[3];
      argClasses[0] = "java.lang.String";
      argClasses[1] = "atg.servlet.DynamoHttpServletRequest";
      argClasses[2] = "atg.servlet.DynamoHttpServletResponse";
      ParameterDescriptor parameterDescriptorForFormatUserMessage0 = new ParameterDescriptor();
      // The descriptions come from three separate keys. Like the other described parameters, they
      // make this descriptor depend on the bundle being complete.
      parameterDescriptorForFormatUserMessage0.setName("pKey");      parameterDescriptorForFormatUserMessage0.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.formatUserMessage.param0.shortDescription"));
      ParameterDescriptor parameterDescriptorForFormatUserMessage1 = new ParameterDescriptor();
      parameterDescriptorForFormatUserMessage1.setName("pRequest");      parameterDescriptorForFormatUserMessage1.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.formatUserMessage.param1.shortDescription"));
      ParameterDescriptor parameterDescriptorForFormatUserMessage2 = new ParameterDescriptor();
      parameterDescriptorForFormatUserMessage2.setName("pResponse");      parameterDescriptorForFormatUserMessage2.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.formatUserMessage.param2.shortDescription"));
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class 
       , "formatUserMessage" 
       , argClasses, null)
        , new ParameterDescriptor[]{parameterDescriptorForFormatUserMessage0, parameterDescriptorForFormatUserMessage1, parameterDescriptorForFormatUserMessage2});
      md.setExpert(false);
      md.setHidden(true);
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommerceProfileFormHandler.formatUserMessage:");
      t.printStackTrace();
    }
    // The map now holds at most 52 entries, one per try block above, with fewer if a block failed
    // or two shared a key. The map, the class and the shared bean info go to the merge helper,
    // whose result is cached. A null result leaves the cache empty, so the next getter call runs
    // all 52 blocks again.
    methodDescriptors =
      mergeSuperclassMethodBeanInfos(atg.commerce.profile.CommerceProfileFormHandler.class, beanInfo, map);
  }

  // -----------------------------------------
  /**
   * This method initializes the <code>PropertyDescriptor</code>s
   * for the bean.
   **/
  private void
  generatePropertyDescriptorData() {
    // Fetched first so that the bundle is loaded before the URL property descriptions read it.
    CommerceProfileFormHandlerBeanInfo beanInfo = getCommerceProfileFormHandlerBeanInfo();
    
    // Keyed by property name. A second block with the same name would replace the first, whatever
    // its types.
    ConcurrentHashMap map = new ConcurrentHashMap();
    try {
      // The descriptor is built from an explicit read Method and write Method, and the property
      // name ties to them only through this call. The read lookup passes no argument types plus a
      // return type name, and the write lookup one argument type plus void.
      PropertyDescriptor pd = new PropertyDescriptor("addCostCenterErrorURL", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getAddCostCenterErrorURL", 
                           null, 
                           "java.lang.String"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setAddCostCenterErrorURL", 
                           new String[] {"java.lang.String"}, 
                           "void"));
      // Neither bound nor constrained, so the descriptor does not tell tools that the handler
      // fires property change or vetoable change events for this property.
      pd.setBound(false);
      pd.setConstrained(false);
      // A null editor class leaves the editor choice to the tool, which in java.beans falls back
      // to a PropertyEditorManager lookup by property type, here String.
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      // Visible, with a short description, like the other five URL properties. The remaining
      // sixteen properties are hidden and carry no description.
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.addCostCenterErrorURL.shortDescription"));
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.addCostCenterErrorURL:");
      t.printStackTrace();
    }
    try {
      // A boolean property whose read method uses the is prefix. The primitive name boolean is
      // used for both the getter's return and the setter's argument, and java.beans accepts an is
      // getter for a boolean type.
      PropertyDescriptor pd = new PropertyDescriptor("determinePriceList", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "isDeterminePriceList", 
                           null, 
                           "boolean"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setDeterminePriceList", 
                           new String[] {"boolean"}, 
                           "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      // Hidden with no short description, so this block reads no bundle key and cannot fail on a
      // missing resource.
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.determinePriceList:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("addCostCenterSuccessURL", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getAddCostCenterSuccessURL", 
                           null, 
                           "java.lang.String"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setAddCostCenterSuccessURL", 
                           new String[] {"java.lang.String"}, 
                           "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      // The description key is built from the property name, not the getter name. That makes it
      // distinct from the getAddCostCenterSuccessURL key used in the method block.
      pd.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.addCostCenterSuccessURL.shortDescription"));
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.addCostCenterSuccessURL:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("addCostCenterDescription", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getAddCostCenterDescription", 
                           null, 
                           "java.lang.String"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setAddCostCenterDescription", 
                           new String[] {"java.lang.String"}, 
                           "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      // Hidden with no description, like the identifier property that follows. Only the URL
      // properties of each action are visible.
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.addCostCenterDescription:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("addCostCenterIdentifier", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getAddCostCenterIdentifier", 
                           null, 
                           "java.lang.String"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setAddCostCenterIdentifier", 
                           new String[] {"java.lang.String"}, 
                           "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.addCostCenterIdentifier:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("userPricingModels", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getUserPricingModels", 
                           null, 
                           "atg.commerce.pricing.PricingModelHolder"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setUserPricingModels", 
                           new String[] {"atg.commerce.pricing.PricingModelHolder"}, 
                           "void"));
      // PricingModelHolder is named on both sides. If the getter's return type and the setter's
      // parameter type differed, the PropertyDescriptor constructor would throw
      // IntrospectionException, and the property would be printed and left out.
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.userPricingModels:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("determineCatalog", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "isDetermineCatalog", 
                           null, 
                           "boolean"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setDetermineCatalog", 
                           new String[] {"boolean"}, 
                           "void"));
      // Built from the same is and set methods as the determineCatalog method descriptors, so the
      // same Method objects are described in both arrays.
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.determineCatalog:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("defaultCostCenter", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "isDefaultCostCenter", 
                           null, 
                           "boolean"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setDefaultCostCenter", 
                           new String[] {"boolean"}, 
                           "void"));
      // defaultCostCenter uses isDefaultCostCenter as its read method, so the property type is the
      // primitive boolean and not a wrapper.
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.defaultCostCenter:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("editCostCenterErrorURL", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getEditCostCenterErrorURL", 
                           null, 
                           "java.lang.String"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setEditCostCenterErrorURL", 
                           new String[] {"java.lang.String"}, 
                           "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      // Visible, with a description read under the property-name key. The edit action's identifier
      // and description properties stay hidden.
      pd.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.editCostCenterErrorURL.shortDescription"));
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.editCostCenterErrorURL:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("removeCostCenterErrorURL", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getRemoveCostCenterErrorURL", 
                           null, 
                           "java.lang.String"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setRemoveCostCenterErrorURL", 
                           new String[] {"java.lang.String"}, 
                           "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      // The remove action's error URL is visible, while its identifier property further down is
      // hidden.
      pd.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.removeCostCenterErrorURL.shortDescription"));
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.removeCostCenterErrorURL:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("defaultLocale", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getDefaultLocale", 
                           null, 
                           "java.util.Locale"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setDefaultLocale", 
                           new String[] {"java.util.Locale"}, 
                           "void"));
      // Locale is named on both sides. A mismatch would drop only this property and leave the
      // method descriptors intact.
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.defaultLocale:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("editCostCenterSuccessURL", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getEditCostCenterSuccessURL", 
                           null, 
                           "java.lang.String"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setEditCostCenterSuccessURL", 
                           new String[] {"java.lang.String"}, 
                           "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      // The edit action's success URL. It is visible like its error URL sibling above.
      pd.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.editCostCenterSuccessURL.shortDescription"));
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.editCostCenterSuccessURL:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("promotionTools", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getPromotionTools", 
                           null, 
                           "atg.commerce.promotion.PromotionTools"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setPromotionTools", 
                           new String[] {"atg.commerce.promotion.PromotionTools"}, 
                           "void"));
      // PromotionTools, like the other collaborator types, is hidden as a property and has no
      // description key.
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.promotionTools:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("pricingTools", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getPricingTools", 
                           null, 
                           "atg.commerce.pricing.PricingTools"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setPricingTools", 
                           new String[] {"atg.commerce.pricing.PricingTools"}, 
                           "void"));
      // pricingTools pairs getPricingTools and setPricingTools, which also appear as hidden method
      // descriptors above.
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.pricingTools:");
      t.printStackTrace();
    }
    try {
      // The getter returns OrderHolder and the setter takes it, matching the shoppingCart method
      // blocks at the top of the method list.
      PropertyDescriptor pd = new PropertyDescriptor("shoppingCart", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getShoppingCart", 
                           null, 
                           "atg.commerce.order.OrderHolder"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setShoppingCart", 
                           new String[] {"atg.commerce.order.OrderHolder"}, 
                           "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.shoppingCart:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("priceListManager", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getPriceListManager", 
                           null, 
                           "atg.commerce.pricing.priceLists.PriceListManager"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setPriceListManager", 
                           new String[] {"atg.commerce.pricing.priceLists.PriceListManager"}, 
                           "void"));
      // The nested price list manager type is repeated exactly as in the method block, so both
      // lookups resolve the same methods.
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.priceListManager:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("removeCostCenterSuccessURL", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getRemoveCostCenterSuccessURL", 
                           null, 
                           "java.lang.String"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setRemoveCostCenterSuccessURL", 
                           new String[] {"java.lang.String"}, 
                           "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      // The last of the six visible URL properties and the last description lookup among the
      // property blocks.
      pd.setShortDescription(mResourceBundle.getString("CommerceProfileFormHandler.removeCostCenterSuccessURL.shortDescription"));
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.removeCostCenterSuccessURL:");
      t.printStackTrace();
    }
    try {
      // CustomCatalogTools is used for both the read return and the write argument, the same name
      // given for setCatalogTools' parameter in the method block.
      PropertyDescriptor pd = new PropertyDescriptor("catalogTools", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getCatalogTools", 
                           null, 
                           "atg.commerce.catalog.custom.CustomCatalogTools"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setCatalogTools", 
                           new String[] {"atg.commerce.catalog.custom.CustomCatalogTools"}, 
                           "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.catalogTools:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("removeCostCenterIdentifier", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getRemoveCostCenterIdentifier", 
                           null, 
                           "java.lang.String"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setRemoveCostCenterIdentifier", 
                           new String[] {"java.lang.String"}, 
                           "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      // Hidden, though the remove action's URL properties are visible.
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.removeCostCenterIdentifier:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderManager", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getOrderManager", 
                           null, 
                           "atg.commerce.order.OrderManager"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setOrderManager", 
                           new String[] {"atg.commerce.order.OrderManager"}, 
                           "void"));
      // orderManager is read through getOrderManager and written through setOrderManager, both
      // hidden method descriptors as well.
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.orderManager:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("editCostCenterIdentifier", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getEditCostCenterIdentifier", 
                           null, 
                           "java.lang.String"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setEditCostCenterIdentifier", 
                           new String[] {"java.lang.String"}, 
                           "void"));
      // The edit action's identifier. It is hidden like its add and remove counterparts.
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.editCostCenterIdentifier:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("editCostCenterDescription", 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "getEditCostCenterDescription", 
                           null, 
                           "java.lang.String"), 
        methodReferenceFor(atg.commerce.profile.CommerceProfileFormHandler.class, 
                           "setEditCostCenterDescription", 
                           new String[] {"java.lang.String"}, 
                           "void"));
      // The final property block. The edit action's description is hidden and reads no bundle key.
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      map.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.profile.CommerceProfileFormHandler.editCostCenterDescription:");
      t.printStackTrace();
    }


    // There are 22 property blocks, so the map holds at most 22 entries. It goes to the merge
    // helper with the class and the shared bean info, and the returned array is cached. A null
    // result leaves the cache empty, so getPropertyDescriptors rebuilds on its next call.
    propertyDescriptors =
      mergeSuperclassPropertyBeanInfos(atg.commerce.profile.CommerceProfileFormHandler.class, beanInfo, map);
  }

  // -------------------------------------------------------------------------
  /**
   * This method provides the <code>BeanDescriptor</code>
   * for the bean.
   **/
  public BeanDescriptor
  getBeanDescriptor () {
    // The first call builds and stores the descriptor, and later calls return that same object.
    // Any exception from building, such as a missing bundle key, reaches the caller.
    if (beanDescriptor == null)
      generateBeanDescriptorData();
    // The returned object is the shared cached descriptor, not a copy. Changes a caller makes to
    // it are seen by every later caller.
    return beanDescriptor;
  }

  // -------------------------------------------------------------------------
  /**
   * A sub-class may use this method to reset
   * the <code>BeanDescriptor</code> to a
   * construction different than that of its superclass.
   * @param beanDescriptor new bean descriptor
   * @see BeanDescriptor
   **/
  public void
  setBeanDescriptor (BeanDescriptor beanDescriptor) {
    // The field is static, so assigning through this still replaces the one value every instance
    // returns. Passing null makes the next getBeanDescriptor rebuild it from the bundle.
    this.beanDescriptor = beanDescriptor;
  }

  // -------------------------------------------------------------------------
  /**
   * This method provides an array of <code>EventSetDescriptor</code> objects
   * for the bean.
   * @see EventSetDescriptor
   **/
  public EventSetDescriptor[]
  getEventSetDescriptors () {
    // Checked without a lock, so concurrent first calls may each run the event set merge, and the
    // last assignment is kept.
    if (eventSetDescriptors == null)
      generateEventSetDescriptorData();
    // The array is returned as it is, not copied, so changing an element changes what every later
    // caller receives.
    return eventSetDescriptors;
  }

  // -------------------------------------------------------------------------
  /**
   * A sub-class may use this method to reset
   * the array of <code>EventSetDescriptor</code> objects to one
   * whose construction differs from its superclass.
   * @param eventSetDesc array of new event set descriptors
   * @see EventSetDescriptor
   **/
  public void
  setEventSetDescriptors (EventSetDescriptor[] eventSetDesc) {
    // Replaces the shared array for all instances, with no merge or checks. A null value means the
    // next getEventSetDescriptors call runs the merge again.
    eventSetDescriptors = eventSetDesc;
  }

  // -------------------------------------------------------------------------
  /**
   * This method provides an array of <code>MethodDescriptor</code> objects
   * for the bean.
   * @see MethodDescriptor
   **/
  public MethodDescriptor[]
  getMethodDescriptors () {
    // The first call runs all 52 method blocks and prints any failures to standard error once.
    // Later calls return the cached array and do not retry members that failed.
    if (methodDescriptors == null)
      generateMethodDescriptorData();
    // Returned without copying. It is the same array the merge helper produced or a setter
    // supplied.
    return methodDescriptors;
  }

  // -------------------------------------------------------------------------
  /**
   * A sub-class may use this method to reset
   * the array of <code>MethodDescriptor</code> objects to one
   * whose construction differs from its superclass.
   * @param methodDescriptors:  Array of method descriptors.
   * @see MethodDescriptor
   **/
  public void
  setMethodDescriptors (MethodDescriptor[] methodDescriptors) {
    // The field is static, so this assignment replaces the value every instance returns. The array
    // is stored as given, with no merge, and null forces a rebuild on the next getter call.
    this.methodDescriptors = methodDescriptors;
  }

  // -------------------------------------------------------------------------
  /**
   * This method provides an array of <code>PropertyDescriptor</code> objects
   * for the bean.
   * @see PropertyDescriptor
   **/
  public PropertyDescriptor[]
  getPropertyDescriptors () {
    // The first call builds the property array from the 22 blocks. If that result is null, each
    // later call builds it again.
    if (propertyDescriptors == null)
      generatePropertyDescriptorData();
    // The shared cached array, not a copy. Tools reading it see the hidden flags and descriptions
    // set in the blocks above.
    return propertyDescriptors;
  }

  // -------------------------------------------------------------------------
  /**
   * A sub-class may use this method to reset
   * the array of <code>PropertyDescriptor</code> objects to one
   * whose construction differs from its superclass.
   * @param pds:  Array of property descriptors.
   * @see PropertyDescriptor
   **/
  public void
  setPropertyDescriptors (PropertyDescriptor[] pds) {
    // Replaces the shared property array for every instance without checks. Null makes the next
    // getPropertyDescriptors call rebuild from the property blocks.
    this.propertyDescriptors = pds;
  }

}
