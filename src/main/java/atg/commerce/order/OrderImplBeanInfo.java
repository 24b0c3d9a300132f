/*
 * Supplies JavaBeans introspection metadata for OrderImpl: a bean descriptor, property and method
 * descriptors with flags and localized short descriptions, and event-set descriptors taken only
 * from a superclass merge. Each public getter returns its static array and first runs the matching
 * private generator when that array is null. A generator calls getOrderImplBeanInfo so the shared
 * resource bundle and shared instance exist. It then builds descriptors one try block at a time
 * into a local map and passes the map to a GeneratedBeanInfo merge, whose result becomes the
 * cached array. All caches are static, so every instance shares them, and storing null through a
 * setter forces a rebuild.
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

public class OrderImplBeanInfo extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";
  /**
   * Filled by _initResourceBundle and read directly by every getString call in the generators. It
   * stays null until getOrderImplBeanInfo has run, which is why each generator calls that method
   * before its first try block. Read any earlier, getString would throw NullPointerException
   * inside a try block, so every described descriptor would be skipped while the undescribed ones
   * still got through.
   */
  static ResourceBundle mResourceBundle;
  /**
   * Static, so one bean descriptor is shared by every OrderImplBeanInfo instance, including the
   * shared mBeanInfo. Null is what tells getBeanDescriptor to build. Any non-null value is
   * returned as is, whether it was built here or stored through the setter.
   */
  static BeanDescriptor beanDescriptor;
  /**
   * Holds the array returned by mergeSuperclassPropertyBeanInfos, not the local map built before
   * the merge. Null means not built yet. Calling setPropertyDescriptors(null) and then
   * getPropertyDescriptors() therefore reruns the whole property generator, with every try block
   * and every bundle lookup.
   */
  static PropertyDescriptor[] propertyDescriptors;
  /**
   * Holds the merged method descriptors under the same null-means-rebuild rule. Before the merge,
   * the entries this class builds are keyed by methodSignature, not by plain method name.
   */
  static MethodDescriptor[] methodDescriptors;
  /**
   * OrderImpl gets no event sets of its own from this class, so whatever is stored here comes from
   * mergeSuperclassEventSetBeanInfos called with an empty map.
   */
  static EventSetDescriptor[] eventSetDescriptors;
  /**
   * Shared instance passed to every merge call and used to store the bean descriptor.
   * getOrderImplBeanInfo assigns it only while it is null, so after the first assignment it is
   * never replaced. Because the descriptor caches are static as well, data built through any
   * instance is also visible through this one.
   */
  static OrderImplBeanInfo mBeanInfo;

  /**
   * Synchronized on the class, so two threads cannot run the null check and load at the same
   * moment, and after the first successful load every call returns the same bundle. If the bundle
   * cannot be found, getBundle throws MissingResourceException. That exception is raised outside
   * every try block in the generators, so it reaches the caller of the public getter, no cache is
   * set, and the next getter call tries the load again.
   */
  private static synchronized ResourceBundle _initResourceBundle() {
    if (mResourceBundle == null) {
      // The single-argument getBundle uses the default locale at the moment of the first load. The
      // short descriptions therefore come from the locale variant chosen then, and later changes
      // to the default locale do not reload the bundle.
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.order.OrderBeanInfoResources");
    }
    return mResourceBundle;
  }

  /**
   * Lazy build on first use. For example, the first call finds null, runs
   * generateBeanDescriptorData and returns the new descriptor, and later calls skip the build.
   * There is no lock here, so two threads arriving together may each build, and the field keeps
   * the later assignment.
   */
  public BeanDescriptor getBeanDescriptor()
  {
    if (beanDescriptor == null) {
      generateBeanDescriptorData();
    }
    return beanDescriptor;
  }

  /**
   * Writes the static field, so the value replaces the bean descriptor for all instances. Passing
   * null makes the next getBeanDescriptor build a fresh one. A non-null value prevents generation
   * for as long as it stays set.
   */
  public void setBeanDescriptor(BeanDescriptor pBeanDescriptor)
  {
    beanDescriptor = pBeanDescriptor;
  }

  /**
   * Returns the cached array itself, not a copy made here. A caller that replaces elements of it
   * changes what every later caller receives.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // Null is the only signal to build. If the merge ever returns an empty array, that counts as
    // built and is not regenerated.
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData();
    }
    return propertyDescriptors;
  }

  /**
   * Lets outside code install its own property list. The generator also ends by assigning this
   * same static field, so whichever write happens last wins.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors)
  {
    propertyDescriptors = pPropertyDescriptors;
  }

  /**
   * Same lazy pattern as the property getter, driven by generateMethodDescriptorData. The order of
   * the try blocks in the generator does not fix the order of the result, because those blocks
   * fill a hash map that keeps no insertion order.
   */
  public MethodDescriptor[] getMethodDescriptors()
  {
    if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }
    return methodDescriptors;
  }

  /**
   * Replaces the method list seen by all instances. Null makes the next getMethodDescriptors call
   * rebuild every method block from scratch.
   */
  public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors)
  {
    methodDescriptors = pMethodDescriptors;
  }

  /**
   * Although no event sets are built here, the first call still loads the resource bundle and
   * creates the shared instance, because the generator starts with getOrderImplBeanInfo.
   */
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData();
    }
    return eventSetDescriptors;
  }

  /**
   * Writes the static field. A non-null array replaces the merged event sets for every instance
   * and stops generateEventSetDescriptorData from running while it stays set.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors)
  {
    eventSetDescriptors = pEventSetDescriptors;
  }

  /**
   * Prepares, in a fixed order, the shared state every generator needs: first the bundle, because
   * the generators read mResourceBundle directly, then the shared instance that is handed to each
   * merge. Every generator calls this before touching either field.
   */
  private OrderImplBeanInfo getOrderImplBeanInfo()
  {
    // The return value is ignored. The call is made only for its side effect of filling
    // mResourceBundle, which later getString calls depend on.
    _initResourceBundle();
    // Checked and assigned without a lock, so two threads that both see null may each construct an
    // instance, and the later assignment stays. Both instances read and write the same static
    // caches.
    if (mBeanInfo == null) {
      mBeanInfo = new OrderImplBeanInfo();
    }
    return mBeanInfo;
  }

  /**
   * Creates the bean descriptor and stores it in the shared field before the merge runs. The
   * shared instance therefore already reports a non-null bean descriptor when
   * mergeSuperclassAttributeBeanInfos receives it.
   */
  private void generateBeanDescriptorData() {
    OrderImplBeanInfo orderImplBeanInfo = getOrderImplBeanInfo();

    // The one-argument BeanDescriptor constructor takes the display name from the class's simple
    // name, OrderImpl here, and leaves the customizer class null.
    beanDescriptor = new BeanDescriptor(OrderImpl.class);

    // setBeanDescriptor writes the same static field that the previous line assigned, so this
    // stores the identical value again. The outcome is the same whether this instance or the
    // shared one is running the method.
    orderImplBeanInfo.setBeanDescriptor(beanDescriptor);

    // Unlike the property, method and event-set generators, this method does not capture the merge
    // result. This method itself leaves beanDescriptor pointing to the descriptor created above.
    mergeSuperclassAttributeBeanInfos(OrderImpl.class, orderImplBeanInfo);
  }

  /**
   * Builds one PropertyDescriptor per OrderImpl property, each in its own try block. A failure in
   * one block (accessor lookup, type check or a missing bundle key) is printed to standard error
   * and skips only that property. Entries go into a map keyed by property name, and the closing
   * merge with superclass property metadata produces the cached array. Getter and setter are
   * supplied as explicit Methods, so each block names its accessors outright, and a null setter
   * argument makes the property read-only.
   */
  private void generatePropertyDescriptorData() {
    OrderImplBeanInfo orderImplBeanInfo = getOrderImplBeanInfo();
    // A raw, method-local map that nothing else sees until it is passed to the merge.
    // ConcurrentHashMap rejects null keys and values, and put on an existing key replaces the
    // earlier entry, so two blocks using the same property name would leave only the later
    // descriptor.
    ConcurrentHashMap map = new ConcurrentHashMap();
    try {
      // Read-only, because the setter argument is null. methodReferenceFor receives the class, the
      // method name, the parameter type names (null for none) and the expected return type name,
      // and its result is used as the java.lang.reflect.Method that this constructor takes. The
      // JDK constructor throws IntrospectionException for a getter that takes arguments or returns
      // void, and the catch below reports it.
      PropertyDescriptor descriptor = new PropertyDescriptor("costCenters", methodReferenceFor(OrderImpl.class, "getCostCenters", null, "java.util.List"), null);

      // Not bound, so tools should not expect PropertyChangeEvents for this property. Every
      // property block passes the same values for bound, constrained and editor class; only
      // expert, hidden and the description differ from block to block.
      descriptor.setBound(false);
      descriptor.setConstrained(false);
      // A null editor class makes JavaBeans tools fall back to their default editor lookup for the
      // property's type, java.util.List here.
      descriptor.setPropertyEditorClass(null);
      // Expert, so tools that split expert settings from ordinary ones show it only in expert
      // mode. Among the List-typed properties in this method, only manualAdjustments is not
      // expert; it is hidden instead.
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      // The key is OrderImpl plus the property name plus shortDescription, joined by dots:
      // OrderImpl.costCenters.shortDescription here. getString throws MissingResourceException for
      // an absent key. Because this runs before map.put, a missing key drops the whole property,
      // not just its description.
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.costCenters.shortDescription"));

      // getName returns the name given to the constructor, so the map key always equals the first
      // constructor argument, costCenters here.
      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      // The message names the fully qualified class and the property, and the stack trace shows
      // the cause. Nothing is rethrown, so the caller of getPropertyDescriptors gets no signal
      // beyond this output, and the map simply lacks this entry.
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.costCenters:");
      throwable.printStackTrace();
    }

    try
    {
      // Read-only and without a short description. With no getString call, this block cannot fail
      // because of a missing bundle key. Expert is false, so it is listed among the ordinary
      // properties.
      PropertyDescriptor descriptor = new PropertyDescriptor("stateDetailAsUserResource", methodReferenceFor(OrderImpl.class, "getStateDetailAsUserResource", null, "java.lang.String"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.stateDetailAsUserResource:");
      throwable.printStackTrace();
    }

    try
    {
      // Read-write: the setter is requested by name, by a parameter type list holding one
      // java.util.List, and by return type void. The JDK constructor also checks that the setter
      // takes exactly one argument whose type agrees with the getter's return type. A mismatch
      // throws IntrospectionException, which lands in this block's catch.
      PropertyDescriptor descriptor = new PropertyDescriptor("approverMessages", methodReferenceFor(OrderImpl.class, "getApproverMessages", null, "java.util.List"), methodReferenceFor(OrderImpl.class, "setApproverMessages", new String[] { "java.util.List" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.approverMessages.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.approverMessages:");
      throwable.printStackTrace();
    }

    try
    {
      // originOfOrder, organizationId, salesChannel and agentId share one shape: read-write String
      // properties, neither expert nor hidden, each described by its own key in the
      // OrderImpl.<property>.shortDescription form.
      PropertyDescriptor descriptor = new PropertyDescriptor("originOfOrder", methodReferenceFor(OrderImpl.class, "getOriginOfOrder", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setOriginOfOrder", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.originOfOrder.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.originOfOrder:");
      throwable.printStackTrace();
    }

    try
    {
      // authorizedApproverIds and approverIds are separate expert List properties with their own
      // accessor pairs and description keys. Their map keys differ, so a failure in one block
      // leaves the other entry in place.
      PropertyDescriptor descriptor = new PropertyDescriptor("authorizedApproverIds", methodReferenceFor(OrderImpl.class, "getAuthorizedApproverIds", null, "java.util.List"), methodReferenceFor(OrderImpl.class, "setAuthorizedApproverIds", new String[] { "java.util.List" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.authorizedApproverIds.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.authorizedApproverIds:");
      throwable.printStackTrace();
    }

    try
    {
      // Types are passed as fully qualified name strings such as
      // atg.commerce.pricing.OrderPriceInfo, not as Class literals. If the name stops matching the
      // real parameter type, nothing fails when this class compiles; the problem shows up at
      // introspection time as a caught and printed error.
      PropertyDescriptor descriptor = new PropertyDescriptor("priceInfo", methodReferenceFor(OrderImpl.class, "getPriceInfo", null, "atg.commerce.pricing.OrderPriceInfo"), methodReferenceFor(OrderImpl.class, "setPriceInfo", new String[] { "atg.commerce.pricing.OrderPriceInfo" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.priceInfo.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.priceInfo:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("organizationId", methodReferenceFor(OrderImpl.class, "getOrganizationId", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setOrganizationId", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.organizationId.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.organizationId:");
      throwable.printStackTrace();
    }

    try
    {
      // The getter is isTransient. Because the Method is supplied explicitly, an is-prefixed
      // getter serves as the read method here just as get-prefixed getters do elsewhere. The JDK
      // check needs only a no-argument getter returning boolean and a one-argument setter taking
      // boolean.
      PropertyDescriptor descriptor = new PropertyDescriptor("transient", methodReferenceFor(OrderImpl.class, "isTransient", null, "boolean"), methodReferenceFor(OrderImpl.class, "setTransient", new String[] { "boolean" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.transient.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.transient:");
      throwable.printStackTrace();
    }

    try
    {
      // Read-only, hidden and without a description. Hidden keeps it out of ordinary tool
      // listings, but it still goes into the map and through the merge, and with no getString call
      // it survives a bundle that has no entry for it.
      PropertyDescriptor descriptor = new PropertyDescriptor("changedProperties", methodReferenceFor(OrderImpl.class, "getChangedProperties", null, "java.util.Set"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      // The hidden flag is set on this property and on manualAdjustments, quoteInfo, changed,
      // stateAsString, repositoryItem and saveAllProperties. None of those blocks reads a short
      // description.
      descriptor.setHidden(true);

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.changedProperties:");
      throwable.printStackTrace();
    }

    try
    {
      // specialInstructions is an expert Map property. transientData, the other Map property, is
      // not expert, so the two land in different tool categories even though their accessor shapes
      // match.
      PropertyDescriptor descriptor = new PropertyDescriptor("specialInstructions", methodReferenceFor(OrderImpl.class, "getSpecialInstructions", null, "java.util.Map"), methodReferenceFor(OrderImpl.class, "setSpecialInstructions", new String[] { "java.util.Map" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.specialInstructions.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.specialInstructions:");
      throwable.printStackTrace();
    }

    try
    {
      // transientData is read-write and visible. Unlike the other set methods, setTransientData is
      // also left visible in the method generator, so tools can offer the write both through this
      // property and as a standalone method.
      PropertyDescriptor descriptor = new PropertyDescriptor("transientData", methodReferenceFor(OrderImpl.class, "getTransientData", null, "java.util.Map"), methodReferenceFor(OrderImpl.class, "setTransientData", new String[] { "java.util.Map" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.transientData.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.transientData:");
      throwable.printStackTrace();
    }

    try
    {
      // activeQuoteOrderId is visible and described here, while quoteInfo is hidden and
      // setActiveQuoteOrderId is hidden in the method list. Each flag is set per block, so
      // changing one leaves the others as they are.
      PropertyDescriptor descriptor = new PropertyDescriptor("activeQuoteOrderId", methodReferenceFor(OrderImpl.class, "getActiveQuoteOrderId", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setActiveQuoteOrderId", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.activeQuoteOrderId.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.activeQuoteOrderId:");
      throwable.printStackTrace();
    }

    try
    {
      // taxPriceInfo uses atg.commerce.pricing.TaxPriceInfo for both accessors. It is built
      // independently of priceInfo, which uses OrderPriceInfo, so a failure resolving one pricing
      // type name does not affect the other property.
      PropertyDescriptor descriptor = new PropertyDescriptor("taxPriceInfo", methodReferenceFor(OrderImpl.class, "getTaxPriceInfo", null, "atg.commerce.pricing.TaxPriceInfo"), methodReferenceFor(OrderImpl.class, "setTaxPriceInfo", new String[] { "atg.commerce.pricing.TaxPriceInfo" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.taxPriceInfo.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.taxPriceInfo:");
      throwable.printStackTrace();
    }

    try
    {
      // taxPriceInfoRepositoryItem and priceInfoRepositoryItem are visible and not expert, while
      // the plain repositoryItem property is hidden. All three name
      // atg.repository.MutableRepositoryItem as the getter's return type and the setter's
      // parameter type.
      PropertyDescriptor descriptor = new PropertyDescriptor("taxPriceInfoRepositoryItem", methodReferenceFor(OrderImpl.class, "getTaxPriceInfoRepositoryItem", null, "atg.repository.MutableRepositoryItem"), methodReferenceFor(OrderImpl.class, "setTaxPriceInfoRepositoryItem", new String[] { "atg.repository.MutableRepositoryItem" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.taxPriceInfoRepositoryItem.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.taxPriceInfoRepositoryItem:");
      throwable.printStackTrace();
    }

    try
    {
      // approverIds is expert and described. Its setter's parameter is described again in the
      // method generator under OrderImpl.setApproverIds.param0.shortDescription, so the bundle
      // needs both keys for both the property and that method entry to be registered.
      PropertyDescriptor descriptor = new PropertyDescriptor("approverIds", methodReferenceFor(OrderImpl.class, "getApproverIds", null, "java.util.List"), methodReferenceFor(OrderImpl.class, "setApproverIds", new String[] { "java.util.List" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.approverIds.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.approverIds:");
      throwable.printStackTrace();
    }

    try
    {
      // The property key here is OrderImpl.description.shortDescription. The getter gets a second,
      // method-level key, OrderImpl.getDescription.shortDescription, in the method generator, and
      // the two lookups succeed or fail independently.
      PropertyDescriptor descriptor = new PropertyDescriptor("description", methodReferenceFor(OrderImpl.class, "getDescription", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setDescription", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.description.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.description:");
      throwable.printStackTrace();
    }

    try
    {
      // Read-only count whose expected getter return type is long. commerceItemCount, further
      // down, is requested with return type int. Each string must agree with the actual getter,
      // because the property type is taken from the Method that the constructor receives.
      PropertyDescriptor descriptor = new PropertyDescriptor("totalCommerceItemCount", methodReferenceFor(OrderImpl.class, "getTotalCommerceItemCount", null, "long"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.totalCommerceItemCount.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.totalCommerceItemCount:");
      throwable.printStackTrace();
    }

    try
    {
      // The read side is isExplicitlySaved. In the method generator isExplicitlySaved is visible
      // and setExplicitlySaved is hidden, so a tool listing methods shows only the read side while
      // this property stays writable.
      PropertyDescriptor descriptor = new PropertyDescriptor("explicitlySaved", methodReferenceFor(OrderImpl.class, "isExplicitlySaved", null, "boolean"), methodReferenceFor(OrderImpl.class, "setExplicitlySaved", new String[] { "boolean" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.explicitlySaved.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.explicitlySaved:");
      throwable.printStackTrace();
    }

    try
    {
      // Writable but hidden, with no description. A hidden property is still stored in the map and
      // merged; the flag only tells tools to keep it out of displays meant for people.
      PropertyDescriptor descriptor = new PropertyDescriptor("manualAdjustments", methodReferenceFor(OrderImpl.class, "getManualAdjustments", null, "java.util.List"), methodReferenceFor(OrderImpl.class, "setManualAdjustments", new String[] { "java.util.List" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(true);

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.manualAdjustments:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("salesChannel", methodReferenceFor(OrderImpl.class, "getSalesChannel", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setSalesChannel", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.salesChannel.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.salesChannel:");
      throwable.printStackTrace();
    }

    try
    {
      // paymentGroupCount, shippingGroupCount and costCenterCount are read-only int counts that
      // are not expert. The relationship counts (relationshipCount, paymentGroupRelationshipCount,
      // costCenterRelationshipCount) carry the expert flag.
      PropertyDescriptor descriptor = new PropertyDescriptor("paymentGroupCount", methodReferenceFor(OrderImpl.class, "getPaymentGroupCount", null, "int"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.paymentGroupCount.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.paymentGroupCount:");
      throwable.printStackTrace();
    }

    try
    {
      // stateDetail is writable and visible here, but setStateDetail is hidden in the method list
      // and has a described parameter. A missing OrderImpl.setStateDetail.param0.shortDescription
      // key removes only that method entry, not this property.
      PropertyDescriptor descriptor = new PropertyDescriptor("stateDetail", methodReferenceFor(OrderImpl.class, "getStateDetail", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setStateDetail", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.stateDetail.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.stateDetail:");
      throwable.printStackTrace();
    }

    try
    {
      // approvalSystemMessages and approverMessages are two distinct expert List properties with
      // separate keys. Each needs its own property description key, and its setter needs a param0
      // key in the method generator.
      PropertyDescriptor descriptor = new PropertyDescriptor("approvalSystemMessages", methodReferenceFor(OrderImpl.class, "getApprovalSystemMessages", null, "java.util.List"), methodReferenceFor(OrderImpl.class, "setApprovalSystemMessages", new String[] { "java.util.List" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.approvalSystemMessages.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.approvalSystemMessages:");
      throwable.printStackTrace();
    }

    try
    {
      // Read-only int count that is not expert. The cost center relationship count further down is
      // expert, so the two counts appear in different tool categories.
      PropertyDescriptor descriptor = new PropertyDescriptor("costCenterCount", methodReferenceFor(OrderImpl.class, "getCostCenterCount", null, "int"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.costCenterCount.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.costCenterCount:");
      throwable.printStackTrace();
    }

    try
    {
      // Each point in time has two independent properties: a long one such as lastModifiedTime and
      // a Date one such as lastModifiedDate, each with its own accessor pair. The submitted,
      // creation and completed timestamps follow the same pairing, and removing one block of a
      // pair leaves the other.
      PropertyDescriptor descriptor = new PropertyDescriptor("lastModifiedTime", methodReferenceFor(OrderImpl.class, "getLastModifiedTime", null, "long"), methodReferenceFor(OrderImpl.class, "setLastModifiedTime", new String[] { "long" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.lastModifiedTime.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.lastModifiedTime:");
      throwable.printStackTrace();
    }

    try
    {
      // The getter's return type and the setter's parameter type must both be
      // MutableRepositoryItem for the JDK type check to pass. If they disagreed,
      // IntrospectionException would drop this property.
      PropertyDescriptor descriptor = new PropertyDescriptor("priceInfoRepositoryItem", methodReferenceFor(OrderImpl.class, "getPriceInfoRepositoryItem", null, "atg.repository.MutableRepositoryItem"), methodReferenceFor(OrderImpl.class, "setPriceInfoRepositoryItem", new String[] { "atg.repository.MutableRepositoryItem" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.priceInfoRepositoryItem.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.priceInfoRepositoryItem:");
      throwable.printStackTrace();
    }

    try
    {
      // The property itself is neither expert nor hidden. getOrderClassType is also registered
      // later as a visible, described method, and setOrderClassType as a hidden one.
      PropertyDescriptor descriptor = new PropertyDescriptor("orderClassType", methodReferenceFor(OrderImpl.class, "getOrderClassType", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setOrderClassType", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.orderClassType.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.orderClassType:");
      throwable.printStackTrace();
    }

    try
    {
      // Read-write but without a short description. The method generator does describe the
      // setter's parameter, through OrderImpl.setCreatedByOrderId.param0.shortDescription, and
      // that key is needed only for the method entry.
      PropertyDescriptor descriptor = new PropertyDescriptor("createdByOrderId", methodReferenceFor(OrderImpl.class, "getCreatedByOrderId", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setCreatedByOrderId", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.createdByOrderId:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("lastModifiedDate", methodReferenceFor(OrderImpl.class, "getLastModifiedDate", null, "java.util.Date"), methodReferenceFor(OrderImpl.class, "setLastModifiedDate", new String[] { "java.util.Date" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.lastModifiedDate.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.lastModifiedDate:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("commerceItemCount", methodReferenceFor(OrderImpl.class, "getCommerceItemCount", null, "int"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.commerceItemCount.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.commerceItemCount:");
      throwable.printStackTrace();
    }

    try
    {
      // stateAsUserResource is read-only and undescribed, stateAsString is writable and hidden,
      // and state is writable and visible. Each has its own block and map key, so their flags can
      // be changed independently.
      PropertyDescriptor descriptor = new PropertyDescriptor("stateAsUserResource", methodReferenceFor(OrderImpl.class, "getStateAsUserResource", null, "java.lang.String"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.stateAsUserResource:");
      throwable.printStackTrace();
    }

    try
    {
      // Read-only: no setter is given. The method generator instead registers
      // addCostCenterRelationship in two overloads, plus removeCostCenterRelationship,
      // removeAllCostCenterRelationships and getCostCenterRelationship, all hidden.
      PropertyDescriptor descriptor = new PropertyDescriptor("costCenterRelationships", methodReferenceFor(OrderImpl.class, "getCostCenterRelationships", null, "java.util.List"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.costCenterRelationships.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.costCenterRelationships:");
      throwable.printStackTrace();
    }

    try
    {
      // profileId is a visible read-write String. Its setter appears in the method generator with
      // the parameter label pId, which is only a tool-facing name and does not have to match the
      // property name.
      PropertyDescriptor descriptor = new PropertyDescriptor("profileId", methodReferenceFor(OrderImpl.class, "getProfileId", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setProfileId", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.profileId.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.profileId:");
      throwable.printStackTrace();
    }

    try
    {
      // Typed with atg.repository.RepositoryItem, not MutableRepositoryItem as the other
      // repository item properties are. The type string has to match the getter and setter that
      // OrderImpl declares for quoteInfo.
      PropertyDescriptor descriptor = new PropertyDescriptor("quoteInfo", methodReferenceFor(OrderImpl.class, "getQuoteInfo", null, "atg.repository.RepositoryItem"), methodReferenceFor(OrderImpl.class, "setQuoteInfo", new String[] { "atg.repository.RepositoryItem" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(true);

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.quoteInfo:");
      throwable.printStackTrace();
    }

    try
    {
      // Read through isChanged, hidden and undescribed. changed, transient and explicitlySaved are
      // the boolean properties read through an is method; saveAllProperties is read through
      // getSaveAllProperties.
      PropertyDescriptor descriptor = new PropertyDescriptor("changed", methodReferenceFor(OrderImpl.class, "isChanged", null, "boolean"), methodReferenceFor(OrderImpl.class, "setChanged", new String[] { "boolean" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(true);

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.changed:");
      throwable.printStackTrace();
    }

    try
    {
      // Expert read-only count with a description key. If that key is missing, the count
      // disappears from the property list, while its method descriptor can still be registered,
      // because that entry uses a separate key.
      PropertyDescriptor descriptor = new PropertyDescriptor("costCenterRelationshipCount", methodReferenceFor(OrderImpl.class, "getCostCenterRelationshipCount", null, "int"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.costCenterRelationshipCount.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.costCenterRelationshipCount:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("agentId", methodReferenceFor(OrderImpl.class, "getAgentId", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setAgentId", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.agentId.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.agentId:");
      throwable.printStackTrace();
    }

    try
    {
      // relationships is an expert read-only List. relationshipCount, further down, is its expert
      // count property; the two are built in separate try blocks, so either can be present without
      // the other.
      PropertyDescriptor descriptor = new PropertyDescriptor("relationships", methodReferenceFor(OrderImpl.class, "getRelationships", null, "java.util.List"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.relationships.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.relationships:");
      throwable.printStackTrace();
    }

    try
    {
      // submittedTime and creationTime are read-write long properties, each with a description.
      // Their setters are hidden method entries whose long parameter carries a description key.
      PropertyDescriptor descriptor = new PropertyDescriptor("submittedTime", methodReferenceFor(OrderImpl.class, "getSubmittedTime", null, "long"), methodReferenceFor(OrderImpl.class, "setSubmittedTime", new String[] { "long" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.submittedTime.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.submittedTime:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("creationTime", methodReferenceFor(OrderImpl.class, "getCreationTime", null, "long"), methodReferenceFor(OrderImpl.class, "setCreationTime", new String[] { "long" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.creationTime.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.creationTime:");
      throwable.printStackTrace();
    }

    try
    {
      // siteId and creationSiteId are separate read-write String properties. Both are visible and
      // described, and both setters have described parameters in the method generator.
      PropertyDescriptor descriptor = new PropertyDescriptor("siteId", methodReferenceFor(OrderImpl.class, "getSiteId", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setSiteId", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.siteId.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.siteId:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("relationshipCount", methodReferenceFor(OrderImpl.class, "getRelationshipCount", null, "int"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.relationshipCount.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.relationshipCount:");
      throwable.printStackTrace();
    }

    try
    {
      // String-typed and hidden, next to the int-typed, visible state property. Both have setters,
      // so a tool that uses this hidden entry writes through setStateAsString, not setState.
      PropertyDescriptor descriptor = new PropertyDescriptor("stateAsString", methodReferenceFor(OrderImpl.class, "getStateAsString", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setStateAsString", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(true);

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.stateAsString:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("submittedDate", methodReferenceFor(OrderImpl.class, "getSubmittedDate", null, "java.util.Date"), methodReferenceFor(OrderImpl.class, "setSubmittedDate", new String[] { "java.util.Date" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.submittedDate.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.submittedDate:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("creationDate", methodReferenceFor(OrderImpl.class, "getCreationDate", null, "java.util.Date"), methodReferenceFor(OrderImpl.class, "setCreationDate", new String[] { "java.util.Date" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.creationDate.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.creationDate:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("completedTime", methodReferenceFor(OrderImpl.class, "getCompletedTime", null, "long"), methodReferenceFor(OrderImpl.class, "setCompletedTime", new String[] { "long" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.completedTime.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.completedTime:");
      throwable.printStackTrace();
    }

    try
    {
      // Read-only expert List. The method generator adds addOrderIdToRelatedOrders, hidden, which
      // takes an order id string instead of a list.
      PropertyDescriptor descriptor = new PropertyDescriptor("relatedOrders", methodReferenceFor(OrderImpl.class, "getRelatedOrders", null, "java.util.List"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.relatedOrders.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.relatedOrders:");
      throwable.printStackTrace();
    }

    try
    {
      // Expert read-only count with its own description key, built independently of the
      // paymentGroupRelationships list property.
      PropertyDescriptor descriptor = new PropertyDescriptor("paymentGroupRelationshipCount", methodReferenceFor(OrderImpl.class, "getPaymentGroupRelationshipCount", null, "int"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.paymentGroupRelationshipCount.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.paymentGroupRelationshipCount:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("completedDate", methodReferenceFor(OrderImpl.class, "getCompletedDate", null, "java.util.Date"), methodReferenceFor(OrderImpl.class, "setCompletedDate", new String[] { "java.util.Date" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.completedDate.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.completedDate:");
      throwable.printStackTrace();
    }

    try
    {
      // shippingGroups, paymentGroups and commerceItems share this shape: read-only expert List
      // properties whose add, remove and lookup methods the method generator registers as hidden
      // entries.
      PropertyDescriptor descriptor = new PropertyDescriptor("shippingGroups", methodReferenceFor(OrderImpl.class, "getShippingGroups", null, "java.util.List"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.shippingGroups.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.shippingGroups:");
      throwable.printStackTrace();
    }

    try
    {
      // creationSiteId has both accessors and a description. Its setter's parameter is described
      // in the method generator under OrderImpl.setCreationSiteId.param0.shortDescription.
      PropertyDescriptor descriptor = new PropertyDescriptor("creationSiteId", methodReferenceFor(OrderImpl.class, "getCreationSiteId", null, "java.lang.String"), methodReferenceFor(OrderImpl.class, "setCreationSiteId", new String[] { "java.lang.String" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.creationSiteId.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.creationSiteId:");
      throwable.printStackTrace();
    }

    try
    {
      // Writable and hidden, with MutableRepositoryItem as the type name. The getter and setter
      // are registered as hidden methods as well, so tools see this item only where hidden entries
      // are shown.
      PropertyDescriptor descriptor = new PropertyDescriptor("repositoryItem", methodReferenceFor(OrderImpl.class, "getRepositoryItem", null, "atg.repository.MutableRepositoryItem"), methodReferenceFor(OrderImpl.class, "setRepositoryItem", new String[] { "atg.repository.MutableRepositoryItem" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(true);

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.repositoryItem:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("paymentGroups", methodReferenceFor(OrderImpl.class, "getPaymentGroups", null, "java.util.List"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.paymentGroups.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.paymentGroups:");
      throwable.printStackTrace();
    }

    try
    {
      // The property lists setVersion(int) as its write method, but the method generator builds
      // descriptors only for getVersion and updateVersion, so setVersion reaches tools only as
      // this property's setter.
      PropertyDescriptor descriptor = new PropertyDescriptor("version", methodReferenceFor(OrderImpl.class, "getVersion", null, "int"), methodReferenceFor(OrderImpl.class, "setVersion", new String[] { "int" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.version.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.version:");
      throwable.printStackTrace();
    }

    try
    {
      PropertyDescriptor descriptor = new PropertyDescriptor("commerceItems", methodReferenceFor(OrderImpl.class, "getCommerceItems", null, "java.util.List"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.commerceItems.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.commerceItems:");
      throwable.printStackTrace();
    }

    try
    {
      // Expert read-only List. The method generator registers its add, remove and lookup methods,
      // all hidden, keyed by PaymentGroupRelationship or by a String id.
      PropertyDescriptor descriptor = new PropertyDescriptor("paymentGroupRelationships", methodReferenceFor(OrderImpl.class, "getPaymentGroupRelationships", null, "java.util.List"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(true);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.paymentGroupRelationships.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.paymentGroupRelationships:");
      throwable.printStackTrace();
    }

    try
    {
      // Read-only count that is not expert, matching paymentGroupCount and costCenterCount; its
      // description key is OrderImpl.shippingGroupCount.shortDescription.
      PropertyDescriptor descriptor = new PropertyDescriptor("shippingGroupCount", methodReferenceFor(OrderImpl.class, "getShippingGroupCount", null, "int"), null);

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.shippingGroupCount.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.shippingGroupCount:");
      throwable.printStackTrace();
    }

    try
    {
      // The boolean getter is getSaveAllProperties, not an is method. Because the Method is
      // supplied directly, the constructor accepts it as long as it takes no arguments and returns
      // boolean.
      PropertyDescriptor descriptor = new PropertyDescriptor("saveAllProperties", methodReferenceFor(OrderImpl.class, "getSaveAllProperties", null, "boolean"), methodReferenceFor(OrderImpl.class, "setSaveAllProperties", new String[] { "boolean" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(true);

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.saveAllProperties:");
      throwable.printStackTrace();
    }

    try
    {
      // The last property added. Its position has no effect on the result, because the map keeps
      // no insertion order.
      PropertyDescriptor descriptor = new PropertyDescriptor("state", methodReferenceFor(OrderImpl.class, "getState", null, "int"), methodReferenceFor(OrderImpl.class, "setState", new String[] { "int" }, "void"));

      descriptor.setBound(false);
      descriptor.setConstrained(false);
      descriptor.setPropertyEditorClass(null);
      descriptor.setExpert(false);
      descriptor.setHidden(false);
      descriptor.setShortDescription(mResourceBundle.getString("OrderImpl.state.shortDescription"));

      map.put(descriptor.getName(), descriptor);
    } catch (Throwable throwable) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderImpl.state:");
      throwable.printStackTrace();
    }

    // The merge receives OrderImpl.class, the shared instance and the filled map, and its return
    // value becomes the cache. This is the only write to propertyDescriptors in this method, so if
    // getOrderImplBeanInfo or the merge throws, the cache stays null and the next getter call
    // starts over.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(OrderImpl.class, orderImplBeanInfo, map);
  }

  /**
   * Builds one MethodDescriptor per listed OrderImpl method, each guarded by its own try block,
   * then merges them with superclass method metadata into the cached array. Methods with arguments
   * get one ParameterDescriptor per argument, in the same order as the type names passed to
   * methodReferenceFor. Here the last argument to methodReferenceFor is null, not a return type
   * name as in the property generator.
   */
  private void generateMethodDescriptorData() {
    OrderImplBeanInfo orderImplBeanInfo = getOrderImplBeanInfo();
    // Keys here are whatever methodSignature derives from the resolved Method, not plain names.
    // Overloads such as the one- and two-argument addCommerceItem therefore stay separate whenever
    // their derived keys differ.
    ConcurrentHashMap map = new ConcurrentHashMap();
    try
    {
      // hashCode is registered but hidden, so it is present in the metadata without being offered
      // in ordinary tool listings; equals and toString, further down, are handled the same way.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "hashCode", null, null));

      methodDescriptor.setExpert(false);
      // Each method block sets expert before hidden. Most set expert to false and control
      // visibility only through hidden.
      methodDescriptor.setHidden(true);

      // getMethod returns the Method passed to the constructor, so the key is computed from the
      // same Method that methodReferenceFor resolved.
      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.hashCode:");
      throwable.printStackTrace();
    }

    try
    {
      // getVersion is visible and described, while updateVersion, just below, is hidden and
      // undescribed. A missing OrderImpl.getVersion.shortDescription key would drop only this
      // entry.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getVersion", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getVersion.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getVersion:");
      throwable.printStackTrace();
    }

    try
    {
      // updateVersion takes no arguments, so the type list is null and no ParameterDescriptor
      // array is built. The one-argument MethodDescriptor constructor leaves the parameter
      // descriptors unset.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "updateVersion", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.updateVersion:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getOrderClassType", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getOrderClassType.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getOrderClassType:");
      throwable.printStackTrace();
    }

    try
    {
      // The parameter descriptor is created before the MethodDescriptor because the two-argument
      // constructor takes the array up front. A ParameterDescriptor starts empty, so the name set
      // next is its only content unless a description is added.
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pOrderClassType");

      // The array holds one ParameterDescriptor for the single String argument. Position 0 in this
      // array and position 0 in the type-name array describe the same argument, so the two arrays
      // must stay in the same order.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setOrderClassType", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      // Hidden as a method, while the orderClassType property keeps setOrderClassType as its write
      // method. Tools therefore reach this setter through the property, not through the visible
      // method list.
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setOrderClassType:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getProfileId", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getProfileId.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getProfileId:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pId");

      // The label pId differs from the property name profileId. Labels are metadata only, and the
      // map key comes from the Method, not from this label.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setProfileId", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setProfileId:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getDescription", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getDescription.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getDescription:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pDescription");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setDescription", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setDescription:");
      throwable.printStackTrace();
    }

    try
    {
      // getState is visible and described, while getStateAsString, further down, is hidden and
      // undescribed, matching the visibility of the state and stateAsString properties.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getState", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getState.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getState:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pState");
      // Parameter descriptions use keys of the form
      // OrderImpl.<method>.param<index>.shortDescription, counting from zero, so the first
      // argument of setState reads OrderImpl.setState.param0.shortDescription. If that key is
      // missing, the whole setState entry is skipped, because getString runs before the put.
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setState.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setState", new String[] { "int" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setState:");
      throwable.printStackTrace();
    }

    try
    {
      // Hidden, with no description, so this block does not depend on any bundle key.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getStateAsString", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getStateAsString:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      // setStateAsString reuses the parameter label pState from setState. Labels need not be
      // unique, because entries are keyed by the derived signature, not by parameter names.
      parameterDescriptor.setName("pState");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setStateAsString.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setStateAsString", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setStateAsString:");
      throwable.printStackTrace();
    }

    try
    {
      // getStateAsUserResource and getStateDetailAsUserResource are visible but undescribed, so
      // their blocks never call getString and cannot fail for a missing key.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getStateAsUserResource", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getStateAsUserResource:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getStateDetailAsUserResource", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getStateDetailAsUserResource:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getStateDetail", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getStateDetail.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getStateDetail:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pStateDetail");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setStateDetail.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setStateDetail", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setStateDetail:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getPriceInfo", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getPriceInfo.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getPriceInfo:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPriceInfo");

      // The parameter type string atg.commerce.pricing.OrderPriceInfo is the same one the property
      // generator uses for setPriceInfo, so both generators request the same setter.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setPriceInfo", new String[] { "atg.commerce.pricing.OrderPriceInfo" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setPriceInfo:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getPriceInfoRepositoryItem", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getPriceInfoRepositoryItem.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getPriceInfoRepositoryItem:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPriceInfoRepositoryItem");

      // The setter's parameter label matches the property name, but like every other setter here
      // the entry is hidden and gets no method-level description.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setPriceInfoRepositoryItem", new String[] { "atg.repository.MutableRepositoryItem" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setPriceInfoRepositoryItem:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getTaxPriceInfo", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getTaxPriceInfo.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getTaxPriceInfo:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pTaxPriceInfo");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setTaxPriceInfo", new String[] { "atg.commerce.pricing.TaxPriceInfo" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setTaxPriceInfo:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getTaxPriceInfoRepositoryItem", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getTaxPriceInfoRepositoryItem.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getTaxPriceInfoRepositoryItem:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pTaxPriceInfoRepositoryItem");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setTaxPriceInfoRepositoryItem", new String[] { "atg.repository.MutableRepositoryItem" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setTaxPriceInfoRepositoryItem:");
      throwable.printStackTrace();
    }

    try
    {
      // Visible but undescribed, while the matching setter, just below, is hidden yet has a
      // described parameter. The bundle needs only the parameter key for this pair.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCreatedByOrderId", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCreatedByOrderId:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCreatedByOrderId");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setCreatedByOrderId.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setCreatedByOrderId", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setCreatedByOrderId:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getRelatedOrders", null, null));

      // Expert, matching the expert flag of the relatedOrders property. The description key is
      // OrderImpl.getRelatedOrders.shortDescription.
      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getRelatedOrders.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getRelatedOrders:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pOrderId");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.addOrderIdToRelatedOrders.param0.shortDescription"));

      // No property write method corresponds to this method, because relatedOrders is read-only.
      // It is registered hidden, with a described String parameter labelled pOrderId.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addOrderIdToRelatedOrders", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addOrderIdToRelatedOrders:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getSubmittedDate", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getSubmittedDate.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getSubmittedDate:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pSubmittedDate");

      // Date-typed setters such as setSubmittedDate get no parameter description, while each
      // long-typed twin, setSubmittedTime, setCreationTime, setLastModifiedTime and
      // setCompletedTime, reads a param0 key. Only the long setters can be dropped for a missing
      // key.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setSubmittedDate", new String[] { "java.util.Date" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setSubmittedDate:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getSubmittedTime", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getSubmittedTime.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getSubmittedTime:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pSubmittedTime");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setSubmittedTime.param0.shortDescription"));

      // The primitive type is written as long, not as java.lang.Long. A boxed name would request a
      // different parameter type from the one the Date and long pairs use.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setSubmittedTime", new String[] { "long" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setSubmittedTime:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getOriginOfOrder", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getOriginOfOrder.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getOriginOfOrder:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pOriginOfOrder");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setOriginOfOrder", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setOriginOfOrder:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pExplicitlySaved");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setExplicitlySaved.param0.shortDescription"));

      // setExplicitlySaved is registered before isExplicitlySaved. The order has no effect,
      // because both go into the unordered map under different keys.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setExplicitlySaved", new String[] { "boolean" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setExplicitlySaved:");
      throwable.printStackTrace();
    }

    try
    {
      // isExplicitlySaved is visible and described, so it appears in tool method lists even though
      // its setter does not.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "isExplicitlySaved", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.isExplicitlySaved.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.isExplicitlySaved:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCreationDate", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getCreationDate.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCreationDate:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCreationDate");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setCreationDate", new String[] { "java.util.Date" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setCreationDate:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCreationTime", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getCreationTime.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCreationTime:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCreationTime");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setCreationTime.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setCreationTime", new String[] { "long" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setCreationTime:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getLastModifiedDate", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getLastModifiedDate.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getLastModifiedDate:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pLastModifiedDate");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setLastModifiedDate", new String[] { "java.util.Date" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setLastModifiedDate:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getLastModifiedTime", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getLastModifiedTime.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getLastModifiedTime:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pLastModifiedTime");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setLastModifiedTime.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setLastModifiedTime", new String[] { "long" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setLastModifiedTime:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCompletedDate", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getCompletedDate.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCompletedDate:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCompletedDate");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setCompletedDate", new String[] { "java.util.Date" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setCompletedDate:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCompletedTime", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getCompletedTime.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCompletedTime:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCompletedTime");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setCompletedTime.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setCompletedTime", new String[] { "long" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setCompletedTime:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "isTransient", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.isTransient.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.isTransient:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pTransient");

      // setTransient is hidden and its boolean parameter is undescribed, while isTransient, just
      // above, is visible and described.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setTransient", new String[] { "boolean" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setTransient:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getSpecialInstructions", null, null));

      // Expert, matching the specialInstructions property. The setter that follows is hidden and
      // its Map parameter is undescribed.
      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getSpecialInstructions.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getSpecialInstructions:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pSpecialInstructions");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setSpecialInstructions", new String[] { "java.util.Map" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setSpecialInstructions:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getTransientData", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getTransientData.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getTransientData:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pTransientData");

      // The setter's parameter is labelled but not described, so this block reads only the
      // method-level key set below.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setTransientData", new String[] { "java.util.Map" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      // The only set method in this generator left visible and given a method-level description. A
      // missing OrderImpl.setTransientData.shortDescription key drops it from the method list but
      // does not affect the transientData property.
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setTransientData.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setTransientData:");
      throwable.printStackTrace();
    }

    try
    {
      // Hidden, matching the hidden manualAdjustments property; neither the getter nor the setter
      // reads a bundle key.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getManualAdjustments", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getManualAdjustments:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pManualAdjustments");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setManualAdjustments", new String[] { "java.util.List" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setManualAdjustments:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getQuoteInfo", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getQuoteInfo:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pQuoteInfo");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setQuoteInfo.param0.shortDescription"));

      // The parameter type is RepositoryItem, matching the quoteInfo property's type string. The
      // parameter is described, so the key OrderImpl.setQuoteInfo.param0.shortDescription must
      // exist for this entry to register.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setQuoteInfo", new String[] { "atg.repository.RepositoryItem" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setQuoteInfo:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getActiveQuoteOrderId", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getActiveQuoteOrderId.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getActiveQuoteOrderId:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pActiveQuoteOrderId");

      // Hidden with an undescribed parameter, while getActiveQuoteOrderId, just above, is visible
      // and described.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setActiveQuoteOrderId", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setActiveQuoteOrderId:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getAgentId", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getAgentId.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getAgentId:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pAgentId");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setAgentId", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setAgentId:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getSalesChannel", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getSalesChannel.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getSalesChannel:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pSalesChannel");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setSalesChannel", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setSalesChannel:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCreationSiteId", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getCreationSiteId.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCreationSiteId:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCreationSiteId");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setCreationSiteId.param0.shortDescription"));

      // setCreationSiteId and setSiteId both read param0 keys. Each one's registration depends
      // only on its own key.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setCreationSiteId", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setCreationSiteId:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getSiteId", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getSiteId.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getSiteId:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pSiteId");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setSiteId.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setSiteId", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setSiteId:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getApproverIds", null, null));

      // The approver getters getApproverIds, getAuthorizedApproverIds, getApprovalSystemMessages
      // and getApproverMessages are all expert and described, and their setters are hidden with
      // described List parameters.
      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getApproverIds.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getApproverIds:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pApproverIds");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setApproverIds.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setApproverIds", new String[] { "java.util.List" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setApproverIds:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getAuthorizedApproverIds", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getAuthorizedApproverIds.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getAuthorizedApproverIds:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pAuthorizedApproverIds");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setAuthorizedApproverIds.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setAuthorizedApproverIds", new String[] { "java.util.List" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setAuthorizedApproverIds:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getApprovalSystemMessages", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getApprovalSystemMessages.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getApprovalSystemMessages:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pApprovalSystemMessages");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setApprovalSystemMessages.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setApprovalSystemMessages", new String[] { "java.util.List" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setApprovalSystemMessages:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getApproverMessages", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getApproverMessages.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getApproverMessages:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pApproverMessages");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setApproverMessages.param0.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setApproverMessages", new String[] { "java.util.List" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setApproverMessages:");
      throwable.printStackTrace();
    }

    try
    {
      // Expert and described, matching the commerceItems property. The add, remove and lookup
      // methods that follow are hidden.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCommerceItems", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getCommerceItems.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCommerceItems:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCommerceItem");

      // addCommerceItem is registered twice, once with a CommerceItem and once with a CommerceItem
      // and an int. Both error messages read the same, so only the stack trace shows which
      // overload failed.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addCommerceItem", new String[] { "atg.commerce.order.CommerceItem" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addCommerceItem:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCommerceItem");

      // The 0 suffix belongs only to the Java variable name. Its position in the array, index 1,
      // is what ties this descriptor to the int argument.
      ParameterDescriptor parameterDescriptor0 = new ParameterDescriptor();
      parameterDescriptor0.setName("pIndex");

      // If methodSignature gave this overload and the one-argument form the same key,
      // ConcurrentHashMap.put would keep only this later entry, and tools would lose the shorter
      // form.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addCommerceItem", new String[] { "atg.commerce.order.CommerceItem", "int" }, null), new ParameterDescriptor[] { parameterDescriptor, parameterDescriptor0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addCommerceItem:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCommerceItemId");

      // Removal is requested with a java.lang.String parameter, an id, not a CommerceItem. The
      // type list must match OrderImpl's declared parameter for the lookup to target this method.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeCommerceItem", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeCommerceItem:");
      throwable.printStackTrace();
    }

    try
    {
      // No arguments, so the type list is null and no parameter descriptors are built; the entry
      // is hidden.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeAllCommerceItems", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeAllCommerceItems:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pItem");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.repositionCommerceItem.param0.shortDescription"));

      ParameterDescriptor parameterDescriptor0 = new ParameterDescriptor();
      parameterDescriptor0.setName("pNewIndex");
      parameterDescriptor0.setShortDescription(mResourceBundle.getString("OrderImpl.repositionCommerceItem.param1.shortDescription"));

      // The only commerce-item method here with described parameters, using keys param0 and
      // param1. A missing param1 key drops the whole method even though param0 was read
      // successfully, because both lookups run before the put.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "repositionCommerceItem", new String[] { "atg.commerce.order.CommerceItem", "int" }, null), new ParameterDescriptor[] { parameterDescriptor, parameterDescriptor0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.repositionCommerceItem:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCommerceItemId");

      // Lookup by id is hidden, while the list getter getCommerceItems is visible and expert.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCommerceItem", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCommerceItem:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCatalogRefId");

      // Takes a catalog reference id string and is hidden. It is keyed separately from
      // getCommerceItem, because the method name differs even though both take one String.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCommerceItemsByCatalogRefId", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCommerceItemsByCatalogRefId:");
      throwable.printStackTrace();
    }

    try
    {
      // getCommerceItemCount and getTotalCommerceItemCount are both visible, not expert and
      // described, under different keys, so either can be missing from the method list without
      // affecting the other.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCommerceItemCount", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getCommerceItemCount.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCommerceItemCount:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getTotalCommerceItemCount", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getTotalCommerceItemCount.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getTotalCommerceItemCount:");
      throwable.printStackTrace();
    }

    try
    {
      // Expert and described. The shipping group methods repeat the commerce item pattern: two add
      // overloads, removal by id, remove all, lookup by id and a visible count.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getShippingGroups", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getShippingGroups.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getShippingGroups:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pShippingGroup");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addShippingGroup", new String[] { "atg.commerce.order.ShippingGroup" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addShippingGroup:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pShippingGroup");

      ParameterDescriptor parameterDescriptor0 = new ParameterDescriptor();
      parameterDescriptor0.setName("pIndex");

      // The second type name is int, a primitive. The array must list the CommerceItem-like
      // argument first and the int second, in the declared order of OrderImpl's parameters.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addShippingGroup", new String[] { "atg.commerce.order.ShippingGroup", "int" }, null), new ParameterDescriptor[] { parameterDescriptor, parameterDescriptor0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addShippingGroup:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pShippingGroupId");

      // Removal by shipping group id string, hidden and undescribed.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeShippingGroup", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeShippingGroup:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeAllShippingGroups", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeAllShippingGroups:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pShippingGroupId");

      // Lookup of a single shipping group by id is hidden, while the list getter above is visible.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getShippingGroup", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getShippingGroup:");
      throwable.printStackTrace();
    }

    try
    {
      // Visible and described, so it reads OrderImpl.getShippingGroupCount.shortDescription.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getShippingGroupCount", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getShippingGroupCount.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getShippingGroupCount:");
      throwable.printStackTrace();
    }

    try
    {
      // Payment groups mirror shipping groups block for block, so changes to one family's flags
      // leave the other's as they are.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getPaymentGroups", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getPaymentGroups.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getPaymentGroups:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPaymentGroup");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addPaymentGroup", new String[] { "atg.commerce.order.PaymentGroup" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addPaymentGroup:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPaymentGroup");

      ParameterDescriptor parameterDescriptor0 = new ParameterDescriptor();
      parameterDescriptor0.setName("pIndex");

      // Same two-argument layout as the shipping group overload, with PaymentGroup as the first
      // type name.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addPaymentGroup", new String[] { "atg.commerce.order.PaymentGroup", "int" }, null), new ParameterDescriptor[] { parameterDescriptor, parameterDescriptor0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addPaymentGroup:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPaymentGroupId");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removePaymentGroup", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removePaymentGroup:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeAllPaymentGroups", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeAllPaymentGroups:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPaymentGroupId");

      // Hidden lookup by payment group id; the count getter that follows is visible.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getPaymentGroup", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getPaymentGroup:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getPaymentGroupCount", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getPaymentGroupCount.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getPaymentGroupCount:");
      throwable.printStackTrace();
    }

    try
    {
      // Expert and described, matching the read-only expert costCenters property.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCostCenters", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getCostCenters.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCostCenters:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCostCenter");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addCostCenter", new String[] { "atg.commerce.order.CostCenter" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addCostCenter:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCostCenter");

      ParameterDescriptor parameterDescriptor0 = new ParameterDescriptor();
      parameterDescriptor0.setName("pIndex");

      // Cost center overload with CostCenter and int. Both add forms are hidden and undescribed.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addCostCenter", new String[] { "atg.commerce.order.CostCenter", "int" }, null), new ParameterDescriptor[] { parameterDescriptor, parameterDescriptor0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addCostCenter:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCostCenterId");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeCostCenter", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeCostCenter:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeAllCostCenters", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeAllCostCenters:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCostCenterId");

      // Hidden lookup of one cost center by id string.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCostCenter", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCostCenter:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCostCenterCount", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getCostCenterCount.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCostCenterCount:");
      throwable.printStackTrace();
    }

    try
    {
      // getRelationships and getRelationshipCount are both expert here, unlike the shipping,
      // payment and cost center count getters.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getRelationships", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getRelationships.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getRelationships:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pRelationship");

      // The parameter type is the general atg.commerce.order.Relationship, not one of the specific
      // relationship types used further down.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addRelationship", new String[] { "atg.commerce.order.Relationship" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pRelationship");

      ParameterDescriptor parameterDescriptor0 = new ParameterDescriptor();
      parameterDescriptor0.setName("pIndex");

      // Two-argument form of addRelationship, hidden. Its key must differ from the one-argument
      // form's for both to survive.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addRelationship", new String[] { "atg.commerce.order.Relationship", "int" }, null), new ParameterDescriptor[] { parameterDescriptor, parameterDescriptor0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pRelationshipId");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeRelationship", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeAllRelationships", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeAllRelationships:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pRelationshipId");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getRelationship", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      // Expert and described. The property generator also marks relationshipCount as expert.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getRelationshipCount", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getRelationshipCount.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getRelationshipCount:");
      throwable.printStackTrace();
    }

    try
    {
      // Expert and described. The add, remove and lookup methods for payment group relationships
      // follow, all hidden.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getPaymentGroupRelationships", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getPaymentGroupRelationships.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getPaymentGroupRelationships:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPaymentGroupRelationship");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addPaymentGroupRelationship", new String[] { "atg.commerce.order.PaymentGroupRelationship" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addPaymentGroupRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPaymentGroupRelationship");

      ParameterDescriptor parameterDescriptor0 = new ParameterDescriptor();
      parameterDescriptor0.setName("pIndex");

      // Overload taking a PaymentGroupRelationship and an int, hidden and undescribed.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addPaymentGroupRelationship", new String[] { "atg.commerce.order.PaymentGroupRelationship", "int" }, null), new ParameterDescriptor[] { parameterDescriptor, parameterDescriptor0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addPaymentGroupRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPaymentGroupRelationshipId");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removePaymentGroupRelationship", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removePaymentGroupRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      // No arguments, hidden. Its name distinguishes it from the id-based
      // removePaymentGroupRelationship above.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeAllPaymentGroupRelationships", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeAllPaymentGroupRelationships:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPaymentGroupRelationshipId");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getPaymentGroupRelationship", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getPaymentGroupRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getPaymentGroupRelationshipCount", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getPaymentGroupRelationshipCount.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getPaymentGroupRelationshipCount:");
      throwable.printStackTrace();
    }

    try
    {
      // Expert and described, matching the expert costCenterRelationships property.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCostCenterRelationships", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getCostCenterRelationships.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCostCenterRelationships:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCostCenterRelationship");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addCostCenterRelationship", new String[] { "atg.commerce.order.CostCenterRelationship" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addCostCenterRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCostCenterRelationship");

      ParameterDescriptor parameterDescriptor0 = new ParameterDescriptor();
      parameterDescriptor0.setName("pIndex");

      // Overload taking a CostCenterRelationship and an int, hidden and undescribed.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addCostCenterRelationship", new String[] { "atg.commerce.order.CostCenterRelationship", "int" }, null), new ParameterDescriptor[] { parameterDescriptor, parameterDescriptor0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addCostCenterRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCostCenterRelationshipId");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeCostCenterRelationship", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeCostCenterRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "removeAllCostCenterRelationships", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.removeAllCostCenterRelationships:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pCostCenterRelationshipId");

      // Hidden lookup of one cost center relationship by id; the count getter that follows is
      // expert.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCostCenterRelationship", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCostCenterRelationship:");
      throwable.printStackTrace();
    }

    try
    {
      // Expert and described under OrderImpl.getCostCenterRelationshipCount.shortDescription.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getCostCenterRelationshipCount", null, null));

      methodDescriptor.setExpert(true);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getCostCenterRelationshipCount.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getCostCenterRelationshipCount:");
      throwable.printStackTrace();
    }

    try
    {
      // No arguments, hidden and undescribed, so this block reads no bundle key.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "invalidateOrder", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.invalidateOrder:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("o");
      // Both parameters of update are described, with param0 and param1 keys, so both keys must
      // exist for the method to be registered.
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.update.param0.shortDescription"));

      ParameterDescriptor parameterDescriptor0 = new ParameterDescriptor();
      parameterDescriptor0.setName("arg");
      parameterDescriptor0.setShortDescription(mResourceBundle.getString("OrderImpl.update.param1.shortDescription"));

      // The type list, java.util.Observable then java.lang.Object, matches the parameter list of
      // java.util.Observer.update. Reversing the two names would request a different signature.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "update", new String[] { "java.util.Observable", "java.lang.Object" }, null), new ParameterDescriptor[] { parameterDescriptor, parameterDescriptor0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.update:");
      throwable.printStackTrace();
    }

    try
    {
      // getSaveAllProperties and setSaveAllProperties are both hidden, matching the hidden
      // saveAllProperties property.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getSaveAllProperties", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getSaveAllProperties:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pSaveAllProperties");

      // The parameter is the primitive boolean, written as boolean, matching the property
      // generator's setter request.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setSaveAllProperties", new String[] { "boolean" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setSaveAllProperties:");
      throwable.printStackTrace();
    }

    try
    {
      // isChanged and setChanged are hidden, like the changed property.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "isChanged", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.isChanged:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pChanged");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setChanged", new String[] { "boolean" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setChanged:");
      throwable.printStackTrace();
    }

    try
    {
      // Hidden, like the read-only changedProperties property, which also has no description.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getChangedProperties", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getChangedProperties:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPropertyName");

      // Takes a property name string and is hidden; clearChangedProperties, just below, takes no
      // arguments.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "addChangedProperty", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.addChangedProperty:");
      throwable.printStackTrace();
    }

    try
    {
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "clearChangedProperties", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.clearChangedProperties:");
      throwable.printStackTrace();
    }

    try
    {
      // getRepositoryItem and setRepositoryItem are hidden, matching the hidden repositoryItem
      // property.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getRepositoryItem", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getRepositoryItem:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pRepositoryItem");

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setRepositoryItem", new String[] { "atg.repository.MutableRepositoryItem" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setRepositoryItem:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPropertyName");

      // Generic lookup by property name, hidden. Its parameter label pPropertyName is undescribed.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getPropertyValue", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getPropertyValue:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pPropertyName");

      ParameterDescriptor parameterDescriptor0 = new ParameterDescriptor();
      parameterDescriptor0.setName("pPropertyValue");
      // Only the second argument of setPropertyValue is described, so the bundle needs only the
      // param1 key for this entry.
      parameterDescriptor0.setShortDescription(mResourceBundle.getString("OrderImpl.setPropertyValue.param1.shortDescription"));

      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setPropertyValue", new String[] { "java.lang.String", "java.lang.Object" }, null), new ParameterDescriptor[] { parameterDescriptor, parameterDescriptor0 });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setPropertyValue:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pOrder");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.equals.param0.shortDescription"));

      // The parameter type is java.lang.Object, which identifies the equals override rather than
      // an overload taking a narrower type. The label pOrder and its param0 description are
      // metadata only.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "equals", new String[] { "java.lang.Object" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.equals:");
      throwable.printStackTrace();
    }

    try
    {
      // Hidden and undescribed, like hashCode.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "toString", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.toString:");
      throwable.printStackTrace();
    }

    try
    {
      // Visible and described, matching the visible organizationId property.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "getOrganizationId", null, null));

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.getOrganizationId.shortDescription"));

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.getOrganizationId:");
      throwable.printStackTrace();
    }

    try
    {
      ParameterDescriptor parameterDescriptor = new ParameterDescriptor();

      parameterDescriptor.setName("pOrganizationId");
      parameterDescriptor.setShortDescription(mResourceBundle.getString("OrderImpl.setOrganizationId.param0.shortDescription"));

      // The last method entry. Like the other set methods apart from setTransientData, it is
      // hidden; its parameter description key is
      // OrderImpl.setOrganizationId.param0.shortDescription.
      MethodDescriptor methodDescriptor = new MethodDescriptor(methodReferenceFor(OrderImpl.class, "setOrganizationId", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameterDescriptor });

      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      map.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    }
    catch (Throwable throwable) {
      System.err.println("Error adding method descriptor atg.commerce.order.OrderImpl.setOrganizationId:");
      throwable.printStackTrace();
    }

    // Every entry that survived its try block is merged here with superclass method metadata. This
    // is the only write to methodDescriptors in this method, so a throw from getOrderImplBeanInfo
    // or the merge leaves the cache null for a retry.
    methodDescriptors = mergeSuperclassMethodBeanInfos(OrderImpl.class, orderImplBeanInfo, map);
  }

  /**
   * Builds no event-set descriptors of its own. An empty map goes through the same merge, so the
   * event sets for OrderImpl are exactly what mergeSuperclassEventSetBeanInfos returns.
   */
  private void generateEventSetDescriptorData() {
    OrderImplBeanInfo orderImplBeanInfo = getOrderImplBeanInfo();
    // Left empty: no try blocks add to it before the merge.
    ConcurrentHashMap map = new ConcurrentHashMap();

    // Assigning the merge result caches it in the static field, so later getEventSetDescriptors
    // calls skip this method while the value is non-null.
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(OrderImpl.class, orderImplBeanInfo, map);
  }
}
