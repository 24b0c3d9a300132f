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
 * Keeps three in-memory views of the commerce items: mArray in order, mHashmap by id and
 * mCatalogRefMap by catalog ref id. It also keeps the COMMERCE_ITEMS list of the repository item.
 * Each change updates the repository list first and then the in-memory views under the instance
 * lock.
 */
public class CommerceItemContainerImpl
  implements CommerceItemContainer
{

  public static  String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceItemContainerImpl.java#2 $$Change: 890057 $";

  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  /** Resource bundle for error messages */
  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle (MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  /** name of the repository property holding the commerce items */
  protected static String COMMERCE_ITEMS = PropertyNameConstants.COMMERCEITEMS;

  /**
   * Repository item holding the persistent list of commerce items.
   */
  private MutableRepositoryItem mRepositoryItem = null;

  /**
   * hashmap which contains commerce items for quick lookup
   */
  private HashMap mHashmap = null;
  /**
   * hashmap which contains commerce items by catalog reference id for very
   * quick lookup (lookup by catalog reference ID is a common occurance)
   */
  private HashMap mCatalogRefMap = null;

  private ArrayList mArray = null;

  // =============================================================================
  /**
   * @beaninfo description: Default constructor
   **/
  public CommerceItemContainerImpl ()
  {
    // Start these off rather small.  Hashmaps can always expand if need be.
    mHashmap = new HashMap (7);
    mCatalogRefMap = new HashMap (7);
    mArray = new ArrayList (5);
  }

  /**
   * @beaninfo description: Constructor which specifies a repository item.
   **/
  public CommerceItemContainerImpl (MutableRepositoryItem pRepositoryItem )
  {
    // this() runs first so the maps and list exist even when the null check below throws.
    this ();
    if (pRepositoryItem == null) {
      throw new RuntimeException ("repository item cannot be null in CommerceItemContainer");
    }

    setRepositoryItem (pRepositoryItem);
  }

  /**
   * Sets the RepositoryItem containing the persistent information of this Order object.
   * @param pRepositoryItem the repository item.
   */
  void setRepositoryItem (MutableRepositoryItem pRepositoryItem) {
    mRepositoryItem = pRepositoryItem;
  }

  /**
   * Returns the list of commerce item repository items stored in the
   * repository item of this container.
   */
  protected List getRepositoryItemList () {
    // Callers use the result directly, so the COMMERCE_ITEMS property must hold a list.
    return (List)mRepositoryItem.getPropertyValue(COMMERCE_ITEMS);
  }

//-----------------------------------------------------------------------------
// METHOD: getCommerceItems
//-----------------------------------------------------------------------------
  /**
   * @returns all commerce items
   **/
  public List getCommerceItems ()
  {
    // By making this unmodifiable, we don't have to make a copy of the
    // list every time getCommerceItems is called.
    return Collections.unmodifiableList ( mArray );
  }

//-----------------------------------------------------------------------------
// METHOD: addCommerceItem
//-----------------------------------------------------------------------------
  /**
   * @param pCommerceItem Commerce item to be added to this order
   **/
  public void addCommerceItem ( CommerceItem pCommerceItem ) throws DuplicateCommerceItemException, InvalidParameterException
  {
    if (pCommerceItem == null) {
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource
           ("InvalidCommerceItem", MY_RESOURCE_NAME, sResourceBundle));
    }

    // Every commerce item added must implement ChangedProperties, or this cast throws
    // ClassCastException before any structure is touched.
    RepositoryItem repItem = ((ChangedProperties) pCommerceItem).getRepositoryItem();
    // Duplicates are detected by commerce item id only, not by repository item.
    if (mHashmap.containsKey (pCommerceItem.getId())) {
      Object params[] = new Object[1];
      params[0] = repItem.getRepositoryId();
      throw new DuplicateCommerceItemException
        (ResourceUtils.getMsgResource
           ("DuplicateCommerceItem", MY_RESOURCE_NAME,
            sResourceBundle, params));
    }

    // Check if the repositem is already in the list
    List repositoryItemList = getRepositoryItemList();
    // Skips the append when the repository item is already listed, so the persistent list never
    // gets a second copy of it.
    if ( ! repositoryItemList.contains (repItem)) {
      repositoryItemList.add (repItem);
    }

    // Only the in-memory views are guarded by the lock; the repository list above is changed
    // outside it.
    synchronized (this) {
      mArray.add (pCommerceItem);
      mHashmap.put (pCommerceItem.getId(), pCommerceItem);

     // Now add to the catalog ref hashmap
     // since many items can have the same catalog ref, we need
     // to be able to store an arraylist as part of our mappings.
     // To do this, we initially map the catref to the item
     // (which is more efficient when there is just one item).
     // And next, if that catref is lookup'ed up again and is already
     // there, then obj == item.  Then we have to create an array
     // list and add both items to that.  The hashmap will actually
     // contain the arraylist.
     String refId = pCommerceItem.getCatalogRefId();
     // containsKey is used rather than a null check on get, so a null catalog ref id is kept as an
     // ordinary key.
     if (mCatalogRefMap.containsKey (refId)) {
       Object obj = mCatalogRefMap.get (refId);
       // The catalog ref map holds a bare CommerceItem for one item and a List for two or more.
       // For example, adding A, B and C with ref "X" gives X→A, then X→[A,B], then X→[A,B,C].
       // Every reader must handle both shapes.
       if (obj instanceof CommerceItem) {
         // Hmm, the object is a single item, let's add this object to
         // the list
         List list = new ArrayList (3);
         // Putting the list before filling it works because the map holds the same list object
         // that receives both items.
         mCatalogRefMap.put (refId, list);
         list.add (obj);
         list.add (pCommerceItem);
       } else if (obj instanceof List) {
         // There are a bunch of items (2 or more) already, let's just add
         // this item to that list.
         ((List)obj).add (pCommerceItem);
       }
     } else {
       // first item for this catalog ref, map it directly.
       mCatalogRefMap.put (refId, pCommerceItem);
     }
     // end of synchronized block
    }
  }

  //-----------------------------------------------------------------------------
  // METHOD: addCommerceItem
  //-----------------------------------------------------------------------------
  /**
   * @param pCommerceItem Commerce item to be added to this order
   * @param pIndex Index at which commerce item will be added
   **/
  public void addCommerceItem
    ( CommerceItem pCommerceItem, int pIndex )
       throws DuplicateCommerceItemException, InvalidParameterException
  {
    if (pCommerceItem == null) {
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource
         ("InvalidCommerceItem", MY_RESOURCE_NAME,
          sResourceBundle));
    }

    // pIndex may equal the current size, which appends. With 3 items, indexes 0 to 3 are accepted.
    if (pIndex < 0 || pIndex > mArray.size()) {
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource
         ("InvalidIndexParameter", MY_RESOURCE_NAME,
          sResourceBundle));
    }

    RepositoryItem repItem = ((ChangedProperties) pCommerceItem).getRepositoryItem();
    if (mHashmap.containsKey (pCommerceItem.getId())) {
      Object params[] = new Object[1];
      params[0] = repItem.getRepositoryId();
      throw new DuplicateCommerceItemException
        (ResourceUtils.getMsgResource(
           "DuplicateCommerceItem", MY_RESOURCE_NAME, sResourceBundle, params));
    }

    // Check if the repositem is already in the list
    List repositoryItemList = getRepositoryItemList();
    if ( ! (repositoryItemList.contains (repItem))) {
      // The repository item goes to the same position as in mArray, but pIndex was checked only
      // against mArray's size. If the repository item is already in the list, only mArray gets the
      // insert.
      repositoryItemList.add (pIndex, repItem);
    }

    synchronized (this) {
      mArray.add (pIndex, pCommerceItem);
      mHashmap.put (pCommerceItem.getId(), pCommerceItem);

      // Now add to the catalog ref hashmap
      // since many items can have the same catalog ref, we need
      // to be able to store an arraylist as part of our mappings.
      // To do this, we initially map the catref to the item
      // (which is more efficient when there is just one item).
      // And next, if that catref is lookup'ed up again and is already
      // there, then obj == item.  Then we have to create an array
      // list and add both items to that.  The hashmap will actually
      // contain the arraylist.
      String refId = pCommerceItem.getCatalogRefId();
      if (mCatalogRefMap.containsKey (refId)) {
        Object obj = mCatalogRefMap.get (refId);
        if (obj instanceof CommerceItem) {
          // Hmm, the object is a single item, let's add this object to
          // the list
          List list = new ArrayList (3);
          mCatalogRefMap.put (refId, list);
          list.add (obj);
          list.add (pCommerceItem);
        } else if (obj instanceof List) {
          // There are a bunch of items (2 or more) already, let's just
          // add this item to that list.
          List catRefList = (List)obj;
          catRefList.add (pCommerceItem);
        }
      } else {
        // first item for this catalog ref, map it directly.
        mCatalogRefMap.put (refId, pCommerceItem);
      }
    } // end of synchronized block
  }

