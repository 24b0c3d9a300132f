package atg.commerce.pricing.definition;

import atg.commerce.pricing.AggregatorInfo;
import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class holds the functionality behind the AtMost pricing DSL expression
 */
public class AtMostElem
  extends QuantifierExpression
{
  //-------------------------------------
  // Member variables
  //-------------------------------------
  
  /** Class version string **/
  public static final String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/AtMostElem.java#2 $$Change: 890057 $";

  private static final String PERFORM_MONITOR_NAME =
    "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM =
    "AtMostElem";


  //-------------------------------------
  /**
   * Determines whether the AtMost condition is satisfied within the pricing model.
   * 
   * @param pNameResolver The name resolver to use.  Can't be null.
   * @param pApplicationLogging The logger to use.
   * @param pObjectBindings The objects that the collection name resolves to.  May be empty, but can't be null.
   *
   * @return Boolean indicating whether or not the evaluation was successful
   * @throws PricingException if any errors occurred.
   */
  @Override
  @SuppressWarnings(value = {"unchecked"})
  public Object evaluate( NameResolver pNameResolver,
                          ApplicationLogging pApplicationLogging,
                          Map pObjectBindings )
    throws PricingException
  {
    // Check if the evaluation is being done for validation purpose
    // and return true.
    if( pObjectBindings.containsKey( "validatePromotion" ) )
    {
      // Validation mode returns before the performance monitor is started, so no matching
      // endOperation is needed on this path.
      if( pApplicationLogging.isLoggingDebug() )
      {
        pApplicationLogging.logDebug( this + " called in validation mode so returning true." );
      }

      return Boolean.TRUE;
    }

    String perfName = PERFORM_MONITOR_ELEM;
    // Every path after this point ends the operation in the finally block below, so any new return
    // must stay inside the try.
    PerformanceMonitor.startOperation( PERFORM_MONITOR_NAME, perfName );
    boolean perfCancelled = false;

    List collectionList = null;
    try
    {
      if ( pApplicationLogging.isLoggingDebug() )
      {
        pApplicationLogging.logDebug( "Evaluating: " + this );
      }
    
      // resolve the name of the collection
      collectionList = resolveCollectionList( pNameResolver,
                                              pApplicationLogging,
                                              pObjectBindings, 
                                              this.getClass()
                                                    .getSimpleName(),
                                              getCollectionName(),
                                              getElementName(),
                                              null, null);
    
      // A collection that cannot be resolved fails the condition rather than counting as zero
      // matches.
      if ( collectionList == null )
      {
        if ( pApplicationLogging.isLoggingDebug() )
        {
          pApplicationLogging.logDebug( "Failed to determine collection over which to iterate." );
          pApplicationLogging.logDebug( "Leaving AtMostElem with Boolean.FALSE" );
        }
        return Boolean.FALSE;
      }
    
      // get the expression that needs to be evaluated
      CompoundPricingModelExpression expression = null;
      // Only the first sub-element is evaluated. With none, every element of the collection counts
      // as matching.
      if ( getSubElements().length > 0 )
      {
        expression = (CompoundPricingModelExpression) getSubElements()[0];
      }
    
      // iterate over all items in the collection
      Iterator collectionIterator = collectionList.iterator();
    
      long quantityMatched = 0;
      double aggregatedValue = 0;
    
      while ( collectionIterator.hasNext() )
      {
        // get the item to evaluate against the expressions
        Object element = collectionIterator.next();
      
        if ( pApplicationLogging.isLoggingDebug() )
        {
          pApplicationLogging.logDebug( "Processing element: " + element );
        }
      
        // The element binding is removed in the finally block even if the expression throws, so it
        // never carries into later evaluations or the caller's map.
        pObjectBindings.put( getElementName(), element );
    
        // NOTE - WE HAVE TO USE THE WRAPPER CLASS HERE NOT THE PRIMITIVE
        // The default for this is true - helpful for when the expression
        // associated with the AtMost does not have an expression
        Boolean matching = Boolean.TRUE;
    
        try
        {
          // evaluate the expression against the item
          if ( expression != null )
          {
            matching = (Boolean) expression.evaluate( pNameResolver,
                                                      pApplicationLogging,
                                                      pObjectBindings );
          }
        }
        finally
        {
          pObjectBindings.remove( getElementName() );
        }
        
        if ( matching.booleanValue() )
        {
          try
          {
            // These four bindings are the aggregator's input: the running totals, the limit and
            // the current item. They are removed afterwards so they exist only during this call.
            pObjectBindings.put( "quantityMatched", Long.valueOf( quantityMatched ) );
            pObjectBindings.put( "aggregatedValue", Double.valueOf( aggregatedValue ) );
            pObjectBindings.put( "targetValue", Double.valueOf( getNumber() ) );
            pObjectBindings.put( "item", element );
    
            AggregatorInfo aggInfo = (AggregatorInfo) getAggregator().evaluate( pNameResolver, pApplicationLogging, pObjectBindings );
    
            // The aggregator returns the new running totals, which replace the local values rather
            // than being added to them.
            quantityMatched = aggInfo.getQuantityMatched();
            aggregatedValue = aggInfo.getAggregatedValue();
          }
          finally
          {
            pObjectBindings.remove( "quantityMatched" );
            pObjectBindings.remove( "aggregatedValue" );
            pObjectBindings.remove( "targetValue" );
            pObjectBindings.remove( "item" );
          }
        }
    
        // The test is strictly greater: with a limit of 3, a total of 3 keeps iterating and 4
        // stops. Elements that do not match leave the totals unchanged.
        if ( aggregatedValue > getNumber() )
        { 
          break; // no point continuing
        }
      }
    
      // An empty collection leaves the total at 0, so the result is TRUE whenever the limit is not
      // negative.
      if ( aggregatedValue <= getNumber() )
      {
        if ( pApplicationLogging.isLoggingDebug() )
        {
          pApplicationLogging.logDebug( "Leaving AtMostElem with Boolean.TRUE" );
        }
        return Boolean.TRUE;
      }
      else
      {
        if ( pApplicationLogging.isLoggingDebug() )
        {
          pApplicationLogging.logDebug( "Aggregated value too much. Got " +
                                         aggregatedValue +
                                         " / " +
                                         getNumber() );
          pApplicationLogging.logDebug( "Leaving AtMostElem with Boolean.FALSE" );
        }
        
        return Boolean.FALSE;
      }    
    }
    finally
    {
      // force end of perf monitor collection
      try
      {
        // The flag limits endOperation to one call. A stack mismatch is only logged, so it cannot
        // replace the returned value or a thrown exception.
        if (!perfCancelled) { 
          PerformanceMonitor.endOperation( PERFORM_MONITOR_NAME, perfName );
          perfCancelled = true;
        }
      }
      catch(PerfStackMismatchException psme) {
        if( pApplicationLogging.isLoggingWarning() )
          pApplicationLogging.logWarning(psme);
      }
    }
  }
}
