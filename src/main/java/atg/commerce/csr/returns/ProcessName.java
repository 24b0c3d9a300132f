package atg.commerce.csr.returns;

/**
 * ProcessName is used to specify the name of the process that needs to be run
 * during return processing. ProcessName can be one of the following types,
 * Return, Exchange, Other1, Other2, Other3.
 */
public enum ProcessName {

	/**
	 * Reordering these constants changes their ordinal and compareTo results for any code that
	 * relies on them.
	 */
	Return, Exchange, Other1, Other2, Other3;

	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ProcessName.java#2 $$Change: 890057 $";
}
