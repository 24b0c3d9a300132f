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
import java.util.Map;

/**
 * This is derivation property which represents the product's parent category for the 
 * current catalog.  Since the parent is determined by examaning the parent category of
 * the current catalog, the query facilities do not work for this derivation.  (The query
 * algorithm will not calculate the catalog of interest and hence cannot do the right thing.)
 * 
 * Derivations must be registered prior to use.  The registration is done automatically
 * by the class loader, when this class file gets loaded.  See the static block below, which
 * registers the ParentForCatalogDerivation class as a derivation method.
 * 
 */ 
public class ParentForCatalogDerivation extends DerivationMethodImpl {
  /**
   * @beaninfo 
   * 	description: Class Version String
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/ParentForCatalogDerivation.java#2 $$Change: 890057 $";

  /* The debug variable is used to selectively turn on / off the printing of debug messages for development and troubleshooting
   */
  private boolean debug = false; 

  /**
   * The name that will be used to store and locate the derivation. 
   */
  protected static final String DERIVATION_NAME = "ParentForCatalogDerivation";

  /**
   * A "pretty" display for this property.
   * @beaninfo
   *   expert: false
   *   description: display name for beaninfo
   */
  protected static final String DISPLAY_NAME = "Compute the parent item for the current catalog";

  /**
   * A short description for this property.
   * @beaninfo
   *   expert: false
   *   description: short description for beaninfo
   */
  protected static final String SHORT_DESCRIPTION = "Compute the parent item of an item based " +
  "on the current catalog.  This is used for items whose parent item " +
  "varies by catalog";

  /** The name of the repository property descriptor attribute that contains for each derived property
   *  the name of the property (a collection typically) from which the catalogs that the product is a member
   *  of can be obtained.
   */
  protected static final String CATALOGS_PROPERTY_ATTRIBUTE_NAME = "catalogsProperty";

  /** The name of the repository property descriptor attribute that contains from which the parent categories
   *  can be resolved based on current catalog.
   **/
  protected static final String PARENT_CATEGORIES_FOR_CATALOG_PROPERTY_ATTRIBUTE_NAME =
  "parentCategoriesForCatalogProperty";

  /** The profile property which is the current catalog. */
  protected static final String PROFILE_CATALOG_PROPERTY = "catalog";

  /**
   * Constructs a new ParentForCatalogDerivation.
   */
  public ParentForCatalogDerivation() {
    // The name set here is the same DERIVATION_NAME that the static block registers, so lookups by
    // name and the bean's own name agree.
    setName(DERIVATION_NAME);
    setDisplayName(DISPLAY_NAME);
    setShortDescription(SHORT_DESCRIPTION);
  }


  /** Cache the catalogs property attribute's name.*/
  private String mCatalogsPropertyAttribute = null;

  /**
   * This method locates the catalogs attribute within the catalogs property
   */
  protected String getCatalogsPropertyAttribute() throws RepositoryException {
    // The attribute name is cached per instance after the first non-null read. A descriptor that
    // lacks the attribute yields null, which is not cached, so it is looked up again on every
    // call.
    if (mCatalogsPropertyAttribute == null) {
      // No cached value, read it from the property descriptor
      RepositoryPropertyDescriptor pd = getDerivation ().getPropertyDescriptor ();        
      mCatalogsPropertyAttribute = (String)pd.getValue (CATALOGS_PROPERTY_ATTRIBUTE_NAME);        
    }
    return mCatalogsPropertyAttribute;
  }

  /** Cache the parentCategoriesForCatalogPropertyAttribute.*/
  private String mParentCategoriesForCatalogPropertyAttribute = null;

  /**
   * Registers this derivation method under the name, so that it can be found by name.
   */  
  static {
    // Runs once when the class is initialized. The class comment requires registration before use,
    // so the class must be loaded before a descriptor refers to DERIVATION_NAME.
    Derivation.registerDerivationMethod (DERIVATION_NAME, 
        ParentForCatalogDerivation.class);
  }

