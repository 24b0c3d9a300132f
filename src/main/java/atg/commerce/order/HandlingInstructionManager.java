package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.commerce.gifts.GiftlistHandlingInstruction;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * HandlingInstructionManager provides helper methods to make it simpler to work
 * with handling instructions on an order.
 *
 */
public class HandlingInstructionManager extends GenericService {
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/HandlingInstructionManager.java#2 $$Change: 890057 $";

  /**
   * The resource file to consult for atg.commerce.order module exception messages.
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  /**
   * Cache of the resource bundle.
   */
  protected static ResourceBundle sResourceBundle =
      LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // property: OrderTools
  private OrderTools mOrderTools = null;

  /**
   * Gets the value of the OrderTools property.
   */
  public OrderTools getOrderTools() {
    return mOrderTools;
  }

  /**
   * Sets the value of the OrderTools property.
   *
   * @param pOrderTools OrderTools instance
   */
  public void setOrderTools(OrderTools pOrderTools) {
    mOrderTools = pOrderTools;
  }

  //-------------------------------------
  // property: ShippingGroupManager
  private ShippingGroupManager mShippingGroupManager = null;

  /**
   * @return shippingGroupManager
   */
  public ShippingGroupManager getShippingGroupManager() {
    return this.mShippingGroupManager;
  }

  /**
   * @param pShippingGroupManager shippingGroupManager to set
   */
  public void setShippingGroupManager(ShippingGroupManager pShippingGroupManager) {
    this.mShippingGroupManager = pShippingGroupManager;
  }

  //-------------------------------------

  /**
   * Create a new generic handling instruction, no assignment is created.
   *
   * @return the new HandlingInstruction object.
   * @exception CommerceException if there was an error while executing the code.
   */
  public HandlingInstruction createHandlingInstruction()
      throws CommerceException {
    // The default type comes from OrderTools. Null ids and a zero quantity produce an instruction
    // that is not assigned to any shipping group or item.
    return createHandlingInstruction(getOrderTools().getDefaultHandlingInstructionType(),
        null, null, 0);
  }

  /**
   * Create a new handling instruction using type, no assignment is created.
   *
   * @param pHandlingInstructionType the name of the handling instruction to create.
   * @return the new HandlingInstruction object.
   * @exception CommerceException if there was an error while executing the code.
   */
  public HandlingInstruction createHandlingInstruction(String pHandlingInstructionType)
      throws CommerceException {
    // This overload has no assignment either: both ids stay null and the quantity stays 0.
    return createHandlingInstruction(pHandlingInstructionType, null, null, 0);
  }

  /**
   * Create a new generic handling instruction object and add an assignment.
   *
   * @param pShippingGroupId the id of the shipping group to assign the handling instruction.
   * @param pCommerceItemId  the id of the commerce item to assign the handling instruction.
   * @param pQuantity        the quantity of the item to assign the handling instruction.
   * @return the new HandlingInstruction object.
   * @exception CommerceException if there was an error while executing the code.
   */
  public HandlingInstruction createHandlingInstruction(String pShippingGroupId,
      String pCommerceItemId,
      long pQuantity)
      throws CommerceException {
    // This overload uses the default type from OrderTools but records the given assignment.
    return createHandlingInstruction(getOrderTools().getDefaultHandlingInstructionType(),
        pShippingGroupId,
        pCommerceItemId,
        pQuantity);
  }

  /**
   * Create a new handling instructions using the type and add an assignment.
   *
   * @param pHandlingInstructionType the name of the handling instruction to create.
   * @param pShippingGroupId         the id of the shipping group to assign the handling instruction.
   * @param pCommerceItemId          the id of the commerce item to assign the handling instruction.
   * @param pQuantity                the quantity of the item to assign the handling instruction.
   * @return the new HandlingInstruction object.
   * @exception CommerceException if there was an error while executing the code.
   */
  public HandlingInstruction createHandlingInstruction(String pHandlingInstructionType,
      String pShippingGroupId,
      String pCommerceItemId,
      long pQuantity)
      throws CommerceException {
    HandlingInstruction inst;

    try {
      // An unknown type name fails here before any field is set. The InvalidTypeException is
      // rethrown as an ObjectCreationException with a localized message and kept as the cause.
      inst = getOrderTools().createHandlingInstruction(pHandlingInstructionType);
    }
    catch (InvalidTypeException e) {
      throw new ObjectCreationException(ResourceUtils.getMsgResource("InvalidHandlingInstructionName",
          MY_RESOURCE_NAME,
          sResourceBundle), e);
    }

    // These setters run even when the ids are null, so instructions without an assignment carry
    // null ids and the given quantity.
    inst.setShippingGroupId(pShippingGroupId);
    inst.setCommerceItemId(pCommerceItemId);
    inst.setQuantity(pQuantity);

    return inst;
  }

