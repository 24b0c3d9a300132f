package atg.commerce.order;

import atg.commerce.states.StateDescriptionDroplet;

/**
 * This droplet keeps the behavior of atg.commerce.states.StateDescriptionDroplet,
 * which it extends, available in this package.
 */
public class StateDetailDroplet extends StateDescriptionDroplet {
  /**
   * This class adds no members of its own; all behavior comes from StateDescriptionDroplet.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/StateDetailDroplet.java#2 $$Change: 890057 $";
}
