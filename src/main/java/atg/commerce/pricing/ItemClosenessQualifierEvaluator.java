package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>The ItemClosenessQualifierEvaluator evaluates the closeness qualifiers
 * on a pricing model and records each qualifying closeness qualifier on the
 * price infos of the qualifying items.
 *
 * @see ClosenessQualifierEvaluator
 */
public class ItemClosenessQualifierEvaluator extends ClosenessQualifierEvaluator {

	/** Class version string */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/ItemClosenessQualifierEvaluator.java#2 $$Change: 890057 $";

	/** PerformanceMonitor name */
	private static final String PERFORM_MONITOR_NAME = "ItemClosenessQualifierEvaluator";

	//-------------------------------------
	// Deprecated Methods
	//-------------------------------------

	@Deprecated
	public void evaluateClosenessQualifier(List pPriceInfos, List pItems, RepositoryItem pPricingModel,
										   RepositoryItem pProfile, Locale pLocale, Order pOrder,
										   Map pExtraParameters) throws PricingException
	{
		// Adapts the list-based signature. Items are wrapped with their price infos, and a context
		// is built with null as the final argument before delegating.
		Qualifier qualifier = getQualifierService();
		List wrappedItems = qualifier.wrapCommerceItems(pItems, pPriceInfos);
		PricingContext pPricingContext = qualifier.getPricingTools().getPricingContextFactory().
				createPricingContext(wrappedItems, pPricingModel, pProfile, pLocale, pOrder, null);

		this.evaluateClosenessQualifier(pPricingContext, pExtraParameters);
	}

	//-------------------------------------------------------------------------------
	// Implemented Methods
	//-------------------------------------------------------------------------------

	public void evaluateClosenessQualifier(PricingContext pPricingContext,
	                                       Map pExtraParameters)
	throws PricingException
	{
		checkForNullParameters(pPricingContext, pPricingContext.getPricingModel(), pPricingContext.getItems(),
							   "nullItem");

		if (isLoggingDebug())
		{
			logDebug("Evaluating closenessQualifiers in PricingModel: " + pPricingContext.getPricingModel() +
					 ", for Items: " + pPricingContext.getItems() +
					 ", in Order: " + pPricingContext.getOrder());
		}
		// This return comes before startOperation, so no endOperation is owed on this path.
		if (!isUpsellable(pPricingContext.getPricingModel()))
		{
			return;
		}
		String perfName = "evaluateItemClosenessQualifier";
		// Begin timing this operation.
		PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME,
										  perfName);

