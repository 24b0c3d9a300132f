package atg.ui.commerce.scenario;

import atg.ui.commerce.pricing.PricingExpressionGrammar;
import atg.ui.expreditor.ChoiceRule;
import atg.ui.expreditor.SequenceRule;
import atg.ui.process.expression.DefaultProcessExpressionGrammarExtension;
import atg.ui.process.expression.ProcessExpressionGrammar;

/**
 * This class implements a grammar extension for commerce scenario grammar.
 */
public class CommerceGrammarExtension 
  extends DefaultProcessExpressionGrammarExtension
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/scenario/CommerceGrammarExtension.java#2 $$Change: 890057 $";

  //----------------------------------------------------------------------
  /**
   * Construct the extension with the name of the commerce expression
   * grammar resource.
   */
  public CommerceGrammarExtension() {
    // The superclass loads the grammar from this resource name.
    super("atg.ui.commerce.scenario.commerce-expression-grammar");

  }
  
  //----------------------------------------------------------------------
  /**
   * Call this method once the grammar in the extension has been completed
   * to complete the definition of the extended grammar.
   */
  public void completeExtendedGrammar(ProcessExpressionGrammar pGrammar) {
    // Each named construct must exist in pGrammar and be of the cast rule type. Otherwise the cast
    // or the call fails.
    SequenceRule orderFilter = (SequenceRule)pGrammar.getConstruct("order-filter");
    // The order and item filters each gain the pricing condition construct as a further element of
    // their sequence.
    orderFilter.addConstruct(PricingExpressionGrammar.getQualifierConditionConstruct());
    
    SequenceRule itemFilter = (SequenceRule)pGrammar.getConstruct("commerce-item-filter");
    itemFilter.addConstruct(PricingExpressionGrammar.getItemConditionConstruct());
    
    // Order and item event filters are added as alternatives of the generic event filter.
    ChoiceRule conditions = (ChoiceRule)pGrammar.getConstruct("generic-event-filter");
    conditions.addConstruct(pGrammar.getConstruct("order-event-filter"));
    conditions.addConstruct(pGrammar.getConstruct("commerce-item-event-filter"));
  }
}