  /**
   * Adds the handling instructions specified.
   *
   * @param pOrder             order to process.
   * @param pHandlingInstruction handling instruction to add to the order.
   * @exception CommerceException if there was an error while executing the code.
   */
  public void addHandlingInstructionToShippingGroup(Order pOrder,
      HandlingInstruction pHandlingInstruction)
      throws CommerceException {
    // Both arguments are checked before the order is read, so a null argument raises
    // InvalidParameterException rather than a NullPointerException.
    if (pOrder == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter",
          MY_RESOURCE_NAME,
          sResourceBundle));
    }

    if (pHandlingInstruction == null) {
      throw new InvalidParameterException(ResourceUtils.
          getMsgResource("InvalidHandlingInstructionParameter",
              MY_RESOURCE_NAME,
              sResourceBundle));
    }

    // Both lookups use the ids stored on the instruction itself, so those ids must be set before
    // the instruction is added.
    ShippingGroup group = pOrder.getShippingGroup(pHandlingInstruction.getShippingGroupId());
    CommerceItem item = pOrder.getCommerceItem(pHandlingInstruction.getCommerceItemId());
    String itemId = item.getId();

    // only look up the relationship if there is more than 1 shipping group
    if (pOrder.getShippingGroupCount() > 1) {
      getShippingGroupManager().getShippingGroupCommerceItemRelationship(pOrder,
          itemId,
          pHandlingInstruction.getShippingGroupId());
    }

    try {
      // A duplicate instruction id in the group is reported as a CommerceException. Its message
      // arguments are the instruction id and the group id, and the original exception is kept as
      // the cause.
      group.addHandlingInstruction(pHandlingInstruction);
    }
    catch (DuplicateHandlingInstructionException e) {
      String[] msgArgs = {pHandlingInstruction.getId(), group.getId()};
      throw new CommerceException(ResourceUtils.getMsgResource("DuplicateHandlingInstructionIdDetected",
          MY_RESOURCE_NAME,
          sResourceBundle,
          msgArgs), e);
    }
  }

  /**
   * Remove all handling instructions for a shipping group.
   *
   * @param pOrder           order to process
   * @param pShippingGroupId id of the shipping group
   * @exception CommerceException if there was an error while executing the code.
   */
  public void removeAllHandlingInstructionsFromShippingGroup(Order pOrder,
      String pShippingGroupId)
      throws CommerceException {
    // The order and group id are checked first, so a null argument raises
    // InvalidParameterException before any instruction is removed.
    if (pOrder == null) {
      throw new InvalidParameterException(ResourceUtils.
          getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    if (pShippingGroupId == null) {
      throw new InvalidParameterException(ResourceUtils.
          getMsgResource("InvalidShippingGroupIdParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    ShippingGroup group = pOrder.getShippingGroup(pShippingGroupId);
    List list = group.getHandlingInstructions();
    int i = 0;

    while (i < list.size()) {
      HandlingInstruction hi = (HandlingInstruction) list.get(i);
      removeHandlingInstructionFromShippingGroup(pOrder, pShippingGroupId, hi.getId());
    }
  }

  /**
   * Remove a handling instruction from an Order shipping group.
   *
   * @param pOrder                 order to process.
   * @param pShippingGroupId       id of the shipping group.
   * @param pHandlingInstructionId id of the handling instruction to remove from the shipping group.
   * @exception CommerceException if there was an error while executing the code.
   */
  public void removeHandlingInstructionFromShippingGroup(Order pOrder,
      String pShippingGroupId,
      String pHandlingInstructionId)
      throws CommerceException {
    if (pOrder == null) {
      throw new InvalidParameterException(ResourceUtils.
          getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    if (pShippingGroupId == null) {
      throw new InvalidParameterException(ResourceUtils.
          getMsgResource("InvalidShippingGroupIdParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    if (pHandlingInstructionId == null) {
      throw new InvalidParameterException(ResourceUtils.
          getMsgResource("InvalidHandlingInstructionIdParameter", MY_RESOURCE_NAME,
              sResourceBundle));
    }

    // Removal goes through the shipping group itself; this method adds nothing beyond the null
    // checks.
    ShippingGroup group = pOrder.getShippingGroup(pShippingGroupId);

    group.removeHandlingInstruction(pHandlingInstructionId);
  }

  /**
   * Remove all of the handling instructions for one commerce item from a shipping group on an Order.
   *
   * @param pOrder           order to process.
   * @param pShippingGroupId id of the shipping group.
   * @param pCommerceItemId  id of the commerce item whose handling instructions should be removed.
   * @exception CommerceException if there was an error while executing the code.
   */
  public void removeHandlingInstructionsFromShippingGroup(Order pOrder,
      String pShippingGroupId,
      String pCommerceItemId)
      throws CommerceException {
    if (pOrder == null) {
      throw new InvalidParameterException(ResourceUtils.
          getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    if (pShippingGroupId == null) {
      throw new InvalidParameterException(ResourceUtils.
          getMsgResource("InvalidShippingGroupIdParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    if (pCommerceItemId == null) {
      throw new InvalidParameterException(ResourceUtils.
          getMsgResource("InvalidCommerceItemIdParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    ShippingGroup group = pOrder.getShippingGroup(pShippingGroupId);
    // Matching ids are collected first and removed in a second pass, so the group's list is not
    // changed while it is being iterated. The capacity is the group's instruction count, which is
    // the most that can match.
    List removeList = new ArrayList(group.getHandlingInstructionCount());
    Iterator iter = group.getHandlingInstructions().iterator();

    while (iter.hasNext()) {
      HandlingInstruction hi = (HandlingInstruction) iter.next();

      // The equals call is made on the argument, so instructions with a null commerce item id
      // never match and are left in place.
      if (pCommerceItemId.equals(hi.getCommerceItemId())) {
        removeList.add(hi.getId());
      }
    }

    iter = removeList.iterator();

    while (iter.hasNext()) {
      group.removeHandlingInstruction((String) iter.next());
    }
  }

  /**
   * Create a copy of an existing handling instruction. A new object of the same type
   * as the pHandlingInstruction parameter will be created and the necessary properties copied
   * from the pHandlingInstruction parameter to the new HandlingInstruction object.
   *
   * A GiftlistHandlingInstruction object requires the gift list id and gift list item id.
   * These properties are copied to the new GiftlistHandlingInstruction object if the
   * instance is of type GiftlistHandlingInstruction. Otherwise, these properties are not copied
   * (because they don't exist on the handling instruction).
   *
   * @param pHandlingInstruction Handling instruction to copy.
   *
   * @return the new HandlingInstruction object, null is returned if an error happened while
   *         trying to copy the handling instruction object.
   */
  public HandlingInstruction copyHandlingInstruction(HandlingInstruction pHandlingInstruction) {
    HandlingInstruction newHi = null;

    try {
      // The copy keeps the type, shipping group id, commerce item id and quantity of the source.
      // The id is not passed on.
      newHi = createHandlingInstruction(pHandlingInstruction.getHandlingInstructionClassType(),
          pHandlingInstruction.getShippingGroupId(),
          pHandlingInstruction.getCommerceItemId(),
          pHandlingInstruction.getQuantity());
    }
    catch (CommerceException i) {
      if (isLoggingError()) {
        logError(i);
      }
      // On failure the error is logged and null is returned instead of thrown, so callers must
      // check for null.
      return null;
    }

    // The handling method is copied separately because createHandlingInstruction does not take it.
    newHi.setHandlingMethod(pHandlingInstruction.getHandlingMethod());

    if (pHandlingInstruction instanceof GiftlistHandlingInstruction) {
      // This cast holds only if the source's type name creates a GiftlistHandlingInstruction;
      // otherwise it throws ClassCastException.
      GiftlistHandlingInstruction newGlHi = (GiftlistHandlingInstruction) newHi;
      GiftlistHandlingInstruction oldGlHi = (GiftlistHandlingInstruction) pHandlingInstruction;

      newGlHi.setGiftlistId(oldGlHi.getGiftlistId());
      newGlHi.setGiftlistItemId(oldGlHi.getGiftlistItemId());
    }

    return newHi;
  }

  /**
   * Retrieves the handling instructions of the specified shipping group that belong
   * to the given commerce item.
   *
   * @param pShippingGroup  the shipping group to retrieve handling instructions from.
   * @param pCommerceItemId commerce id for which handling instruction are required
   * @return List of handling instructions.
   */
  public List getHandlingInstructionsForCommerceItem(ShippingGroup pShippingGroup,
      String pCommerceItemId) {
    // The result is a new list, which is empty when nothing matches. pCommerceItemId must not be
    // null if the group holds any instruction.
    List handlingList = pShippingGroup.getHandlingInstructions();
    List handlingForItem = new ArrayList();
    Iterator handlings = handlingList.iterator();
    HandlingInstruction hi;

    while (handlings.hasNext()) {
      hi = (HandlingInstruction) handlings.next();

      // Instructions with a null commerce item id never match, because equals is called on the
      // argument.
      if (pCommerceItemId.equals(hi.getCommerceItemId())) {
        handlingForItem.add(hi);
      }
    }

    return handlingForItem;
  }

  /**
   * Retrieves all handling instructions for the specified commerce id.
   *
   * @param pOrder          order whose handling instructions should be retrieved.
   * @param pCommerceItemId commerce id for which handling instruction are required
   * @return List of handling instructions.
   */
  public List getAllHandlingInstructionsForCommerceItem(Order pOrder,
      String pCommerceItemId) {
    ShippingGroup shippingGroup = null;
    Collection shippingGroups = pOrder.getShippingGroups();
    Iterator shippingGrouperator = shippingGroups.iterator();
    // Matches from every shipping group are gathered in group order into one new list. The list is
    // empty when none match.
    List handlingForItem = new ArrayList();

    while (shippingGrouperator.hasNext()) {
      shippingGroup = (ShippingGroup) shippingGrouperator.next();
      List handlingList = shippingGroup.getHandlingInstructions();
      Iterator handlings = handlingList.iterator();
      HandlingInstruction hi;

      while (handlings.hasNext()) {
        hi = (HandlingInstruction) handlings.next();

        if (pCommerceItemId.equals(hi.getCommerceItemId())) {
          handlingForItem.add(hi);
        }
      }
    }

    return handlingForItem;
  }

  /**
   * Compares two handling instructions. This method does not compare the id
   * attribute for the handling instructions, but compares the class, shipping group id,
   * commerce item id, handling method and appropriate extended attributes for certain
   * instances of handling instructions - GiftlistHandlingInstruction.
   *
   * @param pHandling1 Handling instruction to compare.
   * @param pHandling2 Handling instruction to compare.
   *
   * @return true if the pHandling1 and pHandling2 are equivalent.
   */
  public boolean areHandlingInstructionsEqual(HandlingInstruction pHandling1,
      HandlingInstruction pHandling2) {
    // Compare the class type
    if (!pHandling1.getHandlingInstructionClassType().equals(pHandling2.getHandlingInstructionClassType())) {
      // Instruction ids are never compared, so a copy made by copyHandlingInstruction can compare
      // equal to its source.
      return false;
    }

    // Compare the handling methods
    if ((pHandling1.getHandlingMethod() == null) && (pHandling2.getHandlingMethod() != null) ||
        (pHandling1.getHandlingMethod() != null) && (pHandling2.getHandlingMethod() == null) ||
        (pHandling1.getHandlingMethod() != null) &&
        (!pHandling1.getHandlingMethod().equals(pHandling2.getHandlingMethod()))) {
      // This is reached when exactly one handling method is null, or both are set and differ. Two
      // null methods count as equal.
      return false;
    }

    // Compare the associated commerce item
    if (!pHandling1.getCommerceItemId().equals(pHandling2.getCommerceItemId())) {
      // Both commerce item ids must be non-null here, since equals is called on the first.
      return false;
    }

    // Compare the associated shipping group
    if (!pHandling1.getShippingGroupId().equals(pHandling2.getShippingGroupId())) {
      return false;
    }

    // Compare appropriate attributes specific to certain handling instructions
    if (pHandling1 instanceof GiftlistHandlingInstruction) {
      GiftlistHandlingInstruction glhandling1 = (GiftlistHandlingInstruction) pHandling1;
      GiftlistHandlingInstruction glhandling2 = (GiftlistHandlingInstruction) pHandling2;

      if (!glhandling1.getGiftlistId().equals(glhandling2.getGiftlistId()) ||
          !glhandling1.getGiftlistItemId().equals(glhandling2.getGiftlistItemId())) {
        return false;
      }
    }

    // Quantity is not part of the comparison.
    return true;
  }
}
