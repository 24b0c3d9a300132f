package atg.commerce;

/**
 * <b>IncompatibleSitesException</b> indicates that a site is incompatible
 * with another site.
 */
public class IncompatibleSitesException extends CommerceException {
  
  //-------------------------------------
  // Constants

  /** Static class version string */
  
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/IncompatibleSitesException.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Constructors
  
  /**
   * Constructs a new IncompatibleSitesException with no associated message and
   * no SourceException.
   */
  public IncompatibleSitesException() {
    // Adds no state of its own. Every constructor passes straight through to CommerceException, so
    // this exception can be caught as a CommerceException.
    super();
  }

  /**
   * Constructs a new IncompatibleSitesException with the specified message and
   * no SourceException.
   * @param pStr the message string
   */
  public IncompatibleSitesException(String pStr) {
    super(pStr);
  }

  /**
   * Constructs a new IncompatibleSitesException with no message and
   * the specified SourceException.
   * @param pSourceException a Throwable object
   */
  public IncompatibleSitesException(Throwable pSourceException) {
    super(pSourceException);
  }

  /**
   * Constructs a new IncompatibleSitesException with the specified message and
   * the specified SourceException.
   */
  public IncompatibleSitesException(String pStr, Throwable pSourceException) {
    // The message and cause are kept exactly as given.
    super(pStr, pSourceException);
  }
  
} // end class
