package atg.commerce.promotion;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletException;

/**
 * This droplet outputs all of the GiftWithPurchaseSelection objects that are currently populated on a order.
 * It obtains the selections from the getSelections methods in GWPManager.  This droplet has the following
 * input parameters:
 *    * order - The order whose selections should be returned.
 *
 * This droplet has the following optional parameters:
 *  * item - The CommerceItem whose selections should be returned.
 *  * onlyOutputAvailableSelections - If specified and if it has a value of "true", then only selections that 
 *                                    have a quantity available for selection are included in the list of 
 *                                    selections that the droplet outputs.  It is not applied when an item is
 *                                    specified.
 *  
 * This droplet has the following open parameters:
 *   * output - The rendering engine servlet pending parameter that is invoked if one or more selections were
 *               found.  The collection of GiftWithPurchaseSelection objects resulting from the execution of this
 *               droplet is set in the selections parameter.
 *   * empty - The rendering engine servlet pending parameter that is invoked if no GiftWithPurchaseSelection 
 *              object were found.
 *   * error - The rendering engine servlet pending parameter that is invoked if a problem is encountered while 
 *              obtaining the selection.  The error message from the problem is set in the errorMsg parameter.
 *   
 * This droplet has the following output parameters:
 *   * selections - The collection of GiftWithPurchaseSelection objects found for the order or item.
 *   * errorMsg - The error message that is set if a problem occurred while obtaining the selections.
 *   
 * @see GiftWithPurchaseSelection */
public class GiftWithPurchaseSelectionsDroplet extends DynamoServlet
{

  //---------------------------------------------------------------------------
  // PROPERTY: ClassVersionString
  //---------------------------------------------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/GiftWithPurchaseSelectionsDroplet.java#2 $" +
    "$Change: 890057 $";

  //---------------------------------------------------------------------------
  // Input Parameter Names
  //---------------------------------------------------------------------------
  public static final ParameterName ORDER = 
    ParameterName.getParameterName("order");
    
  /**
   * When an item is passed, only that item's selections are fetched and
   * onlyOutputAvailableSelections is ignored.
   */
  public static final ParameterName ITEM = 
    ParameterName.getParameterName("item");
    
  /**
   * This is read as a string. Boolean parsing makes "true" in any letter case enable filtering;
   * any other value, or none, leaves it off.
   */
  public static final ParameterName ONLY_AVAILABLE = 
    ParameterName.getParameterName("onlyOutputAvailableSelections");
    
  //-----------------------------------------
  // Output Parameter Names
  //-----------------------------------------
  public static final String SELECTIONS = "selections";
  
  public static final String ERROR_MESSAGE = "errorMsg";

  //-----------------------------------------//
  // Open Parameter Names
  //-----------------------------------------//
  public static final ParameterName OUTPUT = 
    ParameterName.getParameterName("output");
    
  public static final ParameterName ERROR = 
    ParameterName.getParameterName("error");
    
  public static final ParameterName EMPTY = 
    ParameterName.getParameterName("empty");

  //-----------------------------------------
  // Properties
  //-----------------------------------------
  /** Property to hold the gwpManager. */
  protected GWPManager mGwpManager;
  
  //---------------------------------------------------------------------------
  // setGwpManager
  //---------------------------------------------------------------------------
  /**
   * Method is called when the gwpManager property needs to be set.
   */
  public void setGwpManager(GWPManager pGwpManager) {
    mGwpManager = pGwpManager;
  }

  //---------------------------------------------------------------------------
  // getGwpManager
  //---------------------------------------------------------------------------
  /**
   * Method is called when the gwpManager property needs to be obtained.
   */
  public GWPManager getGwpManager() {
    return mGwpManager;
  }

