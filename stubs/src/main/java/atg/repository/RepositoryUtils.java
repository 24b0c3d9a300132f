/*
 * Stand-in for the platform's RepositoryUtils, as the module uses it.
 */
package atg.repository;

public class RepositoryUtils  {
}
