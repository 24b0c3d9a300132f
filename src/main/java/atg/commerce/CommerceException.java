package atg.commerce;

import atg.core.exception.ContainerException;

/**
 * CommerceException is the indicator for any exceptions that occur within
 *   the Customer Commerce application.
 * <BR>
 * Subclasses of this class can be created for specific uses/circumstances.
 */

public class CommerceException extends ContainerException {
    //---------------------------------------
    //static members
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/CommerceException.java#2 $$Change: 890057 $";
    
    //---------------------------------------

    /**
     * Constructs a new CommerceException with no associated message  and
     *   no SourceException.
     */
    public CommerceException()
    {
      // All four constructors only pass their arguments to ContainerException; this class adds no
      // state. Catching CommerceException therefore also catches CommercePipelineException and
      // IncompatibleSitesException, which extend it.
      super();
    } // end of CommerceException()


    /**
     * Constructs a new CommerceException with the specified message and
     *   no SourceException.
     */
    public CommerceException(String pStr)
    {
      super(pStr);
    } // end of CommerceException(String)


    /**
     * Constructs a new CommerceException with no message and
     *   the specified SourceException.
     */
    public CommerceException(Throwable pSourceException)
    {
      super(pSourceException);
    } // end of CommerceException(Throwable)


    /**
     * Constructs a new CommerceException with the specified message and
     *   the specified SourceException.
     */
    public CommerceException(String pStr, Throwable pSourceException)
    {
      // Both the message and the cause are handed on unchanged, so getMessage and getCause behave
      // as ContainerException defines them.
      super(pStr, pSourceException);
    } // end of CommerceException(String, Throwable)


} // end of CommerceException
