/*
 * Supplies JavaBeans introspection data for RepositoryInventoryManager: a bean descriptor,
 * event-set descriptors, method descriptors and property descriptors, each kept in a static field
 * and built only when its public getter finds that field null. Each of the four generate methods
 * first obtains one shared instance of this class, a step that also loads the resource bundle
 * holding the short descriptions. The event, method and property generators then hand a
 * ConcurrentHashMap of descriptors (empty for events) to an inherited merge helper and store its
 * result. Every method and property descriptor is marked hidden and non-expert and is built in its
 * own try block that catches Throwable, prints to standard error and moves on, so one failed
 * lookup removes only that entry. The public setters write the same static fields, so a value set
 * through any instance is seen through all, and storing null makes the next getter regenerate.
 */
package atg.commerce.inventory;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;


//--------------------------------------------------------------------------------
public class RepositoryInventoryManagerBeanInfo extends GeneratedBeanInfo
{
  // ------------------------------------
  /** Class version string  */

  public static String beanInfoGeneratorVersion = "$Id$";

  // ------------------------------------
  /** BeanDescriptor for class RepositoryInventoryManager */

  static BeanDescriptor beanDescriptor;

  // ------------------------------------
  /** Event set and listener method descriptors for class RepositoryInventoryManager */

  static EventSetDescriptor [] eventSetDescriptors;

  // ------------------------------------
  /** MethodDescriptors for class RepositoryInventoryManager */

  static MethodDescriptor [] methodDescriptors;

  // ------------------------------------
  /** PropertyDescriptors for class RepositoryInventoryManager */

  static PropertyDescriptor [] propertyDescriptors;

  /**
   * Bundle that supplies every short-description string read in this class. It stays null until
   * _initResourceBundle runs, and the code that calls getString on it depends on
   * getRepositoryInventoryManagerBeanInfo having been called earlier in the same generate method,
   * because that call triggers the load.
   */
  static ResourceBundle mResourceBundle;


  //-----------------------------------------

  static synchronized private ResourceBundle _initResourceBundle() {
    // After the first successful load this test short-circuits, so repeated calls return the
    // cached bundle without going back to ResourceBundle.
    if (mResourceBundle == null) {
      // The bundle is located by its fully qualified base name through the default locale lookup
      // of ResourceBundle.getBundle, so the strings come from whichever localized variant matches
      // first.
      mResourceBundle =
        ResourceBundle.getBundle("atg.commerce.inventory.InventoryBeanInfoResources");
    }

    return mResourceBundle;
  }

  /**
   * The one instance that every generate method passes to the inherited merge helpers. It is
   * created on first use and then reused, so all four generators hand over the same object no
   * matter which instance's getter set them off.
   */
  static RepositoryInventoryManagerBeanInfo mBeanInfo;

  /**
   * Returns the shared instance and creates it on the first call. It loads the bundle before
   * anything else, which is what lets generateBeanDescriptorData and generateMethodDescriptorData
   * call mResourceBundle.getString directly without a null check of their own.
   */
  private
  RepositoryInventoryManagerBeanInfo getRepositoryInventoryManagerBeanInfo()
  {
    // The returned bundle is ignored here because callers reach it through the static
    // mResourceBundle field that this call fills in.
    _initResourceBundle();

    // The instance is built only when none exists yet, so every later generator run gets back the
    // object created by the first one.
    if ( mBeanInfo == null )
    {
      mBeanInfo = new RepositoryInventoryManagerBeanInfo();
    }

    return mBeanInfo;
  }

  /**
   * Builds the class-level descriptor with a short description from the bundle and two named
   * category attributes, publishes it through the static field and then calls the inherited
   * superclass-attribute merge. getBeanDescriptor calls this whenever beanDescriptor is null.
   */
  private void
  generateBeanDescriptorData()
  {
    // Fetched first for its side effect of loading the bundle; the short description two steps
    // below would otherwise be read from a null mResourceBundle.
    RepositoryInventoryManagerBeanInfo
      beanInfo = getRepositoryInventoryManagerBeanInfo();

    // Assigned to the static field straight away, so the descriptor is visible to every instance
    // even before the merge call at the end of this method.
    beanDescriptor = new BeanDescriptor(RepositoryInventoryManager.class);
    // Neither expert nor hidden, unlike every method and property descriptor built further down,
    // all of which are flagged hidden.
    beanDescriptor.setExpert               ( false );
    beanDescriptor.setHidden               ( false );
    // The key must exist in the bundle: getString throws MissingResourceException otherwise.
    // Nothing in this method catches it, so it leaves getBeanDescriptor while beanDescriptor is
    // already non-null but has no description or category values, and later calls return that
    // descriptor without retrying.
    beanDescriptor.setShortDescription     ( mResourceBundle.getString( "RepositoryInventoryManager.shortDescription" ) );
    // setValue stores named attributes that tools can read back with getValue by the same key. The
    // functional category is set to Inventory and the feature category to an empty string.
    beanDescriptor.setValue                ( "functionalComponentCategory", "Inventory" );
    beanDescriptor.setValue                ( "featureComponentCategory", "" );
    // setBeanDescriptor writes the same static field, so the shared instance and every other
    // instance now report this descriptor from getBeanDescriptor.
    beanInfo.setBeanDescriptor( beanDescriptor );

    // Runs after the descriptor is in place, so the inherited helper receives the class and a
    // shared instance that already carries the descriptor built above.
    mergeSuperclassAttributeBeanInfos(RepositoryInventoryManager.class,
                                      beanInfo);
  }

  /**
   * Produces the event-set array. No event set is added here, so the map starts and stays empty
   * and the array comes only from mergeSuperclassEventSetBeanInfos. If that helper returns null,
   * getEventSetDescriptors calls this method again on every request.
   */
  private void
  generateEventSetDescriptorData()
  {
    RepositoryInventoryManagerBeanInfo
      beanInfo = getRepositoryInventoryManagerBeanInfo();

    // Raw ConcurrentHashMap with no type arguments. Its only role is to be passed, empty, to the
    // merge helper.
    ConcurrentHashMap eventDescriptorMap = new ConcurrentHashMap();

    // Whatever the helper returns becomes the shared static array, including null, which
    // getEventSetDescriptors treats as not yet built.
    eventSetDescriptors =
      mergeSuperclassEventSetBeanInfos(RepositoryInventoryManager.class,
                                       beanInfo,
                                       eventDescriptorMap);
  }

  /**
   * Builds MethodDescriptors md0 through md149, one per try block, each for one method of
   * RepositoryInventoryManager resolved by name and parameter-type names through
   * methodReferenceFor. Each one gets named ParameterDescriptors when the method takes arguments,
   * is marked hidden and non-expert, and is stored under methodSignature of the resolved Method.
   * Blocks are independent: a Throwable in one is printed and skipped, so the final array simply
   * lacks that method.
   */
  private void
  generateMethodDescriptorData()
  {
    // Fetching the shared instance here loads the bundle before any block below calls
    // mResourceBundle.getString. If the bundle cannot be loaded, the exception escapes from this
    // point, outside every try block, and getMethodDescriptors fails as a whole.
    RepositoryInventoryManagerBeanInfo
      beanInfo = getRepositoryInventoryManagerBeanInfo();

    // ConcurrentHashMap rejects null keys and values with NullPointerException, so a null
    // signature would throw inside that block's try and drop its descriptor. A repeated signature
    // replaces the earlier entry.
    ConcurrentHashMap methodDescriptorMap = new ConcurrentHashMap();


    // Describes setStockLevelPropertyName taking one java.lang.String. As in every block of this
    // generator, the fourth argument to methodReferenceFor is null, and the resolved Method is
    // wrapped with one ParameterDescriptor to form md0.
    try {

      // A new ParameterDescriptor is built in each block, so param0 here and param0 in the next
      // block are separate locals confined to their own try scope.
      ParameterDescriptor
        param0 = new ParameterDescriptor();
      // Only a name is set. None of the getter and setter blocks that open this generator read the
      // bundle, so a missing resource key cannot cause one of them to be dropped, unlike the
      // inventory operations further down.
      param0.setName( "pStockLevelPropertyName" );

      // If a method with exactly this name and parameter list cannot be resolved on
      // RepositoryInventoryManager, the failure surfaces as a Throwable inside this try, either
      // from the lookup itself or from building the MethodDescriptor without a Method. Either way
      // the catch below runs and no entry is added.
      MethodDescriptor
      md0 = new MethodDescriptor(methodReferenceFor
                                   (RepositoryInventoryManager.class,
                                    "setStockLevelPropertyName",
                                    new String[] { "java.lang.String" },
                                    null),
                                 new ParameterDescriptor [] { param0 });

      // Every method descriptor in this generator gets expert false and hidden true. The hidden
      // flag is the FeatureDescriptor property that bean tools consult to keep a feature out of
      // ordinary listings.
      md0.setExpert               ( false );
      md0.setHidden               ( true );
      // The key is computed from the Method actually resolved rather than from the strings above.
      // If a later block produced an equal key, its put would replace this entry.
      methodDescriptorMap.put( methodSignature(md0.getMethod()), md0 );

    } catch( Throwable t ) {
      // The message names the method in qualified form and the stack trace follows on standard
      // error. Generation then carries on with the next block, so a failure here shows up only as
      // a gap in the final array.
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setStockLevelPropertyName:");
      t.printStackTrace();
    }



    // Describes the getter getStockLevelPropertyName. A null parameter-type list selects the
    // no-argument form, and the single-argument MethodDescriptor constructor is used, so md1 has
    // no ParameterDescriptor array.
    try {

      MethodDescriptor
      md1 = new MethodDescriptor(methodReferenceFor
                                   (RepositoryInventoryManager.class,
                                    "getStockLevelPropertyName",
                                    null,
                                    null));

      md1.setExpert               ( false );
      // The same getter and setStockLevelPropertyName are paired again as the
      // stockLevelPropertyName property in generatePropertyDescriptorData. The accessor is
      // therefore described once as a method here and once as the read method of a property.
      md1.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md1.getMethod()), md1 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getStockLevelPropertyName:");
      t.printStackTrace();
    }



    // Describes setBackorderLevelPropertyName with one java.lang.String as md2. It has the same
    // shape as md0: resolve by name and parameter-type names, attach the one named parameter, set
    // the flags, store under the Method's signature.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      // The label pBackorderLevelPropertyName is stored as given. MethodDescriptor does not
      // compare ParameterDescriptor names against the method it wraps.
      param0.setName( "pBackorderLevelPropertyName" );

      MethodDescriptor
      md2 = new MethodDescriptor(methodReferenceFor
                                   (RepositoryInventoryManager.class,
                                    "setBackorderLevelPropertyName",
                                    new String[] { "java.lang.String" },
                                    null),
                                 new ParameterDescriptor [] { param0 });

      md2.setExpert               ( false );
      md2.setHidden               ( true );
      // The put comes only after both flags are set, so any entry that reaches the map is fully
      // configured. A Throwable earlier in this try skips the put entirely.
      methodDescriptorMap.put( methodSignature(md2.getMethod()), md2 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setBackorderLevelPropertyName:");
      t.printStackTrace();
    }



