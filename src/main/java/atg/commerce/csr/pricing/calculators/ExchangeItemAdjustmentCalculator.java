package atg.commerce.csr.pricing.calculators;

import atg.commerce.csr.returns.ReturnException;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.csr.returns.ReturnTools;
import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.ItemPriceCalculator;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.PricingException;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Locale;
import java.util.Map;

/**
 * The Exchange Item Adjustment Calculator calculates the item priceInfo for Exchange
 *
 **/

public class ExchangeItemAdjustmentCalculator  extends ItemPriceCalculator  {
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/pricing/calculators/ExchangeItemAdjustmentCalculator.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  /** Performance logging service name */
  private static final String PERFORM_MONITOR_NAME = "ExchangeItemAdjustmentCalculator";
  
  //---------------------------------------------------------------------------
  /** The ReturnTools component */
  protected ReturnTools mReturnTools;
  
  /**
   * sets the ReturnTools component
   * @param pReturnTools
   */
   public void setReturnTools( ReturnTools pReturnTools ) {
     mReturnTools = pReturnTools;
   }

   /**
    * @return the ReturnTools component
    */
   public ReturnTools getReturnTools( ) {
    return mReturnTools;
  }

   //---------------------------------------------------------------------------  
    /**
     * Implemented with empty body because we will not
     * yet know the price for the item
     * 
     * @param pPrice
     * @param pPriceQuote
     * @param pItem
     * @param pPricingModel
     * @param pLocale
     * @param pProfile
     * @param pExtraParameters
     * @exception PricingException
     */
    protected void priceItem( double pPrice,ItemPriceInfo pPriceQuote, CommerceItem pItem,
      RepositoryItem pPricingModel, Locale pLocale, RepositoryItem pProfile,  Map pExtraParameters)
      throws  PricingException  {
    }
    
    
    
    /**
     * Override this since we will not yet know the price for the item, hence the
     * item amount.  Grab the return request from the parameters and call 
     * ReturnTools.adjustExchangeItemPriceInfo
     * 
     * @param pPriceQuote
     * @param pItem
     * @param pPricingModel
     * @param pLocale
     * @param pProfile
     * @param pExtraParameters
     * @exception PricingException
     */
    public void priceItem(ItemPriceInfo pPriceQuote, CommerceItem pItem, RepositoryItem pPricingModel,
      Locale pLocale, RepositoryItem pProfile,  Map pExtraParameters)
      throws  PricingException  {
      
      String perfName = "priceItem";
      // Every start is paired with endOperation in the finally block, so the monitor stack stays
      // balanced even when pricing throws.
      PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
      boolean perfCancelled = false;
      
      try {
        ReturnRequest returnRequest = null;
        if (pExtraParameters != null) {
          // The return request arrives in the extra parameters under the key "ReturnRequest". A
          // null map or a missing key leaves the price quote untouched.
          returnRequest = (ReturnRequest) pExtraParameters.get ("ReturnRequest");
        }
        
        // Only items listed in the exchange-to-PEO map are adjusted. Any other item keeps the
        // price info that earlier calculators gave it.
        if ((returnRequest != null) && (returnRequest.getExchangeToPEOItemMap() != null) &&
            returnRequest.getExchangeToPEOItemMap().containsKey(pItem.getId())) {
          priceItem(returnRequest, pPriceQuote, pItem, pLocale,pProfile,  pExtraParameters
          );
        }
      }
      finally {
        try { 
          if (!perfCancelled) {
            PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        } catch (PerfStackMismatchException psme) {
          if (isLoggingWarning()) {
            logWarning(psme);
          }
        }
      }
    }

    
    /**
     * 
     * Calls ReturnTools.adjustExchangeItemPriceInfo to adjust the Exchange CommerceItem's 
     * priceInfo, and then copies the GWP item markers from the Promotion Evaluation Order

     * @param pReturnRequest ReturnRequest
     * @param pPriceQuote ItemPriceInfo
     * @param pItem CommerceItem
     * @param pLocale Local
     * @param pProfile RepositoryItem
     * @param pExtraParameters Map
     * @throws PricingException
     */
    public void priceItem(ReturnRequest pReturnRequest, ItemPriceInfo pPriceQuote, CommerceItem pItem,
      Locale pLocale, RepositoryItem pProfile,  Map pExtraParameters)
      throws  PricingException  {
      try {
        // The price info is adjusted first, and the gift-with-purchase markers are copied from the
        // PEO afterwards.
        getReturnTools().adjustExchangeItemPriceInfo(pReturnRequest, pItem, pPriceQuote);
        
        //checking for GWP items
        getReturnTools().copyGWPItemMarkersFromPEO(pReturnRequest, pItem);
      }
      catch (ReturnException re) {
        // ReturnException is wrapped because this calculator's contract declares only
        // PricingException.
        throw new PricingException(re);
      }
    }
  
}
