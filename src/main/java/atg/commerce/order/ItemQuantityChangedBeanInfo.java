/*
 * Describes ItemQuantityChanged to JavaBeans introspection: the bean itself, its methods, its
 * properties and its event sets, with display names and descriptions taken from a resource bundle.
 * Each public getter checks a static cache and, when the cache is null, runs the matching generate
 * method. That method builds descriptors for this class, hands them with the shared instance to a
 * superclass merge helper, and stores the merged result back in the static field. The resource
 * bundle is loaded before any generate step reads display strings. The setters let callers replace
 * or clear a cache, so the next getter call rebuilds it.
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
 * <p>
 * BeanInfo class for description of ItemQuantityChanged
 */
public class ItemQuantityChangedBeanInfo extends GeneratedBeanInfo {

    /**
     * Version control
     */
    public static String beanInfoGeneratorVersion = "$Id$";

    /**
     * Shared instance passed to setBeanDescriptor and to each superclass merge helper;
     * getItemQuantityChangedBeanInfo creates it on first use, and because the field is static
     * every instance of this class sees the same object.
     */
    static ItemQuantityChangedBeanInfo mBeanInfo = null;
    /**
     * Cached bean descriptor, where null means not built yet and getBeanDescriptor will generate
     * it; like the three arrays below it is static, so all instances read and write one shared
     * cache.
     */
    static BeanDescriptor beanDescriptor = null;
    /**
     * Merged event set descriptors, filled by the first getEventSetDescriptors call that finds
     * this null.
     */
    static EventSetDescriptor[] eventSetDescriptors = null;
    /**
     * Merged method descriptors, made from the locally built entries plus whatever the superclass
     * merge contributes.
     */
    static MethodDescriptor[] methodDescriptors = null;
    /**
     * Merged property descriptors; stays null until getPropertyDescriptors first runs the
     * generator or a caller assigns it through setPropertyDescriptors.
     */
    static PropertyDescriptor[] propertyDescriptors = null;

    /**
     * The method is synchronized on the class, so concurrent callers load the bundle at most once
     * and later calls return the cached one; ResourceBundle.getBundle throws
     * MissingResourceException when no bundle of that base name exists, the field then stays null,
     * and the next call tries again.
     */
    private static synchronized ResourceBundle _initResourceBundle () {
        if (mResourceBundle == null) {
            mResourceBundle = ResourceBundle.getBundle ("atg.commerce.order.OrderBeanInfoResources");
        }
        return mResourceBundle;
    }

    /**
     * Holds display names and short descriptions under keys of the form
     * ItemQuantityChanged.member.displayName and ItemQuantityChanged.member.shortDescription; the
     * generate methods read this field directly, so _initResourceBundle must have run first.
     */
    static ResourceBundle mResourceBundle;
    
    /** 
     * This method builds the BeanInfo class
     * @return the BeanInfo class built by this method
     */
    private ItemQuantityChangedBeanInfo getItemQuantityChangedBeanInfo () {
        // Runs before the null check so the bundle is loaded even when mBeanInfo already exists;
        // every generate method reads mResourceBundle straight after this call returns.
        _initResourceBundle();
        // Created on the first call and reused afterwards, so all generate methods hand the same
        // target to the merge helpers.
        if (mBeanInfo == null)
            mBeanInfo = new ItemQuantityChangedBeanInfo();
        return mBeanInfo;
    }

    /**
     * This method generates the Bean Descriptor
     */
    private void generateBeanDescriptorData () {
        // Fetching the shared instance also loads the resource bundle, which the display-name
        // lines below depend on.
        ItemQuantityChangedBeanInfo beanInfo = getItemQuantityChangedBeanInfo ();
        // The static field is set here, before the bundle lookups; if a key below is missing,
        // MissingResourceException escapes to getBeanDescriptor while beanDescriptor is already
        // non-null, and later calls return this partly configured descriptor without rebuilding
        // it.
        beanDescriptor = new BeanDescriptor (atg.commerce.order.ItemQuantityChanged.class);
        // The descriptor is marked neither expert nor hidden, so tools that filter on these flags
        // list the bean in their normal view.
        beanDescriptor.setExpert(false);
        beanDescriptor.setHidden(false);
        beanDescriptor.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.displayName"));
        beanDescriptor.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.shortDescription"));
        // beanDescriptor is static, so this setter writes the same field that was just assigned;
        // the call keeps beanInfo consistent for the merge that follows.
        beanInfo.setBeanDescriptor(beanDescriptor);
        // Called only after the descriptor is stored, so the beanInfo handed to the superclass
        // merge already holds this class's descriptor.
        mergeSuperclassAttributeBeanInfos(atg.commerce.order.ItemQuantityChanged.class, beanInfo);
    }

