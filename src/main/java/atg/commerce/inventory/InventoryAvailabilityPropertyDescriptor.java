package atg.commerce.inventory;

import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

//--------------------------------------------------------------------------------

/**
*
* Read-only property descriptor whose value is the subset of an item list
* property whose items have a given inventory availability status.
*
*/
public class InventoryAvailabilityPropertyDescriptor extends RepositoryPropertyDescriptor
{
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/InventoryAvailabilityPropertyDescriptor.java#2 $$Change: 890057 $";

	/**
	 * The static block registers this class under this name, so getTypeName must return the same
	 * string.
	 */
	static final String TYPE_NAME = "INVENTORY_AVAILABILITY";

	static final String INVENTORY_MANAGER_PATH_PARAMETER_NAME = "inventoryManagerPath";
	static final String DEFAULT_INVENTORY_MANAGER_PATH = "/atg/commerce/inventory/InventoryManager";
	String mInventoryManagerPath = DEFAULT_INVENTORY_MANAGER_PATH;

	/**
	 * Not serialized. After deserialization it is null until initializeInventoryManager resolves
	 * it again from mInventoryManagerPath.
	 */
	transient InventoryManager mInventoryManager;

	/**
	 *  Returns an InventoryManager
	 */
	public InventoryManager getInventoryManager() {
		return mInventoryManager;
	}

	/**
	 *  Sets Inventory Manager
	 */
	public void setInventoryManager(InventoryManager pInventoryManager) {
		mInventoryManager = pInventoryManager;
	}

	//-----------------------------------
	static final String ITEM_LIST_IDENTIFIER_PARAMETER_NAME = "itemListIdentifier";
	static final String DEFAULT_ITEM_LIST_IDENTIFIER = "replacementSkus";
	String mItemListIdentifier = DEFAULT_ITEM_LIST_IDENTIFIER;

	/**
	 *  Returns the name of the property holding the item list
	 */
	public String getItemListIdentifier() {
		return mItemListIdentifier;
	}

	/**
	 *  Sets the name of the property holding the item list
	 */
	public void setItemListIdentifier(String pItemListIdentifier) {
		mItemListIdentifier = pItemListIdentifier;
	}

	//-----------------------------------
	static final String INVENTORY_STATUS_PARAMETER_NAME = "inventoryStatus";
	/**
	 * An item is kept only when queryAvailabilityStatus returns exactly this value. The
	 * inventoryStatus attribute can replace it.
	 */
	static final int DEFAULT_INVENTORY_STATUS = 1000;
	int mInventoryStatus = DEFAULT_INVENTORY_STATUS;

	static {
		RepositoryPropertyDescriptor.registerPropertyDescriptorClass(TYPE_NAME,
				InventoryAvailabilityPropertyDescriptor.class);
	}

	/**
	 *  Sets the status of inventory
	 */
	public void setInventoryStatus(int pInventoryStatus) {
		mInventoryStatus = pInventoryStatus;
	}

	/**
	 *  Returns int with inventory's status
	 */
	public int getInventoryStatus() {
		return mInventoryStatus;
	}


	/**
	 *  Constructs a InventoryAvailabilityPropertyDescriptor.
	 */
	public InventoryAvailabilityPropertyDescriptor() {
		// Every constructor forces the type to List, because getPropertyValue returns a list of
		// items.
		this.setPropertyType(List.class);
	}

	/**
	 *  Constructs a InventoryAvailabilityPropertyDescriptor for the property pPropertyName.
	 */
	public InventoryAvailabilityPropertyDescriptor(String pPropertyName) {
		super(pPropertyName);
		this.setPropertyType(List.class);
	}

	/**
	 *  Constructor
	 */
	public InventoryAvailabilityPropertyDescriptor(String pPropertyName, Class pPropertyType,
			String pShortDescription)
	{
		super(pPropertyName, pPropertyType,pShortDescription);
		// pPropertyType is passed to the superclass but then replaced by List.
		this.setPropertyType(List.class);
	}

