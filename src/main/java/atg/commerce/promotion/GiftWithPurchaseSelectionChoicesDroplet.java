package atg.commerce.promotion;

import atg.commerce.CommerceException;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * This droplet outputs the choices for a GiftWithPurchaseSelection object or for a gift type and detail.  It
 * obtains the choices by calling the getGiftSelectionChoices method in GWPManager.
 * 
 * This droplet has the following input parameters:
 *   * selection - The GiftWithPurchaseSelection object for which the choices are obtained.
 *                  * If this parameter is specified, then the parameters giftType and giftDetail, 
 *                    if specified, are ignored.
 *                  * If this parameter is not specified, then the parameters giftType and giftDetail must both be
 *                    specified.
 *   * giftType - The type of gift for the selection.  If this parameter is not specified, then the selection 
 *                 parameter must be specified.  If neither is specified, the error oparam is serviced.
 *   * giftDetail - The detail about the gift for the selection.  If this parameter is not specified, then the 
 *                   selection parameter must be specified.  If neither is specified, the error oparam is 
 *                   serviced.
 *                  
 * This droplet has the following optional input parameters:
 *   * promotionId - The id of the promotion that is providing the gift for which the selection is being made.
 *                    If this parameter is not specified, the promotion id of the selection parameter is used.
 *   * alwaysReturnSkus - If the selection choices are based on items (in other words, the selection choices are 
 *                         items in a catalog or products in a catalog) and if alwaysReturnSkus is specified 
 *                         and has a value of true, then the droplet returns all of the choice SKUs instead 
 *                         of their parent products.
 *                   
 * This droplet has the following open parameters:
 *   * empty - The rendering engine servlet pending parameter that is invoked if no 
 *              GiftWithPurchaseSelectionChoice objects were found.
 *   * error - The rendering engine servlet pending parameter that is invoked if a problem is encountered while 
 *              obtaining the selection choices.  The error message from the problem is set in the errorMsg 
 *              parameter.
 *   * output - The rendering engine servlet pending parameter that is invoked if one or more choices were found.
 *               The collection of GiftWithPurchaseSelectionChoice objects resulting from the execution of this
 *               droplet is set in the choices parameter.
 *   
 * This droplet has the following output parameters:
 *   * choices - The collection of GiftWithPurchaseSelectionChoice objects representing all of the selection
 *                choices.
 *   * errorMsg - The error message that is set if a problem occurred while obtaining the selection choices.
 */
public class GiftWithPurchaseSelectionChoicesDroplet extends DynamoServlet
{

  //---------------------------------------------------------------------------
  // PROPERTY: ClassVersionString
  //---------------------------------------------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/GiftWithPurchaseSelectionChoicesDroplet.java#2 $" +
    "$Change: 890057 $";

  //---------------------------------------------------------------------------
  // Input Parameter Names
  //---------------------------------------------------------------------------

  /** Constant to hold the name of the "selection" input parameter. */
  protected static final ParameterName SELECTION = 
    ParameterName.getParameterName("selection");
    
  /** Constant to hold the name of the "giftType" input parameter. */
  protected static final ParameterName GIFT_TYPE = 
    ParameterName.getParameterName("giftType");

  /** Constant to hold the name of the "giftDetail" input parameter. */
  protected static final ParameterName GIFT_DETAIL = 
    ParameterName.getParameterName("giftDetail");

  /** Constant to hold the name of the "promotionId" input parameter. */
  protected static final ParameterName PROMOTION_ID =
    ParameterName.getParameterName("promotionId");

  /** Constant to hold the name of the "alwaysReturnSkus" input parameter. */
  protected static final ParameterName ALWAYS_RETURN_SKUS =
    ParameterName.getParameterName("alwaysReturnSkus");

  //---------------------------------------------------------------------------
  // Output Parameter Names
  //---------------------------------------------------------------------------
  /**
   * Constant to hold the output parameter name of "choices".  This is the collection that holds the 
   * choices for the specified GiftWithPurchaseSelection object.
   */
  protected static final String CHOICES = "choices";

