package atg.commerce.pricing.priceLists;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.i18n.LocaleTools;
import atg.service.dynamo.LangLicense;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static application-level constants - error message strings.
 * All messages are backed by entries in Resources and are passed through 
 * text substitution, so they can be written into exception's error message strings.
 */
public class Constants {

  // Class version string
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/Constants.java#2 $$Change: 890057 $";

  // Resources for localizing messages
  protected static String sBundleName = "atg.commerce.pricing.priceLists.Resources";

  /**
   * Error Message: invalid pricing scheme
   */
  public static final String INVALID_PRICING_SCHEME = getStringResource("invalidPricingScheme", LangLicense.getLicensedDefault());

  /** 
   * Error Message: quantities is null
   */
  public static final String QUANTITIES_IS_NULL = getStringResource("quantitiesIsNull", LangLicense.getLicensedDefault());
  
  /** 
   * Error Message: prices is null
   */
  public static final String PRICES_IS_NULL =getStringResource("pricesIsNull", LangLicense.getLicensedDefault());
  
  /**
   * Error Message: quantities and prices are not the same size
   */
  public static final String QUANTITIES_OR_PRICES_WRONG_SIZE = getStringResource("quantitiesOrPricesWrongSize", LangLicense.getLicensedDefault());

  /**
   * Error Message: price list query returned multiple prices
   */
  public static final String QUERY_RETURNED_TOO_MANY_PRICES = getStringResource("queryReturnedTooManyPrices", LangLicense.getLicensedDefault());

  /**
   * Error Message: no price list found
   */
  public static final String NO_PRICE_LIST = getStringResource("noPriceList", LangLicense.getLicensedDefault());

  /**
   * Error Message: price not found for item
   */
  public static final String PRICE_NOT_FOUND = getStringResource("priceNotFound", LangLicense.getLicensedDefault());

  /**
   * Error Message: no price calculator
   */
  public static final String NO_PRICE_CALCULATOR = getStringResource("noPriceCalculator", LangLicense.getLicensedDefault());

