package atg.commerce.order.purchase;

import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds, for each order object id (commerce item, shipping group, order), the
 * CommerceIdentifierCostCenters that say which cost centers it is charged to.
 */
public class CommerceIdentifierCostCenterContainer extends GenericService {

  private Map mCommerceIdentifierCostCenterMap = new LinkedHashMap();

  /** The cost center infos by order object id */
  public Map getCommerceIdentifierCostCenterMap() {
    return mCommerceIdentifierCostCenterMap;
  }

  /** The cost center infos of the order object; an empty list when there are none */
  public List getCommerceIdentifierCostCenters(String pCommerceIdentifierId) {
    List infos = (List) mCommerceIdentifierCostCenterMap.get(pCommerceIdentifierId);
    return (infos == null) ? new ArrayList() : infos;
  }

  /** Adds a cost center info of the order object */
  public void addCommerceIdentifierCostCenter(String pCommerceIdentifierId,
                                              CommerceIdentifierCostCenter pInfo)
  {
    List infos = (List) mCommerceIdentifierCostCenterMap.get(pCommerceIdentifierId);
    if (infos == null) {
      infos = new ArrayList();
      mCommerceIdentifierCostCenterMap.put(pCommerceIdentifierId, infos);
    }
    infos.add(pInfo);
  }

  /** Removes every cost center info */
  public void removeAllCommerceIdentifierCostCenters() {
    mCommerceIdentifierCostCenterMap.clear();
  }
}
