/*
 * Supplies JavaBeans introspection data for atg.commerce.order.ItemAddedToOrder: a bean
 * descriptor, event set descriptors, method descriptors and property descriptors, with display
 * names and short descriptions read from the resource bundle
 * atg.commerce.order.OrderBeanInfoResources. Each of the four public getters builds its data on
 * first call by running the matching private generate method, then returns the array or descriptor
 * cached in a static field, so all instances of this class share one set. Every generate method
 * first calls getItemAddedToOrderBeanInfo, which loads the bundle and the shared instance; the
 * getString calls depend on that order, since the bundle field starts null. Method and property
 * entries are each built inside their own try block, collected in a local map, and handed with the
 * class and shared instance to a mergeSuperclass helper inherited from GeneratedBeanInfo, whose
 * return value becomes the cached array.
 */
package atg.commerce.order;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generated wrapper BeanInfo for component "atg/commerce/order/ItemAddedToOrder"
 */

public class ItemAddedToOrderBeanInfo extends GeneratedBeanInfo { 

  //---------------------------
  // class variables
  //---------------------------

  public static String beanInfoGeneratorVersion = 
    "$Id$"; //$NON-NLS-1$

  /**
   * Shared instance created on the first call to getItemAddedToOrderBeanInfo and reused after
   * that; every generate method passes it to the inherited helpers and, for the bean descriptor,
   * stores through it.
   */
  static ItemAddedToOrderBeanInfo mBeanInfo = null;

  /**
   * The four descriptor caches are static, so they belong to the class rather than to any one
   * instance; a null value means "not built yet", and each getter regenerates when it finds null,
   * including after a setter has stored null.
   */
  static BeanDescriptor beanDescriptor = null;
  static EventSetDescriptor[] eventSetDescriptors = null;
  static MethodDescriptor[] methodDescriptors = null;
  static PropertyDescriptor[] propertyDescriptors = null;

  /**
   * Null until _initResourceBundle runs; each generate method reads it directly and relies on
   * getItemAddedToOrderBeanInfo having been called first to fill it.
   */
  static ResourceBundle mResourceBundle = null;

  //---------------------------
  // class methods - initResourceBundle()
  //---------------------------

  private static synchronized ResourceBundle _initResourceBundle() {

    // Loads the bundle only once and keeps it for later calls; the method is synchronized on the
    // class, so two threads arriving together perform one load. If the bundle cannot be found,
    // getBundle throws MissingResourceException, which no code here catches.
    if (mResourceBundle == null)
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.order.OrderBeanInfoResources");

    return mResourceBundle;
  }


  //---------------------------
  // shared bean info instance
  //---------------------------

  private ItemAddedToOrderBeanInfo getItemAddedToOrderBeanInfo() {
    // Called before the instance check so the bundle is loaded whenever the shared instance is
    // fetched, even when the instance already exists; the generate methods use mResourceBundle
    // right after this call.
    _initResourceBundle();
    // Creates the shared instance on first use and returns that same object on every later call.
    if (mBeanInfo == null)
      mBeanInfo = new ItemAddedToOrderBeanInfo();
    return mBeanInfo;
  }

  //------------------------------------
  // generate bean descriptor data
  //------------------------------------

  private void generateBeanDescriptorData () {


    // Fetching the instance here also loads the bundle that the display name and short description
    // lines below read from.
    ItemAddedToOrderBeanInfo beanInfo = getItemAddedToOrderBeanInfo();

    // The descriptor is built from the class object itself, so the bean it describes is
    // ItemAddedToOrder, not this BeanInfo class.
    beanDescriptor = new BeanDescriptor(atg.commerce.order.ItemAddedToOrder.class);

    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    // Both labels come from keys prefixed with "ItemAddedToOrder."; a missing key makes getString
    // throw MissingResourceException, and since this method has no try block the exception reaches
    // whoever called getBeanDescriptor.
    beanDescriptor.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.displayName"));
    beanDescriptor.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.shortDescription"));

    // setBeanDescriptor writes the same static field that was assigned two steps up, so the shared
    // instance and this call see the same descriptor.
    beanInfo.setBeanDescriptor(beanDescriptor);

     // The class and the shared instance, now holding the bean descriptor, are handed to the
     // inherited helper; nothing is returned or assigned here, so the cached value is the one set
     // above.
     mergeSuperclassAttributeBeanInfos (atg.commerce.order.ItemAddedToOrder.class, beanInfo);
  }

