/*
 * Builds the JavaBeans introspection data for PromotionTools: a bean descriptor, event set
 * descriptors, method descriptors and property descriptors. Each is made on the first call to its
 * public getter and then kept in a static field that every instance shares. Each generate method
 * first fetches a cached instance through getPromotionToolsBeanInfo, which also loads the resource
 * bundle that later supplies short descriptions. It then fills a ConcurrentHashMap and passes it,
 * the target class and that cached instance to an inherited merge call whose result it stores.
 * Each descriptor is built in its own try block, so one failure is printed and skipped.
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
 * Bean info for PromotionTools. Builds the bean descriptor, the event set descriptors and
 * the method descriptors for the tool's properties and operations.
 */
public class PromotionToolsBeanInfo extends GeneratedBeanInfo
{
  /**
   * Public, static and not final, so one value is shared across all instances and any class that
   * can reach it may reassign it. None of the descriptor building in this class reads it.
   */
  public static String beanInfoGeneratorVersion = "$Id$";

  ////////////
  // Main bean info get/set
  ////////////

  static PromotionToolsBeanInfo mBeanInfo = null;

  /**
   * Class-wide cache for the bean descriptor. It is null until generateBeanDescriptorData runs on
   * the first getBeanDescriptor call, and every instance reuses it after that. Because the field
   * is static, setBeanDescriptor on any instance replaces what all instances return.
   */
  static BeanDescriptor beanDescriptor = null;
  /**
   * Class-wide cache for event sets. Only null triggers a build, so an empty array coming back
   * from the merge is cached like any other result. Storing null through setEventSetDescriptors
   * makes the next getter call run the build again.
   */
  static EventSetDescriptor[] eventSetDescriptors = null;
  /**
   * Class-wide cache for the method descriptor array. Building it resolves each described
   * PromotionTools method and reads many bundle keys. That is done once, on the first
   * getMethodDescriptors call, and the result is reused until the setter replaces or clears it.
   */
  static MethodDescriptor[] methodDescriptors = null;
  /**
   * Class-wide cache for property descriptors, filled on the first getPropertyDescriptors call.
   * Every instance returns this same array object, so a replacement made through
   * setPropertyDescriptors is seen by all of them.
   */
  static PropertyDescriptor[] propertyDescriptors = null;
  // i18n
  static ResourceBundle mResourceBundle = null;
  // i18n
  private static synchronized ResourceBundle _initResourceBundle() {
    // Loads the bundle at most once. After the first call the field stays set, so later calls
    // return the same bundle even if the default locale has changed in between. The method is
    // static and synchronized, so the test and the load run under the class lock and a second
    // thread waits instead of loading again.
    if (mResourceBundle == null) {
      // getBundle resolves the family for the default locale and throws MissingResourceException
      // if no bundle is found. Neither this method nor getPromotionToolsBeanInfo catches that
      // exception. The generate methods call getPromotionToolsBeanInfo before any of their try
      // blocks, so the exception reaches whoever called the descriptor getter.
      mResourceBundle = ResourceBundle.getBundle
        ("atg.commerce.promotion.PromotionBeanInfoResources");
    }
    // The only caller in this class discards this return value. What it relies on is that
    // mResourceBundle is non-null afterwards, because the generate methods call getString on the
    // field directly.
    return mResourceBundle;
  }

  /**
   **   Returns mBeanInfo
   **/
  private PromotionToolsBeanInfo getPromotionToolsBeanInfo() {
    // i18n initialization
    _initResourceBundle();

    // Creates the shared instance on first use; unlike the bundle load, this check is not
    // synchronized. The generate methods pass the instance made here to setBeanDescriptor and to
    // every merge call, not the instance whose getter started the build.
    if(mBeanInfo==null) {
      // PromotionToolsBeanInfo declares no constructor of its own, so this runs the implicit one
      // and whatever the base class's no-argument constructor does. No descriptors are built at
      // this point; building happens only in the generate methods.
      mBeanInfo = new PromotionToolsBeanInfo();
    }

    // Every generate method calls this first, and that order is what makes sure the bundle is
    // loaded before any short-description lookup. Without that first call, each getString call
    // would hit a null field and throw NullPointerException. The per-descriptor catch blocks would
    // print it and then drop that descriptor.
    return mBeanInfo;
  }


  ////////////
  // Generation methods
  ////////////

  /**
   **  Generate the Bean Descriptor
   **/
  private void generateBeanDescriptorData(){

    // Acquire bean information cache.
    PromotionToolsBeanInfo promotionToolsBeanInfo = getPromotionToolsBeanInfo();

    // Class descriptor
    beanDescriptor = new BeanDescriptor(PromotionTools.class);

    // setBeanDescriptor writes the same static field that was just assigned. After this step
    // beanDescriptor already holds the new descriptor when mergeSuperclassAttributeBeanInfos is
    // called with the cached instance.
    promotionToolsBeanInfo.setBeanDescriptor(beanDescriptor);

    // Merge superclass bean descriptor attributes and descriptor.
    mergeSuperclassAttributeBeanInfos(PromotionTools.class,
				    promotionToolsBeanInfo);

    // Nothing in this method is wrapped in try, so a failure in the merge propagates to
    // getBeanDescriptor. Because beanDescriptor was assigned before the merge, a later
    // getBeanDescriptor call would find it non-null and return it without running the merge again.
    return;
  }

  /**
   **  Generate the Event Set Descriptors
   **/
  private void generateEventSetDescriptorData(){

    // Acquire bean information cache.
    PromotionToolsBeanInfo promotionToolsBeanInfo = getPromotionToolsBeanInfo();

    // Create map to store EventSetDescriptors.
    ConcurrentHashMap map = new ConcurrentHashMap();

    //Merge with superclasses' EventSetDescriptors.
    eventSetDescriptors =
      mergeSuperclassEventSetBeanInfos(PromotionTools.class,
                                    promotionToolsBeanInfo, map);

    // Nothing is put into the map before the merge call, so the cached eventSetDescriptors array
    // is exactly what mergeSuperclassEventSetBeanInfos returned. The call is not guarded; if it
    // throws, the field stays null and the next getter call tries again.
    return;
  }

  /**
   **  Generate the Method Descriptors
   **/
  private void generateMethodDescriptorData(){

    // Acquire bean information cache.
    PromotionToolsBeanInfo promotionToolsBeanInfo = getPromotionToolsBeanInfo();

     // Create map to store MethodDescriptors.
    ConcurrentHashMap map = new ConcurrentHashMap();

    // Add method descriptors
    try {
      // Describes the no-argument getQualifierService. Getter blocks pass null where setter blocks
      // pass an array of parameter type names. Every method block passes null as the fourth
      // argument, where the property blocks further down pass a return type name. A
      // three-parameter overload with the same name is described near the end of this method.
      MethodDescriptor getQualifierServiceDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getQualifierService", null, null));

      // Finalize method descriptor.
      getQualifierServiceDescriptor.setExpert(false);
      // Hidden, not expert and without a short description. The qualifierService property
      // descriptor built later is hidden too, so the getter, its setter and the property all stay
      // out of lists that filter on the hidden flag.
      getQualifierServiceDescriptor.setHidden(true);

      // Method entries are keyed by methodSignature of the resolved Method, not by the plain name,
      // so overloads such as the later getQualifierService stay separate whenever their keys
      // differ. ConcurrentHashMap.put replaces an earlier value stored under an equal key, and it
      // throws NullPointerException for a null key or value. Insertion order does not fix an order
      // in the map, since ConcurrentHashMap iteration order is unspecified.
      map.put(methodSignature(getQualifierServiceDescriptor.getMethod()),
              getQualifierServiceDescriptor);

      }catch (Throwable e) {

      // Catching Throwable means even an Error raised while resolving or describing this method is
      // only printed, with its stack trace. The method then moves on to the next block, so the
      // final array just lacks this one descriptor instead of the whole build failing.
      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getQualifierService:");
      e.printStackTrace();

    }

    // Setter blocks build their ParameterDescriptors first because this MethodDescriptor
    // constructor takes them together with the Method. They are matched to the method's parameters
    // by position, so param0Descriptor describes the single Qualifier argument named in the type
    // list.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      // A ParameterDescriptor name is display metadata only. It need not match the parameter name
      // compiled into PromotionTools, and changing it alters what tools show, not which method is
      // resolved.
      param0Descriptor.setName("pQualifierService");
      // Of the accessor setters described in this method, this is the only one whose parameter
      // gets a description. The lookup reads mResourceBundle directly, relying on the load at the
      // top of the method. A missing key throws MissingResourceException, which the catch below
      // reports, and setQualifierService is then left out of the map.
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.setQualifierService.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor setQualifierServiceDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setQualifierService", new String[] {"atg.commerce.pricing.Qualifier"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setQualifierServiceDescriptor.setExpert(false);
      // Hidden, like every single-value setter described in this method. Only some getters are
      // made visible, and each of those also gets a short description.
      setQualifierServiceDescriptor.setHidden(true);

      // Stored under a key computed from the setter's own Method, separate from the getter's entry
      // above. Adding or removing one of the pair therefore leaves the other's map entry
      // untouched.
      map.put(methodSignature(setQualifierServiceDescriptor.getMethod()),
              setQualifierServiceDescriptor);

      }catch (Throwable e) {

      // The message names the method but not its parameter types, so overloads described later
      // print the same text on failure. The stack trace printed next is what tells the failing
      // block apart.
      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setQualifierService:");
      e.printStackTrace();

    }

    // String setter whose parameter gets a name but no description.
    // FeatureDescriptor.getShortDescription then falls back to the display name, which in turn
    // defaults to the name. With no bundle lookup in this block, a missing resource key cannot
    // make it fail.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pSiteGroupsPropertyName");

      // Create method descriptor
      MethodDescriptor setSiteGroupsPropertyNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setSiteGroupsPropertyName", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setSiteGroupsPropertyNameDescriptor.setExpert(false);
      // Hidden. The siteGroupsPropertyName property descriptor built later is hidden as well, so
      // tools that filter on the flag show neither this accessor pair nor the property.
      setSiteGroupsPropertyNameDescriptor.setHidden(true);

      map.put(methodSignature(setSiteGroupsPropertyNameDescriptor.getMethod()),
              setSiteGroupsPropertyNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setSiteGroupsPropertyName:");
      e.printStackTrace();

    }

