package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.core.i18n.LocaleTools;
import atg.core.util.Range;
import atg.servlet.ServletUtil;

import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class aggregates prices for a spendAmount style promotion. The target value is the 
 * dollar amount that the customer must to spend to get the promotion. The aggregator
 * counts the number of items that cumulatively add up to the target,
 * plus one additional item. The aggregator returns the aggregated value together
 * with the matched quantity.
 *
 */
public class SpendAmountAggregator extends Aggregator {

  /**
   * Used for versioning. This is the RCS header information.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/SpendAmountAggregator.java#2 $$Change: 890057 $";


  /**
   * Performs the aggregation required for this operation. The aggregation starts from the
   * current aggregate value and matched quantity and adds the detailed unit prices of the
   * item's price details until the target value is passed. It
   * also adjusts the matched quantity according to the number of items it took to reach 
   * the target value.
   */
  protected AggregatorInfo calculate(String pOperation, Double pAggValueSoFar, Long pQuantityMatched, 
                                     Double pTargetValue, CommerceItem pItem, Map pAttributes) 
    throws PricingException
  {
    // Units of this item already counted by an earlier pass; they are stepped over before any
    // price is added.
    long dipiQuantityToSkip = 0;
    long dipiQuantity = 0;
    boolean useActualDipiQuantity = false;
    //Get the filteredCommerceItem
    FilteredCommerceItem filteredCommerceItem = (FilteredCommerceItem)pItem;
    // Caps the units taken from each detail unless the filteredCIQuantities map applies.
    long filteredCommerceItemQuantity = filteredCommerceItem.getQuantity();
    
    // Get the call context to determine whether we are determining a qualifier or target
    // amount.
    int qualifierServiceCallingContext = ((Number)pAttributes.get("qualifierCallingContext")).intValue();

    // MAP : DetailedItemPriceInfo -> List<Range>
    // a null value means that there are no ranges specified for the DIPI
    Map<DetailedItemPriceInfo, List<Range>> dipis = new LinkedHashMap<DetailedItemPriceInfo, List<Range>>();
    
    // A validatePromotion key overrides the calling context and takes every current price detail
    // with no ranges.
    if (pAttributes.containsKey("validatePromotion")) {
      // For validatePromotions map we always want all the DTPIs, hence the use of
      // commerceItem.priceInfo.currentPriceDetails.
      for (DetailedItemPriceInfo dipi : (List<DetailedItemPriceInfo>) filteredCommerceItem.getPriceInfo().getCurrentPriceDetails()) {
        dipis.put(dipi, null);
      }
    } else if (qualifierServiceCallingContext == 1) {
      // Context 1 selects details valid for a qualifier and 2 those valid for a target. Any other
      // value leaves the map empty, so the totals come back unchanged.
      dipis = filteredCommerceItem.getDetailsRangesValidForQualifier();
    } else if (qualifierServiceCallingContext == 2) {
      // Get the list of DetailedItemPriceInfo for this commerce item
      dipis = filteredCommerceItem.getDetailsRangesValidForTarget();
    }
   
    // Get Map containing number of matched Ci-Quantities per CiId
    if(pAttributes.containsKey("filteredCIQuantities")) {
      Map<CommerceItem, Long> filteredCIQuantities = (Map)pAttributes.get("filteredCIQuantities");
      // Have we already applied this promotion to this ci-quantity?
      if (filteredCIQuantities.containsKey(pItem)) {
        // Example: the map holds 5 and this filtered item has 3, so the first 2 units are skipped.
        dipiQuantityToSkip = filteredCIQuantities.get(pItem).longValue() - filteredCommerceItemQuantity;
        useActualDipiQuantity = true;
      }
    }
    
    // Only the "total" operation is handled; any other name raises a PricingException.
    if (pOperation.equals("total")) {
      // iterate over the map of DIPIs
      for (Map.Entry<DetailedItemPriceInfo, List<Range>> entry : dipis.entrySet()) {
        // first we figure out how many items we should be quantity to process.  This is set by
        // the lesser of the quantity in the detail or the quantity in the filteredCommerceItem.
       
        // If we are using the map of FilteredCIs to keep track of qualified quantities,
        // then we have to make sure that we use the actual (up-to-date) DIPI quantities
        if (pAggValueSoFar > pTargetValue) {
          // Checked once per detail, so a detail already in progress is always finished.
          break;
        }
        DetailedItemPriceInfo dipi = entry.getKey();
        long actualDipiQuantity = dipi.getQuantity();
        // With the map in use, the skip count already removes earlier units, so the whole detail
        // quantity is walked.
        if (useActualDipiQuantity) {
          dipiQuantity = actualDipiQuantity;
        }
        else {
          // Otherwise the lesser quantity wins: a detail of 4 on a filtered item of 2 gives 2
          // units.
          dipiQuantity = actualDipiQuantity < filteredCommerceItemQuantity ? 
            actualDipiQuantity : filteredCommerceItemQuantity;
        }
       
        // Reset per detail. Once the target is reached, later units of this detail still add to
        // the total but are not counted.
        boolean processQuantity = true;
        // Start aggregating the prices of this detailed iteration a number of times equal to its quantity.
        for (int i=0; i<dipiQuantity; i++) {
          if (dipiQuantityToSkip == 0) {
            // Example: target 100, unit price 30, five units. Totals of 30, 60 and 90 count three
            // units, 120 counts the one extra unit, and 150 is added uncounted, so the result is
            // 150 with 4 matched.
            pAggValueSoFar += dipi.getDetailedUnitPrice();
            if (processQuantity && pAggValueSoFar < pTargetValue) {
              pQuantityMatched++;
            } else if (processQuantity && pAggValueSoFar >= pTargetValue) {
              // we want to count one extra item to get the customer over the target amount.
              pQuantityMatched++;
              processQuantity = false;
            }
          } else {
            // A skipped unit adds nothing but still uses one iteration of this detail.
            dipiQuantityToSkip--;
          }
        }    
      }
      // The parameters are boxed locals, so the updated totals reach the caller only through this
      // result.
      return new AggregatorInfo(pAggValueSoFar, pQuantityMatched);
    } else {
      // this operation is not supported
      throw new PricingException(MessageFormat.format(Constants.AGGREGATOR_OPERATION_NOT_SUPPORTED,
                                 getClass().getName(), pOperation));
    }
  }

