package atg.commerce.multisite;

/**
 * This class maps abstract SiteProperties names used by multisite components to actual properties.
 */
public class CommerceSitePropertiesManager {
  /** Standard version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/multisite/CommerceSitePropertiesManager.java#2 $$Change: 890057 $";

	/** The default catalog property name property
	 *	The default catalog property of a site
	 **/
	protected String mDefaultCatalogPropertyName = "defaultCatalog";


	/** Gets the value of the mDefaultCatalogPropertyName property.
	 * @see	#setDefaultCatalogPropertyName
	 **/
	public String getDefaultCatalogPropertyName(){
		// This is the name of a site property to look up, not the catalog itself; it defaults to
		// "defaultCatalog".
		return mDefaultCatalogPropertyName;}

	/** Sets the value of the mDefaultCatalogPropertyName property.
	 * @param pDefaultCatalogPropertyName the new value of this property
	 * @see	#getDefaultCatalogPropertyName
	 **/
	public void setDefaultCatalogPropertyName( String pDefaultCatalogPropertyName){
		// Changing this sends every default catalog lookup made through this manager to another
		// site property; no check is made, so null is stored as given.
		mDefaultCatalogPropertyName = pDefaultCatalogPropertyName;}


	/** The max coupons per profile property name property
	 *	The max coupons per profile property of a site
	 **/
	protected String mMaxCouponsPerProfilePropertyName = "maxCouponsPerProfile";


	/** Gets the value of the mMaxCouponsPerProfilePropertyName property.
	 * @see	#setMaxCouponsPerProfilePropertyName
	 **/
	public String getMaxCouponsPerProfilePropertyName(){
		// Holds the name of the site property that carries the per-profile coupon limit, not the
		// limit itself.
		return mMaxCouponsPerProfilePropertyName;}

	/** Sets the value of the mMaxCouponsPerProfilePropertyName property.
	 * @param pMaxCouponsPerProfilePropertyName the new value of this property
	 * @see	#getMaxCouponsPerProfilePropertyName
	 **/
	public void setMaxCouponsPerProfilePropertyName( String pMaxCouponsPerProfilePropertyName){
		// Stored as given with no check; the new name takes effect on the next read of the getter.
		mMaxCouponsPerProfilePropertyName = pMaxCouponsPerProfilePropertyName;}


/** The max coupons per Order property name property
	 *	The max coupons per order property of a site
	 **/
	protected String mMaxCouponsPerOrderPropertyName = "maxCouponsPerOrder";

  /** Gets the value of the mMaxCouponsPerOrderPropertyName property.
	 * @see #setMaxCouponsPerOrderPropertyName(String)
	 **/
	public String getMaxCouponsPerOrderPropertyName() {
		// Holds the name of the site property that carries the per-order coupon limit; it defaults
		// to "maxCouponsPerOrder".
		return mMaxCouponsPerOrderPropertyName;
		}

	/** Sets the value of the mMaxCouponsPerOrderPropertyName property.
	 * @param pMaxCouponsPerOrderPropertyName the new value of this property
	 * @see #getMaxCouponsPerOrderPropertyName()
	 **/
	public void setMaxCouponsPerOrderPropertyName(String pMaxCouponsPerOrderPropertyName){
		mMaxCouponsPerOrderPropertyName = pMaxCouponsPerOrderPropertyName; }

/**  The default list price list property name
	 * of this site
	 **/
	protected String mDefaultListPriceListPropertyName = "defaultListPriceList";

	/** Gets the value of the mDefaultListPriceListPropertyName property.
	 * @see	#setDefaultListPriceListPropertyName
	 **/
	public String getDefaultListPriceListPropertyName(){ return mDefaultListPriceListPropertyName;}

	/** Sets the value of the mDefaultListPriceListPropertyName property.
	 * @param pDefaultListPriceListPropertyName the new value of this property
	 * @see	#getDefaultListPriceListPropertyName
	 **/
	public void setDefaultListPriceListPropertyName(String pDefaultListPriceListPropertyName){
		// Stored as given with no check, null included.
		mDefaultListPriceListPropertyName = pDefaultListPriceListPropertyName; }

/**  The default sale price list property name
	 * of this site
	 **/
	protected String mDefaultSalePriceListPropertyName = "defaultSalePriceList";


	/** Gets the value of the mDefaultSalePriceListPropertyName property.
	 * @see	#setDefaultSalePriceListPropertyName(String)
	 **/
	public String getDefaultSalePriceListPropertyName(){
		// Holds the name of the site property naming the default sale price list, not the price
		// list itself.
		return mDefaultSalePriceListPropertyName;
	}

	/** Sets the value of the mDefaultSalePriceListPropertyName property.
	 * @param pDefaultSalePriceListPropertyName the new value of this property
	 * @see	#getDefaultSalePriceListPropertyName()
	 **/
	public void setDefaultSalePriceListPropertyName(String pDefaultSalePriceListPropertyName){
		// Stored as given with no check, null included.
		mDefaultSalePriceListPropertyName = pDefaultSalePriceListPropertyName; }

}
