package atg.commerce.csr.returns;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemNotFoundException;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupNotFoundException;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;

/**
 * Droplet for rendering a list of non-returned line items. For example, these are the non-return items:
 * <ul>
 * <li>items with negative quantities adjusted
 * <li>items that are being exchanged
 * </ul>
 *
 * The ReturnRequest passed in through the <code>returnRequest</code>
 * parameter is used to render the <code>RETURN_DETAIL</code>
 * element once for each for each non-returned line item that
 * is to be rendered.
 *
 * <p>Each rendering of the <code>RETURN_DETAIL</code> element may have the following
 * parameters set:
 * <ul>
 * <li><code>commerceItem</code> -
 * the CommerceItem related to the non-returned line item
 *
 * <li><code>shippingGroup</code> -
 * the ShippingGroup to which the non-return line item is related
 *
 * <li><code>quantityAdjusted</code> -
 * the quantity of the non-return item
 *
 * <li><code>totalAdjustment</code> -
 * the total adjustment for the return line item
 *
 * <li><code>totalAmountAdjustment</code> -
 * the total item amount adjustment for the return line item
 *
 * <li><code>totalTaxAdjustment</code> -
 * the total tax adjustment for the return line item
 *
 * <li><code>totalShippingAdjustment</code> -
 * the total shipping adjustment for the return line item
 *
 * <li><code>totalOrderDiscountAdjustment</code> -
 * the total order-level discount adjustment for the return line item
 *
 * <li><code>totalManualAdjustmentAdjustment</code> -
 * the total manual adjustments associated which are related to this item
 *
 * <li><code>itemCostAdjustments</code> - A list of
 * all ItemCostAdjustment objects relating to the return item.
 * </ul>
 *
 * <p>If the size of the return item list is greater than zero,
 * the <code>outputStart</code> oparam is rendered before the
 * first rendering of the <code>returnDetail</code> oparam.
 * Likewise, the <code>outputEnd</code> oparam is rendered after
 * the last rendering of the <code>returnDetail</code> oparam.
 *
 * <p>If the size of the return items to render is zero, then the
 * <code>empty</code> oparam is rendered.
 *
 * @beaninfo
 *  displayname: NonReturnItemDetailsDroplet
 *  description: This droplet renders a list of non-returned line items
 */

public class NonReturnItemDetailsDroplet extends DynamoServlet
{
 //-------------------------------------
  // class variables
  //-------------------------------------

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/NonReturnItemDetailsDroplet.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Input Parameters
  //-------------------------------------

  /** The ReturnRequest */
  public static final ParameterName RETURN_REQUEST = ParameterName.getParameterName("returnRequest");

  //-------------------------------------
  // Output Parameters
  //-------------------------------------

  /** The return detail to render */
  public static final ParameterName RETURN_DETAIL = ParameterName.getParameterName("returnDetail");

  /** Rendered before the first rendering of the returnDetail input parameter */
  public static final ParameterName OUTPUT_START = ParameterName.getParameterName("outputStart");

  /** Rendered after the last rendering of the returnDetail input parameter */
  public static final ParameterName OUTPUT_END = ParameterName.getParameterName("outputEnd");

  /** Rendered if there were no order items to render */
  public static final ParameterName OUTPUT_EMPTY = ParameterName.getParameterName("empty");

  //-------------------------------------
  // Output Parameter Keys
  //-------------------------------------

  /** The commerce item. */
  public static final String COMMERCEITEM       =  "commerceItem";

  /** The shipping group for the commerce item. */
  public static final String SHIPPINGGROUP      =  "shippingGroup";

  /** The total quantity adjusted. */
  public static final String QUANTITY_ADJUSTED  =  "quantityAdjusted";

  /** The list of ItemCostAdjustment objects for a single item. */
  public static final String ITEM_COST_ADJUSTMENTS = "itemCostAdjustments";

  /** The sum of all adjustments for this CommerceItem. */
  public static final String TOTAL_ADJUSTMENT = "totalAdjustment";

  /** The total item amount adjustment for a single CommerceItem. */
  public static final String TOTAL_AMOUNT_ADJUSTMENT = "totalAmountAdjustment";

  /** The total order discount adjustment for a single CommerceItem. */
  public static final String TOTAL_ORDERDISCOUNT_ADJUSTMENT = "totalOrderDiscountAdjustment";

  /** The total manual adjustment adjustment for a single CommerceItem. */
  public static final String TOTAL_MANUALADJUSTMENT_ADJUSTMENT = "totalManualAdjustmentAdjustment";

  /** The total tax adjustment for a single CommerceItem. */
  public static final String TOTAL_TAX_ADJUSTMENT = "totalTaxAdjustment";

