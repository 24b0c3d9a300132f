package atg.commerce.payment.filter.bean;

import atg.commerce.order.CreditCard;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.payment.Constants;
import atg.core.exception.ContainerRuntimeException;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.nucleus.annotation.Service;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.service.filter.bean.BeanFilterException;
import atg.service.filter.bean.PropertyCustomizer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Both names must be configured. The descriptor name is added to the accepted list at startup,
 * alongside the standard credit card descriptor.
 */
@Service(requiredProperties = { "creditCardItemDescriptorName", "creditCardNumberPropertyName" } )
public class CreditCardNumberPropertyCustomizer extends GenericService implements PropertyCustomizer
{
  //-------------------------------------
  // Class version string
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/payment/filter/bean/CreditCardNumberPropertyCustomizer.java#3 $"+
    "$Change: 890057 $";

  //-------------------------------------
  // Constants
  //-------------------------------------
  public static final String  ATTR_TRAILING_DIGITS              = "trailingDigits";
  public static final String  ATTR_LEADING_DIGITS               = "leadingDigits";
  public static final String  ATTR_MASK_CHARACTER               = "maskCharacter";
  // This is the default for digitsReturned, and through it for trailingDigits.
  public static final int     DIGITS_RETURNED                   = 4;

  //-------------------------------------
  // Member Variables
  //-------------------------------------
  private String mCreditCardItemDescriptorName;
  /** Returns the name of the creditcard item descriptor indicated by
   * this Property Customizer.
   * @return creditCardItemDescriptorName the name of the
   * creditcard item descriptor indicated by this Property
   * Customizer
   */
  public String getCreditCardItemDescriptorName()
  {
    return mCreditCardItemDescriptorName;
  }
  /** Represents the name of the credit card item descriptor. This
   * should correspond to the creditcard item descriptor indicated
   * by this Property Customizer.
   * @param pCreditCardItemDescriptorName
   */
  public void setCreditCardItemDescriptorName(String pCreditCardItemDescriptorName)
  {
    mCreditCardItemDescriptorName = pCreditCardItemDescriptorName;
  }
  //-------------------------------------
  private String mCreditCardNumberPropertyName;
  /** Returns name of the property with creditcard number in
   * this Property Customizer.
   * @return creditCardNumberPropertyName the name of the property
   * with creditcard number in this Property Customizer.
   */
  public String getCreditCardNumberPropertyName()
  {
    return mCreditCardNumberPropertyName;
  }
  /** Represents the name of the property with the creditcard
   * number in this Property Customizer
   * @param pCreditCardNumberPropertyName
   */
  public void setCreditCardNumberPropertyName(String pCreditCardNumberPropertyName)
  {
    mCreditCardNumberPropertyName = pCreditCardNumberPropertyName;
  }

  //-------------------------------------
  /** Returns the number of digits returned.
   * This defaults to 4 if not set.
   * 
   * It is used as the default for trailingDigits when that property
   * has not been set.
   */
  private int mDigitsReturned = DIGITS_RETURNED;
  public int getDigitsReturned() {
    return mDigitsReturned;
  }
  // This only affects trailing digits if it is set before the first getTrailingDigits call and
  // trailingDigits is never set explicitly.
  public void setDigitsReturned(int pDigitsReturned)
  {
    this.mDigitsReturned = pDigitsReturned;
  }

  //-------------------------------------
  /** Returns the number of digits returned at the beginning of the credit card number.
   * This defaults to 0 if not set, meaning no leading digits are returned.
   */
  private int mLeadingDigits;
  public int getLeadingDigits()
  {
    return mLeadingDigits;
  }
  /** Sets the number of digits at the beginning that will be returned.
   * The leading digits (if not set to zero) will be concatenated to the result returned
   * by #getPropertyValue before trailingDigits. So the final result returned will be:
   * Leading_digits + Digits_to_be_masked + Trailing_digits.
   * @param pLeadingDigits
   */
  public void setLeadingDigits(int pLeadingDigits)
  {
    mLeadingDigits = pLeadingDigits;
  }

  //-------------------------------------
  /** Returns the number of digits returned at the end of the credit card number.
   * This defaults to same number as set for "digitsReturned" property.
   */
  private Integer mTrailingDigits;
  public int getTrailingDigits()
  {
    // The first call stores the digitsReturned value into trailingDigits, so a later
    // setDigitsReturned no longer changes it unless setTrailingDigits is called.
    if(mTrailingDigits == null) {
      mTrailingDigits = mDigitsReturned;
    }

    return mTrailingDigits;
  }
  /** Sets the number of digits at the end that will be returned.
   * The trailingDigits (by default) will be concatenated at the end of the
   * result returned by #getPropertyValue.
   * @param pTrailingDigits
   */
  public void setTrailingDigits(int pTrailingDigits)
  {
    mTrailingDigits = pTrailingDigits;
  }

  //-------------------------------------
  /** Returns the character used to mask the credit card number.
   * This defaults to null, in which case the masked digits are left out.
   */
  private String mMaskCharacter = null;
  public String getMaskCharacter() {
    return mMaskCharacter;
  }
  /** Sets the character used to mask the credit card number.
   * @param pMaskCharacter
   */
  public void setMaskCharacter(String pMaskCharacter) {
    mMaskCharacter = pMaskCharacter;
  }

  //-------------------------------------
  /** list of CreditCard Item Descriptor Names. */
  private List<String> mCreditCardItemDescNames = new ArrayList<>();


