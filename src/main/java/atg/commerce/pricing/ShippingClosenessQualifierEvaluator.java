package atg.commerce.pricing;

import atg.commerce.pricing.definition.MatchingObject;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluates the closeness qualifiers of an upsellable shipping promotion that did not apply to
 * a shipping group: the first qualifier (in priority order) that the shipping group meets, and
 * any of the same priority, are added to the shipping group's price info, so that the shopper
 * can be told how close the promotion is.
 */
public class ShippingClosenessQualifierEvaluator extends ClosenessQualifierEvaluator
{
  public static String CLASS_VERSION = "$Id$";

  /**
   * Evaluates the closeness qualifiers of the context's promotion against its shipping group.
   * @throws PricingException if a qualifier cannot be evaluated
   */
  public void evaluateClosenessQualifier(PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    checkForNullParameters(pPricingContext.getShippingPriceQuote(), pPricingContext.getPricingModel(),
                           pPricingContext.getShippingGroup(), "nullShippingGroup");
    RepositoryItem pricingModel = pPricingContext.getPricingModel();
    if (!isUpsellable(pricingModel))
      return;
    if (pPricingContext.getItems() == null && pPricingContext.getOrder() != null) {
      List items = pPricingContext.getOrder().getCommerceItems();
      pPricingContext.setItems(getQualifierService().wrapCommerceItems(items, getPriceQuotes(items)));
    }
    Collection qualifiers = (Collection)pricingModel.getPropertyValue(getPricingModelProperties().getClosenessQualifiers());
    if (qualifiers == null || qualifiers.isEmpty())
      return;
    Map extraParameters = (pExtraParameters == null) ? new HashMap(1) : pExtraParameters;
    extraParameters.put("pricingModel", pricingModel);
    List sorted = new ArrayList(qualifiers);
    Collections.sort(sorted, getPricingModelComparator());
    RepositoryItem qualified = null;
    try {
      for (Object next : sorted) {
        RepositoryItem qualifier = (RepositoryItem)next;
        if (qualified != null && getPricingModelComparator().compare(qualifier, qualified) != 0)
          break;
        pPricingContext.setPricingModel(qualifier);
        if (evaluateQualifier(pPricingContext, extraParameters) && qualified == null)
          qualified = qualifier;
      }
    }
    finally {
      extraParameters.remove("pricingModel");
      pPricingContext.setPricingModel(pricingModel);
    }
    if (extraParameters.containsKey("generatePromotionAnalysis"))
      buildPromotionAnalysisInformation(pricingModel, qualified, extraParameters);
  }

  /**
   * Whether the shipping group meets the closeness qualifier that is the context's pricing
   * model; if so it is added to the shipping price info.
   */
  private boolean evaluateQualifier(PricingContext pPricingContext, Map pExtraParameters) throws PricingException {
    try {
      pExtraParameters.put("closenessQualifierEvaluation", Boolean.TRUE);
      MatchingObject match = getQualifierService().findQualifyingShipping(pPricingContext, pExtraParameters);
      if (match == null)
        return false;
      addClosenessQualifierToPriceInfo(pPricingContext.getShippingPriceQuote(), pPricingContext.getPricingModel());
      return true;
    }
    finally {
      pExtraParameters.remove("closenessQualifierEvaluation");
    }
  }
}
