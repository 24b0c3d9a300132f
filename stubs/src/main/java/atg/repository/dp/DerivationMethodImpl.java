/*
 * Stand-in for the platform's DerivationMethodImpl, as the module uses it.
 */
package atg.repository.dp;

public abstract class DerivationMethodImpl  {
}
