package atg.commerce.inventory;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bean metadata for RepositoryInventoryManager. All four descriptor kinds live in static fields,
 * so whatever one instance builds or is given is seen by every instance of this class in the same
 * class loader. Each kind is built lazily on first request and then reused until its setter puts
 * null back.
 */
public class RepositoryInventoryManagerBeanInfo extends GeneratedBeanInfo {
    /**
     * Builds one PropertyDescriptor per exposed property, then passes the collected map to
     * mergeSuperclassPropertyBeanInfos and caches the result. Each property sits in its own try
     * block. If one property fails, for example because an accessor was renamed or a parameter
     * type changed, a trace goes to standard error and only that property is dropped. The rest are
     * still registered and the cache is still filled, so the dropped property stays absent until
     * setPropertyDescriptors(null) forces a rebuild.
     */
    private void generatePropertyDescriptorData() {
        // Reused by every block. When a constructor call throws, control jumps to the catch before
        // the put, so a descriptor left over from the previous block is never stored again.
        java.beans.PropertyDescriptor pd;

        final RepositoryInventoryManagerBeanInfo beanInfo = getRepositoryInventoryManagerBeanInfo();

        // Keyed by property name. A second block using a name already present would replace the
        // earlier descriptor without any message. ConcurrentHashMap does not keep insertion order,
        // so the order of the blocks below means nothing for later iteration of this map.
        final ConcurrentHashMap<String, PropertyDescriptor> descriptorMap = new ConcurrentHashMap<String, PropertyDescriptor>();

        // Every block follows the same shape. The getter is named with no parameter types (null)
        // and its return type. The setter is named with one parameter of that same type and a void
        // return. The types are written as strings, so when a signature on
        // RepositoryInventoryManager changes, the matching string here must change with it.
        // Otherwise the lookup in this block can fail and the property drops out, leaving only a
        // stack trace.
        try {
            // The first of the int properties. The getter's return type and the setter's parameter
            // type must both say "int".
            pd = new PropertyDescriptor("millisecondDelayBeforeLockRetry", methodReferenceFor(RepositoryInventoryManager.class, "getMillisecondDelayBeforeLockRetry", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setMillisecondDelayBeforeLockRetry", new String[] { "int" }, "void"));//NO_I18N
                    // Not bound and not constrained, which tells tools to expect no
                    // PropertyChangeEvent or veto for this property. Every block below repeats the
                    // same five settings.
                    pd.setBound(false);
                    pd.setConstrained(false);
                    // No custom editor class is named, so a tool picks an editor by property type.
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    // Hidden, like every property in this file, so tools that honour the flag
                    // leave it out of their normal property listings.
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    // Throwable is caught, not only IntrospectionException, so linkage errors
                    // raised while resolving an accessor or its types are also held to this one
                    // property. The message carries the property name so the failing block can be
                    // found. Keep that name in step when copying a block.
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.millisecondDelayBeforeLockRetry:");
                    t.printStackTrace();}
                    try {
                    // The availabilityStatus...Value properties (Backorderable, InStock,
                    // Discontinued, Derived, OutOfStock, Preorderable) are all int and are spread
                    // through the list. Each one needs its own block, and adding another means
                    // adding another block.
                    pd = new PropertyDescriptor("availabilityStatusBackorderableValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusBackorderableValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusBackorderableValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusBackorderableValue:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("availabilityStatusInStockValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusInStockValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusInStockValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusInStockValue:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("availabilityStatusDiscontinuedValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusDiscontinuedValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusDiscontinuedValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusDiscontinuedValue:");
                    t.printStackTrace();}
                    try {
                    // Unlike the availabilityStatus...Value entries around it, this one is a
                    // String property, so both type strings say java.lang.String.
                    pd = new PropertyDescriptor("availabilityStatusPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusPropertyName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("catalogRefItemType", methodReferenceFor(RepositoryInventoryManager.class, "getCatalogRefItemType", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setCatalogRefItemType", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.catalogRefItemType:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("availabilityStatusDerivedValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusDerivedValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusDerivedValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusDerivedValue:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("availabilityDatePropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityDatePropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityDatePropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityDatePropertyName:");
                    t.printStackTrace();}
                    try {
                    // An int, like millisecondDelayBeforeLockRetry. A change to either bean
                    // signature has to be mirrored here separately.
                    pd = new PropertyDescriptor("maximumRetriesPerRowLock", methodReferenceFor(RepositoryInventoryManager.class, "getMaximumRetriesPerRowLock", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setMaximumRetriesPerRowLock", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.maximumRetriesPerRowLock:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("messageIdSpaceName", methodReferenceFor(RepositoryInventoryManager.class, "getMessageIdSpaceName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setMessageIdSpaceName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.messageIdSpaceName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("ATPDatePropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getATPDatePropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setATPDatePropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.ATPDatePropertyName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("stockLevelPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getStockLevelPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setStockLevelPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.stockLevelPropertyName:");
                    t.printStackTrace();}
                    try {
                    // RqlStatement is named only as a fully qualified string. No import refers to
                    // it, so a rename of that type is not caught at compile time in this file.
                    pd = new PropertyDescriptor("locationCatalogRefIdMatchQuery", methodReferenceFor(RepositoryInventoryManager.class, "getLocationCatalogRefIdMatchQuery", null, "atg.repository.rql.RqlStatement"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setLocationCatalogRefIdMatchQuery", new String[] { "atg.repository.rql.RqlStatement" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.locationCatalogRefIdMatchQuery:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("backorderLevelPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getBackorderLevelPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setBackorderLevelPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.backorderLevelPropertyName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("availabilityStatusOutOfStockValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusOutOfStockValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusOutOfStockValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusOutOfStockValue:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("preorderThresholdPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getPreorderThresholdPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setPreorderThresholdPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.preorderThresholdPropertyName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("inventoryRowLockProperty", methodReferenceFor(RepositoryInventoryManager.class, "getInventoryRowLockProperty", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setInventoryRowLockProperty", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.inventoryRowLockProperty:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("backorderThresholdPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getBackorderThresholdPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setBackorderThresholdPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.backorderThresholdPropertyName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("skuLinkQuantityPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getSkuLinkQuantityPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setSkuLinkQuantityPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.skuLinkQuantityPropertyName:");
                    t.printStackTrace();}
                    try {
                    // The default...Level properties (defaultPreorderLevel, defaultStockLevel,
                    // defaultBackorderLevel) are long, not int. Copying an int block for a new
                    // level property would carry the wrong type string.
                    pd = new PropertyDescriptor("defaultPreorderLevel", methodReferenceFor(RepositoryInventoryManager.class, "getDefaultPreorderLevel", null, "long"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setDefaultPreorderLevel", new String[] { "long" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.defaultPreorderLevel:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("inventoryName", methodReferenceFor(RepositoryInventoryManager.class, "getInventoryName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setInventoryName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.inventoryName:");
                    t.printStackTrace();}
                    try {
                    // catalogRefRepository is typed as atg.repository.Repository, while the
                    // repository property further down is typed as
                    // atg.repository.MutableRepository. Swapping the two type strings when copying
                    // would break both lookups.
                    pd = new PropertyDescriptor("catalogRefRepository", methodReferenceFor(RepositoryInventoryManager.class, "getCatalogRefRepository", null, "atg.repository.Repository"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setCatalogRefRepository", new String[] { "atg.repository.Repository" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.catalogRefRepository:");
                    t.printStackTrace();}
                    try {
                    // Passing null as the write method makes this property read-only. It is the
                    // only property here built without a setter reference. A setter added to the
                    // bean would not appear in this descriptor until a method reference replaces
                    // the null.
                    pd = new PropertyDescriptor("nextMessageId", methodReferenceFor(RepositoryInventoryManager.class, "getNextMessageId", null, "java.lang.String"), //NO_I18N
                    null);//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.nextMessageId:");
                    t.printStackTrace();}
                    try {
                    // Typed as atg.service.idgen.IdGenerator. The getter and setter strings must
                    // name the same type.
                    pd = new PropertyDescriptor("messageIdGenerator", methodReferenceFor(RepositoryInventoryManager.class, "getMessageIdGenerator", null, "atg.service.idgen.IdGenerator"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setMessageIdGenerator", new String[] { "atg.service.idgen.IdGenerator" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.messageIdGenerator:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("ATPQuantityPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getATPQuantityPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setATPQuantityPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.ATPQuantityPropertyName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("inventoryEventPort", methodReferenceFor(RepositoryInventoryManager.class, "getInventoryEventPort", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setInventoryEventPort", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.inventoryEventPort:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("defaultStockLevel", methodReferenceFor(RepositoryInventoryManager.class, "getDefaultStockLevel", null, "long"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setDefaultStockLevel", new String[] { "long" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.defaultStockLevel:");
                    t.printStackTrace();}
                    try {
                    // Typed as MutableRepository, not Repository. See catalogRefRepository above.
                    pd = new PropertyDescriptor("repository", methodReferenceFor(RepositoryInventoryManager.class, "getRepository", null, "atg.repository.MutableRepository"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setRepository", new String[] { "atg.repository.MutableRepository" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.repository:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("itemType", methodReferenceFor(RepositoryInventoryManager.class, "getItemType", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setItemType", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.itemType:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("updateInventoryPort", methodReferenceFor(RepositoryInventoryManager.class, "getUpdateInventoryPort", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setUpdateInventoryPort", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.updateInventoryPort:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("stockThresholdPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getStockThresholdPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setStockThresholdPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.stockThresholdPropertyName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("ATPInformationPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getATPInformationPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setATPInformationPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.ATPInformationPropertyName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("preorderLevelPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getPreorderLevelPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setPreorderLevelPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.preorderLevelPropertyName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("defaultBackorderLevel", methodReferenceFor(RepositoryInventoryManager.class, "getDefaultBackorderLevel", null, "long"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setDefaultBackorderLevel", new String[] { "long" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.defaultBackorderLevel:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("skuLinkItemPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getSkuLinkItemPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setSkuLinkItemPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.skuLinkItemPropertyName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("bundleLinksPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getBundleLinksPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setBundleLinksPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.bundleLinksPropertyName:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("catalogRefIdPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getCatalogRefIdPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setCatalogRefIdPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.catalogRefIdPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Two String properties share the row lock SQL naming, one with a location
                    // prefix and one without. Each has its own accessors and its own block.
                    pd = new PropertyDescriptor("locationInventoryRowLockSQL", methodReferenceFor(RepositoryInventoryManager.class, "getLocationInventoryRowLockSQL", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setLocationInventoryRowLockSQL", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.locationInventoryRowLockSQL:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("inventoryRowLockSQL", methodReferenceFor(RepositoryInventoryManager.class, "getInventoryRowLockSQL", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setInventoryRowLockSQL", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.inventoryRowLockSQL:");
                    t.printStackTrace();}
                    try {
                    pd = new PropertyDescriptor("availabilityStatusPreorderableValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusPreorderableValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusPreorderableValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusPreorderableValue:");
                    t.printStackTrace();}
                    try {
                    // Typed as atg.service.lockmanager.ClientLockManager, which, like the other
                    // service types here, is referenced only by string.
                    pd = new PropertyDescriptor("clientLockManager", methodReferenceFor(RepositoryInventoryManager.class, "getClientLockManager", null, "atg.service.lockmanager.ClientLockManager"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setClientLockManager", new String[] { "atg.service.lockmanager.ClientLockManager" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.clientLockManager:");
                    t.printStackTrace();}
                    try {
                    // The second RqlStatement property. It pairs with
                    // locationCatalogRefIdMatchQuery in type only; each block stands alone.
                    pd = new PropertyDescriptor("catalogRefIdMatchQuery", methodReferenceFor(RepositoryInventoryManager.class, "getCatalogRefIdMatchQuery", null, "atg.repository.rql.RqlStatement"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setCatalogRefIdMatchQuery", new String[] { "atg.repository.rql.RqlStatement" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.catalogRefIdMatchQuery:");
                    t.printStackTrace();}
                    // The static field is assigned once, after every block has run, so a reader of
                    // the getter sees either null or the full merged array, never a partial one.
                    // If the merge throws, the field stays null and the next
                    // getPropertyDescriptors call runs the whole build again.
                    propertyDescriptors = mergeSuperclassPropertyBeanInfos(RepositoryInventoryManager.class, beanInfo, descriptorMap);
                    }
    /**
     * Null means not yet built. getBeanDescriptor treats null as the signal to generate, and
     * setBeanDescriptor(null) restores that state.
     */
    static BeanDescriptor beanDescriptor;

    static EventSetDescriptor[] eventSetDescriptors;

    static MethodDescriptor[] methodDescriptors;

    /**
     * The merged property array shared by all instances. Null means the next
     * getPropertyDescriptors call rebuilds it from scratch.
     */
    static PropertyDescriptor[] propertyDescriptors;


    /**
     * Lazy build on first request. The null check is not done under a lock, so overlapping first
     * calls may each run the generator, with each run writing the field.
     */
    public BeanDescriptor getBeanDescriptor() {
        if (RepositoryInventoryManagerBeanInfo.beanDescriptor == null) {
            generateBeanDescriptorData();
        }
        // Returns whatever the generator or the setter left in the static field, which is the same
        // object for every caller.
        return beanDescriptor;
    }


    /**
     * Set the bean descriptor information for the
     * RepositoryInventoryManager class.
     */
    public void setBeanDescriptor(final BeanDescriptor b) {
        // Writes the shared static field, so the new descriptor applies to every instance. Passing
        // null makes the next getBeanDescriptor call generate again.
        beanDescriptor = b;
    }


    /**
     * Same lazy pattern as getBeanDescriptor: null triggers generation, and overlapping first
     * calls may each generate.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        if (RepositoryInventoryManagerBeanInfo.eventSetDescriptors == null) {
            generateEventSetDescriptorData();
        }
        // The cached array itself is returned, not a copy. Changes a caller makes to its elements
        // are seen by every later caller.
        return eventSetDescriptors;
    }


    /**
     * Set the event set descriptor information for the
     * RepositoryInventoryManager class.
     */
    public void setEventSetDescriptors(final EventSetDescriptor[] es) {
        // Replaces the shared array for all instances. Null sends the next getEventSetDescriptors
        // call back to generation.
        eventSetDescriptors = es;
    }


    /**
     * Same lazy pattern: generation runs only while the static field is null.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if (RepositoryInventoryManagerBeanInfo.methodDescriptors == null) {
            generateMethodDescriptorData();
        }
        // Returns the shared array directly. Callers that modify it change it for everyone.
        return methodDescriptors;
    }


    /**
     * Set the method descriptor information for the
     * RepositoryInventoryManager class.
     */
    public void setMethodDescriptors(final MethodDescriptor[] m) {
        // Replaces the shared array for all instances. Null forces regeneration on the next
        // request.
        methodDescriptors = m;
    }

    /**
     * Runs generatePropertyDescriptorData only while the cache is null. A partly failed build
     * still fills the cache, so the result of that first build is what every later call sees.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (RepositoryInventoryManagerBeanInfo.propertyDescriptors == null) {
            generatePropertyDescriptorData();
        }
        // Returns the shared merged array itself, not a copy, so edits by one caller are visible
        // to all.
        return propertyDescriptors;
    }


    /**
     * Set the property descriptor information for the
     * RepositoryInventoryManager class.
     */
    public void setPropertyDescriptors(final PropertyDescriptor[] pd) {
        // Replaces the shared array for all instances. Passing null is the way to make the next
        // getPropertyDescriptors call rebuild, for example after accessors on
        // RepositoryInventoryManager have changed.
        propertyDescriptors = pd;
    }

}
