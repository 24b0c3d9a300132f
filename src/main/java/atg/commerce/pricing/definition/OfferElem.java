package atg.commerce.pricing.definition;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>OfferElem is a CompoundPricingModelExpression that represents a
 * discount following a qualifier</p>
 */
public class OfferElem extends CompoundPricingModelExpression {

	//----------------------------------------------------------------------------
	// CLASS VERSION
	//----------------------------------------------------------------------------
	/** Class version string. */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/OfferElem.java#2 $$Change: 890057 $";

	//----------------------------------------------------------------------------
	// CONSTANTS
	//----------------------------------------------------------------------------
	/** Performance monitor parameter name for this class. */
	private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";

	/** Performance monitor element name for this class. */
	private static final String PERFORM_MONITOR_ELEM = "OfferElem";

	// Name of what collection we should filter
	String mFilterCollectionName;

	/**
	 * @return Returns the Filter Collection Name.
	 */
	public String getFilterCollectionName() {
		return mFilterCollectionName;
	}
	/**
	 * @param pFilterCollectionName The Filter Collection Name to set.
	 */
	public void setFilterCollectionName(String pFilterCollectionName) {
		mFilterCollectionName = pFilterCollectionName;
	}

	// Name of property to filter on
	String mQuantityPropertyName = "quantity";
	/**
	 * @return Returns the mQuantityPropertyName.
	 */
	public String getQuantityPropertyName() {
	    return mQuantityPropertyName;
	}
	
	/**
	 * @param pQuantityPropertyName The Quantity property name.
	 */
	public void setQuantityPropertyName(String pQuantityPropertyName) {
	    mQuantityPropertyName = pQuantityPropertyName;
	}
	
