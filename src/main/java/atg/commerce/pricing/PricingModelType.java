package atg.commerce.pricing;

/**
 * PricingModelType
 * Enumeration of the type of discount based on the context
 */
public interface PricingModelType {
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingModelType.java#2 $$Change: 890057 $";

  /**
   * Plain int codes numbered 0 to 3; no other value is defined here.
   */
  public static final int ITEM = 0;
  public static final int ORDER = 1;
  public static final int SHIPPING = 2;
  public static final int TAX = 3;
}
