package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.definition.MatchingObject;
import atg.nucleus.ServiceException;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A calculator that checks if the tax matches the qualifier in the pricing model, and if so
 * prices the tax based on the discount in the pricing model.
 *
 */
public class TaxDiscountCalculator 
  extends DiscountCalculatorService
  implements TaxPricingCalculator {
  
  /**
   * Used for versioning. This is the RCS header information.
   */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/TaxDiscountCalculator.java#2 $$Change: 890057 $";
  
  private static final String PERFORM_MONITOR_NAME = "TaxDiscountCalculator";
  /**
   * Required at startup; used for the pricing context factory and for rounding.
   */
  PricingTools mPricingTools;

  public void setPricingTools(PricingTools pPricingTools)
  {
    mPricingTools = pPricingTools;
  }

  public PricingTools getPricingTools()
  {
    return mPricingTools;
  }

  /**
   * Determines the discount for the order's tax. Uses the qualifier in the
   * pricing model to determine if the discount should be applied.
   * 
   * @param pPriceQuote Abstract PriceInfo object to store the calculated information
   * @param pOrder The order to be priced
   * @param pPricingModel The pricingModel to be used for calculations
   * @param pLocale The current locale
   * @param pProfile The current profile
   * @param pExtraParameters Any extra information
   */
  public void priceTax(TaxPriceInfo pPriceQuote,
                      Order pOrder, 
                      RepositoryItem pPricingModel,
                      Locale pLocale, 
                      RepositoryItem  pProfile,
                      Map pExtraParameters)
    throws PricingException
  {
    // A cookie to set the performance monitoring on and off with. 
    String perfName = "priceTax";
    
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    
    try {
      
      if(isLoggingDebug()){
        logDebug("Pricing an Order's tax");
      }
  
      // Construct the list of PriceInfo
      List commerceItems = pOrder.getCommerceItems();
      // Built in step with commerceItems so that wrapCommerceItems can pair each item with its
      // price info by position.
      final List priceQuotes = new ArrayList(commerceItems.size());
      for(Iterator itemIterator = commerceItems.iterator(); itemIterator.hasNext();){    
        CommerceItem item = (CommerceItem)itemIterator.next();
        if (item == null) {
          // Removes the null entry from the order's own item list, not just from this loop.
          itemIterator.remove();
        } else {
          priceQuotes.add(item.getPriceInfo());
        }
      }
      
      //find the matching object
      MatchingObject ret = null;
      //Look for the parameter from the rules engine.
      if (pExtraParameters != null) {
        ret = (MatchingObject)pExtraParameters.get("matchingObject");
      }
      // A matchingObject supplied by the rules engine skips qualifier evaluation entirely.
      if (ret == null) {
        Qualifier qualifierService = getQualifierService(pPricingModel, pExtraParameters);
        if (qualifierService == null) {
          try { 
            if(!perfCancelled) {
              // Cancelled here and flagged so the finally block does not also end the operation.
              PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
              perfCancelled = true;
            }
          }
          catch (PerfStackMismatchException psme) {
            if (isLoggingWarning()) {
              logWarning(psme);
            }
          }
          
          throw new PricingException(Constants.getQualifierServiceNotSet());
  
        }
        List wrappedItems = qualifierService.wrapCommerceItems(commerceItems, priceQuotes);
          PricingContext pricingContext =
            getPricingTools().getPricingContextFactory().createPricingContext(
            wrappedItems, pPricingModel, pProfile, pLocale, pOrder, null);
          pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());
          pricingContext.setTaxPriceQuote(pPriceQuote);
        ret = qualifierService.findQualifyingOrder(
          pricingContext, pExtraParameters);
  
        // if that's null, then we have no work to do
        if (ret == null) {
          // No qualifying order, so the tax is left as it was; the finally block still ends the
          // monitoring.
          return;
        }
      } //end of matching object null check
      double currentAmount = getAmountToDiscount(pPriceQuote, pOrder,
                                                 pPricingModel, pLocale, pProfile, pExtraParameters);
      double adjuster = getAdjuster(pPricingModel, pExtraParameters);
      
      // if the adjuster is NaN, then there was no discount specified
      if(Double.isNaN(adjuster)){
        // No amount, adjustment or discounted flag is set in this case.
        return;
      }
      // how is the adjuster being applied (multiplied, percent off, added, 
      // subtracted...)
      String discountType = getDiscountType(pPricingModel, pExtraParameters);
  
      // when we're looking at the matched amount in terms of quantity. we can
      // assess the adjuster for each amount so we'll loop through the quantity
      double newAmount = currentAmount;
      // Every pass starts from currentAmount, so the result does not compound. A tax of 10 at 20
      // percent off gives 8 whether the quantity is 1 or 3.
      for (int i = 0; i < ret.getQuantity() ; i++) {
        newAmount = adjust(currentAmount, adjuster, discountType, pOrder.getId());
        
        if(isLoggingDebug()){
          logDebug("rounding raw discounted tax price: " + newAmount);
        }
  
        // Rounded before it is stored on the price quote.
        newAmount = getPricingTools().round(newAmount);
  
        if(isLoggingDebug()){
          logDebug("rounded raw discounted tax price to: " + newAmount);
        }
  
        // set the new price info's amount to the newAmount
        pPriceQuote.setAmount(newAmount);
      } 
  
     // now add the PricingAdjustment to the tax price info
     // retrieve the pricing model index, if one exists
      Integer pricingModelIndex = null;
      // check to see if a pricingModelIndex exists in the extra parameters
      if(pExtraParameters != null){
        // Optional; stays null when the caller supplies no index.
        pricingModelIndex = (Integer) pExtraParameters.get(
          "pricingModelIndex");
      }

      // Negative for a discount: 8 minus 10 records -2, rounded, with quantity 1.
      double adjustAmount = newAmount - currentAmount;
      pPriceQuote.getAdjustments().add(new PricingAdjustment(
        Constants.TAX_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION,
        pPricingModel, 
        getPricingTools().round(adjustAmount), 
        1L,
        pricingModelIndex));
      
   
      // keep track of the fact that this tax was discounted
      pPriceQuote.setDiscounted(true);
    } // end of try{}..
    finally {
      // Two cases : Exception has been thrown (finally clause is executed)
      // or no exception has been thrown and flag perfCancelled is still false.
      try { 
        if(!perfCancelled) {
          // Runs on normal return, early return and exception alike, unless the operation was
          // already cancelled.
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }
    }
  }

  
  /**
   * Returns the amount that will be discounted from the tax. Subclasses
   * may want to override this method to change the amount to discount.
   */
  protected double getAmountToDiscount(TaxPriceInfo pPriceQuote,
                      Order pOrder, 
                      RepositoryItem pPricingModel,
                      Locale pLocale, 
                      RepositoryItem  pProfile,
                      Map pExtraParameters)
    throws PricingException
  {
    // By default the whole current tax amount is discounted. An override narrows the base for both
    // the new amount and the adjustment.
    return pPriceQuote.getAmount();
  }

  //-------------------------------------
  // overrides from atg.nucleus.GenericService
  //-------------------------------------

  /**
   * Overrides from GenericService - checks property not nulls
   */
  public void doStartService() throws ServiceException {
    
    // check that pricingTools is not null
    if (getPricingTools() == null) {
      // Fails startup rather than letting priceTax fail later on getPricingTools().
      throw new ServiceException(MessageFormat.format(Constants.PROPERTY_NOT_SET,
          "pricingTools"));
    }
  }


} // end of class
