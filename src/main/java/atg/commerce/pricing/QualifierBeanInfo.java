/*
 * Supplies JavaBeans introspection metadata for atg.commerce.pricing.Qualifier: a bean descriptor,
 * event sets, method descriptors and property descriptors. Each is built on first request and then
 * kept in static fields that every instance shares. A public getter finds its static field still
 * null and runs the matching private generator. That generator first calls getQualifierBeanInfo,
 * which loads the shared resource bundle before any description string is read. Descriptors are
 * built one at a time in separate try blocks and collected in a ConcurrentHashMap, which an
 * inherited merge helper turns into the cached array; a descriptor that throws is reported and
 * left out.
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
 * BeanInfo for Qualifier whose descriptor caches are static, so every QualifierBeanInfo instance,
 * including the one held in mBeanInfo, reads and writes the same four caches and the same resource
 * bundle. Building is lazy and split four ways: asking for method descriptors never builds
 * property descriptors, and the reverse is also true. Each part can therefore fail or succeed
 * without affecting the others.
 */
public class QualifierBeanInfo extends GeneratedBeanInfo {


  //---------------------------------------------------------------------------
  // BeanInfo generator version string.
  //---------------------------------------------------------------------------
  // the generator version string
  public static String beanInfoGeneratorVersion = "$Id$";
  
  
  //---------------------------------------------------------------------------
  // Cache of the bean info. object we return
  //---------------------------------------------------------------------------
  static QualifierBeanInfo mBeanInfo = null;
  
  
  //---------------------------------------------------------------------------
  // BeanDescriptor, EventSetDescriptor, MethodDescriptors, PropertyDescriptors
  //---------------------------------------------------------------------------
  static BeanDescriptor      beanDescriptor      = null;
  /**
   * Event set cache, filled from the inherited event merge helper on the first
   * getEventSetDescriptors call; null means not yet built, so storing null through the setter
   * forces a rebuild on the next read.
   */
  static EventSetDescriptor[]  eventSetDescriptors = null;
  /**
   * Method descriptor cache shared by all instances; it stays null until getMethodDescriptors runs
   * generateMethodDescriptorData, and it holds whatever array the inherited method merge helper
   * returned for the map built there.
   */
  static MethodDescriptor[]  methodDescriptors  = null;
  /**
   * Property descriptor cache, built from the name-keyed map in generatePropertyDescriptorData.
   * Like the other caches it is static, so a value stored through setPropertyDescriptors on any
   * instance replaces what every other caller sees.
   */
  static PropertyDescriptor[]  propertyDescriptors = null;
  
  
  //---------------------------------------------------------------------------
  // ResourceBundle
  //---------------------------------------------------------------------------
  static ResourceBundle mResourceBundle = null;
  /**
   * Loads the bundle only once and returns it. Being static synchronized, it locks on the
   * QualifierBeanInfo class, so two threads that arrive together cannot both run getBundle and
   * overwrite each other's result. Every getString call in the generators depends on this having
   * run first; if getBundle throws MissingResourceException, the exception reaches whichever
   * generator called getQualifierBeanInfo.
   */
  private static synchronized ResourceBundle _initResourceBundle() {
    // The null test keeps later calls cheap: after the first successful load, each generator's
    // call through getQualifierBeanInfo only returns the cached bundle.
    if (mResourceBundle == null)
      mResourceBundle =
        ResourceBundle.getBundle("atg.commerce.pricing.PricingBeanInfoResources");
    // The return value is ignored by the only caller shown; that caller relies on the side effect
    // of mResourceBundle being set.
    return mResourceBundle;
  }
  
  
  //---------------------------------------------------------------------------
  // Bean Info. accessor method.
  //---------------------------------------------------------------------------
  private QualifierBeanInfo getQualifierBeanInfo() {
    // Called for its side effect: the generators read mResourceBundle directly, without a null
    // check. If this call were removed, the first getString would throw NullPointerException
    // inside each try block, and every descriptor that carries a description would be reported and
    // dropped.
    _initResourceBundle();
    // Creates the shared instance on first use; later calls return that same object, so bi in each
    // generator refers to one QualifierBeanInfo no matter which instance started the generation.
    if (mBeanInfo == null)
      mBeanInfo = new QualifierBeanInfo();
    // The returned instance may differ from this. It is only passed as bi to the merge helpers and
    // to setBeanDescriptor, both of which act on static state or on the helper's own arguments.
    return mBeanInfo;
  }
  
  
  //---------------------------------------------------------------------------
  // Bean descriptor generator
  //---------------------------------------------------------------------------
  private void generateBeanDescriptorData() {
    
    // Fetching bi here also ensures the bundle is loaded, although this generator reads no strings
    // from it.
    QualifierBeanInfo bi = getQualifierBeanInfo();
    // The descriptor names Qualifier as the bean class; no customizer class is given, so tools get
    // only the class itself from it.
    beanDescriptor = new BeanDescriptor(atg.commerce.pricing.Qualifier.class);
    
    
    // setBeanDescriptor writes the same static field that was just assigned. The call is therefore
    // redundant in effect, but it routes the value through the overridable setter.
    bi.setBeanDescriptor(beanDescriptor);
    // Runs after the descriptor is stored, so the inherited helper, given the class and bi, can
    // work with the descriptor that bi's getter now returns instead of triggering another
    // generation.
    mergeSuperclassAttributeBeanInfos(atg.commerce.pricing.Qualifier.class, bi);
  }
  
  
  //---------------------------------------------------------------------------
  // Event descriptor generator
  //---------------------------------------------------------------------------
  private void generateEventSetDescriptorData() {
    
    // Even with no event entries of its own, the generator still needs bi so the merge helper has
    // the shared instance to work with.
    QualifierBeanInfo bi = getQualifierBeanInfo();
    // Left empty on purpose, because Qualifier gets no event set entries from this class; whatever
    // the merge returns is what getEventSetDescriptors hands out.
    ConcurrentHashMap events = new ConcurrentHashMap();
    
    // The merged array is stored directly into the static cache. If the helper returned null, the
    // cache would stay null and the next getEventSetDescriptors call would run this generator
    // again.
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.pricing.Qualifier.class, bi, events);
  }
  
  
  //---------------------------------------------------------------------------
  // Method descriptor generator
  //---------------------------------------------------------------------------
  private void generateMethodDescriptorData() {
    
    // Resolving bi first also loads mResourceBundle, which the description lookups below read
    // without any check of their own.
    QualifierBeanInfo bi = getQualifierBeanInfo();
    // Keyed by the methodSignature of each resolved Method, so entries for overloaded names stay
    // separate as long as the signature includes the parameter types; a repeated key would let the
    // later put replace the earlier descriptor.
    ConcurrentHashMap methods = new ConcurrentHashMap();
    // One variable reused by every block. Each block that takes arguments assigns a fresh
    // ParameterDescriptor before use, so no descriptor object is shared between two methods;
    // blocks for no-argument methods leave it untouched.
    ParameterDescriptor parameter = null;
    
    
    //---- setPricingTools method
    try {
      // A fresh descriptor is needed because the previous block's descriptor is already stored
      // inside that block's MethodDescriptor; reusing the object would rename that one too.
      parameter = new ParameterDescriptor();
      parameter.setName ("pPricingTools");
      
      // methodReferenceFor resolves the Method from the class, the method name and the fully
      // qualified parameter type names, with null as the return type argument; the Method and the
      // parameter array must match in length, one ParameterDescriptor per declared parameter.
      MethodDescriptor
        setPricingToolsMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setPricingTools",
        new String[] {
                    "atg.commerce.pricing.PricingTools"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      // Expert false with hidden true keeps this setter out of ordinary tool listings; hidden
      // takes effect regardless of the expert flag.
      setPricingToolsMethodDescr.setExpert(false);
      setPricingToolsMethodDescr.setHidden(true);
      
      // The key comes from the resolved Method, not from the name string passed in, so the entry
      // reflects whatever methodReferenceFor actually found on the class.
      methods.put(methodSignature(setPricingToolsMethodDescr.getMethod()), setPricingToolsMethodDescr);
    } catch (Throwable t) {
      // Catching Throwable here limits the damage to this one setter: a missing method, a linkage
      // problem or any other failure is printed, and the remaining blocks still run.
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setPricingTools:");
      // The stack trace follows the label line on standard error, so the two can be matched when
      // several descriptors fail in one run.
      t.printStackTrace();
    }
    
    
    //---- getPricingTools method
    try {
      // Null for both the parameter type list and the return type selects the no-argument
      // getPricingTools; no ParameterDescriptor array is passed, so tools get no parameter names
      // for it.
      MethodDescriptor
        getPricingToolsMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getPricingTools",
        null, null));
      getPricingToolsMethodDescr.setExpert(false);
      // Hidden like its setter, which matches the pricingTools property descriptor built later,
      // also marked hidden.
      getPricingToolsMethodDescr.setHidden(true);
      
      methods.put(methodSignature(getPricingToolsMethodDescr.getMethod()), getPricingToolsMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getPricingTools:");
      t.printStackTrace();
    }
    
    
    //---- setPromotionTools method
    try {
      parameter = new ParameterDescriptor();
      parameter.setName ("pPromotionTools");
      
      // Parameter type is given as atg.commerce.promotion.PromotionTools, in the promotion package
      // rather than pricing; the name must match the declared type exactly or the lookup fails and
      // this block reports an error.
      MethodDescriptor
        setPromotionToolsMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setPromotionTools",
        new String[] {
                    "atg.commerce.promotion.PromotionTools"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setPromotionToolsMethodDescr.setExpert(false);
      setPromotionToolsMethodDescr.setHidden(true);
      
      methods.put(methodSignature(setPromotionToolsMethodDescr.getMethod()), setPromotionToolsMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setPromotionTools:");
      t.printStackTrace();
    }
    
    
    //---- getPromotionTools method
    try {
      // Zero-argument lookup; a getter without a matching setter would still be registered here,
      // since each block resolves its method on its own.
      MethodDescriptor
        getPromotionToolsMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getPromotionTools",
        null, null));
      getPromotionToolsMethodDescr.setExpert(false);
      getPromotionToolsMethodDescr.setHidden(true);
      
      methods.put(methodSignature(getPromotionToolsMethodDescr.getMethod()), getPromotionToolsMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getPromotionTools:");
      t.printStackTrace();
    }
    
    
    //---- setFilters method
    try {
      // The parameter name is recorded for tools only; a ParameterDescriptor names no Java type,
      // which the type list in methodReferenceFor supplies.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilters");
      
      MethodDescriptor
        setFiltersMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilters",
        new String[] {
                    "atg.commerce.pricing.PromotionQualifyingFilter[]"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setFiltersMethodDescr.setExpert(false);
      setFiltersMethodDescr.setHidden(true);
      
      methods.put(methodSignature(setFiltersMethodDescr.getMethod()), setFiltersMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilters:");
      t.printStackTrace();
    }
    
    
    //---- getFilters method
    try {
      // Registered hidden, consistent with the filters property, which is also hidden even though
      // both accessors exist.
      MethodDescriptor
        getFiltersMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilters",
        null, null));
      getFiltersMethodDescr.setExpert(false);
      getFiltersMethodDescr.setHidden(true);
      
      methods.put(methodSignature(getFiltersMethodDescr.getMethod()), getFiltersMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilters:");
      t.printStackTrace();
    }
    
    
    //---- setPMDLCache method
    try {
      // Setters built from this point on read the bundle for their parameter description;
      // getString throws MissingResourceException for an absent key, and the surrounding catch
      // then drops the whole method descriptor, not just its description.
      parameter = new ParameterDescriptor();
      parameter.setName ("pPMDLCache");
      // Keys follow the pattern Qualifier, then the method name, then param and the index, then
      // shortDescription; for this first and only argument the index is 0.
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setPMDLCache.param0.shortDescription"));
      
      MethodDescriptor
        setPMDLCacheMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setPMDLCache",
        new String[] {
                    "atg.service.cache.AbstractCache"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setPMDLCacheMethodDescr.setExpert(false);
      // Unlike the earlier setters, this one stays visible, so the short description below is what
      // tools show beside it.
      setPMDLCacheMethodDescr.setHidden(false);
      // Method-level description key without a param segment; it must exist in
      // PricingBeanInfoResources or the descriptor is lost to the catch below.
      setPMDLCacheMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.setPMDLCache.shortDescription"));
      
      methods.put(methodSignature(setPMDLCacheMethodDescr.getMethod()), setPMDLCacheMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setPMDLCache:");
      t.printStackTrace();
    }
    
    
    //---- getPMDLCache method
    try {
      // Visible getter paired with the visible setter above, so both halves of the PMDLCache
      // accessor show up in tool listings.
      MethodDescriptor
        getPMDLCacheMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getPMDLCache",
        null, null));
      getPMDLCacheMethodDescr.setExpert(false);
      getPMDLCacheMethodDescr.setHidden(false);
      // Key uses the getter's own name, Qualifier.getPMDLCache, separate from the property-level
      // Qualifier.PMDLCache key read in the property generator.
      getPMDLCacheMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getPMDLCache.shortDescription"));
      
      methods.put(methodSignature(getPMDLCacheMethodDescr.getMethod()), getPMDLCacheMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getPMDLCache:");
      t.printStackTrace();
    }
    
    
    //---- setPricingModelProperties method
    try {
      // No description is read for this parameter, so a missing bundle entry cannot affect it;
      // only the name is set.
      parameter = new ParameterDescriptor();
      parameter.setName ("pPricingModelProperties");
      
      MethodDescriptor
        setPricingModelPropertiesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setPricingModelProperties",
        new String[] {
                    "atg.commerce.pricing.PricingModelProperties"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      // The setter stays hidden while the matching getter below is visible, so a tool listing
      // would offer reading the value but not the method that writes it.
      setPricingModelPropertiesMethodDescr.setExpert(false);
      setPricingModelPropertiesMethodDescr.setHidden(true);
      
      methods.put(methodSignature(setPricingModelPropertiesMethodDescr.getMethod()), setPricingModelPropertiesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setPricingModelProperties:");
      t.printStackTrace();
    }
    
    
    //---- getPricingModelProperties method
    try {
      MethodDescriptor
        getPricingModelPropertiesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getPricingModelProperties",
        null, null));
      // Visible getter for a property whose setter is hidden; the pricingModelProperties property
      // descriptor itself is also visible.
      getPricingModelPropertiesMethodDescr.setExpert(false);
      getPricingModelPropertiesMethodDescr.setHidden(false);
      // A description is read only for visible descriptors in this block; hidden ones above leave
      // it unset.
      getPricingModelPropertiesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getPricingModelProperties.shortDescription"));
      
      methods.put(methodSignature(getPricingModelPropertiesMethodDescr.getMethod()), getPricingModelPropertiesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getPricingModelProperties:");
      t.printStackTrace();
    }
    
    
    //---- setClosenessQualifierItemDescriptorName method
    try {
      // A plain String argument; the type is written as java.lang.String in full, as every
      // reference type in these lists is.
      parameter = new ParameterDescriptor();
      parameter.setName ("pClosenessQualifierItemDescriptorName");
      
      MethodDescriptor
        setClosenessQualifierItemDescriptorNameMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setClosenessQualifierItemDescriptorName",
        new String[] {
                    "java.lang.String"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setClosenessQualifierItemDescriptorNameMethodDescr.setExpert(false);
      // Hidden setter, visible getter: the same split as pricingModelProperties and
      // pricingModelRepository.
      setClosenessQualifierItemDescriptorNameMethodDescr.setHidden(true);
      
      methods.put(methodSignature(setClosenessQualifierItemDescriptorNameMethodDescr.getMethod()), setClosenessQualifierItemDescriptorNameMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setClosenessQualifierItemDescriptorName:");
      t.printStackTrace();
    }
    
    
    //---- getClosenessQualifierItemDescriptorName method
    try {
      MethodDescriptor
        getClosenessQualifierItemDescriptorNameMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getClosenessQualifierItemDescriptorName",
        null, null));
      getClosenessQualifierItemDescriptorNameMethodDescr.setExpert(false);
      // Visible with a bundle description, matching the closenessQualifierItemDescriptorName
      // property descriptor, which is visible and described too.
      getClosenessQualifierItemDescriptorNameMethodDescr.setHidden(false);
      getClosenessQualifierItemDescriptorNameMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getClosenessQualifierItemDescriptorName.shortDescription"));
      
      methods.put(methodSignature(getClosenessQualifierItemDescriptorNameMethodDescr.getMethod()), getClosenessQualifierItemDescriptorNameMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getClosenessQualifierItemDescriptorName:");
      t.printStackTrace();
    }
    
    
    //---- setPricingModelRepository method
    try {
      // The repository setter takes atg.repository.Repository; the lookup fails, and only this
      // entry is lost, if Qualifier declares a different parameter type.
      parameter = new ParameterDescriptor();
      parameter.setName ("pPricingModelRepository");
      
      MethodDescriptor
        setPricingModelRepositoryMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setPricingModelRepository",
        new String[] {
                    "atg.repository.Repository"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setPricingModelRepositoryMethodDescr.setExpert(false);
      // Kept hidden, while getPricingModelRepository below is visible and described.
      setPricingModelRepositoryMethodDescr.setHidden(true);
      
      methods.put(methodSignature(setPricingModelRepositoryMethodDescr.getMethod()), setPricingModelRepositoryMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setPricingModelRepository:");
      t.printStackTrace();
    }
    
    
    //---- getPricingModelRepository method
    try {
      MethodDescriptor
        getPricingModelRepositoryMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getPricingModelRepository",
        null, null));
      getPricingModelRepositoryMethodDescr.setExpert(false);
      // Visible so the repository reference appears in tool listings; its description key must be
      // present in the bundle.
      getPricingModelRepositoryMethodDescr.setHidden(false);
      getPricingModelRepositoryMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getPricingModelRepository.shortDescription"));
      
      methods.put(methodSignature(getPricingModelRepositoryMethodDescr.getMethod()), getPricingModelRepositoryMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getPricingModelRepository:");
      t.printStackTrace();
    }
    
    
    //---- setAggregatorManager method
    try {
      // No parameter description key is read, so this block depends only on the method lookup
      // succeeding.
      parameter = new ParameterDescriptor();
      parameter.setName ("pAggregatorManager");
      
      MethodDescriptor
        setAggregatorManagerMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setAggregatorManager",
        new String[] {
                    "atg.commerce.pricing.AggregatorManager"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setAggregatorManagerMethodDescr.setExpert(false);
      // Both aggregatorManager accessors and the property descriptor built later are hidden, so
      // nothing about it is shown in ordinary listings.
      setAggregatorManagerMethodDescr.setHidden(true);
      
      methods.put(methodSignature(setAggregatorManagerMethodDescr.getMethod()), setAggregatorManagerMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setAggregatorManager:");
      t.printStackTrace();
    }
    
    
    //---- getAggregatorManager method
    try {
      MethodDescriptor
        getAggregatorManagerMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getAggregatorManager",
        null, null));
      // Hidden getter; with no description read, this block cannot fail on a missing bundle key.
      getAggregatorManagerMethodDescr.setExpert(false);
      getAggregatorManagerMethodDescr.setHidden(true);
      
      methods.put(methodSignature(getAggregatorManagerMethodDescr.getMethod()), getAggregatorManagerMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getAggregatorManager:");
      t.printStackTrace();
    }
    
    
    //---- setDetailSortOrder method
    try {
      // A String argument with no description; both accessors and the property are hidden.
      parameter = new ParameterDescriptor();
      parameter.setName ("pDetailSortOrder");
      
      MethodDescriptor
        setDetailSortOrderMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setDetailSortOrder",
        new String[] {
                    "java.lang.String"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setDetailSortOrderMethodDescr.setExpert(false);
      setDetailSortOrderMethodDescr.setHidden(true);
      
      methods.put(methodSignature(setDetailSortOrderMethodDescr.getMethod()), setDetailSortOrderMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setDetailSortOrder:");
      t.printStackTrace();
    }
    
    
    //---- getDetailSortOrder method
    try {
      MethodDescriptor
        getDetailSortOrderMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getDetailSortOrder",
        null, null));
      // Hidden, matching the detailSortOrder property descriptor, which is also hidden.
      getDetailSortOrderMethodDescr.setExpert(false);
      getDetailSortOrderMethodDescr.setHidden(true);
      
      methods.put(methodSignature(getDetailSortOrderMethodDescr.getMethod()), getDetailSortOrderMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getDetailSortOrder:");
      t.printStackTrace();
    }
    
    
    //---- setCallingContext method
    try {
      // Although the setter is hidden, its parameter still gets a bundle description, so the key
      // Qualifier.setCallingContext.param0.shortDescription must exist for this descriptor to be
      // registered.
      parameter = new ParameterDescriptor();
      parameter.setName ("pCallingContext");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setCallingContext.param0.shortDescription"));
      
      // A primitive parameter is named by its keyword, int, not by a wrapper class name; writing
      // java.lang.Integer would look for a different overload.
      MethodDescriptor
        setCallingContextMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setCallingContext",
        new String[] {
                    "int"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setCallingContextMethodDescr.setExpert(false);
      // Hidden, and no method-level description is read, unlike the parameter above.
      setCallingContextMethodDescr.setHidden(true);
      
      methods.put(methodSignature(setCallingContextMethodDescr.getMethod()), setCallingContextMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setCallingContext:");
      t.printStackTrace();
    }
    
    
    //---- getCallingContext method
    try {
      MethodDescriptor
        getCallingContextMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getCallingContext",
        null, null));
      // Hidden getter for the int callingContext property; the property descriptor later names its
      // return type as int.
      getCallingContextMethodDescr.setExpert(false);
      getCallingContextMethodDescr.setHidden(true);
      
      methods.put(methodSignature(getCallingContextMethodDescr.getMethod()), getCallingContextMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getCallingContext:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForQualifierNegativePrices method
    try {
      // First of the twelve filter flags, five for the qualifier and seven for the target. Each
      // gets a setter, a get-style reader and an is-style reader, all registered separately here.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForQualifierNegativePrices");
      // Parameter description key with index 0, since the setter takes a single boolean.
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForQualifierNegativePrices.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForQualifierNegativePricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForQualifierNegativePrices",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setFilterForQualifierNegativePricesMethodDescr.setExpert(false);
      setFilterForQualifierNegativePricesMethodDescr.setHidden(false);
      // Setter-level description, read after the parameter's own; both keys must be present for
      // the descriptor to be kept.
      setFilterForQualifierNegativePricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.setFilterForQualifierNegativePrices.shortDescription"));
      
      methods.put(methodSignature(setFilterForQualifierNegativePricesMethodDescr.getMethod()), setFilterForQualifierNegativePricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForQualifierNegativePrices:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForQualifierNegativePrices method
    try {
      // The get-style reader registered here is the one the filterForQualifierNegativePrices
      // property later uses as its read method.
      MethodDescriptor
        getFilterForQualifierNegativePricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForQualifierNegativePrices",
        null, null));
      getFilterForQualifierNegativePricesMethodDescr.setExpert(false);
      getFilterForQualifierNegativePricesMethodDescr.setHidden(false);
      getFilterForQualifierNegativePricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getFilterForQualifierNegativePrices.shortDescription"));
      
      methods.put(methodSignature(getFilterForQualifierNegativePricesMethodDescr.getMethod()), getFilterForQualifierNegativePricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForQualifierNegativePrices:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForQualifierNegativePrices method
    try {
      // The is-style reader gets its own descriptor and description key even though the property
      // descriptor uses the get-style reader, so both appear as visible methods.
      MethodDescriptor
        isFilterForQualifierNegativePricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForQualifierNegativePrices",
        null, null));
      isFilterForQualifierNegativePricesMethodDescr.setExpert(false);
      isFilterForQualifierNegativePricesMethodDescr.setHidden(false);
      isFilterForQualifierNegativePricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.isFilterForQualifierNegativePrices.shortDescription"));
      
      methods.put(methodSignature(isFilterForQualifierNegativePricesMethodDescr.getMethod()), isFilterForQualifierNegativePricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForQualifierNegativePrices:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForQualifierZeroPrices method
    try {
      // Same shape as the negative-price flag: boolean setter with a described parameter, visible.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForQualifierZeroPrices");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForQualifierZeroPrices.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForQualifierZeroPricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForQualifierZeroPrices",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setFilterForQualifierZeroPricesMethodDescr.setExpert(false);
      setFilterForQualifierZeroPricesMethodDescr.setHidden(false);
      // Each of the three zero-price accessors reads its own key, so one missing key drops only
      // the matching descriptor.
      setFilterForQualifierZeroPricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.setFilterForQualifierZeroPrices.shortDescription"));
      
      methods.put(methodSignature(setFilterForQualifierZeroPricesMethodDescr.getMethod()), setFilterForQualifierZeroPricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForQualifierZeroPrices:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForQualifierZeroPrices method
    try {
      // This get-style reader becomes the read method of the filterForQualifierZeroPrices property
      // built later.
      MethodDescriptor
        getFilterForQualifierZeroPricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForQualifierZeroPrices",
        null, null));
      getFilterForQualifierZeroPricesMethodDescr.setExpert(false);
      getFilterForQualifierZeroPricesMethodDescr.setHidden(false);
      getFilterForQualifierZeroPricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getFilterForQualifierZeroPrices.shortDescription"));
      
      methods.put(methodSignature(getFilterForQualifierZeroPricesMethodDescr.getMethod()), getFilterForQualifierZeroPricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForQualifierZeroPrices:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForQualifierZeroPrices method
    try {
      // The is-style counterpart, visible and described; the property generator does not reference
      // it.
      MethodDescriptor
        isFilterForQualifierZeroPricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForQualifierZeroPrices",
        null, null));
      isFilterForQualifierZeroPricesMethodDescr.setExpert(false);
      isFilterForQualifierZeroPricesMethodDescr.setHidden(false);
      isFilterForQualifierZeroPricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.isFilterForQualifierZeroPrices.shortDescription"));
      
      methods.put(methodSignature(isFilterForQualifierZeroPricesMethodDescr.getMethod()), isFilterForQualifierZeroPricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForQualifierZeroPrices:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForQualifierOnSale method
    try {
      // On-sale flag for the qualifier, built like the other qualifier flags with a described
      // boolean parameter.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForQualifierOnSale");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForQualifierOnSale.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForQualifierOnSaleMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForQualifierOnSale",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setFilterForQualifierOnSaleMethodDescr.setExpert(false);
      setFilterForQualifierOnSaleMethodDescr.setHidden(false);
      // Described and visible, as are the two readers that follow.
      setFilterForQualifierOnSaleMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.setFilterForQualifierOnSale.shortDescription"));
      
      methods.put(methodSignature(setFilterForQualifierOnSaleMethodDescr.getMethod()), setFilterForQualifierOnSaleMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForQualifierOnSale:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForQualifierOnSale method
    try {
      // Read method for the filterForQualifierOnSale property.
      MethodDescriptor
        getFilterForQualifierOnSaleMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForQualifierOnSale",
        null, null));
      getFilterForQualifierOnSaleMethodDescr.setExpert(false);
      getFilterForQualifierOnSaleMethodDescr.setHidden(false);
      getFilterForQualifierOnSaleMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getFilterForQualifierOnSale.shortDescription"));
      
      methods.put(methodSignature(getFilterForQualifierOnSaleMethodDescr.getMethod()), getFilterForQualifierOnSaleMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForQualifierOnSale:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForQualifierOnSale method
    try {
      // Second reader for the same flag; listings show both the get and is forms.
      MethodDescriptor
        isFilterForQualifierOnSaleMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForQualifierOnSale",
        null, null));
      isFilterForQualifierOnSaleMethodDescr.setExpert(false);
      isFilterForQualifierOnSaleMethodDescr.setHidden(false);
      isFilterForQualifierOnSaleMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.isFilterForQualifierOnSale.shortDescription"));
      
      methods.put(methodSignature(isFilterForQualifierOnSaleMethodDescr.getMethod()), isFilterForQualifierOnSaleMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForQualifierOnSale:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForQualifierDiscountedByCurrentDiscountId method
    try {
      // Qualifier flag keyed to the current discount id; its parameter description key ends in
      // param0.shortDescription like the others.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForQualifierDiscountedByCurrentDiscountId");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForQualifierDiscountedByCurrentDiscountId.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForQualifierDiscountedByCurrentDiscountId",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.setExpert(false);
      setFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.setHidden(false);
      // Unlike the any-discount-id variant further down, this flag's accessors all carry
      // method-level descriptions.
      setFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.setFilterForQualifierDiscountedByCurrentDiscountId.shortDescription"));
      
      methods.put(methodSignature(setFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.getMethod()), setFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForQualifierDiscountedByCurrentDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForQualifierDiscountedByCurrentDiscountId method
    try {
      // Read method referenced by the filterForQualifierDiscountedByCurrentDiscountId property.
      MethodDescriptor
        getFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForQualifierDiscountedByCurrentDiscountId",
        null, null));
      getFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.setExpert(false);
      getFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.setHidden(false);
      getFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getFilterForQualifierDiscountedByCurrentDiscountId.shortDescription"));
      
      methods.put(methodSignature(getFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.getMethod()), getFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForQualifierDiscountedByCurrentDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForQualifierDiscountedByCurrentDiscountId method
    try {
      // Is-style reader, visible and described.
      MethodDescriptor
        isFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForQualifierDiscountedByCurrentDiscountId",
        null, null));
      isFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.setExpert(false);
      isFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.setHidden(false);
      isFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.isFilterForQualifierDiscountedByCurrentDiscountId.shortDescription"));
      
      methods.put(methodSignature(isFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr.getMethod()), isFilterForQualifierDiscountedByCurrentDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForQualifierDiscountedByCurrentDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForQualifierDiscountedByAnyDiscountId method
    try {
      // The parameter gets a bundle description, but the method descriptors for this flag read
      // none.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForQualifierDiscountedByAnyDiscountId");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForQualifierDiscountedByAnyDiscountId.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForQualifierDiscountedByAnyDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForQualifierDiscountedByAnyDiscountId",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      // Visible but without a method-level description; FeatureDescriptor.getShortDescription then
      // falls back to the display name, which defaults to the method name.
      setFilterForQualifierDiscountedByAnyDiscountIdMethodDescr.setExpert(false);
      setFilterForQualifierDiscountedByAnyDiscountIdMethodDescr.setHidden(false);
      
      methods.put(methodSignature(setFilterForQualifierDiscountedByAnyDiscountIdMethodDescr.getMethod()), setFilterForQualifierDiscountedByAnyDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForQualifierDiscountedByAnyDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForQualifierDiscountedByAnyDiscountId method
    try {
      // Visible, undescribed get-style reader; it is the read method of the
      // filterForQualifierDiscountedByAnyDiscountId property, which also has no description.
      MethodDescriptor
        getFilterForQualifierDiscountedByAnyDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForQualifierDiscountedByAnyDiscountId",
        null, null));
      getFilterForQualifierDiscountedByAnyDiscountIdMethodDescr.setExpert(false);
      getFilterForQualifierDiscountedByAnyDiscountIdMethodDescr.setHidden(false);
      
      methods.put(methodSignature(getFilterForQualifierDiscountedByAnyDiscountIdMethodDescr.getMethod()), getFilterForQualifierDiscountedByAnyDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForQualifierDiscountedByAnyDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForQualifierDiscountedByAnyDiscountId method
    try {
      // The last qualifier flag reader; none of the three accessors of this flag reads a bundle
      // key, so a missing key cannot drop them.
      MethodDescriptor
        isFilterForQualifierDiscountedByAnyDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForQualifierDiscountedByAnyDiscountId",
        null, null));
      isFilterForQualifierDiscountedByAnyDiscountIdMethodDescr.setExpert(false);
      isFilterForQualifierDiscountedByAnyDiscountIdMethodDescr.setHidden(false);
      
      methods.put(methodSignature(isFilterForQualifierDiscountedByAnyDiscountIdMethodDescr.getMethod()), isFilterForQualifierDiscountedByAnyDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForQualifierDiscountedByAnyDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForTargetNegativePrices method
    try {
      // First of the seven target flags; the blocks repeat the qualifier pattern of a setter, a
      // get reader and an is reader.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForTargetNegativePrices");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForTargetNegativePrices.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForTargetNegativePricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetNegativePrices",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setFilterForTargetNegativePricesMethodDescr.setExpert(false);
      setFilterForTargetNegativePricesMethodDescr.setHidden(false);
      // Visible and described, as are all accessors of the target negative-price flag.
      setFilterForTargetNegativePricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.setFilterForTargetNegativePrices.shortDescription"));
      
      methods.put(methodSignature(setFilterForTargetNegativePricesMethodDescr.getMethod()), setFilterForTargetNegativePricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForTargetNegativePrices:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForTargetNegativePrices method
    try {
      // Read method for the filterForTargetNegativePrices property.
      MethodDescriptor
        getFilterForTargetNegativePricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetNegativePrices",
        null, null));
      getFilterForTargetNegativePricesMethodDescr.setExpert(false);
      getFilterForTargetNegativePricesMethodDescr.setHidden(false);
      getFilterForTargetNegativePricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getFilterForTargetNegativePrices.shortDescription"));
      
      methods.put(methodSignature(getFilterForTargetNegativePricesMethodDescr.getMethod()), getFilterForTargetNegativePricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForTargetNegativePrices:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForTargetNegativePrices method
    try {
      // Is-style reader, not used by any property descriptor here.
      MethodDescriptor
        isFilterForTargetNegativePricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForTargetNegativePrices",
        null, null));
      isFilterForTargetNegativePricesMethodDescr.setExpert(false);
      isFilterForTargetNegativePricesMethodDescr.setHidden(false);
      isFilterForTargetNegativePricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.isFilterForTargetNegativePrices.shortDescription"));
      
      methods.put(methodSignature(isFilterForTargetNegativePricesMethodDescr.getMethod()), isFilterForTargetNegativePricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForTargetNegativePrices:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForTargetZeroPrices method
    try {
      // Target zero-price flag with a described boolean parameter.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForTargetZeroPrices");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForTargetZeroPrices.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForTargetZeroPricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetZeroPrices",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setFilterForTargetZeroPricesMethodDescr.setExpert(false);
      setFilterForTargetZeroPricesMethodDescr.setHidden(false);
      // Each of these keys is separate from the property-level key
      // Qualifier.filterForTargetZeroPrices.shortDescription used later.
      setFilterForTargetZeroPricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.setFilterForTargetZeroPrices.shortDescription"));
      
      methods.put(methodSignature(setFilterForTargetZeroPricesMethodDescr.getMethod()), setFilterForTargetZeroPricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForTargetZeroPrices:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForTargetZeroPrices method
    try {
      // Read method of the filterForTargetZeroPrices property.
      MethodDescriptor
        getFilterForTargetZeroPricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetZeroPrices",
        null, null));
      getFilterForTargetZeroPricesMethodDescr.setExpert(false);
      getFilterForTargetZeroPricesMethodDescr.setHidden(false);
      getFilterForTargetZeroPricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getFilterForTargetZeroPrices.shortDescription"));
      
      methods.put(methodSignature(getFilterForTargetZeroPricesMethodDescr.getMethod()), getFilterForTargetZeroPricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForTargetZeroPrices:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForTargetZeroPrices method
    try {
      // Is-style reader for the same flag, visible and described.
      MethodDescriptor
        isFilterForTargetZeroPricesMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForTargetZeroPrices",
        null, null));
      isFilterForTargetZeroPricesMethodDescr.setExpert(false);
      isFilterForTargetZeroPricesMethodDescr.setHidden(false);
      isFilterForTargetZeroPricesMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.isFilterForTargetZeroPrices.shortDescription"));
      
      methods.put(methodSignature(isFilterForTargetZeroPricesMethodDescr.getMethod()), isFilterForTargetZeroPricesMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForTargetZeroPrices:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForTargetPricesLessThanOrEqualToPromotionPrice method
    try {
      // Flag with no qualifier counterpart: among the qualifier flags there is no
      // less-than-or-equal-to-promotion-price variant.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForTargetPricesLessThanOrEqualToPromotionPrice");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForTargetPricesLessThanOrEqualToPromotionPrice.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetPricesLessThanOrEqualToPromotionPrice",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.setExpert(false);
      setFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.setHidden(false);
      // The long method name is repeated exactly inside the bundle key; renaming the method means
      // renaming each of its keys as well.
      setFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.setFilterForTargetPricesLessThanOrEqualToPromotionPrice.shortDescription"));
      
      methods.put(methodSignature(setFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.getMethod()), setFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForTargetPricesLessThanOrEqualToPromotionPrice:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForTargetPricesLessThanOrEqualToPromotionPrice method
    try {
      // Read method of the filterForTargetPricesLessThanOrEqualToPromotionPrice property.
      MethodDescriptor
        getFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetPricesLessThanOrEqualToPromotionPrice",
        null, null));
      getFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.setExpert(false);
      getFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.setHidden(false);
      getFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getFilterForTargetPricesLessThanOrEqualToPromotionPrice.shortDescription"));
      
      methods.put(methodSignature(getFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.getMethod()), getFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForTargetPricesLessThanOrEqualToPromotionPrice:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForTargetPricesLessThanOrEqualToPromotionPrice method
    try {
      // Is-style reader for the same flag; the property generator does not use it.
      MethodDescriptor
        isFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForTargetPricesLessThanOrEqualToPromotionPrice",
        null, null));
      isFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.setExpert(false);
      isFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.setHidden(false);
      isFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.isFilterForTargetPricesLessThanOrEqualToPromotionPrice.shortDescription"));
      
      methods.put(methodSignature(isFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr.getMethod()), isFilterForTargetPricesLessThanOrEqualToPromotionPriceMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForTargetPricesLessThanOrEqualToPromotionPrice:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForTargetOnSale method
    try {
      // Target on-sale flag, built like its qualifier counterpart.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForTargetOnSale");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForTargetOnSale.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForTargetOnSaleMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetOnSale",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setFilterForTargetOnSaleMethodDescr.setExpert(false);
      setFilterForTargetOnSaleMethodDescr.setHidden(false);
      // Visible and described, like the two readers that follow.
      setFilterForTargetOnSaleMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.setFilterForTargetOnSale.shortDescription"));
      
      methods.put(methodSignature(setFilterForTargetOnSaleMethodDescr.getMethod()), setFilterForTargetOnSaleMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForTargetOnSale:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForTargetOnSale method
    try {
      // Read method for the filterForTargetOnSale property.
      MethodDescriptor
        getFilterForTargetOnSaleMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetOnSale",
        null, null));
      getFilterForTargetOnSaleMethodDescr.setExpert(false);
      getFilterForTargetOnSaleMethodDescr.setHidden(false);
      getFilterForTargetOnSaleMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getFilterForTargetOnSale.shortDescription"));
      
      methods.put(methodSignature(getFilterForTargetOnSaleMethodDescr.getMethod()), getFilterForTargetOnSaleMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForTargetOnSale:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForTargetOnSale method
    try {
      // Is-style reader, visible and described.
      MethodDescriptor
        isFilterForTargetOnSaleMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForTargetOnSale",
        null, null));
      isFilterForTargetOnSaleMethodDescr.setExpert(false);
      isFilterForTargetOnSaleMethodDescr.setHidden(false);
      isFilterForTargetOnSaleMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.isFilterForTargetOnSale.shortDescription"));
      
      methods.put(methodSignature(isFilterForTargetOnSaleMethodDescr.getMethod()), isFilterForTargetOnSaleMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForTargetOnSale:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForTargetDiscountedByCurrentDiscountId method
    try {
      // Target flag keyed to the current discount id, with a described parameter.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForTargetDiscountedByCurrentDiscountId");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForTargetDiscountedByCurrentDiscountId.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForTargetDiscountedByCurrentDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetDiscountedByCurrentDiscountId",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.setExpert(false);
      setFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.setHidden(false);
      // Setter description key; unlike the any-discount-id target flag below, all three accessors
      // here read keys.
      setFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.setFilterForTargetDiscountedByCurrentDiscountId.shortDescription"));
      
      methods.put(methodSignature(setFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.getMethod()), setFilterForTargetDiscountedByCurrentDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForTargetDiscountedByCurrentDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForTargetDiscountedByCurrentDiscountId method
    try {
      // Read method referenced by the filterForTargetDiscountedByCurrentDiscountId property.
      MethodDescriptor
        getFilterForTargetDiscountedByCurrentDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetDiscountedByCurrentDiscountId",
        null, null));
      getFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.setExpert(false);
      getFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.setHidden(false);
      getFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getFilterForTargetDiscountedByCurrentDiscountId.shortDescription"));
      
      methods.put(methodSignature(getFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.getMethod()), getFilterForTargetDiscountedByCurrentDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForTargetDiscountedByCurrentDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForTargetDiscountedByCurrentDiscountId method
    try {
      // Is-style reader, described.
      MethodDescriptor
        isFilterForTargetDiscountedByCurrentDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForTargetDiscountedByCurrentDiscountId",
        null, null));
      isFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.setExpert(false);
      isFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.setHidden(false);
      isFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.isFilterForTargetDiscountedByCurrentDiscountId.shortDescription"));
      
      methods.put(methodSignature(isFilterForTargetDiscountedByCurrentDiscountIdMethodDescr.getMethod()), isFilterForTargetDiscountedByCurrentDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForTargetDiscountedByCurrentDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForTargetDiscountedByAnyDiscountId method
    try {
      // The parameter reads a description even though the method descriptors for this flag do not.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForTargetDiscountedByAnyDiscountId");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForTargetDiscountedByAnyDiscountId.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForTargetDiscountedByAnyDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetDiscountedByAnyDiscountId",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      // Visible with no method description, mirroring the qualifier any-discount-id setter; tools
      // fall back to the method name.
      setFilterForTargetDiscountedByAnyDiscountIdMethodDescr.setExpert(false);
      setFilterForTargetDiscountedByAnyDiscountIdMethodDescr.setHidden(false);
      
      methods.put(methodSignature(setFilterForTargetDiscountedByAnyDiscountIdMethodDescr.getMethod()), setFilterForTargetDiscountedByAnyDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForTargetDiscountedByAnyDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForTargetDiscountedByAnyDiscountId method
    try {
      // Visible, undescribed; read method of the filterForTargetDiscountedByAnyDiscountId
      // property, which is itself undescribed.
      MethodDescriptor
        getFilterForTargetDiscountedByAnyDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetDiscountedByAnyDiscountId",
        null, null));
      getFilterForTargetDiscountedByAnyDiscountIdMethodDescr.setExpert(false);
      getFilterForTargetDiscountedByAnyDiscountIdMethodDescr.setHidden(false);
      
      methods.put(methodSignature(getFilterForTargetDiscountedByAnyDiscountIdMethodDescr.getMethod()), getFilterForTargetDiscountedByAnyDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForTargetDiscountedByAnyDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForTargetDiscountedByAnyDiscountId method
    try {
      // Is-style reader with no description read, so only the method lookup can make this block
      // fail.
      MethodDescriptor
        isFilterForTargetDiscountedByAnyDiscountIdMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForTargetDiscountedByAnyDiscountId",
        null, null));
      isFilterForTargetDiscountedByAnyDiscountIdMethodDescr.setExpert(false);
      isFilterForTargetDiscountedByAnyDiscountIdMethodDescr.setHidden(false);
      
      methods.put(methodSignature(isFilterForTargetDiscountedByAnyDiscountIdMethodDescr.getMethod()), isFilterForTargetDiscountedByAnyDiscountIdMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForTargetDiscountedByAnyDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- setFilterForTargetActedAsQualifierForAnyDiscount method
    try {
      // Target-only flag with no qualifier twin, registered with the same setter and reader trio
      // as the rest.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterForTargetActedAsQualifierForAnyDiscount");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.setFilterForTargetActedAsQualifierForAnyDiscount.param0.shortDescription"));
      
      MethodDescriptor
        setFilterForTargetActedAsQualifierForAnyDiscountMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetActedAsQualifierForAnyDiscount",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.setExpert(false);
      setFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.setHidden(false);
      // Described setter; its key includes the full method name, like the others.
      setFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.setFilterForTargetActedAsQualifierForAnyDiscount.shortDescription"));
      
      methods.put(methodSignature(setFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.getMethod()), setFilterForTargetActedAsQualifierForAnyDiscountMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setFilterForTargetActedAsQualifierForAnyDiscount:");
      t.printStackTrace();
    }
    
    
    //---- getFilterForTargetActedAsQualifierForAnyDiscount method
    try {
      // Read method for filterForTargetActedAsQualifierForAnyDiscount, the last property built in
      // the property generator.
      MethodDescriptor
        getFilterForTargetActedAsQualifierForAnyDiscountMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetActedAsQualifierForAnyDiscount",
        null, null));
      getFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.setExpert(false);
      getFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.setHidden(false);
      getFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.getFilterForTargetActedAsQualifierForAnyDiscount.shortDescription"));
      
      methods.put(methodSignature(getFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.getMethod()), getFilterForTargetActedAsQualifierForAnyDiscountMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getFilterForTargetActedAsQualifierForAnyDiscount:");
      t.printStackTrace();
    }
    
    
    //---- isFilterForTargetActedAsQualifierForAnyDiscount method
    try {
      // Last of the filter-flag readers; visible and described.
      MethodDescriptor
        isFilterForTargetActedAsQualifierForAnyDiscountMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isFilterForTargetActedAsQualifierForAnyDiscount",
        null, null));
      isFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.setExpert(false);
      isFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.setHidden(false);
      isFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.isFilterForTargetActedAsQualifierForAnyDiscount.shortDescription"));
      
      methods.put(methodSignature(isFilterForTargetActedAsQualifierForAnyDiscountMethodDescr.getMethod()), isFilterForTargetActedAsQualifierForAnyDiscountMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isFilterForTargetActedAsQualifierForAnyDiscount:");
      t.printStackTrace();
    }
    
    
    //---- findQualifyingOrder method
    try {
      // The first of two findQualifyingOrder overloads. This one takes ten arguments, so ten
      // ParameterDescriptors are built; the first reuses parameter and the other nine are locals
      // scoped to this try block.
      parameter = new ParameterDescriptor();
      parameter.setName ("pPriceQuotes");
      // Overloads need distinct bundle keys, so the key embeds the full parameter name list in
      // parentheses before the param index; for example, the first argument here uses param0 after
      // that list.
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param0.shortDescription"));
      
      // Declared inside the try, so a later block can declare parameter1 again without a clash.
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      parameter1.setName ("pItems");
      parameter1.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param1.shortDescription"));
      
      ParameterDescriptor parameter2 = new ParameterDescriptor();
      parameter2.setName ("pPricingModel");
      parameter2.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param2.shortDescription"));
      
      ParameterDescriptor parameter3 = new ParameterDescriptor();
      parameter3.setName ("pProfile");
      parameter3.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param3.shortDescription"));
      
      ParameterDescriptor parameter4 = new ParameterDescriptor();
      parameter4.setName ("pLocale");
      parameter4.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param4.shortDescription"));
      
      ParameterDescriptor parameter5 = new ParameterDescriptor();
      parameter5.setName ("pOrder");
      parameter5.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param5.shortDescription"));
      
      ParameterDescriptor parameter6 = new ParameterDescriptor();
      parameter6.setName ("pOrderPriceInfo");
      parameter6.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param6.shortDescription"));
      
      ParameterDescriptor parameter7 = new ParameterDescriptor();
      parameter7.setName ("pShippingGroup");
      parameter7.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param7.shortDescription"));
      
      ParameterDescriptor parameter8 = new ParameterDescriptor();
      parameter8.setName ("pShippingPriceInfo");
      parameter8.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param8.shortDescription"));
      
      ParameterDescriptor parameter9 = new ParameterDescriptor();
      parameter9.setName ("pExtraParametersMap");
      parameter9.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param9.shortDescription"));
      
      // Ten type names in declaration order; their position must line up with the ten
      // ParameterDescriptors, so pProfile at index 3 describes the second RepositoryItem argument.
      MethodDescriptor
        findQualifyingOrderMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "findQualifyingOrder",
        new String[] {
                    "java.util.List",
                    "java.util.List",
                    "atg.repository.RepositoryItem",
                    "atg.repository.RepositoryItem",
                    "java.util.Locale",
                    "atg.commerce.order.Order",
                    "atg.commerce.pricing.OrderPriceInfo",
                    "atg.commerce.order.ShippingGroup",
                    "atg.commerce.pricing.ShippingPriceInfo",
                    "java.util.Map"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter,
                    parameter1,
                    parameter2,
                    parameter3,
                    parameter4,
                    parameter5,
                    parameter6,
                    parameter7,
                    parameter8,
                    parameter9
                    });
      findQualifyingOrderMethodDescr.setExpert(false);
      // Hidden despite every parameter carrying a description; the descriptions are still kept on
      // the descriptor.
      findQualifyingOrderMethodDescr.setHidden(true);
      
      methods.put(methodSignature(findQualifyingOrderMethodDescr.getMethod()), findQualifyingOrderMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.findQualifyingOrder:");
      t.printStackTrace();
    }
    
    
    //---- findQualifyingOrder method
    try {
      // Second overload, taking a PricingContext and a Map; its keys use the shorter parameter
      // list in parentheses, so they cannot collide with the ten-argument keys.
      parameter = new ParameterDescriptor();
      parameter.setName ("pPricingContext");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPricingContext,pExtraParametersMap).param0.shortDescription"));
      
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      parameter1.setName ("pExtraParametersMap");
      parameter1.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingOrder(pPricingContext,pExtraParametersMap).param1.shortDescription"));
      
      // Same method name as the block above; the two-entry type list makes methodReferenceFor
      // resolve a different Method.
      MethodDescriptor
        findQualifyingOrderMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "findQualifyingOrder",
        new String[] {
                    "atg.commerce.pricing.PricingContext",
                    "java.util.Map"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter,
                    parameter1
                    });
      findQualifyingOrderMethodDescr.setExpert(false);
      findQualifyingOrderMethodDescr.setHidden(true);
      
      // Both overloads go into the same map, so they stay separate only if methodSignature
      // distinguishes parameter types; if it did not, this put would replace the ten-argument
      // entry.
      methods.put(methodSignature(findQualifyingOrderMethodDescr.getMethod()), findQualifyingOrderMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.findQualifyingOrder:");
      t.printStackTrace();
    }
    
    
    //---- findQualifyingShipping method
    try {
      // Shipping counterpart of findQualifyingOrder, with the same ten argument names and types,
      // each described under its own findQualifyingShipping key.
      parameter = new ParameterDescriptor();
      parameter.setName ("pPriceQuotes");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param0.shortDescription"));
      
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      parameter1.setName ("pItems");
      parameter1.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param1.shortDescription"));
      
      ParameterDescriptor parameter2 = new ParameterDescriptor();
      parameter2.setName ("pPricingModel");
      parameter2.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param2.shortDescription"));
      
      ParameterDescriptor parameter3 = new ParameterDescriptor();
      parameter3.setName ("pProfile");
      parameter3.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param3.shortDescription"));
      
      ParameterDescriptor parameter4 = new ParameterDescriptor();
      parameter4.setName ("pLocale");
      parameter4.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param4.shortDescription"));
      
      ParameterDescriptor parameter5 = new ParameterDescriptor();
      parameter5.setName ("pOrder");
      parameter5.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param5.shortDescription"));
      
      ParameterDescriptor parameter6 = new ParameterDescriptor();
      parameter6.setName ("pOrderPriceInfo");
      parameter6.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param6.shortDescription"));
      
      ParameterDescriptor parameter7 = new ParameterDescriptor();
      parameter7.setName ("pShippingGroup");
      parameter7.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param7.shortDescription"));
      
      ParameterDescriptor parameter8 = new ParameterDescriptor();
      parameter8.setName ("pShippingPriceInfo");
      parameter8.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param8.shortDescription"));
      
      ParameterDescriptor parameter9 = new ParameterDescriptor();
      parameter9.setName ("pExtraParametersMap");
      parameter9.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param9.shortDescription"));
      
      // The type list is identical to the findQualifyingOrder one; only the method name differs.
      MethodDescriptor
        findQualifyingShippingMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "findQualifyingShipping",
        new String[] {
                    "java.util.List",
                    "java.util.List",
                    "atg.repository.RepositoryItem",
                    "atg.repository.RepositoryItem",
                    "java.util.Locale",
                    "atg.commerce.order.Order",
                    "atg.commerce.pricing.OrderPriceInfo",
                    "atg.commerce.order.ShippingGroup",
                    "atg.commerce.pricing.ShippingPriceInfo",
                    "java.util.Map"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter,
                    parameter1,
                    parameter2,
                    parameter3,
                    parameter4,
                    parameter5,
                    parameter6,
                    parameter7,
                    parameter8,
                    parameter9
                    });
      findQualifyingShippingMethodDescr.setExpert(false);
      // Hidden like every findQualifying descriptor here.
      findQualifyingShippingMethodDescr.setHidden(true);
      
      methods.put(methodSignature(findQualifyingShippingMethodDescr.getMethod()), findQualifyingShippingMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.findQualifyingShipping:");
      t.printStackTrace();
    }
    
    
    //---- findQualifyingShipping method
    try {
      // Two-argument shipping overload, keyed by the short parameter list.
      parameter = new ParameterDescriptor();
      parameter.setName ("pPricingContext");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPricingContext,pExtraParametersMap).param0.shortDescription"));
      
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      parameter1.setName ("pExtraParametersMap");
      parameter1.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingShipping(pPricingContext,pExtraParametersMap).param1.shortDescription"));
      
      MethodDescriptor
        findQualifyingShippingMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "findQualifyingShipping",
        new String[] {
                    "atg.commerce.pricing.PricingContext",
                    "java.util.Map"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter,
                    parameter1
                    });
      findQualifyingShippingMethodDescr.setExpert(false);
      findQualifyingShippingMethodDescr.setHidden(true);
      
      // Relies on methodSignature separating this overload from the ten-argument
      // findQualifyingShipping entry.
      methods.put(methodSignature(findQualifyingShippingMethodDescr.getMethod()), findQualifyingShippingMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.findQualifyingShipping:");
      t.printStackTrace();
    }
    
    
    //---- findQualifyingItems method
    try {
      // Item counterpart, again with ten described arguments that mirror the order and shipping
      // versions.
      parameter = new ParameterDescriptor();
      parameter.setName ("pPriceQuotes");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param0.shortDescription"));
      
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      parameter1.setName ("pItems");
      parameter1.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param1.shortDescription"));
      
      ParameterDescriptor parameter2 = new ParameterDescriptor();
      parameter2.setName ("pPricingModel");
      parameter2.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param2.shortDescription"));
      
      ParameterDescriptor parameter3 = new ParameterDescriptor();
      parameter3.setName ("pProfile");
      parameter3.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param3.shortDescription"));
      
      ParameterDescriptor parameter4 = new ParameterDescriptor();
      parameter4.setName ("pLocale");
      parameter4.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param4.shortDescription"));
      
      ParameterDescriptor parameter5 = new ParameterDescriptor();
      parameter5.setName ("pOrder");
      parameter5.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param5.shortDescription"));
      
      ParameterDescriptor parameter6 = new ParameterDescriptor();
      parameter6.setName ("pOrderPriceInfo");
      parameter6.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param6.shortDescription"));
      
      ParameterDescriptor parameter7 = new ParameterDescriptor();
      parameter7.setName ("pShippingGroup");
      parameter7.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param7.shortDescription"));
      
      ParameterDescriptor parameter8 = new ParameterDescriptor();
      parameter8.setName ("pShippingPriceInfo");
      parameter8.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param8.shortDescription"));
      
      ParameterDescriptor parameter9 = new ParameterDescriptor();
      parameter9.setName ("pExtraParametersMap");
      parameter9.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPriceQuotes,pItems,pPricingModel,pProfile,pLocale,pOrder,pOrderPriceInfo,pShippingGroup,pShippingPriceInfo,pExtraParametersMap).param9.shortDescription"));
      
      // Same ten types in the same order; a change to the signature in Qualifier must be repeated
      // in all three lists.
      MethodDescriptor
        findQualifyingItemsMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "findQualifyingItems",
        new String[] {
                    "java.util.List",
                    "java.util.List",
                    "atg.repository.RepositoryItem",
                    "atg.repository.RepositoryItem",
                    "java.util.Locale",
                    "atg.commerce.order.Order",
                    "atg.commerce.pricing.OrderPriceInfo",
                    "atg.commerce.order.ShippingGroup",
                    "atg.commerce.pricing.ShippingPriceInfo",
                    "java.util.Map"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter,
                    parameter1,
                    parameter2,
                    parameter3,
                    parameter4,
                    parameter5,
                    parameter6,
                    parameter7,
                    parameter8,
                    parameter9
                    });
      findQualifyingItemsMethodDescr.setExpert(false);
      findQualifyingItemsMethodDescr.setHidden(true);
      
      methods.put(methodSignature(findQualifyingItemsMethodDescr.getMethod()), findQualifyingItemsMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.findQualifyingItems:");
      t.printStackTrace();
    }
    
    
    //---- findQualifyingItems method
    try {
      // PricingContext overload of findQualifyingItems, described under its own short-list keys.
      parameter = new ParameterDescriptor();
      parameter.setName ("pPricingContext");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPricingContext,pExtraParametersMap).param0.shortDescription"));
      
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      parameter1.setName ("pExtraParametersMap");
      parameter1.setShortDescription (mResourceBundle.getString("Qualifier.findQualifyingItems(pPricingContext,pExtraParametersMap).param1.shortDescription"));
      
      MethodDescriptor
        findQualifyingItemsMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "findQualifyingItems",
        new String[] {
                    "atg.commerce.pricing.PricingContext",
                    "java.util.Map"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter,
                    parameter1
                    });
      findQualifyingItemsMethodDescr.setExpert(false);
      findQualifyingItemsMethodDescr.setHidden(true);
      
      // Stored beside the ten-argument overload under a separate signature key.
      methods.put(methodSignature(findQualifyingItemsMethodDescr.getMethod()), findQualifyingItemsMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.findQualifyingItems:");
      t.printStackTrace();
    }
    
    
    //---- isDiscountableItem method
    try {
      // One FilteredCommerceItem argument with a described parameter, while the method descriptor
      // is hidden.
      parameter = new ParameterDescriptor();
      parameter.setName ("pItem");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.isDiscountableItem.param0.shortDescription"));
      
      // The type name atg.commerce.pricing.FilteredCommerceItem must resolve on the class path of
      // Qualifier, or this entry is dropped.
      MethodDescriptor
        isDiscountableItemMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isDiscountableItem",
        new String[] {
                    "atg.commerce.pricing.FilteredCommerceItem"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      isDiscountableItemMethodDescr.setExpert(false);
      isDiscountableItemMethodDescr.setHidden(true);
      
      methods.put(methodSignature(isDiscountableItemMethodDescr.getMethod()), isDiscountableItemMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isDiscountableItem:");
      t.printStackTrace();
    }
    
    
    //---- filterItemByPrice method
    try {
      // Three described arguments: the item, a DiscountStructure and the extra-parameter map.
      parameter = new ParameterDescriptor();
      parameter.setName ("pItem");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.filterItemByPrice.param0.shortDescription"));
      
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      parameter1.setName ("pDiscountStructure");
      parameter1.setShortDescription (mResourceBundle.getString("Qualifier.filterItemByPrice.param1.shortDescription"));
      
      ParameterDescriptor parameter2 = new ParameterDescriptor();
      parameter2.setName ("pExtraParametersMap");
      parameter2.setShortDescription (mResourceBundle.getString("Qualifier.filterItemByPrice.param2.shortDescription"));
      
      // DiscountStructure lives in the atg.commerce.pricing.definition subpackage, which the type
      // string spells out in full.
      MethodDescriptor
        filterItemByPriceMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "filterItemByPrice",
        new String[] {
                    "atg.commerce.pricing.FilteredCommerceItem",
                    "atg.commerce.pricing.definition.DiscountStructure",
                    "java.util.Map"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter,
                    parameter1,
                    parameter2
                    });
      filterItemByPriceMethodDescr.setExpert(false);
      filterItemByPriceMethodDescr.setHidden(true);
      
      methods.put(methodSignature(filterItemByPriceMethodDescr.getMethod()), filterItemByPriceMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.filterItemByPrice:");
      t.printStackTrace();
    }
    
    
    //---- filterGroupByPrice method
    try {
      // Four arguments; all except the group index read a bundle description.
      parameter = new ParameterDescriptor();
      parameter.setName ("pMatchingObjects");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.filterGroupByPrice.param0.shortDescription"));
      
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      // No description is read for pGroupIndex, so the keys for this method skip param1 and go
      // from param0 to param2 and param3.
      parameter1.setName ("pGroupIndex");
      
      ParameterDescriptor parameter2 = new ParameterDescriptor();
      parameter2.setName ("pDiscountStructure");
      parameter2.setShortDescription (mResourceBundle.getString("Qualifier.filterGroupByPrice.param2.shortDescription"));
      
      ParameterDescriptor parameter3 = new ParameterDescriptor();
      parameter3.setName ("pExtraParametersMap");
      parameter3.setShortDescription (mResourceBundle.getString("Qualifier.filterGroupByPrice.param3.shortDescription"));
      
      // The group index is typed java.lang.Integer, the boxed form; using int here would look for
      // a different signature.
      MethodDescriptor
        filterGroupByPriceMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "filterGroupByPrice",
        new String[] {
                    "java.util.List",
                    "java.lang.Integer",
                    "atg.commerce.pricing.definition.DiscountStructure",
                    "java.util.Map"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter,
                    parameter1,
                    parameter2,
                    parameter3
                    });
      filterGroupByPriceMethodDescr.setExpert(false);
      filterGroupByPriceMethodDescr.setHidden(true);
      
      methods.put(methodSignature(filterGroupByPriceMethodDescr.getMethod()), filterGroupByPriceMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.filterGroupByPrice:");
      t.printStackTrace();
    }
    
    
    //---- filterItems method
    try {
      // Six described arguments, starting with an int filter context; doFilters below has the same
      // parameter list.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterContext");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.filterItems.param0.shortDescription"));
      
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      parameter1.setName ("pPricingContext");
      parameter1.setShortDescription (mResourceBundle.getString("Qualifier.filterItems.param1.shortDescription"));
      
      ParameterDescriptor parameter2 = new ParameterDescriptor();
      parameter2.setName ("pExtraParametersMap");
      parameter2.setShortDescription (mResourceBundle.getString("Qualifier.filterItems.param2.shortDescription"));
      
      ParameterDescriptor parameter3 = new ParameterDescriptor();
      parameter3.setName ("pDetailsPendingActingAsQualifier");
      parameter3.setShortDescription (mResourceBundle.getString("Qualifier.filterItems.param3.shortDescription"));
      
      ParameterDescriptor parameter4 = new ParameterDescriptor();
      parameter4.setName ("pDetailsRangesToReceiveDiscount");
      parameter4.setShortDescription (mResourceBundle.getString("Qualifier.filterItems.param4.shortDescription"));
      
      ParameterDescriptor parameter5 = new ParameterDescriptor();
      parameter5.setName ("pFilteredItems");
      parameter5.setShortDescription (mResourceBundle.getString("Qualifier.filterItems.param5.shortDescription"));
      
      // The three java.util.Map entries are matched to the descriptors by position: extra
      // parameters, details pending acting as qualifier, then details ranges to receive discount.
      MethodDescriptor
        filterItemsMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "filterItems",
        new String[] {
                    "int",
                    "atg.commerce.pricing.PricingContext",
                    "java.util.Map",
                    "java.util.Map",
                    "java.util.Map",
                    "java.util.List"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter,
                    parameter1,
                    parameter2,
                    parameter3,
                    parameter4,
                    parameter5
                    });
      filterItemsMethodDescr.setExpert(false);
      filterItemsMethodDescr.setHidden(true);
      
      methods.put(methodSignature(filterItemsMethodDescr.getMethod()), filterItemsMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.filterItems:");
      t.printStackTrace();
    }
    
    
    //---- doFilters method
    try {
      // Same parameter names and types as filterItems, but described under doFilters keys, so the
      // two sets of descriptions can differ.
      parameter = new ParameterDescriptor();
      parameter.setName ("pFilterContext");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.doFilters.param0.shortDescription"));
      
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      parameter1.setName ("pPricingContext");
      parameter1.setShortDescription (mResourceBundle.getString("Qualifier.doFilters.param1.shortDescription"));
      
      ParameterDescriptor parameter2 = new ParameterDescriptor();
      parameter2.setName ("pExtraParametersMap");
      parameter2.setShortDescription (mResourceBundle.getString("Qualifier.doFilters.param2.shortDescription"));
      
      ParameterDescriptor parameter3 = new ParameterDescriptor();
      parameter3.setName ("pDetailsPendingActingAsQualifier");
      parameter3.setShortDescription (mResourceBundle.getString("Qualifier.doFilters.param3.shortDescription"));
      
      ParameterDescriptor parameter4 = new ParameterDescriptor();
      parameter4.setName ("pDetailsRangesToReceiveDiscount");
      parameter4.setShortDescription (mResourceBundle.getString("Qualifier.doFilters.param4.shortDescription"));
      
      ParameterDescriptor parameter5 = new ParameterDescriptor();
      parameter5.setName ("pFilteredItems");
      parameter5.setShortDescription (mResourceBundle.getString("Qualifier.doFilters.param5.shortDescription"));
      
      // The int in the first position is the primitive keyword, as with filterItems.
      MethodDescriptor
        doFiltersMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "doFilters",
        new String[] {
                    "int",
                    "atg.commerce.pricing.PricingContext",
                    "java.util.Map",
                    "java.util.Map",
                    "java.util.Map",
                    "java.util.List"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter,
                    parameter1,
                    parameter2,
                    parameter3,
                    parameter4,
                    parameter5
                    });
      doFiltersMethodDescr.setExpert(false);
      doFiltersMethodDescr.setHidden(true);
      
      methods.put(methodSignature(doFiltersMethodDescr.getMethod()), doFiltersMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.doFilters:");
      t.printStackTrace();
    }
    
    
    //---- buildPromotionAnalysisItemDetails method
    try {
      // Three described arguments: a List, a boxed Integer group index and a boolean.
      parameter = new ParameterDescriptor();
      parameter.setName ("pItems");
      parameter.setShortDescription (mResourceBundle.getString("Qualifier.buildPromotionAnalysisItemDetails.param0.shortDescription"));
      
      ParameterDescriptor parameter1 = new ParameterDescriptor();
      parameter1.setName ("pGroupIndex");
      parameter1.setShortDescription (mResourceBundle.getString("Qualifier.buildPromotionAnalysisItemDetails.param1.shortDescription"));
      
      ParameterDescriptor parameter2 = new ParameterDescriptor();
      parameter2.setName ("pIsQualifier");
      parameter2.setShortDescription (mResourceBundle.getString("Qualifier.buildPromotionAnalysisItemDetails.param2.shortDescription"));
      
      // Here the group index is again java.lang.Integer, as in filterGroupByPrice, while the
      // trailing flag is a primitive boolean.
      MethodDescriptor
        buildPromotionAnalysisItemDetailsMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "buildPromotionAnalysisItemDetails",
        new String[] {
                    "java.util.List",
                    "java.lang.Integer",
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter,
                    parameter1,
                    parameter2
                    });
      buildPromotionAnalysisItemDetailsMethodDescr.setExpert(false);
      buildPromotionAnalysisItemDetailsMethodDescr.setHidden(true);
      
      methods.put(methodSignature(buildPromotionAnalysisItemDetailsMethodDescr.getMethod()), buildPromotionAnalysisItemDetailsMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.buildPromotionAnalysisItemDetails:");
      t.printStackTrace();
    }
    
    
    //---- doStartService method
    try {
      // No-argument lookup for doStartService; it is hidden and has no description.
      MethodDescriptor
        doStartServiceMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "doStartService",
        null, null));
      doStartServiceMethodDescr.setExpert(false);
      doStartServiceMethodDescr.setHidden(true);
      
      methods.put(methodSignature(doStartServiceMethodDescr.getMethod()), doStartServiceMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.doStartService:");
      t.printStackTrace();
    }
    
    
    //---- setExactlyPromotionLoopThrough method
    try {
      // The parameter is named but not described, and the setter is hidden.
      parameter = new ParameterDescriptor();
      parameter.setName ("pExactlyPromotionLoopThrough");
      
      MethodDescriptor
        setExactlyPromotionLoopThroughMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setExactlyPromotionLoopThrough",
        new String[] {
                    "boolean"
                    }, null), 
        new ParameterDescriptor[] {
                    parameter
                    });
      setExactlyPromotionLoopThroughMethodDescr.setExpert(false);
      // The setter is hidden while the is-style reader below is visible and marked expert,
      // matching the exactlyPromotionLoopThrough property, which is expert and visible.
      setExactlyPromotionLoopThroughMethodDescr.setHidden(true);
      
      methods.put(methodSignature(setExactlyPromotionLoopThroughMethodDescr.getMethod()), setExactlyPromotionLoopThroughMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.setExactlyPromotionLoopThrough:");
      t.printStackTrace();
    }
    
    
    //---- isExactlyPromotionLoopThrough method
    try {
      // The only reader for this flag: no get-style method is looked up, so the property
      // descriptor later uses this is-method as its read method.
      MethodDescriptor
        isExactlyPromotionLoopThroughMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isExactlyPromotionLoopThrough",
        null, null));
      // The only method descriptor in this generator with expert set true; tools that hide expert
      // features leave it out of basic views.
      isExactlyPromotionLoopThroughMethodDescr.setExpert(true);
      isExactlyPromotionLoopThroughMethodDescr.setHidden(false);
      isExactlyPromotionLoopThroughMethodDescr.setShortDescription(mResourceBundle.getString("Qualifier.isExactlyPromotionLoopThrough.shortDescription"));
      
      methods.put(methodSignature(isExactlyPromotionLoopThroughMethodDescr.getMethod()), isExactlyPromotionLoopThroughMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.isExactlyPromotionLoopThrough:");
      t.printStackTrace();
    }
    
    
    //---- getGlobalFilters method
    try {
      // Hidden, no-argument getter; the globalFilters property built later uses it as a read
      // method with no write method.
      MethodDescriptor
        getGlobalFiltersMethodDescr = new MethodDescriptor(methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getGlobalFilters",
        null, null));
      getGlobalFiltersMethodDescr.setExpert(false);
      getGlobalFiltersMethodDescr.setHidden(true);
      
      methods.put(methodSignature(getGlobalFiltersMethodDescr.getMethod()), getGlobalFiltersMethodDescr);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.pricing.Qualifier.getGlobalFilters:");
      t.printStackTrace();
    }
    
    
    // Runs after all blocks, so the map holds only the descriptors that were built without error;
    // the merge result replaces the static cache in a single assignment.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.pricing.Qualifier.class, bi, methods);
  }
  
  
  //---------------------------------------------------------------------------
  // Property descriptor generator
  //---------------------------------------------------------------------------
  private void generatePropertyDescriptorData() {
    
    // Fetching bi also loads the bundle, which every described property below reads directly.
    QualifierBeanInfo bi = getQualifierBeanInfo();
    // Keyed by property name, so two blocks using the same name would leave only the later
    // descriptor.
    ConcurrentHashMap properties = new ConcurrentHashMap();
    
    
    //---- pricingModelProperties property
    try {
      // java.beans.PropertyDescriptor with explicit read and write Methods checks that they agree
      // on the property type and throws IntrospectionException otherwise; here the getter returns
      // PricingModelProperties and the setter takes one argument of that type with a void return.
      PropertyDescriptor pricingModelPropertiesPropDescr = new PropertyDescriptor(
        "pricingModelProperties",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getPricingModelProperties", (String[]) null, "atg.commerce.pricing.PricingModelProperties"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setPricingModelProperties", new String[]{"atg.commerce.pricing.PricingModelProperties"}, "void"));
      pricingModelPropertiesPropDescr.setBound(false);
      pricingModelPropertiesPropDescr.setConstrained(false);
      // A null editor class leaves editor selection to the standard PropertyEditorManager lookup
      // by property type.
      pricingModelPropertiesPropDescr.setPropertyEditorClass(null);
      pricingModelPropertiesPropDescr.setExpert(false);
      pricingModelPropertiesPropDescr.setHidden(false);
      // Property-level key Qualifier.pricingModelProperties.shortDescription, separate from the
      // getter's method-level key.
      pricingModelPropertiesPropDescr.setShortDescription (mResourceBundle.getString("Qualifier.pricingModelProperties.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(pricingModelPropertiesPropDescr.getName(), pricingModelPropertiesPropDescr);
    } catch (Throwable t) {
      // The label uses the property name, which tells it apart from the method-descriptor errors
      // printed by the other generator.
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.pricingModelProperties:");
      t.printStackTrace();
    }
    
    
    //---- exactlyPromotionLoopThrough property
    try {
      // The read method is the is-style accessor with a boolean return; for a boolean property
      // java.beans accepts is-readers as well as get-readers.
      PropertyDescriptor exactlyPromotionLoopThroughPropDescr = new PropertyDescriptor(
        "exactlyPromotionLoopThrough",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "isExactlyPromotionLoopThrough", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setExactlyPromotionLoopThrough", new String[]{"boolean"}, "void"));
      exactlyPromotionLoopThroughPropDescr.setBound(false);
      exactlyPromotionLoopThroughPropDescr.setConstrained(false);
      exactlyPromotionLoopThroughPropDescr.setPropertyEditorClass(null);
      // Expert, matching the is-reader's method descriptor; the setter's method descriptor is
      // hidden instead.
      exactlyPromotionLoopThroughPropDescr.setExpert(true);
      exactlyPromotionLoopThroughPropDescr.setHidden(false);
      exactlyPromotionLoopThroughPropDescr.setShortDescription (mResourceBundle.getString("Qualifier.exactlyPromotionLoopThrough.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(exactlyPromotionLoopThroughPropDescr.getName(), exactlyPromotionLoopThroughPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.exactlyPromotionLoopThrough:");
      t.printStackTrace();
    }
    
    
    //---- globalFilters property
    try {
      // A null write method makes globalFilters read-only; only the getter, returning
      // java.util.Map, is looked up.
      PropertyDescriptor globalFiltersPropDescr = new PropertyDescriptor(
        "globalFilters",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getGlobalFilters", (String[]) null, "java.util.Map"),
        null);
      globalFiltersPropDescr.setBound(false);
      globalFiltersPropDescr.setConstrained(false);
      globalFiltersPropDescr.setPropertyEditorClass(null);
      globalFiltersPropDescr.setExpert(false);
      // Hidden, with no description read; the property exists only for tools that show hidden
      // features.
      globalFiltersPropDescr.setHidden(true);
      
      
      // add descriptor to Map
      properties.put(globalFiltersPropDescr.getName(), globalFiltersPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.globalFilters:");
      t.printStackTrace();
    }
    
    
    //---- filters property
    try {
      // The array type string PromotionQualifyingFilter[] must match on both sides or the type
      // check in the constructor fails.
      PropertyDescriptor filtersPropDescr = new PropertyDescriptor(
        "filters",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilters", (String[]) null, "atg.commerce.pricing.PromotionQualifyingFilter[]"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilters", new String[]{"atg.commerce.pricing.PromotionQualifyingFilter[]"}, "void"));
      filtersPropDescr.setBound(false);
      filtersPropDescr.setConstrained(false);
      filtersPropDescr.setPropertyEditorClass(null);
      filtersPropDescr.setExpert(false);
      filtersPropDescr.setHidden(true);
      
      
      // add descriptor to Map
      properties.put(filtersPropDescr.getName(), filtersPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filters:");
      t.printStackTrace();
    }
    
    
    //---- promotionTools property
    try {
      // Both accessors reference atg.commerce.promotion.PromotionTools; the property is hidden,
      // like its two method descriptors.
      PropertyDescriptor promotionToolsPropDescr = new PropertyDescriptor(
        "promotionTools",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getPromotionTools", (String[]) null, "atg.commerce.promotion.PromotionTools"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setPromotionTools", new String[]{"atg.commerce.promotion.PromotionTools"}, "void"));
      promotionToolsPropDescr.setBound(false);
      promotionToolsPropDescr.setConstrained(false);
      promotionToolsPropDescr.setPropertyEditorClass(null);
      promotionToolsPropDescr.setExpert(false);
      promotionToolsPropDescr.setHidden(true);
      
      
      // add descriptor to Map
      properties.put(promotionToolsPropDescr.getName(), promotionToolsPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.promotionTools:");
      t.printStackTrace();
    }
    
    
    //---- detailSortOrder property
    try {
      // A String property, hidden, with no description.
      PropertyDescriptor detailSortOrderPropDescr = new PropertyDescriptor(
        "detailSortOrder",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getDetailSortOrder", (String[]) null, "java.lang.String"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setDetailSortOrder", new String[]{"java.lang.String"}, "void"));
      detailSortOrderPropDescr.setBound(false);
      detailSortOrderPropDescr.setConstrained(false);
      detailSortOrderPropDescr.setPropertyEditorClass(null);
      detailSortOrderPropDescr.setExpert(false);
      detailSortOrderPropDescr.setHidden(true);
      
      
      // add descriptor to Map
      properties.put(detailSortOrderPropDescr.getName(), detailSortOrderPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.detailSortOrder:");
      t.printStackTrace();
    }
    
    
    //---- filterForTargetDiscountedByAnyDiscountId property
    try {
      // The first of the twelve flag properties built here; each uses its get-style reader, not
      // the is-style one, as its read method.
      PropertyDescriptor filterForTargetDiscountedByAnyDiscountIdPropDescr = new PropertyDescriptor(
        "filterForTargetDiscountedByAnyDiscountId",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetDiscountedByAnyDiscountId", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetDiscountedByAnyDiscountId", new String[]{"boolean"}, "void"));
      filterForTargetDiscountedByAnyDiscountIdPropDescr.setBound(false);
      filterForTargetDiscountedByAnyDiscountIdPropDescr.setConstrained(false);
      filterForTargetDiscountedByAnyDiscountIdPropDescr.setPropertyEditorClass(null);
      filterForTargetDiscountedByAnyDiscountIdPropDescr.setExpert(false);
      // Visible but undescribed, the same as its method descriptors, so tools show the property
      // name in place of a description.
      filterForTargetDiscountedByAnyDiscountIdPropDescr.setHidden(false);
      
      
      // add descriptor to Map
      properties.put(filterForTargetDiscountedByAnyDiscountIdPropDescr.getName(), filterForTargetDiscountedByAnyDiscountIdPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForTargetDiscountedByAnyDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- PMDLCache property
    try {
      // The property name is given as PMDLCache with capitals, and the map key comes from getName,
      // so lookups must use that exact spelling.
      PropertyDescriptor PMDLCachePropDescr = new PropertyDescriptor(
        "PMDLCache",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getPMDLCache", (String[]) null, "atg.service.cache.AbstractCache"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setPMDLCache", new String[]{"atg.service.cache.AbstractCache"}, "void"));
      PMDLCachePropDescr.setBound(false);
      PMDLCachePropDescr.setConstrained(false);
      PMDLCachePropDescr.setPropertyEditorClass(null);
      PMDLCachePropDescr.setExpert(false);
      PMDLCachePropDescr.setHidden(false);
      // Described under Qualifier.PMDLCache.shortDescription; if the key is absent the whole
      // property is dropped.
      PMDLCachePropDescr.setShortDescription (mResourceBundle.getString("Qualifier.PMDLCache.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(PMDLCachePropDescr.getName(), PMDLCachePropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.PMDLCache:");
      t.printStackTrace();
    }
    
    
    //---- filterForTargetDiscountedByCurrentDiscountId property
    try {
      // The boolean read and write methods are resolved with explicit return types, boolean and
      // void, unlike the method generator, which passes null for return types.
      PropertyDescriptor filterForTargetDiscountedByCurrentDiscountIdPropDescr = new PropertyDescriptor(
        "filterForTargetDiscountedByCurrentDiscountId",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetDiscountedByCurrentDiscountId", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetDiscountedByCurrentDiscountId", new String[]{"boolean"}, "void"));
      filterForTargetDiscountedByCurrentDiscountIdPropDescr.setBound(false);
      filterForTargetDiscountedByCurrentDiscountIdPropDescr.setConstrained(false);
      filterForTargetDiscountedByCurrentDiscountIdPropDescr.setPropertyEditorClass(null);
      filterForTargetDiscountedByCurrentDiscountIdPropDescr.setExpert(false);
      filterForTargetDiscountedByCurrentDiscountIdPropDescr.setHidden(false);
      filterForTargetDiscountedByCurrentDiscountIdPropDescr.setShortDescription (mResourceBundle.getString("Qualifier.filterForTargetDiscountedByCurrentDiscountId.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(filterForTargetDiscountedByCurrentDiscountIdPropDescr.getName(), filterForTargetDiscountedByCurrentDiscountIdPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForTargetDiscountedByCurrentDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- filterForQualifierDiscountedByCurrentDiscountId property
    try {
      // Qualifier-side version of the current-discount-id flag; it is visible and described.
      PropertyDescriptor filterForQualifierDiscountedByCurrentDiscountIdPropDescr = new PropertyDescriptor(
        "filterForQualifierDiscountedByCurrentDiscountId",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForQualifierDiscountedByCurrentDiscountId", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForQualifierDiscountedByCurrentDiscountId", new String[]{"boolean"}, "void"));
      filterForQualifierDiscountedByCurrentDiscountIdPropDescr.setBound(false);
      filterForQualifierDiscountedByCurrentDiscountIdPropDescr.setConstrained(false);
      filterForQualifierDiscountedByCurrentDiscountIdPropDescr.setPropertyEditorClass(null);
      filterForQualifierDiscountedByCurrentDiscountIdPropDescr.setExpert(false);
      filterForQualifierDiscountedByCurrentDiscountIdPropDescr.setHidden(false);
      filterForQualifierDiscountedByCurrentDiscountIdPropDescr.setShortDescription (mResourceBundle.getString("Qualifier.filterForQualifierDiscountedByCurrentDiscountId.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(filterForQualifierDiscountedByCurrentDiscountIdPropDescr.getName(), filterForQualifierDiscountedByCurrentDiscountIdPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForQualifierDiscountedByCurrentDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- filterForQualifierZeroPrices property
    try {
      // Uses the get-style reader; the is-style reader registered earlier is not tied to this
      // property.
      PropertyDescriptor filterForQualifierZeroPricesPropDescr = new PropertyDescriptor(
        "filterForQualifierZeroPrices",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForQualifierZeroPrices", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForQualifierZeroPrices", new String[]{"boolean"}, "void"));
      filterForQualifierZeroPricesPropDescr.setBound(false);
      filterForQualifierZeroPricesPropDescr.setConstrained(false);
      filterForQualifierZeroPricesPropDescr.setPropertyEditorClass(null);
      filterForQualifierZeroPricesPropDescr.setExpert(false);
      filterForQualifierZeroPricesPropDescr.setHidden(false);
      filterForQualifierZeroPricesPropDescr.setShortDescription (mResourceBundle.getString("Qualifier.filterForQualifierZeroPrices.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(filterForQualifierZeroPricesPropDescr.getName(), filterForQualifierZeroPricesPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForQualifierZeroPrices:");
      t.printStackTrace();
    }
    
    
    //---- pricingTools property
    try {
      // Hidden, no description; the getter returns PricingTools and the setter takes the same
      // type.
      PropertyDescriptor pricingToolsPropDescr = new PropertyDescriptor(
        "pricingTools",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getPricingTools", (String[]) null, "atg.commerce.pricing.PricingTools"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setPricingTools", new String[]{"atg.commerce.pricing.PricingTools"}, "void"));
      pricingToolsPropDescr.setBound(false);
      pricingToolsPropDescr.setConstrained(false);
      pricingToolsPropDescr.setPropertyEditorClass(null);
      pricingToolsPropDescr.setExpert(false);
      pricingToolsPropDescr.setHidden(true);
      
      
      // add descriptor to Map
      properties.put(pricingToolsPropDescr.getName(), pricingToolsPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.pricingTools:");
      t.printStackTrace();
    }
    
    
    //---- callingContext property
    try {
      // Primitive int on both sides; a boxed Integer on either accessor would fail the
      // constructor's type check and drop this property.
      PropertyDescriptor callingContextPropDescr = new PropertyDescriptor(
        "callingContext",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getCallingContext", (String[]) null, "int"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setCallingContext", new String[]{"int"}, "void"));
      callingContextPropDescr.setBound(false);
      callingContextPropDescr.setConstrained(false);
      callingContextPropDescr.setPropertyEditorClass(null);
      callingContextPropDescr.setExpert(false);
      callingContextPropDescr.setHidden(true);
      
      
      // add descriptor to Map
      properties.put(callingContextPropDescr.getName(), callingContextPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.callingContext:");
      t.printStackTrace();
    }
    
    
    //---- filterForTargetNegativePrices property
    try {
      // Visible and described, like its three method descriptors.
      PropertyDescriptor filterForTargetNegativePricesPropDescr = new PropertyDescriptor(
        "filterForTargetNegativePrices",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetNegativePrices", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetNegativePrices", new String[]{"boolean"}, "void"));
      filterForTargetNegativePricesPropDescr.setBound(false);
      filterForTargetNegativePricesPropDescr.setConstrained(false);
      filterForTargetNegativePricesPropDescr.setPropertyEditorClass(null);
      filterForTargetNegativePricesPropDescr.setExpert(false);
      filterForTargetNegativePricesPropDescr.setHidden(false);
      filterForTargetNegativePricesPropDescr.setShortDescription (mResourceBundle.getString("Qualifier.filterForTargetNegativePrices.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(filterForTargetNegativePricesPropDescr.getName(), filterForTargetNegativePricesPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForTargetNegativePrices:");
      t.printStackTrace();
    }
    
    
    //---- filterForQualifierNegativePrices property
    try {
      // Qualifier negative-price flag, built like its target twin above.
      PropertyDescriptor filterForQualifierNegativePricesPropDescr = new PropertyDescriptor(
        "filterForQualifierNegativePrices",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForQualifierNegativePrices", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForQualifierNegativePrices", new String[]{"boolean"}, "void"));
      filterForQualifierNegativePricesPropDescr.setBound(false);
      filterForQualifierNegativePricesPropDescr.setConstrained(false);
      filterForQualifierNegativePricesPropDescr.setPropertyEditorClass(null);
      filterForQualifierNegativePricesPropDescr.setExpert(false);
      filterForQualifierNegativePricesPropDescr.setHidden(false);
      filterForQualifierNegativePricesPropDescr.setShortDescription (mResourceBundle.getString("Qualifier.filterForQualifierNegativePrices.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(filterForQualifierNegativePricesPropDescr.getName(), filterForQualifierNegativePricesPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForQualifierNegativePrices:");
      t.printStackTrace();
    }
    
    
    //---- filterForQualifierOnSale property
    try {
      // Qualifier on-sale flag; the property key differs from the setter, getter and is-method
      // keys.
      PropertyDescriptor filterForQualifierOnSalePropDescr = new PropertyDescriptor(
        "filterForQualifierOnSale",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForQualifierOnSale", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForQualifierOnSale", new String[]{"boolean"}, "void"));
      filterForQualifierOnSalePropDescr.setBound(false);
      filterForQualifierOnSalePropDescr.setConstrained(false);
      filterForQualifierOnSalePropDescr.setPropertyEditorClass(null);
      filterForQualifierOnSalePropDescr.setExpert(false);
      filterForQualifierOnSalePropDescr.setHidden(false);
      filterForQualifierOnSalePropDescr.setShortDescription (mResourceBundle.getString("Qualifier.filterForQualifierOnSale.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(filterForQualifierOnSalePropDescr.getName(), filterForQualifierOnSalePropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForQualifierOnSale:");
      t.printStackTrace();
    }
    
    
    //---- pricingModelRepository property
    try {
      // Visible and described, although the setter's method descriptor is hidden; the property
      // still references that setter as its write method.
      PropertyDescriptor pricingModelRepositoryPropDescr = new PropertyDescriptor(
        "pricingModelRepository",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getPricingModelRepository", (String[]) null, "atg.repository.Repository"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setPricingModelRepository", new String[]{"atg.repository.Repository"}, "void"));
      pricingModelRepositoryPropDescr.setBound(false);
      pricingModelRepositoryPropDescr.setConstrained(false);
      pricingModelRepositoryPropDescr.setPropertyEditorClass(null);
      pricingModelRepositoryPropDescr.setExpert(false);
      pricingModelRepositoryPropDescr.setHidden(false);
      pricingModelRepositoryPropDescr.setShortDescription (mResourceBundle.getString("Qualifier.pricingModelRepository.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(pricingModelRepositoryPropDescr.getName(), pricingModelRepositoryPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.pricingModelRepository:");
      t.printStackTrace();
    }
    
    
    //---- aggregatorManager property
    try {
      // Hidden with no description, matching both of its method descriptors.
      PropertyDescriptor aggregatorManagerPropDescr = new PropertyDescriptor(
        "aggregatorManager",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getAggregatorManager", (String[]) null, "atg.commerce.pricing.AggregatorManager"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setAggregatorManager", new String[]{"atg.commerce.pricing.AggregatorManager"}, "void"));
      aggregatorManagerPropDescr.setBound(false);
      aggregatorManagerPropDescr.setConstrained(false);
      aggregatorManagerPropDescr.setPropertyEditorClass(null);
      aggregatorManagerPropDescr.setExpert(false);
      aggregatorManagerPropDescr.setHidden(true);
      
      
      // add descriptor to Map
      properties.put(aggregatorManagerPropDescr.getName(), aggregatorManagerPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.aggregatorManager:");
      t.printStackTrace();
    }
    
    
    //---- filterForTargetOnSale property
    try {
      // Target on-sale flag, visible and described.
      PropertyDescriptor filterForTargetOnSalePropDescr = new PropertyDescriptor(
        "filterForTargetOnSale",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetOnSale", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetOnSale", new String[]{"boolean"}, "void"));
      filterForTargetOnSalePropDescr.setBound(false);
      filterForTargetOnSalePropDescr.setConstrained(false);
      filterForTargetOnSalePropDescr.setPropertyEditorClass(null);
      filterForTargetOnSalePropDescr.setExpert(false);
      filterForTargetOnSalePropDescr.setHidden(false);
      filterForTargetOnSalePropDescr.setShortDescription (mResourceBundle.getString("Qualifier.filterForTargetOnSale.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(filterForTargetOnSalePropDescr.getName(), filterForTargetOnSalePropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForTargetOnSale:");
      t.printStackTrace();
    }
    
    
    //---- closenessQualifierItemDescriptorName property
    try {
      // A String property whose setter is hidden as a method; the property itself is visible.
      PropertyDescriptor closenessQualifierItemDescriptorNamePropDescr = new PropertyDescriptor(
        "closenessQualifierItemDescriptorName",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getClosenessQualifierItemDescriptorName", (String[]) null, "java.lang.String"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setClosenessQualifierItemDescriptorName", new String[]{"java.lang.String"}, "void"));
      closenessQualifierItemDescriptorNamePropDescr.setBound(false);
      closenessQualifierItemDescriptorNamePropDescr.setConstrained(false);
      closenessQualifierItemDescriptorNamePropDescr.setPropertyEditorClass(null);
      closenessQualifierItemDescriptorNamePropDescr.setExpert(false);
      closenessQualifierItemDescriptorNamePropDescr.setHidden(false);
      closenessQualifierItemDescriptorNamePropDescr.setShortDescription (mResourceBundle.getString("Qualifier.closenessQualifierItemDescriptorName.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(closenessQualifierItemDescriptorNamePropDescr.getName(), closenessQualifierItemDescriptorNamePropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.closenessQualifierItemDescriptorName:");
      t.printStackTrace();
    }
    
    
    //---- filterForTargetPricesLessThanOrEqualToPromotionPrice property
    try {
      // Target-only price flag; its get-style reader is the read method.
      PropertyDescriptor filterForTargetPricesLessThanOrEqualToPromotionPricePropDescr = new PropertyDescriptor(
        "filterForTargetPricesLessThanOrEqualToPromotionPrice",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetPricesLessThanOrEqualToPromotionPrice", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetPricesLessThanOrEqualToPromotionPrice", new String[]{"boolean"}, "void"));
      filterForTargetPricesLessThanOrEqualToPromotionPricePropDescr.setBound(false);
      filterForTargetPricesLessThanOrEqualToPromotionPricePropDescr.setConstrained(false);
      filterForTargetPricesLessThanOrEqualToPromotionPricePropDescr.setPropertyEditorClass(null);
      filterForTargetPricesLessThanOrEqualToPromotionPricePropDescr.setExpert(false);
      filterForTargetPricesLessThanOrEqualToPromotionPricePropDescr.setHidden(false);
      filterForTargetPricesLessThanOrEqualToPromotionPricePropDescr.setShortDescription (mResourceBundle.getString("Qualifier.filterForTargetPricesLessThanOrEqualToPromotionPrice.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(filterForTargetPricesLessThanOrEqualToPromotionPricePropDescr.getName(), filterForTargetPricesLessThanOrEqualToPromotionPricePropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForTargetPricesLessThanOrEqualToPromotionPrice:");
      t.printStackTrace();
    }
    
    
    //---- filterForQualifierDiscountedByAnyDiscountId property
    try {
      // Visible and undescribed, matching the target any-discount-id property built earlier.
      PropertyDescriptor filterForQualifierDiscountedByAnyDiscountIdPropDescr = new PropertyDescriptor(
        "filterForQualifierDiscountedByAnyDiscountId",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForQualifierDiscountedByAnyDiscountId", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForQualifierDiscountedByAnyDiscountId", new String[]{"boolean"}, "void"));
      filterForQualifierDiscountedByAnyDiscountIdPropDescr.setBound(false);
      filterForQualifierDiscountedByAnyDiscountIdPropDescr.setConstrained(false);
      filterForQualifierDiscountedByAnyDiscountIdPropDescr.setPropertyEditorClass(null);
      filterForQualifierDiscountedByAnyDiscountIdPropDescr.setExpert(false);
      filterForQualifierDiscountedByAnyDiscountIdPropDescr.setHidden(false);
      
      
      // add descriptor to Map
      properties.put(filterForQualifierDiscountedByAnyDiscountIdPropDescr.getName(), filterForQualifierDiscountedByAnyDiscountIdPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForQualifierDiscountedByAnyDiscountId:");
      t.printStackTrace();
    }
    
    
    //---- filterForTargetZeroPrices property
    try {
      // Target zero-price flag, visible and described.
      PropertyDescriptor filterForTargetZeroPricesPropDescr = new PropertyDescriptor(
        "filterForTargetZeroPrices",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetZeroPrices", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetZeroPrices", new String[]{"boolean"}, "void"));
      filterForTargetZeroPricesPropDescr.setBound(false);
      filterForTargetZeroPricesPropDescr.setConstrained(false);
      filterForTargetZeroPricesPropDescr.setPropertyEditorClass(null);
      filterForTargetZeroPricesPropDescr.setExpert(false);
      filterForTargetZeroPricesPropDescr.setHidden(false);
      filterForTargetZeroPricesPropDescr.setShortDescription (mResourceBundle.getString("Qualifier.filterForTargetZeroPrices.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(filterForTargetZeroPricesPropDescr.getName(), filterForTargetZeroPricesPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForTargetZeroPrices:");
      t.printStackTrace();
    }
    
    
    //---- filterForTargetActedAsQualifierForAnyDiscount property
    try {
      // Target-only acted-as-qualifier flag and the last property added before the merge.
      PropertyDescriptor filterForTargetActedAsQualifierForAnyDiscountPropDescr = new PropertyDescriptor(
        "filterForTargetActedAsQualifierForAnyDiscount",
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "getFilterForTargetActedAsQualifierForAnyDiscount", (String[]) null, "boolean"),
        methodReferenceFor(atg.commerce.pricing.Qualifier.class, "setFilterForTargetActedAsQualifierForAnyDiscount", new String[]{"boolean"}, "void"));
      filterForTargetActedAsQualifierForAnyDiscountPropDescr.setBound(false);
      filterForTargetActedAsQualifierForAnyDiscountPropDescr.setConstrained(false);
      filterForTargetActedAsQualifierForAnyDiscountPropDescr.setPropertyEditorClass(null);
      filterForTargetActedAsQualifierForAnyDiscountPropDescr.setExpert(false);
      filterForTargetActedAsQualifierForAnyDiscountPropDescr.setHidden(false);
      filterForTargetActedAsQualifierForAnyDiscountPropDescr.setShortDescription (mResourceBundle.getString("Qualifier.filterForTargetActedAsQualifierForAnyDiscount.shortDescription"));
      
      
      // add descriptor to Map
      properties.put(filterForTargetActedAsQualifierForAnyDiscountPropDescr.getName(), filterForTargetActedAsQualifierForAnyDiscountPropDescr);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.pricing.Qualifier.filterForTargetActedAsQualifierForAnyDiscount:");
      t.printStackTrace();
    }
    
    
    // Entries are put in an order that differs from the method generator's; the map keeps no
    // order, so any ordering in the cached array comes from the merge helper.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.pricing.Qualifier.class, bi, properties);
  }
  
  
  //---------------------------------------------------------------------------
  // BeanDescriptor, EventSetDescriptors, PropertyDescriptors and
  // MethodDescriptors accessor methods.  
  // BeanInfo subclass can override these to provide their own versions.
  //--------------------------------------------------------------------------- 
  
  public BeanDescriptor getBeanDescriptor() {    
    // Lazy build on first call; if two threads both see null, both may run the generator and the
    // later assignment wins, with equal content.
    if (beanDescriptor == null)
      generateBeanDescriptorData();
    return beanDescriptor;
  }
  
  /**
   * Writes the static field, so this replaces the bean descriptor for every instance; passing null
   * makes the next getBeanDescriptor call regenerate it.
   */
  public void setBeanDescriptor(BeanDescriptor beanDesc) {
    beanDescriptor = beanDesc;
  }
  
  /**
   * Returns the shared cache, building it through the event generator when it is still null.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {    
    // A null result from the merge leaves the cache null, so this check triggers a rebuild on
    // every call.
    if (eventSetDescriptors == null)
      generateEventSetDescriptorData();
    return eventSetDescriptors;
  }
  
  /**
   * Static write shared by all instances; the array is stored as given, not copied.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] esDesc) {
    eventSetDescriptors = esDesc;
  }
  
  /**
   * The first call builds every method descriptor, reading many bundle keys; later calls return
   * the cached array.
   */
  public MethodDescriptor[] getMethodDescriptors() {    
    if (methodDescriptors == null)
      generateMethodDescriptorData();
    return methodDescriptors;
  }
  
  /**
   * Replaces the shared method cache; storing null forces generateMethodDescriptorData to run
   * again on the next read.
   */
  public void setMethodDescriptors(MethodDescriptor[] mDesc) {
    methodDescriptors = mDesc;
  }
  
  /**
   * Builds property descriptors on first use, independently of the method descriptors.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {    
    if (propertyDescriptors == null)
      generatePropertyDescriptorData();
    return propertyDescriptors;
  }
  
  /**
   * Stores the given array in the static field, affecting every QualifierBeanInfo; null resets it
   * for regeneration.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] pDesc) {
    propertyDescriptors = pDesc;
  }
  
}
