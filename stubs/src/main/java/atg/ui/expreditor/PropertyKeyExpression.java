/* Stand-in for the expression editor's key of a map property. */
package atg.ui.expreditor;

/**
 * The key into a map-valued property.
 */
public class PropertyKeyExpression extends MutableTerminalExpression {
}
