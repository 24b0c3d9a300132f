/* Stand-in for the expression editor's interface of expressions that write and read their own
   XML. */
package atg.ui.expreditor.dom;

import org.w3c.dom.Node;

/**
 * An expression with its own XML form.
 */
public interface NodeTemplate {

  /**
   * Writes the expression into a node.
   * @param pNode the node made for the expression
   * @param pBuilder the builder
   * @return the node
   */
  public Node buildNode(Node pNode, DocumentBuilder pBuilder);

  /**
   * Reads the expression from a node.
   * @param pNode the expression's node
   * @param pParser the parser
   * @return the node
   */
  public Node parseNode(Node pNode, DocumentParser pParser);
}
