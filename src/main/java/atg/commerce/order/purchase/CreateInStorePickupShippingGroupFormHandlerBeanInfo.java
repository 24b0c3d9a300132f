/*
 * Supplies JavaBeans introspection metadata for CreateInStorePickupShippingGroupFormHandler: a
 * bean descriptor, method descriptors for its accessors and request-handling methods, property
 * descriptors for ten read/write properties, and event set descriptors that come only from the
 * superclass merge. Each public getter fills its static descriptor or array on first use by
 * calling a private generate method. That method reads display text from one shared resource
 * bundle and passes a per-call map to a superclass merge helper. All descriptor state lives in
 * static fields, so every instance reports the same data, and the public setters replace it for
 * all of them.
 */
package atg.commerce.order.purchase;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extends the superclass that provides methodReferenceFor, methodSignature and the mergeSuperclass
 * helpers. The java.beans Introspector finds a BeanInfo by appending BeanInfo to the bean class
 * name, so renaming either class breaks the pairing.
 */
public class CreateInStorePickupShippingGroupFormHandlerBeanInfo extends GeneratedBeanInfo {
    /**
     * Public and static, but no code here reads it, so it has no effect on the descriptors built
     * below.
     */
    public static String beanInfoGeneratorVersion = "$Id$";
    /**
     * Shared instance that the generate methods pass to setBeanDescriptor and to the merge
     * helpers, created on demand by getCreateInStorePickupShippingGroupFormHandlerBeanInfo. It
     * need not be the instance the Introspector calls through, but the descriptor fields are
     * static, so setBeanDescriptor on either instance writes the same field.
     */
    static CreateInStorePickupShippingGroupFormHandlerBeanInfo mBeanInfo;
    /**
     * Each cached descriptor field stays null until its getter first runs the matching generate
     * method. A null value, including one passed to a setter, triggers a fresh build on the next
     * get.
     */
    static BeanDescriptor beanDescriptor;
    /**
     * This class adds no event sets of its own; the array holds whatever
     * mergeSuperclassEventSetBeanInfos returns for the handler class.
     */
    static EventSetDescriptor eventSetDescriptors[];
    static MethodDescriptor methodDescriptors[];
    /**
     * Holds the merged result of the per-name map built in generatePropertyDescriptorData, not
     * that map itself.
     */
    static PropertyDescriptor propertyDescriptors[];
    /**
     * Loaded once by _initResourceBundle. Every shortDescription and the icon text is looked up
     * here, so each key used below must exist in the bundle, or getString throws
     * MissingResourceException.
     */
    static ResourceBundle mResourceBundle;

    /**
     * Synchronized so that concurrent first callers load the bundle only once. getBundle uses the
     * default locale in effect at the first call, and the cached bundle is reused after that even
     * if the default locale changes. If the bundle cannot be found, getBundle throws
     * MissingResourceException and the field stays null, so the next call tries again.
     */
    private static synchronized ResourceBundle _initResourceBundle() {
        if (mResourceBundle == null) mResourceBundle = ResourceBundle.getBundle("atg.commerce.order.purchase.PurchaseBeanInfoResources");

        return mResourceBundle;
    } // end of method _initResourceBundle()

    /**
     * Called first by each generate method. It ensures mResourceBundle is loaded before any
     * getString call reads the static field directly, then returns the shared instance. The null
     * check on mBeanInfo is not synchronized, so two racing first calls may each create an
     * instance, and the later assignment is the one kept.
     */
    private CreateInStorePickupShippingGroupFormHandlerBeanInfo getCreateInStorePickupShippingGroupFormHandlerBeanInfo() {
        _initResourceBundle();

        if (mBeanInfo == null) mBeanInfo = new CreateInStorePickupShippingGroupFormHandlerBeanInfo();

        return mBeanInfo;
    } // end of method getCreateInStorePickupShippingGroupFormHandlerBeanInfo()