  /**
   * Error Message: could not find list price for item
   */
  public static final String ITEM_NOT_LIST_PRICED = getStringResource("noItemListPrice", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] List price adjustment description
   */
  public static final String LIST_PRICE_ADJUSTMENT_DESCRIPTION = getStringResource("listPriceAdjustmentDescription", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Configurable item adjustment description
   */
  public static final String CONFIGURABLE_ITEM_ADJUSTMENT_DESCRIPTION = getStringResource("configurableItemAdjustmentDescription", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Configurable item sale adjustment description
   */
  public static final String CONFIGURABLE_ITEM_SALE_ADJUSTMENT_DESCRIPTION 
                       = getStringResource("configurableItemSaleAdjustmentDescription",
                                           LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Bulk price adjustment description
   */
  public static final String BULK_PRICE_ADJUSTMENT_DESCRIPTION = getStringResource("bulkPriceAdjustmentDescription", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Tiered price adjustment description
   */
  public static final String TIERED_PRICE_ADJUSTMENT_DESCRIPTION = getStringResource("tieredPriceAdjustmentDescription", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Sale price adjustment description
   */
  public static final String SALE_PRICE_ADJUSTMENT_DESCRIPTION = getStringResource("salePriceAdjustmentDescription", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Sale bulk price adjustment description
   */
  public static final String SALE_BULK_PRICE_ADJUSTMENT_DESCRIPTION = getStringResource("saleBulkPriceAdjustmentDescription", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Sale tiered price adjustment description
   */
  public static final String SALE_TIERED_PRICE_ADJUSTMENT_DESCRIPTION = getStringResource("saleTieredPriceAdjustmentDescription", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Price List Exception: invalid parameters for price
   * list query
   */
  public static final String BAD_LIST_PARAMS=getStringResource("badListParams", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Price List Exception: sale price is null 
   */
  public static final String NULL_SALE_PRICE=getStringResource("nullSalePrice", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Price List Exception: list price is null 
   */
  public static final String NULL_LIST_PRICE=getStringResource("nullListPrice", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Price list does not exist
   */
  public static final String PRICE_LIST_DOESNT_EXIST=getStringResource("priceListDoesntExist", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] Price List Exception: a required property is not set
   */
  public static final String PROPERTY_NOT_SET=getStringResource("propertyNotSet", LangLicense.getLicensedDefault());

  /**
   * [Message Resource] The admin price cache is not set
   */
  public static final String ADMIN_PRICE_CACHE_NOT_SET=getStringResource("adminPriceCacheNotSet", LangLicense.getLicensedDefault());

  /**
   * Each getter looks its message up again on every call, in the current user's locale. The static
   * fields above are resolved only once, at class load, in the licensed default locale, so the two
   * forms can return different languages.
   */
  public static String getInvalidPricingScheme() {
    return getStringResource("invalidPricingScheme");
  }
  public static String getQuantitiesIsNull() {
    return getStringResource("quantitiesIsNull");
  }
  public static String getPricesIsNull() {
    return getStringResource("pricesIsNull");
  }
  public static String getQuantitiesOrPricesWrongSize() {
    return getStringResource("quantitiesOrPricesWrongSize");
  }
  public static String getQueryReturnedTooManyPrices() {
    return getStringResource("queryReturnedTooManyPrices");
  }
  /**
   * priceItem formats this with MessageFormat, passing the commerce item as {0}.
   */
  public static String getNoPriceList() {
    return getStringResource("noPriceList");
  }

  /**
   * priceItem formats this with the price list id as {0}, the product id as {1} and the sku id as
   * {2}.
   */
  public static String getPriceNotFound(){
    return getStringResource("priceNotFound");
  }
  
  public static String getNoPriceCalculator() {
    return getStringResource("noPriceCalculator");
  }
  public static String getNoItemListPrice() {
    return getStringResource("noItemListPrice");
  }
  public static String getListPriceAdjustmentDescription() {
    return getStringResource("listPriceAdjustmentDescription");
  }
  public static String getConfigurableItemAdjustmentDescription() {
    return getStringResource("configurableItemAdjustmentDescription");
  }
  /**
   * priceItem uses the static field instead, formatted with the display name, or the sku id, as
   * {0} and the sku id as {1}.
   */
  public static String getConfigurableItemSaleAdjustmentDescription() {
    return getStringResource("configurableItemSaleAdjustmentDescription");
  }
  public static String getBulkPriceAdjustmentDescription() {
    return getStringResource("bulkPriceAdjustmentDescription");
  }
  public static String getTieredPriceAdjustmentDescription() {
    return getStringResource("tieredPriceAdjustmentDescription");
  }
  public static String getSalePriceAdjustmentDescription() {
    return getStringResource("salePriceAdjustmentDescription");
  }
  public static String getSaleBulkPriceAdjustmentDescription() {
    return getStringResource("saleBulkPriceAdjustmentDescription");
  }
  public static String getSaleTieredPriceAdjustmentDescription() {
    return getStringResource("saleTieredPriceAdjustmentDescription");
  }
  public static String getBadListParams() {
    return getStringResource("badListParams");
  }
  public static String getNullSalePrice() {
    return getStringResource("nullSalePrice");
  }
  public static String getNullListPrice() {
    return getStringResource("nullListPrice");
  }
  public static String getPriceListDoesntExist() {
    return getStringResource("priceListDoesntExist");
  }
  public static String getPropertyNotSet() {
    return getStringResource("propertyNotSet");
  }

  // -----------------------------------
  // Resource Bundle functions.
  // -----------------------------------

  /**
   * Get a string resource from the resource bundle. This throws a
   * MissingResourceException if the resource can not be found.
   * 
   * @param pResourceName
   *          The name of the resource to get from the bundle
   */
  public static String getStringResource(String pResourceName)
      throws MissingResourceException {
    // The locale is taken from the user locale helper at call time; a missing key propagates as
    // MissingResourceException.
    return Constants.getStringResource(pResourceName, LocaleTools.getInstance()
        .getUserLocaleHelper().getLocale());
  }

  /**
   * Get an integer resource from the resource bundle. This throws a
   * MissingResourceException if the resource can not be found.
   * 
   * @param pResourceName
   *          The name of the resource to get from the bundle
   */
  public static int getIntResource(String pResourceName)
      throws MissingResourceException {
    // The value must parse as a decimal integer; "12" gives 12, while "12 " or "1.5" throws
    // NumberFormatException rather than MissingResourceException.
    String sval = Constants.getStringResource(pResourceName);
    return (Integer.valueOf(sval)).intValue();
  }

  /**
   * Get a string resource from the resource bundle. This throws a
   * MissingResourceException if the resource can not be found.
   * 
   * @param pResourceName
   *          The name of the resource to get from the bundle
   * @param pLocale
   *          The <tt>Locale</tt> that is used to get the resource bundle.
   */
  public static String getStringResource(String pResourceName, Locale pLocale)
      throws MissingResourceException {

    // Get resource bundle
    try {
      // The bundle is resolved on every call from sBundleName. Reassigning that field affects
      // later lookups, but not the static constants, which are already initialized.
      ResourceBundle bundle = LayeredResourceBundle.getBundle(sBundleName,
          pLocale);
      String msg = bundle.getString(pResourceName);
      if (msg == null)
        throw new MissingResourceException(msg,
            "atg.commerce.pricing.priceLists.Constants", pResourceName);

      return msg;
    } catch (MissingResourceException exc) {
      // The exception is logged to standard error and then rethrown, so callers still see it. If
      // one of the static constants hits this, Constants fails to initialize and the class cannot
      // be used at all.
      System.err.println("ERROR: Unable to load resource " + sBundleName
          + "->" + pResourceName + ": " + exc);
      throw exc;
    }

  } // end getStringResource(String,Locale)
} // end of class
