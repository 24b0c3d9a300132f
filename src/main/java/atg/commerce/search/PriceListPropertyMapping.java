/*
 * Builds a comma-separated price property mapping for the current request's user profile: the base
 * price property name, then one prefixed entry for each price list the profile holds.
 * getPriceMapping fetches the profile and delegates to getPropertyMapping, which walks the
 * configured priceLists property names. When none of them yields an entry, a single entry for
 * defaultPriceListId is used instead. The finished string is returned as a one-element array.
 */
package atg.commerce.search;

import atg.core.util.StringUtils;
import atg.nucleus.logging.LoggingSupport;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.ServletUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PriceListPropertyMapping extends LoggingSupport{

  /**
  * The class version ID string.
  */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/PriceListPropertyMapping.java#2 $$Change: 890057 $";
  
  public static final String DELIMITER = ",";
  
  public String getPrice() {
    return mPrice;
  }
  
  public void setPrice(String pPrice) {
    mPrice = pPrice;
  }
  private String mPrice = "price";
  
  public String getPricePropertyPrefix() {
    return mPricePropertyPrefix;
  }
  
  public void setPricePropertyPrefix(String pPricePropertyPrefix) {
    mPricePropertyPrefix = pPricePropertyPrefix;
  }
  /**
   * Prepended to each price list id; with the default value and id plA, an entry reads
   * childSKUs.price@plA.
   */
  private String mPricePropertyPrefix = "childSKUs.price@";
  
  public List getPriceLists() {
    return mPriceLists;
  }
  
  public void setPriceLists(List pPriceLists) {
    mPriceLists = pPriceLists;
  }
  /**
   * Names of profile properties, each expected to hold a price list repository item; the entries
   * are cast to String when read.
   */
  private List mPriceLists;
  
  public String getDefaultPriceListId() {
    return mDefaultPriceListId;
  }
  
  public void setDefaultPriceListId(String pDefaultPriceListId) {
    mDefaultPriceListId = pDefaultPriceListId;
  }
  /**
   * Fallback id, used only when no profile price list contributes an entry.
   */
  private String mDefaultPriceListId;
  
  
  public String[] getPriceMapping() {
    StringBuffer buf = new StringBuffer();       
    List priceMapping = new ArrayList();
    buf.append(getPrice());
    RepositoryItem currentProfile = ServletUtil.getCurrentUserProfile();    
    StringBuffer propertyMapping = getPropertyMapping(currentProfile);
    // Example: with no profile, or no matching properties, the result is price,childSKUs.price@
    // followed by the default id.
    if (StringUtils.isEmpty(propertyMapping.toString())) {
      propertyMapping.append(DELIMITER).append(getPricePropertyPrefix()).append(getDefaultPriceListId());
    }
    buf.append(propertyMapping);
    if (isLoggingDebug()) {
      logDebug("Price property mapping is: " + buf.toString());
    }
    // The array always has exactly one element, the whole mapping string.
    priceMapping.add(buf.toString());
    return (String[])priceMapping.toArray(new String[priceMapping.size()]);
  }
  
  private StringBuffer getPropertyMapping(RepositoryItem pCurrentProfile) {
    StringBuffer buf = new StringBuffer();
    List priceLists = getPriceLists();    
    if(priceLists != null){              
      Iterator iter = priceLists.iterator();
      while (iter.hasNext()) {
        String propName = (String) iter.next();
        try {
          // Property names missing from the profile's descriptor are skipped; a null profile
          // contributes nothing, so the default entry is used.
          if (pCurrentProfile != null && pCurrentProfile.getItemDescriptor().hasProperty(propName)) {
            RepositoryItem priceList = (RepositoryItem) pCurrentProfile.getPropertyValue(propName);
            if (priceList != null) {
              String priceId = priceList.getRepositoryId();
              // The delimiter comes before each entry, so with the price name in front, two lists
              // give price,childSKUs.price@a,childSKUs.price@b.
              buf.append(DELIMITER);                                                
              buf.append(getPricePropertyPrefix()).append(priceId);
            } else {
              if (isLoggingDebug()) {
                logDebug("Cannot retrieve price list for profile: " + pCurrentProfile.getRepositoryId());
              }
              // Appending the empty string changes nothing: an unset price list adds no entry, and
              // if every list is unset the default applies.
              buf.append("");
            }
          }
        } catch (RepositoryException e) {
          // A lookup failure for one property is logged, and the loop goes on with the next name.
          if (isLoggingError()) {
            logError("Cannot retrieve property", e);
          }                
        }
      }    
    }
    return buf;
  }
}
