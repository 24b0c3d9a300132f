/*
 * Builds JavaBeans introspection metadata for CommercePropertyManager: a bean descriptor, event
 * sets, method descriptors and property descriptors. Each is built on first request and cached in
 * a static field that every instance shares. Each public getter checks its cached field and, when
 * it is null, runs the matching generate method. That method first calls
 * getCommercePropertyManagerBeanInfo, which loads the resource bundle and creates the shared
 * instance. Method and property entries are collected one at a time into a map, and each sits in
 * its own try block, so a failed lookup or a missing bundle key drops only that entry. The map is
 * then handed, with the target class, to an inherited merge helper, and the result becomes the
 * cached array.
 */
package atg.commerce.profile;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;


/**
 * Extends GeneratedBeanInfo, whose helpers methodReferenceFor, methodSignature and the
 * mergeSuperclass methods are used throughout. Every descriptor field below is static, so a class
 * loaded once holds one set of cached descriptors, however many instances introspection creates.
 * The public setters at the end write those same static fields, so a change made through any
 * instance is seen by all of them.
 */
public class CommercePropertyManagerBeanInfo
  extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * The one instance passed to the merge helpers and to setBeanDescriptor.
   * getCommercePropertyManagerBeanInfo creates it on first use and returns it unchanged
   * afterwards, so every generate method works against the same object rather than the instance
   * the getter was called on.
   */
  static CommercePropertyManagerBeanInfo mBeanInfo;
  /**
   * Cached bean descriptor; null means not yet built. getBeanDescriptor rebuilds it whenever it is
   * null, so a setter call with null forces the next get to regenerate it.
   */
  static BeanDescriptor beanDescriptor;
  /**
   * Cached event-set array. It comes only from the superclass merge, because this class
   * contributes an empty table; null triggers generation on the next getEventSetDescriptors call.
   */
  static EventSetDescriptor[] eventSetDescriptors;
  /**
   * Cached method descriptors, produced by merging methodTbl with superclass information. It stays
   * null until generateMethodDescriptorData reaches its last statement, so a throw before that
   * leaves it null and the next get tries again.
   */
  static MethodDescriptor[] methodDescriptors;
  /**
   * Cached property descriptors, assigned only as the last statement of
   * generatePropertyDescriptorData; while it is null, getPropertyDescriptors regenerates the whole
   * array from scratch.
   */
  static PropertyDescriptor[] propertyDescriptors;
  /**
   * Holds every short-description string used below. The generate methods call getString on it
   * directly, without a null check, so they depend on the bundle having been loaded by their first
   * statement.
   */
  static ResourceBundle mResourceBundle;

  /**
   * Synchronized on the class, so threads racing on first use load the bundle only once.
   * ResourceBundle.getBundle resolves against the default locale at the moment of the first call,
   * and later locale changes are ignored because the cached bundle is returned from then on. If no
   * bundle has this base name, getBundle throws MissingResourceException. That call sits outside
   * every try block below, so the exception escapes the descriptor getter that started generation.
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {
    // The null check makes loading a one-time cost. Once a bundle is stored, each call only
    // returns it, even from a different thread or locale.
    if (mResourceBundle == null)
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.profile.ProfileBeanInfoResources");
    return mResourceBundle;
  }

  /**
   * Returns the shared instance and, as a side effect, makes sure mResourceBundle is loaded. Every
   * generate method calls this first for that reason. Without the call, the later getString calls
   * would hit a null bundle, each throw NullPointerException inside its try block, and silently
   * drop every entry that has text.
   */
  private CommercePropertyManagerBeanInfo getCommercePropertyManagerBeanInfo()
  {
    // The return value is ignored here; the call matters only because it assigns the static
    // mResourceBundle, which the generate methods read directly.
    _initResourceBundle();
    // The instance carries no descriptor state of its own, since all those fields are static. It
    // exists to be the target handed to the inherited helpers and to setBeanDescriptor.
    if (mBeanInfo == null)
      mBeanInfo = new CommercePropertyManagerBeanInfo();
    return mBeanInfo;
  }

  /**
   * Builds the bean descriptor for CommercePropertyManager and then lets the inherited helper
   * merge in superclass attributes, using the shared instance as the target.
   */
  private void generateBeanDescriptorData()
  {
    CommercePropertyManagerBeanInfo bi = getCommercePropertyManagerBeanInfo();
    // The BeanDescriptor(Class) constructor sets no customizer class, and its name defaults to the
    // simple class name, CommercePropertyManager, since no display name is set here.
    beanDescriptor = new BeanDescriptor(atg.commerce.profile.CommercePropertyManager.class);
    // setBeanDescriptor writes the same static field that was just assigned, so the value does not
    // change. Making the call through bi keeps the assignment going through the instance that the
    // merge below receives.
    bi.setBeanDescriptor(beanDescriptor);
    // No result is kept from this call. It runs after the descriptor is set, so whatever the
    // helper reads from bi already includes the new BeanDescriptor.
    mergeSuperclassAttributeBeanInfos(atg.commerce.profile.CommercePropertyManager.class, bi);
  }

  /**
   * This class contributes no event sets of its own. An empty table goes to the inherited merge,
   * and whatever it returns becomes the cached eventSetDescriptors array.
   */
  private void generateEventSetDescriptorData()
  {
    CommercePropertyManagerBeanInfo bi = getCommercePropertyManagerBeanInfo();
    // A new table on each run. Because getEventSetDescriptors regenerates only while the cached
    // field is null, this normally runs once per class load.
    ConcurrentHashMap eventsetTbl = new ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.profile.CommercePropertyManager.class, bi, eventsetTbl);
  }

  /**
   * Registers a MethodDescriptor for each accessor of CommercePropertyManager listed here, keyed
   * by methodSignature of the resolved Method. Setters carry one ParameterDescriptor; most setters
   * are visible and take their parameter and method text from the bundle, while every getter is
   * hidden and has no text. Each entry sits in its own try block, so a missing method, a missing
   * bundle key or any other Throwable prints a message and a stack trace to standard error and
   * skips only that entry. The finished table is merged with superclass information at the end.
   */
  private void generateMethodDescriptorData()
  {
    CommercePropertyManagerBeanInfo bi = getCommercePropertyManagerBeanInfo();
    // ConcurrentHashMap.put replaces an existing entry that has an equal key and throws
    // NullPointerException on a null key or value. Inside a try block such a throw becomes a
    // logged, skipped entry rather than a failed generation.
    ConcurrentHashMap methodTbl = new ConcurrentHashMap();
    // Every described setter block works in the same order: build the ParameterDescriptor, resolve
    // the Method, set flags and text, then put. Because put comes last, a failure at any earlier
    // step leaves no half-built entry in methodTbl.
    try
    {
      // The parameter descriptor is built first, so its getString runs before the method lookup.
      // If the param0 key is missing, the setter is never looked up and the whole entry is
      // skipped.
      ParameterDescriptor p0 = new ParameterDescriptor();
      // The name is stored as plain text on the descriptor for tools to show; java.beans does not
      // compare it with the real parameter name in compiled code.
      p0.setName("pCatalogPropertyName");
      // getString throws MissingResourceException when the key is absent. It runs before the
      // descriptor reaches put, so one missing text removes the whole setCatalogPropertyName
      // entry, not just its description.
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCatalogPropertyName.param0.shortDescription" ));
      // methodReferenceFor gets the class, the method name and the parameter type names as
      // strings. The single-element ParameterDescriptor array matches the setter's one parameter;
      // the null last argument is the return-type slot, which the property section fills with
      // "void".
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setCatalogPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      // FeatureDescriptor already defaults expert and hidden to false, so these two calls state
      // the visible, non-expert setting outright rather than change it.
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      // A second bundle lookup, this time for the method itself. A missing key here also throws
      // before put, so both keys must exist for the setter to be registered.
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCatalogPropertyName.shortDescription" ));
      // The key comes from mdesc.getMethod(), the Method actually resolved, not from the strings
      // passed in. Overloads with different parameter types can therefore be told apart only as
      // far as methodSignature includes parameters.
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      // The message names the exact method, so the stack trace that follows can be tied to one
      // entry. Processing then continues with the next block instead of ending generation.
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCatalogPropertyName:");
      t.printStackTrace();
    }
    // A getter entry uses the one-argument MethodDescriptor constructor and passes no parameter
    // types. Because no ParameterDescriptor array is supplied, getParameterDescriptors on this
    // descriptor may return null rather than an empty array.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getCatalogPropertyName", null, null));
      mdesc.setExpert(false);
      // Hidden and given no text, so no bundle key can drop it; only a failed lookup or put can.
      // With no short description set, FeatureDescriptor falls back to the display name and then
      // the name, getCatalogPropertyName.
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCatalogPropertyName:");
      t.printStackTrace();
    }
    // setPriceListPropertyName(String) is registered only if the class declares it and the bundle
    // holds both CommercePropertyManager.setPriceListPropertyName.param0.shortDescription and
    // CommercePropertyManager.setPriceListPropertyName.shortDescription. Losing either key drops
    // the descriptor entirely.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pPriceListPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setPriceListPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setPriceListPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setPriceListPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setPriceListPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the price-list name. A failure here does not touch the setter, because
    // that entry was already put into methodTbl by the block above.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getPriceListPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getPriceListPropertyName:");
      t.printStackTrace();
    }
    // setSalePriceListPropertyName is kept apart from the plain price-list setter by the Method it
    // resolves to. The two keys that methodSignature produces differ, so one does not replace the
    // other in methodTbl.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pSalePriceListPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setSalePriceListPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setSalePriceListPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setSalePriceListPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setSalePriceListPropertyName:");
      t.printStackTrace();
    }
    // Hidden, no text, no parameters. If getSalePriceListPropertyName were removed from the class,
    // only this line of stderr output and this one entry would change.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getSalePriceListPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getSalePriceListPropertyName:");
      t.printStackTrace();
    }
    // The method name string must match the declared setter exactly, and both bundle keys are
    // built from the same name. Renaming the method therefore means editing three strings in this
    // block, the getter block below, and the matching property block further down.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pCreditCardItemDescriptorBillingAddressPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardItemDescriptorBillingAddressPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setCreditCardItemDescriptorBillingAddressPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardItemDescriptorBillingAddressPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCreditCardItemDescriptorBillingAddressPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the item-descriptor billing-address name. Its stderr message repeats the
    // full name, which separates it from the similarly named
    // setCreditCardBillingAddressPropertyName entries nearby.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getCreditCardItemDescriptorBillingAddressPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCreditCardItemDescriptorBillingAddressPropertyName:");
      t.printStackTrace();
    }
    // The setter name differs from the one two blocks up only by the missing ItemDescriptor part.
    // Each therefore needs its own bundle keys, for example
    // CommercePropertyManager.setCreditCardBillingAddressPropertyName.shortDescription.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pCreditCardBillingAddressPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardBillingAddressPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setCreditCardBillingAddressPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardBillingAddressPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCreditCardBillingAddressPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter. Hiding here affects only this method descriptor; the
    // creditCardBillingAddressPropertyName property below sets its own visibility to false hidden
    // and stays visible.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getCreditCardBillingAddressPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCreditCardBillingAddressPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the credit-card number property name. The label
    // pCreditCardNumberPropertyName is stored as given, and the same text becomes its
    // short-description fallback only if the param0 key were present but empty in meaning; the key
    // itself must exist, or the entry is skipped.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pCreditCardNumberPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardNumberPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setCreditCardNumberPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardNumberPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCreditCardNumberPropertyName:");
      t.printStackTrace();
    }
    // Registering the getter here is separate from the property descriptor for
    // creditCardNumberPropertyName. Its hidden flag does not hide that property, which is marked
    // visible in the property section.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getCreditCardNumberPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCreditCardNumberPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the credit-card type name. Like the others, its only parameter type is
    // given as java.lang.String, which ties this entry to the single-String overload.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pCreditCardTypePropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardTypePropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setCreditCardTypePropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardTypePropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCreditCardTypePropertyName:");
      t.printStackTrace();
    }
    // Hidden getter. It takes no bundle text, so among the two type entries only the setter
    // depends on the resource file.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getCreditCardTypePropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCreditCardTypePropertyName:");
      t.printStackTrace();
    }
    // Expiration month and year each get their own pair of blocks. A missing month key leaves the
    // year setter untouched, because every block catches its own Throwable and the loop of blocks
    // simply moves on.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pCreditCardExpirationMonthPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardExpirationMonthPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setCreditCardExpirationMonthPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardExpirationMonthPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCreditCardExpirationMonthPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the expiration-month name. The entries' position in the file has no effect
    // on the result, since methodTbl is a hash map keyed by signature.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getCreditCardExpirationMonthPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCreditCardExpirationMonthPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the expiration-year name. It requires
    // CommercePropertyManager.setCreditCardExpirationYearPropertyName.param0.shortDescription and
    // the matching method-level key.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pCreditCardExpirationYearPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardExpirationYearPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setCreditCardExpirationYearPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardExpirationYearPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCreditCardExpirationYearPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter paired with the year setter. If methodSignature yields the same key as an
    // earlier entry, put replaces that entry silently, with no message.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getCreditCardExpirationYearPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCreditCardExpirationYearPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the card nickname name. The order of these blocks changes only the order
    // of any stderr messages; the map and the merged array do not depend on it.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pCreditCardNicknamePropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardNicknamePropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setCreditCardNicknamePropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardNicknamePropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCreditCardNicknamePropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the nickname name, registered with no text and so immune to bundle
    // changes.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getCreditCardNicknamePropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCreditCardNicknamePropertyName:");
      t.printStackTrace();
    }
    // The setter takes an array, so the parameter type string is java.lang.String[]. The plain
    // java.lang.String used elsewhere names a different parameter list; if no single-String
    // overload existed, this entry would then be skipped.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pShallowCreditCardPropertyNames");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setShallowCreditCardPropertyNames.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setShallowCreditCardPropertyNames", new String[]{"java.lang.String[]"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setShallowCreditCardPropertyNames.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setShallowCreditCardPropertyNames:");
      t.printStackTrace();
    }
    // Hidden getter for the shallow card-property array. The property section reads the same
    // method with return type java.lang.String[], matching this setter's parameter, which
    // PropertyDescriptor requires.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getShallowCreditCardPropertyNames", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getShallowCreditCardPropertyNames:");
      t.printStackTrace();
    }
    // Visible setter for the credit-card property name. Its two keys follow the pattern
    // CommercePropertyManager.<method>.param0.shortDescription and
    // CommercePropertyManager.<method>.shortDescription used by every described setter.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pCreditCardPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setCreditCardPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCreditCardPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the credit-card property name. Tools that list method descriptors see only
    // the setter for this property; the property descriptor stays visible on its own.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getCreditCardPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCreditCardPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the default credit-card name. It is distinct from the derived default
    // credit-card pair near the end of the method, which is hidden and has no text.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pDefaultCreditCardPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setDefaultCreditCardPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setDefaultCreditCardPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setDefaultCreditCardPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setDefaultCreditCardPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the default credit-card name; a lookup failure prints the message below
    // and leaves the setter registered.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getDefaultCreditCardPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDefaultCreditCardPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the default shipping address name. A second, Locale-taking getter with
    // the same base name is registered a few blocks below; the setter is unaffected by it.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pDefaultShippingAddrName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setDefaultShippingAddrName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setDefaultShippingAddrName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setDefaultShippingAddrName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setDefaultShippingAddrName:");
      t.printStackTrace();
    }
    // No-argument getter for the default shipping address name. This is the overload the property
    // descriptor uses as its read method, because a JavaBeans read method takes no arguments.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getDefaultShippingAddrName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDefaultShippingAddrName:");
      t.printStackTrace();
    }
    // Visible setter for the default billing address name, mirroring the shipping one above with
    // its own pair of keys.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pDefaultBillingAddrName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setDefaultBillingAddrName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setDefaultBillingAddrName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setDefaultBillingAddrName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setDefaultBillingAddrName:");
      t.printStackTrace();
    }
    // No-argument billing getter, hidden. The Locale overload registered two blocks later has the
    // same stderr message text, so only the stack trace tells the two failures apart.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getDefaultBillingAddrName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDefaultBillingAddrName:");
      t.printStackTrace();
    }
    // A second descriptor for getDefaultShippingAddrName, this time the overload taking a
    // java.util.Locale. Its parameter text comes from a key containing (pLocale),
    // CommercePropertyManager.getDefaultShippingAddrName(pLocale).param0.shortDescription, and no
    // method-level text is set. The stderr message is identical to the one printed by the
    // no-argument getter.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pLocale");
      // This key breaks the <method>.param0 pattern used elsewhere. Naming it like the setter keys
      // would miss the resource entry, throw MissingResourceException, and drop this overload.
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.getDefaultShippingAddrName(pLocale).param0.shortDescription" ));

      // Whether this entry and the no-argument one coexist depends on methodSignature. If the key
      // includes parameter types they are separate; otherwise this put replaces the earlier
      // descriptor.
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getDefaultShippingAddrName", new String[] {"java.util.Locale"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDefaultShippingAddrName:");
      t.printStackTrace();
    }
    // The billing Locale overload names its parameter pLocale but fetches no text at all. Unlike
    // the shipping overload, no missing key can remove it; only a failed lookup or put can.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pLocale");

      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getDefaultBillingAddrName", new String[] {"java.util.Locale"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDefaultBillingAddrName:");
      t.printStackTrace();
    }
    // Visible setter for the secondary address name. It is separate from the hidden
    // allSecondaryAddressesPropertyName pair near the end, whose name shares a stem with this one.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pSecondaryAddressPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setSecondaryAddressPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setSecondaryAddressPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setSecondaryAddressPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setSecondaryAddressPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the secondary address name, with the usual no-text, no-parameter form.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getSecondaryAddressPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getSecondaryAddressPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the gift-list address name. Its descriptor appears only if both giftlist
    // keys are in the bundle loaded at first use.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pGiftlistAddressPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setGiftlistAddressPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setGiftlistAddressPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setGiftlistAddressPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setGiftlistAddressPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the gift-list address name; removing it from the class would leave the
    // property section unable to build giftlistAddressPropertyName as well.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getGiftlistAddressPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getGiftlistAddressPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the shipping address property name, which takes a single String. It is
    // unrelated to setShippingAddressProperties later on, which takes a String[] and is hidden.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pShippingAddressPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setShippingAddressPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setShippingAddressPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setShippingAddressPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setShippingAddressPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the shipping address name, whose String return type matches the setter's
    // parameter; the property descriptor below depends on that match.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getShippingAddressPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getShippingAddressPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the billing address property name. It is distinct from
    // setBilllingAddressProperties, which is spelled differently and takes an array.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pBillingAddressPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setBillingAddressPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setBillingAddressPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setBillingAddressPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setBillingAddressPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the billing address name. A failure here is reported under
    // getBillingAddressPropertyName, which separates it in stderr from the array getter's message.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getBillingAddressPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getBillingAddressPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the default shipping method name, requiring two keys that follow the
    // setter naming pattern.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pDefaultShippingMethodPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setDefaultShippingMethodPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setDefaultShippingMethodPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setDefaultShippingMethodPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setDefaultShippingMethodPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the default shipping method name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getDefaultShippingMethodPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDefaultShippingMethodPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the credit-card item descriptor name. It is separate from the
    // ...ItemDescriptorBillingAddressPropertyName pair even though the names share a prefix,
    // because each lookup matches the full method name.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pCreditCardItemDescriptorName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardItemDescriptorName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setCreditCardItemDescriptorName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCreditCardItemDescriptorName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCreditCardItemDescriptorName:");
      t.printStackTrace();
    }
    // Hidden getter for the credit-card item descriptor name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getCreditCardItemDescriptorName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCreditCardItemDescriptorName:");
      t.printStackTrace();
    }
    // Visible setter for the contact-info item descriptor name. Its method-level key differs from
    // the property-level key
    // CommercePropertyManager.contactInfoItemDescriptorName.shortDescription used later, so the
    // bundle needs both.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pContactInfoItemDescriptorName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setContactInfoItemDescriptorName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setContactInfoItemDescriptorName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setContactInfoItemDescriptorName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setContactInfoItemDescriptorName:");
      t.printStackTrace();
    }
    // Hidden getter for the contact-info item descriptor name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getContactInfoItemDescriptorName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getContactInfoItemDescriptorName:");
      t.printStackTrace();
    }
    // The address field setters start here, from prefix through owner. Each is visible and
    // described, and each is paired with a hidden getter, so the group needs two bundle keys per
    // field.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressPrefixPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressPrefixPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressPrefixPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressPrefixPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressPrefixPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the address prefix name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressPrefixPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressPrefixPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the address first-name name. The name string and its two keys must all be
    // changed together if the method is renamed.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressFirstNamePropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressFirstNamePropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressFirstNamePropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressFirstNamePropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressFirstNamePropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the first-name name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressFirstNamePropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressFirstNamePropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the address middle-name name; a missing param0 key throws before the
    // method lookup is even attempted.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressMiddleNamePropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressMiddleNamePropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressMiddleNamePropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressMiddleNamePropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressMiddleNamePropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the middle-name name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressMiddleNamePropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressMiddleNamePropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the address last-name name.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressLastNamePropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressLastNamePropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressLastNamePropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressLastNamePropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressLastNamePropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the last-name name; stderr names it in full if the lookup fails.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressLastNamePropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressLastNamePropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the address suffix name.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressSuffixPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressSuffixPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressSuffixPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressSuffixPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressSuffixPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the suffix name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressSuffixPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressSuffixPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the address job-title name. It is the last described setter before the
    // company-name pair, which breaks the pattern.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressJobTitlePropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressJobTitlePropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressJobTitlePropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressJobTitlePropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressJobTitlePropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the job-title name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressJobTitlePropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressJobTitlePropertyName:");
      t.printStackTrace();
    }
    // Company name is the first pair registered getter-first, and both of its accessors are
    // hidden. The setter carries a parameter name but no text, so neither block reads the bundle.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressCompanyNamePropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressCompanyNamePropertyName:");
      t.printStackTrace();
    }
    // Hidden, with a named parameter and no description. getShortDescription on that
    // ParameterDescriptor therefore falls back through the display name to
    // pAddressCompanyNamePropertyName.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressCompanyNamePropertyName");
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressCompanyNamePropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressCompanyNamePropertyName:");
      t.printStackTrace();
    }
    // Visible setter for address line one. The described pattern resumes here and runs through the
    // owner field.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressLineOnePropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressLineOnePropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressLineOnePropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressLineOnePropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressLineOnePropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for address line one.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressLineOnePropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressLineOnePropertyName:");
      t.printStackTrace();
    }
    // Visible setter for address line two; its keys embed the full method name
    // setAddressLineTwoPropertyName.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressLineTwoPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressLineTwoPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressLineTwoPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressLineTwoPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressLineTwoPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for address line two.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressLineTwoPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressLineTwoPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for address line three, with its own pair of keys.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressLineThreePropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressLineThreePropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressLineThreePropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressLineThreePropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressLineThreePropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for address line three.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressLineThreePropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressLineThreePropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the address city name.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressCityPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressCityPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressCityPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressCityPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressCityPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the city name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressCityPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressCityPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the address state name.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressStatePropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressStatePropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressStatePropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressStatePropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressStatePropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the state name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressStatePropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressStatePropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the postal-code name; both of its keys must exist in whichever bundle
    // getBundle chose on first load.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressPostalCodePropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressPostalCodePropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressPostalCodePropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressPostalCodePropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressPostalCodePropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the postal-code name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressPostalCodePropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressPostalCodePropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the county name. It is separate from the country setter below; the names
    // differ by one letter, and each lookup uses the full string.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressCountyPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressCountyPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressCountyPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressCountyPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressCountyPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the county name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressCountyPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressCountyPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the country name.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressCountryPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressCountryPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressCountryPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressCountryPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressCountryPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the country name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressCountryPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressCountryPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the phone-number name.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressPhoneNumberPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressPhoneNumberPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressPhoneNumberPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressPhoneNumberPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressPhoneNumberPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the phone-number name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressPhoneNumberPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressPhoneNumberPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the fax-number name.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressFaxNumberPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressFaxNumberPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressFaxNumberPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressFaxNumberPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressFaxNumberPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the fax-number name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressFaxNumberPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressFaxNumberPropertyName:");
      t.printStackTrace();
    }
    // Visible setter for the address owner name, the last described address field.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pAddressOwnerPropertyName");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressOwnerPropertyName.param0.shortDescription" ));
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setAddressOwnerPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setAddressOwnerPropertyName.shortDescription" ));
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAddressOwnerPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter for the owner name.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getAddressOwnerPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAddressOwnerPropertyName:");
      t.printStackTrace();
    }
    // Hidden getter returning the billing address properties array. The method name string must
    // match the declared name exactly, including its spelling, and the billlingAddressProperties
    // property block uses the same spelling.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getBilllingAddressProperties", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getBilllingAddressProperties:");
      t.printStackTrace();
    }
      // Hidden, yet it still fetches a parameter description. A missing param0 key therefore drops
      // this hidden entry, even though no method-level text is needed.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pBilllingAddressProperties");
        p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setBilllingAddressProperties.param0.shortDescription" ));
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setBilllingAddressProperties", new String[]{"java.lang.String[]"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setBilllingAddressProperties:");
        t.printStackTrace();
      }
      // Hidden getter for the shipping address properties array, the counterpart of the billing
      // array getter above.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getShippingAddressProperties", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getShippingAddressProperties:");
        t.printStackTrace();
      }
      // Hidden array setter with parameter text. The java.lang.String[] type string selects the
      // array parameter, matching the String[] return type the property section expects from the
      // getter.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pShippingAddressProperties");
        p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setShippingAddressProperties.param0.shortDescription" ));
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setShippingAddressProperties", new String[]{"java.lang.String[]"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setShippingAddressProperties:");
        t.printStackTrace();
      }

    // Only a getter is registered for getLoggingIdentifier. There is no setter block, which
    // matches the read-only loggingIdentifier property declared later with a null write method.
    try
    {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getLoggingIdentifier", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getLoggingIdentifier:");
      t.printStackTrace();
    }
      // The cost-center setters return to the visible, described pattern. Each needs two keys, for
      // example CommercePropertyManager.setCostCenterItemDescriptorName.param0.shortDescription.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pCostCenterItemDescriptorName");
        p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCostCenterItemDescriptorName.param0.shortDescription" ));
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setCostCenterItemDescriptorName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(false);
        mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCostCenterItemDescriptorName.shortDescription" ));
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCostCenterItemDescriptorName:");
        t.printStackTrace();
      }
      // Hidden getter for the cost-center item descriptor name.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getCostCenterItemDescriptorName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCostCenterItemDescriptorName:");
        t.printStackTrace();
      }
      // Visible setter for the cost-center identifier name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pCostCenterIdentifierPropertyName");
        p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCostCenterIdentifierPropertyName.param0.shortDescription" ));
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setCostCenterIdentifierPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(false);
        mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCostCenterIdentifierPropertyName.shortDescription" ));
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCostCenterIdentifierPropertyName:");
        t.printStackTrace();
      }
      // Hidden getter for the cost-center identifier name.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getCostCenterIdentifierPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCostCenterIdentifierPropertyName:");
        t.printStackTrace();
      }
      // Visible setter for the cost-center description name; a missing method-level key drops it
      // after the lookup has already succeeded.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pCostCenterDescriptionPropertyName");
        p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCostCenterDescriptionPropertyName.param0.shortDescription" ));
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setCostCenterDescriptionPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(false);
        mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCostCenterDescriptionPropertyName.shortDescription" ));
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCostCenterDescriptionPropertyName:");
        t.printStackTrace();
      }
      // Hidden getter for the cost-center description name.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getCostCenterDescriptionPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCostCenterDescriptionPropertyName:");
        t.printStackTrace();
      }
       // Visible setter for the cost-center owner name, with keys built from
       // setCostCenterOwnerPropertyName.
       try
       {
         ParameterDescriptor p0 = new ParameterDescriptor();
         p0.setName("pCostCenterOwnerPropertyName");
         p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCostCenterOwnerPropertyName.param0.shortDescription" ));
         MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                 "setCostCenterOwnerPropertyName", new String[]{"java.lang.String"}, null),
                 new ParameterDescriptor[]{p0});
         mdesc.setExpert(false);
         mdesc.setHidden(false);
         mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCostCenterOwnerPropertyName.shortDescription" ));
         methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
       }
       catch (Throwable t)
       {
         System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCostCenterOwnerPropertyName:");
         t.printStackTrace();
       }
       // Hidden getter for the cost-center owner name.
       try
       {
         MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                 "getCostCenterOwnerPropertyName", null, null));
         mdesc.setExpert(false);
         mdesc.setHidden(true);
         methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
       }
       catch (Throwable t)
       {
         System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCostCenterOwnerPropertyName:");
         t.printStackTrace();
       }
      // Visible setter for the cost-center property name. It is separate from the hidden
      // allCostCentersPropertyName pair registered near the end.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pCostCenterPropertyName");
        p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCostCenterPropertyName.param0.shortDescription" ));
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setCostCenterPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(false);
        mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCostCenterPropertyName.shortDescription" ));
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCostCenterPropertyName:");
        t.printStackTrace();
      }
      // Hidden getter for the cost-center property name.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getCostCenterPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCostCenterPropertyName:");
        t.printStackTrace();
      }
      // Visible setter for the default cost-center name, the last described setter in this method.
      // It is distinct from the hidden derived default cost-center pair.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pDefaultCostCenterPropertyName");
        p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setDefaultCostCenterPropertyName.param0.shortDescription" ));
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setDefaultCostCenterPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(false);
        mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setDefaultCostCenterPropertyName.shortDescription" ));
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setDefaultCostCenterPropertyName:");
        t.printStackTrace();
      }
      // Hidden getter for the default cost-center name.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getDefaultCostCenterPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDefaultCostCenterPropertyName:");
        t.printStackTrace();
      }
      // From here to the merge, every accessor is hidden and no block reads the bundle. These
      // entries can fail only on method lookup, descriptor construction or put, never on a missing
      // key.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getPreferredVendorsPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getPreferredVendorsPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter with a named parameter and no text. If the class lacks a single-String
      // setPreferredVendorsPropertyName, only this entry is skipped.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pPreferredVendorsPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setPreferredVendorsPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setPreferredVendorsPropertyName:");
        t.printStackTrace();
      }
      // Hidden getter for the approval-required name.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getApprovalRequiredPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getApprovalRequiredPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the approval-required name; the parameter is labelled but undescribed,
      // so its short description falls back to the label.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pApprovalRequiredPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setApprovalRequiredPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setApprovalRequiredPropertyName:");
        t.printStackTrace();
      }
      // Hidden getter for the order price-limit name.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getOrderPriceLimitPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getOrderPriceLimitPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the order price-limit name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pOrderPriceLimitPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setOrderPriceLimitPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setOrderPriceLimitPropertyName:");
        t.printStackTrace();
      }
      // Hidden getter for the approvers name. It is distinct from getAllApproversPropertyName,
      // registered further down.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getApproversPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getApproversPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the approvers name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pApproversPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setApproversPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setApproversPropertyName:");
        t.printStackTrace();
      }
    // Hidden getter for the contract name.
    try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getContractPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getContractPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the contract name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pContractPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setContractPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setContractPropertyName:");
        t.printStackTrace();
      }
    
      // Hidden getter for the all-credit-cards name. It is unrelated to the visible credit-card
      // setters earlier, since each lookup uses its own full method name.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getAllCreditCardsPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAllCreditCardsPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the all-credit-cards name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pAllCreditCardsPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setAllCreditCardsPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAllCreditCardsPropertyName:");
        t.printStackTrace();
      }
    // Hidden getter for the all-secondary-addresses name.
    try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getAllSecondaryAddressesPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAllSecondaryAddressesPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the all-secondary-addresses name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pAllSecondaryAddressesPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setAllSecondaryAddressesPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAllSecondaryAddressesPropertyName:");
        t.printStackTrace();
      }
   // Hidden getter for the derived shipping address name. The derived pairs that follow take the
   // same no-text, hidden form.
   try
     {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
              "getDerivedShippingAddressPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDerivedShippingAddressPropertyName:");
      t.printStackTrace();
    }
      // Hidden setter for the derived shipping address name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pDerivedShippingAddressPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setDerivedShippingAddressPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setDerivedShippingAddressPropertyName:");
        t.printStackTrace();
      }
   // Hidden getter for the derived billing address name.
   try
     {
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
              "getDerivedBillingAddressPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDerivedBillingAddressPropertyName:");
      t.printStackTrace();
    }
    // Hidden setter for the derived billing address name.
    try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pDerivedBillingAddressPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setDerivedBillingAddressPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setDerivedBillingAddressPropertyName:");
        t.printStackTrace();
      }
    // Hidden getter for the derived default credit-card name.
    try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getDerivedDefaultCreditCardPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDerivedDefaultCreditCardPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the derived default credit-card name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pDerivedDefaultCreditCardPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setDerivedDefaultCreditCardPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setDerivedDefaultCreditCardPropertyName:");
        t.printStackTrace();
      }
    // Hidden getter for the all-preferred-vendors name.
    try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getAllPreferredVendorsPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAllPreferredVendorsPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the all-preferred-vendors name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pAllPreferredVendorsPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setAllPreferredVendorsPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAllPreferredVendorsPropertyName:");
        t.printStackTrace();
      }
    // Hidden getter for the all-approvers name.
    try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getAllApproversPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAllApproversPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the all-approvers name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pAllApproversPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setAllApproversPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAllApproversPropertyName:");
        t.printStackTrace();
      }
   // Hidden getter for the all-cost-centers name.
   try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getAllCostCentersPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAllCostCentersPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the all-cost-centers name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pAllCostCentersPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setAllCostCentersPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAllCostCentersPropertyName:");
        t.printStackTrace();
      }
    // Hidden getter for the derived default cost-center name.
    try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getDerivedDefaultCostCenterPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDerivedDefaultCostCenterPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the derived default cost-center name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pDerivedDefaultCostCenterPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setDerivedDefaultCostCenterPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setDerivedDefaultCostCenterPropertyName:");
        t.printStackTrace();
      }
    // Hidden getter for the derived approval-required name.
    try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getDerivedApprovalRequiredPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDerivedApprovalRequiredPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the derived approval-required name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pDerivedApprovalRequiredPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setDerivedApprovalRequiredPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setDerivedApprovalRequiredPropertyName:");
        t.printStackTrace();
      }
    // Hidden getter for the derived order price-limit name.
    try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getDerivedOrderPriceLimitPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getDerivedOrderPriceLimitPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the derived order price-limit name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pDerivedOrderPriceLimitPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setDerivedOrderPriceLimitPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setDerivedOrderPriceLimitPropertyName:");
        t.printStackTrace();
      }
      // Hidden getter for the allow-partial-shipment name.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getAllowPartialShipmentPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getAllowPartialShipmentPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the allow-partial-shipment name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pAllowPartialShipmentPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setAllowPartialShipmentPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setAllowPartialShipmentPropertyName:");
        t.printStackTrace();
      }
      // Hidden getter for the current-organization name.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getCurrentOrganizationPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCurrentOrganizationPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the current-organization name.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pCurrentOrganizationPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setCurrentOrganizationPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCurrentOrganizationPropertyName:");
        t.printStackTrace();
      }
      // Hidden getter for the session-organization name.
      try
      {
        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "getSessionOrganizationPropertyName", null, null));
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getSessionOrganizationPropertyName:");
        t.printStackTrace();
      }
      // Hidden setter for the session-organization name, the last entry put into methodTbl before
      // the merge.
      try
      {
        ParameterDescriptor p0 = new ParameterDescriptor();
        p0.setName("pSessionOrganizationPropertyName");

        MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
                "setSessionOrganizationPropertyName", new String[]{"java.lang.String"}, null),
                new ParameterDescriptor[]{p0});
        mdesc.setExpert(false);
        mdesc.setHidden(true);
        methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
      }
      catch (Throwable t)
      {
        System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setSessionOrganizationPropertyName:");
        t.printStackTrace();
      }
    // Hands the collected table, the class and bi to the inherited helper, and caches the returned
    // array. Entries skipped by a catch above are simply missing from this class's contribution.
    // If the helper throws, methodDescriptors stays null and the next get regenerates from
    // scratch.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.profile.CommercePropertyManager.class, bi, methodTbl);
  }

  /**
   * Builds one PropertyDescriptor per property of CommercePropertyManager. Each pairs a getter and
   * a setter resolved by name and declared types, and each is added to map under its property
   * name. In this section a property gets bundle text exactly when it is visible; hidden ones get
   * none. Every block catches its own Throwable, so a type mismatch, a missing method or a missing
   * key drops only that property. The map is merged with superclass information as the last
   * statement.
   */
  private void generatePropertyDescriptorData()
  {
    // Generating properties for this bean.
    CommercePropertyManagerBeanInfo beanInfo = getCommercePropertyManagerBeanInfo();
    // Keyed by property name, so each name can appear once. ConcurrentHashMap keeps no insertion
    // order, so the sequence of blocks below does not set any order in the map.
    ConcurrentHashMap map = new ConcurrentHashMap();
    ////////////////////////////////////////////////////////////////////////////
    // Property billlingAddressProperties.
    ////////////////////////////////////////////////////////////////////////////
    try
    {
      // The read method must return what the write method accepts, here String[] on both sides. If
      // only one side were changed, the PropertyDescriptor constructor would throw
      // IntrospectionException, and the catch would drop billlingAddressProperties.
      PropertyDescriptor pd = new PropertyDescriptor("billlingAddressProperties",
                                        methodReferenceFor(CommercePropertyManager.class, "getBilllingAddressProperties", null, "java.lang.String[]"),
                                        methodReferenceFor(CommercePropertyManager.class, "setBilllingAddressProperties", new String[] {"java.lang.String[]" }, "void"));
      // Neither bound nor constrained, so this descriptor declares no property-change or veto
      // events for the property.
      pd.setBound(false);
      pd.setConstrained(false);
      // A null editor class means this descriptor names no custom editor for the property.
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      // Hidden, with no short description set. FeatureDescriptor then reports the display name,
      // which defaults to the name billlingAddressProperties.
      pd.setHidden(true);
      // pd.getName() returns the name passed to the constructor, so the key is the string above. A
      // repeated name in a later block would replace this descriptor.
      map.put (pd.getName(), pd);
    } catch (Throwable pdExp)
    {
      // On any failure the property is left out of map and the method goes on to the next block;
      // only stderr records it.
      System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.billlingAddressProperties:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property contactInfoItemDescriptorName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible, described property. The key read here,
    // CommercePropertyManager.contactInfoItemDescriptorName.shortDescription, is separate from the
    // setContactInfoItemDescriptorName keys in the method section, so the property and the setter
    // each need their own entry.
    PropertyDescriptor pd = new PropertyDescriptor("contactInfoItemDescriptorName",
                                         methodReferenceFor(CommercePropertyManager.class, "getContactInfoItemDescriptorName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setContactInfoItemDescriptorName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    // getString runs after the descriptor is built but before put. A missing key throws
    // MissingResourceException, the catch logs it, and the property is absent even though both
    // accessors resolved.
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.contactInfoItemDescriptorName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.contactInfoItemDescriptorName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressLineThreePropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Visible String property for address line three. The getter's return type and the setter's
    // parameter type are both java.lang.String, which PropertyDescriptor checks against each
    // other.
    PropertyDescriptor pd = new PropertyDescriptor("addressLineThreePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressLineThreePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressLineThreePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressLineThreePropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressLineThreePropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property derivedBillingAddressPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A hidden, undescribed property, matching the hidden accessor pair for the derived billing
    // address in the method section.
    PropertyDescriptor pd = new PropertyDescriptor("derivedBillingAddressPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDerivedBillingAddressPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDerivedBillingAddressPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.derivedBillingAddressPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property creditCardTypePropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible credit-card type property with description key
    // CommercePropertyManager.creditCardTypePropertyName.shortDescription.
    PropertyDescriptor pd = new PropertyDescriptor("creditCardTypePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCreditCardTypePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCreditCardTypePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.creditCardTypePropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.creditCardTypePropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressPhoneNumberPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible phone-number property. If either accessor could not be resolved, the constructor
    // would fail and the property would be left out.
    PropertyDescriptor pd = new PropertyDescriptor("addressPhoneNumberPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressPhoneNumberPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressPhoneNumberPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressPhoneNumberPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressPhoneNumberPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property preferredVendorsPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden and undescribed, in line with the hidden preferred-vendors accessors registered
    // earlier.
    PropertyDescriptor pd = new PropertyDescriptor("preferredVendorsPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getPreferredVendorsPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setPreferredVendorsPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.preferredVendorsPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property costCenterDescriptionPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible cost-center description property. Its text key uses the property name, not the
    // setter name.
    PropertyDescriptor pd = new PropertyDescriptor("costCenterDescriptionPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCostCenterDescriptionPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCostCenterDescriptionPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.costCenterDescriptionPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.costCenterDescriptionPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property defaultCostCenterPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible default cost-center property, separate from the hidden
    // derivedDefaultCostCenterPropertyName below.
    PropertyDescriptor pd = new PropertyDescriptor("defaultCostCenterPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDefaultCostCenterPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDefaultCostCenterPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.defaultCostCenterPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.defaultCostCenterPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressOwnerPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible address owner property with its own description key.
    PropertyDescriptor pd = new PropertyDescriptor("addressOwnerPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressOwnerPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressOwnerPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressOwnerPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressOwnerPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressCountyPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible county property; the key names the property addressCountyPropertyName exactly.
    PropertyDescriptor pd = new PropertyDescriptor("addressCountyPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressCountyPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressCountyPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressCountyPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressCountyPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property defaultShippingAddrName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // The read method is the no-argument getDefaultShippingAddrName. The Locale overload
    // registered in the method section cannot serve here, because a JavaBeans read method takes no
    // arguments.
    PropertyDescriptor pd = new PropertyDescriptor("defaultShippingAddrName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDefaultShippingAddrName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDefaultShippingAddrName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.defaultShippingAddrName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.defaultShippingAddrName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property shippingAddressPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible shipping address name property of type String, unrelated to the hidden
    // shippingAddressProperties array property.
    PropertyDescriptor pd = new PropertyDescriptor("shippingAddressPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getShippingAddressPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setShippingAddressPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.shippingAddressPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.shippingAddressPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property catalogPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible catalog property. Its description key,
    // CommercePropertyManager.catalogPropertyName.shortDescription, is one of three keys this name
    // needs across both sections.
    PropertyDescriptor pd = new PropertyDescriptor("catalogPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCatalogPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCatalogPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.catalogPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.catalogPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property allCostCentersPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden and undescribed; it matches the hidden all-cost-centers accessors.
    PropertyDescriptor pd = new PropertyDescriptor("allCostCentersPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAllCostCentersPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAllCostCentersPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.allCostCentersPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressStatePropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible address state property with description text from the bundle.
    PropertyDescriptor pd = new PropertyDescriptor("addressStatePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressStatePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressStatePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressStatePropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressStatePropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property shippingAddressProperties.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden array property. Both sides use String[], so the read/write type check in
    // PropertyDescriptor passes; a String getter paired with this setter would fail it.
    PropertyDescriptor pd = new PropertyDescriptor("shippingAddressProperties",
                                        methodReferenceFor(CommercePropertyManager.class, "getShippingAddressProperties", null, "java.lang.String[]"),
                                        methodReferenceFor(CommercePropertyManager.class, "setShippingAddressProperties", new String[] {"java.lang.String[]" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.shippingAddressProperties:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property defaultCreditCardPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible default credit-card property, separate from the hidden derived default credit-card
    // property further down.
    PropertyDescriptor pd = new PropertyDescriptor("defaultCreditCardPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDefaultCreditCardPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDefaultCreditCardPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.defaultCreditCardPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.defaultCreditCardPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressPrefixPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible address prefix property.
    PropertyDescriptor pd = new PropertyDescriptor("addressPrefixPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressPrefixPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressPrefixPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressPrefixPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressPrefixPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property allApproversPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden and undescribed; its short description falls back to allApproversPropertyName.
    PropertyDescriptor pd = new PropertyDescriptor("allApproversPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAllApproversPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAllApproversPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.allApproversPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property creditCardNumberPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible card-number property. Its description key is
    // CommercePropertyManager.creditCardNumberPropertyName.shortDescription.
    PropertyDescriptor pd = new PropertyDescriptor("creditCardNumberPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCreditCardNumberPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCreditCardNumberPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.creditCardNumberPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.creditCardNumberPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property derivedDefaultCostCenterPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden derived default cost-center property, with no text.
    PropertyDescriptor pd = new PropertyDescriptor("derivedDefaultCostCenterPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDerivedDefaultCostCenterPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDerivedDefaultCostCenterPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.derivedDefaultCostCenterPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressCompanyNamePropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden, matching the company-name accessors, which are both hidden in the method section, so
    // tools see neither the property nor its methods.
    PropertyDescriptor pd = new PropertyDescriptor("addressCompanyNamePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressCompanyNamePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressCompanyNamePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressCompanyNamePropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property giftlistAddressPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible gift-list address property.
    PropertyDescriptor pd = new PropertyDescriptor("giftlistAddressPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getGiftlistAddressPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setGiftlistAddressPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.giftlistAddressPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.giftlistAddressPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property creditCardItemDescriptorName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible credit-card item descriptor property.
    PropertyDescriptor pd = new PropertyDescriptor("creditCardItemDescriptorName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCreditCardItemDescriptorName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCreditCardItemDescriptorName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.creditCardItemDescriptorName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.creditCardItemDescriptorName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressLineTwoPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible address line two property.
    PropertyDescriptor pd = new PropertyDescriptor("addressLineTwoPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressLineTwoPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressLineTwoPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressLineTwoPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressLineTwoPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property costCenterOwnerPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible cost-center owner property.
    PropertyDescriptor pd = new PropertyDescriptor("costCenterOwnerPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCostCenterOwnerPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCostCenterOwnerPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.costCenterOwnerPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.costCenterOwnerPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property loggingIdentifier.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Read-only: the write method is null, which PropertyDescriptor accepts. Tools can read the
    // value but have no setter to call, matching the getter-only entry in the method section.
    PropertyDescriptor pd = new PropertyDescriptor("loggingIdentifier",
                                        methodReferenceFor(CommercePropertyManager.class, "getLoggingIdentifier", null, "java.lang.String"),
                                        null);
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.loggingIdentifier:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property derivedOrderPriceLimitPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden derived order price-limit property, with no text.
    PropertyDescriptor pd = new PropertyDescriptor("derivedOrderPriceLimitPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDerivedOrderPriceLimitPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDerivedOrderPriceLimitPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.derivedOrderPriceLimitPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressFaxNumberPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible fax-number property.
    PropertyDescriptor pd = new PropertyDescriptor("addressFaxNumberPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressFaxNumberPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressFaxNumberPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressFaxNumberPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressFaxNumberPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property creditCardNicknamePropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible card nickname property.
    PropertyDescriptor pd = new PropertyDescriptor("creditCardNicknamePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCreditCardNicknamePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCreditCardNicknamePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.creditCardNicknamePropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.creditCardNicknamePropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property derivedDefaultCreditCardPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden derived default credit-card property.
    PropertyDescriptor pd = new PropertyDescriptor("derivedDefaultCreditCardPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDerivedDefaultCreditCardPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDerivedDefaultCreditCardPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.derivedDefaultCreditCardPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property salePriceListPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible sale price-list property, kept apart from priceListPropertyName by its own name
    // key in map.
    PropertyDescriptor pd = new PropertyDescriptor("salePriceListPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getSalePriceListPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setSalePriceListPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.salePriceListPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.salePriceListPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property billingAddressPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible billing address name property of type String, unrelated to the
    // billlingAddressProperties array property at the top.
    PropertyDescriptor pd = new PropertyDescriptor("billingAddressPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getBillingAddressPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setBillingAddressPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.billingAddressPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.billingAddressPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property costCenterIdentifierPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible cost-center identifier property.
    PropertyDescriptor pd = new PropertyDescriptor("costCenterIdentifierPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCostCenterIdentifierPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCostCenterIdentifierPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.costCenterIdentifierPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.costCenterIdentifierPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property creditCardExpirationMonthPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible expiration-month property; its year counterpart is added further down and fails or
    // succeeds on its own.
    PropertyDescriptor pd = new PropertyDescriptor("creditCardExpirationMonthPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCreditCardExpirationMonthPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCreditCardExpirationMonthPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.creditCardExpirationMonthPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.creditCardExpirationMonthPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressLastNamePropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible address last-name property.
    PropertyDescriptor pd = new PropertyDescriptor("addressLastNamePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressLastNamePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressLastNamePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressLastNamePropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressLastNamePropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property currentOrganizationPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden current-organization property, with no text.
    PropertyDescriptor pd = new PropertyDescriptor("currentOrganizationPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCurrentOrganizationPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCurrentOrganizationPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.currentOrganizationPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property shallowCreditCardPropertyNames.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible array property. It reads and writes String[], and it needs the bundle key
    // CommercePropertyManager.shallowCreditCardPropertyNames.shortDescription to be kept.
    PropertyDescriptor pd = new PropertyDescriptor("shallowCreditCardPropertyNames",
                                         methodReferenceFor(CommercePropertyManager.class, "getShallowCreditCardPropertyNames", null, "java.lang.String[]"),
                                         methodReferenceFor(CommercePropertyManager.class, "setShallowCreditCardPropertyNames", new String[] {"java.lang.String[]" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.shallowCreditCardPropertyNames.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.shallowCreditCardPropertyNames:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property costCenterPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible cost-center property name.
    PropertyDescriptor pd = new PropertyDescriptor("costCenterPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCostCenterPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCostCenterPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.costCenterPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.costCenterPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property allCreditCardsPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden all-credit-cards property.
    PropertyDescriptor pd = new PropertyDescriptor("allCreditCardsPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAllCreditCardsPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAllCreditCardsPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.allCreditCardsPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property secondaryAddressPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible secondary address property.
    PropertyDescriptor pd = new PropertyDescriptor("secondaryAddressPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getSecondaryAddressPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setSecondaryAddressPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.secondaryAddressPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.secondaryAddressPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property defaultShippingMethodPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible default shipping method property.
    PropertyDescriptor pd = new PropertyDescriptor("defaultShippingMethodPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDefaultShippingMethodPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDefaultShippingMethodPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.defaultShippingMethodPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.defaultShippingMethodPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property creditCardBillingAddressPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible card billing address property, separate from the longer
    // creditCardItemDescriptorBillingAddressPropertyName near the end.
    PropertyDescriptor pd = new PropertyDescriptor("creditCardBillingAddressPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCreditCardBillingAddressPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCreditCardBillingAddressPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.creditCardBillingAddressPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.creditCardBillingAddressPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property approversPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden approvers property.
    PropertyDescriptor pd = new PropertyDescriptor("approversPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getApproversPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setApproversPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.approversPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressCityPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible city property.
    PropertyDescriptor pd = new PropertyDescriptor("addressCityPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressCityPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressCityPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressCityPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressCityPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property orderPriceLimitPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden order price-limit property.
    PropertyDescriptor pd = new PropertyDescriptor("orderPriceLimitPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getOrderPriceLimitPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setOrderPriceLimitPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.orderPriceLimitPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressLineOnePropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible address line one property.
    PropertyDescriptor pd = new PropertyDescriptor("addressLineOnePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressLineOnePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressLineOnePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressLineOnePropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressLineOnePropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property sessionOrganizationPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden session-organization property.
    PropertyDescriptor pd = new PropertyDescriptor("sessionOrganizationPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getSessionOrganizationPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setSessionOrganizationPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.sessionOrganizationPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressMiddleNamePropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible middle-name property.
    PropertyDescriptor pd = new PropertyDescriptor("addressMiddleNamePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressMiddleNamePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressMiddleNamePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressMiddleNamePropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressMiddleNamePropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property priceListPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible price-list property.
    PropertyDescriptor pd = new PropertyDescriptor("priceListPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getPriceListPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setPriceListPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.priceListPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.priceListPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property allSecondaryAddressesPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden all-secondary-addresses property.
    PropertyDescriptor pd = new PropertyDescriptor("allSecondaryAddressesPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAllSecondaryAddressesPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAllSecondaryAddressesPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.allSecondaryAddressesPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property creditCardPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible credit-card property name.
    PropertyDescriptor pd = new PropertyDescriptor("creditCardPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCreditCardPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCreditCardPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.creditCardPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.creditCardPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property creditCardExpirationYearPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible expiration-year property.
    PropertyDescriptor pd = new PropertyDescriptor("creditCardExpirationYearPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCreditCardExpirationYearPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCreditCardExpirationYearPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.creditCardExpirationYearPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.creditCardExpirationYearPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property contractPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden contract property.
    PropertyDescriptor pd = new PropertyDescriptor("contractPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getContractPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setContractPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.contractPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property costCenterItemDescriptorName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible cost-center item descriptor property, the described counterpart of its visible
    // setter.
    PropertyDescriptor pd = new PropertyDescriptor("costCenterItemDescriptorName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCostCenterItemDescriptorName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCostCenterItemDescriptorName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.costCenterItemDescriptorName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.costCenterItemDescriptorName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property approvalRequiredPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden approval-required property.
    PropertyDescriptor pd = new PropertyDescriptor("approvalRequiredPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getApprovalRequiredPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setApprovalRequiredPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.approvalRequiredPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressFirstNamePropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible first-name property.
    PropertyDescriptor pd = new PropertyDescriptor("addressFirstNamePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressFirstNamePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressFirstNamePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressFirstNamePropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressFirstNamePropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property defaultBillingAddrName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible default billing address property that uses the no-argument getter, not the Locale
    // overload.
    PropertyDescriptor pd = new PropertyDescriptor("defaultBillingAddrName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDefaultBillingAddrName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDefaultBillingAddrName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.defaultBillingAddrName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.defaultBillingAddrName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressCountryPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible country property.
    PropertyDescriptor pd = new PropertyDescriptor("addressCountryPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressCountryPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressCountryPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressCountryPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressCountryPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property creditCardItemDescriptorBillingAddressPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible property with the longest name in this class. The name string and both accessor
    // names must change together if the property is renamed.
    PropertyDescriptor pd = new PropertyDescriptor("creditCardItemDescriptorBillingAddressPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getCreditCardItemDescriptorBillingAddressPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setCreditCardItemDescriptorBillingAddressPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.creditCardItemDescriptorBillingAddressPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.creditCardItemDescriptorBillingAddressPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property allPreferredVendorsPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden all-preferred-vendors property.
    PropertyDescriptor pd = new PropertyDescriptor("allPreferredVendorsPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAllPreferredVendorsPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAllPreferredVendorsPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.allPreferredVendorsPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property allowPartialShipmentPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden allow-partial-shipment property.
    PropertyDescriptor pd = new PropertyDescriptor("allowPartialShipmentPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAllowPartialShipmentPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAllowPartialShipmentPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.allowPartialShipmentPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property derivedShippingAddressPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden derived shipping address property.
    PropertyDescriptor pd = new PropertyDescriptor("derivedShippingAddressPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDerivedShippingAddressPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDerivedShippingAddressPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.derivedShippingAddressPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property derivedApprovalRequiredPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // Hidden derived approval-required property.
    PropertyDescriptor pd = new PropertyDescriptor("derivedApprovalRequiredPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDerivedApprovalRequiredPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDerivedApprovalRequiredPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(true);
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.derivedApprovalRequiredPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressSuffixPropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible suffix property.
    PropertyDescriptor pd = new PropertyDescriptor("addressSuffixPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressSuffixPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressSuffixPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressSuffixPropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressSuffixPropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressPostalCodePropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible postal-code property.
    PropertyDescriptor pd = new PropertyDescriptor("addressPostalCodePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressPostalCodePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressPostalCodePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressPostalCodePropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressPostalCodePropertyName:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property addressJobTitlePropertyName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A visible job-title property, the last one put into map before the merge.
    PropertyDescriptor pd = new PropertyDescriptor("addressJobTitlePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressJobTitlePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressJobTitlePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    pd.setShortDescription(mResourceBundle.getString("CommercePropertyManager.addressJobTitlePropertyName.shortDescription"));
    map.put (pd.getName(), pd);
  } catch (Throwable pdExp)
  {
    System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.addressJobTitlePropertyName:");
    pdExp.printStackTrace();
  }


  // Merges map with superclass information through the inherited helper and caches the result.
  // Until this assignment runs, propertyDescriptors stays null, so a throw before it makes the
  // next getPropertyDescriptors call start over.
  propertyDescriptors = mergeSuperclassPropertyBeanInfos(CommercePropertyManager.class, beanInfo, map);
}

  /**
   * Generates on the first call and returns the cached static array afterwards, without copying
   * it, so every caller shares one array. If generation throws, for example from a missing bundle,
   * the field stays null and the next call retries.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // Only null triggers generation. An empty array stored through the setter counts as already
    // generated and is returned as it is.
    if(propertyDescriptors == null)
    {
      generatePropertyDescriptorData ();
    }
    return propertyDescriptors;
  }

  /**
   * Writes the static field, so the value affects every instance. Passing null makes the next
   * getPropertyDescriptors call rebuild the array from scratch.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors)
  {
    CommercePropertyManagerBeanInfo.propertyDescriptors = propertyDescriptors;
  }


  /**
   * Builds the bean descriptor lazily on the first call. The generate method also writes the field
   * through setBeanDescriptor on the shared instance, which is the same static field.
   */
  public BeanDescriptor getBeanDescriptor()
  {
    if(beanDescriptor == null)
    {
      generateBeanDescriptorData ();
    }
    return beanDescriptor;
  }

  /**
   * Static write shared by all instances. generateBeanDescriptorData calls this too, so it runs at
   * least once during the first getBeanDescriptor call.
   */
  public void setBeanDescriptor(BeanDescriptor beanDescriptor)
  {
    CommercePropertyManagerBeanInfo.beanDescriptor = beanDescriptor;
  }


  /**
   * Returns the event sets produced by the superclass merge, generating them on the first call;
   * this class adds none of its own.
   */
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    if(eventSetDescriptors == null)
    {
      generateEventSetDescriptorData ();
    }
    return eventSetDescriptors;
  }

  /**
   * Replaces the shared event-set array. Null causes regeneration on the next get.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors)
  {
    CommercePropertyManagerBeanInfo.eventSetDescriptors = eventSetDescriptors;
  }


  /**
   * Builds methodTbl and merges it on the first call; later calls return the same static array.
   */
  public MethodDescriptor[] getMethodDescriptors()
  {
    if(methodDescriptors == null)
    {
      generateMethodDescriptorData ();
    }
    return methodDescriptors;
  }

  /**
   * Replaces the shared method descriptor array for every instance. Null forces the full
   * per-method generation to run again, including the stderr messages for any entries that fail.
   */
  public void setMethodDescriptors(MethodDescriptor[] methodDescriptors)
  {
    CommercePropertyManagerBeanInfo.methodDescriptors = methodDescriptors;
  }

}
