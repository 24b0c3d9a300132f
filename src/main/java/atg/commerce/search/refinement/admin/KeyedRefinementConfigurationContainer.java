package atg.commerce.search.refinement.admin;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.Map;

/**
 * This subclass extends
 * {@link PropertyRefinementConfigurationContainer} to support
 * refine-configs that are keyed by strings in the container.
 *
 */
public class KeyedRefinementConfigurationContainer
  extends PropertyRefinementConfigurationContainer {
  /**
   * The version of this class.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/KeyedRefinementConfigurationContainer.java#2 $$Change: 890057 $";

  /**
   * A delimiter used in the generation of a mapping value.
   */
  public static String MAPPING_VALUE_DELIMITER = "_";

  /**
   * The name of the property within the map's subitem whose
   * value is the refinement configuration item.
   */
  protected String mMapPropertyName;

  /**
   * The name of the key into the map that identifies the correct
   * refinement configuration.
   */
  protected String mKey;

  /**
   * Fetches the value for the mapPropertyName property.
   */
  public String getMapPropertyName() {
    return mMapPropertyName;
  }

  /**
   * Fetches the value for the key property.
   */
  public String getKey() {
    return mKey;
  }

  /**
   * Full constructor.
   */
  public KeyedRefinementConfigurationContainer(RepositoryItem pItem,
                                               String pPropertyName,
                                               String pRepositoryId,
                                               String pKey,
                                               String pMapPropertyName,
                                               int pSpecificity)
  {
    // The container item, property name, repository ID and specificity are passed to the
    // superclass; only the key and map property name are held here.
    super(pItem, pPropertyName, pRepositoryId, pSpecificity);
    mKey = pKey;
    mMapPropertyName = pMapPropertyName;
  }

  /**
   * Fetch the RepositoryItem containing the refinement configuration.
   * @return the item which is the value of the map specified by
   * the containingItem and propertyName.
   */
  @Override
  public RepositoryItem getRefinementConfigurationItem()
    throws RepositoryException {
    // The containing item is the item containing the property
    // whose value is the map.
    RepositoryItem containingItem = getContainingItem();
    // The property named by propertyName must hold a Map from key string to subitem.
    @SuppressWarnings("unchecked")
    Map<String,RepositoryItem> map =
      (Map<String,RepositoryItem>)containingItem.getPropertyValue(getPropertyName());
    // The value is a map keyed by a set of possible keys,
    // where each subitem in the map is another repository item.
    RepositoryItem subitem = map.get(getKey());
    if (subitem == null) {
      throw new RepositoryException("Null map entry retrieved from repository for "
                                    + toString());
    }
    // The mapPropertyName specifies a property within the subitem
    // whose value will be the refinement configuration item.
    RepositoryItem refineConfigItem =
      (RepositoryItem)subitem.getPropertyValue(getMapPropertyName());
    // A null refinement configuration is reported as a RepositoryException whose message includes
    // this container's description, key included.
    if (refineConfigItem == null) {
      throw new RepositoryException("Null refineConfig retrieved from repository for "
                                    + toString());
    }
    return refineConfigItem;
  }

  /**
   * This is used for the context. The value generated is the
   * superclass mapping value followed by the delimiter and the key.
   */
  @Override
  public String getMappingValue() {
    // Example: a superclass value "abc" and key "en" give "abc_en".
    return super.getMappingValue() +
      MAPPING_VALUE_DELIMITER +
      getKey();
  }

  /**
   * This class overrides equals in order to verify that two
   * containers are for the same map item.
   */
  @Override
  public boolean equals(Object pOther) {
    if (pOther == null) {
      return false;
    } else if (pOther == this) {
      return true;
    } else if (pOther instanceof KeyedRefinementConfigurationContainer) {
      KeyedRefinementConfigurationContainer o =
        (KeyedRefinementConfigurationContainer)pOther;
      // The key and map property name are compared first, then super.equals checks the remaining
      // fields. Both values must be non-null.
      if (getKey().equals(o.getKey())
          && getMapPropertyName().equals(o.getMapPropertyName())) {
        return super.equals(pOther);
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * This class overrides hashCode in order to generate a hash based
   * on the key and mapPropertyName in addition to the superclass' field
   * values.
   */
  @Override
  public int hashCode() {
    // Both added terms use the same weight 17, so swapping the key and mapPropertyName values
    // yields the same hash. This only affects collisions, not correctness.
    int hashCode = super.hashCode();
    hashCode += mKey.hashCode() * 17;
    hashCode += mMapPropertyName.hashCode() * 17;
    return hashCode;
  }

  /**
   * This class overrides toString in order to provide a thorough
   * representation of a KeyedRefinementConfigurationContainer.
   */
  @Override
  public String toString() {
    return "[super: " + super.toString() +
      " key: " + getKey() +
      " mapPropertyName: " + getMapPropertyName() + "]";
  }

  // End of class KeyedRefinementConfigurationContainer()
  //--------------------------------------------------------------------------
}
