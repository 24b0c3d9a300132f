/*
 * Stand-in for the platform's item descriptor container: an item descriptor
 * that sits inside a parent item descriptor.
 */
package atg.repository;

public interface RepositoryItemDescriptorContainer {

  /** Returns the descriptor this one belongs to. */
  RepositoryItemDescriptor getParentItemDescriptor();
}
