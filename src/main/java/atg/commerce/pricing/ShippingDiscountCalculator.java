/*
 * Applies a shipping discount from a pricing model to one shipping group's price quote.
 * priceShippingGroup either reuses a MatchingObject already stored under "matchingObject" in the
 * extra parameters or asks the qualifier service to evaluate the shipment against a pricing
 * context. It then runs the inherited adjust step once per qualification, rounding through the
 * injected PricingTools after each pass, and records the net change as a PricingAdjustment on the
 * quote. getAmountToDiscount supplies the starting amount, and doStartService refuses to start
 * without pricingTools, which pricing depends on.
 */
package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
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
 *
 * <p>
 * <dl>
 * <dt><b>Properties:</b></dt>
 * <dd><dl>
 * <dt>pricingTools</dt>
 * <dd>The PricingTools component of the Pricing Engine</dd>
 * </dl></dd>
 * </dl>
 *
 */
public class ShippingDiscountCalculator extends DiscountCalculatorService
  implements ShippingPricingCalculator
{
  //-------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/ShippingDiscountCalculator.java#2 $$Change: 890057 $";
  /**
   * Used as the monitor name for every start, cancel and end call made by priceShippingGroup.
   */
  private static final String PERFORM_MONITOR_NAME = "ShippingDiscountCalculator";

  //-------------------------------------
  // property pricingTools
  //-------------------------------------
  PricingTools mPricingTools;

  /**
   * Sets the pricingTools of this ShippingDiscountCalculator.
   * @beaninfo description: The Pricing Tools component of the Pricing Engine
   **/
  public void setPricingTools (PricingTools pPricingTools){
    mPricingTools = pPricingTools;
  }

  /**
  * Returns the pricingTools of this ShippingDiscountCalculator.
   **/
  public PricingTools getPricingTools (){
    return mPricingTools;
  }

  /**
   * This is invoked from the pricing engine to price an order's shipping groups.
   */
  public void priceShippingGroup( Order pOrder, ShippingPriceInfo pPriceQuote, 
                                ShippingGroup pShipment,
                                RepositoryItem pPricingModel, Locale pLocale,
                                RepositoryItem pProfile, Map pExtraParameters ) 
    throws PricingException  
  {
    final String perfName= "priceShippingGroup";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME,perfName);
    // Tracks whether the started operation has already been closed, so the finally block does not
    // end an operation that the missing-qualifier path has cancelled.
    boolean perfCancelled = false;

    try {
    
      if ( isLoggingDebug() )
        logDebug( "Pricing a shippingGroup" );

      // get the commerce items on the order
      List commerceItems = pOrder.getCommerceItems();

      // repackage to a list of priceInfos
      List priceQuotes = new ArrayList( commerceItems.size() );

      // take out the null items
      Iterator itemIterator = commerceItems.iterator();
      // Null entries are removed through the iterator from the list returned by getCommerceItems,
      // so the item list and priceQuotes hold the same items in the same order when they are
      // wrapped together below.
      while (itemIterator.hasNext())
      {
        CommerceItem item = (CommerceItem)itemIterator.next();
        if(item == null){
          itemIterator.remove();
        }else{
          priceQuotes.add( item.getPriceInfo() );
        }
      }

      //find out how many qualifications there are (if any)
      MatchingObject ret = null;
      // use the matching object if the qualifier has already been evaluated
      if (pExtraParameters != null) {
        // A caller that has already run the qualifier can pass its result here, which skips the
        // qualifier service and the pricing-context setup entirely.
        ret = (MatchingObject) pExtraParameters.get("matchingObject");
      }
      if(ret == null) {
        
        Qualifier qualifierService =
          getQualifierService(pPricingModel,pExtraParameters);
        // Cancels the monitored operation rather than ending it before throwing, and marks it
        // closed so the finally block skips endOperation.
        if(qualifierService == null) {
          try {
            if (!perfCancelled) {
              PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME,perfName);
              perfCancelled = true;
            }
          }
          catch (PerfStackMismatchException psm) {
            if (isLoggingWarning())
              logWarning(psm);
          }
          throw new PricingException(atg.commerce.pricing.Constants.getQualifierServiceNotSet());
        }

        List wrappedItems = qualifierService.wrapCommerceItems(commerceItems,
                                                               priceQuotes);

        // The context carries the wrapped items, model, profile, locale and order, plus the
        // shipping group, its quote and the order's price info, so the qualifier can judge the
        // shipment against the whole order.
        PricingContext pricingContext = getPricingTools().getPricingContextFactory().createPricingContext(wrappedItems, pPricingModel, pProfile, pLocale, pOrder, null);
        pricingContext.setShippingGroup(pShipment);
        pricingContext.setShippingPriceQuote(pPriceQuote);
        pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());
       ret = qualifierService.findQualifyingShipping(pricingContext,
                                                     pExtraParameters);
        // No qualification means no discount: the quote is left unchanged, and the finally block
        // still ends the monitored operation.
        if(ret == null)
          return;
      }

      // get the current amount for this order price
      double currentAmount = pPriceQuote.getAmount();
      // By default this equals currentAmount, so the recorded adjustment is exactly the change
      // made by the loop below.
      double amountToAdjust = getAmountToDiscount(pOrder, pPriceQuote, pShipment, pPricingModel, pLocale, pProfile, pExtraParameters);

      // get the adjuster value
      double adjuster = getAdjuster( pPricingModel, pExtraParameters);
      // A NaN adjuster leaves the quote untouched and records no adjustment.
      if (Double.isNaN(adjuster))
        return;
      
      String discountType = getDiscountType( pPricingModel, pExtraParameters);


      // init the item price with the current amount
      double newAmount = amountToAdjust;

      // per qualification adjust the value
        for( int i=0; i<ret.getQuantity(); i++ ){

        // adjusts the value 
        newAmount = adjust( newAmount, adjuster, discountType, pShipment.getId() );

        // round the adjusted value for this item
        if ( isLoggingDebug() )
          logDebug( "rounding raw shipping group price: "+newAmount );
        // Rounding inside the loop means each later pass adjusts the rounded output of the earlier
        // one rather than the raw value.
        newAmount = getPricingTools().round( newAmount );
        if ( isLoggingDebug() )
          logDebug( "rounded raw shipping group price to : "+newAmount );

        // The quote amount is written on every pass. When getQuantity() is 0 the loop never runs,
        // so the amount stays as it was, while the adjustment below still records newAmount minus
        // currentAmount and the quote is still marked discounted.
        pPriceQuote.setAmount( newAmount );
      }
      // Optional index read from the extra parameters and passed to the PricingAdjustment; it is
      // null when the key or the map is absent. The adjustment added below is newAmount minus
      // currentAmount, rounded, so a quote going from 10.00 to 7.50 records -2.50 with a quantity
      // of 1.
      Integer pricingModelIndex =
        (pExtraParameters != null) ?
        (Integer)pExtraParameters.get("pricingModelIndex") :
        null;

      // adjustment amount
      double adjustAmount = newAmount - currentAmount;


      // update the ItemPriceInfo with a PricingAdjustment
      pPriceQuote.getAdjustments().add(
                new PricingAdjustment(
                        Constants.SHIPPING_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION,
                        pPricingModel,
                        getPricingTools().round( adjustAmount ),
                        1L, //no quantity adjust
                        pricingModelIndex));
      pPriceQuote.setDiscounted(true);
    }
    finally {
      try {
        if (!perfCancelled) {
          // Ends the operation only if it was not cancelled. A PerfStackMismatchException from the
          // monitor is logged as a warning and is caught here, so it never replaces a
          // PricingException thrown from the try block.
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME,perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
  }
  
  /**
   * Adds nothing to pMethods and only logs at debug level.
   */
  public void getAvailableMethods( List pMethods,
                                   ShippingGroup pShipment,
                                   RepositoryItem pPricingModel,
                                   Locale pLocale,
                                   RepositoryItem pProfile, 
                                   Map pExtraParameters )
    throws PricingException
  {
    if ( isLoggingDebug() )
      logDebug( "ShippingDiscountCalculator has no available methods." );    
  }
  
  /**
   * Starting amount for the discount, returned as the quote's current amount; being protected, it
   * can be overridden to discount a different base.
   */
  protected double getAmountToDiscount(Order pOrder, 
                                       ShippingPriceInfo pPriceQuote,
                                       ShippingGroup pShippingGroup, 
                                       RepositoryItem pPricingModel,
                                       Locale pLocale, 
                                       RepositoryItem pProfile, 
                                       Map pExtraParameters) 
    throws PricingException
  {
   return pPriceQuote.getAmount();
  }
  
  public void doStartService()
    throws ServiceException 
  {
    // Fails startup when pricingTools is unset, because priceShippingGroup dereferences it for the
    // context factory and for rounding.
    if( getPricingTools() == null ) {
      throw new ServiceException(MessageFormat.format( atg.commerce.pricing.Constants.PROPERTY_NOT_SET, "pricingTools" ));
    }
    
  }

}
