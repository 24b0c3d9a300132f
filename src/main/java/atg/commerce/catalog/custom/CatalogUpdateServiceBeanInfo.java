/*
 * Describes CatalogUpdateService to JavaBeans introspection. It supplies a bean descriptor with a
 * localized name and description, twelve hidden method descriptors and six hidden property
 * descriptors. Each public getter builds its set on the first call and caches it in a static
 * field, so every instance shares one cache. Each of the four build methods first calls
 * getCatalogUpdateServiceBeanInfo, which loads the resource bundle and the shared instance that is
 * passed to the merge helpers. Entries that fail to resolve are printed to standard error and left
 * out, while the other entries are still built.
 */
package atg.commerce.catalog.custom;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GeneratedBeanInfo supplies methodReferenceFor, which returns the Method objects used below, and
 * methodSignature and the mergeSuperclass helpers, whose results become the cached arrays. This
 * class only chooses which members of CatalogUpdateService to describe and how to flag them.
 */
public class CatalogUpdateServiceBeanInfo extends GeneratedBeanInfo{

  public static String beanInfoGeneratorVersion = ("$Id$");
  /**
   * The shared instance passed to setBeanDescriptor and to every merge helper.
   * getCatalogUpdateServiceBeanInfo creates it on first use, so it can be a different object from
   * the instance the Introspector creates, though both read the same static caches.
   */
  static CatalogUpdateServiceBeanInfo mBeanInfo;
  /**
   * There is one lazily built cache per descriptor kind. Null means not built yet, so the matching
   * getter builds it on its next call. Because the caches are static, all instances share them.
   */
  static java.beans.BeanDescriptor beanDescriptor = null;
  static java.beans.EventSetDescriptor[] eventSetDescriptors = null;
  static java.beans.MethodDescriptor[] methodDescriptors = null;
  static java.beans.PropertyDescriptor[] propertyDescriptors = null;
  /**
   * Holds display names and parameter descriptions. The build methods call getString on this field
   * directly, so _initResourceBundle must have run before any of them reads a key.
   */
  static java.util.ResourceBundle mResourceBundle;

  /**
   * It is synchronized on the class, so concurrent first calls load the bundle only once, and
   * later calls return the cached bundle. If the bundle cannot be found, getBundle throws
   * MissingResourceException, and no caller catches it, so it escapes from whichever public getter
   * triggered the build.
   */
  private static synchronized java.util.ResourceBundle _initResourceBundle() {
    if (mResourceBundle == null) {
      mResourceBundle = java.util.ResourceBundle.getBundle("atg.commerce.catalog.custom.CustomBeanInfoResources");
    }
      return mResourceBundle;
  }

  /**
   * Every build method calls this first. Its side effect of loading mResourceBundle is what lets
   * those methods use the bundle without a null check. It returns the shared instance and creates
   * it on the first call.
   */
  private CatalogUpdateServiceBeanInfo getCatalogUpdateServiceBeanInfo()
  {
    _initResourceBundle();
    if (mBeanInfo == null) {
      mBeanInfo = new CatalogUpdateServiceBeanInfo();
    }
    return mBeanInfo;
  }

  /**
   * Builds the bean-level descriptor. The getString calls here are not guarded. beanDescriptor is
   * assigned before them, so if a key is missing, the exception leaves a non-null descriptor
   * without a name or description. Later getBeanDescriptor calls then return that descriptor
   * instead of rebuilding it.
   */
  private void generateBeanDescriptorData(){

    CatalogUpdateServiceBeanInfo catalogupdateservicebeaninfo = getCatalogUpdateServiceBeanInfo();
    beanDescriptor = new BeanDescriptor(atg.commerce.catalog.custom.CatalogUpdateService.class);
    // The bean itself is not expert and not hidden, so builder tools show it, unlike all of its
    // methods and properties below.
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    beanDescriptor.setDisplayName(mResourceBundle.getString("CatalogUpdateService.displayName"));
    beanDescriptor.setShortDescription(mResourceBundle.getString("CatalogUpdateService.shortDescription"));
    // setBeanDescriptor writes the same static field that was just assigned, so the merge helper
    // that follows receives an instance that already carries this descriptor.
    catalogupdateservicebeaninfo.setBeanDescriptor(beanDescriptor);
    mergeSuperclassAttributeBeanInfos(atg.commerce.catalog.custom.CatalogUpdateService.class, catalogupdateservicebeaninfo);
  }

