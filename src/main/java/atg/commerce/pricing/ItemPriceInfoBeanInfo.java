/*
 * Supplies java.beans introspection metadata for ItemPriceInfo: a bean descriptor, event set
 * descriptors, method descriptors for its getters, setters and price-detail queries, and property
 * descriptors for its price fields. Each public BeanInfo getter checks its static cache and, on
 * the first call, runs the matching generate method. That method builds descriptors for
 * ItemPriceInfo's own members into a ConcurrentHashMap and passes the map to an inherited merge
 * method, whose result fills the cache. Short descriptions come from the PricingBeanInfoResources
 * bundle, which each generate method loads through getItemPriceInfoBeanInfo before any descriptor
 * reads it. All caches are static, so every instance shares one set of descriptors, and the public
 * setters replace them.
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

// ----------------------------------------------------------------------
/**
 * Returns property descriptors for the bean class: atg.commerce.pricing.ItemPriceInfo.
 *
 */

public class ItemPriceInfoBeanInfo extends GeneratedBeanInfo {






  //---------------------------------------------------------------------
  /**
   * Version of the bean info generator.
   */

  public static String beanInfoGeneratorVersion = "$Id$";

  //---------------------------------------------------------------------
  /**
   * Cache of singleton BeanInfo object.
   */

  static ItemPriceInfoBeanInfo mBeanInfo;

  /**
   * Cache of bean descriptor for this bean.
   */

  static BeanDescriptor beanDescriptor;

  /**
   * Cache of event set descriptors for this bean.
   */

  static EventSetDescriptor[] eventSetDescriptors;

  /**
   * Cache of method descriptors for this bean.
   */

  static MethodDescriptor[] methodDescriptors;

  /**
   * Cache of property descriptors for this bean.
   */

  static PropertyDescriptor[] propertyDescriptors;

  /**
   * Cache of ResourceBundle.
   */

  static ResourceBundle mResourceBundle;


  //---------------------------------------------------------------------

  /**
   * Initialize resource bundle.
   */

  private static synchronized ResourceBundle _initResourceBundle() {
    // The bundle is looked up once and then reused from the static field. Because the method is
    // static synchronized, concurrent first callers lock on the class and only one of them does
    // the lookup. ResourceBundle.getBundle throws MissingResourceException when no bundle of this
    // base name exists. Nothing here catches it, and the generate methods call this outside their
    // try blocks, so the exception reaches whoever called the BeanInfo getter.
    if (mResourceBundle == null)
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.pricing.PricingBeanInfoResources");
    return mResourceBundle;
  }

  //---------------------------------------------------------------------
  /**
   * Convenience method for obtaining singleton BeanInfo object.
   */

  private ItemPriceInfoBeanInfo getItemPriceInfoBeanInfo() {
    // This runs before anything else so that mResourceBundle is set before any generate method
    // calls getString on it. Without it, those getString calls would throw NullPointerException,
    // and the per-descriptor catch blocks would drop every descriptor that has a short
    // description.
    _initResourceBundle();
    // The shared instance is created lazily, and this check is not synchronized. Every cache field
    // is static, so setters called on this instance change the same fields as setters called on
    // this or any other instance.
    if (mBeanInfo == null)
      mBeanInfo = new ItemPriceInfoBeanInfo();
    return mBeanInfo;
  } 

  //---------------------------------------------------------------------
  /**
   * Generates the bean descriptor data.  Simply creates an instance of
   * the BeanDescriptor object for this bean.
   */

  private void generateBeanDescriptorData() {
    // Only getBeanDescriptor calls this, and only while the cached descriptor is null.
    ItemPriceInfoBeanInfo beanInfo = getItemPriceInfoBeanInfo();
    // The descriptor is built from the bean class alone, so it names no customizer class.
    beanDescriptor = new BeanDescriptor(ItemPriceInfo.class);
    beanInfo.setBeanDescriptor(beanDescriptor);
   
    // This runs after the descriptor is stored, so beanInfo already carries it when it is handed
    // to the inherited merge with the superclass attribute bean infos.
    mergeSuperclassAttributeBeanInfos(ItemPriceInfo.class, beanInfo);
  }

