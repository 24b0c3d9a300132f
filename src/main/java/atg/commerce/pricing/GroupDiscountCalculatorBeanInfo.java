/*
 * Supplies JavaBeans introspection data for GroupDiscountCalculator: one bean descriptor, its
 * event sets, five method descriptors and two property descriptors. Every public getter checks a
 * static cache and, on first use, runs a matching generate method. That method builds descriptors
 * into a map and passes them, with the calculator class and a shared singleton, to an inherited
 * superclass-merge helper, then caches the result. Short descriptions come from one resource
 * bundle that is loaded before any generation. All caches are static, so every instance of this
 * class sees and overwrites the same descriptors.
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
 * Each descriptor kind is cached in its own static field, and all instances read and write those
 * same fields. A cached value is reused until a setter replaces it; setting null makes the next
 * getter rebuild it.
 */
public class GroupDiscountCalculatorBeanInfo extends GeneratedBeanInfo {

    public static String beanInfoGeneratorVersion = "$Id$";

    /**
     * Lazily created shared instance that every generate method passes to the merge helpers,
     * whichever instance started the generation.
     */
    static GroupDiscountCalculatorBeanInfo mBeanInfo = null;

    /**
     * Stays null until getBeanDescriptor or setBeanDescriptor runs; null means it has not been
     * generated yet.
     */
    static BeanDescriptor beanDescriptor = null;

    static EventSetDescriptor[] eventSetDescriptors = null;

    static MethodDescriptor[] methodDescriptors = null;

    static PropertyDescriptor[] propertyDescriptors = null;

    /**
     * Read directly by the generate methods, so it must be loaded by _initResourceBundle before
     * any getString call on it.
     */
    static ResourceBundle mResourceBundle = null;

    /**
     * Synchronized on the class so concurrent callers share one lookup; after the first successful
     * load the cached bundle is returned unchanged.
     */
    private static synchronized ResourceBundle _initResourceBundle() {
        if (mResourceBundle == null) {
            mResourceBundle = ResourceBundle
                    .getBundle("atg.commerce.pricing.PricingBeanInfoResources");
        }
        return mResourceBundle;
    }

    /**
     * The bundle is initialized here because every generate method starts by calling this. Without
     * it, the later mResourceBundle.getString calls would throw NullPointerException, which would
     * be caught and would drop that descriptor.
     */
    private GroupDiscountCalculatorBeanInfo getGroupDiscountCalculatorBeanInfo()
    {
        this._initResourceBundle();
        if (mBeanInfo == null) {
            mBeanInfo = new GroupDiscountCalculatorBeanInfo();
        }
        return mBeanInfo;
    }

    /**
     * Unlike the other generate methods, this one builds no map and reads no bundle key. It
     * creates a bare descriptor for the calculator class with no customizer and hands it to the
     * inherited helper.
     */
    private void generateBeanDescriptorData()
    {
        GroupDiscountCalculatorBeanInfo bi = this
                .getGroupDiscountCalculatorBeanInfo();
        GroupDiscountCalculatorBeanInfo.beanDescriptor = new BeanDescriptor(
                atg.commerce.pricing.GroupDiscountCalculator.class, null);
        // setBeanDescriptor writes the same static field assigned just above, so this call stores
        // the value a second time rather than creating a separate copy.
        bi.setBeanDescriptor(GroupDiscountCalculatorBeanInfo.beanDescriptor);
        mergeSuperclassAttributeBeanInfos(
                atg.commerce.pricing.GroupDiscountCalculator.class, bi);
    }

    /**
     * No event sets of the calculator's own are declared, so an empty map goes to the merge helper
     * and the cached array is whatever the helper returns.
     */
    private void generateEventSetDescriptorData()
    {
        GroupDiscountCalculatorBeanInfo bi = this
                .getGroupDiscountCalculatorBeanInfo();
        ConcurrentHashMap map = new ConcurrentHashMap();
        GroupDiscountCalculatorBeanInfo.eventSetDescriptors = mergeSuperclassEventSetBeanInfos(
                atg.commerce.pricing.GroupDiscountCalculator.class, bi, map);
    }

