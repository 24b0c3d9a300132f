package atg.commerce.csr.returns;

import atg.commerce.order.CreditCard;
import atg.userprofiling.address.AddressTools;

import java.beans.IntrospectionException;

/**
 * Special copier to copy credit card objects. In addition to the payment
 * group properties copied by the superclass, the billing address is copied.
 * 
 */
public class CreditCardCopier
	extends PaymentGroupCopier 
{

	public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/CreditCardCopier.java#2 $$Change: 890057 $";
	
	/**
	 * A constructor
	 */
	public CreditCardCopier() {
		super();
	}
	
	/**
	 * Copy other properties out side of PaymentGroup
	 */
	public Object copy(Object pSrcObject, Object pDestinationObject)
		throws CopierException 
	{
		// The superclass result replaces the destination. If it is null, the address copy is
		// skipped and null is returned.
		pDestinationObject = super.copy(pSrcObject, pDestinationObject);
		
		if (pSrcObject != null && pDestinationObject != null) {
			try {
				// Copies into the destination's existing billing address object rather than
				// replacing it. Both arguments must be CreditCard instances.
				AddressTools.copyAddress(
					((CreditCard)pSrcObject).getBillingAddress(),
					((CreditCard)pDestinationObject).getBillingAddress()
				);
			}
			catch (IntrospectionException ex) {
				throw new CopierException(ex);
			}
		}
		
		return pDestinationObject;
	}

}
