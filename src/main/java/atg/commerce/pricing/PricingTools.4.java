package atg.commerce.pricing;

import atg.commerce.CommerceException;
import atg.commerce.messaging.SourceSinkTemplate;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.promotion.PromotionAnalysisModelHolder;
import atg.commerce.states.OrderStates;
import atg.commerce.states.StateDefinitions;
import atg.core.util.ResourceUtils;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * PricingTools contains methods to call the various commerce pricing
 * engines.  The way the pricing is performed depends on the 
 * <CODE>pricingOperation</CODE> parameter.
 * <P>
 * When the pricingOperation is NO_REPRICE, nothing is done.
 * <P>
 * The pricingOperation can be used to determine which aspect of pricing
 * happens.
 * <P>
 * The pricing operation parameter can be one of the following
 * <LI>
 * <UL> ORDER_TOTAL </UL>
 * <UL> ORDER_SUBTOTAL </UL>
 * <UL> ORDER_SUBTOTAL_SHIPPING </UL>
 * <UL> ORDER_SUBTOTAL_TAX </UL>
 * <UL> ITEMS </UL>
 * <UL> SHIPPING </UL>
 * <UL> ORDER </UL>
 * <UL> TAX </UL>
 * <UL> NO_REPRICE </UL>
 * </LI>
 * <P>
 * If the current order is restricted for pricing (which is
 * defined by the order state), the pricing operation is replaced by the
 * restricted pricing operation mapped to it in the <code>
 * restrictedPricingOperations</code> map.
 *
 * @beaninfo description: This component uses pricing engines to price 
 * orders, shipping groups and commerce items.
 * @see atg.commerce.pricing.OrderPricingEngine
 **/
public class PricingTools extends SourceSinkTemplate {

