package atg.ui.commerce.pricing;

import atg.commerce.pricing.definition.DiscountStructure;
import atg.nucleus.Nucleus;
import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.dom.DOMUtils;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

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
      List structures = offer == null ? null : service.getDiscountStructures(offer);
      // the structures' other attributes (process-zero-targets) are kept with them
      for (int i = 0; structures != null && i < structures.size(); i++) {
        NamedNodeMap attributes = offer.getElementsByTagName("discount-structure").item(i).getAttributes();
        for (int j = 0; j < attributes.getLength(); j++) {
          String name = attributes.item(j).getNodeName();
          if (!name.equals("calculator-type") && !name.equals("discount-type") && !name.equals("adjuster"))
            ((DiscountStructure)structures.get(i)).addAttribute(name, attributes.item(j).getNodeValue());
        }
      }
      ((PricingExpressionContext)pExpression.getContext()).setDiscountStructures(structures);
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
