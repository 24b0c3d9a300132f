/*
 * Supplies the payment code's action names and its localized error messages. It loads one resource
 * bundle, using the licensed default locale, and then resolves each message constant through
 * getStringResource as the class initializes. Static fields initialize in the order they are
 * written, so the bundle field must stay above every message constant. If a message were placed
 * above it, the lookup would hit a null bundle. A failing lookup during class initialization stops
 * the class from loading.
 */
package atg.commerce.payment;

import atg.service.dynamo.LangLicense;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  Constants for payment processing.
 *
 */
public class Constants {

  /**
   *  Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/payment/Constants.java#2 $$Change: 890057 $";

  
  /**
   *  the resource file in this package
   */
  final static String RESOURCE_NAME = "atg.commerce.payment.PaymentResources";

  /**
   * The bundle is looked up only once per class load. ResourceBundle.getBundle throws
   * MissingResourceException when no bundle matches the name, and that failure makes every
   * constant in this class unavailable.
   */
  private static ResourceBundle sResourceBundle =  ResourceBundle.getBundle(RESOURCE_NAME,
    LangLicense.getLicensedDefault());

  /**
   * These four action names are plain literals, so they do not depend on the bundle.
   * PaymentManagerAction uses them as the names of its values.
   */
  public static final String AUTH_ACTION = "auth";
  public static final String DEBIT_ACTION = "debit";
  public static final String CREDIT_ACTION = "credit";
  public static final String DECREASE_AUTH_AMOUNT = "decreaseAuthAmount";

  /**
   * Each message is fetched eagerly, when the class loads, rather than on first use. If any listed
   * key is absent from the bundle, the class fails to initialize.
   */
  public static final String ATTEMPT_TO_AUTH_MORE_THAN_PG_AMT=
          getStringResource("AttemptToAuthMoreThanPGAmt");
  public static final String ATTEMPT_TO_DEBIT_MORE_THAN_PG_AMT=
          getStringResource("AttemptToDebitMoreThanPGAmt");
  public static final String ATTEMPT_TO_CREDIT_MORE_THAN_PG_AMT=
          getStringResource("AttemptToCreditMoreThanPGAmt");
  public static final String INVALID_PAYMENT_GROUP=
          getStringResource("InvalidPaymentGroup");
  public static final String INVALID_PAYMENT_GROUP_LIST=
          getStringResource("InvalidPaymentGroupList");
  public static final String INVALID_AUTH_AMOUNT=
          getStringResource("InvalidAuthAmount");
  public static final String INVALID_CREDIT_AMOUNT=
          getStringResource("InvalidCreditAmount");
  public static final String INVALID_DEBIT_AMOUNT=
          getStringResource("InvalidDebitAmount");
  public static final String INVALID_AUTH_STATUS=
          getStringResource("InvalidAuthStatus");
  public static final String INVALID_DEBIT_STATUS=
          getStringResource("InvalidDebitStatus");
  public static final String NO_LICENSE=
          getStringResource("noLicense");
  public static final String MISSING_AUTH_STATUS=
          getStringResource("MissingAuthStatus");
  public static final String MISSING_DEBIT_STATUS=
          getStringResource("MissingDebitStatus");
  public static final String PAYMENT_GROUP_AUTH_FAILURE=
          getStringResource("PaymentGroupAuthFailure");
  public static final String PAYMENT_GROUP_CREDIT_FAILURE=
          getStringResource("PaymentGroupCreditFailure");
  public static final String PAYMENT_GROUP_DEBIT_FAILURE=
          getStringResource("PaymentGroupDebitFailure");
  public static final String UNKNOWN_PAYMENT_GROUP_TYPE=
          getStringResource("UnknownPaymentGroupType");
  public static final String MISSING_PAYMENT_GROUP=
          getStringResource("MissingPaymentGroup");
  public static final String INVALID_OBJECT_TYPE=
          getStringResource("InvalidObjectType");
          public static final String INVALID_ITEM_TYPE=
          getStringResource("InvalidItemType");


  /**
   * returns the value of the specified error code found <br>
   * in the PaymentResources.properties file. 
   * @param pResourceName -
   *            a String that contains the error code name
   */
  public static String getStringResource(String pResourceName)
       throws MissingResourceException {
    try {
      // ResourceBundle.getString throws MissingResourceException for an unknown key, and
      // ClassCastException if the stored value is not a String.
      String ret = sResourceBundle.getString(pResourceName);

      if (ret == null) {
        String str = "ERROR: Unable to load resource " + pResourceName;
        throw new MissingResourceException(str,
          "atg.commerce.payment.Constants", pResourceName);
      }

      return ret;
    } catch (MissingResourceException exc) {
      throw exc;
    }
  }
}
