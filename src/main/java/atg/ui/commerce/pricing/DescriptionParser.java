package atg.ui.commerce.pricing;

import atg.nucleus.Nucleus;
import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.dom.DOMUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Turns a PMDL description into the expression tree of the console's pricing editors, with the
 * configured DescriptionParserService doing the parsing.
 */
public class DescriptionParser
{
  public static String CLASS_VERSION = "$Id$";

  /** The path of the configured parser service */
  public static final String SERVICE_PATH = "/atg/ui/commerce/pricing/DescriptionParserService";

  private DescriptionParserService mService = getService();

  /** The configured parser service */
  static DescriptionParserService getService()
  {
    return (DescriptionParserService)Nucleus.getGlobalNucleus().resolveName(SERVICE_PATH);
  }

  /**
   * Fills a pricing model expression from a PMDL document; the discount structures of its offer,
   * which the grammar does not show, are kept in the expression's pricing context.
   */
  public static void parseDescription(Expression pExpression, Document pDocument)
    throws DescriptionParserException
  {
    DescriptionParserService service = getService();
    service.parseDescription(pExpression, pDocument);
    if (pExpression.getContext() instanceof PricingExpressionContext) {
      Element offer = DOMUtils.getChildElement(DOMUtils.getChildElement(pDocument, "pricing-model"), "offer");
      ((PricingExpressionContext)pExpression.getContext())
        .setDiscountStructures(offer == null ? null : service.getDiscountStructures(offer));
    }
  }

  /**
   * Fills a qualifier condition expression from a condition element.
   */
  public ChoiceExpression parseQualifierConditionExpression(ChoiceExpression pExpression, Element pElement)
    throws DescriptionParserException
  {
    return mService.parseQualifierConditionExpression(pExpression, pElement);
  }

  /**
   * Fills an item condition expression from a condition element.
   */
  public void parseItemConditionExpression(ChoiceExpression pExpression, Element pElement)
    throws DescriptionParserException
  {
    mService.parseItemConditionExpression(pExpression, pElement);
  }
}
