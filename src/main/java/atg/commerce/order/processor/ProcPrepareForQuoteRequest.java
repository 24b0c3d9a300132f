package atg.commerce.order.processor;

import atg.commerce.CommerceException;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.states.StateDefinitions;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This pipeline processor prepares an existing order for a quote
 * to be requested from it.  It adds a <code>quoteInfo</code>
 * item to the order and sets errors if the order cannot be
 * requested.  If the order already contains a quote, the processor
 * clones the order and returns a special return code.  No other
 * action is taken on the cloned order. 
 * 
 * @see atg.commerce.order.processor.ProcPrepareForQuoteCheckout
 * @beaninfo
 * <pre>
 * Prepares an existing order for a quote
 * (<code>atg.commerce.order.processor.ProcPrepareForQuoteRequest</code>) to be
 * requested. The operation adds a "quoteInfo" item to the order,
 * adding an error to the pipeline result if the quote cannot be requested. 
 * <br>If the order already contains a quote, the processor 
 * clones the order and returns a special return code. No other action 
 * is taken on the cloned order.
 *
 * @see atg.commerce.order.processor.ProcPrepareForQuoteCheckout
 *
 * Pipeline parameters: 
 *  OrderManager.  Message object.
 *  Order.  Message object.
 *  Locale.  Locale for user messages.
 *  Note   :  note that was supplied to the request for quotation <code>String</code>.
 * </pre>
 */