  //------------------------------------
  // generate event set descriptor data
  //------------------------------------

  private void generateEventSetDescriptorData () {


    // Fetches the shared instance and loads the bundle, following the same first step as the other
    // generate methods.
    ItemAddedToOrderBeanInfo beanInfo = getItemAddedToOrderBeanInfo();

    // No event sets are added locally, so the map reaches the merge helper empty and the cached
    // array is whatever that helper returns for the class.
    ConcurrentHashMap<String, EventSetDescriptor> eventSetDescHash = new  ConcurrentHashMap<String, EventSetDescriptor> ();

    // The helper's result is stored straight into the static cache, so getEventSetDescriptors
    // returns it from now on without rebuilding.
    ItemAddedToOrderBeanInfo.eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.order.ItemAddedToOrder.class, beanInfo,
      eventSetDescHash);

  }

  //------------------------------------
  // generate method descriptor data
  //------------------------------------

  private void generateMethodDescriptorData () {


    // Shared instance, needed both for the bundle lookups below and as an argument to the final
    // merge.
    ItemAddedToOrderBeanInfo beanInfo = getItemAddedToOrderBeanInfo();
    // These three locals are reused by every entry below; each entry that takes a parameter
    // assigns fresh ones before use, so no entry reads data left from a previous one.
    MethodDescriptor theMethodDesc = null;
    ParameterDescriptor[] paramDesc = null;
    ParameterDescriptor theParamDesc = null;

    // Keyed by method signature, so a later put with the same signature replaces the earlier
    // descriptor instead of adding a second one. Eighteen entries are attempted in all: eight
    // setters, nine getters including getType, and toString.
    ConcurrentHashMap<String, MethodDescriptor> methodDescHash = new  ConcurrentHashMap<String, MethodDescriptor> ();

    // setId()


    try {

      // One ParameterDescriptor per parameter of the target method; setId takes a single String,
      // so the array has length one and its entry only carries the parameter name shown to tools.
      paramDesc = new 
        ParameterDescriptor[1];

      theParamDesc = new ParameterDescriptor();
      theParamDesc.setName("pId");
      paramDesc[0] = theParamDesc;

      // The method is looked up by name and by parameter type names given as strings, here
      // "java.lang.String"; the last argument is null for every method entry, while the property
      // entries further down pass a return type name.
      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setId", new String[] { "java.lang.String"}, null), paramDesc);


      theMethodDesc.setExpert(false);
      // Setters are marked hidden while getters stay visible, so a tool that respects the hidden
      // flag lists only the read side of each value; the eight setter entries all follow this
      // pattern.
      theMethodDesc.setHidden(true);

      // The key comes from the resolved Method, so two entries that resolve to the same method
      // collapse into one map slot.
      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      // Any Throwable from building this entry, such as a method that cannot be resolved or a
      // missing bundle key, is printed to standard error with the class and method name; the entry
      // is then left out of the map and the next entry is still attempted.
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "setId" + ":");
      t.printStackTrace();
    }
    // getId()


    try {


      // Getters take no parameters, so null is passed for the parameter type names and the
      // two-argument MethodDescriptor constructor is used, with no ParameterDescriptor array.
      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getId", null, null));

      theMethodDesc.setExpert(false);
      // Visible getters also get localized labels; the keys follow the pattern
      // ItemAddedToOrder.<method>.displayName and ItemAddedToOrder.<method>.shortDescription, and
      // a missing one throws inside the try, dropping only this getter.
      theMethodDesc.setHidden(false);
      theMethodDesc.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.getId.displayName"));
      theMethodDesc.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.getId.shortDescription"));

      // Only reached when the descriptor and both labels were built without error, so the map
      // holds complete entries only.
      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "getId" + ":");
      t.printStackTrace();
    }
    // setOrder()


    try {

      paramDesc = new 
        ParameterDescriptor[1];

      theParamDesc = new ParameterDescriptor();
      theParamDesc.setName("pOrder");
      paramDesc[0] = theParamDesc;

      // The parameter type name must be the full class name "atg.commerce.order.Order" for the
      // lookup to match the setter's declared parameter type.
      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setOrder", new String[] { "atg.commerce.order.Order"}, null), paramDesc);


      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(true);

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "setOrder" + ":");
      t.printStackTrace();
    }
    // getOrder()


    try {


      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getOrder", null, null));

      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(false);
      theMethodDesc.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.getOrder.displayName"));
      theMethodDesc.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.getOrder.shortDescription"));

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "getOrder" + ":");
      t.printStackTrace();
    }
    // setCatalogRef()


    try {

      paramDesc = new 
        ParameterDescriptor[1];

      theParamDesc = new ParameterDescriptor();
      theParamDesc.setName("pCatalogRef");
      paramDesc[0] = theParamDesc;

      // Declared with "java.lang.Object" as its parameter type; the same holds for setProduct
      // below, and the type name must match the setter's declaration for the lookup to succeed.
      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setCatalogRef", new String[] { "java.lang.Object"}, null), paramDesc);


      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(true);

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "setCatalogRef" + ":");
      t.printStackTrace();
    }
    // getCatalogRef()


    try {


      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getCatalogRef", null, null));

      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(false);
      theMethodDesc.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.getCatalogRef.displayName"));
      theMethodDesc.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.getCatalogRef.shortDescription"));

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "getCatalogRef" + ":");
      t.printStackTrace();
    }
    // setProduct()


    try {

      paramDesc = new 
        ParameterDescriptor[1];

      theParamDesc = new ParameterDescriptor();
      theParamDesc.setName("pProduct");
      paramDesc[0] = theParamDesc;

      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setProduct", new String[] { "java.lang.Object"}, null), paramDesc);


      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(true);

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "setProduct" + ":");
      t.printStackTrace();
    }
    // getProduct()


    try {


      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getProduct", null, null));

      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(false);
      theMethodDesc.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.getProduct.displayName"));
      theMethodDesc.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.getProduct.shortDescription"));

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "getProduct" + ":");
      t.printStackTrace();
    }
    // setCommerceItem()


    try {

      paramDesc = new 
        ParameterDescriptor[1];

      theParamDesc = new ParameterDescriptor();
      theParamDesc.setName("pCommerceItem");
      paramDesc[0] = theParamDesc;

      // The parameter type string is the full name of CommerceItem, matching the type given for
      // the commerceItem property's write method later in this file.
      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setCommerceItem", new String[] { "atg.commerce.order.CommerceItem"}, null), paramDesc);


      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(true);

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "setCommerceItem" + ":");
      t.printStackTrace();
    }
    // getCommerceItem()


    try {


      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getCommerceItem", null, null));

      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(false);
      theMethodDesc.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.getCommerceItem.displayName"));
      theMethodDesc.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.getCommerceItem.shortDescription"));

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "getCommerceItem" + ":");
      t.printStackTrace();
    }
    // setQuantity()


    try {

      paramDesc = new 
        ParameterDescriptor[1];

      theParamDesc = new ParameterDescriptor();
      theParamDesc.setName("pQuantity");
      paramDesc[0] = theParamDesc;

      // Primitive parameter types are named by their keywords, so "long" here, "double" for
      // setAmount and "boolean" for setGiftWithPurchase; a wrapper class name such as
      // "java.lang.Long" would not match a primitive parameter.
      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setQuantity", new String[] { "long"}, null), paramDesc);


      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(true);

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "setQuantity" + ":");
      t.printStackTrace();
    }
    // getQuantity()


    try {


      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getQuantity", null, null));

      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(false);
      theMethodDesc.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.getQuantity.displayName"));
      theMethodDesc.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.getQuantity.shortDescription"));

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "getQuantity" + ":");
      t.printStackTrace();
    }
    // setAmount()


    try {

      paramDesc = new 
        ParameterDescriptor[1];

      theParamDesc = new ParameterDescriptor();
      theParamDesc.setName("pAmount");
      paramDesc[0] = theParamDesc;

      // Same one-parameter pattern as the other setters, with the primitive type written as
      // "double".
      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setAmount", new String[] { "double"}, null), paramDesc);


      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(true);

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "setAmount" + ":");
      t.printStackTrace();
    }
    // getAmount()


    try {


      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getAmount", null, null));

      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(false);
      theMethodDesc.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.getAmount.displayName"));
      theMethodDesc.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.getAmount.shortDescription"));

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "getAmount" + ":");
      t.printStackTrace();
    }
    // setGiftWithPurchase()


    try {

      paramDesc = new 
        ParameterDescriptor[1];

      theParamDesc = new ParameterDescriptor();
      theParamDesc.setName("pGiftWithPurchase");
      paramDesc[0] = theParamDesc;

      // Same one-parameter pattern, with the primitive written as "boolean"; the matching getter
      // below is named getGiftWithPurchase rather than an "is" form, and the property entry names
      // that getter as its read method.
      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setGiftWithPurchase", new String[] { "boolean"}, null), paramDesc);


      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(true);

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "setGiftWithPurchase" + ":");
      t.printStackTrace();
    }
    // getGiftWithPurchase()


    try {


      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getGiftWithPurchase", null, null));

      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(false);
      theMethodDesc.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.getGiftWithPurchase.displayName"));
      theMethodDesc.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.getGiftWithPurchase.shortDescription"));

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "getGiftWithPurchase" + ":");
      t.printStackTrace();
    }
    // getType()


    try {


      // getType is the only getter here with no matching setter entry, which is why the type
      // property below is read-only.
      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getType", null, null));

      theMethodDesc.setExpert(false);
      theMethodDesc.setHidden(false);
      theMethodDesc.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.getType.displayName"));
      theMethodDesc.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.getType.shortDescription"));

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "getType" + ":");
      t.printStackTrace();
    }
    // toString()


    try {


      // toString is registered like a getter but marked hidden and given no bundle labels, so it
      // cannot fail on a missing key.
      theMethodDesc = new MethodDescriptor
        (methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "toString", null, null));

      theMethodDesc.setExpert(false);
      // Hidden, so tools that honor the flag do not offer it alongside the visible getters.
      theMethodDesc.setHidden(true);

      methodDescHash.put(methodSignature(theMethodDesc.getMethod()), theMethodDesc);
    } 
    catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "toString" + ":");
      t.printStackTrace();
    }
    // The collected map, with whatever entries survived, is merged through the inherited helper
    // and its result becomes the cached array. If every entry failed, the map passed in is empty
    // and the cache holds only what the helper returns for it.
    ItemAddedToOrderBeanInfo.methodDescriptors =
      mergeSuperclassMethodBeanInfos(atg.commerce.order.ItemAddedToOrder.class, beanInfo, methodDescHash);
  }

  //------------------------------------
  // generate property descriptor data
  //------------------------------------

  private void generatePropertyDescriptorData () {


    // Fetches the shared instance and loads the bundle before the labels below are read.
    ItemAddedToOrderBeanInfo beanInfo = getItemAddedToOrderBeanInfo();

    // Keyed by property name, so each name keeps at most one descriptor; nine properties are
    // attempted, in the order commerceItem, id, order, quantity, catalogRef, amount, type,
    // giftWithPurchase, product.
    ConcurrentHashMap<String, PropertyDescriptor> propertyDescHash = new  ConcurrentHashMap<String, PropertyDescriptor> ();

    // commerceItem


    try {


      // A property descriptor pairs a read method and a write method; unlike the method entries,
      // both lookups here also pass a return type name, the property type for the getter and
      // "void" for the setter.
      PropertyDescriptor pd = new PropertyDescriptor
        ("commerceItem", 
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getCommerceItem", (String[])null, "atg.commerce.order.CommerceItem"),
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setCommerceItem", new String[] { "atg.commerce.order.CommerceItem"}, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      // No custom editor class is set, so tools use their own default editing for this property
      // type; the same holds for every property in this method.
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.commerceItem.displayName"));
      pd.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.commerceItem.shortDescription"));
      // Stored under the name returned by getName, which is the first constructor argument, here
      // "commerceItem".
      propertyDescHash.put(pd.getName(), pd);
    } 
    catch (Throwable t) {
      // As with the method entries, any failure, such as an unresolved accessor or missing label
      // key, is printed with the property name and the property is left out while the others are
      // still built.
      System.err.println("Error adding property descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "commerceItem" + ":");
      t.printStackTrace();
    }
    // id


    try {


      PropertyDescriptor pd = new PropertyDescriptor
        ("id", 
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getId", (String[])null, "java.lang.String"),
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setId", new String[] { "java.lang.String"}, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.id.displayName"));
      pd.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.id.shortDescription"));
      propertyDescHash.put(pd.getName(), pd);
    } 
    catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "id" + ":");
      t.printStackTrace();
    }
    // order


    try {


      PropertyDescriptor pd = new PropertyDescriptor
        ("order", 
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getOrder", (String[])null, "atg.commerce.order.Order"),
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setOrder", new String[] { "atg.commerce.order.Order"}, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.order.displayName"));
      pd.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.order.shortDescription"));
      propertyDescHash.put(pd.getName(), pd);
    } 
    catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "order" + ":");
      t.printStackTrace();
    }
    // quantity


    try {


      // The getter is expected to return the primitive "long" and the setter to take "long" and
      // return "void"; the types given for read and write must agree for the descriptor to build.
      PropertyDescriptor pd = new PropertyDescriptor
        ("quantity", 
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getQuantity", (String[])null, "long"),
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setQuantity", new String[] { "long"}, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.quantity.displayName"));
      pd.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.quantity.shortDescription"));
      propertyDescHash.put(pd.getName(), pd);
    } 
    catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "quantity" + ":");
      t.printStackTrace();
    }
    // catalogRef


    try {


      PropertyDescriptor pd = new PropertyDescriptor
        ("catalogRef", 
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getCatalogRef", (String[])null, "java.lang.Object"),
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setCatalogRef", new String[] { "java.lang.Object"}, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.catalogRef.displayName"));
      pd.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.catalogRef.shortDescription"));
      propertyDescHash.put(pd.getName(), pd);
    } 
    catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "catalogRef" + ":");
      t.printStackTrace();
    }
    // amount


    try {


      // Same pattern with "double" for both the getter's return type and the setter's parameter.
      PropertyDescriptor pd = new PropertyDescriptor
        ("amount", 
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getAmount", (String[])null, "double"),
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setAmount", new String[] { "double"}, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.amount.displayName"));
      pd.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.amount.shortDescription"));
      propertyDescHash.put(pd.getName(), pd);
    } 
    catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "amount" + ":");
      t.printStackTrace();
    }
    // type


    try {


      // The write method is null, so type is built as a read-only property backed by getType
      // alone; it is still marked visible and labelled from the bundle like the others.
      PropertyDescriptor pd = new PropertyDescriptor
        ("type", 
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getType", (String[])null, "java.lang.String"),
         null);

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.type.displayName"));
      pd.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.type.shortDescription"));
      propertyDescHash.put(pd.getName(), pd);
    } 
    catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "type" + ":");
      t.printStackTrace();
    }
    // giftWithPurchase


    try {


      // Read method getGiftWithPurchase returning "boolean" is paired with setGiftWithPurchase
      // taking "boolean".
      PropertyDescriptor pd = new PropertyDescriptor
        ("giftWithPurchase", 
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getGiftWithPurchase", (String[])null, "boolean"),
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setGiftWithPurchase", new String[] { "boolean"}, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.giftWithPurchase.displayName"));
      pd.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.giftWithPurchase.shortDescription"));
      propertyDescHash.put(pd.getName(), pd);
    } 
    catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "giftWithPurchase" + ":");
      t.printStackTrace();
    }
    // product


    try {


      PropertyDescriptor pd = new PropertyDescriptor
        ("product", 
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "getProduct", (String[])null, "java.lang.Object"),
         methodReferenceFor(atg.commerce.order.ItemAddedToOrder.class, "setProduct", new String[] { "java.lang.Object"}, "void"));

      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setDisplayName(mResourceBundle.getString("ItemAddedToOrder.product.displayName"));
      pd.setShortDescription(mResourceBundle.getString("ItemAddedToOrder.product.shortDescription"));
      propertyDescHash.put(pd.getName(), pd);
    } 
    catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.order.ItemAddedToOrder" + "." + "product" + ":");
      t.printStackTrace();
    }
    // The name-keyed map is merged through the inherited helper and the result is cached; a later
    // getPropertyDescriptors call returns this array without running the generator again. For
    // example, the first call finds null, builds up to nine entries here and stores the merged
    // array, while the second call returns that same stored array.
    ItemAddedToOrderBeanInfo.propertyDescriptors =
      mergeSuperclassPropertyBeanInfos(atg.commerce.order.ItemAddedToOrder.class, beanInfo, propertyDescHash); 
  }
  

  //------------------------------------
  // getBeanDescriptor() /setBeanDescriptor()
  //------------------------------------

  public BeanDescriptor getBeanDescriptor() {
    // Builds the descriptor only while the static field is null; after the first successful build,
    // every instance returns the same cached object.
    if (beanDescriptor == null)
      generateBeanDescriptorData();

    return beanDescriptor;
  }


  /**
   * Writes the shared static field, so the value is seen by all instances; storing null makes the
   * next getBeanDescriptor call rebuild from the class and bundle.
   */
  public void setBeanDescriptor(BeanDescriptor pBD) {
    beanDescriptor = pBD;
  }

  //------------------------------------
  // getEventSetDescriptor() /setEventSetDescriptor()
  //------------------------------------

  public EventSetDescriptor[] getEventSetDescriptors() { 
    // Lazy build on first call; once the merge result is stored, later calls skip generation.
    if (eventSetDescriptors == null)
      generateEventSetDescriptorData();
    return eventSetDescriptors; 
  }

  /**
   * Replaces the shared event set array for all instances; null causes a rebuild on the next
   * getter call.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] pESD) {
    eventSetDescriptors = pESD;
  }

  //------------------------------------
  // getMethodDescriptor() /setMethodDescriptor()
  //------------------------------------

  public MethodDescriptor[] getMethodDescriptors() { 
    // The eighteen method entries are resolved and labelled only on the first call that finds no
    // cached array.
    if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }

    return methodDescriptors; 
  }

  /**
   * Overwrites the shared array for all instances; passing null sends the next
   * getMethodDescriptors call back through generateMethodDescriptorData.
   */
  public void setMethodDescriptors(MethodDescriptor[] pMethDescs) {
    methodDescriptors = pMethDescs;
  }

  //------------------------------------
  // getProperyDescriptor() /setPropertyDescriptor()
  //------------------------------------

  public PropertyDescriptor[] getPropertyDescriptors() {
    // Property descriptors are built on the first call that finds the cache null and reused after
    // that.
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData();
    }
    return propertyDescriptors; 
  }

  /**
   * Sets the shared static array seen by all instances; a null value forces regeneration on the
   * next getPropertyDescriptors call.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] pPDs) {
    propertyDescriptors = pPDs;
  }

  
}
