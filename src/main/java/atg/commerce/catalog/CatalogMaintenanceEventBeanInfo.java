/*
 * Builds and caches the JavaBeans descriptors that describe CatalogMaintenanceEvent: its bean
 * descriptor, event sets, thirteen methods and eight properties. Each public getter checks its
 * static array and, on the first call or after the field is set to null, runs the matching
 * generate method. Each generate method first loads the shared resource bundle and singleton
 * instance, then builds descriptors into a map and stores whatever the inherited mergeSuperclass
 * helper returns. Only isFullDeployment and the fullDeployment property are left visible with a
 * short description; every other descriptor is marked hidden.
 */
package atg.commerce.catalog;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public class CatalogMaintenanceEventBeanInfo extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";
  /**
   * Shared instance that the generate methods pass to the mergeSuperclass helpers and to
   * setBeanDescriptor; created lazily by getCatalogMaintenanceEventBeanInfo, so it may differ from
   * the instance whose getter was called.
   */
  static CatalogMaintenanceEventBeanInfo mBeanInfo;
  /**
   * Descriptor caches are static, so every instance of this class sees and returns the same
   * arrays; a null value means "not yet built" and triggers generation in the matching getter.
   */
  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;
  /**
   * Supplies the localized short descriptions; it must be loaded before any generate method calls
   * getString, which getCatalogMaintenanceEventBeanInfo guarantees.
   */
  static ResourceBundle mResourceBundle;
  
  /**
   * Synchronized so concurrent first callers load the bundle only once; getBundle throws
   * MissingResourceException if the bundle cannot be found, and that exception is not caught here.
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {
    if (mResourceBundle == null)
      mResourceBundle = ResourceBundle.getBundle( "atg.commerce.catalog.CatalogBeanInfoResources" );
    return mResourceBundle;
  }
  
  /**
   * Every generate method calls this first, so the resource bundle is always loaded before any
   * descriptor reads a string from it; a bundle lookup failure here happens outside the
   * per-descriptor try blocks and escapes to the caller of the public getter.
   */
  private CatalogMaintenanceEventBeanInfo getCatalogMaintenanceEventBeanInfo()
  {
    _initResourceBundle();
    if (mBeanInfo == null)
      mBeanInfo = new CatalogMaintenanceEventBeanInfo();
    return mBeanInfo;
  }
  
  //--------------------------------------------------------------------------
  //  Method for generating BeanDescriptor 
  //--------------------------------------------------------------------------

  private void generateBeanDescriptorData()
  {
    // Called before the descriptor is built so mBeanInfo exists to receive it and the bundle is
    // loaded for the merge step.
    CatalogMaintenanceEventBeanInfo beanInfo = getCatalogMaintenanceEventBeanInfo();
    beanDescriptor = new BeanDescriptor(atg.commerce.catalog.CatalogMaintenanceEvent.class);

    // setBeanDescriptor writes the same static field that the line above assigned, so this stores
    // the same object again on the shared instance.
    beanInfo.setBeanDescriptor(beanDescriptor);

    // Runs after the descriptor is stored so the merge helper sees the bean descriptor already set
    // on beanInfo.
    mergeSuperclassAttributeBeanInfos(atg.commerce.catalog.CatalogMaintenanceEvent.class, beanInfo);
  }

  //--------------------------------------------------------------------------
  //  Method for generating EventSetDescriptor 
  //--------------------------------------------------------------------------

  private void generateEventSetDescriptorData()
  {
    CatalogMaintenanceEventBeanInfo beanInfo = getCatalogMaintenanceEventBeanInfo();
    // Left empty: no event sets are declared locally, so the cached array is whatever the merge
    // helper builds from the empty map.
    ConcurrentHashMap eventSetDescriptorMap = new ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.catalog.CatalogMaintenanceEvent.class, beanInfo, eventSetDescriptorMap);
  }

  //--------------------------------------------------------------------------
  //  Method for generating MethodDescriptor 
  //--------------------------------------------------------------------------

  private void generateMethodDescriptorData()
  {
    // Also loads the resource bundle, which methods 4, 10 and 11 below need; without this call
    // mResourceBundle could still be null there and those entries would be dropped by their catch
    // blocks.
    CatalogMaintenanceEventBeanInfo beanInfo = getCatalogMaintenanceEventBeanInfo();
    // Keyed by method signature, so two descriptors with the same signature would leave only the
    // later one; ConcurrentHashMap rejects null keys and values, so a null signature would throw
    // inside the try and skip that entry.
    ConcurrentHashMap methodDescriptorMap = new ConcurrentHashMap();
    MethodDescriptor methodDescriptor;

    // Method 0
    try {
      // A null parameter-type array stands for a no-argument method; the final null leaves the
      // return type unspecified in this section, whereas the property section below supplies it.
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getState", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.getState:");
      e.printStackTrace();
    }

    // Method 1
    try {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getCatalogMaintenanceService", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.getCatalogMaintenanceService:");
      e.printStackTrace();
    }

    // Method 2
    try {
      // Parameter descriptors give the argument its name for tools; method 2's parameter has a
      // name but no short description.
      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pService");
      
      // Parameter types are given by fully qualified class name strings, so the lookup succeeds
      // only if CMSService can be resolved from this class name at runtime.
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "setCurrentCMSService", new String[] {"atg.commerce.catalog.CMSService"}, null),
          new ParameterDescriptor[] { param0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.setCurrentCMSService:");
      e.printStackTrace();
    }

    // Method 3
    try {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getCurrentCMSService", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.getCurrentCMSService:");
      e.printStackTrace();
    }

    // Method 4
    try {
      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFunctions");
      // A missing key throws MissingResourceException, which the catch below turns into an omitted
      // setCurrentCMSServiceFunctions descriptor.
      param0.setShortDescription(
          mResourceBundle.getString("CatalogMaintenanceEvent.setCurrentCMSServiceFunctions.param0.shortDescription"));
      
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "setCurrentCMSServiceFunctions", new String[] {"java.util.List"}, null),
          new ParameterDescriptor[] { param0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.setCurrentCMSServiceFunctions:");
      e.printStackTrace();
    }

    // Method 5
    try {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getCurrentCMSServiceFunctions", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.getCurrentCMSServiceFunctions:");
      e.printStackTrace();
    }

    // Method 6
    try {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getCatalogIds", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.getCatalogIds:");
      e.printStackTrace();
    }

    // Method 7
    try {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getRepository", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.getRepository:");
      e.printStackTrace();
    }

    // Method 8
    try {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "isFirstPhase", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.isFirstPhase:");
      e.printStackTrace();
    }

    // Method 9
    try {
      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFirstPhase");
      
      // Primitive parameters are named by their keyword, here "boolean", rather than by a wrapper
      // class name.
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "setFirstPhase", new String[] {"boolean"}, null),
          new ParameterDescriptor[] { param0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.setFirstPhase:");
      e.printStackTrace();
    }

    // Method 10
    try {
      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pFullDeployment");
      param0.setShortDescription(
          mResourceBundle.getString("CatalogMaintenanceEvent.setFullDeployment.param0.shortDescription"));
      
      // setFullDeployment stays hidden like the other setters, but unlike them its parameter
      // carries a localized short description.
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "setFullDeployment", new String[] {"boolean"}, null),
          new ParameterDescriptor[] { param0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.setFullDeployment:");
      e.printStackTrace();
    }

    // Method 11
    try {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "isFullDeployment", null, null));

      methodDescriptor.setExpert(false);
      // This is the only method descriptor left visible; it is also the only one given a
      // method-level short description.
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(
          mResourceBundle.getString("CatalogMaintenanceEvent.isFullDeployment.shortDescription"));

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.isFullDeployment:");
      e.printStackTrace();
    }

    // Method 12
    try {
      // toString is listed explicitly and hidden, so it is described here rather than only through
      // the merge helper.
      methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "toString", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodDescriptorMap.put(methodSignature(methodDescriptor.getMethod()),
        methodDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.CatalogMaintenanceEvent.toString:");
      e.printStackTrace();
    }

    // The local map is handed to the merge helper, and its return value, not the map itself,
    // becomes the cached method array.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.catalog.CatalogMaintenanceEvent.class,
      beanInfo, methodDescriptorMap);
  }

  //--------------------------------------------------------------------------
  //  Method for generating PropertyDescriptor 
  //--------------------------------------------------------------------------

  private void generatePropertyDescriptorData()
  {
    CatalogMaintenanceEventBeanInfo beanInfo = getCatalogMaintenanceEventBeanInfo();
    // Keyed by property name, so each property appears once; a repeated name would replace the
    // earlier entry.
    ConcurrentHashMap propertyDescriptorMap = new ConcurrentHashMap();
    PropertyDescriptor propertyDescriptor;

    // Property 0
    try {
      // Passing null as the write method makes catalogIds read-only; repository, state and
      // catalogMaintenanceService are built the same way, while the other four properties have a
      // setter.
      propertyDescriptor = new PropertyDescriptor("catalogIds",
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getCatalogIds", null, "java.util.Collection"),
          null);

      // Every property here is neither bound nor constrained and uses no custom editor, so tools
      // fall back to their default editor lookup.
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.CatalogMaintenanceEvent.catalogIds:");
      e.printStackTrace();
    }

    // Property 1
    try {
      // Getter and setter types must agree; here both are java.util.List, so the
      // PropertyDescriptor constructor accepts the pair.
      propertyDescriptor = new PropertyDescriptor("currentCMSServiceFunctions",
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getCurrentCMSServiceFunctions", null, "java.util.List"),
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "setCurrentCMSServiceFunctions", new String[] {"java.util.List"}, "void"));

      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.CatalogMaintenanceEvent.currentCMSServiceFunctions:");
      e.printStackTrace();
    }

    // Property 2
    try {
      propertyDescriptor = new PropertyDescriptor("repository",
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getRepository", null, "atg.repository.Repository"),
          null);

      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.CatalogMaintenanceEvent.repository:");
      e.printStackTrace();
    }

    // Property 3
    try {
      // The nested type is named with "$", the binary-name form of a nested class, so State inside
      // CatalogMaintenanceEvent is what gets resolved.
      propertyDescriptor = new PropertyDescriptor("state",
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getState", null, "atg.commerce.catalog.CatalogMaintenanceEvent$State"),
          null);

      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.CatalogMaintenanceEvent.state:");
      e.printStackTrace();
    }

    // Property 4
    try {
      propertyDescriptor = new PropertyDescriptor("currentCMSService",
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getCurrentCMSService", null, "atg.commerce.catalog.CMSService"),
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "setCurrentCMSService", new String[] {"atg.commerce.catalog.CMSService"}, "void"));

      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.CatalogMaintenanceEvent.currentCMSService:");
      e.printStackTrace();
    }

    // Property 5
    try {
      propertyDescriptor = new PropertyDescriptor("catalogMaintenanceService",
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "getCatalogMaintenanceService", null, "atg.commerce.catalog.StandardCatalogMaintenance"),
          null);

      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.CatalogMaintenanceEvent.catalogMaintenanceService:");
      e.printStackTrace();
    }

    // Property 6
    try {
      // Uses the is-prefix getter, matching the boolean property convention; firstPhase below is
      // built the same way.
      propertyDescriptor = new PropertyDescriptor("fullDeployment",
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "isFullDeployment", null, "boolean"),
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "setFullDeployment", new String[] {"boolean"}, "void"));

      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      // fullDeployment is the only property left visible, matching its visible isFullDeployment
      // method descriptor.
      propertyDescriptor.setHidden(false);
      propertyDescriptor.setShortDescription(
          mResourceBundle.getString("CatalogMaintenanceEvent.fullDeployment.shortDescription"));

      propertyDescriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.CatalogMaintenanceEvent.fullDeployment:");
      e.printStackTrace();
    }

    // Property 7
    try {
      propertyDescriptor = new PropertyDescriptor("firstPhase",
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "isFirstPhase", null, "boolean"),
          methodReferenceFor(atg.commerce.catalog.CatalogMaintenanceEvent.class,
          "setFirstPhase", new String[] {"boolean"}, "void"));

      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(true);
      propertyDescriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
    } catch (Throwable e) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.CatalogMaintenanceEvent.firstPhase:");
      e.printStackTrace();
    }

    // As with methods, the merge helper's result replaces the cached property array; if every
    // local entry failed, the map is empty and the array comes only from what the helper returns
    // for it.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.catalog.CatalogMaintenanceEvent.class,
      beanInfo, propertyDescriptorMap);
  }

  //--------------------------------------------------------------------------
  //  Method for obtaining bean descriptor 
  //--------------------------------------------------------------------------

  public BeanDescriptor getBeanDescriptor()
  {
    // The check is not synchronized, so two threads arriving together may each generate the
    // descriptor; the later assignment wins.
    if (beanDescriptor == null)
      generateBeanDescriptorData();
    return beanDescriptor;
  }

  //--------------------------------------------------------------------------
  //  Method for setting bean descriptor 
  //--------------------------------------------------------------------------

  public void setBeanDescriptor(BeanDescriptor beanDescriptor)
  {
    // Writes the shared static field, so it changes the descriptor every instance returns; passing
    // null makes the next getBeanDescriptor call regenerate it.
    CatalogMaintenanceEventBeanInfo.beanDescriptor = beanDescriptor;
  }

  //--------------------------------------------------------------------------
  //  Method for obtaining event set descriptors 
  //--------------------------------------------------------------------------

  public EventSetDescriptor[] getEventSetDescriptors()
  {
    // Generated once and then served from the static cache until setEventSetDescriptors replaces
    // it.
    if (eventSetDescriptors == null)
      generateEventSetDescriptorData();
    return eventSetDescriptors;
  }

  //--------------------------------------------------------------------------
  //  Method for setting event set descriptors 
  //--------------------------------------------------------------------------

  public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors)
  {
    // Setting null forces the next getEventSetDescriptors call to run generation again.
    CatalogMaintenanceEventBeanInfo.eventSetDescriptors = eventSetDescriptors;
  }

  //--------------------------------------------------------------------------
  //  Method for obtaining method descriptors 
  //--------------------------------------------------------------------------

  public MethodDescriptor[] getMethodDescriptors()
  {
    // The first call builds all thirteen local method descriptors before merging; later calls
    // return the cached array.
    if (methodDescriptors == null)
      generateMethodDescriptorData();
    return methodDescriptors;
  }

  //--------------------------------------------------------------------------
  //  Method for setting method descriptors 
  //--------------------------------------------------------------------------

  public void setMethodDescriptors(MethodDescriptor[] methodDescriptors)
  {
    // Replaces the shared method array for every instance; a null value triggers regeneration on
    // the next get.
    CatalogMaintenanceEventBeanInfo.methodDescriptors = methodDescriptors;
  }

  //--------------------------------------------------------------------------
  //  Method for obtaining property descriptors 
  //--------------------------------------------------------------------------

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // The first call builds the eight local property descriptors and merges them; later calls
    // return the cached array.
    if (propertyDescriptors == null)
      generatePropertyDescriptorData();
    return propertyDescriptors;
  }

  //--------------------------------------------------------------------------
  //  Method for setting property descriptors 
  //--------------------------------------------------------------------------

  public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors)
  {
    // Replaces the shared property array for every instance; passing null makes the next
    // getPropertyDescriptors call rebuild it.
    CatalogMaintenanceEventBeanInfo.propertyDescriptors = propertyDescriptors;
  }
}
