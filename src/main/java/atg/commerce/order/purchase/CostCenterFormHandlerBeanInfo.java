/*
 * Supplies JavaBeans introspection metadata for CostCenterFormHandler. It builds a bean
 * descriptor, method descriptors for the handler's accessors and its split and apply request
 * methods, property descriptors for fifteen read/write properties, and an empty local event-set
 * map. Each public getter builds its set on first use, when the matching static field is null, and
 * caches the result in that static field, so every instance of this class shares one set. Every
 * generate method first calls getCostCenterFormHandlerBeanInfo, which loads the shared resource
 * bundle and the shared instance mbi. All descriptor texts are then read from that bundle by key.
 * Each descriptor is built in its own try block, so a failure drops only that entry before the
 * local map goes with mbi to a superclass merge helper.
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
 * methodReferenceFor, methodSignature and the four mergeSuperclass helpers are called unqualified
 * and are not defined in this class, so they come from GeneratedBeanInfo.
 */
public class CostCenterFormHandlerBeanInfo extends GeneratedBeanInfo {

  /**
   * Shared instance that receives the generated descriptors; getCostCenterFormHandlerBeanInfo
   * creates it on first use and keeps it for as long as the class is loaded.
   */
  static CostCenterFormHandlerBeanInfo mBeanInfo;

  /**
   * Stays null until _initResourceBundle runs; the generate methods read this field directly, so
   * they rely on getCostCenterFormHandlerBeanInfo having been called earlier in the same method.
   */
  static ResourceBundle mResourceBundle;

  /**
   * Static synchronized, so it locks on the class and concurrent first calls load the bundle only
   * once. If getBundle throws MissingResourceException, nothing here catches it, and the exception
   * leaves through whichever public getter started generation; that getter's static field stays
   * null, so the next call tries again.
   */
  private static synchronized ResourceBundle _initResourceBundle() {
    // The null check makes the bundle load a one-time step; every later call returns the same
    // bundle object.
    if (mResourceBundle == null)
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.order.purchase.PurchaseBeanInfoResources");
    return mResourceBundle;
  }

