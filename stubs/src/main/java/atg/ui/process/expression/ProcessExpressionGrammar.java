/* Stand-in for the scenario editor's expression grammar: its constructs by name, from its
   template and the modules' grammar extensions. A module registers its extension on the project
   model as the tool "processExpressionGrammarExtension". */
package atg.ui.process.expression;

import atg.ui.common.model.ProjectModel;
import atg.ui.expreditor.ChoiceRule;
import atg.ui.expreditor.Construct;
import atg.xcl.Xcl;
import atg.xcl.XclContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The grammar of scenario expressions.
 */
public class ProcessExpressionGrammar {

  private Map<String, Construct> mConstructs = new HashMap<String, Construct>();

  /**
   * Creates an empty grammar.
   */
  public ProcessExpressionGrammar() {
  }

  /**
   * Creates the scenario editor's grammar: the generic event filter, a choice that extensions
   * add their event filters to, extended by the grammar extension registered on the project
   * model.
   * @param pProjectModel the project model
   */
  public ProcessExpressionGrammar(ProjectModel pProjectModel) {
    addConstruct("generic-event-filter", new ChoiceRule());
    Object extension = pProjectModel.getTool("processExpressionGrammarExtension");
    if (extension instanceof DefaultProcessExpressionGrammarExtension)
      ((DefaultProcessExpressionGrammarExtension) extension).extendGrammar(this);
  }

  /**
   * Adds the named constructs of a template.
   * @param pTemplateName the template's dotted name
   */
  public void addTemplate(String pTemplateName) {
    XclContext context = Xcl.getTemplate(pTemplateName).createContext();
    Iterator<String> it = context.getElementNames().iterator();
    while (it.hasNext()) {
      String name = it.next();
      if (context.getElement(name) instanceof Construct)
        addConstruct(name, (Construct) context.getElement(name));
    }
  }

  /**
   * Adds a construct.
   * @param pName the name
   * @param pConstruct the construct
   */
  public void addConstruct(String pName, Construct pConstruct) {
    mConstructs.put(pName, pConstruct);
  }

  /**
   * Returns a construct.
   * @param pName the name
   * @return the construct, or null
   */
  public Construct getConstruct(String pName) {
    return mConstructs.get(pName);
  }
}
