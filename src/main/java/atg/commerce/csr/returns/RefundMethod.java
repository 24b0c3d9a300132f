package atg.commerce.csr.returns;

import atg.commerce.order.Order;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.io.Serializable;

//--------------------------------------------------------------------------------
/**
 * This class describes a particular refund method. It serves as a base class, on
 * top of which other refund methods can be designed.
 *
 */

public class RefundMethod implements Serializable
{
  //----------------------------------------
  // constants
  //----------------------------------------

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/RefundMethod.java#2 $$Change: 890057 $";

  private static final long serialVersionUID = -3213850524519141743L;

  /** constants for max refund types */
  public static final int NO_LIMIT = -1;

  /**
   * Refund type strings. The no-argument constructor uses STORE_CREDIT_TYPE.
   */
  public static final String CREDIT_CARD_TYPE  = "creditCard";
  public static final String STORE_CREDIT_TYPE = "storeCredit";

  public static final String UNKNOWN_TYPE = "Unknown";

  public static final String RETURN_MANAGER_PATH =
    "/atg/commerce/custsvc/returns/ReturnManager";

  //------------------------------------
  // property: Amount
  double mAmount;

  /**
   * Set Amount
   */
  public void setAmount(double pAmount)
  {
    mAmount = pAmount;
  }

  /**
   * Get Amount
   */
  public double getAmount()
  {
    return mAmount;
  }

  //------------------------------------
  // property: RefundType

  String mRefundType;

  /**
   * Set RefundType. This type is dependent upon the particular sub-class of this refund method, 
   * such as credit card refund, store credit refund, and the like.
   */
  public void setRefundType(String pRefundType)
  {
    mRefundType = pRefundType;
  }
  
  
  /**
   * Get RefundType
   */
  public String getRefundType()
  {
    return mRefundType;
  }
  
  
  /**
   * Default constructor.
   */
  public RefundMethod()
  {
    // A default refund method is store credit for 0.0, which is what getInstance returns.
    this(STORE_CREDIT_TYPE, 0.0);
  }

  /**
   * Constructor with type
   */
  public RefundMethod(String pRefundType)
  {
    this(pRefundType, 0.0);
  }

  /**
   * Constructor with type and amount
   */
  public RefundMethod(String pRefundType, double pAmount)
  {
    mRefundType = pRefundType;
    mAmount     = pAmount;
  }

  /**
   * getReturnManager - returns the ReturnManager for the pipeline chain
   * to process requests.
   */
  public ReturnManager getReturnManager()
  {
    // we assume that the Returnmanager has been instantiated

    ReturnManager rm = null;
    // Outside a request thread there is no request, and this method returns null. Callers must
    // handle a null ReturnManager.
    DynamoHttpServletRequest req = ServletUtil.getCurrentRequest();
    if (req != null) {
      rm =
          (ReturnManager) ServletUtil.getCurrentRequest().
          resolveName(RETURN_MANAGER_PATH);
    }
    return rm;
  }

  /**
   * getInstance returns a new instance of this class, which can be filled with data
   * and then added to the refund method request
   */
  public static RefundMethod getInstance()
  {
    return new RefundMethod();
  }

  //------------------------------------------
  // property MaximumRefundAmount
  protected double mMaximumRefundAmount = -1.00;
  
  /**
   * Get MaximumRefundAmount
   */
  public double getMaximumRefundAmount()
  {
    // Starts at -1.00, equal to NO_LIMIT, so no maximum applies until it is set.
    return mMaximumRefundAmount;
  }
  
  /*** 
   * Set MaximumRefundAmount
   */
  public void setMaximumRefundAmount(double pMaximumRefundAmount)
  {
    mMaximumRefundAmount = pMaximumRefundAmount;
  }

  /**
   * loadRefundMethod loads the refund mthod from the repository.
   * It is expected that the order objects will be used, in case
   * the refundMethod is to display the credit cards, or verify
   * that all payments were made with credit cards whose sum exceeds
   * the total refundable amount.
   */
  public void loadRefundMethod(RepositoryItem pSource, Order pOrder)
    throws ReturnException
  {
    ReturnTools rtools = ReturnTools.getReturnTools();

    // The amount property must hold a non-null Double. A null value throws NullPointerException,
    // and another type throws ClassCastException.
    double amount =
      ((Double)pSource.getPropertyValue(rtools.getAmountPropertyName())).
      doubleValue();
    setAmount(amount);
  }

    /**
     * saveRefundMethod saves the refund method to the given repository item.
     */
    public void saveRefundMethod(MutableRepositoryItem pDestination)
    throws ReturnException
    {
      ReturnTools rtools = ReturnTools.getReturnTools();

      // Stored as a Double under the same property name loadRefundMethod reads, so a save followed
      // by a load returns the same amount.
      pDestination.setPropertyValue(
        rtools.getAmountPropertyName(), new Double(getAmount()));
    }
}
