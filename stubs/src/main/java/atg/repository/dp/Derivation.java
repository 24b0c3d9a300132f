/*
 * Stand-in for the platform's Derivation, as the module uses it.
 */
package atg.repository.dp;

public class Derivation  {
}
