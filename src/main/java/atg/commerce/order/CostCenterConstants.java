package atg.commerce.order;

import atg.nucleus.naming.ParameterName;

/**
 * This interface defines some of the pipeline constants used in calculating costcenters.
 */

public interface CostCenterConstants {

  /** Used to test if a new revision has been checked in. */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenterConstants.java#2 $$Change: 890057 $";

  //--------------------------------------------------------------
  // Pipeline Argument Keys
  //--------------------------------------------------------------

  /**
   * The key for the cost centers argument.
   */
  public static final String COST_CENTERS = "costCenters";

  /**
   * The key for the commerce item cost center map argument.
   */
  public static final String CICC_MAP = "ciccMap";

  //--------------------------------------------------------------
  // Pipeline Parameter Keys
  //--------------------------------------------------------------
  /**
   * The pipeline parameter for the order.
   */
  public static final String ORDER = "order";

  /**
   * The pipeline parameter for the initializing cost centers in each commerce item that have already been created.
   */
  public static final ParameterName INIT_ITEM_COSTCENTERS =
    ParameterName.getParameterName ("initItemCostCenters");

  /**
   * The pipeline parameter telling initShippingCostCenters to LOAD the cost centers repositoryItems
   * in a shipping group from an internal repository property.
   */
  public static final ParameterName LOAD_COSTCENTERS = 
    ParameterName.getParameterName ("loadCostCenters");

  /**
   * The pipeline parameter for the initializing cost centers in the shipping groups that have already been created.
   */
  public static final ParameterName INIT_SHIPPING_COSTCENTERS =
    ParameterName.getParameterName ("initShippingCostCenters");
    

  /**
   * The pipeline parameter for the initializing cost centers in the order that have already been created.
   */
  public static final ParameterName INIT_ORDER_COSTCENTERS =
    ParameterName.getParameterName ("initOrderCostCenters");

  /**
   * The pipeline parameter for the initializing tax cost centers.
   */
  public static final ParameterName INIT_TAX_COSTCENTERS =
    ParameterName.getParameterName ("initTaxCostCenters");

  /**
   * Parameter key with the string "initCostCenters". Callers look these keys up by string, so
   * renaming the string breaks matching with anything that uses the old name.
   */
  public static final ParameterName INIT_CC = 
    ParameterName.getParameterName ("initCostCenters");

  /**
   * Parameter key "useAmount". The ParameterName comes from the shared getParameterName factory,
   * like every other key in this interface.
   */
  public static final ParameterName USE_AMOUNT =
    ParameterName.getParameterName ("useAmount");

  //--------------------------------------------------------------
  // Other Parameters
  //--------------------------------------------------------------
  public static final ParameterName CLEAR_ALL =
    ParameterName.getParameterName ("clear");

  /**
   * Key "clearCostCenterContainer". It is separate from CLEAR_ALL ("clear") and
   * CLEAR_COST_CENTER_MAP, so each can be requested on its own.
   */
  public static final ParameterName CLEAR_COST_CENTER_CONTAINER = ParameterName.
    getParameterName("clearCostCenterContainer");

  /**
   * Key "clearCostCenterMap". Its string differs from the CICC_MAP argument key "ciccMap", so the
   * two are not interchangeable.
   */
  public static final ParameterName CLEAR_COST_CENTER_MAP =
    ParameterName.getParameterName ("clearCostCenterMap");
  
  /**
   * Output parameter key "output".
   */
  public static final ParameterName  OUTPUT = 
    ParameterName.getParameterName ("output");

  /**
   * Key "oneCostCenter".
   */
  public static final ParameterName ONE_COST_CENTER =
    ParameterName.getParameterName ("oneCostCenter");

  //--------------------------------------------------------------
  // Resource Keys
  //--------------------------------------------------------------

  public static final String MSG_INVALID_SPLIT_QUANTITY =
    "invalidSplitQuantity";
}
