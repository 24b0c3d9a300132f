/*
 * Supplies java.beans introspection data for atg.commerce.catalog.CatalogTools. That data is one
 * bean descriptor, a set of method descriptors and property descriptors listed by name, and event
 * set descriptors built from an empty map. Each public get method checks a static cache field and,
 * when it is null, runs the matching generate method. Apart from the bean descriptor, each
 * generate method fills a ConcurrentHashMap and stores whatever the inherited merge method returns
 * for it. Every cache, the resource bundle and mBeanInfo are static, so all instances share the
 * same data and any setter changes what all of them report. A descriptor that cannot be built is
 * reported on standard error and left out, while the rest are still collected.
 */
package atg.commerce.catalog;

//-----------------------------------------------------------------------------
// Class CatalogToolsBeanInfo
//-----------------------------------------------------------------------------

public class CatalogToolsBeanInfo extends atg.beaninfo.GeneratedBeanInfo {

  //---------------------------------------------------------------------------
  //  Static Members
  //---------------------------------------------------------------------------

  public static String beanInfoGeneratorVersion = "$Id$";
  /**
   * Shared instance used as the target of setBeanDescriptor and as the argument to the merge
   * calls. It is created on the first getCatalogToolsBeanInfo call and then reused by every
   * instance of this class.
   */
  static CatalogToolsBeanInfo mBeanInfo = null;
  /**
   * Cached bean descriptor, static so every instance sees the same object; null means it has not
   * been built yet, and getBeanDescriptor then builds it on demand.
   */
  static java.beans.BeanDescriptor beanDescriptor = null;
  /**
   * Cached event set descriptors; filled from the merge result for an empty map, since no event
   * sets are declared for CatalogTools here.
   */
  static java.beans.EventSetDescriptor[] eventSetDescriptors = null;
  /**
   * Cached method descriptors; stays null until getMethodDescriptors first runs the generator, and
   * setMethodDescriptors(null) puts it back into that state.
   */
  static java.beans.MethodDescriptor[] methodDescriptors = null;
  /**
   * Cached property descriptors; holds the array returned by the property merge step, not the
   * name-keyed map that is built before it.
   */
  static java.beans.PropertyDescriptor[] propertyDescriptors = null;
  /**
   * Source of the bean's short description and of the few parameter descriptions below; loaded
   * once, then read directly by the generate methods.
   */
  static java.util.ResourceBundle mResourceBundle = null;

  //---------------------------------------------------------------------------
  //  Methods
  //---------------------------------------------------------------------------

  //-------------------------------
  private static synchronized java.util.ResourceBundle _initResourceBundle() {
    // The method is static synchronized, so it locks on the class object and only one thread at a
    // time runs this null check and load; later calls just return the cached bundle.
    if (mResourceBundle == null) {
      // ResourceBundle.getBundle throws MissingResourceException when no bundle with this base
      // name is found; the field then stays null, and the exception leaves through
      // getCatalogToolsBeanInfo, outside every try block below.
      mResourceBundle = java.util.ResourceBundle.getBundle("atg.commerce.catalog.CatalogBeanInfoResources");
    }
    
    // The only caller shown, getCatalogToolsBeanInfo, ignores this return value, because the
    // generate methods read mResourceBundle directly.
    return mResourceBundle;
    
  } // _initResourceBundle()
  
  //-------------------------------
  private CatalogToolsBeanInfo getCatalogToolsBeanInfo() {
    
    // Loading the bundle here is a needed side effect: every generate method calls this first and
    // then uses mResourceBundle.getString without loading the bundle itself. Without this call the
    // first getString would hit a null field.
    _initResourceBundle();

    // Creates the shared instance lazily on the first call; every later call, from any instance,
    // returns that same object.
    if (mBeanInfo == null)
      {
        // The new instance shares every static cache with the caller, so whichever instance ends
        // up as mBeanInfo reports the same descriptors.
        mBeanInfo = new CatalogToolsBeanInfo();
      }
    
    // The returned object serves only as the target of setBeanDescriptor and as the second
    // argument to the merge calls in the generate methods.
    return mBeanInfo;
    
  } // getCatalogToolsBeanInfo()
  
  //-------------------------------
  /** 
   * Initializes this bean's bean descriptor.
   **/
  private void generateBeanDescriptorData() {

    // bi is the shared instance and may not be this object. Because setBeanDescriptor writes a
    // static field, calling it on bi has the same effect as calling it on this.
    final CatalogToolsBeanInfo bi = getCatalogToolsBeanInfo();

    // CatalogTools

    beanDescriptor = new java.beans.BeanDescriptor(atg.commerce.catalog.CatalogTools.class);
    // beanDescriptor is assigned just before this line, so the cache is already non-null here. If
    // a later step throws, getBeanDescriptor returns this partly configured descriptor rather than
    // running this method again.
    beanDescriptor.setExpert(false);
    // Unlike every method and property descriptor built below, the bean itself stays visible and
    // non-expert.
    beanDescriptor.setHidden(false);
    // getString throws MissingResourceException for an absent key. This call sits outside any try
    // block, so such an exception reaches the caller of getBeanDescriptor.
    beanDescriptor.setShortDescription(mResourceBundle.getString("CatalogTools.shortDescription"));
    // BeanDescriptor.setValue attaches a named attribute that tools can read back with getValue;
    // here it files the component under a category string.
    beanDescriptor.setValue("functionalComponentCategory", "Catalog");
    beanDescriptor.setValue("featureComponentCategory", "");
    // Because beanDescriptor is static, this stores the same object the field already holds.
    bi.setBeanDescriptor(beanDescriptor);

    // Include BeanDescriptor info from all superclasses.

    mergeSuperclassAttributeBeanInfos(atg.commerce.catalog.CatalogTools.class, bi);

  } // generateBeanDescriptorData()
  
