/*
 * Stand-in for the platform's GenericSecuredRepositoryItem, as the module uses it.
 */
package atg.adapter.secure;

public class GenericSecuredRepositoryItem  {
}
