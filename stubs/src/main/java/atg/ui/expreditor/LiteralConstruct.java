/* Stand-in for the expression editor's literal construct: a value that the user types. */
package atg.ui.expreditor;

/**
 * A literal of the construct's "propertyType" class (text by default).
 */
public class LiteralConstruct extends Construct {

  protected Class getDefaultExpressionClass() {
    return LiteralExpression.class;
  }
}