  //---------------------------------------------------------------------
  /**
   * Generates event set descriptor data.
   */

  private void generateEventSetDescriptorData() {
    ItemPriceInfoBeanInfo beanInfo = getItemPriceInfoBeanInfo();
    // ItemPriceInfo's own event sets are not listed here, so the map stays empty. The cached array
    // is whatever the superclass merge returns for an empty map.
    ConcurrentHashMap map = new ConcurrentHashMap();
   

    eventSetDescriptors =
      mergeSuperclassEventSetBeanInfos(ItemPriceInfo.class, beanInfo, map);
  }
 

  //---------------------------------------------------------------------
  /**
   * Generates method descriptor data.
   */

  private void generateMethodDescriptorData() {
    ItemPriceInfoBeanInfo beanInfo = getItemPriceInfoBeanInfo();
    // Entries are keyed by methodSignature of each reflected Method, so a later descriptor with
    // the same signature replaces an earlier one. ConcurrentHashMap throws NullPointerException
    // for a null key or value, and the surrounding catch then reports and skips that entry.
    ConcurrentHashMap map = new ConcurrentHashMap();

       

    // Each descriptor is built in its own try block, so a failure in any step, such as a missing
    // bundle key, drops only that one entry. The class and method name and the stack trace are
    // printed to standard error.
    try {
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getDiscountable", null, null));
            
      md.setExpert(false);
      // Hidden keeps this accessor out of normal tool displays, and expert false keeps it out of
      // the expert-only group. Like the setters, getDiscountable is hidden, unlike most other
      // getters registered here.
      md.setHidden(true);
     
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getDiscountable:");
      t.printStackTrace();
    }

    try {
      // This one-element array matches setDiscountable's single argument and only supplies its
      // display name. The argument type is named separately by the string "boolean" in the lookup.
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pDiscountable");
      pd[0] = p;
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "setDiscountable", new String[] {"boolean", }, null), pd);
            
