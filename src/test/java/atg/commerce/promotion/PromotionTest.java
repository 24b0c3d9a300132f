package atg.commerce.promotion;

import static org.junit.Assert.assertEquals;

import atg.commerce.pricing.PricingModelHolder;
import atg.dms.patchbay.MessageSink;
import atg.nucleus.Nucleus;
import atg.process.ProcessExecutionContextImpl;
import atg.process.expression.Constant;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.junit.Test;

/**
 * P8: promotions granted and revoked through the tools and the scenario action, with their
 * messages.
 */
public class PromotionTest {

  /** Keeps the messages that the patch bay delivers to it. */
  public static class Recorder implements MessageSink {
    public List<Object> mMessages = new ArrayList<Object>();

    public void receiveMessage(String pPortName, Message pMessage) throws javax.jms.JMSException {
      mMessages.add(((ObjectMessage) pMessage).getObject());
    }
  }

  @Test
  public void grantedAndRevokedPromotionsChangeTheShoppersPromotions() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setSession(DynamoHttpServletRequest.createSession());
    ServletUtil.setCurrentRequest(request);
    nucleus.resolveName("/atg/dynamo/messaging/MessagingManager");
    Recorder recorder = (Recorder) nucleus.resolveName("/test/Recorder");
    MutableRepositoryItem profile = (MutableRepositoryItem) nucleus.resolveName("/atg/userprofiling/Profile");
    PricingModelHolder models = (PricingModelHolder) nucleus.resolveName("/atg/commerce/pricing/UserPricingModels");
    RepositoryItem promotion = ((Repository) nucleus.resolveName("/atg/commerce/catalog/ProductCatalog"))
      .getItem("promoFiveOffForty", "orderDiscount");

    PromotionTools tools = (PromotionTools) nucleus.resolveName("/atg/commerce/promotion/PromotionTools");
    tools.setFirePromotionGrantedEvent(true);
    tools.setFirePromotionRevokedEvent(true);
    PromotionAction action = new PromotionAction();
    action.configure(nucleus.resolveName("/atg/commerce/promotion/PromotionActionConfiguration"));
    action.initialize(Collections.singletonMap("promotions", new Constant("promoFiveOffForty")));
    ProcessExecutionContextImpl context = new ProcessExecutionContextImpl();
    context.setSubject(profile);
    context.setRequest(request);
    action.execute(context);
    assertEquals(Collections.singletonList(promotion), new ArrayList(models.getOrderPricingModels()));
    assertEquals(PromotionGrantedMessage.TYPE, ((PromotionGrantedMessage) recorder.mMessages.get(0)).getType());

    tools.revokePromotion(profile, promotion, true);
    tools.initializePricingModels();
    assertEquals(0, models.getOrderPricingModels().size());
    assertEquals("promoFiveOffForty", ((PromotionRevokedMessage) recorder.mMessages.get(1)).getPromotionId());
  }
}
