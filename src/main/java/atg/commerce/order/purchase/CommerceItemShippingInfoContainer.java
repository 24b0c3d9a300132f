package atg.commerce.order.purchase;

import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds, for each commerce item id, the infos that say how its quantities are shipped.
 */
public class CommerceItemShippingInfoContainer extends GenericService {

  private Map mCommerceItemShippingInfoMap = new HashMap();

  /** The shipping infos by commerce item id */
  public Map getCommerceItemShippingInfoMap() {
    return mCommerceItemShippingInfoMap;
  }

  /** The shipping infos of the commerce item; an empty list when there are none */
  public List getCommerceItemShippingInfos(String pCommerceItemId) {
    List infos = (List) mCommerceItemShippingInfoMap.get(pCommerceItemId);
    return (infos == null) ? new ArrayList() : infos;
  }

  /** Adds a shipping info of the commerce item */
  public void addCommerceItemShippingInfo(String pCommerceItemId,
                                               Object pInfo)
  {
    List infos = (List) mCommerceItemShippingInfoMap.get(pCommerceItemId);
    if (infos == null) {
      infos = new ArrayList();
      mCommerceItemShippingInfoMap.put(pCommerceItemId, infos);
    }
    infos.add(pInfo);
  }

  /** Removes every shipping info */
  public void removeAllCommerceItemShippingInfos() {
    mCommerceItemShippingInfoMap.clear();
  }
}
