/*
 * Supplies JavaBeans introspection data for TaxPricingEngineImpl: a bean descriptor, event sets,
 * method descriptors and property descriptors. Each public getter builds its data the first time
 * it finds the matching static field null. Every generate method first calls
 * getTaxPricingEngineImplBeanInfo, which loads the resource bundle that all short descriptions are
 * read from. The method and property descriptors are collected into maps. Each map goes to an
 * inherited merge helper together with the target class and the shared instance, and the helper's
 * result becomes the cached array. All cached data sits in static fields, so every instance reads
 * and overwrites the same descriptors.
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
 * The merge helpers, methodReferenceFor and methodSignature are called unqualified and are not
 * defined here, so they come from GeneratedBeanInfo. The public getters below use the
 * java.beans.BeanInfo accessor names.
 */
public class TaxPricingEngineImplBeanInfo 
  extends GeneratedBeanInfo 
{
  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * A shared instance, created on first use by getTaxPricingEngineImplBeanInfo, that is passed to
   * the merge helpers and setBeanDescriptor. It is separate from whatever instance calls the
   * generate methods.
   */
  static TaxPricingEngineImplBeanInfo mBeanInfo;
  /**
   * Cached results: null means not yet generated, and each public getter rebuilds only its own
   * field, and only while that field is null.
   */
  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;
  /**
   * Loaded once by _initResourceBundle and then read directly by the generate methods, so it must
   * be non-null before any of them fetches a short description.
   */
  static ResourceBundle mResourceBundle;

  //-----------------------------------------------
  private static synchronized ResourceBundle
  _initResourceBundle()
  {
    // Because the method is static synchronized, the class-level lock guards this check, so
    // concurrent first callers load the bundle only once.
    if (mResourceBundle == null) {
      // getBundle looks the bundle up for the default locale and throws MissingResourceException
      // if none is found. The field then stays null, and the next call tries again.
      mResourceBundle = ResourceBundle.
        getBundle("atg.commerce.pricing.PricingBeanInfoResources");
    }

    return mResourceBundle;
  }

  //-----------------------------------------------
  private TaxPricingEngineImplBeanInfo
  getTaxPricingEngineImplBeanInfo()
  {
    
    //----------------------------------------------
    // Make sure we have a resource bundle.

    _initResourceBundle();

    //----------------------------------------------

    if (mBeanInfo == null) {
      // Uses the default constructor. The instance that called this method is not reused; this
      // separate shared instance is the one handed to the merge helpers.
      mBeanInfo = new TaxPricingEngineImplBeanInfo();
    }

    return mBeanInfo;
  }

  //-----------------------------------------------
  //
  //  Generate bean descriptor data
  //
  //-----------------------------------------------

  private void
  generateBeanDescriptorData()
  {
    
    // The call matters for its side effect as well as its result: it loads mResourceBundle.
    // Without it, the getString call for the short description would throw NullPointerException
    // the first time this runs.
    TaxPricingEngineImplBeanInfo beanInfo = getTaxPricingEngineImplBeanInfo(); 
    
    beanDescriptor = new BeanDescriptor(TaxPricingEngineImpl.class);
    // Not expert and not hidden, so the bean appears in both the normal and the expert views of a
    // bean tool.
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    beanDescriptor.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.shortDescription"));

    // setValue attaches named attributes that tools read back with getValue. Here the component is
    // filed under the Pricing functional category, with an empty feature category.
    beanDescriptor.setValue("functionalComponentCategory", 
                            "Pricing");
    beanDescriptor.setValue("featureComponentCategory", 
                            "");

    // setBeanDescriptor writes the same static field assigned above, so the stored value does not
    // change.
    beanInfo.setBeanDescriptor(beanDescriptor);

    //----------------------------------------------
    // Get any super class bean info
    //----------------------------------------------

    mergeSuperclassAttributeBeanInfos(TaxPricingEngineImpl.class, beanInfo);

  } // generateBeanDescriptorData

  //-----------------------------------------------
  //
  //  Generate event set descriptor data
  //
  //-----------------------------------------------

  private void
  generateEventSetDescriptorData()
  {
    
    // Loads the bundle and gets the shared instance that the merge helper takes.
    TaxPricingEngineImplBeanInfo beanInfo = getTaxPricingEngineImplBeanInfo();
    
    // No event sets are added here, so this map reaches mergeSuperclassEventSetBeanInfos empty.
    // That helper's return value, not the map, becomes eventSetDescriptors.
    ConcurrentHashMap eventSets = new ConcurrentHashMap();

    //----------------------------------------------
    // Get any super class bean info
    //----------------------------------------------

    eventSetDescriptors = 
      mergeSuperclassEventSetBeanInfos(TaxPricingEngineImpl.class, beanInfo, eventSets);

  } // generateEventSetDescriptorData

  //-----------------------------------------------
  //
  //  Generate method descriptor data
  //
  //-----------------------------------------------

  private void
  generateMethodDescriptorData()
  {
    
    TaxPricingEngineImplBeanInfo beanInfo = getTaxPricingEngineImplBeanInfo();
    
    // Keyed by methodSignature of the reflected method, so a second put under an equal key
    // replaces the first. After the nine blocks below, the map goes to
    // mergeSuperclassMethodBeanInfos, and the result is cached in methodDescriptors.
    ConcurrentHashMap methods = new ConcurrentHashMap();
    
    // atg.commerce.pricing.TaxPricingEngineImpl.setPreCalculators pPreCalculators
    try {
      // The parameter name is set by hand because a ParameterDescriptor holds display data only
      // and receives nothing from reflection.
      ParameterDescriptor param1 = new ParameterDescriptor();

      // No short description is given for this parameter, unlike the parameters of priceTax
      // further down.
      param1.setName("pPreCalculators");
      
      // The parameter type is named as a string, the array form of TaxPricingCalculator, so the
      // lookup targets setPreCalculators(TaxPricingCalculator[]). The trailing null sits where the
      // property code below passes a return type name.
      MethodDescriptor method = 
        new MethodDescriptor(methodReferenceFor(TaxPricingEngineImpl.class,
                                                "setPreCalculators",
                                                new String[] {
                                                  "atg.commerce.pricing.TaxPricingCalculator[]"
                                                }, 
                                                null), new ParameterDescriptor[] {
                                                   param1,
                                                });

      method.setExpert(false);
      // Hidden, so tools that honour the flag leave this setter out of listings. The
      // preCalculators property built later is still visible; the two flags are set independently.
      method.setHidden(true);
      // Reached only when the lookup and descriptor construction succeed. Any Throwable jumps to
      // the catch, and this method is then simply absent from the map.
      methods.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      // The failure is printed to standard error and swallowed, so one missing or renamed method
      // does not stop the remaining descriptors from being built.
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.pricing.TaxPricingEngineImpl.setPreCalculators:");
      t.printStackTrace();
    }
    
    // atg.commerce.pricing.TaxPricingEngineImpl.getPreCalculators
    try {
      
      // Passes null for the parameter types because the getter takes no arguments.
      MethodDescriptor method = 
        new MethodDescriptor(methodReferenceFor(TaxPricingEngineImpl.class,
                                                "getPreCalculators",
                                                null, 
                                                null));

      method.setExpert(false);
      method.setHidden(false);
      // Visible entries get a localized description. If the key is missing from the bundle,
      // getString throws MissingResourceException, and the catch drops this descriptor.
      method.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.getPreCalculators.shortDescription"));
      methods.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.pricing.TaxPricingEngineImpl.getPreCalculators:");
      t.printStackTrace();
    }
    
    // atg.commerce.pricing.TaxPricingEngineImpl.setPrePromotionProcessing pPrePromotionProcessing
    try {
      ParameterDescriptor param1 = new ParameterDescriptor();

      param1.setName("pPrePromotionProcessing");
      
      // Same pattern as setPreCalculators, but with PromotionProcessingComponent[] as the single
      // parameter type.
      MethodDescriptor method = 
        new MethodDescriptor(methodReferenceFor(TaxPricingEngineImpl.class,
                                                "setPrePromotionProcessing",
                                                new String[] {
                                                  "atg.commerce.pricing.PromotionProcessingComponent[]"
                                                }, 
                                                null), new ParameterDescriptor[] {
                                                   param1,
                                                });

      method.setExpert(false);
      // Both prePromotionProcessing accessors stay visible and described, matching the visible
      // property of that name.
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.setPrePromotionProcessing.shortDescription"));
      methods.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.pricing.TaxPricingEngineImpl.setPrePromotionProcessing:");
      t.printStackTrace();
    }
    
    // atg.commerce.pricing.TaxPricingEngineImpl.getPrePromotionProcessing
    try {
      
      MethodDescriptor method = 
        new MethodDescriptor(methodReferenceFor(TaxPricingEngineImpl.class,
                                                "getPrePromotionProcessing",
                                                null, 
                                                null));

      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.getPrePromotionProcessing.shortDescription"));
      methods.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.pricing.TaxPricingEngineImpl.getPrePromotionProcessing:");
      t.printStackTrace();
    }
    
    // atg.commerce.pricing.TaxPricingEngineImpl.setPostCalculators pPostCalculators
    try {
      ParameterDescriptor param1 = new ParameterDescriptor();

      param1.setName("pPostCalculators");
      
      MethodDescriptor method = 
        new MethodDescriptor(methodReferenceFor(TaxPricingEngineImpl.class,
                                                "setPostCalculators",
                                                new String[] {
                                                  "atg.commerce.pricing.TaxPricingCalculator[]"
                                                }, 
                                                null), new ParameterDescriptor[] {
                                                   param1,
                                                });

      method.setExpert(false);
      // Hidden with no description, like setPreCalculators.
      method.setHidden(true);
      methods.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.pricing.TaxPricingEngineImpl.setPostCalculators:");
      t.printStackTrace();
    }
    
    // atg.commerce.pricing.TaxPricingEngineImpl.getPostCalculators
    try {
      
      MethodDescriptor method = 
        new MethodDescriptor(methodReferenceFor(TaxPricingEngineImpl.class,
                                                "getPostCalculators",
                                                null, 
                                                null));

      method.setExpert(false);
      // Both postCalculators accessors are hidden, matching the hidden postCalculators property
      // descriptor.
      method.setHidden(true);
      methods.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.pricing.TaxPricingEngineImpl.getPostCalculators:");
      t.printStackTrace();
    }
    
    // atg.commerce.pricing.TaxPricingEngineImpl.getPricingModels pProfile
    try {
      ParameterDescriptor param1 = new ParameterDescriptor();

      param1.setName("pProfile");
      // The parameter still gets a description even though the method is hidden. The key suffix
      // param0 is a zero-based index, while the variable is named param1.
      param1.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.getPricingModels.param0.shortDescription"));
      
      // Looks up getPricingModels(RepositoryItem). It has a parameter, so it does not fit the
      // no-argument getter pattern and gets no property descriptor.
      MethodDescriptor method = 
        new MethodDescriptor(methodReferenceFor(TaxPricingEngineImpl.class,
                                                "getPricingModels",
                                                new String[] {
                                                  "atg.repository.RepositoryItem"
                                                }, 
                                                null), new ParameterDescriptor[] {
                                                   param1,
                                                });

      method.setExpert(false);
      method.setHidden(true);
      methods.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.pricing.TaxPricingEngineImpl.getPricingModels:");
      t.printStackTrace();
    }
    
    // atg.commerce.pricing.TaxPricingEngineImpl.priceTax pOrder pPricingModels pLocale pProfile pExtraParameters
    try {
      // Parameter descriptors are created in declaration order. Their bundle keys run param0 to
      // param4 and must line up position by position with the five type names below.
      ParameterDescriptor param1 = new ParameterDescriptor();

      param1.setName("pOrder");
      param1.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.priceTax.param0.shortDescription"));

      ParameterDescriptor param2 = new ParameterDescriptor();

      param2.setName("pPricingModels");
      param2.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.priceTax.param1.shortDescription"));

      ParameterDescriptor param3 = new ParameterDescriptor();

      param3.setName("pLocale");
      param3.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.priceTax.param2.shortDescription"));

      ParameterDescriptor param4 = new ParameterDescriptor();

      param4.setName("pProfile");
      param4.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.priceTax.param3.shortDescription"));

      ParameterDescriptor param5 = new ParameterDescriptor();

      param5.setName("pExtraParameters");
      param5.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.priceTax.param4.shortDescription"));
      
      // The type names must follow the real signature order, Order, Collection, Locale,
      // RepositoryItem, Map. If they don't, the lookup fails and the catch drops the descriptor.
      MethodDescriptor method = 
        new MethodDescriptor(methodReferenceFor(TaxPricingEngineImpl.class,
                                                "priceTax",
                                                new String[] {
                                                  "atg.commerce.order.Order",
                                                  "java.util.Collection",
                                                  "java.util.Locale",
                                                  "atg.repository.RepositoryItem",
                                                  "java.util.Map"
                                                }, 
                                                null), new ParameterDescriptor[] {
                                                   param1,
                                                   param2,
                                                   param3,
                                                   param4,
                                                   param5,
                                                });

      method.setExpert(false);
      method.setHidden(true);
      methods.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.pricing.TaxPricingEngineImpl.priceTax:");
      t.printStackTrace();
    }
    
    // atg.commerce.pricing.TaxPricingEngineImpl.checkPromotionsForCloseness pPriceInfo pOrder pPricingModels pLocale pProfile pExtraParameters
    try {
      // Six parameters, starting with a TaxPriceInfo, with keys param0 to param5. The same
      // ordering rule applies.
      ParameterDescriptor param1 = new ParameterDescriptor();

      param1.setName("pPriceInfo");
      param1.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.checkPromotionsForCloseness.param0.shortDescription"));

      ParameterDescriptor param2 = new ParameterDescriptor();

      param2.setName("pOrder");
      param2.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.checkPromotionsForCloseness.param1.shortDescription"));

      ParameterDescriptor param3 = new ParameterDescriptor();

      param3.setName("pPricingModels");
      param3.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.checkPromotionsForCloseness.param2.shortDescription"));

      ParameterDescriptor param4 = new ParameterDescriptor();

      param4.setName("pLocale");
      param4.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.checkPromotionsForCloseness.param3.shortDescription"));

      ParameterDescriptor param5 = new ParameterDescriptor();

      param5.setName("pProfile");
      param5.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.checkPromotionsForCloseness.param4.shortDescription"));

      ParameterDescriptor param6 = new ParameterDescriptor();

      param6.setName("pExtraParameters");
      param6.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.checkPromotionsForCloseness.param5.shortDescription"));
      
      MethodDescriptor method = 
        new MethodDescriptor(methodReferenceFor(TaxPricingEngineImpl.class,
                                                "checkPromotionsForCloseness",
                                                new String[] {
                                                  "atg.commerce.pricing.TaxPriceInfo",
                                                  "atg.commerce.order.Order",
                                                  "java.util.Collection",
                                                  "java.util.Locale",
                                                  "atg.repository.RepositoryItem",
                                                  "java.util.Map"
                                                }, 
                                                null), new ParameterDescriptor[] {
                                                   param1,
                                                   param2,
                                                   param3,
                                                   param4,
                                                   param5,
                                                   param6,
                                                });

      method.setExpert(false);
      method.setHidden(true);
      // The last method entry. The map now holds up to nine descriptors, fewer if any block
      // failed.
      methods.put(methodSignature(method.getMethod()), method);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.pricing.TaxPricingEngineImpl.checkPromotionsForCloseness:");
      t.printStackTrace();
    }

    //----------------------------------------------
    // Get any super class bean info
    //----------------------------------------------

    methodDescriptors = 
      mergeSuperclassMethodBeanInfos(TaxPricingEngineImpl.class, beanInfo, methods);

  } // generateMethodDescriptorData

  //-----------------------------------------------
  //
  //  Generate property descriptor data
  //
  //-----------------------------------------------

  private void
  generatePropertyDescriptorData()
  {
    
    TaxPricingEngineImplBeanInfo beanInfo = getTaxPricingEngineImplBeanInfo();
    
    // Keyed by property name, so a duplicate name would replace the earlier entry. Three
    // properties go in; the map is then passed to mergeSuperclassPropertyBeanInfos, and the result
    // is cached in propertyDescriptors.
    ConcurrentHashMap properties = new ConcurrentHashMap();

    try {
      // The PropertyDescriptor(name, getter, setter) constructor checks that the getter's return
      // type matches the setter's parameter type. It throws IntrospectionException if they
      // disagree, and the catch below would then skip the property.
      PropertyDescriptor property =
        new PropertyDescriptor("postCalculators", 
            methodReferenceFor(TaxPricingEngineImpl.class,
                               "getPostCalculators",
                               null,
                               "atg.commerce.pricing.TaxPricingCalculator[]"),
            methodReferenceFor(TaxPricingEngineImpl.class,
                               "setPostCalculators",
                               new String[] {
                                 "atg.commerce.pricing.TaxPricingCalculator[]"
                               },
                               "void"));

      // Not bound or constrained, so tools should not expect property-change or vetoable-change
      // listener support for it.
      property.setBound(false);
      property.setConstrained(false);
      // A null editor class leaves editor lookup to the normal PropertyEditorManager search.
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      // Hidden with no short description, consistent with its hidden accessor method descriptors.
      property.setHidden(true);

      properties.put(property.getName(), property);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " +
            "atg.commerce.pricing.TaxPricingEngineImpl.postCalculators:");
      t.printStackTrace();
    }



    try {
      // Built the same way as postCalculators, with PromotionProcessingComponent[] returned by the
      // getter and taken by the setter.
      PropertyDescriptor property =
        new PropertyDescriptor("prePromotionProcessing", 
            methodReferenceFor(TaxPricingEngineImpl.class,
                               "getPrePromotionProcessing",
                               null,
                               "atg.commerce.pricing.PromotionProcessingComponent[]"),
            methodReferenceFor(TaxPricingEngineImpl.class,
                               "setPrePromotionProcessing",
                               new String[] {
                                 "atg.commerce.pricing.PromotionProcessingComponent[]"
                               },
                               "void"));

      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(false);
      // Only visible properties fetch a bundle key. A missing key throws here, and the catch then
      // skips the whole property.
      property.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.prePromotionProcessing.shortDescription"));

      properties.put(property.getName(), property);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " +
            "atg.commerce.pricing.TaxPricingEngineImpl.prePromotionProcessing:");
      t.printStackTrace();
    }



    try {
      // Getter and setter both use TaxPricingCalculator[], the same types as the hidden
      // setPreCalculators method descriptor above.
      PropertyDescriptor property =
        new PropertyDescriptor("preCalculators", 
            methodReferenceFor(TaxPricingEngineImpl.class,
                               "getPreCalculators",
                               null,
                               "atg.commerce.pricing.TaxPricingCalculator[]"),
            methodReferenceFor(TaxPricingEngineImpl.class,
                               "setPreCalculators",
                               new String[] {
                                 "atg.commerce.pricing.TaxPricingCalculator[]"
                               },
                               "void"));

      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      // Visible, even though the setPreCalculators method descriptor is hidden.
      property.setHidden(false);
      property.setShortDescription(mResourceBundle.getString("TaxPricingEngineImpl.preCalculators.shortDescription"));

      properties.put(property.getName(), property);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor " +
            "atg.commerce.pricing.TaxPricingEngineImpl.preCalculators:");
      t.printStackTrace();
    }


    //----------------------------------------------
    // Get any super class bean info
    //----------------------------------------------

    propertyDescriptors = 
      mergeSuperclassPropertyBeanInfos(TaxPricingEngineImpl.class, beanInfo, properties);

  } // generatePropertyDescriptorData


  //-----------------------------------------------
  public BeanDescriptor
  getBeanDescriptor()
  {
    // Builds the descriptor only while the static field is null. Later calls from any instance
    // return the cached object.
    if (beanDescriptor == null)
        generateBeanDescriptorData();
    return beanDescriptor;
  }

  //-----------------------------------------------
  public void
  setBeanDescriptor(BeanDescriptor beanDescriptor)
  {
    // Assigns the static field, so the change is seen by every instance. Passing null makes the
    // next getBeanDescriptor rebuild it.
    TaxPricingEngineImplBeanInfo.beanDescriptor = beanDescriptor;
  }

  //-----------------------------------------------
  public EventSetDescriptor[]
  getEventSetDescriptors()
  {
    // Same lazy pattern. The result is whatever the merge helper returned, since no event sets are
    // added locally.
    if (eventSetDescriptors == null)
        generateEventSetDescriptorData();
    return eventSetDescriptors;
  }

  //-----------------------------------------------
  public void
  setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors)
  {
    // Shared across instances. Passing null forces a rebuild on the next read.
    TaxPricingEngineImplBeanInfo.eventSetDescriptors = eventSetDescriptors;
  }

  //-----------------------------------------------
  public MethodDescriptor[]
  getMethodDescriptors()
  {
    // A method descriptor that failed to build is missing from this array; the failure is not
    // reported to the caller.
    if (methodDescriptors == null)
        generateMethodDescriptorData();
    return methodDescriptors;
  }

  //-----------------------------------------------
  public void
  setMethodDescriptors(MethodDescriptor[] methodDescriptors)
  {
    // Shared across instances. Passing null forces generateMethodDescriptorData to run again on
    // the next read.
    TaxPricingEngineImplBeanInfo.methodDescriptors = methodDescriptors;
  }

  //-----------------------------------------------
  public PropertyDescriptor[]
  getPropertyDescriptors()
  {
    // A property whose construction threw is missing from the result rather than reported here.
    if (propertyDescriptors == null)
        generatePropertyDescriptorData();
    return propertyDescriptors;
  }

  //-----------------------------------------------
  public void
  setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors)
  {
    // Shared across instances. Passing null makes the next getPropertyDescriptors call rebuild all
    // three local properties.
    TaxPricingEngineImplBeanInfo.propertyDescriptors = propertyDescriptors;
  }
}
