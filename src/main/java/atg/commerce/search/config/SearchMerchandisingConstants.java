package atg.commerce.search.config;

import atg.nucleus.GenericService;

/**
 * Holder for the application name used by search merchandising.
 */
public class SearchMerchandisingConstants extends GenericService {

  //-------------------------------------
  // constants
  //-------------------------------------

  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/config/SearchMerchandisingConstants.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Properties
  //-------------------------------------

  //-------------------------------------
  private String mApplicationName = "Merchandising";
  /**
    *Set and get the applicationname property
    *The default value is Merchandising.
    */
  public String getApplicationName () { 
	return mApplicationName; 
  }
  /**
   * Any value is stored as given, null included. The default applies only until this setter is
   * called.
   */
  public void setApplicationName (String pApp) { 
	mApplicationName = pApp; 
  }
  
}  // end of SearchMerchandisingConstants class
