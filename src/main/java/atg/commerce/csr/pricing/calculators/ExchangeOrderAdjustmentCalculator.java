package atg.commerce.csr.pricing.calculators;

import atg.commerce.csr.returns.ReturnException;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.order.Order;
import atg.commerce.pricing.OrderAdjustmentCalculator;
import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.pricing.PricingException;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Calculates the order priceInfo for Exchange
 *
 **/

public class ExchangeOrderAdjustmentCalculator  extends OrderAdjustmentCalculator {
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/pricing/calculators/ExchangeOrderAdjustmentCalculator.java#2 $$Change: 890057 $";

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
   * Override to first calculate manual adjustments for Exchanges
   * and then apply them through the parent.
   *  Get the ReturnRequest from pExtraParameters and calculate the manual adjustment
   *  values of the Promotion Evaluation Order (PEO).
   * 
   * @param pPriceQuote OrderPriceInfo
   * @param pOrder Order
   * @param pPricingModel RepositoryItem
   * @param pLocale Locale
   * @param pProfile RepositoryItem
   * @param pExtraParameters Map
   * @throws PricingException
   * @see OrderAdjustmentCalculator#priceOrder(atg.commerce.pricing.OrderPriceInfo, atg.commerce.order.Order, atg.repository.RepositoryItem, java.util.Locale, atg.repository.RepositoryItem, java.util.Map) 
   */
  public void priceOrder(OrderPriceInfo pPriceQuote, Order pOrder, RepositoryItem pPricingModel,
    Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws  PricingException  {
        
      ReturnRequest returnRequest = null;
      if (pExtraParameters != null) {
        // The return request is read from the extra parameters under "ReturnRequest". Without it,
        // nothing is priced here.
        returnRequest = (ReturnRequest) pExtraParameters.get ("ReturnRequest");
      }

      // Only the replacement order of this return request is adjusted, and only when it holds at
      // least one item. For any other order, or an empty exchange, the parent is never called and
      // pPriceQuote stays as it was.
      if ((returnRequest != null) && (returnRequest.getReplacementOrder() != null) && 
          returnRequest.getReplacementOrder().getId().equals(pOrder.getId()) && 
          returnRequest.getReplacementOrder().getCommerceItemCount() > 0) {
        // only adjust manual adjustments for an exchange order that has commerce items in the exchange order
        
        Order peoOrder = returnRequest.getPromotionEvaluationOrder();
        // A PEO is not always created. Without one, the parent is skipped as well.
        if (peoOrder != null) {
          // this check avoids an NPE when no peo order was created
          
          if ((peoOrder.getManualAdjustments() != null) && (peoOrder.getManualAdjustments().size() > 0)) {
            // 1.  ensure there are manual adjustments
            
            try {
              // The discount values are stored in the return request before super.priceOrder runs.
              // adjustOrderSubtotalAmount below reads them back from there, so this step must come
              // first.
              getReturnManager().calculateExchangeManualAdjustmentDiscountValues(returnRequest);
            }
            catch (ReturnException re) {
              throw new PricingException(re);
            }
          }
          
          // The parent still runs when the PEO has no manual adjustments. It gets its adjustments
          // from getManualAdjustments below rather than from pOrder.
          super.priceOrder(pPriceQuote, pOrder, pPricingModel, pLocale, pProfile, pExtraParameters);        
        }
      }
  }
  
  
 /**
  * Returns the manual adjustment of Promotion Evaluation Order
  * @param pPriceQuote
  * @param pOrder
  * @param pProfile
  * @param pExtraParameters
  * @return a collection of all the manual adjustments
  * @throws PricingException
  */
  protected Collection getManualAdjustments(OrderPriceInfo pPriceQuote, Order pOrder, RepositoryItem pProfile, Map pExtraParameters)
      throws  PricingException  {

      ReturnRequest returnRequest = null;
      if (pExtraParameters != null) {
        returnRequest = (ReturnRequest) pExtraParameters.get ("ReturnRequest");
      }

      if ((returnRequest != null) && (returnRequest.getPromotionEvaluationOrder() != null)) {
        // The adjustments come from the Promotion Evaluation Order, not from pOrder, so the
        // exchange order reuses them.
        return returnRequest.getPromotionEvaluationOrder().getManualAdjustments();
      }
        
      // Returns null when there is no return request or no PEO.
      return null;
  }
  
  
  /**
   * Overriding this method so that we can keep the discount values in a return 
   * request instead of in the OrderPriceInfo.  we will check the return request
   * for this adjustment.
   *    If a value is available then adjust the subtotal price and return this amount
   *    If not available then return the unadjusted subtotal amount
   * @param pOrderFixedAmountAdjustment
   * @param pPriceQuote
   * @param pOrder
   * @param pLocale
   * @param pProfile
   * @param pExtraParameters
   * @return double adjusted subtotal amount of the order
   * @throws PricingException
   * @see atg.commerce.pricing.OrderAdjustmentCalculator#adjustOrderSubtotalAmount(atg.repository.RepositoryItem, atg.commerce.pricing.OrderPriceInfo, atg.commerce.order.Order, java.util.Locale, atg.repository.RepositoryItem, java.util.Map) 
   */
  protected double adjustOrderSubtotalAmount(
    RepositoryItem pOrderFixedAmountAdjustment, 
    OrderPriceInfo pPriceQuote, 
    Order pOrder, 
    Locale pLocale, 
    RepositoryItem pProfile, 
    Map pExtraParameters)
    throws  PricingException  {
      
      double adjustmentvalue = 0.0d;

      double amount = pPriceQuote.getAmount();

      // find the adjustment discount value from the return request
      ReturnRequest returnRequest = null;
      if (pExtraParameters != null) {
        returnRequest = (ReturnRequest) pExtraParameters.get ("ReturnRequest");
      }

      // Values are keyed by the adjustment's repository id. An adjustment with no stored value
      // returns the current amount unchanged and unrounded.
      if ((returnRequest != null) && returnRequest.getExchangeManualAdjustmentValue().containsKey(pOrderFixedAmountAdjustment.getRepositoryId())){
        // The stored value is added to the amount, so only a negative value lowers the subtotal.
        // For example, 100.00 with -15.50 gives 84.50.
        adjustmentvalue = ((Double)returnRequest.getExchangeManualAdjustmentValue().get(pOrderFixedAmountAdjustment.getRepositoryId()));
        
        // adjust the subtotal
        
        amount += adjustmentvalue;
        // Rounding happens only on the adjusted path.
        amount = getPricingTools().round(amount);
      }

      return amount;
    }

}
