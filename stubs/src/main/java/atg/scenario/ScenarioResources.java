/*
 * Stand-in for the platform's scenario message bundle atg.scenario.ScenarioResources that the
 * module runs in: the keys that the module reads.
 */
package atg.scenario;

import java.util.ListResourceBundle;

/**
 * The scenario messages.
 */
public class ScenarioResources extends ListResourceBundle {

  /** {@inheritDoc} */
  protected Object[][] getContents() {
    return new Object[][] {
      {"converterInvalidClass", "Cannot convert the value {0}: a {1} is expected."}
    };
  }
}
