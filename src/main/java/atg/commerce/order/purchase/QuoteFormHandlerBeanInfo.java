/*
 * Builds and caches the JavaBeans metadata for QuoteFormHandler: a bean descriptor, method
 * descriptors, property descriptors and event sets, with display text read from a shared resource
 * bundle. Each public getter checks a static cache and, on first use, runs a matching private
 * generate method. That method makes sure the bundle and a singleton instance exist, builds its
 * entries one try block at a time into a map, and passes the map to an inherited merge helper
 * whose result becomes the cache. Because every cache is static, generated results and anything
 * passed to the setters are shared by all instances.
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
 * Declares no instance fields: every field it reads or writes is static, so the singleton in
 * mBeanInfo and any other instance see the same descriptors. The four public getters are the entry
 * points. The private generate methods run lazily behind them and rely on the resource bundle
 * being loaded first.
 */
public class QuoteFormHandlerBeanInfo extends GeneratedBeanInfo
{

  //-------------------------------------
  //	Class version string
  //-------------------------------------

  /** Class version string. */
  public static String beanInfoGeneratorVersion = "$Id$";

  //-------------------------------------
  //	member variables
  //-------------------------------------

  static QuoteFormHandlerBeanInfo mBeanInfo;

  /**
   * Cached bean descriptor. It stays null until getBeanDescriptor runs generateBeanDescriptorData
   * or setBeanDescriptor stores a value. Being static, one value serves every instance.
   */
  static BeanDescriptor beanDescriptor;

  /**
   * Cached event-set descriptors, taken from the merge result in generateEventSetDescriptorData.
   * While it is null, each call to getEventSetDescriptors rebuilds it.
   */
  static EventSetDescriptor [ ] eventSetDescriptors;

  /**
   * Cached method descriptors: the 46 locally described QuoteFormHandler methods plus whatever the
   * superclass merge adds. Null means not yet built, and getMethodDescriptors then rebuilds every
   * local entry from scratch.
   */
  static MethodDescriptor [ ] methodDescriptors;

  /**
   * Cached property descriptors, built from 13 local getter and setter pairs and merged with
   * superclass data. Null triggers regeneration in getPropertyDescriptors.
   */
  static PropertyDescriptor [ ] propertyDescriptors;

  /**
   * Source of every short description and of the icon value. It must be non-null before any
   * generate method calls getString, which is why each generate method first calls
   * getQuoteFormHandlerBeanInfo.
   */
  static ResourceBundle mResourceBundle;

  /**
   * Loads the descriptor text bundle once and returns it. It is synchronized on the class, so
   * concurrent first callers cannot both assign the field. If the named bundle cannot be found,
   * ResourceBundle.getBundle throws MissingResourceException. That exception reaches the generate
   * method and then the public getter, because this call sits outside the per-entry try blocks.
   */
  private static synchronized ResourceBundle _initResourceBundle ()
  {
    // Only the first successful call performs the lookup. Later calls return the same bundle
    // object without calling getBundle again.
    if ( mResourceBundle == null )
      mResourceBundle  = ResourceBundle.getBundle ( 
        "atg.commerce.order.purchase.PurchaseBeanInfoResources" );
    // Callers in this class ignore the returned value and read the static field directly, so the
    // assignment above is what matters.
    return mResourceBundle;
  }

  /**
   * Returns the shared instance that the generate methods pass to the merge helpers, creating it
   * on first use. Its side effect matters as much as its result: it guarantees mResourceBundle is
   * loaded before the caller reads any description string.
   */
  private QuoteFormHandlerBeanInfo getQuoteFormHandlerBeanInfo ()
  {
    // This must run before any getString call in the generate methods. Otherwise mResourceBundle
    // could still be null and the first lookup would throw NullPointerException. In the method and
    // property generators that exception would be caught per entry, so every entry would be
    // reported to standard error and skipped.
    _initResourceBundle ();
    
    // The singleton is created outside the synchronized bundle loader. The new object carries no
    // state of its own, because all descriptor fields are static.
    if ( mBeanInfo == null )
      mBeanInfo = new QuoteFormHandlerBeanInfo ();
    return mBeanInfo;
  }

  /**
   * Builds the bean-level descriptor: target class, display flags, short description, two category
   * values and an icon. It then lets the superclass merge add inherited attribute data. Unlike the
   * other generators it has no try block, so a missing bundle key here throws
   * MissingResourceException straight out of getBeanDescriptor.
   */
  private void generateBeanDescriptorData ()
  {
    // This local name shadows the static mBeanInfo field but holds the same singleton, so the
    // calls below act on the shared instance.
    QuoteFormHandlerBeanInfo mBeanInfo = getQuoteFormHandlerBeanInfo ();
    // Assigns the static cache directly, before the remaining attributes are set. The descriptor
    // describes QuoteFormHandler, the bean, not this BeanInfo class.
    beanDescriptor  =  new BeanDescriptor (atg.commerce.order.purchase.QuoteFormHandler.class);
    // Neither expert nor hidden, so tools that filter on these flags list the bean in their
    // default view.
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    // Keys in this class follow the pattern QuoteFormHandler.<feature>.shortDescription. For
    // example, the feature orderId gives QuoteFormHandler.orderId.shortDescription. A missing key
    // makes getString throw MissingResourceException.
    beanDescriptor.setShortDescription( mResourceBundle.getString ( 
      "QuoteFormHandler.shortDescription" ));
    // Named attribute values stored with setValue. A reader retrieves them with getValue and the
    // same literal names, so renaming a name here breaks those lookups.
    beanDescriptor.setValue("functionalComponentCategory", "Form Handlers" );
    beanDescriptor.setValue("featureComponentCategory", "Quoting" );
    // The icon value comes from the bundle rather than a literal, so it goes through the same
    // locale lookup as the description text.
    beanDescriptor.setValue("icon", mResourceBundle.getString ( 
      "QuoteFormHandler.icon" ));
    // setBeanDescriptor writes the static field, which already holds this object, so this stores
    // the same reference again. Going through the singleton means the merge below receives an
    // instance whose bean descriptor is already set.
    mBeanInfo.setBeanDescriptor( beanDescriptor );
    // Inherited merge step. It receives the handler class and the singleton whose bean descriptor
    // was just stored, so it must run after setBeanDescriptor.
    mergeSuperclassAttributeBeanInfos
      (atg.commerce.order.purchase.QuoteFormHandler.class, mBeanInfo );
  }

