/*
 * Runs two chains of the data-collection pipeline manager against one shared session data object.
 * The scenario-added chain records the tee product among the session's viewed products, keyed by
 * its repository id. The item-removed chain then clears the in-cart flag on that same record and
 * carries the request's category into the session. Each event travels inside a patch bay object
 * message that args builds with fresh request data.
 */
package atg.commerce.adc.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.adc.pipeline.ADCPipelineArgs;
import atg.commerce.adc.CommerceADCRequestData;
import atg.commerce.adc.CommerceADCSessionData;
import atg.commerce.adc.ProductViewed;
import atg.commerce.order.ItemRemovedFromOrder;
import atg.commerce.promotion.ScenarioAddedItemToOrder;
import atg.dms.patchbay.PatchBayObjectMessage;
import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineManager;

import java.io.File;
import java.io.Serializable;

import org.junit.Test;

/**
 * The data collection chains record a product added to the cart as viewed and in the cart,
 * and take it out of the cart when it is removed, keeping the category of the request.
 */
public class ProcScenarioAddedItemToOrderTest {

  @Test
  public void recordsProductAddedAndRemoved() throws Exception {
    // The container is built without startUp; the test only resolves the pipeline manager and the
    // catalog from it.
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    PipelineManager chains = (PipelineManager) nucleus.resolveName("/atg/commerce/adc/ADCPipelineManager");
    RepositoryItem product = ((Repository) nucleus.resolveName("/atg/commerce/catalog/ProductCatalog"))
      .getItem("prodTee", "product");
    CommerceADCSessionData session = new CommerceADCSessionData();
    ScenarioAddedItemToOrder added = new ScenarioAddedItemToOrder();
    added.setProduct(product);
    chains.runProcess("scenarioAddedItemToOrder", args(session, added));
    ProductViewed viewed = (ProductViewed) session.getProductsViewed().get("prodTee");
    // The expected category id is the fixed value "scenario", not a catalog category, since no
    // request category was set for this run.
    assertEquals("scenario", viewed.getCategoryId());
    assertTrue(viewed.isInCart());

    ItemRemovedFromOrder removed = new ItemRemovedFromOrder();
    removed.setProduct(product);
    ADCPipelineArgs args = args(session, removed);
    // The category is set on this run's request data after args builds it, so only the removal run
    // sees catShirts.
    args.getADCRequestData().setProductCategory("catShirts");
    chains.runProcess("itemRemovedFromOrder", args);
    // viewed is the object still held in the session, so this assert passes only if the removal
    // chain changes that record in place rather than replacing it.
    assertFalse(viewed.isInCart());
    assertEquals("the request's category is kept", "catShirts", session.getPreviousRequestCategoryId());
  }

  /**
   * The session data passed in is shared across calls, while the request data is new each time, so
   * nothing request-level leaks from one run to the next.
   */
  static ADCPipelineArgs args(CommerceADCSessionData pSession, Serializable pEvent) {
    PatchBayObjectMessage message = new PatchBayObjectMessage();
    message.setObject(pEvent);
    ADCPipelineArgs args = new ADCPipelineArgs();
    args.setADCSessionData(pSession);
    args.setADCRequestData(new CommerceADCRequestData());
    args.setMessage(message);
    return args;
  }
}
