package atg.payment.creditcard;

import atg.nucleus.GenericService;

import java.util.Locale;
import java.util.Properties;

/**
 * This class is used to verify credit cardtypes and numbers.
 *
 */

public class CreditCardTools extends GenericService {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/CreditCardTools.java#2 $$Change: 890057 $";

  // resources for this class
  static final String RESOURCE_NAME = "atg.payment.creditcard.CreditCardResources";

  /**
   * Indicates success
   */
  public static final int SUCCESS = 0;

  /**
   * Indicates the credit card is expired
   */
  public static final int CARD_EXPIRED = 1;

  /**
   * Indicates the credit card number has invalid characters
   */
  public static final int CARD_NUMBER_HAS_INVALID_CHARS = 2;

  /**
   * Indicates the credit card number does not match the credit card type
   */
  public static final int CARD_NUMBER_DOESNT_MATCH_TYPE = 3;

  /**
   * Indicates the credit card number is the wrong length
   */
  public static final int CARD_LENGTH_NOT_VALID = 4;

  /**
   * Indicates the credit card number is not valid
   */
  public static final int CARD_NUMBER_NOT_VALID = 5;

  /**
   * Indicates the credit card info is not valid
   */
  public static final int CARD_INFO_NOT_VALID = 6;

  /**
   * Indicates the credit card expiration date is invalid
   */
  public static final int CARD_EXP_DATE_NOT_VALID = 7;

  /**
   * Indicates the credit card type is not valid
   */
  public static final int CARD_TYPE_NOT_VALID = 8;

  /**
   * Static, so one delegate serves every instance and every static method. Until some instance
   * calls setCreditCardTools with a non-null value, each static method below throws
   * NullPointerException.
   */
  private static ExtendableCreditCardTools sCreditCardTools;

  /**
   * This property describes the credit card types that are verifiable.
   */
  private Properties mCardTypesMap;

//-------------------------------------
  /**
   * The ExtendableCreditCardTools implementation that the static methods
   * of this class delegate to.  It is held in a static field, so setting it
   * on any instance affects all of them.
   **/
  public ExtendableCreditCardTools getCreditCardTools () {
    return sCreditCardTools;
  }

  /**
   * Replaces the delegate for all callers of the static methods, not just this instance. The last
   * call wins.
   */
  public void setCreditCardTools (ExtendableCreditCardTools pCreditCardTools) {
    sCreditCardTools = pCreditCardTools;
  }

//-------------------------------------
  /**
   * This property describes the credit card types that are verifiable.
   */
  public Properties getCardTypesMap() {
    // The static checks never read this map or the other maps below, because static methods cannot
    // see instance fields. Changing them here affects those checks only if the delegate is
    // configured with the same values.
    return mCardTypesMap;
  }
  /**
   * This property describes the credit card types that are verifiable.
   * @param pCardTypesMap the new credit card types that are
   * verified
   */
  public void setCardTypesMap(Properties pCardTypesMap)  {
    mCardTypesMap = pCardTypesMap;
  }

//-------------------------------------

  private Properties mCardCodesMap;

  /**
   * This property maps the credit card types to the card codes
   * for verification purposes
   */
  public Properties getCardCodesMap() {
    return mCardCodesMap;
  }
  /**
   * This property maps the credit card types to the card codes
   * for verification purposes
   * @param pCardCodesMap the credit card types and codes
   */
  public void setCardCodesMap(Properties pCardCodesMap)  {
    mCardCodesMap = pCardCodesMap;
  }

//-------------------------------------

  private Properties mCardPrefixesMap;

  /**
   * This property defines the prefixes of the different credit card
   * types so it can determined whether a credit card number matches
   * a credit card type.
   */
  public Properties getCardPrefixesMap() {
    return mCardPrefixesMap;
  }
  /**
   * This property defines the prefixes of the different credit card
   * types so it can determined whether a credit card number matches
   * a credit card type.
   * @param pCardPrefixesMap  the credit card types and prefixes
   */
  public void setCardPrefixesMap(Properties pCardPrefixesMap) {
    mCardPrefixesMap = pCardPrefixesMap;
  }

//-------------------------------------

  private Properties mCardLengthsMap;

  /**
   * This property defines the lengths of the different credit card
   * types so it can verify the credit card length matches the
   * credit card type.
   */
  public Properties getCardLengthsMap() {
    return mCardLengthsMap;
  }
  /**
   * This property defines the lengths of the different credit card
   * types so it can verify the credit card length matches the
   * credit card type.
   * @param pCardLengthsMap the credit card types and their lengths
   */
  public void setCardLengthsMap(Properties pCardLengthsMap) {
    mCardLengthsMap = pCardLengthsMap;
  }

//--------------------------------------------------------------------
// Static methods delegating to the configured ExtendableCreditCardTools
//--------------------------------------------------------------------

  public static String getStatusCodeMessage(int pCode) {
    // pCode is expected to be one of the status constants above, from SUCCESS (0) through
    // CARD_TYPE_NOT_VALID (8). Turning the code into text is left to the delegate.
    return( sCreditCardTools.getStatusCodeMessage(pCode) );
  }

  public static String getStatusCodeMessage(int pCode, Locale pLocale) {
    return( sCreditCardTools.getStatusCodeMessage(pCode, pLocale) );
  }

  /**
   * Returns the delegate's int result unchanged. Pass it to getStatusCodeMessage for readable
   * text.
   */
  public static int verifyCreditCard (CreditCardInfo pCreditCard) {
      return( sCreditCardTools.verifyCreditCard(pCreditCard) );
  }

  /**
   * This and the protected methods below are open to subclasses and the package. Each forwards its
   * arguments unchanged and adds no null handling of its own.
   */
  protected static int verifyCreditCardDate (CreditCardInfo pCreditCard, String pExpMonth, String pExpDayOfMonth, String pExpYear) {
    return( sCreditCardTools.verifyCreditCardDate(pCreditCard, pExpMonth, pExpDayOfMonth, pExpYear) );
  }
  
  protected static int verifyCreditCard (CreditCardInfo pCreditCard, String number, String type) {
    return( sCreditCardTools.verifyCreditCard(pCreditCard, number, type) );
  }
  
  protected static boolean validateCheckDigit(String iNumber) {
    return( sCreditCardTools.validateCheckDigit(iNumber) );
  }

  protected static boolean isNumber (String pNumber) {
    return( sCreditCardTools.isNumber(pNumber) );
  }

  protected static String Code(String iName) {
    return( sCreditCardTools.Code(iName) );
  }
  
  protected static String Name(String iCode) {
    return( sCreditCardTools.Name(iCode) );
  }
  
  protected static boolean isValidCardType (String iTypeName, String iNumber) {
    return( sCreditCardTools.isValidCardType(iTypeName, iNumber) );
  }

  protected static boolean isValidCardNumberLength (String iTypeName, String iNumber) {
    return( sCreditCardTools.isValidCardNumberLength(iTypeName, iNumber) );
  }
}
