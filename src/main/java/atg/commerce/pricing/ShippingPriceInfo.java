package atg.commerce.pricing;

/**
 * The price of a shipping group: the amount charged for shipping it, with the adjustments that
 * the shipping calculators and promotions made. The ShippingPricingEngine fills it in.
 */
public class ShippingPriceInfo extends AmountInfo {

  public static String CLASS_VERSION = "$Id$";
}
