package atg.commerce.promotion;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bean metadata for PromotionTools. Every descriptor array is cached in a static field, so all
 * instances of this class share one set of descriptors. Each array is built lazily by the matching
 * getter the first time that getter sees null.
 */
public class PromotionToolsBeanInfo extends GeneratedBeanInfo {
  /**
   * These static caches are shared by every instance. A value assigned through any setter below
   * replaces the cache for all of them. Assigning null makes the next getter call rebuild that
   * array.
   */
  static BeanDescriptor beanDescriptor = null;
  static EventSetDescriptor[] eventSetDescriptors = null;
  static MethodDescriptor[] methodDescriptors = null;
  static PropertyDescriptor[] propertyDescriptors = null;

  //---------------------------------------------------------------------------

  static ResourceBundle mResourceBundle;

  //---------------------------------------------------------------------------

  private void generatePropertyDescriptorData() {
    // This bean info is handed to the merge step at the end together with the map.
    PromotionToolsBeanInfo promotionToolsBeanInfo =
      getPromotionToolsBeanInfo ();
    // Maps each property name to its descriptor before the superclass data is merged in. A hash
    // map keeps no insertion order, so the order of the blocks below carries no meaning for the
    // result. A second put under the same name would silently replace the first, so every block
    // must use a distinct name. ConcurrentHashMap accepts neither null keys nor null values. The
    // names are all literals, so the key is never null.
    ConcurrentHashMap map = new ConcurrentHashMap ();
    //usesProperty
    {
      // Each property is built in its own try block. A failure in one block leaves that property
      // out of the map and lets the rest be built. The accessors are named by string and resolved
      // at run time, so a renamed or retyped getter or setter in PromotionTools shows up here, not
      // at compile time. The return type and parameter type strings must match the real
      // signatures, with "void" for setters.
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "usesProperty",
          methodReferenceFor (PromotionTools.class, "getUsesProperty", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setUsesProperty", new String[] {"java.lang.String"}, "void"));
        // Not bound and not constrained. Tools reading this descriptor will not expect
        // PropertyChange or VetoableChange events for this property. The same settings repeat in
        // every block.
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        // A null editor class leaves editor choice to the standard JavaBeans lookup by property
        // type.
        propertyDescriptor.setPropertyEditorClass(null);
        // Not marked expert, so tools that split ordinary and expert properties list it with the
        // ordinary ones.
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        // Keys follow the form "PromotionTools.<propertyName>.shortDescription". A property added
        // here needs a matching key in the bundle. Otherwise getString throws
        // MissingResourceException and the catch below drops the whole property.
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.usesProperty.shortDescription"));
        
        // getName returns the name passed to the constructor, so the map key is the literal above.
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        // After this message the method carries on. The final array simply lacks this property,
        // and callers are not told in any other way. Because Throwable is caught, errors such as a
        // missing class for an accessor type end up here too.
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.usesProperty:");
        exception.printStackTrace ();
      }
    }
    //siteGroupPropertyName
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "siteGroupPropertyName",
          methodReferenceFor (PromotionTools.class, "getSiteGroupPropertyName", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setSiteGroupPropertyName", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        // A hidden property gets no short description. It is still described, and still visible to
        // code that does not filter hidden descriptors. The same pattern holds for every block
        // that calls setHidden(true).
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.siteGroupPropertyName:");
        exception.printStackTrace ();
      }
    }
    //promotionGrantedMessageSender
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "promotionGrantedMessageSender",
          methodReferenceFor (PromotionTools.class, "getPromotionGrantedMessageSender", null, "atg.commerce.messaging.MessageSender"),
          methodReferenceFor (PromotionTools.class, "setPromotionGrantedMessageSender", new String[] {"atg.commerce.messaging.MessageSender"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.promotionGrantedMessageSender.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.promotionGrantedMessageSender:");
        exception.printStackTrace ();
      }
    }
    //usedPromotionsProperty
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "usedPromotionsProperty",
          methodReferenceFor (PromotionTools.class, "getUsedPromotionsProperty", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setUsedPromotionsProperty", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.usedPromotionsProperty.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.usedPromotionsProperty:");
        exception.printStackTrace ();
      }
    }
    //profileRepository
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "profileRepository",
          methodReferenceFor (PromotionTools.class, "getProfileRepository", null, "atg.repository.MutableRepository"),
          methodReferenceFor (PromotionTools.class, "setProfileRepository", new String[] {"atg.repository.MutableRepository"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.profileRepository:");
        exception.printStackTrace ();
      }
    }
    //promoStatusNumUsesProperty
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "promoStatusNumUsesProperty",
          methodReferenceFor (PromotionTools.class, "getPromoStatusNumUsesProperty", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setPromoStatusNumUsesProperty", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.promoStatusNumUsesProperty.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.promoStatusNumUsesProperty:");
        exception.printStackTrace ();
      }
    }
    //promoStatusProfileIdProperty
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "promoStatusProfileIdProperty",
          methodReferenceFor (PromotionTools.class, "getPromoStatusProfileIdProperty", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setPromoStatusProfileIdProperty", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.promoStatusProfileIdProperty.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.promoStatusProfileIdProperty:");
        exception.printStackTrace ();
      }
    }
    //siteIdPropertyName
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "siteIdPropertyName",
          methodReferenceFor (PromotionTools.class, "getSiteIdPropertyName", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setSiteIdPropertyName", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.siteIdPropertyName:");
        exception.printStackTrace ();
      }
    }
    //giveToAnonymousProfilesProperty
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "giveToAnonymousProfilesProperty",
          methodReferenceFor (PromotionTools.class, "getGiveToAnonymousProfilesProperty", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setGiveToAnonymousProfilesProperty", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.giveToAnonymousProfilesProperty.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.giveToAnonymousProfilesProperty:");
        exception.printStackTrace ();
      }
    }
    //firePromotionGrantedEvent
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "firePromotionGrantedEvent",
          methodReferenceFor (PromotionTools.class, "isFirePromotionGrantedEvent", null, "boolean"),
          methodReferenceFor (PromotionTools.class, "setFirePromotionGrantedEvent", new String[] {"boolean"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.firePromotionGrantedEvent:");
        exception.printStackTrace ();
      }
    }
    //pricingModelProperties
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "pricingModelProperties",
          methodReferenceFor (PromotionTools.class, "getPricingModelProperties", null, "atg.commerce.pricing.PricingModelProperties"),
          methodReferenceFor (PromotionTools.class, "setPricingModelProperties", new String[] {"atg.commerce.pricing.PricingModelProperties"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.pricingModelProperties.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.pricingModelProperties:");
        exception.printStackTrace ();
      }
    }
    //promotions
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "promotions",
          methodReferenceFor (PromotionTools.class, "getPromotions", null, "atg.repository.Repository"),
          methodReferenceFor (PromotionTools.class, "setPromotions", new String[] {"atg.repository.Repository"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.promotions:");
        exception.printStackTrace ();
      }
    }
    //mappingFileName
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "mappingFileName",
          methodReferenceFor (PromotionTools.class, "getMappingFileName", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setMappingFileName", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.mappingFileName.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.mappingFileName:");
        exception.printStackTrace ();
      }
    }
    //currentDate
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "currentDate",
          methodReferenceFor (PromotionTools.class, "getCurrentDate", null, "atg.service.util.CurrentDate"),
          methodReferenceFor (PromotionTools.class, "setCurrentDate", new String[] {"atg.service.util.CurrentDate"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.currentDate:");
        exception.printStackTrace ();
      }
    }
    //promoStatusDescriptorName
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "promoStatusDescriptorName",
          methodReferenceFor (PromotionTools.class, "getPromoStatusDescriptorName", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setPromoStatusDescriptorName", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.promoStatusDescriptorName.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.promoStatusDescriptorName:");
        exception.printStackTrace ();
      }
    }
    //profileItemType
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "profileItemType",
          methodReferenceFor (PromotionTools.class, "getProfileItemType", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setProfileItemType", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.profileItemType:");
        exception.printStackTrace ();
      }
    }
    //siteGroupsPropertyName
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "siteGroupsPropertyName",
          methodReferenceFor (PromotionTools.class, "getSiteGroupsPropertyName", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setSiteGroupsPropertyName", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.siteGroupsPropertyName:");
        exception.printStackTrace ();
      }
    }
    //qualifierService
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "qualifierService",
          methodReferenceFor (PromotionTools.class, "getQualifierService", null, "atg.commerce.pricing.Qualifier"),
          methodReferenceFor (PromotionTools.class, "setQualifierService", new String[] {"atg.commerce.pricing.Qualifier"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.qualifierService:");
        exception.printStackTrace ();
      }
    }
    //removeExpiredGlobalPromotions
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "removeExpiredGlobalPromotions",
          methodReferenceFor (PromotionTools.class, "isRemoveExpiredGlobalPromotions", null, "boolean"),
          methodReferenceFor (PromotionTools.class, "setRemoveExpiredGlobalPromotions", new String[] {"boolean"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.removeExpiredGlobalPromotions:");
        exception.printStackTrace ();
      }
    }
    //alternateUserPricingModelHolderPaths
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "alternateUserPricingModelHolderPaths",
          methodReferenceFor (PromotionTools.class, "getAlternateUserPricingModelHolderPaths", null, "java.lang.String[]"),
          methodReferenceFor (PromotionTools.class, "setAlternateUserPricingModelHolderPaths", new String[] {"java.lang.String[]"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.alternateUserPricingModelHolderPaths.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.alternateUserPricingModelHolderPaths:");
        exception.printStackTrace ();
      }
    }
    //promoStatusCouponsPropertyName
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "promoStatusCouponsPropertyName",
          methodReferenceFor (PromotionTools.class, "getPromoStatusCouponsPropertyName", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setPromoStatusCouponsPropertyName", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.promoStatusCouponsPropertyName.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.promoStatusCouponsPropertyName:");
        exception.printStackTrace ();
      }
    }
    //baseClosenessQualifierItemType
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "baseClosenessQualifierItemType",
          methodReferenceFor (PromotionTools.class, "getBaseClosenessQualifierItemType", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setBaseClosenessQualifierItemType", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.baseClosenessQualifierItemType:");
        exception.printStackTrace ();
      }
    }
    //activePromotionsProperty
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "activePromotionsProperty",
          methodReferenceFor (PromotionTools.class, "getActivePromotionsProperty", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setActivePromotionsProperty", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.activePromotionsProperty.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.activePromotionsProperty:");
        exception.printStackTrace ();
      }
    }
    //addItemEventPipeline
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "addItemEventPipeline",
          methodReferenceFor (PromotionTools.class, "getAddItemEventPipeline", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setAddItemEventPipeline", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.addItemEventPipeline.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.addItemEventPipeline:");
        exception.printStackTrace ();
      }
    }
    //pricingTools
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "pricingTools",
          methodReferenceFor (PromotionTools.class, "getPricingTools", null, "atg.commerce.pricing.PricingTools"),
          methodReferenceFor (PromotionTools.class, "setPricingTools", new String[] {"atg.commerce.pricing.PricingTools"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.pricingTools:");
        exception.printStackTrace ();
      }
    }
    //pipelineManager
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "pipelineManager",
          methodReferenceFor (PromotionTools.class, "getPipelineManager", null, "atg.service.pipeline.PipelineManager"),
          methodReferenceFor (PromotionTools.class, "setPipelineManager", new String[] {"atg.service.pipeline.PipelineManager"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.pipelineManager.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.pipelineManager:");
        exception.printStackTrace ();
      }
    }
    //promotionRevokedMessageSender
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "promotionRevokedMessageSender",
          methodReferenceFor (PromotionTools.class, "getPromotionRevokedMessageSender", null, "atg.commerce.messaging.MessageSender"),
          methodReferenceFor (PromotionTools.class, "setPromotionRevokedMessageSender", new String[] {"atg.commerce.messaging.MessageSender"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.promotionRevokedMessageSender.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.promotionRevokedMessageSender:");
        exception.printStackTrace ();
      }
    }
    //sitesPropertyName
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "sitesPropertyName",
          methodReferenceFor (PromotionTools.class, "getSitesPropertyName", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setSitesPropertyName", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.sitesPropertyName:");
        exception.printStackTrace ();
      }
    }
    //getService
    {
      // The property itself is named "getService", so its accessors become getGetService and
      // setGetService. The name must not be reduced to "service", or the accessor names resolved
      // below would no longer match.
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "getService",
          methodReferenceFor (PromotionTools.class, "getGetService", null, "atg.repository.xml.GetService"),
          methodReferenceFor (PromotionTools.class, "setGetService", new String[] {"atg.repository.xml.GetService"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.getService.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.getService:");
        exception.printStackTrace ();
      }
    }
    //firePromotionRevokedEvent
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "firePromotionRevokedEvent",
          methodReferenceFor (PromotionTools.class, "isFirePromotionRevokedEvent", null, "boolean"),
          methodReferenceFor (PromotionTools.class, "setFirePromotionRevokedEvent", new String[] {"boolean"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.firePromotionRevokedEvent:");
        exception.printStackTrace ();
      }
    }
    //promoStatusPromoProperty
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "promoStatusPromoProperty",
          methodReferenceFor (PromotionTools.class, "getPromoStatusPromoProperty", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setPromoStatusPromoProperty", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.promoStatusPromoProperty.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.promoStatusPromoProperty:");
        exception.printStackTrace ();
      }
    }
    //basePromotionItemType
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "basePromotionItemType",
          methodReferenceFor (PromotionTools.class, "getBasePromotionItemType", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setBasePromotionItemType", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.basePromotionItemType:");
        exception.printStackTrace ();
      }
    }
    //allowMultipleProperty
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "allowMultipleProperty",
          methodReferenceFor (PromotionTools.class, "getAllowMultipleProperty", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setAllowMultipleProperty", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.allowMultipleProperty.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.allowMultipleProperty:");
        exception.printStackTrace ();
      }
    }
    //sendEventOnAddItem
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "sendEventOnAddItem",
          methodReferenceFor (PromotionTools.class, "isSendEventOnAddItem", null, "boolean"),
          methodReferenceFor (PromotionTools.class, "setSendEventOnAddItem", new String[] {"boolean"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.sendEventOnAddItem.shortDescription"));
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.sendEventOnAddItem:");
        exception.printStackTrace ();
      }
    }
    //userPricingModelHolderPath
    {
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "userPricingModelHolderPath",
          methodReferenceFor (PromotionTools.class, "getUserPricingModelHolderPath", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setUserPricingModelHolderPath", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        propertyDescriptor.setHidden(true);
        
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.userPricingModelHolderPath:");
        exception.printStackTrace ();
      }
    }
    // This runs last, once every block has had its turn, and is the only place the static cache is
    // filled. It combines this class's map with the inherited property data. Until it returns,
    // getPropertyDescriptors still sees null and will start generation again.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos (PromotionTools.class, promotionToolsBeanInfo, map);
  }

  //---------------------------------------------------------------------------

  public BeanDescriptor getBeanDescriptor() {
    // This is filled by generateBeanDescriptorData on the first call that finds the static field
    // null.
    if (beanDescriptor == null) {
      generateBeanDescriptorData ();
    }
    return beanDescriptor;
  }

  /**
   * This writes the shared static field, not a per-instance copy, so it affects every instance of
   * this class.
   */
  public void setBeanDescriptor(BeanDescriptor beanDescriptor) {
    PromotionToolsBeanInfo.beanDescriptor = beanDescriptor;
  }

  //---------------------------------------------------------------------------

  public EventSetDescriptor[] getEventSetDescriptors() {
    // This is generated lazily, like the other descriptor caches, on the first call that finds the
    // field null.
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData ();
    }
    return eventSetDescriptors;
  }

  /**
   * This replaces the cached array for all instances. Passing null makes the next getter call
   * regenerate it.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors) {
    PromotionToolsBeanInfo.eventSetDescriptors = eventSetDescriptors;
  }

  //---------------------------------------------------------------------------

  public MethodDescriptor[] getMethodDescriptors() {
    // This is generated lazily on the first call that finds the field null.
    if (methodDescriptors == null) {
      generateMethodDescriptorData ();
    }
    return methodDescriptors;
  }

  /**
   * This replaces the shared cache. A null value makes the next getter call regenerate it.
   */
  public void setMethodDescriptors(MethodDescriptor[] methodDescriptors) {
    PromotionToolsBeanInfo.methodDescriptors = methodDescriptors;
  }

  //---------------------------------------------------------------------------

  public PropertyDescriptor[] getPropertyDescriptors() {
    // The first call builds the array, and later calls return the cached one. If every block
    // failed, the result holds only what the merge step supplies.
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData ();
    }
    return propertyDescriptors;
  }

  /**
   * This replaces the shared static array for all instances. Assigning null forces a full rebuild
   * on the next getPropertyDescriptors call, including the bundle lookups.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors) {
    PromotionToolsBeanInfo.propertyDescriptors = propertyDescriptors;
  }
}