	/**
	 *  Returns the items of the list that have the configured inventory status,
	 *  or null if the status can't be queried
	 */
	Collection getAvailableItems(Object pItemList) {
		// Lists are walked by index and other Collections by iterator. Either way the result keeps
		// the source order. Elements must be RepositoryItems, or a ClassCastException is thrown.
		// Any other value, such as a single item, yields null.
		if (pItemList instanceof List) {
			List items = (List)pItemList;
			ArrayList availableItems = new ArrayList(items.size());

			for (int i = 0; i < items.size(); i++) {
				RepositoryItem item = (RepositoryItem)items.get(i);
				try {
					if (mInventoryManager.queryAvailabilityStatus(item.getRepositoryId()) ==
							mInventoryStatus)
					{
						availableItems.add(item);
					}
				}
				catch (InventoryException ie) {
					// A single failed status query discards the whole result, so callers get null
					// rather than a partial list.
					return null;
				}
			}
			return availableItems;

		}
		else if (pItemList instanceof Collection) {
			Collection items = (Collection)pItemList;
			ArrayList availableItems = new ArrayList(items.size());

			Iterator iterator = items.iterator();
			while (iterator.hasNext())
			{
				RepositoryItem item = (RepositoryItem)iterator.next();
				try {
					if (mInventoryManager.queryAvailabilityStatus(item.getRepositoryId()) ==
							mInventoryStatus)
					{
						availableItems.add(item);
					}
				}
				catch (InventoryException ie) {
					return null;
				}
			}
			return availableItems;
		}
		return null;
	}


	/**
	 *  Returns Object with value of property
	 */
	public Object getPropertyValue(RepositoryItemImpl pItem, Object pValue) {
		// The manager is resolved on each read until it is found. While it cannot be resolved, or
		// the list property is unset, the value is null.
		initializeInventoryManager();
		if (mInventoryManager == null || mItemListIdentifier == null || pItem == null) {
			return null;
		}
		else {
			Object obj = pItem.getPropertyValue(mItemListIdentifier);
			if (obj != null)
				return getAvailableItems(obj);
		}

		return null;
	}

	/**
	 *  Returns the type name INVENTORY_AVAILABILITY
	 */
	public String getTypeName() {
		return TYPE_NAME;
	}

	/**
	 *  Determines if the property is queryable, always returns false
	 */
	public boolean isQueryable() {
		return false;
	}

	/**
	 *  Determines if it is writable, always returns false
	 */
	public boolean isWritable() {
		return false;
	}

	void initializeInventoryManager() {
		// A manager set explicitly, or already resolved, is never replaced by a path lookup.
		if ((mInventoryManager == null) && mInventoryManagerPath != null) {
			this.setInventoryManager((InventoryManager)
					Nucleus.getGlobalNucleus().resolveName(mInventoryManagerPath));
		}
		return;
	}


	/**
	 *  Sets attribute value
	 */
	public void setValue(String pAttributeName, Object pValue) {
		// The superclass still records every attribute. Only these three names are tracked here,
		// compared without regard to case. A null value leaves the current settings unchanged.
		super.setValue(pAttributeName,pValue);
		if (pValue == null || pAttributeName == null)
			return;

		if (pAttributeName.equalsIgnoreCase(ITEM_LIST_IDENTIFIER_PARAMETER_NAME)) {
			mItemListIdentifier = pValue.toString();
		}
		else if (pAttributeName.equalsIgnoreCase(INVENTORY_MANAGER_PATH_PARAMETER_NAME)) {
			// Changing the path later has no effect once a manager has been resolved.
			mInventoryManagerPath = pValue.toString();
		}
		else if (pAttributeName.equalsIgnoreCase(INVENTORY_STATUS_PARAMETER_NAME)) {
			// The value must be a String holding an integer, e.g. "1000" gives 1000. A non-String
			// value throws ClassCastException, and non-numeric text throws NumberFormatException.
			mInventoryStatus = Integer.parseInt((String)pValue);
		}
		return;
	}
}
