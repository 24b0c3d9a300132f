package atg.commerce.search;

/**
 * This entity simply defines a few useful keys that will be used for various
 * conditional/looping processors.
 */

public interface IndexConstants {
  
  

  /**
   * The class version ID string.
   */
  public static final String CLASS_VERSION =  "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/IndexConstants.java#2 $$Change: 890057 $";
	/**
	 * Keys carry the interface's fully qualified name, e.g.
	 * "atg.commerce.search.IndexConstants.CATALOG", so they cannot collide with plain attribute
	 * names.
	 */
	public static final String CATALOG_ATTR = IndexConstants.class.getName() + ".CATALOG";
	public static final String CATALOGS_ITER_ATTR = IndexConstants.class.getName() + ".CATALOGS_ITER";
}