    // Describes getBackorderLevelPropertyName with no arguments as md3. Together with md2 it forms
    // the accessor pair that generatePropertyDescriptorData turns into the
    // backorderLevelPropertyName property.
    try {

      MethodDescriptor
      md3 = new MethodDescriptor(methodReferenceFor
                                   (RepositoryInventoryManager.class,
                                    "getBackorderLevelPropertyName",
                                    null,
                                    null));

      md3.setExpert               ( false );
      md3.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md3.getMethod()), md3 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getBackorderLevelPropertyName:");
      t.printStackTrace();
    }



    // Describes setPreorderLevelPropertyName with one java.lang.String as md4. Its parameter is
    // labelled pPreorderLevelPropertyName and, like the other accessor parameters, gets no short
    // description.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pPreorderLevelPropertyName" );

      MethodDescriptor
      md4 = new MethodDescriptor(methodReferenceFor
                                   (RepositoryInventoryManager.class,
                                    "setPreorderLevelPropertyName",
                                    new String[] { "java.lang.String" },
                                    null),
                                 new ParameterDescriptor [] { param0 });

      md4.setExpert               ( false );
      md4.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md4.getMethod()), md4 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setPreorderLevelPropertyName:");
      t.printStackTrace();
    }



    // Describes the no-argument getPreorderLevelPropertyName as md5, the read side of the
    // preorderLevelPropertyName property built later.
    try {

      MethodDescriptor
      md5 = new MethodDescriptor(methodReferenceFor
                                   (RepositoryInventoryManager.class,
                                    "getPreorderLevelPropertyName",
                                    null,
                                    null));

      md5.setExpert               ( false );
      md5.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md5.getMethod()), md5 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getPreorderLevelPropertyName:");
      t.printStackTrace();
    }



    // Describes setStockThresholdPropertyName with one java.lang.String as md6. It is the first of
    // three threshold-name setters whose blocks differ only in method and parameter names.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pStockThresholdPropertyName" );

      MethodDescriptor
      md6 = new MethodDescriptor(methodReferenceFor
                                   (RepositoryInventoryManager.class,
                                    "setStockThresholdPropertyName",
                                    new String[] { "java.lang.String" },
                                    null),
                                 new ParameterDescriptor [] { param0 });

      md6.setExpert               ( false );
      md6.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md6.getMethod()), md6 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setStockThresholdPropertyName:");
      t.printStackTrace();
    }



    // Describes getStockThresholdPropertyName with no arguments as md7. Because each block has its
    // own try, a failure resolving this getter would print its own message and leave md6 already
    // stored.
    try {

      MethodDescriptor
      md7 = new MethodDescriptor(methodReferenceFor
                                   (RepositoryInventoryManager.class,
                                    "getStockThresholdPropertyName",
                                    null,
                                    null));

      md7.setExpert               ( false );
      md7.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md7.getMethod()), md7 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getStockThresholdPropertyName:");
      t.printStackTrace();
    }



    // Describes setBackorderThresholdPropertyName with one java.lang.String as md8. The parameter
    // label is kept only as descriptive metadata on the descriptor.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pBackorderThresholdPropertyName" );

      MethodDescriptor
      md8 = new MethodDescriptor(methodReferenceFor
                                   (RepositoryInventoryManager.class,
                                    "setBackorderThresholdPropertyName",
                                    new String[] { "java.lang.String" },
                                    null),
                                 new ParameterDescriptor [] { param0 });

      md8.setExpert               ( false );
      md8.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md8.getMethod()), md8 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setBackorderThresholdPropertyName:");
      t.printStackTrace();
    }



    // Describes getBackorderThresholdPropertyName with no arguments as md9, the getter that pairs
    // with md8 in the backorderThresholdPropertyName property.
    try {

      MethodDescriptor
      md9 = new MethodDescriptor(methodReferenceFor
                                   (RepositoryInventoryManager.class,
                                    "getBackorderThresholdPropertyName",
                                    null,
                                    null));

      md9.setExpert               ( false );
      md9.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md9.getMethod()), md9 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getBackorderThresholdPropertyName:");
      t.printStackTrace();
    }



    // Describes setPreorderThresholdPropertyName with one java.lang.String as md10, completing the
    // stock, backorder and preorder threshold-name setters.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pPreorderThresholdPropertyName" );

      MethodDescriptor
      md10 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setPreorderThresholdPropertyName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md10.setExpert               ( false );
      md10.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md10.getMethod()), md10 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setPreorderThresholdPropertyName:");
      t.printStackTrace();
    }



    // Describes getPreorderThresholdPropertyName as md11. No parameter descriptors are attached
    // because the method takes none.
    try {

      MethodDescriptor
      md11 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getPreorderThresholdPropertyName",
                                     null,
                                     null));

      md11.setExpert               ( false );
      md11.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md11.getMethod()), md11 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getPreorderThresholdPropertyName:");
      t.printStackTrace();
    }



    // Describes setAvailabilityStatusPropertyName with one String as md12. The parameter type is
    // given as a fully qualified class name, java.lang.String, because methodReferenceFor is
    // handed type names rather than Class objects.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pAvailabilityStatusPropertyName" );

      MethodDescriptor
      md12 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setAvailabilityStatusPropertyName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md12.setExpert               ( false );
      md12.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md12.getMethod()), md12 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityStatusPropertyName:");
      t.printStackTrace();
    }



    // Describes getAvailabilityStatusPropertyName with no arguments as md13. It is later paired
    // with md12 to form the availabilityStatusPropertyName property.
    try {

      MethodDescriptor
      md13 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getAvailabilityStatusPropertyName",
                                     null,
                                     null));

      md13.setExpert               ( false );
      md13.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md13.getMethod()), md13 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getAvailabilityStatusPropertyName:");
      t.printStackTrace();
    }



    // Describes setAvailabilityDatePropertyName with one java.lang.String as md14. Its parameter
    // is labelled pAvailabilityDatePropertyName.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pAvailabilityDatePropertyName" );

      MethodDescriptor
      md14 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setAvailabilityDatePropertyName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md14.setExpert               ( false );
      md14.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md14.getMethod()), md14 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityDatePropertyName:");
      t.printStackTrace();
    }



    // Describes getAvailabilityDatePropertyName with no arguments as md15, the read method of the
    // availabilityDatePropertyName property.
    try {

      MethodDescriptor
      md15 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getAvailabilityDatePropertyName",
                                     null,
                                     null));

      md15.setExpert               ( false );
      md15.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md15.getMethod()), md15 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getAvailabilityDatePropertyName:");
      t.printStackTrace();
    }



    // Describes setATPInformationPropertyName with one java.lang.String as md16. It is the first
    // of three accessor pairs whose names begin with the upper-case ATP prefix, which the matching
    // property names keep.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pATPInformationPropertyName" );

      MethodDescriptor
      md16 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setATPInformationPropertyName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md16.setExpert               ( false );
      md16.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md16.getMethod()), md16 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setATPInformationPropertyName:");
      t.printStackTrace();
    }



    // Describes getATPInformationPropertyName with no arguments as md17, the getter behind the
    // ATPInformationPropertyName property.
    try {

      MethodDescriptor
      md17 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getATPInformationPropertyName",
                                     null,
                                     null));

      md17.setExpert               ( false );
      md17.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md17.getMethod()), md17 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getATPInformationPropertyName:");
      t.printStackTrace();
    }



    // Describes setATPDatePropertyName with one java.lang.String as md18. The parameter is
    // labelled pATPDatePropertyName.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pATPDatePropertyName" );

      MethodDescriptor
      md18 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setATPDatePropertyName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md18.setExpert               ( false );
      md18.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md18.getMethod()), md18 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setATPDatePropertyName:");
      t.printStackTrace();
    }



    // Describes getATPDatePropertyName with no arguments as md19, paired with md18 as the
    // ATPDatePropertyName property.
    try {

      MethodDescriptor
      md19 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getATPDatePropertyName",
                                     null,
                                     null));

      md19.setExpert               ( false );
      md19.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md19.getMethod()), md19 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getATPDatePropertyName:");
      t.printStackTrace();
    }



    // Describes setATPQuantityPropertyName with one java.lang.String as md20, the last of the
    // three ATP-prefixed setters.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pATPQuantityPropertyName" );

      MethodDescriptor
      md20 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setATPQuantityPropertyName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md20.setExpert               ( false );
      md20.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md20.getMethod()), md20 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setATPQuantityPropertyName:");
      t.printStackTrace();
    }



    // Describes getATPQuantityPropertyName with no arguments as md21.
    try {

      MethodDescriptor
      md21 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getATPQuantityPropertyName",
                                     null,
                                     null));

      md21.setExpert               ( false );
      md21.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md21.getMethod()), md21 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getATPQuantityPropertyName:");
      t.printStackTrace();
    }



    // Describes setCatalogRefIdPropertyName with one java.lang.String as md22. It is a separate
    // method from setCatalogRefIdMatchQuery and setCatalogRefItemType described further down, so
    // each gets its own key.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pCatalogRefIdPropertyName" );

      MethodDescriptor
      md22 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setCatalogRefIdPropertyName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md22.setExpert               ( false );
      md22.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md22.getMethod()), md22 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setCatalogRefIdPropertyName:");
      t.printStackTrace();
    }



    // Describes getCatalogRefIdPropertyName with no arguments as md23, the read side of the
    // catalogRefIdPropertyName property.
    try {

      MethodDescriptor
      md23 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getCatalogRefIdPropertyName",
                                     null,
                                     null));

      md23.setExpert               ( false );
      md23.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md23.getMethod()), md23 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getCatalogRefIdPropertyName:");
      t.printStackTrace();
    }



    // Describes setBundleLinksPropertyName with one java.lang.String as md24. Its parameter is
    // labelled pBundleLinksPropertyName.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pBundleLinksPropertyName" );

      MethodDescriptor
      md24 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setBundleLinksPropertyName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md24.setExpert               ( false );
      md24.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md24.getMethod()), md24 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setBundleLinksPropertyName:");
      t.printStackTrace();
    }



    // Describes getBundleLinksPropertyName with no arguments as md25, paired with md24 as the
    // bundleLinksPropertyName property.
    try {

      MethodDescriptor
      md25 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getBundleLinksPropertyName",
                                     null,
                                     null));

      md25.setExpert               ( false );
      md25.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md25.getMethod()), md25 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getBundleLinksPropertyName:");
      t.printStackTrace();
    }



    // Describes setSkuLinkItemPropertyName with one java.lang.String as md26, the first of two
    // SkuLink setters.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pSkuLinkItemPropertyName" );

      MethodDescriptor
      md26 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setSkuLinkItemPropertyName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md26.setExpert               ( false );
      md26.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md26.getMethod()), md26 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setSkuLinkItemPropertyName:");
      t.printStackTrace();
    }



    // Describes getSkuLinkItemPropertyName with no arguments as md27.
    try {

      MethodDescriptor
      md27 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getSkuLinkItemPropertyName",
                                     null,
                                     null));

      md27.setExpert               ( false );
      md27.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md27.getMethod()), md27 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getSkuLinkItemPropertyName:");
      t.printStackTrace();
    }



    // Describes setSkuLinkQuantityPropertyName with one java.lang.String as md28. It is the last
    // of the String-typed name setters before the int-valued status setters begin.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pSkuLinkQuantityPropertyName" );

      MethodDescriptor
      md28 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setSkuLinkQuantityPropertyName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md28.setExpert               ( false );
      md28.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md28.getMethod()), md28 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setSkuLinkQuantityPropertyName:");
      t.printStackTrace();
    }



    // Describes getSkuLinkQuantityPropertyName with no arguments as md29, the read method of the
    // skuLinkQuantityPropertyName property.
    try {

      MethodDescriptor
      md29 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getSkuLinkQuantityPropertyName",
                                     null,
                                     null));

      md29.setExpert               ( false );
      md29.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md29.getMethod()), md29 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getSkuLinkQuantityPropertyName:");
      t.printStackTrace();
    }



    // Describes setAvailabilityStatusDerivedValue as md30. Its parameter type is given as the
    // primitive keyword int, which Java reflection treats as a different parameter type from
    // java.lang.Integer, so the name must match the setter's declared type for the lookup to
    // succeed.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      // This parameter is labelled pAvailabilityStatusDerivedValue and, like the String setter
      // parameters above, gets a name only.
      param0.setName( "pAvailabilityStatusDerivedValue" );

      MethodDescriptor
      md30 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setAvailabilityStatusDerivedValue",
                                     new String[] { "int" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md30.setExpert               ( false );
      md30.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md30.getMethod()), md30 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityStatusDerivedValue:");
      t.printStackTrace();
    }



    // Describes getAvailabilityStatusDerivedValue with no arguments as md31. In the property
    // section the same getter is declared with return type int, which must agree with md30's int
    // parameter.
    try {

      MethodDescriptor
      md31 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getAvailabilityStatusDerivedValue",
                                     null,
                                     null));

      md31.setExpert               ( false );
      md31.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md31.getMethod()), md31 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getAvailabilityStatusDerivedValue:");
      t.printStackTrace();
    }



    // Describes setAvailabilityStatusInStockValue taking int as md32, the second of six int-valued
    // availability-status setters.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pAvailabilityStatusInStockValue" );

      MethodDescriptor
      md32 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setAvailabilityStatusInStockValue",
                                     new String[] { "int" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md32.setExpert               ( false );
      md32.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md32.getMethod()), md32 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityStatusInStockValue:");
      t.printStackTrace();
    }



    // Describes getAvailabilityStatusInStockValue with no arguments as md33, the getter behind
    // availabilityStatusInStockValue.
    try {

      MethodDescriptor
      md33 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getAvailabilityStatusInStockValue",
                                     null,
                                     null));

      md33.setExpert               ( false );
      md33.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md33.getMethod()), md33 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getAvailabilityStatusInStockValue:");
      t.printStackTrace();
    }



    // Describes setAvailabilityStatusBackorderableValue taking int as md34. The parameter label is
    // pAvailabilityStatusBackorderableValue.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pAvailabilityStatusBackorderableValue" );

      MethodDescriptor
      md34 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setAvailabilityStatusBackorderableValue",
                                     new String[] { "int" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md34.setExpert               ( false );
      md34.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md34.getMethod()), md34 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityStatusBackorderableValue:");
      t.printStackTrace();
    }



    // Describes getAvailabilityStatusBackorderableValue with no arguments as md35.
    try {

      MethodDescriptor
      md35 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getAvailabilityStatusBackorderableValue",
                                     null,
                                     null));

      md35.setExpert               ( false );
      md35.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md35.getMethod()), md35 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getAvailabilityStatusBackorderableValue:");
      t.printStackTrace();
    }



    // Describes setAvailabilityStatusPreorderableValue taking int as md36. It is paired with md37
    // as the availabilityStatusPreorderableValue property near the end of the property section.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pAvailabilityStatusPreorderableValue" );

      MethodDescriptor
      md36 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setAvailabilityStatusPreorderableValue",
                                     new String[] { "int" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md36.setExpert               ( false );
      md36.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md36.getMethod()), md36 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityStatusPreorderableValue:");
      t.printStackTrace();
    }



    // Describes getAvailabilityStatusPreorderableValue with no arguments as md37.
    try {

      MethodDescriptor
      md37 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getAvailabilityStatusPreorderableValue",
                                     null,
                                     null));

      md37.setExpert               ( false );
      md37.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md37.getMethod()), md37 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getAvailabilityStatusPreorderableValue:");
      t.printStackTrace();
    }



    // Describes setAvailabilityStatusOutOfStockValue taking int as md38. Its parameter is labelled
    // pAvailabilityStatusOutOfStockValue.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pAvailabilityStatusOutOfStockValue" );

      MethodDescriptor
      md38 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setAvailabilityStatusOutOfStockValue",
                                     new String[] { "int" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md38.setExpert               ( false );
      md38.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md38.getMethod()), md38 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityStatusOutOfStockValue:");
      t.printStackTrace();
    }



    // Describes getAvailabilityStatusOutOfStockValue with no arguments as md39, the read method of
    // availabilityStatusOutOfStockValue.
    try {

      MethodDescriptor
      md39 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getAvailabilityStatusOutOfStockValue",
                                     null,
                                     null));

      md39.setExpert               ( false );
      md39.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md39.getMethod()), md39 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getAvailabilityStatusOutOfStockValue:");
      t.printStackTrace();
    }



    // Describes setAvailabilityStatusDiscontinuedValue taking int as md40, the last of the
    // int-valued status setters.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pAvailabilityStatusDiscontinuedValue" );

      MethodDescriptor
      md40 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setAvailabilityStatusDiscontinuedValue",
                                     new String[] { "int" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md40.setExpert               ( false );
      md40.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md40.getMethod()), md40 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityStatusDiscontinuedValue:");
      t.printStackTrace();
    }



    // Describes getAvailabilityStatusDiscontinuedValue with no arguments as md41.
    try {

      MethodDescriptor
      md41 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getAvailabilityStatusDiscontinuedValue",
                                     null,
                                     null));

      md41.setExpert               ( false );
      md41.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md41.getMethod()), md41 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getAvailabilityStatusDiscontinuedValue:");
      t.printStackTrace();
    }



    // Describes setDefaultStockLevel as md42. Its parameter is named by the primitive keyword
    // long, so the declared parameter must be a long and not a java.lang.Long or an int.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pDefaultStockLevel" );

      MethodDescriptor
      md42 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setDefaultStockLevel",
                                     new String[] { "long" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md42.setExpert               ( false );
      md42.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md42.getMethod()), md42 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setDefaultStockLevel:");
      t.printStackTrace();
    }



    // Describes getDefaultStockLevel with no arguments as md43. The property section pairs it with
    // md42 and declares its return type as long.
    try {

      MethodDescriptor
      md43 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getDefaultStockLevel",
                                     null,
                                     null));

      md43.setExpert               ( false );
      md43.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md43.getMethod()), md43 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getDefaultStockLevel:");
      t.printStackTrace();
    }



    // Describes setDefaultBackorderLevel taking long as md44. The parameter is labelled
    // pDefaultBackorderLevel.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pDefaultBackorderLevel" );

      MethodDescriptor
      md44 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setDefaultBackorderLevel",
                                     new String[] { "long" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md44.setExpert               ( false );
      md44.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md44.getMethod()), md44 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setDefaultBackorderLevel:");
      t.printStackTrace();
    }



    // Describes getDefaultBackorderLevel with no arguments as md45, the read method of the
    // defaultBackorderLevel property.
    try {

      MethodDescriptor
      md45 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getDefaultBackorderLevel",
                                     null,
                                     null));

      md45.setExpert               ( false );
      md45.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md45.getMethod()), md45 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getDefaultBackorderLevel:");
      t.printStackTrace();
    }



    // Describes setDefaultPreorderLevel taking long as md46, the last of the three long-valued
    // default setters.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pDefaultPreorderLevel" );

      MethodDescriptor
      md46 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setDefaultPreorderLevel",
                                     new String[] { "long" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md46.setExpert               ( false );
      md46.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md46.getMethod()), md46 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setDefaultPreorderLevel:");
      t.printStackTrace();
    }



    // Describes getDefaultPreorderLevel with no arguments as md47.
    try {

      MethodDescriptor
      md47 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getDefaultPreorderLevel",
                                     null,
                                     null));

      md47.setExpert               ( false );
      md47.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md47.getMethod()), md47 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getDefaultPreorderLevel:");
      t.printStackTrace();
    }



    // Describes setMessageIdGenerator as md48. Its parameter type is the class name
    // atg.service.idgen.IdGenerator, so that class must be loadable here for the lookup to
    // succeed; otherwise this block is reported and skipped.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pMessageIdGenerator" );

      MethodDescriptor
      md48 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setMessageIdGenerator",
                                     new String[] { "atg.service.idgen.IdGenerator" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md48.setExpert               ( false );
      md48.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md48.getMethod()), md48 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setMessageIdGenerator:");
      t.printStackTrace();
    }



    // Describes getMessageIdGenerator with no arguments as md49, the getter behind the
    // messageIdGenerator property.
    try {

      MethodDescriptor
      md49 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getMessageIdGenerator",
                                     null,
                                     null));

      md49.setExpert               ( false );
      md49.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md49.getMethod()), md49 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getMessageIdGenerator:");
      t.printStackTrace();
    }



    // Describes setMessageIdSpaceName with one java.lang.String as md50. The parameter is labelled
    // pMessageIdSpaceName.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pMessageIdSpaceName" );

      MethodDescriptor
      md50 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setMessageIdSpaceName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md50.setExpert               ( false );
      md50.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md50.getMethod()), md50 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setMessageIdSpaceName:");
      t.printStackTrace();
    }



    // Describes getMessageIdSpaceName with no arguments as md51. It is distinct from
    // getNextMessageId, which is described much further down.
    try {

      MethodDescriptor
      md51 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getMessageIdSpaceName",
                                     null,
                                     null));

      md51.setExpert               ( false );
      md51.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md51.getMethod()), md51 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getMessageIdSpaceName:");
      t.printStackTrace();
    }



    // Describes setRepository taking atg.repository.MutableRepository as md52. The parameter type
    // is the mutable interface, unlike setCatalogRefRepository further down, which names
    // atg.repository.Repository.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pRepository" );

      MethodDescriptor
      md52 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setRepository",
                                     new String[] { "atg.repository.MutableRepository" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md52.setExpert               ( false );
      md52.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md52.getMethod()), md52 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setRepository:");
      t.printStackTrace();
    }



    // Describes getRepository with no arguments as md53. The property section expects it to return
    // MutableRepository so that it agrees with md52.
    try {

      MethodDescriptor
      md53 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getRepository",
                                     null,
                                     null));

      md53.setExpert               ( false );
      md53.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md53.getMethod()), md53 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getRepository:");
      t.printStackTrace();
    }



    // Describes setItemType with one java.lang.String as md54. Its parameter is labelled
    // pItemType.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pItemType" );

      MethodDescriptor
      md54 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setItemType",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md54.setExpert               ( false );
      md54.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md54.getMethod()), md54 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setItemType:");
      t.printStackTrace();
    }



    // Describes getItemType with no arguments as md55, the read method of the itemType property.
    try {

      MethodDescriptor
      md55 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getItemType",
                                     null,
                                     null));

      md55.setExpert               ( false );
      md55.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md55.getMethod()), md55 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getItemType:");
      t.printStackTrace();
    }



    // Describes setCatalogRefIdMatchQuery taking atg.repository.rql.RqlStatement as md56. The
    // statement class has to be resolvable by that name for this block to add an entry.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pCatalogRefIdMatchQuery" );

      MethodDescriptor
      md56 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setCatalogRefIdMatchQuery",
                                     new String[] { "atg.repository.rql.RqlStatement" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md56.setExpert               ( false );
      md56.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md56.getMethod()), md56 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setCatalogRefIdMatchQuery:");
      t.printStackTrace();
    }



    // Describes getCatalogRefIdMatchQuery with no arguments as md57.
    try {

      MethodDescriptor
      md57 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getCatalogRefIdMatchQuery",
                                     null,
                                     null));

      md57.setExpert               ( false );
      md57.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md57.getMethod()), md57 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getCatalogRefIdMatchQuery:");
      t.printStackTrace();
    }



    // Describes setLocationCatalogRefIdMatchQuery taking an RqlStatement as md58. It parallels
    // md56 under a name with a Location prefix.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pLocationCatalogRefIdMatchQuery" );

      MethodDescriptor
      md58 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setLocationCatalogRefIdMatchQuery",
                                     new String[] { "atg.repository.rql.RqlStatement" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md58.setExpert               ( false );
      md58.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md58.getMethod()), md58 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setLocationCatalogRefIdMatchQuery:");
      t.printStackTrace();
    }



    // Describes getLocationCatalogRefIdMatchQuery with no arguments as md59, the getter behind
    // locationCatalogRefIdMatchQuery.
    try {

      MethodDescriptor
      md59 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getLocationCatalogRefIdMatchQuery",
                                     null,
                                     null));

      md59.setExpert               ( false );
      md59.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md59.getMethod()), md59 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getLocationCatalogRefIdMatchQuery:");
      t.printStackTrace();
    }



    // Describes setCatalogRefRepository taking atg.repository.Repository as md60. The parameter is
    // the plain Repository type, not the MutableRepository that setRepository takes.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pCatalogRefRepository" );

      MethodDescriptor
      md60 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setCatalogRefRepository",
                                     new String[] { "atg.repository.Repository" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md60.setExpert               ( false );
      md60.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md60.getMethod()), md60 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setCatalogRefRepository:");
      t.printStackTrace();
    }



    // Describes getCatalogRefRepository with no arguments as md61.
    try {

      MethodDescriptor
      md61 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getCatalogRefRepository",
                                     null,
                                     null));

      md61.setExpert               ( false );
      md61.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md61.getMethod()), md61 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getCatalogRefRepository:");
      t.printStackTrace();
    }



    // Describes setCatalogRefItemType with one java.lang.String as md62. Its parameter is labelled
    // pCatalogRefItemType.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pCatalogRefItemType" );

      MethodDescriptor
      md62 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setCatalogRefItemType",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md62.setExpert               ( false );
      md62.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md62.getMethod()), md62 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setCatalogRefItemType:");
      t.printStackTrace();
    }



    // Describes getCatalogRefItemType with no arguments as md63, the read method of the
    // catalogRefItemType property.
    try {

      MethodDescriptor
      md63 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getCatalogRefItemType",
                                     null,
                                     null));

      md63.setExpert               ( false );
      md63.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md63.getMethod()), md63 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getCatalogRefItemType:");
      t.printStackTrace();
    }



    // Describes setClientLockManager taking atg.service.lockmanager.ClientLockManager as md64. As
    // with the other class-typed setters, an unresolvable type name lands in the catch and only
    // this entry is lost.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pClientLockManager" );

      MethodDescriptor
      md64 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setClientLockManager",
                                     new String[] { "atg.service.lockmanager.ClientLockManager" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md64.setExpert               ( false );
      md64.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md64.getMethod()), md64 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setClientLockManager:");
      t.printStackTrace();
    }



    // Describes getClientLockManager with no arguments as md65.
    try {

      MethodDescriptor
      md65 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getClientLockManager",
                                     null,
                                     null));

      md65.setExpert               ( false );
      md65.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md65.getMethod()), md65 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getClientLockManager:");
      t.printStackTrace();
    }



    // Describes setUpdateInventoryPort with one java.lang.String as md66. The port is configured
    // by name as a String.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pUpdateInventoryPort" );

      MethodDescriptor
      md66 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setUpdateInventoryPort",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md66.setExpert               ( false );
      md66.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md66.getMethod()), md66 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setUpdateInventoryPort:");
      t.printStackTrace();
    }



    // Describes getUpdateInventoryPort with no arguments as md67, the getter behind the
    // updateInventoryPort property.
    try {

      MethodDescriptor
      md67 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getUpdateInventoryPort",
                                     null,
                                     null));

      md67.setExpert               ( false );
      md67.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md67.getMethod()), md67 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getUpdateInventoryPort:");
      t.printStackTrace();
    }



    // Describes setInventoryEventPort with one java.lang.String as md68, the second port-name
    // setter.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pInventoryEventPort" );

      MethodDescriptor
      md68 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setInventoryEventPort",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md68.setExpert               ( false );
      md68.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md68.getMethod()), md68 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setInventoryEventPort:");
      t.printStackTrace();
    }



    // Describes getInventoryEventPort with no arguments as md69.
    try {

      MethodDescriptor
      md69 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getInventoryEventPort",
                                     null,
                                     null));

      md69.setExpert               ( false );
      md69.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md69.getMethod()), md69 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getInventoryEventPort:");
      t.printStackTrace();
    }



    // Describes setMaximumRetriesPerRowLock taking int as md70. It is the first of two int-valued
    // retry settings.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pMaximumRetriesPerRowLock" );

      MethodDescriptor
      md70 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setMaximumRetriesPerRowLock",
                                     new String[] { "int" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md70.setExpert               ( false );
      md70.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md70.getMethod()), md70 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setMaximumRetriesPerRowLock:");
      t.printStackTrace();
    }



    // Describes getMaximumRetriesPerRowLock with no arguments as md71, the read method of
    // maximumRetriesPerRowLock.
    try {

      MethodDescriptor
      md71 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getMaximumRetriesPerRowLock",
                                     null,
                                     null));

      md71.setExpert               ( false );
      md71.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md71.getMethod()), md71 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getMaximumRetriesPerRowLock:");
      t.printStackTrace();
    }



    // Describes setMillisecondDelayBeforeLockRetry taking int as md72. The parameter is labelled
    // pMillisecondDelayBeforeLockRetry.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pMillisecondDelayBeforeLockRetry" );

      MethodDescriptor
      md72 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setMillisecondDelayBeforeLockRetry",
                                     new String[] { "int" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md72.setExpert               ( false );
      md72.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md72.getMethod()), md72 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setMillisecondDelayBeforeLockRetry:");
      t.printStackTrace();
    }



    // Describes getMillisecondDelayBeforeLockRetry with no arguments as md73. It is paired with
    // md72 in the first property block of generatePropertyDescriptorData.
    try {

      MethodDescriptor
      md73 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getMillisecondDelayBeforeLockRetry",
                                     null,
                                     null));

      md73.setExpert               ( false );
      md73.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md73.getMethod()), md73 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getMillisecondDelayBeforeLockRetry:");
      t.printStackTrace();
    }



    // Describes setInventoryRowLockProperty with one java.lang.String as md74. Its parameter is
    // labelled pInventoryRowLockProperty.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pInventoryRowLockProperty" );

      MethodDescriptor
      md74 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setInventoryRowLockProperty",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md74.setExpert               ( false );
      md74.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md74.getMethod()), md74 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setInventoryRowLockProperty:");
      t.printStackTrace();
    }



    // Describes getInventoryRowLockProperty with no arguments as md75.
    try {

      MethodDescriptor
      md75 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getInventoryRowLockProperty",
                                     null,
                                     null));

      md75.setExpert               ( false );
      md75.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md75.getMethod()), md75 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getInventoryRowLockProperty:");
      t.printStackTrace();
    }



    // Describes setInventoryRowLockSQL with one java.lang.String as md76, the first of two
    // String-valued row-lock SQL setters.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pInventoryRowLockSQL" );

      MethodDescriptor
      md76 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setInventoryRowLockSQL",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md76.setExpert               ( false );
      md76.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md76.getMethod()), md76 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setInventoryRowLockSQL:");
      t.printStackTrace();
    }



    // Describes getInventoryRowLockSQL with no arguments as md77, the getter behind the
    // inventoryRowLockSQL property.
    try {

      MethodDescriptor
      md77 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getInventoryRowLockSQL",
                                     null,
                                     null));

      md77.setExpert               ( false );
      md77.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md77.getMethod()), md77 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getInventoryRowLockSQL:");
      t.printStackTrace();
    }



    // Describes setLocationInventoryRowLockSQL with one java.lang.String as md78, the
    // location-prefixed counterpart of md76.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pLocationInventoryRowLockSQL" );

      MethodDescriptor
      md78 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setLocationInventoryRowLockSQL",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md78.setExpert               ( false );
      md78.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md78.getMethod()), md78 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setLocationInventoryRowLockSQL:");
      t.printStackTrace();
    }



    // Describes getLocationInventoryRowLockSQL with no arguments as md79.
    try {

      MethodDescriptor
      md79 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getLocationInventoryRowLockSQL",
                                     null,
                                     null));

      md79.setExpert               ( false );
      md79.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md79.getMethod()), md79 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getLocationInventoryRowLockSQL:");
      t.printStackTrace();
    }



    // Describes setInventoryName with one java.lang.String as md80. Its parameter is labelled
    // pInventoryName.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pInventoryName" );

      MethodDescriptor
      md80 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setInventoryName",
                                     new String[] { "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0 });

      md80.setExpert               ( false );
      md80.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md80.getMethod()), md80 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setInventoryName:");
      t.printStackTrace();
    }



    // Describes getInventoryName with no arguments as md81. It closes the run of getter and setter
    // pairs; the blocks that follow describe the inventory operations, many of which take a
    // location id.
    try {

      MethodDescriptor
      md81 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "getInventoryName",
                                     null,
                                     null));

      md81.setExpert               ( false );
      md81.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md81.getMethod()), md81 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getInventoryName:");
      t.printStackTrace();
    }



    // Describes the three-argument purchase taking a String, a long and a String, labelled pId,
    // pHowMany and pLocationId. The two-argument purchase described later is a separate Method and
    // gets its own descriptor, md120, under its own key.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      // Description keys follow the pattern class name, dot, method name with its parameter labels
      // in parentheses, then paramN.shortDescription; for this parameter N is 0. If a key is
      // missing, getString throws MissingResourceException inside the try, which drops the whole
      // purchase descriptor rather than just this description.
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.purchase(pId,pHowMany,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pHowMany" );
      // Key for the second parameter, pHowMany, with param1 in place of param0 and the same
      // method-and-labels prefix as the line above.
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.purchase(pId,pHowMany,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      // pLocationId gets a name but no short description, so this block needs only two bundle
      // keys, whereas the purchaseOffBackorder block below reads all three.
      param2.setName( "pLocationId" );

      // The ParameterDescriptor array is passed in parameter order, so index 0 describes the id,
      // index 1 the count and index 2 the location.
      MethodDescriptor
      md82 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "purchase",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md82.setExpert               ( false );
      md82.setHidden               ( true );
      // Stored under the signature of the three-argument Method, so it does not collide with the
      // two-argument purchase entry added later.
      methodDescriptorMap.put( methodSignature(md82.getMethod()), md82 );

    } catch( Throwable t ) {
      // The message text is the same as that of the two-argument purchase block, so only the
      // accompanying stack trace tells the two overloads apart.
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.purchase:");
      t.printStackTrace();
    }



    // Describes purchaseOffBackorder taking a String, a long and a String. All three parameters
    // read a description here, so if any one of the three keys is absent from the bundle this
    // descriptor is lost.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.purchaseOffBackorder(pId,pHowMany,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pHowMany" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.purchaseOffBackorder(pId,pHowMany,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      // The third key, for pLocationId, uses param2; its presence is what sets this block apart
      // from purchase, whose location parameter reads nothing from the bundle.
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.purchaseOffBackorder(pId,pHowMany,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md83 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "purchaseOffBackorder",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md83.setExpert               ( false );
      md83.setHidden               ( true );
      // Stored only after all three getString calls and the MethodDescriptor construction have
      // succeeded, since each of them sits earlier in the same try.
      methodDescriptorMap.put( methodSignature(md83.getMethod()), md83 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.purchaseOffBackorder:");
      t.printStackTrace();
    }



    // Describes purchaseOffPreorder taking a String, a long and a String, with labels pId,
    // pHowMany and pLocationId and three bundle descriptions. Its two-argument overload is md122.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.purchaseOffPreorder(pId,pHowMany,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pHowMany" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.purchaseOffPreorder(pId,pHowMany,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.purchaseOffPreorder(pId,pHowMany,pLocationId).param2.shortDescription"));

      // The parameter-type list must match exactly, in order: String, long, String. A method
      // declared with the parameters in another order would not resolve under this list.
      MethodDescriptor
      md84 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "purchaseOffPreorder",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md84.setExpert               ( false );
      md84.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md84.getMethod()), md84 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.purchaseOffPreorder:");
      t.printStackTrace();
    }



    // Describes preorder taking a String, a long and a String. It uses the same labels and the
    // same three-key description pattern as the purchase variants, with preorder in the key
    // prefix.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.preorder(pId,pHowMany,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pHowMany" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.preorder(pId,pHowMany,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.preorder(pId,pHowMany,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md85 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "preorder",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md85.setExpert               ( false );
      md85.setHidden               ( true );
      // Keyed separately from the later two-argument preorder, md123, because each put uses its
      // own resolved Method.
      methodDescriptorMap.put( methodSignature(md85.getMethod()), md85 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.preorder:");
      t.printStackTrace();
    }



    // Describes backorder taking a String, a long and a String with three described parameters.
    // Its shorter overload, md124, has no descriptions.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.backorder(pId,pHowMany,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pHowMany" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.backorder(pId,pHowMany,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.backorder(pId,pHowMany,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md86 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "backorder",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md86.setExpert               ( false );
      md86.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md86.getMethod()), md86 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.backorder:");
      t.printStackTrace();
    }



    // Describes the three-argument setStockLevel. Its middle parameter is labelled pNumber rather
    // than pHowMany, and the keys embed that label, giving for example
    // RepositoryInventoryManager.setStockLevel(pId,pNumber,pLocationId).param1.shortDescription
    // for the middle parameter.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setStockLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setStockLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setStockLevel(pId,pNumber,pLocationId).param2.shortDescription"));

      // The parameter types are String, long, String, so this setStockLevel is a three-argument
      // operation, not a bean property setter, and it does not appear among the property
      // descriptors.
      MethodDescriptor
      md87 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setStockLevel",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md87.setExpert               ( false );
      md87.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md87.getMethod()), md87 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setStockLevel:");
      t.printStackTrace();
    }



    // Describes the three-argument setBackorderLevel with labels pId, pNumber and pLocationId,
    // each backed by a bundle key built on the setBackorderLevel(pId,pNumber,pLocationId) prefix.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setBackorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setBackorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setBackorderLevel(pId,pNumber,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md88 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setBackorderLevel",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md88.setExpert               ( false );
      md88.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md88.getMethod()), md88 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setBackorderLevel:");
      t.printStackTrace();
    }



    // Describes the three-argument setPreorderLevel. It completes the three level setters that
    // take a location id; their two-argument forms appear as md125 to md127.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setPreorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setPreorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setPreorderLevel(pId,pNumber,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md89 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setPreorderLevel",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md89.setExpert               ( false );
      md89.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md89.getMethod()), md89 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setPreorderLevel:");
      t.printStackTrace();
    }



    // Describes increaseStockLevel taking a String, a long and a String, with all three parameters
    // described from the bundle.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.increaseStockLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.increaseStockLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.increaseStockLevel(pId,pNumber,pLocationId).param2.shortDescription"));

      // As in every three-argument block, a failure anywhere between the first getString and this
      // put skips the put, so the method is either fully described or absent.
      MethodDescriptor
      md90 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "increaseStockLevel",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md90.setExpert               ( false );
      md90.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md90.getMethod()), md90 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.increaseStockLevel:");
      t.printStackTrace();
    }



    // Describes decreaseStockLevel taking a String, a long and a String. It mirrors
    // increaseStockLevel except for the method name in the lookup and in the keys.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.decreaseStockLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.decreaseStockLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.decreaseStockLevel(pId,pNumber,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md91 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "decreaseStockLevel",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md91.setExpert               ( false );
      md91.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md91.getMethod()), md91 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.decreaseStockLevel:");
      t.printStackTrace();
    }



    // Describes increaseBackorderLevel taking a String, a long and a String, with labels pId,
    // pNumber and pLocationId.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.increaseBackorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.increaseBackorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.increaseBackorderLevel(pId,pNumber,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md92 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "increaseBackorderLevel",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md92.setExpert               ( false );
      md92.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md92.getMethod()), md92 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.increaseBackorderLevel:");
      t.printStackTrace();
    }



    // Describes decreaseBackorderLevel taking a String, a long and a String. It is the counterpart
    // of md92 and has its own key set.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.decreaseBackorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.decreaseBackorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.decreaseBackorderLevel(pId,pNumber,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md93 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "decreaseBackorderLevel",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md93.setExpert               ( false );
      md93.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md93.getMethod()), md93 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.decreaseBackorderLevel:");
      t.printStackTrace();
    }



    // Describes increasePreorderLevel taking a String, a long and a String, all three parameters
    // described.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.increasePreorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.increasePreorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.increasePreorderLevel(pId,pNumber,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md94 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "increasePreorderLevel",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md94.setExpert               ( false );
      md94.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md94.getMethod()), md94 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.increasePreorderLevel:");
      t.printStackTrace();
    }



    // Describes decreasePreorderLevel taking a String, a long and a String, the last of the six
    // increase and decrease operations that take a location id.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.decreasePreorderLevel(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.decreasePreorderLevel(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.decreasePreorderLevel(pId,pNumber,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md95 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "decreasePreorderLevel",
                                     new String[] { "java.lang.String", "long", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md95.setExpert               ( false );
      md95.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md95.getMethod()), md95 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.decreasePreorderLevel:");
      t.printStackTrace();
    }



    // Describes the three-argument setAvailabilityStatus, whose middle parameter is labelled
    // pStatus and typed by the primitive keyword int rather than long, unlike the level setters
    // above.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setAvailabilityStatus(pId,pStatus,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pStatus" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setAvailabilityStatus(pId,pStatus,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setAvailabilityStatus(pId,pStatus,pLocationId).param2.shortDescription"));

      // The list names String, int, String; resolution depends on that middle int, so this entry
      // stays distinct from the two-argument setAvailabilityStatus described later.
      MethodDescriptor
      md96 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setAvailabilityStatus",
                                     new String[] { "java.lang.String", "int", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md96.setExpert               ( false );
      md96.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md96.getMethod()), md96 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityStatus:");
      t.printStackTrace();
    }



    // Describes the three-argument setAvailabilityDate. Its middle parameter, pDate, is typed
    // java.util.Date, so the lookup needs the exact class name java.util.Date rather than any
    // other date type.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setAvailabilityDate(pId,pDate,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pDate" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setAvailabilityDate(pId,pDate,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setAvailabilityDate(pId,pDate,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md97 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "setAvailabilityDate",
                                     new String[] { "java.lang.String", "java.util.Date", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1, param2 });

      md97.setExpert               ( false );
      md97.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md97.getMethod()), md97 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityDate:");
      t.printStackTrace();
    }



    // Describes queryAvailabilityStatus taking two Strings, pId and pLocationId. With two
    // parameters only keys ending in param0 and param1 are read.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryAvailabilityStatus(pId,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryAvailabilityStatus(pId,pLocationId).param1.shortDescription"));

      // Only two ParameterDescriptors are passed, matching the two type names given to the lookup.
      MethodDescriptor
      md98 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "queryAvailabilityStatus",
                                     new String[] { "java.lang.String", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1 });

      md98.setExpert               ( false );
      md98.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md98.getMethod()), md98 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryAvailabilityStatus:");
      t.printStackTrace();
    }



    // Describes queryStockLevel taking two Strings, with both parameters described from keys
    // prefixed queryStockLevel(pId,pLocationId).
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryStockLevel(pId,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryStockLevel(pId,pLocationId).param1.shortDescription"));

      MethodDescriptor
      md99 = new MethodDescriptor(methodReferenceFor
                                    (RepositoryInventoryManager.class,
                                     "queryStockLevel",
                                     new String[] { "java.lang.String", "java.lang.String" },
                                     null),
                                  new ParameterDescriptor [] { param0, param1 });

      md99.setExpert               ( false );
      md99.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md99.getMethod()), md99 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryStockLevel:");
      t.printStackTrace();
    }



    // Describes queryBackorderLevel taking two Strings, pId and pLocationId. Its one-argument
    // overload is md141.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryBackorderLevel(pId,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryBackorderLevel(pId,pLocationId).param1.shortDescription"));

      MethodDescriptor
      md100 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryBackorderLevel",
                                      new String[] { "java.lang.String", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md100.setExpert               ( false );
      md100.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md100.getMethod()), md100 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryBackorderLevel:");
      t.printStackTrace();
    }



    // Describes queryPreorderLevel taking two Strings. It shares its key pattern with the other
    // two-parameter queries.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryPreorderLevel(pId,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryPreorderLevel(pId,pLocationId).param1.shortDescription"));

      MethodDescriptor
      md101 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryPreorderLevel",
                                      new String[] { "java.lang.String", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md101.setExpert               ( false );
      md101.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md101.getMethod()), md101 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryPreorderLevel:");
      t.printStackTrace();
    }



    // Describes queryAvailabilityDate taking two Strings, with both descriptions read from the
    // bundle. The single-argument form, md146, reads none.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryAvailabilityDate(pId,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryAvailabilityDate(pId,pLocationId).param1.shortDescription"));

      MethodDescriptor
      md102 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryAvailabilityDate",
                                      new String[] { "java.lang.String", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md102.setExpert               ( false );
      md102.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md102.getMethod()), md102 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryAvailabilityDate:");
      t.printStackTrace();
    }



    // Describes inventoryWasUpdated taking a java.util.List and a String. The first type is named
    // as the java.util.List interface, and the parameters are labelled pItemIds and pLocationId.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pItemIds" );
      // The key embeds pItemIds because that is the first parameter's label in this block, giving
      // the prefix inventoryWasUpdated(pItemIds,pLocationId).
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.inventoryWasUpdated(pItemIds,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.inventoryWasUpdated(pItemIds,pLocationId).param1.shortDescription"));

      MethodDescriptor
      md103 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "inventoryWasUpdated",
                                      new String[] { "java.util.List", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md103.setExpert               ( false );
      md103.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md103.getMethod()), md103 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.inventoryWasUpdated:");
      t.printStackTrace();
    }



    // Describes the three-argument setStockThreshold with labels pId, pNumber and pLocationId.
    // Only the first two read a bundle description here.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setStockThreshold(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setStockThreshold(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      // pLocationId is named without a description, so this block depends on two bundle keys,
      // while setBackorderThreshold and setPreorderThreshold below depend on three.
      param2.setName( "pLocationId" );

      MethodDescriptor
      md104 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "setStockThreshold",
                                      new String[] { "java.lang.String", "long", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1, param2 });

      md104.setExpert               ( false );
      md104.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md104.getMethod()), md104 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setStockThreshold:");
      t.printStackTrace();
    }



    // Describes the three-argument setBackorderThreshold, with all three parameters described from
    // keys under setBackorderThreshold(pId,pNumber,pLocationId).
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setBackorderThreshold(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setBackorderThreshold(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setBackorderThreshold(pId,pNumber,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md105 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "setBackorderThreshold",
                                      new String[] { "java.lang.String", "long", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1, param2 });

      md105.setExpert               ( false );
      md105.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md105.getMethod()), md105 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setBackorderThreshold:");
      t.printStackTrace();
    }



    // Describes the three-argument setPreorderThreshold, the last of the three threshold setters
    // that take a location id, with all three parameters described.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setPreorderThreshold(pId,pNumber,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setPreorderThreshold(pId,pNumber,pLocationId).param1.shortDescription"));

      ParameterDescriptor
        param2 = new ParameterDescriptor();
      param2.setName( "pLocationId" );
      param2.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.setPreorderThreshold(pId,pNumber,pLocationId).param2.shortDescription"));

      MethodDescriptor
      md106 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "setPreorderThreshold",
                                      new String[] { "java.lang.String", "long", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1, param2 });

      md106.setExpert               ( false );
      md106.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md106.getMethod()), md106 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setPreorderThreshold:");
      t.printStackTrace();
    }



    // Describes queryStockThreshold taking two Strings, pId and pLocationId, both described.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryStockThreshold(pId,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryStockThreshold(pId,pLocationId).param1.shortDescription"));

      MethodDescriptor
      md107 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryStockThreshold",
                                      new String[] { "java.lang.String", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md107.setExpert               ( false );
      md107.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md107.getMethod()), md107 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryStockThreshold:");
      t.printStackTrace();
    }



    // Describes queryBackorderThreshold taking two Strings. The lookup uses the same two String
    // type names as the other two-argument queries, and the method name alone tells them apart.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryBackorderThreshold(pId,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryBackorderThreshold(pId,pLocationId).param1.shortDescription"));

      MethodDescriptor
      md108 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryBackorderThreshold",
                                      new String[] { "java.lang.String", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md108.setExpert               ( false );
      md108.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md108.getMethod()), md108 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryBackorderThreshold:");
      t.printStackTrace();
    }



    // Describes queryPreorderThreshold taking two Strings, both described from the bundle.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryPreorderThreshold(pId,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );
      param1.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryPreorderThreshold(pId,pLocationId).param1.shortDescription"));

      MethodDescriptor
      md109 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryPreorderThreshold",
                                      new String[] { "java.lang.String", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md109.setExpert               ( false );
      md109.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md109.getMethod()), md109 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryPreorderThreshold:");
      t.printStackTrace();
    }



    // Describes getNextMessageId with no arguments as md110. The same getter also backs the
    // nextMessageId property, which has no write method and is therefore read-only.
    try {

      MethodDescriptor
      md110 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "getNextMessageId",
                                      null,
                                      null));

      md110.setExpert               ( false );
      md110.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md110.getMethod()), md110 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getNextMessageId:");
      t.printStackTrace();
    }



    // Describes acquireInventoryLocks taking a java.util.List and a String. Only pItemIds reads a
    // description; pLocationId is named only.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pItemIds" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.acquireInventoryLocks(pItemIds,pLocationId).param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      // Named without a bundle lookup, so the only key this block needs is the one for pItemIds.
      param1.setName( "pLocationId" );

      MethodDescriptor
      md111 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "acquireInventoryLocks",
                                      new String[] { "java.util.List", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md111.setExpert               ( false );
      md111.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md111.getMethod()), md111 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.acquireInventoryLocks:");
      t.printStackTrace();
    }



    // Describes releaseInventoryLocks taking a java.util.List and a String. Neither parameter
    // reads the bundle, so this block cannot be dropped for a missing key, only for a failed
    // lookup.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pItemIds" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );

      MethodDescriptor
      md112 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "releaseInventoryLocks",
                                      new String[] { "java.util.List", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md112.setExpert               ( false );
      md112.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md112.getMethod()), md112 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.releaseInventoryLocks:");
      t.printStackTrace();
    }



    // Describes getBundledIds taking one String labelled pBundleId. Because it takes an argument
    // it is not a bean getter, and no property in generatePropertyDescriptorData is built from it.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pBundleId" );

      MethodDescriptor
      md113 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "getBundledIds",
                                      new String[] { "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md113.setExpert               ( false );
      md113.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md113.getMethod()), md113 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.getBundledIds:");
      t.printStackTrace();
    }



    // Describes queryBundleAvailabilityDate taking two Strings. The description key for pBundleId
    // has no parenthesized parameter labels, unlike the keys of the other operations, so the
    // bundle entry has to use that shorter form.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pBundleId" );
      param0.setShortDescription(mResourceBundle.getString("RepositoryInventoryManager.queryBundleAvailabilityDate.param0.shortDescription"));

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );

      MethodDescriptor
      md114 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryBundleAvailabilityDate",
                                      new String[] { "java.lang.String", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md114.setExpert               ( false );
      md114.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md114.getMethod()), md114 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryBundleAvailabilityDate:");
      t.printStackTrace();
    }



    // Describes queryInventoryInformation taking a java.util.Collection and a String. It is the
    // first of four overloads of that name, which differ only in parameter types: Collection and
    // String, String and Collection, Collection and Collection, String and String.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pItemIds" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );

      MethodDescriptor
      md115 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryInventoryInformation",
                                      new String[] { "java.util.Collection", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md115.setExpert               ( false );
      md115.setHidden               ( true );
      // Each overload resolves to its own Method, so the four puts are meant to yield four
      // entries; any two that produced equal signatures would leave only the later one.
      methodDescriptorMap.put( methodSignature(md115.getMethod()), md115 );

    } catch( Throwable t ) {
      // All four queryInventoryInformation blocks print this same text on failure, so the stack
      // trace is what tells which overload failed.
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryInventoryInformation:");
      t.printStackTrace();
    }



    // Describes queryInventoryInformation taking a String and a java.util.Collection, with labels
    // pId and pLocationIds, the reverse of the type order in md115.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationIds" );

      MethodDescriptor
      md116 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryInventoryInformation",
                                      new String[] { "java.lang.String", "java.util.Collection" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md116.setExpert               ( false );
      md116.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md116.getMethod()), md116 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryInventoryInformation:");
      t.printStackTrace();
    }



    // Describes queryInventoryInformation taking two java.util.Collection arguments, labelled
    // pItemIds and pLocationIds.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pItemIds" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationIds" );

      MethodDescriptor
      md117 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryInventoryInformation",
                                      new String[] { "java.util.Collection", "java.util.Collection" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md117.setExpert               ( false );
      md117.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md117.getMethod()), md117 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryInventoryInformation:");
      t.printStackTrace();
    }



    // Describes queryInventoryInformation taking two Strings, pId and pLocationId. It is the
    // fourth overload and carries no descriptions, like the other three.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );

      MethodDescriptor
      md118 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryInventoryInformation",
                                      new String[] { "java.lang.String", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md118.setExpert               ( false );
      md118.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md118.getMethod()), md118 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryInventoryInformation:");
      t.printStackTrace();
    }



    // Describes queryAvailableToPromise taking two Strings, pId and pLocationId, with no bundle
    // descriptions.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pLocationId" );

      MethodDescriptor
      md119 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryAvailableToPromise",
                                      new String[] { "java.lang.String", "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md119.setExpert               ( false );
      md119.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md119.getMethod()), md119 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryAvailableToPromise:");
      t.printStackTrace();
    }



    // Describes the two-argument purchase taking a String and a long, with no location parameter.
    // None of the two-argument and one-argument forms from here to the end read the bundle, so
    // only a failed lookup can drop them.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pHowMany" );

      MethodDescriptor
      md120 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "purchase",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md120.setExpert               ( false );
      md120.setHidden               ( true );
      // Stored under the two-argument Method's signature, next to the three-argument purchase
      // entry already in the map.
      methodDescriptorMap.put( methodSignature(md120.getMethod()), md120 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.purchase:");
      t.printStackTrace();
    }



    // Describes the two-argument purchaseOffBackorder taking a String and a long, labelled pId and
    // pHowMany.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pHowMany" );

      MethodDescriptor
      md121 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "purchaseOffBackorder",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md121.setExpert               ( false );
      md121.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md121.getMethod()), md121 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.purchaseOffBackorder:");
      t.printStackTrace();
    }



    // Describes the two-argument purchaseOffPreorder taking a String and a long, the shorter
    // overload of md84.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pHowMany" );

      MethodDescriptor
      md122 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "purchaseOffPreorder",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md122.setExpert               ( false );
      md122.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md122.getMethod()), md122 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.purchaseOffPreorder:");
      t.printStackTrace();
    }



    // Describes the two-argument preorder taking a String and a long, labelled pId and pHowMany
    // without descriptions.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pHowMany" );

      MethodDescriptor
      md123 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "preorder",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md123.setExpert               ( false );
      md123.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md123.getMethod()), md123 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.preorder:");
      t.printStackTrace();
    }



    // Describes the two-argument backorder taking a String and a long. This overload and the
    // three-argument backorder each get their own entry.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pHowMany" );

      MethodDescriptor
      md124 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "backorder",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md124.setExpert               ( false );
      md124.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md124.getMethod()), md124 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.backorder:");
      t.printStackTrace();
    }



    // Describes the two-argument setStockLevel taking a String and a long, with the count labelled
    // pNumber. Because it takes two arguments it is not treated as a bean property setter.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md125 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "setStockLevel",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md125.setExpert               ( false );
      md125.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md125.getMethod()), md125 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setStockLevel:");
      t.printStackTrace();
    }



    // Describes the two-argument setBackorderLevel taking a String and a long, labelled pId and
    // pNumber.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md126 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "setBackorderLevel",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md126.setExpert               ( false );
      md126.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md126.getMethod()), md126 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setBackorderLevel:");
      t.printStackTrace();
    }



    // Describes the two-argument setPreorderLevel taking a String and a long, the shorter form of
    // md89.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md127 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "setPreorderLevel",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md127.setExpert               ( false );
      md127.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md127.getMethod()), md127 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setPreorderLevel:");
      t.printStackTrace();
    }



    // Describes the two-argument increaseStockLevel taking a String and a long. The lookup list
    // omits the trailing location String, which is what selects this overload.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md128 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "increaseStockLevel",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md128.setExpert               ( false );
      md128.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md128.getMethod()), md128 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.increaseStockLevel:");
      t.printStackTrace();
    }



    // Describes the two-argument decreaseStockLevel taking a String and a long.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md129 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "decreaseStockLevel",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md129.setExpert               ( false );
      md129.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md129.getMethod()), md129 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.decreaseStockLevel:");
      t.printStackTrace();
    }



    // Describes the two-argument increaseBackorderLevel taking a String and a long, labelled pId
    // and pNumber.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md130 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "increaseBackorderLevel",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md130.setExpert               ( false );
      md130.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md130.getMethod()), md130 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.increaseBackorderLevel:");
      t.printStackTrace();
    }



    // Describes the two-argument decreaseBackorderLevel taking a String and a long.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md131 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "decreaseBackorderLevel",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md131.setExpert               ( false );
      md131.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md131.getMethod()), md131 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.decreaseBackorderLevel:");
      t.printStackTrace();
    }



    // Describes the two-argument increasePreorderLevel taking a String and a long, without
    // parameter descriptions.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md132 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "increasePreorderLevel",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md132.setExpert               ( false );
      md132.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md132.getMethod()), md132 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.increasePreorderLevel:");
      t.printStackTrace();
    }



    // Describes the two-argument decreasePreorderLevel taking a String and a long, the last of the
    // shorter increase and decrease forms.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md133 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "decreasePreorderLevel",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md133.setExpert               ( false );
      md133.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md133.getMethod()), md133 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.decreasePreorderLevel:");
      t.printStackTrace();
    }



    // Describes the two-argument setStockThreshold taking a String and a long, labelled pId and
    // pNumber.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md134 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "setStockThreshold",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md134.setExpert               ( false );
      md134.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md134.getMethod()), md134 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setStockThreshold:");
      t.printStackTrace();
    }



    // Describes the two-argument setBackorderThreshold taking a String and a long.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md135 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "setBackorderThreshold",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md135.setExpert               ( false );
      md135.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md135.getMethod()), md135 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setBackorderThreshold:");
      t.printStackTrace();
    }



    // Describes the two-argument setPreorderThreshold taking a String and a long, the shorter form
    // of md106.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pNumber" );

      MethodDescriptor
      md136 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "setPreorderThreshold",
                                      new String[] { "java.lang.String", "long" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md136.setExpert               ( false );
      md136.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md136.getMethod()), md136 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setPreorderThreshold:");
      t.printStackTrace();
    }



    // Describes the two-argument setAvailabilityStatus taking a String and an int labelled
    // pStatus. The int must match the declared parameter type for the lookup to resolve.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pStatus" );

      MethodDescriptor
      md137 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "setAvailabilityStatus",
                                      new String[] { "java.lang.String", "int" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md137.setExpert               ( false );
      md137.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md137.getMethod()), md137 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityStatus:");
      t.printStackTrace();
    }



    // Describes the two-argument setAvailabilityDate taking a String and a java.util.Date,
    // labelled pId and pDate.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      ParameterDescriptor
        param1 = new ParameterDescriptor();
      param1.setName( "pDate" );

      MethodDescriptor
      md138 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "setAvailabilityDate",
                                      new String[] { "java.lang.String", "java.util.Date" },
                                      null),
                                   new ParameterDescriptor [] { param0, param1 });

      md138.setExpert               ( false );
      md138.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md138.getMethod()), md138 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.setAvailabilityDate:");
      t.printStackTrace();
    }



    // Describes queryAvailabilityStatus taking one String, pId. It is the single-argument overload
    // of md98 and is built with a one-element ParameterDescriptor array.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      MethodDescriptor
      md139 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryAvailabilityStatus",
                                      new String[] { "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md139.setExpert               ( false );
      md139.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md139.getMethod()), md139 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryAvailabilityStatus:");
      t.printStackTrace();
    }



    // Describes queryStockLevel taking one String, pId, the location-free form of md99.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      MethodDescriptor
      md140 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryStockLevel",
                                      new String[] { "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md140.setExpert               ( false );
      md140.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md140.getMethod()), md140 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryStockLevel:");
      t.printStackTrace();
    }



    // Describes queryBackorderLevel taking one String, pId.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      MethodDescriptor
      md141 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryBackorderLevel",
                                      new String[] { "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md141.setExpert               ( false );
      md141.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md141.getMethod()), md141 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryBackorderLevel:");
      t.printStackTrace();
    }



    // Describes queryPreorderLevel taking one String, pId, without a description.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      MethodDescriptor
      md142 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryPreorderLevel",
                                      new String[] { "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md142.setExpert               ( false );
      md142.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md142.getMethod()), md142 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryPreorderLevel:");
      t.printStackTrace();
    }



    // Describes queryStockThreshold taking one String, pId. It is the first of three
    // single-argument threshold queries.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      MethodDescriptor
      md143 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryStockThreshold",
                                      new String[] { "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md143.setExpert               ( false );
      md143.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md143.getMethod()), md143 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryStockThreshold:");
      t.printStackTrace();
    }



    // Describes queryBackorderThreshold taking one String, pId.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      MethodDescriptor
      md144 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryBackorderThreshold",
                                      new String[] { "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md144.setExpert               ( false );
      md144.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md144.getMethod()), md144 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryBackorderThreshold:");
      t.printStackTrace();
    }



    // Describes queryPreorderThreshold taking one String, pId, the last of the threshold queries.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      MethodDescriptor
      md145 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryPreorderThreshold",
                                      new String[] { "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md145.setExpert               ( false );
      md145.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md145.getMethod()), md145 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryPreorderThreshold:");
      t.printStackTrace();
    }



    // Describes queryAvailabilityDate taking one String, pId, the single-argument form of md102.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pId" );

      MethodDescriptor
      md146 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "queryAvailabilityDate",
                                      new String[] { "java.lang.String" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md146.setExpert               ( false );
      md146.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md146.getMethod()), md146 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.queryAvailabilityDate:");
      t.printStackTrace();
    }



    // Describes inventoryWasUpdated taking only a java.util.List labelled pItemIds, the
    // location-free overload of md103.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pItemIds" );

      MethodDescriptor
      md147 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "inventoryWasUpdated",
                                      new String[] { "java.util.List" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md147.setExpert               ( false );
      md147.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md147.getMethod()), md147 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.inventoryWasUpdated:");
      t.printStackTrace();
    }



    // Describes acquireInventoryLocks taking only a java.util.List. Unlike the two-argument form,
    // its single parameter reads no description.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pItemIds" );

      MethodDescriptor
      md148 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "acquireInventoryLocks",
                                      new String[] { "java.util.List" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md148.setExpert               ( false );
      md148.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md148.getMethod()), md148 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.acquireInventoryLocks:");
      t.printStackTrace();
    }



    // Describes releaseInventoryLocks taking only a java.util.List, the last block before the map
    // is merged.
    try {

      ParameterDescriptor
        param0 = new ParameterDescriptor();
      param0.setName( "pItemIds" );

      MethodDescriptor
      md149 = new MethodDescriptor(methodReferenceFor
                                     (RepositoryInventoryManager.class,
                                      "releaseInventoryLocks",
                                      new String[] { "java.util.List" },
                                      null),
                                   new ParameterDescriptor [] { param0 });

      md149.setExpert               ( false );
      md149.setHidden               ( true );
      methodDescriptorMap.put( methodSignature(md149.getMethod()), md149 );

    } catch( Throwable t ) {
      System.err.println("Error adding method descriptor " +
                         "atg.commerce.inventory.RepositoryInventoryManager.releaseInventoryLocks:");
      t.printStackTrace();
    }



    // The merged result becomes the shared static array that getMethodDescriptors returns; every
    // descriptor that survived its own try is in the map handed over here.
    methodDescriptors =
      mergeSuperclassMethodBeanInfos(RepositoryInventoryManager.class,
                                     beanInfo,
                                     methodDescriptorMap);

  }

    /**
     * Builds one PropertyDescriptor for each of the 42 properties, each from a getter and, except
     * for nextMessageId, a setter on RepositoryInventoryManager. Each is marked unbound,
     * unconstrained, hidden and non-expert with no explicit editor, and stored under its name; the
     * map then goes to the inherited merge helper, whose result fills propertyDescriptors.
     */
    private void generatePropertyDescriptorData() {
        // Reused by every block. If a constructor throws, pd still holds the previous block's
        // descriptor, but the put that follows is in the same try and is skipped, so that earlier
        // descriptor is never stored a second time.
        java.beans.PropertyDescriptor pd;

        // Used only for the closing merge. Fetching it here also loads the bundle, although none
        // of the property blocks reads a description from it.
        final RepositoryInventoryManagerBeanInfo beanInfo = getRepositoryInventoryManagerBeanInfo();

        // Typed by property name. ConcurrentHashMap does not keep insertion order, so the order of
        // the blocks below is not reflected in the map's iteration order.
        final ConcurrentHashMap<String, PropertyDescriptor> descriptorMap = new ConcurrentHashMap<String, PropertyDescriptor>();

        // Each property block has the same shape: resolve a getter and a setter with
        // methodReferenceFor, this time passing the expected return-type name as the fourth
        // argument, build the descriptor, set its flags, and store it; any Throwable prints and
        // skips just that property.
        try {
            // Pairs getMillisecondDelayBeforeLockRetry, returning int, with
            // setMillisecondDelayBeforeLockRetry taking int. PropertyDescriptor requires the
            // setter's parameter type to equal the getter's return type and throws
            // IntrospectionException on a mismatch, which the catch reports.
            pd = new PropertyDescriptor("millisecondDelayBeforeLockRetry", methodReferenceFor(RepositoryInventoryManager.class, "getMillisecondDelayBeforeLockRetry", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setMillisecondDelayBeforeLockRetry", new String[] { "int" }, "void"));//NO_I18N
                    // Not bound: the descriptor does not promise PropertyChangeEvents when the
                    // value changes.
                    pd.setBound(false);
                    // Not constrained: no vetoable change listeners are implied for this property.
                    pd.setConstrained(false);
                    // With no editor class, createPropertyEditor on this descriptor returns null,
                    // leaving the choice of editor to the tool, for example a lookup by property
                    // type.
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    // Hidden like every property here, matching the hidden flag on the same
                    // accessors in the method descriptors.
                    pd.setHidden(true);
                    // Keyed by the name the descriptor reports, so two blocks using the same
                    // property name would leave only the later one in the map.
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    // The message names the property rather than a method, and the stack trace
                    // follows. The remaining properties are still built.
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.millisecondDelayBeforeLockRetry:");
                    t.printStackTrace();}
                    try {
                    // Builds availabilityStatusBackorderableValue from an int getter and an int
                    // setter. Both types are given as the primitive keyword, so the resolved
                    // methods must use int rather than Integer.
                    pd = new PropertyDescriptor("availabilityStatusBackorderableValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusBackorderableValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusBackorderableValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusBackorderableValue:");
                    t.printStackTrace();}
                    try {
                    // Builds availabilityStatusInStockValue from getAvailabilityStatusInStockValue
                    // returning int and the matching int setter, the same accessors as md32 and
                    // md33.
                    pd = new PropertyDescriptor("availabilityStatusInStockValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusInStockValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusInStockValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusInStockValue:");
                    t.printStackTrace();}
                    try {
                    // Builds availabilityStatusDiscontinuedValue from its int getter and int
                    // setter. A type disagreement between the two would raise
                    // IntrospectionException and skip only this property.
                    pd = new PropertyDescriptor("availabilityStatusDiscontinuedValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusDiscontinuedValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusDiscontinuedValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusDiscontinuedValue:");
                    t.printStackTrace();}
                    try {
                    // Builds availabilityStatusPropertyName from a String getter and a String
                    // setter. The name is the getter's name without get, with its first letter
                    // lowered.
                    pd = new PropertyDescriptor("availabilityStatusPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds catalogRefItemType from getCatalogRefItemType returning
                    // java.lang.String and setCatalogRefItemType taking a String.
                    pd = new PropertyDescriptor("catalogRefItemType", methodReferenceFor(RepositoryInventoryManager.class, "getCatalogRefItemType", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setCatalogRefItemType", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.catalogRefItemType:");
                    t.printStackTrace();}
                    try {
                    // Builds availabilityStatusDerivedValue from its int accessors, the same pair
                    // described as md30 and md31.
                    pd = new PropertyDescriptor("availabilityStatusDerivedValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusDerivedValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusDerivedValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusDerivedValue:");
                    t.printStackTrace();}
                    try {
                    // Builds availabilityDatePropertyName from a String getter and setter. It
                    // holds a property name, not a date, so both sides are Strings.
                    pd = new PropertyDescriptor("availabilityDatePropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityDatePropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityDatePropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityDatePropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds maximumRetriesPerRowLock from getMaximumRetriesPerRowLock returning
                    // int and the int setter.
                    pd = new PropertyDescriptor("maximumRetriesPerRowLock", methodReferenceFor(RepositoryInventoryManager.class, "getMaximumRetriesPerRowLock", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setMaximumRetriesPerRowLock", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.maximumRetriesPerRowLock:");
                    t.printStackTrace();}
                    try {
                    // Builds messageIdSpaceName from a String getter and setter. It is separate
                    // from messageIdGenerator, which is typed IdGenerator.
                    pd = new PropertyDescriptor("messageIdSpaceName", methodReferenceFor(RepositoryInventoryManager.class, "getMessageIdSpaceName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setMessageIdSpaceName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.messageIdSpaceName:");
                    t.printStackTrace();}
                    try {
                    // The name keeps its leading capitals: Introspector.decapitalize leaves a name
                    // unchanged when its first two characters are both upper case, so
                    // ATPDatePropertyName is also what introspecting getATPDatePropertyName would
                    // yield. Built from a String getter and setter.
                    pd = new PropertyDescriptor("ATPDatePropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getATPDatePropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setATPDatePropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.ATPDatePropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds stockLevelPropertyName from a String getter and setter. Here only the
                    // first letter of StockLevelPropertyName is lowered, because its second
                    // character is lower case, which is the usual JavaBeans rule.
                    pd = new PropertyDescriptor("stockLevelPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getStockLevelPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setStockLevelPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.stockLevelPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds locationCatalogRefIdMatchQuery with both sides typed
                    // atg.repository.rql.RqlStatement. If that class cannot be resolved, this
                    // block prints and the property is absent.
                    pd = new PropertyDescriptor("locationCatalogRefIdMatchQuery", methodReferenceFor(RepositoryInventoryManager.class, "getLocationCatalogRefIdMatchQuery", null, "atg.repository.rql.RqlStatement"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setLocationCatalogRefIdMatchQuery", new String[] { "atg.repository.rql.RqlStatement" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.locationCatalogRefIdMatchQuery:");
                    t.printStackTrace();}
                    try {
                    // Builds backorderLevelPropertyName from a String getter and setter, the same
                    // accessors as md2 and md3.
                    pd = new PropertyDescriptor("backorderLevelPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getBackorderLevelPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setBackorderLevelPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.backorderLevelPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds availabilityStatusOutOfStockValue from its int getter and setter.
                    pd = new PropertyDescriptor("availabilityStatusOutOfStockValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusOutOfStockValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusOutOfStockValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusOutOfStockValue:");
                    t.printStackTrace();}
                    try {
                    // Builds preorderThresholdPropertyName from a String getter and setter.
                    pd = new PropertyDescriptor("preorderThresholdPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getPreorderThresholdPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setPreorderThresholdPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.preorderThresholdPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds inventoryRowLockProperty from a String getter and setter. Unlike most
                    // String properties here its name does not end in PropertyName.
                    pd = new PropertyDescriptor("inventoryRowLockProperty", methodReferenceFor(RepositoryInventoryManager.class, "getInventoryRowLockProperty", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setInventoryRowLockProperty", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.inventoryRowLockProperty:");
                    t.printStackTrace();}
                    try {
                    // Builds backorderThresholdPropertyName from a String getter and setter,
                    // matching md8 and md9.
                    pd = new PropertyDescriptor("backorderThresholdPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getBackorderThresholdPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setBackorderThresholdPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.backorderThresholdPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds skuLinkQuantityPropertyName from a String getter and setter.
                    pd = new PropertyDescriptor("skuLinkQuantityPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getSkuLinkQuantityPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setSkuLinkQuantityPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.skuLinkQuantityPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds defaultPreorderLevel with long on both sides. Getter and setter must
                    // agree on long for the descriptor to be created.
                    pd = new PropertyDescriptor("defaultPreorderLevel", methodReferenceFor(RepositoryInventoryManager.class, "getDefaultPreorderLevel", null, "long"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setDefaultPreorderLevel", new String[] { "long" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.defaultPreorderLevel:");
                    t.printStackTrace();}
                    try {
                    // Builds inventoryName from a String getter and setter.
                    pd = new PropertyDescriptor("inventoryName", methodReferenceFor(RepositoryInventoryManager.class, "getInventoryName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setInventoryName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.inventoryName:");
                    t.printStackTrace();}
                    try {
                    // Builds catalogRefRepository typed atg.repository.Repository on both sides, a
                    // different type from the MutableRepository used by the repository property.
                    pd = new PropertyDescriptor("catalogRefRepository", methodReferenceFor(RepositoryInventoryManager.class, "getCatalogRefRepository", null, "atg.repository.Repository"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setCatalogRefRepository", new String[] { "atg.repository.Repository" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.catalogRefRepository:");
                    t.printStackTrace();}
                    try {
                    // Builds nextMessageId with a getter only. Passing null as the write method
                    // makes the descriptor read-only, so getWriteMethod on it returns null and
                    // tools cannot set the value through it.
                    pd = new PropertyDescriptor("nextMessageId", methodReferenceFor(RepositoryInventoryManager.class, "getNextMessageId", null, "java.lang.String"), //NO_I18N
                    null);//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.nextMessageId:");
                    t.printStackTrace();}
                    try {
                    // Builds messageIdGenerator with atg.service.idgen.IdGenerator as both the
                    // return type and the setter parameter type.
                    pd = new PropertyDescriptor("messageIdGenerator", methodReferenceFor(RepositoryInventoryManager.class, "getMessageIdGenerator", null, "atg.service.idgen.IdGenerator"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setMessageIdGenerator", new String[] { "atg.service.idgen.IdGenerator" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.messageIdGenerator:");
                    t.printStackTrace();}
                    try {
                    // Builds ATPQuantityPropertyName from a String getter and setter, keeping the
                    // upper-case prefix in the name for the same reason as ATPDatePropertyName.
                    pd = new PropertyDescriptor("ATPQuantityPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getATPQuantityPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setATPQuantityPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.ATPQuantityPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds inventoryEventPort from a String getter and setter.
                    pd = new PropertyDescriptor("inventoryEventPort", methodReferenceFor(RepositoryInventoryManager.class, "getInventoryEventPort", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setInventoryEventPort", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.inventoryEventPort:");
                    t.printStackTrace();}
                    try {
                    // Builds defaultStockLevel with long on both sides, the same pair described as
                    // md42 and md43.
                    pd = new PropertyDescriptor("defaultStockLevel", methodReferenceFor(RepositoryInventoryManager.class, "getDefaultStockLevel", null, "long"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setDefaultStockLevel", new String[] { "long" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.defaultStockLevel:");
                    t.printStackTrace();}
                    try {
                    // Builds repository typed atg.repository.MutableRepository on both sides. The
                    // getter must return that exact type for the types to match.
                    pd = new PropertyDescriptor("repository", methodReferenceFor(RepositoryInventoryManager.class, "getRepository", null, "atg.repository.MutableRepository"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setRepository", new String[] { "atg.repository.MutableRepository" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.repository:");
                    t.printStackTrace();}
                    try {
                    // Builds itemType from a String getter and setter.
                    pd = new PropertyDescriptor("itemType", methodReferenceFor(RepositoryInventoryManager.class, "getItemType", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setItemType", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.itemType:");
                    t.printStackTrace();}
                    try {
                    // Builds updateInventoryPort from a String getter and setter.
                    pd = new PropertyDescriptor("updateInventoryPort", methodReferenceFor(RepositoryInventoryManager.class, "getUpdateInventoryPort", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setUpdateInventoryPort", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.updateInventoryPort:");
                    t.printStackTrace();}
                    try {
                    // Builds stockThresholdPropertyName from a String getter and setter.
                    pd = new PropertyDescriptor("stockThresholdPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getStockThresholdPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setStockThresholdPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.stockThresholdPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds ATPInformationPropertyName from a String getter and setter. The name
                    // starts with two capitals, so it is used exactly as written.
                    pd = new PropertyDescriptor("ATPInformationPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getATPInformationPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setATPInformationPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.ATPInformationPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds preorderLevelPropertyName from a String getter and setter.
                    pd = new PropertyDescriptor("preorderLevelPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getPreorderLevelPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setPreorderLevelPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.preorderLevelPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds defaultBackorderLevel with long on both sides.
                    pd = new PropertyDescriptor("defaultBackorderLevel", methodReferenceFor(RepositoryInventoryManager.class, "getDefaultBackorderLevel", null, "long"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setDefaultBackorderLevel", new String[] { "long" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.defaultBackorderLevel:");
                    t.printStackTrace();}
                    try {
                    // Builds skuLinkItemPropertyName from a String getter and setter.
                    pd = new PropertyDescriptor("skuLinkItemPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getSkuLinkItemPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setSkuLinkItemPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.skuLinkItemPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds bundleLinksPropertyName from a String getter and setter.
                    pd = new PropertyDescriptor("bundleLinksPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getBundleLinksPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setBundleLinksPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.bundleLinksPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds catalogRefIdPropertyName from a String getter and setter.
                    pd = new PropertyDescriptor("catalogRefIdPropertyName", methodReferenceFor(RepositoryInventoryManager.class, "getCatalogRefIdPropertyName", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setCatalogRefIdPropertyName", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.catalogRefIdPropertyName:");
                    t.printStackTrace();}
                    try {
                    // Builds locationInventoryRowLockSQL from a String getter and setter, the
                    // location counterpart of inventoryRowLockSQL.
                    pd = new PropertyDescriptor("locationInventoryRowLockSQL", methodReferenceFor(RepositoryInventoryManager.class, "getLocationInventoryRowLockSQL", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setLocationInventoryRowLockSQL", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.locationInventoryRowLockSQL:");
                    t.printStackTrace();}
                    try {
                    // Builds inventoryRowLockSQL from a String getter and setter.
                    pd = new PropertyDescriptor("inventoryRowLockSQL", methodReferenceFor(RepositoryInventoryManager.class, "getInventoryRowLockSQL", null, "java.lang.String"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setInventoryRowLockSQL", new String[] { "java.lang.String" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.inventoryRowLockSQL:");
                    t.printStackTrace();}
                    try {
                    // Builds availabilityStatusPreorderableValue from its int getter and setter,
                    // the last of the six int-valued availability-status properties.
                    pd = new PropertyDescriptor("availabilityStatusPreorderableValue", methodReferenceFor(RepositoryInventoryManager.class, "getAvailabilityStatusPreorderableValue", null, "int"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setAvailabilityStatusPreorderableValue", new String[] { "int" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.availabilityStatusPreorderableValue:");
                    t.printStackTrace();}
                    try {
                    // Builds clientLockManager typed atg.service.lockmanager.ClientLockManager on
                    // both sides.
                    pd = new PropertyDescriptor("clientLockManager", methodReferenceFor(RepositoryInventoryManager.class, "getClientLockManager", null, "atg.service.lockmanager.ClientLockManager"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setClientLockManager", new String[] { "atg.service.lockmanager.ClientLockManager" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.clientLockManager:");
                    t.printStackTrace();}
                    try {
                    // Builds catalogRefIdMatchQuery typed RqlStatement on both sides. It is the
                    // last property added before the merge.
                    pd = new PropertyDescriptor("catalogRefIdMatchQuery", methodReferenceFor(RepositoryInventoryManager.class, "getCatalogRefIdMatchQuery", null, "atg.repository.rql.RqlStatement"), //NO_I18N
                    methodReferenceFor(RepositoryInventoryManager.class, "setCatalogRefIdMatchQuery", new String[] { "atg.repository.rql.RqlStatement" }, "void"));//NO_I18N
                    pd.setBound(false);
                    pd.setConstrained(false);
                    pd.setPropertyEditorClass(null);
                    pd.setExpert(false);
                    pd.setHidden(true);
                    descriptorMap.put(pd.getName(), pd);
                    } catch (final Throwable t) {
                    System.err.println("Error adding property descriptor atg.commerce.inventory.RepositoryInventoryManager.catalogRefIdMatchQuery:");
                    t.printStackTrace();}
                    // The merge result becomes the shared static array that getPropertyDescriptors
                    // returns; a null result would make the next getPropertyDescriptors call
                    // regenerate everything.
                    propertyDescriptors = mergeSuperclassPropertyBeanInfos(RepositoryInventoryManager.class, beanInfo, descriptorMap);
                    }


    /**
     * Builds the bean descriptor on first use and returns the cached object afterwards. Because
     * the field is static, the first call on any instance fills it for all.
     */
    public BeanDescriptor getBeanDescriptor() {
        // Checks the static field through the class name, so any instance, including one never
        // passed to a merge helper, sees a descriptor built by another.
        if (RepositoryInventoryManagerBeanInfo.beanDescriptor == null) {
            generateBeanDescriptorData();
        }
        return beanDescriptor;
    }


    /**
     * Set the bean descriptor information for the
     * RepositoryInventoryManager class.
     */
    public void setBeanDescriptor(final BeanDescriptor b) {
        // Replaces the shared descriptor for every instance. Passing null makes the next
        // getBeanDescriptor rebuild it.
        beanDescriptor = b;
    }


    /**
     * Lazily builds and returns the event-set array. The array itself is returned rather than a
     * copy, so changes a caller makes to its elements are seen by later callers.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        if (RepositoryInventoryManagerBeanInfo.eventSetDescriptors == null) {
            generateEventSetDescriptorData();
        }
        return eventSetDescriptors;
    }


    /**
     * Set the event set descriptor information for the
     * RepositoryInventoryManager class.
     */
    public void setEventSetDescriptors(final EventSetDescriptor[] es) {
        // Overwrites the shared event-set array for every instance. A null here leads
        // getEventSetDescriptors to call generateEventSetDescriptorData again.
        eventSetDescriptors = es;
    }


    /**
     * On first call this runs the full method generator; afterwards it returns the same shared
     * array without rebuilding.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if (RepositoryInventoryManagerBeanInfo.methodDescriptors == null) {
            generateMethodDescriptorData();
        }
        return methodDescriptors;
    }


    /**
     * Set the method descriptor information for the
     * RepositoryInventoryManager class.
     */
    public void setMethodDescriptors(final MethodDescriptor[] m) {
        // Replaces the shared method array. Storing null discards the cached descriptors, so the
        // next getMethodDescriptors resolves every method again.
        methodDescriptors = m;
    }

    /**
     * Returns the cached property array, building it first when the static field is null.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (RepositoryInventoryManagerBeanInfo.propertyDescriptors == null) {
            generatePropertyDescriptorData();
        }
        return propertyDescriptors;
    }


    /**
     * Set the property descriptor information for the
     * RepositoryInventoryManager class.
     */
    public void setPropertyDescriptors(final PropertyDescriptor[] pd) {
        // Overwrites the shared property array used by every instance. Null makes the next
        // getPropertyDescriptors regenerate it.
        propertyDescriptors = pd;
    }

}
// ----------------------------------------------------------------------


// ========================================================================
// END RepositoryInventoryManagerBeanInfo
