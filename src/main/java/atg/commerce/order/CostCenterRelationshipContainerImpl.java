package atg.commerce.order;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class is the default implementation of the CostCenterRelationshipContainer
 * interface.  This implementation contains CostCenterRelationship objects.
 */
public class CostCenterRelationshipContainerImpl  implements  CostCenterRelationshipContainer {

  //-------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenterRelationshipContainerImpl.java#2 $$Change: 890057 $"; 

  /**
   * Name of the resource file holding localization
   * messages for this class.
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  /**
   * The resources for this class
   */
  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME,
      atg.service.dynamo.LangLicense.getLicensedDefault());

  //-------------------------------------

  /** HashMap map relationship Id to relationship*/
  private HashMap  mHashmap = new HashMap(7);

  /** List of relationships for this container*/
  private ArrayList mArray  = new ArrayList(5);



  //-------------------------------------------------
  // CostCenterRelationship:  Get the size and perform operations on the contents
  //-------------------------------------------------

  /**
   * Get a list of CostCenterRelationships contained in this container
   *
   * @return list of costcenterrelationships (immutable)
   */
  public List getCostCenterRelationships(){
    // The list is read-only but is a view, so later adds and removes show through it.
    return  Collections.unmodifiableList(mArray);
  }

  /**
   * Add the given costcenterrelationship to the this container
   *
   * @param pCostCenterRelationship
   */
  public void  addCostCenterRelationship(CostCenterRelationship
                                           pCostCenterRelationship)
               throws DuplicateRelationshipException,
                      InvalidParameterException {
    // A null relationship is rejected before its id is read.
    if (pCostCenterRelationship == null){
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidCostCenterRelationship",
                                                                    MY_RESOURCE_NAME,
                                                                    sResourceBundle));
    }
    // Duplicates are judged by id alone. A different instance carrying an id that is already
    // present is refused.
    if (mHashmap.containsKey(pCostCenterRelationship.getId()))
    {
      Object[] msgArgs = {pCostCenterRelationship.getId()};
      throw new DuplicateRelationshipException(ResourceUtils.getMsgResource("DuplicateCostCenterRelationship",
                                                                    MY_RESOURCE_NAME,
                                                                    sResourceBundle,
								    msgArgs));
    }
    synchronized (this) {
      // The map gives lookup by id and the list keeps insertion order. Both are updated together
      // under the lock, so each id appears once in each.
      mArray.add(pCostCenterRelationship);
      mHashmap.put(pCostCenterRelationship.getId(), pCostCenterRelationship);
    } //synchronized(this)
  }

  /**
   * Add the given costcenterrelationship at the given index
   *
   * @param pCostCenterRelationship
   * @param pIndex
   */
  public void  addCostCenterRelationship(
       CostCenterRelationship  pCostCenterRelationship, int pIndex)
    throws  DuplicateRelationshipException,
            InvalidParameterException{
    if (pCostCenterRelationship == null){
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidCostCenterRelationship",
                                                                    MY_RESOURCE_NAME,
                                                                    sResourceBundle));
    }
    // pIndex may equal the size, which appends. With 3 entries, indexes 0 to 3 are accepted and 4
    // is rejected.
    if ( (pIndex<0) || (pIndex>mArray.size()))
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidIndexParameter",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle));
    }
    if (mHashmap.containsKey(pCostCenterRelationship.getId()))
    {
      Object[] msgArgs = {pCostCenterRelationship.getId()};
      throw new DuplicateRelationshipException(ResourceUtils.getMsgResource("DuplicateCostCenterRelationship",
                                                                    MY_RESOURCE_NAME,
                                                                    sResourceBundle,
								    msgArgs));
    }
    synchronized (this) {
      mArray.add(pIndex, pCostCenterRelationship);
      mHashmap.put(pCostCenterRelationship.getId(), pCostCenterRelationship);
    } //synchronized(this)
  }


  /**
   * Remove this specific costcenterrelationship from this container
   *
   * @param pCostCenterRelationshipId - String CostCenterRelationshipId to be deleted
   * @return CostCenterRelationship - The relationship removed
   */
  public CostCenterRelationship removeCostCenterRelationship(String pCostCenterRelationshipId)
   throws RelationshipNotFoundException,
          InvalidParameterException {
    CostCenterRelationship returnedCostCenterRelationship = null;
    // A null id is rejected with InvalidParameterException rather than reported as not found.
    if (pCostCenterRelationshipId == null){
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidCostCenterRelationshipId",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle));
    }
    synchronized (this) {
      // The map decides whether the id exists. When it does not, the exception is thrown before
      // the list is touched.
      returnedCostCenterRelationship = (CostCenterRelationship)mHashmap.remove(pCostCenterRelationshipId);
      if (returnedCostCenterRelationship == null) {
        Object[] msgArgs = {pCostCenterRelationshipId};
        throw new RelationshipNotFoundException(ResourceUtils.getMsgResource("CostCenterRelationshipNotFound",
                                                                    MY_RESOURCE_NAME,
                                                                    sResourceBundle,
								    msgArgs));
      }
      // We were successful in removing it from the HashMap, now remove it from the array.
      // Only invoke remove if Id found in HashMap.
      for (Iterator iter = mArray.iterator(); iter.hasNext();) {
        CostCenterRelationship theCCR = (CostCenterRelationship) iter.next();

        if (pCostCenterRelationshipId.equals(theCCR.getId())) {
          iter.remove();
          // Ids are unique within the container, so the scan stops at the first match.
          break;  // break out of 'for' loop
        }
      }  // for loop

      return returnedCostCenterRelationship;
    } //synchronized(this)
  }

  /**
   * Remove ALL costcenterrelationships objects from this container
   *
   */
  public void  removeAllCostCenterRelationships(){
    synchronized (this) {
      // Both are cleared together so the map and the list stay in step.
      mHashmap.clear();
      mArray.clear();
    } //synchronized(this)
  }

  /**
   * Get a single CostCenterRelationship from the list
   *
   * @return CostCenterRelationship
   * @param pCostCenterRelationshipId - Id of CostCenterRelationship to be returned
   */
  public CostCenterRelationship getCostCenterRelationship(String pCostCenterRelationshipId) 
				throws RelationshipNotFoundException,
                       InvalidParameterException{
    CostCenterRelationship returnedCostCenterRelationship = null;

    if (pCostCenterRelationshipId == null){
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidCostCenterRelationshipId",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle));
    }

    synchronized(this){
			// Only the lookup runs under the lock. The not-found exception is built after the lock
			// is released.
			returnedCostCenterRelationship = (CostCenterRelationship)mHashmap.get(pCostCenterRelationshipId);
    } // synchronize (this)
    if (returnedCostCenterRelationship == null) {
      Object[] msgArgs = {pCostCenterRelationshipId};
      throw new RelationshipNotFoundException(ResourceUtils.getMsgResource("CostCenterRelationshipNotFound",
							MY_RESOURCE_NAME,
							sResourceBundle,
							msgArgs));
    }
    return returnedCostCenterRelationship;
  }

  /**
   * Get the number of relationships in this container
   *
   * @return int
   */
  public int getCostCenterRelationshipCount(){
    // Counts from the list, which holds the same entries as the map.
    return mArray.size();
  }
};
