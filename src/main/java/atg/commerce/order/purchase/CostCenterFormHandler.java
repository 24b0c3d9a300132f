package atg.commerce.order.purchase;

import atg.commerce.CommerceException;
import atg.commerce.order.CostCenter;
import atg.commerce.order.CostCenterConstants;
import atg.commerce.order.CostCenterManager;
import atg.commerce.order.Order;
import atg.commerce.order.RelationshipTypes;
import atg.commerce.order.processor.ValidateCostCenterPipelineArgs;
import atg.droplet.DropletFormException;
import atg.service.pipeline.RunProcessException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.transaction.Transaction;

/**
 * The form handler that applies and splits cost centers over an order. The session's
 * CommerceIdentifierCostCenterContainer (set up by the CostCenterDroplet) says what each item,
 * shipping group, the order and its tax are charged to. handleSplitCostCenters moves the
 * splitQuantity or splitAmount of each info of the list of listId to its splitCostCenterName (or
 * costCenterId); handleApplyCostCenters puts the cost centers and their relationships on the
 * order through the CostCenterManager, validates each with the validateCostCentersChainId chain,
 * recalculates their amounts and saves the order.
 */
public class CostCenterFormHandler extends PurchaseProcessFormHandler {

  /** The message of an error applying the cost centers */
  public static final String MSG_ERROR_APPLY_COST_CENTERS = "errorApplyingCostCenters";

  //-------------------------------------
  // property: listId
  private String mListId;

  /** The id of the order object whose cost center infos the page edits */
  public String getListId() {
    return mListId;
  }

  public void setListId(String pListId) {
    mListId = pListId;
  }

  //-------------------------------------
  // property: currentList
  private List mCurrentList;

  /** The cost center infos of listId in the container, unless set */
  public List getCurrentList() {
    if (mCurrentList == null && getListId() != null && getCommerceIdentifierCostCenterContainer() != null)
      return getCommerceIdentifierCostCenterContainer().getCommerceIdentifierCostCenters(getListId());
    return mCurrentList;
  }

  public void setCurrentList(List pCurrentList) {
    mCurrentList = pCurrentList;
  }

  //-------------------------------------
  // property: costCenterId
  private String mCostCenterId;

  /** The identifier of the cost center a split goes to when its info names none */
  public String getCostCenterId() {
    return mCostCenterId;
  }

  public void setCostCenterId(String pCostCenterId) {
    mCostCenterId = pCostCenterId;
  }

  //-------------------------------------
  // property: currentCostCenter
  private CostCenter mCurrentCostCenter;

  /** The cost center of costCenterId in the map container, unless set */
  public CostCenter getCurrentCostCenter() {
    if (mCurrentCostCenter == null && getCostCenterId() != null && getCostCenterMapContainer() != null)
      return getCostCenterMapContainer().getCostCenter(getCostCenterId());
    return mCurrentCostCenter;
  }

  public void setCurrentCostCenter(CostCenter pCurrentCostCenter) {
    mCurrentCostCenter = pCurrentCostCenter;
  }

  //-------------------------------------
  // property: costCenterManager
  private CostCenterManager mCostCenterManager;

  public CostCenterManager getCostCenterManager() {
    return mCostCenterManager;
  }

  public void setCostCenterManager(CostCenterManager pCostCenterManager) {
    mCostCenterManager = pCostCenterManager;
  }

  //-------------------------------------
  // the URLs
  private String mApplyCostCentersSuccessURL;

  public String getApplyCostCentersSuccessURL() {
    return mApplyCostCentersSuccessURL;
  }

  public void setApplyCostCentersSuccessURL(String pApplyCostCentersSuccessURL) {
    mApplyCostCentersSuccessURL = pApplyCostCentersSuccessURL;
  }

  private String mApplyCostCentersErrorURL;

  public String getApplyCostCentersErrorURL() {
    return mApplyCostCentersErrorURL;
  }

  public void setApplyCostCentersErrorURL(String pApplyCostCentersErrorURL) {
    mApplyCostCentersErrorURL = pApplyCostCentersErrorURL;
  }

  private String mSplitCostCentersSuccessURL;

  public String getSplitCostCentersSuccessURL() {
    return mSplitCostCentersSuccessURL;
  }

