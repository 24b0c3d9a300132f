/*
 * Supplies JavaBeans metadata for AncestorGeneratorService. It provides a bean descriptor, event
 * sets taken only from the inherited merge, and method and property descriptors for the service's
 * accessors, preService and doStopService. Each public getter returns a static cache; while that
 * cache is null, the getter runs the matching private generate method. That method first calls
 * getAncestorGeneratorServiceBeanInfo, so the shared resource bundle and shared instance exist
 * before any display string is read. Descriptors are built one per try block into a map, so a
 * failed lookup is printed to System.err and only that entry is lost. The map then goes to an
 * inherited mergeSuperclass call, whose result fills the cache.
 */
package atg.commerce.catalog.custom;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The four public getters are the entry points, and the private generate methods run only from
 * them. The public setters replace the static caches those getters read, so every instance of this
 * class sees the same descriptors, whichever instance did the building.
 */
public class AncestorGeneratorServiceBeanInfo extends GeneratedBeanInfo {
	
    public static String beanInfoGeneratorVersion = "$Id$";

    /**
     * Shared instance that every generate method fetches and passes to setBeanDescriptor and to
     * the inherited merge calls. It is created on first use and may be a different object from the
     * instance whose getter started generation. That does not matter because every cache it writes
     * to is static.
     */
    static AncestorGeneratorServiceBeanInfo mBeanInfo;
    /**
     * Static cache behind getBeanDescriptor. Null means not built yet, so assigning null through
     * setBeanDescriptor makes the next getBeanDescriptor call rebuild it from the bundle.
     */
    static BeanDescriptor beanDescriptor;
    /**
     * Static cache behind getEventSetDescriptors, holding whatever the inherited merge returns for
     * an empty local map. If that result is null, the getter's null check fires again and the
     * merge is repeated on every call.
     */
    static EventSetDescriptor[] eventSetDescriptors;
    /**
     * Static cache behind getMethodDescriptors, filled from the signature-keyed map built in
     * generateMethodDescriptorData after it passes through the inherited merge.
     */
    static MethodDescriptor[] methodDescriptors;
    /**
     * Static cache behind getPropertyDescriptors, filled from the name-keyed map built in
     * generatePropertyDescriptorData after it passes through the inherited merge.
     */
    static PropertyDescriptor[] propertyDescriptors;
    
    /**
     * Bundle used for every display name and short description in this class. It is loaded lazily
     * on the first generate call rather than in a static initializer, so a missing bundle only
     * fails when a descriptor is first requested.
     */
    static ResourceBundle mResourceBundle;
    /**
     * Synchronized, with the null check repeated inside. Even if two callers pass the
     * unsynchronized check in getAncestorGeneratorServiceBeanInfo together, the bundle is looked
     * up and stored once and both receive the same object.
     */
    private static synchronized ResourceBundle _initResourceBundle() {
        if (mResourceBundle == null) {
            // getBundle resolves the bundle for the default locale and throws
            // MissingResourceException if none can be found. Nothing in this class catches it, so
            // it surfaces from whichever public getter started generation.
            mResourceBundle = ResourceBundle.getBundle("atg.commerce.catalog.custom.CustomBeanInfoResources");
        }
        // Returns the field rather than the local lookup result, so a caller that lost the race to
        // the lock still gets the bundle the first caller stored.
        return mResourceBundle;
    }

    /**
     * Called first by every generate method, outside their try blocks. Loading the bundle here is
     * what lets the later mResourceBundle.getString calls run without null checks of their own.
     * The shared instance it returns is the target of setBeanDescriptor and the argument to each
     * merge call.
     */
    private AncestorGeneratorServiceBeanInfo getAncestorGeneratorServiceBeanInfo() {
        // Cheap unsynchronized check on the hot path; the synchronized check-and-load lives in
        // _initResourceBundle, so the bundle is still loaded only once.
        if (mResourceBundle == null)
            mResourceBundle = _initResourceBundle();

        // Lazy creation of the shared instance with the implicit constructor. No code in this
        // class resets mBeanInfo afterwards, so every later generate call reuses the same object.
        if (mBeanInfo == null) {
            mBeanInfo = new AncestorGeneratorServiceBeanInfo();
        }
        return mBeanInfo;
    }