    // Getter for the plural siteGroups name. The next pair handles the singular
    // siteGroupPropertyName; they are different methods, resolved by their exact names, with
    // separate map entries, so editing one pair leaves the other alone.
    try {
      MethodDescriptor getSiteGroupsPropertyNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getSiteGroupsPropertyName", null, null));

      // Finalize method descriptor.
      getSiteGroupsPropertyNameDescriptor.setExpert(false);
      getSiteGroupsPropertyNameDescriptor.setHidden(true);

      map.put(methodSignature(getSiteGroupsPropertyNameDescriptor.getMethod()),
              getSiteGroupsPropertyNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getSiteGroupsPropertyName:");
      e.printStackTrace();

    }

    // Singular siteGroupPropertyName setter, distinct from the plural one above.
    // methodReferenceFor receives the name together with the type list, so the java.lang.String
    // entry has to match the declared parameter type.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pSiteGroupPropertyName");

      // Create method descriptor
      MethodDescriptor setSiteGroupPropertyNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setSiteGroupPropertyName", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setSiteGroupPropertyNameDescriptor.setExpert(false);
      setSiteGroupPropertyNameDescriptor.setHidden(true);

      map.put(methodSignature(setSiteGroupPropertyNameDescriptor.getMethod()),
              setSiteGroupPropertyNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setSiteGroupPropertyName:");
      e.printStackTrace();

    }

    // Getter for the singular name, built like the plural getter: hidden, not expert, no short
    // description. The siteGroupPropertyName property descriptor later uses the same getter and
    // setter and is hidden too.
    try {
      MethodDescriptor getSiteGroupPropertyNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getSiteGroupPropertyName", null, null));

      // Finalize method descriptor.
      getSiteGroupPropertyNameDescriptor.setExpert(false);
      getSiteGroupPropertyNameDescriptor.setHidden(true);

      map.put(methodSignature(getSiteGroupPropertyNameDescriptor.getMethod()),
              getSiteGroupPropertyNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getSiteGroupPropertyName:");
      e.printStackTrace();

    }

    // setSiteIdPropertyName takes a String. Its parameter has only a name, so this block reads no
    // bundle key, and a missing resource entry cannot remove it from the map.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pSiteIdPropertyName");

      // Create method descriptor
      MethodDescriptor setSiteIdPropertyNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setSiteIdPropertyName", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setSiteIdPropertyNameDescriptor.setExpert(false);
      setSiteIdPropertyNameDescriptor.setHidden(true);

      map.put(methodSignature(setSiteIdPropertyNameDescriptor.getMethod()),
              setSiteIdPropertyNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setSiteIdPropertyName:");
      e.printStackTrace();

    }

    // Getter paired with setSiteIdPropertyName. With no resource lookup, only method resolution
    // and the map insert can throw here. The siteIdPropertyName property descriptor later names
    // both methods again, this time with their return types.
    try {
      MethodDescriptor getSiteIdPropertyNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getSiteIdPropertyName", null, null));

      // Finalize method descriptor.
      getSiteIdPropertyNameDescriptor.setExpert(false);
      getSiteIdPropertyNameDescriptor.setHidden(true);

      map.put(methodSignature(getSiteIdPropertyNameDescriptor.getMethod()),
              getSiteIdPropertyNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getSiteIdPropertyName:");
      e.printStackTrace();

    }

    // sitesPropertyName, siteIdPropertyName, siteGroupPropertyName and siteGroupsPropertyName are
    // four separate accessor pairs, each looked up by its exact method name. The name strings here
    // must stay spelled exactly as PromotionTools declares them, since nothing else links a block
    // to its method.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pSitesPropertyName");

      // Create method descriptor
      MethodDescriptor setSitesPropertyNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setSitesPropertyName", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setSitesPropertyNameDescriptor.setExpert(false);
      setSitesPropertyNameDescriptor.setHidden(true);

      map.put(methodSignature(setSitesPropertyNameDescriptor.getMethod()),
              setSitesPropertyNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setSitesPropertyName:");
      e.printStackTrace();

    }

    // Hidden getter for sitesPropertyName; its property descriptor later is hidden too. The method
    // view and the property view are set in separate blocks, so a change of visibility has to be
    // made in both places for the two views to agree.
    try {
      MethodDescriptor getSitesPropertyNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getSitesPropertyName", null, null));

      // Finalize method descriptor.
      getSitesPropertyNameDescriptor.setExpert(false);
      getSitesPropertyNameDescriptor.setHidden(true);

      map.put(methodSignature(getSitesPropertyNameDescriptor.getMethod()),
              getSitesPropertyNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getSitesPropertyName:");
      e.printStackTrace();

    }

    // boolean names the primitive parameter type. java.lang.Boolean would name a different, boxed
    // parameter and would not describe this setter.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pFirePromotionGrantedEvent");

      // Create method descriptor
      MethodDescriptor setFirePromotionGrantedEventDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setFirePromotionGrantedEvent", new String[] {"boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setFirePromotionGrantedEventDescriptor.setExpert(false);
      setFirePromotionGrantedEventDescriptor.setHidden(true);

      map.put(methodSignature(setFirePromotionGrantedEventDescriptor.getMethod()),
              setFirePromotionGrantedEventDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setFirePromotionGrantedEvent:");
      e.printStackTrace();

    }

    // Boolean getters are looked up with the is prefix, the same read method that the
    // firePromotionGrantedEvent property descriptor names later. A get-prefixed name here would
    // refer to a different method.
    try {
      MethodDescriptor isFirePromotionGrantedEventDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "isFirePromotionGrantedEvent", null, null));

      // Finalize method descriptor.
      isFirePromotionGrantedEventDescriptor.setExpert(false);
      isFirePromotionGrantedEventDescriptor.setHidden(true);

      map.put(methodSignature(isFirePromotionGrantedEventDescriptor.getMethod()),
              isFirePromotionGrantedEventDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.isFirePromotionGrantedEvent:");
      e.printStackTrace();

    }

    // Revoked-event counterpart of the flag setter above, with the same primitive boolean type. It
    // is hidden, and so are its getter and its property descriptor.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pFirePromotionRevokedEvent");

      // Create method descriptor
      MethodDescriptor setFirePromotionRevokedEventDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setFirePromotionRevokedEvent", new String[] {"boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setFirePromotionRevokedEventDescriptor.setExpert(false);
      setFirePromotionRevokedEventDescriptor.setHidden(true);

      map.put(methodSignature(setFirePromotionRevokedEventDescriptor.getMethod()),
              setFirePromotionRevokedEventDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setFirePromotionRevokedEvent:");
      e.printStackTrace();

    }

    // is-prefixed getter for the revoked-event flag. Although hidden and undescribed, it still
    // goes into the map and so reaches the merge call like every other described method.
    try {
      MethodDescriptor isFirePromotionRevokedEventDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "isFirePromotionRevokedEvent", null, null));

      // Finalize method descriptor.
      isFirePromotionRevokedEventDescriptor.setExpert(false);
      isFirePromotionRevokedEventDescriptor.setHidden(true);

      map.put(methodSignature(isFirePromotionRevokedEventDescriptor.getMethod()),
              isFirePromotionRevokedEventDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.isFirePromotionRevokedEvent:");
      e.printStackTrace();

    }

    // The parameter type is a MessageSender from the commerce messaging package. Types are passed
    // to methodReferenceFor as fully qualified strings; only primitives such as boolean and long
    // appear without a package.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotionGrantedMessageSender");

      // Create method descriptor
      MethodDescriptor setPromotionGrantedMessageSenderDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setPromotionGrantedMessageSender", new String[] {"atg.commerce.messaging.MessageSender"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setPromotionGrantedMessageSenderDescriptor.setExpert(false);
      setPromotionGrantedMessageSenderDescriptor.setHidden(true);

      map.put(methodSignature(setPromotionGrantedMessageSenderDescriptor.getMethod()),
              setPromotionGrantedMessageSenderDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setPromotionGrantedMessageSender:");
      e.printStackTrace();

    }

    // First getter in this method that is made visible. Visible getters carry a short description
    // taken from the bundle, and the matching promotionGrantedMessageSender property descriptor
    // later is visible as well.
    try {
      MethodDescriptor getPromotionGrantedMessageSenderDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromotionGrantedMessageSender", null, null));

      // Default method attributes
      getPromotionGrantedMessageSenderDescriptor.setExpert(false);
      // Visible while its setter stays hidden, so a tool that filters the method list on the flag
      // sees a read method for this sender but no write method.
      getPromotionGrantedMessageSenderDescriptor.setHidden(false);
      // Method description keys join the class name, the method name and shortDescription with
      // dots. A missing key makes getString throw, and the catch then drops the whole descriptor,
      // so this visible getter would be absent from the array rather than listed without text.
      getPromotionGrantedMessageSenderDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromotionGrantedMessageSender.shortDescription"));

      map.put(methodSignature(getPromotionGrantedMessageSenderDescriptor.getMethod()),
              getPromotionGrantedMessageSenderDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromotionGrantedMessageSender:");
      e.printStackTrace();

    }

    // Mirrors the granted-sender setter: same MessageSender type, hidden, no parameter
    // description. The two senders are independent properties; nothing in this class ties them to
    // the same object.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotionRevokedMessageSender");

      // Create method descriptor
      MethodDescriptor setPromotionRevokedMessageSenderDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setPromotionRevokedMessageSender", new String[] {"atg.commerce.messaging.MessageSender"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setPromotionRevokedMessageSenderDescriptor.setExpert(false);
      setPromotionRevokedMessageSenderDescriptor.setHidden(true);

      map.put(methodSignature(setPromotionRevokedMessageSenderDescriptor.getMethod()),
              setPromotionRevokedMessageSenderDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setPromotionRevokedMessageSender:");
      e.printStackTrace();

    }

    // Visible getter for the revoked sender, with its own key. Each visible getter in this method
    // has a visible property of the same base name described later, and each such property reads
    // its own description key, so the method text and the property text can differ.
    try {
      MethodDescriptor getPromotionRevokedMessageSenderDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromotionRevokedMessageSender", null, null));

      // Default method attributes
      getPromotionRevokedMessageSenderDescriptor.setExpert(false);
      getPromotionRevokedMessageSenderDescriptor.setHidden(false);
      getPromotionRevokedMessageSenderDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromotionRevokedMessageSender.shortDescription"));

      map.put(methodSignature(getPromotionRevokedMessageSenderDescriptor.getMethod()),
              getPromotionRevokedMessageSenderDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromotionRevokedMessageSender:");
      e.printStackTrace();

    }

    // setPipelineManager takes a PipelineManager from the service pipeline package. It is hidden,
    // so a tool that follows the flags sees the pipeline manager as readable but not settable in
    // the method list.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPipelineManager");

      // Create method descriptor
      MethodDescriptor setPipelineManagerDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setPipelineManager", new String[] {"atg.service.pipeline.PipelineManager"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setPipelineManagerDescriptor.setExpert(false);
      setPipelineManagerDescriptor.setHidden(true);

      map.put(methodSignature(setPipelineManagerDescriptor.getMethod()),
              setPipelineManagerDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setPipelineManager:");
      e.printStackTrace();

    }

    // Visible and described. The pipelineManager property descriptor later refers to this same
    // getter, with the return type spelled out, and is visible too.
    try {
      MethodDescriptor getPipelineManagerDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPipelineManager", null, null));

      // Default method attributes
      getPipelineManagerDescriptor.setExpert(false);
      getPipelineManagerDescriptor.setHidden(false);
      getPipelineManagerDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPipelineManager.shortDescription"));

      map.put(methodSignature(getPipelineManagerDescriptor.getMethod()),
              getPipelineManagerDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPipelineManager:");
      e.printStackTrace();

    }

    // Primitive boolean setter for the add-item event flag. The parameter has only a name, so no
    // bundle key is read in this block.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pSendEventOnAddItem");

      // Create method descriptor
      MethodDescriptor setSendEventOnAddItemDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setSendEventOnAddItem", new String[] {"boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setSendEventOnAddItemDescriptor.setExpert(false);
      setSendEventOnAddItemDescriptor.setHidden(true);

      map.put(methodSignature(setSendEventOnAddItemDescriptor.getMethod()),
              setSendEventOnAddItemDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setSendEventOnAddItem:");
      e.printStackTrace();

    }

    // Unlike the two event-flag getters above, which are hidden, this is-prefixed getter is
    // visible and described, and the sendEventOnAddItem property is visible too. Visibility of the
    // boolean flags is therefore set flag by flag, not by type.
    try {
      MethodDescriptor isSendEventOnAddItemDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "isSendEventOnAddItem", null, null));

      // Default method attributes
      isSendEventOnAddItemDescriptor.setExpert(false);
      isSendEventOnAddItemDescriptor.setHidden(false);
      isSendEventOnAddItemDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.isSendEventOnAddItem.shortDescription"));

      map.put(methodSignature(isSendEventOnAddItemDescriptor.getMethod()),
              isSendEventOnAddItemDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.isSendEventOnAddItem:");
      e.printStackTrace();

    }

    // String setter for the add-item event pipeline. Like most String setters in this method, it
    // is hidden and its parameter has no description.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pAddItemEventPipeline");

      // Create method descriptor
      MethodDescriptor setAddItemEventPipelineDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setAddItemEventPipeline", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setAddItemEventPipelineDescriptor.setExpert(false);
      setAddItemEventPipelineDescriptor.setHidden(true);

      map.put(methodSignature(setAddItemEventPipelineDescriptor.getMethod()),
              setAddItemEventPipelineDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setAddItemEventPipeline:");
      e.printStackTrace();

    }

    // Visible getter with its own key. Each visible getter's description is a separate lookup, so
    // a missing key removes only this descriptor and leaves the others in place.
    try {
      MethodDescriptor getAddItemEventPipelineDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getAddItemEventPipeline", null, null));

      // Default method attributes
      getAddItemEventPipelineDescriptor.setExpert(false);
      getAddItemEventPipelineDescriptor.setHidden(false);
      getAddItemEventPipelineDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getAddItemEventPipeline.shortDescription"));

      map.put(methodSignature(getAddItemEventPipelineDescriptor.getMethod()),
              getAddItemEventPipelineDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getAddItemEventPipeline:");
      e.printStackTrace();

    }

    // The type list names PricingModelProperties from the pricing package. Naming a supertype
    // instead would describe a different signature, not this setter.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPricingModelProperties");

      // Create method descriptor
      MethodDescriptor setPricingModelPropertiesDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setPricingModelProperties", new String[] {"atg.commerce.pricing.PricingModelProperties"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setPricingModelPropertiesDescriptor.setExpert(false);
      setPricingModelPropertiesDescriptor.setHidden(true);

      map.put(methodSignature(setPricingModelPropertiesDescriptor.getMethod()),
              setPricingModelPropertiesDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setPricingModelProperties:");
      e.printStackTrace();

    }

    // Visible getter. The pricingModelProperties property descriptor later reuses this getter and
    // its setter and is visible as well.
    try {
      MethodDescriptor getPricingModelPropertiesDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPricingModelProperties", null, null));

      // Default method attributes
      getPricingModelPropertiesDescriptor.setExpert(false);
      getPricingModelPropertiesDescriptor.setHidden(false);
      getPricingModelPropertiesDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPricingModelProperties.shortDescription"));

      map.put(methodSignature(getPricingModelPropertiesDescriptor.getMethod()),
              getPricingModelPropertiesDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPricingModelProperties:");
      e.printStackTrace();

    }

    // String setter for the active-promotions name. From this pair through the
    // promoStatusPromoProperty pair, every pair has the same shape: a hidden String setter with an
    // undescribed parameter, followed by a visible getter described from the bundle.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pActivePromotionsProperty");

      // Create method descriptor
      MethodDescriptor setActivePromotionsPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setActivePromotionsProperty", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setActivePromotionsPropertyDescriptor.setExpert(false);
      setActivePromotionsPropertyDescriptor.setHidden(true);

      map.put(methodSignature(setActivePromotionsPropertyDescriptor.getMethod()),
              setActivePromotionsPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setActivePromotionsProperty:");
      e.printStackTrace();

    }

    // Visible getter. The activePromotionsProperty property descriptor later is visible and reads
    // a key of its own, so the method and the property can carry different texts.
    try {
      MethodDescriptor getActivePromotionsPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getActivePromotionsProperty", null, null));

      // Default method attributes
      getActivePromotionsPropertyDescriptor.setExpert(false);
      getActivePromotionsPropertyDescriptor.setHidden(false);
      getActivePromotionsPropertyDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getActivePromotionsProperty.shortDescription"));

      map.put(methodSignature(getActivePromotionsPropertyDescriptor.getMethod()),
              getActivePromotionsPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getActivePromotionsProperty:");
      e.printStackTrace();

    }

    // setUsedPromotionsProperty, a hidden String setter. The parameter name is kept for display
    // only, and no bundle key is read in this block.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pUsedPromotionsProperty");

      // Create method descriptor
      MethodDescriptor setUsedPromotionsPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setUsedPromotionsProperty", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setUsedPromotionsPropertyDescriptor.setExpert(false);
      setUsedPromotionsPropertyDescriptor.setHidden(true);

      map.put(methodSignature(setUsedPromotionsPropertyDescriptor.getMethod()),
              setUsedPromotionsPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setUsedPromotionsProperty:");
      e.printStackTrace();

    }

    // Visible getter with a description. It is the read method of the visible
    // usedPromotionsProperty property built later.
    try {
      MethodDescriptor getUsedPromotionsPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getUsedPromotionsProperty", null, null));

      // Default method attributes
      getUsedPromotionsPropertyDescriptor.setExpert(false);
      getUsedPromotionsPropertyDescriptor.setHidden(false);
      getUsedPromotionsPropertyDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getUsedPromotionsProperty.shortDescription"));

      map.put(methodSignature(getUsedPromotionsPropertyDescriptor.getMethod()),
              getUsedPromotionsPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getUsedPromotionsProperty:");
      e.printStackTrace();

    }

    // Its type list says java.lang.String, so this setter takes a String. The boolean flags in
    // this class use the primitive type name instead.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pAllowMultipleProperty");

      // Create method descriptor
      MethodDescriptor setAllowMultiplePropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setAllowMultipleProperty", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setAllowMultiplePropertyDescriptor.setExpert(false);
      setAllowMultiplePropertyDescriptor.setHidden(true);

      map.put(methodSignature(setAllowMultiplePropertyDescriptor.getMethod()),
              setAllowMultiplePropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setAllowMultipleProperty:");
      e.printStackTrace();

    }

    // Visible, described getter. The allowMultipleProperty property built later is visible too and
    // has its own key.
    try {
      MethodDescriptor getAllowMultiplePropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getAllowMultipleProperty", null, null));

      // Default method attributes
      getAllowMultiplePropertyDescriptor.setExpert(false);
      getAllowMultiplePropertyDescriptor.setHidden(false);
      getAllowMultiplePropertyDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getAllowMultipleProperty.shortDescription"));

      map.put(methodSignature(getAllowMultiplePropertyDescriptor.getMethod()),
              getAllowMultiplePropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getAllowMultipleProperty:");
      e.printStackTrace();

    }

    // Hidden String setter for giveToAnonymousProfilesProperty. The parameter has a name only, so
    // no bundle lookup can fail here.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pGiveToAnonymousProfilesProperty");

      // Create method descriptor
      MethodDescriptor setGiveToAnonymousProfilesPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setGiveToAnonymousProfilesProperty", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setGiveToAnonymousProfilesPropertyDescriptor.setExpert(false);
      setGiveToAnonymousProfilesPropertyDescriptor.setHidden(true);

      map.put(methodSignature(setGiveToAnonymousProfilesPropertyDescriptor.getMethod()),
              setGiveToAnonymousProfilesPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setGiveToAnonymousProfilesProperty:");
      e.printStackTrace();

    }

    // Visible getter described from the bundle. Its property descriptor later is visible as well
    // and has a separate key.
    try {
      MethodDescriptor getGiveToAnonymousProfilesPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getGiveToAnonymousProfilesProperty", null, null));

      // Default method attributes
      getGiveToAnonymousProfilesPropertyDescriptor.setExpert(false);
      getGiveToAnonymousProfilesPropertyDescriptor.setHidden(false);
      getGiveToAnonymousProfilesPropertyDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getGiveToAnonymousProfilesProperty.shortDescription"));

      map.put(methodSignature(getGiveToAnonymousProfilesPropertyDescriptor.getMethod()),
              getGiveToAnonymousProfilesPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getGiveToAnonymousProfilesProperty:");
      e.printStackTrace();

    }

    // setUsesProperty, a hidden String setter. Its property, usesProperty, is the first one built
    // in the property generator.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pUsesProperty");

      // Create method descriptor
      MethodDescriptor setUsesPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setUsesProperty", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setUsesPropertyDescriptor.setExpert(false);
      setUsesPropertyDescriptor.setHidden(true);

      map.put(methodSignature(setUsesPropertyDescriptor.getMethod()),
              setUsesPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setUsesProperty:");
      e.printStackTrace();

    }

    // Visible getter. The usesProperty property descriptor uses this method as its read method,
    // with java.lang.String as the return type.
    try {
      MethodDescriptor getUsesPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getUsesProperty", null, null));

      // Default method attributes
      getUsesPropertyDescriptor.setExpert(false);
      getUsesPropertyDescriptor.setHidden(false);
      getUsesPropertyDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getUsesProperty.shortDescription"));

      map.put(methodSignature(getUsesPropertyDescriptor.getMethod()),
              getUsesPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getUsesProperty:");
      e.printStackTrace();

    }

    // First of the promoStatus accessor pairs. Each of them is a hidden String setter followed by
    // a visible getter with a description.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromoStatusDescriptorName");

      // Create method descriptor
      MethodDescriptor setPromoStatusDescriptorNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setPromoStatusDescriptorName", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setPromoStatusDescriptorNameDescriptor.setExpert(false);
      setPromoStatusDescriptorNameDescriptor.setHidden(true);

      map.put(methodSignature(setPromoStatusDescriptorNameDescriptor.getMethod()),
              setPromoStatusDescriptorNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setPromoStatusDescriptorName:");
      e.printStackTrace();

    }

    // Visible getter for promoStatusDescriptorName. The property descriptor of that name later is
    // visible too.
    try {
      MethodDescriptor getPromoStatusDescriptorNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromoStatusDescriptorName", null, null));

      // Default method attributes
      getPromoStatusDescriptorNameDescriptor.setExpert(false);
      getPromoStatusDescriptorNameDescriptor.setHidden(false);
      getPromoStatusDescriptorNameDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromoStatusDescriptorName.shortDescription"));

      map.put(methodSignature(getPromoStatusDescriptorNameDescriptor.getMethod()),
              getPromoStatusDescriptorNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromoStatusDescriptorName:");
      e.printStackTrace();

    }

    // Hidden String setter. This name ends in PropertyName while the neighbouring promoStatus
    // accessors end in Property; each is looked up exactly as spelled.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromoStatusCouponsPropertyName");

      // Create method descriptor
      MethodDescriptor setPromoStatusCouponsPropertyNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setPromoStatusCouponsPropertyName", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setPromoStatusCouponsPropertyNameDescriptor.setExpert(false);
      setPromoStatusCouponsPropertyNameDescriptor.setHidden(true);

      map.put(methodSignature(setPromoStatusCouponsPropertyNameDescriptor.getMethod()),
              setPromoStatusCouponsPropertyNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setPromoStatusCouponsPropertyName:");
      e.printStackTrace();

    }

    // Visible getter with its own description key. A missing key drops only this descriptor.
    try {
      MethodDescriptor getPromoStatusCouponsPropertyNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromoStatusCouponsPropertyName", null, null));

      // Default method attributes
      getPromoStatusCouponsPropertyNameDescriptor.setExpert(false);
      getPromoStatusCouponsPropertyNameDescriptor.setHidden(false);
      getPromoStatusCouponsPropertyNameDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromoStatusCouponsPropertyName.shortDescription"));

      map.put(methodSignature(getPromoStatusCouponsPropertyNameDescriptor.getMethod()),
              getPromoStatusCouponsPropertyNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromoStatusCouponsPropertyName:");
      e.printStackTrace();

    }

    // Hidden String setter for promoStatusProfileIdProperty. No bundle lookup happens in this
    // block.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromoStatusProfileIdProperty");

      // Create method descriptor
      MethodDescriptor setPromoStatusProfileIdPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setPromoStatusProfileIdProperty", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setPromoStatusProfileIdPropertyDescriptor.setExpert(false);
      setPromoStatusProfileIdPropertyDescriptor.setHidden(true);

      map.put(methodSignature(setPromoStatusProfileIdPropertyDescriptor.getMethod()),
              setPromoStatusProfileIdPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setPromoStatusProfileIdProperty:");
      e.printStackTrace();

    }

    // Visible getter, described like the other promoStatus getters. Its property descriptor later
    // is visible too.
    try {
      MethodDescriptor getPromoStatusProfileIdPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromoStatusProfileIdProperty", null, null));

      // Default method attributes
      getPromoStatusProfileIdPropertyDescriptor.setExpert(false);
      getPromoStatusProfileIdPropertyDescriptor.setHidden(false);
      getPromoStatusProfileIdPropertyDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromoStatusProfileIdProperty.shortDescription"));

      map.put(methodSignature(getPromoStatusProfileIdPropertyDescriptor.getMethod()),
              getPromoStatusProfileIdPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromoStatusProfileIdProperty:");
      e.printStackTrace();

    }

    // Hidden setter whose parameter type is java.lang.String, like the rest of the promoStatus
    // setters.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromoStatusNumUsesProperty");

      // Create method descriptor
      MethodDescriptor setPromoStatusNumUsesPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setPromoStatusNumUsesProperty", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setPromoStatusNumUsesPropertyDescriptor.setExpert(false);
      setPromoStatusNumUsesPropertyDescriptor.setHidden(true);

      map.put(methodSignature(setPromoStatusNumUsesPropertyDescriptor.getMethod()),
              setPromoStatusNumUsesPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setPromoStatusNumUsesProperty:");
      e.printStackTrace();

    }

    // Visible getter. It is the read method of the promoStatusNumUsesProperty property built
    // later.
    try {
      MethodDescriptor getPromoStatusNumUsesPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromoStatusNumUsesProperty", null, null));

      // Default method attributes
      getPromoStatusNumUsesPropertyDescriptor.setExpert(false);
      getPromoStatusNumUsesPropertyDescriptor.setHidden(false);
      getPromoStatusNumUsesPropertyDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromoStatusNumUsesProperty.shortDescription"));

      map.put(methodSignature(getPromoStatusNumUsesPropertyDescriptor.getMethod()),
              getPromoStatusNumUsesPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromoStatusNumUsesProperty:");
      e.printStackTrace();

    }

    // Last promoStatus setter: a hidden String setter like the others.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromoStatusPromoProperty");

      // Create method descriptor
      MethodDescriptor setPromoStatusPromoPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setPromoStatusPromoProperty", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setPromoStatusPromoPropertyDescriptor.setExpert(false);
      setPromoStatusPromoPropertyDescriptor.setHidden(true);

      map.put(methodSignature(setPromoStatusPromoPropertyDescriptor.getMethod()),
              setPromoStatusPromoPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setPromoStatusPromoProperty:");
      e.printStackTrace();

    }

    // Visible getter, the last in the run of visible String getters that began with
    // getActivePromotionsProperty.
    try {
      MethodDescriptor getPromoStatusPromoPropertyDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromoStatusPromoProperty", null, null));

      // Default method attributes
      getPromoStatusPromoPropertyDescriptor.setExpert(false);
      getPromoStatusPromoPropertyDescriptor.setHidden(false);
      getPromoStatusPromoPropertyDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromoStatusPromoProperty.shortDescription"));

      map.put(methodSignature(getPromoStatusPromoPropertyDescriptor.getMethod()),
              getPromoStatusPromoPropertyDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromoStatusPromoProperty:");
      e.printStackTrace();

    }

    // setProfileRepository takes a MutableRepository. The promotions pair further down takes a
    // plain Repository, so the two type lists cannot be swapped.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfileRepository");

      // Create method descriptor
      MethodDescriptor setProfileRepositoryDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setProfileRepository", new String[] {"atg.repository.MutableRepository"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setProfileRepositoryDescriptor.setExpert(false);
      setProfileRepositoryDescriptor.setHidden(true);

      map.put(methodSignature(setProfileRepositoryDescriptor.getMethod()),
              setProfileRepositoryDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setProfileRepository:");
      e.printStackTrace();

    }

    // Hidden getter without a description, unlike the run just above. From here until
    // getAlternateUserPricingModelHolderPaths, every getter is hidden.
    try {
      MethodDescriptor getProfileRepositoryDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getProfileRepository", null, null));

      // Finalize method descriptor.
      getProfileRepositoryDescriptor.setExpert(false);
      getProfileRepositoryDescriptor.setHidden(true);

      map.put(methodSignature(getProfileRepositoryDescriptor.getMethod()),
              getProfileRepositoryDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getProfileRepository:");
      e.printStackTrace();

    }

    // Hidden String setter for profileItemType. Its parameter is named only.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfileItemType");

      // Create method descriptor
      MethodDescriptor setProfileItemTypeDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setProfileItemType", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setProfileItemTypeDescriptor.setExpert(false);
      setProfileItemTypeDescriptor.setHidden(true);

      map.put(methodSignature(setProfileItemTypeDescriptor.getMethod()),
              setProfileItemTypeDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setProfileItemType:");
      e.printStackTrace();

    }

    // Hidden getter. The profileItemType property descriptor later is hidden too.
    try {
      MethodDescriptor getProfileItemTypeDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getProfileItemType", null, null));

      // Finalize method descriptor.
      getProfileItemTypeDescriptor.setExpert(false);
      getProfileItemTypeDescriptor.setHidden(true);

      map.put(methodSignature(getProfileItemTypeDescriptor.getMethod()),
              getProfileItemTypeDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getProfileItemType:");
      e.printStackTrace();

    }

    // setPricingTools takes a PricingTools object from the pricing package. It is hidden, like
    // every setter here.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPricingTools");

      // Create method descriptor
      MethodDescriptor setPricingToolsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setPricingTools", new String[] {"atg.commerce.pricing.PricingTools"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setPricingToolsDescriptor.setExpert(false);
      setPricingToolsDescriptor.setHidden(true);

      map.put(methodSignature(setPricingToolsDescriptor.getMethod()),
              setPricingToolsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setPricingTools:");
      e.printStackTrace();

    }

    // Hidden getter. The pricingTools property later is hidden as well.
    try {
      MethodDescriptor getPricingToolsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPricingTools", null, null));

      // Finalize method descriptor.
      getPricingToolsDescriptor.setExpert(false);
      getPricingToolsDescriptor.setHidden(true);

      map.put(methodSignature(getPricingToolsDescriptor.getMethod()),
              getPricingToolsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPricingTools:");
      e.printStackTrace();

    }

    // setPromotions takes a Repository. The name getPromotions is used both for the no-argument
    // getter next and for a one-String overload near the end, so only their type lists tell those
    // descriptors apart.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotions");

      // Create method descriptor
      MethodDescriptor setPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setPromotions", new String[] {"atg.repository.Repository"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setPromotionsDescriptor.setExpert(false);
      setPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(setPromotionsDescriptor.getMethod()),
              setPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setPromotions:");
      e.printStackTrace();

    }

    // No-argument getPromotions, the read method of the hidden promotions property. Its entry and
    // that of getPromotions(String) stay separate only if methodSignature yields different keys
    // for them.
    try {
      MethodDescriptor getPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromotions", null, null));

      // Finalize method descriptor.
      getPromotionsDescriptor.setExpert(false);
      getPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getPromotionsDescriptor.getMethod()),
              getPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromotions:");
      e.printStackTrace();

    }

    // Hidden String setter for basePromotionItemType. No bundle key is read.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pBasePromotionItemType");

      // Create method descriptor
      MethodDescriptor setBasePromotionItemTypeDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setBasePromotionItemType", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setBasePromotionItemTypeDescriptor.setExpert(false);
      setBasePromotionItemTypeDescriptor.setHidden(true);

      map.put(methodSignature(setBasePromotionItemTypeDescriptor.getMethod()),
              setBasePromotionItemTypeDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setBasePromotionItemType:");
      e.printStackTrace();

    }

    // Hidden getter, matching the hidden basePromotionItemType property.
    try {
      MethodDescriptor getBasePromotionItemTypeDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getBasePromotionItemType", null, null));

      // Finalize method descriptor.
      getBasePromotionItemTypeDescriptor.setExpert(false);
      getBasePromotionItemTypeDescriptor.setHidden(true);

      map.put(methodSignature(getBasePromotionItemTypeDescriptor.getMethod()),
              getBasePromotionItemTypeDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getBasePromotionItemType:");
      e.printStackTrace();

    }

    // Hidden String setter for baseClosenessQualifierItemType.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pBaseClosenessQualifierItemType");

      // Create method descriptor
      MethodDescriptor setBaseClosenessQualifierItemTypeDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setBaseClosenessQualifierItemType", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setBaseClosenessQualifierItemTypeDescriptor.setExpert(false);
      setBaseClosenessQualifierItemTypeDescriptor.setHidden(true);

      map.put(methodSignature(setBaseClosenessQualifierItemTypeDescriptor.getMethod()),
              setBaseClosenessQualifierItemTypeDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setBaseClosenessQualifierItemType:");
      e.printStackTrace();

    }

    // Hidden getter. The baseClosenessQualifierItemType property is hidden too.
    try {
      MethodDescriptor getBaseClosenessQualifierItemTypeDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getBaseClosenessQualifierItemType", null, null));

      // Finalize method descriptor.
      getBaseClosenessQualifierItemTypeDescriptor.setExpert(false);
      getBaseClosenessQualifierItemTypeDescriptor.setHidden(true);

      map.put(methodSignature(getBaseClosenessQualifierItemTypeDescriptor.getMethod()),
              getBaseClosenessQualifierItemTypeDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getBaseClosenessQualifierItemType:");
      e.printStackTrace();

    }

    // Hidden String setter for userPricingModelHolderPath, which holds a single path. The next
    // pair handles an array of alternate paths.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pUserPricingModelHolderPath");

      // Create method descriptor
      MethodDescriptor setUserPricingModelHolderPathDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setUserPricingModelHolderPath", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setUserPricingModelHolderPathDescriptor.setExpert(false);
      setUserPricingModelHolderPathDescriptor.setHidden(true);

      map.put(methodSignature(setUserPricingModelHolderPathDescriptor.getMethod()),
              setUserPricingModelHolderPathDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setUserPricingModelHolderPath:");
      e.printStackTrace();

    }

    // Hidden getter for the single path. Its property is hidden as well.
    try {
      MethodDescriptor getUserPricingModelHolderPathDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getUserPricingModelHolderPath", null, null));

      // Finalize method descriptor.
      getUserPricingModelHolderPathDescriptor.setExpert(false);
      getUserPricingModelHolderPathDescriptor.setHidden(true);

      map.put(methodSignature(getUserPricingModelHolderPathDescriptor.getMethod()),
              getUserPricingModelHolderPathDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getUserPricingModelHolderPath:");
      e.printStackTrace();

    }

    // Array parameter, written java.lang.String[] in the type list. That spelling names a String
    // array parameter rather than a single String.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pAlternateUserPricingModelHolderPaths");

      // Create method descriptor
      MethodDescriptor setAlternateUserPricingModelHolderPathsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setAlternateUserPricingModelHolderPaths", new String[] {"java.lang.String[]"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setAlternateUserPricingModelHolderPathsDescriptor.setExpert(false);
      setAlternateUserPricingModelHolderPathsDescriptor.setHidden(true);

      map.put(methodSignature(setAlternateUserPricingModelHolderPathsDescriptor.getMethod()),
              setAlternateUserPricingModelHolderPathsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setAlternateUserPricingModelHolderPaths:");
      e.printStackTrace();

    }

    // Visible, described getter returning the array. Its property descriptor later is visible and
    // names java.lang.String[] as the return type.
    try {
      MethodDescriptor getAlternateUserPricingModelHolderPathsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getAlternateUserPricingModelHolderPaths", null, null));

      // Default method attributes
      getAlternateUserPricingModelHolderPathsDescriptor.setExpert(false);
      getAlternateUserPricingModelHolderPathsDescriptor.setHidden(false);
      getAlternateUserPricingModelHolderPathsDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getAlternateUserPricingModelHolderPaths.shortDescription"));

      map.put(methodSignature(getAlternateUserPricingModelHolderPathsDescriptor.getMethod()),
              getAlternateUserPricingModelHolderPathsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getAlternateUserPricingModelHolderPaths:");
      e.printStackTrace();

    }

    // setGetService takes a GetService from the repository xml package. The accessors are named
    // getGetService and setGetService, so the property they form is named getService, not service.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pGetService");

      // Create method descriptor
      MethodDescriptor setGetServiceDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setGetService", new String[] {"atg.repository.xml.GetService"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setGetServiceDescriptor.setExpert(false);
      setGetServiceDescriptor.setHidden(true);

      map.put(methodSignature(setGetServiceDescriptor.getMethod()),
              setGetServiceDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setGetService:");
      e.printStackTrace();

    }

    try {
      // Visible getter getGetService. The property descriptor named getService later uses it as
      // its read method.
      MethodDescriptor getGetServiceDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getGetService", null, null));

      // Default method attributes
      getGetServiceDescriptor.setExpert(false);
      getGetServiceDescriptor.setHidden(false);
      getGetServiceDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getGetService.shortDescription"));

      map.put(methodSignature(getGetServiceDescriptor.getMethod()),
              getGetServiceDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getGetService:");
      e.printStackTrace();

    }

    // Hidden String setter for mappingFileName. Its parameter is named only.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pMappingFileName");

      // Create method descriptor
      MethodDescriptor setMappingFileNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setMappingFileName", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setMappingFileNameDescriptor.setExpert(false);
      setMappingFileNameDescriptor.setHidden(true);

      map.put(methodSignature(setMappingFileNameDescriptor.getMethod()),
              setMappingFileNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setMappingFileName:");
      e.printStackTrace();

    }

    // Visible, described getter. The mappingFileName property is visible as well.
    try {
      MethodDescriptor getMappingFileNameDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getMappingFileName", null, null));

      // Default method attributes
      getMappingFileNameDescriptor.setExpert(false);
      getMappingFileNameDescriptor.setHidden(false);
      getMappingFileNameDescriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getMappingFileName.shortDescription"));

      map.put(methodSignature(getMappingFileNameDescriptor.getMethod()),
              getMappingFileNameDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getMappingFileName:");
      e.printStackTrace();

    }

    // setCurrentDate takes a CurrentDate from the service util package, not java.util.Date, and
    // the type list must use that class name.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pCurrentDate");

      // Create method descriptor
      MethodDescriptor setCurrentDateDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setCurrentDate", new String[] {"atg.service.util.CurrentDate"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setCurrentDateDescriptor.setExpert(false);
      setCurrentDateDescriptor.setHidden(true);

      map.put(methodSignature(setCurrentDateDescriptor.getMethod()),
              setCurrentDateDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setCurrentDate:");
      e.printStackTrace();

    }

    // Hidden getter. The currentDate property later is hidden too.
    try {
      MethodDescriptor getCurrentDateDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getCurrentDate", null, null));

      // Finalize method descriptor.
      getCurrentDateDescriptor.setExpert(false);
      getCurrentDateDescriptor.setHidden(true);

      map.put(methodSignature(getCurrentDateDescriptor.getMethod()),
              getCurrentDateDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getCurrentDate:");
      e.printStackTrace();

    }

    // Primitive boolean setter for removeExpiredGlobalPromotions. The same parameter name appears
    // later on the one-argument initializePricingModels overload, but the two are unrelated
    // descriptors.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pRemoveExpiredGlobalPromotions");

      // Create method descriptor
      MethodDescriptor setRemoveExpiredGlobalPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "setRemoveExpiredGlobalPromotions", new String[] {"boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      setRemoveExpiredGlobalPromotionsDescriptor.setExpert(false);
      setRemoveExpiredGlobalPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(setRemoveExpiredGlobalPromotionsDescriptor.getMethod()),
              setRemoveExpiredGlobalPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.setRemoveExpiredGlobalPromotions:");
      e.printStackTrace();

    }

    // Hidden is-prefixed getter, the read method of the hidden removeExpiredGlobalPromotions
    // property.
    try {
      MethodDescriptor isRemoveExpiredGlobalPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "isRemoveExpiredGlobalPromotions", null, null));

      // Finalize method descriptor.
      isRemoveExpiredGlobalPromotionsDescriptor.setExpert(false);
      isRemoveExpiredGlobalPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(isRemoveExpiredGlobalPromotionsDescriptor.getMethod()),
              isRemoveExpiredGlobalPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.isRemoveExpiredGlobalPromotions:");
      e.printStackTrace();

    }

    // From here on the blocks describe operations rather than accessors, and every one of them is
    // hidden. createPromotionStatus is described for three and for four parameters. Both blocks
    // reuse the local name createPromotionStatusDescriptor, which is legal because each lives in
    // its own try block.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      // The key spells out the parameter list in parentheses because createPromotionStatus is
      // described for more than one signature. Methods described once, such as lookupPromotion,
      // use the bare name. The trailing param0, param1 and so on give the parameter's position.
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionStatus(pProfile,pPromotion,pNumUses).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionStatus(pProfile,pPromotion,pNumUses).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pNumUses");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionStatus(pProfile,pPromotion,pNumUses).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor createPromotionStatusDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "createPromotionStatus", new String[] {"atg.repository.RepositoryItem", "atg.repository.RepositoryItem", "java.lang.Integer"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      createPromotionStatusDescriptor.setExpert(false);
      createPromotionStatusDescriptor.setHidden(true);

      map.put(methodSignature(createPromotionStatusDescriptor.getMethod()),
              createPromotionStatusDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.createPromotionStatus:");
      e.printStackTrace();

    }

    // Four-parameter createPromotionStatus, whose fourth argument is another RepositoryItem named
    // pCoupon. Every parameter here has a description keyed with this overload's own parameter
    // list.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionStatus(pProfile,pPromotion,pNumUses,pCoupon).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionStatus(pProfile,pPromotion,pNumUses,pCoupon).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pNumUses");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionStatus(pProfile,pPromotion,pNumUses,pCoupon).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pCoupon");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionStatus(pProfile,pPromotion,pNumUses,pCoupon).param3.shortDescription"));

      // Create method descriptor
      MethodDescriptor createPromotionStatusDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "createPromotionStatus", new String[] {"atg.repository.RepositoryItem", "atg.repository.RepositoryItem", "java.lang.Integer", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor});

      // Finalize method descriptor.
      createPromotionStatusDescriptor.setExpert(false);
      createPromotionStatusDescriptor.setHidden(true);

      map.put(methodSignature(createPromotionStatusDescriptor.getMethod()),
              createPromotionStatusDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.createPromotionStatus:");
      e.printStackTrace();

    }

    // createTransientPromotionStatus has the same three parameter types as the three-parameter
    // createPromotionStatus. Only the method name separates them, and their description keys
    // differ in that name.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createTransientPromotionStatus(pProfile,pPromotion,pNumUses).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createTransientPromotionStatus(pProfile,pPromotion,pNumUses).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pNumUses");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createTransientPromotionStatus(pProfile,pPromotion,pNumUses).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor createTransientPromotionStatusDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "createTransientPromotionStatus", new String[] {"atg.repository.RepositoryItem", "atg.repository.RepositoryItem", "java.lang.Integer"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      createTransientPromotionStatusDescriptor.setExpert(false);
      createTransientPromotionStatusDescriptor.setHidden(true);

      map.put(methodSignature(createTransientPromotionStatusDescriptor.getMethod()),
              createTransientPromotionStatusDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.createTransientPromotionStatus:");
      e.printStackTrace();

    }

    // Four-parameter createTransientPromotionStatus. Its first three parameters are described the
    // same way as the three-parameter form.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createTransientPromotionStatus(pProfile,pPromotion,pNumUses,pCoupon).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createTransientPromotionStatus(pProfile,pPromotion,pNumUses,pCoupon).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pNumUses");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createTransientPromotionStatus(pProfile,pPromotion,pNumUses,pCoupon).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      // The fourth parameter gets a name but no description, unlike the same position in the
      // four-parameter createPromotionStatus, so tools show only pCoupon here.
      param3Descriptor.setName("pCoupon");

      // Create method descriptor
      MethodDescriptor createTransientPromotionStatusDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "createTransientPromotionStatus", new String[] {"atg.repository.RepositoryItem", "atg.repository.RepositoryItem", "java.lang.Integer", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor});

      // Finalize method descriptor.
      createTransientPromotionStatusDescriptor.setExpert(false);
      createTransientPromotionStatusDescriptor.setHidden(true);

      map.put(methodSignature(createTransientPromotionStatusDescriptor.getMethod()),
              createTransientPromotionStatusDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.createTransientPromotionStatus:");
      e.printStackTrace();

    }

    // initializePricingModels is described for three parameter lists: none, a boolean, and a
    // request with a response. This no-argument form has nothing to describe, so no bundle key is
    // read.
    try {
      MethodDescriptor initializePricingModelsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "initializePricingModels", null, null));

      // Finalize method descriptor.
      initializePricingModelsDescriptor.setExpert(false);
      initializePricingModelsDescriptor.setHidden(true);

      map.put(methodSignature(initializePricingModelsDescriptor.getMethod()),
              initializePricingModelsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.initializePricingModels:");
      e.printStackTrace();

    }

    // The key carries the parenthesized parameter list because the name covers several signatures.
    // A missing key drops only this overload.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pRemoveExpiredGlobalPromotions");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.initializePricingModels(pRemoveExpiredGlobalPromotions).param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor initializePricingModelsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "initializePricingModels", new String[] {"boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      initializePricingModelsDescriptor.setExpert(false);
      initializePricingModelsDescriptor.setHidden(true);

      map.put(methodSignature(initializePricingModelsDescriptor.getMethod()),
              initializePricingModelsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.initializePricingModels:");
      e.printStackTrace();

    }

    // The request and response types come from the atg.servlet package named in the type list.
    // Both parameters carry names only, so this block reads no bundle keys.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pRequest");
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pResponse");

      // Create method descriptor
      MethodDescriptor initializePricingModelsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "initializePricingModels", new String[] {"atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      initializePricingModelsDescriptor.setExpert(false);
      initializePricingModelsDescriptor.setHidden(true);

      map.put(methodSignature(initializePricingModelsDescriptor.getMethod()),
              initializePricingModelsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.initializePricingModels:");
      e.printStackTrace();

    }

    // Described once, so its keys use the bare method name. It starts with get but takes an
    // argument, so it is described only as a method; no property descriptor names it.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotion");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromotionFromComposite.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor getPromotionFromCompositeDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromotionFromComposite", new String[] {"atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      getPromotionFromCompositeDescriptor.setExpert(false);
      getPromotionFromCompositeDescriptor.setHidden(true);

      map.put(methodSignature(getPromotionFromCompositeDescriptor.getMethod()),
              getPromotionFromCompositeDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromotionFromComposite:");
      e.printStackTrace();

    }

    // The declared parameter type is java.lang.Object, so the type list has to say Object; a
    // narrower type would name another signature.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pObj");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.isPromotionItem.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor isPromotionItemDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "isPromotionItem", new String[] {"java.lang.Object"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      isPromotionItemDescriptor.setExpert(false);
      isPromotionItemDescriptor.setHidden(true);

      map.put(methodSignature(isPromotionItemDescriptor.getMethod()),
              isPromotionItemDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.isPromotionItem:");
      e.printStackTrace();

    }

    // Same shape as isPromotionItem: one Object parameter with one description key.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pObj");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.isClosenessQualifierItem.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor isClosenessQualifierItemDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "isClosenessQualifierItem", new String[] {"java.lang.Object"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      isClosenessQualifierItemDescriptor.setExpert(false);
      isClosenessQualifierItemDescriptor.setHidden(true);

      map.put(methodSignature(isClosenessQualifierItemDescriptor.getMethod()),
              isClosenessQualifierItemDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.isClosenessQualifierItem:");
      e.printStackTrace();

    }

    // Two parameters, an Object and a RepositoryItemDescriptor. Each description key is numbered
    // by position: param0 for the object and param1 for the item descriptor.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pObj");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.isItemOfType.param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pBaseType");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.isItemOfType.param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor isItemOfTypeDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "isItemOfType", new String[] {"java.lang.Object", "atg.repository.RepositoryItemDescriptor"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      isItemOfTypeDescriptor.setExpert(false);
      isItemOfTypeDescriptor.setHidden(true);

      map.put(methodSignature(isItemOfTypeDescriptor.getMethod()),
              isItemOfTypeDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.isItemOfType:");
      e.printStackTrace();

    }

    // Takes a RepositoryItem and a java.util.Date. The date is the second argument, so its
    // description is read from the param1 key.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotion");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.checkPromotionExpiration.param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pNow");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.checkPromotionExpiration.param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor checkPromotionExpirationDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "checkPromotionExpiration", new String[] {"atg.repository.RepositoryItem", "java.util.Date"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      checkPromotionExpirationDescriptor.setExpert(false);
      checkPromotionExpirationDescriptor.setHidden(true);

      map.put(methodSignature(checkPromotionExpirationDescriptor.getMethod()),
              checkPromotionExpirationDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.checkPromotionExpiration:");
      e.printStackTrace();

    }

    // Two-parameter addAllPromotions with undescribed parameters. The profile type is
    // MutableRepositoryItem, so a plain RepositoryItem in the type list would not match.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotions");

      // Create method descriptor
      MethodDescriptor addAllPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "addAllPromotions", new String[] {"atg.repository.MutableRepositoryItem", "java.util.Collection"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      addAllPromotionsDescriptor.setExpert(false);
      addAllPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(addAllPromotionsDescriptor.getMethod()),
              addAllPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.addAllPromotions:");
      e.printStackTrace();

    }

    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addAllPromotions(pProfile,pPromotions,pComment).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      // The middle parameter has no description while the first and third do. Each
      // ParameterDescriptor is set on its own, so such gaps are allowed.
      param1Descriptor.setName("pPromotions");
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addAllPromotions(pProfile,pPromotions,pComment).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor addAllPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "addAllPromotions", new String[] {"atg.repository.MutableRepositoryItem", "java.util.Collection", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      addAllPromotionsDescriptor.setExpert(false);
      addAllPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(addAllPromotionsDescriptor.getMethod()),
              addAllPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.addAllPromotions:");
      e.printStackTrace();

    }

    // addPromotion is described with two, three and four parameters, each longer form adding a
    // trailing String. Every overload's keys carry its own parameter list, so descriptions are not
    // shared between overloads.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addPromotion(pProfile,pPromotion).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addPromotion(pProfile,pPromotion).param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor addPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "addPromotion", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      addPromotionDescriptor.setExpert(false);
      addPromotionDescriptor.setHidden(true);

      map.put(methodSignature(addPromotionDescriptor.getMethod()),
              addPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.addPromotion:");
      e.printStackTrace();

    }

    // Three-parameter addPromotion with a String comment. All three parameters are described.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addPromotion(pProfile,pPromotion,pComment).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addPromotion(pProfile,pPromotion,pComment).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addPromotion(pProfile,pPromotion,pComment).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor addPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "addPromotion", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      addPromotionDescriptor.setExpert(false);
      addPromotionDescriptor.setHidden(true);

      map.put(methodSignature(addPromotionDescriptor.getMethod()),
              addPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.addPromotion:");
      e.printStackTrace();

    }

    // Four-parameter addPromotion. The fourth String is named pSiteId, and its key ends in param3.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addPromotion(pProfile,pPromotion,pComment,pSiteId).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addPromotion(pProfile,pPromotion,pComment,pSiteId).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addPromotion(pProfile,pPromotion,pComment,pSiteId).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pSiteId");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addPromotion(pProfile,pPromotion,pComment,pSiteId).param3.shortDescription"));

      // Create method descriptor
      MethodDescriptor addPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "addPromotion", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem", "java.lang.String", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor});

      // Finalize method descriptor.
      addPromotionDescriptor.setExpert(false);
      addPromotionDescriptor.setHidden(true);

      map.put(methodSignature(addPromotionDescriptor.getMethod()),
              addPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.addPromotion:");
      e.printStackTrace();

    }

    // lookupPromotion takes a single String id. It is described once, so its key uses the bare
    // name.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotionId");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.lookupPromotion.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor lookupPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "lookupPromotion", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      lookupPromotionDescriptor.setExpert(false);
      lookupPromotionDescriptor.setHidden(true);

      map.put(methodSignature(lookupPromotionDescriptor.getMethod()),
              lookupPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.lookupPromotion:");
      e.printStackTrace();

    }

    // First of seven grantPromotion overloads. The first three take only Strings, two to four of
    // them; the last four take a MutableRepositoryItem profile and a RepositoryItem promotion.
    // This two-String form has undescribed parameters.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfileId");
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotionId");

      // Create method descriptor
      MethodDescriptor grantPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "grantPromotion", new String[] {"java.lang.String", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      grantPromotionDescriptor.setExpert(false);
      grantPromotionDescriptor.setHidden(true);

      map.put(methodSignature(grantPromotionDescriptor.getMethod()),
              grantPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.grantPromotion:");
      e.printStackTrace();

    }

    // Three-String grantPromotion. Its keys carry the parameter names pProfileId, pPromotionId and
    // pComment.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfileId");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfileId,pPromotionId,pComment).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotionId");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfileId,pPromotionId,pComment).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfileId,pPromotionId,pComment).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor grantPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "grantPromotion", new String[] {"java.lang.String", "java.lang.String", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      grantPromotionDescriptor.setExpert(false);
      grantPromotionDescriptor.setHidden(true);

      map.put(methodSignature(grantPromotionDescriptor.getMethod()),
              grantPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.grantPromotion:");
      e.printStackTrace();

    }

    // Four-String grantPromotion, adding pSiteId as param3.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfileId");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfileId,pPromotionId,pComment,pSiteId).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotionId");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfileId,pPromotionId,pComment,pSiteId).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfileId,pPromotionId,pComment,pSiteId).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pSiteId");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfileId,pPromotionId,pComment,pSiteId).param3.shortDescription"));

      // Create method descriptor
      MethodDescriptor grantPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "grantPromotion", new String[] {"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor});

      // Finalize method descriptor.
      grantPromotionDescriptor.setExpert(false);
      grantPromotionDescriptor.setHidden(true);

      map.put(methodSignature(grantPromotionDescriptor.getMethod()),
              grantPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.grantPromotion:");
      e.printStackTrace();

    }

    // Item-based grantPromotion with two parameters. Like the two-String form, its parameters are
    // undescribed.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");

      // Create method descriptor
      MethodDescriptor grantPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "grantPromotion", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      grantPromotionDescriptor.setExpert(false);
      grantPromotionDescriptor.setHidden(true);

      map.put(methodSignature(grantPromotionDescriptor.getMethod()),
              grantPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.grantPromotion:");
      e.printStackTrace();

    }

    // Item-based grantPromotion with a comment. Its keys use pProfile and pPromotion, which
    // separates them from the three-String overload with the same parameter count.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor grantPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "grantPromotion", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      grantPromotionDescriptor.setExpert(false);
      grantPromotionDescriptor.setHidden(true);

      map.put(methodSignature(grantPromotionDescriptor.getMethod()),
              grantPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.grantPromotion:");
      e.printStackTrace();

    }

    // Item-based grantPromotion with a comment and a site id. Its key differs from the four-String
    // form only in the first two parameter names.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment,pSiteId).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment,pSiteId).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment,pSiteId).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pSiteId");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment,pSiteId).param3.shortDescription"));

      // Create method descriptor
      MethodDescriptor grantPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "grantPromotion", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem", "java.lang.String", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor});

      // Finalize method descriptor.
      grantPromotionDescriptor.setExpert(false);
      grantPromotionDescriptor.setHidden(true);

      map.put(methodSignature(grantPromotionDescriptor.getMethod()),
              grantPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.grantPromotion:");
      e.printStackTrace();

    }

    // Five-parameter grantPromotion whose last argument is a RepositoryItem named pCoupon. Each of
    // the five positions has a description.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment,pSiteId,pCoupon).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment,pSiteId,pCoupon).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment,pSiteId,pCoupon).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pSiteId");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment,pSiteId,pCoupon).param3.shortDescription"));
      ParameterDescriptor param4Descriptor = new ParameterDescriptor();
      param4Descriptor.setName("pCoupon");
      param4Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.grantPromotion(pProfile,pPromotion,pComment,pSiteId,pCoupon).param4.shortDescription"));

      // Create method descriptor
      MethodDescriptor grantPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "grantPromotion", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem", "java.lang.String", "java.lang.String", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor, param4Descriptor});

      // Finalize method descriptor.
      grantPromotionDescriptor.setExpert(false);
      grantPromotionDescriptor.setHidden(true);

      map.put(methodSignature(grantPromotionDescriptor.getMethod()),
              grantPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.grantPromotion:");
      e.printStackTrace();

    }

    // checkPromotionGrant is described with two, three and four parameters. The longer forms end
    // in a String array, written java.lang.String[].
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.checkPromotionGrant(pProfile,pPromotion).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.checkPromotionGrant(pProfile,pPromotion).param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor checkPromotionGrantDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "checkPromotionGrant", new String[] {"atg.repository.RepositoryItem", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      checkPromotionGrantDescriptor.setExpert(false);
      checkPromotionGrantDescriptor.setHidden(true);

      map.put(methodSignature(checkPromotionGrantDescriptor.getMethod()),
              checkPromotionGrantDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.checkPromotionGrant:");
      e.printStackTrace();

    }

    // Three-parameter form: profile, promotion and a String array named pCheckProps.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.checkPromotionGrant(pProfile,pPromotion,pCheckProps).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.checkPromotionGrant(pProfile,pPromotion,pCheckProps).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pCheckProps");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.checkPromotionGrant(pProfile,pPromotion,pCheckProps).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor checkPromotionGrantDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "checkPromotionGrant", new String[] {"atg.repository.RepositoryItem", "atg.repository.RepositoryItem", "java.lang.String[]"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      checkPromotionGrantDescriptor.setExpert(false);
      checkPromotionGrantDescriptor.setHidden(true);

      map.put(methodSignature(checkPromotionGrantDescriptor.getMethod()),
              checkPromotionGrantDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.checkPromotionGrant:");
      e.printStackTrace();

    }

    // Four-parameter form, in which a coupon RepositoryItem comes third, before the String array,
    // so the array's key ends in param3.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.checkPromotionGrant(pProfile,pPromotion,pCoupon,pCheckProps).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.checkPromotionGrant(pProfile,pPromotion,pCoupon,pCheckProps).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pCoupon");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.checkPromotionGrant(pProfile,pPromotion,pCoupon,pCheckProps).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pCheckProps");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.checkPromotionGrant(pProfile,pPromotion,pCoupon,pCheckProps).param3.shortDescription"));

      // Create method descriptor
      MethodDescriptor checkPromotionGrantDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "checkPromotionGrant", new String[] {"atg.repository.RepositoryItem", "atg.repository.RepositoryItem", "atg.repository.RepositoryItem", "java.lang.String[]"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor});

      // Finalize method descriptor.
      checkPromotionGrantDescriptor.setExpert(false);
      checkPromotionGrantDescriptor.setHidden(true);

      map.put(methodSignature(checkPromotionGrantDescriptor.getMethod()),
              checkPromotionGrantDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.checkPromotionGrant:");
      e.printStackTrace();

    }

    // getPromoStatuses takes a RepositoryItem and a String array. Neither parameter is described,
    // so the block reads no bundle key.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pCheckProps");

      // Create method descriptor
      MethodDescriptor getPromoStatusesDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromoStatuses", new String[] {"atg.repository.RepositoryItem", "java.lang.String[]"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      getPromoStatusesDescriptor.setExpert(false);
      getPromoStatusesDescriptor.setHidden(true);

      map.put(methodSignature(getPromoStatusesDescriptor.getMethod()),
              getPromoStatusesDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromoStatuses:");
      e.printStackTrace();

    }

    // sendPromotionGrantedEvent is described with two, three and four parameters. Its profile
    // parameter is a MutableRepositoryItem, while the revoked-event sender below takes a plain
    // RepositoryItem.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionGrantedEvent(pProfile,pPromotion).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionGrantedEvent(pProfile,pPromotion).param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor sendPromotionGrantedEventDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "sendPromotionGrantedEvent", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      sendPromotionGrantedEventDescriptor.setExpert(false);
      sendPromotionGrantedEventDescriptor.setHidden(true);

      map.put(methodSignature(sendPromotionGrantedEventDescriptor.getMethod()),
              sendPromotionGrantedEventDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.sendPromotionGrantedEvent:");
      e.printStackTrace();

    }

    // Three-parameter granted-event form, adding a comment String.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionGrantedEvent(pProfile,pPromotion,pComment).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionGrantedEvent(pProfile,pPromotion,pComment).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionGrantedEvent(pProfile,pPromotion,pComment).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor sendPromotionGrantedEventDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "sendPromotionGrantedEvent", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      sendPromotionGrantedEventDescriptor.setExpert(false);
      sendPromotionGrantedEventDescriptor.setHidden(true);

      map.put(methodSignature(sendPromotionGrantedEventDescriptor.getMethod()),
              sendPromotionGrantedEventDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.sendPromotionGrantedEvent:");
      e.printStackTrace();

    }

    // Four-parameter granted-event form, adding pSiteId.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionGrantedEvent(pProfile,pPromotion,pComment,pSiteId).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionGrantedEvent(pProfile,pPromotion,pComment,pSiteId).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionGrantedEvent(pProfile,pPromotion,pComment,pSiteId).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pSiteId");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionGrantedEvent(pProfile,pPromotion,pComment,pSiteId).param3.shortDescription"));

      // Create method descriptor
      MethodDescriptor sendPromotionGrantedEventDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "sendPromotionGrantedEvent", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem", "java.lang.String", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor});

      // Finalize method descriptor.
      sendPromotionGrantedEventDescriptor.setExpert(false);
      sendPromotionGrantedEventDescriptor.setHidden(true);

      map.put(methodSignature(sendPromotionGrantedEventDescriptor.getMethod()),
              sendPromotionGrantedEventDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.sendPromotionGrantedEvent:");
      e.printStackTrace();

    }

    // sendPromotionRevokedEvent takes a RepositoryItem profile, so its type list differs from the
    // granted-event blocks, which use MutableRepositoryItem.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionRevokedEvent(pProfile,pPromotion).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionRevokedEvent(pProfile,pPromotion).param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor sendPromotionRevokedEventDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "sendPromotionRevokedEvent", new String[] {"atg.repository.RepositoryItem", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      sendPromotionRevokedEventDescriptor.setExpert(false);
      sendPromotionRevokedEventDescriptor.setHidden(true);

      map.put(methodSignature(sendPromotionRevokedEventDescriptor.getMethod()),
              sendPromotionRevokedEventDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.sendPromotionRevokedEvent:");
      e.printStackTrace();

    }

    // Three-parameter revoked-event form with a comment.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionRevokedEvent(pProfile,pPromotion,pComment).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionRevokedEvent(pProfile,pPromotion,pComment).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionRevokedEvent(pProfile,pPromotion,pComment).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor sendPromotionRevokedEventDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "sendPromotionRevokedEvent", new String[] {"atg.repository.RepositoryItem", "atg.repository.RepositoryItem", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      sendPromotionRevokedEventDescriptor.setExpert(false);
      sendPromotionRevokedEventDescriptor.setHidden(true);

      map.put(methodSignature(sendPromotionRevokedEventDescriptor.getMethod()),
              sendPromotionRevokedEventDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.sendPromotionRevokedEvent:");
      e.printStackTrace();

    }

    // Four-parameter revoked-event form with a comment and a site id.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionRevokedEvent(pProfile,pPromotion,pComment,pSiteId).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionRevokedEvent(pProfile,pPromotion,pComment,pSiteId).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pComment");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionRevokedEvent(pProfile,pPromotion,pComment,pSiteId).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pSiteId");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.sendPromotionRevokedEvent(pProfile,pPromotion,pComment,pSiteId).param3.shortDescription"));

      // Create method descriptor
      MethodDescriptor sendPromotionRevokedEventDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "sendPromotionRevokedEvent", new String[] {"atg.repository.RepositoryItem", "atg.repository.RepositoryItem", "java.lang.String", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor});

      // Finalize method descriptor.
      sendPromotionRevokedEventDescriptor.setExpert(false);
      sendPromotionRevokedEventDescriptor.setHidden(true);

      map.put(methodSignature(sendPromotionRevokedEventDescriptor.getMethod()),
              sendPromotionRevokedEventDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.sendPromotionRevokedEvent:");
      e.printStackTrace();

    }

    // Takes a RepositoryItem and a Collection. Neither parameter is described.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotion");
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotionStatuses");

      // Create method descriptor
      MethodDescriptor isPromotionInPromotionStatusesDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "isPromotionInPromotionStatuses", new String[] {"atg.repository.RepositoryItem", "java.util.Collection"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      isPromotionInPromotionStatusesDescriptor.setExpert(false);
      isPromotionInPromotionStatusesDescriptor.setHidden(true);

      map.put(methodSignature(isPromotionInPromotionStatusesDescriptor.getMethod()),
              isPromotionInPromotionStatusesDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.isPromotionInPromotionStatuses:");
      e.printStackTrace();

    }

    // The Collection comes first here, followed by the promotion and the coupon; the
    // ParameterDescriptor array follows the same order position by position.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotionStatuses");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addCouponToExistingPromoStatus.param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addCouponToExistingPromoStatus.param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pCoupon");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.addCouponToExistingPromoStatus.param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor addCouponToExistingPromoStatusDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "addCouponToExistingPromoStatus", new String[] {"java.util.Collection", "atg.repository.RepositoryItem", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      addCouponToExistingPromoStatusDescriptor.setExpert(false);
      addCouponToExistingPromoStatusDescriptor.setHidden(true);

      map.put(methodSignature(addCouponToExistingPromoStatusDescriptor.getMethod()),
              addCouponToExistingPromoStatusDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.addCouponToExistingPromoStatus:");
      e.printStackTrace();

    }

    // consumePromotion is described once, and its profile is a MutableRepositoryItem.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.consumePromotion.param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.consumePromotion.param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor consumePromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "consumePromotion", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      consumePromotionDescriptor.setExpert(false);
      consumePromotionDescriptor.setHidden(true);

      map.put(methodSignature(consumePromotionDescriptor.getMethod()),
              consumePromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.consumePromotion:");
      e.printStackTrace();

    }

    // removePromotion takes a trailing primitive boolean named pRemoveAll. It is described once,
    // so its keys use the bare name.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.removePromotion.param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.removePromotion.param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pRemoveAll");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.removePromotion.param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor removePromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "removePromotion", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem", "boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      removePromotionDescriptor.setExpert(false);
      removePromotionDescriptor.setHidden(true);

      map.put(methodSignature(removePromotionDescriptor.getMethod()),
              removePromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.removePromotion:");
      e.printStackTrace();

    }

    // revokePromotion by String ids with a boolean. The third parameter, pRemoveAllInstances, has
    // no description.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfileId");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.revokePromotion(pProfileId,pPromotionId,pRemoveAllInstances).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotionId");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.revokePromotion(pProfileId,pPromotionId,pRemoveAllInstances).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pRemoveAllInstances");

      // Create method descriptor
      MethodDescriptor revokePromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "revokePromotion", new String[] {"java.lang.String", "java.lang.String", "boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      revokePromotionDescriptor.setExpert(false);
      revokePromotionDescriptor.setHidden(true);

      map.put(methodSignature(revokePromotionDescriptor.getMethod()),
              revokePromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.revokePromotion:");
      e.printStackTrace();

    }

    // revokePromotion by items. All three parameters are described, and the boolean here is named
    // pRemoveAll.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.revokePromotion(pProfile,pPromotion,pRemoveAll).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.revokePromotion(pProfile,pPromotion,pRemoveAll).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pRemoveAll");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.revokePromotion(pProfile,pPromotion,pRemoveAll).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor revokePromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "revokePromotion", new String[] {"atg.repository.MutableRepositoryItem", "atg.repository.RepositoryItem", "boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      revokePromotionDescriptor.setExpert(false);
      revokePromotionDescriptor.setHidden(true);

      map.put(methodSignature(revokePromotionDescriptor.getMethod()),
              revokePromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.revokePromotion:");
      e.printStackTrace();

    }

    // Two-parameter getOrderPromotions taking an Order and a Collection. This name is described
    // for four parameter lists in total.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pPromotions).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pPromotions).param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor getOrderPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getOrderPromotions", new String[] {"atg.commerce.order.Order", "java.util.Collection"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      getOrderPromotionsDescriptor.setExpert(false);
      getOrderPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getOrderPromotionsDescriptor.getMethod()),
              getOrderPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getOrderPromotions:");
      e.printStackTrace();

    }

    // Two-parameter getTaxPromotions. It is described again later with a trailing boolean.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getTaxPromotions(pOrder,pPromotions).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getTaxPromotions(pOrder,pPromotions).param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor getTaxPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getTaxPromotions", new String[] {"atg.commerce.order.Order", "java.util.Collection"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      getTaxPromotionsDescriptor.setExpert(false);
      getTaxPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getTaxPromotionsDescriptor.getMethod()),
              getTaxPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getTaxPromotions:");
      e.printStackTrace();

    }

    // getItemPromotions takes a CommerceItem rather than an Order. It is described for three
    // parameter lists.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pItem");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getItemPromotions(pItem,pPromotions).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getItemPromotions(pItem,pPromotions).param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor getItemPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getItemPromotions", new String[] {"atg.commerce.order.CommerceItem", "java.util.Collection"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      getItemPromotionsDescriptor.setExpert(false);
      getItemPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getItemPromotionsDescriptor.getMethod()),
              getItemPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getItemPromotions:");
      e.printStackTrace();

    }

    // getShippingPromotions takes a ShippingGroup. It is described for three parameter lists.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pGroup");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getShippingPromotions(pGroup,pPromotions).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getShippingPromotions(pGroup,pPromotions).param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor getShippingPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getShippingPromotions", new String[] {"atg.commerce.order.ShippingGroup", "java.util.Collection"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      getShippingPromotionsDescriptor.setExpert(false);
      getShippingPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getShippingPromotionsDescriptor.getMethod()),
              getShippingPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getShippingPromotions:");
      e.printStackTrace();

    }

    // Five-parameter getOrderPromotions: an Order followed by four Collections, whose descriptions
    // are keyed param1 to param4 in the order order, tax, item, shipping.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pOrderPromotions,pTaxPromotions,pItemPromotions,pShippingPromotions).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pOrderPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pOrderPromotions,pTaxPromotions,pItemPromotions,pShippingPromotions).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pTaxPromotions");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pOrderPromotions,pTaxPromotions,pItemPromotions,pShippingPromotions).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pItemPromotions");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pOrderPromotions,pTaxPromotions,pItemPromotions,pShippingPromotions).param3.shortDescription"));
      ParameterDescriptor param4Descriptor = new ParameterDescriptor();
      param4Descriptor.setName("pShippingPromotions");
      param4Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pOrderPromotions,pTaxPromotions,pItemPromotions,pShippingPromotions).param4.shortDescription"));

      // Create method descriptor
      MethodDescriptor getOrderPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getOrderPromotions", new String[] {"atg.commerce.order.Order", "java.util.Collection", "java.util.Collection", "java.util.Collection", "java.util.Collection"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor, param4Descriptor});

      // Finalize method descriptor.
      getOrderPromotionsDescriptor.setExpert(false);
      getOrderPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getOrderPromotionsDescriptor.getMethod()),
              getOrderPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getOrderPromotions:");
      e.printStackTrace();

    }

    // Order, Collection and a primitive boolean named pGetAdjustments.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pPromotions,pGetAdjustments).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pPromotions,pGetAdjustments).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pGetAdjustments");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pPromotions,pGetAdjustments).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor getOrderPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getOrderPromotions", new String[] {"atg.commerce.order.Order", "java.util.Collection", "boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      getOrderPromotionsDescriptor.setExpert(false);
      getOrderPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getOrderPromotionsDescriptor.getMethod()),
              getOrderPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getOrderPromotions:");
      e.printStackTrace();

    }

    // Tax form with the boolean pGetAdjustments.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getTaxPromotions(pOrder,pPromotions,pGetAdjustments).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getTaxPromotions(pOrder,pPromotions,pGetAdjustments).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pGetAdjustments");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getTaxPromotions(pOrder,pPromotions,pGetAdjustments).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor getTaxPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getTaxPromotions", new String[] {"atg.commerce.order.Order", "java.util.Collection", "boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      getTaxPromotionsDescriptor.setExpert(false);
      getTaxPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getTaxPromotionsDescriptor.getMethod()),
              getTaxPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getTaxPromotions:");
      e.printStackTrace();

    }

    // Item form with the boolean pGetAdjustments.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pItem");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getItemPromotions(pItem,pPromotions,pGetAdjustments).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getItemPromotions(pItem,pPromotions,pGetAdjustments).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pGetAdjustments");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getItemPromotions(pItem,pPromotions,pGetAdjustments).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor getItemPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getItemPromotions", new String[] {"atg.commerce.order.CommerceItem", "java.util.Collection", "boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      getItemPromotionsDescriptor.setExpert(false);
      getItemPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getItemPromotionsDescriptor.getMethod()),
              getItemPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getItemPromotions:");
      e.printStackTrace();

    }

    // Item form with a second Collection, pPromotionInstancesAdded, placed before the boolean, so
    // the boolean's key ends in param3.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pItem");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getItemPromotions(pItem,pPromotions,pPromotionInstancesAdded,pGetAdjustments).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getItemPromotions(pItem,pPromotions,pPromotionInstancesAdded,pGetAdjustments).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pPromotionInstancesAdded");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getItemPromotions(pItem,pPromotions,pPromotionInstancesAdded,pGetAdjustments).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pGetAdjustments");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getItemPromotions(pItem,pPromotions,pPromotionInstancesAdded,pGetAdjustments).param3.shortDescription"));

      // Create method descriptor
      MethodDescriptor getItemPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getItemPromotions", new String[] {"atg.commerce.order.CommerceItem", "java.util.Collection", "java.util.Collection", "boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor});

      // Finalize method descriptor.
      getItemPromotionsDescriptor.setExpert(false);
      getItemPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getItemPromotionsDescriptor.getMethod()),
              getItemPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getItemPromotions:");
      e.printStackTrace();

    }

    // Shipping form with the boolean pGetAdjustments.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pGroup");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getShippingPromotions(pGroup,pPromotions,pGetAdjustments).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getShippingPromotions(pGroup,pPromotions,pGetAdjustments).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pGetAdjustments");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getShippingPromotions(pGroup,pPromotions,pGetAdjustments).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor getShippingPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getShippingPromotions", new String[] {"atg.commerce.order.ShippingGroup", "java.util.Collection", "boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      getShippingPromotionsDescriptor.setExpert(false);
      getShippingPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getShippingPromotionsDescriptor.getMethod()),
              getShippingPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getShippingPromotions:");
      e.printStackTrace();

    }

