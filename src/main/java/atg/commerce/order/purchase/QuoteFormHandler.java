/*
 * Form handler that moves an order through the quote life cycle: asking for a quote on the cart's
 * current order, asking again for a quoted order, and accepting, rejecting or completing a quote.
 * Each handle method follows the same frame. It turns away a concurrent duplicate through the
 * repeating-request monitor and joins or starts a transaction. It then validates, runs an
 * overridable pre hook, calls the matching worker method that runs an order manager pipeline, and
 * runs the post hook before redirecting. Form exceptions gathered along the way are checked
 * between steps, and finally blocks commit the transaction and release the monitor entry.
 */
package atg.commerce.order.purchase;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.states.StateDefinitions;
import atg.commerce.util.RepeatingRequestMonitor;
import atg.droplet.DropletFormException;
import atg.nucleus.naming.ParameterName;
import atg.service.pipeline.PipelineResult;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.transaction.Transaction;

public class QuoteFormHandler extends PurchaseProcessFormHandler {
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/QuoteFormHandler.java#2 $$Change: 885684 $";

	/**
	 * Parameter name "locale", resolved once when the class is loaded.
	 */
	static final ParameterName LOCALE_PARAM;

	static {
		LOCALE_PARAM = ParameterName.getParameterName("locale");
	}

	/**
	 * Message keys passed to formatUserMessage and reused as DropletFormException error codes. The
	 * handlers below pass the same strings as literals, so renaming a constant changes nothing
	 * they produce.
	 */
	public static final String MSG_ORDER_EMPTY = "orderEmpty";

	public static final String MSG_QUOTE_ERROR = "quoteError";

	public static final String MSG_QUOTE_ACCEPT_ERROR = "quoteAcceptError";

	public static final String MSG_QUOTE_REJECT_ERROR = "quoteRejectError";

	public static final String MSG_QUOTE_COMPLETE_ERROR = "quoteCompleteError";

	public static final String MSG_ORDER_ALREADY_SUBMITTED = "orderAlreadySubmitted";

	public static final String MSG_ORDER_NOT_CURRENT = "commitOrderNotCurrent";

	public static final String MSG_QUOTE_INVALID_ORDER_ID = "quoteInvalidOrderIdParameter";

	public static final String MSG_ERROR_LOAD_ORDER = "errorLoadingOrder";

	public static final String MSG_ERROR_UPDATE_ORDER = "errorUpdatingOrder";

	/**
	 * Id of the order the form acts on. For a quote request it is only compared with the cart's
	 * last and current orders. The other handlers load the order by this id. When it is null,
	 * accept, reject and complete change nothing and go to their success redirect, while requote
	 * records quoteInvalidOrderIdParameter.
	 */
	protected String mOrderId;

	public void setOrderId(String pOrderId) {
		mOrderId = pOrderId;
	}

	public String getOrderId() {
		return mOrderId;
	}

	/**
	 * Free text passed to the request, requote and reject pipelines; it starts as an empty string
	 * rather than null.
	 */
	protected String mNote = "";

	protected String mQuoteSuccessURL;

	protected String mQuoteErrorURL;

	protected String mRequoteSuccessURL;

	protected String mRequoteErrorURL;

	protected String mAcceptQuoteSuccessURL;

	protected String mAcceptQuoteErrorURL;

	protected String mRejectQuoteSuccessURL = null;

	protected String mRejectQuoteErrorURL = null;

	/**
	 * Values handed to the complete-quote pipeline. handleCompleteQuote and completeQuote cast
	 * this map to HashMap, so any map set here must be a HashMap.
	 */
	protected Map<String, String> mCompleteQuoteParameters;

	protected String mCompleteQuoteSuccessURL;

	protected String mCompleteQuoteErrorURL;

	public String getNote() {
		return mNote;
	}

	public void setNote(String pNote) {
		mNote = pNote;
	}

	public String getQuoteSuccessURL() {
		return mQuoteSuccessURL;
	}

	public void setQuoteSuccessURL(String pQuoteSuccessURL) {
		mQuoteSuccessURL = pQuoteSuccessURL;
	}

	public String getQuoteErrorURL() {
		return mQuoteErrorURL;
	}

	public void setQuoteErrorURL(String pQuoteErrorURL) {
		mQuoteErrorURL = pQuoteErrorURL;
	}

	public String getRequoteSuccessURL() {
		return mRequoteSuccessURL;
	}

