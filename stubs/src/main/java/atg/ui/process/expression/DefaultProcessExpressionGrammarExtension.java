/* Stand-in for the scenario editor's grammar extension: it adds the constructs of its template to
   the grammar, then lets the subclass join them to the grammar's rules. */
package atg.ui.process.expression;

/**
 * Extends the scenario grammar from a template.
 */
public class DefaultProcessExpressionGrammarExtension {

  private String mTemplateName;

  /**
   * Creates the extension.
   * @param pTemplateName the template's dotted name
   */
  public DefaultProcessExpressionGrammarExtension(String pTemplateName) {
    mTemplateName = pTemplateName;
  }

  /**
   * Returns the template's name.
   * @return the name
   */
  public String getTemplateName() {
    return mTemplateName;
  }

  /**
   * Adds the template's constructs and completes the grammar.
   * @param pGrammar the grammar
   */
  public void extendGrammar(ProcessExpressionGrammar pGrammar) {
    pGrammar.addTemplate(mTemplateName);
    completeExtendedGrammar(pGrammar);
  }

  /**
   * Joins the added constructs to the grammar's rules; nothing by default.
   * @param pGrammar the grammar
   */
  public void completeExtendedGrammar(ProcessExpressionGrammar pGrammar) {
  }
}
