/*
 * Describes NoInventoryManager to JavaBeans introspection. It supplies a bean descriptor, hidden
 * method descriptors for the two purchase overloads and the three message-source methods, a
 * write-only messageSourceContext property, and event sets, each passed through a mergeSuperclass
 * helper with one shared instance. Every result lives in a static field and is built the first
 * time its getter finds that field null, so all instances share it. The generate methods first
 * call getNoInventoryManagerBeanInfo, which loads the resource bundle the descriptions read from.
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

public class NoInventoryManagerBeanInfo
  extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";
  /**
   * The shared instance handed to the merge helpers, created on first use by
   * getNoInventoryManagerBeanInfo.
   */
  static NoInventoryManagerBeanInfo mBeanInfo;
  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;
  static ResourceBundle mResourceBundle;
  
  /**
   * Synchronized so concurrent first calls load the bundle once. If the bundle cannot be found,
   * getBundle throws MissingResourceException; nothing here catches it, so it reaches the getter
   * that started the build.
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {
    if (mResourceBundle == null) {
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.inventory.InventoryBeanInfoResources");
    }
    return mResourceBundle;
  }
  
  /**
   * Must run before any mResourceBundle.getString call, because the generate methods read the
   * static field directly rather than through _initResourceBundle.
   */
  private NoInventoryManagerBeanInfo getNoInventoryManagerBeanInfo()
  {
    _initResourceBundle();
    if (mBeanInfo == null) {
      mBeanInfo = new NoInventoryManagerBeanInfo();
    }
    return mBeanInfo;
  }
  
  private void generateBeanDescriptorData()
  {
    NoInventoryManagerBeanInfo noInventoryManagerBeanInfo = getNoInventoryManagerBeanInfo();
    
    beanDescriptor = new BeanDescriptor(NoInventoryManager.class);
    
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    // This method has no try block, so a missing key's MissingResourceException reaches
    // getBeanDescriptor and beanDescriptor stays as just assigned, unmerged.
    beanDescriptor.setShortDescription(mResourceBundle.getString("NoInventoryManager.shortDescription"));
    
    beanDescriptor.setValue("functionalComponentCategory", "Inventory");
    beanDescriptor.setValue("featureComponentCategory", "");
    // setBeanDescriptor writes the same static field, so this re-stores the descriptor assigned
    // above before the merge.
    noInventoryManagerBeanInfo.setBeanDescriptor(beanDescriptor);
    
    mergeSuperclassAttributeBeanInfos(NoInventoryManager.class, noInventoryManagerBeanInfo);
  }
  
  private void generateEventSetDescriptorData()
  {
    NoInventoryManagerBeanInfo noInventoryManagerBeanInfo = getNoInventoryManagerBeanInfo();
    
    // Left empty, so the event sets returned are only those the superclass merge supplies.
    ConcurrentHashMap eventSetMap = new ConcurrentHashMap();
    
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(NoInventoryManager.class, noInventoryManagerBeanInfo, eventSetMap);
  }
  
  private void generateMethodDescriptorData()
  {
    NoInventoryManagerBeanInfo noInventoryManagerBeanInfo = getNoInventoryManagerBeanInfo();
    // Keyed by methodSignature, so a descriptor whose signature repeats replaces the earlier
    // entry.
    ConcurrentHashMap methodMap = new ConcurrentHashMap();
    // Each descriptor is built in its own try, so a failed method lookup or resource key prints a
    // trace and drops only that method; the rest still reach the merge. Only this first purchase
    // parameter gets a short description.
    try
    {
      ParameterDescriptor param0Desc = new ParameterDescriptor();
      param0Desc.setName("pId");
      param0Desc.setShortDescription(mResourceBundle.getString("NoInventoryManager.purchase(pId,pHowMany).param0.shortDescription"));
      
      ParameterDescriptor param1Desc = new ParameterDescriptor();
      param1Desc.setName("pHowMany");
      
      MethodDescriptor methodDesc = new MethodDescriptor(methodReferenceFor(NoInventoryManager.class, "purchase", new String[] { "java.lang.String", "long" }, null), new ParameterDescriptor[] { param0Desc, param1Desc });
      
      methodDesc.setExpert(false);
      // All five method descriptors are marked hidden, so tools that honor that flag do not list
      // them.
      methodDesc.setHidden(true);
      methodMap.put(methodSignature(methodDesc.getMethod()), methodDesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.inventory.NoInventoryManager.purchase:");
      t.printStackTrace();
    }
    try
    {
      ParameterDescriptor param0Desc = new ParameterDescriptor();
      param0Desc.setName("pId");
      
      ParameterDescriptor param1Desc = new ParameterDescriptor();
      param1Desc.setName("pHowMany");
      
      ParameterDescriptor param2Desc = new ParameterDescriptor();
      param2Desc.setName("pLocationId");
      
      MethodDescriptor methodDesc = new MethodDescriptor(methodReferenceFor(NoInventoryManager.class, "purchase", new String[] { "java.lang.String", "long", "java.lang.String" }, null), new ParameterDescriptor[] { param0Desc, param1Desc, param2Desc });
      
      methodDesc.setExpert(false);
      methodDesc.setHidden(true);
      methodMap.put(methodSignature(methodDesc.getMethod()), methodDesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.inventory.NoInventoryManager.purchase:");
      t.printStackTrace();
    }
    try
    {
      ParameterDescriptor param0Desc = new ParameterDescriptor();
      param0Desc.setName("pContext");
      
      MethodDescriptor methodDesc = new MethodDescriptor(methodReferenceFor(NoInventoryManager.class, "setMessageSourceContext", new String[] { "atg.dms.patchbay.MessageSourceContext" }, null), new ParameterDescriptor[] { param0Desc });
      
      methodDesc.setExpert(false);
      methodDesc.setHidden(true);
      methodMap.put(methodSignature(methodDesc.getMethod()), methodDesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.inventory.NoInventoryManager.setMessageSourceContext:");
      t.printStackTrace();
    }
    try
    {
      // Null parameter types select the no-argument method, and this MethodDescriptor form carries
      // no parameter descriptors.
      MethodDescriptor methodDesc = new MethodDescriptor(methodReferenceFor(NoInventoryManager.class, "startMessageSource", null, null));
      methodDesc.setExpert(false);
      methodDesc.setHidden(true);
      methodMap.put(methodSignature(methodDesc.getMethod()), methodDesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.inventory.NoInventoryManager.startMessageSource:");
      t.printStackTrace();
    }
    try
    {
      MethodDescriptor methodDesc = new MethodDescriptor(methodReferenceFor(NoInventoryManager.class, "stopMessageSource", null, null));
      methodDesc.setExpert(false);
      methodDesc.setHidden(true);
      methodMap.put(methodSignature(methodDesc.getMethod()), methodDesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.inventory.NoInventoryManager.stopMessageSource:");
      t.printStackTrace();
    }
    methodDescriptors = mergeSuperclassMethodBeanInfos(NoInventoryManager.class, noInventoryManagerBeanInfo, methodMap);
  }
  
  private void generatePropertyDescriptorData()
  {
    NoInventoryManagerBeanInfo noInventoryManagerBeanInfo = getNoInventoryManagerBeanInfo();
    
    ConcurrentHashMap propertyMap = new ConcurrentHashMap();
    try
    {
      // A null read method makes messageSourceContext write-only. If the setter lookup fails, a
      // trace is printed and the property is left out of the merge.
      PropertyDescriptor propertyDesc = new PropertyDescriptor("messageSourceContext", null, methodReferenceFor(NoInventoryManager.class, "setMessageSourceContext", new String[] { "atg.dms.patchbay.MessageSourceContext" }, "void"));
      
      propertyDesc.setBound(false);
      propertyDesc.setConstrained(false);
      propertyDesc.setPropertyEditorClass(null);
      propertyDesc.setExpert(false);
      propertyDesc.setHidden(true);
      propertyMap.put(propertyDesc.getName(), propertyDesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor atg.commerce.inventory.NoInventoryManager.messageSourceContext:");
      t.printStackTrace();
    }
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(NoInventoryManager.class, noInventoryManagerBeanInfo, propertyMap);
  }
  
  public BeanDescriptor getBeanDescriptor()
  {
    // Built once and then reused; passing null to setBeanDescriptor makes the next call rebuild
    // it.
    if (beanDescriptor == null) {
      generateBeanDescriptorData();
    }
    return beanDescriptor;
  }
  
  public void setBeanDescriptor(BeanDescriptor beanDescriptor)
  {
    // Writes the static field, so the value is seen by every instance, including the shared
    // mBeanInfo.
    NoInventoryManagerBeanInfo.beanDescriptor = beanDescriptor;
  }
  
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData();
    }
    return eventSetDescriptors;
  }
  
  public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors)
  {
    NoInventoryManagerBeanInfo.eventSetDescriptors = eventSetDescriptors;
  }
  
  public MethodDescriptor[] getMethodDescriptors()
  {
    if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }
    return methodDescriptors;
  }
  
  public void setMethodDescriptors(MethodDescriptor[] methodDescriptors)
  {
    NoInventoryManagerBeanInfo.methodDescriptors = methodDescriptors;
  }
  
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData();
    }
    return propertyDescriptors;
  }
  
  public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors)
  {
    NoInventoryManagerBeanInfo.propertyDescriptors = propertyDescriptors;
  }
}
