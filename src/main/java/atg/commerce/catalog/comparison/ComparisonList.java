package atg.commerce.catalog.comparison;

import atg.nucleus.GenericService;
import atg.service.util.TableInfo;

import java.util.LinkedList;
import java.util.List;

//------------------------------------------------------------------------------

/**
 * ComparisonList provides fundamental functionality to enable cataloging
 * a collection of objects with associated properties.
 * <p>
 * In its bare form, ComparisonList maintains a list of Objects. Subclasses
 * build on this to keep track of comparable items.
 *
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/comparison/ComparisonList.java#2 $
 * @see atg.commerce.catalog.comparison.ProductComparisonList
 */
public class ComparisonList
  extends GenericService
{
  /**
   * Class version string
   * @beta
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/comparison/ComparisonList.java#2 $$Change: 890057 $";

  //-------------------------------------
  // member variables
  //-------------------------------------

  /**
   * The items in the collection.
   * 
   * @beta
   */
  List mItems = new LinkedList();

  /**
   * The table used to manage sorting and displaying the collection
   * properties.
   * 
   * @beta
   */
  TableInfo mTableInfo;

  //-------------------------------------
  // property: Items
  //-------------------------------------

  /**
   * <p>
   * Sets the list of items.
   * </p>
   * 
   * @param pItems
   *          the items.
   * @beta
   */
  public void setItems(List pItems) {
    // A null list is replaced by a new empty list, so every other method can lock on and use
    // mItems without a null check.
    if (pItems == null) {
      mItems = new LinkedList();

      if (isLoggingWarning()) {
        logWarning("setItems called with null list -- constructing empty list instead.");
      }
    }
    else {
      // The caller's list is kept and shared, not copied, so later changes through either
      // reference are seen by both.
      mItems = pItems;
    }
  }

  /**
   * <p>Returns the list of items in the collection.</p>
   * @return The list of items in the collection.
   *
   * @beta
   */
  public List getItems() {
    // Returns the backing list itself. The lock covers only the read of the field, so callers that
    // iterate or change the result should synchronize on it as the methods below do.
    synchronized(mItems){
      return mItems;
    }
  }

  //-------------------------------------
  // property: TableInfo
  //-------------------------------------

  /**
   * <p>This method sets the table info to manage the collection properties.</p>
   * @param pTableInfo
   *
   * @beta
   */
  public void setTableInfo(TableInfo pTableInfo) {
    mTableInfo = pTableInfo;
  }

  /**
   * <p>
   * This method returns the table info being used to manage the collection
   * properties.
   * </p>
   * 
   * @return mTableInfo.
   * @beta
   */
  public TableInfo getTableInfo() {
    return mTableInfo;
  }

  /**
   * <p>
   * Returns the table columns for this comparison list. This is a convenience
   * method for accessing the same info supplied by the tableInfo.getTableColumns().
   * </p>
   * 
   * @return An array of table columns, or null if no table info is set.
   * @beta
   */
  public TableInfo.Column[] getTableColumns() {
    return (mTableInfo == null) ? null : mTableInfo.getTableColumns();
  }

  //-------------------------------------
  // Methods
  //-------------------------------------

  /**
   * <p>
   * Adds an item to the List. 
   * </p>
   * 
   * @param pItem
   *          The item to add.
   * @return True if the item is added successfully, otherwise false.
   *         If the item is already is contained in the list this
   *         method returns false;
   *
   * @beta
   */
  public boolean addItem(Object pItem) {
    synchronized(mItems){
      // containsItem takes the same monitor again, which Java allows for the thread already
      // holding it. The check and the add therefore happen under one lock, and no equal item can
      // be added in between.
      if(! containsItem(pItem)){
        mItems.add(pItem);
        return true;
      }// end if not already contains the item
      else{
        return false;
      }// end else item already in the list
    }// synchronized
  }

  /**
   * <p>
   * Removes an item (if it exists) from the list.
   * </p>
   * 
   * @param pItem
   *          The item to remove.
   * @return True if the item is removed, otherwise false.
   *
   * @beta
   */
  public boolean removeItem(Object pItem) {
    synchronized(mItems){
      // Removes only the first element equal to pItem. Passing a boxed Integer selects this
      // overload, not the index one.
      return mItems.remove(pItem);
    }
  }

  /**
   * Removes the item at the given index from the list.
   * 
   * @param pIndex the index to removeItem
   * @return The object removed from the list.
   *
   * @beta
   */
  public Object removeItem(int pIndex) {
    synchronized(mItems){
      // Throws IndexOutOfBoundsException when pIndex is negative or not below size().
      return mItems.remove(pIndex);
    }
  }

  /**
   * <p>
   * Checks whether the specified item is contained in the List. 
   * </p>
   * 
   * @param pItem
   *          The item to check for.
   * @return True if the list contains the item, otherwise false.
   *
   * @beta
   */
  public boolean containsItem(Object pItem) {
    synchronized(mItems){
      return mItems.contains(pItem);
    }
  }

  /**
   * <p>
   * Gets the index of the specified object in the list.
   * </p>
   * 
   * @param pItem
   *          The product to check.
   * @return the index of the product being looked for, -1 if its not in the
   *         list.
   *
   * @beta
   */
  public int indexOf(Object pItem) {
    synchronized(mItems){
      return mItems.indexOf(pItem);
    }
  }

  /**
   * <p>
   * Gets the item at a specified index. 
   * </p>
   * 
   * @param pIndex
   *          The index of the item to return.
   * @return The item at the specified index.
   *
   * @beta
   */
  public Object getItem(int pIndex) {
     synchronized(mItems){
      // Same index range as removeItem(int). On a LinkedList the lookup walks from the nearer end,
      // so its cost grows with the distance.
      return mItems.get(pIndex);
    }
  }

  /**
   * <p>
   * Returns the number of items in the List.
   * </p>
   * 
   * @return The number of items in the List.
   *
   * @beta
   */
  public int size() {
    synchronized(mItems){
      return mItems.size();
    }
  }

  /**
   * <p>
   * Clears the list of all items.
   * </p>
   *
   * @beta
   */
  public void clear() {
    synchronized (mItems) {
      mItems.clear();
    }
  }

/*-- TableInfo delegate methods ----------------------------------------------*/

  /**
   * <p>
   * delegate method to TableInfo.
   * </p>
   * 
   * @return Sorting string.
   * @beta
   */
  public String getSortString() {
    // Unlike getTableColumns, this requires table info to be set; with none it throws
    // NullPointerException.
    return (getTableInfo()).getSortString();
  }

  /**
   * <p>
   * delegate method to TableInfo.
   * </p>
   * 
   * @return Sorting string.
   * @beta
   */
  public String getPrimarySortString() {
    // Same precondition as getSortString.
    return (getTableInfo()).getPrimarySortString();
  }

  //----------------------------------------------------------------------------

} // ComparisonList
