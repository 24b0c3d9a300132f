/* Stand-in for the expression editor's XML reader of expression trees, the reverse of
   DocumentBuilder. */
package atg.ui.expreditor.dom;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.DefaultExpressionVisitor;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.LiteralExpression;
import atg.ui.expreditor.MutableTerminalExpression;
import atg.ui.expreditor.MutableTokenExpression;
import atg.ui.expreditor.SequenceExpression;
import atg.ui.expreditor.TerminalExpression;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads expression trees from XML.
 */
public class DocumentParser extends DefaultExpressionVisitor {

  /**
   * Reads an expression from its element.
   * @param pExpression the expression
   * @param pNode the expression's element
   * @return the element
   */
  public Node parseNode(Expression pExpression, Object pNode) {
    Element element = (Element) pNode;
    if (pExpression instanceof NodeTemplate)
      return ((NodeTemplate) pExpression).parseNode(element, this);
    if (pExpression instanceof ChoiceExpression) {
      String choice = element.getAttribute("choice");
      if (choice.length() > 0) {
        ChoiceExpression choiceExpression = (ChoiceExpression) pExpression;
        choiceExpression.setChoiceIndex(Integer.parseInt(choice));
        parseNode(choiceExpression.getCurrentChoice(), DOMUtils.getFirstChildElement(element));
      }
    }
    else if (pExpression instanceof LiteralExpression)
      ((LiteralExpression) pExpression).setValueAsText(DOMUtils.getElementText(element));
    else if (pExpression instanceof MutableTerminalExpression)
      ((MutableTerminalExpression) pExpression).setValue(DOMUtils.getElementText(element));
    else if (pExpression instanceof MutableTokenExpression)
      ((MutableTokenExpression) pExpression).setValue(DOMUtils.getElementText(element));
    else if (!(pExpression instanceof TerminalExpression)) {
      Iterator children = DOMUtils.getChildElements(element);
      for (int i = 0; i < pExpression.getNumElements() && children.hasNext(); i++)
        parseNode(pExpression.getElement(i), children.next());
    }
    return element;
  }

  public boolean visit(ChoiceExpression pExpression, Object pParam) {
    return parseNode(pExpression, pParam) != null;
  }

  public boolean visit(SequenceExpression pExpression, Object pParam) {
    return parseNode(pExpression, pParam) != null;
  }

  public boolean visit(TerminalExpression pExpression, Object pParam) {
    return parseNode(pExpression, pParam) != null;
  }
}
