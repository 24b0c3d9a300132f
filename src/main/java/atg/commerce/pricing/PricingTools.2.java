package atg.commerce.pricing;
import atg.commerce.CommerceException;
import atg.commerce.messaging.SourceSinkTemplate;
import atg.commerce.order.AuxiliaryData;
import atg.commerce.order.CommerceIdentifier;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.core.util.DictionaryThread;
import atg.core.util.DictionaryThreadKey;
import atg.core.util.ResourceUtils;
import atg.multisite.SiteContextManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.idgen.IdGenerator;
import atg.service.idgen.IdGeneratorException;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.servlet.ServletUtil;
import atg.web.messaging.MessageTools;
import atg.web.messaging.UserMessage;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.jms.JMSException;

/**
 * <p> This class provides utility methods for obtaining pricing for various
 * components of the Order (e.g., items, shipping, tax, and so on).  It also
 * provides methods to create and send pricing related messages.  </p>
 *
 */

public class PricingTools
    extends SourceSinkTemplate
{
	
  //-------------------------------------
  /**
   * The resource bundle used by this class. 
   */
   
  private static ResourceBundle sResourceBundle = 
    ResourceBundle.getBundle("atg.commerce.pricing.Resources", LangLicense.getLicensedDefault());

  /**
   * Key of the thread-cached PricingCommerceItem.
   */
  DictionaryThreadKey mCommerceItemKey = new CommerceItemKey();

  /**
   *  Construct a PriceChanged event from a list of values.
   */ 
    public PriceChanged createPriceChangedEvent(Order pOrder,
						RepositoryItem pProfile,
						CommerceIdentifier pRepricedObject,
						AmountInfo pOldPrice)
	throws PricingException
    {
	// This is a reference comparison. An equal but distinct Order instance is rejected, while null
	// is accepted.
	if (pRepricedObject != pOrder &&
	    pRepricedObject != null)
	    {
		throw new PricingException("Only price change events for the current order are supported.");
	    }
	
	PriceChanged message = new PriceChanged();

	message.setOrder(pOrder);
	message.setProfile(pProfile);
	message.setRepricedObject(pRepricedObject);
	message.setOldPrice(pOldPrice);

	AmountInfo newPrice = null;
	if (pRepricedObject instanceof Order ) {
	    newPrice = ((Order)pRepricedObject).getPriceInfo();
	} 
	// The new price is always read from pOrder. After the check above, the repriced object can
	// only be that order or null.
	message.setNewPrice(pOrder.getPriceInfo());
		
	return message;
    }
    
    /**
     * Sends a PriceChanged event to the scenario event port.
     */
    public void sendPriceChangedEvent(PriceChanged pMessage) {
	try {
	    // Events with no profile are dropped unless sendEventsWithNoProfile is set. The drop is
	    // logged at info level, and no id is assigned.
	    if (pMessage.getProfile() == null && !isSendEventsWithNoProfile()) {
		
	    if (isLoggingInfo()) {

		String msg = 
		  ResourceUtils.getMsgResource ("msgNullProfile",
			       "atg.commerce.pricing.Resources", sResourceBundle);
		logInfo (MessageFormat.format (msg, pMessage.toString() ));
					  
			}
		return;
	    }	
	    
	    
	    // set an ID for the message and log
	    pMessage.setId(getNextMessageId());
	    if (isLoggingDebug()) {
		logDebug(pMessage.toString());
	    }
	    
	    // If log level = DEBUG, we'll output a log message before sending the message, too
	    
	    if ( isLoggingDebug() )
		logDebug ("Sending..... " + pMessage);
	    
	    // The message's own type is passed as the message type on the scenario event port. A
	    // JMSException is logged, not rethrown.
	    sendObjectMessage(pMessage, pMessage.getType(), 
			      getScenarioEventPort());            
	} 
	catch (JMSException j) {
	    
	    if ( isLoggingError() ) {
		String msg = 
		  ResourceUtils.getMsgResource ("couldNotSendMessage",
			       "atg.commerce.pricing.Resources", sResourceBundle);
		logError ( MessageFormat.format (msg, pMessage.getType()), j);
	    }
	}
    } // end of sendPriceChangedEvent routine
  


  //-------------------------------------
  /**
   * Send the UserMessage pMessage to an instance of MessageTools.  If
   * none is provided use the global MessageTools.
   */

  public void sendUserMessage( UserMessage pMessage,
    MessageTools pMessageTools,
    java.util.Map pExtraParameters ){

    // When user messages are switched off, nothing is queued, whichever MessageTools was passed.
    if (! isSendUserMessages() ) {
      if ( isLoggingDebug() )
        logDebug ("UserMessage will not be sent - sendUserMessages set to false");
      return;
    }
      
    // An explicit MessageTools takes precedence over the configured one. If both are null, the
    // message is silently discarded.
    MessageTools messageTools = pMessageTools;
    if( messageTools == null){
      messageTools = getMessageTools();
    }

    if(messageTools != null){
      // Add the UserMessage to MessageTools queue.  
      messageTools.addMessage( pMessage );
    }

  } // end of sendUserMessage method


  //-------------------------------------
  /**
   * Send the PricingMessage pMessage.
   */

  public void sendPricingMessage( PricingMessage pPricingMessage ) {            
    
    // When pricing messages are switched off, the message is returned untouched, with no id, site
    // or source filled in.
    if (! isSendPricingMessages() ) {
      if ( isLoggingDebug() )
        logDebug ("PricingMessage will not be sent - sendPricingMessages set to false");
      return;
    }

    try {
      // Only fields the caller left null are filled in. The id is assigned before originalId is
      // defaulted from it, and source before originalSource. A fresh message therefore ends with
      // originalId equal to id and originalSource equal to this component's toString(). If no id
      // can be generated, both id and originalId stay null.
      if (pPricingMessage.getId() == null){
        pPricingMessage.setId(getNextMessageId() );
      }

      if (pPricingMessage.getSiteId() == null){
        // The site comes from the current site context at send time, not from when the message was
        // created.
        pPricingMessage.setSiteId( SiteContextManager.getCurrentSiteId() );
      }
      
      if (pPricingMessage.getSource() == null){
	pPricingMessage.setSource(this.toString());
      }
      
      if (pPricingMessage.getOriginalSource() == null){
	pPricingMessage.setOriginalSource(pPricingMessage.getSource());
      }
      
      if (pPricingMessage.getOriginalId() == null){
	pPricingMessage.setOriginalId(pPricingMessage.getId());
      }


      // If log level = DEBUG, we'll output a log message before sending the message, too
      if ( isLoggingDebug() ) {        
        logDebug( pPricingMessage.toString() );
        logDebug( "Sending..... " + pPricingMessage );
      } // end if...

      
      // Send the message:
      sendCommerceMessage(pPricingMessage,
        getScenarioEventPort());    
        
    } 
    catch (JMSException j) {
      
      if ( isLoggingError() ) {
        String msg = 
          ResourceUtils.getMsgResource ("couldNotSendMessage",
                       "atg.commerce.pricing.Resources", sResourceBundle);
        // Send failures are only logged and never reach the caller, so a dropped message is
        // visible only in the error log.
        logError ( MessageFormat.format (msg, pPricingMessage.getType()), j);
      }
    }
      
  } // end sendPricingMessage(...) method

  /**
   * Returns the next id from the messageIdGenerator.
   * This will be used to set the MessageId of a
   * message.  Returns null if no generator is set or
   * the id cannot be generated.
   */
  public String getNextMessageId() {
    // This returns null instead of throwing in both failure cases, so callers must accept a null
    // message id.
    IdGenerator idGen = getMessageIdGenerator();
    String space = getMessageIdSpaceName();
    if(idGen == null){
      return null;
    }

    try {
      return idGen.generateStringId(space);
    }
    catch(IdGeneratorException ie){
      return null;
    }
  }

  /**
   * Create a CommerceItem useable for pricing purposes.
   */
  public CommerceItem createPricingCommerceItem(String pCatalogRefId,
                                          String pProductId,
                                          long pQuantity)
    throws CommerceException {

    if (isLoggingDebug()) {
      logDebug("creating CommerceItem: " + 
               "pCatalogRefId=" + pCatalogRefId + "; pProductId=" + pProductId + "; pQuantity=" + pQuantity);
    }

    // An item already cached for this thread is cleared and reused rather than replaced. A caller
    // still holding an earlier result from this method on the same thread will see that object
    // overwritten by this call.
    PricingCommerceItem item = (PricingCommerceItem)DictionaryThread.getObject(mCommerceItemKey);
    if (item == null) {
      item = new PricingCommerceItem();
    } else {
      item.clear();
    }
    item.setCatalogRefId(pCatalogRefId);
    item.setQuantity(pQuantity);

    // Create the ItemPriceInfo through the default class
    try {
      // The price info comes from whatever class the order tools are configured with. It is
      // created by reflection, so the class needs an accessible no-argument constructor.
      // Reflection failures are wrapped in CommerceException, but a class that is not an
      // ItemPriceInfo fails with an unchecked ClassCastException here.
      item.setPriceInfo((ItemPriceInfo) getOrderTools().getDefaultItemPriceInfoClass().newInstance());
    
    } catch (IllegalAccessException e) {
      throw new CommerceException(e);

    } catch (InstantiationException e) {
      throw new CommerceException(e);
    }

    //This plows through and reads the catalog to get an sku and product
    AuxiliaryData aux = item.getAuxiliaryData();

    RepositoryItem catalogRef = null;
    RepositoryItem productRef = null;
    try {
      // A null id skips its lookup and leaves that reference null. The product id is stored as
      // given even when no product is found.
      if (pCatalogRefId != null) {
        catalogRef = getCatalogTools().findSKU(pCatalogRefId);
      }
      if (pProductId != null) {
        productRef = getCatalogTools().findProduct(pProductId);
      }
    } catch (RepositoryException re) {
      throw new CommerceException(re);
    }

    aux.setCatalogRef(catalogRef);
    aux.setProductId(pProductId);
    aux.setProductRef(productRef);

    return item;
  }

  /**
   * Return the profile our pricing is based on.
   */
  public RepositoryItem getProfile(String pProfileId)
    throws RepositoryException {
    // A null profile id returns null without touching the repository. A repository failure
    // propagates to the caller.
    String profileType = getProfileItemType();

    if (isLoggingDebug()) {
      logDebug("Searching for profile with" +
               " id=" + pProfileId + "; type=" + profileType);
    }

    RepositoryItem profile = null;

    if (pProfileId != null) {
      profile = getProfileRepository().getItem(pProfileId, profileType);

      if (isLoggingDebug()) {
        logDebug("Profile found: " + profile +
                 " from id=" + pProfileId + "; type=" + profileType);
      }
    }

    return profile;
  }


  /**
   * This method is included as an easier way to drive
   *  the pricing of an order.
   * @param pOrder The order to price.
   * @exception PricingException thrown if there's a problem when
   *                             getting the pricing models for
   *                             the pricing engines.
   * 
   */
  public OrderPriceInfo priceOrderTotal(Order pOrder)
    throws PricingException {
        return priceOrderTotal(pOrder, (Locale)null);
    }

  /**
   * Driver method - does the work setup needed to call the true
   *  priceOrder method.
   * @param pOrder The order to price.
   * @param pLocale The locale of the user.
   * @exception PricingException thrown if there's a problem when
   *                             getting the profile or the pricing
   *                             models for the pricing engines.
   * 
   */
  public OrderPriceInfo priceOrderTotal(Order pOrder, Locale pLocale)
    throws PricingException {
    
    String perfName = "priceOrderTotal";
    // Every overload brackets its work with a named operation. Each name differs so that nested
    // calls show up separately in the monitor.
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {

      RepositoryItem profile = null;
    
      String profileId = pOrder.getProfileId();

      try {
        // A repository failure here is rethrown as PricingException. A null profile id does not
        // fail; it prices with a null profile.
        profile = getProfile(profileId);

      } catch (RepositoryException re) {

        try {
          if (perfCancelled == false) {
            // The operation is cancelled here before the exception leaves. The flag then keeps the
            // finally block below from also ending it.
            PerformanceMonitor.cancelOperation("PricingTools", perfName);
            perfCancelled = true;
          }
        }
        catch (PerfStackMismatchException psm) {
          if (isLoggingWarning()) {
            logWarning(psm);
          }
        }

        throw new PricingException(re);
      }
    
      // A null locale is resolved here once, so the overloads below never see an unresolved null
      // locale from this path.
      Locale locale = getLocale(pLocale);

      // No extra parameters are supplied from this entry point, so the callee starts from an empty
      // map.
      return (priceOrderTotal(pOrder, locale, profile, null));
      
    } finally {
      
      // This ends the operation only if it was not cancelled above. A stack mismatch from the
      // monitor is logged as a warning and never hides the method's own result or exception.
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
            logWarning(e);
        }
      }

    }

  } // end of priceOrderTotal method

  /**
   * Get the locale to use based on if default or user locale
   * should be used.
   */
    public Locale getLocale(Locale pLocale)
    {
        Locale locale = pLocale;
       // A caller-supplied locale always wins. Otherwise useDefaultLocaleIfNotSpecified chooses
       // between the configured default and the locale from ServletUtil.
       if (locale == null) {
	    if (isUseDefaultLocaleIfNotSpecified()) {
		locale = getDefaultLocale();
	    } else {
		locale = ServletUtil.getUserLocale();
	    }
	}
  
        return locale;        
    } // end of getLocale method


    /**
     * Price an order using the pricing models of the profile.
     *
     * @param pOrder The order to price.
     * @param pLocale The user's locale. 
     * @param pProfile The profile this order is associated with.
     * @param pExtraParameters Extra information that will
     *                         be passed as-is to the pricer.
     * @return The price info object for the order.
     * @exception PricingException thrown if there's a problem when
     *                             getting the pricing models for
     *                             the pricing engines.
     */
  public OrderPriceInfo priceOrderTotal(Order pOrder,
                                        Locale pLocale, 
                                        RepositoryItem pProfile, 
                                        Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderTotal2";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
      // Retrieve the pricing models for the order
      
      Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);
      
      
      Collection shippingPricingModels = getShippingPricingEngine().getPricingModels(pProfile);
    
      
      Collection orderPricingModels = getOrderPricingEngine().getPricingModels(pProfile);
    
      
      Collection taxPricingModels = getTaxPricingEngine().getPricingModels(pProfile);
    
 
      return priceOrderTotal(pOrder, 
                             itemPricingModels, 
                             shippingPricingModels, 
                             orderPricingModels,
                             taxPricingModels,
                             pLocale,
                             pProfile, 
                             pExtraParameters);
                       
    } finally {
      
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }

    }

  } // end of priceOrderTotal method

  
 

  /**
   * Price an order using the pricing models of the given holder.
   *
   * @param pOrder The order to price.
   * @param pPricingModels Pricing Models to use in the pricing
   *                       of this order.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order.
   * @exception PricingException thrown if there's a problem when
   *                             pricing the order.
   */
  public OrderPriceInfo priceOrderTotal(Order pOrder, 
                                  PricingModelHolder pPricingModels, 
                                  Locale pLocale,
                                  RepositoryItem pProfile,
                                  Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderTotal3";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
      Collection itemPricingModels = null;
      Collection shippingPricingModels = null;
      Collection orderPricingModels = null;
      Collection taxPricingModels = null;
    
      // With no holder, all four model collections stay null and are passed on as null. With a
      // holder, the holder is put under "pricingModelHolder" so pricers can reach it through the
      // params. A map supplied by the caller is changed in place, and any earlier entry under that
      // key is replaced.
      if (pPricingModels != null) {
        if (pExtraParameters == null) {
          pExtraParameters = new HashMap();
        }

        pExtraParameters.put("pricingModelHolder", pPricingModels);

        itemPricingModels = pPricingModels.getItemPricingModels();
        shippingPricingModels = pPricingModels.getShippingPricingModels();
        orderPricingModels = pPricingModels.getOrderPricingModels();
        taxPricingModels = pPricingModels.getTaxPricingModels();
      }

      return priceOrderTotal(pOrder, 
                             itemPricingModels, 
                             shippingPricingModels, 
                             orderPricingModels,
                             taxPricingModels,
                             pLocale,
                             pProfile, 
                             pExtraParameters);
                       
    } finally {
    
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }

    }
          
    
  } // end of priceOrderTotal method

  
  
  /**
   * Price an order's items, order, shipping and taxes and
   * set the shipping and tax totals on the order's price info.
   *
   * @param pOrder The order to price.
   * @param pItemPricingModels The collection (<code>Collection</code>)
   *                           of pricing models (strings or repository items)
   *                           to use in pricing the
   *                           order's items.
   * @param pShippingPricingModels The collection (<code>Collection</code>)
   *                               of pricing models (strings or repository items)
   *                               to use in pricing the
   *                               order's shipping. 
   * @param pOrderPricingModels the collection (<code>Collection</code>)
   *                            of pricing models (strings or repository items)
   *                            to use in pricing the
   *                            order's.
   * @param pTaxPricingModels the collection (<code>Collection</code>)
   *                          of pricing models (strings or repository items)
   *                          to use in pricing the
   *                          order's taxes.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order, or null if
   *         the order is null or has no price info.
   * @exception PricingException thrown if there's a problem when
   *                             pricing the order.
   */
  public OrderPriceInfo priceOrderTotal(Order pOrder,                                        
                                  Collection pItemPricingModels,
                                  Collection pShippingPricingModels, 
                                  Collection pOrderPricingModels, 
                                  Collection pTaxPricingModels, 
                                  Locale pLocale,
                                  RepositoryItem pProfile,
                                  Map pExtraParameters )
    throws PricingException {
    
    String perfName = "priceOrderTotal4";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean cancelPerfMonitor = false;
    
    // A null order returns null without taking any lock.
    if (pOrder == null) {
      return null;
    }

    // The whole pricing run holds the order's monitor. Two threads repricing the same order
    // therefore run one after the other, and any other code that synchronizes on the order waits
    // until pricing and any price-changed event are finished.
    synchronized (pOrder) {

    try {

      double oldPrice = 0.0;
      OrderPriceInfo oldInfo = null;
      if (isGeneratePriceChangedEvents()) {
        if( pOrder.getPriceInfo() != null ) {
          oldInfo=pOrder.getPriceInfo() ;
          // The amount is copied into a double now, so later changes to this same price info
          // object cannot alter the comparison made after pricing. It is captured only when
          // price-changed events are enabled; otherwise oldPrice stays 0.0 and is never read.
          oldPrice = oldInfo.getAmount();	
        }
      }

      if (isLoggingDebug()) {
        logDebug("priceOrderTotal: " + 
                 "pOrder=" + pOrder + 
                 "; pItemPricingModels=" + pItemPricingModels +
                 "; pShippingPricingModels=" + pShippingPricingModels +
                 "; pOrderPricingModels=" + pOrderPricingModels +
                 "; pTaxPricingModels=" + pTaxPricingModels +                 
                 "; pLocale=" + pLocale +
                 "; pProfile=" + pProfile + 
                 "; pExtraParameters=" + pExtraParameters);
      }

      // This runs on every call and before any pricing pass, so each pass works with ranges built
      // from the order's items as they are at this moment.
      getCommerceItemManager().generateRangesForOrder(pOrder);
      
      // A null map is replaced with an empty one, so every pass gets a non-null params map.
      Map params = pExtraParameters;
      if (params == null) {
        params = new HashMap();
      }
      // The four passes always run in the same sequence: items, order, shipping, tax. Each one
      // receives the same params map, so an entry put there by one pass is still present for every
      // pass after it. The trailing false is passed the same way to all four.
      priceItemsForOrderTotal(pOrder,
                 pItemPricingModels,
                 pLocale,
                 pProfile,
                 params,
                 false);          
	

      priceOrderForOrderTotal(pOrder,
                 pOrderPricingModels,
                 pLocale,
                 pProfile,
                 params,
                 false);
      double shippingTotal = priceShippingForOrderTotal(pOrder,
                                 pShippingPricingModels,
                                 pLocale,
                                 pProfile,
                                 params,
                                 false);
      
      double taxTotal = priceTaxForOrderTotal(pOrder,
                                        pTaxPricingModels,
                                        pLocale,
                                        pProfile,
                                        params,
                                        false);
      
                                        

      OrderPriceInfo info = pOrder.getPriceInfo();
      
      // With no price info on the order, the shipping and tax totals computed above are dropped
      // and the method falls through to return null.
      if (info != null) {
        info.setShipping(shippingTotal);
        info.setTax(taxTotal);

      if (isLoggingDebug()) {
        logDebug("priceOrderTotal: " + 
                 "shipping=" + shippingTotal +
                 "; taxTotal=" + taxTotal + 
                 "; order amount=" + info.getAmount());
	}
	if (isGeneratePriceChangedEvents()) {
	    double newPrice = info.getAmount();
	    if (isLoggingDebug()) {
		logDebug("Checking: " + newPrice + " =? " + oldPrice);
	    }
	    // This is an exact double comparison, and only a differing amount sends an event. If the
	    // order had no price info before, oldPrice is 0.0. A new total of 25.0 then sends an event
	    // whose old price is null, while a new total of 0.0 sends none.
	    if (newPrice != oldPrice) {
		PriceChanged event = createPriceChangedEvent(pOrder,pProfile,pOrder,oldInfo);
		sendPriceChangedEvent(event);
	    }   
	}

	return info;
      }

    } catch (PricingException pe) {
      // A failed run cancels the performance operation instead of ending it. CommerceException is
      // wrapped so callers only ever see PricingException. Any other exception leaves the flag
      // false, so the operation is ended rather than cancelled.
      cancelPerfMonitor = true;
      throw pe;

    } catch (CommerceException ce) {
      cancelPerfMonitor = true;
      throw new PricingException(ce);
      
    } finally {

      try {
        if (cancelPerfMonitor) {
	  PerformanceMonitor.cancelOperation("PricingTools", perfName);
        }
        else {
          PerformanceMonitor.endOperation("PricingTools", perfName);
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

    // This is reached only when the order has no price info after pricing.
    return null;
  	 }
  } // end of priceOrderTotal method

  /**
   * This method is included as an easier way to drive
   *  the pricing of the subtotal of an order.
   * @param pOrder The order to price.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order.
   * @exception PricingException thrown if there's a problem when
   *                             getting the pricing models for
   *                             the pricing engines.
   */
  public OrderPriceInfo priceOrderSubtotal(Order pOrder, 
                                     Locale pLocale,
                                     RepositoryItem pProfile,
                                     Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderSubtotal";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
    
      // Retrieve the pricing models for the order
      
    Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);
      
    Collection orderPricingModels = getOrderPricingEngine().getPricingModels(pProfile);

    return priceOrderSubtotal(pOrder,
                                itemPricingModels,
                                orderPricingModels,
                                pLocale,
                                pProfile,
                                pExtraParameters);
    }
   finally {
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

  } // end of priceOrderSubtotal method
  
  
  /**
   * This method is included as an easier way to drive
   *  the pricing of the subtotal of an order.
   * @param pOrder The order to price.
   * @param pPricingModels Pricing Models to use in the pricing
   *                       of this order.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order.
   * @exception PricingException thrown if there's a problem when
   *                             pricing the order.
   */
  public OrderPriceInfo priceOrderSubtotal(Order pOrder, 
                                     PricingModelHolder pPricingModels,
                                     Locale pLocale,
                                     RepositoryItem pProfile,
                                     Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderSubtotal2";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
      Collection itemPricingModels = null;
      Collection orderPricingModels = null;
    
      // With no holder, both model collections stay null. With a holder, it is stored under
      // "pricingModelHolder" in the caller's map, or in a new map when none was given.
      if (pPricingModels != null) {
        if (pExtraParameters == null) {
          pExtraParameters = new HashMap();
        }

        pExtraParameters.put("pricingModelHolder", pPricingModels);

        itemPricingModels = pPricingModels.getItemPricingModels();
        orderPricingModels = pPricingModels.getOrderPricingModels();
      }

      return priceOrderSubtotal(pOrder, 
                                itemPricingModels, 
                                orderPricingModels,
                                pLocale,
                                pProfile, 
                                pExtraParameters);
    }
   finally {
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

    
  } // end of priceOrderSubtotal method

  
  
  /**
   * This method is included as an easier way to drive
   *  the pricing of the subtotal of an order.
   * @param pOrder The order to price.
   * @param pItemPricingModels The collection (<code>Collection</code>)
   *                           of pricing models (strings or repository items)
   *                           to use in pricing the
   *                           order's items.
   * @param pOrderPricingModels the collection (<code>Collection</code>)
   *                            of pricing models (strings or repository items)
   *                            to use in pricing the
   *                            order's.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order, or null if
   *         the order is null or has no price info.
   * @exception PricingException thrown if there's a problem when
   *                             pricing the order.
   */
  public OrderPriceInfo priceOrderSubtotal(Order pOrder, 
                                     Collection pItemPricingModels,
                                     Collection pOrderPricingModels, 
                                     Locale pLocale,
                                     RepositoryItem pProfile,
                                     Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderSubtotal3";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean cancelPerfMonitor = false;
    
    
    // A null order returns null without taking any lock.
    if (pOrder == null) {
      return null;
    }

    
    synchronized (pOrder) {

      try {

         double oldPrice = 0.0;
         OrderPriceInfo oldInfo = null;
         if (isGeneratePriceChangedEvents()) {
           if( pOrder.getPriceInfo() != null ) {
             oldInfo=pOrder.getPriceInfo() ;
             oldPrice = oldInfo.getAmount();	
           }
         }

         // This runs before the two pricing passes, as in a full order total. Shipping and tax are
         // not priced here, and the totals already on the price info are left as they are.
         getCommerceItemManager().generateRangesForOrder(pOrder);

         Map params = pExtraParameters;
         if (params == null) {
           params = new HashMap();
         }

         // Items are priced before the order-level pass, and both receive the same params map.
         priceItemsForOrderTotal(pOrder,
                                   pItemPricingModels,
                                   pLocale,
                                   pProfile,
                                   params,
                                   false);          

         priceOrderForOrderTotal(pOrder,
                                   pOrderPricingModels,
                                   pLocale,
                                   pProfile,
                                   params,
                                   false);
         OrderPriceInfo info = pOrder.getPriceInfo();
         if (info != null) {
           if (isGeneratePriceChangedEvents()) {
             double newPrice = info.getAmount();
             if (isLoggingDebug()) {
               logDebug("Checking: " + newPrice + " =? " + oldPrice);
             }
             if (newPrice != oldPrice) {
               PriceChanged event = createPriceChangedEvent(pOrder,pProfile,pOrder,oldInfo);
               sendPriceChangedEvent(event);
             }   
           }

           // Returns with the lock held only for the duration of pricing and the optional event.
           // Without price info, control falls through to return null.
           return info;
         }	
          
      } catch (PricingException pe) {
          cancelPerfMonitor = true;
          throw pe;
      } catch (CommerceException ce) {
          cancelPerfMonitor = true;
          throw new PricingException(ce);
      } finally {
          try {
              if (cancelPerfMonitor) {
                  PerformanceMonitor.cancelOperation("PricingTools", perfName);
              }
              else {
                  PerformanceMonitor.endOperation("PricingTools", perfName);
              }
          } catch (PerfStackMismatchException e) {
              if (isLoggingWarning()) {
                  logWarning(e);
              }
          }
        }
    }

    return null;
  }
  // end of priceOrderSubtotal method
   
    
  
  

  /**
   * This method is included as an easier way to drive
   *  the pricing of the shipping and subtotal of an order.
   * @param pOrder The order to price.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order.
   * @exception PricingException thrown if there's a problem when
   *                             getting the pricing models for
   *                             the pricing engines.
   */
  public OrderPriceInfo priceOrderSubtotalShipping(Order pOrder, 
                                                 Locale pLocale,
                                                 RepositoryItem pProfile,
                                                 Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderSubtotalShipping";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
    
      // Retrieve the pricing models for the order
      
      Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);
      
      
      Collection shippingPricingModels = getShippingPricingEngine().getPricingModels(pProfile);
    
      
      Collection orderPricingModels = getOrderPricingEngine().getPricingModels(pProfile);
    
      // Tax models are not fetched on this path; only item, shipping and order models are handed
      // on.
      return priceOrderSubtotalShipping(pOrder,
                                        itemPricingModels,
                                        shippingPricingModels,
                                        orderPricingModels,
                                        pLocale,
                                        pProfile,
                                        pExtraParameters);
    }
   finally {
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

    
  } // end of priceOrderSubtotalShipping method
  
  
  /**
   * This method is included as an easier way to drive
   *  the pricing of the shipping and subtotal of an order.
   * @param pOrder The order to price.
   * @param pPricingModels Pricing Models to use in the pricing
   *                       of this order.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order.
   * @exception PricingException thrown if there's a problem when
   *                             pricing the order.
   */
  public OrderPriceInfo priceOrderSubtotalShipping(Order pOrder, 
                                                 PricingModelHolder pPricingModels,
                                                 Locale pLocale,
                                                 RepositoryItem pProfile,
                                                 Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderSubtotalShipping2";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
      Collection itemPricingModels = null;
      Collection shippingPricingModels = null;
      Collection orderPricingModels = null;
    
      // With no holder, all three model collections stay null. With a holder, it is stored under
      // "pricingModelHolder" in the caller's map, or in a new map when none was given.
      if (pPricingModels != null) {
        if (pExtraParameters == null) {
          pExtraParameters = new HashMap();
        }

        pExtraParameters.put("pricingModelHolder", pPricingModels);

        itemPricingModels = pPricingModels.getItemPricingModels();
        shippingPricingModels = pPricingModels.getShippingPricingModels();
        orderPricingModels = pPricingModels.getOrderPricingModels();
      }

      return priceOrderSubtotalShipping(pOrder, 
                                      itemPricingModels, 
                                      shippingPricingModels,
                                      orderPricingModels,
                                      pLocale,
                                      pProfile, 
                                      pExtraParameters);
    }
   finally {
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

    
  } // end of priceOrderSubtotalShipping method


}
