/*
 * The tests share one container on config, the test data and the recorders, and one session
 * request, mRequest, whose Profile acts as the approver. Orders come from CheckoutOrders.create,
 * are priced, given their total as payment amount and saved, then processed by the order manager.
 * submit runs a form handler in a fresh request bound to the same session, and state reloads the
 * saved order to read its state name. Tests that build orders first make mRequest current and
 * resolve the messaging manager before any order is processed.
 */
package atg.commerce.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.PricingTools;
import atg.commerce.states.StateDefinitions;
import atg.dms.patchbay.PatchBayObjectMessage;
import atg.droplet.DropletException;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.PipelineResultImpl;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/**
 * An order over its owner's approval limit waits for approval; the approver approves and
 * rejects orders through the approval form handlers, which record the approver and refuse an
 * approver the order does not authorize; the approval message reaches the message pipeline mapper,
 * whose approval-complete chain checks an approved order out (a rejected one stays
 * failed_approval), and which runs the error chain of an unmapped type; the approved orders
 * droplet lists an approver's orders.
 */
public class ApprovalTest {

  /**
   * JUnit makes a new instance for each test method, so each test gets its own container, request
   * and order manager.
   */
  Nucleus mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config"),
    new File("src/test/recorders") });

  /**
   * The session of this request holds the Profile that approverId returns.
   */
  DynamoHttpServletRequest mRequest = new DynamoHttpServletRequest();

  OrderManager mOrderManager = (OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager");

  /** A saved order of a new profile, waiting for the session's profile, the approver */
  Order pendingOrder() throws Exception {
    ServletUtil.setCurrentRequest(mRequest);
    // The returned component is discarded; the call only makes the messaging manager exist before
    // orders are saved and approval messages are sent.
    mNucleus.resolveName("/atg/dynamo/messaging/MessagingManager");
    MutableRepository profiles = (MutableRepository) mNucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    MutableRepositoryItem owner = profiles.createItem("user");
    profiles.addItem(owner);
    // The owner is a fresh profile with no approval settings, so the only approval data on this
    // order is the authorized approver list set next.
    Order order = mOrderManager.createOrder(owner.getRepositoryId());
    order.setAuthorizedApproverIds(Arrays.asList(approverId()));
    mOrderManager.addOrder(order);
    return order;
  }

  /** The id of the session's profile, the approver */
  String approverId() {
    // Resolved through mRequest, so within one test every call returns the id of the same session
    // profile.
    return ((RepositoryItem) mRequest.resolveName("/atg/userprofiling/Profile")).getRepositoryId();
  }

  /** Submits the approval form at the path for the order with the handle method */
  ApprovalFormHandler submit(String pPath, Order pOrder, boolean pApprove) throws Exception {
    // A new request per submission, bound to mRequest's session, lets the handler resolve against
    // its own request while the session's profile stays the approver.
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setSession(mRequest.getSession());
    ServletUtil.setCurrentRequest(request);
    ApprovalFormHandler handler = (ApprovalFormHandler) mNucleus.resolveName(pPath, request);
    handler.setOrderId(pOrder.getId());
    handler.setApproverMessage("ok");
    if (pApprove)
      handler.handleApproveOrder(request, new DynamoHttpServletResponse());
    else
      handler.handleRejectOrder(request, new DynamoHttpServletResponse());
    // Returned so callers can read the form error and form exceptions the handle method left.
    return handler;
  }

  /** The state of the order as saved */
  String state(Order pOrder) throws Exception {
    // Reloads the order instead of reading the in-memory one, so the state checked is the one that
    // was saved; getStateString turns the numeric state into names such as pending_approval.
    return StateDefinitions.ORDERSTATES.getStateString(mOrderManager.loadOrder(pOrder.getId()).getState());
  }

  @Test
  public void approvedOrderIsCheckedOutAndRejectedOneStays() throws Exception {
    ServletUtil.setCurrentRequest(mRequest);
    mNucleus.resolveName("/atg/dynamo/messaging/MessagingManager");
    // The tests expect quantity 2 of the tee to exceed the owner's limit of 30 and quantity 1 not
    // to.
    MutableRepositoryItem owner = ownerApprovedBy((RepositoryItem) mRequest.resolveName("/atg/userprofiling/Profile"));
    Order approved = ownersOrder(owner, 2);
    Order rejected = ownersOrder(owner, 2);
    // For an over-limit order processOrder ends without errors yet stops at pending_approval
    // instead of checking out.
    assertFalse(mOrderManager.processOrder(approved).hasErrors());
    assertFalse(mOrderManager.processOrder(rejected).hasErrors());
    assertEquals("pending_approval", state(approved));

    // The state is read right after the submit returns, with no waiting, so the approval message
    // is expected to drive checkout before the handler returns.
    assertFalse(submit("/atg/commerce/approval/ApprovalFormHandler", approved, true).getFormError());
    assertFalse(submit("/atg/commerce/approval/ApprovalFormHandler", rejected, false).getFormError());
    // checked out when its approval message arrived: paid, submitted and on to fulfillment
    Order checkedOut = mOrderManager.loadOrder(approved.getId());
    assertEquals("processing", state(approved));
    // The amount authorized on the first payment group must equal the priced total, within 0.001
    // for double rounding.
    assertEquals(approved.getPriceInfo().getTotal(),
                 ((PaymentGroup) checkedOut.getPaymentGroups().get(0)).getAmountAuthorized(), 0.001);
    assertEquals(Arrays.asList(approverId()), checkedOut.getApproverIds());
    // The rejected order keeps failed_approval with nothing authorized, yet still records the
    // approver and the message "ok" that submit sets.
    assertEquals("failed_approval", state(rejected));
    Order saved = mOrderManager.loadOrder(rejected.getId());
    assertEquals(0.0, ((PaymentGroup) saved.getPaymentGroups().get(0)).getAmountAuthorized(), 0.001);
    assertEquals(Arrays.asList(approverId()), saved.getApproverIds());
    assertEquals(Arrays.asList("ok"), saved.getApproverMessages());
  }

  /** A new profile whose orders over 30 wait for the approver */
  MutableRepositoryItem ownerApprovedBy(RepositoryItem pApprover) throws Exception {
    MutableRepository profiles = (MutableRepository) mNucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    MutableRepositoryItem owner = profiles.createItem("user");
    // Approval is required, the limit is 30, and the approver list holds the one profile passed
    // in.
    owner.setPropertyValue("approvalRequired", Boolean.TRUE);
    owner.setPropertyValue("orderPriceLimit", Double.valueOf(30.0));
    owner.setPropertyValue("approvers", Arrays.asList(pApprover));
    profiles.addItem(owner);
    return owner;
  }

  @Test
  public void orderOverTheLimitWaitsForAnAuthorizedApprover() throws Exception {
    ServletUtil.setCurrentRequest(mRequest);
    mNucleus.resolveName("/atg/dynamo/messaging/MessagingManager");
    MutableRepository profiles = (MutableRepository) mNucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    MutableRepositoryItem approver = profiles.createItem("user");
    profiles.addItem(approver);
    MutableRepositoryItem owner = ownerApprovedBy(approver);

    // Processing the order copies the owner's approvers into the saved order's authorized approver
    // ids and adds one approval system message.
    Order over = ownersOrder(owner, 2);
    PipelineResult result = mOrderManager.processOrder(over);
    assertFalse(String.valueOf(result), result.hasErrors());
    assertEquals("pending_approval", state(over));
    Order saved = mOrderManager.loadOrder(over.getId());
    assertEquals(Arrays.asList(approver.getRepositoryId()), saved.getAuthorizedApproverIds());
    assertEquals(1, saved.getApprovalSystemMessages().size());
    // Nothing is authorized because processing halted at approval before payment.
    assertEquals(0.0, ((PaymentGroup) over.getPaymentGroups().get(0)).getAmountAuthorized(), 0.001);

    // the session's profile is not among the order's approvers
    ApprovalFormHandler handler = submit("/atg/commerce/approval/ApprovalFormHandler", saved, true);
    // The authorized approver is the new profile, not the session's, so the handler refuses with
    // NotAuthorizedApprover and the order stays pending_approval.
    assertTrue(handler.getFormError());
    assertEquals("NotAuthorizedApprover", ((DropletException) handler.getFormExceptions().get(0)).getErrorCode());
    assertEquals("pending_approval", state(over));

    // The order of one tee stays under the limit, so it is paid and leaves pending_approval.
    Order under = ownersOrder(owner, 1);
    assertFalse(mOrderManager.processOrder(under).hasErrors());
    assertTrue(((PaymentGroup) under.getPaymentGroups().get(0)).getAmountAuthorized() > 0);
    assertFalse("pending_approval".equals(state(under)));

    // With approval still required but an empty approver list, processing reports
    // ApproversNotDefined and leaves the order incomplete.
    owner.setPropertyValue("approvers", Arrays.asList());
    Order noApprover = ownersOrder(owner, 2);
    assertTrue(mOrderManager.processOrder(noApprover).getError("ApproversNotDefined") != null);
    assertEquals("incomplete", state(noApprover));
  }

  /** An order of the owner of tees, priced, ready for checkout */
  Order ownersOrder(RepositoryItem pOwner, int pQuantity) throws Exception {
    // Created with amount 0 because the total is only known after priceOrderTotal runs; the
    // profile id set next replaces the one create used, so the approval rules see the owner.
    Order order = CheckoutOrders.create(mNucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", pQuantity, "invoiceRequest", 0);
    order.setProfileId(pOwner.getRepositoryId());
    ((PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(order);
    mOrderManager.addOrderAmountToPaymentGroup(order, ((PaymentGroup) order.getPaymentGroups().get(0)).getId(),
      order.getPriceInfo().getTotal());
    // Saves the owner, the price and the payment amount together, so the later processOrder and
    // loadOrder calls see them.
    mOrderManager.updateOrder(order);
    return order;
  }

  @Test
  public void mapperRunsTheErrorChainOfAnUnmappedType() throws Exception {
    // sRuns is static, so it is cleared to count only the run this message causes.
    RecordingProcessor.sRuns.clear();
    PatchBayObjectMessage message = new PatchBayObjectMessage();
    message.setJMSType("unknownType");
    ((MessagePipelineMapper) mNucleus.resolveName("/atg/commerce/approval/MessagePipelineMapper"))
      .receiveMessage("ApprovalComplete", message);
    assertEquals(1, RecordingProcessor.sRuns.size());
    assertEquals("unknownType", RecordingProcessor.sRuns.get(0).get("messageType"));
  }

  /**
   * The 10-second timeout fails the test if processPipelineErrors does not return.
   */
  @Test(timeout = 10000)
  public void mapperFindsListedErrorsWithErrorLoggingOff() throws Exception {
    MessagePipelineMapper mapper =
      (MessagePipelineMapper) mNucleus.resolveName("/atg/commerce/approval/MessagePipelineMapper");
    mapper.setLoggingError(false);
    PipelineResultImpl result = new PipelineResultImpl();
    // One error is a list under checkout and one a map under messages; with error logging off the
    // mapper must still report that it found them by returning true.
    result.addError("checkout", Arrays.asList("The authorization of payment group pg1 failed."));
    result.addError("messages", Collections.singletonMap("pg1", "Declined"));
    assertTrue(mapper.processPipelineErrors(result));
  }

  @Test
  public void storeFormRefusesAnOrderWithoutShippingAddress() throws Exception {
    // The order's first shipping group, made by createOrder, gets the item, but no shipping
    // address is set on it here.
    Order order = pendingOrder();
    CommerceItemManager items = mOrderManager.getCommerceItemManager();
    CommerceItem item = items.addItemToOrder(order, items.createCommerceItem("default", "skuTeeS", null,
      "prodTee", null, 1, null, null, null, null));
    items.addItemQuantityToShippingGroup(order, item.getId(), ((ShippingGroup) order.getShippingGroups().get(0)).getId(), 1);
    mOrderManager.updateOrder(order);
    // The b2bstore approval handler refuses the order for its missing shipping address, and the
    // order stays incomplete.
    ApprovalFormHandler handler = submit("/atg/projects/b2bstore/approval/ApprovalFormHandler", order, true);
    assertTrue(handler.getFormExceptions().toString(), handler.getFormError());
    assertEquals("incomplete", state(order));
  }

  @Test
  public void approvedDropletListsOnlyTheApproversOwnOrders() throws Exception {
    Order order = pendingOrder();
    String approverId = approverId();
    // The approver ids record who approved the order; the droplet is expected to find it by that
    // id.
    order.setApproverIds(Arrays.asList(approverId));
    mOrderManager.updateOrder(order);
    ApprovedDroplet droplet = (ApprovedDroplet) mNucleus.resolveName("/atg/commerce/approval/ApprovedDroplet");

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    mRequest.setOutput(new PrintStream(out, true));
    // The output is expected to begin with the name of the open parameter served: output with the
    // result array holding exactly this order, error for an approver with no orders.
    mRequest.setQueryParameter("approverId", approverId);
    droplet.service(mRequest, new DynamoHttpServletResponse());
    assertTrue(out.toString(), out.toString().startsWith("output:"));
    assertEquals(1, ((RepositoryItem[]) mRequest.getObjectParameter("result")).length);
    assertEquals(order.getId(), ((RepositoryItem[]) mRequest.getObjectParameter("result"))[0].getRepositoryId());

    // Clears the captured text so the next check sees only the second service call.
    out.reset();
    mRequest.setQueryParameter("approverId", "someoneElse");
    droplet.service(mRequest, new DynamoHttpServletResponse());
    assertTrue(out.toString(), out.toString().startsWith("error:"));
  }
}
