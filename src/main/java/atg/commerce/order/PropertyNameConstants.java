/*
 * Reads the names of order-related repository properties from a resource bundle when the class is
 * initialized, and exposes each name as a public static final String. The bundle field is assigned
 * first. Then each constant, in declaration order, calls getStringResource with its key and gets
 * back the bundle's string for that key. These fields are set by a method call, so they are not
 * compile-time constants: callers read the values loaded at run time, not literals copied in at
 * compile time. One missing key makes class initialization fail, which leaves every constant here
 * unusable, not just the one whose key is absent.
 */
package atg.commerce.order;

/**
 * The annotation applies to the class declared below, because a doc comment placed between an
 * annotation and its declaration does not detach it.
 */
@SuppressWarnings("all")
/**
 * This class contains the names of the repository
 * properties for order classes and extended classes,
 * loaded from a resource bundle.
 */

public class PropertyNameConstants {
    public static String CLASS_VERSION =
     "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/PropertyNameConstants.java#3 $$Change: 890057 $";
     
     /**
     * The resource bundle holding the property names
     */
private static java.util.ResourceBundle sResourceBundle =
       atg.core.i18n.LayeredResourceBundle.getBundle
              ("atg.commerce.order.PropertyNameResources", 
               atg.service.dynamo.LangLicense.getLicensedDefault()); 

     /**
     * Utility method to get the strings from our resource bundle.
     */     
public static String getStringResource(String pResourceName)
       throws java.util.MissingResourceException
{
// The catch clause rethrows exactly what it caught. Any MissingResourceException, whether from the
// lookup or from the null check, reaches the caller with its key unchanged.
try {
       // ResourceBundle.getString throws MissingResourceException when neither the bundle's locale
       // nor its parents hold a value for the key. Keys are matched exactly, so profileId and
       // profileid are different keys.
       String ret = sResourceBundle.getString(pResourceName);
       // A null result is turned into the same exception type, carrying the requested key, so this
       // method never returns null to a constant initializer.
       if (ret == null) {

// The message carries only the key, not the bundle base name or the locale.
String message = "ERROR: Unable to load resource "
   + pResourceName;
               // The class name given to the exception is atg.commerce.order.Constants, not this
               // class or the bundle base name. Code that reads getClassName from the exception
               // sees that string.
               throw new java.util.MissingResourceException(message,
                                      "atg.commerce.order.Constants", 
                                      pResourceName);
    }
    return ret;
}
catch (java.util.MissingResourceException exc) {
                throw exc;
}
}

