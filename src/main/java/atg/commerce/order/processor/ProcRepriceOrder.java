package atg.commerce.order.processor;

import atg.commerce.order.Order;
import atg.commerce.pricing.PricingConstants;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.pricing.PricingTools;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The processor of the repriceOrder chain: performs the pricing operation of the parameter map
 * on its order through the pricing tools, with the map's pricing models, locale, profile and
 * extra parameters. A null operation is ORDER_TOTAL, and with no pricing models the profile's
 * are used. A pricing failure is a pipeline error and stops the chain.
 */
public class ProcRepriceOrder extends GenericService implements PipelineProcessor {

  private final int SUCCESS = 1;

  public int[] getRetCodes() {
    int[] ret = {SUCCESS, STOP_CHAIN_EXECUTION_AND_ROLLBACK};
    return ret;
  }

  //-------------------------------------
  // property: pricingTools
  private PricingTools mPricingTools;

  /** The pricing tools that reprice the order */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    HashMap map = (HashMap) pParam;
    try {
      getPricingTools().performPricingOperation(
        (String) map.get(PricingConstants.PRICING_OPERATION_PARAM),
        (Order) map.get(PricingConstants.ORDER_PARAM),
        (PricingModelHolder) map.get(PricingConstants.PRICING_MODELS_PARAM),
        (Locale) map.get(PricingConstants.LOCALE_PARAM),
        (RepositoryItem) map.get(PricingConstants.PROFILE_PARAM),
        (Map) map.get(PricingConstants.EXTRA_PARAMETERS_PARAM));
    }
    catch (PricingException exc) {
      pResult.addError("RepriceOrder", exc.getMessage());
      return STOP_CHAIN_EXECUTION_AND_ROLLBACK;
    }
    return SUCCESS;
  }
}
