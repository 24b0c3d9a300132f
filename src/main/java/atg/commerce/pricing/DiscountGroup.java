/*
 * Holds a group index and a list of DetailedItemPriceInfo objects, both changed through plain
 * accessors. The list starts empty rather than null, but setDetailedItemPriceInfos replaces it
 * with whatever is passed, including null.
 */
package atg.commerce.pricing;

import java.util.ArrayList;
import java.util.List;

public class DiscountGroup {
	
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/DiscountGroup.java#2 $$Change: 890057 $";

	// -----------------------------------------
	// property: groupIndex
	protected int mGroupIndex;
	
	public DiscountGroup() {}

	public int getGroupIndex() {
		return mGroupIndex;
	}

	public void setGroupIndex(int pGroupIndex) {
		mGroupIndex = pGroupIndex;
	}
	
	// -----------------------------------------
	// property: detailedItemPriceInfos
	protected List<DetailedItemPriceInfo> mDetailedItemPriceInfos = new ArrayList<DetailedItemPriceInfo>();

	/**
	 * Returns the held list itself, so a caller that adds to it changes this group's contents.
	 */
	public List<DetailedItemPriceInfo> getDetailedItemPriceInfos() {
		return mDetailedItemPriceInfos;
	}

	public void setDetailedItemPriceInfos(
			List<DetailedItemPriceInfo> pDetailedItemPriceInfos) {
		mDetailedItemPriceInfos = pDetailedItemPriceInfos;
	}

}
