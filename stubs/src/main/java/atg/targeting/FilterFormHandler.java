// Stand-in for the platform class that the module runs in: a form handler whose form yields a
// targeting ruleset that pages hand to a targeting droplet. There is no targeting engine here.
package atg.targeting;

import atg.droplet.GenericFormHandler;

/**
 * Builds a targeting ruleset from a form; the base ruleset accepts every item.
 */
public class FilterFormHandler extends GenericFormHandler {

  /**
   * Returns the ruleset of the form.
   */
  public String getRuleRepresentation() {
    return "<ruleset>\n\t<accepts>\n\t\t<rule op=any></rule>\n\t</accepts>\n</ruleset>";
  }
}
