/*
 * Each test starts a fresh Nucleus over the config and src/test/config layers, resolves the
 * claimable manager and repository, and adds a new user profile whose id every claim uses. The
 * tests drive claims, refusals, balance changes and coupon batches through the manager and its
 * tools. They then read the stored claimable items back to check uses, status and amounts. One
 * helper asserts that a claim is refused with a given error code, and another reads a Double
 * amount property of a claimable item.
 */
package atg.commerce.claimable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.pricing.PricingAdjustment;
import atg.commerce.pricing.PricingTools;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryItem;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Coupons, gift certificates, store credit and coupon batches through the claimable manager and
 * tools, on the test claimables of src/test/config.
 */
public class ClaimableTest {

  /**
   * Reassigned by startNucleus before each test, so every test works with its own Nucleus,
   * repository handle and profile id.
   */
  Nucleus mNucleus;
  ClaimableManager mManager;
  MutableRepository mClaimables;
  String mProfileId;

  @Before
  public void startNucleus() throws Exception {
    // Both config directories are given; the test claimables named in the class comment, such as
    // TEE10, gc100 and sc50, come from the src/test/config layer.
    mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    mManager = (ClaimableManager) mNucleus.resolveName("/atg/commerce/claimable/ClaimableManager");
    mClaimables = (MutableRepository) mNucleus.resolveName("/atg/commerce/claimable/ClaimableRepository");
    MutableRepository profiles = (MutableRepository) mNucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    // A new profile for each test, so its active promotions and its count of claimed coupons start
    // empty.
    mProfileId = profiles.addItem(profiles.createItem("user")).getRepositoryId();
  }

  @Test
  public void claimCouponGrantsItsPromotionsAndCountsAUse() throws Exception {
    mManager.claimCoupon(mProfileId, "TEE10");
    RepositoryItem profile = mManager.getPromotionTools().getProfile(mProfileId);
    // activePromotions holds promotion status items, each pointing at its promotion through the
    // promotion property; one claim of TEE10 must yield exactly one of them.
    List statuses = (List) profile.getPropertyValue("activePromotions");
    assertEquals(1, statuses.size());
    assertEquals("promoTeeTenOff", ((RepositoryItem) ((RepositoryItem) statuses.get(0))
      .getPropertyValue("promotion")).getRepositoryId());
    // The claim is counted as a use on the stored coupon item, not only on the profile.
    assertEquals(1, mClaimables.getItem("TEE10", "PromotionClaimable").getPropertyValue("uses"));
  }

