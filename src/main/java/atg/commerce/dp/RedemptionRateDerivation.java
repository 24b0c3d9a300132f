package atg.commerce.dp;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.UnsupportedFeatureException;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivationMethodImpl;
import atg.repository.dp.PropertyExpression;
import atg.repository.query.PropertyQueryExpression;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This derivation property divides the value of one expression by the value of another.
 * For example, redemptionRate = (# of used coupons / # of generated coupons). 
 * 
 * Derivations must be registered prior to use.  The registration is done automatically
 * by the class loader, when this class file gets loaded.  See the static block below, which
 * registers the RedemptionRateDerivation class as a derivation method.
 * 
 */ 
public class RedemptionRateDerivation extends DerivationMethodImpl{
  /**
   * @beaninfo 
   * 	description: Class Version String
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/RedemptionRateDerivation.java#2 $$Change: 890057 $";

  /* The debug variable is used to selectively turn on / off the printing of debug messages for development and troubleshooting
   */
  private boolean debug = false; 

  /**
   * The name that will be used to store and locate the derivation. 
   */
  protected static final String DERIVATION_NAME = "RedemptionRateDerivation";

  /**
   * A "pretty" display for this property.
   * @beaninfo
   *   expert: false
   *   description: display name for beaninfo
   */
  protected static final String DISPLAY_NAME = "Compute the percentage of generated coupons that have been claimed";

  /**
   * A short description for this property.
   * @beaninfo
   *   expert: false
   *   description: short description for beaninfo
   */
  protected static final String SHORT_DESCRIPTION = "Compute the percentage of generated coupons that have been claimed";

  /**
   * Registers this derivation method under the name, so that it can be found by name.
   */  
  static {
    // Runs once when the class is initialized. The class comment requires registration before use,
    // so the class must be loaded before a descriptor names RedemptionRateDerivation.
    Derivation.registerDerivationMethod (DERIVATION_NAME, 
        RedemptionRateDerivation.class);
  }

  /**
   * Constructs a new RedemptionRateDerivation.
   */
  public RedemptionRateDerivation() {
    setName(DERIVATION_NAME);
    setDisplayName(DISPLAY_NAME);
    setShortDescription(SHORT_DESCRIPTION);
  }

  /**
   * Queries of this derived property are not supported; this method always
   * throws an UnsupportedFeatureException.
   */
  protected Query createQuery( int pQueryType,
      boolean pDerivedPropertyOnLeft,
      boolean pCountDerivedProperty,
      QueryExpression pOther,
      int pOperator,
      boolean pIgnoreCase,
      QueryExpression pMinScore,
      QueryExpression pSearchStringFormat,
      Query pItemQuery,
      QueryBuilder pBuilder,
      PropertyQueryExpression pParentProperty,
      List pChildPropertyList)
  throws RepositoryException
  {
    // Always throws, so no query is ever built from this derivation; isQueryable reports false to
    // match.
    throw new UnsupportedFeatureException ();
  }

  /**
   * Derive the property value for the repository item.  For a redemptionRate property, it 
   * will compute the values of the numerator and denominaor and then divide numerator / denominator
   * to get the redemptionRate.
   *
   * @param pItem the repository item
   * @throws RepositoryException exception thrown if any repository error occurs during
   * evaluation.
   * @return the percentage of generated coupons that have been claimed
   */
  public Object derivePropertyValue (RepositoryItemImpl pItem) throws RepositoryException {
    // The cast selects the Object overload; without it this call would resolve to this same method
    // and recurse.
    return derivePropertyValue ((Object)pItem);
  }

  /**
   * Evaluate the numerator and denominator expressions and divide them to get the
   * derived property value.
   * @param pBean the bean to evaluate the expressions against.
   * @return the float value representing the derived property.
   * @throws RepositoryException exception thrown if any repository error occurs during
   * evaluation.
   */
  public Object derivePropertyValue (Object pBean) throws RepositoryException {
    float numerator = 0, denominator =0;
    List<PropertyExpression> exps = (List<PropertyExpression>)getDerivation().getDepthFirstExpressionList();
    // The derivation needs exactly two expressions in depth-first order, numerator first and
    // denominator second. Any other count returns 0 without evaluating either one. validate only
    // rejects an empty list, so this is the only place where the count of two is enforced.
    if (exps.size() != 2){
      if (debug) System.out.println("Expected two expressions for the derivation in the form of numerator,denominator");
      return 0f;
    }
    
    //Compute the numerator    
    PropertyExpression pe = exps.get(0);
    Object value = pe.evaluate(pBean);    
    // A null value, or one that is not a Float, Integer, Double or Long, leaves the numerator at
    // 0.
    if (value != null) {
      if (value instanceof Float) {
        numerator =  (Float)value;
        if (debug) System.out.println("The numerator is: " + numerator);
      }
      else if (value instanceof Integer) {
        // Integer, Long and Double values are all converted to float. Integers above 2^24
        // (16,777,216) may not be represented exactly.
        numerator =  (Integer)value;
        if (debug) System.out.println("The numerator is: " + numerator);
      }
      else if (value instanceof Double) {
        numerator =  ((Double)value).floatValue();
        if (debug) System.out.println("The numerator is: " + numerator);
      }
      else if (value instanceof Long) {
        numerator =  ((Long)value).floatValue();
        if (debug) System.out.println("The numerator is: " + numerator);
      }
      if (debug) System.out.println("The numerator is of unexpected type. Returning no value. Class type is " + value.getClass().getName());
    }
    
    //Compute the denominator
    pe = exps.get(1);
    value = pe.evaluate(pBean);    
    // The denominator follows the same conversion rules. A null or unsupported value leaves it at
    // 0, and it is then treated as 1 below.
    if (value != null) {
      if (value instanceof Float) {
        denominator =  (Float)value;
        if (debug) System.out.println("The denominator is: " + denominator);
      }
      else if (value instanceof Integer) {
        denominator =  (Integer)value;
        if (debug) System.out.println("The denominator is: " + denominator);
      }
      else if (value instanceof Double) {
        denominator =  ((Double)value).floatValue();
        if (debug) System.out.println("The denominator is: " + denominator);
      }
      else if (value instanceof Long) {
        denominator =  ((Long)value).floatValue();
        if (debug) System.out.println("The denominator is: " + denominator);
      }
      if (debug) System.out.println("The denominator is of unexpected type. Returning no value. Class type is " + value.getClass().getName());
    }
    
    //To prevent div by 0
    if (denominator == 0)
    {denominator = 1;}
    
    // The result is a fraction, not a percentage: 30 used of 120 generated gives 0.25. A zero
    // denominator has already been replaced by 1, so 5 used of 0 generated gives 5.0 instead of a
    // division by zero.
    return numerator/denominator;
  }

  /**
   * This derivation is not queryable.
   */
  public boolean isQueryable () {
    return false;
  }

  /**
   * Validate this derivation.  This performs certain basic validation on the property
   * descriptor and expression list.  The rules are :
   * <ul>
   * <li> not null property descriptor
   * <li> non-empty expression list
   * <li> resolvable expressions
   * <li> no expression can reference this property
   * </ul>
   * If the property is readable or queryable then the expressions are expected to be
   * readable or queryable as well.  Validation errors are returned as a List of Exceptions, empty
   * meaning the property descriptor is valid. Caller <b> does not </b> throw the
   * exception.
   * <p>
   * @return a List of RepositoryException instances returned as validation errors.
   */
  public List<RepositoryException> validate(){
    LinkedList<RepositoryException> errors = new LinkedList ();

    atg.repository.RepositoryPropertyDescriptor prop = getPropertyDescriptor ();
    // Without a descriptor none of the later checks can run, so validation stops with this single
    // error.
    if (prop == null) {
      errors.add (new RepositoryException (Constants.ERR_NO_DP));
      return errors;
    }

    List expressions = null;
    try { 
      expressions = getDerivation ().getDepthFirstExpressionList ();      
    } catch (RepositoryException re) {
      errors.add (re);
      return errors;
    }    
    // An empty list is recorded as an error, and the loop below then has nothing to check.
    if (expressions.size() == 0){
      errors.add(new RepositoryException (Constants.EMPTY_EXPRESSION_LIST));
    }
    boolean readable = prop.isReadable();
    boolean queryable = prop.isQueryable();

    for (Iterator i = expressions.iterator (); i.hasNext();) {
      PropertyExpression pe = (PropertyExpression)i.next ();
      try {
        pe.resolve ();
      } catch (RepositoryException re) {
        errors.add (re);
        // An unresolved expression has no usable property descriptor, so its remaining checks are
        // skipped; the loop continues so every bad expression is reported in one pass.
        continue;
      }

      atg.repository.RepositoryPropertyDescriptor epd = pe.getPropertyDescriptor ();

      // An expression that refers back to this derived property would make the rate depend on
      // itself.
      if (pe.references (prop)) {
        errors.add (new RepositoryException (MessageFormat.format (Constants.ERR_DP_EXP_REFERENCES_DP, pe.toString ())));
      }

      if (readable && (!epd.isReadable ())) {
        errors.add (new RepositoryException (MessageFormat.format (Constants.ERR_DP_READABLE_OP_NOT, pe.toString ())));
      }

      if (queryable && (!epd.isQueryable ())) {
        errors.add (new RepositoryException (MessageFormat.format (Constants.ERR_DP_QUERYABLE_OP_NOT, pe.toString ())));
      }
    }

    return errors;
  }
}
