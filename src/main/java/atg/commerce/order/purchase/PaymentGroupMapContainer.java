package atg.commerce.order.purchase;

import atg.commerce.order.PaymentGroup;
import atg.nucleus.GenericService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the payment groups a user may pay with during the purchase process, by name, with the
 * name of the default one.
 */
public class PaymentGroupMapContainer extends GenericService {

  private Map mPaymentGroupMap = new LinkedHashMap();

  /** The payment groups by name */
  public Map getPaymentGroupMap() {
    return mPaymentGroupMap;
  }

  /** The names of the payment groups */
  public Set getPaymentGroupNames() {
    return mPaymentGroupMap.keySet();
  }

  /** The payment group of the name; null when there is none */
  public PaymentGroup getPaymentGroup(String pPaymentGroupName) {
    return (PaymentGroup) mPaymentGroupMap.get(pPaymentGroupName);
  }

  /** Adds the payment group under the name, replacing the one of that name */
  public void addPaymentGroup(String pPaymentGroupName, PaymentGroup pPaymentGroup) {
    mPaymentGroupMap.put(pPaymentGroupName, pPaymentGroup);
  }

  /** Removes the payment group of the name */
  public void removePaymentGroup(String pPaymentGroupName) {
    mPaymentGroupMap.remove(pPaymentGroupName);
    if (pPaymentGroupName != null && pPaymentGroupName.equals(mDefaultPaymentGroupName))
      mDefaultPaymentGroupName = null;
  }

  /** Removes every payment group */
  public void removeAllPaymentGroups() {
    mPaymentGroupMap.clear();
    mDefaultPaymentGroupName = null;
  }

  //-------------------------------------
  // property: defaultPaymentGroupName
  private String mDefaultPaymentGroupName;

  public String getDefaultPaymentGroupName() {
    return mDefaultPaymentGroupName;
  }

  public void setDefaultPaymentGroupName(String pDefaultPaymentGroupName) {
    mDefaultPaymentGroupName = pDefaultPaymentGroupName;
  }
}