//-------------------------------------
public class ProcPrepareForQuoteRequest
        extends ApplicationLoggingImpl
        implements PipelineProcessor {
    
    //-------------------------------------
    /**
     * Class version string
     */
    
public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcPrepareForQuoteRequest.java#2 $$Change: 890057 $";

    
    //---------------------------------------------------------------------
    // PROPERTIES 
    //---------------------------------------------------------------------
    
    //-------------------------------------
    static final String RESOURCE_NAME = "atg.commerce.order.OrderResources";
    static final String USER_MSGS_RES_NAME = "atg.commerce.order.UserMessages";
    
    /** 
     * Resource bundle for order messages. 
     **/
    private static ResourceBundle sResourceBundle = 
        ResourceUtils.getBundle(RESOURCE_NAME, LangLicense.getLicensedDefault());
    
    /** 
     * Localized user messages. 
     **/
    private static ResourceBundle sUserResourceBundle = 
        ResourceUtils.getBundle(USER_MSGS_RES_NAME, Locale.getDefault());
    
    //-------------------------------------
    // Pipeline return codes 
    //-------------------------------------
    
    private final int QUOTE_SUCCESS = 1;
    /**
     * QUOTE_SUCCESS means the order had no quote. REQUOTE_SUCCESS means it had one and a clone was
     * made first.
     */
    private final int REQUOTE_SUCCESS = 2;
    private final int FAILURE = 3;
    
    public int[] getRetCodes () {
        int[] ret = {
            QUOTE_SUCCESS,
            REQUOTE_SUCCESS,
            FAILURE
        };
        
        return ret;
    }
    
    //-------------------------------------
    // property: QuoteInfoItemType 
    //-------------------------------------
    
    private String mQuoteInfoItemType = "quoteInfo";
    
    /**
     * @beaninfo description: The item type for the QuoteInfo
     */
    public String getQuoteInfoItemType() {
        return mQuoteInfoItemType;
    }
    
    public void setQuoteInfoItemType( String pQuoteInfoItemType ) {
        mQuoteInfoItemType = pQuoteInfoItemType;
    }
    
    //-------------------------------------
    // property: ExcludedOrderProperties
    //-------------------------------------

    
    private Properties mExcludedOrderProperties;
    public void setExcludedOrderProperties(Properties pExcludedOrderProperties) {
      mExcludedOrderProperties = pExcludedOrderProperties;
    }
    public Properties getExcludedOrderProperties() {
      return mExcludedOrderProperties;
    }

    //-------------------------------------
    // property: ExcludedOrderPropertiesMap
    //-------------------------------------
     
    private Map mExcludedOrderPropertiesMap;
    public Map getExcludedOrderPropertiesMap() {
      // Built once, on first use. Setting excludedOrderProperties after that has no effect on the
      // map.
      if (mExcludedOrderPropertiesMap == null) {
        mExcludedOrderPropertiesMap = new HashMap();
        // With no excludedOrderProperties the map stays empty, and the clone excludes nothing.
        if (this.mExcludedOrderProperties != null) {
          Enumeration e = this.mExcludedOrderProperties.keys();
          while(e.hasMoreElements()) {
            String itemDescriptorName = (String) e.nextElement();
            // Each key is an item descriptor name. Its value lists property names separated by
            // "|", for example "a|b" gives [a, b].
            String propertyString = this.mExcludedOrderProperties.getProperty(itemDescriptorName);
            Collection properties = parseString(propertyString);
            this.mExcludedOrderPropertiesMap.put(itemDescriptorName, properties);
          }
        }
      }
      return this.mExcludedOrderPropertiesMap;
    }
    
   
    //---------------------------------------------------------------------
    // METHODS 
    //---------------------------------------------------------------------
    
    /**
     * This method runs this pipeline processor.  The pipeline parameters
     * for this processor are described in the class comment.
     */
    public int runProcess( Object pParam, PipelineResult pResult )
    throws Exception {
        
        HashMap   parameters = (HashMap)pParam;
        Order     order = (Order)parameters.get( "Order" );
        OrderManager orderManager = (OrderManager)parameters.get("OrderManager");
        Locale     parmLocale = (Locale)parameters.get( "Locale" );
        
        //Load the user resource bundle
        ResourceBundle userResourceBundle= (parmLocale == null ) ? sUserResourceBundle
                : LayeredResourceBundle.getBundle( USER_MSGS_RES_NAME, parmLocale );
        
        if (order == null)
            throw new InvalidParameterException( ResourceUtils.getMsgResource("InvalidOrderParameter",RESOURCE_NAME,sResourceBundle));
        if (orderManager == null)
            throw new InvalidParameterException( ResourceUtils.getMsgResource("InvalidOrderManagerParameter",RESOURCE_NAME,sResourceBundle));
        
        // Get the OrderTools
        OrderTools orderTools = orderManager.getOrderTools();
        
        // Get the note from the parameters. Append the note from the param to the quote
        String note = null;
        // Note is optional. When it is absent the quote info gets no requester note.
        if (parameters.containsKey("Note")) {
            note = (String) parameters.get("Note");
        }
        
        try {
            // Set the return value to quote success meaning that this order has not been
            // previously quoted
            int returnValue = QUOTE_SUCCESS;
            
            // If this order already has a quote, clone the order
            if(order.getQuoteInfo() != null) {
                
                // Order has been previously quoted
                returnValue = REQUOTE_SUCCESS;
                
                // Clone the order and it's items
                Order clonedOrder = cloneOrder(order.getId(), orderManager, pResult);
                
                // If the cloning process cannot clone the order, add an error
                // and stop the pipeline
                if(clonedOrder == null) {
                    // When cloning fails, the error is recorded and the method returns before the
                    // order state or quote info is changed.
                    pResult.addError("quoteRequestError", ResourceUtils.getMsgResource("CloneOrderError", 
                            RESOURCE_NAME, sResourceBundle, order.getId()));
                    return 0;
                }
            }
            
            // Set the order state to pending quote
            order.setState(StateDefinitions.ORDERSTATES.getStateValue("pending_quote"));
            
            // Create a quote info item
            MutableRepositoryItem quoteInfoItem = orderTools.createQuoteInfoItem(orderTools.getQuoteInfoItemDescriptorName());
            
           
            // An explicit null Note is treated the same as a missing one.
            if(note != null) {
                // If the note is not null, set it as the requester's note.
                quoteInfoItem.setPropertyValue(PropertyNameConstants.REQUESTERNOTE, note);
            }
            
            // Set the request date to the current time.
            quoteInfoItem.setPropertyValue(PropertyNameConstants.REQUESTDATE, orderManager.getCurrentDate().getTimeAsDate());
            
            // Add the quote info item to the order
            orderTools.addQuoteInfo(order, quoteInfoItem);
            
            return returnValue;
        } 
        
        catch (Exception re) {
            if (isLoggingError())
                logError(re);
            // Any exception, including one from cloning, is logged and recorded under
            // "quoteRequestError" rather than rethrown.
            pResult.addError("quoteRequestError", re.getMessage());
            return -1;
        }
    }
    
    /**
     * The method provides a hook for subclasses to provide special quoting features.
     * @param pOrderId the order Id
     * @param pOrderManager The order Manager
     * @param pResult The pipeline result
     * @return returns a cloned order, or null if the order could not be cloned
     */
    
    protected Order cloneOrder(String pOrderId, OrderManager pOrderManager, PipelineResult pResult)
    throws RepositoryException, CommerceException
    {
        OrderTools orderTools = pOrderManager.getOrderTools();
                
        // The clone is made from the order's repository item, not from the in-memory Order object.
        RepositoryItem item = orderTools.getOrderRepository().getItem(pOrderId, orderTools.getOrderItemDescriptorName());
        
        MutableRepositoryItem clonedItem = null;
      
        // Excluded properties are passed per item descriptor name, as built by
        // getExcludedOrderPropertiesMap.
        clonedItem = RepositoryUtils.cloneItem(item, true, getExcludedOrderPropertiesMap(), null, null, null);
        
        Order clonedOrder = null;
        if (clonedItem != null) {
            try {
                // A load failure is recorded in pResult and leaves clonedOrder null. The caller
                // then adds its CloneOrderError.
                clonedOrder = pOrderManager.loadOrder(clonedItem.getRepositoryId());
            } catch (CommerceException exception) {
                if (isLoggingError())
                    logError (exception);
                pResult.addError("loadOrder", exception.toString());
            }
            if (clonedOrder != null) {
                // The clone records the source order's id as its active quote order id before it
                // is added through the order manager.
                clonedOrder.setActiveQuoteOrderId(pOrderId);
                pOrderManager.addOrder(clonedOrder);
              
                
                if (isLoggingDebug())
                    logDebug("Order with id " + clonedItem.getRepositoryId() + " was cloned.");
            }
        }
        return clonedOrder;
    }
    
    public Collection parseString(String pString) {
      Collection c = new ArrayList();
      // Empty tokens are skipped, so "a||b" gives [a, b], and an empty string gives an empty
      // collection.
      StringTokenizer st = new StringTokenizer(pString, "|");
      while (st.hasMoreTokens()) {
        c.add(st.nextToken());
      }
      return c;
    }

    
}
