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
 * BeanInfo class for atg.commerce.pricing.PricingTools.
 */

/*
 * Bean info class for PricingTools. It builds the bean descriptor, event set
 * descriptors and the method descriptors for the pricing tools' methods.
 */
public class PricingToolsBeanInfo extends GeneratedBeanInfo {
	/**
	 * Public and not final, so any code can replace this value at run time; nothing in this class
	 * reads it.
	 */
	public static String beanInfoGeneratorVersion = "$Id$";

	/**
	 * Shared instance that receives the descriptors. The generate methods write to it rather than
	 * to the object they run on, so descriptors built from any instance end up on this one.
	 */
	static PricingToolsBeanInfo mBeanInfo;
	/**
	 * The static fields below are shared by every instance, and each generate method overwrites
	 * its field each time it runs, so readers see whatever the latest run produced.
	 */
	static BeanDescriptor beanDescriptor;
	static EventSetDescriptor[] eventSetDescriptors;
	static MethodDescriptor[] methodDescriptors;
	static PropertyDescriptor[] propertyDescriptors;
	/**
	 * Loaded on demand by _initResourceBundle. The method descriptor code reads this field
	 * directly, without a null check, so it must be set before any getString call there.
	 */
	static ResourceBundle mResourceBundle;

	/**
	 * Synchronized on the class, so that concurrent first calls load the bundle once and every
	 * caller gets the same object. ResourceBundle.getBundle throws MissingResourceException when
	 * no bundle with this base name can be found; the field then stays null and the next call
	 * tries again.
	 */
	private static synchronized ResourceBundle _initResourceBundle() {
		if (mResourceBundle == null)
			mResourceBundle = ResourceBundle
					.getBundle("atg.commerce.pricing.PricingBeanInfoResources");
		// Callers below ignore this return value and read mResourceBundle instead, so the
		// assignment above, not the return, is what they rely on.
		return mResourceBundle;
	}

	/**
	 * Every generate method calls this first. The bundle is loaded before anything else because
	 * the method descriptor code calls getString on mResourceBundle with no check of its own.
	 * Without this call the field could still be null, every getString would throw
	 * NullPointerException, and every descriptor that carries a description would be dropped by
	 * its catch block.
	 */
	private PricingToolsBeanInfo getPricingToolsBeanInfo() {
		_initResourceBundle();
		// Created on first use and reused after that. The shared instance is not necessarily the
		// object this method runs on.
		if (mBeanInfo == null)
			mBeanInfo = new PricingToolsBeanInfo();
		return mBeanInfo;
	}

	/**
	 * Builds the bean descriptor for PricingTools and stores it both in the static field and on
	 * the shared instance.
	 */
	private void generateBeanDescriptorData() {
		PricingToolsBeanInfo beanInfo = getPricingToolsBeanInfo();
		beanDescriptor = new BeanDescriptor(PricingTools.class);
		// The descriptor is set on the shared instance before the superclass attributes are merged
		// into that same instance, so the merge call receives an instance that already has its
		// descriptor.
		beanInfo.setBeanDescriptor(beanDescriptor);
		mergeSuperclassAttributeBeanInfos(PricingTools.class, beanInfo);
	}

	/**
	 * No event sets of PricingTools are declared here. The map given to the merge is empty, so the
	 * result holds only what the merge call itself contributes.
	 */
	private void generateEventSetDescriptorData() {
		PricingToolsBeanInfo beanInfo = getPricingToolsBeanInfo();
		// Local and rebuilt on every call, and nothing is put into it before it is passed on.
		ConcurrentHashMap csi = new ConcurrentHashMap();
		eventSetDescriptors = mergeSuperclassEventSetBeanInfos(
				PricingTools.class, beanInfo, csi);
	}

