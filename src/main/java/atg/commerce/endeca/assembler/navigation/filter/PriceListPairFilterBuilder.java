package atg.commerce.endeca.assembler.navigation.filter;

import atg.commerce.pricing.priceLists.PriceListManager;
import atg.commerce.profile.CommerceProfileTools;
import atg.commerce.profile.CommercePropertyManager;
import atg.core.util.StringUtils;
import atg.endeca.assembler.navigation.filter.FilterUtils;
import atg.endeca.assembler.navigation.filter.PropertyConstraint;
import atg.endeca.assembler.navigation.filter.RecordFilterBuilderImpl;
import atg.repository.RepositoryItem;
import atg.servlet.ServletUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a price list constraint based upon the list and sale price lists of the
 * current user. The constraint is based upon the product.priceListPair
 * indexProperty.
 * 
 * 
 * 
 * 
 */
public class PriceListPairFilterBuilder extends RecordFilterBuilderImpl {
  /**
   * Class version string
   */
  protected static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/assembler/navigation/filter/PriceListPairFilterBuilder.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Properties: priceListManager
  //-------------------------------------
  private PriceListManager mPriceListManager;

  public PriceListManager getPriceListManager() {
    return mPriceListManager;
  }

  public void setPriceListManager(PriceListManager pPriceListManager) {
    this.mPriceListManager = pPriceListManager;
  }

  //-------------------------------------
  // Properties: priceListPairPropertyName
  //-------------------------------------
  private String mPriceListPairPropertyName = "product.priceListPair"; //$NON-NLS-1$

  /**
   * Get the value of the priceListPairPropertyName property.
   * 
   * @return the priceListPairPropertyName
   */
  public String getPriceListPairPropertyName() {
    return mPriceListPairPropertyName;
  }

  /**
   * Set the value of the priceListPairPropertyName property.
   * 
   * @param pPriceListPairPropertyName a String
   */
  public void setPriceListPairPropertyName(
    String pPriceListPairPropertyName) {
    mPriceListPairPropertyName = pPriceListPairPropertyName;
  }

  /**
   * Joins the sale and list price list ids into the single priceListPair value. For sale id sp1
   * and list id lp1 the value is sp1_lp1.
   */
  private char mSeparator = '_';

  /**
   * @param pSeparator the separator to set
   */
  public void setSeparator(char pSeparator) {
    this.mSeparator = pSeparator;
  }

  /**
   * @return the separator
   */
  public char getSeparator() {
    return this.mSeparator;
  }

  /**
   * Builds the price list pair filter for the current user's sale and list
   * price lists.
   */
  public String buildRecordFilter() {

    // priceListManager must be configured. Filtering is skipped, returning null, only when pricing
    // tools exist and report that price lists are off. With no pricing tools the filter is still
    // built.
    CommerceProfileTools profileTools = getPriceListManager()
        .getProfileTools();
    // If price lists aren't enabled, do nothing.
    if (profileTools.getPricingTools() != null && !profileTools.getPricingTools().isUsingPriceLists()) {
      if (isLoggingDebug()) {
        logDebug("No PriceLists are in use"); //$NON-NLS-1$
      }
      return null;
    }

    // Get the property names of list and sale price
    CommercePropertyManager cpm = (CommercePropertyManager) profileTools
        .getPropertyManager();
    String listPriceListName = cpm.getPriceListPropertyName();
    String salePriceListName = cpm.getSalePriceListPropertyName();

    RepositoryItem profile = ServletUtil.getCurrentUserProfile();
    // Initiailize the list and sale price list items
    List<String> priceListSet = new ArrayList<String>();
    String listPriceListId = null;
    String salePriceListId = null;

    // Any exception in this block ends in an empty string, including one thrown while writing the
    // debug message.
    try {
      //Get price lists
      RepositoryItem listPriceList = getPriceListManager().getPriceList(profile,
          listPriceListName);
      if (listPriceList != null) {
        listPriceListId = listPriceList.getRepositoryId();
      }
      RepositoryItem salePriceList = getPriceListManager().getPriceList(profile,
          salePriceListName);
      if (salePriceList != null) {
        salePriceListId = salePriceList.getRepositoryId();
      }
      //add list price list and sale price list into priceListSet
      if (salePriceListId != null) {
        // The sale id is added before the list id. The pair is matched as one joined string, so
        // this order decides the value.
        priceListSet.add(salePriceListId);
      }
      if (listPriceListId != null) {
        priceListSet.add(listPriceListId);
      }
      if (isLoggingDebug()) {
        logDebug("Profile: " + profile.getRepositoryId() + " Sale PriceList: " + //$NON-NLS-1$ //$NON-NLS-2$
            salePriceListId + " List PriceList" + listPriceListId); //$NON-NLS-1$
      }
    } catch (Exception e) {
      if (isLoggingError()) {
        logError("Exception when retrieving price lists: " + e.getMessage()); //$NON-NLS-1$
      }
      // A failure returns "" rather than null. Null is kept for the case where price lists are
      // disabled.
      return ""; //$NON-NLS-1$
    }
    //If there is no price list in the priceListSet
    if (priceListSet.size() == 0) {
      if (isLoggingDebug()) {
        logDebug("No PriceLists retrieved"); //$NON-NLS-1$
      }
      // Neither price list was found for the profile. This is also "", not null.
      return ""; //$NON-NLS-1$
    }
    //build priceListPairProperty property value
    String[] priceLists = new String[priceListSet.size()];
    priceLists = priceListSet.toArray(priceLists);
    // With only one id present the value is that id alone, with no separator.
    String priceListString = StringUtils.joinStrings(priceLists, mSeparator);
    return FilterUtils.toString(new PropertyConstraint(getPriceListPairPropertyName(),
        priceListString));
  }
}
