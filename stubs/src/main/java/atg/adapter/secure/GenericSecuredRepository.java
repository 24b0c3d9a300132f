/*
 * Stand-in for the platform's GenericSecuredRepository, as the module uses it.
 */
package atg.adapter.secure;

public class GenericSecuredRepository  {
}
