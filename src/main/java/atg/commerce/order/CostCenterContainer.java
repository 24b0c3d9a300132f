/*
 * Declares a serializable container of cost centers that callers can list, count, look up or
 * remove by id, and add at the end or at a chosen position.
 */
package atg.commerce.order;

import java.io.Serializable;
import java.util.List;

/**
 * The CostCenterContainer interface is a container for CostCenters.
 */

public interface CostCenterContainer extends Serializable {

  /** Used to test if a new revision has been checked in. */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenterContainer.java#2 $$Change: 890057 $";

  /**
   * CostCenterContainerImpl returns a read-only view, so changes must go through the add and
   * remove methods.
   */
  public List getCostCenters();

  public void addCostCenter (CostCenter pCostCenter)
    throws DuplicateCostCenterException, InvalidParameterException;

  /**
   * CostCenterContainerImpl accepts an index from 0 up to the current count, where the count
   * appends.
   */
  public void addCostCenter (CostCenter pCostCenter, int pIndex)
    throws DuplicateCostCenterException, InvalidParameterException;

  public CostCenter removeCostCenter (String pCostCenterId)
    throws CostCenterNotFoundException, InvalidParameterException;

  public void removeAllCostCenters ();

  public CostCenter getCostCenter (String pCostCenterId)
    throws CostCenterNotFoundException, InvalidParameterException;

  public int getCostCenterCount ();
  

}
