package atg.commerce.csr.pricing.calculators;

import atg.commerce.CommerceException;
import atg.commerce.csr.returns.ReturnException;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.ItemPriceCalculator;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.PricingException;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The ExchangePromotionEvaluationUpdateCalculator is a Pricing Calculator used
 * only in exchange / return. This calculator processes the Promotion Evaluation 
 * Order.
 *
 **/


public class ExchangePromotionEvaluationUpdateCalculator  extends ItemPriceCalculator  {
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/pricing/calculators/ExchangePromotionEvaluationUpdateCalculator.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  /** Performance logging service name */
  private static final String PERFORM_MONITOR_NAME = "ExchangePromotionEvaluationUpdateCalculator";
  
  //---------------------------------------------------------------------------
  /** The Return Manager component */
  protected ReturnManager mReturnManager;
  
   /**
    * sets the ReturnManager component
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

  //----------------------------------------------------------------
  
    /**
     * Does nothing; the promotion evaluation order is processed in priceItems
     * @param pPriceQuote 
     * @param pItem
     * @param pPricingModel
     * @param pLocale
     * @param pProfile
     * @param pExtraParameters
     * @throws PricingException 
     */
    public void priceItem(ItemPriceInfo pPriceQuote, CommerceItem pItem,
      RepositoryItem pPricingModel, Locale pLocale,
      RepositoryItem pProfile,  Map pExtraParameters
      )
    throws  PricingException 
  {
  }
    
    
    /**
     * This method will not use the price of the item
     * @param pPrice
     * @param pPriceQuote ItemPriceInfo
     * @param pItem
     * @param pPricingModel
     * @param pLocale
     * @param pProfile
     * @param pExtraParameters
     * @throws PricingException
     */
    protected void priceItem( double pPrice,
      ItemPriceInfo pPriceQuote, CommerceItem pItem, RepositoryItem pPricingModel,
      Locale pLocale, RepositoryItem pProfile,  Map pExtraParameters
      )
    throws  PricingException 
  {
  }


    
/** 
 * call processPromotionEvaluationOrder
 * @param pPriceQuotes
 * @param pItems
 * @param pPricingModel
 * @param pLocale
 * @param pProfile
 * @param pOrder
 * @param pExtraParameters
 * @see atg.commerce.pricing.ItemPriceCalculator#priceItems(java.util.List, java.util.List, atg.repository.RepositoryItem, java.util.Locale, atg.repository.RepositoryItem, atg.commerce.order.Order, java.util.Map) 
 */
public void priceItems(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
      Locale pLocale, RepositoryItem pProfile,  Order pOrder, Map pExtraParameters)
    throws  PricingException 
  {

    // All the work happens once per priceItems call, not per item, because both priceItem methods
    // are empty.
    ReturnRequest returnRequest = null;
    if (pExtraParameters != null) {
        // The return request arrives under the key "ReturnRequest". Without it, this call does
        // nothing.
        returnRequest = (ReturnRequest) pExtraParameters.get("ReturnRequest");
    }

    if (returnRequest != null) {
      Order replOrder = returnRequest.getReplacementOrder();
      // Only pricing of this request's replacement order triggers the update. Pricing any other
      // order, including the PEO itself, skips it.
      if(replOrder != null && replOrder.getId().equals(pOrder.getId())) {
        // A failure in either step is logged and rethrown as PricingException, which stops pricing
        // of the order.
        try {          
           // update the replacement order, then process the promotion evaluation order
          getReturnManager().getReturnTools().getOrderManager().updateOrder(replOrder);
          getReturnManager().processPromotionEvaluationOrder(returnRequest);
        }
        catch (ReturnException re) {
          if (isLoggingError()) {
            logError (re);
          }
          throw new PricingException(re);
        }
        catch (CommerceException ce) {
          if (isLoggingError()) {
            logError(ce);
          }
          throw new PricingException(ce);
        }
      }
    }
    
  }  
  

}
