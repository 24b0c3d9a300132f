/*
 * Supplies java.beans introspection data for PurchaseProcessHelper: a bean descriptor, an empty
 * set of its own event sets, descriptors for the helper's accessor and order-handling methods, and
 * descriptors for its manager and configuration properties. Each public getter builds its array on
 * first request through a private generate method and caches it in a static field, so every
 * instance of this class shares one result. Each generate method first fetches a shared instance,
 * which also loads the resource bundle holding parameter descriptions. It then fills a map with
 * one guarded block per member and hands the map, PurchaseProcessHelper.class and that instance to
 * an inherited call whose return value is cached. A failure while building one member is printed
 * to standard error, and only that member is left out.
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
 * Standard java.beans.Introspector finds a BeanInfo by appending "BeanInfo" to a bean class name
 * in the same package, so this class's name and package must stay paired with
 * PurchaseProcessHelper for these descriptors to be picked up. All descriptor state lives in
 * static fields. Any instance the introspector creates and the shared instance from
 * getPurchaseProcessHelperBeanInfo therefore read and write the same arrays.
 */
public class PurchaseProcessHelperBeanInfo extends GeneratedBeanInfo {

    /**
     * Not read anywhere in this class.
     */
    public static String beanInfoGeneratorVersion = "$Id$";

    /**
     * Shared instance, created on the first call to getPurchaseProcessHelperBeanInfo and passed as
     * the target object to every inherited merge call. Nothing in this class sets it back to null,
     * so once created it is reused for every later generation.
     */
    static PurchaseProcessHelperBeanInfo mBeanInfo;
    /**
     * Cache behind getBeanDescriptor, where null means not yet built. Both
     * generateBeanDescriptorData and setBeanDescriptor write it, and so does the setter call made
     * through the shared instance.
     */
    static BeanDescriptor beanDescriptor;
    /**
     * Cache behind getEventSetDescriptors. A null value, including one stored through
     * setEventSetDescriptors, makes the next get run generation again.
     */
    static EventSetDescriptor[] eventSetDescriptors;
    /**
     * Cache behind getMethodDescriptors. It stays null until the whole method generation has
     * finished, because it is assigned only by the final merge line of that method or by the
     * setter.
     */
    static MethodDescriptor[] methodDescriptors;
    /**
     * Cache behind getPropertyDescriptors. It is filled the same way as the method cache: assigned
     * once, by the last line of property generation or by the setter.
     */
    static PropertyDescriptor[] propertyDescriptors;

    /**
     * Read directly as a field by the method-descriptor blocks rather than through
     * _initResourceBundle, so it must already be non-null when those blocks run.
     * getPurchaseProcessHelperBeanInfo ensures this by calling _initResourceBundle before anything
     * else.
     */
    static ResourceBundle mResourceBundle;
    
    /**
     * Synchronized on the class, so concurrent first callers load the bundle only once; later
     * calls return the cached bundle unchanged. ResourceBundle.getBundle throws
     * MissingResourceException when no bundle with that base name exists. No caller wraps this
     * call in a try block, so that exception would leave the generate method and the public getter
     * that triggered it.
     */
    private static synchronized ResourceBundle _initResourceBundle() {
        // The one-argument getBundle form uses the default locale. The bundle is loaded even when
        // only property or event generation runs, although only method generation reads strings
        // from it.
        if (mResourceBundle == null)
            mResourceBundle = ResourceBundle.getBundle("atg.commerce.order.purchase.PurchaseBeanInfoResources");
        // Returned for convenience; getPurchaseProcessHelperBeanInfo ignores the value and relies
        // on the field instead.
        return mResourceBundle;
    }

    /**
     * Returns the shared instance, creating it on first use. It is also the only place that
     * triggers resource bundle loading, which is why every generate method calls it before doing
     * anything else.
     */
    private PurchaseProcessHelperBeanInfo getPurchaseProcessHelperBeanInfo() {
        // The return value is ignored because the call is made for its side effect of filling
        // mResourceBundle. Without it, each mResourceBundle.getString call in method generation
        // would throw NullPointerException, be caught, and drop that method's descriptor.
        _initResourceBundle();
        
        // Tests the static field rather than using this, so the instance the introspector created
        // is not itself passed along. A second instance is made and kept, and because the
        // descriptor fields are static, the only difference is which object the inherited merge
        // calls receive.
        if (mBeanInfo == null) {
            mBeanInfo = new PurchaseProcessHelperBeanInfo();
        }
        return mBeanInfo;
    }        

    /**
     * Builds the bean descriptor for PurchaseProcessHelper with the single-argument BeanDescriptor
     * constructor, which attaches no customizer class. Only getBeanDescriptor calls it, and only
     * while the cached field is null.
     */
    private void generateBeanDescriptorData() {
        PurchaseProcessHelperBeanInfo pbi = getPurchaseProcessHelperBeanInfo();
        // Assigned straight to the static field and then again through pbi's setter on the next
        // line. Both writes land in the same static field with the same object, so the stored
        // value is identical either way.
        beanDescriptor = new BeanDescriptor(PurchaseProcessHelper.class);
        pbi.setBeanDescriptor(beanDescriptor);
        // Runs after the descriptor is stored, so pbi already returns it by the time the inherited
        // call receives pbi. Nothing from this call is stored here.
        mergeSuperclassAttributeBeanInfos(PurchaseProcessHelper.class, pbi);
    }
        
