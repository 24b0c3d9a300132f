/* Stand-in for the expression editor's absolute date: a sequence (its date parts, where the
   grammar gives some) that holds a date. */
package atg.ui.expreditor.dynamo;

import atg.ui.expreditor.ClassType;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.ExpressionType;
import atg.ui.expreditor.SequenceExpression;

import java.util.Date;

/**
 * A date.
 */
public class DateExpression extends SequenceExpression {

  private Date mDate;

  /**
   * Sets the date.
   * @param pDate the date
   */
  public void setDate(Date pDate) {
    mDate = pDate;
  }

  /**
   * Returns the date.
   * @return the date, or null
   */
  public Date getDate() {
    return mDate;
  }

  public ExpressionType getType() {
    return new ClassType(Date.class);
  }

  public String getText() {
    return mDate == null ? "" : mDate.toString();
  }

  protected void copyStateFrom(Expression pOther) {
    if (pOther instanceof DateExpression)
      setDate(((DateExpression) pOther).getDate());
  }
}
