/*
 * Stand-in for the platform's PossibleValues, as the module uses it.
 */
package atg.repository.servlet;

public class PossibleValues  {
}
