/*
 * Supplies JavaBeans introspection metadata (bean, event-set, method and property descriptors) for
 * CachingInventoryManager. Each kind is built lazily, the first time its public getter finds the
 * matching static cache empty. Every generator first fetches a shared instance, which also loads
 * the resource bundle that supplies descriptions. It then builds its own descriptors into a
 * ConcurrentHashMap and hands that map, with the target class and the shared instance, to a
 * superclass merge whose result becomes the cached value. Each method and property registered here
 * is hidden and not expert, and each reflective lookup sits in its own try block, so one failure
 * drops only that descriptor; all caches are static and shared by every instance.
 */
package atg.commerce.inventory;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every descriptor built here describes CachingInventoryManager rather than this class. Each
 * reflective lookup passes that class literal explicitly, with method names and parameter type
 * names given as strings. As a result, a renamed or re-typed method in the target shows up only as
 * a caught error printed at introspection time, never as a compile error in this file.
 */
public class CachingInventoryManagerBeanInfo extends GeneratedBeanInfo {
  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * Shared instance returned by getCachingInventoryManagerBeanInfo. The generators attach
   * descriptors to it and pass it to the superclass merges, whichever instance actually received
   * the public getter call. It stays null until the first generator runs.
   */
  static CachingInventoryManagerBeanInfo mBeanInfo;
  /**
   * Cached bean descriptor. Null means not yet generated, which is exactly the condition
   * getBeanDescriptor tests before calling the generator; setBeanDescriptor can put it back to
   * null.
   */
  static BeanDescriptor beanDescriptor;
  /**
   * Cached event-set array. No event sets are declared in this class, so its contents come
   * entirely from the superclass merge.
   */
  static EventSetDescriptor[] eventSetDescriptors;
  /**
   * Cached method descriptor array, produced by merging the hand-built map of hidden target
   * methods with superclass method information.
   */
  static MethodDescriptor[] methodDescriptors;
  /**
   * Cached property descriptor array. The four properties built here are merged with inherited
   * ones before this field is assigned.
   */
  static PropertyDescriptor[] propertyDescriptors;

  /**
   * Loaded once by _initResourceBundle. The generators read this field directly when setting
   * descriptions, which is valid only after getCachingInventoryManagerBeanInfo has run, since that
   * call is what triggers the load.
   */
  static ResourceBundle mResourceBundle;

  /**
   * Synchronized on the class object, so concurrent first callers load the bundle only once.
   * ResourceBundle.getBundle throws MissingResourceException when no bundle with this base name is
   * found. Callers invoke this outside any try block, so that failure propagates out of whichever
   * public getter started generation.
   */
  private static synchronized ResourceBundle _initResourceBundle() {
    if (mResourceBundle == null)
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.inventory.InventoryBeanInfoResources");

    return mResourceBundle;
  }

  /**
   * Loads the bundle before anything else, so that descriptor code afterwards can use
   * mResourceBundle. It then creates the shared instance on first use; later calls return that
   * same object. The bundle's return value is discarded here because callers read the static field
   * instead.
   */
  private CachingInventoryManagerBeanInfo getCachingInventoryManagerBeanInfo() {
    _initResourceBundle();
    if (mBeanInfo == null)
      mBeanInfo = new CachingInventoryManagerBeanInfo();
    return mBeanInfo;
  }

  /**
   * Builds the top-level descriptor: marks the bean as neither expert nor hidden, takes its short
   * description from the bundle, and tags it with two category attributes. It then hands the
   * target class and the shared instance to the superclass attribute merge.
   */
  private void generateBeanDescriptorData() {
    CachingInventoryManagerBeanInfo inst = getCachingInventoryManagerBeanInfo();
    beanDescriptor = new BeanDescriptor(atg.commerce.inventory.CachingInventoryManager.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    // ResourceBundle.getString throws MissingResourceException when the key is absent. Nothing in
    // this method catches it, so in that case getBeanDescriptor fails with that exception instead
    // of returning.
    beanDescriptor.setShortDescription(mResourceBundle.getString("CachingInventoryManager.shortDescription"));

    // FeatureDescriptor.setValue stores named attributes in the descriptor's own key/value table.
    // Consumers read them back with getValue under the same attribute names; standard java.beans
    // introspection does not act on them.
    beanDescriptor.setValue("functionalComponentCategory", "Inventory");
    beanDescriptor.setValue("featureComponentCategory", "");
    // Writes the same static field assigned above, so the value does not change. It runs before
    // the merge, so inst already carries this descriptor when the merge receives it.
    inst.setBeanDescriptor(beanDescriptor);
    mergeSuperclassAttributeBeanInfos(atg.commerce.inventory.CachingInventoryManager.class, inst);
  }

  /**
   * No event sets are declared for the target here, so the map passed on stays empty. The cached
   * array is whatever the superclass merge returns for the target class and inst.
   */
  private void generateEventSetDescriptorData() {
    CachingInventoryManagerBeanInfo inst = getCachingInventoryManagerBeanInfo();
    ConcurrentHashMap map = new ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.inventory.CachingInventoryManager.class, inst,map);
  }

