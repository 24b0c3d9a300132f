package atg.commerce.order.processor;

import atg.commerce.util.AddressValidatorImpl;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.Address;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * <p>This is a default implementation of the billing address validator.</p>
 * 
 * 
 */

public class BillingAddrValidatorImpl extends AddressValidatorImpl implements BillingAddrValidator
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/BillingAddrValidatorImpl.java#2 $$Change: 890057 $";
 
  /** User message resource bundle name */
  static final String USER_MSGS_RES_NAME = "atg.commerce.order.UserMessages";

  /**  The default Nucleus ResourceBundle used for user messages */
  private static ResourceBundle sUserResourceBundle = LayeredResourceBundle.getBundle
    (USER_MSGS_RES_NAME, LangLicense.getLicensedDefault());

  /**
   *  Add error codes and error messages if any information in the address is invalid.
   *  @param pAddr - the address to validate
   *  @param pId - the ID to use in the generated error codes
   *  @param pResult - the result in which the error messages are registered
   *  @param pLocale - the locale to use to look up error messages
   */
  public void validateBillingAddress(Address pAddr, String pId, PipelineResult pResult, Locale pLocale)
  {
    // Locate the resource bundle
    ResourceBundle userMessages = null;
    // A null locale uses the bundle loaded once, for the licensed default locale, when the class
    // loads; any other locale is looked up on every call.
    if (pLocale == null)
      userMessages = sUserResourceBundle;
    else 
      userMessages = LayeredResourceBundle.getBundle (USER_MSGS_RES_NAME, pLocale);

    // Both overloads end in the ResourceBundle version, so validation runs along a single path.
    validateBillingAddress(pAddr, pId, pResult, userMessages);
  }

  /**
   *  Add error codes and error messages if any information in the address is invalid.
   *  @param pAddr - the address to validate
   *  @param pId - the ID to use in the generated error codes
   *  @param pResult - the result in which the error messages are registered
   *  @param pResources - the ResourceBundle used to look up error messages
   */
  public void validateBillingAddress(Address pAddr, String pId, PipelineResult pResult,
                                     ResourceBundle pResources)
  {
    if (isLoggingDebug())
      logDebug("Validating billing address of type " + pAddr.getClass().getName());

    // The maps are rebuilt on every call, and compileResourceAndErrorMaps is protected, so a
    // subclass can supply different billing codes.
    validateAddress(pAddr, pId, pResult, pResources, compileResourceAndErrorMaps());
  }

  /**
   *  Returns the compiled HashMap of resource codes and error codes.
   */
  protected Map compileResourceAndErrorMaps()
  {      
    // Both inner maps are keyed by the same generic field codes: resourceMap gives the
    // user-message key, errorMap gives the error code. Here every key appears in both maps.
    HashMap resourceMap = new HashMap();
    HashMap errorMap = new HashMap();
    HashMap resourceAndErrorMaps = new HashMap();
    
    // Add the resource (user message) codes and error codes for the billing address.
    resourceMap.put("FirstNameMissing", "BillFirstNameMissing");
    resourceMap.put("LastNameMissing", "BillLastNameMissing");
    resourceMap.put("Address1Missing", "BillAddressMissing");      
    resourceMap.put("CityMissing", "BillCityMissing");
    resourceMap.put("CountyMissing", "BillCountyMissing");
    resourceMap.put("StateMissing", "BillStateMissing");
    resourceMap.put("PostalCodeMissing", "BillPostalCodeMissing");
    resourceMap.put("CountryMissing", "BillCountryMissing");
    resourceMap.put("PhoneNumberMissing", "BillPhoneNumberMissing");
    resourceMap.put("PhoneNumberInvalid", "BillPhoneNumberInvalid");
    resourceMap.put("EmailMissing", "BillEmailMissing");
    resourceMap.put("EmailInvalid", "BillEmailInvalid");
    resourceMap.put("FaxNumberMissing", "BillFaxNumberMissing");
    resourceMap.put("FaxNumberInvalid", "BillFaxNumberInvalid");
    
    // corresponding error codes for the billing address
    errorMap.put("FirstNameMissing", "MissingBillingFirstName");
    errorMap.put("LastNameMissing", "MissingBillingLastName");
    errorMap.put("Address1Missing", "MissingBillingAddress");      
    errorMap.put("CityMissing", "MissingBillingCity");
    errorMap.put("CountyMissing", "MissingBillingCounty");
    errorMap.put("StateMissing", "MissingBillingState");
    errorMap.put("PostalCodeMissing", "MissingBillingPostalCode");
    errorMap.put("CountryMissing", "MissingBillingCountry");
    errorMap.put("PhoneNumberMissing", "MissingBillingPhoneNumber");
    errorMap.put("PhoneNumberInvalid", "InvalidBillingPhoneNumber");
    errorMap.put("EmailMissing", "MissingBillingEmail");
    errorMap.put("EmailInvalid", "InvalidBillingEmail");
    errorMap.put("FaxNumberMissing", "MissingBillingFaxNumber");
    errorMap.put("FaxNumberInvalid", "InvalidBillingFaxNumber");
    
    // The fixed keys resourceMapKey and errorMapKey are the names under which the two inner maps
    // are stored.
    resourceAndErrorMaps.put ("resourceMapKey", resourceMap);    
    resourceAndErrorMaps.put ("errorMapKey", errorMap);    
    
    return resourceAndErrorMaps;
  }
  
}
