/* Stand-in for the guided-search integration's factory of records that carry the repository item
   they were indexed from. */
package atg.endeca.mapping;

import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import com.endeca.infront.cartridge.model.Record;

import java.util.Map;

/**
 * Wraps records with their repository items.
 */
public class RepositorySourcedEntityFactory extends GenericService {

  private Repository mRepository;
  private String mItemDescriptorName;
  private String mRepositoryIdAttribute = "product.repositoryId";

  /**
   * Sets the repository of the items.
   * @param pRepository the repository
   */
  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
  }

  /**
   * Returns the repository of the items.
   * @return the repository
   */
  public Repository getRepository() {
    return mRepository;
  }

  /**
   * Sets the item type.
   * @param pItemDescriptorName the item descriptor name
   */
  public void setItemDescriptorName(String pItemDescriptorName) {
    mItemDescriptorName = pItemDescriptorName;
  }

  /**
   * Returns the item type.
   * @return the item descriptor name
   */
  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  /**
   * Sets the attribute that holds the item id.
   * @param pRepositoryIdAttribute the attribute name
   */
  public void setRepositoryIdAttribute(String pRepositoryIdAttribute) {
    mRepositoryIdAttribute = pRepositoryIdAttribute;
  }

  /**
   * Returns the attribute that holds the item id.
   * @return the attribute name
   */
  public String getRepositoryIdAttribute() {
    return mRepositoryIdAttribute;
  }

  /**
   * Returns a record of the given class that carries the item named by the attributes.
   * @param pAttributes the record's attributes
   * @param pEntity the record
   * @param pClass the record class
   * @return the wrapped record, or null if the class isn't a record or the item isn't found
   */
  public Object createRepositorySourcedEntityWrapperSubclass(Map pAttributes, Object pEntity, Class pClass) {
    if (!Record.class.isAssignableFrom(pClass) || pAttributes == null)
      return null;
    Object id = pAttributes.get(mRepositoryIdAttribute);
    if (id == null)
      return null;
    try {
      RepositoryItem item = mRepository.getItem(id.toString(), mItemDescriptorName);
      if (item == null)
        return null;
      RepositorySourcedRecord record = new RepositorySourcedRecord(item);
      record.getAttributes().putAll(pAttributes);
      return record;
    }
    catch (RepositoryException e) {
      if (isLoggingError())
        logError(e);
      return null;
    }
  }

  /**
   * A record with its repository item.
   */
  public static class RepositorySourcedRecord extends Record {

    private RepositoryItem mRepositoryItem;

    /**
     * Creates the record.
     * @param pRepositoryItem the item
     */
    public RepositorySourcedRecord(RepositoryItem pRepositoryItem) {
      mRepositoryItem = pRepositoryItem;
    }

    /**
     * Returns the item.
     * @return the item
     */
    public RepositoryItem getRepositoryItem() {
      return mRepositoryItem;
    }

    public String toString() {
      return "Record(" + mRepositoryItem.getRepositoryId() + ")" + getAttributes();
    }
  }
}
