/*
 * Describes CreateInvoiceRequestFormHandler to JavaBeans introspection by building bean,
 * event-set, method and property descriptors on first request and caching them in static fields.
 * Each public getter checks its static field and runs the matching generate method only while that
 * field is null. A generate method loads the shared resource bundle, fills a ConcurrentHashMap
 * with descriptors built here, then passes that map, the target class and a shared instance to an
 * inherited merge helper whose result is cached. Descriptor text comes from bundle keys of the
 * form CreateInvoiceRequestFormHandler.member.shortDescription. Each descriptor is built in its
 * own try block, so one failure is printed to standard error and the rest still load.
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
 * Every cache field is static, so all instances share one set of descriptors, and a setter called
 * on any instance changes what every instance's getter returns.
 */
public class CreateInvoiceRequestFormHandlerBeanInfo extends GeneratedBeanInfo {
    
    public static String beanInfoGeneratorVersion = "$Id$";
    /**
     * Shared instance handed to setBeanDescriptor and to every merge helper; created lazily by
     * getCreateInvoiceRequestFormHandlerBeanInfo and never cleared in this class.
     */
    static CreateInvoiceRequestFormHandlerBeanInfo mBeanInfo;
    /**
     * Caches for the four descriptor kinds. A null value means not yet generated, and that is the
     * only condition under which the public getters rebuild them.
     */
    static BeanDescriptor beanDescriptor;
    static EventSetDescriptor[] eventSetDescriptors;
    static MethodDescriptor[] methodDescriptors;
    static PropertyDescriptor[] propertyDescriptors;
    /**
     * Loaded once by _initResourceBundle. Every getString call in the generate methods reads this
     * field directly, so it must be non-null before any of those lookups runs.
     */
    static ResourceBundle mResourceBundle;
    
    /**
     * Synchronized on the class, so concurrent first calls load the bundle only once.
     * ResourceBundle.getBundle throws MissingResourceException when no bundle exists for the base
     * name; the field then stays null and the next call tries again.
     */
    private static synchronized ResourceBundle _initResourceBundle() {
        if (mResourceBundle == null) {
            mResourceBundle = ResourceBundle.getBundle("atg.commerce.order.purchase.PurchaseBeanInfoResources");
        }
        return mResourceBundle;
    }
    
    /**
     * Every generate method calls this first, and that call is what guarantees mResourceBundle is
     * loaded before any getString lookup. Without it the first lookup would throw
     * NullPointerException. The instance check is not synchronized, so two threads on their first
     * call can each create an instance, and the later assignment is the one kept.
     */
    private CreateInvoiceRequestFormHandlerBeanInfo getCreateInvoiceRequestFormHandlerBeanInfo() {
        _initResourceBundle();
        if (mBeanInfo == null) {
            mBeanInfo = new CreateInvoiceRequestFormHandlerBeanInfo();
        }
        return mBeanInfo;
    }
    
    /**
     * Builds the descriptor for the bean as a whole. It is visible and non-expert, takes its short
     * description and icon value from the bundle, and carries two category attributes stored
     * through FeatureDescriptor.setValue.
     */
    private void generateBeanDescriptorData() {
        CreateInvoiceRequestFormHandlerBeanInfo mbi = getCreateInvoiceRequestFormHandlerBeanInfo();
        // The static field is assigned before the bundle lookups below, and nothing in this method
        // sits in a try block, so a missing key throws MissingResourceException straight out of
        // getBeanDescriptor to its caller.
        beanDescriptor = new BeanDescriptor(CreateInvoiceRequestFormHandler.class);
        beanDescriptor.setExpert(false);
        beanDescriptor.setHidden(false);
        beanDescriptor.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.shortDescription"));
        // Attributes are stored by name. A later setValue with the same name, such as one made
        // during the merge below, replaces the earlier value.
        beanDescriptor.setValue("functionalComponentCategory","Form Handlers");
        beanDescriptor.setValue("featureComponentCategory","");
        beanDescriptor.setValue("icon",mResourceBundle.getString("CreateInvoiceRequestFormHandler.icon"));
        // setBeanDescriptor writes the same static field assigned above, so mbi already reports
        // this descriptor when the merge helper receives it on the next line.
        mbi.setBeanDescriptor(beanDescriptor);
        // Nothing is assigned from this call, unlike the other three merge calls. Whatever it
        // contributes has to arrive through mbi, whose descriptor is the static beanDescriptor
        // that getBeanDescriptor returns.
        mergeSuperclassAttributeBeanInfos(CreateInvoiceRequestFormHandler.class, mbi);
    }
    