  /**
   * Produces the event-set descriptors without declaring any for QuoteFormHandler itself. The map
   * passed to the merge helper is empty, so whatever the cache ends up holding comes from the
   * merge.
   */
  private void generateEventSetDescriptorData ()
  {
    QuoteFormHandlerBeanInfo mBeanInfo = getQuoteFormHandlerBeanInfo ();
    // Left empty. The method and property generators fill an equivalent raw map before merging.
    ConcurrentHashMap eventSetDescriptorsMap = 
      new ConcurrentHashMap ();
    // The merge result goes straight into the static cache that getEventSetDescriptors returns.
    eventSetDescriptors = 
      mergeSuperclassEventSetBeanInfos 
        ( atg.commerce.order.purchase.QuoteFormHandler.class, mBeanInfo, 
        eventSetDescriptorsMap );
  }

  /**
   * Describes 46 QuoteFormHandler methods: 13 getters, 13 setters, and a pre, handle, core and
   * post method for each of five operations (request, requote, accept, reject, complete). Each
   * entry is built in its own try block. A failure such as a missing bundle key or an unresolved
   * method prints a message and stack trace to standard error, and the remaining entries are still
   * added. The filled map is then merged with superclass data into methodDescriptors.
   */
  private void generateMethodDescriptorData ()
  {
    // The singleton is fetched first so that the bundle is loaded before any block reads from it,
    // and so it can be passed to the merge at the end.
    QuoteFormHandlerBeanInfo qbi = getQuoteFormHandlerBeanInfo ();
    // Keyed by methodSignature of each resolved Method, so two blocks describing the same method
    // collapse into one entry, the later put replacing the earlier. ConcurrentHashMap rejects null
    // keys and values, so a null signature throws inside the try block and drops only that entry.
    ConcurrentHashMap methodDescriptorsMap = 
      new ConcurrentHashMap ();


      //---    store of method setOrderId

      try
      {
        // One slot per declared parameter. The array length and slot order must match the
        // parameter type list passed to methodReferenceFor below, because MethodDescriptor pairs
        // parameter descriptors with parameters by position.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        // Parameter descriptors carry only a display name and a short description here.
        ParameterDescriptor  setOrderId = 
          new ParameterDescriptor ();
        // The display name is metadata only. Bundle keys refer to the parameter by position
        // (param0, param1 and so on), not by this name.
        setOrderId.setName( "pOrderId" );
        // The key here is QuoteFormHandler.setOrderId.param0.shortDescription. The index in the
        // key counts from zero and matches the array slot the descriptor goes into.
        setOrderId.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setOrderId.param0.shortDescription" ));
        parameters[ 0 ] = setOrderId;

        // Resolves setOrderId with one java.lang.String parameter on QuoteFormHandler through the
        // inherited helper, passing type names as strings and null for the return type. If the
        // lookup throws, control jumps to the catch and only this method is left out of the map.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setOrderId",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        // Setter entries are visible, and among the accessor entries only the setters get a
        // method-level short description. The getter entries are hidden and have none.
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setOrderId.shortDescription" ));
        // The key is taken from the Method wrapped by this descriptor, so it matches exactly the
        // overload that was resolved.
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        // This is how every block in this method fails: print the method name to standard error,
        // print the stack trace, and continue with the next block. Because Throwable is caught,
        // errors such as NoClassDefFoundError are also contained here and never reach
        // getMethodDescriptors.
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setOrderId:" );
        t.printStackTrace ( );
      }

      //---   store of method getOrderId

      try
      {
        // Getter entries use the MethodDescriptor constructor without parameter descriptors, and
        // pass null where setter entries pass a type list.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getOrderId",  
                                null, null ) );
        mde.setExpert ( false );
        // Hidden as a plain method, although getOrderId is still exposed as the read method of the
        // visible orderId property built in generatePropertyDescriptorData.
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getOrderId:" );
        t.printStackTrace ( );
      }

      //---   store of method getNote

      try
      {
        // getNote follows the same hidden, undescribed getter shape. Its counterpart setNote comes
        // next.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getNote",  
                                null, null ) );
        mde.setExpert ( false );
        // Hidden, like every getter entry in this method. All 13 getters are set this way.
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getNote:" );
        t.printStackTrace ( );
      }

      //---    store of method setNote

      try
      {
        // setNote takes a single String, described as pNote. The same pattern yields the keys
        // QuoteFormHandler.setNote.param0.shortDescription and
        // QuoteFormHandler.setNote.shortDescription.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setNote = 
          new ParameterDescriptor ();
        setNote.setName( "pNote" );
        setNote.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setNote.param0.shortDescription" ));
        parameters[ 0 ] = setNote;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setNote",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        mde.setExpert ( false );
        // Visible, so a tool listing methods shows setNote together with its bundle description.
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setNote.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setNote:" );
        t.printStackTrace ( );
      }

      //---   store of method getQuoteSuccessURL

      try
      {
        // The URL accessors come in success and error pairs for five operations: quote, requote,
        // acceptQuote, rejectQuote and completeQuote. Each getter is hidden and each setter
        // visible, and each pair also backs a visible property descriptor built later.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getQuoteSuccessURL",  
                                null, null ) );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getQuoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---    store of method setQuoteSuccessURL

      try
      {
        // This has the same single-String setter shape as setOrderId. Only the method name,
        // parameter name, bundle keys and error message differ, and all four must change together
        // when copying this block for a new setter.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setQuoteSuccessURL = 
          new ParameterDescriptor ();
        setQuoteSuccessURL.setName( "pQuoteSuccessURL" );
        setQuoteSuccessURL.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setQuoteSuccessURL.param0.shortDescription" ));
        parameters[ 0 ] = setQuoteSuccessURL;

        // The parameter type is given as a fully qualified name string. If the declared type on
        // QuoteFormHandler differs, this lookup throws and only this entry is dropped.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setQuoteSuccessURL",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setQuoteSuccessURL.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setQuoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---   store of method getQuoteErrorURL

      try
      {
        // Pairs with setQuoteErrorURL below. Both are looked up by name on QuoteFormHandler, so
        // renaming either method there makes its block fail at runtime and drop only its own
        // entry.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getQuoteErrorURL",  
                                null, null ) );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getQuoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---    store of method setQuoteErrorURL

      try
      {
        // setQuoteErrorURL completes the quote success and error pair. Its keys follow the setter
        // pattern with param0 for the single argument.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setQuoteErrorURL = 
          new ParameterDescriptor ();
        setQuoteErrorURL.setName( "pQuoteErrorURL" );
        setQuoteErrorURL.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setQuoteErrorURL.param0.shortDescription" ));
        parameters[ 0 ] = setQuoteErrorURL;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setQuoteErrorURL",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setQuoteErrorURL.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setQuoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---   store of method getRequoteSuccessURL

      try
      {
        // The requote URL pair begins here, in the same getter-then-setter order as the quote pair
        // above.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getRequoteSuccessURL",  
                                null, null ) );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getRequoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---    store of method setRequoteSuccessURL

      try
      {
        // setRequoteSuccessURL, visible and described. Its parameter is named pRequoteSuccessURL,
        // and the bundle key for that parameter uses param0.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setRequoteSuccessURL = 
          new ParameterDescriptor ();
        setRequoteSuccessURL.setName( "pRequoteSuccessURL" );
        setRequoteSuccessURL.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setRequoteSuccessURL.param0.shortDescription" ));
        parameters[ 0 ] = setRequoteSuccessURL;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setRequoteSuccessURL",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setRequoteSuccessURL.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setRequoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---   store of method getRequoteErrorURL

      try
      {
        // getRequoteErrorURL, hidden. The order of blocks does not change any map key, because
        // keys come from signatures.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getRequoteErrorURL",  
                                null, null ) );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getRequoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---    store of method setRequoteErrorURL

      try
      {
        // setRequoteErrorURL finishes the requote pair. A missing key here drops only this setter,
        // not the requoteErrorURL property, which is built from its own keys.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setRequoteErrorURL = 
          new ParameterDescriptor ();
        setRequoteErrorURL.setName( "pRequoteErrorURL" );
        setRequoteErrorURL.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setRequoteErrorURL.param0.shortDescription" ));
        parameters[ 0 ] = setRequoteErrorURL;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setRequoteErrorURL",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setRequoteErrorURL.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setRequoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---   store of method getAcceptQuoteSuccessURL

      try
      {
        // The acceptQuote URL pair starts here and repeats the hidden-getter, visible-setter
        // arrangement.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getAcceptQuoteSuccessURL",  
                                null, null ) );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getAcceptQuoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---    store of method setAcceptQuoteSuccessURL

      try
      {
        // setAcceptQuoteSuccessURL. Its short description key is
        // QuoteFormHandler.setAcceptQuoteSuccessURL.shortDescription, and its parameter key adds
        // .param0 before .shortDescription.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setAcceptQuoteSuccessURL = 
          new ParameterDescriptor ();
        setAcceptQuoteSuccessURL.setName( "pAcceptQuoteSuccessURL" );
        setAcceptQuoteSuccessURL.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setAcceptQuoteSuccessURL.param0.shortDescription" ));
        parameters[ 0 ] = setAcceptQuoteSuccessURL;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setAcceptQuoteSuccessURL",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setAcceptQuoteSuccessURL.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setAcceptQuoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---   store of method getAcceptQuoteErrorURL

      try
      {
        // getAcceptQuoteErrorURL resolves with no parameter list, like every getter block.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getAcceptQuoteErrorURL",  
                                null, null ) );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getAcceptQuoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---    store of method setAcceptQuoteErrorURL

      try
      {
        // setAcceptQuoteErrorURL, the last of the acceptQuote URL accessors.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setAcceptQuoteErrorURL = 
          new ParameterDescriptor ();
        setAcceptQuoteErrorURL.setName( "pAcceptQuoteErrorURL" );
        setAcceptQuoteErrorURL.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setAcceptQuoteErrorURL.param0.shortDescription" ));
        parameters[ 0 ] = setAcceptQuoteErrorURL;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setAcceptQuoteErrorURL",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setAcceptQuoteErrorURL.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setAcceptQuoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---   store of method getRejectQuoteSuccessURL

      try
      {
        // The rejectQuote URL pair follows the same layout as the other URL pairs.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getRejectQuoteSuccessURL",  
                                null, null ) );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getRejectQuoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---    store of method setRejectQuoteSuccessURL

      try
      {
        // setRejectQuoteSuccessURL, a visible setter taking one String named
        // pRejectQuoteSuccessURL.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setRejectQuoteSuccessURL = 
          new ParameterDescriptor ();
        setRejectQuoteSuccessURL.setName( "pRejectQuoteSuccessURL" );
        setRejectQuoteSuccessURL.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setRejectQuoteSuccessURL.param0.shortDescription" ));
        parameters[ 0 ] = setRejectQuoteSuccessURL;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setRejectQuoteSuccessURL",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setRejectQuoteSuccessURL.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setRejectQuoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---   store of method getRejectQuoteErrorURL

      try
      {
        // getRejectQuoteErrorURL, hidden. Its property counterpart rejectQuoteErrorURL is built
        // visible later.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getRejectQuoteErrorURL",  
                                null, null ) );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getRejectQuoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---    store of method setRejectQuoteErrorURL

      try
      {
        // setRejectQuoteErrorURL ends the rejectQuote URL pair.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setRejectQuoteErrorURL = 
          new ParameterDescriptor ();
        setRejectQuoteErrorURL.setName( "pRejectQuoteErrorURL" );
        setRejectQuoteErrorURL.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setRejectQuoteErrorURL.param0.shortDescription" ));
        parameters[ 0 ] = setRejectQuoteErrorURL;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setRejectQuoteErrorURL",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setRejectQuoteErrorURL.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setRejectQuoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---    store of method setCompleteQuoteParameters

      try
      {
        // setCompleteQuoteParameters is the only setter here whose parameter type is java.util.Map
        // rather than String. The type name must be written exactly, since it is passed as a fully
        // qualified name string.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setCompleteQuoteParameters = 
          new ParameterDescriptor ();
        setCompleteQuoteParameters.setName( "pCompleteQuoteParameters" );
        setCompleteQuoteParameters.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setCompleteQuoteParameters.param0.shortDescription" ));
        parameters[ 0 ] = setCompleteQuoteParameters;

        // The Map type here must agree with the completeQuoteParameters property built later,
        // where both accessors are also declared with java.util.Map.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setCompleteQuoteParameters",  
                                new String [ ] { 
              "java.util.Map"}, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setCompleteQuoteParameters.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setCompleteQuoteParameters:" );
        t.printStackTrace ( );
      }

      //---   store of method getCompleteQuoteParameters

      try
      {
        // For completeQuoteParameters the setter block comes before the getter block, unlike the
        // URL pairs. Keys come from signatures, so this order changes neither key.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getCompleteQuoteParameters",  
                                null, null ) );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getCompleteQuoteParameters:" );
        t.printStackTrace ( );
      }

      //---   store of method getCompleteQuoteSuccessURL

      try
      {
        // The completeQuote URL pair begins. It is the fifth and last success and error pair.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getCompleteQuoteSuccessURL",  
                                null, null ) );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getCompleteQuoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---    store of method setCompleteQuoteSuccessURL

      try
      {
        // setCompleteQuoteSuccessURL, visible and described through the usual two keys.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setCompleteQuoteSuccessURL = 
          new ParameterDescriptor ();
        setCompleteQuoteSuccessURL.setName( "pCompleteQuoteSuccessURL" );
        setCompleteQuoteSuccessURL.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setCompleteQuoteSuccessURL.param0.shortDescription" ));
        parameters[ 0 ] = setCompleteQuoteSuccessURL;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setCompleteQuoteSuccessURL",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setCompleteQuoteSuccessURL.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setCompleteQuoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---   store of method getCompleteQuoteErrorURL

      try
      {
        // getCompleteQuoteErrorURL, the last getter block. That makes 13 hidden getter entries in
        // all.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "getCompleteQuoteErrorURL",  
                                null, null ) );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.getCompleteQuoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---    store of method setCompleteQuoteErrorURL

      try
      {
        // setCompleteQuoteErrorURL is the last of the 13 setters. Each setter is visible and reads
        // two bundle keys.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 1 ];

        ParameterDescriptor  setCompleteQuoteErrorURL = 
          new ParameterDescriptor ();
        setCompleteQuoteErrorURL.setName( "pCompleteQuoteErrorURL" );
        setCompleteQuoteErrorURL.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setCompleteQuoteErrorURL.param0.shortDescription" ));
        parameters[ 0 ] = setCompleteQuoteErrorURL;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "setCompleteQuoteErrorURL",  
                                new String [ ] { 
              "java.lang.String"}, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( false );
        mde.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.setCompleteQuoteErrorURL.shortDescription" ));
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.setCompleteQuoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---    store of method preRequestQuote

      try
      {
        // This starts the first of five pre, handle, core and post groups. The pre, handle and
        // post methods each take the Dynamo request and response, described as pRequest and
        // pResponse in slots 0 and 1.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  preRequestQuote0 = 
          new ParameterDescriptor ();
        // The parameter named pRequest is the first slot, so its bundle key is
        // QuoteFormHandler.preRequestQuote.param0.shortDescription.
        preRequestQuote0.setName( "pRequest" );
        preRequestQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.preRequestQuote.param0.shortDescription" ));
        parameters[ 0 ] = preRequestQuote0;
        ParameterDescriptor preRequestQuote1 = 
          new ParameterDescriptor ();
        preRequestQuote1.setName( "pResponse" );
        preRequestQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.preRequestQuote.param1.shortDescription" ));
        parameters[ 1 ] = preRequestQuote1;

        // The type list names the servlet request and response classes by fully qualified name.
        // Its order, request first and then response, must match the parameters array.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "preRequestQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        // All 20 operation methods (pre, handle, core and post across the five operations) are
        // registered hidden and without a method-level short description, unlike the visible
        // setters.
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.preRequestQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method handleRequestQuote

      try
      {
        // handleRequestQuote has the same two-parameter request and response shape as
        // preRequestQuote. Only the method name in the lookup and the keys differ.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  handleRequestQuote0 = 
          new ParameterDescriptor ();
        handleRequestQuote0.setName( "pRequest" );
        handleRequestQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.handleRequestQuote.param0.shortDescription" ));
        parameters[ 0 ] = handleRequestQuote0;
        ParameterDescriptor handleRequestQuote1 = 
          new ParameterDescriptor ();
        handleRequestQuote1.setName( "pResponse" );
        handleRequestQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.handleRequestQuote.param1.shortDescription" ));
        parameters[ 1 ] = handleRequestQuote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "handleRequestQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.handleRequestQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method requestQuote

      try
      {
        // requestQuote takes four arguments, so four descriptors are built: order, note, request
        // and response, with bundle keys param0 through param3 in that order.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 4 ];

        ParameterDescriptor  requestQuote0 = 
          new ParameterDescriptor ();
        requestQuote0.setName( "pOrder" );
        requestQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.requestQuote.param0.shortDescription" ));
        parameters[ 0 ] = requestQuote0;
        ParameterDescriptor requestQuote1 = 
          new ParameterDescriptor ();
        requestQuote1.setName( "pNote" );
        requestQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.requestQuote.param1.shortDescription" ));
        parameters[ 1 ] = requestQuote1;
        ParameterDescriptor requestQuote2 = 
          new ParameterDescriptor ();
        requestQuote2.setName( "pRequest" );
        requestQuote2.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.requestQuote.param2.shortDescription" ));
        parameters[ 2 ] = requestQuote2;
        ParameterDescriptor requestQuote3 = 
          new ParameterDescriptor ();
        requestQuote3.setName( "pResponse" );
        requestQuote3.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.requestQuote.param3.shortDescription" ));
        parameters[ 3 ] = requestQuote3;

        // The signature is Order, String, request, response. If QuoteFormHandler declares
        // requestQuote with other parameter types, this lookup fails and only this entry is lost.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "requestQuote",  
                                new String [ ] { 
              "atg.commerce.order.Order", "java.lang.String", "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.requestQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method postRequestQuote

      try
      {
        // postRequestQuote closes the request group. It is again two parameters, request then
        // response.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  postRequestQuote0 = 
          new ParameterDescriptor ();
        postRequestQuote0.setName( "pRequest" );
        postRequestQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.postRequestQuote.param0.shortDescription" ));
        parameters[ 0 ] = postRequestQuote0;
        ParameterDescriptor postRequestQuote1 = 
          new ParameterDescriptor ();
        postRequestQuote1.setName( "pResponse" );
        postRequestQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.postRequestQuote.param1.shortDescription" ));
        parameters[ 1 ] = postRequestQuote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "postRequestQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.postRequestQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method preRequestRequote

      try
      {
        // The requote group mirrors the request group. It has the same four method shapes and the
        // same hidden flags, with Requote in each method name and key.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  preRequestRequote0 = 
          new ParameterDescriptor ();
        preRequestRequote0.setName( "pRequest" );
        preRequestRequote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.preRequestRequote.param0.shortDescription" ));
        parameters[ 0 ] = preRequestRequote0;
        ParameterDescriptor preRequestRequote1 = 
          new ParameterDescriptor ();
        preRequestRequote1.setName( "pResponse" );
        preRequestRequote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.preRequestRequote.param1.shortDescription" ));
        parameters[ 1 ] = preRequestRequote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "preRequestRequote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.preRequestRequote:" );
        t.printStackTrace ( );
      }

      //---    store of method handleRequestRequote

      try
      {
        // handleRequestRequote has the two-parameter request and response shape.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  handleRequestRequote0 = 
          new ParameterDescriptor ();
        handleRequestRequote0.setName( "pRequest" );
        handleRequestRequote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.handleRequestRequote.param0.shortDescription" ));
        parameters[ 0 ] = handleRequestRequote0;
        ParameterDescriptor handleRequestRequote1 = 
          new ParameterDescriptor ();
        handleRequestRequote1.setName( "pResponse" );
        handleRequestRequote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.handleRequestRequote.param1.shortDescription" ));
        parameters[ 1 ] = handleRequestRequote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "handleRequestRequote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.handleRequestRequote:" );
        t.printStackTrace ( );
      }

      //---    store of method requestRequote

      try
      {
        // requestRequote has the same four-argument layout as requestQuote: order, note, request,
        // response, keyed param0 to param3.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 4 ];

        ParameterDescriptor  requestRequote0 = 
          new ParameterDescriptor ();
        requestRequote0.setName( "pOrder" );
        requestRequote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.requestRequote.param0.shortDescription" ));
        parameters[ 0 ] = requestRequote0;
        ParameterDescriptor requestRequote1 = 
          new ParameterDescriptor ();
        requestRequote1.setName( "pNote" );
        requestRequote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.requestRequote.param1.shortDescription" ));
        parameters[ 1 ] = requestRequote1;
        ParameterDescriptor requestRequote2 = 
          new ParameterDescriptor ();
        requestRequote2.setName( "pRequest" );
        requestRequote2.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.requestRequote.param2.shortDescription" ));
        parameters[ 2 ] = requestRequote2;
        ParameterDescriptor requestRequote3 = 
          new ParameterDescriptor ();
        requestRequote3.setName( "pResponse" );
        requestRequote3.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.requestRequote.param3.shortDescription" ));
        parameters[ 3 ] = requestRequote3;

        // This uses the same type list as requestQuote, so the two entries differ only by method
        // name in their signature keys.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "requestRequote",  
                                new String [ ] { 
              "atg.commerce.order.Order", "java.lang.String", "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.requestRequote:" );
        t.printStackTrace ( );
      }

      //---    store of method postRequestRequote

      try
      {
        // postRequestRequote ends the requote group.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  postRequestRequote0 = 
          new ParameterDescriptor ();
        postRequestRequote0.setName( "pRequest" );
        postRequestRequote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.postRequestRequote.param0.shortDescription" ));
        parameters[ 0 ] = postRequestRequote0;
        ParameterDescriptor postRequestRequote1 = 
          new ParameterDescriptor ();
        postRequestRequote1.setName( "pResponse" );
        postRequestRequote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.postRequestRequote.param1.shortDescription" ));
        parameters[ 1 ] = postRequestRequote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "postRequestRequote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.postRequestRequote:" );
        t.printStackTrace ( );
      }

      //---    store of method preAcceptQuote

      try
      {
        // The accept group starts with preAcceptQuote, taking the request and response.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  preAcceptQuote0 = 
          new ParameterDescriptor ();
        preAcceptQuote0.setName( "pRequest" );
        preAcceptQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.preAcceptQuote.param0.shortDescription" ));
        parameters[ 0 ] = preAcceptQuote0;
        ParameterDescriptor preAcceptQuote1 = 
          new ParameterDescriptor ();
        preAcceptQuote1.setName( "pResponse" );
        preAcceptQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.preAcceptQuote.param1.shortDescription" ));
        parameters[ 1 ] = preAcceptQuote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "preAcceptQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.preAcceptQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method handleAcceptQuote

      try
      {
        // handleAcceptQuote has the two-parameter shape. Like every handle method here it is
        // hidden.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  handleAcceptQuote0 = 
          new ParameterDescriptor ();
        handleAcceptQuote0.setName( "pRequest" );
        handleAcceptQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.handleAcceptQuote.param0.shortDescription" ));
        parameters[ 0 ] = handleAcceptQuote0;
        ParameterDescriptor handleAcceptQuote1 = 
          new ParameterDescriptor ();
        handleAcceptQuote1.setName( "pResponse" );
        handleAcceptQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.handleAcceptQuote.param1.shortDescription" ));
        parameters[ 1 ] = handleAcceptQuote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "handleAcceptQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.handleAcceptQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method acceptQuote

      try
      {
        // acceptQuote takes three arguments and no note, so the array has three slots. Request and
        // response move to param1 and param2 in the bundle keys.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 3 ];

        ParameterDescriptor  acceptQuote0 = 
          new ParameterDescriptor ();
        acceptQuote0.setName( "pOrder" );
        acceptQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.acceptQuote.param0.shortDescription" ));
        parameters[ 0 ] = acceptQuote0;
        ParameterDescriptor acceptQuote1 = 
          new ParameterDescriptor ();
        acceptQuote1.setName( "pRequest" );
        acceptQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.acceptQuote.param1.shortDescription" ));
        parameters[ 1 ] = acceptQuote1;
        ParameterDescriptor acceptQuote2 = 
          new ParameterDescriptor ();
        acceptQuote2.setName( "pResponse" );
        acceptQuote2.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.acceptQuote.param2.shortDescription" ));
        parameters[ 2 ] = acceptQuote2;

        // The type list is Order, request, response. Its length of three matches the parameters
        // array built above.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "acceptQuote",  
                                new String [ ] { 
              "atg.commerce.order.Order", "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.acceptQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method postAcceptQuote

      try
      {
        // postAcceptQuote closes the accept group.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  postAcceptQuote0 = 
          new ParameterDescriptor ();
        postAcceptQuote0.setName( "pRequest" );
        postAcceptQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.postAcceptQuote.param0.shortDescription" ));
        parameters[ 0 ] = postAcceptQuote0;
        ParameterDescriptor postAcceptQuote1 = 
          new ParameterDescriptor ();
        postAcceptQuote1.setName( "pResponse" );
        postAcceptQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.postAcceptQuote.param1.shortDescription" ));
        parameters[ 1 ] = postAcceptQuote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "postAcceptQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.postAcceptQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method preRejectQuote

      try
      {
        // The reject group starts with preRejectQuote, which has the usual request and response
        // parameters.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  preRejectQuote0 = 
          new ParameterDescriptor ();
        preRejectQuote0.setName( "pRequest" );
        preRejectQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.preRejectQuote.param0.shortDescription" ));
        parameters[ 0 ] = preRejectQuote0;
        ParameterDescriptor preRejectQuote1 = 
          new ParameterDescriptor ();
        preRejectQuote1.setName( "pResponse" );
        preRejectQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.preRejectQuote.param1.shortDescription" ));
        parameters[ 1 ] = preRejectQuote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "preRejectQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.preRejectQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method handleRejectQuote

      try
      {
        // handleRejectQuote, hidden, with two parameters.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  handleRejectQuote0 = 
          new ParameterDescriptor ();
        handleRejectQuote0.setName( "pRequest" );
        handleRejectQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.handleRejectQuote.param0.shortDescription" ));
        parameters[ 0 ] = handleRejectQuote0;
        ParameterDescriptor handleRejectQuote1 = 
          new ParameterDescriptor ();
        handleRejectQuote1.setName( "pResponse" );
        handleRejectQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.handleRejectQuote.param1.shortDescription" ));
        parameters[ 1 ] = handleRejectQuote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "handleRejectQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.handleRejectQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method rejectQuote

      try
      {
        // rejectQuote takes a note like requestQuote, so it has four slots: order, note, request,
        // response, keyed param0 to param3.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 4 ];

        ParameterDescriptor  rejectQuote0 = 
          new ParameterDescriptor ();
        rejectQuote0.setName( "pOrder" );
        rejectQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.rejectQuote.param0.shortDescription" ));
        parameters[ 0 ] = rejectQuote0;
        ParameterDescriptor rejectQuote1 = 
          new ParameterDescriptor ();
        rejectQuote1.setName( "pNote" );
        rejectQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.rejectQuote.param1.shortDescription" ));
        parameters[ 1 ] = rejectQuote1;
        ParameterDescriptor rejectQuote2 = 
          new ParameterDescriptor ();
        rejectQuote2.setName( "pRequest" );
        rejectQuote2.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.rejectQuote.param2.shortDescription" ));
        parameters[ 2 ] = rejectQuote2;
        ParameterDescriptor rejectQuote3 = 
          new ParameterDescriptor ();
        rejectQuote3.setName( "pResponse" );
        rejectQuote3.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.rejectQuote.param3.shortDescription" ));
        parameters[ 3 ] = rejectQuote3;

        // The signature is Order, String, request, response. It has the same types as requestQuote
        // and requestRequote but its own method name.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "rejectQuote",  
                                new String [ ] { 
              "atg.commerce.order.Order", "java.lang.String", "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.rejectQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method postRejectQuote

      try
      {
        // postRejectQuote ends the reject group.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  postRejectQuote0 = 
          new ParameterDescriptor ();
        postRejectQuote0.setName( "pRequest" );
        postRejectQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.postRejectQuote.param0.shortDescription" ));
        parameters[ 0 ] = postRejectQuote0;
        ParameterDescriptor postRejectQuote1 = 
          new ParameterDescriptor ();
        postRejectQuote1.setName( "pResponse" );
        postRejectQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.postRejectQuote.param1.shortDescription" ));
        parameters[ 1 ] = postRejectQuote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "postRejectQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.postRejectQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method preCompleteQuote

      try
      {
        // The complete group starts with preCompleteQuote, taking the request and response.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  preCompleteQuote0 = 
          new ParameterDescriptor ();
        preCompleteQuote0.setName( "pRequest" );
        preCompleteQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.preCompleteQuote.param0.shortDescription" ));
        parameters[ 0 ] = preCompleteQuote0;
        ParameterDescriptor preCompleteQuote1 = 
          new ParameterDescriptor ();
        preCompleteQuote1.setName( "pResponse" );
        preCompleteQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.preCompleteQuote.param1.shortDescription" ));
        parameters[ 1 ] = preCompleteQuote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "preCompleteQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.preCompleteQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method handleCompleteQuote

      try
      {
        // handleCompleteQuote, hidden, with two parameters.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  handleCompleteQuote0 = 
          new ParameterDescriptor ();
        handleCompleteQuote0.setName( "pRequest" );
        handleCompleteQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.handleCompleteQuote.param0.shortDescription" ));
        parameters[ 0 ] = handleCompleteQuote0;
        ParameterDescriptor handleCompleteQuote1 = 
          new ParameterDescriptor ();
        handleCompleteQuote1.setName( "pResponse" );
        handleCompleteQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.handleCompleteQuote.param1.shortDescription" ));
        parameters[ 1 ] = handleCompleteQuote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "handleCompleteQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.handleCompleteQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method completeQuote

      try
      {
        // completeQuote takes a Map in the second slot where the request and reject methods take
        // the note String. There are four slots in all.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 4 ];

        ParameterDescriptor  completeQuote0 = 
          new ParameterDescriptor ();
        completeQuote0.setName( "pOrder" );
        completeQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.completeQuote.param0.shortDescription" ));
        parameters[ 0 ] = completeQuote0;
        ParameterDescriptor completeQuote1 = 
          new ParameterDescriptor ();
        // The second parameter is named pMap, and its key uses param1.
        completeQuote1.setName( "pMap" );
        completeQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.completeQuote.param1.shortDescription" ));
        parameters[ 1 ] = completeQuote1;
        ParameterDescriptor completeQuote2 = 
          new ParameterDescriptor ();
        // Only names are set for slots 2 and 3, so no bundle keys are read for them, and a missing
        // param2 or param3 key cannot make this block fail.
        completeQuote2.setName( "pRequest" );
        parameters[ 2 ] = completeQuote2;
        ParameterDescriptor completeQuote3 = 
          new ParameterDescriptor ();
        completeQuote3.setName( "pResponse" );
        parameters[ 3 ] = completeQuote3;

        // The signature is Order, java.util.Map, request, response. The Map type name must match
        // the declared parameter type exactly.
        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "completeQuote",  
                                new String [ ] { 
              "atg.commerce.order.Order", "java.util.Map", "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.completeQuote:" );
        t.printStackTrace ( );
      }

      //---    store of method postCompleteQuote

      try
      {
        // postCompleteQuote is the last of the 46 blocks.
        ParameterDescriptor parameters [] = new ParameterDescriptor [ 2 ];

        ParameterDescriptor  postCompleteQuote0 = 
          new ParameterDescriptor ();
        postCompleteQuote0.setName( "pRequest" );
        postCompleteQuote0.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.postCompleteQuote.param0.shortDescription" ));
        parameters[ 0 ] = postCompleteQuote0;
        ParameterDescriptor postCompleteQuote1 = 
          new ParameterDescriptor ();
        postCompleteQuote1.setName( "pResponse" );
        postCompleteQuote1.setShortDescription( 
          mResourceBundle.getString ( 
            "QuoteFormHandler.postCompleteQuote.param1.shortDescription" ));
        parameters[ 1 ] = postCompleteQuote1;

        MethodDescriptor mde = new MethodDescriptor ( 
             methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
               "postCompleteQuote",  
                                new String [ ] { 
              "atg.servlet.DynamoHttpServletRequest", "atg.servlet.DynamoHttpServletResponse" }, null ), parameters );
        mde.setExpert ( false );
        mde.setHidden ( true );
        methodDescriptorsMap.put ( 
          methodSignature ( mde.getMethod ( ) ), mde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding method descriptor atg.commerce.order.purchase.QuoteFormHandler.postCompleteQuote:" );
        t.printStackTrace ( );
      }
    // The merge helper receives the filled map and the singleton. The array it returns becomes the
    // static cache even if some blocks above were skipped, so a partial result is cached and not
    // retried.
    methodDescriptors = 
      mergeSuperclassMethodBeanInfos 
        ( atg.commerce.order.purchase.QuoteFormHandler.class, qbi, methodDescriptorsMap );
  }

  /**
   * Builds one PropertyDescriptor for each of 13 read and write properties of QuoteFormHandler,
   * each from an explicitly resolved getter and setter, and merges them with superclass properties
   * into propertyDescriptors. As with methods, each property sits in its own try block, so a
   * failure drops only that property and prints its name and stack trace.
   */
  private void generatePropertyDescriptorData ()
  {
    // The singleton is fetched first so that the bundle is loaded before the first getString
    // below.
    QuoteFormHandlerBeanInfo qbi = getQuoteFormHandlerBeanInfo ();
    // Keyed by property name. A second descriptor with the same name would replace the first.
    ConcurrentHashMap propertyDescriptorsMap = new ConcurrentHashMap ();

      //---   PropertyDescriptor for requoteSuccessURL

      try
      {
        // Builds requoteSuccessURL from a getter returning String and a setter taking String and
        // returning void. The java.beans constructor checks that the getter's return type and the
        // setter's parameter type agree and throws IntrospectionException otherwise. The catch
        // below turns that into a printed message.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "requoteSuccessURL", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getRequoteSuccessURL", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setRequoteSuccessURL",  
          new String [ ] {"java.lang.String"}, "void" ) );
        // Neither bound nor constrained, so the descriptor advertises no property change or veto
        // notifications for this property.
        pde.setBound( false );
        pde.setConstrained( false );
        // A null editor class leaves editor selection to the JavaBeans default lookup by property
        // type, here String.
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        // Visible, so the value is exposed through the property even though the getter's plain
        // method entry is hidden.
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.requoteSuccessURL.shortDescription" ));
        // Stored under the name given as the constructor's first argument, which getName returns.
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        // Reports and skips this property. The remaining properties are still built and merged.
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.requoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for completeQuoteSuccessURL

      try
      {
        // completeQuoteSuccessURL, a String property built the same way. The getter return type
        // and setter parameter type must both be java.lang.String.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "completeQuoteSuccessURL", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getCompleteQuoteSuccessURL", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setCompleteQuoteSuccessURL",  
          new String [ ] {"java.lang.String"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.completeQuoteSuccessURL.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.completeQuoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for acceptQuoteSuccessURL

      try
      {
        // acceptQuoteSuccessURL. The setter return type is given as void, matching the other URL
        // setters.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "acceptQuoteSuccessURL", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getAcceptQuoteSuccessURL", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setAcceptQuoteSuccessURL",  
          new String [ ] {"java.lang.String"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.acceptQuoteSuccessURL.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.acceptQuoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for orderId

      try
      {
        // orderId is not a URL, note or parameter map. Its accessors are also the first two method
        // descriptors built in generateMethodDescriptorData.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "orderId", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getOrderId", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setOrderId",  
          new String [ ] {"java.lang.String"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.orderId.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.orderId:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for requoteErrorURL

      try
      {
        // requoteErrorURL. The key QuoteFormHandler.requoteErrorURL.shortDescription is read only
        // here, separately from the setter keys.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "requoteErrorURL", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getRequoteErrorURL", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setRequoteErrorURL",  
          new String [ ] {"java.lang.String"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.requoteErrorURL.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.requoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for completeQuoteErrorURL

      try
      {
        // completeQuoteErrorURL, the error-side partner of completeQuoteSuccessURL above.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "completeQuoteErrorURL", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getCompleteQuoteErrorURL", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setCompleteQuoteErrorURL",  
          new String [ ] {"java.lang.String"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.completeQuoteErrorURL.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.completeQuoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for quoteSuccessURL

      try
      {
        // quoteSuccessURL. Property order in this method has no effect on the keys, which come
        // from names.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "quoteSuccessURL", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getQuoteSuccessURL", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setQuoteSuccessURL",  
          new String [ ] {"java.lang.String"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.quoteSuccessURL.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.quoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for completeQuoteParameters

      try
      {
        // completeQuoteParameters is typed java.util.Map on both sides. The getter return type and
        // setter parameter type must both be written as java.util.Map for the java.beans type
        // check to pass.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "completeQuoteParameters", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getCompleteQuoteParameters", null, "java.util.Map" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setCompleteQuoteParameters",  
          new String [ ] {"java.util.Map"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        // A null editor here means the default lookup for the Map type is used.
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.completeQuoteParameters.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.completeQuoteParameters:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for quoteErrorURL

      try
      {
        // quoteErrorURL, a String property with its own description key.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "quoteErrorURL", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getQuoteErrorURL", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setQuoteErrorURL",  
          new String [ ] {"java.lang.String"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.quoteErrorURL.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.quoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for acceptQuoteErrorURL

      try
      {
        // acceptQuoteErrorURL, the error-side partner of acceptQuoteSuccessURL.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "acceptQuoteErrorURL", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getAcceptQuoteErrorURL", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setAcceptQuoteErrorURL",  
          new String [ ] {"java.lang.String"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.acceptQuoteErrorURL.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.acceptQuoteErrorURL:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for rejectQuoteSuccessURL

      try
      {
        // rejectQuoteSuccessURL, a String property built like the others.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "rejectQuoteSuccessURL", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getRejectQuoteSuccessURL", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setRejectQuoteSuccessURL",  
          new String [ ] {"java.lang.String"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.rejectQuoteSuccessURL.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.rejectQuoteSuccessURL:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for note

      try
      {
        // note is the free-text String property whose setter and getter also appear among the
        // method descriptors.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "note", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getNote", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setNote",  
          new String [ ] {"java.lang.String"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.note.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.note:" );
        t.printStackTrace ( );
      }

      //---   PropertyDescriptor for rejectQuoteErrorURL

      try
      {
        // rejectQuoteErrorURL is the last of the 13 properties.
        PropertyDescriptor pde = new PropertyDescriptor ( 
          "rejectQuoteErrorURL", 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "getRejectQuoteErrorURL", null, "java.lang.String" ), 
          methodReferenceFor ( atg.commerce.order.purchase.QuoteFormHandler.class, 
            "setRejectQuoteErrorURL",  
          new String [ ] {"java.lang.String"}, "void" ) );
        pde.setBound( false );
        pde.setConstrained( false );
        pde.setPropertyEditorClass( null );
        pde.setExpert( false );
        pde.setHidden( false );
        pde.setShortDescription( mResourceBundle.getString ( 
          "QuoteFormHandler.rejectQuoteErrorURL.shortDescription" ));
        propertyDescriptorsMap.put ( pde.getName(), pde );
      }
      catch ( Throwable t )
      {
        System.err.println ( 
          "Error adding property descriptor atg.commerce.order.purchase.QuoteFormHandler.rejectQuoteErrorURL:" );
        t.printStackTrace ( );
      }
    // The merged array becomes the static cache even if some properties above were skipped, so
    // later calls return that same partial array.
    propertyDescriptors = 
      mergeSuperclassPropertyBeanInfos 
      ( atg.commerce.order.purchase.QuoteFormHandler.class, qbi, propertyDescriptorsMap );
  }

  /**
   * Lazily builds and returns the shared bean descriptor. On a first call beanDescriptor is null,
   * so generateBeanDescriptorData loads the bundle, builds and registers the descriptor, and
   * merges superclass attributes. A second call skips straight to the return.
   */
  public BeanDescriptor getBeanDescriptor() {
    if (beanDescriptor ==  null)
      generateBeanDescriptorData();
    return (beanDescriptor);
  }

  /**
   * Replaces the static cache for every instance. Passing null makes the next getBeanDescriptor
   * regenerate it from the bundle.
   */
  public void setBeanDescriptor( BeanDescriptor s) {
    beanDescriptor  = s;
  }

  /**
   * Returns the merged event sets, generating them on first use. If the merge yields null, each
   * call repeats the generation.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    if ( eventSetDescriptors == null )
      generateEventSetDescriptorData ();
    return ( eventSetDescriptors );
  }

  /**
   * Overwrites the shared event-set cache. This is the same static field that the generator fills.
   */
  public void setEventSetDescriptors( EventSetDescriptor [] s)
  {
    eventSetDescriptors = s;
  }

  /**
   * Returns the merged method descriptors, running generateMethodDescriptorData only while the
   * cache is null. A first call therefore resolves all 46 methods and reads their bundle keys
   * before returning.
   */
  public MethodDescriptor[] getMethodDescriptors() 
  {
    if (methodDescriptors ==  null)
      generateMethodDescriptorData();
    return ( methodDescriptors );
  }

  /**
   * Replaces the shared method cache for all instances. Setting null forces the next
   * getMethodDescriptors call to rebuild all 46 entries.
   */
  public void setMethodDescriptors( MethodDescriptor[] s) {
    methodDescriptors  = s;
  }

  /**
   * Returns the merged property descriptors, building the 13 local properties only while the cache
   * is null.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    if (propertyDescriptors ==  null)
      generatePropertyDescriptorData();
    return ( propertyDescriptors );
  }

  /**
   * Replaces the shared property cache. A null here makes the next getPropertyDescriptors call
   * rebuild from the bundle.
   */
  public void setPropertyDescriptors( PropertyDescriptor[] s) {
    
    propertyDescriptors  = s;
  }

}