//-----------------------------------------------------------------------------
// METHOD: removeCommerceItem
//-----------------------------------------------------------------------------
  /**
   * Removes the commerce item, based on the id, from this container.
   * @param pCommerceItemId The Id of the item to be extracted from the container.
   * @throws CommerceItemNotFoundException If the item to be returned is not in the
   * container.
   * @throws InvalidParameterException If the pCommerceItemId is NULL;
   **/
  public CommerceItem removeCommerceItem (String pCommerceItemId)
       throws CommerceItemNotFoundException, InvalidParameterException
  {
    if (pCommerceItemId == null) {
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource
         ("InvalidCommerceItemId", MY_RESOURCE_NAME,
          sResourceBundle));
    }
    // need to do this before removing from mHashmap!
    CommerceItem returnedCommerceItem =
      (CommerceItem)mHashmap.get (pCommerceItemId);
    // The lookup must come before any removal because the catalog ref id is read from this item.
    if (returnedCommerceItem == null) {
      Object params[] = new Object[1];
      params[0] = pCommerceItemId;
      throw new CommerceItemNotFoundException
        (ResourceUtils.getMsgResource
         ("CommerceItemNotFound", MY_RESOURCE_NAME,
          sResourceBundle, params));
    }
    // the catalog ref id is needed later to remove the item from mCatalogRefMap
    String catalogRefId = returnedCommerceItem.getCatalogRefId();
    // Remove the repositem from our list
    boolean found = false;
    List repositoryItemList = getRepositoryItemList ();
    Iterator iter = repositoryItemList.iterator ();
    while (iter.hasNext ()) {
      RepositoryItem item = (RepositoryItem)iter.next ();
      // The repository entry is matched by its repository id against the commerce item id, so the
      // two ids must be equal. Only the first match is removed.
      if (pCommerceItemId.equals (item.getRepositoryId ())) {
        iter.remove ();
        found = true;
        break;
      }
    }
    // Failing here throws before the synchronized block, so the item stays in mHashmap, mArray and
    // mCatalogRefMap even though it was found by id.
    if (! found) {
      Object params[] = new Object[1];
      params[0] = pCommerceItemId;
      throw new CommerceItemNotFoundException
        (ResourceUtils.getMsgResource
         ("CommerceItemNotFound", MY_RESOURCE_NAME,
          sResourceBundle, params));
    }

    synchronized (this) {
      // OK, the item was found in the above search.
      returnedCommerceItem = (CommerceItem)mHashmap.remove (pCommerceItemId);

      // Remove the commerce item from our cache
      iter = mArray.iterator ();
      while (iter.hasNext ()) {
        CommerceItem ci = (CommerceItem)iter.next ();
        if (pCommerceItemId.equals (ci.getId())) {
          iter.remove ();
          break;
        }
      }

      // Now remove it from it's mapping to catalog ref id.
      Object obj = mCatalogRefMap.get (catalogRefId);
      if (obj instanceof CommerceItem) {
        // Hmm, we have a great match, one item mapping directly to a
        // catalog ref, no hassles, throw this object out.
        mCatalogRefMap.remove (catalogRefId);
      } else if (obj instanceof List) {
        List list = (List)obj;
        iter = list.iterator();
        while (iter.hasNext()) {
          CommerceItem i = (CommerceItem)iter.next();
          if (i.getId().equals (returnedCommerceItem.getId())) {
            iter.remove();
            break;
          }
        }
        // A list never empties here because it held at least two items. When one remains, the key
        // collapses back to a bare item: removing A from X→[A,B] leaves X→B.
        int size = list.size();
        if (size == 1) {
          // Map the catalog ref directly to the remaining single item
          // rather than holding onto the list object
          CommerceItem i = (CommerceItem)list.get(0);
          // The list is replaced by the remaining item under the same key.
          mCatalogRefMap.remove (catalogRefId);
          mCatalogRefMap.put (catalogRefId, i);
        }
      }
    }
    return returnedCommerceItem;
  }

