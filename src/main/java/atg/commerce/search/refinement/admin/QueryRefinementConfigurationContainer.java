package atg.commerce.search.refinement.admin;

import atg.repository.Query;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

/**
 * Contains information for retrieving a RefinementConfiguration from
 * repository items configured by a repository query.
 *
 *  @Version $Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/QueryRefinementConfigurationContainer.java#2 $$Change: 890057 $
 */
public class QueryRefinementConfigurationContainer implements RefinementConfigurationContainer {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/QueryRefinementConfigurationContainer.java#2 $$Change: 890057 $";

  private RepositoryItemDescriptor mItemDescriptor;
  private Query mQuery;
  private String mMappingValue;

  /**
   * The name of the container, or null if it is unset
   */
  private String mName;

  /**
   * Returns the RepositoryItemDescriptor for the repository item that is 
   * returned from the query
   */
  public RepositoryItemDescriptor getItemDescriptor() {
    return mItemDescriptor;
  }

  /**
   * Returns the repository Query for the repository item that will be 
   * used to access the refinement configuration.
   */
  public Query getQuery() {
    return mQuery;
  }

  /**
   * Returns the value that will be used to lookup the refinement configuration, i.e. the
   * value that will be entered in the mapping table
   */
  @Override
  public String getMappingValue() {
    return mMappingValue;
  }

  /**
   * Sets the name of the container.  This is typically taken from the property
   * that was used to access the item specified by the Repository Query.
   *
   * @param pName - the value to set the name to
   */
  @Override
  public void setName(String pName) {
    mName = pName;
  }

  /**
   * Returns the name of the container.  Typically this is the same as the name
   * as the property used to access this container. Containers with the
   * same name are used to see if one container should override another
   * when creating the MappingTable
   */
  @Override
  public String getName() {
    return mName;
  }


  /**
   *  Constructs a new QueryRefinementConfigurationContainer object 
   *
   *
   *  @param pItemDescriptor the item descriptor of the non-configuration
   *         item to use in getting the property value configuration
   *  @param pQuery the query to use to return the container item
   *  @param pMappingValue the value that will be used to create the
   *         mapping entries for this container
   *  @param pName the name of the property, which is used for
   *         comparison check for overwriting configurations
   */
  public QueryRefinementConfigurationContainer(RepositoryItemDescriptor pItemDescriptor, Query pQuery, String pMappingValue, String pName) {
    // Nothing is null-checked here. equals and hashCode need the descriptor and query to be
    // non-null, while the mapping value may be null.
    mItemDescriptor = pItemDescriptor;
    mQuery = pQuery;
    mMappingValue = pMappingValue;
    setName(pName);
  }

  /**
   * Retrieves the RepositoryItem that is a refinement configuration. It does
   * this by querying the repository using the item descriptor and repository
   * query and returning the first item it finds
   */
  @Override
  public RepositoryItem getRefinementConfigurationItem() throws RepositoryException {
    // The query runs afresh against the descriptor's view on every call, and no result is cached.
    RepositoryItem[] items = mItemDescriptor.getRepositoryView().executeQuery(mQuery);

    // No match yields null rather than an exception, so callers must handle null. With several
    // matches only the first is used, in whatever order executeQuery returns them.
    if (items == null || items.length == 0 ){
      return null;
    }  //No RefinementConfiguration item returned from the query

    return items[0];
  }

  /**
   * Returns true if this container has the same item descriptor, query
   * and mapping value
   */
  @Override
  public boolean equals(Object pObject) {

    if (this == pObject) {
      return true;
    }

    if (pObject == null) {
      return false;
    }

    if (pObject instanceof QueryRefinementConfigurationContainer) {
      QueryRefinementConfigurationContainer o = (QueryRefinementConfigurationContainer)pObject;

      // The name takes no part in equality. Two null mapping values compare equal.
      boolean isEqual = mItemDescriptor.equals(o.getItemDescriptor()) &&
                      mQuery.equals(o.getQuery());

      if (isEqual) {
        if (mMappingValue != null) {
          isEqual = mMappingValue.equals(o.getMappingValue());
        }
        else {
          isEqual = o.getMappingValue() == null;
        }
      }

      return isEqual;
    } 
    else {
      return false;
    }
  }

  /**
   * Returns the hashCode for this object
   */
  @Override
  public int hashCode() {

    int hashCode = 0;

    // hash = (descriptor*23 + query)*23 + mapping, where a null mapping adds 0. For example 1, 2,
    // 3 gives (23 + 2)*23 + 3 = 578.
    hashCode += mItemDescriptor.hashCode();
    hashCode *= 23;

    hashCode += mQuery.hashCode();
    hashCode *= 23;

    if (mMappingValue != null) {
      hashCode += mMappingValue.hashCode();
    }

    return hashCode;
  }

  /**
   * Returns a string containing the item descriptor, the query 
   * and the mapping value
   */
  @Override
  public String toString() {
    return "[itemDescriptor: "+ getItemDescriptor() + " query: "+getQuery()+" mappingValue: "+getMappingValue() + "]";
  }
}
