package atg.ui.commerce.pricing;

import atg.ui.expreditor.Expression;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the expression trees of the console's pricing editors as PMDL, with an unconfigured
 * DescriptionBuilderService doing the building.
 */
public class DescriptionBuilder
{
  public static String CLASS_VERSION = "$Id$";

  /** Writes a pricing model expression under a &lt;pricing-model&gt; root */
  public static void buildDescription(Expression pExpression, Document pDocument)
  {
    new DescriptionBuilderService().buildDescription(pExpression, pDocument);
  }

  /** Writes a qualifier condition under a &lt;qualifier&gt; root */
  public static void buildQualifierCondition(Expression pExpression, Document pDocument)
    throws DescriptionBuilderException
  {
    new DescriptionBuilderService().buildQualifierCondition(pExpression, pDocument);
  }

  /** Writes an item condition under an &lt;item&gt; root */
  public static void buildItemCondition(Expression pExpression, Document pDocument)
    throws DescriptionBuilderException
  {
    Element item = pDocument.createElement("item");
    pDocument.appendChild(item);
    new DescriptionBuilderService().buildTargetCondition(pExpression, item);
  }
}
