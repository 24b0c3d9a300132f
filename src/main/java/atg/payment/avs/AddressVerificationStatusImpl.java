package atg.payment.avs;

import atg.payment.PaymentStatusImpl;

import java.util.Date;

/**
 *  This is the generic address verification status implementation which properties are
 *  common to all address verification processors.
 */
public class AddressVerificationStatusImpl extends PaymentStatusImpl 
implements AddressVerificationStatus {
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/payment/avs/AddressVerificationStatusImpl.java#2 $$Change: 890057 $";

  /**
   *   Default constructor
   */
  public AddressVerificationStatusImpl() {
  } 

  /**
   *   Creates a populated instance
   */
  public
    AddressVerificationStatusImpl( String  pTransactionId,
                                   boolean pTransactionSuccess,
                                   String  pErrorMessage,
                                   Date    pTransactionTimestamp )
  {
    // An address verification has no money amount, so 0.0 is passed. setAmount can still change it
    // afterwards.
    super( pTransactionId,
           0.0,
           pTransactionSuccess,
           pErrorMessage,
           pTransactionTimestamp );
  }
} // AddressVerificationStatusImpl
