package atg.commerce.endeca.cache;

import java.util.List;

/**
 * This is a cached representation of an Endeca {@link DimensionValue} object
 * and its relevant attributes. This version includes a repository id and the
 * URL for each item.
 * 
 * <p>
 * The associated repository id may be a SKU, product, category or other
 * repository item. It is used when retrieving out the cached Endeca attributes.
 * 
 * 
 * 
 */
public class DimensionValueCacheObject {
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/cache/DimensionValueCacheObject.java#2 $$Change: 890057 $";

  private String mRepositoryId;

  private String mDimvalId;

  private String mUrl;

  private List<String> mAncestorRepositoryIds;

  /**
   * Constructor.
   */
  public DimensionValueCacheObject(String pRepositoryId, String pDimvalId) {
    // The url and ancestor ids start out null until their setters are called.
    super();

    this.mRepositoryId = pRepositoryId;
    this.mDimvalId = pDimvalId;
  }

  /**
   * @return the repositoryId
   */
  public String getRepositoryId() {
    return this.mRepositoryId;
  }

  /**
   * @param pRepositoryId the repositoryId to set
   */
  public void setRepositoryId(String pRepositoryId) {
    this.mRepositoryId = pRepositoryId;
  }

  /**
   * @return the dimvalId
   */
  public String getDimvalId() {
    return this.mDimvalId;
  }

  /**
   * @param pDimvalId the dimvalId to set
   */
  public void setDimvalId(String pDimvalId) {
    this.mDimvalId = pDimvalId;
  }

  /**
   * @return the url
   */
  public String getUrl() {
    return this.mUrl;
  }

  /**
   * @param pUrl the url to set
   */
  public void setURL(String pUrl) {
    this.mUrl = pUrl;
  }

  /**
   * @return the ancestorRepositoryIds
   */
  public List<String> getAncestorRepositoryIds() {
    return this.mAncestorRepositoryIds;
  }

  /**
   * @param pAncestorRepositoryIds the ancestorRepositoryIds to set
   */
  public void setAncestorRepositoryIds(List<String> pAncestorRepositoryIds) {
    // The list is kept by reference, so later changes made by the caller show up in this object.
    mAncestorRepositoryIds = pAncestorRepositoryIds;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // Builds the dimval id followed by the url and ancestor ids, separated by spaces. Null or
    // empty parts are left out. Id 123 with url /shop and ancestors cat1 and cat2 gives "123 /shop
    // cat1 cat2".
    StringBuilder sb = new StringBuilder(getDimvalId());
    String url = getUrl();
    if (url != null) {
      sb.append(" ").append(url); //$NON-NLS-1$
    }
    List<String> ancestors = getAncestorRepositoryIds();
    if (ancestors != null && !ancestors.isEmpty()) {
      for (String id : ancestors) {
        sb.append(" ").append(id); //$NON-NLS-1$
      }
    }

    return sb.toString();
  }
}