      md.setExpert(false);
      // Every setter registered in this method is hidden. Its value is still reachable through the
      // write method of the matching property descriptor built further down.
      md.setHidden(true);
     
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.setDiscountable:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pRawTotalPrice");
      pd[0] = p;
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "setRawTotalPrice", new String[] {"double", }, null), pd);
            
      md.setExpert(false);
      md.setHidden(true);

      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.setRawTotalPrice:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getRawTotalPrice", null, null));
           
      md.setExpert(false);    
      md.setHidden(false);
      // The short description is set before the put. So if this bundle key is missing, the
      // MissingResourceException skips the whole getRawTotalPrice descriptor rather than
      // registering it without text.
      md.setShortDescription(mResourceBundle.getString("ItemPriceInfo.getRawTotalPrice.shortDescription")); 
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getRawTotalPrice:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pListPrice");
      pd[0] = p;
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "setListPrice", new String[] {"double", }, null), pd);
           
      md.setExpert(false);      
      md.setHidden(true);
            
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.setListPrice:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getListPrice", null, null));
           
      md.setExpert(false);   
      md.setHidden(false);
      // Bundle keys follow the pattern ItemPriceInfo.<methodName>.shortDescription, here
      // ItemPriceInfo.getListPrice.shortDescription.
      md.setShortDescription(mResourceBundle.getString("ItemPriceInfo.getListPrice.shortDescription")); 
            
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getListPrice:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pSalePrice");
      pd[0] = p;
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "setSalePrice", new String[] {"double", }, null), pd);
           
      md.setExpert(false);    
      md.setHidden(true);

      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.setSalePrice:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getSalePrice", null, null));
           
      md.setExpert(false);
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("ItemPriceInfo.getSalePrice.shortDescription")); 

      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getSalePrice:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pOnSale");
      pd[0] = p;
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "setOnSale", new String[] {"boolean", }, null), pd);
           
      md.setExpert(false);  
      md.setHidden(true);

      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.setOnSale:");
      t.printStackTrace();
    }

    try {
      // The boolean getter uses the is-prefixed name, so the lookup names isOnSale. The onSale
      // property below uses this same read method.
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "isOnSale", null, null));
           
      md.setExpert(false); 
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("ItemPriceInfo.isOnSale.shortDescription")); 
      
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.isOnSale:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pOrderDiscountShare");
      pd[0] = p;
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "setOrderDiscountShare", new String[] {"double", }, null), pd);
           
      md.setExpert(false);    
      md.setHidden(true);

      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.setOrderDiscountShare:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getOrderDiscountShare", null, null));
            
      md.setExpert(false); 
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("ItemPriceInfo.getOrderDiscountShare.shortDescription")); 
      
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getOrderDiscountShare:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pQuantityDiscounted");
      pd[0] = p;
      // The quantity setters take a long, which is named by the type string "long".
      // setQuantityAsQualifier below follows the same pattern.
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "setQuantityDiscounted", new String[] {"long", }, null), pd);
           
      md.setExpert(false);      
      md.setHidden(true);

      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.setQuantityDiscounted:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getQuantityDiscounted", null, null));
           
      md.setExpert(false);  
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("ItemPriceInfo.getQuantityDiscounted.shortDescription")); 
          
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getQuantityDiscounted:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pQuantityAsQualifier");
      pd[0] = p;
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "setQuantityAsQualifier", new String[] {"long", }, null), pd);

      md.setExpert(false);
      md.setHidden(true);

      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.setQuantityAsQualifier:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getQuantityAsQualifier", null, null));

      md.setExpert(false);
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("ItemPriceInfo.getQuantityAsQualifier.shortDescription"));
      
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getQuantityAsQualifier:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pPriceList");
      pd[0] = p;
      // A parameter of a non-primitive type is named by its fully qualified class name, as
      // atg.repository.RepositoryItem is here and java.util.List is below.
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "setPriceList", new String[] {"atg.repository.RepositoryItem", }, null), pd);
           
      md.setExpert(false);
      md.setHidden(true);
         
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.setPriceList:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getPriceList", null, null));
    
      md.setExpert(false);
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("ItemPriceInfo.getPriceList.shortDescription")); 
   
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getPriceList:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pCurrentPriceDetails");
      pd[0] = p;
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "setCurrentPriceDetails", new String[] {"java.util.List", }, null), pd);
            
      md.setExpert(false);     
      md.setHidden(true);

      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.setCurrentPriceDetails:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getCurrentPriceDetails", null, null));
         
      md.setExpert(false);
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("ItemPriceInfo.getCurrentPriceDetails.shortDescription")); 
            
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getCurrentPriceDetails:");
      t.printStackTrace();
    }

    try {
      // This getter has no setter counterpart, and the currentPriceDetailsSorted property built
      // further down is read-only for the same reason.
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getCurrentPriceDetailsSorted", null, null));
         
      md.setExpert(false);
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("ItemPriceInfo.getCurrentPriceDetailsSorted.shortDescription")); 
            
      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getCurrentPriceDetailsSorted:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pSortOrder");
      pd[0] = p;
      // Unlike the setters, this one-argument query also gives its parameter a short description
      // from the bundle, under a key ending in param0 for the first argument. The method itself
      // stays hidden.
      pd[0].setShortDescription(mResourceBundle.getString("ItemPriceInfo.getCurrentPriceDetailsSortedByAmount.param0.shortDescription")); 
      
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getCurrentPriceDetailsSortedByAmount", new String[] {"java.lang.String", }, null), pd);
           
      md.setExpert(false);  
      md.setHidden(true);

      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getCurrentPriceDetailsSortedByAmount:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor[] pd = new ParameterDescriptor[1];
      ParameterDescriptor p = new ParameterDescriptor();
      p.setName("pRange");
      pd[0] = p;
      // The same pattern applies to the atg.core.util.Range argument. If the param0 key is
      // missing, the exception is thrown before the MethodDescriptor is created, so nothing is
      // registered for getCurrentPriceDetailsForRange.
      pd[0].setShortDescription(mResourceBundle.getString("ItemPriceInfo.getCurrentPriceDetailsForRange.param0.shortDescription")); 

      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "getCurrentPriceDetailsForRange", new String[] {"atg.core.util.Range", }, null), pd);
           
      md.setExpert(false);     
      md.setHidden(true);

      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.getCurrentPriceDetailsForRange:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor md =
        new MethodDescriptor(methodReferenceFor(ItemPriceInfo.class, "toString", null, null));
           
      md.setExpert(false);     
      // toString gets a hidden descriptor with no short description, so the absence of a bundle
      // key cannot drop it.
      md.setHidden(true);

      map.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.ItemPriceInfo.toString:");
      t.printStackTrace();
    }

    // The merge receives this class's own descriptors keyed by signature, and the cached array is
    // its return value. How superclass methods are combined with these entries is decided by the
    // merge.
    methodDescriptors =
      mergeSuperclassMethodBeanInfos(ItemPriceInfo.class, beanInfo, map);
  }

  //---------------------------------------------------------------------
  /**
   * Generates property descriptor data.
   */

  private void generatePropertyDescriptorData() {
    ItemPriceInfoBeanInfo beanInfo = getItemPriceInfoBeanInfo();
    // Entries are keyed by property name, so each property appears at most once before merging.
    ConcurrentHashMap map = new ConcurrentHashMap();

    try {
      PropertyDescriptor desc =
        new PropertyDescriptor("quantityDiscounted",
                               methodReferenceFor(ItemPriceInfo.class, "getQuantityDiscounted", null, "long"),
                               methodReferenceFor(ItemPriceInfo.class, "setQuantityDiscounted", new String[] {"long"}, "void"));
      desc.setBound(false);
      // The property is neither bound nor constrained, so tools expect no PropertyChangeEvent or
      // veto when the setter runs.
      desc.setConstrained(false);
      // A null editor class means createPropertyEditor yields no editor, so tools fall back to
      // finding one by the property type.
      desc.setPropertyEditorClass(null);
      desc.setExpert(false);
      desc.setHidden(false);
      desc.setShortDescription(mResourceBundle.getString("ItemPriceInfo.quantityDiscounted.shortDescription"));
    
      map.put(desc.getName(), desc);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ItemPriceInfo.quantityDiscounted:");
      t.printStackTrace();
    }

    try {
      PropertyDescriptor desc =
        new PropertyDescriptor("salePrice",
                               methodReferenceFor(ItemPriceInfo.class, "getSalePrice", null, "double"),
                               methodReferenceFor(ItemPriceInfo.class, "setSalePrice", new String[] {"double"}, "void"));
      desc.setBound(false);
      desc.setConstrained(false);
      desc.setPropertyEditorClass(null);
      desc.setExpert(false);
      desc.setHidden(false);
      desc.setShortDescription(mResourceBundle.getString("ItemPriceInfo.salePrice.shortDescription"));
    
      map.put(desc.getName(), desc);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ItemPriceInfo.salePrice:");
      t.printStackTrace();
    }

    try {
      PropertyDescriptor desc =
        new PropertyDescriptor("currentPriceDetailsSorted",
                               methodReferenceFor(ItemPriceInfo.class, "getCurrentPriceDetailsSorted", null, "java.util.List"),
                               null);
      desc.setBound(false);
      desc.setConstrained(false);
      desc.setPropertyEditorClass(null);
      desc.setExpert(false);
      desc.setHidden(false);
      desc.setShortDescription(mResourceBundle.getString("ItemPriceInfo.currentPriceDetailsSorted.shortDescription"));

      map.put(desc.getName(), desc);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ItemPriceInfo.currentPriceDetailsSorted:");
      t.printStackTrace();
    }

    try {
      PropertyDescriptor desc =
        new PropertyDescriptor("quantityAsQualifier",
                               methodReferenceFor(ItemPriceInfo.class, "getQuantityAsQualifier", null, "long"),
                               methodReferenceFor(ItemPriceInfo.class, "setQuantityAsQualifier", new String[] {"long"}, "void"));

      desc.setBound(false);
      desc.setConstrained(false);
      desc.setPropertyEditorClass(null);
      desc.setExpert(false);
      desc.setHidden(false);
      desc.setShortDescription(mResourceBundle.getString("ItemPriceInfo.quantityAsQualifier.shortDescription"));

      map.put(desc.getName(), desc);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ItemPriceInfo.quantityAsQualifier:");
      t.printStackTrace();
    }

    try {
      PropertyDescriptor desc =
        new PropertyDescriptor("listPrice",
                               methodReferenceFor(ItemPriceInfo.class, "getListPrice", null, "double"),
                               methodReferenceFor(ItemPriceInfo.class, "setListPrice", new String[] {"double"}, "void"));
     
      desc.setBound(false);
      desc.setConstrained(false);
      desc.setPropertyEditorClass(null);
      desc.setExpert(false);
      desc.setHidden(false);
      desc.setShortDescription(mResourceBundle.getString("ItemPriceInfo.listPrice.shortDescription"));
    
      map.put(desc.getName(), desc);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ItemPriceInfo.listPrice:");
      t.printStackTrace();
    }

    try {
      PropertyDescriptor desc =
        new PropertyDescriptor("currentPriceDetails",
                               methodReferenceFor(ItemPriceInfo.class, "getCurrentPriceDetails", null, "java.util.List"),
                               methodReferenceFor(ItemPriceInfo.class, "setCurrentPriceDetails", new String[] {"java.util.List"}, "void"));
     
      // Both accessors use java.util.List, so the read and write types agree and the constructor
      // accepts the pair.
      desc.setBound(false);
      desc.setConstrained(false);
      desc.setPropertyEditorClass(null);
      desc.setExpert(false);
      desc.setHidden(false);
      desc.setShortDescription(mResourceBundle.getString("ItemPriceInfo.currentPriceDetails.shortDescription"));
    
      map.put(desc.getName(), desc);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ItemPriceInfo.currentPriceDetails:");
      t.printStackTrace();
    }


    try {
      PropertyDescriptor desc =
        new PropertyDescriptor("discountable",
                               methodReferenceFor(ItemPriceInfo.class, "getDiscountable", null, "boolean"),
                               methodReferenceFor(ItemPriceInfo.class, "setDiscountable", new String[] {"boolean"}, "void"));

      desc.setBound(false);
      desc.setConstrained(false);
      desc.setPropertyEditorClass(null);
      desc.setExpert(false);
      // discountable is the only property here that is hidden and the only one without a short
      // description, which matches its hidden getter and setter above. With no bundle lookup, a
      // missing key cannot drop it.
      desc.setHidden(true);
    
      map.put(desc.getName(), desc);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ItemPriceInfo.discountable:");
      t.printStackTrace();
    }

    try {
      PropertyDescriptor desc =
        new PropertyDescriptor("orderDiscountShare",
                               methodReferenceFor(ItemPriceInfo.class, "getOrderDiscountShare", null, "double"),
                               methodReferenceFor(ItemPriceInfo.class, "setOrderDiscountShare", new String[] {"double"}, "void"));

      desc.setBound(false);
      desc.setConstrained(false);
      desc.setPropertyEditorClass(null);
      desc.setExpert(false);
      desc.setHidden(false);
      desc.setShortDescription(mResourceBundle.getString("ItemPriceInfo.orderDiscountShare.shortDescription"));
     
      map.put(desc.getName(), desc);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ItemPriceInfo.orderDiscountShare:");
      t.printStackTrace();
    }

    try {
      PropertyDescriptor desc =
        new PropertyDescriptor("priceList",
                               methodReferenceFor(ItemPriceInfo.class, "getPriceList", null, "atg.repository.RepositoryItem"),
                               methodReferenceFor(ItemPriceInfo.class, "setPriceList", new String[] {"atg.repository.RepositoryItem"}, "void"));
    
      desc.setBound(false);
      desc.setConstrained(false);
      desc.setPropertyEditorClass(null);
      desc.setExpert(false);
      desc.setHidden(false);
      desc.setShortDescription(mResourceBundle.getString("ItemPriceInfo.priceList.shortDescription"));
    
      map.put(desc.getName(), desc);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ItemPriceInfo.priceList:");
      t.printStackTrace();
    }

    try {
      PropertyDescriptor desc =
        new PropertyDescriptor("onSale",
                               methodReferenceFor(ItemPriceInfo.class, "isOnSale", null, "boolean"),
                               methodReferenceFor(ItemPriceInfo.class, "setOnSale", new String[] {"boolean"}, "void"));

      desc.setBound(false);
      desc.setConstrained(false);
      desc.setPropertyEditorClass(null);
      desc.setExpert(false);
      desc.setHidden(false);
      desc.setShortDescription(mResourceBundle.getString("ItemPriceInfo.onSale.shortDescription"));
     
      map.put(desc.getName(), desc);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ItemPriceInfo.onSale:");
      t.printStackTrace();
    }

    try {
      PropertyDescriptor desc =
        new PropertyDescriptor("rawTotalPrice",
                               methodReferenceFor(ItemPriceInfo.class, "getRawTotalPrice", null, "double"),
                               methodReferenceFor(ItemPriceInfo.class, "setRawTotalPrice", new String[] {"double"}, "void"));
    
      desc.setBound(false);
      desc.setConstrained(false);
      desc.setPropertyEditorClass(null);
      desc.setExpert(false);
      desc.setHidden(false);
      desc.setShortDescription(mResourceBundle.getString("ItemPriceInfo.rawTotalPrice.shortDescription"));
     
      map.put(desc.getName(), desc);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.ItemPriceInfo.rawTotalPrice:");
      t.printStackTrace();
    }

    // ConcurrentHashMap keeps no insertion order, so any order in the cached array comes from the
    // merge, not from the order in which properties were built above.
    propertyDescriptors =
      mergeSuperclassPropertyBeanInfos(ItemPriceInfo.class, beanInfo, map);
  }

  //----------------------------------------------------------------------
  // BeanInfo methods
  //----------------------------------------------------------------------
  // ----------------------------------------
  /**
   * Return the class' bean descriptor.
   */
  public BeanDescriptor getBeanDescriptor() {
    // The descriptor is built on the first call, and later calls on any instance return the same
    // static object. The null check is not synchronized, so two racing first calls may both
    // generate it, and the later assignment stays.
    if (beanDescriptor == null)
      generateBeanDescriptorData();
    return beanDescriptor;
  }
 
  /**
   * This replaces the shared static cache for all instances. Passing null makes the next
   * getBeanDescriptor rebuild the descriptor.
   */
  public void setBeanDescriptor (BeanDescriptor pBeanDescriptor) {
    beanDescriptor = pBeanDescriptor;
  }

 
  // ----------------------------------------
  /**
   * Return the class' event set descriptor.
   */

  public EventSetDescriptor[] getEventSetDescriptors() {
    // The array is built on the first call through the superclass merge and then returned from the
    // static cache.
    if (eventSetDescriptors == null)
      generateEventSetDescriptorData();
    return eventSetDescriptors;
  }
 
  /**
   * This replaces the shared cache. Setting it to null makes the next getEventSetDescriptors run
   * the merge again.
   */
  public void setEventSetDescriptors (EventSetDescriptor[] pEventSetDescriptors) {
    eventSetDescriptors = pEventSetDescriptors;
  }

 
  // ----------------------------------------
  /**
   * Return the class' method descriptors.
   */

  public MethodDescriptor[] getMethodDescriptors() {
    // The first call runs the whole method-descriptor build, including the bundle reads. Later
    // calls return the cached array without rebuilding it.
    if (methodDescriptors == null)
      generateMethodDescriptorData();
    return methodDescriptors;
  }
 
  /**
   * This replaces the shared cache for every instance. A null value makes the next
   * getMethodDescriptors rebuild every entry, reprinting any failures to standard error.
   */
  public void setMethodDescriptors (MethodDescriptor[] pMethodDescriptors) {
    methodDescriptors = pMethodDescriptors;
  }

 
  // ----------------------------------------
  /**
   * Return the class' property descriptors.
   */

  public PropertyDescriptor[] getPropertyDescriptors() {
    // The first call builds the properties and merges them with the superclass's properties. Later
    // calls return the same static array.
    if (propertyDescriptors == null)
      generatePropertyDescriptorData();
    return propertyDescriptors;
  }
 
  /**
   * This replaces the shared cache for every instance. A null value makes the next
   * getPropertyDescriptors rebuild it from ItemPriceInfo's accessors.
   */
  public void setPropertyDescriptors (PropertyDescriptor[] pPropertyDescriptors) {
    propertyDescriptors = pPropertyDescriptors;
  }

 }
