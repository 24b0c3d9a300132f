/*
 * Aggregates commerce items by quantity for pricing and converts quantity values to and from
 * strings in the user's locale. calculate handles only the "total" operation: it adds each item's
 * quantity to the running sum and advances the matched count, capped at a non-negative target.
 * parseValue reads a localized number and truncates it to a whole Long, while
 * parseToLocalizedValue formats a value with the whole-number format string.
 */
package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.core.i18n.LocaleTools;
import atg.servlet.ServletUtil;

import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Map;

/**
* This aggregator sums the total quantity
*/
public class QuantityAggregator extends PropertyAggregator {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/QuantityAggregator.java#2 $$Change: 890057 $";

  /**
   * calculates based on the total quantity of the items.
   **/
    @Override
    protected AggregatorInfo calculate(String pOperation,
                                       Double pAggValueSoFar,
                                       Long pQuantityMatched,
                                       Double pTargetValue,
                                       CommerceItem pItem,
                                       Map pAttributes)
        throws PricingException {
        // Any operation other than "total" falls through to the exception below; a null operation
        // throws NullPointerException here.
        if (pOperation.equals("total"))
        {
          // The long quantity is added to the unboxed running sum; a null pAggValueSoFar would
          // throw NullPointerException.
          pAggValueSoFar += pItem.getQuantity();
          
          // A negative target means no cap. Example: target 5, matched 3 and quantity 4 gives 7 >
          // 5, so matched becomes 5; with target -1 it becomes 7.
          if (pTargetValue >= 0 && (pQuantityMatched + pItem.getQuantity()) > pTargetValue)  {
              // longValue truncates a fractional target, so a target of 5.9 caps the matched count
              // at 5.
              pQuantityMatched = pTargetValue.longValue();
          }
          else {
              pQuantityMatched = pQuantityMatched + pItem.getQuantity();
          }
          
          return new AggregatorInfo(pAggValueSoFar, pQuantityMatched);
        }
        
        throw new PricingException( MessageFormat.format( Constants.AGGREGATOR_OPERATION_NOT_SUPPORTED, 
            getClass().getName(), pOperation ) ); 
    }
    
    @Override
    public Number parseValue(String pValue, Class<?> pType)
        throws NumberFormatException
    {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(ServletUtil.getUserLocale());
        NumberFormat nf = NumberFormat.getInstance(ServletUtil.getUserLocale());
        Number number = null;
        String value = pValue;
        // Spaces become the locale's grouping separator, so with a comma separator "1 000" is
        // parsed as "1,000", giving 1000.
        value = value.replace(" ",
                String.valueOf(dfs.getGroupingSeparator()));
        try
        {
            // NumberFormat.parse reads from the start and may stop early, so "12abc" yields 12; a
            // ParseException occurs only when no number begins the string.
            number = nf.parse(value.toString());
        }
        catch (ParseException exception)
        {
            throw new NumberFormatException(exception.toString());
        }

        // Fractions are dropped: "2.7" is returned as the Long 2.
        return number.longValue();
    }

    @Override
    public String parseToLocalizedValue(String pValue, Class<?> pType)
        throws NumberFormatException
    {
        LocaleTools localeTools = LocaleTools.getInstance();
        return localeTools.localizeNumberString(pValue,
                getWholeNumberFormatString(), null, null);
    }
}
