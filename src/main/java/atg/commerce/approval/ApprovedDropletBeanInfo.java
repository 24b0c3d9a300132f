/*
 * Describes ApprovedDroplet to the droplet tooling as shared static data: the input parameters its
 * service method reads, the open parameters it sets or renders, and a bean descriptor built once
 * when the class loads. The name strings here must match the string and ParameterName constants in
 * ApprovedDroplet, because only the matching text links them. For the range outputs, service
 * counts from 1: startIndex 10 and numOrders 10 with 11 rows fetched give startRange 11 and
 * endRange 20, since the extra row sets nextIndex and caps endRange at startIndex plus numOrders.
 */
package atg.commerce.approval;

import atg.commerce.order.Order;
import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

public class ApprovedDropletBeanInfo extends DropletBeanInfo {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/approval/ApprovedDropletBeanInfo.java#2 $$Change: 890057 $";

  //-------------------------------------
  // member variables
  //-------------------------------------

  private static final ParamDescriptor sOutputDescriptors[] = {

      // OpenParams
      new ParamDescriptor("result",
                          "Set to the array of orders retrieved which were approved",
                          Order.class,
                          true, true),
      new ParamDescriptor("count",
                          "Set to the size of the array of orders retrieved which were approved",
                          String.class,
                          true, true),
      new ParamDescriptor("totalCount",
                          "Set to the total number of Orders which satisfy the query",
                          String.class,
                          true, true),
      new ParamDescriptor("startRange",
                          "The 1-based index of the first order in the result",
                          String.class,
                          true, true),
      new ParamDescriptor("endRange",
                          "The 1-based index of the last orders in the result",
                          String.class,
                          true, true),
      new ParamDescriptor("nextIndex",
                          "The first index of the next set of orders",
                          String.class,
                          true, true),
      new ParamDescriptor("previousIndex",
                          "The first index of the previous set of orders",
                          String.class,
                          true, true),
      // errors
      new ParamDescriptor("errorMsg",
                          "Set to the error message to display if the error occurred",
                          String.class,
                          true, true),
      // rendered
      new ParamDescriptor("output",
                          "Rendered if any orders were found which were approved",
                          DynamoServlet.class,
                          true, true),
      new ParamDescriptor("error",
                          "Rendered if an error occurred",
                          DynamoServlet.class,
                          true, true) };

  /**
   * startIndex and numOrders carry true in the fourth argument where approverId carries false.
   * When either of those two is null or empty, service falls back to 0 and to the defaultNumOrders
   * property. approverId has no fallback and goes straight into the includes query on the
   * approverIds property.
   */
  private static final ParamDescriptor sParamDescriptors[] = {
      new ParamDescriptor("approverId",
                          "The id of the approver",
                          String.class,
                          false, false),
      new ParamDescriptor("startIndex",
                          "The index of the first order in the result set that is returned",
                          String.class,
                          true, false),
      new ParamDescriptor("numOrders",
                          "The number of orders returned",
                          String.class,
                          true, false) };

  /**
   * Built once from the input descriptors when the class loads, so every getBeanDescriptor call
   * returns this same instance.
   */
  private static final BeanDescriptor sBeanDescriptor =
      createBeanDescriptor(ApprovedDroplet.class,
                           null,
                           "This servlet looks for a list of Orders which have been approved or rejected by the given approverId.",
                           sParamDescriptors);

  /**
   * Returns the prebuilt static descriptor instead of building one per call, so callers share a
   * single object.
   */
  public BeanDescriptor getBeanDescriptor() {
    return sBeanDescriptor;
  }

}