	/**
	 * Collects one MethodDescriptor per listed PricingTools method into csi, then merges them with
	 * the superclass's descriptors into the static methodDescriptors. Each descriptor is built in
	 * its own try block that catches Throwable. A method that cannot be found, a type name that
	 * does not resolve, or an absent resource key prints the method name and a stack trace to
	 * System.err and skips only that one descriptor; the rest are still built, and nothing reaches
	 * the caller.
	 */
	private void generateMethodDescriptorData() {
		// Has to come first, because it loads mResourceBundle, which the blocks below read
		// directly.
		PricingToolsBeanInfo beanInfo = getPricingToolsBeanInfo();
		// Keyed by methodSignature of the resolved Method. ConcurrentHashMap rejects null keys, so
		// a null signature throws inside the try and drops that entry. A repeated key replaces the
		// earlier descriptor. The map has no iteration order, so the order of the blocks below
		// carries no meaning for what the merge receives.
		ConcurrentHashMap csi = new ConcurrentHashMap();
		try {
			// A method with no parameters is looked up with null for both type-name arguments, and
			// it gets the MethodDescriptor constructor that takes no parameter descriptors.
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getItemPriceSourceHandlers", null, null));
			// The usual pairing in this method is not expert and hidden. The few entries that
			// differ are also the only ones given a method-level short description.
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			// Put only after the descriptor is fully configured, so a failure in any earlier step
			// of the block leaves csi without a half-built entry.
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			// The message names only the method, not its parameter list. For overloaded names,
			// only the stack trace tells which overload failed.
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getItemPriceSourceHandlers:");
			t.printStackTrace();
		}
		// Setter and getter pairs are listed as separate entries. A failure in one does not remove
		// the other.
		try {
			// One slot per parameter. The array length has to match the number of type names
			// passed to methodReferenceFor, and slot i describes parameter i.
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			// Only a name is set on this parameter, so no resource key is read and an absent
			// bundle entry cannot drop this descriptor.
			methodParam[0].setName("pItemPriceSourceHandlers");
			// Parameter types are given as plain strings. Renaming or moving a type still compiles
			// and only shows up at run time as an error printed from this block.
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setItemPriceSourceHandlers",
							new String[] { "atg.commerce.pricing.ItemPriceSourceHandler[]" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setItemPriceSourceHandlers:");
			t.printStackTrace();
		}
		// One-parameter setter with a name but no description. The same shape repeats for most of
		// the setters that follow.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pPricingContextFactory");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setPricingContextFactory",
							new String[] { "atg.commerce.pricing.PricingContextFactory" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setPricingContextFactory:");
			t.printStackTrace();
		}
		// Getter for the property set just above, looked up with no parameter types.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getPricingContextFactory", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getPricingContextFactory:");
			t.printStackTrace();
		}
		// The type name is the full package path of the parameter type. A package-relative name
		// here would not identify the type.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommerceItemManager");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setCommerceItemManager",
							new String[] { "atg.commerce.order.CommerceItemManager" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setCommerceItemManager:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getCommerceItemManager", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getCommerceItemManager:");
			t.printStackTrace();
		}
		// Same shape as the other setter blocks. Only the method name string, the type name string
		// and the parameter name differ.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrderManager");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "setOrderManager",
							new String[] { "atg.commerce.order.OrderManager" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setOrderManager:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getOrderManager",
							null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getOrderManager:");
			t.printStackTrace();
		}
		// java.lang.String is spelled out in full, like every other class name passed to the
		// lookup.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pRangeClassType");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setRangeClassType",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setRangeClassType:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getRangeClassType", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getRangeClassType:");
			t.printStackTrace();
		}
		// The first entry that reads descriptions from the bundle. getString throws
		// MissingResourceException for an absent key, and because that happens inside the try, the
		// whole descriptor is dropped, not only its text.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pRoundingDecimalPlaces");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setRoundingDecimalPlaces.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setRoundingDecimalPlaces",
							new String[] { "int" }, null), methodParam);
			methodDescriptor.setExpert(false);
			// Visible entry, so it also carries a method-level description, read with a second
			// getString. Either key being absent drops the descriptor.
			methodDescriptor.setHidden(false);
			methodDescriptor.setShortDescription(mResourceBundle
					.getString("PricingTools.setRoundingDecimalPlaces.shortDescription"));
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setRoundingDecimalPlaces:");
			t.printStackTrace();
		}
		// The reader for rounding decimal places is visible as well. It is the one property listed
		// here whose setter and getter are both visible.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getRoundingDecimalPlaces", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);
			methodDescriptor.setShortDescription(mResourceBundle
					.getString("PricingTools.getRoundingDecimalPlaces.shortDescription"));
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getRoundingDecimalPlaces:");
			t.printStackTrace();
		}
		// Hidden and undescribed, like most of the property setters below.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pLoggingIdentifier");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setLoggingIdentifier",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setLoggingIdentifier:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getLoggingIdentifier", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getLoggingIdentifier:");
			t.printStackTrace();
		}
		// The parameter type is java.lang.Class, so the setter takes the class object itself, not
		// its name.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pSubSkuPriceInfoClass");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setSubSkuPriceInfoClass",
							new String[] { "java.lang.Class" }, null),
					methodParam);
			// The only entry in this method marked expert. It stays visible and gets a
			// method-level description, while its parameter has none.
			methodDescriptor.setExpert(true);
			methodDescriptor.setHidden(false);
			methodDescriptor.setShortDescription(mResourceBundle
					.getString("PricingTools.setSubSkuPriceInfoClass.shortDescription"));
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setSubSkuPriceInfoClass:");
			t.printStackTrace();
		}
		// The matching getter is neither expert nor visible, so the two halves of this property
		// carry opposite flags.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getSubSkuPriceInfoClass", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getSubSkuPriceInfoClass:");
			t.printStackTrace();
		}
		// The four pricing engine setters and getters that follow share one shape and differ only
		// in the method name and the engine type named.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItemPricingEngine");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setItemPricingEngine",
							new String[] { "atg.commerce.pricing.ItemPricingEngine" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setItemPricingEngine:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getItemPricingEngine", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getItemPricingEngine:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrderPricingEngine");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setOrderPricingEngine",
							new String[] { "atg.commerce.pricing.OrderPricingEngine" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setOrderPricingEngine:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getOrderPricingEngine", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getOrderPricingEngine:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pTaxPricingEngine");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setTaxPricingEngine",
							new String[] { "atg.commerce.pricing.TaxPricingEngine" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setTaxPricingEngine:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getTaxPricingEngine", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getTaxPricingEngine:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pShippingPricingEngine");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setShippingPricingEngine",
							new String[] { "atg.commerce.pricing.ShippingPricingEngine" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setShippingPricingEngine:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getShippingPricingEngine", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getShippingPricingEngine:");
			t.printStackTrace();
		}
		// The type named is atg.repository.MutableRepository, which is the parameter type given to
		// the lookup for this setter.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProfileRepository");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setProfileRepository",
							new String[] { "atg.repository.MutableRepository" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setProfileRepository:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getProfileRepository", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getProfileRepository:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProfileItemType");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setProfileItemType",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setProfileItemType:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getProfileItemType", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getProfileItemType:");
			t.printStackTrace();
		}
		// boolean parameter, named by its keyword.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pShippingSubtotalUsesAverageItemPrice");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setShippingSubtotalUsesAverageItemPrice",
							new String[] { "boolean" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setShippingSubtotalUsesAverageItemPrice:");
			t.printStackTrace();
		}
		// Boolean readers are looked up under the is prefix, not get. This one is visible with a
		// description while its setter above stays hidden.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isShippingSubtotalUsesAverageItemPrice", null,
							null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);
			methodDescriptor.setShortDescription(mResourceBundle
					.getString("PricingTools.isShippingSubtotalUsesAverageItemPrice.shortDescription"));
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isShippingSubtotalUsesAverageItemPrice:");
			t.printStackTrace();
		}
		// Takes an atg.core.util.RangeComparator, whose package differs from the pricing classes
		// named around it.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pRangeComparator");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setRangeComparator",
							new String[] { "atg.core.util.RangeComparator" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setRangeComparator:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getRangeComparator", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getRangeComparator:");
			t.printStackTrace();
		}
		// java.util.Locale is named in full. Locale parameters below use the same string.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pDefaultLocale");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setDefaultLocale",
							new String[] { "java.util.Locale" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setDefaultLocale:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getDefaultLocale", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getDefaultLocale:");
			t.printStackTrace();
		}
		// A getter listed with no matching setter here. Only the reader is described.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getDetailedItemPriceTools", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getDetailedItemPriceTools:");
			t.printStackTrace();
		}
		// The second setter in this method that takes a java.lang.Class; the other is
		// setSubSkuPriceInfoClass above.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pDetailedItemPriceInfoClass");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setDetailedItemPriceInfoClass",
							new String[] { "java.lang.Class" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setDetailedItemPriceInfoClass:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getDetailedItemPriceInfoClass", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getDetailedItemPriceInfoClass:");
			t.printStackTrace();
		}
		// The remaining property pairs down to the locale flags follow the same hidden,
		// undescribed shape.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pGeneratePriceChangedEvents");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setGeneratePriceChangedEvents",
							new String[] { "boolean" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setGeneratePriceChangedEvents:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isGeneratePriceChangedEvents", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isGeneratePriceChangedEvents:");
			t.printStackTrace();
		}
		// The type named is atg.service.idgen.IdGenerator.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pMessageIdGenerator");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setMessageIdGenerator",
							new String[] { "atg.service.idgen.IdGenerator" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setMessageIdGenerator:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getMessageIdGenerator", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getMessageIdGenerator:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pMessageIdSpaceName");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setMessageIdSpaceName",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setMessageIdSpaceName:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getMessageIdSpaceName", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getMessageIdSpaceName:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pScenarioEventPort");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setScenarioEventPort",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setScenarioEventPort:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getScenarioEventPort", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getScenarioEventPort:");
			t.printStackTrace();
		}
		// Boolean property whose reader below uses the is prefix.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pSendEventsWithNoProfile");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setSendEventsWithNoProfile",
							new String[] { "boolean" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setSendEventsWithNoProfile:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isSendEventsWithNoProfile", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isSendEventsWithNoProfile:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCatalogTools");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "setCatalogTools",
							new String[] { "atg.commerce.catalog.CatalogTools" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setCatalogTools:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getCatalogTools",
							null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getCatalogTools:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrderTools");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "setOrderTools",
							new String[] { "atg.commerce.order.OrderTools" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setOrderTools:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getOrderTools",
							null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getOrderTools:");
			t.printStackTrace();
		}
		// Another boolean property, read through isUseDefaultLocaleIfNotSpecified.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pUseDefaultLocaleIfNotSpecified");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setUseDefaultLocaleIfNotSpecified",
							new String[] { "boolean" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setUseDefaultLocaleIfNotSpecified:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isUseDefaultLocaleIfNotSpecified", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isUseDefaultLocaleIfNotSpecified:");
			t.printStackTrace();
		}
		// The parameter gets a description even though the descriptor is hidden. Descriptions are
		// read for hidden entries too, so an absent key still drops this one.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pClosenessQualificationMessageSender");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setClosenessQualificationMessageSender.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setClosenessQualificationMessageSender",
							new String[] { "atg.commerce.messaging.MessageSender" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setClosenessQualificationMessageSender:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getClosenessQualificationMessageSender", null,
							null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getClosenessQualificationMessageSender:");
			t.printStackTrace();
		}
		// The parameter name ends in JMSType, and the resource key below repeats it through the
		// method name.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pPromotionClosenessDisqualificationJMSType");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setPromotionClosenessDisqualificationJMSType.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setPromotionClosenessDisqualificationJMSType",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setPromotionClosenessDisqualificationJMSType:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getPromotionClosenessDisqualificationJMSType",
							null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getPromotionClosenessDisqualificationJMSType:");
			t.printStackTrace();
		}
		// Companion to the disqualification setter above, with the same types and the same key
		// pattern.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pPromotionClosenessQualificationJMSType");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setPromotionClosenessQualificationJMSType.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setPromotionClosenessQualificationJMSType",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setPromotionClosenessQualificationJMSType:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getPromotionClosenessQualificationJMSType", null,
							null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getPromotionClosenessQualificationJMSType:");
			t.printStackTrace();
		}
		// Described boolean parameter on a hidden setter.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pSendPromotionClosenessMessages");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSendPromotionClosenessMessages.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setSendPromotionClosenessMessages",
							new String[] { "boolean" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setSendPromotionClosenessMessages:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isSendPromotionClosenessMessages", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isSendPromotionClosenessMessages:");
			t.printStackTrace();
		}
		// The type named is in the atg.commerce.pricing.priceLists package.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pPriceListManager");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setPriceListManager.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"setPriceListManager",
							new String[] { "atg.commerce.pricing.priceLists.PriceListManager" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setPriceListManager:");
			t.printStackTrace();
		}
		// Visible reader with its own description, while its setter above stays hidden even though
		// that setter's parameter is described.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getPriceListManager", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);
			methodDescriptor.setShortDescription(mResourceBundle
					.getString("PricingTools.getPriceListManager.shortDescription"));
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getPriceListManager:");
			t.printStackTrace();
		}
		// Hidden setter with a described parameter. Its reader below is visible.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pUsePassedLocaleAsPricingLocale");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setUsePassedLocaleAsPricingLocale.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setUsePassedLocaleAsPricingLocale",
							new String[] { "boolean" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setUsePassedLocaleAsPricingLocale:");
			t.printStackTrace();
		}
		// Visible is-prefixed reader with a method-level description.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isUsePassedLocaleAsPricingLocale", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);
			methodDescriptor.setShortDescription(mResourceBundle
					.getString("PricingTools.isUsePassedLocaleAsPricingLocale.shortDescription"));
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isUsePassedLocaleAsPricingLocale:");
			t.printStackTrace();
		}
		// Hidden setter whose reader below is visible.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pUsingPriceLists");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setUsingPriceLists.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setUsingPriceLists", new String[] { "boolean" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setUsingPriceLists:");
			t.printStackTrace();
		}
		// Visible reader with a method-level description.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isUsingPriceLists", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(false);
			methodDescriptor.setShortDescription(mResourceBundle
					.getString("PricingTools.isUsingPriceLists.shortDescription"));
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isUsingPriceLists:");
			t.printStackTrace();
		}
		// A separate hidden reader with no setter listed. It is a different method from
		// isUsingPriceLists above.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isUsingPriceListsExplicitlySet", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isUsingPriceListsExplicitlySet:");
			t.printStackTrace();
		}
		// Described String parameter on a hidden setter.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pChildSKUsPropertyName");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setChildSKUsPropertyName.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setChildSKUsPropertyName",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setChildSKUsPropertyName:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getChildSKUsPropertyName", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getChildSKUsPropertyName:");
			t.printStackTrace();
		}
		// Same shape as the child SKUs property just above.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pDiscountablePropertyName");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setDiscountablePropertyName.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setDiscountablePropertyName",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setDiscountablePropertyName:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getDiscountablePropertyName", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getDiscountablePropertyName:");
			t.printStackTrace();
		}
		// The getter is listed before its setter here, unlike the pairs above. Entries are keyed
		// by signature, so the order in this method does not matter.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getCommercePropertyManager", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getCommercePropertyManager:");
			t.printStackTrace();
		}
		// The setter for the property read just above. Its parameter is named but not described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommercePropertyManager");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"setCommercePropertyManager",
							new String[] { "atg.commerce.profile.CommercePropertyManager" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setCommercePropertyManager:");
			t.printStackTrace();
		}
		// The type named is atg.commerce.promotion.GWPManager, and its capitalization differs from
		// the method name setGwpManager.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pGwpManager");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setGwpManager.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "setGwpManager",
							new String[] { "atg.commerce.promotion.GWPManager" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setGwpManager:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getGwpManager",
							null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getGwpManager:");
			t.printStackTrace();
		}
		// The type named is atg.web.messaging.MessageTools.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pMessageTools");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setMessageTools.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "setMessageTools",
							new String[] { "atg.web.messaging.MessageTools" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setMessageTools:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getMessageTools",
							null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getMessageTools:");
			t.printStackTrace();
		}
		// The boolean message flags that follow share one shape: a hidden setter with a described
		// parameter and a hidden is-prefixed reader.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pSendPricingMessages");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSendPricingMessages.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setSendPricingMessages",
							new String[] { "boolean" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setSendPricingMessages:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isSendPricingMessages", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isSendPricingMessages:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pSendUserMessages");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSendUserMessages.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setSendUserMessages", new String[] { "boolean" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setSendUserMessages:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isSendUserMessages", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isSendUserMessages:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pSendStackingRuleMessages");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSendStackingRuleMessages.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setSendStackingRuleMessages",
							new String[] { "boolean" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setSendStackingRuleMessages:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isSendStackingRuleMessages", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isSendStackingRuleMessages:");
			t.printStackTrace();
		}
		// The parameter name is pSendMaxCouponsPerOrderMessages, but both the method name and the
		// resource key use SendMaxNoOfCouponsPerOrderMessages. Keys are built from the method
		// name, not the parameter name.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pSendMaxCouponsPerOrderMessages");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSendMaxNoOfCouponsPerOrderMessages.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setSendMaxNoOfCouponsPerOrderMessages",
							new String[] { "boolean" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setSendMaxNoOfCouponsPerOrderMessages:");
			t.printStackTrace();
		}
		// The reader uses the same NoOf spelling as the setter above.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isSendMaxNoOfCouponsPerOrderMessages", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isSendMaxNoOfCouponsPerOrderMessages:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pSendGWPMessages");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSendGWPMessages.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setSendGWPMessages", new String[] { "boolean" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setSendGWPMessages:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isSendGWPMessages", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isSendGWPMessages:");
			t.printStackTrace();
		}
		// The type named is atg.commerce.promotion.PromotionAnalysisManager.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pPromotionAnalysisManager");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setPromotionAnalysisManager.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"setPromotionAnalysisManager",
							new String[] { "atg.commerce.promotion.PromotionAnalysisManager" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setPromotionAnalysisManager:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getPromotionAnalysisManager", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getPromotionAnalysisManager:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pGeneratePromotionAnalysisInfo");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setGeneratePromotionAnalysisInfo.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setGeneratePromotionAnalysisInfo",
							new String[] { "boolean" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setGeneratePromotionAnalysisInfo:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isGeneratePromotionAnalysisInfo", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isGeneratePromotionAnalysisInfo:");
			t.printStackTrace();
		}
		// The parameter is a String path, and the no-argument resolve method listed further down
		// shares its PromotionAnalysisModelHolder wording.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pPromotionAnalysisModelHolderPath");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setPromotionAnalysisModelHolderPath.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setPromotionAnalysisModelHolderPath",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setPromotionAnalysisModelHolderPath:");
			t.printStackTrace();
		}
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getPromotionAnalysisModelHolderPath", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getPromotionAnalysisModelHolderPath:");
			t.printStackTrace();
		}
		// Getter listed before its setter, as with the commerce property manager above.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getMaxCouponsPerOrder", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getMaxCouponsPerOrder:");
			t.printStackTrace();
		}
		// int parameter with a description.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pMaxCouponsPerOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setMaxCouponsPerOrder.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setMaxCouponsPerOrder", new String[] { "int" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setMaxCouponsPerOrder:");
			t.printStackTrace();
		}
		// Plural name, so this is a different method from getRestrictedPricingOperation, which is
		// listed further down with two parameters.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getRestrictedPricingOperations", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getRestrictedPricingOperations:");
			t.printStackTrace();
		}
		// The parameter type is java.util.Map. The generic type arguments are not part of the type
		// name string.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pRestrictedPricingOperations");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"setRestrictedPricingOperations",
							new String[] { "java.util.Map" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setRestrictedPricingOperations:");
			t.printStackTrace();
		}
		// Listed with the same hidden flags as any accessor.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"doStartService", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.doStartService:");
			t.printStackTrace();
		}
		// No-argument method, looked up like the getters.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"deriveUsingPriceLists", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.deriveUsingPriceLists:");
			t.printStackTrace();
		}
		// First of two overloads that differ only in parameter type: this one takes a String, the
		// next a Locale. Both use the parameter name pLocale and print the same error message, so
		// a failure is told apart only by the stack trace.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pLocale");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getInternationalCurrencySymbol",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getInternationalCurrencySymbol:");
			t.printStackTrace();
		}
		// Locale overload of the method above.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pLocale");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getInternationalCurrencySymbol",
							new String[] { "java.util.Locale" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getInternationalCurrencySymbol:");
			t.printStackTrace();
		}
		// String overload. The Locale overload follows, with the same parameter name.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pLocale");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getCurrencySymbol",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getCurrencySymbol:");
			t.printStackTrace();
		}
		// Locale overload of getCurrencySymbol.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pLocale");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getCurrencySymbol",
							new String[] { "java.util.Locale" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getCurrencySymbol:");
			t.printStackTrace();
		}
		// String overload of getDecimalFormatSymbols.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pLocale");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getDecimalFormatSymbols",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getDecimalFormatSymbols:");
			t.printStackTrace();
		}
		// Locale overload of getDecimalFormatSymbols.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pLocale");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getDecimalFormatSymbols",
							new String[] { "java.util.Locale" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getDecimalFormatSymbols:");
			t.printStackTrace();
		}
		// Four slots for four type names. Slot 2 has no description, so only three keys are read,
		// and any one of them being absent drops the descriptor.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createPriceChangedEvent.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pProfile");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createPriceChangedEvent.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			// No description is set for this slot.
			methodParam[2].setName("pRepricedObject");
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pOldPrice");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createPriceChangedEvent.param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"createPriceChangedEvent",
							new String[] { "atg.commerce.order.Order",
									"atg.repository.RepositoryItem",
									"atg.commerce.order.CommerceIdentifier",
									"atg.commerce.pricing.AmountInfo" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.createPriceChangedEvent:");
			t.printStackTrace();
		}
		// The parameter type is atg.commerce.pricing.PriceChanged.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pMessage");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.sendPriceChangedEvent.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"sendPriceChangedEvent",
							new String[] { "atg.commerce.pricing.PriceChanged" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.sendPriceChangedEvent:");
			t.printStackTrace();
		}
		// Three parameters, all described. The last is a java.util.Map.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[3];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pMessage");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.sendUserMessage.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pMessageTools");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.sendUserMessage.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pExtraParameters");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.sendUserMessage.param2.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "sendUserMessage",
							new String[] { "atg.web.messaging.UserMessage",
									"atg.web.messaging.MessageTools",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.sendUserMessage:");
			t.printStackTrace();
		}
		// The parameter type is atg.commerce.pricing.PricingMessage.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pPricingMessage");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.sendPricingMessage.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"sendPricingMessage",
							new String[] { "atg.commerce.pricing.PricingMessage" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.sendPricingMessage:");
			t.printStackTrace();
		}
		// No-argument method.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getNextMessageId",
							null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getNextMessageId:");
			t.printStackTrace();
		}
		// Two String parameters followed by a long. pCatalogRefId and pProductId differ only by
		// position, so swapping their names would not make the lookup fail.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[3];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCatalogRefId");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createPricingCommerceItem.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pProductId");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createPricingCommerceItem.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pQuantity");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createPricingCommerceItem.param2.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"createPricingCommerceItem", new String[] {
									"java.lang.String", "java.lang.String",
									"long" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.createPricingCommerceItem:");
			t.printStackTrace();
		}
		// Takes the profile id as a String.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProfileId");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getProfile.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getProfile",
							new String[] { "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getProfile:");
			t.printStackTrace();
		}
		// Overloads of priceOrderTotal keep their bundle keys apart by embedding the
		// parameter-name list in the key: here it is priceOrderTotal(pOrder).
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder).param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "priceOrderTotal",
							new String[] { "atg.commerce.order.Order" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderTotal:");
			t.printStackTrace();
		}
		// Two-parameter overload, with keys under priceOrderTotal(pOrder,pLocale).
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pLocale).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pLocale");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pLocale).param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "priceOrderTotal",
							new String[] { "atg.commerce.order.Order",
									"java.util.Locale" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderTotal:");
			t.printStackTrace();
		}
		// getLocale takes a Locale and is named pLocale, like the other Locale parameters here.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pLocale");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getLocale",
							new String[] { "java.util.Locale" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getLocale:");
			t.printStackTrace();
		}
		// Four parameters, so four slots: Order, Locale, RepositoryItem and Map at indices 0 to 3.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pLocale");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pProfile");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "priceOrderTotal",
							new String[] { "atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderTotal:");
			t.printStackTrace();
		}
		// Five slots. The holder of pricing models is passed as a single
		// atg.commerce.pricing.PricingModelHolder at index 1.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "priceOrderTotal",
							new String[] { "atg.commerce.order.Order",
									"atg.commerce.pricing.PricingModelHolder",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderTotal:");
			t.printStackTrace();
		}
		// Eight slots, indices 0 to 7. The four model collections at indices 1 to 4 share the type
		// java.util.Collection and differ only by position, so swapping two of their names would
		// still match the lookup while labelling the wrong parameter.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[8];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pItemPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pShippingPricingModels");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pOrderPricingModels");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pTaxPricingModels");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			methodParam[5] = new ParameterDescriptor();
			methodParam[5].setName("pLocale");
			methodParam[5]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param5.shortDescription"));
			methodParam[6] = new ParameterDescriptor();
			methodParam[6].setName("pProfile");
			methodParam[6]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param6.shortDescription"));
			methodParam[7] = new ParameterDescriptor();
			methodParam[7].setName("pExtraParameters");
			methodParam[7]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderTotal(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param7.shortDescription"));
			// Eight type names, matching the eight slots above one for one.
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "priceOrderTotal",
							new String[] { "atg.commerce.order.Order",
									"java.util.Collection",
									"java.util.Collection",
									"java.util.Collection",
									"java.util.Collection",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderTotal:");
			t.printStackTrace();
		}
		// priceOrderSubtotal overloads follow the same key scheme as priceOrderTotal, with the
		// parameter list in the key.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pLocale");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pProfile");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceOrderSubtotal", new String[] {
									"atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderSubtotal:");
			t.printStackTrace();
		}
		// Five-parameter overload that takes a PricingModelHolder at index 1.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"priceOrderSubtotal",
							new String[] {
									"atg.commerce.order.Order",
									"atg.commerce.pricing.PricingModelHolder",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderSubtotal:");
			t.printStackTrace();
		}
		// Six slots. The two Collection parameters at indices 1 and 2 are item models, then order
		// models, told apart only by position.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[6];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pItemPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pItemPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pItemPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pOrderPricingModels");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pItemPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pLocale");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pItemPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pProfile");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pItemPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			methodParam[5] = new ParameterDescriptor();
			methodParam[5].setName("pExtraParameters");
			methodParam[5]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotal(pOrder,pItemPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param5.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceOrderSubtotal", new String[] {
									"atg.commerce.order.Order",
									"java.util.Collection",
									"java.util.Collection",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderSubtotal:");
			t.printStackTrace();
		}
		// priceOrderSubtotalShipping, four-parameter overload.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pLocale");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pProfile");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceOrderSubtotalShipping", new String[] {
									"atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderSubtotalShipping:");
			t.printStackTrace();
		}
		// Five-parameter overload with a PricingModelHolder.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"priceOrderSubtotalShipping",
							new String[] {
									"atg.commerce.order.Order",
									"atg.commerce.pricing.PricingModelHolder",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderSubtotalShipping:");
			t.printStackTrace();
		}
		// Seven slots, with three Collection parameters at indices 1 to 3: item, shipping, then
		// order models, by position only.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[7];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pItemPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pShippingPricingModels");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pOrderPricingModels");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pLocale");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			methodParam[5] = new ParameterDescriptor();
			methodParam[5].setName("pProfile");
			methodParam[5]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param5.shortDescription"));
			methodParam[6] = new ParameterDescriptor();
			methodParam[6].setName("pExtraParameters");
			methodParam[6]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalShipping(pOrder,pItemPricingModels,pShippingPricingModels,pOrderPricingModels,pLocale,pProfile,pExtraParameters).param6.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceOrderSubtotalShipping", new String[] {
									"atg.commerce.order.Order",
									"java.util.Collection",
									"java.util.Collection",
									"java.util.Collection",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderSubtotalShipping:");
			t.printStackTrace();
		}
		// priceOrderSubtotalTax, four-parameter overload.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pLocale");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pProfile");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceOrderSubtotalTax", new String[] {
									"atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderSubtotalTax:");
			t.printStackTrace();
		}
		// Five-parameter overload with a PricingModelHolder.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"priceOrderSubtotalTax",
							new String[] {
									"atg.commerce.order.Order",
									"atg.commerce.pricing.PricingModelHolder",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderSubtotalTax:");
			t.printStackTrace();
		}
		// Seven slots, with three Collection parameters at indices 1 to 3: item, order, then tax
		// models. The order differs from the shipping variant above.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[7];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pItemPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pItemPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pItemPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pOrderPricingModels");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pItemPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pTaxPricingModels");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pItemPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pLocale");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pItemPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			methodParam[5] = new ParameterDescriptor();
			methodParam[5].setName("pProfile");
			methodParam[5]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pItemPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param5.shortDescription"));
			methodParam[6] = new ParameterDescriptor();
			methodParam[6].setName("pExtraParameters");
			methodParam[6]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderSubtotalTax(pOrder,pItemPricingModels,pOrderPricingModels,pTaxPricingModels,pLocale,pProfile,pExtraParameters).param6.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceOrderSubtotalTax", new String[] {
									"atg.commerce.order.Order",
									"java.util.Collection",
									"java.util.Collection",
									"java.util.Collection",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderSubtotalTax:");
			t.printStackTrace();
		}
		// priceItem takes a CommerceItem in place of an Order. Keys follow the same parameter-list
		// scheme.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommerceItem");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pLocale");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pProfile");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "priceItem",
							new String[] { "atg.commerce.order.CommerceItem",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceItem:");
			t.printStackTrace();
		}
		// Holder overload of priceItem.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommerceItem");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "priceItem",
							new String[] { "atg.commerce.order.CommerceItem",
									"atg.commerce.pricing.PricingModelHolder",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceItem:");
			t.printStackTrace();
		}
		// The Collection overload reads exactly the same keys as the holder overload above, so
		// both show identical text. The descriptors still stay apart as long as methodSignature
		// differs for the two parameter types.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommerceItem");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItem(pCommerceItem,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "priceItem",
							new String[] { "atg.commerce.order.CommerceItem",
									"java.util.Collection", "java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceItem:");
			t.printStackTrace();
		}
		// priceEachItem takes a java.util.List of items first.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommerceItems");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pLocale");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pProfile");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "priceEachItem",
							new String[] { "java.util.List",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceEachItem:");
			t.printStackTrace();
		}
		// Holder overload of priceEachItem.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommerceItems");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceEachItem",
							new String[] { "java.util.List",
									"atg.commerce.pricing.PricingModelHolder",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceEachItem:");
			t.printStackTrace();
		}
		// Collection overload of priceEachItem. It reuses the holder overload's keys.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommerceItems");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceEachItem(pCommerceItems,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceEachItem",
							new String[] { "java.util.List",
									"java.util.Collection", "java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceEachItem:");
			t.printStackTrace();
		}
		// Only two overloads of priceItemsForOrderTotal are listed: this one and the holder
		// version.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItemsForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pLocale");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItemsForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pProfile");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItemsForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItemsForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceItemsForOrderTotal", new String[] {
									"atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceItemsForOrderTotal:");
			t.printStackTrace();
		}
		// Holder overload.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItemsForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItemsForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItemsForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItemsForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceItemsForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"priceItemsForOrderTotal",
							new String[] {
									"atg.commerce.order.Order",
									"atg.commerce.pricing.PricingModelHolder",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceItemsForOrderTotal:");
			t.printStackTrace();
		}
		// priceShippingForOrderTotal, four-parameter overload.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pLocale");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pProfile");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceShippingForOrderTotal", new String[] {
									"atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceShippingForOrderTotal:");
			t.printStackTrace();
		}
		// Holder overload.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"priceShippingForOrderTotal",
							new String[] {
									"atg.commerce.order.Order",
									"atg.commerce.pricing.PricingModelHolder",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceShippingForOrderTotal:");
			t.printStackTrace();
		}
		// Collection overload. It reuses the holder overload's keys.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceShippingForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceShippingForOrderTotal", new String[] {
									"atg.commerce.order.Order",
									"java.util.Collection", "java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceShippingForOrderTotal:");
			t.printStackTrace();
		}
		// priceOrderForOrderTotal has two listed overloads.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pLocale");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pProfile");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceOrderForOrderTotal", new String[] {
									"atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderForOrderTotal:");
			t.printStackTrace();
		}
		// Holder overload.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceOrderForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"priceOrderForOrderTotal",
							new String[] {
									"atg.commerce.order.Order",
									"atg.commerce.pricing.PricingModelHolder",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceOrderForOrderTotal:");
			t.printStackTrace();
		}
		// priceTaxForOrderTotal, four-parameter overload.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pLocale");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pProfile");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceTaxForOrderTotal", new String[] {
									"atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceTaxForOrderTotal:");
			t.printStackTrace();
		}
		// Holder overload.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"priceTaxForOrderTotal",
							new String[] {
									"atg.commerce.order.Order",
									"atg.commerce.pricing.PricingModelHolder",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceTaxForOrderTotal:");
			t.printStackTrace();
		}
		// Collection overload. It reuses the holder overload's keys.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingModels");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.priceTaxForOrderTotal(pOrder,pPricingModels,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"priceTaxForOrderTotal", new String[] {
									"atg.commerce.order.Order",
									"java.util.Collection", "java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.priceTaxForOrderTotal:");
			t.printStackTrace();
		}
		// Six slots. The first is a String; the rest follow the holder form of the pricing
		// methods. Only one overload is listed, so its keys carry no parameter list.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[6];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pPricingOperation");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.performPricingOperation.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pOrder");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.performPricingOperation.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pPricingModels");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.performPricingOperation.param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pLocale");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.performPricingOperation.param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pProfile");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.performPricingOperation.param4.shortDescription"));
			methodParam[5] = new ParameterDescriptor();
			methodParam[5].setName("pExtraParameters");
			methodParam[5]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.performPricingOperation.param5.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"performPricingOperation", new String[] {
									"java.lang.String",
									"atg.commerce.order.Order",
									"atg.commerce.pricing.PricingModelHolder",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.performPricingOperation:");
			t.printStackTrace();
		}
		// Single Order parameter, with its key under the plain method name.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.isOrderRestrictedForPricing.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isOrderRestrictedForPricing",
							new String[] { "atg.commerce.order.Order" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isOrderRestrictedForPricing:");
			t.printStackTrace();
		}
		// Two parameters, a String and a Map.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pPricingOperation");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getRestrictedPricingOperation.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pExtraParameters");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getRestrictedPricingOperation.param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getRestrictedPricingOperation", new String[] {
									"java.lang.String", "java.util.Map" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getRestrictedPricingOperation:");
			t.printStackTrace();
		}
		// Order and Map. The matching post method below takes only the Map.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.prePricingOperation.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pExtraParameters");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.prePricingOperation.param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"prePricingOperation", new String[] {
									"atg.commerce.order.Order",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.prePricingOperation:");
			t.printStackTrace();
		}
		// One Map parameter.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pExtraParameters");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.postPricingOperation.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"postPricingOperation",
							new String[] { "java.util.Map" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.postPricingOperation:");
			t.printStackTrace();
		}
		// One Map parameter with a described slot.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pExtraParameters");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.clearMessageTools.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"clearMessageTools", new String[] { "java.util.Map" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.clearMessageTools:");
			t.printStackTrace();
		}
		// No-argument method.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"resolvePromotionAnalysisModelHolderComponent", null,
							null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.resolvePromotionAnalysisModelHolderComponent:");
			t.printStackTrace();
		}
		// Nine slots, indices 0 to 8, each with its own key isTaxable.param0 to param8. Any one of
		// the nine keys being absent drops the descriptor.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[9];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItem");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.isTaxable.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pItemPriceInfo");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.isTaxable.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pOrderPriceInfo");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.isTaxable.param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pOrder");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.isTaxable.param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pShippingPriceInfo");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.isTaxable.param4.shortDescription"));
			methodParam[5] = new ParameterDescriptor();
			methodParam[5].setName("pShippingGroup");
			methodParam[5]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.isTaxable.param5.shortDescription"));
			methodParam[6] = new ParameterDescriptor();
			methodParam[6].setName("pLocale");
			methodParam[6]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.isTaxable.param6.shortDescription"));
			methodParam[7] = new ParameterDescriptor();
			methodParam[7].setName("pProfile");
			methodParam[7]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.isTaxable.param7.shortDescription"));
			methodParam[8] = new ParameterDescriptor();
			methodParam[8].setName("pExtraParameters");
			methodParam[8]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.isTaxable.param8.shortDescription"));
			// Nine type names, in the same order as the slots above.
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "isTaxable",
							new String[] {
									"atg.commerce.order.CommerceItem",
									"atg.commerce.pricing.ItemPriceInfo",
									"atg.commerce.pricing.OrderPriceInfo",
									"atg.commerce.order.Order",
									"atg.commerce.pricing.ShippingPriceInfo",
									"atg.commerce.order.ShippingGroup",
									"java.util.Locale", "atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isTaxable:");
			t.printStackTrace();
		}
		// First calculateTaxableAmount overload, keyed by the list that starts with pItem.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItem");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmount(pItem,pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pOrder");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmount(pItem,pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmount(pItem,pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmount(pItem,pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmount(pItem,pOrder,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"calculateTaxableAmount", new String[] {
									"atg.commerce.order.CommerceItem",
									"atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.calculateTaxableAmount:");
			t.printStackTrace();
		}
		// Second overload. It takes a ShippingGroupCommerceItemRelationship and is keyed by the
		// list that starts with pRelationship, so its text stays separate from the pItem overload.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pRelationship");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmount(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pOrder");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmount(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmount(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmount(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmount(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"calculateTaxableAmount", new String[] {
									"atg.commerce.order.ShippingGroupCommerceItemRelationship",
									"atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.calculateTaxableAmount:");
			t.printStackTrace();
		}
		// One CommerceItem parameter, named but not described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommerceItem");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"calculateItemsOrderManualAdjustmentShare",
							new String[] { "atg.commerce.order.CommerceItem" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.calculateItemsOrderManualAdjustmentShare:");
			t.printStackTrace();
		}
		// The ShippingGroupCommerceItemRelationship overload of calculateTaxableAmountByAverage.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pRelationship");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmountByAverage(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pOrder");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmountByAverage(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmountByAverage(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmountByAverage(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmountByAverage(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"calculateTaxableAmountByAverage", new String[] {
									"atg.commerce.order.ShippingGroupCommerceItemRelationship",
									"atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.calculateTaxableAmountByAverage:");
			t.printStackTrace();
		}
		// The CommerceItemRelationship overload. It reads the same keys as the overload above.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pRelationship");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmountByAverage(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pOrder");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmountByAverage(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pLocale");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmountByAverage(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmountByAverage(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pExtraParameters");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculateTaxableAmountByAverage(pRelationship,pOrder,pLocale,pProfile,pExtraParameters).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"calculateTaxableAmountByAverage", new String[] {
									"atg.commerce.order.CommerceItemRelationship",
									"atg.commerce.order.Order",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.calculateTaxableAmountByAverage:");
			t.printStackTrace();
		}
		// One CommerceItem parameter, described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommerceItem");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getAverageItemPrice.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getAverageItemPrice",
							new String[] { "atg.commerce.order.CommerceItem" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getAverageItemPrice:");
			t.printStackTrace();
		}
		// double parameter named pNumber.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pNumber");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.needsRounding.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "needsRounding",
							new String[] { "double" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.needsRounding:");
			t.printStackTrace();
		}
		// The one-argument round is keyed as round(pNumber).
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pNumber");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.round(pNumber).param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "round",
							new String[] { "double" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.round:");
			t.printStackTrace();
		}
		// The two-argument round, with a double and an int, keyed as
		// round(pNumber,pRoundingDecimalPlaces).
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pNumber");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.round(pNumber,pRoundingDecimalPlaces).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pRoundingDecimalPlaces");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.round(pNumber,pRoundingDecimalPlaces).param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "round",
							new String[] { "double", "int" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.round:");
			t.printStackTrace();
		}
		// One double parameter.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pNumber");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.roundDown.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "roundDown",
							new String[] { "double" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.roundDown:");
			t.printStackTrace();
		}
		// Two slots. Only slot 0 is described; slot 1, pDetailProperty, has a name only.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pRelationship");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getShipItemRelPriceTotal.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pDetailProperty");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getShipItemRelPriceTotal", new String[] {
									"atg.commerce.order.ShippingGroupCommerceItemRelationship",
									"java.lang.String" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getShipItemRelPriceTotal:");
			t.printStackTrace();
		}
		// Both slots are described here, including pDetailProperty.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pRelationships");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getRelationshipsSubtotal.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pDetailProperty");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getRelationshipsSubtotal.param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getRelationshipsSubtotal", new String[] {
									"java.util.List", "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getRelationshipsSubtotal:");
			t.printStackTrace();
		}
		// Three slots, the last a double named pDiscount.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[3];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getItemsOrderDiscountShare.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pItem");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getItemsOrderDiscountShare.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pDiscount");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getItemsOrderDiscountShare.param2.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getItemsOrderDiscountShare", new String[] {
									"atg.commerce.order.Order",
									"atg.commerce.order.CommerceItem",
									"double" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getItemsOrderDiscountShare:");
			t.printStackTrace();
		}
		// Three slots. pProduct and pSku are both RepositoryItem and differ only by position.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[3];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProduct");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculatePrice(pProduct,pSku,pQuantity).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pSku");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculatePrice(pProduct,pSku,pQuantity).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pQuantity");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculatePrice(pProduct,pSku,pQuantity).param2.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "calculatePrice",
							new String[] { "atg.repository.RepositoryItem",
									"atg.repository.RepositoryItem", "long" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.calculatePrice:");
			t.printStackTrace();
		}
		// Seven slots. RepositoryItem appears at indices 0, 1 and 4 (product, SKU, profile), and
		// only position tells them apart. The boolean at index 3 is pIgnorePromotions.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[7];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProduct");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculatePrice(pProduct,pSku,pQuantity,pIgnorePromotions,pProfile,pLocale,pExtraParameters).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pSku");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculatePrice(pProduct,pSku,pQuantity,pIgnorePromotions,pProfile,pLocale,pExtraParameters).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pQuantity");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculatePrice(pProduct,pSku,pQuantity,pIgnorePromotions,pProfile,pLocale,pExtraParameters).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pIgnorePromotions");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculatePrice(pProduct,pSku,pQuantity,pIgnorePromotions,pProfile,pLocale,pExtraParameters).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pProfile");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculatePrice(pProduct,pSku,pQuantity,pIgnorePromotions,pProfile,pLocale,pExtraParameters).param4.shortDescription"));
			methodParam[5] = new ParameterDescriptor();
			methodParam[5].setName("pLocale");
			methodParam[5]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculatePrice(pProduct,pSku,pQuantity,pIgnorePromotions,pProfile,pLocale,pExtraParameters).param5.shortDescription"));
			methodParam[6] = new ParameterDescriptor();
			methodParam[6].setName("pExtraParameters");
			methodParam[6]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.calculatePrice(pProduct,pSku,pQuantity,pIgnorePromotions,pProfile,pLocale,pExtraParameters).param6.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "calculatePrice",
							new String[] { "atg.repository.RepositoryItem",
									"atg.repository.RepositoryItem", "long",
									"boolean",
									"atg.repository.RepositoryItem",
									"java.util.Locale", "java.util.Map" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.calculatePrice:");
			t.printStackTrace();
		}
		// CommerceItem and DetailedItemPriceInfo, both described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItem");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getShippingGroupCommerceItemRelationship.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPriceInfo");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getShippingGroupCommerceItemRelationship.param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getShippingGroupCommerceItemRelationship",
							new String[] { "atg.commerce.order.CommerceItem",
									"atg.commerce.pricing.DetailedItemPriceInfo" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getShippingGroupCommerceItemRelationship:");
			t.printStackTrace();
		}
		// No-argument method.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"createOrderPriceInfo", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.createOrderPriceInfo:");
			t.printStackTrace();
		}
		// No-argument overload. The one-argument overload follows.
		try {
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"createDetailedItemPriceInfo", null, null));
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.createDetailedItemPriceInfo:");
			t.printStackTrace();
		}
		// Overload that takes a DetailedItemPriceInfo. Its parameter has no description.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pDetailedItemPriceInfo");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"createDetailedItemPriceInfo",
							new String[] { "atg.commerce.pricing.DetailedItemPriceInfo" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.createDetailedItemPriceInfo:");
			t.printStackTrace();
		}
		// Nine slots. RepositoryItem appears at indices 3, 5 and 8 (pricing model, profile, price
		// list), told apart only by position.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[9];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pSubItem");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuPrice.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pUnitPrice");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuPrice.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pAdjustment");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuPrice.param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pPricingModel");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuPrice.param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pLocale");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuPrice.param4.shortDescription"));
			methodParam[5] = new ParameterDescriptor();
			methodParam[5].setName("pProfile");
			methodParam[5]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuPrice.param5.shortDescription"));
			methodParam[6] = new ParameterDescriptor();
			methodParam[6].setName("pExtraParameters");
			methodParam[6]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuPrice.param6.shortDescription"));
			methodParam[7] = new ParameterDescriptor();
			methodParam[7].setName("pMsg");
			methodParam[7]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuPrice.param7.shortDescription"));
			methodParam[8] = new ParameterDescriptor();
			methodParam[8].setName("pPriceList");
			methodParam[8]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuPrice.param8.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"setSubSkuPrice",
							new String[] {
									"atg.commerce.order.CommerceItem",
									"double",
									"atg.commerce.pricing.PricingAdjustment",
									"atg.repository.RepositoryItem",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map",
									"java.lang.String",
									"atg.repository.RepositoryItem" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setSubSkuPrice:");
			t.printStackTrace();
		}
		// Same nine parameter types as setSubSkuPrice, but with its own method name and its own
		// keys.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[9];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pSubItem");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuSalePrice.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pSalePrice");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuSalePrice.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pAdjustment");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuSalePrice.param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pPricingModel");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuSalePrice.param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pLocale");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuSalePrice.param4.shortDescription"));
			methodParam[5] = new ParameterDescriptor();
			methodParam[5].setName("pProfile");
			methodParam[5]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuSalePrice.param5.shortDescription"));
			methodParam[6] = new ParameterDescriptor();
			methodParam[6].setName("pExtraParameters");
			methodParam[6]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuSalePrice.param6.shortDescription"));
			methodParam[7] = new ParameterDescriptor();
			methodParam[7].setName("pMsg");
			methodParam[7]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuSalePrice.param7.shortDescription"));
			methodParam[8] = new ParameterDescriptor();
			methodParam[8].setName("pPriceList");
			methodParam[8]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.setSubSkuSalePrice.param8.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"setSubSkuSalePrice",
							new String[] {
									"atg.commerce.order.CommerceItem",
									"double",
									"atg.commerce.pricing.PricingAdjustment",
									"atg.repository.RepositoryItem",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map",
									"java.lang.String",
									"atg.repository.RepositoryItem" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.setSubSkuSalePrice:");
			t.printStackTrace();
		}
		// Five slots. The two List parameters at indices 0 and 1 differ only by position.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pClosenessQualifiers1");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.compareClosenessQualifiers.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pClosenessQualifiers2");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.compareClosenessQualifiers.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pJMSType");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.compareClosenessQualifiers.param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pOrder");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.compareClosenessQualifiers.param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pProfile");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.compareClosenessQualifiers.param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"compareClosenessQualifiers",
							new String[] { "java.util.List", "java.util.List",
									"java.lang.String",
									"atg.commerce.order.Order",
									"atg.repository.RepositoryItem" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.compareClosenessQualifiers:");
			t.printStackTrace();
		}
		// Four slots. RepositoryItem at indices 2 and 3 (profile, then closeness qualifier) differ
		// only by position.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pJMSType");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.firePromotionClosenessMessage.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pOrder");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.firePromotionClosenessMessage.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pProfile");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.firePromotionClosenessMessage.param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pClosenessQualifier");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.firePromotionClosenessMessage.param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(
							PricingTools.class,
							"firePromotionClosenessMessage",
							new String[] {
									"java.lang.String",
									"atg.commerce.order.Order",
									"atg.repository.RepositoryItem",
									"atg.repository.RepositoryItem" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.firePromotionClosenessMessage:");
			t.printStackTrace();
		}
		// Single Order parameter, named but not described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"doesOrderContainPriceLists",
							new String[] { "atg.commerce.order.Order" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.doesOrderContainPriceLists:");
			t.printStackTrace();
		}
		// Single Order parameter, undescribed.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getListPriceListFromOrder",
							new String[] { "atg.commerce.order.Order" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getListPriceListFromOrder:");
			t.printStackTrace();
		}
		// Single Order parameter, undescribed.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getSalePriceListFromOrder",
							new String[] { "atg.commerce.order.Order" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getSalePriceListFromOrder:");
			t.printStackTrace();
		}
		// Five slots: RepositoryItem, String, boolean, Map, Locale. The first four match
		// getPriceList below.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProfile");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPricingLocale.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPriceListPropertyName");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPricingLocale.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pUseDefaultPriceList");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPricingLocale.param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPricingLocale.param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pLocale");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPricingLocale.param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getPricingLocale", new String[] {
									"atg.repository.RepositoryItem",
									"java.lang.String", "boolean", "java.util.Map",
									"java.util.Locale" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getPricingLocale:");
			t.printStackTrace();
		}
		// Four slots with the same first four types as getPricingLocale, without the Locale.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProfile");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPriceList.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPriceListPropertyName");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPriceList.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pUseDefaultPriceList");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPriceList.param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pExtraParameters");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPriceList.param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getPriceList",
							new String[] { "atg.repository.RepositoryItem",
									"java.lang.String", "boolean", "java.util.Map" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getPriceList:");
			t.printStackTrace();
		}
		// The Map comes first and the property name second, the reverse of getPriceList's order.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pExtraParameters");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPriceListFromParameters.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPriceListPropertyName");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPriceListFromParameters.param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getPriceListFromParameters", new String[] {
									"java.util.Map", "java.lang.String" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getPriceListFromParameters:");
			t.printStackTrace();
		}
		// Three generatePriceBeans overloads are listed. Each is keyed by its own parameter list,
		// so their descriptions do not collide.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[3];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generatePriceBeans(pOrder,pCommerceItem,pRequestedBeans).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pCommerceItem");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generatePriceBeans(pOrder,pCommerceItem,pRequestedBeans).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pRequestedBeans");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generatePriceBeans(pOrder,pCommerceItem,pRequestedBeans).param2.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"generatePriceBeans", new String[] {
									"atg.commerce.order.Order",
									"atg.commerce.order.CommerceItem",
									"java.lang.String" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.generatePriceBeans:");
			t.printStackTrace();
		}
		// Single CommerceItem overload, keyed as generatePriceBeans(pItem).
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItem");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generatePriceBeans(pItem).param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"generatePriceBeans",
							new String[] { "atg.commerce.order.CommerceItem" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.generatePriceBeans:");
			t.printStackTrace();
		}
		// Order and a String of requested beans.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generateOrderedPriceBeans.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pRequestedBeans");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generateOrderedPriceBeans.param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"generateOrderedPriceBeans", new String[] {
									"atg.commerce.order.Order",
									"java.lang.String" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.generateOrderedPriceBeans:");
			t.printStackTrace();
		}
		// List overload, keyed as generatePriceBeans(pInfos).
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pInfos");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generatePriceBeans(pInfos).param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"generatePriceBeans",
							new String[] { "java.util.List" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.generatePriceBeans:");
			t.printStackTrace();
		}
		// Five String parameters, indices 0 to 4. Every slot has the same type, so only position
		// separates product, SKU, parent SKU, item type and currency code.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProductId");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createItemPriceSource(pProductId,pSkuId,pParentSkuId,pCommerceItemType,pCurrencyCode).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pSkuId");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createItemPriceSource(pProductId,pSkuId,pParentSkuId,pCommerceItemType,pCurrencyCode).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pParentSkuId");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createItemPriceSource(pProductId,pSkuId,pParentSkuId,pCommerceItemType,pCurrencyCode).param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pCommerceItemType");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createItemPriceSource(pProductId,pSkuId,pParentSkuId,pCommerceItemType,pCurrencyCode).param3.shortDescription"));
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pCurrencyCode");
			methodParam[4]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createItemPriceSource(pProductId,pSkuId,pParentSkuId,pCommerceItemType,pCurrencyCode).param4.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"createItemPriceSource", new String[] {
									"java.lang.String", "java.lang.String",
									"java.lang.String", "java.lang.String",
									"java.lang.String" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.createItemPriceSource:");
			t.printStackTrace();
		}
		// CommerceItem, CommerceItem, String. Only slot 2 is described. The two items differ only
		// by position.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[3];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommerceItem");
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pParentCommerceItem");
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pCurrencyCode");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.createItemPriceSource(pCommerceItem,pParentCommerceItem,pCurrencyCode).param2.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"createItemPriceSource", new String[] {
									"atg.commerce.order.CommerceItem",
									"atg.commerce.order.CommerceItem",
									"java.lang.String" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.createItemPriceSource:");
			t.printStackTrace();
		}
		// Only slot 1 is described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pExtraParameters");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generateItemPriceSources.param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"generateItemPriceSources", new String[] {
									"atg.commerce.order.Order",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.generateItemPriceSources:");
			t.printStackTrace();
		}
		// Four slots. The two List parameters at indices 0 and 1 differ only by position.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItemPriceSources");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generateItemPricingSourceMap.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pCommerceItems");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generateItemPricingSourceMap.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pParentCommerceItem");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generateItemPricingSourceMap.param2.shortDescription"));
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pCurrencyCode");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.generateItemPricingSourceMap.param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"generateItemPricingSourceMap", new String[] {
									"java.util.List", "java.util.List",
									"atg.commerce.order.CommerceItem",
									"java.lang.String" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.generateItemPricingSourceMap:");
			t.printStackTrace();
		}
		// Collection, CommerceItem, CommerceItem, String. Only slot 3 is described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[4];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItemPriceSource");
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pCommerceItem");
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pParentCommerceItem");
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pCurrencyCode");
			methodParam[3]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.findMatchingSource.param3.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "findMatchingSource",
							new String[] { "java.util.Collection",
									"atg.commerce.order.CommerceItem",
									"atg.commerce.order.CommerceItem",
									"java.lang.String" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.findMatchingSource:");
			t.printStackTrace();
		}
		// Six slots. Only slots 1 and 5 are described, so only those two keys can drop this
		// descriptor.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[6];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pPriceQuote");
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pItem");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getItemPriceSource.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pPricingModel");
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pLocale");
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pProfile");
			methodParam[5] = new ParameterDescriptor();
			methodParam[5].setName("pExtraParameters");
			methodParam[5]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getItemPriceSource.param5.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getItemPriceSource",
							new String[] {
									"atg.commerce.pricing.ItemPriceInfo",
									"atg.commerce.order.CommerceItem",
									"atg.repository.RepositoryItem",
									"java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getItemPriceSource:");
			t.printStackTrace();
		}
		// ItemPriceInfo and a String description, both described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItemPriceInfo");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.findAdjustmentsByDescription.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pDescription");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.findAdjustmentsByDescription.param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"findAdjustmentsByDescription", new String[] {
									"atg.commerce.pricing.ItemPriceInfo",
									"java.lang.String" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.findAdjustmentsByDescription:");
			t.printStackTrace();
		}
		// Two slots, List and CommerceItem, neither described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItems");
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pItem");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getTotalQuantityForBulkPricing", new String[] {
									"java.util.List",
									"atg.commerce.order.CommerceItem" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getTotalQuantityForBulkPricing:");
			t.printStackTrace();
		}
		// One CommerceItem, undescribed.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItem");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"generateKeyForTieredProcessedItem",
							new String[] { "atg.commerce.order.CommerceItem" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.generateKeyForTieredProcessedItem:");
			t.printStackTrace();
		}
		// One RepositoryItem product, described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProduct");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.retrieveHighestChildSKUPrice.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"retrieveHighestChildSKUPrice",
							new String[] { "atg.repository.RepositoryItem" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.retrieveHighestChildSKUPrice:");
			t.printStackTrace();
		}
		// Counterpart of the highest-price method above, with the same parameter type.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProduct");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.retrieveLowestChildSKUPrice.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"retrieveLowestChildSKUPrice",
							new String[] { "atg.repository.RepositoryItem" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.retrieveLowestChildSKUPrice:");
			t.printStackTrace();
		}
		// Three RepositoryItem slots (product, price list, sale price list) told apart only by
		// position.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[3];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProduct");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.retrieveHighestPriceListPrice.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPriceList");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.retrieveHighestPriceListPrice.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pSalePriceList");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.retrieveHighestPriceListPrice.param2.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"retrieveHighestPriceListPrice",
							new String[] { "atg.repository.RepositoryItem",
									"atg.repository.RepositoryItem",
									"atg.repository.RepositoryItem" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.retrieveHighestPriceListPrice:");
			t.printStackTrace();
		}
		// Same three RepositoryItem slots as the method above.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[3];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProduct");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.retrieveLowestPriceListPrice.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPriceList");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.retrieveLowestPriceListPrice.param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pSalePriceList");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.retrieveLowestPriceListPrice.param2.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"retrieveLowestPriceListPrice",
							new String[] { "atg.repository.RepositoryItem",
									"atg.repository.RepositoryItem",
									"atg.repository.RepositoryItem" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.retrieveLowestPriceListPrice:");
			t.printStackTrace();
		}
		// RepositoryItem and long, keyed as getPriceFromItem(pPriceItem,pQuantity).
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pPriceItem");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPriceFromItem(pPriceItem,pQuantity).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pQuantity");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPriceFromItem(pPriceItem,pQuantity).param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getPriceFromItem",
							new String[] { "atg.repository.RepositoryItem",
									"long" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getPriceFromItem:");
			t.printStackTrace();
		}
		// Three-parameter overload that starts with an ItemPriceSource. It is keyed by its own
		// parameter list.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[3];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItemPriceSource");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPriceFromItem(pItemPriceSource,pPriceItem,pQuantity).param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPriceItem");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPriceFromItem(pItemPriceSource,pPriceItem,pQuantity).param1.shortDescription"));
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pQuantity");
			methodParam[2]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getPriceFromItem(pItemPriceSource,pPriceItem,pQuantity).param2.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class, "getPriceFromItem",
							new String[] {
									"atg.commerce.pricing.ItemPriceSource",
									"atg.repository.RepositoryItem", "long" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getPriceFromItem:");
			t.printStackTrace();
		}
		// List and PricingEngineService, both described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProcessedPricingEngines");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getUnprocessedPricingEngines.param0.shortDescription"));
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pCurrentEngine");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getUnprocessedPricingEngines.param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getUnprocessedPricingEngines", new String[] {
									"java.util.List",
									"atg.commerce.pricing.PricingEngineService" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getUnprocessedPricingEngines:");
			t.printStackTrace();
		}
		// The parameter-adding helpers that follow each take a single Map named pExtraParameters
		// with no description, so no bundle key can drop them.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pExtraParameters");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"addDisableStackingRuleProcessingParameter",
							new String[] { "java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.addDisableStackingRuleProcessingParameter:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pExtraParameters");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"addDisableMaxCouponsPerOrderProcessingParameter",
							new String[] { "java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.addDisableMaxCouponsPerOrderProcessingParameter:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pExtraParameters");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"addDisableAutoGWPParameter",
							new String[] { "java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.addDisableAutoGWPParameter:");
			t.printStackTrace();
		}
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pExtraParameters");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"addDisableGWPMessaging",
							new String[] { "java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.addDisableGWPMessaging:");
			t.printStackTrace();
		}
		// Map and List, neither described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pExtraParameters");
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pPricingOverrides");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"addItemPriceSourceParameter", new String[] { "java.util.Map",
									"java.util.List" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.addItemPriceSourceParameter:");
			t.printStackTrace();
		}
		// Two Map parameters. Only slot 1 is described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pExtraParameters");
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pDiscountable");
			methodParam[1]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.addDiscountableMapParameter.param1.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"addDiscountableMapParameter", new String[] {
									"java.util.Map", "java.util.Map" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.addDiscountableMapParameter:");
			t.printStackTrace();
		}
		// Single Map, undescribed.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pExtraParameters");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"addBypassPromotionVetoersParameter",
							new String[] { "java.util.Map" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.addBypassPromotionVetoersParameter:");
			t.printStackTrace();
		}
		// Five slots, none described: CommerceItem, double, Locale, RepositoryItem, String.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[5];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pItem");
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pAmount");
			methodParam[2] = new ParameterDescriptor();
			methodParam[2].setName("pUserLocale");
			methodParam[3] = new ParameterDescriptor();
			methodParam[3].setName("pProfile");
			methodParam[4] = new ParameterDescriptor();
			methodParam[4].setName("pDescription");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"recreateInitialDetailsForItemMarkedAsFinal", new String[] {
									"atg.commerce.order.CommerceItem",
									"double", "java.util.Locale",
									"atg.repository.RepositoryItem",
									"java.lang.String" }, null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.recreateInitialDetailsForItemMarkedAsFinal:");
			t.printStackTrace();
		}
		// CommerceItem overload of isDiscountableItem.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pCommerceItem");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isDiscountableItem",
							new String[] { "atg.commerce.order.CommerceItem" },
							null), methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isDiscountableItem:");
			t.printStackTrace();
		}
		// Overload taking two RepositoryItem parameters, product then SKU, told apart only by
		// position.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[2];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pProduct");
			methodParam[1] = new ParameterDescriptor();
			methodParam[1].setName("pSku");
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"isDiscountableItem", new String[] {
									"atg.repository.RepositoryItem",
									"atg.repository.RepositoryItem" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.isDiscountableItem:");
			t.printStackTrace();
		}
		// Single Order parameter, described.
		try {
			ParameterDescriptor methodParam[] = new ParameterDescriptor[1];
			methodParam[0] = new ParameterDescriptor();
			methodParam[0].setName("pOrder");
			methodParam[0]
					.setShortDescription(mResourceBundle
							.getString("PricingTools.getDiscountableMap.param0.shortDescription"));
			MethodDescriptor methodDescriptor = new MethodDescriptor(
					methodReferenceFor(PricingTools.class,
							"getDiscountableMap",
							new String[] { "atg.commerce.order.Order" }, null),
					methodParam);
			methodDescriptor.setExpert(false);
			methodDescriptor.setHidden(true);
			csi.put(methodSignature(methodDescriptor.getMethod()),
					methodDescriptor);
		} catch (Throwable t) {
			System.err
					.println("Error adding method descriptor atg.commerce.pricing.PricingTools.getDiscountableMap:");
			t.printStackTrace();
		}
		// Runs after every block above, so csi holds each descriptor that built without error. The
		// merged result replaces the static methodDescriptors.
		methodDescriptors = mergeSuperclassMethodBeanInfos(PricingTools.class,
				beanInfo, csi);
	}

  /**
   * Builds the property descriptors for the
   * atg.commerce.pricing.PricingTools Bean and merges them with those
   * of its superclasses.
   */
  private void generatePropertyDescriptorData() {

    // Passed to mergeSuperclassPropertyBeanInfos at the end, together with PricingTools.class and
    // the map built here.
    PricingToolsBeanInfo pricingToolsBeanInfo = getPricingToolsBeanInfo();
    // Collects this class's own descriptors by property name before the merge. ConcurrentHashMap
    // keeps no insertion order, so the order of the blocks below does not set the order in which
    // the map is iterated. The map also rejects null keys and values. That holds here because the
    // PropertyDescriptor constructor refuses a null or empty name, so getName never yields null.
    ConcurrentHashMap properties = new ConcurrentHashMap();

    // ----------------
    // property descriptions for: sendMaxNoOfCouponsPerOrderMessages
    try {
      // Each property gets its own try so that one bad signature drops only that property. The
      // PropertyDescriptor constructor throws IntrospectionException in three cases: the getter
      // takes arguments or returns void, the setter does not take exactly one argument, or the
      // getter's return type differs from the setter's parameter type. The type names in the two
      // methodReferenceFor calls must therefore agree with each other and with PricingTools.
      PropertyDescriptor sendMaxNoOfCouponsPerOrderMessages =
          new PropertyDescriptor(
              "sendMaxNoOfCouponsPerOrderMessages",
              methodReferenceFor(
                  PricingTools.class,
                  "isSendMaxNoOfCouponsPerOrderMessages",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setSendMaxNoOfCouponsPerOrderMessages",
                  new String[] { "boolean" }, "void"));

      // Declares that changing this property fires no PropertyChangeEvent. setConstrained(false)
      // below likewise declares that no listener can veto a change. Every block in this method
      // sets both flags to false.
      sendMaxNoOfCouponsPerOrderMessages.setBound(false);
      sendMaxNoOfCouponsPerOrderMessages.setConstrained(false);
      // A null editor class leaves the choice of editor to the default lookup by property type, as
      // done through PropertyEditorManager.
      sendMaxNoOfCouponsPerOrderMessages.setPropertyEditorClass(null);
      sendMaxNoOfCouponsPerOrderMessages.setExpert(false);
      {
        // Hidden properties are meant to be left out of tool and editor listings. They remain
        // readable and writable through their getter and setter. Most properties here are hidden;
        // only six are shown, and each of those carries a short description. The braces only scope
        // the call.
        sendMaxNoOfCouponsPerOrderMessages.setHidden(true);
      }

      // The put is the last statement in the try, so a descriptor whose method lookup, flags or
      // description failed never reaches the map half-configured. Keys are descriptor names, and a
      // second block with the same name would silently replace the first.
      properties.put(
          sendMaxNoOfCouponsPerOrderMessages.getName(),
          sendMaxNoOfCouponsPerOrderMessages);

    } catch (Throwable thr) {
      // Catching Throwable rather than Exception also absorbs Errors, such as NoClassDefFoundError
      // when one of the named types cannot be loaded. Every block below follows the same pattern:
      // it logs to standard error and swallows its own failure. So getPropertyDescriptors never
      // throws for a bad property; the bean simply shows one property fewer.
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "sendMaxNoOfCouponsPerOrderMessages" + ":");
      // printStackTrace also writes to standard error, so the header line above and the trace
      // appear together there. Nothing in this catch goes through any other logging path.
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: promotionClosenessQualificationJMSType
    try {
      PropertyDescriptor promotionClosenessQualificationJMSType =
          new PropertyDescriptor(
              "promotionClosenessQualificationJMSType",
              methodReferenceFor(
                  PricingTools.class,
                  "getPromotionClosenessQualificationJMSType",
                  null, "java.lang.String"),
              methodReferenceFor(
                  PricingTools.class,
                  "setPromotionClosenessQualificationJMSType",
                  new String[] { "java.lang.String" }, "void"));

      promotionClosenessQualificationJMSType.setBound(false);
      promotionClosenessQualificationJMSType.setConstrained(false);
      promotionClosenessQualificationJMSType.setPropertyEditorClass(null);
      promotionClosenessQualificationJMSType.setExpert(false);
      {
        promotionClosenessQualificationJMSType.setHidden(true);
      }

      properties.put(
          promotionClosenessQualificationJMSType.getName(),
          promotionClosenessQualificationJMSType);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "promotionClosenessQualificationJMSType" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: profileRepository
    try {
      PropertyDescriptor profileRepository =
          new PropertyDescriptor(
              "profileRepository",
              methodReferenceFor(
                  PricingTools.class,
                  "getProfileRepository",
                  null, "atg.repository.MutableRepository"),
              methodReferenceFor(
                  PricingTools.class,
                  "setProfileRepository",
                  new String[] { "atg.repository.MutableRepository" },
                  "void"));

      profileRepository.setBound(false);
      profileRepository.setConstrained(false);
      profileRepository.setPropertyEditorClass(null);
      profileRepository.setExpert(false);
      {
        profileRepository.setHidden(true);
      }

      properties.put(profileRepository.getName(), profileRepository);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "profileRepository" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: rangeComparator
    try {
      PropertyDescriptor rangeComparator =
          new PropertyDescriptor(
              "rangeComparator",
              methodReferenceFor(
                  PricingTools.class,
                  "getRangeComparator",
                  null, "atg.core.util.RangeComparator"),
              methodReferenceFor(
                  PricingTools.class,
                  "setRangeComparator",
                  new String[] { "atg.core.util.RangeComparator" },
                  "void"));

      rangeComparator.setBound(false);
      rangeComparator.setConstrained(false);
      rangeComparator.setPropertyEditorClass(null);
      rangeComparator.setExpert(false);
      {
        rangeComparator.setHidden(true);
      }

      properties.put(rangeComparator.getName(), rangeComparator);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "rangeComparator" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: sendGWPMessages
    try {
      // Boolean flags use the is-prefixed getter, the JavaBeans form for primitive boolean
      // properties, and keep a set-prefixed setter. The return and parameter types are written as
      // "boolean".
      PropertyDescriptor sendGWPMessages =
          new PropertyDescriptor(
              "sendGWPMessages",
              methodReferenceFor(
                  PricingTools.class,
                  "isSendGWPMessages",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setSendGWPMessages",
                  new String[] { "boolean" }, "void"));

      sendGWPMessages.setBound(false);
      sendGWPMessages.setConstrained(false);
      sendGWPMessages.setPropertyEditorClass(null);
      sendGWPMessages.setExpert(false);
      {
        sendGWPMessages.setHidden(true);
      }

      properties.put(sendGWPMessages.getName(), sendGWPMessages);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "sendGWPMessages" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: sendUserMessages
    try {
      PropertyDescriptor sendUserMessages =
          new PropertyDescriptor(
              "sendUserMessages",
              methodReferenceFor(
                  PricingTools.class,
                  "isSendUserMessages",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setSendUserMessages",
                  new String[] { "boolean" }, "void"));

      sendUserMessages.setBound(false);
      sendUserMessages.setConstrained(false);
      sendUserMessages.setPropertyEditorClass(null);
      sendUserMessages.setExpert(false);
      {
        sendUserMessages.setHidden(true);
      }

      properties.put(sendUserMessages.getName(), sendUserMessages);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "sendUserMessages" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: detailedItemPriceTools (read-only)
    try {
      // A null write method makes this a read-only property: tools see a getter and no setter. The
      // constructor then checks only the getter's signature.
      PropertyDescriptor detailedItemPriceTools =
          new PropertyDescriptor(
              "detailedItemPriceTools",
              methodReferenceFor(
                  PricingTools.class,
                  "getDetailedItemPriceTools",
                  null, "atg.commerce.pricing.DetailedItemPriceTools"),
              null);

      detailedItemPriceTools.setBound(false);
      detailedItemPriceTools.setConstrained(false);
      detailedItemPriceTools.setPropertyEditorClass(null);
      detailedItemPriceTools.setExpert(false);
      {
        detailedItemPriceTools.setHidden(true);
      }

      properties.put(
          detailedItemPriceTools.getName(),
          detailedItemPriceTools);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "detailedItemPriceTools" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: sendPromotionClosenessMessages
    try {
      PropertyDescriptor sendPromotionClosenessMessages =
          new PropertyDescriptor(
              "sendPromotionClosenessMessages",
              methodReferenceFor(
                  PricingTools.class,
                  "isSendPromotionClosenessMessages",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setSendPromotionClosenessMessages",
                  new String[] { "boolean" }, "void"));

      sendPromotionClosenessMessages.setBound(false);
      sendPromotionClosenessMessages.setConstrained(false);
      sendPromotionClosenessMessages.setPropertyEditorClass(null);
      sendPromotionClosenessMessages.setExpert(false);
      {
        sendPromotionClosenessMessages.setHidden(true);
      }

      properties.put(
          sendPromotionClosenessMessages.getName(),
          sendPromotionClosenessMessages);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "sendPromotionClosenessMessages" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: restrictedPricingOperations
    try {
      PropertyDescriptor restrictedPricingOperations =
          new PropertyDescriptor(
              "restrictedPricingOperations",
              methodReferenceFor(
                  PricingTools.class,
                  "getRestrictedPricingOperations",
                  null, "java.util.Map"),
              methodReferenceFor(
                  PricingTools.class,
                  "setRestrictedPricingOperations",
                  new String[] { "java.util.Map" }, "void"));

      restrictedPricingOperations.setBound(false);
      restrictedPricingOperations.setConstrained(false);
      restrictedPricingOperations.setPropertyEditorClass(null);
      restrictedPricingOperations.setExpert(false);
      {
        restrictedPricingOperations.setHidden(true);
      }

      properties.put(
          restrictedPricingOperations.getName(),
          restrictedPricingOperations);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "restrictedPricingOperations" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: discountablePropertyName
    try {
      PropertyDescriptor discountablePropertyName =
          new PropertyDescriptor(
              "discountablePropertyName",
              methodReferenceFor(
                  PricingTools.class,
                  "getDiscountablePropertyName",
                  null, "java.lang.String"),
              methodReferenceFor(
                  PricingTools.class,
                  "setDiscountablePropertyName",
                  new String[] { "java.lang.String" }, "void"));

      discountablePropertyName.setBound(false);
      discountablePropertyName.setConstrained(false);
      discountablePropertyName.setPropertyEditorClass(null);
      discountablePropertyName.setExpert(false);
      {
        discountablePropertyName.setHidden(true);
      }

      properties.put(
          discountablePropertyName.getName(),
          discountablePropertyName);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "discountablePropertyName" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: shippingPricingEngine
    try {
      PropertyDescriptor shippingPricingEngine =
          new PropertyDescriptor(
              "shippingPricingEngine",
              methodReferenceFor(
                  PricingTools.class,
                  "getShippingPricingEngine",
                  null, "atg.commerce.pricing.ShippingPricingEngine"),
              methodReferenceFor(
                  PricingTools.class,
                  "setShippingPricingEngine",
                  new String[] { "atg.commerce.pricing.ShippingPricingEngine" },
                  "void"));

      shippingPricingEngine.setBound(false);
      shippingPricingEngine.setConstrained(false);
      shippingPricingEngine.setPropertyEditorClass(null);
      shippingPricingEngine.setExpert(false);
      {
        shippingPricingEngine.setHidden(true);
      }

      properties.put(
          shippingPricingEngine.getName(),
          shippingPricingEngine);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "shippingPricingEngine" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: orderManager
    try {
      PropertyDescriptor orderManager =
          new PropertyDescriptor(
              "orderManager",
              methodReferenceFor(
                  PricingTools.class,
                  "getOrderManager",
                  null, "atg.commerce.order.OrderManager"), methodReferenceFor(
                  PricingTools.class,
                  "setOrderManager",
                  new String[] { "atg.commerce.order.OrderManager" },
                  "void"));

      orderManager.setBound(false);
      orderManager.setConstrained(false);
      orderManager.setPropertyEditorClass(null);
      orderManager.setExpert(false);
      {
        orderManager.setHidden(true);
      }

      properties.put(orderManager.getName(), orderManager);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "orderManager" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: messageIdSpaceName
    try {
      PropertyDescriptor messageIdSpaceName =
          new PropertyDescriptor(
              "messageIdSpaceName",
              methodReferenceFor(
                  PricingTools.class,
                  "getMessageIdSpaceName",
                  null, "java.lang.String"),
              methodReferenceFor(
                  PricingTools.class,
                  "setMessageIdSpaceName",
                  new String[] { "java.lang.String" }, "void"));

      messageIdSpaceName.setBound(false);
      messageIdSpaceName.setConstrained(false);
      messageIdSpaceName.setPropertyEditorClass(null);
      messageIdSpaceName.setExpert(false);
      {
        messageIdSpaceName.setHidden(true);
      }

      properties.put(
          messageIdSpaceName.getName(),
          messageIdSpaceName);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "messageIdSpaceName" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: catalogTools
    try {
      PropertyDescriptor catalogTools =
          new PropertyDescriptor(
              "catalogTools",
              methodReferenceFor(
                  PricingTools.class,
                  "getCatalogTools",
                  null, "atg.commerce.catalog.CatalogTools"),
              methodReferenceFor(
                  PricingTools.class,
                  "setCatalogTools",
                  new String[] { "atg.commerce.catalog.CatalogTools" },
                  "void"));

      catalogTools.setBound(false);
      catalogTools.setConstrained(false);
      catalogTools.setPropertyEditorClass(null);
      catalogTools.setExpert(false);
      {
        catalogTools.setHidden(true);
      }

      properties.put(catalogTools.getName(), catalogTools);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "catalogTools" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: promotionAnalysisModelHolderPath
    try {
      PropertyDescriptor promotionAnalysisModelHolderPath =
          new PropertyDescriptor(
              "promotionAnalysisModelHolderPath",
              methodReferenceFor(
                  PricingTools.class,
                  "getPromotionAnalysisModelHolderPath",
                  null, "java.lang.String"),
              methodReferenceFor(
                  PricingTools.class,
                  "setPromotionAnalysisModelHolderPath",
                  new String[] { "java.lang.String" }, "void"));

      promotionAnalysisModelHolderPath.setBound(false);
      promotionAnalysisModelHolderPath.setConstrained(false);
      promotionAnalysisModelHolderPath.setPropertyEditorClass(null);
      promotionAnalysisModelHolderPath.setExpert(false);
      {
        promotionAnalysisModelHolderPath.setHidden(true);
      }

      properties.put(
          promotionAnalysisModelHolderPath.getName(),
          promotionAnalysisModelHolderPath);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "promotionAnalysisModelHolderPath" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: sendEventsWithNoProfile
    try {
      PropertyDescriptor sendEventsWithNoProfile =
          new PropertyDescriptor(
              "sendEventsWithNoProfile",
              methodReferenceFor(
                  PricingTools.class,
                  "isSendEventsWithNoProfile",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setSendEventsWithNoProfile",
                  new String[] { "boolean" }, "void"));

      sendEventsWithNoProfile.setBound(false);
      sendEventsWithNoProfile.setConstrained(false);
      sendEventsWithNoProfile.setPropertyEditorClass(null);
      sendEventsWithNoProfile.setExpert(false);
      {
        sendEventsWithNoProfile.setHidden(true);
      }

      properties.put(
          sendEventsWithNoProfile.getName(),
          sendEventsWithNoProfile);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "sendEventsWithNoProfile" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: rangeClassType
    try {
      PropertyDescriptor rangeClassType =
          new PropertyDescriptor(
              "rangeClassType",
              methodReferenceFor(
                  PricingTools.class,
                  "getRangeClassType",
                  null, "java.lang.String"),
              methodReferenceFor(
                  PricingTools.class,
                  "setRangeClassType",
                  new String[] { "java.lang.String" }, "void"));

      rangeClassType.setBound(false);
      rangeClassType.setConstrained(false);
      rangeClassType.setPropertyEditorClass(null);
      rangeClassType.setExpert(false);
      {
        rangeClassType.setHidden(true);
      }

      properties.put(rangeClassType.getName(), rangeClassType);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "rangeClassType" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: promotionAnalysisManager
    try {
      PropertyDescriptor promotionAnalysisManager =
          new PropertyDescriptor(
              "promotionAnalysisManager",
              methodReferenceFor(
                  PricingTools.class,
                  "getPromotionAnalysisManager",
                  null, "atg.commerce.promotion.PromotionAnalysisManager"),
              methodReferenceFor(
                  PricingTools.class,
                  "setPromotionAnalysisManager",
                  new String[] { "atg.commerce.promotion.PromotionAnalysisManager" },
                  "void"));

      promotionAnalysisManager.setBound(false);
      promotionAnalysisManager.setConstrained(false);
      promotionAnalysisManager.setPropertyEditorClass(null);
      promotionAnalysisManager.setExpert(false);
      {
        promotionAnalysisManager.setHidden(true);
      }

      properties.put(
          promotionAnalysisManager.getName(),
          promotionAnalysisManager);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "promotionAnalysisManager" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: loggingIdentifier
    try {
      PropertyDescriptor loggingIdentifier =
          new PropertyDescriptor(
              "loggingIdentifier",
              methodReferenceFor(
                  PricingTools.class,
                  "getLoggingIdentifier",
                  null, "java.lang.String"),
              methodReferenceFor(
                  PricingTools.class,
                  "setLoggingIdentifier",
                  new String[] { "java.lang.String" }, "void"));

      loggingIdentifier.setBound(false);
      loggingIdentifier.setConstrained(false);
      loggingIdentifier.setPropertyEditorClass(null);
      loggingIdentifier.setExpert(false);
      {
        loggingIdentifier.setHidden(true);
      }

      properties.put(loggingIdentifier.getName(), loggingIdentifier);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "loggingIdentifier" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: generatePriceChangedEvents
    try {
      PropertyDescriptor generatePriceChangedEvents =
          new PropertyDescriptor(
              "generatePriceChangedEvents",
              methodReferenceFor(
                  PricingTools.class,
                  "isGeneratePriceChangedEvents",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setGeneratePriceChangedEvents",
                  new String[] { "boolean" }, "void"));

      generatePriceChangedEvents.setBound(false);
      generatePriceChangedEvents.setConstrained(false);
      generatePriceChangedEvents.setPropertyEditorClass(null);
      generatePriceChangedEvents.setExpert(false);
      {
        generatePriceChangedEvents.setHidden(true);
      }

      properties.put(
          generatePriceChangedEvents.getName(),
          generatePriceChangedEvents);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "generatePriceChangedEvents" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: generatePromotionAnalysisInfo
    try {
      PropertyDescriptor generatePromotionAnalysisInfo =
          new PropertyDescriptor(
              "generatePromotionAnalysisInfo",
              methodReferenceFor(
                  PricingTools.class,
                  "isGeneratePromotionAnalysisInfo",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setGeneratePromotionAnalysisInfo",
                  new String[] { "boolean" }, "void"));

      generatePromotionAnalysisInfo.setBound(false);
      generatePromotionAnalysisInfo.setConstrained(false);
      generatePromotionAnalysisInfo.setPropertyEditorClass(null);
      generatePromotionAnalysisInfo.setExpert(false);
      {
        generatePromotionAnalysisInfo.setHidden(true);
      }

      properties.put(
          generatePromotionAnalysisInfo.getName(),
          generatePromotionAnalysisInfo);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "generatePromotionAnalysisInfo" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: shippingSubtotalUsesAverageItemPrice
    try {
      PropertyDescriptor shippingSubtotalUsesAverageItemPrice =
          new PropertyDescriptor(
              "shippingSubtotalUsesAverageItemPrice",
              methodReferenceFor(
                  PricingTools.class,
                  "isShippingSubtotalUsesAverageItemPrice",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setShippingSubtotalUsesAverageItemPrice",
                  new String[] { "boolean" }, "void"));

      shippingSubtotalUsesAverageItemPrice.setBound(false);
      shippingSubtotalUsesAverageItemPrice.setConstrained(false);
      shippingSubtotalUsesAverageItemPrice.setPropertyEditorClass(null);
      shippingSubtotalUsesAverageItemPrice.setExpert(false);
      {
        // One of the six visible properties. A visible property also needs its short description
        // from mResourceBundle. Adding another visible property therefore means adding a matching
        // bundle key, or the catch below will drop it.
        shippingSubtotalUsesAverageItemPrice.setHidden(false);
      }
      {
        // The key is "PricingTools." + property name + ".shortDescription". A missing key makes
        // getString throw MissingResourceException, which the catch turns into a logged and
        // omitted property.
        shippingSubtotalUsesAverageItemPrice.setShortDescription(
            mResourceBundle.getString(
                "PricingTools.shippingSubtotalUsesAverageItemPrice.shortDescription"));
      }

      properties.put(
          shippingSubtotalUsesAverageItemPrice.getName(),
          shippingSubtotalUsesAverageItemPrice);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "shippingSubtotalUsesAverageItemPrice" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: detailedItemPriceInfoClass
    try {
      PropertyDescriptor detailedItemPriceInfoClass =
          new PropertyDescriptor(
              "detailedItemPriceInfoClass",
              methodReferenceFor(
                  PricingTools.class,
                  "getDetailedItemPriceInfoClass",
                  null, "java.lang.Class"),
              methodReferenceFor(
                  PricingTools.class,
                  "setDetailedItemPriceInfoClass",
                  new String[] { "java.lang.Class" }, "void"));

      detailedItemPriceInfoClass.setBound(false);
      detailedItemPriceInfoClass.setConstrained(false);
      detailedItemPriceInfoClass.setPropertyEditorClass(null);
      detailedItemPriceInfoClass.setExpert(false);
      {
        detailedItemPriceInfoClass.setHidden(true);
      }

      properties.put(
          detailedItemPriceInfoClass.getName(),
          detailedItemPriceInfoClass);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "detailedItemPriceInfoClass" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: taxPricingEngine
    try {
      PropertyDescriptor taxPricingEngine =
          new PropertyDescriptor(
              "taxPricingEngine",
              methodReferenceFor(
                  PricingTools.class,
                  "getTaxPricingEngine",
                  null, "atg.commerce.pricing.TaxPricingEngine"),
              methodReferenceFor(
                  PricingTools.class,
                  "setTaxPricingEngine",
                  new String[] { "atg.commerce.pricing.TaxPricingEngine" },
                  "void"));

      taxPricingEngine.setBound(false);
      taxPricingEngine.setConstrained(false);
      taxPricingEngine.setPropertyEditorClass(null);
      taxPricingEngine.setExpert(false);
      {
        taxPricingEngine.setHidden(true);
      }

      properties.put(taxPricingEngine.getName(), taxPricingEngine);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "taxPricingEngine" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: nextMessageId (read-only)
    try {
      // Read-only and hidden. No write method is registered, so tools cannot set nextMessageId
      // through this descriptor.
      PropertyDescriptor nextMessageId =
          new PropertyDescriptor(
              "nextMessageId",
              methodReferenceFor(
                  PricingTools.class,
                  "getNextMessageId",
                  null, "java.lang.String"),
              null);

      nextMessageId.setBound(false);
      nextMessageId.setConstrained(false);
      nextMessageId.setPropertyEditorClass(null);
      nextMessageId.setExpert(false);
      {
        nextMessageId.setHidden(true);
      }

      properties.put(nextMessageId.getName(), nextMessageId);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "nextMessageId" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: messageIdGenerator
    try {
      PropertyDescriptor messageIdGenerator =
          new PropertyDescriptor(
              "messageIdGenerator",
              methodReferenceFor(
                  PricingTools.class,
                  "getMessageIdGenerator",
                  null, "atg.service.idgen.IdGenerator"),
              methodReferenceFor(
                  PricingTools.class,
                  "setMessageIdGenerator",
                  new String[] { "atg.service.idgen.IdGenerator" }, "void"));

      messageIdGenerator.setBound(false);
      messageIdGenerator.setConstrained(false);
      messageIdGenerator.setPropertyEditorClass(null);
      messageIdGenerator.setExpert(false);
      {
        messageIdGenerator.setHidden(true);
      }

      properties.put(messageIdGenerator.getName(), messageIdGenerator);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "messageIdGenerator" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: commerceItemManager
    try {
      PropertyDescriptor commerceItemManager =
          new PropertyDescriptor(
              "commerceItemManager",
              methodReferenceFor(
                  PricingTools.class,
                  "getCommerceItemManager",
                  null, "atg.commerce.order.CommerceItemManager"),
              methodReferenceFor(
                  PricingTools.class,
                  "setCommerceItemManager",
                  new String[] { "atg.commerce.order.CommerceItemManager" },
                  "void"));

      commerceItemManager.setBound(false);
      commerceItemManager.setConstrained(false);
      commerceItemManager.setPropertyEditorClass(null);
      commerceItemManager.setExpert(false);
      {
        commerceItemManager.setHidden(true);
      }

      properties.put(
          commerceItemManager.getName(),
          commerceItemManager);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "commerceItemManager" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: roundingDecimalPlaces
    try {
      // Primitive types are written by their keyword, "int" here, matching the primitive
      // signature. A wrapper class name in either place would make the getter and setter types
      // disagree.
      PropertyDescriptor roundingDecimalPlaces =
          new PropertyDescriptor(
              "roundingDecimalPlaces",
              methodReferenceFor(
                  PricingTools.class,
                  "getRoundingDecimalPlaces",
                  null, "int"),
              methodReferenceFor(
                  PricingTools.class,
                  "setRoundingDecimalPlaces",
                  new String[] { "int" }, "void"));

      roundingDecimalPlaces.setBound(false);
      roundingDecimalPlaces.setConstrained(false);
      roundingDecimalPlaces.setPropertyEditorClass(null);
      roundingDecimalPlaces.setExpert(false);
      {
        // Visible, so the short description below is required; a missing bundle key drops this
        // property.
        roundingDecimalPlaces.setHidden(false);
      }
      {
        roundingDecimalPlaces.setShortDescription(
            mResourceBundle.getString(
                "PricingTools.roundingDecimalPlaces.shortDescription"));
      }

      properties.put(
          roundingDecimalPlaces.getName(),
          roundingDecimalPlaces);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "roundingDecimalPlaces" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: scenarioEventPort
    try {
      PropertyDescriptor scenarioEventPort =
          new PropertyDescriptor(
              "scenarioEventPort",
              methodReferenceFor(
                  PricingTools.class,
                  "getScenarioEventPort",
                  null, "java.lang.String"),
              methodReferenceFor(
                  PricingTools.class,
                  "setScenarioEventPort",
                  new String[] { "java.lang.String" }, "void"));

      scenarioEventPort.setBound(false);
      scenarioEventPort.setConstrained(false);
      scenarioEventPort.setPropertyEditorClass(null);
      scenarioEventPort.setExpert(false);
      {
        scenarioEventPort.setHidden(true);
      }

      properties.put(scenarioEventPort.getName(), scenarioEventPort);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "scenarioEventPort" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: pricingContextFactory
    try {
      PropertyDescriptor pricingContextFactory =
          new PropertyDescriptor(
              "pricingContextFactory",
              methodReferenceFor(
                  PricingTools.class,
                  "getPricingContextFactory",
                  null, "atg.commerce.pricing.PricingContextFactory"),
              methodReferenceFor(
                  PricingTools.class,
                  "setPricingContextFactory",
                  new String[] { "atg.commerce.pricing.PricingContextFactory" },
                  "void"));

      pricingContextFactory.setBound(false);
      pricingContextFactory.setConstrained(false);
      pricingContextFactory.setPropertyEditorClass(null);
      pricingContextFactory.setExpert(false);
      {
        pricingContextFactory.setHidden(true);
      }

      properties.put(
          pricingContextFactory.getName(),
          pricingContextFactory);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "pricingContextFactory" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: promotionClosenessDisqualificationJMSType
    try {
      PropertyDescriptor promotionClosenessDisqualificationJMSType =
          new PropertyDescriptor(
              "promotionClosenessDisqualificationJMSType",
              methodReferenceFor(
                  PricingTools.class,
                  "getPromotionClosenessDisqualificationJMSType",
                  null, "java.lang.String"),
              methodReferenceFor(
                  PricingTools.class,
                  "setPromotionClosenessDisqualificationJMSType",
                  new String[] { "java.lang.String" }, "void"));

      promotionClosenessDisqualificationJMSType.setBound(false);
      promotionClosenessDisqualificationJMSType.setConstrained(false);
      promotionClosenessDisqualificationJMSType.setPropertyEditorClass(null);
      promotionClosenessDisqualificationJMSType.setExpert(false);
      {
        promotionClosenessDisqualificationJMSType.setHidden(true);
      }

      properties.put(
          promotionClosenessDisqualificationJMSType.getName(),
          promotionClosenessDisqualificationJMSType);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "promotionClosenessDisqualificationJMSType" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: childSKUsPropertyName
    try {
      PropertyDescriptor childSKUsPropertyName =
          new PropertyDescriptor(
              "childSKUsPropertyName",
              methodReferenceFor(
                  PricingTools.class,
                  "getChildSKUsPropertyName",
                  null, "java.lang.String"),
              methodReferenceFor(
                  PricingTools.class,
                  "setChildSKUsPropertyName",
                  new String[] { "java.lang.String" }, "void"));

      childSKUsPropertyName.setBound(false);
      childSKUsPropertyName.setConstrained(false);
      childSKUsPropertyName.setPropertyEditorClass(null);
      childSKUsPropertyName.setExpert(false);
      {
        childSKUsPropertyName.setHidden(true);
      }

      properties.put(
          childSKUsPropertyName.getName(),
          childSKUsPropertyName);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "childSKUsPropertyName" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: priceListManager
    try {
      PropertyDescriptor priceListManager =
          new PropertyDescriptor(
              "priceListManager",
              methodReferenceFor(
                  PricingTools.class,
                  "getPriceListManager",
                  null, "atg.commerce.pricing.priceLists.PriceListManager"),
              methodReferenceFor(
                  PricingTools.class,
                  "setPriceListManager",
                  new String[] { "atg.commerce.pricing.priceLists.PriceListManager" },
                  "void"));

      priceListManager.setBound(false);
      priceListManager.setConstrained(false);
      priceListManager.setPropertyEditorClass(null);
      priceListManager.setExpert(false);
      {
        // Visible, so the short description below is required; a missing bundle key drops this
        // property.
        priceListManager.setHidden(false);
      }
      {
        priceListManager.setShortDescription(
            mResourceBundle.getString(
                "PricingTools.priceListManager.shortDescription"));
      }

      properties.put(
          priceListManager.getName(),
          priceListManager);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "priceListManager" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: orderPricingEngine
    try {
      PropertyDescriptor orderPricingEngine =
          new PropertyDescriptor(
              "orderPricingEngine",
              methodReferenceFor(
                  PricingTools.class,
                  "getOrderPricingEngine",
                  null, "atg.commerce.pricing.OrderPricingEngine"),
              methodReferenceFor(
                  PricingTools.class,
                  "setOrderPricingEngine",
                  new String[] { "atg.commerce.pricing.OrderPricingEngine" },
                  "void"));

      orderPricingEngine.setBound(false);
      orderPricingEngine.setConstrained(false);
      orderPricingEngine.setPropertyEditorClass(null);
      orderPricingEngine.setExpert(false);
      {
        orderPricingEngine.setHidden(true);
      }

      properties.put(
          orderPricingEngine.getName(),
          orderPricingEngine);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "orderPricingEngine" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: itemPricingEngine
    try {
      PropertyDescriptor itemPricingEngine =
          new PropertyDescriptor(
              "itemPricingEngine",
              methodReferenceFor(
                  PricingTools.class,
                  "getItemPricingEngine",
                  null, "atg.commerce.pricing.ItemPricingEngine"),
              methodReferenceFor(
                  PricingTools.class,
                  "setItemPricingEngine",
                  new String[] { "atg.commerce.pricing.ItemPricingEngine" },
                  "void"));

      itemPricingEngine.setBound(false);
      itemPricingEngine.setConstrained(false);
      itemPricingEngine.setPropertyEditorClass(null);
      itemPricingEngine.setExpert(false);
      {
        itemPricingEngine.setHidden(true);
      }

      properties.put(itemPricingEngine.getName(), itemPricingEngine);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "itemPricingEngine" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: useDefaultLocaleIfNotSpecified
    try {
      PropertyDescriptor useDefaultLocaleIfNotSpecified =
          new PropertyDescriptor(
              "useDefaultLocaleIfNotSpecified",
              methodReferenceFor(
                  PricingTools.class,
                  "isUseDefaultLocaleIfNotSpecified",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setUseDefaultLocaleIfNotSpecified",
                  new String[] { "boolean" }, "void"));

      useDefaultLocaleIfNotSpecified.setBound(false);
      useDefaultLocaleIfNotSpecified.setConstrained(false);
      useDefaultLocaleIfNotSpecified.setPropertyEditorClass(null);
      useDefaultLocaleIfNotSpecified.setExpert(false);
      {
        useDefaultLocaleIfNotSpecified.setHidden(true);
      }

      properties.put(
          useDefaultLocaleIfNotSpecified.getName(),
          useDefaultLocaleIfNotSpecified);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "useDefaultLocaleIfNotSpecified" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: gwpManager
    try {
      PropertyDescriptor gwpManager =
          new PropertyDescriptor(
              "gwpManager",
              methodReferenceFor(
                  PricingTools.class,
                  "getGwpManager",
                  null, "atg.commerce.promotion.GWPManager"),
              methodReferenceFor(
                  PricingTools.class,
                  "setGwpManager",
                  new String[] { "atg.commerce.promotion.GWPManager" },
                  "void"));

      gwpManager.setBound(false);
      gwpManager.setConstrained(false);
      gwpManager.setPropertyEditorClass(null);
      gwpManager.setExpert(false);
      {
        gwpManager.setHidden(true);
      }

      properties.put(gwpManager.getName(), gwpManager);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "gwpManager" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: defaultLocale
    try {
      PropertyDescriptor defaultLocale =
          new PropertyDescriptor(
              "defaultLocale",
              methodReferenceFor(
                  PricingTools.class,
                  "getDefaultLocale",
                  null, "java.util.Locale"),
              methodReferenceFor(
                  PricingTools.class,
                  "setDefaultLocale",
                  new String[] { "java.util.Locale" }, "void"));

      defaultLocale.setBound(false);
      defaultLocale.setConstrained(false);
      defaultLocale.setPropertyEditorClass(null);
      defaultLocale.setExpert(false);
      {
        defaultLocale.setHidden(true);
      }

      properties.put(defaultLocale.getName(), defaultLocale);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "defaultLocale" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: subSkuPriceInfoClass
    try {
      PropertyDescriptor subSkuPriceInfoClass =
          new PropertyDescriptor(
              "subSkuPriceInfoClass",
              methodReferenceFor(
                  PricingTools.class,
                  "getSubSkuPriceInfoClass",
                  null, "java.lang.Class"),
              methodReferenceFor(
                  PricingTools.class,
                  "setSubSkuPriceInfoClass",
                  new String[] { "java.lang.Class" }, "void"));

      subSkuPriceInfoClass.setBound(false);
      subSkuPriceInfoClass.setConstrained(false);
      subSkuPriceInfoClass.setPropertyEditorClass(null);
      // The only property marked expert, and it is also visible. Tools that separate expert
      // settings will list it only in their expert view.
      subSkuPriceInfoClass.setExpert(true);
      {
        // Visible as well as expert, so the short description below is required; a missing bundle
        // key drops this property.
        subSkuPriceInfoClass.setHidden(false);
      }
      {
        subSkuPriceInfoClass.setShortDescription(
            mResourceBundle.getString(
                "PricingTools.subSkuPriceInfoClass.shortDescription"));
      }

      properties.put(
          subSkuPriceInfoClass.getName(),
          subSkuPriceInfoClass);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "subSkuPriceInfoClass" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: orderTools
    try {
      PropertyDescriptor orderTools =
          new PropertyDescriptor(
              "orderTools",
              methodReferenceFor(
                  PricingTools.class,
                  "getOrderTools",
                  null, "atg.commerce.order.OrderTools"), methodReferenceFor(
                  PricingTools.class,
                  "setOrderTools",
                  new String[] { "atg.commerce.order.OrderTools" },
                  "void"));

      orderTools.setBound(false);
      orderTools.setConstrained(false);
      orderTools.setPropertyEditorClass(null);
      orderTools.setExpert(false);
      {
        orderTools.setHidden(true);
      }

      properties.put(orderTools.getName(), orderTools);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "orderTools" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: closenessQualificationMessageSender
    try {
      PropertyDescriptor closenessQualificationMessageSender =
          new PropertyDescriptor(
              "closenessQualificationMessageSender",
              methodReferenceFor(
                  PricingTools.class,
                  "getClosenessQualificationMessageSender",
                  null, "atg.commerce.messaging.MessageSender"),
              methodReferenceFor(
                  PricingTools.class,
                  "setClosenessQualificationMessageSender",
                  new String[] { "atg.commerce.messaging.MessageSender" },
                  "void"));

      closenessQualificationMessageSender.setBound(false);
      closenessQualificationMessageSender.setConstrained(false);
      closenessQualificationMessageSender.setPropertyEditorClass(null);
      closenessQualificationMessageSender.setExpert(false);
      {
        closenessQualificationMessageSender.setHidden(true);
      }

      properties.put(
          closenessQualificationMessageSender.getName(),
          closenessQualificationMessageSender);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "closenessQualificationMessageSender" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: itemPriceSourceHandlers
    try {
      // Array types carry a trailing "[]" in both the return type and the parameter list, matching
      // the array signatures of the getter and setter.
      PropertyDescriptor itemPriceSourceHandlers =
          new PropertyDescriptor(
              "itemPriceSourceHandlers",
              methodReferenceFor(
                  PricingTools.class,
                  "getItemPriceSourceHandlers",
                  null, "atg.commerce.pricing.ItemPriceSourceHandler[]"),
              methodReferenceFor(
                  PricingTools.class,
                  "setItemPriceSourceHandlers",
                  new String[] { "atg.commerce.pricing.ItemPriceSourceHandler[]" },
                  "void"));

      itemPriceSourceHandlers.setBound(false);
      itemPriceSourceHandlers.setConstrained(false);
      itemPriceSourceHandlers.setPropertyEditorClass(null);
      itemPriceSourceHandlers.setExpert(false);
      {
        itemPriceSourceHandlers.setHidden(true);
      }

      properties.put(
          itemPriceSourceHandlers.getName(),
          itemPriceSourceHandlers);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "itemPriceSourceHandlers" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: sendPricingMessages
    try {
      PropertyDescriptor sendPricingMessages =
          new PropertyDescriptor(
              "sendPricingMessages",
              methodReferenceFor(
                  PricingTools.class,
                  "isSendPricingMessages",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setSendPricingMessages",
                  new String[] { "boolean" }, "void"));

      sendPricingMessages.setBound(false);
      sendPricingMessages.setConstrained(false);
      sendPricingMessages.setPropertyEditorClass(null);
      sendPricingMessages.setExpert(false);
      {
        sendPricingMessages.setHidden(true);
      }

      properties.put(
          sendPricingMessages.getName(),
          sendPricingMessages);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "sendPricingMessages" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: profileItemType
    try {
      PropertyDescriptor profileItemType =
          new PropertyDescriptor(
              "profileItemType",
              methodReferenceFor(
                  PricingTools.class,
                  "getProfileItemType",
                  null, "java.lang.String"),
              methodReferenceFor(
                  PricingTools.class,
                  "setProfileItemType",
                  new String[] { "java.lang.String" }, "void"));

      profileItemType.setBound(false);
      profileItemType.setConstrained(false);
      profileItemType.setPropertyEditorClass(null);
      profileItemType.setExpert(false);
      {
        profileItemType.setHidden(true);
      }

      properties.put(profileItemType.getName(), profileItemType);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "profileItemType" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: maxCouponsPerOrder
    try {
      PropertyDescriptor maxCouponsPerOrder =
          new PropertyDescriptor(
              "maxCouponsPerOrder",
              methodReferenceFor(
                  PricingTools.class,
                  "getMaxCouponsPerOrder",
                  null, "int"),
              methodReferenceFor(
                  PricingTools.class,
                  "setMaxCouponsPerOrder",
                  new String[] { "int" }, "void"));

      maxCouponsPerOrder.setBound(false);
      maxCouponsPerOrder.setConstrained(false);
      maxCouponsPerOrder.setPropertyEditorClass(null);
      maxCouponsPerOrder.setExpert(false);
      {
        maxCouponsPerOrder.setHidden(true);
      }

      properties.put(
          maxCouponsPerOrder.getName(),
          maxCouponsPerOrder);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "maxCouponsPerOrder" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: commercePropertyManager
    try {
      PropertyDescriptor commercePropertyManager =
          new PropertyDescriptor(
              "commercePropertyManager",
              methodReferenceFor(
                  PricingTools.class,
                  "getCommercePropertyManager",
                  null, "atg.commerce.profile.CommercePropertyManager"),
              methodReferenceFor(
                  PricingTools.class,
                  "setCommercePropertyManager",
                  new String[] { "atg.commerce.profile.CommercePropertyManager" },
                  "void"));

      commercePropertyManager.setBound(false);
      commercePropertyManager.setConstrained(false);
      commercePropertyManager.setPropertyEditorClass(null);
      commercePropertyManager.setExpert(false);
      {
        commercePropertyManager.setHidden(true);
      }

      properties.put(
          commercePropertyManager.getName(),
          commercePropertyManager);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "commercePropertyManager" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: usePassedLocaleAsPricingLocale
    try {
      PropertyDescriptor usePassedLocaleAsPricingLocale =
          new PropertyDescriptor(
              "usePassedLocaleAsPricingLocale",
              methodReferenceFor(
                  PricingTools.class,
                  "isUsePassedLocaleAsPricingLocale",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setUsePassedLocaleAsPricingLocale",
                  new String[] { "boolean" }, "void"));

      usePassedLocaleAsPricingLocale.setBound(false);
      usePassedLocaleAsPricingLocale.setConstrained(false);
      usePassedLocaleAsPricingLocale.setPropertyEditorClass(null);
      usePassedLocaleAsPricingLocale.setExpert(false);
      {
        // Visible, so the short description below is required; a missing bundle key drops this
        // property.
        usePassedLocaleAsPricingLocale.setHidden(false);
      }
      {
        usePassedLocaleAsPricingLocale.setShortDescription(
            mResourceBundle.getString(
                "PricingTools.usePassedLocaleAsPricingLocale.shortDescription"));
      }

      properties.put(
          usePassedLocaleAsPricingLocale.getName(),
          usePassedLocaleAsPricingLocale);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "usePassedLocaleAsPricingLocale" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: usingPriceListsExplicitlySet (read-only)
    try {
      // A read-only boolean with an is-getter and no setter. It is hidden, unlike the writable and
      // visible usingPriceLists below.
      PropertyDescriptor usingPriceListsExplicitlySet =
          new PropertyDescriptor(
              "usingPriceListsExplicitlySet",
              methodReferenceFor(
                  PricingTools.class,
                  "isUsingPriceListsExplicitlySet",
                  null, "boolean"),
              null);

      usingPriceListsExplicitlySet.setBound(false);
      usingPriceListsExplicitlySet.setConstrained(false);
      usingPriceListsExplicitlySet.setPropertyEditorClass(null);
      usingPriceListsExplicitlySet.setExpert(false);
      {
        usingPriceListsExplicitlySet.setHidden(true);
      }

      properties.put(
          usingPriceListsExplicitlySet.getName(),
          usingPriceListsExplicitlySet);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "usingPriceListsExplicitlySet" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: messageTools
    try {
      PropertyDescriptor messageTools =
          new PropertyDescriptor(
              "messageTools",
              methodReferenceFor(
                  PricingTools.class,
                  "getMessageTools",
                  null, "atg.web.messaging.MessageTools"),
              methodReferenceFor(
                  PricingTools.class,
                  "setMessageTools",
                  new String[] { "atg.web.messaging.MessageTools" }, "void"));

      messageTools.setBound(false);
      messageTools.setConstrained(false);
      messageTools.setPropertyEditorClass(null);
      messageTools.setExpert(false);
      {
        messageTools.setHidden(true);
      }

      properties.put(messageTools.getName(), messageTools);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "messageTools" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: usingPriceLists
    try {
      // Writable and visible, with its own short description. The separate read-only
      // usingPriceListsExplicitlySet above stays hidden.
      PropertyDescriptor usingPriceLists =
          new PropertyDescriptor(
              "usingPriceLists",
              methodReferenceFor(
                  PricingTools.class,
                  "isUsingPriceLists",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setUsingPriceLists",
                  new String[] { "boolean" }, "void"));

      usingPriceLists.setBound(false);
      usingPriceLists.setConstrained(false);
      usingPriceLists.setPropertyEditorClass(null);
      usingPriceLists.setExpert(false);
      {
        // Visible, so the short description below is required; a missing bundle key drops this
        // property.
        usingPriceLists.setHidden(false);
      }
      {
        usingPriceLists.setShortDescription(
            mResourceBundle.getString(
                "PricingTools.usingPriceLists.shortDescription"));
      }

      properties.put(usingPriceLists.getName(), usingPriceLists);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "usingPriceLists" + ":");
      thr.printStackTrace();
    }

    // ----------------
    // property descriptions for: sendStackingRuleMessages
    try {
      PropertyDescriptor sendStackingRuleMessages =
          new PropertyDescriptor(
              "sendStackingRuleMessages",
              methodReferenceFor(
                  PricingTools.class,
                  "isSendStackingRuleMessages",
                  null, "boolean"),
              methodReferenceFor(
                  PricingTools.class,
                  "setSendStackingRuleMessages",
                  new String[] { "boolean" }, "void"));

      sendStackingRuleMessages.setBound(false);
      sendStackingRuleMessages.setConstrained(false);
      sendStackingRuleMessages.setPropertyEditorClass(null);
      sendStackingRuleMessages.setExpert(false);
      {
        sendStackingRuleMessages.setHidden(true);
      }

      properties.put(
          sendStackingRuleMessages.getName(),
          sendStackingRuleMessages);

    } catch (Throwable thr) {
      System.err.println(
          "Error adding property descriptor " +
              "atg.commerce.pricing.PricingTools." +
              "sendStackingRuleMessages" + ":");
      thr.printStackTrace();
    }

    // Runs even when every block above failed and the map is empty. The merged array is stored in
    // the static field, and from then on getPropertyDescriptors returns it to all instances
    // without calling this method again.
    propertyDescriptors =
        mergeSuperclassPropertyBeanInfos(
            PricingTools.class, pricingToolsBeanInfo,
            properties);

  }

  /**
   * Returns the BeanDescriptor bean descriptor for the
   * atg.commerce.pricing.PricingTools Bean, generating it on first use.
   *
   * @return the BeanDescriptor for the PricingTools Bean.
   */
  @Override
  public BeanDescriptor getBeanDescriptor() {

    // Built lazily: on the first call that finds the static field null, and again after
    // setBeanDescriptor(null).
    if (beanDescriptor == null) {
      generateBeanDescriptorData();
    }
    return beanDescriptor;
  }

  /**
   * Sets the BeanDescriptor bean descriptor to the supplied one.
   *
   * @param bd bean descriptor for the PricingTools Bean
   */
  public void setBeanDescriptor(BeanDescriptor bd) {

    // Replaces the descriptor for every instance, since the field is static. Passing null makes
    // the next getBeanDescriptor call regenerate it.
    beanDescriptor = bd;
  }

  /**
   * Returns the EventSetDescriptor[] event set descriptor details for the
   * atg.commerce.pricing.PricingTools Bean, generating them on first use.
   *
   * @return the EventSetDescriptor[] event set descriptors for the
   * PricingTools Bean.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {

    // Generated on the first call that finds the static field null, and again after
    // setEventSetDescriptors(null).
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData();
    }
    return eventSetDescriptors;
  }

  /**
   * Sets the EventSetDescriptor[] event set descriptor details to the
   * supplied event set descriptors.
   *
   * @param esds event set descriptors for the PricingTools Bean
   */
  public void setEventSetDescriptors(EventSetDescriptor[] esds) {

    // Affects every instance because the field is static. Null forces regeneration on the next
    // get.
    eventSetDescriptors = esds;
  }

  /**
   * Returns the MethodDescriptor[] descriptor details for the
   * atg.commerce.pricing.PricingTools Bean, generating them on first use.
   *
   * @return the MethodDescriptor[] method descriptors for the PricingTools
   * Bean.
   */
  public MethodDescriptor[] getMethodDescriptors() {

    // Generated on the first call that finds the static field null, and again after
    // setMethodDescriptors(null).
    if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }
    return methodDescriptors;
  }

  /**
   * Sets the MethodDescriptor[] method descriptor details to the
   * supplied method descriptors.
   *
   * @param mds method descriptors for the PricingTools Bean
   */
  public void setMethodDescriptors(MethodDescriptor[] mds) {

    // Affects every instance because the field is static. Null forces regeneration on the next
    // get.
    methodDescriptors = mds;
  }

  /**
   * Returns the PropertyDescriptor[] property descriptor details for the
   * class atg.commerce.pricing.PricingTools, generating them on first use.
   *
   * @return the PropertyDescriptor[] property descriptors for the
   * PricingTools Bean.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {

    // The only place generation is triggered: the first call that finds the field null. The array
    // returned below is the cached field itself, not a copy. Writing into it changes what every
    // later caller and every other instance receives.
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData();
    }
    return propertyDescriptors;
  }

  /**
   * Sets the PropertyDescriptor[] property descriptor details to the
   * supplied property descriptors.
   *
   * @param pds the property descriptors for the PricingTools Bean
   */
  public void setPropertyDescriptors(PropertyDescriptor[] pds) {

    // Overrides the generated descriptors for all instances, since the field is static. A null
    // argument discards the cache, so the next getPropertyDescriptors call rebuilds it and retries
    // any block that failed before.
    propertyDescriptors = pds;
  }
}
