/* Stand-in for the search platform's record of a changed item that an indexing configuration
   must reindex. */
package atg.repository.search.indexing;

/**
 * A changed item queued for an indexing configuration.
 */
public class ConfigRepositoryItemChanged {

  private String mItemDescriptorName;
  private String mRepositoryId;

  /**
   * Creates the record.
   * @param pItemDescriptorName the item type
   * @param pRepositoryId the item id
   */
  public ConfigRepositoryItemChanged(String pItemDescriptorName, String pRepositoryId) {
    mItemDescriptorName = pItemDescriptorName;
    mRepositoryId = pRepositoryId;
  }

  /**
   * Returns the item type.
   * @return the item descriptor name
   */
  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  /**
   * Returns the item id.
   * @return the id
   */
  public String getRepositoryId() {
    return mRepositoryId;
  }

  public String toString() {
    return mItemDescriptorName + ":" + mRepositoryId;
  }
}
