package atg.commerce.order.abandoned;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.repository.RepositoryItem;

/**
 * This is a JMS message that
 * is used to determine if an order has been abandoned.
 *
 */
public class TransientOrderEvent
       extends CommerceMessageImpl
{
  // ---------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/TransientOrderEvent.java#2 $$Change: 890057 $";
  // ---------------------------------------

  //-------------------------------------
  // Constants
  //-------------------------------------
  public static final String TYPE = "atg.commerce.order.abandoned.TransientOrderEvent";


  //-------------------------------------
  // Member variables
  //-------------------------------------
  String mOrderId;
  RepositoryItem mProfile;
  double mAmount;
  String mCurrencyCode;
  int mSubmitted;

  //-------------------------------------
  // Constructors
  //-------------------------------------

  /**
   * Constructor that takes no args
   */
  public TransientOrderEvent()
  {
    super();
  }

  /**
   * Constructor that takes in some initial values.
   */
  public TransientOrderEvent(RepositoryItem pProfile,
                             String pOrderId,
                             double pAmount,
                             String pCurrencyCode,
                             int pSubmitted)
  {
    setProfile(pProfile);
    setOrderId(pOrderId);
    setAmount(pAmount);
    setCurrencyCode(pCurrencyCode);
    setSubmitted(pSubmitted);
  }

  //-------------------------------------
  // Properties
  //-------------------------------------

  //--------------------------------
  // orderId
  //--------------------------------
  public void setOrderId(String pOrderId) {
    mOrderId = pOrderId;
  }

  public String getOrderId() {
    return mOrderId;
  }

  //--------------------------------
  // profile
  //--------------------------------
  public void setProfile(RepositoryItem pProfile) {
    mProfile = pProfile;
  }

  public RepositoryItem getProfile() {
    return mProfile;
  }

  //--------------------------------
  // amount
  //--------------------------------
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

  public double getAmount() {
    return mAmount;
  }

  //--------------------------------
  // currencyCode
  //--------------------------------
  public void setCurrencyCode(String pCurrencyCode) {
    mCurrencyCode = pCurrencyCode;
  }

  public String getCurrencyCode() {
    return mCurrencyCode;
  }

  //--------------------------------
  // submitted
  //--------------------------------
  public void setSubmitted(int pSubmitted) {
    mSubmitted = pSubmitted;
  }

  public int getSubmitted() {
    return mSubmitted;
  }

  /**
   * The type of event that occurred with respect to the order.
   */
  String mType = TYPE;
  
  public void setType(String pType) {
    mType = pType;
  }

  /**
   * Implementation of the getType method defined in
   * CommerceMessageImpl.
   */
  @Override
  public String getType()
  {
    return mType;
  }

  // ---------------------------------------
  /**
   * Returns the subject object.  
   *
   * @return The subject object.
   **/
  public RepositoryItem getSubject() {
    return mProfile;
  }


  /**
   * This method returns the object as a String
   *
   * @return Object as String
   **/
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("TransientOrderEvent message");
    sb.append("\n");
    sb.append("Order ID = " + getOrderId() + "\n");
    sb.append("Amount = " + getAmount() + "\n");
    sb.append("Currency code = " + getCurrencyCode() + "\n");
    sb.append("Submitted = " + getSubmitted() + "\n");
    return sb.toString();
  }

  // end of class
}