  public void setSplitCostCentersSuccessURL(String pSplitCostCentersSuccessURL) {
    mSplitCostCentersSuccessURL = pSplitCostCentersSuccessURL;
  }

  private String mSplitCostCentersErrorURL;

  public String getSplitCostCentersErrorURL() {
    return mSplitCostCentersErrorURL;
  }

  public void setSplitCostCentersErrorURL(String pSplitCostCentersErrorURL) {
    mSplitCostCentersErrorURL = pSplitCostCentersErrorURL;
  }

  //-------------------------------------
  // property: commerceIdentifierCostCenterContainer
  private CommerceIdentifierCostCenterContainer mCommerceIdentifierCostCenterContainer;

  public CommerceIdentifierCostCenterContainer getCommerceIdentifierCostCenterContainer() {
    return mCommerceIdentifierCostCenterContainer;
  }

  public void setCommerceIdentifierCostCenterContainer(CommerceIdentifierCostCenterContainer pContainer) {
    mCommerceIdentifierCostCenterContainer = pContainer;
  }

  //-------------------------------------
  // property: costCenterMapContainer
  private CostCenterMapContainer mCostCenterMapContainer;

  public CostCenterMapContainer getCostCenterMapContainer() {
    return mCostCenterMapContainer;
  }

  public void setCostCenterMapContainer(CostCenterMapContainer pCostCenterMapContainer) {
    mCostCenterMapContainer = pCostCenterMapContainer;
  }

  //-------------------------------------
  // property: validateCostCentersChainId
  private String mValidateCostCentersChainId;

  /** The chain each applied cost center is validated with, given ValidateCostCenterPipelineArgs */
  public String getValidateCostCentersChainId() {
    return mValidateCostCentersChainId;
  }

  public void setValidateCostCentersChainId(String pValidateCostCentersChainId) {
    mValidateCostCentersChainId = pValidateCostCentersChainId;
  }

  //-------------------------------------
  // property: getOrderFromId
  private boolean mGetOrderFromId;

  /** True to work on the order of orderId, loaded through the order manager */
  public boolean isGetOrderFromId() {
    return mGetOrderFromId;
  }

  public void setGetOrderFromId(boolean pGetOrderFromId) {
    mGetOrderFromId = pGetOrderFromId;
  }

  //-------------------------------------
  // property: orderId
  private String mOrderId;

  public String getOrderId() {
    return mOrderId;
  }

  public void setOrderId(String pOrderId) {
    mOrderId = pOrderId;
  }

  /**
   * The order of orderId when getOrderFromId is set, else the one set, else the cart's current
   * order.
   */
  public Order getOrder() {
    if (isGetOrderFromId() && getOrderId() != null) {
      try {
        setOrder(getOrderManager().loadOrder(getOrderId()));
        setGetOrderFromId(false);
      }
      catch (CommerceException e) {
        if (isLoggingError())
          logError(e);
      }
    }
    return super.getOrder();
  }

  //-------------------------------------
  // split
  //-------------------------------------

  /**
   * Splits the cost center infos of listId, then redirects.
   */
  public boolean handleSplitCostCenters(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    Transaction tr = ensureTransaction();
    try {
      if (getUserLocale() == null)
        setUserLocale(getUserLocale(pRequest, pResponse));
      preSplitCostCenters(pRequest, pResponse);
      if (!checkFormRedirect(null, getSplitCostCentersErrorURL(), pRequest, pResponse))
        return false;
      List infos = new ArrayList(getCurrentList() == null ? new ArrayList() : getCurrentList());
      for (int i = 0; i < infos.size(); i++)
        splitCostCenter((CommerceIdentifierCostCenter) infos.get(i), pRequest, pResponse);
      if (!checkFormRedirect(null, getSplitCostCentersErrorURL(), pRequest, pResponse))
        return false;
      postSplitCostCenters(pRequest, pResponse);
      return checkFormRedirect(getSplitCostCentersSuccessURL(), getSplitCostCentersErrorURL(), pRequest, pResponse);
    }
    finally {
      commitTransaction(tr);
    }
  }

