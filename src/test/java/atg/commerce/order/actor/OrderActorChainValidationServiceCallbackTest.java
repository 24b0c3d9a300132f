package atg.commerce.order.actor;

import static org.junit.Assert.assertNotNull;

import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.io.File;

import org.junit.Test;

/**
 * The actor validation callback resolves the session's cart on its first call in a
 * request, also when an earlier call came outside any request.
 */
public class OrderActorChainValidationServiceCallbackTest {

  @Test
  public void resolvesCartInFirstRequest() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    OrderActorChainValidationServiceCallback callback = (OrderActorChainValidationServiceCallback)
      nucleus.resolveName("/atg/commerce/order/actor/OrderActorChainValidationServiceCallback");
    ServletUtil.setCurrentRequest(null);
    callback.preValidate(null);
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ServletUtil.setCurrentRequest(request);
    callback.preValidate(null);
    assertNotNull(request.getSession().getAttribute("/atg/commerce/ShoppingCart"));
  }
}
