/*
 * Sums, for the shipping group passed as "sg", each item's price scaled by the share of its
 * quantity that the group ships, then sets the total as "subtotal" and renders "output".
 */
package atg.projects.b2bstore.order;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;

/**
 * Renders "output" with "subtotal", the price of the items shipped in the shipping group "sg":
 * for each item, its share of the item's price by the quantity shipped in the group.
 */
public class ShippingGroupSubtotal extends DynamoServlet {

  public static final ParameterName SG = ParameterName.getParameterName("sg");

  public static final ParameterName OUTPUT = ParameterName.getParameterName("output");

  public static final String SUBTOTAL = "subtotal";

  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    ShippingGroup group = (ShippingGroup) pRequest.getObjectParameter(SG);
    double subtotal = 0;
    // A null group leaves the iterator null, so the loop is skipped and "output" still renders
    // with a subtotal of 0.
    Iterator iter = (group == null) ? null : group.getCommerceItemRelationships().iterator();
    while (iter != null && iter.hasNext()) {
      Object o = iter.next();
      // Only commerce-item relationships add to the subtotal; other entries are passed over.
      if (!(o instanceof ShippingGroupCommerceItemRelationship))
        continue;
      ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship) o;
      CommerceItem item = rel.getCommerceItem();
      // The quantity check keeps the division below from dividing by zero. Example: an item priced
      // 30.0 for 3 units, 2 of them in this group, adds 30.0 * 2 / 3 = 20.0.
      if (item.getPriceInfo() != null && item.getQuantity() > 0)
        subtotal += item.getPriceInfo().getAmount() * rel.getQuantity() / item.getQuantity();
    }
    pRequest.setParameter(SUBTOTAL, String.valueOf(subtotal));
    pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
  }
}
