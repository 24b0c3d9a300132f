/*
 * Builds the JavaBeans introspection data for QualifiedItem: the bean, event set, method and
 * property descriptors, each generated lazily on the first call to its getter and then cached in
 * static fields shared by every instance of this class. Each generate method first obtains the
 * shared instance from getQualifiedItemBeanInfo, which also loads the resource bundle that later
 * steps read directly through the static field. It then describes the members locally and collects
 * them in a map. It passes that map to a merge helper inherited from GeneratedBeanInfo, whose
 * return value becomes the cached array. A failure while describing one member is printed to
 * standard error and only that member is left out.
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

/**
* A customized BeanInfo for atg.commerce.pricing.QualifiedItem.
*/
public class QualifiedItemBeanInfo extends GeneratedBeanInfo {
    public static String beanInfoGeneratorVersion = "$Id$";

    /**
     * Single shared instance, created on first use by getQualifiedItemBeanInfo and passed to the
     * merge helpers; it can be a different object from the instance whose getter started
     * generation.
     */
    static QualifiedItemBeanInfo mBeanInfo;
    /**
     * The four descriptor caches are static, so one generation serves all instances; null means
     * not yet generated, and the matching getter rebuilds on its next call.
     */
    static BeanDescriptor beanDescriptor;
    static EventSetDescriptor[] eventSetDescriptors;
    static MethodDescriptor[] methodDescriptors;
    static PropertyDescriptor[] propertyDescriptors;
    /**
     * Loaded once by _initResourceBundle; the generate methods read this field directly, so it
     * must be set before any short description is looked up.
     */
    static ResourceBundle mResourceBundle;

    /**
     * Synchronized on the class so concurrent first calls load the bundle only once; if the bundle
     * cannot be found, getBundle throws MissingResourceException, and since callers invoke this
     * outside their try blocks the whole generation call fails.
     */
    private static synchronized ResourceBundle _initResourceBundle() {
        if (mResourceBundle == null) {
            mResourceBundle = ResourceBundle.getBundle("atg.commerce.pricing.PricingBeanInfoResources");
        }

        return mResourceBundle;
    }


    /**
     * Loads the bundle as a side effect before returning, which is what makes mResourceBundle
     * usable in the generate methods; the instance is created on the first call and the same one
     * is returned afterwards.
     */
    private QualifiedItemBeanInfo getQualifiedItemBeanInfo() {
        _initResourceBundle();

        if (mBeanInfo == null) {
            mBeanInfo = new QualifiedItemBeanInfo();
        }

        return mBeanInfo;
    }

    /**
     * Builds the bean-level descriptor for QualifiedItem and installs it on the shared instance
     * before merging attribute data from superclasses.
     */
    private void generateBeanDescriptorData() {
        QualifiedItemBeanInfo beanInfo = getQualifiedItemBeanInfo();

        beanDescriptor = new BeanDescriptor(atg.commerce.pricing.QualifiedItem.class);
        // setBeanDescriptor writes the same static field just assigned above, so the field and the
        // shared instance hold the same descriptor before the merge runs.
        beanInfo.setBeanDescriptor(beanDescriptor);

        ///////////////////////////////////////////////////////////////////////
        // if custom properties have been set, let them override what we've
        // already set in the beanInfo (such as description, displayName, etc.).
        mergeSuperclassAttributeBeanInfos(atg.commerce.pricing.QualifiedItem.class,
                                          beanInfo);
    }

