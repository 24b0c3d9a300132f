/*
 * Keeps a payment group's scalar data (class type, payment method, the four amounts, currency
 * code, state and state detail) in a wrapped mutable repository item, reading and writing it
 * through getPropertyValue and setPropertyValue, which throw IllegalStateException until
 * setRepositoryItem has supplied an item. Links to commerce items, shipping groups and the order
 * are delegated to three in-memory relationship containers built by the constructor, and the
 * authorization, debit and credit statuses are plain in-memory lists. Each write to the item, each
 * status added through an add method and each successful relationship change sets the changed
 * flag. Observed objects that report a property name are added to a separate changed-property set,
 * and isChanged is true if either holds.
 */
package atg.commerce.order;

import atg.commerce.states.StateDefinitions;
import atg.payment.PaymentStatus;
import atg.repository.MutableRepositoryItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

/**
 * A basic implementation of the PaymentGroup interface. Its properties live in the repository
 * item that backs it; the relationships and the payment status objects are held in memory.
 */
public class PaymentGroupImpl extends CommerceIdentifierImpl
  implements PaymentGroup, ChangedProperties
{
  //-------------------------------------
  // Member Variables
  //-------------------------------------
  private CommerceItemRelationshipContainerImpl mCommerceItemRelationshipContainer;
  private ShippingGroupRelationshipContainerImpl mShippingGroupRelationshipContainer;
  private OrderRelationshipContainerImpl mOrderRelationshipContainer;

  /**
   * The getters return these live lists, so an entry added straight to a returned list is kept but
   * does not set the changed flag; the add methods do set it.
   */
  private List mAuthorizationStatus = new ArrayList();
  private List mDebitStatus = new ArrayList();
  private List mCreditStatus = new ArrayList();

  //-------------------------------------
  // Constructors
  //-------------------------------------
  /**
   * Creates a payment group
   */
  public PaymentGroupImpl()
  {
    // The containers are built here rather than taken from the repository item, so the
    // relationship methods work before setRepositoryItem is called, unlike every property
    // accessor.
    super();
    mCommerceItemRelationshipContainer = new CommerceItemRelationshipContainerImpl();
    mShippingGroupRelationshipContainer = new ShippingGroupRelationshipContainerImpl();
    mOrderRelationshipContainer = new OrderRelationshipContainerImpl();
  }

  //-------------------------------------
  // property: PaymentGroupClassType
  //-------------------------------------
  public String getPaymentGroupClassType() {
    return (String) getPropertyValue(PropertyNameConstants.PAYMENTGROUPCLASSTYPE);
  }

  public void setPaymentGroupClassType(String pPaymentGroupClassType) {
    setPropertyValue(PropertyNameConstants.PAYMENTGROUPCLASSTYPE, pPaymentGroupClassType);
  }

  //-------------------------------------
  // property: PaymentMethod
  //-------------------------------------
  public String getPaymentMethod() {
    return (String) getPropertyValue(PropertyNameConstants.PAYMENTMETHOD);
  }

  public void setPaymentMethod(String pPaymentMethod) {
    setPropertyValue(PropertyNameConstants.PAYMENTMETHOD, pPaymentMethod);
  }

  //-------------------------------------
  // amounts
  //-------------------------------------
  /**
   * Returns the double stored under the given property name, 0 when none is stored.
   */
  protected double getDoubleProperty(String pPropertyName) {
    // A stored value that is not a Double throws ClassCastException here. Null maps to 0, so an
    // unset amount and a stored 0.0 read the same.
    Double value = (Double) getPropertyValue(pPropertyName);
    return (value == null) ? 0 : value.doubleValue();
  }

  public double getAmount() {
    return getDoubleProperty(PropertyNameConstants.AMOUNT);
  }

  public void setAmount(double pAmount) {
    // Each call writes to the item and sets the changed flag, even when the new amount equals the
    // stored one.
    setPropertyValue(PropertyNameConstants.AMOUNT, Double.valueOf(pAmount));
  }

  public double getAmountAuthorized() {
    return getDoubleProperty(PropertyNameConstants.AMOUNTAUTHORIZED);
  }

  public void setAmountAuthorized(double pAmountAuthorized) {
    setPropertyValue(PropertyNameConstants.AMOUNTAUTHORIZED, Double.valueOf(pAmountAuthorized));
  }

  public double getAmountDebited() {
    return getDoubleProperty(PropertyNameConstants.AMOUNTDEBITED);
  }

  public void setAmountDebited(double pAmountDebited) {
    setPropertyValue(PropertyNameConstants.AMOUNTDEBITED, Double.valueOf(pAmountDebited));
  }

  public double getAmountCredited() {
    return getDoubleProperty(PropertyNameConstants.AMOUNTCREDITED);
  }

  public void setAmountCredited(double pAmountCredited) {
    setPropertyValue(PropertyNameConstants.AMOUNTCREDITED, Double.valueOf(pAmountCredited));
  }

  public String getCurrencyCode() {
    return (String) getPropertyValue(PropertyNameConstants.CURRENCYCODE);
  }

  public void setCurrencyCode(String pCurrencyCode) {
    setPropertyValue(PropertyNameConstants.CURRENCYCODE, pCurrencyCode);
  }

  //-------------------------------------
  // property: State
  //-------------------------------------
  public int getState() {
    // The state is kept only as a string under PAYMENTSTATE. getState and setState convert through
    // StateDefinitions.PAYMENTGROUPSTATES on every call, so no int value is cached.
    return StateDefinitions.PAYMENTGROUPSTATES.getStateFromString(getStateAsString());
  }

  public void setState(int pState) {
    setStateAsString(StateDefinitions.PAYMENTGROUPSTATES.getStateString(pState));
  }

  public String getStateAsString() {
    return (String) getPropertyValue(PropertyNameConstants.PAYMENTSTATE);
  }

  public void setStateAsString(String pState) {
    setPropertyValue(PropertyNameConstants.PAYMENTSTATE, pState);
  }

  public String getStateDetail() {
    return (String) getPropertyValue(PropertyNameConstants.PAYMENTSTATEDETAIL);
  }

  public void setStateDetail(String pStateDetail) {
    setPropertyValue(PropertyNameConstants.PAYMENTSTATEDETAIL, pStateDetail);
  }

  //-------------------------------------
  // payment status objects
  //-------------------------------------
  public List getAuthorizationStatus() {
    return mAuthorizationStatus;
  }

  public void addAuthorizationStatus(PaymentStatus pStatus) {
    // The status is appended, so the list stays oldest first. The flag is set after the add, so a
    // null status is stored and still marks the group changed.
    mAuthorizationStatus.add(pStatus);
    setChanged(true);
  }

  public List getDebitStatus() {
    return mDebitStatus;
  }

  public void addDebitStatus(PaymentStatus pStatus) {
    mDebitStatus.add(pStatus);
    setChanged(true);
  }

  public List getCreditStatus() {
    return mCreditStatus;
  }

  public void addCreditStatus(PaymentStatus pStatus) {
    mCreditStatus.add(pStatus);
    setChanged(true);
  }

  //-------------------------------------
  // commerce item relationships
  public List getCommerceItemRelationships() {
    return mCommerceItemRelationshipContainer.getCommerceItemRelationships();
  }

  public void addCommerceItemRelationship(CommerceItemRelationship pCommerceItemRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {
    // The container runs first. If it throws DuplicateRelationshipException or
    // InvalidParameterException, setChanged is skipped and the flag keeps its previous value.
    mCommerceItemRelationshipContainer.addCommerceItemRelationship(pCommerceItemRelationship);
    setChanged(true);
  }

  public void addCommerceItemRelationship(CommerceItemRelationship pCommerceItemRelationship, int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException {
    mCommerceItemRelationshipContainer.addCommerceItemRelationship(pCommerceItemRelationship, pIndex);
    setChanged(true);
  }

  public CommerceItemRelationship removeCommerceItemRelationship(String pCommerceItemRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    // The changed flag is set only after a successful removal. A missing id throws from the
    // container and leaves the flag as it was.
    CommerceItemRelationship cir = mCommerceItemRelationshipContainer.removeCommerceItemRelationship(pCommerceItemRelationshipId);
    setChanged(true);
    return cir;
  }

  public void removeAllCommerceItemRelationships() {
    // This marks the group changed even when no relationships were held.
    mCommerceItemRelationshipContainer.removeAllCommerceItemRelationships();
    setChanged(true);
  }

  public CommerceItemRelationship getCommerceItemRelationship(String pCommerceItemRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    // Lookups and counts only read the container and never touch the changed flag.
    return mCommerceItemRelationshipContainer.getCommerceItemRelationship(pCommerceItemRelationshipId);
  }

  public int getCommerceItemRelationshipCount() {
    return mCommerceItemRelationshipContainer.getCommerceItemRelationshipCount();
  }

  //-------------------------------------
  // shipping group relationships
  public List getShippingGroupRelationships() {
    return mShippingGroupRelationshipContainer.getShippingGroupRelationships();
  }

  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {
    mShippingGroupRelationshipContainer.addShippingGroupRelationship(pShippingGroupRelationship);
    setChanged(true);
  }

  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship, int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException {
    mShippingGroupRelationshipContainer.addShippingGroupRelationship(pShippingGroupRelationship, pIndex);
    setChanged(true);
  }

  public ShippingGroupRelationship removeShippingGroupRelationship(String pShippingGroupRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    ShippingGroupRelationship sgr = mShippingGroupRelationshipContainer.removeShippingGroupRelationship(pShippingGroupRelationshipId);
    setChanged(true);
    return sgr;
  }

  public void removeAllShippingGroupRelationships() {
    mShippingGroupRelationshipContainer.removeAllShippingGroupRelationships();
    setChanged(true);
  }

  public ShippingGroupRelationship getShippingGroupRelationship(String pShippingGroupRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    return mShippingGroupRelationshipContainer.getShippingGroupRelationship(pShippingGroupRelationshipId);
  }

  public int getShippingGroupRelationshipCount() {
    return mShippingGroupRelationshipContainer.getShippingGroupRelationshipCount();
  }

  //-------------------------------------
  // order relationship
  public void addOrderRelationship(OrderRelationship pOrderRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {
    // The order side is a single link, so removeOrderRelationship takes no id.
    mOrderRelationshipContainer.addOrderRelationship(pOrderRelationship);
    setChanged(true);
  }

  public OrderRelationship removeOrderRelationship()
    throws RelationshipNotFoundException, InvalidParameterException {
    OrderRelationship or = mOrderRelationshipContainer.removeOrderRelationship();
    setChanged(true);
    return or;
  }

  public OrderRelationship getOrderRelationship()
    throws RelationshipNotFoundException, InvalidParameterException {
    return mOrderRelationshipContainer.getOrderRelationship();
  }

  public int getOrderRelationshipCount() {
    return mOrderRelationshipContainer.getOrderRelationshipCount();
  }

  // This method implements the Observer interface: a change of an observed object, such as the
  // billing address, is recorded as a changed property.
  public void update(Observable o, Object arg) {
    // Any argument that is not a String goes to the else branch. A null argument therefore throws
    // NullPointerException from arg.getClass() instead of the RuntimeException.
    if (arg instanceof String) addChangedProperty((String)arg);
    else throw new RuntimeException("Observable update for " +
                   getClass().getName() +
                   " was received with arg type " +
                   arg.getClass().getName() +
                   ":" + arg);
  }

  //-------------------------------------
  // property: SaveAllProperties
  //-------------------------------------
  private boolean mSaveAllProperties = false;

  /**
   * Whether all properties are written to persistence, or only those which have changed.
   */
  public boolean getSaveAllProperties() {
    return mSaveAllProperties;
  }

  public void setSaveAllProperties(boolean pSaveAllProperties) {
    mSaveAllProperties = pSaveAllProperties;
  }

  //-------------------------------------
  // property: Changed
  //-------------------------------------
  private boolean mChanged = false;

  public boolean isChanged() {
    // The field is tested directly so that asking does not create the set. Example: with mChanged
    // false and an empty set already created, the result is false.
    return mChanged || ((mChangedProperties != null) && !getChangedProperties().isEmpty());
  }

  public void setChanged(boolean pChanged) {
    mChanged = pChanged;
  }

  //------------------------------------
  // Property: ChangedProperties
  //------------------------------------
  private HashSet mChangedProperties = null;

  public Set getChangedProperties() {
    // The set is created on first use, and the live set is returned. Removing names through this
    // reference changes what isChanged reports.
    if (mChangedProperties == null) mChangedProperties = new HashSet(7);
    return mChangedProperties;
  }

  public void addChangedProperty(String pPropertyName) {
    getChangedProperties().add(pPropertyName);
  }

  public void clearChangedProperties() {
    // Only the property names are cleared. If a setter has run, mChanged stays true and isChanged
    // keeps returning true until setChanged(false) is called.
    if (mChangedProperties == null) return;
    mChangedProperties.clear();
  }

  //------------------------------------
  // Property: RepositoryItem
  //------------------------------------
  private MutableRepositoryItem mRepositoryItem = null;

  /**
   * @return the repository item that backs this payment group; may be null.
   */
  public MutableRepositoryItem getRepositoryItem() { return mRepositoryItem; }

  /**
   * Replacing the item neither copies property values nor sets the changed flag. Later reads come
   * from the new item.
   */
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem) {
    mRepositoryItem = pRepositoryItem;
  }

  /**
   * @return Value of property with name <code>pPropertyName</code>
   */
  public Object getPropertyValue(String pPropertyName)
  {
    MutableRepositoryItem mutItem = getRepositoryItem();
    // The check comes before any access, so every property getter fails the same way when no item
    // is set. The message is built with this group's id.
    if (mutItem == null)
      throw new IllegalStateException(MessageFormat.format(Constants.NULL_REPITEM_IN_PAYMENTGROUP, getId()));
    return mutItem.getPropertyValue(pPropertyName);
  }

  /**
   * Sets the property value for the property with the name <code>pPropertyName</code>
   * to the value <code>pPropertyValue</code>
   */
  public void setPropertyValue(String pPropertyName, Object pPropertyValue)
  {
    MutableRepositoryItem mutItem = getRepositoryItem();
    if (mutItem == null)
      throw new IllegalStateException(MessageFormat.format(Constants.NULL_REPITEM_IN_PAYMENTGROUP, getId()));
    mutItem.setPropertyValue(pPropertyName, pPropertyValue);
    // The flag is set only after the item accepts the value, so an item that throws leaves the
    // changed flag untouched.
    setChanged(true);
  }

  /**
   * @return the type, id, state and amount of this payment group.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    // The item is checked first because the type, state and amount getters would throw without
    // one. With no item the result is "PaymentGroup type: null\t Id: <id>, state = null" and the
    // amount is left out.
    boolean hasItem = getRepositoryItem() != null;
    sb.append("PaymentGroup type: ").append(hasItem ? getPaymentGroupClassType() : "null");
    sb.append("\t Id: ").append(getId());
    sb.append(", state = ").append(hasItem ? getStateAsString() : "null");
    if (hasItem)
      sb.append(", amount = ").append(getAmount());
    return sb.toString();
  }
}
