/*
 * Builds a DiscountDetail from the element's name and attribute map. Each sub-element is then
 * evaluated in order, and every result that is neither null nor FALSE is stored as a numbered
 * attribute. The finished detail is always returned, never FALSE. DiscountStructureElem recognises
 * a DiscountDetail result and attaches it to its DiscountStructure with addDiscountDetail.
 * Evaluation is timed with the same start and end monitor pattern as the other PMDL elements.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Map;

public class DiscountDetailElem 
  extends CompoundPricingModelExpression
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/DiscountDetailElem.java#2 $$Change: 890057 $";

  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "DiscountDetailElem";
  
  //-------------------------------
  private String mName;
  
  /**
    * Returns the discount detail name.
    */
  public String getName() { 
    return mName;
  }

  /**
    * Sets the discount detail name.
    * @param pName The discount detail name.
    */
  public void setName(String pName) {
    mName = pName;
  }
  
  //-------------------------------------
  public Object evaluate(NameResolver pNameResolver,
                         ApplicationLogging pApplicationLogging,
                         Map pObjectBindings)
    throws atg.commerce.pricing.PricingException
  {

    String perfName = PERFORM_MONITOR_ELEM;
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {
      DiscountDetail discountDetail = null;
      
      if(pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Evaluating: " + this);
      
      //create the Discount Detail object
      discountDetail = new DiscountDetail();
      discountDetail.setName(getName());
      // The detail takes this element's attribute map directly. addAttribute later writes
      // sub-element results into that same map object, or into a new HashMap if the map is null.
      discountDetail.setAttributes(getAttributeMap());

      //now process all the other objects that make up this discount detail
      Object retObject = null;
      // The counter starts at 1 and advances only when a result is stored, so the keys stay
      // consecutive. For example, results "x", FALSE and 5 are stored as prefix+"1"="x" and
      // prefix+"2"=5.
      int index = 1;
      if(getSubElements() != null) {
        for(PricingModelExpression pexpr : getSubElements()) {
          CompoundPricingModelExpression expr = 
              (CompoundPricingModelExpression)pexpr;
          retObject = 
              expr.evaluate(pNameResolver, 
                            pApplicationLogging, 
                            pObjectBindings);

          //add to detail structure as long as the object is not null or false
          if(retObject != null &&
              !(retObject instanceof Boolean && 
                (Boolean)retObject == Boolean.FALSE)) {
            // Results equal to Boolean.FALSE are skipped. The check uses a reference comparison,
            // so a false condition adds nothing to the detail.
            discountDetail.addAttribute(Constants.DISCOUNT_SUBELEMENT + index++,
                                        retObject);
          }
        }   
      }

      if(pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Leaving DiscountDetailElem with: " + 
                                     discountDetail);

      // The detail is returned even when every sub-element was skipped, holding just its name and
      // attributes.
      return discountDetail;
    }
    finally {
      try {
        if(!perfCancelled) {
          // The operation is ended in finally so that it is also closed when a sub-element throws
          // a PricingException. A mismatch is logged as a warning only.
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch(PerfStackMismatchException e) {
        if(pApplicationLogging.isLoggingWarning()) {
          pApplicationLogging.logWarning(e);
        }
      }
    }
  } // evaluate
  
} // class DiscountDetailElem
