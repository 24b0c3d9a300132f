/*
 * Stand-in for the platform's ContextFilteringRules, as the module uses it.
 */
package atg.repository;

public class ContextFilteringRules  {
}
