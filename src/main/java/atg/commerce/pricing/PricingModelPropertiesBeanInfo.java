/*
 * Publishes JavaBeans metadata for PricingModelProperties: a bean descriptor, event sets, a method
 * descriptor for each of its 57 String getter and setter pairs, and a property descriptor for each
 * of the 57 matching properties. Short descriptions come from the PricingBeanInfoResources bundle.
 * Each public getter builds its array on first call through a private generate method and caches
 * it in a static field, so every instance shares one result, and the public setters can replace or
 * clear it. Every generate method starts with getPricingModelPropertiesBeanInfo, which loads the
 * bundle and creates the shared instance that the GeneratedBeanInfo merge helpers receive together
 * with a map of locally built descriptors. Each descriptor is built in its own try block, so a
 * missing method or bundle key prints a stack trace to standard error and drops only that one
 * entry.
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
 * The name is the bean class name plus BeanInfo, in the bean's package, which is the pattern
 * java.beans.Introspector uses to find explicit metadata for PricingModelProperties. The four
 * public getters are the entry points an introspector calls, and each fills its static cache
 * whenever that cache is null. Every descriptor names a PricingModelProperties accessor by string
 * through methodReferenceFor, so renaming or retyping an accessor there means editing the method
 * name, the bundle keys and the error message of its blocks here.
 */
