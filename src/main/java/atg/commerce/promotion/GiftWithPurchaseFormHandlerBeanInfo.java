/*
 * Supplies JavaBeans introspection data for GiftWithPurchaseFormHandler: a bean descriptor, event
 * sets, method descriptors and property descriptors, with short descriptions read from one
 * resource bundle. Each public getter fills its static cache only when that field is null, by
 * running the matching generate method. Every generate method first calls
 * getGiftWithPurchaseFormHandlerBeanInfo, which loads the bundle before any getString call. It
 * then gathers its local entries in a ConcurrentHashMap and hands them, with the cached instance,
 * to a superclass merge helper whose result becomes the cached value. The cache fields are static,
 * so all instances share one set of descriptors.
 */
package atg.commerce.promotion;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An auto-generated BeanInfo class for GiftWithPurchaseFormHandler.
 */
public class GiftWithPurchaseFormHandlerBeanInfo extends GeneratedBeanInfo
{
	public static String	beanInfoGeneratorVersion	= "$Id$";

	//---------------------------------------
	/**
	 * Loads the resource bundle with the localized descriptions, if it has not been loaded yet.
	 *
	 */
	private static synchronized ResourceBundle _initResourceBundle()
	{
		// The bundle is loaded on the first call only; later calls skip getBundle and return the
		// cached object. Because the method is static synchronized, callers serialise on the class
		// object, so a second thread entering during the load waits and then finds the field
		// already set.
		if (mResourceBundle == null) {
			// getBundle with only a base name uses the JVM default locale at the moment of this
			// first call, and that bundle is then kept for the life of the class. If no bundle
			// with this base name can be found, MissingResourceException leaves the method before
			// the assignment, mResourceBundle stays null, and the next call tries the load again.
			mResourceBundle = ResourceBundle
				.getBundle("atg.commerce.promotion.PromotionBeanInfoResources");
		}
		// The callers in this class ignore this return value and read mResourceBundle directly, so
		// what they depend on is the field assignment above, not the returned reference.
		return mResourceBundle;
	}

	//---------------------------------------
	/**
	 * Returns the single instance of GiftWithPurchaseFormHandlerBeanInfo, and creates it if necessary.
	 *
	 */
	private GiftWithPurchaseFormHandlerBeanInfo getGiftWithPurchaseFormHandlerBeanInfo()
	{
		// ensure the resource bundle has been defined
		_initResourceBundle();

		// create the bean info if it has not been created yet
		if (mBeanInfo == null) {
			// Only the first call builds an instance; from then on every generate method receives
			// this same object, which need not be the receiver of the getter that started
			// generation. The bundle step above runs before this check, so even later calls pass
			// through the synchronized _initResourceBundle and find the bundle already loaded.
			mBeanInfo = new GiftWithPurchaseFormHandlerBeanInfo();
		}

		// return the bean info instance
		return mBeanInfo;
	}

	//---------------------------------------
	/**
	 * Populates the beanDescriptor field with a BeanDescriptor object containing data for GiftWithPurchaseFormHandler.
	 *
	 */
	private void generateBeanDescriptorData()
	{

		// An instance of the bean info
		GiftWithPurchaseFormHandlerBeanInfo giftWithPurchaseFormHandlerBeanInfo =
			getGiftWithPurchaseFormHandlerBeanInfo();

		// populate the bean descriptor
		beanDescriptor = new BeanDescriptor(GiftWithPurchaseFormHandler.class);
		// Neither expert nor hidden, so tools that honour these FeatureDescriptor flags show the
		// handler in their normal, non-expert view.
		beanDescriptor.setExpert(false);
		beanDescriptor.setHidden(false);

		// set the short description
		beanDescriptor.setShortDescription(mResourceBundle
			.getString("GiftWithPurchaseFormHandler.shortDescription"));

		// set attributes
		beanDescriptor.setValue("functionalComponentCategory", "Form Handlers");
		beanDescriptor.setValue("featureComponentCategory", "");
		// getString throws MissingResourceException when a key is absent, and nothing in this
		// method catches it. The new BeanDescriptor is already stored in the static field by then,
		// so a failure here or in the short-description lookup above leaves that field non-null
		// with the remaining steps skipped, and getBeanDescriptor will not generate it again.
		beanDescriptor.setValue("icon", mResourceBundle.getString("GiftWithPurchaseFormHandler.icon"));

		// merge superclass values
		giftWithPurchaseFormHandlerBeanInfo.setBeanDescriptor(beanDescriptor);
		// setBeanDescriptor writes the static field, so the cached instance sees the descriptor
		// built above even when it is a different object from this one.
		// mergeSuperclassAttributeBeanInfos then receives the handler class and that instance;
		// nothing is assigned from this call.
		mergeSuperclassAttributeBeanInfos(GiftWithPurchaseFormHandler.class,
			giftWithPurchaseFormHandlerBeanInfo);
	}

	//---------------------------------------
	/**
	 * Populates the eventSetDesriptors field with an array containing data for GiftWithPurchaseFormHandler.
	 *
	 */
	private void generateEventSetDescriptorData()
	{

		// An instance of the bean info
		GiftWithPurchaseFormHandlerBeanInfo giftWithPurchaseFormHandlerBeanInfo =
			getGiftWithPurchaseFormHandlerBeanInfo();

		// a map of event set descriptors
		ConcurrentHashMap eventSetMap = new ConcurrentHashMap();

		// obtain the cumulative expanded event set descriptors
		eventSetDescriptors = mergeSuperclassEventSetBeanInfos(GiftWithPurchaseFormHandler.class,
			giftWithPurchaseFormHandlerBeanInfo, eventSetMap);
	}