  /**
   * Returns the valueToParse as a Number. Override so that we get a Long object for
   * whole numbers reflecting that our Currency object is a 
   * Long value.
   *
   * @param valueToParse the value in String format
   * @param pValueClass the class that the value represents
   * @return a Number representing the valueToParse
   * @throws NumberFormatException if there was an error while parsing the provided value
   */
  public Number parseValue(String valueToParse, Class<?> pValueClass)
    throws NumberFormatException {
    // Separators come from the user locale so they match what nf accepts.
    DecimalFormatSymbols dfs = new DecimalFormatSymbols(ServletUtil.getUserLocale());
    NumberFormat nf = NumberFormat.getInstance(ServletUtil.getUserLocale());
    Number value = null;
    try {
      // NumberFormat.parse reads the longest valid prefix, so trailing text is ignored at this
      // step.
      value = nf.parse(valueToParse);
    }
    catch (ParseException exc) {
      // Generate the correct exception for this method
      throw new NumberFormatException(exc.toString());
    }
    // Check whether we have a whole number greater than the max currency
    // value for a Long. If so, return as Double anyway!
    Double spendAmount = value.doubleValue();
    // Text without the locale's decimal separator is treated as a whole amount and returned as a
    // Long. For example, "1,000" in an English locale gives 1000L, while "10.5" gives a Double.
    if (!valueToParse.contains(String.valueOf(dfs.getDecimalSeparator())) && 
        spendAmount <= Long.MAX_VALUE) {
      // strip off any currency groupers since Long does not
      // understand that syntax
      valueToParse = 
          valueToParse.replace(String.valueOf(dfs.getGroupingSeparator()),"");
      // This parse is strict: after grouping separators are removed, anything other than digits
      // and a sign raises NumberFormatException, including trailing text that NumberFormat
      // ignored.
      value = new Long(valueToParse);
    }
    else {
      // Fractional values and whole values beyond the long range come back as Double.
      value = spendAmount;
    }
    return value;
  }

  /**
   * Given a parameterValue in a Locale independent standard
   * format, return the String representing the value in the
   * localized format.
   *
   * @param pValue - the input String.
   * @exception NumberFormatException thrown if there is a Number conversion problem.
   */
  public String parseToLocalizedValue(String pValue, Class<?> pValueClass) 
    throws NumberFormatException {
    LocaleTools localeTools = LocaleTools.getInstance();
    // The format string from getDecimalFormatString decides the localized layout.
    return localeTools.localizeNumberString(pValue,
                                            getDecimalFormatString(), null, null);
  }
}