    // Shipping form with pPromotionInstancesAdded before the boolean, the same layout as the
    // four-parameter item form.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pGroup");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getShippingPromotions(pGroup,pPromotions,pPromotionInstancesAdded,pGetAdjustments).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getShippingPromotions(pGroup,pPromotions,pPromotionInstancesAdded,pGetAdjustments).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pPromotionInstancesAdded");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getShippingPromotions(pGroup,pPromotions,pPromotionInstancesAdded,pGetAdjustments).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pGetAdjustments");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getShippingPromotions(pGroup,pPromotions,pPromotionInstancesAdded,pGetAdjustments).param3.shortDescription"));

      // Create method descriptor
      MethodDescriptor getShippingPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getShippingPromotions", new String[] {"atg.commerce.order.ShippingGroup", "java.util.Collection", "java.util.Collection", "boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor});

      // Finalize method descriptor.
      getShippingPromotionsDescriptor.setExpert(false);
      getShippingPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getShippingPromotionsDescriptor.getMethod()),
              getShippingPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getShippingPromotions:");
      e.printStackTrace();

    }

    // Six-parameter getOrderPromotions: the five-parameter layout plus the boolean as param5.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pOrderPromotions,pTaxPromotions,pItemPromotions,pShippingPromotions,pGetAdjustments).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pOrderPromotions");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pOrderPromotions,pTaxPromotions,pItemPromotions,pShippingPromotions,pGetAdjustments).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pTaxPromotions");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pOrderPromotions,pTaxPromotions,pItemPromotions,pShippingPromotions,pGetAdjustments).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pItemPromotions");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pOrderPromotions,pTaxPromotions,pItemPromotions,pShippingPromotions,pGetAdjustments).param3.shortDescription"));
      ParameterDescriptor param4Descriptor = new ParameterDescriptor();
      param4Descriptor.setName("pShippingPromotions");
      param4Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pOrderPromotions,pTaxPromotions,pItemPromotions,pShippingPromotions,pGetAdjustments).param4.shortDescription"));
      ParameterDescriptor param5Descriptor = new ParameterDescriptor();
      param5Descriptor.setName("pGetAdjustments");
      param5Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getOrderPromotions(pOrder,pOrderPromotions,pTaxPromotions,pItemPromotions,pShippingPromotions,pGetAdjustments).param5.shortDescription"));

      // Create method descriptor
      MethodDescriptor getOrderPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getOrderPromotions", new String[] {"atg.commerce.order.Order", "java.util.Collection", "java.util.Collection", "java.util.Collection", "java.util.Collection", "boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor, param4Descriptor, param5Descriptor});

      // Finalize method descriptor.
      getOrderPromotionsDescriptor.setExpert(false);
      getOrderPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getOrderPromotionsDescriptor.getMethod()),
              getOrderPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getOrderPromotions:");
      e.printStackTrace();

    }

    // expirePromotion takes the promotion first and the profile second, the reverse of most
    // methods here, so param0 describes the promotion.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotion");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.expirePromotion.param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pProfile");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.expirePromotion.param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor expirePromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "expirePromotion", new String[] {"atg.repository.RepositoryItem", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      expirePromotionDescriptor.setExpert(false);
      expirePromotionDescriptor.setHidden(true);

      map.put(methodSignature(expirePromotionDescriptor.getMethod()),
              expirePromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.expirePromotion:");
      e.printStackTrace();

    }

    // Takes a Collection, and its parameter is not described. The single-item form follows.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromoStatuses");

      // Create method descriptor
      MethodDescriptor convertPromoStatusToPromoDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "convertPromoStatusToPromo", new String[] {"java.util.Collection"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      convertPromoStatusToPromoDescriptor.setExpert(false);
      convertPromoStatusToPromoDescriptor.setHidden(true);

      map.put(methodSignature(convertPromoStatusToPromoDescriptor.getMethod()),
              convertPromoStatusToPromoDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.convertPromoStatusToPromo:");
      e.printStackTrace();

    }

    // Single RepositoryItem form, with a described parameter.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromoStatus");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.convertSinglePromoStatusToPromo.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor convertSinglePromoStatusToPromoDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "convertSinglePromoStatusToPromo", new String[] {"atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      convertSinglePromoStatusToPromoDescriptor.setExpert(false);
      convertSinglePromoStatusToPromoDescriptor.setHidden(true);

      map.put(methodSignature(convertSinglePromoStatusToPromoDescriptor.getMethod()),
              convertSinglePromoStatusToPromoDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.convertSinglePromoStatusToPromo:");
      e.printStackTrace();

    }

    // scenarioAddedItemToOrder takes an Order, a CommerceItem and a primitive long quantity; long
    // names the primitive, not java.lang.Long.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.scenarioAddedItemToOrder(pOrder,pItem,pQuantity).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pItem");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.scenarioAddedItemToOrder(pOrder,pItem,pQuantity).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pQuantity");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.scenarioAddedItemToOrder(pOrder,pItem,pQuantity).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor scenarioAddedItemToOrderDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "scenarioAddedItemToOrder", new String[] {"atg.commerce.order.Order", "atg.commerce.order.CommerceItem", "long"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      scenarioAddedItemToOrderDescriptor.setExpert(false);
      scenarioAddedItemToOrderDescriptor.setHidden(true);

      map.put(methodSignature(scenarioAddedItemToOrderDescriptor.getMethod()),
              scenarioAddedItemToOrderDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.scenarioAddedItemToOrder:");
      e.printStackTrace();

    }

    // Adds a String site id as the fourth parameter.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.scenarioAddedItemToOrder(pOrder,pItem,pQuantity,pSiteId).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pItem");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.scenarioAddedItemToOrder(pOrder,pItem,pQuantity,pSiteId).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pQuantity");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.scenarioAddedItemToOrder(pOrder,pItem,pQuantity,pSiteId).param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pSiteId");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.scenarioAddedItemToOrder(pOrder,pItem,pQuantity,pSiteId).param3.shortDescription"));

      // Create method descriptor
      MethodDescriptor scenarioAddedItemToOrderDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "scenarioAddedItemToOrder", new String[] {"atg.commerce.order.Order", "atg.commerce.order.CommerceItem", "long", "java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor});

      // Finalize method descriptor.
      scenarioAddedItemToOrderDescriptor.setExpert(false);
      scenarioAddedItemToOrderDescriptor.setHidden(true);

      map.put(methodSignature(scenarioAddedItemToOrderDescriptor.getMethod()),
              scenarioAddedItemToOrderDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.scenarioAddedItemToOrder:");
      e.printStackTrace();

    }

    // getProfile takes a String id, so it is a method with an argument rather than a property
    // getter, and no property descriptor names it.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfileId");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getProfile.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor getProfileDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getProfile", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      getProfileDescriptor.setExpert(false);
      getProfileDescriptor.setHidden(true);

      map.put(methodSignature(getProfileDescriptor.getMethod()),
              getProfileDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getProfile:");
      e.printStackTrace();

    }

    // getPromotionsAsXML takes a String id and is described once.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfileId");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromotionsAsXML.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor getPromotionsAsXMLDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromotionsAsXML", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      getPromotionsAsXMLDescriptor.setExpert(false);
      getPromotionsAsXMLDescriptor.setHidden(true);

      map.put(methodSignature(getPromotionsAsXMLDescriptor.getMethod()),
              getPromotionsAsXMLDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromotionsAsXML:");
      e.printStackTrace();

    }

    // getPromotions with a String id. Its keys carry the parameter list because the no-argument
    // getPromotions is also described.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfileId");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromotions(pProfileId).param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor getPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromotions", new String[] {"java.lang.String"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      getPromotionsDescriptor.setExpert(false);
      getPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(getPromotionsDescriptor.getMethod()),
              getPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromotions:");
      e.printStackTrace();

    }

    // calculatePromotionsForOrder takes one Order and is described once.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.calculatePromotionsForOrder.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor calculatePromotionsForOrderDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "calculatePromotionsForOrder", new String[] {"atg.commerce.order.Order"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      calculatePromotionsForOrderDescriptor.setExpert(false);
      calculatePromotionsForOrderDescriptor.setHidden(true);

      map.put(methodSignature(calculatePromotionsForOrderDescriptor.getMethod()),
              calculatePromotionsForOrderDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.calculatePromotionsForOrder:");
      e.printStackTrace();

    }

    // getPromotionCount takes an Order and a RepositoryItem.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromotionCount.param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pPromotion");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPromotionCount.param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor getPromotionCountDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPromotionCount", new String[] {"atg.commerce.order.Order", "atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      getPromotionCountDescriptor.setExpert(false);
      getPromotionCountDescriptor.setHidden(true);

      map.put(methodSignature(getPromotionCountDescriptor.getMethod()),
              getPromotionCountDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPromotionCount:");
      e.printStackTrace();

    }

    // createPromotionCountMap takes one Order, and the parameter is not described.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");

      // Create method descriptor
      MethodDescriptor createPromotionCountMapDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "createPromotionCountMap", new String[] {"atg.commerce.order.Order"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      createPromotionCountMapDescriptor.setExpert(false);
      createPromotionCountMapDescriptor.setHidden(true);

      map.put(methodSignature(createPromotionCountMapDescriptor.getMethod()),
              createPromotionCountMapDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.createPromotionCountMap:");
      e.printStackTrace();

    }

    // isUsable is described for one and two parameters. This one-parameter form keys its
    // description with (pPromotion).
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotion");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.isUsable(pPromotion).param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor isUsableDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "isUsable", new String[] {"atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      isUsableDescriptor.setExpert(false);
      isUsableDescriptor.setHidden(true);

      map.put(methodSignature(isUsableDescriptor.getMethod()),
              isUsableDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.isUsable:");
      e.printStackTrace();

    }

    // Two-parameter isUsable, adding a java.util.Date named pNow.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotion");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.isUsable(pPromotion,pNow).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pNow");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.isUsable(pPromotion,pNow).param1.shortDescription"));

      // Create method descriptor
      MethodDescriptor isUsableDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "isUsable", new String[] {"atg.repository.RepositoryItem", "java.util.Date"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor});

      // Finalize method descriptor.
      isUsableDescriptor.setExpert(false);
      isUsableDescriptor.setHidden(true);

      map.put(methodSignature(isUsableDescriptor.getMethod()),
              isUsableDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.isUsable:");
      e.printStackTrace();

    }

    // getPMDLVersion takes a RepositoryItem named pPricingModel. It is a method with an argument,
    // not a property getter.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPricingModel");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getPMDLVersion.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor getPMDLVersionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getPMDLVersion", new String[] {"atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      getPMDLVersionDescriptor.setExpert(false);
      getPMDLVersionDescriptor.setHidden(true);

      map.put(methodSignature(getPMDLVersionDescriptor.getMethod()),
              getPMDLVersionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getPMDLVersion:");
      e.printStackTrace();

    }

    // Three-parameter getQualifierService taking a RepositoryItem, a java.util.Map and a
    // Qualifier. The no-argument getQualifierService at the top of this method is the read method
    // of the qualifierService property; this overload is a separate entry.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPricingModel");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getQualifierService(pPricingModel,pExtraParameters,pDefaultQualifier).param0.shortDescription"));
      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pExtraParameters");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getQualifierService(pPricingModel,pExtraParameters,pDefaultQualifier).param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pDefaultQualifier");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.getQualifierService(pPricingModel,pExtraParameters,pDefaultQualifier).param2.shortDescription"));

      // Create method descriptor
      MethodDescriptor getQualifierServiceDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "getQualifierService", new String[] {"atg.repository.RepositoryItem", "java.util.Map", "atg.commerce.pricing.Qualifier"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor});

      // Finalize method descriptor.
      getQualifierServiceDescriptor.setExpert(false);
      getQualifierServiceDescriptor.setHidden(true);

      map.put(methodSignature(getQualifierServiceDescriptor.getMethod()),
              getQualifierServiceDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.getQualifierService:");
      e.printStackTrace();

    }

    // createPromotionValueMap takes an Order and four primitive booleans. The Order parameter has
    // no description, while each boolean has one.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pOrder");

      ParameterDescriptor param1Descriptor = new ParameterDescriptor();
      param1Descriptor.setName("pIncludeOrderPromos");
      param1Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionValueMap.param1.shortDescription"));
      ParameterDescriptor param2Descriptor = new ParameterDescriptor();
      param2Descriptor.setName("pIncludeItemPromos");
      param2Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionValueMap.param2.shortDescription"));
      ParameterDescriptor param3Descriptor = new ParameterDescriptor();
      param3Descriptor.setName("pIncludeShippingPromos");
      param3Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionValueMap.param3.shortDescription"));
      ParameterDescriptor param4Descriptor = new ParameterDescriptor();
      param4Descriptor.setName("pIncludeTaxPromos");
      param4Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionValueMap.param4.shortDescription"));

      // Create method descriptor
      MethodDescriptor createPromotionValueMapDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "createPromotionValueMap", new String[] {"atg.commerce.order.Order", "boolean", "boolean", "boolean", "boolean"}, null),
                       new ParameterDescriptor[] {param0Descriptor, param1Descriptor, param2Descriptor, param3Descriptor, param4Descriptor});

      // Finalize method descriptor.
      createPromotionValueMapDescriptor.setExpert(false);
      createPromotionValueMapDescriptor.setHidden(true);

      map.put(methodSignature(createPromotionValueMapDescriptor.getMethod()),
              createPromotionValueMapDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.createPromotionValueMap:");
      e.printStackTrace();

    }

    // createPromotionStatusMap takes a RepositoryItem and is described once.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pProfile");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.createPromotionStatusMap.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor createPromotionStatusMapDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "createPromotionStatusMap", new String[] {"atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      createPromotionStatusMapDescriptor.setExpert(false);
      createPromotionStatusMapDescriptor.setHidden(true);

      map.put(methodSignature(createPromotionStatusMapDescriptor.getMethod()),
              createPromotionStatusMapDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.createPromotionStatusMap:");
      e.printStackTrace();

    }

    // removeInvalidPromotions takes a Collection and is described once.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotions");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.removeInvalidPromotions.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor removeInvalidPromotionsDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "removeInvalidPromotions", new String[] {"java.util.Collection"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      removeInvalidPromotionsDescriptor.setExpert(false);
      removeInvalidPromotionsDescriptor.setHidden(true);

      map.put(methodSignature(removeInvalidPromotionsDescriptor.getMethod()),
              removeInvalidPromotionsDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.removeInvalidPromotions:");
      e.printStackTrace();

    }

    // isValidPromotion takes a RepositoryItem. It is the last method block before the merge.
    try {
      // Create parameter descriptors for the method
      ParameterDescriptor param0Descriptor = new ParameterDescriptor();
      param0Descriptor.setName("pPromotion");
      param0Descriptor.setShortDescription(mResourceBundle.getString("PromotionTools.isValidPromotion.param0.shortDescription"));

      // Create method descriptor
      MethodDescriptor isValidPromotionDescriptor = new
      MethodDescriptor(methodReferenceFor(PromotionTools.class, "isValidPromotion", new String[] {"atg.repository.RepositoryItem"}, null),
                       new ParameterDescriptor[] {param0Descriptor});

      // Finalize method descriptor.
      isValidPromotionDescriptor.setExpert(false);
      isValidPromotionDescriptor.setHidden(true);

      map.put(methodSignature(isValidPromotionDescriptor.getMethod()),
              isValidPromotionDescriptor);

      }catch (Throwable e) {

      System.err.println("Error adding method descriptor atg.commerce.promotion.PromotionTools.isValidPromotion:");
      e.printStackTrace();

    }

    // Hands every method descriptor that was built successfully to mergeSuperclassMethodBeanInfos,
    // together with the class and the cached instance. The array it returns, not the map, is what
    // getMethodDescriptors caches. This call is not inside a try, so a failure here leaves
    // methodDescriptors null.
    methodDescriptors = mergeSuperclassMethodBeanInfos(PromotionTools.class,
                                                   promotionToolsBeanInfo, map);

    return;
  }

  //---------------------------------------------------------------------------

  private void generatePropertyDescriptorData() {
    // Same start as the method generator: fetching the cached instance also loads the bundle that
    // the short descriptions below read. It runs outside every try block, so a missing bundle ends
    // the whole call.
    PromotionToolsBeanInfo promotionToolsBeanInfo =
      getPromotionToolsBeanInfo ();
    // Keyed by property name through getName, so each property appears at most once; a second
    // block using the same name would replace the first.
    ConcurrentHashMap map = new ConcurrentHashMap ();
    //usesProperty
    {
      // Each property gets its own braces and try block. Local names can repeat from block to
      // block, and a failure in one property does not stop the next.
      try {
        // This PropertyDescriptor constructor, given a name and two Methods, checks that they fit
        // a property: the getter takes no argument, the setter takes one, and their types agree.
        // If they do not, it throws IntrospectionException, which the catch prints. Here
        // java.lang.String and void are passed as the fourth argument, the return type names.
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "usesProperty",
          methodReferenceFor (PromotionTools.class, "getUsesProperty", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setUsesProperty", new String[] {"java.lang.String"}, "void"));
        // Not bound, so tools should not expect PropertyChangeEvents when this property changes.
        propertyDescriptor.setBound(false);
        // Not constrained, so no vetoable change listeners are consulted before a change.
        propertyDescriptor.setConstrained(false);
        // A null editor class leaves the choice of editor to the default java.beans lookup by
        // property type.
        propertyDescriptor.setPropertyEditorClass(null);
        // Not expert, so tools that separate expert settings keep this property in the ordinary
        // list.
        propertyDescriptor.setExpert(false);
        // Visible, matching getUsesProperty in the method list. The hidden properties below skip
        // the short description entirely.
        propertyDescriptor.setHidden(false);
        propertyDescriptor.setShortDescription(
          mResourceBundle.getString ("PromotionTools.usesProperty.shortDescription"));
        
        // Stored under usesProperty. The merge at the end of the method turns the map into the
        // cached array.
        map.put (propertyDescriptor.getName (), propertyDescriptor);
      }
      catch (Throwable exception) {
        // Printed with the fully qualified property name so the failing block can be found; the
        // map simply lacks the entry.
        System.err.println ("Error adding property descriptor atg.commerce.promotion.PromotionTools.usesProperty:");
        exception.printStackTrace ();
      }
    }
    //siteGroupPropertyName
    {
      // siteGroupPropertyName is hidden, so no short description is set and no bundle key is read.
      // The getter and setter it names are also hidden in the method list.
      try {
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "siteGroupPropertyName",
          methodReferenceFor (PromotionTools.class, "getSiteGroupPropertyName", null, "java.lang.String"),
          methodReferenceFor (PromotionTools.class, "setSiteGroupPropertyName", new String[] {"java.lang.String"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        // Hidden properties in this method skip setShortDescription. Their blocks can only fail in
        // method resolution, in the constructor's checks or in the insert.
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
        // promotionGrantedMessageSender: both accessors use the MessageSender type, which becomes
        // the property type that the constructor checks.
        PropertyDescriptor propertyDescriptor = new PropertyDescriptor(
          "promotionGrantedMessageSender",
          methodReferenceFor (PromotionTools.class, "getPromotionGrantedMessageSender", null, "atg.commerce.messaging.MessageSender"),
          methodReferenceFor (PromotionTools.class, "setPromotionGrantedMessageSender", new String[] {"atg.commerce.messaging.MessageSender"}, "void"));
        propertyDescriptor.setBound(false);
        propertyDescriptor.setConstrained(false);
        propertyDescriptor.setPropertyEditorClass(null);
        propertyDescriptor.setExpert(false);
        // Visible and described, matching getPromotionGrantedMessageSender in the method list.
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
        // usedPromotionsProperty, a visible String property with its own description key.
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
        // profileRepository: the getter's return type and the setter's parameter are both
        // MutableRepository, so the constructor finds matching types.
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
        // promoStatusNumUsesProperty, a visible String property.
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
        // promoStatusProfileIdProperty, a visible String property.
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
        // siteIdPropertyName, a hidden String property with no description.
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
        // giveToAnonymousProfilesProperty, a visible String property.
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
        // The read method is is-prefixed and both accessors use the primitive boolean, giving a
        // boolean property type. A get-prefixed name here would name a different method.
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
        // pricingModelProperties, a visible property typed PricingModelProperties.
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
        // The getter reference names getPromotions with no parameter types and a Repository return
        // type. The one-String getPromotions is a different method, and only a read method that
        // takes no argument fits a PropertyDescriptor.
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
        // mappingFileName, a visible String property.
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
        // currentDate, a hidden property typed CurrentDate.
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
        // promoStatusDescriptorName, a visible String property.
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
        // profileItemType, a hidden String property.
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
        // siteGroupsPropertyName is hidden. It is the plural counterpart of siteGroupPropertyName
        // built earlier, and each has its own map key.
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
        // qualifierService: the getter reference has no parameter types, so it names the
        // no-argument getQualifierService, not the three-parameter overload.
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
        // removeExpiredGlobalPromotions: a hidden primitive boolean property with an is-prefixed
        // read method.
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
        // Array-valued property: the getter's return type and the setter's parameter are both
        // java.lang.String[]. No indexed accessors are named, so this is a plain
        // PropertyDescriptor and the whole array is read and written at once.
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
        // promoStatusCouponsPropertyName, a visible String property.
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
        // baseClosenessQualifierItemType, a hidden String property.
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
        // activePromotionsProperty, a visible String property.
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
        // addItemEventPipeline, a visible String property.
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
        // pricingTools, a hidden property typed PricingTools.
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
        // pipelineManager, a visible property typed PipelineManager.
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
        // promotionRevokedMessageSender, visible, the revoked counterpart of
        // promotionGrantedMessageSender.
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
        // sitesPropertyName, a hidden String property.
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
      try {
        // The property is named getService and its accessors are getGetService and setGetService,
        // so the get prefix is part of the property name itself. Code that looks this property up
        // by name must use getService.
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
        // firePromotionRevokedEvent: a hidden boolean property using the is-prefixed getter.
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
        // promoStatusPromoProperty, a visible String property.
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
        // basePromotionItemType, a hidden String property.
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
        // allowMultipleProperty, a visible String property.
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
        // sendEventOnAddItem is the only boolean property here that is visible; its read method is
        // isSendEventOnAddItem.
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
        // userPricingModelHolderPath, a hidden String property and the last one collected before
        // the merge.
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
    // Hands all collected properties to mergeSuperclassPropertyBeanInfos with the class and the
    // cached instance, and caches its return value. If this call throws, propertyDescriptors stays
    // null and the next getter call starts over.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos (PromotionTools.class, promotionToolsBeanInfo, map);
  }

  //---------------------------------------------------------------------------

  public BeanDescriptor getBeanDescriptor() {
    // Null is the only rebuild trigger. On the first call the generator runs and stores its
    // result; on later calls the stored descriptor is returned as it is.
    if (beanDescriptor == null) {
      generateBeanDescriptorData ();
    }
    return beanDescriptor;
  }

  /**
   * Writes the static field, so the value applies to every instance. Passing null makes the next
   * getBeanDescriptor call build the descriptor again.
   */
  public void setBeanDescriptor(BeanDescriptor beanDescriptor) {
    PromotionToolsBeanInfo.beanDescriptor = beanDescriptor;
  }

  //---------------------------------------------------------------------------

  public EventSetDescriptor[] getEventSetDescriptors() {
    // For example, the first call finds null and runs the generator, and a second call returns the
    // same array. After setEventSetDescriptors(null), the next call runs the generator again.
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData ();
    }
    return eventSetDescriptors;
  }

  /**
   * Replaces the class-wide event set array for all instances; a non-null value is returned as it
   * is from then on, and nothing is generated.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors) {
    PromotionToolsBeanInfo.eventSetDescriptors = eventSetDescriptors;
  }

  //---------------------------------------------------------------------------

  public MethodDescriptor[] getMethodDescriptors() {
    // The first call finds methodDescriptors null, builds and merges every block above, and stores
    // the result. Later calls return that same array object, since no copy is made, so changes to
    // its elements are seen by every later caller.
    if (methodDescriptors == null) {
      generateMethodDescriptorData ();
    }
    return methodDescriptors;
  }

  /**
   * Replaces the class-wide method array. Passing null forces the full method build on the next
   * getMethodDescriptors call.
   */
  public void setMethodDescriptors(MethodDescriptor[] methodDescriptors) {
    PromotionToolsBeanInfo.methodDescriptors = methodDescriptors;
  }

  //---------------------------------------------------------------------------

  public PropertyDescriptor[] getPropertyDescriptors() {
    // The first call runs the property generator; later calls return the cached array until the
    // setter replaces or clears it.
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData ();
    }
    return propertyDescriptors;
  }

  /**
   * Replaces the class-wide property array for every instance. Passing null makes the next
   * getPropertyDescriptors call rebuild it from the blocks above.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors) {
    PromotionToolsBeanInfo.propertyDescriptors = propertyDescriptors;
  }

}