		boolean perfCancelled = false;
		try
		{

		Iterator qualifierIter;
		// Read before the context's model is overwritten below. When there is at least one
		// qualifier, the context holds the last one evaluated on return, not the original model.
		Collection closenessQualifiers = (Collection)pPricingContext.getPricingModel().
				getPropertyValue(getPricingModelProperties().getClosenessQualifiers());
		RepositoryItem pPricingModel = pPricingContext.getPricingModel();
		RepositoryItem closenessQualifier = null;
		RepositoryItem qualifiedClosenessQualifier = null;

		boolean qualified = false;
		boolean thisQualified;

		// A null map is replaced with a local one so the put and remove calls work. The caller
		// does not see its contents.
		if (pExtraParameters == null)
		{
			pExtraParameters = new HashMap(1);
		}

		// Lets qualifier evaluation reach the original model while the context holds a closeness
		// qualifier. It is removed once the evaluation is finished.
		pExtraParameters.put("pricingModel",
							 pPricingModel);

		try
		{
		switch (closenessQualifiers.size())
		{
			//No closenessQualifiers, nothing to do
		case 0:
			break;

			//Only one closenessQualifier
		case 1:
			Object[] qualifiers = closenessQualifiers.toArray();
			closenessQualifier = (RepositoryItem)qualifiers[0];
			pPricingContext.setPricingModel(closenessQualifier);
			qualified = evaluateQualifier(pPricingContext,
										  pExtraParameters);
			if (qualified)
			{
				qualifiedClosenessQualifier = closenessQualifier;
			}
			break;

			//Multiple Closeness qualifiers, order them, using the promotion
			// comparator, then run them in order until one with a lower
			// priority than the first qualifying one is reached.
		default:
			//create a new list and run the comparator
			LinkedList sortedQualifiers = new LinkedList(closenessQualifiers);
			Collections.sort(sortedQualifiers,
							 getPricingModelComparator());

			for (qualifierIter = sortedQualifiers.iterator(); qualifierIter.hasNext();)
			{
				// After the first match, qualifiers of equal rank are still evaluated and recorded
				// on price infos, but they never replace it. For example, with ranks 1, 1, 2, if
				// the first qualifies the second is evaluated and the third is not.
				closenessQualifier = (RepositoryItem)qualifierIter.next();

                // If we already have a qualifying result, and the remaining
                // promos have a different priority than that, don't evaluate
                // them.
    			if (qualified &&
    				(getPricingModelComparator().compare(closenessQualifier,
    						qualifiedClosenessQualifier) != 0))
    			{
    				break;
    			}

				//run the qualifier
				pPricingContext.setPricingModel(closenessQualifier);
				thisQualified = this.evaluateQualifier(pPricingContext,
													   pExtraParameters);

				if (!qualified && thisQualified)
				{
					qualified = true;
					qualifiedClosenessQualifier = closenessQualifier;
				}
			}
		}
		}
		finally
		{
			pExtraParameters.remove("pricingModel");
		}

		// The analysis gets the original model. The qualifier passed is null when none qualified.
		if (pExtraParameters.containsKey("generatePromotionAnalysis"))
		{
			buildPromotionAnalysisInformation(pPricingModel,
											  qualifiedClosenessQualifier,
											  pExtraParameters);
		}



		}
		finally
		{
		// Cancel PerfMonitor
		try
		{
			if (!perfCancelled)
			{
				PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME,
												perfName);
				perfCancelled = true;
			}
		}
		catch (PerfStackMismatchException perfExc)
		{
			if (isLoggingWarning())
			{
				logWarning(perfExc);
			}
		}
		}
	}

	/**
	 * Evaluates one specific pricing model, returning true if it qualified, false otherwise
	 * @param pPricingContext  The pricing context that will get evaluated against the qualifier.
	 * @param pExtraParameters  A map of extra parameters
	 * @return Returns true if it qualified, false otherwise
	 * @throws PricingException  If there is a problem evaluating the qualifiers.
	 */
	private boolean evaluateQualifier(PricingContext pPricingContext,
	                                  Map pExtraParameters) throws PricingException
	{
		// Returns true only if at least one item qualified. Each qualifying item's price quote
		// gets this qualifier recorded. Items must be FilteredCommerceItem, or the cast throws
		// ClassCastException.
		Collection qualifyingItems;
		Iterator qualifyingItemIterator;

		QualifiedItem qi;
		FilteredCommerceItem item;

		AmountInfo priceInfo;

		boolean qualified = false;

		try
		{
			// The flag is scoped to this lookup only. The finally block removes it even when
			// findQualifyingItems throws.
			pExtraParameters.put("closenessQualifierEvaluation",
								 true);
			qualifyingItems = getQualifierService().findQualifyingItems(pPricingContext,
					pExtraParameters);

			if (qualifyingItems == null || qualifyingItems.size() == 0)
			{
				//didnt qualify
				if (isLoggingDebug())
				{
					logDebug("Did not qualify under closnessQualifier:" + pPricingContext.getPricingModel());
				}
			}
			else
			{
				//qualified
				if (isLoggingDebug())
				{
					logDebug("Qualified under closenessQualifier: "+pPricingContext.getPricingModel());
				}

				//for each qualifying item, add the closeness qualifier to its price info
				for (qualifyingItemIterator = qualifyingItems.iterator();
						qualifyingItemIterator.hasNext(); )
				{
					qualified = true;
					qi = (QualifiedItem)qualifyingItemIterator.next();
					item = (FilteredCommerceItem)qi.getItem();
					priceInfo = item.getPriceQuote();
					addClosenessQualifierToPriceInfo(priceInfo,
													 pPricingContext.getPricingModel());
				}
			}
		}
		finally
		{
			pExtraParameters.remove("closenessQualifierEvaluation");
		}
		return qualified;
	}
}