    /**
     * No event sets are declared here, so the map passed on is empty and the cached array is
     * whatever mergeSuperclassEventSetBeanInfos returns for the class.
     */
    private void generateEventSetDescriptorData() {
        CreateInvoiceRequestFormHandlerBeanInfo mbi = getCreateInvoiceRequestFormHandlerBeanInfo();
        ConcurrentHashMap map = new ConcurrentHashMap<String, EventSetDescriptor>();
        // If the merge returns null, the field stays null and every later getEventSetDescriptors
        // call runs this method again.
        eventSetDescriptors = mergeSuperclassEventSetBeanInfos(CreateInvoiceRequestFormHandler.class, mbi, map);
    }
    
    /**
     * Registers one MethodDescriptor for each accessor and each request-taking method of the form
     * handler, keyed by the string that methodSignature derives from the resolved reflection
     * Method. Setters are visible and get both parameter and method descriptions. Getters and the
     * four request-taking methods are hidden and get no method short description.
     */
    private void generateMethodDescriptorData() {
        CreateInvoiceRequestFormHandlerBeanInfo mbi = getCreateInvoiceRequestFormHandlerBeanInfo();
        // ConcurrentHashMap rejects null keys and values with NullPointerException. Inside the try
        // blocks below such an exception is caught like any other failure and drops only that one
        // descriptor.
        ConcurrentHashMap map = new ConcurrentHashMap<String, MethodDescriptor>();
      // Each try block follows the same order: build the parameter descriptors, resolve the
      // method, build and flag the descriptor, then put it in the map. Because the put comes last,
      // a failure at any earlier step leaves no half-built entry in the map.
      try {
    // The parameter name is set as a literal string. Only its display text comes from the bundle,
    // under the param0 key for the first parameter.
    ParameterDescriptor pAddToContainerParam=new ParameterDescriptor();
    pAddToContainerParam.setName("pAddToContainer");
    pAddToContainerParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setAddToContainer.param0.shortDescription"));
    // Parameter types are passed as type-name strings, here the primitive name boolean. The fourth
    // argument is null in every methodReferenceFor call in this method, whereas the property
    // descriptors further down pass a return type there.
    MethodDescriptor setAddToContainer=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setAddToContainer",new String[]{"boolean"},null), new ParameterDescriptor[] {pAddToContainerParam});
    setAddToContainer.setExpert(false);
    setAddToContainer.setHidden(false);
    setAddToContainer.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setAddToContainer.shortDescription"));
    // Keying by signature rather than by bare name keeps methods with the same name apart. A
    // second put with an identical signature would replace the first.
    map.put(methodSignature(setAddToContainer.getMethod()), setAddToContainer);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.setAddToContainer:");
          t.printStackTrace();
      }
      try {
            // A null parameter-type array stands for a no-argument method such as this getter.
            MethodDescriptor isAddToContainer=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"isAddToContainer",null,null));
    isAddToContainer.setExpert(false);
    // Hidden and left without a short description, unlike the paired setter above.
    isAddToContainer.setHidden(true);
    map.put(methodSignature(isAddToContainer.getMethod()), isAddToContainer);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.isAddToContainer:");
            t.printStackTrace();
        }
      try {
    ParameterDescriptor pContainerParam=new ParameterDescriptor();
    pContainerParam.setName("pContainer");
    pContainerParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setContainer.param0.shortDescription"));
    // The parameter type is given by its fully qualified class name, as is every non-primitive
    // type named in these calls.
    MethodDescriptor setContainer=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setContainer",new String[]{"atg.commerce.order.purchase.PaymentGroupMapContainer"},null), new ParameterDescriptor[] {pContainerParam});
    setContainer.setExpert(false);
    setContainer.setHidden(false);
    setContainer.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setContainer.shortDescription"));
    map.put(methodSignature(setContainer.getMethod()), setContainer);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.setContainer:");
          t.printStackTrace();
      }
      // getContainer is the read side of the container pair. Here it is only a hidden method
      // entry, keyed by its own signature and separate from the property descriptor that pairs it
      // with setContainer later.
      try {
            MethodDescriptor getContainer=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getContainer",null,null));
    getContainer.setExpert(false);
    getContainer.setHidden(true);
    map.put(methodSignature(getContainer.getMethod()), getContainer);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.getContainer:");
            t.printStackTrace();
        }
      // The String-typed setters registered in this method are setInvoiceRequestName,
      // setInvoiceRequestType, the two URL setters and setBillingAddressPropertyName. Each takes
      // one java.lang.String parameter and has its own param0 bundle key.
      try {
    ParameterDescriptor pInvoiceRequestNameParam=new ParameterDescriptor();
    pInvoiceRequestNameParam.setName("pInvoiceRequestName");
    pInvoiceRequestNameParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setInvoiceRequestName.param0.shortDescription"));
    MethodDescriptor setInvoiceRequestName=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setInvoiceRequestName",new String[]{"java.lang.String"},null), new ParameterDescriptor[] {pInvoiceRequestNameParam});
    setInvoiceRequestName.setExpert(false);
    setInvoiceRequestName.setHidden(false);
    setInvoiceRequestName.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setInvoiceRequestName.shortDescription"));
    map.put(methodSignature(setInvoiceRequestName.getMethod()), setInvoiceRequestName);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.setInvoiceRequestName:");
          t.printStackTrace();
      }
      try {
            // The no-argument getters all share the same empty parameter list, so their map keys
            // differ only by method name.
            MethodDescriptor getInvoiceRequestName=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getInvoiceRequestName",null,null));
    getInvoiceRequestName.setExpert(false);
    getInvoiceRequestName.setHidden(true);
    map.put(methodSignature(getInvoiceRequestName.getMethod()), getInvoiceRequestName);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.getInvoiceRequestName:");
            t.printStackTrace();
        }
      // The request type and the request name are separate String values, each with its own
      // visible setter and hidden getter.
      try {
    ParameterDescriptor pInvoiceRequestTypeParam=new ParameterDescriptor();
    pInvoiceRequestTypeParam.setName("pInvoiceRequestType");
    pInvoiceRequestTypeParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setInvoiceRequestType.param0.shortDescription"));
    MethodDescriptor setInvoiceRequestType=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setInvoiceRequestType",new String[]{"java.lang.String"},null), new ParameterDescriptor[] {pInvoiceRequestTypeParam});
    setInvoiceRequestType.setExpert(false);
    setInvoiceRequestType.setHidden(false);
    setInvoiceRequestType.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setInvoiceRequestType.shortDescription"));
    map.put(methodSignature(setInvoiceRequestType.getMethod()), setInvoiceRequestType);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.setInvoiceRequestType:");
          t.printStackTrace();
      }
      try {
            MethodDescriptor getInvoiceRequestType=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getInvoiceRequestType",null,null));
    getInvoiceRequestType.setExpert(false);
    getInvoiceRequestType.setHidden(true);
    map.put(methodSignature(getInvoiceRequestType.getMethod()), getInvoiceRequestType);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.getInvoiceRequestType:");
            t.printStackTrace();
        }
      // The success and error URL setters are registered as two independent descriptors, and
      // nothing here relates their values.
      try {
    ParameterDescriptor pNewInvoiceRequestSuccessURLParam=new ParameterDescriptor();
    pNewInvoiceRequestSuccessURLParam.setName("pNewInvoiceRequestSuccessURL");
    pNewInvoiceRequestSuccessURLParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setNewInvoiceRequestSuccessURL.param0.shortDescription"));
    MethodDescriptor setNewInvoiceRequestSuccessURL=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setNewInvoiceRequestSuccessURL",new String[]{"java.lang.String"},null), new ParameterDescriptor[] {pNewInvoiceRequestSuccessURLParam});
    setNewInvoiceRequestSuccessURL.setExpert(false);
    setNewInvoiceRequestSuccessURL.setHidden(false);
    setNewInvoiceRequestSuccessURL.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setNewInvoiceRequestSuccessURL.shortDescription"));
    map.put(methodSignature(setNewInvoiceRequestSuccessURL.getMethod()), setNewInvoiceRequestSuccessURL);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.setNewInvoiceRequestSuccessURL:");
          t.printStackTrace();
      }
      try {
            // Hidden like every getter in this method, so tools listing visible methods show only
            // the setter side of this value.
            MethodDescriptor getNewInvoiceRequestSuccessURL=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getNewInvoiceRequestSuccessURL",null,null));
    getNewInvoiceRequestSuccessURL.setExpert(false);
    getNewInvoiceRequestSuccessURL.setHidden(true);
    map.put(methodSignature(getNewInvoiceRequestSuccessURL.getMethod()), getNewInvoiceRequestSuccessURL);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.getNewInvoiceRequestSuccessURL:");
            t.printStackTrace();
        }
      try {
    ParameterDescriptor pNewInvoiceRequestErrorURLParam=new ParameterDescriptor();
    pNewInvoiceRequestErrorURLParam.setName("pNewInvoiceRequestErrorURL");
    pNewInvoiceRequestErrorURLParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setNewInvoiceRequestErrorURL.param0.shortDescription"));
    MethodDescriptor setNewInvoiceRequestErrorURL=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setNewInvoiceRequestErrorURL",new String[]{"java.lang.String"},null), new ParameterDescriptor[] {pNewInvoiceRequestErrorURLParam});
    setNewInvoiceRequestErrorURL.setExpert(false);
    setNewInvoiceRequestErrorURL.setHidden(false);
    setNewInvoiceRequestErrorURL.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setNewInvoiceRequestErrorURL.shortDescription"));
    map.put(methodSignature(setNewInvoiceRequestErrorURL.getMethod()), setNewInvoiceRequestErrorURL);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.setNewInvoiceRequestErrorURL:");
          t.printStackTrace();
      }
      try {
            MethodDescriptor getNewInvoiceRequestErrorURL=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getNewInvoiceRequestErrorURL",null,null));
    getNewInvoiceRequestErrorURL.setExpert(false);
    getNewInvoiceRequestErrorURL.setHidden(true);
    map.put(methodSignature(getNewInvoiceRequestErrorURL.getMethod()), getNewInvoiceRequestErrorURL);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.getNewInvoiceRequestErrorURL:");
            t.printStackTrace();
        }
      // setInvoiceRequest takes atg.commerce.order.InvoiceRequest, from the parent package rather
      // than this one, so its type-name string must carry that package prefix for the lookup to
      // match.
      try {
    ParameterDescriptor pInvoiceRequestParam=new ParameterDescriptor();
    pInvoiceRequestParam.setName("pInvoiceRequest");
    pInvoiceRequestParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setInvoiceRequest.param0.shortDescription"));
    MethodDescriptor setInvoiceRequest=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setInvoiceRequest",new String[]{"atg.commerce.order.InvoiceRequest"},null), new ParameterDescriptor[] {pInvoiceRequestParam});
    setInvoiceRequest.setExpert(false);
    setInvoiceRequest.setHidden(false);
    setInvoiceRequest.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setInvoiceRequest.shortDescription"));
    map.put(methodSignature(setInvoiceRequest.getMethod()), setInvoiceRequest);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.setInvoiceRequest:");
          t.printStackTrace();
      }
      try {
            MethodDescriptor getInvoiceRequest=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getInvoiceRequest",null,null));
    getInvoiceRequest.setExpert(false);
    getInvoiceRequest.setHidden(true);
    map.put(methodSignature(getInvoiceRequest.getMethod()), getInvoiceRequest);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.getInvoiceRequest:");
            t.printStackTrace();
        }
      // The billing address property name is a String setter like the URL setters. Its descriptor
      // records only the parameter type, not which names are acceptable.
      try {
    ParameterDescriptor pBillingAddressPropertyNameParam=new ParameterDescriptor();
    pBillingAddressPropertyNameParam.setName("pBillingAddressPropertyName");
    pBillingAddressPropertyNameParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setBillingAddressPropertyName.param0.shortDescription"));
    MethodDescriptor setBillingAddressPropertyName=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setBillingAddressPropertyName",new String[]{"java.lang.String"},null), new ParameterDescriptor[] {pBillingAddressPropertyNameParam});
    setBillingAddressPropertyName.setExpert(false);
    setBillingAddressPropertyName.setHidden(false);
    setBillingAddressPropertyName.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setBillingAddressPropertyName.shortDescription"));
    map.put(methodSignature(setBillingAddressPropertyName.getMethod()), setBillingAddressPropertyName);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.setBillingAddressPropertyName:");
          t.printStackTrace();
      }
      try {
            MethodDescriptor getBillingAddressPropertyName=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getBillingAddressPropertyName",null,null));
    getBillingAddressPropertyName.setExpert(false);
    getBillingAddressPropertyName.setHidden(true);
    map.put(methodSignature(getBillingAddressPropertyName.getMethod()), getBillingAddressPropertyName);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.getBillingAddressPropertyName:");
            t.printStackTrace();
        }
      try {
    ParameterDescriptor pInvoiceRequestPropertiesParam=new ParameterDescriptor();
    pInvoiceRequestPropertiesParam.setName("pInvoiceRequestProperties");
    pInvoiceRequestPropertiesParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setInvoiceRequestProperties.param0.shortDescription"));
    // java.util.Properties is the declared parameter type here. The descriptor records the type
    // only, not any keys the properties are expected to hold.
    MethodDescriptor setInvoiceRequestProperties=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setInvoiceRequestProperties",new String[]{"java.util.Properties"},null), new ParameterDescriptor[] {pInvoiceRequestPropertiesParam});
    setInvoiceRequestProperties.setExpert(false);
    setInvoiceRequestProperties.setHidden(false);
    setInvoiceRequestProperties.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.setInvoiceRequestProperties.shortDescription"));
    map.put(methodSignature(setInvoiceRequestProperties.getMethod()), setInvoiceRequestProperties);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.setInvoiceRequestProperties:");
          t.printStackTrace();
      }
      try {
            MethodDescriptor getInvoiceRequestProperties=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getInvoiceRequestProperties",null,null));
    getInvoiceRequestProperties.setExpert(false);
    getInvoiceRequestProperties.setHidden(true);
    map.put(methodSignature(getInvoiceRequestProperties.getMethod()), getInvoiceRequestProperties);
        } catch (Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.getInvoiceRequestProperties:");
            t.printStackTrace();
        }
      // Each request-taking method gets two parameter descriptors, param0 for the request and
      // param1 for the response. They are listed in the same order as the type names passed to
      // methodReferenceFor, and the ParameterDescriptor array has to keep that order.
      try {
    ParameterDescriptor pRequestParam=new ParameterDescriptor();
    pRequestParam.setName("pRequest");
    pRequestParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.handleNewInvoiceRequest.param0.shortDescription"));
     // pRequestParam and pResponseParam are declared inside each try block, which lets the three
     // blocks that follow reuse the same local names.
     ParameterDescriptor pResponseParam=new ParameterDescriptor();
    pResponseParam.setName("pResponse");
    pResponseParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.handleNewInvoiceRequest.param1.shortDescription"));
    // The two parameter types are atg.servlet.DynamoHttpServletRequest and
    // atg.servlet.DynamoHttpServletResponse, in that order. A method with the same name but other
    // types would not be found under this reference.
    MethodDescriptor handleNewInvoiceRequest=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"handleNewInvoiceRequest",new String[]{"atg.servlet.DynamoHttpServletRequest","atg.servlet.DynamoHttpServletResponse"},null), new ParameterDescriptor[] {pRequestParam,pResponseParam});
    handleNewInvoiceRequest.setExpert(false);
    // Hidden, and unlike the setters it gets no method short description; only its two parameters
    // are described.
    handleNewInvoiceRequest.setHidden(true);
    map.put(methodSignature(handleNewInvoiceRequest.getMethod()), handleNewInvoiceRequest);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.handleNewInvoiceRequest:");
          t.printStackTrace();
      }
      // preCreateInvoiceRequest, postCreateInvoiceRequest and createInvoiceRequest take the same
      // two parameter types as handleNewInvoiceRequest, so their map keys differ only through the
      // method name in the signature.
      try {
    ParameterDescriptor pRequestParam=new ParameterDescriptor();
    pRequestParam.setName("pRequest");
    pRequestParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.preCreateInvoiceRequest.param0.shortDescription"));
     ParameterDescriptor pResponseParam=new ParameterDescriptor();
    pResponseParam.setName("pResponse");
    pResponseParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.preCreateInvoiceRequest.param1.shortDescription"));
    MethodDescriptor preCreateInvoiceRequest=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"preCreateInvoiceRequest",new String[]{"atg.servlet.DynamoHttpServletRequest","atg.servlet.DynamoHttpServletResponse"},null), new ParameterDescriptor[] {pRequestParam,pResponseParam});
    preCreateInvoiceRequest.setExpert(false);
    preCreateInvoiceRequest.setHidden(true);
    map.put(methodSignature(preCreateInvoiceRequest.getMethod()), preCreateInvoiceRequest);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.preCreateInvoiceRequest:");
          t.printStackTrace();
      }
      try {
    ParameterDescriptor pRequestParam=new ParameterDescriptor();
    pRequestParam.setName("pRequest");
    pRequestParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.postCreateInvoiceRequest.param0.shortDescription"));
     ParameterDescriptor pResponseParam=new ParameterDescriptor();
    pResponseParam.setName("pResponse");
    pResponseParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.postCreateInvoiceRequest.param1.shortDescription"));
    MethodDescriptor postCreateInvoiceRequest=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"postCreateInvoiceRequest",new String[]{"atg.servlet.DynamoHttpServletRequest","atg.servlet.DynamoHttpServletResponse"},null), new ParameterDescriptor[] {pRequestParam,pResponseParam});
    postCreateInvoiceRequest.setExpert(false);
    postCreateInvoiceRequest.setHidden(true);
    map.put(methodSignature(postCreateInvoiceRequest.getMethod()), postCreateInvoiceRequest);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.postCreateInvoiceRequest:");
          t.printStackTrace();
      }
      // Last of the four hidden request-taking methods. Its parameter texts come from its own
      // param0 and param1 keys rather than from the keys of the blocks above.
      try {
    ParameterDescriptor pRequestParam=new ParameterDescriptor();
    pRequestParam.setName("pRequest");
    pRequestParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.createInvoiceRequest.param0.shortDescription"));
     ParameterDescriptor pResponseParam=new ParameterDescriptor();
    pResponseParam.setName("pResponse");
    pResponseParam.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.createInvoiceRequest.param1.shortDescription"));
    MethodDescriptor createInvoiceRequest=new MethodDescriptor(methodReferenceFor(CreateInvoiceRequestFormHandler.class,"createInvoiceRequest",new String[]{"atg.servlet.DynamoHttpServletRequest","atg.servlet.DynamoHttpServletResponse"},null), new ParameterDescriptor[] {pRequestParam,pResponseParam});
    createInvoiceRequest.setExpert(false);
    createInvoiceRequest.setHidden(true);
    map.put(methodSignature(createInvoiceRequest.getMethod()), createInvoiceRequest);
      } catch (Throwable t) {
          System.err.println("Error adding method descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.createInvoiceRequest:");
          t.printStackTrace();
      }
        // The map holds every method descriptor built here whose try block succeeded, 22 when
        // nothing fails. The merge helper's returned array becomes the cache, and a null return
        // leaves the field null so getMethodDescriptors regenerates on its next call.
        methodDescriptors = mergeSuperclassMethodBeanInfos(CreateInvoiceRequestFormHandler.class, mbi, map);
    }
    
    /**
     * Builds one PropertyDescriptor for each read/write pair, keyed in the map by property name.
     * Every property here is visible, non-expert, unbound, unconstrained and has no editor class.
     */
    private void generatePropertyDescriptorData() {
        CreateInvoiceRequestFormHandlerBeanInfo mbi = getCreateInvoiceRequestFormHandlerBeanInfo();
        ConcurrentHashMap map = new ConcurrentHashMap<String, PropertyDescriptor>();
      try {
    // Here methodReferenceFor receives a return-type name as its fourth argument: the property
    // type for the getter and void for the setter. The java.beans.PropertyDescriptor constructor
    // throws IntrospectionException when the getter's return type and the setter's parameter type
    // disagree, and the catch below reports it.
    PropertyDescriptor newInvoiceRequestErrorURL=new PropertyDescriptor("newInvoiceRequestErrorURL",methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getNewInvoiceRequestErrorURL",null,"java.lang.String"), methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setNewInvoiceRequestErrorURL",new String[]{"java.lang.String"},"void"));
    // setBound(false) advertises no PropertyChangeEvent when the value changes, and
    // setConstrained(false) advertises no veto support.
    newInvoiceRequestErrorURL.setBound(false);
    newInvoiceRequestErrorURL.setConstrained(false);
    // A null editor class leaves editor selection to whatever default lookup the caller performs.
    newInvoiceRequestErrorURL.setPropertyEditorClass(null);
    newInvoiceRequestErrorURL.setExpert(false);
    newInvoiceRequestErrorURL.setHidden(false);
    newInvoiceRequestErrorURL.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.newInvoiceRequestErrorURL.shortDescription"));
    // getName() returns the first constructor argument, so the key is the literal property name,
    // newInvoiceRequestErrorURL in this block.
    map.put(newInvoiceRequestErrorURL.getName(), newInvoiceRequestErrorURL);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.newInvoiceRequestErrorURL:");
          t.printStackTrace();
      }
      try {
    // Same shape as the error URL property. The getter and setter names use the capitalised form
    // of the property name, as the PropertyDescriptor pairing expects.
    PropertyDescriptor newInvoiceRequestSuccessURL=new PropertyDescriptor("newInvoiceRequestSuccessURL",methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getNewInvoiceRequestSuccessURL",null,"java.lang.String"), methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setNewInvoiceRequestSuccessURL",new String[]{"java.lang.String"},"void"));
    newInvoiceRequestSuccessURL.setBound(false);
    newInvoiceRequestSuccessURL.setConstrained(false);
    newInvoiceRequestSuccessURL.setPropertyEditorClass(null);
    newInvoiceRequestSuccessURL.setExpert(false);
    newInvoiceRequestSuccessURL.setHidden(false);
    newInvoiceRequestSuccessURL.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.newInvoiceRequestSuccessURL.shortDescription"));
    map.put(newInvoiceRequestSuccessURL.getName(), newInvoiceRequestSuccessURL);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.newInvoiceRequestSuccessURL:");
          t.printStackTrace();
      }
      try {
    // The container property uses PaymentGroupMapContainer both as the getter's return type and as
    // the setter's parameter type, so the pair passes the constructor's type check.
    PropertyDescriptor container=new PropertyDescriptor("container",methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getContainer",null,"atg.commerce.order.purchase.PaymentGroupMapContainer"), methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setContainer",new String[]{"atg.commerce.order.purchase.PaymentGroupMapContainer"},"void"));
    container.setBound(false);
    container.setConstrained(false);
    container.setPropertyEditorClass(null);
    container.setExpert(false);
    container.setHidden(false);
    container.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.container.shortDescription"));
    map.put(container.getName(), container);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.container:");
          t.printStackTrace();
      }
      try {
    // invoiceRequestType and invoiceRequestName, further down, are both String properties kept
    // under different map keys, so neither replaces the other.
    PropertyDescriptor invoiceRequestType=new PropertyDescriptor("invoiceRequestType",methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getInvoiceRequestType",null,"java.lang.String"), methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setInvoiceRequestType",new String[]{"java.lang.String"},"void"));
    invoiceRequestType.setBound(false);
    invoiceRequestType.setConstrained(false);
    invoiceRequestType.setPropertyEditorClass(null);
    invoiceRequestType.setExpert(false);
    invoiceRequestType.setHidden(false);
    invoiceRequestType.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.invoiceRequestType.shortDescription"));
    map.put(invoiceRequestType.getName(), invoiceRequestType);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.invoiceRequestType:");
          t.printStackTrace();
      }
      try {
    // This boolean property is read through isAddToContainer rather than a get method. Its
    // return-type string boolean must agree with the setter's boolean parameter for the
    // constructor to accept the pair.
    PropertyDescriptor addToContainer=new PropertyDescriptor("addToContainer",methodReferenceFor(CreateInvoiceRequestFormHandler.class,"isAddToContainer",null,"boolean"), methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setAddToContainer",new String[]{"boolean"},"void"));
    addToContainer.setBound(false);
    addToContainer.setConstrained(false);
    addToContainer.setPropertyEditorClass(null);
    addToContainer.setExpert(false);
    addToContainer.setHidden(false);
    addToContainer.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.addToContainer.shortDescription"));
    map.put(addToContainer.getName(), addToContainer);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.addToContainer:");
          t.printStackTrace();
      }
      try {
    // Pairs getInvoiceRequest with setInvoiceRequest on atg.commerce.order.InvoiceRequest; the
    // property name invoiceRequest is also its map key.
    PropertyDescriptor invoiceRequest=new PropertyDescriptor("invoiceRequest",methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getInvoiceRequest",null,"atg.commerce.order.InvoiceRequest"), methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setInvoiceRequest",new String[]{"atg.commerce.order.InvoiceRequest"},"void"));
    invoiceRequest.setBound(false);
    invoiceRequest.setConstrained(false);
    invoiceRequest.setPropertyEditorClass(null);
    invoiceRequest.setExpert(false);
    invoiceRequest.setHidden(false);
    invoiceRequest.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.invoiceRequest.shortDescription"));
    map.put(invoiceRequest.getName(), invoiceRequest);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.invoiceRequest:");
          t.printStackTrace();
      }
      try {
    // A Properties-typed property. The descriptor exposes the whole object as one value, without
    // describing its entries.
    PropertyDescriptor invoiceRequestProperties=new PropertyDescriptor("invoiceRequestProperties",methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getInvoiceRequestProperties",null,"java.util.Properties"), methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setInvoiceRequestProperties",new String[]{"java.util.Properties"},"void"));
    invoiceRequestProperties.setBound(false);
    invoiceRequestProperties.setConstrained(false);
    invoiceRequestProperties.setPropertyEditorClass(null);
    invoiceRequestProperties.setExpert(false);
    invoiceRequestProperties.setHidden(false);
    invoiceRequestProperties.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.invoiceRequestProperties.shortDescription"));
    map.put(invoiceRequestProperties.getName(), invoiceRequestProperties);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.invoiceRequestProperties:");
          t.printStackTrace();
      }
      try {
    // The property's own value is a String naming another property. The descriptor treats it as
    // plain text with no editor.
    PropertyDescriptor billingAddressPropertyName=new PropertyDescriptor("billingAddressPropertyName",methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getBillingAddressPropertyName",null,"java.lang.String"), methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setBillingAddressPropertyName",new String[]{"java.lang.String"},"void"));
    billingAddressPropertyName.setBound(false);
    billingAddressPropertyName.setConstrained(false);
    billingAddressPropertyName.setPropertyEditorClass(null);
    billingAddressPropertyName.setExpert(false);
    billingAddressPropertyName.setHidden(false);
    billingAddressPropertyName.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.billingAddressPropertyName.shortDescription"));
    map.put(billingAddressPropertyName.getName(), billingAddressPropertyName);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.billingAddressPropertyName:");
          t.printStackTrace();
      }
      try {
    // Ninth and last property block. A put with an existing name would replace the earlier entry,
    // but all nine names here differ.
    PropertyDescriptor invoiceRequestName=new PropertyDescriptor("invoiceRequestName",methodReferenceFor(CreateInvoiceRequestFormHandler.class,"getInvoiceRequestName",null,"java.lang.String"), methodReferenceFor(CreateInvoiceRequestFormHandler.class,"setInvoiceRequestName",new String[]{"java.lang.String"},"void"));
    invoiceRequestName.setBound(false);
    invoiceRequestName.setConstrained(false);
    invoiceRequestName.setPropertyEditorClass(null);
    invoiceRequestName.setExpert(false);
    invoiceRequestName.setHidden(false);
    invoiceRequestName.setShortDescription(mResourceBundle.getString("CreateInvoiceRequestFormHandler.invoiceRequestName.shortDescription"));
    map.put(invoiceRequestName.getName(), invoiceRequestName);
      } catch (Throwable t) {
          System.err.println("Error adding property descriptor atg.commerce.order.purchase.CreateInvoiceRequestFormHandler.invoiceRequestName:");
          t.printStackTrace();
      }
        // Passes the nine property descriptors built here, minus any whose block failed, to the
        // superclass merge; its result becomes the cache, and a null result makes the next
        // getPropertyDescriptors call generate again.
        propertyDescriptors = mergeSuperclassPropertyBeanInfos(CreateInvoiceRequestFormHandler.class, mbi, map);
    }
    
    /**
     * Generates only while the static field is null; later calls return the cached descriptor
     * without touching the bundle.
     */
    public BeanDescriptor getBeanDescriptor() {
        if (beanDescriptor == null) {
            generateBeanDescriptorData();
        }
        return beanDescriptor;
    }
    
    /**
     * Replaces the shared static descriptor for every instance. Passing null makes the next
     * getBeanDescriptor call rebuild it from the bundle.
     */
    public void setBeanDescriptor(BeanDescriptor pBeanDescriptor) {
        beanDescriptor = pBeanDescriptor;
    }
    
    /**
     * Checks and fills the static cache without locking, so concurrent first calls may each run
     * the generator, and the last assignment is the one kept.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        if (eventSetDescriptors == null) {
            generateEventSetDescriptorData();
        }
        return eventSetDescriptors;
    }
    
    /**
     * Overwrites the cached event sets for all instances. A null argument sends the next getter
     * call back through the superclass merge.
     */
    public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors) {
        eventSetDescriptors = pEventSetDescriptors;
    }
    
    /**
     * The returned array is the cached one itself, so every caller receives the same array
     * instance until a setter replaces it.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if (methodDescriptors == null) {
            generateMethodDescriptorData();
        }
        return methodDescriptors;
    }
    
    /**
     * Any array set here is returned as-is by getMethodDescriptors; the generator runs again only
     * if null is passed.
     */
    public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors) {
        methodDescriptors = pMethodDescriptors;
    }
    
    /**
     * Generates on first use through generatePropertyDescriptorData, which loads the bundle first
     * through getCreateInvoiceRequestFormHandlerBeanInfo.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (propertyDescriptors == null) {
            generatePropertyDescriptorData();
        }
        return propertyDescriptors;
    }
    
    /**
     * Replaces the shared property cache for every instance. Setting null makes the next
     * getPropertyDescriptors call rebuild all nine local descriptors and merge them again.
     */
    public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors) {
        propertyDescriptors = pPropertyDescriptors;
    }
}
