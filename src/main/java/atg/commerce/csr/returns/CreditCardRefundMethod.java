package atg.commerce.csr.returns;

import atg.commerce.order.CreditCard;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroupNotFoundException;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;

/**
 * This class is responsible for storing information about a refund from a credit card
 * 
 *
 */
public class CreditCardRefundMethod extends RefundMethod {

	public static String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/CreditCardRefundMethod.java#2 $$Change: 890057 $";
		
	/** The credit card */
	CreditCard mCreditCard;
	
	/** @beaninfo description: the credit card */
	protected void setCreditCard(CreditCard pCreditCard) {
		mCreditCard = pCreditCard;		
	}

	/** @beaninfo description: the credit card */
	public CreditCard getCreditCard() {
		return mCreditCard;		
	}

	// --------------------------------
	// Methods
	// --------------------------------



	////////////////////////////////////////////////////////////
	// CONSTRUCTION
	///////////////////////////////////////////////////////////
	/**
	 * Constructor with no credit card
	 */
	public CreditCardRefundMethod() {
		this(null, 0.0);
	}
	
	/**
	 * Constructor with credit card
	 */
	public CreditCardRefundMethod(CreditCard pCreditCard) {
		this(pCreditCard, 0.0);
	}
	
	/**
	 * Convenience to allow comparison of classes internal to the ReturnRequest
	 * with externally held classes
	 * @param pType the refund type
	 */
	public CreditCardRefundMethod(String pType) {
		// The given type overrides the "creditCard" type set by the delegated constructor, so
		// these two lines must stay in this order.
		this(null, 0.0);
		mRefundType = pType;
	}
	
	/**
	 * Constructor
	 */
	public CreditCardRefundMethod(CreditCard pCreditCard, double pAmount) {
		// Every other constructor ends here, so new instances have type "creditCard" unless a
		// caller changes it afterwards.
		mRefundType = "creditCard";
		mCreditCard = pCreditCard;
		mAmount = pAmount;
	}
	
	/**
	 * Return the last four digits of the credit card number as a string
	 */
	public String getCreditCardSuffix() {
		CreditCard creditCard = getCreditCard();
		if (creditCard == null) {
			return null;
		}
		String ccNumber = creditCard.getCreditCardNumber();
		if (ccNumber == null) {
			return null;
		}
		// Numbers shorter than four characters are returned whole. For example, "123" gives "123",
		// while "12345678" gives "5678".
		if (ccNumber.length() < 4) {
			return ccNumber;
		}
		return ccNumber.substring(ccNumber.length() - 4);
	}
	
	/**
	 * Get an instance of CreditCardRefundMethod.
	 * @param pCreditCard the credit card
	 * @return a new refund method for the credit card
	 */
	public static CreditCardRefundMethod getInstance(CreditCard pCreditCard) {
		return new CreditCardRefundMethod(pCreditCard);
	}
	
	/**
	 * Get an instance of CreditCardRefundMethod.
	 */
	public static CreditCardRefundMethod getInstance() {
		return new CreditCardRefundMethod();
	}
	
	////////////////////////////////////////////////////////////
	// INHERITED METHODS FROM REFUNDMETHOD
	///////////////////////////////////////////////////////////
	/**
	 * This method loads the refund method from the repository
	 */
	public void loadRefundMethod(RepositoryItem pSource, Order pOrder) throws ReturnException {
		super.loadRefundMethod(pSource, pOrder);
		
		ReturnTools rtools = ReturnTools.getReturnTools();
		
		// Get the payment group
		String paymentGroupId = (String) pSource.getPropertyValue(rtools.getPaymentGroupIdPropertyName());
		// Without a stored payment group id, the credit card is left as it was. That is null for
		// instances built without one.
		if (paymentGroupId != null) {
			try {
				// The payment group must be a CreditCard. Lookup failures are rethrown as
				// ReturnException.
				CreditCard creditCard = (CreditCard) pOrder.getPaymentGroup(paymentGroupId);
				setCreditCard(creditCard);
			}
			catch (PaymentGroupNotFoundException ex) {
				throw new ReturnException(ex);			
			}
			catch (InvalidParameterException ex) {
				throw new ReturnException(ex);			
			}
		}
	}
	
	/**
	 * Save the refund method properties, including the credit card's payment group id,
	 * into the repository item
	 */
	public void saveRefundMethod(MutableRepositoryItem pDestination) throws ReturnException {
		super.saveRefundMethod(pDestination);
		
		ReturnTools rtools = ReturnTools.getReturnTools();

		// Requires a credit card to be set. Its id is stored under the same property name that
		// loadRefundMethod reads back.
		pDestination.setPropertyValue(rtools.getPaymentGroupIdPropertyName(), getCreditCard().getId());
	}

}
