/*
 * Describes OrderManager to the JavaBeans introspection machinery by supplying a bean descriptor
 * and event set, method and property descriptors, each built the first time its getter finds the
 * matching static field null. Every generate step first fetches a shared instance through
 * getOrderManagerBeanInfo, which also loads the resource bundle that the property step later
 * reads. Property descriptors are built one try block at a time into a name-keyed map, given their
 * flags, and passed with the class to inherited merge helpers whose return values fill the static
 * fields. Event sets and methods get only what those helpers return. Because the fields are
 * static, all instances share one set of descriptors, and the setters overwrite that shared set
 * directly.
 */
package atg.commerce.order;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * methodReferenceFor and the mergeSuperclass helpers called below are not defined in this class,
 * so they come from GeneratedBeanInfo. The four public getters use the names and return types of
 * the java.beans BeanInfo methods.
 */
public class OrderManagerBeanInfo extends GeneratedBeanInfo
{
  /**
   * Static caches, one per kind of descriptor, shared by every instance. Null means that kind has
   * not been generated yet, and the matching getter fills it on its first call.
   */
  static BeanDescriptor beanDescriptor = null;
  /**
   * Filled only from the event set helper's return value, because no event sets are declared in
   * this class.
   */
  static EventSetDescriptor[] eventSetDescriptors = null;
  static MethodDescriptor[] methodDescriptors = null;
  /**
   * Holds what the merge helper returns for the name-keyed table built in
   * generatePropertyDescriptorData. This class replaces the array as a whole and never edits it in
   * place.
   */
  static PropertyDescriptor[] propertyDescriptors = null;

  /**
   * Set once by _initResourceBundle and then read directly, with no null check, while the
   * debugOrderRepositoryItemUpdateTransaction descriptor is built. It must therefore be loaded
   * before property generation reaches that step.
   */
  static ResourceBundle mResourceBundle;

  /** The shared instance that the descriptors are built on */
  static OrderManagerBeanInfo mBeanInfo = null;

  /**
   * Loads the bundle of the descriptors' texts once.
   */
  private static synchronized ResourceBundle _initResourceBundle() {
    // The check runs inside the synchronized method, so concurrent first callers cause only one
    // load. Later calls return the cached bundle without calling getBundle again.
    if (mResourceBundle == null) {
      // getBundle looks up the base name for the default locale and throws
      // MissingResourceException when no bundle exists. Neither this method nor its callers catch
      // that exception, so it ends whichever generate step asked for the bundle and leaves
      // mResourceBundle null for a later retry.
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.order.OrderBeanInfoResources");
    }
    return mResourceBundle;
  }

  /**
   * Returns the shared instance, after loading the bundle.
   */
  private OrderManagerBeanInfo getOrderManagerBeanInfo() {
    // Runs before the instance check so that every generate step has the bundle loaded, even when
    // the shared instance already exists. The property step relies on this before it reads
    // mResourceBundle.
    _initResourceBundle();
    // The shared instance is created once and then reused. It may be a different object from the
    // one whose getter started generation, but every descriptor field is static, so both see the
    // same results.
    if (mBeanInfo == null) {
      mBeanInfo = new OrderManagerBeanInfo();
    }
    return mBeanInfo;
  }

  /**
   * Generate the bean descriptor.
   */
  private void generateBeanDescriptorData() {
    OrderManagerBeanInfo beanInfo = getOrderManagerBeanInfo();
    // Only the bean class is passed, so no customizer class is attached to the descriptor.
    beanDescriptor = new BeanDescriptor(OrderManager.class);
    // beanDescriptor is static, so this call writes the same field that was assigned just above.
    // The field is already non-null when the helper on the next line runs, so if the helper reads
    // it through getBeanDescriptor, that getter returns it instead of starting generation again.
    beanInfo.setBeanDescriptor(beanDescriptor);
    // The helper's return value, if any, is not stored here; whatever it changes, it changes
    // through the class and the shared instance it is given.
    mergeSuperclassAttributeBeanInfos(OrderManager.class, beanInfo);
  }

  /**
   * Generate the event set descriptors: those of the superclasses.
   */
  private void generateEventSetDescriptorData() {
    OrderManagerBeanInfo beanInfo = getOrderManagerBeanInfo();
    // A new empty map is passed, so nothing declared in this class is offered to the merge. The
    // cached array is exactly what the helper returns, and the map is dropped after the call.
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(OrderManager.class, beanInfo, new ConcurrentHashMap());
  }

