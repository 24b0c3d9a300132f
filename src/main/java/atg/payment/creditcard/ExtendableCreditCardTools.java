package atg.payment.creditcard;

import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;

import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * The credit card checks that the static methods of CreditCardTools delegate to: the number's
 * characters, its check digit (Luhn), its length and prefix for the card type, and the
 * expiration date. cardTypesMap maps a card code to its type name, cardCodesMap a type name to
 * its code, cardPrefixesMap a code to its comma-separated prefixes, cardLengthsMap a code to its
 * comma-separated lengths.
 */
public class ExtendableCreditCardTools extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  Properties mCardTypesMap = new Properties();

  /** Card code to card type name */
  public Properties getCardTypesMap() { return mCardTypesMap; }

  /** @beaninfo description: Card code to card type name */
  public void setCardTypesMap(Properties pCardTypesMap) { mCardTypesMap = pCardTypesMap; }

  Properties mCardCodesMap = new Properties();

  /** Card type name to card code */
  public Properties getCardCodesMap() { return mCardCodesMap; }

  /** @beaninfo description: Card type name to card code */
  public void setCardCodesMap(Properties pCardCodesMap) { mCardCodesMap = pCardCodesMap; }

  Properties mCardPrefixesMap = new Properties();

  /** Card code to its comma-separated number prefixes */
  public Properties getCardPrefixesMap() { return mCardPrefixesMap; }

  /** @beaninfo description: Card code to its comma-separated number prefixes */
  public void setCardPrefixesMap(Properties pCardPrefixesMap) { mCardPrefixesMap = pCardPrefixesMap; }

  Properties mCardLengthsMap = new Properties();

  /** Card code to its comma-separated number lengths */
  public Properties getCardLengthsMap() { return mCardLengthsMap; }

  /** @beaninfo description: Card code to its comma-separated number lengths */
  public void setCardLengthsMap(Properties pCardLengthsMap) { mCardLengthsMap = pCardLengthsMap; }

  /**
   * The text of a CreditCardTools status code in the default locale.
   */
  public String getStatusCodeMessage(int pCode)
  {
    return getStatusCodeMessage(pCode, LangLicense.getLicensedDefault());
  }

  /**
   * The text of a CreditCardTools status code, from the CreditCardResources bundle.
   */
  public String getStatusCodeMessage(int pCode, Locale pLocale)
  {
    ResourceBundle bundle = ResourceBundle.getBundle(CreditCardTools.RESOURCE_NAME,
      pLocale == null ? Locale.getDefault() : pLocale);
    return bundle.getString("statusCode" + pCode);
  }

  /**
   * Checks a card's number, type and expiration date; returns a CreditCardTools status code.
   */
  public int verifyCreditCard(CreditCardInfo pCreditCard)
  {
    if (pCreditCard == null)
      return CreditCardTools.CARD_INFO_NOT_VALID;
    int status = verifyCreditCardDate(pCreditCard, pCreditCard.getExpirationMonth(),
                                      pCreditCard.getExpirationDayOfMonth(), pCreditCard.getExpirationYear());
    if (status != CreditCardTools.SUCCESS)
      return status;
    return verifyCreditCard(pCreditCard, pCreditCard.getCreditCardNumber(), pCreditCard.getCreditCardType());
  }

  /**
   * Checks that a card has not expired: it is valid to the end of its expiration month (or to
   * the day, when a day is given).
   */
  public int verifyCreditCardDate(CreditCardInfo pCreditCard, String pExpMonth, String pExpDayOfMonth, String pExpYear)
  {
    int month, year, day = 0;
    try {
      month = Integer.parseInt(pExpMonth.trim());
      year = Integer.parseInt(pExpYear.trim());
      if (pExpDayOfMonth != null && pExpDayOfMonth.trim().length() > 0)
        day = Integer.parseInt(pExpDayOfMonth.trim());
    }
    catch (RuntimeException exc) {
      return CreditCardTools.CARD_EXP_DATE_NOT_VALID;
    }
    if (month < 1 || month > 12)
      return CreditCardTools.CARD_EXP_DATE_NOT_VALID;
    if (year < 100)
      year += 2000;
    Calendar now = Calendar.getInstance();
    int nowYear = now.get(Calendar.YEAR);
    int nowMonth = now.get(Calendar.MONTH) + 1;
    if (year < nowYear || (year == nowYear && month < nowMonth))
      return CreditCardTools.CARD_EXPIRED;
    if (year == nowYear && month == nowMonth && day > 0 && day < now.get(Calendar.DAY_OF_MONTH))
      return CreditCardTools.CARD_EXPIRED;
    return CreditCardTools.SUCCESS;
  }

  /**
   * Checks a card number against a card type: its characters, its type, length and check digit.
   */
  public int verifyCreditCard(CreditCardInfo pCreditCard, String number, String type)
  {
    if (number == null || type == null)
      return CreditCardTools.CARD_INFO_NOT_VALID;
    String digits = stripSpaces(number);
    if (!isNumber(digits))
      return CreditCardTools.CARD_NUMBER_HAS_INVALID_CHARS;
    if (Code(type) == null)
      return CreditCardTools.CARD_TYPE_NOT_VALID;
    if (!isValidCardNumberLength(type, digits))
      return CreditCardTools.CARD_LENGTH_NOT_VALID;
    if (!isValidCardType(type, digits))
      return CreditCardTools.CARD_NUMBER_DOESNT_MATCH_TYPE;
    if (!validateCheckDigit(digits))
      return CreditCardTools.CARD_NUMBER_NOT_VALID;
    return CreditCardTools.SUCCESS;
  }

  /**
   * The Luhn check: from the right, every second digit is doubled; the digit sum must end in 0.
   */
  public boolean validateCheckDigit(String iNumber)
  {
    if (iNumber == null || iNumber.length() == 0)
      return false;
    int sum = 0;
    boolean doubled = false;
    for (int i = iNumber.length() - 1; i >= 0; i--) {
      int digit = iNumber.charAt(i) - '0';
      if (doubled) {
        digit *= 2;
        if (digit > 9)
          digit -= 9;
      }
      sum += digit;
      doubled = !doubled;
    }
    return sum % 10 == 0;
  }

  /**
   * Whether a string is made of digits only.
   */
  public boolean isNumber(String pNumber)
  {
    if (pNumber == null || pNumber.length() == 0)
      return false;
    for (int i = 0; i < pNumber.length(); i++) {
      if (!Character.isDigit(pNumber.charAt(i)))
        return false;
    }
    return true;
  }

  /**
   * The code of a card type name (or the code itself when it is one), or null.
   */
  public String Code(String iName)
  {
    if (iName == null)
      return null;
    String code = getCardCodesMap().getProperty(iName);
    if (code == null && getCardTypesMap().getProperty(iName) != null)
      code = iName;
    return code;
  }

  /**
   * The card type name of a code, or null.
   */
  public String Name(String iCode)
  {
    return iCode == null ? null : getCardTypesMap().getProperty(iCode);
  }

  /**
   * Whether a number starts with one of the prefixes of a card type.
   */
  public boolean isValidCardType(String iTypeName, String iNumber)
  {
    String prefixes = getCardPrefixesMap().getProperty(String.valueOf(Code(iTypeName)));
    if (prefixes == null || iNumber == null)
      return false;
    for (StringTokenizer st = new StringTokenizer(prefixes, ", "); st.hasMoreTokens(); ) {
      if (iNumber.startsWith(st.nextToken()))
        return true;
    }
    return false;
  }

  /**
   * Whether a number has one of the lengths of a card type.
   */
  public boolean isValidCardNumberLength(String iTypeName, String iNumber)
  {
    String lengths = getCardLengthsMap().getProperty(String.valueOf(Code(iTypeName)));
    if (lengths == null || iNumber == null)
      return false;
    for (StringTokenizer st = new StringTokenizer(lengths, ", "); st.hasMoreTokens(); ) {
      if (st.nextToken().equals(String.valueOf(iNumber.length())))
        return true;
    }
    return false;
  }

  String stripSpaces(String pNumber)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < pNumber.length(); i++) {
      char c = pNumber.charAt(i);
      if (c != ' ' && c != '-')
        sb.append(c);
    }
    return sb.toString();
  }
}
