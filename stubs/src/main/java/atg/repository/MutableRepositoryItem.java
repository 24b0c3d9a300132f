/*
 * Stand-in for the platform's mutable repository item interface.
 */
package atg.repository;

public interface MutableRepositoryItem extends RepositoryItem {

  /** Sets the value of a property. */
  void setPropertyValue(String pPropertyName, Object pValue);
}
