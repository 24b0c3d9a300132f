/*
 * Exception type that adds nothing to CommerceException: each of its four constructors passes its
 * message, its cause, or both straight to the matching superclass constructor.
 */
package atg.commerce.catalog.custom;

import atg.commerce.CommerceException;

public class CatalogLoopException extends CommerceException {
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CatalogLoopException.java#2 $$Change: 890057 $";

	public CatalogLoopException() {
		super();
	}

	public CatalogLoopException(String pStr) {
		super(pStr);
	}

	public CatalogLoopException(Throwable pSourceException) {
		super(pSourceException);
	}

	public CatalogLoopException(String pStr, Throwable pSourceException) {
		super(pStr, pSourceException);
	}
}
