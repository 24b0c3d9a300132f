/* Stand-in for the console's editable copy of a repository item: its identity and property
   values (items as RepositoryItemNode), and which values were changed. */
package atg.ui.repository.model;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The state of a repository item as the console edits it.
 */
public class RepositoryItemState implements ClientRepositoryItem {
  private String mRepositoryName;
  private String mRepositoryId;
  private String mItemDescriptorName;
  private String mName;

  /**
   * Creates a state with no values.
   * @param pRepositoryName the repository name
   * @param pRepositoryId the item id
   * @param pItemDescriptorName the item type
   * @param pName the display name
   */
  public RepositoryItemState(String pRepositoryName, String pRepositoryId, String pItemDescriptorName, String pName) {
    mRepositoryName = pRepositoryName;
    mRepositoryId = pRepositoryId;
    mItemDescriptorName = pItemDescriptorName;
    mName = pName;
  }

  public String getRepositoryName() {
    return mRepositoryName;
  }

  public String getRepositoryId() {
    return mRepositoryId;
  }

  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  /**
   * Returns the display name.
   * @return the name
   */
  public String getName() {
    return mName;
  }

  public boolean equals(Object pOther) {
    if (!(pOther instanceof ClientRepositoryItem))
      return false;
    ClientRepositoryItem other = (ClientRepositoryItem) pOther;
    return String.valueOf(mRepositoryId).equals(other.getRepositoryId())
      && String.valueOf(mRepositoryName).equals(String.valueOf(other.getRepositoryName()));
  }

  public int hashCode() {
    return String.valueOf(mRepositoryId).hashCode();
  }

  public String toString() {
    return mName == null ? mRepositoryId : mName;
  }


  private Map<String, Object> mValues = new LinkedHashMap<String, Object>();
  private Set<String> mChanged = new HashSet<String>();

  /**
   * Returns a property value.
   * @param pName the property name
   * @return the value
   */
  public Object getPropertyValue(String pName) {
    return mValues.get(pName);
  }

  /**
   * Sets a property value and marks it changed.
   * @param pName the property name
   * @param pValue the value
   */
  public void setPropertyValue(String pName, Object pValue) {
    mValues.put(pName, pValue);
    mChanged.add(pName);
  }

  /**
   * Sets a value read from the repository, not marked changed.
   * @param pName the property name
   * @param pValue the value
   */
  public void loadPropertyValue(String pName, Object pValue) {
    mValues.put(pName, pValue);
  }

  /**
   * Returns the property names with values.
   * @return the names
   */
  public Set<String> getPropertyNames() {
    return mValues.keySet();
  }

  /**
   * Returns the names of the changed properties.
   * @return the names
   */
  public Set<String> getChangedPropertyNames() {
    return mChanged;
  }

  /**
   * Forgets the changes, once saved.
   */
  public void clearChanges() {
    mChanged.clear();
  }
}