    /**
     * Builds the descriptor for the bean as a whole and runs only while beanDescriptor is null.
     * Unlike the method and property builders, it has no try block, so an absent bundle key throws
     * MissingResourceException straight out of getBeanDescriptor.
     */
    private void generateBeanDescriptorData() {
        // Fetched before anything else because this call is what loads mResourceBundle, which the
        // display-name and short-description lookups below read directly.
        AncestorGeneratorServiceBeanInfo localBeanInfo = getAncestorGeneratorServiceBeanInfo();
        // The one-argument constructor records the service class with no customizer class. The
        // result is stored into the static cache at once, before its display strings are filled
        // in.
        beanDescriptor = new BeanDescriptor(atg.commerce.catalog.custom.AncestorGeneratorService.class);
        // Neither expert nor hidden, so tools that filter on these flags show the bean in their
        // ordinary view rather than only in an advanced or tool-only one.
        beanDescriptor.setExpert(false);
        beanDescriptor.setHidden(false);
        // Display name and short description come from keys prefixed with the service's simple
        // class name. getString throws MissingResourceException for an absent key, and there is no
        // catch around these calls.
        beanDescriptor.setDisplayName(mResourceBundle.getString("AncestorGeneratorService.displayName"));
        beanDescriptor.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.shortDescription"));
        // Named attributes stored with setValue; they can be read back with getValue under the
        // same keys. Nothing in this class reads them, and the second one is stored as an empty
        // string.
        beanDescriptor.setValue("functionalComponentCategory", "Catalog Maintenance");
        beanDescriptor.setValue("featureComponentCategory", "");
        // setBeanDescriptor writes the static field, so this stores the same object already held
        // there, whichever instance localBeanInfo happens to be.
        localBeanInfo.setBeanDescriptor(beanDescriptor);
        // Called last, after the local descriptor is stored and all attributes are set, so
        // whatever the inherited merge reads from the shared instance already includes them. No
        // return value is used.
        mergeSuperclassAttributeBeanInfos(atg.commerce.catalog.custom.AncestorGeneratorService.class, localBeanInfo);
    }
    /**
     * Builds no event sets of its own. The map handed on is empty, so the cached array is exactly
     * what the inherited merge produces for the service class and the shared instance.
     */
    private void generateEventSetDescriptorData() {
        // Fetched first like in the other builders; here it only serves as the merge argument,
        // since no bundle strings are read.
        AncestorGeneratorServiceBeanInfo localBeanInfo = getAncestorGeneratorServiceBeanInfo();
        // Raw ConcurrentHashMap, the same map type the other builders fill. It is left empty here
        // because the service declares no event sets in this class.
        ConcurrentHashMap descriptorMap = new ConcurrentHashMap();
        // The merge result is cached directly. If it is null, the null check in
        // getEventSetDescriptors will call this builder again next time.
        eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.catalog.custom.AncestorGeneratorService.class, localBeanInfo, descriptorMap);
    }

    /**
     * Builds one MethodDescriptor per accessor or lifecycle method of the service. Each is in its
     * own try block, so a failed lookup drops only that entry, for example a name or parameter
     * type string that no longer matches the service. Entries go into a map keyed by
     * methodSignature of the resolved Method. The map is passed to the inherited merge at the end,
     * and its result becomes the cached array.
     */
    private void generateMethodDescriptorData() {
        // Must run before the first try block, because several blocks read short descriptions from
        // mResourceBundle and rely on this call having loaded it.
        AncestorGeneratorServiceBeanInfo localBeanInfo = getAncestorGeneratorServiceBeanInfo();
        // ConcurrentHashMap rejects null keys and values with NullPointerException; inside a try
        // block, such a failure is caught and reported like any other. A second put under the same
        // signature replaces the earlier descriptor, and the map keeps no insertion order.
        ConcurrentHashMap descriptorMap = new ConcurrentHashMap();
        try {
            // methodReferenceFor takes the class, the method name, and the parameter type names
            // (null for a no-argument method). Its last argument is passed as null in every block
            // of this builder, while the property builder passes a return type name there. The
            // Method it returns is what MethodDescriptor wraps.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getServiceName", null, null));
            // Every method descriptor sets expert to false explicitly; blocks differ only in the
            // hidden flag, the optional short description and the parameter labels.
            methodDescriptor.setExpert(false);
            // Hidden, which marks the method as meant for tools rather than for display to people.
            // All method descriptors here are hidden except isAlwaysWalkTree,
            // isUpdateSitesProperty and isUpdateCatalogsProperty.
            methodDescriptor.setHidden(true);
            // The key is computed from the Method the descriptor actually resolved, so it is only
            // produced once the lookup and the descriptor construction have both succeeded.
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            // Reached for any Throwable, errors included, raised by the lookup, the descriptor
            // constructor, a bundle key or the map. The message names the method so the stack
            // trace can be matched to its block. Nothing is added for it, and the remaining blocks
            // still run.
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getServiceName:");
            th.printStackTrace();
        }
        try {
            // No-argument reader whose Method is also the read method of the read-only nameToLog
            // property built later; the two lookups are independent, so one can fail without the
            // other.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getNameToLog", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getNameToLog:");
            th.printStackTrace();
        }
        try {
            // Boolean reader named with the is prefix. The lookup is by the literal name, and Java
            // method names are case-sensitive, so the string must match the service's method
            // exactly.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "isAlwaysWalkTree", null, null));
            methodDescriptor.setExpert(false);
            // One of only three visible method descriptors. Its setter below stays hidden, so a
            // tool listing visible methods shows this reader without its writer.
            methodDescriptor.setHidden(false);
            // Short description read from the bundle. An absent key throws
            // MissingResourceException inside this try, so the whole isAlwaysWalkTree entry is
            // dropped rather than added without text.
            methodDescriptor.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.isAlwaysWalkTree.shortDescription"));
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.isAlwaysWalkTree:");
            th.printStackTrace();
        }
        try {
            // The array is positional, so slot 0 describes the first and only parameter of the
            // resolved setter; the array length matches the single type name passed to the lookup.
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            // Only the parameter's display name is set. It is a label for tools and is separate
            // from the type string that the lookup uses to find the method.
            parameterDescriptor.setName("pAlwaysWalkTree");
            params[0] = parameterDescriptor;
            // The two-argument MethodDescriptor constructor attaches the labelled parameter array.
            // The single type string "boolean" is the parameter type list handed to
            // methodReferenceFor.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setAlwaysWalkTree", new String[]{"boolean"}, null), params);
            methodDescriptor.setExpert(false);
            // Hidden even though the matching reader is visible, because the hidden flag is chosen
            // per method descriptor, not per property.
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setAlwaysWalkTree:");
            th.printStackTrace();
        }
        try {
            // Reader of the int cacheInvalidationThreshold property. The property builder pairs it
            // again with the setter below, naming "int" as its return type.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCacheInvalidationThreshold", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getCacheInvalidationThreshold:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            // Parameter label only; its value plays no part in finding the method or in the map
            // key.
            parameterDescriptor.setName("pCacheInvalidationThreshold");
            params[0] = parameterDescriptor;
            // The type string "int" must agree with the reader's "int" return type named in the
            // property builder. A PropertyDescriptor built from a reader and writer of different
            // types fails with IntrospectionException, which there would drop only the property
            // entry, not this method entry.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCacheInvalidationThreshold", new String[]{"int"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setCacheInvalidationThreshold:");
            th.printStackTrace();
        }
        try {
            // Reader of the SQL string property prodsToInvalidateSQL. Like most SQL accessors
            // here, it is hidden and has no short description.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getProdsToInvalidateSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getProdsToInvalidateSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pProdsToInvalidateSQL");
            params[0] = parameterDescriptor;
            // The String parameter is named by its fully qualified type name, "java.lang.String";
            // the property builder uses the same spelling for both the reader's return type and
            // the writer's parameter.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setProdsToInvalidateSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setProdsToInvalidateSQL:");
            th.printStackTrace();
        }
        try {
            // Reader counterpart of the products statement above, for SKUs. It becomes the read
            // half of skusToInvalidateSQL in the property builder.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getSkusToInvalidateSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getSkusToInvalidateSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pSkusToInvalidateSQL");
            params[0] = parameterDescriptor;
            // Writer for skusToInvalidateSQL. If this block fails, the property block for the same
            // pair still tries its own lookup independently.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setSkusToInvalidateSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setSkusToInvalidateSQL:");
            th.printStackTrace();
        }
        try {
            // The upper-case SKU inside the name is part of the literal lookup string, so the
            // service's method must be spelled with the same capitals.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInvalidatedSKUAssetIdsCountSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getInvalidatedSKUAssetIdsCountSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pInvalidatedSKUAssetIdsCountSQL");
            params[0] = parameterDescriptor;
            // Writer for invalidatedSKUAssetIdsCountSQL. It is hidden, and its parameter label
            // mirrors the property name with a p prefix, like the other labels in this builder.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInvalidatedSKUAssetIdsCountSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setInvalidatedSKUAssetIdsCountSQL:");
            th.printStackTrace();
        }
        try {
            // Reader for invalidatedProductAssetIdsCountSQL, the product counterpart of the SKU
            // count statement above; hidden and undescribed.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInvalidatedProductAssetIdsCountSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getInvalidatedProductAssetIdsCountSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pInvalidatedProductAssetIdsCountSQL");
            params[0] = parameterDescriptor;
            // Writer paired with the reader above. Both appear again in the property builder,
            // where they form one read-write String property.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInvalidatedProductAssetIdsCountSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setInvalidatedProductAssetIdsCountSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of truncateInvalidProdIdsTableSQL. It is resolved with no parameter types
            // because null stands for an empty parameter list in these lookups.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getTruncateInvalidProdIdsTableSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getTruncateInvalidProdIdsTableSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pTruncateInvalidProdIdsTableSQL");
            params[0] = parameterDescriptor;
            // Writer of truncateInvalidProdIdsTableSQL. A String setter, labelled and hidden like
            // the other SQL writers.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setTruncateInvalidProdIdsTableSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setTruncateInvalidProdIdsTableSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of truncateInvalidSkuIdsTableSQL, the SKU counterpart of the product table
            // statement above.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getTruncateInvalidSkuIdsTableSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getTruncateInvalidSkuIdsTableSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pTruncateInvalidSkuIdsTableSQL");
            params[0] = parameterDescriptor;
            // Writer of truncateInvalidSkuIdsTableSQL; hidden, so it is meant for tools rather
            // than for display to people.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setTruncateInvalidSkuIdsTableSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setTruncateInvalidSkuIdsTableSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of truncateDynamicProductsSQL. The property builder pairs it with the setter
            // that follows.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getTruncateDynamicProductsSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getTruncateDynamicProductsSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pTruncateDynamicProductsSQL");
            params[0] = parameterDescriptor;
            // Writer of truncateDynamicProductsSQL; its single parameter is described only by the
            // label set above.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setTruncateDynamicProductsSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setTruncateDynamicProductsSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of insertDynamicProductsSQL, part of the same read-write String property
            // pattern as the statements above.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertDynamicProductsSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getInsertDynamicProductsSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pInsertDynamicProductsSQL");
            params[0] = parameterDescriptor;
            // Writer of insertDynamicProductsSQL, resolved with the single parameter type
            // "java.lang.String".
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertDynamicProductsSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setInsertDynamicProductsSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of the int invalidateCategoryBatchSize property; hidden like its setter.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInvalidateCategoryBatchSize", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getInvalidateCategoryBatchSize:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pInvalidateCategoryBatchSize");
            // One of the few parameters given a bundle description. Its key follows the pattern
            // class name, method name, zero-based parameter position, then shortDescription. An
            // absent key throws inside this try and drops the setter's entry.
            parameterDescriptor.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.setInvalidateCategoryBatchSize.param0.shortDescription"));
            params[0] = parameterDescriptor;
            // The parameter type "int" names the primitive and matches the "int" return type given
            // for the reader in the property builder.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInvalidateCategoryBatchSize", new String[]{"int"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setInvalidateCategoryBatchSize:");
            th.printStackTrace();
        }
        try {
            // Reader of the int invalidateFetchSize property; hidden, with no short description of
            // its own.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInvalidateFetchSize", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getInvalidateFetchSize:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pInvalidateFetchSize");
            // Bundle description for parameter position 0 of setInvalidateFetchSize. It uses the
            // same key pattern as the batch-size setter above, so both fail the same way when the
            // key is absent.
            parameterDescriptor.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.setInvalidateFetchSize.param0.shortDescription"));
            params[0] = parameterDescriptor;
            // One-parameter int setter, resolved with the type list {"int"} and labelled by the
            // descriptor array built above.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInvalidateFetchSize", new String[]{"int"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setInvalidateFetchSize:");
            th.printStackTrace();
        }
        try {
            // Reader of categoryChildProductsSQL. In the property builder it forms one read-write
            // String property with the setter below.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCategoryChildProductsSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getCategoryChildProductsSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pCategoryChildProductsSQL");
            params[0] = parameterDescriptor;
            // Writer of categoryChildProductsSQL; hidden, labelled pCategoryChildProductsSQL.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCategoryChildProductsSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setCategoryChildProductsSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of categoryChildSkusSQL, the SKU counterpart of the category child products
            // statement.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCategoryChildSkusSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getCategoryChildSkusSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pCategoryChildSkusSQL");
            params[0] = parameterDescriptor;
            // Writer of categoryChildSkusSQL, resolved with one String parameter.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCategoryChildSkusSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setCategoryChildSkusSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of categoryChildProductsWithDynamicSQL, a separate property from
            // categoryChildProductsSQL even though the names share a prefix. Entries are keyed by
            // full signature, so the two never collide.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCategoryChildProductsWithDynamicSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getCategoryChildProductsWithDynamicSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pCategoryChildProductsWithDynamicSQL");
            params[0] = parameterDescriptor;
            // Writer of categoryChildProductsWithDynamicSQL; hidden, String parameter.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCategoryChildProductsWithDynamicSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setCategoryChildProductsWithDynamicSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of categoryChildSkusWithDynamicSQL, the SKU counterpart of the dynamic
            // products statement.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCategoryChildSkusWithDynamicSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getCategoryChildSkusWithDynamicSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pCategoryChildSkusWithDynamicSQL");
            params[0] = parameterDescriptor;
            // Writer of categoryChildSkusWithDynamicSQL. Like every writer here, it is resolved
            // with its parameter type name rather than a Class object.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCategoryChildSkusWithDynamicSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setCategoryChildSkusWithDynamicSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of updateProductSitesSQL, one of the product update statements exposed as
            // hidden String properties.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateProductSitesSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getUpdateProductSitesSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pUpdateProductSitesSQL");
            params[0] = parameterDescriptor;
            // Writer of updateProductSitesSQL, labelled and hidden.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateProductSitesSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setUpdateProductSitesSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of updateProductAncestorCategoriesSQL; paired with the setter below in the
            // property builder.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateProductAncestorCategoriesSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getUpdateProductAncestorCategoriesSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pUpdateProductAncestorCategoriesSQL");
            params[0] = parameterDescriptor;
            // Writer of updateProductAncestorCategoriesSQL, taking one "java.lang.String"
            // parameter.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateProductAncestorCategoriesSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setUpdateProductAncestorCategoriesSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of updateProductCatalogsSQL; hidden and without a short description.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateProductCatalogsSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getUpdateProductCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pUpdateProductCatalogsSQL");
            params[0] = parameterDescriptor;
            // Writer of updateProductCatalogsSQL. Its getter and setter names agree, so the
            // property builder makes one read-write property of them.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateProductCatalogsSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setUpdateProductCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of updateProductParentCategoriesForCatalogsSQL. The long literal must match
            // the service's method name character for character.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateProductParentCategoriesForCatalogsSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getUpdateProductParentCategoriesForCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pUpdateProductParentCategoriesForCatalogsSQL");
            params[0] = parameterDescriptor;
            // Writer of updateProductParentCategoriesForCatalogsSQL, paired with the reader above
            // in the property builder.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateProductParentCategoriesForCatalogsSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setUpdateProductParentCategoriesForCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of updateSkuSitesSQL, the SKU counterpart of the product sites statement.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateSkuSitesSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getUpdateSkuSitesSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pUpdateSkuSitesSQL");
            params[0] = parameterDescriptor;
            // Writer of updateSkuSitesSQL; one String parameter, hidden.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateSkuSitesSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setUpdateSkuSitesSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of updateSkuCatalogsSQL, the SKU counterpart of the product catalogs
            // statement.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateSkuCatalogsSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getUpdateSkuCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pUpdateSkuCatalogsSQL");
            params[0] = parameterDescriptor;
            // Writer of updateSkuCatalogsSQL, labelled pUpdateSkuCatalogsSQL.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateSkuCatalogsSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setUpdateSkuCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            // Boolean reader resolved by its is-prefixed name; it is the read method of the
            // visible updateSitesProperty property.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "isUpdateSitesProperty", null, null));
            methodDescriptor.setExpert(false);
            // Visible, unlike the SQL accessors, and described from the bundle on the next step,
            // so it appears in a tool's ordinary method list.
            methodDescriptor.setHidden(false);
            // An absent bundle key here throws MissingResourceException inside the try, and
            // isUpdateSitesProperty is then missing from the method descriptors.
            methodDescriptor.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.isUpdateSitesProperty.shortDescription"));
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.isUpdateSitesProperty:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pUpdateSitesProperty");
            params[0] = parameterDescriptor;
            // The boolean setter is resolved with the type string "boolean". It stays hidden even
            // though its reader is visible.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateSitesProperty", new String[]{"boolean"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setUpdateSitesProperty:");
            th.printStackTrace();
        }
        try {
            // Boolean reader behind the visible updateCatalogsProperty property; resolved with no
            // parameter types.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "isUpdateCatalogsProperty", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(false);
            // Short description key built from the class and method name. This is one of three
            // method descriptors in this builder that carry such a description.
            methodDescriptor.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.isUpdateCatalogsProperty.shortDescription"));
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.isUpdateCatalogsProperty:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pUpdateCatalogsProperty");
            params[0] = parameterDescriptor;
            // Writer of updateCatalogsProperty; hidden, and labelled pUpdateCatalogsProperty.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateCatalogsProperty", new String[]{"boolean"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setUpdateCatalogsProperty:");
            th.printStackTrace();
        }
        // The setter's block comes before its getter's here, the reverse of most pairs. Order has
        // no effect because entries are stored in a map keyed by signature.
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pCMSCommitSize");
            params[0] = parameterDescriptor;
            // The setter takes a primitive int, matching the "int" return type given for
            // getCMSCommitSize in the property builder.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCMSCommitSize", new String[]{"int"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setCMSCommitSize:");
            th.printStackTrace();
        }
        try {
            // Reader of CMSCommitSize; a no-argument lookup, hidden.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCMSCommitSize", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getCMSCommitSize:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pClearCMSWorkingDataTimeout");
            params[0] = parameterDescriptor;
            // The type string "long" names the primitive, matching the "long" return type given
            // for the reader in the property builder.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setClearCMSWorkingDataTimeout", new String[]{"long"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setClearCMSWorkingDataTimeout:");
            th.printStackTrace();
        }
        try {
            // Reader of clearCMSWorkingDataTimeout. It is one of the few accessors here whose
            // value type is long rather than int, String or boolean.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getClearCMSWorkingDataTimeout", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getClearCMSWorkingDataTimeout:");
            th.printStackTrace();
        }
        try {
            // Reader of the int numberOfConcurrentUpdateThreads property; hidden.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getNumberOfConcurrentUpdateThreads", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getNumberOfConcurrentUpdateThreads:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pNumberOfConcurrentUpdateThreads");
            params[0] = parameterDescriptor;
            // Writer of numberOfConcurrentUpdateThreads, resolved with one "int" parameter.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setNumberOfConcurrentUpdateThreads", new String[]{"int"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setNumberOfConcurrentUpdateThreads:");
            th.printStackTrace();
        }
        try {
            // Reader of the int numberOfHoursToTimeOutThreads property; hidden.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getNumberOfHoursToTimeOutThreads", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getNumberOfHoursToTimeOutThreads:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pNumberOfHoursToTimeOutThreads");
            params[0] = parameterDescriptor;
            // Writer of numberOfHoursToTimeOutThreads, taking one int parameter labelled
            // pNumberOfHoursToTimeOutThreads.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setNumberOfHoursToTimeOutThreads", new String[]{"int"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setNumberOfHoursToTimeOutThreads:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            // The label differs in word order from the method name. Labels are free text and do
            // not take part in the lookup.
            parameterDescriptor.setName("pDeleteProductCatalogsCheck");
            params[0] = parameterDescriptor;
            // In the property builder, this setter forms the write-only productDeleteCatalogsCheck
            // property, while getDeleteProductCatalogsCheck forms a separate read-only
            // deleteProductCatalogsCheck property.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setProductDeleteCatalogsCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setProductDeleteCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            // Hidden boolean reader, unlike the three visible is-methods. It is the read half of
            // cacheInvalidationThresholdAlreadyReached in the property builder.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "isCacheInvalidationThresholdAlreadyReached", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.isCacheInvalidationThresholdAlreadyReached:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            // The label omits Already from the method name; since labels are free text, this has
            // no effect on resolving the setter.
            parameterDescriptor.setName("pCacheInvalidationThresholdReached");
            params[0] = parameterDescriptor;
            // Boolean setter for cacheInvalidationThresholdAlreadyReached, resolved with the type
            // list {"boolean"}.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCacheInvalidationThresholdAlreadyReached", new String[]{"boolean"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setCacheInvalidationThresholdAlreadyReached:");
            th.printStackTrace();
        }
        try {
            // Reader that the property builder turns into a read-only property, because no setter
            // with the matching name is referenced there.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteProductCatalogsCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getDeleteProductCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pDeleteCatalogsCheck");
            params[0] = parameterDescriptor;
            // Writer of deleteCatalogsCheck. Here the getter and setter names agree, so the
            // property builder forms one read-write property.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setDeleteCatalogsCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setDeleteCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            // Reader of deleteCatalogsCheck; a no-argument lookup.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteCatalogsCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getDeleteCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pInsertProductCatalogsCheck");
            params[0] = parameterDescriptor;
            // Writer of insertProductCatalogsCheck, with one String parameter.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertProductCatalogsCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setInsertProductCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            // Reader of insertProductCatalogsCheck, paired with the setter above in the property
            // builder.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertProductCatalogsCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getInsertProductCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pInsertCatalogsCheck");
            params[0] = parameterDescriptor;
            // Writer of insertCatalogsCheck; hidden, labelled pInsertCatalogsCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertCatalogsCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setInsertCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            // Reader of insertCatalogsCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertCatalogsCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getInsertCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pDeleteProductSiteCheck");
            params[0] = parameterDescriptor;
            // Writer of deleteProductSiteCheck, taking one String.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setDeleteProductSiteCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setDeleteProductSiteCheck:");
            th.printStackTrace();
        }
        try {
            // Reader of deleteProductSiteCheck. Setter and getter blocks come in
            // writer-then-reader order through this stretch, which the map makes irrelevant.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteProductSiteCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getDeleteProductSiteCheck:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pDeleteSiteCheck");
            params[0] = parameterDescriptor;
            // Writer of deleteSiteCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setDeleteSiteCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setDeleteSiteCheck:");
            th.printStackTrace();
        }
        try {
            // Reader of deleteSiteCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteSiteCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getDeleteSiteCheck:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pInsertProductSiteCheck");
            params[0] = parameterDescriptor;
            // Writer of insertProductSiteCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertProductSiteCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setInsertProductSiteCheck:");
            th.printStackTrace();
        }
        try {
            // Reader of insertProductSiteCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertProductSiteCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getInsertProductSiteCheck:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pInsertSiteCheck");
            params[0] = parameterDescriptor;
            // Writer of insertSiteCheck; one String parameter.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertSiteCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setInsertSiteCheck:");
            th.printStackTrace();
        }
        try {
            // Reader of insertSiteCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertSiteCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getInsertSiteCheck:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pSitesSQL");
            params[0] = parameterDescriptor;
            // Writer of sitesSQL. With getSitesSQL below, it forms one read-write property in the
            // property builder.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setSitesSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setSitesSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of sitesSQL.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getSitesSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getSitesSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pProductSitesSQL");
            params[0] = parameterDescriptor;
            // Writer of productSitesSQL.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setProductSitesSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setProductSitesSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of productSitesSQL.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getProductSitesSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getProductSitesSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pProductAncestorCategoriesSQL");
            params[0] = parameterDescriptor;
            // Writer of productAncestorCategoriesSQL.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setProductAncestorCategoriesSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setProductAncestorCategoriesSQL:");
            th.printStackTrace();
        }
        try {
            // Reader of productAncestorCategoriesSQL.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getProductAncestorCategoriesSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getProductAncestorCategoriesSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pCatalogSQL");
            params[0] = parameterDescriptor;
            // This setter's name lacks the plural s of getCatalogsSQL below. The property builder
            // therefore describes them as two properties: catalogSQL, write-only, and catalogsSQL,
            // read-only.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCatalogSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setCatalogSQL:");
            th.printStackTrace();
        }
        try {
            // Reader resolved under the plural name. It is the only method behind the read-only
            // catalogsSQL property.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCatalogsSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pProductCatalogSQL");
            params[0] = parameterDescriptor;
            // Same singular and plural split as the catalog pair above: this writer backs the
            // write-only productCatalogSQL property.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setProductCatalogSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setProductCatalogSQL:");
            th.printStackTrace();
        }
        try {
            // Reader backing the read-only productCatalogsSQL property.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getProductCatalogsSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getProductCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pParentCategoriesForCatalogSQL");
            params[0] = parameterDescriptor;
            // Writer backing the write-only parentCategoriesForCatalogSQL property. Its name
            // shares no single property name with getProductParentCategoriesForCatalogsSQL.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setParentCategoriesForCatalogSQL", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setParentCategoriesForCatalogSQL:");
            th.printStackTrace();
        }
        try {
            // Reader backing the read-only productParentCategoriesForCatalogsSQL property.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getProductParentCategoriesForCatalogsSQL", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getProductParentCategoriesForCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pDeleteProductAncestorCategoriesCheck");
            params[0] = parameterDescriptor;
            // Writer of deleteProductAncestorCategoriesCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setDeleteProductAncestorCategoriesCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setDeleteProductAncestorCategoriesCheck:");
            th.printStackTrace();
        }
        try {
            // Reader of deleteProductAncestorCategoriesCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteProductAncestorCategoriesCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getDeleteProductAncestorCategoriesCheck:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pInsertProductAncestorCategoriesCheck");
            params[0] = parameterDescriptor;
            // Writer of insertProductAncestorCategoriesCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertProductAncestorCategoriesCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setInsertProductAncestorCategoriesCheck:");
            th.printStackTrace();
        }
        try {
            // Reader of insertProductAncestorCategoriesCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertProductAncestorCategoriesCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getInsertProductAncestorCategoriesCheck:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pDeleteProductParentCategoriesForCatalogCheck");
            params[0] = parameterDescriptor;
            // Writer of deleteProductParentCategoriesForCatalogCheck; singular Catalog here,
            // unlike the Catalogs in the update statement names.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setDeleteProductParentCategoriesForCatalogCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setDeleteProductParentCategoriesForCatalogCheck:");
            th.printStackTrace();
        }
        try {
            // Reader of deleteProductParentCategoriesForCatalogCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteProductParentCategoriesForCatalogCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getDeleteProductParentCategoriesForCatalogCheck:");
            th.printStackTrace();
        }
        try {
            ParameterDescriptor[] params = new ParameterDescriptor[1];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pInsertProductParentCategoriesForCatalogCheck");
            params[0] = parameterDescriptor;
            // Writer of insertProductParentCategoriesForCatalogCheck.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertProductParentCategoriesForCatalogCheck", new String[]{"java.lang.String"}, null), params);
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.setInsertProductParentCategoriesForCatalogCheck:");
            th.printStackTrace();
        }
        try {
            // Reader of insertProductParentCategoriesForCatalogCheck. It and its setter are also
            // the first pair built in the property builder.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertProductParentCategoriesForCatalogCheck", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.getInsertProductParentCategoriesForCatalogCheck:");
            th.printStackTrace();
        }
        try {
            // Three slots for the three parameters of preService. Slots 0 to 2 must follow the
            // order of the type names passed to the lookup below.
            ParameterDescriptor[] params = new ParameterDescriptor[3];
            ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
            parameterDescriptor.setName("pRepository");
            // Each of the three labels gets a bundle description keyed by its zero-based position.
            // Any one missing key aborts the whole preService entry.
            parameterDescriptor.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.preService.param0.shortDescription"));
            params[0] = parameterDescriptor;
            ParameterDescriptor parameterDescriptor2 = new ParameterDescriptor();
            parameterDescriptor2.setName("pCatalogIds");
            // Label and description for parameter position 1, matching the "java.util.Collection"
            // type in the lookup.
            parameterDescriptor2.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.preService.param1.shortDescription"));
            params[1] = parameterDescriptor2;
            ParameterDescriptor parameterDescriptor3 = new ParameterDescriptor();
            parameterDescriptor3.setName("pServiceFunctions");
            // Label and description for parameter position 2, matching the "java.util.List" type
            // in the lookup.
            parameterDescriptor3.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.preService.param2.shortDescription"));
            params[2] = parameterDescriptor3;
            // The parameter types are given by fully qualified interface and class names in
            // declaration order. A change to preService's parameter list has to be mirrored here
            // or this entry is lost.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "preService", new String[]{"atg.repository.Repository", "java.util.Collection", "java.util.List"}, null), params);
            methodDescriptor.setExpert(false);
            // Hidden like the SQL accessors, even though its parameters carry bundle descriptions.
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.preService:");
            th.printStackTrace();
        }
        try {
            // Lifecycle method with no parameters, resolved with a null type list. It is the last
            // entry added before the merge.
            MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "doStopService", null, null));
            methodDescriptor.setExpert(false);
            methodDescriptor.setHidden(true);
            descriptorMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding method descriptor atg.commerce.catalog.custom.AncestorGeneratorService.doStopService:");
            th.printStackTrace();
        }
        // Only entries whose block completed are in the map here; the merge result, not the map,
        // becomes the cached array.
        methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.catalog.custom.AncestorGeneratorService.class, localBeanInfo, descriptorMap);
    }

    /**
     * Builds a PropertyDescriptor for each service property from a reader Method, a writer Method,
     * or both, each in its own try block. Entries are keyed by property name, and the map goes
     * through the inherited merge into the static cache. The accessor Methods are looked up again
     * here, independently of the method builder.
     */
    private void generatePropertyDescriptorData() {
        // Fetched first so the bundle is loaded before the three visible properties read their
        // short descriptions.
        AncestorGeneratorServiceBeanInfo localBeanInfo = getAncestorGeneratorServiceBeanInfo();
        // Keyed by property name, so two descriptors with the same name would leave only the later
        // one. The map does not keep the order in which the blocks run.
        ConcurrentHashMap descriptorMap = new ConcurrentHashMap();
        try {
            // The three-argument PropertyDescriptor constructor takes the name, read Method and
            // write Method. Here methodReferenceFor also receives the expected return type,
            // "java.lang.String" for the reader and "void" for the writer. The constructor throws
            // IntrospectionException if the two Methods disagree on the value type.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("insertProductParentCategoriesForCatalogCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertProductParentCategoriesForCatalogCheck", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertProductParentCategoriesForCatalogCheck", new String[]{"java.lang.String"}, "void"));
            // Declares that the property does not fire property change events on its own and
            // cannot be vetoed; this is descriptor metadata only.
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            // Typed as Class so the setter call picks the Class overload. Null means no explicit
            // editor class is recorded for this property.
            Class<?> localPE = null;
            // With no editor class set, a tool that needs an editor falls back to looking one up
            // for the property's value type.
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            // Hidden like all but three properties here; alwaysWalkTree, updateCatalogsProperty
            // and updateSitesProperty are the visible ones.
            propertyDescriptor.setHidden(true);
            // The key is read back from the descriptor, so it is the name string given to the
            // constructor above.
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            // Reached for any Throwable from the lookups, the constructor or the map. Only this
            // property is skipped, and the next block still runs.
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.insertProductParentCategoriesForCatalogCheck:");
            th.printStackTrace();
        }
        try {
            // Null read method: a write-only property. The constructor accepts one null side as
            // long as the other Method is valid.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("catalogSQL", null, methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCatalogSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.catalogSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property whose reader and writer types both resolve to
            // java.lang.String, so the constructor's type check passes.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("deleteProductSiteCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteProductSiteCheck", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setDeleteProductSiteCheck", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.deleteProductSiteCheck:");
            th.printStackTrace();
        }
        try {
            // Write-only, with the same singular and plural split as catalogSQL: the plural reader
            // is described under its own name further down.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("productCatalogSQL", null, methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setProductCatalogSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.productCatalogSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the dynamic SKU child statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("categoryChildSkusWithDynamicSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCategoryChildSkusWithDynamicSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCategoryChildSkusWithDynamicSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.categoryChildSkusWithDynamicSQL:");
            th.printStackTrace();
        }
        try {
            // Null write method: a read-only property, named for the plural reader only.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("productCatalogsSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getProductCatalogsSQL", null, "java.lang.String"), null);
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.productCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            // A boolean reader with the is prefix is accepted by this constructor; the descriptor
            // names "boolean" as the reader's return type and "void" for the writer.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("cacheInvalidationThresholdAlreadyReached", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "isCacheInvalidationThresholdAlreadyReached", null, "boolean"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCacheInvalidationThresholdAlreadyReached", new String[]{"boolean"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.cacheInvalidationThresholdAlreadyReached:");
            th.printStackTrace();
        }
        try {
            // Read-only plural counterpart of the write-only catalogSQL property above.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("catalogsSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCatalogsSQL", null, "java.lang.String"), null);
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.catalogsSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the products invalidation statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("prodsToInvalidateSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getProdsToInvalidateSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setProdsToInvalidateSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.prodsToInvalidateSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the category child SKUs statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("categoryChildSkusSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCategoryChildSkusSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCategoryChildSkusSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.categoryChildSkusSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the SKU sites update statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("updateSkuSitesSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateSkuSitesSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateSkuSitesSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.updateSkuSitesSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the product parent categories update statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("updateProductParentCategoriesForCatalogsSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateProductParentCategoriesForCatalogsSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateProductParentCategoriesForCatalogsSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.updateProductParentCategoriesForCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            // The name keeps its leading capitals, which matches how JavaBeans keeps names whose
            // first two letters are upper case instead of lower-casing the first. Reader and
            // writer both use int.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("CMSCommitSize", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCMSCommitSize", null, "int"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCMSCommitSize", new String[]{"int"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.CMSCommitSize:");
            th.printStackTrace();
        }
        try {
            // One of three visible properties. Its reader and writer are both boolean, and it gets
            // a bundle short description below.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("updateCatalogsProperty", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "isUpdateCatalogsProperty", null, "boolean"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateCatalogsProperty", new String[]{"boolean"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            // Visible so tools list it in their ordinary property view, unlike the hidden SQL and
            // check properties.
            propertyDescriptor.setHidden(false);
            // An absent key throws MissingResourceException inside this try, so
            // updateCatalogsProperty would then be missing from the property descriptors
            // altogether.
            propertyDescriptor.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.updateCatalogsProperty.shortDescription"));
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.updateCatalogsProperty:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the delete-check on product parent categories.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("deleteProductParentCategoriesForCatalogCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteProductParentCategoriesForCatalogCheck", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setDeleteProductParentCategoriesForCatalogCheck", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.deleteProductParentCategoriesForCatalogCheck:");
            th.printStackTrace();
        }
        try {
            // int reader paired with an int writer, matching the types used for these methods in
            // the method builder.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("cacheInvalidationThreshold", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCacheInvalidationThreshold", null, "int"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCacheInvalidationThreshold", new String[]{"int"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.cacheInvalidationThreshold:");
            th.printStackTrace();
        }
        try {
            // long reader paired with a long writer; a mismatch between the two type names would
            // make the constructor throw.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("clearCMSWorkingDataTimeout", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getClearCMSWorkingDataTimeout", null, "long"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setClearCMSWorkingDataTimeout", new String[]{"long"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.clearCMSWorkingDataTimeout:");
            th.printStackTrace();
        }
        try {
            // Read-write String property, because getDeleteCatalogsCheck and
            // setDeleteCatalogsCheck share a name.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("deleteCatalogsCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteCatalogsCheck", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setDeleteCatalogsCheck", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.deleteCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            // int property for the invalidation fetch size.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("invalidateFetchSize", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInvalidateFetchSize", null, "int"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInvalidateFetchSize", new String[]{"int"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.invalidateFetchSize:");
            th.printStackTrace();
        }
        try {
            // Read-only: the service is looked up for getNameToLog only, and no writer is
            // referenced.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("nameToLog", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getNameToLog", null, "java.lang.String"), null);
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.nameToLog:");
            th.printStackTrace();
        }
        try {
            // Read-only, as no setter with this exact property name is referenced;
            // setParentCategoriesForCatalogSQL is described separately below.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("productParentCategoriesForCatalogsSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getProductParentCategoriesForCatalogsSQL", null, "java.lang.String"), null);
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.productParentCategoriesForCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            // Write-only property backed by setParentCategoriesForCatalogSQL alone.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("parentCategoriesForCatalogSQL", null, methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setParentCategoriesForCatalogSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.parentCategoriesForCatalogSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for product ancestor categories.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("productAncestorCategoriesSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getProductAncestorCategoriesSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setProductAncestorCategoriesSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.productAncestorCategoriesSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the insert-check on product ancestor categories.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("insertProductAncestorCategoriesCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertProductAncestorCategoriesCheck", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertProductAncestorCategoriesCheck", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.insertProductAncestorCategoriesCheck:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the catalogs insert-check.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("insertCatalogsCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertCatalogsCheck", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertCatalogsCheck", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.insertCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the SKU count statement; the capitals in SKU must
            // match the service's method names.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("invalidatedSKUAssetIdsCountSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInvalidatedSKUAssetIdsCountSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInvalidatedSKUAssetIdsCountSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.invalidatedSKUAssetIdsCountSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the product catalogs update statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("updateProductCatalogsSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateProductCatalogsSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateProductCatalogsSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.updateProductCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the product site insert-check.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("insertProductSiteCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertProductSiteCheck", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertProductSiteCheck", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.insertProductSiteCheck:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the product ancestor categories update statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("updateProductAncestorCategoriesSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateProductAncestorCategoriesSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateProductAncestorCategoriesSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.updateProductAncestorCategoriesSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the dynamic product child statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("categoryChildProductsWithDynamicSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCategoryChildProductsWithDynamicSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCategoryChildProductsWithDynamicSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.categoryChildProductsWithDynamicSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the category child products statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("categoryChildProductsSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getCategoryChildProductsSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setCategoryChildProductsSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.categoryChildProductsSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the SKU id table truncate statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("truncateInvalidSkuIdsTableSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getTruncateInvalidSkuIdsTableSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setTruncateInvalidSkuIdsTableSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.truncateInvalidSkuIdsTableSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the site insert-check.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("insertSiteCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertSiteCheck", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertSiteCheck", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.insertSiteCheck:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the delete-check on product ancestor categories.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("deleteProductAncestorCategoriesCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteProductAncestorCategoriesCheck", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setDeleteProductAncestorCategoriesCheck", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.deleteProductAncestorCategoriesCheck:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the product catalogs insert-check.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("insertProductCatalogsCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertProductCatalogsCheck", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertProductCatalogsCheck", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.insertProductCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            // int property for the thread timeout in hours, paired from getter and setter with
            // matching int types.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("numberOfHoursToTimeOutThreads", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getNumberOfHoursToTimeOutThreads", null, "int"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setNumberOfHoursToTimeOutThreads", new String[]{"int"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.numberOfHoursToTimeOutThreads:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for product sites.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("productSitesSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getProductSitesSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setProductSitesSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.productSitesSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the product sites update statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("updateProductSitesSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateProductSitesSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateProductSitesSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.updateProductSitesSQL:");
            th.printStackTrace();
        }
        try {
            // Visible boolean property with a bundle description, read through isAlwaysWalkTree.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("alwaysWalkTree", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "isAlwaysWalkTree", null, "boolean"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setAlwaysWalkTree", new String[]{"boolean"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(false);
            // Short description from the bundle. It is looked up under the property's name, not
            // the method's, so it is a different key from the one used for isAlwaysWalkTree in the
            // method builder.
            propertyDescriptor.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.alwaysWalkTree.shortDescription"));
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.alwaysWalkTree:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the dynamic products truncate statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("truncateDynamicProductsSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getTruncateDynamicProductsSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setTruncateDynamicProductsSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.truncateDynamicProductsSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the product count statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("invalidatedProductAssetIdsCountSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInvalidatedProductAssetIdsCountSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInvalidatedProductAssetIdsCountSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.invalidatedProductAssetIdsCountSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the site delete-check.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("deleteSiteCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteSiteCheck", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setDeleteSiteCheck", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.deleteSiteCheck:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the SKUs invalidation statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("skusToInvalidateSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getSkusToInvalidateSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setSkusToInvalidateSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.skusToInvalidateSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the SKU catalogs update statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("updateSkuCatalogsSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getUpdateSkuCatalogsSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateSkuCatalogsSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.updateSkuCatalogsSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the dynamic products insert statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("insertDynamicProductsSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInsertDynamicProductsSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInsertDynamicProductsSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.insertDynamicProductsSQL:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the sites statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("sitesSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getSitesSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setSitesSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.sitesSQL:");
            th.printStackTrace();
        }
        try {
            // int property whose setter parameter carries a bundle description in the method
            // builder; the property itself has none.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("invalidateCategoryBatchSize", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getInvalidateCategoryBatchSize", null, "int"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setInvalidateCategoryBatchSize", new String[]{"int"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.invalidateCategoryBatchSize:");
            th.printStackTrace();
        }
        try {
            // Read-only property backed by getServiceName alone.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("serviceName", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getServiceName", null, "java.lang.String"), null);
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.serviceName:");
            th.printStackTrace();
        }
        try {
            // Write-only counterpart to the read-only deleteProductCatalogsCheck property further
            // down; their names differ in word order.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("productDeleteCatalogsCheck", null, methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setProductDeleteCatalogsCheck", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.productDeleteCatalogsCheck:");
            th.printStackTrace();
        }
        try {
            // Read-write String property for the product id table truncate statement.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("truncateInvalidProdIdsTableSQL", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getTruncateInvalidProdIdsTableSQL", null, "java.lang.String"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setTruncateInvalidProdIdsTableSQL", new String[]{"java.lang.String"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.truncateInvalidProdIdsTableSQL:");
            th.printStackTrace();
        }
        try {
            // Third and last visible property: a boolean read through isUpdateSitesProperty.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("updateSitesProperty", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "isUpdateSitesProperty", null, "boolean"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setUpdateSitesProperty", new String[]{"boolean"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(false);
            // Absent key means MissingResourceException in this try, and updateSitesProperty is
            // then left out of the cache.
            propertyDescriptor.setShortDescription(mResourceBundle.getString("AncestorGeneratorService.updateSitesProperty.shortDescription"));
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.updateSitesProperty:");
            th.printStackTrace();
        }
        try {
            // int property for the number of concurrent update threads.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("numberOfConcurrentUpdateThreads", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getNumberOfConcurrentUpdateThreads", null, "int"), methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "setNumberOfConcurrentUpdateThreads", new String[]{"int"}, "void"));
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.numberOfConcurrentUpdateThreads:");
            th.printStackTrace();
        }
        try {
            // Read-only, backed by getDeleteProductCatalogsCheck; the writer under the swapped
            // word order was described above as productDeleteCatalogsCheck.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor("deleteProductCatalogsCheck", methodReferenceFor(atg.commerce.catalog.custom.AncestorGeneratorService.class, "getDeleteProductCatalogsCheck", null, "java.lang.String"), null);
            propertyDescriptor.setBound(false);
            propertyDescriptor.setConstrained(false);
            Class<?> localPE = null;
            propertyDescriptor.setPropertyEditorClass(localPE);
            propertyDescriptor.setExpert(false);
            propertyDescriptor.setHidden(true);
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        } catch (Throwable th) {
            System.err.println("Error adding property descriptor atg.commerce.catalog.custom.AncestorGeneratorService.deleteProductCatalogsCheck:");
            th.printStackTrace();
        }
        // Only properties whose blocks completed reach the merge, and its result is what
        // getPropertyDescriptors caches and returns.
        propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.catalog.custom.AncestorGeneratorService.class, localBeanInfo, descriptorMap);
    }


    /**
     *  Get the bean descriptor information for this bean
     *
     *
     */
    public  BeanDescriptor	getBeanDescriptor	()
    {
        // The first call builds the descriptor through generateBeanDescriptorData; later calls
        // return the cached static object. A MissingResourceException from the bundle reaches the
        // caller here.
        if (beanDescriptor == null)
        {
            generateBeanDescriptorData();
        }
        // Returns the shared static object itself, so callers that change it affect what every
        // later caller sees.
        return beanDescriptor;
    }

    /**
     *  Set the bean descriptor information.
     *
     *  @param pBeanDescriptor
     */
    public void setBeanDescriptor(BeanDescriptor pBeanDescriptor) {
        // Writes the static cache shared by all instances, so the value set here is what every
        // later getBeanDescriptor call returns. generateBeanDescriptorData also calls this with
        // the object it just built.
        beanDescriptor = pBeanDescriptor; 
    }

    /**
     *  Get the event set descriptor information for this bean
     *
     *
     */
    public EventSetDescriptor[] getEventSetDescriptors () 
    {
        // The null check is the only trigger for building, so a null merge result causes a rebuild
        // on each call.
        if (eventSetDescriptors == null)
        {
            // Runs the builder that passes an empty map to the inherited merge.
            generateEventSetDescriptorData();
        }
        return eventSetDescriptors;
    }

    /**
     *  Set the event set descriptor information.
     *
     *  @param pEventSetDescriptors
     */
    public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors) {
        // Replaces the event set cache for every instance; null forces the next getter call to
        // regenerate.
        eventSetDescriptors = pEventSetDescriptors; 
    }

    /**
     *  Get the method descriptor information for this bean
     *
     *
     */
    @Override
    public MethodDescriptor[] getMethodDescriptors()
    {
        // The first call runs every method descriptor block. A block that failed stays missing
        // from the cache, because nothing rebuilds it unless methodDescriptors is set back to
        // null.
        if (methodDescriptors == null)
        {
            // Builds all method descriptors and stores the merged array in the static field.
            generateMethodDescriptorData();
        }
        return methodDescriptors;
    }
    /**
     *  Set the method descriptor information.
     *
     *  @param pMethodDescriptors
     */
    public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors) {
        // Replaces the method descriptor cache for every instance; the array is stored as given.
        methodDescriptors = pMethodDescriptors; 
    }

    /** Get the property descriptor information for this bean
     *
     *
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Builds property descriptors on first call only; later calls return the same cached
        // array.
        if (propertyDescriptors == null)
        {
            // Builds all property descriptors and stores the merged array in the static field.
            generatePropertyDescriptorData();
        }
        return propertyDescriptors;
    }
    /**
     *  Set the property descriptor information.
     *
     *  @param pPropertyDescriptors
     */
    public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors) {
        // Replaces the property descriptor cache for every instance; null makes the next
        // getPropertyDescriptors call rebuild it.
        propertyDescriptors = pPropertyDescriptors; 
    }
}
