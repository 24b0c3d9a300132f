package atg.commerce.endeca.alias;

import atg.nucleus.GenericService;
import atg.repository.search.indexing.IndexingOutputConfig;
import atg.repository.search.indexing.specifier.OutputProperty;

import java.util.List;

/**
 * This component is used to generate the active price names for the ActivePriceAttributeAliasResolver and the ActivePriceExtraPropertyGenerator
 * to generate given a set of price lists.
 */
public class ActivePriceNameGenerator extends GenericService {
  /** Class Version String.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/alias/ActivePriceNameGenerator.java#2 $$Change: 890057 $";

  /**
   * prefix to be used for the generated name
   */
  private String mActivePricePrefix = "activePrice.";
  
  /**
   * returns prefix to be used for the generated name
   * @return the activePricePrefix
   */
  public String getActivePricePrefix() {
    return mActivePricePrefix;
  }
  
  /**
   * Sets the prefix to be used for the generated name
   * @param pActivePricePrefix the activePricePrefix to set
   */
  public void setActivePricePrefix(String pActivePricePrefix) {
    this.mActivePricePrefix = pActivePricePrefix;
  }
  
  /**
   * the joining character to be used for the generated name 
   */
  private  char mPriceNameDelimiter = '_';

  /**
   * returns the joining character to be used for the generated name 
   * @return the priceNameDelimiter
   */
  public char getPriceNameDelimiter() {
    return mPriceNameDelimiter;
  }
  
  /**
   * Sets the joining character to be used for the generated name
   * @param pPriceNameDelimiter the priceNameDelimiter to set
   */
  public void setPriceNameDelimiter(char pPriceNameDelimiter) {
    this.mPriceNameDelimiter = pPriceNameDelimiter;
  }
  
  /**
   * Defines the method that should be used to create the dynamic price list property name. You can extend this method
   * to change the naming convention for the generated property name.
   * @param pPriceListIds the ids of the price lists that we will generate the name for
   * @return the generated name
   */
  public String generateActivePriceName(List<String> pPriceListIds) {
    // A null list gives a null name, while an empty list gives the bare prefix.
    if (pPriceListIds == null) {
      return null;
    }
    
    // Example: ids ["listA", "listB"] with the default prefix and delimiter give
    // "activePrice.listA_listB". Ids are appended unchanged.
    StringBuilder sb = new StringBuilder(getActivePricePrefix());
    for (int i = 0; i < pPriceListIds.size(); i ++) {
      sb.append(pPriceListIds.get(i));
      // The delimiter goes only between ids, never after the last one.
      if (i != pPriceListIds.size() - 1) {
        sb.append(getPriceNameDelimiter());
      }
    }
    
    return sb.toString(); 
  }
  /**
   * The generator owns the property names that it generates.
   * @param pOutputPropertyName the property name
   * @param pConfig not used
   * @param pOutputProperty not used
   * 
   * @return whether this generator owns the given property.
   */
  public boolean ownsDynamicPropertyName(String pOutputPropertyName, IndexingOutputConfig pConfig, OutputProperty pOutputProperty) {
    // Ownership depends on the prefix alone, so any name that starts with it counts as generated
    // here. After the prefix changes, names built with the old prefix are no longer owned.
    return pOutputPropertyName.startsWith(getActivePricePrefix());
  }  
}
