package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.core.i18n.LocaleTools;
import atg.servlet.ServletUtil;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

/**
 * Base for named aggregators. Subclasses supply calculate and parseValue, and mOperations lists
 * the operation names each one accepts.
 */
public abstract class Aggregator {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/Aggregator.java#2 $$Change: 890057 $";

	/** 
	 * Set of operations valid with this aggregator
	 */
  List<String> mOperations;

  public void setOperations(List<String> pOperations) {
    mOperations = pOperations;
  }

  public List<String> getOperations() {
    return mOperations;
  }

	/** 
  * The price property that will be used to store the aggregator override value
	 * on the price bean 
	 */
  String mOverrideProperty;

  public void setOverrideProperty(String pOverrideProperty) {
    mOverrideProperty = pOverrideProperty;
  }

  public String getOverrideProperty() {
    return mOverrideProperty;
  }

  /**
   * Grouped digits with two to fourteen decimal places. For example, 1234.5 gives 1,234.50 with US
   * separators.
   */
  protected String mDecimalFormatString = "###,###,###,##0.00############";

  public String getDecimalFormatString() {
	  return mDecimalFormatString;
  }

  public void setDecimalFormatString(String pDecimalFormatString) {
	  mDecimalFormatString = pDecimalFormatString;
  }

  /**
   * Grouped digits with no decimal places. For example, 1234567 gives 1,234,567 with US
   * separators.
   */
  protected String mWholeNumberFormatString = "###,###,###,###";

  public String getWholeNumberFormatString() {
	  return mWholeNumberFormatString;
  }

  public void setWholeNumberFormatString(String pWholeNumberFormatString) {
	  mWholeNumberFormatString = pWholeNumberFormatString;
  }

  /** 
   * Calculates the new value given the current value and the item
   * @param pOperation operation to be performed
   * @param pNewValue pointer to amount to be changed
   * @param pTargetValue target value used to restrict the application of the property
   * @param pQuantityMatched reference to quantity matched long object
   * @param pItem item being adjusted by the property
   * @param pExtraParameters extra parameters that may be required by an implementation of this class
   * @return aggregator info object
   * @throws PricingException if there was an error while pricing
   */
  abstract AggregatorInfo calculate(String pOperation, Double pNewValue, Long pQuantityMatched, Double pTargetValue, 
                                     CommerceItem pItem, Map pExtraParameters) 
    throws PricingException;
  
  /**
   * Method to check if this operation is valid for this aggregator
   * @param pOperation operation to be checked
   * @return true if valid, false otherwise
   */
  public boolean isValidOperation(String pOperation)
  {
    // Operations must be configured before this is called.
    return (mOperations.contains(pOperation));
  }
  
  /** 
   * Method to parse the string containing the value and produce an object of the 
   * required type.
   * @param pValue String containing the value
   * @param pType requested return object type
   * @return Object of the correct type containing the value
   * @throws NumberFormatException if an object of the required type could not be created from the given string
   */
  abstract Number parseValue(String pValue, Class<?> pType)
    throws NumberFormatException;
  
  /** 
   * Method to localize the string containing the value using the user's locale.
   * @param pValue String containing the value
   * @param pType requested return object type
   * @return localized string containing the value
   * @throws NumberFormatException if the value could not be localized
   */
  public String parseToLocalizedValue(String pValue, Class<?> pType) throws NumberFormatException {
		// Separators come from the user's locale rather than the server's. pType is not used here.
		NumberFormat nf = NumberFormat.getInstance(ServletUtil.getUserLocale());
		// no max number of digits after decimal point
		nf.setMaximumFractionDigits(Integer.MAX_VALUE);
		// number string must not be rounded
		nf.setRoundingMode(RoundingMode.UNNECESSARY);

		LocaleTools localeTools = LocaleTools.getInstance();
		String localizeNumberString = localeTools.localizeNumberString(pValue, nf);

		return localizeNumberString;
  }
}