     /**
     * The constants for Order and extended class property names.
     */


public static final String VERSION = getStringResource("version");
/**
 * Static initializers run in textual order, so this call runs after sResourceBundle is assigned
 * above. If the bundle field were declared after these constants, the first call would dereference
 * a null field and throw NullPointerException. For example, VERSION becomes whatever string the
 * bundle maps to the key version. If that key is absent, initialization stops here and no later
 * constant is assigned.
 */
public static final String ORDERCLASSTYPE = getStringResource("orderclasstype");
public static final String PROFILEID = getStringResource("profileId");
public static final String DESCRIPTION = getStringResource("description");
public static final String STATE = getStringResource("state");
/**
 * STATE, ORDERSTATE, COMMERCESTATE, PAYMENTSTATE and SHIPPINGSTATE each read their own key. The
 * bundle can therefore give them different property names, and the same holds for the detail keys
 * below.
 */
public static final String ORDERSTATE = getStringResource("orderstate");
public static final String COMMERCESTATE = getStringResource("commercestate");
public static final String PAYMENTSTATE = getStringResource("paymentstate");
public static final String SHIPPINGSTATE = getStringResource("shippingstate");
public static final String STATEDETAIL = getStringResource("statedetail");
public static final String ORDERSTATEDETAIL = getStringResource("orderstatedetail");
public static final String COMMERCESTATEDETAIL = getStringResource("commercestatedetail");
public static final String PAYMENTSTATEDETAIL = getStringResource("paymentstatedetail");
public static final String SHIPPINGSTATEDETAIL = getStringResource("shippingstatedetail");

/**
 * These keys are camel case while most keys in this class are all lower case. A bundle entry has
 * to match that case exactly.
 */
public static final String CREATEDBYORDERID = getStringResource("createdByOrderId");
public static final String EXPLICITLYSAVED = getStringResource("explicitlySaved");
public static final String RELATEDORDERS = getStringResource("relatedOrders");

/**
 * The four date names are looked up independently, so renaming one in the bundle leaves the others
 * unchanged.
 */
public static final String SUBMITTEDDATE = getStringResource("submitteddate");
public static final String CREATIONDATE = getStringResource("creationdate");
public static final String LASTMODIFIEDDATE = getStringResource("lastmodifieddate");
public static final String COMPLETEDDATE = getStringResource("completeddate");

public static final String SPECIALINSTRUCTIONS = getStringResource("specialinstructions");
    public static final String REQUISITION_NUMBER = getStringResource("requisitionNumber");

public static final String COMMERCEITEMCLASSTYPE = getStringResource("commerceitemclasstype");
public static final String CATALOGID = getStringResource("catalogid");
public static final String CATALOGREFID = getStringResource("catalogrefid");
/**
 * The productId key is camel case, unlike the lower-case catalog keys around it.
 */
public static final String PRODUCTID = getStringResource("productId");
public static final String CATALOGKEY = getStringResource("catalogkey");
/**
 * This QUANTITY holds a property name loaded from the bundle. PipelineConstants.QUANTITY is a
 * separate literal key, and the two need not be equal.
 */
public static final String QUANTITY = getStringResource("quantity");

public static final String PAYMENTGROUPCLASSTYPE = getStringResource("paymentgroupclasstype");
public static final String PAYMENTMETHOD = getStringResource("paymentmethod");
/**
 * AMOUNT likewise comes from the bundle and is unrelated to the literal PipelineConstants.AMOUNT.
 */
public static final String AMOUNT = getStringResource("amount");
public static final String AMOUNTAUTHORIZED = getStringResource("amountauthorized");
public static final String AMOUNTDEBITED = getStringResource("amountdebited");
public static final String AMOUNTCREDITED = getStringResource("amountcredited");
public static final String CURRENCYCODE = getStringResource("currencycode");

public static final String SHIPPINGGROUPCLASSTYPE = getStringResource("shippinggroupclasstype");
public static final String SHIPPINGMETHOD = getStringResource("shippingmethod");
public static final String SHIPONDATE = getStringResource("shipondate");
public static final String ACTUALSHIPDATE = getStringResource("actualshipdate");

public static final String HANDLINGINSTRUCTIONS = getStringResource("handlinginstructions");
public static final String HANDLINGINSTRUCTIONCLASSTYPE = getStringResource("handlinginstructionclasstype");
public static final String HANDLINGMETHOD = getStringResource("handlingmethod");
public static final String COMMERCEITEMID = getStringResource("commerceitemid");
public static final String SHIPPINGGROUPID = getStringResource("shippinggroupid");
/**
 * SHIPPINGGROUP and SHIPPINGGROUPID read different keys. The property holding the group and the
 * property holding its id can have different names.
 */
public static final String SHIPPINGGROUP = getStringResource("shippinggroup");

public static final String CREDITCARDNUMBER = getStringResource("creditcardnumber");
public static final String CREDITCARDTYPE = getStringResource("creditcardtype");
public static final String EXPIRATIONMONTH = getStringResource("expirationmonth");
public static final String EXPIRATIONYEAR = getStringResource("expirationyear");
public static final String EXPIRATIONDAYOFMONTH = getStringResource("expirationdayofmonth");
public static final String GIFTCERTIFICATENUMBER = getStringResource("giftcertificatenumber");
public static final String STORECREDITNUMBER = getStringResource("storecreditnumber");
public static final String EMAILADDRESS = getStringResource("emailaddress");
public static final String TRACKINGNUMBER = getStringResource("trackingnumber");
/**
 * LOCATION_ID reads the camel-case key locationId, so a lower-case locationid entry in the bundle
 * would not satisfy it.
 */
public static final String LOCATION_ID = getStringResource("locationId");

public static final String RELATIONSHIPCLASSTYPE = getStringResource("relationshipclasstype");
public static final String RELATIONSHIPTYPE = getStringResource("relationshiptype");
public static final String PAYMENTGROUP = getStringResource("paymentgroup");
public static final String COMMERCEITEM = getStringResource("commerceitem");

public static final String PREFIX = getStringResource("prefix");
public static final String FIRSTNAME = getStringResource("firstname");
public static final String MIDDLENAME = getStringResource("middlename");
public static final String LASTNAME = getStringResource("lastname");
public static final String SUFFIX = getStringResource("suffix");
public static final String JOBTITLE = getStringResource("jobtitle");
public static final String COMPANYNAME = getStringResource("companyname");
public static final String ADDRESS1 = getStringResource("address1");
public static final String ADDRESS2 = getStringResource("address2");
public static final String ADDRESS3 = getStringResource("address3");
public static final String CITY = getStringResource("city");
public static final String COUNTY = getStringResource("county");
/**
 * STATEADDRESS reads the key stateaddress, separate from the key state used for STATE. The address
 * field and the state property can therefore be named differently.
 */
public static final String STATEADDRESS = getStringResource("stateaddress");
public static final String POSTALCODE = getStringResource("postalcode");
public static final String COUNTRY = getStringResource("country");
public static final String PHONENUMBER = getStringResource("phonenumber");
public static final String FAXNUMBER = getStringResource("faxnumber");
public static final String EMAIL = getStringResource("email");

public static final String HARDGOODSHIPPINGGROUP = getStringResource("hardgoodshippinggroup");
public static final String CREDITCARD = getStringResource("creditcard");
public static final String INVOICEREQUEST = getStringResource("invoicerequest");
public static final String ORDERREF = getStringResource("orderref");
public static final String RETURNEDQUANTITY = getStringResource("returnedquantity");
public static final String NOTES = getStringResource("notes");

public static final String INDIVIDUALQUANTITY = getStringResource("individualquantity");
public static final String RECONFIGURATIONDATA = getStringResource("reconfigurationdata");

/**
 * The plural keys are distinct from the singular ones above, such as commerceitem and
 * commerceitems. Each pair needs two bundle entries.
 */
public static final String COMMERCEITEMS = getStringResource("commerceitems");
public static final String SHIPPINGGROUPS = getStringResource("shippinggroups");
public static final String PAYMENTGROUPS = getStringResource("paymentgroups");
public static final String RELATIONSHIPS = getStringResource("relationships");
public static final String PRICEINFO = getStringResource("priceinfo");
public static final String TAXPRICEINFO = getStringResource("taxpriceinfo");
public static final String PRICINGMODEL = getStringResource("pricingmodel");
public static final String ADJUSTMENTS = getStringResource("adjustments");
public static final String PRICELIST = getStringResource("pricelist");
public static final String SHIPPINGITEMSSUBTOTALPRICEINFOS = getStringResource("shippingitemssubtotalpriceinfos");
public static final String TAXABLESHIPPINGITEMSSUBTOTALPRICEINFOS = getStringResource("taxableshippingitemssubtotalpriceinfos");
public static final String NONTAXABLESHIPPINGITEMSSUBTOTALPRICEINFOS = getStringResource("nontaxableshippingitemssubtotalpriceinfos");
public static final String CURRENTPRICEDETAILS = getStringResource("currentpricedetails");
public static final String SHIPPINGITEMSTAXPRICEINFOS = getStringResource("shippingitemstaxpriceinfos");
public static final String ORIGINOFORDER = getStringResource("originoforder");
public static final String MANUALADJUSTMENTS = getStringResource("manualadjustments");

public static final String ADJUSTMENTTYPE = getStringResource("adjustmenttype");
public static final String REASONCODE = getStringResource("reasoncode");
public static final String MANUALPRICINGADJUSTMENT = getStringResource("manualpricingadjustment");

/**
 * agentId, salesChannel, siteId and creationSiteId are camel-case keys. SITEID here is a property
 * name from the bundle, not the literal SiteId held by PipelineConstants.SITEID.
 */
public static final String AGENT_ID = getStringResource("agentId");
public static final String SALES_CHANNEL = getStringResource("salesChannel");
public static final String SITEID = getStringResource("siteId");
public static final String CREATIONSITEID = getStringResource("creationSiteId");
public static final String APPROVERIDS = getStringResource("approverids");
public static final String AUTHORIZEDAPPROVERIDS = getStringResource("authorizedapproverids");
/**
 * The extra space before the equals sign has no effect, and the key read is
 * approvalsystemmessages.
 */
public static final String APPROVALSYSTEMMESSAGES  = getStringResource("approvalsystemmessages");
public static final String APPROVERMESSAGES = getStringResource("approvermessages");
public static final String COSTCENTERCLASSTYPE = getStringResource("costcenterclasstype");
public static final String IDENTIFIER = getStringResource("identifier");
public static final String COSTCENTER = getStringResource("costcenter");
public static final String COSTCENTERS = getStringResource("costcenters");
/**
 * PONumber is the only key here that starts with upper-case letters, so its bundle entry must use
 * the same capitals.
 */
public static final String PO_NUMBER = getStringResource("PONumber");
public static final String PREFERRED_FORMAT = getStringResource("preferredFormat");
public static final String PREFERRED_DELIVERY_MODE = getStringResource("preferredDeliveryMode");
public static final String PAYMENT_DUE_DATE = getStringResource("paymentDueDate");
public static final String NET_DAYS = getStringResource("netDays");
public static final String DISCOUNT_DAYS = getStringResource("discountDays");
public static final String DISCOUNT_PERCENT = getStringResource("discountPercent");

public static final String QUOTEINFO = getStringResource("quoteinfo");
/**
 * The quote field names drop the quote prefix that their keys carry. For example, REQUESTDATE
 * reads quoterequestdate, so the field name cannot be used to guess the key.
 */
public static final String REQUESTDATE = getStringResource("quoterequestdate");
public static final String REQUESTERNOTE = getStringResource("quoterequesternote");
public static final String EXPIRATIONDATE = getStringResource("quoteexpirationdate");
public static final String PROVIDERNOTE = getStringResource("quoteprovidernote");
/**
 * PROVIDEREXTERNALID reads quoteexternalid and PROVIDERAGENTID reads quoteagentid, so the word
 * provider appears only in the field names.
 */
public static final String PROVIDEREXTERNALID = getStringResource("quoteexternalid");
public static final String PROVIDERAGENTID = getStringResource("quoteagentid");
public static final String REJECTIONNOTE = getStringResource("quoterejectionnote");
public static final String REJECTIONDATE = getStringResource("quoterejectiondate");
public static final String ORGANIZATIONID = getStringResource("organizationid");

    /**
     * ACTIVEQUOTEORDERID is the last constant assigned. Its key is looked up only if every earlier
     * lookup succeeded.
     */
    public static final String ACTIVEQUOTEORDERID = getStringResource("activequoteorderid");

} // class
