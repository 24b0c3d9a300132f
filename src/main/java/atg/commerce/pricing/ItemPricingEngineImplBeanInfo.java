/*
 * Describes the ItemPricingEngineImpl bean to JavaBeans introspection: its bean descriptor, event
 * sets, methods and properties. Each is built lazily on the first call to the matching getter and
 * kept in static fields shared by every instance. Each generate method first gets the shared
 * instance and the resource bundle through getItemPricingEngineImplBeanInfo. It then builds
 * descriptors from method references resolved by name and parameter type strings. The event,
 * method and property builders pass their local map to a mergeSuperclass helper, whose return
 * value becomes the cached array. Display text comes from the PricingBeanInfoResources bundle,
 * using keys built from the class name, member name and parameter index.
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
 * BeanInfo descriptor for class 'ItemPricingEngineImpl'
 * @see ItemPricingEngineImpl
 */
public class ItemPricingEngineImplBeanInfo
  extends GeneratedBeanInfo 
{
  public static String beanInfoGeneratorVersion =
    "$Id$";

  /**
   * Single shared instance that the generate methods use as the target for setBeanDescriptor and
   * the merge helpers. It is created on first use by getItemPricingEngineImplBeanInfo, not taken
   * from the instance whose getter was called.
   */
  static ItemPricingEngineImplBeanInfo mBeanInfo;
  /**
   * Caches for the four descriptor kinds, all static, so a value built through one instance is
   * returned by every other. Null means not built yet, and each public getter tests for null
   * before building.
   */
  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;
  /**
   * Bundle read by every short description lookup below. It stays null until _initResourceBundle
   * runs, so each generate method must reach that call before its first getString.
   */
  static ResourceBundle mResourceBundle;

  /**
   * Loads the bundle once and returns the cached one on later calls. It is synchronized on the
   * class so that concurrent first callers share one loaded bundle.
   */
  static private synchronized ResourceBundle
    _initResourceBundle()
  {
    if (mResourceBundle == null)
    {
      // ResourceBundle.getBundle throws MissingResourceException when no bundle with this base
      // name is found. The field then stays null, and the next call tries again.
      mResourceBundle =
        java.util.ResourceBundle.getBundle("atg.commerce.pricing.PricingBeanInfoResources");
    }
    return mResourceBundle;
  }

  /**
   * Entry point for all four generate methods. It makes sure the bundle is loaded and returns the
   * shared instance that receives the built descriptors.
   */
  private ItemPricingEngineImplBeanInfo
    getItemPricingEngineImplBeanInfo()
  {
    // This must come first, because the generate methods read mResourceBundle directly after this
    // call and would hit a null bundle if it were skipped.
    _initResourceBundle();
    // The lazy creation check has no lock of its own, unlike the bundle loader above.
    if(mBeanInfo == null)
      mBeanInfo = new ItemPricingEngineImplBeanInfo();
    
    return mBeanInfo;
  }

  /** Generate the bean descriptor data */
  private void generateBeanDescriptorData()
  {
    ItemPricingEngineImplBeanInfo mainBeanInfo = getItemPricingEngineImplBeanInfo();
    // The descriptor targets ItemPricingEngineImpl itself, not this BeanInfo class. It is stored
    // in the static field before the description lookup below.
    beanDescriptor = new BeanDescriptor(ItemPricingEngineImpl.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    // Unlike the method and property builders, this lookup is not inside a try block. A missing
    // key therefore propagates out of getBeanDescriptor to the caller.
    beanDescriptor.setShortDescription(
        mResourceBundle.getString("ItemPricingEngineImpl.shortDescription"));
    // Category names are stored as named attributes on the descriptor, so tools read them with
    // getValue under these exact keys.
    beanDescriptor.setValue("functionalComponentCategory",
        "Pricing");
    beanDescriptor.setValue("featureComponentCategory",
        "");
    // The setter writes the same static field already assigned above, so the cached descriptor is
    // the one just built.
    mainBeanInfo.setBeanDescriptor(beanDescriptor);
    // This runs after the descriptor is set, so the merge works on the shared instance that
    // already holds this class's own bean descriptor.
    mergeSuperclassAttributeBeanInfos(ItemPricingEngineImpl.class,
        mainBeanInfo);

  }

  /** Generate the event set descriptor data */
  private void generateEventSetDescriptorData()
  {
    ItemPricingEngineImplBeanInfo mainBeanInfo = getItemPricingEngineImplBeanInfo();
    // The map is left empty, so this class adds no event sets of its own. The cached array is
    // whatever the merge helper returns for the class.
    ConcurrentHashMap esdMap = new ConcurrentHashMap();
    eventSetDescriptors =
      mergeSuperclassEventSetBeanInfos(ItemPricingEngineImpl.class,
          mainBeanInfo, esdMap);
  }

  /** Generate the method descriptor data */
  private void generateMethodDescriptorData()
  {
    ItemPricingEngineImplBeanInfo mainBeanInfo = getItemPricingEngineImplBeanInfo();
    // Keyed by the signature of the resolved Method, so each overload gets its own entry. A second
    // put with the same signature replaces the earlier descriptor.
    ConcurrentHashMap methodMap = new ConcurrentHashMap();
    // Each descriptor is built in its own try block. If a method reference fails to resolve or a
    // resource key is absent, only that entry is lost and the loop of blocks goes on.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      // The parameter names here are display names only. Resolution of the method relies solely on
      // the type string array passed to methodReferenceFor.
      p0.setName("pPreCalculators");

      MethodDescriptor setPreCalculatorsMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "setPreCalculators", new String[] {"atg.commerce.pricing.ItemPricingCalculator[]"}, null),
           new ParameterDescriptor[] {p0});
      setPreCalculatorsMD.setExpert(false);
      // Hidden method descriptors in this method never set a short description of their own, so
      // they need no method level resource key.
      setPreCalculatorsMD.setHidden(true);
      methodMap.put(methodSignature(setPreCalculatorsMD.getMethod()), setPreCalculatorsMD);
    }
    catch (Throwable t)
    {
      // Catches Throwable, so even errors such as a failed class load are printed to standard
      // error instead of stopping introspection.
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.setPreCalculators" + ":");
      t.printStackTrace();
    }

    try
    {

      MethodDescriptor getPreCalculatorsMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "getPreCalculators", null, null));
      getPreCalculatorsMD.setExpert(false);
      // The getter stays visible while its setter above is hidden, so tools list it as a method
      // even though they do not list the setter.
      getPreCalculatorsMD.setHidden(false);
      getPreCalculatorsMD.setShortDescription
        (mResourceBundle.getString("ItemPricingEngineImpl.getPreCalculators.shortDescription"));
      methodMap.put(methodSignature(getPreCalculatorsMD.getMethod()), getPreCalculatorsMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.getPreCalculators" + ":");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pPrePromotionProcessing");

      MethodDescriptor setPrePromotionProcessingMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "setPrePromotionProcessing", new String[] {"atg.commerce.pricing.PromotionProcessingComponent[]"}, null),
           new ParameterDescriptor[] {p0});
      setPrePromotionProcessingMD.setExpert(false);
      // Unlike the pre-calculators setter, this setter is visible and carries its own description
      // key.
      setPrePromotionProcessingMD.setHidden(false);
      setPrePromotionProcessingMD.setShortDescription
        (mResourceBundle.getString("ItemPricingEngineImpl.setPrePromotionProcessing.shortDescription"));
      methodMap.put(methodSignature(setPrePromotionProcessingMD.getMethod()), setPrePromotionProcessingMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.setPrePromotionProcessing" + ":");
      t.printStackTrace();
    }

    try
    {

      MethodDescriptor getPrePromotionProcessingMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "getPrePromotionProcessing", null, null));
      getPrePromotionProcessingMD.setExpert(false);
      getPrePromotionProcessingMD.setHidden(false);
      getPrePromotionProcessingMD.setShortDescription
        (mResourceBundle.getString("ItemPricingEngineImpl.getPrePromotionProcessing.shortDescription"));
      methodMap.put(methodSignature(getPrePromotionProcessingMD.getMethod()), getPrePromotionProcessingMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.getPrePromotionProcessing" + ":");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pPostCalculators");

      MethodDescriptor setPostCalculatorsMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "setPostCalculators", new String[] {"atg.commerce.pricing.ItemPricingCalculator[]"}, null),
           new ParameterDescriptor[] {p0});
      setPostCalculatorsMD.setExpert(false);
      // Both post-calculator accessors are hidden and have no description keys. The matching
      // property descriptor below is hidden too.
      setPostCalculatorsMD.setHidden(true);
      methodMap.put(methodSignature(setPostCalculatorsMD.getMethod()), setPostCalculatorsMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.setPostCalculators" + ":");
      t.printStackTrace();
    }

    try
    {

      MethodDescriptor getPostCalculatorsMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "getPostCalculators", null, null));
      getPostCalculatorsMD.setExpert(false);
      getPostCalculatorsMD.setHidden(true);
      methodMap.put(methodSignature(getPostCalculatorsMD.getMethod()), getPostCalculatorsMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.getPostCalculators" + ":");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pPricingTools");
      // Parameter keys follow Class.method.paramN.shortDescription, with N counted from 0 in
      // declaration order. For example, the first parameter of setPricingTools reads
      // ItemPricingEngineImpl.setPricingTools.param0.shortDescription.
      p0.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.setPricingTools.param0.shortDescription"));

      MethodDescriptor setPricingToolsMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "setPricingTools", new String[] {"atg.commerce.pricing.PricingTools"}, null),
           new ParameterDescriptor[] {p0});
      setPricingToolsMD.setExpert(false);
      setPricingToolsMD.setHidden(false);
      setPricingToolsMD.setShortDescription
        (mResourceBundle.getString("ItemPricingEngineImpl.setPricingTools.shortDescription"));
      methodMap.put(methodSignature(setPricingToolsMD.getMethod()), setPricingToolsMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.setPricingTools" + ":");
      t.printStackTrace();
    }

    try
    {

      MethodDescriptor getPricingToolsMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "getPricingTools", null, null));
      getPricingToolsMD.setExpert(false);
      getPricingToolsMD.setHidden(false);
      getPricingToolsMD.setShortDescription
        (mResourceBundle.getString("ItemPricingEngineImpl.getPricingTools.shortDescription"));
      methodMap.put(methodSignature(getPricingToolsMD.getMethod()), getPricingToolsMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.getPricingTools" + ":");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pProfile");
      // The method is hidden, yet its parameter description is still looked up. An absent param0
      // key therefore drops this descriptor through the catch below.
      p0.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.getPricingModels.param0.shortDescription"));

      MethodDescriptor getPricingModelsMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "getPricingModels", new String[] {"atg.repository.RepositoryItem"}, null),
           new ParameterDescriptor[] {p0});
      getPricingModelsMD.setExpert(false);
      getPricingModelsMD.setHidden(true);
      methodMap.put(methodSignature(getPricingModelsMD.getMethod()), getPricingModelsMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.getPricingModels" + ":");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pItem");
      p0.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceItem.param0.shortDescription"));
      ParameterDescriptor p1 = new ParameterDescriptor();
      p1.setName("pPricingModels");
      p1.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceItem.param1.shortDescription"));
      ParameterDescriptor p2 = new ParameterDescriptor();
      p2.setName("pLocale");
      p2.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceItem.param2.shortDescription"));
      ParameterDescriptor p3 = new ParameterDescriptor();
      p3.setName("pProfile");
      p3.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceItem.param3.shortDescription"));
      ParameterDescriptor p4 = new ParameterDescriptor();
      p4.setName("pExtraParameters");
      p4.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceItem.param4.shortDescription"));

      MethodDescriptor priceItemMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "priceItem", new String[] {"atg.commerce.order.CommerceItem", "java.util.Collection", "java.util.Locale", "atg.repository.RepositoryItem", "java.util.Map"}, null),
           new ParameterDescriptor[] {p0,
               p1,
               p2,
               p3,
               p4});
      priceItemMD.setExpert(false);
      priceItemMD.setHidden(true);
      methodMap.put(methodSignature(priceItemMD.getMethod()), priceItemMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.priceItem" + ":");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pItems");
      p0.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceEachItem.param0.shortDescription"));
      ParameterDescriptor p1 = new ParameterDescriptor();
      p1.setName("pPricingModels");
      p1.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceEachItem.param1.shortDescription"));
      ParameterDescriptor p2 = new ParameterDescriptor();
      p2.setName("pLocale");
      p2.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceEachItem.param2.shortDescription"));
      ParameterDescriptor p3 = new ParameterDescriptor();
      p3.setName("pProfile");
      p3.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceEachItem.param3.shortDescription"));
      ParameterDescriptor p4 = new ParameterDescriptor();
      p4.setName("pExtraParameters");
      p4.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceEachItem.param4.shortDescription"));

      MethodDescriptor priceEachItemMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "priceEachItem", new String[] {"java.util.List", "java.util.Collection", "java.util.Locale", "atg.repository.RepositoryItem", "java.util.Map"}, null),
           new ParameterDescriptor[] {p0,
               p1,
               p2,
               p3,
               p4});
      priceEachItemMD.setExpert(false);
      priceEachItemMD.setHidden(true);
      methodMap.put(methodSignature(priceEachItemMD.getMethod()), priceEachItemMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.priceEachItem" + ":");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pItems");
      p0.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceItems.param0.shortDescription"));
      ParameterDescriptor p1 = new ParameterDescriptor();
      p1.setName("pPricingModels");
      p1.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceItems.param1.shortDescription"));
      ParameterDescriptor p2 = new ParameterDescriptor();
      p2.setName("pLocale");
      p2.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceItems.param2.shortDescription"));
      ParameterDescriptor p3 = new ParameterDescriptor();
      p3.setName("pProfile");
      p3.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceItems.param3.shortDescription"));
      ParameterDescriptor p4 = new ParameterDescriptor();
      // Inserting pOrder at index 4 moves pExtraParameters to index 5. Its resource key therefore
      // ends in param5, where priceEachItem uses param4.
      p4.setName("pOrder");
      p4.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceItems.param4.shortDescription"));
      ParameterDescriptor p5 = new ParameterDescriptor();
      p5.setName("pExtraParameters");
      p5.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.priceItems.param5.shortDescription"));

      MethodDescriptor priceItemsMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "priceItems", new String[] {"java.util.List", "java.util.Collection", "java.util.Locale", "atg.repository.RepositoryItem", "atg.commerce.order.Order", "java.util.Map"}, null),
           new ParameterDescriptor[] {p0,
               p1,
               p2,
               p3,
               p4,
               p5});
      priceItemsMD.setExpert(false);
      priceItemsMD.setHidden(true);
      methodMap.put(methodSignature(priceItemsMD.getMethod()), priceItemsMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.priceItems" + ":");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pPriceInfos");
      p0.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.checkPromotionsForCloseness.param0.shortDescription"));
      ParameterDescriptor p1 = new ParameterDescriptor();
      p1.setName("pItems");
      p1.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.checkPromotionsForCloseness.param1.shortDescription"));
      ParameterDescriptor p2 = new ParameterDescriptor();
      p2.setName("pPricingModels");
      p2.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.checkPromotionsForCloseness.param2.shortDescription"));
      ParameterDescriptor p3 = new ParameterDescriptor();
      p3.setName("pLocale");
      p3.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.checkPromotionsForCloseness.param3.shortDescription"));
      ParameterDescriptor p4 = new ParameterDescriptor();
      p4.setName("pProfile");
      p4.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.checkPromotionsForCloseness.param4.shortDescription"));
      ParameterDescriptor p5 = new ParameterDescriptor();
      // pOrder is the only parameter of this method given no short description. No param5 key is
      // read here, while param6 still is.
      p5.setName("pOrder");
      ParameterDescriptor p6 = new ParameterDescriptor();
      p6.setName("pExtraParameters");
      p6.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.checkPromotionsForCloseness.param6.shortDescription"));

      MethodDescriptor checkPromotionsForClosenessMD = 
        new MethodDescriptor
          (methodReferenceFor(ItemPricingEngineImpl.class, "checkPromotionsForCloseness", new String[] {"java.util.List", "java.util.List", "java.util.Collection", "java.util.Locale", "atg.repository.RepositoryItem", "atg.commerce.order.Order", "java.util.Map"}, null),
           new ParameterDescriptor[] {p0,
               p1,
               p2,
               p3,
               p4,
               p5,
               p6});
      checkPromotionsForClosenessMD.setExpert(false);
      checkPromotionsForClosenessMD.setHidden(true);
      methodMap.put(methodSignature(checkPromotionsForClosenessMD.getMethod()), checkPromotionsForClosenessMD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.checkPromotionsForCloseness" + ":");
      t.printStackTrace();
    }

    // This replaces the static cache with the merged result. Entries that failed above are simply
    // absent from methodMap when it is merged.
    methodDescriptors =
      mergeSuperclassMethodBeanInfos(ItemPricingEngineImpl.class,
           mainBeanInfo, methodMap);
  }

  /** Generate the property descriptor data */
  private void generatePropertyDescriptorData()
  {
    ItemPricingEngineImplBeanInfo mainBeanInfo = getItemPricingEngineImplBeanInfo();
    // Keyed by property name, so a second descriptor with the same name would replace the first
    // before the merge.
    ConcurrentHashMap descMap = new ConcurrentHashMap();
    try
    {
      // The getter and setter are named explicitly instead of being inferred. Here the fourth
      // argument gives the expected return type: the array type for the getter and void for the
      // setter.
      PropertyDescriptor postCalculatorsPD = 
        new PropertyDescriptor("postCalculators", 
          methodReferenceFor(ItemPricingEngineImpl.class, "getPostCalculators", null, "atg.commerce.pricing.ItemPricingCalculator[]"),
          methodReferenceFor(ItemPricingEngineImpl.class, "setPostCalculators", new String[] {"atg.commerce.pricing.ItemPricingCalculator[]"}, "void"));
      // The property fires no change events, allows no veto, and has no custom editor class.
      postCalculatorsPD.setBound(false);
      postCalculatorsPD.setConstrained(false);
      postCalculatorsPD.setPropertyEditorClass(null);
      postCalculatorsPD.setExpert(false);
      // Hidden, with no description key, matching the hidden postCalculators method descriptors.
      postCalculatorsPD.setHidden(true);
      descMap.put(postCalculatorsPD.getName(), postCalculatorsPD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.postCalculators" + ":");
      t.printStackTrace();
    }

    try
    {
      PropertyDescriptor prePromotionProcessingPD = 
        new PropertyDescriptor("prePromotionProcessing", 
          methodReferenceFor(ItemPricingEngineImpl.class, "getPrePromotionProcessing", null, "atg.commerce.pricing.PromotionProcessingComponent[]"),
          methodReferenceFor(ItemPricingEngineImpl.class, "setPrePromotionProcessing", new String[] {"atg.commerce.pricing.PromotionProcessingComponent[]"}, "void"));
      prePromotionProcessingPD.setBound(false);
      prePromotionProcessingPD.setConstrained(false);
      prePromotionProcessingPD.setPropertyEditorClass(null);
      prePromotionProcessingPD.setExpert(false);
      // Visible and described, like its getter and setter method descriptors above.
      prePromotionProcessingPD.setHidden(false);
      prePromotionProcessingPD.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.prePromotionProcessing.shortDescription"));
      descMap.put(prePromotionProcessingPD.getName(), prePromotionProcessingPD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.prePromotionProcessing" + ":");
      t.printStackTrace();
    }

    try
    {
      PropertyDescriptor preCalculatorsPD = 
        new PropertyDescriptor("preCalculators", 
          methodReferenceFor(ItemPricingEngineImpl.class, "getPreCalculators", null, "atg.commerce.pricing.ItemPricingCalculator[]"),
          methodReferenceFor(ItemPricingEngineImpl.class, "setPreCalculators", new String[] {"atg.commerce.pricing.ItemPricingCalculator[]"}, "void"));
      preCalculatorsPD.setBound(false);
      preCalculatorsPD.setConstrained(false);
      preCalculatorsPD.setPropertyEditorClass(null);
      preCalculatorsPD.setExpert(false);
      // Visible, although the setPreCalculators method descriptor is hidden.
      preCalculatorsPD.setHidden(false);
      preCalculatorsPD.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.preCalculators.shortDescription"));
      descMap.put(preCalculatorsPD.getName(), preCalculatorsPD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.preCalculators" + ":");
      t.printStackTrace();
    }

    try
    {
      PropertyDescriptor pricingToolsPD = 
        new PropertyDescriptor("pricingTools", 
          methodReferenceFor(ItemPricingEngineImpl.class, "getPricingTools", null, "atg.commerce.pricing.PricingTools"),
          methodReferenceFor(ItemPricingEngineImpl.class, "setPricingTools", new String[] {"atg.commerce.pricing.PricingTools"}, "void"));
      pricingToolsPD.setBound(false);
      pricingToolsPD.setConstrained(false);
      pricingToolsPD.setPropertyEditorClass(null);
      pricingToolsPD.setExpert(false);
      pricingToolsPD.setHidden(false);
      pricingToolsPD.setShortDescription(mResourceBundle.getString("ItemPricingEngineImpl.pricingTools.shortDescription"));
      descMap.put(pricingToolsPD.getName(), pricingToolsPD);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor " + "atg.commerce.pricing.ItemPricingEngineImpl.pricingTools" + ":");
      t.printStackTrace();
    }

    // The merge result becomes the cached array. Properties whose descriptor failed to build above
    // are not in descMap.
    propertyDescriptors =
      mergeSuperclassPropertyBeanInfos(ItemPricingEngineImpl.class,
           mainBeanInfo, descMap);
  }

  /** Return the bean descriptor for this bean */
  public BeanDescriptor getBeanDescriptor()
  {
    // The descriptor is built on the first call only. Later calls, from any instance, return the
    // static cache.
    if (beanDescriptor == null)
      generateBeanDescriptorData();

    return beanDescriptor;
  }

  /** Sets the bean descriptor */
  public void setBeanDescriptor(BeanDescriptor beanDescriptor)
  {
    // The assignment goes through this but targets the static field, so it changes the value every
    // instance returns.
    this.beanDescriptor = beanDescriptor;
  }

  /** Returns the event set descriptors for this bean */
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    // Builds on first call. The merged array is cached even when this class contributed no event
    // sets.
    if (eventSetDescriptors == null)
      generateEventSetDescriptorData();

    return eventSetDescriptors;
  }

  /**
   * This writes the static cache. Setting it to null makes the next getEventSetDescriptors call
   * build it again.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors)
  {
    this.eventSetDescriptors = eventSetDescriptors;
  }

  /** Returns the method descriptors for this bean */
  public MethodDescriptor[] getMethodDescriptors()
  {
    // Building resolves every listed method on ItemPricingEngineImpl, so the first call pays that
    // reflection cost once.
    if (methodDescriptors == null)
      generateMethodDescriptorData();

    return methodDescriptors;
  }

  /**
   * This writes the static cache shared by all instances. A null value causes the next getter call
   * to rebuild the descriptors.
   */
  public void setMethodDescriptors(MethodDescriptor[] methodDescriptors)
  {
    this.methodDescriptors = methodDescriptors;
  }

  /** Returns the property descriptors for this bean */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // Builds on first call, and a null value set through the setter below causes another build.
    if (propertyDescriptors == null)
      generatePropertyDescriptorData();

    return propertyDescriptors;
  }

  /**
   * This writes the static cache, so it replaces the properties seen through every instance of
   * this BeanInfo.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors)
  {
    this.propertyDescriptors = propertyDescriptors;
  }
}
