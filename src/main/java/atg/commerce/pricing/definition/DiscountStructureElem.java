package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Builds a DiscountStructure from this element's properties and sub-elements, then evaluates the
 * target last and attaches the structure to each matching object the target returns.
 */
public class DiscountStructureElem 
  extends CompoundPricingModelExpression
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/DiscountStructureElem.java#2 $$Change: 890057 $";

  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "DiscountStructureElem";
  
  //-------------------------------
  private TargetElem mTarget;
  
  /**
    * Returns the Target element.
    */
  public TargetElem getTarget() { 
    return mTarget;
  }

  /**
    * Sets the Target element.
    * @param pTarget TargetElem.
    */
  public void setTarget(TargetElem pTarget) {
    mTarget = pTarget;
  }
  
  //-------------------------------
  private String mCalculatorType;
  
  /**
    * Returns the Calculator type.
    */
  public String getCalculatorType() { 
    return mCalculatorType;
  }

  /**
    * Sets the Calculator type.
    * @param pCalculatorType The Calculator type.
    */
  public void setCalculatorType(String pCalculatorType) {
    mCalculatorType = pCalculatorType;
  }
  
  //-------------------------------
  private String mDiscountType;
  
  /**
    * Returns the Discount type.
    */
  public String getDiscountType() { 
    return mDiscountType;
  }

  /**
    * Sets the Discount type.
    * @param pDiscountType The Discount type.
    */
  public void setDiscountType(String pDiscountType) {
    mDiscountType = pDiscountType;
  }
  
  //-------------------------------
  private String mAdjuster;
  
  /**
    * Returns the adjuster.
    */
  public String getAdjuster() { 
    return mAdjuster;
  }

  /**
    * Sets the adjuster.
    * @param pAdjuster The adjuster.
    */
  public void setAdjuster(String pAdjuster) {
    mAdjuster = pAdjuster;
  }
  
  // ---------------------------------
  /**
    * property: processZeroTargets
    */
  protected String mProcessZeroTargets;

  /**
    * Gets the string containing process zero targets flag.
    */
  public String getProcessZeroTargets() {
    return mProcessZeroTargets;
  }

  /**
    * Sets the string containing process zero targets flag.
    */
  public void setProcessZeroTargets(String pProcessZeroTargets) {
    mProcessZeroTargets = pProcessZeroTargets;
  }

  /**
    * property: processZeroTargetsFlag
    */
  protected Boolean mProcessZeroTargetsFlag = null;

  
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
      Object retObj = null;
      List retList = null;
      
      if(pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Evaluating: " + this);
      
      //create the Discount Structure object
      DiscountStructure discountStructure = 
        new DiscountStructure(getCalculatorType());
      discountStructure.setDiscountType(getDiscountType());
      
      //convert the Adjuster to a numeric if necessary
      if(getAdjuster() != null) {
        Double adjuster = null;
        try {
          // Any text that Double.parseDouble accepts is allowed, for example "10" becomes 10.0 and
          // "0.5" becomes 0.5. Unparsable text becomes a PricingException that carries the
          // NumberFormatException.
          adjuster = Double.parseDouble(getAdjuster());
        }
        catch(NumberFormatException nfe) {
          //the adjuster was invalid
          throw new PricingException( 
                        Constants.ERROR_INVALID_ADJUSTER, nfe);
        }
        discountStructure.setAdjuster(adjuster);
      }
      
      // Numbered attributes from the sub-elements below are added into this same map through
      // addAttribute.
      discountStructure.setAttributes(getAttributeMap());
      
      //now process all the other objects that make up this discount
      //note that if any of the objects return false as the evaluation
      //result then this discount structure evaluates to false also.
      MatchingObject matchObj = null;
      Object aMatchObject = null;
      // Numbering starts at 1 and counts only results that are neither a DiscountDetail nor a
      // Boolean. Details go into the detail list instead, and TRUE and null are dropped.
      int index = 1;
      if(getSubElements() != null) {
        for(PricingModelExpression pexpr : getSubElements()) {
          CompoundPricingModelExpression expr = 
              (CompoundPricingModelExpression)pexpr;
          aMatchObject = 
              expr.evaluate(pNameResolver, 
                            pApplicationLogging, 
                            pObjectBindings);

          //return immediately if any of the objects evaluate to false,
          //if a discount detail is found it is added to the Discount Structure
          //and all other objects are added as attributes
          if(aMatchObject != null) {
            if(aMatchObject instanceof DiscountDetail) {
              discountStructure.addDiscountDetail((DiscountDetail)aMatchObject);
            }
            else if(aMatchObject instanceof Boolean) {
              if (((Boolean)aMatchObject == Boolean.FALSE)) {
                if(pApplicationLogging.isLoggingDebug()) {
                  pApplicationLogging.logDebug("A DiscountDetailElem " +
                                               "returned false.");
                  pApplicationLogging.logDebug("Leaving DiscountStructureElem "+
                                               "with Boolean.FALSE");
                }
                // A FALSE sub-element stops evaluation at once. The remaining sub-elements and the
                // target are never evaluated.
                return Boolean.FALSE;
              }
            }
            
            else {
              discountStructure.addAttribute(
                  Constants.DISCOUNT_SUBELEMENT + index++,
                  aMatchObject);
            }
          }
        }   
      }
      
      //target is processed last, bind the discount structure
      //so that the TargetElem can use it
      if(getTarget() != null) 
      {
        // The binding exists only for the target's evaluation. The finally block removes this key
        // on every exit, which also drops any value an enclosing evaluation had put under the same
        // key.
        pObjectBindings.put(Constants.DISCOUNT_STRUCTURE, 
                            discountStructure);
        
        //evaluate the target and apply the discount structure
        //to all matching objects in the target set.
        aMatchObject = getTarget().evaluate(pNameResolver, 
                                            pApplicationLogging, 
                                            pObjectBindings);
        
        //return false if the target evaluated to false
        if(aMatchObject != null)
        {
          //if multiple items were evaluated, return a collection
          if(aMatchObject instanceof Collection) {
            // Every MatchingObject in the collection receives the same DiscountStructure instance.
            // Other elements are returned in the list untouched.
            for(Object anObject: (Collection)aMatchObject) {
              if(anObject != null && anObject instanceof MatchingObject) {
                matchObj = (MatchingObject)anObject;
                matchObj.addDiscount(discountStructure);
              }
            }
            // The result is a new list, so the target's own collection is never returned. When it
            // is empty, processZeroTargets decides between returning the bare structure and
            // returning null.
            retList = new ArrayList();
            retList.addAll((Collection)aMatchObject);
            if(retList.size() > 0) {
              retObj = retList;
            }
            else {
              if(canProcessZeroTargets()) {
                retObj = discountStructure;
              }
              else {
                retObj = null;
              }
            }
          }
          else if(aMatchObject instanceof Boolean) {
            // A FALSE target makes the whole element FALSE, which is distinct from the null
            // returned for zero targets.
            if ((Boolean)aMatchObject == Boolean.FALSE) {
              if(pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Target returned false.");
                pApplicationLogging.logDebug("Leaving DiscountStructureElem "+
                                             "with Boolean.FALSE");
              }
              return Boolean.FALSE;
            }
            
            //add the all items object and return it
            MatchingObject allItems = 
              new MatchingObject(Boolean.TRUE,
                                 Constants.ONE);
            // A TRUE target is turned into a single MatchingObject, built from Boolean.TRUE and
            // Constants.ONE, that carries this discount.
            allItems.addDiscount(discountStructure);
            
            retObj = allItems;
          }
          
          //otherwise return whatever was evaluated
          else {
            // Any other result type is passed through without the discount attached.
            retObj = aMatchObject;
          }
        }
        else {
          // A null target result is treated the same as an empty collection.
          if(canProcessZeroTargets()) {
            retObj = discountStructure;
          }
          else {
            retObj = null;
          }
        }
      }
      else 
      {
        //if no target then just return the discount structure
        retObj = discountStructure;
      }
      
      if(pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Leaving DiscountStructureElem with: " + 
                                     retObj);

      // The result may be null, FALSE, the structure itself, a MatchingObject, a list, or whatever
      // the target returned.
      return retObj;
    }

    finally {
      //remove any objects that have been placed in the 
      //object bindings
      pObjectBindings.remove(Constants.DISCOUNT_STRUCTURE);

      // endOperation is paired with startOperation on every exit, including exceptions. A mismatch
      // is only logged as a warning.
      try {
        if(!perfCancelled) {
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

  //-------------------------------------------------------------
  /**
   * Returns true only if the processZeroTargets property is "true"
   * (ignoring case); the result is cached after the first call.
   */
  public boolean canProcessZeroTargets(){

    // Only "true" in any letter case counts as true, and null or any other text means false.
    // Because the answer is cached on the first call, later calls to setProcessZeroTargets have no
    // effect.
    if (mProcessZeroTargetsFlag == null) {
      String processZeroTargets = getProcessZeroTargets();
      if (processZeroTargets != null && processZeroTargets.equalsIgnoreCase("true")) {
        mProcessZeroTargetsFlag = true;
      } else {
        mProcessZeroTargetsFlag = false;
      }
    }

    return mProcessZeroTargetsFlag;
  }

} // class DiscountStructureElem
