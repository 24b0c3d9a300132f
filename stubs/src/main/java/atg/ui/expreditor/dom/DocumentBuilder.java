/* Stand-in for the expression editor's XML writer of expression trees: an element per expression,
   named after its construct; a choice keeps the chosen alternative's name in "choice", a terminal
   its value as text; a NodeTemplate writes itself. */
package atg.ui.expreditor.dom;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.DefaultExpressionVisitor;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.SequenceExpression;
import atg.ui.expreditor.TerminalExpression;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes expression trees as XML.
 */
public class DocumentBuilder extends DefaultExpressionVisitor {

  /**
   * Writes an expression under a parent node.
   * @param pExpression the expression
   * @param pParent the parent node (a Document or Element)
   * @return the expression's element
   */
  public Node buildNode(Expression pExpression, Object pParent) {
    Node parent = (Node) pParent;
    Document doc = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
    String name = pExpression.getConstruct() == null ? "expression" : pExpression.getConstruct().getName();
    Element element = doc.createElement(name == null ? "expression" : name);
    parent.appendChild(element);
    if (pExpression instanceof NodeTemplate)
      return ((NodeTemplate) pExpression).buildNode(element, this);
    if (pExpression instanceof ChoiceExpression) {
      Expression choice = ((ChoiceExpression) pExpression).getCurrentChoice();
      if (choice != null) {
        element.setAttribute("choice", String.valueOf(((ChoiceExpression) pExpression).getChoiceIndex()));
        buildNode(choice, element);
      }
    }
    else if (pExpression instanceof TerminalExpression) {
      Object value = ((TerminalExpression) pExpression).getValue();
      if (value != null)
        element.appendChild(doc.createTextNode(value.toString()));
    }
    else {
      for (int i = 0; i < pExpression.getNumElements(); i++)
        buildNode(pExpression.getElement(i), element);
    }
    return element;
  }

  public boolean visit(ChoiceExpression pExpression, Object pParam) {
    return buildNode(pExpression, pParam) != null;
  }

  public boolean visit(SequenceExpression pExpression, Object pParam) {
    return buildNode(pExpression, pParam) != null;
  }

  public boolean visit(TerminalExpression pExpression, Object pParam) {
    return buildNode(pExpression, pParam) != null;
  }
}
