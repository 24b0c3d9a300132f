/*
 * Checks the rule text that PartsFilterFormHandler builds from its selections. With nothing
 * chosen, the text is a ruleset whose single rule accepts anything. After choosing two
 * manufacturers and a price category, it becomes an and of an isOneOf on manufacturer.id and an eq
 * on priceRange.
 */
package atg.projects.b2cstore;

import static org.junit.Assert.assertEquals;

import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;

import java.io.File;

import org.junit.Test;

/**
 * The parts filter form's ruleset accepts any part until manufacturers and a price range
 * are chosen.
 */
public class PartsFilterFormHandlerTest {

  @Test
  public void rulesetHoldsTheChosenManufacturersAndPriceRange() throws Exception {
    // The handler comes from a Nucleus that reads config/, so its starting selections are the
    // configured ones.
    PartsFilterFormHandler form = (PartsFilterFormHandler) new Nucleus(new File[] { new File("config") })
      .resolveName("/atg/projects/b2cstore/PartsFilterFormHandler", new DynamoHttpServletRequest());
    assertEquals("<ruleset>\n\t<accepts>\n\t\t<rule op=any></rule>\n\t</accepts>\n</ruleset>",
                 form.getRuleRepresentation());
    form.setSearchAllManufacturers(false);
    // The ampersand in m&2 must come out escaped as &amp; inside the constant, which is written as
    // the bracketed list [m1, m&amp;2].
    form.setManufacturers(new String[] { "m1", "m&2" });
    form.setPriceSelectionType(PartsFilterFormHandler.PRICE_CATEGORY);
    form.setPriceCategory("low");
    assertEquals("<ruleset>\n\t<accepts>\n\t\t<rule op=and>"
                 + "\n\t\t\t<rule op=isOneOf>\n\t\t\t\t<valueof target=\"manufacturer.id\">"
                 + "\n\t\t\t\t<valueof constant=\"[m1, m&amp;2]\">\n\t\t\t</rule>"
                 + "\n\t\t\t<rule op=eq>\n\t\t\t\t<valueof target=\"priceRange\">"
                 + "\n\t\t\t\t<valueof constant=\"low\">\n\t\t\t</rule>"
                 + "\n\t\t</rule>\n\t</accepts>\n</ruleset>", form.getRuleRepresentation());
  }
}
