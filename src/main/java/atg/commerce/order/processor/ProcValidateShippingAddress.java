/*
 * Checks the address of one shipping group as a step of a shipping group validation chain. The
 * field checks are left to the configured ShippingAddrValidator, which adds its errors directly to
 * the shared PipelineResult. A missing group throws. A group that does not implement
 * ShippingAddressContainer has no address to check and passes. The chain is stopped and rolled
 * back only when this call takes the result from no errors to some errors.
 */
package atg.commerce.order.processor;

import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.ShippingAddressContainer;
import atg.commerce.order.ShippingGroup;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.ResourceBundle;

/**
 * The processor of a shipping group validation chain that checks the group's shipping address
 * with the shipping address validator, which adds an error for each part missing or wrong.
 */
public class ProcValidateShippingAddress extends GenericService implements PipelineProcessor {

  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  private final int SUCCESS = 1;

  public int[] getRetCodes() {
    int[] ret = {SUCCESS, STOP_CHAIN_EXECUTION_AND_ROLLBACK};
    return ret;
  }

  //-------------------------------------
  // property: shippingAddrValidator
  private ShippingAddrValidator mShippingAddrValidator;

  public ShippingAddrValidator getShippingAddrValidator() {
    return mShippingAddrValidator;
  }

  public void setShippingAddrValidator(ShippingAddrValidator pShippingAddrValidator) {
    mShippingAddrValidator = pShippingAddrValidator;
  }

  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    ValidateShippingGroupPipelineArgs args = (ValidateShippingGroupPipelineArgs) pParam;
    ShippingGroup group = args.getShippingGroup();
    // A missing group is an exception, not a validation error, so it does not go through the
    // result's error list.
    if (group == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidShippingGroupParameter", MY_RESOURCE_NAME, sResourceBundle));
    if (!(group instanceof ShippingAddressContainer))
      return SUCCESS;
    // The error state is captured before validation, so only errors first added by this call can
    // stop the chain.
    boolean hadErrors = pResult.hasErrors();
    // shippingAddrValidator must be configured, because it is called without a null check.
    getShippingAddrValidator().validateShippingAddress(((ShippingAddressContainer) group).getShippingAddress(),
                                                       group.getId(), pResult, args.getLocale());
    // For example, if the result is empty and the validator adds a missing-city error, the chain
    // stops. If the result already held an earlier error, SUCCESS is returned even when the
    // address is also bad.
    return (!hadErrors && pResult.hasErrors()) ? STOP_CHAIN_EXECUTION_AND_ROLLBACK : SUCCESS;
  }
}
