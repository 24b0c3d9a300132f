package atg.commerce.order.purchase;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceIdentifier;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CostCenter;
import atg.commerce.order.CostCenterCommerceItemRelationship;
import atg.commerce.order.CostCenterConstants;
import atg.commerce.order.CostCenterManager;
import atg.commerce.order.CostCenterOrderRelationship;
import atg.commerce.order.CostCenterRelationship;
import atg.commerce.order.CostCenterShippingGroupRelationship;
import atg.commerce.order.Order;
import atg.commerce.order.RelationshipTypes;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.SimpleOrderManager;
import atg.commerce.pricing.AmountInfo;
import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.profile.CommercePropertyManager;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;

/**
 * The servlet bean that sets up the cost centers of an order for the cost center pages. Each
 * flag may be given as a parameter of the same name (CostCenterConstants) or set as a property:
 * clear (clearAll), clearCostCenterContainer and clearCostCenterMap empty the session
 * containers; initCostCenters puts the profile's cost centers in the CostCenterMapContainer by
 * identifier, the profile's default one as its default; loadCostCenters puts those the order
 * already has, with their relationships, in the containers; initItemCostCenters,
 * initShippingCostCenters, initOrderCostCenters and initTaxCostCenters charge each item, each
 * shipping group, the order total and the order's tax, where the container has nothing for it
 * yet, wholly to the default cost center (or oneCostCenter), by remaining quantity, or by
 * remaining amount with useAmount. Then it renders output with the order, costCenters (the
 * map container's map) and ciccMap (the infos by order object id).
 */
public class CostCenterDroplet extends DynamoServlet {

  public static final ParameterName ORDER_ID = ParameterName.getParameterName("orderId");

  public static final ParameterName ORDER = ParameterName.getParameterName(CostCenterConstants.ORDER);

  public static final ParameterName PROFILE = ParameterName.getParameterName("profile");

  //-------------------------------------
  // property: getOrderFromId
  private boolean mGetOrderFromId;

  /** True to load the order of orderId through the order manager */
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

  //-------------------------------------
  // property: orderManager
  private SimpleOrderManager mOrderManager;

  public SimpleOrderManager getOrderManager() {
    return mOrderManager;
  }

  public void setOrderManager(SimpleOrderManager pOrderManager) {
    mOrderManager = pOrderManager;
  }

  //-------------------------------------
  // property: order
  private Order mOrder;

  public Order getOrder() {
    return mOrder;
  }

  public void setOrder(Order pOrder) {
    mOrder = pOrder;
  }

  //-------------------------------------
  // property: profile
  private RepositoryItem mProfile;

  public RepositoryItem getProfile() {
    return mProfile;
  }

  public void setProfile(RepositoryItem pProfile) {
    mProfile = pProfile;
  }

  //-------------------------------------
  // the flags
  private boolean mClearCostCenterContainer;

  public boolean isClearCostCenterContainer() {
    return mClearCostCenterContainer;
  }

  public void setClearCostCenterContainer(boolean pClearCostCenterContainer) {
    mClearCostCenterContainer = pClearCostCenterContainer;
  }

  private boolean mClearCostCenterMap;

  public boolean isClearCostCenterMap() {
    return mClearCostCenterMap;
  }

  public void setClearCostCenterMap(boolean pClearCostCenterMap) {
    mClearCostCenterMap = pClearCostCenterMap;
  }

  private boolean mClearAll;

  public boolean isClearAll() {
    return mClearAll;
  }

  public void setClearAll(boolean pClearAll) {
    mClearAll = pClearAll;
  }

  private boolean mInitCostCenters;

  public boolean isInitCostCenters() {
    return mInitCostCenters;
  }

  public void setInitCostCenters(boolean pInitCostCenters) {
    mInitCostCenters = pInitCostCenters;
  }

  private boolean mInitItemCostCenters;

  public boolean isInitItemCostCenters() {
    return mInitItemCostCenters;
  }

  public void setInitItemCostCenters(boolean pInitItemCostCenters) {
    mInitItemCostCenters = pInitItemCostCenters;
  }

  private boolean mLoadCostCenters;