  //---------------------------------------------------------------------------
  // service
  //---------------------------------------------------------------------------
  /**
   * Servlet's service method.
   * @param pRequest The servlet's request.
   * @param pResponse The servlet's response.
   * @exception IOException
   * @exception ServletException
   * @beaninfo description: Droplet that outputs all of the GiftWithPurchaseSelection objects that are 
   *                        currently populated on a order.
   * @see GiftWithPurchaseSelection
   * @see #getSelections
   */
  public void service(DynamoHttpServletRequest pRequest,
                      DynamoHttpServletResponse pResponse) 
       throws ServletException, IOException {
         
    Order order = getOrder(pRequest);

    // Without an order nothing else is read: the error oparam renders and service returns.
    if (order == null) {
      String msg = PromotionConstants.getStringResource("gwpMissingOrder");
      serviceError(msg, pRequest, pResponse);
      return;
    }

    CommerceItem item = getItem(pRequest);
    boolean onlyOutputAvailableSelections = isOnlyOutputAvailableSelections(pRequest);

    if (isLoggingDebug()) {
      logDebug("item = " + item +
               "; order = " + order +
               "; onlyOutputAvailableSelections = " + onlyOutputAvailableSelections);
    }

    // Output the gift with purchase selections.
    Collection<GiftWithPurchaseSelection> selections = null;

    try {
      // The availability filter applies only on this order-wide branch.
      if (item == null) {
        selections = getSelections(order, onlyOutputAvailableSelections);
      }
      else {
        selections = getSelections(order, item);
      }
    }
    catch(Exception e) {
      // If an exception was caught, then just output the error param.
      if (isLoggingError()) {
        // Any exception, checked or runtime, is logged in full and then reported through the error
        // oparam with a resource message. Neither output nor empty renders.
        logError(e);
      }

      String msg = PromotionConstants.getStringResource("gwpErrorGettingSelections");
      serviceError(msg, pRequest, pResponse);

      return;
    }

    // Output the selections, if any were found.
    if(selections != null &&
      selections.size() > 0) {
      // A null result and an empty collection both render empty. The selections parameter must be
      // set before output is serviced so the oparam body can read it.
      pRequest.setParameter(SELECTIONS, selections);
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    }
    else {
      // Since no selecions were found, output the empty param.
      pRequest.serviceLocalParameter(EMPTY, pRequest, pResponse);
    }
  }

  //---------------------------------------------------------------------------
  // serviceError
  //---------------------------------------------------------------------------
  /**
   * Method is called when an error condition occurs while executing the droplet.
   * @param pErrorMsg  The error message to be output.
   * @param pRequest   The servlet's request.
   * @param pResponse  The servlet's response.
   * @exception IOException
   * @exception ServletException
   * @beaninfo description: Outputs an error message when an error condition occurs while
   *                        executing the droplet.
   */
  protected void serviceError(String pErrorMsg, 
                              DynamoHttpServletRequest pRequest,
                              DynamoHttpServletResponse pResponse) 
       throws ServletException, IOException {
         
    // The message is logged here even when service has already logged the exception.
    if (isLoggingError()) {
      logError(pErrorMsg);
    }

    // This is set before servicing so that the error oparam body can read errorMsg.
    pRequest.setParameter(ERROR_MESSAGE, pErrorMsg);
    pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
  }

  //---------------------------------------------------------------------------
  // getSelections
  //---------------------------------------------------------------------------
  /**
   * Method returns all of the GiftWithPurchaseSelection objects that are currently populated on
   * the specified order.
   *
   * @param pOrder  The Order object whose selections should be returned.
   * @param pOnlyOutputAvailableSelections  If true, selections with no quantity available for
   *                                        selection are removed.
   * @throws CommerceException
   * @return A collection of GiftWithPurchaseSelection objects.
   * @see #getSelections
   */
  protected Collection<GiftWithPurchaseSelection> getSelections(Order pOrder, boolean pOnlyOutputAvailableSelections)
       throws CommerceException {
         
    Collection<GiftWithPurchaseSelection> selections = getGwpManager().getSelections(pOrder);

    // Entries are removed in place, through the iterator, from the collection the manager
    // returned, so that collection must support Iterator.remove. An UnsupportedOperationException
    // or a null collection surfaces in service as the error oparam.
    if (pOnlyOutputAvailableSelections) {
      Iterator<GiftWithPurchaseSelection> it = selections.iterator();
      GiftWithPurchaseSelection selection = null;
      
      while (it.hasNext()) {
        selection = it.next();
        // A zero or negative quantity counts as unavailable, while a selection with exactly 1 left
        // is kept.
        if (selection.getQuantityAvailableForSelection() <= 0) {
          it.remove();
        }
      }
    }

    return selections;   
  }

