/* Stand-in for the expression editor's date token (a date value with a fixed display). */
package atg.ui.expreditor.dynamo;

import atg.ui.expreditor.MutableTokenExpression;

/**
 * A token whose value is a date.
 */
public class DateTokenExpression extends MutableTokenExpression {
}