  /**
   * Constant to hold the output parameter name of "errorMsg".  This is the output parameter that holds 
   * the error message that is set if a problem occured while obtaining the choices.
   */
  protected static final String ERROR_MESSAGE = "errorMsg";

  //---------------------------------------------------------------------------
  // Open Parameter Names
  //---------------------------------------------------------------------------
  /**
   * Constant to hold the open parameter name of "output".  This is the rendering engine servlet
   * pending parameter that is servieced if choices are found for the specified GiftWithPurchaseSelection
   * object.
   */
  protected static final ParameterName OUTPUT =
    ParameterName.getParameterName("output");

  /**
   * Constant to hold the open parameter name of "error".  This is the rendering engine servlet pending 
   * parameter that is serviced if an error occured while obtaining selection choices.
   */
  protected static final ParameterName ERROR =
    ParameterName.getParameterName("error");

  /**
   * Constant to hold the open parameter name of "empty".  This is the rendering engine servlet pending 
   * parameter that is serviced if no selection choices were found for the specified 
   * GiftWithPurchaseSelection object.
   */
  protected static final ParameterName EMPTY =
    ParameterName.getParameterName("empty");

  //---------------------------------------------------------------------------
  // Protected Properties
  //---------------------------------------------------------------------------
  /** Property to hold the gwpManager. */
  protected GWPManager mGwpManager;
  