  /**
   * The bundle is loaded once per class using the licensed default locale. It supplies messages
   * such as the missing analysis holder error.
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
      "atg.commerce.pricing.Resources", LangLicense.getLicensedDefault());

  //----------------------------------------
  // METHODS for a ShippingGroup(s)
  //----------------------------------------

  /**
   * Price the shippingGroups in the order with the given pricing models.
   *
   * @param pOrder an Order value
   * @param pPricingModels the shipping pricing models to use
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   * pass info back and forth
   * @param pGenerateOrderRanges whether ranges are generated for the order first
   * @return the sum of the shipping prices of the shipping groups
   * @exception PricingException if an error occurs
   **/
  protected double priceShippingForOrderTotal(Order pOrder,
                                              Collection pPricingModels,
                                              Locale pLocale,
                                              RepositoryItem pProfile,
                                              Map pExtraParameters,
                                              boolean pGenerateOrderRanges)
       throws PricingException
  {
    final String eventName = "priceShippingForOrderTotal2";
    // Each overload uses its own event name, so that nested calls push separate entries on the
    // monitor's stack.
    PerformanceMonitor.startOperation("PricingTools", eventName);
    boolean cancelPerfMonitor = false;
    // The whole pass runs while holding the order's monitor, so two pricing calls on the same
    // order run one after the other. Range generation, engine calls and the swap of price infos
    // all happen inside that one lock. The performance operation starts before the lock is taken,
    // so time spent waiting for the lock is counted in it.
    synchronized (pOrder) { 
    try {
      // let the commerce item manager generate the ranges for the order first if asked
      if (pGenerateOrderRanges) {
        getCommerceItemManager().generateRangesForOrder(pOrder);
      }

      // set the totalShippingCharges to be the sum
      // of the shipping prices of each of the shipping groups.
      double totalShippingCharges = 0;
      List shipGroups = pOrder.getShippingGroups();
      // With no shipping group list, the total is 0 and the shipping promotions key is still
      // removed from the caller's map.
      if(shipGroups != null)
      {
        // One params map is shared by every shipping group in this call, so models can pass data
        // from one group to the next. A map created here is not visible to the caller.
        Map params = pExtraParameters;
        if(params == null)
          params = new HashMap();


        for(int c = 0; c < shipGroups.size(); c++){
          ShippingGroup shipGroup = (ShippingGroup)shipGroups.get(c);
          
          if(shipGroup != null)
          {
            // Analysis keys are written only into the caller's map, never into a map created
            // above. Promotion analysis is triggered by the key being present, whatever its value.
            // When the caller's map is non-null, params is that same map, so the engine sees these
            // keys.
            if ((pExtraParameters != null) && pExtraParameters.containsKey("generatePromotionAnalysis")) {
              // groupIndex is 1-based and follows the list position, including null groups that
              // are skipped. For example, groups [A, null, B] give A index 1 and B index 3.
              pExtraParameters.put("groupIndex", c + 1);

              // From the second list position onward, each engine call is flagged as a repeated
              // execution within one pass. The flag is removed in the finally block so a later
              // call that reuses the map does not inherit it.
              if (c > 0) {
                pExtraParameters.put("multiplePricingEngineExecution", true);
              }
            }

            ShippingPriceInfo shipPriceInfo = 
              getShippingPricingEngine().priceShippingGroup(pOrder,
                                                            shipGroup,
                                                            pPricingModels,
                                                            pLocale,
                                                            pProfile,
                                                            params);

            // Set the price info 
            //get old price info from the shipping group before resetting 
            //the new price info
            ShippingPriceInfo oldShippingPriceInfo = shipGroup.getPriceInfo();
            shipGroup.setPriceInfo(shipPriceInfo);

            //send the promotion closeness messages if enabled.
            if ( isSendPromotionClosenessMessages() )
            {
              compareQualifiers(oldShippingPriceInfo, shipPriceInfo, pOrder, pProfile);
            }
            
            // figure out a total for the amount
            if(shipPriceInfo != null){
              totalShippingCharges = totalShippingCharges + shipPriceInfo.getAmount();
            }
          }
        }

        // This key is removed only when the loop finishes without an exception. On a failure it
        // stays in the caller's map.
        if (pExtraParameters != null) {
          pExtraParameters.remove("ATGSHIPPINGPROMOTIONSFORTHISCONTEXT123");
        }
        
      } 

      return totalShippingCharges;

    } catch ( PricingException pe ){
      // A failed pass cancels the performance operation instead of ending it. An unchecked
      // exception leaves the flag false, so the operation is ended instead.
      cancelPerfMonitor = true;
      throw pe;
    } catch ( CommerceException e ) {
      // Any other commerce failure, including one from range generation, reaches callers as a
      // PricingException.
      cancelPerfMonitor = true;
      throw new PricingException(e);
    } finally {
      if (pExtraParameters != null) {
        pExtraParameters.remove("multiplePricingEngineExecution");
      }

      // A monitor mismatch is only logged. It never replaces the return value or the exception
      // already propagating.
      try {
        if (cancelPerfMonitor)
          PerformanceMonitor.cancelOperation("PricingTools", eventName);
        else
          PerformanceMonitor.endOperation("PricingTools", eventName);
      } catch (PerfStackMismatchException pse) {
        if (isLoggingWarning()) {
          logWarning(pse);
        }
      }
      
    }
    } /* synchronized */
  }

  
  /**
   * Call the orderPricingEngine to price the order with the pricing models
   * it returns for the profile.
   *
   * @param pOrder an Order value
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   * pass info back and forth
   * @return a double, the amount of the order price info
   * @exception PricingException if an error occurs
   **/
  public double priceOrderForOrderTotal(Order pOrder,
                                        Locale pLocale,
                                        RepositoryItem pProfile,
                                        Map pExtraParameters)
    throws PricingException
  {
    //Get the collection of pricingModels that will be used from the 
    //orderPricingEngine.
    Collection models = getOrderPricingEngine().getPricingModels(pProfile);
    // This goes through the Collection overload, which always regenerates the order's ranges
    // before pricing.
    return priceOrderForOrderTotal(pOrder, models, pLocale, pProfile, pExtraParameters);
  }
  
