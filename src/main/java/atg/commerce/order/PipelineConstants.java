/*
 * Holds the String values that the headings below describe as chain names, component and object
 * keys, chain processor names, execution-state flags and message resource keys, gathered in one
 * interface so any class can refer to them by name. Every field in an interface is implicitly
 * public, static and final, and each one here is set from a literal, so each is a compile-time
 * constant. The Java compiler copies such literals into every class that reads them. Changing a
 * value here therefore reaches a caller only after that caller is recompiled. Matching on these
 * values is by exact String content, so case and spelling must agree everywhere they are used.
 */
package atg.commerce.order;

/*
* Pipeline Constants
*/

@SuppressWarnings("all")
public interface PipelineConstants {
    public static final String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/PipelineConstants.java#3 $$Change: 890057 $";


	/**
	* Chain names
	*/
	public static final String VALIDATEFORUPDATE = "validateForUpdate";
	/**
	 * Chain name values start with a lower-case letter, while the key groups further down start
	 * with an upper-case letter. String equality is case-sensitive, so a new value should follow
	 * the style of its group.
	 */
	public static final String VALIDATEFORCHECKOUT = "validateForCheckout";
	public static final String SENDSCENARIOEVENT = "sendScenarioEvent";
	public static final String RECALCPAYMENTGROUPAMOUNTS = "recalcPaymentGroupAmounts";
	public static final String RECALCCOSTCENTERAMOUNTS = "recalcCostCenterAmounts";
	public static final String PROCESSORDER = "processOrder";
	/**
	 * This is a separate value from PROCESSORDER, not a variant of it. A lookup under one name
	 * never finds an entry stored under the other.
	 */
	public static final String PROCESSORDERWITHREPRICE = "processOrderWithReprice";
	public static final String UPDATEORDER = "updateOrder";
	public static final String LOADORDER = "loadOrder";
	public static final String REFRESHORDER = "refreshOrder";
	public static final String REPRICEORDERFORINVALIDATION = "repriceOrderForInvalidation";
	public static final String REQUESTQUOTE = "requestQuote";
	public static final String COMPLETEQUOTE = "completeQuote";
	public static final String REJECTQUOTE = "rejectQuote";

	/**
	* Component address keys
	*/
	public static final String ORDERMANAGER = "OrderManager";
	/**
	 * Each value is a bare name with no path or prefix. For example, ORDERMANAGER is only the word
	 * OrderManager, so whatever resolves it must supply any path itself.
	 */
	public static final String PAYMENTGROUPMANAGER = "PaymentGroupManager";
	public static final String SHIPPINGGROUPMANAGER = "ShippingGroupManager";
	public static final String COMMERCEITEMMANAGER = "CommerceItemManager";
	public static final String HANDLINGINSTRUCTIONMANAGER = "HandlingInstructionManager";
	public static final String ORDERREPOSITORY = "OrderRepository";
	public static final String ORDERREPOSITORYITEM = "OrderRepositoryItem";
	public static final String CATALOGTOOLS = "CatalogTools";
	public static final String INVENTORYMANAGER = "InventoryManager";
	/**
	 * The underscore in this field name does not carry into the value, which keeps the same
	 * capitalized form as its neighbours.
	 */
	public static final String PAYMENT_MANAGER = "PaymentManager";
	public static final String COSTCENTERMANAGER = "CostCenterManager";

	/**
	* Object keys
	*/
	public static final String ORDER = "Order";
	/**
	 * ORDER and ORDERID are distinct keys, Order and OrderId. A value stored under one is not
	 * returned when looking up the other.
	 */
	public static final String ORDERID = "OrderId";
	public static final String COMMERCEITEM = "CommerceItem";
	public static final String COMMERCEITEMID = "CommerceItemId";
	public static final String PROFILE = "Profile";
	public static final String EVENT = "Event";
	public static final String LOCALE = "Locale";
    /**
     * These values use the same capitalized style as the object keys above, so they can sit in the
     * same keyed collection without clashing.
     */
    public static final String RETURNERRORS = "ReturnErrors";
    public static final String REQUEST = "Request";
    public static final String CHANGED = "Changed";

    /**
    * Informational keys
    */
    public static final String QUANTITY = "Quantity";
    /**
     * This QUANTITY is a fixed literal. PropertyNameConstants.QUANTITY is unrelated despite
     * sharing the field name, because it is read from a resource bundle when that class loads.
     */
    public static final String SKU = "Sku";

