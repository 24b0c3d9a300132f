/*
 * Supplies JavaBeans introspection metadata for OrganizationContextFormHandler: one bean
 * descriptor plus arrays of event set, method and property descriptors. Each public getter checks
 * a static cache field and, when it is null, runs a private generate method that builds the
 * descriptors and fills their short descriptions from a shared resource bundle. It then hands the
 * collected map, the handler class and a shared instance of this class to an inherited merge call,
 * and caches the returned array. Every generate method first calls
 * getOrganizationContextFormHandlerBeanInfo, which loads the bundle, so mResourceBundle is set
 * before any getString. All caches are static, so a setter on any instance changes what every
 * instance returns.
 */
package atg.commerce.order.purchase;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * OrganizationContextFormHandler BeanInfo
 */
public class OrganizationContextFormHandlerBeanInfo extends GeneratedBeanInfo
{
	/**
	 * Bean info generator version information.
	 */
	public static String beanInfoGeneratorVersion =
		"$Id$";

	/**
	 * Shared instance created lazily by getOrganizationContextFormHandlerBeanInfo; it is passed to
	 * every merge call and receives the bean descriptor in generateBeanDescriptorData.
	 */
	static OrganizationContextFormHandlerBeanInfo mBeanInfo;
	
	/**
	 * Null means not yet generated; getBeanDescriptor uses this to decide whether to run
	 * generateBeanDescriptorData, so setting it to null forces a rebuild on the next call.
	 */
	static BeanDescriptor beanDescriptor;

	/**
	 * Filled only from mergeSuperclassEventSetBeanInfos, because this class declares no event sets
	 * of its own; null triggers generation in getEventSetDescriptors.
	 */
	static EventSetDescriptor[] eventSetDescriptors;
	
	/**
	 * Cached result of generateMethodDescriptorData; it stays null until the first
	 * getMethodDescriptors call or an explicit setMethodDescriptors.
	 */
	static MethodDescriptor[] methodDescriptors;
	
	/**
	 * Cached result of generatePropertyDescriptorData; like the other caches it is static, so it
	 * is shared by every instance of this BeanInfo.
	 */
	static PropertyDescriptor[] propertyDescriptors;
	
	/**
	 * Read with getString by all four generate paths without a null check, so it must be loaded by
	 * _initResourceBundle before any descriptor text is looked up.
	 */
	static ResourceBundle mResourceBundle;
	
	/**
	 * Static synchronized, so concurrent first calls run one at a time on the class lock and a
	 * later caller finds the bundle already loaded instead of loading it again.
	 */
	private static synchronized ResourceBundle _initResourceBundle() { 
		if (mResourceBundle == null) { 
			// ResourceBundle.getBundle resolves this base name for the default locale and throws
			// MissingResourceException if no bundle is found; nothing here catches it, so it
			// reaches the public getter that started generation.
			mResourceBundle = ResourceBundle.getBundle("atg.commerce.order.purchase.PurchaseBeanInfoResources"); 
		}
		return mResourceBundle;
	}
		
	/**
	 * Loads the bundle before returning the instance, which is what lets every generate method
	 * call mResourceBundle.getString right after obtaining the instance.
	 */
	private OrganizationContextFormHandlerBeanInfo getOrganizationContextFormHandlerBeanInfo() { 
		_initResourceBundle();
 			
 		// The null check is not synchronized, unlike _initResourceBundle; the first call that sees
 		// null creates the instance that later calls reuse.
 		if (mBeanInfo == null) { 
 			mBeanInfo = new OrganizationContextFormHandlerBeanInfo();
 		}
 		
 		return mBeanInfo;
 	}

