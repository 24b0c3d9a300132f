package atg.payment.creditcard;

import atg.service.dynamo.LangLicense;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Base for status classes that need text for an address verification code; subclasses supply the
 * CreditCardStatus methods.
 */
public abstract class AuthorizationAddressVerificationStatus implements CreditCardStatus {

  /** Class version string */
  public static String CLASS_VERSION = 
      "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/AuthorizationAddressVerificationStatus.java#2 $$Change: 890057 $";


  // resources for this class
  static final String RESOURCE_NAME = "atg.payment.creditcard.CreditCardResources";
  // static resource bundle
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle (RESOURCE_NAME, LangLicense.getLicensedDefault());

  /**
   * Filled once when the class loads; a missing bundle key makes getString throw, so the class
   * fails to initialize.
   */
  private static Hashtable mResult = new Hashtable(13);
  
  static {
    mResult.put("A", sResourceBundle.getString("resultA"));
    mResult.put("E", sResourceBundle.getString("resultE"));
    mResult.put("N", sResourceBundle.getString("resultN"));
    mResult.put("R", sResourceBundle.getString("resultR"));
    mResult.put("S", sResourceBundle.getString("resultS"));
    mResult.put("U", sResourceBundle.getString("resultU"));
    mResult.put("W", sResourceBundle.getString("resultW"));
    mResult.put("X", sResourceBundle.getString("resultX"));
    mResult.put("Y", sResourceBundle.getString("resultY"));
    mResult.put("Z", sResourceBundle.getString("resultZ"));
  }

  /**
    * Return a string that describes the given address verification code,
    * looked up from the resource bundle.
    *
    * @param pAvsCode a <code>String</code> value
    * @return a <code>String</code> value, or null if the code is null or unknown
    **/
  public String getAvsDescriptiveValue(String pAvsCode) {
    // Hashtable.get throws on a null key, hence the check. The lookup is case-sensitive, so "a" or
    // an unlisted code gives null.
    if (pAvsCode != null)
      return((String) mResult.get(pAvsCode));
    else 
      return((String) null);    
  }

}
