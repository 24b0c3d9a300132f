/*
 * Supplies JavaBeans introspection data for InventoryCacheAdapter: its bean descriptor, method
 * descriptors, property descriptors and event sets. Each BeanInfo getter builds its array on first
 * call through a matching generate method and caches it in a static field shared by every
 * instance. Each generate method first loads the descriptor resource bundle through the singleton
 * accessor, then fills a map with this class's own descriptors, then hands the map to a
 * GeneratedBeanInfo merge helper together with InventoryCacheAdapter.class. The delimiter
 * accessors and the cache callback methods are marked hidden, while the uncachedInventoryManager
 * accessors stay visible and carry short descriptions from the bundle.
 */
package atg.commerce.inventory;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public class InventoryCacheAdapterBeanInfo extends GeneratedBeanInfo {

    public static String beanInfoGeneratorVersion = "$Id$";

    /**
     * Shared instance returned by getInventoryCacheAdapterBeanInfo; it is created on first use and
     * reused by every generate method after that.
     */
    static InventoryCacheAdapterBeanInfo mBeanInfo = null;
    
    /**
     * Descriptor results are static, so every instance of this BeanInfo sees the same arrays; a
     * null value means not yet generated, and the matching getter rebuilds it on its next call.
     */
    static BeanDescriptor beanDescriptor;
    static EventSetDescriptor[] eventSetDescriptors;
    static MethodDescriptor[] methodDescriptors;
    static PropertyDescriptor[] propertyDescriptors;

    /**
     * The generate methods read this field directly for short descriptions, so it must be loaded
     * before they look up any key.
     */
    static ResourceBundle mResourceBundle = null;
    
    /**
     * Synchronized so that only one thread performs the first bundle lookup; once the field is
     * set, later calls return it without loading again. If the bundle can't be found, getBundle
     * throws MissingResourceException and it reaches the caller.
     */
    private static synchronized ResourceBundle _initResourceBundle() {
        if (mResourceBundle == null) {
            mResourceBundle = ResourceBundle.getBundle("atg.commerce.inventory.InventoryBeanInfoResources");
        }
        return mResourceBundle;
    }

    /**
     * Calls _initResourceBundle first, which is why every generate method calls this before
     * reading mResourceBundle.
     */
    private InventoryCacheAdapterBeanInfo getInventoryCacheAdapterBeanInfo() {
        _initResourceBundle();
        if (mBeanInfo == null) mBeanInfo = new InventoryCacheAdapterBeanInfo();
        return mBeanInfo;
    }

    private void generateBeanDescriptorData() {
    	@SuppressWarnings("unused")
        InventoryCacheAdapterBeanInfo inventoryCacheAdapterBeanInfo = getInventoryCacheAdapterBeanInfo();
        // The descriptor only names the bean class; it is stored through setBeanDescriptor in the
        // static field before the superclass attributes are merged into the shared instance.
        beanDescriptor = new BeanDescriptor(InventoryCacheAdapter.class);
        inventoryCacheAdapterBeanInfo.setBeanDescriptor(beanDescriptor);

        // Merges attributes from superclass bean infos into the shared instance, which holds the
        // descriptor just stored.
        mergeSuperclassAttributeBeanInfos(InventoryCacheAdapter.class, inventoryCacheAdapterBeanInfo);
    }

    private void generateEventSetDescriptorData() {
    	@SuppressWarnings("unused")
    	InventoryCacheAdapterBeanInfo inventoryCacheAdapterBeanInfo = getInventoryCacheAdapterBeanInfo();
        // No event sets are added here, so the map stays empty and the result comes only from the
        // superclass merge.
        ConcurrentHashMap map = new ConcurrentHashMap();

        eventSetDescriptors = mergeSuperclassEventSetBeanInfos(InventoryCacheAdapter.class, inventoryCacheAdapterBeanInfo, map);
    }

    @SuppressWarnings("unchecked")
    private void generateMethodDescriptorData() {
    	@SuppressWarnings("unused")
        InventoryCacheAdapterBeanInfo inventoryCacheAdapterBeanInfo = getInventoryCacheAdapterBeanInfo();
        // Keyed by methodSignature, so each method appears once; the merge at the end combines
        // these entries with those from superclasses.
        ConcurrentHashMap map = new ConcurrentHashMap();
 
        // Each descriptor is built in its own try block that catches Throwable: a failed method
        // lookup or a missing resource key prints a message and stack trace to standard error and
        // skips only that entry, leaving the others in the map.
        try {
            MethodDescriptor method;
            ParameterDescriptor param;
        
            param = new ParameterDescriptor();
            param.setName("pDelimiter");
            Method setDelimiterMethod = methodReferenceFor(InventoryCacheAdapter.class, "setDelimiter", new String[] {"java.lang.String"}, null);
            method = new MethodDescriptor(setDelimiterMethod, new ParameterDescriptor[] {param});
            method.setExpert(false);
            // Hidden, like the other delimiter accessor and the cache callbacks; only the
            // uncachedInventoryManager pair below is left visible.
            method.setHidden(true);
            map.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.inventory.InventoryCacheAdapter.setDelimiter:");
            t.printStackTrace();
        }
        
        try {

            Method getDelimiterMethod = methodReferenceFor(InventoryCacheAdapter.class, "getDelimiter", null, null);
            MethodDescriptor method = new MethodDescriptor(getDelimiterMethod);
            method.setExpert(false);
            method.setHidden(true);
            map.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.inventory.InventoryCacheAdapter.getDelimiter:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor method;
            ParameterDescriptor param;
        
            param = new ParameterDescriptor();
            param.setName("pUncachedInventoryManager");
            // getString throws MissingResourceException if the key is absent; the catch below then
            // drops the whole setUncachedInventoryManager descriptor rather than adding it without
            // a description.
            param.setShortDescription(mResourceBundle.getString("InventoryCacheAdapter.setUncachedInventoryManager.param0.shortDescription"));            
            Method setUncachedInventoryManagerMethod = methodReferenceFor(InventoryCacheAdapter.class, "setUncachedInventoryManager", new String[] {"atg.commerce.inventory.InventoryManager"}, null);
            method = new MethodDescriptor(setUncachedInventoryManagerMethod, new ParameterDescriptor[] {param});
            method.setExpert(false);
            method.setHidden(false);
            method.setShortDescription(mResourceBundle.getString("InventoryCacheAdapter.setUncachedInventoryManager.shortDescription"));            
            map.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.inventory.InventoryCacheAdapter.setUncachedInventoryManager:");
            t.printStackTrace();
        }
        
        try {

            Method getUncachedInventoryManagerMethod = methodReferenceFor(InventoryCacheAdapter.class, "getUncachedInventoryManager", null, null);
            MethodDescriptor method = new MethodDescriptor(getUncachedInventoryManagerMethod);
            method.setExpert(false);
            method.setHidden(false);
            // Same rule as the setter: without this bundle key the getter has no method descriptor
            // at all.
            method.setShortDescription(mResourceBundle.getString("InventoryCacheAdapter.getUncachedInventoryManager.shortDescription"));
            map.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.inventory.InventoryCacheAdapter.getUncachedInventoryManager:");
            t.printStackTrace();
        }
        
        try {
            MethodDescriptor method;
            ParameterDescriptor param;
        
            param = new ParameterDescriptor();
            param.setName("pKey");
            Method getCacheElementMethod = methodReferenceFor(InventoryCacheAdapter.class, "getCacheElement", new String[] {"java.lang.Object"}, null);
            method = new MethodDescriptor(getCacheElementMethod, new ParameterDescriptor[] {param});
            method.setExpert(false);
            // The cache callbacks (getCacheElement, getCacheElements and the size and remove
            // methods) are hidden and get no short descriptions, so they need no bundle keys.
            method.setHidden(true);
            map.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.inventory.InventoryCacheAdapter.getCacheElement:");
            t.printStackTrace();
        }
        
        try {
            MethodDescriptor method;
            ParameterDescriptor param;
        
            param = new ParameterDescriptor();
            param.setName("pKeys");
            Method getCacheElementsMethod = methodReferenceFor(InventoryCacheAdapter.class, "getCacheElements", new String[] {"java.lang.Object[]"}, null);
            method = new MethodDescriptor(getCacheElementsMethod, new ParameterDescriptor[] {param});
            method.setExpert(false);
            method.setHidden(true);
            map.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.inventory.InventoryCacheAdapter.getCacheElements:");
            t.printStackTrace();
        }
        
        try {
            MethodDescriptor method;
            ParameterDescriptor param;
        
            param = new ParameterDescriptor();
            param.setName("pKey");
            Method getCacheKeySizeMethod = methodReferenceFor(InventoryCacheAdapter.class, "getCacheKeySize", new String[] {"java.lang.Object"}, null);
            method = new MethodDescriptor(getCacheKeySizeMethod, new ParameterDescriptor[] {param});
            method.setExpert(false);
            method.setHidden(true);
            map.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.inventory.InventoryCacheAdapter.getCacheKeySize:");
            t.printStackTrace();
        }
        
        try {
            MethodDescriptor method;
            ParameterDescriptor param;
        
            param = new ParameterDescriptor();
            param.setName("pElement");
            // Parameter descriptors are matched by position, so pElement then pKey follows the
            // declared order of getCacheElementSize(Object, Object).
            ParameterDescriptor param2 = new ParameterDescriptor();
            param2.setName("pKey");
            
            Method getCacheElementSizeMethod = methodReferenceFor(InventoryCacheAdapter.class, "getCacheElementSize", new String[] {"java.lang.Object", "java.lang.Object"}, null);
            method = new MethodDescriptor(getCacheElementSizeMethod, new ParameterDescriptor[] {param, param2});
            method.setExpert(false);
            method.setHidden(true);
            map.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.inventory.InventoryCacheAdapter.getCacheElementSize:");
            t.printStackTrace();
        }
        
        try {
            MethodDescriptor method;
            ParameterDescriptor param;
        
            param = new ParameterDescriptor();
            param.setName("pElement");
            // Two descriptors again, in the order of removeCacheElement(Object, Object).
            ParameterDescriptor param2 = new ParameterDescriptor();
            param2.setName("pKey");
            
            Method removeCacheElementMethod = methodReferenceFor(InventoryCacheAdapter.class, "removeCacheElement", new String[] {"java.lang.Object", "java.lang.Object"}, null);
            method = new MethodDescriptor(removeCacheElementMethod, new ParameterDescriptor[] {param, param2});
            method.setExpert(false);
            method.setHidden(true);
            map.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.inventory.InventoryCacheAdapter.removeCacheElement:");
            t.printStackTrace();
        }

        // The merged array includes superclass methods as well as the map's entries, and is stored
        // in the static field that getMethodDescriptors returns.
        methodDescriptors = mergeSuperclassMethodBeanInfos(InventoryCacheAdapter.class, 
                    inventoryCacheAdapterBeanInfo, 
                    map);
    }

    private void generatePropertyDescriptorData() {
        InventoryCacheAdapterBeanInfo inventoryCacheAdapterBeanInfo = getInventoryCacheAdapterBeanInfo();
        ConcurrentHashMap map = new ConcurrentHashMap();

        try {
            PropertyDescriptor prop;
            // Pairs a getter with no parameters returning String and a void setter taking one
            // String; methodReferenceFor receives the parameter and return type names as strings.
            prop = new PropertyDescriptor("delimiter", methodReferenceFor(InventoryCacheAdapter.class, "getDelimiter", null, "java.lang.String"), methodReferenceFor(InventoryCacheAdapter.class, "setDelimiter", new String[] {"java.lang.String"}, "void"));
            prop.setBound(false);
            prop.setConstrained(false);
            prop.setPropertyEditorClass(null);
            prop.setExpert(false);
            prop.setHidden(true);
            // Property descriptors are keyed by property name, whereas method descriptors are
            // keyed by signature.
            map.put(prop.getName(), prop);
        } catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.inventory.InventoryCacheAdapter.delimiter:");
            t.printStackTrace();
        }
        
        try {
            PropertyDescriptor prop;
            prop = new PropertyDescriptor("uncachedInventoryManager", methodReferenceFor(InventoryCacheAdapter.class, "getUncachedInventoryManager", null, "atg.commerce.inventory.InventoryManager"), methodReferenceFor(InventoryCacheAdapter.class, "setUncachedInventoryManager", new String[] {"atg.commerce.inventory.InventoryManager"}, "void"));
            prop.setBound(false);
            prop.setConstrained(false);
            prop.setPropertyEditorClass(null);
            prop.setExpert(false);
            prop.setHidden(false);
            // The only property with a bundle lookup; a missing key skips the
            // uncachedInventoryManager property and leaves delimiter in the map.
            prop.setShortDescription(mResourceBundle.getString("InventoryCacheAdapter.uncachedInventoryManager.shortDescription"));
            map.put(prop.getName(), prop);
        } catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.inventory.InventoryCacheAdapter.uncachedInventoryManager:");
            t.printStackTrace();
        }
        
        propertyDescriptors = mergeSuperclassPropertyBeanInfos(InventoryCacheAdapter.class, inventoryCacheAdapterBeanInfo, map);
    }
    
    /* BeanInfo methods */
    
    public BeanDescriptor getBeanDescriptor() {
        // Generated only while the static field is null; for example, after
        // setBeanDescriptor(null) the next call builds a new descriptor.
        if (beanDescriptor == null) {
            generateBeanDescriptorData();
        }
        return beanDescriptor;
    }

    public void setBeanDescriptor(BeanDescriptor beanDescriptor) {
    	// Writes the static field, so the value is seen by every instance, not only this one.
    	InventoryCacheAdapterBeanInfo.beanDescriptor = beanDescriptor;
    }

    public EventSetDescriptor[] getEventSetDescriptors() {
    	// Built from superclass data alone, since this class adds no event sets of its own.
    	if (eventSetDescriptors == null) {
        	generateEventSetDescriptorData();
    	}
    	return eventSetDescriptors;
    }
  
    public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors) {
    	InventoryCacheAdapterBeanInfo.eventSetDescriptors = eventSetDescriptors;
    }

    public MethodDescriptor[] getMethodDescriptors() {
    	// The first call builds all method descriptors in one pass; later calls return the same
    	// cached array.
    	if (methodDescriptors == null) {
        	generateMethodDescriptorData();
    	}
        return methodDescriptors;
    }

    public void setMethodDescriptors(MethodDescriptor[] methodDescriptors) {
    	InventoryCacheAdapterBeanInfo.methodDescriptors = methodDescriptors;
    }

    public PropertyDescriptor[] getPropertyDescriptors()  {
    	// The first call builds the delimiter and uncachedInventoryManager properties plus any
    	// merged from superclasses.
    	if (propertyDescriptors == null) {
        	generatePropertyDescriptorData();
    	}
        return propertyDescriptors;
    }

    public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors) {
    	// Replaces the shared array for all instances; passing null makes the next
    	// getPropertyDescriptors call generate it again.
    	InventoryCacheAdapterBeanInfo.propertyDescriptors = propertyDescriptors;
    }
}
