package atg.commerce.pricing.definition;

import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.Qualifier;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * This element computes an aggregate value (sum, product, etc) through the
 * aggregator manager of the qualifier service.
 */

public class AggregatorElem extends CompoundPricingModelExpression {
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/" +
    "AggregatorElem.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Monitor constants
  //-------------------------------------

  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "AggregatorElem";
  private static final String QUALIFIER_SERVICE_PATH = "/atg/commerce/pricing/QualifierService";

  //-------------------------------------
  // member variables
  //-------------------------------------

  /**
   * Which aggregate value to find.
   */

  private String mName;

  //-------------------------------------

  /**
   * Gets the AggregatorElem name
   *
   * @return a <code>String</code> representing the name
   */

  public String getName() {
    return mName;
  }

  //-------------------------------------

  /**
   * Sets the AggregatorElem name
   *
   * @param pName a <code>String</code> representing the name to set
   */

  public void setName(String pName) {
    mName = pName;
  }

  //-------------------------------------

  /**
   * the operation to perform on the values we aggregate.
   */

  private String mOperation;

  //-------------------------------------

  /**
   * Gets the AggregatorElem operation
   *
   * @return a <code>String</code> representing the operation
   */

  public String getOperation() {
    return mOperation;
  }

  //-------------------------------------

  /**
   * set the operation (eg, min, max, sum)
   *
   * @param pOperation a <code>String</code> representing the operation to set
   */

  public void setOperation(String pOperation) {
    mOperation = pOperation;
  }


  //-------------------------------------
  // constructors
  //-------------------------------------

  /**
   * Constructors a Aggregate pricing model expression.
   */

  public AggregatorElem() {
  }

  /**
   * Creates a AggregatorElem Element using data stored in the input parameters.
   *
   * @param pName contains the name value from the
   * &lt;findvalue&gt; tag.
   * @param pOperation   contains the operation value message from the
   * &lt;findvalue&gt; tag.
   */
  public AggregatorElem(String pName, String pOperation) {
    this.mName = pName;
    this.mOperation = pOperation;
  }

  //-------------------------------------
  // evaluate method
  //-------------------------------------

  /**
   * Passes the name, operation, the values aggregated so far and the current
   * item to the aggregator manager and returns its result.
   *
   * @param pNameResolver the name resolver
   * @param pApplicationLogging   the application logger
   * @param pObjectBindings    the array of objects
   * @return returns an <code>Object</code> value computed by the aggregator manager
   * @throws PricingException when an error occurs
   */

  public Object evaluate(NameResolver pNameResolver,
                         ApplicationLogging pApplicationLogging,
                         Map pObjectBindings)
    throws PricingException {

    // The monitor operation started here is ended in the finally block on every exit path,
    // including the exceptions thrown below, so start and end calls stay paired.
    String perfName = PERFORM_MONITOR_ELEM;
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);

    boolean perfCancelled = false;

    try {
      if ( pApplicationLogging.isLoggingDebug() )
        pApplicationLogging.logDebug("Evaluating: " + this);

      // qualifier service in "objectbindings" is used by findvalue
      //  element to obtain property value proxy.
      if (pObjectBindings == null)
        throw new PricingException(MessageFormat.format(
                Constants.NULL_PROPERTY, pObjectBindings, "object bindings"));
      // The qualifier service bound by the caller takes precedence; the Nucleus path is only tried
      // when the bindings hold none and a resolver was passed.
      Qualifier qualifierService = (Qualifier)pObjectBindings.get("qualifierService");
      if(qualifierService == null){
        if(pNameResolver!=null){
          // try resolving from nucleus
          qualifierService = (Qualifier)
                             pNameResolver.resolveName(QUALIFIER_SERVICE_PATH);
          // A resolver that cannot find the service is reported as a PricingException rather than
          // falling through to the aggregator call.
          if (qualifierService == null)
            throw new PricingException(MessageFormat.format(
                 Constants.NULL_PROPERTY, pObjectBindings, "qualifier service"));
        }
      }

      // use an empty attribute map if none is set
      Map<String, Object> attributes = getAttributeMap();
      // With no attribute map set, a one-entry map is used so the puts below have somewhere to go.
      if (attributes==null)
        attributes=new HashMap<String, Object>(1);

      // Look for "property" attribute.
      String propertyName=null;
      if (attributes.containsKey("property"))
        propertyName=(String)attributes.get("property");

      // If we have a property name look up the simple-property-proxy and insert
      // it into the attributes to be used by the aggregator.
      if (propertyName!=null){
         // The "property" entry holds a property name on the way in; here it is replaced by the
         // resolved value under the same key, so the aggregator sees the value, not the name.
         Object propertyValue =
              resolvePropertyValue(pNameResolver, pApplicationLogging,
                                   pObjectBindings, propertyName);
         attributes.put("property",propertyValue);
      }

      // the attributes set in the attribute-maps in the pricing
      // qualifier tag , maybe needed by the ensemble aggregators.
      // So we put it in a property of the aggregators.
      if(qualifierService!=null)
        attributes.put("qualifierCallingContext",qualifierService.getCallingContext());

      // Detect if we are evaluating for promotion validation
      if (pObjectBindings.containsKey("validatePromotion")) {
        // This flag is copied only when the caller set it, so its absence stays distinguishable
        // from a null value.
        attributes.put("validatePromotion", pObjectBindings.get("validatePromotion"));
      }

    // now put the filtered commerce item quantities map into the
    // attribute map. This structure is used by "all-like" aggregators
    // to ensure that the aggregator qualifies only the quantity of
    // each commerce item that has met the criteria of the pricing
    // model.
    if (pObjectBindings.containsKey("filteredCIQuantities")) {
       attributes.put("filteredCIQuantities",pObjectBindings.get("filteredCIQuantities"));
    }

    // These four entries are bound by the calling quantifier for the duration of one element.
    // AtLeastElem puts a long and a double, which box to the Long and Double cast here. A missing
    // entry arrives as null.
    Double aggValueSoFar = (Double)pObjectBindings.get("aggregatedValue");
    Long quantityMatched = (Long)pObjectBindings.get("quantityMatched");
    Double targetValue = (Double)pObjectBindings.get("targetValue");
    CommerceItem item =(CommerceItem) pObjectBindings.get("item");
    return (qualifierService.getAggregatorManager()).calculate(
      this.getName(), this.getOperation(),
      aggValueSoFar, quantityMatched, targetValue, item, attributes);
  }
  finally {
    // perfCancelled guards endOperation so it runs at most once per evaluation.
    try {
      if (!perfCancelled) {
        PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
        perfCancelled = true;
      }
    }
    catch (PerfStackMismatchException e) {
      // A mismatched monitor stack is only logged, so it never replaces the aggregator's result or
      // an exception already in flight.
      if (pApplicationLogging.isLoggingWarning())
        pApplicationLogging.logWarning(e);
    }
  }
 }
}
