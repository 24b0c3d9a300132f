package atg.commerce.dp;

import atg.commerce.claimable.ClaimableException;
import atg.commerce.claimable.CouponBatchTools;
import atg.nucleus.Nucleus;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.UnsupportedFeatureException;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivationMethodImpl;
import atg.repository.dp.PropertyExpression;
import atg.repository.query.PropertyQueryExpression;

import java.util.LinkedList;
import java.util.List;

/**
 * This class defines a derivation method that calculates the number of
 * coupons that have been claimed.
 */

public class NumberClaimedDerivation extends DerivationMethodImpl {

  /** CLASS_VERSION string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/NumberClaimedDerivation.java#2 $$Change: 890057 $";


  /**
   * Only gates the System.out traces below.
   */
  private boolean debug = false;

  
  //  class constants
  protected static final String DERIVATION_NAME = "NumberClaimedDerivation";
  protected static final String DISPLAY_NAME = "Compute the number of generated coupons that have been claimed";
  protected static final String SHORT_DESCRIPTION = "Compute the number of generated coupons that have been claimed";

  /**
   * Names of attributes on the derived property's descriptor. The value of each is a Nucleus path.
   */
  protected static final String COUPON_BATCH_TOOLS_ATTRIBUTE_NAME = "couponBatchTools";
  protected static final String CLAIMABLE_REPOSITORY_ATTRIBUTE_NAME = "claimableRepository";

  //-------------------------------------
  // Member Variables
  //-------------------------------------
  //  Repository for coupons, groups, promotions...
  private Repository mClaimableRepository;
  private CouponBatchTools mCouponBatchTools;


  //---------------------------------------------------------------------------
  /** Force registration in repository configuration of this derivation method with static name */
  static {
    Derivation.registerDerivationMethod(DERIVATION_NAME, NumberClaimedDerivation.class);
  }
  
  /**
   * Constructor initializes the common fields for this class
   */
  public NumberClaimedDerivation() {
    setName(DERIVATION_NAME);
    setDisplayName(DISPLAY_NAME);
    setShortDescription(SHORT_DESCRIPTION);
  }


  /**
   *  Convenience method for retrieving the coupon repository
   */
  public Repository getClaimableRepository() 
    throws RepositoryException{

    // Resolved once and then cached. If the attribute is unset or the path does not resolve, the
    // field stays null, so the lookup is retried and the error thrown on every call.
    if (mClaimableRepository == null) {
      RepositoryPropertyDescriptor pd = getDerivation().getPropertyDescriptor();
      String claimableRepositoryAttribute = (String)pd.getValue(CLAIMABLE_REPOSITORY_ATTRIBUTE_NAME);
      if (claimableRepositoryAttribute != null){
        mClaimableRepository = (Repository)Nucleus.getGlobalNucleus().resolveName(claimableRepositoryAttribute);
      }
    }
    if (mClaimableRepository == null) {
      throw new RepositoryException(Constants.ERR_NO_CLAIMABLE_REPOSITORY);
    }else {
      return mClaimableRepository;			
    } 
  }


  
  /**
   *  Convenience method for retrieving the couponBatchTools
   */
  public CouponBatchTools getCouponBatchTools() 
    throws RepositoryException{

    // Same lookup and caching rules as getClaimableRepository, with its own error.
    if (mCouponBatchTools == null) {
      RepositoryPropertyDescriptor pd = getDerivation().getPropertyDescriptor();
      String couponBatchAttribute = (String)pd.getValue(COUPON_BATCH_TOOLS_ATTRIBUTE_NAME);

      if (couponBatchAttribute != null){
        mCouponBatchTools = (CouponBatchTools)Nucleus.getGlobalNucleus().resolveName(couponBatchAttribute);
      }
    }
    if (mCouponBatchTools == null) {
      throw new RepositoryException(Constants.ERR_NO_COUPON_BATCH_TOOLS);
    }else {
      return mCouponBatchTools;			
    }   
  }


  /**
   * createQuery is not implemented for DerivationMethod NumberClaimedDerivation.  
   * @see atg.repository.dp.Derivation#createQuery
   */
  protected Query createQuery(int pQueryType, 
                              boolean pDerivedPropertyOnLeft, boolean pCountDerivedProperty,
                              QueryExpression pOther, int pOperator,
                              boolean pIgnoreCase, QueryExpression pMinScore, QueryExpression pSearchStringFormat,
                              Query pItemQuery, QueryBuilder pBuilder, 
                              PropertyQueryExpression pParentProperty,
                              List pChildPropertyList)
    throws RepositoryException {

    // Query composition is not supported for NumberClaimedDerivation
    throw new UnsupportedFeatureException();
  }


  /**
   * derivePropertyValue computes the number of claimed coupons given an item.
   * 
   * @param pItem the repository item.
   * @see atg.repository.dp.Derivation#derivePropertyValue
   */
  public Object derivePropertyValue(RepositoryItemImpl pItem) throws RepositoryException {
    // The cast selects the Object overload. Without it this call would resolve to itself and
    // recurse.
    return derivePropertyValue((Object)pItem);
  }


  /**
   * derivePropertyValue computes the number of claimed coupons given a bean.
   * 
   * @param pBean the bean; only persistent repository items are counted.
   * @see atg.repository.dp.Derivation#derivePropertyValue
   */
  public Object derivePropertyValue(Object pBean) throws RepositoryException 
  {
    // Only the first expression of the depth-first list is used. With none, the count is 0 rather
    // than an error.
    List<PropertyExpression> exps = getDerivation().getDepthFirstExpressionList();
    if (exps.size() < 1)
    {
      if (debug) System.out.println("Expected an expression for the derivation.");
      return 0;
    }

    PropertyExpression pe = exps.get(0);
    //  evaluate the base expression
    Object value = pe.evaluate(pBean);

    // Non-String values, null included, give 0 without touching the batch tools or the repository.
    if (!(value instanceof String))
    {
      return 0;
    }
    
    int claimed = 0;
    // only persistent repository items have claimed coupons
    if( (pBean instanceof RepositoryItemImpl) && !((RepositoryItemImpl)pBean).isTransient() ) {
      try {
        claimed = getCouponBatchTools().getNumberClaimed((String)value, getClaimableRepository());
      } catch ( ClaimableException ce ) {
        // Wrapped so callers only have to handle RepositoryException.
        throw new RepositoryException(ce);
      }
    }

    if (debug) { System.out.println("The number of claimed coupons is: " + claimed); }
    
    // Autoboxed, so every path returns an Integer, 0 included.
    return claimed;
  }

  /**
   * This derivation is not queryable.
   */
  public boolean isQueryable() {
    return false;
  }


  /**
   * This method verifies that the property descriptor being derived
   * is known.
   *
   * @see atg.repository.dp.Derivation#validate
   */
  public List<RepositoryException> validate() {
    // Only the descriptor's presence is checked. The configuration attributes are read later, on
    // first derivation.
    LinkedList<RepositoryException> errors = new LinkedList<RepositoryException>();

    RepositoryPropertyDescriptor prop = getPropertyDescriptor();

    // if we don't know the property descriptor we are totally screwed
    if (prop == null) {
      errors.add(new RepositoryException(Constants.ERR_NO_DP));
    }

    return errors;
  }

}
