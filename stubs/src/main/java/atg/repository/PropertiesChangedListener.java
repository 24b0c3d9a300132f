/*
 * Stand-in for the platform's listener of item changes in a repository.
 */
package atg.repository;

public interface PropertiesChangedListener {

  /** Called after an item of the listened descriptor was added, changed or removed. */
  void propertiesChanged(PropertiesChangedEvent pEvent);
}