  /**
   * Moves the info's split quantity or amount to a new info of the split cost center, which
   * takes the fixed type of the info's type (CCQUANTITYREMAINING gives CCQUANTITY). A split of
   * all the info holds, or more, is a form error.
   */
  void splitCostCenter(CommerceIdentifierCostCenter pInfo, DynamoHttpServletRequest pRequest,
                       DynamoHttpServletResponse pResponse)
  {
    boolean byQuantity = pInfo.getRelationshipType().startsWith(RelationshipTypes.CCQUANTITY_STR);
    if ((byQuantity && pInfo.getSplitQuantity() <= 0) || (!byQuantity && pInfo.getSplitAmount() <= 0))
      return;
    if ((byQuantity && pInfo.getSplitQuantity() >= pInfo.getQuantity())
        || (!byQuantity && pInfo.getSplitAmount() >= pInfo.getAmount())) {
      String msg = formatUserMessage(CostCenterConstants.MSG_INVALID_SPLIT_QUANTITY, pRequest, pResponse);
      addFormException(new DropletFormException(msg, generatePropertyPath("currentList"),
                                                CostCenterConstants.MSG_INVALID_SPLIT_QUANTITY));
      return;
    }
    CommerceIdentifierCostCenter split = new CommerceIdentifierCostCenter();
    split.setCommerceIdentifier(pInfo.getCommerceIdentifier());
    String name = pInfo.getSplitCostCenterName();
    split.setCostCenterName((name == null || name.length() == 0) ? getCostCenterId() : name);
    split.setRelationshipType(pInfo.getRelationshipType().replace("REMAINING", ""));
    if (byQuantity) {
      double unitAmount = pInfo.getAmount() / pInfo.getQuantity();
      split.setQuantity(pInfo.getSplitQuantity());
      split.setAmount(unitAmount * pInfo.getSplitQuantity());
      pInfo.setQuantity(pInfo.getQuantity() - pInfo.getSplitQuantity());
      pInfo.setAmount(unitAmount * pInfo.getQuantity());
    }
    else {
      split.setAmount(pInfo.getSplitAmount());
      pInfo.setAmount(pInfo.getAmount() - pInfo.getSplitAmount());
    }
    pInfo.setSplitQuantity(0);
    pInfo.setSplitAmount(0);
    pInfo.setSplitCostCenterName(null);
    getCommerceIdentifierCostCenterContainer().addCommerceIdentifierCostCenter(split.getCommerceIdentifier().getId(), split);
  }

  /** Called before the split; does nothing */
  public void preSplitCostCenters(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
  }

  /** Called after the split; does nothing */
  public void postSplitCostCenters(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
  }

  //-------------------------------------
  // apply
  //-------------------------------------

  /**
   * Applies the container's cost centers to the order, then redirects.
   */
  public boolean handleApplyCostCenters(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    Transaction tr = ensureTransaction();
    try {
      if (getUserLocale() == null)
        setUserLocale(getUserLocale(pRequest, pResponse));
      preApplyCostCenters(pRequest, pResponse);
      if (!checkFormRedirect(null, getApplyCostCentersErrorURL(), pRequest, pResponse))
        return false;
      applyCostCenters(pRequest, pResponse);
      if (!checkFormRedirect(null, getApplyCostCentersErrorURL(), pRequest, pResponse))
        return false;
      postApplyCostCenters(pRequest, pResponse);
      return checkFormRedirect(getApplyCostCentersSuccessURL(), getApplyCostCentersErrorURL(), pRequest, pResponse);
    }
    finally {
      commitTransaction(tr);
    }
  }

