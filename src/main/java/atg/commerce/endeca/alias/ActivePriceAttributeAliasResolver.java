package atg.commerce.endeca.alias;

import atg.repository.RepositoryItem;
import atg.search.record.alias.AttributeAliasResolver;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * This resolver implementation will return a dynamic source attribute name to use for a single source attribute alias definition. 
 * The name that is returned depends on the price lists in the current catalog 
 * visitor`s user profile. If the price list property has an item value then the item`s repository id will be used to generate the name 
 * with the ActivePriceNameGenerator. If all of the price lists are not defined on the visitor`s profile then this specific resolver 
 * implementation will return null and will make no preference to the dynamic source name to be used.
 */
public class ActivePriceAttributeAliasResolver implements AttributeAliasResolver {    
  /** Class Version String.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/alias/ActivePriceAttributeAliasResolver.java#2 $$Change: 890057 $";

  /**
   * The list of property names on the user profile for the price lists that are defined.
   */
  private List<String> mPriceListPropertyOrder;
  
  /**
   * This property hold a reference the active price name generator that knows how to generate the dynamic source property name.
   */
  private ActivePriceNameGenerator mActivePriceNameGenerator;
  
  /**
   * Returns the list of property names on the user profile for the price lists that are defined.
   *
   * @return the list of property names on the user profile for the price lists that are defined
   */
  public List<String> getPriceListPropertyOrder() {
    return mPriceListPropertyOrder;
  }

  /**
   * Sets the list of property names on the user profile for the price lists that are defined.
   *
   * @param pPriceListPropertyOrder
   *            the list of property names on the user profile for the price lists that are defined
   */
  public void setPriceListPropertyOrder(List<String> pPriceListPropertyOrder) {
    mPriceListPropertyOrder = pPriceListPropertyOrder;
  }
  
  /**
   * Gets the active price name generator that knows how to generate the dynamic source property name.
   *
   * @return the active price name generator that knows how to generate the dynamic source property name
   */
  public ActivePriceNameGenerator getActivePriceNameGenerator() {
    return mActivePriceNameGenerator;
  }

  /**
   * Sets the active price name generator that knows how to generate the dynamic source property name.
   *
   * @param pActivePriceNameGenerator
   *            the active price name generator that knows how to generate the dynamic source property name
   */
  public void setActivePriceNameGenerator(ActivePriceNameGenerator pActivePriceNameGenerator) {
    mActivePriceNameGenerator = pActivePriceNameGenerator;
  }

  /**
   * This implementation will return a dynamic source attribute name to use for a single source attribute alias definition. 
   * The name that is returned depends on the price lists in the current catalog visitor`s profile. 
   * If the price list property has an item value then the item`s repository id will be used to generate the name with the ActivePriceNameGenerator.
   * If all of the price lists are not defined on the visitor`s profile then this specific resolver implementation will return null 
   * and will make no preference to the dynamic source name to be used.
   *
   * @param pRequest the request
   * @return the source name for attribute alias.
   * 
   */
  @Override
  public String getSourceNameForAttributeAlias(DynamoHttpServletRequest pRequest, String pAttributeName) {
    // Without a current profile there are no price lists to read, so null expresses no preference
    // for the source name.
    Profile currentProfile = (Profile)ServletUtil.getCurrentUserProfile();
    if (currentProfile == null) {
      return null;
    }

    // The configured order fixes the order of ids in the generated name. The same price lists
    // listed in a different order produce a different name. This list must be configured.
    List<String> priceListPropertyOrder = getPriceListPropertyOrder();
    List<String> priceListIds = new ArrayList<String>(priceListPropertyOrder.size());
    for (int i = 0; i < priceListPropertyOrder.size(); i ++) {
      Object priceListItem = currentProfile.getPropertyValue(priceListPropertyOrder.get(i));  
      // Properties that are null or do not hold a repository item are skipped, so only lists
      // actually set on the profile count. For example, with two configured properties and only
      // the second one set, the name holds just that one id.
      if (priceListItem instanceof RepositoryItem) {
        priceListIds.add(((RepositoryItem)priceListItem).getRepositoryId());
      }
    }

    // When none of the configured properties holds a price list item, null means no preference.
    if (priceListIds.isEmpty()) {
      return null;
    } else {
      return getActivePriceNameGenerator().generateActivePriceName(priceListIds);
    }
  }
}
