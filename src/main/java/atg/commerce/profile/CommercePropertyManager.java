/*
 * Holds a configurable set of string names for commerce profile properties and repository item
 * descriptors, on top of ScenarioPropertyManager. Each name lives in its own field with a literal
 * default and is read and replaced through a getter and setter pair, none of which validates or
 * cross-checks the value. Three array fields (the shallow credit card names and the shipping and
 * billing address lists) are filled from individual name fields when an instance is built. They
 * then keep those values regardless of later setter calls. Two Locale overloads produce default
 * address nicknames from message resources instead of from the configured nickname fields.
 */
package atg.commerce.profile;

import atg.scenario.userprofiling.ScenarioPropertyManager;

import java.util.Locale;

/**
 * Apart from the two message lookups it only stores values; most fields have package access, so
 * classes in atg.commerce.profile can read or assign them directly without the setters, while the
 * company-name field is private and the partial-shipment field is public.
 */
public class CommercePropertyManager
  extends ScenarioPropertyManager
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/profile/CommercePropertyManager.java#4 $$Change: 890057 $";


  /**
   * Returned by getLoggingIdentifier; being static final, it is the same for every instance
   * regardless of configuration.
   */
  static final String LOGGING_IDENTIFIER = "CommercePropertyManager";


  /**
   * A message key rather than display text: getDefaultShippingAddrName(Locale) passes it to
   * CommerceProfileUserMessage.format, so changing it changes which message is looked up.
   */
  protected static final String DEFAULT_SHIPPING_ADDRESS = "defaultShippingAddress";



  /**
   * Billing counterpart of the key above; within this class only getDefaultBillingAddrName(Locale)
   * uses it.
   */
  protected static final String DEFAULT_BILLING_ADDRESS = "defaultBillingAddress";

  /**
   * Each name field from here on starts with a literal default that stays in effect until its
   * setter runs; setters store the argument exactly as given, null or empty included.
   */
  String mCatalogPropertyName = "catalog";

  public void setCatalogPropertyName(String pCatalogPropertyName) {
    mCatalogPropertyName = pCatalogPropertyName;
  }

  public String getCatalogPropertyName() {
    return mCatalogPropertyName;
  }

  String mPriceListPropertyName = "priceList";

  public void setPriceListPropertyName(String pPriceListPropertyName) {
    mPriceListPropertyName = pPriceListPropertyName;
  }

  public String getPriceListPropertyName() {
    return mPriceListPropertyName;
  }

  /**
   * Kept separate from the price list name, so the two can name different profile properties;
   * neither setter touches the other field.
   */
  String mSalePriceListPropertyName = "salePriceList";

  public void setSalePriceListPropertyName(String pSalePriceListPropertyName) {
    mSalePriceListPropertyName = pSalePriceListPropertyName;
  }

  public String getSalePriceListPropertyName() {
    return mSalePriceListPropertyName;
  }


  /**
   * Shares its default with mCreditCardBillingAddressPropertyName and mBillingAddressPropertyName,
   * but the three are independent fields: overriding one leaves the other two at billingAddress.
   */
  String mCreditCardItemDescriptorBillingAddressPropertyName = "billingAddress";

  public void setCreditCardItemDescriptorBillingAddressPropertyName(String pCreditCardItemDescriptorBillingAddressPropertyName) {
    mCreditCardItemDescriptorBillingAddressPropertyName = pCreditCardItemDescriptorBillingAddressPropertyName;
  }

  public String getCreditCardItemDescriptorBillingAddressPropertyName()
  {
    return mCreditCardItemDescriptorBillingAddressPropertyName;
  }


  /**
   * Same default as the field above yet a separate value, so configuration that renames the credit
   * card billing address must set every one of these fields its callers rely on.
   */
  String mCreditCardBillingAddressPropertyName = "billingAddress";

  public void setCreditCardBillingAddressPropertyName(String pCreditCardBillingAddressPropertyName) {
    mCreditCardBillingAddressPropertyName = pCreditCardBillingAddressPropertyName;
  }

  public String getCreditCardBillingAddressPropertyName()
  {
    return mCreditCardBillingAddressPropertyName;
  }

  /**
   * The number, type, expiration month and expiration year names are also copied into
   * mShallowCreditCardPropertyNames when an instance is built; the nickname name is not.
   */
  String mCreditCardNumberPropertyName = "creditCardNumber";

  public void setCreditCardNumberPropertyName(String pCreditCardNumberPropertyName) {
    mCreditCardNumberPropertyName = pCreditCardNumberPropertyName;
  }

  public String getCreditCardNumberPropertyName() {
    return mCreditCardNumberPropertyName;
  }

  String mCreditCardTypePropertyName = "creditCardType";

  public void setCreditCardTypePropertyName(String pCreditCardTypePropertyName) {
    mCreditCardTypePropertyName = pCreditCardTypePropertyName;
  }

  public String getCreditCardTypePropertyName() {
    return mCreditCardTypePropertyName;
  }

  String mCreditCardExpirationMonthPropertyName = "expirationMonth";

  public void setCreditCardExpirationMonthPropertyName(String pCreditCardExpirationMonthPropertyName) {
    mCreditCardExpirationMonthPropertyName = pCreditCardExpirationMonthPropertyName;
  }

  public String getCreditCardExpirationMonthPropertyName() {
    return mCreditCardExpirationMonthPropertyName;
  }

  String mCreditCardExpirationYearPropertyName = "expirationYear";

  public void setCreditCardExpirationYearPropertyName(String pCreditCardExpirationYearPropertyName) {
    mCreditCardExpirationYearPropertyName = pCreditCardExpirationYearPropertyName;
  }

  public String getCreditCardExpirationYearPropertyName() {
    return mCreditCardExpirationYearPropertyName;
  }

  String mCreditCardNicknamePropertyName = "creditCardNickname";

  public void setCreditCardNicknamePropertyName(String pCreditCardNicknamePropertyName) {
    mCreditCardNicknamePropertyName = pCreditCardNicknamePropertyName;
  }

  public String getCreditCardNicknamePropertyName() {
    return mCreditCardNicknamePropertyName;
  }



  /**
   * Field initializers run in declaration order after the superclass constructor, so this array is
   * filled from the four name fields just after they receive their defaults: it holds
   * creditCardNumber, creditCardType, expirationMonth, expirationYear. Later calls such as
   * setCreditCardNumberPropertyName do not update it; only setShallowCreditCardPropertyNames
   * changes its contents.
   */
  String [ ] mShallowCreditCardPropertyNames =   {mCreditCardNumberPropertyName, mCreditCardTypePropertyName, mCreditCardExpirationMonthPropertyName, mCreditCardExpirationYearPropertyName};

  /**
   * Stores the caller's array reference itself, so later writes by the caller into that array show
   * through the getter.
   */
  public void setShallowCreditCardPropertyNames(String[] pShallowCreditCardPropertyNames) {
    mShallowCreditCardPropertyNames = pShallowCreditCardPropertyNames;
  }

  /**
   * Returns the stored array, not a copy; a caller that writes into it changes what every later
   * caller sees.
   */
  public String[] getShallowCreditCardPropertyNames() {
    return mShallowCreditCardPropertyNames;
  }


  /**
   * The collection name and the default card name below are separate settings, and nothing here
   * keeps them in agreement.
   */
  String mCreditCardPropertyName = "creditCards";

  public void setCreditCardPropertyName(String pCreditCardPropertyName) {
    mCreditCardPropertyName = pCreditCardPropertyName;
  }

  public String getCreditCardPropertyName() {
    return mCreditCardPropertyName;
  }

  String mDefaultCreditCardPropertyName = "defaultCreditCard";

  public void setDefaultCreditCardPropertyName(String pDefaultCreditCardPropertyName) {
    mDefaultCreditCardPropertyName = pDefaultCreditCardPropertyName;
  }

  public String getDefaultCreditCardPropertyName() {
    return mDefaultCreditCardPropertyName;
  }

  /**
   * Configured nickname returned by the no-argument getter; the Locale overload ignores this field
   * and reads a message instead.
   */
  String mDefaultShippingAddrName = "My Shipping Address";

  public void setDefaultShippingAddrName(String pDefaultShippingAddrName) {
    mDefaultShippingAddrName = pDefaultShippingAddrName;
  }

  public String getDefaultShippingAddrName() {
    return mDefaultShippingAddrName;
  }

  /**
   * Same split as the shipping nickname: this value serves only the no-argument getter below.
   */
  String mDefaultBillingAddrName = "My Billing Address";

  public void setDefaultBillingAddrName(String pDefaultBillingAddrName) {
    mDefaultBillingAddrName = pDefaultBillingAddrName;
  }

  public String getDefaultBillingAddrName() {
    return mDefaultBillingAddrName;
  }


  /**
   * Gets its result from CommerceProfileUserMessage.format with the DEFAULT_SHIPPING_ADDRESS key
   * and the given locale, so setDefaultShippingAddrName has no effect on what this returns.
   */
  public String getDefaultShippingAddrName(Locale pLocale)
  {
    return CommerceProfileUserMessage.format(DEFAULT_SHIPPING_ADDRESS, pLocale);
  }


  /**
   * Works like the shipping overload above, using DEFAULT_BILLING_ADDRESS; mDefaultBillingAddrName
   * plays no part in the result.
   */
  public String getDefaultBillingAddrName(Locale pLocale)
  {
    return CommerceProfileUserMessage.format(DEFAULT_BILLING_ADDRESS, pLocale);
  }


  /**
   * Distinct from mAllSecondaryAddressesPropertyName further down; renaming one does not rename
   * the other.
   */
  String mSecondaryAddressPropertyName = "secondaryAddresses";

  public void setSecondaryAddressPropertyName(String pSecondaryAddressPropertyName) {
    mSecondaryAddressPropertyName = pSecondaryAddressPropertyName;
  }

  public String getSecondaryAddressPropertyName() {
    return mSecondaryAddressPropertyName;
  }

  String mGiftlistAddressPropertyName = "giftlistAddresses";

  public void setGiftlistAddressPropertyName(String pGiftlistAddressPropertyName) {
    mGiftlistAddressPropertyName = pGiftlistAddressPropertyName;
  }

  public String getGiftlistAddressPropertyName() {
    return mGiftlistAddressPropertyName;
  }

  String mShippingAddressPropertyName = "shippingAddress";

  public void setShippingAddressPropertyName(String pShippingAddressPropertyName) {
    mShippingAddressPropertyName = pShippingAddressPropertyName;
  }

  public String getShippingAddressPropertyName() {
    return mShippingAddressPropertyName;
  }

  String mBillingAddressPropertyName = "billingAddress";

  public void setBillingAddressPropertyName(String pBillingAddressPropertyName) {
    mBillingAddressPropertyName = pBillingAddressPropertyName;
  }

  public String getBillingAddressPropertyName() {
    return mBillingAddressPropertyName;
  }

  /**
   * The accessors speak of a shipping method while the default value is defaultCarrier; callers
   * receive whatever string is configured.
   */
  String mDefaultShippingMethodPropertyName = "defaultCarrier";

  public void setDefaultShippingMethodPropertyName(String pDefaultShippingMethodPropertyName) {
    mDefaultShippingMethodPropertyName = pDefaultShippingMethodPropertyName;
  }

  public String getDefaultShippingMethodPropertyName() {
    return mDefaultShippingMethodPropertyName;
  }

  /**
   * Holds an item descriptor name rather than a property name, and its default is hyphenated,
   * unlike the camel-case property defaults around it.
   */
  String mCreditCardItemDescriptorName = "credit-card";

  public void setCreditCardItemDescriptorName(String pCreditCardItemDescriptorName) {
    mCreditCardItemDescriptorName = pCreditCardItemDescriptorName;
  }

  public String getCreditCardItemDescriptorName() {
    return mCreditCardItemDescriptorName;
  }


  /**
   * Another item descriptor name, kept apart from the credit card descriptor; each is configured
   * on its own.
   */
  String mContactInfoItemDescriptorName = "contactInfo";

  public void setContactInfoItemDescriptorName(String pContactInfoItemDescriptorName) {
    mContactInfoItemDescriptorName = pContactInfoItemDescriptorName;
  }

  public String getContactInfoItemDescriptorName(){
    return mContactInfoItemDescriptorName;
  }

  /**
   * The address name fields from here through the owner field name the parts of an address; nine
   * of them also seed the shipping and billing property arrays at construction.
   */
  String mAddressPrefixPropertyName = "prefix";

  public void setAddressPrefixPropertyName(String pAddressPrefixPropertyName) {
    mAddressPrefixPropertyName = pAddressPrefixPropertyName;
  }

  public String getAddressPrefixPropertyName() {
    return mAddressPrefixPropertyName;
  }

  String mAddressFirstNamePropertyName = "firstName";

  public void setAddressFirstNamePropertyName(String pAddressFirstNamePropertyName) {
    mAddressFirstNamePropertyName = pAddressFirstNamePropertyName;
  }

  public String getAddressFirstNamePropertyName() {
    return mAddressFirstNamePropertyName;
  }

  String mAddressMiddleNamePropertyName = "middleName";

  public void setAddressMiddleNamePropertyName(String pAddressMiddleNamePropertyName) {
    mAddressMiddleNamePropertyName = pAddressMiddleNamePropertyName;
  }

  public String getAddressMiddleNamePropertyName() {
    return mAddressMiddleNamePropertyName;
  }

  String mAddressLastNamePropertyName = "lastName";

  public void setAddressLastNamePropertyName(String pAddressLastNamePropertyName) {
    mAddressLastNamePropertyName = pAddressLastNamePropertyName;
  }

  public String getAddressLastNamePropertyName() {
    return mAddressLastNamePropertyName;
  }

  String mAddressSuffixPropertyName = "suffix";

  public void setAddressSuffixPropertyName(String pAddressSuffixPropertyName) {
    mAddressSuffixPropertyName = pAddressSuffixPropertyName;
  }

  public String getAddressSuffixPropertyName() {
    return mAddressSuffixPropertyName;
  }

  String mAddressJobTitlePropertyName = "jobTitle";

  public void setAddressJobTitlePropertyName(String pAddressJobTitlePropertyName) {
    mAddressJobTitlePropertyName = pAddressJobTitlePropertyName;
  }

  public String getAddressJobTitlePropertyName() {
    return mAddressJobTitlePropertyName;
  }

  /**
   * Private, unlike its neighbours, so other classes in the package must go through the accessors
   * to read or change it.
   */
  private String mAddressCompanyNamePropertyName = "companyName";

  public String getAddressCompanyNamePropertyName() {
    return mAddressCompanyNamePropertyName;
  }

  public void setAddressCompanyNamePropertyName(String pAddressCompanyNamePropertyName) {
    this.mAddressCompanyNamePropertyName = pAddressCompanyNamePropertyName;
  }

  String mAddressLineOnePropertyName = "address1";

  public void setAddressLineOnePropertyName(String pAddressLineOnePropertyName) {
    mAddressLineOnePropertyName = pAddressLineOnePropertyName;
  }

  public String getAddressLineOnePropertyName() {
    return mAddressLineOnePropertyName;
  }

  String mAddressLineTwoPropertyName = "address2";

  public void setAddressLineTwoPropertyName(String pAddressLineTwoPropertyName) {
    mAddressLineTwoPropertyName = pAddressLineTwoPropertyName;
  }

  public String getAddressLineTwoPropertyName() {
    return mAddressLineTwoPropertyName;
  }

  /**
   * Not included in the shipping or billing address arrays, nor are prefix, middle name, suffix,
   * job title, county, phone, fax or owner.
   */
  String mAddressLineThreePropertyName = "address3";

  public void setAddressLineThreePropertyName(String pAddressLineThreePropertyName) {
    mAddressLineThreePropertyName = pAddressLineThreePropertyName;
  }

  public String getAddressLineThreePropertyName() {
    return mAddressLineThreePropertyName;
  }

  String mAddressCityPropertyName = "city";
  public void setAddressCityPropertyName(String pAddressCityPropertyName) {
    mAddressCityPropertyName = pAddressCityPropertyName;
  }

  public String getAddressCityPropertyName() {
    return mAddressCityPropertyName;
  }

  String mAddressStatePropertyName = "state";
  public void setAddressStatePropertyName(String pAddressStatePropertyName) {
    mAddressStatePropertyName = pAddressStatePropertyName;
  }

  public String getAddressStatePropertyName() {
    return mAddressStatePropertyName;
  }

  String mAddressPostalCodePropertyName = "postalCode";

  public void setAddressPostalCodePropertyName(String pAddressPostalCodePropertyName) {
    mAddressPostalCodePropertyName = pAddressPostalCodePropertyName;
  }

  public String getAddressPostalCodePropertyName() {
    return mAddressPostalCodePropertyName;
  }

  String mAddressCountyPropertyName = "county";

  public void setAddressCountyPropertyName(String pAddressCountyPropertyName) {
    mAddressCountyPropertyName = pAddressCountyPropertyName;
  }

  public String getAddressCountyPropertyName() {
    return mAddressCountyPropertyName;
  }

  String mAddressCountryPropertyName = "country";
  public void setAddressCountryPropertyName(String pAddressCountryPropertyName) {
    mAddressCountryPropertyName = pAddressCountryPropertyName;
  }

  public String getAddressCountryPropertyName() {
    return mAddressCountryPropertyName;
  }

  String mAddressPhoneNumberPropertyName = "phoneNumber";

  public void setAddressPhoneNumberPropertyName(String pAddressPhoneNumberPropertyName) {
    mAddressPhoneNumberPropertyName = pAddressPhoneNumberPropertyName;
  }

  public String getAddressPhoneNumberPropertyName() {
    return mAddressPhoneNumberPropertyName;
  }

  String mAddressFaxNumberPropertyName = "faxNumber";

  public void setAddressFaxNumberPropertyName(String pAddressFaxNumberPropertyName) {
    mAddressFaxNumberPropertyName = pAddressFaxNumberPropertyName;
  }

  public String getAddressFaxNumberPropertyName() {
    return mAddressFaxNumberPropertyName;
  }

  /**
   * Defaults to ownerId, while the cost center owner field defaults to owner; the two are
   * configured separately.
   */
  String mAddressOwnerPropertyName = "ownerId";

  public void setAddressOwnerPropertyName(String pAddressOwnerPropertyName) {
    this.mAddressOwnerPropertyName = pAddressOwnerPropertyName;
  }

  public String getAddressOwnerPropertyName() {
    return mAddressOwnerPropertyName;
  }

  /**
   * Filled at construction from nine address name fields in this order: companyName, firstName,
   * lastName, address1, address2, city, state, postalCode, country. All nine are declared above,
   * so they hold their defaults here, and later setter calls on those fields leave this array as
   * it was.
   */
  private String[] mShippingAddressProperties = new String[] {mAddressCompanyNamePropertyName, mAddressFirstNamePropertyName, mAddressLastNamePropertyName, 
                                                              mAddressLineOnePropertyName, mAddressLineTwoPropertyName, mAddressCityPropertyName, mAddressStatePropertyName, 
                                                              mAddressPostalCodePropertyName, mAddressCountryPropertyName};
  
  /**
   * Same contents as the shipping array but a distinct array object, so replacing or editing one
   * leaves the other intact; going by the accessor names, its bean property is
   * billlingAddressProperties.
   */
  private String[] mBilllingAddressProperties = new String[] {mAddressCompanyNamePropertyName, mAddressFirstNamePropertyName, mAddressLastNamePropertyName, 
                                                              mAddressLineOnePropertyName, mAddressLineTwoPropertyName, mAddressCityPropertyName, mAddressStatePropertyName, 
                                                              mAddressPostalCodePropertyName, mAddressCountryPropertyName};
  
  
  
  
  /**
   * Returns the stored array directly; edits by the caller change it for every later reader.
   */
  public String[] getBilllingAddressProperties() {
    return mBilllingAddressProperties;
  }

  /**
   * Keeps the given reference, so the shipping array is unaffected and the caller's later edits
   * show through the getter.
   */
  public void setBilllingAddressProperties(String[] pBilllingAddressProperties) {
    mBilllingAddressProperties = pBilllingAddressProperties;
  }

  /**
   * Returns the stored array itself, shared with any caller that writes into it.
   */
  public String[] getShippingAddressProperties() {
    return mShippingAddressProperties;
  }

  /**
   * Replaces the whole list; the individual address name setters never rebuild it.
   */
  public void setShippingAddressProperties(String[] pShippingAddressProperties) {
    mShippingAddressProperties = pShippingAddressProperties;
  }
  
  /**
   * This implementation returns the static constant, identical for every instance.
   */
  public String getLoggingIdentifier(){
    return LOGGING_IDENTIFIER;
  }

  /**
   * Hyphenated item descriptor name, like the credit card descriptor, set independently of the
   * cost center property names below.
   */
  String mCostCenterItemDescriptorName = "cost-center";

  public void setCostCenterItemDescriptorName(String pCostCenterItemDescriptorName) {
    mCostCenterItemDescriptorName = pCostCenterItemDescriptorName;
  }

  public String getCostCenterItemDescriptorName() {
    return mCostCenterItemDescriptorName;
  }

  String mCostCenterIdentifierPropertyName = "identifier";

  public void setCostCenterIdentifierPropertyName(String pCostCenterIdentifierPropertyName) {
    mCostCenterIdentifierPropertyName = pCostCenterIdentifierPropertyName;
  }

  public String getCostCenterIdentifierPropertyName() {
    return mCostCenterIdentifierPropertyName;
  }

  String mCostCenterDescriptionPropertyName = "description";

  public void setCostCenterDescriptionPropertyName(String pCostCenterDescriptionPropertyName) {
    mCostCenterDescriptionPropertyName = pCostCenterDescriptionPropertyName;
  }

  public String getCostCenterDescriptionPropertyName() {
    return mCostCenterDescriptionPropertyName;
  }

  /**
   * Defaults to owner, unlike the address owner name ownerId; changing either leaves the other
   * unchanged.
   */
  String mCostCenterOwnerPropertyName = "owner";

  public void setCostCenterOwnerPropertyName(String pCostCenterOwnerPropertyName) {
    mCostCenterOwnerPropertyName = pCostCenterOwnerPropertyName;
  }

  public String getCostCenterOwnerPropertyName() {
    return mCostCenterOwnerPropertyName;
  }

  /**
   * Collection name, paired with the default cost center name below and with allCostCenters and
   * derivedDefaultCostCenter further down, all separate settings.
   */
  String mCostCenterPropertyName = "costCenters";

  public void setCostCenterPropertyName(String pCostCenterPropertyName) {
    mCostCenterPropertyName = pCostCenterPropertyName;
  }

  public String getCostCenterPropertyName() {
    return mCostCenterPropertyName;
  }

  String mDefaultCostCenterPropertyName = "defaultCostCenter";

  public void setDefaultCostCenterPropertyName(String pDefaultCostCenterPropertyName) {
    mDefaultCostCenterPropertyName = pDefaultCostCenterPropertyName;
  }

  public String getDefaultCostCenterPropertyName() {
    return mDefaultCostCenterPropertyName;
  }

  /**
   * Each of these plain names has a related all or derived name further down, for example
   * preferredVendors and allPreferredVendors; they are separate fields, so renaming one does not
   * rename its partner.
   */
  String mPreferredVendorsPropertyName = "preferredVendors";

  public String getPreferredVendorsPropertyName() {
    return mPreferredVendorsPropertyName;
  }

  public void setPreferredVendorsPropertyName(String pPreferredVendorsPropertyName) {
    this.mPreferredVendorsPropertyName = pPreferredVendorsPropertyName;
  }

  /**
   * Related to derivedApprovalRequired below, which is configured separately.
   */
  String mApprovalRequiredPropertyName = "approvalRequired";

  public String getApprovalRequiredPropertyName() {
    return mApprovalRequiredPropertyName;
  }

  public void setApprovalRequiredPropertyName(String pApprovalRequiredPropertyName) {
    this.mApprovalRequiredPropertyName = pApprovalRequiredPropertyName;
  }

  /**
   * Related to derivedOrderPriceLimit below; each keeps its own value.
   */
  String mOrderPriceLimitPropertyName = "orderPriceLimit";

  public String getOrderPriceLimitPropertyName() {
    return mOrderPriceLimitPropertyName;
  }

  public void setOrderPriceLimitPropertyName(String pOrderPriceLimitPropertyName) {
    this.mOrderPriceLimitPropertyName = pOrderPriceLimitPropertyName;
  }

  String mApproversPropertyName = "approvers";

  public String getApproversPropertyName() {
    return mApproversPropertyName;
  }

  public void setApproversPropertyName(String pApproversPropertyName) {
    this.mApproversPropertyName = pApproversPropertyName;
  }

  String mContractPropertyName = "contract";

  public String getContractPropertyName() {
    return mContractPropertyName;
  }

  public void setContractPropertyName(String pContractPropertyName) {
    this.mContractPropertyName = pContractPropertyName;
  }

  /**
   * Name of the property holding the set of all the credit cards
   */
  String mAllCreditCardsPropertyName = "allCreditCards";

  /**
   * Separate from creditCards: the setter below changes only this name.
   */
  public String getAllCreditCardsPropertyName() {
    return mAllCreditCardsPropertyName;
  }

  public void setAllCreditCardsPropertyName(String pAllCreditCardsPropertyName) {
    this.mAllCreditCardsPropertyName = pAllCreditCardsPropertyName;
  }

  /**
   * Name of the property holding the set of all the secondary addresses
   */
  String mAllSecondaryAddressesPropertyName = "allSecondaryAddresses";

  /**
   * Independent of secondaryAddresses configured earlier; the two setters do not affect each
   * other.
   */
  public String getAllSecondaryAddressesPropertyName() {
    return mAllSecondaryAddressesPropertyName;
  }

  public void setAllSecondaryAddressesPropertyName(String pAllSecondaryAddressesPropertyName) {
    this.mAllSecondaryAddressesPropertyName = pAllSecondaryAddressesPropertyName;
  }

  /**
   * Name of the property holding the derived shipping address
   */
  String mDerivedShippingAddressPropertyName = "derivedShippingAddress";

  /**
   * Independent of shippingAddress; setting the plain shipping address name leaves this one at its
   * own value.
   */
  public String getDerivedShippingAddressPropertyName() {
    return mDerivedShippingAddressPropertyName;
  }

  public void setDerivedShippingAddressPropertyName(String pDerivedShippingAddressPropertyName) {
    this.mDerivedShippingAddressPropertyName = pDerivedShippingAddressPropertyName;
  }

  /**
   * Name of the property holding the derived billing address
   */
  String mDerivedBillingAddressPropertyName = "derivedBillingAddress";

  /**
   * Independent of billingAddress and of both credit card billing address names.
   */
  public String getDerivedBillingAddressPropertyName() {
    return mDerivedBillingAddressPropertyName;
  }

  public void setDerivedBillingAddressPropertyName(String pDerivedBillingAddressPropertyName) {
    this.mDerivedBillingAddressPropertyName = pDerivedBillingAddressPropertyName;
  }

  /**
   * Name of the property holding the derived default credit card
   */
  String mDerivedDefaultCreditCardPropertyName = "derivedDefaultCreditCard";

  /**
   * Independent of defaultCreditCard; each has its own setter.
   */
  public String getDerivedDefaultCreditCardPropertyName() {
    return mDerivedDefaultCreditCardPropertyName;
  }

  public void setDerivedDefaultCreditCardPropertyName(String pDerivedDefaultCreditCardPropertyName) {
    this.mDerivedDefaultCreditCardPropertyName = pDerivedDefaultCreditCardPropertyName;
  }

  /**
   * Name of the property holding the set of all the preferred vendors
   */
  String mAllPreferredVendorsPropertyName = "allPreferredVendors";

  public String getAllPreferredVendorsPropertyName() {
    return mAllPreferredVendorsPropertyName;
  }

  public void setAllPreferredVendorsPropertyName(String pAllPreferredVendorsPropertyName) {
    this.mAllPreferredVendorsPropertyName = pAllPreferredVendorsPropertyName;
  }

  /**
   * Name of the property holding the set of all the approvers
   */
  String mAllApproversPropertyName = "allApprovers";

  public String getAllApproversPropertyName() {
    return mAllApproversPropertyName;
  }

  public void setAllApproversPropertyName(String pAllApproversPropertyName) {
    this.mAllApproversPropertyName = pAllApproversPropertyName;
  }

  /**
   * Name of the property holding the set of all the cost centers
   */
  String mAllCostCentersPropertyName = "allCostCenters";

  public String getAllCostCentersPropertyName() {
    return mAllCostCentersPropertyName;
  }

  public void setAllCostCentersPropertyName(String pAllCostCentersPropertyName) {
    this.mAllCostCentersPropertyName = pAllCostCentersPropertyName;
  }

  /**
   * Name of the property holding the derived default cost center
   */
  String mDerivedDefaultCostCenterPropertyName = "derivedDefaultCostCenter";

  /**
   * Pairs by name with defaultCostCenter, but the two values are stored and changed separately.
   */
  public String getDerivedDefaultCostCenterPropertyName() {
    return mDerivedDefaultCostCenterPropertyName;
  }

  public void setDerivedDefaultCostCenterPropertyName(String pDerivedDefaultCostCenterPropertyName){
    mDerivedDefaultCostCenterPropertyName = pDerivedDefaultCostCenterPropertyName;
  }

  /**
   * Name of the property indicating whether approval is required, as derived
   */
  String mDerivedApprovalRequiredPropertyName = "derivedApprovalRequired";

  public String getDerivedApprovalRequiredPropertyName() {
    return mDerivedApprovalRequiredPropertyName;
  }

  public void setDerivedApprovalRequiredPropertyName(String pDerivedApprovalRequiredPropertyName){
    mDerivedApprovalRequiredPropertyName = pDerivedApprovalRequiredPropertyName;
  }

  /**
   * Name of the property holding the derived order price limit
   */
  String mDerivedOrderPriceLimitPropertyName = "derivedOrderPriceLimit";

  public String getDerivedOrderPriceLimitPropertyName() {
    return mDerivedOrderPriceLimitPropertyName;
  }

  public void setDerivedOrderPriceLimitPropertyName(String pDerivedOrderPriceLimitPropertyName) {
    this.mDerivedOrderPriceLimitPropertyName = pDerivedOrderPriceLimitPropertyName;
  }

  /**
   * This property indicates whether an order can be shipped partially or not. 
   */
  public String mAllowPartialShipmentPropertyName = "allowPartialShipment";

  /**
   * The backing field is public, so any class can assign it directly without this setter; the
   * getter returns whatever was last stored either way.
   */
  public String getAllowPartialShipmentPropertyName() {
    return mAllowPartialShipmentPropertyName;
  }

  public void setAllowPartialShipmentPropertyName(String pAllowPartialShipmentPropertyName){
    mAllowPartialShipmentPropertyName = pAllowPartialShipmentPropertyName;
  }

  /**
   * This property indicates the current organization of the user.  
   */
  String mCurrentOrganizationPropertyName = "currentOrganization";

  /**
   * Separate from the session organization name below; configuring one leaves the other at its
   * default.
   */
  public String getCurrentOrganizationPropertyName() {
    return mCurrentOrganizationPropertyName;
  }

  public void setCurrentOrganizationPropertyName(String pCurrentOrganizationPropertyName){
    mCurrentOrganizationPropertyName = pCurrentOrganizationPropertyName;
  }

  /**
   * Name of the property holding the organization used in the session
   */
  String mSessionOrganizationPropertyName = "sessionOrganization";

  public String getSessionOrganizationPropertyName() {
    return mSessionOrganizationPropertyName;
  }

  /**
   * Stores the value as given, like every other setter here, with no check against the current
   * organization name.
   */
  public void setSessionOrganizationPropertyName(String pSessionOrganizationPropertyName){
    mSessionOrganizationPropertyName = pSessionOrganizationPropertyName;
  }




}