  //---------------------------------------------------------------------------
  // getSelections
  //---------------------------------------------------------------------------
  /**
   * Method returns all of the GiftWithPurchaseSelection objects that are currently populated on
   * the specified item.
   *
   * @param pOrder - The Order object whose selections should be returned.
   * @param pItem  - The CommerceItem object whose selections should be returned.
   * @throws CommerceException
   * @return A collection of GiftWithPurchaseSelection objects.
   * @see #getSelections
   */
  protected Collection<GiftWithPurchaseSelection> getSelections(Order pOrder, CommerceItem pItem)
       throws CommerceException {
         
    // No availability filtering is applied on this path.
    return getGwpManager().getSelections(pOrder, pItem);
  }
  

  //---------------------------------------------------------------------------
  // getOrder
  //---------------------------------------------------------------------------
  /**
   * Method retrieves the order from the order parameter.
   * @param pRequest  The DynamoHttpServletRequest object for the page.
   * @return the Order object whose selections should be returned.
   * @see GiftWithPurchaseSelection
   */
  protected Order getOrder(DynamoHttpServletRequest pRequest) {
    // The value must be an Order or absent. Any other type throws ClassCastException outside the
    // try block in service.
    Order order = (Order) pRequest.getObjectParameter(ORDER);
    return order;
  }

  //---------------------------------------------------------------------------
  // getItem
  //---------------------------------------------------------------------------
  /**
   * Method retrieves the item whose GiftWithPurchaseSelections should be populated.
   * @param pRequest  The DynamoHttpServletRequest object for the page.
   * @return the item whose GiftWithPurchaseSelections should be populated.
   * @see GiftWithPurchaseSelection
   */
  protected CommerceItem getItem(DynamoHttpServletRequest pRequest) {
      
    // The value must be a CommerceItem or absent. Any other type throws ClassCastException outside
    // the try block in service.
    CommerceItem item = (CommerceItem) pRequest.getObjectParameter(ITEM);
    return item;
  }
  

  //---------------------------------------------------------------------------
  // isOnlyOutputAvailableSelections
  //---------------------------------------------------------------------------
  /**
   * Method which returns whether only selections that have a quantity that is 
   * available for selection should be returned, by checking the value 
   * set in the onlyOutputAvailableSelections parameter on the request.  The
   * default is false.
   *
   * @param pRequest  The DynamoHttpServletRequest object for the page.
   * @return - True if only the selections that have a quantity that is available for 
   *           selection (in other words, the quantityAvailableForSelection field for
   *           the GiftWithPurchaseSelection object is greater than zero) should be
   *           returned.
   */
  protected boolean isOnlyOutputAvailableSelections(DynamoHttpServletRequest pRequest) {
    boolean onlyOutputAvailableSelections = false;

    // Unlike the other parameters, this one is read as a string, so the page can pass the literal
    // text true.
    String onlyAvailableParameter =  pRequest.getParameter(ONLY_AVAILABLE);

    if (onlyAvailableParameter != null)
    {
      onlyOutputAvailableSelections = new Boolean(onlyAvailableParameter).booleanValue();
    }

    return onlyOutputAvailableSelections;
  }
}