  /** The total shipping adjustment for a single CommerceItem. */
  public static final String TOTAL_SHIPPING_ADJUSTMENT = "totalShippingAdjustment";

  //-------------------------------------
  // member variables
  //-------------------------------------

  /** ReturnTools member variable. */
  protected ReturnTools mReturnTools;

  //-------------------------------------
  // accessors
  //-------------------------------------

  //----------------------------------------------------
  /**
   * Returns the ReturnTools.
   *
   * @return the ReturnTools.
   */
  public ReturnTools getReturnTools() {
    return mReturnTools;
  }

  //----------------------------------------------------
  /**
   * Sets a reference to the ReturnTools.
   *
   * @param pReturnTools The ReturnTools.
   */
  public void setReturnTools( ReturnTools pReturnTools ) {
    mReturnTools = pReturnTools;
  }

  //-------------------------------------
  // service
  //-------------------------------------

  //----------------------------------------------------
  /**
   * This services method just gets and sets a few attributes
   * and calls helper methods to do the real work.
   *
   * @param pRequest     The servlet's request.
   * @param pResponse    The servlet's response.
   *
   * @exception ServletException if there was an error while executing the code.
   * @exception IOException if there was an error with servlet io.
   */

  public void service( DynamoHttpServletRequest pRequest,
                       DynamoHttpServletResponse pResponse )
       throws ServletException, IOException
  {

    // Begin method
    if(isLoggingDebug()){
      logDebug("Entering service() ::");
    }

    // Grab the return request from the input parameters.
    ReturnRequest returnRequest = (ReturnRequest) getInputParameter(pRequest, RETURN_REQUEST);
    // Without a return request nothing is rendered at all, not even the empty oparam. The page
    // then shows none of outputStart, returnDetail, outputEnd or empty.
    if (returnRequest == null) {
      if(isLoggingDebug()){
        logDebug("missing return request input parameter");
      }
      return;
    }

    // render the Non return item parameters
    renderNonReturnItemParams(returnRequest, pRequest, pResponse);
  } // service()

  //-------------------------------------
  // public methods
  //-------------------------------------

  //----------------------------------------------------
  /**
   * Method to retrieve an input parameter.
   *
   * @param pReq - The servlet's request.
   * @param pInputParamter - ParameterName of the input parameter
   *
   * @return Object - the value of the paramter.
   */
  public Object getInputParameter(DynamoHttpServletRequest pReq,
                                  ParameterName pInputParamter)
  {
    // service treats a null result as a missing parameter and stops there.
    return pReq.getObjectParameter( pInputParamter );
  }



  //-------------------------------------
  // protected methods
  //-------------------------------------