    /**
     * Contributes no event sets of its own. The cached array is whatever the inherited call
     * returns for an empty map of additions, and that array may be null.
     */
    private void generateEventSetDescriptorData() {
        PurchaseProcessHelperBeanInfo pbi = getPurchaseProcessHelperBeanInfo();
        // Left empty on purpose: it is passed as the set of additions, so PurchaseProcessHelper
        // adds nothing beyond what the inherited call supplies.
        ConcurrentHashMap eventSetsToAdd = new ConcurrentHashMap();
        eventSetDescriptors = mergeSuperclassEventSetBeanInfos(PurchaseProcessHelper.class, pbi, eventSetsToAdd);
    }
        
    /**
     * Builds one MethodDescriptor per exposed PurchaseProcessHelper method, each inside its own
     * try block. A missing method, a mistyped parameter type name or a missing resource key
     * therefore drops only that entry and prints a stack trace. Entries go into methodsToAdd keyed
     * by methodSignature of the reflected Method. The map is then passed with pbi to the inherited
     * merge call, whose return value becomes methodDescriptors.
     */
    private void generateMethodDescriptorData() {
        // Must come before the first mResourceBundle.getString call below, because this call is
        // what loads the bundle into that field.
        PurchaseProcessHelperBeanInfo pbi = getPurchaseProcessHelperBeanInfo();
        // A raw ConcurrentHashMap rejects null keys and values. A null signature or descriptor
        // would therefore throw NullPointerException inside the try and be caught like any other
        // failure, and a repeated key would replace the earlier entry.
        ConcurrentHashMap methodsToAdd = new ConcurrentHashMap();

      try {
        // Zero-argument getters pass null as the parameter type list; setter blocks below pass a
        // one-element array instead. The last argument to methodReferenceFor is null in every
        // method-descriptor block, while the property blocks pass a return type name there.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getRepriceOrderChainId", null, null));
        // Expert false together with hidden true marks this method for builder tools as neither
        // expert-only nor shown. The same pair is applied to every method in this generator except
        // getFirstShippingGroup, which is left visible.
        md.setExpert(false);
        md.setHidden(true);
        // The map key is derived from the reflected Method returned by md.getMethod(), not from
        // the name string written above.
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          // The catch takes Throwable, so errors such as a class that cannot be loaded for a
          // parameter type end up here as well. The message names the method, and execution moves
          // on to the next block with this method left out of the map.
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getRepriceOrderChainId:");
          t.printStackTrace();
      }

      // Setter parameters are given a name only; these simple accessors have no short description
      // taken from the bundle.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pRepriceOrderChainId");
        // The parameter type list and the ParameterDescriptor array are paired by position: here
        // the single java.lang.String entry at index 0 goes with param0, pRepriceOrderChainId.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setRepriceOrderChainId", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setRepriceOrderChainId:");
          t.printStackTrace();
      }

