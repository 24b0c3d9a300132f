package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Map;

//--------------------------------------------------------------------------------

/**
 * This is the canonical qualifier element for the parse tree of the object model representing a pricing model.
 * Java Beans mirroring this structure can be defined in a configuration file.
 *
 */

public class QualifierElem extends CompoundPricingModelExpression {

  //--------------------
  /** Class CLASS_VERSION info */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/QualifierElem.java#2 $$Change: 890057 $"; //$NON-NLS-1$

  //-------------------------------------
  // Helper members
  //-------------------------------------
  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation"; //$NON-NLS-1$
  private static final String PERFORM_MONITOR_ELEM = "QualifierElem"; //$NON-NLS-1$


  //-------------------------------------
  // ------------ Methods -------------
  //-------------------------------------

  //---------------------
  /**
   * Evaluate the first child expression and return its result. If there is no child, the
   * qualifier is considered satisfied.
   *
   * @param pNameResolver a name resolver
   * @param pAppLog the application logging object
   * @param pObjectBindings All of the objects and any add'l info that may be needed to evaluate
   *
   * @return the result of the first child expression, or <code>Boolean.TRUE</code> if there is none
   *
   * @exception PricingException if an error occurs while evaluating
   */

  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pAppLog, Map pObjectBindings)
      throws PricingException
  {
    // Only the first subelement is ever evaluated. Any later subelements are ignored.
    String perfName = PERFORM_MONITOR_ELEM;

    PerformanceMonitor.startOperation (PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      // pAppLog is dereferenced before any evaluation, so it must not be null.
      if (pAppLog.isLoggingDebug()) {
          pAppLog.logDebug("Evaluating: " + this); //$NON-NLS-1$
      }
      // A null array, an empty array and a null first element all count as satisfied and return
      // Boolean.TRUE without evaluating anything.
      if (getSubElements() == null ||
          getSubElements().length == 0 ||
          getSubElements()[0] == null) {
        // if there are no subelements then assume true!
        if (pAppLog.isLoggingDebug()) {
            pAppLog.logDebug("Leaving QualifierElem with Boolean.TRUE"); //$NON-NLS-1$
        }
        return Boolean.TRUE;
      } else if (!(getSubElements()[0] instanceof  CompoundPricingModelExpression)) {
        // A first child of any other type fails the evaluation instead of being skipped.
        throw new PricingException(MessageFormat
                .format(Constants.BAD_CHILD_EXPRESSION, "QualfierElem",
                        "CompoundPricingModelExpression"));
      } else {
        // The child's result is returned unchanged. This method does not require it to be a
        // Boolean.
        Object retobj = ((CompoundPricingModelExpression)getSubElements()[0])
                             .evaluate(pNameResolver, pAppLog, pObjectBindings);
        if (pAppLog.isLoggingDebug()) {
          pAppLog.logDebug("Leaving QualifierElem with: " + retobj); //$NON-NLS-1$
        }
        return retobj;
      }
    } finally {
      // This runs on every return and on every exception. A stack mismatch is only logged as a
      // warning, so it never replaces the result or a PricingException.
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation (PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException pe) {
        if (pAppLog.isLoggingWarning()) {
            pAppLog.logWarning(pe);
        }
      }
    }
  }
}
