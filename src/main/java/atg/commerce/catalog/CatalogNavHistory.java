package atg.commerce.catalog;

import atg.repository.RepositoryItem;
import atg.repository.servlet.NavHistory;

import java.util.LinkedList;

public class CatalogNavHistory extends NavHistory {

    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/CatalogNavHistory.java#2 $$Change: 890057 $";

    CatalogTools mCatalogTools;
    public void setCatalogTools(CatalogTools pCatalogTools) {
        mCatalogTools= pCatalogTools;
    }
    public CatalogTools getCatalogTools()  {
        return mCatalogTools;
    }

    /**
     * If the default item is a RepositoryItem, then attempt
     * to construct the breadcrumb history from the item's ancestors.
     */
    @Override
    public LinkedList getDefaultHistory(Object pItem) {
        // Only RepositoryItems get ancestor-based history. Anything else, including null, falls
        // back to NavHistory's default. catalogTools must be set, or a RepositoryItem throws
        // NullPointerException.
        if (pItem instanceof RepositoryItem)
            return getCatalogTools().getAncestors((RepositoryItem)pItem);
        else
            return super.getDefaultHistory(pItem);
    }
}
