package atg.projects.b2bstore.order;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletException;

/**
 * Renders "true" when the order splits its items by the type, "false" when the type applies to
 * the order as a whole. The types are "shippingGroup" (items shipped to more than one group),
 * "paymentGroup" and "costCenter" (items with their own payment group or cost center).
 */
public class ItemsSplitbyType extends DynamoServlet {

  public static final ParameterName ORDER = ParameterName.getParameterName("order");

  public static final ParameterName TYPE = ParameterName.getParameterName("type");

  public static final ParameterName TRUE = ParameterName.getParameterName("true");

  public static final ParameterName FALSE = ParameterName.getParameterName("false");

  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    Order order = (Order) pRequest.getObjectParameter(ORDER);
    String type = pRequest.getParameter(TYPE);
    if (order != null && isSplit(order, type))
      pRequest.serviceLocalParameter(TRUE, pRequest, pResponse);
    else
      pRequest.serviceLocalParameter(FALSE, pRequest, pResponse);
  }

  /**
   * True when the order's items are split by the type.
   */
  protected boolean isSplit(Order pOrder, String pType) {
    Set groups = new HashSet();
    Iterator iter = pOrder.getCommerceItems().iterator();
    while (iter.hasNext()) {
      CommerceItem item = (CommerceItem) iter.next();
      if ("shippingGroup".equals(pType)) {
        List rels = item.getShippingGroupRelationships();
        for (int i = 0; i < rels.size(); i++)
          groups.add(((atg.commerce.order.ShippingGroupRelationship) rels.get(i)).getShippingGroup().getId());
      }
      else if ("paymentGroup".equals(pType) && item.getPaymentGroupRelationshipCount() > 0)
        return true;
      else if ("costCenter".equals(pType) && item.getCostCenterRelationshipCount() > 0)
        return true;
    }
    return groups.size() > 1;
  }
}
