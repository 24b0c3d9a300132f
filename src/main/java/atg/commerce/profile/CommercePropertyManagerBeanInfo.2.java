package atg.commerce.profile;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BeanInfo for CommercePropertyManager. Each kind of descriptor is built on first request and
 * cached in a static field, so all instances of this class share one set. A null field means "not
 * built yet", and the getters test for exactly that.
 */
public class CommercePropertyManagerBeanInfo extends GeneratedBeanInfo
{
/**
 * Null until getBeanDescriptor generates it or setBeanDescriptor assigns it. Being static, one
 * assignment is seen by every instance.
 */
static BeanDescriptor beanDescriptor = null;
/**
 * Holds the merged array from generatePropertyDescriptorData, not the local map. Null means the
 * next getPropertyDescriptors call rebuilds it from scratch.
 */
static PropertyDescriptor[] propertyDescriptors = null;
/**
 * Same lazy rule as the other descriptor fields: null until generated or set.
 */
static EventSetDescriptor[] eventSetDescriptors = null;
/**
 * Same lazy rule as the other descriptor fields: null until generated or set.
 */
static MethodDescriptor[] methodDescriptors = null;
/**
 * Supplies short descriptions, and only visible properties read from it. A null bundle or a
 * missing key makes getString throw. The catch around that block then leaves that one property out
 * of the map, and the other properties still go in.
 */
static ResourceBundle  mResourceBundle = null;