  //-------------------------------
  /** 
   * Initializes all of this bean's event set descriptors.
   **/
  private void generateEventSetDescriptorData() {

    // No event sets are declared for CatalogTools itself, so the map stays empty and the cached
    // array is whatever the merge step returns for an empty map.
    final CatalogToolsBeanInfo bi = getCatalogToolsBeanInfo();

    // CatalogTools

    java.util.concurrent.ConcurrentHashMap events = new java.util.concurrent.ConcurrentHashMap();

    // Include EventSetDescriptors info from all superclasses.

    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.catalog.CatalogTools.class, bi, events);

  } // generateEventSetDescriptorData()
  
  //-------------------------------
  /** 
   * Initializes all of this bean's method descriptors.
   **/
  private void generateMethodDescriptorData() {

    // Builds 53 MethodDescriptors, every one hidden and non-expert, and each in its own try block.
    // A method that cannot be found or a missing bundle key therefore drops only that one entry.
    // Entries are keyed by methodSignature of the Method each descriptor holds. The finished map
    // goes to the merge step, whose return value becomes methodDescriptors.
    final CatalogToolsBeanInfo bi = getCatalogToolsBeanInfo();

    // CatalogTools

    java.util.concurrent.ConcurrentHashMap methods = new java.util.concurrent.ConcurrentHashMap();

    // Each try block builds and registers exactly one descriptor, so blocks can be added, removed
    // or reordered without affecting the others.
    try {
      // No-argument getters pass null as the parameter-type list and use the one-argument
      // MethodDescriptor constructor, so they carry no ParameterDescriptor array.
      final java.beans.MethodDescriptor md1 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getTypeInfo", null, null));
      md1.setExpert(false);
      // Hidden, as is every entry in this method, so tools that respect isHidden do not offer the
      // method to users.
      md1.setHidden(true);
      // The key comes from the Method this descriptor holds, not from the literal name. As a
      // result, overloads registered later under the same name, such as findCategory, each get a
      // key computed from their own Method.
      methods.put(methodSignature(md1.getMethod()), md1);
    } catch (Throwable t) {
      // Catching Throwable rather than Exception also traps linkage errors while the method is
      // looked up. The failed descriptor is simply missing from the map, and so from the merged
      // array.
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getTypeInfo" + ":");
      // printStackTrace also writes to System.err, so the trace follows directly after the message
      // printed above.
      t.printStackTrace();
    }

    try {
      // Exactly one ParameterDescriptor, matching the single String parameter of
      // setCatalogServiceLockName.
      final java.beans.ParameterDescriptor[] pdA1 = { new java.beans.ParameterDescriptor() };
      // Only the name is set here; no description is read from the bundle, so this block cannot
      // fail on a missing bundle key.
      pdA1[0].setName("pCatalogServiceLockName");

      // Parameter types are passed as fully qualified type-name strings, one per parameter, in
      // declaration order.
      final java.beans.MethodDescriptor md2 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setCatalogServiceLockName", new String[] { "java.lang.String" }, null), pdA1);
      md2.setExpert(false);
      md2.setHidden(true);
      methods.put(methodSignature(md2.getMethod()), md2);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setCatalogServiceLockName" + ":");
      t.printStackTrace();
    }

    try {
      // Paired with the setter above. Both also back the catalogServiceLockName property built in
      // the property generator.
      final java.beans.MethodDescriptor md3 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getCatalogServiceLockName", null, null));
      md3.setExpert(false);
      md3.setHidden(true);
      methods.put(methodSignature(md3.getMethod()), md3);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getCatalogServiceLockName" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA2 = { new java.beans.ParameterDescriptor() };
      // The parameter name is display data only. The method itself is selected by the type list
      // given to methodReferenceFor below.
      pdA2[0].setName("pCatalogServiceLockTimeOut");

      // The primitive parameter type is written as "long". The property descriptor later pairs
      // this setter with a getter whose type is also given as long.
      final java.beans.MethodDescriptor md4 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setCatalogServiceLockTimeOut", new String[] { "long" }, null), pdA2);
      md4.setExpert(false);
      md4.setHidden(true);
      methods.put(methodSignature(md4.getMethod()), md4);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setCatalogServiceLockTimeOut" + ":");
      t.printStackTrace();
    }

    try {
      // Getter for the lock timeout; listed here as a hidden method as well as in the
      // catalogServiceLockTimeOut property.
      final java.beans.MethodDescriptor md5 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getCatalogServiceLockTimeOut", null, null));
      md5.setExpert(false);
      md5.setHidden(true);
      methods.put(methodSignature(md5.getMethod()), md5);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getCatalogServiceLockTimeOut" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA3 = { new java.beans.ParameterDescriptor() };
      pdA3[0].setName("pBaseProductItemType");

      // Item-type setters such as this one take a single String; the base category, SKU and media
      // setters below follow the same shape.
      final java.beans.MethodDescriptor md6 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setBaseProductItemType", new String[] { "java.lang.String" }, null), pdA3);
      md6.setExpert(false);
      md6.setHidden(true);
      methods.put(methodSignature(md6.getMethod()), md6);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setBaseProductItemType" + ":");
      t.printStackTrace();
    }

    try {
      // Each getter in this list gets its own descriptor even when it also backs a property, so it
      // appears both as a method and as a property read method.
      final java.beans.MethodDescriptor md7 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getBaseProductItemType", null, null));
      md7.setExpert(false);
      md7.setHidden(true);
      methods.put(methodSignature(md7.getMethod()), md7);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getBaseProductItemType" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA4 = { new java.beans.ParameterDescriptor() };
      pdA4[0].setName("pParentCategoryPropertyName");

      // setParentCategoryPropertyName takes one String and is later paired with its getter in the
      // parentCategoryPropertyName property.
      final java.beans.MethodDescriptor md8 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setParentCategoryPropertyName", new String[] { "java.lang.String" }, null), pdA4);
      md8.setExpert(false);
      md8.setHidden(true);
      methods.put(methodSignature(md8.getMethod()), md8);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setParentCategoryPropertyName" + ":");
      t.printStackTrace();
    }

    try {
      // Getter half of the parent category pair; like the other plain getters it has no parameter
      // descriptors.
      final java.beans.MethodDescriptor md9 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getParentCategoryPropertyName", null, null));
      md9.setExpert(false);
      md9.setHidden(true);
      methods.put(methodSignature(md9.getMethod()), md9);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getParentCategoryPropertyName" + ":");
      t.printStackTrace();
    }

    try {
      // For the online-only pair the getter is registered before its setter. The order has no
      // effect on the result, because ConcurrentHashMap does not keep insertion order.
      final java.beans.MethodDescriptor md10 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getOnlineOnlyPropertyName", null, null));
      md10.setExpert(false);
      md10.setHidden(true);
      methods.put(methodSignature(md10.getMethod()), md10);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getOnlineOnlyPropertyName" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA5 = { new java.beans.ParameterDescriptor() };
      pdA5[0].setName("pOnlineOnlyPropertyName");
      // This setter's parameter is the only one in the getter/setter group that gets a bundle
      // description. If that key is absent, getString throws inside this try, so only this
      // descriptor is dropped.
      pdA5[0].setShortDescription(mResourceBundle.getString("CatalogTools.setOnlineOnlyPropertyName.param0.shortDescription"));

      // A ParameterDescriptor array must be built before the descriptor so the parameter name and
      // description are attached when the MethodDescriptor is constructed.
      final java.beans.MethodDescriptor md11 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setOnlineOnlyPropertyName", new String[] { "java.lang.String" }, null), pdA5);
      md11.setExpert(false);
      md11.setHidden(true);
      methods.put(methodSignature(md11.getMethod()), md11);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setOnlineOnlyPropertyName" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA6 = { new java.beans.ParameterDescriptor() };
      pdA6[0].setName("pProductItemTypes");

      // Array parameter types are written with a trailing [] in the type name, here
      // "java.lang.String[]".
      final java.beans.MethodDescriptor md12 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setProductItemTypes", new String[] { "java.lang.String[]" }, null), pdA6);
      md12.setExpert(false);
      md12.setHidden(true);
      methods.put(methodSignature(md12.getMethod()), md12);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setProductItemTypes" + ":");
      t.printStackTrace();
    }

    try {
      // Returns String[]; the productItemTypes property later pairs it with the array setter
      // above.
      final java.beans.MethodDescriptor md13 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getProductItemTypes", null, null));
      md13.setExpert(false);
      md13.setHidden(true);
      methods.put(methodSignature(md13.getMethod()), md13);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getProductItemTypes" + ":");
      t.printStackTrace();
    }

    try {
      // No setter is registered for product bean infos, which matches the read-only
      // productBeanInfos property built later.
      final java.beans.MethodDescriptor md14 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getProductBeanInfos", null, null));
      md14.setExpert(false);
      md14.setHidden(true);
      methods.put(methodSignature(md14.getMethod()), md14);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getProductBeanInfos" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA7 = { new java.beans.ParameterDescriptor() };
      pdA7[0].setName("pBaseCategoryItemType");

      // Base category item type setter; same one-String shape as the base product setter.
      final java.beans.MethodDescriptor md15 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setBaseCategoryItemType", new String[] { "java.lang.String" }, null), pdA7);
      md15.setExpert(false);
      md15.setHidden(true);
      methods.put(methodSignature(md15.getMethod()), md15);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setBaseCategoryItemType" + ":");
      t.printStackTrace();
    }

    try {
      // The paired getter; both back the baseCategoryItemType property.
      final java.beans.MethodDescriptor md16 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getBaseCategoryItemType", null, null));
      md16.setExpert(false);
      md16.setHidden(true);
      methods.put(methodSignature(md16.getMethod()), md16);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getBaseCategoryItemType" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA8 = { new java.beans.ParameterDescriptor() };
      pdA8[0].setName("pCategoryItemTypes");

      // Category item types take a String array, like the product and SKU item type setters.
      final java.beans.MethodDescriptor md17 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setCategoryItemTypes", new String[] { "java.lang.String[]" }, null), pdA8);
      md17.setExpert(false);
      md17.setHidden(true);
      methods.put(methodSignature(md17.getMethod()), md17);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setCategoryItemTypes" + ":");
      t.printStackTrace();
    }

    try {
      // Returns the String array set above.
      final java.beans.MethodDescriptor md18 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getCategoryItemTypes", null, null));
      md18.setExpert(false);
      md18.setHidden(true);
      methods.put(methodSignature(md18.getMethod()), md18);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getCategoryItemTypes" + ":");
      t.printStackTrace();
    }

    try {
      // As with product bean infos, this getter has no setter registered, and its property is
      // read-only.
      final java.beans.MethodDescriptor md19 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getCategoryBeanInfos", null, null));
      md19.setExpert(false);
      md19.setHidden(true);
      methods.put(methodSignature(md19.getMethod()), md19);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getCategoryBeanInfos" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA9 = { new java.beans.ParameterDescriptor() };
      pdA9[0].setName("pBaseSKUItemType");

      // The SKU group repeats the product and category pattern: a base type setter and getter, an
      // array setter and getter, and a bean-info getter.
      final java.beans.MethodDescriptor md20 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setBaseSKUItemType", new String[] { "java.lang.String" }, null), pdA9);
      md20.setExpert(false);
      md20.setHidden(true);
      methods.put(methodSignature(md20.getMethod()), md20);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setBaseSKUItemType" + ":");
      t.printStackTrace();
    }

    try {
      // Getter for the base SKU item type.
      final java.beans.MethodDescriptor md21 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getBaseSKUItemType", null, null));
      md21.setExpert(false);
      md21.setHidden(true);
      methods.put(methodSignature(md21.getMethod()), md21);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getBaseSKUItemType" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA10 = { new java.beans.ParameterDescriptor() };
      pdA10[0].setName("pSKUItemTypes");

      // The array setter for SKU item types.
      final java.beans.MethodDescriptor md22 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setSKUItemTypes", new String[] { "java.lang.String[]" }, null), pdA10);
      md22.setExpert(false);
      md22.setHidden(true);
      methods.put(methodSignature(md22.getMethod()), md22);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setSKUItemTypes" + ":");
      t.printStackTrace();
    }

    try {
      // The array getter for SKU item types; the matching property keeps the capitalised name
      // SKUItemTypes.
      final java.beans.MethodDescriptor md23 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getSKUItemTypes", null, null));
      md23.setExpert(false);
      md23.setHidden(true);
      methods.put(methodSignature(md23.getMethod()), md23);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getSKUItemTypes" + ":");
      t.printStackTrace();
    }

    try {
      // The read-only counterpart to the product and category bean-info getters.
      final java.beans.MethodDescriptor md24 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getSKUBeanInfos", null, null));
      md24.setExpert(false);
      md24.setHidden(true);
      methods.put(methodSignature(md24.getMethod()), md24);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getSKUBeanInfos" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA11 = { new java.beans.ParameterDescriptor() };
      pdA11[0].setName("pCatalog");

      // The parameter type atg.repository.Repository must match the getter's return type given in
      // the catalog property. Otherwise the PropertyDescriptor constructor rejects the pair.
      final java.beans.MethodDescriptor md25 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setCatalog", new String[] { "atg.repository.Repository" }, null), pdA11);
      md25.setExpert(false);
      md25.setHidden(true);
      methods.put(methodSignature(md25.getMethod()), md25);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setCatalog" + ":");
      t.printStackTrace();
    }

    try {
      // Getter for the catalog repository.
      final java.beans.MethodDescriptor md26 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getCatalog", null, null));
      md26.setExpert(false);
      md26.setHidden(true);
      methods.put(methodSignature(md26.getMethod()), md26);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getCatalog" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA12 = { new java.beans.ParameterDescriptor() };
      pdA12[0].setName("pAlternateCatalogs");

      // The parameter type is atg.nucleus.ServiceMap; the alternateCatalogs property uses the same
      // type for its getter.
      final java.beans.MethodDescriptor md27 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setAlternateCatalogs", new String[] { "atg.nucleus.ServiceMap" }, null), pdA12);
      md27.setExpert(false);
      md27.setHidden(true);
      methods.put(methodSignature(md27.getMethod()), md27);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setAlternateCatalogs" + ":");
      t.printStackTrace();
    }

    try {
      // Getter for the alternate catalogs map.
      final java.beans.MethodDescriptor md28 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getAlternateCatalogs", null, null));
      md28.setExpert(false);
      md28.setHidden(true);
      methods.put(methodSignature(md28.getMethod()), md28);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getAlternateCatalogs" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA13 = { new java.beans.ParameterDescriptor() };
      pdA13[0].setName("pUseDefaultCatalog");

      // A boolean setter; its getter uses the is prefix, the java.beans convention for boolean
      // read methods.
      final java.beans.MethodDescriptor md29 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setUseDefaultCatalog", new String[] { "boolean" }, null), pdA13);
      md29.setExpert(false);
      md29.setHidden(true);
      methods.put(methodSignature(md29.getMethod()), md29);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setUseDefaultCatalog" + ":");
      t.printStackTrace();
    }

    try {
      // isUseDefaultCatalog is the read method that the useDefaultCatalog property pairs with the
      // setter above.
      final java.beans.MethodDescriptor md30 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "isUseDefaultCatalog", null, null));
      md30.setExpert(false);
      md30.setHidden(true);
      methods.put(methodSignature(md30.getMethod()), md30);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.isUseDefaultCatalog" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA14 = { new java.beans.ParameterDescriptor() };
      pdA14[0].setName("pBaseMediaItemType");

      // Base media item type setter; the property generator pairs it with the getter that follows.
      final java.beans.MethodDescriptor md31 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setBaseMediaItemType", new String[] { "java.lang.String" }, null), pdA14);
      md31.setExpert(false);
      md31.setHidden(true);
      methods.put(methodSignature(md31.getMethod()), md31);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.setBaseMediaItemType" + ":");
      t.printStackTrace();
    }

    try {
      // Getter for the base media item type.
      final java.beans.MethodDescriptor md32 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getBaseMediaItemType", null, null));
      md32.setExpert(false);
      md32.setHidden(true);
      methods.put(methodSignature(md32.getMethod()), md32);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getBaseMediaItemType" + ":");
      t.printStackTrace();
    }

    try {
      // doStartService is listed as a no-argument method, hidden like the rest.
      final java.beans.MethodDescriptor md33 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "doStartService", null, null));
      md33.setExpert(false);
      md33.setHidden(true);
      methods.put(methodSignature(md33.getMethod()), md33);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.doStartService" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA15 = { new java.beans.ParameterDescriptor() };
      pdA15[0].setName("pObj");

      // isSku, isProduct and isCategory each take one Object named pObj. Each gets its own
      // parameter array, so setting a name on one cannot affect another.
      final java.beans.MethodDescriptor md34 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "isSku", new String[] { "java.lang.Object" }, null), pdA15);
      md34.setExpert(false);
      md34.setHidden(true);
      methods.put(methodSignature(md34.getMethod()), md34);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.isSku" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA16 = { new java.beans.ParameterDescriptor() };
      pdA16[0].setName("pObj");

      // Same shape as isSku, with its own array.
      final java.beans.MethodDescriptor md35 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "isProduct", new String[] { "java.lang.Object" }, null), pdA16);
      md35.setExpert(false);
      md35.setHidden(true);
      methods.put(methodSignature(md35.getMethod()), md35);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.isProduct" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA17 = { new java.beans.ParameterDescriptor() };
      pdA17[0].setName("pObj");

      // Same shape again, for categories.
      final java.beans.MethodDescriptor md36 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "isCategory", new String[] { "java.lang.Object" }, null), pdA17);
      md36.setExpert(false);
      md36.setHidden(true);
      methods.put(methodSignature(md36.getMethod()), md36);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.isCategory" + ":");
      t.printStackTrace();
    }

    try {
      // Two ParameterDescriptors, in the same order as the two RepositoryItem parameters of this
      // isOnlineOnly overload.
      final java.beans.ParameterDescriptor[] pdA18 = { new java.beans.ParameterDescriptor(), new java.beans.ParameterDescriptor() };
      pdA18[0].setName("pProduct");
      // The bundle keys include the parameter list, which keeps these descriptions apart from
      // those of the one-argument Collection overload below.
      pdA18[0].setShortDescription(mResourceBundle.getString("CatalogTools.isOnlineOnly(pProduct,pSku).param0.shortDescription"));
      pdA18[1].setName("pSku");
      pdA18[1].setShortDescription(mResourceBundle.getString("CatalogTools.isOnlineOnly(pProduct,pSku).param1.shortDescription"));

      // This resolves the two-argument overload by its parameter types. The Collection overload is
      // resolved in a separate block and so gets its own Method and map key.
      final java.beans.MethodDescriptor md37 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "isOnlineOnly", new String[] { "atg.repository.RepositoryItem", "atg.repository.RepositoryItem" }, null), pdA18);
      md37.setExpert(false);
      md37.setHidden(true);
      methods.put(methodSignature(md37.getMethod()), md37);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.isOnlineOnly" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA19 = { new java.beans.ParameterDescriptor() };
      pdA19[0].setName("pItems");
      // The single-parameter overload has its own bundle key for its parameter description.
      pdA19[0].setShortDescription(mResourceBundle.getString("CatalogTools.isOnlineOnly(pItems).param0.shortDescription"));

      // The same method name with a single java.util.Collection parameter.
      final java.beans.MethodDescriptor md38 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "isOnlineOnly", new String[] { "java.util.Collection" }, null), pdA19);
      md38.setExpert(false);
      md38.setHidden(true);
      methods.put(methodSignature(md38.getMethod()), md38);
    } catch (Throwable t) {
      // The message names only the method, so in the log a failure here looks the same as one for
      // the two-argument overload above.
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.isOnlineOnly" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA20 = { new java.beans.ParameterDescriptor() };
      pdA20[0].setName("pCatalogKey");

      // findCatalog takes a single String key.
      final java.beans.MethodDescriptor md39 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findCatalog", new String[] { "java.lang.String" }, null), pdA20);
      md39.setExpert(false);
      md39.setHidden(true);
      methods.put(methodSignature(md39.getMethod()), md39);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findCatalog" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA21 = { new java.beans.ParameterDescriptor() };
      pdA21[0].setName("pItem");
      // getAncestors is the only method taking one RepositoryItem whose parameter is described
      // from the bundle.
      pdA21[0].setShortDescription(mResourceBundle.getString("CatalogTools.getAncestors.param0.shortDescription"));

      // This getter-named method takes a parameter, so it is listed only as a method and not as a
      // property.
      final java.beans.MethodDescriptor md40 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getAncestors", new String[] { "atg.repository.RepositoryItem" }, null), pdA21);
      md40.setExpert(false);
      md40.setHidden(true);
      methods.put(methodSignature(md40.getMethod()), md40);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getAncestors" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA22 = { new java.beans.ParameterDescriptor(), new java.beans.ParameterDescriptor() };
      pdA22[0].setName("pId");
      pdA22[1].setName("pCatalogKey");

      // The two-argument findCategory overload takes an id and a catalog key, both Strings.
      final java.beans.MethodDescriptor md41 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findCategory", new String[] { "java.lang.String", "java.lang.String" }, null), pdA22);
      md41.setExpert(false);
      md41.setHidden(true);
      methods.put(methodSignature(md41.getMethod()), md41);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findCategory" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA23 = { new java.beans.ParameterDescriptor() };
      pdA23[0].setName("pId");

      // The one-argument findCategory overload is keyed separately from the two-argument one
      // because its Method differs.
      final java.beans.MethodDescriptor md42 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findCategory", new String[] { "java.lang.String" }, null), pdA23);
      md42.setExpert(false);
      md42.setHidden(true);
      methods.put(methodSignature(md42.getMethod()), md42);
    } catch (Throwable t) {
      // As with isOnlineOnly, this message does not say which findCategory overload failed.
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findCategory" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA24 = { new java.beans.ParameterDescriptor(), new java.beans.ParameterDescriptor() };
      pdA24[0].setName("pIds");
      pdA24[1].setName("pCatalogKey");

      // The plural lookups take a String array of ids, optionally followed by a catalog key; the
      // array form must be written as java.lang.String[].
      final java.beans.MethodDescriptor md43 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findCategories", new String[] { "java.lang.String[]", "java.lang.String" }, null), pdA24);
      md43.setExpert(false);
      md43.setHidden(true);
      methods.put(methodSignature(md43.getMethod()), md43);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findCategories" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA25 = { new java.beans.ParameterDescriptor() };
      pdA25[0].setName("pIds");

      // findCategories with ids only.
      final java.beans.MethodDescriptor md44 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findCategories", new String[] { "java.lang.String[]" }, null), pdA25);
      md44.setExpert(false);
      md44.setHidden(true);
      methods.put(methodSignature(md44.getMethod()), md44);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findCategories" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA26 = { new java.beans.ParameterDescriptor(), new java.beans.ParameterDescriptor() };
      pdA26[0].setName("pId");
      pdA26[1].setName("pCatalogKey");

      // findProduct follows the same two-overload pattern as findCategory.
      final java.beans.MethodDescriptor md45 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findProduct", new String[] { "java.lang.String", "java.lang.String" }, null), pdA26);
      md45.setExpert(false);
      md45.setHidden(true);
      methods.put(methodSignature(md45.getMethod()), md45);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findProduct" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA27 = { new java.beans.ParameterDescriptor() };
      pdA27[0].setName("pId");

      // findProduct with an id only.
      final java.beans.MethodDescriptor md46 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findProduct", new String[] { "java.lang.String" }, null), pdA27);
      md46.setExpert(false);
      md46.setHidden(true);
      methods.put(methodSignature(md46.getMethod()), md46);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findProduct" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA28 = { new java.beans.ParameterDescriptor(), new java.beans.ParameterDescriptor() };
      pdA28[0].setName("pIds");
      pdA28[1].setName("pCatalogKey");

      // findProducts with ids and a catalog key.
      final java.beans.MethodDescriptor md47 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findProducts", new String[] { "java.lang.String[]", "java.lang.String" }, null), pdA28);
      md47.setExpert(false);
      md47.setHidden(true);
      methods.put(methodSignature(md47.getMethod()), md47);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findProducts" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA29 = { new java.beans.ParameterDescriptor() };
      pdA29[0].setName("pIds");

      // findProducts with ids only.
      final java.beans.MethodDescriptor md48 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findProducts", new String[] { "java.lang.String[]" }, null), pdA29);
      md48.setExpert(false);
      md48.setHidden(true);
      methods.put(methodSignature(md48.getMethod()), md48);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findProducts" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA30 = { new java.beans.ParameterDescriptor(), new java.beans.ParameterDescriptor() };
      pdA30[0].setName("pId");
      pdA30[1].setName("pCatalogKey");

      // findSKU with an id and a catalog key.
      final java.beans.MethodDescriptor md49 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findSKU", new String[] { "java.lang.String", "java.lang.String" }, null), pdA30);
      md49.setExpert(false);
      md49.setHidden(true);
      methods.put(methodSignature(md49.getMethod()), md49);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findSKU" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA31 = { new java.beans.ParameterDescriptor() };
      pdA31[0].setName("pId");

      // findSKU with an id only.
      final java.beans.MethodDescriptor md50 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findSKU", new String[] { "java.lang.String" }, null), pdA31);
      md50.setExpert(false);
      md50.setHidden(true);
      methods.put(methodSignature(md50.getMethod()), md50);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findSKU" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA32 = { new java.beans.ParameterDescriptor(), new java.beans.ParameterDescriptor() };
      pdA32[0].setName("pIds");
      pdA32[1].setName("pCatalogKey");

      // findSKUs with ids and a catalog key.
      final java.beans.MethodDescriptor md51 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findSKUs", new String[] { "java.lang.String[]", "java.lang.String" }, null), pdA32);
      md51.setExpert(false);
      md51.setHidden(true);
      methods.put(methodSignature(md51.getMethod()), md51);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findSKUs" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA33 = { new java.beans.ParameterDescriptor() };
      pdA33[0].setName("pIds");

      // findSKUs with ids only; this is the last of the lookup pairs.
      final java.beans.MethodDescriptor md52 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "findSKUs", new String[] { "java.lang.String[]" }, null), pdA33);
      md52.setExpert(false);
      md52.setHidden(true);
      methods.put(methodSignature(md52.getMethod()), md52);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.findSKUs" + ":");
      t.printStackTrace();
    }

    try {
      final java.beans.ParameterDescriptor[] pdA34 = { new java.beans.ParameterDescriptor(), new java.beans.ParameterDescriptor() };
      pdA34[0].setName("pJMSType");
      // Both parameters of getBeanInfo get descriptions from the bundle, so a missing key for
      // either one drops this whole descriptor.
      pdA34[0].setShortDescription(mResourceBundle.getString("CatalogTools.getBeanInfo.param0.shortDescription"));
      pdA34[1].setName("pMessageClass");
      pdA34[1].setShortDescription(mResourceBundle.getString("CatalogTools.getBeanInfo.param1.shortDescription"));

      // The parameter types are String and java.lang.Class. Because this getter-named method takes
      // parameters, it is not turned into a property.
      final java.beans.MethodDescriptor md53 = new java.beans.MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getBeanInfo", new String[] { "java.lang.String", "java.lang.Class" }, null), pdA34);
      md53.setExpert(false);
      md53.setHidden(true);
      methods.put(methodSignature(md53.getMethod()), md53);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " + "atg.commerce.catalog.CatalogTools.getBeanInfo" + ":");
      t.printStackTrace();
    }

    // Include MethodDescriptor info from all superclasses.

    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.catalog.CatalogTools.class, bi, methods);

  } // generateMethodDescriptorData()
  
  //-------------------------------
  /** 
   * Initializes all of this bean's property descriptors.
   **/
  private void generatePropertyDescriptorData() {

    // Builds 18 PropertyDescriptors, each in its own try block, and keys them by property name.
    // Fourteen are read-write; typeInfo, SKUBeanInfos, productBeanInfos and categoryBeanInfos have
    // a null write method and so are read-only. Every one is hidden, non-expert, not bound, not
    // constrained and has no editor class.
    final CatalogToolsBeanInfo bi = getCatalogToolsBeanInfo();

    // CatalogTools

    java.util.concurrent.ConcurrentHashMap properties = new java.util.concurrent.ConcurrentHashMap();

    // As in the method generator, each property is built in isolation, so one failure leaves the
    // remaining properties in place.
    try {
      // Here the last argument to methodReferenceFor carries a type name, whereas the method
      // generator passed null. A null write method makes typeInfo read-only.
      final java.beans.PropertyDescriptor pd0 = new java.beans.PropertyDescriptor("typeInfo", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getTypeInfo", null, "atg.commerce.catalog.CatalogTypeInfo"), null);
      // Not bound and not constrained, so tools should not expect PropertyChange or VetoableChange
      // events for this property.
      pd0.setBound(false);
      pd0.setConstrained(false);
      // A null editor class means tools fall back to whatever default editor they find for the
      // property's type.
      pd0.setPropertyEditorClass(null);
      pd0.setExpert(false);
      // Hidden, so tools that respect isHidden do not show the property.
      pd0.setHidden(true);
      // The map is keyed by property name, so a second descriptor with the same name would replace
      // the first.
      properties.put(pd0.getName(), pd0);
    } catch (Throwable t) {
      // The message names the property, not the accessor, and then the stack trace follows.
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.typeInfo" + ":");
      t.printStackTrace();
    }

    try {
      // PropertyDescriptor checks that the getter's return type matches the setter's parameter
      // type, here String for both. A mismatch throws IntrospectionException, which the catch
      // reports.
      final java.beans.PropertyDescriptor pd1 = new java.beans.PropertyDescriptor("onlineOnlyPropertyName", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getOnlineOnlyPropertyName", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setOnlineOnlyPropertyName", new String[] { "java.lang.String" }, "void"));
      pd1.setBound(false);
      pd1.setConstrained(false);
      pd1.setPropertyEditorClass(null);
      pd1.setExpert(false);
      pd1.setHidden(true);
      // Like every property here, it is registered under the name given as the constructor's first
      // argument.
      properties.put(pd1.getName(), pd1);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.onlineOnlyPropertyName" + ":");
      t.printStackTrace();
    }

    try {
      // Read-write property of type atg.repository.Repository, built from the same accessors
      // already listed as hidden methods.
      final java.beans.PropertyDescriptor pd2 = new java.beans.PropertyDescriptor("catalog", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getCatalog", null, "atg.repository.Repository"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setCatalog", new String[] { "atg.repository.Repository" }, "void"));
      pd2.setBound(false);
      pd2.setConstrained(false);
      pd2.setPropertyEditorClass(null);
      pd2.setExpert(false);
      pd2.setHidden(true);
      properties.put(pd2.getName(), pd2);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.catalog" + ":");
      t.printStackTrace();
    }

    try {
      // A read-write String property for the base media item type.
      final java.beans.PropertyDescriptor pd3 = new java.beans.PropertyDescriptor("baseMediaItemType", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getBaseMediaItemType", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setBaseMediaItemType", new String[] { "java.lang.String" }, "void"));
      pd3.setBound(false);
      pd3.setConstrained(false);
      pd3.setPropertyEditorClass(null);
      pd3.setExpert(false);
      pd3.setHidden(true);
      properties.put(pd3.getName(), pd3);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.baseMediaItemType" + ":");
      t.printStackTrace();
    }

    try {
      // A read-write String property for the lock name.
      final java.beans.PropertyDescriptor pd4 = new java.beans.PropertyDescriptor("catalogServiceLockName", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getCatalogServiceLockName", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setCatalogServiceLockName", new String[] { "java.lang.String" }, "void"));
      pd4.setBound(false);
      pd4.setConstrained(false);
      pd4.setPropertyEditorClass(null);
      pd4.setExpert(false);
      pd4.setHidden(true);
      properties.put(pd4.getName(), pd4);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.catalogServiceLockName" + ":");
      t.printStackTrace();
    }

    try {
      // The getter's type is written as "long" and the setter as returning "void"; every setter in
      // this method is given with "void".
      final java.beans.PropertyDescriptor pd5 = new java.beans.PropertyDescriptor("catalogServiceLockTimeOut", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getCatalogServiceLockTimeOut", null, "long"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setCatalogServiceLockTimeOut", new String[] { "long" }, "void"));
      pd5.setBound(false);
      pd5.setConstrained(false);
      pd5.setPropertyEditorClass(null);
      pd5.setExpert(false);
      pd5.setHidden(true);
      properties.put(pd5.getName(), pd5);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.catalogServiceLockTimeOut" + ":");
      t.printStackTrace();
    }

    try {
      // A read-write String property for the base product item type.
      final java.beans.PropertyDescriptor pd6 = new java.beans.PropertyDescriptor("baseProductItemType", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getBaseProductItemType", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setBaseProductItemType", new String[] { "java.lang.String" }, "void"));
      pd6.setBound(false);
      pd6.setConstrained(false);
      pd6.setPropertyEditorClass(null);
      pd6.setExpert(false);
      pd6.setHidden(true);
      properties.put(pd6.getName(), pd6);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.baseProductItemType" + ":");
      t.printStackTrace();
    }

    try {
      // The name keeps its leading capitals. java.beans decapitalisation leaves a name unchanged
      // when its first two letters are both uppercase, so this is the name the Introspector would
      // derive from getSKUBeanInfos.
      final java.beans.PropertyDescriptor pd7 = new java.beans.PropertyDescriptor("SKUBeanInfos", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getSKUBeanInfos", null, "java.util.Map"), null);
      pd7.setBound(false);
      pd7.setConstrained(false);
      pd7.setPropertyEditorClass(null);
      pd7.setExpert(false);
      pd7.setHidden(true);
      properties.put(pd7.getName(), pd7);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.SKUBeanInfos" + ":");
      t.printStackTrace();
    }

    try {
      // A read-write String property for the base category item type.
      final java.beans.PropertyDescriptor pd8 = new java.beans.PropertyDescriptor("baseCategoryItemType", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getBaseCategoryItemType", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setBaseCategoryItemType", new String[] { "java.lang.String" }, "void"));
      pd8.setBound(false);
      pd8.setConstrained(false);
      pd8.setPropertyEditorClass(null);
      pd8.setExpert(false);
      pd8.setHidden(true);
      properties.put(pd8.getName(), pd8);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.baseCategoryItemType" + ":");
      t.printStackTrace();
    }

    try {
      // Also keeps its capitalised SKU prefix, for the same decapitalisation rule; both accessors
      // use String[].
      final java.beans.PropertyDescriptor pd9 = new java.beans.PropertyDescriptor("SKUItemTypes", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getSKUItemTypes", null, "java.lang.String[]"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setSKUItemTypes", new String[] { "java.lang.String[]" }, "void"));
      pd9.setBound(false);
      pd9.setConstrained(false);
      pd9.setPropertyEditorClass(null);
      pd9.setExpert(false);
      pd9.setHidden(true);
      properties.put(pd9.getName(), pd9);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.SKUItemTypes" + ":");
      t.printStackTrace();
    }

    try {
      // Read-only, with a java.util.Map type and no write method, matching the absent setter in
      // the method list.
      final java.beans.PropertyDescriptor pd10 = new java.beans.PropertyDescriptor("productBeanInfos", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getProductBeanInfos", null, "java.util.Map"), null);
      pd10.setBound(false);
      pd10.setConstrained(false);
      pd10.setPropertyEditorClass(null);
      pd10.setExpert(false);
      pd10.setHidden(true);
      properties.put(pd10.getName(), pd10);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.productBeanInfos" + ":");
      t.printStackTrace();
    }

    try {
      // A read-write String[] property for product item types.
      final java.beans.PropertyDescriptor pd11 = new java.beans.PropertyDescriptor("productItemTypes", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getProductItemTypes", null, "java.lang.String[]"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setProductItemTypes", new String[] { "java.lang.String[]" }, "void"));
      pd11.setBound(false);
      pd11.setConstrained(false);
      pd11.setPropertyEditorClass(null);
      pd11.setExpert(false);
      pd11.setHidden(true);
      properties.put(pd11.getName(), pd11);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.productItemTypes" + ":");
      t.printStackTrace();
    }

    try {
      // Its read method is isUseDefaultCatalog, and the getter's type is given as "boolean".
      final java.beans.PropertyDescriptor pd12 = new java.beans.PropertyDescriptor("useDefaultCatalog", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "isUseDefaultCatalog", null, "boolean"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setUseDefaultCatalog", new String[] { "boolean" }, "void"));
      pd12.setBound(false);
      pd12.setConstrained(false);
      pd12.setPropertyEditorClass(null);
      pd12.setExpert(false);
      pd12.setHidden(true);
      properties.put(pd12.getName(), pd12);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.useDefaultCatalog" + ":");
      t.printStackTrace();
    }

    try {
      // Read-only Map property, the category counterpart of productBeanInfos.
      final java.beans.PropertyDescriptor pd13 = new java.beans.PropertyDescriptor("categoryBeanInfos", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getCategoryBeanInfos", null, "java.util.Map"), null);
      pd13.setBound(false);
      pd13.setConstrained(false);
      pd13.setPropertyEditorClass(null);
      pd13.setExpert(false);
      pd13.setHidden(true);
      properties.put(pd13.getName(), pd13);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.categoryBeanInfos" + ":");
      t.printStackTrace();
    }

    try {
      // A read-write String[] property for category item types.
      final java.beans.PropertyDescriptor pd14 = new java.beans.PropertyDescriptor("categoryItemTypes", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getCategoryItemTypes", null, "java.lang.String[]"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setCategoryItemTypes", new String[] { "java.lang.String[]" }, "void"));
      pd14.setBound(false);
      pd14.setConstrained(false);
      pd14.setPropertyEditorClass(null);
      pd14.setExpert(false);
      pd14.setHidden(true);
      properties.put(pd14.getName(), pd14);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.categoryItemTypes" + ":");
      t.printStackTrace();
    }

    try {
      // A read-write String property for the base SKU item type.
      final java.beans.PropertyDescriptor pd15 = new java.beans.PropertyDescriptor("baseSKUItemType", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getBaseSKUItemType", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setBaseSKUItemType", new String[] { "java.lang.String" }, "void"));
      pd15.setBound(false);
      pd15.setConstrained(false);
      pd15.setPropertyEditorClass(null);
      pd15.setExpert(false);
      pd15.setHidden(true);
      properties.put(pd15.getName(), pd15);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.baseSKUItemType" + ":");
      t.printStackTrace();
    }

    try {
      // A read-write String property for the parent category property name.
      final java.beans.PropertyDescriptor pd16 = new java.beans.PropertyDescriptor("parentCategoryPropertyName", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getParentCategoryPropertyName", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setParentCategoryPropertyName", new String[] { "java.lang.String" }, "void"));
      pd16.setBound(false);
      pd16.setConstrained(false);
      pd16.setPropertyEditorClass(null);
      pd16.setExpert(false);
      pd16.setHidden(true);
      properties.put(pd16.getName(), pd16);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.parentCategoryPropertyName" + ":");
      t.printStackTrace();
    }

    try {
      // Read-write, typed atg.nucleus.ServiceMap on both accessors.
      final java.beans.PropertyDescriptor pd17 = new java.beans.PropertyDescriptor("alternateCatalogs", methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "getAlternateCatalogs", null, "atg.nucleus.ServiceMap"), methodReferenceFor(atg.commerce.catalog.CatalogTools.class, "setAlternateCatalogs", new String[] { "atg.nucleus.ServiceMap" }, "void"));
      pd17.setBound(false);
      pd17.setConstrained(false);
      pd17.setPropertyEditorClass(null);
      pd17.setExpert(false);
      pd17.setHidden(true);
      properties.put(pd17.getName(), pd17);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " + "atg.commerce.catalog.CatalogTools.alternateCatalogs" + ":");
      // Because the blocks are independent, a failure here removes only the alternateCatalogs
      // property from the merged array.
      t.printStackTrace();
    }

    // Include PropertyDescriptor info from all superclasses.

    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.catalog.CatalogTools.class, bi, properties);

  } // generatePropertyDescriptorData()
  
  //-------------------------------
  public java.beans.BeanDescriptor getBeanDescriptor() {
    
    // The cache starts null, so the first call builds the descriptor and later calls return the
    // same object until a setter replaces it.
    if (beanDescriptor == null)
      { generateBeanDescriptorData(); }
    
    // Every instance returns this same static object.
    return beanDescriptor;
    
  } // getBeanDescriptor()
  
  //-------------------------------
  public void setBeanDescriptor(java.beans.BeanDescriptor pBD) {
    
    // Overwrites the shared cache for all instances; passing null makes the next getBeanDescriptor
    // rebuild it from the bundle.
    beanDescriptor = pBD;
    
  } // setBeanDescriptor() 
  
  //-------------------------------
  public java.beans.EventSetDescriptor[] getEventSetDescriptors() {
    
    // Built once from an empty map; if the merge step returns null, every call runs the generator
    // again.
    if (eventSetDescriptors == null)
      { generateEventSetDescriptorData(); }
    
    // Returns the shared array held in the static field.
    return eventSetDescriptors;
    
  } // getEventSetDescriptors()
  
  //-------------------------------
  public void setEventSetDescriptors(java.beans.EventSetDescriptor[] pESD) {
    
    // Replaces the shared event set cache; null forces the generator to run again.
    eventSetDescriptors = pESD;
    
  } // setEventSetDescriptors()
  
  //-------------------------------
  public java.beans.MethodDescriptor[] getMethodDescriptors() {
    
    // The generator builds all 53 method descriptors before merging, so the first call does the
    // most work.
    if (methodDescriptors == null)
      { generateMethodDescriptorData(); }
    
    // Returns the merged array produced by the generator, or whatever a caller last set.
    return methodDescriptors;
    
  } // getMethodDescriptors()
  
  //-------------------------------
  public void setMethodDescriptors(java.beans.MethodDescriptor[] pMD) {
    
    // Replaces the shared method cache for all instances; null makes the next get run the
    // generator again.
    methodDescriptors = pMD;
    
  } // setMethodDescriptors()
  
  //-------------------------------
  public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
    
    // The first call builds all 18 property descriptors and caches the merged result.
    if (propertyDescriptors == null)
      { generatePropertyDescriptorData(); }
    
    // Returns the cached property array shared by every instance.
    return propertyDescriptors;
    
  } // getPropertyDescriptors()
  
  //-------------------------------
  public void setPropertyDescriptors(java.beans.PropertyDescriptor[] pPD) {
    
    // Replaces the shared property cache; passing null makes the next getPropertyDescriptors
    // rebuild it.
    propertyDescriptors = pPD;
    
  } // setPropertyDescriptors()
  
} // CatalogToolsBeanInfo
//-----------------------------------------------------------------------------
