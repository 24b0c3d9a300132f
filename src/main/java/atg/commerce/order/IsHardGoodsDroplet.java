/*
 * Chooses which open parameter a page renders for an order: service reads the order parameter and
 * renders the true output when some hardgood shipping group of the order has at least one commerce
 * item relationship, else the false output.
 */
package atg.commerce.order;

import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;

/**
 * Renders "true" when the order parameter holds commerce items in a hardgood shipping group,
 * else "false".
 */
public class IsHardGoodsDroplet extends DynamoServlet {

  public static final ParameterName ORDER = ParameterName.getParameterName("order");

  public static final ParameterName TRUE = ParameterName.getParameterName("true");

  public static final ParameterName FALSE = ParameterName.getParameterName("false");

  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    // An absent order parameter gives null, which hasHardGoods answers with false, so the false
    // output is rendered.
    Order order = (Order) pRequest.getObjectParameter(ORDER);
    if (hasHardGoods(order))
      pRequest.serviceLocalParameter(TRUE, pRequest, pResponse);
    else
      pRequest.serviceLocalParameter(FALSE, pRequest, pResponse);
  }

  /**
   * True when a hardgood shipping group of the order has commerce items.
   */
  protected boolean hasHardGoods(Order pOrder) {
    if (pOrder == null)
      return false;
    Iterator iter = pOrder.getShippingGroups().iterator();
    while (iter.hasNext()) {
      ShippingGroup group = (ShippingGroup) iter.next();
      // A hardgood group with no item relationships does not count, and groups of other types
      // never count, whatever they hold.
      if (group instanceof HardgoodShippingGroup && group.getCommerceItemRelationshipCount() > 0)
        return true;
    }
    return false;
  }
}