	/**
	 * Generate bean descriptor data.
	 */
	private void generateBeanDescriptorData() {
		// Obtaining the shared instance here also guarantees the bundle is loaded before the
		// getString calls below.
		OrganizationContextFormHandlerBeanInfo beanInfo = getOrganizationContextFormHandlerBeanInfo();

		// The descriptor is assigned to the static field immediately, before its attributes are
		// filled in.
		beanDescriptor = new BeanDescriptor(atg.commerce.order.purchase.OrganizationContextFormHandler.class);
		beanDescriptor.setExpert(false);
		beanDescriptor.setHidden(false);
		// getString throws MissingResourceException when the key is absent; this method has no
		// catch, so the exception propagates out of getBeanDescriptor.
		beanDescriptor.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.shortDescription"));
		// Named attributes stored on the descriptor with setValue; tools that read the bean
		// descriptor can look them up by these attribute names.
		beanDescriptor.setValue("functionalComponentCategory", "Form Handlers");
		beanDescriptor.setValue("featureComponentCategory", "");
		// The icon value comes from the bundle rather than being fixed here, so it can be changed
		// without touching this class.
		beanDescriptor.setValue("icon", mResourceBundle.getString("OrganizationContextFormHandler.icon"));

		// setBeanDescriptor writes the same static field assigned above, so this reassigns the
		// same object; the call order keeps the descriptor in place before the merge reads the
		// instance.
		beanInfo.setBeanDescriptor(beanDescriptor);
		// Combines superclass bean attributes into the shared instance; it runs last so the merge
		// sees the fully configured descriptor.
		mergeSuperclassAttributeBeanInfos(atg.commerce.order.purchase.OrganizationContextFormHandler.class, beanInfo);
	}
	
