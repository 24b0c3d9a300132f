/*
 * Supplies JavaBeans introspection data for InventoryFulfiller: a bean descriptor, event sets,
 * method descriptors and property descriptors, each built lazily when its getter finds the
 * matching static field null. Every build method first calls getInventoryFulfillerBeanInfo, which
 * loads the shared resource bundle and the shared instance. It then reads labels from that bundle
 * by key, records descriptors in a keyed map, and passes the map to an inherited merge helper
 * whose result becomes the cached array. All cached data lives in static fields, so every instance
 * reads and writes the same descriptors, and a setter call changes what later getters return.
 */
package atg.commerce.fulfillment;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extends GeneratedBeanInfo, whose inherited helpers methodReferenceFor, methodSignature and the
 * mergeSuperclass methods are called throughout. This class decides which members of
 * InventoryFulfiller are described, how each is flagged, and which bundle keys label it. Its state
 * is all static, so an instance matters only as the receiver for the getters and setters.
 */
public class InventoryFulfillerBeanInfo extends GeneratedBeanInfo {

	//-------------------------------------
	/**
     * version identifier
     **/
	public static String beanInfoGeneratorVersion = "$Id$";

	//-------------------------------------
	/**
	 * Resource bundle holding display names and descriptions, loaded lazily.
	 **/
	static ResourceBundle mResourceBundle;

	/**
	 * Caches the bundle in the static field on first use. Because the method is static
	 * synchronized, concurrent first callers serialize on the class, so the load runs once unless
	 * it fails. If the bundle cannot be found, getBundle throws MissingResourceException, the
	 * field stays null, and the next call tries again. The build methods read mResourceBundle
	 * directly rather than through this method, so they depend on this having run first.
	 */
	private static synchronized ResourceBundle _initResourceBundle() {
		// The null check lets repeated calls from each build method return the cached bundle
		// without a second getBundle lookup.
		if(mResourceBundle == null)
		{
			// The single-argument getBundle resolves against the default locale at the time of
			// this first call. Because the result is cached, a later change of default locale does
			// not reload the labels.
			mResourceBundle = ResourceBundle.getBundle("atg.commerce.fulfillment.FulfillmentBeanInfoResources");
		}
		// The returned bundle is the same object stored in the static field, so callers that
		// ignore the return value can still read mResourceBundle afterwards.
		return mResourceBundle;
	}

	//-------------------------------------
    // BeanInfo methods
    //-------------------------------------

	/**
	 * Return the shared InventoryFulfillerBeanInfo instance, creating it if needed.
	 **/
	private InventoryFulfillerBeanInfo getInventoryFulfillerBeanInfo()
	{
		// Make sure the resource bundle is initialized.
		_initResourceBundle();
		// The bundle call above must come before any use of mResourceBundle, and every build
		// method calls this first for that reason. The instance returned here may differ from the
		// one whose getter started the build. Because the descriptor fields are static, storing
		// through either instance reaches the same field.
		if(mBeanInfo == null)
		{
			// Creates the shared instance once, the first time the static field is seen as null.
			// No build method is called from here, so creating it does not generate any
			// descriptors.
			mBeanInfo = new InventoryFulfillerBeanInfo();
		}
		// Each build method takes this shared instance and passes it to the inherited merge
		// helpers along with InventoryFulfiller.class.
		return mBeanInfo;
	}

	/**
	 * Builds the BeanDescriptor for InventoryFulfiller, labels it from the bundle, and then hands
	 * it to the inherited attribute merge. In the code shown it is called only from
	 * getBeanDescriptor, and only while beanDescriptor is null.
	 */
	private void generateBeanDescriptorData() {

		// Bean info class instance
		InventoryFulfillerBeanInfo inventoryFulfillerBeanInfo = this.getInventoryFulfillerBeanInfo();

		// The static field is assigned before any bundle lookup. If a key below is missing, the
		// MissingResourceException leaves beanDescriptor already non-null, so a later
		// getBeanDescriptor returns this unlabelled descriptor instead of building it again.
		beanDescriptor = new BeanDescriptor(atg.commerce.fulfillment.InventoryFulfiller.class);
	    // The descriptor is neither expert nor hidden, so tools list the bean in their normal,
	    // non-expert view.
	    beanDescriptor.setExpert(false);
	    beanDescriptor.setHidden(false);
	    // Bean-level keys take the form InventoryFulfiller.<attribute>. No try block surrounds
	    // these two lookups, so a missing key propagates out of getBeanDescriptor, unlike the
	    // per-entry blocks in the other build methods, which catch and print.
	    beanDescriptor.setDisplayName(mResourceBundle.getString("InventoryFulfiller.displayName"));
	    beanDescriptor.setShortDescription(mResourceBundle.getString("InventoryFulfiller.shortDescription"));
		// The shared instance's setter writes the same static field assigned above, so the stored
		// descriptor is identical whichever instance is asked for it later.
		inventoryFulfillerBeanInfo.setBeanDescriptor(beanDescriptor);

		// Merge with super attribute info, if necessary.
		mergeSuperclassAttributeBeanInfos(atg.commerce.fulfillment.InventoryFulfiller.class, inventoryFulfillerBeanInfo);

	} // End of generateBeanDescriptorData()

