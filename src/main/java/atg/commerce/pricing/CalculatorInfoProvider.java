package atg.commerce.pricing;

/**
 * A CalculatorInfoProvider provides information on the calculator it
 * describes, in the form of a CalculatorInfo.
 */
public interface CalculatorInfoProvider {
	/**
	 * Class version
	 */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/CalculatorInfoProvider.java#2 $$Change: 890057 $";

/**
 * Obtains the information for the Calculator Type (e.g. bulk) that the provider supports.
 * @return - CalculatorInfo
**/
public CalculatorInfo getCalculatorInfo();

}