    /**
     * Builds the bean-level descriptor without a try block, so a missing bundle key propagates out
     * of getBeanDescriptor. beanDescriptor is assigned before the lookups, so such a failure
     * leaves a partly configured descriptor in the static field, and later getBeanDescriptor calls
     * return it without rebuilding.
     */
    private void generateBeanDescriptorData() {
        CreateInStorePickupShippingGroupFormHandlerBeanInfo beanInfo = getCreateInStorePickupShippingGroupFormHandlerBeanInfo();

        // Stored in the static field at once, before it is configured, and built for the handler
        // class rather than for this class.
        beanDescriptor = new BeanDescriptor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class);
        beanDescriptor.setExpert(false);
        beanDescriptor.setHidden(false);
        // No catch surrounds this lookup, unlike the per-entry blocks in the method and property
        // builders, so an absent key stops the whole build here.
        beanDescriptor.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.shortDescription"));
        // Named attributes stored with FeatureDescriptor.setValue. Consumers read them back by the
        // same string keys, so the key spelling must stay exactly as written.
        beanDescriptor.setValue("functionalComponentCategory", "Form Handlers");
        beanDescriptor.setValue("featureComponentCategory", "");
        beanDescriptor.setValue("icon", mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.icon"));
        // setBeanDescriptor only assigns the static field, so this stores the same object that is
        // already held there.
        beanInfo.setBeanDescriptor(beanDescriptor);
        // Runs last, so the superclass helper receives the fully configured descriptor through the
        // shared instance.
        mergeSuperclassAttributeBeanInfos(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, beanInfo);
    } // end of method generateBeanDescriptorData()