	/**
	 * Evaluates each sub-element and collects the matching objects and
	 * discount structures they return.<p>
	 * 
	 * Returns the collected matching objects, a single MatchingObject holding
	 * the discounts, a sub-element's unrecognised result, or
	 * <code>Boolean.FALSE</code> when nothing matched.<p>
	 */
	@Override
	public Object evaluate(NameResolver pNameResolver,
			ApplicationLogging pApplicationLogging, Map pObjectBindings)
			throws PricingException {
		
		String perfName = OfferElem.PERFORM_MONITOR_ELEM;
	    
		PerformanceMonitor.startOperation(
				OfferElem.PERFORM_MONITOR_NAME, perfName);
	    
	    boolean perfCancelled = false;
		
		// only used if we're filtering		
		Object originalCollection = null;
		
		try
		{
		    if (pApplicationLogging.isLoggingDebug()) {
		        pApplicationLogging.logDebug("Evaluating: " + this);
		    }
		    
		    Object retObj = null;
		    
		    ArrayList matchingObjects = new ArrayList();
		    
	        // Collection of objects matched by the last sub-element - used for filtering
		    Collection matchingObjectsToFilter = null;
		    
		    // Only used when there are sub elements that don't match the filter 
		    // collection
		    MatchingObject discountHolder = null;
		    
		    // list we're going to filter
		    List filteredList = null;
		    
		    boolean canFilter = false;
		    
		    PricingModelExpression[] subElements = getSubElements();
		    
		    if (subElements != null)
		    {
		        // Filtering needs both names to be non-blank. This is only recorded here; the
		        // missing-attributes error is thrown later, and only if a sub-element returns a
		        // non-empty collection and another sub-element follows it.
		        if ((getFilterCollectionName() != null)
		        		&& !getFilterCollectionName().trim().equals(""))
		        {
		        	if ((getQuantityPropertyName() != null)
		        			&& !getQuantityPropertyName().trim().equals(""))
		        	{
		        		canFilter = true;
		        	}
		        }

			    // Index of discount structure - used to allow same discount to be
			    // applied twice.
			    int discountStructureIndex = 0;
			    		    
				// we iterate thru sub-elements and collect what each one returns;
				// an unrecognised result is returned right away.
		        for (PricingModelExpression exp : getSubElements()) 
				{
			        // process filtering in the case where the previous evaluation
			        // returned a non-empty collection of matching objects.
			        if ((matchingObjectsToFilter != null) 
			        		&& (matchingObjectsToFilter.size() > 0))
			        {
			        	// must have filter collection name and quantity property name
			        	// in order to be usefull so we check first
			        	if (!canFilter)
			        	{
					          // Checked at the start of the sub-element after one that returned a
					          // non-empty Collection, so a collection returned by the last
					          // sub-element is never filtered.
					          throw new PricingException(Constants.
					                  ERROR_MISSING_FILTERING_ATTRIBUTES);
			        	}
			        	
				        // If we haven't yet found the original collection in the binding,
				        // look it up.
				        if (originalCollection == null) 
				        {
				        	
				        	List originalList = null;
				        	
				            // Resolved once per evaluation; later filtering passes reuse
				            // filteredList.
				            originalCollection = resolveCollectionObject(pNameResolver, 
				                    pApplicationLogging, pObjectBindings, 
				                    getFilterCollectionName(),
				                    OfferElem.PERFORM_MONITOR_ELEM);
							
				            // both null check need to be made 
				            if (originalCollection == null)
				            {
				            	throw new PricingException(MessageFormat
					                    .format(Constants.ERROR_CANNOT_RESOLVE_FILTER_COLLECTION,
				            			new Object[] { getFilterCollectionName() }));
				            }
				            
				            originalList = convertToList(originalCollection, pApplicationLogging,
				            		OfferElem.PERFORM_MONITOR_ELEM);
				            
				            if (originalList == null)
				            {
				            	// A convertToList result of null fails the same way as an
				            	// unresolvable name.
				            	throw new PricingException(MessageFormat
					                    .format(Constants.ERROR_CANNOT_CONVERT_FILTER_COLLECTION,
				            			new Object[] { getFilterCollectionName() }));
				            }
				            
				            // make a copy of the list
				            filteredList = new ArrayList(originalList);
				            // put the list in the bindings so it can be further evaluated
				            // by subelements
				            pObjectBindings.put(getFilterCollectionName(), filteredList);
				        }
				        
				    	// filteredList is a shallow copy bound in place of the original
				    	// collection. Removals are seen by the following sub-elements but not by
				    	// originalList. The quantity updates in filterTargets, however, are
				    	// written to the item objects themselves, which originalList shares.
				    	filterTargets(filteredList, matchingObjectsToFilter, pApplicationLogging);
				    	
			            // reset the objects to filter
			            matchingObjectsToFilter = null;
			        }
			        
	                retObj = ((CompoundPricingModelExpression)exp).
	                	evaluate(pNameResolver, pApplicationLogging, pObjectBindings);

					// if null or boolean was returned then the predicate is not a SKU,
					// ORDER or ITEM Predicate (ie: a list of SKUs ) and is not being 
					// further filtered.
            		if ((retObj != null) 
            				&& !(retObj instanceof Boolean))
            		{
            			// For a Collection, only the first element is inspected for discounts, and
            			// only if it is a MatchingObject. discountStructureIndex keeps counting
            			// across all sub-elements, so no two assignments in one evaluation get the
            			// same index.
            			if (retObj instanceof Collection)
					    {
					    	// Sku Level Discount matched a collection of objects
					    	// maybe SKUs, LineItems etc.
					    	
                		    // Set Discount Index.
                    		Collection coll = (Collection)retObj;
                    		
                    		if (coll.size() > 0) 
                    		{                    			
                    			Object collObj = coll.iterator().next();
                    		
                    			// We're dealing with a MatchingObject so we need to set
                    			// Discount Index.
                    			if (collObj instanceof MatchingObject) 
                    			{
        					    	MatchingObject matchingObject = (MatchingObject)collObj;
        					    
        					    	if (matchingObject.getDiscounts() != null)
        					    	{
        						        for (Iterator it2 = matchingObject.getDiscounts().iterator();
        						        	it2.hasNext(); )
        						        {
                    		            DiscountStructure discount = (DiscountStructure)it2.next();
                    		        
                    		            discount.setDiscountIndex(discountStructureIndex++);
        						        }
        					    	}
                    			}
                    		}
                    		
                    		// Add the Collection of matching objects to the list
                    		// of matching objects.
                    		matchingObjects.addAll(coll);
                    		// recordMatchingObjects - used for filtering
                    		matchingObjectsToFilter = coll;
					    }
					    else if (retObj instanceof DiscountStructure)
					    {
						    // Inside discount
						    DiscountStructure discount = (DiscountStructure)retObj;
                		
						    // Set the index on this discount structure - this is
						    // An identifier used to differentiate discount structures
						    // so that the "once only" filtering can be done correctly
    		                discount.setDiscountIndex(discountStructureIndex++);
    		        	
						    // We need to set up a Matching Object to handle the
						    // discounts.
						    if (discountHolder == null) 
							{						    	
						        // A holder with no object and quantity 1 collects bare
						        // DiscountStructures. It is appended after all matches, or
						        // returned alone when there are none.
						        discountHolder = new MatchingObject(null, 1);
							}
							discountHolder.addDiscount(discount); 
					    }
					    else if (retObj instanceof MatchingObject)
					    {
						    // Order Level Discount matched matching object.
					    	
					    	// in case of order level filtering we need to build the
					    	// matching object(s) from the filteredList(containing the leftovers)
					    	
					    	// copy discounts
					    	if (filteredList != null)
					    	{
					    		// Taken only once filtering has run. Every leftover item in
					    		// filteredList gets its own MatchingObject sharing this one
					    		// discounts list. Each pass renumbers the same DiscountStructure
					    		// objects, so the indices left on them are those from the last
					    		// item's pass.
					    		List discounts = ((MatchingObject) retObj).getDiscounts();
					    		// loop through the filteredList to (re)create the matchingObject with the discount(s)
					    		for (Iterator itO = filteredList.iterator(); itO.hasNext(); )
					    		{
					    			MatchingObject matchingObj = null;
					    			
									long quantity = 1;
									
									Object item = itO.next();
					    			
									Object quantityObj = null;
						            try
									{
									  quantityObj = DynamicBeans.
									  	getSubPropertyValue(item, getQuantityPropertyName());
									} 
						            catch (PropertyNotFoundException pnfe)
									{
										// swallow the exception
									}
									
									// only set quantity if we can actually get the value
									// otherwise let's assume the quantity is one since we
									// can't determine the quantity
									if ((quantityObj != null) 
											&& (quantityObj instanceof Number))
									{
										// longValue truncates a fractional quantity, e.g. 2.7
										// becomes 2.
										quantity =
											((Number) quantityObj).longValue();
											matchingObj = new MatchingObject(item, quantity);
									}
									else
									{
										matchingObj = new MatchingObject(item, 1);
									}	    		            
					    			
							    	// Set the index on this discount structure - this is
							    	// an identifier used to differentiate discount structures
							    	// so that the "once only" filtering can be done correctly
					    			if (discounts != null)
							    	{
						            for (Iterator itP = discounts.iterator();
						            	itP.hasNext(); )
						            {
				    		            DiscountStructure discount = (DiscountStructure)itP.next();
						        
				    		            discount.setDiscountIndex(discountStructureIndex++);
						            }
					    			}
							    	
						    		matchingObj.setDiscounts(discounts);
						    		matchingObjects.add(matchingObj);
					    		}
					    	}
					    	else 
					    	{	    		
					    		matchingObjects.add(retObj);
					    	}
			            	
					    	// Only non-null is checked here, not non-blank as for canFilter, so a
					    	// blank name also stops the loop.
					    	if (getFilterCollectionName() != null)
					    	{
					    		// Stop after this matching object when a filter
					    		// collection is configured
						    	break;
					    	}
					    }
					    else
					    {
					    	// Any other result type ends evaluation at once, discarding the
					    	// matches and discounts gathered so far; the finally still restores
					    	// the bindings.
					    	return retObj;
					    }
            		}
		        }
		    }
		    	    
		    // if matchingObjects is not empty, it is either a collection of
		    // MatchingObject or SKU objects (both of which may or may not
		    // have discounts. Return it.
		    if (matchingObjects.size() > 0) 
		    {
    			if (discountHolder != null) 
				{						    	
    				matchingObjects.add(discountHolder);
				}
			    	
    			retObj = matchingObjects;
    		}
	        else 
	        {
	        	// this is the case when there is not MatchingObjects but there
	        	// is one or more DiscountStructure. Return them in a single object.
			    if (discountHolder != null) 
				{						    	
			    	retObj = discountHolder;
				}
	        	else
	        	{
			    	// Return a boolean false when there is nothing to return
			    	retObj = Boolean.FALSE;
	        	}
	        }

		    if (pApplicationLogging.isLoggingDebug()) {
		        pApplicationLogging.logDebug("Leaving <offer> with: " + retObj);
		    }
		    return retObj;
		}
		finally
		{
			// Set only once filtering resolved the collection, so the binding replaced here is the
			// filtered copy put there above.
			if (originalCollection != null)
			{
				// restore the original collection in the bindings
				pObjectBindings.put(getFilterCollectionName(), originalCollection);
			}
			
		    try 
		    {
		        if(!perfCancelled) {
		        	PerformanceMonitor.endOperation(OfferElem.PERFORM_MONITOR_NAME,
										perfName);
		            perfCancelled = true;
		        }
		    } 
		    catch (PerfStackMismatchException e) 
		    {
		        if(pApplicationLogging.isLoggingWarning()) {
		            pApplicationLogging.logWarning(e);
		        }
			}
		}
	}

