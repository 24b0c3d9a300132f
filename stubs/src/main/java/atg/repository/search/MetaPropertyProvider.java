/* Stand-in for the search platform's interface of components that add meta properties. */
package atg.repository.search;

import java.util.Set;

/**
 * Supplies the meta properties that it adds to indexed documents.
 */
public interface MetaPropertyProvider {

  /**
   * Returns the meta properties whose type name is among the acceptable ones.
   * @param pAcceptableTypes the type names, or null for all
   * @return a set of MetaProperty
   */
  public Set<MetaProperty> getProperties(Set<String> pAcceptableTypes);
}
