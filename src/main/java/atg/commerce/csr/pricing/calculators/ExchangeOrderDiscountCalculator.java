package atg.commerce.csr.pricing.calculators;

import atg.commerce.csr.returns.ReturnException;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.csr.returns.ReturnTools;
import atg.commerce.order.Order;
import atg.commerce.pricing.OrderDiscountCalculator;
import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.definition.MatchingObject;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Calculates the order priceInfo for Exchange
 *
 **/

public class ExchangeOrderDiscountCalculator  extends OrderDiscountCalculator {
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/pricing/calculators/ExchangeOrderDiscountCalculator.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  /** The ReturnManager component */
  protected ReturnManager mReturnManager;
  
  /**
   * sets the ReturnManager component
   * @param pReturnManager
   */
   public void setReturnManager( ReturnManager pReturnManager ) {
    mReturnManager = pReturnManager;
  }

   /**
    * @return the ReturnManager component
    */
   public ReturnManager getReturnManager( ) {
    return mReturnManager;
  }

//---------------------------------------------------------------------------
  
  
  /**
   * Override to
   *  Get the ReturnRequest from pExtraParameters and evaluate 
   *  1.  Get all order promotions from the Promotion Evaluation Order
   *  2.  Call calculateExchangeOrderPromotionDiscountValues to 
   *    calculate the promotion adjustments for the order promotions
   *    and set the needed amounts into the ReturnRequest
   *  3.  create adjustments through the parent class and then go through the getAdjuster
   *    to use these amounts
   * 
   * @param pPriceQuote OrderPriceInfo
   * @param pOrder Order
   * @param pPricingModel RepositoryItem
   * @param pLocale Locale
   * @param pProfile RepositoryItem
   * @param pExtraParameters Map
   * @throws PricingException
   * @see atg.commerce.pricing.OrderDiscountCalculator#priceOrder(atg.commerce.pricing.OrderPriceInfo, atg.commerce.order.Order, atg.repository.RepositoryItem, java.util.Locale, atg.repository.RepositoryItem, java.util.Map) 
   */
  public void priceOrder(OrderPriceInfo pPriceQuote, Order pOrder, RepositoryItem pPricingModel,
    Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws  PricingException  {
        
    ReturnRequest returnRequest = null;
    if (pExtraParameters != null) {
      // The return request is read from the extra parameters under "ReturnRequest". A null map or
      // a missing key means no promotions are applied.
      returnRequest = (ReturnRequest) pExtraParameters.get ("ReturnRequest");
    }

    // Promotions are applied only to this request's replacement order, only when a PEO exists and
    // only when the exchange holds at least one item. Otherwise pPriceQuote is left unchanged.
    if ((returnRequest != null) && returnRequest.getReplacementOrder() != null && 
        returnRequest.getReplacementOrder().getId().equals(pOrder.getId()) && 
        returnRequest.getPromotionEvaluationOrder() != null && 
        returnRequest.getReplacementOrder().getCommerceItemCount() > 0) {
      
      ReturnManager returnManager = getReturnManager();
      ReturnTools returnTools = returnManager.getReturnTools();
    
      
      Order peoOrder = returnRequest.getPromotionEvaluationOrder();
      if (peoOrder != null) {
        // this check avoids an NPE when no peo order was created

        // 1. grab the order promotions of the promotion evaluation order
        
        Collection orderPromotions = new HashSet();
        // Collecting into a HashSet means each promotion is applied at most once, even if it is
        // found more than once.
        returnTools.getPromotionTools().getOrderPromotions(peoOrder, orderPromotions, false);
        
        // When the PEO has no order promotions, the discount values are never calculated and the
        // parent is never called.
        if (orderPromotions.size() > 0) {

          // 2. Calculate values for all order promotions once.  call getAdjuster when applying
          
          try {
            // All promotion values are calculated once, before the loop. getAdjuster then reads
            // each one from the return request while its promotion is being applied.
            returnManager.calculateExchangeOrderPromotionDiscountValues(returnRequest);
            
          }
          catch (ReturnException re) {
            throw new PricingException(re);
          }
          
         
          Iterator orderPromotionerator = orderPromotions.iterator();
          
            // 3. loop thru order promotions and apply them as adjustments to the PriceInfo for the Exchange Order
          
          while (orderPromotionerator.hasNext()) {
            RepositoryItem pricingModel = (RepositoryItem) orderPromotionerator.next();
            
            // The parent runs once per PEO promotion, each time with that promotion as the pricing
            // model. The pPricingModel passed in is not used for this.
            super.priceOrder(pPriceQuote, pOrder, pricingModel, pLocale, pProfile, pExtraParameters);
          }
        }
      }
    }
  }
  

  /**
   * This method provides a means of getting the adjustment value to adjust the order price.
   * This implementation returns the related promotion's discount value.
   * @param pPricingModel pricing model to retrieve for the discount
   * @param pExtraParameters
   * @return a number representing the adjustment
   */
  protected double getAdjuster(RepositoryItem pPricingModel, Map pExtraParameters)
    throws PricingException {
      
      double adjuster = 0.0d;

      // find the promotion discount value from the return request
      ReturnRequest returnRequest = null;
      if (pExtraParameters != null) {
        returnRequest = (ReturnRequest) pExtraParameters.get ("ReturnRequest");
      }

      // A promotion with no stored value gives an adjuster of 0, so it changes nothing.
      if ((returnRequest != null) && returnRequest.getExchangeOrderPromotionValue().containsKey(pPricingModel.getRepositoryId())){
        adjuster = ((Double)returnRequest.getExchangeOrderPromotionValue().get(pPricingModel.getRepositoryId())).doubleValue();
      }
      
      // The sign is flipped, so a stored 5.00 becomes -5.00. The zero test returns 0.0 rather than
      // -0.0.
      if (adjuster !=0.0d) adjuster = -adjuster;
      
      return adjuster;
    }

  
  
  /**
   * This is overridden we need to set the discount type to amountOff
   * 
   * @return a string representing the discount type
   * @param pPricingModel pricing model to retrieve for the discount type
   * @param pExtraParameters
   */
  protected String getDiscountType(RepositoryItem pPricingModel, Map pExtraParameters)
    throws PricingException {
    // The type is always "amountOff", whatever the promotion defines. getAdjuster's value is
    // therefore applied as a fixed amount, not a percentage.
    return "amountOff";
  }

  
  
  /**
   * A method to find a matching object for a pricing model. 
   * @param pPriceQuote
   * @param pPriceQuotes
   * @param pItems
   * @param pPricingModel
   * @param pProfile
   * @param pLocale
   * @param pOrder
   * @param pExtraParameters
   * @return a matching object for the order with a quantity of 1
   */
  protected MatchingObject findMatchingObject(OrderPriceInfo pPriceQuote, List pPriceQuotes, List pItems,
    RepositoryItem pPricingModel, RepositoryItem pProfile, Locale pLocale, Order pOrder, Map pExtraParameters)
    throws PricingException {
      // The whole order is matched with quantity 1, so each promotion's amount applies once.
      // pItems and the promotion's own qualifiers are not consulted.
      return new MatchingObject(pOrder,1L);
  }
    

  
}