  /**
   * This method will call the priceOrderForOrderTotal method with
   * a collection of order pricingModels. Before this, this method will
   * get the set of order pricing models from the pricingModelHolder.
   *
   * @param pOrder an Order value
   * @param pPricingModels structure which includes an order pricingmodels
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   *  pass info back and forth
   * @return a double, the amount of the order price info
   * @exception PricingException if an error occurs
   **/
  public double priceOrderForOrderTotal(Order pOrder, PricingModelHolder pPricingModels,
    Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) 
    throws PricingException {
    // This wrapper always ends its performance operation and never cancels it, even when pricing
    // throws. The flag is false whenever it is checked.
    final String eventName = "priceOrderForOrderTotal";
    PerformanceMonitor.startOperation("PricingTools", eventName);    
    boolean perfCancelled = false;
    try{
      Collection orderPricingModels = null;
      //get the collection of order pricingModels out of the pricingModelHolder
      if(pPricingModels != null){
        orderPricingModels = pPricingModels.getOrderPricingModels();
      }
      return priceOrderForOrderTotal(pOrder, orderPricingModels, 
        pLocale, pProfile, pExtraParameters);
    }finally{
      try {
        if( ! perfCancelled ) {
          PerformanceMonitor.endOperation("PricingTools", eventName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException pse) {
        if(isLoggingWarning())
          logWarning(pse);
    }
    }
  }

  // Internal method takes a collection of pricingModel
  protected double priceOrderForOrderTotal(Order pOrder,
                                        Collection pPricingModels,
                                        Locale pLocale,
                                        RepositoryItem pProfile,
                                        Map pExtraParameters)
    throws PricingException
  {
    // Callers of this overload always get ranges regenerated. Only the six-argument form can skip
    // that step.
    return priceOrderForOrderTotal(pOrder, pPricingModels, pLocale,
                                   pProfile, pExtraParameters, true);
  }
  
  // Internal method takes a collection of pricingModel
  protected double priceOrderForOrderTotal(Order pOrder,
                                           Collection pPricingModels,
                                           Locale pLocale,
                                           RepositoryItem pProfile,
                                           Map pExtraParameters,
                                           boolean pGenerateOrderRanges) 
    throws PricingException {
    final String eventName = "priceOrderForOrderTotal2";
    PerformanceMonitor.startOperation("PricingTools", eventName);        
    boolean cancelPerfMonitor = false;    
    // Same locking as shipping pricing: the order's price info is replaced only while holding the
    // order's monitor.
    synchronized (pOrder) { 
    try {
      // let the commerce item manager generate the ranges for the order first if asked
      if (pGenerateOrderRanges) {
        getCommerceItemManager().generateRangesForOrder(pOrder);
      }

      // Set the PriceInfo object on the order object.  
      // Add a map which the pricing models can use to communicate with
      // each other.
      Map params = pExtraParameters;
      // A map created here is private to this call. Anything models put in it is lost when the
      // call returns.
      if(params == null)
        params = new HashMap();

      OrderPriceInfo pricingInfo = getOrderPricingEngine().
                                         priceOrder(pOrder,
                                                    pPricingModels,
                                                    pLocale,
                                                    pProfile,
                                                    params);

      //get old price info from the order before resetting 
      //the new price info
      OrderPriceInfo oldPricingInfo = pOrder.getPriceInfo();
      // Set the price info on the order
      pOrder.setPriceInfo(pricingInfo);
      
      //send the promotion closeness messages if enabled
      if ( isSendPromotionClosenessMessages() )
      {
        compareQualifiers(oldPricingInfo, pricingInfo, pOrder, pProfile);
      }

      // return the price
      if (pricingInfo != null)
        return pricingInfo.getAmount();
      else
        return 0;


    } catch ( PricingException pe ){
      cancelPerfMonitor = true;
      throw pe;
    } catch ( CommerceException e ) {
      cancelPerfMonitor = true;
      throw new PricingException(e);
    } finally {
      try {
        if (cancelPerfMonitor)
          PerformanceMonitor.cancelOperation("PricingTools", eventName);
        else
          PerformanceMonitor.endOperation("PricingTools", eventName);
      } catch (PerfStackMismatchException pse) {
        if (isLoggingWarning())
          logWarning(pse);     
      }      
    }
    } /* synchronized */
  }

  //---------------------------------------------------------------------
  // METHODS for the taxes
  //---------------------------------------------------------------------
  /**
   * Call the taxPricingEngine to price the taxes in the order with the
   * pricing models it returns for the profile.
   *
   * @param pOrder an Order value
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   * pass info back and forth
   * @return a double, the amount of the tax price info
   * @exception PricingException if an error occurs
   **/
  public double priceTaxForOrderTotal(Order pOrder,
                                      Locale pLocale,
                                      RepositoryItem pProfile,
                                      Map pExtraParameters)
    throws PricingException
  {
    //Get the collection of pricingModels that will be used from the 
    //taxPricingEngine.
    Collection models = getTaxPricingEngine().getPricingModels(pProfile);
    // Models come from the tax engine for this profile. The tax engine, not the order engine,
    // chooses them.
    return priceTaxForOrderTotal(pOrder, models, pLocale, pProfile, pExtraParameters);
  }
  
  /**
   * This method will call the priceTaxForOrderTotal method with
   * a collection of Tax pricingModels. Before this, this method will
   * get the set of Tax pricing models from the pricingModelHolder.
   *
   * @param pOrder an Order value
   * @param pPricingModels structure which includes the tax pricingmodels
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   *  pass info back and forth
   * @return a double, the amount of the tax price info
   * @exception PricingException if an error occurs
   **/
  public double priceTaxForOrderTotal(Order pOrder, PricingModelHolder pPricingModels,
    Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) 
    throws PricingException {
    final String eventName = "priceTaxForOrderTotal";
    PerformanceMonitor.startOperation("PricingTools", eventName);
    boolean perfCancelled = false;
    try{
      Collection taxPricingModels = null;
      //get the collection of tax pricingModels out of the pricingModelHolder
      if(pPricingModels != null){
        // A null holder gives the engine a null collection of tax models.
        taxPricingModels = pPricingModels.getTaxPricingModels();
      }
      return priceTaxForOrderTotal(pOrder, taxPricingModels, 
        pLocale, pProfile, pExtraParameters);
    }finally{
      try {
        if( ! perfCancelled ) {
          PerformanceMonitor.endOperation("PricingTools", eventName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException pse) {
        if(isLoggingWarning())
          logWarning(pse);
      }        
    }  
  }
  
  // Takes a collection of pricingModel
  public double priceTaxForOrderTotal(Order pOrder,
                                      Collection pPricingModels,
                                      Locale pLocale,
                                      RepositoryItem pProfile,
                                      Map pExtraParameters)
    throws PricingException
  {
    // This public overload always regenerates ranges before computing tax.
    return priceTaxForOrderTotal(pOrder, pPricingModels, 
      pLocale, pProfile, pExtraParameters, true);
  }
  
  // Internal method takes a collection of pricingModel
  protected double priceTaxForOrderTotal(Order pOrder,
    Collection pPricingModels, Locale pLocale,
    RepositoryItem pProfile, Map pExtraParameters, 
    boolean pGenerateOrderRanges) 
    throws PricingException {
    final String eventName = "priceTaxForOrderTotal2";
    PerformanceMonitor.startOperation("PricingTools", eventName);            
    boolean cancelPerfMonitor = false;
    // Tax pricing locks on the order as well, so it cannot overlap with item, shipping or order
    // pricing of the same order through these methods.
    synchronized (pOrder) {    
    try {
      // let the commerce item manager generate the ranges for the order first if asked
      if (pGenerateOrderRanges) {
        getCommerceItemManager().generateRangesForOrder(pOrder);
      }

      Map params = pExtraParameters;
      if(params == null)
        params = new HashMap();

      TaxPriceInfo taxPriceInfo = getTaxPricingEngine().priceTax
                                    (pOrder,
                                     pPricingModels,
                                     pLocale,
                                     pProfile,
                                     params);

      //get old price info from the order before resetting 
      //the new price info
      TaxPriceInfo oldPricingInfo = pOrder.getTaxPriceInfo();
      // Set the Tax price info on the order
      pOrder.setTaxPriceInfo(taxPriceInfo);

      //send the promotion closeness messages if enabled
      if ( isSendPromotionClosenessMessages() )
      {
        compareQualifiers(oldPricingInfo, taxPriceInfo, pOrder, pProfile);
      }
      
      //get the amount out of the taxPriceInfo and return it.
      if (taxPriceInfo != null)
        return taxPriceInfo.getAmount();
      else
        return 0;

    } catch ( PricingException pe ){
      cancelPerfMonitor = true;
      throw pe;
    } catch ( CommerceException e ) {
      cancelPerfMonitor = true;
      throw new PricingException(e);
    } finally {
      try {
        if (cancelPerfMonitor)
          PerformanceMonitor.cancelOperation("PricingTools", eventName);
        else
          PerformanceMonitor.endOperation("PricingTools", eventName);
      } catch (PerfStackMismatchException pse) {
        if (isLoggingWarning())
          logWarning(pse);     
      }      
    }
    } /* synchronized */
  }

  

  /**
   * Perform the pricing operation specified.
   *
   * @param pPricingOperation <CODE>operation</CODE> parameter
   * @param pOrder an Order value
   * @param pPricingModels is a holder of a collection of Item, order, and
   * shipping pricing models.
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   * pass info back and forth
   * @exception PricingException if an error occurs
   **/
  public void performPricingOperation(String pPricingOperation,
                                      Order pOrder,
                                      PricingModelHolder pPricingModels,
                                      Locale pLocale,
                                      RepositoryItem pProfile,
                                      Map pExtraParameters)
    throws PricingException
  {
    final String eventName = "performPricingOperation";
    PerformanceMonitor.startOperation("PricingTools", eventName);    
    boolean perfCancelled = false;
    // The caller's value is kept separate, because restriction lookup and normalization may
    // replace the operation actually run.
    String pricingOperation = pPricingOperation;
    try{
      if (pPricingModels != null) {
        // A map is created only when there is a holder to store. With no holder and a null map,
        // everything below runs with a null map and the performed operation is not recorded.
        if (pExtraParameters == null) {
          pExtraParameters = new HashMap();
        }
        // This must be stored before prePricingOperation, which reads the holder from the map to
        // prepare the coupon limit.
        pExtraParameters.put("pricingModelHolder",pPricingModels);
      }
      //check if the pricing is restricted for the current order
      if (isOrderRestrictedForPricing(pOrder))
        pricingOperation = getRestrictedPricingOperation(pPricingOperation, pExtraParameters);

      // Pre-processing runs for every operation, including NO_REPRICE. Its resets of coupon and
      // message state therefore happen even when nothing is repriced.
      prePricingOperation(pOrder, pExtraParameters);

      // Operation names are matched ignoring case, and a null operation is treated as ORDER_TOTAL.
      if(pricingOperation == null || pricingOperation.equalsIgnoreCase("ORDER_TOTAL"))
      {
        if(isLoggingDebug())
          logDebug("Price Order Total: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
            + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
        // The null operation is normalized so that "ORDER_TOTAL" is what gets recorded afterwards.
        if(pricingOperation == null)
          pricingOperation = "ORDER_TOTAL";
        if (pPricingModels != null) {
          priceOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
        }
        else {
          priceOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
        }
      }
      else
      {
        if (pricingOperation.equalsIgnoreCase("ORDER_SUBTOTAL"))
        {
          if (isLoggingDebug())
            logDebug("Price Order Subtotal: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
              + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceOrderSubtotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceOrderSubtotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("ORDER_SUBTOTAL_SHIPPING"))
        {
          if (isLoggingDebug())
            logDebug("Price Order Subtotal with shipping: pricingOperation=" + pricingOperation + "; order=" + pOrder + 
              "; pProfile=" + pProfile + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + 
              "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceOrderSubtotalShipping(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceOrderSubtotalShipping(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("ORDER_SUBTOTAL_TAX"))
        {
          if (isLoggingDebug())
            logDebug("Price Order Subtotal with taxes: pricingOperation=" + pricingOperation + "; order=" + pOrder + 
              "; pProfile=" + pProfile + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + 
              "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceOrderSubtotalTax(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceOrderSubtotalTax(pOrder, pLocale, pProfile, pExtraParameters);
          }
        } 
        else if (pricingOperation.equalsIgnoreCase("ITEMS"))
        {
          if (isLoggingDebug())
            logDebug("Price CommerceItems: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
              + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceItemsForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceItemsForOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("SHIPPING"))
        {
          if (isLoggingDebug())
            logDebug("Price ShippingGroups: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
              + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels  + "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceShippingForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceShippingForOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("ORDER"))
        {
          if (isLoggingDebug())
            logDebug("Price Order object: pricingOperation=" + pricingOperation + "; order=" + pOrder +  "; pProfile=" + pProfile
              + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceOrderForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceOrderForOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("TAX"))
        {
          if (isLoggingDebug())
            logDebug("Calculate taxes: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
              + "; pLocale=" + pLocale +  "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceTaxForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceTaxForOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("NO_REPRICE"))
        {
          if (isLoggingDebug())
            logDebug("Perform NO Pricing: pricingOperation=" + pricingOperation + "; order=" + pOrder + 
              "; pProfile=" + pProfile + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          // no pricing needed.  
          return;
        }
        else
        {
          // unknown operations price the order total
          if (isLoggingDebug())
            logDebug("Price Order Total: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
              + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          // An unrecognized name, for example "FOO", is priced as the order total and recorded as
          // "ORDER_TOTAL".
          pricingOperation = "ORDER_TOTAL";
          if (pPricingModels != null) {
            priceOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
      }
      
      // record the pricing operation that was performed
      if (pExtraParameters != null) {
        // The recorded value is the operation actually run after restriction and normalization.
        // For example, a restricted "ORDER_TOTAL" mapped to "TAX" is recorded as "TAX".
        pExtraParameters.put("pricingOperation", pricingOperation);
      }

      // This may be called with a null map when no holder and no map were given.
      postPricingOperation(pExtraParameters);
    }finally{
      try {
        if( ! perfCancelled ) {
          PerformanceMonitor.endOperation("PricingTools", eventName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException pse) {
        if(isLoggingWarning())
          logWarning(pse);
      }        
    }   
  }

  
  /**
  * Checks if order should be restricted for pricing, depending 
  * on the order state. 
  *
  * @param pOrder an Order value
  * @return boolean
  **/
  public boolean isOrderRestrictedForPricing(Order pOrder)
  {
    OrderStates orderStates = StateDefinitions.ORDERSTATES;
    // Quoted orders are always restricted. Submitted orders are restricted only when they carry
    // quote info. Every other state prices normally.
    if (pOrder.getState() == orderStates.getStateValue("quoted")
        || (pOrder.getState() == orderStates.getStateValue("submitted")
            && pOrder.getQuoteInfo() != null)) {
      return true;
    }
    return false;
  }
  
  /**
  * Returns the restricted pricing operation for the given
  * <code>pricingOperation</code>. The operations are looked up in the
  * <code>restrictedPricingOperations</code> entry of the extra parameters
  * if present, otherwise in the <code>restrictedPricingOperations</code>
  * property. An operation that is not mapped becomes NO_REPRICE.
  *
  * @param pPricingOperation a String
  * @param pExtraParameters a Map
  * @return pricingOpertation a String
  **/
  public String getRestrictedPricingOperation(String pPricingOperation, Map pExtraParameters)
  {
    String pricingOpertation = pPricingOperation;
    Map pricingOperationsMap = null;
    // A per-call map is chosen by the presence of its key. It replaces the configured property
    // entirely instead of being merged with it.
    if (pExtraParameters != null && pExtraParameters.containsKey("restrictedPricingOperations")) {
        pricingOperationsMap = (Map)pExtraParameters.get("restrictedPricingOperations");
    }
    else {
      pricingOperationsMap = getRestrictedPricingOperations();
    }

    // A null operation is normalized before the lookup, in the same way the dispatcher treats
    // null.
    if (pricingOpertation == null)
      pricingOpertation = "ORDER_TOTAL";
  
    // Unlike the dispatcher, this lookup is case-sensitive. For example, "order_total" misses a
    // key "ORDER_TOTAL" and becomes NO_REPRICE. A mapped null value is later priced as
    // ORDER_TOTAL.
    if (pricingOperationsMap.containsKey(pricingOpertation))
    {
      if(isLoggingDebug()) {
        logDebug("Found Key = " + pricingOpertation +
          ", Value = " + pricingOperationsMap.get(pricingOpertation)); 
      }
      pricingOpertation = (String)pricingOperationsMap.get(pricingOpertation);
    }
    else 
    {              
      // An unmapped operation on a restricted order becomes no repricing at all.
      pricingOpertation = "NO_REPRICE";
    }    
    return pricingOpertation;
  }

  /** 
   * Perform any necessary operation before pricing
   *
   * @throws PricingException
   * @param pOrder an Order
   * @param pExtraParameters a Map
   **/
  public void prePricingOperation(Order pOrder, Map pExtraParameters)
    throws PricingException
  {
    if(isLoggingDebug()) {
      logDebug("Entered prePricingOperation.");
    }
    
    // These resets happen only when a map is given. A map reused across passes would otherwise
    // carry the previous pass's coupon counts and messages.
    if (pExtraParameters != null) {
      
      // reset error and notification messages
      pExtraParameters.remove("maxNoOfCouponsPerOrderAppMessages");
      pExtraParameters.remove("maxCouponsPerOrderLimit");
      pExtraParameters.remove(Constants.MAX_COUPONS_PER_ORDER_PROMO_SKIPPED_MESSAGE);
      pExtraParameters.remove("promotionStatusMap");


      // Reset number of coupons used in our order. 
      pExtraParameters.remove("noOfCouponsUsedInOrder");
      
      // The holder is present when performPricingOperation stored it or the caller supplied it.
      // Without it, no coupon-limit preparation is done.
      if (pExtraParameters.containsKey("pricingModelHolder")) {
        PricingModelHolder holder = (PricingModelHolder)pExtraParameters.get("pricingModelHolder");
        prepareForMaxCouponsPerOrderLimit(holder, pExtraParameters);
      }
      
      if ( !isSendStackingRuleMessages() ) {
        if(isLoggingDebug()) {
          logDebug("Add disableStackingRuleMessaging flag to extra parameters.");  
        }
        // The stored value is always true, because this branch runs only when stacking rule
        // messages are off.
        pExtraParameters.put("disableStackingRuleMessaging", !isSendStackingRuleMessages());
      }

      if (isGeneratePromotionAnalysisInfo()) {
        // A caller's own entry is kept. The configuration only adds the key when it is absent.
        if (!pExtraParameters.containsKey("generatePromotionAnalysis")) {
          if(isLoggingDebug()) {
            logDebug("Add generatePromotionAnalysis flag to extra parameters.");
          }
          pExtraParameters.put("generatePromotionAnalysis", true);
        }
      }

      // The presence of the key, not its value, turns analysis on, so an entry of false still
      // enables it.
      if (pExtraParameters.containsKey("generatePromotionAnalysis")) {
        PromotionAnalysisModelHolder holder = this.resolvePromotionAnalysisModelHolderComponent();
        // Analysis cannot proceed without its holder. The exception is thrown before the message
        // tools and analysis data below are cleared.
        if (holder == null) {
          if(isLoggingDebug()) {
            logDebug("Promotion analysis model holder not found.");  
          }
          String msg = ResourceUtils.getMsgResource("promotionAnalysisModelHolderNotFound",
              "atg.commerce.pricing.Resources", sResourceBundle);
          throw new PricingException(msg);
        }

        if(isLoggingDebug()) {
          logDebug("Add promotion analysis model holder to extra parameters.");  
        }
        pExtraParameters.put("promotionAnalysisModelHolder", holder);
      }
    }
    
    // clear the message tools and the promotion analysis data
    clearMessageTools(pExtraParameters);
    clearPromotionAnalysisData(pOrder, pExtraParameters);
    
    if(isLoggingDebug()) {
      logDebug("Leaving prePricingOperation.");  
    }
  }

}
