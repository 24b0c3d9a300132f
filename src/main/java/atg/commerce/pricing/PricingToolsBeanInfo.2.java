package atg.commerce.pricing;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BeanInfo class for atg.commerce.pricing.PricingTools.
 */
public class PricingToolsBeanInfo extends GeneratedBeanInfo {

  /**
   * Static, so one descriptor serves every instance. It is built on the first getBeanDescriptor
   * call that finds it null.
   */
  static BeanDescriptor beanDescriptor;
  /**
   * Static and shared by all instances. It is filled on the first getEventSetDescriptors call that
   * finds it null.
   */
  static EventSetDescriptor[] eventSetDescriptors;
  /**
   * Static and shared by all instances. It is filled on the first getMethodDescriptors call that
   * finds it null.
   */
  static MethodDescriptor[] methodDescriptors;
  /**
   * Shared by every PricingToolsBeanInfo instance because the field is static. Once
   * generatePropertyDescriptorData stores a non-null array here, getPropertyDescriptors returns it
   * without rebuilding. A property dropped by a failing block therefore stays missing until
   * setPropertyDescriptors(null) clears the cache.
   */
  static PropertyDescriptor[] propertyDescriptors;
  /**
   * Read only by the blocks that make a property visible and give it a short description:
   * shippingSubtotalUsesAverageItemPrice, roundingDecimalPlaces, priceListManager,
   * subSkuPriceInfoClass, usePassedLocaleAsPricingLocale and usingPriceLists. If this is null, or
   * the bundle lacks one of their keys, getString throws inside that block's try and the whole
   * property is left out of the result.
   */
  static ResourceBundle mResourceBundle;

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