//-----------------------------------------------------------------------------
// METHOD: removeAllCommerceItems
//-----------------------------------------------------------------------------
  /**
   * Removes all currently existing commerce items.
   **/
  public void removeAllCommerceItems ()
  {
    // Remove all commerce items from our list
    List repositoryItemList = getRepositoryItemList ();
    // Clearing the repository list empties the persistent collection as well as the caches below.
    repositoryItemList.clear ();

    synchronized (this) {
      mHashmap.clear ();
      mCatalogRefMap.clear ();
      mArray.clear ();
    }
  }

//-----------------------------------------------------------------------------
// METHOD: getCommerceItem
//-----------------------------------------------------------------------------
  /**
   * Returns the commerce item, based on the id, from this container.
   * @param pCommerceItemId The Id of the item to return.  The item is retained in the container.
   * @throws CommerceItemNotFoundException If the item to be returned is not in the
   * container.
   * @throws InvalidParameterException If the pCommerceItemId is NULL;
   **/
  public CommerceItem getCommerceItem (String pCommerceItemId)
       throws CommerceItemNotFoundException, InvalidParameterException
  {
    if (pCommerceItemId == null) {
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource
         ("InvalidCommerceItemId", MY_RESOURCE_NAME,
          sResourceBundle));
    }

    CommerceItem returnedCommerceItem;
    synchronized (this) {
      returnedCommerceItem = (CommerceItem)mHashmap.get (pCommerceItemId);
    }
    if (returnedCommerceItem == null) {
      Object params[] = new Object[1];
      params[0] = pCommerceItemId;
      throw new CommerceItemNotFoundException
        (ResourceUtils.getMsgResource
         ("CommerceItemNotFound", MY_RESOURCE_NAME,
          sResourceBundle, params));
    }
    return returnedCommerceItem;
  }

