package atg.commerce.csr.returns;

import atg.core.exception.ContainerException;

/**
 * This class represents exceptions that may occur during the copying of
 * the data from one object to another.
 *
 */
public class CopierException extends ContainerException {
	/**
	 * Thrown by copiers when a value cannot be transferred from one object to another. The
	 * constructors that take a cause keep the original failure attached.
	 */
	public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/CopierException.java#2 $$Change: 890057 $";

    /**
     * Constructs a new <code>CopierException</code>
     */
    public CopierException() {
        super();
    }


    /**
     * Constructor taking a string argument which will be the error message.
     * @param pMessage the error message
     */
    public CopierException(String pMessage) {
        super(pMessage);
    }

    /**
     * Constructs a new <code>CopierException</code> with the provided error
     * message and the exception(throwable) that caused it.
     *
     * @param pMsg the error message
     * @param pException the exception that caused this exception to be thrown
     */
    public CopierException(String pMsg, Throwable pException) {
        // Use this when a lower-level failure, such as an introspection error, should surface with
        // both its message and its cause intact.
        super(pMsg, pException);
    }


    /**
     * Constructor taking a Throwable argument. The Throwable argument will be
     * the cause of the exception.
     * @param pException the exception that caused this exception to be thrown
     */
    public CopierException(Throwable pException) {
        super(pException);
    }
    
}