  public boolean isLoadCostCenters() {
    return mLoadCostCenters;
  }

  public void setLoadCostCenters(boolean pLoadCostCenters) {
    mLoadCostCenters = pLoadCostCenters;
  }

  private String mSingleCostCenter;

  /** The identifier of the one cost center to charge everything to, instead of the default */
  public String getSingleCostCenter() {
    return mSingleCostCenter;
  }

  public void setSingleCostCenter(String pSingleCostCenter) {
    mSingleCostCenter = pSingleCostCenter;
  }

  private boolean mUseAmount;

  /** True to charge items by amount rather than by quantity */
  public boolean isUseAmount() {
    return mUseAmount;
  }

  public void setUseAmount(boolean pUseAmount) {
    mUseAmount = pUseAmount;
  }

  private boolean mInitShippingCostCenters;

  public boolean isInitShippingCostCenters() {
    return mInitShippingCostCenters;
  }

  public void setInitShippingCostCenters(boolean pInitShippingCostCenters) {
    mInitShippingCostCenters = pInitShippingCostCenters;
  }

  private boolean mInitOrderCostCenters;

  public boolean isInitOrderCostCenters() {
    return mInitOrderCostCenters;
  }

  public void setInitOrderCostCenters(boolean pInitOrderCostCenters) {
    mInitOrderCostCenters = pInitOrderCostCenters;
  }

  private boolean mInitTaxCostCenters;

  public boolean isInitTaxCostCenters() {
    return mInitTaxCostCenters;
  }

