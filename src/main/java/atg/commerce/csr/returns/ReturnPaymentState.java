package atg.commerce.csr.returns;

/**
 * Define possible payment states for the return
 * 
 * 
 */
public enum ReturnPaymentState {
	
	None, Refund, Due, Other1, Other2, Other3;

	/** Class version string */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnPaymentState.java#2 $$Change: 890057 $";
}
