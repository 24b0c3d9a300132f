package atg.ui.commerce.pricing;

import atg.ui.common.DevApp;
import atg.ui.expreditor.Construct;
import atg.ui.expreditor.Expression;

import java.awt.BorderLayout;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The panel of a pricing property editor: it holds the expression of one pricing construct
 * (item discount, order discount or closeness qualifier), reads it from PMDL and writes it back,
 * and shows the expression as text. Its context reaches the console's project model for the
 * bean infos of the properties that the rule names.
 */
public class PricingExpressionPanel extends JPanel
{
  public static String CLASS_VERSION = "$Id$";

  private Construct mConstruct;
  private Expression mExpression;
  private JTextArea mText = new JTextArea(12, 60);

  /**
   * A panel for the expressions of a construct.
   */
  public PricingExpressionPanel(Construct pConstruct)
  {
    super(new BorderLayout());
    mConstruct = pConstruct;
    mText.setEditable(false);
    add(new JScrollPane(mText), BorderLayout.CENTER);
    setPMDL(null);
  }

  /** A panel for item discounts */
  public static PricingExpressionPanel createItemDiscountPanel()
  {
    return new PricingExpressionPanel(PricingExpressionGrammar.getItemDiscountConstruct());
  }

  /** A panel for order discounts */
  public static PricingExpressionPanel createOrderDiscountPanel()
  {
    return new PricingExpressionPanel(PricingExpressionGrammar.getOrderDiscountConstruct());
  }

  /** A panel for closeness qualifiers */
  public static PricingExpressionPanel createClosenessQualifierPanel()
  {
    return new PricingExpressionPanel(PricingExpressionGrammar.getClosenessQualifierConstruct());
  }

  /** The expression being edited */
  public Expression getExpression() { return mExpression; }

  /**
   * Builds a new expression of the construct and fills it from a PMDL rule (an empty one when
   * the rule is null or empty).
   */
  public void setPMDL(String pPMDL)
  {
    mExpression = mConstruct == null ? null : mConstruct.createExpression();
    if (mExpression != null)
      mExpression.setContext(new PricingExpressionContext(DevApp.getGlobalApp().getProjectModel()));
    if (mExpression != null && pPMDL != null && pPMDL.trim().length() > 0) {
      try {
        PricingExpressionGrammar.readPricingModel(new ByteArrayInputStream(pPMDL.getBytes("UTF-8")), mExpression);
      }
      catch (Exception exc) {
        throw new IllegalArgumentException(exc.toString());
      }
    }
    mText.setText(mExpression == null ? "" : mExpression.getText());
  }

  /**
   * The PMDL rule of the expression.
   */
  public String getPMDL()
  {
    if (mExpression == null)
      return null;
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      PricingExpressionGrammar.writePricingModel(mExpression, out);
      return new String(out.toByteArray(), "UTF-8");
    }
    catch (Exception exc) {
      throw new IllegalStateException(exc.toString());
    }
  }
}
