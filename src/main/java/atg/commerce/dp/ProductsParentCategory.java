package atg.commerce.dp;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.UnsupportedFeatureException;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivationMethodImpl;
import atg.repository.dp.Expression;
import atg.repository.dp.PropertyExpression;
import atg.repository.query.PropertyQueryExpression;
import atg.servlet.ServletUtil;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This is its own version of derivation property which represents the product's parent category for the 
 * current catalog.  Since the parent is determined by examaning the parent category of
 * the current catalog, the query facilities do not work for this derivation.  (The query
 * algorithm will not calculate the catalog of interest and hence cannot do the right thing.)
 * 
 * Derivations must be registered prior to use.  The registration is done automatically
 * by the class loader, when this class file gets loaded.  See the static block below, which
 * registers the ProductsParentCategory class as a derivation method.
 * 
 */ 
public class ProductsParentCategory extends DerivationMethodImpl {
  /**
   * @beaninfo 
   * 	description: Class Version String
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/ProductsParentCategory.java#2 $$Change: 890057 $";

  /* The debug variable is used to selectively turn on / off the printing of debug messages for development and troubleshooting
   */
  private boolean debug = false; 

  /**
   * The name that will be used to store and locate the derivation. 
   */
  protected static final String DERIVATION_NAME = "ProductsParentCategory";

  /**
   * A "pretty" display for this property.
   * @beaninfo
   *   expert: false
   *   description: display name for beaninfo
   */
  protected static final String DISPLAY_NAME = "Compute the parent category for the product";

  /**
   * A short description for this property.
   * @beaninfo
   *   expert: false
   *   description: short description for beaninfo
   */
  protected static final String SHORT_DESCRIPTION = "For a product compute the product category whose catalog "
                                                  + "is the same as the current threads catalog.";
  /** The name of the repository property descriptor attribute that contains for each derived property
   *  the name of the property (typically a category not a product) from which the catalog that the category is a member
   *  of can be obtained.
   */
  protected static final String CATALOG_PROPERTY_ATTRIBUTE_NAME = "catalogProperty";

  /** The profile property which is the current catalog. */
  protected static final String PROFILE_CATALOG_PROPERTY = "catalog";

  /**
   * Constructs a new ProductsParentCategory.
   */
  public ProductsParentCategory() {
    setName(DERIVATION_NAME);
    setDisplayName(DISPLAY_NAME);
    setShortDescription(SHORT_DESCRIPTION);
  }

  /** Cache the catalog property attribute's name.*/
  private String mCatalogPropertyAttribute = null;

  /**
   * Registers this derivation method under the name, so that it can be found by name.
   */  
  static {
    // Runs once when the class is initialized. The class comment requires registration before use,
    // so the class must be loaded before a descriptor names ProductsParentCategory.
    Derivation.registerDerivationMethod (DERIVATION_NAME, 
        ProductsParentCategory.class);
  }
  /**
   * This method locates the catalog attribute within the catalog property
   */
  protected String getCatalogPropertyAttribute() throws RepositoryException {
    // The attribute name is cached per instance after the first non-null read. A descriptor
    // without the attribute yields null, which is not cached and is read again on each call.
    if (mCatalogPropertyAttribute == null) {
      // No cached value, read it from the property descriptor
      RepositoryPropertyDescriptor pd = getDerivation ().getPropertyDescriptor ();        
      mCatalogPropertyAttribute = (String)pd.getValue (CATALOG_PROPERTY_ATTRIBUTE_NAME);        
    }
    return mCatalogPropertyAttribute;
  }