  //-------------------------------------
  // Property Customizer API
  //-------------------------------------

  /** formats the credit card number, returning only the configured leading and
   * trailing digits and replacing the digits in between with the mask character
   * (or leaving them out if no mask character is set).
   */
  public Object getPropertyValue(Object targetObject, String propertyName, Map<String, String> attributes)
    throws BeanFilterException
  {
    // If the object is null we don't care!
    if( targetObject == null ) {
      // A null target short-circuits before the type check, so null never causes the
      // unsupported-type exception.
      return null;
    }

    String creditCardNumber = null;

    // Check the type, make sure its either a RepositoryItem or CreditCard!
    if( targetObject instanceof CreditCard ) {
      creditCardNumber = ((CreditCard)targetObject).getCreditCardNumber();
    }
    else if ( targetObject instanceof RepositoryItem ) {
      RepositoryItem item = ((RepositoryItem)targetObject);

      // Check the itemDescriptor to make sure we're interested in
      // hearing about this property.
      try {
        RepositoryItemDescriptor itemDesc = item.getItemDescriptor();

        // If we were passed something with no item descriptor.
        if( itemDesc == null ) {
          throw new BeanFilterException( "No item descriptor for pTargetObject " + targetObject );
        }

        // Get the item descriptor name to make sure its correct.
        String itemDescName = itemDesc.getItemDescriptorName();

        // Check the item descriptor name
        if( ! mCreditCardItemDescNames.contains(itemDescName)) {
          // Throw an exception, this filter was called for a repository item which
          // isn't one of the credit card item descriptors!
          String msg = MessageFormat.format( Constants.INVALID_ITEM_TYPE, mCreditCardItemDescNames.toString(), itemDescName );

          // A descriptor mismatch is reported as an unchecked IllegalArgumentException rather than
          // the declared BeanFilterException.
          throw new IllegalArgumentException( msg );
        }

        // Pull the credit card property value and store it locally
        creditCardNumber = (String)item.getPropertyValue( getCreditCardNumberPropertyName() );
      }
      // Oh no! Fail horribly
      catch ( RepositoryException rex ) {
        // Only the message text of the RepositoryException is carried into the unchecked
        // exception, not the exception itself as a cause.
        throw new ContainerRuntimeException( rex.toString() );
      }
    }
    else {
      // This object isn't something we expected!  We're expecting RepositoryItem or CreditCard
      // If we have something else here it's a problem!
      String msg = MessageFormat.format( Constants.INVALID_OBJECT_TYPE, "RepositoryItem | CreditCard",
        targetObject.getClass().getName() );
      throw new IllegalArgumentException( msg );
    }

    // Attributes will override any configuration
    String maskCharacter = (attributes != null && attributes.containsKey(ATTR_MASK_CHARACTER)) ? attributes.get(ATTR_MASK_CHARACTER) : getMaskCharacter();
    // Attribute values must parse as ints, or Integer.parseInt throws NumberFormatException. An
    // attribute that is present but null also ends up there instead of falling back to the
    // configured value.
    int leadingDigits = (attributes != null && attributes.containsKey(ATTR_LEADING_DIGITS)) ? Integer.parseInt(attributes.get(ATTR_LEADING_DIGITS)) : getLeadingDigits();
    int trailingDigits = (attributes != null && attributes.containsKey(ATTR_TRAILING_DIGITS)) ? Integer.parseInt(attributes.get(ATTR_TRAILING_DIGITS)) : getTrailingDigits();
    // The result keeps leadingDigits from the front and trailingDigits from the end. For example,
    // "4111222233334444" with leading 6 and trailing 4 becomes "411122******4444" with mask "*".
    int numberDigits = leadingDigits + trailingDigits;

    // This last step performs the manipulation of the output
    if (creditCardNumber != null && creditCardNumber.length() > numberDigits){
      // The capacity equals the original length, which is exact for a single-character mask or
      // none.
      StringBuilder obscuredCreditCardNumber = new StringBuilder(creditCardNumber.length());
      // Add the leading digits first
      obscuredCreditCardNumber.append(creditCardNumber.substring(0,leadingDigits));

      // With a null or empty mask the hidden digits are dropped rather than replaced. For example,
      // "4111222233334444" with leading 4 and trailing 4 becomes "41114444".
      if (StringUtils.isNotEmpty(maskCharacter)){
        // one mask character for each hidden digit
        for(int  i = 0; i < creditCardNumber.length() - numberDigits; i++){
          // The whole mask string is appended once per hidden digit, so a two-character mask
          // doubles the length of the hidden part.
          obscuredCreditCardNumber.append(maskCharacter);
        }
      }
      // Add in trailing digits last.
      obscuredCreditCardNumber.append(creditCardNumber.substring(creditCardNumber.length() - trailingDigits));
      return obscuredCreditCardNumber.toString();
    }
    // A null number, or one no longer than leading plus trailing digits, is returned unchanged.
    return creditCardNumber;
  }

  @Override
  public void doStartService()
    throws ServiceException
  {
    // The accepted descriptor names are only filled in here. Before the service starts, every
    // RepositoryItem is rejected at the name check.
    mCreditCardItemDescNames.add(getCreditCardItemDescriptorName());
    // Also accept the standard credit card item descriptor besides the configured one
    mCreditCardItemDescNames.add(PropertyNameConstants.CREDITCARD);

    super.doStartService();
  }

}