    /**
     * Builds five method descriptors, each in its own try block, so one failure skips only that
     * entry. For example, if the getPricingTools description key is missing from the bundle,
     * getString throws MissingResourceException. The catch prints the error, and the map passed to
     * the merge helper holds the other four.
     */
    private void generateMethodDescriptorData()
    {
        GroupDiscountCalculatorBeanInfo bi = this
                .getGroupDiscountCalculatorBeanInfo();
        // Keyed by the signature of each reflected method, so a second descriptor with the same
        // signature would replace the first. ConcurrentHashMap rejects null keys and values, and
        // that exception would land in the surrounding catch.
        ConcurrentHashMap map = new ConcurrentHashMap();
        try {
            // setPricingTools(atg.commerce.pricing.PricingTools pPricingTools)
            ParameterDescriptor pricingToolsParam = new ParameterDescriptor();
            // Parameter names and descriptions pair with the type names below by array position,
            // so both arrays must keep the same order and length.
            pricingToolsParam.setName("pPricingTools");
            pricingToolsParam.setShortDescription(mResourceBundle
                    .getString("GroupDiscountCalculator.setPricingTools."
                            + "param0.shortDescription"));
            // The type names are given as strings and resolved through methodReferenceFor. A name
            // that does not match a real overload fails inside this try and only this descriptor
            // is skipped.
            MethodDescriptor setPricingToolsMethod = new MethodDescriptor(
                    this.methodReferenceFor(
                            atg.commerce.pricing.GroupDiscountCalculator.class,
                            "setPricingTools",
                            new String[] { "atg.commerce.pricing."
                                    + "PricingTools" }, null),
                    new ParameterDescriptor[] { pricingToolsParam });

            // The setter and getter for pricingTools are the only method descriptors left visible;
            // the other three are marked hidden.
            setPricingToolsMethod.setExpert(false);
            setPricingToolsMethod.setHidden(false);
            setPricingToolsMethod.setShortDescription(mResourceBundle
                    .getString("GroupDiscountCalculator.setPricingTools."
                            + "shortDescription"));
            map.put(this.methodSignature(setPricingToolsMethod.getMethod()),
                    setPricingToolsMethod);
        }
        catch (Throwable t) {
            // Catching Throwable keeps introspection going after any failure, including errors,
            // and only leaves a message and stack trace on standard error.
            System.err
                    .println("Error adding method descriptor atg."
                            + "commerce.pricing.GroupDiscountCalculator."
                            + "setPricingTools:");
            t.printStackTrace();
        }
        // A no-argument method is looked up by passing null instead of an empty parameter-type
        // array.
        try {
            // getPricingTools()
            MethodDescriptor getPricingToolsMethod = new MethodDescriptor(
                    this.methodReferenceFor(
                            atg.commerce.pricing.GroupDiscountCalculator.class,
                            "getPricingTools", null, null));
            getPricingToolsMethod.setExpert(false);
            getPricingToolsMethod.setHidden(false);
            getPricingToolsMethod.setShortDescription(mResourceBundle
                    .getString("GroupDiscountCalculator.getPricingTools."
                            + "shortDescription"));
            map.put(this.methodSignature(getPricingToolsMethod.getMethod()),
                    getPricingToolsMethod);
        }
        catch (Throwable t) {
            System.err
                    .println("Error adding method descriptor atg."
                            + "commerce.pricing.GroupDiscountCalculator."
                            + "getPricingTools:");
            t.printStackTrace();
        }
        try {
            // priceItems(java.util.List pPriceQuotes, java.util.List pItems,
            // atg.repository.RepositoryItem pPricingModel, java.util.Locale
            // pLocale, atg.repository.RepositoryItem pProfile, atg.commerce.
            // order.Order pOrder, java.util.Map pExtraParameters) ;
            ParameterDescriptor pPriceQuotesParam = new ParameterDescriptor();
            // The seven parameter descriptors get names but no short descriptions, so this block
            // reads no bundle keys and a missing key cannot make it fail.
            pPriceQuotesParam.setName("pPriceQuotes");
            ParameterDescriptor pItemsParam = new ParameterDescriptor();
            pItemsParam.setName("pItems");
            ParameterDescriptor pPricingModelParam = new ParameterDescriptor();
            pPricingModelParam.setName("pPricingModel");
            ParameterDescriptor pLocaleParam = new ParameterDescriptor();
            pLocaleParam.setName("pLocale");
            ParameterDescriptor pProfileParam = new ParameterDescriptor();
            pProfileParam.setName("pProfile");
            ParameterDescriptor pOrderParam = new ParameterDescriptor();
            pOrderParam.setName("pOrder");
            ParameterDescriptor pExtraParametersParam = new ParameterDescriptor();
            pExtraParametersParam.setName("pExtraParameters");
            // The seven type strings must match the declared parameter types in order: two Lists,
            // a RepositoryItem, a Locale, another RepositoryItem, an Order and a Map.
            MethodDescriptor priceItemsMethod = new MethodDescriptor(
                    this.methodReferenceFor(
                            atg.commerce.pricing.GroupDiscountCalculator.class,
                            "priceItems", new String[] {
                                    "java.util.List", "java.util.List",
                                    "atg.repository.RepositoryItem",
                                    "java.util.Locale",
                                    "atg.repository.RepositoryItem",
                                    "atg.commerce.order.Order",
                                    "java.util.Map" }, null),
                    new ParameterDescriptor[] { pPriceQuotesParam,
                            pItemsParam, pPricingModelParam, pLocaleParam,
                            pProfileParam, pOrderParam, pExtraParametersParam });
            priceItemsMethod.setExpert(false);
            // Hidden, so tools honoring the flag do not list priceItems even though it is still
            // described.
            priceItemsMethod.setHidden(true);
            map.put(this.methodSignature(priceItemsMethod.getMethod()),
                    priceItemsMethod);
        }
        catch (Throwable t) {
            System.err
                    .println("Error adding method descriptor atg."
                            + "commerce.pricing.GroupDiscountCalculator."
                            + "priceItems:");
            t.printStackTrace();
        }
        try {
            // findAdjustedPriceWithinGroup(atg.commerce.pricing.
            // DetailedItemPriceInfo pDetailedItemPriceInfo,
            // atg.repository.RepositoryItem pPricingModel, java.util.Locale
            // pLocale, double pGroupTotal, java.util.Map pExtraParameters) ;
            ParameterDescriptor pDetailedItemPriceInfoParam =
                                    new ParameterDescriptor();
            pDetailedItemPriceInfoParam.setName("pDetailedItemPriceInfo");
            // Bundle keys are numbered param0 to param4 by parameter position; reordering the
            // parameters means renumbering the keys to match.
            pDetailedItemPriceInfoParam
                    .setShortDescription(mResourceBundle
                            .getString("GroupDiscountCalculator."
                                    + "findAdjustedPriceWithinGroup.param0"+
                                                             ".shortDescription"));
            ParameterDescriptor pPricingModelParam = new ParameterDescriptor();
            pPricingModelParam.setName("pPricingModel");
            pPricingModelParam
                    .setShortDescription(mResourceBundle
                            .getString("GroupDiscountCalculator."
                                    + "findAdjustedPriceWithinGroup.param1"+
                                                             ".shortDescription"));
            ParameterDescriptor pLocaleParam = new ParameterDescriptor();
            pLocaleParam.setName("pLocale");
            pLocaleParam
                    .setShortDescription(mResourceBundle
                            .getString("GroupDiscountCalculator."
                                    + "findAdjustedPriceWithinGroup.param2"+
                                                             ".shortDescription"));
            // The primitive type is named "double" in the type array below, not
            // "java.lang.Double", so the lookup targets the primitive-typed parameter.
            ParameterDescriptor pGroupTotalParam = new ParameterDescriptor();
            pGroupTotalParam.setName("pGroupTotal");
            pGroupTotalParam
                    .setShortDescription(mResourceBundle
                            .getString("GroupDiscountCalculator."
                                    + "findAdjustedPriceWithinGroup.param3"+
                                                             ".shortDescription"));
            ParameterDescriptor pExtraParametersParam =
                    new ParameterDescriptor();
            pExtraParametersParam.setName("pExtraParameters");
            pExtraParametersParam
                    .setShortDescription(mResourceBundle
                            .getString("GroupDiscountCalculator."
                                    + "findAdjustedPriceWithinGroup.param4"+
                                                             ".shortDescription"));
            // Any of the five getString calls above can throw before this point; the whole method
            // descriptor is then skipped, not only the one parameter's description.
            MethodDescriptor findAdjustedPriceWithinGroupMethod =
                                    new MethodDescriptor(
                    this.methodReferenceFor(
                            atg.commerce.pricing.GroupDiscountCalculator.class,
                            "findAdjustedPriceWithinGroup",
                            new String[] {
                                    "atg.commerce.pricing."
                                            + "DetailedItemPriceInfo",
                                    "atg.repository.RepositoryItem",
                                    "java.util.Locale", "double",
                                    "java.util.Map" }, null),
                    new ParameterDescriptor[] { pDetailedItemPriceInfoParam,
                            pPricingModelParam, pLocaleParam,
                            pGroupTotalParam, pExtraParametersParam });
            findAdjustedPriceWithinGroupMethod.setExpert(false);
            findAdjustedPriceWithinGroupMethod.setHidden(true);
            map.put(this.methodSignature(findAdjustedPriceWithinGroupMethod
                    .getMethod()), findAdjustedPriceWithinGroupMethod);
        }
        catch (Throwable t) {
            System.err
                    .println("Error adding method descriptor atg."
                            + "commerce.pricing.GroupDiscountCalculator."
                            + "findAdjustedPriceWithinGroup:");
            t.printStackTrace();
        }
        // Also exposed below as the read-only calculatorInfo property; this entry covers the
        // method view, the other the property view.
        try {
            // getCalculatorInfo()
            MethodDescriptor getCalculatorInfoMethod = new MethodDescriptor(
                    this.methodReferenceFor(
                            atg.commerce.pricing.GroupDiscountCalculator.class,
                            "getCalculatorInfo", null, null));
            getCalculatorInfoMethod.setExpert(false);
            getCalculatorInfoMethod.setHidden(true);
            map.put(this.methodSignature(getCalculatorInfoMethod.getMethod()),
                    getCalculatorInfoMethod);
        }
        catch (Throwable t) {
            System.err
                    .println("Error adding method descriptor atg."
                            + "commerce.pricing.GroupDiscountCalculator."
                            + "getCalculatorInfo:");
            t.printStackTrace();
        }
        // The local map is handed to the merge helper and only its returned array is cached, so
        // later changes to the map are not seen.
        GroupDiscountCalculatorBeanInfo.methodDescriptors =
                                                           mergeSuperclassMethodBeanInfos(
                atg.commerce.pricing.GroupDiscountCalculator.class, bi, map);
    }