	public void setRequoteSuccessURL(String pRequoteSuccessURL) {
		mRequoteSuccessURL = pRequoteSuccessURL;
	}

	public String getRequoteErrorURL() {
		return mRequoteErrorURL;
	}

	public void setRequoteErrorURL(String pRequoteErrorURL) {
		mRequoteErrorURL = pRequoteErrorURL;
	}

	public String getAcceptQuoteSuccessURL() {
		return mAcceptQuoteSuccessURL;
	}

	public void setAcceptQuoteSuccessURL(String pAcceptQuoteSuccessURL) {
		mAcceptQuoteSuccessURL = pAcceptQuoteSuccessURL;
	}

	public String getAcceptQuoteErrorURL() {
		return mAcceptQuoteErrorURL;
	}

	public void setAcceptQuoteErrorURL(String pAcceptQuoteErrorURL) {
		mAcceptQuoteErrorURL = pAcceptQuoteErrorURL;
	}

	public String getRejectQuoteSuccessURL() {
		return mRejectQuoteSuccessURL;
	}

	public void setRejectQuoteSuccessURL(String pRejectQuoteSuccessURL) {
		mRejectQuoteSuccessURL = pRejectQuoteSuccessURL;
	}

	public String getRejectQuoteErrorURL() {
		return mRejectQuoteErrorURL;
	}

	public void setRejectQuoteErrorURL(String pRejectQuoteErrorURL) {
		mRejectQuoteErrorURL = pRejectQuoteErrorURL;
	}

	public void setCompleteQuoteParameters(
			Map<String, String> pCompleteQuoteParameters) {
		mCompleteQuoteParameters = pCompleteQuoteParameters;
	}

	/**
	 * Creates an empty HashMap on first use, so form fields can bind into it without a prior set.
	 * postCompleteQuote nulls the field, so the next completion starts with a new map.
	 */
	public Map getCompleteQuoteParameters() {
		if (mCompleteQuoteParameters == null)
			mCompleteQuoteParameters = new HashMap<String, String>();
		return mCompleteQuoteParameters;
	}

	public String getCompleteQuoteSuccessURL() {
		return mCompleteQuoteSuccessURL;
	}

	public void setCompleteQuoteSuccessURL(String pCompleteQuoteSuccessURL) {
		mCompleteQuoteSuccessURL = pCompleteQuoteSuccessURL;
	}

	public String getCompleteQuoteErrorURL() {
		return mCompleteQuoteErrorURL;
	}

	public void setCompleteQuoteErrorURL(String pCompleteQuoteErrorURL) {
		mCompleteQuoteErrorURL = pCompleteQuoteErrorURL;
	}

