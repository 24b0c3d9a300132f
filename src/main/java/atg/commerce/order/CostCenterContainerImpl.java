package atg.commerce.order;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class implements a container for cost centers.
 */

public class CostCenterContainerImpl implements CostCenterContainer {

  /** Used to test if a new revision has been checked in. */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenterContainerImpl.java#2 $$Change: 890057 $";

  // Internationalization
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  /**
   * Loaded once per class, using the licensed default locale. Every exception message built in
   * this class is read from this bundle.
   */
  private static ResourceBundle sResourceBundle = LayeredResourceBundle
                                .getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());
                                
  /**
   * Name of the repository item property holding the persisted list of cost center items.
   * getRepositoryItemList reads it.
   */
  protected static String COST_CENTERS = PropertyNameConstants.COSTCENTERS;

  /**
   * The repository item for this costCenter container.
   */

  private MutableRepositoryItem mRepositoryItem = null;

  /**
   * The Map is linking cost center ids to the cost centers held.
   * This is used for a fast access to a cost center if only the id is known.
   */

  private HashMap mHashmap = new HashMap(7);

  /**
   * The ArrayList is for saving the CostCenters to return.
   */

  private ArrayList mArray = new ArrayList(5);


  //-------------------------------------
  /**
   * Constructor.
   */

  public CostCenterContainerImpl () {
  }

  //-------------------------------------
  /**
   * Constructor.
   */

  public CostCenterContainerImpl (MutableRepositoryItem pRepositoryItem) {
    // The repository item is required here. An instance from the no-arg constructor keeps
    // mRepositoryItem null, so any call that reaches getRepositoryItemList fails with a
    // NullPointerException.
    super();

    if (pRepositoryItem == null) {
      throw new RuntimeException(ResourceUtils.getMsgResource("NullRepositoryItemInCCContainer", 
                  MY_RESOURCE_NAME, sResourceBundle));
    }
    mRepositoryItem = pRepositoryItem;
  }

  //-------------------------------------

  protected List getRepositoryItemList () {
    // The add and remove methods change the repository item only by editing the list returned
    // here. This class never calls setPropertyValue on the item.
    return (List) mRepositoryItem.getPropertyValue(COST_CENTERS);
  }

  //-------------------------------------

  /**
   * Returns an unmodifiable list of cost centers.
   */

  public List getCostCenters () {
    // Read-only view backed by mArray. Later adds and removes show through it, but callers cannot
    // modify it.
    return Collections.unmodifiableList(mArray);
  }

  //-------------------------------------
  /**
   * Add a cost center to the end of this container.
   * @param pCostCenter The cost center to add to this container.
   * @exception DuplicateCostCenterException If there is already a cost
   *   center with this same id in this container.
   * @exception InvalidParameterException If any one of the parameters passed
   *   in is null or is otherwise invalid.
   */

  public void addCostCenter (CostCenter pCostCenter)
    throws DuplicateCostCenterException, InvalidParameterException {

    // Checked before the cast below, which would otherwise fail with a NullPointerException.
    if (pCostCenter == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidCostCenter", 
                  MY_RESOURCE_NAME, sResourceBundle));
    }

    // The cost center must implement ChangedProperties, or this throws ClassCastException. The
    // cast comes before the duplicate check.
    RepositoryItem repItem = ((ChangedProperties)pCostCenter).getRepositoryItem();

    //Check if there have been any costCenters entered with the same id before.

    if (mHashmap.containsKey(pCostCenter.getId())) {
      // Duplicates are detected by id through mHashmap. A different object carrying an existing id
      // is rejected.
      Object [] msgArgs = { pCostCenter.getId() };
      throw new DuplicateCostCenterException(ResourceUtils.getMsgResource("DuplicateCostCenter", 
                  MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }

    List repositoryItemList = getRepositoryItemList();

    // If the repository item is already listed, it is skipped, but the cost center is still added
    // to mArray. The two lists can then differ in length.
    if (!repositoryItemList.contains(repItem)) {
      // If rep item already in list, dont add again. Add to end otherwise.
      repositoryItemList.add(repItem);
    }

    // The lock covers only the mArray/mHashmap pair. The duplicate check and the repository list
    // update above run outside it.
    synchronized (this) {
      mArray.add(pCostCenter);
      mHashmap.put(pCostCenter.getId(), pCostCenter);
    } // synchronized
  }

  //-------------------------------------
  /**
   * Adds a cost center to this container at specified index.
   *
   * @param pCostCenter the cost center being added
   * @param pIndex the index where the cost center will be added
   *
   * @exception DuplicateCostCenterException if there is a costCenter with the same
   *   identifier in the ArrayList
   *
   * @exception InvalidParameterException If any one of the parameters passed 
   *   in is null or is otherwise invalid.
   */
    
  public void addCostCenter(CostCenter pCostCenter, int pIndex) 
    throws DuplicateCostCenterException, InvalidParameterException {

    if (pCostCenter == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidCostCenter", 
                  MY_RESOURCE_NAME, sResourceBundle));
    }

    // Valid range is 0 through size inclusive, where size means append. With 3 entries, 3 appends
    // and 4 is rejected.
    if (pIndex < 0 || pIndex > mArray.size()) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidIndexParameter", 
                  MY_RESOURCE_NAME, sResourceBundle));
    }
    
    RepositoryItem repItem = ((ChangedProperties)pCostCenter).getRepositoryItem();

    // Check if there have been any costCenters entered with the same id before.

    if (mHashmap.containsKey(pCostCenter.getId())) {
      Object [] msgArgs = { pCostCenter.getId() };
      throw new DuplicateCostCenterException (ResourceUtils.getMsgResource("DuplicateCostCenter",
                  MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }

    List repositoryItemList = getRepositoryItemList();

    // pIndex was checked against mArray's size only. List.add throws IndexOutOfBoundsException if
    // pIndex exceeds the repository list's own length.
    if (!repositoryItemList.contains(repItem)) {
      // If rep item already in list, dont add again. Add to specified index otherwise.
      repositoryItemList.add(pIndex,repItem);
    }

    synchronized (this) {
      mArray.add(pIndex, pCostCenter);
      mHashmap.put(pCostCenter.getId(), pCostCenter);
    } // synchronized
  }


  //-------------------------------------

  /**
   * Remove a cost center from this container given the id of the cost center.
   * @param pCostCenterId The id of the cost center to remove from this container.
   * @return the cost center removed from this container.
   * @exception CostCenterNotFoundException If a cost center with this id
   *   cannot be found 
   *   in the container.
   * @exception InvalidParameterException If any one of the parameters passed
   *   in is null or is otherwise invalid.
   */

  public CostCenter removeCostCenter (String pCostCenterId)
    throws CostCenterNotFoundException, InvalidParameterException {

    if (pCostCenterId == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidCostCenterId", 
                  MY_RESOURCE_NAME, sResourceBundle));
    }

    // Remove the costCenter with given identifier.
    boolean found = false;
    // Whether the id is found is decided by the repository list alone, matched on repository id.
    // Only the first match is removed.
    List repositoryItemList = getRepositoryItemList();
    Iterator iter = repositoryItemList.iterator();
    while (iter.hasNext()) {
      RepositoryItem item = (RepositoryItem) iter.next();
      if (pCostCenterId.equals(item.getRepositoryId())) {
        iter.remove();
        found = true;
        break;
      }
    }

    if (!found) {
      Object [] msgArgs = {pCostCenterId};
      throw new CostCenterNotFoundException(ResourceUtils.getMsgResource("CostCenterNotFound", 
                  MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }

    // If the id was only in the repository list, the map returns null and null is returned.
    synchronized (this) {
      CostCenter returnedCostCenter = (CostCenter) mHashmap.remove(pCostCenterId);
      // Remove from the array list.
      iter = mArray.iterator();
      while (iter.hasNext()) {
        CostCenter pg = (CostCenter) iter.next();
        if (pCostCenterId.equals(pg.getId())) {
          iter.remove();
          break;
        } // if
      } // while

      return returnedCostCenter;
    } // synchronized
  }

  //-------------------------------------

  /**
   * This method removes all the cost centers from the container.
   */

  public void removeAllCostCenters () {
    // The persisted list is cleared first, then the in-memory structures.
    List repositoryItemList = getRepositoryItemList();
    repositoryItemList.clear();
    
    synchronized (this) {
      mHashmap.clear();
      mArray.clear();
    } // synchronized
  }

  //-------------------------------------
  /**
   * Return the cost center with the given id.
   * @param pCostCenterId The id of the cost center to return.
   * @return The cost center.
   * @exception CostCenterNotFoundException If a cost center with this id
   *   cannot be found 
   *   in the container.
   * @exception InvalidParameterException If any one of the parameters passed
   *   in is null or is otherwise invalid.
   */

  public CostCenter getCostCenter (String pCostCenterId)
    throws CostCenterNotFoundException, InvalidParameterException {

    if (pCostCenterId == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidCostCenterId", 
                  MY_RESOURCE_NAME, sResourceBundle));
    }

    // Only the map lookup is locked. The null test and the exception happen after the lock is
    // released.
    CostCenter returnedCostCenter;
    synchronized (this) {
      returnedCostCenter = (CostCenter) mHashmap.get(pCostCenterId);
    } // synchronized

    if (returnedCostCenter == null) {
      Object [] msgArgs = {pCostCenterId};
      throw new CostCenterNotFoundException(ResourceUtils.getMsgResource("CostCenterNotFound", 
                  MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }
    return returnedCostCenter;
  }

  //-------------------------------------
  /**
   * Returns the number of cost centers in this container.
   *
   * @see atg.commerce.order.CostCenterContainer#getCostCenterCount
   */

  public int getCostCenterCount () {
    // Counts the in-memory list, which can differ from the repository list's length.
    return mArray.size();
      }

}
