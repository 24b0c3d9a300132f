/*
 * Supplies the JavaBeans introspection data for CostCenterDroplet, building each kind of
 * descriptor lazily and caching it in a static field. A public getter finds its cache null and
 * runs the matching private generator. That generator resolves methods reflectively through the
 * inherited methodReferenceFor, wraps them in descriptors, gathers them in a ConcurrentHashMap and
 * passes the map to a mergeSuperclass helper, whose result becomes the cache. Display texts come
 * from a resource bundle that getCostCenterDropletBeanInfo loads before any generator reads it.
 * Each descriptor is built in its own try block, so a failure prints to standard error and drops
 * only that entry.
 */
package atg.commerce.order.purchase;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extends GeneratedBeanInfo, which provides methodReferenceFor, methodSignature and the
 * mergeSuperclass helpers used below. Every cache in this class is static, so all instances share
 * one set of descriptors, and a setter called on any instance changes what every instance returns.
 */
public class CostCenterDropletBeanInfo	
  extends GeneratedBeanInfo
{
	public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * Shared instance handed to setBeanDescriptor and to the mergeSuperclass helpers.
   * getCostCenterDropletBeanInfo creates it on first use and reuses it afterwards, so the
   * generators work against this object rather than against whichever instance the introspector
   * called.
   */
  static CostCenterDropletBeanInfo mBeanInfo;
  //-------------------------------------
  
  /** Constructor **/
  public CostCenterDropletBeanInfo ()
  {
  } 

  /**
   * Cached bean descriptor; null means it has not been built yet. getBeanDescriptor fills it
   * through generateBeanDescriptorData. setBeanDescriptor can replace it, or reset it to null so
   * that the next get rebuilds it.
   */
  static BeanDescriptor beanDescriptor; 
  /**
   * Cached event set descriptors, filled from the value mergeSuperclassEventSetBeanInfos returns.
   * A null here, whether never built or set back to null, makes getEventSetDescriptors run the
   * generator again.
   */
  static EventSetDescriptor[] eventSetDescriptors; 
  /**
   * Cached method descriptors for CostCenterDroplet: the entries generateMethodDescriptorData
   * collects, after the superclass merge. The generator has a local map with the same name, which
   * is why it assigns this field with the class name in front.
   */
  static MethodDescriptor[] methodDescriptors; 
  /**
   * Cached property descriptors built by generatePropertyDescriptorData. Like the other caches it
   * is static, so the first build on any instance serves every instance afterwards.
   */
  static PropertyDescriptor[] propertyDescriptors; 
  /**
   * Bundle holding the short descriptions for parameters, methods and properties. It stays null
   * until _initResourceBundle runs. Every getString call in the generators relies on
   * getCostCenterDropletBeanInfo having run that method first.
   */
  static ResourceBundle mResourceBundle;
  
   /**
    * Loads the bundle on the first call and returns the same object afterwards. Because the method
    * is static synchronized, concurrent first callers lock on the class, so only one performs the
    * lookup and the rest find the field already set.
    */
   private static synchronized ResourceBundle _initResourceBundle() {    
     if (mResourceBundle == null) {
      // ResourceBundle.getBundle resolves the named bundle family for the default locale and
      // throws MissingResourceException when no bundle is found. Nothing here catches that
      // exception. The generators reach this call outside their try blocks, so the exception
      // propagates to whoever called the public getter.
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.order.purchase.PurchaseBeanInfoResources");
     }
     return mResourceBundle;
   }

  //-------------------------------------
  /** 
   * Get this bean info.
   * @return the BeanInfo for this bean. 
   */
  private CostCenterDropletBeanInfo getCostCenterDropletBeanInfo() {
     // Runs first because each generator calls this method before any getString, and the
     // generators then read mResourceBundle directly, ignoring the returned value. Without this
     // line the field would still be null at the first getString. Each described block would then
     // throw NullPointerException and be skipped by its catch.
     _initResourceBundle();
     
     // Creates the shared instance on the first call only; later calls return that same object.
     // The constructor body is empty, so creating the instance does not touch any cache.
     if (mBeanInfo == null) {
       mBeanInfo = new CostCenterDropletBeanInfo();
     }
     return mBeanInfo;
  }   

  //-------------------------------------
  /** 
   * Generates bean descriptor.
   */
  private void generateBeanDescriptorData() {
    // Bean Descriptor Info
    CostCenterDropletBeanInfo beanInfo = getCostCenterDropletBeanInfo(); 
    // Describes the bean class alone, with no customizer class. This object is what
    // getBeanDescriptor returns once generation finishes.
    beanDescriptor = new  BeanDescriptor( CostCenterDroplet.class );

    // beanDescriptor is static, so this call stores the object just assigned into the same field.
    // The value getBeanDescriptor returns stays the same object.
    beanInfo.setBeanDescriptor(beanDescriptor);
   
     // Runs after the descriptor is stored, so the inherited helper receives the bean class and
     // the shared instance with its descriptor already in place.
     mergeSuperclassAttributeBeanInfos(CostCenterDroplet.class, beanInfo);
  }

  //-------------------------------------
  /** 
   * Generates event set descriptors.
   */
  private void generateEventSetDescriptorData() {
    // Called first so that the bundle and the shared instance exist before the merge below. This
    // generator declares no event sets of its own.
    CostCenterDropletBeanInfo beanInfo = getCostCenterDropletBeanInfo();

    // Event Set Descriptor Data
    ConcurrentHashMap eventSetDescriptors = new  ConcurrentHashMap();
    
   	// The local map is still empty when it is passed, so the cached array holds only what
   	// mergeSuperclassEventSetBeanInfos returns for CostCenterDroplet. The field is qualified with
   	// the class name because the local map shadows it.
   	CostCenterDropletBeanInfo.eventSetDescriptors = mergeSuperclassEventSetBeanInfos (CostCenterDroplet.class, beanInfo, eventSetDescriptors);
  }

  //-------------------------------------
  /** 
   * Generates method descriptors.
   */
  private void generateMethodDescriptorData() {
    // Must precede the first block below: it loads mResourceBundle, which the parameter and method
    // short descriptions read.
    CostCenterDropletBeanInfo beanInfo = getCostCenterDropletBeanInfo(); 
    // Local, raw-typed map keyed by the methodSignature of each resolved Method. The map itself
    // keeps no insertion order, so the order of the blocks below is not carried through it.
    ConcurrentHashMap methodDescriptors = new  ConcurrentHashMap();
    
    // Each method gets its own try block. A failed lookup or a missing bundle key skips only this
    // descriptor, and the next block still runs.
    try {
    // Creating setGetOrderFromId Method Descriptor
      String methodName = "setGetOrderFromId";
      // Parameter metadata for the single boolean argument: the name pGetOrderFromId and a text
      // from the bundle. ParameterDescriptors line up with the Method's parameters by their
      // position in the array passed to the MethodDescriptor constructor.
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pGetOrderFromId");
      // getString throws MissingResourceException when the key is absent. The catch then drops the
      // whole method descriptor, not just its text, so a missing key removes setGetOrderFromId
      // from the result entirely.
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setGetOrderFromId.param0.shortDescription"));
      // Parameter types are given as type names: primitive names such as boolean, and fully
      // qualified names for classes. Example: {"boolean"} asks for a setGetOrderFromId that takes
      // one boolean.
      String[] params = {"boolean"};
      // Method blocks pass null as the return type. The property blocks further down pass the
      // expected type name instead, for example boolean for an is-getter and void for a setter.
      String returnType = null;
      // methodReferenceFor receives the bean class, the method name, the parameter type names and
      // the return type name. The Method it returns is what the descriptor wraps.
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      // The ParameterDescriptor array has one entry here, in the same order as the params array.
      // The service block further down shows the case with two entries.
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      // Marked as not expert-only, so tools that filter out expert features still list it.
      methodDescriptor.setExpert(false);
      // Left visible. Among the method descriptors only setGetOrderFromId, setOrderId and
      // setOrderManager are visible and carry a method text; every other method descriptor is
      // hidden.
      methodDescriptor.setHidden(false);
      // This method-level key has no param0 segment, so the bundle must hold two keys for this
      // block to succeed: the method key and the param0 key read above.
      methodDescriptor.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setGetOrderFromId.shortDescription"));
      // Keyed by the signature of the Method actually resolved rather than by the name string, so
      // the key follows whatever methodReferenceFor returned. A later put with an equal key would
      // replace this entry.
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      // A failure is reported to standard error with the qualified method name and a stack trace,
      // then swallowed. The generator carries on, and the merged array simply lacks this method.
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setGetOrderFromId:");
      t.printStackTrace();
    }
    try {
    // Creating isGetOrderFromId Method Descriptor
      String methodName = "isGetOrderFromId";
      // No-argument methods such as this is-getter pass null as the parameter list; compare
      // {"boolean"} in the setter block above.
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      // Built without parameter descriptors because the method takes none. If the lookup yields a
      // null Method, this constructor throws and the catch skips the entry.
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      // Hidden even though setGetOrderFromId above is visible. The getOrderFromId property
      // descriptor further down uses this same getter and is itself visible.
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isGetOrderFromId:");
      t.printStackTrace();
    }
    try {
    // Creating setOrderId Method Descriptor
      String methodName = "setOrderId";
      // Same pattern as the boolean setter, with the parameter named pOrderId. Worked case: name
      // setOrderId, params {"java.lang.String"} and return type null give one visible descriptor,
      // with texts from the keys CostCenterDroplet.setOrderId.param0.shortDescription and
      // CostCenterDroplet.setOrderId.shortDescription.
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pOrderId");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setOrderId.param0.shortDescription"));
      // Class-typed parameters are written fully qualified, so java.lang.String is spelled out
      // even though Java source could write String.
      String[] params = {"java.lang.String"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      // Method text keys are built from the bean's simple name, the method name and
      // shortDescription. Every described method in this generator follows that scheme.
      methodDescriptor.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setOrderId.shortDescription"));
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setOrderId:");
      t.printStackTrace();
    }
    try {
    // Creating getOrderId Method Descriptor
      String methodName = "getOrderId";
      // No-argument getter for orderId. Its method descriptor is hidden, while the orderId
      // property descriptor further down is visible and described.
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getOrderId:");
      t.printStackTrace();
    }
    try {
    // Creating setOrderManager Method Descriptor
      String methodName = "setOrderManager";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pOrderManager");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setOrderManager.param0.shortDescription"));
      // The parameter type name must match the declared parameter type, here
      // atg.commerce.order.SimpleOrderManager. The orderManager property block later expects
      // getOrderManager to return that same type.
      String[] params = {"atg.commerce.order.SimpleOrderManager"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      // The last visible method descriptor. Every method descriptor after this point is hidden and
      // gets no method-level text, though most still read a parameter text.
      methodDescriptor.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setOrderManager.shortDescription"));
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setOrderManager:");
      t.printStackTrace();
    }
    try {
    // Creating getOrderManager Method Descriptor
      String methodName = "getOrderManager";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getOrderManager:");
      t.printStackTrace();
    }
    try {
    // Creating setOrder Method Descriptor
      String methodName = "setOrder";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pOrder");
      // The method descriptor itself is hidden and gets no method text, but the parameter text is
      // still read. A missing CostCenterDroplet.setOrder.param0.shortDescription key therefore
      // still drops this entry.
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setOrder.param0.shortDescription"));
      // atg.commerce.order.Order is also the type the order property block expects getOrder to
      // return.
      String[] params = {"atg.commerce.order.Order"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      // Hidden, unlike setOrderId. The two blocks differ in the parameter type, the visibility and
      // the absent method text.
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setOrder:");
      t.printStackTrace();
    }
    try {
    // Creating getOrder Method Descriptor
      String methodName = "getOrder";
      String[] params = null;
      String returnType = null;
      // Passes null params and a null return type, as every method block does. The order property
      // block later looks up this same method with atg.commerce.order.Order as the return type
      // name.
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getOrder:");
      t.printStackTrace();
    }
    try {
    // Creating setProfile Method Descriptor
      String methodName = "setProfile";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pProfile");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setProfile.param0.shortDescription"));
      // The profile setter takes atg.repository.RepositoryItem. The same name appears as the
      // getter's return type in the profile property block.
      String[] params = {"atg.repository.RepositoryItem"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setProfile:");
      t.printStackTrace();
    }
    try {
    // Creating getProfile Method Descriptor
      String methodName = "getProfile";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getProfile:");
      t.printStackTrace();
    }
    try {
    // Creating setClearCostCenterContainer Method Descriptor
      String methodName = "setClearCostCenterContainer";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      // Parameter names follow a fixed pattern: p followed by the part after set. For example,
      // setClearCostCenterContainer gets pClearCostCenterContainer.
      param0.setName("pClearCostCenterContainer");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setClearCostCenterContainer.param0.shortDescription"));
      String[] params = {"boolean"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      // Hidden and without a method text. Only the param0 key for setClearCostCenterContainer is
      // read from the bundle in this block.
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setClearCostCenterContainer:");
      t.printStackTrace();
    }
    try {
    // Creating isClearCostCenterContainer Method Descriptor
      String methodName = "isClearCostCenterContainer";
      String[] params = null;
      String returnType = null;
      // Boolean is-getters are registered here as plain method descriptors, and again with their
      // setters in the property blocks. The two lists are built independently, so dropping one
      // kind does not drop the other.
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isClearCostCenterContainer:");
      t.printStackTrace();
    }
    try {
    // Creating setClearCostCenterMap Method Descriptor
      String methodName = "setClearCostCenterMap";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pClearCostCenterMap");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setClearCostCenterMap.param0.shortDescription"));
      String[] params = {"boolean"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setClearCostCenterMap:");
      t.printStackTrace();
    }
    try {
    // Creating isClearCostCenterMap Method Descriptor
      String methodName = "isClearCostCenterMap";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isClearCostCenterMap:");
      t.printStackTrace();
    }
    try {
    // Creating setClearAll Method Descriptor
      String methodName = "setClearAll";
      // setClearAll follows the boolean setter template: one ParameterDescriptor, params
      // {"boolean"}, return type null, hidden, and a param0 text read from the bundle.
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pClearAll");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setClearAll.param0.shortDescription"));
      String[] params = {"boolean"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setClearAll:");
      t.printStackTrace();
    }
    try {
    // Creating isClearAll Method Descriptor
      String methodName = "isClearAll";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isClearAll:");
      t.printStackTrace();
    }
    try {
    // Creating setInitCostCenters Method Descriptor
      String methodName = "setInitCostCenters";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      // pInitCostCenters only names the parameter for tools. Selecting the method relies on the
      // name and the type list, not on this string.
      param0.setName("pInitCostCenters");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setInitCostCenters.param0.shortDescription"));
      String[] params = {"boolean"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      // Hidden. The initCostCenters property block further down reuses this setter and is hidden
      // too.
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setInitCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating isInitCostCenters Method Descriptor
      String methodName = "isInitCostCenters";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isInitCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating setInitItemCostCenters Method Descriptor
      String methodName = "setInitItemCostCenters";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pInitItemCostCenters");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setInitItemCostCenters.param0.shortDescription"));
      String[] params = {"boolean"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setInitItemCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating isInitItemCostCenters Method Descriptor
      String methodName = "isInitItemCostCenters";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isInitItemCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating setLoadCostCenters Method Descriptor
      String methodName = "setLoadCostCenters";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pLoadCostCenters");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setLoadCostCenters.param0.shortDescription"));
      String[] params = {"boolean"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setLoadCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating isLoadCostCenters Method Descriptor
      String methodName = "isLoadCostCenters";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isLoadCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating setSingleCostCenter Method Descriptor
      String methodName = "setSingleCostCenter";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pSingleCostCenter");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setSingleCostCenter.param0.shortDescription"));
      // setSingleCostCenter takes a java.lang.String, so its type name is a qualified class name
      // rather than a primitive. The singleCostCenter property block later pairs this setter with
      // getSingleCostCenter returning java.lang.String.
      String[] params = {"java.lang.String"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setSingleCostCenter:");
      t.printStackTrace();
    }
    try {
    // Creating getSingleCostCenter Method Descriptor
      String methodName = "getSingleCostCenter";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getSingleCostCenter:");
      t.printStackTrace();
    }
    try {
    // Creating setUseAmount Method Descriptor
      String methodName = "setUseAmount";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pUseAmount");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setUseAmount.param0.shortDescription"));
      // setUseAmount takes a boolean. The useAmount property block later pairs it with
      // isUseAmount, looked up with return type boolean.
      String[] params = {"boolean"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setUseAmount:");
      t.printStackTrace();
    }
    try {
    // Creating isUseAmount Method Descriptor
      String methodName = "isUseAmount";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isUseAmount:");
      t.printStackTrace();
    }
    try {
    // Creating setInitShippingCostCenters Method Descriptor
      String methodName = "setInitShippingCostCenters";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pInitShippingCostCenters");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setInitShippingCostCenters.param0.shortDescription"));
      // The shipping, order and tax init setters differ only in their name strings and bundle
      // keys, and each needs its own param0 key in the bundle to be kept.
      String[] params = {"boolean"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setInitShippingCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating isInitShippingCostCenters Method Descriptor
      String methodName = "isInitShippingCostCenters";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isInitShippingCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating setInitOrderCostCenters Method Descriptor
      String methodName = "setInitOrderCostCenters";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pInitOrderCostCenters");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setInitOrderCostCenters.param0.shortDescription"));
      String[] params = {"boolean"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setInitOrderCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating isInitOrderCostCenters Method Descriptor
      String methodName = "isInitOrderCostCenters";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isInitOrderCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating setInitTaxCostCenters Method Descriptor
      String methodName = "setInitTaxCostCenters";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pInitTaxCostCenters");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setInitTaxCostCenters.param0.shortDescription"));
      String[] params = {"boolean"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setInitTaxCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating isInitTaxCostCenters Method Descriptor
      String methodName = "isInitTaxCostCenters";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isInitTaxCostCenters:");
      t.printStackTrace();
    }
    try {
    // Creating setCommerceIdentifierCostCenterContainer Method Descriptor
      String methodName = "setCommerceIdentifierCostCenterContainer";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pCommerceIdentifierCostCenterContainer");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setCommerceIdentifierCostCenterContainer.param0.shortDescription"));
      // CommerceIdentifierCostCenterContainer lives in the same package as this class, but it is
      // still written fully qualified, as every class name passed to methodReferenceFor is.
      String[] params = {"atg.commerce.order.purchase.CommerceIdentifierCostCenterContainer"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setCommerceIdentifierCostCenterContainer:");
      t.printStackTrace();
    }
    try {
    // Creating getCommerceIdentifierCostCenterContainer Method Descriptor
      String methodName = "getCommerceIdentifierCostCenterContainer";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getCommerceIdentifierCostCenterContainer:");
      t.printStackTrace();
    }
    try {
    // Creating setCostCenterMapContainer Method Descriptor
      String methodName = "setCostCenterMapContainer";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pCostCenterMapContainer");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setCostCenterMapContainer.param0.shortDescription"));
      // The parameter type atg.commerce.order.purchase.CostCenterMapContainer must agree with the
      // costCenterMapContainer property block, which looks up the getter with that return type.
      String[] params = {"atg.commerce.order.purchase.CostCenterMapContainer"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setCostCenterMapContainer:");
      t.printStackTrace();
    }
    try {
    // Creating getCostCenterMapContainer Method Descriptor
      String methodName = "getCostCenterMapContainer";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getCostCenterMapContainer:");
      t.printStackTrace();
    }
    try {
    // Creating setCostCenterManager Method Descriptor
      String methodName = "setCostCenterManager";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pCostCenterManager");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setCostCenterManager.param0.shortDescription"));
      // The setter takes atg.commerce.order.CostCenterManager. The costCenterManager property
      // block later matches its getter against the same name.
      String[] params = {"atg.commerce.order.CostCenterManager"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setCostCenterManager:");
      t.printStackTrace();
    }
    try {
    // Creating getCostCenterManager Method Descriptor
      String methodName = "getCostCenterManager";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getCostCenterManager:");
      t.printStackTrace();
    }
    try {
    // Creating setPropertyManager Method Descriptor
      String methodName = "setPropertyManager";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pPropertyManager");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setPropertyManager.param0.shortDescription"));
      // The setter takes atg.commerce.profile.CommercePropertyManager, a type from a different
      // package, so the full name is required for the lookup.
      String[] params = {"atg.commerce.profile.CommercePropertyManager"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setPropertyManager:");
      t.printStackTrace();
    }
    try {
    // Creating getPropertyManager Method Descriptor
      String methodName = "getPropertyManager";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getPropertyManager:");
      t.printStackTrace();
    }
    try {
    // Creating setCostCentersPropertyName Method Descriptor
      String methodName = "setCostCentersPropertyName";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pCostCentersPropertyName");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setCostCentersPropertyName.param0.shortDescription"));
      // A String-typed setter. The costCentersPropertyName property block later pairs it with
      // getCostCentersPropertyName returning java.lang.String.
      String[] params = {"java.lang.String"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setCostCentersPropertyName:");
      t.printStackTrace();
    }
    try {
    // Creating getCostCentersPropertyName Method Descriptor
      String methodName = "getCostCentersPropertyName";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getCostCentersPropertyName:");
      t.printStackTrace();
    }
    try {
    // Creating setDefaultCostCenterPropertyName Method Descriptor
      String methodName = "setDefaultCostCenterPropertyName";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pDefaultCostCenterPropertyName");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setDefaultCostCenterPropertyName.param0.shortDescription"));
      // Another String-typed setter, mirrored by the defaultCostCenterPropertyName property block.
      String[] params = {"java.lang.String"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setDefaultCostCenterPropertyName:");
      t.printStackTrace();
    }
    try {
    // Creating getDefaultCostCenterPropertyName Method Descriptor
      String methodName = "getDefaultCostCenterPropertyName";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getDefaultCostCenterPropertyName:");
      t.printStackTrace();
    }
    try {
    // Creating setContainsCCOrderRel Method Descriptor
      String methodName = "setContainsCCOrderRel";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pContainsCCOrderRel");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.setContainsCCOrderRel.param0.shortDescription"));
      // setContainsCCOrderRel takes a boolean. The containsCCOrderRel property block pairs it with
      // isContainsCCOrderRel.
      String[] params = {"boolean"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setContainsCCOrderRel:");
      t.printStackTrace();
    }
    try {
    // Creating isContainsCCOrderRel Method Descriptor
      String methodName = "isContainsCCOrderRel";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.isContainsCCOrderRel:");
      t.printStackTrace();
    }
    try {
    // Creating setRelationshipCount Method Descriptor
      String methodName = "setRelationshipCount";
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pRelationshipCount");
      // Unlike the other setters, this block sets no short description on its int parameter. It
      // reads nothing from the bundle and cannot fail on a missing key.
      String[] params = {"int"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0          });
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.setRelationshipCount:");
      t.printStackTrace();
    }
    try {
    // Creating getRelationshipCount Method Descriptor
      String methodName = "getRelationshipCount";
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getRelationshipCount:");
      t.printStackTrace();
    }
    try {
    // Creating getInitializeCostCenterIdentifier Method Descriptor
      String methodName = "getInitializeCostCenterIdentifier";
      // getInitializeCostCenterIdentifier has no setter block in this generator. The
      // initializeCostCenterIdentifier property block later builds it as a read-only property.
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getInitializeCostCenterIdentifier:");
      t.printStackTrace();
    }
    try {
    // Creating getDefaultCostCenter Method Descriptor
      String methodName = "getDefaultCostCenter";
      // getDefaultCostCenter also stands alone, with no setter. The defaultCostCenter property
      // later expects it to return atg.commerce.order.CostCenter.
      String[] params = null;
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.getDefaultCostCenter:");
      t.printStackTrace();
    }
    try {
    // Creating service Method Descriptor
      String methodName = "service";
      // First of two parameter descriptors for service, named pRequest, with its own bundle text.
      ParameterDescriptor param0 = new  ParameterDescriptor();
      param0.setName("pRequest");
      param0.setShortDescription( mResourceBundle.getString("CostCenterDroplet.service.param0.shortDescription"));
      // Second parameter descriptor. Its position must match the second type name in params below.
      ParameterDescriptor param1 = new  ParameterDescriptor();
      param1.setName("pResponse");
      param1.setShortDescription( mResourceBundle.getString("CostCenterDroplet.service.param1.shortDescription"));
      // Two type names in declared order, request type first, then response type. Swapping them
      // would ask for a different signature.
      String[] params = {"atg.servlet.DynamoHttpServletRequest","atg.servlet.DynamoHttpServletResponse"};
      String returnType = null;
      Method method = methodReferenceFor( CostCenterDroplet.class, methodName, params, returnType );
      // The parameter descriptors are passed in the same order as params, so pRequest describes
      // the first argument and pResponse the second.
      MethodDescriptor methodDescriptor = new  MethodDescriptor(method, new ParameterDescriptor[] {
        param0      ,  param1    });
      methodDescriptor.setExpert(false);
      // Hidden and given no method-level text. Only the two parameter texts come from the bundle,
      // and either key missing drops service from the result.
      methodDescriptor.setHidden(true);
      methodDescriptors.put(methodSignature(methodDescriptor.getMethod()),methodDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterDroplet.service:");
      t.printStackTrace();
    }

	// Hands the collected map and the shared instance to mergeSuperclassMethodBeanInfos. The array
	// it returns, not the map, becomes the cache that getMethodDescriptors hands out.
	CostCenterDropletBeanInfo.methodDescriptors = mergeSuperclassMethodBeanInfos (CostCenterDroplet.class, beanInfo, methodDescriptors);
  }

  //-------------------------------------
  /** 
   * Generates property descriptors.
   */
  private void generatePropertyDescriptorData() {
    // Loads the bundle before the getOrderFromId, orderId and orderManager blocks read their
    // texts.
    CostCenterDropletBeanInfo beanInfo = getCostCenterDropletBeanInfo(); 
    // Keyed by the name getName() returns. If two blocks used the same property name, only the
    // later descriptor would remain.
    ConcurrentHashMap propertyDescriptors = new  ConcurrentHashMap();
    
    // Each property has its own try block. A failed lookup, a getter/setter type mismatch or a
    // missing bundle key drops only that property.
    try {
      // Creating costCenterMapContainer PropertyDescriptor
      String propertyName = "costCenterMapContainer";
      // Getter and setter names are written out rather than derived from the property name, so
      // each block can use get or is as the bean class declares.
      String getterMethodName = "getCostCenterMapContainer";
      String setterMethodName = "setCostCenterMapContainer";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      // The getter lookup passes null parameters and the expected return type name, here
      // atg.commerce.order.purchase.CostCenterMapContainer.
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null,  "atg.commerce.order.purchase.CostCenterMapContainer");
      //CostCenterDropletBeanInfo complex Property.setMethod found 
      params = new String[] {"atg.commerce.order.purchase.CostCenterMapContainer"};
      // The setter lookup passes the single parameter type, plus void as its return type.
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params,"void");
      // PropertyDescriptor(String, Method, Method) checks that the read and write methods agree on
      // the property type and throws IntrospectionException if they do not. The catch below then
      // drops this property.
      propertyDescriptor = new PropertyDescriptor( propertyName, getter, setter);
      // Neither bound nor constrained, so the descriptor tells tools that changes fire no
      // PropertyChangeEvent and cannot be vetoed.
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      // No custom editor, so tools use whatever editor is registered for the property's type.
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      // Hidden, like every property here except getOrderFromId, orderId and orderManager.
      propertyDescriptor.setHidden(true);
      // put replaces any earlier entry under the same name. The map holds one descriptor per
      // property name.
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.costCenterMapContainer:");
      t.printStackTrace();
    }
    try {
      // Creating getOrderFromId PropertyDescriptor
      String propertyName = "getOrderFromId";
      String isGetterMethodName = "isGetOrderFromId";
      String setterMethodName = "setGetOrderFromId";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      // Setter lookup for a boolean property: params {"boolean"} and return type void.
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      // Both methods use boolean, so the constructor's type check passes once both lookups
      // succeed.
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      // Visible and described. This property, orderId and orderManager are the only properties a
      // property sheet would list.
      propertyDescriptor.setHidden(false);
      // The property text key CostCenterDroplet.getOrderFromId.shortDescription is separate from
      // the method key CostCenterDroplet.setGetOrderFromId.shortDescription used earlier, so both
      // must exist in the bundle.
      propertyDescriptor.setShortDescription( mResourceBundle.getString("CostCenterDroplet.getOrderFromId.shortDescription"));
      propertyDescriptors.put(propertyDescriptor.getName(),propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.getOrderFromId:");
      t.printStackTrace();
    }
    try {
      // Creating clearAll PropertyDescriptor
      String propertyName = "clearAll";
      String isGetterMethodName = "isClearAll";
      String setterMethodName = "setClearAll";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.clearAll:");
      t.printStackTrace();
    }
    try {
      // Creating costCentersPropertyName PropertyDescriptor
      String propertyName = "costCentersPropertyName";
      String getterMethodName = "getCostCentersPropertyName";
      String setterMethodName = "setCostCentersPropertyName";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      // The getter is expected to return java.lang.String, and the setter below takes the same
      // type, so the descriptor's type is String.
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null,  "java.lang.String");
      //CostCenterDropletBeanInfo complex Property.setMethod found 
      params = new String[] {"java.lang.String"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params,"void");
      propertyDescriptor = new PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.costCentersPropertyName:");
      t.printStackTrace();
    }
    try {
      // Creating propertyManager PropertyDescriptor
      String propertyName = "propertyManager";
      String getterMethodName = "getPropertyManager";
      String setterMethodName = "setPropertyManager";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      // propertyManager is typed atg.commerce.profile.CommercePropertyManager on both the getter
      // and setter lookups.
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null,  "atg.commerce.profile.CommercePropertyManager");
      //CostCenterDropletBeanInfo complex Property.setMethod found 
      params = new String[] {"atg.commerce.profile.CommercePropertyManager"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params,"void");
      propertyDescriptor = new PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.propertyManager:");
      t.printStackTrace();
    }
    try {
      // Creating initShippingCostCenters PropertyDescriptor
      String propertyName = "initShippingCostCenters";
      // The boolean is-getter pattern again: isInitShippingCostCenters with return type boolean,
      // and setInitShippingCostCenters taking boolean.
      String isGetterMethodName = "isInitShippingCostCenters";
      String setterMethodName = "setInitShippingCostCenters";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.initShippingCostCenters:");
      t.printStackTrace();
    }
    try {
      // Creating profile PropertyDescriptor
      String propertyName = "profile";
      String getterMethodName = "getProfile";
      String setterMethodName = "setProfile";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null, "atg.repository.RepositoryItem");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"atg.repository.RepositoryItem"};
      // The profile setter is matched on atg.repository.RepositoryItem, the same type the getter
      // lookup above expects.
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.profile:");
      t.printStackTrace();
    }
    try {
      // Creating containsCCOrderRel PropertyDescriptor
      String propertyName = "containsCCOrderRel";
      // containsCCOrderRel uses the is-getter form because its type is boolean.
      String isGetterMethodName = "isContainsCCOrderRel";
      String setterMethodName = "setContainsCCOrderRel";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.containsCCOrderRel:");
      t.printStackTrace();
    }
    try {
      // Creating initOrderCostCenters PropertyDescriptor
      String propertyName = "initOrderCostCenters";
      // initOrderCostCenters follows the same boolean template as the other init flags, hidden and
      // without text.
      String isGetterMethodName = "isInitOrderCostCenters";
      String setterMethodName = "setInitOrderCostCenters";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.initOrderCostCenters:");
      t.printStackTrace();
    }
    try {
      // Creating defaultCostCenter PropertyDescriptor
      String propertyName = "defaultCostCenter";
      // Only a getter name is declared, because this property has no setter.
      String getterMethodName = "getDefaultCostCenter";
      Method getter = null;
      Method setter = null;
      PropertyDescriptor propertyDescriptor;
      // The setter stays null, and PropertyDescriptor accepts a null write method. The result is a
      // read-only property typed by the getter's return type, atg.commerce.order.CostCenter.
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null,  "atg.commerce.order.CostCenter");
      //CostCenterDropletBeanInfo complex Property.setMethod not found 
      propertyDescriptor = new PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.defaultCostCenter:");
      t.printStackTrace();
    }
    try {
      // Creating orderId PropertyDescriptor
      String propertyName = "orderId";
      String getterMethodName = "getOrderId";
      String setterMethodName = "setOrderId";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null, "java.lang.String");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"java.lang.String"};
      // The setter takes java.lang.String, matching getOrderId's expected return type, so the type
      // check passes.
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      // Visible, unlike the getOrderId method descriptor, so tools show orderId as a property.
      propertyDescriptor.setHidden(false);
      // Reads CostCenterDroplet.orderId.shortDescription. If that key is missing, the catch drops
      // the orderId property while the getOrderId and setOrderId method descriptors remain.
      propertyDescriptor.setShortDescription( mResourceBundle.getString("CostCenterDroplet.orderId.shortDescription"));
      propertyDescriptors.put(propertyDescriptor.getName(),propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.orderId:");
      t.printStackTrace();
    }
    try {
      // Creating initializeCostCenterIdentifier PropertyDescriptor
      String propertyName = "initializeCostCenterIdentifier";
      String getterMethodName = "getInitializeCostCenterIdentifier";
      Method getter = null;
      Method setter = null;
      PropertyDescriptor propertyDescriptor;
      // Read-only like defaultCostCenter, typed java.lang.String by the getter, with the setter
      // left null.
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null,  "java.lang.String");
      //CostCenterDropletBeanInfo complex Property.setMethod not found 
      propertyDescriptor = new PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.initializeCostCenterIdentifier:");
      t.printStackTrace();
    }
    try {
      // Creating singleCostCenter PropertyDescriptor
      String propertyName = "singleCostCenter";
      String getterMethodName = "getSingleCostCenter";
      String setterMethodName = "setSingleCostCenter";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      // singleCostCenter is a String property with both accessors, hidden and without text.
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null,  "java.lang.String");
      //CostCenterDropletBeanInfo complex Property.setMethod found 
      params = new String[] {"java.lang.String"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params,"void");
      propertyDescriptor = new PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.singleCostCenter:");
      t.printStackTrace();
    }
    try {
      // Creating relationshipCount PropertyDescriptor
      String propertyName = "relationshipCount";
      // relationshipCount uses get rather than is because its type is int.
      String getterMethodName = "getRelationshipCount";
      String setterMethodName = "setRelationshipCount";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null, "int");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"int"};
      // The setter is looked up with an int parameter and the getter with return type int, so both
      // sides agree and the descriptor's type is int.
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.relationshipCount:");
      t.printStackTrace();
    }
    try {
      // Creating useAmount PropertyDescriptor
      String propertyName = "useAmount";
      // useAmount pairs isUseAmount with setUseAmount. Both are boolean, so the type check passes.
      String isGetterMethodName = "isUseAmount";
      String setterMethodName = "setUseAmount";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.useAmount:");
      t.printStackTrace();
    }
    try {
      // Creating defaultCostCenterPropertyName PropertyDescriptor
      String propertyName = "defaultCostCenterPropertyName";
      // The getter and setter for defaultCostCenterPropertyName both use java.lang.String.
      String getterMethodName = "getDefaultCostCenterPropertyName";
      String setterMethodName = "setDefaultCostCenterPropertyName";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo complex Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null, "java.lang.String");
      //CostCenterDropletBeanInfo complex Property.setMethod found 
      params = new String[] {"java.lang.String"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params,"void");
      propertyDescriptor = new PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.defaultCostCenterPropertyName:");
      t.printStackTrace();
    }
    try {
      // Creating initCostCenters PropertyDescriptor
      String propertyName = "initCostCenters";
      // initCostCenters uses the same boolean template as the shipping, order and tax flags.
      String isGetterMethodName = "isInitCostCenters";
      String setterMethodName = "setInitCostCenters";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.initCostCenters:");
      t.printStackTrace();
    }
    try {
      // Creating loadCostCenters PropertyDescriptor
      String propertyName = "loadCostCenters";
      // loadCostCenters pairs isLoadCostCenters with setLoadCostCenters, hidden and without text.
      String isGetterMethodName = "isLoadCostCenters";
      String setterMethodName = "setLoadCostCenters";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.loadCostCenters:");
      t.printStackTrace();
    }
    try {
      // Creating order PropertyDescriptor
      String propertyName = "order";
      String getterMethodName = "getOrder";
      String setterMethodName = "setOrder";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null, "atg.commerce.order.Order");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"atg.commerce.order.Order"};
      // The setter is matched on atg.commerce.order.Order, the same type the getter lookup
      // expects.
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.order:");
      t.printStackTrace();
    }
    try {
      // Creating initTaxCostCenters PropertyDescriptor
      String propertyName = "initTaxCostCenters";
      // initTaxCostCenters is the last of the init flags in this generator, built like the others.
      String isGetterMethodName = "isInitTaxCostCenters";
      String setterMethodName = "setInitTaxCostCenters";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.initTaxCostCenters:");
      t.printStackTrace();
    }
    try {
      // Creating costCenterManager PropertyDescriptor
      String propertyName = "costCenterManager";
      String getterMethodName = "getCostCenterManager";
      String setterMethodName = "setCostCenterManager";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null,  "atg.commerce.order.CostCenterManager");
      //CostCenterDropletBeanInfo complex Property.setMethod found 
      params = new String[] {"atg.commerce.order.CostCenterManager"};
      // costCenterManager is typed atg.commerce.order.CostCenterManager on both sides.
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params,"void");
      propertyDescriptor = new PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.costCenterManager:");
      t.printStackTrace();
    }
    try {
      // Creating clearCostCenterContainer PropertyDescriptor
      String propertyName = "clearCostCenterContainer";
      // clearCostCenterContainer uses the boolean is-getter form and stays hidden.
      String isGetterMethodName = "isClearCostCenterContainer";
      String setterMethodName = "setClearCostCenterContainer";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.clearCostCenterContainer:");
      t.printStackTrace();
    }
    try {
      // Creating orderManager PropertyDescriptor
      String propertyName = "orderManager";
      String getterMethodName = "getOrderManager";
      String setterMethodName = "setOrderManager";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      // orderManager is looked up as returning atg.commerce.order.SimpleOrderManager and set with
      // the same type. A different declared type on either side makes the constructor throw, and
      // the property is dropped.
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null,  "atg.commerce.order.SimpleOrderManager");
      //CostCenterDropletBeanInfo complex Property.setMethod found 
      params = new String[] {"atg.commerce.order.SimpleOrderManager"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params,"void");
      propertyDescriptor = new PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      // Visible: the third and last property shown to tools.
      propertyDescriptor.setHidden(false);
      // Reads CostCenterDroplet.orderManager.shortDescription, the last bundle read in this
      // generator.
      propertyDescriptor.setShortDescription( mResourceBundle.getString("CostCenterDroplet.orderManager.shortDescription"));
      propertyDescriptors.put(propertyDescriptor.getName(),propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.orderManager:");
      t.printStackTrace();
    }
    try {
      // Creating commerceIdentifierCostCenterContainer PropertyDescriptor
      String propertyName = "commerceIdentifierCostCenterContainer";
      String getterMethodName = "getCommerceIdentifierCostCenterContainer";
      String setterMethodName = "setCommerceIdentifierCostCenterContainer";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      // The getter is expected to return
      // atg.commerce.order.purchase.CommerceIdentifierCostCenterContainer, matching the setter's
      // parameter type below.
      getter = methodReferenceFor( CostCenterDroplet.class, getterMethodName, null,  "atg.commerce.order.purchase.CommerceIdentifierCostCenterContainer");
      //CostCenterDropletBeanInfo complex Property.setMethod found 
      params = new String[] {"atg.commerce.order.purchase.CommerceIdentifierCostCenterContainer"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params,"void");
      propertyDescriptor = new PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.commerceIdentifierCostCenterContainer:");
      t.printStackTrace();
    }
    try {
      // Creating initItemCostCenters PropertyDescriptor
      String propertyName = "initItemCostCenters";
      // initItemCostCenters pairs isInitItemCostCenters with setInitItemCostCenters.
      String isGetterMethodName = "isInitItemCostCenters";
      String setterMethodName = "setInitItemCostCenters";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.initItemCostCenters:");
      t.printStackTrace();
    }
    try {
      // Creating clearCostCenterMap PropertyDescriptor
      String propertyName = "clearCostCenterMap";
      String isGetterMethodName = "isClearCostCenterMap";
      String setterMethodName = "setClearCostCenterMap";
      Method getter = null;
      Method setter = null;
      String[] params;
      PropertyDescriptor propertyDescriptor;
      //CostCenterDropletBeanInfo simple Property.getMethod found 
      getter = methodReferenceFor( CostCenterDroplet.class, isGetterMethodName, null, "boolean");
      //CostCenterDropletBeanInfo simple Property.setMethod found 
      params = new String[] {"boolean"};
      // The final block. clearCostCenterMap uses boolean on both sides and, like most properties
      // here, stays hidden.
      setter = methodReferenceFor( CostCenterDroplet.class, setterMethodName, params, "void");
      propertyDescriptor = new  PropertyDescriptor( propertyName, getter, setter);
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterDroplet.clearCostCenterMap:");
      t.printStackTrace();
    }

	// Hands the collected map and the shared instance to mergeSuperclassPropertyBeanInfos. The
	// returned array becomes the shared property cache.
	CostCenterDropletBeanInfo.propertyDescriptors = mergeSuperclassPropertyBeanInfos (CostCenterDroplet.class, beanInfo, propertyDescriptors);
  }

  //-------------------------------------
  /** 
   * Gets bean descriptor.
   */
  public BeanDescriptor getBeanDescriptor() {
    // Lazy build: the first call that finds a null cache runs generateBeanDescriptorData. Later
    // calls, on any instance, return the cached object.
    if (beanDescriptor == null) {
      generateBeanDescriptorData();
    }
    // Returns the cached descriptor object itself. This method makes no copy, so changes to it are
    // seen by every caller.
    return beanDescriptor;
  } 
  
  /**
   * Sets bean descriptor.
   * @param bd The bean descriptor.
   */
  public void setBeanDescriptor(BeanDescriptor bd) {
    // Writes the shared static field, so the new value applies to every instance. Passing null
    // makes the next getBeanDescriptor rebuild the descriptor.
    beanDescriptor = bd;
  }  


  //-------------------------------------
  /**  
   * Gets event set descriptors.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
	// If the merge left this null, every call repeats the generation, including the event set
	// merge.
	if (eventSetDescriptors == null) {
      generateEventSetDescriptorData();
    }
    // Returns the cached array itself, without copying it.
    return eventSetDescriptors;
  }
  
  /**
   * Sets event set descriptors.
   * @param esd event set descriptor.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] esd) {
	// Replaces the shared array for all instances. Setting null resets it, so the next get
	// regenerates it.
	eventSetDescriptors = esd;
  }   

  //-------------------------------------
  /**
   * Gets method descriptors.
   */
  public MethodDescriptor[] getMethodDescriptors() {
	// The first call builds every method descriptor and prints any per-method failure to standard
	// error. Later calls skip that work and its output.
	if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }
    // Returns the merged array, not a copy, so callers share the same array object.
    return methodDescriptors;
  }
  
  /**
   * Sets method descriptors.
   * @param md The method descriptor.
   */
  public void setMethodDescriptors(MethodDescriptor[] md) {
	// Overrides the shared method cache. A null value makes the next get rebuild it from the bean
	// class.
	methodDescriptors = md;
  }   

  //-------------------------------------  
  /**
   * Gets property descriptors.
   */ 
  public PropertyDescriptor[] getPropertyDescriptors() {
	// The first call looks up every property accessor and reads the visible properties' texts.
	// Later calls reuse the cached array.
	if (propertyDescriptors == null) {
      generatePropertyDescriptorData();
    }
    // Returns the shared array as stored, without copying it.
    return propertyDescriptors;
  } 
    
  /**   
   * Sets property descriptors.
   * @param pd The property descriptor.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] pd) {
    // Stores the array for every instance. Passing null forces generatePropertyDescriptorData to
    // run again on the next get.
    propertyDescriptors = pd;
  }    
} // CostCenterDropletBeanInfo