    /**
     * Builds two property descriptors keyed by property name, so a repeated name would replace the
     * earlier entry. Each is in its own try block, like the method descriptors.
     */
    private void generatePropertyDescriptorData()
    {
        GroupDiscountCalculatorBeanInfo bi = this
                .getGroupDiscountCalculatorBeanInfo();
        ConcurrentHashMap map = new ConcurrentHashMap();
        // Unlike the method lookups, these references also give a return type name, checked
        // against the getter's declared type.
        try {
            // atg.commerce.pricing.CalculatorInfo getCalculatorInfo()
            PropertyDescriptor calculatorInfo = new PropertyDescriptor(
                    "calculatorInfo",
                    this.methodReferenceFor(
                            atg.commerce.pricing.GroupDiscountCalculator.class,
                            "getCalculatorInfo", null,
                            "atg.commerce.pricing.CalculatorInfo"), null);
            // The writer is null, so calculatorInfo is read-only. It is hidden and gets no bundle
            // description, so it cannot fail on a missing key.
            calculatorInfo.setBound(false);
            calculatorInfo.setConstrained(false);
            calculatorInfo.setPropertyEditorClass(null);
            calculatorInfo.setExpert(false);
            calculatorInfo.setHidden(true);
            map.put(calculatorInfo.getName(), calculatorInfo);
        }
        catch (Throwable t) {
            System.err
                    .println("Error adding property descriptor atg."
                            + "commerce.pricing.GroupDiscountCalculator."
                            + "calculatorInfo:");
            t.printStackTrace();
        }
        // Read/write property; the getter must return PricingTools and the setter must take
        // PricingTools and return void, or construction fails here.
        try {
            // void setPricingTools(atg.commerce.pricing.PricingTools pPricingTools)
            // atg.commerce.pricing.PricingTools getPricingTools()
            PropertyDescriptor pricingTools = new PropertyDescriptor(
                    "pricingTools",
                    this.methodReferenceFor(
                            atg.commerce.pricing.GroupDiscountCalculator.class,
                            "getPricingTools", null,
                            "atg.commerce.pricing.PricingTools"),
                    this.methodReferenceFor(
                            atg.commerce.pricing.GroupDiscountCalculator.class,
                            "setPricingTools",
                            new String[] { "atg.commerce.pricing."
                                    + "PricingTools" }, "void"));
            pricingTools.setBound(false);
            pricingTools.setConstrained(false);
            pricingTools.setPropertyEditorClass(null);
            pricingTools.setExpert(false);
            pricingTools.setHidden(false);
            // Read after the descriptor is built, so a missing key drops the whole pricingTools
            // property, not only its description.
            pricingTools.setShortDescription(mResourceBundle
                    .getString("GroupDiscountCalculator.pricingTools."
                            + "shortDescription"));
            // The key is the name given to the constructor, "pricingTools", matching how the merge
            // helper receives entries.
            map.put(pricingTools.getName(), pricingTools);
        }
        catch (Throwable t) {
            System.err
                    .println("Error adding property descriptor atg."
                            + "commerce.pricing.GroupDiscountCalculator."
                            + "pricingTools:");
            t.printStackTrace();
        }
        GroupDiscountCalculatorBeanInfo.propertyDescriptors =
                                                             mergeSuperclassPropertyBeanInfos(
                atg.commerce.pricing.GroupDiscountCalculator.class, bi, map);
    }