  //---------------------------------------------------------------------------
  // setGwpManager
  //---------------------------------------------------------------------------
  /**
   * Method is called when the gwpManager property needs to be set.
   */
  public void setGwpManager(GWPManager pGwpManager) {
    // service calls this manager without a null check, so a missing manager fails inside the try
    // block in service and is reported through the error oparam.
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
   * @beaninfo description: Droplet that obtains the choices for a GiftWithPurchaseSelection object.
   * @see GiftWithPurchaseSelection
   * @see #getSelectionChoices
   */
  public void service(DynamoHttpServletRequest pRequest,
                      DynamoHttpServletResponse pResponse) 
       throws ServletException, IOException {
         
    // A selection, when given, decides giftType and giftDetail below, and the giftType and
    // giftDetail parameters are then never read.
    GiftWithPurchaseSelection selection = getSelection(pRequest);
    String giftType = getGiftType(pRequest, selection);
    String giftDetail = getGiftDetail(pRequest, selection);
    // This is read as an object and cast outside the try block. A non-String promotionId therefore
    // throws ClassCastException out of service rather than rendering the error oparam.
    String promotionId = (String) pRequest.getObjectParameter(PROMOTION_ID);
    boolean returnSkus = shouldAlwaysReturnSkus(pRequest);

    // An explicit promotionId parameter wins, and the selection's promotion id is only a fallback.
    // With neither, promotionId stays null and the manager gets no gwpPromotionId entry.
    if (promotionId == null &&
      selection != null) {
      promotionId = selection.getPromotionId();
    }

    if (isLoggingDebug()) {
      logDebug("selection = " + selection +
        "; giftType = " + giftType +
        "; giftDetail = " + giftDetail +
        "; promotionId = " + promotionId +
        "; returnSkus = " + returnSkus);
    }

    // Output the selection choices.
    Collection<GiftWithPurchaseSelectionChoice> choices = null;

    try {
      // Both values must be non-null. An empty string still passes this check and is handed to the
      // manager.
      if (giftType != null &&
        giftDetail != null) {       
        choices = 
          getSelectionChoices(promotionId, giftType, giftDetail, returnSkus);
      }
      else {
        // If the gift type or detail is not specified, then just output the error param.
        String msg = PromotionConstants.getStringResource("gwpMissingGiftTypeOrDetail");
        // A missing type or detail is reported without calling the manager, using a message looked
        // up by key.
        serviceError(msg, pRequest, pResponse);
        return;
      }
    }
    catch(Exception e) {
      // If an exception was caught, then just output the error param.
      if (isLoggingError()) {
        // Any exception from the lookup, checked or runtime, lands here. It is logged in full
        // before the shorter resource message goes to the page.
        logError(e);
      }

      String msg = PromotionConstants.getStringResource("gwpErrorGettingSelectionChoices");
      serviceError(msg, pRequest, pResponse);

      // Returning here keeps the output and empty oparams from also rendering after the error.
      return;
    }

    // Output the selection choices, if any were found.
    if(choices != null &&
      choices.size() > 0) {      
      // A null result and an empty collection both fall to the empty oparam. The choices parameter
      // must be set before output is serviced so the oparam body can read it.
      pRequest.setParameter(CHOICES, choices);
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    }
    else {
      // Since no selecion choices were found, output the empty param.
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
         
    // Each error is logged here, so an exception caught in service is logged twice: once as the
    // exception, once as this message.
    if (isLoggingError()) {
      logError(pErrorMsg);
    }

    // This is set before servicing so that the error oparam body can read errorMsg.
    pRequest.setParameter(ERROR_MESSAGE, pErrorMsg);
    pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
  }

  //--------------------------------------------------------------------------
  // getSelectionChoices
  //---------------------------------------------------------------------------
  /**
   * Method returns all of the valid choices of the selectable gift with the specified parameters.
   * @param pGiftType   The type of gift that can be selected.
   * @param pGiftDetail A String representation of the gift to be selected
   * @param pReturnSkus If the selection choices are based on items (in other words, the choices are 
   *                    items in a catalog or products in a catalog) and if pReturnSkus is true, then 
   *                    return all of the choice SKUs instead of their parent products.  Otherwise, 
   *                    return the choices exactly as they are returned by a RuleSelectionInterface 
   *                    object.
   * @throws CommerceException
   * @return A collection of GiftWithPurchaseSelectionChoice objects.
   * @see #getSelectionChoices
   * @see GWPManager#getGiftSelectionChoices
   */
  protected Collection<GiftWithPurchaseSelectionChoice> getSelectionChoices(String pGiftType, 
                                      String pGiftDetail, 
                                      boolean pReturnSkus)
       throws CommerceException {
         
    // Passing a null promotion id means the manager receives a null extra-parameter map.
    return getSelectionChoices(null, pGiftType, pGiftDetail, pReturnSkus);
  }

  //---------------------------------------------------------------------------
  // getSelectionChoices
  //---------------------------------------------------------------------------
  /**
   * Method returns all of the valid choices of the selectable gift with the specified parameters.
   * @param pPromotionId Promotion id of the order promotion that is making the selection.  This is used to 
   *                     exert additional control over the GWP selection by controlling the promotion that 
   *                     offers the selection.  It can be null.  If not null, then this singular promotion 
   *                     is the only promotion that provides GWP selections.
   * @param pGiftType   The type of gift that can be selected.
   * @param pGiftDetail A String representation of the gift to be selected
   * @param pReturnSkus If the selection choices are based on items (in other words, the choices are 
   *                    items in a catalog or products in a catalog) and if pReturnSkus is true, then 
   *                    return all of the choice SKUs instead of their parent products.  Otherwise, 
   *                    return the choices exactly as they are returned by a RuleSelectionInterface 
   *                    object.
   * @throws CommerceException
   * @return A collection of GiftWithPurchaseSelectionChoice objects.
   * @see #getSelectionChoices
   * @see GWPManager#getGiftSelectionChoices
   */
  protected Collection<GiftWithPurchaseSelectionChoice> getSelectionChoices(String pPromotionId, 
                                      String pGiftType, 
                                      String pGiftDetail, 
                                      boolean pReturnSkus)
       throws CommerceException {
         
    GiftWithPurchaseSelectionChoice[] choices = null;
    Map extraParameters = null;

    // The map is built only for a non-null id. Otherwise the manager gets null, not an empty map.
    if (pPromotionId != null) {
      extraParameters = new HashMap();
      extraParameters.put("gwpPromotionId", pPromotionId);
    }

    // Only CommerceException is declared, but runtime failures from the manager also propagate to
    // the caller.
    choices = getGwpManager().getGiftSelectionChoices(pGiftType, pGiftDetail, pReturnSkus, extraParameters);

    if (choices != null) {
      // Arrays.asList returns a fixed-size list backed by the array. Callers cannot add or remove
      // choices, and set writes through to the array.
      return Arrays.asList(choices);
    }
    
    // A null array stays null here, and service treats it the same as an empty collection.
    return null;
  }
  
  //---------------------------------------------------------------------------
  // getSelection
  //---------------------------------------------------------------------------
  /**
   * Method retrieves the GiftWithPurchaseSelection from the selection parameter.
   * @param pRequest  The DynamoHttpServletRequest object for the page.
   * @return the selection to find choices for, or null if none was specified
   * @see GiftWithPurchaseSelection
   */
  protected GiftWithPurchaseSelection getSelection(DynamoHttpServletRequest pRequest) {
    // The value must be a GiftWithPurchaseSelection or absent. Any other type throws
    // ClassCastException, which service does not catch.
    GiftWithPurchaseSelection selection = (GiftWithPurchaseSelection) 
      pRequest.getObjectParameter(SELECTION);
      
    return selection;
  }

  //---------------------------------------------------------------------------
  // getGiftType
  //---------------------------------------------------------------------------
  /**
   * Method retrieve the gift type for the selections for which choices are being obtained.
   * @param pRequest  The DynamoHttpServletRequest object for the page.
   * @return the gift type for the selections for which choices are being obtained
   */
  protected String getGiftType(DynamoHttpServletRequest pRequest, GiftWithPurchaseSelection pSelection) {
    String giftType = null;

    // The selection's gift type is used even when it is null. The giftType parameter is not
    // consulted as a fallback.
    if (pSelection != null) {
      // Get the gift type from the selection.
      giftType = pSelection.getGiftType();
    }
    else {
      // Get the gift type from the parameter.
      giftType = (String) pRequest.getObjectParameter(GIFT_TYPE);
    }
      
    return giftType;
  }

  //---------------------------------------------------------------------------
  // getGiftDetail
  //---------------------------------------------------------------------------
  /**
   * Method retrieve the gift detail for the selections for which choices are being obtained.
   * @param pRequest  The DynamoHttpServletRequest object for the page.
   * @return the gift detail for the selections for which choices are being obtained
   */
  protected String getGiftDetail(DynamoHttpServletRequest pRequest, GiftWithPurchaseSelection pSelection) {
    String giftDetail = null;

    // The selection's gift detail is used even when it is null. The giftDetail parameter is not
    // consulted as a fallback.
    if (pSelection != null) {
      // Get the gift detail from the selection.
      giftDetail = pSelection.getGiftDetail();
    }
    else {
      // Get the gift detail from the parameter.
      giftDetail = (String) pRequest.getObjectParameter(GIFT_DETAIL);
    }
      
    return giftDetail;
  }

  //---------------------------------------------------------------------------
  // shouldAlwaysReturnSkus
  //---------------------------------------------------------------------------
  /**
   * Method for determining whether the droplet should always return the SKUs that are part of the choices
   * if the choices are based on items.
   *
   * If the selection choices are based on items (in other words, the choices are items in a catalog or 
   * products in a catalog) and if pReturnSkus is true, then return all of the choice SKUs instead of 
   * their parent products.  Otherwise, return the choices exactly as they are returned by a 
   * RuleSelectionInterface object.
   *
   * @param pRequest  The DynamoHttpServletRequest object for the page.
   * @return boolean value that indicates whether all of the SKUs that are part of the choices should 
   *                 be returned when the choices are based on items
   */
  protected boolean shouldAlwaysReturnSkus(DynamoHttpServletRequest pRequest) {
    // This defaults to false when the parameter is absent. A Boolean or a string such as "true"
    // is accepted.
    boolean returnSkus = false;

    // If a value is present for the ALWAYS_RETURN_SKUS object parameter, then use it.
    Object requestReturnSkus = pRequest.getObjectParameter(ALWAYS_RETURN_SKUS);
    
    if (requestReturnSkus != null) {
      returnSkus = Boolean.parseBoolean(requestReturnSkus.toString());
    }
      
    return returnSkus;
  }

}
