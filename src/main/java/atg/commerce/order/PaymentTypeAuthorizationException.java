/*
 * Exception type for failures during payment type authorization; each of its four constructors
 * only forwards its arguments to the matching CommerceException constructor.
 */
package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * This exception signals a problem while doing a payment type authorization
 **/
public class PaymentTypeAuthorizationException extends CommerceException {

    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/PaymentTypeAuthorizationException.java#2 $$Change: 890057 $";

 
    //-----------------------------------
    // CONSTRUCTOR 
    //-----------------------------------
    public PaymentTypeAuthorizationException() {
        super();
    }

    public PaymentTypeAuthorizationException(String pStr) { 
        super(pStr); 
    }  

    public PaymentTypeAuthorizationException(Throwable pSourceException) { 
        super(pSourceException);
    }

    /**
     * The forms taking a Throwable pass the originating exception up to CommerceException,
     * together with a message or on its own.
     */
    public PaymentTypeAuthorizationException(String pStr, Throwable pSourceException) { 
        super(pStr, pSourceException);
    }
  
 
}
