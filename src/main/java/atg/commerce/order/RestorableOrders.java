package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.RepositoryItem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.transaction.TransactionManager;

//-------------------------------------
/**
 * Serializable facade to the current and saved orders of an
 * OrderHolder and the id of its profile.
 *
 */
public class RestorableOrders implements Serializable {

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/RestorableOrders.java#2 $$Change: 890057 $";

  //-------------------------------------
  /** OrderHolder component for this purchase process */
  private transient OrderHolder mOrderHolder = null;

  /**
   * Remember the profile.
   * This is needed for future writeObject calls.
   */
  private transient RepositoryItem mProfile = null;

  /**
   * A cache of the current order.
   */
  private transient Order mCurrentOrder = null;

  /**
   * A cache of the saved orders.
   */
  private transient Collection mSavedOrders = null;


  //-------------------------------------
  private transient String mProfileId;

  /**
   * An explicit id takes precedence over the one derived from the profile; readObject sets it.
   */
  public void setProfileId(String pProfileId) {
    mProfileId = pProfileId;
  }

  public String getProfileId() {
    if (mProfileId != null) {
      return mProfileId;
    }
    else if (   mOrderHolder == null || !mOrderHolder.isPersistOrders()
             || mProfile == null || mProfile.isTransient() )
    {
      return null;
    }
    else {
      return mProfile.getRepositoryId();
    }
  }


  //-------------------------------------
  private transient Order mCurrent;

  public void setCurrent(Order pCurrent) {
    mCurrent = pCurrent;
  }

  public Order getCurrent() {
    if (mCurrent != null) {
      return mCurrent;
    // A RestorableOrders is not related to a profile
    // but it does contain an OrderHolder with an non-empty
    // Order or Collection.
    } else if (    getProfileId() == null
                && mOrderHolder != null
                && ! mOrderHolder.isCurrentEmpty()
    ) {
      return mOrderHolder.getCurrent();
    } else {
      return null;
    }
  }


  //-------------------------------------
  private transient Collection mSaved = null;

  public void setSaved(Collection pSaved) {
    mSaved = pSaved;
  }

  public Collection getSaved() {
    if (mSaved != null) {
      return mSaved;
    // A RestorableOrders is not related to a profile
    // but it does contain an OrderHolder with an non-empty
    // Order or Collection.
    } else if (    getProfileId() == null
                && mOrderHolder != null
                && ! mOrderHolder.isSavedEmpty()
              ){
      return mOrderHolder.getSaved();
    } else {
      return null;
    }
  }

  //--------------------------------------------------------------------------
  //--------------------------------------------------------------------------

  /**
   * Indicates whether CVV numbers of shopping cart and saved carts
   * will be kept in session. Default false.
   */
  boolean mEnableCVVNumberSessionBackup = false;

  public boolean isEnableCVVNumberSessionBackup() {
    return mEnableCVVNumberSessionBackup;
  }

  public void setEnableCVVNumberSessionBackup(boolean pEnableCVVNumberSessionBackup) {
    mEnableCVVNumberSessionBackup = pEnableCVVNumberSessionBackup;
  }

  //--------------------------------------------------------------------------
  //--------------------------------------------------------------------------

  /**
   * A RestorableOrders is serializable so it can be placed in the session.
   *
   * @param pHolder a <code>OrderHolder</code>
   * @param pProfile a <code>RepositoryItem</code>
   * @beaninfo description: A RestorableOrders is a facade to an orderholder.
   */
  public RestorableOrders(OrderHolder pHolder, RepositoryItem pProfile) {
    mOrderHolder = pHolder;
    mProfile = pProfile;
  }

  //-------------------------------------
  /**
   * A RestorableOrders is serializable so it can be placed in the session.
   *
   * @param pHolder a <code>OrderHolder</code>
   * @param pProfile a <code>RepositoryItem</code>
   * @param pEnableCVVNumberSessionBackup whether CVV numbers are kept when serialized
   * @beaninfo description: A RestorableOrders is a facade to an orderholder.
   */
  public RestorableOrders(OrderHolder pHolder, RepositoryItem pProfile, Boolean pEnableCVVNumberSessionBackup) {
    this (pHolder, pProfile);
    // Unboxes the argument, so a null Boolean throws NullPointerException.
    mEnableCVVNumberSessionBackup = pEnableCVVNumberSessionBackup;
  }

  //-------------------------------------
  public boolean equals(Object pObject) {
    if(pObject == null) { return false; }
    try
    {
      // Any non-RestorableOrders argument ends in ClassCastException and returns false.
      RestorableOrders relatedObject = (RestorableOrders)pObject;
      if( getProfileId() == null && relatedObject.getProfileId() != null ){ return false; }
      if( getProfileId() != null && !getProfileId().equals(relatedObject.getProfileId()) ){ return false; }
      if( getCurrent() == null && relatedObject.getCurrent() != null ){ return false; }
      if( getCurrent() != null && !getCurrent().equals(relatedObject.getCurrent()) ){ return false; }
      if( getSaved() == null && relatedObject.getSaved() != null ){ return false; }
      if( getSaved() != null && !getSaved().equals(relatedObject.getSaved()) ){ return false; }
      return true;
    } catch(ClassCastException exc)
    {
      return false;
    }
  }