  public void setInitTaxCostCenters(boolean pInitTaxCostCenters) {
    mInitTaxCostCenters = pInitTaxCostCenters;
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
  // property: costCenterManager
  private CostCenterManager mCostCenterManager;

  public CostCenterManager getCostCenterManager() {
    return mCostCenterManager;
  }

  public void setCostCenterManager(CostCenterManager pCostCenterManager) {
    mCostCenterManager = pCostCenterManager;
  }

  //-------------------------------------
  // property: propertyManager
  private CommercePropertyManager mPropertyManager;

  public CommercePropertyManager getPropertyManager() {
    return mPropertyManager;
  }

  public void setPropertyManager(CommercePropertyManager pPropertyManager) {
    mPropertyManager = pPropertyManager;
  }

  //-------------------------------------
  // property: costCentersPropertyName
  private String mCostCentersPropertyName;

  /** The profile's property of its cost centers; the property manager's when unset */
  public String getCostCentersPropertyName() {
    if (mCostCentersPropertyName == null && getPropertyManager() != null)
      return getPropertyManager().getCostCenterPropertyName();
    return mCostCentersPropertyName;
  }

  public void setCostCentersPropertyName(String pCostCentersPropertyName) {
    mCostCentersPropertyName = pCostCentersPropertyName;
  }

  //-------------------------------------
  // property: defaultCostCenterPropertyName
  private String mDefaultCostCenterPropertyName;

  /** The profile's property of its default cost center; the property manager's when unset */
  public String getDefaultCostCenterPropertyName() {
    if (mDefaultCostCenterPropertyName == null && getPropertyManager() != null)
      return getPropertyManager().getDefaultCostCenterPropertyName();
    return mDefaultCostCenterPropertyName;
  }

  public void setDefaultCostCenterPropertyName(String pDefaultCostCenterPropertyName) {
    mDefaultCostCenterPropertyName = pDefaultCostCenterPropertyName;
  }

  //-------------------------------------
  // property: containsCCOrderRel
  private boolean mContainsCCOrderRel;

  /** True when, after the last service, the container charges the order or its tax itself */
  public boolean isContainsCCOrderRel() {
    return mContainsCCOrderRel;
  }

  public void setContainsCCOrderRel(boolean pContainsCCOrderRel) {
    mContainsCCOrderRel = pContainsCCOrderRel;
  }

  //-------------------------------------
  // property: relationshipCount
  private int mRelationshipCount;

  /** The number of cost center infos in the container after the last service */
  public int getRelationshipCount() {
    return mRelationshipCount;
  }

  public void setRelationshipCount(int pRelationshipCount) {
    mRelationshipCount = pRelationshipCount;
  }

  /**
   * The identifier of the cost center that the init flags charge: singleCostCenter, else the
   * map container's default.
   */
  public String getInitializeCostCenterIdentifier() {
    if (getSingleCostCenter() != null && getSingleCostCenter().length() > 0)
      return getSingleCostCenter();
    return (getCostCenterMapContainer() == null) ? null : getCostCenterMapContainer().getDefaultCostCenterName();
  }

  /** The cost center of getInitializeCostCenterIdentifier in the map container */
  public CostCenter getDefaultCostCenter() {
    String name = getInitializeCostCenterIdentifier();
    return (name == null || getCostCenterMapContainer() == null) ? null : getCostCenterMapContainer().getCostCenter(name);
  }

  //-------------------------------------
  /**
   * Takes the parameters given over the properties, sets up the containers as the flags say and
   * renders output.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    readParameters(pRequest);
    CostCenterMapContainer map = getCostCenterMapContainer();
    CommerceIdentifierCostCenterContainer container = getCommerceIdentifierCostCenterContainer();
    if (isClearAll() || isClearCostCenterContainer())
      container.removeAllCommerceIdentifierCostCenters();
    if (isClearAll() || isClearCostCenterMap())
      map.removeAllCostCenters();
    try {
      if (isGetOrderFromId() && getOrderId() != null)
        setOrder(getOrderManager().loadOrder(getOrderId()));
      if (isInitCostCenters())
        initializeCostCenters(getProfile());
      Order order = getOrder();
      if (order != null) {
        if (isLoadCostCenters())
          loadCostCenters(order);
        if (isInitItemCostCenters())
          initializeItemCostCenters(order);
        if (isInitShippingCostCenters())
          initializeShippingCostCenters(order);
        if (isInitOrderCostCenters())
          initializeOrderCostCenters(order, order.getPriceInfo(), RelationshipTypes.CCORDERAMOUNTREMAINING_STR);
        if (isInitTaxCostCenters())
          initializeOrderCostCenters(order, order.getTaxPriceInfo(), RelationshipTypes.CCTAXAMOUNTREMAINING_STR);
      }
    }
    catch (CommerceException e) {
      throw new ServletException(e);
    }
    countRelationships();
    pRequest.setParameter(CostCenterConstants.ORDER, getOrder());
    pRequest.setParameter(CostCenterConstants.COST_CENTERS, map.getCostCenterMap());
    pRequest.setParameter(CostCenterConstants.CICC_MAP, container.getCommerceIdentifierCostCenterMap());
    pRequest.serviceLocalParameter(CostCenterConstants.OUTPUT, pRequest, pResponse);
  }

  /** Sets each property that a parameter of the request gives */
  protected void readParameters(DynamoHttpServletRequest pRequest) {
    if (pRequest.getObjectParameter(ORDER) != null) {
      setOrder((Order) pRequest.getObjectParameter(ORDER));
      setGetOrderFromId(false);
    }
    if (pRequest.getObjectParameter(PROFILE) != null)
      setProfile((RepositoryItem) pRequest.getObjectParameter(PROFILE));
    if (pRequest.getParameter(ORDER_ID) != null) {
      setOrderId(pRequest.getParameter(ORDER_ID));
      setGetOrderFromId(true);
    }
    if (pRequest.getParameter(CostCenterConstants.ONE_COST_CENTER) != null)
      setSingleCostCenter(pRequest.getParameter(CostCenterConstants.ONE_COST_CENTER));
    setClearAll(flag(pRequest, CostCenterConstants.CLEAR_ALL, isClearAll()));
    setClearCostCenterContainer(flag(pRequest, CostCenterConstants.CLEAR_COST_CENTER_CONTAINER, isClearCostCenterContainer()));
    setClearCostCenterMap(flag(pRequest, CostCenterConstants.CLEAR_COST_CENTER_MAP, isClearCostCenterMap()));
    setInitCostCenters(flag(pRequest, CostCenterConstants.INIT_CC, isInitCostCenters()));
    setLoadCostCenters(flag(pRequest, CostCenterConstants.LOAD_COSTCENTERS, isLoadCostCenters()));
    setInitItemCostCenters(flag(pRequest, CostCenterConstants.INIT_ITEM_COSTCENTERS, isInitItemCostCenters()));
    setInitShippingCostCenters(flag(pRequest, CostCenterConstants.INIT_SHIPPING_COSTCENTERS, isInitShippingCostCenters()));
    setInitOrderCostCenters(flag(pRequest, CostCenterConstants.INIT_ORDER_COSTCENTERS, isInitOrderCostCenters()));
    setInitTaxCostCenters(flag(pRequest, CostCenterConstants.INIT_TAX_COSTCENTERS, isInitTaxCostCenters()));
    setUseAmount(flag(pRequest, CostCenterConstants.USE_AMOUNT, isUseAmount()));
  }

  /** The boolean parameter of the name; pDefault when it is not given */
  boolean flag(DynamoHttpServletRequest pRequest, ParameterName pName, boolean pDefault) {
    String value = pRequest.getParameter(pName);
    return (value == null) ? pDefault : Boolean.valueOf(value).booleanValue();
  }

  /**
   * Puts a cost center for each of the profile's cost center items in the map container under
   * its identifier; the profile's default cost center, else the first, becomes the default.
   */
  protected void initializeCostCenters(RepositoryItem pProfile) throws CommerceException {
    if (pProfile == null)
      return;
    CostCenterMapContainer map = getCostCenterMapContainer();
    String identifierProperty = getPropertyManager().getCostCenterIdentifierPropertyName();
    Collection items = (Collection) pProfile.getPropertyValue(getCostCentersPropertyName());
    for (Iterator iter = (items == null) ? null : items.iterator(); iter != null && iter.hasNext(); ) {
      RepositoryItem item = (RepositoryItem) iter.next();
      String identifier = (String) item.getPropertyValue(identifierProperty);
      if (identifier == null || map.getCostCenter(identifier) != null)
        continue;
      CostCenter costCenter = getCostCenterManager().createCostCenter(identifier);
      costCenter.setDescription((String) item.getPropertyValue(getPropertyManager().getCostCenterDescriptionPropertyName()));
      map.addCostCenter(identifier, costCenter);
      if (map.getDefaultCostCenterName() == null)
        map.setDefaultCostCenterName(identifier);
    }
    RepositoryItem defaultItem = (RepositoryItem) pProfile.getPropertyValue(getDefaultCostCenterPropertyName());
    if (defaultItem != null && map.getCostCenter((String) defaultItem.getPropertyValue(identifierProperty)) != null)
      map.setDefaultCostCenterName((String) defaultItem.getPropertyValue(identifierProperty));
  }

  /**
   * Puts the order's cost centers in the map container and an info for each of their
   * relationships in the container, under the id of the item, shipping group or order.
   */
  protected void loadCostCenters(Order pOrder) throws CommerceException {
    CostCenterMapContainer map = getCostCenterMapContainer();
    Iterator iter = pOrder.getCostCenters().iterator();
    while (iter.hasNext()) {
      CostCenter costCenter = (CostCenter) iter.next();
      if (map.getCostCenter(costCenter.getIdentifier()) == null)
        map.addCostCenter(costCenter.getIdentifier(), costCenter);
      if (map.getDefaultCostCenterName() == null)
        map.setDefaultCostCenterName(costCenter.getIdentifier());
      loadRelationships(costCenter.getCommerceItemRelationships());
      loadRelationships(costCenter.getShippingGroupRelationships());
      if (costCenter.getOrderRelationshipCount() > 0)
        loadRelationship((CostCenterRelationship) costCenter.getOrderRelationship());
    }
  }

  void loadRelationships(List pRelationships) {
    for (int i = 0; pRelationships != null && i < pRelationships.size(); i++)
      loadRelationship((CostCenterRelationship) pRelationships.get(i));
  }

  void loadRelationship(CostCenterRelationship pRel) {
    CommerceIdentifier owner;
    long quantity = 0;
    if (pRel instanceof CostCenterCommerceItemRelationship) {
      owner = ((CostCenterCommerceItemRelationship) pRel).getCommerceItem();
      quantity = ((CostCenterCommerceItemRelationship) pRel).getQuantity();
    }
    else if (pRel instanceof CostCenterShippingGroupRelationship)
      owner = ((CostCenterShippingGroupRelationship) pRel).getShippingGroup();
    else
      owner = ((CostCenterOrderRelationship) pRel).getOrder();
    addInfo(owner, pRel.getCostCenter().getIdentifier(),
            RelationshipTypes.typeToString(pRel.getRelationshipType()), quantity, pRel.getAmount());
  }

  /** Charges each item that the container has nothing for to the cost center to initialize */
  protected void initializeItemCostCenters(Order pOrder) {
    Iterator iter = pOrder.getCommerceItems().iterator();
    while (iter.hasNext()) {
      CommerceItem item = (CommerceItem) iter.next();
      if (isUseAmount())
        addInitialInfo(item, RelationshipTypes.CCAMOUNTREMAINING_STR, 0, amount(item.getPriceInfo()));
      else
        addInitialInfo(item, RelationshipTypes.CCQUANTITYREMAINING_STR, item.getQuantity(), amount(item.getPriceInfo()));
    }
  }

  /** Charges each shipping group's cost to the cost center to initialize */
  protected void initializeShippingCostCenters(Order pOrder) {
    Iterator iter = pOrder.getShippingGroups().iterator();
    while (iter.hasNext()) {
      ShippingGroup group = (ShippingGroup) iter.next();
      addInitialInfo(group, RelationshipTypes.CCSHIPPINGAMOUNTREMAINING_STR, 0, amount(group.getPriceInfo()));
    }
  }

  /** Charges the order's total or its tax to the cost center to initialize */
  protected void initializeOrderCostCenters(Order pOrder, AmountInfo pPriceInfo, String pType) {
    double amount = (pPriceInfo instanceof OrderPriceInfo)
      ? ((OrderPriceInfo) pPriceInfo).getTotal() : amount(pPriceInfo);
    List infos = getCommerceIdentifierCostCenterContainer().getCommerceIdentifierCostCenters(pOrder.getId());
    for (int i = 0; i < infos.size(); i++) {
      if (pType.equals(((CommerceIdentifierCostCenter) infos.get(i)).getRelationshipType()))
        return;
    }
    if (getInitializeCostCenterIdentifier() != null)
      addInfo(pOrder, getInitializeCostCenterIdentifier(), pType, 0, amount);
  }

  void addInitialInfo(CommerceIdentifier pOwner, String pType, long pQuantity, double pAmount) {
    if (getInitializeCostCenterIdentifier() != null
        && getCommerceIdentifierCostCenterContainer().getCommerceIdentifierCostCenters(pOwner.getId()).isEmpty())
      addInfo(pOwner, getInitializeCostCenterIdentifier(), pType, pQuantity, pAmount);
  }

  void addInfo(CommerceIdentifier pOwner, String pCostCenterName, String pType, long pQuantity, double pAmount) {
    CommerceIdentifierCostCenter info = new CommerceIdentifierCostCenter();
    info.setCommerceIdentifier(pOwner);
    info.setCostCenterName(pCostCenterName);
    info.setRelationshipType(pType);
    info.setQuantity(pQuantity);
    info.setAmount(pAmount);
    getCommerceIdentifierCostCenterContainer().addCommerceIdentifierCostCenter(pOwner.getId(), info);
  }

  double amount(AmountInfo pPriceInfo) {
    return (pPriceInfo == null) ? 0 : pPriceInfo.getAmount();
  }

  /** Sets relationshipCount and containsCCOrderRel from the container */
  void countRelationships() {
    int count = 0;
    boolean orderRel = false;
    Iterator lists = getCommerceIdentifierCostCenterContainer().getCommerceIdentifierCostCenterMap().values().iterator();
    while (lists.hasNext()) {
      List infos = (List) lists.next();
      count += infos.size();
      for (int i = 0; i < infos.size(); i++)
        orderRel |= ((CommerceIdentifierCostCenter) infos.get(i)).getCommerceIdentifier() instanceof Order;
    }
    setRelationshipCount(count);
    setContainsCCOrderRel(orderRel);
  }
}