  @Test
  public void savedOrderRecordsTheCouponOfItsPromotionsAdjustments() throws Exception {
    mManager.claimCoupon(mProfileId, "TEE10");
    OrderManager orderManager = (OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager");
    CommerceItemManager items = orderManager.getCommerceItemManager();
    Order order = orderManager.createOrder(mProfileId);
    CommerceItem item = items.addItemToOrder(order,
      items.createCommerceItem("default", "skuTeeS", null, "prodTee", null, 2, null, null, null, null));
    ((PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(order);
    // The adjustments are read after addOrder, so the coupon link on the discount must still be
    // there once the order is saved.
    orderManager.addOrder(order);
    // Index 1 is the adjustment the test expects the coupon's promotion to add; it must name both
    // the promotion and the coupon that granted it.
    PricingAdjustment discount = (PricingAdjustment) item.getPriceInfo().getAdjustments().get(1);
    assertEquals("promoTeeTenOff", discount.getPricingModel().getRepositoryId());
    assertEquals("TEE10", discount.getCoupon().getRepositoryId());
  }

  @Test
  public void usedUpExpiredUnknownAndOverLimitCouponsAreRefused() throws Exception {
    assertRefused("USEDUP", "noCouponUses");
    assertRefused("EXPIRED", "CouponExpired");
    assertRefused("NOSUCH", "noCouponFound");
    mManager.claimCoupon(mProfileId, "TEE10");
    // The profile already holds one coupon, so a cap of 1 makes the next claim fail even for the
    // same code.
    mManager.setMaxCouponsPerProfile(1);
    assertRefused("TEE10", "maxNumOfCouponsPerOrderReached");
    // The refused claim adds no use: the count stays at the 1 from the first claim.
    assertEquals(1, mClaimables.getItem("TEE10", "PromotionClaimable").getPropertyValue("uses"));
  }

  @Test
  public void aRefusedClaimLeavesTheCouponAsItWas() throws Exception {
    assertRefused("USEDUP", "noCouponUses");
    assertEquals("unclaimed", mClaimables.getItem("USEDUP", "PromotionClaimable").getPropertyValue("status"));
    // NOPROMO is built here with uses left but no promotions, to reach a refusal other than
    // running out of uses.
    MutableRepositoryItem coupon = mClaimables.createItem("NOPROMO", "PromotionClaimable");
    coupon.setPropertyValue("maxUses", 3);
    mClaimables.addItem(coupon);
    assertRefused("NOPROMO", "noCouponPromotions");
    // Neither the use count nor the status moves when the coupon is refused for having no
    // promotions.
    assertEquals(0, coupon.getPropertyValue("uses"));
    assertEquals("unclaimed", coupon.getPropertyValue("status"));
  }

  @Test
  public void giftCertificatesAndStoreCreditAreClaimableWithinTheirDates() throws Exception {
    assertTrue(mManager.canClaim("gc100"));
    assertTrue(mManager.canClaim("sc50"));
    MutableRepositoryItem credit = mClaimables.getItemForUpdate("sc50", "StoreCreditClaimable");
    // A start date one day ahead (86400000 ms) puts sc50 outside its dates, so canClaim turns
    // false.
    credit.setPropertyValue("startDate", new java.util.Date(System.currentTimeMillis() + 86400000L));
    assertFalse(mManager.canClaim("sc50"));
  }

  /**
   * Passes only when claimCoupon throws a ClaimableException with exactly the given error code; a
   * successful claim fails the test, and any other exception type propagates out of the test.
   */
  void assertRefused(String pCode, String pErrorCode) {
    try {
      mManager.claimCoupon(mProfileId, pCode);
      fail(pCode + " was claimed");
    }
    catch (ClaimableException exc) {
      assertEquals(pErrorCode, exc.getErrorCode());
    }
  }

  @Test
  public void giftCertificateAndStoreCreditBalances() throws Exception {
    // Authorizing 30 of gc100 leaves 70 available. Debiting 30 and then crediting 10 leaves 80
    // remaining, so available follows authorizations and remaining follows debits and credits.
    mManager.authorizeClaimableGiftCertificate("gc100", 30.0);
    assertEquals(70.0, amount("gc100", "GiftCertificateClaimable", "amountAvailable"), 0.001);
    mManager.debitClaimableGiftCertificate("gc100", 30.0);
    mManager.creditClaimableGiftCertificate("gc100", 10.0);
    assertEquals(80.0, amount("gc100", "GiftCertificateClaimable", "amountRemaining"), 0.001);
    try {
      // 80.01 is just over what the certificate has left, so the authorization is refused with
      // insufficientFunds.
      mManager.authorizeClaimableGiftCertificate("gc100", 80.01);
      fail("authorized past the balance");
    }
    catch (ClaimableException exc) {
      assertEquals("insufficientFunds", exc.getErrorCode());
    }

    // For sc50, authorizing and then debiting 20 leaves 30 remaining.
    mManager.authorizeClaimableStoreCredit("sc50", 20.0);
    mManager.debitClaimableStoreCredit("sc50", 20.0);
    assertEquals(30.0, amount("sc50", "StoreCreditClaimable", "amountRemaining"), 0.001);
    try {
      // A store credit overdraft throws InsufficientFundsException, and the balance is unchanged
      // at 30.
      mManager.debitClaimableStoreCredit("sc50", 40.0);
      fail("debited past the balance");
    }
    catch (InsufficientFundsException exc) {
      assertEquals(30.0, amount("sc50", "StoreCreditClaimable", "amountRemaining"), 0.001);
    }
    // shopper1 is a profile of the test data that must own exactly one store credit; the per-test
    // profile plays no part here.
    assertEquals(1, mManager.getStoreCreditsForProfile("shopper1").size());
  }

  /**
   * Throws if the item is missing or the value is null, and throws a ClassCastException if the
   * value is not a Double.
   */
  double amount(String pId, String pType, String pProperty) throws Exception {
    return ((Double) mClaimables.getItem(pId, pType).getPropertyValue(pProperty)).doubleValue();
  }

  @Test
  public void couponsAndBatchCodes() throws Exception {
    Repository catalog = (Repository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    RepositoryItem promotion = catalog.getItem("promoPoloHalfOff", "itemDiscount");
    RepositoryItem coupon = mManager.createCoupon(Collections.singleton(promotion), "Half a polo", null);
    ClaimableTools tools = mManager.getClaimableTools();
    // The new coupon must be the first one found for its promotion's id; after deleteCoupon,
    // getItem returns null for its id.
    assertEquals(coupon, tools.getCouponsForPromotion("promoPoloHalfOff")[0]);
    tools.deleteCoupon(coupon.getRepositoryId());
    assertNull(mClaimables.getItem(coupon.getRepositoryId(), "PromotionClaimable"));

    CouponBatchTools batchTools = mManager.getCouponBatchTools();
    RepositoryItem batch = batchTools.getCouponBatch("SPRINGAAAAAAAA");
    List<String> codes = batchTools.generateCouponBatchCodes(batch);
    // The test batch is set up to produce three codes.
    assertEquals(3, codes.size());
    String code = codes.get(0);
    assertTrue(batchTools.validateCouponBatchCode(batch, code));
    // Flips the last character between A and B, so the changed code always differs from the valid
    // one: a code ending in A ends in B, and any other ends in A. Validation must reject it.
    String changed = code.substring(0, code.length() - 1) + (code.endsWith("A") ? "B" : "A");
    assertFalse(batchTools.validateCouponBatchCode(batch, changed));
    // A generated code is claimed like any coupon and counts as one claim of batchSpring.
    mManager.claimCoupon(mProfileId, code);
    assertEquals(1, batchTools.getNumberClaimed("batchSpring"));
  }
}