  /**
   * This method locates the parentCategoriesForCatalog attribute within the parentCategoriesForCatalog property
   */
  protected String getParentCategoriesForCatalogPropertyAttribute() throws RepositoryException {
    // Cached on the same terms as the catalogs attribute: only a non-null value is kept. A null
    // here makes derivePropertyValue skip the per-catalog map entirely.
    if (mParentCategoriesForCatalogPropertyAttribute == null) {
      // No cached value, read it from the property descriptor
      RepositoryPropertyDescriptor pd = getDerivation ().getPropertyDescriptor ();        
      mParentCategoriesForCatalogPropertyAttribute = (String)pd.getValue (PARENT_CATEGORIES_FOR_CATALOG_PROPERTY_ATTRIBUTE_NAME);        
    }
    return mParentCategoriesForCatalogPropertyAttribute;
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
    List<RepositoryException> errors = new LinkedList();

    atg.repository.RepositoryPropertyDescriptor prop = getPropertyDescriptor ();
    // Without a descriptor none of the later checks can run, so validation stops with this single
    // error.
    if (prop == null) {
      errors.add (new RepositoryException (Constants.ERR_NO_DP));
      return errors;
    }

    List expressions = null;
    try { 
      // If the expression list cannot be built there is nothing to iterate, so that failure is
      // reported alone.
      expressions = getDerivation ().getDepthFirstExpressionList ();
    } catch (RepositoryException re) {
      errors.add (re);
      return errors;
    }

    boolean readable = prop.isReadable();
    boolean queryable = prop.isQueryable();

    for (Iterator i = expressions.iterator (); i.hasNext ();) {
      PropertyExpression pe = (PropertyExpression)i.next ();
      try {
        pe.resolve ();
      } catch (RepositoryException re) {
        errors.add (re);
        // An expression that does not resolve has no usable property descriptor, so its remaining
        // checks are skipped; the loop continues so every bad expression is reported in one pass.
        continue;
      }

      atg.repository.RepositoryPropertyDescriptor epd = pe.getPropertyDescriptor ();

      // An expression referring back to this derived property would make its value depend on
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
   * If there is no current catalog the first parent is returned, since this means we are
   * dealing with the all catalogs case.
   */
  public Object derivePropertyValue (Object pBean) throws RepositoryException {
    if (debug){
      System.out.println("ProductsParentCategory : Derive property value: " + pBean);
    }

    // Catch all catalogs case
    String currentCatalog = null;
    try {
      // The current catalog is reduced to its repository id so it can serve as the map key and be
      // compared with catalog ids below. A null catalog means the all-catalogs case, which changes
      // how a parent is picked further down.
      RepositoryItem catalogContext = (RepositoryItem)getCurrentCatalog();
      if (catalogContext != null) {
        currentCatalog = catalogContext.getRepositoryId();
      }
    } catch (PropertyNotFoundException exc) {
      throw new RepositoryException(exc);
    }   

    String parentCategoriesForCatalogPropertyAttribute = getParentCategoriesForCatalogPropertyAttribute();

    // When the descriptor names a per-catalog map property, that map is tried first, keyed by the
    // current catalog's repository id; the key is null when there is no current catalog. A missing
    // map or a missing entry falls through to scanning the expression list, so the map is a
    // shortcut and not the only source of the parent.
    if (parentCategoriesForCatalogPropertyAttribute != null) {
      try {
        //Check the catalog parent category map
        Map parentCategoriesForCatalog = (Map)DynamicBeans.getPropertyValue( pBean  , parentCategoriesForCatalogPropertyAttribute);
        if (parentCategoriesForCatalog != null) {  
          //Get the parent category for the current catalog
           RepositoryItem parentCategory = (RepositoryItem)parentCategoriesForCatalog.get(currentCatalog);
           if (parentCategory != null) {
             return wrap( pBean , parentCategory);
           }
        }
      }
      catch (atg.beans.PropertyNotFoundException pnfe) {
        throw new RepositoryException( pnfe );
      }
    }

    // Might have to pass the 'wrap' along to deeper found values
    // if pBean is not a repository item then just let the property expression's eval 

    // method handle the 'wrapping'.
    List exps = getDerivation().getExpressionList();
    String catalogsPropertyAttribute = getCatalogsPropertyAttribute();
    if(debug) System.out.println("Attribute name is " +catalogsPropertyAttribute); 
    for ( Iterator i = exps.iterator(); i.hasNext();) {
      PropertyExpression pe = (PropertyExpression)i.next();
      // Expressions are tried in list order, and the first parent that belongs to the current
      // catalog wins. A result that is not a Collection raises PARENT_NOT_COLLECTION instead of
      // being skipped.
      Object expressionResults = pe.evaluate(pBean);
      if (expressionResults instanceof Collection) {
        Collection parentCollection = (Collection)expressionResults;
        if(debug) System.out.println(" expressionResults is " + expressionResults);
        // An empty parent collection ends the search with null at once; later expressions in the
        // list are not tried.
        if(parentCollection.isEmpty()) {
          return null;
        } else if (currentCatalog == null) {
          // all catalogs, return any parent
          // The first one is as good as any other
          return wrap( pBean , parentCollection.toArray()[0]);
        } else {  // default case - use current catalog
          for (Object parentObj : parentCollection) {
            RepositoryItem parentItem = (RepositoryItem)parentObj;
            Object catalogs = parentItem.getPropertyValue(catalogsPropertyAttribute);
            // Each parent must expose the catalogs property as a Collection; any other value
            // aborts the whole derivation with PARENT_NOT_COLLECTION rather than skipping that one
            // parent.
            if (catalogs instanceof Collection) {
              // go thru all of the catalogs this parent is in, 
              // if its catalog id is equal to the current catalog return the parent
              for (Object catalog : (Collection)catalogs) {
                if (catalog != null) {
                  String catalogId = ((RepositoryItem)catalog).getRepositoryId();
                  // Catalogs are matched by repository id rather than by item identity, so a
                  // different instance with the same id still matches. Null entries in the
                  // catalogs collection are ignored.
                  if (catalogId.compareTo(currentCatalog)==0) {
                     return wrap( pBean , parentItem);
                  }
                }
             }
          }
          else{
            throw new RepositoryException( MessageFormat.format( Constants.PARENT_NOT_COLLECTION, catalogs.getClass().getName() ) );
          }
        }
      }
    }
    else{
      throw new RepositoryException( MessageFormat.format( Constants.PARENT_NOT_COLLECTION, expressionResults == null ? "null" : expressionResults.getClass().getName() ) );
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

  List expressionList = getDerivation().getExpressionList();
  String catalogPropertyName = getCatalogsPropertyAttribute();
  for ( Iterator i = expressionList.iterator(); i.hasNext();) {
    PropertyExpression pe = (PropertyExpression)i.next();
    // Null results and results that are not a Collection are skipped here, whereas the derivation
    // raises an error for a non-Collection result.
    Object value = pe.evaluate(pItem);
    if (value != null) {
      if (value instanceof Collection) {
        for (Iterator j = ((Collection)value).iterator(); j.hasNext(); ) {
          RepositoryItem category = (RepositoryItem)j.next();
          // Here the catalogs attribute is read as a collection of catalog items and checked for
          // the current catalog, which is looked up again for every category.
          Object catalogs = category.getPropertyValue(catalogPropertyName);
          try {
            Object currentCatalog = getCurrentCatalog();
            if (currentCatalog != null && catalogs instanceof Collection && ((Collection)catalogs).contains(currentCatalog)) {
              return pe;
            }
          } catch (PropertyNotFoundException exc) {
            throw new RepositoryException(exc);
          }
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
  // repository query cannot compute.
  return false;
}

/** 
 *  This method locates the default catalog profile associated with the current thread/session. 
 *  It returns an object which could be queried if needed.
 */
protected Object getCurrentCatalog() throws PropertyNotFoundException {
  Object catalog = null;
  //Thread catalog takes precedence
  catalog = CatalogContext.getCurrentCatalog();
  if (catalog != null) {
    return catalog;
  }
  // When no profile is available there is no current catalog, and derivePropertyValue falls into
  // the all-catalogs case.
  Object profile = getProfile();
  if (profile == null) {
    return null;
  }
  //TODO: should generalize it to allow any profile property
  try {
    catalog = DynamicBeans.getPropertyValue(profile, PROFILE_CATALOG_PROPERTY);
    return catalog;
  } catch (atg.beans.PropertyNotFoundException e) {
    // A profile without a catalog property counts as having no current catalog instead of failing
    // the derivation.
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
