/*
 * Stand-in for the platform's ContextFilteringRule, as the module uses it.
 */
package atg.repository;

public class ContextFilteringRule  {
}
