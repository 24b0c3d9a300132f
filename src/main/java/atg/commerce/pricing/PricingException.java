package atg.commerce.pricing;

import atg.commerce.CommerceException;

/**
 * Thrown when an error is encountered during pricing.
 */
public class PricingException
  extends CommerceException
{
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingException.java#2 $$Change: 890057 $";

  /**
   * Constructs an PricingException.
   */
  public PricingException() {
    super();
  }
	
  /**
   * Constructs an PricingException with the specified detail message.
   *
   * @param pStr detail message
   */
  public PricingException(String pStr) {
    super(pStr);
  }

  /**
   * Constructs an PricingException with the exception that triggered it.
   *
   * @param pSourceException exception triggering factory exception
   */
  public PricingException(Throwable pSourceException) {
    // Wraps the underlying failure so pricing callers can catch one checked type while keeping the
    // cause.
    super(pSourceException);
  }
	
  /**
   * Constructs a PricingException with the specified detail message and
   * the exception that triggered it.
   *
   * @param pStr detail message
   * @param pSourceException exception triggering factory exception
   */
  public PricingException(String pStr, Throwable pSourceException) {
    // Keeps both a pricing-specific message and the triggering cause.
    super(pStr, pSourceException);
  }

}
