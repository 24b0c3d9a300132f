// Stand-in for the platform class that the module runs in: an expression whose value is a set of
// repository items chosen in the editor.
package atg.web.expreditor.targeting;

import atg.ui.expreditor.MutableTerminalExpression;

/**
 * A terminal expression holding a set of repository items (null until one is chosen).
 */
public class RepositoryItemSetExpression extends MutableTerminalExpression {
}
