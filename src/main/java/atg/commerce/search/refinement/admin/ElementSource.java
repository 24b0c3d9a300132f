package atg.commerce.search.refinement.admin;

import atg.repository.RepositoryItemDescriptor;

/**
 * An ElementSource identifies the portion of a query that might generate 
 * a particular facet and sort element.  If the results of the query could
 * be used to populate this element, then this class should indicate the
 * queryable item descriptor and the repositoryId field whose value populates
 * the element.
 *
 */
public class ElementSource {
  //-------------------------------------
  // class version info
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/ElementSource.java#2 $$Change: 890057 $"; //$NON-NLS-1$

  //-------------------------------------
  // Properties

  //---------------------------------------------------------------
  // property: itemDescriptor
  /** The itemDescriptor property. */
  protected RepositoryItemDescriptor mItemDescriptor;

  /**
   * The ItemDescriptor that can generate this element.
   */
  public RepositoryItemDescriptor getItemDescriptor() {
    return mItemDescriptor;
  } // End of getItemDescriptor()

  //---------------------------------------------------------------
  // property: repositoryId
  /** The repositoryId property. */
  protected String mRepositoryId;

  /**
   * The name of the repositoryId field whose value is used to get the
   * value for the element.
   */
  public String getRepositoryId() {
    return mRepositoryId;
  } // End of getRepositoryId()

  //---------------------------------------------------------------
  
  /**
   * Constructor.
   */
  public ElementSource(RepositoryItemDescriptor pItemDescriptor,
                       String pRepositoryId) {
    // Both values are stored without null checks. hashCode and equals dereference them, so both
    // must be non-null.
    mItemDescriptor = pItemDescriptor;
    mRepositoryId = pRepositoryId;
  } // End of constructor ElementSource()

  /**
   * Convert this object to an easy-to-read String.
   */
  @Override
  public String toString() {
    return "[ElementSource"
           + "  itemDescriptor: " + getItemDescriptor()
           + " repositoryId: " + getRepositoryId()
           + "]";
  } // End of toString()

  /**
   * Generate a hash code for this object.
   */
  @Override
  @SuppressWarnings("boxing")
  public int hashCode() {
    int hashCode = 0;
    // Example: a descriptor hash of 10 and an id hash of 3 give 10 * 17 + 3 = 173. Int overflow
    // wraps silently, which only affects collisions.
    hashCode += mItemDescriptor.hashCode() * 17;
    hashCode += mRepositoryId.hashCode();
    return hashCode;
  } // End of hashCode()

  /**
   * Determine if this object equals another object.
   */
  @Override
  public boolean equals(Object pOther) {
    if (pOther == null)
      return false;
    else if (pOther == this)
      return true;
    else if (pOther instanceof ElementSource) {
      ElementSource o = (ElementSource)pOther;
      // Equality uses the same two fields as hashCode, which keeps the two consistent for
      // hash-based collections.
      return getItemDescriptor().equals(o.getItemDescriptor())
             && getRepositoryId().equals(o.getRepositoryId());
    } else
      return false;
  } // End of equals()

} // End of class ElementSource