  /**
   * Generate the method descriptors: those of the superclasses.
   */
  private void generateMethodDescriptorData() {
    OrderManagerBeanInfo beanInfo = getOrderManagerBeanInfo();
    // Same pattern as the event sets: an empty table goes in, and the helper's return value
    // becomes the cached method descriptors.
    methodDescriptors = mergeSuperclassMethodBeanInfos(OrderManager.class, beanInfo, new ConcurrentHashMap());
  }

  /**
   * Generate property descriptor data.
   */
  private void generatePropertyDescriptorData() {
    OrderManagerBeanInfo beanInfo = getOrderManagerBeanInfo();
    // Collects this class's descriptors keyed by property name. A later put under an existing name
    // would replace the earlier descriptor. The map has no defined iteration order, so the order
    // of the blocks below does not order the entries. A property whose block fails is simply
    // absent from the map.
    ConcurrentHashMap table = new ConcurrentHashMap();
    try {
      // Every block follows one pattern. The reader is looked up with no parameter-type list and
      // the property type as its return type; the writer is looked up with a one-element list
      // holding that same type name and void. Here both name atg.service.util.CurrentDate. The
      // standard PropertyDescriptor constructor throws IntrospectionException when reader and
      // writer types disagree, and the catch below turns that into a printed error and a skipped
      // property.
      PropertyDescriptor pd = new PropertyDescriptor("currentDate",
                                  methodReferenceFor(OrderManager.class, "getCurrentDate", null, "atg.service.util.CurrentDate"),
                                  methodReferenceFor(OrderManager.class, "setCurrentDate", new String [] {"atg.service.util.CurrentDate"}, "void")
                                  );
      // Neither bound nor constrained, so the descriptor declares that changes to the property
      // fire neither PropertyChangeEvents nor vetoable changes.
      pd.setBound(false);
      pd.setConstrained(false);
      // No editor class is named, so this descriptor carries no editor of its own.
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      // Hidden and not expert, so tools that honour the hidden flag leave the property out of what
      // they show people. Every block here uses this setting except
      // debugOrderRepositoryItemUpdateTransaction.
      pd.setHidden(true);
      // Keyed by the descriptor's own name, so the key always matches the constructor's first
      // argument.
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.currentDate:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderPaymentGroupsPropertyName",
                                  methodReferenceFor(OrderManager.class, "getOrderPaymentGroupsPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setOrderPaymentGroupsPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      // The printed property name has to be kept in step with the constructor's first argument;
      // otherwise a failure is reported under the wrong property.
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.orderPaymentGroupsPropertyName:");
      t.printStackTrace();
    }
    try {
      // Read-only property: the writer argument is null, which the standard constructor accepts.
      // The descriptor has only a reader returning javax.naming.InitialContext, and no setter is
      // looked up.
      PropertyDescriptor pd = new PropertyDescriptor("JNDIContext",
                                  methodReferenceFor(OrderManager.class, "getJNDIContext", null, "javax.naming.InitialContext"),
                                  null
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.JNDIContext:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderShippingGroupsPropertyName",
                                  methodReferenceFor(OrderManager.class, "getOrderShippingGroupsPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setOrderShippingGroupsPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.orderShippingGroupsPropertyName:");
      t.printStackTrace();
    }
    try {
      // Unlike the read-only properties, which pass a null writer, this one has both reader and
      // writer, each named with the fully qualified manager type.
      PropertyDescriptor pd = new PropertyDescriptor("paymentGroupManager",
                                  methodReferenceFor(OrderManager.class, "getPaymentGroupManager", null, "atg.commerce.order.PaymentGroupManager"),
                                  methodReferenceFor(OrderManager.class, "setPaymentGroupManager", new String [] {"atg.commerce.order.PaymentGroupManager"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.paymentGroupManager:");
      t.printStackTrace();
    }
    try {
      // Another read-only property, typed as OrderManager itself. With no writer, a tool cannot
      // set it through this descriptor.
      PropertyDescriptor pd = new PropertyDescriptor("orderManager",
                                  methodReferenceFor(OrderManager.class, "getOrderManager", null, "atg.commerce.order.OrderManager"),
                                  null
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.orderManager:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("commerceItemItemDescriptorName",
                                  methodReferenceFor(OrderManager.class, "getCommerceItemItemDescriptorName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setCommerceItemItemDescriptorName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.commerceItemItemDescriptorName:");
      t.printStackTrace();
    }
    try {
      // For a primitive type the name is plain boolean, used both as the reader's return type and
      // as the writer's single parameter type. The reader here is named with get rather than is.
      PropertyDescriptor pd = new PropertyDescriptor("defaultOrderByDirection",
                                  methodReferenceFor(OrderManager.class, "getDefaultOrderByDirection", null, "boolean"),
                                  methodReferenceFor(OrderManager.class, "setDefaultOrderByDirection", new String [] {"boolean"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.defaultOrderByDirection:");
      t.printStackTrace();
    }
    try {
      // Read-only, like JNDIContext and orderManager: the writer is null, so only getCatalogTools
      // is referenced.
      PropertyDescriptor pd = new PropertyDescriptor("catalogTools",
                                  methodReferenceFor(OrderManager.class, "getCatalogTools", null, "atg.commerce.catalog.CatalogTools"),
                                  null
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.catalogTools:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderItemDescriptorName",
                                  methodReferenceFor(OrderManager.class, "getOrderItemDescriptorName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setOrderItemDescriptorName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.orderItemDescriptorName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderSiteIdPropertyName",
                                  methodReferenceFor(OrderManager.class, "getOrderSiteIdPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setOrderSiteIdPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.orderSiteIdPropertyName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderVersionPropertyName",
                                  methodReferenceFor(OrderManager.class, "getOrderVersionPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setOrderVersionPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.orderVersionPropertyName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("shippingGroupManager",
                                  methodReferenceFor(OrderManager.class, "getShippingGroupManager", null, "atg.commerce.order.ShippingGroupManager"),
                                  methodReferenceFor(OrderManager.class, "setShippingGroupManager", new String [] {"atg.commerce.order.ShippingGroupManager"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.shippingGroupManager:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("shippingGroupOrderPropertyName",
                                  methodReferenceFor(OrderManager.class, "getShippingGroupOrderPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setShippingGroupOrderPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.shippingGroupOrderPropertyName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderCostCentersPropertyName",
                                  methodReferenceFor(OrderManager.class, "getOrderCostCentersPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setOrderCostCentersPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.orderCostCentersPropertyName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("costCenterOrderPropertyName",
                                  methodReferenceFor(OrderManager.class, "getCostCenterOrderPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setCostCenterOrderPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.costCenterOrderPropertyName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("commerceItemManager",
                                  methodReferenceFor(OrderManager.class, "getCommerceItemManager", null, "atg.commerce.order.CommerceItemManager"),
                                  methodReferenceFor(OrderManager.class, "setCommerceItemManager", new String [] {"atg.commerce.order.CommerceItemManager"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.commerceItemManager:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderCommerceItemsPropertyName",
                                  methodReferenceFor(OrderManager.class, "getOrderCommerceItemsPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setOrderCommerceItemsPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.orderCommerceItemsPropertyName:");
      t.printStackTrace();
    }
    try {
      // Unlike its neighbours, this boolean property is made visible to tools and carries extra
      // metadata: a short description from the bundle and a named attribute.
      PropertyDescriptor pd = new PropertyDescriptor("debugOrderRepositoryItemUpdateTransaction",
                                  methodReferenceFor(OrderManager.class, "getDebugOrderRepositoryItemUpdateTransaction", null, "boolean"),
                                  methodReferenceFor(OrderManager.class, "setDebugOrderRepositoryItemUpdateTransaction", new String [] {"boolean"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      // The only block that leaves hidden false, so this is the one property here that tools
      // honouring the flag will show.
      pd.setHidden(false);
      // Reads mResourceBundle directly, which is why the bundle must already be loaded. getString
      // throws MissingResourceException for a missing key, and the catch below then drops the
      // whole descriptor, not just its description.
      pd.setShortDescription(mResourceBundle.getString("OrderManager.debugOrderRepositoryItemUpdateTransaction.shortDescription"));
      // setValue stores a named attribute on the descriptor beside the standard flags. The
      // standard expert flag stays false, so a tool has to read PCCexpert by name to see the value
      // true.
      pd.setValue("PCCexpert", "true");
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.debugOrderRepositoryItemUpdateTransaction:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("pipelineManager",
                                  methodReferenceFor(OrderManager.class, "getPipelineManager", null, "atg.service.pipeline.PipelineManager"),
                                  null
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.pipelineManager:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("paymentGroupOrderPropertyName",
                                  methodReferenceFor(OrderManager.class, "getPaymentGroupOrderPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setPaymentGroupOrderPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.paymentGroupOrderPropertyName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("relationshipItemDescriptorName",
                                  methodReferenceFor(OrderManager.class, "getRelationshipItemDescriptorName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setRelationshipItemDescriptorName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.relationshipItemDescriptorName:");
      t.printStackTrace();
    }
    try {
      // Array-typed properties name their type with brackets, java.lang.String[], both as the
      // reader's return type and as the writer's parameter type.
      PropertyDescriptor pd = new PropertyDescriptor("validProcessOrderErrorStates",
                                  methodReferenceFor(OrderManager.class, "getValidProcessOrderErrorStates", null, "java.lang.String[]"),
                                  methodReferenceFor(OrderManager.class, "setValidProcessOrderErrorStates", new String [] {"java.lang.String[]"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.validProcessOrderErrorStates:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("siteGroupManager",
                                  methodReferenceFor(OrderManager.class, "getSiteGroupManager", null, "atg.multisite.SiteGroupManager"),
                                  methodReferenceFor(OrderManager.class, "setSiteGroupManager", new String [] {"atg.multisite.SiteGroupManager"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.siteGroupManager:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderQueries",
                                  methodReferenceFor(OrderManager.class, "getOrderQueries", null, "atg.commerce.order.OrderQueries"),
                                  methodReferenceFor(OrderManager.class, "setOrderQueries", new String [] {"atg.commerce.order.OrderQueries"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.orderQueries:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("handlingInstructionManager",
                                  methodReferenceFor(OrderManager.class, "getHandlingInstructionManager", null, "atg.commerce.order.HandlingInstructionManager"),
                                  methodReferenceFor(OrderManager.class, "setHandlingInstructionManager", new String [] {"atg.commerce.order.HandlingInstructionManager"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.handlingInstructionManager:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("paymentGroupItemDescriptorName",
                                  methodReferenceFor(OrderManager.class, "getPaymentGroupItemDescriptorName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setPaymentGroupItemDescriptorName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.paymentGroupItemDescriptorName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("defaultLocale",
                                  methodReferenceFor(OrderManager.class, "getDefaultLocale", null, "java.util.Locale"),
                                  methodReferenceFor(OrderManager.class, "setDefaultLocale", new String [] {"java.util.Locale"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.defaultLocale:");
      t.printStackTrace();
    }
    try {
      // The reader is passed explicitly as isCreateSGRelationshipsOnMerge, following the is-prefix
      // convention for boolean readers. The other boolean properties above use get-named readers.
      PropertyDescriptor pd = new PropertyDescriptor("createSGRelationshipsOnMerge",
                                  methodReferenceFor(OrderManager.class, "isCreateSGRelationshipsOnMerge", null, "boolean"),
                                  methodReferenceFor(OrderManager.class, "setCreateSGRelationshipsOnMerge", new String [] {"boolean"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.createSGRelationshipsOnMerge:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderTools",
                                  methodReferenceFor(OrderManager.class, "getOrderTools", null, "atg.commerce.order.OrderTools"),
                                  methodReferenceFor(OrderManager.class, "setOrderTools", new String [] {"atg.commerce.order.OrderTools"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.orderTools:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("relationshipOrderPropertyName",
                                  methodReferenceFor(OrderManager.class, "getRelationshipOrderPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setRelationshipOrderPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.relationshipOrderPropertyName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("costCenterItemDescriptorName",
                                  methodReferenceFor(OrderManager.class, "getCostCenterItemDescriptorName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setCostCenterItemDescriptorName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.costCenterItemDescriptorName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderRelationshipsPropertyName",
                                  methodReferenceFor(OrderManager.class, "getOrderRelationshipsPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setOrderRelationshipsPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.orderRelationshipsPropertyName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("defaultOrderByProperty",
                                  methodReferenceFor(OrderManager.class, "getDefaultOrderByProperty", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setDefaultOrderByProperty", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.defaultOrderByProperty:");
      t.printStackTrace();
    }
    try {
      // A second array-typed property, using the same bracketed type name as
      // validProcessOrderErrorStates.
      PropertyDescriptor pd = new PropertyDescriptor("validOrderProcessingStates",
                                  methodReferenceFor(OrderManager.class, "getValidOrderProcessingStates", null, "java.lang.String[]"),
                                  methodReferenceFor(OrderManager.class, "setValidOrderProcessingStates", new String [] {"java.lang.String[]"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.validOrderProcessingStates:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("commerceItemOrderPropertyName",
                                  methodReferenceFor(OrderManager.class, "getCommerceItemOrderPropertyName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setCommerceItemOrderPropertyName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.commerceItemOrderPropertyName:");
      t.printStackTrace();
    }
    try {
      PropertyDescriptor pd = new PropertyDescriptor("shippingGroupItemDescriptorName",
                                  methodReferenceFor(OrderManager.class, "getShippingGroupItemDescriptorName", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setShippingGroupItemDescriptorName", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.shippingGroupItemDescriptorName:");
      t.printStackTrace();
    }
    try {
      // Last block. Whatever the table holds after it, including nothing if every block failed, is
      // what reaches the merge below.
      PropertyDescriptor pd = new PropertyDescriptor("userPricingModelsPath",
                                  methodReferenceFor(OrderManager.class, "getUserPricingModelsPath", null, "java.lang.String"),
                                  methodReferenceFor(OrderManager.class, "setUserPricingModelsPath", new String [] {"java.lang.String"}, "void")
                                  );
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      table.put(pd.getName(), pd);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.OrderManager.userPricingModelsPath:");
      t.printStackTrace();
    }

    // The table goes to the helper together with the class and the shared instance, and the
    // helper's return value replaces the cached property descriptors. During generation, this is
    // the only place the property cache is filled.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(OrderManager.class, beanInfo, table);
  }

  /**
   * Returns the bean descriptor, generating it on first use.
   * @return BeanDescriptor
   */
  public BeanDescriptor getBeanDescriptor() {
    // Lazy build: on the first call the field is null, so generation runs and stores the
    // descriptor. A second call finds the field set and returns the same object without rebuilding
    // it.
    if (beanDescriptor == null) {
      generateBeanDescriptorData();
    }
    return beanDescriptor;
  }

  /**
   * Set bean descriptor.
   * @param newBeanDescriptor
   */
  public void setBeanDescriptor(BeanDescriptor newBeanDescriptor) {
    // Writes the static field, so the value is seen through every instance. Setting null makes the
    // next getBeanDescriptor call rebuild the descriptor; setting a value skips generation
    // entirely.
    beanDescriptor = newBeanDescriptor;
  }

  /**
   * Returns the event set descriptors.
   * @return EventSetDescriptor[]
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    // Same lazy check. Only the helper's result is cached, so if the helper returns null, the next
    // call generates again.
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData();
    }
    return eventSetDescriptors;
  }

  /**
   * Set event set descriptors.
   * @param newEventSetDescriptors
   */
  public void setEventSetDescriptors(EventSetDescriptor[] newEventSetDescriptors) {
    // Overwrites the shared cache. Passing null forces the next getEventSetDescriptors call to
    // rebuild.
    eventSetDescriptors = newEventSetDescriptors;
  }

  /**
   * Returns the public method descriptors.
   * @return MethodDescriptor[]
   */
  public MethodDescriptor[] getMethodDescriptors() {
    // The first call builds the array from the helper. Later calls return the cached array itself;
    // no copy is made here.
    if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }
    return methodDescriptors;
  }

  /**
   * Set method descriptors.
   * @param newMethodDescriptors
   */
  public void setMethodDescriptors(MethodDescriptor[] newMethodDescriptors) {
    // Overwrites the method cache shared by every instance. Null makes the next getter call
    // rebuild it.
    methodDescriptors = newMethodDescriptors;
  }

  /**
   * Returns the public property descriptors.
   * @return PropertyDescriptor[]
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Property generation is the step that depends on the bundle. If the bundle cannot be found,
    // the exception escapes this getter and the field stays null, so a later call tries the whole
    // build again.
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData();
    }
    return propertyDescriptors;
  }

  /**
   * Set property descriptor
   * @param newPropertyDescriptors
   */
  public void setPropertyDescriptors(PropertyDescriptor[] newPropertyDescriptors) {
    // A supplied array is returned as is by getPropertyDescriptors from then on, in place of the
    // generated descriptors with their flags and bundle description. Null makes the next call
    // rebuild them.
    propertyDescriptors = newPropertyDescriptors;
  }
}