  /**
   * Validate this derivation.  The underlying property expression must be valid.
   * <p> To be considered valid the following must be true :
   * <ul>
   * <li> not null property descriptor
   * <li> expressions must be resolvable
   * <li> expressions must not require reference to this derivation
   * <li> if this derivation is queryable then the expressions must be queryable
   * <li> if this derivation is readable then the expressions must be readable
   * </ul>
   * @return A List, which is empty if validation succeeds.  If validation fails,
   * the list will contain an exception describing the error.  Caller <b> should not </b> throw
   * this exception.
   */
  public List validate() {
    LinkedList errors = new LinkedList();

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
      // If the expression list cannot be built there is nothing to check, so that failure is
      // returned alone.
      errors.add (re);
      return errors;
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

      // An expression that refers back to this derived property would make its value depend on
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


  /**
   * Derive the value of the item.  This method participates in reading the derived property
   * values.
   *
   * @param pItem a RepositoryItemImpl instance.
   * @throws RepositoryException exception thrown if any repository error occurs during
   * evaluation.
   * @return the RepositoryItem from the list indicated by the property expression. This parent
   * item will be in the current catalog.
   */
  public Object derivePropertyValue (RepositoryItemImpl pItem) throws RepositoryException {
    // The cast selects the Object overload; without it this call would resolve to this same method
    // and recurse.
    return derivePropertyValue ((Object)pItem);
  }

  /**
   * For the product pBean, locate its parent item's value respecting the current catalog.
   * @param pBean a Product bean.
   * @throws RepositoryException exception thrown if any repository error occurs during
   * evaluation.
   * @return the RepositoryItem from the list indicated by the property expression. If the parent
   * item's catalog matches the current catalog, the currently referenced parent item is returned.
   * If no parent is found in the current catalog, null is returned.
   * If there is no current catalog return null. Since this means we are dealing with the 
   * all catalogs case.
   */
  public Object derivePropertyValue (Object pBean) throws RepositoryException {
    if (debug){
      System.out.println("ProductsParentCategory : Derive property value: " + pBean);
    }

    // Might have to pass the 'wrap' along to deeper found values
    // if pBean is not a repository item then just let the property expression's eval 

    // method handle the 'wrapping'.
    List exps = getDerivation().getExpressionList();
    String catalogPropertyName = getCatalogPropertyAttribute();
    RepositoryItem currentCatalog = null;
    try {
      currentCatalog = (RepositoryItem)getCatalog();
    } catch (PropertyNotFoundException exc) {
      throw new RepositoryException(exc);
    }   
    // A missing current catalog yields null before any expression is evaluated. Unlike
    // ParentForCatalogDerivation, there is no all-catalogs fallback that returns an arbitrary
    // parent.
    if (currentCatalog == null) {
      return null;
    }
    if(debug) System.out.println("Attribute name is " +catalogPropertyName); 
    for ( Iterator i = exps.iterator(); i.hasNext();) {
      PropertyExpression pe = (PropertyExpression)i.next();
      Object value = pe.evaluate(pBean);
      // Null expression results are skipped and the next expression is tried. A non-null result
      // must be a Collection, or PARENT_NOT_COLLECTION is raised and the derivation fails.
      if (value != null) {
        if (debug) System.out.println(" value is " + value);
        if(value instanceof Collection){
          for (Iterator j = ((Collection)value).iterator(); j.hasNext(); ) {
            RepositoryItem category = (RepositoryItem)j.next();
            // The catalog property holds a single catalog item per category, compared with the
            // current catalog using equals. Categories whose catalog is null never match.
            RepositoryItem catalog = (RepositoryItem)category.getPropertyValue(catalogPropertyName);
            if (debug) System.out.println("category " + category + " is part of catalog " + catalog);
            if (catalog != null && catalog.equals(currentCatalog)) {
              // The first matching category of the first expression that has one is returned;
              // later categories and expressions are not examined.
              return wrap( pBean , category);
            }
          }
        }
        else{
          throw new RepositoryException( MessageFormat.format( Constants.PARENT_NOT_COLLECTION, value.getClass().getName() ) );
        }
      }
    }
    //No matching category found.
    return null;
  }

  /**
   * Given pItem, return the hard noted expression used to derive the property value.
   * The property topology assumes for each derived property there is at most one hard noted
   * expression which contributes to the value; that is a derived property is dependent
   * on a single value.  (Just because this property descriptor uses repetitive
   * expressions is not an excuse as in that case only one of them is hard noted. Or
   * so the argument goes.)  This method locates the property expression whose value
   * was used to derive the parent category.  The method returns the first expression
   * having a parent category whose catalog matches the current catalog.  
   * Otherwise null is returned.
   * @param pItem the RepositoryItem of interest.
   */
  public Expression getPropertyOrigin (RepositoryItemImpl pItem) throws RepositoryException {
    // Find the parent category that that has a catalog 
    // for which the product is a member.

    List exps = getDerivation().getExpressionList();
    String catalogPropertyName = getCatalogPropertyAttribute();
    for ( Iterator i = exps.iterator(); i.hasNext();) {
      PropertyExpression pe = (PropertyExpression)i.next();
      Object value = pe.evaluate(pItem);
      // Unlike the derivation, a non-Collection result is skipped here rather than raising an
      // error.
      if (value != null && value instanceof Collection) {
        for (Iterator j = ((Collection)value).iterator(); j.hasNext(); ) {
          RepositoryItem category = (RepositoryItem)j.next();
          RepositoryItem catalog = (RepositoryItem)category.getPropertyValue(catalogPropertyName);
          try {
            // Matching uses the same rule as derivePropertyValue, so the expression found is the
            // one that supplied the derived category. The current catalog is looked up again for
            // every category.
            if (catalog != null && catalog.equals(getCatalog())) {
              return pe;
            }
          } catch (PropertyNotFoundException exc) {
            throw new RepositoryException(exc);
          }
        }
      }
    }
    return null;
  }

  /**
   * This derivation is not queryable.
   */
  public boolean isQueryable () {
    // Paired with createQuery always throwing: the parent depends on a per-request catalog that a
    // query cannot compute.
    return false;
  }

  /** 
   *  This method locates the default catalog profile associated with the current thread/session. 
   *  It returns an object which could be queried if needed.
   */
  protected Object getCatalog() throws PropertyNotFoundException {
    Object catalog = null;
    //Thread catalog takes precedence
    catalog = CatalogContext.getCurrentCatalog();
    if (catalog != null) {
      return catalog;
    }
    Object profile = getProfile();
    // With no profile there is no current catalog, and derivePropertyValue returns null.
    if (profile == null) {
      return null;
    }
    //TODO: should generalize it to allow any profile property
    try {
      catalog = DynamicBeans.getPropertyValue(profile, PROFILE_CATALOG_PROPERTY);
      return catalog;
    } catch (atg.beans.PropertyNotFoundException e) {
      // A profile without a catalog property counts as having no current catalog instead of
      // failing the derivation.
      return null;
    }
  }

  /**
   * Return the current profile. Returns null if
   * the profile cannot be found.
   */
  protected Object getProfile() {
    return ServletUtil.getCurrentUserProfile();
  }

  /**
   * Queries of this derived property are not supported, and
   * this method always results in a message that the property
   * is not queryable.
   */
  protected Query createQuery (int pQueryType,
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

}