	/**
	 * Hook run inside the order lock before the quote pipeline; an override can add form
	 * exceptions, and the check that follows then stops the request before the pipeline runs.
	 */
	public void preRequestQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
	}

	/**
	 * Requests a quote for the shopping cart's current order, which is taken from getOrder rather
	 * than loaded by id. The id, when given, is only checked against the cart's last and current
	 * orders. Returns false when a duplicate submission is turned away or when a redirect check
	 * ends the request.
	 */
	public boolean handleRequestQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
		String myHandleMethod = "QuoteFormHandler.handleRequestQuote";
		// A second submission while this one runs returns here, before the try, so its finally
		// block never removes the entry the running request still holds.
		if (rrm != null) {
			if (!rrm.isUniqueRequestEntry(myHandleMethod)) {
				return false;
			}
		}
		Transaction tr = null;
		try {
			// The finally block commits only when this call returned a transaction.
			tr = ensureTransaction();
			// The locale is filled in once so formatUserMessage can localize the messages built
			// below.
			if (getUserLocale() == null)
				setUserLocale(getUserLocale(pRequest, pResponse));
			// Errors already on the form, such as those from property binding, stop the handler
			// before any order work.
			if (!checkFormRedirect(null, getQuoteErrorURL(), pRequest,
					pResponse))
				return false;
			Order order = getOrder();
			// Locking the order object keeps two threads in this server from working on the same
			// order at once.
			synchronized (order) {
				Order lastOrder = getShoppingCart().getLast();
				String orderId = getOrderId();
				// An empty cart ends the request at once; with the error recorded, the redirect
				// goes to the quote error URL.
				if (getShoppingCart().isCurrentEmpty()) {
					String msg = formatUserMessage(
							"orderEmpty", pRequest, pResponse);
					addFormException(new DropletFormException(msg,
							"orderEmpty"));
					return checkFormRedirect(getQuoteSuccessURL(),
							getQuoteErrorURL(), pRequest, pResponse);
				}
				// requestQuote moves a quoted order into the cart's last slot, so an id equal to
				// the last order's means this quote was already requested, as with a resubmitted
				// page. An id matching neither the last nor the current order names some other
				// order. Both cases only record an error; the check after preRequestQuote ends the
				// request.
				if ((orderId != null) && (lastOrder != null) && orderId.equals(lastOrder.getId())) {
					String msg = formatUserMessage(
							"orderAlreadySubmitted", pRequest, pResponse);
					String propertyPath = generatePropertyPath("orderId");
					addFormException(new DropletFormException(msg, propertyPath,
							"orderAlreadySubmitted"));
				} else if ((orderId != null) && !orderId.equals(order.getId())) {
					String msg = formatUserMessage(
							"commitOrderNotCurrent", pRequest, pResponse);
					String propertyPath = generatePropertyPath("orderId");
					addFormException(new DropletFormException(msg, propertyPath,
							"commitOrderNotCurrent"));
				}
				preRequestQuote(pRequest, pResponse);
				if (!checkFormRedirect(null, getQuoteErrorURL(), pRequest,
						pResponse))
					return false;
				// Pipeline errors land on the form, and the next check turns them into the error
				// redirect, skipping postRequestQuote.
				requestQuote(order, getNote(), pRequest, pResponse);
				if (!checkFormRedirect(null, getQuoteErrorURL(), pRequest,
						pResponse))
					return false;
				postRequestQuote(pRequest, pResponse);
			}
			return checkFormRedirect(getQuoteSuccessURL(), getQuoteErrorURL(),
					pRequest, pResponse);
		} finally {
			if (tr != null)
				commitTransaction(tr);
			if (rrm != null) {
				rrm.removeRequestEntry(myHandleMethod);
			}
		}
	}

	/**
	 * Runs the order manager's quote pipeline on pOrder with the note. On a clean result the order
	 * becomes the cart's last order and the current slot is cleared, which is what the
	 * already-submitted check in handleRequestQuote later detects. On pipeline errors the cart is
	 * left as it was. Any exception is recorded on the form under quoteError instead of being
	 * thrown.
	 */
	public void requestQuote(Order pOrder, String pNote,
			DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		try {
			PipelineResult result = getOrderManager().requestQuote(pOrder,
					pNote, null);
			if (!result.hasErrors()) {
				if (getShoppingCart() != null) {
					getShoppingCart().setLast(pOrder);
					getShoppingCart().setCurrent(null);
				}
			} else {
				processPipelineErrors(result);
			}
		} catch (Exception exc) {
			processException(exc, "quoteError", pRequest, pResponse);
		}
	}

	/**
	 * Hook run after a quote pipeline that left no form errors, still inside the order lock and
	 * the transaction.
	 */
	public void postRequestQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
	}

	public void preRequestRequote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
	}

	/**
	 * Asks again for a quote on an order identified by id that is not in the cart. The order is
	 * loaded and must belong to the current profile. It must be neither the cart's current order
	 * nor one of its saved orders. A null id records quoteInvalidOrderIdParameter, and a
	 * CommerceException thrown while loading is reported as quoteError.
	 */
	public boolean handleRequestRequote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
		String myHandleMethod = "QuoteFormHandler.handleRequestRequote";
		if (rrm != null) {
			if (!rrm.isUniqueRequestEntry(myHandleMethod)) {
				return false;
			}
		}
		Transaction tr = null;
		try {
			tr = ensureTransaction();
			if (isLoggingDebug())
				logDebug("Entering handleRequestQuote");
			if (getUserLocale() == null)
				setUserLocale(getUserLocale(pRequest, pResponse));
			if (!checkFormRedirect(null, getRequoteErrorURL(), pRequest,
					pResponse))
				return false;
			try {
				String orderId = getOrderId();
				if (orderId != null) {
					if (isLoggingDebug()) {
						logDebug("load order ID:" + orderId);
					}
					Order order = getOrderManager().loadOrder(orderId);
					// The loaded order's profile id must equal the logged-in profile's repository
					// id, so a shopper cannot requote another shopper's order by posting its id.
					if (!getProfile().getRepositoryId().equals(order.getProfileId())) {
						String msg = formatUserMessage("errorLoadingOrder", pRequest, pResponse);
						addFormException(new DropletFormException(msg,
								"errorLoadingOrder"));
						return checkFormRedirect(null, getRequoteErrorURL(),
								pRequest, pResponse);
					}
					synchronized (order) {
						// The error is only recorded here; the check after preRequestRequote is
						// what keeps the pipeline from running.
						if (orderId.equals(getShoppingCart().getCurrent()
								.getId())
								|| getShoppingCart().isOrderIdInSavedOrders(
										orderId)) {
							String msg = formatUserMessage(
									"quoteInvalidOrderIdParameter", pRequest,
									pResponse);
							addFormException(new DropletFormException(msg,
									"quoteInvalidOrderIdParameter"));
						}
						preRequestRequote(pRequest, pResponse);
						if (!checkFormRedirect(null, getRequoteErrorURL(),
								pRequest, pResponse))
							return false;
						requestRequote(order, getNote(), pRequest, pResponse);
						if (!checkFormRedirect(null, getRequoteErrorURL(),
								pRequest, pResponse))
							return false;
						postRequestRequote(pRequest, pResponse);
					}
				} else {
					if (isLoggingDebug())
						logDebug("OrderId is null");
					String msg = formatUserMessage(
							"quoteInvalidOrderIdParameter", pRequest, pResponse);
					addFormException(new DropletFormException(msg,
							"quoteInvalidOrderIdParameter"));
				}
			} catch (CommerceException ce) {
				// A failed load becomes a quoteError form exception, so the checks that follow
				// send the request to the requote error URL.
				String msg = formatUserMessage(
						"quoteError", pRequest, pResponse);
				addFormException(new DropletFormException(msg,
						"quoteError"));
				if (!checkFormRedirect(null, getRequoteErrorURL(),
						pRequest, pResponse))
					return false;
			}
			return checkFormRedirect(getRequoteSuccessURL(),
					getRequoteErrorURL(), pRequest, pResponse);
		} finally {
			if (tr != null)
				commitTransaction(tr);
			if (rrm != null) {
				rrm.removeRequestEntry(myHandleMethod);
			}
		}
	}

	/**
	 * Reuses the order manager's requestQuote pipeline, but unlike requestQuote leaves the
	 * shopping cart untouched, because this order was loaded by id and checked not to be in the
	 * cart. Pipeline errors and thrown exceptions both end up as form errors.
	 */
	public void requestRequote(Order pOrder, String pNote,
			DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		try {
			PipelineResult result = getOrderManager().requestQuote(pOrder,
					pNote, null);
			processPipelineErrors(result);
		} catch (Exception exc) {
			processException(exc, "quoteError", pRequest, pResponse);
		}
	}

	public void postRequestRequote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
	}

	public void preAcceptQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
	}

	/**
	 * Accepts the quote on the order named by orderId. The order is loaded, checked for ownership
	 * by the current profile, and must be in the quoted state before the accept pipeline runs.
	 * Unlike the request handlers, an exception thrown inside is caught, reported as
	 * errorUpdatingOrder and sent to the accept error URL.
	 */
	public boolean handleAcceptQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
		String myHandleMethod = "QuoteFormHandler.handleAcceptQuote";
		if (rrm != null) {
			if (!rrm.isUniqueRequestEntry(myHandleMethod)) {
				return false;
			}
		}
		Transaction tr = null;
		try {
			tr = ensureTransaction();
			String orderId = getOrderId();
			if (orderId != null) {
				if (isLoggingDebug())
					logDebug((new StringBuilder()).append("current order Id:")
							.append(orderId).toString());
				// Errors already on the form stop the handler before the order is loaded.
				if (!checkFormRedirect(null, getAcceptQuoteErrorURL(),
						pRequest, pResponse))
					return false;
				Order order = null;
				try {
					order = getOrderManager().loadOrder(orderId);
				} catch (CommerceException e) {
					String msg = formatUserMessage("errorLoadingOrder", pRequest, pResponse);
					addFormException(new DropletFormException(msg,
							"errorLoadingOrder"));
					return checkFormRedirect(null, getAcceptQuoteErrorURL(),
							pRequest, pResponse);
				}
				// An ownership failure uses the same errorLoadingOrder message as a failed load,
				// so the page shows the same message for a foreign order id and for one that
				// cannot be loaded.
				if (!getProfile().getRepositoryId().equals(order.getProfileId())) {
					String msg = formatUserMessage("errorLoadingOrder", pRequest, pResponse);
					addFormException(new DropletFormException(msg,
							"errorLoadingOrder"));
					return checkFormRedirect(null, getAcceptQuoteErrorURL(),
							pRequest, pResponse);
				}
				synchronized (order) {
					preAcceptQuote(pRequest, pResponse);
					if (!checkFormRedirect(null, getAcceptQuoteErrorURL(),
							pRequest, pResponse))
						return false;
					// The order's state is compared with the numeric value ORDERSTATES maps to
					// "quoted"; an order in any other state is refused with quoteAcceptError and
					// never reaches the pipeline.
					if (order.getState() != StateDefinitions.ORDERSTATES
							.getStateValue("quoted")) {
						String msg = formatUserMessage("quoteAcceptError", pRequest, pResponse);
						addFormException(new DropletFormException(msg,
								"quoteAcceptError"));
						return checkFormRedirect(null, getAcceptQuoteErrorURL(),
								pRequest, pResponse);
					}
					acceptQuote(order, pRequest, pResponse);
					if (!checkFormRedirect(null, getAcceptQuoteErrorURL(),
							pRequest, pResponse))
						return false;
					postAcceptQuote(pRequest, pResponse);
				}
			}
			return checkFormRedirect(getAcceptQuoteSuccessURL(),
					getAcceptQuoteErrorURL(), pRequest, pResponse);
		} catch (Exception exc) {
			processException(exc, "errorUpdatingOrder", pRequest, pResponse);
			return checkFormRedirect(null, getAcceptQuoteErrorURL(), pRequest,
					pResponse);
		} finally {
			if (tr != null)
				commitTransaction(tr);

			if (rrm != null)
				rrm.removeRequestEntry(myHandleMethod);
		}
	}

	/**
	 * Runs the accept pipeline. processPipelineErrors records its errors on the form, and a thrown
	 * exception is recorded under quoteAcceptError, so the caller learns of a failure only through
	 * the form check it makes next.
	 */
	public void acceptQuote(Order pOrder, DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		try {
			PipelineResult result = getOrderManager().acceptQuote(pOrder, null);
			processPipelineErrors(result);
		} catch (Exception e) {
			processException(e, "quoteAcceptError", pRequest, pResponse);
		}
	}

	public void postAcceptQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
	}

	public void preRejectQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
	}

	/**
	 * Same frame as handleAcceptQuote, but with no state check: any order owned by the current
	 * profile is handed to rejectQuote together with the note. With a null orderId nothing is
	 * loaded and the success redirect is attempted.
	 */
	public boolean handleRejectQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
		String myHandleMethod = "QuoteFormHandler.handleRejectQuote";
		if (rrm != null) {
			if (!rrm.isUniqueRequestEntry(myHandleMethod)) {
				return false;
			}
		}
		Transaction tr = null;
		try {
			tr = ensureTransaction();
			String orderId = getOrderId();
			if (orderId != null) {
				if (isLoggingDebug())
					logDebug((new StringBuilder()).append("current order Id:")
							.append(orderId).toString());
				if (!checkFormRedirect(null, getRejectQuoteErrorURL(),
						pRequest, pResponse))
					return false;
				Order order = null;
				try {
					order = getOrderManager().loadOrder(orderId);
				} catch (CommerceException e) {
					String msg = formatUserMessage("errorLoadingOrder", pRequest, pResponse);
					addFormException(new DropletFormException(msg,
							"errorLoadingOrder"));
					return checkFormRedirect(null, getRejectQuoteErrorURL(),
							pRequest, pResponse);
				}
				if (!getProfile().getRepositoryId().equals(order.getProfileId())) {
					String msg = formatUserMessage("errorLoadingOrder", pRequest, pResponse);
					addFormException(new DropletFormException(msg,
							"errorLoadingOrder"));
					return checkFormRedirect(null, getRejectQuoteErrorURL(),
							pRequest, pResponse);
				}
				synchronized (order) {
					preRejectQuote(pRequest, pResponse);
					if (!checkFormRedirect(null, getRejectQuoteErrorURL(),
							pRequest, pResponse))
						return false;
					rejectQuote(order, getNote(), pRequest, pResponse);
					if (!checkFormRedirect(null, getRejectQuoteErrorURL(),
							pRequest, pResponse))
						return false;
					postRejectQuote(pRequest, pResponse);
				}
			}
			return checkFormRedirect(getRejectQuoteSuccessURL(),
					getRejectQuoteErrorURL(), pRequest, pResponse);
		} catch (Exception exc) {
			processException(exc, "errorUpdatingOrder", pRequest, pResponse);
			return checkFormRedirect(null, getRejectQuoteErrorURL(), pRequest,
					pResponse);
		} finally {
			if (tr != null)
				commitTransaction(tr);
			if (rrm != null) {
				rrm.removeRequestEntry(myHandleMethod);
			}
		}
	}

	/**
	 * Passes the note to the reject pipeline; pipeline errors are recorded through
	 * processPipelineErrors and a thrown exception under quoteRejectError.
	 */
	public void rejectQuote(Order pOrder, String pNote,
			DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		try {
			PipelineResult result = getOrderManager().rejectQuote(pOrder,
					pNote, null);
			processPipelineErrors(result);
		} catch (Exception exc) {
			processException(exc, "quoteRejectError", pRequest, pResponse);
		}
	}

	public void postRejectQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
	}

	public void preCompleteQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
	}

	/**
	 * Completes the quote on the order named by orderId, passing the parameter map bound from the
	 * form to the order manager. A load failure reports errorLoadingOrder. Unlike accept and
	 * reject, other exceptions are not caught here; they propagate after the finally block has
	 * committed and released the monitor entry.
	 */
	public boolean handleCompleteQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
		String myHandleMethod = "QuoteFormHandler.handleCompleteQuote";
		if (rrm != null) {
			if (!rrm.isUniqueRequestEntry(myHandleMethod)) {
				return false;
			}
		}
		Transaction tr = null;
		try {
			tr = ensureTransaction();
			if (getUserLocale() == null)
				setUserLocale(getUserLocale(pRequest, pResponse));
			if (!checkFormRedirect(null, getCompleteQuoteErrorURL(), pRequest,
					pResponse))
				return false;
			String orderId = getOrderId();
			if (orderId != null) {
				if (isLoggingDebug())
					logDebug((new StringBuilder()).append("current order Id:")
							.append(orderId).toString());
				// Fetching the map through the getter creates it empty if the form bound nothing
				// into it; the cast relies on it being a HashMap.
				HashMap<String, String> completeQuoteParameters = (HashMap) getCompleteQuoteParameters();
				if (!checkFormRedirect(null, getCompleteQuoteErrorURL(),
						pRequest, pResponse))
					return false;
				Order order = null;
				try {
					order = getOrderManager().loadOrder(orderId);
				} catch (CommerceException e) {
					String msg = formatUserMessage("errorLoadingOrder", pRequest, pResponse);
					addFormException(new DropletFormException(msg,
							"errorLoadingOrder"));
					return checkFormRedirect(null, getCompleteQuoteErrorURL(),
							pRequest, pResponse);
				}
				synchronized (order) {
					preCompleteQuote(pRequest, pResponse);
					if (!checkFormRedirect(null, getCompleteQuoteErrorURL(),
							pRequest, pResponse))
						return false;
					completeQuote(order, completeQuoteParameters, pRequest,
							pResponse);
					if (!checkFormRedirect(null, getCompleteQuoteErrorURL(),
							pRequest, pResponse))
						return false;
					postCompleteQuote(pRequest, pResponse);
				}
			}

			return checkFormRedirect(getCompleteQuoteSuccessURL(),
					getCompleteQuoteErrorURL(), pRequest, pResponse);
		} finally {
			if (tr != null)
				commitTransaction(tr);
			if (rrm != null) {
				rrm.removeRequestEntry(myHandleMethod);
			}
		}
	}

	/**
	 * Hands the order and the parameter map to the order manager's completeQuote pipeline; pMap
	 * must be a HashMap for the cast. Pipeline errors go to the form, and a thrown exception is
	 * recorded under quoteCompleteError.
	 */
	public void completeQuote(Order pOrder, Map pMap,
			DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		try {
			PipelineResult result = getOrderManager().completeQuote(pOrder,
					(HashMap) pMap);
			processPipelineErrors(result);
		} catch (Exception exc) {
			processException(exc, "quoteCompleteError", pRequest, pResponse);
		}
	}

	/**
	 * Clears the parameter map after a completion, so values bound for one order do not carry into
	 * the next request on this handler; an override that skips this call keeps the old values.
	 */
	public void postCompleteQuote(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		setCompleteQuoteParameters(null);
	}

}
