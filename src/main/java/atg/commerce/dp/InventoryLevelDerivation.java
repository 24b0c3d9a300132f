package atg.commerce.dp;

import atg.commerce.inventory.InventoryException;
import atg.commerce.inventory.InventoryManager;
import atg.nucleus.Nucleus;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.UnsupportedFeatureException;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivationMethodImpl;
import atg.repository.dp.Expression;
import atg.repository.dp.PropertyExpression;
import atg.repository.query.PropertyQueryExpression;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a derivation method that computes the stock level for the sku
 * supplied by the InventoryManager.  It does not handle the case where this
 * is used to compute the stock level for a product by summing up the stock
 * levels for all of its skus.
 */
public class InventoryLevelDerivation extends DerivationMethodImpl {

    /** CLASS_VERSION string. */
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/InventoryLevelDerivation.java#2 $$Change: 890057 $";

    /** Path to inventory manager. */
    static final String INVENTORY_MANAGER_PATH = "/atg/commerce/inventory/InventoryManager";

    //------------------------------------------------
    // properties
    //------------------------------------------------
    
    InventoryManager mInventoryManager;
    
    /**
     * Resolves the manager from the global Nucleus on first use and caches it. A null result is
     * not cached, so the lookup is repeated on the next call.
     */
    public InventoryManager getInventoryManager() {
        if (mInventoryManager != null){
            return mInventoryManager;
        }
        if (INVENTORY_MANAGER_PATH != null) {
            mInventoryManager = (InventoryManager)Nucleus.getGlobalNucleus().resolveName(INVENTORY_MANAGER_PATH);
        }
        return mInventoryManager;
    }

    //---------------------------------------------------------------------------
    /** Force registration in repository configuration of this derivation method 
     *  with static name 
     */
    static {
        // Runs when the class is loaded, so repository definitions can name this method by
        // Constants.INVENTORY_DERIVATION_NAME.
        Derivation.registerDerivationMethod(Constants.INVENTORY_DERIVATION_NAME, InventoryLevelDerivation.class);
    }

    /**
     * boolean variable to indicate is error should be thrown on
     * a InventoryException.  The default is <code>true</code>
     */
    boolean mThrowExceptionOnInventoryException = true;

    /**
     * This method accesses the ThrowExceptionOnInventoryException property
     * @return Value of ThrowExceptionOnInventoryException.
     */
    public boolean isThrowExceptionOnInventoryException() {
        return mThrowExceptionOnInventoryException;
    }

    /**
     * This method sets the ThrowExceptionOnInventoryException property.
     * If true, an InventoryException is rethrown as a RepositoryException;
     * otherwise the derived value is null.
     * @param pThrowExceptionOnInventoryException The value of ThrowExceptionOnInventoryException.
     */
    public void setThrowExceptionOnInventoryException(boolean pThrowExceptionOnInventoryException) {
        mThrowExceptionOnInventoryException = pThrowExceptionOnInventoryException;
    }



    /**
     * Constructor. Set the method name, display name, and description.
     */
    public InventoryLevelDerivation() {
        setName(Constants.INVENTORY_DERIVATION_NAME);
        setDisplayName(Constants.INVENTORY_DERIVATION_DISPLAY_NAME);
        setShortDescription(Constants.INVENTORY_DERIVATION_SHORT_DESCRIPTION);
    }

    /**
     * This method is a NOP since no propertyOrigin is required for this derivation
     * to work.
     *
     * @see atg.repository.dp.Derivation#getPropertyOrigin
     */
    public Expression getPropertyOrigin(RepositoryItemImpl pItem) {
        return null;
    }


