package atg.ui.commerce.scenario;

import atg.ui.commerce.pricing.PricingExpressionContext;
import atg.ui.commerce.pricing.PricingExpressionGrammar;
import atg.ui.common.DevApp;
import atg.ui.expreditor.ExpressionContext;
import atg.ui.expreditor.ExpressionVisitor;
import atg.ui.expreditor.SequenceExpression;
import atg.ui.expreditor.dom.DOMUtils;
import atg.ui.expreditor.dom.DocumentBuilder;
import atg.ui.expreditor.dom.DocumentParser;
import atg.ui.expreditor.dom.NodeTemplate;
import atg.ui.process.expression.ProcessExpressionContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Commerce item filter expression, which adapts its contained sequence expression to
 * support XML serialization of the contained pricing item condition.   
 * The contained expression is evaluated in a {@link PricingExpressionContext}, and 
 * building and parsing of document nodes is delegated to {@link PricingExpressionGrammar}.
 */
public class CommerceItemFilterExpression 
  extends SequenceExpression
  implements NodeTemplate 
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/scenario/CommerceItemFilterExpression.java#2 $$Change: 890057 $";

  //----------------------------------------------------------------------
  // Fields
  
  private ProcessExpressionContext mProcessExpressionContext;
  private PricingExpressionContext mPricingExpressionContext;

  //----------------------------------------------------------------------
  // Methods
 
  /**
   * Stores the given process context and sets a pricing expression context,
   * created on first use, as the context of this expression.
   *
   * @param pCtx the context in which the expression is used
   */
  public void setContext(ExpressionContext pCtx) {
    // pCtx must be a ProcessExpressionContext. It is kept here, while the children are given the
    // pricing context.
    mProcessExpressionContext = (ProcessExpressionContext)pCtx;
    // The pricing context is built once from the global app's project model, not from pCtx, and is
    // reused on later calls.
    if (mPricingExpressionContext == null) {
      mPricingExpressionContext = new PricingExpressionContext(
        DevApp.getGlobalApp().getProjectModel());
    }
    super.setContext(mPricingExpressionContext);
  }

  //----------------------------------------
  // Visitor methods

  /**
   * Accepts a "visit" from the given visitor.  Our implementation will override
   * default accept behavior for {@link DocumentBuilder} or {@link DocumentParser}
   * visitors, handling the build into or parse out of the nested item condition.
   *
   * @param pVisitor the visitor to accept
   * @param pParam the parameter, which for a document visitor is a DOM node
   * @return <code>true</code> unless suppressed by the visitor
   */
  public boolean accept(ExpressionVisitor pVisitor, Object pParam)
  {
    if (pVisitor instanceof DocumentBuilder) {
      // Document visitors call back into buildNode or parseNode, and a returned node counts as
      // success. Any other visitor gets the default traversal.
      return ((DocumentBuilder)pVisitor).buildNode(this, pParam) != null;
    }
    else if (pVisitor instanceof DocumentParser) {
      return ((DocumentParser)pVisitor).parseNode(this, pParam) != null;
    }
    else {
      return super.accept(pVisitor, pParam);
    }
  }
  
  //----------------------------------------
  // Serialization
   
  /**
   * Gets called during a build expression document visitor.   Writes the 
   * first child expression as an item condition and appends it to the node 
   * as text.
   *
   * @param pNode the DOM node that receives the item condition text
   * @param pBuilder the visitor itself.
   */
  public Node buildNode(Node pNode, DocumentBuilder pBuilder)
  {
    try 
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Only the first child is written, as pricing item condition text.
      PricingExpressionGrammar.writeItemCondition(getElement(0), baos);

      // Both this method and parseNode use UTF-8, so the text read back matches what was written.
      String text = baos.toString("UTF-8");
      pNode.appendChild(pNode.getOwnerDocument().createTextNode(text));
    } 
    catch (Exception exc) 
    {
      // Any failure is printed and the node is still returned, so the visitor treats the build as
      // successful.
      exc.printStackTrace();
    }
    return pNode;
  }

  //----------------------------------------------------------------------
  /**
   * Gets called during a parse expression document visitor.   Reads the 
   * item condition from the node's text into the first child expression.
   *
   * @param pNode the DOM node that contains the item condition text
   * @param pParser the visitor itself.
   */
  public Node parseNode(Node pNode, DocumentParser pParser)
  {
    try 
    {
      // pNode must be an Element. Its text is encoded as UTF-8 to match buildNode.
      InputStream is = new ByteArrayInputStream(DOMUtils.getElementText((Element)pNode).getBytes("UTF-8"));
      PricingExpressionGrammar.readItemCondition(is, getElement(0));
    } 
    catch (Exception exc) 
    {
      // Any failure is printed and no node is returned, so the visitor treats the parse as failed.
      exc.printStackTrace();
      return null;
    }

    return pNode;
  }
}