	//---------------------------------------
	/**
	 * Populates the methodDescriptors field with an array containing data for GiftWithPurchaseFormHandler.
	 *
	 */
	private void generateMethodDescriptorData()
	{

		// An instance of the bean info
		GiftWithPurchaseFormHandlerBeanInfo giftWithPurchaseFormHandlerBeanInfo =
			getGiftWithPurchaseFormHandlerBeanInfo();

		// a map of method descriptors, keyed by method signature
		ConcurrentHashMap methodMap = new ConcurrentHashMap();

		// populate the descriptor of the setMakeGiftSelectionSuccessURL method
		try {
			// Each block below follows one pattern: build ParameterDescriptors sized to the
			// method's parameter count, resolve the Method through methodReferenceFor with the
			// handler class, name and parameter type names, wrap it in a MethodDescriptor, set its
			// flags and store it in methodMap. The array suffix counts blocks in order, with
			// getters using a number too: this setter is block 0, its getter 1, the error-URL
			// setter 2, hence paramDescrip0 here and paramDescrip2 there.
			ParameterDescriptor[] paramDescrip0 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip0element0 = new ParameterDescriptor();
			// The parameter name is a display label set by hand for the descriptor;
			// ParameterDescriptor.setName only stores the string and does not compare it with the
			// compiled method.
			paramDescrip0element0.setName("pMakeGiftSelectionSuccessURL");
			// A missing key throws MissingResourceException here, before the descriptor reaches
			// methodMap; the catch below then drops only this method's entry while every remaining
			// block still runs.
			paramDescrip0element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setMakeGiftSelectionSuccessURL.param0.shortDescription"));
			paramDescrip0[0] = paramDescrip0element0;
			// The String array names the parameter types so that methodReferenceFor picks this
			// one-argument setter; the trailing null is the slot where the property section passes
			// a return type name. Any Throwable raised while the method is looked up or the
			// descriptor is built lands in the catch below.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setMakeGiftSelectionSuccessURL",
					new String[] { "java.lang.String" }, null), paramDescrip0);
			methodDescriptor.setExpert(false);
			// The setter is hidden while its getter, in the next block, stays visible. Throughout
			// this method, every hidden entry sets no method short description and every visible
			// entry sets one, so only visible methods need a method-level bundle key.
			methodDescriptor.setHidden(true);
			// methodMap is keyed by methodSignature of the reflected Method; ConcurrentHashMap.put
			// replaces any earlier entry under an equal key, so a later block yielding the same
			// key would overwrite this one rather than add a second entry.
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			// Failures are only reported on standard error with the method's full name and a stack
			// trace; the entry is skipped and generation continues, so a missing method or bundle
			// key yields a shorter method list rather than an exception from getMethodDescriptors.
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setMakeGiftSelectionSuccessURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the getMakeGiftSelectionSuccessURL method
		try {
			// Getters pass null for the parameter types and use the one-argument MethodDescriptor
			// constructor, so no ParameterDescriptor array is built, although the block still
			// takes a number in the sequence; this is block 1, which is why the next array is
			// paramDescrip2.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getMakeGiftSelectionSuccessURL",
					null, null));
			methodDescriptor.setExpert(false);
			// Visible, so unlike its hidden setter this entry reads a method short description; if
			// that key is absent the whole entry is dropped by the catch, even though the Method
			// itself was found.
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getMakeGiftSelectionSuccessURL.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getMakeGiftSelectionSuccessURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the setMakeGiftSelectionErrorURL method
		try {
			// Block 2, hence paramDescrip2: the error-URL setter mirrors the success-URL setter of
			// block 0, with one String parameter, a parameter description and the hidden flag.
			ParameterDescriptor[] paramDescrip2 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip2element0 = new ParameterDescriptor();
			paramDescrip2element0.setName("pMakeGiftSelectionErrorURL");
			paramDescrip2element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setMakeGiftSelectionErrorURL.param0.shortDescription"));
			paramDescrip2[0] = paramDescrip2element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setMakeGiftSelectionErrorURL",
					new String[] { "java.lang.String" }, null), paramDescrip2);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setMakeGiftSelectionErrorURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the getMakeGiftSelectionErrorURL method
		try {
			// Keys follow the pattern GiftWithPurchaseFormHandler.methodName.shortDescription;
			// renaming a method here without renaming its key makes getString fail at this point
			// and drops the entry after the lookup has already succeeded.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getMakeGiftSelectionErrorURL",
					null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor
				.setShortDescription(mResourceBundle
					.getString("GiftWithPurchaseFormHandler.getMakeGiftSelectionErrorURL.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getMakeGiftSelectionErrorURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the setGwpManager method
		try {
			// Class-typed parameters are named in full, here atg.commerce.promotion.GWPManager,
			// while primitive parameters later in this method, such as int, long and boolean, are
			// named by their keyword.
			ParameterDescriptor[] paramDescrip4 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip4element0 = new ParameterDescriptor();
			paramDescrip4element0.setName("pGwpManager");
			paramDescrip4element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setGwpManager.param0.shortDescription"));
			paramDescrip4[0] = paramDescrip4element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setGwpManager",
					new String[] { "atg.commerce.promotion.GWPManager" }, null), paramDescrip4);
			methodDescriptor.setExpert(false);
			// The manager setter is hidden like the URL setters, while getGwpManager in the next
			// block stays visible with a description, so method views list only the read side.
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setGwpManager:");
			t.printStackTrace();
		}

		// populate the descriptor of the getGwpManager method
		try {
			// Block 5; a getter with no arguments, so its signature key is built from the
			// reflected no-argument method alone.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getGwpManager", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getGwpManager.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getGwpManager:");
			t.printStackTrace();
		}

		// populate the descriptor of the getPromotionId method
		try {
			// Here the getter comes before its setter, reversing the setter-first order of the
			// earlier pairs; the numbering still follows block order, making this block 6 and the
			// setter's array paramDescrip7.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getPromotionId", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getPromotionId.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getPromotionId:");
			t.printStackTrace();
		}

		// populate the descriptor of the setPromotionId method
		try {
			// The parameter gets a name but no short description, while the method itself is
			// visible and reads its own method key, so exactly one bundle key,
			// GiftWithPurchaseFormHandler.setPromotionId.shortDescription, must exist for this
			// entry to survive.
			ParameterDescriptor[] paramDescrip7 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip7element0 = new ParameterDescriptor();
			paramDescrip7element0.setName("pPromotionId");
			paramDescrip7[0] = paramDescrip7element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setPromotionId",
					new String[] { "java.lang.String" }, null), paramDescrip7);
			methodDescriptor.setExpert(false);
			// Unlike the URL setters, this setter is visible, so promotionId can be seen and
			// written through method views as well as through its property.
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setPromotionId.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setPromotionId:");
			t.printStackTrace();
		}

		// populate the descriptor of the getGiftHashCode method
		try {
			// Block 8; getGiftHashCode returns the int that the giftHashCode property in the
			// property section binds with the type name int.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getGiftHashCode", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getGiftHashCode.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getGiftHashCode:");
			t.printStackTrace();
		}

		// populate the descriptor of the setGiftHashCode method
		try {
			// The only int-typed parameter in this method section; the primitive is named by its
			// keyword in the type array, and this is block 9, hence paramDescrip9.
			ParameterDescriptor[] paramDescrip9 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip9element0 = new ParameterDescriptor();
			paramDescrip9element0.setName("pGiftHashCode");
			paramDescrip9element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setGiftHashCode.param0.shortDescription"));
			paramDescrip9[0] = paramDescrip9element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setGiftHashCode",
					new String[] { "int" }, null), paramDescrip9);
			methodDescriptor.setExpert(false);
			// Both the parameter and the method carry descriptions here, so two keys must exist,
			// GiftWithPurchaseFormHandler.setGiftHashCode.param0.shortDescription and
			// GiftWithPurchaseFormHandler.setGiftHashCode.shortDescription; either one missing
			// drops the entry.
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setGiftHashCode.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setGiftHashCode:");
			t.printStackTrace();
		}

		// populate the descriptor of the getCurrentSelectedItemId method
		try {
			// Block 10; the visible getter for the selected item id, whose setter follows as block
			// 11.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getCurrentSelectedItemId", null,
					null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getCurrentSelectedItemId.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getCurrentSelectedItemId:");
			t.printStackTrace();
		}

		// populate the descriptor of the setCurrentSelectedItemId method
		try {
			// Block 11 uses paramDescrip11 for its single String argument; both halves of
			// currentSelectedItemId stay visible, unlike the URL pairs whose setters are hidden.
			ParameterDescriptor[] paramDescrip11 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip11element0 = new ParameterDescriptor();
			paramDescrip11element0.setName("pCurrentSelectedItemId");
			paramDescrip11element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setCurrentSelectedItemId.param0.shortDescription"));
			paramDescrip11[0] = paramDescrip11element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setCurrentSelectedItemId",
					new String[] { "java.lang.String" }, null), paramDescrip11);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setCurrentSelectedItemId.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setCurrentSelectedItemId:");
			t.printStackTrace();
		}

		// populate the descriptor of the getProductId method
		try {
			// Blocks 12 to 17 cover productId, skuId and quantity as getter-then-setter pairs, all
			// visible and all with method and parameter descriptions.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getProductId", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getProductId.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getProductId:");
			t.printStackTrace();
		}

		// populate the descriptor of the setProductId method
		try {
			// Block 13, hence paramDescrip13; the String parameter is described by the
			// setProductId.param0 key and the method by setProductId.shortDescription.
			ParameterDescriptor[] paramDescrip13 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip13element0 = new ParameterDescriptor();
			paramDescrip13element0.setName("pProductId");
			paramDescrip13element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setProductId.param0.shortDescription"));
			paramDescrip13[0] = paramDescrip13element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setProductId",
					new String[] { "java.lang.String" }, null), paramDescrip13);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor
				.setShortDescription(mResourceBundle.getString("GiftWithPurchaseFormHandler.setProductId.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setProductId:");
			t.printStackTrace();
		}

		// populate the descriptor of the getSkuId method
		try {
			// Block 14; the skuId getter reads only its method key because it has no parameters to
			// describe.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getSkuId", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getSkuId.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getSkuId:");
			t.printStackTrace();
		}

		// populate the descriptor of the setSkuId method
		try {
			// Block 15; the skuId setter needs two keys, one for the parameter and one for the
			// method.
			ParameterDescriptor[] paramDescrip15 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip15element0 = new ParameterDescriptor();
			paramDescrip15element0.setName("pSkuId");
			paramDescrip15element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setSkuId.param0.shortDescription"));
			paramDescrip15[0] = paramDescrip15element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setSkuId",
					new String[] { "java.lang.String" }, null), paramDescrip15);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle.getString("GiftWithPurchaseFormHandler.setSkuId.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setSkuId:");
			t.printStackTrace();
		}

		// populate the descriptor of the getQuantity method
		try {
			// Block 16; getQuantity is looked up with null parameter types, like every getter in
			// this section.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getQuantity", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getQuantity.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the setQuantity method
		try {
			// Block 17: setQuantity takes a primitive long, so the one-element type array holds
			// "long" and paramDescrip17 has one element to match it.
			ParameterDescriptor[] paramDescrip17 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip17element0 = new ParameterDescriptor();
			paramDescrip17element0.setName("pQuantity");
			paramDescrip17element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setQuantity.param0.shortDescription"));
			paramDescrip17[0] = paramDescrip17element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setQuantity",
					new String[] { "long" }, null), paramDescrip17);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor
				.setShortDescription(mResourceBundle.getString("GiftWithPurchaseFormHandler.setQuantity.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the setShippingGroup method
		try {
			// Block 18: the setter again precedes its getter; its parameter type,
			// atg.commerce.order.ShippingGroup, comes from another package and is spelled out in
			// full like every class name here.
			ParameterDescriptor[] paramDescrip18 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip18element0 = new ParameterDescriptor();
			paramDescrip18element0.setName("pShippingGroup");
			paramDescrip18element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setShippingGroup.param0.shortDescription"));
			paramDescrip18[0] = paramDescrip18element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setShippingGroup",
					new String[] { "atg.commerce.order.ShippingGroup" }, null), paramDescrip18);
			methodDescriptor.setExpert(false);
			// The setter is hidden while the shippingGroup property built later is not, so the
			// method list and the property list show different visibility for the same accessor.
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setShippingGroup:");
			t.printStackTrace();
		}

		// populate the descriptor of the getShippingGroup method
		try {
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getShippingGroup", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getShippingGroup.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getShippingGroup:");
			t.printStackTrace();
		}

		// populate the descriptor of the setCommerceItemType method
		try {
			// Block 20: the parameter has no short description and the method is hidden, so this
			// entry reads no bundle key at all and cannot be lost to a missing key; the
			// commerceItemType property built later is still visible.
			ParameterDescriptor[] paramDescrip20 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip20element0 = new ParameterDescriptor();
			paramDescrip20element0.setName("pCommerceItemType");
			paramDescrip20[0] = paramDescrip20element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setCommerceItemType",
					new String[] { "java.lang.String" }, null), paramDescrip20);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setCommerceItemType:");
			t.printStackTrace();
		}

		// populate the descriptor of the getCommerceItemType method
		try {
			// Block 21; the visible getter reads the getCommerceItemType.shortDescription key.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getCommerceItemType", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getCommerceItemType.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getCommerceItemType:");
			t.printStackTrace();
		}

		// populate the descriptor of the setReplaceRemovedQuantity method
		try {
			// Block 22: replaceRemovedQuantity is hidden on both sides, the getter in the next
			// block included, which matches the hidden replaceRemovedQuantity property; neither
			// block reads a bundle key.
			ParameterDescriptor[] paramDescrip22 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip22element0 = new ParameterDescriptor();
			paramDescrip22element0.setName("pReplaceRemovedQuantity");
			paramDescrip22[0] = paramDescrip22element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setReplaceRemovedQuantity",
					new String[] { "boolean" }, null), paramDescrip22);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setReplaceRemovedQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the getReplaceRemovedQuantity method
		try {
			// The boolean getter is looked up with null for the return type name, as every lookup
			// in this method section is; only the property section supplies return type names.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getReplaceRemovedQuantity", null,
					null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getReplaceRemovedQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the setReplaceFailedQuantity method
		try {
			// Blocks 24 and 25 repeat the replaceRemovedQuantity pattern for
			// replaceFailedQuantity: boolean argument, no descriptions, both methods hidden.
			ParameterDescriptor[] paramDescrip24 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip24element0 = new ParameterDescriptor();
			paramDescrip24element0.setName("pReplaceFailedQuantity");
			paramDescrip24[0] = paramDescrip24element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setReplaceFailedQuantity",
					new String[] { "boolean" }, null), paramDescrip24);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setReplaceFailedQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the getReplaceFailedQuantity method
		try {
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getReplaceFailedQuantity", null,
					null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getReplaceFailedQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the setSiteId method
		try {
			// Block 26: unlike the hidden boolean setters, this hidden setter does describe its
			// parameter, so the key GiftWithPurchaseFormHandler.setSiteId.param0.shortDescription
			// must exist even though the method itself is hidden.
			ParameterDescriptor[] paramDescrip26 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip26element0 = new ParameterDescriptor();
			paramDescrip26element0.setName("pSiteId");
			paramDescrip26element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setSiteId.param0.shortDescription"));
			paramDescrip26[0] = paramDescrip26element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setSiteId",
					new String[] { "java.lang.String" }, null), paramDescrip26);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setSiteId:");
			t.printStackTrace();
		}

		// populate the descriptor of the getSiteId method
		try {
			// Block 27: getSiteId is hidden too, as is the siteId property, so site id appears in
			// neither view.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getSiteId", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getSiteId:");
			t.printStackTrace();
		}

		// populate the descriptor of the getExtraParameters method
		try {
			// Block 28: the getter for extra parameters is listed before its setter, block 29.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getExtraParameters", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getExtraParameters.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getExtraParameters:");
			t.printStackTrace();
		}

		// populate the descriptor of the setExtraParameters method
		try {
			// java.util.Map is named as the raw interface type; the setter is visible and so reads
			// both a parameter key and a method key.
			ParameterDescriptor[] paramDescrip29 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip29element0 = new ParameterDescriptor();
			paramDescrip29element0.setName("pExtraParameters");
			paramDescrip29element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setExtraParameters.param0.shortDescription"));
			paramDescrip29[0] = paramDescrip29element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setExtraParameters",
					new String[] { "java.util.Map" }, null), paramDescrip29);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setExtraParameters.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setExtraParameters:");
			t.printStackTrace();
		}

		// populate the descriptor of the preMakeGiftSelection method
		try {
			// Request-handling methods take two parameters, so the array has length 2: index 0
			// describes the DynamoHttpServletRequest and index 1 the DynamoHttpServletResponse, in
			// the same order as the type names passed to methodReferenceFor below. Swapping the
			// two elements would mislabel the arguments without raising any error.
			ParameterDescriptor[] paramDescrip30 = new ParameterDescriptor[2];
			ParameterDescriptor paramDescrip30element0 = new ParameterDescriptor();
			paramDescrip30element0.setName("pRequest");
			paramDescrip30element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.preMakeGiftSelection.param0.shortDescription"));
			paramDescrip30[0] = paramDescrip30element0;
			ParameterDescriptor paramDescrip30element1 = new ParameterDescriptor();
			paramDescrip30element1.setName("pResponse");
			paramDescrip30element1.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.preMakeGiftSelection.param1.shortDescription"));
			paramDescrip30[1] = paramDescrip30element1;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "preMakeGiftSelection",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null),
					paramDescrip30);
			methodDescriptor.setExpert(false);
			// The pre, post and handle methods are all hidden and so set no method short
			// description, although most of them still describe their parameters.
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.preMakeGiftSelection:");
			t.printStackTrace();
		}

		// populate the descriptor of the postMakeGiftSelection method
		try {
			// Block 31 reads two keys, postMakeGiftSelection.param0 and param1; a missing one
			// drops this entry but leaves preMakeGiftSelection untouched.
			ParameterDescriptor[] paramDescrip31 = new ParameterDescriptor[2];
			ParameterDescriptor paramDescrip31element0 = new ParameterDescriptor();
			paramDescrip31element0.setName("pRequest");
			paramDescrip31element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.postMakeGiftSelection.param0.shortDescription"));
			paramDescrip31[0] = paramDescrip31element0;
			ParameterDescriptor paramDescrip31element1 = new ParameterDescriptor();
			paramDescrip31element1.setName("pResponse");
			paramDescrip31element1.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.postMakeGiftSelection.param1.shortDescription"));
			paramDescrip31[1] = paramDescrip31element1;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "postMakeGiftSelection",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null),
					paramDescrip31);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.postMakeGiftSelection:");
			t.printStackTrace();
		}

		// populate the descriptor of the handleMakeGiftSelection method
		try {
			// handleMakeGiftSelection names both parameters but reads no bundle key, unlike the
			// pre and post blocks just above, which read four keys between them.
			ParameterDescriptor[] paramDescrip32 = new ParameterDescriptor[2];
			ParameterDescriptor paramDescrip32element0 = new ParameterDescriptor();
			paramDescrip32element0.setName("pRequest");
			paramDescrip32[0] = paramDescrip32element0;
			ParameterDescriptor paramDescrip32element1 = new ParameterDescriptor();
			paramDescrip32element1.setName("pResponse");
			paramDescrip32[1] = paramDescrip32element1;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "handleMakeGiftSelection",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null),
					paramDescrip32);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.handleMakeGiftSelection:");
			t.printStackTrace();
		}

		// populate the descriptor of the setRemoveSelectableQuantitySuccessURL method
		try {
			// Block 33 starts the single-removal group: hidden setters for its success and error
			// URLs, each with a described String parameter, and visible getters.
			ParameterDescriptor[] paramDescrip33 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip33element0 = new ParameterDescriptor();
			paramDescrip33element0.setName("pRemoveSelectableQuantitySuccessURL");
			paramDescrip33element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setRemoveSelectableQuantitySuccessURL.param0.shortDescription"));
			paramDescrip33[0] = paramDescrip33element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setRemoveSelectableQuantitySuccessURL",
					new String[] { "java.lang.String" }, null), paramDescrip33);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setRemoveSelectableQuantitySuccessURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the getRemoveSelectableQuantitySuccessURL method
		try {
			// Block 34; the visible success-URL getter for the single-removal group.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getRemoveSelectableQuantitySuccessURL",
					null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getRemoveSelectableQuantitySuccessURL.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getRemoveSelectableQuantitySuccessURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the setRemoveSelectableQuantityErrorURL method
		try {
			// Block 35, hence paramDescrip35; the error-URL setter follows the same hidden,
			// described-parameter pattern as block 33.
			ParameterDescriptor[] paramDescrip35 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip35element0 = new ParameterDescriptor();
			paramDescrip35element0.setName("pRemoveSelectableQuantityErrorURL");
			paramDescrip35element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setRemoveSelectableQuantityErrorURL.param0.shortDescription"));
			paramDescrip35[0] = paramDescrip35element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setRemoveSelectableQuantityErrorURL",
					new String[] { "java.lang.String" }, null), paramDescrip35);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setRemoveSelectableQuantityErrorURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the getRemoveSelectableQuantityErrorURL method
		try {
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getRemoveSelectableQuantityErrorURL",
					null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getRemoveSelectableQuantityErrorURL.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getRemoveSelectableQuantityErrorURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the getSelectableQuantityToRemove method
		try {
			// Blocks 37 and 38 describe the quantity to remove, getter first; both are visible.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "getSelectableQuantityToRemove",
					null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getSelectableQuantityToRemove.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getSelectableQuantityToRemove:");
			t.printStackTrace();
		}

		// populate the descriptor of the setSelectableQuantityToRemove method
		try {
			// The long parameter has a name but no description, while the method reads its own
			// key, the same arrangement as setPromotionId.
			ParameterDescriptor[] paramDescrip38 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip38element0 = new ParameterDescriptor();
			paramDescrip38element0.setName("pSelectableQuantityToRemove");
			paramDescrip38[0] = paramDescrip38element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setSelectableQuantityToRemove",
					new String[] { "long" }, null), paramDescrip38);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor
				.setShortDescription(mResourceBundle
					.getString("GiftWithPurchaseFormHandler.setSelectableQuantityToRemove.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setSelectableQuantityToRemove:");
			t.printStackTrace();
		}

		// populate the descriptor of the preRemoveSelectableQuantity method
		try {
			// Block 39: the pre method for single removal; its two parameters are described, its
			// method is hidden.
			ParameterDescriptor[] paramDescrip39 = new ParameterDescriptor[2];
			ParameterDescriptor paramDescrip39element0 = new ParameterDescriptor();
			paramDescrip39element0.setName("pRequest");
			paramDescrip39element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.preRemoveSelectableQuantity.param0.shortDescription"));
			paramDescrip39[0] = paramDescrip39element0;
			ParameterDescriptor paramDescrip39element1 = new ParameterDescriptor();
			paramDescrip39element1.setName("pResponse");
			paramDescrip39element1.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.preRemoveSelectableQuantity.param1.shortDescription"));
			paramDescrip39[1] = paramDescrip39element1;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "preRemoveSelectableQuantity",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null),
					paramDescrip39);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.preRemoveSelectableQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the postRemoveSelectableQuantity method
		try {
			// Block 40, the post counterpart of block 39, reading the postRemoveSelectableQuantity
			// param0 and param1 keys.
			ParameterDescriptor[] paramDescrip40 = new ParameterDescriptor[2];
			ParameterDescriptor paramDescrip40element0 = new ParameterDescriptor();
			paramDescrip40element0.setName("pRequest");
			paramDescrip40element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.postRemoveSelectableQuantity.param0.shortDescription"));
			paramDescrip40[0] = paramDescrip40element0;
			ParameterDescriptor paramDescrip40element1 = new ParameterDescriptor();
			paramDescrip40element1.setName("pResponse");
			paramDescrip40element1.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.postRemoveSelectableQuantity.param1.shortDescription"));
			paramDescrip40[1] = paramDescrip40element1;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "postRemoveSelectableQuantity",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null),
					paramDescrip40);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.postRemoveSelectableQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the handleRemoveSelectableQuantity method
		try {
			// Unlike handleMakeGiftSelection, this handler describes both parameters, so its entry
			// needs both handleRemoveSelectableQuantity param keys to exist.
			ParameterDescriptor[] paramDescrip41 = new ParameterDescriptor[2];
			ParameterDescriptor paramDescrip41element0 = new ParameterDescriptor();
			paramDescrip41element0.setName("pRequest");
			paramDescrip41element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.handleRemoveSelectableQuantity.param0.shortDescription"));
			paramDescrip41[0] = paramDescrip41element0;
			ParameterDescriptor paramDescrip41element1 = new ParameterDescriptor();
			paramDescrip41element1.setName("pResponse");
			paramDescrip41element1.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.handleRemoveSelectableQuantity.param1.shortDescription"));
			paramDescrip41[1] = paramDescrip41element1;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "handleRemoveSelectableQuantity",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null),
					paramDescrip41);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.handleRemoveSelectableQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the setRemoveAllSelectableQuantitySuccessURL method
		try {
			// Block 42 opens the remove-all group with the same URL pattern as the single-removal
			// group: hidden setters with described parameters, visible getters.
			ParameterDescriptor[] paramDescrip42 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip42element0 = new ParameterDescriptor();
			paramDescrip42element0.setName("pRemoveAllSelectableQuantitySuccessURL");
			paramDescrip42element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setRemoveAllSelectableQuantitySuccessURL.param0.shortDescription"));
			paramDescrip42[0] = paramDescrip42element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setRemoveAllSelectableQuantitySuccessURL",
					new String[] { "java.lang.String" }, null), paramDescrip42);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setRemoveAllSelectableQuantitySuccessURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the getRemoveAllSelectableQuantitySuccessURL method
		try {
			// Block 43; the remove-all success-URL getter, visible and described.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"getRemoveAllSelectableQuantitySuccessURL", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getRemoveAllSelectableQuantitySuccessURL.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getRemoveAllSelectableQuantitySuccessURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the setRemoveAllSelectableQuantityErrorURL method
		try {
			// Block 44, hence paramDescrip44; the remove-all error-URL setter, hidden.
			ParameterDescriptor[] paramDescrip44 = new ParameterDescriptor[1];
			ParameterDescriptor paramDescrip44element0 = new ParameterDescriptor();
			paramDescrip44element0.setName("pRemoveAllSelectableQuantityErrorURL");
			paramDescrip44element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.setRemoveAllSelectableQuantityErrorURL.param0.shortDescription"));
			paramDescrip44[0] = paramDescrip44element0;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "setRemoveAllSelectableQuantityErrorURL",
					new String[] { "java.lang.String" }, null), paramDescrip44);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.setRemoveAllSelectableQuantityErrorURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the getRemoveAllSelectableQuantityErrorURL method
		try {
			// Block 45; the remove-all error-URL getter, which the first property block later
			// binds with its setter.
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"getRemoveAllSelectableQuantityErrorURL", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);

			// set the short description
			methodDescriptor.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.getRemoveAllSelectableQuantityErrorURL.shortDescription"));
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.getRemoveAllSelectableQuantityErrorURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the handleRemoveAllSelectableQuantity method
		try {
			// Block 46: the remove-all handler comes before its pre and post methods here; the
			// order of puts has no effect on lookup because each entry goes under its own key.
			// Like handleMakeGiftSelection, it reads no bundle key.
			ParameterDescriptor[] paramDescrip46 = new ParameterDescriptor[2];
			ParameterDescriptor paramDescrip46element0 = new ParameterDescriptor();
			paramDescrip46element0.setName("pRequest");
			paramDescrip46[0] = paramDescrip46element0;
			ParameterDescriptor paramDescrip46element1 = new ParameterDescriptor();
			paramDescrip46element1.setName("pResponse");
			paramDescrip46[1] = paramDescrip46element1;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "handleRemoveAllSelectableQuantity",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null),
					paramDescrip46);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.handleRemoveAllSelectableQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the preRemoveAllSelectableQuantity method
		try {
			ParameterDescriptor[] paramDescrip47 = new ParameterDescriptor[2];
			ParameterDescriptor paramDescrip47element0 = new ParameterDescriptor();
			paramDescrip47element0.setName("pRequest");
			paramDescrip47element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.preRemoveAllSelectableQuantity.param0.shortDescription"));
			paramDescrip47[0] = paramDescrip47element0;
			ParameterDescriptor paramDescrip47element1 = new ParameterDescriptor();
			paramDescrip47element1.setName("pResponse");
			paramDescrip47element1.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.preRemoveAllSelectableQuantity.param1.shortDescription"));
			paramDescrip47[1] = paramDescrip47element1;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "preRemoveAllSelectableQuantity",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null),
					paramDescrip47);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.preRemoveAllSelectableQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the postRemoveAllSelectableQuantity method
		try {
			// Last of the 49 method blocks, numbered 0 to 48. After it, methodMap holds only the
			// entries that survived and is passed with the cached instance to
			// mergeSuperclassMethodBeanInfos, whose return value becomes methodDescriptors.
			ParameterDescriptor[] paramDescrip48 = new ParameterDescriptor[2];
			ParameterDescriptor paramDescrip48element0 = new ParameterDescriptor();
			paramDescrip48element0.setName("pRequest");
			paramDescrip48element0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.postRemoveAllSelectableQuantity.param0.shortDescription"));
			paramDescrip48[0] = paramDescrip48element0;
			ParameterDescriptor paramDescrip48element1 = new ParameterDescriptor();
			paramDescrip48element1.setName("pResponse");
			paramDescrip48element1.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.postRemoveAllSelectableQuantity.param1.shortDescription"));
			paramDescrip48[1] = paramDescrip48element1;
			MethodDescriptor methodDescriptor =
				new MethodDescriptor(methodReferenceFor(GiftWithPurchaseFormHandler.class, "postRemoveAllSelectableQuantity",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null),
					paramDescrip48);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			methodMap.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
		} catch (Throwable t) {
			System.err
				.println("Error adding method descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.postRemoveAllSelectableQuantity:");
			// A failure in this last block still lets the merge below run with the entries
			// gathered so far.
			t.printStackTrace();
		}

		// obtain the cumulative expanded method descriptors
		methodDescriptors = mergeSuperclassMethodBeanInfos(GiftWithPurchaseFormHandler.class,
			giftWithPurchaseFormHandlerBeanInfo, methodMap);
	}

	//---------------------------------------
	/**
	 * Populates the propertyDescriptors field with an array containing properties for GiftWithPurchaseFormHandler.
	 *
	 */
	private void generatePropertyDescriptorData()
	{

		// An instance of the bean info
		GiftWithPurchaseFormHandlerBeanInfo giftWithPurchaseFormHandlerBeanInfo =
			getGiftWithPurchaseFormHandlerBeanInfo();

		// a map of property descriptors, keyed by property name
		ConcurrentHashMap propertyMap = new ConcurrentHashMap();

		// populate the descriptor of the removeAllSelectableQuantityErrorURL property
		try {
			// Each property block binds a name to a getter and a setter found through
			// methodReferenceFor; here the fourth argument names the expected return type,
			// java.lang.String for the getter and void for the setter. The PropertyDescriptor
			// constructor throws IntrospectionException when the two methods do not agree on a
			// property type, which the catch below logs and skips. The blocks run from
			// propDescrip0 to propDescrip19, twenty in all.
			PropertyDescriptor propDescrip0 =
				new PropertyDescriptor("removeAllSelectableQuantityErrorURL", methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"getRemoveAllSelectableQuantityErrorURL", null, "java.lang.String"), methodReferenceFor(
					GiftWithPurchaseFormHandler.class, "setRemoveAllSelectableQuantityErrorURL",
					new String[] { "java.lang.String" }, "void"));
			// Not bound and not constrained, so tools that read these flags will not expect
			// PropertyChangeListener or VetoableChangeListener support for this property.
			propDescrip0.setBound(false);
			propDescrip0.setConstrained(false);
			// A null editor class attaches no custom PropertyEditor to the descriptor.
			propDescrip0.setPropertyEditorClass(null);
			propDescrip0.setExpert(false);
			propDescrip0.setHidden(false);

			// set the short description
			propDescrip0.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.removeAllSelectableQuantityErrorURL.shortDescription"));
			// propertyMap is keyed by the name given to the constructor, so a later block with the
			// same name would replace this descriptor rather than add a second one.
			propertyMap.put(propDescrip0.getName(), propDescrip0);
		} catch (Throwable t) {
			// The message says property rather than method, so a log line shows which of the two
			// sections failed.
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.removeAllSelectableQuantityErrorURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the makeGiftSelectionSuccessURL property
		try {
			// The makeGiftSelectionSuccessURL property is visible even though its setter method
			// was marked hidden in the method section; the two visibility flags are set
			// separately.
			PropertyDescriptor propDescrip1 =
				new PropertyDescriptor("makeGiftSelectionSuccessURL", methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"getMakeGiftSelectionSuccessURL", null, "java.lang.String"), methodReferenceFor(
					GiftWithPurchaseFormHandler.class, "setMakeGiftSelectionSuccessURL", new String[] { "java.lang.String" },
					"void"));
			propDescrip1.setBound(false);
			propDescrip1.setConstrained(false);
			propDescrip1.setPropertyEditorClass(null);
			propDescrip1.setExpert(false);
			propDescrip1.setHidden(false);

			// set the short description
			propDescrip1.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.makeGiftSelectionSuccessURL.shortDescription"));
			propertyMap.put(propDescrip1.getName(), propDescrip1);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.makeGiftSelectionSuccessURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the extraParameters property
		try {
			// Both accessor type names are java.util.Map, matching the raw Map used for
			// setExtraParameters in the method section.
			PropertyDescriptor propDescrip2 =
				new PropertyDescriptor("extraParameters", methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"getExtraParameters", null, "java.util.Map"), methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"setExtraParameters", new String[] { "java.util.Map" }, "void"));
			propDescrip2.setBound(false);
			propDescrip2.setConstrained(false);
			propDescrip2.setPropertyEditorClass(null);
			propDescrip2.setExpert(false);
			propDescrip2.setHidden(false);

			// set the short description
			propDescrip2.setShortDescription(mResourceBundle.getString("GiftWithPurchaseFormHandler.extraParameters.shortDescription"));
			propertyMap.put(propDescrip2.getName(), propDescrip2);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.extraParameters:");
			t.printStackTrace();
		}

		// populate the descriptor of the currentSelectedItemId property
		try {
			// currentSelectedItemId binds the same getter and setter as method blocks 10 and 11,
			// here with java.lang.String as the read type.
			PropertyDescriptor propDescrip3 =
				new PropertyDescriptor("currentSelectedItemId", methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"getCurrentSelectedItemId", null, "java.lang.String"), methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"setCurrentSelectedItemId", new String[] { "java.lang.String" }, "void"));
			propDescrip3.setBound(false);
			propDescrip3.setConstrained(false);
			propDescrip3.setPropertyEditorClass(null);
			propDescrip3.setExpert(false);
			propDescrip3.setHidden(false);

			// set the short description
			propDescrip3.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.currentSelectedItemId.shortDescription"));
			propertyMap.put(propDescrip3.getName(), propDescrip3);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.currentSelectedItemId:");
			t.printStackTrace();
		}

		// populate the descriptor of the skuId property
		try {
			// skuId is visible in both sections, unlike the URL properties whose setter methods
			// are hidden.
			PropertyDescriptor propDescrip4 =
				new PropertyDescriptor("skuId", methodReferenceFor(GiftWithPurchaseFormHandler.class, "getSkuId", null,
					"java.lang.String"), methodReferenceFor(GiftWithPurchaseFormHandler.class, "setSkuId",
					new String[] { "java.lang.String" }, "void"));
			propDescrip4.setBound(false);
			propDescrip4.setConstrained(false);
			propDescrip4.setPropertyEditorClass(null);
			propDescrip4.setExpert(false);
			propDescrip4.setHidden(false);

			// set the short description
			propDescrip4.setShortDescription(mResourceBundle.getString("GiftWithPurchaseFormHandler.skuId.shortDescription"));
			propertyMap.put(propDescrip4.getName(), propDescrip4);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.skuId:");
			t.printStackTrace();
		}

		// populate the descriptor of the makeGiftSelectionErrorURL property
		try {
			// makeGiftSelectionErrorURL pairs with method blocks 2 and 3 and reads its own
			// property-level key, separate from the method keys.
			PropertyDescriptor propDescrip5 =
				new PropertyDescriptor("makeGiftSelectionErrorURL", methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"getMakeGiftSelectionErrorURL", null, "java.lang.String"), methodReferenceFor(
					GiftWithPurchaseFormHandler.class, "setMakeGiftSelectionErrorURL", new String[] { "java.lang.String" },
					"void"));
			propDescrip5.setBound(false);
			propDescrip5.setConstrained(false);
			propDescrip5.setPropertyEditorClass(null);
			propDescrip5.setExpert(false);
			propDescrip5.setHidden(false);

			// set the short description
			propDescrip5.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.makeGiftSelectionErrorURL.shortDescription"));
			propertyMap.put(propDescrip5.getName(), propDescrip5);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.makeGiftSelectionErrorURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the replaceFailedQuantity property
		try {
			// replaceFailedQuantity uses boolean for the getter's return and the setter's
			// argument, and is hidden with no short description, like its accessor methods.
			PropertyDescriptor propDescrip6 =
				new PropertyDescriptor("replaceFailedQuantity", methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"getReplaceFailedQuantity", null, "boolean"), methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"setReplaceFailedQuantity", new String[] { "boolean" }, "void"));
			propDescrip6.setBound(false);
			propDescrip6.setConstrained(false);
			propDescrip6.setPropertyEditorClass(null);
			propDescrip6.setExpert(false);
			propDescrip6.setHidden(true);
			propertyMap.put(propDescrip6.getName(), propDescrip6);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.replaceFailedQuantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the quantity property
		try {
			// quantity is typed long on both sides: "long" as the getter's return type and as the
			// setter's single parameter type.
			PropertyDescriptor propDescrip7 =
				new PropertyDescriptor("quantity", methodReferenceFor(GiftWithPurchaseFormHandler.class, "getQuantity", null,
					"long"), methodReferenceFor(GiftWithPurchaseFormHandler.class, "setQuantity", new String[] { "long" },
					"void"));
			propDescrip7.setBound(false);
			propDescrip7.setConstrained(false);
			propDescrip7.setPropertyEditorClass(null);
			propDescrip7.setExpert(false);
			propDescrip7.setHidden(false);

			// set the short description
			propDescrip7.setShortDescription(mResourceBundle.getString("GiftWithPurchaseFormHandler.quantity.shortDescription"));
			propertyMap.put(propDescrip7.getName(), propDescrip7);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.quantity:");
			t.printStackTrace();
		}

		// populate the descriptor of the promotionId property
		try {
			// promotionId pairs the visible getter and setter of method blocks 6 and 7.
			PropertyDescriptor propDescrip8 =
				new PropertyDescriptor("promotionId", methodReferenceFor(GiftWithPurchaseFormHandler.class, "getPromotionId",
					null, "java.lang.String"), methodReferenceFor(GiftWithPurchaseFormHandler.class, "setPromotionId",
					new String[] { "java.lang.String" }, "void"));
			propDescrip8.setBound(false);
			propDescrip8.setConstrained(false);
			propDescrip8.setPropertyEditorClass(null);
			propDescrip8.setExpert(false);
			propDescrip8.setHidden(false);

			// set the short description
			propDescrip8.setShortDescription(mResourceBundle.getString("GiftWithPurchaseFormHandler.promotionId.shortDescription"));
			propertyMap.put(propDescrip8.getName(), propDescrip8);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.promotionId:");
			t.printStackTrace();
		}

		// populate the descriptor of the gwpManager property
		try {
			// gwpManager uses the fully qualified GWPManager type on both sides; the property is
			// visible although its setter method is hidden.
			PropertyDescriptor propDescrip9 =
				new PropertyDescriptor("gwpManager", methodReferenceFor(GiftWithPurchaseFormHandler.class, "getGwpManager",
					null, "atg.commerce.promotion.GWPManager"), methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"setGwpManager", new String[] { "atg.commerce.promotion.GWPManager" }, "void"));
			propDescrip9.setBound(false);
			propDescrip9.setConstrained(false);
			propDescrip9.setPropertyEditorClass(null);
			propDescrip9.setExpert(false);
			propDescrip9.setHidden(false);

			// set the short description
			propDescrip9.setShortDescription(mResourceBundle.getString("GiftWithPurchaseFormHandler.gwpManager.shortDescription"));
			propertyMap.put(propDescrip9.getName(), propDescrip9);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.gwpManager:");
			t.printStackTrace();
		}

		// populate the descriptor of the commerceItemType property
		try {
			// The commerceItemType property is visible even though both its setter method and that
			// setter's parameter lack descriptions; only this property-level key is read here.
			PropertyDescriptor propDescrip10 =
				new PropertyDescriptor("commerceItemType", methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"getCommerceItemType", null, "java.lang.String"), methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"setCommerceItemType", new String[] { "java.lang.String" }, "void"));
			propDescrip10.setBound(false);
			propDescrip10.setConstrained(false);
			propDescrip10.setPropertyEditorClass(null);
			propDescrip10.setExpert(false);
			propDescrip10.setHidden(false);

			// set the short description
			propDescrip10.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.commerceItemType.shortDescription"));
			propertyMap.put(propDescrip10.getName(), propDescrip10);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.commerceItemType:");
			t.printStackTrace();
		}

		// populate the descriptor of the removeSelectableQuantitySuccessURL property
		try {
			// The single-removal success URL property binds the accessors of method blocks 33 and
			// 34.
			PropertyDescriptor propDescrip11 =
				new PropertyDescriptor("removeSelectableQuantitySuccessURL",
					methodReferenceFor(GiftWithPurchaseFormHandler.class, "getRemoveSelectableQuantitySuccessURL", null,
						"java.lang.String"), methodReferenceFor(GiftWithPurchaseFormHandler.class,
						"setRemoveSelectableQuantitySuccessURL", new String[] { "java.lang.String" }, "void"));
			propDescrip11.setBound(false);
			propDescrip11.setConstrained(false);
			propDescrip11.setPropertyEditorClass(null);
			propDescrip11.setExpert(false);
			propDescrip11.setHidden(false);

			// set the short description
			propDescrip11.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.removeSelectableQuantitySuccessURL.shortDescription"));
			propertyMap.put(propDescrip11.getName(), propDescrip11);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.removeSelectableQuantitySuccessURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the removeSelectableQuantityErrorURL property
		try {
			// The single-removal error URL property binds method blocks 35 and 36.
			PropertyDescriptor propDescrip12 =
				new PropertyDescriptor("removeSelectableQuantityErrorURL",
					methodReferenceFor(GiftWithPurchaseFormHandler.class, "getRemoveSelectableQuantityErrorURL", null,
						"java.lang.String"), methodReferenceFor(GiftWithPurchaseFormHandler.class,
						"setRemoveSelectableQuantityErrorURL", new String[] { "java.lang.String" }, "void"));
			propDescrip12.setBound(false);
			propDescrip12.setConstrained(false);
			propDescrip12.setPropertyEditorClass(null);
			propDescrip12.setExpert(false);
			propDescrip12.setHidden(false);

			// set the short description
			propDescrip12.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.removeSelectableQuantityErrorURL.shortDescription"));
			propertyMap.put(propDescrip12.getName(), propDescrip12);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.removeSelectableQuantityErrorURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the productId property
		try {
			// productId is bound to the accessors of method blocks 12 and 13.
			PropertyDescriptor propDescrip13 =
				new PropertyDescriptor("productId", methodReferenceFor(GiftWithPurchaseFormHandler.class, "getProductId", null,
					"java.lang.String"), methodReferenceFor(GiftWithPurchaseFormHandler.class, "setProductId",
					new String[] { "java.lang.String" }, "void"));
			propDescrip13.setBound(false);
			propDescrip13.setConstrained(false);
			propDescrip13.setPropertyEditorClass(null);
			propDescrip13.setExpert(false);
			propDescrip13.setHidden(false);

			// set the short description
			propDescrip13.setShortDescription(mResourceBundle.getString("GiftWithPurchaseFormHandler.productId.shortDescription"));
			propertyMap.put(propDescrip13.getName(), propDescrip13);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.productId:");
			t.printStackTrace();
		}

		// populate the descriptor of the giftHashCode property
		try {
			// giftHashCode is typed int on both sides, the only int property in this section.
			PropertyDescriptor propDescrip14 =
				new PropertyDescriptor("giftHashCode", methodReferenceFor(GiftWithPurchaseFormHandler.class, "getGiftHashCode",
					null, "int"), methodReferenceFor(GiftWithPurchaseFormHandler.class, "setGiftHashCode", new String[] { "int" },
					"void"));
			propDescrip14.setBound(false);
			propDescrip14.setConstrained(false);
			propDescrip14.setPropertyEditorClass(null);
			propDescrip14.setExpert(false);
			propDescrip14.setHidden(false);

			// set the short description
			propDescrip14.setShortDescription(mResourceBundle.getString("GiftWithPurchaseFormHandler.giftHashCode.shortDescription"));
			propertyMap.put(propDescrip14.getName(), propDescrip14);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.giftHashCode:");
			t.printStackTrace();
		}

		// populate the descriptor of the selectableQuantityToRemove property
		try {
			// selectableQuantityToRemove is typed long, like quantity, and is visible in both
			// sections.
			PropertyDescriptor propDescrip15 =
				new PropertyDescriptor("selectableQuantityToRemove", methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"getSelectableQuantityToRemove", null, "long"), methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"setSelectableQuantityToRemove", new String[] { "long" }, "void"));
			propDescrip15.setBound(false);
			propDescrip15.setConstrained(false);
			propDescrip15.setPropertyEditorClass(null);
			propDescrip15.setExpert(false);
			propDescrip15.setHidden(false);

			// set the short description
			propDescrip15.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.selectableQuantityToRemove.shortDescription"));
			propertyMap.put(propDescrip15.getName(), propDescrip15);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.selectableQuantityToRemove:");
			t.printStackTrace();
		}

		// populate the descriptor of the shippingGroup property
		try {
			// shippingGroup is visible here while its setter method is hidden in the method list.
			PropertyDescriptor propDescrip16 =
				new PropertyDescriptor("shippingGroup", methodReferenceFor(GiftWithPurchaseFormHandler.class, "getShippingGroup",
					null, "atg.commerce.order.ShippingGroup"), methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"setShippingGroup", new String[] { "atg.commerce.order.ShippingGroup" }, "void"));
			propDescrip16.setBound(false);
			propDescrip16.setConstrained(false);
			propDescrip16.setPropertyEditorClass(null);
			propDescrip16.setExpert(false);
			propDescrip16.setHidden(false);

			// set the short description
			propDescrip16.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.shippingGroup.shortDescription"));
			propertyMap.put(propDescrip16.getName(), propDescrip16);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.shippingGroup:");
			t.printStackTrace();
		}

		// populate the descriptor of the removeAllSelectableQuantitySuccessURL property
		try {
			// The remove-all success URL property binds method blocks 42 and 43.
			PropertyDescriptor propDescrip17 =
				new PropertyDescriptor("removeAllSelectableQuantitySuccessURL", methodReferenceFor(
					GiftWithPurchaseFormHandler.class, "getRemoveAllSelectableQuantitySuccessURL", null, "java.lang.String"),
					methodReferenceFor(GiftWithPurchaseFormHandler.class, "setRemoveAllSelectableQuantitySuccessURL",
						new String[] { "java.lang.String" }, "void"));
			propDescrip17.setBound(false);
			propDescrip17.setConstrained(false);
			propDescrip17.setPropertyEditorClass(null);
			propDescrip17.setExpert(false);
			propDescrip17.setHidden(false);

			// set the short description
			propDescrip17.setShortDescription(mResourceBundle
				.getString("GiftWithPurchaseFormHandler.removeAllSelectableQuantitySuccessURL.shortDescription"));
			propertyMap.put(propDescrip17.getName(), propDescrip17);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.removeAllSelectableQuantitySuccessURL:");
			t.printStackTrace();
		}

		// populate the descriptor of the siteId property
		try {
			// siteId is hidden and reads no key, matching its two hidden accessor methods.
			PropertyDescriptor propDescrip18 =
				new PropertyDescriptor("siteId", methodReferenceFor(GiftWithPurchaseFormHandler.class, "getSiteId", null,
					"java.lang.String"), methodReferenceFor(GiftWithPurchaseFormHandler.class, "setSiteId",
					new String[] { "java.lang.String" }, "void"));
			propDescrip18.setBound(false);
			propDescrip18.setConstrained(false);
			propDescrip18.setPropertyEditorClass(null);
			propDescrip18.setExpert(false);
			propDescrip18.setHidden(true);
			propertyMap.put(propDescrip18.getName(), propDescrip18);
		} catch (Throwable t) {
			System.err.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.siteId:");
			t.printStackTrace();
		}

		// populate the descriptor of the replaceRemovedQuantity property
		try {
			// Last of the 20 property blocks. Their order differs from the method section, and
			// ConcurrentHashMap keeps no insertion order, so this order has no meaning for the map
			// passed to mergeSuperclassPropertyBeanInfos, whose result becomes
			// propertyDescriptors.
			PropertyDescriptor propDescrip19 =
				new PropertyDescriptor("replaceRemovedQuantity", methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"getReplaceRemovedQuantity", null, "boolean"), methodReferenceFor(GiftWithPurchaseFormHandler.class,
					"setReplaceRemovedQuantity", new String[] { "boolean" }, "void"));
			propDescrip19.setBound(false);
			propDescrip19.setConstrained(false);
			propDescrip19.setPropertyEditorClass(null);
			propDescrip19.setExpert(false);
			propDescrip19.setHidden(true);
			propertyMap.put(propDescrip19.getName(), propDescrip19);
		} catch (Throwable t) {
			System.err
				.println("Error adding property descriptor atg.commerce.promotion.GiftWithPurchaseFormHandler.replaceRemovedQuantity:");
			t.printStackTrace();
		}

		// obtain the cumulative expanded property descriptors
		propertyDescriptors = mergeSuperclassPropertyBeanInfos(GiftWithPurchaseFormHandler.class,
			giftWithPurchaseFormHandlerBeanInfo, propertyMap);
	}

	/**
	 * Returns the bean descriptor associated with GiftWithPurchaseFormHandler.
	 *
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		// Generation runs only while the static field is null; once set, every instance returns
		// the same descriptor without reading the bundle again. If generation throws before the
		// field is assigned, the exception reaches the caller and the next call retries.
		if (beanDescriptor == null) {
			generateBeanDescriptorData();
		}
		return beanDescriptor;
	}

	/**
	 * Sets the bean descriptor associated with GiftWithPurchaseFormHandler.
	 *
	 */
	public void setBeanDescriptor(BeanDescriptor beanDesc)
	{
		// Writes the static field, so the value is seen through every instance, and a non-null
		// value stops getBeanDescriptor from generating its own.
		beanDescriptor = beanDesc;
	}

	/**
	 * Returns an array of event set descriptors associated with GiftWithPurchaseFormHandler.
	 *
	 */
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		// The event set list has no local entries: generateEventSetDescriptorData passes an empty
		// map, so the array returned here comes entirely from mergeSuperclassEventSetBeanInfos for
		// the handler class.
		if (eventSetDescriptors == null) {
			generateEventSetDescriptorData();
		}
		return eventSetDescriptors;
	}

	/**
	 * Sets the array of event set descriptors associated with GiftWithPurchaseFormHandler.
	 *
	 */
	public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescs)
	{
		// Static like the other caches; a non-null array set here replaces the merged one for all
		// instances and suppresses generation.
		eventSetDescriptors = eventSetDescs;
	}

	/**
	 * Returns an array of method descriptors associated with GiftWithPurchaseFormHandler.
	 *
	 */
	public MethodDescriptor[] getMethodDescriptors()
	{
		// The first call runs all 49 method blocks; failures inside them are logged and skipped,
		// so missing methods or keys do not throw here, though the bundle load and the merge step
		// sit outside those try blocks.
		if (methodDescriptors == null) {
			generateMethodDescriptorData();
		}
		return methodDescriptors;
	}

	/**
	 * Sets the array of method descriptors associated with GiftWithPurchaseFormHandler.
	 *
	 */
	public void setMethodDescriptors(MethodDescriptor[] methodDescs)
	{
		// Setting a non-null array here means the 49 method blocks never run for any instance.
		methodDescriptors = methodDescs;
	}

	/**
	 * Returns an array of property descriptors associated with GiftWithPurchaseFormHandler.
	 *
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// The first call runs the 20 property blocks and the property merge; a failing block
		// leaves that property out rather than throwing.
		if (propertyDescriptors == null) {
			generatePropertyDescriptorData();
		}
		return propertyDescriptors;
	}

	/**
	 * Sets the array of property descriptors associated with GiftWithPurchaseFormHandler.
	 *
	 */
	public void setPropertyDescriptors(PropertyDescriptor[] propDescs)
	{
		// Overwrites the shared property cache for every instance; a non-null value suppresses
		// generation.
		propertyDescriptors = propDescs;
	}

	/**
	 * Shared instance handed to the superclass merge helpers; created on first use by
	 * getGiftWithPurchaseFormHandlerBeanInfo and never reset in this class.
	 */
	static GiftWithPurchaseFormHandlerBeanInfo mBeanInfo;
	/**
	 * The four descriptor caches are static, so they belong to the class rather than to one
	 * BeanInfo object, and null in any of them means that part has not been generated yet.
	 */
	static BeanDescriptor beanDescriptor;
	static EventSetDescriptor[] eventSetDescriptors;
	static MethodDescriptor[] methodDescriptors;
	static PropertyDescriptor[] propertyDescriptors;
	/**
	 * Loaded once by _initResourceBundle; each getString in the generate methods reads it and
	 * depends on getGiftWithPurchaseFormHandlerBeanInfo having run first, since a null field would
	 * make those calls throw NullPointerException, which the method and property blocks would
	 * catch and log.
	 */
	static ResourceBundle mResourceBundle;
}
