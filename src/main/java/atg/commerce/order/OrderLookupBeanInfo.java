/*
 * Describes the OrderLookup servlet to bean tooling through one static table of five input
 * parameters and one of eleven output parameters. The two tables are joined into a single array
 * and wrapped, together with a description, in a BeanDescriptor held in a static field.
 * getBeanDescriptor only returns that stored descriptor. The inputs describe lookup by order id or
 * by user id, with start index, count and state filters. The outputs cover the result, counts,
 * index range, an error message and the output and error render parameters.
 */
package atg.commerce.order;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

/**
* This class describes the parameters and properties OrderLookup
*/
public class OrderLookupBeanInfo extends DropletBeanInfo
{
  //----------------------------------
  // CONSTANTS
  //----------------------------------

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderLookupBeanInfo.java#2 $$Change: 890057 $";
  
  //----------------------------------
  // DroletBeanInfo methods
  //----------------------------------

  /**
   * Configuration
   */
  private static final ParamDescriptor []sOutputDescriptors = new ParamDescriptor [] {
    new ParamDescriptor("result",
                        "Set to the Order or List of orders retrieved",
                        Order.class,
                        true, true),
    new ParamDescriptor("count",
                        "Set to the number of Orders retrieved",
                        String.class,
                        true, true),
    new ParamDescriptor("total_count",
                        "deprecated use totalCount",
                        String.class,
                        true, true),
    new ParamDescriptor("totalCount",
                        "Set to the total number of Orders which satisfy the query",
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
    new ParamDescriptor("startRange",
                        "The 1-based index of the first order in the result",
                        String.class,
                        true, true),
    new ParamDescriptor("endRange",
                        "The 1-based index of the last orders in the result",
                        String.class,
                        true, true),
    new ParamDescriptor("errorMsg",
                        "Set to the error message to display if the error occurred",
                        String.class,
                        true, true),
    new ParamDescriptor("output",
                        "Rendered if the order or orders were found",
                        DynamoServlet.class,
                        true, true),
    new ParamDescriptor("error",
                        "Rendered if an error occurred",
                        DynamoServlet.class,
                        true, true)
  };

  /**
   * Static fields are initialized in textual order, so this array and sOutputDescriptors must stay
   * above sBeanDescriptor; if either moved below it, concat would read a null array and class
   * initialization would fail. The trailing comma after the last entry is legal Java and adds no
   * element.
   */
  private static final ParamDescriptor[] sParamDescriptors =  {
    new ParamDescriptor("orderId",
                        "The id of the order to lookup",
                        String.class,
                        true,
                        false),

    new ParamDescriptor("userId",
                        "The id of the user who's orders to lookup",
                        String.class,
                        true,
                        false),

    new ParamDescriptor("startIndex",
                        "The index of the first order in the result set that is returned",
                        String.class,
                        true,
                        false),

    new ParamDescriptor("numOrders",
                        "The number of orders returned",
                        String.class,
                        true,
                        false),

    new ParamDescriptor("state",
                        "If userId was specified, the state param will "
                        + "limit the list of orders returned by returning "
                        + "only orders in that state.",
                        String.class,
                        true,
                        false),
   
  };

  /**
   * Builds a new array with every element of a followed by every element of b, leaving both inputs
   * unchanged; neither may be null, because length is read on each.
   */
  private static ParamDescriptor[] concat(ParamDescriptor[] a, ParamDescriptor[] b) {
    // With the five input and eleven output descriptors passed in below, the result has sixteen
    // slots.
    ParamDescriptor[] all = new ParamDescriptor[a.length + b.length];
    // The inputs fill indexes 0 to 4.
    System.arraycopy(a, 0, all, 0, a.length);
    // The outputs start at index a.length, so here they fill indexes 5 to 15 in their declared
    // order.
    System.arraycopy(b, 0, all, a.length, b.length);
    return all;
  }

  /**
   * This descriptor is built once when the class loads. It carries the OrderLookup class, the
   * description text, sParamDescriptors and sOutputDescriptors.
   */
  private static final BeanDescriptor sBeanDescriptor =
      createBeanDescriptor (OrderLookup.class, null,
           "This servlet looks for a Order by its id or for a list of Orders by their "
           + "owner's user id.",
           concat(sParamDescriptors, sOutputDescriptors));
  
  //---------------------------------------------------------------------------
  // method: getBeanDescriptor
  //---------------------------------------------------------------------------
  /**
   * This method returns the list of bean properties that this component exposes
   */
  public BeanDescriptor getBeanDescriptor() {
    // Every call returns the same static instance, so any change a caller makes to it is seen by
    // all later callers.
    return sBeanDescriptor;
  }

}
