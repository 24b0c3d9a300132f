package atg.commerce.util;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.Address;
import atg.core.util.ContactInfo;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineResult;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

//--------------------------------------------------------------------------------
/**
 * Basic implementation of AddressValidator
 *
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/util/AddressValidatorImpl.java#2 $
 *
 *@beaninfo
 *   icon: image=Address.gif
 *   description: Basic validator of addresses (atg.core.util.Address and subclasses).
 *
 **/
public class AddressValidatorImpl
   extends GenericService
   implements AddressValidator
{

    //-------------------------------------
    /** The class version string. **/
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/AddressValidatorImpl.java#2 $$Change: 890057 $";

    //-------------------------------------
    // property: Constants 
    public static final String FIRST_NAME_MISSING = "FirstNameMissing";
    /**
     * These constants are both the error keys and, when no key maps are supplied, the resource
     * bundle keys for the messages.
     */
    public static final String LAST_NAME_MISSING = "LastNameMissing";
    public static final String ADDRESS1_MISSING = "Address1Missing";
    public static final String CITY_MISSING = "CityMissing";
    public static final String COUNTY_MISSING = "CountyMissing";
    public static final String STATE_MISSING = "StateMissing";
    public static final String POSTAL_CODE_MISSING = "PostalCodeMissing";
    public static final String COUNTRY_MISSING = "CountryMissing";
    public static final String PHONE_NUMBER_MISSING = "PhoneNumberMissing";
    public static final String PHONE_NUMBER_INVALID = "PhoneNumberInvalid";
    public static final String EMAIL_MISSING = "EmailMissing";
    public static final String EMAIL_INVALID = "EmailInvalid";
    public static final String FAX_NUMBER_MISSING = "FaxNumberMissing";
    public static final String FAX_NUMBER_INVALID = "FaxNumberInvalid";

    // Hash map keys
    public static final String RESOURCE_MAP_KEY = "resourceMapKey";
    /**
     * When present in pResourceAndErrorKeyMaps, the two maps stored under these keys translate
     * each error constant into a resource key and an output error key.
     */
    public static final String ERROR_MAP_KEY = "errorMapKey";

    static final String USER_MSGS_RES_NAME = "atg.commerce.profile.UserMessages";
    
    /**
     * Loaded once, when the class is initialized, in the licensed default locale. If the bundle is
     * missing, the resulting MissingResourceException makes class initialization fail.
     */
    private static ResourceBundle sUserResourceBundle =
       LayeredResourceBundle.getBundle(USER_MSGS_RES_NAME, LangLicense.getLicensedDefault());
    

    //------------------------------
    // property: validateFirstName
    /**
     * Boolean flag used to control whether first-name should be validated at all.
     **/
    protected boolean mValidateFirstName = true;
    /**
     * return true only if first-name should be validated
     **/
    public boolean getValidateFirstName() { return mValidateFirstName; }
    /**
     * set the validate first-name flag
     * @beaninfo description: boolean flag to indicate if first-name should be validated
     **/
    public void setValidateFirstName(boolean pValidateFirstName) {
	mValidateFirstName = pValidateFirstName;
    }

    //------------------------------
    // property: validateLastName
    /**
     * Boolean flag used to control whether last-name should be validated at all.
     **/
    protected boolean mValidateLastName = true;
    /**
     * return true only if last-name should be validated
     **/
    public boolean getValidateLastName() { return mValidateLastName; }
    /**
     * set the validate last-name flag
     * @beaninfo description: boolean flag to indicate if last-name should be validated
     **/
    public void setValidateLastName(boolean pValidateLastName) {
	mValidateLastName = pValidateLastName;
    }

    //------------------------------
    // property: validateAddress1
    /**
     * Boolean flag used to control whether address1 should be validated at all.
     **/
    protected boolean mValidateAddress1 = true;
    /**
     * return true only if address1 should be validated
     **/
    public boolean getValidateAddress1() { return mValidateAddress1; }
    /**
     * set the validate address1 flag
     * @beaninfo description: boolean flag to indicate if address1 should be validated
     **/
    public void setValidateAddress1(boolean pValidateAddress1) {
	mValidateAddress1 = pValidateAddress1;
    }

    //------------------------------
    // property: validateCity
    /**
     * Boolean flag used to control whether city should be validated at all.
     **/
    protected boolean mValidateCity = true;
    /**
     * return true only if city should be validated
     **/
    public boolean getValidateCity() { return mValidateCity; }
    /**
     * set the validate city flag
     * @beaninfo description: boolean flag to indicate if city should be validated
     **/
    public void setValidateCity(boolean pValidateCity) {
	mValidateCity = pValidateCity;
    }


    //------------------------------
    // property: validateCounty
    /**
     * Boolean flag used to control whether county should be validated at all.
     **/
    protected boolean mValidateCounty = false;
    /**
     * return true only if county should be validated
     **/
    public boolean getValidateCounty() { return mValidateCounty; }
    /**
     * set the validate county flag
     * @beaninfo description: boolean flag to indicate if county should be validated
     **/
    public void setValidateCounty(boolean pValidateCounty) {
	mValidateCounty = pValidateCounty;
    }

    //------------------------------
    // property: validateState
    /**
     * Boolean flag used to control whether state should be validated at all.
     **/
    protected boolean mValidateState = true;
    /**
     * return true only if state should be validated
     **/
    public boolean getValidateState() { return mValidateState; }
    /**
     * set the validate state flag
     * @beaninfo description: boolean flag to indicate if state should be validated
     **/
    public void setValidateState(boolean pValidateState) {
	mValidateState = pValidateState;
    }

    //------------------------------
    // property: validatePostalCode
    /**
     * Boolean flag used to control whether postal code should be validated at all.
     **/
    protected boolean mValidatePostalCode = true;
    /**
     * return true only if postal code should be validated
     **/
    public boolean getValidatePostalCode() { return mValidatePostalCode; }
    /**
     * set the validate postal code flag
     * @beaninfo description: boolean flag to indicate if postal code should be validated
     **/
    public void setValidatePostalCode(boolean pValidatePostalCode) {
	mValidatePostalCode = pValidatePostalCode;
    }

    //------------------------------
    // property: validateCountry
    /**
     * Boolean flag used to control whether country should be validated at all.
     **/
    protected boolean mValidateCountry = true;
    /**
     * return true only if country should be validated
     **/
    public boolean getValidateCountry() { return mValidateCountry; }
    /**
     * set the validate country flag
     * @beaninfo description: boolean flag to indicate if country should be validated
     **/
    public void setValidateCountry(boolean pValidateCountry) {
	mValidateCountry = pValidateCountry;
    }

    //------------------------------
    // property: validatePhoneNumber
    /**
     * Boolean flag used to control whether phone number should be validated at all.
     **/
    protected boolean mValidatePhoneNumber = true;
    /**
     * return true only if phone number should be validated
     **/
    public boolean getValidatePhoneNumber() { return mValidatePhoneNumber; }
    /**
     * set the validate phone number flag
     * @beaninfo description: boolean flag to indicate if phone number should be validated
     **/
    public void setValidatePhoneNumber(boolean pValidatePhoneNumber) {
	mValidatePhoneNumber = pValidatePhoneNumber;
    }

    //------------------------------
    // property: validateFaxNumber
    /**
     * Boolean flag used to control whether fax number should be validated at all.
     **/
    protected boolean mValidateFaxNumber = true;
    /**
     * return true only if fax number should be validated
     **/
    public boolean getValidateFaxNumber() { return mValidateFaxNumber; }
    /**
     * set the validate fax number flag
     * @beaninfo description: boolean flag to indicate if fax number should be validated
     **/
    public void setValidateFaxNumber(boolean pValidateFaxNumber) {
	mValidateFaxNumber = pValidateFaxNumber;
    }

    //------------------------------
    // property: validateEmail
    /**
     * Boolean flag used to control whether email address should be validated at all.
     **/
    protected boolean mValidateEmail = true;
    /**
     * return true only if email address should be validated
     **/
    public boolean getValidateEmail() { return mValidateEmail; }
    /**
     * set the validate email address flag
     * @beaninfo description: boolean flag to indicate if email address should be validated
     **/
    public void setValidateEmail(boolean pValidateEmail) {
	mValidateEmail = pValidateEmail;
    }

    //------------------------------
    // property: countriesWithStates
    /**
     * String array holding names of countries for which state is required
     **/
    protected String[] mCountriesWithStates;
    /**
     * Set the countries with states array
     **/
    public void setCountriesWithStates(String[] pCountriesWithStates) { 
	mCountriesWithStates = pCountriesWithStates;
    }
    /**
     * Get the countries with states array
     **/
    public String[] getCountriesWithStates() { return mCountriesWithStates; }



    //--------------------------------------------------------------------------------
    // method:  validateAddress
    /**
     * Returns the validation problems found with the given address.  If the
     * address is valid, the returned collection will be empty.
     * The strings returned are strings from ResourceBundle atg.commerce.profile.UserMessages.
     **/
    public Collection validateAddress (Address pAddress) {
	// Uses the bundle loaded at class initialization in the licensed default locale, not the
	// request locale.
	return validateAddress(pAddress, sUserResourceBundle);
    }

    //--------------------------------------------------------------------------------
    // method:  validateAddress
    /**
     * Returns the validation problems found with the given address.  If the
     * address is valid, the returned collection will be empty.
     * The strings returned are strings from ResourceBundle atg.commerce.profile.UserMessages
     * for the given locale.
     **/
    public Collection validateAddress (Address pAddress, Locale pLocale) {
	ResourceBundle bundle = null;
	// A null locale reuses the static bundle instead of loading one.
	if (pLocale == null)
	    bundle = sUserResourceBundle;
	else
	    bundle = LayeredResourceBundle.getBundle (USER_MSGS_RES_NAME, pLocale);
	return validateAddress(pAddress, bundle);
    }


    //--------------------------------------------------------------------------------
    // method:  validateAddress
    /**
     * Returns the validation problems found with the given address.  If the
     * address is valid, the returned collection will be empty.
     * The strings returned are strings from the given resource bundle.
     **/
    public Collection validateAddress (Address pAddress, ResourceBundle pResources) {
    	// Only an overriding subclass could return null here; that case yields an empty list.
    	// Otherwise the result is the map's values view, in no defined order.
    	Map map = validateAddress(pAddress, pResources, null);
    	if (map != null)
    	    return map.values();
    	else 
    	    return Collections.emptyList();
    }



    //------------------------------
    /** 
     * Return true if the country requires a state.
     **/
    public boolean countryNeedsState (String pCountry)
    {
	// A blank country counts as needing a state. A configured list that is empty or null then
	// means no country needs one.
	int ii;

	// if null is passed for the country, then assume it needs a state
	if (isEmpty (pCountry))
	    return true;

	String[] list = getCountriesWithStates();
	if ((list == null) || (list.length == 0)) {
	    return false;
	}

	// The comparison ignores case but does not trim, so " US" does not match "US".
	for (ii=0; ii<list.length; ii++) {
	    // do case-insensitive comparison, since can't trust how they've
	    // capitalized the country list
	    if (list[ii].equalsIgnoreCase(pCountry))
		return true;
	}

	return false;
    }




    //------------------------------
    /**
     * Method overridden by subclasses to make phone number
     * validation country specific
     **/
    public boolean validatePhoneNumber (String pPhoneNumber)
    {
	// nothing here since don't know regional conventions
	// should be overridden by country-specific subclasses
	return true;
    }



    //------------------------------
    /** 
     * Return true if the email address is valid.
     **/
    public boolean validateEmailAddress (String pEmail)
    {
	// the generic validation for email addr only
	// counts the '@' characters
	int ret=0, ind=0;
	// Expects a non-null string; validateAddress only calls this after isEmpty has ruled out null
	// and blank values.
	int count = 0;
	// Only the '@' characters are counted: "a@b" and "@" pass, while "a@@b" and "ab" fail.
	while ((ret = pEmail.indexOf("@", ind)) != -1) {
	    count++;
	    ind = ret+1;
	}

	// there must be one (and only one) addressing symbol
	if (count != 1)
	    return false;
	else
	    return true;
    }




    //------------------------------
    /**
     * Return true if the string is null or contains only whitespace.
     **/
    public boolean isEmpty (String pStr)
    {
	// String.trim removes every character at or below a space, so a string of control characters
	// counts as empty.
	if ((pStr == null) || (pStr.trim().length() == 0))
	    return true;
	else
	    return false;
    }




    //--------------------------------------------------------------------------------
    // method:  validateAddress
    /**
     * Returns a map of the validation problems found with the given address,
     * keyed on error key.  If the address is valid, the returned map will be empty.
     **/
    protected Map validateAddress (Address pAddress, ResourceBundle pResources, 
				   Map pResourceAndErrorKeyMaps) 
    {
	// maps error keys to error messages
	Map errors = new HashMap ();

	// pAddress must not be null; it is dereferenced without a check.
	Address address = pAddress;

	// Each check below is skipped when its validate flag is false. The checks run in a fixed
	// order, but the errors land in a HashMap, so that order is not kept.
	if (isLoggingDebug())
	    logDebug("Validating address of type " + pAddress.getClass().getName());

	// Validate first name
	if (getValidateFirstName()) {
	    // check for required first name
	    if (isEmpty (address.getFirstName()))
		addError (FIRST_NAME_MISSING, pResources, pResourceAndErrorKeyMaps, errors);
	}

	// Validate last name
	if (getValidateLastName()) {
	    // check for required last name
	    if (isEmpty (address.getLastName()))
		addError (LAST_NAME_MISSING, pResources, pResourceAndErrorKeyMaps, errors);
	}


	// Validate address line 1
	if (getValidateAddress1()) {
	    // check for required address1
	    if (isEmpty (address.getAddress1()))	
		addError (ADDRESS1_MISSING, pResources, pResourceAndErrorKeyMaps, errors);
	}

	// Validate city
	if (getValidateCity()) {
	    // check for required city
	    if (isEmpty (address.getCity())) 
		addError (CITY_MISSING, pResources, pResourceAndErrorKeyMaps, errors);
	}


	// Validate county
	if (getValidateCounty()) {
	    // check for required county
	    if (isEmpty (address.getCounty())) 
		addError (COUNTY_MISSING, pResources, pResourceAndErrorKeyMaps, errors);
	}


	// Validate state
	if (getValidateState()) {
	    // check for required state
	    if (countryNeedsState(address.getCountry())) {
		// The state is checked only when countryNeedsState says so. A blank country makes it
		// required, so a missing country and a missing state both produce errors.
		if (isEmpty (address.getState()))
		    addError (STATE_MISSING, pResources, pResourceAndErrorKeyMaps, errors);
	    }
	}


	// Validate postal code
	if (getValidatePostalCode()) {
	    // check for required postal code
	    if (isEmpty (address.getPostalCode()))	
		addError (POSTAL_CODE_MISSING, pResources, pResourceAndErrorKeyMaps, errors);
	}


	// Validate country 
	if (getValidateCountry()) {
	    // check for required country
	    if (isEmpty (address.getCountry())) 
		addError (COUNTRY_MISSING, pResources, pResourceAndErrorKeyMaps, errors);
	}

	// Check to see if this is a contact info which may have more fields 
	// to validate

	// check for other fields.  phone number is also required field, but since not all subclasses of Address
	// have it, only check it if it's there 
	if (! (pAddress instanceof ContactInfo))
	    return errors;

	// Only a ContactInfo has phone, email and fax fields; any other Address returns after the
	// country check.
	ContactInfo info = (ContactInfo) pAddress;

	// Validate phone
	if (getValidatePhoneNumber()) {
	    // A blank phone gives only PHONE_NUMBER_MISSING; validatePhoneNumber runs only on a
	    // non-blank value.
	    String phone = info.getPhoneNumber();
	    if (isEmpty(phone))
		addError (PHONE_NUMBER_MISSING, pResources, pResourceAndErrorKeyMaps, errors);
	    else {
		// invoke the validatePhone method in this class (which is
		// usually overrridden to provide a validation rule set
		// appropriate for this address country. Default implementation
		// does not do anything.
		if (! validatePhoneNumber (phone))
		    addError (PHONE_NUMBER_INVALID, pResources, pResourceAndErrorKeyMaps, errors);
	    }
	}
	

	// Validate email address
	if (getValidateEmail()) {
	    // A blank email gives only EMAIL_MISSING, which also keeps null out of
	    // validateEmailAddress.
	    String emailAddr = info.getEmail();
	    if (isEmpty(emailAddr))
		addError (EMAIL_MISSING, pResources, pResourceAndErrorKeyMaps, errors);		
	    else {
		// invoke the validateEmail method in this class, 
		if (! validateEmailAddress (emailAddr))
		    addError (EMAIL_INVALID, pResources, pResourceAndErrorKeyMaps, errors);		
	    }
	}
	

	// Validate fax
	if (getValidateFaxNumber()) {
	    // The fax is checked with validatePhoneNumber, so a subclass override of that method
	    // changes both the phone and the fax rules.
	    String fax = info.getFaxNumber();
	    if (isEmpty(fax))
		addError (FAX_NUMBER_MISSING, pResources, pResourceAndErrorKeyMaps, errors);
	    else {
		// same as for phone
		if (! validatePhoneNumber (fax))
		    addError (FAX_NUMBER_INVALID, pResources, pResourceAndErrorKeyMaps, errors);
	    }
	}
	
	// Each error key appears at most once, since every check adds a distinct key.
	return errors;
    }



  /**
   *  This method validates an address.
   *
   *  @param pAddress the address to validate.
   *  @param pId the ID to use when the error is added to the response.
   *  @param pResult the response to add any errors to.
   **/
  protected void validateAddress(Address pAddress, String pId,
      PipelineResult pResult, ResourceBundle pResources, 
      Map pResourceAndErrorKeyMaps) {
    
    // With key maps supplied, the entry keys are the mapped error keys rather than the constants.
    Map errors = validateAddress(pAddress, pResources, pResourceAndErrorKeyMaps);

    if (errors != null) {
      Iterator iter = errors.entrySet().iterator();
      
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry)iter.next();
      
        // Each error is filed under its key and pId, so several addresses can report the same kind
        // of error in one PipelineResult.
        if (entry != null)
          addHashedError(pResult, (String)entry.getKey(), pId,
              entry.getValue());
      }
    }
  }

    //------------------------------
    /**
     * Add an error to the list. For web errors, this will look up the resource 
     * bundle in the event a key was specified, and then get the externalizable
     * text for the message, and put that in the list.
     * 
     */
    protected Map addError (String pKey, 
			    ResourceBundle pResources, 
			    Map pResourceAndErrorKeyMaps,
			    Map pErrors)
    {
	// handle a key which must be converted using the passed in resource files and maps
    	// for now, only if those are both not null, do some special conversion stuff
	if (pResourceAndErrorKeyMaps!=null) {
	    // Both maps must be present. If either is missing, nothing is recorded for this key, even
	    // though the check failed.
	    Map resourceMap = (Map) pResourceAndErrorKeyMaps.get (RESOURCE_MAP_KEY);
	    Map errorMap = (Map) pResourceAndErrorKeyMaps.get (ERROR_MAP_KEY);
	    // The message comes from the resource key mapped for pKey and is stored under the error
	    // key mapped for pKey. A missing resource makes getString throw MissingResourceException.
	    if ((resourceMap != null) && (errorMap != null)) {
		// get the resource key appropriate to this error
		String error = pResources.getString((String) resourceMap.get (pKey));
		
		// use the error key appropriate to this error
		pErrors.put(errorMap.get (pKey), error);
	    }
	}
	// this part handles a key which is looked up in the given resource file
	else { 
	    // Without key maps, the constant itself is both the bundle key and the map key. A missing
	    // resource makes getString throw MissingResourceException.
	    String error = pResources.getString(pKey);
	    pErrors.put(pKey, error);
	}
	// The same map that was passed in is returned, with this error added.
	return pErrors;
    }


    //---------------------------------------------------------
    /**
     *  This method allows us to add multiple errors of the same
     *  type to a response.  To do this we simply use a hash table
     *  in the error key location in the response.
     **/
    protected void addHashedError(PipelineResult pResult, String pKey, String pId, Object pError) {
      // The first error for a key creates an id-to-error map, and later errors are added to it. A
      // repeated pId replaces the earlier error. If something other than a Map is already stored
      // under the key, this error is not added.
      Object error = pResult.getError(pKey);
      if (error == null) {
        // create a new hash table as the error, it'll need to map ids to the
        // actual error objects.
        Map map = new HashMap(5);
        pResult.addError(pKey, map);
        // now add our id to error mapping
        map.put(pId, pError);
      }
      else if (error instanceof Map) {
        Map map = (Map) error;

        // we already have a hash table so just add our error.
        map.put(pId, pError);
      }
    }
    

}