	/**
	 * Generate event set descriptor data.
	 */
	private void generateEventSetDescriptorData() {
		OrganizationContextFormHandlerBeanInfo beanInfo = getOrganizationContextFormHandlerBeanInfo();

		// Left empty because the handler declares no event sets here; the cached array is
		// therefore whatever the superclass merge returns.
		ConcurrentHashMap<String, EventSetDescriptor> esdMap = new ConcurrentHashMap<String, EventSetDescriptor>();

		eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.order.purchase.OrganizationContextFormHandler.class, beanInfo, esdMap);
	}
		
	/**
	 * Generate method descriptor data.
	 */
	private void generateMethodDescriptorData() {
		OrganizationContextFormHandlerBeanInfo beanInfo = getOrganizationContextFormHandlerBeanInfo();

		// Keys are built by methodSignature from each reflected method, so two entries resolving
		// to the same method would keep only the later one.
		ConcurrentHashMap<String, MethodDescriptor> mdMap = new ConcurrentHashMap<String, MethodDescriptor>();

		// setShoppingCart : void(atg.commerce.order.OrderHolder) 
		try {
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pShoppingCart");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.setShoppingCart.param0.shortDescription"));
			// The String array lists parameter type names in declaration order and must match the
			// ParameterDescriptor array passed alongside, here one element each.
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"setShoppingCart",
					new String[] { "atg.commerce.order.OrderHolder" },
					null), new ParameterDescriptor[] {
					param0,
			});
			md.setExpert(false);
			// Hidden descriptors remain in the metadata but are flagged for tools to omit from
			// ordinary views.
			md.setHidden(true);
			// The key comes from the resolved Method rather than the name string, so overloads
			// with different parameter types would get separate entries.
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.setShoppingCart:");
			th.printStackTrace();
		}

		// getShoppingCart : atg.commerce.order.OrderHolder() 
		try {
			// No-argument accessors pass null for the parameter types and use the MethodDescriptor
			// constructor without a ParameterDescriptor array.
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"getShoppingCart",
					null,
					null));
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.getShoppingCart:");
			th.printStackTrace();
		}

		// setOrganizationId : void(java.lang.String) 
		try {
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pOrganizationId");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.setOrganizationId.param0.shortDescription"));
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"setOrganizationId",
					new String[] { "java.lang.String" },
					null), new ParameterDescriptor[] {
					param0,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.setOrganizationId:");
			th.printStackTrace();
		}

		// getOrganizationId : java.lang.String() 
		try {
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"getOrganizationId",
					null,
					null));
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.getOrganizationId:");
			th.printStackTrace();
		}

		// setSortOrdersByProperty : void(java.lang.String) 
		try {
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pSortOrdersByProperty");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.setSortOrdersByProperty.param0.shortDescription"));
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"setSortOrdersByProperty",
					new String[] { "java.lang.String" },
					null), new ParameterDescriptor[] {
					param0,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.setSortOrdersByProperty:");
			th.printStackTrace();
		}

		// getSortOrdersByProperty : java.lang.String() 
		try {
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"getSortOrdersByProperty",
					null,
					null));
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.getSortOrdersByProperty:");
			th.printStackTrace();
		}

		// setAscendingOrder : void(boolean) 
		try {
			// The parameter type for setAscendingOrder is the primitive name boolean, not
			// java.lang.Boolean, so the lookup must resolve the primitive setter.
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pAscendingOrder");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.setAscendingOrder.param0.shortDescription"));
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"setAscendingOrder",
					new String[] { "boolean" },
					null), new ParameterDescriptor[] {
					param0,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.setAscendingOrder:");
			th.printStackTrace();
		}

		// isAscendingOrder : boolean() 
		try {
			// The getter uses the is prefix because the property is a primitive boolean; the
			// property descriptor for ascendingOrder later refers to this same method.
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"isAscendingOrder",
					null,
					null));
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.isAscendingOrder:");
			th.printStackTrace();
		}

		// setOrganizationContextSuccessURL : void(java.lang.String) 
		try {
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pOrganizationContextSuccessURL");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.setOrganizationContextSuccessURL.param0.shortDescription"));
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"setOrganizationContextSuccessURL",
					new String[] { "java.lang.String" },
					null), new ParameterDescriptor[] {
					param0,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.setOrganizationContextSuccessURL:");
			th.printStackTrace();
		}

		// getOrganizationContextSuccessURL : java.lang.String() 
		try {
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"getOrganizationContextSuccessURL",
					null,
					null));
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.getOrganizationContextSuccessURL:");
			th.printStackTrace();
		}

		// setOrganizationContextErrorURL : void(java.lang.String) 
		try {
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pOrganizationContextErrorURL");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.setOrganizationContextErrorURL.param0.shortDescription"));
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"setOrganizationContextErrorURL",
					new String[] { "java.lang.String" },
					null), new ParameterDescriptor[] {
					param0,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.setOrganizationContextErrorURL:");
			th.printStackTrace();
		}

		// getOrganizationContextErrorURL : java.lang.String() 
		try {
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"getOrganizationContextErrorURL",
					null,
					null));
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.getOrganizationContextErrorURL:");
			th.printStackTrace();
		}

		// setSiteGroupManager : void(atg.multisite.SiteGroupManager) 
		try {
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pSiteGroupManager");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.setSiteGroupManager.param0.shortDescription"));
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"setSiteGroupManager",
					new String[] { "atg.multisite.SiteGroupManager" },
					null), new ParameterDescriptor[] {
					param0,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.setSiteGroupManager:");
			th.printStackTrace();
		}

		// getSiteGroupManager : atg.multisite.SiteGroupManager() 
		try {
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"getSiteGroupManager",
					null,
					null));
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.getSiteGroupManager:");
			th.printStackTrace();
		}

		// setTransactionManager : void(javax.transaction.TransactionManager) 
		try {
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pTransactionManager");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.setTransactionManager.param0.shortDescription"));
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"setTransactionManager",
					new String[] { "javax.transaction.TransactionManager" },
					null), new ParameterDescriptor[] {
					param0,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.setTransactionManager:");
			th.printStackTrace();
		}

		// getTransactionManager : javax.transaction.TransactionManager() 
		try {
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"getTransactionManager",
					null,
					null));
			md.setExpert(false);
			// Of all the method descriptors built here, only getTransactionManager is left
			// visible, and it is the only one that gets its own short description.
			md.setHidden(false);
			// A missing bundle key here is caught below, which drops the whole
			// getTransactionManager descriptor, not just its description.
			md.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.getTransactionManager.shortDescription"));
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.getTransactionManager:");
			th.printStackTrace();
		}

		// preSetOrganizationContext(atg.servlet.DynamoHttpServletRequest, atg.servlet.DynamoHttpServletResponse) 
		try {
			// Two-parameter handler methods list pRequest then pResponse in the same order as the
			// type names in the String array, so each description attaches to the matching
			// argument.
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pRequest");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.preSetOrganizationContext.param0.shortDescription"));
			ParameterDescriptor param1 = new ParameterDescriptor();
			param1.setName("pResponse");
			param1.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.preSetOrganizationContext.param1.shortDescription"));
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"preSetOrganizationContext",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" },
					null), new ParameterDescriptor[] {
					param0,
					param1,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.preSetOrganizationContext:");
			th.printStackTrace();
		}

		// handleSetOrganizationContext(atg.servlet.DynamoHttpServletRequest, atg.servlet.DynamoHttpServletResponse) 
		try {
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pRequest");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.handleSetOrganizationContext.param0.shortDescription"));
			ParameterDescriptor param1 = new ParameterDescriptor();
			param1.setName("pResponse");
			param1.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.handleSetOrganizationContext.param1.shortDescription"));
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"handleSetOrganizationContext",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" },
					null), new ParameterDescriptor[] {
					param0,
					param1,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.handleSetOrganizationContext:");
			th.printStackTrace();
		}

		// setOrganizationContext(atg.servlet.DynamoHttpServletRequest, atg.servlet.DynamoHttpServletResponse) 
		try {
			// Unlike the other two-parameter methods, these parameters get names but no short
			// descriptions, so this entry does no bundle lookups.
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pRequest");
			ParameterDescriptor param1 = new ParameterDescriptor();
			param1.setName("pResponse");
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"setOrganizationContext",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" },
					null), new ParameterDescriptor[] {
					param0,
					param1,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.setOrganizationContext:");
			th.printStackTrace();
		}

		// retrieveIncompleteOrderForOrganization(java.util.Collection) 
		try {
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("organizationIds");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.retrieveIncompleteOrderForOrganization.param0.shortDescription"));
			// The type is given by its raw name java.util.Collection, so the lookup finds the
			// method regardless of any generic element type.
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"retrieveIncompleteOrderForOrganization",
					new String[] { "java.util.Collection" },
					null), new ParameterDescriptor[] {
					param0,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.retrieveIncompleteOrderForOrganization:");
			th.printStackTrace();
		}

		// postSetOrganizationContext(atg.servlet.DynamoHttpServletRequest, atg.servlet.DynamoHttpServletResponse) 
		try {
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pRequest");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.postSetOrganizationContext.param0.shortDescription"));
			ParameterDescriptor param1 = new ParameterDescriptor();
			param1.setName("pResponse");
			param1.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.postSetOrganizationContext.param1.shortDescription"));
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"postSetOrganizationContext",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" },
					null), new ParameterDescriptor[] {
					param0,
					param1,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.postSetOrganizationContext:");
			th.printStackTrace();
		}

		// validateSetOrganizationContext(atg.servlet.DynamoHttpServletRequest, atg.servlet.DynamoHttpServletResponse) 
		try {
			ParameterDescriptor param0 = new ParameterDescriptor();
			param0.setName("pRequest");
			param0.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.validateSetOrganizationContext.param0.shortDescription"));
			ParameterDescriptor param1 = new ParameterDescriptor();
			param1.setName("pResponse");
			param1.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.validateSetOrganizationContext.param1.shortDescription"));
			MethodDescriptor md = new MethodDescriptor(methodReferenceFor(
					atg.commerce.order.purchase.OrganizationContextFormHandler.class,
					"validateSetOrganizationContext",
					new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" },
					null), new ParameterDescriptor[] {
					param0,
					param1,
			});
			md.setExpert(false);
			md.setHidden(true);
			mdMap.put(methodSignature(md.getMethod()), md);
		} catch (Throwable th)		{
			System.err.println("Error adding method descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.validateSetOrganizationContext:");
			th.printStackTrace();
		}

		// The merge receives every descriptor that was built successfully; its returned array
		// becomes the static cache that getMethodDescriptors returns.
		methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.order.purchase.OrganizationContextFormHandler.class, beanInfo, mdMap);
	}
	
	/**
	 * Generate property descriptor data.
	 */
	private void generatePropertyDescriptorData() {
		OrganizationContextFormHandlerBeanInfo beanInfo = getOrganizationContextFormHandlerBeanInfo();

		// Keyed by property name, so each property appears at most once in the map before the
		// superclass merge.
		ConcurrentHashMap<String, PropertyDescriptor> pdMap = new ConcurrentHashMap<String, PropertyDescriptor>();

		// organizationId : java.lang.String() 
		try {
			// The getter and setter are resolved explicitly; unlike the method entries,
			// methodReferenceFor is given the return type name ("java.lang.String" for the getter,
			// "void" for the setter) as its fourth argument.
			PropertyDescriptor pd = new PropertyDescriptor("organizationId",
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"getOrganizationId",
				null,
				"java.lang.String"),
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"setOrganizationId",
				new String[] { "java.lang.String" },
				"void"));
			// Neither bound nor constrained, so the descriptor declares no property change or veto
			// listener support; a null editor class leaves editor lookup to the default mechanism.
			pd.setBound(false);
			pd.setConstrained(false);
			pd.setPropertyEditorClass(null);
			pd.setExpert(false);
			// Seven of the eight properties here are hidden; transactionManager is the only
			// visible one.
			pd.setHidden(true);
			// pd.getName() returns the name passed to the constructor, here "organizationId",
			// which is the map key the merge sees.
			pdMap.put(pd.getName(), pd);
		} catch (Throwable th) {
			System.err.println("Error adding property descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.organizationId:");
			th.printStackTrace();
		}

		// transactionManager : javax.transaction.TransactionManager() 
		try {
			PropertyDescriptor pd = new PropertyDescriptor("transactionManager",
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"getTransactionManager",
				null,
				"javax.transaction.TransactionManager"),
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"setTransactionManager",
				new String[] { "javax.transaction.TransactionManager" },
				"void"));
			pd.setBound(false);
			pd.setConstrained(false);
			pd.setPropertyEditorClass(null);
			pd.setExpert(false);
			// Mirrors the method metadata, where getTransactionManager is also the one visible
			// entry, so the property and its accessor are shown consistently.
			pd.setHidden(false);
			// Only this property reads a description from the bundle; if the key is missing, the
			// catch below drops the transactionManager descriptor entirely.
			pd.setShortDescription(mResourceBundle.getString("OrganizationContextFormHandler.transactionManager.shortDescription"));
			pdMap.put(pd.getName(), pd);
		} catch (Throwable th) {
			System.err.println("Error adding property descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.transactionManager:");
			th.printStackTrace();
		}

		// sortOrdersByProperty : java.lang.String() 
		try {
			PropertyDescriptor pd = new PropertyDescriptor("sortOrdersByProperty",
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"getSortOrdersByProperty",
				null,
				"java.lang.String"),
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"setSortOrdersByProperty",
				new String[] { "java.lang.String" },
				"void"));
			pd.setBound(false);
			pd.setConstrained(false);
			pd.setPropertyEditorClass(null);
			pd.setExpert(false);
			pd.setHidden(true);
			pdMap.put(pd.getName(), pd);
		} catch (Throwable th) {
			System.err.println("Error adding property descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.sortOrdersByProperty:");
			th.printStackTrace();
		}

		// siteGroupManager : atg.multisite.SiteGroupManager() 
		try {
			PropertyDescriptor pd = new PropertyDescriptor("siteGroupManager",
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"getSiteGroupManager",
				null,
				"atg.multisite.SiteGroupManager"),
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"setSiteGroupManager",
				new String[] { "atg.multisite.SiteGroupManager" },
				"void"));
			pd.setBound(false);
			pd.setConstrained(false);
			pd.setPropertyEditorClass(null);
			pd.setExpert(false);
			pd.setHidden(true);
			pdMap.put(pd.getName(), pd);
		} catch (Throwable th) {
			System.err.println("Error adding property descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.siteGroupManager:");
			th.printStackTrace();
		}

		// organizationContextSuccessURL : java.lang.String() 
		try {
			PropertyDescriptor pd = new PropertyDescriptor("organizationContextSuccessURL",
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"getOrganizationContextSuccessURL",
				null,
				"java.lang.String"),
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"setOrganizationContextSuccessURL",
				new String[] { "java.lang.String" },
				"void"));
			pd.setBound(false);
			pd.setConstrained(false);
			pd.setPropertyEditorClass(null);
			pd.setExpert(false);
			pd.setHidden(true);
			pdMap.put(pd.getName(), pd);
		} catch (Throwable th) {
			System.err.println("Error adding property descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.organizationContextSuccessURL:");
			th.printStackTrace();
		}

		// ascendingOrder : boolean() 
		try {
			// The java.beans.PropertyDescriptor constructor checks the accessors against each
			// other and throws IntrospectionException on a mismatch, for example a getter type
			// that differs from the setter parameter; such a failure is caught below.
			PropertyDescriptor pd = new PropertyDescriptor("ascendingOrder",
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"isAscendingOrder",
				null,
				"boolean"),
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"setAscendingOrder",
				new String[] { "boolean" },
				"void"));
			pd.setBound(false);
			pd.setConstrained(false);
			pd.setPropertyEditorClass(null);
			pd.setExpert(false);
			pd.setHidden(true);
			pdMap.put(pd.getName(), pd);
		} catch (Throwable th) {
			System.err.println("Error adding property descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.ascendingOrder:");
			th.printStackTrace();
		}

		// organizationContextErrorURL : java.lang.String() 
		try {
			PropertyDescriptor pd = new PropertyDescriptor("organizationContextErrorURL",
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"getOrganizationContextErrorURL",
				null,
				"java.lang.String"),
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"setOrganizationContextErrorURL",
				new String[] { "java.lang.String" },
				"void"));
			pd.setBound(false);
			pd.setConstrained(false);
			pd.setPropertyEditorClass(null);
			pd.setExpert(false);
			pd.setHidden(true);
			pdMap.put(pd.getName(), pd);
		} catch (Throwable th) {
			System.err.println("Error adding property descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.organizationContextErrorURL:");
			th.printStackTrace();
		}

		// shoppingCart : atg.commerce.order.OrderHolder() 
		try {
			// The property type is atg.commerce.order.OrderHolder, and the same name is given for
			// the getter's return type and the setter's parameter so both accessors agree.
			PropertyDescriptor pd = new PropertyDescriptor("shoppingCart",
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"getShoppingCart",
				null,
				"atg.commerce.order.OrderHolder"),
				methodReferenceFor(atg.commerce.order.purchase.OrganizationContextFormHandler.class,
				"setShoppingCart",
				new String[] { "atg.commerce.order.OrderHolder" },
				"void"));
			pd.setBound(false);
			pd.setConstrained(false);
			pd.setPropertyEditorClass(null);
			pd.setExpert(false);
			pd.setHidden(true);
			pdMap.put(pd.getName(), pd);
		} catch (Throwable th) {
			System.err.println("Error adding property descriptor atg.commerce.order.purchase.OrganizationContextFormHandler.shoppingCart:");
			th.printStackTrace();
		}

		// As with methods, any descriptor that failed above is simply absent from pdMap when it is
		// merged with the superclass properties.
		propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.commerce.order.purchase.OrganizationContextFormHandler.class, beanInfo, pdMap);
	}
	
	/**
	 * Gets bean descriptor data.
	 *
	 * @return the bean descriptor
	 */
	public BeanDescriptor getBeanDescriptor() {
		// Generation runs only while the cache is null; once set, every later call on any instance
		// returns the same static descriptor.
		if (beanDescriptor == null) {
			generateBeanDescriptorData();
		}
		return beanDescriptor;
	}

	/**
	 * Sets bean descriptor data.
	 *
	 * @param pBeanDescriptor the bean descriptor
	 */
	public void setBeanDescriptor(BeanDescriptor pBeanDescriptor) {
		// Writes the static field, so the value replaces the descriptor seen by every instance;
		// passing null makes the next getBeanDescriptor rebuild it.
		beanDescriptor = pBeanDescriptor;
	}

	/**
	 * Gets event set descriptor data.
	 *
	 * @return the event set descriptors
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		// Generates on first use; the result is cached even when it holds only superclass event
		// sets.
		if (eventSetDescriptors == null) {
			generateEventSetDescriptorData();
		}
		return eventSetDescriptors;
	}
	
	/**
	 * Sets event set descriptor data.
	 *
	 * @param pEventSetDescriptors the event set descriptors
	 */
	public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors) {
		// A non-null value set here is returned as is, with no superclass merge applied.
		eventSetDescriptors = pEventSetDescriptors;
	}
	
	/**
	 * Gets method descriptor data.
	 *
	 * @return the method descriptors
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		// Generation builds the full list in one pass, so the first caller pays the reflection and
		// bundle lookup cost for every method.
		if (methodDescriptors == null) {
			generateMethodDescriptorData();
		}
		return methodDescriptors;
	}

	/**
	 * Sets method descriptor data.
	 *
	 * @param pMethodDescriptors the method descriptors
	 */
	public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors) {
		// Replacing the array bypasses generation entirely; setting null causes a fresh generation
		// on the next getMethodDescriptors.
		methodDescriptors = pMethodDescriptors;
	}
	
	/**
	 * Gets property descriptor data.
	 *
	 * @return the property descriptor
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Returns the cached merged array; generatePropertyDescriptorData runs only when no array
		// has been generated or set yet.
		if (propertyDescriptors == null) {
			generatePropertyDescriptorData();
		}
		return propertyDescriptors;
	}

	/**
	 * Sets property descriptor data.
	 *
	 * @param pPropertyDescriptors the property descriptors
	 */
	public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors) {
		// Like the other setters, this changes static state shared by all instances rather than a
		// per-instance copy.
		propertyDescriptors = pPropertyDescriptors;
	}
	
}
