package atg.ui.commerce.pricing;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Expression;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Turns a PMDL description into the expression tree of the console's pricing editors, with an
 * unconfigured DescriptionParserService doing the parsing.
 */
public class DescriptionParser
{
  public static String CLASS_VERSION = "$Id$";

  private DescriptionParserService mService = new DescriptionParserService();

  /**
   * Fills a pricing model expression from a PMDL document.
   */
  public static void parseDescription(Expression pExpression, Document pDocument)
    throws DescriptionParserException
  {
    new DescriptionParserService().parseDescription(pExpression, pDocument);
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
