/*
 * Static indexing helpers: one finds the root of an item descriptor's inheritance chain, the other
 * narrows a map to a single entry.
 */
package atg.commerce.search;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemDescriptorContainer;

import java.util.Collections;
import java.util.Map;

public class IndexUtils {
	/**
	 * The class version ID string.
	 */
	public static String CLASS_VERSION =  "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/IndexUtils.java#2 $$Change: 890057 $";

	
	/**
	 * Private so that the class only holds static methods and is never instantiated.
	 */
	private IndexUtils() {
	}
	
	public static RepositoryItemDescriptor getBaseDescriptor(RepositoryItem pItem) {
		if (pItem == null ) {
			return null;
		}
		
		try {
			// A RepositoryException while reading the descriptor is swallowed and reported as
			// null, the same result as a null item.
			return getBaseDescriptor(pItem.getItemDescriptor());
		} catch (RepositoryException re) {
			return null;
		}
	}
	
	public static RepositoryItemDescriptor getBaseDescriptor(RepositoryItemDescriptor pItemDescriptor) {
		if (pItemDescriptor == null ) {
			return null;
		}
		
		// Walks parent links recursively: for A extends B extends C, calling with A returns C; a
		// descriptor with no parent, or not a container, is its own base.
		if (pItemDescriptor instanceof RepositoryItemDescriptorContainer) {
			RepositoryItemDescriptor parent = ((RepositoryItemDescriptorContainer)pItemDescriptor).getParentItemDescriptor();
			
			if (parent != null) {
				return getBaseDescriptor(parent);
			}
		}

		return pItemDescriptor;
	}

	@SuppressWarnings("unchecked")
	public static Map maskMap(Map pMap, Object pKey) {
		if (pMap == null || pKey == null) {
			return null;
		}
		
		Object value = pMap.get(pKey);
		
	    // Both a missing key and a key mapped to null give the immutable empty map, while null
	    // input gives null; otherwise an immutable one-entry map is returned.
	    if (value == null) {
			return Collections.EMPTY_MAP;
		}
		
		return Collections.singletonMap(pKey, value);
	}
}
