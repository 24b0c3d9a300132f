package atg.commerce.order.purchase;

import atg.commerce.order.CostCenter;
import atg.nucleus.GenericService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the cost centers a user may charge during the purchase process, by identifier, with the
 * identifier of the default one.
 */
public class CostCenterMapContainer extends GenericService {

  private Map mCostCenterMap = new LinkedHashMap();

  /** The cost centers by identifier */
  public Map getCostCenterMap() {
    return mCostCenterMap;
  }

  /** The identifiers of the cost centers */
  public Set getCostCenterNames() {
    return mCostCenterMap.keySet();
  }

  /** The cost center of the identifier; null when there is none */
  public CostCenter getCostCenter(String pCostCenterName) {
    return (CostCenter) mCostCenterMap.get(pCostCenterName);
  }

  /** Adds the cost center under the identifier, replacing the one of that identifier */
  public void addCostCenter(String pCostCenterName, CostCenter pCostCenter) {
    mCostCenterMap.put(pCostCenterName, pCostCenter);
  }

  /** Removes every cost center */
  public void removeAllCostCenters() {
    mCostCenterMap.clear();
    mDefaultCostCenterName = null;
  }

  //-------------------------------------
  // property: defaultCostCenterName
  private String mDefaultCostCenterName;

  public String getDefaultCostCenterName() {
    return mDefaultCostCenterName;
  }

  public void setDefaultCostCenterName(String pDefaultCostCenterName) {
    mDefaultCostCenterName = pDefaultCostCenterName;
  }
}