    /**
     * The first call generates and caches; later calls return the same static descriptor until
     * setBeanDescriptor changes it.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        if (GroupDiscountCalculatorBeanInfo.beanDescriptor == null)
            this.generateBeanDescriptorData();
        return GroupDiscountCalculatorBeanInfo.beanDescriptor;
    }

    /**
     * Replaces the descriptor for every instance because the field is static; passing null makes
     * the next getBeanDescriptor rebuild it.
     */
    public void setBeanDescriptor(BeanDescriptor pBeanDescriptor)
    {
        GroupDiscountCalculatorBeanInfo.beanDescriptor = pBeanDescriptor;
    }

    public EventSetDescriptor[] getEventSetDescriptors()
    {
        if (GroupDiscountCalculatorBeanInfo.eventSetDescriptors == null)
            this.generateEventSetDescriptorData();
        return GroupDiscountCalculatorBeanInfo.eventSetDescriptors;
    }

    public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors)
    {
        GroupDiscountCalculatorBeanInfo.eventSetDescriptors =
                                                             pEventSetDescriptors;
    }

    /**
     * Generation is triggered only by a null cache, so an array set through setMethodDescriptors,
     * even an empty one, is returned as is.
     */
    public MethodDescriptor[] getMethodDescriptors()
    {
        if (GroupDiscountCalculatorBeanInfo.methodDescriptors == null)
            this.generateMethodDescriptorData();
        return GroupDiscountCalculatorBeanInfo.methodDescriptors;
    }

    public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors)
    {
        GroupDiscountCalculatorBeanInfo.methodDescriptors = pMethodDescriptors;
    }

    /**
     * Same pattern as the other getters: generate on a null cache, then return the shared array.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        if (GroupDiscountCalculatorBeanInfo.propertyDescriptors == null)
            this.generatePropertyDescriptorData();
        return GroupDiscountCalculatorBeanInfo.propertyDescriptors;
    }

    /**
     * Overrides the cached properties for all instances; a null argument forces regeneration on
     * the next getPropertyDescriptors call.
     */
    public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors)
    {
        GroupDiscountCalculatorBeanInfo.propertyDescriptors =
                                                             pPropertyDescriptors;
    }
}
