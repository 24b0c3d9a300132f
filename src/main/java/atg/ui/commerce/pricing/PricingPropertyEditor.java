package atg.ui.commerce.pricing;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

/**
 * The property editor of a promotion's PMDL rule: a subclass names the panel (and with it the
 * kind of rule); the editor reads the rule into the panel's expression and writes it back.
 */
public abstract class PricingPropertyEditor extends PropertyEditorSupport
{
  public static String CLASS_VERSION = "$Id$";

  private PricingExpressionPanel mPanel;

  /**
   * Creates the panel that edits the rule.
   */
  protected abstract PricingExpressionPanel createExpressionPanel();

  /** The panel, created on first use */
  protected PricingExpressionPanel getExpressionPanel()
  {
    if (mPanel == null)
      mPanel = createExpressionPanel();
    return mPanel;
  }

  /** Reads a rule into the panel */
  public void setValue(Object pValue)
  {
    getExpressionPanel().setPMDL(pValue == null ? null : pValue.toString());
    super.setValue(pValue);
  }

  /** The rule the panel's expression stands for */
  public Object getValue()
  {
    return getExpressionPanel().getPMDL();
  }

  /** Reads a rule given as text */
  public void setAsText(String pText)
  {
    setValue(pText);
  }

  /** The rule as text */
  public String getAsText()
  {
    return (String)getValue();
  }

  /** The editor has a panel */
  public boolean supportsCustomEditor() { return true; }

  /** The panel */
  public Component getCustomEditor() { return getExpressionPanel(); }
}