//-----------------------------------------------------------------------------
// METHOD: getCommerceItemsByCatalogRefId
//-----------------------------------------------------------------------------
  /**
   * Returns the commerce items, based on the catalog reference id, from
   * this container.
   * @param pCatalogRefId The Catalog Reference Id of the item to return.
   * The item is retained in the container.
   * @throws CommerceItemNotFoundException If the item to be returned is not
   * in the container.
   * @throws InvalidParameterException If the pCatalogRefId is NULL;
   **/
  public List getCommerceItemsByCatalogRefId (String pCatalogRefId)
       throws CommerceItemNotFoundException, InvalidParameterException
  {
    Object returnedCommerceItems;
    if (pCatalogRefId == null) {
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource
         ("InvalidCatalogRefIdParameter", MY_RESOURCE_NAME,
          sResourceBundle));
    }
    synchronized (this) {
      returnedCommerceItems = mCatalogRefMap.get (pCatalogRefId);
    }
    if (returnedCommerceItems == null) {
      Object params[] = new Object[1];
      params[0] = pCatalogRefId;
      throw new CommerceItemNotFoundException
        (ResourceUtils.getMsgResource
           ("CommerceItemNotFoundByCatalogRef", MY_RESOURCE_NAME,
            sResourceBundle, params));
    }
    // If the list is a single item, let's add it into a cheap list here.
    if (returnedCommerceItems instanceof CommerceItem) {
      List retList = new ArrayList(1);
      retList.add (returnedCommerceItems);
      return retList;
    } else {
      // else an array list already. return that.
      return (List)returnedCommerceItems;
    }
  }

//-----------------------------------------------------------------------------
// METHOD: getCommerceItemCount
//-----------------------------------------------------------------------------
  /**
   * Returns the number of commerce items in this container.
   **/
  public int getCommerceItemCount ()
  {
    // Counts entries, not quantities. Two items with quantities 3 and 5 give 2 here and 8 from
    // getTotalCommerceItemCount.
    return mArray.size ();
  }


//-----------------------------------------------------------------------------
// METHOD: getTotalCommerceItemCount
//-----------------------------------------------------------------------------
  /**
   * Returns the total quantity of all commerce items in this container,
   * i.e. the sum of the quantities of the items.
   **/
  public long getTotalCommerceItemCount ()
  {
    // The sum is a long and is read without the lock.
    long total = 0;
    Iterator iter = mArray.iterator ();
    CommerceItem item = null;
    while (iter.hasNext()) {
      item = (CommerceItem) iter.next ();
      total += item.getQuantity ();
    }
    return total;
  }

}
