/*
 * Stand-in for the platform's Expression, as the module uses it.
 */
package atg.repository.dp;

public class Expression  {
}