    /**
     * This method verifies that there are
     * no properties that reference the property descriptor being derived,
     * that the expression sub items exist and are not multi-valued.
     *
     * @see atg.repository.dp.Derivation#validate
     */
    public List validate() {
        // Collects every problem rather than stopping at the first. Only a missing property
        // descriptor returns early, because the later checks compare against it.
        ArrayList errors = new ArrayList();

        RepositoryPropertyDescriptor prop = getPropertyDescriptor();

        // if we don't know the property descriptor we are totally screwed
        if (prop == null) {
            errors.add(new RepositoryException(Constants.ERR_NO_DP));
            return errors;
        }

        List expressions = getDerivation().getExpressionList();
        if (expressions == null || expressions.size() == 0) {
            errors.add(new RepositoryException(Constants.EMPTY_EXPRESSION_LIST));
        }

        if (expressions != null) {
            Iterator i = expressions.iterator();
            while (i.hasNext()) {
                // Every entry is cast to PropertyExpression and checked, although
                // derivePropertyValue reads only the first.
                PropertyExpression pe = (PropertyExpression)i.next();

                // make sure the property descriptor of the property expression resolves
                try {
                    pe.resolve();
                } catch (RepositoryException re) {
                    // could not find property, so add the error to the list
                    // and go to the next property
                    errors.add(re);
                    // The reference and multi-value checks need a resolved descriptor, so this
                    // expression is skipped while later ones are still checked.
                    continue;
                }

                RepositoryPropertyDescriptor epd = pe.getPropertyDescriptor();
                // make sure the property descriptor isn't the same as the one
                // for which this derivation is being used, as that is circular and
                // won't ever work.
                if (pe.references(prop)) {
                    errors.add(new RepositoryException(Constants.ERR_DP_REFERENCES_DP + " " + pe));
                }

                // it must not be multi-valued
                if (epd.isMultiValued()) {
                    Object[] args = { pe };
                    String msg = MessageFormat.format(Constants.ERR_MULTI_VALUE, args);
                    errors.add(new RepositoryException(msg));
                }
            }
        }

        return errors;
    }

    /**
     * Returns null when the expression list is null or empty, or when the first expression
     * evaluates to null.
     */
    protected String getCatalogRefId(List pList, RepositoryItemImpl pItem) throws RepositoryException {
        Object value = null;
        try {
            if (pList == null || pList.size() == 0 ) return null;
            PropertyExpression pe = (PropertyExpression)pList.get(0);
            value = pe.evaluate(pItem);
            // the catalogRefId is the string form of the first expression's value
            return value == null ? null : String.valueOf(value);
        } catch (IndexOutOfBoundsException ioobe) {
            return null;
        }
    }

    /**
     * This method does all the work to compute the inventory level.
     *
     * @see atg.repository.dp.Derivation#derivePropertyValue
     */
    public Object derivePropertyValue(RepositoryItemImpl pItem) throws RepositoryException {
        List exps = getDerivation().getExpressionList();
        String catalogRefId = getCatalogRefId(exps,pItem);
        // A null id means no expression is configured or it evaluated to null. The error names the derived property.
        if ( catalogRefId == null ) {
            Object[] args = { getDerivation().getPropertyDescriptor().getName() };
            throw new RepositoryException(MessageFormat.format(Constants.INVALID_CATALOG_REFID, args));
        }
        try {
            // The stock level is fetched from the manager on every derivation. Nothing here caches
            // it.
            return getInventoryManager().queryStockLevel(catalogRefId);
        } catch ( InventoryException ie ) {
            // With the flag false, inventory failures give a null property value instead of an
            // error. Other exceptions from the manager are not caught here.
            if ( isThrowExceptionOnInventoryException() )
                throw new RepositoryException(ie);
            else
                return null;
        }
    }


    // this method can not be used on a bean, so throw an exception
    public Object derivePropertyValue(Object pBean) throws RepositoryException {
        // Only repository items can be derived. Plain beans are rejected.
        throw new UnsupportedFeatureException();
    }

    /**
     * Must stay false to match createQuery, which always throws.
     */
    public boolean isQueryable() {
        return false;
    }

    // createQuery not supported for this derivation, since it won't be used for queries
    protected Query createQuery(int pQueryType,
                                boolean pDerivedPropertyOnLeft, boolean pCountDerivedProperty,
                                QueryExpression pOther, int pOperator,
                                boolean pIgnoreCase, QueryExpression pMinScore, QueryExpression pSearchStringFormat,
                                Query pItemQuery, QueryBuilder pBuilder, 
                                PropertyQueryExpression pParentProperty,
                                List pChildPropertyList)
        throws RepositoryException {
        throw new UnsupportedFeatureException();
    }
}
