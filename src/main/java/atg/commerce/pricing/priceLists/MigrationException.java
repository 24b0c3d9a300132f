package atg.commerce.pricing.priceLists;

import atg.commerce.CommerceException;

/**
 * Checked exception in the price list package. Each constructor only forwards to
 * CommerceException, so message and cause behave as they do there.
 */
public class MigrationException extends CommerceException {

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/MigrationException.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Creates a new <code>MigrationException</code> instance with null
   * message.
   */
  public MigrationException() {
  }

  //-------------------------------------
  /**
   * Creates a new <code>MigrationException</code> instance with the 
   * specified detail message.
   *
   * @param pStr the detail message
   */
  public MigrationException(String pStr) {
    super(pStr);
  }

  //-------------------------------------
  /**
   * Creates a new <code>MigrationException</code> instance with the
   * given exception.
   *
   * @param pSourceException the originating exception
   */
  public MigrationException(Throwable pSourceException) {
    super(pSourceException);
  }

  //-------------------------------------
  /**
   * Creates a new <code>MigrationException</code> instance with the
   * specified detail message and originating exception.
   *
   * @param pStr the detail message
   * @param pSourceException the originating exception
   */
  public MigrationException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }

} // MigrationException
