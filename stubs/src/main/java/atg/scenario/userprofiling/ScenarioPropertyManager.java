/*
 * Stand-in for the platform class atg.scenario.userprofiling.ScenarioPropertyManager that the
 * module runs in: the profile property names, as the scenario services extend them. Only the
 * members that the module calls.
 */
package atg.scenario.userprofiling;

import atg.userprofiling.PropertyManager;

/**
 * Holds the names of the profile repository's properties.
 */
public class ScenarioPropertyManager extends PropertyManager {
}
