package atg.commerce.order;

import java.io.Serializable;
import java.util.List;

/**
 * This interface is used to determine if an entity contains costcenterrelationship information
 *
 *
 */
public interface CostCenterRelationshipContainer extends Serializable{


  /** Class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenterRelationshipContainer.java#2 $$Change: 890057 $";
  //-------------------------------------------------
  //	CostCenterRelationship
  //		Get the size and perform operations on its contents
  //-------------------------------------------------

  /**
   * Get a list of CostCenterRelationship contained in this container
   *
   * @return a list of CostCenterRelationship objects
   */
  List getCostCenterRelationships();

  /**
   * Add a single CostCenterRelationship to the list of CostCenterRelationship objects
   *
   * @param pCostCenterRelationship - CostCenterRelationship to be added
   */
  public void addCostCenterRelationship(
    CostCenterRelationship pCostCenterRelationship)
    throws DuplicateRelationshipException, InvalidParameterException;

  /**
   * Add a single costcenterrelationship to the list of costcenterrelationship objects
   * at the given index.
   *
   * @param pCostCenterRelationship - CostCenterRelationship to be added
   * @param pIndex  int
   */
  public void addCostCenterRelationship(
    CostCenterRelationship pCostCenterRelationship, int pIndex) 
    throws DuplicateRelationshipException, InvalidParameterException;

  /**
   * Remove a single CostCenterRelationship from the list of CostCenterRelationship
   *
   * @param pCostCenterRelationshipId  String
   * @return CostCenterRelationship - The relationship removed
   * @throws RelationshipNotFoundException if no relationship can be found.
   */
  public CostCenterRelationship removeCostCenterRelationship(String pCostCenterRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException;

  /**
   * Delete all CostCenterRelationship objects from container
   *
   */
  public void removeAllCostCenterRelationships();

  /**
   * Get the CostCenterRelationship with the given Id
   *
   * @param pCostCenterRelationshipId - Id for the CostCenterRelationship to be returned
   * @return CostCenterRelationship
   * @throws RelationshipNotFoundException if no relationship can be found.
   */
  public CostCenterRelationship getCostCenterRelationship(String pCostCenterRelationshipId) throws RelationshipNotFoundException,
                InvalidParameterException;

  /**
   * Get the number of costcenterrelationships in the list
   *
   * @return int
   */
  public int getCostCenterRelationshipCount();

};
