/*
 * Stand-in for the platform's DerivedProperties, as the module uses it.
 */
package atg.repository.dp;

public class DerivedProperties  {
}
