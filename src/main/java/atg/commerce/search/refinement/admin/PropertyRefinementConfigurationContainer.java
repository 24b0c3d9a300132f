package atg.commerce.search.refinement.admin;

import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.nucleus.logging.ClassLoggingFactory;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import java.util.Objects;

/**
 * Contains information for retrieving a RefinementConfiguration from
 * a repository item's property.
 */
public class PropertyRefinementConfigurationContainer implements RefinementConfigurationContainer {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/PropertyRefinementConfigurationContainer.java#2 $$Change: 890057 $";

  /**
   * A static class logger is used because this class has no logging of its own. The constructor
   * needs it to report a failed descriptor lookup.
   */
  public static ApplicationLoggingImpl mLogger = (ApplicationLoggingImpl) ClassLoggingFactory.getFactory().getLoggerForClass(PropertyRefinementConfigurationContainer.class);

  protected RepositoryItemDescriptor mItemDescriptor;
  protected String mPropertyName;
  protected String mRepositoryId;

  /**
   * Returns the RepositoryItemDescriptor of the containing repository item 
   * that has the property with the refinement configurations item
   */
  public RepositoryItemDescriptor getItemDescriptor() {
    return mItemDescriptor;
  }

  /**
   * Returns the name of the property that references the refinement configuration item
   * within the containing repository item
   */
  public String getPropertyName() {
    return mPropertyName;
  }

  /**
   * Returns the repository id of the containing repository item with the property
   * with the refinement configuration object
   */
  public String getRepositoryId() {
    return mRepositoryId;
  }

  /**
   * The name of the property
   */
  private String mName;

  /**
   * Sets the name of the property
   *
   * @param  pName    Sets name to the string value of pName
   */
  @Override
  public void setName(String pName) {
    mName = pName;
  }

  /**
   * Returns the name of the property 
   */
  @Override
  public String getName() {
    return mName;
  }


  /**
   * Defaults to 0 unless the constructor sets it. It is compared only among containers that share
   * a name, to decide which one supersedes the others.
   */
  private int mSpecificity = 0;
  
  /**
   * Set the specificity for this container
   */
  public void setSpecificity(int pSpecificity) {
    mSpecificity = pSpecificity;
  }


  /**
   * Returns the specificity of this container.  This can be used in conjunction
   * with other containers with the same name in determining which container 
   * supersedes another container of the same name.
   */
  public int getSpecificity() {
    return mSpecificity;
  }


  private RepositoryItem mSourceItem = null;

  /**
   * Sets the source item, i.e. the item that contains the property that points to the
   * refinement configuration item
   */
  public void setSourceItem(RepositoryItem pSourceItem) {
    mSourceItem = pSourceItem;
  }

  /**
   * Returns the source item, i.e. the item that contains the property that points to the
   * refinement configuration item
   */
  public RepositoryItem getSourceItem() {
    return mSourceItem;
  }

  /**
   * Constructs a container
   *
   * @param  pItem - the item containing the property that points to the refinement configuration
   *                 item
   * @param  pPropertyName - the name of that property
   * @param  pRepositoryId - the repositoryId value associated with the container
   * @param  pSpecificity - the specificity of the container
   */
  public PropertyRefinementConfigurationContainer(RepositoryItem pItem, String pPropertyName, String pRepositoryId, int pSpecificity) {
    setSourceItem(pItem);
    // On failure the container is still built, but mItemDescriptor stays null, and
    // getContainingItem then throws a RepositoryException.
    try {
      mItemDescriptor = pItem.getItemDescriptor();
    }
    catch (RepositoryException re) {
      if (mLogger.isLoggingError()) {
        mLogger.logError(re);
      }
    }

    mPropertyName = pPropertyName;
    mRepositoryId = pRepositoryId;
    setSpecificity(pSpecificity);
  }

  /**
   * Retrieves the RepositoryItem that is a refinement configuration. It does
   * this by querying the Repository for the containing repository item with
   * the specified repositoryId then reading the property with the name of 
   * getPropertyName and returning it.
   */
  @Override
  public RepositoryItem getRefinementConfigurationItem() throws RepositoryException {
    // The containing item is fetched again by repository id on each call; mSourceItem is not
    // consulted.
    RepositoryItem containingItem = getContainingItem();
    // The property must hold a RepositoryItem; any other value type throws ClassCastException.
    RepositoryItem refineConfig = (RepositoryItem) containingItem.getPropertyValue(getPropertyName());
    // A missing configuration is reported as an exception here, whereas the query-based container
    // returns null.
    if (refineConfig == null) {
      throw new RepositoryException("Null refineConfig retrieved from repository for "+toString());
    }

    return refineConfig;
  }

  /**
   * Returns the value that will be used to lookup the refinement configuration, i.e. the
   * value that will be entered in the mapping table
   */
  @Override
  public String getMappingValue() {
    // The mapping value is the repository id of the containing item, not its name.
    return getRepositoryId();
  }

  /**
   * Retrieves the containing repository item with the specified repositoryId
   */
  protected RepositoryItem getContainingItem() throws RepositoryException {
    if (getItemDescriptor() == null) {
      throw new RepositoryException("Null itemDescriptor for "+toString());
    }
    Repository repository = getItemDescriptor().getRepository();
    RepositoryItem containingItem = repository.getItem(getRepositoryId(), getItemDescriptor().getItemDescriptorName());

    return containingItem;
  }

  /**
   * Returns true if this container has the same item descriptor, property name
   * and repository id
   */
  @Override
  public boolean equals(Object pOther) {

    if (pOther == null) {
      return false;
    }

    if (pOther == this) {
      return true;
    }

    // Specificity, name and source item take no part in equality, so containers that differ only
    // in those compare equal.
    if (pOther instanceof PropertyRefinementConfigurationContainer) {
      PropertyRefinementConfigurationContainer o = (PropertyRefinementConfigurationContainer) pOther;
      return Objects.equals(mItemDescriptor, o.getItemDescriptor()) &&
             mPropertyName.equals(o.getPropertyName()) &&
             mRepositoryId.equals(o.getRepositoryId());
    } 
     
    return false;
  }


  /**
   * Returns the hashCode for this object
   */
  @Override
  public int hashCode() {

    int hashCode = 0;

    // hash = 17*descriptor + 17*property + id, e.g. 1, 2, 3 gives 17 + 34 + 3 = 54. It uses the
    // same three fields as equals, and int overflow simply wraps.
    hashCode += Objects.hashCode(mItemDescriptor) * 17;
    hashCode += mPropertyName.hashCode() * 17;
    hashCode += mRepositoryId.hashCode();

    return hashCode;
  }

  
  /**
   * Returns a string containing the item descriptor name, the property name,
   * the repository id and the name
   */
  @Override
  public String toString() {
    return "[itemDescriptor: "+(mItemDescriptor == null ? null : mItemDescriptor.getItemDescriptorName())+" propertyName: "+mPropertyName+" repositoryId: "+mRepositoryId+" name: "+mName+"]";
  }

  

}