  /**
   * Registers the target's operations one try block at a time. Each block builds
   * ParameterDescriptors whose names line up by position with the type-name strings, then resolves
   * the Method by name and parameter types. It marks the descriptor hidden and not expert and
   * stores it under its methodSignature key. Any Throwable inside a block is printed and skipped,
   * so later blocks still run.
   */
  private void generateMethodDescriptorData() {
    CachingInventoryManagerBeanInfo inst = getCachingInventoryManagerBeanInfo();
    // ConcurrentHashMap rejects null keys and values and keeps no insertion order. The sequence of
    // blocks below therefore does not decide the order in which entries reach the merge, and a
    // repeated key would replace the earlier descriptor.
    ConcurrentHashMap map = new ConcurrentHashMap();
    // Setter taking an AbstractCache. Its single ParameterDescriptor carries only a name, with no
    // description, so no bundle lookup can fail in this block; the remaining failure sources are
    // reflective resolution and descriptor construction.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pInventoryCache");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setInventoryCache",
        new String[] {"atg.service.cache.AbstractCache"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      // Hidden marks a feature as not meant to be shown to people in ordinary property sheets or
      // method lists. Every method in this bean info gets the same flag, so exposing one method
      // means changing only its own block.
      method0.setHidden(true);
      // Keyed by the string methodSignature derives from the resolved Method. Overloads that share
      // a name therefore occupy separate entries as long as that string reflects their parameter
      // types.
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      // The catch covers Throwable, including Errors such as a failed class load for a named
      // parameter type. It prints a fixed label naming the method, then the stack trace, and adds
      // nothing to the map for this method.
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setInventoryCache:");
      method_t.printStackTrace();
    }
    // No-argument getter paired with the setter above. With null parameter types and no
    // ParameterDescriptor array, the single-argument MethodDescriptor constructor is used, which
    // leaves the parameter descriptors unset.
    try {
      MethodDescriptor method0;

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "getInventoryCache",
        null,
        null
      ));
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.getInventoryCache:");
      method_t.printStackTrace();
    }
    // Setter whose parameter type string names the InventoryManager type. The
    // uncachedInventoryManager property descriptor further down uses the same string for its
    // getter's return type and its setter's argument.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pUncachedInventoryManager");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setUncachedInventoryManager",
        new String[] {"atg.commerce.inventory.InventoryManager"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setUncachedInventoryManager:");
      method_t.printStackTrace();
    }
    // Getter for the same inventory manager reference. It is registered here as a method and again
    // further down as the read method of the uncachedInventoryManager property, so it is described
    // twice: once as an operation and once as an accessor.
    try {
      MethodDescriptor method0;

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "getUncachedInventoryManager",
        null,
        null
      ));
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.getUncachedInventoryManager:");
      method_t.printStackTrace();
    }
    // String setter with one named, undescribed parameter. Like the other accessors at the top of
    // this method, it mirrors a property, delimiter, that is also registered in the property
    // generator.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pDelimiter");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setDelimiter",
        new String[] {"java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setDelimiter:");
      method_t.printStackTrace();
    }
    // Getter counterpart of setDelimiter. The block has the same shape as the other no-argument
    // getters and differs only in the method name and the error label.
    try {
      MethodDescriptor method0;

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "getDelimiter",
        null,
        null
      ));
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.getDelimiter:");
      method_t.printStackTrace();
    }
    // Setter for inventoryName. Its parameter type is written fully qualified as java.lang.String,
    // as every reference type is throughout this class.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pInventoryName");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setInventoryName",
        new String[] {"java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setInventoryName:");
      method_t.printStackTrace();
    }
    // Last of the plain accessor pairs. The blocks that follow describe operations taking an item
    // id, a count or value, and, in this first group, a location id as a third argument.
    try {
      MethodDescriptor method0;

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "getInventoryName",
        null,
        null
      ));
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.getInventoryName:");
      method_t.printStackTrace();
    }
    // First three-argument operation: a String id, a long count and a String location. The count
    // is named by the primitive type name 'long' rather than java.lang.Long. Only param0 gets a
    // description, whose key follows the pattern class.method(paramNames).paramN.shortDescription,
    // here with N equal to 0.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      // A missing key makes getString throw before the MethodDescriptor exists. The catch then
      // drops the whole purchase descriptor, not just its description text.
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.purchase(pId,pHowMany,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pHowMany");

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "purchase",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.purchase:");
      method_t.printStackTrace();
    }
    // Same three-parameter shape as purchase, with its own description key built from the name
    // purchaseOffBackorder. The key must match the bundle entry character for character, including
    // the parenthesised parameter-name list.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.purchaseOffBackorder(pId,pHowMany,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pHowMany");

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "purchaseOffBackorder",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.purchaseOffBackorder:");
      method_t.printStackTrace();
    }
    // purchaseOffPreorder with the same (String, long, String) layout. The param0 key embeds
    // '(pId,pHowMany,pLocationId)', so renaming a ParameterDescriptor without renaming the bundle
    // key breaks the lookup and loses the method.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.purchaseOffPreorder(pId,pHowMany,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pHowMany");

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "purchaseOffPreorder",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.purchaseOffPreorder:");
      method_t.printStackTrace();
    }
    // preorder with id, quantity and location. param1 and param2 carry names only, so a tool
    // showing this method gets descriptive text for the id alone.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.preorder(pId,pHowMany,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pHowMany");

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "preorder",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.preorder:");
      method_t.printStackTrace();
    }
    // backorder, the last quantity-based operation with a location. Its two-argument overload
    // appears later, in the second group of blocks, without any descriptions.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.backorder(pId,pHowMany,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pHowMany");

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "backorder",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.backorder:");
      method_t.printStackTrace();
    }
    // First level setter. Here both param0 and param1 have descriptions, so two bundle keys must
    // exist, for example '...setStockLevel(pId,pNumber,pLocationId).param1.shortDescription' for
    // the count; if either is missing, the method is dropped.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setStockLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setStockLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setStockLevel",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setStockLevel:");
      method_t.printStackTrace();
    }
    // setBackorderLevel mirrors setStockLevel exactly, apart from the method name in the
    // reflective lookup, the error label and both bundle keys.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setBackorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setBackorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setBackorderLevel",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setBackorderLevel:");
      method_t.printStackTrace();
    }
    // setPreorderLevel, the third level setter, with two described parameters and an undescribed
    // location, like the two blocks before it.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setPreorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setPreorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setPreorderLevel",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setPreorderLevel:");
      method_t.printStackTrace();
    }
    // increaseStockLevel takes the same (String, long, String) types. Its count parameter is named
    // pNumber, as in the level setters, not pHowMany as in the purchase group, and its bundle keys
    // embed that name.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.increaseStockLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.increaseStockLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "increaseStockLevel",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.increaseStockLevel:");
      method_t.printStackTrace();
    }
    // decreaseStockLevel, counterpart of the increase block. Its descriptions come from keys that
    // embed 'decreaseStockLevel(pId,pNumber,pLocationId)' followed by param0 or param1.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.decreaseStockLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.decreaseStockLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "decreaseStockLevel",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.decreaseStockLevel:");
      method_t.printStackTrace();
    }
    // increaseBackorderLevel uses the same three-parameter layout and makes two description
    // lookups, so the whole method is lost if either key is absent.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.increaseBackorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.increaseBackorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "increaseBackorderLevel",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.increaseBackorderLevel:");
      method_t.printStackTrace();
    }
    // decreaseBackorderLevel. A reflective mismatch, such as the target declaring a different type
    // for the count than 'long', would be caught here and printed under this block's label.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.decreaseBackorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.decreaseBackorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "decreaseBackorderLevel",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.decreaseBackorderLevel:");
      method_t.printStackTrace();
    }
    // increasePreorderLevel begins the preorder pair, with a shape identical to the backorder pair
    // above.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.increasePreorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.increasePreorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "increasePreorderLevel",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.increasePreorderLevel:");
      method_t.printStackTrace();
    }
    // decreasePreorderLevel closes the increase/decrease group. Each of the six blocks in that
    // group describes param0 and param1 and leaves pLocationId with a name only.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.decreasePreorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.decreasePreorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "decreasePreorderLevel",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.decreasePreorderLevel:");
      method_t.printStackTrace();
    }
    // setStockThreshold, first of three threshold setters. It again takes (String, long, String),
    // with the value named pNumber and described through the bundle.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setStockThreshold(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setStockThreshold(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setStockThreshold",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setStockThreshold:");
      method_t.printStackTrace();
    }
    // setBackorderThreshold. The bundle keys for both described parameters follow the same
    // pattern, with this method name substituted.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setBackorderThreshold(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setBackorderThreshold(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setBackorderThreshold",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setBackorderThreshold:");
      method_t.printStackTrace();
    }
    // setPreorderThreshold, the last of the long-valued three-argument setters before the status
    // and date setters.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setPreorderThreshold(pId,pNumber,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setPreorderThreshold(pId,pNumber,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setPreorderThreshold",
        new String[] {"java.lang.String", "long", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setPreorderThreshold:");
      method_t.printStackTrace();
    }
    // setAvailabilityStatus differs in type: its middle argument is the primitive 'int' and is
    // named pStatus. Its description key therefore reads
    // '...setAvailabilityStatus(pId,pStatus,pLocationId).param1.shortDescription'.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setAvailabilityStatus(pId,pStatus,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pStatus");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setAvailabilityStatus(pId,pStatus,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setAvailabilityStatus",
        new String[] {"java.lang.String", "int", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setAvailabilityStatus:");
      method_t.printStackTrace();
    }
    // setAvailabilityDate takes java.util.Date in the middle position, named pDate. The Date type
    // is written fully qualified, like every reference type string passed to methodReferenceFor in
    // this class.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      ParameterDescriptor param2;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setAvailabilityDate(pId,pDate,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pDate");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.setAvailabilityDate(pId,pDate,pLocationId).param1.shortDescription"));

      param2 = new ParameterDescriptor();
      param2.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setAvailabilityDate",
        new String[] {"java.lang.String", "java.util.Date", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1, param2});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setAvailabilityDate:");
      method_t.printStackTrace();
    }
    // Start of the two-argument queries, each taking an id and a location. None of them look up
    // descriptions, so the only failure possible here is resolving queryStockThreshold with two
    // String parameters.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryStockThreshold",
        new String[] {"java.lang.String", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryStockThreshold:");
      method_t.printStackTrace();
    }
    // queryBackorderThreshold takes the same two String parameters, named pId and pLocationId,
    // with no bundle access.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryBackorderThreshold",
        new String[] {"java.lang.String", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryBackorderThreshold:");
      method_t.printStackTrace();
    }
    // queryPreorderThreshold completes the threshold queries in this two-argument form; each
    // threshold query is matched later by a one-argument form.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryPreorderThreshold",
        new String[] {"java.lang.String", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryPreorderThreshold:");
      method_t.printStackTrace();
    }
    // queryStockLevel with an id and a location. Its one-argument overload is registered
    // separately further down, and both keys coexist in the map.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryStockLevel",
        new String[] {"java.lang.String", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryStockLevel:");
      method_t.printStackTrace();
    }
    // queryPreorderLevel comes before queryBackorderLevel here, unlike the order in the setter
    // blocks. This has no effect, because the map does not preserve insertion order.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryPreorderLevel",
        new String[] {"java.lang.String", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryPreorderLevel:");
      method_t.printStackTrace();
    }
    // queryBackorderLevel takes two String parameters, and its ParameterDescriptors carry names
    // only.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryBackorderLevel",
        new String[] {"java.lang.String", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryBackorderLevel:");
      method_t.printStackTrace();
    }
    // queryAvailabilityStatus for a given location. Unlike its setter it has no pStatus parameter,
    // only the id and the location.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryAvailabilityStatus",
        new String[] {"java.lang.String", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryAvailabilityStatus:");
      method_t.printStackTrace();
    }
    // queryAvailabilityDate with an id and a location, the last of the scalar two-argument queries
    // in this group.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryAvailabilityDate",
        new String[] {"java.lang.String", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryAvailabilityDate:");
      method_t.printStackTrace();
    }
    // inventoryWasUpdated takes a java.util.List and a String location. param0, pItemIds, is the
    // only described parameter, so a missing key for it drops this overload.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemIds");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.inventoryWasUpdated(pItemIds,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "inventoryWasUpdated",
        new String[] {"java.util.List", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.inventoryWasUpdated:");
      method_t.printStackTrace();
    }
    // acquireInventoryLocks with a List named pItemIds and a String location. Its parameters are
    // undescribed, so only reflective resolution can fail.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemIds");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "acquireInventoryLocks",
        new String[] {"java.util.List", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.acquireInventoryLocks:");
      method_t.printStackTrace();
    }
    // releaseInventoryLocks is the counterpart to acquireInventoryLocks and has the same (List,
    // String) parameter types and names.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemIds");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "releaseInventoryLocks",
        new String[] {"java.util.List", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.releaseInventoryLocks:");
      method_t.printStackTrace();
    }
    // First of four queryInventoryInformation overloads, here (Collection, String). All four print
    // the same error label, so after a failure the stack trace is what shows which parameter
    // combination did not resolve.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemIds");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryInventoryInformation",
        new String[] {"java.util.Collection", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryInventoryInformation:");
      method_t.printStackTrace();
    }
    // queryInventoryInformation with a String pId paired with a Collection named pLocationIds; the
    // plural name appears only in the descriptor, not in the lookup.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationIds");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryInventoryInformation",
        new String[] {"java.lang.String", "java.util.Collection"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryInventoryInformation:");
      method_t.printStackTrace();
    }
    // queryInventoryInformation with two Collection arguments, named pItemIds and pLocationIds.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemIds");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationIds");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryInventoryInformation",
        new String[] {"java.util.Collection", "java.util.Collection"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryInventoryInformation:");
      method_t.printStackTrace();
    }
    // The scalar (String, String) form of queryInventoryInformation. The four overloads differ
    // only in parameter types, so their map keys stay apart only through the types carried by each
    // resolved Method.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryInventoryInformation",
        new String[] {"java.lang.String", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryInventoryInformation:");
      method_t.printStackTrace();
    }
    // queryAvailableToPromise names its id parameter pItemId, not the pId used elsewhere. The name
    // is only a label in the descriptor; resolution uses the type strings alone.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemId");

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryAvailableToPromise",
        new String[] {"java.lang.String", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryAvailableToPromise:");
      method_t.printStackTrace();
    }
    // No-argument flushCache, the first of four overloads sharing that name, each stored as a
    // separate map entry.
    try {
      MethodDescriptor method0;

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "flushCache",
        null,
        null
      ));
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.flushCache:");
      method_t.printStackTrace();
    }
    // flushCache(List) has one described parameter under the key
    // '...flushCache(pItemIds).param0.shortDescription'. The parameter list inside the key keeps
    // it apart from the other flushCache overloads' keys.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemIds");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.flushCache(pItemIds).param0.shortDescription"));

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "flushCache",
        new String[] {"java.util.List"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.flushCache:");
      method_t.printStackTrace();
    }
    // flushCache(List, List) describes both lists, with keys embedding '(pItemIds,pLocationIds)'
    // followed by param0 or param1; both must exist for this overload to survive.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemIds");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.flushCache(pItemIds,pLocationIds).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pLocationIds");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.flushCache(pItemIds,pLocationIds).param1.shortDescription"));

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "flushCache",
        new String[] {"java.util.List", "java.util.List"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.flushCache:");
      method_t.printStackTrace();
    }
    // flushCache(List, String) has the same first parameter as the previous block but a single
    // String location. Its keys use '(pItemIds,pLocationId)', which differs from the previous
    // block's only by the final s.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemIds");
      param0.setShortDescription(mResourceBundle.getString("CachingInventoryManager.flushCache(pItemIds,pLocationId).param0.shortDescription"));

      param1 = new ParameterDescriptor();
      param1.setName("pLocationId");
      param1.setShortDescription(mResourceBundle.getString("CachingInventoryManager.flushCache(pItemIds,pLocationId).param1.shortDescription"));

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "flushCache",
        new String[] {"java.util.List", "java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.flushCache:");
      method_t.printStackTrace();
    }
    // Start of the second group, the two-argument forms without a location. purchase(String, long)
    // has no descriptions at all, unlike its three-argument overload, whose param0 is described.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pHowMany");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "purchase",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.purchase:");
      method_t.printStackTrace();
    }
    // purchaseOffBackorder without a location. It takes id and count only, and nothing here
    // touches the bundle.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pHowMany");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "purchaseOffBackorder",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.purchaseOffBackorder:");
      method_t.printStackTrace();
    }
    // purchaseOffPreorder (String, long). Its map key differs from the three-argument entry
    // through the shorter parameter list of the resolved Method.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pHowMany");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "purchaseOffPreorder",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.purchaseOffPreorder:");
      method_t.printStackTrace();
    }
    // preorder with id and count. The key comes from the Method object, not from these
    // ParameterDescriptor names, so reusing pHowMany has no effect on it.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pHowMany");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "preorder",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.preorder:");
      method_t.printStackTrace();
    }
    // backorder (String, long), the last of the two-argument quantity operations.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pHowMany");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "backorder",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.backorder:");
      method_t.printStackTrace();
    }
    // setStockLevel without a location. The value parameter pNumber is undescribed here, even
    // though the three-argument version describes it.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setStockLevel",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setStockLevel:");
      method_t.printStackTrace();
    }
    // setBackorderLevel taking id and value only. A failure prints the same label as the
    // three-argument block, so the two are told apart by the stack trace.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setBackorderLevel",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setBackorderLevel:");
      method_t.printStackTrace();
    }
    // setPreorderLevel (String, long). Its descriptors carry names only, so this block never reads
    // the bundle.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setPreorderLevel",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setPreorderLevel:");
      method_t.printStackTrace();
    }
    // increaseStockLevel, id-and-count form. Here, as in every count parameter in this class, the
    // type string is the primitive 'long'.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "increaseStockLevel",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.increaseStockLevel:");
      method_t.printStackTrace();
    }
    // decreaseStockLevel (String, long). It is registered independently of the three-argument
    // form, so one of the two can fail while the other survives.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "decreaseStockLevel",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.decreaseStockLevel:");
      method_t.printStackTrace();
    }
    // increaseBackorderLevel without a location. The ParameterDescriptor array has exactly as many
    // entries as the type-name array, two.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "increaseBackorderLevel",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.increaseBackorderLevel:");
      method_t.printStackTrace();
    }
    // decreaseBackorderLevel (String, long). Like the rest of this group it has no descriptions,
    // so a bundle lacking keys cannot affect it.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "decreaseBackorderLevel",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.decreaseBackorderLevel:");
      method_t.printStackTrace();
    }
    // increasePreorderLevel (String, long), resolved and stored under its own signature key
    // alongside the three-argument entry.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "increasePreorderLevel",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.increasePreorderLevel:");
      method_t.printStackTrace();
    }
    // decreasePreorderLevel (String, long) closes the increase/decrease pairs of the second group.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "decreasePreorderLevel",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.decreasePreorderLevel:");
      method_t.printStackTrace();
    }
    // setStockThreshold with id and value only, the first of the two-argument threshold setters.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setStockThreshold",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setStockThreshold:");
      method_t.printStackTrace();
    }
    // setBackorderThreshold (String, long). Its parameter names match the three-argument form
    // minus pLocationId.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setBackorderThreshold",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setBackorderThreshold:");
      method_t.printStackTrace();
    }
    // setPreorderThreshold (String, long), the last of the two-argument threshold setters.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pNumber");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setPreorderThreshold",
        new String[] {"java.lang.String", "long"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setPreorderThreshold:");
      method_t.printStackTrace();
    }
    // setAvailabilityStatus (String, int). The status type is the primitive name 'int', as in the
    // three-argument version.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pStatus");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setAvailabilityStatus",
        new String[] {"java.lang.String", "int"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setAvailabilityStatus:");
      method_t.printStackTrace();
    }
    // setAvailabilityDate (String, java.util.Date), with undescribed pId and pDate.
    try {
      ParameterDescriptor param0;
      ParameterDescriptor param1;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      param1 = new ParameterDescriptor();
      param1.setName("pDate");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "setAvailabilityDate",
        new String[] {"java.lang.String", "java.util.Date"},
        null
      ), new ParameterDescriptor[] {param0, param1});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.setAvailabilityDate:");
      method_t.printStackTrace();
    }
    // Start of the third group, the one-argument queries that take only an id. Each block has a
    // single-element ParameterDescriptor array.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryAvailabilityStatus",
        new String[] {"java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryAvailabilityStatus:");
      method_t.printStackTrace();
    }
    // queryStockLevel(String). If the target lacks a one-argument form, only this block fails and
    // the two-argument entry remains.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryStockLevel",
        new String[] {"java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryStockLevel:");
      method_t.printStackTrace();
    }
    // queryBackorderLevel(String), paired with the two-argument entry registered earlier; both
    // keys coexist.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryBackorderLevel",
        new String[] {"java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryBackorderLevel:");
      method_t.printStackTrace();
    }
    // queryPreorderLevel(String), with a single undescribed pId.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryPreorderLevel",
        new String[] {"java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryPreorderLevel:");
      method_t.printStackTrace();
    }
    // queryPreorderThreshold(String). In this group the threshold and level queries are
    // interleaved, and the order is irrelevant to the map.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryPreorderThreshold",
        new String[] {"java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryPreorderThreshold:");
      method_t.printStackTrace();
    }
    // queryAvailabilityDate(String), the id-only counterpart of the location-taking date query.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryAvailabilityDate",
        new String[] {"java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryAvailabilityDate:");
      method_t.printStackTrace();
    }
    // queryStockThreshold(String), resolved with one java.lang.String parameter.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryStockThreshold",
        new String[] {"java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryStockThreshold:");
      method_t.printStackTrace();
    }
    // queryBackorderThreshold(String), the last of the id-only scalar queries.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pId");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "queryBackorderThreshold",
        new String[] {"java.lang.String"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.queryBackorderThreshold:");
      method_t.printStackTrace();
    }
    // inventoryWasUpdated(List) without a location. Unlike the two-argument form, its pItemIds
    // parameter has no description.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemIds");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "inventoryWasUpdated",
        new String[] {"java.util.List"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.inventoryWasUpdated:");
      method_t.printStackTrace();
    }
    // acquireInventoryLocks(List), with only the item-id list.
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemIds");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "acquireInventoryLocks",
        new String[] {"java.util.List"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.acquireInventoryLocks:");
      method_t.printStackTrace();
    }
    // releaseInventoryLocks(List), the last block and the list-only counterpart of
    // acquireInventoryLocks(List).
    try {
      ParameterDescriptor param0;
      MethodDescriptor method0;

      param0 = new ParameterDescriptor();
      param0.setName("pItemIds");

      method0 = new MethodDescriptor(methodReferenceFor(
        atg.commerce.inventory.CachingInventoryManager.class,
        "releaseInventoryLocks",
        new String[] {"java.util.List"},
        null
      ), new ParameterDescriptor[] {param0});
      method0.setExpert(false);
      method0.setHidden(true);
      map.put(methodSignature(method0.getMethod()), method0);
      

    }
    catch (Throwable method_t) {
      System.err.println("Error adding method descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.releaseInventoryLocks:");
      method_t.printStackTrace();
    }
    // Runs after every block has finished, whatever the blocks caught. The map, missing any
    // entries whose blocks failed, is merged with superclass method information for the target
    // class, and the result is cached.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.inventory.CachingInventoryManager.class, inst,map);
  }

  /**
   * Registers four read/write properties, each resolving a getter and a setter on the target by
   * name and type, then merges them with inherited properties. Here the fourth methodReferenceFor
   * argument carries the accessor's return type name, 'void' for setters, where the method blocks
   * pass null.
   */
  private void generatePropertyDescriptorData() {
    CachingInventoryManagerBeanInfo inst = getCachingInventoryManagerBeanInfo();
    // Keyed by property name, so a later block with the same name would replace the earlier one;
    // the four names used here are distinct.
    ConcurrentHashMap map = new ConcurrentHashMap();
    // inventoryName pairs getInventoryName with setInventoryName, both typed java.lang.String.
    // PropertyDescriptor's constructor throws IntrospectionException if the read and write types
    // disagree, and the catch below reports it.
    try {
      PropertyDescriptor property0;

      property0 = new PropertyDescriptor("inventoryName",
        methodReferenceFor(
          atg.commerce.inventory.CachingInventoryManager.class,
          "getInventoryName", null, "java.lang.String"),
        methodReferenceFor(
          atg.commerce.inventory.CachingInventoryManager.class,
          "setInventoryName", new String[] {"java.lang.String"}, "void"));
      // Neither bound nor constrained, so tools will not expect PropertyChangeListener or
      // VetoableChangeListener support for it. A null editor class leaves editor lookup to the
      // default PropertyEditorManager search by type.
      property0.setBound(false);
      property0.setConstrained(false);
      property0.setPropertyEditorClass(null);
      property0.setExpert(false);
      property0.setHidden(true);
      map.put(property0.getName(), property0);
      

    }
    catch (Throwable property_t) {
      System.err.println("Error adding property descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.inventoryName:");
      property_t.printStackTrace();
    }
    // delimiter is also String-typed. Like every property here it is hidden, and it duplicates the
    // hidden getDelimiter and setDelimiter method descriptors registered earlier.
    try {
      PropertyDescriptor property0;

      property0 = new PropertyDescriptor("delimiter",
        methodReferenceFor(
          atg.commerce.inventory.CachingInventoryManager.class,
          "getDelimiter", null, "java.lang.String"),
        methodReferenceFor(
          atg.commerce.inventory.CachingInventoryManager.class,
          "setDelimiter", new String[] {"java.lang.String"}, "void"));
      property0.setBound(false);
      property0.setConstrained(false);
      property0.setPropertyEditorClass(null);
      property0.setExpert(false);
      property0.setHidden(true);
      map.put(property0.getName(), property0);
      

    }
    catch (Throwable property_t) {
      System.err.println("Error adding property descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.delimiter:");
      property_t.printStackTrace();
    }
    // uncachedInventoryManager uses the InventoryManager type string both as the getter's return
    // and as the setter's parameter, which keeps the read and write types consistent.
    try {
      PropertyDescriptor property0;

      property0 = new PropertyDescriptor("uncachedInventoryManager",
        methodReferenceFor(
          atg.commerce.inventory.CachingInventoryManager.class,
          "getUncachedInventoryManager", null, "atg.commerce.inventory.InventoryManager"),
        methodReferenceFor(
          atg.commerce.inventory.CachingInventoryManager.class,
          "setUncachedInventoryManager", new String[] {"atg.commerce.inventory.InventoryManager"}, "void"));
      property0.setBound(false);
      property0.setConstrained(false);
      property0.setPropertyEditorClass(null);
      property0.setExpert(false);
      property0.setHidden(true);
      map.put(property0.getName(), property0);
      

    }
    catch (Throwable property_t) {
      System.err.println("Error adding property descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.uncachedInventoryManager:");
      property_t.printStackTrace();
    }
    // inventoryCache is typed AbstractCache. If that class cannot be loaded, the resulting
    // Throwable is caught here and this property is left out while the other three remain.
    try {
      PropertyDescriptor property0;

      property0 = new PropertyDescriptor("inventoryCache",
        methodReferenceFor(
          atg.commerce.inventory.CachingInventoryManager.class,
          "getInventoryCache", null, "atg.service.cache.AbstractCache"),
        methodReferenceFor(
          atg.commerce.inventory.CachingInventoryManager.class,
          "setInventoryCache", new String[] {"atg.service.cache.AbstractCache"}, "void"));
      property0.setBound(false);
      property0.setConstrained(false);
      property0.setPropertyEditorClass(null);
      property0.setExpert(false);
      property0.setHidden(true);
      map.put(property0.getName(), property0);
      

    }
    catch (Throwable property_t) {
      System.err.println("Error adding property descriptor " +
        "atg.commerce.inventory.CachingInventoryManager.inventoryCache:");
      property_t.printStackTrace();
    }
    // As in the method generator, the merge runs after all four blocks, with whichever entries
    // succeeded.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.inventory.CachingInventoryManager.class, inst,map);
  }

  /**
   * Generates on the first call, or on any call after setBeanDescriptor(null); afterwards every
   * instance gets the same cached static value.
   */
  public BeanDescriptor getBeanDescriptor() {
    if (beanDescriptor == null)
      generateBeanDescriptorData();
    return beanDescriptor;
  }
   
  /**
   * Replaces the shared static descriptor for all instances. Passing null makes the next
   * getBeanDescriptor call regenerate it.
   */
  public void setBeanDescriptor(BeanDescriptor pBeanDescriptor) {
    beanDescriptor = pBeanDescriptor;
  }

  /**
   * Lazily fills the static array through the event-set generator, then returns the same array on
   * later calls from any instance.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    if (eventSetDescriptors == null)
      generateEventSetDescriptorData();
    return eventSetDescriptors;
  }
   
  /**
   * Overwrites the static event-set cache for every instance; null forces regeneration on the next
   * get.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors) {
    eventSetDescriptors = pEventSetDescriptors;
  }

  /**
   * The first call triggers all of the method blocks above. Later calls skip them and return the
   * cached array.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    if (methodDescriptors == null)
      generateMethodDescriptorData();
    return methodDescriptors;
  }
   
  /**
   * Replacing the method array affects every instance. A null argument makes the next
   * getMethodDescriptors rebuild it, including re-running every reflective lookup.
   */
  public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors) {
    methodDescriptors = pMethodDescriptors;
  }

  /**
   * Lazily fills the static property array through the property generator; later calls return the
   * cached array.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    if (propertyDescriptors == null)
      generatePropertyDescriptorData();
    return propertyDescriptors;
  }
   
  /**
   * Overwrites the shared property array. Null makes the next getPropertyDescriptors regenerate
   * it.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors) {
    propertyDescriptors = pPropertyDescriptors;
  }
}