    /**
    * Chain processor names
    */
    public static final String LOADORDERPRICEINFO = "LoadOrderPriceInfo";
    /**
     * Processor names follow the same capitalized convention as the object keys. A processor name
     * that equals an object key would compare equal, so new entries should avoid reusing the words
     * above.
     */
    public static final String LOADITEMPRICEINFO = "LoadItemPriceInfo";
    public static final String LOADSHIPPINGPRICEINFO = "LoadShippingPriceInfo";
	public static final String LOADTAXPRICEINFO = "LoadTaxPriceInfo";
	public static final String VALIDATECOMMERCEITEMINORDER = "ValidateCommerceItemInOrder";
	public static final String VALIDATESHIPPINGGROUPINORDER = "ValidateShippingGroupInOrder";
	public static final String VALIDATEPAYMENTGROUPINORDER = "ValidatePaymentGroupInOrder";
	public static final String VALIDATESKUANDPRODUCTIDSINORDER = "ValidateSkuAndProductIdsInOrder";
	public static final String INVALIDATECACHE = "InvalidateCache";

    /**
     * AMOUNT is the only value in this group that starts lower case. A case-sensitive lookup with
     * Amount will not match it.
     */
    public static final String AMOUNT = "amount";
    public static final String PAYMENT_PROC_ACTION = "PaymentProcAction";
    public static final String PAYMENT_GROUP = "PaymentGroup";
    public static final String PAYMENT_INFO_OBJECT = "PaymentInfoObject";
    public static final String PAYMENT_STATUS = "PaymentStatus";

    /**
    * Input parameters
    **/
    public static final String SHIPPING_GROUP = "ShippingGroup";
    /**
     * Each input parameter key is a distinct capitalized word pair. SHIPPING_GROUP and COST_CENTER
     * keep underscores only in their field names, not in their values.
     */
    public static final String SOURCEORDER = "SourceOrder";
    public static final String SOURCEREMOVED = "SourceRemoved";
    public static final String SALESCHANNEL = "SalesChannel";
    public static final String SITEID = "SiteId";
    public static final String COST_CENTER = "CostCenter";

    /**
    * Constants for GiftWithPurchase object
    */
    public static final String GIFTWITHPURCHASE = "GiftWithPurchase";


    /**
    * These constants denote properties that can be set on the
    * executionState, to interfere with normal pipelineManager
    * behavior.
    **/
    public static final String BYPASSPAYMENTAUTHORIZATIONS = "bypassPaymentAuthorizations";

    //This execution state key is for skipping the expired promotion check.
    public static final String BYPASSEXPIREDPROMOTIONSCHECK = "bypassExpiredPromotionsCheck";

    //Constant allows partial in-store payment use.
    public static final String ALLOWPARTIALINSTOREPAYMENT = "allowPartialInStorePayment";

	/**
	* Keys which relate to resource keys and messages.
	*/
	public static final String NOTE = "Note"; //describes prefix on resource keys
	/**
	 * The heading marks these values as resource keys, so the user-facing message text is not
	 * defined in this interface.
	 */
	public static final String INVALIDADDRESS = "InvalidAddress";
	public static final String CREDITCARDVERIFYFAILED = "CreditCardVerifyFailed"; //error in credit card number
	public static final String CANTFINDPRODUCT = "CantFindProduct";
	public static final String PRODUCTDISCONTINUED = "ProductDiscontinued";
	public static final String ONLINEONLYITEMWITHINSTORESHIPPING = "OnlineOnlyItemWithInStoreShipping";

	/**
	 * Each required credit card field has its own key, so one validation pass can report every
	 * missing field separately.
	 */
	public static final String MISSINGCREDITCARDNUMBER = "MissingCreditCardNumber";
	public static final String MISSINGCREDITCARDTYPE = "MissingCreditCardType";
	public static final String MISSINGEXPIRATIONMONTH = "MissingExpirationMonth";
	public static final String MISSINGEXPIRATIONYEAR = "MissingExpirationYear";

	/**
	 * The gift certificate keys and the store credit keys below follow the same three-step
	 * pattern: missing number, number not found, and claim failure.
	 */
	public static final String MISSINGGIFTCERTIFICATENUMBER = "MissingGiftCertificateNumber";
	public static final String GIFTCERTIFICATENUMBERNOTFOUND = "GiftCertificateNumberNotFound";
	public static final String GIFTCERTIFICATENUMBERCLAIMEXCEPTION = "GiftCertificateNumberClaimException";

	public static final String MISSINGSTORECREDITNUMBER = "MissingStoreCreditNumber";
	public static final String STORECREDITNUMBERNOTFOUND = "StoreCreditNumberNotFound";
	public static final String STORECREDITNUMBERCLAIMEXCEPTION = "StoreCreditNumberClaimException";

