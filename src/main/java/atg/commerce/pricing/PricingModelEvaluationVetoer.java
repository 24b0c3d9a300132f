package atg.commerce.pricing;

import java.util.Map;

/**
 * A vetoer that a pricing engine asks, before it evaluates each promotion of a pricing run,
 * whether the promotion may be evaluated.
 */
public interface PricingModelEvaluationVetoer
{
  /**
   * Called once a pricing run.
   * @return a parameter handed back to vetoPromotion, or null if this vetoer takes no part in
   *         the run
   */
  public Object prepareForVetoing(PricingEngineService pPricingEngine, PricingContext pPricingContext,
                                  Map pExtraParametersMap);

  /**
   * Called for each promotion; the context's pricing model is the promotion.
   * @return the reason of the veto, or null if the promotion may be evaluated
   */
  public String vetoPromotion(PricingEngineService pPricingEngine, PricingContext pPricingContext,
                              Map pExtraParametersMap, Object pVetoParam);
}
