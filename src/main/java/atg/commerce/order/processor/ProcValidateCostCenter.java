package atg.commerce.order.processor;

import atg.commerce.order.CostCenter;
import atg.commerce.order.PipelineConstants;
import atg.core.i18n.LayeredResourceBundle;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Locale;

/**
 * The processor of the cost center validation chain: a cost center of the order, given in
 * ValidateCostCenterPipelineArgs, must have an identifier. An error is added to the result
 * under PipelineConstants.VALIDATECOSTCENTERSFAILED; it always returns success.
 */
public class ProcValidateCostCenter extends ApplicationLoggingImpl implements PipelineProcessor {

  static final String USER_MSGS_RES_NAME = "atg.commerce.order.UserMessages";

  private final int SUCCESS = 1;

  /** The return codes of this processor */
  public int[] getRetCodes() {
    return new int[] { SUCCESS };
  }

  /**
   * Adds an error when the cost center has no identifier.
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    ValidateCostCenterPipelineArgs args = (ValidateCostCenterPipelineArgs) pParam;
    CostCenter costCenter = args.getCostCenter();
    Locale locale = (args.getLocale() == null) ? Locale.getDefault() : args.getLocale();
    if (costCenter.getIdentifier() == null || costCenter.getIdentifier().trim().length() == 0) {
      String msg = LayeredResourceBundle.getBundle(USER_MSGS_RES_NAME, locale)
        .getString(PipelineConstants.VALIDATECOSTCENTERSFAILED);
      pResult.addError(PipelineConstants.VALIDATECOSTCENTERSFAILED, msg);
    }
    return SUCCESS;
  }
}