  //-------------------------------------
  /**
   * Custom serialization code stores a profileID instead
   * of the profile itself, together with the current and saved orders
   * and, if enabled, their CVV numbers.
   */
  private void writeObject(ObjectOutputStream pStream)
       throws IOException
  {
    // Serialization runs inside a transaction when the holder supplies a manager. If begin fails,
    // writing continues without one.
    TransactionDemarcation td = new TransactionDemarcation();
    TransactionManager tm = null;
    if (mOrderHolder != null)
      tm = mOrderHolder.getTransactionManager();
    try
    {
      try
      {
        if (tm != null)
          td.begin(tm);
      } catch(TransactionDemarcationException exc)
      {
        // proceed without a transaction
      }

      // The write order of profile id, current orders and saved orders must match the read order
      // in readObject.
      pStream.writeObject(getProfileId());
      pStream.writeObject(getCurrent());
      pStream.writeObject(getSaved());

      // Making sure the CVV numbers are stored into the stream if
      // enableCVVNumberSessionBackup is set.
      if (mEnableCVVNumberSessionBackup) {
        // The flag is written only when enabled. Older streams and disabled backups end here,
        // which readObject detects through OptionalDataException.
        pStream.writeObject(mEnableCVVNumberSessionBackup);
        // Maps each order id to a map from credit-card payment group id to CVV.
        Map<String, Map<String, String>> orderCreditCardCVVMap = new HashMap<String, Map<String, String>>();
        addCVVNumbersToMap(getCurrent(), orderCreditCardCVVMap);
        if (getSaved() != null) {
          for (Object object : getSaved()) {
             Order order = (Order) object;
            addCVVNumbersToMap(order, orderCreditCardCVVMap);
          }
        }

        pStream.writeObject(orderCreditCardCVVMap);
      }
    } finally {
      try
      {
        // The transaction is ended only if a manager was available to begin one.
        if(tm != null)
          td.end();
      } catch(TransactionDemarcationException exc)
      {
        // nothing to end
      }
    }
  }

  /**
   * Orders with no credit-card payment groups get no entry in the map.
   */
  private void addCVVNumbersToMap(Order pOrder, Map<String, Map<String, String>> pOrderCreditCardCVVMap) {
    // if no order do nothing.
    if (pOrder == null) {
      return;
    }
    Map<String, String> creditCardIdToCVVMap = new HashMap<String, String>();
    List paymentGroups = pOrder.getPaymentGroups();
    if (paymentGroups != null) {
      for (Object object : paymentGroups) {
        PaymentGroup pg = (PaymentGroup) object;
        if (pg instanceof CreditCard) {
          creditCardIdToCVVMap.put(pg.getId(), ((CreditCard)pg).getCardVerificationNumber());
        }
      }
    }

    // add creditCartIdToCVvMap to pOrderCreditCardCVVMap if it isn't empty.
    // empty map means no CreditCards in order
    if (!creditCardIdToCVVMap.isEmpty()) {
      pOrderCreditCardCVVMap.put(pOrder.getId(), creditCardIdToCVVMap);
    }
  }

  //-------------------------------------
  /**
   * Custom serialization code reads the profileID, current and saved
   * orders and, if present, restores their CVV numbers.
   */
  private void readObject(ObjectInputStream pStream)
       throws IOException,
              ClassNotFoundException
  {
    // Reads must mirror writeObject's order exactly.
    String profileId = (String)pStream.readObject();
    setProfileId(profileId);
    Order current = (Order) pStream.readObject();
    setCurrent(current);
    Collection saved = (Collection) pStream.readObject();
    setSaved(saved);

        // Restore CVV numbers from the map stored in the stream.
      Boolean isEnableCVVNumberSessionBackup = null;
      try {
        // OptionalDataException here means the writer stored no flag, so CVV backup stays at its
        // default of false.
        isEnableCVVNumberSessionBackup = (Boolean) pStream.readObject();
      } catch (OptionalDataException exception) {
        // This stream doesn't have CVV numbers stored in it.
      }
      if (isEnableCVVNumberSessionBackup != null) {
        setEnableCVVNumberSessionBackup(isEnableCVVNumberSessionBackup);

        // A true flag means the CVV map is the next object in the stream.
        if (isEnableCVVNumberSessionBackup) {
          Map<String, Map<String, String>> orderCreditCardCVVMap = (Map<String, Map<String, String>>) pStream.readObject();
          if (orderCreditCardCVVMap != null) {
            restoreOrderPaymentGroupCVVNumbers(getCurrent(), orderCreditCardCVVMap);
            if (getSaved() != null) {
              for (Object object : getSaved()) {
                Order order = (Order) object;
                restoreOrderPaymentGroupCVVNumbers(order, orderCreditCardCVVMap);
              }
            }
          }
        }
      }
  }

  private void restoreOrderPaymentGroupCVVNumbers(Order order, Map<String, Map<String, String>> pOrderCreditCardCVVMap) {
    // Orders missing from the map are skipped.
    if (order == null || !pOrderCreditCardCVVMap.containsKey(order.getId())) return;
    Map<String, String> creditCardIdToCVVMap = pOrderCreditCardCVVMap.get(order.getId());
    for (Map.Entry<String, String> entry : creditCardIdToCVVMap.entrySet()) {
      try {
        // Assumes the id still refers to a CreditCard; a missing group throws CommerceException,
        // which is ignored.
        PaymentGroup pg = order.getPaymentGroup(entry.getKey());
        ((CreditCard)pg).setCardVerficationNumber(entry.getValue());
      } catch (CommerceException exception) {
        // If we couldn't find the payment group,
        // we couldn't do anything. Just skip it.
      }
    }
  }

  //-------------------------------------
  public String toString() {
    // Uses the getters, so the output may show orders taken from the holder rather than the
    // fields.
    StringBuilder sb = new StringBuilder("RestorableOrders[");

    sb.append("profileId=")
      .append(getProfileId())
      .append("; ");

    sb.append("current=")
      .append(getCurrent())
      .append("; ");

    sb.append("saved=")
      .append(getSaved());

    sb.append("]");

    return sb.toString();
  }
}   // RestorableOrders