    /**
     * No events are declared for QualifiedItem here, so the map stays empty and the resulting
     * array is whatever the merge helper derives from QualifiedItem and its superclasses.
     */
    private void generateEventSetDescriptorData() {
        QualifiedItemBeanInfo beanInfo = getQualifiedItemBeanInfo();

        // Left empty on purpose as the local contribution; the helper still needs a map to merge
        // into.
        ConcurrentHashMap eventSetDescriptorsMap = new ConcurrentHashMap();

        ///////
        // Describe event interface events
        ///////
        eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.pricing.QualifiedItem.class,
                                                               beanInfo,
                                                               eventSetDescriptorsMap);
    }

    /**
     * Describes the QualifiedItem methods offered to tools, one try block per method. Each block
     * resolves the method by name and parameter type names, wraps it in a MethodDescriptor, sets
     * its expert and hidden flags, and stores it in the map. The item, qualifyingDetailsMap and
     * discount accessors are visible and get localized descriptions. The map accessors for group
     * index quantity and iterator index, the target set UUID and offer count accessors, toString
     * and clone are all marked hidden.
     */
    private void generateMethodDescriptorData() {
        QualifiedItemBeanInfo beanInfo = getQualifiedItemBeanInfo();

        ConcurrentHashMap methodDescriptorsMap = new ConcurrentHashMap();

        ///////
        // Describe method 'setGroupIndexQuantityMap'
        ///////
        try {
            // One ParameterDescriptor per argument, in order; this setter takes a single Map, so
            // the array has one element whose name is shown by tools.
            ParameterDescriptor parameters[] = null;

            parameters = new ParameterDescriptor[] {
                new ParameterDescriptor()};

            parameters[0].setName("groupIndexQuantityMap");

            // methodReferenceFor is given the parameter type names as strings, here one
            // java.util.Map; if no such method exists the failure is caught below and this
            // descriptor is skipped.
            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "setGroupIndexQuantityMap",
                                                        new String[] {"java.util.Map"},
                                                        null),
                                     parameters);
            method.setExpert(false);
            // Hidden marks the method as meant for tools only, so it is not shown to users even
            // though it stays in the descriptor array.
            method.setHidden(true);

            // Keyed by full signature rather than by name, so overloads of one name would occupy
            // separate entries instead of replacing each other.
            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.setGroupIndexQuantityMap:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'getGroupIndexQuantityMap'
        ///////
        try {
            // A null parameter-type array selects the no-argument getter, so no
            // ParameterDescriptor array is built.
            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "getGroupIndexQuantityMap",
                                                        null,
                                                        null));
            method.setExpert(false);
            method.setHidden(true);

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.getGroupIndexQuantityMap:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'setItem'
        ///////
        try {
            ParameterDescriptor parameters[] = null;

            parameters = new ParameterDescriptor[] {
                new ParameterDescriptor()};

            parameters[0].setName("pItem");

            // ResourceBundle.getString throws MissingResourceException when the key is absent;
            // because this runs before the put, a missing key drops the whole setItem descriptor,
            // not just its description.
            parameters[0].setShortDescription(mResourceBundle
                                              .getString("QualifiedItem.setItem.param0.shortDescription"));

            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "setItem",
                                                        new String[] {"atg.commerce.order.CommerceItem"},
                                                        null),
                                     parameters);
            method.setExpert(false);
            method.setHidden(false);
            // The method-level description uses a separate key from the parameter description
            // above; both must exist in the bundle for this descriptor to be kept.
            method.setShortDescription(mResourceBundle
                                       .getString("QualifiedItem.setItem.shortDescription"));

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.setItem:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'getItem'
        ///////
        try {
            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "getItem",
                                                        null,
                                                        null));
            method.setExpert(false);
            method.setHidden(false);
            method.setShortDescription(mResourceBundle
                                       .getString("QualifiedItem.getItem.shortDescription"));

            // Visible methods such as getItem are stored the same way as hidden ones; only the
            // flags and descriptions differ.
            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.getItem:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'setQualifyingDetailsMap'
        ///////
        try {
            ParameterDescriptor parameters[] = null;

            parameters = new ParameterDescriptor[] {
                new ParameterDescriptor()};

            parameters[0].setName("pQualifyingDetailsMap");

            parameters[0].setShortDescription(mResourceBundle
                                              .getString("QualifiedItem.setQualifyingDetailsMap.param0.shortDescription"));

            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "setQualifyingDetailsMap",
                                                        new String[] {"java.util.Map"},
                                                        null),
                                     parameters);
            method.setExpert(false);
            method.setHidden(false);
            method.setShortDescription(mResourceBundle
                                       .getString("QualifiedItem.setQualifyingDetailsMap.shortDescription"));

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.setQualifyingDetailsMap:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'getQualifyingDetailsMap'
        ///////
        try {
            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "getQualifyingDetailsMap",
                                                        null,
                                                        null));
            method.setExpert(false);
            method.setHidden(false);
            method.setShortDescription(mResourceBundle
                                       .getString("QualifiedItem.getQualifyingDetailsMap.shortDescription"));

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.getQualifyingDetailsMap:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'setDiscount'
        ///////
        try {
            ParameterDescriptor parameters[] = null;

            parameters = new ParameterDescriptor[] {
                new ParameterDescriptor()};

            parameters[0].setName("pDiscount");

            parameters[0].setShortDescription(mResourceBundle
                                              .getString("QualifiedItem.setDiscount.param0.shortDescription"));

            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "setDiscount",
                                                        new String[] {"atg.commerce.pricing.definition.DiscountStructure"},
                                                        null),
                                     parameters);
            method.setExpert(false);
            method.setHidden(false);
            method.setShortDescription(mResourceBundle
                                       .getString("QualifiedItem.setDiscount.shortDescription"));

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.setDiscount:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'getDiscount'
        ///////
        try {
            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "getDiscount",
                                                        null,
                                                        null));
            method.setExpert(false);
            method.setHidden(false);
            method.setShortDescription(mResourceBundle
                                       .getString("QualifiedItem.getDiscount.shortDescription"));

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.getDiscount:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'setIteratorIndexMap'
        ///////
        try {
            ParameterDescriptor parameters[] = null;

            parameters = new ParameterDescriptor[] {
                new ParameterDescriptor()};

            parameters[0].setName("pIteratorIndexMap");

            parameters[0].setShortDescription(mResourceBundle
                                              .getString("QualifiedItem.setIteratorIndexMap.param0.shortDescription"));

            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "setIteratorIndexMap",
                                                        new String[] {"java.util.Map"},
                                                        null),
                                     parameters);
            method.setExpert(false);
            method.setHidden(true);

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.setIteratorIndexMap:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'getIteratorIndexMap'
        ///////
        try {
            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "getIteratorIndexMap",
                                                        null,
                                                        null));
            method.setExpert(false);
            method.setHidden(true);

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.getIteratorIndexMap:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'setTargetSetUUID'
        ///////
        try {
            ParameterDescriptor parameters[] = null;

            parameters = new ParameterDescriptor[] {
                new ParameterDescriptor()};

            parameters[0].setName("pTargetSetUUID");

            parameters[0].setShortDescription(mResourceBundle
                                              .getString("QualifiedItem.setTargetSetUUID.param0.shortDescription"));

            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "setTargetSetUUID",
                                                        new String[] {"java.util.UUID"},
                                                        null),
                                     parameters);
            method.setExpert(false);
            method.setHidden(true);

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.setTargetSetUUID:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'getTargetSetUUID'
        ///////
        try {
            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "getTargetSetUUID",
                                                        null,
                                                        null));
            method.setExpert(false);
            method.setHidden(true);

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.getTargetSetUUID:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'getOfferCount'
        ///////
        try {
            // The block order of getOfferCount and setOfferCount does not matter, since entries go
            // into a map keyed by signature.
            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "getOfferCount",
                                                        null,
                                                        null));
            method.setExpert(false);
            method.setHidden(true);

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.getOfferCount:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'setOfferCount'
        ///////
        try {
            ParameterDescriptor parameters[] = null;

            parameters = new ParameterDescriptor[] {
                new ParameterDescriptor()};

            parameters[0].setName("pOfferCount");

            parameters[0].setShortDescription(mResourceBundle
                                              .getString("QualifiedItem.setOfferCount.param0.shortDescription"));

            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "setOfferCount",
                                                        new String[] {"int"},
                                                        null),
                                     parameters);
            method.setExpert(false);
            method.setHidden(true);

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.setOfferCount:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'toString'
        ///////
        try {
            // toString and clone are described and marked hidden, so they appear in the array for
            // tools but not among the user-facing operations.
            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "toString",
                                                        null,
                                                        null));
            method.setExpert(false);
            method.setHidden(true);

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.toString:");
            t.printStackTrace();
        }

        ///////
        // Describe method 'clone'
        ///////
        try {
            MethodDescriptor method =
                new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                        "clone",
                                                        null,
                                                        null));
            method.setExpert(false);
            method.setHidden(true);

            methodDescriptorsMap.put(methodSignature(method.getMethod()), method);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.pricing.QualifiedItem.clone:");
            t.printStackTrace();
        }

        // The locally built map is merged with superclass method descriptors to produce the cached
        // array; ConcurrentHashMap keeps no insertion order, so the order of the blocks above
        // carries no meaning here.
        methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.pricing.QualifiedItem.class,
                                                           beanInfo,
                                                           methodDescriptorsMap);
    }

    /**
     * Describes the read-write properties of QualifiedItem, one try block per property. Each pairs
     * a getter, looked up with its expected return type name, with a setter that takes that same
     * type and returns void. It stores the resulting PropertyDescriptor under the property name.
     * The properties groupIndexQuantityMap, offerCount, iteratorIndexMap and targetSetUUID are
     * hidden, while item, discount and qualifyingDetailsMap are visible and carry localized
     * descriptions.
     */
    private void generatePropertyDescriptorData() {
        QualifiedItemBeanInfo beanInfo = getQualifiedItemBeanInfo();

        ConcurrentHashMap propertyDescriptorsMap = new ConcurrentHashMap();

        ///////
        // Describe property 'groupIndexQuantityMap'
        ///////
        try {
            // The PropertyDescriptor constructor taking a name and two Method objects throws
            // IntrospectionException if the getter and setter types disagree, for example a Map
            // getter with a non-Map setter; that is caught below and the property is skipped.
            PropertyDescriptor prop =
                new PropertyDescriptor("groupIndexQuantityMap",
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "getGroupIndexQuantityMap",
                                                          null,
                                                          "java.util.Map"),
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "setGroupIndexQuantityMap",
                                                          new String[] {"java.util.Map"},
                                                          "void"));
            // Not bound and not constrained, so tools do not expect PropertyChange or veto events
            // for this property.
            prop.setBound(false);
            prop.setConstrained(false);
            // A null editor class leaves editor selection to the default lookup by property type.
            prop.setPropertyEditorClass(null);
            prop.setExpert(false);
            prop.setHidden(true);

            // Keyed by property name, so a second block for the same name would replace the first.
            propertyDescriptorsMap.put(prop.getName(), prop);
        } catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.pricing.QualifiedItem.groupIndexQuantityMap:");
            t.printStackTrace();
        }

        ///////
        // Describe property 'offerCount'
        ///////
        try {
            PropertyDescriptor prop =
                new PropertyDescriptor("offerCount",
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "getOfferCount",
                                                          null,
                                                          "int"),
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "setOfferCount",
                                                          new String[] {"int"},
                                                          "void"));
            prop.setBound(false);
            prop.setConstrained(false);
            prop.setPropertyEditorClass(null);
            prop.setExpert(false);
            prop.setHidden(true);

            propertyDescriptorsMap.put(prop.getName(), prop);
        } catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.pricing.QualifiedItem.offerCount:");
            t.printStackTrace();
        }

        ///////
        // Describe property 'iteratorIndexMap'
        ///////
        try {
            PropertyDescriptor prop =
                new PropertyDescriptor("iteratorIndexMap",
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "getIteratorIndexMap",
                                                          null,
                                                          "java.util.Map"),
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "setIteratorIndexMap",
                                                          new String[] {"java.util.Map"},
                                                          "void"));
            prop.setBound(false);
            prop.setConstrained(false);
            prop.setPropertyEditorClass(null);
            prop.setExpert(false);
            prop.setHidden(true);

            propertyDescriptorsMap.put(prop.getName(), prop);
        } catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.pricing.QualifiedItem.iteratorIndexMap:");
            t.printStackTrace();
        }

        ///////
        // Describe property 'targetSetUUID'
        ///////
        try {
            PropertyDescriptor prop =
                new PropertyDescriptor("targetSetUUID",
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "getTargetSetUUID",
                                                          null,
                                                          "java.util.UUID"),
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "setTargetSetUUID",
                                                          new String[] {"java.util.UUID"},
                                                          "void"));
            prop.setBound(false);
            prop.setConstrained(false);
            prop.setPropertyEditorClass(null);
            prop.setExpert(false);
            prop.setHidden(true);

            propertyDescriptorsMap.put(prop.getName(), prop);
        } catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.pricing.QualifiedItem.targetSetUUID:");
            t.printStackTrace();
        }

        ///////
        // Describe property 'item'
        ///////
        try {
            PropertyDescriptor prop =
                new PropertyDescriptor("item",
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "getItem",
                                                          null,
                                                          "atg.commerce.order.CommerceItem"),
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "setItem",
                                                          new String[] {"atg.commerce.order.CommerceItem"},
                                                          "void"));
            prop.setBound(false);
            prop.setConstrained(false);
            prop.setPropertyEditorClass(null);
            prop.setExpert(false);
            prop.setHidden(false);
            // A missing bundle key throws here, before the put, so the item property would be left
            // out entirely rather than kept without a description.
            prop.setShortDescription(mResourceBundle
                                     .getString("QualifiedItem.item.shortDescription"));

            propertyDescriptorsMap.put(prop.getName(), prop);
        } catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.pricing.QualifiedItem.item:");
            t.printStackTrace();
        }

        ///////
        // Describe property 'discount'
        ///////
        try {
            PropertyDescriptor prop =
                new PropertyDescriptor("discount",
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "getDiscount",
                                                          null,
                                                          "atg.commerce.pricing.definition.DiscountStructure"),
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "setDiscount",
                                                          new String[] {"atg.commerce.pricing.definition.DiscountStructure"},
                                                          "void"));
            prop.setBound(false);
            prop.setConstrained(false);
            prop.setPropertyEditorClass(null);
            prop.setExpert(false);
            prop.setHidden(false);
            prop.setShortDescription(mResourceBundle
                                     .getString("QualifiedItem.discount.shortDescription"));

            propertyDescriptorsMap.put(prop.getName(), prop);
        } catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.pricing.QualifiedItem.discount:");
            t.printStackTrace();
        }

        ///////
        // Describe property 'qualifyingDetailsMap'
        ///////
        try {
            PropertyDescriptor prop =
                new PropertyDescriptor("qualifyingDetailsMap",
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "getQualifyingDetailsMap",
                                                          null,
                                                          "java.util.Map"),
                                       methodReferenceFor(atg.commerce.pricing.QualifiedItem.class,
                                                          "setQualifyingDetailsMap",
                                                          new String[] {"java.util.Map"},
                                                          "void"));
            prop.setBound(false);
            prop.setConstrained(false);
            prop.setPropertyEditorClass(null);
            prop.setExpert(false);
            prop.setHidden(false);
            prop.setShortDescription(mResourceBundle
                                     .getString("QualifiedItem.qualifyingDetailsMap.shortDescription"));

            propertyDescriptorsMap.put(prop.getName(), prop);
        } catch (Throwable t) {
            System.err.println("Error adding property descriptor atg.commerce.pricing.QualifiedItem.qualifyingDetailsMap:");
            t.printStackTrace();
        }

        // Merges the local properties with those from superclasses into the cached array.
        propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.pricing.QualifiedItem.class,
                                                               beanInfo,
                                                               propertyDescriptorsMap);
    }

    /**
     * Returns a BeanDescriptor providing overall information about
     * the bean, including its displayName, customizer class, other
     * descriptors, and bean-specific flags.
     *
     * @see java.beans.BeanInfo
     * @see java.beans.BeanDescriptor
     *
     * @return  A BeanDescriptor providing overall information about
     *          the bean.
     */

    public BeanDescriptor getBeanDescriptor() {
        // The first call generates and caches the descriptor; later calls on any instance return
        // the same static value until a setter replaces it.
        if (beanDescriptor == null) {
            generateBeanDescriptorData();
        }

        return beanDescriptor;
    } // getBeanDescriptor()

    /**
     * A hook to set the BeanDescriptor for this bean.
     *
     * @param pBeanDescriptor  The new bean descriptor.
     */

    public void setBeanDescriptor(BeanDescriptor pBeanDescriptor) {
        // Writes the static field through an instance reference, so the new descriptor is seen by
        // every instance; passing null makes the next getBeanDescriptor call regenerate it.
        this.beanDescriptor = pBeanDescriptor;
    }

    /**
     * Returns an array of EventSetDescriptors describing the kinds
     * of events fired by this bean.
     *
     * @return  An array of EventSetDescriptors describing the kinds
     *          of events fired by this bean.
     */

    public EventSetDescriptor[] getEventSetDescriptors() {
        // Generates on first call; because no events are declared locally, the cached array
        // reflects only what the merge helper supplies.
        if (eventSetDescriptors == null) {
            generateEventSetDescriptorData();
        }

        return eventSetDescriptors;
    } // getEventSetDescriptors()

    /**
     * A hook to set the EventSetDescriptors for this bean.
     *
     * @param pEventSetDescriptors  The new array of event set descriptors.
     */

    public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors) {
        // Replaces the shared static array for every instance; null causes regeneration on the
        // next get.
        this.eventSetDescriptors = pEventSetDescriptors;
    }

    /**
     * A hook which returns a list of MethodDescriptors describing
     * methods in the bean's public interface.
     *
     * @return  A list of MethodDescriptors describing the publically
     *          exported methods from this bean.
     */

    public MethodDescriptor[] getMethodDescriptors() {
        // Generation runs every method block above once; the cached array is then returned on
        // every later call.
        if (methodDescriptors == null) {
            generateMethodDescriptorData();
        }

        return methodDescriptors;
    } // getMethodDescriptors()

    /**
     * A hook to set the MethodDescriptors for this bean.
     *
     * @param pMethodDescriptors  The new array of method descriptors.
     */

    public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors) {
        // Replaces the shared static array; a null argument makes the next getMethodDescriptors
        // call regenerate it.
        this.methodDescriptors = pMethodDescriptors;
    }

    /**
     * Returns an array of PropertyDescriptors describing the editable
     * properties supported by this bean.
     *
     * @return  An array of PropertyDescriptors describing the editable
     *          properties supported by this bean.
     */

    public PropertyDescriptor[] getPropertyDescriptors() {
        // Generation happens on first call and is cached statically, just like the other
        // descriptor getters.
        if (propertyDescriptors == null) {
            generatePropertyDescriptorData();
        }

        return propertyDescriptors;
    } // getPropertyDescriptors()

    /**
     * A hook to set the PropertyDescriptors for this bean.
     *
     * @param pPropertyDescriptors  The new array of property descriptors.
     */

    public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors) {
        // Replaces the shared static array for every instance; null makes the next
        // getPropertyDescriptors call regenerate it.
        this.propertyDescriptors = pPropertyDescriptors;
    }
}
