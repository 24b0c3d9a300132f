package atg.ui.commerce.pricing;

import atg.commerce.pricing.definition.DiscountStructure;
import atg.nucleus.Nucleus;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.dom.DOMUtils;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the expression trees of the console's pricing editors as PMDL, with the configured
 * DescriptionBuilderService doing the building.
 */
public class DescriptionBuilder
{
  public static String CLASS_VERSION = "$Id$";

  /** The path of the configured builder service */
  public static final String SERVICE_PATH = "/atg/ui/commerce/pricing/DescriptionBuilderService";

  /** The configured builder service */
  static DescriptionBuilderService getService()
  {
    return (DescriptionBuilderService)Nucleus.getGlobalNucleus().resolveName(SERVICE_PATH);
  }

  /**
   * Writes a pricing model expression under a &lt;pricing-model&gt; root, with the offer that its
   * pricing context keeps: the target goes into the offer's first discount structure.
   */
  public static void buildDescription(Expression pExpression, Document pDocument)
    throws DescriptionBuilderException
  {
    DescriptionBuilderService service = getService();
    service.buildDescription(pExpression, pDocument);
    List structures = pExpression.getContext() instanceof PricingExpressionContext
      ? ((PricingExpressionContext)pExpression.getContext()).getDiscountStructures() : null;
    if (structures == null)
      return;
    Element model = pDocument.getDocumentElement();
    Element target = DOMUtils.getChildElement(model, "target");
    Element offer = pDocument.createElement("offer");
    model.appendChild(offer);
    for (Iterator it = structures.iterator(); it.hasNext(); ) {
      DiscountStructure discount = (DiscountStructure)it.next();
      Element structure = service.createDiscountStructure(offer, discount);
      if (discount.getAttributes() != null) {
        for (Iterator names = discount.getAttributes().keySet().iterator(); names.hasNext(); ) {
          String name = (String)names.next();
          structure.setAttribute(name, String.valueOf(discount.getAttributes().get(name)));
        }
      }
      if (target != null) {
        structure.insertBefore(target, structure.getFirstChild());
        target = null;
      }
    }
  }

  /** Writes a qualifier condition under a &lt;qualifier&gt; root */
  public static void buildQualifierCondition(Expression pExpression, Document pDocument)
    throws DescriptionBuilderException
  {
    getService().buildQualifierCondition(pExpression, pDocument);
  }

  /** Writes an item condition under an &lt;item&gt; root */
  public static void buildItemCondition(Expression pExpression, Document pDocument)
    throws DescriptionBuilderException
  {
    Element item = pDocument.createElement("item");
    pDocument.appendChild(item);
    getService().buildTargetCondition(pExpression, item);
  }
}
