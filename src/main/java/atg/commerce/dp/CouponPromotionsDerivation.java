package atg.commerce.dp;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivationMethodImpl;
import atg.repository.query.PropertyQueryExpression;
import atg.ui.repository.model.RepositoryItemState;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class CouponPromotionsDerivation extends DerivationMethodImpl  { 

    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/CouponPromotionsDerivation.java#2 $$Change: 890057 $";
    
    //-------------------------------------
    // CONSTANTS
    //-------------------------------------

	protected static final String DERIVATION_NAME =
        "CouponPromotionsDerivation";
    
	protected static final String PROMOTIONS_PROPERTY_NAME = "promotions";
    
    //-------------------------------------
    // MEMBERS
    //-------------------------------------
    
    static {
        // Registering in the static initializer binds DERIVATION_NAME to this class at class load;
        // the constructor sets the same name on each instance.
        Derivation.registerDerivationMethod (DERIVATION_NAME, CouponPromotionsDerivation.class);
    }
    
    //-------------------------------------
    // CONSTRUCTORS
    //-------------------------------------
    
    /**
     * Constructor for this derivation method.
     */
    public CouponPromotionsDerivation () {
        super ();
        setName (DERIVATION_NAME);
    } // Constructor
    
    
  	//-------------------------------------------------------------------------
	// PROTECTED METHODS
	//-------------------------------------------------------------------------

	/**
     * This method creates a custom query based on the DP.
     *
     * <p>
     * It takes the arguments of the query method AND the resulting
     * query as created by parsing the rest of the query expression.
     * It has the option of combining the given query's and the original's
     * in any way that creates a semantically reasonable result.
     *
     *
     * @param pQueryType -- the query type of interest
     * @param pDerivedPropertyOnLeft -- true only if the DP is on the left
     *   side of the given expression parsed so far
     * @param pCountDerivedProperty -- true only if the query expression should count
     *   the number of items in the set reference by the DP
     * @param pOther -- the query expression of the other side of
     *   the given expression.
     * @param pOperator -- the integer representation of the operator
     *   being used to compare the DP with the pOther
     * @param pIgnoreCase -- true indicates that the pOther string
     *   should be compared in a case insensitive way (String only)
     * @param pMinScore -- used mainly in searchstring queries
     * @param pSearchStringFormat -- used mainly in searchstring
     *   queries
     * @param pItemQuery -- the remainder of the query to the right
     *   of the DP
     * @param pBuilder -- the query builder to use
     * @param pParentProperty -- the parent property just to the
     *   left of the DP.  It should be used if the original
     *   property descriptor is needed.
     * @param pChildPropertyList -- the list of child properties
     *   to the right of the DP.  It should be used in the
     *   special case that the property value includes something
     *   buried deep in the data structure.
     *
     * @exception RepositoryException if there is a problem
     */

    protected Query createQuery (int                     pQueryType,
                                 boolean                 pDerivedPropertyOnLeft,
                                 boolean                 pCountDerivedProperty,
                                 QueryExpression         pOther,
                                 int                     pOperator,
                                 boolean                 pIgnoreCase,
                                 QueryExpression         pMinScore,
                                 QueryExpression         pSearchStringFormat,
                                 Query                   pItemQuery,
                                 QueryBuilder            pBuilder,
                                 PropertyQueryExpression pParentProperty,
                                 List                    pChildPropertyList)
        throws RepositoryException
    {
        
        // The built query tests only whether the promotions property is null and never looks at
        // how many promotions the set holds.
        QueryExpression promotionsProperty = pBuilder.createPropertyQueryExpression(PROMOTIONS_PROPERTY_NAME);
        QueryExpression trueExpression = pBuilder.createConstantQueryExpression(true);
        
        Query promotionsQuery = pBuilder.createIsNullQuery(promotionsProperty);
        
        
        // The derived property is expecting an EQUAL True.
        if (pOther.equals(trueExpression) != (pOperator == QueryBuilder.NOT_EQUALS)) {
            // The test is negated when the other operand equals the constant true (or, with a
            // not-equal operator, differs from it), which selects items whose promotions are not
            // null. Otherwise the plain is-null test is kept.
            promotionsQuery = pBuilder.createNotQuery(promotionsQuery);
            
        }
        return promotionsQuery;
        
    } // createQuery method
    
    public Object derivePropertyValue (RepositoryItemImpl pItem)
        throws RepositoryException {
        return derivePropertyValue ((Object) pItem);
    }
    
	public Object derivePropertyValue (Object pBean)
        throws RepositoryException {
                  
        Set promotions = null;
        
        // Only repository items and RepositoryItemState beans are read; any other bean type
        // derives false. The promotions property must hold a Set, or the cast throws
        // ClassCastException.
        if ( pBean instanceof RepositoryItem )
            promotions = (Set) ((RepositoryItem) pBean).getPropertyValue(PROMOTIONS_PROPERTY_NAME);
        else if ( pBean instanceof RepositoryItemState )
            promotions = (Set) ((RepositoryItemState) pBean).getPropertyValue(PROMOTIONS_PROPERTY_NAME);

        // True only for a non-null set with at least one element, so an empty set derives false.
        // The boolean is returned boxed as a Boolean.
        if ( promotions != null && promotions.size() > 0 )
            return true;
        else
            return false;
    }

        
    /**
     * Queries on this property are answered by createQuery above.
     */
    public boolean isQueryable () {
        return true;
    } // isQueryable method
    
	public List<RepositoryException> validate () {
        LinkedList<RepositoryException> errors = new LinkedList<RepositoryException>();
        
        RepositoryPropertyDescriptor prop = getPropertyDescriptor();
        
        // The only check is that a property descriptor is attached; its type is not examined.
        if (prop == null) errors.add (new RepositoryException (Constants.ERR_NO_DP));
        
        return errors;
    } // validate method
    
} // CouponPromotionsDerivation class