	/**
	 * Builds the event-set array. No event sets of InventoryFulfiller itself are added, so the map
	 * passed on stays empty and the stored array is whatever the inherited merge returns for the
	 * superclasses.
	 */
	private void generateEventSetDescriptorData() {

		// Bean info class instance
		InventoryFulfillerBeanInfo inventoryFulfillerBeanInfo = this.getInventoryFulfillerBeanInfo();

		//--------------------------------
		// Collect event set descriptors into a name-keyed map.
		//--------------------------------
		@SuppressWarnings("unchecked")
		ConcurrentHashMap eventSetDescriptorMap = new ConcurrentHashMap();

		// Merge with events inherited from superclasses.
		eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.fulfillment.InventoryFulfiller.class, inventoryFulfillerBeanInfo, eventSetDescriptorMap);

	} // End of generateEventSetDescriptorData()

	// Method descriptor data.

	private void generateMethodDescriptorData() {

		// Bean info class instance
		InventoryFulfillerBeanInfo inventoryFulfillerBeanInfo = this.getInventoryFulfillerBeanInfo();

		//--------------------------------
		// Collect method descriptors into a signature-keyed map.
		//--------------------------------
		@SuppressWarnings("unchecked")
		ConcurrentHashMap methodDescriptorMap = new ConcurrentHashMap();

		// Each descriptor has its own try block, so one failing entry, such as a renamed method or
		// a missing bundle key, skips only that entry. The error goes to standard error, the
		// following blocks still run, and that method is absent from the final array.
		try {
			// The array is sized to the method's parameter count, with one ParameterDescriptor per
			// parameter in declaration order; a single boolean parameter gives length 1.
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			// Accessor parameters get only a name. The business methods further down also give
			// each parameter a bundle description.
			myParamDescriptor0.setName("pOutOfStockIsError");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// methodReferenceFor takes the class, the method name, the parameter type names and a
			// return type name, which is null throughout this method. Its result feeds the
			// MethodDescriptor constructor, so it is a java.lang.reflect.Method. Type names are
			// plain strings, so the compiler does not check them against the real signature.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setOutOfStockIsError",
					new String[] {"boolean"},
					null),
				myParams0);
        	// Property setters are hidden as methods. They stay reachable as the write method of
        	// the matching property descriptor built in generatePropertyDescriptorData.
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			// Keys come from methodSignature of the resolved Method, not from the method name; a
			// name-only key would collide for the two shippingGroupHasShipped overloads registered
			// further down. A put with a key already present replaces the earlier descriptor.
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			// The message names the class and the method. The stack trace printed next shows
			// whether the lookup, the constructor or a bundle key failed.
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setOutOfStockIsError:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			// For a no-argument getter the parameter types are null, and the one-argument
			// MethodDescriptor constructor is used, so no ParameterDescriptor array is attached.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"isOutOfStockIsError",
					null,
					null));
        	myDesc.setExpert(false);
        	// A visible method is read from the bundle under
        	// InventoryFulfiller.<method>.shortDescription.
        	myDesc.setHidden(false);
        	// If this key is absent, getString throws after the descriptor is built but before the
        	// put, so the method is left out of the map rather than added without a label.
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.isOutOfStockIsError.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.isOutOfStockIsError:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pAllowPartialShipmentDefault");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// This follows the same pattern as outOfStockIsError: a hidden setter with its
			// parameter named, paired with a visible is-getter below that carries a bundle
			// description.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setAllowPartialShipmentDefault",
					new String[] {"boolean"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setAllowPartialShipmentDefault:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"isAllowPartialShipmentDefault",
					null,
					null));
        	myDesc.setExpert(false);
        	// The is-form getter is listed with its plain name; nothing here derives it from the
        	// property name.
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.isAllowPartialShipmentDefault.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.isAllowPartialShipmentDefault:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pPartialShipPropertyName");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setPartialShipPropertyName",
					new String[] {"java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setPartialShipPropertyName:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			// getPartialShipPropertyName is visible and described. The other getters for names
			// ending in PropertyName, from shipItemRelOrderPropertyName onward, are hidden.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getPartialShipPropertyName",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.getPartialShipPropertyName.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getPartialShipPropertyName:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pModificationHandler");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// Parameter types from other packages are given by fully qualified name. If a name
			// does not match the declared parameter, the lookup fails inside this try block and
			// the entry is logged and skipped.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setModificationHandler",
					new String[] {"atg.commerce.fulfillment.ModificationHandler"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setModificationHandler:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getModificationHandler",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.getModificationHandler.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getModificationHandler:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pInventoryManager");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// InventoryManager comes from atg.commerce.inventory. The same qualified name appears
			// again as the return type when the inventoryManager property is built.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setInventoryManager",
					new String[] {"atg.commerce.inventory.InventoryManager"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setInventoryManager:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			// getInventoryManager is one of the six visible accessor getters. The property
			// descriptor for inventoryManager is also visible, so its visibility as a method
			// matches its visibility as a property.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getInventoryManager",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.getInventoryManager.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getInventoryManager:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pFulfillerName");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// setFulfillerName takes a String, written here as java.lang.String. The lookup
			// receives the fully qualified name, not the short one.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setFulfillerName",
					new String[] {"java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setFulfillerName:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			// The fulfillerName getter is visible and labelled, and the fulfillerName property
			// below is visible too.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getFulfillerName",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.getFulfillerName.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getFulfillerName:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pShipItemRelOrderPropertyName");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setShipItemRelOrderPropertyName",
					new String[] {"java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setShipItemRelOrderPropertyName:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getShipItemRelOrderPropertyName",
					null,
					null));
        	myDesc.setExpert(false);
        	// Unlike the first six getters, this one and the name getters after it are hidden and
        	// have no short description. Their properties are hidden in the property block as
        	// well, so no bundle key is read for any of them.
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getShipItemRelOrderPropertyName:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pShipItemRelShippingGroupPropertyName");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// The shipItemRel setters differ only in name; each resolves to its own Method and map
			// key.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setShipItemRelShippingGroupPropertyName",
					new String[] {"java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setShipItemRelShippingGroupPropertyName:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getShipItemRelShippingGroupPropertyName",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getShipItemRelShippingGroupPropertyName:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pShipItemRelCommerceItemPropertyName");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setShipItemRelCommerceItemPropertyName",
					new String[] {"java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setShipItemRelCommerceItemPropertyName:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getShipItemRelCommerceItemPropertyName",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getShipItemRelCommerceItemPropertyName:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pShipItemRelStatePropertyName");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setShipItemRelStatePropertyName",
					new String[] {"java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setShipItemRelStatePropertyName:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getShipItemRelStatePropertyName",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getShipItemRelStatePropertyName:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pShippingGroupSubmittedDatePropertyName");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// setShippingGroupSubmittedDatePropertyName takes the name as a String, not a Date;
			// the type list passed to the lookup is java.lang.String.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setShippingGroupSubmittedDatePropertyName",
					new String[] {"java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setShippingGroupSubmittedDatePropertyName:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getShippingGroupSubmittedDatePropertyName",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getShippingGroupSubmittedDatePropertyName:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pCommerceItemCatalogRefIdPropertyName");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// Like the other hidden name accessors, this setter names its parameter but reads
			// nothing from the bundle, so a missing key cannot drop it.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setCommerceItemCatalogRefIdPropertyName",
					new String[] {"java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setCommerceItemCatalogRefIdPropertyName:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getCommerceItemCatalogRefIdPropertyName",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getCommerceItemCatalogRefIdPropertyName:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pCatalogRefDisplayNamePropertyName");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// The hidden setter and hidden getter pair here mirrors the hidden
			// catalogRefDisplayNamePropertyName property built later.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setCatalogRefDisplayNamePropertyName",
					new String[] {"java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setCatalogRefDisplayNamePropertyName:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getCatalogRefDisplayNamePropertyName",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getCatalogRefDisplayNamePropertyName:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pShipItemRelViewName");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// shipItemRelViewName follows the hidden-accessor pattern even though its name does
			// not end in PropertyName.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setShipItemRelViewName",
					new String[] {"java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setShipItemRelViewName:");
			t.printStackTrace();
		}
		try {

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getShipItemRelViewName",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getShipItemRelViewName:");
			t.printStackTrace();
		}
		// The getter is registered before its setter here, unlike the other pairs. Order within
		// this method does not affect which keys end up in the map.
		try {

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getChainToRunMap",
					null,
					null));
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getChainToRunMap:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pChainToRunMap");
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// The parameter type is java.util.Properties, the same type the chainToRunMap property
			// uses as its getter's return type. PropertyDescriptor needs those two types to agree.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setChainToRunMap",
					new String[] {"java.util.Properties"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setChainToRunMap:");
			t.printStackTrace();
		}
		// From loadOrder onward the entries describe business methods rather than accessors. Each
		// parameter also gets a short description keyed
		// InventoryFulfiller.<method>.param<index>.shortDescription, with the index counting from
		// 0.
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pId");
			// A missing parameter key throws before the MethodDescriptor exists, so loadOrder
			// would then be missing from the result as a whole.
			myParamDescriptor0.setShortDescription(mResourceBundle.getString("InventoryFulfiller.loadOrder.param0.shortDescription"));
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"loadOrder",
					new String[] {"java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.loadOrder.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.loadOrder:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pOrder");
			myParamDescriptor0.setShortDescription(mResourceBundle.getString("InventoryFulfiller.updateOrder.param0.shortDescription"));
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// updateOrder takes an atg.commerce.order.Order. Like the other business methods it is
			// visible and described.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"updateOrder",
					new String[] {"atg.commerce.order.Order"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	// A method description is set only after its parameter descriptions, so every bundle
        	// key of this entry must exist for the entry to be kept.
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.updateOrder.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.updateOrder:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pMessage");
			myParamDescriptor0.setShortDescription(mResourceBundle.getString("InventoryFulfiller.getKeyForMessage.param0.shortDescription"));
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// javax.jms.ObjectMessage appears in this signature, so the JMS API classes must be
			// loadable when this method is resolved on the first build.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"getKeyForMessage",
					new String[] {"javax.jms.ObjectMessage"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.getKeyForMessage.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.getKeyForMessage:");
			t.printStackTrace();
		}
		try {
			// There are two parameters: slot 0 describes the port name and slot 1 the message, in
			// the same order as the type names passed below.
			ParameterDescriptor myParams0[] = new ParameterDescriptor[2];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pPortName");
			myParamDescriptor0.setShortDescription(mResourceBundle.getString("InventoryFulfiller.handleUpdateInventory.param0.shortDescription"));
			myParams0[0] = myParamDescriptor0;

			ParameterDescriptor myParamDescriptor1 = new ParameterDescriptor();
			myParamDescriptor1.setName("pMessage");
			myParamDescriptor1.setShortDescription(mResourceBundle.getString("InventoryFulfiller.handleUpdateInventory.param1.shortDescription"));
			myParams0[1] = myParamDescriptor1;

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"handleUpdateInventory",
					new String[] {"java.lang.String", "javax.jms.ObjectMessage"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.handleUpdateInventory.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.handleUpdateInventory:");
			t.printStackTrace();
		}
		// handleFulfillOrderFragment has the same (String, ObjectMessage) shape as
		// handleUpdateInventory. Their different names give them separate map keys and bundle
		// keys.
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[2];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pPortName");
			myParamDescriptor0.setShortDescription(mResourceBundle.getString("InventoryFulfiller.handleFulfillOrderFragment.param0.shortDescription"));
			myParams0[0] = myParamDescriptor0;

			ParameterDescriptor myParamDescriptor1 = new ParameterDescriptor();
			myParamDescriptor1.setName("pMessage");
			myParamDescriptor1.setShortDescription(mResourceBundle.getString("InventoryFulfiller.handleFulfillOrderFragment.param1.shortDescription"));
			myParams0[1] = myParamDescriptor1;

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"handleFulfillOrderFragment",
					new String[] {"java.lang.String", "javax.jms.ObjectMessage"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.handleFulfillOrderFragment.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.handleFulfillOrderFragment:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[2];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pOrderId");
			// Because shippingGroupHasShipped is overloaded, its bundle keys embed the parameter
			// names, as in
			// shippingGroupHasShipped(pOrderId,pShippingGroupId).param0.shortDescription, so each
			// overload keeps its own labels in one bundle.
			myParamDescriptor0.setShortDescription(mResourceBundle.getString("InventoryFulfiller.shippingGroupHasShipped(pOrderId,pShippingGroupId).param0.shortDescription"));
			myParams0[0] = myParamDescriptor0;

			ParameterDescriptor myParamDescriptor1 = new ParameterDescriptor();
			myParamDescriptor1.setName("pShippingGroupId");
			myParamDescriptor1.setShortDescription(mResourceBundle.getString("InventoryFulfiller.shippingGroupHasShipped(pOrderId,pShippingGroupId).param1.shortDescription"));
			myParams0[1] = myParamDescriptor1;

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"shippingGroupHasShipped",
					new String[] {"java.lang.String", "java.lang.String"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.shippingGroupHasShipped(pOrderId,pShippingGroupId).shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			// Both overloads print the same message text, so only the stack trace shows which one
			// failed.
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.shippingGroupHasShipped:");
			t.printStackTrace();
		}
		try {
			// This is the four-argument overload. Slots 0 to 3 hold the order, the shipping group
			// id, the modification and the performed-modifications list, in the same order as the
			// type names below.
			ParameterDescriptor myParams0[] = new ParameterDescriptor[4];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pOrder");
			myParamDescriptor0.setShortDescription(mResourceBundle.getString("InventoryFulfiller.shippingGroupHasShipped(pOrder,pShippingGroupId,pModification,pPerformedModifications).param0.shortDescription"));
			myParams0[0] = myParamDescriptor0;

			ParameterDescriptor myParamDescriptor1 = new ParameterDescriptor();
			myParamDescriptor1.setName("pShippingGroupId");
			myParamDescriptor1.setShortDescription(mResourceBundle.getString("InventoryFulfiller.shippingGroupHasShipped(pOrder,pShippingGroupId,pModification,pPerformedModifications).param1.shortDescription"));
			myParams0[1] = myParamDescriptor1;

			ParameterDescriptor myParamDescriptor2 = new ParameterDescriptor();
			myParamDescriptor2.setName("pModification");
			myParamDescriptor2.setShortDescription(mResourceBundle.getString("InventoryFulfiller.shippingGroupHasShipped(pOrder,pShippingGroupId,pModification,pPerformedModifications).param2.shortDescription"));
			myParams0[2] = myParamDescriptor2;

			ParameterDescriptor myParamDescriptor3 = new ParameterDescriptor();
			myParamDescriptor3.setName("pPerformedModifications");
			myParamDescriptor3.setShortDescription(mResourceBundle.getString("InventoryFulfiller.shippingGroupHasShipped(pOrder,pShippingGroupId,pModification,pPerformedModifications).param3.shortDescription"));
			myParams0[3] = myParamDescriptor3;

			MethodDescriptor myDesc;
			// java.util.List is named without a type argument, because reflection matches on the
			// erased parameter type.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"shippingGroupHasShipped",
					new String[] {"atg.commerce.order.Order", "java.lang.String", "atg.commerce.fulfillment.Modification", "java.util.List"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.shippingGroupHasShipped(pOrder,pShippingGroupId,pModification,pPerformedModifications).shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.shippingGroupHasShipped:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[3];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pOrder");
			myParamDescriptor0.setShortDescription(mResourceBundle.getString("InventoryFulfiller.processMultipleShippingGroups.param0.shortDescription"));
			myParams0[0] = myParamDescriptor0;

			ParameterDescriptor myParamDescriptor1 = new ParameterDescriptor();
			myParamDescriptor1.setName("pShippingGroupIds");
			myParamDescriptor1.setShortDescription(mResourceBundle.getString("InventoryFulfiller.processMultipleShippingGroups.param1.shortDescription"));
			myParams0[1] = myParamDescriptor1;

			ParameterDescriptor myParamDescriptor2 = new ParameterDescriptor();
			myParamDescriptor2.setName("pPerformedModifications");
			myParamDescriptor2.setShortDescription(mResourceBundle.getString("InventoryFulfiller.processMultipleShippingGroups.param2.shortDescription"));
			myParams0[2] = myParamDescriptor2;

			MethodDescriptor myDesc;
			// Array parameters are written with a trailing [], as in java.lang.String[];
			// retrieveWaitingShipMap below uses the same form.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"processMultipleShippingGroups",
					new String[] {"atg.commerce.order.Order", "java.lang.String[]", "java.util.List"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.processMultipleShippingGroups.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.processMultipleShippingGroups:");
			t.printStackTrace();
		}
		// setShippedDate takes three parameters and is a visible business method. No property
		// descriptor uses it, so it appears only here.
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[3];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pShippingGroup");
			myParamDescriptor0.setShortDescription(mResourceBundle.getString("InventoryFulfiller.setShippedDate.param0.shortDescription"));
			myParams0[0] = myParamDescriptor0;

			ParameterDescriptor myParamDescriptor1 = new ParameterDescriptor();
			myParamDescriptor1.setName("pShipDate");
			myParamDescriptor1.setShortDescription(mResourceBundle.getString("InventoryFulfiller.setShippedDate.param1.shortDescription"));
			myParams0[1] = myParamDescriptor1;

			ParameterDescriptor myParamDescriptor2 = new ParameterDescriptor();
			myParamDescriptor2.setName("pModificationList");
			myParamDescriptor2.setShortDescription(mResourceBundle.getString("InventoryFulfiller.setShippedDate.param2.shortDescription"));
			myParams0[2] = myParamDescriptor2;

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"setShippedDate",
					new String[] {"atg.commerce.order.ShippingGroup", "java.util.Date", "java.util.List"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.setShippedDate.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.setShippedDate:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[1];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pCatalogRefIds");
			myParamDescriptor0.setShortDescription(mResourceBundle.getString("InventoryFulfiller.retrieveWaitingShipMap.param0.shortDescription"));
			myParams0[0] = myParamDescriptor0;

			MethodDescriptor myDesc;
			// The single String[] parameter is described under retrieveWaitingShipMap.param0; the
			// method itself has its own shortDescription key.
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"retrieveWaitingShipMap",
					new String[] {"java.lang.String[]"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	myDesc.setHidden(false);
        	myDesc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.retrieveWaitingShipMap.shortDescription"));
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.retrieveWaitingShipMap:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor myParams0[] = new ParameterDescriptor[2];
			ParameterDescriptor myParamDescriptor0 = new ParameterDescriptor();
			myParamDescriptor0.setName("pOrder");
			myParamDescriptor0.setShortDescription(mResourceBundle.getString("InventoryFulfiller.isAllowPartialShipment.param0.shortDescription"));
			myParams0[0] = myParamDescriptor0;

			ParameterDescriptor myParamDescriptor1 = new ParameterDescriptor();
			myParamDescriptor1.setName("pShippingGroup");
			myParamDescriptor1.setShortDescription(mResourceBundle.getString("InventoryFulfiller.isAllowPartialShipment.param1.shortDescription"));
			myParams0[1] = myParamDescriptor1;

			MethodDescriptor myDesc;
			myDesc = new MethodDescriptor(methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class,
					"isAllowPartialShipment",
					new String[] {"atg.commerce.order.Order", "atg.commerce.order.ShippingGroup"},
					null),
				myParams0);
        	myDesc.setExpert(false);
        	// isAllowPartialShipment takes an order and a shipping group, so it is not a property
        	// accessor. It is hidden and has no method description, yet both parameter keys are
        	// still read, so they must exist for the entry to be kept.
        	myDesc.setHidden(true);
			methodDescriptorMap.put(methodSignature(myDesc.getMethod()), myDesc);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.fulfillment.InventoryFulfiller.isAllowPartialShipment:");
			t.printStackTrace();
		}

		// Merge with method descriptors inherited from superclasses.
		methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.fulfillment.InventoryFulfiller.class, inventoryFulfillerBeanInfo, methodDescriptorMap);

	} // End of generateMethodDescriptorData()

	// Property descriptor data.

	private void generatePropertyDescriptorData() {

		// Bean info class instance
		InventoryFulfillerBeanInfo inventoryFulfillerBeanInfo = this.getInventoryFulfillerBeanInfo();

		//--------------------------------
		// Collect property descriptors into a name-keyed map.
		//--------------------------------
		@SuppressWarnings("unchecked")
		ConcurrentHashMap propertyDescriptorMap = new ConcurrentHashMap();

		// Property descriptors follow the same one-try-per-entry pattern as the method block. A
		// failing property is logged and left out while the rest are still recorded.
		try {
			PropertyDescriptor desc;
			// The three-argument PropertyDescriptor constructor takes the given read and write
			// methods instead of deriving them from the name. It throws IntrospectionException if
			// the getter's return type and the setter's parameter type disagree. Here the return
			// types are named explicitly: boolean for the is-getter and void for the setter.
			desc = new PropertyDescriptor("allowPartialShipmentDefault",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "isAllowPartialShipmentDefault", null, "boolean"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setAllowPartialShipmentDefault", new String[] {"boolean"}, "void"));
			// Being neither bound nor constrained, the property advertises no PropertyChangeEvent
			// and no veto to listeners.
			desc.setBound(false);
			desc.setConstrained(false);
			// A null editor class names no custom editor, so tools use their own editor lookup for
			// the property's type.
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			// The visible properties are exactly the six whose getter method is visible in the
			// method block, and each of them has a bundle description.
			desc.setHidden(false);
        	desc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.allowPartialShipmentDefault.shortDescription"));
			// Entries are keyed by property name, so a second descriptor with the same name would
			// replace this one rather than be added next to it.
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.allowPartialShipmentDefault:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			desc = new PropertyDescriptor("partialShipPropertyName",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getPartialShipPropertyName", null, "java.lang.String"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setPartialShipPropertyName", new String[] {"java.lang.String"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(false);
        	desc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.partialShipPropertyName.shortDescription"));
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.partialShipPropertyName:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			desc = new PropertyDescriptor("shippingGroupSubmittedDatePropertyName",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getShippingGroupSubmittedDatePropertyName", null, "java.lang.String"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setShippingGroupSubmittedDatePropertyName", new String[] {"java.lang.String"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			// Hidden properties skip setShortDescription, so no bundle key is read for them and a
			// missing key cannot drop them.
			desc.setHidden(true);
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.shippingGroupSubmittedDatePropertyName:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			desc = new PropertyDescriptor("commerceItemCatalogRefIdPropertyName",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getCommerceItemCatalogRefIdPropertyName", null, "java.lang.String"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setCommerceItemCatalogRefIdPropertyName", new String[] {"java.lang.String"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(true);
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.commerceItemCatalogRefIdPropertyName:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			desc = new PropertyDescriptor("catalogRefDisplayNamePropertyName",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getCatalogRefDisplayNamePropertyName", null, "java.lang.String"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setCatalogRefDisplayNamePropertyName", new String[] {"java.lang.String"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(true);
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.catalogRefDisplayNamePropertyName:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			// A property of a type from another package names that type twice: as the getter's
			// return type and as the setter's only parameter type.
			desc = new PropertyDescriptor("inventoryManager",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getInventoryManager", null, "atg.commerce.inventory.InventoryManager"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setInventoryManager", new String[] {"atg.commerce.inventory.InventoryManager"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(false);
        	desc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.inventoryManager.shortDescription"));
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.inventoryManager:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			// fulfillerName is a visible String property, labelled under
			// InventoryFulfiller.fulfillerName.shortDescription.
			desc = new PropertyDescriptor("fulfillerName",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getFulfillerName", null, "java.lang.String"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setFulfillerName", new String[] {"java.lang.String"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(false);
        	desc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.fulfillerName.shortDescription"));
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.fulfillerName:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			desc = new PropertyDescriptor("shipItemRelStatePropertyName",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getShipItemRelStatePropertyName", null, "java.lang.String"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setShipItemRelStatePropertyName", new String[] {"java.lang.String"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(true);
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.shipItemRelStatePropertyName:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			desc = new PropertyDescriptor("shipItemRelViewName",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getShipItemRelViewName", null, "java.lang.String"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setShipItemRelViewName", new String[] {"java.lang.String"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(true);
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.shipItemRelViewName:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			desc = new PropertyDescriptor("shipItemRelCommerceItemPropertyName",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getShipItemRelCommerceItemPropertyName", null, "java.lang.String"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setShipItemRelCommerceItemPropertyName", new String[] {"java.lang.String"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(true);
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.shipItemRelCommerceItemPropertyName:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			desc = new PropertyDescriptor("shipItemRelShippingGroupPropertyName",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getShipItemRelShippingGroupPropertyName", null, "java.lang.String"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setShipItemRelShippingGroupPropertyName", new String[] {"java.lang.String"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(true);
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.shipItemRelShippingGroupPropertyName:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			// chainToRunMap uses java.util.Properties for both accessors and is hidden, like its
			// two method descriptors.
			desc = new PropertyDescriptor("chainToRunMap",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getChainToRunMap", null, "java.util.Properties"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setChainToRunMap", new String[] {"java.util.Properties"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(true);
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.chainToRunMap:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			// outOfStockIsError uses the is-form getter that was registered as a visible method
			// earlier, so the property and the method share one read Method.
			desc = new PropertyDescriptor("outOfStockIsError",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "isOutOfStockIsError", null, "boolean"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setOutOfStockIsError", new String[] {"boolean"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(false);
        	desc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.outOfStockIsError.shortDescription"));
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.outOfStockIsError:");
			t.printStackTrace();
		}
		try {
			PropertyDescriptor desc;
			desc = new PropertyDescriptor("modificationHandler",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getModificationHandler", null, "atg.commerce.fulfillment.ModificationHandler"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setModificationHandler", new String[] {"atg.commerce.fulfillment.ModificationHandler"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(false);
        	desc.setShortDescription(mResourceBundle.getString("InventoryFulfiller.modificationHandler.shortDescription"));
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.modificationHandler:");
			t.printStackTrace();
		}
		// This is the last entry. After it the map holds up to fifteen properties, fewer if any
		// block failed, and the merge call combines them with the inherited ones.
		try {
			PropertyDescriptor desc;
			desc = new PropertyDescriptor("shipItemRelOrderPropertyName",
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "getShipItemRelOrderPropertyName", null, "java.lang.String"),
					methodReferenceFor(atg.commerce.fulfillment.InventoryFulfiller.class, "setShipItemRelOrderPropertyName", new String[] {"java.lang.String"}, "void"));
			desc.setBound(false);
			desc.setConstrained(false);
			desc.setPropertyEditorClass(null);
			desc.setExpert(false);
			desc.setHidden(true);
			propertyDescriptorMap.put(desc.getName(), desc);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.fulfillment.InventoryFulfiller.shipItemRelOrderPropertyName:");
			t.printStackTrace();
		}

		// Merge with property descriptors inherited from superclasses.
		propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.fulfillment.InventoryFulfiller.class, inventoryFulfillerBeanInfo, propertyDescriptorMap);

	} // End of generatePropertyDescriptorData()

	/**
	 * Shared instance of this bean info.
	 * @beaninfo
	 **/
	static InventoryFulfillerBeanInfo mBeanInfo;

	/**
	 * Holds BeanDescriptor for this bean.
	 * @beaninfo
	 **/
	static BeanDescriptor beanDescriptor;

	/**
	 * Holds EventSetDescriptors for this bean.
	 * @beaninfo
	 **/
	static EventSetDescriptor[] eventSetDescriptors;

	/**
	 * Holds MethodDescriptors for this bean.
	 * @beaninfo
	 **/
	static MethodDescriptor[] methodDescriptors;

	/**
	 * Holds PropertyDescriptors for this bean.
	 * @beaninfo
	 **/
	static PropertyDescriptor[] propertyDescriptors;

	/**
	 * Return the bean descriptor for this bean.
	 **/
	public BeanDescriptor getBeanDescriptor() {
		// On the first call with a null field the descriptor is built; after that the cached
		// static descriptor is returned to every instance.
		if(beanDescriptor == null)
		{
			// The build method assigns beanDescriptor itself, through the direct assignment and
			// the shared instance's setter; this getter only returns the field afterwards.
			generateBeanDescriptorData();
		}
		return beanDescriptor;
	}

	/**
	 * Set the bean descriptor for this bean.
	 **/
	public void setBeanDescriptor(BeanDescriptor beanDescriptor) {
		// This writes the static field, so every instance sees the new descriptor. Passing null
		// makes the next getBeanDescriptor build it again.
		InventoryFulfillerBeanInfo.beanDescriptor = beanDescriptor;
	}

	/**
	 * Return event set descriptors for this bean.
	 **/
	public EventSetDescriptor[] getEventSetDescriptors() {
		// Event sets are built independently of the other kinds, so calling this alone never
		// builds the method or property arrays.
		if(eventSetDescriptors == null)
		{
			generateEventSetDescriptorData();
		}
		return eventSetDescriptors;
	}

	/**
	 * Set event set descriptors for this bean.
	 **/
	public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors) {
		// Setting the field to null makes the next getEventSetDescriptors run the merge again; any
		// other value is returned as given.
		InventoryFulfillerBeanInfo.eventSetDescriptors = eventSetDescriptors;
	}

	/**
	 * Return method descriptors for this bean.
	 **/
	public MethodDescriptor[] getMethodDescriptors() {
		// The array may lack entries whose blocks failed. Because the field is non-null after the
		// first build, those entries are not retried unless the setter resets the field to null.
		if(methodDescriptors == null)
		{
			generateMethodDescriptorData();
		}
		return methodDescriptors;
	}

	/**
	 * Set method descriptors for this bean.
	 **/
	public void setMethodDescriptors(MethodDescriptor[] methodDescriptors) {
		// The replacement array is shared by every instance and returned as it is, without any
		// merge.
		InventoryFulfillerBeanInfo.methodDescriptors = methodDescriptors;
	}

	/**
	 * Return property descriptors for this bean.
	 **/
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Each call after the first returns the same static array instance, so a caller that
		// changes its elements changes what every later caller sees.
		if(propertyDescriptors == null)
		{
			generatePropertyDescriptorData();
		}
		return propertyDescriptors;
	}

	/**
	 * Set property descriptors for this bean.
	 **/
	public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors) {
		// Assigning null here is the only shown way to make getPropertyDescriptors run
		// generatePropertyDescriptorData again.
		InventoryFulfillerBeanInfo.propertyDescriptors = propertyDescriptors;
	}

}
