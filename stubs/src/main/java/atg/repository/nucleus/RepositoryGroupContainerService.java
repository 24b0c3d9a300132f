/*
 * Stand-in for the platform's RepositoryGroupContainerService, as the module uses it.
 */
package atg.repository.nucleus;

public class RepositoryGroupContainerService  {
}
