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
 * A validator of shipping addresses.
 */
public class ShippingAddrValidatorImpl
  extends AddressValidatorImpl
  implements ShippingAddrValidator
{
  /** Class version string. */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ShippingAddrValidatorImpl.java#2 $$Change: 890057 $";

  //------------------------------------- 
  // Class variables
  //------------------------------------- 

  static final String USER_MSGS_RES_NAME =
  "atg.commerce.order.UserMessages";
  /**
   * Loaded once, when the class is initialized, for the licensed default locale. It serves every
   * call that passes no locale.
   */
  private static ResourceBundle sUserResourceBundle =
  LayeredResourceBundle.getBundle(USER_MSGS_RES_NAME,
				  LangLicense.getLicensedDefault());


  //-------------------------------------
  // Interface methods
  //-------------------------------------

  /** This validates the shipping address, collecting any validation
   * errors in the given pipeline result. Messages come from the user
   * messages bundle for the given locale, or the licensed default locale
   * if none is given.
   * @param pAddr an Address object.
   * @param pId a user-specified id, used when validation errors occur
   * @param pResult a pipeline result to collect pipeline errors
   * @param pLocale a <code>Locale</code>
   */
  public void validateShippingAddress(Address pAddr, String pId,
				      PipelineResult pResult, Locale pLocale) 
  {
    // Chooses the message bundle here so that both overloads end up in the same validation path.
    ResourceBundle rbundle = null;
    
    // A null locale is allowed and falls back to the shared default bundle instead of failing.
    if (pLocale == null) {
      rbundle = sUserResourceBundle;
    }
    else {
      // Looked up again on every call with a non-null locale, because this class keeps no
      // per-locale cache.
      rbundle =
	LayeredResourceBundle.getBundle(USER_MSGS_RES_NAME, pLocale);
    }

    validateShippingAddress(pAddr, pId, pResult, rbundle); 
  } 


  /** This validates the shipping address, collecting any validation
   * errors in the given pipeline result, using the shipping-specific
   * message and error code maps.
   * @param pAddr an Address object.
   * @param pId a user-specified id, used when validation errors occur
   * @param pResult a pipeline result to collect pipeline errors
   * @param pMessages a ResourceBundle for error messages
   */
  public void validateShippingAddress(Address pAddr, String pId,
			      PipelineResult pResult, ResourceBundle pMessages)
  {
    // pAddr must not be null here when debug logging is on, because its class name is read.
    if(isLoggingDebug())
      logDebug("Validating shipping address of type " + 
	       pAddr.getClass().getName());

    // The maps are built anew on each call, so a subclass can override compileResourceAndErrorMaps
    // to supply different message names or error codes.
    validateAddress(pAddr, pId, pResult, pMessages,
      		    compileResourceAndErrorMaps());

  } //end method validateShippingAddress


  /**
   * Gets the maps which contain the message property names which map to both
   * the resource bundle messages and the order error codes
   *
   * @return a %Map (resourceMapKey -> a %Map, errorMapKey -> a %Map)
   */
  protected Map compileResourceAndErrorMaps()
  {
    String key;
    // Both inner maps use the same keys. For example, "CityMissing" gives the message name
    // "ShipCityMissing" and the error code "MissingShippingCity".
    HashMap resultMap = new HashMap();
    HashMap propertyResources = new HashMap();
    HashMap propertyErrors = new HashMap();

    // Each key is put into both maps together. A key added to only one map has a message without
    // an error code, or the reverse.
    key = "FirstNameMissing";
    propertyResources.put(key, "ShipFirstNameMissing");
    propertyErrors.put(key, "MissingShippingFirstName");
    
    key = "LastNameMissing";
    propertyResources.put(key, "ShipLastNameMissing");
    propertyErrors.put(key, "MissingShippingLastName");

    key = "Address1Missing";
    propertyResources.put(key, "ShipAddressMissing");
    propertyErrors.put(key, "MissingShippingAddress");
    
    key = "CityMissing";
    propertyResources.put(key, "ShipCityMissing");
    propertyErrors.put(key, "MissingShippingCity");
    
    key = "CountyMissing";
    propertyResources.put(key, "ShipCountyMissing");
    propertyErrors.put(key, "MissingShippingCounty");
    
    key = "StateMissing";
    propertyResources.put(key, "ShipStateMissing");
    propertyErrors.put(key, "MissingShippingState");
    
    key = "PostalCodeMissing";
    propertyResources.put(key, "ShipPostalCodeMissing");
    propertyErrors.put(key, "MissingShippingPostalCode");
    
    key = "CountryMissing";
    propertyResources.put(key, "ShipCountryMissing");
    propertyErrors.put(key, "MissingShippingCountry");

    key = "PhoneNumberMissing";
    propertyResources.put(key, "ShipPhoneNumberMissing");
    propertyErrors.put(key, "MissingShippingPhoneNumber");

    key = "PhoneNumberInvalid";
    propertyResources.put(key, "ShipPhoneNumberInvalid");
    propertyErrors.put(key, "InvalidShippingPhoneNumber");

    key = "EmailMissing";
    propertyResources.put(key, "ShipEmailMissing");
    propertyErrors.put(key, "MissingShippingEmail");
    
    key = "EmailInvalid";
    propertyResources.put(key, "ShipEmailInvalid");
    propertyErrors.put(key, "InvalidShippingEmail");

    key = "FaxNumberMissing";
    propertyResources.put(key, "ShipFaxNumberMissing");
    propertyErrors.put(key, "MissingShippingFaxNumber");

    key = "FaxNumberInvalid";
    propertyResources.put(key, "ShipFaxNumberInvalid");
    propertyErrors.put(key, "InvalidShippingFaxNumber");
    
    // These two outer key names are what this method returns, as its javadoc states. An override
    // must keep both names.
    resultMap.put("errorMapKey", propertyErrors);
    resultMap.put("resourceMapKey", propertyResources);

    return resultMap;
  }

} // ShippingAddrValidatorImpl