  /**
   * Builds one PropertyDescriptor per exposed property of CommercePropertyManager, then merges
   * them with superclass data into propertyDescriptors. Each property sits in its own try block,
   * so a failure is printed to System.err and skips only that property. Every block catches
   * Throwable, so no block can abort the method. Only the final merge line runs outside a try.
   * Hidden properties never touch the resource bundle. Every visible one looks up a key of the
   * form CommercePropertyManager.<name>.shortDescription.
   */
  private void generatePropertyDescriptorData()
  {
    // Generating properties for this bean.
    CommercePropertyManagerBeanInfo beanInfo = getCommercePropertyManagerBeanInfo();
    // Keyed by property name, so a second block using the same name would silently replace the
    // first. A ConcurrentHashMap keeps no insertion order, so the order of the blocks below sets
    // no order in the map.
    ConcurrentHashMap map = new ConcurrentHashMap();
    ////////////////////////////////////////////////////////////////////////////
    // Property billlingAddressProperties.
    ////////////////////////////////////////////////////////////////////////////
    try
    {
      // The setter's parameter type must match the getter's return type, here java.lang.String[]
      // on both. PropertyDescriptor throws IntrospectionException on a mismatch or on an empty
      // name. The catch then drops the property. The name string is passed separately from the
      // accessor names, so changing one without the other goes unchecked here.
      PropertyDescriptor pd = new PropertyDescriptor("billlingAddressProperties",
                                        methodReferenceFor(CommercePropertyManager.class, "getBilllingAddressProperties", null, "java.lang.String[]"),
                                        methodReferenceFor(CommercePropertyManager.class, "setBilllingAddressProperties", new String[] {"java.lang.String[]" }, "void"));
      // Not bound and not constrained below, so tools expect no PropertyChangeEvent and no veto
      // from the setter. Every block in this method uses the same two flags.
      pd.setBound(false);
      pd.setConstrained(false);
      // A null editor class leaves the choice to the standard java.beans lookup by property type.
      // For String[] that lookup may find no editor at all.
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      // Hidden, which is why this block sets no short description and never reads the bundle. It
      // cannot fail on a missing key.
      pd.setHidden(true);
      // The put comes last in the try. Any exception above skips it, so a half-configured
      // descriptor never reaches the map.
      map.put (pd.getName(), pd);
    } catch (Throwable pdExp)
    {
      // The message carries the fully qualified property name so the stack trace that follows can
      // be matched to this block. After printing, the method continues with the next property.
      System.err.println("Error adding property descriptor atg.commerce.profile.CommercePropertyManager.billlingAddressProperties:");
    pdExp.printStackTrace();
  }


  ////////////////////////////////////////////////////////////////////////////
  // Property contactInfoItemDescriptorName.
  ////////////////////////////////////////////////////////////////////////////
  try
  {
    // A plain String getter and setter pair. A mismatch would throw IntrospectionException, and
    // the catch would drop the property.
    PropertyDescriptor pd = new PropertyDescriptor("contactInfoItemDescriptorName",
                                         methodReferenceFor(CommercePropertyManager.class, "getContactInfoItemDescriptorName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setContactInfoItemDescriptorName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    // Visible, so the next line must find its bundle key. Otherwise the whole property is lost,
    // not just its description.
    pd.setHidden(false);
    // Runs before the put, so a missing key leaves contactInfoItemDescriptorName out of the map
    // entirely. Renaming the property means renaming this key as well.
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
    // Third of the three address line properties. The others are addressLineTwoPropertyName and
    // addressLineOnePropertyName further down, each with its own bundle key.
    PropertyDescriptor pd = new PropertyDescriptor("addressLineThreePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressLineThreePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressLineThreePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    // The key must match the property name exactly, including case, as the bundle lookup compares
    // keys literally.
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
    // String pair like the visible properties, but hidden below. This entry has no short
    // description.
    PropertyDescriptor pd = new PropertyDescriptor("derivedBillingAddressPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getDerivedBillingAddressPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setDerivedBillingAddressPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    // Hidden, unlike billingAddressPropertyName further down, which stays visible with a
    // description.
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
    // Visible String property. A missing bundle key is its only failure point after construction.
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
    // Visible String property, keyed in the bundle under its own name.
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
    // Hidden below, while allPreferredVendorsPropertyName further down is hidden too. Neither has
    // a bundle entry read here.
    PropertyDescriptor pd = new PropertyDescriptor("preferredVendorsPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getPreferredVendorsPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setPreferredVendorsPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    // Hidden, so no short description is looked up.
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
    // Visible. It fails only if the descriptor cannot be built or its bundle key is absent.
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
    // Visible, unlike derivedDefaultCostCenterPropertyName, which is hidden and carries no
    // description.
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
    // Visible String property with a bundle-supplied description.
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
    // Visible String property with a bundle-supplied description.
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
    // Its name ends in AddrName, not PropertyName. The bundle key follows the property name as
    // written, not a common suffix.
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
    // Visible, while derivedShippingAddressPropertyName further down is hidden.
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
    // Visible String property with a bundle-supplied description.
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
    // Hidden, like the other all...PropertyName entries except none. Every all-prefixed property
    // in this method is hidden.
    PropertyDescriptor pd = new PropertyDescriptor("allCostCentersPropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAllCostCentersPropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAllCostCentersPropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    // Hidden, so no bundle lookup.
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
    // Visible String property with a bundle-supplied description.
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
    // Array-typed like billlingAddressProperties, with java.lang.String[] on both accessors. It is
    // hidden, so it reads nothing from the bundle.
    PropertyDescriptor pd = new PropertyDescriptor("shippingAddressProperties",
                                        methodReferenceFor(CommercePropertyManager.class, "getShippingAddressProperties", null, "java.lang.String[]"),
                                        methodReferenceFor(CommercePropertyManager.class, "setShippingAddressProperties", new String[] {"java.lang.String[]" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    // Hidden. Of the three String[] properties here, only shallowCreditCardPropertyNames is
    // visible.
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
    // Visible, while derivedDefaultCreditCardPropertyName is hidden.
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
    // Visible String property with a bundle-supplied description.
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
    // Hidden like approversPropertyName. Neither needs a bundle key.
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
    // Visible String property with a bundle-supplied description.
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
    // Hidden. Only defaultCostCenterPropertyName of this pair has a short description.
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
    // Hidden, although the other address...PropertyName entries around it are visible. That makes
    // it the one address property with no bundle key read.
    PropertyDescriptor pd = new PropertyDescriptor("addressCompanyNamePropertyName",
                                         methodReferenceFor(CommercePropertyManager.class, "getAddressCompanyNamePropertyName", null, "java.lang.String"),
                                         methodReferenceFor(CommercePropertyManager.class, "setAddressCompanyNamePropertyName", new String[] {"java.lang.String" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    // Hidden, so no short description is set.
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
    // Visible String property with a bundle-supplied description.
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
    // Visible. It is separate from creditCardItemDescriptorBillingAddressPropertyName further
    // down, which has its own key.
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
    // Visible String property with a bundle-supplied description.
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
    // Visible String property with a bundle-supplied description.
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
    // The only read-only entry: the write method is null, so the descriptor exposes a getter and
    // no setter. PropertyDescriptor accepts a null write method.
    PropertyDescriptor pd = new PropertyDescriptor("loggingIdentifier",
                                        methodReferenceFor(CommercePropertyManager.class, "getLoggingIdentifier", null, "java.lang.String"),
                                        null);
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    // Hidden, and read-only above, so tools neither show nor set it.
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
    // Hidden, like orderPriceLimitPropertyName further down. Neither has a short description.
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
    // Visible String property with a bundle-supplied description.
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
    // Visible String property with a bundle-supplied description.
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
    // Hidden, while defaultCreditCardPropertyName is visible.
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
    // Visible, like priceListPropertyName further down. Each has its own bundle key.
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
    // A different property from billlingAddressProperties at the top. The names differ, so both
    // get separate map entries.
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
    // Visible String property with a bundle-supplied description.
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
    // Visible. It pairs with creditCardExpirationYearPropertyName further down, and each needs its
    // own key.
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
    // Visible String property with a bundle-supplied description.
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
    // Hidden, like sessionOrganizationPropertyName further down.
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
    // The only visible String[] property. Its description comes from the bundle like the String
    // ones.
    PropertyDescriptor pd = new PropertyDescriptor("shallowCreditCardPropertyNames",
                                         methodReferenceFor(CommercePropertyManager.class, "getShallowCreditCardPropertyNames", null, "java.lang.String[]"),
                                         methodReferenceFor(CommercePropertyManager.class, "setShallowCreditCardPropertyNames", new String[] {"java.lang.String[]" }, "void"));
    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    pd.setHidden(false);
    // A missing key here drops an array property, unlike the two hidden array blocks, which cannot
    // fail at this step.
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
    // Visible String property with a bundle-supplied description.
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
    // Hidden. None of the all-prefixed properties reads the bundle.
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
    // Visible, while allSecondaryAddressesPropertyName further down is hidden.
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
    // Visible String property with a bundle-supplied description.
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
    // Visible String property with a bundle-supplied description.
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
    // Hidden like allApproversPropertyName, so no short description.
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
    // Visible String property with a bundle-supplied description.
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
    // Hidden, as is derivedOrderPriceLimitPropertyName above.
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
    // Visible. With lines two and three, this gives three separate bundle keys for the address
    // lines.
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
    // Hidden, like currentOrganizationPropertyName above.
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
    // Visible String property with a bundle-supplied description.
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
    // Visible String property with a bundle-supplied description.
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
    // Hidden, while secondaryAddressPropertyName is visible.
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
    // Visible String property with a bundle-supplied description.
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
    // Visible. It pairs with creditCardExpirationMonthPropertyName above.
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
    // Hidden, so no short description is set.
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
    // Visible String property with a bundle-supplied description.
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
    // Hidden, like derivedApprovalRequiredPropertyName further down.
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
    // Visible String property with a bundle-supplied description.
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
    // Named with AddrName like defaultShippingAddrName, and its bundle key follows this exact
    // name.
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
    // Visible String property with a bundle-supplied description.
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
    // Has the longest bundle key in the method. It must match the property name exactly or the
    // property is dropped.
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
    // Hidden, like preferredVendorsPropertyName above.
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
    // Hidden, so no short description is set.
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
    // Hidden, while shippingAddressPropertyName is visible.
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
    // Hidden, like approvalRequiredPropertyName above.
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
    // Visible String property with a bundle-supplied description.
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
    // Visible String property with a bundle-supplied description.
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
    // Visible String property with a bundle-supplied description.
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


  // Runs only after every block, so the map is complete, or holds whatever survived the catches.
  // It sits outside any try. If it throws, the exception leaves the method, propertyDescriptors
  // stays null, and the next getPropertyDescriptors call builds everything again.
  propertyDescriptors = mergeSuperclassPropertyBeanInfos(CommercePropertyManager.class, beanInfo, map);
}

  /**
   * Returns the cached array itself, not a copy. Every caller on every instance shares it, and a
   * change to an element is seen by later callers.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // Null is the only "not built" marker. After setPropertyDescriptors(null), the next call
    // rebuilds from the blocks above.
    if(propertyDescriptors == null)
    {
      // If generation leaves the field null, null is returned, and the next call tries again.
      generatePropertyDescriptorData ();
    }
    return propertyDescriptors;
  }

  /**
   * Writes the static field, so the new array replaces the cache for every instance of this
   * BeanInfo, not just this one.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors)
  {
    CommercePropertyManagerBeanInfo.propertyDescriptors = propertyDescriptors;
  }


  /**
   * Same lazy pattern as getPropertyDescriptors: generated once, then served from the static
   * field.
   */
  public BeanDescriptor getBeanDescriptor()
  {
    if(beanDescriptor == null)
    {
      // If generation leaves the field null, null is returned, and generation is retried on the
      // next call.
      generateBeanDescriptorData ();
    }
    return beanDescriptor;
  }

  /**
   * Replaces the shared static descriptor for all instances. Passing null forces regeneration on
   * the next get.
   */
  public void setBeanDescriptor(BeanDescriptor beanDescriptor)
  {
    CommercePropertyManagerBeanInfo.beanDescriptor = beanDescriptor;
  }


  /**
   * Lazily generated and cached in a static field shared by all instances.
   */
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    if(eventSetDescriptors == null)
    {
      // If generation leaves the field null, null is returned, and generation is retried on the
      // next call.
      generateEventSetDescriptorData ();
    }
    return eventSetDescriptors;
  }

  /**
   * Replaces the shared static array for all instances. Passing null forces regeneration on the
   * next get.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] eventSetDescriptors)
  {
    CommercePropertyManagerBeanInfo.eventSetDescriptors = eventSetDescriptors;
  }


  /**
   * Lazily generated and cached in a static field shared by all instances. The cached array itself
   * is returned.
   */
  public MethodDescriptor[] getMethodDescriptors()
  {
    if(methodDescriptors == null)
    {
      // If generation leaves the field null, null is returned, and generation is retried on the
      // next call.
      generateMethodDescriptorData ();
    }
    return methodDescriptors;
  }

  /**
   * Replaces the shared static array for all instances. Passing null forces regeneration on the
   * next get.
   */
  public void setMethodDescriptors(MethodDescriptor[] methodDescriptors)
  {
    CommercePropertyManagerBeanInfo.methodDescriptors = methodDescriptors;
  }

}
