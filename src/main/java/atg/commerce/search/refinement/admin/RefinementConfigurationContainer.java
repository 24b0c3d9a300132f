package atg.commerce.search.refinement.admin;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * Something that holds a refinement configuration: a property of a catalog or category item,
 * or the result of a query. The generator reads its configuration item, names the generated
 * configuration after it and maps the configuration to its mapping value.
 */
public interface RefinementConfigurationContainer
{
  /**
   * The refinement configuration item this container holds.
   */
  public RepositoryItem getRefinementConfigurationItem() throws RepositoryException;

  /**
   * The value that the generated configuration is mapped to (an item id).
   */
  public String getMappingValue();

  /** Sets the name of the generated configuration */
  public void setName(String pName);

  /** The name of the generated configuration */
  public String getName();
}
