/*
 * Stand-in for the platform's PropertyExpression, as the module uses it.
 */
package atg.repository.dp;

public class PropertyExpression extends Expression {
}
