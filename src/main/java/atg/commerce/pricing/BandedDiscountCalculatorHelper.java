package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.pricing.definition.DiscountDetail;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.repository.RepositoryItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Helps the banded calculators: a banded discount structure holds "band" details, each with a
 * threshold ("value") and the adjuster that applies from it on ("adjuster"). The band is chosen
 * by the value of the banding property, read from the pricing run's extra parameters (the
 * pricing context, the item, ...).
 */
public class BandedDiscountCalculatorHelper
{
  public static String CLASS_VERSION = "$Id$";

  /** The name of the band details. */
  public static final String BAND_DETAIL_NAME = "band";
  /** The band attribute that holds its threshold. */
  public static final String BAND_VALUE_ATTRIBUTE = "value";
  /** The band attribute that holds its adjuster. */
  public static final String BAND_ADJUSTER_ATTRIBUTE = "adjuster";
  /** The discount structure attribute that names the banding property. */
  public static final String BANDING_PROPERTY_ATTRIBUTE = "bandingProperty";
  /** The discount structure attribute that names the banding property's scope. */
  public static final String BANDING_PROPERTY_SCOPE_ATTRIBUTE = "bandingPropertyScope";

  /**
   * @return the adjuster of the band that the banding property's value falls in; the
   *         structure's own adjuster if it has no bands; NaN if the value is under every band
   * @param pPricingModel the promotion
   * @param pObject the object the banding property is read from, or null for the extra parameters
   * @param pExtraParameters the pricing run's extra parameters, holding the discount structure
   * @param pDefaultBandingProperty the banding property when the structure names none
   * @param pDefaultBandingPropertyScope the name of the extra parameter the property is read
   *        from when the structure names none, or null for the extra parameters themselves
   * @throws PricingException if the banding property cannot be read
   */
  public double getAdjuster(RepositoryItem pPricingModel, Object pObject, Map pExtraParameters,
                            String pDefaultBandingProperty, String pDefaultBandingPropertyScope)
    throws PricingException
  {
    DiscountStructure structure = (pExtraParameters == null) ? null :
      (DiscountStructure)pExtraParameters.get("discountStructure");
    if (structure == null)
      return Double.NaN;
    if (structure.getDiscountDetails() == null || structure.getDiscountDetails().isEmpty())
      return (structure.getAdjuster() == null) ? Double.NaN : structure.getAdjuster().doubleValue();
    Map attributes = (structure.getAttributes() == null) ? new HashMap() : structure.getAttributes();
    String property = (String)attributes.get(BANDING_PROPERTY_ATTRIBUTE);
    String scope = (String)attributes.get(BANDING_PROPERTY_SCOPE_ATTRIBUTE);
    if (property == null) {
      property = pDefaultBandingProperty;
      scope = pDefaultBandingPropertyScope;
    }
    Object source = pObject;
    if (source == null)
      source = (scope == null) ? pExtraParameters : pExtraParameters.get(scope);
    double value;
    try {
      Object found = DynamicBeans.getSubPropertyValue(source, property);
      if (!(found instanceof Number))
        return Double.NaN;
      value = ((Number)found).doubleValue();
    }
    catch (PropertyNotFoundException exc) {
      throw new PricingException(exc);
    }
    double adjuster = Double.NaN;
    double bestThreshold = Double.NEGATIVE_INFINITY;
    for (DiscountDetail band : structure.getDiscountDetails()) {
      double threshold = toDouble(band.getAttribute(BAND_VALUE_ATTRIBUTE));
      if (!Double.isNaN(threshold) && threshold <= value && threshold >= bestThreshold) {
        bestThreshold = threshold;
        adjuster = toDouble(band.getAttribute(BAND_ADJUSTER_ATTRIBUTE));
      }
    }
    return adjuster;
  }

  private static double toDouble(Object pValue) {
    if (pValue instanceof Number)
      return ((Number)pValue).doubleValue();
    if (pValue instanceof String) {
      try {
        return Double.parseDouble(((String)pValue).trim());
      }
      catch (NumberFormatException exc) {
        return Double.NaN;
      }
    }
    return Double.NaN;
  }

  /**
   * @return the description of a banded calculator of the type: its structure names the banding
   *         property and scope, and each band detail a value and an adjuster
   */
  public CalculatorInfo getCalculatorInfo(String pCalculatorType) {
    CalculatorInfo info = new CalculatorInfo(pCalculatorType);
    DiscountAttributeInfo property = new DiscountAttributeInfo(BANDING_PROPERTY_ATTRIBUTE);
    property.setDataType(String.class);
    DiscountAttributeInfo scope = new DiscountAttributeInfo(BANDING_PROPERTY_SCOPE_ATTRIBUTE);
    scope.setDataType(String.class);
    info.setDiscountStructureAttributeInfos(new DiscountAttributeInfo[] { property, scope });
    DiscountAttributeInfo value = new DiscountAttributeInfo(BAND_VALUE_ATTRIBUTE);
    value.setDataType(Double.class);
    value.setRequired(true);
    DiscountAttributeInfo adjuster = new DiscountAttributeInfo(BAND_ADJUSTER_ATTRIBUTE);
    adjuster.setDataType(Double.class);
    adjuster.setRequired(true);
    CalculatorInfo.DiscountDetailInfo band = info.createDiscountDetailInfo();
    band.setName(BAND_DETAIL_NAME);
    band.setDetailAttributes(new DiscountAttributeInfo[] { value, adjuster });
    info.setDiscountDetailInfos(new CalculatorInfo.DiscountDetailInfo[] { band });
    return info;
  }
}
