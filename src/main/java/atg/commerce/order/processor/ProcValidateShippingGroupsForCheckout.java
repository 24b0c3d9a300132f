/*
 * Validates each shipping group of an order before checkout by running the pipeline chain mapped
 * to the group's class type and merging that chain's errors into this chain's result. The HashMap
 * argument must carry the order and the order manager. The locale is optional and is passed
 * through as given. A group is skipped when its type has no chain or when it holds no commerce
 * item relationships. Every remaining group is checked even after one fails. Any failure makes the
 * processor return STOP_CHAIN_EXECUTION_AND_ROLLBACK.
 */
package atg.commerce.order.processor;

import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PipelineConstants;
import atg.commerce.order.ShippingGroup;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The processor of the validateForCheckout chain that validates each shipping group of the
 * order that holds items: it runs the chain that validationChains names for the group's type,
 * with a ValidateShippingGroupPipelineArgs, and collects its errors. A group type with no chain
 * is not validated.
 */
public class ProcValidateShippingGroupsForCheckout extends GenericService implements PipelineProcessor {

  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  private final int SUCCESS = 1;

  public int[] getRetCodes() {
    int[] ret = {SUCCESS, STOP_CHAIN_EXECUTION_AND_ROLLBACK};
    return ret;
  }

  //-------------------------------------
  // property: validationChains
  private Properties mValidationChains = new Properties();

  /** The validation chain of each shipping group type */
  public Properties getValidationChains() {
    return mValidationChains;
  }

  /**
   * Replaces the whole mapping. It must not be null, because runProcess calls getProperty on it
   * for every group.
   */
  public void setValidationChains(Properties pValidationChains) {
    mValidationChains = pValidationChains;
  }

  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    HashMap map = (HashMap) pParam;
    Order order = (Order) map.get(PipelineConstants.ORDER);
    OrderManager orderManager = (OrderManager) map.get(PipelineConstants.ORDERMANAGER);
    if (order == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    // Both arguments are checked before the loop, so a missing one throws rather than producing a
    // partial validation.
    if (orderManager == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderManagerParameter", MY_RESOURCE_NAME, sResourceBundle));

    boolean failed = false;
    Iterator iter = order.getShippingGroups().iterator();
    while (iter.hasNext()) {
      ShippingGroup group = (ShippingGroup) iter.next();
      // The chain is looked up by getShippingGroupClassType. A type with no entry gives null and
      // skips the group.
      String chain = getValidationChains().getProperty(group.getShippingGroupClassType());
      // A group with no item relationships is skipped even when its type has a chain, so an unused
      // group with an empty address does not fail checkout.
      if (chain == null || group.getCommerceItemRelationshipCount() == 0)
        continue;
      // A new args object is built for each group, so one sub-chain never sees another group's
      // data.
      ValidateShippingGroupPipelineArgs args = new ValidateShippingGroupPipelineArgs();
      args.setOrder(order);
      args.setOrderManager(orderManager);
      args.setLocale((Locale) map.get(PipelineConstants.LOCALE));
      args.setShippingGroup(group);
      // Each sub-chain gets its own result rather than pResult. A null result is treated as no
      // errors.
      PipelineResult result = orderManager.getPipelineManager().runProcess(chain, args);
      if (result != null && result.hasErrors()) {
        // The errors are copied into this chain's result, and the loop goes on with the next
        // group.
        pResult.copyInto(result);
        failed = true;
      }
    }
    // For example, with three item-bearing groups where only the second fails, pResult holds the
    // second group's errors and the chain stops and rolls back.
    return failed ? STOP_CHAIN_EXECUTION_AND_ROLLBACK : SUCCESS;
  }
}