	/**
	 * Each billing key from first name to email has a shipping counterpart below with the same
	 * suffix.
	 */
	public static final String MISSINGBILLINGFIRSTNAME = "MissingBillingFirstName";
	public static final String MISSINGBILLINGLASTNAME = "MissingBillingLastName";
	public static final String MISSINGBILLINGADDRESS = "MissingBillingAddress";
	public static final String MISSINGBILLINGCITY = "MissingBillingCity";
	public static final String MISSINGBILLINGCOUNTY = "MissingBillingCounty";
	public static final String MISSINGBILLINGSTATE = "MissingBillingState";
	public static final String MISSINGBILLINGPOSTALCODE = "MissingBillingPostalCode";
	public static final String MISSINGBILLINGCOUNTRY = "MissingBillingCountry";
	public static final String MISSINGBILLINGPHONENUMBER = "MissingBillingPhoneNumber";
	public static final String MISSINGBILLINGFAXNUMBER = "MissingBillingFaxNumber";
	public static final String MISSINGBILLINGEMAIL = "MissingBillingEmail";

    /**
     * Shipping has one more required-field key than billing, MISSINGSHIPPINGLOCATIONID, which has
     * no billing counterpart.
     */
    public static final String MISSINGSHIPPINGFIRSTNAME = "MissingShippingFirstName";
    public static final String MISSINGSHIPPINGLASTNAME = "MissingShippingLastName";
    public static final String MISSINGSHIPPINGADDRESS = "MissingShippingAddress";
    public static final String MISSINGSHIPPINGCITY = "MissingShippingCity";
    public static final String MISSINGSHIPPINGCOUNTY = "MissingShippingCounty";
    public static final String MISSINGSHIPPINGSTATE = "MissingShippingState";
    public static final String MISSINGSHIPPINGPOSTALCODE = "MissingShippingPostalCode";
    public static final String MISSINGSHIPPINGCOUNTRY = "MissingShippingCountry";
    public static final String MISSINGSHIPPINGPHONENUMBER = "MissingShippingPhoneNumber";
    public static final String MISSINGSHIPPINGFAXNUMBER = "MissingShippingFaxNumber";
    public static final String MISSINGSHIPPINGEMAIL = "MissingShippingEmail";
    public static final String MISSINGSHIPPINGLOCATIONID = "MissingShippingLocationId";

	/**
	 * Billing has invalid-format keys for email, phone and fax. Shipping has the same three plus
	 * location id.
	 */
	public static final String INVALIDBILLINGEMAIL = "InvalidBillingEmail";
	public static final String INVALIDSHIPPINGEMAIL = "InvalidShippingEmail";
	public static final String INVALIDSHIPPINGLOCATIONID = "InvalidShippingLocationId";
	public static final String INVALIDBILLINGPHONENUMBER = "InvalidBillingPhoneNumber";
	public static final String INVALIDSHIPPINGPHONENUMBER = "InvalidShippingPhoneNumber";
	public static final String INVALIDBILLINGFAXNUMBER = "InvalidBillingFaxNumber";
	public static final String INVALIDSHIPPINGFAXNUMBER = "InvalidShippingFaxNumber";
	/**
	 * The value contains the word Payment, which the field name leaves out. Callers and resource
	 * files see the value, not the field name.
	 */
	public static final String INVALIDINSTORESHIPPINGRELATIONSHIP = "InvalidInStorePaymentShippingRelationship";
	public static final String INVALIDINSTOREPAYMENTUSE = "InvalidInStorePaymentUse";
	public static final String INVALIDINSTOREPAYMENTAMOUNT = "InvalidInStorePaymentAmount";

    /**
     * QUOTEEXPIRED stands alone after the address and payment keys.
     */
    public static final String QUOTEEXPIRED = "QuoteExpired";

    /**
    *  Keys for validation failures
    */
	public static final String VALIDATESHIPPINGGROUPSFAILED = "ValidateShippingGroupsFailed";
	/**
	 * Each value here names one failed validation stage, in the same capitalized style as the
	 * resource keys above.
	 */
	public static final String VALIDATEPAYMENTGROUPSFAILED = "ValidatePaymentGroupsFailed";
	public static final String VALIDATESHIPPINGCOSTSFAILED = "ValidateShippingCostsFailed";
	public static final String VALIDATETAXCOSTFAILED = "ValidateTaxCostFailed";

	/**
	 * The cost center failure key is kept apart from the shipping, payment and tax failure keys
	 * above, but it uses the same naming pattern.
	 */
	public static final String VALIDATECOSTCENTERSFAILED = "ValidateCostCentersFailed";
}
