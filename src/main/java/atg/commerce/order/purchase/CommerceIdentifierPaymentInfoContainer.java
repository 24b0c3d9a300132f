package atg.commerce.order.purchase;

import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds, for each order object id, the CommerceIdentifierPaymentInfos that say how it is paid.
 */
public class CommerceIdentifierPaymentInfoContainer extends GenericService {

  private Map mCommerceIdentifierPaymentInfoMap = new HashMap();

  /** The payment infos by order object id */
  public Map getCommerceIdentifierPaymentInfoMap() {
    return mCommerceIdentifierPaymentInfoMap;
  }

  /** The payment infos of the order object; an empty list when there are none */
  public List getCommerceIdentifierPaymentInfos(String pCommerceIdentifierId) {
    List infos = (List) mCommerceIdentifierPaymentInfoMap.get(pCommerceIdentifierId);
    return (infos == null) ? new ArrayList() : infos;
  }

  /** Adds a payment info of the order object */
  public void addCommerceIdentifierPaymentInfo(String pCommerceIdentifierId,
                                               CommerceIdentifierPaymentInfo pInfo)
  {
    List infos = (List) mCommerceIdentifierPaymentInfoMap.get(pCommerceIdentifierId);
    if (infos == null) {
      infos = new ArrayList();
      mCommerceIdentifierPaymentInfoMap.put(pCommerceIdentifierId, infos);
    }
    infos.add(pInfo);
  }

  /** Removes every payment info */
  public void removeAllCommerceIdentifierPaymentInfos() {
    mCommerceIdentifierPaymentInfoMap.clear();
  }
}