    /**
     * This method merges Event Set Descriptors if there is a Bean-Parents
     * structure 
     */
    private void generateEventSetDescriptorData () {

        // No event sets are declared for this class, so the map stays empty and the stored array
        // is whatever the superclass merge returns for an empty local set.
        ItemQuantityChangedBeanInfo beanInfo = getItemQuantityChangedBeanInfo ();
        ConcurrentHashMap<String, EventSetDescriptor> _eventSetDescriptors = new ConcurrentHashMap <String, EventSetDescriptor> ();
        // The result replaces the static cache; if the merge returns null, getEventSetDescriptors
        // runs this generator again on its next call.
        eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.order.ItemQuantityChanged.class, beanInfo, _eventSetDescriptors);
    }

    /** 
     * This method generates the Method Descriptors
     */
    private void generateMethodDescriptorData ()
        {

        // Twenty blocks follow, one per method, each in its own try; a failed lookup or a missing
        // bundle key is printed to standard error and drops only that method, leaving the other
        // entries in the map.
        ItemQuantityChangedBeanInfo beanInfo = getItemQuantityChangedBeanInfo ();
        // Keyed by methodSignature of the reflected Method, so two blocks that resolve to the same
        // signature leave only the later descriptor; ConcurrentHashMap rejects null keys and
        // values, and such a rejection would be caught by the enclosing block.
        ConcurrentHashMap<String, MethodDescriptor> _methodDescriptors = new ConcurrentHashMap <String, MethodDescriptor> ();
        try {
            // Each setter gets one ParameterDescriptor, named like the Java parameter, and the
            // array length matches the method's single parameter.
            ParameterDescriptor paramDescr[] = new ParameterDescriptor[1];
            ParameterDescriptor paramDescr0 = new ParameterDescriptor();
            paramDescr0.setName("pId");
            paramDescr[0] = paramDescr0;
            // The string array names the parameter types for the lookup; the last argument is null
            // here, while the property blocks pass the return type name in that position.
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setId", new String[] {"java.lang.String",  }, null),
                      paramDescr);
            methodDescr.setExpert(false);
            // Setters are hidden and read nothing from the bundle, so only getters need keys; for
            // example setId needs none, while getId needs ItemQuantityChanged.getId.displayName
            // and ItemQuantityChanged.getId.shortDescription.
            methodDescr.setHidden(true);
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            // The failure is reported to System.err with a stack trace, and generation continues
            // with the next block.
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.setId:");
            t.printStackTrace ();
            }
        try {
            // Getters pass null for the parameter types, which selects the no-argument method.
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getId", null, null));
            methodDescr.setExpert(false);
            methodDescr.setHidden(false);
            // A missing key here throws after the descriptor was built but before the put, so
            // getId would be absent from the local map even though its lookup succeeded.
            methodDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.getId.displayName"));
            methodDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.getId.shortDescription"));
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.getId:");
            t.printStackTrace ();
            }
        try {
            ParameterDescriptor paramDescr[] = new ParameterDescriptor[1];
            ParameterDescriptor paramDescr0 = new ParameterDescriptor();
            paramDescr0.setName("pOrder");
            paramDescr[0] = paramDescr0;
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setOrder", new String[] {"atg.commerce.order.Order",  }, null),
                      paramDescr);
            methodDescr.setExpert(false);
            methodDescr.setHidden(true);
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.setOrder:");
            t.printStackTrace ();
            }
        try {
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getOrder", null, null));
            methodDescr.setExpert(false);
            methodDescr.setHidden(false);
            methodDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.getOrder.displayName"));
            methodDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.getOrder.shortDescription"));
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.getOrder:");
            t.printStackTrace ();
            }
        try {
            ParameterDescriptor paramDescr[] = new ParameterDescriptor[1];
            ParameterDescriptor paramDescr0 = new ParameterDescriptor();
            paramDescr0.setName("pCatalogRef");
            paramDescr[0] = paramDescr0;
            // The parameter type given is java.lang.Object, the same type the catalogRef property
            // block names for its write method, so both descriptors refer to the same setter.
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setCatalogRef", new String[] {"java.lang.Object",  }, null),
                      paramDescr);
            methodDescr.setExpert(false);
            methodDescr.setHidden(true);
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.setCatalogRef:");
            t.printStackTrace ();
            }
        try {
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getCatalogRef", null, null));
            methodDescr.setExpert(false);
            methodDescr.setHidden(false);
            methodDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.getCatalogRef.displayName"));
            methodDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.getCatalogRef.shortDescription"));
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.getCatalogRef:");
            t.printStackTrace ();
            }
        try {
            ParameterDescriptor paramDescr[] = new ParameterDescriptor[1];
            ParameterDescriptor paramDescr0 = new ParameterDescriptor();
            paramDescr0.setName("pProduct");
            paramDescr[0] = paramDescr0;
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setProduct", new String[] {"java.lang.Object",  }, null),
                      paramDescr);
            methodDescr.setExpert(false);
            methodDescr.setHidden(true);
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.setProduct:");
            t.printStackTrace ();
            }
        try {
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getProduct", null, null));
            methodDescr.setExpert(false);
            methodDescr.setHidden(false);
            methodDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.getProduct.displayName"));
            methodDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.getProduct.shortDescription"));
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.getProduct:");
            t.printStackTrace ();
            }
        try {
            ParameterDescriptor paramDescr[] = new ParameterDescriptor[1];
            ParameterDescriptor paramDescr0 = new ParameterDescriptor();
            paramDescr0.setName("pCommerceItem");
            paramDescr[0] = paramDescr0;
            // setCommerceItem is looked up by the CommerceItem type name, which the commerceItem
            // property block also uses for both its getter return type and its setter parameter.
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setCommerceItem", new String[] {"atg.commerce.order.CommerceItem",  }, null),
                      paramDescr);
            methodDescr.setExpert(false);
            methodDescr.setHidden(true);
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.setCommerceItem:");
            t.printStackTrace ();
            }
        try {
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getCommerceItem", null, null));
            methodDescr.setExpert(false);
            methodDescr.setHidden(false);
            methodDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.getCommerceItem.displayName"));
            methodDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.getCommerceItem.shortDescription"));
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.getCommerceItem:");
            t.printStackTrace ();
            }
        try {
            ParameterDescriptor paramDescr[] = new ParameterDescriptor[1];
            ParameterDescriptor paramDescr0 = new ParameterDescriptor();
            paramDescr0.setName("pOldQuantity");
            paramDescr[0] = paramDescr0;
            // Primitive parameters are named by their keyword, long here and double and boolean in
            // later blocks, not by wrapper class names.
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setOldQuantity", new String[] {"long",  }, null),
                      paramDescr);
            methodDescr.setExpert(false);
            methodDescr.setHidden(true);
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.setOldQuantity:");
            t.printStackTrace ();
            }
        try {
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getOldQuantity", null, null));
            methodDescr.setExpert(false);
            methodDescr.setHidden(false);
            methodDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.getOldQuantity.displayName"));
            methodDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.getOldQuantity.shortDescription"));
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.getOldQuantity:");
            t.printStackTrace ();
            }
        try {
            ParameterDescriptor paramDescr[] = new ParameterDescriptor[1];
            ParameterDescriptor paramDescr0 = new ParameterDescriptor();
            paramDescr0.setName("pNewQuantity");
            paramDescr[0] = paramDescr0;
            // Like setOldQuantity this takes a long; the two setters differ only in name, so their
            // signatures and map keys stay distinct.
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setNewQuantity", new String[] {"long",  }, null),
                      paramDescr);
            methodDescr.setExpert(false);
            methodDescr.setHidden(true);
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.setNewQuantity:");
            t.printStackTrace ();
            }
        try {
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getNewQuantity", null, null));
            methodDescr.setExpert(false);
            methodDescr.setHidden(false);
            methodDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.getNewQuantity.displayName"));
            methodDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.getNewQuantity.shortDescription"));
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.getNewQuantity:");
            t.printStackTrace ();
            }
        try {
            ParameterDescriptor paramDescr[] = new ParameterDescriptor[1];
            ParameterDescriptor paramDescr0 = new ParameterDescriptor();
            paramDescr0.setName("pAmount");
            paramDescr[0] = paramDescr0;
            // setAmount is looked up with a double parameter, matching the double return type that
            // the amount property block gives for getAmount.
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setAmount", new String[] {"double",  }, null),
                      paramDescr);
            methodDescr.setExpert(false);
            methodDescr.setHidden(true);
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.setAmount:");
            t.printStackTrace ();
            }
        try {
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getAmount", null, null));
            methodDescr.setExpert(false);
            methodDescr.setHidden(false);
            methodDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.getAmount.displayName"));
            methodDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.getAmount.shortDescription"));
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.getAmount:");
            t.printStackTrace ();
            }
        try {
            ParameterDescriptor paramDescr[] = new ParameterDescriptor[1];
            ParameterDescriptor paramDescr0 = new ParameterDescriptor();
            paramDescr0.setName("pGiftWithPurchase");
            paramDescr[0] = paramDescr0;
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setGiftWithPurchase", new String[] {"boolean",  }, null),
                      paramDescr);
            methodDescr.setExpert(false);
            methodDescr.setHidden(true);
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.setGiftWithPurchase:");
            t.printStackTrace ();
            }
        try {
            // This boolean getter uses the get prefix, and the giftWithPurchase property block
            // below names it explicitly as the read method.
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getGiftWithPurchase", null, null));
            methodDescr.setExpert(false);
            methodDescr.setHidden(false);
            methodDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.getGiftWithPurchase.displayName"));
            methodDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.getGiftWithPurchase.shortDescription"));
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.getGiftWithPurchase:");
            t.printStackTrace ();
            }
        try {
            // getType has no matching setter block, and the type property below is built from this
            // getter alone.
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getType", null, null));
            methodDescr.setExpert(false);
            methodDescr.setHidden(false);
            methodDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.getType.displayName"));
            methodDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.getType.shortDescription"));
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.getType:");
            t.printStackTrace ();
            }
        try {
            // toString is registered but hidden and reads no bundle keys, so it adds no resource
            // lookups.
            MethodDescriptor methodDescr = new MethodDescriptor(methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "toString", null, null));
            methodDescr.setExpert(false);
            methodDescr.setHidden(true);
            _methodDescriptors.put(methodSignature(methodDescr.getMethod()), methodDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding method descriptor atg.commerce.order.ItemQuantityChanged.toString:");
            t.printStackTrace ();
            }

        // The local map, minus any entries whose blocks failed, goes to the superclass merge; when
        // all twenty blocks succeed it holds twenty entries, and the array the merge returns
        // becomes the static cache.
        methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.order.ItemQuantityChanged.class, beanInfo, _methodDescriptors);
        }

    /** 
     * This method generates the Property Descriptors
     */
    private void generatePropertyDescriptorData ()
        {

        // Ten property blocks follow, each in its own try and keyed by property name, so a
        // repeated name would keep the later descriptor.
        ItemQuantityChangedBeanInfo beanInfo = getItemQuantityChangedBeanInfo ();
        ConcurrentHashMap<String, PropertyDescriptor> _propertyDescriptors = new ConcurrentHashMap <String, PropertyDescriptor> ();
        try {
            // Read and write methods are looked up explicitly instead of by naming convention;
            // PropertyDescriptor throws IntrospectionException when their types disagree, and the
            // catch below reports it.
            PropertyDescriptor propertyDescr = new PropertyDescriptor
                  ("commerceItem", methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getCommerceItem", null, "atg.commerce.order.CommerceItem"), methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setCommerceItem", new String[] {"atg.commerce.order.CommerceItem",  }, "void"));
            // The property is neither bound nor constrained, so tools will not expect
            // property-change or vetoable-change listeners for it.
            propertyDescr.setBound(false);
            propertyDescr.setConstrained(false);
            // A null editor class leaves editor selection to the default PropertyEditorManager
            // lookup by property type.
            propertyDescr.setPropertyEditorClass(null);
            propertyDescr.setExpert(false);
            propertyDescr.setHidden(false);
            propertyDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.commerceItem.displayName"));
            propertyDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.commerceItem.shortDescription"));
            // The map key is getName(), the name passed to the constructor, here commerceItem.
            _propertyDescriptors.put(propertyDescr.getName(), propertyDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding property descriptor atg.commerce.order.ItemQuantityChanged.commerceItem:");
            t.printStackTrace ();
            }
        try {
            // The read lookup passes java.lang.String as the expected return type and the write
            // lookup passes void, unlike the method-descriptor blocks, which pass null in that
            // position.
            PropertyDescriptor propertyDescr = new PropertyDescriptor
                  ("id", methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getId", null, "java.lang.String"), methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setId", new String[] {"java.lang.String",  }, "void"));
            propertyDescr.setBound(false);
            propertyDescr.setConstrained(false);
            propertyDescr.setPropertyEditorClass(null);
            propertyDescr.setExpert(false);
            propertyDescr.setHidden(false);
            propertyDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.id.displayName"));
            propertyDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.id.shortDescription"));
            _propertyDescriptors.put(propertyDescr.getName(), propertyDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding property descriptor atg.commerce.order.ItemQuantityChanged.id:");
            t.printStackTrace ();
            }
        try {
            // newQuantity pairs a long getter with a long setter, so the types agree as the
            // constructor requires.
            PropertyDescriptor propertyDescr = new PropertyDescriptor
                  ("newQuantity", methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getNewQuantity", null, "long"), methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setNewQuantity", new String[] {"long",  }, "void"));
            propertyDescr.setBound(false);
            propertyDescr.setConstrained(false);
            propertyDescr.setPropertyEditorClass(null);
            propertyDescr.setExpert(false);
            propertyDescr.setHidden(false);
            propertyDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.newQuantity.displayName"));
            propertyDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.newQuantity.shortDescription"));
            _propertyDescriptors.put(propertyDescr.getName(), propertyDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding property descriptor atg.commerce.order.ItemQuantityChanged.newQuantity:");
            t.printStackTrace ();
            }
        try {
            // order uses the Order type both as the getter return and as the setter parameter,
            // which is the pairing the constructor checks.
            PropertyDescriptor propertyDescr = new PropertyDescriptor
                  ("order", methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getOrder", null, "atg.commerce.order.Order"), methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setOrder", new String[] {"atg.commerce.order.Order",  }, "void"));
            propertyDescr.setBound(false);
            propertyDescr.setConstrained(false);
            propertyDescr.setPropertyEditorClass(null);
            propertyDescr.setExpert(false);
            propertyDescr.setHidden(false);
            propertyDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.order.displayName"));
            propertyDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.order.shortDescription"));
            _propertyDescriptors.put(propertyDescr.getName(), propertyDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding property descriptor atg.commerce.order.ItemQuantityChanged.order:");
            t.printStackTrace ();
            }
        try {
            // Bundle keys for properties are built from the property name, such as
            // ItemQuantityChanged.catalogRef.displayName, while method keys use the getter name,
            // such as ItemQuantityChanged.getCatalogRef.displayName.
            PropertyDescriptor propertyDescr = new PropertyDescriptor
                  ("catalogRef", methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getCatalogRef", null, "java.lang.Object"), methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setCatalogRef", new String[] {"java.lang.Object",  }, "void"));
            propertyDescr.setBound(false);
            propertyDescr.setConstrained(false);
            propertyDescr.setPropertyEditorClass(null);
            propertyDescr.setExpert(false);
            propertyDescr.setHidden(false);
            propertyDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.catalogRef.displayName"));
            propertyDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.catalogRef.shortDescription"));
            _propertyDescriptors.put(propertyDescr.getName(), propertyDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding property descriptor atg.commerce.order.ItemQuantityChanged.catalogRef:");
            t.printStackTrace ();
            }
        try {
            PropertyDescriptor propertyDescr = new PropertyDescriptor
                  ("amount", methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getAmount", null, "double"), methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setAmount", new String[] {"double",  }, "void"));
            propertyDescr.setBound(false);
            propertyDescr.setConstrained(false);
            propertyDescr.setPropertyEditorClass(null);
            propertyDescr.setExpert(false);
            propertyDescr.setHidden(false);
            propertyDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.amount.displayName"));
            propertyDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.amount.shortDescription"));
            _propertyDescriptors.put(propertyDescr.getName(), propertyDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding property descriptor atg.commerce.order.ItemQuantityChanged.amount:");
            t.printStackTrace ();
            }
        try {
            // oldQuantity mirrors newQuantity with long on both methods; the two have different
            // names, so neither overwrites the other in the map.
            PropertyDescriptor propertyDescr = new PropertyDescriptor
                  ("oldQuantity", methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getOldQuantity", null, "long"), methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setOldQuantity", new String[] {"long",  }, "void"));
            propertyDescr.setBound(false);
            propertyDescr.setConstrained(false);
            propertyDescr.setPropertyEditorClass(null);
            propertyDescr.setExpert(false);
            propertyDescr.setHidden(false);
            propertyDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.oldQuantity.displayName"));
            propertyDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.oldQuantity.shortDescription"));
            _propertyDescriptors.put(propertyDescr.getName(), propertyDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding property descriptor atg.commerce.order.ItemQuantityChanged.oldQuantity:");
            t.printStackTrace ();
            }
        try {
            // Passing null as the write method makes type read-only, with only getType exposed,
            // matching the absence of a setType block above.
            PropertyDescriptor propertyDescr = new PropertyDescriptor
                  ("type", methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getType", null, "java.lang.String"), null);
            propertyDescr.setBound(false);
            propertyDescr.setConstrained(false);
            propertyDescr.setPropertyEditorClass(null);
            propertyDescr.setExpert(false);
            propertyDescr.setHidden(false);
            propertyDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.type.displayName"));
            propertyDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.type.shortDescription"));
            _propertyDescriptors.put(propertyDescr.getName(), propertyDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding property descriptor atg.commerce.order.ItemQuantityChanged.type:");
            t.printStackTrace ();
            }
        try {
            // The read method is named directly as getGiftWithPurchase with return type boolean,
            // so the descriptor does not rely on the is prefix that default introspection would
            // also accept.
            PropertyDescriptor propertyDescr = new PropertyDescriptor
                  ("giftWithPurchase", methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getGiftWithPurchase", null, "boolean"), methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setGiftWithPurchase", new String[] {"boolean",  }, "void"));
            propertyDescr.setBound(false);
            propertyDescr.setConstrained(false);
            propertyDescr.setPropertyEditorClass(null);
            propertyDescr.setExpert(false);
            propertyDescr.setHidden(false);
            propertyDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.giftWithPurchase.displayName"));
            propertyDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.giftWithPurchase.shortDescription"));
            _propertyDescriptors.put(propertyDescr.getName(), propertyDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding property descriptor atg.commerce.order.ItemQuantityChanged.giftWithPurchase:");
            t.printStackTrace ();
            }
        try {
            // product, like catalogRef, uses java.lang.Object for both the getter return type and
            // the setter parameter.
            PropertyDescriptor propertyDescr = new PropertyDescriptor
                  ("product", methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "getProduct", null, "java.lang.Object"), methodReferenceFor
                      (atg.commerce.order.ItemQuantityChanged.class, "setProduct", new String[] {"java.lang.Object",  }, "void"));
            propertyDescr.setBound(false);
            propertyDescr.setConstrained(false);
            propertyDescr.setPropertyEditorClass(null);
            propertyDescr.setExpert(false);
            propertyDescr.setHidden(false);
            propertyDescr.setDisplayName(mResourceBundle.getString("ItemQuantityChanged.product.displayName"));
            propertyDescr.setShortDescription(mResourceBundle.getString("ItemQuantityChanged.product.shortDescription"));
            _propertyDescriptors.put(propertyDescr.getName(), propertyDescr);
            }
        catch (Throwable t) {
            System.err.println ("Error adding property descriptor atg.commerce.order.ItemQuantityChanged.product:");
            t.printStackTrace ();
            }

        // As with the methods, the local map, minus any failed entries, is merged with the
        // superclass properties and cached statically; ten entries are passed in when every block
        // succeeds.
        propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.order.ItemQuantityChanged.class, beanInfo, _propertyDescriptors);
        }

    /**
     * This method returns the Bean Descriptor
     * @return Bean Descriptor
     */
    public BeanDescriptor getBeanDescriptor () {
        // A null cache triggers generation; after the first build, later calls return the same
        // static object without touching the bundle.
        if (beanDescriptor == null)
            generateBeanDescriptorData ();
        return beanDescriptor;
    }

    /** 
     * This method sets the Bean Descriptor
     * @param pBeanDescriptor Bean Descriptor
     */
    public void setBeanDescriptor (BeanDescriptor pBeanDescriptor) {
        // Writes the static field, so the change affects every instance; passing null makes the
        // next getBeanDescriptor call rebuild the descriptor.
        beanDescriptor = pBeanDescriptor;
    }

    /**
     * This method returns the Event Set Descriptors
     * @return Event Set Descriptors
     */
    public EventSetDescriptor[] getEventSetDescriptors () {
        // Generation runs on each call that finds the stored array null, including after the merge
        // itself has returned null.
        if (eventSetDescriptors == null)
            generateEventSetDescriptorData ();
        return eventSetDescriptors;
    }

    /** 
     * This method sets the Event Set Descriptors
     * @param pEventSetDescriptors  Event Set Descriptors
     */
    public void setEventSetDescriptors (EventSetDescriptor[] pEventSetDescriptors) {
        // Replaces the shared cache; null forces regeneration on the next getter call.
        eventSetDescriptors = pEventSetDescriptors;
    }

    /**
     * This method returns the Method Descriptors
     * @return Method Descriptors
     */
    public MethodDescriptor[] getMethodDescriptors () {
        // The first call builds up to twenty local descriptors plus the superclass ones; the
        // returned array is the shared static one, so a caller who changes its elements changes
        // what every later caller sees.
        if (methodDescriptors == null)
            generateMethodDescriptorData ();
        return methodDescriptors;
    }

    /**
     * This method sets the Method Descriptors
     * @param pMethodDescriptors Method Descriptors
     */
    public void setMethodDescriptors (MethodDescriptor[] pMethodDescriptors) {
        // A non-null array set here is returned as is by getMethodDescriptors, which then never
        // runs the generator or reads the bundle for methods.
        methodDescriptors = pMethodDescriptors;
    }

    /**
     * This method returns all the Property Descriptors
     * @return Property Descriptors
     */
    public PropertyDescriptor[] getPropertyDescriptors () {
        // A failure inside one property block is caught there, so it leaves that property out of
        // the array rather than stopping the whole build.
        if (propertyDescriptors == null)
            generatePropertyDescriptorData ();
        return propertyDescriptors;
    }

    /**
     * This method sets the Property Descriptors
     * @param pPropertyDescriptors Property Descriptors
     */
    public void setPropertyDescriptors (PropertyDescriptor[] pPropertyDescriptors) {
        // Assigning null clears the cache for all instances, and the next getPropertyDescriptors
        // call rebuilds it.
        propertyDescriptors = pPropertyDescriptors;
    }
    
}
