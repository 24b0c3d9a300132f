/*
 * Turns a category node into a path string of category ids. The node list is captured once at
 * construction from the node's own getAncestorsAndSelf, in that order, and both getPathAsString
 * and toString build the same slash-separated string from it.
 */
package atg.commerce.endeca.index.dimension;

import java.util.Iterator;
import java.util.List;

/**
 * Path of category ids from the root down to a category node.
 */
public class CategoryPath {
    //-------------------------------------
    /** Class version string */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/dimension/CategoryPath.java#2 $$Change: 890057 $";

    //-------------------------------------
    // Member variables
    //-------------------------------------
    
    private char PATH_SEPARATOR = '/';
    /**
     * Set only by init during construction, so getPathAsString reads whatever list was captured
     * then.
     */
    private List<CategoryNode> mCategoryNodes = null;

    /**
     * Constructor
     */
    CategoryPath(CategoryNode pCategoryNode) {
    	init(pCategoryNode);
    }

    //-------------------------------------
    /**
     * Executed during construction
     */
    private void init(CategoryNode pCategoryNode) {
    	mCategoryNodes = pCategoryNode.getAncestorsAndSelf();
    }

    //-------------------------------------
    
    public String getPathAsString() {
    	StringBuffer buff = new StringBuffer();
    	Iterator<CategoryNode> it = mCategoryNodes.iterator();
    	
    	// The leading separator is always written, so an empty node list yields just "/".
    	buff.append(PATH_SEPARATOR);
    	
    	while(it.hasNext()) {
    		CategoryNode node = it.next();
    		buff.append(node.getCategoryId());
    		// The separator goes only between ids, with none after the last: ids a, b, c give
    		// "/a/b/c".
    		if(it.hasNext()) {
    			buff.append(PATH_SEPARATOR);
    		}
    	}
    	
    	return buff.toString();
    }
    
    //-------------------------------------
    
    @Override
    public String toString() {
    	return getPathAsString();
    }
}
