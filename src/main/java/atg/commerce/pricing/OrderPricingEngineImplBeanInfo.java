/*
 * Supplies JavaBeans introspection data for OrderPricingEngineImpl: one bean descriptor, method
 * descriptors, property descriptors and the inherited event sets. The data is built lazily and
 * cached in static fields. Each public getter runs its generate method only while its static field
 * is null, and each setter can store null to force a rebuild on the next get. Every generate
 * method first obtains the shared instance, which loads the resource bundle that the description
 * lookups read from. Methods and properties are collected into a map, one try block per entry, and
 * then merged with the superclass's BeanInfo data.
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

//--------------------
// This class defines a BeanInfo for an OrderPricingEngineImpl
//--------------------

public class OrderPricingEngineImplBeanInfo extends GeneratedBeanInfo {

  /** Generator version number */
  public static String beanInfoGeneratorVersion = "$Id$";

  // Shared BeanInfo instance.
  static OrderPricingEngineImplBeanInfo mBeanInfo = null;
  /**
   * The four descriptor caches are static, so one built set is shared by every instance of this
   * class; null in any of them means "not built yet".
   */
  static BeanDescriptor beanDescriptor = null;                // Description of bean
  static EventSetDescriptor[] eventSetDescriptors = null;     // Descriptions of events
  static MethodDescriptor[] methodDescriptors = null;         // Descriptions of methods
  static PropertyDescriptor[] propertyDescriptors = null;     // Descriptions of properties

  // resource bundle containing localized strings
  static ResourceBundle mResourceBundle;
  /**
   * Loads the localized description bundle at most once; it is synchronized so that the null check
   * and the assignment happen together.
   */
  private static synchronized ResourceBundle _initResourceBundle () {
    if (mResourceBundle == null) {
        // ResourceBundle.getBundle throws MissingResourceException if no bundle of this base name
        // can be found, and that exception reaches whichever generate method triggered the load.
        mResourceBundle = ResourceBundle.getBundle ("atg.commerce.pricing.PricingBeanInfoResources");
    }
    return mResourceBundle;
  }

  
  /**
   * Looks up a BeanInfo for the bean, initializing on demand
   * @return a BeanInfo for this bean
   */
  private OrderPricingEngineImplBeanInfo getOrderPricingEngineImplBeanInfo () {
    // This must run before any description lookup, because the generate methods read
    // mResourceBundle directly rather than calling _initResourceBundle themselves.
    _initResourceBundle ();
    // Unlike the bundle loader, this lazy creation is not synchronized. The generate methods
    // configure this shared instance, which may be a different object from the one whose getter
    // was called.
    if (mBeanInfo == null)
      mBeanInfo = new OrderPricingEngineImplBeanInfo();
    return mBeanInfo;
  }

  /**
   * Builds the whole-bean descriptor. It has no try/catch, so a missing
   * "OrderPricingEngineImpl.shortDescription" key makes getBeanDescriptor throw and leaves the
   * cache null.
   */
  private void generateBeanDescriptorData () {
    OrderPricingEngineImplBeanInfo beanInfo = getOrderPricingEngineImplBeanInfo ();
    OrderPricingEngineImplBeanInfo.beanDescriptor 
        = new BeanDescriptor(OrderPricingEngineImpl.class);
    OrderPricingEngineImplBeanInfo.beanDescriptor.setExpert (false);
    OrderPricingEngineImplBeanInfo.beanDescriptor.setHidden (false);
    OrderPricingEngineImplBeanInfo.beanDescriptor.setShortDescription (
        mResourceBundle.getString ("OrderPricingEngineImpl.shortDescription"));
    // These named attributes are stored on the descriptor with setValue for tools to read back
    // with getValue; the feature category is set to the empty string.
    OrderPricingEngineImplBeanInfo.beanDescriptor.setValue ("functionalComponentCategory", "Pricing");
    OrderPricingEngineImplBeanInfo.beanDescriptor.setValue("featureComponentCategory", "");
    // This routes through setBeanDescriptor, which writes the same static field just assigned, so
    // the cache now holds the descriptor.
    beanInfo.setBeanDescriptor(OrderPricingEngineImplBeanInfo.beanDescriptor);
    // Applies the superclass's descriptor attributes onto the one built here, so this call must
    // come after the local settings above.
    mergeSuperclassAttributeBeanInfos(OrderPricingEngineImpl.class, beanInfo);
  }

  /**
   * No event sets are declared for this class itself. The empty map means the result comes
   * entirely from merging the superclass's event sets.
   */
  private void generateEventSetDescriptorData () {
    OrderPricingEngineImplBeanInfo beanInfo = getOrderPricingEngineImplBeanInfo ();
    // The map is local to one generation run and is discarded after the merge; only the merged
    // array is cached.
    ConcurrentHashMap<String,EventSetDescriptor> eventSetDescriptorHash = new ConcurrentHashMap<String,EventSetDescriptor> ();
    OrderPricingEngineImplBeanInfo.eventSetDescriptors = 
        mergeSuperclassEventSetBeanInfos (OrderPricingEngineImpl.class, 
                                          beanInfo,
                                          eventSetDescriptorHash);
  }

  /**
   * Builds one MethodDescriptor per exposed method. Each is wrapped in its own try block, so a
   * lookup failure drops only that method and the others are still registered and merged.
   */
  private void generateMethodDescriptorData () {
    OrderPricingEngineImplBeanInfo beanInfo = getOrderPricingEngineImplBeanInfo ();
    // Keys are method signatures, so a second descriptor for the same signature would replace the
    // first before the merge.
    ConcurrentHashMap<String,MethodDescriptor> methodDescriptorHash = new ConcurrentHashMap<String,MethodDescriptor> ();
    MethodDescriptor methodDescriptor = null;
    // These holders are reused by every block below. Only the blocks that declare parameters
    // reassign them; the no-argument blocks do not pass them, so leftover values from an earlier
    // block are harmless.
    ParameterDescriptor[] paramDescriptors = null;
    ParameterDescriptor paramDescriptor = null;

    //------------
    // Add method method.setPreCalculators
    try {
      // The array length must equal the number of type names in the matching signature array, and
      // each index is paired by position with that parameter type.
      paramDescriptors = new ParameterDescriptor[1];
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pPreCalculators");
      paramDescriptors[0] = paramDescriptor;
      // The method is looked up on OrderPricingEngineImpl by name and fully qualified parameter
      // type names, so renaming the method or changing its parameter types requires updating these
      // strings.
      methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderPricingEngineImpl.class, 
                                                                 "setPreCalculators",
                                                                 new String[]  {
                                                                                 "atg.commerce.pricing.OrderPricingCalculator[]"
                                                                               }, 
                                                                 null), 
                                                 paramDescriptors);
      methodDescriptor.setExpert (false);
      // The setter is hidden while the getter below and the preCalculators property are visible;
      // method and property visibility are set independently here.
      methodDescriptor.setHidden (true);
      // The key comes from the resolved Method, so it holds only if the lookup succeeded. A failed
      // lookup throws into the catch, and nothing is put in the map.
      methodDescriptorHash.put (methodSignature (methodDescriptor.getMethod ()), methodDescriptor);
    }
    catch (Throwable e) {
      // Failures are only printed to standard error and the loop of blocks continues, so a missing
      // method silently vanishes from the merged descriptors.
      System.err.println ("Error adding method descriptor atg.commerce.pricing.OrderPricingEngineImpl.setPreCalculators:");
      e.printStackTrace ();
    }

    //------------
    // Add method method.getPreCalculators
    try {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderPricingEngineImpl.class, 
                                                                 "getPreCalculators",
                                                                 null, 
                                                                 null));
      methodDescriptor.setExpert (false);
      methodDescriptor.setHidden (false);
      // getString throws MissingResourceException for an absent key. That exception is caught
      // below and drops this whole descriptor, not just its description.
      methodDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.getPreCalculators.shortDescription"));
      methodDescriptorHash.put (methodSignature (methodDescriptor.getMethod ()), methodDescriptor);
    }
    catch (Throwable e) {
      System.err.println ("Error adding method descriptor atg.commerce.pricing.OrderPricingEngineImpl.getPreCalculators:");
      e.printStackTrace ();
    }

    //------------
    // Add method method.setPrePromotionProcessing
    try {
      paramDescriptors = new ParameterDescriptor[1];
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pPrePromotionProcessing");
      paramDescriptors[0] = paramDescriptor;
      methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderPricingEngineImpl.class, 
                                                                 "setPrePromotionProcessing",
                                                                 new String[]  {
                                                                                 "atg.commerce.pricing.PromotionProcessingComponent[]"
                                                                               }, 
                                                                 null), 
                                                 paramDescriptors);
      methodDescriptor.setExpert (false);
      methodDescriptor.setHidden (false);
      methodDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.setPrePromotionProcessing.shortDescription"));
      methodDescriptorHash.put (methodSignature (methodDescriptor.getMethod ()), methodDescriptor);
    }
    catch (Throwable e) {
      System.err.println ("Error adding method descriptor atg.commerce.pricing.OrderPricingEngineImpl.setPrePromotionProcessing:");
      e.printStackTrace ();
    }

    //------------
    // Add method method.getPrePromotionProcessing
    try {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderPricingEngineImpl.class, 
                                                                 "getPrePromotionProcessing",
                                                                 null, 
                                                                 null));
      methodDescriptor.setExpert (false);
      methodDescriptor.setHidden (false);
      methodDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.getPrePromotionProcessing.shortDescription"));
      methodDescriptorHash.put (methodSignature (methodDescriptor.getMethod ()), methodDescriptor);
    }
    catch (Throwable e) {
      System.err.println ("Error adding method descriptor atg.commerce.pricing.OrderPricingEngineImpl.getPrePromotionProcessing:");
      e.printStackTrace ();
    }

    //------------
    // Add method method.setPostCalculators
    try {
      paramDescriptors = new ParameterDescriptor[1];
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pPostCalculators");
      paramDescriptors[0] = paramDescriptor;
      methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderPricingEngineImpl.class, 
                                                                 "setPostCalculators",
                                                                 new String[]  {
                                                                                 "atg.commerce.pricing.OrderPricingCalculator[]"
                                                                               }, 
                                                                 null), 
                                                 paramDescriptors);
      methodDescriptor.setExpert (false);
      // Both postCalculators accessors and the postCalculators property are hidden, and none of
      // them is given a localized description.
      methodDescriptor.setHidden (true);
      methodDescriptorHash.put (methodSignature (methodDescriptor.getMethod ()), methodDescriptor);
    }
    catch (Throwable e) {
      System.err.println ("Error adding method descriptor atg.commerce.pricing.OrderPricingEngineImpl.setPostCalculators:");
      e.printStackTrace ();
    }

    //------------
    // Add method method.getPostCalculators
    try {
      methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderPricingEngineImpl.class, 
                                                                 "getPostCalculators",
                                                                 null, 
                                                                 null));
      methodDescriptor.setExpert (false);
      methodDescriptor.setHidden (true);
      methodDescriptorHash.put (methodSignature (methodDescriptor.getMethod ()), methodDescriptor);
    }
    catch (Throwable e) {
      System.err.println ("Error adding method descriptor atg.commerce.pricing.OrderPricingEngineImpl.getPostCalculators:");
      e.printStackTrace ();
    }

    //------------
    // Add method method.getPricingModels
    try {
      // The parameter description is looked up before the method itself. A missing "param0" key
      // skips this descriptor even if getPricingModels exists.
      paramDescriptors = new ParameterDescriptor[1];
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pProfile");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.getPricingModels.param0.shortDescription"));
      paramDescriptors[0] = paramDescriptor;
      methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderPricingEngineImpl.class, 
                                                                 "getPricingModels",
                                                                 new String[]  {
                                                                                 "atg.repository.RepositoryItem"
                                                                               }, 
                                                                 null), 
                                                 paramDescriptors);
      methodDescriptor.setExpert (false);
      methodDescriptor.setHidden (true);
      methodDescriptorHash.put (methodSignature (methodDescriptor.getMethod ()), methodDescriptor);
    }
    catch (Throwable e) {
      System.err.println ("Error adding method descriptor atg.commerce.pricing.OrderPricingEngineImpl.getPricingModels:");
      e.printStackTrace ();
    }

    //------------
    // Add method method.priceOrder
    try {
      // Five parameter descriptors match, in order, the five type names passed below: Order,
      // Collection, Locale, RepositoryItem, Map. Index 1 is the pricing-models collection and
      // index 4 is the extra-parameters map.
      paramDescriptors = new ParameterDescriptor[5];
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pOrder");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.priceOrder.param0.shortDescription"));
      paramDescriptors[0] = paramDescriptor;
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pPricingModels");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.priceOrder.param1.shortDescription"));
      paramDescriptors[1] = paramDescriptor;
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pLocale");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.priceOrder.param2.shortDescription"));
      paramDescriptors[2] = paramDescriptor;
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pProfile");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.priceOrder.param3.shortDescription"));
      paramDescriptors[3] = paramDescriptor;
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pExtraParameters");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.priceOrder.param4.shortDescription"));
      paramDescriptors[4] = paramDescriptor;
      // The blank lines between type names have no effect; only the order of the strings matters
      // for the lookup.
      methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderPricingEngineImpl.class, 
                                                                 "priceOrder",
                                                                 new String[]  {
                                                                                 "atg.commerce.order.Order",

                                                                                 "java.util.Collection",

                                                                                 "java.util.Locale",

                                                                                 "atg.repository.RepositoryItem",

                                                                                 "java.util.Map"
                                                                               }, 
                                                                 null), 
                                                 paramDescriptors);
      methodDescriptor.setExpert (false);
      methodDescriptor.setHidden (true);
      methodDescriptorHash.put (methodSignature (methodDescriptor.getMethod ()), methodDescriptor);
    }
    catch (Throwable e) {
      System.err.println ("Error adding method descriptor atg.commerce.pricing.OrderPricingEngineImpl.priceOrder:");
      e.printStackTrace ();
    }

    //------------
    // Add method method.checkPromotionsForCloseness
    try {
      // Six parameters here: this method takes the same five as priceOrder, preceded by an
      // OrderPriceInfo at index 0, so every later index is shifted by one compared with
      // priceOrder.
      paramDescriptors = new ParameterDescriptor[6];
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pPriceInfo");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.checkPromotionsForCloseness.param0.shortDescription"));
      paramDescriptors[0] = paramDescriptor;
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pOrder");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.checkPromotionsForCloseness.param1.shortDescription"));
      paramDescriptors[1] = paramDescriptor;
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pPricingModels");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.checkPromotionsForCloseness.param2.shortDescription"));
      paramDescriptors[2] = paramDescriptor;
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pLocale");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.checkPromotionsForCloseness.param3.shortDescription"));
      paramDescriptors[3] = paramDescriptor;
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pProfile");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.checkPromotionsForCloseness.param4.shortDescription"));
      paramDescriptors[4] = paramDescriptor;
      paramDescriptor = new ParameterDescriptor();
      paramDescriptor.setName ("pExtraParameters");
      paramDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.checkPromotionsForCloseness.param5.shortDescription"));
      paramDescriptors[5] = paramDescriptor;
      // The type order here must match the paramDescriptors indexes 0 to 5 filled above.
      methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderPricingEngineImpl.class, 
                                                                 "checkPromotionsForCloseness",
                                                                 new String[]  {
                                                                                 "atg.commerce.pricing.OrderPriceInfo",

                                                                                 "atg.commerce.order.Order",

                                                                                 "java.util.Collection",

                                                                                 "java.util.Locale",

                                                                                 "atg.repository.RepositoryItem",

                                                                                 "java.util.Map"
                                                                               }, 
                                                                 null), 
                                                 paramDescriptors);
      methodDescriptor.setExpert (false);
      methodDescriptor.setHidden (true);
      methodDescriptorHash.put (methodSignature (methodDescriptor.getMethod ()), methodDescriptor);
    }
    catch (Throwable e) {
      System.err.println ("Error adding method descriptor atg.commerce.pricing.OrderPricingEngineImpl.checkPromotionsForCloseness:");
      e.printStackTrace ();
    }
    // The merge combines the locally built descriptors with the superclass's method data, and the
    // result becomes the cached array that getMethodDescriptors returns.
    OrderPricingEngineImplBeanInfo.methodDescriptors = 
        mergeSuperclassMethodBeanInfos(OrderPricingEngineImpl.class, 
                                       beanInfo,
                                       methodDescriptorHash);
  }

  /**
   * Declares the three read/write properties by pairing a getter and a setter. Each pair is built
   * in its own try block, so one bad pair does not block the others.
   */
  private void generatePropertyDescriptorData () {
    OrderPricingEngineImplBeanInfo beanInfo = getOrderPricingEngineImplBeanInfo ();
    // Keyed by property name, so each name can appear once before the superclass merge.
    ConcurrentHashMap<String,PropertyDescriptor> propertyDescriptorHash = new ConcurrentHashMap<String,PropertyDescriptor> ();
    PropertyDescriptor propertyDescriptor = null;

    //------------
    // Add property postCalculators
    try {
      // The getter is looked up with no parameters and the array return type, and the setter with
      // that same array type and void. The java.beans constructor throws IntrospectionException if
      // the two accessor types are inconsistent, which lands in the catch.
      propertyDescriptor 
          = new PropertyDescriptor ("postCalculators", 
                                    methodReferenceFor(OrderPricingEngineImpl.class, 
                                                       "getPostCalculators",
                                                       null, 
                                                       "atg.commerce.pricing.OrderPricingCalculator[]"), 
                                    methodReferenceFor(OrderPricingEngineImpl.class, 
                                                       "setPostCalculators",
                                                       new String[]  {
                                                                       "atg.commerce.pricing.OrderPricingCalculator[]"
                                                                     }, 
                                                       "void"));
      // The property is declared neither bound nor constrained, so tools reading this descriptor
      // expect no property-change or veto events for it.
      propertyDescriptor.setBound (false);
      propertyDescriptor.setConstrained (false);
      // A null editor class lets tools fall back to their default editor lookup for the array
      // type.
      propertyDescriptor.setPropertyEditorClass (null);
      propertyDescriptor.setExpert (false);
      // This property is hidden, while prePromotionProcessing and preCalculators below are shown
      // with localized descriptions.
      propertyDescriptor.setHidden (true);
      // getName returns "postCalculators", the first constructor argument, so the map key always
      // matches the name used above.
      propertyDescriptorHash.put (propertyDescriptor.getName (), propertyDescriptor);
    }
    catch (Throwable e) {
      System.err.println ("Error adding property descriptor atg.commerce.pricing.OrderPricingEngineImpl.postCalculators:");
      e.printStackTrace ();
    }

    //------------
    // Add property prePromotionProcessing
    try {
      propertyDescriptor 
          = new PropertyDescriptor ("prePromotionProcessing", 
                                    methodReferenceFor(OrderPricingEngineImpl.class, 
                                                       "getPrePromotionProcessing",
                                                       null, 
                                                       "atg.commerce.pricing.PromotionProcessingComponent[]"), 
                                    methodReferenceFor(OrderPricingEngineImpl.class, 
                                                       "setPrePromotionProcessing",
                                                       new String[]  {
                                                                       "atg.commerce.pricing.PromotionProcessingComponent[]"
                                                                     }, 
                                                       "void"));
      propertyDescriptor.setBound (false);
      propertyDescriptor.setConstrained (false);
      propertyDescriptor.setPropertyEditorClass (null);
      propertyDescriptor.setExpert (false);
      // Visible property. Its description key is read inside the try, so a missing key drops the
      // whole property.
      propertyDescriptor.setHidden (false);
      propertyDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.prePromotionProcessing.shortDescription"));
      propertyDescriptorHash.put (propertyDescriptor.getName (), propertyDescriptor);
    }
    catch (Throwable e) {
      System.err.println ("Error adding property descriptor atg.commerce.pricing.OrderPricingEngineImpl.prePromotionProcessing:");
      e.printStackTrace ();
    }

    //------------
    // Add property preCalculators
    try {
      propertyDescriptor 
          = new PropertyDescriptor ("preCalculators", 
                                    methodReferenceFor(OrderPricingEngineImpl.class, 
                                                       "getPreCalculators",
                                                       null, 
                                                       "atg.commerce.pricing.OrderPricingCalculator[]"), 
                                    methodReferenceFor(OrderPricingEngineImpl.class, 
                                                       "setPreCalculators",
                                                       new String[]  {
                                                                       "atg.commerce.pricing.OrderPricingCalculator[]"
                                                                     }, 
                                                       "void"));
      propertyDescriptor.setBound (false);
      propertyDescriptor.setConstrained (false);
      propertyDescriptor.setPropertyEditorClass (null);
      propertyDescriptor.setExpert (false);
      propertyDescriptor.setHidden (false);
      propertyDescriptor.setShortDescription (
               mResourceBundle.getString ("OrderPricingEngineImpl.preCalculators.shortDescription"));
      propertyDescriptorHash.put (propertyDescriptor.getName (), propertyDescriptor);
    }
    catch (Throwable e) {
      System.err.println ("Error adding property descriptor atg.commerce.pricing.OrderPricingEngineImpl.preCalculators:");
      e.printStackTrace ();
    }
    // The merged array is cached in the static field. Until setPropertyDescriptors(null) is
    // called, later calls reuse it without looking anything up again.
    OrderPricingEngineImplBeanInfo.propertyDescriptors = 
        mergeSuperclassPropertyBeanInfos(OrderPricingEngineImpl.class, 
                                         beanInfo, 
                                         propertyDescriptorHash);
  }

  /**<p>
   * Returns a BeanDescriptor describing the bean as a whole.
   * This data is used by tools to build introspective environments.<br>
   * This method caches the bean descriptor information; to reset the cache call
   * setBeanDescriptor(null)
   * @return a BeanDescriptor describing the bean as a whole
   */
  public BeanDescriptor getBeanDescriptor() { 
    // Only a null cache triggers generation. A non-null value stored through setBeanDescriptor is
    // returned as is, for every instance.
    if (OrderPricingEngineImplBeanInfo.beanDescriptor == null) { 
      generateBeanDescriptorData (); 
    } 
    return OrderPricingEngineImplBeanInfo.beanDescriptor; 
  }

  /**<p>
   * Resets the bean descriptor.  The bean descriptor will be regenerated the 
   * next time getBeanDescriptor() is called.
   * @param pBeanDescriptor a BeanDescriptor describing the bean as a whole
   */
  public void setBeanDescriptor(BeanDescriptor pBeanDescriptor) { 
    // Writes the static cache shared by every instance, so a reset here affects all callers.
    OrderPricingEngineImplBeanInfo.beanDescriptor = pBeanDescriptor; 
  }

  /**<p>
   * Returns a list of event set descriptors describing the bean.
   * This data is used by tools to build introspective environments.<br>
   * This method caches the event set descriptor information; to reset the cache call
   * setEventSetDescriptors(null)
   * @return an EventSetDescriptors[] describing the bean
   */
  public EventSetDescriptor[] getEventSetDescriptors() { 
    // Generation runs only on the first call after a null reset, and the resulting array is shared
    // by all callers.
    if (OrderPricingEngineImplBeanInfo.eventSetDescriptors == null) { 
      generateEventSetDescriptorData (); 
    } 
    return OrderPricingEngineImplBeanInfo.eventSetDescriptors; 
  }

  /**<p>
   * Resets the list of event set descriptors for this bean.  The event set descriptors will be regenerated the 
   * next time getEventSetDescriptors is called.
   * @param pEventSetDescriptors an EventSetDescriptor[] describing the bean's events
   * @see #getEventSetDescriptors
   */
  public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors) { 
    // Passing null forces getEventSetDescriptors to rerun the superclass merge on its next call.
    OrderPricingEngineImplBeanInfo.eventSetDescriptors = pEventSetDescriptors; 
  }

  /**<p>
   * Returns a list of MethodDescriptors describing the methods the bean exposes externally.
   * This data is used by tools to build introspective environments.<br>
   * This method caches the method descriptor information; to reset the cache call
   * setMethodDescriptors(null)
   * @return an MethodDescriptor[] describing relevant methods of the bean
   */
  public MethodDescriptor[] getMethodDescriptors() { 
    // The first call builds all method descriptors. Two threads arriving at the same time can each
    // run generation, and the last assignment wins.
    if (OrderPricingEngineImplBeanInfo.methodDescriptors == null) { 
      generateMethodDescriptorData (); 
    } 
    return OrderPricingEngineImplBeanInfo.methodDescriptors; 
  }

  /**<p>
   * Resets the list of methods for this bean.  The method descriptors will be regenerated the 
   * next time getMethodDescriptors is called.
   * @param pMethodDescriptors an MethodDescriptor[] describing the bean's methods
   * @see #getMethodDescriptors
   */
  public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors) { 
    // Replaces the shared cache. Null forces a rebuild on the next get; any other array is
    // returned as is.
    OrderPricingEngineImplBeanInfo.methodDescriptors = pMethodDescriptors; 
  }

  /**<p>
   * Returns a list of PropertyDescriptors describing the bean's properties.
   * This data is used by tools to build introspective environments.<br>
   * This method caches the property descriptor information; to reset the cache call
   * setPropertyDescriptors(null)
   * @return a PropertyDescriptor[] describing the bean's properties
   */
  public PropertyDescriptor[] getPropertyDescriptors() { 
    // Returns the cached merged property array, building it only while the static field is null.
    if (OrderPricingEngineImplBeanInfo.propertyDescriptors == null) { 
      generatePropertyDescriptorData (); 
    } 
    return OrderPricingEngineImplBeanInfo.propertyDescriptors; 
  }

  /**<p>
   * Resets the list of properties for this bean.  The property descriptors will be regenerated the 
   * next time getPropertyDescriptors is called.
   * @param pPropertyDescriptors an PropertyDescriptor[] describing the bean's properties
   * @see #getPropertyDescriptors
   */
  public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors) { 
    // Null forces rebuilding from the accessor lookups; any other array is served unchanged to
    // every instance.
    OrderPricingEngineImplBeanInfo.propertyDescriptors = pPropertyDescriptors; 
  }

}