    /**
     * Passes an empty map, so the resulting array holds only what mergeSuperclassEventSetBeanInfos
     * supplies for the handler class.
     */
    private void generateEventSetDescriptorData() {
        CreateInStorePickupShippingGroupFormHandlerBeanInfo beanInfo = getCreateInStorePickupShippingGroupFormHandlerBeanInfo();
        ConcurrentHashMap map = new ConcurrentHashMap();
        eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, beanInfo, map);
    } // end of method generateEventSetDescriptorData()

    /**
     * Builds one MethodDescriptor per exposed handler method and collects them in a map keyed by
     * method signature before the superclass merge. Each entry has its own try block catching
     * Throwable. A method that cannot be resolved, a missing bundle key or a failed put is printed
     * to standard error, and only that entry is left out; the other entries and the merge still
     * run.
     */
    private void generateMethodDescriptorData() {
        CreateInStorePickupShippingGroupFormHandlerBeanInfo beanInfo = getCreateInStorePickupShippingGroupFormHandlerBeanInfo();
        // ConcurrentHashMap rejects null keys and values, so a null from methodSignature would
        // make put throw NullPointerException, which the surrounding catch turns into a skipped
        // entry. The map keeps no insertion order for the merge to use.
        ConcurrentHashMap map = new ConcurrentHashMap();

        try {
            // Array length must equal the method's parameter count. ParameterDescriptor entries
            // are positional, so pds[0] describes the single argument.
            ParameterDescriptor pds[] = new ParameterDescriptor[1];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pInStorePickupShippingGroup");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroup(pInStorePickupShippingGroup).param0.shortDescription"));
            pds[0] = pd;
            // methodReferenceFor resolves the method from its name and its parameter type names
            // given as strings; this one is the InStorePickupShippingGroup overload. Every method
            // descriptor passes null as the fourth argument, while the property descriptors below
            // pass the return type name there.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setInStorePickupShippingGroup", new String [] {"atg.commerce.order.InStorePickupShippingGroup"}, null), pds);
            md.setExpert(false);
            md.setHidden(false);
            md.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroup(pInStorePickupShippingGroup).shortDescription"));
            // Keying by the resolved method's signature rather than its name lets the two
            // setInStorePickupShippingGroup overloads sit side by side in the map. A name key
            // would let the second put replace the first.
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            // The failure is reported only on standard error, as this message naming the method
            // followed by the stack trace; the exception is not rethrown, so callers never learn
            // an entry was dropped.
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroup:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[1];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pInStorePickupShippingGroup");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroup(pInStorePickupShippingGroup).param0.shortDescription"));
            pds[0] = pd;
            // Second overload, taking a ShippingGroup. It reuses the first overload's bundle keys,
            // so both show the same descriptions. Only the InStorePickupShippingGroup overload is
            // wired to the inStorePickupShippingGroup property below.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setInStorePickupShippingGroup", new String [] {"atg.commerce.order.ShippingGroup"}, null), pds);
            md.setExpert(false);
            md.setHidden(false);
            md.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroup(pInStorePickupShippingGroup).shortDescription"));
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroup:");
            t.printStackTrace();
        } // end of catch

        try {
            // No-argument methods pass null for the parameter type list and use the
            // MethodDescriptor constructor that takes no ParameterDescriptors.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getInStorePickupShippingGroup", null, null));
            md.setExpert(false);
            // Read accessors are hidden and get no short description of their own, so no bundle
            // key is needed for them.
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.getInStorePickupShippingGroup:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[1];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pAddToContainer");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setAddToContainer.param0.shortDescription"));
            pds[0] = pd;
            // A primitive parameter type is named by its Java keyword, here boolean, rather than
            // by a wrapper class name.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setAddToContainer", new String [] {"boolean"}, null), pds);
            md.setExpert(false);
            md.setHidden(false);
            md.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setAddToContainer.shortDescription"));
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.setAddToContainer:");
            t.printStackTrace();
        } // end of catch

        try {
            // Boolean read accessor with the is prefix; it is hidden like the get-prefixed
            // readers.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "isAddToContainer", null, null));
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.isAddToContainer:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[1];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pContainer");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setContainer.param0.shortDescription"));
            pds[0] = pd;
            // The parameter type is named in full, including its package, since the string is all
            // methodReferenceFor receives to find the overload.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setContainer", new String [] {"atg.commerce.order.purchase.ShippingGroupMapContainer"}, null), pds);
            md.setExpert(false);
            md.setHidden(false);
            md.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setContainer.shortDescription"));
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.setContainer:");
            t.printStackTrace();
        } // end of catch

        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getContainer", null, null));
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.getContainer:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[1];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pInStorePickupShippingGroupType");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroupType.param0.shortDescription"));
            pds[0] = pd;
            // String parameters are given as java.lang.String, the fully qualified name, in this
            // setter and the matching property descriptor alike.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setInStorePickupShippingGroupType", new String [] {"java.lang.String"}, null), pds);
            md.setExpert(false);
            md.setHidden(false);
            md.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroupType.shortDescription"));
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroupType:");
            t.printStackTrace();
        } // end of catch

        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getInStorePickupShippingGroupType", null, null));
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.getInStorePickupShippingGroupType:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[1];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pInStorePickupShippingGroupName");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroupName.param0.shortDescription"));
            pds[0] = pd;
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setInStorePickupShippingGroupName", new String [] {"java.lang.String"}, null), pds);
            md.setExpert(false);
            md.setHidden(false);
            md.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroupName.shortDescription"));
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.setInStorePickupShippingGroupName:");
            t.printStackTrace();
        } // end of catch

        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getInStorePickupShippingGroupName", null, null));
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.getInStorePickupShippingGroupName:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[1];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pNewInStorePickupShippingGroupSuccessURL");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setNewInStorePickupShippingGroupSuccessURL.param0.shortDescription"));
            pds[0] = pd;
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setNewInStorePickupShippingGroupSuccessURL", new String [] {"java.lang.String"}, null), pds);
            md.setExpert(false);
            md.setHidden(false);
            md.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setNewInStorePickupShippingGroupSuccessURL.shortDescription"));
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.setNewInStorePickupShippingGroupSuccessURL:");
            t.printStackTrace();
        } // end of catch

        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getNewInStorePickupShippingGroupSuccessURL", null, null));
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.getNewInStorePickupShippingGroupSuccessURL:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[1];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pNewInStorePickupShippingGroupErrorURL");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setNewInStorePickupShippingGroupErrorURL.param0.shortDescription"));
            pds[0] = pd;
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setNewInStorePickupShippingGroupErrorURL", new String [] {"java.lang.String"}, null), pds);
            md.setExpert(false);
            md.setHidden(false);
            md.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setNewInStorePickupShippingGroupErrorURL.shortDescription"));
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.setNewInStorePickupShippingGroupErrorURL:");
            t.printStackTrace();
        } // end of catch

        try {
            // The error URL getter mirrors the success URL pair above: hidden, no parameters, no
            // description key.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getNewInStorePickupShippingGroupErrorURL", null, null));
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.getNewInStorePickupShippingGroupErrorURL:");
            t.printStackTrace();
        } // end of catch

        try {
            // The is-accessor precedes its setter here, unlike the other pairs. Order inside the
            // map has no effect, because entries are found by signature.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "isAssignNewShippingGroupAsDefault", null, null));
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.isAssignNewShippingGroupAsDefault:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[1];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pAssignNewShippingGroupAsDefault");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setAssignNewShippingGroupAsDefault.param0.shortDescription"));
            pds[0] = pd;
            // This hidden setter, like the hidden setters after it, gets a parameter description
            // but no method short description, so only its param0 bundle key is read.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setAssignNewShippingGroupAsDefault", new String [] {"boolean"}, null), pds);
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.setAssignNewShippingGroupAsDefault:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[1];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pShippingGroupInitializers");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setShippingGroupInitializers.param0.shortDescription"));
            pds[0] = pd;
            // Type names passed to methodReferenceFor must match the declared parameter type
            // exactly, here atg.nucleus.ServiceMap. The catch below is what turns any lookup
            // failure into a skipped entry.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setShippingGroupInitializers", new String [] {"atg.nucleus.ServiceMap"}, null), pds);
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.setShippingGroupInitializers:");
            t.printStackTrace();
        } // end of catch

        try {
            // Hidden getter paired with the hidden setter above; both also back a hidden property.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getShippingGroupInitializers", null, null));
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.getShippingGroupInitializers:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[1];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pShippingGroupContainerService");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.setShippingGroupContainerService.param0.shortDescription"));
            pds[0] = pd;
            // The service type is named with its full package path, matching the property
            // descriptor that uses the same setter.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setShippingGroupContainerService", new String [] {"atg.commerce.order.purchase.ShippingGroupContainerService"}, null), pds);
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.setShippingGroupContainerService:");
            t.printStackTrace();
        } // end of catch

        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getShippingGroupContainerService", null, null));
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.getShippingGroupContainerService:");
            t.printStackTrace();
        } // end of catch

        try {
            // Two-element array: pds[0] describes the request and pds[1] the response, in the same
            // order as the parameter type names passed to methodReferenceFor.
            ParameterDescriptor pds[] = new ParameterDescriptor[2];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pRequest");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.handleNewInStorePickupShippingGroup.param0.shortDescription"));
            pds[0] = pd;
            // A new ParameterDescriptor is needed for the second slot. Reusing the first object
            // would make both slots one descriptor, so the second name would overwrite the first.
            pd = new ParameterDescriptor();
            pd.setName("pResponse");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.handleNewInStorePickupShippingGroup.param1.shortDescription"));
            pds[1] = pd;
            // Hidden request-handling method that takes the servlet request and response. Only its
            // two parameter descriptions are set; it has no method-level short description.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "handleNewInStorePickupShippingGroup", new String [] {"atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse"}, null), pds);
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.handleNewInStorePickupShippingGroup:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[2];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pRequest");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.preCreateInStorePickupShippingGroup.param0.shortDescription"));
            pds[0] = pd;
            pd = new ParameterDescriptor();
            pd.setName("pResponse");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.preCreateInStorePickupShippingGroup.param1.shortDescription"));
            pds[1] = pd;
            // Same request and response shape as the handle method, with its own bundle keys for
            // the two parameter descriptions.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "preCreateInStorePickupShippingGroup", new String [] {"atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse"}, null), pds);
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.preCreateInStorePickupShippingGroup:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[2];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pRequest");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.postCreateInStorePickupShippingGroup.param0.shortDescription"));
            pds[0] = pd;
            pd = new ParameterDescriptor();
            pd.setName("pResponse");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.postCreateInStorePickupShippingGroup.param1.shortDescription"));
            pds[1] = pd;
            // Another hidden two-parameter entry. Any failure here drops only this descriptor, not
            // the handle, pre or create entries.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "postCreateInStorePickupShippingGroup", new String [] {"atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse"}, null), pds);
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.postCreateInStorePickupShippingGroup:");
            t.printStackTrace();
        } // end of catch

        try {
            ParameterDescriptor pds[] = new ParameterDescriptor[2];
            ParameterDescriptor pd = new ParameterDescriptor();
            pd.setName("pRequest");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.createInStorePickupShippingGroup.param0.shortDescription"));
            pds[0] = pd;
            pd = new ParameterDescriptor();
            pd.setName("pResponse");
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.createInStorePickupShippingGroup.param1.shortDescription"));
            pds[1] = pd;
            // Last method entry. Its failure, like the others, is logged and does not stop the
            // merge that follows.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "createInStorePickupShippingGroup", new String [] {"atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse"}, null), pds);
            md.setExpert(false);
            md.setHidden(true);
            map.put(methodSignature(md.getMethod()), md);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.createInStorePickupShippingGroup:");
            t.printStackTrace();
        } // end of catch

        // Hands the signature-keyed map to the superclass helper and stores the result. The map is
        // local, so each call of this method starts from an empty map.
        methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, beanInfo, map);
    } // end of method generateMethodDescriptorData()

    /**
     * Builds a PropertyDescriptor for each read/write handler property, keyed by property name,
     * with the same per-entry catch of Throwable as the method builder. The three hidden
     * properties, shippingGroupInitializers, assignNewShippingGroupAsDefault and
     * shippingGroupContainerService, get no short description, so their bundle keys are never
     * read.
     */
    private void generatePropertyDescriptorData() {
        CreateInStorePickupShippingGroupFormHandlerBeanInfo beanInfo = getCreateInStorePickupShippingGroupFormHandlerBeanInfo();
        ConcurrentHashMap map = new ConcurrentHashMap();

        try {
            // The PropertyDescriptor constructor that takes a name and two Method objects throws
            // IntrospectionException when the setter's parameter type cannot accept the getter's
            // return type. Here both are ShippingGroupMapContainer. The fourth methodReferenceFor
            // argument names the expected return type, which is void for setters.
            PropertyDescriptor pd = new PropertyDescriptor("container", methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getContainer", null, "atg.commerce.order.purchase.ShippingGroupMapContainer"),  methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setContainer", new String [] {"atg.commerce.order.purchase.ShippingGroupMapContainer"}, "void"));
            pd.setBound(false);
            pd.setConstrained(false);
            // With no property editor class registered, tools fall back to the standard
            // PropertyEditorManager lookup for the property type.
            pd.setPropertyEditorClass(null);
            pd.setExpert(false);
            pd.setHidden(false);
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.container.shortDescription"));
            // Keyed by the descriptor's own name, so a second put under the same name would
            // replace the first.
            map.put(pd.getName(), pd);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.container:");
            t.printStackTrace();
        } // end of catch

        try {
            // Hidden property, so no description lookup is made and a missing bundle key cannot
            // drop it.
            PropertyDescriptor pd = new PropertyDescriptor("shippingGroupInitializers", methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getShippingGroupInitializers", null, "atg.nucleus.ServiceMap"),  methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setShippingGroupInitializers", new String [] {"atg.nucleus.ServiceMap"}, "void"));
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass(null);
            pd.setExpert(false);
            pd.setHidden(true);
            map.put(pd.getName(), pd);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.shippingGroupInitializers:");
            t.printStackTrace();
        } // end of catch

        try {
            // Boolean property read through its is-prefixed accessor, declared with return type
            // boolean to match the setter's parameter.
            PropertyDescriptor pd = new PropertyDescriptor("assignNewShippingGroupAsDefault", methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "isAssignNewShippingGroupAsDefault", null, "boolean"),  methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setAssignNewShippingGroupAsDefault", new String [] {"boolean"}, "void"));
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass(null);
            pd.setExpert(false);
            pd.setHidden(true);
            map.put(pd.getName(), pd);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.assignNewShippingGroupAsDefault:");
            t.printStackTrace();
        } // end of catch

        try {
            // Visible String property whose getter and setter both use java.lang.String, so the
            // type check in the constructor passes.
            PropertyDescriptor pd = new PropertyDescriptor("inStorePickupShippingGroupType", methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getInStorePickupShippingGroupType", null, "java.lang.String"),  methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setInStorePickupShippingGroupType", new String [] {"java.lang.String"}, "void"));
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass(null);
            pd.setExpert(false);
            pd.setHidden(false);
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.inStorePickupShippingGroupType.shortDescription"));
            map.put(pd.getName(), pd);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.inStorePickupShippingGroupType:");
            t.printStackTrace();
        } // end of catch

        try {
            PropertyDescriptor pd = new PropertyDescriptor("newInStorePickupShippingGroupSuccessURL", methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getNewInStorePickupShippingGroupSuccessURL", null, "java.lang.String"),  methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setNewInStorePickupShippingGroupSuccessURL", new String [] {"java.lang.String"}, "void"));
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass(null);
            pd.setExpert(false);
            pd.setHidden(false);
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.newInStorePickupShippingGroupSuccessURL.shortDescription"));
            map.put(pd.getName(), pd);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.newInStorePickupShippingGroupSuccessURL:");
            t.printStackTrace();
        } // end of catch

        try {
            // The other boolean property, also read through an is-prefixed accessor.
            PropertyDescriptor pd = new PropertyDescriptor("addToContainer", methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "isAddToContainer", null, "boolean"),  methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setAddToContainer", new String [] {"boolean"}, "void"));
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass(null);
            pd.setExpert(false);
            pd.setHidden(false);
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.addToContainer.shortDescription"));
            map.put(pd.getName(), pd);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.addToContainer:");
            t.printStackTrace();
        } // end of catch

        try {
            PropertyDescriptor pd = new PropertyDescriptor("shippingGroupContainerService", methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getShippingGroupContainerService", null, "atg.commerce.order.purchase.ShippingGroupContainerService"),  methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setShippingGroupContainerService", new String [] {"atg.commerce.order.purchase.ShippingGroupContainerService"}, "void"));
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass(null);
            pd.setExpert(false);
            pd.setHidden(true);
            map.put(pd.getName(), pd);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.shippingGroupContainerService:");
            t.printStackTrace();
        } // end of catch

        try {
            // Wired to the InStorePickupShippingGroup setter overload, not the ShippingGroup one,
            // so the property type is InStorePickupShippingGroup.
            PropertyDescriptor pd = new PropertyDescriptor("inStorePickupShippingGroup", methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getInStorePickupShippingGroup", null, "atg.commerce.order.InStorePickupShippingGroup"),  methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setInStorePickupShippingGroup", new String [] {"atg.commerce.order.InStorePickupShippingGroup"}, "void"));
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass(null);
            pd.setExpert(false);
            pd.setHidden(false);
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.inStorePickupShippingGroup.shortDescription"));
            map.put(pd.getName(), pd);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.inStorePickupShippingGroup:");
            t.printStackTrace();
        } // end of catch

        try {
            PropertyDescriptor pd = new PropertyDescriptor("newInStorePickupShippingGroupErrorURL", methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getNewInStorePickupShippingGroupErrorURL", null, "java.lang.String"),  methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setNewInStorePickupShippingGroupErrorURL", new String [] {"java.lang.String"}, "void"));
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass(null);
            pd.setExpert(false);
            pd.setHidden(false);
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.newInStorePickupShippingGroupErrorURL.shortDescription"));
            map.put(pd.getName(), pd);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.newInStorePickupShippingGroupErrorURL:");
            t.printStackTrace();
        } // end of catch

        try {
            PropertyDescriptor pd = new PropertyDescriptor("inStorePickupShippingGroupName", methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "getInStorePickupShippingGroupName", null, "java.lang.String"),  methodReferenceFor(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, "setInStorePickupShippingGroupName", new String [] {"java.lang.String"}, "void"));
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass(null);
            pd.setExpert(false);
            pd.setHidden(false);
            pd.setShortDescription(mResourceBundle.getString("CreateInStorePickupShippingGroupFormHandler.inStorePickupShippingGroupName.shortDescription"));
            map.put(pd.getName(), pd);
        } // end of try
        catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.inStorePickupShippingGroupName:");
            t.printStackTrace();
        } // end of catch

        // Stores the merged array. The map holds the entries built above, minus any whose block
        // failed.
        propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.order.purchase.CreateInStorePickupShippingGroupFormHandler.class, beanInfo, map);
    } // end of method generatePropertyDescriptorData()

    /**
     * Public no-argument constructor, needed for the Introspector to create this class by name. It
     * does no work because all state is static and built lazily by the getters.
     */
    public CreateInStorePickupShippingGroupFormHandlerBeanInfo() {}
    /**
     * Builds the descriptor on the first call. The null check is not synchronized, so concurrent
     * first calls may each build one, and the later assignment is the one kept.
     */
    public BeanDescriptor getBeanDescriptor() {
        if (beanDescriptor == null) generateBeanDescriptorData();

        return beanDescriptor;
    } // end of method getBeanDescriptor()

    /**
     * Replaces the shared static descriptor for every instance. Passing null makes the next
     * getBeanDescriptor call rebuild it.
     */
    public void setBeanDescriptor(BeanDescriptor bd) {
        beanDescriptor = bd;
    } // end of method setBeanDescriptor(BeanDescriptor)

    /**
     * Returns the static array itself, not a copy, so a caller that writes into it changes what
     * every later call sees.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        if (eventSetDescriptors == null) generateEventSetDescriptorData();

        return eventSetDescriptors;
    } // end of method getEventSetDescriptors()

    /**
     * Replaces the shared event set array. Null forces a rebuild on the next get.
     */
    public void setEventSetDescriptors(EventSetDescriptor[] esd) {
        eventSetDescriptors = esd;
    } // end of method setEventSetDescriptors(EventSetDescriptor[])

    /**
     * Builds the method descriptors on first use. Entries whose construction failed are absent
     * from the result and were reported only on standard error.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if (methodDescriptors == null) generateMethodDescriptorData();

        return methodDescriptors;
    } // end of method getMethodDescriptors()

    /**
     * Overrides the merged array for all instances. Null makes the next get rebuild it from
     * scratch with a new map.
     */
    public void setMethodDescriptors(MethodDescriptor[] md) {
        methodDescriptors = md;
    } // end of method setMethodDescriptors(MethodDescriptor[])

    /**
     * Same lazy pattern. The returned array is the shared static one, so changes made to its
     * elements are seen by every caller.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (propertyDescriptors == null) generatePropertyDescriptorData();

        return propertyDescriptors;
    } // end of method getPropertyDescriptors()

    /**
     * Replaces the shared property array. Null causes the next getPropertyDescriptors call to
     * regenerate it.
     */
    public void setPropertyDescriptors(PropertyDescriptor[] pd) {
        propertyDescriptors = pd;
    } // end of method setPropertyDescriptors(PropertyDescriptor[])
}