  /**
   * Returns the shared static instance rather than this, so a call made on any instance installs
   * descriptors into the same object.
   */
  private CostCenterFormHandlerBeanInfo getCostCenterFormHandlerBeanInfo() {
    // Called only for its side effect and its return value is ignored; it must run before any
    // mResourceBundle.getString call in the generate methods, or those calls would dereference
    // null.
    _initResourceBundle();
	  // The no-arg constructor used here has a body that only calls super(), so creating the
	  // shared instance does not itself start any descriptor generation.
	  if (mBeanInfo == null) mBeanInfo = new CostCenterFormHandlerBeanInfo();
	  return mBeanInfo;
  }

  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * Cache for the bean descriptor; null means it has not been generated yet, and getBeanDescriptor
   * checks for exactly that.
   */
  static BeanDescriptor beanDescriptor;
  /**
   * Builds the descriptor for the handler class and installs it on the shared instance, then runs
   * the superclass attribute merge.
   */
  private void generateBeanDescriptorData() {
    CostCenterFormHandlerBeanInfo mbi = getCostCenterFormHandlerBeanInfo();
    // The descriptor names CostCenterFormHandler, the class being described, not this BeanInfo
    // class. It is stored in the static field at once, before the texts below are read.
    beanDescriptor = new BeanDescriptor(CostCenterFormHandler.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    // This getString call is outside any try block. If the key is missing, ResourceBundle throws
    // MissingResourceException, and that exception propagates to the caller of getBeanDescriptor.
    beanDescriptor.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.shortDescription"));
    // setValue stores named attributes on the FeatureDescriptor that tools can read back with
    // getValue; this one files the handler under the category string "Form Handlers".
    beanDescriptor.setValue("functionalComponentCategory", "Form Handlers");
    beanDescriptor.setValue("featureComponentCategory", "");
    // The icon value is read from the bundle like the description, so it follows the bundle's
    // locale lookup instead of being fixed in code.
    beanDescriptor.setValue("icon", mResourceBundle.getString("CostCenterFormHandler.icon"));
    // setBeanDescriptor writes the same static field assigned above, so the call routed through
    // mbi leaves one shared descriptor for all instances.
    mbi.setBeanDescriptor(beanDescriptor);
    // Runs after the descriptor is installed on mbi, so the merge helper is called with mbi
    // already holding it.
    mergeSuperclassAttributeBeanInfos(CostCenterFormHandler.class, mbi);
  }

  /**
   * Cache for event-set descriptors, filled only by generateEventSetDescriptorData.
   */
  static EventSetDescriptor[] eventSetDescriptors;
  private void generateEventSetDescriptorData() {
    CostCenterFormHandlerBeanInfo mbi = getCostCenterFormHandlerBeanInfo();
    // The map stays empty because this class declares no event sets of its own. The cached array
    // is whatever the merge helper returns for an empty local map.
    ConcurrentHashMap<String, EventSetDescriptor> events = new ConcurrentHashMap<String, EventSetDescriptor>();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(CostCenterFormHandler.class, mbi, events);
  }

  /**
   * Cache for method descriptors; null triggers generateMethodDescriptorData on the next
   * getMethodDescriptors call.
   */
  static MethodDescriptor[] methodDescriptors;
  private void generateMethodDescriptorData() {
    CostCenterFormHandlerBeanInfo mbi = getCostCenterFormHandlerBeanInfo();
    // Keyed by the string methodSignature builds from each reflected Method. A second put with the
    // same key replaces the first, so each signature is stored at most once.
    ConcurrentHashMap<String, MethodDescriptor> methods = new ConcurrentHashMap<String, MethodDescriptor>();

    // Setter blocks follow one pattern: a ParameterDescriptor array sized to the parameter count,
    // a name and a bundle text for each slot, then the two-argument MethodDescriptor constructor.
    // Texts use the key form CostCenterFormHandler.<method>.param<index>.shortDescription, so slot
    // 0 here reads CostCenterFormHandler.setListId.param0.shortDescription.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pListId");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setListId.param0.shortDescription"));
      mpds[0] = mpd;
      // methodReferenceFor takes the class, the method name, parameter types as fully qualified
      // strings, and a last argument passed as null in every method block. The property blocks
      // below pass a return type name there instead.
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setListId", new String[] { "java.lang.String" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setListId.shortDescription"));
      // The key comes from the reflected Method rather than the plain name, so overloads with
      // different parameter lists would be stored as separate entries.
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      // Catching Throwable keeps one missing method or missing bundle key from aborting the whole
      // method. The entry is skipped, this message and the stack trace go to standard error, and
      // the following blocks still run.
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setListId:");
      t.printStackTrace();
    }

    // Getter blocks pass null parameter types for a no-argument method and use the one-argument
    // MethodDescriptor constructor, because there are no parameters to describe.
    try {
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getListId", null, null));
      mmd.setExpert(false);
      // Every getter descriptor is hidden and gets no short description, while most matching
      // setters stay visible with one; so getter blocks read nothing from the bundle and can fail
      // only in the method lookup.
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getListId:");
      t.printStackTrace();
    }

    // The parameter type is given as java.util.List with no type arguments, because reflection
    // sees the erased parameter type of the setter.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pCurrentList");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCurrentList.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setCurrentList", new String[] { "java.util.List" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCurrentList.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setCurrentList:");
      t.printStackTrace();
    }

    // Same getter pattern as getListId: hidden, no bundle text, keyed by its signature.
    try {
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getCurrentList", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getCurrentList:");
      t.printStackTrace();
    }

    // setCostCenterId takes a String; its parameter text comes from the key ending
    // setCostCenterId.param0.shortDescription.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pCostCenterId");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCostCenterId.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setCostCenterId", new String[] { "java.lang.String" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCostCenterId.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setCostCenterId:");
      t.printStackTrace();
    }

    try {
      // Hidden getter paired with setCostCenterId; the costCenterId property descriptor further
      // down names both methods again.
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getCostCenterId", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getCostCenterId:");
      t.printStackTrace();
    }

    // The parameter type atg.commerce.order.CostCenter lives in a different package from the
    // handler, and it must be spelled out in full because lookup is by string name.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pCurrentCostCenter");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCurrentCostCenter.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setCurrentCostCenter", new String[] { "atg.commerce.order.CostCenter" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCurrentCostCenter.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setCurrentCostCenter:");
      t.printStackTrace();
    }

    try {
      // The getter for currentCostCenter follows the same hidden pattern, so a lookup failure here
      // affects only this entry.
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getCurrentCostCenter", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getCurrentCostCenter:");
      t.printStackTrace();
    }

    // The manager type also comes from atg.commerce.order and is passed as a full class name
    // string.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pCostCenterManager");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCostCenterManager.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setCostCenterManager", new String[] { "atg.commerce.order.CostCenterManager" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCostCenterManager.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setCostCenterManager:");
      t.printStackTrace();
    }

    try {
      // The hidden getter for costCenterManager; if the handler lacked this method, only this
      // block would print an error.
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getCostCenterManager", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getCostCenterManager:");
      t.printStackTrace();
    }

    // The first of four URL setters, all of which take a String. The apply and split success and
    // error URLs each get their own block and bundle keys.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pApplyCostCentersSuccessURL");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setApplyCostCentersSuccessURL.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setApplyCostCentersSuccessURL", new String[] { "java.lang.String" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setApplyCostCentersSuccessURL.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setApplyCostCentersSuccessURL:");
      t.printStackTrace();
    }

    try {
      // The hidden getter for the apply success URL, built like every other no-argument getter.
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getApplyCostCentersSuccessURL", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getApplyCostCentersSuccessURL:");
      t.printStackTrace();
    }

    // The apply error URL setter reads both its method text and its parameter text from keys that
    // begin with CostCenterFormHandler.setApplyCostCentersErrorURL.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pApplyCostCentersErrorURL");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setApplyCostCentersErrorURL.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setApplyCostCentersErrorURL", new String[] { "java.lang.String" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setApplyCostCentersErrorURL.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setApplyCostCentersErrorURL:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getApplyCostCentersErrorURL", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getApplyCostCentersErrorURL:");
      t.printStackTrace();
    }

    // The split success URL setter uses the same pattern; its param0 name is
    // pSplitCostCentersSuccessURL.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pSplitCostCentersSuccessURL");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setSplitCostCentersSuccessURL.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setSplitCostCentersSuccessURL", new String[] { "java.lang.String" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setSplitCostCentersSuccessURL.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setSplitCostCentersSuccessURL:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getSplitCostCentersSuccessURL", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getSplitCostCentersSuccessURL:");
      t.printStackTrace();
    }

    // The split error URL setter, the last of the four URL setters.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pSplitCostCentersErrorURL");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setSplitCostCentersErrorURL.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setSplitCostCentersErrorURL", new String[] { "java.lang.String" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setSplitCostCentersErrorURL.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setSplitCostCentersErrorURL:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getSplitCostCentersErrorURL", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getSplitCostCentersErrorURL:");
      t.printStackTrace();
    }

    // The container type is in this same package, but it is still written fully qualified, since
    // methodReferenceFor receives names as strings rather than classes.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pCommerceIdentifierCostCenterContainer");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCommerceIdentifierCostCenterContainer.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setCommerceIdentifierCostCenterContainer", new String[] { "atg.commerce.order.purchase.CommerceIdentifierCostCenterContainer" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCommerceIdentifierCostCenterContainer.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setCommerceIdentifierCostCenterContainer:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getCommerceIdentifierCostCenterContainer", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getCommerceIdentifierCostCenterContainer:");
      t.printStackTrace();
    }

    // The map container setter uses the same one-parameter pattern; its type is also from
    // atg.commerce.order.purchase.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pCostCenterMapContainer");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCostCenterMapContainer.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setCostCenterMapContainer", new String[] { "atg.commerce.order.purchase.CostCenterMapContainer" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setCostCenterMapContainer.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setCostCenterMapContainer:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getCostCenterMapContainer", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getCostCenterMapContainer:");
      t.printStackTrace();
    }

    // The chain id setter takes a String and is visible with a bundle text, like the other
    // configuration setters.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pValidateCostCentersChainId");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setValidateCostCentersChainId.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setValidateCostCentersChainId", new String[] { "java.lang.String" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setValidateCostCentersChainId.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setValidateCostCentersChainId:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getValidateCostCentersChainId", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getValidateCostCentersChainId:");
      t.printStackTrace();
    }

    // The type name "boolean" is the primitive name, matching the reflected parameter type of
    // setGetOrderFromId(boolean) rather than java.lang.Boolean.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pGetOrderFromId");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setGetOrderFromId.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setGetOrderFromId", new String[] { "boolean" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setGetOrderFromId.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setGetOrderFromId:");
      t.printStackTrace();
    }

    try {
      // A boolean getter uses the "is" prefix, so the name looked up is isGetOrderFromId and not
      // getGetOrderFromId.
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "isGetOrderFromId", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.isGetOrderFromId:");
      t.printStackTrace();
    }

    // The orderId setter takes a String, and it is visible with both a method text and a parameter
    // text.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pOrderId");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setOrderId.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setOrderId", new String[] { "java.lang.String" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(false);
      mmd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setOrderId.shortDescription"));
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setOrderId:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getOrderId", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getOrderId:");
      t.printStackTrace();
    }

    // Unlike the other setters, setOrder is hidden and gets no method short description, though
    // its parameter still reads a param0 text from the bundle.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[1];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pOrder");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.setOrder.param0.shortDescription"));
      mpds[0] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "setOrder", new String[] { "atg.commerce.order.Order" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.setOrder:");
      t.printStackTrace();
    }

    try {
      // The getter for order is hidden like every other getter.
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "getOrder", null, null));
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.getOrder:");
      t.printStackTrace();
    }

    // Request methods take two parameters, so the array has length 2. Slots 0 and 1 follow the
    // declared parameter order and match the bundle keys param0 and param1: pRequest reads
    // handleSplitCostCenters.param0 and pResponse reads handleSplitCostCenters.param1.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[2];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pRequest");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.handleSplitCostCenters.param0.shortDescription"));
      mpds[0] = mpd;
      // A new object is required before naming the second slot. Reusing the first one would leave
      // both slots pointing at one descriptor named pResponse with the param1 text.
      mpd = new ParameterDescriptor();
      mpd.setName("pResponse");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.handleSplitCostCenters.param1.shortDescription"));
      mpds[1] = mpd;
      // Both parameter types are Dynamo servlet request and response classes, given as full names
      // in declaration order.
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "handleSplitCostCenters", new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null), mpds);
      mmd.setExpert(false);
      // All seven request-method descriptors are hidden and get no method-level short description;
      // only their parameters are described.
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.handleSplitCostCenters:");
      t.printStackTrace();
    }

    // The pre-step for split uses the same two-slot pattern, with keys that begin with
    // CostCenterFormHandler.preSplitCostCenters.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[2];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pRequest");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.preSplitCostCenters.param0.shortDescription"));
      mpds[0] = mpd;
      mpd = new ParameterDescriptor();
      mpd.setName("pResponse");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.preSplitCostCenters.param1.shortDescription"));
      mpds[1] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "preSplitCostCenters", new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.preSplitCostCenters:");
      t.printStackTrace();
    }

    // The post-step for split uses the same two parameters, request then response.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[2];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pRequest");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.postSplitCostCenters.param0.shortDescription"));
      mpds[0] = mpd;
      mpd = new ParameterDescriptor();
      mpd.setName("pResponse");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.postSplitCostCenters.param1.shortDescription"));
      mpds[1] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "postSplitCostCenters", new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.postSplitCostCenters:");
      t.printStackTrace();
    }

    // handleApplyCostCenters mirrors handleSplitCostCenters, with its own bundle keys.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[2];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pRequest");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.handleApplyCostCenters.param0.shortDescription"));
      mpds[0] = mpd;
      mpd = new ParameterDescriptor();
      mpd.setName("pResponse");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.handleApplyCostCenters.param1.shortDescription"));
      mpds[1] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "handleApplyCostCenters", new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.handleApplyCostCenters:");
      t.printStackTrace();
    }

    // The pre-step for apply, hidden like the others.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[2];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pRequest");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.preApplyCostCenters.param0.shortDescription"));
      mpds[0] = mpd;
      mpd = new ParameterDescriptor();
      mpd.setName("pResponse");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.preApplyCostCenters.param1.shortDescription"));
      mpds[1] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "preApplyCostCenters", new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.preApplyCostCenters:");
      t.printStackTrace();
    }

    // The post-step for apply uses the keys postApplyCostCenters.param0 and param1.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[2];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pRequest");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.postApplyCostCenters.param0.shortDescription"));
      mpds[0] = mpd;
      mpd = new ParameterDescriptor();
      mpd.setName("pResponse");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.postApplyCostCenters.param1.shortDescription"));
      mpds[1] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "postApplyCostCenters", new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.postApplyCostCenters:");
      t.printStackTrace();
    }

    // applyCostCenters has the same request and response signature as the handle, pre and post
    // methods, and is the last method block.
    try {
      ParameterDescriptor[] mpds = new ParameterDescriptor[2];
      ParameterDescriptor mpd = new ParameterDescriptor();
      mpd.setName("pRequest");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.applyCostCenters.param0.shortDescription"));
      mpds[0] = mpd;
      mpd = new ParameterDescriptor();
      mpd.setName("pResponse");
      mpd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.applyCostCenters.param1.shortDescription"));
      mpds[1] = mpd;
      MethodDescriptor mmd = new MethodDescriptor(methodReferenceFor(CostCenterFormHandler.class, "applyCostCenters", new String[] { "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null), mpds);
      mmd.setExpert(false);
      mmd.setHidden(true);
      methods.put(methodSignature(mmd.getMethod()), mmd);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.commerce.order.purchase.CostCenterFormHandler.applyCostCenters:");
      t.printStackTrace();
    }

    // Only entries whose blocks succeeded are in the map. The merge result, not the local map,
    // becomes the cached array that getMethodDescriptors returns.
    methodDescriptors = mergeSuperclassMethodBeanInfos(CostCenterFormHandler.class, mbi, methods);
  }

  /**
   * Cache for property descriptors; null triggers generatePropertyDescriptorData.
   */
  static PropertyDescriptor[] propertyDescriptors;
  private void generatePropertyDescriptorData() {
    CostCenterFormHandlerBeanInfo mbi = getCostCenterFormHandlerBeanInfo();
    // Keyed by property name, so a later put for the same name would replace the earlier
    // descriptor.
    ConcurrentHashMap<String, PropertyDescriptor> properties = new ConcurrentHashMap<String, PropertyDescriptor>();

    // The java.beans PropertyDescriptor(String, Method, Method) constructor checks that the read
    // and write methods agree on the property type and throws IntrospectionException if they do
    // not; the catch below handles that like any other failure. Here the last argument to
    // methodReferenceFor is the return type: java.lang.String for the getter and void for the
    // setter.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("costCenterId", methodReferenceFor(CostCenterFormHandler.class, "getCostCenterId", null, "java.lang.String"), methodReferenceFor(CostCenterFormHandler.class, "setCostCenterId", new String[] { "java.lang.String" }, "void"));
      // Not bound and not constrained, so tools are told the property fires neither PropertyChange
      // nor VetoableChange events.
      pd.setBound(false);
      pd.setConstrained(false);
      // With no editor class set, java.beans tools fall back to locating an editor by the property
      // type.
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.costCenterId.shortDescription"));
      // The map key is the name passed to the constructor, "costCenterId" here, not a method
      // signature as in the method map.
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.costCenterId:");
      t.printStackTrace();
    }

    // The getter's return type string must name the same class as the setter's parameter, or the
    // constructor rejects the pair.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("costCenterMapContainer", methodReferenceFor(CostCenterFormHandler.class, "getCostCenterMapContainer", null, "atg.commerce.order.purchase.CostCenterMapContainer"), methodReferenceFor(CostCenterFormHandler.class, "setCostCenterMapContainer", new String[] { "atg.commerce.order.purchase.CostCenterMapContainer" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.costCenterMapContainer.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.costCenterMapContainer:");
      t.printStackTrace();
    }

    // orderId pairs getOrderId and setOrderId, both using java.lang.String.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("orderId", methodReferenceFor(CostCenterFormHandler.class, "getOrderId", null, "java.lang.String"), methodReferenceFor(CostCenterFormHandler.class, "setOrderId", new String[] { "java.lang.String" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.orderId.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.orderId:");
      t.printStackTrace();
    }

    // The order property is hidden and reads no text from the bundle. A missing bundle key
    // therefore cannot drop this block, only a failed method lookup or a type mismatch.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("order", methodReferenceFor(CostCenterFormHandler.class, "getOrder", null, "atg.commerce.order.Order"), methodReferenceFor(CostCenterFormHandler.class, "setOrder", new String[] { "atg.commerce.order.Order" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(true);
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.order:");
      t.printStackTrace();
    }

    // This property pairs the apply error URL getter and setter; its visible text comes from the
    // key CostCenterFormHandler.applyCostCentersErrorURL.shortDescription.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("applyCostCentersErrorURL", methodReferenceFor(CostCenterFormHandler.class, "getApplyCostCentersErrorURL", null, "java.lang.String"), methodReferenceFor(CostCenterFormHandler.class, "setApplyCostCentersErrorURL", new String[] { "java.lang.String" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.applyCostCentersErrorURL.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.applyCostCentersErrorURL:");
      t.printStackTrace();
    }

    // The property name is passed explicitly instead of being derived from the method names, so a
    // property called "getOrderFromId" can use the reader isGetOrderFromId returning boolean and
    // the writer setGetOrderFromId(boolean).
    try {
      PropertyDescriptor pd = new PropertyDescriptor("getOrderFromId", methodReferenceFor(CostCenterFormHandler.class, "isGetOrderFromId", null, "boolean"), methodReferenceFor(CostCenterFormHandler.class, "setGetOrderFromId", new String[] { "boolean" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.getOrderFromId.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.getOrderFromId:");
      t.printStackTrace();
    }

    // The container property uses the full class name on both the getter's return type and the
    // setter's parameter type.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("commerceIdentifierCostCenterContainer", methodReferenceFor(CostCenterFormHandler.class, "getCommerceIdentifierCostCenterContainer", null, "atg.commerce.order.purchase.CommerceIdentifierCostCenterContainer"), methodReferenceFor(CostCenterFormHandler.class, "setCommerceIdentifierCostCenterContainer", new String[] { "atg.commerce.order.purchase.CommerceIdentifierCostCenterContainer" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.commerceIdentifierCostCenterContainer.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.commerceIdentifierCostCenterContainer:");
      t.printStackTrace();
    }

    // The manager property's type is atg.commerce.order.CostCenterManager on both sides of the
    // pair.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("costCenterManager", methodReferenceFor(CostCenterFormHandler.class, "getCostCenterManager", null, "atg.commerce.order.CostCenterManager"), methodReferenceFor(CostCenterFormHandler.class, "setCostCenterManager", new String[] { "atg.commerce.order.CostCenterManager" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.costCenterManager.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.costCenterManager:");
      t.printStackTrace();
    }

    // The type string java.util.List is used as both the return type and the parameter type, the
    // erased form of whatever element type the handler declares.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("currentList", methodReferenceFor(CostCenterFormHandler.class, "getCurrentList", null, "java.util.List"), methodReferenceFor(CostCenterFormHandler.class, "setCurrentList", new String[] { "java.util.List" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.currentList.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.currentList:");
      t.printStackTrace();
    }

    // listId is a String property backed by getListId and setListId.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("listId", methodReferenceFor(CostCenterFormHandler.class, "getListId", null, "java.lang.String"), methodReferenceFor(CostCenterFormHandler.class, "setListId", new String[] { "java.lang.String" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.listId.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.listId:");
      t.printStackTrace();
    }

    // currentCostCenter pairs the CostCenter getter and setter that also appear as separate method
    // descriptors above.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("currentCostCenter", methodReferenceFor(CostCenterFormHandler.class, "getCurrentCostCenter", null, "atg.commerce.order.CostCenter"), methodReferenceFor(CostCenterFormHandler.class, "setCurrentCostCenter", new String[] { "atg.commerce.order.CostCenter" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.currentCostCenter.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.currentCostCenter:");
      t.printStackTrace();
    }

    // This property pairs the split error URL accessors; like the other URL properties, it is
    // visible with a bundle text.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("splitCostCentersErrorURL", methodReferenceFor(CostCenterFormHandler.class, "getSplitCostCentersErrorURL", null, "java.lang.String"), methodReferenceFor(CostCenterFormHandler.class, "setSplitCostCentersErrorURL", new String[] { "java.lang.String" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.splitCostCentersErrorURL.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.splitCostCentersErrorURL:");
      t.printStackTrace();
    }

    // This property pairs the apply success URL accessors.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("applyCostCentersSuccessURL", methodReferenceFor(CostCenterFormHandler.class, "getApplyCostCentersSuccessURL", null, "java.lang.String"), methodReferenceFor(CostCenterFormHandler.class, "setApplyCostCentersSuccessURL", new String[] { "java.lang.String" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.applyCostCentersSuccessURL.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.applyCostCentersSuccessURL:");
      t.printStackTrace();
    }

    // The chain id property is a String, and its text comes from the key
    // CostCenterFormHandler.validateCostCentersChainId.shortDescription.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("validateCostCentersChainId", methodReferenceFor(CostCenterFormHandler.class, "getValidateCostCentersChainId", null, "java.lang.String"), methodReferenceFor(CostCenterFormHandler.class, "setValidateCostCentersChainId", new String[] { "java.lang.String" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.validateCostCentersChainId.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.validateCostCentersChainId:");
      t.printStackTrace();
    }

    // The split success URL property is the last property block; blocks run in this order, but the
    // map does not keep that order.
    try {
      PropertyDescriptor pd = new PropertyDescriptor("splitCostCentersSuccessURL", methodReferenceFor(CostCenterFormHandler.class, "getSplitCostCentersSuccessURL", null, "java.lang.String"), methodReferenceFor(CostCenterFormHandler.class, "setSplitCostCentersSuccessURL", new String[] { "java.lang.String" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("CostCenterFormHandler.splitCostCentersSuccessURL.shortDescription"));
      properties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.commerce.order.purchase.CostCenterFormHandler.splitCostCentersSuccessURL:");
      t.printStackTrace();
    }

    // The local map holds up to fifteen entries, one for each block that succeeded; the helper's
    // return value is what gets cached.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(CostCenterFormHandler.class, mbi, properties);
  }

  /**
   * Does no generation itself; the descriptor sets are built only when their getters are first
   * called.
   */
  public CostCenterFormHandlerBeanInfo() {
    super();
  }
  
  /**
   * On the first call beanDescriptor is null, so it is generated and cached; later calls on any
   * instance skip generation and return the same object.
   */
  public BeanDescriptor getBeanDescriptor() {
    if (beanDescriptor == null) generateBeanDescriptorData();
    return beanDescriptor;
  }

  /**
   * Writes the static field, so the new value is seen by every instance. Passing null makes the
   * next getBeanDescriptor call generate the descriptor again.
   */
  public void setBeanDescriptor(BeanDescriptor beanDescriptor) {
    CostCenterFormHandlerBeanInfo.beanDescriptor = beanDescriptor;
  }

  /**
   * Generates the event sets on first call when the cache is null, and otherwise returns the
   * cached array.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    if (eventSetDescriptors == null) generateEventSetDescriptorData();
    return eventSetDescriptors;
  }

  /**
   * Replaces the shared cache for all instances; a null value causes regeneration on the next get.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors) {
    CostCenterFormHandlerBeanInfo.eventSetDescriptors = eventSetDescriptors;
  }

  /**
   * The first call runs all the method blocks, printing errors for any that fail, and later calls
   * return the cached merge result.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    if (methodDescriptors == null) generateMethodDescriptorData();
    return methodDescriptors;
  }

  /**
   * Overwrites the shared method cache that generateMethodDescriptorData would otherwise fill.
   */
  public void setMethodDescriptors(MethodDescriptor[] methodDescriptors) {
    CostCenterFormHandlerBeanInfo.methodDescriptors = methodDescriptors;
  }

  /**
   * Generates the property descriptors once the cache is null, which is also the state after a
   * setter passes null.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    if (propertyDescriptors == null) generatePropertyDescriptorData();
    return propertyDescriptors;
  }

  /**
   * Stores into the static cache read by getPropertyDescriptors on every instance.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors) {
    CostCenterFormHandlerBeanInfo.propertyDescriptors = propertyDescriptors;
  }
}