  //----------------------------------------------------
  /**
   * Called by the service method.
   * Render all non return item details.
   *
   * @param pReturnRequest A ReturnRequest
   * @param pRequest The servlet's request.
   * @param pResponse The servlet's response.
   */
  protected void renderNonReturnItemParams(ReturnRequest pReturnRequest,
                                    DynamoHttpServletRequest pRequest,
                                    DynamoHttpServletResponse pResponse)
    throws IOException, ServletException
  {
    // A null collection and an empty one are handled alike. Only the empty oparam is rendered, and
    // outputStart and outputEnd are skipped.
    Collection itemCostAdjustments = pReturnRequest.getNonReturnItemCostAdjustments();
    if (itemCostAdjustments == null || itemCostAdjustments.size() == 0) {
      // There are no line items to render so we simply render the OUTPUT_EMPTY oparam
      // and return.
      pRequest.serviceLocalParameter( OUTPUT_EMPTY, pRequest, pResponse );
      return;
    } else {
      // The adjustments are copied into a new list, so the sort and the removals below leave the
      // return request's own collection untouched.
      List workingAdjustments = new ArrayList();
      workingAdjustments.addAll(itemCostAdjustments);
      // sort the adjustments by commerce item id
      Collections.sort(workingAdjustments, new Comparator(){
	  public int compare(Object pIca1, Object pIca2) {
	    ItemCostAdjustment ica1 = (ItemCostAdjustment)pIca1;
	    ItemCostAdjustment ica2 = (ItemCostAdjustment)pIca2;
	    return ica1.getCommerceItemId().compareTo(ica2.getCommerceItemId());
	  }
	  public boolean equals(Object obj) {
	    return (obj instanceof ItemCostAdjustment);
	  }
	});
      // render the non return item details
      boolean bRenderedStart = false;
  
      // Each pass takes the first remaining adjustment and gathers every adjustment with the same
      // commerce item id and shipping group id. It then removes that group, so each pair is
      // rendered at most once. Example: adjustments for (ci1,sg1), (ci1,sg1), (ci1,sg2) and
      // (ci2,sg1) take three passes, the first handling two adjustments.
      while (workingAdjustments.size() > 0) {
	// get the first adjustment in the list and grab its commerce item id and shipping group id
	ItemCostAdjustment ica = (ItemCostAdjustment)workingAdjustments.get(0);
	// The search runs over the working list, which no longer holds the groups handled on earlier
	// passes.
	Collection adjustments = getReturnTools().findAdjustmentsForItem(workingAdjustments, ica.getCommerceItemId(), ica.getShippingGroupId());
	CommerceItem item = null;
	ShippingGroup shippingGroup = null;
  
	// If the search returns nothing, not even the adjustment it was keyed on, the loop stops
	// rather than retrying the same first element. The remaining adjustments are then not
	// rendered.
	if (adjustments != null && adjustments.size() > 0) {
	  // remove these adjustments from the main list of adjustments
	  workingAdjustments.removeAll(adjustments);
  
	  // render the line item adjustment if appropriate
	  if (isRenderLineItemAdjustments(adjustments)) {
	    // outputStart is rendered only when the first group passes the non-zero total check. If
	    // every group totals zero, the empty oparam is rendered instead of a bare start and end.
	    // It is rendered before the item lookup, so a group whose item is not found still leads to
	    // outputEnd rather than empty.
	    if (!bRenderedStart) {
	      // This is the first rendering of an item adjustment so we render the
	      // OUTPUT_START oparam first.
	      pRequest.serviceLocalParameter( OUTPUT_START, pRequest, pResponse );
	      // mark that we've rendered the start oparam
	      bRenderedStart = true;
	    }
	    try {
	      // The item is looked up in the originating order first. Only if it is missing there are
	      // the related replacement orders searched, in iteration order, and the first one holding
	      // the item wins.
	      item = pReturnRequest.getOriginatingOrder().getCommerceItem(ica.getCommerceItemId());
	    } catch (CommerceItemNotFoundException e) {
	      // the commerce item is not found, search the replacement orders
	      if (pReturnRequest.getRelatedReplacementOrders().size() > 0) {
		for (Iterator replacementOrderator = pReturnRequest.getRelatedReplacementOrders().iterator();
		     replacementOrderator.hasNext(); ) {
		  try {
		    Order replOrder = (Order)replacementOrderator.next();
		    item = replOrder.getCommerceItem(ica.getCommerceItemId());
		    if (item != null) {
		      // the commerce item was found
		      break;
		    }
		  } catch (CommerceItemNotFoundException e1) { // keep looking
		  } catch (InvalidParameterException e2) {
		    if(isLoggingError()){
		      logError(e2);
                    }
		  }
		}
	      }
	    } catch (InvalidParameterException e) {
	      // An invalid id is logged and the item stays null, which skips the returnDetail
	      // rendering for this group.
	      if(isLoggingError()){
		logError(e);
              }
	    }
	    try {
	      // The shipping group is searched the same way: the originating order first, then the
	      // replacement orders. Unlike the item, a shipping group that is not found does not stop
	      // rendering.
	      shippingGroup = pReturnRequest.getOriginatingOrder().getShippingGroup(ica.getShippingGroupId());
	    } catch (ShippingGroupNotFoundException e) {
	      // the shipping group is not found, search the replacement orders
	      if (pReturnRequest.getRelatedReplacementOrders().size() > 0) {
		for (Iterator replacementOrderator = pReturnRequest.getRelatedReplacementOrders().iterator();
		     replacementOrderator.hasNext(); ) {
		  try {
		    Order replOrder = (Order)replacementOrderator.next();
		    shippingGroup = replOrder.getShippingGroup(ica.getShippingGroupId());
		    if (shippingGroup != null) {
		      // the shipping group was found
		      break;
		    }
		  } catch (ShippingGroupNotFoundException e1) { // keep looking
		  } catch (InvalidParameterException e2) {
		    if(isLoggingError()){
		      logError(e2);
                    }
		  }
		}
	      }
	    } catch (InvalidParameterException e) {
	      if(isLoggingError()){
		logError(e);
              }
	    }
	    // The detail is rendered only when the commerce item was found. The shippingGroup
	    // parameter may be null at this point.
	    if (item != null) {
	      // The parameters must be set on the request before returnDetail is serviced, because the
	      // oparam reads them from there.
	      setOutputParamsForNonReturnItem(item, shippingGroup, adjustments, pRequest, pResponse);
	      // render the parameters.
	      pRequest.serviceLocalParameter( RETURN_DETAIL, pRequest, pResponse );
	    }
	  } // if renderLineItemAdjustments
	} else {
	  // no adjustments found for the item, stop processing
	  break;
	}
      } // while workingAdjustments
  
      // Exactly one of two outcomes appears: outputStart followed by outputEnd, or empty when no
      // group had a non-zero total.
      if (bRenderedStart) {
	// render the end oparam
	pRequest.serviceLocalParameter( OUTPUT_END, pRequest, pResponse );
      } else {
	// nothing was rendered so we will render the OUTPUT_EMPTY oparam
	pRequest.serviceLocalParameter( OUTPUT_EMPTY, pRequest, pResponse );
      }
    }
  } // renderNonReturnItemParams()

