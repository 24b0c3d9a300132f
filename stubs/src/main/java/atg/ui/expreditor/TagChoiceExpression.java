/* Stand-in for the expression editor's choice among tags (token values). */
package atg.ui.expreditor;

/**
 * A choice among tokens.
 */
public class TagChoiceExpression extends ChoiceExpression {
}