	/**
	 * Update Collection pFilterList using pMatchingObjectsToFilter.
	 * 
	 * @param pFilterList	List - usually the one resolved by pCollectionName name
	 * @param pMatchingObjectsToFilter	Collection
	 * @param pLogger	logger used for debug output
	 * @throws PricingException 
	 */
	protected void filterTargets(List pFilterList,
			Collection pMatchingObjectsToFilter,
			ApplicationLogging pLogger) throws PricingException
	{
		// Mutates both pFilterList and the items' quantity property. For example, an item with
		// quantity 5 matched 2 is kept with quantity 3; one matched 5 is left with 0 and removed.
		if (pLogger.isLoggingDebug())
		{
			pLogger.logDebug("Entering filterTargets");
			pLogger.logDebug("pFilterList:" + pFilterList);
			pLogger.logDebug("pMatchingObjectsToFilter:" + pMatchingObjectsToFilter);
		}
		
		long quantity = 0;

		// Go through the list of matching objects and filter out any
        // target objects, changing the quantity of the matched target
        // and removing the matched target if it results in a quantity
        // less than 1.
        if ((pMatchingObjectsToFilter == null)
        		|| (pMatchingObjectsToFilter.size() == 0))
        {
        	return;
        }
		
        if ((pFilterList == null)
        		|| (pFilterList.size() == 0))
        {
        	return;
        }
        
        for (Iterator i = pMatchingObjectsToFilter.iterator();
        		i.hasNext(); )
        {
        	Object obj = i.next();
        	
        	if (!(obj instanceof MatchingObject))
        	{
        		// only MatchingObjects can be filtered
        		continue;
        	}
        	
    		MatchingObject aMatchObj = (MatchingObject)obj;
        	
        	Object item = aMatchObj.getMatchingObject();
        	
			if (pLogger.isLoggingDebug())
			{
				pLogger.logDebug("Processing item:" + item);
			}
			
			// Holders with no object, such as the discount holder, are skipped.
			if (item == null)
			{
				continue;
			}
			else if (aMatchObj.getQuantity() < 0) // matched all of the quantity
			{
				if (pLogger.isLoggingDebug())
				{
					pLogger.logDebug("All quantity match so filtering out the " +
							"entire item.");
				}
				pFilterList.remove(item);
				continue;
			}
			
			quantity = 0;
			Object quantityObj = null;
			
            try
			{
			  quantityObj = DynamicBeans.getSubPropertyValue(item, getQuantityPropertyName());
			} 
            catch (PropertyNotFoundException pnfe)
			{
				// swallow the exception
			}
			
			if ((quantityObj != null) 
					&& (quantityObj instanceof Number))
			{
				// Reduce the quantity of the target by the quantity matched
				quantity = ((Number) quantityObj).longValue();
				quantity -= aMatchObj.getQuantity();
			}
			else
			{
				if (pLogger.isLoggingDebug())
				{
					pLogger.logDebug("Couldn't get quantity so filtering out " +
							"the entire item.");
				}

				// Remove the current item - quantity stays 0, so the
				// check below also treats it as removed
				pFilterList.remove(item);
			}
			
			if (quantity < 1)
			{
				if (pLogger.isLoggingDebug())
				{
					pLogger.logDebug("New quantity is 0 so filtering out the " +
							"entire item.");
				}
				// List.remove(Object) removes the first element equal to item and does nothing
				// when it is already gone, so repeating an earlier removal is harmless.
				pFilterList.remove(item);
			}
			else
			{
				// Set the new quantity on the item.
				try 
                {
					if (pLogger.isLoggingDebug())
					{
						pLogger.logDebug("Updating quantity to " + quantity);
					}
                    // Writes a long value. A missing property here is fatal, unlike on read, where
                    // it leads to removing the item.
                    DynamicBeans.setSubPropertyValue(item,
													getQuantityPropertyName(),
													quantity);
                } 
                catch (PropertyNotFoundException propertyNotFoundException) 
                {
                    throw new PricingException(MessageFormat.format(
                            Constants.ERROR_CANNOT_UPDATE_PROPERTY, 
                            new Object[] {getQuantityPropertyName()}),
                            propertyNotFoundException);
                }
			}
        }
		
		if (pLogger.isLoggingDebug())
		{
			pLogger.logDebug("Leaving filterTargets");
			pLogger.logDebug("pFilterList:" + pFilterList);
		}
		
		return;
	}

}