  /**
   * Replaces the order's cost centers with those the container's infos name: each gets a new
   * cost center of its identifier, with the description of the map container's one; the fixed
   * quantities and amounts are applied before the remainders. Each cost center is validated;
   * without errors the amounts are recalculated and the order saved.
   */
  public void applyCostCenters(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    Order order = getOrder();
    if (isGetOrderFromId() && getOrderId() != null) {
      String msg = formatUserMessage(MSG_ERROR_APPLY_COST_CENTERS, pRequest, pResponse);
      addFormException(new DropletFormException(msg, generatePropertyPath("orderId"),
                                                MSG_ERROR_APPLY_COST_CENTERS));
      return;
    }
    CostCenterManager manager = getCostCenterManager();
    try {
      synchronized (order) {
        manager.removeAllCostCentersFromOrder(order);
        Map ids = new HashMap();
        for (int pass = 0; pass < 2; pass++) {
          Iterator lists = getCommerceIdentifierCostCenterContainer().getCommerceIdentifierCostCenterMap().values().iterator();
          while (lists.hasNext()) {
            List infos = (List) lists.next();
            for (int i = 0; i < infos.size(); i++) {
              CommerceIdentifierCostCenter info = (CommerceIdentifierCostCenter) infos.get(i);
              if ((pass == 1) == info.getRelationshipType().endsWith("REMAINING"))
                applyCostCenter(order, info, costCenterId(order, info.getCostCenterName(), ids));
            }
          }
        }
        for (int i = 0; i < order.getCostCenters().size(); i++) {
          ValidateCostCenterPipelineArgs args = new ValidateCostCenterPipelineArgs();
          args.setOrder(order);
          args.setCostCenter((CostCenter) order.getCostCenters().get(i));
          args.setOrderManager(getOrderManager());
          args.setLocale(getUserLocale());
          processPipelineErrors(getOrderManager().getPipelineManager().runProcess(getValidateCostCentersChainId(), args));
        }
        if (getFormError())
          return;
        manager.recalculateCostCenterAmounts(order);
        getOrderManager().updateOrder(order);
      }
    }
    catch (CommerceException e) {
      processException(e, MSG_ERROR_APPLY_COST_CENTERS, pRequest, pResponse);
    }
    catch (RunProcessException e) {
      processException(e, MSG_ERROR_APPLY_COST_CENTERS, pRequest, pResponse);
    }
  }

  /** The id of the order's cost center of the identifier, created and added when new */
  String costCenterId(Order pOrder, String pIdentifier, Map pIds) throws CommerceException {
    String id = (String) pIds.get(pIdentifier);
    if (id == null) {
      CostCenter costCenter = getCostCenterManager().createCostCenter(pIdentifier);
      CostCenter template = getCostCenterMapContainer().getCostCenter(pIdentifier);
      if (template != null)
        costCenter.setDescription(template.getDescription());
      id = getCostCenterManager().addCostCenterToOrder(pOrder, costCenter).getId();
      pIds.put(pIdentifier, id);
    }
    return id;
  }

  /** Adds the info's relationship to the order through the cost center manager */
  void applyCostCenter(Order pOrder, CommerceIdentifierCostCenter pInfo, String pCostCenterId)
    throws CommerceException
  {
    CostCenterManager manager = getCostCenterManager();
    String id = pInfo.getCommerceIdentifier().getId();
    switch (RelationshipTypes.stringToType(pInfo.getRelationshipType())) {
      case RelationshipTypes.CCQUANTITY:
        manager.addItemQuantityToCostCenter(pOrder, id, pCostCenterId, pInfo.getQuantity());
        break;
      case RelationshipTypes.CCQUANTITYREMAINING:
        manager.addRemainingItemQuantityToCostCenter(pOrder, id, pCostCenterId);
        break;
      case RelationshipTypes.CCAMOUNT:
        manager.addItemAmountToCostCenter(pOrder, id, pCostCenterId, pInfo.getAmount());
        break;
      case RelationshipTypes.CCAMOUNTREMAINING:
        manager.addRemainingItemAmountToCostCenter(pOrder, id, pCostCenterId);
        break;
      case RelationshipTypes.CCSHIPPINGAMOUNT:
        manager.addShippingCostAmountToCostCenter(pOrder, id, pCostCenterId, pInfo.getAmount());
        break;
      case RelationshipTypes.CCSHIPPINGAMOUNTREMAINING:
        manager.addRemainingShippingCostToCostCenter(pOrder, id, pCostCenterId);
        break;
      case RelationshipTypes.CCORDERAMOUNT:
        manager.addOrderAmountToCostCenter(pOrder, pCostCenterId, pInfo.getAmount());
        break;
      case RelationshipTypes.CCORDERAMOUNTREMAINING:
        manager.addRemainingOrderAmountToCostCenter(pOrder, pCostCenterId);
        break;
      case RelationshipTypes.CCTAXAMOUNT:
        manager.addTaxAmountToCostCenter(pOrder, pCostCenterId, pInfo.getAmount());
        break;
      default:
        manager.addRemainingTaxAmountToCostCenter(pOrder, pCostCenterId);
    }
  }

  /** Called before the cost centers are applied; does nothing */
  public void preApplyCostCenters(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
  }

  /** Called after the cost centers are applied; does nothing */
  public void postApplyCostCenters(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
  }
}
