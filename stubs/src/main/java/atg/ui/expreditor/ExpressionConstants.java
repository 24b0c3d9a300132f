/* Stand-in for the expression editor's constants. */
package atg.ui.expreditor;

/**
 * Names shared by the expression editor's users.
 */
public interface ExpressionConstants {
}