      // If the reflective lookup of getOrderManager fails, only this descriptor is lost.
      // generatePropertyDescriptorData still makes its own separate attempt to use the same getter
      // for the orderManager property.
      try {
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getOrderManager", null, null));
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getOrderManager:");
          t.printStackTrace();
      }

      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrderManager");
        // Type names are plain strings, so a wrong or stale class name is not caught at compile
        // time and shows up only as a printed error when this block runs.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setOrderManager", new String[] { "atg.commerce.order.OrderManager" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setOrderManager:");
          t.printStackTrace();
      }

      // The pipelineManager getter is listed both here as a method and later as the read method of
      // the pipelineManager property, and it is hidden in both places.
      try {
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getPipelineManager", null, null));
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getPipelineManager:");
          t.printStackTrace();
      }

      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pPipelineManager");
        // The parameter type atg.service.pipeline.PipelineManager here must agree with the type
        // given for the same setter in the pipelineManager property block, or the two lookups
        // would target different overloads.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setPipelineManager", new String[] { "atg.service.pipeline.PipelineManager" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setPipelineManager:");
          t.printStackTrace();
      }

      try {
        // transactionManager uses the JTA interface javax.transaction.TransactionManager as its
        // type, both here and in the matching setter and property blocks.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getTransactionManager", null, null));
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getTransactionManager:");
          t.printStackTrace();
      }

      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pTransactionManager");
        // The setter is registered by its exact JTA parameter type string. The property block
        // repeats that same string for its write method.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setTransactionManager", new String[] { "javax.transaction.TransactionManager" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setTransactionManager:");
          t.printStackTrace();
      }

      // From here the setter is registered before its getter. Insertion order has no effect on
      // which entries the map ends up holding.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pCommerceItemManager");
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setCommerceItemManager", new String[] { "atg.commerce.order.CommerceItemManager" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setCommerceItemManager:");
          t.printStackTrace();
      }

      try {
        // Like the other manager getters, this one is also named as a property read method below,
        // under the property name commerceItemManager.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getCommerceItemManager", null, null));
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getCommerceItemManager:");
          t.printStackTrace();
      }

      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pGiftlistManager");
        // The giftlist manager type comes from the atg.commerce.gifts package, unlike the other
        // managers, which come from atg.commerce.order or atg.service.pipeline.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setGiftlistManager", new String[] { "atg.commerce.gifts.GiftlistManager" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setGiftlistManager:");
          t.printStackTrace();
      }

      try {
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getGiftlistManager", null, null));
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getGiftlistManager:");
          t.printStackTrace();
      }

      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pShippingGroupManager");
        // shippingGroupManager is another pair that is registered twice: as two hidden methods
        // here and as one hidden property later.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setShippingGroupManager", new String[] { "atg.commerce.order.ShippingGroupManager" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setShippingGroupManager:");
          t.printStackTrace();
      }

      try {
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getShippingGroupManager", null, null));
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getShippingGroupManager:");
          t.printStackTrace();
      }

      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pAddItemToOrderPricingOp");
        // The pricing-operation value is passed as a String; the property block gives the same
        // String type for both its read and write method lookups.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setAddItemToOrderPricingOp", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setAddItemToOrderPricingOp:");
          t.printStackTrace();
      }

      try {
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getAddItemToOrderPricingOp", null, null));
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getAddItemToOrderPricingOp:");
          t.printStackTrace();
      }

      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pAddItemToOrderChainId");
        // The chain id setter takes a String, paired by position with pAddItemToOrderChainId.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setAddItemToOrderChainId", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setAddItemToOrderChainId:");
          t.printStackTrace();
      }

      try {
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getAddItemToOrderChainId", null, null));
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getAddItemToOrderChainId:");
          t.printStackTrace();
      }

      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pDeleteItemsFromOrderPricingOp");
        // The setter for the delete pricing operation, registered before its getter as in the
        // surrounding pairs.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setDeleteItemsFromOrderPricingOp", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setDeleteItemsFromOrderPricingOp:");
          t.printStackTrace();
      }

      try {
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getDeleteItemsFromOrderPricingOp", null, null));
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getDeleteItemsFromOrderPricingOp:");
          t.printStackTrace();
      }

      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pDefaultHardgoodShippingGroupType");
        // defaultHardgoodShippingGroupType is a String-typed setting with a matching String-typed
        // property block below.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setDefaultHardgoodShippingGroupType", new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setDefaultHardgoodShippingGroupType:");
          t.printStackTrace();
      }

      try {
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getDefaultHardgoodShippingGroupType", null, null));
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getDefaultHardgoodShippingGroupType:");
          t.printStackTrace();
      }

      try {
        // A boolean getter uses the is prefix. The addItemToDefaultShippingGroup property block
        // names this same method as its read method.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "isAddItemToDefaultShippingGroup", null, null));
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.isAddItemToDefaultShippingGroup:");
          t.printStackTrace();
      }

      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pAddItemToDefaultShippingGroup");
        // This is the first parameter description read from the bundle. Its key joins the class
        // name, the method name, the parameter index and shortDescription with dots, for example
        // PurchaseProcessHelper.setAddItemToDefaultShippingGroup.param0.shortDescription. A
        // missing key makes getString throw MissingResourceException, which drops the whole
        // descriptor.
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.setAddItemToDefaultShippingGroup.param0.shortDescription"));
        // Primitive parameter types are written as the bare keyword, such as boolean here and long
        // or double further down. Class types use fully qualified names.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setAddItemToDefaultShippingGroup", new String[] { "boolean" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setAddItemToDefaultShippingGroup:");
          t.printStackTrace();
      }

      // runProcessRepriceOrder takes seven parameters. Six of them get bundle descriptions;
      // param6, pErrorHandler, gets a name only.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pPricingOperation");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.runProcessRepriceOrder.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pOrder");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.runProcessRepriceOrder.param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pPricingModels");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.runProcessRepriceOrder.param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pLocale");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.runProcessRepriceOrder.param3.shortDescription"));
        ParameterDescriptor param4 = new ParameterDescriptor();
        param4.setName("pProfile");
        param4.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.runProcessRepriceOrder.param4.shortDescription"));
        ParameterDescriptor param5 = new ParameterDescriptor();
        param5.setName("pExtraParameters");
        param5.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.runProcessRepriceOrder.param5.shortDescription"));
        ParameterDescriptor param6 = new ParameterDescriptor();
        param6.setName("pErrorHandler");
        // Positions line up as follows: 0 String is pPricingOperation, 1 Order is pOrder, 2
        // PricingModelHolder is pPricingModels, 3 Locale is pLocale, 4 RepositoryItem is pProfile,
        // 5 Map is pExtraParameters and 6 PipelineErrorHandler is pErrorHandler. Reordering one
        // array without the other would mislabel the parameters.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "runProcessRepriceOrder", new String[] { "java.lang.String", "atg.commerce.order.Order", "atg.commerce.pricing.PricingModelHolder", "java.util.Locale", "atg.repository.RepositoryItem", "java.util.Map", "atg.commerce.util.PipelineErrorHandler" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4, param5, param6 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.runProcessRepriceOrder:");
          t.printStackTrace();
      }

      // createOrder takes two Strings, so the type list cannot tell them apart. Only the order of
      // the descriptor array, pOrderType first and pProfileId second, gives each position its
      // name.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrderType");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.createOrder.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pProfileId");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.createOrder.param1.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "createOrder", new String[] { "java.lang.String", "java.lang.String" }, null), new ParameterDescriptor[] { param0, param1 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.createOrder:");
          t.printStackTrace();
      }

      // addShippingAddressToOrder pairs an Order at index 0 with an atg.core.util.Address at index
      // 1.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addShippingAddressToOrder.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pAddress");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addShippingAddressToOrder.param1.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "addShippingAddressToOrder", new String[] { "atg.commerce.order.Order", "atg.core.util.Address" }, null), new ParameterDescriptor[] { param0, param1 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.addShippingAddressToOrder:");
          t.printStackTrace();
      }

      // setOrderAmountToPaymentGroup takes a primitive double at index 2, which is paired with
      // pAmount; the payment group id String sits at index 1.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.setOrderAmountToPaymentGroup.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pPaymentGroupId");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.setOrderAmountToPaymentGroup.param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pAmount");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.setOrderAmountToPaymentGroup.param2.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "setOrderAmountToPaymentGroup", new String[] { "atg.commerce.order.Order", "java.lang.String", "double" }, null), new ParameterDescriptor[] { param0, param1, param2 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.setOrderAmountToPaymentGroup:");
          t.printStackTrace();
      }

      // This method is registered with the concrete BasicCreditCardInfoImpl type for
      // pCreditCardInfo. copyCreditCardInfo below uses BasicCreditCardInfo instead, so each string
      // has to match its own method's declaration.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addCreditCardToOrder.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pCreditCardInfo");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addCreditCardToOrder.param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pCreditCardPaymentGroupType");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addCreditCardToOrder.param2.shortDescription"));
        // Three parameters: Order, then the credit card info object, then the payment group type
        // as a String at index 2.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "addCreditCardToOrder", new String[] { "atg.commerce.order.Order", "atg.payment.creditcard.BasicCreditCardInfoImpl", "java.lang.String" }, null), new ParameterDescriptor[] { param0, param1, param2 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.addCreditCardToOrder:");
          t.printStackTrace();
      }

      // copyCreditCardInfo pairs pCreditCardInfo (BasicCreditCardInfo) at index 0 with pCard
      // (atg.commerce.order.CreditCard) at index 1.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pCreditCardInfo");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.copyCreditCardInfo.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pCard");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.copyCreditCardInfo.param1.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "copyCreditCardInfo", new String[] { "atg.payment.creditcard.BasicCreditCardInfo", "atg.commerce.order.CreditCard" }, null), new ParameterDescriptor[] { param0, param1 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.copyCreditCardInfo:");
          t.printStackTrace();
      }

      // removeItemQuantityFromShippingGroup puts its quantity last: index 3 is the primitive long
      // paired with pQuantity. Indexes 1 and 2 are the commerce item id and the shipping group id,
      // both Strings.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.removeItemQuantityFromShippingGroup.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pCommerceItemId");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.removeItemQuantityFromShippingGroup.param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pShippingGroupId");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.removeItemQuantityFromShippingGroup.param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pQuantity");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.removeItemQuantityFromShippingGroup.param3.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "removeItemQuantityFromShippingGroup", new String[] { "atg.commerce.order.Order", "java.lang.String", "java.lang.String", "long" }, null), new ParameterDescriptor[] { param0, param1, param2, param3 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.removeItemQuantityFromShippingGroup:");
          t.printStackTrace();
      }

      // moveItemBetweenShippingGroups places the long quantity at index 2, between the item id and
      // the two shipping group ids. That differs from the removal block above, so one type list
      // cannot be copied into the other without misaligning the names.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.moveItemBetweenShippingGroups.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pCommerceItemId");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.moveItemBetweenShippingGroups.param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pQuantity");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.moveItemBetweenShippingGroups.param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pSourceShippingGroupId");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.moveItemBetweenShippingGroups.param3.shortDescription"));
        ParameterDescriptor param4 = new ParameterDescriptor();
        param4.setName("pTargetShippingGroupId");
        param4.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.moveItemBetweenShippingGroups.param4.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "moveItemBetweenShippingGroups", new String[] { "atg.commerce.order.Order", "java.lang.String", "long", "java.lang.String", "java.lang.String" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.moveItemBetweenShippingGroups:");
          t.printStackTrace();
      }

      // addItemsToOrder is registered in two overloads. Their resource keys insert the full
      // parameter-name list in parentheses after the method name, which keeps the eight-parameter
      // and nine-parameter descriptions separate. Both catch messages read the same, so only the
      // printed stack trace shows which form failed.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler).param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pShippingGroup");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler).param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pProfile");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler).param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pItemInfos");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler).param3.shortDescription"));
        ParameterDescriptor param4 = new ParameterDescriptor();
        param4.setName("pUserLocale");
        param4.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler).param4.shortDescription"));
        ParameterDescriptor param5 = new ParameterDescriptor();
        param5.setName("pCatalogKey");
        param5.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler).param5.shortDescription"));
        ParameterDescriptor param6 = new ParameterDescriptor();
        param6.setName("pUserPricingModels");
        param6.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler).param6.shortDescription"));
        ParameterDescriptor param7 = new ParameterDescriptor();
        param7.setName("pErrorHandler");
        param7.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler).param7.shortDescription"));
        // Array parameter types are written with a trailing [], as in AddCommerceItemInfo[] at
        // index 3. This list has eight entries, matching the eight descriptors from param0 to
        // param7.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "addItemsToOrder", new String[] { "atg.commerce.order.Order", "atg.commerce.order.ShippingGroup", "atg.repository.RepositoryItem", "atg.commerce.order.purchase.AddCommerceItemInfo[]", "java.util.Locale", "java.lang.String", "atg.commerce.pricing.PricingModelHolder", "atg.commerce.util.PipelineErrorHandler" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4, param5, param6, param7 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.addItemsToOrder:");
          t.printStackTrace();
      }

      // This is the nine-parameter overload. Positions 0 to 7 match the form above, and index 8
      // adds java.util.Map, paired with param8 pExtraParameters.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler,pExtraParameters).param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pShippingGroup");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler,pExtraParameters).param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pProfile");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler,pExtraParameters).param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pItemInfos");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler,pExtraParameters).param3.shortDescription"));
        ParameterDescriptor param4 = new ParameterDescriptor();
        param4.setName("pUserLocale");
        param4.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler,pExtraParameters).param4.shortDescription"));
        ParameterDescriptor param5 = new ParameterDescriptor();
        param5.setName("pCatalogKey");
        param5.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler,pExtraParameters).param5.shortDescription"));
        ParameterDescriptor param6 = new ParameterDescriptor();
        param6.setName("pUserPricingModels");
        param6.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler,pExtraParameters).param6.shortDescription"));
        ParameterDescriptor param7 = new ParameterDescriptor();
        param7.setName("pErrorHandler");
        param7.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler,pExtraParameters).param7.shortDescription"));
        ParameterDescriptor param8 = new ParameterDescriptor();
        param8.setName("pExtraParameters");
        param8.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemsToOrder(pOrder,pShippingGroup,pProfile,pItemInfos,pUserLocale,pCatalogKey,pUserPricingModels,pErrorHandler,pExtraParameters).param8.shortDescription"));
        // Nine type names and nine descriptors. If the two arrays ever differ in length, the names
        // would no longer describe the right parameters.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "addItemsToOrder", new String[] { "atg.commerce.order.Order", "atg.commerce.order.ShippingGroup", "atg.repository.RepositoryItem", "atg.commerce.order.purchase.AddCommerceItemInfo[]", "java.util.Locale", "java.lang.String", "atg.commerce.pricing.PricingModelHolder", "atg.commerce.util.PipelineErrorHandler", "java.util.Map" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4, param5, param6, param7, param8 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.addItemsToOrder:");
          t.printStackTrace();
      }

      // addItemToOrder orders its parameters differently from addItemsToOrder: the single item
      // info comes first, the catalog key second, the order third, then the shipping group and the
      // profile.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pItemInfo");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemToOrder.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pCatalogKey");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemToOrder.param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pOrder");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemToOrder.param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pShippingGroup");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemToOrder.param3.shortDescription"));
        ParameterDescriptor param4 = new ParameterDescriptor();
        param4.setName("pProfile");
        param4.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.addItemToOrder.param4.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "addItemToOrder", new String[] { "atg.commerce.order.purchase.AddCommerceItemInfo", "java.lang.String", "atg.commerce.order.Order", "atg.commerce.order.ShippingGroup", "atg.repository.RepositoryItem" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.addItemToOrder:");
          t.printStackTrace();
      }

      // postAddItemsToOrder takes a java.util.List of added items at index 0 and ends with a
      // boolean at index 7 for pGiftWithPurchase; the item info array sits at index 6.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pItemsAdded");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postAddItemsToOrder.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pOrder");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postAddItemsToOrder.param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pUserPricingModels");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postAddItemsToOrder.param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pUserLocale");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postAddItemsToOrder.param3.shortDescription"));
        ParameterDescriptor param4 = new ParameterDescriptor();
        param4.setName("pProfile");
        param4.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postAddItemsToOrder.param4.shortDescription"));
        ParameterDescriptor param5 = new ParameterDescriptor();
        param5.setName("pErrorHandler");
        param5.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postAddItemsToOrder.param5.shortDescription"));
        ParameterDescriptor param6 = new ParameterDescriptor();
        param6.setName("pItemInfos");
        param6.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postAddItemsToOrder.param6.shortDescription"));
        ParameterDescriptor param7 = new ParameterDescriptor();
        param7.setName("pGiftWithPurchase");
        param7.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postAddItemsToOrder.param7.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "postAddItemsToOrder", new String[] { "java.util.List", "atg.commerce.order.Order", "atg.commerce.pricing.PricingModelHolder", "java.util.Locale", "atg.repository.RepositoryItem", "atg.commerce.util.PipelineErrorHandler", "atg.commerce.order.purchase.AddCommerceItemInfo[]", "boolean" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4, param5, param6, param7 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.postAddItemsToOrder:");
          t.printStackTrace();
      }

      // This is the seven-parameter deleteItems overload, with a trailing Map. It is registered
      // before the six-parameter form, and the two are told apart by the parenthesized name lists
      // in their keys.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler,pExtraParameters).param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pRemovalCommerceIds");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler,pExtraParameters).param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pUserPricingModels");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler,pExtraParameters).param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pUserLocale");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler,pExtraParameters).param3.shortDescription"));
        ParameterDescriptor param4 = new ParameterDescriptor();
        param4.setName("pProfile");
        param4.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler,pExtraParameters).param4.shortDescription"));
        ParameterDescriptor param5 = new ParameterDescriptor();
        param5.setName("pErrorHandler");
        param5.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler,pExtraParameters).param5.shortDescription"));
        ParameterDescriptor param6 = new ParameterDescriptor();
        param6.setName("pExtraParameters");
        param6.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler,pExtraParameters).param6.shortDescription"));
        // The ids to remove are given as java.lang.String[] at index 1. The trailing java.util.Map
        // at index 6 is what separates this form from the next one.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "deleteItems", new String[] { "atg.commerce.order.Order", "java.lang.String[]", "atg.commerce.pricing.PricingModelHolder", "java.util.Locale", "atg.repository.RepositoryItem", "atg.commerce.util.PipelineErrorHandler", "java.util.Map" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4, param5, param6 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.deleteItems:");
          t.printStackTrace();
      }

      // The six-parameter deleteItems form: the same first six types as above, with no
      // extra-parameters map.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler).param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pRemovalCommerceIds");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler).param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pUserPricingModels");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler).param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pUserLocale");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler).param3.shortDescription"));
        ParameterDescriptor param4 = new ParameterDescriptor();
        param4.setName("pProfile");
        param4.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler).param4.shortDescription"));
        ParameterDescriptor param5 = new ParameterDescriptor();
        param5.setName("pErrorHandler");
        param5.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.deleteItems(pOrder,pRemovalCommerceIds,pUserPricingModels,pUserLocale,pProfile,pErrorHandler).param5.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "deleteItems", new String[] { "atg.commerce.order.Order", "java.lang.String[]", "atg.commerce.pricing.PricingModelHolder", "java.util.Locale", "atg.repository.RepositoryItem", "atg.commerce.util.PipelineErrorHandler" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4, param5 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.deleteItems:");
          t.printStackTrace();
      }

      // deleteItem takes an item id String followed by an Order, and both parameters are given
      // names only, with no bundle descriptions.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pCommerceId");
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pOrder");
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "deleteItem", new String[] { "java.lang.String", "atg.commerce.order.Order" }, null), new ParameterDescriptor[] { param0, param1 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.deleteItem:");
          t.printStackTrace();
      }

      // In the four-parameter postDeleteItem form, the long quantity is at index 2 and the error
      // handler is at index 3.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postDeleteItem(pOrder,pItem,pQty,pErrorHandler).param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pItem");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postDeleteItem(pOrder,pItem,pQty,pErrorHandler).param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pQty");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postDeleteItem(pOrder,pItem,pQty,pErrorHandler).param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pErrorHandler");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postDeleteItem(pOrder,pItem,pQty,pErrorHandler).param3.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "postDeleteItem", new String[] { "atg.commerce.order.Order", "atg.commerce.order.CommerceItem", "long", "atg.commerce.util.PipelineErrorHandler" }, null), new ParameterDescriptor[] { param0, param1, param2, param3 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.postDeleteItem:");
          t.printStackTrace();
      }

      // The five-parameter postDeleteItem form inserts a boolean pGiftWithPurchase at index 3,
      // which moves the error handler to index 4. The keys list all five names to keep these
      // descriptions apart from the four-parameter ones.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postDeleteItem(pOrder,pItem,pQty,pGiftWithPurchase,pErrorHandler).param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pItem");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postDeleteItem(pOrder,pItem,pQty,pGiftWithPurchase,pErrorHandler).param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pQty");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postDeleteItem(pOrder,pItem,pQty,pGiftWithPurchase,pErrorHandler).param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pGiftWithPurchase");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postDeleteItem(pOrder,pItem,pQty,pGiftWithPurchase,pErrorHandler).param3.shortDescription"));
        ParameterDescriptor param4 = new ParameterDescriptor();
        param4.setName("pErrorHandler");
        param4.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.postDeleteItem(pOrder,pItem,pQty,pGiftWithPurchase,pErrorHandler).param4.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "postDeleteItem", new String[] { "atg.commerce.order.Order", "atg.commerce.order.CommerceItem", "long", "boolean", "atg.commerce.util.PipelineErrorHandler" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.postDeleteItem:");
          t.printStackTrace();
      }

      // changeItemQuantity has the same type list as the five-parameter postDeleteItem: Order,
      // CommerceItem, long, boolean, PipelineErrorHandler. Its keys have no parenthesized name
      // list because this method is registered only once here.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.changeItemQuantity.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pItem");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.changeItemQuantity.param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pNewQty");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.changeItemQuantity.param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pGiftWithPurchase");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.changeItemQuantity.param3.shortDescription"));
        ParameterDescriptor param4 = new ParameterDescriptor();
        param4.setName("pErrorHandler");
        param4.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.changeItemQuantity.param4.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "changeItemQuantity", new String[] { "atg.commerce.order.Order", "atg.commerce.order.CommerceItem", "long", "boolean", "atg.commerce.util.PipelineErrorHandler" }, null), new ParameterDescriptor[] { param0, param1, param2, param3, param4 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.changeItemQuantity:");
          t.printStackTrace();
      }

      // processPipelineErrors takes a PipelineResult and an error handler, and both are named
      // without descriptions.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pResult");
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pErrorHandler");
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "processPipelineErrors", new String[] { "atg.service.pipeline.PipelineResult", "atg.commerce.util.PipelineErrorHandler" }, null), new ParameterDescriptor[] { param0, param1 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.processPipelineErrors:");
          t.printStackTrace();
      }

      // adjustItemRelationshipsForQuantityChange takes a new quantity as a long at index 2, after
      // the Order and the CommerceItem.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.adjustItemRelationshipsForQuantityChange.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pItem");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.adjustItemRelationshipsForQuantityChange.param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pNewQuantity");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.adjustItemRelationshipsForQuantityChange.param2.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "adjustItemRelationshipsForQuantityChange", new String[] { "atg.commerce.order.Order", "atg.commerce.order.CommerceItem", "long" }, null), new ParameterDescriptor[] { param0, param1, param2 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.adjustItemRelationshipsForQuantityChange:");
          t.printStackTrace();
      }

      // Despite its get prefix, getShippingGroupForItem takes four parameters. It is therefore
      // registered only as a method and has no descriptor in property generation.
      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.getShippingGroupForItem.param0.shortDescription"));
        ParameterDescriptor param1 = new ParameterDescriptor();
        param1.setName("pItemInfo");
        param1.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.getShippingGroupForItem.param1.shortDescription"));
        ParameterDescriptor param2 = new ParameterDescriptor();
        param2.setName("pShippingGroup");
        param2.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.getShippingGroupForItem.param2.shortDescription"));
        ParameterDescriptor param3 = new ParameterDescriptor();
        param3.setName("pCatalogKey");
        param3.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.getShippingGroupForItem.param3.shortDescription"));
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getShippingGroupForItem", new String[] { "atg.commerce.order.Order", "atg.commerce.order.purchase.AddCommerceItemInfo", "atg.commerce.order.ShippingGroup", "java.lang.String" }, null), new ParameterDescriptor[] { param0, param1, param2, param3 });
        md.setExpert(false);
        md.setHidden(true);
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getShippingGroupForItem:");
          t.printStackTrace();
      }

      try {
        ParameterDescriptor param0 = new ParameterDescriptor();
        param0.setName("pOrder");
        param0.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.getFirstShippingGroup.param0.shortDescription"));
        // getFirstShippingGroup takes a single Order parameter, described from the bundle.
        MethodDescriptor md = new MethodDescriptor(methodReferenceFor(PurchaseProcessHelper.class, "getFirstShippingGroup", new String[] { "atg.commerce.order.Order" }, null), new ParameterDescriptor[] { param0 });
        md.setExpert(false);
        // This is the only method descriptor in this generator left visible to tools, and the only
        // one that also gets a method-level short description on the next line.
        md.setHidden(false);
        // If this key is missing, getString throws after the hidden flag has already been set. The
        // whole descriptor is then dropped rather than kept without a description, so the one
        // visible method would disappear too.
        md.setShortDescription(mResourceBundle.getString("PurchaseProcessHelper.getFirstShippingGroup.shortDescription"));
        methodsToAdd.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.PurchaseProcessHelper.getFirstShippingGroup:");
          t.printStackTrace();
      }


        // The map of collected descriptors, not the individual entries, is what reaches the
        // inherited call. Its return value is cached in the static field that getMethodDescriptors
        // returns, and that field stays null until this line completes.
        methodDescriptors = mergeSuperclassMethodBeanInfos(PurchaseProcessHelper.class, pbi, methodsToAdd);
    }
        
    /**
     * Builds PropertyDescriptors that pair each property name with its reflected read and write
     * methods. Unlike method generation, it reads no bundle strings. Every property is marked
     * hidden, neither bound nor constrained, and without a property editor class, and the filled
     * map is passed to the inherited merge call.
     */
    private void generatePropertyDescriptorData() {
        PurchaseProcessHelperBeanInfo pbi = getPurchaseProcessHelperBeanInfo();
        // Keyed by property name, so a repeated name would overwrite the earlier descriptor, and a
        // null name would be rejected by ConcurrentHashMap and caught.
        ConcurrentHashMap propertiesToAdd = new ConcurrentHashMap();

      try {
        // PropertyDescriptor(String, Method, Method) throws IntrospectionException when the read
        // and write methods do not agree on the property type. Here both use PipelineManager. The
        // fourth argument to methodReferenceFor carries a return type name ("void" for the
        // setter), whereas the method-descriptor blocks pass null there.
        PropertyDescriptor pd = new PropertyDescriptor("pipelineManager", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "getPipelineManager", null, "atg.service.pipeline.PipelineManager"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setPipelineManager", new String[] { "atg.service.pipeline.PipelineManager" }, "void"));
        // Not bound means tools are not told that changes fire PropertyChangeEvent, and not
        // constrained means they are not told that changes can be vetoed.
        pd.setBound(false);
        pd.setConstrained(false);
        // A null editor class means no custom property editor is attached to this descriptor.
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        // Hidden like the getter and setter method descriptors for the same property, so tools see
        // this property through neither list.
        pd.setHidden(true);
        // Keyed by the descriptor's own name, which is the first constructor argument above.
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          // The wording says property descriptor, which separates these failures in standard error
          // output from the method-descriptor messages.
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.pipelineManager:");
          t.printStackTrace();
      }

      try {
        // transactionManager uses the JTA interface type for both the getter's return and the
        // setter's single parameter.
        PropertyDescriptor pd = new PropertyDescriptor("transactionManager", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "getTransactionManager", null, "javax.transaction.TransactionManager"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setTransactionManager", new String[] { "javax.transaction.TransactionManager" }, "void"));
        pd.setBound(false);
        pd.setConstrained(false);
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        pd.setHidden(true);
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.transactionManager:");
          t.printStackTrace();
      }

      try {
        // A boolean property may use an is-prefixed read method under java.beans rules. Here
        // isAddItemToDefaultShippingGroup returns boolean and the setter takes boolean, so the two
        // types agree.
        PropertyDescriptor pd = new PropertyDescriptor("addItemToDefaultShippingGroup", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "isAddItemToDefaultShippingGroup", null, "boolean"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setAddItemToDefaultShippingGroup", new String[] { "boolean" }, "void"));
        pd.setBound(false);
        pd.setConstrained(false);
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        pd.setHidden(true);
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.addItemToDefaultShippingGroup:");
          t.printStackTrace();
      }

      try {
        // giftlistManager pairs a getter returning GiftlistManager with a setter taking the same
        // type.
        PropertyDescriptor pd = new PropertyDescriptor("giftlistManager", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "getGiftlistManager", null, "atg.commerce.gifts.GiftlistManager"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setGiftlistManager", new String[] { "atg.commerce.gifts.GiftlistManager" }, "void"));
        pd.setBound(false);
        pd.setConstrained(false);
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        pd.setHidden(true);
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.giftlistManager:");
          t.printStackTrace();
      }

      try {
        // A String property: the getter's return type and the setter's parameter are both
        // java.lang.String.
        PropertyDescriptor pd = new PropertyDescriptor("defaultHardgoodShippingGroupType", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "getDefaultHardgoodShippingGroupType", null, "java.lang.String"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setDefaultHardgoodShippingGroupType", new String[] { "java.lang.String" }, "void"));
        pd.setBound(false);
        pd.setConstrained(false);
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        pd.setHidden(true);
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.defaultHardgoodShippingGroupType:");
          t.printStackTrace();
      }

      try {
        // addItemToOrderPricingOp is String-typed; its accessors are also registered as hidden
        // methods in method generation.
        PropertyDescriptor pd = new PropertyDescriptor("addItemToOrderPricingOp", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "getAddItemToOrderPricingOp", null, "java.lang.String"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setAddItemToOrderPricingOp", new String[] { "java.lang.String" }, "void"));
        pd.setBound(false);
        pd.setConstrained(false);
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        pd.setHidden(true);
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.addItemToOrderPricingOp:");
          t.printStackTrace();
      }

      try {
        // shippingGroupManager uses atg.commerce.order.ShippingGroupManager for both accessors.
        PropertyDescriptor pd = new PropertyDescriptor("shippingGroupManager", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "getShippingGroupManager", null, "atg.commerce.order.ShippingGroupManager"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setShippingGroupManager", new String[] { "atg.commerce.order.ShippingGroupManager" }, "void"));
        pd.setBound(false);
        pd.setConstrained(false);
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        pd.setHidden(true);
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.shippingGroupManager:");
          t.printStackTrace();
      }

      try {
        // deleteItemsFromOrderPricingOp is String-typed, like the add-item pricing operation
        // property above.
        PropertyDescriptor pd = new PropertyDescriptor("deleteItemsFromOrderPricingOp", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "getDeleteItemsFromOrderPricingOp", null, "java.lang.String"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setDeleteItemsFromOrderPricingOp", new String[] { "java.lang.String" }, "void"));
        pd.setBound(false);
        pd.setConstrained(false);
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        pd.setHidden(true);
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.deleteItemsFromOrderPricingOp:");
          t.printStackTrace();
      }

      try {
        // addItemToOrderChainId is String-typed. A failure here drops only this property, and the
        // other blocks still run.
        PropertyDescriptor pd = new PropertyDescriptor("addItemToOrderChainId", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "getAddItemToOrderChainId", null, "java.lang.String"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setAddItemToOrderChainId", new String[] { "java.lang.String" }, "void"));
        pd.setBound(false);
        pd.setConstrained(false);
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        pd.setHidden(true);
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.addItemToOrderChainId:");
          t.printStackTrace();
      }

      try {
        // repriceOrderChainId is String-typed, and its accessors are the first two entries added
        // in method generation.
        PropertyDescriptor pd = new PropertyDescriptor("repriceOrderChainId", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "getRepriceOrderChainId", null, "java.lang.String"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setRepriceOrderChainId", new String[] { "java.lang.String" }, "void"));
        pd.setBound(false);
        pd.setConstrained(false);
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        pd.setHidden(true);
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.repriceOrderChainId:");
          t.printStackTrace();
      }

      try {
        // orderManager pairs a getter and a setter, both typed atg.commerce.order.OrderManager.
        PropertyDescriptor pd = new PropertyDescriptor("orderManager", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "getOrderManager", null, "atg.commerce.order.OrderManager"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setOrderManager", new String[] { "atg.commerce.order.OrderManager" }, "void"));
        pd.setBound(false);
        pd.setConstrained(false);
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        pd.setHidden(true);
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.orderManager:");
          t.printStackTrace();
      }

      try {
        // commerceItemManager pairs a getter and a setter, both typed
        // atg.commerce.order.CommerceItemManager.
        PropertyDescriptor pd = new PropertyDescriptor("commerceItemManager", 
                                  methodReferenceFor(PurchaseProcessHelper.class, "getCommerceItemManager", null, "atg.commerce.order.CommerceItemManager"), 
                                  methodReferenceFor(PurchaseProcessHelper.class, "setCommerceItemManager", new String[] { "atg.commerce.order.CommerceItemManager" }, "void"));
        pd.setBound(false);
        pd.setConstrained(false);
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        pd.setHidden(true);
        propertiesToAdd.put(pd.getName(), pd);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.PurchaseProcessHelper.commerceItemManager:");
          t.printStackTrace();
      }


        // Caches the inherited call's result as the array that getPropertyDescriptors returns; it
        // stays null until this assignment.
        propertyDescriptors = mergeSuperclassPropertyBeanInfos(PurchaseProcessHelper.class, pbi, propertiesToAdd);
    }
        


    /**
     *
     * Gets the bean's BeanDescriptor.
     */
    public BeanDescriptor getBeanDescriptor() {
        // The first call builds the descriptor. Calling setBeanDescriptor(null) later makes the
        // next call rebuild it from scratch.
        if (beanDescriptor == null) {
            generateBeanDescriptorData();
        }
        return beanDescriptor;
    }
        
    /**
     *
     * Sets the bean's BeanDescriptor.
     */
    public void setBeanDescriptor(BeanDescriptor desc) {
        // Writes the shared static field, so the value is seen through every instance, including
        // the shared one.
        beanDescriptor = desc;
    }
        
    /**
     *
     * Gets the bean's EventSetDescriptors.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        // Generation runs only while the field is null. If the inherited call returns null, every
        // later call runs generation again.
        if (eventSetDescriptors == null) {
            generateEventSetDescriptorData();
        }
        return eventSetDescriptors;
    }
        
    /**
     *
     * Sets the bean's EventSetDescriptors.
     */
    public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptor) {
        // Because the field is static, the value replaces the event set descriptors seen through
        // every instance.
        eventSetDescriptors = eventSetDescriptor;
    }
    
    /**
     *
     * Gets this bean's MethodDescriptors.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        // The first call builds every method descriptor and reads the resource bundle. Later calls
        // return the cached array without touching reflection again.
        if (methodDescriptors == null) {
            generateMethodDescriptorData();
        }
        return methodDescriptors;
    }

    /**
     *
     * Sets this bean's MethodDescriptors.
     */
    public void setMethodDescriptors(MethodDescriptor[] methodDescriptor) {
        // Replaces the shared array for every instance; storing null makes the next
        // getMethodDescriptors call rebuild it.
        methodDescriptors = methodDescriptor;
    }

    /**
     * 
     * Gets this bean's PropertyDescriptors.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // The first call builds every property descriptor, and later calls return the cached array
        // until it is replaced through the setter.
        if (propertyDescriptors == null) {
            generatePropertyDescriptorData();
        }
        return propertyDescriptors;
    }

    /**
     *
     * Sets this bean's property descriptors.
     */
    public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptor) {
        // Replaces the shared array; storing null makes the next getPropertyDescriptors call run
        // property generation again.
        propertyDescriptors = propertyDescriptor;
    }

}