  /**
   * No event sets are declared here. The table passed in is empty, so eventSetDescriptors is
   * whatever mergeSuperclassEventSetBeanInfos returns. If it returns null, each
   * getEventSetDescriptors call runs this method again.
   */
  private void generateEventSetDescriptorData(){

    CatalogUpdateServiceBeanInfo catalogupdateservicebeaninfo = getCatalogUpdateServiceBeanInfo();
    ConcurrentHashMap eventsettable = new ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.catalog.custom.CatalogUpdateService.class, catalogupdateservicebeaninfo, eventsettable);
  }

  /**
   * Each block resolves one method on CatalogUpdateService by name and parameter type names, with
   * null meaning no parameters. It marks the method hidden and stores it keyed by the
   * methodSignature of the resolved Method rather than by name alone. Each block catches Throwable
   * on its own, so an unresolved method or a missing bundle key drops only that entry after
   * printing to standard error.
   */
  private void generateMethodDescriptorData(){

    CatalogUpdateServiceBeanInfo catalogupdateservicebeaninfo = getCatalogUpdateServiceBeanInfo();
    ConcurrentHashMap methodtable = new ConcurrentHashMap();
    try {
      // A no-argument getter gets a MethodDescriptor without a ParameterDescriptor array.
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "getNameToLog", 
                                                                                        null, 
                                                                                        null));
      methoddescriptor.setExpert(false);
      // Hidden features are flagged for tool use only and are not shown to human users. Every
      // method in this table is flagged this way.
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.getNameToLog:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "getServiceName", 
                                                                                        null, 
                                                                                        null));
      methoddescriptor.setExpert(false);
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.getServiceName:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "getProjectActivityID", 
                                                                                        null, 
                                                                                        null));
      methoddescriptor.setExpert(false);
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.getProjectActivityID:");
      t.printStackTrace();
    }
    // A one-parameter setter gets a one-element ParameterDescriptor array that matches its single
    // String argument. The description is read inside the try, so if its key is missing,
    // setProjectActivityID is left out of the table entirely rather than added without a
    // description.
    try {
      java.beans.ParameterDescriptor param31patterndescriptor = new java.beans.ParameterDescriptor();
      param31patterndescriptor.setName("pProjectActivityID");
      param31patterndescriptor.setShortDescription(mResourceBundle.getString("CatalogUpdateService.setProjectActivityID.param0.shortDescription"));
      java.beans.ParameterDescriptor parameterdescriptor28[] = new java.beans.ParameterDescriptor[1];
      parameterdescriptor28[0] = param31patterndescriptor;
      // Parameter types are given as names: fully qualified class names, or a primitive name such
      // as the boolean used for setStartWorkflowSession.
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "setProjectActivityID", 
                                                                                        new String[] {"java.lang.String",}, 
                                                                                        null), parameterdescriptor28);
      methoddescriptor.setExpert(false);
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.setProjectActivityID:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "getPublishingWorkflowAutomator", 
                                                                                        null, 
                                                                                        null));
      methoddescriptor.setExpert(false);
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.getPublishingWorkflowAutomator:");
      t.printStackTrace();
    }
    // This follows the same pattern for the setter that takes a PublishingWorkflowSession, with
    // its parameter description also read from the bundle.
    try {
      java.beans.ParameterDescriptor param36patterndescriptor = new java.beans.ParameterDescriptor();
      param36patterndescriptor.setName("pPublishingWorkflowAutomator");
      param36patterndescriptor.setShortDescription(mResourceBundle.getString("CatalogUpdateService.setPublishingWorkflowAutomator.param0.shortDescription"));
      java.beans.ParameterDescriptor parameterdescriptor33[] = new java.beans.ParameterDescriptor[1];
      parameterdescriptor33[0] = param36patterndescriptor;
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "setPublishingWorkflowAutomator", 
                                                                                        new String[] {"atg.epub.PublishingWorkflowSession",}, 
                                                                                        null), parameterdescriptor33);
      methoddescriptor.setExpert(false);
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.setPublishingWorkflowAutomator:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "getStartWorkflowSession", 
                                                                                        null, 
                                                                                        null));
      methoddescriptor.setExpert(false);
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.getStartWorkflowSession:");
      t.printStackTrace();
    }
    // The single parameter is the primitive boolean, written as the bare name boolean rather than
    // a class name.
    try {
      java.beans.ParameterDescriptor param41patterndescriptor = new java.beans.ParameterDescriptor();
      param41patterndescriptor.setName("pStartWorkflowSession");
      param41patterndescriptor.setShortDescription(mResourceBundle.getString("CatalogUpdateService.setStartWorkflowSession.param0.shortDescription"));
      java.beans.ParameterDescriptor parameterdescriptor38[] = new java.beans.ParameterDescriptor[1];
      parameterdescriptor38[0] = param41patterndescriptor;
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "setStartWorkflowSession", 
                                                                                        new String[] {"boolean",}, 
                                                                                        null), parameterdescriptor38);
      methoddescriptor.setExpert(false);
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.setStartWorkflowSession:");
      t.printStackTrace();
    }
    try {
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "getUpdateWorkspace", 
                                                                                        null, 
                                                                                        null));
      methoddescriptor.setExpert(false);
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.getUpdateWorkspace:");
      t.printStackTrace();
    }
    // This parameter, like the two pManifest parameters below, gets a name but no short
    // description, so no bundle lookup can fail in this block.
    try {
      java.beans.ParameterDescriptor param46patterndescriptor = new java.beans.ParameterDescriptor();
      param46patterndescriptor.setName("pUpdateWorkspace");
      java.beans.ParameterDescriptor parameterdescriptor43[] = new java.beans.ParameterDescriptor[1];
      parameterdescriptor43[0] = param46patterndescriptor;
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "setUpdateWorkspace", 
                                                                                        new String[] {"atg.versionmanager.Workspace",}, 
                                                                                        null), parameterdescriptor43);
      methoddescriptor.setExpert(false);
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.setUpdateWorkspace:");
      t.printStackTrace();
    }
    // importStarted is not part of a get/set pair, so it appears only among the method descriptors
    // and never among the properties. It takes one ImportManifest.
    try {
      java.beans.ParameterDescriptor param49patterndescriptor = new java.beans.ParameterDescriptor();
      param49patterndescriptor.setName("pManifest");
      java.beans.ParameterDescriptor parameterdescriptor46[] = new java.beans.ParameterDescriptor[1];
      parameterdescriptor46[0] = param49patterndescriptor;
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "importStarted", 
                                                                                        new String[] {"atg.adapter.gsa.sqlimport.ImportManifest",}, 
                                                                                        null), parameterdescriptor46);
      methoddescriptor.setExpert(false);
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.importStarted:");
      t.printStackTrace();
    }
    // importEnded takes the same ImportManifest parameter type. It gets its own
    // ParameterDescriptor and array rather than sharing the ones from importStarted.
    try {
      java.beans.ParameterDescriptor param52patterndescriptor = new java.beans.ParameterDescriptor();
      param52patterndescriptor.setName("pManifest");
      java.beans.ParameterDescriptor parameterdescriptor49[] = new java.beans.ParameterDescriptor[1];
      parameterdescriptor49[0] = param52patterndescriptor;
      MethodDescriptor methoddescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                        "importEnded", 
                                                                                        new String[] {"atg.adapter.gsa.sqlimport.ImportManifest",}, 
                                                                                        null), parameterdescriptor49);
      methoddescriptor.setExpert(false);
      methoddescriptor.setHidden(true);
      methodtable.put(methodSignature(methoddescriptor.getMethod()), methoddescriptor);
    } catch(Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.catalog.custom.CatalogUpdateService.importEnded:");
      t.printStackTrace();
    }
    // methodtable holds at most twelve entries, fewer if any block failed. The merged result is
    // cached in the static field for every later getMethodDescriptors call.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.catalog.custom.CatalogUpdateService.class, catalogupdateservicebeaninfo, methodtable);
  }

  /**
   * Builds property descriptors from explicitly named getter and setter methods instead of letting
   * the Introspector derive them. Each descriptor is keyed by its property name, so a repeated
   * name would overwrite the earlier entry. All six are hidden, not bound, not constrained and
   * have no editor class set. Each has its own Throwable catch, so one failure drops only that
   * property.
   */
  private void generatePropertyDescriptorData(){

    CatalogUpdateServiceBeanInfo catalogupdateservicebeaninfo = getCatalogUpdateServiceBeanInfo();
    ConcurrentHashMap propertytable = new ConcurrentHashMap();
    try {
      // The read method is the no-argument getter, and the fourth argument names its return type.
      // The write method is the setter returning void. PropertyDescriptor throws
      // IntrospectionException if the getter's return type and the setter's parameter type
      // disagree, and the catch below reports that.
      PropertyDescriptor property4descriptor = new PropertyDescriptor("publishingWorkflowAutomator", methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                                                       "getPublishingWorkflowAutomator", 
                                                                                                                       null, 
                                                                                                                       "atg.epub.PublishingWorkflowSession"), methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                                                                                                                      "setPublishingWorkflowAutomator", 
                                                                                                                                                                                      new String[] {"atg.epub.PublishingWorkflowSession",}, 
                                                                                                                                                                                      "void"));
      // Not bound means no PropertyChangeEvent is promised to listeners. Not constrained means
      // changes cannot be vetoed.
      property4descriptor.setBound(false);
      property4descriptor.setConstrained(false);
      // With a null editor class, any editor comes from the standard PropertyEditorManager lookup
      // by property type.
      property4descriptor.setPropertyEditorClass(null);
      property4descriptor.setExpert(false);
      property4descriptor.setHidden(true);
      propertytable.put(property4descriptor.getName(), property4descriptor);
    } catch(Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.custom.CatalogUpdateService.publishingWorkflowAutomator:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor property10descriptor = new PropertyDescriptor("updateWorkspace", methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                                                   "getUpdateWorkspace", 
                                                                                                                   null, 
                                                                                                                   "atg.versionmanager.Workspace"), methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                                                                                                                    "setUpdateWorkspace", 
                                                                                                                                                                                    new String[] {"atg.versionmanager.Workspace",}, 
                                                                                                                                                                                    "void"));
      property10descriptor.setBound(false);
      property10descriptor.setConstrained(false);
      property10descriptor.setPropertyEditorClass(null);
      property10descriptor.setExpert(false);
      property10descriptor.setHidden(true);
      propertytable.put(property10descriptor.getName(), property10descriptor);
    } catch(Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.custom.CatalogUpdateService.updateWorkspace:");
      t.printStackTrace();
    }
    try {
      // The boolean property uses a get-prefixed getter rather than an is-prefixed one. Passing
      // the Method objects explicitly means that naming does not matter.
      PropertyDescriptor property12descriptor = new PropertyDescriptor("startWorkflowSession", methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                                                       "getStartWorkflowSession", 
                                                                                                                       null, 
                                                                                                                       "boolean"), methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                                                                                                                      "setStartWorkflowSession", 
                                                                                                                                                                                      new String[] {"boolean",}, 
                                                                                                                                                                                      "void"));
      property12descriptor.setBound(false);
      property12descriptor.setConstrained(false);
      property12descriptor.setPropertyEditorClass(null);
      property12descriptor.setExpert(false);
      property12descriptor.setHidden(true);
      propertytable.put(property12descriptor.getName(), property12descriptor);
    } catch(Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.custom.CatalogUpdateService.startWorkflowSession:");
      t.printStackTrace();
    }
    try {
      // The null write method makes serviceName read-only, and no setter is looked up for it.
      PropertyDescriptor property14descriptor = new PropertyDescriptor("serviceName", methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                                               "getServiceName", 
                                                                                                               null, 
                                                                                                               "java.lang.String"), null);
      property14descriptor.setBound(false);
      property14descriptor.setConstrained(false);
      property14descriptor.setPropertyEditorClass(null);
      property14descriptor.setExpert(false);
      property14descriptor.setHidden(true);
      propertytable.put(property14descriptor.getName(), property14descriptor);
    } catch(Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.custom.CatalogUpdateService.serviceName:");
      t.printStackTrace();
    }
    try {
      // nameToLog is also read-only: it has only a String getter.
      PropertyDescriptor property16descriptor = new PropertyDescriptor("nameToLog", methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                                             "getNameToLog", 
                                                                                                             null, 
                                                                                                             "java.lang.String"), null);
      property16descriptor.setBound(false);
      property16descriptor.setConstrained(false);
      property16descriptor.setPropertyEditorClass(null);
      property16descriptor.setExpert(false);
      property16descriptor.setHidden(true);
      propertytable.put(property16descriptor.getName(), property16descriptor);
    } catch(Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.custom.CatalogUpdateService.nameToLog:");
      t.printStackTrace();
    }
    try {
      // projectActivityID is a read-write String property. Both of its accessors also appear,
      // hidden, in the method descriptors.
      PropertyDescriptor property23descriptor = new PropertyDescriptor("projectActivityID", methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                                                     "getProjectActivityID", 
                                                                                                                     null, 
                                                                                                                     "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.CatalogUpdateService.class, 
                                                                                                                                                                          "setProjectActivityID", 
                                                                                                                                                                          new String[] {"java.lang.String",}, 
                                                                                                                                                                          "void"));
      property23descriptor.setBound(false);
      property23descriptor.setConstrained(false);
      property23descriptor.setPropertyEditorClass(null);
      property23descriptor.setExpert(false);
      property23descriptor.setHidden(true);
      propertytable.put(property23descriptor.getName(), property23descriptor);
    } catch(Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.catalog.custom.CatalogUpdateService.projectActivityID:");
      t.printStackTrace();
    }
    // The table holds at most six entries. The merged array becomes the shared cache.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.catalog.custom.CatalogUpdateService.class, catalogupdateservicebeaninfo, propertytable);
  }

  /**
   * The descriptor is built on the first call and returned from the static cache afterwards, even
   * when a different instance asks.
   */
  public BeanDescriptor getBeanDescriptor()
  {
    if (beanDescriptor == null)
      {
        generateBeanDescriptorData();
      }
    return beanDescriptor;
  }

  /**
   * This replaces the cache shared by all instances. Passing null makes the next getBeanDescriptor
   * call rebuild the descriptor from the bundle.
   */
  public void setBeanDescriptor(BeanDescriptor b){
      beanDescriptor = b;
    }

  /**
   * Builds on the first call. If the merge returned null, the build is retried on every call.
   */
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    if (eventSetDescriptors == null)
      {
        generateEventSetDescriptorData();
      }
    return eventSetDescriptors;
  }

  /**
   * This overwrites the shared event set cache for every instance. Null forces a rebuild on the
   * next get.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] e)
  {
      eventSetDescriptors = e;
    }

  /**
   * Builds the hidden method set once and then returns the same static array to every caller.
   */
  public MethodDescriptor[] getMethodDescriptors()
  {
    if (methodDescriptors == null)
      {
        generateMethodDescriptorData();
      }
    return methodDescriptors;
  }

  /**
   * This replaces the shared method cache. Setting it to null makes the next getMethodDescriptors
   * call resolve all twelve methods again.
   */
  public void setMethodDescriptors(MethodDescriptor[] m)
  {
      methodDescriptors = m;
    }

  /**
   * Builds the six property descriptors on first use. Later calls return the cached static array.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    if (propertyDescriptors == null)
      {
        generatePropertyDescriptorData();
      }
    return propertyDescriptors;
  }

  /**
   * This replaces the shared property cache for all instances. Null triggers a rebuild on the next
   * get.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] p)
  {
      propertyDescriptors = p;
    }

}
