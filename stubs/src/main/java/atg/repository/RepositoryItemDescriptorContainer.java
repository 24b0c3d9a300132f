/*
 * Stand-in for the platform's RepositoryItemDescriptorContainer, as the module uses it.
 */
package atg.repository;

public interface RepositoryItemDescriptorContainer  {
}
