/*
 * Reprices a discounted item detail by scaling its existing discount with an adjuster read from
 * the pricing model. findAdjustedPrice adds up the adjustments that carry a pricing model and
 * passes the total to adjust. adjust adds that total back to the current unit price, then
 * subtracts the total times the adjuster. Both methods time their work through PerformanceMonitor,
 * starting an operation on entry and ending it in a finally block.
 */
package atg.projects.b2cstore;

import atg.commerce.order.Order;
import atg.commerce.pricing.Constants;
import atg.commerce.pricing.DetailedItemPriceInfo;
import atg.commerce.pricing.ItemDiscountCalculator;
import atg.commerce.pricing.PricingAdjustment;
import atg.commerce.pricing.PricingException;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ItemDiscountMultiplierCalculator
  extends ItemDiscountCalculator
 {
  //-------------------------------------
  // Class version string
  //-------------------------------------

  public static String  CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2cstore/ItemDiscountMultiplierCalculator.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Performance monitor name
  //-------------------------------------

  private static final String PERFORM_MONITOR_NAME = 
    "ItemDiscountMultiplierCalculator";

//-------------------------------------------------------------------------
public double findAdjustedPrice(DetailedItemPriceInfo pDetailedItemPriceInfo,
                                  List pPriceQuotes,
                                  List pItems,
                                  RepositoryItem pPricingModel,
                                  RepositoryItem pProfile,
                                  Locale pLocale,
                                  Order pOrder,
                                  Map pExtraParameters)
      throws PricingException
  {
    String perfName = "findAdjustedPrice";
    // The operation started here is ended in the finally block below, including on the early
    // return and on exceptions.
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
    
      double discountAmount = 0.0;
    
      // Get current unit amount
      double currentUnitAmount = pDetailedItemPriceInfo.getDetailedUnitPrice();
      // A detail that is not discounted keeps its current unit price, and the adjuster is never
      // read.
      if(!pDetailedItemPriceInfo.isDiscounted()){
        return currentUnitAmount;
      }
      
      // get the adjuster
      double adjuster = ((Double)pPricingModel.getPropertyValue(getPricingModelProperties().getAdjuster())).doubleValue();
    
      // Get the adjustments List
      List adjustmentList = pDetailedItemPriceInfo.getAdjustments();
      
      // adjustment object for every PricingAdjustment in details
      PricingAdjustment adjustment = null;
      //PricingModel within the adjustment object
      Object promo = null;
      // Adjustments without a pricing model are skipped. Each kept adjustment is negated before it
      // is added, so a recorded -2.0 adds 2.0 to discountAmount.
      for (int i=0; i < adjustmentList.size(); i++) {
        adjustment = (PricingAdjustment)adjustmentList.get(i);
        // only adjustments made by a pricing model count as discount
        promo = adjustment.getPricingModel();
        if(promo != null)
          discountAmount += (adjustment.getAdjustment() * -1.0);
      }
      
      // The repository id is passed so that a negative-price message can name the pricing model.
      return this.adjust(currentUnitAmount, discountAmount, adjuster, pPricingModel.getRepositoryId());
      
    } finally {
        // A PerfStackMismatchException from ending the operation is only logged as a warning, so
        // it never replaces the method's return value or exception.
        try {
          if (!perfCancelled) {
            PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        } catch (PerfStackMismatchException e) {
          if (isLoggingWarning()) 
            logWarning(e);
        }
    }
  }

// ------------------------------------------------------------------
protected double adjust(double pCurrentPrice, double pDiscountAmount, double pAdjuster, String pId)
        throws PricingException
  {
    String perfName = "adjust";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
  
      // Adding the discount back gives the price before discounting. For example, a unit price of
      // 8.0 with a discount of 2.0 gives 10.0.
      double originalPrice = pCurrentPrice + pDiscountAmount;

      // With an adjuster of 1.5, the 2.0 discount becomes 3.0 and the price becomes 7.0. An
      // adjuster of 6 gives 10.0 - 12.0 = -2.0.
      double adjustedAmount = pDiscountAmount * pAdjuster;
      double adjustedPrice = originalPrice - adjustedAmount;
  
             // No negatives are allowed
           if ( adjustedPrice < 0.0 ) {
              // A negative price either throws a PricingException or is logged and set to 0.0,
              // depending on isNegativeAmountException.
              if ( isNegativeAmountException() )
                throw new PricingException( MessageFormat.format( Constants.NEGATIVE_PRICE, pId ) );
              else {
                if ( isLoggingWarning() )
                  logWarning( MessageFormat.format( Constants.NEGATIVE_PRICE, pId ) );
                adjustedPrice = 0.0;
              }
         }
    
      return adjustedPrice;
    } finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) 
          logWarning(e);
      }
    }
  }
}
