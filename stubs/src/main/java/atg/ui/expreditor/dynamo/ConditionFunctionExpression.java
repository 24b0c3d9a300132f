/* Stand-in for the expression editor's condition function: an operator choice and its operand. */
package atg.ui.expreditor.dynamo;

import atg.ui.expreditor.SequenceExpression;

/**
 * An operator with its right-hand side.
 */
public class ConditionFunctionExpression extends SequenceExpression {
}
