/*
 * Stand-in for the platform's MembershipContext, as the module uses it.
 */
package atg.repository;

public class MembershipContext  {
}
