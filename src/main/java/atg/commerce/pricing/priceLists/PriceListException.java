package atg.commerce.pricing.priceLists;

import atg.commerce.CommerceException;

/**
 *
 * An exception object which signifies and transports information about
 * a Price List Exception.
 *
 **/

public class PriceListException extends CommerceException {
    /** Class version string */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/PriceListException.java#2 $$Change: 890057 $";

    //--------------------------------------------------
    // constructor
    //--------------------------------------------------

    public PriceListException () {
    }

    //--------------------------------------------------
    // constructor
    //--------------------------------------------------

    /**
     * Constructs up a new PriceListException with a message code.
     * @param pStr Exception message to be generated
     **/
    public PriceListException(String pStr) {
	// PriceDroplet passes a localized message here when neither product nor sku is given.
	super(pStr);
    }

    //--------------------------------------------------
    // constructor
    //--------------------------------------------------

  /**
   * Constructs a new PriceListException with attached pSourceException.
   * @param pSourceException Exception to be logged as attached source exception
   **/
    public PriceListException(Throwable pSourceException) {
	// Wraps a lower-level failure, so callers that catch PriceListException still get the original
	// cause.
	super(pSourceException);
    }

    //--------------------------------------------------
    // constructor
    //--------------------------------------------------

  /**
   * Constructs a new PriceListException with parameter message and attached pSourceException.
   * @param pStr Exception message to be generated
   * @param pSourceException Exception to be logged as attached source exception
   **/
    public PriceListException(String pStr, Throwable pSourceException) {
	// Keeps both a price-list specific message and the original cause. Suited to rethrowing a
	// failure from a lookup without losing either.
	super(pStr, pSourceException);
    }

  }
