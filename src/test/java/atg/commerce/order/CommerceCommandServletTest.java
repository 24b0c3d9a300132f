package atg.commerce.order;

import static org.junit.Assert.assertEquals;

import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * O9: the dcs_action parameter runs the servlet of its command before the request goes on; an
 * unknown command runs none.
 */
public class CommerceCommandServletTest {

  int mPassed;

  /** Serves a request with the command through the servlet; returns what the command rendered */
  String serve(String pCommand) throws Exception {
    CommerceCommandServlet servlet = (CommerceCommandServlet)
      new Nucleus(new File[] { new File("config") }).resolveName("/atg/commerce/order/CommerceCommandServlet");
    servlet.setNextServlet(new DynamoServlet() {
      public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
        mPassed++;
      }
    });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    request.setOutput(new PrintStream(out, true));
    request.setQueryParameter("dcs_action", pCommand);
    servlet.service(request, new DynamoHttpServletResponse());
    return out.toString();
  }

  @Test
  public void commandRunsItsServletThenTheRequestGoesOn() throws Exception {
    assertEquals("false:\n", serve("isHardGoods"));
    assertEquals("", serve("unknown"));
    assertEquals(2, mPassed);
  }
}
