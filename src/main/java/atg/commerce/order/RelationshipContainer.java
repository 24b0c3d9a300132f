package atg.commerce.order;

/**
 * This interface is for managing  relationships within
 * predefined groups.
 */

@SuppressWarnings("all")
public interface RelationshipContainer extends java.io.Serializable {

  /**
   * Relationships are fetched and removed by their ID string but added as objects. Both add
   * methods declare checked exceptions for duplicates and null, so every caller must handle them.
   * getRelationships returns a raw List, so the compiler does not check its element type, and code
   * reading it must cast each element to Relationship.
   */
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/RelationshipContainer.java#2 $$Change: 890057 $";

  /**
   *
   * Return the value of the relationships property
   * @return List
   */
  public java.util.List getRelationships();

  /**
   *
   * Add an relationship
   * @param pRelationship relationship to be added
   * @exception DuplicateRelationshipException if the relationship has already been added.
   * @exception InvalidParameterException if the argument is null.
   */
  public void addRelationship(Relationship pRelationship) throws DuplicateRelationshipException,
                                                                 InvalidParameterException;

  /**
   * Adds an relationship at a particular index in the object's relationships property.
   *
   * @param pRelationship relationship to be added
   * @param pIndex positive index at which to insert this relationship.  If this
   * index is invalid, the relationship will be appended to the list of relationships.
   * @exception DuplicateRelationshipException if the relationship has already been added.
   * @exception InvalidParameterException if the argument is null.
   */
  public void addRelationship(Relationship pRelationship, int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException;

  /**
   * Remove an relationship
   * @param pRelationshipId
   * @return The Relationship removed
   * @exception RelationshipNotFoundException when the relationship cannot be found
   * @exception InvalidParameterException if the parameter is null.
   */
  public Relationship removeRelationship(String pRelationshipId)
    throws RelationshipNotFoundException,InvalidParameterException;

  /**
   * Remove all relationships
   */
  public void removeAllRelationships();

  /**
   * get an relationship
   * @param pRelationshipId
   * @return The Relationship
   * @exception RelationshipNotFoundException when the relationship cannot be found
   * @exception InvalidParameterException if the parameter is null.
   */
  public Relationship getRelationship(String pRelationshipId)
    throws RelationshipNotFoundException,InvalidParameterException;

  /**
   * get the number of items in this RelationshipContainer.
   */
  public int getRelationshipCount();

}