  //---------------------------------------------------------
  /**
   * Called by renderNonReturnItemParams().
   * Sets the parameters used in the rendering of a non returned commerce item.
   */
  protected void setOutputParamsForNonReturnItem(CommerceItem pCommerceItem, ShippingGroup pShippingGroup, Collection pItemCostAdjustments, DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {

        ReturnTools returnTools = getReturnTools();

        pRequest.setParameter(COMMERCEITEM, pCommerceItem);
        pRequest.setParameter(SHIPPINGGROUP, pShippingGroup);

        // Each total is computed on its own and set as returned, without the rounding that is
        // applied to totalAdjustment.
        double amount = returnTools.getTotalAmountAdjustments(pItemCostAdjustments);
        double tax = returnTools.getTotalTaxAdjustments(pItemCostAdjustments);
        double shipping = returnTools.getTotalShippingAdjustments(pItemCostAdjustments);
        double orderdiscount = returnTools.getTotalOrderDiscountAdjustments(pItemCostAdjustments);
        double manualadjustment = returnTools.getTotalManualAdjustmentAdjustments(pItemCostAdjustments);

        // quantityAdjusted is read from the first adjustment of the group only. The group is
        // non-empty because the caller checked its size before calling.
        pRequest.setParameter(ITEM_COST_ADJUSTMENTS, pItemCostAdjustments);
        pRequest.setParameter(TOTAL_AMOUNT_ADJUSTMENT, amount);
        pRequest.setParameter(TOTAL_ORDERDISCOUNT_ADJUSTMENT, orderdiscount);
        pRequest.setParameter(TOTAL_MANUALADJUSTMENT_ADJUSTMENT, manualadjustment);
        pRequest.setParameter(TOTAL_TAX_ADJUSTMENT, tax);
        pRequest.setParameter(TOTAL_SHIPPING_ADJUSTMENT, shipping);
        // this was already checked
        pRequest.setParameter(QUANTITY_ADJUSTED, ((ItemCostAdjustment)pItemCostAdjustments.iterator().next()).getQuantityAdjusted());
        // totalAdjustment leaves out tax and shipping. Example: an amount of 10.0, an order
        // discount of -2.5 and a manual adjustment of -1.0 give 6.5.
        pRequest.setParameter(TOTAL_ADJUSTMENT, getTotalLineItemAdjustments(pItemCostAdjustments));
  } // setOutputParamsForNonReturnItem


  //---------------------------------------------------------
  /**
   * Called by setOutputParamsForNonReturnItem() and isRenderLineItemAdjustments().
   * Returns the rounded sum of the amount, order discount and manual adjustments.
   */
  protected double getTotalLineItemAdjustments(Collection pItemCostAdjustments) {
    // Sums the amount, order discount and manual adjustment totals of the group.
    ReturnTools returnTools = getReturnTools();
    double amount = returnTools.getTotalAmountAdjustments(pItemCostAdjustments);
    double orderdiscount = returnTools.getTotalOrderDiscountAdjustments(pItemCostAdjustments);
    double manualadjustment = returnTools.getTotalManualAdjustmentAdjustments(pItemCostAdjustments);
    // The sum is rounded once, after adding. isRenderLineItemAdjustments compares this rounded
    // value with 0.0, so parts that cancel out, such as 5.0 and -5.0, keep the item from being
    // rendered. Tax and shipping adjustments alone never make an item render.
    return returnTools.getPricingTools().round(orderdiscount + manualadjustment + amount);
  }

  //---------------------------------------------------------
  /**
   * Called by renderNonReturnItemParams().
   * Returns true if we should render the return item details for the returned order item adjustments.
   */
  protected boolean isRenderLineItemAdjustments(Collection pItemCostAdjustments) {
    // Note that the following ignores the shipping & tax adjustments.
    // We are just trying to determine whether we should render the item or not.
    if (getTotalLineItemAdjustments(pItemCostAdjustments) != 0.0) {
      // We have some adjustment at the item level
      return true;
    } else {
      // don't render the adjustments
      return false;
    }
  }

  
} // class