public class PricingModelPropertiesBeanInfo
  extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * Shared instance created by getPricingModelPropertiesBeanInfo on the first descriptor
   * generation. This object, not whichever instance called the public getter, is what
   * setBeanDescriptor and every merge helper receive, so all generations work against one target.
   * It stays null until some generate method runs, and this class never replaces it once set.
   */
  static PricingModelPropertiesBeanInfo mBeanInfo = null;

  /**
   * Cache behind getBeanDescriptor; null means not yet built. Because it is static, a value
   * written by generateBeanDescriptorData or by setBeanDescriptor on any instance is what every
   * instance returns afterwards.
   */
  static BeanDescriptor beanDescriptor = null;
  /**
   * Cache behind getEventSetDescriptors. Its contents come entirely from
   * mergeSuperclassEventSetBeanInfos, because the override map this class passes for events is
   * always empty.
   */
  static EventSetDescriptor[] eventSetDescriptors = null;
  /**
   * Cache behind getMethodDescriptors, holding what mergeSuperclassMethodBeanInfos returns after
   * it receives the up to 114 accessor descriptors built locally.
   */
  static MethodDescriptor[] methodDescriptors = null;
  /**
   * Cache behind getPropertyDescriptors, holding what mergeSuperclassPropertyBeanInfos returns
   * after it receives the up to 57 property descriptors built locally.
   */
  static PropertyDescriptor[] propertyDescriptors = null;

  /**
   * Loaded bundle of description texts. The generate methods call getString on it with no null
   * check, so each one has to call getPricingModelPropertiesBeanInfo, which loads it, before its
   * first lookup.
   */
  static ResourceBundle mResourceBundle = null;

  /**
   * Static synchronized, so it locks on the class object: two threads in the first load cannot
   * both call getBundle, and the later one sees the stored reference. If no bundle exists for the
   * base name, getBundle throws MissingResourceException. Its caller sits outside every try block,
   * so that exception leaves the generate method and the public getter that started it, and the
   * cache for that getter stays null, so the next call tries again.
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {
    // The null check resolves the bundle only once, so the default locale at that first load
    // decides every description text for as long as the class stays loaded, even if the default
    // locale changes later.
    if (mResourceBundle == null) {
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.pricing.PricingBeanInfoResources");
    }
    // Returns the field itself, whether it was loaded on this call or earlier; after a successful
    // load it is never null.
    return mResourceBundle;
  }

  /**
   * Reads and writes only static fields, so every instance gets the same object back. The bundle
   * is loaded first so mResourceBundle is set before any caller reads a description, even when
   * mBeanInfo already exists.
   */
  private PricingModelPropertiesBeanInfo getPricingModelPropertiesBeanInfo() {
    // Runs on every call, not only the first; after the first load it only takes the class lock,
    // finds the bundle set and returns.
    _initResourceBundle();
    // Creates the shared instance lazily; the same object is returned on every later call.
    if (mBeanInfo == null) {
      mBeanInfo = new PricingModelPropertiesBeanInfo();
    }
    return mBeanInfo;
  }

  /**
   * Builds the bean-level descriptor and then lets the superclass helper fold in bean attributes
   * for PricingModelProperties. getBeanDescriptor calls it only while the cache is null.
   */
  private void generateBeanDescriptorData() {
    // Called first so the bundle is loaded and the shared instance exists before anything else in
    // this method runs.
    PricingModelPropertiesBeanInfo descriptorBeanInfo = getPricingModelPropertiesBeanInfo();

    // The BeanDescriptor(Class) constructor declares no customizer class; it takes its name from
    // the class name without the package, so tools see PricingModelProperties.
    beanDescriptor = new BeanDescriptor(PricingModelProperties.class);

    // setBeanDescriptor writes the same static field, so this stores the object from the previous
    // line a second time, now through the shared instance.
    descriptorBeanInfo.setBeanDescriptor(beanDescriptor);

    // Runs after the descriptor is stored, so if the merge asks descriptorBeanInfo for its bean
    // descriptor it gets the one just built and does not start another generation.
    mergeSuperclassAttributeBeanInfos(PricingModelProperties.class, descriptorBeanInfo);
  }

  /**
   * Fills the event set cache without declaring any event sets of its own.
   */
  private void generateEventSetDescriptorData()
  {
    PricingModelPropertiesBeanInfo descriptorBeanInfo = getPricingModelPropertiesBeanInfo();
    // Left empty because no event set is overridden here; the merged result depends only on what
    // the helper finds for PricingModelProperties.
    ConcurrentHashMap overrideMap = new ConcurrentHashMap();

    // The helper's return value becomes the cache as is; if it is null, the next
    // getEventSetDescriptors call runs this method again.
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(PricingModelProperties.class, descriptorBeanInfo, overrideMap);
  }

  /**
   * Builds one MethodDescriptor for each of 57 setters and 57 getters, in pairs, setter block
   * first. Each descriptor goes into overrideMap under methodSignature of its resolved Method, and
   * the map is merged with inherited method info at the end. Setters are looked up with one
   * java.lang.String parameter and getters with none. Apart from the enabled and global accessors,
   * every pair reads three bundle keys here; with one key per property later, the class needs 222
   * bundle entries in all: 55 pairs times 4, plus 2 for enabled and none for global.
   */
  private void generateMethodDescriptorData() {
    // Taken first so mResourceBundle is loaded before the first getString below, and so the merge
    // at the end receives the shared instance.
    PricingModelPropertiesBeanInfo descriptorBeanInfo = getPricingModelPropertiesBeanInfo();
    // ConcurrentHashMap rejects null keys and values with NullPointerException, so a null
    // signature from methodSignature lands in that block's catch and drops only that descriptor. A
    // second put under an equal key would replace the first entry.
    ConcurrentHashMap overrideMap = new ConcurrentHashMap();
    // Reused by every setter block below. Each setter block assigns a fresh array before filling
    // it, so no two descriptors are handed the same array object.
    ParameterDescriptor[] parameters = null;
    // Reused across all blocks. If a block fails before reassigning it, the variable still holds
    // the previous block's descriptor, but the failing block never reaches its put, so that
    // earlier descriptor is not stored a second time.
    MethodDescriptor methodDescriptor = null;

    // First setter block and the pattern for the rest. A one-element ParameterDescriptor array
    // describes the argument, the Method is resolved by name and parameter types, display flags
    // and a description are set, and the result is stored under its signature. Catching Throwable
    // also covers Errors such as linkage failures, so the method always goes on to the next block.
    try
    {
      // Exactly one slot, matching the single String parameter requested from methodReferenceFor
      // below.
      parameters = new ParameterDescriptor[1];

      // A bare ParameterDescriptor carries only the name and description set on it here.
      ParameterDescriptor param0 = new ParameterDescriptor();
      // pDisplayName is a label for tools only. The method is found by its name and the array of
      // parameter type names passed below, not by this string.
      param0.setName("pDisplayName");
      // First bundle lookup of the block. A missing key throws MissingResourceException here,
      // before the method is resolved, so a gap in the bundle alone drops the whole setDisplayName
      // descriptor.
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setDisplayName.param0.shortDescription"));
      parameters[0] = param0;

      // The third argument lists parameter type names, here a single java.lang.String, so the
      // lookup asks for setDisplayName with one String argument. The fourth argument is null in
      // every method block, while the property blocks pass a return type name there.
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setDisplayName", new String[] { "java.lang.String" }, null), parameters);

      // Both flags restate the FeatureDescriptor default of false, so this descriptor is neither
      // expert nor hidden.
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      // The key PricingModelProperties.setDisplayName.shortDescription differs from the parameter
      // key only by the missing .param0 segment, and both must exist for this block to store
      // anything.
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setDisplayName.shortDescription"));

      // The key is computed from the Method actually resolved, not from the name string, so the
      // setter and getter of displayName occupy separate entries in the map.
      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      // The message names the method; the stack trace printed next shows the actual cause, such as
      // a missing bundle key or an accessor that could not be resolved. Nothing is rethrown, so
      // callers of getMethodDescriptors never see the failure.
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setDisplayName:");
      t.printStackTrace();
    }

    // Getter blocks skip the parameter array. The one-argument MethodDescriptor constructor is
    // used and null parameter types ask for the no-argument getDisplayName. Only
    // PricingModelProperties.getDisplayName.shortDescription is read, so this block can succeed
    // even if the setter block before it failed.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getDisplayName", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getDisplayName.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getDisplayName:");
      t.printStackTrace();
    }

    // Same shape as the setDisplayName block, for setDescription with the parameter label
    // pDescription. The .param0 key is read first; a failure at either key leaves this descriptor
    // out of the map while the getDescription block still runs.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pDescription");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setDescription.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setDescription", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setDescription.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setDescription:");
      t.printStackTrace();
    }

    // No-argument lookup of getDescription with one description key. It is stored under its own
    // signature, apart from the setter's entry, and is independent of the description property
    // descriptor built later.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getDescription", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getDescription.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getDescription:");
      t.printStackTrace();
    }

    // Unlike the other visible setters, the pEnabled parameter gets no short description, so this
    // block reads only PricingModelProperties.setEnabled.shortDescription. A tool asking the
    // parameter for its short description gets the display name instead, which FeatureDescriptor
    // falls back to and which defaults to the name pEnabled.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pEnabled");
      parameters[0] = param0;

      // Looked up with a java.lang.String parameter, the same as every setter here, which matches
      // the String reader and writer the enabled property descriptor is built with later.
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setEnabled", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setEnabled.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setEnabled:");
      t.printStackTrace();
    }

    // getEnabled gets no description, so it reads no bundle key; it can fail only on method
    // resolution or on the put. The enabled property descriptor built later is not hidden, so the
    // property and this accessor carry different hidden flags.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getEnabled", null, null));

      methodDescriptor.setExpert(false);
      // Marks only this method descriptor as hidden; setEnabled stays visible, and nothing here
      // changes the property descriptor.
      methodDescriptor.setHidden(true);

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getEnabled:");
      t.printStackTrace();
    }

    // setCreationDate block with the parameter label pCreationDate. Like the other described
    // setters it needs two keys, the parameter key before the method key, and asks for the
    // String-argument form of the method.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pCreationDate");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setCreationDate.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setCreationDate", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setCreationDate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setCreationDate:");
      t.printStackTrace();
    }

    // getCreationDate is visible and described; its single key is
    // PricingModelProperties.getCreationDate.shortDescription. The creationDate property later
    // reads a different key, PricingModelProperties.creationDate.shortDescription.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getCreationDate", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getCreationDate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getCreationDate:");
      t.printStackTrace();
    }

    // setStartDate block, parameter label pStartDate. If methodReferenceFor cannot supply the
    // method, whatever it throws is caught after the parameter descriptor was built, and that
    // parameter descriptor is simply discarded.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pStartDate");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setStartDate.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setStartDate", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setStartDate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setStartDate:");
      t.printStackTrace();
    }

    // getStartDate block. A missing getStartDate.shortDescription key throws after the
    // MethodDescriptor was constructed, leaving a descriptor in the local variable that never
    // reaches the map.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getStartDate", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getStartDate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getStartDate:");
      t.printStackTrace();
    }

    // setEndDate block, parameter label pEndDate, two keys. The entry it stores is independent of
    // the endDate property descriptor, whose key PricingModelProperties.endDate.shortDescription
    // is read separately in generatePropertyDescriptorData.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pEndDate");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setEndDate.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setEndDate", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setEndDate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setEndDate:");
      t.printStackTrace();
    }

    // getEndDate block: one key, no parameters, visible like every getter except getEnabled and
    // getGlobal.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getEndDate", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getEndDate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getEndDate:");
      t.printStackTrace();
    }

    // setMedia block, parameter label pMedia, two keys. Like all method blocks it passes null as
    // the fourth methodReferenceFor argument, where the media property block passes void for the
    // writer.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pMedia");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setMedia.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setMedia", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setMedia.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setMedia:");
      t.printStackTrace();
    }

    // getMedia block with one key. A failure here would not affect the media property descriptor,
    // which resolves getMedia again on its own.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getMedia", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getMedia.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getMedia:");
      t.printStackTrace();
    }

    // setVersion block, parameter label pVersion. This method and the version property read
    // different keys: PricingModelProperties.setVersion.shortDescription with its .param0 form
    // here, and PricingModelProperties.version.shortDescription later.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pVersion");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setVersion.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setVersion", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setVersion.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setVersion:");
      t.printStackTrace();
    }

    // getVersion block, one description key and no parameter descriptors.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getVersion", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getVersion.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getVersion:");
      t.printStackTrace();
    }

    // setGlobal is hidden and, like setEnabled, its pGlobal parameter has no description. Unlike
    // setEnabled, the method itself gets none either, so this block reads no bundle key at all.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pGlobal");
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setGlobal", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      // Hidden with no description, so tools that ask for its short description receive the
      // display name, which defaults to the method name.
      methodDescriptor.setHidden(true);

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setGlobal:");
      t.printStackTrace();
    }

    // getGlobal is also hidden and undescribed. With the hidden global property built later, none
    // of the three global descriptors needs bundle text, so the bundle can lack every global key
    // without any failure.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getGlobal", null, null));

      methodDescriptor.setExpert(false);
      // Hidden like setGlobal, so both global accessors carry the same flag.
      methodDescriptor.setHidden(true);

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getGlobal:");
      t.printStackTrace();
    }

    // setPriority block, parameter label pPriority, two keys. The String-argument form asked for
    // here matches the String reader and writer the priority property descriptor expects.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pPriority");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPriority.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setPriority", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPriority.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setPriority:");
      t.printStackTrace();
    }

    // getPriority block: no-argument lookup, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getPriority", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getPriority.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getPriority:");
      t.printStackTrace();
    }

    // setType block, parameter label pType, in the standard two-key setter shape.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pType");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setType.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setType", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setType.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setType:");
      t.printStackTrace();
    }

    // getType block, one key. The type property is the last property block in this class, but
    // insertion order has no effect because ConcurrentHashMap keeps none.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getType", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getType.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getType:");
      t.printStackTrace();
    }

    // setPricingCalculatorService block, parameter label pPricingCalculatorService. It asks for
    // the String-parameter form, as every setter here does, so the pair matches the String-typed
    // property descriptor built later.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pPricingCalculatorService");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPricingCalculatorService.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setPricingCalculatorService", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPricingCalculatorService.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setPricingCalculatorService:");
      t.printStackTrace();
    }

    // getPricingCalculatorService block, one key, visible.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getPricingCalculatorService", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getPricingCalculatorService.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getPricingCalculatorService:");
      t.printStackTrace();
    }

    // setAdjuster block, parameter label pAdjuster, two keys read in the usual order, parameter
    // key first.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pAdjuster");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setAdjuster.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setAdjuster", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setAdjuster.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setAdjuster:");
      t.printStackTrace();
    }

    // getAdjuster block, no-argument lookup with one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getAdjuster", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getAdjuster.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getAdjuster:");
      t.printStackTrace();
    }

    // setPMDLRule block, parameter label pPMDLRule. Its keys keep the method's capitals, as in
    // PricingModelProperties.setPMDLRule.shortDescription, and the property key later is
    // PricingModelProperties.PMDLRule.shortDescription.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pPMDLRule");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPMDLRule.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setPMDLRule", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPMDLRule.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setPMDLRule:");
      t.printStackTrace();
    }

    // getPMDLRule block. It is stored apart from getPmdlVersion further down; the two names differ
    // in letter case, and bundle keys are case-sensitive, so each needs its own entries.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getPMDLRule", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getPMDLRule.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getPMDLRule:");
      t.printStackTrace();
    }

    // setUses block, parameter label pUses, two keys; a failure drops only this setter.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pUses");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setUses.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setUses", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setUses.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setUses:");
      t.printStackTrace();
    }

    // getUses block, one key. Together with the setter and the uses property this pair accounts
    // for four bundle entries.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getUses", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getUses.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getUses:");
      t.printStackTrace();
    }

    // setBeginUsable block, parameter label pBeginUsable, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pBeginUsable");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setBeginUsable.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setBeginUsable", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setBeginUsable.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setBeginUsable:");
      t.printStackTrace();
    }

    // getBeginUsable block, one key, no-argument lookup.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getBeginUsable", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getBeginUsable.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getBeginUsable:");
      t.printStackTrace();
    }

    // setEndUsable block, parameter label pEndUsable, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pEndUsable");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setEndUsable.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setEndUsable", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setEndUsable.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setEndUsable:");
      t.printStackTrace();
    }

    // getEndUsable block, one key. Its entry is separate from getEndDate, whose name shares the
    // same prefix.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getEndUsable", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getEndUsable.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getEndUsable:");
      t.printStackTrace();
    }

    // setGiveToAnonymousProfiles block, parameter label pGiveToAnonymousProfiles. The lookup names
    // java.lang.String as the parameter type, consistent with the String reader the property
    // descriptor uses.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pGiveToAnonymousProfiles");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setGiveToAnonymousProfiles.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setGiveToAnonymousProfiles", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setGiveToAnonymousProfiles.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setGiveToAnonymousProfiles:");
      t.printStackTrace();
    }

    // getGiveToAnonymousProfiles block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getGiveToAnonymousProfiles", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getGiveToAnonymousProfiles.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getGiveToAnonymousProfiles:");
      t.printStackTrace();
    }

    // setDiscountType block, parameter label pDiscountType, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pDiscountType");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setDiscountType.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setDiscountType", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setDiscountType.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setDiscountType:");
      t.printStackTrace();
    }

    // getDiscountType block, one key. The discountType property reads
    // PricingModelProperties.discountType.shortDescription instead.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getDiscountType", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getDiscountType.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getDiscountType:");
      t.printStackTrace();
    }

    // setAllowMultiple block, parameter label pAllowMultiple, two keys in the standard order.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pAllowMultiple");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setAllowMultiple.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setAllowMultiple", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setAllowMultiple.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setAllowMultiple:");
      t.printStackTrace();
    }

    // getAllowMultiple block, no-argument lookup, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getAllowMultiple", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getAllowMultiple.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getAllowMultiple:");
      t.printStackTrace();
    }

    // setRelativeExpiration block, parameter label pRelativeExpiration, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pRelativeExpiration");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setRelativeExpiration.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setRelativeExpiration", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setRelativeExpiration.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setRelativeExpiration:");
      t.printStackTrace();
    }

    // getRelativeExpiration block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getRelativeExpiration", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getRelativeExpiration.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getRelativeExpiration:");
      t.printStackTrace();
    }

    // setPromoStatusGrantedDate block, parameter label pPromoStatusGrantedDate. Its parameter key
    // PricingModelProperties.setPromoStatusGrantedDate.param0.shortDescription is read before the
    // method is resolved.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pPromoStatusGrantedDate");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPromoStatusGrantedDate.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setPromoStatusGrantedDate", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPromoStatusGrantedDate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setPromoStatusGrantedDate:");
      t.printStackTrace();
    }

    // getPromoStatusGrantedDate block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getPromoStatusGrantedDate", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getPromoStatusGrantedDate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getPromoStatusGrantedDate:");
      t.printStackTrace();
    }

    // setPromoStatusExpirationDate block, parameter label pPromoStatusExpirationDate, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pPromoStatusExpirationDate");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPromoStatusExpirationDate.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setPromoStatusExpirationDate", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPromoStatusExpirationDate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setPromoStatusExpirationDate:");
      t.printStackTrace();
    }

    // getPromoStatusExpirationDate block, one key. A missing key here prints the
    // getPromoStatusExpirationDate message to standard error and moves on.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getPromoStatusExpirationDate", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getPromoStatusExpirationDate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getPromoStatusExpirationDate:");
      t.printStackTrace();
    }

    // setTimeUntilExpire block, parameter label pTimeUntilExpire, two keys, String parameter.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pTimeUntilExpire");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setTimeUntilExpire.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setTimeUntilExpire", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setTimeUntilExpire.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setTimeUntilExpire:");
      t.printStackTrace();
    }

    // getTimeUntilExpire block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getTimeUntilExpire", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getTimeUntilExpire.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getTimeUntilExpire:");
      t.printStackTrace();
    }

    // setOneUsePerOrder block, parameter label pOneUsePerOrder, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pOneUsePerOrder");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setOneUsePerOrder.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setOneUsePerOrder", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setOneUsePerOrder.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setOneUsePerOrder:");
      t.printStackTrace();
    }

    // getOneUsePerOrder block, no-argument lookup with one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getOneUsePerOrder", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getOneUsePerOrder.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getOneUsePerOrder:");
      t.printStackTrace();
    }

    // setClosenessQualifiers block, parameter label pClosenessQualifiers, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pClosenessQualifiers");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setClosenessQualifiers.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setClosenessQualifiers", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setClosenessQualifiers.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setClosenessQualifiers:");
      t.printStackTrace();
    }

    // getClosenessQualifiers block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getClosenessQualifiers", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getClosenessQualifiers.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getClosenessQualifiers:");
      t.printStackTrace();
    }

    // setUpsell block, parameter label pUpsell, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pUpsell");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setUpsell.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setUpsell", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setUpsell.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setUpsell:");
      t.printStackTrace();
    }

    // getUpsell block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getUpsell", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getUpsell.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getUpsell:");
      t.printStackTrace();
    }

    // setSites block, parameter label pSites, two keys. The lookup still names java.lang.String as
    // the single parameter type.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pSites");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setSites.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setSites", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setSites.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setSites:");
      t.printStackTrace();
    }

    // getSites block, one key; the sites property descriptor resolves the same reader again with
    // the return type java.lang.String.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getSites", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getSites.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getSites:");
      t.printStackTrace();
    }

    // setSiteGroups block, parameter label pSiteGroups, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pSiteGroups");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setSiteGroups.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setSiteGroups", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setSiteGroups.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setSiteGroups:");
      t.printStackTrace();
    }

    // getSiteGroups block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getSiteGroups", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getSiteGroups.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getSiteGroups:");
      t.printStackTrace();
    }

    // setTemplate block, parameter label pTemplate, two keys. It is stored apart from
    // setTemplateValues, which follows two blocks later under its own signature.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pTemplate");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setTemplate.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setTemplate", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setTemplate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setTemplate:");
      t.printStackTrace();
    }

    // getTemplate block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getTemplate", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getTemplate.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getTemplate:");
      t.printStackTrace();
    }

    // setUIAccessLevel block, parameter label pUIAccessLevel, two keys that keep the capitals of
    // the method name.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pUIAccessLevel");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setUIAccessLevel.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setUIAccessLevel", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setUIAccessLevel.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setUIAccessLevel:");
      t.printStackTrace();
    }

    // getUIAccessLevel block, one key: PricingModelProperties.getUIAccessLevel.shortDescription.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getUIAccessLevel", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getUIAccessLevel.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getUIAccessLevel:");
      t.printStackTrace();
    }

    // setTemplateValues block, parameter label pTemplateValues, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pTemplateValues");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setTemplateValues.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setTemplateValues", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setTemplateValues.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setTemplateValues:");
      t.printStackTrace();
    }

    // getTemplateValues block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getTemplateValues", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getTemplateValues.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getTemplateValues:");
      t.printStackTrace();
    }

    // setParentFolder block, parameter label pParentFolder, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pParentFolder");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setParentFolder.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setParentFolder", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setParentFolder.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setParentFolder:");
      t.printStackTrace();
    }

    // getParentFolder block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getParentFolder", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getParentFolder.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getParentFolder:");
      t.printStackTrace();
    }

    // setLastModified block, parameter label pLastModified, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pLastModified");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setLastModified.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setLastModified", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setLastModified.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setLastModified:");
      t.printStackTrace();
    }

    // getLastModified block, one key, visible.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getLastModified", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getLastModified.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getLastModified:");
      t.printStackTrace();
    }

    // setPmdlVersion block, parameter label pPmdlVersion. Its keys use the mixed-case spelling
    // Pmdl, so they do not share bundle entries with the PMDLRule accessors.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pPmdlVersion");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPmdlVersion.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setPmdlVersion", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setPmdlVersion.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setPmdlVersion:");
      t.printStackTrace();
    }

    // getPmdlVersion block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getPmdlVersion", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getPmdlVersion.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getPmdlVersion:");
      t.printStackTrace();
    }

    // setQualifierService block, parameter label pQualifierService, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pQualifierService");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setQualifierService.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setQualifierService", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setQualifierService.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setQualifierService:");
      t.printStackTrace();
    }

    // getQualifierService block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getQualifierService", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getQualifierService.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getQualifierService:");
      t.printStackTrace();
    }

    // setEvaluateTargetItemsFirst block, parameter label pEvaluateTargetItemsFirst, two keys,
    // String parameter.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pEvaluateTargetItemsFirst");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setEvaluateTargetItemsFirst.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setEvaluateTargetItemsFirst", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setEvaluateTargetItemsFirst.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setEvaluateTargetItemsFirst:");
      t.printStackTrace();
    }

    // getEvaluateTargetItemsFirst block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getEvaluateTargetItemsFirst", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getEvaluateTargetItemsFirst.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getEvaluateTargetItemsFirst:");
      t.printStackTrace();
    }

    // setExcludedPromotions block, parameter label pExcludedPromotions, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pExcludedPromotions");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setExcludedPromotions.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setExcludedPromotions", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setExcludedPromotions.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setExcludedPromotions:");
      t.printStackTrace();
    }

    // getExcludedPromotions block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getExcludedPromotions", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getExcludedPromotions.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getExcludedPromotions:");
      t.printStackTrace();
    }

    // setIncludedPromotions block, parameter label pIncludedPromotions, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pIncludedPromotions");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setIncludedPromotions.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setIncludedPromotions", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setIncludedPromotions.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setIncludedPromotions:");
      t.printStackTrace();
    }

    // getIncludedPromotions block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getIncludedPromotions", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getIncludedPromotions.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getIncludedPromotions:");
      t.printStackTrace();
    }

    // setStackingRule block, parameter label pStackingRule, two keys. It is stored apart from
    // setStackingRuleOrderLimits, which follows, because the resolved methods differ.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pStackingRule");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setStackingRule.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setStackingRule", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setStackingRule.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setStackingRule:");
      t.printStackTrace();
    }

    // getStackingRule block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getStackingRule", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getStackingRule.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getStackingRule:");
      t.printStackTrace();
    }

    // setStackingRuleOrderLimits block, parameter label pStackingRuleOrderLimits, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pStackingRuleOrderLimits");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setStackingRuleOrderLimits.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setStackingRuleOrderLimits", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setStackingRuleOrderLimits.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setStackingRuleOrderLimits:");
      t.printStackTrace();
    }

    // getStackingRuleOrderLimits block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getStackingRuleOrderLimits", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getStackingRuleOrderLimits.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getStackingRuleOrderLimits:");
      t.printStackTrace();
    }

    // setExcludedStackingRules block, parameter label pExcludedStackingRules, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pExcludedStackingRules");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setExcludedStackingRules.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setExcludedStackingRules", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setExcludedStackingRules.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setExcludedStackingRules:");
      t.printStackTrace();
    }

    // getExcludedStackingRules block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getExcludedStackingRules", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getExcludedStackingRules.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getExcludedStackingRules:");
      t.printStackTrace();
    }

    // setDiscountDescription block, parameter label pDiscountDescription, two keys; it is separate
    // from setDescription, which has its own block near the top.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pDiscountDescription");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setDiscountDescription.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setDiscountDescription", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setDiscountDescription.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setDiscountDescription:");
      t.printStackTrace();
    }

    // getDiscountDescription block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getDiscountDescription", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getDiscountDescription.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getDiscountDescription:");
      t.printStackTrace();
    }

    // First of the filterForQualifier setters: setFilterForQualifierDiscountedByAny with parameter
    // label pFilterForQualifierDiscountedByAny, two keys, asked for with a String parameter.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForQualifierDiscountedByAny");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForQualifierDiscountedByAny.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForQualifierDiscountedByAny", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForQualifierDiscountedByAny.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForQualifierDiscountedByAny:");
      t.printStackTrace();
    }

    // getFilterForQualifierDiscountedByAny block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForQualifierDiscountedByAny", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForQualifierDiscountedByAny.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForQualifierDiscountedByAny:");
      t.printStackTrace();
    }

    // setFilterForQualifierOnSale block, parameter label pFilterForQualifierOnSale, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForQualifierOnSale");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForQualifierOnSale.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForQualifierOnSale", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForQualifierOnSale.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForQualifierOnSale:");
      t.printStackTrace();
    }

    // getFilterForQualifierOnSale block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForQualifierOnSale", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForQualifierOnSale.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForQualifierOnSale:");
      t.printStackTrace();
    }

    // setFilterForQualifierZeroPrices block, parameter label pFilterForQualifierZeroPrices, two
    // keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForQualifierZeroPrices");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForQualifierZeroPrices.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForQualifierZeroPrices", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForQualifierZeroPrices.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForQualifierZeroPrices:");
      t.printStackTrace();
    }

    // getFilterForQualifierZeroPrices block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForQualifierZeroPrices", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForQualifierZeroPrices.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForQualifierZeroPrices:");
      t.printStackTrace();
    }

    // setFilterForQualifierNegativePrices block, parameter label
    // pFilterForQualifierNegativePrices, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForQualifierNegativePrices");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForQualifierNegativePrices.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForQualifierNegativePrices", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForQualifierNegativePrices.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForQualifierNegativePrices:");
      t.printStackTrace();
    }

    // getFilterForQualifierNegativePrices block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForQualifierNegativePrices", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForQualifierNegativePrices.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForQualifierNegativePrices:");
      t.printStackTrace();
    }

    // setFilterForQualifierDiscountedByCurrent block, parameter label
    // pFilterForQualifierDiscountedByCurrent, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForQualifierDiscountedByCurrent");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForQualifierDiscountedByCurrent.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForQualifierDiscountedByCurrent", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForQualifierDiscountedByCurrent.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForQualifierDiscountedByCurrent:");
      t.printStackTrace();
    }

    // getFilterForQualifierDiscountedByCurrent block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForQualifierDiscountedByCurrent", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForQualifierDiscountedByCurrent.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForQualifierDiscountedByCurrent:");
      t.printStackTrace();
    }

    // First of the filterForTarget setters: setFilterForTargetActedAsQualifier with parameter
    // label pFilterForTargetActedAsQualifier, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForTargetActedAsQualifier");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetActedAsQualifier.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForTargetActedAsQualifier", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetActedAsQualifier.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForTargetActedAsQualifier:");
      t.printStackTrace();
    }

    // getFilterForTargetActedAsQualifier block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForTargetActedAsQualifier", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForTargetActedAsQualifier.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForTargetActedAsQualifier:");
      t.printStackTrace();
    }

    // setFilterForTargetDiscountedByCurrent block, parameter label
    // pFilterForTargetDiscountedByCurrent, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForTargetDiscountedByCurrent");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetDiscountedByCurrent.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForTargetDiscountedByCurrent", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetDiscountedByCurrent.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForTargetDiscountedByCurrent:");
      t.printStackTrace();
    }

    // getFilterForTargetDiscountedByCurrent block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForTargetDiscountedByCurrent", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForTargetDiscountedByCurrent.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForTargetDiscountedByCurrent:");
      t.printStackTrace();
    }

    // setFilterForTargetDiscountedByAny block, parameter label pFilterForTargetDiscountedByAny,
    // two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForTargetDiscountedByAny");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetDiscountedByAny.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForTargetDiscountedByAny", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetDiscountedByAny.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForTargetDiscountedByAny:");
      t.printStackTrace();
    }

    // getFilterForTargetDiscountedByAny block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForTargetDiscountedByAny", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForTargetDiscountedByAny.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForTargetDiscountedByAny:");
      t.printStackTrace();
    }

    // setFilterForTargetOnSale block, parameter label pFilterForTargetOnSale, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForTargetOnSale");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetOnSale.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForTargetOnSale", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetOnSale.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForTargetOnSale:");
      t.printStackTrace();
    }

    // getFilterForTargetOnSale block, one key. The filterForTargetOnSale property is the first
    // block in generatePropertyDescriptorData and resolves this getter again there.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForTargetOnSale", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForTargetOnSale.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForTargetOnSale:");
      t.printStackTrace();
    }

    // setFilterForTargetZeroPrices block, parameter label pFilterForTargetZeroPrices, two keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForTargetZeroPrices");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetZeroPrices.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForTargetZeroPrices", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetZeroPrices.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForTargetZeroPrices:");
      t.printStackTrace();
    }

    // getFilterForTargetZeroPrices block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForTargetZeroPrices", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForTargetZeroPrices.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForTargetZeroPrices:");
      t.printStackTrace();
    }

    // setFilterForTargetNegativePrices block, parameter label pFilterForTargetNegativePrices, two
    // keys.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForTargetNegativePrices");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetNegativePrices.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForTargetNegativePrices", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetNegativePrices.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForTargetNegativePrices:");
      t.printStackTrace();
    }

    // getFilterForTargetNegativePrices block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForTargetNegativePrices", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForTargetNegativePrices.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForTargetNegativePrices:");
      t.printStackTrace();
    }

    // setFilterForTargetPriceLTOETPromoPrice block, parameter label
    // pFilterForTargetPriceLTOETPromoPrice. The name is used exactly as written in the method
    // name, the keys and the message, so all three must stay in step.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFilterForTargetPriceLTOETPromoPrice");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetPriceLTOETPromoPrice.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setFilterForTargetPriceLTOETPromoPrice", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setFilterForTargetPriceLTOETPromoPrice.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setFilterForTargetPriceLTOETPromoPrice:");
      t.printStackTrace();
    }

    // getFilterForTargetPriceLTOETPromoPrice block, one key.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getFilterForTargetPriceLTOETPromoPrice", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getFilterForTargetPriceLTOETPromoPrice.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getFilterForTargetPriceLTOETPromoPrice:");
      t.printStackTrace();
    }

    // setId block, parameter label pId, two keys:
    // PricingModelProperties.setId.param0.shortDescription, then
    // PricingModelProperties.setId.shortDescription.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setId.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setId", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setId.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setId:");
      t.printStackTrace();
    }

    // getId block, one key. The id property later reads
    // PricingModelProperties.id.shortDescription.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getId", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getId.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getId:");
      t.printStackTrace();
    }

    // Last setter block: setEvaluationLimit, parameter label pEvaluationLimit, two keys. Like
    // every block it ends in its own catch, so the merge below runs even if this block fails.
    try
    {
      parameters = new ParameterDescriptor[1];

      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pEvaluationLimit");
      param0.setShortDescription(mResourceBundle.getString("PricingModelProperties.setEvaluationLimit.param0.shortDescription"));
      parameters[0] = param0;

      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "setEvaluationLimit", new String[] { "java.lang.String" }, null), parameters);

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.setEvaluationLimit.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.setEvaluationLimit:");
      t.printStackTrace();
    }

    // Last getter block, for getEvaluationLimit. After it, overrideMap holds between 0 and 114
    // entries, depending on how many blocks succeeded.
    try
    {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(PricingModelProperties.class, "getEvaluationLimit", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("PricingModelProperties.getEvaluationLimit.shortDescription"));

      overrideMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.PricingModelProperties.getEvaluationLimit:");
      t.printStackTrace();
    }

    // The map, with whatever subset survived, is merged with inherited method info and the result
    // becomes the cache. Even an empty map goes through the merge, so the array is still produced
    // when every block failed.
    methodDescriptors = mergeSuperclassMethodBeanInfos(PricingModelProperties.class, descriptorBeanInfo, overrideMap);
  }

  /**
   * Builds one PropertyDescriptor per String property, 57 in all, in an order unrelated to the
   * method blocks. Each resolves its reader and writer again through methodReferenceFor, so it
   * does not depend on the method descriptors having been built. Each is keyed by property name in
   * overrideMap and merged with inherited property info at the end.
   */
  private void generatePropertyDescriptorData() { PricingModelPropertiesBeanInfo descriptorBeanInfo = getPricingModelPropertiesBeanInfo();
    // Keyed by pd.getName(), which is the name passed to the constructor; ConcurrentHashMap's
    // rejection of null values means only constructed descriptors reach it.
    ConcurrentHashMap overrideMap = new ConcurrentHashMap();

    // Reused by every block; a failed block leaves the previous property's descriptor in it, but
    // that block's put is skipped.
    PropertyDescriptor pd = null;
    // First property block and the pattern for the rest. The PropertyDescriptor(String, Method,
    // Method) constructor throws IntrospectionException if the name is empty or the reader and
    // writer disagree on type. Here the reader is asked for with the return type java.lang.String
    // and the writer with void and one String parameter, so they agree.
    try
    {
      // The name is given explicitly, so the map key and the bundle key below use exactly this
      // spelling rather than one derived from the accessor names.
      pd = new PropertyDescriptor("filterForTargetOnSale", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForTargetOnSale", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForTargetOnSale", new String[] { "java.lang.String" }, "void"));

      // Declares that the property fires no PropertyChangeEvent, so tools should not expect change
      // notifications for it.
      pd.setBound(false);
      // Declares that changes to the property cannot be vetoed, so no VetoableChangeListener is
      // involved.
      pd.setConstrained(false);
      // With no editor class, PropertyDescriptor.createPropertyEditor returns null, leaving a tool
      // to pick an editor by the property type, String.
      pd.setPropertyEditorClass(null);

      // Expert and hidden are false, matching the flags on the two method descriptors of this
      // property.
      pd.setExpert(false);
      pd.setHidden(false);
      // The property key has no get or set prefix:
      // PricingModelProperties.filterForTargetOnSale.shortDescription. It is the fourth bundle
      // entry this property needs, besides the three read by its method blocks.
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForTargetOnSale.shortDescription"));

      // A later block with the same name would replace this entry; every name used here is
      // distinct.
      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForTargetOnSale:");
      t.printStackTrace();
    }

    // global is the only property built hidden and without a description, so this block reads no
    // bundle key and can fail only on resolving getGlobal or setGlobal.
    try
    {
      pd = new PropertyDescriptor("global", 
        methodReferenceFor(PricingModelProperties.class, "getGlobal", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setGlobal", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      // Hidden like both global method descriptors, so all three global descriptors agree.
      pd.setHidden(true);

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.global:");
      t.printStackTrace();
    }

    // sites property, visible, with one key, PricingModelProperties.sites.shortDescription; the
    // reader and writer are resolved again here rather than taken from the method map.
    try
    {
      pd = new PropertyDescriptor("sites", 
        methodReferenceFor(PricingModelProperties.class, "getSites", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setSites", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.sites.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.sites:");
      t.printStackTrace();
    }

    // giveToAnonymousProfiles property. Its reader is requested with return type java.lang.String,
    // so the reader and writer must agree on String for the constructor to accept them.
    try
    {
      pd = new PropertyDescriptor("giveToAnonymousProfiles", 
        methodReferenceFor(PricingModelProperties.class, "getGiveToAnonymousProfiles", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setGiveToAnonymousProfiles", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.giveToAnonymousProfiles.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.giveToAnonymousProfiles:");
      t.printStackTrace();
    }

    // template property, one key. It is kept apart from templateValues, which has its own block
    // and its own key.
    try
    {
      pd = new PropertyDescriptor("template", 
        methodReferenceFor(PricingModelProperties.class, "getTemplate", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setTemplate", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.template.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.template:");
      t.printStackTrace();
    }

    // evaluationLimit property, one key, visible. Its accessors were the last pair in the method
    // blocks; order in either generate method has no effect on the maps.
    try
    {
      pd = new PropertyDescriptor("evaluationLimit", 
        methodReferenceFor(PricingModelProperties.class, "getEvaluationLimit", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setEvaluationLimit", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.evaluationLimit.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.evaluationLimit:");
      t.printStackTrace();
    }

    // adjuster property; not bound, not constrained, no editor class, like every property here.
    try
    {
      pd = new PropertyDescriptor("adjuster", 
        methodReferenceFor(PricingModelProperties.class, "getAdjuster", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setAdjuster", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.adjuster.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.adjuster:");
      t.printStackTrace();
    }

    // filterForTargetActedAsQualifier property, one key. A missing key throws after the descriptor
    // was constructed, so the descriptor is built but never stored.
    try
    {
      pd = new PropertyDescriptor("filterForTargetActedAsQualifier", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForTargetActedAsQualifier", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForTargetActedAsQualifier", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForTargetActedAsQualifier.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForTargetActedAsQualifier:");
      t.printStackTrace();
    }

    // startDate property, one key, PricingModelProperties.startDate.shortDescription.
    try
    {
      pd = new PropertyDescriptor("startDate", 
        methodReferenceFor(PricingModelProperties.class, "getStartDate", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setStartDate", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.startDate.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.startDate:");
      t.printStackTrace();
    }

    // enabled property: visible and described, with the key
    // PricingModelProperties.enabled.shortDescription, even though the getEnabled method
    // descriptor is hidden and undescribed.
    try
    {
      pd = new PropertyDescriptor("enabled", 
        methodReferenceFor(PricingModelProperties.class, "getEnabled", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setEnabled", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.enabled.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.enabled:");
      t.printStackTrace();
    }

    // allowMultiple property, one key.
    try
    {
      pd = new PropertyDescriptor("allowMultiple", 
        methodReferenceFor(PricingModelProperties.class, "getAllowMultiple", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setAllowMultiple", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.allowMultiple.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.allowMultiple:");
      t.printStackTrace();
    }

    // closenessQualifiers property, one key.
    try
    {
      pd = new PropertyDescriptor("closenessQualifiers", 
        methodReferenceFor(PricingModelProperties.class, "getClosenessQualifiers", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setClosenessQualifiers", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.closenessQualifiers.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.closenessQualifiers:");
      t.printStackTrace();
    }

    // includedPromotions property, one key; its counterpart excludedPromotions is built separately
    // further down.
    try
    {
      pd = new PropertyDescriptor("includedPromotions", 
        methodReferenceFor(PricingModelProperties.class, "getIncludedPromotions", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setIncludedPromotions", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.includedPromotions.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.includedPromotions:");
      t.printStackTrace();
    }

    // pricingCalculatorService property, one key.
    try
    {
      pd = new PropertyDescriptor("pricingCalculatorService", 
        methodReferenceFor(PricingModelProperties.class, "getPricingCalculatorService", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setPricingCalculatorService", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.pricingCalculatorService.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.pricingCalculatorService:");
      t.printStackTrace();
    }

    // filterForQualifierNegativePrices property, one key.
    try
    {
      pd = new PropertyDescriptor("filterForQualifierNegativePrices", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForQualifierNegativePrices", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForQualifierNegativePrices", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForQualifierNegativePrices.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForQualifierNegativePrices:");
      t.printStackTrace();
    }

    // description property. Its key PricingModelProperties.description.shortDescription is the
    // description text for this property; it is not the shortDescription of the bean itself.
    try
    {
      pd = new PropertyDescriptor("description", 
        methodReferenceFor(PricingModelProperties.class, "getDescription", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setDescription", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.description.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.description:");
      t.printStackTrace();
    }

    // oneUsePerOrder property, one key.
    try
    {
      pd = new PropertyDescriptor("oneUsePerOrder", 
        methodReferenceFor(PricingModelProperties.class, "getOneUsePerOrder", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setOneUsePerOrder", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.oneUsePerOrder.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.oneUsePerOrder:");
      t.printStackTrace();
    }

    // filterForTargetPriceLTOETPromoPrice property, one key, name used exactly as in the
    // accessors.
    try
    {
      pd = new PropertyDescriptor("filterForTargetPriceLTOETPromoPrice", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForTargetPriceLTOETPromoPrice", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForTargetPriceLTOETPromoPrice", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForTargetPriceLTOETPromoPrice.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForTargetPriceLTOETPromoPrice:");
      t.printStackTrace();
    }

    // excludedPromotions property, one key.
    try
    {
      pd = new PropertyDescriptor("excludedPromotions", 
        methodReferenceFor(PricingModelProperties.class, "getExcludedPromotions", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setExcludedPromotions", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.excludedPromotions.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.excludedPromotions:");
      t.printStackTrace();
    }

    // filterForQualifierDiscountedByCurrent property, one key.
    try
    {
      pd = new PropertyDescriptor("filterForQualifierDiscountedByCurrent", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForQualifierDiscountedByCurrent", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForQualifierDiscountedByCurrent", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForQualifierDiscountedByCurrent.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForQualifierDiscountedByCurrent:");
      t.printStackTrace();
    }

    // priority property, one key.
    try
    {
      pd = new PropertyDescriptor("priority", 
        methodReferenceFor(PricingModelProperties.class, "getPriority", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setPriority", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.priority.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.priority:");
      t.printStackTrace();
    }

    // promoStatusGrantedDate property, one key.
    try
    {
      pd = new PropertyDescriptor("promoStatusGrantedDate", 
        methodReferenceFor(PricingModelProperties.class, "getPromoStatusGrantedDate", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setPromoStatusGrantedDate", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.promoStatusGrantedDate.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.promoStatusGrantedDate:");
      t.printStackTrace();
    }

    // relativeExpiration property, one key.
    try
    {
      pd = new PropertyDescriptor("relativeExpiration", 
        methodReferenceFor(PricingModelProperties.class, "getRelativeExpiration", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setRelativeExpiration", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.relativeExpiration.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.relativeExpiration:");
      t.printStackTrace();
    }

    // pmdlVersion property. Introspector.decapitalize turns the accessor suffix PmdlVersion into
    // pmdlVersion, the same name given here, so this property is named just as plain introspection
    // would name it.
    try
    {
      pd = new PropertyDescriptor("pmdlVersion", 
        methodReferenceFor(PricingModelProperties.class, "getPmdlVersion", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setPmdlVersion", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.pmdlVersion.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.pmdlVersion:");
      t.printStackTrace();
    }

    // endDate property, one key.
    try
    {
      pd = new PropertyDescriptor("endDate", 
        methodReferenceFor(PricingModelProperties.class, "getEndDate", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setEndDate", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.endDate.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.endDate:");
      t.printStackTrace();
    }

    // endUsable property, one key.
    try
    {
      pd = new PropertyDescriptor("endUsable", 
        methodReferenceFor(PricingModelProperties.class, "getEndUsable", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setEndUsable", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.endUsable.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.endUsable:");
      t.printStackTrace();
    }

    // excludedStackingRules property, one key.
    try
    {
      pd = new PropertyDescriptor("excludedStackingRules", 
        methodReferenceFor(PricingModelProperties.class, "getExcludedStackingRules", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setExcludedStackingRules", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.excludedStackingRules.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.excludedStackingRules:");
      t.printStackTrace();
    }

    // UIAccessLevel keeps its leading capitals. Introspector.decapitalize leaves a name unchanged
    // when its first two letters are both uppercase, so getUIAccessLevel yields UIAccessLevel, and
    // the bundle key must use that exact case.
    try
    {
      pd = new PropertyDescriptor("UIAccessLevel", 
        methodReferenceFor(PricingModelProperties.class, "getUIAccessLevel", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setUIAccessLevel", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.UIAccessLevel.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.UIAccessLevel:");
      t.printStackTrace();
    }

    // qualifierService property, one key.
    try
    {
      pd = new PropertyDescriptor("qualifierService", 
        methodReferenceFor(PricingModelProperties.class, "getQualifierService", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setQualifierService", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.qualifierService.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.qualifierService:");
      t.printStackTrace();
    }

    // timeUntilExpire property, one key.
    try
    {
      pd = new PropertyDescriptor("timeUntilExpire", 
        methodReferenceFor(PricingModelProperties.class, "getTimeUntilExpire", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setTimeUntilExpire", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.timeUntilExpire.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.timeUntilExpire:");
      t.printStackTrace();
    }

    // uses property, one key.
    try
    {
      pd = new PropertyDescriptor("uses", 
        methodReferenceFor(PricingModelProperties.class, "getUses", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setUses", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.uses.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.uses:");
      t.printStackTrace();
    }

    // PMDLRule keeps its capitals for the same decapitalize rule as UIAccessLevel: its first two
    // letters are uppercase, so getPMDLRule yields PMDLRule, not pMDLRule.
    try
    {
      pd = new PropertyDescriptor("PMDLRule", 
        methodReferenceFor(PricingModelProperties.class, "getPMDLRule", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setPMDLRule", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.PMDLRule.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.PMDLRule:");
      t.printStackTrace();
    }

    // templateValues property, one key.
    try
    {
      pd = new PropertyDescriptor("templateValues", 
        methodReferenceFor(PricingModelProperties.class, "getTemplateValues", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setTemplateValues", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.templateValues.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.templateValues:");
      t.printStackTrace();
    }

    // displayName property. Its key PricingModelProperties.displayName.shortDescription is
    // separate from the setDisplayName and getDisplayName keys read in the method blocks.
    try
    {
      pd = new PropertyDescriptor("displayName", 
        methodReferenceFor(PricingModelProperties.class, "getDisplayName", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setDisplayName", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.displayName.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.displayName:");
      t.printStackTrace();
    }

    // filterForTargetNegativePrices property, one key.
    try
    {
      pd = new PropertyDescriptor("filterForTargetNegativePrices", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForTargetNegativePrices", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForTargetNegativePrices", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForTargetNegativePrices.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForTargetNegativePrices:");
      t.printStackTrace();
    }

    // filterForQualifierDiscountedByAny property, one key.
    try
    {
      pd = new PropertyDescriptor("filterForQualifierDiscountedByAny", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForQualifierDiscountedByAny", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForQualifierDiscountedByAny", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForQualifierDiscountedByAny.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForQualifierDiscountedByAny:");
      t.printStackTrace();
    }

    // siteGroups property, one key.
    try
    {
      pd = new PropertyDescriptor("siteGroups", 
        methodReferenceFor(PricingModelProperties.class, "getSiteGroups", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setSiteGroups", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.siteGroups.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.siteGroups:");
      t.printStackTrace();
    }

    // discountDescription property, one key.
    try
    {
      pd = new PropertyDescriptor("discountDescription", 
        methodReferenceFor(PricingModelProperties.class, "getDiscountDescription", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setDiscountDescription", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.discountDescription.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.discountDescription:");
      t.printStackTrace();
    }

    // parentFolder property, one key.
    try
    {
      pd = new PropertyDescriptor("parentFolder", 
        methodReferenceFor(PricingModelProperties.class, "getParentFolder", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setParentFolder", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.parentFolder.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.parentFolder:");
      t.printStackTrace();
    }

    // discountType property, one key.
    try
    {
      pd = new PropertyDescriptor("discountType", 
        methodReferenceFor(PricingModelProperties.class, "getDiscountType", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setDiscountType", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.discountType.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.discountType:");
      t.printStackTrace();
    }

    // id property. Decapitalizing the accessor suffix Id gives id, matching the name here.
    try
    {
      pd = new PropertyDescriptor("id", 
        methodReferenceFor(PricingModelProperties.class, "getId", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setId", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.id.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.id:");
      t.printStackTrace();
    }

    // beginUsable property, one key.
    try
    {
      pd = new PropertyDescriptor("beginUsable", 
        methodReferenceFor(PricingModelProperties.class, "getBeginUsable", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setBeginUsable", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.beginUsable.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.beginUsable:");
      t.printStackTrace();
    }

    // creationDate property, one key.
    try
    {
      pd = new PropertyDescriptor("creationDate", 
        methodReferenceFor(PricingModelProperties.class, "getCreationDate", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setCreationDate", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.creationDate.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.creationDate:");
      t.printStackTrace();
    }

    // lastModified property, one key.
    try
    {
      pd = new PropertyDescriptor("lastModified", 
        methodReferenceFor(PricingModelProperties.class, "getLastModified", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setLastModified", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.lastModified.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.lastModified:");
      t.printStackTrace();
    }

    // filterForQualifierOnSale property, one key.
    try
    {
      pd = new PropertyDescriptor("filterForQualifierOnSale", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForQualifierOnSale", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForQualifierOnSale", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForQualifierOnSale.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForQualifierOnSale:");
      t.printStackTrace();
    }

    // media property, one key.
    try
    {
      pd = new PropertyDescriptor("media", 
        methodReferenceFor(PricingModelProperties.class, "getMedia", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setMedia", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.media.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.media:");
      t.printStackTrace();
    }

    // filterForTargetDiscountedByAny property, one key.
    try
    {
      pd = new PropertyDescriptor("filterForTargetDiscountedByAny", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForTargetDiscountedByAny", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForTargetDiscountedByAny", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForTargetDiscountedByAny.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForTargetDiscountedByAny:");
      t.printStackTrace();
    }

    // stackingRuleOrderLimits property, one key.
    try
    {
      pd = new PropertyDescriptor("stackingRuleOrderLimits", 
        methodReferenceFor(PricingModelProperties.class, "getStackingRuleOrderLimits", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setStackingRuleOrderLimits", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.stackingRuleOrderLimits.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.stackingRuleOrderLimits:");
      t.printStackTrace();
    }

    // filterForTargetZeroPrices property, one key.
    try
    {
      pd = new PropertyDescriptor("filterForTargetZeroPrices", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForTargetZeroPrices", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForTargetZeroPrices", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForTargetZeroPrices.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForTargetZeroPrices:");
      t.printStackTrace();
    }

    // filterForTargetDiscountedByCurrent property, one key.
    try
    {
      pd = new PropertyDescriptor("filterForTargetDiscountedByCurrent", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForTargetDiscountedByCurrent", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForTargetDiscountedByCurrent", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForTargetDiscountedByCurrent.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForTargetDiscountedByCurrent:");
      t.printStackTrace();
    }

    // upsell property, one key.
    try
    {
      pd = new PropertyDescriptor("upsell", 
        methodReferenceFor(PricingModelProperties.class, "getUpsell", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setUpsell", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.upsell.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.upsell:");
      t.printStackTrace();
    }

    // version property, one key.
    try
    {
      pd = new PropertyDescriptor("version", 
        methodReferenceFor(PricingModelProperties.class, "getVersion", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setVersion", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.version.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.version:");
      t.printStackTrace();
    }

    // filterForQualifierZeroPrices property, one key.
    try
    {
      pd = new PropertyDescriptor("filterForQualifierZeroPrices", 
        methodReferenceFor(PricingModelProperties.class, "getFilterForQualifierZeroPrices", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setFilterForQualifierZeroPrices", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.filterForQualifierZeroPrices.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.filterForQualifierZeroPrices:");
      t.printStackTrace();
    }

    // evaluateTargetItemsFirst property, one key.
    try
    {
      pd = new PropertyDescriptor("evaluateTargetItemsFirst", 
        methodReferenceFor(PricingModelProperties.class, "getEvaluateTargetItemsFirst", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setEvaluateTargetItemsFirst", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.evaluateTargetItemsFirst.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.evaluateTargetItemsFirst:");
      t.printStackTrace();
    }

    // stackingRule property, one key.
    try
    {
      pd = new PropertyDescriptor("stackingRule", 
        methodReferenceFor(PricingModelProperties.class, "getStackingRule", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setStackingRule", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.stackingRule.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.stackingRule:");
      t.printStackTrace();
    }

    // promoStatusExpirationDate property, one key.
    try
    {
      pd = new PropertyDescriptor("promoStatusExpirationDate", 
        methodReferenceFor(PricingModelProperties.class, "getPromoStatusExpirationDate", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setPromoStatusExpirationDate", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.promoStatusExpirationDate.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.promoStatusExpirationDate:");
      t.printStackTrace();
    }

    // type property, the last block. Like all the others, a failure here prints to standard error
    // and leaves the map as it was.
    try
    {
      pd = new PropertyDescriptor("type", 
        methodReferenceFor(PricingModelProperties.class, "getType", null, "java.lang.String"), 
        methodReferenceFor(PricingModelProperties.class, "setType", new String[] { "java.lang.String" }, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);

      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("PricingModelProperties.type.shortDescription"));

      overrideMap.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.PricingModelProperties.type:");
      t.printStackTrace();
    }

    // Merges whatever property descriptors were stored with inherited property info; an empty map
    // still goes through the merge, so an array is produced even if every block failed.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(PricingModelProperties.class, descriptorBeanInfo, overrideMap);
  }

  /**
   * Returns the cached bean descriptor, building it on the first call or after it was set to null.
   * Two threads arriving while the cache is null may both run the generation, and the last
   * assignment wins.
   */
  public BeanDescriptor getBeanDescriptor()
  {
    if (beanDescriptor == null) {
      generateBeanDescriptorData();
    }
    // The cached object itself is returned, so every caller shares one descriptor.
    return beanDescriptor;
  }

  /**
   * Overwrites the static cache for every instance; passing null makes the next getBeanDescriptor
   * call rebuild it.
   */
  public void setBeanDescriptor(BeanDescriptor pBeanDescriptor) {
    beanDescriptor = pBeanDescriptor;
  }

  /**
   * Builds the event set array on the first call through the superclass merge, then returns the
   * same array to every later caller.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData();
    }
    return eventSetDescriptors;
  }

  /**
   * Replaces the shared event set cache; a null value makes the next getter call merge again.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors) {
    eventSetDescriptors = pEventSetDescriptors;
  }

  /**
   * The first call builds all 114 method blocks and the merge in one pass; later calls return the
   * cached array itself, shared with every caller.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }
    return methodDescriptors;
  }

  /**
   * Replaces the shared method cache; setting null forces the next getMethodDescriptors call to
   * rebuild every method block.
   */
  public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors) {
    methodDescriptors = pMethodDescriptors;
  }

  /**
   * The first call builds the 57 property blocks and the merge; later calls return the cached
   * array, which every caller shares.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData();
    }
    return propertyDescriptors;
  }

  /**
   * Replaces the shared property cache for all instances; null triggers a rebuild on the next
   * getPropertyDescriptors call.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors) {
    propertyDescriptors = pPropertyDescriptors;
  }
}
