package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * A CommerceException subtype. Each constructor only passes its arguments to the matching
 * superclass constructor, so the message and cause behave exactly as in CommerceException.
 */
public class PaymentGroupNotFoundException extends CommerceException
{
    //-------------------------------------
      /**
       * Class version string.
       */

  /**
   * Constructs a PaymentGroupNotFoundException with no detail message.
   */
  public PaymentGroupNotFoundException() {
    super();
  }

    /**
     * Constructs a PaymentGroupNotFoundException with the specified detail message.
     *
     * @param pStr The detail message.
     */
    public PaymentGroupNotFoundException(String pStr)
    {
        super(pStr);
    }

    /**
     * Constructs a PaymentGroupNotFoundException given a source exception.
     *
     * @param pSourceException the source exception.
     */
    public PaymentGroupNotFoundException(Throwable pSourceException)
    {
        super(pSourceException);
    }

    /**
     * Constructs a PaymentGroupNotFoundException with the specified detail message
     * and a source exception.
     *
     * @param pStr The detail message.
     * @param pSourceException the source exception.
     */
    public PaymentGroupNotFoundException(String pStr, Throwable pSourceException)
    {
        super(pStr, pSourceException);
    }
}
