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
 * BeanInfo for CommercePropertyManager. The descriptor data is held in static fields, so all
 * instances of this class share one set. The generate methods fill that set through a single
 * lazily created instance.
 */
public class CommercePropertyManagerBeanInfo
  extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * Created on first use by getCommercePropertyManagerBeanInfo. The generate methods configure
   * this shared instance rather than the one they run on.
   */
  static CommercePropertyManagerBeanInfo mBeanInfo;
  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;
  /**
   * Loaded once by _initResourceBundle. The generate methods read this field directly and rely on
   * that call having already run.
   */
  static ResourceBundle mResourceBundle;

  /**
   * Synchronized so that concurrent first calls load the bundle only once; later calls return the
   * cached bundle. If getBundle throws MissingResourceException, the field stays null, and the
   * next call tries again.
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {
    if (mResourceBundle == null)
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.profile.ProfileBeanInfoResources");
    return mResourceBundle;
  }

  /**
   * Loads the resource bundle first, so callers can then read mResourceBundle directly. It then
   * returns the one shared instance, creating it on first use. Unlike _initResourceBundle, this
   * method is not synchronized.
   */
  private CommercePropertyManagerBeanInfo getCommercePropertyManagerBeanInfo()
  {
    _initResourceBundle();
    if (mBeanInfo == null)
      mBeanInfo = new CommercePropertyManagerBeanInfo();
    return mBeanInfo;
  }

  private void generateBeanDescriptorData()
  {
    // The descriptor is attached to the shared instance from getCommercePropertyManagerBeanInfo,
    // not to this one.
    CommercePropertyManagerBeanInfo bi = getCommercePropertyManagerBeanInfo();
    beanDescriptor = new BeanDescriptor(atg.commerce.profile.CommercePropertyManager.class);
    bi.setBeanDescriptor(beanDescriptor);
    // Runs after setBeanDescriptor, so the shared instance already holds this class's descriptor
    // when the superclass attribute data is merged into it.
    mergeSuperclassAttributeBeanInfos(atg.commerce.profile.CommercePropertyManager.class, bi);
  }

  private void generateEventSetDescriptorData()
  {
    CommercePropertyManagerBeanInfo bi = getCommercePropertyManagerBeanInfo();
    // Left empty: this class adds no event sets of its own, so eventSetDescriptors holds only what
    // the superclass merge returns.
    ConcurrentHashMap eventsetTbl = new ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.commerce.profile.CommercePropertyManager.class, bi, eventsetTbl);
  }

  /**
   * Builds one MethodDescriptor per accessor of CommercePropertyManager. Most setters are visible
   * and described from the bundle, and getters are hidden. The table is then merged with the
   * superclass data.
   */
  private void generateMethodDescriptorData()
  {
    // The shared instance is fetched before any try block because fetching it also loads
    // mResourceBundle, and every visible setter entry below reads that bundle directly. If no
    // bundle of that name exists, ResourceBundle.getBundle throws MissingResourceException here,
    // outside every catch. The whole method then fails instead of dropping single entries.
    CommercePropertyManagerBeanInfo bi = getCommercePropertyManagerBeanInfo();
    // Keyed by methodSignature of the reflected Method. ConcurrentHashMap keeps no insertion
    // order, so the order of the blocks below carries no meaning. Two entries interact only when
    // their signatures are equal, and then the later put replaces the earlier one.
    // ConcurrentHashMap also rejects null keys and values with NullPointerException, which the
    // surrounding catch turns into one dropped entry.
    ConcurrentHashMap methodTbl = new ConcurrentHashMap();
    // Each descriptor sits in its own try with a catch on Throwable. A method that cannot be
    // found, a missing resource key or a linkage error therefore drops only that one entry: the
    // message and stack trace go to System.err, and the next block still runs. Nothing is
    // rethrown, so the merged result does not show which entries were skipped.
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pCatalogPropertyName");
      // getString throws MissingResourceException for an absent key. This lookup runs before the
      // method descriptor is built, so a missing parameter description drops the whole setter
      // entry, not just its text. The same holds for the method description read a few lines
      // further down.
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCatalogPropertyName.param0.shortDescription" ));
      // The method is looked up by its name string at run time. Renaming or retyping an accessor
      // on CommercePropertyManager is therefore not caught at compile time: the lookup fails, the
      // catch prints it, and the entry is left out of the table.
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "setCatalogPropertyName", new String[]{"java.lang.String"}, null),
        new ParameterDescriptor[]{p0});
      // Both flags restate FeatureDescriptor's default of false. In this table only
      // setHidden(true) changes anything.
      mdesc.setExpert(false);
      mdesc.setHidden(false);
      mdesc.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setCatalogPropertyName.shortDescription" ));
      // The descriptor is put only after all its fields are set, so a failure partway through a
      // block leaves no half-filled entry in the table.
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.setCatalogPropertyName:");
      t.printStackTrace();
    }
    try
    {
      // Getters are registered hidden and without a description, so they need no resource key. In
      // the blocks above, the matching setters are the visible entries.
      MethodDescriptor mdesc = new MethodDescriptor(methodReferenceFor(atg.commerce.profile.CommercePropertyManager.class,
        "getCatalogPropertyName", null, null));
      mdesc.setExpert(false);
      mdesc.setHidden(true);
      methodTbl.put(methodSignature(mdesc.getMethod()), mdesc);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.commerce.profile.CommercePropertyManager.getCatalogPropertyName:");
      t.printStackTrace();
    }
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
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pShallowCreditCardPropertyNames");
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.setShallowCreditCardPropertyNames.param0.shortDescription" ));
      // The parameter type is given as the text "java.lang.String[]" for an array parameter. It
      // has to match the setter's declared parameter type for the lookup to find the method.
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
    try
    {
      ParameterDescriptor p0 = new ParameterDescriptor();
      p0.setName("pLocale");
      // This key has "(pLocale)" after the method name, unlike the setter keys, so it stays
      // distinct from any key for the no-argument getter.
      p0.setShortDescription(mResourceBundle.getString( "CommercePropertyManager.getDefaultShippingAddrName(pLocale).param0.shortDescription" ));

      // Registers the Locale overload of getDefaultShippingAddrName beside the no-argument version
      // registered earlier. The explicit parameter type list is what picks this overload out by
      // name. Its error text is the same as the no-argument version's, so only the stack trace
      // tells the two apart.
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
    try
    {
      // Unlike its shipping counterpart above, this parameter gets no short description. This
      // entry reads no resource key and does not depend on the bundle holding one.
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
    // Here the getter is registered before its setter, the reverse of the blocks above. The table
    // is unordered, so this makes no difference.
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
    // This setter is hidden and sets no short descriptions, so unlike the visible setters above it
    // reads no bundle keys at all.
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
    // The names in this block and its setter are passed exactly as written. The lookup succeeds
    // only if CommercePropertyManager declares methods with these exact names.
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
      // This setter is hidden, yet it still reads its parameter description from the bundle. A
      // missing key drops this entry even though it is not shown.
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
      // Hidden like the billing variant above, and it likewise still needs its parameter
      // description key in the bundle.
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

    // getLoggingIdentifier is registered hidden, with no matching setter entry.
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
      // From here to the end, every getter and setter is hidden and reads no resource keys, so
      // none of these entries depends on the bundle. The parameter descriptors carry only a name.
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
    // Runs once, after every put. The merged result, not methodTbl itself, becomes the static
    // methodDescriptors shared by all instances, so a descriptor put after this line would not
    // reach it.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.commerce.profile.CommercePropertyManager.class, bi, methodTbl);
  }

}
